/*
 * Carries one council meeting's answers as twenty-four text fields and writes them to the local
 * database. It reuses CommonInfo only as a base type: getContentValues builds its column set from
 * scratch, so the inherited district, tehsil, markaz, school and audit fields are not written by
 * it, and insert hands the whole object to CouncilMeetingTable.save instead of the parent's
 * StudentsData insert.
 */
package pk.gov.dalvotra.sis.models;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import app.database.CouncilMeetingTable;

/**
 * One school council meeting, as the server returns it and as a row of COUNCIL_MEETING: the
 * school, district, markaz and tehsil it belongs to, the date and the answers, each flag stored as
 * "1" or "0".
 */
public class CouncilMeetingModel extends CommonInfo {

    /**
     * These four area and school ids have no getters or setters in this class, so they can only be
     * filled by reflection or deserialization, for example by a JSON parser; left unfilled, they
     * are written as null.
     */
    private String scm_school_id;
    private String scm_district_idFk;
    private String scm_markaz_id;
    private String scm_tehsil_id;
    /**
     * scm_id is written with the other columns, so a saved row keeps the id the object carried; a
     * null scm_id is stored as NULL.
     */
    private String scm_id;
    private String scm_date;
    private String scm_school_needs;
    private String scm_address_grievances;
    private String scm_social_issues;
    private String scm_enrollment_retention;
    /**
     * The meeting count and the amount below are kept as text, so they are stored as given and not
     * checked as numbers; a caller doing sums must parse them.
     */
    private String scm_no_of_meetings;
    private String scm_nsb_amount_utilized;
    private String scm_is_banner_displayed;
    private String scm_building_repair;
    private String scm_furniture_repair;
    private String scm_teacher_hired;
    private String scm_cleanliness_improved;
    private String scm_water_improved;
    /**
     * The free-text grievance note sits beside the scm_address_grievances flag; the two are set
     * separately and nothing here keeps them consistent.
     */
    private String scm_address_grievances_others;
    private String scm_meeting_community;
    private String scm_meeting_corner;
    private String scm_meeting_parents;
    private String scm_meeting_others;
    private String scm_retention_trend;

    /**
     * The COUNCIL_MEETING columns. The table keeps its own school and area columns, so the shared
     * CommonInfo columns are not included.
     */
    @Override
    public ContentValues getContentValues() {
        ContentValues cv = new ContentValues();
        // Each key equals the field's name, so renaming a field or a column means changing both
        // this map and the table; a null field is put as null and written as NULL.
        cv.put("scm_school_id", this.scm_school_id);
        cv.put("scm_district_idFk", this.scm_district_idFk);
        cv.put("scm_markaz_id", this.scm_markaz_id);
        cv.put("scm_tehsil_id", this.scm_tehsil_id);
        cv.put("scm_id", this.scm_id);
        cv.put("scm_date", this.scm_date);
        cv.put("scm_school_needs", this.scm_school_needs);
        cv.put("scm_address_grievances", this.scm_address_grievances);
        cv.put("scm_social_issues", this.scm_social_issues);
        cv.put("scm_enrollment_retention", this.scm_enrollment_retention);
        cv.put("scm_no_of_meetings", this.scm_no_of_meetings);
        cv.put("scm_nsb_amount_utilized", this.scm_nsb_amount_utilized);
        cv.put("scm_is_banner_displayed", this.scm_is_banner_displayed);
        cv.put("scm_building_repair", this.scm_building_repair);
        cv.put("scm_furniture_repair", this.scm_furniture_repair);
        cv.put("scm_teacher_hired", this.scm_teacher_hired);
        cv.put("scm_cleanliness_improved", this.scm_cleanliness_improved);
        cv.put("scm_water_improved", this.scm_water_improved);
        cv.put("scm_address_grievances_others", this.scm_address_grievances_others);
        cv.put("scm_meeting_community", this.scm_meeting_community);
        cv.put("scm_meeting_corner", this.scm_meeting_corner);
        cv.put("scm_meeting_parents", this.scm_meeting_parents);
        cv.put("scm_meeting_others", this.scm_meeting_others);
        // Each of the twenty-four fields is put once under its own key; a new field needs its own
        // put here too, or it will never reach the table.
        cv.put("scm_retention_trend", this.scm_retention_trend);
        return cv;
    }

    /**
     * Saves through CouncilMeetingTable, which updates the row with the same scm_id (or pk_id)
     * or adds a new one.
     */
    @Override
    public void insert(SQLiteDatabase db) {
        // Unlike CommonInfo.insert, a null db is not swapped for the helper's writable database
        // here; it is passed to save as it is.
        CouncilMeetingTable.save(this, db);
    }

