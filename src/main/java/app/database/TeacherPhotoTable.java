package app.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.data.DatabaseHelper;
import pk.gov.dalvotra.sis.models.TeacherPhoto;

/**
 * Static helpers for the teacher_photos table: one photo (base64 text) per teacher CNIC, kept so
 * the attendance list can show it without fetching it again.
 */
public abstract class TeacherPhotoTable {

    public static String getCreateTableSql() {
        // teacher_cnic is the key, so each CNIC holds at most one photo.
        return "CREATE TABLE teacher_photos (teacher_cnic VARCHAR PRIMARY KEY, teacher_pic VARCHAR)";
    }

    /**
     * Saves the photo, replacing any photo already kept for that CNIC. A null db uses the
     * helper's writable database.
     */
    public static void insert(TeacherPhoto photo, SQLiteDatabase db) {
        // Passing the caller's db keeps the write inside its transaction.
        if (db == null) {
            db = DatabaseHelper.getInstance().getWritableDatabase();
        }
        ContentValues values = new ContentValues();
        values.put("teacher_cnic", photo.getCnic());
        values.put("teacher_pic", photo.getPic());
        db.insertWithOnConflict("teacher_photos", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * The photo kept for the CNIC, or null when there is none.
     */
    public static TeacherPhoto findPhoto(String cnic) {
        TeacherPhoto photo = null;
        // A null cnic is sent as "null" and finds only a row saved under that text.
        Cursor cursor = DatabaseHelper.getInstance().getReadableDatabase().query("teacher_photos", null,
                "teacher_cnic = ?", new String[]{"" + cnic}, null, null, null, null);
        try {
            // The CNIC is the key, so at most one row comes back.
            if (cursor.moveToFirst()) {
                photo = new TeacherPhoto(cursor.getString(cursor.getColumnIndexOrThrow("teacher_cnic")),
                        cursor.getString(cursor.getColumnIndexOrThrow("teacher_pic")));
            }
        } finally {
            cursor.close();
        }
        return photo;
    }
}
