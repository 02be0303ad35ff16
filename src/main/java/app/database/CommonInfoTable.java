package app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashSet;

import app.data.DatabaseHelper;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.models.ClassStudent;
import pk.gov.dalvotra.sis.models.Person;
import pk.gov.dalvotra.sis.models.SpinnerItem;
import pk.gov.dalvotra.sis.utils.AppPreferences;

/**
 * Static helpers for the StudentsData table: its columns, which TRANSFER_REQUEST shares, the
 * student save and reads, and the duplicate, twin and family-limit checks that enrolment runs
 * before a student is saved.
 */
public abstract class CommonInfoTable {

    // Column names added to the students table after its first layout.
    public interface ExtraColumnKeys {
        /**
         * Used both in COLUMN_TYPES and in readStudentFields, so each name is written in one
         * place.
         */
        String OTHER_SUBJECT = "s_other_subject";
        String SCHOLARSHIP_RECEIVED = "s_has_scholarship_received";
        String OTHER_RELIGION = "s_other_religion";
        String DIFFICULTY_LEVEL_COMMUNICATION = "s_difficulty_level_communication";
        String DIFFICULTY_LEVEL_SELF_CARE = "s_difficulty_level_self_care";
        String IS_REPEATING_CURRENT_GRADE = "s_is_repeating_current_grade";
        String STUDENT_LIVE_WITH_SINGLE_PARENT = "s_student_live_with_single_parent";
        String SINGLE_PARENT_RELATION = "s_single_parent_relation";
    }

    /**
     * Most children one father or guardian CNIC may have in the school, and in one class.
     */
    private static final int MAX_CHILDREN_IN_SCHOOL = 5;
    /**
     * The checks compare with "<": 1 other child in the class is allowed, 2 refuse a third. In the
     * school, 4 others are allowed and 5 refuse a sixth.
     */
    private static final int MAX_CHILDREN_IN_CLASS = 2;

