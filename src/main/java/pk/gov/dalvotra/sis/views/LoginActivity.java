/*
 * Runs the sign-in screen: it reads a username and password, posts them to the login endpoint, and
 * routes the user to a dashboard by the role level stored after a successful login. Login can take
 * two rounds: the first request goes without a role, and if the server asks for one, the role list
 * and assigned markazes are saved and a second request is sent with a chosen role and markaz id. A
 * forgot-password path asks for a username, gets a server-issued code, then posts a new password.
 * One shared progress dialog field is reused for progress, error and info messages. A local
 * broadcast receiver shows logout, upgrade and error notices while the screen is open.
 */
package pk.gov.dalvotra.sis.views;

import app.data.DatabaseHelper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pk.gov.dalvotra.sis.MyApplication;
import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.asynctasks.ProcessLoginTask;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.IResponseListener;
import pk.gov.dalvotra.sis.listeners.ITaskResultListener;
import pk.gov.dalvotra.sis.listeners.ServerApiResponseListener;
import pk.gov.dalvotra.sis.models.AeoMarkaz;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.utils.Connectivity;
import pk.gov.dalvotra.sis.utils.ScalingUtil;
import pk.gov.dalvotra.sis.views.elearn.EClassSubjectActivity2;
import pk.gov.dalvotra.sis.views.parent.ParentsDashboardActivity;
import pk.gov.dalvotra.sis.views.school_info.RegisterTabletActivity;
import pk.gov.dalvotra.sis.views.teachers.TeachersDashboardActivity;
import pk.gov.dalvotra.sis.widgets.HelveticaEditText;

import app.network.SyncManager;

/**
 * Receives login results through IResponseListener, because performLogin passes this activity as
 * the listener, so onResponse and onError are its callbacks. The view fields are assigned only in
 * onPermissionsReady, so every handler that touches them depends on that method having run first.
 */
public class LoginActivity extends BasePermissionActivity implements IResponseListener {

    private TextInputEditText edtUsername;
    private TextInputEditText edtPassword;
    private Button btnLogin;
    private TextView tvPhone;
    private TextView tvHelpLine;
    private TextView tvVersion;

    /**
     * A fresh random id made on each login attempt and saved under the unique_id preference.
     */
    private String uniqueId;
    /**
     * Copied from the input fields on every performLogin call. navigateToDashboard later writes
     * these values to preferences, so they must hold the credentials of the request that
     * succeeded.
     */
    private String username;
    private String password;
    /**
     * The single dialog that showProgressDialog and showErrorDialog replace. Responses update it
     * in place, and a null value means no dialog is open.
     */
    private SweetAlertDialog alertDialog;
    /**
     * Kept so a successful code request can close the username prompt before the reset dialog
     * opens.
     */
    private SweetAlertDialog userNameAlert;
    /**
     * Kept so a successful password reset can close the reset dialog.
     */
    private SweetAlertDialog forgotPassword;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The layout is inflated by hand so ScalingUtil can scale the whole tree before it is
        // attached.
        View view = View.inflate(this, R.layout.activity_login, null);

        new ScalingUtil(this).scaleRootView(view);
        setContentView(view);

        // The multi-markaz and multi-role flags are cleared each time the screen is created, so
        // values from an earlier session do not carry into the next login.
        getSupportActionBar().hide();
        AppPreferences.putBoolean("hasMultipleMarkaz", false);
        AppPreferences.putBoolean("hasMultipleRolls", false);

