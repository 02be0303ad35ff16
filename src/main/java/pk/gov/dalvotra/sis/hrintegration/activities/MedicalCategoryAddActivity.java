/*
 * A form that creates a medical category record or edits one. The status extra chooses the mode.
 * In edit mode, onCreate fills the three inputs from the MedicalCatrgory passed as "data", and
 * updateRecord later sends that record's id. Otherwise addRecord posts a new record. The date
 * button opens a picker limited to past dates, and the chosen day is written as the button's text,
 * which is the value sent as last_examination. A reply with status "1" closes the screen and sets
 * AppState.refreshNeeded, so the list reloads when it resumes.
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
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.hrintegration.model.MedicalCatrgory;
import pk.gov.dalvotra.sis.hrintegration.utile.AppState;
import pk.gov.dalvotra.sis.hrintegration.utile.Utile;
import pk.gov.dalvotra.sis.hrintegration.utile.VolleyServerCall;

public class MedicalCategoryAddActivity extends HrIntegrationBaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    private ArrayList items = new ArrayList();
    /**
     * Set from the intent in onCreate. addQualification compares it with "edit" and onResume
     * compares it with "add". Any other value therefore submits as an add but shows the edit
     * title.
     */
    private String status = "";
    @BindView(R.id.prevHistory)
    AppCompatEditText prevHistory;
    @BindView(R.id.disease)
    AppCompatEditText disease;

    @BindView(R.id.date)
    AppCompatButton lastExamination;

    /**
     * Holds the day currently picked. It starts at the present moment and seeds the picker each
     * time it opens, so reopening the picker shows the last choice.
     */
    Calendar calendar = Calendar.getInstance();
    /**
     * Set only in edit mode. updateRecord reads its id.
     */
    MedicalCatrgory selectedCategory;

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Sends the form. In edit mode it updates the record that was passed in, and for any other
     * status it adds a new one.
     */
    public void addQualification(View view) {

        // ignore repeated taps within one second
        if (SystemClock.elapsedRealtime() - AppState.lastClickTime < 1000) {
            return;
        }
        AppState.lastClickTime = SystemClock.elapsedRealtime();

        if (status.equals("edit")) {
            updateRecord();
        } else {
            addRecord();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_e_service_medical_category_add);
        ButterKnife.bind(this);

        ((TextView) findViewById(R.id.secondPageTitle)).setText(Html.fromHtml(getTeacherLabel()));

        status = getIntent().getStringExtra("status");
        if(status.equals("edit")){
            selectedCategory = (MedicalCatrgory) getIntent().getSerializableExtra("data");
            prevHistory .setText(selectedCategory.getPreviousHistory());
            disease.setText(selectedCategory.getDisease());
            // The stored examination date becomes the button text, so an edit that leaves the date
            // alone sends it back unchanged.
            lastExamination.setText(selectedCategory.getLastExamination());

        }
      }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (super.onCreateOptionsMenu(menu)) {
            dashboardMenuItem.setVisible(false);
        }

        return true;
    }

    @Override
    public void onFailure(String result, String COMMAND) {
        if (Utile.isDebugMode()) { Log.e(getClass().getName(), "onFailure response = " + result); }
        Utile.showMessage(MedicalCategoryAddActivity.this, result);
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long l) {

    }

    @Override
    public void onResume() {
        super.onResume();
        if(status.equals("add")) {
            ((TextView) findViewById(R.id.title)).setText(getString(R.string.add_medical_category_title));
        }else {
            ((TextView) findViewById(R.id.title)).setText(getString(R.string.edit_medical_category_title));
        }
    }

    @Override
    public void onSuccess(JSONObject result, String COMMAND) {
        // Both commands are handled the same way. The server's message.user text is shown, and
        // status "1" finishes the screen and flags the list for reload. If a key is missing, the
        // remaining steps are skipped.
        switch (COMMAND) {
            case "api/medicalcategory_edit":
                try {
                    Toast.makeText(MedicalCategoryAddActivity.this, result.getJSONObject("message").getString("user"), Toast.LENGTH_LONG).show();

                    if (result.getString("status").equals("1")) {
                        MedicalCategoryAddActivity.this.finish();

                        // The list screen reads this flag in its onResume when it comes back to
                        // the front after this finish.
                        AppState.refreshNeeded = true;
                    }
                } catch (Exception e) {
                }
                break;
            case "api/medicalcategory_add":
                try {
                    Toast.makeText(MedicalCategoryAddActivity.this, result.getJSONObject("message").getString("user"), Toast.LENGTH_LONG).show();
                    if (result.getString("status").equals("1")) {
                        MedicalCategoryAddActivity.this.finish();

                        AppState.refreshNeeded = true;
                    }
                } catch (Exception e) {
                }
                break;
            default:
        }
    }

    DatePickerDialog datePickerDialog;
    /**
     * Copies the picked day into calendar. monthOfYear is zero-based like Calendar.MONTH, so it is
     * stored as it is; for example, March arrives as 2 and is stored as 2.
     */
    DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {


        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateDateLabel();
        }

    };

    DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {

        @Override
        public void onCancel(DialogInterface dialog) {

        }
    };
    /**
     * Formats calendar with the pattern from the date_format_name string. Locale.US keeps month
     * names and digits in English whatever the device locale is.
     */
    private void updateDateLabel() {
        String dateFormat = "" + this.getString(R.string.date_format_name);
        DateFormat df = new SimpleDateFormat(dateFormat, Locale.US);

        lastExamination.setText(df.format(calendar.getTime()));
    }
    /**
     * Builds a new picker on each call, seeded from calendar, so it opens on the last day picked
     * or on today.
     */
    public void setDate(View v) {

        datePickerDialog = new DatePickerDialog(MedicalCategoryAddActivity.this, R.style.datetimepicker, dateSetListener,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.setOnCancelListener(cancelListener);
        // Back presses and taps outside do not dismiss the picker, so it closes through its own
        // buttons.
        datePickerDialog.setCancelable(false);

        // only past dates can be picked
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() - 1000);
        datePickerDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {

            }
        });
        datePickerDialog.show();
    }
    /**
     * Posts officerid and the three form values. last_examination is whatever text the date button
     * shows at that moment.
     */
    void addRecord() {

        String url = Constants.getBaseUrl() + "api/medicalcategory_add";
        Map params = new HashMap();
        params.put("officerid", Utile.getUser(this).getUserid());
        params.put("previous_history", prevHistory.getText().toString());
        params.put("disease", disease.getText().toString());
        params.put("last_examination", lastExamination.getText().toString());

        new VolleyServerCall(MedicalCategoryAddActivity.this,MedicalCategoryAddActivity.this, "api/medicalcategory_add",
                this.getString(R.string.updating_please_wait), params, url).post();

    }
    private void updateRecord() {

        String url = Constants.getBaseUrl() + "api/medicalcategory_edit";
        Map params = new HashMap();
        params.put("officerid", Utile.getUser(this).getUserid());
        params.put("previous_history", prevHistory.getText().toString());
        params.put("disease", disease.getText().toString());
        params.put("last_examination", lastExamination.getText().toString());
        // Tells the server which record to change. selectedCategory is set only in edit mode, and
        // edit mode is the only path that calls this method.
        params.put("id", selectedCategory.getId());

        new VolleyServerCall(MedicalCategoryAddActivity.this,MedicalCategoryAddActivity.this, "api/medicalcategory_edit",
                 this.getString(R.string.updating_please_wait), params, url).post();

    }
}
