/*
 * Each test sets school 7 as current and works through the DatabaseHelper singleton. Offline
 * activities are queued with updateOfflineActivity, which merges by record and type, or
 * insertOfflineActivity, which always adds. They are then read, found and deleted the way a sync
 * walks the queue. The other tests save through the helper or through the table classes and read
 * the rows back, checking that each save's transaction kept its rows. The final test counts
 * classes and sections that have enrolled or pending students.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

import app.database.AttendanceSheetSaver;
import app.database.LndResultTable;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.models.ClassData;
import pk.gov.dalvotra.sis.models.ClassStudent;
import pk.gov.dalvotra.sis.models.CommonInfo;
import pk.gov.dalvotra.sis.models.InstLeadershipModel;
import pk.gov.dalvotra.sis.models.LNDResult;
import pk.gov.dalvotra.sis.models.OfflineActivity;
import pk.gov.dalvotra.sis.models.TransferApplicationModel;
import pk.gov.dalvotra.sis.models.TransferResultModel;
import pk.gov.dalvotra.sis.testing.AppTest;
import pk.gov.dalvotra.sis.utils.AppPreferences;

/**
 * The offline queue as AppUtil.saveToOffline / insertOnlyOfflineActivity fill it and SyncManager
 * empties it; saves whose transaction must commit, into tables that were once written but never
 * created; and the census counts of active classes.
 */
public class DataLayerTest extends AppTest {

    private DatabaseHelper db;

    @Before
    public void school() {
        // getOfflineActivities and the census counts are read for the current school, which is 7
        // here.
        AppPreferences.putInt("schools", 7);
        db = DatabaseHelper.getInstance();
    }

    @Test
    public void savingTheSameRecordAndTypeAgainReplacesItInPlace() {
        // Entries merge on pk_id plus type. (5, enroll) is saved twice, while (5, promote) and (6,
        // enroll) are separate, giving three entries. The later params replace the earlier ones
        // and the entry keeps its first position.
        db.updateOfflineActivity(activity(5, 7, "enroll", "{\"v\":\"1\"}"), "enroll");
        db.updateOfflineActivity(activity(5, 7, "promote", "{}"), "promote");
        db.updateOfflineActivity(activity(6, 7, "enroll", "{}"), "enroll");
        db.updateOfflineActivity(activity(5, 7, "enroll", "{\"v\":\"2\"}"), "enroll");

        ArrayList queue = db.getOfflineActivities();
        assertEquals(3, queue.size());
        OfflineActivity first = (OfflineActivity) queue.get(0);
        assertEquals(5, first.getPk_id());
        assertEquals("enroll", first.getType());
        assertEquals("{\"v\":\"2\"}", first.getParams());

        // Entries queued as new ones are never merged.
        db.insertOfflineActivity(activity(0, 7, "complaint", "{}"), "complaint");
        // Queued as new, both entries are added, so the count goes from 3 to 5.
        db.insertOfflineActivity(activity(0, 7, "complaint", "{}"), "complaint");
        assertEquals(5, db.getOfflineActivities().size());
    }

    @Test
    public void theQueueIsReadOldestFirstForTheCurrentSchoolOnly() {
        db.updateOfflineActivity(activity(1, 7, "a", "{}"), "a");
        db.updateOfflineActivity(activity(2, 8, "b", "{}"), "b");
        // The school 8 entry is left out, and the rest come back in the order they were saved.
        db.updateOfflineActivity(activity(3, 7, "c", "{}"), "c");

        ArrayList queue = db.getOfflineActivities();
        assertEquals(2, queue.size());
        assertEquals("a", ((OfflineActivity) queue.get(0)).getType());
        assertEquals("c", ((OfflineActivity) queue.get(1)).getType());
        // findOfflineActivity takes a raw where clause and returns the oldest match.
        assertEquals("a", db.findOfflineActivity("school_id = 7").getType());
    }

    @Test
    public void aSentActivityIsDeletedAndTheNextOldestComesUp() {
        db.updateOfflineActivity(activity(1, 7, "a", "{}"), "a");
        db.updateOfflineActivity(activity(2, 7, "b", "{}"), "b");

        OfflineActivity sent = db.findOfflineActivity("school_id = 7");
        // deleteOfflineActivities returns the number of rows removed: 1 for a single _id.
        assertEquals(1, db.deleteOfflineActivities("_id = " + sent.get_id()));
        OfflineActivity next = db.findOfflineActivity("school_id = 7");
        assertEquals("b", next.getType());
        db.deleteOfflineActivities("_id = " + next.get_id());
        // With the queue empty for the school, the find returns null.
        assertNull(db.findOfflineActivity("school_id = 7"));
    }

    @Test
    public void leadershipEntriesAreCommittedOnePerMonth() {
        db.saveEnrolledStudents(list(leadership("3", "4"), leadership("4", "0")));
        // Month "3" is saved again, so its teacher count goes from 4 to 6 without adding a row.
        // Months 3 and 4 leave two entries, and month 3 is read at index 1.
        db.saveEnrolledStudents(list(leadership("3", "6")));

        ArrayList entries = db.getEnrolledStudents();
        assertEquals(2, entries.size());
        InstLeadershipModel march = (InstLeadershipModel) entries.get(1);
        assertEquals("3", march.getMonth());
        assertEquals("6", march.getTeachers_count());
    }

