/*
 * Shows a form that creates or edits one asset record and posts it to the server. onCreate reads a
 * status extra; in "edit" mode it fills the text fields from an Assets extra, and in either mode
 * it then fetches the portability options. Replies reach onSuccess keyed by the API path used as
 * the tag. The list reply fills the searchable spinner and, when editing, preselects the stored
 * option; add and edit replies show the server message and close the screen on status 1. The date
 * button opens a picker whose result goes into the shared calendar and appears as text in
 * lastDeclared.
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
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.hrintegration.model.Assets;
import pk.gov.dalvotra.sis.hrintegration.model.Portability;
import pk.gov.dalvotra.sis.hrintegration.utile.AppState;
import pk.gov.dalvotra.sis.hrintegration.utile.Utile;
import pk.gov.dalvotra.sis.hrintegration.utile.VolleyServerCall;

public class AssetAddActivity extends HrIntegrationBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    @BindView(R.id.portability)
    SearchableSpinner portability;
    @BindView(R.id.joining_time)
    AppCompatEditText joiningTime;
    @BindView(R.id.last_declared)
    AppCompatButton lastDeclared;
    @BindView(R.id.details)
    AppCompatEditText details;

    /**
     * Holds the chosen last-declared date. It starts at the current moment, seeds the picker each
     * time it opens and is updated by dateSetListener, so a reopened picker shows the previous
     * choice.
     */
    Calendar calendar=Calendar.getInstance();

    DatePickerDialog datePickerDialog;
    /**
     * Portability items loaded from the server. The spinner's adapter wraps this same list, so a
     * spinner position indexes straight into it.
     */
    private ArrayList portabilities = new ArrayList();
    /**
     * Either "add" or "edit", taken from the launching intent; it decides which endpoint
     * addQualification posts to and which title onResume shows.
     */
    private String status = "";
    /**
     * Set only in edit mode; it supplies the id sent with the edit request and the portability to
     * preselect.
     */
    Assets asset;
    DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {


        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            // month arrives zero-based from DatePicker, which matches Calendar.MONTH, so it is
            // stored without adjustment.
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            onDateSelected(AssetAddActivity.this);
        }
    };
    DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialog) {
        }
    };

    /**
     * Static hop from the listener back to the activity instance, used to refresh the date label.
     */
    static void onDateSelected(AssetAddActivity context) {
        context.showLastDeclaredDate();
    }


    /**
     * Posts the form to the edit endpoint with the same parameters as submitAdd plus the asset's
     * id. The endpoint path doubles as the callback tag that onSuccess switches on.
     */
    private void submitEdit() {
        String api = "api/asset_edit";

        String url = Constants.getBaseUrl() + api;
        Map<String, String> params = new HashMap<>();
        params.put("officerid", Utile.getUser(this).getUserid());
        params.put("at_the_time_of_joining_time", joiningTime.getText().toString());
        params.put("last_declared", lastDeclared.getText().toString());
        params.put("details", details.getText().toString());
        try {
            // With nothing selected the spinner reports position -1, get(-1) throws, and the
            // request is sent without a portability key.
            params.put("portability", ((Portability) portabilities.get(portability.getSelectedItemPosition())).getId());
        } catch (Exception e) {

        }
        params.put("id", asset.getId());
        new VolleyServerCall(this, this, api, getString(R.string.pleasewait), params, url).post();
    }


    /**
     * Requests the portability options with a GET; the first case of onSuccess handles the reply.
     */
    private void loadPortabilities() {
        String api = "api/asset_portablitiy_list";

        String url = Constants.getBaseUrl() + api;
        new VolleyServerCall(this, this, api, getString(R.string.please_wait), url).get();

    }

    private void showLastDeclaredDate() {
        // The date pattern comes from a string resource, and Locale.US keeps digits and month
        // names in one fixed form whatever the device language.
        String myFormat = "" + getString(R.string.tag_format);
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        lastDeclared.setText(sdf.format(calendar.getTime()));
    }

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    public void addQualification(View view) {
        // Shared click throttle: a tap within 1000 ms of the last tap recorded in
        // AppState.lastClickTime is dropped, so taps at 5000 and 5600 ms send only one request.
        if (SystemClock.elapsedRealtime() - AppState.lastClickTime < 1000) {
            return;
        }
        AppState.lastClickTime = SystemClock.elapsedRealtime();

        if (status.equals("edit")) {
            submitEdit();
        } else {
            submitAdd();
        }

    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.asset_add);
        ButterKnife.bind(this);
        TextView userType = findViewById(R.id.user_type);
        userType.setText(Html.fromHtml(getTeacherLabel()));
        this.portability.setTitle("Select Portability");
        status = getIntent().getStringExtra("status");

        // status must be present in the intent. In edit mode the text fields are filled now, but
        // the portability is preselected only later, once its options arrive.
        if (status.equals("edit")) {
            asset = (Assets) getIntent().getSerializableExtra("data");
            joiningTime.setText(asset.getAtTheTimeOfJoiningTime());
            lastDeclared.setText(asset.getLastDeclared());
            details.setText(asset.getDetails());
        }

        loadPortabilities();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Hides the dashboard item only when the base class built the menu; returning true shows
        // the menu either way.
        if (super.onCreateOptionsMenu(menu)) {
            dashboardMenuItem.setVisible(false);
        }
        return true;
    }

    @Override
    public void onFailure(String errorMsg, String tag) {
        if (Utile.isDebugMode()) {
            Log.e(getClass().getName(), "onFailure response = " + errorMsg);
        }
        Utile.showMessage(this, errorMsg);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (status.equals("add")) {
            TextView tView = findViewById(R.id.title_tv);
            tView.setText("Add Asset");
        } else {
            setTitle("Edit Asset");
            TextView tView = findViewById(R.id.title_tv);
            tView.setText("Edit Asset");
        }
    }

    @Override
    public void onSuccess(JSONObject response, String tag) {
        // The tag is the api string passed to VolleyServerCall, so each case label must exactly
        // match a request path.
        switch (tag) {
            case "api/asset_portablitiy_list":
                try {
                    // data is read as text and reparsed, then Gson maps the array onto Portability
                    // objects.
                    JSONArray dataArr = new JSONArray(response.getString("data"));
                    // Cleared first so that a repeated load replaces the options instead of
                    // appending to them.
                    portabilities.clear();
                    Type listType = new TypeToken<ArrayList<Portability>>() {
                    }.getType();
                    ArrayList<Portability> data = new Gson().fromJson(dataArr.toString(), listType);
                    portabilities.addAll(data);
                    ArrayAdapter<Portability> dataAdapter = new ArrayAdapter<Portability>(this, R.layout.spinner_item, portabilities);
                    dataAdapter.setDropDownViewResource(R.layout.spinner_item);
                    portability.setAdapter(dataAdapter);
                    if (status.equals("edit")) {
                        // preselect the stored portability of the asset being edited
                        for (int i = 0; i < portabilities.size(); i++) {
                            // Compares the asset's stored portability with each option's id; the
                            // first match is applied through both the library's item-click handler
                            // and setSelection with the same index, and the loop stops there.
                            if (asset.getPortability().equals(((Portability) portabilities.get(i)).getId())) {
                                portability.onSearchableItemClicked(dataAdapter.getItem(dataAdapter.getPosition((Portability) portabilities.get(i))), 0);
                                portability.setSelection(i);
                                portability.dispatchSetSelected(true);
                                break;
                            }
                        }
                    }
                } catch (Exception e) {

                }
                break;
            case "api/asset_add":
                try {
                    Toast.makeText(this, response.getJSONObject("message").getString("user"), Toast.LENGTH_LONG).show();
                    // The screen closes only on status "1"; any other status leaves the form open
                    // with the message shown. needsRefresh makes AssetsActivity reload its list on
                    // resume.
                    if (response.getString("status").equals("1")) {
                        finish();
                        AppState.needsRefresh = true;
                    }
                } catch (Exception e) {

                }
                break;
            case "api/asset_edit":
                try {
                    Toast.makeText(this, response.getJSONObject("message").getString("user"), Toast.LENGTH_LONG).show();
                    // Same handling as the add reply.
                    if (response.getString("status").equals("1")) {
                        finish();
                        AppState.needsRefresh = true;
                    }
                } catch (Exception e) {

                }
                break;
        }
    }

    public void setDate(View view) {
        // The picker opens on the date held in calendar, which is today until a date has been
        // picked.
        datePickerDialog = new DatePickerDialog(this, R.style.DatePickerTheme, dateSetListener,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.setOnCancelListener(cancelListener);

        // Back press and outside taps do not dismiss the dialog.
        datePickerDialog.setCancelable(false);
        // Setting the max date to one second before now puts future days out of reach while today
        // stays selectable.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() - 1000);
        datePickerDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {

            }
        });
        datePickerDialog.show();
    }

    /**
     * Posts the form to the add endpoint. It uses the same fields as submitEdit but sends no id.
     */
    void submitAdd() {
        String api = "api/asset_add";

        String url = Constants.getBaseUrl() + api;
        Map<String, String> params = new HashMap<>();
        params.put("officerid", Utile.getUser(this).getUserid());
        params.put("at_the_time_of_joining_time", joiningTime.getText().toString());
        params.put("last_declared", lastDeclared.getText().toString());
        params.put("details", details.getText().toString());
        try {
            // Same portability lookup as in submitEdit: with no selection the key is omitted.
            params.put("portability", ((Portability) portabilities.get(portability.getSelectedItemPosition())).getId());
        } catch (Exception e) {

        }
        new VolleyServerCall(this, this, api, getString(R.string.pleasewait), params, url).post();
    }
}
