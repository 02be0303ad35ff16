/*
 * Runs one form for both creating and editing a personal info record, chosen by the "status"
 * intent extra: the list screen sends "add", and the details screen sends "edit" along with the
 * record as "data". onCreate fills the inputs from the record in edit mode and then sets up the
 * type spinner, which needs both typeOptions and personalInfo to be set already. The save button's
 * addQualification validates the fields and posts to the add or edit endpoint. onSuccess shows the
 * server's message and, on status "1", closes the form and sets AppState.refreshRequired so the
 * list reloads when it resumes.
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
import pk.gov.dalvotra.sis.hrintegration.model.PersonalInfo;
import pk.gov.dalvotra.sis.hrintegration.utile.AppState;
import pk.gov.dalvotra.sis.hrintegration.utile.Utile;
import pk.gov.dalvotra.sis.hrintegration.utile.VolleyServerCall;

/**
 * Form for adding or editing a personal info record.
 */
public class PersonalInfoAddActivity extends HrIntegrationBaseActivity
        implements
            View.OnClickListener, AdapterView.OnItemClickListener {


    @BindView(R.id.type)
    SearchableSpinner type;
    @BindView(R.id.phone)
    AppCompatEditText phone;
    @BindView(R.id.email)
    AppCompatEditText email;
    @BindView(R.id.landline)
    AppCompatEditText landline;
    @BindView(R.id.permanent_address)
    AppCompatEditText permanent_address;
    @BindView(R.id.present_address)
    AppCompatEditText present_address;



    /**
     * Holds the "status" extra; addQualification takes the edit path only for "edit", while
     * onResume treats any value other than "add" as edit.
     */
    private String mode = "";


    /**
     * Two display strings, domestic then international; the spinner shows them, and the selected
     * string is both validated and sent as the type.
     */
    private List typeOptions = null;

    /**
     * The record being edited; null in add mode.
     */
    private PersonalInfo personalInfo;


    @Override
    public boolean isDrawerEnabled()
    {
        return false;
    }

    // region Activity Methods
    // *********************************************************
    // Activity Methods
    // *********************************************************

    public void addQualification(View view)
    {
        // Shared one-second tap guard: a tap less than 1000 ms after the last accepted tap
        // recorded in AppState.lastClickTime is ignored and leaves the stamp unchanged.
        if (SystemClock.elapsedRealtime() - AppState.lastClickTime < 1000)
        {
            return;
        }
        AppState.lastClickTime = SystemClock.elapsedRealtime();

        String typeData=null;
        String phoneVal = phone.getText().toString();
        String emailVal = email.getText().toString();
        String landlineVal = landline.getText().toString();
        String permanent_addressVal = permanent_address.getText().toString();
        String present_addressVal = present_address.getText().toString();

        try
        {
            // A selected position outside typeOptions, such as no selection at all, makes get
            // throw; the catch leaves typeData null, and the first check then reports select_type.
            typeData = ((String)this.typeOptions.get(type.getSelectedItemPosition())).toString();
        } catch (Exception ex) { }

        String validationError = "";

        // The checks run in order and only the first failure is shown. Phone and landline need at
        // least 11 characters and must pass Utile.isInvalidPhone, so a 10-digit entry fails on
        // length alone; the two addresses only need to be non-empty.
        if (typeData == null || typeData.equalsIgnoreCase("") || typeData.equalsIgnoreCase(this.getString(R.string.please_select)))
            validationError = this.getString(R.string.select_type);
        else if (phoneVal == null || phoneVal.equalsIgnoreCase("") || phoneVal.length() < 11 || Utile.isInvalidPhone(phoneVal))
            validationError = this.getString(R.string.enter_phone);
        else if (!Utile.isValidEmail(emailVal))
            validationError = this.getString(R.string.enter_email);
        else if (landlineVal == null || landlineVal.equalsIgnoreCase("") || landlineVal.length() < 11 || Utile.isInvalidPhone(landlineVal))
            validationError = this.getString(R.string.enter_landline);
        else if (permanent_addressVal == null || permanent_addressVal.equalsIgnoreCase(""))
            validationError = this.getString(R.string.enter_permanent_address);
        else if (present_addressVal == null || present_addressVal.equalsIgnoreCase(""))
            validationError = this.getString(R.string.enter_present_address);


        if (validationError.equalsIgnoreCase(""))
        {
            if (this.mode.equals("edit")) {
                this.submitEdit();
            } else {
                this.submitAdd();
            }
        }
        else
        {
            Toast.makeText(this, "" + validationError, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View view)
    {

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_personal_info_add);
        ButterKnife.bind(this);

        TextView nameTv = findViewById(R.id.nameTv);
        nameTv.setText(Html.fromHtml(getTeacherLabel()));

        this.type.setTitle("Select value");
        this.typeOptions = this.buildTypeOptions();

        // Callers must pass "status", because the equals call below and the one in onResume need a
        // non-null value.
        this.mode = this.getIntent().getStringExtra("status");
        if (this.mode.equals("edit")) {
            // The fields are filled from the record; the spinner then selects its type.
            this.personalInfo = (PersonalInfo) this.getIntent().getSerializableExtra("data");
            this.phone.setText(this.personalInfo.getPhone());
            this.email.setText(this.personalInfo.getEmail());
            this.landline.setText(this.personalInfo.getLandline());
            this.permanent_address.setText(this.personalInfo.getPermanentAddress());
            this.present_address.setText(this.personalInfo.getPresentAddress());
        }
        // This runs after personalInfo is set so that edit mode can preselect the record's type;
        // in add mode personalInfo stays null and nothing is preselected.
        this.setupTypeSpinner();
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        if (super.onCreateOptionsMenu(menu)) {
            this.dashboardMenuItem.setVisible(false);
        }

        return true;
    }

    @Override
    public void onFailure(String response, String type)
    {
        if (Utile.isDebugMode())
            Log.e (this.getClass().getName(), "onFailure response = " + response);


        Utile.showMessage(this, response);
    }

    @Override
    public void onItemClick (AdapterView<?> parent, View itemView, int itemIndex, long id)
    {

    }


    @Override
    public void onResume()
    {
        super.onResume();

        if (this.mode.equals("add")) {
            TextView pageTitle = findViewById(R.id.pageTitle);
            pageTitle.setText(getString(R.string.add_info));
        } else {
            TextView pageTitle = findViewById(R.id.pageTitle);
            pageTitle.setText(getString(R.string.edit_info));
        }

    }

    @Override
    public void onSuccess(JSONObject response, String type)
    {
        // type carries the endpoint string passed to VolleyServerCall, so each case matches one of
        // the two submit methods.
        switch (type)
        {
            case "api/personalinfo_add":

                try
                {
                    JSONObject message = response.getJSONObject("message");

                    Toast.makeText(this, message.getString("user"), Toast.LENGTH_LONG).show();

                    // Only status "1" closes the form; any other status keeps the inputs so the
                    // user can correct them and resubmit. finish() is called first, but the flag
                    // is still set within this same call, before the list resumes.
                    if (response.getString("status").equals("1"))
                    {
                        finish();
                        AppState.refreshRequired = true;
                    }
                }
                catch (Exception ex)
                {
                }

                break;
            case "api/personalinfo_edit":

                try
                {
                    JSONObject message = response.getJSONObject("message");

                    Toast.makeText(this, message.getString("user"), Toast.LENGTH_LONG).show();

                    if (response.getString("status").equals("1"))
                    {
                        finish();
                        AppState.refreshRequired = true;
                    }
                }
                catch (Exception ex)
                {
                }

                break;
        }
    }

    // endregion

    // region Private Methods
    // *********************************************************
    // Private Methods
    // *********************************************************

    ArrayList buildTypeOptions()
    {
        // Order matters: the indices here are the spinner positions that addQualification,
        // submitAdd, submitEdit and setupTypeSpinner all use.
        ArrayList options = new ArrayList();

        options.add (this.getString(R.string.domestic));
        options.add (this.getString(R.string.international));


        return options;
    }

    void submitAdd()
    {
        String endPoint = "api/personalinfo_add";
        String url = Constants.getBaseUrl() + endPoint;
        Map<String,String> params = new HashMap<>();

        // Values are read from the inputs again; the record owner is the signed-in user's id, sent
        // as officerid.
        params.put("officerid", Utile.getUser(this)
                .getUserid());
        params.put("phone", this.phone.getText().toString());
        params.put("email", this.email.getText().toString());
        params.put("landline", this.landline.getText().toString());
        params.put("permanent_address", this.permanent_address.getText().toString());
        params.put("present_address", this.present_address.getText().toString());

        try
        {
            // If the lookup throws, no "type" key is sent; addQualification has already checked
            // this same lookup before calling here.
            params.put("type", ((String)this.typeOptions.get(type.getSelectedItemPosition())).toString());
        } catch (Exception ex) { }

        new VolleyServerCall(this, this, endPoint,
                this.getString(R.string.processing_please_wait), params, url)
                .post();
    }

    private void submitEdit()
    {
        String endPoint = "api/personalinfo_edit";
        String url = Constants.getBaseUrl() + endPoint;
        Map<String,String> params = new HashMap<>();

        params.put("officerid", Utile.getUser(this)
                .getUserid());
        params.put("phone", this.phone.getText().toString());
        params.put("email", this.email.getText().toString());
        params.put("landline", this.landline.getText().toString());
        params.put("permanent_address", this.permanent_address.getText().toString());
        params.put("present_address", this.present_address.getText().toString());

        try
        {
            params.put("type", ((String)this.typeOptions.get(type.getSelectedItemPosition())).toString());
        } catch (Exception ex) { }
        // The record's id tells the edit endpoint which row to update; personalInfo is set only in
        // edit mode, and edit mode is the only path that calls this method.
        params.put("id", this.personalInfo.getId());

        new VolleyServerCall(this, this, endPoint,
                this.getString(R.string.processing_please_wait), params, url)
                .post();
    }

    void setupTypeSpinner()
    {
        // The adapter is built over typeOptions itself, so the spinner rows and the position
        // lookups share one list.
        ArrayAdapter<String> types = new ArrayAdapter<String>(this,
                R.layout.spinner_row,
                this.typeOptions);

        types.setDropDownViewResource(R.layout.spinner_row);
        this.type.setAdapter(types);

        try
        {
            // In edit mode the record's type is selected.
            int position = this.personalInfo == null ? -1 : this.typeOptions.indexOf(this.personalInfo.getType());
            // indexOf compares with equals, so the stored type must match a display string
            // exactly. A record whose type is the domestic string gives position 0, while an
            // unknown type gives -1 and leaves the spinner unselected.
            if (position >= 0) {
                this.type.onSearchableItemClicked(types.getItem(position), 0);
                this.type.setSelection(position);
                this.type.dispatchSetSelected(true);
            }
        } catch (Exception ex) {
        }

    }


    // endregion

}
