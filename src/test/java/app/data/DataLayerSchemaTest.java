/*
 * Checks the database schema two ways. The fresh-install test loads every class in the
 * app.database source folder by name. It calls each public static, parameterless, String-returning
 * method whose name contains "create", and compares the table names in those statements with the
 * tables a new DatabaseHelper actually holds. The upgrade test records the fresh tables and
 * columns as a reference. Then, for each older version, leftAt seeds a student and a queued
 * activity, drops what later versions added, lowers the stored version and reopens the helper so
 * onUpgrade runs. dropHelper must run before the database file is deleted and again before
 * reopening, so that no stale singleton keeps the old connection.
 */
package app.data;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;

import app.database.AdminOrderTable;
import app.database.AeoMarkazTable;
import app.database.AttendanceSheetSaver;
import app.database.AttendanceTable;
import app.database.CpdMonthTable;
import app.database.CpdSchoolTable;
import app.database.DistrictTable;
import app.database.ELearnTable;
import app.database.EnrollTargetTable;
import app.database.EnrolledStudentTable;
import app.database.ExpenseCategoryTable;
import app.database.ExpenseSubCategoryTable;
import app.database.LifeThreateningDiseaseTable;
import app.database.LndResultTable;
import app.database.NaRepository;
import app.database.NoticeTable;
import app.database.PpTable;
import app.database.ProfileTable;
import app.database.ReceiptDescTable;
import app.database.RelatedRecordTable;
import app.database.SchoolResultTable;
import app.database.SchoolSbipStatusDao;
import app.database.StDisabilityTable;
import app.database.StudentEditRequestDao;
import app.database.TeacherAttendanceTable;
import app.database.TeacherPhotoTable;
import app.database.TransferRequestTable2;
import app.database.TransferResultTable;
import app.database.TreeDetailsTable;
import app.database.TreeTypeTable;
import app.database.UcRepository;
import pk.gov.dalvotra.sis.MyApplication;
import pk.gov.dalvotra.sis.models.ClassStudent;
import pk.gov.dalvotra.sis.models.OfflineActivity;
import pk.gov.dalvotra.sis.testing.AppTest;
import pk.gov.dalvotra.sis.utils.AppPreferences;

/**
 * The schema: what a fresh install creates, and what onUpgrade makes of a database left at an
 * older version.
 */
public class DataLayerSchemaTest extends AppTest {

    /**
     * Group 1 is the first word after CREATE TABLE; leading whitespace and any letter case are
     * allowed, so "  create table t1 (id INTEGER)" yields "t1".
     */
    private static final Pattern CREATE = Pattern.compile("^\\s*CREATE TABLE\\s+(\\w+)", Pattern.CASE_INSENSITIVE);

    @Before
    public void school() {
        // The current school id is 7, matching the school id given to the student and the queued
        // activity in leftAt; the queue read filters on the current school.
        AppPreferences.putInt("schools", 7);
    }

    @Test
    public void aFreshInstallCreatesEveryTableTheTableClassesDefine() throws Exception {
        Set<String> defined = new TreeSet<>();
        // The path is relative to the working directory, so the test must run from the module
        // root. Every entry is turned into a class name, so any file there that is not a loadable
        // class in app.database makes Class.forName throw.
        for (String file : new File("src/main/java/app/database").list()) {
            for (Method method : Class.forName("app.database." + file.replace(".java", "")).getDeclaredMethods()) {
                // This matches names such as getCreateTableSql, createTableSql and
                // getCreateTableQuery, in any letter case. invoke(null) works because only static
                // methods pass the filter.
                if (Modifier.isStatic(method.getModifiers()) && Modifier.isPublic(method.getModifiers())
                        && method.getParameterCount() == 0 && method.getReturnType() == String.class
                        && method.getName().toLowerCase().contains("create")) {
                    defined.add(tableName((String) method.invoke(null)));
                }
            }
        }

        // Both sides are TreeSets, so order does not matter; tables() leaves out the two
        // SQLite/Android bookkeeping tables that no class defines.
        assertEquals(defined, tables(DatabaseHelper.getInstance().getWritableDatabase()));
    }

