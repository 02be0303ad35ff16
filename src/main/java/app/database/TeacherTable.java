/*
 * Maps teacher records between model objects and a local SQLite table named Teachers. It creates
 * the table, migrates its columns across schema versions, writes teachers in bulk or one at a
 * time, and reads them back for school lists, attendance and summary views. Column names are
 * written into the SQL strings and into the nested interface of extra names, and the create
 * statement, insert statement, binding code, cursor mapping and upgrade steps must all agree on
 * them. Most readers filter by a school id taken from the "schools" preference. Bulk saving
 * depends on the "teacher_initialized" preference, which it sets after its first successful
 * transaction.
 */
package app.database;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import java.util.ArrayList;

import app.data.DatabaseHelper;
import app.data.DbQueries;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.models.AEOTeacher;
import pk.gov.dalvotra.sis.models.AttendanceTeacherModel;
import pk.gov.dalvotra.sis.models.Person;
import pk.gov.dalvotra.sis.models.Teacher;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;

/**
 * Holds only static members and is declared abstract, so it is used through the class name and not
 * instantiated directly.
 */
public abstract class TeacherTable {

    /**
     * Names of columns added in later schema versions, each taken from a Constants value;
     * interface fields are implicitly public, static and final. The create statement, the insert
     * statement, cursorToTeacher and the upgrade steps all use these same names, so changing a
     * value renames the column in all of them at once while existing databases keep the old name.
     */
    public interface TeacherExtraColumns {
        String hasTrainings = Constants.HAS_TRAININGS;
        String hasCpdTraining = Constants.HAS_CPD_TRAINING;
        String hasInductionTraining = Constants.HAS_INDUCTION_TRAINING;
        String hasInServiceTraining = Constants.HAS_IN_SERVICE_TRAINING;
        String hasPromotedTraining = Constants.HAS_PROMOTED_TRAINING;
        String hasForeignTraining = Constants.HAS_FOREIGN_TRAINING;
        String cadreInfo = Constants.CADRE_INFO;
        String isDeputed = Constants.IS_DEPUTED;
        String deputationDepartment = Constants.DEPUTATION_DEPARTMENT;
        String deputationFromDate = Constants.DEPUTATION_FROM_DATE;
        String deputationTillDate = Constants.DEPUTATION_TILL_DATE;
        String covidStatus = Constants.COVID_STATUS;
        String transferStatus = Constants.TRANSFER_STATUS;
        String specialStudentsTrainingInstitute = Constants.SPECIAL_STUDENTS_TRAINING_INSTITUTE;
        String specialStudentsTrainingType = Constants.SPECIAL_STUDENTS_TRAINING_TYPE;
        String notifiedSeniorityNo = Constants.NOTIFIED_SENIORITY_NO;

        /**
         * The six disability and illness columns below are the last ones in the table; bindTeacher
         * fills them at parameters 75 to 80 with "" concatenation rather than through
         * bindOptional.
         */
        String isAnyFamilyDisability = Constants.IS_ANY_FAMILY_DISABILITY;
        String personDisable = Constants.PERSON_DISABLE;
        String disabilityType = Constants.DISABILITY_TYPE;
        String isSufferingLifeThreateningDisease = Constants.IS_SUFFERING_LIFE_THREATENING_DISEASE;
        String lifeThreateningDisease = Constants.LIFE_THREATENING_DISEASE;
        String lifeThreateningDiseaseOther = Constants.LIFE_THREATENING_DISEASE_OTHER;
    }


    /**
     * Compiled once per saveTeachers call and filled by bindTeacher: 80 column names match 80
     * placeholders in eight rows of ten, and parameter n fills the n-th listed column. bindTeacher
     * starts at 2, so pk_id at parameter 1 stays unbound and therefore NULL, and SQLite gives the
     * row a new autoincremented key; with no other unique column in the created schema, OR REPLACE
     * meets no conflict and each execute adds a row. A new column needs its name here, one more
     * placeholder and a matching bind index.
     */
    private static String insertSql = "INSERT OR REPLACE INTO Teachers" +
            " (pk_id,teacher_id , name , s_urdu_name , father_name , dob , gender , cnic , marital_status , " +
            "teacher_contact , email , address , personal_no , level , education_complete_year , " +
            "education_subject , degree_id , stt_id , std_id , std_name , stg_id , stg_name , " +
            "subject_id , is_head , joining_date , posting_date ,st_verification_status" +
            " ,district_idFk ,tehsil_idFk ,markaz_idFk ,school_idFk ,created_at ,created_by ,updated_at" +
            " ,updated_by ,st_professional_qualification ,st_increase_professional_qualification " +
            ",st_certificates ,st_certificate_last_year ,st_head_charge,education_subject_id,st_is_dual_national,st_dual_national_country" +
            ",st_rejection_reason,st_is_dob_same,st_dob_matric,st_domicile_idFk,st_date_of_joining_at_present_post,st_username," +
            "st_password,st_post_idFk,st_mark_status,st_district_last_promotion,st_pic_url," +
            "st_initial_appointment_district_idFk,st_initial_appointment_designation_idFk,st_initial_appointment_grade_idFk,st_initial_appointment_subject_idFk," +
            TeacherExtraColumns.hasTrainings + "," + TeacherExtraColumns.hasCpdTraining + "," + TeacherExtraColumns.hasInductionTraining + "," + TeacherExtraColumns.hasInServiceTraining
            + "," + TeacherExtraColumns.hasForeignTraining + "," + TeacherExtraColumns.hasPromotedTraining + "," + TeacherExtraColumns.cadreInfo + "," + TeacherExtraColumns.isDeputed
            + "," + TeacherExtraColumns.deputationDepartment + "," + TeacherExtraColumns.deputationFromDate + "," + TeacherExtraColumns.deputationTillDate + "," + TeacherExtraColumns.covidStatus + " ," +
            TeacherExtraColumns.transferStatus + " ," + TeacherExtraColumns.specialStudentsTrainingInstitute + " ," + TeacherExtraColumns.specialStudentsTrainingType + " ," + TeacherExtraColumns.notifiedSeniorityNo + " , "
            + TeacherExtraColumns.isAnyFamilyDisability + "," + TeacherExtraColumns.personDisable + "," + TeacherExtraColumns.disabilityType + "," + TeacherExtraColumns.isSufferingLifeThreateningDisease
            + "," + TeacherExtraColumns.lifeThreateningDisease + "," + TeacherExtraColumns.lifeThreateningDiseaseOther
            + ") VALUES (?,?,?,?,?,?,?,?,?,?,"
            + "?,?,?,?,?,?,?,?,?,?,"
            + "?,?,?,?,?,?,?,?,?,?,"
            + "?,?,?,?,?,?,?,?,?,?,"
            + "?,?,?,?,?,?,?,?,?,?,"
            + "?,?,?,?,?,?,?,?,?,?,"
            + "?,?,?,?,?,?,?,?,?,?,"
            + "?,?,?,?,?,?,?,?,?,?)";