        // super.onCreate is called last, so the content view and action bar state are already set
        // when the base activity runs its own setup.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is registered only in onPermissionsReady. Any exception from unregistering
        // is printed, so screen teardown is not interrupted.
        try {
            LocalBroadcastManager
                    .getInstance(this)
                    .unregisterReceiver(messageReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns an app broadcast into one dialog. Logout, update and API error each get their own
     * title and text, and any other type is reported as not connected to the server. Whatever
     * dialog is in alertDialog is closed first, so the notice is not stacked over a progress
     * spinner.
     */
    BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            String message;
            String title;
            if (intent.getStringExtra(Constants.KEY_BROADCAST_TYPE).equals(Constants.TYPE_LOGGED_OUT)) {
                title = "Error";
                message = "You have been logged out. Login again or contact administrator ";
            } else {
                if (intent.getStringExtra(Constants.KEY_BROADCAST_TYPE).equals(Constants.TYPE_APP_UPDATE)) {//if update app is received
                    title = getString(R.string.app_update);
                    message = "An upgrade for the SIS application is available";
                } else if (intent.getStringExtra(Constants.KEY_BROADCAST_TYPE).equals(Constants.TYPE_API_ERROR)) {
                    title = getString(R.string.error);
                    message = getString(R.string.something_went_wrong);
                } else {
                    message = getString(R.string.not_connected_to_server);
                    title = getString(R.string.error);
                }
            }
            // The dialog is dismissed with an animation, but the field still points to it, so
            // later responses can still update that dismissed dialog.
            if (getAlertDialog(LoginActivity.this) != null) {
                getAlertDialog(LoginActivity.this).dismissWithAnimation();
            }
            String buttonTitle = getString(R.string.ok);
            if (intent.getStringExtra(Constants.KEY_BROADCAST_TYPE).equals(Constants.TYPE_APP_UPDATE)) {
                buttonTitle = "Upgrade";
            }
            AppUtil.showDialog(LoginActivity.this, message, title, buttonTitle, new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sDialog) {
                    sDialog.dismissWithAnimation();
                    if (intent.getStringExtra(Constants.KEY_BROADCAST_TYPE).equals(Constants.TYPE_APP_UPDATE)) {
                        // When the version extra is missing, it defaults to the installed version
                        // code. The comparison below then fails, and pressing Upgrade only closes
                        // the dialog. For example, with installed 40 and broadcast 41, the update
                        // URL opens in a viewer.
                        int versionCode = intent.getIntExtra(Constants.KEY_VERSION_CODE, AppUtil.getVersionCode());
                        if (AppUtil.getVersionCode() < versionCode) {
                            String url = intent.getStringExtra(Constants.KEY_UPDATE_URL);
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(i);
                        }
                    }
                }
            }, null, null, 1);

        }
    };

    /**
     * Called by the base activity once permissions are in place. It registers the broadcast
     * receiver, looks up the views and attaches every click handler, so none of the controls
     * respond before this runs.
     */
    @Override
    public void onPermissionsReady() {
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(messageReceiver,
                        new IntentFilter(Constants.ACTION_APP_BROADCAST));

        edtUsername = (TextInputEditText) findViewById(R.id.edtUsername);
        edtPassword = (TextInputEditText) findViewById(R.id.edtPassword);
        edtUsername.setTextColor(getResources().getColor(R.color.High_Emphesis_White));
        edtPassword.setTextColor(getResources().getColor(R.color.High_Emphesis_White));
        btnLogin = (Button) findViewById(R.id.btnLogin);
        tvPhone = (TextView) findViewById(R.id.tvPhone);
        tvHelpLine = (TextView) findViewById(R.id.tvHelpLine);

        // The phone line is shown underlined in a highlight color so it reads as a link. Tapping
        // it dials whatever text the view holds.
        SpannableString content = new SpannableString(getString(R.string.app_helpLine));
        content.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.Dash_min_limit)), 0, content.length(), 0);
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        tvPhone.setText(content, TextView.BufferType.SPANNABLE);

        tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("tel:" + getPhoneView(LoginActivity.this).getText().toString()));
                startActivity(i);
            }
        });

        SpannableString helpLineText = new SpannableString(getString(R.string.app_helpLine11));
        helpLineText.setSpan(new ForegroundColorSpan(getResources()
                .getColor(R.color.Dash_min_limit)), 0, helpLineText.length(), 0);
        helpLineText.setSpan(new UnderlineSpan(), 0, helpLineText.length(), 0);
        tvHelpLine.setText(helpLineText, TextView.BufferType.SPANNABLE);
        tvHelpLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the last five characters of the help line text are not part of the number
                String phoneNo = helpLineText.toString().substring(0, helpLineText.length() - 5);
                Intent i = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("tel:" + phoneNo));
                startActivity(i);
            }
        });

        // The keyboard Done action on the password field starts login directly, without the
        // permission check that the login button does.
        edtPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    LoginActivity.startLogin(LoginActivity.this);
                    return true;
                }
                return false;
            }
        });

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The login button and the forgot-password link go ahead only when
                // checkAndRequestPermissions reports that every permission is granted.
                if (checkAndRequestPermissions()) {
                    startLogin(LoginActivity.this);
                }
            }
        });

        // The e-class text and image both open the same e-class screen without signing in.
        findViewById(R.id.txtEClass).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToEClass(LoginActivity.this);
            }
        });

        findViewById(R.id.imgEClass).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToEClass(LoginActivity.this);
            }
        });

        findViewById(R.id.txtForgetPassword).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkAndRequestPermissions()) {
                    triggerUsernameDialog(LoginActivity.this);
                }
            }
        });

        // Shows the installed version name, or an empty string if the package lookup fails.
        tvVersion = (TextView) findViewById(R.id.tvVersion);
        tvVersion.setText(getAppVersionName());
    }

    /**
     * Builds the forgot-password username prompt from a custom layout, with the dialog's own
     * buttons hidden so only the layout's confirm button acts.
     */
    private void showUsernameDialog() {
        View layout = getLayoutInflater().inflate(R.layout.layout_dialog_username,
                null);
        new ScalingUtil(this).scaleRootView(layout);
        userNameAlert = new SweetAlertDialog(LoginActivity.this, SweetAlertDialog.NORMAL_TYPE);
        userNameAlert.setCustomView(layout);
        userNameAlert.hideConfirmButton();
        userNameAlert.showCancelButton(false);

        final EditText edtPwd = layout
                .findViewById(R.id.edtUsername);

        layout.findViewById(R.id.btnConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String username = edtPwd.getText().toString();
                // The length check uses the trimmed text, but the untrimmed text is sent. For
                // example, "ab " is rejected because it trims to 2 characters, while " abc" passes
                // and is sent as " abc".
                if (username.trim().length() < 3) {
                    Toast.makeText(LoginActivity.this, "Please enter a valid username", Toast.LENGTH_SHORT).show();
                } else {
                    if (checkConnection(LoginActivity.this)) startForgotUsername(LoginActivity.this, username);
                }
            }
        });
        userNameAlert.show();
    }

    /**
     * Shows the reset dialog after the server has issued a code. It displays the masked email and
     * phone where the code was sent, and checks the user's input before posting the new password.
     */
    private void showForgotAlert(final String username, final String r_email, String u_contact_no, final String otp) {
        View layout = getLayoutInflater().inflate(R.layout.layout_forgot,
                null);
        new ScalingUtil(this).scaleRootView(layout);
        forgotPassword = new SweetAlertDialog(LoginActivity.this, SweetAlertDialog.NORMAL_TYPE);

        forgotPassword.setCustomView(layout);
        forgotPassword.hideConfirmButton();
        forgotPassword.showCancelButton(false);

        TextView textView = (TextView) layout
                .findViewById(R.id.tv_email);
        final HelveticaEditText otpText = (HelveticaEditText) layout
                .findViewById(R.id.tv_otp);
        final HelveticaEditText confirmPassword = (HelveticaEditText) layout
                .findViewById(R.id.tv_confirm);
        final HelveticaEditText newPassword = (HelveticaEditText) layout
                .findViewById(R.id.tv_new_pass);
        String maskedEmail = maskEmail(r_email);
        String maskedPhone = maskPhone(u_contact_no);
        // If both masked values are present, they are shown on two lines. If one is empty, only
        // the other is shown, and if both are empty the text is blank.
        String display = maskedEmail;
        if (maskedEmail.isEmpty() || maskedPhone.isEmpty()) {
            display = maskedEmail.isEmpty() ? maskedPhone : maskedEmail;
        } else {
            display += "\n" + maskedPhone;
        }
        textView.setText(display);

        layout.findViewById(R.id.btnReset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (checkConnection(LoginActivity.this)) {
                    final String otpTextt = otpText.getText().toString();
                    final String newPass = newPassword.getText().toString();
                    final String confPass = confirmPassword.getText().toString();
                    // The typed code is compared here with the otp value from the code response.
                    // Checks run in order (code, empty fields, minimum length of 8, match), and
                    // the first one that fails shows a toast and stops.
                    if (!otpTextt.contentEquals(otp)) {
                        Toast.makeText(LoginActivity.this, "You have entered wrong code.", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (newPass.isEmpty() || confPass.isEmpty()) {
                        Toast.makeText(LoginActivity.this, getString(R.string.empty_password), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (newPass.length() < 8) {
                        Toast.makeText(LoginActivity.this, getString(R.string.invalid_password_length), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!newPass.equals(confPass)) {
                        Toast.makeText(LoginActivity.this, getString(R.string.does_not_match), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The new password goes through requestLogin, which posts it with the username
                    // to the reset endpoint.
                    startCredentialLogin(LoginActivity.this, username, newPass);
                }
            }
        });
        forgotPassword.show();
    }

    /**
     * Shows a no-internet dialog and returns false when there is no connection. Callers skip their
     * request on false.
     */
    private boolean ensureConnected() {
        if (!Connectivity.isConnected(this)) {
            AppUtil.showDialog(
                    this,
                    getString(R.string.no_internet),
                    getString(R.string.error),
                    getString(R.string.ok),
                    null, null, null, 1);
            return false;
        }
        return true;
    }

    /**
     * Clearing the field after dismissing lets later null checks tell that no dialog is showing.
     */
    private void dismissAlert() {
        if (alertDialog != null) {
            alertDialog.dismissWithAnimation();
            alertDialog = null;
        }
    }

    /**
     * Checks the username first and stops there, so only one field is marked and shaken at a time.
     * An empty password shows the invalid_password message.
     */
    private boolean validateInputs() {
        if (edtUsername.getText().toString().length() == 0) {

            edtUsername.setError(getString(R.string.required));
            Animation shake = AnimationUtils.loadAnimation(LoginActivity.this, R.anim.shake);
            edtUsername.startAnimation(shake);
            return false;
        } else if (edtPassword.getText().toString().length() == 0) {

            edtPassword.setError(getString(R.string.invalid_password));
            Animation shake = AnimationUtils.loadAnimation(LoginActivity.this, R.anim.shake);
            edtPassword.startAnimation(shake);
            return false;
        }
        return true;
    }

    private void attemptLogin() {
        if (validateInputs()) {
            if (ensureConnected()) {
                // A new id is made and the role preferences are reset on every attempt, so a role
                // list from an earlier login cannot steer this one.
                uniqueId = generateUniqueId();
                Log.e("Unique UID is  ...", uniqueId);
                AppPreferences.putBoolean("hasMultipleRolls", false);
                AppPreferences.putString("multipleRollsArray", "");
                AppPreferences.putString("unique_id", uniqueId);
                // The button stays disabled until onResponse or onError enables it again, which
                // blocks a second request while one is in flight.
                if (btnLogin.isEnabled()) {
                    btnLogin.setEnabled(false);
                }
                // The first round sends an empty role and markaz id. The server either completes
                // the login or replies asking for a role, which onResponse handles.
                performLogin("", "");
            }
        }
    }

    /**
     * Posts the username and new password to the reset endpoint behind a progress dialog. Errors
     * show an error dialog, and the body goes to handleLoginResponse.
     */
    private void requestLogin(final String user, final String password) {
        showProgressDialog(getString(R.string.logging_in));

        final HashMap<String, String> params = new HashMap();
        params.put("u_username", user);
        params.put("u_password", password);

        SyncManager.getInstance().postRequestSync(params, Constants.URL_RESET_PASSWORD, new ServerApiResponseListener() {
            @Override
            public void onError(String url, String message) {
                reportError(LoginActivity.this, message);
            }

            @Override
            public void onResponse(final String url, String response) {
                reportLoginResponse(LoginActivity.this, response);
            }
        });
    }

    /**
     * Asks the server to send a reset code for the username. Errors show an error dialog, and the
     * body goes to handleOtpResponse, which opens the reset dialog.
     */
    private void requestForgotUsername(final String user) {
        showProgressDialog(getString(R.string.processing));

        final HashMap<String, String> params = new HashMap();
        params.put("u_username", user);

        SyncManager.getInstance().postRequestSync(params, Constants.URL_FORGOT_PASSWORD, new ServerApiResponseListener() {
            @Override
            public void onError(String url, String message) {
                reportError(LoginActivity.this, message);
            }

            @Override
            public void onResponse(final String url, String response) {
                reportOtpResponse(LoginActivity.this, user, response);
            }
        });
    }

    /**
     * Replaces whatever dialog is open with a new error dialog and keeps it in alertDialog.
     */
    private void showErrorDialog(String getMessage) {
        dismissAlert();
        alertDialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
        alertDialog.setTitleText(getString(R.string.error));
        alertDialog.setContentText(getMessage);
        alertDialog.show();
    }

    /**
     * Parses the reset reply, which needs a boolean success and a string message. Any missing key
     * or bad JSON ends in the generic error dialog.
     */
    private void handleLoginResponse(String response) {
        try {

            JSONObject mainObject = new JSONObject(response);//MAIN Object
            boolean isSuccess = mainObject.getBoolean("success");

            String message = mainObject.getString("message");

            if (isSuccess) {

                if (forgotPassword != null) {
                    forgotPassword.dismissWithAnimation();
                    forgotPassword = null;
                }
                // On success the open progress dialog is turned into a plain message dialog,
                // because showInfoAlert edits alertDialog rather than creating a new one.
                showInfoAlert(message);
            } else {
                showErrorDialog(message);
            }

        } catch (Exception e) {
            Log.d("Exception", e + "");
            showErrorDialog(getString(R.string.something_went_wrong));
        }
    }

    /**
     * Parses the reset-code reply. On success the data object must hold u_email, u_contact_no and
     * otp, and if any is missing the catch shows the generic error instead of the reset dialog.
     */
    private void handleOtpResponse(final String user, String response) {
        try {

            JSONObject mainObject = new JSONObject(response);//MAIN Object
            boolean isSuccess = mainObject.getBoolean("success");

            String message = mainObject.getString("message");

            if (isSuccess) {
                String r_email = mainObject.getJSONObject("data").getString("u_email");
                String u_contact_no = mainObject.getJSONObject("data").getString("u_contact_no");
                String otp = mainObject.getJSONObject("data").getString("otp");
                // Both the username prompt and the progress dialog are closed before the reset
                // dialog opens, so only one dialog is left on screen.
                if (userNameAlert != null) {
                    userNameAlert.dismissWithAnimation();
                    userNameAlert = null;
                }
                dismissAlert();
                showForgotAlert(user, r_email, u_contact_no, otp);
            } else {
                showErrorDialog(message);
            }

        } catch (Exception e) {
            Log.d("Exception", e + "");
            showErrorDialog(getString(R.string.something_went_wrong));
        }
    }

    /**
     * Sends one login request. The role is also saved as currentUserRoll, and an empty role and
     * markaz id mean the first round. The credentials are read again from the input fields each
     * time, so a second round reuses what is typed on screen.
     */
    private void performLogin(String role, String markazIds) {
        AppPreferences.putString("currentUserRoll", role);
        final HashMap<String, String> params = new HashMap();
        username = edtUsername.getText().toString();
        password = edtPassword.getText().toString();
        params.put("user_role", role);
        params.put("u_username", username);
        params.put("u_password", password);
        params.put("ua_markaz_idFk", markazIds);
        try {
            showProgressDialog(getString(R.string.logging));
            SyncManager.getInstance().postRequestToServer(params, Constants.URL_LOGIN, this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(VolleyError error) {
        // The button is enabled again on every failure, matching the disable in attemptLogin.
        if (!btnLogin.isEnabled()) {
            btnLogin.setEnabled(true);
        }
        // The error text is written only into an existing progress dialog, which is switched to
        // the error type. With no dialog open, the failure shows nothing.
        if (alertDialog != null) {
            alertDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
            // No connection, an unknown host, a timeout or a general network error all show the
            // connection_error text. Server, parse and other errors each map to their own string
            // below.
            if ((error != null && error instanceof NoConnectionError) || (error.getCause() != null
                    && error.getCause() instanceof UnknownHostException)
                    || (error instanceof TimeoutError || error instanceof NetworkError)) {
                alertDialog.setContentText(getString(R.string.connection_error));
            } else if (error instanceof ServerError) {
                alertDialog.setContentText(getString(R.string.request_time_out));
            } else if (error instanceof ParseError) {
                alertDialog.setContentText(getString(R.string.server_error_occurred));
            } else if (error.networkResponse != null && error.networkResponse.data != null) {
                try {
                    String errorString = new String(error.networkResponse.data, StandardCharsets.UTF_8);

                    JSONObject code = new JSONObject(errorString);

                    code.getJSONArray("errors").getJSONObject(0).getString("message");
                    alertDialog.setContentText(getString(R.string.something_went_wrong));
                } catch (Exception exp) {

                    alertDialog.setContentText(getString(R.string.something_went_wrong));
                }
            } else {
                alertDialog.setContentText(getString(R.string.not_connected_to_server));
            }
        }
    }

    @Override
    public void onResponse(String response) {
        if (!btnLogin.isEnabled()) {
            btnLogin.setEnabled(true);
        }
        if (response == null) return;

        try {
            JSONObject mainObject = new JSONObject(response);//MAIN Object
            String message = mainObject.getString("message");
            boolean isSuccess = mainObject.getBoolean("success");

            if (isSuccess) {
                // The role-selection case is detected by exact message text, so a server wording
                // change would send this reply down the normal data path instead.
                if (message.equals("Please select your role for login")) {

                    JSONObject dataObject = mainObject.getJSONObject("data");
                    String[] roles = new Gson().fromJson(dataObject.getJSONArray("r_level").toString(), String[].class);
                    DatabaseHelper databaseHelper = DatabaseHelper.getInstance();

                    // Stored markazes are cleared before the new list is saved, so the table only
                    // holds this user's current assignment.
                    databaseHelper.deleteFromTable("aeo_markazes_table");

                    // a teacher who also has the tehsil role logs in with the tehsil role directly
                    if (roles.length > 1 && roles[1].equalsIgnoreCase("tehsil") && roles[0].equalsIgnoreCase("teacher")) {

                            // This case stores r_level as the second role and logs in again with
                            // it and no markaz id. For example, roles ["teacher","tehsil"] gives
                            // r_level "tehsil" and the list "teacher,tehsil".
                            AppPreferences.putString("r_level", roles[1]);
                            AppPreferences.putBoolean("hasMultipleRolls", true);
                            AppPreferences.putString("multipleRollsArray", joinRoles(roles));
                            performLogin(roles[1], "");
                            return;
                        }

                    ArrayList<AeoMarkaz> markazes = new ArrayList<>();
                    try {

                        JSONArray markazesArray = dataObject.getJSONArray("aeo_markazes");
                        Type team = new TypeToken<ArrayList<AeoMarkaz>>() {
                        }.getType();
                        markazes = new Gson().fromJson(markazesArray.toString(), team);

                        databaseHelper.saveAeoMarkazes(markazes);

                        // The multi-markaz flag is set only when the list is not empty: one markaz
                        // sets it false and more than one sets it true. An empty list leaves the
                        // value it had, which onCreate set to false.
                        if (markazes.size() > 0) {
                            if (markazes.size() == 1)
                                AppPreferences.putBoolean("hasMultipleMarkaz", false);
                            else
                                AppPreferences.putBoolean("hasMultipleMarkaz", true);
                        }

                        // With more than one role, the second role is used with no markaz id. With
                        // exactly one role and at least one markaz, the first markaz's id is sent.
                        // Both cases return after starting the next request.
                        if (roles.length > 0) {
                            if (roles.length > 1) {
                                AppPreferences.putBoolean("hasMultipleRolls", true);
                                AppPreferences.putString("multipleRollsArray", joinRoles(roles));
                                performLogin(roles[1], "");
                                return;
                            } else {
                                if (markazes.size() > 0) {
                                    AppPreferences.putBoolean("hasMultipleRolls", false);
                                    AppPreferences.putString("multipleRollsArray", joinRoles(roles));
                                    performLogin(roles[0], markazes.get(0).getMarkazIdFk());
                                    return;

                                } else
                                    showErrorDialog("No markaz assigned to user. Please contact administrator.");
                            }
                        } else
                            showErrorDialog("Unknown error has occoured.");


                        // Reached only when neither branch above returned, which means a single
                        // role with no markaz or an empty role list, after an error dialog has
                        // already been shown.
                        if (roles.length > 0 && roles[0].equalsIgnoreCase("markaz")) {
                            if (markazes.size() > 0) {
                                AppPreferences.putBoolean("hasMultipleRolls", false);
                                AppPreferences.putString("multipleRollsArray", joinRoles(roles));

                                if (markazes.size() > 1)
                                    AppPreferences.putBoolean("hasMultipleMarkaz", true);
                                else
                                    AppPreferences.putBoolean("hasMultipleMarkaz", false);


                                performLogin(roles[0], markazes.get(0).getMarkazIdFk());
                            } else {
                                AppPreferences.putBoolean("hasMultipleRolls", true);
                                AppPreferences.putBoolean("hasMultipleMarkaz", false);
                                AppPreferences.putString("multipleRollsArray", joinRoles(roles));
                                performLogin(roles[0], "");
                            }
                        } else {
                            AppPreferences.putBoolean("hasMultipleRolls", true);
                            performLogin(roles[1], "");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showErrorDialog("No markaz assigned to user. Please contact administrator");
                    }

                } else
                    processLoginData(mainObject.getJSONObject("data"));
            } else {
                if (mainObject.has("info") && mainObject.getBoolean("info")) {
                    showInfoAlert(message);
                } else {
                    showErrorDialog(message);
                }
            }
        } catch (JSONException e) {
            showErrorDialog(getString(R.string.server_error_occurred));
            e.printStackTrace();
        }

    }

    /**
     * Hands the user data to ProcessLoginTask and waits for its result. On failure the open dialog
     * turns into a warning. On success the registration check runs, the dialog closes, the
     * logged-in flag is set and the dashboard opens. Nothing happens when data is null.
     */
    private void processLoginData(final JSONObject data) {

        if (data != null) {
            new ProcessLoginTask(new ITaskResultListener() {
                @Override
                public void onResult(boolean success, String message) {

                    if (success == false) {
                        getAlertDialog(LoginActivity.this)
                                .setContentText(getString(R.string.something_went_wrong));
                        getAlertDialog(LoginActivity.this)
                                .changeAlertType(SweetAlertDialog.WARNING_TYPE);
                        return;
                    } else {
                        if (verifyRegistration(LoginActivity.this, data)) {
                            if (getAlertDialog(LoginActivity.this) != null) {
                                getAlertDialog(LoginActivity.this).dismissWithAnimation();
                            }
                            AppPreferences.putBoolean(Constants.PREF_LOGGED_IN, true);
                            goToDashboard(LoginActivity.this);
                        }
                    }
                }
            }, data, this).execute();
        }
    }

    /**
     * Joins the roles with commas and removes the trailing comma. For example, ["markaz","tehsil"]
     * gives "markaz,tehsil", and an empty array gives "".
     */
    String joinRoles(String[] roles) {
        if (roles.length > 0) {
            StringBuilder builder = new StringBuilder();
            for (String role : roles) {
                builder.append(role);
                builder.append(",");
            }
            return builder.deleteCharAt(builder.length() - 1).toString();
        }
        return "";
    }

    /**
     * Turns the current dialog into a plain message with no title. alertDialog must already be
     * set, because nothing is created here.
     */
    private void showInfoAlert(String message) {
        alertDialog.changeAlertType(SweetAlertDialog.NORMAL_TYPE);
        alertDialog.setTitleText("");
        alertDialog.setContentText(message);
    }

    /**
     * Opens a new progress dialog that cannot be cancelled and has no button, replacing any open
     * one. It is not shown if the activity is finishing, but it is still kept as alertDialog.
     */
    private void showProgressDialog(String message) {
        dismissAlert();
        alertDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        alertDialog.setCancelable(false);
        alertDialog.setTitleText(message);
        alertDialog.setContentText(getString(R.string.please_wait));
        alertDialog.hideConfirmButton();
        if (!isFinishing()) alertDialog.show();
    }

    /**
     * Picks the dashboard from the stored r_level: teacher, parent, or the general dashboard for
     * every other level. Teacher and general levels also save the credentials from the last
     * performLogin. finish removes the login screen from the back stack.
     */
    private void navigateToDashboard() {
        String level = AppPreferences.getString("r_level", Constants.LEVEL_DEFAULT);
        if (level.contentEquals(Constants.LEVEL_TEACHER)) {
            AppPreferences.putString("hr_main_value", username);
            AppPreferences.putString("hr_secondary_value", password);
            startActivity(new Intent(this, TeachersDashboardActivity.class));
        } else if (level.contentEquals(Constants.LEVEL_PARENT)) {
            startActivity(new Intent(this, ParentsDashboardActivity.class));
        } else {
            AppPreferences.putString("hr_main_value", username);
            AppPreferences.putString("hr_secondary_value", password);
            startActivity(new Intent(this, Dashboard.class));
        }
        finish();
    }

    /**
     * The login screen is not finished here, so going back from e-class returns to it.
     */
    private void navigateToEClass() {
        startActivity(new Intent(this, EClassSubjectActivity2.class));
    }

    private void navigateToRegisterTablet() {
        startActivity(new Intent(this, RegisterTabletActivity.class));
        finish();
    }

    /**
     * Every path in this method returns true, so it never blocks the dashboard in
     * processLoginData. It can still show a dialog or open the register screen when the block
     * below runs.
     */
    private boolean checkRegistration(final JSONObject data) {

        String role = AppPreferences.getString("r_level", Constants.LEVEL_DEFAULT);
        // approved is always true, so the tablet registration check below never runs
        boolean approved = true;

        try {
            if (data.getString("u_username").equalsIgnoreCase("qa_live2") || data.getString("u_username").equalsIgnoreCase("qalivetwo")) {
                approved = true;
            }
        } catch (Exception e) {

        }
        // When this block runs for the default level: a registered device with a matching stored
        // serial passes quietly, a different serial shows an error with that serial, a pending
        // status shows the pending message, and any other status opens tablet registration.
        if (role.equals(Constants.LEVEL_DEFAULT) && !approved) {
            try {
                AppPreferences.putBoolean(Constants.PREF_LOGGED_IN, true);
                String u_status = "";
                String u_serial_no = "";
                if (data.has(Constants.KEY_DEVICE_STATUS))
                    u_status = data.getString(Constants.KEY_DEVICE_STATUS);
                if (data.has(Constants.KEY_DEVICE_SERIAL))
                    u_serial_no = data.getString(Constants.KEY_DEVICE_SERIAL);


                if (u_status.equalsIgnoreCase("Registered")) {
                    if (u_serial_no.equalsIgnoreCase(AppPreferences.getString(Constants.PREF_DEVICE_SERIAL, "")))
                        return true;
                    showErrorDialog(getString(R.string.tablet_already_registered_desc) + "(" + u_serial_no + ")");
                    return true;
                } else if (u_status.equalsIgnoreCase("Pending")) {
                    showErrorDialog(getString(R.string.tablet_registeration_pending));
                    return true;
                } else {
                    navigateToRegisterTablet();
                    return true;
                }
            } catch (Exception e) {
                showErrorDialog(getString(R.string.something_went_wrong));
                return true;
            }
        }
        return true;
    }

    private String generateUniqueId() {
        return UUID.randomUUID().toString();
    }

    /**
     * Returns the installed version name, or an empty string if the package lookup throws.
     */
    private String getAppVersionName() {
        String versionName = "";
        try {
            versionName = MyApplication.getInstance().getPackageManager().getPackageInfo(MyApplication.getInstance().getPackageName(), 0).versionName;
        } catch (Exception ex) {

        }
        return versionName;
    }

    /**
     * Masks a phone number after removing dashes. Values under 10 characters are returned
     * unmasked, and a 0 is added in front if missing. For example, "333-1234567" becomes
     * "03331234567", then the first four digits are kept, the next four become stars and the rest
     * stays, giving "0333-****567".
     */
    private String maskPhone(String phone) {
        String maskedPhone = "";

        if (AppUtil.getValue(phone).isEmpty()) {
            return phone;
        }

        phone = phone.replace("-", "");

        if (phone.length() < 10) {
            return phone;
        }

        if (!phone.startsWith("0")) {
            phone = "0" + phone;
        }

        {
            String first = phone.substring(0, 4);   // 0333
            String last = phone.substring(4);       // 1234567
            maskedPhone = first + "-" + "****" + last.substring(4);
        }
        return maskedPhone;
    }

    private String maskEmail(String email) {
        String maskedEmail = "";
        if (AppUtil.getValue(email).isEmpty()) {
            return maskedEmail;
        }
        if (!email.contains("@")) {
            return email;
        }

        maskedEmail = email;
        int index = maskedEmail.indexOf("@");
        String username = maskedEmail.substring(0, index);
        int length = username.length();

        if (length > 2) {
            String starts = username.charAt(0) + "*****" + username.charAt(username.length() - 1);
            StringBuilder builder = new StringBuilder();
            builder.append(starts);
            builder.append(maskedEmail.substring(index));
            maskedEmail = builder.toString();
        }
        return maskedEmail;
    }

    /**
     * These static helpers pass calls to the instance's private members, so the anonymous
     * listeners above reach the activity's state through them.
     */
    static SweetAlertDialog getAlertDialog(LoginActivity loginActivity) {
        return loginActivity.alertDialog;
    }

    static TextView getPhoneView(LoginActivity loginActivity) {
        return loginActivity.tvPhone;
    }

    static void triggerUsernameDialog(LoginActivity loginActivity) {
        loginActivity.showUsernameDialog();
    }

    static void goToDashboard(LoginActivity loginActivity) {
        loginActivity.navigateToDashboard();
    }

    static void goToEClass(LoginActivity loginActivity) {
        loginActivity.navigateToEClass();
    }

    static boolean checkConnection(LoginActivity loginActivity) {
        return loginActivity.ensureConnected();
    }

    static void startLogin(LoginActivity loginActivity) {
        loginActivity.attemptLogin();
    }

    static void startCredentialLogin(LoginActivity loginActivity, String user, String password) {
        loginActivity.requestLogin(user, password);
    }

    static void startForgotUsername(LoginActivity loginActivity, String user) {
        loginActivity.requestForgotUsername(user);
    }

    static void reportError(LoginActivity loginActivity, String message) {
        loginActivity.showErrorDialog(message);
    }

    static void reportLoginResponse(LoginActivity loginActivity, String response) {
        loginActivity.handleLoginResponse(response);
    }

    static void reportOtpResponse(LoginActivity loginActivity, String user, String response) {
        loginActivity.handleOtpResponse(user, response);
    }

    /**
     * Always returns what checkRegistration returns, which is true on every path.
     */
    static boolean verifyRegistration(LoginActivity loginActivity, JSONObject data) {
        return loginActivity.checkRegistration(data);
    }
}