    /**
     * Versions 29 and later keep their rows; below 29 onUpgrade drops the students, the offline
     * queue and other tables and builds them again, and from 20 and from 14 or below it stops with
     * an error (a column added twice).
     */
    @Test
    public void anOlderDatabaseIsUpgradedToTheSameTablesAndColumnsAndKeepsItsRows() throws Exception {
        // Taken once, from a database built at the current version, and used as the reference for
        // every older version below.
        Map<String, Set<String>> fresh = columns(DatabaseHelper.getInstance().getWritableDatabase());
        // Each version gets a newly built database from leftAt, so one upgrade run cannot affect
        // the next.
        for (int version : new int[]{108, 102, 59, 29}) {
            DatabaseHelper upgraded = leftAt(version);

            assertEquals("from " + version, fresh, columns(upgraded.getWritableDatabase()));
            // The single "enroll" activity and the student queued in leftAt must survive onUpgrade
            // for every version in the list.
            assertEquals("from " + version, 1, upgraded.getOfflineActivities().size());
            ArrayList students = upgraded.getCommonInfoWhere("class_section_id = 31");
            assertEquals("from " + version, 1, students.size());
            assertEquals("Ali", ((ClassStudent) students.get(0)).getPerson_name());
        }
    }

    /**
     * A new database holding one student and one queued activity, taken back to what the version
     * had, and opened again so that onUpgrade runs.
     */
    private static DatabaseHelper leftAt(int version) throws Exception {
        // Closing and forgetting the singleton first means no open connection refers to the file
        // being deleted.
        dropHelper();
        MyApplication.getAppContext().deleteDatabase("SIS.db");
        DatabaseHelper helper = DatabaseHelper.getInstance();
        ClassStudent ali = new ClassStudent();
        ali.setSchool_id(7);
        ali.setPerson_name("Ali");
        ali.setClass_id("3");
        ali.setSection_id("31");
        // The insert gives the student its pk_id, which the activity then points at.
        ali.insert(null);
        OfflineActivity activity = new OfflineActivity();
        activity.setPk_id(ali.getPk_id());
        activity.setSchool_id(7);
        activity.setType("enroll");
        activity.setParams("{}");
        helper.updateOfflineActivity(activity, "enroll");

        SQLiteDatabase db = helper.getWritableDatabase();
        // These statements remove tables and columns so the schema looks as it did at that
        // version, while the seeded rows stay in their tables.
        for (String sql : addedAfter(version)) {
            db.execSQL(sql);
        }
        // This writes SQLite's user_version. When the next helper opens the file, it finds a
        // version below its own and runs onUpgrade.
        db.setVersion(version);
        // The helper is closed and forgotten again so getInstance opens the file anew and triggers
        // the upgrade.
        dropHelper();
        return DatabaseHelper.getInstance();
    }

