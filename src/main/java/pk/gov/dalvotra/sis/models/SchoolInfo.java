/*
 * Holds the school information form as Strings, turns it into School_Info column values, saves it
 * through SchoolInfoTable, and lists what the form is missing. getContentValues layers this
 * record's columns over those CommonInfo supplies. insert passes the object to
 * SchoolInfoTable.loadSchoolInfo. validateData reads the same fields to build a numbered list of
 * problems. Most column names are written inline, while the local government and STI columns come
 * from SchoolInfoTable.ExtraColumns, so a renamed column has to be changed where it is named.
 * Numbers such as council counts stay text and are parsed only inside validateData.
 */
package pk.gov.dalvotra.sis.models;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import app.database.SchoolInfoTable;
import pk.gov.dalvotra.sis.utils.AppUtil;

/**
 * The school's basic information as kept in the School_Info table: location, contact, status,
 * medium, shift, gender, kind, the years of establishment and upgrades, the school council and the
 * STI teachers available. Every value is held as a String, as the table stores it.
 */
public class SchoolInfo extends CommonInfo {

    /**
     * The district and tehsil are kept as names, not ids, and validateData checks neither of them.
     */
    private String s_district_name;
    private String s_tehsil_name;
    private String s_moza;
    private String s_permanent_address;
    private String s_street_name;
    private String s_uc_name;
    private String s_uc_no;
    /**
     * s_na is the only Basic Information value that validateData reads as a number; s_pp, held
     * beside it, is checked only for being empty.
     */
    private String s_na;
    private String s_pp;
    private String s_phone_no;
    private String s_email;
    private String s_condition;
    private String s_medium;
    private String s_close_reason;
    private String s_shift;
    /**
     * secondLevelShift is written under the column s_second_shift_level, so the field name and the
     * column name differ.
     */
    private String secondLevelShift;
    /**
     * s_area is required by validateData, whose message describes it as the Rural or Urban
     * location.
     */
    private String s_area;
    private String s_official_school_type;
    /**
     * s_current_school_type also steers the council checks in validateData: Female, Male and Both
     * turn them on, and Female or Male narrows some counts to one gender.
     */
    private String s_current_school_type;
    private String s_kind;
    private String s_build_year;
    private String s_upgrade_primary_year;
    private String s_upgrade_middle_year;
    private String s_upgrade_high_year;
    private String s_upgrade_high_sec_year;
    /**
     * s_council_meetings and s_council_members_total are stored and written out, but validateData
     * never compares the total with the category counts; it adds up the category fields itself.
     */
    private String s_council_meetings;
    private String s_council_members_total;
    private String s_council_category_parents_female;
    private String s_council_category_parents_male;
    private String s_council_category_teachers_female;
    private String s_council_category_teachers_male;
    private String s_council_category_general_female;
    private String s_council_category_general_male;
    /**
     * canAddTeacher is written under the column s_can_add_teacher.
     */
    private String canAddTeacher;
    private String s_max_enrollment_capacity;
    private String s_council_notification_date;
    private String s_key_decisions;
    /**
     * The local government fields from s_metro_corp to s_punchayat_council are written under
     * SchoolInfoTable.ExtraColumns keys, and validateData checks none of them.
     */
    private String s_metro_corp;
    private String s_municipal_corp;
    private String s_municipal_committee;
    private String s_joint_edu_auth;
    private String s_tehsil_council;
    private String s_town_committee;
    private String s_neighbor_council;
    private String s_punchayat_council;
    /**
     * Co-opted members are written out but are not counted in any of the council minimums in
     * validateData.
     */
    private String s_council_coopted_member_male;
    private String s_council_coopted_member_female;
    /**
     * The youth and special member fields carry an scd_ prefix but are written under ExtraColumns
     * keys, and validateData counts them toward the youth and special minimums.
     */
    private String scd_council_youth_member_male;
    private String scd_council_youth_member_female;
    private String scd_council_special_member_male;
    private String scd_council_special_member_female;
    private String s_council_coopted_notification_number;
    /**
     * sti_available is the only STI answer that validateData requires; the per-level STI fields
     * are never checked.
     */
    private String sti_available;
    private String sti_primary;
    private String sti_middle_english;
    private String sti_middle_science;
    private String sti_middle_computer_science;
    private String sti_high_computer_science;
    private String sti_high_english;
    private String sti_high_science_math;
    private String sti_hsec_biology;
    private String sti_hsec_chemistry;
    private String sti_hsec_computer_science;
    private String sti_hsec_english;
    private String sti_hsec_math;
    private String sti_hsec_physics;
    private String sti_health;
    private String sti_fashion;
    private String sti_agriculture;