    /**
     * Name and type of every column after pk_id, one pair per column. These are the keys that
     * ClassStudent.getContentValues writes.
     */
    private static final String[][] COLUMN_TYPES = {
            {"school_id", "INTEGER"},
            {"student_id", "VARCHAR"},
            {"student_name", "VARCHAR"},
            {"s_urdu_name", "VARCHAR"},
            {"s_fg_urdu_name", "VARCHAR"},
            {"initial_enrollment_date", "VARCHAR"},
            {"initial_enrollment_class", "VARCHAR"},
            {"class_id", "VARCHAR"},
            {"class_name", "VARCHAR"},
            {"class_section_id", "VARCHAR"},
            {"class_section_name", "VARCHAR"},
            {"student_dob", "VARCHAR"},
            {"gender", "VARCHAR"},
            {"father_name", "VARCHAR"},
            {"father_cnic", "VARCHAR"},
            {"guardian_cnic", "VARCHAR"},
            {"s_import_source", "VARCHAR"},
            {"s_fg_relation", "VARCHAR"},
            {"mobile_no", "VARCHAR"},
            {"address", "VARCHAR"},
            {"s_attendance", "VARCHAR"},
            {"distance", "VARCHAR"},
            {"status", "INTEGER"},
            {"s_verification_reason", "VARCHAR"},
            {"s_unique_id", "VARCHAR"},
            {"s_dropped_out", "VARCHAR"},
            {"s_class_admission_date", "VARCHAR"},
            {"s_status", "VARCHAR"},
            {"s_editable", "INTEGER"},
            {"s_deletable", "INTEGER"},
            {"s_is_briklin", "VARCHAR"},
            {"s_is_special", "VARCHAR"},
            {"kpztp_no", "VARCHAR"},
            {"beneficiary_name", "VARCHAR"},
            {"beneficiary_cnic", "VARCHAR"},
            {"subject", "VARCHAR"},
            {"medium", "VARCHAR"},
            {"emergency_enroll_compaign", "VARCHAR"},
            {"emergency_enroll_compaign_year", "VARCHAR"},
            {"is_repeating", "VARCHAR"},
            {"s_benificiary_urdu_name", "VARCHAR"},
            {"s_benificiary_contact", "VARCHAR"},
            {"s_benificiary_relation", "VARCHAR"},
            {"s_promotion_date", "VARCHAR"},
            {"s_pec_status", "VARCHAR"},
            {"s_photo_url", "VARCHAR"},
            {"s_is_insaf_student", "VARCHAR"},
            {"s_photo_url_string", "VARCHAR"},
            {"s_pec_subject", "VARCHAR"},
            {"s_is_promoted", "VARCHAR"},
            {"s_is_demoted", "VARCHAR"},
            {"s_is_retained", "VARCHAR"},
            {"s_form_b_number", "VARCHAR"},
            {"s_enrollment_number", "VARCHAR"},
            {"s_mother_name", "VARCHAR"},
            {"s_mother_cnic", "VARCHAR"},
            {"s_guardian_name", "VARCHAR"},
            {"s_does_wear_glasses", "VARCHAR"},
            {"s_does_uses_hearing_aid", "VARCHAR"},
            {"s_does_uses_walking_aid", "VARCHAR"},
            {"s_seeing_difficulty", "VARCHAR"},
            {"s_hearing_difficulty", "VARCHAR"},
            {"s_walking_difficulty", "VARCHAR"},
            {"s_readwrite_difficulty", "VARCHAR"},
            {"s_remembering_difficulty", "VARCHAR"},
            {"s_concentrating_difficulty", "VARCHAR"},
            {"s_shift", "VARCHAR"},
            {"s_is_promote_enabled", "VARCHAR"},
            {"s_is_demote_enabled", "VARCHAR"},
            {"s_is_retain_enabled", "VARCHAR"},
            {"s_income_bracket", "VARCHAR"},
            {"s_is_nchd_feeder", "VARCHAR"},
            {"s_nationality", "VARCHAR"},
            {"s_form_b_foreign", "VARCHAR"},
            {"s_father_cnic_foreign", "VARCHAR"},
            {"s_student_guardian_cnic_foreign", "VARCHAR"},
            {"s_covid_status", "VARCHAR"},
            {"s_religion", "VARCHAR"},
            {"s_deworming_status", "VARCHAR"},
            {"show_deworm", "INTEGER"},
            {"edit_deworm", "INTEGER"},
            {"s_general_physical_health", "VARCHAR"},
            {"s_height_feet", "INTEGER"},
            {"s_height_inches", "INTEGER"},
            {"s_weight", "VARCHAR"},
            {"s_blood_pressure_up", "INTEGER"},
            {"s_blood_pressure_down", "INTEGER"},
            {"s_temperature", "INTEGER"},
            {"s_pulse_rate", "INTEGER"},
            {"s_respiratory_rate", "INTEGER"},
            {"s_skin_marks", "VARCHAR"},
            {"s_skin_marks_detail", "VARCHAR"},
            {"s_drug_history", "VARCHAR"},
            {"s_drug_history_detail", "VARCHAR"},
            {"s_bunking_routine", "VARCHAR"},
            {"s_bunking_routine_detail", "VARCHAR"},
            {"s_interest_substance", "VARCHAR"},
            {"s_interest_substance_detail", "VARCHAR"},
            {"s_academic_decline", "VARCHAR"},
            {"s_academic_decline_detail", "VARCHAR"},
            {"s_late_coming", "VARCHAR"},
            {"s_late_coming_detail", "VARCHAR"},
            {"s_sleep_wake_cycle", "VARCHAR"},
            {"s_sleep_wake_cycle_detail", "VARCHAR"},
            {"show_centre_model_register", "INTEGER"},
            {"b_form_edit", "VARCHAR"},
            {"is_dob_editable", "VARCHAR"},
            {"is_father_cnic_editable", "VARCHAR"},
            {"is_father_guardian_cnic_editable", "VARCHAR"},
            {"is_father_guardian_relation_editable", "VARCHAR"},
            {"s_is_refugee", "INTEGER"},
            {"s_refugee_status", "VARCHAR"},
            {"s_refugee_card_no", "VARCHAR"},
            {"s_ece_completed", "INTEGER"},
            {"dob_nadra_verified", "VARCHAR"},
            {"subject_1", "VARCHAR"},
            {"subject_2", "VARCHAR"},
            {"s_ie_elective", "VARCHAR"},
            {ExtraColumnKeys.OTHER_SUBJECT, "VARCHAR"},
            {ExtraColumnKeys.SCHOLARSHIP_RECEIVED, "VARCHAR"},
            {ExtraColumnKeys.OTHER_RELIGION, "VARCHAR"},
            {ExtraColumnKeys.DIFFICULTY_LEVEL_COMMUNICATION, "VARCHAR"},
            {ExtraColumnKeys.DIFFICULTY_LEVEL_SELF_CARE, "VARCHAR"},
            {ExtraColumnKeys.IS_REPEATING_CURRENT_GRADE, "VARCHAR"},
            {ExtraColumnKeys.STUDENT_LIVE_WITH_SINGLE_PARENT, "VARCHAR"},
            {ExtraColumnKeys.SINGLE_PARENT_RELATION, "VARCHAR"},
            {"district_idFk", "VARCHAR"},
            {"tehsil_idFk", "VARCHAR"},
            {"markaz_idFk", "VARCHAR"},
            {"created_at", "VARCHAR"},
            {"created_by", "VARCHAR"},
            {"updated_at", "VARCHAR"},
            {"updated_by", "VARCHAR"},
    };

