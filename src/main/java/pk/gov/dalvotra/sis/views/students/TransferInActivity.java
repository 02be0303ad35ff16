/*
 * Looks up a student of another school on the server by B-Form number and hands the found record
 * to the enrollment screen in transfer mode. onCreate binds the views and fills the section
 * spinner from the local class data. The search button sends the number, and the reply is turned
 * into a ClassStudent through a one-row cursor and shown in the result panel. The transfer button
 * then needs, in this order, a found student, a chosen section and a picked date; it writes the
 * section into the student, starts EnrollStudentActivity and closes this screen. The found student
 * and the progress dialog are shared by the search callbacks and the transfer step.
 */
package pk.gov.dalvotra.sis.views.students;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import app.adapters.ClassSpinnerAdapter;
import app.data.DatabaseHelper;
import app.database.CommonInfoTable;
import app.network.SyncManager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.IResponseListener;
import pk.gov.dalvotra.sis.models.ClassData;
import pk.gov.dalvotra.sis.models.ClassSpinnerItem;
import pk.gov.dalvotra.sis.models.ClassStudent;
import pk.gov.dalvotra.sis.models.TransferRequest;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.utils.Connectivity;
import pk.gov.dalvotra.sis.views.common_screens.BaseActivity;
import pk.gov.dalvotra.sis.widgets.HelveticaButton;
import pk.gov.dalvotra.sis.widgets.HelveticaEditText;
import pk.gov.dalvotra.sis.widgets.HelveticaTextView;

/**
 * Starts the transfer in of a student enrolled in another school: the student is found on the
 * server by B-Form number, a class section of this school and the date of transfer are chosen,
 * and the enrollment screen then opens in transfer mode to send the request.
 */
public class TransferInActivity extends BaseActivity implements View.OnClickListener {

