/*
 * Holds expense categories in table_expense_categories and returns them as SpinnerItem lists
 * filtered by the is_for_nsb flag. insertExpenseCategories binds each ExpenseCategory through
 * bindExpenseCategory into one compiled statement and marks the caller's transaction successful.
 * addIsForNsbColumn adds the flag column to tables created before it existed.
 */
package app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import java.util.ArrayList;

import app.data.DatabaseHelper;
import pk.gov.dalvotra.sis.models.ExpenseCategory;
import pk.gov.dalvotra.sis.models.SpinnerItem;

public abstract class ExpenseCategoryTable {

    /**
     * a data binder for Expense Category object
     */
    public static void bindExpenseCategory(SQLiteStatement stmt, ExpenseCategory entry) {

        // Values become strings by concatenation, so a null field is stored as the text null.
        stmt.bindString(1, "" + entry.getId());
        stmt.bindString(2, "" + entry.getName());
        stmt.bindString(3, "" + entry.getIsForNsb());

    }

    public static String getCreateTableSql() {
        return "CREATE TABLE table_expense_categories (pk_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "category_id VARCHAR," +
                "category_name VARCHAR," +
                "is_for_nsb VARCHAR" +
                ")";
    }

    public static ArrayList getCategoriesByNsb(String nsb) {
        String sqlQuery = "is_for_nsb = ?";
        ArrayList<SpinnerItem> categories = new ArrayList<>();

        try {
            SQLiteDatabase db = DatabaseHelper.getInstance().getReadableDatabase();
            // String.valueOf turns a null nsb into the text null, which is then compared against
            // is_for_nsb.
            Cursor mCursor = db.query("table_expense_categories", null, sqlQuery,
                    new String[]{String.valueOf(nsb)}, null, null, null, null);

            if (mCursor != null) {
                while (mCursor.moveToNext()) {
                    SpinnerItem category = new SpinnerItem();
                    category.setItem_id(mCursor.getString(mCursor.getColumnIndex("category_id")));
                    category.setItem_name(mCursor.getString(mCursor.getColumnIndex("category_name")));
                    categories.add(category);
                }
                mCursor.close();

            }
        } catch (Exception ex) {
            Log.d("Exception", ex + "");
        }
        return categories;
    }

    private static String getInsertSql() {
        // The only unique key is the autoincrement pk_id, which is not inserted, so OR REPLACE
        // never finds a conflict and each call adds rows.
        return "INSERT OR REPLACE INTO table_expense_categories (category_id , category_name , is_for_nsb " +
                ") VALUES (?,?,?)";

    }

    public static void insertExpenseCategories(ArrayList list, SQLiteDatabase db) {
        SQLiteStatement stmt = db.compileStatement(getInsertSql());

        try {
            for (Object obj : list) {
                bindExpenseCategory(stmt, (ExpenseCategory) obj);
                stmt.execute();
                stmt.clearBindings();
            }
            // Requires a transaction already begun on db by the caller, and is reached only when
            // every element was inserted.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("ExpenseCategoriesTable", e.getMessage());
        } finally {
            stmt.close();
        }
    }

    public static void addIsForNsbColumn(SQLiteDatabase db, int oldVersion) {
        // Only oldVersion 59 passes, since 58 and 60 both fail; the column is added once during
        // the upgrade from version 59, and existing rows get ''.
        if ((oldVersion < 60) && (oldVersion >= 59)) {

            String sqlQuery = "ALTER TABLE table_expense_categories ADD COLUMN is_for_nsb VARCHAR DEFAULT ''";
            db.execSQL(sqlQuery);
        }
    }
}
