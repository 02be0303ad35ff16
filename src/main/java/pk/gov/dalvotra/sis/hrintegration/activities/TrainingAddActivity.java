/*
 * Lets the officer create a training record or edit one, chosen by the "status" intent extra
 * ("add" or "edit"). onCreate binds the form and requests the country list. When editing, it also
 * fills the text fields from the Training passed under "data", and onSuccess later fills the
 * country spinner and preselects the stored country. The from and to buttons open date pickers
 * that write into one shared Calendar and then into the button text. addQualification validates
 * the form and calls submitAdd or submitEdit; a reply with status "1" closes the screen and sets
 * AppState.refreshNeeded so the list screen reloads.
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
import java.text.DateFormat;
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

public class TrainingAddActivity extends HrIntegrationBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {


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
     * Set only in edit mode; submitEdit and the country preselection read it.
     */
    Training training;
    DatePickerDialog datePickerDialog;

    /**
     * The countries response fills this list, and it backs the spinner adapter, so a spinner
     * position is also an index into this list.
     */
    private ArrayList countries = new ArrayList<CountryModel>();

    /**
     * Holds "add" or "edit" from the intent. onResume uses it to pick the title, and
     * addQualification uses it to pick the submit call.
     */
    private String status = "";

    public TrainingAddActivity() {
    }

     @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    /**
     * Checks the fields in order (institution, country, from, to, particulars) and reports only
     * the first one that fails. Only after all are filled does it check the date order, and then
     * it submits.
     */
    public void addQualification(View v) {
        // ignore repeated taps within one second
        if (SystemClock.elapsedRealtime() - AppState.lastClickTime < 1000)
            return;
        // The timestamp is shared with the list screen's handlers through AppState, so a tap there
        // within the last second also blocks this one.
        AppState.lastClickTime = SystemClock.elapsedRealtime();

        String mInstitution = institution.getText().toString();
        String mcountry = "";
        try {
            // With nothing selected the position is -1, so get throws IndexOutOfBoundsException;
            // the catch leaves mcountry empty, and the country message is shown. This check uses
            // toString, while the submit calls send getCountryName.
            mcountry = ((CountryModel) countries.get(country.getSelectedItemPosition())).toString();
        } catch (Exception ex) {
        }
        String mfrom = from.getText().toString();
        String mto = to.getText().toString();
        String mperticular = particular.getText().toString();
        String messgae = "";
        // Each check moves to the next only when its field is filled. The date buttons count as
        // empty while their text still equals the Select_FDate or Select_Tdate label.
        if (mInstitution == null || mInstitution.equalsIgnoreCase(""))
            messgae = getString(R.string.Training_Instituion_message);
        else if (mcountry == null || mcountry.equalsIgnoreCase(""))
            messgae = getString(R.string.Training_Country_message);
        else if (mfrom == null || mfrom.equalsIgnoreCase("") || mfrom.equalsIgnoreCase(getString(R.string.Select_FDate)))
            messgae = getString(R.string.Training_from_message);
        else if (mto == null || mto.equalsIgnoreCase("") || mto.equalsIgnoreCase(getString(R.string.Select_Tdate)))
            messgae = getString(R.string.Training_To_message);
        else if (mperticular == null || mperticular.equalsIgnoreCase(""))
            messgae = getString(R.string.Training_parti_message);
        if (messgae.equalsIgnoreCase("")) {
            // Both strings are parsed with the same patternDate format the pickers write. If
            // either does not yield a date, the order check is skipped. A to date one day before
            // the from date gives compareTo < 0 and the diffdate message; equal dates pass.
            Date dfrom = Utile.parseDate(mfrom, getString(R.string.patternDate));
            Date dto = Utile.parseDate(mto, getString(R.string.patternDate));
            if (dfrom != null && dto != null) {
                if (dto.compareTo(dfrom) < 0)
                    messgae = getString(R.string.diffdate);
            }

        }
        // An empty message means every check passed.
        if (messgae.equalsIgnoreCase(""))
            if (status.equals("edit"))
                submitEdit();
            else
                submitAdd();
        else
            Toast.makeText(this, "" + messgae, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.training_add_activity);
        ButterKnife.bind(this);

        ((TextView) findViewById(R.id.screenTitle)).setText(Html.fromHtml(getTeacherLabel()));


        // Read before loadCountries, because the countries reply uses it to decide whether to
        // preselect a country.
        status = getIntent().getStringExtra("status");
        country.setTitle("Select CountryModel");
        // The countries request is asynchronous, so the spinner stays empty until onSuccess, while
        // the text fields below are filled right away.
        loadCountries();
        if (status.equals("edit")) {
            training = (Training) getIntent().getSerializableExtra("data");

            institution.setText(training.getInstitution());
            // The stored dates go into the button text unchanged, so validation later parses them
            // with patternDate.
            from.setText(training.getDurationfrom());
            to.setText(training.getDurationto());
            particular.setText(training.getParticular());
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
    public void onFailure(String result, String method) {

        if (Utile.isDebugMode())
            Log.e(getClass().getName(), "onFailure response = " + result);
        Utile.showMessage(this, result);

    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long index) {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (status.equals("add"))
            ((TextView) findViewById(R.id.title)).setText(getString(R.string.emis_training_activity_add));
        else
            ((TextView) findViewById(R.id.title)).setText(getString(R.string.emis_training_activity_edit));
    }

    @Override
    public void onSuccess(JSONObject jsonObject, String flagMethod) {
        // flagMethod is the tag each VolleyServerCall was created with, and it routes the reply to
        // its case.
        switch (flagMethod) {


            case "api/countries_list":
                try {

                    // The "data" value may be an array or its JSON text; reading it as a string
                    // and reparsing handles both.
                    JSONArray empData = new JSONArray(jsonObject.getString("data"));
                    countries.clear();
                    Type listType = new TypeToken<ArrayList<CountryModel>>() {
                    }.getType();
                    ArrayList<CountryModel> posts = new Gson().fromJson(empData.toString(), listType);
                    countries.addAll(posts);
                    // The adapter wraps the countries list itself, so spinner positions match
                    // indexes in countries.
                    ArrayAdapter<CountryModel> adp1 = new ArrayAdapter<>(this, R.layout.simple_expandable_list_item_1_teacher, countries);
                    adp1.setDropDownViewResource(R.layout.simple_expandable_list_item_1_teacher);
                    country.setAdapter(adp1);
                    // preselect the stored country when editing
                    if (status.equals("edit"))
                        for (int i = 0; i < countries.size(); i++)
                            if (training.getCountry().equals(((CountryModel) countries.get(i)).getCountryName())) {
                                // For the first country whose name equals the stored one, this
                                // notifies the searchable spinner as if that item were picked from
                                // its list and then sets the selection to its index.
                                country.onSearchableItemClicked(adp1.getItem(adp1.getPosition(((CountryModel) countries.get(i)))), 0);
                                country.setSelection(i);
                                country.dispatchSetSelected(true);

                                break;
                            }
                } catch (Exception ex) {
                }
                break;


            case "api/training_edit":

                try {
                    // The user-facing text comes from message.user and is shown whatever the
                    // status is.
                    Toast.makeText(this, jsonObject.getJSONObject("message").getString("user"), Toast.LENGTH_LONG).show();
                    if (jsonObject.getString("status").equals("1")) {
                        // finish only schedules the close, so the flag set right after it is still
                        // in place before the list screen's onResume reads it.
                        finish();
                        AppState.refreshNeeded = true;

                    }
                } catch (Exception ex) {
                }
                break;
            case "api/training_add":

                try {
                    // Handled the same way as the edit reply: only status "1" closes the form and
                    // marks the list for reload.
                    Toast.makeText(this, jsonObject.getJSONObject("message").getString("user"), Toast.LENGTH_LONG).show();
                    if (jsonObject.getString("status").equals("1")) {
                        finish();
                        AppState.refreshNeeded = true;

                    }
                } catch (Exception ex) {
                }
                break;

        }
    }

    private void loadCountries() {
        String url = Constants.getBaseUrl() + "api/countries_list";
        // Uses the constructor without a parameter map, and sends a GET, unlike the submit calls.
        VolleyServerCall s = new VolleyServerCall(this, this, "api/countries_list", getString(R.string.load_server_message), url);
        s.get();
    }

    public void setfrom(View vieww) {

        // The picker opens on the shared calendar's date, which is the last date picked on either
        // button, or the current date at first.
        datePickerDialog = new DatePickerDialog(this, R.style.datetimepicker, fromDateListener, calendar
                .get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar
                .get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setOnCancelListener(this.cancelListener);
        // Not cancelable, so the back key does not dismiss the picker.
        datePickerDialog.setCancelable(false);

        // Limits picks to dates before now, so no future date can be chosen.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() - 1000);
        datePickerDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
            }
        });
        datePickerDialog.show();
    }

    Calendar calendar = Calendar.getInstance();
    DatePickerDialog.OnDateSetListener fromDateListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            // Both listeners write into the same calendar, so picking a to date also moves the
            // date the next from picker opens on.
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            refreshFromDate(TrainingAddActivity.this);
        }

    };
    DatePickerDialog.OnDateSetListener toDateListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            refreshToDate(TrainingAddActivity.this);
        }

    };

    DialogInterface.OnCancelListener cancelListener =
            new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                }
            };


    private void updateFromText() {
        // Formats with the same patternDate string that addQualification parses with. Locale.US
        // keeps the output independent of the device locale.
        DateFormat df = new SimpleDateFormat(getString(R.string.patternDate) + "", Locale.US);
        from.setText(df.format(calendar.getTime()));
    }

    private void updateToText() {
        DateFormat df = new SimpleDateFormat(getString(R.string.patternDate) + "", Locale.US);
        to.setText(df.format(calendar.getTime()));
    }

    /**
     * Static bridge the from-date listener calls to rewrite the from button from the shared
     * calendar.
     */
    static void refreshFromDate(TrainingAddActivity a) {
        a.updateFromText();

    }

    static void refreshToDate(TrainingAddActivity a) {
        a.updateToText();

    }

    public void setto(View v) {

        // Works like setfrom, but sends the pick to toDateListener and the to button.
        datePickerDialog = new DatePickerDialog(this, R.style.datetimepicker, toDateListener, calendar
                .get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar
                .get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setOnCancelListener(this.cancelListener);
        datePickerDialog.setCancelable(false);
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() - 1000);
        datePickerDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
            }
        });
        datePickerDialog.show();
    }

    /**
     * Puts the form fields into the map given to VolleyServerCall, plus the id of the edited
     * record. The reply comes back to onSuccess under "api/training_edit".
     */
    private void submitEdit() {
        String url = Constants.getBaseUrl() + "api/training_edit";
        Map<String, String> header = new HashMap<>();
        header.put("officerid", Utile.getUser(this).getUserid());
        header.put("type", "remove");
        header.put("institution", institution.getText().toString());
        try {
            // If no country is selected, the catch leaves the country key out of the map.
            // Validation has already rejected that case, since it reads the same list entry.
            header.put("country", ((CountryModel) countries.get(country.getSelectedItemPosition())).getCountryName());
        } catch (Exception ex) {
        }
        header.put("durationfrom", from.getText().toString());
        header.put("durationto", to.getText().toString());
        header.put("particular", particular.getText().toString());
        header.put("id", training.getId());
        VolleyServerCall s = new VolleyServerCall(this, this, "api/training_edit", getString(R.string.dialog_wait), header, url);
        s.post();
    }

    /**
     * Builds the same fields as submitEdit but without an id, and posts them to api/training_add.
     */
    void submitAdd() {
        String url = Constants.getBaseUrl() + "api/training_add";
        Map<String, String> header = new HashMap<>();
        header.put("officerid", Utile.getUser(this).getUserid());
        header.put("type", "remove");
        header.put("institution", institution.getText().toString());
        try {
            header.put("country", ((CountryModel) countries.get(country.getSelectedItemPosition())).getCountryName());
        } catch (Exception ex) {
        }
        header.put("durationfrom", from.getText().toString());
        header.put("durationto", to.getText().toString());
        header.put("particular", particular.getText().toString());
        VolleyServerCall s = new VolleyServerCall(this, this, "api/training_add", getString(R.string.dialog_wait), header, url);
        s.post();
    }
}