    public String getS_district_name() {
        return s_district_name;
    }

    public void setS_district_name(String s_district_name) {
        this.s_district_name = s_district_name;
    }

    public String getS_tehsil_name() {
        return s_tehsil_name;
    }

    public void setS_tehsil_name(String s_tehsil_name) {
        this.s_tehsil_name = s_tehsil_name;
    }

    public String getS_moza() {
        return s_moza;
    }

    public void setS_moza(String s_moza) {
        this.s_moza = s_moza;
    }

    public String getS_permanent_address() {
        return s_permanent_address;
    }

    public void setS_permanent_address(String s_permanent_address) {
        this.s_permanent_address = s_permanent_address;
    }

    public String getS_street_name() {
        return s_street_name;
    }

    public void setS_street_name(String s_street_name) {
        this.s_street_name = s_street_name;
    }

    public String getS_uc_name() {
        return s_uc_name;
    }

    public void setS_uc_name(String s_uc_name) {
        this.s_uc_name = s_uc_name;
    }

    public String getS_uc_no() {
        return s_uc_no;
    }

    public void setS_uc_no(String s_uc_no) {
        this.s_uc_no = s_uc_no;
    }

    public String getS_na() {
        return s_na;
    }

    /**
     * validateData parses s_na with AppUtil.getIntValue, so a value set here that reads as 0 is
     * reported as not entered.
     */
    public void setS_na(String s_na) {
        this.s_na = s_na;
    }

    public String getS_pp() {
        return s_pp;
    }

    public void setS_pp(String s_pp) {
        this.s_pp = s_pp;
    }

    public String getS_phone_no() {
        return s_phone_no;
    }

    public void setS_phone_no(String s_phone_no) {
        this.s_phone_no = s_phone_no;
    }

    public String getS_email() {
        return s_email;
    }

    /**
     * Any text is accepted here; the address is checked with AppUtil.isValidEmail only inside
     * validateData.
     */
    public void setS_email(String s_email) {
        this.s_email = s_email;
    }

    public String getS_condition() {
        return s_condition;
    }

    public void setS_condition(String s_condition) {
        this.s_condition = s_condition;
    }

    public String getS_medium() {
        return s_medium;
    }

    public void setS_medium(String s_medium) {
        this.s_medium = s_medium;
    }

    public String getS_close_reason() {
        return s_close_reason;
    }

    public void setS_close_reason(String s_close_reason) {
        this.s_close_reason = s_close_reason;
    }

    public String getS_shift() {
        return s_shift;
    }

    public void setS_shift(String s_shift) {
        this.s_shift = s_shift;
    }

    public String getSecondLevelShift() {
        return secondLevelShift;
    }

    public void setSecondLevelShift(String secondLevelShift) {
        this.secondLevelShift = secondLevelShift;
    }

    public String getS_area() {
        return s_area;
    }

    public void setS_area(String s_area) {
        this.s_area = s_area;
    }

    public String getS_official_school_type() {
        return s_official_school_type;
    }

    public void setS_official_school_type(String s_official_school_type) {
        this.s_official_school_type = s_official_school_type;
    }

    public String getS_current_school_type() {
        return s_current_school_type;
    }

    /**
     * validateData compares this value with the exact strings Female, Male and Both, so a value
     * spelt or cased differently skips the council checks entirely.
     */
    public void setS_current_school_type(String s_current_school_type) {
        this.s_current_school_type = s_current_school_type;
    }

    public String getS_kind() {
        return s_kind;
    }

