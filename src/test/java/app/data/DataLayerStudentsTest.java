/*
 * Each test sets school 7 as current and takes the DatabaseHelper singleton. Students come from
 * student(), which fills school 7, name, class, section, father CNIC and date of birth but does
 * not save. A test saves with insert(null), then reads back through the helper's where-clause
 * queries or asks ClassStudent's duplicate, twin and limit checks, which compare the unsaved
 * candidate against rows already stored.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;

import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.models.ClassStudent;
import pk.gov.dalvotra.sis.testing.AppTest;
import pk.gov.dalvotra.sis.utils.AppPreferences;

/**
 * Students in StudentsData: saved as enrolment and sync save them, read back by class section as the
 * class list reads them, and the checks enrolment runs before it saves one.
 */
public class DataLayerStudentsTest extends AppTest {

    /**
     * Most students share this father CNIC, so the checks keyed on a parent CNIC treat them as
     * siblings.
     */
    private static final String CNIC = "35202-1234567-1";

    private DatabaseHelper db;

    @Before
    public void school() {
        AppPreferences.putInt("schools", 7);
        db = DatabaseHelper.getInstance();
    }

    @Test
    public void aSavedStudentIsReadBackByItsClassSection() {
        ClassStudent ali = student("Ali", "3", "31", CNIC, "2015-01-01");
        ali.setEnrollmentNumber("E-1");
        ali.insert(null);
        student("Sara", "3", "32", CNIC, "2016-01-01").insert(null);

        // Only school 7 and section 31 match, so Sara in section 32 is left out even though she is
        // in the same class.
        ArrayList section = db.getCommonInfoWhere("class_section_id = 31 and school_id = 7"
                + " ORDER BY status ASC, cast(s_promotion_date as Integer) ASC, student_name COLLATE NOCASE, pk_id DESC");
        assertEquals(1, section.size());
        ClassStudent back = (ClassStudent) section.get(0);
        assertEquals("Ali", back.getPerson_name());
        assertEquals("3", back.getClass_id());
        assertEquals(CNIC, back.getFather_cnic());
        assertEquals("E-1", back.getEnrollmentNumber());
        // A student saved locally comes back as PENDING without setting a status.
        assertEquals(Constants.RecordStatus.PENDING, back.getStatusType());
    }

    @Test
    public void savingAStudentAgainUpdatesItsRow() {
        ClassStudent local = student("Ali", "3", "31", CNIC, "2015-01-01");
        // Saving the same object twice updates the row found by its pk_id rather than adding a
        // second one.
        local.insert(null);
        local.setPerson_name("Ali Khan");
        local.insert(null);

        ClassStudent synced = student("Sara", "3", "31", CNIC, "2016-01-01");
        synced.setPerson_id("901");
        // Two separate objects with the same person_id "901" end up as one row, matched by
        // student_id. With Ali's row that makes 2 rows in total.
        synced.insert(null);
        ClassStudent syncedAgain = student("Sara Bibi", "3", "31", CNIC, "2016-01-01");
        syncedAgain.setPerson_id("901");
        syncedAgain.insert(null);

        assertEquals(2, db.countCommonInfo(null));
        assertEquals("Ali Khan", db.findStudentInfo("pk_id = " + local.getPk_id()).getPerson_name());
        assertEquals("Sara Bibi", db.findStudentInfo("student_id = '901'").getPerson_name());
    }

