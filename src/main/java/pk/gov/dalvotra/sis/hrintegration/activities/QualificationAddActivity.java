/*
 * Form screen that adds a new qualification or edits an existing one, chosen by the 'status'
 * intent extra. onCreate binds the views, takes the country list from the officer data held in
 * AppState and fills the two fixed qualification types. In edit mode it prefills the text fields,
 * then sets up both spinners, whose edit-mode preselection needs the loaded lists and the
 * Qualification from the intent. addQualification validates the form and hands off to submitAdd or
 * submitEdit, which post through VolleyServerCall. The reply comes back to onSuccess or onFailure,
 * tagged with the API name.
 */
package pk.gov.dalvotra.sis.hrintegration.activities;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.hrintegration.model.Qualification;
import pk.gov.dalvotra.sis.hrintegration.model.QualificationTypeInfo;
import pk.gov.dalvotra.sis.hrintegration.model.usernametoofficerid.CountriesList;
import pk.gov.dalvotra.sis.hrintegration.utile.AppState;
import pk.gov.dalvotra.sis.hrintegration.utile.VolleyServerCall;
import pk.gov.dalvotra.sis.hrintegration.utile.Utile;

public class QualificationAddActivity extends HrIntegrationBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    @BindView(R.id.qualificationType)
    SearchableSpinner qualificationType;
    @BindView(R.id.degree)
    AppCompatEditText academic;
    @BindView(R.id.specialization)
    AppCompatEditText specialization;
    @BindView(R.id.country)
    SearchableSpinner country;
    @BindView(R.id.city)
    AppCompatEditText city;
    @BindView(R.id.university)
    AppCompatEditText univeristy;
    /**
     * Set only in edit mode, from the 'data' extra; its id is sent by submitEdit, and its type and
     * country drive the spinner preselection.
     */
    Qualification qualification;
    /**
     * Filled once by loadQualificationTypes; spinner positions index straight into this list, so
     * list order and adapter order must stay the same.
     */
    private ArrayList<QualificationTypeInfo>
            qualificationTypes = new ArrayList<>();
    /**
     * Stays null until onCreate reads it from AppState, and stays null if onCreate returns early
     * on an expired session.
     */
    private List<CountriesList>
            countries = null;
    /**
     * Replaced by the 'status' extra in onCreate. For submission, only "edit" picks the edit path
     * and any other value submits as an add, while onResume shows the add header only for "add".
     */
    private String mode = "";

    /**
     * Save handler: reads all fields, checks them in a fixed order and shows only the first
     * failing message as a toast.
     */
    public void addQualification(View view) {
        // Debounce shared through AppState.lastClickTime with the other screens: a tap at 5600 ms
        // after one at 5000 ms gives 600 < 1000 and is dropped.
        if (SystemClock.elapsedRealtime() - AppState.lastClickTime < 1000) return;
        AppState.lastClickTime = SystemClock.elapsedRealtime();

        String academic = this.academic.getText().toString();
        String specialziation = this.specialization.getText().toString();
        String city = this.city.getText().toString();
        String university = this.univeristy.getText().toString();
        String type = "";
        // With no selection the position is -1 (AdapterView.INVALID_POSITION), so get throws and
        // type stays empty, which the checks below report as 'select type'.
        try {
            // The item's toString text is what gets compared with the professional label below.
            type = qualificationTypes.get(qualificationType.getSelectedItemPosition()).toString();
        } catch (Exception ignored) {
        }
        String country = "";
        try {
            // A null countries list or a -1 position throws here and is swallowed, leaving country
            // empty and reported as 'select country'.
            country = countries.get(this.country.getSelectedItemPosition()).toString();
        } catch (Exception ignored) {
        }
        String msg = "";
        // Checks run in the order degree, type, specialization, country, city, university.
        // Specialization is required only when the type text equals the professional label,
        // compared ignoring case.
        if (academic == null || academic.equalsIgnoreCase("")) {
            msg = getString(R.string.enter_degree);
        } else if (type == null || type.equalsIgnoreCase("")) {
            msg = getString(R.string.select_qualification_type);
        } else if (type.equalsIgnoreCase(getString(R.string.qualification_professional)) && (specialziation == null || specialziation.equalsIgnoreCase(""))) {
            msg = getString(R.string.enter_specialization);
        } else if (country == null || country.equalsIgnoreCase("")) {
            msg = getString(R.string.select_qualification_country);
        } else if (city == null || city.equalsIgnoreCase("")) {
            msg = getString(R.string.enter_city);
        } else if (university == null || university.equalsIgnoreCase("")) {
            msg = getString(R.string.enter_university);
        }

        // An empty message means every check passed.
        if (msg.equalsIgnoreCase("")) {//success
            if (mode.equals("edit")) {
                submitEdit();
            } else
                submitAdd();
        } else {
            Toast.makeText(this, msg + "", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Sends the same fields as submitAdd plus the record id to qualification_edit. If a spinner
     * lookup throws, that key is left out of the map.
     */
    private void submitEdit() {
        String url = Constants.getBaseUrl() + "api/qualification_edit";
        Map
                parms = new HashMap();
        parms.put("officerid", Utile.getUser(QualificationAddActivity.this).getUserid());
        try {
            parms.put("type", qualificationTypes.get(qualificationType.getSelectedItemPosition()).getValue());
        } catch (Exception ignored) {
        }
        parms.put("academic", academic.getText().toString());
        parms.put("specialization", specialization.getText().toString());
        try {
            parms.put("country", countries.get(country.getSelectedItemPosition()).getCountryName());
        } catch (Exception ignored) {
        }
        parms.put("city", city.getText().toString());
        parms.put("university", univeristy.getText().toString());
        // qualification is non-null here because this method is reached only when mode is "edit",
        // the same case in which onCreate loads it.
        parms.put("id", qualification.getId());

        VolleyServerCall volleyServerCall = new VolleyServerCall(this,
                this, "api/qualification_edit", getString(R.string.saving_please_wait), parms, url);
        volleyServerCall.post();
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_qualification);
        // Views must be bound before qualificationType and the other fields are touched below.
        ButterKnife.bind(this);
        ((TextView) findViewById(R.id.content_txt)).setText(Html.fromHtml(getTeacherLabel()));
        qualificationType.setTitle("Select Type");

        // On an expired session the rest of setup is skipped, so countries stays null, mode stays
        // empty and neither spinner gets an adapter.
        if (Utile.isSessionExpired()) {
            Utile.handleSessionExpired(this);
            return;
        }

        // Needs the HR login's officer data from AppState; types must be loaded before the
        // spinners are set up below.
        countries = AppState.usernameToOfficerId.getData().getCountriesList();
        loadQualificationTypes();

        // Callers must pass a 'status' extra, because mode.equals below needs a non-null value.
        mode = getIntent().getStringExtra("status");
        country.setTitle("Select CountryModel");

        // Text fields are prefilled here, while type and country are preselected later in the
        // spinner setup.
        if (mode.equals("edit")) {
            qualification = (Qualification) getIntent().getSerializableExtra("data");
            academic.setText(qualification.getAcademic());
            specialization.setText(qualification.getSpecialization());
            city.setText(qualification.getCity());
            univeristy.setText(qualification.getUniversity());
        }
        // Both setups run after qualification and mode are set, because their preselection reads
        // them.
        setupQualificationTypeSpinner();
        setupCountrySpinner();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean created = super.onCreateOptionsMenu(menu);
        // Hides the dashboard item only when the base class built the menu, but always returns
        // true so the menu is shown.
        if (created) dashboardMenuItem.setVisible(false);
        return true;
    }

    @Override
    public void onFailure(String response, String apiName) {
        if (Utile.isDebugMode())
            Log.e(getClass().getName(), "onFailure response = " + response);
        // The raw failure response is shown to the user; it is logged only in debug mode.
        Utile.showMessage(this, response);
    }

    @Override
    public void onResume() {
        super.onResume();

        // onCreate has already run, so mode holds the 'status' value; any value other than "add"
        // gets the edit header.
        if (mode.equals("add"))
            ((TextView) findViewById(R.id.header_txt)).setText("Add Qualification");
        else
            ((TextView) findViewById(R.id.header_txt)).setText("Edit Qualification");
    }

    @Override
    public void onSuccess(JSONObject response, String apiName) {
        // Dispatches on the API name given to VolleyServerCall. Each branch toasts the 'user'
        // string inside the 'message' object and closes the screen only when 'status' is "1". A
        // parse error is swallowed and leaves the screen open.
        switch (apiName) {
            case "api/qualification_add":
                try {
                    JSONObject jsonObjectUser = response.getJSONObject("message");
                    String message = jsonObjectUser.getString("user");
                    Toast.makeText(this,
                            message, Toast.LENGTH_LONG).show();
                    String status = response.getString("status");
                    if(status.equals("1"))
                    {
                        finish();
                        // Set after finish(), which only schedules the close, so the flag is still
                        // written.
                        AppState.refreshRequired=true;
                    }

                } catch (Exception ignored) {
                }
                break;

            case "api/qualification_edit":

                try {
                    JSONObject jsonObjectUser = response.getJSONObject("message");
                    String message = jsonObjectUser.getString("user");
                    Toast.makeText(this,
                            message, Toast.LENGTH_LONG).show();
                    String status = response.getString("status");
                    if(status.equals("1"))
                    {
                        finish();
                        AppState.refreshRequired=true;
                    }


                } catch (Exception ignored) {
                }
                break;

        }
    }

    /**
     * Posts the form to qualification_add under the stored user's id. type is sent as the item's
     * value code and country as its name; for example, choosing professional sends type "0".
     */
    void submitAdd() {
        String url = Constants.getBaseUrl() + "api/qualification_add";
        Map parms = new HashMap();
        parms.put("officerid", Utile.getUser(QualificationAddActivity.this).getUserid());
        try {
            parms.put("type", qualificationTypes.get(qualificationType.getSelectedItemPosition()).getValue());
        } catch (Exception ignored) {
        }
        parms.put("academic", academic.getText().toString());
        parms.put("specialization", specialization.getText().toString());
        try {
            parms.put("country", countries.get(country.getSelectedItemPosition()).getCountryName());
        } catch (Exception ignored) {
        }
        parms.put("city", city.getText().toString());
        parms.put("university", univeristy.getText().toString());

        VolleyServerCall volleyServerCall = new VolleyServerCall(this,
                this, "api/qualification_add", getString(R.string.saving_please_wait), parms, url);
        volleyServerCall.post();
    }

    /**
     * Fills the country spinner from countries. In edit mode it selects the first entry whose name
     * equals the stored country, both through onSearchableItemClicked and through setSelection.
     * Any exception, such as a null list, is swallowed and leaves the spinner unfilled or
     * unselected.
     */
    void setupCountrySpinner() {
        try {
            ArrayAdapter adapter = new ArrayAdapter(QualificationAddActivity.this, R.layout.spinner_text_item, countries);
            adapter.setDropDownViewResource(R.layout.spinner_text_item);
            country.setAdapter(adapter);
            if (qualification != null && mode.equals("edit")) {
                for (int x = 0; x < countries.size(); x++) {
                    if (qualification.getCountry().equals(((CountriesList) countries.get(x)).getCountryName())) {
                        country.onSearchableItemClicked(adapter.getItem(adapter.getPosition((CountriesList) countries.get(x))), 0);
                        country.setSelection(x);
                        country.dispatchSetSelected(true);
                        break;
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Follows the same pattern as the country spinner, but matches the stored type against each
     * item's value code. For example, a stored "1" selects the academic entry at index 1.
     */
    void setupQualificationTypeSpinner() {
        try {
            ArrayAdapter adapter = new ArrayAdapter(QualificationAddActivity.this, R.layout.spinner_text_item, qualificationTypes);
            adapter.setDropDownViewResource(R.layout.spinner_text_item);
            qualificationType.setAdapter(adapter);
            if (qualification != null && mode.equals("edit")) {
                for (int x = 0; x < qualificationTypes.size(); x++) {
                    if (qualification.getType().equals(qualificationTypes.get(x).getValue())) {
                        qualificationType.onSearchableItemClicked(adapter.getItem(adapter.getPosition(qualificationTypes.get(x))), 0);
                        qualificationType.setSelection(x);
                        qualificationType.dispatchSetSelected(true);
                        break;
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Insertion order fixes the spinner positions: index 0 is professional with value "0" and
     * index 1 is academic with value "1". A second call would add duplicate entries.
     */
    void loadQualificationTypes() {
        qualificationTypes.add(new QualificationTypeInfo("0", getString(R.string.qualification_professional)));
        qualificationTypes.add(new QualificationTypeInfo("1", getString(R.string.qualification_academic)));
    }
}