    public void setS_kind(String s_kind) {
        this.s_kind = s_kind;
    }

    public String getS_build_year() {
        return s_build_year;
    }

    public void setS_build_year(String s_build_year) {
        this.s_build_year = s_build_year;
    }

    public String getS_upgrade_primary_year() {
        return s_upgrade_primary_year;
    }

    public void setS_upgrade_primary_year(String s_upgrade_primary_year) {
        this.s_upgrade_primary_year = s_upgrade_primary_year;
    }

    public String getS_upgrade_middle_year() {
        return s_upgrade_middle_year;
    }

    public void setS_upgrade_middle_year(String s_upgrade_middle_year) {
        this.s_upgrade_middle_year = s_upgrade_middle_year;
    }

    public String getS_upgrade_high_year() {
        return s_upgrade_high_year;
    }

    public void setS_upgrade_high_year(String s_upgrade_high_year) {
        this.s_upgrade_high_year = s_upgrade_high_year;
    }

    public String getS_upgrade_high_sec_year() {
        return s_upgrade_high_sec_year;
    }

    public void setS_upgrade_high_sec_year(String s_upgrade_high_sec_year) {
        this.s_upgrade_high_sec_year = s_upgrade_high_sec_year;
    }

    public String getS_council_meetings() {
        return s_council_meetings;
    }

    public void setS_council_meetings(String s_council_meetings) {
        this.s_council_meetings = s_council_meetings;
    }

    public String getS_council_members_total() {
        return s_council_members_total;
    }

    public void setS_council_members_total(String s_council_members_total) {
        this.s_council_members_total = s_council_members_total;
    }

    public String getS_council_category_parents_female() {
        return s_council_category_parents_female;
    }

    public void setS_council_category_parents_female(String s_council_category_parents_female) {
        this.s_council_category_parents_female = s_council_category_parents_female;
    }

    public String getS_council_category_parents_male() {
        return s_council_category_parents_male;
    }

    public void setS_council_category_parents_male(String s_council_category_parents_male) {
        this.s_council_category_parents_male = s_council_category_parents_male;
    }

    public String getS_council_category_teachers_female() {
        return s_council_category_teachers_female;
    }

    public void setS_council_category_teachers_female(String s_council_category_teachers_female) {
        this.s_council_category_teachers_female = s_council_category_teachers_female;
    }

    public String getS_council_category_teachers_male() {
        return s_council_category_teachers_male;
    }

    public void setS_council_category_teachers_male(String s_council_category_teachers_male) {
        this.s_council_category_teachers_male = s_council_category_teachers_male;
    }

    public String getS_council_category_general_female() {
        return s_council_category_general_female;
    }

    public void setS_council_category_general_female(String s_council_category_general_female) {
        this.s_council_category_general_female = s_council_category_general_female;
    }

    public String getS_council_category_general_male() {
        return s_council_category_general_male;
    }

    public void setS_council_category_general_male(String s_council_category_general_male) {
        this.s_council_category_general_male = s_council_category_general_male;
    }

    public String getCanAddTeacher() {
        return canAddTeacher;
    }

    public void setCanAddTeacher(String canAddTeacher) {
        this.canAddTeacher = canAddTeacher;
    }

    public void setS_max_enrollment_capacity(String s_max_enrollment_capacity) {
        this.s_max_enrollment_capacity = s_max_enrollment_capacity;
    }

    public String getS_council_notification_date() {
        return s_council_notification_date;
    }

    public void setS_council_notification_date(String s_council_notification_date) {
        this.s_council_notification_date = s_council_notification_date;
    }

    public String getS_key_decisions() {
        return s_key_decisions;
    }

    public void setS_key_decisions(String s_key_decisions) {
        this.s_key_decisions = s_key_decisions;
    }

    public String getS_metro_corp() {
        return s_metro_corp;
    }

    public void setS_metro_corp(String s_metro_corp) {
        this.s_metro_corp = s_metro_corp;
    }

    public String getS_municipal_corp() {
        return s_municipal_corp;
    }