    public String getScm_id() {
        return scm_id;
    }

    public void setScm_id(String scm_id) {
        this.scm_id = scm_id;
    }

    public String getScm_date() {
        return scm_date;
    }

    /**
     * Any text is taken as the date; no format is checked here.
     */
    public void setScm_date(String scm_date) {
        this.scm_date = scm_date;
    }

    public String getScm_school_needs() {
        return scm_school_needs;
    }

    public void setScm_school_needs(String scm_school_needs) {
        this.scm_school_needs = scm_school_needs;
    }

    public String getScm_address_grievances() {
        return scm_address_grievances;
    }

    public void setScm_address_grievances(String scm_address_grievances) {
        this.scm_address_grievances = scm_address_grievances;
    }

    public String getScm_social_issues() {
        return scm_social_issues;
    }

    public void setScm_social_issues(String scm_social_issues) {
        this.scm_social_issues = scm_social_issues;
    }

    public String getScm_enrollment_retention() {
        return scm_enrollment_retention;
    }

    public void setScm_enrollment_retention(String scm_enrollment_retention) {
        this.scm_enrollment_retention = scm_enrollment_retention;
    }

    public String getScm_no_of_meetings() {
        return scm_no_of_meetings;
    }

    public void setScm_no_of_meetings(String scm_no_of_meetings) {
        this.scm_no_of_meetings = scm_no_of_meetings;
    }

    public String getScm_nsb_amount_utilized() {
        return scm_nsb_amount_utilized;
    }

    public void setScm_nsb_amount_utilized(String scm_nsb_amount_utilized) {
        this.scm_nsb_amount_utilized = scm_nsb_amount_utilized;
    }

    public String getScm_is_banner_displayed() {
        return scm_is_banner_displayed;
    }

    /**
     * This and the other flag setters take any text and store it unchanged; nothing here turns
     * true or false into a flag value.
     */
    public void setScm_is_banner_displayed(String scm_is_banner_displayed) {
        this.scm_is_banner_displayed = scm_is_banner_displayed;
    }

    public String getScm_building_repair() {
        return scm_building_repair;
    }

    public void setScm_building_repair(String scm_building_repair) {
        this.scm_building_repair = scm_building_repair;
    }

    public String getScm_furniture_repair() {
        return scm_furniture_repair;
    }

    public void setScm_furniture_repair(String scm_furniture_repair) {
        this.scm_furniture_repair = scm_furniture_repair;
    }

    public String getScm_teacher_hired() {
        return scm_teacher_hired;
    }

    public void setScm_teacher_hired(String scm_teacher_hired) {
        this.scm_teacher_hired = scm_teacher_hired;
    }

    public String getScm_cleanliness_improved() {
        return scm_cleanliness_improved;
    }

    public void setScm_cleanliness_improved(String scm_cleanliness_improved) {
        this.scm_cleanliness_improved = scm_cleanliness_improved;
    }

    public String getScm_water_improved() {
        return scm_water_improved;
    }

    public void setScm_water_improved(String scm_water_improved) {
        this.scm_water_improved = scm_water_improved;
    }

    public String getScm_address_grievances_others() {
        return scm_address_grievances_others;
    }

    public void setScm_address_grievances_others(String scm_address_grievances_others) {
        this.scm_address_grievances_others = scm_address_grievances_others;
    }

    public String getScm_meeting_community() {
        return scm_meeting_community;
    }

    public void setScm_meeting_community(String scm_meeting_community) {
        this.scm_meeting_community = scm_meeting_community;
    }

    public String getScm_meeting_corner() {
        return scm_meeting_corner;
    }

    public void setScm_meeting_corner(String scm_meeting_corner) {
        this.scm_meeting_corner = scm_meeting_corner;
    }

    public String getScm_meeting_parents() {
        return scm_meeting_parents;
    }

    public void setScm_meeting_parents(String scm_meeting_parents) {
        this.scm_meeting_parents = scm_meeting_parents;
    }

    public String getScm_meeting_others() {
        return scm_meeting_others;
    }

    /**
     * The meeting type flags (community, corner, parents, others) are set independently, so more
     * than one, or none, may be set for the same meeting.
     */
    public void setScm_meeting_others(String scm_meeting_others) {
        this.scm_meeting_others = scm_meeting_others;
    }

    public String getScm_retention_trend() {
        return scm_retention_trend;
    }

    /**
     * The retention trend is free text, stored as given.
     */
    public void setScm_retention_trend(String scm_retention_trend) {
        this.scm_retention_trend = scm_retention_trend;
    }
}
