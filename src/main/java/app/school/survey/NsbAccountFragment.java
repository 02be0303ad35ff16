/*
 * Lets a user enter one school's bank-account figures and open per-year NSB input or summary
 * screens. onCreateView inflates and binds the views once. onResume then loads each year's Account
 * row from the local database and fills the form. The save button runs validation, a yes/no
 * confirm, then collectFormData, buildRequestParams and a POST through SyncManager; a reply with
 * an sa_id is written back to the local row. currentAccount and the single alertDialog are shared
 * by the form, the request and its callbacks. A year pick sends the user to the input or summary
 * screen, depending on whether that year has starting balances and whether fromSummary is set.
 */
package app.school.survey;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import app.adapters.StringSpinnerAdapter;
import app.data.DatabaseHelper;
import app.network.SyncManager;
import app.ui.BaseListFragment;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.AuthFailureError;
import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import java.net.UnknownHostException;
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
import pk.gov.dalvotra.sis.views.aeos.SummaryStats;
import pk.gov.dalvotra.sis.views.aeos.WatchlistActivity;
import pk.gov.dalvotra.sis.views.school_info.NsbInputActivity;
import pk.gov.dalvotra.sis.views.school_info.NsbSummaryActivity;
import pk.gov.dalvotra.sis.widgets.HelveticaButton;
import pk.gov.dalvotra.sis.widgets.HelveticaEditText;
import pk.gov.dalvotra.sis.widgets.HelveticaTextView;

