/*
 * Creates, fills and reads the table_profile_documents table. saveProfiles writes rows through the
 * database handle the caller passes in. getAll opens its own readable database through
 * DatabaseHelper and rebuilds ModelProfileDocuments objects sorted by pk_id, which SQLite assigns
 * in increasing order on insert.
 */
package app.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import app.data.DatabaseHelper;
import pk.gov.dalvotra.sis.models.ModelProfileDocuments;

/**
 * Static helpers for the table_profile_documents table: the documents of the teacher profile, each
 * with its category, document name and file URL.
 */
public abstract class ProfileTable {

    /**
     * pk_id is generated by SQLite, so only the three text columns are ever written or read back.
     */
    public static String getCreateTableSql() {
        return "CREATE TABLE table_profile_documents (pk_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "category VARCHAR," +
                "document VARCHAR," +
                "url VARCHAR)";
    }

    /**
     * Inserts each document inside the caller's transaction. A failing insert stops the loop.
     */
    public static void saveProfiles(List list, SQLiteDatabase db) {
        for (Object item : list) {
            // A list element that is not a ModelProfileDocuments throws ClassCastException here,
            // leaving earlier rows written unless the caller's transaction rolls back.
            ModelProfileDocuments document = (ModelProfileDocuments) item;
            ContentValues values = new ContentValues();
            values.put("category", document.getCategory());
            values.put("document", document.getDocument());
            values.put("url", document.getUrl());
            // insertOrThrow raises SQLException instead of returning -1, which is what ends the
            // loop on a failed row.
            db.insertOrThrow("table_profile_documents", null, values);
        }
    }

    /**
     * Every document in the order saved.
     */
    public static ArrayList getAll() {
        ArrayList<ModelProfileDocuments> list = new ArrayList<>();
        Cursor cursor = DatabaseHelper.getInstance().getReadableDatabase().query("table_profile_documents", null,
                null, null, null, null, "pk_id ASC", null);
        try {
            while (cursor.moveToNext()) {
                ModelProfileDocuments document = new ModelProfileDocuments();
                document.setCategory(cursor.getString(cursor.getColumnIndexOrThrow("category")));
                document.setDocument(cursor.getString(cursor.getColumnIndexOrThrow("document")));
                document.setUrl(cursor.getString(cursor.getColumnIndexOrThrow("url")));
                list.add(document);
            }
        } finally {
            // Closing in finally releases the cursor even when getColumnIndexOrThrow throws for a
            // missing column.
            cursor.close();
        }
        return list;
    }
}
