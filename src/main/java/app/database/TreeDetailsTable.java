package app.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import app.data.DatabaseHelper;
import pk.gov.dalvotra.sis.models.TreeDetails;

/**
 * Static helpers for the table_tree_details table: the trees the school planted, one row per
 * entry. tree_id is the server's id, empty until the entry is sent; status 1 marks an entry the
 * user removed.
 */
public abstract class TreeDetailsTable {

    public static String getCreateTableSql() {
        // SQLite lets many rows hold NULL in a UNIQUE column but only one hold "". Two unsent
        // entries saved with "" replace each other.
        return "CREATE TABLE table_tree_details (pk_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "tree_id VARCHAR UNIQUE," +
                "tree_type_id VARCHAR," +
                "tree_count VARCHAR," +
                "plantation_year VARCHAR," +
                "plantation_month VARCHAR," +
                "status INTEGER DEFAULT 0)";
    }

    private static ContentValues toContentValues(TreeDetails details) {
        ContentValues values = new ContentValues();
        values.put("tree_id", details.getTreeId());
        values.put("tree_type_id", details.getTreeTypeId());
        values.put("tree_count", details.getCount());
        values.put("plantation_year", details.getPlantationYear());
        values.put("plantation_month", details.getPlantationMonth());
        // status is always written, so the column default of 0 never applies through these
        // helpers.
        values.put("status", details.getStatus());
        return values;
    }

    private static TreeDetails fromCursor(Cursor cursor) {
        TreeDetails details = new TreeDetails();
        // The local id is kept so update and getByKey can find this row again.
        details.setLocalDbId(cursor.getLong(cursor.getColumnIndexOrThrow("pk_id")));
        details.setTreeId(cursor.getString(cursor.getColumnIndexOrThrow("tree_id")));
        details.setTreeTypeId(cursor.getString(cursor.getColumnIndexOrThrow("tree_type_id")));
        details.setCount(cursor.getString(cursor.getColumnIndexOrThrow("tree_count")));
        details.setPlantationYear(cursor.getString(cursor.getColumnIndexOrThrow("plantation_year")));
        details.setPlantationMonth(cursor.getString(cursor.getColumnIndexOrThrow("plantation_month")));
        details.setStatus(cursor.getInt(cursor.getColumnIndexOrThrow("status")));
        return details;
    }

    /**
     * Inserts the entry and stores the new row id as its local id (-1 if the insert fails). An
     * entry with a tree_id already saved replaces that row.
     */
    public static void save(TreeDetails details, SQLiteDatabase db) {
        // REPLACE deletes the conflicting row and inserts a new one. The entry gets a new pk_id,
        // and its old local id no longer finds anything.
        long id = db.insertWithOnConflict("table_tree_details", null, toContentValues(details),
                SQLiteDatabase.CONFLICT_REPLACE);
        details.setLocalDbId(id);
    }

    /**
     * Rewrites the row with the entry's local id; nothing changes when no row has it.
     */
    public static void update(TreeDetails details, SQLiteDatabase db) {
        // No conflict clause here, so giving an entry another row's tree_id throws. The id is
        // bound as text; pk_id's integer affinity turns "5" into 5.
        db.update("table_tree_details", toContentValues(details), "pk_id = ?",
                new String[]{"" + details.getLocalDbId()});
    }

    /**
     * Saves each entry as save does, inside the caller's transaction. A failing entry stops the
     * loop.
     */
    public static void insertAll(List list, SQLiteDatabase db) {
        for (Object item : list) {
            // Each entry's local id is set as it is saved.
            save((TreeDetails) item, db);
        }
    }

    /**
     * The entry with the given local id, or null when there is none.
     */
    public static TreeDetails getByKey(String localId) {
        TreeDetails details = null;
        Cursor cursor = DatabaseHelper.getInstance().getReadableDatabase().query("table_tree_details", null,
                "pk_id = ?", new String[]{"" + localId}, null, null, null, null);
        try {
            if (cursor.moveToFirst()) {
                details = fromCursor(cursor);
            }
        } finally {
            cursor.close();
        }
        return details;
    }

    /**
     * Every entry not removed by the user, in the order saved.
     */
    public static ArrayList getAll() {
        ArrayList<TreeDetails> list = new ArrayList<>();
        Cursor cursor = DatabaseHelper.getInstance().getReadableDatabase().query("table_tree_details", null,
                "status != ?", new String[]{"1"}, null, null, "pk_id ASC", null);
        try {
            while (cursor.moveToNext()) {
                list.add(fromCursor(cursor));
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