    /**
     * What a database at the version does not have yet: the tables and the columns that the
     * upgrade blocks above it first create or add.
     */
    private static List<String> addedAfter(int version) {
        // Each block adds everything a later version introduced, so a lower version collects more
        // blocks. For example, 108 collects only the <109 block; 59 collects every block from <109
        // down to <60 plus the ==59 block, but not <59.
        List<String> sql = new ArrayList<>();
        if (version < 109) {
            drop(sql, AttendanceSheetSaver.getCreateTableSql(), TransferResultTable.getCreateTableSql(),
                    LndResultTable.createTableSql(), TreeTypeTable.getCreateTableSql());
        }
        if (version < 106) {
            drop(sql, StDisabilityTable.createTableSql(), LifeThreateningDiseaseTable.createTableSql(),
                    NaRepository.createTableSql(), PpTable.createTableSql(), UcRepository.getCreateTableSql());
        }
        if (version < 77) {
            sql.add("ALTER TABLE School_Accounts DROP COLUMN sa_nsb_last_year_remaining_balance");
        }
        if (version < 72) {
            drop(sql, NoticeTable.getCreateTableSql());
        }
        if (version < 69) {
            drop(sql, StudentEditRequestDao.createTableSql());
        }
        if (version < 64) {
            drop(sql, ELearnTable.getCreateTableSql());
        }
        if (version < 62) {
            drop(sql, AeoMarkazTable.getCreateTableSql());
        }
        if (version < 60) {
            drop(sql, CpdMonthTable.getCreateTableSql(), CpdSchoolTable.getCreateTableSql());
        }
        // At exactly 59 the three tables exist but lack these columns. Below 59 the <59 block
        // drops the tables whole, and their columns go with them.
        if (version == 59) {
            sql.add("ALTER TABLE table_receipts_descs DROP COLUMN receipt_is_for_nsb");
            sql.add("ALTER TABLE table_expense_categories DROP COLUMN is_for_nsb");
            sql.add("ALTER TABLE table_expense_subcategories DROP COLUMN is_for_nsb");
        }
        if (version < 59) {
            drop(sql, ReceiptDescTable.createTableSql(), ExpenseCategoryTable.getCreateTableSql(),
                    ExpenseSubCategoryTable.getCreateTableSql());
        }
        if (version < 58) {
            drop(sql, EnrolledStudentTable.getCreateTableSql(), SchoolResultTable.getCreateTableSql());
        }
        if (version < 57) {
            drop(sql, SchoolSbipStatusDao.createTableSql());
        }
        if (version < 53) {
            drop(sql, AdminOrderTable.getCreateTableQuery());
        }
        if (version < 49) {
            drop(sql, TeacherPhotoTable.getCreateTableSql());
        }
        if (version < 47) {
            drop(sql, TeacherAttendanceTable.getCreateTableQuery());
        }
        if (version < 46) {
            drop(sql, TransferRequestTable2.getCreateTableSql());
        }
        if (version < 44) {
            sql.add("ALTER TABLE SanctionedPosts DROP COLUMN ssp_grade_idFk");
            sql.add("ALTER TABLE SanctionedPosts DROP COLUMN grade");
        }
        if (version < 43) {
            sql.add("ALTER TABLE School_Accounts DROP COLUMN is_used_only_for_nsb");
        }
        if (version < 42) {
            sql.add("ALTER TABLE School_Accounts DROP COLUMN year");
        }
        if (version < 36) {
            drop(sql, ProfileTable.getCreateTableSql(), TreeDetailsTable.getCreateTableSql(),
                    AttendanceTable.getCreateTableSql());
        }
        if (version < 35) {
            drop(sql, EnrollTargetTable.getCreateTableSql());
        }
        if (version < 34) {
            sql.add("ALTER TABLE teacher_summary DROP COLUMN can_add_teacher");
        }
        if (version < 33) {
            drop(sql, DistrictTable.getCreateTableSql(), RelatedRecordTable.getCreateTableSql());
            sql.add("ALTER TABLE SupportStaff DROP COLUMN personal_no");
            sql.add("ALTER TABLE SupportStaff DROP COLUMN posted_against");
            sql.add("ALTER TABLE SanctionedPosts DROP COLUMN ssp_filled");
        }
        return sql;
    }

    /**
     * The table name is taken from the same statement the helper creates it with; for example,
     * "CREATE TABLE t1 (...)" becomes "DROP TABLE t1".
     */
    private static void drop(List<String> sql, String... createStatements) {
        for (String create : createStatements) {
            sql.add("DROP TABLE " + tableName(create));
        }
    }

    /**
     * A create method returning anything other than a CREATE TABLE statement fails the test, with
     * the statement shown in the message.
     */
    private static String tableName(String createStatement) {
        Matcher matcher = CREATE.matcher(createStatement);
        if (!matcher.find()) {
            throw new AssertionError("not a CREATE TABLE: " + createStatement);
        }
        return matcher.group(1);
    }

    private static Set<String> tables(SQLiteDatabase db) {
        Set<String> names = new TreeSet<>();
        // android_metadata is created by Android and sqlite_sequence by SQLite for AUTOINCREMENT.
        // Neither comes from a table class, so both are excluded.
        Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table'"
                + " AND name NOT IN ('android_metadata', 'sqlite_sequence')", null);
        try {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        return names;
    }

    /**
     * Each table with the names of its columns.
     */
    private static Map<String, Set<String>> columns(SQLiteDatabase db) {
        // Sorted map and sets make the comparison independent of order and keep assertion messages
        // stable.
        Map<String, Set<String>> columns = new TreeMap<>();
        for (String table : tables(db)) {
            Set<String> names = new TreeSet<>();
            Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null);
            try {
                while (cursor.moveToNext()) {
                    names.add(cursor.getString(cursor.getColumnIndexOrThrow("name")));
                }
            } finally {
                cursor.close();
            }
            columns.put(table, names);
        }
        return columns;
    }

    private static void dropHelper() throws Exception {
        DatabaseHelper.getInstance().close();
        // This clears the singleton's static field "dHelper"; the test relies on the next
        // getInstance call building a new helper in its place.
        Field field = DatabaseHelper.class.getDeclaredField("dHelper");
        field.setAccessible(true);
        field.set(null, null);
    }
}
