/*
 * Collects one spouse record in a form and posts it to the server, either as a new record or as an
 * edit of the record passed in, as chosen by the status extra held in mode. On creation it
 * requests the spouse-of choices. When they arrive they fill the spinner, whose selection shows
 * the CNIC field only for Federal or Provincial and which, in edit mode, is moved to the record's
 * saved choice. addQualification validates the form and then calls submitAdd or submitEdit. The
 * server reply returns to onSuccess, which switches on the request tag; on status 1 it closes the
 * screen and sets AppState.refreshRequired so the list reloads.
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.hrintegration.model.Spouse;
import pk.gov.dalvotra.sis.hrintegration.utile.AppState;
import pk.gov.dalvotra.sis.hrintegration.utile.Utile;
import pk.gov.dalvotra.sis.hrintegration.utile.VolleyServerCall;

public class SpouseAddActivity extends HrIntegrationBaseActivity
        implements View.OnClickListener, AdapterView.OnItemClickListener {

    @BindView(R.id.spouse_name)
    AppCompatEditText spouse_name;
    @BindView(R.id.organization)
    AppCompatEditText organization;
    @BindView(R.id.location)
    AppCompatEditText location;
    @BindView(R.id.post)
    AppCompatEditText post;
    @BindView(R.id.nationality)
    AppCompatEditText nationality;
    @BindView(R.id.familysize)
    AppCompatEditText familysize;
    @BindView(R.id.cnic)
    AppCompatEditText cnic;
    @BindView(R.id.spouseof)
    SearchableSpinner spouseof;


    /**
     * Choices as plain strings from api/spouseof_list. The spinner's selected position indexes
     * this list whenever the form is read.
     */
    private ArrayList spouseOfList = new ArrayList();
    /**
     * Set in onCreate from the status extra, which the opening screens fill with add or edit.
     */
    private String mode = "";
    /**
     * The record being edited; null in add mode.
     */
    private Spouse spouse;

    /**
     * Posts the same parameters as submitAdd, with the record's id, to api/spouse_edit.
     */
    private void submitEdit() {
        String url = Constants.getBaseUrl() + "api/spouse_edit";

        {

            Map<String, String> params = new HashMap<String, String>();
            params.put("officerid",
                    Utile.getUser(this).getUserid());
            params.put("spouse_name", spouse_name.getText().toString());
            params.put("organization", organization.getText().toString());
            params.put("location", location.getText().toString());
            params.put("post", post.getText().toString());
            params.put("nationality", nationality.getText().toString());
            params.put("familysize", familysize.getText().toString());
            params.put("cnic", cnic.getText().toString());
            try {
                // With nothing selected the position is -1, so get throws and the spouseof
                // parameter is left out of the request.
                String spousestext = spouseOfList.get(
                        spouseof.getSelectedItemPosition()).toString();
                params.put("spouseof", spousestext);
            }catch ( Exception e ) {

            }
            // Only reached in edit mode, where spouse was read from the data extra, so its id
            // names the row to update.
            params.put("id", spouse.getId());

            new VolleyServerCall(this, this, "api/spouse_edit",
                    getString(R.string.msg_please_wait), params, url)
                    .post();
        }
    }

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    /**
     * Checks the fields in form order and reports only the first failure, as a toast; when every
     * check passes it submits in the current mode.
     */
    public void addQualification(View v) {
        // ignore repeated taps within one second
        if (SystemClock.elapsedRealtime() - AppState.lastClickTime < 1000) {
            return;
        }
        AppState.lastClickTime = SystemClock.elapsedRealtime();
        String spouse_name_edittext = spouse_name.getText().toString();
        String organization_edittext = organization.getText().toString();
        String location_edittext = location.getText().toString();
        String post_edittext = post.getText().toString();
        String nationality_edittext = nationality.getText().toString();
        String familysize_edittext = familysize.getText().toString();
        // Starts empty, so a failed read of the spinner below falls through to the selection
        // check.
        String spouseof_spinner = "";
        String cnic_edittext = cnic.getText().toString();
        try {
            // The choice is read from spouseOfList by the spinner's position, not from the
            // adapter.
            spouseof_spinner = spouseOfList.get(
                    spouseof.getSelectedItemPosition()).toString();
        }catch ( Exception e ) {

        }


            String msg = "";

            // Text made only of spaces is not empty, so it passes these checks.
            if(spouse_name_edittext == null || spouse_name_edittext.equalsIgnoreCase("")) {
                msg = getString(R.string.enter_spouse_name);}
            else if(organization_edittext == null || organization_edittext.equalsIgnoreCase("")) {
                msg = getString(R.string.enter_spouse_organization);}
            else if(location_edittext == null || location_edittext.equalsIgnoreCase("")) {
                msg = getString(R.string.enter_location);}
            else if(post_edittext == null || post_edittext.equalsIgnoreCase("")) {
                msg = getString(R.string.enter_spouse_post);}
            else if(nationality_edittext == null || nationality_edittext.equalsIgnoreCase("")) {
                msg = getString(R.string.enter_spouse_nationality);}
            else if(familysize_edittext == null || familysize_edittext.equalsIgnoreCase("")) {
                msg = getString(R.string.enter_spouse_familysize);}
            else if(spouseof_spinner == null || spouseof_spinner.equalsIgnoreCase("") || spouseof_spinner.equalsIgnoreCase(getString(R.string.select))) {
                // This message also covers a value equal to the select placeholder text, compared
                // ignoring case.
                msg = getString(R.string.select_spouseof_device);}
            else if((spouseof_spinner.equalsIgnoreCase("Federal") ||
                    spouseof_spinner.equalsIgnoreCase("Provincial")) && (cnic_edittext == null || cnic_edittext.equalsIgnoreCase("") ||
                    cnic_edittext.length() != 13)) {
                // Only Federal and Provincial need a CNIC, and it must be exactly 13 characters.
                // For example, Federal with 12345 (5 characters) gives enter_cnic, while Federal
                // with a 13-character value, or any other choice with an empty CNIC, passes.
                msg = getString(R.string.enter_cnic);
            }
            // An empty msg means every check passed.
            if (msg.equalsIgnoreCase("")) {
                if (mode.equals("edit")) {
                    submitEdit();
                } else {
                    submitAdd();
                }
            } else {
                Toast.makeText(this, "" + msg, Toast.LENGTH_SHORT).show();
            }


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spouse_add);
        ButterKnife.bind(this);
        TextView mTitle = (TextView) findViewById(R.id.tv_title_appbar);
        mTitle.setText(Html.fromHtml(getTeacherLabel()));

        // Read before the edit branch below and before onResume picks the title.
        mode = getIntent().getStringExtra("status");

        spouseof.setTitle("Select value");

        // The request is asynchronous, so the spinner stays empty until its reply reaches
        // onSuccess.
        loadSpouseOfList();



        // In edit mode the fields are filled from the record; the "spouse of" list selects its
        // value once it has loaded.
        if(mode.equals("edit")) {
            // The record comes from SpouseDetailsActivity.editDetails. The CNIC is not filled here
            // because the spinner listener clears the field and refills it.
            spouse = (Spouse) getIntent().getSerializableExtra("data");
            spouse_name.setText(spouse.getSpouseName());
            organization.setText(spouse.getOrganization());
            location.setText(spouse.getLocation());
            post.setText(spouse.getPost());
            nationality.setText(spouse.getNationality());
            familysize.setText(spouse.getFamilysize());
        }
    }

    /**
     * Does nothing; the form is submitted through addQualification.
     */
    @Override
    public void onClick(View view) {
    }

    /**
     * A GET with no parameters; its tag lets onSuccess tell this reply apart from the submit
     * replies.
     */
    void loadSpouseOfList() {
        String url = Constants.getBaseUrl() + "api/spouseof_list";

        new VolleyServerCall(this, this, "api/spouseof_list",
                getString(R.string.msg_loading), url).get();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (super.onCreateOptionsMenu(menu)) {
            // Hidden only when the base menu was created; true is returned either way.
            dashboardMenuItem.setVisible(false);
        }
        return true;
    }

    @Override
    public void onFailure(String tag, String s) {
        if (Utile.isDebugMode()) {
            Log.e(getClass().getName(), "onFailure response = " + tag);
        }
        // The first argument is logged and shown as the message.
        Utile.showMessage(this, tag);
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long l) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any mode other than add takes the edit title, and the edit branch also sets the window
        // title.
        if(mode.equals("add")) {
            TextView textviewTitle = (TextView) findViewById(R.id.title_activity);
            textviewTitle.setText(getString(R.string.add_spouse));
        } else {
            setTitle("" + getString(R.string.edit_spouse));
            TextView textviewTitle = (TextView) findViewById(R.id.title_activity);
            textviewTitle.setText(getString(R.string.edit_spouse));
        }
    }
    @Override
    public void onSuccess(JSONObject tag, String s) {
        switch (s) {
            case "api/spouseof_list":
                try {
                    // The data field is read as a string and re-parsed as a JSON array of choice
                    // strings.
                    JSONArray jobs = new JSONArray(
                            tag.getString("data"));
                    // Cleared before parsing, so a reply that fails later in this block leaves
                    // spouseOfList empty.
                    spouseOfList.clear();
                    Type type = new TypeToken<ArrayList<String>>() {
                    }.getType();
                    ArrayList spousesdata = new Gson().fromJson(
                            jobs.toString(), type);
                    this.spouseOfList.addAll(spousesdata);

                    ArrayAdapter<String> spouseofAdapter = new ArrayAdapter<String>(
                            this,
                            R.layout.simple_spinner_dropdown_item,
                            spouseOfList);
                    spouseofAdapter
                            .setDropDownViewResource(R.layout.simple_spinner_dropdown_item);


                    // The listener is set before the adapter, so the selections made below,
                    // including the edit preselection, reach it.
                    spouseof.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            String selectedItemText = (String) parent.getItemAtPosition(position);
                            if (Utile.isDebugMode()) {
                                Log.e(getClass().getName(), "spouseof.setOnItemSelectedListener pos = "+position);
                                Log.e(getClass().getName(), "spouseof.setOnItemSelectedListener l = "+id);
                                Log.e(getClass().getName(), "spouseof.setOnItemSelectedListener value = "+selectedItemText);
                            }
                            // Federal or Provincial shows the CNIC field and any other choice
                            // hides it; both paths empty the field first.
                            if(selectedItemText.equalsIgnoreCase("Federal") || selectedItemText.equalsIgnoreCase("Provincial")) {
                                setCnicVisibility(View.VISIBLE);
                                // The edited record's CNIC comes back with its own choice.
                                if (spouse != null && selectedItemText.equalsIgnoreCase(spouse.getSpouseof())) {
                                    // Must come after setCnicVisibility, which empties the field;
                                    // in the reverse order the restored CNIC would be wiped.
                                    cnic.setText(spouse.getCnic());
                                }
                            } else {
                                setCnicVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });

                    spouseof.setAdapter(spouseofAdapter);
                    if(mode.equals("edit")) {
                        // indexOf compares with equals, so the saved choice must match a list
                        // string exactly, case included. A result of -1 leaves the spinner without
                        // a preselection.
                        int position = spouseOfList.indexOf(spouse.getSpouseof());
                        if (position >= 0) {
                            spouseof.onSearchableItemClicked(spouseofAdapter.getItem(position), 0);
                            spouseof.setSelection(position);
                            spouseof.dispatchSetSelected(true);
                        }
                    }

                } catch (Exception e) {
                }
                break;

            case "api/spouse_add":
                try {
                    // The reply's message.user text is shown whatever the status; only status 1
                    // closes the form.
                    JSONObject obj = tag.getJSONObject("message");
                    String id = obj.getString("user");
                    Toast.makeText(SpouseAddActivity.this, id, Toast.LENGTH_LONG)
                            .show();
                    if (tag.getString("status").equals("1")) {
                        finish();
                        // Set in the same callback as finish, before the list screen can resume,
                        // so the list's onResume reloads.
                        AppState.refreshRequired = true;
                    }
                } catch (Exception e) {

                }
                break;

            case "api/spouse_edit":
                try {
                    JSONObject obj = tag.getJSONObject("message");
                    String id = obj.getString("user");
                    Toast.makeText(SpouseAddActivity.this, id, Toast.LENGTH_LONG)
                            .show();
                    if (tag.getString("status").equals("1")) {
                        // An edit opened from the details screen, which finished itself, returns
                        // straight to the list.
                        finish();
                        AppState.refreshRequired = true;
                    }
                } catch (Exception e) {

                }
                break;

        }
    }


    

    /**
     * Posts the form as a new record, with the same fields as submitEdit but no id, under the
     * api/spouse_add tag.
     */
    void submitAdd() {
        String url = Constants.getBaseUrl() + "api/spouse_add";

        {

            Map<String, String> params = new HashMap<String, String>();
            params.put("officerid",
                    Utile.getUser(this).getUserid());
            params.put("spouse_name", spouse_name.getText().toString());
            params.put("organization", organization.getText().toString());
            params.put("location", location.getText().toString());
            params.put("post", post.getText().toString());
            params.put("nationality", nationality.getText().toString());
            params.put("familysize", familysize.getText().toString());
            // The CNIC is sent even when hidden. Hiding it cleared its text, so choices other than
            // Federal and Provincial send an empty value.
            params.put("cnic", cnic.getText().toString());
            try {
                String spousestext = spouseOfList.get(
                        spouseof.getSelectedItemPosition()).toString();
                params.put("spouseof", spousestext);
            }catch ( Exception e ) {

            }

            new VolleyServerCall(this, this, "api/spouse_add",
                    getString(R.string.msg_please_wait), params, url)
                    .post();
        }
    }

    /**
     * Every visibility change also empties the field, so switching the choice after typing a CNIC
     * loses it.
     */
    void setCnicVisibility(int visibility) {
        cnic.setVisibility(visibility);
        cnic.setText("");
    }
}
