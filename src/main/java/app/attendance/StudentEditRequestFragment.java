/*
 * Shows a dialog for a student data edit request, where each field appears as an old value beside
 * a proposed new value. onCreateView binds the views and then picks one of two modes. With
 * fromSearch false it shows an existing request read-only through applyRequestVisibility and
 * populateForm. With fromSearch true the user picks a class and then a student from the local
 * database, and both columns are filled with that student's current data. Button clicks go through
 * onClick to a confirmation dialog whose action code picks the server call, and a successful reply
 * updates the local request table, closes the dialog and notifies the OnEditRequestListener.
 */
package app.attendance;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import app.adapters.SpinnerDatePickerDialog;
import app.adapters.SpinnerItemAdapter;
import app.adapters.StringSpinnerAdapter;
import app.data.DatabaseHelper;
import app.network.SyncManager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.VolleyError;
import com.android.volley.AuthFailureError;
import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.tsongkha.spinnerdatepicker.DatePicker;
import com.tsongkha.spinnerdatepicker.DatePickerDialog;

import java.net.UnknownHostException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.IResponseListener;
import pk.gov.dalvotra.sis.models.ClassStudent;
import pk.gov.dalvotra.sis.models.SpinnerItem;
import pk.gov.dalvotra.sis.models.StudentEditRequest;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.utils.Connectivity;
import pk.gov.dalvotra.sis.widgets.HelveticaButton;
import pk.gov.dalvotra.sis.widgets.HelveticaEditText;
import pk.gov.dalvotra.sis.widgets.HelveticaTextView;
import pk.gov.dalvotra.sis.R;

/**
 * Implements View.OnClickListener so a single onClick handles submit, reject, approve, cancel and
 * the two date fields, switching on the view id.
 */