    /**
     * Fills parameters 2 to 80 of a statement compiled from insertSql, in exactly the column order
     * listed there; shifting one index moves a value into the wrong column with no error raised.
     * Concatenating with "" turns any getter result into text, and a null result becomes the
     * four-letter text "null", which insertTeacher later tests for. The caller executes the
     * statement and clears its bindings afterwards.
     */
    public static void bindTeacher(SQLiteStatement statement, Teacher teacher) {
        // Stored as text; for example a person id of 42 is written as "42".
        statement.bindString(2, teacher.getPerson_id() + "");
        statement.bindString(3, teacher.getPerson_name() + "");
        statement.bindString(4, teacher.getUrdu_name() + "");
        statement.bindString(5, teacher.getFather_name() + "");
        statement.bindString(6, teacher.getDob() + "");
        statement.bindString(7, teacher.getPerson_gender() + "");
        statement.bindString(8, teacher.getCnic() + "");
        statement.bindString(9, teacher.getMarital_status() + "");
        statement.bindString(10, teacher.getMobile_no() + "");
        statement.bindString(11, teacher.getEmail() + "");
        statement.bindString(12, teacher.getAddress() + "");
        statement.bindString(13, teacher.getPersonal_no() + "");
        statement.bindString(14, teacher.getLevel() + "");
        statement.bindString(15, teacher.getEducation_completion_year() + "");
        statement.bindString(16, teacher.getEducation_subject() + "");
        statement.bindString(17, teacher.getDegree_id() + "");
        statement.bindString(18, teacher.getType() + "");
        statement.bindString(19, teacher.getDesignation() + "");
        statement.bindString(20, teacher.getDesignation_name() + "");
        statement.bindString(21, teacher.getGrade() + "");
        statement.bindString(22, teacher.getGrade_name() + "");
        statement.bindString(23, teacher.getSubject_id() + "");
        statement.bindString(24, teacher.getIs_head() + "");
        // Binds 25, 41 to 58 and 59 to 74 pass the getter result as it stands, without the ""
        // concatenation used elsewhere. A null result is bound as NULL.
        bindOptional(statement, 25, teacher.getJoining_date());
        statement.bindString(26, teacher.getPosting_date() + "");
        statement.bindString(27, teacher.getSt_verification_status() + "");
        statement.bindString(28, teacher.getS_district_idFk() + "");
        statement.bindString(29, teacher.getS_tehsil_idFk() + "");
        statement.bindString(30, teacher.getS_markaz_idFk() + "");
        statement.bindString(31, teacher.getSchool_idFK() + "");
        statement.bindString(32, teacher.getS_created_at() + "");
        statement.bindString(33, teacher.getS_created_by() + "");
        statement.bindString(34, teacher.getS_updated_at() + "");
        statement.bindString(35, teacher.getS_updated_by() + "");
        statement.bindString(36, teacher.getSt_professional_qualification() + "");
        statement.bindString(37, teacher.getSt_increase_professional_qualification() + "");
        statement.bindString(38, teacher.getSt_certificates() + "");
        statement.bindString(39, teacher.getSt_certificate_last_year() + "");
        statement.bindString(40, teacher.getSt_head_charge() + "");
        bindOptional(statement, 41, teacher.getEducation_subject_id());
        bindOptional(statement, 42, teacher.getIs_dual_national());
        bindOptional(statement, 43, teacher.getDual_national_country());
        bindOptional(statement, 44, teacher.getRejection_reason());
        bindOptional(statement, 45, teacher.getIs_dob_same());
        bindOptional(statement, 46, teacher.getSt_dob_matric());
        bindOptional(statement, 47, teacher.getSt_domicile());
        bindOptional(statement, 48, teacher.getSt_data_of_joining_at_present_post());
        bindOptional(statement, 49, teacher.getLoginUserName());
        bindOptional(statement, 50, teacher.getLoginPassword());
        bindOptional(statement, 51, teacher.getPostedAgainstId());
        bindOptional(statement, 52, teacher.getProfileVerificationStatus());
        bindOptional(statement, 53, teacher.getDistrictOfLastPromotion());
        bindOptional(statement, 54, teacher.getPictureUrl());
        bindOptional(statement, 55, teacher.getDistrictOfInitialAppointment());
        bindOptional(statement, 56, teacher.getInitialAppointmentDesignation());
        bindOptional(statement, 57, teacher.getInitialAppointmentGrade());
        bindOptional(statement, 58, teacher.getInitialAppointmentSubject());
        bindOptional(statement, 59, teacher.getHasTrainings());
        bindOptional(statement, 60, teacher.getHas_cpd_training());
        bindOptional(statement, 61, teacher.getHas_induction_training());
        bindOptional(statement, 62, teacher.getHas_in_service_training());
        bindOptional(statement, 63, teacher.getHas_foreign_training());
        bindOptional(statement, 64, teacher.getHas_promoted_training());
        bindOptional(statement, 65, teacher.getCadre_info());
        bindOptional(statement, 66, teacher.getIs_deputed());
        bindOptional(statement, 67, teacher.getDeputation_department());
        bindOptional(statement, 68, teacher.getDeputation_from_date());
        bindOptional(statement, 69, teacher.getDeputation_till_date());
        bindOptional(statement, 70, teacher.getSt_covid_status());
        bindOptional(statement, 71, teacher.getSt_transfer_status());
        bindOptional(statement, 72, teacher.getSt_special_students_training_institute());
        bindOptional(statement, 73, teacher.getSt_special_students_training_type());
        bindOptional(statement, 74, teacher.getSt_notified_seniority_no());

        // Parameters 75 to 80 return to "" concatenation, so a null getter result here is stored
        // as the text "null" rather than as NULL, unlike parameters 59 to 74 just above.
        statement.bindString(75, teacher.getSt_is_any_family_disability() + "");
        statement.bindString(76, teacher.getSt_person_disable() + "");
        statement.bindString(77, teacher.getSt_disability_type() + "");
        statement.bindString(78, teacher.getSt_is_suffering_life_threatening_disease() + "");
        statement.bindString(79, teacher.getSt_life_threatening_disease() + "");
        statement.bindString(80, teacher.getSt_life_threatening_disease_other() + "");
    }

