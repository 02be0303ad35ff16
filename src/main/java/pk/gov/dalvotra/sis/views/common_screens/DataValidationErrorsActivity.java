/*
 * Shows the data validation errors for the current school, taken from the static validationErrors.
 * onCreate binds the views and calls populateViews, which hides each section that has no errors.
 * Student errors are flattened into one list and shown in a RecyclerView. Tapping a student error
 * opens EnrollStudentActivity in edit mode for that student. Two buttons open the dialer with
 * fixed numbers, and close finishes the screen.
 */
package pk.gov.dalvotra.sis.views.common_screens;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.models.DataValidationErrors;
import pk.gov.dalvotra.sis.models.StudentErrorInfoMainObject;
import pk.gov.dalvotra.sis.models.StudentErrorInfoObject;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.views.students.EnrollStudentActivity;

public class DataValidationErrorsActivity extends BaseActivity implements StudentErrorAdapter.ItemClickListener {

    /**
     * A static field that must be assigned before this activity is created; populateViews reads it
     * and its lists without a null check.
     */
    public static DataValidationErrors validationErrors;

    /**
     * Filled by DataValidationErrorsActivity$$ViewBinder during ButterKnife.bind.
     */
    @BindView(R.id.schoolInfoErrorsLayout)
    LinearLayout schoolInfoErrorsLayout;
    @BindView(R.id.schoolFacilitiesErrorsLayout)
    LinearLayout schoolFacilitiesErrorsLayout;
    @BindView(R.id.teachersErrorsLayout)
    LinearLayout teachersErrorsLayout;
    @BindView(R.id.studentsErrorsLayout)
    LinearLayout studentsErrorsLayout;
    @BindView(R.id.screenHeaderLabelView)
    TextView screenHeaderLabelView;
    @BindView(R.id.schoolInfoErrorsView)
    TextView schoolInfoErrorsView;
    @BindView(R.id.schoolFacilitiesErrorsView)
    TextView schoolFacilitiesErrorsView;
    @BindView(R.id.teachersErrorsView)
    TextView teachersErrorsView;
    @BindView(R.id.studentErrorRecyclerView)
    RecyclerView studentErrorRecyclerView;

    StudentErrorAdapter errorAdapter;
    /**
     * The same list is passed to the adapter, so an adapter position indexes the right student in
     * onItemClick2.
     */
    private ArrayList<StudentErrorInfoObject> studentErrors = new ArrayList<>();

    private void populateViews() {

        // With no stored school name the header reads "Data Validation Anomalies - " followed by
        // nothing.
        String title = AppPreferences.getString(Constants.school_name_k, "");
        screenHeaderLabelView.setText("Data Validation Anomalies - " + title);

        // Each error string must be non-null; an empty string hides its whole section.
        if (!validationErrors.schoolInfoErrors.isEmpty()) {
            schoolInfoErrorsView.setText(validationErrors.schoolInfoErrors);
        } else {
            schoolInfoErrorsLayout.setVisibility(View.GONE);
        }

        if (!validationErrors.schoolFacilitiesErrors.isEmpty()) {
            schoolFacilitiesErrorsView.setText(validationErrors.schoolFacilitiesErrors);
        } else {
            schoolFacilitiesErrorsLayout.setVisibility(View.GONE);
        }

        if (!validationErrors.teachersDataErrors.isEmpty()) {
            teachersErrorsView.setText(validationErrors.teachersDataErrors);
        } else {
            teachersErrorsLayout.setVisibility(View.GONE);
        }

        // The visibility check counts groups, not flattened errors, so a single group with no
        // entries still shows the section with an empty list.
        studentErrors = buildStudentErrorList(validationErrors.studentDataArrayList);
        if (validationErrors.studentDataArrayList.size() > 0) {
            studentErrorRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            errorAdapter = new StudentErrorAdapter(this, studentErrors, DataValidationErrorsActivity.this);
            studentErrorRecyclerView.setAdapter(errorAdapter);
        } else {
            studentsErrorsLayout.setVisibility(View.GONE);
        }

    }

    // Flattens the per-student error groups into one list of errors
    private ArrayList<StudentErrorInfoObject> buildStudentErrorList(ArrayList<StudentErrorInfoMainObject> studentErrorInfoMainObjectArrayList) {
        ArrayList<StudentErrorInfoObject> studentsErrorList = new ArrayList<>();

        // The outer loop walks the groups and the inner loop walks each group's entries, copying
        // the student info and message into a new object. Groups with 2 and 1 errors give 3 items,
        // indices 0–1 from the first group and 2 from the second.
        for (int m = 0; m < studentErrorInfoMainObjectArrayList.size(); m++) {
            for (int u = 0; u < studentErrorInfoMainObjectArrayList.get(m).getStudentErrorInfoObjectArrayList().size(); u++) {
                StudentErrorInfoObject error = new StudentErrorInfoObject();
                error.setStudentInfo(studentErrorInfoMainObjectArrayList.get(m).getStudentErrorInfoObjectArrayList().get(u).getStudentInfo());
                error.setErrorMessage(studentErrorInfoMainObjectArrayList.get(m).getStudentErrorInfoObjectArrayList().get(u).getErrorMessage());
                studentsErrorList.add(error);
            }
        }

        return studentsErrorList;
    }

    @OnClick({R.id.phoneOneView})
    public void phoneOneClicked() {
        // ACTION_VIEW with a tel: URI opens the dialer with the number filled in; it does not
        // place the call.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("tel:5550100"));
        startActivity(intent);
    }

    @OnClick({R.id.phoneTwoView})
    public void phoneTwoClicked() {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("tel:5550101"));
        startActivity(intent);
    }


    @OnClick({R.id.close})
    public void closeClicked() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_validation_anomalies);
        // Binding must come before populateViews, which uses the bound views.
        ButterKnife.bind(this);
        populateViews();
    }

    @Override
    public boolean isDrawerEnabled() {
        // This screen has no navigation drawer.
        return false;
    }

    @Override
    public void onItemClick2(View view, int position, String flag) {
        Intent intent = new Intent(this, EnrollStudentActivity.class);
        intent.putExtra(Constants.EDIT_STUDENT, true);
        // The position indexes studentErrors, the list the adapter displays.
        intent.putExtra(Constants.STUDENT_INFO, studentErrors.get(position).getStudentInfo());
        startActivity(intent);
    }
}
