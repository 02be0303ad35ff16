package pk.gov.dalvotra.sis.views.students;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import app.attendance.AttendanceScreen;
import app.attendance.ClassStudentsFragment;
import app.attendance.PecRegistrationFragment;
import app.attendance.QuickDataEditFragment;
import app.attendance.StipendStudentFragment;
import app.attendance.StudentPromotionFragment;
import app.data.DatabaseHelper;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.models.ClassData;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.views.common_screens.BaseActivity;

/**
 * Screen for one class section, opened from the class summaries: it shows the section's students,
 * attendance, promotion, PEC registration, stipend or quick edit list, as the list type the
 * summary was showing asks, with the section's class and name as its title.
 */
public class StudentScreen extends BaseActivity {

    private int classSectionId;
    private ClassData classData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_screen);

        // The class summary sends the list type, the school summaries the screen type; both are
        // ordinals of ScreenType.
        int typeOrdinal = getIntent().getIntExtra(Constants.EXTRA_LIST_TYPE,
                getIntent().getIntExtra(Constants.EXTRA_SCREEN_TYPE, Constants.ScreenType.ENROLLMENT.ordinal()));
        // An ordinal outside ScreenType throws ArrayIndexOutOfBoundsException, so callers must
        // send a valid ordinal.
        screenType = Constants.ScreenType.values()[typeOrdinal];
        classSectionId = getIntent().getIntExtra(Constants.EXTRA_CLASS_SECTION_ID, 0);
        // classData is null when no row matches, for example for the default id 0. The title and
        // arguments fall back for that case.
        classData = DatabaseHelper.getInstance().getClassData("class_section_id = " + classSectionId);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getSectionTitle());
            String screenTitle = getIntent().getStringExtra(Constants.EXTRA_SCREEN_TITLE);
            if (screenTitle != null) {
                actionBar.setSubtitle(screenTitle);
            }
        }
        // The summary that opened this screen reloads its counts when it comes back.
        setResult(Activity.RESULT_OK);

        // On re-creation the fragment, with its arguments, is restored by the fragment manager.
        // Building it again would replace its state.
        if (savedInstanceState == null) {
            Fragment fragment = createFragment();
            fragment.setArguments(buildArguments());
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.student_screen_content, fragment, screenType.name())
                    .commit();
        }
    }

    /**
     * "Class 3 - A"; a section without a name shows the class alone.
     */
    private String getSectionTitle() {
        // Without class data the title falls back to the generic class students text.
        if (classData == null) {
            return getString(R.string.class_students);
        }
        String section = AppUtil.getValue(classData.getClass_section_name());
        String title = getString(R.string.class_title, AppUtil.getValue(classData.getClass_name()));
        // With class "3" and section "A" this gives "Class 3 - A"; with an empty section it gives
        // "Class 3".
        return section.isEmpty() ? title : title + " - " + section;
    }

    private Fragment createFragment() {
        switch (screenType) {
            case ATTENDANCE_SUMMARY:
                return new AttendanceScreen();
            case BULK_STUDENT_PROMOTION:
                return new StudentPromotionFragment();
            case PEC_REGISTRATION:
                return new PecRegistrationFragment();
            case GIRLS_STIPEND:
                return new StipendStudentFragment();
            case QUICK_CHANGE:
                return new QuickDataEditFragment();
            // ENROLLMENT and every other type without a case of its own show the plain student
            // list.
            default:
                return new ClassStudentsFragment();
        }
    }

    /**
     * Everything the summaries sent, under the keys the section fragments read.
     */
    private Bundle buildArguments() {
        Bundle bundle = new Bundle();
        bundle.putInt(Constants.ARG_CLASS_SECTION_ID, classSectionId);
        bundle.putString(Constants.EXTRA_CLASS_ID, getIntent().getStringExtra(Constants.EXTRA_CLASS_ID));
        bundle.putInt(Constants.EXTRA_SCREEN_TYPE, screenType.ordinal());
        bundle.putInt(Constants.EXTRA_POSITION, getIntent().getIntExtra(Constants.EXTRA_POSITION, 0));
        // Position and page default to 0, and IS_LAST_INDEX to false, when the summary did not
        // send them.
        bundle.putInt(Constants.page, getIntent().getIntExtra(Constants.page, 0));
        bundle.putBoolean("IS_LAST_INDEX", getIntent().getBooleanExtra("IS_LAST_INDEX", false));
        // The screen title is passed on as sent, and may be null.
        bundle.putString(Constants.EXTRA_SCREEN_TITLE, getIntent().getStringExtra(Constants.EXTRA_SCREEN_TITLE));
        if (classData != null) {
            bundle.putString(Constants.ARG_SECTION_NAME, classData.getClass_section_name());
            // The section number is the class id read as an int, so sections of one class share
            // it. It is only sent when the class data was found.
            bundle.putInt(Constants.ARG_SECTION_NUMBER, AppUtil.getIntValue(classData.getClass_id()));
        }
        return bundle;
    }

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
