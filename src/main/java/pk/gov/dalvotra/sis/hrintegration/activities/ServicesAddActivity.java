/*
 * Form for adding a service record, or editing one passed in the intent, and posting its fields to
 * the server. onCreate sets mode from the "status" extra, fills the year and service-year spinners
 * from string arrays and the grade spinner from the HR login's grade list, and in edit mode copies
 * the passed Service into the fields and selects its values. The two date buttons open pickers
 * that share one Calendar and write the formatted date into the button text. addQualification
 * validates the form and posts to the add or edit endpoint; onSuccess closes the screen when the
 * server reports status "1".
 */
package pk.gov.dalvotra.sis.hrintegration.activities;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.hrintegration.model.Service;
import pk.gov.dalvotra.sis.hrintegration.model.usernametoofficerid.GradeList;
import pk.gov.dalvotra.sis.hrintegration.utile.AppState;
import pk.gov.dalvotra.sis.hrintegration.utile.Utile;
import pk.gov.dalvotra.sis.hrintegration.utile.VolleyServerCall;

public class ServicesAddActivity extends HrIntegrationBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    @BindView(R.id.year)
    SearchableSpinner year;

    @BindView(R.id.serviceyear)
    SearchableSpinner serviceyear;

    @BindView(R.id.narrativepostheld)
    AppCompatEditText narrativepostheld;

    @BindView(R.id.postheldfrom)
    AppCompatButton postheldfrom;

    @BindView(R.id.postheldto)
    AppCompatButton postheldto;

    @BindView(R.id.grade)
    SearchableSpinner grade;

    @BindView(R.id.department)
    AppCompatEditText department;

    @BindView(R.id.station)
    AppCompatEditText station;
    /**
     * Holds the most recently opened date picker; each date button replaces it.
     */
    DatePickerDialog pickerDialog;
    /**
     * Stays empty until onCreate reads the intent; an expired session skips that, and onResume
     * then shows the edit title because only "add" selects the add title.
     */
    private String mode = "";
    /**
     * Starts at the current time and is shared by both pickers: each listener overwrites it and
     * each picker opens on it, so choosing a from date of 15 March makes the to picker open on 15
     * March.
     */
    Calendar calendar = Calendar.getInstance();
    /**
     * Filled from string-array resources in onCreate, before the spinners are set up.
     */
    private String[] yearItems = null;
    private String[] serviceYearItems = null;
    /**
     * Raw list of GradeList entries from the login data; the grade spinner shows it in the same
     * order, so a spinner position indexes straight into it to find the grade id.
     */
    private List gradeList = null;
    /**
     * The record being edited; null in add mode.
     */
    private Service service;

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * monthOfYear is zero-based like Calendar.MONTH, so it is stored unchanged before the from
     * button's text is rewritten from the calendar.
     */
    DatePickerDialog.OnDateSetListener postheldFromListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            refreshPostheldFrom(ServicesAddActivity.this);
        }
    };

    /**
     * Same as the from listener but rewrites the to button, through the same shared calendar.
     */
    DatePickerDialog.OnDateSetListener postheldToListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            refreshPostheldTo(ServicesAddActivity.this);
        }
    };

    private void updatePostheldFromText() {
        String myFormat = "" + getString(R.string.date_format_server);
        // The format comes from the resource addQualification parses with, so the button text
        // turns back into a Date; Locale.US keeps the output independent of the device locale.
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        postheldfrom.setText(sdf.format(calendar.getTime()));
    }

    private void updatePostheldToText() {
        String myFormat = "" + getString(R.string.date_format_server);
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        postheldto.setText(sdf.format(calendar.getTime()));
    }

    /**
     * Static bridge used by the anonymous listener, which passes the activity explicitly.
     */
    static void refreshPostheldFrom(ServicesAddActivity parent) {
        parent.updatePostheldFromText();
    }

    static void refreshPostheldTo(ServicesAddActivity parent) {
        parent.updatePostheldToText();
    }

    /**
     * Runs on save: reads the form, stops at the first missing value in the order year, grade,
     * from, to, post held, department, station, then checks the date order and either posts or
     * toasts the error.
     */
    public void addQualification(View v) {
        // ignore repeated taps within one second
        if ((SystemClock.elapsedRealtime() - AppState.lastClickTime) < 1000L) {
            return;
        }
        AppState.lastClickTime = SystemClock.elapsedRealtime();

        String yearS = "";
        try {
            // With nothing selected getSelectedItem returns null and toString throws; the catch
            // leaves "" so validation reports select_year.
            yearS = this.year.getSelectedItem().toString();
        } catch (Exception e) {
        }
        String grade = "";
        try {
            grade = this.grade.getSelectedItem().toString();
        } catch (Exception e) {
        }
        String narrativepostheld = this.narrativepostheld.getText().toString();
        String postheldfrom = this.postheldfrom.getText().toString();
        String postheldto = this.postheldto.getText().toString();
        String department = this.department.getText().toString();
        String station = this.station.getText().toString();
        String errorMessage = "";
        // Only these seven values are required; service year is not among them.
        if (yearS == null || yearS.equalsIgnoreCase("")) {
            errorMessage = getString(R.string.select_year);
        } else if (grade == null || grade.equalsIgnoreCase("")) {
            errorMessage = getString(R.string.select_grade);
        } else if (postheldfrom == null || postheldfrom.equalsIgnoreCase("")) {
            errorMessage = getString(R.string.select_post_held_from);
        } else if (postheldto == null || postheldto.equalsIgnoreCase("")) {
            errorMessage = getString(R.string.select_post_held_to);
        } else if (narrativepostheld == null || narrativepostheld.equalsIgnoreCase("")) {
            errorMessage = getString(R.string.enter_post_held);
        } else if (department == null || department.equalsIgnoreCase("")) {
            errorMessage = getString(R.string.enter_department);
        } else if (station == null || station.equalsIgnoreCase("")) {
            errorMessage = getString(R.string.enter_station);
        }
        if (errorMessage.equalsIgnoreCase("")) {
            // Parsed with the format the pickers wrote; if either fails to parse, the order check
            // is skipped. Equal dates pass since compareTo returns 0, while from 2021-05-10 and to
            // 2021-05-09 gives a negative result and the to_date_before_from error.
            Date dateFrom = Utile.parseDate(postheldfrom, getString(R.string.date_format_server));
            Date dateTo = Utile.parseDate(postheldto, getString(R.string.date_format_server));
            if (dateFrom != null && dateTo != null) {
                if (dateTo.compareTo(dateFrom) < 0) {
                    errorMessage = getString(R.string.to_date_before_from);
                }
            }

        }


        if (errorMessage.equalsIgnoreCase("")) {
            // Only "edit" sends an update; any other mode adds a new record.
            if (mode.equals("edit")) {
                submitEdit();
            } else {
                postNewService();
            }
        } else {
            Toast.makeText(this, "" + errorMessage, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Builds the same fields as postNewService plus the record id, so service must have been
     * loaded in edit mode before this runs.
     */
    private void submitEdit() {
        String url = Constants.getBaseUrl() + "api/services_edit";
        Map<String, String> params = new HashMap<String, String>();
        params.put("officerid", Utile.getUser(this).getUserid());
        try {
            // A missing selection leaves the key out of the request rather than sending an empty
            // value.
            params.put("year", this.year.getSelectedItem().toString());
        } catch (Exception e) {
        }
        try {
            params.put("serviceyear", this.serviceyear.getSelectedItem().toString());
        } catch (Exception e) {
        }
        params.put("narrativepostheld", this.narrativepostheld.getText().toString());
        params.put("postheldfrom", this.postheldfrom.getText().toString());
        params.put("postheldto", this.postheldto.getText().toString());
        // Fixed value; the form has no input for it.
        params.put("grade_type", "Contract");
        try {
            // Sends the grade id, not the shown text, by using the spinner position as an index
            // into gradeList; a failed lookup leaves "grade" out.
            params.put("grade", ((GradeList)gradeList.get(this.grade.getSelectedItemPosition())).getGrdId());
        } catch (Exception e) {
        }
        params.put("department", this.department.getText().toString());
        params.put("station", this.station.getText().toString());
        params.put("id", service.getId());
        // The tag "api/services_edit" is the same string onSuccess compares apiId with to pick its
        // branch.
        VolleyServerCall call = new VolleyServerCall(this, this, "api/services_edit", getString(R.string.saving_please_wait), params, url);
        call.post();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_services_add);
        // Binding must come before any use of the annotated fields below.
        ButterKnife.bind(this);
        ((TextView) findViewById(R.id.txtTeacherName)).setText(Html.fromHtml(getTeacherLabel()));
        // When the session has expired none of the form setup runs, leaving the spinners without
        // adapters and mode at its default.
        if (Utile.isSessionExpired()) {
            Utile.handleSessionExpired(this);
        } else {
            // Must be read before setupGradeSpinner, which builds its adapter from this list.
            this.gradeList = AppState.usernameToOfficerId.getData().getGradeList();
            yearItems = getResources().getStringArray(R.array.years);
            serviceYearItems = getResources().getStringArray(R.array.service_years);
            // Read once here; onResume and addQualification both branch on it.
            mode = getIntent().getStringExtra("status");
            if (mode.equals("edit")) {
                // The text fields are filled from the record and the spinners select its values.
                service = (Service) getIntent().getSerializableExtra("data");
                narrativepostheld.setText(service.getNarrativepostheld());
                postheldfrom.setText(service.getPostheldfrom());
                postheldto.setText(service.getPostheldto());
                department.setText(service.getDepartment());
                station.setText(service.getStation());
                // The adapters have to exist before selectItem, which reads items back from them.
                setupYearSpinner();
                setupGradeSpinner();
                setupServiceYearSpinner();
                // indexOf gives -1 when the stored value is not in the resource array, and
                // selectItem then leaves the spinner unselected.
                selectItem(year, Arrays.asList(yearItems).indexOf(service.getYear()));
                selectItem(serviceyear, Arrays.asList(serviceYearItems).indexOf(service.getServiceyear()));
                // Grades are matched by id rather than shown text; the first match is selected,
                // and no match leaves the spinner unselected.
                for (int i = 0; i < gradeList.size(); i++) {
                    if (((GradeList) gradeList.get(i)).getGrdId().equals(service.getGrade())) {
                        selectItem(grade, i);
                        break;
                    }
                }
            } else {
                setupYearSpinner();
                setupGradeSpinner();
                setupServiceYearSpinner();
            }

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The dashboard item is hidden only when the base menu was created; true is returned
        // either way so the menu is shown.
        if (super.onCreateOptionsMenu(menu)) {
            dashboardMenuItem.setVisible(false);
        }
        return true;
    }

    @Override
    public void onFailure(String volleyError, String apiId) {
        // The raw error is logged only in debug mode but always shown to the user.
        if (Utile.isDebugMode()) {
            Log.e(getClass().getName(), "onFailure response = " + volleyError);
        }
        Utile.showMessage(this, volleyError);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mode.equals("add")) {
            ((TextView) findViewById(R.id.txtHomePage)).setText(getString(R.string.add_service));
        } else {
            ((TextView) findViewById(R.id.txtHomePage)).setText(getString(R.string.edit_service));
        }
    }

    /**
     * Selects the spinner's item at the position; a position of -1 (not found) selects nothing.
     */
    void selectItem(SearchableSpinner spinner, int position) {
        if (position >= 0) {
            // Passes the item through the searchable spinner's own click callback before
            // setSelection, then marks the view selected.
            spinner.onSearchableItemClicked(spinner.getAdapter().getItem(position), 0);
            spinner.setSelection(position);
            spinner.dispatchSetSelected(true);
        }
    }

    void setupYearSpinner() {
        // The same row layout serves the closed view and the dropdown.
        ArrayAdapter yearAdapter = new ArrayAdapter<>(this, R.layout.spinner_dropdown_text, yearItems);
        yearAdapter.setDropDownViewResource(R.layout.spinner_dropdown_text);
        year.setAdapter(yearAdapter);
    }

    void setupServiceYearSpinner() {
        ArrayAdapter yearAdapter = new ArrayAdapter<>(this, R.layout.spinner_dropdown_text, serviceYearItems);
        yearAdapter.setDropDownViewResource(R.layout.spinner_dropdown_text);
        serviceyear.setAdapter(yearAdapter);
    }

    void postNewService() {
        String url = Constants.getBaseUrl() + "api/services_add";
        Map<String, String> params = new HashMap<String, String>();
        params.put("officerid", Utile.getUser(this).getUserid());
        try{
            params.put("year", this.year.getSelectedItem().toString());
        }catch (Exception e){}
        try{
            params.put("serviceyear", this.serviceyear.getSelectedItem().toString());
        }catch (Exception e){}
        params.put("narrativepostheld", this.narrativepostheld.getText().toString());
        params.put("postheldfrom", this.postheldfrom.getText().toString());
        params.put("postheldto", this.postheldto.getText().toString());
        params.put("grade_type", "Contract");
        try{
            params.put("grade", ((GradeList)this.gradeList.get(this.grade.getSelectedItemPosition())).getGrdId());
        }catch (Exception e){}
        // Both lines read the selected grade, which validation has already required to be present.
        if (Utile.isDebugMode()) {
            Log.e(getClass().getName(), "postData " + this.grade.getSelectedItem());
            Log.e(getClass().getName(), "postData " + this.grade.getSelectedItem().toString());
        }
        params.put("department", this.department.getText().toString());
        params.put("station", this.station.getText().toString());
        // Same request shape as submitEdit without the id; the tag routes the reply to the add
        // branch of onSuccess.
        VolleyServerCall call = new VolleyServerCall(this, this, "api/services_add", getString(R.string.saving_please_wait), params, url);
        call.post();
    }

    @Override
    public void onSuccess(JSONObject obj, String apiId) {

        // Both branches toast the server's user message and, on status "1", close the form and set
        // AppState.dataChanged. A reply missing these keys throws and is ignored, so the form
        // stays open.
        if (apiId.equals("api/services_add")) {
            try {
                Toast.makeText(this, obj.getJSONObject("message").getString("user"), Toast.LENGTH_LONG).show();
                if (obj.getString("status").equals("1")) {
                    finish();
                    AppState.dataChanged = true;
                }
            } catch (Exception e) {

            }
        } else if (apiId.equals("api/services_edit")) {
            try {
                Toast.makeText(this, obj.getJSONObject("message").getString("user"), Toast.LENGTH_LONG).show();
                if (obj.getString("status").equals("1")) {
                    finish();
                    AppState.dataChanged = true;
                }
            } catch (Exception e) {
            }
        }


    }

    void setupGradeSpinner() {
        // ArrayAdapter shows each GradeList through toString, and its positions line up with
        // gradeList.
        ArrayAdapter yearAdapter = new ArrayAdapter(this, R.layout.spinner_dropdown_text, gradeList);
        yearAdapter.setDropDownViewResource(R.layout.spinner_dropdown_text);
        grade.setAdapter(yearAdapter);
    }

    public void setPostheldfrom(View view) {
        pickerDialog = new DatePickerDialog(this,
                R.style.datetimepicker, postheldFromListener,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        pickerDialog.setOnCancelListener(cancelListener);
        // Back and outside taps do not close the picker, and cancelListener does nothing.
        pickerDialog.setCancelable(false);
        // Caps the range at one second before now, so future days cannot be picked.
        pickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() - 1000);
        pickerDialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface arg0) {
            }
        });

        pickerDialog.show();
    }

    DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialog) {

        }
    };

    public void setPostheldto(View view) {
        // Mirrors setPostheldfrom but reports through postheldToListener into the to button.
        pickerDialog = new DatePickerDialog(this,
                R.style.datetimepicker, postheldToListener,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        pickerDialog.setOnCancelListener(cancelListener);
        pickerDialog.setCancelable(false);
        pickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() - 1000);
        pickerDialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface arg0) {
            }
        });

        pickerDialog.show();
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }


}
