/*
 * Stores school bank account figures in School_Accounts. It keeps SC and NSB bank names, account
 * numbers, amounts and balances as VARCHAR text, along with the school's location ids, audit
 * fields, a year and an NSB-only flag. findAccount reads a row back into an Account. insertAll and
 * refreshAccount write through DatabaseHelper and DbQueries, and getCreateTableQuery holds the
 * full current schema. upgradeTable, addNewColumns and recreateTable bring older databases up to
 * that schema. For old versions below 12, upgradeTable rebuilds the table with every column, and
 * addNewColumns adds nothing for those versions, so no column is added twice.
 */
package app.database;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;

import app.data.DatabaseHelper;
import app.data.DbQueries;
import pk.gov.dalvotra.sis.models.Account;

public abstract class SchoolAccountTable {
    /**
     * where is passed to DbQueries.query with "pk_id DESC". The loop overwrites item on every row,
     * so only the row the cursor returns last is kept. If that argument orders the result, this is
     * the lowest pk_id: from rows 7, 4 and 2 the result is pk_id 2. Returns null when no row
     * matches.
     */
    public static Account findAccount(String where) {
        Account item = null;
        try {
            Cursor cr = DbQueries.query("School_Accounts", where,  "pk_id DESC");
            if (cr != null) {
                if(cr.moveToFirst()) {
                    do {
                        item = new Account();
                        // getColumnIndexOrThrow throws IllegalArgumentException for a missing
                        // column, for example on a table that lacks a later-added column. The
                        // catch below turns that into a null result.
                        item.setPk_id(cr.getInt(cr.getColumnIndexOrThrow("pk_id")));
                        item.setSa_id(cr.getString(cr.getColumnIndexOrThrow("sa_id")));
                        item.setSa_sc_bank_name(cr.getString(cr.getColumnIndexOrThrow("sa_sc_bank_name")));
                        item.setSa_sc_account_no(cr.getString(cr.getColumnIndexOrThrow("sa_sc_account_no")));
                        item.setSa_sc_total_amount(cr.getString(cr.getColumnIndexOrThrow("sa_sc_total_amount")));
                        item.setSa_sc_deposit_amount(cr.getString(cr.getColumnIndexOrThrow("sa_sc_deposit_amount")));
                        item.setSa_sc_govt_deposit_amount(cr.getString(cr.getColumnIndexOrThrow("sa_sc_govt_deposit_amount")));
                        item.setSa_sc_non_govt_deposit_amount(cr.getString(cr.getColumnIndexOrThrow("sa_sc_non_govt_deposit_amount")));
                        item.setSa_sc_expended_amount(cr.getString(cr.getColumnIndexOrThrow("sa_sc_expended_amount")));
                        item.setSa_nsb_entitlement_amount(cr.getString(cr.getColumnIndexOrThrow("sa_nsb_entitlement_amount")));
                        item.setSa_nsb_bank_name(cr.getString(cr.getColumnIndexOrThrow("sa_nsb_bank_name")));
                        item.setSa_nsb_account_no(cr.getString(cr.getColumnIndexOrThrow("sa_nsb_account_no")));
                        item.setSa_nsb_total_amount_current_year(cr.getString(cr.getColumnIndexOrThrow("sa_nsb_total_amount_current_year")));
                        item.setSa_nsb_received_amount(cr.getString(cr.getColumnIndexOrThrow("sa_nsb_received_amount")));
                        item.setSa_nsb_total_amount_previous_year(cr.getString(cr.getColumnIndexOrThrow("sa_nsb_total_amount_previous_year")));
                        item.setSa_nsb_last_year_remaining_balance(cr.getString(cr.getColumnIndexOrThrow("sa_nsb_last_year_remaining_balance")));
                        item.setSa_nsb_expended_amount(cr.getString(cr.getColumnIndexOrThrow("sa_nsb_expended_amount")));
                        item.setNsbStartingDate(cr.getString(cr.getColumnIndexOrThrow("sa_nsb_starting_date")));
                        item.setNsbStartingCashBalance(cr.getString(cr.getColumnIndexOrThrow("sa_nsb_starting_cash_balance")));
                        item.setNsbStartingAccountBalance(cr.getString(cr.getColumnIndexOrThrow("sa_nsb_starting_account_balance")));
                        item.setNsbCurrentCashBalance(cr.getString(cr.getColumnIndexOrThrow("sa_nsb_current_cash_balance")));
                        item.setNsbCurrentAccountBalance(cr.getString(cr.getColumnIndexOrThrow("sa_nsb_current_account_balance")));
                        item.setS_district_idFk(cr.getString(cr.getColumnIndexOrThrow("district_idFk")));
                        item.setS_tehsil_idFk(cr.getString(cr.getColumnIndexOrThrow("tehsil_idFk")));
                        item.setS_markaz_idFk(cr.getString(cr.getColumnIndexOrThrow("markaz_idFk")));
                        item.setSchool_idFK(cr.getString(cr.getColumnIndexOrThrow("school_idFk")));
                        item.setS_created_at(cr.getString(cr.getColumnIndexOrThrow("created_at")));
                        item.setS_created_by(cr.getString(cr.getColumnIndexOrThrow("created_by")));
                        item.setS_updated_at(cr.getString(cr.getColumnIndexOrThrow("updated_at")));
                        item.setS_updated_by(cr.getString(cr.getColumnIndexOrThrow("updated_by")));
                        item.setYear(cr.getString(cr.getColumnIndexOrThrow("year")));
                        item.setIsUsedForNsbOnly(cr.getString(cr.getColumnIndexOrThrow("is_used_only_for_nsb")));
                    } while(cr.moveToNext());
                }
                cr.close();
            }
        } catch (Exception ex) {
            // Any failure discards a partly filled Account, so callers see null, the same as when
            // nothing matches.
            item = null;
            ex.printStackTrace();
        }
        return item;
    }

