/*
 * Signs the user in to the HR service with stored credentials, maps the username to an officer id,
 * and then shows the leave screens. onCreate reads the saved credentials and calls retryLogin. A
 * successful api/login reply triggers fetchOfficerId, and a successful api/username_to_officer_id
 * reply stores the result in AppState and calls setupDashboard. Both replies arrive through
 * onSuccess and are told apart by endpoint name; a request failure opens a dialog offering another
 * attempt or leaving the screen. One progress dialog spans both requests. The buttons get
 * listeners and the fragments are created only after that setup.
 */
package pk.gov.dalvotra.sis.hrintegration.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import callbacks.ApiCallback;
import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.hrintegration.fragments.LeavesFragment;
import pk.gov.dalvotra.sis.hrintegration.fragments.MyLeavesFragment;
import pk.gov.dalvotra.sis.hrintegration.model.usernametoofficerid.Usernametoofficerid;
import pk.gov.dalvotra.sis.hrintegration.utile.AppState;
import pk.gov.dalvotra.sis.hrintegration.utile.DialogHelper;
import pk.gov.dalvotra.sis.hrintegration.utile.LoginVolleyRequest;
import pk.gov.dalvotra.sis.hrintegration.utile.Utile;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.views.common_screens.BaseActivity;

/**
 * Acts as the click listener for both buttons and as the ApiCallback for both requests.
 */
public class LeaveDashboardActivity extends BaseActivity implements View.OnClickListener, ApiCallback {

    @BindView(R.id.teacher_info_text_view)
    TextView teacherInfoTextView;

    @BindView(R.id.myLeaves)
    Button myLeaves;
    @BindView(R.id.leaves)
    Button leaves;

    @BindView(R.id.tabsGroup)
    RadioGroup tabsGroup;
    /**
     * Each showProgress2 call replaces this field, and dismissProgress closes whichever dialog is
     * current.
     */
    ProgressDialog progressDialog;

    FragmentManager fragmentManager;
    /**
     * Both fragments are created only in setupTabs, and leavesFragment only when the account is
     * not marked "No" for headmaster.
     */
    MyLeavesFragment myLeavesFragment;
    LeavesFragment leavesFragment;

    /**
     * Read once in onCreate and reused by every retry; fetchOfficerId also sends this username.
     */
    private String username;
    private String password;

