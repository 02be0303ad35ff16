package app.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import app.data.DatabaseHelper;
import pk.gov.dalvotra.sis.models.TreeType;

/**
 * Static helpers for the table_tree_types table: the kinds of tree a school can plant, as the
 * server sends them, with the url of each one's picture.
 */
public abstract class TreeTypeTable {

    public static String getCreateTableSql() {
        // tree_type_id is unique, so each type is stored once.
        return "CREATE TABLE table_tree_types (pk_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "tree_type_id VARCHAR UNIQUE," +
                "tree_type_name VARCHAR," +
                "image_url VARCHAR)";
    }

    /**
     * Saves each type inside the caller's transaction; a type whose id is already stored replaces
     * that row.
     */
    public static void insertAll(List list, SQLiteDatabase db) {
        for (Object item : list) {
            TreeType treeType = (TreeType) item;
            ContentValues values = new ContentValues();
            values.put("tree_type_id", treeType.getItem_id());
            values.put("tree_type_name", treeType.getItem_name());
            values.put("image_url", treeType.getImageUrl());
            // REPLACE deletes the old row and inserts a new one with a higher pk_id. A type sent
            // again moves to the end of getAll.
            db.insertWithOnConflict("table_tree_types", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    /**
     * Every stored type, in the order the server sent them.
     */
    public static ArrayList getAll() {
        ArrayList<TreeType> list = new ArrayList<>();
        // pk_id order is the order of each type's latest save.
        Cursor cursor = DatabaseHelper.getInstance().getReadableDatabase().query("table_tree_types", null,
                null, null, null, null, "pk_id ASC", null);
        try {
            while (cursor.moveToNext()) {
                TreeType treeType = new TreeType();
                // The model's item id is the tree_type_id, not pk_id.
                treeType.setItem_id(cursor.getString(cursor.getColumnIndexOrThrow("tree_type_id")));
                treeType.setItem_name(cursor.getString(cursor.getColumnIndexOrThrow("tree_type_name")));
                treeType.setImageUrl(cursor.getString(cursor.getColumnIndexOrThrow("image_url")));
                list.add(treeType);
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
