/*
 * Shows one school's NSB bank and cash balances for a chosen year, with a month spinner that swaps
 * in a transaction list fragment. The user can add expenditures, receipts and bank-to-petty-cash
 * transfers through custom dialogs. onCreate reads the year, an optional school id and a read-only
 * flag from the intent; loadAccountData then loads the account row from the local database and
 * fills the balance views. Each form builds a model, validates it, asks for confirmation, and lets
 * a save method adjust the shared account balances before posting to the server. When offline or
 * on a network error, the record is stored locally and the request is queued instead. Clearing
 * data and updating the account number are online-only server calls, and their results are
 * mirrored locally on success.
 */
package pk.gov.dalvotra.sis.views.school_info;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.AuthFailureError;
import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.tsongkha.spinnerdatepicker.DatePicker;
import com.tsongkha.spinnerdatepicker.DatePickerDialog;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.adapters.SpinnerDatePickerDialog;
import app.adapters.SpinnerItemAdapter;
import app.adapters.StringSpinnerAdapter;
import app.data.DatabaseHelper;
import app.school.survey.NsbTransactionListFragment;
import app.network.SyncManager;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.asynctasks.ProcessAccountsTask;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.IResponseListener;
import pk.gov.dalvotra.sis.listeners.ITaskResultListener;
import pk.gov.dalvotra.sis.models.Account;
import pk.gov.dalvotra.sis.models.NsbExpense;
import pk.gov.dalvotra.sis.models.NsbReceipt;
import pk.gov.dalvotra.sis.models.SpinnerItem;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.utils.Connectivity;
import pk.gov.dalvotra.sis.utils.ScalingUtil;
import pk.gov.dalvotra.sis.views.common_screens.BaseActivity;
import pk.gov.dalvotra.sis.widgets.HelveticaButton;
import pk.gov.dalvotra.sis.widgets.HelveticaEditText;
import pk.gov.dalvotra.sis.widgets.HelveticaTextView;

/**
 * Extends BaseActivity, whose progress and alert helpers (showProgressWithMessage, updateAlert,
 * getAlertDialog, dismissAlertAnimated) report the state of every network call made here.
 */
public class NsbSummaryActivity extends BaseActivity {
    private static final String[] optionsNone = {"Select option"};
    private static final String[] utilityOptions = new String[]{"Select option", "Electricity", "Gas", "Water", "Internet", "Others"};
    private static final String[] equipmentOptions = new String[]{"Select option", "Furniture", "Electrical Appliances", "Computer Equipment", "Laboratory Equipment", "Sports Equipment", "Others"};
    private static final String[] facilityOptions = new String[]{"Select option", "Toilets", "Boundarywall", "Others"};

    private static final String[] buildingOptions = new String[]{"Select option", "Building","Electrical Aappliances", "Boundarywall", "Others"};
    private static final String[] classroomOptions = new String[]{"Select option", "Classroom","School Building","Boundarywall", "Others"};

    private static final String[] coachOptions = new String[]{"Select option", "Part time coaches"};
    private static final String[] sweeperOptions = new String[]{"Select option", "Sweeper","Others"};

    private static final String[] stationeryOptions = new String[]{"Select option", "Notes", "Photo copies", "Stationery Supplies","Others"};
    private static final String[] teachingOptions = new String[]{"Select option", "Notes", "Photo copies","Teaching Aids", "Whiteboard & Markers", "Others"};
    private static final String[] cleaningOptions = new String[]{"Select option", "Soaps", "Cleaning Materials","Others"};
    private static final String[] maintenanceOptions = new String[]{"Select option", "Caregiver", "Repair & Maintenance of Kits", "Room Paint & decoration", "Furniture", "Others"};
    private static final String[] securityOptions = new String[]{"Select option", "Security Cameras & Other Equipment", "Security Guard", "Others"};

    private static final String[] miscOptions = new String[]{"Select option", "Drinking Water", "Bank Charges", "Misc. Student Related Exp.", "Misc School Council Exp.", "Carriage & Transportation", "General Misc."};

    private static final String[][] allCategories = new String[][]{
            optionsNone,
            utilityOptions,
            equipmentOptions,
            facilityOptions,
            buildingOptions,
            classroomOptions,
            coachOptions,
            sweeperOptions,
            stationeryOptions,
            teachingOptions,
            cleaningOptions,
            maintenanceOptions,
            securityOptions,
            miscOptions
    };
    /**
     * Created in loadAccountData and read by the month listener to log the selected label; it is
     * null until that method runs.
     */
    StringSpinnerAdapter monthAdapter;

    /**
     * These tags tell datePickerListener which of the three dialog date editors to fill;
     * selectedTag holds the current one.
     */
    private static final String TAG_TRANSFER_PETTY_CASH = "TAG_TRANSFER_PETTY_CASH";
    private static final String TAG_EXPENDITURE = "TAG_EXPENDITURE";
    private static final String TAG_PAYMENT = "TAG_PAYMENT";

    /**
     * Local database row for the school and year. It is loaded in loadAccountData and re-read in
     * saveExpense and saveReceipt, and it stays null when no row matches. updateBalanceViews and
     * the balance arithmetic assume it is present.
     */
    private Account account;

    /**
     * Reference to NSB Transaction Viewer Fragment
     */
    private NsbTransactionListFragment accountsFragment;

    @BindView(R.id.btn_add_expenditure)
    HelveticaButton btn_add_expenditure;
    @BindView(R.id.btn_update_nsb)
    HelveticaButton btn_update_nsb;
    @BindView(R.id.btn_clear_nsb)
    HelveticaButton btn_clear_nsb;
    @BindView(R.id.btn_transfer_pettycash)
    HelveticaButton btn_transfer_pettycash;
    @BindView(R.id.btn_add_receipt)
    HelveticaButton btn_add_receipt;

    @BindView(R.id.tv_startingLabel)
    HelveticaTextView startingLabelView;

    @BindView(R.id.tv_startingBalanceCashInHand)
    HelveticaTextView startingCashBalanceEditor;

    @BindView(R.id.tv_currentCashInHand)
    HelveticaTextView currentCashBalanceEditor;

    @BindView(R.id.tv_startingBalanceInBank)
    HelveticaTextView startingAccountBalanceEditor;

    @BindView(R.id.tv_currentCashInBank)
    HelveticaTextView currentAccountBalanceEditor;

    @BindView(R.id.tv_startingBalanceTotal)
    HelveticaTextView totalStartingBalanceEditor;

    @BindView(R.id.tv_currentTotal)
    HelveticaTextView totalCurrentBalanceEditor;

    @BindView(R.id.sp_bank_name)
    Spinner sp_bank_name;

    @BindView(R.id.et_nsbAccountNumber)
    HelveticaEditText et_nsbAccountNumber;

    @BindView(R.id.ll_month)
    LinearLayout llMonth;

    @BindView(R.id.sp_month)
    Spinner sp_month;

    /**
     * Set by a date editor's click handler just before the picker opens; while it holds no known
     * tag, the picked date is discarded.
     */
    private String selectedTag = "";

    /**
     * Selected year of account
     */
    private int year;
    /**
     * Currently selected month of accounts
     */
    private int month;

    /**
     * Kept so that dismissAllDialogs can close whichever form dialogs have been opened; each
     * reference is replaced when its form is opened again.
     */
    private SweetAlertDialog expenditureDialog;

    private SweetAlertDialog receiptDialog;

    private SweetAlertDialog transferDialog;

    /**
     * Date editors of the open form dialogs. datePickerListener writes into them, and the submit
     * methods read them back as dd-MM-yyyy text.
     */
    private HelveticaEditText transferDateEditor;

    private HelveticaEditText expenditureDateEditor;

    private HelveticaEditText receiptDateEditor;

    /**
     * Non-empty when the intent names a school; in that case the account is looked up by that id
     * and all editing is disabled.
     */
    private String schoolIdFromIntent = "";

    /**
     * Only forwarded to the transaction list fragment through its arguments.
     */
    private boolean readOnly;