public class NsbAccountFragment extends BaseListFragment
        implements View.OnClickListener, SummaryStats.BackPressListener {

    /**
     * School id from the fragment arguments; empty means onResume falls back to the "schools"
     * preference.
     */
    private String schoolId = "";

    private HelveticaEditText lastYearBalanceField;
    private HelveticaEditText accountNumberField;
    private HelveticaEditText totalAmountField;
    private HelveticaEditText govtDepositField;
    private HelveticaEditText nonGovtDepositField;
    private HelveticaEditText totalDepositField;
    private HelveticaEditText expendedField;
    private HelveticaButton submitButton;
    private Spinner bankSpinner;
    private Spinner yearSpinner;

    private LinearLayout bankContentLayout;
    private LinearLayout nsbContentLayout;
    private RelativeLayout bankHeaderLayout;
    private RelativeLayout nsbHeaderLayout;

    private ImageView bankArrowImage;
    private ImageView nsbArrowImage;

    /**
     * Inflated once and kept, so a later onCreateView on the same instance returns the same tree
     * without binding again.
     */
    private View rootView;
    /**
     * The row the form edits and posts: the 2026 row after onResume, or the 2021 row after
     * refresh(true); it may be null until collectFormData creates one.
     */
    private Account currentAccount;
    /**
     * Per-year rows loaded in onResume; openYearDetails only checks whether each one has starting
     * balances.
     */
    private Account account2019;
    private Account account2020;
    private Account account2021;
    private Account account2022;
    private Account account2023;
    private Account account2024;
    private Account account2025;
    /**
     * The one dialog used for progress, offline, success and error states; each showDialog call
     * replaces it.
     */
    private SweetAlertDialog alertDialog;

    private HelveticaTextView infoLabel, balanceLabel, officialDepositLabel, nonOfficialDepositLabel, totalDepositLabel, expenditureLabel, balanceDateLabel;


    private String extraValue = "";
    /**
     * Stays false until the first bank selection callback, so that first callback keeps an account
     * number that was already loaded.
     */
    private boolean bankChanged = false;
    /**
     * Read from the arguments; it decides whether an empty year shows a warning or opens the input
     * screen, and it is passed on to the summary screen.
     */
    private boolean fromSummary = false;
    private String finYearEnd = "";

    @Override
    public boolean shouldLoadData() {
        return false;
    }

    /**
     * With flag true, reloads currentAccount for the fixed year 2021 and refills the form; false
     * does nothing.
     */
    @Override
    public void refresh(boolean flag) {
        if (flag) {
            // This local schoolId hides the field and always comes from the "schools" preference
            // (default 0), never from the arguments.
            String schoolId = String.valueOf(AppPreferences.getInt("schools", 0));
            int year = 2021;
            // Example: with id 15 this gives "school_idFk = 15 AND year ='2021'".
            String whereClause = "school_idFk = " + schoolId
                    + " AND year ='" + year + "'";
            this.currentAccount = DatabaseHelper.getInstance().getAccount(whereClause);
            fillFieldsFromAccount();
        }
    }

    @Override
    public void showDialog(String title, String message) {
        // A progress dialog with no buttons that cannot be cancelled; it stays up until a
        // response, error or offline branch changes its type or text.
        alertDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
        alertDialog.showCancelButton(false);
        alertDialog.setTitleText(title);
        alertDialog.setContentText(message);
        alertDialog.setCancelable(false);
        alertDialog.hideConfirmButton();
        alertDialog.show();
    }

    @Override
    public void onBackRequested() {
        // If the back stack has entries, pops one and registers this fragment again as the back
        // handler; with an empty stack it only logs.
        if (getFragmentManager() != null) {
            if (getFragmentManager().getBackStackEntryCount() > 0) {
                Log.i("MainActivity", "popping backstack");
                getFragmentManager().popBackStack();
                ((WatchlistActivity) getActivity()).setBackHandler(this);
            } else {
                Log.i("MainActivity", "nothing on backstack, calling super");
            }
        }
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Registers the back handler only for a WatchlistActivity host; other hosts get no
        // registration.
        if (activity instanceof WatchlistActivity) {
            WatchlistActivity mActivity = (WatchlistActivity) activity;
            if (mActivity != null) {
                mActivity.setBackHandler(this);
            }

        }
    }

    /**
     * Clears the account number whenever the selection changes after the first callback, or when
     * the placeholder at position 0 is chosen. It then caps the field at 24 characters and sets
     * the info text: position 1 asks for account details, any higher position asks for an IBAN.
     */
    private AdapterView.OnItemSelectedListener bankSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // The first callback at a real bank keeps the number that fillFieldsFromAccount set.
            // Every later change clears it, so an old number is never checked against the rules of
            // a different bank.
            if (bankChanged || position == 0) {
                accountNumberField.setText("");
                accountNumberField.setError(null);
            }
            bankChanged = true;
            // Account number / IBAN is at most 24 characters
            InputFilter[] filterArray = new InputFilter[1];
            filterArray[0] = new InputFilter.LengthFilter(24);
            accountNumberField.setFilters(filterArray);
            accountNumberField.setInputType(InputType.TYPE_CLASS_TEXT);
            if (position == 1) {
                infoLabel.setText(getString(R.string.we_need_account_detail_information));

            } else if (position > 1) {
                infoLabel.setText(getString(R.string.we_need_iban_information));
            }

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    /**
     * Rules by bank position: 0 is rejected. Position 1 accepts 16 characters, all digits, or 24
     * characters that are not all digits. Any other bank accepts only 24 characters that are not
     * all digits. Example: position 1 with "1234567890123456" passes, while position 3 with the
     * same value fails the 24-character rule.
     */
    private boolean isAccountValid() {
        if (bankSpinner.getSelectedItemPosition() == 0) {
            showToast("Please select a bank", false);
            return false;
        }
        // Trimmed, so leading or trailing spaces do not count toward the 16 or 24 length.
        String accountNumberValue = AppUtil.getValue(accountNumberField).trim();


        // Each failing branch shakes the field through AppUtil.startAnimation and shows a short
        // toast before returning false.
        if (bankSpinner.getSelectedItemPosition() == 1 && !(accountNumberValue.length() == 16 || accountNumberValue.length() == 24)) {
            AppUtil.startAnimation(getActivity(), accountNumberField, "16 digits of BOP account or 24 characters IBAN");
            Toast.makeText(getActivity(), "Enter 16 digits of BOP account or 24 characters IBAN",
                    Toast.LENGTH_SHORT).show();
            return false;

        } else if (!(bankSpinner.getSelectedItemPosition() == 1) && !(accountNumberValue.length() == 24)) {
            AppUtil.startAnimation(getActivity(), accountNumberField, "24 characters IBAN");
            Toast.makeText(getActivity(), "Enter 24 characters IBAN.",
                    Toast.LENGTH_SHORT).show();
            return false;
        } else if (bankSpinner.getSelectedItemPosition() == 1 && (accountNumberValue.length() == 16)) {
            if (!accountNumberValue.matches("\\d+")) {
                AppUtil.startAnimation(getActivity(), accountNumberField, "valid 16 digits");
                Toast.makeText(getActivity(), "16 digit bank account number cannot have characters.",
                        Toast.LENGTH_SHORT).show();
                return false;
            }
        } else if (bankSpinner.getSelectedItemPosition() >= 1 && (accountNumberValue.length() == 24)) {
            if (accountNumberValue.matches("\\d+")) {
                AppUtil.startAnimation(getActivity(), accountNumberField, "valid 24 characters.");
                Toast.makeText(getActivity(), "24 characters IBAN cannot have all digits", Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        if (accountNumberValue.isEmpty()) {
            showToast("Please enter FTF account number / IBAN number", false);
            return false;
        }

        return true;
    }

    /**
     * Sums the two deposit fields as ints and writes the total into the read-only total field.
     * Example: "1500" and "250" give "1750". The null guard covers calls made before bindFormViews
     * has run.
     */
    private void computeTotalDeposit() {

        if (govtDepositField == null || nonGovtDepositField == null) return;
        String govtDepositValue = govtDepositField.getText().toString();
        String nonGovtDepositValue = nonGovtDepositField.getText().toString();
        int govtDeposit = AppUtil.getIntValue(govtDepositValue);
        int nonGovtDeposit = AppUtil.getIntValue(nonGovtDepositValue);
        int deposit = govtDeposit + nonGovtDeposit;
        totalDepositField.setText(deposit + "");
    }

    /**
     * Attached to both deposit fields, so every edit in either one recomputes the total straight
     * away.
     */
    private TextWatcher amountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            computeTotalDeposit();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Only the account section is checked. On failure it opens the bank section if that is hidden,
     * so the shaken field can be seen.
     */
    private boolean validateForm() {
        if (!isAccountValid()) {
            if (!bankContentLayout.isShown()) {
                toggleSection(bankHeaderLayout);
            }
            return false;
        }
        return true;
    }

    /**
     * Reads everything from currentAccount, so collectFormData must run first, and currentAccount
     * must not be null. The result is a raw map of request field names to Account values.
     */
    private HashMap buildRequestParams() {
        HashMap parms = new HashMap();

        parms.put("sa_sc_bank_name",
                currentAccount.getSa_sc_bank_name());
        parms.put("sa_sc_account_no",
                currentAccount.getSa_sc_account_no());
        parms.put("sa_sc_total_amount",
                currentAccount.getSa_sc_total_amount());
        parms.put("sa_sc_deposit_amount",
                currentAccount.getSa_sc_deposit_amount());
        parms.put("sa_sc_govt_deposit_amount",
                currentAccount.getSa_sc_govt_deposit_amount());
        parms.put("sa_sc_non_govt_deposit_amount",
                currentAccount.getSa_sc_non_govt_deposit_amount());
        parms.put("sa_sc_expended_amount",
                currentAccount.getSa_sc_expended_amount());

        parms.put("sa_nsb_bank_name",
                currentAccount.getSa_nsb_bank_name());
        parms.put("sa_nsb_account_no",
                currentAccount.getSa_nsb_account_no());
        parms.put("sa_nsb_total_amount_current_year",
                currentAccount.getSa_nsb_total_amount_current_year());
        parms.put("sa_nsb_received_amount",
                currentAccount.getSa_nsb_received_amount());
        parms.put("sa_nsb_total_amount_previous_year",
                currentAccount.getSa_nsb_total_amount_previous_year());
        parms.put("sa_nsb_expended_amount",
                currentAccount.getSa_nsb_expended_amount());
        parms.put("sa_nsb_entitlement_amount",
                currentAccount.getSa_nsb_entitlement_amount());
        parms.put("sa_nsb_last_year_remaining_balance",
                currentAccount.getSa_nsb_last_year_remaining_balance());
        parms.put("sa_nsb_starting_date",
                currentAccount.getNsbStartingDate());
        parms.put("sa_nsb_starting_cash_balance",
                currentAccount.getNsbStartingCashBalance());
        parms.put("sa_nsb_starting_account_balance",
                currentAccount.getNsbStartingAccountBalance());
        // sa_id is sent only when it is non-null, non-empty and not the literal text "null";
        // otherwise the key is left out of the map.
        if (currentAccount.getSa_id() != null && currentAccount.getSa_id().length() > 0 && !currentAccount.getSa_id().equals("null"))
            parms.put("sa_id", currentAccount.getSa_id());
        parms.put("schools_id", currentAccount.getSchool_idFK());
        parms.put("markazes_id", currentAccount.getS_markaz_idFk());
        parms.put("tehsils_id", currentAccount.getS_tehsil_idFk());
        parms.put("districts_id", currentAccount.getS_district_idFk());
        parms.put("year", currentAccount.getYear());
        // Always sent as "1" with this fragment's requests.
        parms.put("is_only_for_nsb", "1");

        return parms;
    }

    /**
     * Copies the saved values into the form; with a null account every field keeps its current
     * text.
     */
    private void fillFieldsFromAccount() {
        if (currentAccount != null) {
            // Main account view...
            if (!AppUtil.getValue(currentAccount.getSa_sc_bank_name()).isEmpty())
                bankSpinner.setSelection(AppUtil.getIndex(getResources().getStringArray(R.array.array_banks),
                        currentAccount.getSa_sc_bank_name()));
            accountNumberField.setText(AppUtil.getValue(currentAccount.getSa_sc_account_no()));
            totalAmountField.setText(AppUtil.getValue(currentAccount.getSa_sc_total_amount()));
            govtDepositField.setText(AppUtil.getValue(currentAccount.getSa_sc_govt_deposit_amount()));
            nonGovtDepositField.setText(AppUtil.getValue(currentAccount.getSa_sc_non_govt_deposit_amount()));
            expendedField.setText(AppUtil.getValue(currentAccount.getSa_sc_expended_amount()));
            expendedField.setText(AppUtil.getValue(currentAccount.getSa_sc_expended_amount()));
            lastYearBalanceField.setText(AppUtil.getValue(currentAccount.getSa_nsb_last_year_remaining_balance()));
        }

    }

    /**
     * Creates an Account if none was loaded. It recomputes the total first so the stored deposit
     * matches the two inputs, then copies every field, including the selected bank label, into the
     * sa_sc_* and last-year balance properties.
     */
    private void collectFormData() {
        if (currentAccount == null) {
            currentAccount = new Account();
        }

        computeTotalDeposit();

        String bankNameValue = (String) bankSpinner.getSelectedItem();
        String accountNumberValue = AppUtil.getValue(accountNumberField);
        String totalAmountValue = AppUtil.getValue(totalAmountField);
        String govtDepositValue = AppUtil.getValue(govtDepositField);
        String nonGovtDepositValue = AppUtil.getValue(nonGovtDepositField);
        String totalDepositValue = AppUtil.getValue(totalDepositField);
        String expendedValue = AppUtil.getValue(expendedField);
        String lastYearBalanceValue = AppUtil.getValue(lastYearBalanceField);

        currentAccount.setSa_sc_bank_name(bankNameValue);
        currentAccount.setSa_sc_account_no(accountNumberValue);
        currentAccount.setSa_sc_total_amount(totalAmountValue);
        currentAccount.setSa_sc_govt_deposit_amount(govtDepositValue);
        currentAccount.setSa_sc_non_govt_deposit_amount(nonGovtDepositValue);
        currentAccount.setSa_sc_deposit_amount(totalDepositValue);
        currentAccount.setSa_sc_expended_amount(expendedValue);
        currentAccount.setSa_nsb_last_year_remaining_balance(lastYearBalanceValue);
    }

    /**
     * The order matters: the form is copied into currentAccount before the params are built, and
     * the progress dialog exists before the offline branch or the network callbacks change it.
     * When offline, no request is sent and the progress dialog turns into a warning.
     */
    private void postData() {
        collectFormData();

        showDialog(getString(R.string.please_wait), getString(R.string.registering_account));

        String userName = Constants.REQUEST_USER_NAME;

        String url = Constants.URL_SAVE_ACCOUNT;
        HashMap parms = buildRequestParams();
        String userTag = getString(R.string.account_tag);

        if (!Connectivity.isConnected(getContext())) {
            alertDialog.changeAlertType(SweetAlertDialog.WARNING_TYPE);
            alertDialog.setContentText("Connect to internet in order to create account");
        } else {
            sendRequest(url, parms, userName, userTag);
        }
    }

    /**
     * A year counts as empty when its row is null, or when both the starting cash balance and the
     * starting account balance are blank; one value alone makes it non-empty.
     */
    private boolean isAccountEmpty(Account account) {
        if (account == null
                || (AppUtil.getValue(account.getNsbStartingCashBalance()).isEmpty()
                && AppUtil.getValue(account.getNsbStartingAccountBalance()).isEmpty())
        ) {
            return true;
        }
        return false;
    }

    /**
     * Picks the cached row for the year. 2026 and any year not listed use currentAccount. A year
     * with data always opens the summary. An empty year shows a warning dialog when fromSummary is
     * set, and opens the input screen otherwise.
     */
    private void openYearDetails(int year) {
        boolean isEmpty;
        if (year == 2019) {
            isEmpty = isAccountEmpty(account2019);
        } else if (year == 2020) {
            isEmpty = isAccountEmpty(account2020);
        } else if (year == 2021) {
            isEmpty = isAccountEmpty(account2021);
        } else if (year == 2022) {
            isEmpty = isAccountEmpty(account2022);
        } else if (year == 2023) {
            isEmpty = isAccountEmpty(account2023);
        } else if (year == 2024) {
            isEmpty = isAccountEmpty(account2024);
        } else if (year == 2025) {
            isEmpty = isAccountEmpty(account2025);
        } else if (year == 2026) {
            isEmpty = isAccountEmpty(currentAccount);
        } else {
            isEmpty = isAccountEmpty(currentAccount);
        }
        if (fromSummary) {
            if (isEmpty) {
                // No data for this year: just tell the user
                SweetAlertDialog.OnSweetClickListener confirmClickListener = new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                    }
                };
                AppUtil.showDialog(getActivity(), "",
                        getString(R.string.no_summary_bank_account),
                        getString(R.string.dialog_ok),
                        confirmClickListener, "", null, SweetAlertDialog.WARNING_TYPE);

            } else {
                // Show summary for this data
                openNsbSummary(year);
            }
        } else {
            if (isEmpty) {
                // Fill data for this year...
                openNsbInput(year);
            } else {
                // Show summary for this data
                openNsbSummary(year);
            }
        }
    }

    /**
     * Position 0 is ignored. For any other label it takes the second whitespace-separated word,
     * keeps the part after its first hyphen, puts the R.string.id_20 text in front, and parses the
     * result as the year. A label without a second word or a hyphen throws
     * ArrayIndexOutOfBoundsException, and text that is not numeric throws NumberFormatException.
     */
    private final AdapterView.OnItemSelectedListener yearSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (position != 0) {
                if (Constants.isDebug())
                    Log.e(getClass().getName(), "nsbAccountYearItemSelectedListner parent.getSelectedItem().toString() =  " + parent.getSelectedItem().toString());

                String nsbAccountsYearToLoad = parent.getSelectedItem().toString().split("\\s+")[1].split("-")[1];
                nsbAccountsYearToLoad = getString(R.string.id_20) + nsbAccountsYearToLoad;
                if (Constants.isDebug())
                    Log.e(getClass().getName(), "nsbAccountYearItemSelectedListner nsbAccountsYearToLoad =  " + nsbAccountsYearToLoad);

                openYearDetails(Integer.parseInt(nsbAccountsYearToLoad));
            }

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    /**
     * Reloads every year on each resume, so data saved by the input screen is picked up on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        String schoolIdFk = "";
        String whereClause2026 = "";
        String whereClause2025 = "";
        String whereClause2024 = "";
        String whereClause2023 = "";
        String whereClause2022 = "";
        String whereClause2021 = "";
        String whereClause2020 = "";
        String whereClause2019 = "";

        // The argument id wins when present; otherwise the "schools" preference is used, with 0
        // when it is unset. Example: id "15" gives "school_idFk = 15 AND year ='2026'".
        if (schoolId.length() > 0) {
            schoolIdFk = schoolId;

            whereClause2026 = "school_idFk = " + schoolIdFk
                    + " AND year ='2026'";
            whereClause2025 = "school_idFk = " + schoolIdFk
                    + " AND year ='2025'";
            whereClause2024 = "school_idFk = " + schoolIdFk
                    + " AND year ='2024'";
            whereClause2023 = "school_idFk = " + schoolIdFk
                    + " AND year ='2023'";
            whereClause2022 = "school_idFk = " + schoolIdFk
                    + " AND year ='2022'";

            whereClause2021 = "school_idFk = " + schoolIdFk
                    + " AND year ='2021'";

            whereClause2020 = "school_idFk = " + schoolIdFk
                    + " AND year ='2020'";

            whereClause2019 = "school_idFk = " + schoolIdFk
                    + " AND year ='2019'";
        } else {
            schoolIdFk = String.valueOf(AppPreferences.getInt("schools", 0));

            whereClause2026 = "school_idFk = " + schoolIdFk
                    + " AND year ='2026'";
            whereClause2025 = "school_idFk = " + schoolIdFk
                    + " AND year ='2025'";
            whereClause2024 = "school_idFk = " + schoolIdFk
                    + " AND year ='2024'";
            whereClause2023 = "school_idFk = " + schoolIdFk
                    + " AND year ='2023'";
            whereClause2022 = "school_idFk = " + schoolIdFk
                    + " AND year ='2022'";

            whereClause2021 = "school_idFk = " + schoolIdFk
                    + " AND year ='2021'";

            whereClause2020 = "school_idFk = " + schoolIdFk
                    + " AND year ='2020'";

            whereClause2019 = "school_idFk = " + schoolIdFk
                    + " AND year ='2019'";
        }

        // The 2026 row goes into currentAccount, so the form and any save use 2026 after a resume.
        this.currentAccount = DatabaseHelper.getInstance().getAccount(whereClause2026);

        this.account2025 = DatabaseHelper.getInstance().getAccount(whereClause2025);
        this.account2024 = DatabaseHelper.getInstance().getAccount(whereClause2024);
        this.account2023 = DatabaseHelper.getInstance().getAccount(whereClause2023);
        this.account2022 = DatabaseHelper.getInstance().getAccount(whereClause2022);

        this.account2021 = DatabaseHelper.getInstance().getAccount(whereClause2021);

        this.account2020 = DatabaseHelper.getInstance().getAccount(whereClause2020);

        this.account2019 = DatabaseHelper.getInstance().getAccount(whereClause2019);

        fillFieldsFromAccount();

        // toggleSection flips the current state, so this opens the NSB section when it is hidden
        // and closes it when it is shown.
        toggleSection(nsbHeaderLayout);

        // Reset spinner
        yearSpinner.setSelection(0);
    }

    /**
     * The save button validates and then asks for confirmation. Every other registered view is one
     * of the two section headers and toggles its section.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_actionbar_save_account) {
            if (validateForm()) {
                showConfirmDialog(getString(R.string.msg_confirm_account_details));
            }
        } else {
            toggleSection(view);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read on every call, even when the cached rootView is returned.
        Bundle b = getArguments();
        if (b != null) {
            fromSummary = b.getBoolean(Constants.KEY_FROM_SUMMARY);
            schoolId = b.getString(Constants.KEY_SCHOOL_ID, "");
            extraValue = b.getString(Constants.KEY_EXTRA_VALUE);
        }

        if (rootView == null) {

            rootView = inflater.inflate(R.layout.school_survey_account_nsb, null);

            new ScalingUtil(getActivity()).scaleRootView(rootView);
            // bindSummaryLabels runs before bindFormViews so infoLabel is set before the bank
            // listener can use it. The header and arrow bindings must finish before onResume calls
            // toggleSection.
            bindSummaryLabels();
            bindFormViews();
            bindHeaderLayouts();
            bindHeaderArrows();

            // submitButton is only assigned inside bindFormViews, so this line has to stay after
            // that call.
            submitButton.setOnClickListener(this);
        }

        return rootView;
    }

    /**
     * Each spinner gets its adapter first and its listener after, both built from string-array
     * resources.
     */
    private void bindFormViews() {
        bankSpinner = (Spinner) rootView.findViewById(R.id.spinner_bank);
        yearSpinner = (Spinner) rootView.findViewById(R.id.spinner_years);
        lastYearBalanceField = (HelveticaEditText) rootView.findViewById(R.id.et_last_year_balance);
        accountNumberField = (HelveticaEditText) rootView.findViewById(R.id.et_account_number);
        totalAmountField = (HelveticaEditText) rootView.findViewById(R.id.et_total_amount);
        govtDepositField = (HelveticaEditText) rootView.findViewById(R.id.et_govt_deposit);
        nonGovtDepositField = (HelveticaEditText) rootView.findViewById(R.id.et_non_govt_deposit);
        totalDepositField = (HelveticaEditText) rootView.findViewById(R.id.et_total_deposit);
        expendedField = (HelveticaEditText) rootView.findViewById(R.id.et_expended);
        submitButton = (HelveticaButton) rootView.findViewById(R.id.btn_actionbar_save_account);
        govtDepositField.addTextChangedListener(amountWatcher);
        nonGovtDepositField.addTextChangedListener(amountWatcher);

        // Bank spinner
        ArrayList<String> listItems = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.array_banks)));
        StringSpinnerAdapter adapter = new StringSpinnerAdapter(getActivity(),
                android.R.layout.simple_spinner_dropdown_item, listItems, false);
        bankSpinner.setAdapter(adapter);
        bankSpinner.setOnItemSelectedListener(bankSelectedListener);

        // The year labels from array_year must match the word-and-hyphen format that
        // yearSelectedListener parses.
        ArrayList<String> listItems2 = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.array_year)));
        StringSpinnerAdapter adapter2 = new StringSpinnerAdapter(getActivity(),
                android.R.layout.simple_spinner_dropdown_item, listItems2, false);
        yearSpinner.setAdapter(adapter2);
        yearSpinner.setOnItemSelectedListener(yearSelectedListener);
    }

    private void bindSummaryLabels() {
        infoLabel = (HelveticaTextView) rootView.findViewById(R.id.tv_info);
        balanceLabel = (HelveticaTextView) rootView.findViewById(R.id.tv_balance);
        officialDepositLabel = (HelveticaTextView) rootView.findViewById(R.id.tv_official_deposit);
        nonOfficialDepositLabel = (HelveticaTextView) rootView.findViewById(R.id.tv_non_official_deposit);
        totalDepositLabel = (HelveticaTextView) rootView.findViewById(R.id.tv_total_deposit);
        expenditureLabel = (HelveticaTextView) rootView.findViewById(R.id.tv_expenditure);
        balanceDateLabel = (HelveticaTextView) rootView.findViewById(R.id.tv_balance_date);

        // Bind tags with date...
        finYearEnd = AppPreferences.getString("fin_year_end", "");
        if (finYearEnd != null && !finYearEnd.equalsIgnoreCase("")) {
            // Balance as of
            balanceLabel.setText("Balance as of "
                    + AppUtil.getFormattedDateFromString(finYearEnd, 1, 0, 0));
            // Deposited During
            String depositRange = AppUtil.getFormattedDateFromString(finYearEnd, 1, 0, 1) + " to "
                    + AppUtil.getFormattedDateAsString(finYearEnd, "dd-MMM-yy");
            officialDepositLabel.setText("Deposited during " + "\n" + depositRange + " (Official)");
            nonOfficialDepositLabel.setText("Deposited during " + "\n" + depositRange + " (Non-Official)");
            totalDepositLabel.setText("Deposited during " + "\n" + depositRange + " (Total)");
            // Expenditure During
            expenditureLabel.setText("Expenditure during " + "\n" + depositRange);
            // Balance as of
            balanceDateLabel.setText("Balance as of " + AppUtil.getFormattedDateAsString(finYearEnd, "dd-MMM-yy"));

        }


    }

    private void bindHeaderLayouts() {
        bankHeaderLayout = (RelativeLayout) rootView.findViewById(R.id.rl_bank_account);
        nsbHeaderLayout = (RelativeLayout) rootView.findViewById(R.id.rl_nsb_account);

        // Both labels are looked up through rootView and cast to HelveticaTextView, so each id
        // must exist in this layout.
        setLabelColor(R.id.tv_txt_view_opened_nsb_account, R.color.red);
        setLabelColor(R.id.tv_txt_view_closed_nsb_account, R.color.red);

        // Header clicks reach onClick, which sends them to toggleSection.
        bankHeaderLayout.setOnClickListener(this);
        nsbHeaderLayout.setOnClickListener(this);

        bankContentLayout = (LinearLayout) rootView.findViewById(R.id.ll_bank_account);
        nsbContentLayout = (LinearLayout) rootView.findViewById(R.id.ll_nsb_account);
    }

    private void bindHeaderArrows() {
        bankArrowImage = (ImageView) rootView.findViewById(R.id.iv_bank_account);
        nsbArrowImage = (ImageView) rootView.findViewById(R.id.iv_nsb_account);
    }

    /**
     * Logs the URL and params only in debug builds. The listener maps the server reply onto
     * alertDialog. The JSONException from the try is only printed, and the dialog is left as it
     * is.
     */
    protected void sendRequest(String url, HashMap parms, String userName, String userTag) {
        try {
            if (Constants.isDebug()) {
                Log.e(this.getClass().getName(), "url= " + url);
                Log.e(this.getClass().getName(), "AppUtil.objectToString(params) = " + AppUtil.objectToString(parms));
            }

            IResponseListener listener = new IResponseListener() {
                @Override
                public void onResponse(String response) {
                    try {
                        // A reply without a "success" key, or that is not valid JSON, makes
                        // getBoolean or the constructor throw, and the catch shows the
                        // invalid-response error.
                        JSONObject jsonObj = new JSONObject(response);
                        boolean success = jsonObj.getBoolean("success");
                        if (success) {
                            String accountId = "";
                            if (jsonObj.has("data")) {
                                JSONObject dataObj = jsonObj.getJSONObject("data");
                                if (dataObj.has("sa_id")) {
                                    // The returned id is stored on currentAccount and saved
                                    // locally before the message is read. If "message" is then
                                    // missing, the saved id stays and the catch shows the
                                    // invalid-response error.
                                    accountId = dataObj.getString("sa_id");
                                    currentAccount.setSa_id(accountId);
                                    DatabaseHelper.getInstance().saveAccount(currentAccount);
                                    fillFieldsFromAccount();
                                    alertDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                                    alertDialog.setContentText(jsonObj.getString("message"));
                                    alertDialog.setConfirmText(getString(R.string.ok));
                                    alertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            dismissAlertDialog();
                                        }
                                    });
                                } else {
                                    alertDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                                    alertDialog.setContentText("Error:Invalid response");
                                }
                            } else {
                                alertDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                                alertDialog.setContentText("Error:Invalid response");
                            }
                        } else {
                            alertDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                            alertDialog.setContentText(jsonObj.getString("message"));
                        }

                    } catch (JSONException e) {
                        alertDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                        alertDialog.setContentText("Error:Invalid response");
                    }
                }

                @Override
                public void onError(final VolleyError error) {
                    // Connection errors, unknown-host causes and the TimeoutError type all show the offline
                    // message. Everything else goes to handleError.
                    if (error != null && error instanceof NoConnectionError
                            || error != null && error.getCause() != null && error.getCause() instanceof UnknownHostException
                            || error != null && error instanceof TimeoutError) {
                        alertDialog.changeAlertType(SweetAlertDialog.WARNING_TYPE);
                        alertDialog.setContentText("Error: " + getString(R.string.offline_error));
                    } else {
                        handleError(parms, error, false);
                    }

                }
            };

            SyncManager.getInstance().postRequestToServer(parms, url, listener);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the shared alertDialog to AppUtil.processErrorResponse with an OK listener. The OK
     * listener closes the dialog before any logout or login-screen step.
     */
    protected void handleError(HashMap params, VolleyError error, boolean isFinalResponse) {
        SweetAlertDialog.OnSweetClickListener onOkClicked = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismissWithAnimation();
                // Only errors of type AuthFailureError log the user out and return to the login screen, once OK
                // is tapped.
                if (error instanceof AuthFailureError) {
                    AppUtil.logout(getActivity());
                    AppUtil.showLoginScreen(getActivity());
                }
            }
        };

        // isFinalResponse is passed through unchanged; sendRequest always calls this with false.
        AppUtil.processErrorResponse(error, getActivity(), alertDialog, onOkClicked, isFinalResponse);
    }

    private void dismissAlertDialog() {
        if (alertDialog != null) {
            alertDialog.dismissWithAnimation();
        }
    }

    /**
     * Clears any running animation before starting the new one, so a fast second toggle replaces
     * the first slide and does not queue behind it. A null view is skipped.
     */
    public void startViewAnimation(View view, int animationFileId) {
        Animation animation = AnimationUtils.loadAnimation(getActivity(), animationFileId);

        if (animation != null) {
            // reset the animation
            animation.reset();

            if (view != null) {
                view.clearAnimation();
                view.startAnimation(animation);
            }
        }
    }

    private void setLabelColor(int viewId, int colorId) {
        ((HelveticaTextView) rootView.findViewById(viewId)).setTextColor(getResources().getColor(colorId));
    }

    /**
     * v must be one of the two header layouts; for any other view sectionLayout stays null and
     * isShown throws NullPointerException. isShown also needs every parent to be visible, so a
     * section under a hidden parent is treated as closed and gets opened.
     */
    public void toggleSection(View v) {
        View sectionLayout = null;
        ImageView imageView = null;
        if (v.getId() == R.id.rl_bank_account) {
            sectionLayout = bankContentLayout;
            imageView = bankArrowImage;

        } else if (v.getId() == R.id.rl_nsb_account) {
            sectionLayout = nsbContentLayout;
            imageView = nsbArrowImage;
        }

        // Visibility changes first and the slide animation runs after it. The arrow shows the
        // expand icon while the section is closed and the collapse icon while it is open.
        if (sectionLayout.isShown()) {
            sectionLayout.setVisibility(View.GONE);
            imageView.setImageResource(R.drawable.sort_expand);
            startViewAnimation(sectionLayout, R.anim.slide_up);
        } else {
            sectionLayout.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.sort_collapse);
            startViewAnimation(sectionLayout, R.anim.slide_down);
        }

    }

    /**
     * Yes closes the dialog and then runs postData. No only closes it.
     */
    private void showConfirmDialog(String title) {
        SweetAlertDialog.OnSweetClickListener confirmClickListener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismissWithAnimation();
                postData();
            }
        };

        SweetAlertDialog.OnSweetClickListener cancelClickListener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismissWithAnimation();
            }
        };

        AppUtil.showDialog(getActivity(), title,
                getString(R.string.confirm),
                getString(R.string.yes),
                confirmClickListener, getString(R.string.no), cancelClickListener, SweetAlertDialog.WARNING_TYPE);
    }

    /**
     * With selectPrefix the message is put after "Please select option for "; every call here
     * passes false.
     */
    private void showToast(String message, boolean selectPrefix) {
        String toastMessage;
        if (selectPrefix) {
            toastMessage = "Please select option for " + message;
        } else {
            toastMessage = message;
        }
        Toast.makeText(getActivity(), toastMessage, Toast.LENGTH_SHORT).show();
    }

    /**
     * Passes only the year under "key_nsb_selected_year".
     */
    private void openNsbInput(int year) {
        Intent nsbInputIntent = new Intent(getActivity(), NsbInputActivity.class);
        nsbInputIntent.putExtra("key_nsb_selected_year", year);
        startActivity(nsbInputIntent);
    }

    /**
     * Besides the year, it passes fromSummary and schoolId; schoolId may be empty when the
     * arguments gave no id.
     */
    private void openNsbSummary(int year) {
        Intent nsbSummaryIntent = new Intent(getActivity(), NsbSummaryActivity.class);
        nsbSummaryIntent.putExtra("key_nsb_selected_year", year);
        nsbSummaryIntent.putExtra(Constants.KEY_FROM_SUMMARY, fromSummary);
        nsbSummaryIntent.putExtra(Constants.KEY_SCHOOL_ID, schoolId);
        startActivity(nsbSummaryIntent);
    }
}