    /**
     * Column definitions shared by StudentsData and TRANSFER_REQUEST, starting with pk_id and
     * without a trailing comma.
     */
    public static final String COLUMNS = buildColumns();

    /**
     * The tables built from COLUMNS; addMissingColumns brings both up to the current columns.
     */
    private static final String[] TABLES = {"StudentsData", "TRANSFER_REQUEST"};

    /**
     * The parent CNIC columns; a CNIC given to a check is looked up in all of them.
     */
    private static final String CNIC_MATCH = "(father_cnic = ? OR guardian_cnic = ?"
            + " OR s_father_cnic_foreign = ? OR s_student_guardian_cnic_foreign = ?)";

    /**
     * This runs while the class is initialised, for the COLUMNS field. COLUMN_TYPES must stay
     * declared above COLUMNS, or it is still null here.
     */
    private static String buildColumns() {
        StringBuilder columns = new StringBuilder("pk_id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (String[] column : COLUMN_TYPES) {
            columns.append(", ").append(column[0]).append(" ").append(column[1]);
        }
        return columns.toString();
    }

    public static String getCreateTableSql() {
        return getCreateTableSql("StudentsData");
    }

    /**
     * The table name is a parameter so the students layout can be built under another name.
     */
    public static String getCreateTableSql(String tableName) {
        // tableName is put into the SQL as given, so it must be a plain table name.
        return "CREATE TABLE " + tableName + " (" + COLUMNS + ")";
    }

    /**
     * Copies every StudentsData row into TempStudentsData, which must already exist with the
     * current layout. The column lists name each column, so the order of the columns in the old
     * table does not matter.
     */
    public static String getStudentsMigrationSql() {
        StringBuilder names = new StringBuilder("pk_id");
        for (String[] column : COLUMN_TYPES) {
            names.append(", ").append(column[0]);
        }
        // pk_id is copied too, so rows keep their ids. The SELECT names every current column, so
        // StudentsData must already have all of them, as after addMissingColumns, or it fails with
        // no such column.
        return "INSERT INTO TempStudentsData (" + names + ") SELECT " + names + " FROM StudentsData";
    }