    public void setS_municipal_corp(String s_municipal_corp) {
        this.s_municipal_corp = s_municipal_corp;
    }

    public String getS_municipal_committee() {
        return s_municipal_committee;
    }

    public void setS_municipal_committee(String s_municipal_committee) {
        this.s_municipal_committee = s_municipal_committee;
    }

    public String getS_joint_edu_auth() {
        return s_joint_edu_auth;
    }

    public void setS_joint_edu_auth(String s_joint_edu_auth) {
        this.s_joint_edu_auth = s_joint_edu_auth;
    }

    public String getS_tehsil_council() {
        return s_tehsil_council;
    }

    public void setS_tehsil_council(String s_tehsil_council) {
        this.s_tehsil_council = s_tehsil_council;
    }

    public String getS_town_committee() {
        return s_town_committee;
    }

    public void setS_town_committee(String s_town_committee) {
        this.s_town_committee = s_town_committee;
    }

    public String getS_neighbor_council() {
        return s_neighbor_council;
    }

    public void setS_neighbor_council(String s_neighbor_council) {
        this.s_neighbor_council = s_neighbor_council;
    }

    public String getS_punchayat_council() {
        return s_punchayat_council;
    }

    public void setS_punchayat_council(String s_punchayat_council) {
        this.s_punchayat_council = s_punchayat_council;
    }

    public String getS_council_coopted_member_male() {
        return s_council_coopted_member_male;
    }

    public void setS_council_coopted_member_male(String s_council_coopted_member_male) {
        this.s_council_coopted_member_male = s_council_coopted_member_male;
    }

    public String getS_council_coopted_member_female() {
        return s_council_coopted_member_female;
    }

    public void setS_council_coopted_member_female(String s_council_coopted_member_female) {
        this.s_council_coopted_member_female = s_council_coopted_member_female;
    }

    public String getScd_council_youth_member_male() {
        return scd_council_youth_member_male;
    }

    public void setScd_council_youth_member_male(String scd_council_youth_member_male) {
        this.scd_council_youth_member_male = scd_council_youth_member_male;
    }

    public String getScd_council_youth_member_female() {
        return scd_council_youth_member_female;
    }

    public void setScd_council_youth_member_female(String scd_council_youth_member_female) {
        this.scd_council_youth_member_female = scd_council_youth_member_female;
    }

    public String getScd_council_special_member_male() {
        return scd_council_special_member_male;
    }

    public void setScd_council_special_member_male(String scd_council_special_member_male) {
        this.scd_council_special_member_male = scd_council_special_member_male;
    }

    public String getScd_council_special_member_female() {
        return scd_council_special_member_female;
    }

    public void setScd_council_special_member_female(String scd_council_special_member_female) {
        this.scd_council_special_member_female = scd_council_special_member_female;
    }

    public String getS_council_coopted_notification_number() {
        return s_council_coopted_notification_number;
    }

    public void setS_council_coopted_notification_number(String s_council_coopted_notification_number) {
        this.s_council_coopted_notification_number = s_council_coopted_notification_number;
    }

    public String getSti_available() {
        return sti_available;
    }

    /**
     * Leaving this unset makes validateData report the STI question as unanswered, whatever the
     * other STI fields hold.
     */
    public void setSti_available(String sti_available) {
        this.sti_available = sti_available;
    }

    public String getSti_primary() {
        return sti_primary;
    }

    public void setSti_primary(String sti_primary) {
        this.sti_primary = sti_primary;
    }

    public String getSti_middle_english() {
        return sti_middle_english;
    }

    public void setSti_middle_english(String sti_middle_english) {
        this.sti_middle_english = sti_middle_english;
    }

    public String getSti_middle_science() {
        return sti_middle_science;
    }

    public void setSti_middle_science(String sti_middle_science) {
        this.sti_middle_science = sti_middle_science;
    }

    public String getSti_middle_computer_science() {
        return sti_middle_computer_science;
    }

    public void setSti_middle_computer_science(String sti_middle_computer_science) {
        this.sti_middle_computer_science = sti_middle_computer_science;
    }

