/*
 * Keeps one census record per school location in table_schools_census and converts between
 * SchoolCensusModel and table rows. toContentValues covers the ten columns used by insert and
 * update. readCensus maps a cursor row back, including pk_id, which becomes the model's local id.
 * insertCensus first deletes any row with the same district, tehsil, markaz and school ids, so
 * each location keeps only its latest record, and updateCensus later targets that row by the local
 * id recorded at insert. Failures in lookup, insert and update are printed and swallowed rather
 * than thrown.
 */
package app.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.data.DatabaseHelper;
import pk.gov.dalvotra.sis.models.SchoolCensusModel;

public abstract class SchoolCensusDao {

    public static String createTableSql() {
        return "CREATE TABLE table_schools_census (pk_id INTEGER PRIMARY KEY AUTOINCREMENT, csl_id VARCHAR," +
                "census_status VARCHAR," +
                "census_data VARCHAR," +
                "census_pdf_data VARCHAR," +
                "submission_date VARCHAR," +
                "updated_at VARCHAR," +
                "school_idFk VARCHAR," +
                "markaz_idFk VARCHAR," +
                "tehsil_idFk VARCHAR," +
                "district_idFk VARCHAR" +
                ")";
    }

    /**
     * pk_id is left out, so an insert gets a new key and an update never changes it.
     */
    private static ContentValues toContentValues(SchoolCensusModel censusModel) {
        ContentValues values = new ContentValues();
        values.put("csl_id", censusModel.getCslId());
        values.put("census_status", censusModel.getStatus());
        values.put("census_data", censusModel.getData());
        values.put("census_pdf_data", censusModel.getCensusPdfData());
        values.put("submission_date", censusModel.getDateOfSubmission());
        values.put("updated_at", censusModel.getDateOfUpdate());
        values.put("school_idFk", censusModel.getSchool_id());
        values.put("markaz_idFk", censusModel.getMarkaz_id());
        values.put("tehsil_idFk", censusModel.getTehsil_id());
        values.put("district_idFk", censusModel.getDistrict_id());
        return values;

    }

    /**
     * Reads the cursor's current row only; the caller positions the cursor and closes it.
     */
    public static SchoolCensusModel readCensus(Cursor cursor) {
        SchoolCensusModel censusModel = new SchoolCensusModel();
        censusModel.setLocalId(cursor.getLong(cursor.getColumnIndex("pk_id")));
        censusModel.setDistrict_id(cursor.getString(cursor.getColumnIndex("district_idFk")));
        censusModel.setTehsil_id(cursor.getString(cursor.getColumnIndex("tehsil_idFk")));
        censusModel.setMarkaz_id(cursor.getString(cursor.getColumnIndex("markaz_idFk")));
        censusModel.setSchool_id(cursor.getString(cursor.getColumnIndex("school_idFk")));
        censusModel.setCslId(cursor.getString(cursor.getColumnIndex("csl_id")));
        censusModel.setData(cursor.getString(cursor.getColumnIndex("census_data")));
        censusModel.setCensusPdfData(cursor.getString(cursor.getColumnIndex("census_pdf_data")));
        censusModel.setStatus(cursor.getString(cursor.getColumnIndex("census_status")));
        censusModel.setDateOfSubmission(cursor.getString(cursor.getColumnIndex("submission_date")));
        censusModel.setDateOfUpdate(cursor.getString(cursor.getColumnIndex("updated_at")));


        return censusModel;
    }

    /**
     * str is a raw WHERE clause with no arguments. Only the first match is returned, and null
     * means either no row matched or the query failed.
     */
    public static SchoolCensusModel findCensus(String str) {
        SchoolCensusModel censusModel = null;
        try {
            Cursor cursor = DatabaseHelper.getInstance().getReadableDatabase().query("table_schools_census", null, str, null, null, null, null, null);
            if (cursor.moveToFirst()) {
                censusModel = readCensus(cursor);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return censusModel;
    }

    public static void insertCensus(SchoolCensusModel censusModel, SQLiteDatabase database) {
        try {
            String str = " district_idFk = ? AND tehsil_idFk = ? AND markaz_idFk = ? AND school_idFk = ?";
            // Concatenating with "" turns a null id into the text "null", which then matches only
            // rows stored with that text.
            String[] args = new String[]{"" + censusModel.getDistrict_id(), "" + censusModel.getTehsil_id(), "" + censusModel.getMarkaz_id(), "" + censusModel.getSchool_id()};
            // The delete runs on the helper's database, while the insert runs on the one passed
            // in.
            DatabaseHelper.getInstance().getReadableDatabase().delete("table_schools_census", str, args);
            long insert = database.insert("table_schools_census", null, toContentValues(censusModel));
            // insert returns -1 on failure, and that value then becomes the local id.
            censusModel.setLocalId(insert);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void updateCensus(SchoolCensusModel censusModel, SQLiteDatabase database) {
        try {
            // Matches on the local id set by insertCensus or readCensus; a model whose id matches
            // no row updates nothing.
            database.update("table_schools_census", toContentValues(censusModel), "pk_id = ?", new String[]{"" + censusModel.getLocalId()});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void upgradeTable(SQLiteDatabase sQLiteDatabase, int i) {
        // Creates the table when upgrading from any version below 26; versions 26 and up are left
        // alone.
        if (i < 26) {
            sQLiteDatabase.execSQL(createTableSql());
        }
    }

    public static void deleteWhere(String str) {
        // A null str deletes every row in the table.
        DatabaseHelper.getInstance().getReadableDatabase().delete("table_schools_census", str, null);
    }

}
