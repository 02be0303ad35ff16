/*
 * Stores and reads student edit requests in the local SQLite table STUDENT_EDIT_REQUEST, where
 * each row holds the old and new values of a student's details. createTableSql builds the full
 * schema for a fresh database, and upgradeTable adds later columns to a table made under an older
 * schema version, so both must end up with the same columns. The two list readers filter by a
 * school or markaz id kept in AppPreferences and copy every row into a StudentEditRequest column
 * by column. saveRequest hands a row-selecting query to DbQueries.saveRecord, and hasEditRequests
 * checks whether any row matches a caller's filter.
 */
package app.database;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import java.util.ArrayList;

import app.data.DatabaseHelper;
import app.data.DbQueries;
import pk.gov.dalvotra.sis.models.StudentEditRequest;
import pk.gov.dalvotra.sis.utils.AppPreferences;

/**
 * Declared abstract and holds only static methods, so callers use it without an instance.
 */
public abstract class StudentEditRequestDao {

    /**
     * Returns every edit request for the school id stored under the "schools" preference, ordered
     * by the status text. It returns an empty list when nothing matches. It returns null when any
     * step throws, for example when a column read below is absent from the table:
     * getColumnIndexOrThrow raises IllegalArgumentException, and the catch turns that into a null
     * result.
     */
    public static ArrayList getSchoolEditRequests() {
        final ArrayList requests = new ArrayList();

        try {
            // The id is concatenated as a bare number, so a stored 1234 gives the clause school_id
            // = 1234; with no stored preference the default 0 gives school_id = 0.
            String where = "school_id = " + AppPreferences.getInt("schools", 0);
            SQLiteDatabase db = DatabaseHelper.getInstance().getReadableDatabase();
            // Passing null for the columns selects all of them, so each read below can look its
            // column up by name.
            Cursor cursor = db.query("STUDENT_EDIT_REQUEST", null, where, null, null, null,
                    "status ASC", null);
            if (cursor != null) {
                // moveToFirst returns false on an empty result, so the do-while body runs only
                // when at least one row exists.
                if (cursor.moveToFirst()) {
                    do {
                        StudentEditRequest request = new StudentEditRequest();
                        // Columns are found by name rather than by position because their
                        // positions differ between a freshly created table and an upgraded one,
                        // where ALTER TABLE appends new columns at the end. The model's request id
                        // comes from the text column id, not from pk_id, which is not read here.
                        request.setRequest_id(cursor.getString(cursor.getColumnIndexOrThrow("id")));
                        request.setStudent_id(cursor.getString(cursor.getColumnIndexOrThrow("student_id")));
                        request.setStudent_name_old(cursor.getString(cursor.getColumnIndexOrThrow("student_name_old")));
                        request.setFather_name_old(cursor.getString(cursor.getColumnIndexOrThrow("father_name_old")));
                        request.setFather_cnic_old(cursor.getString(cursor.getColumnIndexOrThrow("father_cnic_old")));
                        request.setDob_old(cursor.getString(cursor.getColumnIndexOrThrow("dob_old")));
                        request.setStudent_name_new(cursor.getString(cursor.getColumnIndexOrThrow("student_name_new")));
                        request.setFather_name_new(cursor.getString(cursor.getColumnIndexOrThrow("father_name_new")));
                        request.setFather_cnic_new(cursor.getString(cursor.getColumnIndexOrThrow("father_cnic_new")));
                        request.setDob_new(cursor.getString(cursor.getColumnIndexOrThrow("dob_new")));
                        request.setClass_id(cursor.getString(cursor.getColumnIndexOrThrow("class_id")));
                        request.setClass_name(cursor.getString(cursor.getColumnIndexOrThrow("class_name")));
                        request.setSection_id(cursor.getString(cursor.getColumnIndexOrThrow("section_id")));
                        request.setSection_name(cursor.getString(cursor.getColumnIndexOrThrow("section_name")));
                        request.setDistrict_id(cursor.getString(cursor.getColumnIndexOrThrow("district_id")));
                        request.setTehsil_id(cursor.getString(cursor.getColumnIndexOrThrow("tehsil_id")));
                        request.setMarkaz_id(cursor.getString(cursor.getColumnIndexOrThrow("markaz_id")));
                        // school_id is declared VARCHAR in the schema but is read through getInt,
                        // unlike the other ids, which are read as strings.
                        request.setSchool_id(cursor.getInt(cursor.getColumnIndexOrThrow("school_id")));
                        request.setStatus(cursor.getString(cursor.getColumnIndexOrThrow("status")));


                        request.setReason(cursor.getString(cursor.getColumnIndexOrThrow("reason")));

                        request.setStudent_gender_old(cursor.getString(cursor.getColumnIndexOrThrow("student_gender_old")));
                        request.setStudent_gender_new(cursor.getString(cursor.getColumnIndexOrThrow("student_gender_new")));
                        request.setSchool_enrollment_date_old(cursor.getString(cursor.getColumnIndexOrThrow("school_enrollment_date_old")));
                        request.setSchool_enrollment_date_new(cursor.getString(cursor.getColumnIndexOrThrow("school_enrollment_date_new")));
                        request.setNationality_old(cursor.getString(cursor.getColumnIndexOrThrow("nationality_old")));
                        request.setNationality_new(cursor.getString(cursor.getColumnIndexOrThrow("nationality_new")));
                        request.setForm_b_old(cursor.getString(cursor.getColumnIndexOrThrow("form_b_old")));
                        request.setForm_b_new(cursor.getString(cursor.getColumnIndexOrThrow("form_b_new")));


                        // The columns from here down were added by upgradeTable only when old <
                        // 71, and s_emis_name when old < 70. On a table lacking any of them, the
                        // first lookup throws and the whole read returns null.
                        request.setS_emis_name(cursor.getString(cursor.getColumnIndexOrThrow("s_emis_name")));
                        request.setS_is_zewar_e_taleem(cursor.getString(cursor.getColumnIndexOrThrow("s_is_zewar_e_taleem")));
                        request.setS_kpztp_no_old(cursor.getString(cursor.getColumnIndexOrThrow("s_kpztp_no_old")));
                        request.setS_kpztp_no_new(cursor.getString(cursor.getColumnIndexOrThrow("s_kpztp_no_new")));
                        // The string literals use the beneficiary spelling of the schema columns,
                        // not the spelling in the setter names; they must match createTableSql
                        // exactly or the lookup throws.
                        request.setS_benficiary_name_old(cursor.getString(cursor.getColumnIndexOrThrow("s_beneficiary_name_old")));
                        request.setS_benficiary_name_new(cursor.getString(cursor.getColumnIndexOrThrow("s_beneficiary_name_new")));
                        request.setS_benficiary_cnic_old(cursor.getString(cursor.getColumnIndexOrThrow("s_beneficiary_cnic_old")));
                        request.setS_benficiary_cnic_new(cursor.getString(cursor.getColumnIndexOrThrow("s_beneficiary_cnic_new")));
                        request.setS_benficiary_relation_old(cursor.getString(cursor.getColumnIndexOrThrow("s_beneficiary_relation_old")));
                        request.setS_benficiary_relation_new(cursor.getString(cursor.getColumnIndexOrThrow("s_beneficiary_relation_new")));
                        request.setS_benficiary_contact_old(cursor.getString(cursor.getColumnIndexOrThrow("s_beneficiary_contact_old")));
                        request.setS_benficiary_contact_new(cursor.getString(cursor.getColumnIndexOrThrow("s_beneficiary_contact_new")));


                        requests.add(request);

                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
            // An empty list, not null, tells the caller that the query ran and found no rows.
            return requests;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Returns the requests for the markaz id stored under the "markazes" preference whose status
     * equals the given value. Rows are mapped the same way as in getSchoolEditRequests. The result
     * is an empty list when none match and null on any exception.
     */
    public static ArrayList getEditRequestsByStatus(String status) {
        final ArrayList requests = new ArrayList();

        try {
            // sqlEscapeString wraps the status in single quotes and doubles any quote inside it.
            // For example, status pending with stored markaz 5 gives markaz_id = 5 and status =
            // 'pending'. String.valueOf turns a null status into the text null, which matches only
            // rows storing that literal text. The markaz id falls back to 0 when no preference is
            // stored.
            String where = "markaz_id = " + AppPreferences.getInt("markazes", 0) +
                    " and status = " + DatabaseUtils.sqlEscapeString(String.valueOf(status));

            SQLiteDatabase db = DatabaseHelper.getInstance().getReadableDatabase();
            Cursor cursor = db.query("STUDENT_EDIT_REQUEST", null, where, null, null, null,
                    "status ASC", null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        StudentEditRequest request = new StudentEditRequest();
                        // This mapping repeats the one in getSchoolEditRequests column for column,
                        // so a column added to the schema must be read in both places.
                        request.setRequest_id(cursor.getString(cursor.getColumnIndexOrThrow("id")));
                        request.setStudent_id(cursor.getString(cursor.getColumnIndexOrThrow("student_id")));
                        request.setStudent_name_old(cursor.getString(cursor.getColumnIndexOrThrow("student_name_old")));
                        request.setFather_name_old(cursor.getString(cursor.getColumnIndexOrThrow("father_name_old")));
                        request.setFather_cnic_old(cursor.getString(cursor.getColumnIndexOrThrow("father_cnic_old")));
                        request.setDob_old(cursor.getString(cursor.getColumnIndexOrThrow("dob_old")));
                        request.setStudent_name_new(cursor.getString(cursor.getColumnIndexOrThrow("student_name_new")));
                        request.setFather_name_new(cursor.getString(cursor.getColumnIndexOrThrow("father_name_new")));
                        request.setFather_cnic_new(cursor.getString(cursor.getColumnIndexOrThrow("father_cnic_new")));
                        request.setDob_new(cursor.getString(cursor.getColumnIndexOrThrow("dob_new")));
                        request.setClass_id(cursor.getString(cursor.getColumnIndexOrThrow("class_id")));
                        request.setClass_name(cursor.getString(cursor.getColumnIndexOrThrow("class_name")));
                        request.setSection_id(cursor.getString(cursor.getColumnIndexOrThrow("section_id")));
                        request.setSection_name(cursor.getString(cursor.getColumnIndexOrThrow("section_name")));
                        request.setDistrict_id(cursor.getString(cursor.getColumnIndexOrThrow("district_id")));
                        request.setTehsil_id(cursor.getString(cursor.getColumnIndexOrThrow("tehsil_id")));
                        request.setMarkaz_id(cursor.getString(cursor.getColumnIndexOrThrow("markaz_id")));
                        request.setSchool_id(cursor.getInt(cursor.getColumnIndexOrThrow("school_id")));
                        request.setStatus(cursor.getString(cursor.getColumnIndexOrThrow("status")));


                        request.setReason(cursor.getString(cursor.getColumnIndexOrThrow("reason")));


                        request.setStudent_gender_old(cursor.getString(cursor.getColumnIndexOrThrow("student_gender_old")));
                        request.setStudent_gender_new(cursor.getString(cursor.getColumnIndexOrThrow("student_gender_new")));
                        request.setSchool_enrollment_date_old(cursor.getString(cursor.getColumnIndexOrThrow("school_enrollment_date_old")));
                        request.setSchool_enrollment_date_new(cursor.getString(cursor.getColumnIndexOrThrow("school_enrollment_date_new")));
                        request.setNationality_old(cursor.getString(cursor.getColumnIndexOrThrow("nationality_old")));
                        request.setNationality_new(cursor.getString(cursor.getColumnIndexOrThrow("nationality_new")));
                        request.setForm_b_old(cursor.getString(cursor.getColumnIndexOrThrow("form_b_old")));
                        request.setForm_b_new(cursor.getString(cursor.getColumnIndexOrThrow("form_b_new")));


                        request.setS_emis_name(cursor.getString(cursor.getColumnIndexOrThrow("s_emis_name")));
                        request.setS_is_zewar_e_taleem(cursor.getString(cursor.getColumnIndexOrThrow("s_is_zewar_e_taleem")));
                        request.setS_kpztp_no_old(cursor.getString(cursor.getColumnIndexOrThrow("s_kpztp_no_old")));
                        request.setS_kpztp_no_new(cursor.getString(cursor.getColumnIndexOrThrow("s_kpztp_no_new")));
                        request.setS_benficiary_name_old(cursor.getString(cursor.getColumnIndexOrThrow("s_beneficiary_name_old")));
                        request.setS_benficiary_name_new(cursor.getString(cursor.getColumnIndexOrThrow("s_beneficiary_name_new")));
                        request.setS_benficiary_cnic_old(cursor.getString(cursor.getColumnIndexOrThrow("s_beneficiary_cnic_old")));
                        request.setS_benficiary_cnic_new(cursor.getString(cursor.getColumnIndexOrThrow("s_beneficiary_cnic_new")));
                        request.setS_benficiary_relation_old(cursor.getString(cursor.getColumnIndexOrThrow("s_beneficiary_relation_old")));
                        request.setS_benficiary_relation_new(cursor.getString(cursor.getColumnIndexOrThrow("s_beneficiary_relation_new")));
                        request.setS_benficiary_contact_old(cursor.getString(cursor.getColumnIndexOrThrow("s_beneficiary_contact_old")));
                        request.setS_benficiary_contact_new(cursor.getString(cursor.getColumnIndexOrThrow("s_beneficiary_contact_new")));


                        requests.add(request);

                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
            return requests;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Builds the schema for a fresh database, which already contains every column that
     * upgradeTable adds, so a new install needs no upgrade step. pk_id is the SQLite autoincrement
     * key, while id holds the request id as text with no unique constraint. Rows are therefore
     * told apart either by pk_id or by the student_id and id pair, as saveRequest does.
     */
    public static String createTableSql() {
        return "CREATE TABLE STUDENT_EDIT_REQUEST ( pk_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "id VARCHAR , " +
                "student_id VARCHAR , " +
                "student_name_old VARCHAR ," +
                "father_name_old VARCHAR ," +
                "father_cnic_old VARCHAR ," +
                "dob_old VARCHAR ," +
                "student_name_new VARCHAR ," +
                "father_name_new VARCHAR ," +
                "father_cnic_new VARCHAR ," +
                "dob_new VARCHAR ," +
                "class_id VARCHAR ," +
                "class_name VARCHAR ," +
                "section_id VARCHAR ," +
                "section_name VARCHAR ," +
                "district_id VARCHAR ," +
                "tehsil_id VARCHAR ," +
                "markaz_id VARCHAR ," +
                "school_id VARCHAR ," +

                "s_emis_name VARCHAR ," +

                "status VARCHAR ," +

                "student_gender_old VARCHAR ," +
                "student_gender_new VARCHAR ," +

                "nationality_new VARCHAR ," +
                "nationality_old VARCHAR ," +
                "school_enrollment_date_old VARCHAR ," +
                "school_enrollment_date_new VARCHAR ," +
                "form_b_new VARCHAR ," +
                "form_b_old VARCHAR ," +

                "reason VARCHAR ," +


                "s_is_zewar_e_taleem VARCHAR ," +

                "s_kpztp_no_old VARCHAR ," +
                "s_kpztp_no_new VARCHAR ," +
                "s_beneficiary_name_old VARCHAR ," +
                "s_beneficiary_name_new VARCHAR ," +
                "s_beneficiary_cnic_old VARCHAR ," +
                "s_beneficiary_cnic_new VARCHAR ," +
                "s_beneficiary_relation_old VARCHAR ," +
                "s_beneficiary_relation_new VARCHAR ," +
                "s_beneficiary_contact_old VARCHAR ," +
                "s_beneficiary_contact_new VARCHAR" +
                ")";
    }


    /**
     * Returns true as soon as a first row matching the caller's raw where clause exists, closing
     * the cursor on both paths. A null clause matches every row, so the call then reports whether
     * the table has any rows at all. Any exception, such as malformed SQL in the clause, yields
     * false.
     */
    public static boolean hasEditRequests(String where) {
        try {
            SQLiteDatabase db = DatabaseHelper.getInstance().getReadableDatabase();
            Cursor cursor = db.query("STUDENT_EDIT_REQUEST", null, where, null, null, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    cursor.close();
                    return true;
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Builds a SELECT that identifies the stored copy of this request and passes it, with the
     * table name and the caller's database, to DbQueries.saveRecord. Exceptions are caught and
     * printed, so a failed save does not reach the caller.
     */
    public static void saveRequest(StudentEditRequest request, SQLiteDatabase db) {

        try {
            String where;

            // A non-empty student id selects the row by student_id and request id together; a null
            // or empty one falls back to pk_id. For student 42 and request 7 the clause is WHERE
            // student_id = '42' AND id = '7'. For an empty student id and pk id 3 it is WHERE
            // pk_id = '3'.
            if (request.getStudent_id() != null && request.getStudent_id().length() > 0) {
                where = " WHERE student_id = " + DatabaseUtils.sqlEscapeString(String.valueOf(request.getStudent_id())) +
                        " AND id = " + DatabaseUtils.sqlEscapeString(String.valueOf(request.getRequest_id()));
            } else {
                where = " WHERE pk_id = " + DatabaseUtils.sqlEscapeString(String.valueOf(request.getPk_id()));
            }


            // The where text begins with a space, which keeps it apart from the table name once
            // concatenated.
            DbQueries.saveRecord(request, "SELECT * FROM STUDENT_EDIT_REQUEST" + where,


                    "STUDENT_EDIT_REQUEST", db);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Brings a table created under an older database version up to the current column set; old is
     * the version being upgraded from. Every ALTER adds a VARCHAR column defaulting to the empty
     * string, so existing rows read '' rather than null for the new fields. Failures are logged
     * and not rethrown.
     */
    public static void upgradeTable(SQLiteDatabase db, int old) {

        // The branches are independent, so every matching range runs in turn. For example, old = 69
        // runs all three blocks and old = 75 runs only the last one.
        if (old < 70) {

            // These four statements share one try, so if one fails, for example because its column
            // already exists, the ones after it in this block do not run.
            try {
                db.execSQL("ALTER TABLE STUDENT_EDIT_REQUEST ADD COLUMN student_gender_old VARCHAR DEFAULT '' ");
                db.execSQL("ALTER TABLE STUDENT_EDIT_REQUEST ADD COLUMN student_gender_new VARCHAR DEFAULT '' ");
                db.execSQL("ALTER TABLE STUDENT_EDIT_REQUEST ADD COLUMN section_name VARCHAR DEFAULT '' ");

                db.execSQL("ALTER TABLE STUDENT_EDIT_REQUEST ADD COLUMN s_emis_name VARCHAR DEFAULT '' ");

            } catch (SQLiteException e) {
                Log.e("TAG" + "STUDENT_EDIT_REQUEST", "Altering STUDENT_EDIT_REQUEST: " + e.getMessage());
            }
        }
        if (old < 71) {

            try {


                // The same single try applies here: a failure on any column skips every column
                // listed after it in this block.
                db.execSQL("ALTER TABLE STUDENT_EDIT_REQUEST ADD COLUMN s_is_zewar_e_taleem VARCHAR DEFAULT '' ");

                db.execSQL("ALTER TABLE STUDENT_EDIT_REQUEST ADD COLUMN s_kpztp_no_old VARCHAR DEFAULT '' ");
                db.execSQL("ALTER TABLE STUDENT_EDIT_REQUEST ADD COLUMN s_kpztp_no_new VARCHAR DEFAULT '' ");

                db.execSQL("ALTER TABLE STUDENT_EDIT_REQUEST ADD COLUMN s_beneficiary_name_old VARCHAR DEFAULT '' ");
                db.execSQL("ALTER TABLE STUDENT_EDIT_REQUEST ADD COLUMN s_beneficiary_name_new VARCHAR DEFAULT '' ");

                db.execSQL("ALTER TABLE STUDENT_EDIT_REQUEST ADD COLUMN s_beneficiary_cnic_old VARCHAR DEFAULT '' ");
                db.execSQL("ALTER TABLE STUDENT_EDIT_REQUEST ADD COLUMN s_beneficiary_cnic_new VARCHAR DEFAULT '' ");

                db.execSQL("ALTER TABLE STUDENT_EDIT_REQUEST ADD COLUMN s_beneficiary_relation_old VARCHAR DEFAULT '' ");
                db.execSQL("ALTER TABLE STUDENT_EDIT_REQUEST ADD COLUMN s_beneficiary_relation_new VARCHAR DEFAULT '' ");

                db.execSQL("ALTER TABLE STUDENT_EDIT_REQUEST ADD COLUMN s_beneficiary_contact_old VARCHAR DEFAULT '' ");
                db.execSQL("ALTER TABLE STUDENT_EDIT_REQUEST ADD COLUMN s_beneficiary_contact_new VARCHAR DEFAULT '' ");


            } catch (SQLiteException e) {
                Log.e("TAG" + "STUDENT_EDIT_REQUEST", "Altering STUDENT_EDIT_REQUEST: " + e.getMessage());
            }

        }
        if (old < 79) {

            // This block covers every stored version below 79.
            try {


                // The two gender columns are added again, each in its own try. A table that
                // already went through the old < 70 block has them, so SQLite rejects the
                // duplicate column, the error is logged, and the statements after it still run.
                db.execSQL("ALTER TABLE STUDENT_EDIT_REQUEST ADD COLUMN student_gender_old VARCHAR DEFAULT '' ");
            } catch (SQLiteException e) {
                Log.e("TAG" + "STUDENT_EDIT_REQUEST", "Altering STUDENT_EDIT_REQUEST: " + e.getMessage());
            }
            try {
                db.execSQL("ALTER TABLE STUDENT_EDIT_REQUEST ADD COLUMN student_gender_new VARCHAR DEFAULT '' ");
            } catch (SQLiteException e) {
                Log.e("TAG" + "STUDENT_EDIT_REQUEST", "Altering STUDENT_EDIT_REQUEST: " + e.getMessage());
            }
            try {

                // These six share one try, so a failure skips the remaining columns in this group
                // but not the gender columns above.
                db.execSQL("ALTER TABLE STUDENT_EDIT_REQUEST ADD COLUMN school_enrollment_date_old VARCHAR DEFAULT '' ");
                db.execSQL("ALTER TABLE STUDENT_EDIT_REQUEST ADD COLUMN school_enrollment_date_new VARCHAR DEFAULT '' ");

                db.execSQL("ALTER TABLE STUDENT_EDIT_REQUEST ADD COLUMN nationality_old VARCHAR DEFAULT '' ");
                db.execSQL("ALTER TABLE STUDENT_EDIT_REQUEST ADD COLUMN nationality_new VARCHAR DEFAULT '' ");

                db.execSQL("ALTER TABLE STUDENT_EDIT_REQUEST ADD COLUMN form_b_old VARCHAR DEFAULT '' ");
                db.execSQL("ALTER TABLE STUDENT_EDIT_REQUEST ADD COLUMN form_b_new VARCHAR DEFAULT '' ");


            } catch (SQLiteException e) {
                Log.e("TAG" + "STUDENT_EDIT_REQUEST", "Altering STUDENT_EDIT_REQUEST: " + e.getMessage());
            }

        }
    }

}
