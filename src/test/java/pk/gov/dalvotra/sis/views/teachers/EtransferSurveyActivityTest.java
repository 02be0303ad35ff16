package pk.gov.dalvotra.sis.views.teachers;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The e-transfer survey as the teacher opens it from the home screen.
 */
public class EtransferSurveyActivityTest extends TeacherScreenTest {

    @Test
    public void theSurveyOpensFromTheTeachersHome() throws Exception {
        TeachersDashboardActivity home = teacherHome("teacher5001", "ali-5001");
        tapItem(home, "E-Transfer Survey");
        EtransferSurveyActivity survey = next(home, EtransferSurveyActivity.class);
        // The screen's texts are joined with "|", and the survey title must come first.
        assertTrue(texts(survey.findViewById(android.R.id.content)).startsWith("E-Transfer Survey|"));
    }
}
