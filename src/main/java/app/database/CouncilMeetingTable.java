/*
 * Defines and maintains the COUNCIL_MEETING table and moves CouncilMeetingModel records in and out
 * of it. getCreateTableSql builds a fresh table with every column, while upgrade adds ten columns
 * to tables made by databases older than version 73. save builds a SELECT that finds the existing
 * row by scm_id, or by pk_id when scm_id is empty, and hands that query to DbQueries.saveRecord.
 * getAll reads back the rows of the school stored under the "schools" preference, newest scm_date
 * first.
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
import pk.gov.dalvotra.sis.models.CouncilMeetingModel;
import pk.gov.dalvotra.sis.utils.AppPreferences;

public abstract class CouncilMeetingTable {

    /**
     * Every column except pk_id is VARCHAR, so dates, counts and amounts are stored as text.
     * SQLite assigns pk_id itself.
     */
    public static String getCreateTableSql(){
        return  "CREATE TABLE COUNCIL_MEETING ( pk_id INTEGER PRIMARY KEY AUTOINCREMENT" +
                ", scm_school_id VARCHAR " +
                ", scm_district_idFk VARCHAR " +
                ", scm_markaz_id VARCHAR " +
                ", scm_tehsil_id VARCHAR " +
                ", scm_id VARCHAR " +
                ", scm_date VARCHAR " +
                ", scm_school_needs VARCHAR " +
                ", scm_address_grievances VARCHAR " +
                ", scm_social_issues VARCHAR " +
                ", scm_enrollment_retention VARCHAR " +
                ", scm_no_of_meetings VARCHAR " +
                ", scm_nsb_amount_utilized VARCHAR " +
                ", scm_is_banner_displayed VARCHAR " +
                ", scm_building_repair VARCHAR " +
                ", scm_furniture_repair VARCHAR " +
                ", scm_teacher_hired VARCHAR " +
                ", scm_cleanliness_improved VARCHAR " +
                ", scm_water_improved VARCHAR " +
                ", scm_address_grievances_others VARCHAR " +
                ", scm_meeting_community VARCHAR " +
                ", scm_meeting_corner VARCHAR " +
                ", scm_meeting_parents VARCHAR " +
                ", scm_meeting_others VARCHAR " +
            ", scm_retention_trend VARCHAR)";
    }

    /**
     * Runs only for databases created before version 73, and existing rows get '' in each added
     * column. All ten ALTER statements share one try. If one fails, for instance because that
     * column already exists, the remaining ones are skipped and only a log line records it.
     */
    public static void upgrade(SQLiteDatabase db,int oldVersion){
        if(oldVersion < 73){
            try {
                db.execSQL("ALTER TABLE COUNCIL_MEETING ADD COLUMN scm_building_repair VARCHAR DEFAULT '' ");
                db.execSQL("ALTER TABLE COUNCIL_MEETING ADD COLUMN scm_furniture_repair VARCHAR DEFAULT '' ");
                db.execSQL("ALTER TABLE COUNCIL_MEETING ADD COLUMN scm_teacher_hired VARCHAR DEFAULT '' ");
                db.execSQL("ALTER TABLE COUNCIL_MEETING ADD COLUMN scm_cleanliness_improved VARCHAR DEFAULT '' ");
                db.execSQL("ALTER TABLE COUNCIL_MEETING ADD COLUMN scm_water_improved VARCHAR DEFAULT '' ");
                db.execSQL("ALTER TABLE COUNCIL_MEETING ADD COLUMN scm_address_grievances_others VARCHAR DEFAULT '' ");
                db.execSQL("ALTER TABLE COUNCIL_MEETING ADD COLUMN scm_meeting_community VARCHAR DEFAULT '' ");
                db.execSQL("ALTER TABLE COUNCIL_MEETING ADD COLUMN scm_meeting_corner VARCHAR DEFAULT '' ");
                db.execSQL("ALTER TABLE COUNCIL_MEETING ADD COLUMN scm_meeting_parents VARCHAR DEFAULT '' ");
                db.execSQL("ALTER TABLE COUNCIL_MEETING ADD COLUMN scm_meeting_others VARCHAR DEFAULT '' ");
            } catch (SQLiteException e) {
                Log.e("TAG","Altering COUNCIL_MEETING: " + e.getMessage());
            }
        }
    }

    /**
     * Errors from building the query or from saveRecord are printed and swallowed, so the caller
     * gets no sign that the write failed.
     */
    public static void save(CouncilMeetingModel model,SQLiteDatabase db){
        try {
            String sql = "SELECT * FROM COUNCIL_MEETING";
            // A non-empty scm_id takes precedence. sqlEscapeString quotes it, so ab'c becomes
            // 'ab''c' in the WHERE clause. Otherwise the numeric pk_id is appended unquoted, as in
            // WHERE pk_id = 7.
            if( model.getScm_id() != null && model.getScm_id().length() > 0){
                sql += " WHERE "+ "scm_id" + " = " + DatabaseUtils.sqlEscapeString(model.getScm_id());
            }else{
                sql += " WHERE "+ "pk_id" + " = " + model.getPk_id();
            }
            DbQueries.saveRecord(model,sql,"COUNCIL_MEETING",db);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Returns an empty list when the school has no rows and null when any step throws, so callers
     * must handle both. Only the scm_ fields set below are copied; pk_id and the district, markaz,
     * tehsil and school ids are not.
     */
    public static ArrayList getAll(){
        ArrayList list = new ArrayList();
        try {
            // The school id is read from preferences on each call. With no stored value the
            // default 0 is used, giving scm_school_id = 0.
            String cond = "scm_school_id = " + AppPreferences.getInt("schools",0);
            SQLiteDatabase db = DatabaseHelper.getInstance().getReadableDatabase();
            // scm_date is VARCHAR, so DESC sorts the text lexically. Dates come out in time order
            // only if they are stored in a format whose text order matches time order.
            Cursor cursor = db.query("COUNCIL_MEETING", null,cond, null, null, null, "scm_date DESC ", null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        CouncilMeetingModel item = new CouncilMeetingModel();
                        // getColumnIndexOrThrow throws IllegalArgumentException when a column is
                        // absent, for instance one an upgrade did not add. That exception lands in
                        // the catch, and the whole result becomes null.
                        item.setScm_id(cursor.getString(cursor.getColumnIndexOrThrow("scm_id")));
                        item.setScm_date(cursor.getString(cursor.getColumnIndexOrThrow("scm_date")));
                        item.setScm_school_needs(cursor.getString(cursor.getColumnIndexOrThrow("scm_school_needs")));
                        item.setScm_address_grievances(cursor.getString(cursor.getColumnIndexOrThrow("scm_address_grievances")));
                        item.setScm_social_issues(cursor.getString(cursor.getColumnIndexOrThrow("scm_social_issues")));
                        item.setScm_enrollment_retention(cursor.getString(cursor.getColumnIndexOrThrow("scm_enrollment_retention")));
                        item.setScm_no_of_meetings(cursor.getString(cursor.getColumnIndexOrThrow("scm_no_of_meetings")));
                        item.setScm_nsb_amount_utilized(cursor.getString(cursor.getColumnIndexOrThrow("scm_nsb_amount_utilized")));
                        item.setScm_is_banner_displayed(cursor.getString(cursor.getColumnIndexOrThrow("scm_is_banner_displayed")));
                        item.setScm_retention_trend(cursor.getString(cursor.getColumnIndexOrThrow("scm_retention_trend")));
                        item.setScm_building_repair(cursor.getString(cursor.getColumnIndexOrThrow("scm_building_repair")));
                        item.setScm_furniture_repair(cursor.getString(cursor.getColumnIndexOrThrow("scm_furniture_repair")));
                        item.setScm_teacher_hired(cursor.getString(cursor.getColumnIndexOrThrow("scm_teacher_hired")));
                        item.setScm_cleanliness_improved(cursor.getString(cursor.getColumnIndexOrThrow("scm_cleanliness_improved")));
                        item.setScm_water_improved(cursor.getString(cursor.getColumnIndexOrThrow("scm_water_improved")));
                        item.setScm_address_grievances_others(cursor.getString(cursor.getColumnIndexOrThrow("scm_address_grievances_others")));
                        item.setScm_meeting_community(cursor.getString(cursor.getColumnIndexOrThrow("scm_meeting_community")));
                        item.setScm_meeting_corner(cursor.getString(cursor.getColumnIndexOrThrow("scm_meeting_corner")));
                        item.setScm_meeting_parents(cursor.getString(cursor.getColumnIndexOrThrow("scm_meeting_parents")));
                        item.setScm_meeting_others(cursor.getString(cursor.getColumnIndexOrThrow("scm_meeting_others")));
                        list.add(item);
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        }catch (Exception ex){
            ex.printStackTrace();
            list = null;
        }
        return list;
    }
}
