/*
 * A form screen that adds a foreign training record or, when the status extra is edit, changes the
 * record passed in as the data extra. onCreate binds the views, requests the country list and
 * fills the text fields. The country spinner is only filled, and in edit mode preselected, when
 * that list arrives in onSuccess. The from and to buttons open date pickers that write the chosen
 * date back as button text. addQualification validates the fields and posts them to the add or
 * edit endpoint, and replies come back through onSuccess and onFailure keyed by the endpoint
 * string used as job id.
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.hrintegration.model.CountryModel;
import pk.gov.dalvotra.sis.hrintegration.model.Training;
import pk.gov.dalvotra.sis.hrintegration.utile.AppState;
import pk.gov.dalvotra.sis.hrintegration.utile.Utile;
import pk.gov.dalvotra.sis.hrintegration.utile.VolleyServerCall;

public class ForeignTrainingAddActivity extends HrIntegrationBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    @BindView(R.id.institution)
    AppCompatEditText institution;
    @BindView(R.id.country)
    SearchableSpinner country;
    @BindView(R.id.from)
    AppCompatButton from;
    @BindView(R.id.to)
    AppCompatButton to;
    @BindView(R.id.particular)
    AppCompatEditText particular;
    /**
     * Holds the server's country list. The spinner adapter wraps this same list, so spinner
     * positions index into it directly.
     */
    private ArrayList<CountryModel> countries = new ArrayList<>();
    Training qualification;
    /**
     * Read from the status extra in onCreate. The value edit selects the edit path, and onResume
     * treats any value other than add as edit.
     */
    private String status = "";

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    /**
     * Click handler for the submit button. It checks the fields in order and reports only the
     * first problem, then checks that the to date is not before the from date. Only when no error
     * remains does it call submitEdit or submitAdd.
     */
    public void addQualification(View view) {
        // Ignore repeated taps within one second
        if (SystemClock.elapsedRealtime() - AppState.lastClickTime < 1000) {
            return;
        }
        // The time is stored only for accepted taps. After an accepted tap at 4400 ms, a tap at
        // 5000 ms (gap 600) is dropped and a tap at 5500 ms (gap 1100) goes through.
        AppState.lastClickTime = SystemClock.elapsedRealtime();

        String institutionText = institution.getText().toString();
        String countryText = "";
        // With no selection, getSelectedItemPosition gives -1, and before the list loads the list
        // is empty. In either case get throws, the exception is swallowed and countryText stays
        // empty, which produces the select-country error below.
        try {
            countryText = countries.get(country.getSelectedItemPosition()).toString();
        } catch (Exception e) {
        }
        String fromText = from.getText().toString();
        String toText = to.getText().toString();
        String particularText = particular.getText().toString();

        String error = "";
        if (institutionText == null || institutionText.equalsIgnoreCase("")) {
            error = getString(R.string.Plz_enter_your_foreign_institution);
        } else if (countryText == null || countryText.equalsIgnoreCase("")) {
            error = getString(R.string.Plz_select_country);
        } else if (fromText == null || fromText.equalsIgnoreCase("") || fromText.equalsIgnoreCase(getString(R.string.from))) {
            error = getString(R.string.Plz_select_from_date);
        } else if (toText == null || toText.equalsIgnoreCase("") || toText.equalsIgnoreCase(getString(R.string.to))) {
            error = getString(R.string.Plz_select_to_date);
        } else if (particularText == null || particularText.equalsIgnoreCase("")) {
            error = getString(R.string.Please_enterparticular);
        }
        if (error.equalsIgnoreCase("")) {
            // Parsed with the same popup_DateFormat pattern the pickers use to write the button
            // text.
            Date fromDate = Utile.parseDate(fromText, getString(R.string.popup_DateFormat));
            Date toDate = Utile.parseDate(toText, getString(R.string.popup_DateFormat));
            // If either date fails to parse, the order check is skipped. Equal dates pass, while
            // from the 10th and to the 9th of the same month give compareTo below zero and the
            // error.
            if (fromDate != null && toDate != null) {
                if (toDate.compareTo(fromDate) < 0) {
                    error = getString(R.string.To_Date_must_not_be_less_then_from_date);
                }
            }
        }
        if (error.equalsIgnoreCase("")) {
            if (status.equals("edit")) {
                submitEdit();
            } else {
                submitAdd();
            }
        } else {
            Toast.makeText(this, "" + error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_foreigntraining_add);
        ButterKnife.bind(this);
        ((TextView) findViewById(R.id.teacher)).setText(Html.fromHtml(getTeacherLabel()));
        // status must be present, because the equals calls below and in onResume dereference it.
        status = this.getIntent().getStringExtra("status");

        country.setTitle("Select CountryModel");
        // The country request starts before the edit data is read. Preselecting the country for
        // edit mode happens in onSuccess once the list arrives.
        fetchCountries();

        if (status.equals("edit")) {
            // Only the text fields are filled here. The country is matched by name when the
            // country list arrives.
            qualification = (Training) this.getIntent().getSerializableExtra("data");
            institution.setText(qualification.getInstitution());
            from.setText(qualification.getDurationfrom());
            to.setText(qualification.getDurationto());
            particular.setText(qualification.getParticular());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (super.onCreateOptionsMenu(menu)) {
            // dashboardMenuItem is only touched when the base class reports that it created the
            // menu.
            dashboardMenuItem.setVisible(false);
        }
        return true;
    }

    @Override
    public void onFailure(String result, String jobId) {
        if (Utile.isDebugMode())
            Log.e(getClass().getName(), "onFailure response = " + result);
        Utile.showMessage(this, result);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (status.equals("add")) {
            ((TextView) findViewById(R.id.title)).setText(getString(R.string.add_training));
        } else {
            ((TextView) findViewById(R.id.title)).setText(getString(R.string.edit_training));
        }

    }

    @Override
    public void onSuccess(JSONObject response, String jobId) {
        // jobId is the endpoint string each request was started with, so each case matches one
        // call from fetchCountries, submitAdd or submitEdit.
        switch (jobId) {
            case "api/foreigntraining_add":
                try {
                    // The toast is shown before the status test. On status 1 the screen closes and
                    // AppState.reloadRequired is set. A missing key throws, is swallowed and
                    // leaves the form open.
                    Toast.makeText(this, response.getJSONObject("message").getString("user"), Toast.LENGTH_LONG).show();
                    if (response.getString("status").equals("1")) {
                        this.finish();
                        AppState.reloadRequired = true;
                    }
                } catch (Exception e) {
                }
                break;
            case "api/countries_list":
                try {
                    // The data field is read as a string and parsed as a JSON array, then Gson
                    // maps it to CountryModel objects.
                    JSONArray jsonArray = new JSONArray(response.getString("data"));
                    // Cleared before refilling so that a repeated response does not duplicate
                    // entries.
                    countries.clear();
                    Type type = new TypeToken<ArrayList<CountryModel>>() {
                    }.getType();
                    ArrayList<CountryModel> updatedCountries = new Gson().fromJson(jsonArray.toString(), type);
                    countries.addAll(updatedCountries);

                    // The adapter wraps countries itself, which is why addQualification and the
                    // submit methods index straight into this list by spinner position.
                    ArrayAdapter<CountryModel> adapter = new ArrayAdapter<CountryModel>(this, R.layout.spinner_item, countries);
                    adapter.setDropDownViewResource(R.layout.spinner_item);
                    country.setAdapter(adapter);

                    if (status.equals("edit")) {
                        // Picks the first country whose name equals the saved record's country.
                        for (int position = 0; position < countries.size(); position++) {
                            if (qualification.getCountry().equals(countries.get(position).getCountryName())) {
                                // The searchable spinner is told about the item as if the user had
                                // picked it from its search list. The plain spinner selection is
                                // then set to the same position.
                                country.onSearchableItemClicked(adapter.getItem(adapter.getPosition(countries.get(position))), 0);
                                country.setSelection(position);
                                country.dispatchSetSelected(true);
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                }
                break;
            case "api/foreigntraining_edit":
                try {
                    Toast.makeText(this, response.getJSONObject("message").getString("user"), Toast.LENGTH_LONG).show();
                    if (response.getString("status").equals("1")) {
                        this.finish();
                        AppState.reloadRequired = true;
                    }
                } catch (Exception e) {
                }
                break;
        }
    }

    private void fetchCountries() {
        String url = Constants.getBaseUrl() + "api/countries_list";
        // A GET request whose reply arrives in onSuccess under job id api/countries_list, or in
        // onFailure.
        new VolleyServerCall(this, this, "api/countries_list", getString(R.string.msg_loading_data), url).get();
    }

    /**
     * One Calendar serves both pickers, starting at today, so each picker opens on the date last
     * chosen in either one.
     */
    Calendar calendar = Calendar.getInstance();
    DatePickerDialog datePickerDialog;

    public void setfrom(View view) {
        // The dialog starts on calendar's current date, and fromDateListener writes the picked
        // date back into calendar and onto the from button.
        datePickerDialog = new DatePickerDialog(this, R.style.datetimepicker, fromDateListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setOnCancelListener(cancelListener);
        // Not cancelable, so back presses and outside taps do not close it, and cancelListener
        // does nothing.
        datePickerDialog.setCancelable(false);
        // The maximum is one second before now, so no future day can be chosen.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() - 1000);
        datePickerDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
            }
        });
        datePickerDialog.show();
    }

    DatePickerDialog.OnDateSetListener fromDateListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker picker, int year, int month, int dayOfMonth) {
            // Months are zero-based in both DatePicker and Calendar, so the value passes through
            // unchanged.
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DATE, dayOfMonth);
            updateFromText();
        }

    };

    /**
     * Works like setfrom, but the picked date goes to the to button through toDateListener.
     */
    public void setto(View view) {
        datePickerDialog = new DatePickerDialog(this, R.style.datetimepicker, toDateListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setOnCancelListener(cancelListener);
        datePickerDialog.setCancelable(false);
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() - 1000);
        datePickerDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
            }
        });
        datePickerDialog.show();
    }

    DatePickerDialog.OnDateSetListener toDateListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker picker, int year, int month, int dayOfMonth) {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DATE, dayOfMonth);
            updateToText();
        }

    };
    DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {

        @Override
        public void onCancel(DialogInterface dialog) {
        }
    };

    private void updateFromText() {
        String myFormat = "" + getString(R.string.popup_DateFormat);
        // Locale.US fixes the month names and digits to one form whatever the device language is.
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        from.setText(sdf.format(calendar.getTime()));

    }

    private void updateToText() {
        String myFormat = "" + getString(R.string.popup_DateFormat);
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        to.setText(sdf.format(calendar.getTime()));
    }


    /**
     * Posts the form together with the record id from the passed-in Training. The reply comes back
     * under job api/foreigntraining_edit.
     */
    private void submitEdit() {
        String url = Constants.getBaseUrl() + "api/foreigntraining_edit";

        Map<String, String> params = new HashMap<>();
        params.put("officerid", Utile.getUser(this).getUserid());
        params.put("type", "remove");
        params.put("institution", institution.getText().toString());
        // Validation has already required a valid country position. If get still throws, the
        // country key is left out of the request.
        try {
            params.put("country", countries.get(country.getSelectedItemPosition()).getCountryName());
        } catch (Exception e) {
        }
        params.put("durationfrom", from.getText().toString());
        params.put("durationto", to.getText().toString());
        params.put("particular", particular.getText().toString());
        params.put("id", qualification.getId());

        new VolleyServerCall(this, this, "api/foreigntraining_edit", getString(R.string.Loading_), params, url).post();
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Sends the same fields as submitEdit without the id, posted to the add endpoint with job
     * api/foreigntraining_add.
     */
    void submitAdd() {
        String url = Constants.getBaseUrl() + "api/foreigntraining_add";

        Map<String, String> params = new HashMap<>();
        params.put("officerid", Utile.getUser(this).getUserid());
        params.put("type", "remove");
        params.put("institution", institution.getText().toString());
        try {
            params.put("country", countries.get(country.getSelectedItemPosition()).getCountryName());
        } catch (Exception e) {
        }
        params.put("durationfrom", from.getText().toString());
        params.put("durationto", to.getText().toString());
        params.put("particular", particular.getText().toString());

        new VolleyServerCall(this, this, "api/foreigntraining_add", getString(R.string.Loading_), params, url).post();
    }
}
