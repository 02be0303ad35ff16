/*
 * Collects the NSB bank, account number and starting balances for one year and sends them to the
 * server. Only after the server reports success are they stored locally, and then the screen moves
 * on. The year arrives as an intent extra and feeds the label, the request and the local lookup. A
 * tap on save runs validation, then a yes/no confirmation, then the network request, in that
 * order. The same parameter map that is posted is later read back to fill the local Account, so
 * both hold the same values.
 */
package pk.gov.dalvotra.sis.views.school_info;

import app.data.DatabaseHelper;
import app.network.SyncManager;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import app.adapters.StringSpinnerAdapter;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.IResponseListener;
import pk.gov.dalvotra.sis.models.Account;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.utils.Connectivity;
import pk.gov.dalvotra.sis.utils.ScalingUtil;
import pk.gov.dalvotra.sis.views.common_screens.BaseActivity;
import pk.gov.dalvotra.sis.widgets.HelveticaButton;
import pk.gov.dalvotra.sis.widgets.HelveticaEditText;

/**
 * Input screen for an NSB account year that has no balances yet: the bank, the NSB account number
 * or IBAN and the starting cash and bank balances as of 1 July of the year before. Once the server
 * accepts them they are stored as the year's account and the year's cash book opens.
 */
public class NsbInputActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set once in onCreate from the intent and used by the label, the request parameters, the
     * starting date and the local account lookup.
     */
    private int year;
    private Spinner bankSpinner;
    private HelveticaEditText accountNumberField;
    private HelveticaEditText startingCashField;
    private HelveticaEditText startingBankField;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tree is scaled before setContentView, so the first layout pass already uses the
        // device-sized values.
        View root = LayoutInflater.from(this).inflate(R.layout.activity_nsb_input, null);
        new ScalingUtil(this).scaleRootView(root);
        setContentView(root);

        // A missing extra falls back to 2020.
        year = getIntent().getIntExtra("key_nsb_selected_year", 2020);

        TextView startingLabel = (TextView) findViewById(R.id.tv_nsb_input_starting_label);
        // For year 2021 the label reads Starting (as of 01-07-2020), the same day that is sent as
        // sa_nsb_starting_date.
        startingLabel.setText("Starting (as of 01-07-" + (year - 1) + ")");

        bankSpinner = (Spinner) findViewById(R.id.sp_bank_name);
        accountNumberField = (HelveticaEditText) findViewById(R.id.et_nsbAccountNumber);
        startingCashField = (HelveticaEditText) findViewById(R.id.et_nsb_starting_cash);
        startingBankField = (HelveticaEditText) findViewById(R.id.et_nsb_starting_bank);
        HelveticaButton saveButton = (HelveticaButton) findViewById(R.id.btn_save_nsb_input);

        ArrayList banks = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.bank_name_array)));
        bankSpinner.setAdapter(new StringSpinnerAdapter(this, android.R.layout.simple_spinner_dropdown_item, banks, false));
        saveButton.setOnClickListener(this);
    }

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    @Override
    public void onClick(View view) {
        // Nothing is sent until validation passes and the user confirms.
        if (validateInput()) {
            confirmSave();
        }
    }

    /**
     * Position 0 of the bank list is the placeholder. An empty balance counts as 0, so only the
     * bank and the account number are required.
     */
    private boolean validateInput() {
        if (bankSpinner.getSelectedItemPosition() == 0) {
            showMessage(getString(R.string.nsb_input_select_bank));
            return false;
        }
        if (AppUtil.getValue(accountNumberField).isEmpty()) {
            accountNumberField.setError(getString(R.string.nsb_input_account_required));
            return false;
        }
        return true;
    }

    private void confirmSave() {
        SweetAlertDialog.OnSweetClickListener okListener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                // The confirmation closes before saveInput checks the connection and shows its
                // progress.
                sweetAlertDialog.dismissWithAnimation();
                saveInput();
            }
        };
        // saveInput runs only from the Yes button, and No is given no listener.
        AppUtil.showDialog(this, getString(R.string.nsb_input_confirm), getString(R.string.confirm),
                getString(R.string.yes), okListener, getString(R.string.no), null, SweetAlertDialog.WARNING_TYPE);
    }

    /**
     * The balances must be accepted by the server first, since the cash book of the year is built
     * on them; without a connection nothing is saved.
     */
    private void saveInput() {
        if (!Connectivity.isConnected(this)) {
            showMessage(getString(R.string.alert_no_internet));
            return;
        }
        showProgressWithMessage(getString(R.string.updating), getString(R.string.please_wait));
        // Kept final so the response callback can save locally the exact values that were posted.
        final HashMap params = buildParams();
        try {
            SyncManager.getInstance().postRequestToServer(params, Constants.URL_SAVE_ACCOUNT, new IResponseListener() {
                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // A missing or non-boolean success field throws JSONException and lands in
                        // the response-issue alert below.
                        if (jsonObject.getBoolean("success")) {
                            // Only the success path dismisses the progress dialog directly, and
                            // every failure goes through updateAlert instead.
                            dismissProgressDialog();
                            // The local account is written before the summary activity is started
                            // for the same year.
                            saveAccount(params);
                            openNsbSummary();
                        } else {
                            // optString supplies the generic message when the server sends none.
                            updateAlert(SweetAlertDialog.ERROR_TYPE, jsonObject.optString("message", getString(R.string.something_went_wrong)));
                        }
                    } catch (JSONException e) {
                        updateAlert(SweetAlertDialog.ERROR_TYPE, getString(R.string.server_response_issue));
                    }
                }

                @Override
                public void onError(VolleyError error) {
                    updateAlert(SweetAlertDialog.ERROR_TYPE, getString(R.string.error_network_error));
                }
            });
        } catch (JSONException e) {
            // Raised by postRequestToServer itself, before any response arrives.
            updateAlert(SweetAlertDialog.ERROR_TYPE, getString(R.string.something_went_wrong));
        }
    }

    private HashMap buildParams() {
        HashMap params = new HashMap();
        // Session and location ids come from preferences, with defaults when nothing is stored,
        // and the ids are sent as decimal strings.
        params.put(Constants.PARAM_SESSION_ID, AppPreferences.getString("u_session_id", ""));
        params.put("districts_id", AppPreferences.getInt("districts", 0) + "");
        params.put("tehsils_id", AppPreferences.getInt("tehsils", 0) + "");
        params.put("markazes_id", AppPreferences.getInt("markazes", 0) + "");
        params.put("schools_id", AppPreferences.getInt("schools", 0) + "");
        params.put("year", year + "");
        // validateInput has already rejected position 0, so the placeholder is never sent as a
        // bank name.
        params.put("sa_nsb_bank_name", (String) bankSpinner.getSelectedItem());
        params.put(Constants.PARAM_NSB_ACCOUNT_NUMBER, AppUtil.getValue(accountNumberField));
        // Dates use year-month-day order, so year 2021 gives 2020-07-01.
        params.put("sa_nsb_starting_date", (year - 1) + "-07-01");
        params.put("sa_nsb_starting_cash_balance", AppUtil.getIntValue(startingCashField) + "");
        params.put("sa_nsb_starting_account_balance", AppUtil.getIntValue(startingBankField) + "");
        return params;
    }

    /**
     * The year starts with its current balances equal to the starting ones; the cash book changes
     * them from there.
     */
    private void saveAccount(HashMap params) {
        int schoolId = AppPreferences.getInt("schools", 0);
        // Finds this school's row for the year, matching the year as a quoted string, and null
        // means the year has no local account yet.
        Account account = DatabaseHelper.getInstance().getAccount("school_idFk = " + schoolId + " AND year ='" + year + "'");
        // A new account takes its location ids from preferences, while an existing one keeps its
        // ids and only has the NSB fields below overwritten.
        if (account == null) {
            account = new Account();
            account.setYear(year + "");
            account.setSchool_idFK(schoolId + "");
            account.setS_markaz_idFk(AppPreferences.getInt("markazes", 0) + "");
            account.setS_tehsil_idFk(AppPreferences.getInt("tehsils", 0) + "");
            account.setS_district_idFk(AppPreferences.getInt("districts", 0) + "");
        }
        // Each value is read back from the posted map, so the local row matches what the server
        // accepted.
        account.setSa_nsb_bank_name((String) params.get("sa_nsb_bank_name"));
        account.setSa_nsb_account_no((String) params.get(Constants.PARAM_NSB_ACCOUNT_NUMBER));
        account.setNsbStartingDate((String) params.get("sa_nsb_starting_date"));
        account.setNsbStartingCashBalance((String) params.get("sa_nsb_starting_cash_balance"));
        account.setNsbStartingAccountBalance((String) params.get("sa_nsb_starting_account_balance"));
        account.setNsbCurrentCashBalance((String) params.get("sa_nsb_starting_cash_balance"));
        account.setNsbCurrentAccountBalance((String) params.get("sa_nsb_starting_account_balance"));
        DatabaseHelper.getInstance().saveAccount(account);
    }

    private void openNsbSummary() {
        Intent intent = new Intent(this, NsbSummaryActivity.class);
        intent.putExtra("key_nsb_selected_year", year);
        // finish removes the input screen, so going back from the summary does not reopen it.
        startActivity(intent);
        finish();
    }

    private void showMessage(String message) {
        // It has a single OK button with no listener, so it only informs.
        AppUtil.showDialog(this, message, getString(R.string.info), getString(R.string.ok), null, null, null,
                SweetAlertDialog.WARNING_TYPE);
    }
}