    AdapterView.OnItemSelectedListener monthSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (position == 0) {
                populateSpinner(sp_month, getString(R.string.sp_default_select), new ArrayList<>());
            } else {
                Log.e("selected value", (String) monthAdapter.getItem(position));
                requestAccounts();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    /**
     * Formats the picked date as dd-MM-yyyy. The picker's month is zero based, so 1 July 2019
     * arrives as (2019, 6, 1) and becomes 01-07-2019.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            String dateString = padTwoDigits(dayOfMonth) + "-" + padTwoDigits(monthOfYear + 1) + "-" + padTwoDigits(year);
            switch (selectedTag) {
                case TAG_EXPENDITURE:
                    expenditureDateEditor.setText(dateString);
                    break;
                case TAG_PAYMENT:
                    receiptDateEditor.setText(dateString);
                    break;
                case TAG_TRANSFER_PETTY_CASH:
                    transferDateEditor.setText(dateString);
                    break;
            }
        }
    };

    /**
     * Wraps a form view in a dialog with both stock buttons hidden, so the form's own controls are
     * what act on it.
     */
    private SweetAlertDialog createCustomDialog(View contentView) {
        SweetAlertDialog popupDialog = new SweetAlertDialog(NsbSummaryActivity.this, SweetAlertDialog.NORMAL_TYPE);
        popupDialog.setCustomView(contentView);
        popupDialog.hideConfirmButton();
        popupDialog.showCancelButton(false);
        return popupDialog;
    }

    /**
     * Copies data and, when defaultEntry is non-empty, inserts a placeholder item with id -1 at
     * position 0. The validators therefore read position 0 as nothing chosen.
     */
    private void populateSpinner(Spinner spinner, String defaultEntry, ArrayList data) {
        ArrayList items = new ArrayList();
        items.addAll(data);
        if (defaultEntry != null && !defaultEntry.isEmpty()) {
            SpinnerItem defaultItem = new SpinnerItem();
            defaultItem.setItem_id("-1");
            defaultItem.setItem_name(defaultEntry);
            items.add(0, defaultItem);
        }
        SpinnerItemAdapter allDistrictsAdapter = new SpinnerItemAdapter(this, android.R.layout.simple_spinner_dropdown_item, items, false);
        allDistrictsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(allDistrictsAdapter);
        // With exactly two entries, usually the placeholder plus one real row, the single real
        // choice is preselected. For example, a category query returning one row yields
        // [placeholder, row] and shows position 1.
        if (items.size() == 2) {
            spinner.setSelection(1);
        }
        allDistrictsAdapter.notifyDataSetChanged();
    }

    /**
     * Yes dismisses the warning and then starts the server update; No only dismisses it.
     */
    private void confirmAccountNumberUpdate(String message) {
        SweetAlertDialog.OnSweetClickListener okListener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                updateAccountNumber();
            }
        };
        SweetAlertDialog.OnSweetClickListener cancelListener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        };
        AppUtil.showDialog(this, message, getString(R.string.confirm), getString(R.string.yes), okListener, getString(R.string.no), cancelListener, SweetAlertDialog.WARNING_TYPE);
    }

    /**
     * The title and description are passed unchanged to saveExpense, which uses them as the
     * progress title and the offline-saved message.
     */
    private void confirmExpenseSubmit(final NsbExpense expense, final String title, final String description) {
        SweetAlertDialog.OnSweetClickListener okListener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                saveExpense(expense, title, description);
            }
        };
        SweetAlertDialog.OnSweetClickListener cancelListener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        };
        AppUtil.showDialog(this, "Are you sure that all data is correct?", getString(R.string.confirm), getString(R.string.yes), okListener, getString(R.string.no), cancelListener, SweetAlertDialog.WARNING_TYPE);
    }

    /**
     * Yes only sends the clear request; local data is removed later, and only after the server
     * reports success.
     */
    private void confirmClearData() {

        SweetAlertDialog.OnSweetClickListener okListener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                requestClearData();
            }
        };

        SweetAlertDialog.OnSweetClickListener cancelListener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        };

        AppUtil.showDialog(this, "Are you sure you want to clear all data of NSB account?", getString(R.string.confirm), getString(R.string.yes), okListener, getString(R.string.no), cancelListener, SweetAlertDialog.WARNING_TYPE);

    }

    /**
     * Yes dismisses the warning and hands the already validated receipt to saveReceipt.
     */
    private void confirmReceiptSubmit(final NsbReceipt receipt) {
        SweetAlertDialog.OnSweetClickListener okListener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                saveReceipt(receipt);
            }
        };
        SweetAlertDialog.OnSweetClickListener cancelListener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        };
        AppUtil.showDialog(this, "Are you sure to submit? Please verify that all fields have correct values.", getString(R.string.confirm), getString(R.string.yes), okListener, getString(R.string.no), cancelListener, SweetAlertDialog.WARNING_TYPE);
    }

    /**
     * The starting balances are shown only when at least one of them has a value. If both are
     * empty, the starting views are blanked and the current ones are rebuilt from empty strings.
     */
    private void updateBalanceViewsFromAccount() {
        if (!AppUtil.getValue(account.getNsbStartingCashBalance()).isEmpty() || !AppUtil.getValue(account.getNsbStartingAccountBalance()).isEmpty()) {
            int cashStarting = AppUtil.getIntValue(account.getNsbStartingCashBalance());
            int accountStarting = AppUtil.getIntValue(account.getNsbStartingAccountBalance());
            int startingTotal = cashStarting + accountStarting;

            // Each starting field is written only when its own value is present, so a blank one
            // keeps whatever text it already had.
            if (!AppUtil.getValue(account.getNsbStartingCashBalance()).isEmpty()) {
                startingCashBalanceEditor.setText(cashStarting + "");
            }
            if (!AppUtil.getValue(account.getNsbStartingAccountBalance()).isEmpty()) {
                startingAccountBalanceEditor.setText(accountStarting + "");
            }

            totalStartingBalanceEditor.setText(startingTotal + "");

            // Current balances are refreshed in the same pass, which also writes them back onto
            // account and reloads the fragment.
            updateBalanceViews(account.getNsbCurrentCashBalance(), account.getNsbCurrentAccountBalance());
        } else {
            startingCashBalanceEditor.setText("");
            startingAccountBalanceEditor.setText("");
            totalStartingBalanceEditor.setText("");

            updateBalanceViews("", "");
        }
    }

    /**
     * Adjusts the in-memory current balances for one expense and saves nothing. Cash spending
     * reduces cash only, a Self cheque moves money from bank to cash, and any other cheque reduces
     * the bank only. Example with cash 500 and bank 2000: a 300 Self cheque gives bank 1700 and
     * cash 800, while a 300 Other cheque gives bank 1700 and leaves cash at 500.
     */
    private void applyNewExpenseToBalances(NsbExpense expense) {
        int cashCurrent = AppUtil.getIntValue(account.getNsbCurrentCashBalance());
        int bankCurrent = AppUtil.getIntValue(account.getNsbCurrentAccountBalance());
        int expenditureAmount = AppUtil.getIntValue(expense.getAmount());

        // The check is case sensitive and matches the literal that submitExpenditure sets; every
        // other transfer type takes the cheque branch.
        if (expense.getTransferType().equals("Cash")) {
            //we are doing expenditure in cash, minus cash only
            cashCurrent -= expenditureAmount;//new cash balance

        } else {
            //we are doing expenditure through cheque, perform checks
            if (expense.getChequeType().equalsIgnoreCase("Self")) {
                //minus from account because we are withdrawing
                bankCurrent -= expenditureAmount;//new bank balance
                //add to cash because we are getting from bank
                cashCurrent += expenditureAmount;//new cash balance
            } else {
                //it is general cheque, just minus from account because we just paid
                bankCurrent -= expenditureAmount;
            }

        }
        account.setNsbCurrentAccountBalance(bankCurrent + "");
        account.setNsbCurrentCashBalance(cashCurrent + "");
    }

    /**
     * For the bank at position 1 the entry must be 16 or 24 characters long; for any other bank it
     * must be 24. A 16-character entry then fails in both sub-cases (letters present, or all
     * digits with a prompt for an IBAN), and a 24-character entry fails if it is all digits. In
     * effect only a 24-character value containing at least one non-digit passes. Each failure
     * animates the field with a hint.
     */
    private boolean validateAccountNumber() {
        boolean isValid = true;
        String accountNumber = AppUtil.getValue(et_nsbAccountNumber).trim();
        if (sp_bank_name.getSelectedItemPosition() == 1 && (accountNumber.length() != 16 && accountNumber.length() != 24)) {
            isValid = false;
            AppUtil.startAnimation(this, et_nsbAccountNumber, "16 digits of BOP account or 24 characters IBAN");
            Toast.makeText(this, "Enter 16 digits of BOP account or 24 characters IBAN", Toast.LENGTH_SHORT).show();
        } else {
            if (sp_bank_name.getSelectedItemPosition() != 1) {
                if (accountNumber.length() != 24) {
                    isValid = false;
                    AppUtil.startAnimation(this, et_nsbAccountNumber, "24 characters IBAN");
                    Toast.makeText(this, "Enter 24 characters IBAN.", Toast.LENGTH_SHORT).show();
                }
            }
            if (sp_bank_name.getSelectedItemPosition() == 1 && accountNumber.length() == 16) {
                if (!accountNumber.matches("\\d+")) {
                    isValid = false;
                    AppUtil.startAnimation(this, et_nsbAccountNumber, "valid 16 digits");
                    Toast.makeText(this, "16 digit bank account number cannot have characters.", Toast.LENGTH_SHORT).show();
                } else {
                    if (accountNumber.length() == 16) {
                        isValid = false;
                        AppUtil.startAnimation(this, et_nsbAccountNumber, "valid IBAN of 24 characters in order to update.");
                    }
                }
            } else {
                if (accountNumber.length() == 24) {
                    if (accountNumber.matches("\\d+")) {
                        isValid = false;
                        AppUtil.startAnimation(this, et_nsbAccountNumber, "valid 24 characters IBAN to order to update..");
                        Toast.makeText(this, "24 characters IBAN cannot have all digits.", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
        return isValid;
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast: transfer type,
     * NSB-related choice, category and subcategory past their placeholders, the text passed as
     * voucher (reported as the description), a non-zero amount, and then funds.
     */
    private boolean validateExpense(String transferType, String voucher, String amount, String cheque, Spinner category, Spinner subcategory, RadioGroup rgrelatedornot) {
        if (AppUtil.getValue(transferType).isEmpty()) {
            Toast.makeText(this, "Choose transfer type", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (rgrelatedornot.getCheckedRadioButtonId() == -1) {
            Toast.makeText(this, "Please specify whether this transaction is related to NSB or not.", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (category.getSelectedItemPosition() == 0) {
            Toast.makeText(this, "Select category of expense", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (subcategory.getSelectedItemPosition() == 0) {
            Toast.makeText(this, "Select subcategory of expense", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (AppUtil.getValue(voucher).isEmpty()) {
            Toast.makeText(this, "Description cannot be empty", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (AppUtil.getIntValue(amount) == 0) {
            Toast.makeText(this, "Amount should be greater than 0", Toast.LENGTH_SHORT).show();
            return false;
        }
        // A cheque needs a cheque number unless the subcategory is Bank Charges, and it may not
        // exceed the current bank balance. Cash may not exceed current cash. An equal amount
        // passes, for example 2000 against a bank balance of 2000.
        if (transferType.equalsIgnoreCase("Cheque")) {
            SpinnerItem subCat = (SpinnerItem) subcategory.getSelectedItem();
            if (cheque.isEmpty() && !subCat.getItem_name().contentEquals("Bank Charges")) {
                Toast.makeText(this, "Cheque number cannot be empty", Toast.LENGTH_SHORT).show();
                return false;
            }
            if (AppUtil.getIntValue(amount) > AppUtil.getIntValue(account.getNsbCurrentAccountBalance())) {
                Toast.makeText(this, "Amount of expense cannot be greater than current account balance", Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {
            if (AppUtil.getIntValue(amount) > AppUtil.getIntValue(account.getNsbCurrentCashBalance())) {
                Toast.makeText(this, "Amount of expense cannot be greater than current cash balance", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    /**
     * Position 0 is the placeholder and -1 means no selection, so the <= 0 test catches both.
     * There is no balance check, because saveReceipt only adds the amount to the bank.
     */
    private boolean validateReceipt(HelveticaEditText et_amountReceipt, Spinner sp_description, RadioGroup rgrelatedornot) {
        if (rgrelatedornot.getCheckedRadioButtonId() == -1) {
            Toast.makeText(this, "Please specify whether this transaction is related to NSB or not.", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (sp_description.getSelectedItemPosition() <= 0) {
            Toast.makeText(this, "Please specify description of receipt.", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (AppUtil.getIntValue(AppUtil.getValue(et_amountReceipt)) == 0) {
            Toast.makeText(this, "Amount should be greater than 0", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Validates the NsbExpense that submitTransfer has already built. The amount may equal but not
     * exceed the current bank balance, since the transfer is later applied as a Self cheque that
     * draws from the bank.
     */
    private boolean validateTransfer(NsbExpense transfer, RadioGroup rgrelatedornot) {
        if (rgrelatedornot.getCheckedRadioButtonId() == -1) {
            Toast.makeText(this, "Please specify whether this transaction is related to NSB or not.", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (transfer.getChequeNumber().isEmpty()) {
            Toast.makeText(this, "Cheque number cannot be empty", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (transfer.getAmount().isEmpty()) {
            Toast.makeText(this, "Amount cannot be empty", Toast.LENGTH_SHORT).show();
            return false;
        }
        int amount = AppUtil.getIntValue(transfer.getAmount());
        int currentBalnace = AppUtil.getIntValue(account.getNsbCurrentAccountBalance());
        if (amount == 0) {
            Toast.makeText(this, "Amount should be greater than 0", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (amount > currentBalnace) {
            Toast.makeText(this, "You cannot transfer amount greater than current bank balance.", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Returns the position of the first case-insensitive match, and 0 when nothing matches. For
     * ["a", "B"] and "b" it returns 1.
     */
    private int indexOfIgnoreCase(ArrayList data, String searchStr) {
        int index = 0;
        for (int i = 0; i < data.size(); i++) {
            if (searchStr.equalsIgnoreCase((String) data.get(i))) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Walks the view tree depth first. Every view that is not an EditText, containers included,
     * gets a touch listener that hides the soft keyboard, and each ViewGroup recurses into its
     * children.
     */
    public void attachTouchListener(View view) {
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    AppUtil.hideSoftKeyboard(view, NsbSummaryActivity.this);
                    // Returning false leaves the touch unconsumed, so buttons and spinners still
                    // receive it.
                    return false;
                }
            });
        }
        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {

                View innerView = ((ViewGroup) view).getChildAt(i);

                attachTouchListener(innerView);
            }
        }
    }

    /**
     * Fetches the year's accounts for the selected month from the server. The month parameter is
     * the selected label's position in months_array_rev, matched ignoring case. The progress alert
     * is shown before the connectivity check, and the offline branch reports through updateAlert
     * without sending anything.
     */
    private void requestAccounts() {
        ArrayList monthsArray = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.months_array_rev)));
        showProgressWithMessage(getString(R.string.loading), getString(R.string.please_wait));
        String url = Constants.URL_GET_NSB_ACCOUNTS;
        int schoolId = AppPreferences.getInt("schools", 0);
        HashMap params = new HashMap();
        params.put(Constants.PARAM_YEAR, Integer.toString(year));
        // Calls toString on the selected month item, so the month spinner must have a selection
        // when this runs.
        params.put(Constants.PARAM_MONTH, Integer.toString(indexOfIgnoreCase(monthsArray, sp_month.getSelectedItem().toString())));
        params.put("schools_id", Integer.toString(schoolId));
        params.put(Constants.PARAM_DISTRICT_ID, "" + AppPreferences.getInt("districts", 0));
        params.put(Constants.PARAM_TEHSIL_ID, "" + AppPreferences.getInt("tehsils", 0));
        params.put(Constants.PARAM_MARKAZ_ID, "" + AppPreferences.getInt("markazes", 0));
        params.put(Constants.PARAM_USER_DATA, AppPreferences.getString(Constants.PREF_USER_DATA, ""));
        params.put("r_level", AppPreferences.getString("r_level", ""));

        String offlineStatement = getString(R.string.alert_service_unavailable);
        if (!Connectivity.isConnected(this)) {
            updateAlert(SweetAlertDialog.WARNING_TYPE, getString(R.string.alert_no_internet));
            return;
        } else {
            postAccountRequest(url, params);

        }
    }

    /**
     * Location ids come from preferences and default to 0 when unset; only the clear request uses
     * this parameter set.
     */
    private HashMap buildBaseParams() {
        int districtId = AppPreferences.getInt("districts", 0);
        int tehsilId = AppPreferences.getInt("tehsils", 0);
        int markazId = AppPreferences.getInt("markazes", 0);
        int schoolId = AppPreferences.getInt("schools", 0);
        HashMap params = new HashMap();
        params.put(Constants.PARAM_SESSION_ID, AppPreferences.getString("u_session_id", ""));
        params.put("districts_id", districtId + "");
        params.put("tehsils_id", tehsilId + "");
        params.put("markazes_id", markazId + "");
        params.put("schools_id", schoolId + "");
        params.put("year", year + "");
        return params;
    }

    /**
     * Balances are read from account at call time, so applyNewExpenseToBalances must run first for
     * the server to receive the post-expense balances, as saveExpense does. Location ids come from
     * the account row here, not from preferences.
     */
    private HashMap buildExpenseParams(NsbExpense expense) {
        HashMap params = new HashMap();
        params.put("sna_is_related_to_nsb", expense.getIsNsbTransaction());
        params.put("sna_transfer_type", expense.getTransferType());
        params.put("sna_cheque_type", expense.getChequeType());
        params.put("sna_amount", expense.getAmount());
        params.put("sna_category", expense.getCategory());
        params.put("sna_sub_category", expense.getSubCategory());
        params.put("sna_date", expense.getDate());
        params.put("sna_voucher", expense.getVoucherNumber());
        params.put("sna_cheque_number", expense.getChequeNumber());
        params.put("sna_description", expense.getDescription());
        params.put("sa_nsb_current_cash_balance", account.getNsbCurrentCashBalance());
        params.put("sa_nsb_current_account_balance", account.getNsbCurrentAccountBalance());
        params.put("schools_id", account.getSchool_idFK());
        params.put("markazes_id", account.getS_markaz_idFk());
        params.put("tehsils_id", account.getS_tehsil_idFk());
        params.put("districts_id", account.getS_district_idFk());
        return params;
    }

    /**
     * Like the expense parameters, the bank balance sent here must already include the receipt,
     * which saveReceipt adds before calling this.
     */
    private HashMap buildReceiptParams(NsbReceipt receipt) {
        HashMap params = new HashMap();
        params.put("sna_is_related_to_nsb", receipt.getIsNsbTransaction());
        params.put("sna_amount", receipt.getAmount());
        params.put("sna_date", receipt.getDate());
        params.put("sna_voucher", receipt.getVoucher());
        params.put("sna_description", receipt.getDescription());
        params.put("sa_nsb_current_cash_balance", account.getNsbCurrentCashBalance());
        params.put("sa_nsb_current_account_balance", account.getNsbCurrentAccountBalance());
        params.put("schools_id", account.getSchool_idFK());
        params.put("markazes_id", account.getS_markaz_idFk());
        params.put("tehsils_id", account.getS_tehsil_idFk());
        params.put("districts_id", account.getS_district_idFk());
        return params;
    }

    /**
     * Local data is cleared only inside postRequest's listener, once the server answers with
     * success.
     */
    private void requestClearData() {
        showProgress("Clearing data");
        HashMap params = buildBaseParams();
        postRequest(Constants.URL_CLEAR_NSB_DATA, params);
    }

    /**
     * Closes the progress alert and any form dialog opened so far; the null checks cover forms
     * that were never opened.
     */
    private void dismissAllDialogs() {
        dismissProgressDialog();
        if (expenditureDialog != null)
            expenditureDialog.dismissWithAnimation();
        if (receiptDialog != null)
            receiptDialog.dismissWithAnimation();
        if (transferDialog != null)
            transferDialog.dismissWithAnimation();
    }

    /**
     * Without an account row there are no balances to show, and updateBalanceViews would need a
     * non-null account.
     */
    private void loadBalances() {
        //First check whether any balance exists, if yes only then show

        if (account == null) return;

        updateBalanceViewsFromAccount();

    }

    /**
     * Loads first account, on which we will do the transactions
     */
    private void loadAccountData() {
        updateClearButtonVisibility();
        String whereClause;

        // A school id from the intent means another school's account is being viewed, so editing
        // is disabled. Otherwise the logged-in school's id from preferences is used. Both clauses
        // match on school and year, for example school_idFk = 12 AND year ='2020'.
        if (schoolIdFromIntent.length() > 0) {
            whereClause = "school_idFk = " + schoolIdFromIntent + " AND year ='" + year + "'";
            disableEditing();
        } else {
            int schoolId = AppPreferences.getInt("schools", 0);
            whereClause = "school_idFk = " + schoolId + " AND year ='" + year + "'";
        }
        account = DatabaseHelper.getInstance().getAccount(whereClause);

        // The starting balance is dated 1 July of the previous year; for example, year 2020 shows
        // Starting (as of 01-07-2019).
        String startingBalanceString = "Starting (as of 01-07-" + (year - 1) + ")";
        startingLabelView.setText(startingBalanceString);


        ArrayList banksData = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.bank_name_array)));
        ArrayList monthData = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.months_array_rev)));

        StringSpinnerAdapter banksAdapter = new StringSpinnerAdapter(this, android.R.layout.simple_spinner_dropdown_item, banksData, false);
        monthAdapter = new StringSpinnerAdapter(this, android.R.layout.simple_spinner_dropdown_item, monthData, false);
        sp_month.setAdapter(monthAdapter);
        sp_bank_name.setAdapter(banksAdapter);
        // With an account row, the stored bank is selected and locked. A stored number of 24
        // characters also locks the number field and hides the update button; a shorter number
        // leaves the button visible so it can be replaced.
        if (account != null) {
            int index = AppUtil.getIndex(getResources().getStringArray(R.array.bank_name_array), account.getSa_nsb_bank_name());
            sp_bank_name.setSelection(index);
            sp_bank_name.setEnabled(false);
            et_nsbAccountNumber.setText(AppUtil.getValue(account.getSa_nsb_account_no()));

            if (et_nsbAccountNumber.length() == 24) {
                et_nsbAccountNumber.setEnabled(false);
                et_nsbAccountNumber.setBackgroundResource(R.drawable.text_nopadding);
                btn_update_nsb.setVisibility(View.GONE);
            } else {
                btn_update_nsb.setVisibility(View.VISIBLE);
            }
        }

        // Every selection, including position 0, stores its position in month and rebuilds the
        // transaction fragment for it.
        sp_month.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                month = position;
                showAccountsFragment();
                Log.e("position = ", position + "");
                Log.e("selected value", (String) monthAdapter.getItem(position));

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Runs last, because it needs account to have been assigned above.
        loadBalances();

    }

    /**
     * Replaces any previous list fragment with a new one carrying year, month and readOnly. The
     * reference is kept so that updateBalanceViews can ask it to reload. commitAllowingStateLoss
     * lets the replacement run from callbacks that arrive after state is saved, at the risk of the
     * transaction being lost.
     */
    private void showAccountsFragment() {
        accountsFragment = new NsbTransactionListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key_nsb_selected_year", year);
        bundle.putInt("key_nsb_selected_month", month);
        bundle.putBoolean(Constants.READONLY, readOnly);
        bundle.putInt(Constants.KEY_SCREEN_TYPE, Constants.ScreenType.ACCOUNTS.ordinal());
        accountsFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.accountsContainer, accountsFragment).commitAllowingStateLoss();
    }

    /**
     * Used when viewing a school named in the intent. The add buttons become INVISIBLE rather than
     * GONE, so the layout keeps their space.
     */
    private void disableEditing() {

        sp_bank_name.setEnabled(false);

        et_nsbAccountNumber.setEnabled(false);

        startingLabelView.setEnabled(false);

        startingCashBalanceEditor.setEnabled(false);

        currentCashBalanceEditor.setEnabled(false);

        startingAccountBalanceEditor.setEnabled(false);

        currentAccountBalanceEditor.setEnabled(false);

        totalStartingBalanceEditor.setEnabled(false);

        totalCurrentBalanceEditor.setEnabled(false);

        btn_clear_nsb.setEnabled(false);

        btn_update_nsb.setEnabled(false);

        btn_add_expenditure.setVisibility(View.INVISIBLE);

        btn_transfer_pettycash.setVisibility(View.INVISIBLE);

        btn_add_receipt.setVisibility(View.INVISIBLE);

    }

    /**
     * Validation comes first, so the confirmation appears only for an entry that passed.
     */
    public void saveNsbAccountData() {
        if (validateAccountNumber()) {
            confirmAccountNumberUpdate("Are you sure you want to update NSB AccountNo / IBAN ?");
        }

    }

    /**
     * Shows progress before checking connectivity; when offline, that alert turns into the
     * no-internet warning and no request is sent.
     */
    private void updateAccountNumber() {
        showProgressWithMessage(getString(R.string.updating), getString(R.string.please_wait));
        String url = Constants.URL_UPDATE_NSB_ACCOUNT;
        HashMap params = new HashMap();
        String iban = et_nsbAccountNumber.getText().toString();
        params.put(Constants.PARAM_NSB_ACCOUNT_NUMBER, iban);

        String offlineStatement = getString(R.string.alert_service_unavailable);
        if (!Connectivity.isConnected(this)) {
            updateAlert(SweetAlertDialog.WARNING_TYPE, getString(R.string.alert_no_internet));
            return;

        } else {
            postUpdateAccountNumber(url, params);
        }
    }

    /**
     * Runs only after the server has confirmed the clear. It deletes this year's local expenses
     * and receipts, blanks all four balances on account, saves the row, and shows a dialog whose
     * button finishes the activity. account must be loaded.
     */
    private void clearNsbData() {
        DatabaseHelper.getInstance().deleteExpensesByYear(year);
        DatabaseHelper.getInstance().deleteReceiptsByYear(year);
        account.setNsbStartingCashBalance("");
        account.setNsbStartingAccountBalance("");
        account.setNsbCurrentCashBalance("");
        account.setNsbCurrentAccountBalance("");
        DatabaseHelper.getInstance().saveAccount(account);
        dismissProgressDialog();
        showClearSuccess();
    }

    /**
     * The preference is compared as text, ignoring case, so only a stored value of "true" shows
     * the button.
     */
    private void updateClearButtonVisibility() {
        if (AppPreferences.getString(Constants.PREF_CAN_CLEAR_NSB, "").equalsIgnoreCase("true")) {
            btn_clear_nsb.setVisibility(View.VISIBLE);
        } else {
            btn_clear_nsb.setVisibility(View.GONE);
        }
    }

    private void showClearSuccess() {
        SweetAlertDialog.OnSweetClickListener doneListener = new SweetAlertDialog.OnSweetClickListener() {
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                NsbSummaryActivity.this.finish();
            }
        };
        AppUtil.showDialog(this, "Nsb data has been cleared successfully", "Success", getString(R.string.ok), doneListener, null, null, SweetAlertDialog.WARNING_TYPE);
    }

    /**
     * Re-reads account using the preference school id and year, so the balances start from the
     * saved row before the expense is applied in memory. When offline, the expense and updated
     * account are saved locally, the views are refreshed, and the request is queued with the
     * expense's local id. When online, postSaveRequest decides what is persisted.
     */
    private void saveExpense(NsbExpense expense, String title, String alertOffline) {
        String whereClause = "school_idFk = " + AppPreferences.getInt("schools", 0) + " AND year ='" + year + "'";
        account = DatabaseHelper.getInstance().getAccount(whereClause);

        applyNewExpenseToBalances(expense);

        showProgressWithMessage(title, getString(R.string.please_wait));
        HashMap params = buildExpenseParams(expense);
        String url = Constants.URL_SAVE_NSB_EXPENSE;
        String urlOffline = Constants.OFFLINE_URL_NSB_EXPENSE;

        if (!Connectivity.isConnected(this)) {
            dismissAllDialogs();
            DatabaseHelper.getInstance().saveNsbExpense(expense);
            DatabaseHelper.getInstance().saveAccount(account);
            updateBalanceViews(account.getNsbCurrentCashBalance(), account.getNsbCurrentAccountBalance());
            AppUtil.saveToOffline(NsbSummaryActivity.this, urlOffline, params, alertOffline, getString(R.string.success), (int) expense.getLocalDbId(), false);
            return;
        } else {
            postSaveRequest(url, params, urlOffline, alertOffline, null, expense);
        }
    }

    /**
     * A receipt only raises the bank balance; for example, bank 1000 plus a 250 receipt gives 1250
     * with cash unchanged. The rest mirrors saveExpense, using the receipt storage calls and the
     * receipt offline message.
     */
    private void saveReceipt(NsbReceipt receipt) {
        String whereClause = "school_idFk = " + AppPreferences.getInt("schools", 0) + " AND year ='" + year + "'";
        account = DatabaseHelper.getInstance().getAccount(whereClause);

        int bankCurrent = AppUtil.getIntValue(account.getNsbCurrentAccountBalance());
        int receiptAmount = AppUtil.getIntValue(receipt.getAmount());
        int total = bankCurrent + receiptAmount;
        account.setNsbCurrentAccountBalance(total + "");


        showProgressWithMessage(getString(R.string.receipt_save), getString(R.string.please_wait));

        HashMap params = buildReceiptParams(receipt);
        String url = Constants.URL_SAVE_NSB_RECEIPT;
        String urlOffline = Constants.OFFLINE_URL_NSB_RECEIPT;
        String alertOffline = getString(R.string.bank_receipt_saved_offline);
        if (!Connectivity.isConnected(this)) {
            dismissAllDialogs();
            DatabaseHelper.getInstance().insertNsbReceipt(receipt);
            DatabaseHelper.getInstance().saveAccount(account);
            updateBalanceViews(account.getNsbCurrentCashBalance(), account.getNsbCurrentAccountBalance());
            AppUtil.saveToOffline(NsbSummaryActivity.this, urlOffline, params, alertOffline, getString(R.string.success), (int) receipt.getLocalDbId(), false);
            return;
        } else {
            postSaveRequest(url, params, urlOffline, alertOffline, receipt, null);
        }
    }

    /**
     * Writes the parsed values to the three current-balance views and back onto account. For
     * example, cash 800 and bank 1700 show 800, 1700 and a total of 2500. account must be
     * non-null. A list fragment that is currently shown reloads afterwards.
     */
    public void updateBalanceViews(String cash_in_hand, String cash_in_bank) {
        int nsbCurrentCashBalance = AppUtil.getIntValue(cash_in_hand);
        int nsbCurrentAccountBalance = AppUtil.getIntValue(cash_in_bank);
        int nsbCurrentTotal = nsbCurrentCashBalance + nsbCurrentAccountBalance;
        currentCashBalanceEditor.setText(nsbCurrentCashBalance + "");
        currentAccountBalanceEditor.setText(nsbCurrentAccountBalance + "");
        totalCurrentBalanceEditor.setText(nsbCurrentTotal + "");
        // Save current balances to account
        account.setNsbCurrentCashBalance(nsbCurrentCashBalance + "");
        account.setNsbCurrentAccountBalance(nsbCurrentAccountBalance + "");
        // Update fragment data
        if (accountsFragment != null) {
            accountsFragment.reloadData();
        }
    }

    /**
     * Calendar months are zero based, so 6 is July and 5 is June. For year 2020 the picker gets 1
     * July 2019 and 30 June 2020, matching the 01-07 default date that the forms show.
     */
    public void showDatePicker() {
        final Calendar now = Calendar.getInstance();
        now.set(year - 1, 6, 1);
        final Calendar minCal = Calendar.getInstance();
        minCal.set(year, 5, 30);
        SpinnerDatePickerDialog dialog = new SpinnerDatePickerDialog(this, datePickerListener, now.getTime(), now.getTime(), minCal.getTime());
        dialog.show();
    }

    /**
     * Only one button is offered, and it closes the activity after dismissing the dialog.
     */
    private void showFinishDialog(String message) {
        SweetAlertDialog.OnSweetClickListener okListener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                finish();
            }
        };

        AppUtil.showDialog(this, message, getString(R.string.success), getString(R.string.yes), okListener, null, null, SweetAlertDialog.SUCCESS_TYPE);
    }

    /**
     * 5 gives 05 and 12 stays 12; four-digit years pass through unchanged.
     */
    private String padTwoDigits(int value) {
        return value < 10 ? "0" + value : "" + value;
    }

    /**
     * Display of the error is delegated to processErrorResponse with the activity's alert. Only
     * for an AuthFailureError does closing that alert log the user out and open the login screen.
     */
    protected void handleVolleyError(final HashMap params, final VolleyError error, final boolean isDataLoaded) {
        SweetAlertDialog.OnSweetClickListener clickListener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                if (error instanceof AuthFailureError) {
                    AppUtil.logout(NsbSummaryActivity.this.getApplicationContext());
                    AppUtil.showLoginScreen(NsbSummaryActivity.this);
                }
            }
        };
        AppUtil.processErrorResponse(error, this, getAlertDialog(), clickListener, isDataLoaded);

    }

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Connectivity is required before asking, because clearing is done on the server first and
     * mirrored locally only on success.
     */
    @OnClick
    public void onClearButtonClick() {
        if (!Connectivity.isConnected(this)) {
            AppUtil.showDialog(this, "Connect with internet first", "Error", getString(R.string.ok), null, null, null, SweetAlertDialog.WARNING_TYPE);
        } else {
            confirmClearData();
        }
    }

    /**
     * The layout is inflated and scaled before setContentView, and ButterKnife.bind must come
     * after setContentView so the binder can find the views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Load root view
        LayoutInflater inflater = LayoutInflater.from(NsbSummaryActivity.this);
        View root = inflater.inflate(R.layout.activity_nsb_summary, null);
        ScalingUtil scalingUtil = new ScalingUtil(NsbSummaryActivity.this);
        scalingUtil.scaleRootView(root);
        setContentView(root);

        ButterKnife.bind(this);

        // Intent extras are read before loadAccountData, which depends on year and
        // schoolIdFromIntent; year falls back to 2020 when the extra is missing.
        if (getIntent() != null) {
            year = getIntent().getIntExtra("key_nsb_selected_year", 2020);
            schoolIdFromIntent = AppUtil.getValue(getIntent().getStringExtra(Constants.KEY_SCHOOL_ID));
            readOnly = getIntent().getBooleanExtra(Constants.KEY_FROM_SUMMARY, false);
        }
        loadAccountData();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // refreshMenuItem is touched only when the base class reports that it built the menu; the
        // menu is shown either way.
        if (super.onCreateOptionsMenu(menu)) {
            refreshMenuItem.setVisible(false);
        }
        return true;
    }

    @OnClick
    public void onNsbUpdateButtonClick() {
        saveNsbAccountData();
    }

    /**
     * Opens dialog with form to add an expenditure
     */
    @OnClick
    public void addExpenditureClicked() {
        // The details section stays hidden until the NSB-related choice is made, because the
        // categories are loaded from the local database according to that choice.
        View contentView = View.inflate(this, R.layout.fragment_add_expend, null);
        attachTouchListener(contentView);
        LinearLayout expenditureDeatailsRadio = (LinearLayout) contentView.findViewById(R.id.ll_expenditure);
        expenditureDeatailsRadio.setVisibility(View.GONE);
        RadioGroup rgrelatedornot = (RadioGroup) contentView.findViewById(R.id.rgTypeAgencyPeShareIs);
        RadioGroup rgchequeCash = (RadioGroup) contentView.findViewById(R.id.rgchequeCash);
        RelativeLayout rlChequeNumber = (RelativeLayout) contentView.findViewById(R.id.rlChequeNumber);
        HelveticaEditText et_amount = (HelveticaEditText) contentView.findViewById(R.id.et_amountExpenditure);
        HelveticaEditText et_description = (HelveticaEditText) contentView.findViewById(R.id.et_voucherorphone);
        HelveticaEditText et_chequeNumber = (HelveticaEditText) contentView.findViewById(R.id.et_chequeNumber);
        Spinner sp_category = (Spinner) contentView.findViewById(R.id.sp_category_exp);
        Spinner sp_subcategory = (Spinner) contentView.findViewById(R.id.sp_subcategory_exp);
        expenditureDateEditor = (HelveticaEditText) contentView.findViewById(R.id.et_dateReceipt);
        HelveticaEditText et_nature = (HelveticaEditText) contentView.findViewById(R.id.et_nature);
        HelveticaButton btn_submit = (HelveticaButton) contentView.findViewById(R.id.btn_submit);

        rgrelatedornot.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A checked first radio child means NSB-related (1) and any other checked button
                // means 0; the same rule is applied on submit.
                String nsbrelated = rgrelatedornot.getCheckedRadioButtonId() == rgrelatedornot.getChildAt(0).getId() ? "1" : "0";
                ArrayList list = DatabaseHelper.getInstance().getExpenseCategories(nsbrelated);
                populateSpinner(sp_category, "Select Category", list);
                expenditureDeatailsRadio.setVisibility(View.VISIBLE);
            }
        });

        sp_category.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Choosing the category placeholder resets subcategories to their own placeholder,
                // so a stale subcategory cannot pass validation.
                if (position == 0) {
                    populateSpinner(sp_subcategory, "Select Subcategory", new ArrayList<>());
                } else {

                    String nsbrelated = rgrelatedornot.getCheckedRadioButtonId() == rgrelatedornot.getChildAt(0).getId() ? "1" : "0";
                    SpinnerItem categoryItem = (SpinnerItem) sp_category.getSelectedItem();

                    ArrayList list = DatabaseHelper.getInstance().getExpenseSubCategories(categoryItem.getItem_id(), nsbrelated);
                    populateSpinner(sp_subcategory, "Select Subcategory", list);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        sp_subcategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                SpinnerItem item = (SpinnerItem) sp_subcategory.getSelectedItem();
                // Bank Charges need no cheque number, which matches the exemption in
                // validateExpense. Otherwise the field reappears only when cheque is the chosen
                // transfer type.
                if (item.getItem_name().contentEquals("Bank Charges")) {
                    rlChequeNumber.setVisibility(View.GONE);
                } else if (rgchequeCash.getCheckedRadioButtonId() == R.id.rb_cheque) {
                    rlChequeNumber.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        rgchequeCash.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_cash) {
                    rlChequeNumber.setVisibility(View.GONE);
                } else if (checkedId == R.id.rb_cheque) {
                    rlChequeNumber.setVisibility(View.VISIBLE);
                }
            }
        });

        // The default date is 1 July of the previous year. The editor is not focusable, so only
        // the picker can change it, and selectedTag tells the listener which editor to fill.
        String monthString = "01-07-" + (year - 1);
        expenditureDateEditor.setFocusable(false);
        expenditureDateEditor.setFocusableInTouchMode(false);
        expenditureDateEditor.setText(monthString);
        expenditureDateEditor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedTag = TAG_EXPENDITURE;
                showDatePicker();
            }
        });

        et_amount.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // The keyboard's Done action on the amount field submits exactly as the button
                // does.
                if (i == EditorInfo.IME_ACTION_DONE) {
                    submitExpenditure(et_amount, et_description, et_chequeNumber, et_nature, rgchequeCash, sp_category, sp_subcategory, rgrelatedornot);
                    return true;
                }
                return false;
            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitExpenditure(et_amount, et_description, et_chequeNumber, et_nature, rgchequeCash, sp_category, sp_subcategory, rgrelatedornot);

            }
        });

        // Stored so that dismissAllDialogs can close the form after a save succeeds or falls back
        // to offline.
        expenditureDialog = createCustomDialog(contentView);
        expenditureDialog.show();
    }

    @OnClick
    public void addReceiptClicked() {
        // Same structure as the expenditure form, except that the related choice loads receipt
        // descriptions and Done on the details field submits.
        View contentView = View.inflate(this, R.layout.fragment_receipt, null);
        attachTouchListener(contentView);
        LinearLayout payDeatailsRadio = (LinearLayout) contentView.findViewById(R.id.ll_expenditure);
        payDeatailsRadio.setVisibility(View.GONE);
        RadioGroup rgrelatedornot = (RadioGroup) contentView.findViewById(R.id.rgTypeAgencyPeShareIs);
        HelveticaEditText et_amount = (HelveticaEditText) contentView.findViewById(R.id.et_amountExpenditure);
        receiptDateEditor = (HelveticaEditText) contentView.findViewById(R.id.et_dateReceipt);
        Spinner sp_description = (Spinner) contentView.findViewById(R.id.sp_description);
        HelveticaEditText et_details = (HelveticaEditText) contentView.findViewById(R.id.et_voucherorphone);
        HelveticaButton btn_submit = (HelveticaButton) contentView.findViewById(R.id.btn_submit);
        rgrelatedornot.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                String nsbrelated = rgrelatedornot.getCheckedRadioButtonId() == rgrelatedornot.getChildAt(0).getId() ? "1" : "0";
                ArrayList list = DatabaseHelper.getInstance().getReceiptDescriptions(nsbrelated);
                populateSpinner(sp_description, "Select Description", list);
                payDeatailsRadio.setVisibility(View.VISIBLE);
            }
        });
        String monthString = "01-07-" + (year - 1);
        receiptDateEditor.setFocusable(false);
        receiptDateEditor.setFocusableInTouchMode(false);
        receiptDateEditor.setText(monthString);
        receiptDateEditor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedTag = TAG_PAYMENT;
                showDatePicker();
            }
        });

        et_details.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_DONE) {
                    submitReceipt(et_amount, et_details, sp_description, rgrelatedornot);
                    return true;
                }
                return false;

            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitReceipt(et_amount, et_details, sp_description, rgrelatedornot);
            }
        });

        receiptDialog = createCustomDialog(contentView);
        receiptDialog.show();
    }

    /**
     * Used for the clear request. A success flag leads to clearNsbData, a false flag shows the
     * server's message, and unparsable JSON or any network error shows a generic error.
     */
    protected void postRequest(String url, HashMap params) {
        try {
            final IResponseListener listener = new IResponseListener() {
                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject responseJson = new JSONObject(response);
                        if (responseJson.getBoolean("success")) {
                            clearNsbData();
                        } else {
                            updateAlert(SweetAlertDialog.ERROR_TYPE, responseJson.getString("message"));
                        }
                    } catch (JSONException e) {
                        updateAlert(SweetAlertDialog.ERROR_TYPE, getString(R.string.error_parsing_error));
                    }
                }

                @Override
                public void onError(VolleyError volleyError) {

                    updateAlert(SweetAlertDialog.ERROR_TYPE, getString(R.string.error_network_error));
                }
            };
            SyncManager.getInstance().postRequestToServer(params, url, listener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * On success, the number returned under data replaces the account's stored number, the row is
     * saved, and the finish dialog closes the activity. A false flag shows the server's message.
     */
    protected void postUpdateAccountNumber(String url, HashMap params) {
        try {
            IResponseListener listener = new IResponseListener() {
                @Override
                public void onResponse(String responseString) {
                    try {
                        JSONObject response = new JSONObject(responseString);

                        if (response.getBoolean("success")) {
                            dismissAlertAnimated();
                            JSONObject accountJson = response.getJSONObject("data");

                            account.setSa_nsb_account_no(accountJson.getString("sa_nsb_account_no"));
                            DatabaseHelper.getInstance().saveAccount(account);
                            showFinishDialog(response.getString("message"));
                        } else {
                            updateAlert(SweetAlertDialog.ERROR_TYPE, response.getString("message"));
                        }

                    } catch (JSONException e) {
                        updateAlert(SweetAlertDialog.ERROR_TYPE, getString(R.string.error_parsing_error));
                    }
                }

                @Override
                public void onError(VolleyError volleyError) {
                    // && binds tighter than ||, so each of the three alternatives carries its own
                    // null check. NoConnectionError, TimeoutError or an UnknownHostException cause
                    // count as network errors; anything else goes to handleVolleyError.
                    if (volleyError != null && volleyError instanceof NoConnectionError || volleyError != null && volleyError.getCause() != null && volleyError.getCause() instanceof UnknownHostException || volleyError != null && volleyError instanceof TimeoutError) {
                        updateAlert(SweetAlertDialog.ERROR_TYPE, getString(R.string.error_network_error));
                    } else {
                        handleVolleyError(params, volleyError, false);
                    }
                }
            };
            //make request
            SyncManager.getInstance().postRequestToServer(params, url, listener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The raw response goes to ProcessAccountsTask. When the task reports back, the alert is
     * closed and the list fragment is rebuilt, whatever the reported success.
     */
    protected void postAccountRequest(String url, HashMap params) {
        try {
            IResponseListener listener = new IResponseListener() {
                @Override
                public void onResponse(String responseString) {
                    final ITaskResultListener itemsProcessingListener = new ITaskResultListener() {

                        @Override
                        public void onResult(boolean success, String message) {

                            dismissAlertAnimated();
                            showAccountsFragment();
                        }
                    };
                    new ProcessAccountsTask(responseString, itemsProcessingListener).execute();

                }

                @Override
                public void onError(VolleyError volleyError) {
                    if (volleyError != null && volleyError instanceof NoConnectionError || volleyError != null && volleyError.getCause() != null && volleyError.getCause() instanceof UnknownHostException || volleyError != null && volleyError instanceof TimeoutError) {
                        updateAlert(SweetAlertDialog.ERROR_TYPE, getString(R.string.error_network_error));
                    } else {
                        handleVolleyError(params, volleyError, false);
                    }
                }
            };

            SyncManager.getInstance().postRequestToServer(params, url, listener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Exactly one of receipt and expense is expected to be non-null, and the null check on receipt
     * picks the branch. The account passed in has already had its balances adjusted by the caller.
     */
    protected void postSaveRequest(String url, HashMap params, String urlOffline, String alertOffline, NsbReceipt receipt, NsbExpense expense) {
        try {
            if (Constants.isDebugMode()) {
                Log.e(this.getClass().getName(), "postRequestToServer url= " + url);

                Log.e(this.getClass().getName(), "postRequestToServer AppUtil.objectToString(params)= " + AppUtil.objectToString(params));

            }
            IResponseListener listener = new IResponseListener() {
                @Override
                public void onResponse(String responseString) {

                    try {
                        JSONObject responseJson = new JSONObject(responseString);
                        if (responseJson.getBoolean("success")) {

                            // Read before any local write, so a success response without
                            // data.sna_id ends in the parsing error and nothing is stored.
                            String serverId = responseJson.getJSONObject("data").getString("sna_id");

                            // Save account
                            DatabaseHelper.getInstance().saveAccount(account);

                            // Save entity
                            if (receipt != null) {
                                receipt.setServerId(serverId);
                                DatabaseHelper.getInstance().insertNsbReceipt(receipt);
                            } else {
                                expense.setServerId(serverId);
                                DatabaseHelper.getInstance().saveNsbExpense(expense);
                            }

                            // Update views
                            updateBalanceViews(account.getNsbCurrentCashBalance(), account.getNsbCurrentAccountBalance());

                            // Show message

                            updateAlert(SweetAlertDialog.SUCCESS_TYPE, responseJson.getString("message"));
                            // The success alert's OK closes the progress alert and every form
                            // dialog together.
                            getAlertDialog().setConfirmText(getString(R.string.ok));
                            getAlertDialog().setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    dismissAllDialogs();
                                }
                            });
                        } else {
                            updateAlert(SweetAlertDialog.ERROR_TYPE, responseJson.getString("message"));
                        }

                    } catch (JSONException e) {
                        updateAlert(SweetAlertDialog.ERROR_TYPE, getString(R.string.error_parsing_error));
                    }
                }

                @Override
                public void onError(VolleyError volleyError) {
                    if (volleyError != null && volleyError instanceof NoConnectionError || volleyError != null && volleyError.getCause() != null && volleyError.getCause() instanceof UnknownHostException || volleyError != null && volleyError instanceof TimeoutError) {
                        // Network-type failures fall back to the same local save and offline queue
                        // as the offline path in saveExpense and saveReceipt. The account is saved
                        // after the entity.
                        dismissAllDialogs();

                        if (receipt != null) {
                            DatabaseHelper.getInstance().insertNsbReceipt(receipt);
                            AppUtil.saveToOffline(NsbSummaryActivity.this, urlOffline, params, alertOffline, getString(R.string.success), (int) receipt.getLocalDbId(), false);
                        } else {
                            DatabaseHelper.getInstance().saveNsbExpense(expense);
                            AppUtil.saveToOffline(NsbSummaryActivity.this, urlOffline, params, alertOffline, getString(R.string.success), (int) expense.getLocalDbId(), false);
                        }
                        DatabaseHelper.getInstance().saveAccount(account);
                        updateBalanceViews(account.getNsbCurrentCashBalance(), account.getNsbCurrentAccountBalance());
                    } else {
                        handleVolleyError(params, volleyError, false);

                    }
                }
            };

            SyncManager.getInstance().postRequestToServer(params, url, listener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads every field and maps the checked radio to Cheque or Cash; when neither is checked the
     * type is empty, which validateExpense rejects. The details field is passed as
     * validateExpense's voucher argument, while the voucher-or-phone field becomes the voucher
     * number.
     */
    private void submitExpenditure(HelveticaEditText et_amount, HelveticaEditText et_voucherOrPhone, HelveticaEditText et_cheque_number, HelveticaEditText et_details, RadioGroup rchequePay, Spinner sp_category, Spinner sp_subcategory, RadioGroup rgrelatedornot) {
        String amount = AppUtil.getValue(et_amount);
        String voucherORphn = AppUtil.getValue(et_voucherOrPhone);
        String chequeNumber = AppUtil.getValue(et_cheque_number);
        String details = AppUtil.getValue(et_details);

        String transferType = "";
        if(rchequePay.getCheckedRadioButtonId() == R.id.rb_cheque){
            transferType = "Cheque";
        } else if(rchequePay.getCheckedRadioButtonId() == R.id.rb_cash){
            transferType = "Cash";
        }
        SpinnerItem category = (SpinnerItem) sp_category.getSelectedItem();
        String categoryName = category.getItem_name();

        SpinnerItem subCategory = (SpinnerItem) sp_subcategory.getSelectedItem();
        String subCategoryName = subCategory.getItem_name();

        String dateEdittext = expenditureDateEditor.getText().toString();

        String alertOffline = getString(R.string.bank_expenditure_saved_offline);

        if (!validateExpense(transferType, details, amount, chequeNumber, sp_category, sp_subcategory, rgrelatedornot)) {
            return;
        }

        String nsbrelated = rgrelatedornot.getCheckedRadioButtonId() == rgrelatedornot.getChildAt(0).getId() ? "1" : "0";
        String[] dateSplit = dateEdittext.split("-");
        // The picked dd-MM-yyyy text is reversed into yyyy-MM-dd, for example 01-07-2019 becomes
        // 2019-07-01; this needs the editor text to have three dash-separated parts.
        String date = dateSplit[2] + "-" + dateSplit[1] + "-" + dateSplit[0];
        NsbExpense expenditure = new NsbExpense();
        expenditure.setAmount(amount);

        expenditure.setVoucherNumber(voucherORphn);
        expenditure.setDescription(details);
        expenditure.setTransferType(transferType);
        // The cheque type is always Other here, so a cheque expense only reduces the bank balance
        // in applyNewExpenseToBalances.
        expenditure.setChequeType("Other");
        expenditure.setCategory(categoryName);
        expenditure.setSubCategory(subCategoryName);
        expenditure.setDate(date);
        expenditure.setIsNsbTransaction(nsbrelated);
        expenditure.setChequeNumber(chequeNumber);
        AppUtil.hideSoftKeyboard(et_voucherOrPhone, this);
        confirmExpenseSubmit(expenditure, getString(R.string.expenditure_save), alertOffline);
    }

    /**
     * Validates before reading anything else. The editor passed as et_chequeNumber is the details
     * field, and its text is stored as the voucher.
     */
    private void submitReceipt(HelveticaEditText et_amountReceipt, HelveticaEditText et_chequeNumber, Spinner sp_description, RadioGroup rgrelatedornot) {

        if (!validateReceipt(et_amountReceipt, sp_description, rgrelatedornot)) {
            return;
        }

        String amount = AppUtil.getValue(et_amountReceipt);
        String voucher = AppUtil.getValue(et_chequeNumber);
        SpinnerItem description = (SpinnerItem) sp_description.getSelectedItem();
        String descriptionName = description.getItem_name();
        String dateEdittext = receiptDateEditor.getText().toString();
        String nsbrelated = rgrelatedornot.getCheckedRadioButtonId() == rgrelatedornot.getChildAt(0).getId() ? "1" : "0";
        String[] dateSplit = dateEdittext.split("-");
        String date = dateSplit[2] + "-" + dateSplit[1] + "-" + dateSplit[0];
        NsbReceipt receipt = new NsbReceipt();
        receipt.setDate(date);
        receipt.setDescription(descriptionName);
        receipt.setVoucher(voucher);
        receipt.setAmount(amount);
        receipt.setIsNsbTransaction(nsbrelated);
        AppUtil.hideSoftKeyboard(et_chequeNumber, this);
        confirmReceiptSubmit(receipt);
    }

    /**
     * Builds a Cheque/Self expense with a Petty Cash description and empty category fields, then
     * validates it. When applied later, it moves money from bank to cash; for example, bank 2000,
     * cash 100 and a 500 transfer give bank 1500 and cash 600.
     */
    private void submitTransfer(HelveticaEditText et_amount, HelveticaEditText et_chequeNumber, RadioGroup rgrelatedornot) {
        String amount = AppUtil.getValue(et_amount);
        String dateEdittext = transferDateEditor.getText().toString();
        String cheque = et_chequeNumber.getText().toString();
        String alertOffline = getString(R.string.bank_transfer_saved_offline);
        String nsbrelated = rgrelatedornot.getCheckedRadioButtonId() == rgrelatedornot.getChildAt(0).getId() ? "1" : "0";

        String[] dateSplit = dateEdittext.split("-");
        String date = dateSplit[2] + "-" + dateSplit[1] + "-" + dateSplit[0];
        NsbExpense pettycash = new NsbExpense();
        pettycash.setAmount(amount);
        pettycash.setTransferType("Cheque");
        pettycash.setChequeType("Self");
        pettycash.setDate(date);

        pettycash.setChequeNumber(cheque);
        pettycash.setCategory("");
        pettycash.setSubCategory("");
        pettycash.setDescription("Petty Cash");
        pettycash.setVoucherNumber("");
        pettycash.setIsNsbTransaction(nsbrelated);

        if (!validateTransfer(pettycash, rgrelatedornot)) {
            return;
        }
        AppUtil.hideSoftKeyboard(et_amount, this);
        confirmExpenseSubmit(pettycash, getString(R.string.transfer_save), alertOffline);
    }

    /**
     * Opens dialog with form to transfer money from bank to petty cash
     */
    @OnClick
    public void transferFromBankToPettyCashClicked() {
        // The details stay hidden until the related choice is made. Unlike the other forms,
        // nothing is loaded for that choice and there is no keyboard submit.
        View contentView = View.inflate(this, R.layout.fragment_transfer_bank_petty_cash, null);
        attachTouchListener(contentView);
        LinearLayout linearLayout = (LinearLayout) contentView.findViewById(R.id.ll_expenditure);
        linearLayout.setVisibility(View.GONE);
        RadioGroup rgrelatedornot = (RadioGroup) contentView.findViewById(R.id.rgTypeAgencyPeShareIs);
        rgrelatedornot.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                linearLayout.setVisibility(View.VISIBLE);
            }
        });
        HelveticaEditText et_amount = (HelveticaEditText) contentView.findViewById(R.id.et_amountExpenditure);
        transferDateEditor = (HelveticaEditText) contentView.findViewById(R.id.et_dateReceipt);
        HelveticaEditText et_chequeNumber = (HelveticaEditText) contentView.findViewById(R.id.et_chequeNumber);
        HelveticaButton btn_submit = (HelveticaButton) contentView.findViewById(R.id.btn_transfer);

        String monthString = "01-07-" + (year - 1);
        transferDateEditor.setFocusable(false);
        transferDateEditor.setFocusableInTouchMode(false);
        transferDateEditor.setText(monthString);

        transferDateEditor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedTag = TAG_TRANSFER_PETTY_CASH;
                showDatePicker();
            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitTransfer(et_amount, et_chequeNumber, rgrelatedornot);
            }
        });

        transferDialog = createCustomDialog(contentView);
        transferDialog.show();
    }

}