public class StudentEditRequestFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Callback run after a new request is submitted, a status is changed or a request is withdrawn
     * successfully. It is called right after the dialog dismisses itself, so the host can refresh
     * its list.
     */
    public interface OnEditRequestListener {
        void onRequestUpdated();
    }

    /**
     * Text labels for the header and for the request's subject. classSectionText and
     * studentNameText take the place of the class and student spinners when an existing request is
     * shown, and statusText and reasonText show the status and the rejection reason.
     */
    HelveticaTextView headerText, subHeaderText, footerText,
            studentNameText, classSectionText, emisNameText,
            statusText,
            infoText,
            reasonText;

    /**
     * Each edited field comes as an Old/New pair. The Old input shows the stored value and is
     * disabled in bindViews, and the New input holds the proposed value. validateForm compares
     * each pair to require at least one change.
     */
    HelveticaEditText studentNameOldInput, studentNameNewInput;
    HelveticaEditText fatherNameOldInput, fatherNameNewInput;
    HelveticaEditText fatherCnicOldInput, fatherCnicNewInput;
    HelveticaEditText dobOldInput, dobNewInput;
    HelveticaEditText genderOldInput;
    LinearLayout statusLayout, rejectReasonLayout;
    HelveticaEditText enrollDateOldInput, enrollDateNewInput;
    /**
     * New gender and nationality are chosen from spinners rather than typed in. Their listeners
     * copy the chosen text into selectedGender and selectedNationality, which are the values
     * buildEditParams sends.
     */
    Spinner genderSpinner, nationalitySpinner;
    HelveticaEditText nationalityOldInput;
    HelveticaEditText formBOldInput, formBNewInput;
    HelveticaTextView nationalityOldNote, nationalityNewNote;
    /**
     * withdrawButton is bound to the approve view and starts action 1. requestChangeButton is
     * bound to the reject view and starts the two-step reject flow (action 2). cancelRequestButton
     * starts action 4, and submitButton starts action 0.
     */
    HelveticaButton submitButton, withdrawButton, requestChangeButton,cancelRequestButton;
    LinearLayout detailsLayout, studentLayout, editLayout;

    /**
     * Shown only after the reviewer confirms the first reject prompt. Its visibility decides
     * whether the next reject click sends the request, and whether buildSubmitParams sends the
     * typed reason or the status label as the reason.
     */
    LinearLayout reasonLayout;

    Spinner classSpinner;
    Spinner studentSpinner;
    LinearLayout classLayout;

    HelveticaEditText kpztpOldInput, kpztpNewInput;
    HelveticaEditText beneficiaryNameOldInput, beneficiaryNameNewInput;
    HelveticaEditText beneficiaryCnicOldInput, beneficiaryCnicNewInput;
    HelveticaEditText relationOldInput;
    HelveticaEditText contactOldInput, contactNewInput;
    /**
     * Groups the kpztp and beneficiary fields. Its visibility comes from isZewarEligible for a new
     * request or from the request's own flag for an existing one, and it switches on the extra
     * checks in validateForm.
     */
    LinearLayout zewarLayout;

    Spinner relationSpinner;

    /**
     * First built as a warning-type dialog in bindViews, then replaced by showProgressDialog for
     * status updates. The response handlers change whichever dialog is current into a success or
     * an error dialog in place.
     */
    SweetAlertDialog progressDialog;
    OnEditRequestListener editListener;

    HelveticaEditText reasonInput;

    /**
     * Ids of the chosen student, class and section. The spinner listeners fill them and
     * buildEditParams sends them as they are, so they stay empty strings until a student is
     * picked.
     */
    String studentId = "";

    String classId = "";
    String className = "";
    String sectionName = "";
    /**
     * These fields hold the current text of the gender, nationality and relation spinners,
     * including the hint entries. validateForm rejects the gender and relation hints by their
     * text.
     */
    String selectedGender = "";
    String selectedNationality = "";
    String selectedRelation = "";

    String sectionId = "";
    private ClassStudent selectedStudent;
    /**
     * These lists hold the rows behind the class and student spinners, without the hint that
     * populateSpinner adds at position 0. The spinner listeners cast their entries to SpinnerItem.
     */
    private ArrayList studentItems;
    private ArrayList classItems;
    /**
     * The request that is shown or being built. It is set by the constructor or restored from
     * saved state, and it is updated in place before it is saved to the local database.
     */
    private StudentEditRequest editRequest;

    /**
     * Picks the mode in onCreateView. True means picking a student and composing a new request,
     * and false means showing an existing one.
     */
    private boolean fromSearch;

    /**
     * Static, so it holds a single value for the class rather than one per dialog.
     * showConfirmDialog sets it just before posting, and sendEditRequest reads it in the reply to
     * choose between saving and deleting the local row.
     */
    private static String pendingAction = "";
    private String requestId = "";

    /**
     * Read from the r_level preference in onCreateView. Only the reviewer level gets the approve
     * and reject controls and the EMIS name label.
     */
    String userLevel = "";
    /**
     * Index 0 of each array is a hint entry. AppUtil.getIndex looks up a stored value in these
     * arrays to find its spinner position.
     */
    private String[] genderOptions = {"Select Gender", "Male", "Female", "Other"};
    private String[] relationOptions = {"Select Relation", "Father", "Guardian"};
    /**
     * Loaded from resources in bindViews, so it is null until bindViews runs. populateForm and the
     * student listener look up positions in it and rely on that order.
     */
    private String[] nationalityOptions = null;
    /**
     * Writes the picked birth date into dobNewInput as dd-MMM-yy text, the same format
     * populateForm and the student listener use for stored dates.
     */
    private DatePickerDialog.OnDateSetListener dobPickerListener =
            new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    // monthOfYear is zero-based, so the +1 turns March's index 2 into 3. Each part
                    // goes through AppUtil.getFormattedDateString to build the yyyy-MM-dd text
                    // that is converted below.
                    String modifiedDate = AppUtil.getFormattedDateString(year) + "-" + AppUtil.getFormattedDateString((monthOfYear + 1)) + "-" + AppUtil.getFormattedDateString(dayOfMonth);
                    // Uses the same call and arguments as the stored dates on screen, so old and
                    // new text compare equal in validateForm when the user picks the stored date
                    // again.
                    String dateval = AppUtil.convertStringDateFormatFromOneToOther(modifiedDate,
                            "yyyy-MM-dd",
                            "dd-MMM-yy", "");
                    dobNewInput.setText(dateval);
                }
            };

    /**
     * Does the same conversion as the birth date listener and then checks the result against the
     * old enrollment date shown on screen.
     */
    private DatePickerDialog.OnDateSetListener enrollDatePickerListener =
            new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    String modifiedDate = AppUtil.getFormattedDateString(year) + "-" + AppUtil.getFormattedDateString((monthOfYear + 1)) + "-" + AppUtil.getFormattedDateString(dayOfMonth);
                    String dateval = AppUtil.convertStringDateFormatFromOneToOther(modifiedDate,
                            "yyyy-MM-dd",
                            "dd-MMM-yy", "");

                    // Both dates are parsed back from dd-MMM-yy text through
                    // AppUtil.getFormattedDate, so the check below compares dates rather than
                    // strings.
                    Date requestDate = AppUtil.getFormattedDate(dateval);
                    Date currentDate = AppUtil.getFormattedDate(enrollDateOldInput.getText().toString());

                    // the new enrollment date may not be earlier than the old one
                    if (requestDate.before(currentDate)) {
                        // An earlier pick is replaced by the old date and a toast explains why, so
                        // the field keeps the old date instead. A pick on the same day passes,
                        // because before is false for equal dates.
                        enrollDateNewInput.setText(enrollDateOldInput.getText().toString());
                        Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.edit_request_enroll_date_error), Toast.LENGTH_LONG).show();
                    } else {
                        enrollDateNewInput.setText(dateval);
                    }
                }
            };

    /**
     * Needed by the framework to recreate the fragment. In that case editRequest starts null and
     * onCreateView restores the fields from the saved Bundle.
     */
    public StudentEditRequestFragment() {

    }

    /**
     * Used when the dialog is shown from code. A null request becomes an empty StudentEditRequest
     * so later getters and setters have an object to work on.
     */
    public StudentEditRequestFragment(StudentEditRequest editRequest, boolean fromSearch, OnEditRequestListener listener) {
        this.editRequest = editRequest == null ? new StudentEditRequest() : editRequest;
        this.fromSearch = fromSearch;
        this.editListener = listener;
    }

    /**
     * Sets up the read-only view of an existing request. It disables every editable control,
     * replaces the spinners with plain labels, and picks the action buttons from userLevel and the
     * request status.
     */
    private void applyRequestVisibility() {

        studentLayout.setVisibility(View.VISIBLE);
        editLayout.setVisibility(View.VISIBLE);
        submitButton.setVisibility(View.VISIBLE);
        detailsLayout.setVisibility(View.VISIBLE);
        classLayout.setVisibility(View.VISIBLE);

        // The request's stored flag, not isZewarEligible, decides whether the kpztp section shows,
        // because no ClassStudent is loaded in this mode.
        if (AppUtil.getIntValue(editRequest.getS_is_zewar_e_taleem()) == 1) {
            zewarLayout.setVisibility(View.VISIBLE);
        } else {
            zewarLayout.setVisibility(View.GONE);
        }

        // Every New control is disabled, so the values shown come only from the request and cannot
        // be edited here.
        classSpinner.setEnabled(false);
        studentSpinner.setEnabled(false);
        studentNameNewInput.setEnabled(false);
        fatherNameNewInput.setEnabled(false);
        fatherCnicNewInput.setEnabled(false);

        kpztpNewInput.setEnabled(false);
        beneficiaryNameNewInput.setEnabled(false);
        beneficiaryCnicNewInput.setEnabled(false);
        relationSpinner.setEnabled(false);
        contactNewInput.setEnabled(false);

        enrollDateOldInput.setEnabled(false);
        dobNewInput.setEnabled(false);
        dobNewInput.setClickable(false);
        genderSpinner.setEnabled(false);
        formBOldInput.setEnabled(false);
        formBNewInput.setEnabled(false);
        nationalityOldInput.setEnabled(false);
        nationalitySpinner.setEnabled(false);

        enrollDateNewInput.setEnabled(false);

        // Submit is only for new requests, so it is hidden again after being made visible at the
        // top of this method.
        submitButton.setVisibility(View.GONE);

        // Users who are not reviewers can see the request but cannot approve or reject it. They
        // can only cancel it while it is pending.
        if (!userLevel.equalsIgnoreCase(Constants.USER_LEVEL_REVIEWER)) {

            withdrawButton.setVisibility(View.GONE);
            requestChangeButton.setVisibility(View.GONE);
            editLayout.setVisibility(View.GONE);
            emisNameText.setVisibility(View.GONE);
            classSpinner.setVisibility(View.GONE);
            studentSpinner.setVisibility(View.GONE);
            classSectionText.setVisibility(View.VISIBLE);
            studentNameText.setVisibility(View.VISIBLE);
            emisNameText.setVisibility(View.GONE);

            statusLayout.setVisibility(View.VISIBLE);

            // A pending request is matched in two forms: the status constant or the localized
            // pending string, both compared ignoring case.
            if (editRequest.getStatus().equalsIgnoreCase(Constants.STATUS_PENDING) || editRequest.getStatus().equalsIgnoreCase(getActivity().getResources().getString(R.string.pending))) {
                cancelRequestButton.setVisibility(View.VISIBLE);
            }
        } else {
            editLayout.setVisibility(View.VISIBLE);
            withdrawButton.setVisibility(View.VISIBLE);
            requestChangeButton.setVisibility(View.VISIBLE);

            classSpinner.setVisibility(View.GONE);
            studentSpinner.setVisibility(View.GONE);

            classSectionText.setVisibility(View.VISIBLE);
            studentNameText.setVisibility(View.VISIBLE);
            emisNameText.setVisibility(View.VISIBLE);
            statusLayout.setVisibility(View.VISIBLE);
            // Reviewers keep the approve and reject controls only while the status equals
            // STATUS_PENDING, ignoring case. For any other status these controls and editLayout
            // are hidden again.
            if (!editRequest.getStatus().equalsIgnoreCase(Constants.STATUS_PENDING)) {
                withdrawButton.setVisibility(View.GONE);
                requestChangeButton.setVisibility(View.GONE);
                editLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Used for user levels other than the default one. It adds the EMIS name to the class-section
     * and student name labels.
     */
    private void fillSubjectLabels() {
        emisNameText.setText(editRequest.getS_emis_name());
        classSectionText.setText(editRequest.getClass_name() + " " + editRequest.getSection_name());
        studentNameText.setText(editRequest.getStudent_name_old());
    }

    /**
     * Used for the default user level, which shows the class-section and student name but no EMIS
     * name.
     */
    private void fillPersonLabels() {
        classSectionText.setText(editRequest.getClass_name() + " " + editRequest.getSection_name() );
        studentNameText.setText(editRequest.getStudent_name_old());
    }

    /**
     * Builds the POST body for a new request. Session and location ids come from preferences and
     * are sent as text, with 0 when a preference is unset. The chosen ids and all New column
     * values are added, with gender, nationality and relation read from the spinner mirror fields.
     */
    private HashMap buildEditParams() {
        HashMap params = new HashMap<>();
        params.put(Constants.PARAM_SESSION_ID, AppPreferences.getString("u_session_id", ""));
        params.put(Constants.PARAM_DISTRICT_ID, "" + AppPreferences.getInt("districts", 0));
        params.put(Constants.PARAM_TEHSIL_ID, "" + AppPreferences.getInt("tehsils", 0));
        params.put(Constants.PARAM_MARKAZ_ID, "" + AppPreferences.getInt("markazes", 0));
        // The school id comes from the selected_schools preference, the same key
        // fillRequestFromFormFields stores in the local copy of the request.
        params.put(Constants.PARAM_SCHOOL_ID, "" + AppPreferences.getInt("selected_schools", 0));

        params.put(Constants.PARAM_CLASS_ID, classId);
        params.put(Constants.PARAM_CLASS_NAME, className);
        params.put(Constants.PARAM_STUDENT_ID, studentId);
        params.put(Constants.PARAM_SECTION_ID, sectionId);
        // The user id preference defaults to 0 and is sent as text, the same way as the location
        // ids above.
        params.put(Constants.PARAM_USER_ID, "" + AppPreferences.getInt("u_id", 0));

        params.put(Constants.PARAM_STUDENT_NAME_NEW, studentNameNewInput.getText().toString());
        params.put(Constants.PARAM_FATHER_NAME_NEW, fatherNameNewInput.getText().toString());
        params.put(Constants.PARAM_FATHER_CNIC_NEW, fatherCnicNewInput.getText().toString());
        params.put(Constants.PARAM_DOB_NEW, dobNewInput.getText().toString());
        params.put(Constants.PARAM_GENDER_NEW, selectedGender);

        params.put(Constants.PARAM_NATIONALITY_NEW, selectedNationality);//Nationality
        params.put(Constants.PARAM_ENROLLMENT_DATE_NEW, enrollDateNewInput.getText().toString());//School Enrollment date
        params.put(Constants.PARAM_FORM_B_NEW, formBNewInput.getText().toString());//Form b

        // The kpztp and beneficiary values are sent every time, even when the section is hidden.
        // In that case they hold whatever the fields contain, which is empty unless the student
        // listener filled them.
        params.put(Constants.PARAM_KPZTP_NO, kpztpNewInput.getText().toString());
        params.put(Constants.PARAM_BENEFICIARY_NAME, beneficiaryNameNewInput.getText().toString());
        params.put(Constants.PARAM_BENEFICIARY_CNIC, beneficiaryCnicNewInput.getText().toString());
        params.put(Constants.PARAM_BENEFICIARY_RELATION, selectedRelation);
        params.put(Constants.PARAM_BENEFICIARY_CONTACT, contactNewInput.getText().toString());

        return params;
    }

    /**
     * Builds the body for a status change or a withdrawal of an existing request. reason carries
     * the new status label. An empty reason leaves out both status and reason, and submitRequest
     * treats that as a withdrawal.
     */
    private HashMap buildSubmitParams(String reason) {
        HashMap params = new HashMap<>();
        params.put(Constants.PARAM_SESSION_ID, AppPreferences.getString("u_session_id", ""));
        params.put(Constants.PARAM_DISTRICT_ID, "" + AppPreferences.getInt("districts", 0));
        params.put(Constants.PARAM_TEHSIL_ID, "" + AppPreferences.getInt("tehsils", 0));
        params.put(Constants.PARAM_MARKAZ_ID, "" + AppPreferences.getInt("markazes", 0));
        // Unlike buildEditParams, this takes the school id from the request itself, so the update
        // goes with the school the request was filed for.
        params.put(Constants.PARAM_SCHOOL_ID, "" + editRequest.getSchool_id());

        if (!reason.contentEquals("")) {
            params.put(Constants.PARAM_STATUS, reason);
            // For a rejection reasonLayout is visible, so the typed reason is sent. For an
            // approval onClick hides the layout first, so the status label itself is sent as the
            // reason; approving puts the localized approved string in both status and reason.
            if (reasonLayout.getVisibility() == View.VISIBLE) {
                params.put(Constants.PARAM_REASON, reasonInput.getText().toString());
            } else {
                params.put(Constants.PARAM_REASON, reason);
            }
        }

        params.put(Constants.PARAM_REQUEST_ID, editRequest.getRequest_id());
        params.put(Constants.PARAM_USER_ID, "" + AppPreferences.getInt("u_id", 0));

        return params;
    }

    /**
     * Sets up the new-request mode. The class spinner is filled from the local class list, and
     * each class choice builds a student spinner filtered to that class and section. Choosing a
     * student loads their data and fills the form.
     */
    private void loadClassSpinner() {
        classItems = DatabaseHelper.getInstance().getClassList();
        // populateSpinner places the hint at position 0, which is why the listeners below read
        // their items at position - 1.
        populateSpinner(classSpinner, "Select Class", classItems);

        classSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, final int position, long id) {
                // Position 0 is the hint. Choosing it hides every part of the form below the class
                // spinner.
                if (position != 0) {
                    classLayout.setVisibility(View.VISIBLE);
                    // For example, spinner position 3 reads classItems index 2.
                    classId = ((SpinnerItem) classItems.get(position - 1)).getItem_id();
                    className = ((SpinnerItem) classItems.get(position - 1)).getItem_name();

                    // item names are "class:section"
                    String[] classSections = className.split(":");
                    // For example, the name "5:A" gives className "5" and sectionName "A". A name
                    // without a colon leaves sectionName empty and className unchanged.
                    if (className.contains(":") && classSections.length > 1) {
                        sectionName = className.split(":")[1];
                    } else {
                        sectionName = "";
                    }

                    className = className.split(":")[0];

                    // The section name is wrapped in double quotes because it goes into the SQL
                    // text as a string literal.
                    String filterSectionName = "\"" + sectionName + "\"";
                    String whereClause = "";

                    if (filterSectionName.length() > 0) {
                        // The query filters on class, quoted section name and the school id from
                        // the schools preference.
                        whereClause = "class_id = " + classId + " AND class_section_name = " + filterSectionName + " AND school_id = " + AppPreferences.getInt("schools", 0);
                    } else {
                        whereClause = "class_id = " + classId + " AND school_id = " + AppPreferences.getInt("schools", 0);
                    }

                    // The student list and its listener are rebuilt on every class change, so they
                    // always follow the class that is currently chosen.
                    studentItems = DatabaseHelper.getInstance().getCommonInfoRecords(whereClause);
                    populateSpinner(studentSpinner, "Select Student", studentItems);
                    studentSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                            if (position != 0) {
                                // Uses the same position - 1 offset as the class spinner, because
                                // of the hint at position 0.
                                studentId = ((SpinnerItem) studentItems.get(position - 1)).getItem_id();

                                String whereClause = "student_id = " + studentId;
                                // The full student record is fetched by id from the local
                                // database. Its section id is kept for the request body.
                                selectedStudent = (ClassStudent) DatabaseHelper.getInstance().findStudentInfo(whereClause);

                                sectionId = selectedStudent.getSection_id();

                                // Status 0 marks a pending request in this query. A student who
                                // already has a pending request cannot get another one: the form
                                // stays hidden and only a toast is shown.
                                String whereForPendingStudents = "student_id = " + studentId + " AND status =  0";
                                boolean pendingForStudent = DatabaseHelper.getInstance().hasStudentEditRequests(whereForPendingStudents);

                                if (!pendingForStudent) {

                                    detailsLayout.setVisibility(View.VISIBLE);
                                    studentLayout.setVisibility(View.VISIBLE);
                                    editLayout.setVisibility(View.VISIBLE);

                                    // Old and new inputs start with the same current values, so
                                    // validateForm passes only after the user changes at least one
                                    // of them.
                                    studentNameOldInput.setText(selectedStudent.getPerson_name());
                                    studentNameNewInput.setText(selectedStudent.getPerson_name());
                                    fatherNameOldInput.setText(selectedStudent.getFather_name());
                                    fatherNameNewInput.setText(selectedStudent.getFather_name());
                                    fatherCnicOldInput.setText(selectedStudent.getFather_cnic());
                                    fatherCnicNewInput.setText(selectedStudent.getFather_cnic());

                                    // Stored dates are yyyy-MM-dd and are shown as dd-MMM-yy,
                                    // matching the text the date pickers write.
                                    dobOldInput.setText(AppUtil.convertStringDateFormatFromOneToOther(selectedStudent.getDob(), "yyyy-MM-dd", "dd-MMM-yy", ""));
                                    dobNewInput.setText(AppUtil.convertStringDateFormatFromOneToOther(selectedStudent.getDob(), "yyyy-MM-dd", "dd-MMM-yy", ""));
                                    genderOldInput.setText(selectedStudent.getPerson_gender());
                                    // AppUtil.getIndex finds the stored gender's position in
                                    // genderOptions. The listener set in bindViews then copies the
                                    // new selection into selectedGender.
                                    int genderIndex = AppUtil.getIndex(genderOptions, selectedStudent.getPerson_gender());
                                    genderSpinner.setSelection(genderIndex);

                                    enrollDateOldInput.setText(AppUtil.convertStringDateFormatFromOneToOther(selectedStudent.getInitial_enroll_date(), "yyyy-MM-dd", "dd-MMM-yy", ""));
                                    enrollDateNewInput.setText(AppUtil.convertStringDateFormatFromOneToOther(selectedStudent.getInitial_enroll_date(), "yyyy-MM-dd", "dd-MMM-yy", ""));

                                    nationalityOldInput.setText(selectedStudent.getS_nationality());
                                    // Any nationality other than the localized national string
                                    // gets the foreign-student note, both for the old value and
                                    // for the new spinner selection.
                                    if (!nationalityOldInput.getText().toString().equalsIgnoreCase(getActivity().getResources().getString(R.string.national))) {
                                        nationalityOldNote.setText(getActivity().getResources().getString(R.string.edit_request_foreign_note));
                                    }
                                    int newNatId = AppUtil.getIndex(nationalityOptions, selectedStudent.getS_nationality());
                                    nationalitySpinner.setSelection(newNatId);
                                    if (!nationalitySpinner.getSelectedItem().toString().equalsIgnoreCase(getActivity().getResources().getString(R.string.national))) {
                                        nationalityNewNote.setText(getActivity().getResources().getString(R.string.edit_request_foreign_note));
                                    }
                                    formBOldInput.setText(selectedStudent.getbFormNumber());
                                    formBNewInput.setText(selectedStudent.getbFormNumber());

                                    if (isZewarEligible(selectedStudent)) {
                                        zewarLayout.setVisibility(View.VISIBLE);
                                        // The text "null" from the stored kpztp number is shown as
                                        // an empty field in both columns.
                                        kpztpOldInput.setText(selectedStudent.getKpztp_no().equals("null") ? "" : selectedStudent.getKpztp_no());
                                        kpztpNewInput.setText(selectedStudent.getKpztp_no().equals("null") ? "" : selectedStudent.getKpztp_no());
                                        beneficiaryNameOldInput.setText(selectedStudent.getBeneficiary_name());
                                        beneficiaryNameNewInput.setText(selectedStudent.getBeneficiary_name());

                                        beneficiaryCnicOldInput.setText(selectedStudent.getBeneficiary_cnic());
                                        beneficiaryCnicNewInput.setText(selectedStudent.getBeneficiary_cnic());

                                        relationOldInput.setText(selectedStudent.getS_benificiary_relation());
                                        // The relation spinner is set from the stored relation by
                                        // text, the same way as gender.
                                        int relationIdex = AppUtil.getIndex(relationOptions, selectedStudent.getS_benificiary_relation());
                                        relationSpinner.setSelection(relationIdex);
                                        contactOldInput.setText(selectedStudent.getS_benificiary_contact());
                                        contactNewInput.setText(selectedStudent.getS_benificiary_contact());
                                    } else {
                                        zewarLayout.setVisibility(View.GONE);
                                    }

                                    // Submit appears only once a student without a pending request
                                    // has been loaded.
                                    submitButton.setVisibility(View.VISIBLE);
                                } else {

                                    Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.edit_request_pending_exists), Toast.LENGTH_LONG).show();
                                }


                            } else {
                                // Choosing the student hint hides the details and the submit
                                // button again, but keeps the class section visible.
                                detailsLayout.setVisibility(View.GONE);
                                studentLayout.setVisibility(View.GONE);
                                editLayout.setVisibility(View.GONE);
                                submitButton.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });

                } else {
                    // Choosing the class hint hides everything, including the class section
                    // layout.
                    detailsLayout.setVisibility(View.GONE);
                    studentLayout.setVisibility(View.GONE);
                    editLayout.setVisibility(View.GONE);
                    submitButton.setVisibility(View.GONE);
                    classLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }


    /**
     * Looks up every view, sets fixed colors and attaches the click and selection listeners. It
     * must run before applyRequestVisibility, populateForm or loadClassSpinner, which all use
     * these fields and nationalityOptions.
     */
    private void bindViews(View view) {


        headerText = view.findViewById(R.id.edit_request_header);
        headerText.setTextColor(ContextCompat.getColor(getActivity(), R.color.dialog_header_text));

        subHeaderText = view.findViewById(R.id.edit_request_sub_header);
        subHeaderText.setTextColor(ContextCompat.getColor(getActivity(), R.color.edit_request_sub_header_text));

        footerText = view.findViewById(R.id.edit_request_footer);
        footerText.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_gray));


        classSpinner = view.findViewById(R.id.edit_request_class_spinner);
        classLayout = (LinearLayout) view.findViewById(R.id.edit_request_class_layout);
        studentSpinner = view.findViewById(R.id.edit_request_student_spinner);
        detailsLayout = (LinearLayout) view.findViewById(R.id.edit_request_details_layout);
        submitButton = view.findViewById(R.id.edit_request_submit);
        submitButton.setOnClickListener(this);

        studentNameOldInput = view.findViewById(R.id.edit_request_name_old);
        // The Old inputs are disabled once here. The New inputs stay editable until
        // applyRequestVisibility disables them for an existing request.
        studentNameOldInput.setEnabled(false);
        studentNameNewInput = view.findViewById(R.id.edit_request_name_new);

        fatherNameOldInput = view.findViewById(R.id.edit_request_father_name_old);
        fatherNameOldInput.setEnabled(false);
        fatherNameNewInput = view.findViewById(R.id.edit_request_father_name_new);

        fatherCnicOldInput = view.findViewById(R.id.edit_request_father_cnic_old);
        fatherCnicOldInput.setEnabled(false);
        fatherCnicNewInput = view.findViewById(R.id.edit_request_father_cnic_new);

        dobOldInput = view.findViewById(R.id.edit_request_dob_old);
        dobOldInput.setEnabled(false);
        dobNewInput = view.findViewById(R.id.edit_request_dob_new);
        // The date New inputs open pickers through onClick instead of being typed into.
        dobNewInput.setOnClickListener(this);

        enrollDateOldInput = (HelveticaEditText) view.findViewById(R.id.edit_request_enroll_date_old);
        enrollDateNewInput = (HelveticaEditText) view.findViewById(R.id.edit_request_enroll_date_new);
        enrollDateNewInput.setOnClickListener(this);
        // A default dialog, so the reply handlers have one to change even on the submit path,
        // which never calls showProgressDialog.
        progressDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE);

        genderOldInput = view.findViewById(R.id.edit_request_gender_old);
        genderOldInput.setEnabled(false);

        genderSpinner = (Spinner) view.findViewById(R.id.edit_request_gender_spinner);
        nationalitySpinner = (Spinner) view.findViewById(R.id.edit_request_nationality_spinner);
        nationalityOldInput = (HelveticaEditText) view.findViewById(R.id.edit_request_nationality_old);
        formBOldInput = (HelveticaEditText) view.findViewById(R.id.edit_request_form_b_old);
        formBNewInput = (HelveticaEditText) view.findViewById(R.id.edit_request_form_b_new);
        nationalityOldNote = (HelveticaTextView) view.findViewById(R.id.edit_request_nationality_old_note);
        nationalityNewNote = (HelveticaTextView) view.findViewById(R.id.edit_request_nationality_new_note);

        genderSpinner.setGravity(4);
        StringSpinnerAdapter adapter = new StringSpinnerAdapter(getActivity(), R.layout.edit_request_spinner_item, genderOptions, false);
        genderSpinner.setAdapter(adapter);
        genderSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
                // Stores the text of the selected entry, so choosing the hint stores "Select
                // Gender", which validateForm rejects.
                selectedGender = genderSpinner.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Nationality entries come from a string array resource, and the spinner positions match
        // this array.
        nationalityOptions = getActivity().getResources().getStringArray(R.array.nationalities);
        StringSpinnerAdapter adapter1 = new StringSpinnerAdapter(getActivity(), R.layout.edit_request_spinner_item, nationalityOptions, false);
        nationalitySpinner.setAdapter(adapter1);
        nationalitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
                selectedNationality = nationalitySpinner.getSelectedItem().toString();
                nationalitySpinner.setSelection(position);
                // Position 0 is the hint. It is replaced by the entry equal to the localized
                // national string, so the hint is not left selected, and that new selection runs
                // this listener again through one of the branches below.
                if (position == 0) {
                    int newNatId = AppUtil.getIndex(nationalityOptions, getActivity().getResources().getString(R.string.national));
                    nationalitySpinner.setSelection(newNatId);
                } else if (nationalitySpinner.getSelectedItem().toString().equalsIgnoreCase(getActivity().getResources().getString(R.string.national))) {
                    // National students get the Form B note and others get the foreign note, for
                    // the new value.
                    nationalityNewNote.setText(getActivity().getResources().getString(R.string.edit_request_form_b_note));
                } else if (position != 0) {
                    if (!nationalitySpinner.getSelectedItem().toString().equalsIgnoreCase(getActivity().getResources().getString(R.string.national))) {
                        nationalityNewNote.setText(getActivity().getResources().getString(R.string.edit_request_foreign_note));
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Bound to the approve view, so this button runs the approval flow (action 1) in onClick.
        withdrawButton = view.findViewById(R.id.edit_request_approve);
        withdrawButton.setOnClickListener(this);

        // Bound to the reject view, so this button runs the two-step reject flow in onClick.
        requestChangeButton = view.findViewById(R.id.edit_request_reject);
        requestChangeButton.setOnClickListener(this);

        studentNameText = view.findViewById(R.id.edit_request_student_name);
        classSectionText = view.findViewById(R.id.edit_request_class_section);
        emisNameText = view.findViewById(R.id.edit_request_emis_name);
        statusLayout = view.findViewById(R.id.edit_request_status_layout);
        statusText = view.findViewById(R.id.edit_request_status);

        // Shown only to users who are not reviewers, and only while the request is pending; it
        // starts action 4.
        cancelRequestButton = view.findViewById(R.id.edit_request_cancel);
        cancelRequestButton.setOnClickListener(this);

        infoText = view.findViewById(R.id.edit_request_info);
        infoText.setTextColor(ContextCompat.getColor(getActivity(), R.color.edit_request_info_text));

        // The kpztp and beneficiary fields below are bound whether or not the section will be
        // shown.
        zewarLayout = view.findViewById(R.id.edit_request_zewar_layout);

        kpztpOldInput = (HelveticaEditText) view.findViewById(R.id.edit_request_kpztp_old);
        kpztpNewInput = (HelveticaEditText) view.findViewById(R.id.edit_request_kpztp_new);

        beneficiaryNameOldInput = view.findViewById(R.id.edit_request_beneficiary_name_old);
        beneficiaryNameNewInput = view.findViewById(R.id.edit_request_beneficiary_name_new);

        beneficiaryCnicOldInput = view.findViewById(R.id.edit_request_beneficiary_cnic_old);
        beneficiaryCnicNewInput = view.findViewById(R.id.edit_request_beneficiary_cnic_new);

        relationOldInput = (HelveticaEditText) view.findViewById(R.id.edit_request_relation_old);


        // Relation values are chosen from relationOptions, and the listener copies the chosen text
        // into selectedRelation.
        relationSpinner = (Spinner) view.findViewById(R.id.edit_request_relation_spinner);
        StringSpinnerAdapter adapter2 = new StringSpinnerAdapter(getActivity(), R.layout.edit_request_spinner_item, relationOptions, false);
        relationSpinner.setAdapter(adapter2);
        relationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
                selectedRelation = relationSpinner.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        contactOldInput = (HelveticaEditText) view.findViewById(R.id.edit_request_contact_old);
        contactNewInput = (HelveticaEditText) view.findViewById(R.id.edit_request_contact_new);

        studentLayout = view.findViewById(R.id.edit_request_student_layout);
        editLayout = view.findViewById(R.id.edit_request_edit_layout);
        reasonLayout = view.findViewById(R.id.edit_request_reason_layout);

        reasonInput = (HelveticaEditText) view.findViewById(R.id.edit_request_reason_input);

        // Shown by updateStatusLabel only for a rejected request that has a non-empty reason.
        rejectReasonLayout = view.findViewById(R.id.edit_request_reject_reason_layout);
        reasonText = (HelveticaTextView) view.findViewById(R.id.edit_request_reject_reason);
    }

    /**
     * Fills both columns from an existing request. Dates are converted from yyyy-MM-dd to
     * dd-MMM-yy, and spinner selections are found by their text. The kpztp fields are filled only
     * when the request's flag is 1, and the method ends by setting the status label.
     */
    private void populateForm() {
        // Users at the default level get labels without the EMIS name, and all other levels get
        // the EMIS name as well.
        if (userLevel.equalsIgnoreCase(Constants.DEFAULT_USER_LEVEL)) {
            fillPersonLabels();
        } else {
            fillSubjectLabels();
        }

        //STUDENT
        studentNameOldInput.setText(editRequest.getStudent_name_old());
        studentNameNewInput.setText(editRequest.getStudent_name_new());

        //FATHER
        fatherNameOldInput.setText(editRequest.getFather_name_old());
        fatherNameNewInput.setText(editRequest.getFather_name_new());

        fatherCnicOldInput.setText(editRequest.getFather_cnic_old());
        fatherCnicNewInput.setText(editRequest.getFather_cnic_new());

        dobOldInput.setText(AppUtil.convertStringDateFormatFromOneToOther(editRequest.getDob_old(), "yyyy-MM-dd", "dd-MMM-yy", ""));
        dobNewInput.setText(AppUtil.convertStringDateFormatFromOneToOther(editRequest.getDob_new(), "yyyy-MM-dd", "dd-MMM-yy", ""));

        genderOldInput.setText(editRequest.getStudent_gender_old());

        // The new gender is shown by selecting the matching spinner entry, not by setting text.
        int newGenId = AppUtil.getIndex(genderOptions, editRequest.getStudent_gender_new());
        genderSpinner.setSelection(newGenId);

        enrollDateOldInput.setText(AppUtil.convertStringDateFormatFromOneToOther(editRequest.getSchool_enrollment_date_old(), "yyyy-MM-dd", "dd-MMM-yy", ""));
        enrollDateNewInput.setText(AppUtil.convertStringDateFormatFromOneToOther(editRequest.getSchool_enrollment_date_new(), "yyyy-MM-dd", "dd-MMM-yy", ""));

        formBOldInput.setText(editRequest.getForm_b_old());
        formBNewInput.setText(editRequest.getForm_b_new());

        nationalityOldInput.setText(editRequest.getNationality_old());
        if (!nationalityOldInput.getText().toString().equalsIgnoreCase(getActivity().getResources().getString(R.string.national))) {
            nationalityOldNote.setText(getActivity().getResources().getString(R.string.edit_request_foreign_note));
        }
        // The new nationality is selected by text in nationalityOptions, which bindViews must
        // already have loaded.
        int newNatId = AppUtil.getIndex(nationalityOptions, editRequest.getNationality_new());
        nationalitySpinner.setSelection(newNatId);
        if (!nationalitySpinner.getSelectedItem().toString().equalsIgnoreCase(getActivity().getResources().getString(R.string.national))) {
            nationalityNewNote.setText(getActivity().getResources().getString(R.string.edit_request_foreign_note));
        }

        // AppUtil.getIntValue turns the request's text flag into a number, and only 1 fills the
        // section.
        if (AppUtil.getIntValue(editRequest.getS_is_zewar_e_taleem()) == 1) {
            kpztpOldInput.setText(editRequest.getS_kpztp_no_old());
            kpztpNewInput.setText(editRequest.getS_kpztp_no_new());
            beneficiaryNameOldInput.setText(editRequest.getS_benficiary_name_old());
            beneficiaryNameNewInput.setText(editRequest.getS_benficiary_name_new());

            beneficiaryCnicOldInput.setText(editRequest.getS_benficiary_cnic_old());
            beneficiaryCnicNewInput.setText(editRequest.getS_benficiary_cnic_new());

            relationOldInput.setText(editRequest.getS_benficiary_relation_old());
            int relationIdex = AppUtil.getIndex(relationOptions, editRequest.getS_benficiary_relation_new());
            relationSpinner.setSelection(relationIdex);
            contactOldInput.setText(editRequest.getS_benficiary_contact_old());
            contactNewInput.setText(editRequest.getS_benficiary_contact_new());

        }

        // Runs after the fields are filled, so the status and any rejection reason show along with
        // them.
        updateStatusLabel();
    }

    /**
     * Returns true only when the preference flag is on, the student's class id parses to 7 through
     * 11 inclusive, and the gender equals the localized female string, ignoring case. For example,
     * class id "8" gives true with the flag on and gender female, while "12" gives false.
     * Integer.parseInt throws NumberFormatException for a class id that is not a whole number.
     */
    private boolean isZewarEligible(ClassStudent student) {
        if (AppPreferences.getBoolean(Constants.PREF_ZEWAR_E_TALEEM_ENABLED, false) && (Integer.parseInt(student.getClass_id()) >= 7 && Integer.parseInt(student.getClass_id()) <= 11) &&
                student.getPerson_gender().equalsIgnoreCase(getActivity().getResources().getString(R.string.female))) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Shows a progress dialog titled for the action, then posts to the status-update URL when
     * action is a status label, or to the withdraw URL when it is empty.
     */
    private void submitRequest(String title, String action) {
        showProgressDialog(title, getActivity().getResources().getString(R.string.edit_request_processing)
        );
        String requestType = !action.contentEquals("") ? Constants.URL_UPDATE_EDIT_REQUEST_STATUS : Constants.URL_WITHDRAW_EDIT_REQUEST;
        sendEditRequest(requestType, buildSubmitParams(action));
    }

    /**
     * Copies the items so the caller's list stays without the hint. The hint entry gets id -1 and
     * goes to position 0, which shifts every real item up by one. A null or empty hint adds no
     * entry.
     */
    private void populateSpinner(Spinner spinner, String hint, ArrayList items) {
        ArrayList spinnerItemList = new ArrayList<>();
        spinnerItemList.addAll(items);
        if (hint != null && !hint.isEmpty()) {
            SpinnerItem spinnerItem = new SpinnerItem();
            spinnerItem.setItem_id("-1");
            spinnerItem.setItem_name(hint);
            spinnerItemList.add(0, spinnerItem);
        }

        SpinnerItemAdapter adapter = new SpinnerItemAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item,
                spinnerItemList, false);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Asks the user to confirm and, on yes, runs the request for the action code: 0 submits a new
     * request, 1 approves, 2 rejects and 4 withdraws. Any other code gives an empty title and a
     * yes button that only closes the dialog.
     */
    private void showConfirmDialog(final int action) {
        SweetAlertDialog.OnSweetClickListener confirmListener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                if (action == 0) {
                    // pendingAction is set before the request is sent, so the reply handler can
                    // tell which action it is answering.
                    pendingAction = getActivity().getResources().getString(R.string.pending);
                    // A new request is posted straight from the current form values, and
                    // sendStatusRequest handles the reply.
                    sendStatusRequest(Constants.URL_SUBMIT_EDIT_REQUEST, buildEditParams());
                    return;
                }

                if (action == 1) {
                    pendingAction = getActivity().getResources().getString(R.string.approved);
                    // The approved label serves as the status that is sent and as the key
                    // sendEditRequest uses to mark the local copy approved.
                    submitRequest(getActivity().getResources().getString(R.string.edit_request_approving), pendingAction);
                    return;
                }

                if (action == 2) {
                    pendingAction = getActivity().getResources().getString(R.string.rejected);
                    // The rejected label makes sendEditRequest store the rejected status and the
                    // typed reason in the local copy.
                    submitRequest(getActivity().getResources().getString(R.string.edit_request_rejecting), pendingAction);
                    return;
                }

                if (action == 4) {
                    // An empty action selects the withdraw URL in submitRequest and the delete
                    // branch in sendEditRequest.
                    pendingAction = "";
                    submitRequest(getActivity().getResources().getString(R.string.edit_request_withdrawing), pendingAction);
                    return;
                }
            }
        };

        SweetAlertDialog.OnSweetClickListener cancelListener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        };

        AppPreferences.getString(Constants.PREF_DIALOG_KEY, "");
        String title = "";
        // The title names the action being confirmed, and it uses the same codes as the confirm
        // listener above.
        if (action == 0) {
            title = getActivity().getResources().getString(R.string.edit_request_confirm_submit);
        } else if (action == 1) {
            title = getActivity().getResources().getString(R.string.edit_request_confirm_approve);
        } else if (action == 2) {
            title = getActivity().getResources().getString(R.string.edit_request_confirm_reject);
        } else if (action == 4) {
            title = getActivity().getResources().getString(R.string.edit_request_confirm_withdraw);
        }
        // The confirm dialog has a yes button that runs confirmListener and a keep-editing button
        // that only closes it.
        AppUtil.showDialog(getActivity(),
                title,
                getActivity().getResources().getString(R.string.delete),
                getActivity().getResources().getString(R.string.yes),
                confirmListener, getActivity().getResources().getString(R.string.keep_editing), cancelListener,
                SweetAlertDialog.WARNING_TYPE);
    }

    /**
     * Shown after a new request succeeds. Its OK button only closes the dialog, because the
     * fragment has already dismissed itself.
     */
    private void showSuccessDialog() {
        SweetAlertDialog.OnSweetClickListener dismissListener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        };

        AppUtil.showDialog(getActivity(), "Your Edit Request has been submitted successfully",
                "Success",
                "OK",
                dismissListener, null, null,
                SweetAlertDialog.SUCCESS_TYPE);
    }

    /**
     * Copies ids, location ids and both columns of the form into editRequest, so the saved local
     * copy matches what was submitted. The kpztp fields are copied even when hidden. The flag is
     * recomputed with isZewarEligible, which needs selectedStudent to be set.
     */
    private void fillRequestFromFormFields() {
        editRequest.setStudent_id(studentId);
        editRequest.setClass_id(classId);
        editRequest.setClass_name(className);
        editRequest.setSection_id(sectionId);

        editRequest.setTehsil_id("" + AppPreferences.getInt("tehsils", 0));
        editRequest.setDistrict_id("" + AppPreferences.getInt("districts", 0));
        // The school id is stored as a number here, taken from the same preference buildEditParams
        // sends.
        editRequest.setSchool_id(AppPreferences.getInt("selected_schools", 0));

        editRequest.setStudent_name_old(studentNameOldInput.getText().toString());
        editRequest.setStudent_name_new(studentNameNewInput.getText().toString());

        editRequest.setFather_name_old(fatherNameOldInput.getText().toString());
        editRequest.setFather_name_new(fatherNameNewInput.getText().toString());

        editRequest.setFather_cnic_new(fatherCnicNewInput.getText().toString());
        editRequest.setFather_cnic_old(fatherCnicOldInput.getText().toString());

        editRequest.setDob_old(dobOldInput.getText().toString());
        editRequest.setDob_new(dobNewInput.getText().toString());
        editRequest.setDob_new(dobNewInput.getText().toString());

        editRequest.setStudent_gender_old(genderOldInput.getText().toString());

        // The new gender and nationality are read from the spinners' current items rather than
        // from the mirror fields.
        editRequest.setStudent_gender_new(genderSpinner.getSelectedItem().toString());

        editRequest.setSchool_enrollment_date_old(enrollDateOldInput.getText().toString());
        editRequest.setSchool_enrollment_date_new(enrollDateNewInput.getText().toString());
        editRequest.setNationality_old(nationalityOldInput.getText().toString());
        editRequest.setNationality_new(nationalitySpinner.getSelectedItem().toString());
        editRequest.setForm_b_old(formBOldInput.getText().toString());
        editRequest.setForm_b_new(formBNewInput.getText().toString());

        // A new request carries no reason, which is only filled in when a request is rejected.
        editRequest.setReason("");
        editRequest.setMarkaz_id("" + AppPreferences.getInt("markazes", 0));
        editRequest.setS_is_zewar_e_taleem(isZewarEligible(selectedStudent) ? "1" : "0");
        editRequest.setS_kpztp_no_old(kpztpOldInput.getText().toString());
        editRequest.setS_kpztp_no_new(kpztpNewInput.getText().toString());

        editRequest.setS_benficiary_name_old(beneficiaryNameOldInput.getText().toString());
        editRequest.setS_benficiary_name_new(beneficiaryNameNewInput.getText().toString());

        editRequest.setS_benficiary_cnic_old(beneficiaryCnicOldInput.getText().toString());
        editRequest.setS_benficiary_cnic_new(beneficiaryCnicNewInput.getText().toString());

        editRequest.setS_benficiary_relation_old(relationOldInput.getText().toString());
        // The new relation comes from the mirror field, unlike gender and nationality above.
        editRequest.setS_benficiary_relation_new(selectedRelation);
        editRequest.setS_benficiary_contact_old(contactOldInput.getText().toString());
        editRequest.setS_benficiary_contact_new(contactNewInput.getText().toString());
    }

    /**
     * Shows the label and color for the three known status constants, and any other status leaves
     * the label as laid out. A rejected request with a non-empty reason also shows that reason.
     */
    private void updateStatusLabel() {
        String status = editRequest.getStatus();

        if (status.contentEquals(Constants.STATUS_PENDING)) {
            statusText.setText(Constants.LABEL_PENDING);
            statusText.setTextColor(ContextCompat.getColor(getActivity(), R.color.edit_request_status_pending));
        } else if (status.contentEquals(Constants.STATUS_REJECTED)) {
            statusText.setText(Constants.LABEL_REJECTED);
            statusText.setTextColor(ContextCompat.getColor(getActivity(), R.color.edit_request_status_rejected));
            if (editRequest.getReason() != null && editRequest.getReason().length() > 0) {
                rejectReasonLayout.setVisibility(View.VISIBLE);
                reasonText.setText(editRequest.getReason());
            }
        } else if (status.contentEquals(Constants.STATUS_APPROVED)) {

            statusText.setText(Constants.LABEL_APPROVED);
            statusText.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_gray));
        }
    }

    /**
     * Checks the New column in display order and stops at the first failure. It marks the failing
     * field through AppUtil.startAnimation, or through the spinner's selected view for spinners.
     * It passes only when every required field is filled and at least one value differs from the
     * Old column.
     */
    private boolean validateForm() {
        if (studentNameNewInput.getText().toString().length() == 0 || AppUtil.getValue(studentNameNewInput).isEmpty()) {
            AppUtil.startAnimation(getActivity(), studentNameNewInput, "valid modified name for selected student.");
            return false;
        }

        if (fatherNameNewInput.getText().toString().length() == 0 || AppUtil.getValue(fatherNameNewInput).isEmpty()) {
            AppUtil.startAnimation(getActivity(), fatherNameNewInput, "valid modified father name for selected student.");
            return false;
        }

        if (fatherCnicNewInput.getText().toString().length() == 0 || AppUtil.getValue(fatherCnicNewInput).isEmpty()) {
            AppUtil.startAnimation(getActivity(), fatherCnicNewInput, "valid 13 digit modified father cnic for selected student.");
            return false;
        }

        // After the empty check, the cnic text is formatted with dashes by
        // AppUtil.formatCnicWithDashes and then checked by AppUtil.isValidCnic.
        if (fatherCnicNewInput.getText().length() > 0 && !AppUtil.getValue(fatherCnicNewInput).isEmpty()) {
            if (!AppUtil.isValidCnic(AppUtil.formatCnicWithDashes(fatherCnicNewInput.getText().toString()))) {
                AppUtil.startAnimation(getActivity(), fatherCnicNewInput, "valid 13 digit modified father cnic for selected student.");
                return false;
            }
        }

        // The birth date only needs to be non-empty here, because the picker is the only way it
        // gets written.
        if (dobNewInput.getText().toString().length() == 0 || AppUtil.getValue(dobNewInput).isEmpty()) {
            AppUtil.startAnimation(getActivity(), dobNewInput, "valid modified Date of Birth for selected student.");
            return false;
        }

        // selectedGender mirrors the spinner, so the hint entry counts as no choice.
        if (selectedGender.length() == 0 || selectedGender.equalsIgnoreCase("Select Gender") || selectedGender.isEmpty()) {
            // The error is shown on the spinner's selected view, cast to the TextView that the
            // spinner item layout provides.
            TextView errorText = (TextView) genderSpinner.getSelectedView();
            errorText.setError("Error");
            errorText.setTextColor(Color.RED);
            errorText.setText("Please enter a valid Gender for selected student.");
            return false;
        }

        // zewar info

        if (zewarLayout.getVisibility() == View.VISIBLE) {
            // These checks run only while the kpztp section is visible.
            String kpztpnumber = kpztpNewInput.getText().toString().trim();
            // The kpztp number is optional. Only a non-empty value has to be exactly 16 characters
            // long.
            if (!AppUtil.getValue(kpztpnumber).isEmpty()) {
                if (AppUtil.getValue(kpztpnumber).length() != 16) {
                    AppUtil.startAnimation(getActivity(), kpztpNewInput, "valid 16 digit ZTP number");
                    return false;
                }
            }

            if (beneficiaryNameNewInput.getText().toString().length() == 0 || AppUtil.getValue(beneficiaryNameNewInput).isEmpty()) {
                AppUtil.startAnimation(getActivity(), beneficiaryNameNewInput, "valid modified beneficiary  name for selected student.");
                return false;
            }

            if (beneficiaryCnicNewInput.getText().toString().length() == 0 || AppUtil.getValue(beneficiaryCnicNewInput).isEmpty()) {
                AppUtil.startAnimation(getActivity(), beneficiaryCnicNewInput, "valid 13 digit modified beneficiary cnic for selected student.");
                return false;
            }

            if (beneficiaryCnicNewInput.getText().length() > 0 && !AppUtil.getValue(beneficiaryCnicNewInput).isEmpty()) {
                if (!AppUtil.isValidCnic(AppUtil.formatCnicWithDashes(beneficiaryCnicNewInput.getText().toString()))) {
                    AppUtil.startAnimation(getActivity(), beneficiaryCnicNewInput, "valid 13 digit modified beneficiary cnic for selected student.");
                    return false;
                }
            }

            // As with gender, the relation hint text counts as no choice.
            if (selectedRelation.length() == 0 || selectedRelation.equalsIgnoreCase("Select Relation") || selectedRelation.isEmpty()) {
                TextView errorText = (TextView) relationSpinner.getSelectedView();
                errorText.setError("Error");
                errorText.setTextColor(Color.RED);
                errorText.setText("Please enter a relation of student with beneficiary.");
                return false;
            }

            if (contactNewInput.getText().toString().length() == 0 || AppUtil.getValue(contactNewInput).isEmpty()) {
                AppUtil.startAnimation(getActivity(), contactNewInput, "valid contact number of 11 digits.");
                return false;
            }

            // After the empty check, AppUtil.isValidContactNumber checks the format of the contact
            // number.
            if (!AppUtil.isValidContactNumber(contactNewInput)) {
                AppUtil.startAnimation(getActivity(), contactNewInput, " valid contact number of 11 digits.");
                return false;
            }
        }

        //Check if any fields are modified
        if (studentNameOldInput.getText().toString().contentEquals(studentNameNewInput.getText().toString()) && fatherNameOldInput.getText().toString().contentEquals(fatherNameNewInput.getText().toString())
                && dobOldInput.getText().toString().contentEquals(dobNewInput.getText().toString())
                && fatherCnicOldInput.getText().toString().contentEquals(fatherCnicNewInput.getText().toString()) && genderOldInput.getText().toString().contentEquals(genderSpinner.getSelectedItem().toString())
                && enrollDateOldInput.getText().toString().contentEquals(enrollDateNewInput.getText().toString())
                && nationalityOldInput.getText().toString().contentEquals(nationalitySpinner.getSelectedItem().toString()) && formBOldInput.getText().toString().contentEquals(formBNewInput.getText().toString())) {

            // When the core fields are all unchanged, a change in any visible kpztp field still
            // counts. With the section visible and only the contact number changed, this returns
            // true. With the section hidden, the toast asks for an edit.
            if (zewarLayout.getVisibility() == View.VISIBLE &&
                    (!kpztpOldInput.getText().toString().contentEquals(kpztpNewInput.getText().toString()) ||
                            !beneficiaryNameOldInput.getText().toString().contentEquals(beneficiaryNameNewInput.getText().toString()) ||
                            !beneficiaryCnicOldInput.getText().toString().contentEquals(beneficiaryCnicNewInput.getText().toString()) ||
                            !relationOldInput.getText().toString().contentEquals(relationSpinner.getSelectedItem().toString()) ||
                            !contactOldInput.getText().toString().contentEquals(contactNewInput.getText().toString()))) {
                return true;
            } else {
                Toast.makeText(getActivity(), "Please edit at least one field to proceed.", Toast.LENGTH_LONG).show();
                return false;
            }
        }

        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.edit_request_submit:
                // Submit runs validation first, then a connectivity check, and only then the
                // confirm dialog for action 0.
                if (validateForm()) {
                    if (Connectivity.isConnected(getActivity())) {
                        showConfirmDialog(0);

                    } else {
                        AppUtil.showDialog(getActivity(),
                                getActivity().getResources().getString(R.string.tehsil_schools_no_internet),
                                getActivity().getResources().getString(R.string.error_title),
                                getActivity().getResources().getString(R.string.dialog_button_ok),
                                null, null, null,
                                SweetAlertDialog.ERROR_TYPE);
                    }
                }

                break;

            // Reject takes two clicks. The first only confirms and shows reasonLayout, and the
            // next click, with a non-empty reason, asks again and runs action 2.
            case R.id.edit_request_reject:
                SweetAlertDialog.OnSweetClickListener showReasonListener = new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        reasonLayout.setVisibility(View.VISIBLE);
                    }
                };

                SweetAlertDialog.OnSweetClickListener dismissListener = new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                    }
                };

                if (reasonLayout.getVisibility() == View.VISIBLE) {
                    if (reasonInput.getText().length() > 0) {

                        if (Connectivity.isConnected(getActivity())) {

                            showConfirmDialog(2);
                        } else {

                            AppUtil.showDialog(getActivity(),
                                    getActivity().getResources().getString(R.string.tehsil_schools_no_internet),
                                    getString(R.string.error_title),
                                    getString(R.string.dialog_button_ok),
                                    null, null, null,
                                    SweetAlertDialog.ERROR_TYPE);
                        }

                    } else {
                        // An empty reason is marked on the input with the hint text, and nothing
                        // is sent.
                        AppUtil.startAnimation(getActivity(), reasonInput, getActivity().getResources().getString(R.string.edit_request_reason_hint));
                    }

                } else {
                    AppUtil.showDialog(getActivity(),
                            getActivity().getResources().getString(R.string.edit_request_confirm_reject),
                            getActivity().getResources().getString(R.string.delete),
                            getActivity().getResources().getString(R.string.yes),
                            showReasonListener, getActivity().getResources().getString(R.string.keep_editing), dismissListener,
                            SweetAlertDialog.WARNING_TYPE);
                }

                break;

            case R.id.edit_request_enroll_date_new:
                // The old enrollment date is passed so the picker cannot go below it.
                showEnrollDatePicker(enrollDateOldInput.getText().toString());
                break;

            case R.id.edit_request_dob_new:
                // The birth date picker ignores the old value and uses its own fixed range.
                showDobPicker();
                break;

            case R.id.edit_request_approve:
                // Hiding reasonLayout makes buildSubmitParams send the status label as the reason
                // instead of any typed rejection text.
                if (reasonLayout.getVisibility() == View.VISIBLE) {
                    reasonLayout.setVisibility(View.GONE);
                }
                if (Connectivity.isConnected(getActivity())) {
                    showConfirmDialog(1);
                } else {
                    AppUtil.showDialog(getActivity(),
                            getActivity().getResources().getString(R.string.tehsil_schools_no_internet),
                            getActivity().getResources().getString(R.string.error_title),
                            getActivity().getResources().getString(R.string.dialog_button_ok),
                            null, null, null,
                            SweetAlertDialog.ERROR_TYPE);
                }
                break;
            case R.id.edit_request_cancel:
                // Withdrawing is confirmed as action 4, which empties pendingAction and removes
                // the local row when it succeeds.
                if (Connectivity.isConnected(getActivity())) {
                    showConfirmDialog(4);
                } else {
                    AppUtil.showDialog(getActivity(),
                            getActivity().getResources().getString(R.string.tehsil_schools_no_internet),
                            getActivity().getResources().getString(R.string.error_title),
                            getActivity().getResources().getString(R.string.dialog_button_ok),
                            null, null, null,
                            SweetAlertDialog.ERROR_TYPE);
                }
                break;
        }

    }

    /**
     * The picker range runs from the fixed earliest date set on minDate up to now. The chosen
     * value reaches dobNewInput through dobPickerListener.
     */
    public void showDobPicker() {
        final Calendar minDate = Calendar.getInstance();
        minDate.set(1990, 0, 1);
        AppUtil.getFormattedDate(dobOldInput.getText().toString());
        Calendar maxDate = Calendar.getInstance();

        SpinnerDatePickerDialog spinnerDatePickerDialogBuilder = new SpinnerDatePickerDialog(getActivity(),
                dobPickerListener, null, minDate.getTime(), maxDate.getTime());

        spinnerDatePickerDialogBuilder.show();
    }

    /**
     * Parses the old date with the same dd-MMM-yy pattern used on screen and uses it as the
     * picker's minimum, with now as the maximum. SimpleDateFormat uses the default locale, so
     * month names must match it. Text that fails to parse only prints the stack trace, and no
     * picker opens.
     */
    public void showEnrollDatePicker(String oldDate) {
        DateFormat sdf = new SimpleDateFormat("dd-MMM-yy");
        try {

            Date date = sdf.parse(oldDate);
            System.out.println(date);

            final Calendar minDate = Calendar.getInstance();
            minDate.setTime(date);

            Calendar maxDate = Calendar.getInstance();

            SpinnerDatePickerDialog spinnerDatePickerDialogBuilder = new SpinnerDatePickerDialog(getActivity(),
                    enrollDatePickerListener, null, minDate.getTime(), maxDate.getTime());

            spinnerDatePickerDialogBuilder.show();

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a status change or a withdrawal and handles the reply. On success it updates the local
     * copy according to pendingAction, turns the progress dialog into a success message, closes
     * this dialog and calls the listener. A reply with success false shows its message as an
     * error.
     */
    protected void sendEditRequest(final String url, final HashMap params) {
        try {
            final IResponseListener iResponseListener = new IResponseListener() {
                @Override
                public void onError(VolleyError error) {
                    // No connection, unknown host and timeout errors only close the progress
                    // dialog. All other errors go to handleRequestError with retry turned off.
                    if (!(error != null && error instanceof NoConnectionError)
                            && !(error != null && error.getCause() != null && error
                            .getCause() instanceof UnknownHostException)
                            && !(error != null && error instanceof TimeoutError)) {
                        handleRequestError(Constants.ERROR_REQUEST_URL,
                                params, error, false);
                    } else {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                    }
                }

                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        boolean success = jsonObject.getBoolean("success");
                        if (success) {
                            // A status label means the updated request is saved. An empty
                            // pendingAction means a withdrawal, so the local row with that request
                            // id is deleted.
                            if (!pendingAction.contentEquals("")) {
                                if (pendingAction.contentEquals(getActivity().getResources().getString(R.string.approved))) {
                                    editRequest.setStatus(Constants.STATUS_APPROVED);
                                } else if (pendingAction.contentEquals(getActivity().getResources().getString(R.string.rejected))) {
                                    editRequest.setStatus(Constants.STATUS_REJECTED);
                                    // The rejection reason is kept in the local copy so
                                    // updateStatusLabel can show it later.
                                    editRequest.setReason(reasonInput.getText().toString());
                                }
                                DatabaseHelper.getInstance().saveStudentEditRequest(editRequest);
                            } else {
                                DatabaseHelper.getInstance().deleteRows("STUDENT_EDIT_REQUEST", "id = " + editRequest.getRequest_id());
                            }

                            progressDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                            progressDialog.setContentText(jsonObject
                                    .getString("message"));
                            progressDialog.setConfirmText(getActivity().getResources().getString(R.string.dialog_button_ok)
                            );

                            progressDialog
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

                                        @Override
                                        public void onClick(
                                                SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismissWithAnimation();
                                        }
                                    });

                            // The fragment closes right away, while the success dialog stays open
                            // until the user taps OK.
                            dismiss();
                            // The listener is called after dismiss, so the host refreshes once
                            // this dialog is gone.
                            editListener.onRequestUpdated();

                        } else {
                            progressDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                            progressDialog.setContentText(jsonObject
                                    .getString("message"));
                        }
                    } catch (JSONException e) {
                        // JSON that cannot be parsed, or a missing field, only closes the progress
                        // dialog.
                        e.printStackTrace();
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                    }
                }

            };
            // The catch below needs postRequestToServer to be declared as throwing JSONException.
            // It handles that exception by closing the progress dialog.
            SyncManager.getInstance().postRequestToServer(params, url, iResponseListener);
        } catch (JSONException e2) {
            e2.printStackTrace();
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Used by the new-request path. It passes the error and the current dialog to
     * AppUtil.processErrorResponse with retry turned off.
     */
    protected void showErrorResponse(VolleyError error) {
        SweetAlertDialog.OnSweetClickListener dismissListener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        };

        AppUtil.processErrorResponse(error, getActivity(),
                progressDialog, dismissListener, false);
    }

    /**
     * Passes the error to AppUtil.processErrorResponse with a dismiss listener. For an
     * AuthFailureError, closing the error dialog logs the user out and opens the login screen.
     */
    protected void handleRequestError(String url, HashMap params, final VolleyError error, boolean retry) {
        SweetAlertDialog.OnSweetClickListener dismissListener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                if (error instanceof AuthFailureError) {
                    AppUtil.logout(getActivity());
                    AppUtil.showLoginScreen(getActivity());
                } else if (!(error != null && error instanceof NoConnectionError)
                        && (error != null && error.getCause() != null)) {
                    error.getCause();
                }
            }
        };

        AppUtil.processErrorResponse(error, getActivity(),
                progressDialog, dismissListener, retry);
    }


    /**
     * Replaces progressDialog with a progress dialog that cannot be cancelled and has no buttons,
     * so the user waits for the reply. The reply handlers later change its type in place.
     */
    public void showProgressDialog(String title, String message) {
        progressDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
        progressDialog.showCancelButton(false);
        progressDialog.setTitleText(title);
        progressDialog.setContentText(message);
        progressDialog.setCancelable(false);
        progressDialog.hideConfirmButton();
        progressDialog.show();
    }

    /**
     * Posts a new edit request. On success it records the returned status and request id, marks
     * the local copy pending, copies the form into it, saves it, closes this dialog and calls the
     * listener.
     */
    protected void sendStatusRequest(final String url, final HashMap params) {
        try {

            final IResponseListener iResponseListener = new IResponseListener() {
                @Override
                public void onError(VolleyError error) {
                    // Network errors of every kind go to showErrorResponse here, not only some of
                    // them as in sendEditRequest.
                    showErrorResponse(error);
                }

                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        boolean success = jsonObject.getBoolean("success");
                        if (success) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            // pendingAction takes the server's status text from the reply data.
                            pendingAction = data.getString("status");
                            requestId = data.getString("request_id");
                            editRequest.setStatus(Constants.STATUS_PENDING);
                            editRequest.setRequest_id(requestId);
                            editRequest.setClass_name(className);
                            editRequest.setSection_name(sectionName);
                            showSuccessDialog();
                            // fillRequestFromFormFields runs after the id and status are set and
                            // does not change them, so the saved row carries the server's request
                            // id. sectionName is set only above, because that method does not copy
                            // it.
                            fillRequestFromFormFields();
                            DatabaseHelper.getInstance().saveStudentEditRequest(editRequest);
                            dismiss();
                            editListener.onRequestUpdated();
                        } else {
                            // This path never calls showProgressDialog, so the dialog here is the
                            // one built in bindViews and has to be shown explicitly.
                            progressDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                            progressDialog.setContentText(jsonObject
                                    .getString("message"));
                            progressDialog.show();
                        }

                    } catch (JSONException e) {
                        // A reply that is not valid JSON, or that lacks data, status or
                        // request_id, shows a fixed invalid-response error.
                        progressDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                        progressDialog.setContentText("Error:Invalid response");
                        progressDialog.show();
                        e.printStackTrace();
                    }
                }

            };

            SyncManager.getInstance().postRequestToServer(params, url, iResponseListener);
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only a fragment created through the empty constructor starts with a null request, so
        // state is restored only in that case.
        if (editRequest == null && savedInstanceState != null) {
            // Recreated by the system through the empty constructor: the request and the mode come
            // back from the saved state, and the listener is the screen that showed this dialog.
            editRequest = (StudentEditRequest) savedInstanceState.getSerializable("edit_request");
            fromSearch = savedInstanceState.getBoolean("from_search");
            editListener = (OnEditRequestListener) getParentFragment();
        }
        // The user level is read before bindViews and the mode setup, because
        // applyRequestVisibility and populateForm branch on it.
        userLevel = AppPreferences.getString("r_level", Constants.DEFAULT_USER_LEVEL);

        View view = inflater.inflate(R.layout.dialog_student_edit_request, container, false);
        bindViews(view);

        // An existing request is shown read-only and filled in, while a search opens the class and
        // student pickers.
        if (!fromSearch) {
            applyRequestVisibility();
            populateForm();
        } else {
            loadClassSpinner();
        }

        return view;

    }

    /**
     * The listener is not saved. onCreateView rebuilds it from the parent fragment, which must
     * implement OnEditRequestListener or the cast throws ClassCastException.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("edit_request", editRequest);
        outState.putBoolean("from_search", fromSearch);
    }

    @Override
    public void onResume() {
        super.onResume();
        // getDialog returns null when the fragment is shown as a plain fragment. Otherwise the
        // window is centered, and touches outside it do not close it.
        if (getDialog() == null) {
            return;
        }
        getDialog().getWindow().setGravity(Gravity.CENTER);
        getDialog().setCanceledOnTouchOutside(false);
    }
}
