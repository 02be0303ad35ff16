/*
 * Defines the School_Info SQLite table that holds one school's profile as text columns, and moves
 * rows between that table and SchoolInfo objects. createTableSql gives the full current schema,
 * which recreateTable runs after dropping the table. upgradeTable rebuilds tables from old
 * versions, while addColumnsForVersion adds later columns to tables kept through an upgrade.
 * findSchoolInfo reads rows through DbQueries.query, and loadSchoolInfo passes a SchoolInfo to
 * DbQueries.saveRecord for the school id stored in AppPreferences. The ExtraColumns names are used
 * by the schema, the reader and the column additions alike, so renaming one constant changes all
 * three together.
 */
package app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import app.data.DbQueries;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.models.SchoolInfo;
import pk.gov.dalvotra.sis.utils.AppPreferences;

/**
 * Every member is static and the class is abstract, so callers use it without making an instance.
 */
public abstract class SchoolInfoTable {

    /**
     * pk_id is the only integer column, and SQLite fills it; every other column, including the
     * foreign-key ids and timestamps, is VARCHAR, which is why findSchoolInfo reads them with
     * getString. A column added here must also be read in findSchoolInfo, and added in
     * addColumnsForVersion for tables that survive an upgrade. The spelling
     * s_max_enrollment_capcity has to match in all three places.
     */
    public static String createTableSql() {
        // The ExtraColumns names are joined in without quoting, so each constant must be a bare
        // SQLite identifier and must be unique, since SQLite rejects a table with two columns of
        // one name. The last column closes the statement with no trailing comma.
        return "CREATE TABLE School_Info (pk_id INTEGER PRIMARY KEY AUTOINCREMENT, s_district_name VARCHAR, s_tehsil_name VARCHAR, s_moza VARCHAR,s_permanent_address VARCHAR," +
                "s_street_name VARCHAR,s_uc_name VARCHAR,s_uc_no VARCHAR," +
                "s_na VARCHAR,s_pp VARCHAR,s_phone_no VARCHAR," +
                "s_email VARCHAR,s_condition VARCHAR,s_medium VARCHAR," +
                "s_close_reason VARCHAR,s_shift VARCHAR,s_second_shift_level VARCHAR," +
                "s_area VARCHAR,s_official_school_type VARCHAR,s_current_school_type VARCHAR," +
                "s_kind VARCHAR,s_build_year VARCHAR,s_upgrade_primary_year VARCHAR," +
                "s_upgrade_middle_year VARCHAR,s_upgrade_high_year VARCHAR,s_upgrade_high_sec_year VARCHAR," +
                "s_council_meetings VARCHAR,s_council_members_total VARCHAR,s_council_category_parents_female VARCHAR," +
                "s_council_category_parents_male VARCHAR,s_council_category_teachers_female VARCHAR,s_council_category_teachers_male VARCHAR," +
                "s_council_category_general_female VARCHAR,s_council_category_general_male VARCHAR,s_can_add_teacher VARCHAR," +
                "s_max_enrollment_capcity VARCHAR,district_idFk VARCHAR,tehsil_idFk VARCHAR," +
                "markaz_idFk VARCHAR,school_idFk VARCHAR,created_at VARCHAR," +
                "created_by VARCHAR,updated_at VARCHAR,updated_by VARCHAR," +
                "s_council_notification_date VARCHAR,s_key_decisions VARCHAR," +
                ExtraColumns.metroCorp + " VARCHAR," +
                ExtraColumns.municipalCorp + " VARCHAR," +
                ExtraColumns.municipalCommittee + " VARCHAR," +
                ExtraColumns.jointEduAuth + " VARCHAR," +
                ExtraColumns.tehsilCouncil + " VARCHAR," +
                ExtraColumns.townCommittee + " VARCHAR," +
                ExtraColumns.neighborCouncil + " VARCHAR," +
                ExtraColumns.punchayatCouncil + " VARCHAR," +
                ExtraColumns.councilCooptedMemberMale + " VARCHAR," +
                ExtraColumns.councilCooptedMemberFemale + " VARCHAR," +
                ExtraColumns.youthMemberMale + " VARCHAR," +
                ExtraColumns.youthMemberFemale + " VARCHAR," +
                ExtraColumns.specialMemberMale + " VARCHAR," +
                ExtraColumns.specialMemberFemale + " VARCHAR," +
                ExtraColumns.councilCooptedNotificationNumber + " VARCHAR," +
                ExtraColumns.stiAvailable + " VARCHAR," +
                ExtraColumns.stiPrimary + " VARCHAR," +
                ExtraColumns.stiMiddleEnglish + " VARCHAR," +
                ExtraColumns.stiMiddleScience + " VARCHAR," +
                ExtraColumns.stiMiddleComputerScience + " VARCHAR," +
                ExtraColumns.stiHighComputerScience + " VARCHAR," +
                ExtraColumns.stiHighEnglish + " VARCHAR," +
                ExtraColumns.stiHighScienceMath + " VARCHAR," +
                ExtraColumns.stiHsecBiology + " VARCHAR," +
                ExtraColumns.stiHsecChemistry + " VARCHAR," +
                ExtraColumns.stiHsecComputerScience + " VARCHAR," +
                ExtraColumns.stiHsecEnglish + " VARCHAR," +
                ExtraColumns.stiHsecMath + " VARCHAR," +
                ExtraColumns.stiHsecPhysics + " VARCHAR," +
                ExtraColumns.stiHealth + " VARCHAR," +
                ExtraColumns.stiFashion + " VARCHAR," +
                ExtraColumns.stiAgriculture + " VARCHAR)";
    }

