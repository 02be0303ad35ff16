/*
 * Keeps a local list of activities in the OfflineActivity table. Each row holds a school id, an
 * activity type, a parameter string and a created_at time. insert always adds a row. upsert first
 * calls findFirst on pk_id and type, then either inserts or rewrites the earliest match while
 * keeping its stored created_at. Reads order rows by _id, so the oldest row comes first.
 */
package app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.data.DatabaseHelper;
import pk.gov.dalvotra.sis.models.OfflineActivity;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;

public abstract class OfflineActivityTable {
    /**
     * whereClause is raw SQL; passing null deletes every row. Returns the number of deleted rows,
     * or 0 on error.
     */
    public static int deleteWhere(String whereClause) {
        try {
            return DatabaseHelper.getInstance().getWritableDatabase().delete("OfflineActivity", whereClause, null);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * _id is the local row key. pk_id is a separate value that upsert pairs with activity_type to
     * find an existing row.
     */
    public static String getCreateTableSql() {
        return "CREATE TABLE OfflineActivity (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "pk_id INTEGER, " +
                "school_id INTEGER, " +
                "activity_type VARCHAR, " +
                "created_at VARCHAR, " +
                "activity_params VARCHAR)";
    }

    /**
     * Reads activities for the school id stored under the "schools" preference, oldest (lowest
     * _id) first. If that preference is unset, it uses 0. Errors produce a partial or empty list,
     * never null.
     */
    public static ArrayList getAllForSchool() {
        String whereClause = "school_id = " + AppPreferences.getInt("schools", 0);
        ArrayList<OfflineActivity> list = new ArrayList<>();
        try {
            Cursor cursorA = DatabaseHelper.getInstance().getReadableDatabase().query("OfflineActivity", null, whereClause, null, null, null, "_id ASC", null);
            if (cursorA != null) {
                if (cursorA.moveToFirst()) {
                    do {
                        list.add(fromCursor(cursorA));
                    } while (cursorA.moveToNext());
                }
                cursorA.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Returns only the lowest-_id row that matches whereClause. Returns null when none match or
     * the query fails.
     */
    public static OfflineActivity findFirst(String whereClause) {
        try {
            Cursor cursor = DatabaseHelper.getInstance().getReadableDatabase().query("OfflineActivity", null, whereClause, null, null, null, "_id ASC", "1");
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    return fromCursor(cursor);
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static OfflineActivity fromCursor(Cursor cursor) {
        OfflineActivity offlineActivity = new OfflineActivity();
        offlineActivity.set_id(cursor.getInt(cursor.getColumnIndexOrThrow("_id")));
        offlineActivity.setPk_id(cursor.getInt(cursor.getColumnIndexOrThrow("pk_id")));
        offlineActivity.setSchool_id(cursor.getInt(cursor.getColumnIndexOrThrow("school_id")));
        offlineActivity.setType(cursor.getString(cursor.getColumnIndexOrThrow("activity_type")));
        offlineActivity.setParams(cursor.getString(cursor.getColumnIndexOrThrow("activity_params")));
        offlineActivity.setCreated_at(cursor.getString(cursor.getColumnIndexOrThrow("created_at")));
        return offlineActivity;
    }

    /**
     * created_at is set here, overwriting any value already on the object, and then the row is
     * written. Returns the new row id, or -1 on failure. In the pattern, hh is the 12-hour field
     * and no AM/PM marker is stored.
     */
    public static long insert(OfflineActivity offlineActivity, String type) {
        AppUtil.stringToMap(offlineActivity.getParams());
        offlineActivity.setCreated_at(new SimpleDateFormat("yyyy-MM-dd hh:mm:ss").format(new Date()));
        SQLiteOpenHelper instance = DatabaseHelper.getInstance();
        return instance.getWritableDatabase().insert("OfflineActivity", null, offlineActivity.getContentValues());
    }

    /**
     * For pk_id 5 and str "A" the clause is pk_id = 5 AND activity_type = 'A'. str is placed
     * inside quotes as it stands.
     */
    public static long upsert(OfflineActivity offlineActivity, String str) {
        String whereClause = "pk_id = " + offlineActivity.getPk_id() + " AND " + "activity_type" + " = '" + str + "'";
        AppUtil.stringToMap(offlineActivity.getParams());
        OfflineActivity offlineActivity_findFirst = findFirst(whereClause);
        SQLiteOpenHelper instance = DatabaseHelper.getInstance();
        if (offlineActivity_findFirst == null) {
            offlineActivity.setCreated_at(new SimpleDateFormat("yyyy-MM-dd hh:mm:ss").format(new Date()));
            return instance.getWritableDatabase().insert("OfflineActivity", null, offlineActivity.getContentValues());
        }
        // Copying the stored created_at keeps the first save time when an existing row is
        // rewritten.
        offlineActivity.setCreated_at(offlineActivity_findFirst.getCreated_at());
        // The update rewrites only the row found for this record and type. It returns the
        // affected row count, while the insert branch returns the new row id.
        return instance.getWritableDatabase().update("OfflineActivity", offlineActivity.getContentValues(), "_id = " + offlineActivity_findFirst.get_id(), null);
    }

    /**
     * Runs only when i is below 2. SQLite fills the new column in existing rows with the default,
     * so every earlier row gets the time of this migration as its created_at.
     */
    public static void addCreatedAtColumn(SQLiteDatabase sQLiteDatabase, int i) {
        String str = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss").format(new Date());
        if (i < 2) {
            sQLiteDatabase.execSQL("ALTER TABLE OfflineActivity ADD COLUMN created_at VARCHAR DEFAULT '" + str + "'");
        }
    }
}