    public String getSti_high_computer_science() {
        return sti_high_computer_science;
    }

    public void setSti_high_computer_science(String sti_high_computer_science) {
        this.sti_high_computer_science = sti_high_computer_science;
    }

    public String getSti_high_english() {
        return sti_high_english;
    }

    public void setSti_high_english(String sti_high_english) {
        this.sti_high_english = sti_high_english;
    }

    public String getSti_high_science_math() {
        return sti_high_science_math;
    }

    public void setSti_high_science_math(String sti_high_science_math) {
        this.sti_high_science_math = sti_high_science_math;
    }

    public String getSti_hsec_biology() {
        return sti_hsec_biology;
    }

    public void setSti_hsec_biology(String sti_hsec_biology) {
        this.sti_hsec_biology = sti_hsec_biology;
    }

    public String getSti_hsec_chemistry() {
        return sti_hsec_chemistry;
    }

    public void setSti_hsec_chemistry(String sti_hsec_chemistry) {
        this.sti_hsec_chemistry = sti_hsec_chemistry;
    }

    public String getSti_hsec_computer_science() {
        return sti_hsec_computer_science;
    }

    public void setSti_hsec_computer_science(String sti_hsec_computer_science) {
        this.sti_hsec_computer_science = sti_hsec_computer_science;
    }

    public String getSti_hsec_english() {
        return sti_hsec_english;
    }

    public void setSti_hsec_english(String sti_hsec_english) {
        this.sti_hsec_english = sti_hsec_english;
    }

    public String getSti_hsec_math() {
        return sti_hsec_math;
    }

    public void setSti_hsec_math(String sti_hsec_math) {
        this.sti_hsec_math = sti_hsec_math;
    }

    public String getSti_hsec_physics() {
        return sti_hsec_physics;
    }

    public void setSti_hsec_physics(String sti_hsec_physics) {
        this.sti_hsec_physics = sti_hsec_physics;
    }

    public String getSti_health() {
        return sti_health;
    }

    public void setSti_health(String sti_health) {
        this.sti_health = sti_health;
    }

    public String getSti_fashion() {
        return sti_fashion;
    }

    public void setSti_fashion(String sti_fashion) {
        this.sti_fashion = sti_fashion;
    }

    public String getSti_agriculture() {
        return sti_agriculture;
    }

    public void setSti_agriculture(String sti_agriculture) {
        this.sti_agriculture = sti_agriculture;
    }