    /**
     * criteria goes unchanged to DbQueries.query together with the table name and "pk_id DESC".
     * The method returns null when the query gives no cursor, when no row matches, or when any
     * read throws.
     */
    public static SchoolInfo findSchoolInfo(String criteria) {

        // Any exception, including the IllegalArgumentException that getColumnIndexOrThrow raises
        // for a missing column, is printed and becomes a null result.
        try {
            Cursor cursor = DbQueries.query("School_Info", criteria, "pk_id DESC");
            if (cursor == null)
                return null;
            // Stays null when the cursor has no rows, so an empty match closes the cursor and
            // returns null.
            SchoolInfo item = null;
            if (cursor.moveToFirst()) {
                // Each pass builds a new SchoolInfo and overwrites item, so the result holds the
                // last row the cursor visits. With three matching rows, the first two objects are
                // built and dropped. If the cursor follows the pk_id DESC order, the kept row is
                // the one with the smallest pk_id.
                do {
                    item = new SchoolInfo();
                    // pk_id is read with getInt; every other column is read with getString, which
                    // returns null where the column holds NULL.
                    item.setPk_id(cursor.getInt(cursor.getColumnIndexOrThrow("pk_id")));
                    // The two name columns each sit in their own try block, so a table without
                    // them leaves those fields unset and the read carries on. A missing column
                    // anywhere else ends the read with null.
                    try {
                        item.setS_district_name(cursor.getString(cursor.getColumnIndexOrThrow("s_district_name")));

                    } catch (Exception e) {}
                    try {
                        item.setS_tehsil_name(cursor.getString(cursor.getColumnIndexOrThrow("s_tehsil_name")));

                    } catch (Exception e) {}
                    item.setS_moza(cursor.getString(cursor.getColumnIndexOrThrow("s_moza")));
                    item.setS_permanent_address(cursor.getString(cursor.getColumnIndexOrThrow("s_permanent_address")));
                    item.setS_street_name(cursor.getString(cursor.getColumnIndexOrThrow("s_street_name")));
                    item.setS_uc_name(cursor.getString(cursor.getColumnIndexOrThrow("s_uc_name")));
                    item.setS_uc_no(cursor.getString(cursor.getColumnIndexOrThrow("s_uc_no")));
                    item.setS_na(cursor.getString(cursor.getColumnIndexOrThrow("s_na")));
                    item.setS_pp(cursor.getString(cursor.getColumnIndexOrThrow("s_pp")));
                    item.setS_phone_no(cursor.getString(cursor.getColumnIndexOrThrow("s_phone_no")));
                    item.setS_email(cursor.getString(cursor.getColumnIndexOrThrow("s_email")));
                    item.setS_condition(cursor.getString(cursor.getColumnIndexOrThrow("s_condition")));
                    item.setS_medium(cursor.getString(cursor.getColumnIndexOrThrow("s_medium")));
                    item.setS_close_reason(cursor.getString(cursor.getColumnIndexOrThrow("s_close_reason")));
                    item.setS_shift(cursor.getString(cursor.getColumnIndexOrThrow("s_shift")));
                    // addColumnsForVersion adds this column without a DEFAULT, so rows that
                    // existed at that point hold NULL here rather than an empty string.
                    item.setSecondLevelShift(cursor.getString(cursor.getColumnIndexOrThrow("s_second_shift_level")));
                    item.setS_area(cursor.getString(cursor.getColumnIndexOrThrow("s_area")));
                    item.setS_official_school_type(cursor.getString(cursor.getColumnIndexOrThrow("s_official_school_type")));
                    item.setS_current_school_type(cursor.getString(cursor.getColumnIndexOrThrow("s_current_school_type")));
                    item.setS_kind(cursor.getString(cursor.getColumnIndexOrThrow("s_kind")));
                    item.setS_build_year(cursor.getString(cursor.getColumnIndexOrThrow("s_build_year")));
                    item.setS_upgrade_primary_year(cursor.getString(cursor.getColumnIndexOrThrow("s_upgrade_primary_year")));
                    item.setS_upgrade_middle_year(cursor.getString(cursor.getColumnIndexOrThrow("s_upgrade_middle_year")));
                    item.setS_upgrade_high_year(cursor.getString(cursor.getColumnIndexOrThrow("s_upgrade_high_year")));
                    item.setS_upgrade_high_sec_year(cursor.getString(cursor.getColumnIndexOrThrow("s_upgrade_high_sec_year")));
                    // addColumnsForVersion adds none of these council columns or the two that
                    // follow, so a table lacking any of them makes this method return null.
                    item.setS_council_category_parents_female(cursor.getString(cursor.getColumnIndexOrThrow("s_council_category_parents_female")));
                    item.setS_council_category_parents_male(cursor.getString(cursor.getColumnIndexOrThrow("s_council_category_parents_male")));
                    item.setS_council_category_teachers_female(cursor.getString(cursor.getColumnIndexOrThrow("s_council_category_teachers_female")));
                    item.setS_council_category_teachers_male(cursor.getString(cursor.getColumnIndexOrThrow("s_council_category_teachers_male")));
                    item.setS_council_category_general_female(cursor.getString(cursor.getColumnIndexOrThrow("s_council_category_general_female")));
                    item.setS_council_category_general_male(cursor.getString(cursor.getColumnIndexOrThrow("s_council_category_general_male")));
                    item.setS_council_meetings(cursor.getString(cursor.getColumnIndexOrThrow("s_council_meetings")));
                    item.setS_council_members_total(cursor.getString(cursor.getColumnIndexOrThrow("s_council_members_total")));
                    item.setCanAddTeacher(cursor.getString(cursor.getColumnIndexOrThrow("s_can_add_teacher")));
                    // getColumnIndexOrThrow matches the name exactly, so changing this spelling in
                    // only one of createTableSql, addColumnsForVersion and this line makes the
                    // read throw.
                    item.setS_max_enrollment_capacity(cursor.getString(cursor.getColumnIndexOrThrow("s_max_enrollment_capcity")));
                    // The foreign-key ids are VARCHAR columns, so they come back as strings, not
                    // numbers.
                    item.setS_district_idFk(cursor.getString(cursor.getColumnIndexOrThrow("district_idFk")));
                    item.setS_tehsil_idFk(cursor.getString(cursor.getColumnIndexOrThrow("tehsil_idFk")));
                    item.setS_markaz_idFk(cursor.getString(cursor.getColumnIndexOrThrow("markaz_idFk")));
                    item.setSchool_idFK(cursor.getString(cursor.getColumnIndexOrThrow("school_idFk")));
                    item.setS_created_at(cursor.getString(cursor.getColumnIndexOrThrow("created_at")));
                    item.setS_created_by(cursor.getString(cursor.getColumnIndexOrThrow("created_by")));
                    item.setS_updated_at(cursor.getString(cursor.getColumnIndexOrThrow("updated_at")));
                    item.setS_updated_by(cursor.getString(cursor.getColumnIndexOrThrow("updated_by")));
                    item.setS_council_notification_date(cursor.getString(cursor.getColumnIndexOrThrow("s_council_notification_date")));
                    item.setS_key_decisions(cursor.getString(cursor.getColumnIndexOrThrow("s_key_decisions")));
                    // From here on, every name comes from ExtraColumns, the same constants that
                    // createTableSql and addColumnsForVersion use.
                    item.setS_metro_corp(cursor.getString(cursor.getColumnIndexOrThrow(ExtraColumns.metroCorp)));
                    item.setS_municipal_corp(cursor.getString(cursor.getColumnIndexOrThrow(ExtraColumns.municipalCorp)));
                    item.setS_municipal_committee(cursor.getString(cursor.getColumnIndexOrThrow(ExtraColumns.municipalCommittee)));
                    item.setS_joint_edu_auth(cursor.getString(cursor.getColumnIndexOrThrow(ExtraColumns.jointEduAuth)));
                    item.setS_tehsil_council(cursor.getString(cursor.getColumnIndexOrThrow(ExtraColumns.tehsilCouncil)));
                    item.setS_town_committee(cursor.getString(cursor.getColumnIndexOrThrow(ExtraColumns.townCommittee)));
                    item.setS_neighbor_council(cursor.getString(cursor.getColumnIndexOrThrow(ExtraColumns.neighborCouncil)));
                    item.setS_punchayat_council(cursor.getString(cursor.getColumnIndexOrThrow(ExtraColumns.punchayatCouncil)));
                    item.setS_council_coopted_member_male(cursor.getString(cursor.getColumnIndexOrThrow(ExtraColumns.councilCooptedMemberMale)));
                    item.setS_council_coopted_member_female(cursor.getString(cursor.getColumnIndexOrThrow(ExtraColumns.councilCooptedMemberFemale)));
                    item.setScd_council_youth_member_male(cursor.getString(cursor.getColumnIndexOrThrow(ExtraColumns.youthMemberMale)));
                    item.setScd_council_youth_member_female(cursor.getString(cursor.getColumnIndexOrThrow(ExtraColumns.youthMemberFemale)));
                    item.setScd_council_special_member_male(cursor.getString(cursor.getColumnIndexOrThrow(ExtraColumns.specialMemberMale)));
                    item.setScd_council_special_member_female(cursor.getString(cursor.getColumnIndexOrThrow(ExtraColumns.specialMemberFemale)));
                    item.setS_council_coopted_notification_number(cursor.getString(cursor.getColumnIndexOrThrow(ExtraColumns.councilCooptedNotificationNumber)));
                    item.setSti_available(cursor.getString(cursor.getColumnIndexOrThrow(ExtraColumns.stiAvailable)));
                    item.setSti_primary(cursor.getString(cursor.getColumnIndexOrThrow(ExtraColumns.stiPrimary)));
                    item.setSti_middle_english(cursor.getString(cursor.getColumnIndexOrThrow(ExtraColumns.stiMiddleEnglish)));
                    item.setSti_middle_science(cursor.getString(cursor.getColumnIndexOrThrow(ExtraColumns.stiMiddleScience)));
                    item.setSti_middle_computer_science(cursor.getString(cursor.getColumnIndexOrThrow(ExtraColumns.stiMiddleComputerScience)));
                    item.setSti_high_computer_science(cursor.getString(cursor.getColumnIndexOrThrow(ExtraColumns.stiHighComputerScience)));
                    item.setSti_high_english(cursor.getString(cursor.getColumnIndexOrThrow(ExtraColumns.stiHighEnglish)));
                    item.setSti_high_science_math(cursor.getString(cursor.getColumnIndexOrThrow(ExtraColumns.stiHighScienceMath)));
                    item.setSti_hsec_biology(cursor.getString(cursor.getColumnIndexOrThrow(ExtraColumns.stiHsecBiology)));
                    item.setSti_hsec_chemistry(cursor.getString(cursor.getColumnIndexOrThrow(ExtraColumns.stiHsecChemistry)));
                    item.setSti_hsec_computer_science(cursor.getString(cursor.getColumnIndexOrThrow(ExtraColumns.stiHsecComputerScience)));
                    item.setSti_hsec_english(cursor.getString(cursor.getColumnIndexOrThrow(ExtraColumns.stiHsecEnglish)));
                    item.setSti_hsec_math(cursor.getString(cursor.getColumnIndexOrThrow(ExtraColumns.stiHsecMath)));
                    item.setSti_hsec_physics(cursor.getString(cursor.getColumnIndexOrThrow(ExtraColumns.stiHsecPhysics)));
                    item.setSti_health(cursor.getString(cursor.getColumnIndexOrThrow(ExtraColumns.stiHealth)));
                    item.setSti_fashion(cursor.getString(cursor.getColumnIndexOrThrow(ExtraColumns.stiFashion)));
                    item.setSti_agriculture(cursor.getString(cursor.getColumnIndexOrThrow(ExtraColumns.stiAgriculture)));
                } while (cursor.moveToNext());
            }
            // Reached only when the loop finishes without an exception; item is fully filled by
            // then.
            cursor.close();

            return item;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The row is chosen by the int stored under the "schools" preference key, or 0 if none is
     * stored. DbQueries.saveRecord updates that row from schoolInfo, or inserts it, using db.
     */
    public static void loadSchoolInfo(SchoolInfo schoolInfo, SQLiteDatabase db) {

        // AppPreferences.getInt gives 0 when no id is stored. The int is joined as a bare literal.
        // Because school_idFk has text affinity, SQLite compares the literal as text, so a stored
        // "42" matches 42 but "042" does not. The leading space keeps WHERE apart from the table
        // name.
        String criteria = " WHERE school_idFk = " + AppPreferences.getInt("schools", 0);
        // For a stored id of 42 this gives SELECT * FROM School_Info WHERE school_idFk = 42.
        String sql = "SELECT * FROM School_Info" + criteria;
        // The select is passed as text and is not run here; saveRecord receives it with the table
        // name and the caller's db.
        DbQueries.saveRecord(schoolInfo, sql, "School_Info", db);
    }

    // Tables from before version 12 are rebuilt from scratch.
    public static void upgradeTable(SQLiteDatabase db, int oldVersion) {

        // The two tests together hold exactly when oldVersion is 12 or more. For example,
        // oldVersion 12 returns with the table untouched, while 11 fails the second test and falls
        // through.
        if (oldVersion >= 11 && oldVersion >= 12)
            return;

        // Dropping the table discards every stored row, and the new table already has every column
        // addColumnsForVersion would add. A later addColumnsForVersion call with a version below
        // 106 therefore hits an existing column at its first ALTER and changes nothing.
        recreateTable(db);
    }

    /**
     * Each block adds only the columns missing from a table created at that old version. SQLite
     * rejects ADD COLUMN for a name that already exists; that ends the call and is only logged. Each
     * range's upper bound must therefore be the version whose createTableSql first held those
     * columns. onUpgrade calls this from several blocks with the same oldVersion. For example,
     * oldVersion 30 runs the blocks at 189, 192, 195, 200, 211 and 219. oldVersion 106 runs only
     * the block at 219.
     */
    public static void addColumnsForVersion(SQLiteDatabase db, int oldVersion) {
        // A column that is already there stops the rest of the call; it is only logged, so a
        // repeated call with the same oldVersion leaves the table as the first call made it.
        try {
        // Only a table at exactly version 23 gets this column here. The ranges below start at 29,
        // so versions 24 to 28, like versions under 23, reach only the last two blocks.
        if (oldVersion == 23) {
            db.execSQL("ALTER TABLE School_Info ADD COLUMN s_second_shift_level VARCHAR ");
        }
        // DEFAULT '' fills existing rows with an empty string instead of NULL, so findSchoolInfo
        // gets "" for them. oldVersion 33 runs this block, and 34 skips it.
        if (oldVersion < 34 && oldVersion >= 29) {
            db.execSQL("ALTER TABLE School_Info ADD COLUMN s_can_add_teacher VARCHAR DEFAULT ''");
        }
        // This range ends one version later than the one above, so oldVersion 34 adds
        // s_max_enrollment_capcity but not s_can_add_teacher.
        if (oldVersion < 35 && oldVersion >= 29) {
            db.execSQL("ALTER TABLE School_Info ADD COLUMN s_max_enrollment_capcity VARCHAR DEFAULT ''");
        }
        // The two statements share one range. If the first fails because its column exists, the
        // second never runs.
        if (oldVersion < 67 && oldVersion >= 29) {
            db.execSQL("ALTER TABLE School_Info ADD COLUMN s_council_notification_date VARCHAR DEFAULT ''");
            db.execSQL("ALTER TABLE School_Info ADD COLUMN s_key_decisions VARCHAR DEFAULT ''");
        }

        // oldVersion 67 skips the block above but runs this one, so it adds only these eight
        // columns, starting with metroCorp.
        if (oldVersion < 68 && oldVersion >= 29) {
            db.execSQL("ALTER TABLE School_Info ADD COLUMN " + ExtraColumns.metroCorp + " VARCHAR DEFAULT ''");
            db.execSQL("ALTER TABLE School_Info ADD COLUMN " + ExtraColumns.municipalCorp + " VARCHAR DEFAULT ''");
            db.execSQL("ALTER TABLE School_Info ADD COLUMN " + ExtraColumns.municipalCommittee + " VARCHAR DEFAULT ''");
            db.execSQL("ALTER TABLE School_Info ADD COLUMN " + ExtraColumns.jointEduAuth + " VARCHAR DEFAULT ''");
            db.execSQL("ALTER TABLE School_Info ADD COLUMN " + ExtraColumns.tehsilCouncil + " VARCHAR DEFAULT ''");
            db.execSQL("ALTER TABLE School_Info ADD COLUMN " + ExtraColumns.townCommittee + " VARCHAR DEFAULT ''");
            db.execSQL("ALTER TABLE School_Info ADD COLUMN " + ExtraColumns.neighborCouncil + " VARCHAR DEFAULT ''");
            db.execSQL("ALTER TABLE School_Info ADD COLUMN " + ExtraColumns.punchayatCouncil + " VARCHAR DEFAULT ''");
        }

        // This block and the next have no lower bound, so any version below 106 reaches them,
        // including versions below 23 and 29. For oldVersion 30 every block except the first runs,
        // from the 34 range through the 107 range.
        if (oldVersion < 106) {
            db.execSQL("ALTER TABLE School_Info ADD COLUMN s_district_name VARCHAR DEFAULT ''");
            db.execSQL("ALTER TABLE School_Info ADD COLUMN s_tehsil_name VARCHAR DEFAULT ''");

            db.execSQL("ALTER TABLE School_Info ADD COLUMN " + ExtraColumns.councilCooptedMemberMale + " VARCHAR DEFAULT ''");
            db.execSQL("ALTER TABLE School_Info ADD COLUMN " + ExtraColumns.councilCooptedMemberFemale + " VARCHAR DEFAULT ''");
            db.execSQL("ALTER TABLE School_Info ADD COLUMN " + ExtraColumns.councilCooptedNotificationNumber + " VARCHAR DEFAULT ''");
        }
        // oldVersion 106 reaches only this block, and 107 or above changes nothing. The statements
        // run in order, and an existing column stops the ones after it: if youthMemberMale already
        // exists, none of the STI columns is added.
        if (oldVersion < 107) {
            db.execSQL("ALTER TABLE School_Info ADD COLUMN " + ExtraColumns.youthMemberMale + " VARCHAR DEFAULT ''");
            db.execSQL("ALTER TABLE School_Info ADD COLUMN " + ExtraColumns.youthMemberFemale + " VARCHAR DEFAULT ''");
            db.execSQL("ALTER TABLE School_Info ADD COLUMN " + ExtraColumns.specialMemberMale + " VARCHAR DEFAULT ''");
            db.execSQL("ALTER TABLE School_Info ADD COLUMN " + ExtraColumns.specialMemberFemale + " VARCHAR DEFAULT ''");
            // The STI columns are added in the same order as ExtraColumns lists them, beginning
            // with stiAvailable.
            db.execSQL("ALTER TABLE School_Info ADD COLUMN " + ExtraColumns.stiAvailable + " VARCHAR DEFAULT ''");
            db.execSQL("ALTER TABLE School_Info ADD COLUMN " + ExtraColumns.stiPrimary + " VARCHAR DEFAULT ''");
            db.execSQL("ALTER TABLE School_Info ADD COLUMN " + ExtraColumns.stiMiddleEnglish + " VARCHAR DEFAULT ''");
            db.execSQL("ALTER TABLE School_Info ADD COLUMN " + ExtraColumns.stiMiddleScience + " VARCHAR DEFAULT ''");
            db.execSQL("ALTER TABLE School_Info ADD COLUMN " + ExtraColumns.stiMiddleComputerScience + " VARCHAR DEFAULT ''");
            db.execSQL("ALTER TABLE School_Info ADD COLUMN " + ExtraColumns.stiHighComputerScience + " VARCHAR DEFAULT ''");
            db.execSQL("ALTER TABLE School_Info ADD COLUMN " + ExtraColumns.stiHighEnglish + " VARCHAR DEFAULT ''");
            db.execSQL("ALTER TABLE School_Info ADD COLUMN " + ExtraColumns.stiHighScienceMath + " VARCHAR DEFAULT ''");
            db.execSQL("ALTER TABLE School_Info ADD COLUMN " + ExtraColumns.stiHsecBiology + " VARCHAR DEFAULT ''");
            db.execSQL("ALTER TABLE School_Info ADD COLUMN " + ExtraColumns.stiHsecChemistry + " VARCHAR DEFAULT ''");
            db.execSQL("ALTER TABLE School_Info ADD COLUMN " + ExtraColumns.stiHsecComputerScience + " VARCHAR DEFAULT ''");
            db.execSQL("ALTER TABLE School_Info ADD COLUMN " + ExtraColumns.stiHsecEnglish + " VARCHAR DEFAULT ''");
            db.execSQL("ALTER TABLE School_Info ADD COLUMN " + ExtraColumns.stiHsecMath + " VARCHAR DEFAULT ''");
            db.execSQL("ALTER TABLE School_Info ADD COLUMN " + ExtraColumns.stiHsecPhysics + " VARCHAR DEFAULT ''");
            db.execSQL("ALTER TABLE School_Info ADD COLUMN " + ExtraColumns.stiHealth + " VARCHAR DEFAULT ''");
            db.execSQL("ALTER TABLE School_Info ADD COLUMN " + ExtraColumns.stiFashion + " VARCHAR DEFAULT ''");
            db.execSQL("ALTER TABLE School_Info ADD COLUMN " + ExtraColumns.stiAgriculture + " VARCHAR DEFAULT ''");
        }
        } catch (SQLiteException e) {
            // The error is logged under the tag "TAG" and swallowed, so the caller goes on with
            // whatever columns were added before the failure. Exception types other than
            // SQLiteException are not caught here and reach the caller.
            Log.e("TAG", "Altering School_Info: " + e.getMessage());
        }
    }

    /**
     * Drops School_Info if it exists and creates it again from createTableSql, which leaves an
     * empty table with the full current schema.
     */
    public static void recreateTable(SQLiteDatabase db) {

        // A failed drop is only printed and the create still runs; if the table is still present
        // at that point, CREATE TABLE throws because School_Info exists.
        try {
            db.execSQL("DROP TABLE IF EXISTS School_Info");
        } catch (Exception err) {
            err.printStackTrace();
        }
        // Not caught here, so a failed create reaches the caller.
        db.execSQL(createTableSql());

    }

    // Column names added to School_Info after the first schema versions.
    public interface ExtraColumns {
        /**
         * Interface fields are implicitly public, static and final, so these are constants whose
         * values come from Constants. createTableSql, findSchoolInfo and addColumnsForVersion all
         * build their SQL and lookups from them.
         */
        String metroCorp = Constants.COLUMN_METRO_CORP;
        String municipalCorp = Constants.COLUMN_MUNICIPAL_CORP;
        String municipalCommittee = Constants.COLUMN_MUNICIPAL_COMMITTEE;
        String jointEduAuth = Constants.COLUMN_JOINT_EDU_AUTH;
        String townCommittee = Constants.COLUMN_TOWN_COMMITTEE;
        String tehsilCouncil = Constants.COLUMN_TEHSIL_COUNCIL;
        String neighborCouncil = Constants.COLUMN_NEIGHBOR_COUNCIL;
        String punchayatCouncil = Constants.COLUMN_PUNCHAYAT_COUNCIL;
        /**
         * The co-opted member columns and the notification number are added in the below-106 range
         * of addColumnsForVersion, along with the district and tehsil name columns.
         */
        String councilCooptedMemberMale = Constants.COLUMN_COUNCIL_COOPTED_MEMBER_MALE;
        String councilCooptedMemberFemale = Constants.COLUMN_COUNCIL_COOPTED_MEMBER_FEMALE;
        String councilCooptedNotificationNumber = Constants.COLUMN_COUNCIL_COOPTED_NOTIFICATION_NUMBER;
        /**
         * The youth and special member columns, together with every STI column listed below, are
         * added in the below-107 range of addColumnsForVersion.
         */
        String youthMemberMale = Constants.COLUMN_YOUTH_MEMBER_MALE;
        String youthMemberFemale = Constants.COLUMN_YOUTH_MEMBER_FEMALE;
        String specialMemberMale = Constants.COLUMN_SPECIAL_MEMBER_MALE;
        String specialMemberFemale = Constants.COLUMN_SPECIAL_MEMBER_FEMALE;


        /**
         * createTableSql, findSchoolInfo and addColumnsForVersion each list the STI columns in
         * this order, from stiAvailable to stiAgriculture.
         */
        String stiAvailable = Constants.COLUMN_STI_AVAILABLE;
        String stiPrimary = Constants.COLUMN_STI_PRIMARY;
        String stiMiddleEnglish = Constants.COLUMN_STI_MIDDLE_ENGLISH;
        String stiMiddleScience = Constants.COLUMN_STI_MIDDLE_SCIENCE;
        String stiMiddleComputerScience = Constants.COLUMN_STI_MIDDLE_COMPUTER_SCIENCE;
        String stiHighComputerScience = Constants.COLUMN_STI_HIGH_COMPUTER_SCIENCE;
        String stiHighEnglish = Constants.COLUMN_STI_HIGH_ENGLISH;
        String stiHighScienceMath = Constants.COLUMN_STI_HIGH_SCIENCE_MATH;
        String stiHsecBiology = Constants.COLUMN_STI_HSEC_BIOLOGY;
        String stiHsecChemistry = Constants.COLUMN_STI_HSEC_CHEMISTRY;
        String stiHsecComputerScience = Constants.COLUMN_STI_HSEC_COMPUTER_SCIENCE;
        String stiHsecEnglish = Constants.COLUMN_STI_HSEC_ENGLISH;
        String stiHsecMath = Constants.COLUMN_STI_HSEC_MATH;
        String stiHsecPhysics = Constants.COLUMN_STI_HSEC_PHYSICS;
        String stiHealth = Constants.COLUMN_STI_HEALTH;
        String stiFashion = Constants.COLUMN_STI_FASHION;
        String stiAgriculture = Constants.COLUMN_STI_AGRICULTURE;


    }
}