    @Override
    public void onClick(View view) {
        // ignore clicks that follow the previous one within a second
        if (SystemClock.elapsedRealtime() - AppState.lastClickTime < 1000)
            return;
        // The time is recorded before the network check, so a click rejected for lack of network
        // still starts a new window. Ignored clicks do not record a time. For clicks at 5000, 5600
        // and 6100 ms, the second is ignored (600 ms) and the third is accepted (1100 ms after
        // 5000). lastClickTime lives on AppState, so other code that uses it shares the same
        // window.
        AppState.lastClickTime = SystemClock.elapsedRealtime();
        if(!Utile.isNetworkAvailable(LeaveDashboardActivity.this)){
            Toast.makeText(this, ""+getString(R.string.connectivity_error), Toast.LENGTH_SHORT).show();
            return;
        }
        // This is reached only after setupDashboard has set the listeners. replace swaps out
        // whatever fragment fragmentContainer currently holds.
        if (view.getId() == R.id.myLeaves) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.fragmentContainer, myLeavesFragment);
            fragmentTransaction.commit();
        } else if (view.getId() == R.id.leaves) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.fragmentContainer, leavesFragment);
            fragmentTransaction.commit();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // fragmentManager is obtained here, before any path that commits a transaction.
        View v = View.inflate(this, R.layout.activity_leave_dashboard, null);
        setContentView(v);
        fragmentManager = getSupportFragmentManager();
        ButterKnife.bind(this);


        // Missing preferences become empty strings, and those are still sent to the login request.
        username = AppPreferences.getString("hr_main_value","");
        password = AppPreferences.getString("hr_secondary_value","");

        SegmentedGroup radioGroup = findViewById(R.id.tabsGroup);
        // The tabs stay hidden until setupTabs decides from the officer-id reply.
        radioGroup.setVisibility(View.GONE);

        retryLogin();

    }

    public void retryLogin(){
        // Each attempt opens a new progress dialog and sends the stored credentials again.
        showProgress2(getString(R.string.loading));
        loginHr(username, password);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // refreshMenuItem is hidden only when the base class reports that it built the menu; true
        // is always returned.
        if (super.onCreateOptionsMenu(menu)) {
            refreshMenuItem.setVisible(false);
        }
        return true;
    }

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    @Override
    public void onFailure(String response, String key) {
        // The progress dialog is closed before the error dialog offers retry or exit.
        dismissProgress();
        showErrorDialog(response);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((TextView)findViewById(R.id.custom_title)).setText(getString(R.string.loading_hr));
    }

    @Override
    public void onSuccess(JSONObject response, String pointName) {
        // Endpoint names are compared ignoring case, and a reply for any other name is ignored.
        if (pointName.equalsIgnoreCase("api/login")){
            try {
                String responseStatus = response.getString("status");
                // Status is compared as the string "1". On any other value, the "message" field is
                // parsed as JSON text and its "user" entry is shown.
                if (responseStatus.equals("1")) {
                    // The full reply is stored under "userinfo", and the reply's userid is stored
                    // under the USERNAME resource key.
                    DialogHelper.saveString(this, "userinfo", response.toString());
                    DialogHelper.saveString(this, getString(R.string.USERNAME), response.getString("userid"));
                    DialogHelper.saveString(this, getString(R.string.password), response.getString("userid"));
                    try {
                        // Gender is optional. Its own try block keeps a missing value from
                        // skipping fetchOfficerId.
                        DialogHelper.saveString(this, "gender", response.getString("gender"));
                    }catch (Exception e){}
                    fetchOfficerId();
                } else {
                    JSONObject jsonObject = new JSONObject(response.getString("message"));
                    dismissProgress();
                    Utile.showMessage(this,jsonObject.getString("user"));
                }
            }catch (JSONException e){
                // A malformed login reply is only logged, and fetchOfficerId is not called.
                e.printStackTrace();
                Log.e("LeaveDashBoard","error in hr login response");
            }
        }else if (pointName.equalsIgnoreCase("api/username_to_officer_id")){
            // The progress dialog closes on any officer-id reply, before the status is checked.
            dismissProgress();
            try {
                String responseStatus = response.getString("status");
                if (responseStatus.equals("1")) {
                    Gson gson = new GsonBuilder().create();
                    // setupTabs reads this parsed result, so it must be stored before
                    // setupDashboard runs.
                    AppState.usernameToOfficerId = gson.fromJson(response.toString(),Usernametoofficerid.class);
                    JSONObject data = response.getJSONObject("data");
                    // The JSON keys inside "data" are the texts of the USERNAME and PASSWORD
                    // resources, so renaming those resources changes which fields are read.
                    String userid = data.getString(getString(R.string.USERNAME));
                    DialogHelper.saveString(this, getString(R.string.USERNAME), userid);
                    String password = data.getString(getString(R.string.PASSWORD));
                    DialogHelper.saveString(this, getString(R.string.PASSWORD), password);
                    setupDashboard();
                }else
                {
                    dismissProgress();
                    JSONObject jsonObject = new JSONObject(response.getString("message"));
                    Utile.showMessage(this,jsonObject.getString("user"));

                }
            }catch (JSONException e){
                e.printStackTrace();
            }
        }

    }


    void loginHr(String username,String pass){
        String TAG = Constants.getBaseUrl()+"api/login";
        Map<String, String> param = new HashMap<String, String>();
        param.put("username", username);
        param.put("password", pass);
        // The username is saved before the request is sent, whatever the outcome.
        DialogHelper.saveString(this,getString(R.string.username),username);
        LoginVolleyRequest loginVolleyRequest = new LoginVolleyRequest(this,this,"api/login",getString(R.string.loading),param,TAG);
        loginVolleyRequest.send(true);
    }

    void fetchOfficerId(){
        String TAG = Constants.getBaseUrl()+"api/username_to_officer_id";
        Map<String, String> param = new HashMap<String, String>();
        // Sends the username field, so it matches the credentials from the last login attempt.
        param.put("username", username);
        LoginVolleyRequest loginVolleyRequest = new LoginVolleyRequest(this,this,"api/username_to_officer_id",getString(R.string.loading),param,TAG);
        loginVolleyRequest.send(false);
    }

    /**
     * Runs only after a successful officer-id reply.
     */
    private void setupDashboard(){
        showTeacherInfo();
        setupClickListeners();
        setupTabs();
    }
    private void showTeacherInfo(){
        teacherInfoTextView.setText(Html.fromHtml(getTeacherLabel()));
    }
    void dismissProgress(){
        // Exceptions are swallowed, for example when progressDialog is still null because
        // showProgress2 received an empty message.
        try{progressDialog.dismiss();}catch (Exception e){}
    }
    void setupTabs(){
        try {
            // "No" in any letter case hides the tabs and creates only MyLeavesFragment; any other
            // value shows the tabs and creates both fragments. A null flag throws, the exception
            // is printed, and no fragment is shown.
            if (AppState.usernameToOfficerId.getData().getIs_headmaster().equalsIgnoreCase("No")) {
                SegmentedGroup radioGroup = findViewById(R.id.tabsGroup);
                radioGroup.setVisibility(View.GONE);
                myLeavesFragment = new MyLeavesFragment();
            } else {
                SegmentedGroup radioGroup = findViewById(R.id.tabsGroup);
                radioGroup.setVisibility(View.VISIBLE);
                myLeavesFragment = new MyLeavesFragment();
                leavesFragment = new LeavesFragment();
            }
            // The first child of the group is checked to match MyLeavesFragment being shown first,
            // so that child must be a RadioButton.
            RadioButton button = (RadioButton) tabsGroup.getChildAt(0);
            button.setChecked(true);
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.fragmentContainer, myLeavesFragment);
            fragmentTransaction.commit();
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    void setupClickListeners(){
        myLeaves.setOnClickListener(LeaveDashboardActivity.this);
        leaves.setOnClickListener(LeaveDashboardActivity.this);
    }


    void showProgress2(String msg){
        // For a null or empty message, no dialog is created and progressDialog keeps its previous
        // value.
        if (msg != null && !msg.equalsIgnoreCase("")) try {
            if(!msg.equalsIgnoreCase("")) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setIndeterminate(true);
                progressDialog.setMessage(msg);
                progressDialog.setCancelable(true);
                // The dialog is cancelable, so the back key can close it before a reply arrives.
                progressDialog.show();
            }
        }catch (Exception e){

        }
    }

    void showErrorDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog cannot be cancelled, so the user must choose retry or cancel. A null message
        // is shown as "null".
        builder.setTitle(getString(R.string.warning)).setCancelable(false).setMessage("" + message)
                .setPositiveButton(getString(R.string.retry), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Retry runs the whole sequence again, starting with login.
                        retryLogin();
                    }
                }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Cancel closes this screen.
                LeaveDashboardActivity.this.finish();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

}