    /**
     * Every value column is VARCHAR, so amounts and balances are stored and returned as text. This
     * list must include every column findAccount reads, or its getColumnIndexOrThrow calls fail.
     */
    public static String getCreateTableQuery() {
        String sb = "CREATE TABLE " + "School_Accounts" + " (" +
                "pk_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "sa_id" + " " + "VARCHAR" + "," +
                "sa_sc_bank_name" + " " + "VARCHAR" + "," +
                "sa_sc_account_no" + " " + "VARCHAR" + "," +
                "sa_sc_total_amount" + " " + "VARCHAR" + "," +
                "sa_sc_deposit_amount" + " " + "VARCHAR" + "," +
                "sa_sc_govt_deposit_amount" + " " + "VARCHAR" + "," +
                "sa_sc_non_govt_deposit_amount" + " " + "VARCHAR" + "," +
                "sa_sc_expended_amount" + " " + "VARCHAR" + "," +
                "sa_nsb_entitlement_amount" + " " + "VARCHAR" + "," +
                "sa_nsb_bank_name" + " " + "VARCHAR" + "," +
                "sa_nsb_account_no" + " " + "VARCHAR" + "," +
                "sa_nsb_total_amount_current_year" + " " + "VARCHAR" + "," +
                "sa_nsb_last_year_remaining_balance" + " " + "VARCHAR" + "," +
                "sa_nsb_received_amount" + " " + "VARCHAR" + "," +
                "sa_nsb_total_amount_previous_year" + " " + "VARCHAR" + "," +
                "sa_nsb_expended_amount" + " " + "VARCHAR" + "," +
                "status" + " " + "VARCHAR" + "," +
                "sa_nsb_starting_date" + " " + "VARCHAR" + "," +
                "sa_nsb_starting_cash_balance" + " " + "VARCHAR" + "," +
                "sa_nsb_starting_account_balance" + " " + "VARCHAR" + "," +
                "sa_nsb_current_cash_balance" + " " + "VARCHAR" + "," +
                "sa_nsb_current_account_balance" + " " + "VARCHAR" + "," +
                "year" + " " + "VARCHAR" + "," +
                "is_used_only_for_nsb" + " " + "VARCHAR" + "," +

                "district_idFk" + " " + "VARCHAR" + "," +
                "tehsil_idFk" + " " + "VARCHAR" + "," +
                "markaz_idFk" + " " + "VARCHAR" + "," +
                "school_idFk" + " " + "VARCHAR" + "," +
                "created_at" + " " + "VARCHAR" + "," +
                "created_by" + " " + "VARCHAR" + "," +
                "updated_at" + " " + "VARCHAR" + "," +
                "updated_by VARCHAR" +
                ")";
        return sb;
    }

