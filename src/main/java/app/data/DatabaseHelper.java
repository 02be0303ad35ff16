/*
 * Opens and migrates the app's single SQLite database and serves as the shared entry point to its
 * many table classes. One lazily made instance creates every table on a fresh install and, on an
 * older file, walks ordered migration blocks keyed on the stored version. Most methods pass a
 * query or a list straight to a table class or model; write methods usually open a transaction on
 * getWritableDatabase, let that class insert, and end the transaction in finally, printing
 * exceptions rather than rethrowing them. A few methods build their own SQL over ClassData,
 * StudentsData and the attendance table. Those methods read the current school, markaz, tehsil and
 * district ids and the attendance date from AppPreferences, so these values must be stored first.
 */
package app.data;

import app.database.AdminOrderTable;
import app.database.AeoLocationTable;
import app.database.AeoMarkazTable;
import app.database.AeoTeacherDao;
import app.database.AttendanceSheetSaver;
import app.database.AttendanceSummaryTable;
import app.database.AttendanceTable;
import app.database.CensusStatusTable;
import app.database.ClassDataTable;
import app.database.ClassSummaryTable;
import app.database.CommonInfoTable;
import app.database.ConfigTable;
import app.database.CountryTable;
import app.database.CouncilMeetingTable;
import app.database.CpdMonthTable;
import app.database.CpdSchoolTable;
import app.database.DegreeTable;
import app.database.DistrictTable;
import app.database.ELearnTable;
import app.database.EnrollTargetTable;
import app.database.EnrolledStudentTable;
import app.database.EnrollmentSummaryTable;
import app.database.ExpenseCategoryTable;
import app.database.ExpenseSubCategoryTable;
import app.database.GradeTable;
import app.database.LifeThreateningDiseaseTable;
import app.database.LndResultTable;
import app.database.NaRepository;
import app.database.NoticeTable;
import app.database.NsbExpenseTable;
import app.database.NsbReceiptsTable;
import app.database.OfflineActivityTable;
import app.database.PecResultTable;
import app.database.PecSummaryTable;
import app.database.PpTable;
import app.database.ProfileTable;
import app.database.QualificationSubjectTable;
import app.database.QualificationTable;
import app.database.ReceiptDescTable;
import app.database.RelatedRecordTable;
import app.database.SanctionedPostDao;
import app.database.SchoolAccountTable;
import app.database.SchoolCensusDao;
import app.database.SchoolFacilitiesTable;
import app.database.SchoolInfoTable;
import app.database.SchoolResultTable;
import app.database.SchoolSbipStatusDao;
import app.database.SchoolSummaryTable;
import app.database.StDisabilityTable;
import app.database.StudentEditRequestDao;
import app.database.StudentResultTable;
import app.database.SupportStaffDao;
import app.database.SupportStaffDesignationDao;
import app.database.SupportStaffGradeDao;
import app.database.TabletTable;
import app.database.TeacherAttendanceTable;
import app.database.TeacherDesignationTable;
import app.database.TeacherPhotoTable;
import app.database.TeacherSubjectDao;
import app.database.TeacherSummaryTable;
import app.database.TeacherTable;
import app.database.TeacherTypeTable;
import app.database.TransferLogTable;
import app.database.TransferRequestTable;
import app.database.TransferRequestTable2;
import app.database.TransferResultTable;
import app.database.TreeDetailsTable;
import app.database.TreeTypeTable;
import app.database.TypeDesignationTable;
import app.database.UcRepository;
import app.database.WatchlistTable;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import pk.gov.dalvotra.sis.MyApplication;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.models.Account;
import pk.gov.dalvotra.sis.models.AttendanceModel;
import pk.gov.dalvotra.sis.models.ClassData;
import pk.gov.dalvotra.sis.models.ClassStudent;
import pk.gov.dalvotra.sis.models.CommonInfo;
import pk.gov.dalvotra.sis.models.CouncilMeetingModel;
import pk.gov.dalvotra.sis.models.CpdMonth;
import pk.gov.dalvotra.sis.models.CpdSchool;
import pk.gov.dalvotra.sis.models.Facility;
import pk.gov.dalvotra.sis.models.NsbExpense;
import pk.gov.dalvotra.sis.models.NsbReceipt;
import pk.gov.dalvotra.sis.models.OfflineActivity;
import pk.gov.dalvotra.sis.models.Person;
import pk.gov.dalvotra.sis.models.SancPost;
import pk.gov.dalvotra.sis.models.SchoolCensusModel;
import pk.gov.dalvotra.sis.models.SchoolInfo;
import pk.gov.dalvotra.sis.models.SchoolSBIPStatus;
import pk.gov.dalvotra.sis.models.SpinnerItem;
import pk.gov.dalvotra.sis.models.StudentEditRequest;
import pk.gov.dalvotra.sis.models.Summary;
import pk.gov.dalvotra.sis.models.Tablet;
import pk.gov.dalvotra.sis.models.TeacherPhoto;
import pk.gov.dalvotra.sis.models.TransferApplicationModel;
import pk.gov.dalvotra.sis.models.TransferApplicationsForCommentsModel;
import pk.gov.dalvotra.sis.models.TransferLog;
import pk.gov.dalvotra.sis.models.TransferRequest;
import pk.gov.dalvotra.sis.models.TreeDetails;
import pk.gov.dalvotra.sis.models.elearn.ELearnNewModel;
import pk.gov.dalvotra.sis.models.result.StudentResultData;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * File name of the database in the app's database directory; with a different name
     * SQLiteOpenHelper would open a new, empty file and go through onCreate.
     */
    private static final String DB_NAME = "SIS.db";
    /**
     * Schema version. SQLiteOpenHelper compares it with the version stored in the file: a new file
     * runs onCreate, an older one runs onUpgrade with the stored number as oldVersion, and a newer
     * one reaches onDowngrade, whose default throws. A schema change needs this number raised, a
     * matching if (oldVersion < N) block in onUpgrade and the same table change in onCreate.
     */
    private static final int DB_VERSION_CODE = 109;

    /**
     * Context the instance was built with, kept for AppUtil.logout in onUpgrade; it is filled only
     * once getInstance has created the helper.
     */
    private static Context context;
    /**
     * The shared instance, created on the first getInstance call and reused by every later caller.
     */
    private static DatabaseHelper dHelper = null;

    /**
     * Private so that instances come only from getInstance; the null cursor factory makes
     * SQLiteOpenHelper use its default cursors.
     */
    private DatabaseHelper(Context ctx) {

        super(ctx, DB_NAME, null, DB_VERSION_CODE);
        context = ctx;
    }

    /**
     * Double-checked creation: the outer null test skips the lock once the helper exists, and the
     * inner test stops two threads that both saw null from each building a helper. The database
     * file is not opened here; that happens on the first getWritableDatabase or
     * getReadableDatabase call.
     */
    public static DatabaseHelper getInstance() {
        if (dHelper == null) {
            synchronized (DatabaseHelper.class) {
                if (dHelper == null) {
                    dHelper = new DatabaseHelper(MyApplication.getAppContext());
                }
            }
        }
        return dHelper;
    }

    /**
     * Runs once, for a file with no stored version, inside the transaction SQLiteOpenHelper opens
     * for it, so an exception from any direct execSQL rolls back every table made so far and
     * surfaces from getWritableDatabase. Existing installs never run this method, so each new
     * table belongs both here and in an onUpgrade block.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

        sqLiteDatabase.execSQL(CommonInfoTable.getCreateTableSql());
        sqLiteDatabase.execSQL(OfflineActivityTable.getCreateTableSql());
        sqLiteDatabase.execSQL(ConfigTable.getCreateTableSql());
        sqLiteDatabase.execSQL(ClassDataTable.getCreateTableSql());
        sqLiteDatabase.execSQL(TeacherTable.getCreateTableSql());
        sqLiteDatabase.execSQL(TeacherTypeTable.getCreateTableSql());
        sqLiteDatabase.execSQL(TypeDesignationTable.getCreateTableSql());
        sqLiteDatabase.execSQL(TeacherDesignationTable.getCreateTableSql());
        sqLiteDatabase.execSQL(AttendanceSummaryTable.getCreateTableSql());
        sqLiteDatabase.execSQL(QualificationTable.getCreateTableSql());
        sqLiteDatabase.execSQL(GradeTable.getCreateTableSql());
        sqLiteDatabase.execSQL(DegreeTable.getCreateTableSql());
        sqLiteDatabase.execSQL(TeacherSubjectDao.createTableSql());
        sqLiteDatabase.execSQL(TabletTable.getCreateTableQuery());
        sqLiteDatabase.execSQL(TransferRequestTable.getCreateTableSql());
        sqLiteDatabase.execSQL(AttendanceTable.getCreateTableSql());
        sqLiteDatabase.execSQL(SupportStaffDao.createTableSql());
        sqLiteDatabase.execSQL(SupportStaffDesignationDao.createTableSql());
        sqLiteDatabase.execSQL(SupportStaffGradeDao.createTableSql());
        sqLiteDatabase.execSQL(SchoolFacilitiesTable.createTableSql());
        sqLiteDatabase.execSQL(SchoolAccountTable.getCreateTableQuery());
        sqLiteDatabase.execSQL(NsbReceiptsTable.getCreateTableSql());
        sqLiteDatabase.execSQL(NsbExpenseTable.createTableSql());
        sqLiteDatabase.execSQL(SanctionedPostDao.createTableSql());
        sqLiteDatabase.execSQL(SchoolInfoTable.createTableSql());
        sqLiteDatabase.execSQL(QualificationSubjectTable.createTableSql());
        sqLiteDatabase.execSQL(CountryTable.getCreateTableSql());
        sqLiteDatabase.execSQL(SchoolSummaryTable.createTableSql());
        sqLiteDatabase.execSQL(ClassSummaryTable.getCreateTableSql());
        sqLiteDatabase.execSQL(PecSummaryTable.createTableSql());
        sqLiteDatabase.execSQL(AeoTeacherDao.createTableSql());
        sqLiteDatabase.execSQL(TeacherSummaryTable.getCreateTableSql());
        sqLiteDatabase.execSQL(PecResultTable.getCreateTableSql());
        sqLiteDatabase.execSQL(EnrollmentSummaryTable.getCreateTableSql());
        sqLiteDatabase.execSQL(WatchlistTable.getCreateTableSql());
        sqLiteDatabase.execSQL(TransferLogTable.getCreateTableSql());
        sqLiteDatabase.execSQL(AeoLocationTable.getCreateTableSql());
        sqLiteDatabase.execSQL(SchoolCensusDao.createTableSql());
        sqLiteDatabase.execSQL(CensusStatusTable.getCreateTableQuery());
        sqLiteDatabase.execSQL(DistrictTable.getCreateTableSql());
        sqLiteDatabase.execSQL(NaRepository.createTableSql());
        sqLiteDatabase.execSQL(PpTable.createTableSql());
        sqLiteDatabase.execSQL(RelatedRecordTable.getCreateTableSql());
        sqLiteDatabase.execSQL(UcRepository.getCreateTableSql());
        sqLiteDatabase.execSQL(EnrollTargetTable.getCreateTableSql());
        sqLiteDatabase.execSQL(ProfileTable.getCreateTableSql());
        sqLiteDatabase.execSQL(TreeDetailsTable.getCreateTableSql());
        sqLiteDatabase.execSQL(TreeTypeTable.getCreateTableSql());
        sqLiteDatabase.execSQL(TransferRequestTable2.getCreateTableSql());
        sqLiteDatabase.execSQL(TeacherAttendanceTable.getCreateTableQuery());
        sqLiteDatabase.execSQL(TeacherPhotoTable.getCreateTableSql());
        sqLiteDatabase.execSQL(AdminOrderTable.getCreateTableQuery());
        sqLiteDatabase.execSQL(SchoolSbipStatusDao.createTableSql());
        sqLiteDatabase.execSQL(EnrolledStudentTable.getCreateTableSql());
        sqLiteDatabase.execSQL(SchoolResultTable.getCreateTableSql());
        sqLiteDatabase.execSQL(ReceiptDescTable.createTableSql());
        sqLiteDatabase.execSQL(ExpenseCategoryTable.getCreateTableSql());
        sqLiteDatabase.execSQL(ExpenseSubCategoryTable.getCreateTableSql());
        sqLiteDatabase.execSQL(CpdMonthTable.getCreateTableSql());
        sqLiteDatabase.execSQL(AeoMarkazTable.getCreateTableSql());
        // CpdSchoolTable's SQL goes through executeStatements, so a failure there is printed and
        // the tables after it are still created, instead of the whole creation being rolled back.
        executeStatements(sqLiteDatabase, CpdSchoolTable.getCreateTableSql());
        sqLiteDatabase.execSQL(ELearnTable.getCreateTableSql());
        sqLiteDatabase.execSQL(StudentEditRequestDao.createTableSql());
        sqLiteDatabase.execSQL(NoticeTable.getCreateTableSql());
        sqLiteDatabase.execSQL(CouncilMeetingTable.getCreateTableSql());
        sqLiteDatabase.execSQL(StudentResultTable.createTableSql());
        sqLiteDatabase.execSQL(StDisabilityTable.createTableSql());
        sqLiteDatabase.execSQL(LifeThreateningDiseaseTable.createTableSql());
        sqLiteDatabase.execSQL(AttendanceSheetSaver.getCreateTableSql());
        sqLiteDatabase.execSQL(TransferResultTable.getCreateTableSql());
        sqLiteDatabase.execSQL(LndResultTable.createTableSql());
    }

    /**
     * The blocks are cumulative and run top to bottom: every block whose threshold is above
     * oldVersion runs, so oldVersion 100 runs the blocks for 101 through 109 in turn, while
     * oldVersion 1 runs nearly all of them. SQLiteOpenHelper wraps the call in a transaction and
     * stores newVersion only if it returns normally; an exception from a direct db.execSQL rolls
     * back the whole upgrade, while executeStatements and dropTables swallow theirs and let the
     * blocks after them run.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        if (oldVersion < 2) {
            // For a file below version 2 the user is logged out and old school data cleared before
            // any table is touched; the three table helpers that follow receive oldVersion.
            AppUtil.logout(context);
            AppUtil.clearOldSchoolData();
            CommonInfoTable.addMissingColumns(db, oldVersion);
            ClassDataTable.upgradeTable(db, oldVersion);
            OfflineActivityTable.addCreatedAtColumn(db, oldVersion);
        }
        if (oldVersion < 3) {
            // CommonInfoTable.addMissingColumns is reached from many blocks with the same
            // oldVersion, so a very old file passes through it many times in one upgrade; each
            // call has to leave a table it already widened unchanged, or the upgrade would fail.
            CommonInfoTable.addMissingColumns(db, oldVersion);
        }
        if (oldVersion < 5) {
            // Below version 5 the preference u_id is reset to 0, and the teacher and tablet tables
            // are dropped and rebuilt from the current create SQL, losing their rows.
            AppPreferences.putInt("u_id", 0);
            dropTables(db, "table_teacher_types",
                    "table_teacher_types_designation",
                    "table_designation",
                    "table_designation_grade",
                    "table_designation_subjects",
                    "teacher_subjects",
                    "teacher_grades",
                    "Teachers",
                    "Tablets");
            // Each statement runs on its own, so one that fails, for example a CREATE for a table
            // that still exists, does not stop the rest.
            executeStatements(db,
                    TeacherTable.getCreateTableSql(),
                    TeacherTypeTable.getCreateTableSql(),
                    TypeDesignationTable.getCreateTableSql(),
                    TeacherDesignationTable.getCreateTableSql(),
                    AttendanceSummaryTable.getCreateTableSql(),
                    QualificationTable.getCreateTableSql(),
                    GradeTable.getCreateTableSql(),
                    TeacherSubjectDao.createTableSql(),
                    TabletTable.getCreateTableQuery());
            CommonInfoTable.addMissingColumns(db, oldVersion);
        }
        if (oldVersion < 6) {
            db.execSQL(TransferRequestTable.getCreateTableSql());
        }
        if (oldVersion < 7) {
            TeacherTable.upgradeEarlyColumns(db, oldVersion);
        }
        if (oldVersion < 9) {
            CommonInfoTable.addMissingColumns(db, oldVersion);
            TabletTable.upgradeTable(db, oldVersion);
        }
        if (oldVersion < 11) {
            CommonInfoTable.addMissingColumns(db, oldVersion);
            TransferRequestTable.addBeneficiaryColumns(db, oldVersion);
            TabletTable.upgradeTable(db, oldVersion);
            TeacherTable.upgradeEarlyColumns(db, oldVersion);
            db.execSQL(SupportStaffDao.createTableSql());
            db.execSQL(SupportStaffDesignationDao.createTableSql());
            db.execSQL(SupportStaffGradeDao.createTableSql());
            SchoolFacilitiesTable.recreateTable(db, oldVersion);
            SchoolAccountTable.upgradeTable(db, oldVersion);
            SchoolInfoTable.upgradeTable(db, oldVersion);
        }
        if (oldVersion < 12) {
            CommonInfoTable.addMissingColumns(db, oldVersion);
            SchoolInfoTable.upgradeTable(db, oldVersion);
            SchoolFacilitiesTable.recreateTable(db, oldVersion);
            SchoolAccountTable.upgradeTable(db, oldVersion);
            SanctionedPostDao.recreateTable(db, oldVersion);
        }
        if (oldVersion < 13) {
            QualificationSubjectTable.upgradeTable(db, oldVersion);
            // Up to the block for 20 the TeacherTable helper gets the block's own number (13, 14,
            // 15, 20); from the block for 71 on it gets oldVersion.
            TeacherTable.upgradeLaterColumns(db, 13);
        }
        if (oldVersion < 14) {
            CountryTable.upgrade(db, oldVersion);
            TeacherTable.upgradeLaterColumns(db, 14);
            SchoolInfoTable.recreateTable(db);
            SchoolFacilitiesTable.upgradeTable(db, 14);
            SchoolAccountTable.recreateTable(db);
        }
        if (oldVersion < 15) {
            TeacherTable.upgradeLaterColumns(db, 15);
            CommonInfoTable.addMissingColumns(db, 15);
            SupportStaffDao.upgradeTable(db, 15);
            SchoolInfoTable.recreateTable(db);
            SchoolFacilitiesTable.upgradeTable(db, 14);
            SchoolAccountTable.recreateTable(db);
            // Besides rebuilding school info and accounts, this block sets three initialization
            // flags in preferences back to false.
            AppPreferences.putBoolean("app_initialized", false);
            AppPreferences.putBoolean("teacher_initialized", false);
            AppPreferences.putBoolean("support_staff_initialized", false);
        }
        if (oldVersion < 16) {
            SchoolSummaryTable.upgradeTable(db, 16);
            ClassSummaryTable.upgradeTable(db, 16);
            PecSummaryTable.upgradeTable(db, 16);
            TeacherSummaryTable.upgrade(db, 16);
            AeoTeacherDao.upgradeTable(db, 16);
            PecResultTable.migrate(db, 16);
            EnrollmentSummaryTable.upgradeTable(db, 16);
            CommonInfoTable.addMissingColumns(db, 16);
        }
        if (oldVersion < 17) {
            // The stored sync times are cleared before the summary tables are upgraded.
            AppUtil.clearSyncTimePrefValues();
            SchoolSummaryTable.upgradeTable(db, 17);
            ClassSummaryTable.upgradeTable(db, 17);
            PecSummaryTable.upgradeTable(db, 17);
            TeacherSummaryTable.upgrade(db, 17);
            AeoTeacherDao.upgradeTable(db, 17);
            PecResultTable.migrate(db, 17);
            EnrollmentSummaryTable.upgradeTable(db, 17);
            TransferRequestTable.upgrade(db, 17);
        }
        if (oldVersion < 18) {
            WatchlistTable.recreateTable(db, 18);
        }
        if (oldVersion < 19) {
            TransferLogTable.upgrade(db, 19);
        }
        if (oldVersion < 20) {
            TeacherTable.upgradeLaterColumns(db, 20);
        }
        if (oldVersion < 21) {
            SupportStaffDao.upgradeTable(db, 21);
        }
        if (oldVersion < 22) {
            CommonInfoTable.addMissingColumns(db, 22);
        }
        if (oldVersion < 23) {
            SchoolInfoTable.addColumnsForVersion(db, 23);
            TabletTable.addSrtRegisterColumn(db, 23);
            CommonInfoTable.addMissingColumns(db, 23);
        }
        if (oldVersion < 24) {
            SchoolAccountTable.addNewColumns(db, 24);
            NsbReceiptsTable.migrate(db, 24);
            NsbExpenseTable.upgrade(db, 24);
        }
        if (oldVersion < 25) {
            AeoLocationTable.upgradeTable(db, 25);
        }
        if (oldVersion < 26) {
            AeoLocationTable.upgradeTable(db, 26);
            SchoolCensusDao.upgradeTable(db, 26);
            CensusStatusTable.upgradeTable(db, 26);
        }
        // Below version 29 the student, teacher, staff, offline activity, class, transfer,
        // sanctioned post, summary, result and school info tables are dropped and rebuilt from the
        // current create SQL, so their rows are lost and the sync times are cleared afterwards.
        // school_result is dropped here but only created again by the block for 58. Table names
        // are plain strings here, so a renamed table needs changing both here and in its table
        // class.
        if (oldVersion < 29) {
            // drop these tables and create them again
            Log.d("GeneralDebug", "DbHelper tables cleared");
            dropTables(db,
                    "Teachers",
                    "StudentsData",
                    "SupportStaff",
                    "OfflineActivity",
                    "ClassData",
                    "TRANSFER_REQUEST",
                    "SanctionedPosts",
                    "school_summary",
                    "class_summary",
                    "pec_summary",
                    "aeo_teachers",
                    "teacher_summary",
                    "pec_result",
                    "school_result",
                    "School_Info"
            );
            executeStatements(db,
                    TeacherTable.getCreateTableSql(),
                    CommonInfoTable.getCreateTableSql(),
                    SupportStaffDao.createTableSql(),
                    OfflineActivityTable.getCreateTableSql(),
                    ClassDataTable.getCreateTableSql(),
                    TransferRequestTable.getCreateTableSql(),
                    SanctionedPostDao.createTableSql(),
                    SchoolSummaryTable.createTableSql(),
                    ClassSummaryTable.getCreateTableSql(),
                    PecSummaryTable.createTableSql(),
                    AeoTeacherDao.createTableSql(),
                    TeacherSummaryTable.getCreateTableSql(),
                    PecResultTable.getCreateTableSql(),
                    EnrollmentSummaryTable.getCreateTableSql(),
                    SchoolInfoTable.createTableSql()
            );
            AppUtil.clearSyncTimePrefValues();
        }
        if (oldVersion < 31) {
            // The drop comes first so that the CREATE that follows does not meet the existing
            // census table.
            dropTables(db,
                    "table_schools_census");
            executeStatements(db,
                    SchoolCensusDao.createTableSql());
        }
        if (oldVersion < 33) {
            executeStatements(db,
                    //adding new tables in db
                    DistrictTable.getCreateTableSql(),
                    RelatedRecordTable.getCreateTableSql());
        }
        if (oldVersion < 35) {
            executeStatements(db,
                    EnrollTargetTable.getCreateTableSql());
        }
        if (oldVersion < 36) {
            executeStatements(db,
                    ProfileTable.getCreateTableSql(),
                    TreeDetailsTable.getCreateTableSql(),
                    AttendanceTable.getCreateTableSql()
            );
        }
        if (oldVersion < 46) {
            // From here on most new tables are added through executeStatements, so a table that is
            // already there produces only a printed error.
            executeStatements(db,
                    TransferRequestTable2.getCreateTableSql()
            );

        }
        if (oldVersion < 47) {
            executeStatements(db,
                    TeacherAttendanceTable.getCreateTableQuery()
            );
        }
        if (oldVersion < 49) {
            executeStatements(db,
                    TeacherPhotoTable.getCreateTableSql()
            );
        }
        if (oldVersion < 53) {
            executeStatements(db,
                    AdminOrderTable.getCreateTableQuery()
            );
        }
        if (oldVersion < 57) {
            executeStatements(db,
                    SchoolSbipStatusDao.createTableSql());
        }
        if (oldVersion < 58) {
            executeStatements(db,
                    EnrolledStudentTable.getCreateTableSql(),
                    SchoolResultTable.getCreateTableSql()
            );
        }
        if (oldVersion < 59) {
            db.execSQL(ReceiptDescTable.createTableSql());
            db.execSQL(ExpenseCategoryTable.getCreateTableSql());
            db.execSQL(ExpenseSubCategoryTable.getCreateTableSql());
        }

        // Limited to 29 and above because below 29 the block for 29 rebuilt the teacher, staff,
        // sanctioned post, teacher summary, school info and student tables from the current create
        // SQL, and the attendance table is made by the block for 36; adding columns to them again
        // would not apply.
        if (oldVersion >= 29 && oldVersion < 60) {
            TeacherTable.upgradeLaterColumns(db, oldVersion);
            SupportStaffDao.upgradeTable(db, oldVersion);
            SanctionedPostDao.upgradeColumns(db, oldVersion);
            TeacherSummaryTable.upgrade(db, oldVersion);
            SchoolInfoTable.addColumnsForVersion(db, oldVersion);
            CommonInfoTable.addMissingColumns(db, oldVersion);
            AttendanceTable.upgrade(db, oldVersion);
        }

        // Below 5 the block for 5 already ran TeacherDesignationTable's current create SQL, so
        // only files from 5 up need this column change.
        if (oldVersion >= 5 && oldVersion < 60) {
            TeacherDesignationTable.upgradeTable(db, oldVersion);
        }

        // Below 47 the block for 47 creates the teacher attendance table with the current layout,
        // so only tables made from 47 on need this column.
        if (oldVersion >= 47 && oldVersion < 60) {
            TeacherAttendanceTable.addTeacherCnicColumn(db, oldVersion);
        }

        // Below 59 the block for 59 creates these three tables from the current SQL; only tables
        // created at 59 or 60 need the NSB columns added.
        if (oldVersion >= 59 && oldVersion < 61) {
            ReceiptDescTable.addNsbColumn(db, oldVersion);
            ExpenseCategoryTable.addIsForNsbColumn(db, oldVersion);
            ExpenseSubCategoryTable.addIsForNsbColumn(db, oldVersion);
        }

        if (oldVersion < 60) {
            db.execSQL(CpdMonthTable.getCreateTableSql());
            // CpdSchoolTable's SQL again runs through executeStatements, as in onCreate.
            executeStatements(db, CpdSchoolTable.getCreateTableSql());
        }

        if (oldVersion < 62) {
            db.execSQL(AeoMarkazTable.getCreateTableSql());
        }

        if (oldVersion < 64) {
            db.execSQL(ELearnTable.getCreateTableSql());
        }

        if (oldVersion < 66) {
            // upgradeSchema is also called by the blocks for 88, 89 and 91 with the same
            // oldVersion, so a file below 66 passes through it four times and each pass has to
            // cope with columns already added.
            TransferRequestTable2.upgradeSchema(db, oldVersion);

        }

        if (oldVersion < 69) {
            db.execSQL(StudentEditRequestDao.createTableSql());
        }
        if (oldVersion < 70) {
            StudentEditRequestDao.upgradeTable(db, oldVersion);

        }
        if (oldVersion < 71) {
            StudentEditRequestDao.upgradeTable(db, oldVersion);
            TeacherTable.upgradeLaterColumns(db, oldVersion);
        }
        if (oldVersion < 72) {
            db.execSQL(NoticeTable.getCreateTableSql());
        }
        if (oldVersion < 73) {
            CouncilMeetingTable.upgrade(db, oldVersion);
        }
        if (oldVersion < 76) {
            TeacherTable.upgradeLaterColumns(db, oldVersion);
        }
        if (oldVersion < 77) {
            SchoolFacilitiesTable.upgradeTable(db, oldVersion);
            SchoolAccountTable.addNewColumns(db, oldVersion);
        }
        if (oldVersion < 79) {
            StudentEditRequestDao.upgradeTable(db, oldVersion);
            SchoolFacilitiesTable.upgradeTable(db, oldVersion);
        }
        if (oldVersion < 80) {
            CommonInfoTable.addMissingColumns(db, oldVersion);
        }
        if (oldVersion < 81) {
            CommonInfoTable.addMissingColumns(db, oldVersion);
        }
        if (oldVersion < 82) {
            SchoolSbipStatusDao.upgradeTable(db, oldVersion);
        }
        if (oldVersion < 83) {
            SchoolSbipStatusDao.upgradeTable(db, oldVersion);
        }
        if (oldVersion < 85){
            CommonInfoTable.addMissingColumns(db,oldVersion);
        }
        if (oldVersion < 86){
            ClassDataTable.upgradeTable(db,oldVersion);
        }
        if (oldVersion < 88){
            TransferRequestTable2.upgradeSchema(db, oldVersion);
        }
        if (oldVersion < 89){
            TransferRequestTable2.upgradeSchema(db, oldVersion);
        }
        if (oldVersion < 90) {
            CommonInfoTable.addMissingColumns(db, oldVersion);

        }
        if (oldVersion < 91) {
            TransferRequestTable2.upgradeSchema(db, oldVersion);
        }
        if (oldVersion < 92) {
            CommonInfoTable.addMissingColumns(db, oldVersion);
        }
        if (oldVersion < 93) {
            CommonInfoTable.addMissingColumns(db, oldVersion);
        }
        if (oldVersion < 95) {
            CommonInfoTable.addMissingColumns(db, oldVersion);
        }
        if (oldVersion < 96) {
            CommonInfoTable.addMissingColumns(db, oldVersion);
        }
        if (oldVersion < 97) {
            SchoolFacilitiesTable.upgradeTable(db, oldVersion);
            TeacherTable.upgradeLaterColumns(db, oldVersion);
        }
        if (oldVersion < 98) {
            SchoolFacilitiesTable.upgradeTable(db, oldVersion);
        }
        if (oldVersion < 99) {
            ClassDataTable.upgradeTable(db, oldVersion);
        }
        if (oldVersion < 100) {
            TeacherTable.upgradeLaterColumns(db, oldVersion);
        }
        if (oldVersion < 101) {
            CommonInfoTable.addMissingColumns(db, oldVersion);
        }
        if (oldVersion < 102) {
            SchoolFacilitiesTable.upgradeTable(db, oldVersion);
        }
        if (oldVersion < 103) {
            // Below 103 the student table is rebuilt through a copy, after every earlier block has
            // widened it; see migrateStudentsData.
            migrateStudentsData(db);
        }
        if (oldVersion < 104) {
            StudentResultTable.migrate(db, oldVersion);
        }
        if (oldVersion < 105) {
            CommonInfoTable.addMissingColumns(db,oldVersion);
            StudentResultTable.migrate(db, oldVersion);

        }
        if (oldVersion < 106) {
            // The disability and disease tables and the NaRepository, PpTable and UcRepository
            // tables are created through executeStatements, which tolerates a table that already
            // exists.
            executeStatements(db, StDisabilityTable.createTableSql());
            executeStatements(db, LifeThreateningDiseaseTable.createTableSql());
            executeStatements(db,
                    NaRepository.createTableSql(),
                    PpTable.createTableSql(),
                    UcRepository.getCreateTableSql()
            );
            SchoolInfoTable.addColumnsForVersion(db, oldVersion);
            SchoolFacilitiesTable.upgradeTable(db, oldVersion);
            TeacherTable.upgradeLaterColumns(db, oldVersion);
            SchoolSbipStatusDao.upgradeTable(db, oldVersion);
            CommonInfoTable.addMissingColumns(db, oldVersion);

        }
        if (oldVersion < 107) {
            SchoolInfoTable.addColumnsForVersion(db, oldVersion);

        }
        if (oldVersion < 108) {
            CommonInfoTable.addMissingColumns(db, oldVersion);
            StudentResultTable.migrate(db, oldVersion);

        }
        if (oldVersion < 109) {
            // Tables that onCreate makes and no block above creates, and tables that are written
            // or read but were never created. executeStatements only prints the failure for a
            // table that already exists.
            executeStatements(db,
                    ConfigTable.getCreateTableSql(),
                    DegreeTable.getCreateTableSql(),
                    CouncilMeetingTable.getCreateTableSql(),
                    EnrolledStudentTable.getCreateTableSql(),
                    AttendanceSheetSaver.getCreateTableSql(),
                    TransferResultTable.getCreateTableSql(),
                    LndResultTable.createTableSql(),
                    TreeTypeTable.getCreateTableSql());
            CommonInfoTable.addMissingColumns(db, oldVersion);
            ClassDataTable.upgradeTable(db, oldVersion);
        }
    }


    /**
     * Runs each statement separately and only prints a failure, so the remaining statements still
     * run and nothing reaches the caller; callers cannot tell whether a given table was created.
     * With no statements it does nothing.
     */
    public void executeStatements(SQLiteDatabase db, String... queries) {
        for (String sql :
                queries) {
            try {
                db.execSQL(sql);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * DROP TABLE IF EXISTS makes a missing table no error; names are concatenated into the SQL
     * unquoted, so each must be a plain table name. A failure is printed and the next name is
     * still dropped.
     */
    public void dropTables(SQLiteDatabase db, String... tables) {
        for (String tbl :
                tables) {
            try {
                db.execSQL("DROP TABLE IF EXISTS " + tbl);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Rebuilds StudentsData under the current layout: create TempStudentsData, copy the rows with
     * CommonInfoTable's migration SQL, drop the old table, then rename the copy. All steps share
     * one transaction; if any step throws, the exception is printed, setTransactionSuccessful is
     * never reached and nothing from these steps is committed.
     */
    private void migrateStudentsData(SQLiteDatabase db) {
        // Make sql for data migration
        db.beginTransaction();
        try {
            // The copy is made with the current layout; the old table first gets any column it
            // lacks, so that every column can be copied across.
            CommonInfoTable.addMissingColumns(db, 103);
            db.execSQL(CommonInfoTable.getCreateTableSql("TempStudentsData"));
            String studentsMigrationSql = CommonInfoTable.getStudentsMigrationSql();
            studentsMigrationSql += ";";
            db.execSQL(studentsMigrationSql);

            // The old table can be dropped only once the copy has been made, and the rename needs
            // the name StudentsData to be free, so the drop comes between them.
            String deleteTableSql = "DROP TABLE StudentsData;";
            db.execSQL(deleteTableSql);

            String renameTableSql = "ALTER TABLE TempStudentsData RENAME TO StudentsData;";
            db.execSQL(renameTableSql);

            db.setTransactionSuccessful();


        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            db.endTransaction();
        }
    }

    /**
     * Empties the table but keeps it. The name goes straight into the SQL, and an error such as an
     * unknown table is thrown to the caller.
     */
    public void deleteFromTable(String tableName) {

        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from " + tableName);
    }

    /**
     * Empties the tables in the order given, each delete committing on its own; because
     * deleteFromTable throws on failure, one bad name stops the loop and leaves the later tables
     * untouched.
     */
    public void deleteTables(String... tableNames) {

        for (String tbl : tableNames) {
            deleteFromTable(tbl);
        }
    }

    /**
     * Runs one statement that returns no rows on the writable database; exceptions reach the
     * caller.
     */
    public void executeSql(String sql) {
        getWritableDatabase().execSQL(sql);
    }

    /**
     * Opening the writable database is what makes SQLiteOpenHelper run onCreate or onUpgrade, so
     * calling this early performs any pending migration before later reads.
     */
    public void openDatabase() {
        getWritableDatabase();
    }

    /**
     * Returns the number of rows deleted. where is raw SQL with no bound arguments, and a null
     * where deletes every row.
     */
    public int deleteRows(String tableName, String where) {
        return getWritableDatabase().delete(tableName, where, null);
    }

    public ArrayList getAeoMarkazList() {

        return AeoMarkazTable.getAll();
    }

    /**
     * AeoMarkazTable.insertAll marks the transaction successful after its inserts, so
     * endTransaction commits them.
     */
    public void saveAeoMarkazes(ArrayList list) {

        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            AeoMarkazTable.insertAll(list, db);

        } catch (Exception ex) {
            ex.printStackTrace();

        } finally {
            db.endTransaction();
        }
    }

    public void saveTeacherLookups(ArrayList teacherTypes, ArrayList teacherDesignations, ArrayList grades,
                                   ArrayList teacherSubjects, ArrayList typeDesignations, ArrayList attendanceSummaries,
                                   ArrayList qualifications, ArrayList qualificationSubjects, ArrayList countries,
                                   ArrayList districts, ArrayList relatedRecords) {
        // All eleven lookup lists are written in one transaction in the order shown; an exception
        // before setTransactionSuccessful leaves none of them committed, and it is printed rather
        // than thrown, so the call returns normally either way.
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            TeacherTypeTable.insertAll(teacherTypes, db);
            TypeDesignationTable.insertAll(typeDesignations, db);
            AttendanceSummaryTable.insertAll(attendanceSummaries, db);
            QualificationTable.insertAll(qualifications, db);
            TeacherDesignationTable.insertAll(teacherDesignations, db);
            GradeTable.insertAll(grades, db);
            TeacherSubjectDao.saveSubjects(teacherSubjects, db);
            QualificationSubjectTable.insertAll(qualificationSubjects, db);
            CountryTable.saveAll(countries, db);
            DistrictTable.insertDistricts(districts, db);
            RelatedRecordTable.insertAll(relatedRecords, db);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            db.endTransaction();
        }
    }

    /**
     * ReceiptDescTable.insertAll marks the transaction successful, so endTransaction commits all
     * three lists.
     */
    public void saveSchoolConfigurations(ArrayList list1, ArrayList list2, ArrayList list3) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            ReceiptDescTable.insertAll(list1, db);
            ExpenseCategoryTable.insertExpenseCategories(list2, db);
            ExpenseSubCategoryTable.insertExpenseSubCategories(list3, db);

        } catch (Exception ex) {
            ex.printStackTrace();
            // The failure is printed and also logged with its message under the DbHelper tag.
            Log.e("DbHelper", "insertSchoolConfigurations function error: " + ex.getMessage());

        } finally {
            db.endTransaction();
        }
    }

    public ArrayList getExpenseSubCategories(String desc, String category_id) {

        return ExpenseSubCategoryTable.getSubCategories(desc, category_id);
    }

    public ArrayList getReceiptDescriptions(String caseNo) {

        return ReceiptDescTable.selectByNsbFlag(caseNo);
    }

    public ArrayList getExpenseCategories(String caseNo) {
        return ExpenseCategoryTable.getCategoriesByNsb(caseNo);
    }

    public ArrayList getNotices(String from, String till) {

        return NoticeTable.getBetween(from, till);
    }

    public void saveCouncilMeetings(ArrayList list) {

        // Each model inserts itself on the shared db. The list is untyped, so an element that is
        // not a CouncilMeetingModel throws ClassCastException, which like any insert failure
        // leaves the whole list uncommitted.
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                CouncilMeetingModel model = (CouncilMeetingModel) list.get(i);
                model.insert(db);

            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            db.endTransaction();
        }
    }

    public ArrayList getCouncilMeetings() {

        return CouncilMeetingTable.getAll();
    }

    public void saveCouncilMeeting(CouncilMeetingModel councilMeeting) {

        // Same transaction pattern for one meeting: a failure is printed and nothing is committed.
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            councilMeeting.insert(db);

            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            db.endTransaction();
        }
    }

    public void saveCpdMonth(CpdMonth cpdMonth) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            CpdMonthTable.save(cpdMonth, db);

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("cpdMonth", e.getMessage());

        } finally {
            db.endTransaction();
        }
    }

    public ArrayList getCpdMonths() {

        return CpdMonthTable.getAll();
    }

    public void saveCpdSchools(ArrayList list) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            CpdSchoolTable.insertAll(list, db);

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            db.endTransaction();
        }
    }

    public void saveCpdSchool(CpdSchool cpdSchool) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            CpdSchoolTable.replaceSchool(cpdSchool, db);

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            db.endTransaction();
        }
    }

    public ArrayList getCpdSchools() {

        return CpdSchoolTable.getDistinctMonths();
    }

    public ArrayList getCpdSchoolsFor(String first, String second, String third) {

        return CpdSchoolTable.queryByMonthAndSchool(first, second, third);
    }

    public ArrayList getCpdSchoolsWhere(String where) {

        return CpdSchoolTable.queryByMonth(where);
    }

    /**
     * Only rows filed under the school alone are returned: the markaz, district and tehsil keys
     * must be 0, so rows carrying both this school id and another location key are left out.
     * schoolId is placed into the SQL as it is.
     */
    public ArrayList getAeoTeachersForSchool(String schoolId) {

        return AeoTeacherDao.loadTeachers("school_idFk = " + schoolId + " AND markaz_idFk = 0 AND district_idFk = 0 AND tehsil_idFk = 0");
    }

    public ArrayList getWorkRecords() {

        return SupportStaffDesignationDao.getDesignations();
    }

    public ArrayList getSupportStaffGrades() {

        return SupportStaffGradeDao.getGrades();
    }

    public void saveWorkRecords(ArrayList w1, ArrayList w2) {
        // Designations and grades are saved in one transaction, so a failure before
        // setTransactionSuccessful commits neither.
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            SupportStaffDesignationDao.saveDesignations(w1, db);
            SupportStaffGradeDao.saveGrades(w2, db);
            db.setTransactionSuccessful();

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            db.endTransaction();

        }
    }

    public void saveRecordList(List disabilities) {

        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            ELearnTable.insertEClasses(disabilities, db);

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            db.endTransaction();
        }
    }

    public void updateELearnModel(ELearnNewModel model) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            ELearnTable.insertELearn(model, db);

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            db.endTransaction();
        }
    }

    public void insertELearnModel(ELearnNewModel model) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            ELearnTable.insertELearn(model, db);

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            db.endTransaction();
        }
    }

    public ArrayList getELearnClasses() {

        return ELearnTable.getGrades();
    }

    public int countELearnClasses(String first, String second) {

        return ELearnTable.getFirstId(first, second);
    }

    public void saveLists(List disabilities) {

        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            EnrollTargetTable.insertEnrollTargets(disabilities, db);

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            // setTransactionSuccessful sits in finally, so enroll targets inserted before an
            // exception are still committed instead of rolled back; the exception itself is only
            // printed.
            db.setTransactionSuccessful();
            db.endTransaction();
        }
    }

    public ArrayList getEnrollTargets(String cSId) {

        return EnrollTargetTable.getEnrollTargets(cSId);
    }

    /**
     * Two separate writes with no shared transaction: the census row is updated first, then the
     * status row found by the model's four location ids, so a failure in the second leaves the
     * first in place. Example: ids district 3, tehsil 14, markaz 27, school 905 give
     * "district_idFk = 3 AND tehsil_idFk = 14 AND markaz_idFk = 27 AND school_idFk = 905".
     */
    public void saveSchoolCensusWithStatus(SchoolCensusModel cenModel) {
        //Save school census
        SchoolCensusDao.updateCensus(cenModel, getWritableDatabase());
        //Update status
        String where = "district_idFk = " + cenModel.getDistrict_id() +
                " AND tehsil_idFk = " + cenModel.getTehsil_id() +
                " AND markaz_idFk = " + cenModel.getMarkaz_id() +
                " AND school_idFk = " + cenModel.getSchool_id();

        CensusStatusTable.updateStatus(where, this.getWritableDatabase(), cenModel.getStatus());
    }

    public void saveSanctionedPosts(ArrayList list) {

        // No transaction is opened here; the writable database is passed to SanctionedPostDao as
        // it is.
        SanctionedPostDao.insertPosts(list, getWritableDatabase());
    }

    public ArrayList getSanctionedPosts(String where) {

        return SanctionedPostDao.queryPosts(where);
    }

    public SancPost getSanctionedPost(String where) {

        return SanctionedPostDao.queryFirstPost(where);
    }

    public ArrayList getSanctionedPostItems(String sschoolType) {

        return SanctionedPostDao.getSpinnerItems(sschoolType);
    }

    public SchoolCensusModel getSchoolCensus(String schoolId) {

        return SchoolCensusDao.findCensus(schoolId);
    }

    public void saveSchoolCensus(SchoolCensusModel cenModel) {
        SchoolCensusDao.insertCensus(cenModel, getWritableDatabase());
    }

    public void replaceSchoolCensus(SchoolCensusModel cenModel) {

        SchoolCensusDao.updateCensus(cenModel, getWritableDatabase());
    }

    public void deleteSchoolCensus(String where) {
        SchoolCensusDao.deleteWhere(where);
    }

    public ArrayList getCensusStatuses() {

        return CensusStatusTable.loadAll();
    }

    public void saveCensusStatuses(ArrayList list) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            CensusStatusTable.insertAll(list, db);

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            db.endTransaction();
        }
    }

    /**
     * Writes the seven summary and result lists and watchList in one transaction; watchList is
     * stored through AeoLocationTable.
     */
    public void saveRecordGroups(
            ArrayList schoolSummaryList,
            ArrayList classSummaryList,
            ArrayList pecSummaryList,
            ArrayList teacherSummaryList,
            ArrayList aeoTeacherList,
            ArrayList pecResultList,
            ArrayList enrollmentSummaryList,
            ArrayList watchList
    ) {

        SQLiteDatabase db = getWritableDatabase();
        try {
            // The transaction opens only when one of the first seven lists has rows; watchList is
            // not part of the test, so when it alone has rows nothing is written, because all
            // inserts sit inside this branch.
            if (schoolSummaryList.size() > 0
                    || classSummaryList.size() > 0
                    || pecSummaryList.size() > 0
                    || teacherSummaryList.size() > 0
                    || aeoTeacherList.size() > 0
                    || pecResultList.size() > 0
                    || enrollmentSummaryList.size() > 0) {
                db.beginTransaction();

                SchoolSummaryTable.insertAll(schoolSummaryList, db);
                ClassSummaryTable.insertAll(classSummaryList, db);
                PecSummaryTable.insertAll(pecSummaryList, db);
                TeacherSummaryTable.insertAll(teacherSummaryList, db);
                AeoTeacherDao.insertTeachers(aeoTeacherList, db);
                PecResultTable.insertAll(pecResultList, db);
                EnrollmentSummaryTable.insertAll(enrollmentSummaryList, db);
                AeoLocationTable.insertAll(watchList, db);
                db.setTransactionSuccessful();
            }
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            // The same size test decides whether to end the transaction, which keeps
            // endTransaction paired with the beginTransaction above; on an exception the
            // transaction is ended without being marked successful.
            if (schoolSummaryList.size() > 0
                    || classSummaryList.size() > 0
                    || pecSummaryList.size() > 0
                    || teacherSummaryList.size() > 0
                    || aeoTeacherList.size() > 0
                    || pecResultList.size() > 0
                    || enrollmentSummaryList.size() > 0) {
                db.endTransaction();
            }

        }
    }

    public void saveAccount(Account account) {
        SQLiteDatabase db = getWritableDatabase();
        SchoolAccountTable.refreshAccount(account, db);
    }

    public void saveAccounts(ArrayList list1) {
        SchoolAccountTable.insertAll(list1, getWritableDatabase());
    }

    public Account getAccount(String where) {

        return SchoolAccountTable.findAccount(where);
    }

    public void saveTransferLogs(ArrayList list) {
        SQLiteDatabase db = getWritableDatabase();
        // All logs go in one transaction; each TransferLog inserts itself, and a failure or a
        // non-TransferLog element leaves the batch uncommitted.
        db.beginTransaction();
        try {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                TransferLog transLog = (TransferLog) list.get(i);
                transLog.insert(db);

            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            db.endTransaction();
        }
    }

    public ArrayList getTransferLogs(String where) {

        return TransferLogTable.getAll(where);
    }

    /**
     * Stamps args with the current time in yyyy-MM-dd hh:mm:ss form and the school name from
     * preferences as both creator and updater, then inserts cv into the given table.
     */
    public int insertRecord(SQLiteDatabase db, String tableName, ContentValues cv, CommonInfo args){
        String dateTime = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss").format(new Date());

        args.setS_created_at(dateTime);
        args.setS_created_by(AppPreferences.getString("school_name", ""));
        args.setS_updated_at(dateTime);
        args.setS_updated_by(AppPreferences.getString("school_name", ""));

        // CONFLICT_REPLACE deletes any stored row that clashes with cv on a primary or unique key
        // and inserts the new one, so sending the same record again overwrites it instead of
        // failing.
        int rowId = (int) db.insertWithOnConflict(
                tableName,
                null,
                cv,
                SQLiteDatabase.CONFLICT_REPLACE);
        // The returned row id becomes args' pk_id; insertWithOnConflict returns -1 when the insert
        // fails, and that value is then stored as pk_id and returned.
        args.setPk_id(rowId);
        Log.e(tableName + "  Inserted - Row ID ", "" + rowId);
        return rowId;
    }

    /**
     * Refreshes args' update stamp the same way, then updates the row whose pk_id equals args'
     * pk_id; the logged count is the number of rows changed, 0 when no row has that pk_id.
     */
    public void updateRecord(SQLiteDatabase db, String tableName, ContentValues contentValues, CommonInfo args) {

        String dateTime = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss").format(new Date());
        args.setS_updated_at(dateTime);
        args.setS_updated_by(AppPreferences.getString("school_name", ""));

        int updatedRows = db.update(tableName,
                contentValues,
                "pk_id = " + args.getPk_id(),
                null);
        Log.e(tableName + "  Added", "" + updatedRows);
    }

    public ArrayList getCommonInfoByStatus(String status) {

        return CommonInfoTable.getByStatus(status);
    }

    /**
     * Queries the whole table with the raw where and reports whether a first row exists, closing
     * the cursor before returning. Any exception, such as a missing table or a bad where, is
     * logged and gives false, so false means either no rows or a failed query.
     */
    public boolean hasRows(String tbl, String where) {

        boolean rowsExists = false;
        try {
            SQLiteDatabase db = getWritableDatabase();
            Cursor cursor = db.query(tbl, null, where, null, null, null, null, null);

            if (cursor != null) {
                if (cursor.moveToNext()) {
                    rowsExists = cursor.getCount() > 0;

                }
                cursor.close();
            }
        } catch (Exception ex) {
            Log.d("Exception", "" + ex);
            ex.printStackTrace();

        }
        return rowsExists;
    }

    /**
     * countCommonInfo, countCommonInfoRows and countCommonInfoWhere all call CommonInfoTable.count
     * with their argument unchanged, so they return the same number for the same where.
     */
    public int countCommonInfo(String where) {

        return CommonInfoTable.count(where);
    }

    public ArrayList getCommonInfoWhere(String where) {

        return CommonInfoTable.getWhere(where);
    }

    public ArrayList getCommonInfoBetween(String where1, String where2) {

        return CommonInfoTable.getBetween(where1, where2);
    }

    public ArrayList getCommonInfoBySchool(String schoolId) {

        return CommonInfoTable.getBySchool(schoolId);
    }

    public ArrayList getCommonInfoFiltered(String where) {

        return CommonInfoTable.getFiltered(where);
    }

    public ArrayList getCommonInfoRecords(String where) {

        return CommonInfoTable.getRecords(where);
    }

    public int countCommonInfoRows(String where) {

        return CommonInfoTable.count(where);
    }

    public int countCommonInfoWhere(String where) {

        return CommonInfoTable.count(where);
    }

    public Person findStudentInfo(String where) {

        return CommonInfoTable.findStudentInfo(where);
    }

    public void saveClassData(ClassData clsData) {
        SQLiteDatabase db = getWritableDatabase();
        // CONFLICT_REPLACE: a row that clashes with a stored one on a primary or unique key
        // replaces it, so saving the same section again overwrites it instead of failing.
        db.insertWithOnConflict("ClassData",
                null,
                clsData.getContentValues(),
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void deleteClassData(String where) {
        ClassDataTable.deleteClassData(where);
    }

    public ClassData getClassData(String classId) {

        return ClassDataTable.findFirst(classId);
    }

    public ArrayList getClassDataWhere(String where) {

        return ClassDataTable.getWhere(where);
    }

    public ArrayList getClassDataByCondition(String where) {

        return ClassDataTable.getByCondition(where);
    }

    public ArrayList getClassDataByFilter(String where) {

        return ClassDataTable.getByFilter(where);
    }

    /**
     * The number of students stored in the given class section.
     */
    public int getSectionStudentCount(String classSectionId) {
        // Counts rows of every status and every school with that section id; the id is a bound
        // argument, so it needs no quoting.
        return (int) android.database.DatabaseUtils.queryNumEntries(getReadableDatabase(), "StudentsData",
                "class_section_id = ?", new String[]{classSectionId});
    }

    /**
     * The number of sections the given class has.
     */
    public int getClassSectionCount(String classId) {
        // Counts ClassData rows carrying the class id, passed as a bound argument.
        return (int) android.database.DatabaseUtils.queryNumEntries(getReadableDatabase(), "ClassData",
                "class_id = ?", new String[]{classId});
    }

    public int countClassData(String where) {

        return ClassDataTable.count(where);
    }

    public ArrayList getAllClassData() {

        return ClassDataTable.getAll();
    }

    /**
     * The class section ids of the ClassData rows matching where.
     */
    public ArrayList<Integer> getClassSectionIds(String where) {
        // Keeps the row order of ClassDataTable.getWhere and any repeated ids, converting each
        // section id with AppUtil.getIntValue.
        ArrayList<Integer> ids = new ArrayList<>();
        for (Object item : ClassDataTable.getWhere(where)) {
            ids.add(AppUtil.getIntValue(((ClassData) item).getClass_section_id()));
        }
        return ids;
    }

    public void saveSchoolSbipStatuses(ArrayList list) {

        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            SchoolSbipStatusDao.insertStatuses(list, db);

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            db.endTransaction();
        }
    }

    public void updateSchoolSbipStatus(SchoolSBIPStatus bipStatus) {
        // Like the census save, the status row is found by the model's district, tehsil, markaz
        // and school ids joined into one where clause, with no transaction around the update.
        SchoolSbipStatusDao.updateStatus("district_idFk = " + bipStatus.getDistrict_id() +
                        " AND tehsil_idFk = " + bipStatus.getTehsil_id() +
                        " AND markaz_idFk = " + bipStatus.getMarkaz_id() +
                        " AND school_idFk = " + bipStatus.getSchool_id(),
                getWritableDatabase(),
                bipStatus.getStatus());
    }

    public ArrayList getIaspStatuses() {

        return SchoolSbipStatusDao.loadIaspStatuses();
    }

    public ArrayList getSchoolSbipStatuses() {

        return SchoolSbipStatusDao.loadAllStatuses();
    }

    public void saveStudentEditRequests(ArrayList list) {

        // Each request inserts itself in one shared transaction; a failure or an element of
        // another type leaves the whole list uncommitted.
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                StudentEditRequest studentEditRequest = (StudentEditRequest) list.get(i);
                studentEditRequest.insert(db);

            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            db.endTransaction();
        }
    }

    public void saveRecords(ArrayList list) {

        // All transfer results are saved in one transaction that is marked successful only after
        // saveAll returns.
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            TransferResultTable.saveAll(list, db);
            db.setTransactionSuccessful();

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            db.endTransaction();
        }
    }

    public ArrayList getTransferRequests(String where) {
        return TransferRequestTable.getAll(where);
    }

    public void saveStudentEditRequest(StudentEditRequest modelReq) {
        SQLiteDatabase db = getWritableDatabase();
        // One request in its own transaction; a failure is printed and nothing is committed.
        db.beginTransaction();
        try {
            modelReq.insert(db);

            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            db.endTransaction();
        }
    }

    public boolean hasStudentEditRequests(String studentId) {

        return StudentEditRequestDao.hasEditRequests(studentId);
    }

    public ArrayList getEditRequestsByStatus(String status) {

        return StudentEditRequestDao.getEditRequestsByStatus(status);
    }

    public ArrayList getSchoolEditRequests() {

        return StudentEditRequestDao.getSchoolEditRequests();
    }

    public StudentResultData getStudentResult(String where) {

        return StudentResultTable.findResult(where);
    }

    public void saveTeacherPhoto(TeacherPhoto teacherPhoto) {

        TeacherPhotoTable.insert(teacherPhoto, null);
    }

    public TeacherPhoto getTeacherPhoto(String cnic) {

        return TeacherPhotoTable.findPhoto(cnic);
    }

    public void saveTreeDetails(TreeDetails treeDetails) {
        TreeDetailsTable.save(treeDetails, getWritableDatabase());
    }

    public void updateTreeDetails(TreeDetails treeDetails) {
        TreeDetailsTable.update(treeDetails, getWritableDatabase());
    }

    public void saveTreeDetailsList(List disabilities) {

        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            TreeDetailsTable.insertAll(disabilities, db);

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            // As in saveLists, success is marked in finally, so tree details inserted before an
            // exception are committed.
            db.setTransactionSuccessful();
            db.endTransaction();
        }
    }

    public TreeDetails getTreeDetails(String where) {

        return TreeDetailsTable.getByKey(where);
    }

    public ArrayList getTreeDetailsList() {

        return TreeDetailsTable.getAll();
    }

    /**
     * Replaces the stored tree types with the given ones in one transaction.
     */
    public void saveTreeTypes(List treeTypes) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // The delete and the inserts share the transaction. There is no catch here, so if
            // insertAll throws, the delete is rolled back together with the inserts and the
            // exception reaches the caller.
            db.delete("table_tree_types", null, null);
            TreeTypeTable.insertAll(treeTypes, db);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public ArrayList getTreeTypes() {

        return TreeTypeTable.getAll();
    }

    public ArrayList getOfflineActivities() {

        return OfflineActivityTable.getAllForSchool();
    }

    public OfflineActivity findOfflineActivity(String type) {

        return OfflineActivityTable.findFirst(type);
    }

    public int deleteOfflineActivities(String activityType) {

        return OfflineActivityTable.deleteWhere(activityType);
    }

    public long updateOfflineActivity(OfflineActivity offlineActivity, String where) {
        return OfflineActivityTable.upsert(offlineActivity, where);
    }

    public long insertOfflineActivity(OfflineActivity offlineActivity, String where) {
        return OfflineActivityTable.insert(offlineActivity, where);
    }

    public ArrayList getCountries() {

        return CountryTable.getAll();
    }

    public ArrayList getDistricts() {

        return DistrictTable.getDistricts();
    }

    /**
     * Builds one of two queries by screen type: for the attendance summary, one row per section
     * from the attendance table on the chosen date; for every other type, one row per ClassData
     * section joined with the current school's students. Only attendance, enrollment and bulk
     * promotion screens get their counts filled; any other type gets names and section ids only.
     */
    public ArrayList getSummaries(Constants.ScreenType screenType) {
        ArrayList list = new ArrayList();

        String query = "";
        if (screenType == Constants.ScreenType.ATTENDANCE_SUMMARY) {
            // Any status other than 'Absent' counts as present. Example: a section with rows
            // Present, another text and Absent gives enrolled 3, present 2, absent 1. A NULL
            // status counts toward enrolled but toward neither present nor absent, since both
            // comparisons are NULL. The stored date is converted to its digit form and has to
            // match attendance_date exactly.
            query = "SELECT att_s.student_class_id, att_s.student_class_name, att_s.student_section_id, att_s.student_section_name, " +
                    "COUNT(att_s.pk_id) AS total_enrolled, " +
                    "SUM(case when att_s.attendance_status != 'Absent' then 1 else 0 end) AS total_present, " +
                    "SUM(case when att_s.attendance_status = 'Absent' then 1 else 0 end) AS total_absent " +
                    " FROM table_attendance_revamped AS att_s " +
                    "WHERE att_s.attendance_date = '" + AppUtil.convertDateMonthFromWordToDigit(AppPreferences.getString(Constants.PREF_ATTENDANCE_DATE, "")) + "' " +
                    "GROUP BY att_s.student_section_id ORDER BY cast(att_s.student_class_id as integer), att_s.student_section_name ASC";

        } else
            query = "SELECT ClassData.class_id, ClassData.class_name, ClassData.class_section_id, ClassData.class_section_name, " +
                    "SUM(case when StudentsData.status == 2 then 1 else 0 end) AS total_enrolled_status, " +
                    "COUNT(StudentsData.student_id) as total_enrolled, " +
                    "StudentsData.class_section_id, \n" +
                    "SUM(case when StudentsData.status == 1 then 1 else 0 end) AS total_pending, " +
                    "SUM(case when StudentsData.status == 0 then 1 else 0 end) AS total_rejected " +
                    " FROM ClassData" +
                    " LEFT JOIN StudentsData ON StudentsData.class_id = ClassData.class_id AND StudentsData.class_section_id = ClassData.class_section_id " +
                    " AND StudentsData.school_id = " + AppPreferences.getInt("schools", 0) +
                    " GROUP BY ClassData.class_id, ClassData.class_section_id " +
                    " ORDER BY ClassData.class_id, ClassData.class_section_name asc";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    Summary item = new Summary();
                    // In both queries columns 1 to 3 are the class name, section id and section
                    // name, so they are read by position; the counts are read by their aliases.
                    item.setClass_name(cursor.getString(1));
                    item.setClass_section_id(cursor.getString(2));
                    item.setClass_section_name(cursor.getString(3));
                    if (screenType == Constants.ScreenType.ATTENDANCE_SUMMARY) {
                        item.setPresent_count(cursor.getString(cursor.getColumnIndexOrThrow("total_present")));
                        item.setAbsent_count(cursor.getString(cursor.getColumnIndexOrThrow("total_absent")));
                        item.setEnrolled_count(cursor.getString(cursor.getColumnIndexOrThrow("total_enrolled")));

                    } else if (screenType == Constants.ScreenType.ENROLLMENT_SUMMARY || screenType == Constants.ScreenType.BULK_STUDENT_PROMOTION) {
                        item.setPending_count(cursor.getString(cursor.getColumnIndexOrThrow("total_pending")));
                        item.setRejected_count(cursor.getString(cursor.getColumnIndexOrThrow("total_rejected")));
                        // For these screens the enrolled count is the status-2 count, not
                        // total_enrolled; the class id is read only here, from column 0.
                        item.setEnrolled_count(cursor.getString(cursor.getColumnIndexOrThrow("total_enrolled_status")));
                        item.setClass_id(cursor.getString(0));
                    }
                    list.add(item);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return list;

    }

    public ArrayList getClassSummaries() {
        // One row per ClassData section with its veranda flag; a section with no current-school
        // students, or only students with a NULL status, gets 0, because a NULL status fails the
        // != test.
        ArrayList list = new ArrayList();

        // counts every student of a section whose status is not rejected
        String query = "SELECT ClassData.class_id, ClassData.class_name, ClassData.class_section_id, ClassData.class_section_name, ClassData.scs_is_veranda, " +
                "SUM(case when (StudentsData.status != 0) then 1 else 0 end) AS total_non_rejected_students " +
                " FROM ClassData" +
                " LEFT JOIN StudentsData ON StudentsData.class_id = ClassData.class_id AND StudentsData.class_section_id = ClassData.class_section_id " +
                " AND StudentsData.school_id = " + AppPreferences.getInt("schools", 0) +
                " GROUP BY ClassData.class_id, ClassData.class_section_id " +
                " ORDER BY ClassData.class_id, ClassData.class_section_name asc";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    Summary item = new Summary();
                    item.setClass_id(cursor.getString(0));
                    item.setClass_name(cursor.getString(1));
                    item.setClass_section_id(cursor.getString(2));
                    item.setClass_section_name(cursor.getString(3));
                    item.setScs_is_veranda(cursor.getString(4));
                    item.setEnrolled_count(cursor.getString(cursor.getColumnIndexOrThrow("total_non_rejected_students")));
                    list.add(item);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return list;
    }

    public void saveAttendanceList(ArrayList list1) {
        SQLiteDatabase db = getWritableDatabase();
        try {
            // Attendance rows are inserted in one transaction, marked successful only after
            // insertAll returns.
            db.beginTransaction();

            AttendanceTable.insertAll(list1, db);
            db.setTransactionSuccessful();

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            db.endTransaction();
        }
    }

    public ArrayList getAttendance(String where) {

        return AttendanceTable.queryWhere(where);
    }

    public void deleteAttendance(String where) {

        AttendanceTable.deleteWhere(where);
    }

    /**
     * The section's students of the current school, except rejected ones, as attendance rows of
     * the date chosen on the attendance screen, in name order.
     */
    public ArrayList getStudentsBySection(String sectionId) {
        // The REJECTED ordinal is passed as text for the status test, and the school id comes from
        // the preference "schools".
        return getSectionAttendanceRows("class_section_id = ? AND school_id = ? AND status != ?",
                new String[]{sectionId, "" + AppPreferences.getInt("schools", 0),
                        "" + Constants.RecordStatus.REJECTED.ordinal()});
    }

    /**
     * The section's students of the current school, except rejected ones, not yet promoted since
     * the start of the enrollment year (startDate, yyyy-MM-dd), as rows of the promotion list.
     * Without a start date every student of the section is listed.
     */
    public ArrayList getEnrolledStudents(String sectionId, String startDate) {
        // A blank start date falls back to the plain section list rather than comparing promotion
        // dates with an empty string.
        if (AppUtil.getValue(startDate).isEmpty()) {
            return getStudentsBySection(sectionId);
        }
        // The dates are compared as text, which orders yyyy-MM-dd values by date. A NULL or empty
        // promotion date counts as not promoted, and a student promoted on the start date itself
        // is left out, since the test is strict.
        return getSectionAttendanceRows("class_section_id = ? AND school_id = ? AND status != ?"
                        + " AND (s_promotion_date IS NULL OR s_promotion_date = '' OR s_promotion_date < ?)",
                new String[]{sectionId, "" + AppPreferences.getInt("schools", 0),
                        "" + Constants.RecordStatus.REJECTED.ordinal(), startDate});
    }

    /**
     * Shared by both section lists: queries StudentsData with the bound where, sorted by student
     * name ignoring case, fills a ClassStudent from each row with CommonInfoTable.readCommonFields
     * and copies its fields into an AttendanceModel. Text fields pass through AppUtil.getValue,
     * while class id and section name are copied as they are. The cursor is closed in finally even
     * when reading a row throws.
     */
    private ArrayList getSectionAttendanceRows(String where, String[] args) {
        ArrayList<AttendanceModel> list = new ArrayList<>();
        // Every row gets the attendance date chosen on the screen, in its digit form.
        String date = AppUtil.convertDateMonthFromWordToDigit(AppPreferences.getString(Constants.ATTENDANCE_DATE, ""));
        Cursor cursor = getReadableDatabase().query("StudentsData", null, where, args, null, null,
                "student_name COLLATE NOCASE");
        try {
            while (cursor.moveToNext()) {
                ClassStudent student = new ClassStudent();
                CommonInfoTable.readCommonFields(student, cursor);
                AttendanceModel model = new AttendanceModel();
                model.setStudentId(AppUtil.getValue(student.getPerson_id()));
                model.setStudentName(AppUtil.getValue(student.getPerson_name()));
                model.setFatherName(AppUtil.getValue(student.getFather_name()));
                model.setClassId(student.getClass_id());
                model.setClassName(AppUtil.getValue(student.getClass_name()));
                model.setSectionId(AppUtil.getValue(student.getSection_id()));
                model.setSectionName(student.getClass_section());
                model.setAttendanceDate(date);
                list.add(model);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * The class sections as spinner entries: the class id, named "class:section" (the class name
     * alone for a section without a name), in class order.
     */
    public ArrayList getClassList() {
        // Every section becomes its own entry carrying the class id, so a class with two sections
        // appears twice under one id. Example: class "Two" with section "B" gives "Two:B"; with an
        // empty section name it gives "Two".
        ArrayList<SpinnerItem> items = new ArrayList<>();
        for (Object item : ClassDataTable.getAll()) {
            ClassData classData = (ClassData) item;
            String name = AppUtil.getValue(classData.getClass_name());
            if (!AppUtil.getValue(classData.getClass_section_name()).isEmpty()) {
                name += ":" + classData.getClass_section_name();
            }
            items.add(new SpinnerItem(classData.getClass_id(), name));
        }
        return items;
    }

    /**
     * Counts classes, not sections, that have at least one section with an enrolled (status 2) or
     * pending (status 1) student, using the same query as the enrollment summary.
     */
    public int countActiveClasses() {
        int count = 0;
        String query = "SELECT ClassData.class_id, ClassData.class_name, ClassData.class_section_id, ClassData.class_section_name, " +
                "SUM(case when StudentsData.status == 2 then 1 else 0 end) AS total_enrolled_status, " +
                "COUNT(StudentsData.student_id) as total_enrolled, " +
                "StudentsData.class_section_id, \n" +
                "SUM(case when StudentsData.status == 1 then 1 else 0 end) AS total_pending, " +
                "SUM(case when StudentsData.status == 0 then 1 else 0 end) AS total_rejected " +
                " FROM ClassData" +
                " LEFT JOIN StudentsData ON StudentsData.class_id = ClassData.class_id AND StudentsData.class_section_id = ClassData.class_section_id " +
                " AND StudentsData.school_id = " + AppPreferences.getInt("schools", 0) +
                " GROUP BY ClassData.class_id, ClassData.class_section_id " +
                " ORDER BY ClassData.class_id, ClassData.class_section_name asc";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);

        String temp = "";
        if (cursor != null) {
            // Rows are ordered by class id, so the sections of a class are adjacent; temp holds
            // the last class counted, and its later sections are skipped. temp changes only when a
            // class is counted, so a class whose first section is empty can still be counted from
            // a later one. Example: class 1 with sections (0 enrolled, 0 pending) and (3, 1),
            // class 2 with (0, 0), gives 1.
            if (cursor.moveToFirst()) {
                count = 0;
                do {
                    String class_id = cursor.getString(0);
                    if (class_id.contentEquals(temp)) {
                        // continue inside a do-while jumps to the while test, so the cursor still
                        // advances past the skipped section.
                        continue;
                    } else {
                        String enrollCount = cursor.getString(cursor.getColumnIndexOrThrow("total_enrolled_status"));
                        String pendingCount = cursor.getString(cursor.getColumnIndexOrThrow("total_pending"));
                        int enrolled = AppUtil.getIntValue(enrollCount);
                        int pending = AppUtil.getIntValue(pendingCount);
                        if (enrolled > 0 || pending > 0) {
                            count++;
                            temp = class_id;
                        }
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return count;
    }

    /**
     * Same query, but every qualifying section counts, so a class with two sections holding
     * enrolled or pending students adds 2; the example above still gives 1.
     */
    public int countActiveClassSections() {
        int count = 0;
        String query = "SELECT ClassData.class_id, ClassData.class_name, ClassData.class_section_id, ClassData.class_section_name, " +
                "SUM(case when StudentsData.status == 2 then 1 else 0 end) AS total_enrolled_status, " +
                "COUNT(StudentsData.student_id) as total_enrolled, " +
                "StudentsData.class_section_id, \n" +
                "SUM(case when StudentsData.status == 1 then 1 else 0 end) AS total_pending, " +
                "SUM(case when StudentsData.status == 0 then 1 else 0 end) AS total_rejected " +
                " FROM ClassData" +
                " LEFT JOIN StudentsData ON StudentsData.class_id = ClassData.class_id AND StudentsData.class_section_id = ClassData.class_section_id " +
                " AND StudentsData.school_id = " + AppPreferences.getInt("schools", 0) +
                " GROUP BY ClassData.class_id, ClassData.class_section_id " +
                " ORDER BY ClassData.class_id, ClassData.class_section_name asc";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    String enrollCount = cursor.getString(cursor.getColumnIndexOrThrow("total_enrolled_status"));
                    String pendingCount = cursor.getString(cursor.getColumnIndexOrThrow("total_pending"));
                    int enrolled = AppUtil.getIntValue(enrollCount);
                    int pending = AppUtil.getIntValue(pendingCount);
                    if (enrolled > 0 || pending > 0) {
                        count++;
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return count;
    }

    public ArrayList getSupportStaff() {

        return SupportStaffDao.loadStaffForSchool();
    }

    public Person getSupportStaffMember(String key) {

        return SupportStaffDao.findStaff(key);
    }

    public ArrayList getTeachers() {

        return TeacherTable.getAttendanceTeachers();
    }

    public ArrayList getTeachersSorted() {

        return TeacherTable.getTeacherNames();
    }

    public ArrayList getSchoolTeachers() {

        return TeacherTable.getTeachersForSchool();
    }

    public ArrayList getUserTeachers() {

        return TeacherTable.getActiveTeachers();
    }

    public Person getTeacher(String key) {

        return TeacherTable.getTeacherByWhere(key);
    }

    public void saveFacility(Facility facility) {

        facility.insert(null);
    }

    public Facility getFacility(String where) {

        return SchoolFacilitiesTable.queryFacility(where);
    }

    public void updateNsbReceipt(NsbReceipt nsbReceipt) {

        NsbReceiptsTable.update(nsbReceipt, getWritableDatabase());
    }

    public void insertNsbReceipt(NsbReceipt nsbReceipt) {
        NsbReceiptsTable.insert(nsbReceipt, getWritableDatabase());
    }

    public void saveSchoolInfo(SchoolInfo schoolInfo) {
        schoolInfo.insert(null);
    }

    public SchoolInfo getSchoolInfo(String where) {
        return SchoolInfoTable.findSchoolInfo(where);

    }

    public void saveSchoolResults(ArrayList list) {

        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            SchoolResultTable.insertAll(list, db);
            db.setTransactionSuccessful();

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            db.endTransaction();
        }
    }

    public ArrayList getQualificationSubjects() {

        return QualificationSubjectTable.selectAll();
    }

    public ArrayList getScreenSummaries(Constants.ScreenType screenType, String userType, String uid) {
        String where = "";
        ArrayList list = new ArrayList();
        // The where clause selects rows filed under exactly one level: the level's own key from
        // preferences (or uid for a school) and 0 in the other keys. Example: a markaz user with
        // markazes 12 gets "markaz_idFk = 12 AND district_idFk = 0 AND tehsil_idFk = 0 AND
        // school_idFk = 0". For a user type matching none of the five levels, where stays empty.
        if (userType.equals(Constants.LEVEL_MARKAZ)) {
            where = "markaz_idFk = " + AppPreferences.getInt("markazes", 0) +
                    " AND district_idFk = 0 AND tehsil_idFk = 0 AND school_idFk = 0";

        } else if (userType.equals(Constants.LEVEL_DISTRICT)) {
            where = "district_idFk = " + AppPreferences.getInt("districts", 0) +
                    " AND markaz_idFk = 0 AND tehsil_idFk = 0 AND school_idFk = 0";

        } else if (userType.equals(Constants.LEVEL_TEHSIL)) {
            where = "tehsil_idFk = " + AppPreferences.getInt("tehsils", 0) +
                    " AND markaz_idFk = 0 AND district_idFk = 0 AND school_idFk = 0";

        } else if (userType.equals(Constants.LEVEL_SCHOOL)) {
            where = "school_idFk = " + uid + " AND markaz_idFk = 0 AND district_idFk = 0 AND tehsil_idFk = 0";

        }else if (userType.equals(Constants.LEVEL_PROVINCE)) {
            where = "" +
                    "tehsil_idFk = 0 AND markaz_idFk = 0 AND district_idFk = 0 AND school_idFk = 0";
        }
        if (screenType == Constants.ScreenType.SCHOOL_WISE || screenType == Constants.ScreenType.STUDENT_STAT_SUMMARY) {
            list = SchoolSummaryTable.selectByWhere(where);

        } else if (screenType == Constants.ScreenType.CLASS_WISE) {
            list = ClassSummaryTable.selectByWhere(where);

        } else if (screenType == Constants.ScreenType.AEO_TEACHER_SUMMARY && !userType.equals(Constants.LEVEL_SCHOOL)) {
            // Above school level the teacher summary comes from TeacherSummaryTable by user type,
            // and the where built above is not used.
            list = TeacherSummaryTable.queryByLevel(userType);

        } else if (screenType == Constants.ScreenType.AEO_TEACHER_SUMMARY && userType.equals(Constants.LEVEL_SCHOOL)) {
            // At school level the list joins the school's AEO teacher rows with TeacherTable's AEO
            // teachers, in that order.
            list = AeoTeacherDao.loadTeachers(where);
            ArrayList ta = TeacherTable.getAeoTeachers();
            list.addAll(ta);

        } else if (screenType == Constants.ScreenType.WATCH_LIST) {
            // Any screen type not handled here returns the empty list made at the start.
            list = WatchlistTable.getWatchlists(where);
        }
        return list;
    }

    public ArrayList getTablets(String where) {

        return TabletTable.findTablets(where);
    }

    public void saveTablet(Tablet tablet) {

        tablet.insert(null);
    }

    public Tablet getTablet(String where) {

        return TabletTable.findOne(where);
    }

    public ArrayList getRelatedRecords(String where) {

        return RelatedRecordTable.selectWhere(where);
    }

    public void saveRelatedRecords(ArrayList list1, ArrayList list2, ArrayList list3) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            NaRepository.insertAll(list1, db);
            PpTable.insertAll(list2, db);
            UcRepository.insertAll(list3, db);
            db.setTransactionSuccessful();

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            db.endTransaction();
        }
    }

    public ArrayList getFilteredRecords(String where) {
        // Same level keys as getScreenSummaries but with no school_idFk test; a level other than
        // markaz, district or tehsil leaves the where clause empty.
        String whereStatement = "";
        if (where.equals(Constants.LEVEL_MARKAZ)) {
            whereStatement = "markaz_idFk = " + AppPreferences.getInt("markazes", 0) +
                    " AND district_idFk = 0 AND tehsil_idFk = 0 ";

        } else if (where.equals(Constants.LEVEL_DISTRICT)) {
            whereStatement = "district_idFk = " + AppPreferences.getInt("districts", 0) +
                    " AND markaz_idFk = 0 AND tehsil_idFk = 0 ";

        } else if (where.equals(Constants.LEVEL_TEHSIL)) {
            whereStatement = "tehsil_idFk = " + AppPreferences.getInt("tehsils", 0) +
                    " AND markaz_idFk = 0 AND district_idFk = 0 ";

        }
        ArrayList list = AeoLocationTable.selectWhere(whereStatement);
        return list;
    }

    public void saveAdminOrders(ArrayList list1) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            AdminOrderTable.insertAll(list1, db);

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            db.endTransaction();
        }
    }

    public ArrayList getAdminOrders() {

        return AdminOrderTable.loadAll();
    }

    public void saveTransferRequest(TransferRequest transReq) {

        transReq.insert(null);
    }

    public Person getTransferRequest(String where) {

        return TransferRequestTable.findRequest(where);
    }

    public void saveTransferRequests(ArrayList list) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // All requests are inserted in one transaction; any failure, including an element that
            // is not a TransferRequest, leaves the batch uncommitted.
            int size = list.size();
            for (int i = 0; i < size; i++) {
                TransferRequest transferRequest = (TransferRequest) list.get(i);
                transferRequest.insert(db);

            }
            db.setTransactionSuccessful();
        } catch (Exception e) { e.printStackTrace();

        } finally {
            db.endTransaction();
        }
    }

    public ArrayList getTransferApplications(String where1) {

        return TransferRequestTable2.getSubmittedByApplicant(where1);
    }

    public void saveTransferApplication(TransferApplicationModel appModel) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            TransferRequestTable2.insertModel(appModel, db);

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            db.endTransaction();
        }
    }

    public void saveTransferApplications(ArrayList list) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            TransferRequestTable2.insertAll(list, db);

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            db.endTransaction();
        }
    }

    public void saveTransferApplicationsForComments(ArrayList list) {

        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            int size = list.size();

            for (int i = 0; i < size; i++) {
                TransferApplicationsForCommentsModel model = (TransferApplicationsForCommentsModel) list.get(i);
                model.insert(db);

            }
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            // Success is marked in finally, so comment records inserted before an exception are
            // committed rather than rolled back.
            db.setTransactionSuccessful();
            db.endTransaction();
        }
    }

    public TransferApplicationModel getTransferApplication(String where) {

        return TransferRequestTable2.findFirst(where);
    }

    public void deleteTransferApplications(String where) {

        TransferRequestTable2.deleteByWhere(where);
    }

    public void saveTeacherAttendanceList(ArrayList list) {
        SQLiteDatabase db = getWritableDatabase();
        try {
            // The teacher attendance list is inserted in one transaction, marked successful only
            // after insertAll returns.
            db.beginTransaction();
            TeacherAttendanceTable.insertAll(list, db);
            db.setTransactionSuccessful();

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            db.endTransaction();
        }
    }

    public void deleteTeacherAttendance(String where) {

        TeacherAttendanceTable.deleteWhere(where);
    }

    public ArrayList getTeacherAttendance(String where) {

        return TeacherAttendanceTable.findWhere(where);
    }

    public ArrayList getQualifications(String id) {

        return QualificationTable.select(id);
    }

    public void saveEnrolledStudents(ArrayList list) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        // The enrolled students are saved in one transaction, marked successful only after
        // insertAll returns.
        try {
            EnrolledStudentTable.insertAll(list, db);
            db.setTransactionSuccessful();

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            db.endTransaction();
        }
    }

    public ArrayList getEnrolledStudents() {

        return EnrolledStudentTable.selectAll();
    }

    public ArrayList getTeacherSubjects() {

        return TeacherSubjectDao.getSubjects();
    }

    public void saveProfiles(List list) {

        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            ProfileTable.saveProfiles(list, db);

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            // As in saveLists, success is marked in finally, so profiles saved before an exception
            // are committed.
            db.setTransactionSuccessful();
            db.endTransaction();
        }
    }

    public ArrayList getProfiles() {

        return ProfileTable.getAll();
    }

    public ArrayList getTeacherTypes() {

        return TeacherTypeTable.queryAll();
    }

    public ArrayList getTeacherDesignations() {

        return TeacherDesignationTable.getDesignations();
    }

    public ArrayList getAllTeacherDesignations() {

        return TeacherDesignationTable.getAll();
    }

    public ArrayList getGrades() {

        return GradeTable.getAll();
    }

    public ArrayList getDisabilities() {

        return StDisabilityTable.selectAll();
    }

    public ArrayList getLifeThreateningDiseases() {

        return LifeThreateningDiseaseTable.selectAll();
    }

    public void saveNsbReceipts(ArrayList list) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            NsbReceiptsTable.insertAll(list, db);

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            db.endTransaction();
        }
    }

    public void saveNsbExpenses(ArrayList list) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            NsbExpenseTable.insertAll(list, db);

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            db.endTransaction();
        }
    }

    public NsbExpense getNsbExpense(String where) {

        return NsbExpenseTable.findById(where);
    }

    public NsbReceipt getNsbReceipt(String where) {

        return NsbReceiptsTable.getByLocalId(where);
    }

    public void saveNsbExpense(NsbExpense nsbExpense) {

        NsbExpenseTable.insert(nsbExpense, getWritableDatabase());
    }

    public void updateNsbExpense(NsbExpense nsbExpense) {

        NsbExpenseTable.update(nsbExpense, getWritableDatabase());
    }

    public void deleteExpensesByYear(int year) {

        NsbExpenseTable.deleteForYear(year);
    }

    public void deleteReceiptsByYear(int year) {
        NsbReceiptsTable.deleteByYear(year);

    }

    public ArrayList getPendingReceiptsByYear(int year) {

        return NsbReceiptsTable.getPendingForYear(year);
    }

    public ArrayList getPendingReceiptsByMonth(int year, int month) {

        return NsbReceiptsTable.getPendingForMonth(year, month);
    }

    public ArrayList getExpensesByYearMonth(int year, int month) {

        return NsbExpenseTable.queryPendingForMonth(year, month);
    }

    public ArrayList getExpensesByYear(int year) {

        return NsbExpenseTable.queryPendingForYear(year);
    }

    public void saveWatchList(ArrayList recordsList) {

        SQLiteDatabase db = getWritableDatabase();
        try {
            // For an empty list nothing happens: the transaction opens only when there are rows,
            // and the same size test in finally keeps endTransaction paired with it.
            if (recordsList.size() > 0) {
                db.beginTransaction();

                WatchlistTable.insertWatchlists(recordsList, db);
                db.setTransactionSuccessful();
            }
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (recordsList.size() > 0) {
                db.endTransaction();
            }

        }
    }

    public ArrayList getPecResults(String where) {

        return PecResultTable.getByWhere(where);
    }

    /**
     * Replaces the stored LND results with the list; LndResultTable.insertAll marks the
     * transaction successful.
     */
    public void saveLndResults(ArrayList list) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // Deleting every row first makes the list a full replacement; the delete shares the
            // transaction, so it is undone when the transaction ends without being marked
            // successful.
            db.delete("table_lnd_results", null, null);
            LndResultTable.insertAll(list, db);

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            db.endTransaction();
        }
    }

    /**
     * The LND results shown at a level: at school level the monthly results of the markaz last
     * chosen ("markazes"), at tehsil or district level the rows of the user's tehsil or district,
     * at any other level every stored row.
     */
    public ArrayList getLndResults(String level) {
        if (Constants.LEVEL_SCHOOL.equals(level)) {
            // The ids are read from preferences and passed as bound text arguments.
            return LndResultTable.queryResults("markaz_idFk = ?", new String[]{"" + AppPreferences.getInt("markazes", 0)});
        } else if (Constants.LEVEL_TEHSIL.equals(level)) {
            return LndResultTable.queryResults("tehsil_idFk = ?", new String[]{"" + AppPreferences.getInt("tehsils", 0)});
        } else if (Constants.LEVEL_DISTRICT.equals(level)) {
            return LndResultTable.queryResults("district_idFk = ?", new String[]{"" + AppPreferences.getInt("districts", 0)});
        }
        // With no filter, queryResults returns every stored row; this covers province and any
        // level not named above.
        return LndResultTable.queryResults(null);
    }

    public ArrayList getPecSummariesOrdered(String where, String orderBy) {

        return PecSummaryTable.selectSummariesOrdered(where, orderBy);
    }

    public ArrayList getPecSummaries(String where) {

        return PecSummaryTable.selectSummaries(where);
    }

    public ArrayList getEnrollmentSummaries(String where) {

        return EnrollmentSummaryTable.selectSummaries(where);
    }
}