    /**
     * Adds to StudentsData and TRANSFER_REQUEST each current column they lack, so a table built by
     * an older version can hold every value a student carries. Existing rows keep their values;
     * the new columns read '' (or 0 for numbers). A table that does not exist is left alone, and
     * a table that already has every column is not changed, so calling this again is harmless.
     */
    public static void addMissingColumns(SQLiteDatabase db, int oldVersion) {
        for (String table : TABLES) {
            HashSet<String> existing = new HashSet<>();
            Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null);
            try {
                while (cursor.moveToNext()) {
                    existing.add(cursor.getString(cursor.getColumnIndexOrThrow("name")));
                }
            } finally {
                cursor.close();
            }
            if (existing.isEmpty()) {
                continue;
            }
            for (String[] column : COLUMN_TYPES) {
                // There is no UNIQUE check here, unlike ClassDataTable. A UNIQUE column added to
                // COLUMN_TYPES would make ALTER TABLE throw.
                if (!existing.contains(column[0])) {
                    // Only the exact type "INTEGER" gets 0; every other type gets the empty
                    // string.
                    String defaultValue = column[1].equals("INTEGER") ? "0" : "''";
                    db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + column[0] + " " + column[1]
                            + " DEFAULT " + defaultValue);
                }
            }
        }
    }

    /**
     * Inserts the student, or updates its row when one exists. A real student id (not empty, "0"
     * or "null") finds the row by student_id, otherwise the local pk_id is used. A null db uses
     * the helper's writable database.
     */
    public static void insertStudent(ClassStudent student, SQLiteDatabase db) {
        DatabaseHelper helper = DatabaseHelper.getInstance();
        if (db == null) {
            db = helper.getWritableDatabase();
        }
        String studentId = student.getPerson_id();
        Cursor cursor;
        // Without a real student id, the row is found by pk_id. AUTOINCREMENT ids start at 1, so a
        // pk_id of 0 finds nothing and the student is inserted.
        if (studentId != null && studentId.length() > 0 && !studentId.equals("0") && !studentId.equals("null")) {
            cursor = db.rawQuery("SELECT pk_id FROM StudentsData WHERE student_id = ?", new String[]{studentId});
        } else {
            // The id is bound as text; pk_id's INTEGER affinity converts it, so "5" finds row 5.
            cursor = db.rawQuery("SELECT pk_id FROM StudentsData WHERE pk_id = ?", new String[]{"" + student.getPk_id()});
        }
        // -1 marks "no row", since AUTOINCREMENT never gives a negative id.
        int existingId = -1;
        try {
            if (cursor.moveToFirst()) {
                existingId = cursor.getInt(0);
            }
        } finally {
            cursor.close();
        }
        if (existingId != -1) {
            // A student found by student_id takes the local pk_id of that row, so the update goes
            // to it.
            student.setPk_id(existingId);
            helper.updateRecord(db, "StudentsData", student.getContentValues(), student);
        } else {
            helper.insertRecord(db, "StudentsData", student.getContentValues(), student);
        }
    }

    /**
     * Saves the student the way insertStudent does; enrolment calls it under this name.
     */
    public static void saveStudent(ClassStudent student, SQLiteDatabase db) {
        insertStudent(student, db);
    }

    /**
     * True when another student of the current school has the same enrollment number. An empty
     * number matches nothing.
     */
    public static boolean existsWithSameEnrollmentNumber(ClassStudent student) {
        return existsWithSameValue("s_enrollment_number", student.getEnrollmentNumber(), student.getPk_id());
    }

    /**
     * The same check as existsWithSameEnrollmentNumber; data validation calls it under this name.
     */
    public static boolean existsWithSameEnrollmentNo(ClassStudent student) {
        return existsWithSameEnrollmentNumber(student);
    }

    /**
     * True when another student of the current school has the same Form-B number.
     */
    public static boolean existsWithSameFormB(ClassStudent student) {
        return existsWithSameValue("s_form_b_number", student.getbFormNumber(), student.getPk_id());
    }

    /**
     * True when another student of the current school has the same foreign Form-B number.
     */
    public static boolean existsWithSameForeignId(ClassStudent student) {
        return existsWithSameValue("s_form_b_foreign", student.getS_form_b_foreign(), student.getPk_id());
    }

    private static boolean existsWithSameValue(String column, String value, int pkId) {
        if (isBlank(value)) {
            return false;
        }
        // pk_id != ? keeps a student that is saved again from matching itself. Only the given
        // value is trimmed: " 123" given matches a stored "123", but a stored " 123" matches
        // nothing.
        return countRows("SELECT COUNT(*) FROM StudentsData WHERE " + column + " = ? AND pk_id != ? AND school_id = ?",
                new String[]{value.trim(), "" + pkId, currentSchoolId()}) > 0;
    }

    /**
     * True when another student of the current school (any row but pkId) has the same name,
     * compared without case, and has cnic as a father or guardian CNIC.
     */
    public static boolean isDuplicateRecord(int pkId, String name, String cnic) {
        if (isBlank(name) || isBlank(cnic)) {
            return false;
        }
        // The order follows the placeholders: the name, then the CNIC four times for CNIC_MATCH,
        // then pk_id and the school. The name is trimmed, the CNIC is not.
        String[] args = {name.trim(), cnic, cnic, cnic, cnic, "" + pkId, currentSchoolId()};
        return countRows("SELECT COUNT(*) FROM StudentsData WHERE student_name = ? COLLATE NOCASE AND "
                + CNIC_MATCH + " AND pk_id != ? AND school_id = ?", args) > 0;
    }

    /**
     * Name of another student of the current school who has cnic as a father or guardian CNIC,
     * the first one saved; an empty string when there is none.
     */
    public static String getExistingStudentField(int pkId, String cnic) {
        String name = "";
        if (isBlank(cnic)) {
            return name;
        }
        // ORDER BY pk_id picks the student saved first when several share the CNIC.
        Cursor cursor = DatabaseHelper.getInstance().getReadableDatabase().rawQuery(
                "SELECT student_name FROM StudentsData WHERE " + CNIC_MATCH
                        + " AND pk_id != ? AND school_id = ? ORDER BY pk_id ASC LIMIT 1",
                new String[]{cnic, cnic, cnic, cnic, "" + pkId, currentSchoolId()});
        try {
            // A NULL name leaves the empty string.
            if (cursor.moveToFirst() && cursor.getString(0) != null) {
                name = cursor.getString(0);
            }
        } finally {
            cursor.close();
        }
        return name;
    }

    /**
     * True when another student of the current school has cnic as a father or guardian CNIC and
     * the same date of birth. A missing date of birth is never a twin.
     */
    public static boolean isTwin(int pkId, String dob, String cnic) {
        if (isBlank(dob) || isBlank(cnic)) {
            return false;
        }
        // The date of birth is compared as exact text, so both dates must be in the same format to
        // count as twins.
        return countRows("SELECT COUNT(*) FROM StudentsData WHERE " + CNIC_MATCH
                        + " AND student_dob = ? AND pk_id != ? AND school_id = ?",
                new String[]{cnic, cnic, cnic, cnic, dob, "" + pkId, currentSchoolId()}) > 0;
    }

    /**
     * False when five other children of the current school, not rejected, already have cnic as a
     * father or guardian CNIC.
     */
    public static boolean isAllowedInSchool(int pkId, String cnic) {
        if (isBlank(cnic)) {
            return true;
        }
        // status holds the ordinal of RecordStatus, so reordering that enum changes which stored
        // rows count as rejected.
        return countRows("SELECT COUNT(*) FROM StudentsData WHERE " + CNIC_MATCH
                        + " AND status != ? AND pk_id != ? AND school_id = ?",
                new String[]{cnic, cnic, cnic, cnic, "" + Constants.RecordStatus.REJECTED.ordinal(), "" + pkId,
                        currentSchoolId()}) < MAX_CHILDREN_IN_SCHOOL;
    }

    /**
     * False when two other children of the current school in class classId, not rejected,
     * already have cnic as a father or guardian CNIC.
     */
    public static boolean isAllowedInClass(int pkId, String cnic, String classId) {
        if (isBlank(cnic)) {
            return true;
        }
        // The count is of other children in the same class only, so the limit applies per class.
        return countRows("SELECT COUNT(*) FROM StudentsData WHERE " + CNIC_MATCH
                        + " AND class_id = ? AND status != ? AND pk_id != ? AND school_id = ?",
                new String[]{cnic, cnic, cnic, cnic, "" + classId, "" + Constants.RecordStatus.REJECTED.ordinal(),
                        "" + pkId, currentSchoolId()}) < MAX_CHILDREN_IN_CLASS;
    }

    /**
     * Students matching where, a raw condition that may end with an ORDER BY; null or empty
     * selects every row.
     */
    public static ArrayList getWhere(String where) {
        // where is raw SQL put in as given, and may carry its own ORDER BY.
        return readStudents("SELECT * FROM StudentsData" + whereClause(where), null);
    }

    /**
     * Students matching where, ordered by name without regard to case.
     */
    public static ArrayList getFiltered(String where) {
        // The ORDER BY is added after where, so a where that carries its own ORDER BY cannot be
        // used here.
        return readStudents("SELECT * FROM StudentsData" + whereClause(where)
                + " ORDER BY student_name COLLATE NOCASE", null);
    }

    /**
     * Students matching both conditions.
     */
    public static ArrayList getBetween(String where1, String where2) {
        // Each condition is wrapped in parentheses so an OR in one cannot widen the other. A null
        // condition becomes the NULL literal and selects no rows.
        return readStudents("SELECT * FROM StudentsData WHERE (" + where1 + ") AND (" + where2 + ")", null);
    }

    /**
     * Students of the current school with the given status value, ordered by class, section and
     * name.
     */
    public static ArrayList getByStatus(String status) {
        // status is bound as text and converted by the INTEGER affinity of the column; it must be
        // the ordinal of a RecordStatus value.
        return readStudents("SELECT * FROM StudentsData WHERE status = ? AND school_id = ?"
                        + " ORDER BY cast(class_id as integer), class_section_name, student_name COLLATE NOCASE",
                new String[]{status, currentSchoolId()});
    }

    /**
     * Students of the given school, ordered by class, section and name.
     */
    public static ArrayList getBySchool(String schoolId) {
        return readStudents("SELECT * FROM StudentsData WHERE school_id = ?"
                        + " ORDER BY cast(class_id as integer), class_section_name, student_name COLLATE NOCASE",
                new String[]{schoolId});
    }

    /**
     * Id and name of the students matching where, as SpinnerItems ordered by name.
     */
    public static ArrayList getRecords(String where) {
        ArrayList<SpinnerItem> items = new ArrayList<>();
        Cursor cursor = DatabaseHelper.getInstance().getReadableDatabase().rawQuery(
                "SELECT student_id, student_name FROM StudentsData" + whereClause(where)
                        + " ORDER BY student_name COLLATE NOCASE", null);
        try {
            while (cursor.moveToNext()) {
                SpinnerItem item = new SpinnerItem();
                // student_id may be NULL, giving an item with a null id.
                item.setItem_id(cursor.getString(0));
                item.setItem_name(cursor.getString(1));
                items.add(item);
            }
        } finally {
            cursor.close();
        }
        return items;
    }

    /**
     * Number of students matching where; null or empty counts every row.
     */
    public static int count(String where) {
        return countRows("SELECT COUNT(*) FROM StudentsData" + whereClause(where), null);
    }

    /**
     * The first student matching where, or null when none does.
     */
    public static Person findStudentInfo(String where) {
        // LIMIT 1 is added after where, so a where that ends with an ORDER BY still works.
        ArrayList students = readStudents("SELECT * FROM StudentsData" + whereClause(where) + " LIMIT 1", null);
        return students.isEmpty() ? null : (Person) students.get(0);
    }

    /**
     * Fills person from the current row. Columns the cursor lacks read as empty, so a table built
     * by an older version still reads. A ClassStudent (a TransferRequest too) also gets its
     * student columns.
     */
    public static void readCommonFields(Person person, Cursor cursor) {
        // Uses getColumnIndex, not getColumnIndexOrThrow, so a cursor without some column still
        // reads, unlike ClassDataTable.fromCursor.
        person.setPk_id(number(cursor, "pk_id"));
        person.setSchool_id(number(cursor, "school_id"));
        // Left null when NULL or missing, unlike the text fields that read "". insertStudent
        // treats null like an empty id.
        person.setPerson_id(nullableText(cursor, "student_id"));
        person.setPerson_name(text(cursor, "student_name"));
        person.setDob(text(cursor, "student_dob"));
        person.setPerson_gender(text(cursor, "gender"));
        person.setFather_name(text(cursor, "father_name"));
        person.setMobile_no(text(cursor, "mobile_no"));
        person.setAddress(text(cursor, "address"));
        person.setDistance(text(cursor, "distance"));
        person.setS_import_source(text(cursor, "s_import_source"));
        person.setS_fg_relation(text(cursor, "s_fg_relation"));
        person.setClass_id(text(cursor, "class_id"));
        person.setClass_name(text(cursor, "class_name"));
        person.setS_status(text(cursor, "s_status"));
        person.setEditable(number(cursor, "s_editable"));
        person.setDeletable(number(cursor, "s_deletable"));
        person.setS_district_idFk(text(cursor, "district_idFk"));
        person.setS_tehsil_idFk(text(cursor, "tehsil_idFk"));
        person.setS_markaz_idFk(text(cursor, "markaz_idFk"));
        person.setS_created_at(text(cursor, "created_at"));
        person.setS_created_by(text(cursor, "created_by"));
        person.setS_updated_at(text(cursor, "updated_at"));
        person.setS_updated_by(text(cursor, "updated_by"));
        if (person instanceof ClassStudent) {
            readStudentFields((ClassStudent) person, cursor);
        }
    }

    private static void readStudentFields(ClassStudent s, Cursor c) {
        s.setS_urdu_name(text(c, "s_urdu_name"));
        s.setS_fg_urdu_name(text(c, "s_fg_urdu_name"));
        s.setInitial_enroll_date(text(c, "initial_enrollment_date"));
        s.setInitial_enroll_class(text(c, "initial_enrollment_class"));
        s.setSection_id(text(c, "class_section_id"));
        s.setClass_section(text(c, "class_section_name"));
        s.setFather_cnic(text(c, "father_cnic"));
        s.setGuardian_cnic(text(c, "guardian_cnic"));
        s.setS_attendance(text(c, "s_attendance"));
        Constants.RecordStatus[] statuses = Constants.RecordStatus.values();
        // A value outside the enum leaves statusType as it was. A missing column reads 0, which is
        // the first RecordStatus.
        int status = number(c, "status");
        if (status >= 0 && status < statuses.length) {
            s.setStatusType(statuses[status]);
        }
        s.setS_verification_reason(text(c, "s_verification_reason"));
        s.setS_unique_id(text(c, "s_unique_id"));
        s.setS_dropped_out(text(c, "s_dropped_out"));
        s.setS_class_admission_date(text(c, "s_class_admission_date"));
        s.setS_is_briklin(text(c, "s_is_briklin"));
        s.setS_is_special(text(c, "s_is_special"));
        s.setKpztp_no(text(c, "kpztp_no"));
        s.setBeneficiary_name(text(c, "beneficiary_name"));
        s.setBeneficiary_cnic(text(c, "beneficiary_cnic"));
        s.setSubject(text(c, "subject"));
        s.setMedium_of_education(text(c, "medium"));
        s.setS_emergency_campaign(text(c, "emergency_enroll_compaign"));
        s.setS_emergency_campaign_year(text(c, "emergency_enroll_compaign_year"));
        s.setS_is_repeating(text(c, "is_repeating"));
        s.setS_benificiary_urdu_name(text(c, "s_benificiary_urdu_name"));
        s.setS_benificiary_contact(text(c, "s_benificiary_contact"));
        s.setS_benificiary_relation(text(c, "s_benificiary_relation"));
        s.setS_promotion_date(text(c, "s_promotion_date"));
        s.setPec_registration_status(text(c, "s_pec_status"));
        // The column is VARCHAR; text that is not a number reads as 0.
        s.setIsInsafStudent(number(c, "s_is_insaf_student"));
        // The photo is taken from s_photo_url_string; s_photo_url is not read.
        s.setPhotoUrl(text(c, "s_photo_url_string"));
        s.setPec_subject(text(c, "s_pec_subject"));
        // Only the exact text "1" is true; "true", "01" and NULL are false.
        s.setS_is_promoted(flag(c, "s_is_promoted"));
        s.setS_is_demoted(flag(c, "s_is_demoted"));
        s.setS_is_retained(flag(c, "s_is_retained"));
        s.setbFormNumber(text(c, "s_form_b_number"));
        s.setEnrollmentNumber(text(c, "s_enrollment_number"));
        s.setMotherName(text(c, "s_mother_name"));
        s.setMotherCnic(text(c, "s_mother_cnic"));
        s.setGuardianName(text(c, "s_guardian_name"));
        s.setDoesWearGlasses(text(c, "s_does_wear_glasses"));
        s.setDoesUsesHearingAid(text(c, "s_does_uses_hearing_aid"));
        s.setDoesUsesWalkingAid(text(c, "s_does_uses_walking_aid"));
        s.setSeeingDifficulty(text(c, "s_seeing_difficulty"));
        s.setHearingDifficulty(text(c, "s_hearing_difficulty"));
        s.setWalkingDifficulty(text(c, "s_walking_difficulty"));
        s.setReadWriteDifficulty(text(c, "s_readwrite_difficulty"));
        s.setRememberingDifficulty(text(c, "s_remembering_difficulty"));
        s.setConcentratingDifficulty(text(c, "s_concentrating_difficulty"));
        s.setShift(text(c, "s_shift"));
        s.set_is_promote_enabled(flag(c, "s_is_promote_enabled"));
        s.set_is_demote_enabled(flag(c, "s_is_demote_enabled"));
        s.set_is_retained_enabled(flag(c, "s_is_retain_enabled"));
        s.setS_income_bracket(text(c, "s_income_bracket"));
        s.setS_is_nchd_feeder(text(c, "s_is_nchd_feeder"));
        s.setS_nationality(text(c, "s_nationality"));
        s.setS_form_b_foreign(text(c, "s_form_b_foreign"));
        s.setS_father_cnic_foreign(text(c, "s_father_cnic_foreign"));
        s.setS_student_guardian_cnic_foreign(text(c, "s_student_guardian_cnic_foreign"));
        s.setS_covid_status(text(c, "s_covid_status"));
        s.setS_religion(text(c, "s_religion"));
        s.setS_deworming_status(text(c, "s_deworming_status"));
        s.setShow_deworm(number(c, "show_deworm"));
        s.setEdit_deworm(number(c, "edit_deworm"));
        s.setS_general_physical_health(text(c, "s_general_physical_health"));
        s.setS_height_feet(number(c, "s_height_feet"));
        s.setS_height_inches(number(c, "s_height_inches"));
        s.setS_weight(text(c, "s_weight"));
        s.setS_blood_pressure_up(number(c, "s_blood_pressure_up"));
        s.setS_blood_pressure_down(number(c, "s_blood_pressure_down"));
        s.setS_temperature(number(c, "s_temperature"));
        s.setS_pulse_rate(number(c, "s_pulse_rate"));
        s.setS_respiratory_rate(number(c, "s_respiratory_rate"));
        s.setS_skin_marks(text(c, "s_skin_marks"));
        s.setS_skin_marks_detail(text(c, "s_skin_marks_detail"));
        s.setS_drug_history(text(c, "s_drug_history"));
        s.setS_drug_history_detail(text(c, "s_drug_history_detail"));
        s.setS_bunking_routine(text(c, "s_bunking_routine"));
        s.setS_bunking_routine_detail(text(c, "s_bunking_routine_detail"));
        s.setS_interest_substance(text(c, "s_interest_substance"));
        s.setS_interest_substance_detail(text(c, "s_interest_substance_detail"));
        s.setS_academic_decline(text(c, "s_academic_decline"));
        s.setS_academic_decline_detail(text(c, "s_academic_decline_detail"));
        s.setS_late_coming(text(c, "s_late_coming"));
        s.setS_late_coming_detail(text(c, "s_late_coming_detail"));
        s.setS_sleep_wake_cycle(text(c, "s_sleep_wake_cycle"));
        s.setS_sleep_wake_cycle_detail(text(c, "s_sleep_wake_cycle_detail"));
        s.setShow_centre_model_register(number(c, "show_centre_model_register"));
        s.setbFormEditable(flag(c, "b_form_edit"));
        s.setDobEditable(flag(c, "is_dob_editable"));
        s.setFatherCnicEditable(flag(c, "is_father_cnic_editable"));
        s.setFatherGuardianCnicEditable(flag(c, "is_father_guardian_cnic_editable"));
        s.setFatherGuardianRelationEditable(flag(c, "is_father_guardian_relation_editable"));
        s.setIs_student_refugee(number(c, "s_is_refugee"));
        s.setRefugee_status(text(c, "s_refugee_status"));
        s.setRefugee_card_number(text(c, "s_refugee_card_no"));
        s.setIs_completed_organized_ece(number(c, "s_ece_completed"));
        s.setDobNadraVerified(flag(c, "dob_nadra_verified"));
        s.setSubject1(text(c, "subject_1"));
        s.setSubject2(text(c, "subject_2"));
        s.setSubjectElective(text(c, "s_ie_elective"));
        s.setS_other_subject(text(c, ExtraColumnKeys.OTHER_SUBJECT));
        s.setS_has_scholarship_received(text(c, ExtraColumnKeys.SCHOLARSHIP_RECEIVED));
        s.setS_other_religion(text(c, ExtraColumnKeys.OTHER_RELIGION));
        s.setS_difficulty_level_communication(text(c, ExtraColumnKeys.DIFFICULTY_LEVEL_COMMUNICATION));
        s.setS_difficulty_level_self_care(text(c, ExtraColumnKeys.DIFFICULTY_LEVEL_SELF_CARE));
        s.setS_is_repeating_current_grade(text(c, ExtraColumnKeys.IS_REPEATING_CURRENT_GRADE));
        s.setS_student_live_with_single_parent(text(c, ExtraColumnKeys.STUDENT_LIVE_WITH_SINGLE_PARENT));
        s.setS_single_parent_relation(text(c, ExtraColumnKeys.SINGLE_PARENT_RELATION));
    }

    private static ArrayList readStudents(String sql, String[] args) {
        ArrayList<Person> students = new ArrayList<>();
        Cursor cursor = DatabaseHelper.getInstance().getReadableDatabase().rawQuery(sql, args);
        try {
            while (cursor.moveToNext()) {
                // Always a ClassStudent, so readCommonFields also fills the student fields.
                ClassStudent student = new ClassStudent();
                readCommonFields(student, cursor);
                students.add(student);
            }
        } finally {
            cursor.close();
        }
        return students;
    }

    private static int countRows(String sql, String[] args) {
        Cursor cursor = DatabaseHelper.getInstance().getReadableDatabase().rawQuery(sql, args);
        try {
            // COUNT(*) always gives one row; the 0 covers a cursor that has none.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    private static String whereClause(String where) {
        // A blank where counts as no condition.
        return (where == null || where.trim().length() == 0) ? "" : " WHERE " + where;
    }

    private static String currentSchoolId() {
        // The id is kept as an int under "schools"; 0 when none is stored. It is bound as text and
        // converted by the INTEGER affinity of school_id.
        return "" + AppPreferences.getInt("schools", 0);
    }

    private static boolean isBlank(String value) {
        // The literal text "null" also counts as blank, so a value made by "" + null is not
        // matched against the table.
        return value == null || value.trim().length() == 0 || value.trim().equals("null");
    }

    /**
     * A NULL or missing column reads as "", the models' default that the forms compare against.
     */
    private static String text(Cursor cursor, String column) {
        String value = nullableText(cursor, column);
        return value == null ? "" : value;
    }

    private static String nullableText(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        // getColumnIndex gives -1 for a column the cursor lacks.
        return index == -1 ? null : cursor.getString(index);
    }

    private static int number(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        // A missing column reads as 0, and so does a NULL value, since getInt returns 0 for it.
        return index == -1 ? 0 : cursor.getInt(index);
    }

    private static boolean flag(Cursor cursor, String column) {
        return "1".equals(text(cursor, column));
    }
}