    public static void insertAll(ArrayList items, SQLiteDatabase db) {
        for (Object accObj : items) {
            Account item = (Account) accObj;
            // Insertion and any handling of duplicates are left to DatabaseHelper.insertRecord;
            // the row id it returns is only logged.
            long id = DatabaseHelper.getInstance().insertRecord(db,"School_Accounts", item.getContentValues(), item);
            Log.d("Index", "" + id);
        }
    }

    public static void refreshAccount(Account account, SQLiteDatabase db) {
        // Both values pass through DatabaseUtils.sqlEscapeString, which wraps them in single
        // quotes and doubles any embedded quote, so school id 42 gives school_idFk ='42'. A null
        // id or year becomes the quoted text 'null' through String.valueOf.
        String where = " WHERE school_idFk =" + DatabaseUtils.sqlEscapeString(String.valueOf(account.getSchool_idFK()))
                + " AND year =" + DatabaseUtils.sqlEscapeString(String.valueOf(account.getYear()));
        // The select that identifies this school and year is passed, with the record, to
        // DbQueries.saveRecord, which performs the write.
        DbQueries.saveRecord(account, "SELECT * FROM School_Accounts" + where, "School_Accounts", db);
    }

    public static void upgradeTable(SQLiteDatabase db, int oldVersion) {
        // Recreate the table for databases older than version 12
        if(oldVersion >= 12) {
            return;
        }
        // Dropping first removes all rows and old columns. A failed drop is only printed, but the
        // create below is not guarded, so if the table still exists the CREATE TABLE throws to the
        // caller.
        try {
            db.execSQL("DROP TABLE IF EXISTS School_Accounts");
        } catch (Exception e) {
            e.printStackTrace();
        }
        db.execSQL(getCreateTableQuery());
    }

    public static void addNewColumns(final SQLiteDatabase db, final int oldVersion) {
        // Version 24 databases get the five NSB starting and current balance columns, and no other
        // old version receives them here. Versions below 12 already have them from the rebuild in
        // upgradeTable.
        if(oldVersion == 24) {
            db.execSQL("ALTER TABLE School_Accounts ADD COLUMN " + "sa_nsb_starting_date" + " VARCHAR ");
            db.execSQL("ALTER TABLE School_Accounts ADD COLUMN " + "sa_nsb_starting_cash_balance" + " VARCHAR ");
            db.execSQL("ALTER TABLE School_Accounts ADD COLUMN " + "sa_nsb_starting_account_balance" + " VARCHAR ");
            db.execSQL("ALTER TABLE School_Accounts ADD COLUMN " + "sa_nsb_current_cash_balance" + " VARCHAR ");
            db.execSQL("ALTER TABLE School_Accounts ADD COLUMN " + "sa_nsb_current_account_balance" + " VARCHAR ");
        }
        // The ranges are half-open. year is added for old versions 29 to 41, is_used_only_for_nsb
        // for 29 to 42, and sa_nsb_last_year_remaining_balance for 29 to 76. An upgrade from 30
        // adds all three, from 42 only the last two, and from 60 only the remaining balance. ADD
        // COLUMN fails if the column already exists, so each range must stop before the old
        // versions that already have that column.
        if(oldVersion < 42 && oldVersion >= 29) {
            // DEFAULT '' gives existing rows empty text in the new column instead of NULL.
            db.execSQL("ALTER TABLE School_Accounts ADD COLUMN " + "year" + " VARCHAR DEFAULT ''");
        }
        if(oldVersion < 43 && oldVersion >= 29) {
            db.execSQL("ALTER TABLE School_Accounts ADD COLUMN " + "is_used_only_for_nsb" + " VARCHAR DEFAULT ''");
        }
        if(oldVersion < 77 && oldVersion >= 29) {
            db.execSQL("ALTER TABLE School_Accounts ADD COLUMN " + "sa_nsb_last_year_remaining_balance" + " VARCHAR DEFAULT ''");
        }
    }

    /**
     * Drops and recreates the table unconditionally, discarding every stored account; otherwise
     * the same as the below-12 path of upgradeTable.
     */
    public static void recreateTable(SQLiteDatabase db) {
        try {
            db.execSQL("DROP TABLE IF EXISTS School_Accounts");
        } catch (Exception e) {
            e.printStackTrace();
        }
        db.execSQL(getCreateTableQuery());
    }
}
