/*
 * Shows a dialog form for recording a school council meeting, either editable or filled from an
 * existing meeting and locked. onCreateView inflates the layout and bindViews wires every widget
 * and listener; when viewMode is false, setReadOnly and fillForm lock the widgets and copy the
 * model into them. Picking a date reveals the form, and submit runs validateForm, checks
 * connectivity and asks for confirmation before collectFormData builds the request map and
 * submitMeeting posts it. A successful reply is stored in the local database, the dialog closes
 * and the listener is told. The meeting model and viewMode survive recreation as entries in the
 * saved instance state.
 */
package app.school.survey;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import app.adapters.StringSpinnerAdapter;
import app.data.DatabaseHelper;
import app.network.SyncManager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.VolleyError;
import com.google.gson.Gson;

import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.IResponseListener;
import pk.gov.dalvotra.sis.models.CouncilMeetingModel;
import pk.gov.dalvotra.sis.models.CouncilMeetingSingleMainObject;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.utils.Connectivity;
import pk.gov.dalvotra.sis.widgets.HelveticaButton;
import pk.gov.dalvotra.sis.widgets.HelveticaEditText;
import pk.gov.dalvotra.sis.widgets.HelveticaTextView;

/**
 * Acts as its own click listener, for the date text and the submit button, and as its own radio
 * group listener; check boxes and the spinner use the separate listener fields at the end of the
 * class.
 */