    private HelveticaEditText bFormField;
    private HelveticaButton searchButton;
    private LinearLayout resultLayout;
    private HelveticaTextView nameText;
    private HelveticaTextView fatherNameText;
    private HelveticaTextView schoolText;
    private HelveticaTextView classText;
    private Spinner sectionSpinner;
    private HelveticaTextView dateText;
    private HelveticaButton transferButton;
    /**
     * Null until a search succeeds. A later search that fails clears neither this field nor the
     * result panel, so the transfer still uses the earlier student.
     */
    private ClassStudent foundStudent;
    /**
     * Created anew for each search and read by that search's callbacks, which either turn it into
     * an error alert or dismiss it.
     */
    private SweetAlertDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_in);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getString(R.string.transfer_in_title));
        }
        bFormField = findViewById(R.id.transfer_in_bform);
        searchButton = findViewById(R.id.transfer_in_search);
        resultLayout = findViewById(R.id.transfer_in_result);
        nameText = findViewById(R.id.transfer_in_student_name);
        fatherNameText = findViewById(R.id.transfer_in_father_name);
        schoolText = findViewById(R.id.transfer_in_school);
        classText = findViewById(R.id.transfer_in_class);
        sectionSpinner = findViewById(R.id.transfer_in_section);
        dateText = findViewById(R.id.transfer_in_date);
        transferButton = findViewById(R.id.transfer_in_button);

        searchButton.setOnClickListener(this);
        transferButton.setOnClickListener(this);
        dateText.setOnClickListener(this);
        // The result panel stays hidden until showResult fills it from a successful reply.
        resultLayout.setVisibility(View.GONE);
        populateSections();
    }

    /**
     * Every class section of this school, after a prompt at position 0.
     */
    private void populateSections() {
        // Position 0 is a prompt with class_id "-1" that openEnrollment rejects, so real sections
        // start at position 1.
        ArrayList<ClassSpinnerItem> items = new ArrayList<>();
        ClassSpinnerItem prompt = new ClassSpinnerItem();
        prompt.setClass_id("-1");
        prompt.setItem_name(getString(R.string.select_section));
        items.add(prompt);
        for (Object entry : DatabaseHelper.getInstance().getAllClassData()) {
            ClassData data = (ClassData) entry;
            ClassSpinnerItem item = new ClassSpinnerItem();
            item.setClass_id(data.getClass_id());
            item.setClass_name(data.getClass_name());
            item.setClass_section_id(data.getClass_section_id());
            String section = AppUtil.getValue(data.getClass_section_name());
            // Labelled like the section titles elsewhere: the class_title string with the class
            // name, plus " - " and the section name when there is one. A section without a name
            // shows the class alone.
            item.setItem_name(getString(R.string.class_title, data.getClass_name()) + (section.isEmpty() ? "" : " - " + section));
            items.add(item);
        }
        ClassSpinnerAdapter adapter = new ClassSpinnerAdapter(this, android.R.layout.simple_spinner_dropdown_item, items, true);
        sectionSpinner.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        // Views are compared by identity with the fields bound in onCreate; any other view goes to
        // BaseActivity's handler.
        if (view == searchButton) {
            searchStudent();
        } else if (view == dateText) {
            showDatePicker();
        } else if (view == transferButton) {
            openEnrollment();
        } else {
            super.onClick(view);
        }
    }

    private void searchStudent() {
        // Only dashes are removed before the check, so "12345-1234567-1" is checked and sent as
        // "1234512345671". An invalid number marks the field and sends nothing.
        String bForm = bFormField.getText().toString().replace("-", "").trim();
        if (!AppUtil.isValidCnic(bForm)) {
            bFormField.setError(getString(R.string.transfer_in_bform_error));
            return;
        }
        // With no connection an error dialog is shown and no progress dialog is opened.
        if (!Connectivity.isConnected(this)) {
            AppUtil.showDialog(this, getString(R.string.msg_no_internet), getString(R.string.no_internet_title),
                    getString(R.string.ok), null, null, null, SweetAlertDialog.ERROR_TYPE);
            return;
        }
        HashMap<String, String> params = AppUtil.getDefaultParamsNew();
        params.put("s_form_b", bForm);
        // The progress dialog cannot be cancelled, so it stays up until a callback changes it into
        // an error or dismisses it.
        progressDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        progressDialog.setTitleText(getString(R.string.transfer_in_searching));
        progressDialog.setCancelable(false);
        progressDialog.show();
        try {
            SyncManager.getInstance().postRequestToServer(params, Constants.URL_SEARCH_TRANSFER_STUDENT, new IResponseListener() {
                @Override
                public void onError(VolleyError error) {
                    // A network or server failure turns the spinner into an error alert in place
                    // rather than opening a second dialog.
                    progressDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                    progressDialog.setTitleText(getString(R.string.err_server));
                }

                @Override
                public void onResponse(String response) {
                    showResult(response);
                }
            });
        } catch (JSONException e) {
            // postRequestToServer declares JSONException; if it is thrown, the same dialog shows
            // the invalid response message.
            progressDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
            progressDialog.setTitleText(getString(R.string.error_invalid_response));
        }
    }

    /**
     * The reply's "data" is the student as a row of the students table.
     */
    private void showResult(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // A reply without a boolean "success" throws and lands in the catch below as an
            // invalid response. When success is false, the server's "message" is shown, or the not
            // found text when there is no message.
            if (!json.getBoolean("success")) {
                progressDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                progressDialog.setTitleText(json.optString("message", getString(R.string.transfer_in_not_found)));
                return;
            }
            // The student is read before the dialog is dismissed, so a malformed "data" object
            // keeps the dialog open and turns it into an error instead.
            foundStudent = readStudent(json.getJSONObject("data"));
            progressDialog.dismissWithAnimation();
            nameText.setText(AppUtil.getPersonName(foundStudent));
            fatherNameText.setText(AppUtil.getValue(foundStudent.getFather_name()));
            // school_name is taken from the reply's data object directly, not from the student
            // read above.
            schoolText.setText(json.getJSONObject("data").optString("school_name", ""));
            // Class and section each pass through AppUtil.getValue and are then joined with a
            // single space.
            classText.setText(AppUtil.getValue(foundStudent.getClass_name()) + " " + AppUtil.getValue(foundStudent.getClass_section()));
            resultLayout.setVisibility(View.VISIBLE);
        } catch (JSONException e) {
            progressDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
            progressDialog.setTitleText(getString(R.string.error_invalid_response));
        }
    }

    private ClassStudent readStudent(JSONObject data) throws JSONException {
        // The JSON keys become the cursor's column names in the order the iterator gives them. The
        // values below are filled in that same order, so each lands under its own key.
        ArrayList<String> columns = new ArrayList<>();
        Iterator<String> keys = data.keys();
        while (keys.hasNext()) {
            columns.add(keys.next());
        }
        MatrixCursor cursor = new MatrixCursor(columns.toArray(new String[0]));
        Object[] values = new Object[columns.size()];
        for (int i = 0; i < columns.size(); i++) {
            // A JSON null stays null rather than becoming the text "null". Every other value,
            // numbers included, is stored as its string form; e.g. {"s_id": 42} gives column s_id
            // with the value "42".
            values[i] = data.isNull(columns.get(i)) ? null : data.get(columns.get(i)).toString();
        }
        cursor.addRow(values);
        // The cursor must sit on its single row before readCommonFields reads from it.
        cursor.moveToFirst();
        // The object created is a TransferRequest, typed here as ClassStudent; it is the object
        // that later travels to the enrollment screen.
        ClassStudent student = new TransferRequest();
        CommonInfoTable.readCommonFields(student, cursor);
        cursor.close();
        return student;
    }

    private void showDatePicker() {
        Calendar today = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The picker's month is zero-based, hence month + 1: day 5 of month index 2 gives
                // "05-03-" followed by the four-digit year. This day-month-year text is what goes
                // on to the enrollment screen.
                dateText.setText(String.format("%02d-%02d-%04d", dayOfMonth, month + 1, year));
            }
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        // The date of transfer cannot lie in the future: the picker opens on today and stops
        // there.
        dialog.getDatePicker().setMaxDate(today.getTimeInMillis());
        dialog.show();
    }

    /**
     * The student is placed in the chosen section of this school; the enrollment screen sends the
     * transfer in with the date of transfer.
     */
    private void openEnrollment() {
        // Checked in the order of the form: a found student, then a real section (position 0 is
        // the prompt), then a date. The first failure shows a toast and stops.
        if (foundStudent == null) {
            Toast.makeText(this, getString(R.string.transfer_in_search_first), Toast.LENGTH_SHORT).show();
            return;
        }
        if (sectionSpinner.getSelectedItemPosition() <= 0) {
            Toast.makeText(this, getString(R.string.select_section), Toast.LENGTH_SHORT).show();
            return;
        }
        if (dateText.getText().length() == 0) {
            Toast.makeText(this, getString(R.string.transfer_in_date_error), Toast.LENGTH_SHORT).show();
            return;
        }
        ClassSpinnerItem section = (ClassSpinnerItem) sectionSpinner.getSelectedItem();
        // The found student keeps its own details but takes this school's class. section_id and
        // class_section_id both get the chosen class_section_id.
        foundStudent.setClass_id(section.getClass_id());
        foundStudent.setClass_name(section.getClass_name());
        foundStudent.setSection_id(section.getClass_section_id());
        foundStudent.setClass_section_id(section.getClass_section_id());
        Intent intent = new Intent(this, EnrollStudentActivity.class);
        // Both mode flags are set, and the date of transfer travels under the EXTRA_PENDING_CNIC
        // key.
        intent.putExtra(Constants.EXTRA_EDIT_MODE, true);
        intent.putExtra(Constants.EXTRA_IS_TRANSFER, true);
        intent.putExtra(Constants.EXTRA_STUDENT, foundStudent);
        intent.putExtra(Constants.EXTRA_PENDING_CNIC, dateText.getText().toString());
        startActivity(intent);
        // This screen closes, so going back from enrollment does not return to the search.
        finish();
    }

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow simply closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