    /**
     * Binds value as text at the given 1-based index, or as SQL NULL when it is null, because
     * bindString rejects a null argument. It is package-private, so other classes in app.database
     * can reuse it for their own statements.
     */
    static void bindOptional(SQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    /**
     * Returns teacher_id, std_name and name for every row, sorted by std_name, as the list
     * DbQueries.queryList builds; unlike the other readers it does not filter by school. Any
     * exception is printed and the method returns null, so callers must handle null as well as an
     * empty list.
     */
    public static ArrayList getTeacherNames() {

        try {
            String query = "SELECT teacher_id," +
                    "std_name,name FROM  Teachers ORDER BY std_name ASC";
            return DbQueries.queryList(query);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Lists the current school's teachers whose transfer-status column holds exactly 'Active',
     * each joined to its teacher_grades row through stg_id; the inner join leaves out a teacher
     * whose stg_id matches no grade row. Returns an empty list when nothing matches and null if
     * any step throws.
     */
    public static ArrayList getActiveTeachers() {
        ArrayList arr = new ArrayList<>();
        try {
            DatabaseHelper helper = DatabaseHelper.getInstance();
            SQLiteDatabase mydatabase = helper.getReadableDatabase();

            // With no stored preference the id is 0, and the filter then compares school_idFk
            // against 0.
            int schoolId = AppPreferences.getInt("schools", 0);

            // Grades sort numerically because stg_name is cast to an integer: grade names "9" and
            // "17" come out as 17 then 9, whereas plain text order would put "9" first. Ties
            // within a grade sort by name without regard to case.
            String query = "SELECT * FROM  " + "Teachers" + " as t INNER JOIN " + "teacher_grades"
                    + " as g on t.stg_id = g.stg_id WHERE school_idFk = " + schoolId +
                    " AND " + TeacherExtraColumns.transferStatus + " =  'Active' " +
                    " ORDER BY cast(g.stg_name as Integer) DESC, t.name COLLATE NOCASE";
            // rawQuery gets no selection arguments because the school id, an int, is already
            // written into the SQL text.
            Cursor cursor = mydatabase.rawQuery(query, null);
            if (cursor != null) {

                // moveToFirst is false for an empty result, so the loop body never runs and the
                // list stays empty.
                if (cursor.moveToFirst()) {
                    do {
                        // cursorToTeacher returns null when mapping a row throws, and that null is
                        // still added, so callers can meet null entries.
                        Teacher teacher = (Teacher) cursorToTeacher(cursor);
                        arr.add(teacher);
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }


            return arr;

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after a caught exception; unlike getTeachersForSchool and
        // getAttendanceTeachers, this method then returns null instead of the rows gathered so
        // far.
        return null;
    }

    /**
     * Builds the reduced attendance model from the current row: id, name, picture URL and CNIC
     * from the cursor, plus the attendance date from preferences. On any exception, such as
     * getColumnIndexOrThrow finding no such column, it prints the trace and returns null.
     */
    public static AttendanceTeacherModel cursorToAttendanceModel(Cursor cursor) {
        try {

            AttendanceTeacherModel teacherModel = new AttendanceTeacherModel();

            // teacher_id is stored as text but read with getInt, so SQLite converts it to a number
            // and it is turned back into text: a stored "0042" comes back as "42".
            teacherModel.setTeacherId(cursor.getInt(cursor.getColumnIndexOrThrow("teacher_id")) + "");

            teacherModel.setTeacherName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
            teacherModel.setTeacherPicUrl(cursor.getString(cursor.getColumnIndexOrThrow("st_pic_url")));
            teacherModel.setTeacherCnic(cursor.getString(cursor.getColumnIndexOrThrow("cnic")));
            // Every model built in one query gets the same date, read from the ATTENDANCE_DATE
            // preference and passed through AppUtil's month conversion; with no stored date an
            // empty string is passed in.
            teacherModel.setAttendanceDate(AppUtil.convertDateMonthFromWordToDigit(AppPreferences.getString(Constants.ATTENDANCE_DATE, "")));

            return teacherModel;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Lists the current school's teachers for attendance, leaving out those whose verification
     * status is 'Rejected', sorted by name without regard to case. Each row becomes an
     * AttendanceTeacherModel through cursorToAttendanceModel. After an exception it returns the
     * list gathered so far, which may be empty or partial but is never null.
     */
    public static ArrayList getAttendanceTeachers() {
        ArrayList arr = new ArrayList<>();
        try {

            DatabaseHelper helper = DatabaseHelper.getInstance();
            SQLiteDatabase mydatabase = helper.getReadableDatabase();

            int schoolId = AppPreferences.getInt("schools", 0);
            // In SQL a != comparison with NULL is not true, so rows with no verification status
            // are left out along with rejected ones.
            String teacherFilter = "(school_idFk = " + schoolId + ") AND ( st_verification_status !='Rejected' )";

            // The join to teacher_grades is kept even though no grade column is read here, so a
            // teacher with no matching grade row is still left out.
            String query = "SELECT * FROM  " + "Teachers" + " as t INNER JOIN " + "teacher_grades"
                    + " as g on t.stg_id = g.stg_id WHERE " + teacherFilter +
                    " ORDER BY name COLLATE NOCASE";


            Cursor cursor = mydatabase.rawQuery(query, null);
            if (cursor != null) {

                if (cursor.moveToFirst()) {
                    do {
                        // A row whose mapping throws yields null, and that null is added to the
                        // list as it is.
                        AttendanceTeacherModel teacher = cursorToAttendanceModel(cursor);
                        arr.add(teacher);
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }


            return arr;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return arr;
    }


    /**
     * Returns the CREATE TABLE statement for a fresh database. Every column except pk_id is
     * VARCHAR, so dates, ids and flags are all stored as text. Column order differs from
     * insertSql, with the covid and transfer columns before the deputation ones; this does no harm
     * because the insert names its columns. A new column must go both here and into a matching
     * upgrade step, so that fresh and upgraded databases end up with the same set.
     */
    public static String getCreateTableSql() {
        return "CREATE TABLE " + "Teachers" + " (pk_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "teacher_id VARCHAR, "
                + "name VARCHAR, "
                + "s_urdu_name VARCHAR, "
                + "father_name VARCHAR, "
                + "dob VARCHAR, "
                + "gender VARCHAR, "
                + "cnic VARCHAR, "
                + "marital_status VARCHAR, "
                + "teacher_contact VARCHAR, "
                + "email VARCHAR, "
                + "address VARCHAR, "
                + "personal_no VARCHAR, "
                + "level VARCHAR, "
                + "education_complete_year VARCHAR, "
                + "education_subject VARCHAR, "
                + "degree_id VARCHAR, "
                + "stt_id VARCHAR, "
                + "std_id VARCHAR, "
                + "std_name VARCHAR, "
                + "stg_id VARCHAR, "
                + "stg_name VARCHAR, "
                + "subject_id VARCHAR, "
                + "is_head VARCHAR, "
                + "joining_date VARCHAR, "
                + "posting_date VARCHAR,"
                + "st_verification_status VARCHAR,"
                + "district_idFk VARCHAR,"
                + "tehsil_idFk VARCHAR,"
                + "markaz_idFk VARCHAR,"
                + "school_idFk VARCHAR,"
                + "created_at VARCHAR,"
                + "created_by VARCHAR,"
                + "updated_at VARCHAR,"
                + "updated_by VARCHAR,"
                + "st_professional_qualification VARCHAR,"
                + "st_increase_professional_qualification VARCHAR,"
                + "st_certificates VARCHAR,"
                + "st_certificate_last_year VARCHAR,"
                + "st_head_charge VARCHAR,"
                + "education_subject_id VARCHAR,"
                + "st_is_dual_national VARCHAR,"
                + "st_dual_national_country VARCHAR,"
                + "st_rejection_reason VARCHAR,"
                + "st_is_dob_same VARCHAR,"
                + "st_dob_matric VARCHAR,"
                + "st_domicile_idFk VARCHAR,"
                + "st_date_of_joining_at_present_post VARCHAR,"
                + "st_username VARCHAR,"
                + "st_password VARCHAR,"
                + "st_post_idFk VARCHAR,"
                + "st_mark_status VARCHAR,"
                + "st_district_last_promotion VARCHAR,"
                + "st_pic_url VARCHAR,"
                + "st_initial_appointment_district_idFk VARCHAR,"
                + "st_initial_appointment_designation_idFk VARCHAR,"
                + "st_initial_appointment_grade_idFk VARCHAR,"
                + "st_initial_appointment_subject_idFk VARCHAR,"
                + TeacherExtraColumns.hasTrainings + " VARCHAR,"
                + TeacherExtraColumns.hasCpdTraining + " VARCHAR,"
                + TeacherExtraColumns.hasInductionTraining + " VARCHAR,"
                + TeacherExtraColumns.hasInServiceTraining + " VARCHAR,"
                + TeacherExtraColumns.hasForeignTraining + " VARCHAR,"
                + TeacherExtraColumns.hasPromotedTraining + " VARCHAR,"
                + TeacherExtraColumns.cadreInfo + " VARCHAR, "
                + TeacherExtraColumns.covidStatus + " VARCHAR, "
                + TeacherExtraColumns.transferStatus + " VARCHAR, "
                + TeacherExtraColumns.isDeputed + " VARCHAR, "
                + TeacherExtraColumns.deputationDepartment + " VARCHAR, "
                + TeacherExtraColumns.deputationFromDate + " VARCHAR, "
                + TeacherExtraColumns.deputationTillDate + " VARCHAR, "
                + TeacherExtraColumns.specialStudentsTrainingInstitute + " VARCHAR, "
                + TeacherExtraColumns.specialStudentsTrainingType + " VARCHAR, "
                + TeacherExtraColumns.notifiedSeniorityNo + " VARCHAR, "


                + TeacherExtraColumns.isAnyFamilyDisability + " VARCHAR, "
                + TeacherExtraColumns.personDisable + " VARCHAR, "
                + TeacherExtraColumns.disabilityType + " VARCHAR, "
                + TeacherExtraColumns.isSufferingLifeThreateningDisease + " VARCHAR, "
                + TeacherExtraColumns.lifeThreateningDisease + " VARCHAR, "
                + TeacherExtraColumns.lifeThreateningDiseaseOther + " VARCHAR"
                + ")";
    }

    /**
     * Selects the same rows as getAttendanceTeachers, the current school's teachers not marked
     * 'Rejected', but returns full Teacher objects mapped by cursorToTeacher, sorted by grade
     * number descending and then by name. After an exception it returns whatever was gathered,
     * never null.
     */
    public static ArrayList getTeachersForSchool() {
        ArrayList arr = new ArrayList<>();
        try {

            DatabaseHelper helper = DatabaseHelper.getInstance();
            SQLiteDatabase mydatabase = helper.getReadableDatabase();

            int schoolId = AppPreferences.getInt("schools", 0);
            String teacherFilter = "(school_idFk = " + schoolId + ") AND ( st_verification_status !='Rejected' )";

            String query = "SELECT * FROM  " + "Teachers" + " as t INNER JOIN " + "teacher_grades"
                    + " as g on t.stg_id = g.stg_id WHERE " + teacherFilter +
                    " ORDER BY cast(g.stg_name as Integer) DESC, t.name COLLATE NOCASE";
            Cursor cursor = mydatabase.rawQuery(query, null);
            if (cursor != null) {

                if (cursor.moveToFirst()) {
                    do {
                        // The cast holds because cursorToTeacher builds a Teacher; if a row fails
                        // to map, null is added instead.
                        Teacher teacher = (Teacher) cursorToTeacher(cursor);
                        arr.add(teacher);
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }


            return arr;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return arr;
    }

    /**
     * Copies every Teachers column of the cursor's current row into a new Teacher and returns it
     * typed as Person. The cursor must carry all the columns named here: getColumnIndexOrThrow
     * throws for a missing one, for example on a database not yet upgraded, and the catch then
     * prints the trace and returns null, so one missing column makes every row map to null. Extra
     * columns from the grade join are ignored.
     */
    public static Person cursorToTeacher(Cursor cursor) {
        try {

            Teacher teacher = new Teacher();

            teacher.setPk_id(cursor.getInt(cursor.getColumnIndexOrThrow("pk_id")));
            // The same getInt round trip as in cursorToAttendanceModel: a stored "0042" comes back
            // as "42", and text that is not a number reads as 0.
            teacher.setPerson_id(cursor.getInt(cursor.getColumnIndexOrThrow("teacher_id")) + "");
            teacher.setPerson_name(cursor.getString(cursor.getColumnIndexOrThrow("name")));
            teacher.setFather_name(cursor.getString(cursor.getColumnIndexOrThrow("father_name")));
            teacher.setDob(cursor.getString(cursor.getColumnIndexOrThrow("dob")));
            teacher.setPerson_gender(cursor.getString(cursor.getColumnIndexOrThrow("gender")));
            teacher.setCnic(cursor.getString(cursor.getColumnIndexOrThrow("cnic")));
            teacher.setMarital_status(cursor.getString(cursor.getColumnIndexOrThrow("marital_status")));
            teacher.setMobile_no(cursor.getString(cursor.getColumnIndexOrThrow("teacher_contact")));
            teacher.setType(cursor.getString(cursor.getColumnIndexOrThrow("stt_id")));
            teacher.setDesignation(cursor.getString(cursor.getColumnIndexOrThrow("std_id")));
            teacher.setDesignation_name(cursor.getString(cursor.getColumnIndexOrThrow("std_name")));
            teacher.setDegree_id(cursor.getString(cursor.getColumnIndexOrThrow("degree_id")));
            teacher.setGrade(cursor.getString(cursor.getColumnIndexOrThrow("stg_id")));
            teacher.setGrade_name(cursor.getString(cursor.getColumnIndexOrThrow("stg_name")));
            teacher.setSubject_id(cursor.getString(cursor.getColumnIndexOrThrow("subject_id")));
            teacher.setIs_head(cursor.getString(cursor.getColumnIndexOrThrow("is_head")));
            teacher.setAddress(cursor.getString(cursor.getColumnIndexOrThrow("address")));
            teacher.setJoining_date(cursor.getString(cursor.getColumnIndexOrThrow("joining_date")));
            teacher.setPosting_date(cursor.getString(cursor.getColumnIndexOrThrow("posting_date")));
            teacher.setS_district_idFk(cursor.getString(cursor.getColumnIndexOrThrow("district_idFk")));
            teacher.setS_tehsil_idFk(cursor.getString(cursor.getColumnIndexOrThrow("tehsil_idFk")));
            teacher.setS_markaz_idFk(cursor.getString(cursor.getColumnIndexOrThrow("markaz_idFk")));
            teacher.setSchool_idFK(cursor.getString(cursor.getColumnIndexOrThrow("school_idFk")));
            teacher.setS_created_at(cursor.getString(cursor.getColumnIndexOrThrow("created_at")));
            teacher.setS_created_by(cursor.getString(cursor.getColumnIndexOrThrow("created_by")));
            teacher.setS_updated_at(cursor.getString(cursor.getColumnIndexOrThrow("updated_at")));
            teacher.setS_updated_by(cursor.getString(cursor.getColumnIndexOrThrow("updated_by")));
            teacher.setEmail(cursor.getString(cursor.getColumnIndexOrThrow("email")));
            teacher.setPersonal_no(cursor.getString(cursor.getColumnIndexOrThrow("personal_no")));
            teacher.setLevel(cursor.getString(cursor.getColumnIndexOrThrow("level")));
            teacher.setEducation_completion_year(cursor.getString(cursor.getColumnIndexOrThrow("education_complete_year")));
            teacher.setEducation_subject(cursor.getString(cursor.getColumnIndexOrThrow("education_subject")));
            teacher.setUrdu_name(cursor.getString(cursor.getColumnIndexOrThrow("s_urdu_name")));
            teacher.setSt_verification_status(cursor.getString(cursor.getColumnIndexOrThrow("st_verification_status")));
            teacher.setSt_professional_qualification(cursor.getString(cursor.getColumnIndexOrThrow("st_professional_qualification")));
            teacher.setSt_increase_professional_qualification(cursor.getString(cursor.getColumnIndexOrThrow("st_increase_professional_qualification")));
            teacher.setSt_head_charge(cursor.getString(cursor.getColumnIndexOrThrow("st_head_charge")));
            teacher.setSt_certificates(cursor.getString(cursor.getColumnIndexOrThrow("st_certificates")));
            teacher.setSt_certificate_last_year(cursor.getString(cursor.getColumnIndexOrThrow("st_certificate_last_year")));
            teacher.setEducation_subject_id(cursor.getString(cursor.getColumnIndexOrThrow("education_subject_id")));
            teacher.setIs_dual_national(cursor.getString(cursor.getColumnIndexOrThrow("st_is_dual_national")));
            teacher.setDual_national_country(cursor.getString(cursor.getColumnIndexOrThrow("st_dual_national_country")));
            teacher.setRejection_reason(cursor.getString(cursor.getColumnIndexOrThrow("st_rejection_reason")));
            teacher.setIs_dob_same(cursor.getString(cursor.getColumnIndexOrThrow("st_is_dob_same")));
            teacher.setSt_dob_matric(cursor.getString(cursor.getColumnIndexOrThrow("st_dob_matric")));
            teacher.setSt_data_of_joining_at_present_post(cursor.getString(cursor.getColumnIndexOrThrow("st_date_of_joining_at_present_post")));
            teacher.setSt_domicile(cursor.getString(cursor.getColumnIndexOrThrow("st_domicile_idFk")));
            teacher.setLoginUserName(cursor.getString(cursor.getColumnIndexOrThrow("st_username")));
            teacher.setLoginPassword(cursor.getString(cursor.getColumnIndexOrThrow("st_password")));
            teacher.setPostedAgainstId(cursor.getString(cursor.getColumnIndexOrThrow("st_post_idFk")));
            teacher.setProfileVerificationStatus(cursor.getString(cursor.getColumnIndexOrThrow("st_mark_status")));
            teacher.setDistrictOfLastPromotion(cursor.getString(cursor.getColumnIndexOrThrow("st_district_last_promotion")));
            teacher.setPictureUrl(cursor.getString(cursor.getColumnIndexOrThrow("st_pic_url")));
            teacher.setDistrictOfInitialAppointment(cursor.getString(cursor.getColumnIndexOrThrow("st_initial_appointment_district_idFk")));
            teacher.setInitialAppointmentDesignation(cursor.getString(cursor.getColumnIndexOrThrow("st_initial_appointment_designation_idFk")));
            teacher.setInitialAppointmentGrade(cursor.getString(cursor.getColumnIndexOrThrow("st_initial_appointment_grade_idFk")));
            teacher.setInitialAppointmentSubject(cursor.getString(cursor.getColumnIndexOrThrow("st_initial_appointment_subject_idFk")));
            teacher.setHasTrainings(cursor.getString(cursor.getColumnIndexOrThrow(TeacherExtraColumns.hasTrainings)));
            teacher.setHas_cpd_training(cursor.getString(cursor.getColumnIndexOrThrow(TeacherExtraColumns.hasCpdTraining)));
            teacher.setHas_induction_training(cursor.getString(cursor.getColumnIndexOrThrow(TeacherExtraColumns.hasInductionTraining)));
            teacher.setHas_in_service_training(cursor.getString(cursor.getColumnIndexOrThrow(TeacherExtraColumns.hasInServiceTraining)));
            teacher.setHas_foreign_training(cursor.getString(cursor.getColumnIndexOrThrow(TeacherExtraColumns.hasForeignTraining)));
            teacher.setHas_promoted_training(cursor.getString(cursor.getColumnIndexOrThrow(TeacherExtraColumns.hasPromotedTraining)));
            teacher.setCadre_info(cursor.getString(cursor.getColumnIndexOrThrow(TeacherExtraColumns.cadreInfo)));
            teacher.setSt_covid_status(cursor.getString(cursor.getColumnIndexOrThrow(TeacherExtraColumns.covidStatus)));
            teacher.setIs_deputed(cursor.getString(cursor.getColumnIndexOrThrow(TeacherExtraColumns.isDeputed)));
            teacher.setDeputation_department(cursor.getString(cursor.getColumnIndexOrThrow(TeacherExtraColumns.deputationDepartment)));
            teacher.setDeputation_from_date(cursor.getString(cursor.getColumnIndexOrThrow(TeacherExtraColumns.deputationFromDate)));
            teacher.setDeputation_till_date(cursor.getString(cursor.getColumnIndexOrThrow(TeacherExtraColumns.deputationTillDate)));
            teacher.setSt_transfer_status(cursor.getString(cursor.getColumnIndexOrThrow(TeacherExtraColumns.transferStatus)));
            teacher.setSt_special_students_training_institute(cursor.getString(cursor.getColumnIndexOrThrow(TeacherExtraColumns.specialStudentsTrainingInstitute)));
            teacher.setSt_special_students_training_type(cursor.getString(cursor.getColumnIndexOrThrow(TeacherExtraColumns.specialStudentsTrainingType)));
            teacher.setSt_notified_seniority_no(cursor.getString(cursor.getColumnIndexOrThrow(TeacherExtraColumns.notifiedSeniorityNo)));

            teacher.setSt_is_any_family_disability(cursor.getString(cursor.getColumnIndexOrThrow(TeacherExtraColumns.isAnyFamilyDisability)));
            teacher.setSt_person_disable(cursor.getString(cursor.getColumnIndexOrThrow(TeacherExtraColumns.personDisable)));
            teacher.setSt_disability_type(cursor.getString(cursor.getColumnIndexOrThrow(TeacherExtraColumns.disabilityType)));
            teacher.setSt_is_suffering_life_threatening_disease(cursor.getString(cursor.getColumnIndexOrThrow(TeacherExtraColumns.isSufferingLifeThreateningDisease)));
            teacher.setSt_life_threatening_disease(cursor.getString(cursor.getColumnIndexOrThrow(TeacherExtraColumns.lifeThreateningDisease)));
            teacher.setSt_life_threatening_disease_other(cursor.getString(cursor.getColumnIndexOrThrow(TeacherExtraColumns.lifeThreateningDiseaseOther)));
            return teacher;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns the first Teachers row matching whereClause, mapped by cursorToTeacher, or null when
     * nothing matches or an exception occurs. The clause is passed to SQLite as written, with no
     * selection arguments, so any values in it must already be quoted; a null clause matches every
     * row, and the first row returned is used.
     */
    public static Person getTeacherByWhere(String whereClause) {
        try {
            DatabaseHelper helper = DatabaseHelper.getInstance();
            SQLiteDatabase mydatabase = helper.getReadableDatabase();

            Cursor cursor = mydatabase.query("Teachers", null, whereClause, null, null, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    return cursorToTeacher(cursor);
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds lightweight AEOTeacher summaries (id, name, verification status, designation name and
     * subject id) using the same school filter, 'Rejected' exclusion, join and ordering as
     * getTeachersForSchool. The objects are filled directly rather than through cursorToTeacher,
     * so only these five columns need to exist. After an exception the gathered list, empty or
     * partial, is still returned.
     */
    public static ArrayList getAeoTeachers() {
        ArrayList arr = new ArrayList<AEOTeacher>();
        try {

            DatabaseHelper helper = DatabaseHelper.getInstance();
            SQLiteDatabase mydatabase = helper.getReadableDatabase();

            int schoolId = AppPreferences.getInt("schools", 0);
            String teacherFilter = "(school_idFk = " + schoolId + ") AND ( st_verification_status !='Rejected' )";

            String query = "SELECT * FROM  " + "Teachers" + " as t INNER JOIN " + "teacher_grades"
                    + " as g on t.stg_id = g.stg_id WHERE " + teacherFilter +
                    " ORDER BY cast(g.stg_name as Integer) DESC, t.name COLLATE NOCASE";
            Cursor cursor = mydatabase.rawQuery(query, null);
            if (cursor != null) {

                if (cursor.moveToFirst()) {
                    do {


                        AEOTeacher teacher = new AEOTeacher();

                        // Read with getString, so teacher_id keeps its stored text here, unlike
                        // the getInt round trip in cursorToTeacher.
                        teacher.setTeacher_id(cursor.getString(cursor.getColumnIndexOrThrow("teacher_id")));
                        teacher.setTeacher_name(cursor.getString(cursor.getColumnIndexOrThrow("name")));
                        teacher.setVerification_status(cursor.getString(cursor.getColumnIndexOrThrow("st_verification_status")));
                        teacher.setDesignation(cursor.getString(cursor.getColumnIndexOrThrow("std_name")));
                        teacher.setSubject(cursor.getString(cursor.getColumnIndexOrThrow("subject_id")));

                        arr.add(teacher);

                    } while (cursor.moveToNext());
                }
                cursor.close();
            }

            return arr;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arr;
    }

    /**
     * Writes a list of Teacher objects in one transaction, using one statement compiled from
     * insertSql. Each element must be a Teacher, or the cast throws and the whole batch is rolled
     * back. Until the "teacher_initialized" preference is set, every element is inserted as a new
     * row. After that, each teacher is looked up by teacher_id and either passed to Teacher.insert
     * carrying its existing pk_id or inserted as new. The caller supplies the database and keeps
     * it open.
     */
    public static void saveTeachers(ArrayList mObjects, SQLiteDatabase mydatabase) {
        mydatabase.beginTransaction();
        SQLiteStatement statement = mydatabase.compileStatement(TeacherTable.insertSql);

        try {
            for (Object person : mObjects) {
                Teacher teacher = (Teacher) person;
                // First sync inserts everything; later syncs update existing teachers by teacher_id
                if (AppPreferences.getBoolean("teacher_initialized", false) == false) {
                    bindTeacher(statement, teacher);
                    statement.execute();
                    // The one compiled statement serves every row; clearing after each execute
                    // keeps one teacher's values from carrying over to the next.
                    statement.clearBindings();
                } else {
                    // getPerson_id returns a String here, and String.valueOf turns a null one into
                    // the text "null", the same text bindTeacher stores for a null id, so such a
                    // row is still matched.
                    Cursor cursor = mydatabase.rawQuery("SELECT * FROM Teachers WHERE teacher_id = ?", new String[]{String.valueOf(teacher.getPerson_id())});
                    if (cursor != null && cursor.moveToFirst()) {
                        // The stored pk_id is copied onto the object before Teacher.insert is
                        // called; if several rows share this teacher_id, the first row returned is
                        // used.
                        teacher.setPk_id(cursor.getInt(cursor.getColumnIndexOrThrow("pk_id")));
                        teacher.insert(mydatabase);
                    } else {
                        bindTeacher(statement, teacher);
                        statement.execute();
                        statement.clearBindings();
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }


            // The transaction is marked to commit, and only then is the first load recorded. An
            // exception anywhere in the loop skips both, so endTransaction rolls back every row of
            // the batch and the next call again inserts everything.
            mydatabase.setTransactionSuccessful();
            AppPreferences.putBoolean("teacher_initialized", true);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // endTransaction commits or rolls back depending on whether setTransactionSuccessful
            // was reached; the statement is closed after that in every case.
            mydatabase.endTransaction();
            statement.close();
        }
    }

    /**
     * Saves one teacher through DbQueries.saveRecord, passing a query that selects the teacher's
     * existing row. Exceptions are printed and not passed on, so the caller cannot tell whether
     * the save succeeded.
     */
    public static void insertTeacher(Teacher teacher, SQLiteDatabase database) {

        try {
            String query = "SELECT * FROM Teachers";
            // A usable teacher_id is one that is not null, not empty, not "0" and not the text
            // "null" that bindTeacher stores for a null id; for example, an id of "0" falls back
            // to matching on pk_id.
            if (teacher.getPerson_id() != null && teacher.getPerson_id().length() > 0 && !teacher.getPerson_id().equals("0") && !teacher.getPerson_id().equals("null")) {
                // sqlEscapeString wraps the id in single quotes and doubles any quote inside it,
                // so 12 becomes '12' and is compared as text against the VARCHAR column.
                query += " WHERE teacher_id = " + DatabaseUtils.sqlEscapeString(teacher.getPerson_id());
            } else
                query += " WHERE pk_id = " + teacher.getPk_id();

            DbQueries.saveRecord(teacher, query, "Teachers", database);
            Log.e("Insert Teacher :   ...", "Teacher Added successfully");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the columns of schema versions 7 and 11 when upgrading from an older version; the
     * conditions are cumulative, so an upgrade from version 5 runs both. These ALTERs have no try
     * block, so a failing one throws to the caller. Existing rows take each column's default:
     * 'Pending' for the verification status and empty text for the others.
     */
    public static void upgradeEarlyColumns(SQLiteDatabase db, int oldVersion) {
        //for version 7
        if (oldVersion < 7)
            db.execSQL("ALTER TABLE Teachers ADD COLUMN st_verification_status VARCHAR DEFAULT 'Pending'");

        //for version 11
        if (oldVersion < 11) {
            db.execSQL("ALTER TABLE Teachers ADD COLUMN st_professional_qualification VARCHAR DEFAULT ''");
            db.execSQL("ALTER TABLE Teachers ADD COLUMN st_increase_professional_qualification VARCHAR DEFAULT ''");
            db.execSQL("ALTER TABLE Teachers ADD COLUMN st_certificates VARCHAR DEFAULT ''");
            db.execSQL("ALTER TABLE Teachers ADD COLUMN st_certificate_last_year VARCHAR DEFAULT ''");
            db.execSQL("ALTER TABLE Teachers ADD COLUMN st_head_charge VARCHAR DEFAULT ''");
        }

    }

    /**
     * Adds columns introduced after version 11, based on the version the upgrade starts from. The
     * four branches of the first chain test exact versions, so each runs only for an upgrade
     * starting at precisely 13, 14, 15 or 20. The range blocks all start at 29 and end at the
     * version that introduced their columns, so an upgrade from 70 runs the blocks bounded by 71,
     * 74, 76, 97, 100 and 106.
     */
    public static void upgradeLaterColumns(SQLiteDatabase db, int oldVersion) {
        if (oldVersion == 13) {
            db.execSQL("ALTER TABLE Teachers ADD COLUMN education_subject_id VARCHAR DEFAULT ''");
        } else if (oldVersion == 14) {
            db.execSQL("ALTER TABLE Teachers ADD COLUMN st_is_dual_national VARCHAR DEFAULT ''");
            db.execSQL("ALTER TABLE Teachers ADD COLUMN st_dual_national_country VARCHAR DEFAULT ''");
        } else if (oldVersion == 15) {
            // If the teacher_initialized preference is already set, a later saveTeachers finds no
            // row for these teacher_ids and inserts each teacher as a new row.
            db.execSQL("DELETE FROM Teachers WHERE teacher_id is not null");
        } else if (oldVersion == 20) {
            db.execSQL("ALTER TABLE Teachers ADD COLUMN st_rejection_reason VARCHAR DEFAULT ''");
        }


        // Each range block has its own try, so a duplicate-column or other SQLite error is logged
        // and the upgrade goes on to the next block; within a block, a failing ALTER skips the
        // ones after it.
        if (oldVersion < 32 && oldVersion >= 29) {
            try {
                db.execSQL("ALTER TABLE Teachers ADD COLUMN st_is_dob_same VARCHAR DEFAULT ''");
                db.execSQL("ALTER TABLE Teachers ADD COLUMN st_dob_matric VARCHAR DEFAULT ''");
            } catch (SQLiteException e) {
                Log.e("TAGTeachers", "Altering Teachers: " + e.getMessage());
            }
        }

        // Example: an upgrade from version 32 skips the block above, since 32 is not below 32, and
        // runs this block and every one after it.
        if (oldVersion < 33 && oldVersion >= 29) {
            try {
                db.execSQL("ALTER TABLE Teachers ADD COLUMN st_date_of_joining_at_present_post VARCHAR DEFAULT ''");
                db.execSQL("ALTER TABLE Teachers ADD COLUMN st_domicile_idFk VARCHAR DEFAULT ''");
                db.execSQL("ALTER TABLE Teachers ADD COLUMN st_username VARCHAR DEFAULT ''");
                db.execSQL("ALTER TABLE Teachers ADD COLUMN st_password VARCHAR DEFAULT ''");
                db.execSQL("ALTER TABLE Teachers ADD COLUMN st_post_idFk VARCHAR DEFAULT ''");
            } catch (SQLiteException e) {
                Log.e("TAGTeachers", "Altering Teachers: " + e.getMessage());
            }
        }

        if (oldVersion < 38 && oldVersion >= 29) {
            try {
                db.execSQL("ALTER TABLE Teachers ADD COLUMN st_mark_status VARCHAR DEFAULT ''");
            } catch (SQLiteException e) {
                Log.e("TAGTeachers", "Altering Teachers: " + e.getMessage());
            }
        }

        if (oldVersion < 47 && oldVersion >= 29) {
            try {
                db.execSQL("ALTER TABLE Teachers ADD COLUMN st_district_last_promotion VARCHAR DEFAULT ''");
                db.execSQL("ALTER TABLE Teachers ADD COLUMN st_pic_url VARCHAR DEFAULT ''");
            } catch (SQLiteException e) {
                Log.e("TAGTeachers", "Altering Teachers: " + e.getMessage());
            }
        }

        if (oldVersion < 67 && oldVersion >= 29) {
            try {
                db.execSQL("ALTER TABLE Teachers ADD COLUMN st_initial_appointment_district_idFk VARCHAR DEFAULT ''");
                db.execSQL("ALTER TABLE Teachers ADD COLUMN st_initial_appointment_designation_idFk VARCHAR DEFAULT ''");
                db.execSQL("ALTER TABLE Teachers ADD COLUMN st_initial_appointment_grade_idFk VARCHAR DEFAULT ''");
                db.execSQL("ALTER TABLE Teachers ADD COLUMN st_initial_appointment_subject_idFk VARCHAR DEFAULT ''");
            } catch (SQLiteException e) {
                Log.e("TAGTeachers", "Altering Teachers: " + e.getMessage());
            }
        }

        // The training flags take their names from TeacherExtraColumns, so these ALTERs add the
        // same columns that getCreateTableSql gives a fresh database.
        if (oldVersion < 68 && oldVersion >= 29) {
            try {
                db.execSQL("ALTER TABLE Teachers ADD COLUMN " + TeacherExtraColumns.hasTrainings + " VARCHAR DEFAULT ''");
                db.execSQL("ALTER TABLE Teachers ADD COLUMN " + TeacherExtraColumns.hasCpdTraining + " VARCHAR DEFAULT ''");
                db.execSQL("ALTER TABLE Teachers ADD COLUMN " + TeacherExtraColumns.hasInductionTraining + " VARCHAR DEFAULT ''");
                db.execSQL("ALTER TABLE Teachers ADD COLUMN " + TeacherExtraColumns.hasInServiceTraining + " VARCHAR DEFAULT ''");
                db.execSQL("ALTER TABLE Teachers ADD COLUMN " + TeacherExtraColumns.hasForeignTraining + " VARCHAR DEFAULT ''");
                db.execSQL("ALTER TABLE Teachers ADD COLUMN " + TeacherExtraColumns.hasPromotedTraining + " VARCHAR DEFAULT ''");
            } catch (SQLiteException e) {
                Log.e("TAGTeachers", "Altering Teachers: " + e.getMessage());
            }
        }

        if (oldVersion < 71 && oldVersion >= 29) {
            try {
                db.execSQL("ALTER TABLE Teachers ADD COLUMN " + TeacherExtraColumns.cadreInfo + " VARCHAR DEFAULT ''");
                db.execSQL("ALTER TABLE Teachers ADD COLUMN " + TeacherExtraColumns.isDeputed + " VARCHAR DEFAULT ''");
                db.execSQL("ALTER TABLE Teachers ADD COLUMN " + TeacherExtraColumns.deputationDepartment + " VARCHAR DEFAULT ''");
                db.execSQL("ALTER TABLE Teachers ADD COLUMN " + TeacherExtraColumns.deputationFromDate + " VARCHAR DEFAULT ''");
                db.execSQL("ALTER TABLE Teachers ADD COLUMN " + TeacherExtraColumns.deputationTillDate + " VARCHAR DEFAULT ''");
            } catch (SQLiteException e) {
                Log.e("TAGTeachers", "Altering Teachers: " + e.getMessage());
            }
        }
        if (oldVersion < 74 && oldVersion >= 29) {
            try {
                db.execSQL("ALTER TABLE Teachers ADD COLUMN " + TeacherExtraColumns.covidStatus + " VARCHAR DEFAULT ''");
            } catch (SQLiteException e) {
                Log.e("TAGTeachers", "Altering Teachers: " + e.getMessage());
            }
        }

        if (oldVersion < 76 && oldVersion >= 29) {
            try {
                db.execSQL("ALTER TABLE Teachers ADD COLUMN " + TeacherExtraColumns.transferStatus + " VARCHAR DEFAULT ''");
            } catch (SQLiteException e) {
                Log.e("TAGTeachers", "Altering Teachers: " + e.getMessage());
            }
        }

        if (oldVersion < 97 && oldVersion >= 29) {
            try {
                db.execSQL("ALTER TABLE Teachers ADD COLUMN " + TeacherExtraColumns.specialStudentsTrainingInstitute + " VARCHAR DEFAULT ''");
                db.execSQL("ALTER TABLE Teachers ADD COLUMN " + TeacherExtraColumns.specialStudentsTrainingType + " VARCHAR DEFAULT ''");
            } catch (SQLiteException e) {
                Log.e("TAGTeachers", "Altering Teachers: " + e.getMessage());
            }
        }
        if (oldVersion < 100 && oldVersion >= 29) {
            try {
                db.execSQL("ALTER TABLE Teachers ADD COLUMN " + TeacherExtraColumns.notifiedSeniorityNo + " VARCHAR DEFAULT ''");
            } catch (SQLiteException e) {
                Log.e("TAGTeachers", "Altering Teachers: " + e.getMessage());
            }
        }

        // Unlike the blocks above, this one has no lower bound of 29, so the six disability
        // columns are added to every database older than version 106.
        if (oldVersion < 106) {
            try {
                db.execSQL("ALTER TABLE Teachers ADD COLUMN " + TeacherExtraColumns.isAnyFamilyDisability + " VARCHAR DEFAULT ''");
                db.execSQL("ALTER TABLE Teachers ADD COLUMN " + TeacherExtraColumns.personDisable + " VARCHAR DEFAULT ''");
                db.execSQL("ALTER TABLE Teachers ADD COLUMN " + TeacherExtraColumns.disabilityType + " VARCHAR DEFAULT ''");
                db.execSQL("ALTER TABLE Teachers ADD COLUMN " + TeacherExtraColumns.isSufferingLifeThreateningDisease + " VARCHAR DEFAULT ''");
                db.execSQL("ALTER TABLE Teachers ADD COLUMN " + TeacherExtraColumns.lifeThreateningDisease + " VARCHAR DEFAULT ''");
                db.execSQL("ALTER TABLE Teachers ADD COLUMN " + TeacherExtraColumns.lifeThreateningDiseaseOther + " VARCHAR DEFAULT ''");
            } catch (SQLiteException e) {
                Log.e("TAGTeachers", "Altering Teachers: " + e.getMessage());
            }
        }
    }
}
