package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.data.DatabaseHelper;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.models.ClassStudent;
import pk.gov.dalvotra.sis.models.Teacher;
import pk.gov.dalvotra.sis.testing.AppTest;
import pk.gov.dalvotra.sis.utils.AppUtil;

/**
 * The offline queue as SyncManager.startSync sends it to the server stand-in: oldest first, each to its
 * endpoint, the server's ids written back to the local rows, a refusal marking its record rejected, and the
 * queue emptied.
 */
public class SyncManagerOfflineQueueTest extends AppTest {

    /**
     * A bare Robolectric activity, built and set up once per test instance. In the shown code it
     * serves only as the context passed to saveToOffline.
     */
    private final Activity screen = Robolectric.buildActivity(Activity.class).setup().get();

    /** A student saved locally and queued for enrolment, as the enrolment screen does offline. */
    private ClassStudent queueEnrolment(String name, String formB) {
        ClassStudent student = new ClassStudent();
        student.setSchool_id(1001);
        student.setPerson_name(name);
        student.setFather_name("Karim Bakhsh");
        student.setFather_cnic("35201-9999999-9");
        student.setPerson_gender("Male");
        student.setDob("2020-05-05");
        student.setClass_id("1");
        student.setSection_id("11");
        student.setbFormNumber(formB);
        // Starts as pending locally; for the refused enrolment the test later expects this status
        // to have become REJECTED.
        student.setStatusType(Constants.RecordStatus.PENDING);
        // Inserted before queuing so that getPk_id has the local key. The queue entry carries that
        // key, and the test later finds the row by it to check the server's id was written back.
        student.insert(null);

        // The parameters start from the app's default set and add the enrolment fields. The
        // refusal the test expects gives "Duplicate Form-B number" as its reason, so s_form_b is
        // the field that reason names.
        HashMap<String, String> params = AppUtil.getDefaultParams();
        params.put("s_name", name);
        params.put("s_father_name", "Karim Bakhsh");
        params.put("s_fg_cnic", "35201-9999999-9");
        params.put(Constants.GENDER, "Male");
        params.put(Constants.DOB, "2020-05-05");
        params.put(Constants.ADDRESS, "Chak One");
        params.put(Constants.CLASS_ID, "1");
        params.put(Constants.SECTION_ID, "11");
        params.put("s_form_b", formB);
        AppUtil.saveToOffline(screen, Constants.OFFLINE_KEY_ENROLL_STUDENT, params, "Saved", "Offline", student.getPk_id(), false);
        return student;
    }

    /** A teacher saved locally and queued for adding, as AddTeacherActivity does. */
    private Teacher queueTeacher() {
        Teacher teacher = new Teacher();
        teacher.setSchool_id(1001);
        teacher.setPerson_name("Saima Khan");
        teacher.setCnic("35201-8888888-8");
        teacher.setDesignation("1");
        teacher.setGrade("14");
        teacher.insert(null);

        // Built from an empty map, not from the default parameters the enrolment uses. The CNIC
        // sent here is the key the test later uses to find the server's teacher record.
        HashMap<String, String> params = new HashMap<>();
        params.put("schools_id", "1001");
        params.put("st_name", "Saima Khan");
        params.put("st_cnic", "35201-8888888-8");
        params.put("st_gender", "Female");
        params.put("st_designation_idFk", "1");
        params.put("st_grade_idFk", "14");
        AppUtil.saveToOffline(screen, Constants.OFFLINE_KEY_ADD_TEACHER, params, "Saved", "Offline", teacher.getPk_id(), false);
        return teacher;
    }

    @Test
    public void queuedActivitiesGoOldestFirstTheirIdsComeBackARefusalRejectsAndTheQueueEmpties() throws Exception {
        // Logs in before anything is queued, so the sync runs as this school user.
        login("school1001", "chak-one-1001");
        ClassStudent enrolled = queueEnrolment("Kamran Karim", "3520170000999");
        Teacher added = queueTeacher();
        // A second enrolment queued after the teacher. The expected log then alternates endpoints,
        // which shows the sync keeps queue order rather than grouping requests by type.
        ClassStudent duplicate = queueEnrolment("Imran Karim", "3520170000011");
        // Cleared so that only the sync's own calls are compared below; requests made during login
        // would otherwise appear first.
        server.log.clear();

        // A two-slot array, because the lambda may only capture an effectively final variable.
        // result[0] stays null until the callback runs, which is the condition waitFor polls.
        Object[] result = {null, null};
        SyncManager.getInstance().startSync((success, message) -> {
            result[0] = success;
            result[1] = message;
        });
        waitFor(() -> result[0] != null);

        // The run as a whole reports success even though one enrolment is refused; the refusal is
        // recorded on its row instead of failing the sync.
        assertEquals(true, result[0]);
        assertEquals(Arrays.asList("sis/students/enroll", "sis/teachers/add", "sis/students/enroll"), server.log);
        String studentId = server.store.find("students", "student_name", "Kamran Karim").get("student_id").getAsString();
        assertEquals(studentId, value("StudentsData", "student_id", "pk_id = ?", "" + enrolled.getPk_id()));
        String teacherId = server.store.find("teachers", "cnic", "35201-8888888-8").get("teacher_id").getAsString();
        assertEquals(teacherId, DatabaseHelper.getInstance().getTeacher("pk_id = " + added.getPk_id()).getPerson_id());
        ClassStudent rejected = (ClassStudent) DatabaseHelper.getInstance().findStudentInfo("pk_id = " + duplicate.getPk_id());
        assertEquals(Constants.RecordStatus.REJECTED, rejected.getStatusType());
        assertEquals("Duplicate Form-B number", rejected.getS_verification_reason());
        // Every entry is taken off the queue, whether it was accepted or refused.
        assertTrue(DatabaseHelper.getInstance().getOfflineActivities().isEmpty());
    }
}
