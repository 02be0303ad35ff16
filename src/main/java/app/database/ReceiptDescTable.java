/*
 * Stores receipt descriptions in table_receipts_descs and returns those matching an NSB flag as
 * SpinnerItem id/name pairs. insertAll must run inside a transaction begun by the caller, since it
 * marks that transaction successful. addNsbColumn adds the flag column to an older table during
 * upgrade.
 */
package app.database;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import java.util.ArrayList;

import app.data.DatabaseHelper;
import pk.gov.dalvotra.sis.models.Description;
import pk.gov.dalvotra.sis.models.SpinnerItem;

public abstract class ReceiptDescTable {

    /**
     * Binds id, name and flag in the order of insertSql; a null field becomes the text "null".
     */
    public static void bindDescription(SQLiteStatement statement, Description desc){

        statement.bindString(1,""+desc.getId());
        statement.bindString(2,""+desc.getName());
        statement.bindString(3,""+desc.getIsForNsb());
    }

    public static String createTableSql() {
        return "CREATE TABLE table_receipts_descs (pk_id INTEGER PRIMARY KEY AUTOINCREMENT, receipt_desc_id VARCHAR,receipt_desc_name VARCHAR,receipt_is_for_nsb VARCHAR)";
    }

    /**
     * The flag is concatenated first, so a null argument matches rows whose flag is the text
     * "null". Passing null columns to query selects every column. A missing column gives index -1,
     * and the exception that getString then throws is logged while the rows read so far are
     * returned.
     */
    public static ArrayList<SpinnerItem> selectByNsbFlag(String isForNsb){

        String clause = "receipt_is_for_nsb ="+DatabaseUtils.sqlEscapeString(""+isForNsb);

        ArrayList<SpinnerItem> mDescsList = new ArrayList<>();

        Cursor cursor = null;
        try {
            SQLiteDatabase db = DatabaseHelper.getInstance().getReadableDatabase();
            cursor = db.query("table_receipts_descs",null,clause,null, null, null,null,null);

            if(cursor!=null){
                // moveToNext from the initial position also visits the first row. The cursor is
                // closed in the finally block.
                while (cursor.moveToNext()) {
                    SpinnerItem spinnerItem = new SpinnerItem();
                    spinnerItem.setItem_id(cursor.getString(cursor.getColumnIndex("receipt_desc_id")));
                    spinnerItem.setItem_name(cursor.getString(cursor.getColumnIndex("receipt_desc_name")));

                    mDescsList.add(spinnerItem);
                }
            }
        }catch (Exception e){
            Log.d("Exception",""+e);
        }finally {
            if(cursor!=null){
                cursor.close();
            }
        }
        return mDescsList;
    }

    /**
     * pk_id is left out and autoincrements, so OR REPLACE has no key to conflict on and each call
     * appends rows.
     */
    private static String insertSql() {
        return "INSERT OR REPLACE INTO table_receipts_descs (receipt_desc_id , receipt_desc_name , receipt_is_for_nsb ) VALUES (?,?,?)";
    }

    public static void insertAll(ArrayList<Description> list, SQLiteDatabase db) {
        SQLiteStatement statement = db.compileStatement(insertSql());
        try {
            for (Description item : list) {
                bindDescription(statement, item);
                statement.execute();
                statement.clearBindings();
            }
            // This needs an open transaction on db. It is reached only if every row executed, so a
            // failing row leaves the caller's transaction unmarked, and ending that transaction
            // rolls the rows back.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            statement.close();
        }
    }

    public static void addNsbColumn(SQLiteDatabase db, int oldVersion) {
        // The integer range 59 ≤ oldVersion < 60 means only version 59 gets the column; existing
        // rows take the empty-string default.
        if (oldVersion < 60 && oldVersion >= 59) {
            db.execSQL("ALTER TABLE table_receipts_descs ADD COLUMN receipt_is_for_nsb VARCHAR DEFAULT ''");
        }
    }
}
