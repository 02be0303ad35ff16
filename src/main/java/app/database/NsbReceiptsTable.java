/*
 * Maps receipt objects to and from rows of table_nsb_receipts and runs the table's queries. Date
 * filters compare sna_date as text against yyyy-MM-dd strings. Reads use the shared DatabaseHelper
 * instance and build each object with fromCursor. Writes take a database from the caller and build
 * their row with toContentValues. A year here runs from July 1 of the previous calendar year to
 * June 30 of the given year.
 */
package app.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;

import app.data.DatabaseHelper;
import pk.gov.dalvotra.sis.models.NsbReceipt;

public abstract class NsbReceiptsTable {
    /**
     * pk_id is left out so SQLite assigns it on insert. Because update reuses these values, an
     * update rewrites every column except pk_id.
     */
    private static ContentValues toContentValues(NsbReceipt nsbReceipt) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("sna_id", nsbReceipt.getServerId());
        contentValues.put("sna_amount", nsbReceipt.getAmount());
        contentValues.put("sna_date", nsbReceipt.getDate());
        contentValues.put("sna_description", nsbReceipt.getDescription());
        contentValues.put("sna_voucher", nsbReceipt.getVoucher());
        contentValues.put("sna_status", Integer.valueOf(nsbReceipt.getStatus()));
        return contentValues;
    }

    /**
     * For i = 2024 this keeps sna_date strictly between '2023-06-30' and '2024-07-01', so it
     * deletes July 2023 through June 2024. The bounds here are exclusive, while getPendingForYear
     * uses inclusive bounds one day inward.
     */
    public static void deleteByYear(int i) {
        String whereClause = "sna_date > '" + (i - 1) + "-06-30" + "' AND " + "sna_date < '" + i + "-07-01" + "'";
    DatabaseHelper.getInstance().getReadableDatabase().delete("table_nsb_receipts", whereClause, null);
    }

    /**
     * Expects a cursor that covers all table columns and is already positioned on a row. It reads
     * that row and does not move the cursor.
     */
    public static NsbReceipt fromCursor(Cursor cursor) {
        NsbReceipt nsbReceipt = new NsbReceipt();
        nsbReceipt.setLocalDbId(cursor.getInt(cursor.getColumnIndex("pk_id")));
        nsbReceipt.setServerId(cursor.getString(cursor.getColumnIndex("sna_id")));
        nsbReceipt.setAmount(cursor.getString(cursor.getColumnIndex("sna_amount")));
        nsbReceipt.setDate(cursor.getString(cursor.getColumnIndex("sna_date")));
        nsbReceipt.setVoucher(cursor.getString(cursor.getColumnIndex("sna_voucher")));
        nsbReceipt.setDescription(cursor.getString(cursor.getColumnIndex("sna_description")));
        nsbReceipt.setStatus(cursor.getInt(cursor.getColumnIndex("sna_status")));
        return nsbReceipt;
    }

    /**
     * For i = 2024 the range is '2023-07-01' to '2024-06-30' inclusive, and only status 0 rows are
     * taken. An empty list means nothing matched; null means the query threw.
     */
    public static ArrayList getPendingForYear(int i) {
        ArrayList arrayList = new ArrayList();
        String str = (i - 1) + "-07-01";
        String str2 = i + "-06-30";
        String str3 = "sna_date >= '" + str + "' AND " + "sna_date <= '" + str2 + "' AND " + "sna_status = '0'";
        try {
            SQLiteDatabase readableDatabase = DatabaseHelper.getInstance().getReadableDatabase();
            Cursor query = readableDatabase.query("table_nsb_receipts", null, str3, null, null, null, null, null);
            if (query != null) {
                while (query.moveToNext()) {
                    arrayList.add(fromCursor(query));
                }
                query.close();
            }
        } catch (Exception e) {
            arrayList = null;
        }
        return arrayList;
    }

    /**
     * For year 2024 and month 8 the year drops to 2023, giving '2023-08-01' to '2023-08-31'. Month
     * 3 keeps 2024 and gives '2024-03-01' to '2024-03-31'. Day 31 is the upper bound for every
     * month, which as a text comparison still covers the whole month. The method returns null if
     * the query throws.
     */
    public static ArrayList getPendingForMonth(int year, int month) {

        ArrayList<NsbReceipt> list = new ArrayList<>();
        boolean monthLessThanTen= false;


        // months from July onward belong to the previous calendar year
        if(month>=7){
            year--;
        }


        String from = "";
        String to = "";
        // A month below 10 gets a leading zero so the bound compares correctly as text. Month 10
        // with year 2024 gives '2023-10-01'.
        if(month<10)
        {
            monthLessThanTen=true;
        }
        if(monthLessThanTen) {
            from = year + "-0" + month + "-01";
            to = year + "-0" + month + "-31";
        }
        else {
            from = year + "-" + month + "-01";
            to = year + "-" + month + "-31";
        }
        String whereClause = "sna_date >= '" + from + "' AND " +
                "sna_date <= '" + to+"' AND "
                + "sna_status = '0'";
        Log.e("NsbReceiptsTable","whereClause ="+whereClause);

        try {
            SQLiteDatabase db = DatabaseHelper.getInstance().getReadableDatabase();
            Cursor cursor = db.query("table_nsb_receipts", null, whereClause, null, null, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    list.add(fromCursor(cursor));
                }
                cursor.close();
            }
        } catch (Exception e) {
            return null;
        }
        return list;
    }

    public static String getCreateTableSql() {
        return "CREATE TABLE table_nsb_receipts (" +
                "pk_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "sna_id VARCHAR UNIQUE ," +
                "sna_amount VARCHAR," +
                "sna_voucher VARCHAR," +
                "sna_description VARCHAR," +
                "sna_status INTEGER," +
                "sna_date VARCHAR)";
    }

    /**
     * str is bound as a query parameter, not spliced into the SQL. Returns null when no row
     * matches or on any error.
     */
    public static NsbReceipt getByLocalId(String str) {
        NsbReceipt nsbReceipt;
        try {
            SQLiteDatabase readableDatabase = DatabaseHelper.getInstance().getReadableDatabase();
            Cursor query = readableDatabase.query("table_nsb_receipts", null, "pk_id = ?", new String[]{str}, null, null, null, null);
            nsbReceipt = query.moveToFirst() ? fromCursor(query) : null;
            query.close();
            return nsbReceipt;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The caller must already have begun a transaction on sQLiteDatabase and must end it. This
     * method only marks it successful after the loop. If anything throws, the mark is skipped and
     * the caller's endTransaction rolls back. SQLiteDatabase.insert returns -1 rather than
     * throwing on a repeated sna_id, so such rows are skipped and the loop goes on.
     */
    public static void insertAll(ArrayList arrayList, SQLiteDatabase sQLiteDatabase) {
        try {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                sQLiteDatabase.insert("table_nsb_receipts", null, toContentValues((NsbReceipt) it.next()));
            }
            sQLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The new row id is stored back as the local id. That id is -1 when the insert fails, for
     * example on a repeated sna_id.
     */
    public static void insert(NsbReceipt nsbReceipt, SQLiteDatabase sQLiteDatabase) {
        try {
            nsbReceipt.setLocalDbId(sQLiteDatabase.insert("table_nsb_receipts", null, toContentValues(nsbReceipt)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The table is created only when i is 24. Any other value leaves the schema unchanged.
     */
    public static void migrate(SQLiteDatabase sQLiteDatabase, int i) {
        if (i == 24) {
            sQLiteDatabase.execSQL(getCreateTableSql());
        }
    }

    /**
     * The row is matched by local id, so the receipt must have been loaded or inserted first.
     * Errors are printed and otherwise ignored.
     */
    public static void update(NsbReceipt nsbReceipt, SQLiteDatabase sQLiteDatabase) {
        try {
            sQLiteDatabase.update("table_nsb_receipts", toContentValues(nsbReceipt), "pk_id = ?", new String[]{"" + nsbReceipt.getLocalDbId()});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