    @Test
    public void duplicateEnrolmentNumberFormBOrNameAndCnicAreRefused() {
        ClassStudent saved = student("Ali", "3", "31", CNIC, "2015-01-01");
        saved.setEnrollmentNumber("E-1");
        saved.setbFormNumber("35202-0000001-1");
        saved.insert(null);

        // The candidate differs in name case, class and father CNIC. "ALI" still clashes with the
        // saved "Ali" when the saved CNIC is passed, but not with the candidate's own CNIC, which
        // no saved row has.
        ClassStudent candidate = student("ALI", "4", "41", "11111-1111111-1", "2014-01-01");
        candidate.setEnrollmentNumber("E-1");
        candidate.setbFormNumber("35202-0000001-1");
        assertTrue(candidate.doesStudentExistsWithSameEnrollmentNumber());
        assertTrue(candidate.doesStudentExistsWithSameFormB());
        assertTrue(candidate.isDuplicateRecord(CNIC));
        assertFalse(candidate.isDuplicateRecord(candidate.getFather_cnic()));

        // The saved student does not clash with itself, and other values pass.
        assertFalse(saved.doesStudentExistsWithSameEnrollmentNumber());
        assertFalse(saved.isDuplicateRecord(CNIC));
        candidate.setEnrollmentNumber("E-2");
        candidate.setbFormNumber("35202-0000002-2");
        assertFalse(candidate.doesStudentExistsWithSameEnrollmentNumber());
        assertFalse(candidate.doesStudentExistsWithSameFormB());
    }

    @Test
    public void aChildOfTheSameParentBornTheSameDayIsATwin() {
        ClassStudent saved = student("Ali", "3", "31", CNIC, "2015-01-01");
        saved.setGuardian_cnic("61101-7654321-3");
        saved.insert(null);

        ClassStudent twin = student("Sara", "3", "31", CNIC, "2015-01-01");
        // A twin is matched on either parent CNIC, father or guardian, together with the same date
        // of birth. The 2017 date of birth below gives no twin.
        assertTrue(twin.isTwinStudent(CNIC));
        assertTrue(twin.isTwinStudent("61101-7654321-3"));
        assertEquals("Ali", twin.getExistingStudentNameFromDB(CNIC));
        assertFalse(student("Zara", "3", "31", CNIC, "2017-05-05").isTwinStudent(CNIC));
    }

    @Test
    public void oneParentCnicHasAtMostTwoChildrenInAClassAndFiveInTheSchool() {
        // The candidate is never saved. Rejected B does not count, so class 3 holds one counted
        // child and the candidate is allowed.
        ClassStudent candidate = student("New", "3", "31", CNIC, "2018-01-01");
        student("A", "3", "31", CNIC, "2015-01-01").insert(null);
        ClassStudent rejected = student("B", "3", "31", CNIC, "2015-02-01");
        rejected.setStatusType(Constants.RecordStatus.REJECTED);
        rejected.insert(null);
        assertTrue(candidate.isThisStudentAllowedInThisClass(CNIC));

        student("C", "3", "32", CNIC, "2015-03-01").insert(null);
        // C is in section 32 but also in class 3, so the class now holds two counted children and
        // a third is refused; the limit is per class, not per section. Class 4 is still allowed.
        assertFalse(candidate.isThisStudentAllowedInThisClass(CNIC));
        assertTrue(student("New", "4", "41", CNIC, "2018-01-01").isThisStudentAllowedInThisClass(CNIC));

        student("D", "5", "51", CNIC, "2012-01-01").insert(null);
        student("E", "6", "61", CNIC, "2011-01-01").insert(null);
        // A, C, D and E make four counted children in the school, so a fifth is allowed; F makes
        // five and a sixth is refused.
        assertTrue(candidate.isThisStudentAllowedInThisSchool(CNIC));
        student("F", "7", "71", CNIC, "2010-01-01").insert(null);
        assertFalse(candidate.isThisStudentAllowedInThisSchool(CNIC));
    }

    private static ClassStudent student(String name, String classId, String sectionId, String cnic, String dob) {
        ClassStudent student = new ClassStudent();
        student.setSchool_id(7);
        student.setPerson_name(name);
        student.setClass_id(classId);
        student.setClass_name("Class " + classId);
        student.setSection_id(sectionId);
        student.setFather_cnic(cnic);
        student.setDob(dob);
        return student;
    }
}
