/*
 * Runs the form that adds or edits one foreign country visit of the signed-in officer. onCreate
 * reads the "status" extra into mode and starts two GET requests, one for the countries and one
 * for the funding sources. In edit mode it also fills the dates and purpose from the CountryVisit
 * in the "data" extra. onSuccess routes each reply by its api code: the list replies fill the two
 * searchable spinners and, when editing, select the visit's values, and the save replies close the
 * screen when status is "1". addQualification validates the form and posts either the add or the
 * edit request. The two date buttons share one Calendar through their picker listeners.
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
import pk.gov.dalvotra.sis.hrintegration.model.CountryVisit;
import pk.gov.dalvotra.sis.hrintegration.utile.AppState;
import pk.gov.dalvotra.sis.hrintegration.utile.Utile;
import pk.gov.dalvotra.sis.hrintegration.utile.VolleyServerCall;

public class CountryAddActivity extends HrIntegrationBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    @BindView(R.id.country)
    SearchableSpinner country;

    @BindView(R.id.from)
    AppCompatButton from;

    @BindView(R.id.to)
    AppCompatButton to;

    @BindView(R.id.funded_by)
    SearchableSpinner funded_by;

    @BindView(R.id.purpose)
    AppCompatEditText purpose;

    /**
     * Filled from the countries_list reply. Spinner positions index straight into it, so it must
     * hold exactly what the country adapter shows.
     */
    private ArrayList<CountryModel> countryModels = new ArrayList<>();
    /**
     * Plays the same role for the funding names from the funded_by reply.
     */
    private ArrayList<String> fundedByNames = new ArrayList<>();
    /**
     * Set from the "status" extra. "edit" selects edit behaviour in onCreate, addQualification and
     * onSuccess, while onResume treats any value other than "add" as edit.
     */
    private String mode = "";
    /**
     * The visit being edited; null in add mode.
     */
    private CountryVisit countryVisit;

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_country);
        ButterKnife.bind(this);

        TextView pageTitle = findViewById(R.id.pageTitle);
        pageTitle.setText(Html.fromHtml(getTeacherLabel()));

        mode = getIntent().getStringExtra("status");

        funded_by.setTitle("Select value");

        loadCountries();
        loadFundedBy();

        // In edit mode the text fields are filled here; the two pick lists select the visit's
        // values once they have loaded.
        if (mode.equals("edit")) {
            countryVisit = (CountryVisit) getIntent().getSerializableExtra("data");
            from.setText(countryVisit.getDurationfrom());
            to.setText(countryVisit.getDurationto());
            purpose.setText(countryVisit.getPurpose());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (super.onCreateOptionsMenu(menu)) {
            this.dashboardMenuItem.setVisible(false);
        }
        return true;
    }

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    /**
     * Validates the form and sends it. The checks run in the order country, funding, from date, to
     * date, purpose, and the first one that fails decides the toast. The date order is checked
     * only when all of them pass.
     */
    public void addQualification(View view) {
        // ignore clicks that follow the previous one within a second
        if (SystemClock.elapsedRealtime() - AppState.lastClickTime < 1000L) {
            return;
        }
        AppState.lastClickTime = SystemClock.elapsedRealtime();


        String countryname = "";
        try {
            // With nothing selected or the list not yet loaded, the position is out of range (for
            // example -1). The lookup then throws, and countryname stays empty so the check below
            // reports that no country is chosen.
            countryname = countryModels.get(country.getSelectedItemPosition()).toString();
        } catch (Exception ex) {
        }
        String durationfrom = from.getText().toString();
        String durationto = to.getText().toString();
        String funded_name = "";
        try {
            funded_name = fundedByNames.get(funded_by.getSelectedItemPosition()).toString();
        } catch (Exception ex) {
        }
        String purposeval = purpose.getText().toString();

        String msg = "";
        if (countryname == null || countryname.equalsIgnoreCase("")) {
            msg = getString(R.string.error_noselection_country);
        } else if (funded_name == null || funded_name.equalsIgnoreCase("") || funded_name.equalsIgnoreCase(getString(R.string.end_label))) {
            msg = getString(R.string.error_no_funded_by);
        } else if (durationfrom == null || durationfrom.equalsIgnoreCase("") || durationfrom.equalsIgnoreCase(getString(R.string.select_label))) {
            msg = getString(R.string.error_no_from_date);
        } else if (durationto == null || durationto.equalsIgnoreCase("") || durationto.equalsIgnoreCase(getString(R.string.select_to_label))) {
            msg = getString(R.string.error_no_to_date);
        } else if (purposeval == null || purposeval.equalsIgnoreCase("")) {
            msg = getString(R.string.error_nopurpose);
        }

        if (msg.equalsIgnoreCase("")) {
            // Both texts are parsed with edit_date_format, the same pattern the pickers write. If
            // either fails to parse, the order check is skipped and the form is sent as it is.
            Date dt1 = Utile.parseDate(durationfrom, getString(R.string.edit_date_format));
            Date dt2 = Utile.parseDate(durationto, getString(R.string.edit_date_format));
            if (dt1 != null && dt2 != null) {
                // A to date earlier than the from date gives a negative compareTo and blocks
                // saving. Equal dates give 0 and pass.
                if (dt2.compareTo(dt1) < 0) {
                    msg = getString(R.string.msg_date_match);
                }
            }
        }

        if (msg.equalsIgnoreCase("")) {
            // mode picks the endpoint, and each reply comes back to onSuccess under its own api
            // code.
            if (mode.equals("edit")) {
                submitEdit();
            } else {
                submitAdd();
            }
        } else {
            Toast.makeText(this, msg + "", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Posts the new visit with the officer id of the stored user. The field values are read again
     * from the views, not taken from addQualification. A spinner lookup that throws leaves that
     * key out of params.
     */
    void submitAdd() {
        String url = Constants.getBaseUrl() + "api/country_add";

        Map<String, String> params = new HashMap<>();
        params.put("officerid", Utile.getUser(this).getUserid());
        try {
            params.put("country", countryModels.get(country.getSelectedItemPosition()).toString());
        } catch (Exception ex) {
        }
        params.put("durationfrom", from.getText().toString());
        params.put("durationto", to.getText().toString());
        try {
            params.put("funded_by", fundedByNames.get(funded_by.getSelectedItemPosition()).toString());
        } catch (Exception ex) {
        }
        params.put("purpose", purpose.getText().toString());

        // The api code passed here is the value onSuccess switches on, so it must match the case
        // label there.
        new VolleyServerCall(this, this, "api/country_add", getString(R.string.msg_saving), params, url).post();
    }

    /**
     * Sends the same fields as submitAdd plus the id of the visit being edited.
     */
    private void submitEdit() {
        String url = Constants.getBaseUrl() + "api/country_edit";

        Map<String, String> params = new HashMap<>();
        params.put("officerid", Utile.getUser(this).getUserid());
        try {
            params.put("country", countryModels.get(country.getSelectedItemPosition()).toString());
        } catch (Exception ex) {
        }
        params.put("durationfrom", from.getText().toString());
        params.put("durationto", to.getText().toString());
        try {
            params.put("funded_by", fundedByNames.get(funded_by.getSelectedItemPosition()).toString());
        } catch (Exception ex) {
        }
        params.put("purpose", purpose.getText().toString());
        // id ties the request to the visit loaded in onCreate. countryVisit is set only when mode
        // is "edit", the only mode that calls this method.
        params.put("id", countryVisit.getId());

        new VolleyServerCall(this, this, "api/country_edit", getString(R.string.msg_saving), params, url).post();
    }

    /**
     * Fetches the country list with an empty progress message. The reply reaches onSuccess under
     * "api/countries_list".
     */
    private void loadCountries() {
        String base_url = Constants.getBaseUrl() + "api/countries_list";
        new VolleyServerCall(this, this, "api/countries_list", "", base_url).get();
    }

    private void loadFundedBy() {
        String base_url = Constants.getBaseUrl() + "api/funded_by";
        new VolleyServerCall(this, this, "api/funded_by", "", base_url).get();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    /**
     * Any failed request, whatever its api code, shows the error message and leaves the form open.
     */
    @Override
    public void onFailure(String errorMessage, final String apiCode) {
        if (Utile.isDebugMode()) {
            Log.e(this.getClass().getName(), "onFailure response = " + errorMessage);
        }
        Utile.showMessage(CountryAddActivity.this, errorMessage);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mode.equals("add")) {
            ((TextView) findViewById(R.id.title)).setText(getString(R.string.new_country_label));
        } else {
            ((TextView) findViewById(R.id.title)).setText(getString(R.string.country_edit_label));
        }
    }

    @Override
    public void onSuccess(JSONObject successResponse, final String apiCode) {
        switch (apiCode) {
            case "api/country_add":
                try {
                    JSONObject jsonObject = successResponse.getJSONObject("message");
                    Toast.makeText(CountryAddActivity.this, jsonObject.getString("user"), Toast.LENGTH_LONG).show();

                    String status = successResponse.getString("status");

                    // Status "1" closes the form. finish only schedules the close, so the refresh
                    // flag on the next line is still set. Any other status leaves the form open
                    // with the server's message shown.
                    if (status.equals("1")) {
                        finish();
                        AppState.refreshRequired = true;
                    }
                } catch (Exception ex) {
                }
                break;
            case "api/country_edit":
                try {
                    JSONObject jsonObject = successResponse.getJSONObject("message");
                    Toast.makeText(CountryAddActivity.this, jsonObject.getString("user"), Toast.LENGTH_LONG).show();

                    String status = successResponse.getString("status");


                    if (status.equals("1")) {
                        finish();
                        AppState.refreshRequired = true;
                    }
                } catch (Exception ex) {
                }
                break;
            case "api/countries_list":
                try {
                    // "data" holds the array as a string. It is parsed into a JSONArray and then
                    // turned back into text for Gson.
                    JSONArray jarr = new JSONArray(successResponse.getString("data"));
                    // Cleared before filling, so a repeated reply does not append duplicates and
                    // the positions keep matching the adapter.
                    countryModels.clear();

                    Gson gson = new Gson();
                    Type listArrayType = new TypeToken<ArrayList<CountryModel>>() {
                    }.getType();
                    ArrayList<CountryModel> list = gson.fromJson(jarr.toString(), listArrayType);
                    countryModels.addAll(list);
                    ArrayAdapter<CountryModel> dataAdapter = new ArrayAdapter<CountryModel>(this, R.layout.spinner_list_item, countryModels);
                    dataAdapter
                            .setDropDownViewResource(R.layout.spinner_list_item);
                    // attaching data adapter to spinner
                    country.setAdapter(dataAdapter);

                    // In edit mode the visit's country is selected.
                    if (mode.equals("edit")) {
                        for (int i = 0; i < countryModels.size(); i++) {
                            // Matches the country name against the visit's stored country. The
                            // first equal name wins, and with no match the spinner is left
                            // unselected.
                            if (countryModels.get(i).getCountryName().equals(countryVisit.getCountry())) {
                                country.onSearchableItemClicked(dataAdapter.getItem(i), 0);
                                country.setSelection(i);
                                country.dispatchSetSelected(true);
                                break;
                            }
                        }
                    }
                } catch (Exception ex) {
                }
                break;
            case "api/funded_by":
                try {
                    JSONArray jarr = new JSONArray(successResponse.getString("data"));
                    fundedByNames.clear();

                    Gson gson = new Gson();
                    Type listArrayType = new TypeToken<ArrayList<String>>() {
                    }.getType();
                    ArrayList<String> list = gson.fromJson(jarr.toString(), listArrayType);
                    fundedByNames.addAll(list);
                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.spinner_list_item, fundedByNames);
                    dataAdapter
                            .setDropDownViewResource(R.layout.spinner_list_item);
                    // attaching data adapter to spinner
                    funded_by.setAdapter(dataAdapter);

                    // Same as the country list: the visit's funding is selected.
                    if (mode.equals("edit")) {
                        // indexOf uses equals, so the stored funding text must match a list entry
                        // exactly. -1 means no match, and nothing is selected.
                        int position = fundedByNames.indexOf(countryVisit.getFundedBy());
                        if (position >= 0) {
                            funded_by.onSearchableItemClicked(dataAdapter.getItem(position), 0);
                            funded_by.setSelection(position);
                            funded_by.dispatchSetSelected(true);
                        }
                    }
                } catch (Exception ex) {
                }
                break;
        }
    }

    /**
     * One Calendar serves both pickers. Each listener writes the chosen date into it, so a picker
     * opens on the date last chosen in either button, starting from today.
     */
    Calendar calendar = Calendar.getInstance();

    DatePickerDialog datePickerDialog;

    public void setfrom(View view) {
        datePickerDialog = new DatePickerDialog(CountryAddActivity.this, R.style.DialogTheme, fromDateListener, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.setOnCancelListener(cancelListener);
        // Without cancel, back or an outside touch does not dismiss the dialog. cancelListener
        // does nothing in any case.
        datePickerDialog.setCancelable(false);
        // The latest pickable moment is one second before now, so no future date can be chosen
        // while today still can.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() - 1000);
        datePickerDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
            }
        });
        datePickerDialog.show();
    }

    public void setto(View view) {
        datePickerDialog = new DatePickerDialog(CountryAddActivity.this, R.style.DialogTheme, toDateListener, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));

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

    /**
     * Stores the picked date and writes it to the from button. month arrives 0-based, as
     * Calendar.MONTH expects, so it is set unchanged.
     */
    DatePickerDialog.OnDateSetListener fromDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            updateFromText();
        }

    };

    DatePickerDialog.OnDateSetListener toDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            updateToText();
        }

    };

    DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialog) {
        }
    };

    /**
     * Formats with edit_date_format in Locale.US, so the text parses back with the same pattern in
     * addQualification and in the details screen.
     */
    private void updateFromText() {
        String dt = "" + getString(R.string.edit_date_format);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dt, Locale.US);
        from.setText(simpleDateFormat.format(calendar.getTime()));
    }

    private void updateToText() {
        String dt = "" + getString(R.string.edit_date_format);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dt, Locale.US);
        to.setText(simpleDateFormat.format(calendar.getTime()));
    }
}