    /**
     * The School_Info columns of this record, after the shared ones.
     */
    @Override
    public ContentValues getContentValues() {
        // Starting from the inherited values lets the keys below replace any shared key of the
        // same name, since ContentValues.put overwrites an existing entry.
        ContentValues values = super.getContentValues();
        // The keys in this block are School_Info column names written inline; ContentValues keys
        // name columns directly, so each key must equal its column name exactly.
        values.put("s_district_name", s_district_name);
        values.put("s_tehsil_name", s_tehsil_name);
        values.put("s_moza", s_moza);
        values.put("s_permanent_address", s_permanent_address);
        values.put("s_street_name", s_street_name);
        values.put("s_uc_name", s_uc_name);
        values.put("s_uc_no", s_uc_no);
        values.put("s_na", s_na);
        values.put("s_pp", s_pp);
        values.put("s_phone_no", s_phone_no);
        values.put("s_email", s_email);
        values.put("s_condition", s_condition);
        values.put("s_medium", s_medium);
        values.put("s_close_reason", s_close_reason);
        values.put("s_shift", s_shift);
        // This is where secondLevelShift becomes s_second_shift_level, so searching the table for
        // the field name will not find the column.
        values.put("s_second_shift_level", secondLevelShift);
        values.put("s_area", s_area);
        values.put("s_official_school_type", s_official_school_type);
        values.put("s_current_school_type", s_current_school_type);
        values.put("s_kind", s_kind);
        values.put("s_build_year", s_build_year);
        values.put("s_upgrade_primary_year", s_upgrade_primary_year);
        values.put("s_upgrade_middle_year", s_upgrade_middle_year);
        values.put("s_upgrade_high_year", s_upgrade_high_year);
        values.put("s_upgrade_high_sec_year", s_upgrade_high_sec_year);
        values.put("s_council_meetings", s_council_meetings);
        values.put("s_council_members_total", s_council_members_total);
        values.put("s_council_category_parents_female", s_council_category_parents_female);
        values.put("s_council_category_parents_male", s_council_category_parents_male);
        values.put("s_council_category_teachers_female", s_council_category_teachers_female);
        values.put("s_council_category_teachers_male", s_council_category_teachers_male);
        values.put("s_council_category_general_female", s_council_category_general_female);
        values.put("s_council_category_general_male", s_council_category_general_male);
        values.put("s_can_add_teacher", canAddTeacher);
        values.put("s_max_enrollment_capcity", s_max_enrollment_capacity);
        values.put("s_council_notification_date", s_council_notification_date);
        values.put("s_key_decisions", s_key_decisions);
        // From here on the keys come from SchoolInfoTable.ExtraColumns, so renaming one of these
        // columns means changing the constant there, not this method.
        values.put(SchoolInfoTable.ExtraColumns.metroCorp, s_metro_corp);
        values.put(SchoolInfoTable.ExtraColumns.municipalCorp, s_municipal_corp);
        values.put(SchoolInfoTable.ExtraColumns.municipalCommittee, s_municipal_committee);
        values.put(SchoolInfoTable.ExtraColumns.jointEduAuth, s_joint_edu_auth);
        values.put(SchoolInfoTable.ExtraColumns.tehsilCouncil, s_tehsil_council);
        values.put(SchoolInfoTable.ExtraColumns.townCommittee, s_town_committee);
        values.put(SchoolInfoTable.ExtraColumns.neighborCouncil, s_neighbor_council);
        values.put(SchoolInfoTable.ExtraColumns.punchayatCouncil, s_punchayat_council);
        values.put(SchoolInfoTable.ExtraColumns.councilCooptedMemberMale, s_council_coopted_member_male);
        values.put(SchoolInfoTable.ExtraColumns.councilCooptedMemberFemale, s_council_coopted_member_female);
        values.put(SchoolInfoTable.ExtraColumns.youthMemberMale, scd_council_youth_member_male);
        values.put(SchoolInfoTable.ExtraColumns.youthMemberFemale, scd_council_youth_member_female);
        values.put(SchoolInfoTable.ExtraColumns.specialMemberMale, scd_council_special_member_male);
        values.put(SchoolInfoTable.ExtraColumns.specialMemberFemale, scd_council_special_member_female);
        values.put(SchoolInfoTable.ExtraColumns.councilCooptedNotificationNumber, s_council_coopted_notification_number);
        // The STI answers are written whether or not sti_available says teachers are present;
        // nothing here clears the per-level values.
        values.put(SchoolInfoTable.ExtraColumns.stiAvailable, sti_available);
        values.put(SchoolInfoTable.ExtraColumns.stiPrimary, sti_primary);
        values.put(SchoolInfoTable.ExtraColumns.stiMiddleEnglish, sti_middle_english);
        values.put(SchoolInfoTable.ExtraColumns.stiMiddleScience, sti_middle_science);
        values.put(SchoolInfoTable.ExtraColumns.stiMiddleComputerScience, sti_middle_computer_science);
        values.put(SchoolInfoTable.ExtraColumns.stiHighComputerScience, sti_high_computer_science);
        values.put(SchoolInfoTable.ExtraColumns.stiHighEnglish, sti_high_english);
        values.put(SchoolInfoTable.ExtraColumns.stiHighScienceMath, sti_high_science_math);
        values.put(SchoolInfoTable.ExtraColumns.stiHsecBiology, sti_hsec_biology);
        values.put(SchoolInfoTable.ExtraColumns.stiHsecChemistry, sti_hsec_chemistry);
        values.put(SchoolInfoTable.ExtraColumns.stiHsecComputerScience, sti_hsec_computer_science);
        values.put(SchoolInfoTable.ExtraColumns.stiHsecEnglish, sti_hsec_english);
        values.put(SchoolInfoTable.ExtraColumns.stiHsecMath, sti_hsec_math);
        values.put(SchoolInfoTable.ExtraColumns.stiHsecPhysics, sti_hsec_physics);
        values.put(SchoolInfoTable.ExtraColumns.stiHealth, sti_health);
        values.put(SchoolInfoTable.ExtraColumns.stiFashion, sti_fashion);
        values.put(SchoolInfoTable.ExtraColumns.stiAgriculture, sti_agriculture);
        // A field that is still null is put as a null value, so its column receives SQL NULL
        // instead of being left out of the write.
        return values;
    }

