/*
 * Shows a form for entering basic pay and choosing one allowance, and posts it to the emolument
 * add or edit endpoint depending on the "status" extra. onCreate fills the spinner with allowance
 * names from the shared login data. In edit mode it also fills both fields from the serialized
 * record in the "data" extra. addQualification checks the inputs and hands off to submitAdd or
 * submitEdit. The server reply comes back through onSuccess or onFailure, and a status of "1"
 * closes the form and sets AppState.refreshNeeded.
 */
package pk.gov.dalvotra.sis.hrintegration.activities;

import android.content.Intent;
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.hrintegration.model.EmolumentDetailsResponse;
import pk.gov.dalvotra.sis.hrintegration.utile.AppState;
import pk.gov.dalvotra.sis.hrintegration.utile.Utile;
import pk.gov.dalvotra.sis.hrintegration.utile.VolleyServerCall;

public class EmolumentAddActivity extends HrIntegrationBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    @BindView(R.id.pay)
    AppCompatEditText pay;
    @BindView(R.id.allowances)
    SearchableSpinner allowances;
    /**
     * Allowance names backing the spinner. submitAdd and submitEdit use the spinner position as an
     * index into this list, so the adapter must be built over this same list.
     */
    private List allowanceList=null;

    /**
     * Copy of the "status" extra. addQualification uses the edit endpoint only for "edit", and
     * onResume shows the add title only for "add".
     */
    private String status="";
    /**
     * The emoluments being edited; null in add mode.
     */
    private EmolumentDetailsResponse emolument;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emolument_add);
        ButterKnife.bind(this);

        TextView tv = findViewById(R.id.teacherLabel);
        tv.setText(Html.fromHtml(getTeacherLabel()));
        // When the HR login's data is gone the login runs again and set-up stops early.
        // allowanceList then stays null, and status stays "" so that onResume shows the edit
        // title.
        if(Utile.isSessionExpired()){
            Utile.handleSessionExpired(this);
            return;
        }
        allowanceList = AppState.usernameToOfficerId.getData().getAllowancesList();
        allowances.setTitle(getString(R.string.select_title));


        status=getIntent().getStringExtra("status");
        // In edit mode the pay is filled in and the stored allowance is selected.
        if(status.equals("edit")){

            Intent intent = getIntent();
            final EmolumentDetailsResponse emolumentModel = (EmolumentDetailsResponse)intent.getSerializableExtra("data");
            emolument = emolumentModel;

            pay.setText(emolumentModel.getBasicpay());
            // The adapter is set before the lookup so that the selection calls below have items to
            // act on.
            setupAllowancesAdapter();
            // indexOf compares with equals, so the stored allowance must match a list entry
            // exactly. With no match it returns -1 and the spinner keeps its default selection.
            int position = allowanceList.indexOf(emolumentModel.getAllowances());
            if (position >= 0) {
                // Both the searchable spinner's item-click path and setSelection get the matched
                // index, so the stored allowance shows as chosen and submitEdit later reads that
                // position.
                allowances.onSearchableItemClicked(allowanceList.get(position), 0);
                allowances.setSelection(position);
                allowances.dispatchSetSelected(true);
            }
        }else{
            setupAllowancesAdapter();
        }
    }

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean parent = super.onCreateOptionsMenu(menu);
        if(parent){
            dashboardMenuItem.setVisible(false);
        }
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onClick(View view) {

    }

    public void addQualification(View view) {
        // Ignores a tap within 1000 ms of the last accepted one; for example, a tap at 5400 ms
        // after one accepted at 5000 ms is dropped. lastClickTime lives in AppState, so this
        // window is shared with the other screens that use it.
        if (SystemClock.elapsedRealtime() - pk.gov.dalvotra.sis.hrintegration.utile.AppState.lastClickTime < 1000) {
            return;
        }
        pk.gov.dalvotra.sis.hrintegration.utile.AppState.lastClickTime = SystemClock.elapsedRealtime();


        String error="";
        String pay = this.pay.getText().toString();
        String allowance = "";
        // Spinner.getSelectedItem returns null when nothing is selected, so toString throws. The
        // empty catch leaves allowance as "", and the check below then reports the allowance as
        // missing.
        try{
            allowance = allowances.getSelectedItem().toString();
        }catch (Exception e){

        }


        // Pay is checked first, so when both inputs are empty only the missing-pay message is
        // shown.
        if(pay == null || pay.equalsIgnoreCase("") ){
            error = getString(R.string.true_pay_missing);
        }else if(allowance == null || allowance.equalsIgnoreCase("")){
            error = getString(R.string.allowance_missing);
        }

        if(error.equalsIgnoreCase("")){
            if(status.equals("edit")){
                submitEdit();
            }else{
                submitAdd();
            }
        }else{
            Toast.makeText(this, ""+error, Toast.LENGTH_SHORT).show();
        }






    }

    @Override
    public void onSuccess(JSONObject response, String api) {
        // Both endpoints are handled the same way: the server's user message is shown, and only
        // status "1" closes the form.
        switch (api) {

            case "api/emolument_add":
                try {
                    // If message.user is absent, no toast appears. If status is absent, the toast
                    // shows but the form stays open. In both cases the exception is swallowed.
                    Toast.makeText(EmolumentAddActivity.this, response.getJSONObject("message").getString("user"), Toast.LENGTH_LONG).show();
                    if(response.getString("status").equals("1")){
                        finish();
                        // finish only schedules the close, so the flag is already set by the time
                        // the previous screen resumes.
                        AppState.refreshNeeded = true;
                    }
                }catch (Exception e){

                }
                break;
            case "api/emolument_edit":
                try {
                    Toast.makeText(EmolumentAddActivity.this, response.getJSONObject("message").getString("user"), Toast.LENGTH_LONG).show();
                    if(response.getString("status").equals("1")){
                        finish();
                        AppState.refreshNeeded = true;
                    }
                }catch (Exception e){

                }
                break;

        }

    }

    @Override
    public void onFailure(String response, String api) {
        // The response is logged only in debug mode but is always shown to the user.
        if (Utile.isDebugMode()) {
            Log.e(getClass().getName(), "onFailure response = " + response);
        }
        Utile.showMessage(this, response);
    }


    @Override
    public void onResume() {
        super.onResume();
        if(status.equals("add")){
            TextView title = findViewById(R.id.title);
            title.setText(getString(R.string.title_add_emolient));
        }else{
            TextView title = findViewById(R.id.title);
            title.setText(getString(R.string.title_edit_emolient));
        }

    }

    private void submitEdit(){
        String api = "api/emolument_edit";
        final String url = Constants.getBaseUrl() + api;
        Map<String, String> params = new HashMap<>();


        params.put("officerid", Utile.getUser(this).getUserid());
        params.put("pay", pay.getText().toString());

        try {
            // The value sent is taken from allowanceList at the spinner's position, not from the
            // spinner item itself.
            String allowanceRaw = (String)allowanceList.get(allowances.getSelectedItemPosition());
            params.put("allowances", allowanceRaw);
        } catch (Exception e) {
            params.put("prefix", "");
        }
        // emolument is set only in edit mode, which is the only path that calls submitEdit.
        params.put("id", emolument.getId());


        // The api name travels with the request so that onSuccess can tell this reply apart by it.
        VolleyServerCall volleyServerCall = new VolleyServerCall(this, this, api, getString(R.string.msg_trainee_add), params, url);
        volleyServerCall.post();
    }


    /**
     * Builds the same request as submitEdit but without the record id, and sends it to the add
     * endpoint.
     */
    void submitAdd(){
        String api = "api/emolument_add";
        final String url = Constants.getBaseUrl() + api;
        Map<String, String> params = new HashMap<>();


        params.put("officerid", Utile.getUser(this).getUserid());
        params.put("pay", pay.getText().toString());

        try {
            String allowanceRaw = (String)allowanceList.get(allowances.getSelectedItemPosition());
            params.put("allowances", allowanceRaw);
        } catch (Exception e) {
            params.put("prefix", "");
        }


        VolleyServerCall volleyServerCall = new VolleyServerCall(this, this, api, getString(R.string.msg_trainee_add), params, url);
        volleyServerCall.post();
    }


    void setupAllowancesAdapter(){
        // The same item layout is used for the closed spinner and for its drop-down rows.
        final ArrayAdapter adapter = new ArrayAdapter(
                this, R.layout.spinner_selected_item, allowanceList);
        adapter.setDropDownViewResource(R.layout.spinner_selected_item);
        allowances.setAdapter(adapter);
    }






}
