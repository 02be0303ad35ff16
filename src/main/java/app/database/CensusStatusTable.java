/*
 * Keeps per-school census status rows in table_census_status: the status, school name, EMIS code,
 * submission date and the school, markaz, tehsil and district ids. Rows go in through insertAll
 * using toContentValues and come out through loadAll using fromCursor. updateStatus rewrites only
 * the status column of the rows it matches. upgradeTable creates the table for databases upgraded
 * from version 26.
 */
package app.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import app.data.DatabaseHelper;
import pk.gov.dalvotra.sis.models.SchoolCensusStatus;

public abstract class CensusStatusTable {

    /**
     * pk_id is left out so SQLite assigns it; fromCursor reads it back as the local database id.
     */
    private static ContentValues toContentValues(final SchoolCensusStatus item) {
        final ContentValues contentValue = new ContentValues();

        contentValue.put("census_status",item.getStatus());
        contentValue.put("school_name",item.getSchoolName());
        contentValue.put("school_emis_code",item.getSchoolEmisCode());
        contentValue.put("census_submission_date",item.getDateOfSubmission());
        contentValue.put("school_idFk",item.getSchool_id());
        contentValue.put("markaz_idFk",item.getMarkaz_id());
        contentValue.put("tehsil_idFk",item.getTehsil_id());
        contentValue.put("district_idFk",item.getDistrict_id());

        return contentValue;
    }

    /**
     * Reads the current cursor row without moving the cursor. getColumnIndex gives -1 for a
     * missing column, so the cursor must include every column read here.
     */
    public static SchoolCensusStatus fromCursor(final Cursor cr) {
        final SchoolCensusStatus item = new SchoolCensusStatus();
        item.setLocalDbId(cr.getLong(cr.getColumnIndex("pk_id")));
        item.setDistrict_id(cr.getString(cr.getColumnIndex("district_idFk")));
        item.setTehsil_id(cr.getString(cr.getColumnIndex("tehsil_idFk")));
        item.setMarkaz_id(cr.getString(cr.getColumnIndex("markaz_idFk")));
        item.setSchool_id(cr.getString(cr.getColumnIndex("school_idFk")));
        item.setSchoolEmisCode(cr.getString(cr.getColumnIndex("school_emis_code")));
        item.setSchoolName(cr.getString(cr.getColumnIndex("school_name")));
        item.setStatus(cr.getString(cr.getColumnIndex("census_status")));
        item.setDateOfSubmission(cr.getString(cr.getColumnIndex("census_submission_date")));
        return item;
    }

    public static ArrayList loadAll() {
        ArrayList list = new ArrayList<>();
        try {
            SQLiteDatabase db = DatabaseHelper.getInstance().getReadableDatabase();

            // Null selection, grouping and ordering read every row of the table, in no specified
            // order.
            Cursor cr = db.query("table_census_status", null, null, null, null, null, null, null);
            if (cr != null) {
                while (cr.moveToNext()) {
                    list.add(fromCursor(cr));
                }
                cr.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On any exception the method returns null instead of a partial list, so callers must
            // check for null as well as for an empty list.
            list = null;
        }
        return list;
    }

    public static String getCreateTableQuery() {
        String sb = "CREATE TABLE " + "table_census_status" + " (" +
                "pk_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "census_status" + " " + "VARCHAR" + "," +
                "school_name" + " " + "VARCHAR" + "," +
                "school_emis_code" + " " + "VARCHAR" + "," +
                "census_submission_date" + " " + "VARCHAR" + "," +
                "school_idFk" + " " + "VARCHAR" + "," +
                "markaz_idFk" + " " + "VARCHAR" + "," +
                "tehsil_idFk" + " " + "VARCHAR" + "," +
                "district_idFk" + " " + "VARCHAR" +
                ")";
        return sb;
    }

    public static void insertAll(ArrayList list, SQLiteDatabase db) {
        try {
            for (Object item : list) {
                // SQLiteDatabase.insert reports a failed row by returning -1 instead of throwing,
                // so the loop goes on and the batch can still be marked successful.
                db.insert("table_census_status", null, toContentValues((SchoolCensusStatus)item));
            }
            // Requires the caller to have begun a transaction on db. An exception thrown before
            // this line leaves the transaction unmarked, so the caller's endTransaction discards
            // the inserts.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void upgradeTable(SQLiteDatabase db, int oldVersion) {
        // Only an upgrade from exactly version 26 creates the table here; any other old version
        // leaves it untouched.
        if(oldVersion == 26) {
            db.execSQL(getCreateTableQuery());
        }
    }

    public static void updateStatus(
            final String whereClause
            , SQLiteDatabase db
            , final String status
    ) {
        try {
            final ContentValues contentValue = new ContentValues();
            contentValue.put("census_status",status);
            // whereClause is used as given, with no bound arguments. A null clause updates every
            // row, and a clause that matches nothing changes nothing without error. Failures are
            // printed and swallowed.
            db.update("table_census_status", contentValue, whereClause, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
