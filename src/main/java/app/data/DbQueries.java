package app.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import pk.gov.dalvotra.sis.models.CommonInfo;
import pk.gov.dalvotra.sis.models.SpinnerItem;

/**
 * Shared query helpers for the table classes: a plain table query, id and name lists for spinners,
 * and the insert-or-update of one record located by a select.
 */
public abstract class DbQueries {

    /**
     * Queries every column of tableName on the helper's database. where is a raw selection and
     * null selects every row; orderBy may be null. The caller closes the cursor.
     */
    public static Cursor query(String tableName, String where, String orderBy) {
        // where is raw SQL with no bound arguments, so values in it must already be quoted.
        SQLiteDatabase db = DatabaseHelper.getInstance().getReadableDatabase();
        return db.query(tableName, null, where, null, null, null, orderBy, null);
    }

    /**
     * Runs sql and turns each row into a SpinnerItem: the first column is the id and the last
     * column is the name, so "SELECT id, name ..." and "SELECT id, other, name ..." both work.
     * Query errors are thrown to the caller.
     */
    public static ArrayList queryList(String sql) {
        ArrayList<SpinnerItem> items = new ArrayList<>();
        Cursor cursor = DatabaseHelper.getInstance().getReadableDatabase().rawQuery(sql, null);
        try {
            // The name is the last column, so a one-column query gives the same value as both id
            // and name.
            int nameColumn = cursor.getColumnCount() - 1;
            while (cursor.moveToNext()) {
                SpinnerItem item = new SpinnerItem();
                item.setItem_id(cursor.getString(0));
                item.setItem_name(cursor.getString(nameColumn));
                items.add(item);
            }
        } finally {
            cursor.close();
        }
        return items;
    }

    /**
     * Saves record into tableName. selectSql picks the row the record stands for; when it finds
     * one, that row's pk_id is set on the record and the row is updated, otherwise the record is
     * inserted and gets the new row id. A null db uses the helper's writable database.
     */
    public static void saveRecord(CommonInfo record, String selectSql, String tableName, SQLiteDatabase db) {
        DatabaseHelper helper = DatabaseHelper.getInstance();
        if (db == null) {
            db = helper.getWritableDatabase();
        }
        boolean exists = false;
        int existingId = 0;
        // selectSql must return a pk_id column, or getColumnIndexOrThrow throws; only the first
        // row found is used and further matches are ignored.
        Cursor cursor = db.rawQuery(selectSql, null);
        try {
            if (cursor.moveToFirst()) {
                exists = true;
                existingId = cursor.getInt(cursor.getColumnIndexOrThrow("pk_id"));
            }
        } finally {
            cursor.close();
        }
        if (exists) {
            // The found row's id is put on the record first, so the update goes to that row and
            // the record keeps it afterwards.
            record.setPk_id(existingId);
            helper.updateRecord(db, tableName, record.getContentValues(), record);
        } else {
            helper.insertRecord(db, tableName, record.getContentValues(), record);
        }
    }
}
