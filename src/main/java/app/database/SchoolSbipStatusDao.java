/*
 * Keeps per-school status rows in table_sbip_status: a status, the school's name and code, an
 * s_is_iasp flag and four teacher counts, all stored as text and tied to district, tehsil, markaz
 * and school ids. toContentValues and readStatus convert between SchoolSBIPStatus and rows, and
 * readStatus also carries pk_id into the model's local id. The two load methods return either
 * every row or only the flagged ones. insertStatuses adds rows inside a transaction the caller
 * owns, and updateStatus rewrites the status text of rows matching a raw condition. upgradeTable
 * adds columns introduced by later versions, so older installs reach the column set of
 * createTableSql.
 */
package app.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import java.util.ArrayList;

import app.data.DatabaseHelper;
import pk.gov.dalvotra.sis.models.SchoolSBIPStatus;

public abstract class SchoolSbipStatusDao {

    public static String createTableSql() {
        return "CREATE TABLE table_sbip_status (pk_id INTEGER PRIMARY KEY AUTOINCREMENT, sbip_status VARCHAR," +
                "school_name VARCHAR," +
                "school_emis_code VARCHAR," +
                "s_is_iasp VARCHAR," +
                "total_teachers VARCHAR," +
                "teachers_verified VARCHAR," +
                "teachers_rejected VARCHAR," +
                "teacher_pending_approval VARCHAR," +
                "school_idFk VARCHAR," +
                "markaz_idFk VARCHAR," +
                "tehsil_idFk VARCHAR," +
                "district_idFk VARCHAR" +
                ")";
    }

    /**
     * pk_id is not written, so each insert gets a new key.
     */
    private static ContentValues toContentValues(SchoolSBIPStatus model){
        ContentValues values = new ContentValues();
        values.put("sbip_status", model.getStatus());
        values.put("school_name", model.getSchoolName());
        values.put("school_emis_code", model.getSchoolEmisCode());
        values.put("s_is_iasp",model.getsIsIASP());
        values.put("total_teachers",model.getTotalTeachers());
        values.put("teachers_verified",model.getTeachersVerified());
        values.put("teachers_rejected",model.getTeachersRejected());
        values.put("teacher_pending_approval",model.getTeachersPendingApproval());
        values.put("school_idFk", model.getSchool_id());
        values.put("markaz_idFk", model.getMarkaz_id());
        values.put("tehsil_idFk", model.getTehsil_id());
        values.put("district_idFk", model.getDistrict_id());
        return values;

    }

    /**
     * Reads the current row only; positioning and closing the cursor are left to the caller.
     */
    public static SchoolSBIPStatus readStatus(Cursor cursor){
        SchoolSBIPStatus model = new SchoolSBIPStatus();
        model.setLocalDbId(cursor.getLong(cursor.getColumnIndex("pk_id")));
        model.setDistrict_id(cursor.getString(cursor.getColumnIndex("district_idFk")));
        model.setTehsil_id(cursor.getString(cursor.getColumnIndex("tehsil_idFk")));
        model.setMarkaz_id(cursor.getString(cursor.getColumnIndex("markaz_idFk")));
        model.setSchool_id(cursor.getString(cursor.getColumnIndex("school_idFk")));
        model.setSchoolEmisCode(cursor.getString(cursor.getColumnIndex("school_emis_code")));
        model.setSchoolName(cursor.getString(cursor.getColumnIndex("school_name")));
        model.setStatus(cursor.getString(cursor.getColumnIndex("sbip_status")));
        model.setsIsIASP(cursor.getString(cursor.getColumnIndex("s_is_iasp")));
        model.setTotalTeachers(cursor.getString(cursor.getColumnIndex("total_teachers")));
        model.setTeachersVerified(cursor.getString(cursor.getColumnIndex("teachers_verified")));
        model.setTeachersRejected(cursor.getString(cursor.getColumnIndex("teachers_rejected")));
        model.setTeachersPendingApproval(cursor.getString(cursor.getColumnIndex("teacher_pending_approval")));
        return model;
    }