    /**
     * Writes this record as the School_Info row of the school stored in the "schools" preference,
     * through SchoolInfoTable.loadSchoolInfo.
     */
    @Override
    public void insert(SQLiteDatabase db) {
        // No values are built here; what gets written is decided by
        // SchoolInfoTable.loadSchoolInfo, which receives the whole object and the open database.
        SchoolInfoTable.loadSchoolInfo(this, db);
    }

    /**
     * Checks the answers the school information form requires and returns one numbered message per
     * problem, separated by blank lines, for example "1.  ..." then "2.  ...". An empty string means
     * no problems were found. The school council counts are checked against the gender of the
     * students currently studying, as the form checks them.
     */
    public String validateData() {
        // error collects every message, and each failing check appends one entry; a check that
        // passes leaves error and counter unchanged.
        String error = "";
        // counter starts at 1 and rises only when a message is added, so the numbers have no gaps.
        // For example, if only the village name and UC no. are missing, the result is "1.  Village
        // name..." then "2.  UC no....", each followed by a blank line.
        int counter = 1;

        // Each text check calls isEmpty on what AppUtil.getValue returns, not on the raw field, so
        // the result depends on that helper.
        if (AppUtil.getValue(s_street_name).isEmpty()) {
            error += counter + ".  Village name in Basic Information section is not entered.\n\n";
            counter++;
        }

        if (AppUtil.getValue(s_area).isEmpty()) {
            error += counter + ".  Location (Rural / Urban) in Basic Information section is not selected.\n\n";
            counter++;
        }

        if (AppUtil.getValue(s_uc_name).isEmpty()) {
            error += counter + ".  UC name in Basic Information section is not entered.\n\n";
            counter++;
        }

        if (AppUtil.getValue(s_uc_no).isEmpty()) {
            error += counter + ".  UC no. in Basic Information section is not entered.\n\n";
            counter++;
        }

        if (AppUtil.getValue(s_pp).isEmpty()) {
            error += counter + ".  PP no. in Basic Information section is not entered.\n\n";
            counter++;
        }

        // NA no. is the only value here tested as a number: anything AppUtil.getIntValue turns
        // into 0, including the text "0", is reported as not entered.
        if (AppUtil.getIntValue(s_na) == 0) {
            error += counter + ".  NA no. in Basic Information section is not entered.\n\n";
            counter++;
        }

        // The else-if keeps the two email messages apart. An empty address gives only "not
        // entered", and a filled one is tested for validity, so one email problem never uses two
        // numbers.
        if (AppUtil.getValue(s_email).isEmpty()) {
            error += counter + ".  Email address in Basic Information section is not entered.\n\n";
            counter++;
        } else if (!AppUtil.isValidEmail(AppUtil.getValue(s_email))) {
            error += counter + ".  Email address in Basic Information section is not valid.\n\n";
            counter++;
        }

        // The phone number is optional and is checked only when one is entered.
        if (!AppUtil.getValue(s_phone_no).isEmpty() && !AppUtil.isValidContactNumber(AppUtil.getValue(s_phone_no))) {
            error += counter + ".  Contact number in Basic Information section is not valid.\n\n";
            counter++;
        }

        if (AppUtil.getValue(s_permanent_address).isEmpty()) {
            error += counter + ".  School address in Basic Information section is not entered.\n\n";
            counter++;
        }

        // Only the established year is required; the upgrade years are never checked.
        if (AppUtil.getValue(s_build_year).isEmpty()) {
            error += counter + ".  Established year in Basic Information section is not entered.\n\n";
            counter++;
        }

        if (AppUtil.getValue(s_official_school_type).isEmpty()) {
            error += counter + ".  Official type of school in Basic Information section is not selected.\n\n";
            counter++;
        }

        // An empty current type is reported here and also switches off the whole council block
        // below, because it matches none of Female, Male or Both.
        if (AppUtil.getValue(s_current_school_type).isEmpty()) {
            error += counter + ".  Gender of students currently studying in Basic Information section is not selected.\n\n";
            counter++;
        }

        if (AppUtil.getValue(s_medium).isEmpty()) {
            error += counter + ".  Medium of school in Basic Information section is not selected.\n\n";
            counter++;
        }

        if (AppUtil.getValue(s_kind).isEmpty()) {
            error += counter + ".  Type of school in Basic Information section is not selected.\n\n";
            counter++;
        }

        if (AppUtil.getValue(s_shift).isEmpty()) {
            error += counter + ".  Shift of school in Basic Information section is not selected.\n\n";
            counter++;
        }

        // All five council counts start as male plus female members; for example, 2 male and 2
        // female parents give 4, which meets the minimum of 3.
        int parents = AppUtil.getIntValue(s_council_category_parents_male) + AppUtil.getIntValue(s_council_category_parents_female);
        int teachers = AppUtil.getIntValue(s_council_category_teachers_male) + AppUtil.getIntValue(s_council_category_teachers_female);
        int general = AppUtil.getIntValue(s_council_category_general_male) + AppUtil.getIntValue(s_council_category_general_female);
        int youth = AppUtil.getIntValue(scd_council_youth_member_male) + AppUtil.getIntValue(scd_council_youth_member_female);
        int special = AppUtil.getIntValue(scd_council_special_member_male) + AppUtil.getIntValue(scd_council_special_member_female);
        String currentType = AppUtil.getValue(s_current_school_type);
        // For a Female school, only the female parent, youth and special members count, and for a
        // Male school only the male ones. Teachers and general members stay as male plus female in
        // every case. Example: a Female school with 2 female and 5 male parents gets parents = 2
        // and the less-than-3 message.
        if (currentType.equals("Female")) {
            parents = AppUtil.getIntValue(s_council_category_parents_female);
            youth = AppUtil.getIntValue(scd_council_youth_member_female);
            special = AppUtil.getIntValue(scd_council_special_member_female);
        } else if (currentType.equals("Male")) {
            parents = AppUtil.getIntValue(s_council_category_parents_male);
            youth = AppUtil.getIntValue(scd_council_youth_member_male);
            special = AppUtil.getIntValue(scd_council_special_member_male);
        }

        // A current type other than Female, Male or Both skips every council minimum; Both keeps
        // the male plus female totals set above.
        if (currentType.equals("Female") || currentType.equals("Male") || currentType.equals("Both")) {
            // The minimums are 3 parents, 1 teacher, 3 general, 1 youth and 1 special member. Each
            // is tested on its own, so a council with no members at all adds five messages.
            if (parents < 3) {
                error += counter + ".  Parent members of school council cannot be less than 3.\n\n";
                counter++;
            }

            if (teachers < 1) {
                error += counter + ".  Teacher members of school council cannot be less than 1.\n\n";
                counter++;
            }

            if (general < 3) {
                error += counter + ".  General members of school council cannot be less than 3.\n\n";
                counter++;
            }

            if (youth < 1) {
                error += counter + ".  Youth members of school council cannot be less than 1.\n\n";
                counter++;
            }

            if (special < 1) {
                error += counter + ".  Special members of school council cannot be less than 1.\n\n";
                counter++;
            }
        }

        // The STI question is checked last, whatever the school type, so its message always comes
        // after any council messages.
        if (AppUtil.getValue(sti_available).isEmpty()) {
            error += counter + ".  Question about STI Teachers Available is not answered.\n\n";
            counter++;
        }

        // An empty result means every check passed; otherwise the string ends with the blank line
        // that follows its last message.
        return error;
    }
}