    @Test
    public void transferResultsAndAttendanceSheetRowsAreStored() {
        // Two results share year 2023 and class 5; the second replaces the first, so english is 75
        // and two rows remain.
        db.saveRecords(list(result("2023", "5", "70"), result("2023", "5", "75"), result("2023", "8", "60")));
        assertEquals("75", value("table_transfer_results", "result_english", "result_year = ? AND result_class = ?",
                "2023", "5"));
        assertEquals(2, rows("table_transfer_results", ""));

        CommonInfo sheet = new CommonInfo();
        sheet.setS_markaz_idFk("200");
        AttendanceSheetSaver.saveAttendanceSheet(sheet, null);
        // saveAttendanceSheet writes the new row's id back onto the passed object.
        assertTrue(sheet.getPk_id() > 0);
        assertEquals("200", value("attendance_sheet", "markaz_idFk", "pk_id = ?", "" + sheet.getPk_id()));
    }

    @Test
    public void lndResultsSavedInTheSummaryTransactionAreReadForTheUsersArea() {
        // The user's tehsil is 20, so the tehsil-level read below returns only the tehsil 20 row,
        // while the markaz-level read returns both.
        AppPreferences.putInt("tehsils", 20);
        SQLiteDatabase sql = db.getWritableDatabase();
        // setTransactionSuccessful is not called here, so the rows survive endTransaction only if
        // insertAll marks the transaction successful itself.
        sql.beginTransaction();
        try {
            LndResultTable.insertAll(list(lnd("20", "200"), lnd("21", "210")), sql);
        } finally {
            sql.endTransaction();
        }

        ArrayList tehsil = db.getLndResults(Constants.LEVEL_TEHSIL);
        assertEquals(1, tehsil.size());
        assertEquals("200", ((LNDResult) tehsil.get(0)).getS_markaz_idFk());
        assertEquals(2, db.getLndResults(Constants.LEVEL_MARKAZ).size());
    }

    @Test
    public void aSavedTransferApplicationDraftIsCommitted() {
        TransferApplicationModel application = new TransferApplicationModel();
        application.setApplicantId("77");
        application.setTransferType("open");
        application.setApplication_store_status("draft");
        db.saveTransferApplication(application);

        // The draft is read back through a raw where clause on applicant_id.
        TransferApplicationModel back = db.getTransferApplication("applicant_id ='77'");
        assertEquals("open", back.getTransferType());
        assertEquals("draft", back.getApplication_store_status());
    }

    @Test
    public void aClassWithEnrolledOrPendingStudentsIsCountedOnceAndEachSuchSectionOnce() {
        section("3", "31");
        section("3", "32");
        section("4", "41");
        section("5", "51");
        enrolled("3", "31", Constants.RecordStatus.PENDING);
        enrolled("3", "32", Constants.RecordStatus.COMPLETED);
        enrolled("4", "41", Constants.RecordStatus.REJECTED);

        // Class 3 has a pending and a completed section and counts once. Class 4 has only a
        // rejected student and class 5 has none, so neither counts. Sections 31 and 32 give 2.
        assertEquals(1, db.countActiveClasses());
        assertEquals(2, db.countActiveClassSections());
    }

    private static OfflineActivity activity(int pkId, int schoolId, String type, String params) {
        OfflineActivity activity = new OfflineActivity();
        activity.setPk_id(pkId);
        activity.setSchool_id(schoolId);
        activity.setType(type);
        activity.setParams(params);
        return activity;
    }

    private void section(String classId, String sectionId) {
        ClassData data = new ClassData();
        data.setClass_id(classId);
        data.setClass_name("Class " + classId);
        data.setClass_section_id(sectionId);
        data.setClass_section_name(sectionId);
        db.saveClassData(data);
    }

    private void enrolled(String classId, String sectionId, Constants.RecordStatus status) {
        ClassStudent student = new ClassStudent();
        student.setSchool_id(7);
        // person_id differs per section, so these inserts never merge into one row the way a
        // repeated person_id does.
        student.setPerson_id("s" + sectionId);
        student.setPerson_name("Student " + sectionId);
        student.setClass_id(classId);
        student.setSection_id(sectionId);
        student.setStatusType(status);
        student.insert(null);
    }

    /**
     * The save methods take raw lists, so items of any model type go into one ArrayList.
     */
    private static ArrayList list(Object... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    private static InstLeadershipModel leadership(String month, String teachers) {
        InstLeadershipModel model = new InstLeadershipModel();
        model.setMonth(month);
        model.setYear("2024");
        model.setWas_meeting_held("Yes");
        model.setTeachers_count(teachers);
        return model;
    }

    private static TransferResultModel result(String year, String classId, String english) {
        TransferResultModel model = new TransferResultModel();
        model.setResult_year(year);
        model.setResult_class(classId);
        model.setResult_english(english);
        return model;
    }

    private static LNDResult lnd(String tehsilId, String markazId) {
        LNDResult result = new LNDResult();
        result.setLr_month("3");
        result.setLr_year("2024");
        result.setS_district_idFk("2");
        result.setS_tehsil_idFk(tehsilId);
        result.setS_markaz_idFk(markazId);
        return result;
    }
}