    /**
     * Returns an empty list when the table is empty or no cursor comes back, but null if the query
     * throws, so callers must handle both.
     */
    public static ArrayList loadAllStatuses(){
        try {
            Cursor cursor = DatabaseHelper.getInstance().getReadableDatabase().query("table_sbip_status",
                    null, null, null, null, null, null, null);
            ArrayList statuses = new ArrayList();
            if (cursor != null) {
                // Starting from before the first row, moveToNext visits every row, including the
                // first.
                while (cursor.moveToNext()) {
                    statuses.add(readStatus(cursor));
                }
                cursor.close();
            }
            return statuses;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    public static ArrayList loadIaspStatuses(){
        try {
            // s_is_iasp has text affinity, so SQLite compares the literal 1 as the text '1': a row
            // holding '1' matches, while one holding '' or 'true' does not.
            Cursor cursor = DatabaseHelper.getInstance().getReadableDatabase().rawQuery("SELECT * FROM table_sbip_status WHERE s_is_iasp = 1",null);
            ArrayList statuses = new ArrayList();
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    statuses.add(readStatus(cursor));
                }
                cursor.close();
            }
            return statuses;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * The caller must have begun a transaction on database and must end it; without one,
     * setTransactionSuccessful throws and the catch swallows it. Each item always gets a new row,
     * since no existing row is checked or replaced.
     */
    public static void insertStatuses(ArrayList<SchoolSBIPStatus> statuses,SQLiteDatabase database){
        try {

            for (SchoolSBIPStatus item: statuses) {
                long insert = database.insert("table_sbip_status", null, toContentValues(item));
            }
            // Marking success lets the caller's endTransaction commit; if an insert throws first,
            // this line is skipped and the caller's transaction rolls back.
            database.setTransactionSuccessful();

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void upgradeTable(SQLiteDatabase sQLiteDatabase, int i) {
        // One SQLiteException, such as one from adding a column that already exists, skips every
        // ALTER after it in this method and is only logged.
        try {
            // The steps run in order, and each runs for every version it covers. 29 to 81 adds
            // s_is_iasp. 29 to 82 adds total_teachers. Every version below 106, including those
            // below 29, adds the three teacher-count columns.
            if (i < 82 && i >= 29 ) {
                sQLiteDatabase.execSQL("ALTER TABLE table_sbip_status ADD COLUMN s_is_iasp VARCHAR DEFAULT ''");
            }
            // For i = 82 the s_is_iasp step is skipped, but total_teachers and then the three
            // count columns are added; for i = 100 only the three count columns are added.
            if (i < 83 && i >= 29){
                sQLiteDatabase.execSQL("ALTER TABLE table_sbip_status ADD COLUMN total_teachers VARCHAR DEFAULT ''");
            }
            if (i < 106) {
                sQLiteDatabase.execSQL("ALTER TABLE table_sbip_status ADD COLUMN teachers_verified VARCHAR DEFAULT ''");
                sQLiteDatabase.execSQL("ALTER TABLE table_sbip_status ADD COLUMN teachers_rejected VARCHAR DEFAULT ''");
                sQLiteDatabase.execSQL("ALTER TABLE table_sbip_status ADD COLUMN teacher_pending_approval VARCHAR DEFAULT ''");
            }
        }catch (SQLiteException e){
            // The log tag becomes "TAGtable_sbip_status".
            Log.e("TAG"+"table_sbip_status", "Altering table_sbip_status: " + e.getMessage());
        }
    }

    /**
     * where is used as given, with no arguments; a null where sets the status on every row.
     */
    public static void updateStatus(String where,SQLiteDatabase database,String status){
        try {
            ContentValues values = new ContentValues();
            values.put("sbip_status", status);
            database.update("table_sbip_status", values, where, null);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


}