public class CouncilMeetingDialog extends DialogFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    RadioGroup retentionRadioGroup;
    RadioButton enrollmentYesRadio;
    RadioButton enrollmentNoRadio;
    RadioButton trendYesRadio;
    RadioButton trendNoRadio;
    RadioGroup bannerRadioGroup;

    LinearLayout contentLayout;
    LinearLayout enrollmentLayout;
    LinearLayout detailsLayout;
    LinearLayout addressLayout;
    CouncilMeetingModel meeting;
    View rootView;
    /**
     * Receives onMeetingSaved after a successful save; it comes only from the three-argument
     * constructor and may be null.
     */
    OnMeetingSavedListener listener;
    private String scmId;
    /**
     * Single warning dialog built in bindViews and reused by showError and by both failure paths
     * of submitMeeting, which change its type and text before showing it.
     */
    SweetAlertDialog alertDialog;
    private final int defaultMode = 0;

    HelveticaTextView dateText;
    CheckBox schoolNeedsCheck;
    CheckBox addressGrievancesCheck;
    CheckBox socialIssuesCheck;
    CheckBox enrollmentRetentionCheck;

    Spinner amountSpinner;
    StringSpinnerAdapter spinnerAdapter;
    HelveticaEditText meetingsInput;
    HelveticaEditText cornerInput;
    HelveticaEditText othersInput;
    HelveticaEditText parentsInput;

    HelveticaButton submitButton;
    /**
     * When false, onCreateView locks the form and fills it from meeting; when true, the form stays
     * empty and editable.
     */
    boolean viewMode;
    /**
     * Set to today's date each time the date text is clicked, and used only to open the picker on
     * that day.
     */
    int selectedYear;
    int selectedMonth;
    int selectedDay;

    CheckBox buildingRepairCheck;
    CheckBox furnitureRepairCheck;
    CheckBox teacherHiredCheck;
    CheckBox cleanlinessCheck;
    CheckBox waterCheck;
    CheckBox othersCheck;

    /**
     * Used when the system recreates the fragment; meeting and viewMode are then restored in
     * onCreate and the listener stays null.
     */
    public CouncilMeetingDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores only when nothing was passed in, so a meeting given to the constructor takes
        // precedence over saved state.
        if (meeting == null && savedInstanceState != null) {
            meeting = new Gson().fromJson(savedInstanceState.getString("meeting"), CouncilMeetingModel.class);
            viewMode = savedInstanceState.getBoolean("view_mode");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the model as JSON so onCreate can rebuild it with Gson after recreation.
        outState.putString("meeting", new Gson().toJson(meeting));
        outState.putBoolean("view_mode", viewMode);
    }

    /**
     * Used for an existing meeting: it swaps in a fresh adapter over the amount array, locks the
     * spinner and selects the stored amount.
     */
    private void populateAmountSpinner(CouncilMeetingModel bean) {
        String values[] = getResources().getStringArray(R.array.nsb_amount_values);

        spinnerAdapter = new StringSpinnerAdapter(getActivity(),
                android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.nsb_amount_values),
                false);
        amountSpinner.setAdapter(spinnerAdapter);
        amountSpinner.setVisibility(View.VISIBLE);
        amountSpinner.setEnabled(false);
        // AppUtil.getIndex maps the stored amount string to its position in the same array the
        // adapter shows, so the selected row matches the saved value.
        amountSpinner.setSelection(AppUtil.getIndex(values, bean.getScm_nsb_amount_utilized()));
    }

    /**
     * Used for a new or an existing meeting; a null model is replaced with an empty one so the
     * setters called from onCheckedChanged and onDateSet always have an object.
     */
    public CouncilMeetingDialog(CouncilMeetingModel meeting, boolean viewMode, OnMeetingSavedListener listener) {
        if (meeting == null) {
            meeting = new CouncilMeetingModel();
        }
        this.meeting = meeting;
        this.viewMode = viewMode;
        this.listener = listener;
    }

    /**
     * Builds the string-to-string request body from the current widget state, not from the meeting
     * model, so it must be called after bindViews.
     */
    private HashMap collectFormData() {
        HashMap map = new HashMap();
        // Location ids come from stored preferences with 0 as the default, and concatenation with
        // an empty string turns them into strings, for example 12 becomes "12".
        map.put(Constants.PARAM_DISTRICT_ID, AppPreferences.getInt("districts", 0)+"");
        map.put(Constants.PARAM_TEHSIL_ID, AppPreferences.getInt("tehsils", 0)+"");
        map.put(Constants.PARAM_MARKAZ_ID, AppPreferences.getInt("markazes", 0)+"");
        map.put(Constants.PARAM_SCHOOL_ID, AppPreferences.getInt("selected_schools", 0)+"");
        map.put(Constants.COUNCIL_MEETING_DATE, dateText.getText().toString());
        map.put(Constants.COUNCIL_MEETING_SCHOOL_NEEDS, (schoolNeedsCheck.isChecked()) ? "1" : "0");
        map.put(Constants.COUNCIL_MEETING_ADDRESS_GRIEVANCES, (addressGrievancesCheck.isChecked()) ? "1" : "0");
        // The six grievance flags are sent only when their parent box is checked; otherwise their
        // keys are left out entirely instead of being sent as "0".
        if (addressGrievancesCheck.isChecked()) {
            map.put(Constants.COUNCIL_MEETING_BUILDING_REPAIR, (buildingRepairCheck.isChecked()) ? "1" : "0");
            map.put(Constants.COUNCIL_MEETING_FURNITURE_REPAIR, (furnitureRepairCheck.isChecked()) ? "1" : "0");
            map.put(Constants.COUNCIL_MEETING_TEACHER_HIRED, (teacherHiredCheck.isChecked()) ? "1" : "0");
            map.put(Constants.COUNCIL_MEETING_CLEANLINESS_IMPROVED, (cleanlinessCheck.isChecked()) ? "1" : "0");
            map.put(Constants.COUNCIL_MEETING_WATER_IMPROVED, (waterCheck.isChecked()) ? "1" : "0");
            map.put(Constants.COUNCIL_MEETING_ADDRESS_GRIEVANCES_OTHERS, (othersCheck.isChecked()) ? "1" : "0");
        }
        map.put(Constants.COUNCIL_MEETING_SOCIAL_ISSUES, (socialIssuesCheck.isChecked()) ? "1" : "0");
        map.put(Constants.COUNCIL_MEETING_ENROLLMENT_RETENTION, (enrollmentRetentionCheck.isChecked()) ? "1" : "0");
        // With retention unchecked, none of the counts, the amount or the two radio answers are
        // sent.
        if (enrollmentRetentionCheck.isChecked()) {
            // COUNCIL_MEETING_NO_OF_MEETINGS and COUNCIL_MEETING_COMMUNITY both carry the meetings input text.
            map.put(Constants.COUNCIL_MEETING_NO_OF_MEETINGS, meetingsInput.getText().toString());
            map.put(Constants.COUNCIL_MEETING_COMMUNITY, meetingsInput.getText().toString());
            map.put(Constants.COUNCIL_MEETING_CORNER, cornerInput.getText().toString());
            map.put(Constants.COUNCIL_MEETING_PARENTS, parentsInput.getText().toString());
            map.put(Constants.COUNCIL_MEETING_OTHERS, othersInput.getText().toString());
            // Sends the visible text of the selected spinner row; validateForm has already refused
            // position 0.
            map.put(Constants.COUNCIL_MEETING_NSB_AMOUNT_UTILIZED, amountSpinner.getSelectedItem().toString());
            // Each radio answer becomes "1" only when its yes button is checked, so an unanswered
            // group would also give "0"; validateForm rejects that case first.
            map.put(Constants.COUNCIL_MEETING_IS_BANNER_DISPLAYED, (enrollmentYesRadio.isChecked()) ? "1" : "0");
            map.put(Constants.COUNCIL_MEETING_RETENTION_TREND, (trendYesRadio.isChecked()) ? "1" : "0");
        }

        return map;
    }

    /**
     * Must run after rootView is inflated and before fillForm or setReadOnly, which use the fields
     * assigned here.
     */
    private void bindViews() {
        dateText = (HelveticaTextView) rootView.findViewById(R.id.cmdialog_date_text);
        dateText.setOnClickListener(this);
        schoolNeedsCheck = (CheckBox) rootView.findViewById(R.id.cmdialog_school_needs_check);
        schoolNeedsCheck.setOnCheckedChangeListener(checkChangeListener);
        addressGrievancesCheck = (CheckBox) rootView.findViewById(R.id.cmdialog_address_grievances_check);
        addressGrievancesCheck.setOnCheckedChangeListener(checkChangeListener);
        socialIssuesCheck = (CheckBox) rootView.findViewById(R.id.cmdialog_social_issues_check);
        socialIssuesCheck.setOnCheckedChangeListener(checkChangeListener);
        enrollmentRetentionCheck = (CheckBox) rootView.findViewById(R.id.cmdialog_retention_check);
        enrollmentRetentionCheck.setOnCheckedChangeListener(checkChangeListener);

        meetingsInput = (HelveticaEditText) rootView.findViewById(R.id.cmdialog_number_of_meetings);
        cornerInput = (HelveticaEditText) rootView.findViewById(R.id.cmdialog_meetings_corner_input);
        parentsInput = (HelveticaEditText) rootView.findViewById(R.id.cmdialog_meetings_parents_input);
        othersInput = (HelveticaEditText) rootView.findViewById(R.id.cmdialog_meetings_others_input);

        // Each watcher clears the error mark on its field as soon as the user edits it; the other
        // two callbacks are not needed.
        meetingsInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                meetingsInput.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        cornerInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                cornerInput.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        othersInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                othersInput.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        parentsInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                parentsInput.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        amountSpinner = (Spinner) rootView.findViewById(R.id.cmdialog_nsb_amount);
        // The spinner field has to be assigned first because setupAmountSpinner configures it.
        setupAmountSpinner();
        bannerRadioGroup = (RadioGroup) rootView.findViewById(R.id.cmdialog_banner_radio_group);
        bannerRadioGroup.setOnCheckedChangeListener(this);
        retentionRadioGroup = (RadioGroup) rootView.findViewById(R.id.cmdialog_retention_radio_group);
        retentionRadioGroup.setOnCheckedChangeListener(this);
        enrollmentYesRadio = (RadioButton) rootView.findViewById(R.id.cmdialog_enrollment_retention_yes_radio);
        enrollmentNoRadio = (RadioButton) rootView.findViewById(R.id.cmdialog_enrollment_retention_no_radio);
        trendYesRadio = (RadioButton) rootView.findViewById(R.id.cmdialog_trends_yes_radio);
        trendNoRadio = (RadioButton) rootView.findViewById(R.id.cmdialog_trends_no_radio);
        submitButton = (HelveticaButton) rootView.findViewById(R.id.cmdialog_submit_button);
        submitButton.setOnClickListener(this);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.cmdialog_content_layout);
        enrollmentLayout = (LinearLayout) rootView.findViewById(R.id.cmdialog_enrollment_layout);
        detailsLayout = (LinearLayout) rootView.findViewById(R.id.cmdialog_details_layout);

        buildingRepairCheck = (CheckBox) rootView.findViewById(R.id.cmdialog_building_repair_check);
        furnitureRepairCheck = (CheckBox) rootView.findViewById(R.id.cmdialog_furniture_repair_check);
        teacherHiredCheck = (CheckBox) rootView.findViewById(R.id.cmdialog_teacher_hired_check);
        cleanlinessCheck = (CheckBox) rootView.findViewById(R.id.cmdialog_cleanliness_check);
        waterCheck = (CheckBox) rootView.findViewById(R.id.cmdialog_water_check);
        othersCheck = (CheckBox) rootView.findViewById(R.id.cmdialog_others_check);
        addressLayout = (LinearLayout) rootView.findViewById(R.id.cmdialog_address_layout);

        // Created once per view build with getActivity(), so it belongs to the activity that hosts
        // the dialog at that time.
        alertDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE);
    }

    /**
     * Copies the stored meeting into the widgets; flags are "1" for checked, and any other value
     * leaves the box unchecked.
     */
    private void fillForm() {
        dateText.setText(meeting.getScm_date());
        // These flags are compared without a null check, so the model must carry them; only the
        // grievances "others" flag and the amount are checked for null.
        if (meeting.getScm_school_needs().contentEquals("1")) {
            schoolNeedsCheck.setChecked(true);
        }
        if (meeting.getScm_address_grievances().contentEquals("1")) {
            addressGrievancesCheck.setChecked(true);
            if (meeting.getScm_building_repair().contentEquals("1")) {
                buildingRepairCheck.setChecked(true);
            }
            if (meeting.getScm_furniture_repair().contentEquals("1")) {
                furnitureRepairCheck.setChecked(true);
            }
            if (meeting.getScm_teacher_hired().contentEquals("1")) {
                teacherHiredCheck.setChecked(true);
            }
            if (meeting.getScm_cleanliness_improved().contentEquals("1")) {
                cleanlinessCheck.setChecked(true);
            }
            if (meeting.getScm_water_improved().contentEquals("1")) {
                waterCheck.setChecked(true);
            }
            if (meeting.getScm_address_grievances_others() != null && meeting.getScm_address_grievances_others().contentEquals("1")) {
                othersCheck.setChecked(true);
            }
        }
        if (meeting.getScm_social_issues().contentEquals("1")) {
            socialIssuesCheck.setChecked(true);
        }
        // Checking the retention box here also fires checkChangeListener, which shows the same
        // enrollment layout.
        if (meeting.getScm_enrollment_retention().contentEquals("1")) {
            enrollmentLayout.setVisibility(View.VISIBLE);
            enrollmentRetentionCheck.setChecked(true);
            meetingsInput.setText(meeting.getScm_no_of_meetings());
            meetingsInput.setText(meeting.getScm_meeting_community());
            cornerInput.setText(meeting.getScm_meeting_corner());
            parentsInput.setText(meeting.getScm_meeting_parents());
            othersInput.setText(meeting.getScm_meeting_others());
            // An empty or null amount leaves the spinner on the first row set by
            // setupAmountSpinner.
            if (meeting.getScm_nsb_amount_utilized() != null && meeting.getScm_nsb_amount_utilized().length() > 0)
                populateAmountSpinner(meeting);
            if (meeting.getScm_is_banner_displayed().contentEquals("1")) {
                // Child 0 of each radio group is the yes button and child 1 is no; checking one
                // fires onCheckedChanged, which writes the same value back into meeting.
                bannerRadioGroup.check(bannerRadioGroup.getChildAt(0).getId());
                // Each button is disabled on its own because disabling the RadioGroup in
                // setReadOnly does not disable its children.
                bannerRadioGroup.getChildAt(0).setEnabled(false);
                bannerRadioGroup.getChildAt(1).setEnabled(false);
            } else {
                bannerRadioGroup.check(bannerRadioGroup.getChildAt(1).getId());
                bannerRadioGroup.getChildAt(0).setEnabled(false);
                bannerRadioGroup.getChildAt(1).setEnabled(false);
            }

            if (meeting.getScm_retention_trend().contentEquals("1")) {
                retentionRadioGroup.check(retentionRadioGroup.getChildAt(0).getId());
                retentionRadioGroup.getChildAt(0).setEnabled(false);
                retentionRadioGroup.getChildAt(1).setEnabled(false);
            } else {
                retentionRadioGroup.check(retentionRadioGroup.getChildAt(1).getId());
                retentionRadioGroup.getChildAt(0).setEnabled(false);
                retentionRadioGroup.getChildAt(1).setEnabled(false);
            }
        }
    }

    /**
     * Sets up the spinner for a new entry with the first row selected, which validateForm treats
     * as no amount chosen.
     */
    private void setupAmountSpinner() {
        spinnerAdapter = new StringSpinnerAdapter(getActivity(),
                android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.nsb_amount_values),
                false);
        amountSpinner.setAdapter(spinnerAdapter);
        amountSpinner.setVisibility(View.VISIBLE);
        amountSpinner.setOnItemSelectedListener(spinnerSelectListener);
        amountSpinner.setSelection(0);
    }

    /**
     * Shows the content, hides the details section and disables every input; fillForm runs right
     * after it to put the values in.
     */
    private void setReadOnly() {
        contentLayout.setVisibility(View.VISIBLE);
        detailsLayout.setVisibility(View.GONE);
        dateText.setEnabled(false);
        schoolNeedsCheck.setEnabled(false);
        enrollmentRetentionCheck.setEnabled(false);
        addressGrievancesCheck.setEnabled(false);
        enrollmentRetentionCheck.setEnabled(false);
        socialIssuesCheck.setEnabled(false);
        meetingsInput.setEnabled(false);
        amountSpinner.setEnabled(false);
        // A disabled RadioGroup still lets its buttons be clicked, which is why fillForm also
        // disables the buttons.
        retentionRadioGroup.setEnabled(false);
        bannerRadioGroup.setEnabled(false);

        buildingRepairCheck.setEnabled(false);
        furnitureRepairCheck.setEnabled(false);
        teacherHiredCheck.setEnabled(false);
        cleanlinessCheck.setEnabled(false);
        waterCheck.setEnabled(false);
        othersCheck.setEnabled(false);

        cornerInput.setEnabled(false);
        parentsInput.setEnabled(false);
        othersInput.setEnabled(false);
    }

    /**
     * Only type 0 has a meaning here: it sets the title and makes the yes button submit; any other
     * type shows an untitled dialog whose yes button only closes it.
     */
    private void showConfirmDialog(final int type) {
        String title = "";
        SweetAlertDialog.OnSweetClickListener listener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                if (type == 0) {
                    // Form data is read when yes is pressed, so it reflects the widgets at that
                    // moment rather than when the dialog opened.
                    submitMeeting(Constants.URL_SAVE_COUNCIL_MEETING, collectFormData());
                }
            }
        };
        SweetAlertDialog.OnSweetClickListener cancelListener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        };
        if (type == 0) {
            title = getString(R.string.attention);
        }
        String msg = getString(R.string.title_add_meeting);
        AppUtil.showDialog(getActivity(), title, msg, getString(R.string.label_yes), listener, getString(R.string.label_no), cancelListener, SweetAlertDialog.WARNING_TYPE);
    }

    /**
     * Shows a success dialog whose only button closes it; no further action is tied to it.
     */
    private void showSuccessDialog() {
        SweetAlertDialog.OnSweetClickListener successListener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        };
        AppUtil.showDialog(getActivity(), "Meeting has been added successfully", "Success", "OK", successListener, null, null, SweetAlertDialog.SUCCESS_TYPE);
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so the user sees one problem at a
     * time: date, at least one discussion type, at least one grievance item, then the retention
     * fields.
     */
    private boolean validateForm() {
        // The date counts as missing when the text is empty or still shows the placeholder label.
        if ((dateText.getText().length() == 0) || dateText.getText().toString().contentEquals("") || dateText.getText().toString().contentEquals(getString(R.string.label_date))) {
            AppUtil.startAnimation(getActivity(), dateText, "valid Date");
            return false;
        }
        // At least one of the four discussion topics must be checked.
        if (!schoolNeedsCheck.isChecked() && !enrollmentRetentionCheck.isChecked() && !addressGrievancesCheck.isChecked() && !socialIssuesCheck.isChecked()) {
            showWarning(getString(R.string.discussion_type), getString(R.string.select_atleast_one));
            return false;
        }
        // Grievances checked with no sub-item checked is rejected, for example grievances alone
        // with all six boxes clear.
        if(addressGrievancesCheck.isChecked() && !buildingRepairCheck.isChecked() && !furnitureRepairCheck.isChecked() && !teacherHiredCheck.isChecked() && !cleanlinessCheck.isChecked() && !waterCheck.isChecked() && !othersCheck.isChecked()){
            showWarning(getString(R.string.label_address_grievances), getString(R.string.select_at_least_one));
            return false;
        }
        // The counts, amount and radio answers are checked only when retention is checked,
        // matching what collectFormData sends.
        if (enrollmentRetentionCheck.isChecked()) {
            // each meeting count must be a number from 0 to 4
            if (meetingsInput.getText().toString().length() == 0 || meetingsInput.getText().toString().equalsIgnoreCase("") || meetingsInput.getText().toString().contentEquals("null") || Integer.parseInt(meetingsInput.getText().toString()) < 0 || Integer.parseInt(meetingsInput.getText().toString()) > 4) {
                AppUtil.startAnimation(getActivity(), meetingsInput, getString(R.string.error_field_invalid));
                return false;
            }
            if (cornerInput.getText().toString().length() == 0 || cornerInput.getText().toString().equalsIgnoreCase("") || cornerInput.getText().toString().contentEquals("null") || Integer.parseInt(cornerInput.getText().toString()) < 0 || Integer.parseInt(cornerInput.getText().toString()) > 4) {
                AppUtil.startAnimation(getActivity(), cornerInput, getString(R.string.error_field_invalid));
                return false;
            }
            if (parentsInput.getText().toString().length() == 0 || parentsInput.getText().toString().equalsIgnoreCase("") || parentsInput.getText().toString().contentEquals("null") || Integer.parseInt(parentsInput.getText().toString()) < 0 || Integer.parseInt(parentsInput.getText().toString()) > 4) {
                AppUtil.startAnimation(getActivity(), parentsInput, getString(R.string.error_field_invalid));
                return false;
            }
            if (othersInput.getText().toString().length() == 0 || othersInput.getText().toString().equalsIgnoreCase("") || othersInput.getText().toString().contentEquals("null") || Integer.parseInt(othersInput.getText().toString()) < 0 || Integer.parseInt(othersInput.getText().toString()) > 4) {
                AppUtil.startAnimation(getActivity(), othersInput, getString(R.string.error_field_invalid));
                return false;
            }
            // Position 0 is the first entry of the amount array, treated as no amount selected.
            if (amountSpinner.getSelectedItemPosition() == 0) {
                showWarning(getString(R.string.title_auc_amount), getString(R.string.valid_select_amount));
                return false;
            }
            // -1 is what RadioGroup returns when no button in it is checked.
            if(bannerRadioGroup.getCheckedRadioButtonId() == -1) {
                showWarning(getString(R.string.scm_is_banner_displayed), getString(R.string.valid_radio_selection));
                return false;
            }
            if(retentionRadioGroup.getCheckedRadioButtonId() == -1) {
                showWarning(getString(R.string.scm_retention_trend), getString(R.string.valid_radio_selection_trend));
                return false;
            }
        }
        return true;
    }

    /**
     * Builds the view, wires it, and in locked mode fills it; the keyboard is kept hidden when the
     * dialog opens.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the dialog places the returned view itself.
        rootView = inflater.inflate(R.layout.dialog_add_cm_item_fragment, container,
                false);
        bindViews();
        if (!viewMode) {
            setReadOnly();
            fillForm();
        }
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        return rootView;
    }

    /**
     * Mirrors radio answers into the model as "1" for the first child and "0" otherwise, so a
     * cleared group, where i is -1, also stores "0".
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (radioGroup.getId()) {
            case R.id.cmdialog_banner_radio_group:
                if (i == radioGroup.getChildAt(0).getId()) {
                    meeting.setScm_is_banner_displayed("1");
                } else {
                    meeting.setScm_is_banner_displayed("0");
                }
                break;

            case R.id.cmdialog_retention_radio_group:
                if (i == radioGroup.getChildAt(0).getId()) {
                    meeting.setScm_retention_trend("1");
                } else {
                    meeting.setScm_retention_trend("0");
                }
                break;
        }
    }

    /**
     * The date text opens a picker limited to recent dates, and the submit button starts
     * validation and confirmation.
     */
    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.cmdialog_date_text:
                final Calendar c = Calendar.getInstance();
                selectedYear = c.get(Calendar.YEAR);
                selectedMonth = c.get(Calendar.MONTH);
                selectedDay = c.get(Calendar.DAY_OF_MONTH);

                // earliest selectable date is November 1st of the previous year
                Calendar minCalendar = Calendar.getInstance();
                minCalendar.set(Calendar.YEAR, selectedYear - 1);
                // Calendar months start at 0, so 10 is the eleventh month; the day and year are
                // set the same way, while the time of day stays at the current time.
                minCalendar.set(Calendar.MONTH, 10);
                minCalendar.set(Calendar.DAY_OF_MONTH, 1);

                DatePickerDialog dialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        dateText.setError(null);
                        // DatePicker months are zero-based too, so a picked index of 2 is written
                        // as month 3; the parts are joined with dashes, year first.
                        dateText.setText(AppUtil.getFormattedDateString(year) + "-" + AppUtil.getFormattedDateString(monthOfYear + 1) + "-" + AppUtil.getFormattedDateString(dayOfMonth));
                        meeting.setScm_date(dateText.getText().toString());
                        // Picking a date is what reveals the rest of the form for a new meeting.
                        contentLayout.setVisibility(View.VISIBLE);
                        detailsLayout.setVisibility(View.VISIBLE);
                    }
                }, selectedYear, selectedMonth, selectedDay);
                // setMinDate takes milliseconds, and subtracting 1000 moves the lower bound one
                // second earlier.
                dialog.getDatePicker().setMinDate(minCalendar.getTimeInMillis() - 1000);
                dialog.show();
                break;
            case R.id.cmdialog_submit_button:
                // Confirmation is asked only when the form is valid and the device is online;
                // offline, an error dialog is shown and nothing is sent.
                if (validateForm()) {
                    if (Connectivity.isConnected(getActivity())) {
                        showConfirmDialog(0);
                    } else {
                        AppUtil.showDialog(getActivity(), getString(R.string.connect_try_again), getString(R.string.no_connectivity), getString(R.string.label_okay), null, null, null, SweetAlertDialog.ERROR_TYPE);
                    }
                }
                break;
        }
    }

    /**
     * Hands the network error to AppUtil.processErrorResponse together with the shared
     * alertDialog.
     */
    protected void showError(VolleyError error) {
        SweetAlertDialog.OnSweetClickListener listener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        };
        AppUtil.processErrorResponse(error, getActivity(), alertDialog, listener, false);
    }

    /**
     * Parameters are passed to AppUtil.showDialog as title first, then message, with a single OK
     * button.
     */
    protected void showWarning(String message, String title) {
        SweetAlertDialog.OnSweetClickListener listener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        };
        AppUtil.showDialog(getActivity(), title, message, getString(R.string.ok_label), listener, null, null, SweetAlertDialog.ERROR_TYPE);
    }

    /**
     * Posts the body through SyncManager and handles the reply in the listener; the reply must be
     * JSON with a boolean "success" field.
     */
    protected void submitMeeting(String url, HashMap body) {
        IResponseListener listener = new IResponseListener() {
            @Override
            public void onError(VolleyError volleyError) {
                showError(volleyError);
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    // getBoolean throws JSONException when the field is missing or not a boolean,
                    // which ends in the invalid response alert below.
                    boolean success = object.getBoolean("success");
                    if (success) {
                        JSONObject jsonObject = object.getJSONObject("data");
                        // The id of the saved row is read from data.scm_id; a missing data object
                        // or id also ends in the catch block.
                        scmId = jsonObject.getString("scm_id");

                        // The same reply is parsed a second time with Gson so the saved meeting
                        // can be stored in the local database.
                        CouncilMeetingSingleMainObject meetingResponse = new Gson().fromJson(response, CouncilMeetingSingleMainObject.class);
                        DatabaseHelper.getInstance().saveCouncilMeeting(meetingResponse.getData());

                        showSuccessDialog();
                        Toast.makeText(getActivity(), "Meeting is Added successfully.", Toast.LENGTH_LONG).show();
                        // The success dialog and toast are shown before dismiss, while
                        // getActivity() is still attached.
                        dismiss();
                        // listener is whatever the constructor received; it is null after the
                        // dialog is rebuilt.
                        if (CouncilMeetingDialog.this.listener != null) CouncilMeetingDialog.this.listener.onMeetingSaved();
                    } else {
                        // A reply with success false shows the server's "message" text in the
                        // shared alert.
                        alertDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                        alertDialog.setContentText(object.getString("message"));
                        alertDialog.show();
                    }
                } catch (JSONException e) {
                    // This path changes the shared alert's type and text and shows it.
                    alertDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                    alertDialog.setContentText("Error:Invalid response");
                    alertDialog.show();
                    e.printStackTrace();
                }
            }
        };
        // If postRequestToServer throws JSONException, it is only logged: nothing is sent and the
        // user gets no dialog.
        try {
            SyncManager.getInstance().postRequestToServer(body, url, listener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only logs the selected amount; the value is read from the spinner again in collectFormData.
     */
    private AdapterView.OnItemSelectedListener spinnerSelectListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            Log.e("selected value", spinnerAdapter.getItem(position));
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    /**
     * Shows or hides the sub-sections that depend on the grievances and retention boxes; the other
     * two check boxes change nothing here.
     */
    private CompoundButton.OnCheckedChangeListener checkChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            switch (compoundButton.getId()) {
                case R.id.cmdialog_address_grievances_check:
                    if (b) {
                        addressLayout.setVisibility(View.VISIBLE);
                    } else {
                        // Clearing the sub-items keeps hidden choices from being shown as checked
                        // when grievances is checked again.
                        addressLayout.setVisibility(View.GONE);
                        buildingRepairCheck.setChecked(false);
                        furnitureRepairCheck.setChecked(false);
                        teacherHiredCheck.setChecked(false);
                        cleanlinessCheck.setChecked(false);
                        waterCheck.setChecked(false);
                        othersCheck.setChecked(false);
                    }
                    break;
                case R.id.cmdialog_retention_check:
                    // Unchecking retention only hides the layout; the inputs keep their text, but
                    // collectFormData and validateForm skip them while the box is unchecked.
                    if (b) {
                        rootView.findViewById(R.id.cmdialog_enrollment_layout).setVisibility(View.VISIBLE);
                    } else {
                        rootView.findViewById(R.id.cmdialog_enrollment_layout).setVisibility(View.GONE);
                    }
                    break;
            }
        }
    };

    /**
     * Called on the owner once a meeting has been saved on the server and in the local database.
     */
    public interface OnMeetingSavedListener {
        void onMeetingSaved();
    }
}
