/*
 * Stores expense subcategories tied to a parent category in table_expense_subcategories and
 * returns them as SpinnerItem lists for one category and is_for_nsb flag. Writes follow a single
 * pattern: one compiled INSERT OR REPLACE, a binder call per ExpenseSubCategory, then
 * setTransactionSuccessful on the caller's transaction. addIsForNsbColumn brings tables from
 * version 59 up to the current columns.
 */
package app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import java.util.ArrayList;

import app.data.DatabaseHelper;
import pk.gov.dalvotra.sis.models.ExpenseSubCategory;
import pk.gov.dalvotra.sis.models.SpinnerItem;

public abstract class ExpenseSubCategoryTable {

    public static void bindExpenseSubCategory(SQLiteStatement stmt, ExpenseSubCategory entry) {
        // Slot order must match getInsertSql: the parent category id first, then the subcategory's
        // own id, name and flag; nulls become the text null.
        stmt.bindString(1, "" + entry.getCategoryId());
        stmt.bindString(2, "" + entry.getId());
        stmt.bindString(3, "" + entry.getName());
        stmt.bindString(4, "" + entry.getIsForNsb());
    }

    public static String getCreateTableSql() {
        return "CREATE TABLE table_expense_subcategories (pk_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "category_id VARCHAR," +
                "subcategory_id VARCHAR," +
                "subcategory_name VARCHAR," +
                "is_for_nsb VARCHAR" +
                ")";
    }

    public static ArrayList getSubCategories(String categoryId,String isForNsb) {
        ArrayList<SpinnerItem> subCategories = new ArrayList<>();
        try {
            // Both filters must match, and each value passes through String.valueOf, so a null
            // argument matches only the stored text null.
            String sqlQuery = "category_id = ? AND is_for_nsb = ?";
            SQLiteDatabase db = DatabaseHelper.getInstance().getReadableDatabase();
            Cursor mCursor = db.query("table_expense_subcategories", null, sqlQuery,
                    new String[]{String.valueOf(categoryId), String.valueOf(isForNsb)}, null, null, null, null);
            if (mCursor != null) {
                while (mCursor.moveToNext()) {
                    SpinnerItem subCategory = new SpinnerItem();
                    subCategory.setItem_id(mCursor.getString(mCursor.getColumnIndex("subcategory_id")));
                    subCategory.setItem_name(mCursor.getString(mCursor.getColumnIndex("subcategory_name")));
                    subCategories.add(subCategory);
                }
                mCursor.close();

            }
        } catch (Exception ex) {
            // Failures are logged, and the rows read before the failure are still returned.
            Log.d("Exception", ex + "");
        }

        return subCategories;
    }

    private static String getInsertSql() {
        return "INSERT OR REPLACE INTO table_expense_subcategories (category_id " +
                ", subcategory_id , subcategory_name , is_for_nsb ) VALUES (?,?,?,?)";
    }

    public static void insertExpenseSubCategories(ArrayList list, SQLiteDatabase db) {
        SQLiteStatement stmt = db.compileStatement(getInsertSql());

        try {
            for (Object obj : list) {
                bindExpenseSubCategory(stmt, (ExpenseSubCategory) obj);
                stmt.execute();
                stmt.clearBindings();
            }
            // Reached only when every element was inserted, and valid only inside a transaction
            // the caller already began on db.
            db.setTransactionSuccessful();
            stmt.close();

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("ExpenseSubCategoriesTb", "insertItems function error : " + e.getMessage());
        } finally {
            stmt.close();
        }
    }

    public static void addIsForNsbColumn(SQLiteDatabase db, int oldVersion) {
        // Runs only when upgrading from version 59, and existing rows get '' in the new column.
        if ((oldVersion < 60) && (oldVersion >= 59)) {

            String sqlQuery = "ALTER TABLE table_expense_subcategories ADD COLUMN is_for_nsb VARCHAR DEFAULT ''";
            db.execSQL(sqlQuery);
        }
    }
}
