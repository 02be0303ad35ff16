/*
 * Lets the user pick teachers for a school and send them to the server, in one of three modes
 * chosen by the mode string. In the mode matching the "same" resource, it loads teachers for the
 * user's own school from stored preferences. In the "Government" mode, it goes from tehsil to
 * school to teacher list through chained spinners and network calls. In the "private" mode, it
 * collects one teacher through a validated form. Each network step shows a shared loading dialog,
 * runs a background task, and reads the parsed result back from AppPreferences. Saving builds a
 * JSON array of teachers, and success notifies the caller's callback with request type 1.
 */
package app.complaints;

import app.adapters.SpinnerDatePickerDialog;
import app.adapters.SpinnerItemAdapter;
import app.ui.base.BaseDialogFragment;
import app.comparators.TeacherSortComparator;
import app.data.DatabaseHelper;
import app.network.SyncManager;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.tsongkha.spinnerdatepicker.DatePicker;
import com.tsongkha.spinnerdatepicker.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.asynctasks.ProcessGetSchoolsListByTehsil;
import pk.gov.dalvotra.sis.asynctasks.ProcessGetTeachersListBySelectedSchool;
import pk.gov.dalvotra.sis.asynctasks.ProcessSaveIASPTeachersData;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.IResponseListener;
import pk.gov.dalvotra.sis.listeners.ITaskResultListener;
import pk.gov.dalvotra.sis.listeners.OnDialogButtonClickListener;
import pk.gov.dalvotra.sis.listeners.ServerApiResponseListener;
import pk.gov.dalvotra.sis.models.MessageObject;
import pk.gov.dalvotra.sis.models.SchoolsByTehsilDataObject;
import pk.gov.dalvotra.sis.models.SchoolsByTehsilsMainObject;
import pk.gov.dalvotra.sis.models.SpinnerItem;
import pk.gov.dalvotra.sis.models.TeachersBySelectedSchoolMainObject;
import pk.gov.dalvotra.sis.models.TeachersBySelectedSchoolSubObject;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.widgets.HelveticaButton;
import pk.gov.dalvotra.sis.widgets.HelveticaEditText;
import pk.gov.dalvotra.sis.widgets.HelveticaTextView;

/**
 * Acts as the click, dialog-button, date-change and item listener for its own views, so every
 * callback below works on the fields of one dialog instance.
 */
public class IaspTeachersDialog extends BaseDialogFragment implements View.OnClickListener, OnDialogButtonClickListener, SweetAlertDialog.OnSweetClickListener, TeacherDatesAdapter.ItemListener, TeacherDatesAdapter.DateChangeListener {
    int requestType;
    AlertDialog.Builder alertBuilder;
    OnDialogButtonClickListener callback;
    String emptyText = "";
    /**
     * Raw list of TeachersBySelectedSchoolSubObject items shared with TeacherDatesAdapter; the
     * adapter and onDateChanged both change these same objects, and the save path reads them back.
     */
    protected ArrayList teachers = new ArrayList();
    private final int twoDigitLimit = 10;
    String selectedText = "";
    Spinner tehsilSpinner;
    Spinner schoolSpinner;
    Spinner degreeSpinner;
    Spinner subjectSpinner;
    /**
     * Set only when a schools-by-tehsil response arrives; findSchoolById reads it, so a school can
     * be looked up only after that load has finished.
     */
    SchoolsByTehsilsMainObject schoolsResponse;
    /**
     * Compared case-insensitively against string resources to choose the same, Government or
     * private behaviour; a value matching none of them shows none of the three sections.
     */
    String mode = "";
    LinearLayout tehsilContainer;
    LinearLayout schoolContainer;
    LinearLayout teacherListContainer;
    LinearLayout privateFormContainer;
    HelveticaTextView titleText;
    RecyclerView teachersRecycler;
    HelveticaEditText fullNameField;
    HelveticaEditText cnicField;
    HelveticaEditText emailField;
    HelveticaEditText dobField;
    HelveticaEditText contactField;
    HelveticaEditText startDateField;
    HelveticaEditText addressField;
    TeacherDatesAdapter teachersAdapter;
    /**
     * Static, so it points at the most recently shown loading dialog across instances; hideLoading
     * dismisses that one and sets the field back to null.
     */
    private static SweetAlertDialog loadingDialog;
    private HelveticaButton submitButton;
    /**
     * Degree choices for the private form; buildDesignationItems gives each its array index ("0"
     * to "11") as id, but only the item name is sent as the degree level.
     */
    private String[] designations = new String[]{"PTC/ JV", "CT", "OT", "ATTC", "PET", "DM", "B.Ed.", "Bs.Ed.", "M.Ed.", "Ms.Ed.", "DIAE/ CIAE",
            "None"};

    // Which field ("DOB" or "From_Date") the date picker fills
    private String pickerField = "";

    /**
     * Stores the mode and callback before onCreateDialog runs, because initViews needs the mode to
     * decide which section to build and the save path needs the callback.
     */
    public IaspTeachersDialog(int requestType, OnDialogButtonClickListener callback, String mode) {
        this.requestType = requestType;
        this.callback = callback;
        this.mode = mode;
    }
    /**
     * A new tehsil always clears the school spinner first, so an old school can never stay
     * selected under a different tehsil.
     */
    private AdapterView.OnItemSelectedListener tehsilSelectListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            populateSpinner(schoolSpinner, "Select School", new ArrayList<SpinnerItem>());
            // Position 0 is the "Select Tehsil" hint that populateSpinner inserts, so it hides the
            // school section and starts no request.
            if (position == 0) {
                schoolContainer.setVisibility(View.GONE);
            } else {
                schoolContainer.setVisibility(View.VISIBLE);
                SpinnerItem s = (SpinnerItem) tehsilSpinner.getSelectedItem();
                String t_id = s.getItem_id();
                loadSchoolsByTehsil(t_id);

                // Clears teachers from the previous school so the list does not show stale rows
                // while the new school list loads.
                teachers.clear();
                refreshTeacherList();
            }
        }
        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    AdapterView.OnItemSelectedListener schoolSelectListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Position 0 is the school hint, so only a real school starts a teacher load.
            if (schoolSpinner.getSelectedItemPosition() > 0) {
                SpinnerItem s = (SpinnerItem) schoolSpinner.getSelectedItem();
                String s_id = s.getItem_id();
                // The spinner id is the school's s_id as text (see buildSchoolSpinnerItems),
                // parsed back to int to find the full school object in schoolsResponse.
                loadTeachersBySchool(findSchoolById(Integer.parseInt(s_id)));
            }
        }
        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // initViews runs before the Dialog exists, because it needs only the inflated view; it may
        // start a network request right away in "same" mode.
        alertBuilder = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_iasp_teachers, null);
        initViews(view);
        Dialog dialog = new Dialog(getActivity(), R.style.DialogAnimation);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        // A transparent window background lets the layout's own background and shape show instead
        // of the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onActivityCreated(Bundle arg0) {
        super.onActivityCreated(arg0);
        // Sets the window animation style on the dialog's window attributes once the activity
        // exists and getDialog() returns a value.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.windowAnimations = R.style.DialogAnimation;
    }

    private void initViews(View v) {
        tehsilContainer = (LinearLayout) v.findViewById(R.id.zy_teahsil_container);
        schoolContainer = (LinearLayout) v.findViewById(R.id.zy_school_container);
        teachersRecycler = (RecyclerView) v.findViewById(R.id.zy_teachersRecycler);
        teachersRecycler.setNestedScrollingEnabled(false);
        submitButton = (HelveticaButton) v.findViewById(R.id.zy_teachers_save);
        teachersRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        titleText = (HelveticaTextView) v.findViewById(R.id.zy_label_teacherlist);
        teacherListContainer = (LinearLayout) v.findViewById(R.id.zy_teachers_list_conainer);
        privateFormContainer=(LinearLayout)v.findViewById(R.id.zy_form_privateteachers);
        titleText.setTextColor(ContextCompat.getColor(getActivity(), R.color.cornflower_blue));
        tehsilSpinner = (Spinner) v.findViewById(R.id.zy_teachers_tehsil);
        schoolSpinner = (Spinner) v.findViewById(R.id.zy_teachers_school);
        submitButton.setOnClickListener(this);
        // Exactly one of these branches runs, chosen by mode; each one makes visible only the
        // container its flow needs.
        if (mode.equalsIgnoreCase(getActivity().getResources().getString(R.string.zy_complaint_same))) {
            // The school is looked up with id 0, which gives null; buildSchoolParams does not read
            // the school in this mode, since it takes every location id from preferences.
            loadTeachersBySchool(findSchoolById(0));
        } else if (mode.equalsIgnoreCase(getActivity().getResources().getString(R.string.zy_complaint_Government))) {
            // The district id saved in preferences, default 0, selects which tehsil records the
            // local database returns for the spinner.
            String d_ID = "" + AppPreferences.getInt("districts", 0);
            DatabaseHelper dbHelper = DatabaseHelper.getInstance();
            ArrayList tehsils = dbHelper.getRelatedRecords(d_ID);
            populateSpinner(tehsilSpinner, "Select Tehsil", tehsils);
            tehsilSpinner.setOnItemSelectedListener(tehsilSelectListener);
            tehsilContainer.setVisibility(View.VISIBLE);
        } else if (mode.equalsIgnoreCase(getActivity().getResources().getString(R.string.zy_complaint_private))) {
            // The form fields are looked up only in this branch, so they stay null in other modes;
            // validateForm and the private part of buildTeachersJson must run only here.
            privateFormContainer.setVisibility(View.VISIBLE);
            fullNameField = (HelveticaEditText) privateFormContainer.findViewById(R.id.zy_iasp_teachers_name);
            cnicField = (HelveticaEditText) privateFormContainer.findViewById(R.id.zy_iasp_teachers_cnic);
            emailField = (HelveticaEditText) privateFormContainer.findViewById(R.id.zy_iasp_teachers_email);
            dobField = (HelveticaEditText) privateFormContainer.findViewById(R.id.zy_dob);
            contactField = (HelveticaEditText) privateFormContainer.findViewById(R.id.zy_iasp_teachers_contact);
            startDateField = (HelveticaEditText) privateFormContainer.findViewById(R.id.zy_from_date);
            degreeSpinner = (Spinner) privateFormContainer.findViewById(R.id.zy_iasp_teachers_degree);
            subjectSpinner = (Spinner) privateFormContainer.findViewById(R.id.zy_iasp_teachers_subject);
            addressField = (HelveticaEditText) privateFormContainer.findViewById(R.id.zy_iasp_teachers_address);
            DatabaseHelper dbHelper = DatabaseHelper.getInstance();
            ArrayList subjects = dbHelper.getTeacherSubjects();
            populateSpinner(subjectSpinner, getString(R.string.zy_selectsubject), subjects);
            // The degree spinner gets the fixed designations list, and the subject spinner gets
            // subjects from the local database, each with a hint at position 0.
            populateSpinner(degreeSpinner, getString(R.string.zy_selectDegree), buildDesignationItems(designations));
            dobField.setOnClickListener(this);
            startDateField.setOnClickListener(this);
            submitButton.setText(getActivity().getResources().getString(R.string.zy_save));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // It returns early when there is no dialog, because the window set-up below needs one.
        if (getDialog() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);
        // Touches outside do not cancel the dialog, so a half-filled form or list is not lost by
        // mistake.
        getDialog().setCanceledOnTouchOutside(false);
    }


    /**
     * Asks for the schools of one tehsil; the loading dialog shown here is hidden on a network
     * error, on a JSONException from building the request, or after the parse task ends.
     */
    private void loadSchoolsByTehsil(String t_id) {
        showLoading("Loading data");
        HashMap<String, String> params = buildTehsilParams(t_id);
        try {
            SyncManager.getInstance().postRequestToServer(params, Constants.URL_SCHOOLS_BY_TEHSIL, new IResponseListener() {
                @Override
                public void onError(VolleyError error) {
                    hideLoading();
                }
                @Override
                public void onResponse(String responseString) {
                    // ProcessGetSchoolsListByTehsil parses the reply in the background; the
                    // listener below ignores its arguments and reads the stored JSON from the
                    // "schools_list_by_tehsil" preference instead.
                    ProcessGetSchoolsListByTehsil task = new ProcessGetSchoolsListByTehsil(responseString, new ITaskResultListener() {
                        @Override
                        public void onResult(boolean s, String result) {
                            hideLoading();
                            // The stored JSON is turned into schoolsResponse with Gson, so later
                            // school lookups use this same parsed object.
                            String schoolsList = AppPreferences.getString("schools_list_by_tehsil", "");
                            Gson gson = new Gson();
                            schoolsResponse = gson.fromJson(schoolsList, SchoolsByTehsilsMainObject.class);
                            populateSpinner(schoolSpinner, getActivity().getResources().getString(R.string.zy_qualification_index_default_hint_school), buildSchoolSpinnerItems(schoolsResponse.getData().getSchools()));
                            schoolSpinner.setOnItemSelectedListener(schoolSelectListener);
                            // The listener is attached only after the spinner is filled, and the
                            // selection is put back on the hint, so no teacher load starts until
                            // the user picks a school.
                            schoolSpinner.setSelection(0, false);
                        }
                    });
                    task.execute();
                }
            });
        } catch (JSONException e) {
            hideLoading();
        }


    }

    /**
     * Fetches the teacher list through postRequestSync; the response is parsed by
     * ProcessGetTeachersListBySelectedSchool and then read back from the "teacherslist_by_school"
     * preference.
     */
    private void loadTeachersBySchool(SchoolsByTehsilDataObject school) {
        showLoading(getString(R.string.zy_loading));
        HashMap<String, String> params = buildSchoolParams(school);
        SyncManager.getInstance().postRequestSync(params, Constants.URL_TEACHERS_BY_SCHOOL, new ServerApiResponseListener() {
            @Override
            public void onError(String status, String errorMessage) {
                hideLoading();
            }

            @Override
            public void onResponse(String status, String json) {
                ITaskResultListener onTaskDone = new ITaskResultListener() {
                    @Override
                    public void onResult(boolean s, String result) {
                        hideLoading();
                        // The handler ignores the task's arguments and relies on the task having
                        // stored the list under this preference key.
                        String teachersList = AppPreferences.getString("teacherslist_by_school", "");
                        Gson gson = new Gson();
                        TeachersBySelectedSchoolMainObject response = gson.fromJson(teachersList, TeachersBySelectedSchoolMainObject.class);
                        // An empty result leaves teachers and the recycler as they are, so nothing
                        // is refreshed when the school has no teachers.
                        if (response.getData().size() > 0) {
                            // Sorted with TeacherSortComparator before copying, so the adapter
                            // shows rows in that order and positions in onDateChanged refer to the
                            // sorted list.
                            Collections.sort(response.getData(), new TeacherSortComparator());
                            teachers.clear();
                            teachers.addAll(response.getData());
                            refreshTeacherList();
                        }
                        Log.d("response", teachersList);
                    }
                };
                ProcessGetTeachersListBySelectedSchool task = new ProcessGetTeachersListBySelectedSchool(json, onTaskDone);
                task.execute();
            }

        });
    }

    /**
     * Every request carries the user's district, tehsil, markaz and school ids from preferences (0
     * if unset), plus the teachers as a JSON string under "iasp_teachers".
     */
    private HashMap buildSaveParams(String mode, ArrayList currentList) {
        HashMap<String, String> param = new HashMap();
        param.put("districts_id", "" + AppPreferences.getInt("districts", 0));
        param.put("tehsils_id", "" + AppPreferences.getInt("tehsils", 0));
        param.put("markazes_id", "" + AppPreferences.getInt("markazes", 0));
        param.put("schools_id", "" + AppPreferences.getInt("schools", 0));
        // In private mode the passed list is ignored and the single teacher comes from the form;
        // otherwise only eligible teachers are sent.
        if (mode.equalsIgnoreCase(getActivity().getResources().getString(R.string.zy_complaint_private))) {
            JSONArray list = buildTeachersJson(new ArrayList<>(), mode);
            param.put("iasp_teachers", list.toString());
        } else {
            ArrayList filteredList = getEligibleTeachers(currentList);
            JSONArray list = buildTeachersJson(filteredList, mode);
            param.put("iasp_teachers", list.toString());
        }
        return param;
    }

    /**
     * Turns teachers into the JSON objects the save endpoint expects, using "it_" keys for every
     * field.
     */
    private JSONArray buildTeachersJson(ArrayList teachers, String mode) {
        JSONArray list = new JSONArray();

        // The private branch ignores the teachers argument and builds exactly one object from the
        // form fields and spinners, with the subject id and degree name taken from the selected
        // SpinnerItems.
        if (mode.equalsIgnoreCase(getActivity().getResources().getString(R.string.zy_complaint_private))) {
            if (mode.equalsIgnoreCase(getActivity().getResources().getString(R.string.zy_complaint_private))) {
                JSONObject teacher = new JSONObject();
                try {
                    teacher.put("it_name", fullNameField.getText().toString());
                    teacher.put("it_cnic", cnicField.getText().toString());
                    teacher.put("it_email_address", emailField.getText().toString());
                    teacher.put("it_dob", dobField.getText().toString());
                    teacher.put("it_contact_no", contactField.getText().toString());
                    teacher.put("it_residential_address", addressField.getText().toString());
                    teacher.put("it_qualification_subject_idFk", ((SpinnerItem) subjectSpinner.getSelectedItem()).getItem_id());
                    teacher.put("it_qualification_degree_level", ((SpinnerItem) degreeSpinner.getSelectedItem()).getItem_name());
                    teacher.put("it_email_address", emailField.getText().toString());
                    teacher.put("it_start_date", startDateField.getText().toString());
                    teacher.put("it_type", "Private");
                    list.put(teacher);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        } else {
            // Each teacher's JSONException is caught inside the loop, so a failure on one teacher
            // leaves it out but keeps the others in the array.
            for (Object obj : teachers) {
                TeachersBySelectedSchoolSubObject teacherObj = (TeachersBySelectedSchoolSubObject) obj;
                JSONObject teacher = new JSONObject();
                try {
                    teacher.put("it_teacher_idFk", teacherObj.getSt_id());
                    // Government teachers also carry their own school id and type "Government"; in
                    // any other non-private mode the type is "Same".
                    if (mode.equalsIgnoreCase(getActivity().getResources().getString(R.string.zy_complaint_Government))) {
                        teacher.put("it_other_school_idFk", teacherObj.getSt_school_idFk());
                        teacher.put("it_type", "Government");
                    } else {
                        teacher.put("it_type", "Same");
                    }
                    teacher.put("it_start_date", teacherObj.getFrom_date());
                    teacher.put("it_name", teacherObj.getSt_name());
                    teacher.put("it_cnic", teacherObj.getSt_cnic());
                    teacher.put("it_email_address", teacherObj.getSt_email_address());
                    teacher.put("it_dob", teacherObj.getSt_dob());
                    teacher.put("it_contact_no", teacherObj.getSt_contact_no());
                    teacher.put("it_residential_address", teacherObj.getSt_residential_address());
                    teacher.put("it_qualification_subject_idFk", teacherObj.getSt_subject_idFk());
                    teacher.put("it_qualification_degree_level", teacherObj.getSt_increase_professional_qualification());

                    list.put(teacher);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return list;
    }

    // Teachers that have a start date but were not already marked before editing
    private ArrayList getEligibleTeachers(ArrayList teachers) {
        ArrayList result = new ArrayList();
        for (Object obj: teachers) {
            TeachersBySelectedSchoolSubObject t = (TeachersBySelectedSchoolSubObject) obj;
            // A teacher qualifies only if from_date is non-empty and the is_insaf_teacher flag is
            // false. markInsafTeachers sets that flag for dates that came from the server, and
            // onDateChanged clears it. For example, if three teachers load and one already has a
            // date, while the user sets a date for another, only that other teacher is returned.
            if (!AppUtil.getValue(t.getFrom_date()).isEmpty() && !t.isIs_insaf_teacher()) {
                result.add(obj);
            }
        }
        return result;
    }

    /**
     * Always sends the session id, r_level, a teacher status of "0" and a teacher flag of "true";
     * only the location ids depend on mode.
     */
    private HashMap buildSchoolParams(SchoolsByTehsilDataObject school) {
        HashMap<String, String> param = new HashMap();
        param.put(Constants.SESSION_ID_KEY, AppPreferences.getString("u_session_id", ""));
        // In "same" mode every id comes from preferences and school may be null; in Government
        // mode every id comes from the selected school, which must not be null there.
        if (mode.equalsIgnoreCase(getActivity().getResources().getString(R.string.zy_complaint_same))) {
            param.put("districts_id", "" + AppPreferences.getInt("districts", 0));
            param.put("tehsils_id", "" + AppPreferences.getInt("tehsils", 0));
            param.put("markazes_id", "" + AppPreferences.getInt("markazes", 0));
            param.put("schools_id", "" + AppPreferences.getInt("schools", 0));
        } else if (mode.equalsIgnoreCase(getActivity().getResources().getString(R.string.zy_complaint_Government))) {
            param.put("districts_id", school.getS_district_idFk());
            param.put("tehsils_id", school.getS_tehsil_idFk());
            param.put("markazes_id", school.getS_markaz_idFk());
            param.put("schools_id", Integer.toString(school.getS_id()));
        }
        param.put("r_level", AppPreferences.getString("r_level", ""));
        param.put(Constants.PARAM_TEACHER_STATUS, "0");
        param.put(Constants.PARAM_TEACHER_FLAG, "true");
        return param;
    }

    /**
     * Only the tehsil id is filled; district, markaz and school are sent as the empty emptyText
     * string, and u_id comes from preferences with default 0.
     */
    private HashMap buildTehsilParams(String t_id) {
        HashMap<String, String> param = new HashMap();
        param.put(Constants.SESSION_ID_KEY, AppPreferences.getString("u_session_id", ""));
        param.put("districts_id", emptyText);
        param.put("tehsils_id", t_id);
        param.put("markazes_id", emptyText);
        param.put("schools_id", emptyText);
        param.put("u_id", "" + AppPreferences.getInt("u_id", 0));
        return param;
    }

    /**
     * Action 1 shows an error-titled dialog and action 2 a success-titled one; any other action
     * shows nothing, and the error flag is not read.
     */
    private void showMessageDialog(String message, boolean error, int action) {
        if (action == 1) {
            AppUtil.showDialog(getActivity(), message, getString(R.string.error_title), getString(R.string.zy_ok), this, null, null, 1);
        } else if (action == 2) {
            AppUtil.showDialog(getActivity(), message, getString(R.string.zy_success), getString(R.string.zy_ok), this, null, null, 2);
        }
    }

    @Override
    public void onDialogPositiveButtonClick(int requestType) {

    }

    @Override
    public void onDialogNegativeButtonClick(int requestType) {

    }

    /**
     * Copies the data into a new list, so the caller's list is never changed by the hint being
     * added.
     */
    private void populateSpinner(Spinner spinner, String hint, ArrayList data) {
        ArrayList list = new ArrayList();
        list.addAll(data);
        // The hint becomes item 0 with id "-1"; every check of getSelectedItemPosition() > 0 or ==
        // 0 in this class depends on that slot.
        if (hint != null && !hint.isEmpty()) {
            SpinnerItem s = new SpinnerItem();
            s.setItem_id("-1");
            s.setItem_name(hint);
            list.add(0, s);
        }
        SpinnerItemAdapter classAdapter = new SpinnerItemAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, list, false);
        classAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(classAdapter);
        // A size of 2 means the hint plus exactly one real item, so that item is selected for the
        // user; with the tehsil or school listeners attached, this can start the next load.
        if (list.size() == 2) {
            spinner.setSelection(1);
        }
        classAdapter.notifyDataSetChanged();
    }

    /**
     * Each school becomes a spinner item whose id is s_id as text and whose label is "name - "
     * followed by getS_emis_code().
     */
    private ArrayList buildSchoolSpinnerItems(ArrayList schools) {
        ArrayList spinnerItems = new ArrayList();
        for (int i = 0; i < schools.size(); i++) {
            SpinnerItem item = new SpinnerItem();
            item.setItem_id(Integer.toString(((SchoolsByTehsilDataObject) schools.get(i)).getS_id()));
            item.setItem_name(((SchoolsByTehsilDataObject) schools.get(i)).getS_name() + " - " + ((SchoolsByTehsilDataObject) schools.get(i)).getS_emis_code());
            spinnerItems.add(item);
        }
        return spinnerItems;
    }

    private SchoolsByTehsilDataObject findSchoolById(int id) {
        // An id of 0 or less returns null without reading schoolsResponse, so the "same" mode call
        // with 0 works before any school list has loaded.
        if (id > 0) {
            // A linear search over the loaded schools; an id not in the list also gives null.
            ArrayList schoolsList = schoolsResponse.getData().getSchools();
            for (Object obj : schoolsList) {
                SchoolsByTehsilDataObject school = (SchoolsByTehsilDataObject) obj;
                if (school.getS_id() == id) {
                    return school;
                }
            }
        }
        return null;
    }

    /**
     * A progress-type SweetAlertDialog that cannot be cancelled and has its confirm button hidden,
     * so the user waits for hideLoading.
     */
    public void showLoading(String title) {
        loadingDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
        loadingDialog.setCancelable(false);
        loadingDialog.setTitleText(title);
        loadingDialog.setContentText(getString(R.string.zy_notify_moment));
        loadingDialog.hideConfirmButton();
        loadingDialog.show();
    }

    /**
     * It does nothing once the fragment is detached, because getActivity() is then null.
     */
    public void hideLoading() {
        if (getActivity() != null) {
            if (loadingDialog != null) {
                loadingDialog.dismissWithAnimation();
                // It is nulled after dismissal, so a second hideLoading call from another callback
                // does nothing.
                loadingDialog = null;
            }
        }
    }

    /**
     * Runs every check without stopping at the first failure, so all bad fields are marked or
     * toasted at once; it returns true only when no check failed.
     */
    private boolean validateForm() {
        boolean error = false;
        if (AppUtil.getValue(fullNameField.getText().toString()).isEmpty()) {
            showFieldError(fullNameField, getActivity().getResources().getString(R.string.zy_warning_missing_teachers_name));
            error = true;
        }
        if (AppUtil.getValue(cnicField.getText().toString()).isEmpty()) {
            showFieldError(cnicField, getActivity().getResources().getString(R.string.zy_warning_missing_teachers_cnic));
            error = true;
        }
        // A CNIC shorter than 13 characters counts as missing and gets the same message as an
        // empty field.
        if (cnicField.getText().toString().length() < 13) {
            showFieldError(cnicField, getActivity().getResources().getString(R.string.zy_warning_missing_teachers_cnic));
            error = true;
        }
        if (AppUtil.getValue(emailField.getText().toString()).isEmpty()) {
            showFieldError(emailField, getActivity().getResources().getString(R.string.zy_warning_missing_teachers_email));
            error = true;
        }
        if (!AppUtil.isValidEmail(emailField.getText().toString())) {
            showFieldError(emailField, getActivity().getResources().getString(R.string.zy_warning_incorrect_teachers_email));
            error = true;
        }
        if (AppUtil.getValue(dobField.getText().toString()).isEmpty()) {
            showFieldError(dobField, getActivity().getResources().getString(R.string.zy_warning_missing_teachers_dob));
            error = true;
        }
        if (AppUtil.getValue(contactField.getText().toString()).isEmpty()) {
            showFieldError(contactField, getActivity().getResources().getString(R.string.zy_warning_missing_teachers_contact));
            error = true;
        }
        // A contact number shorter than 11 characters gets the same warning as an empty one.
        if (contactField.getText().toString().length() < 11) {
            showFieldError(contactField, getActivity().getResources().getString(R.string.zy_warning_missing_teachers_contact));
            error = true;
        }
        if (AppUtil.getValue(addressField.getText().toString()).isEmpty()) {
            showFieldError(addressField, getActivity().getResources().getString(R.string.zy_warning_missing_teachers_address));
            error = true;
        }
        if (AppUtil.getValue(startDateField.getText().toString()).isEmpty()) {
            showFieldError(startDateField, getActivity().getResources().getString(R.string.zy_warning_missing_teachers_from_date));
            error = true;
        }
        // Position 0 is the hint in each spinner, so staying on it counts as no choice.
        if (subjectSpinner.getSelectedItemPosition() == 0) {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.zy_warning_selectsubject_teachers), Toast.LENGTH_SHORT).show();
            error = true;
        }
        if (degreeSpinner.getSelectedItemPosition() == 0) {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.zy_warning_selectdegree_teachers), Toast.LENGTH_SHORT).show();
            error = true;
        }
        if (tehsilSpinner.getSelectedItemPosition() == 0) {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.zy_warning_selecttehsil_teachers), Toast.LENGTH_SHORT).show();
            error = true;
        }
        if (schoolSpinner.getSelectedItemPosition() == 0) {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.zy_warning_selectschool_teachers), Toast.LENGTH_SHORT).show();
            error = true;
        }
        // Both dates are parsed as yyyy-MM-dd, the format pickerListener writes; a start date the
        // same day as the birth date passes, because before() is false for equal dates.
        if (dobField.getText().toString().length() > 0 && startDateField.getText().length() > 0) {
            Date startDate = AppUtil.getDateFromString(startDateField.getText().toString(), "yyyy-MM-dd");
            Date dob = AppUtil.getDateFromString(dobField.getText().toString(), "yyyy-MM-dd");
            if (startDate.before(dob)) {
                showFieldError(startDateField, getActivity().getResources().getString(R.string.zy_warning_invalid_teachers_from_date));
                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.zy_warning_invalid_from_date_dob), Toast.LENGTH_SHORT).show();
                error = true;
            }
        }
        return !error;
    }

    /**
     * The full list is passed here, and buildSaveParams filters it (or ignores it in private mode)
     * before sending.
     */
    private void submitTeachers(ArrayList currentList, String mode) {
        showLoading(getString(R.string.zy_loading));
        HashMap<String, String> params = buildSaveParams(mode, currentList);
        SyncManager.getInstance().postRequestSyncSimple(params, Constants.URL_SAVE_IASP_TEACHERS, new ServerApiResponseListener() {
            @Override
            public void onError(String status, String error) {
                // Errors come back as a JSON string; if it does not parse, the JSONException is
                // only printed, and only the loading dialog closes.
                hideLoading();
                ArrayList missing = new ArrayList();
                try {
                    JSONObject obj = new JSONObject(error);
                    if (obj.has("message")) {
                        // This exact message means the server listed missing fields under
                        // data.missing; these are turned into readable lines by
                        // buildMissingMessage.
                        if (obj.getString("message").equalsIgnoreCase("Teacher Parameter(s) missing!")) {
                            if (obj.has("data")) {
                                JSONObject dataObj = obj.getJSONObject("data");
                                if (dataObj.has("missing")) {
                                    JSONArray missingList = dataObj.getJSONArray("missing");
                                    for (int i = 0; i < missingList.length(); i++) {
                                        missing.add(missingList.getString(i));
                                    }
                                    Log.d("missing param", missingList.toString());
                                    AppUtil.showDialog(getActivity(), buildMissingMessage(missing), getActivity().getResources().getString(R.string.zy_warning), getActivity().getResources().getString(R.string.zy_close), new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismissWithAnimation();
                                        }
                                    }, "", null, 1);
                                }
                            }
                        } else {
                            String message = obj.getString("message");
                            AppUtil.showDialog(getActivity(), message, getActivity().getResources().getString(R.string.zy_warning), getActivity().getResources().getString(R.string.zy_close), new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            }, "", null, 1);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onResponse(String status, String json) {
                // The reply is parsed by ProcessSaveIASPTeachersData and then read back from the
                // "save_iasp_teacher" preference as a MessageObject.
                ITaskResultListener onTaskDone = new ITaskResultListener() {
                    @Override
                    public void onResult(boolean s, String result) {
                        hideLoading();
                        String response = AppPreferences.getString("save_iasp_teacher", "");
                        Gson gson = new Gson();
                        MessageObject messageObj = gson.fromJson(response, MessageObject.class);
                        // A reply marked as an error shows its message and leaves the dialog open,
                        // so the user can correct the data and submit again.
                        if (messageObj.isError()) {
                            AppUtil.showDialog(getActivity(), messageObj.getMessage(), getActivity().getResources().getString(R.string.zy_warning), getActivity().getResources().getString(R.string.zy_close), new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            }, "", null, 1);
                        } else {
                            // On success, closing the message tells the caller with request type 1
                            // and then dismisses this dialog.
                            AppUtil.showDialog(getActivity(), messageObj.getMessage(), getActivity().getResources().getString(R.string.zy_warning), getActivity().getResources().getString(R.string.zy_close), new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                    callback.onDialogPositiveButtonClick(1);
                                    dismiss();
                                }
                            }, "", null, 2);

                        }
                        Log.d("response", response);
                    }
                };
                ProcessSaveIASPTeachersData task = new ProcessSaveIASPTeachersData(json, onTaskDone);
                task.execute();
            }
        });
    }

    @Override
    public void onClick(SweetAlertDialog sDialog) {
        sDialog.dismissWithAnimation();
        // Only alerts of type 2 close this dialog and notify the callback; type 1 alerts just
        // close themselves.
        if (sDialog.getAlertType() == 2) {
            callback.onDialogPositiveButtonClick(1);
            dismiss();
        }
    }

    @Override
    public void onDateChanged(int position, String date) {
        // Called by the adapter when a date is picked for a row; position indexes the same
        // teachers list the adapter was given.
        TeachersBySelectedSchoolSubObject teacherObj = ((TeachersBySelectedSchoolSubObject) teachers.get(position));
        teacherObj.setFrom_date(date);
        // Clearing the flag makes this teacher eligible in getEligibleTeachers, even if the server
        // had already given it a date.
        teacherObj.setIs_insaf_teacher(false);
        // Putting the same object back at the same index keeps the list order and size, so the
        // adapter's positions stay valid.
        teachers.remove(position);
        teachers.add(position, teacherObj);
        Log.d("list info", teachers.toString());
    }

    private void refreshTeacherList() {

        // A non-empty list is marked and then given to a new TeacherDatesAdapter, which receives
        // this dialog as both its item listener and its date listener.
        if (teachers.size() > 0) {
            teachers = markInsafTeachers(teachers);
            teachersAdapter = new TeacherDatesAdapter(getActivity(), teachers, this, this,getActivity());
            teachersRecycler.setAdapter(teachersAdapter);
            teacherListContainer.setVisibility(View.VISIBLE);
            teachersRecycler.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.VISIBLE);
        } else {
            teacherListContainer.setVisibility(View.GONE);
            teachersRecycler.setVisibility(View.GONE);
            submitButton.setVisibility(View.VISIBLE);
        }

    }

    // Teachers that already have a start date are flagged as existing entries
    private ArrayList markInsafTeachers(ArrayList teachers) {
        // Runs once per load through refreshTeacherList, so the flag marks only dates the server
        // sent, never ones the user sets later.
        for (int i = 0; i < teachers.size(); i++) {
            TeachersBySelectedSchoolSubObject obj = (TeachersBySelectedSchoolSubObject) teachers.get(i);
            if (!AppUtil.getValue(obj.getFrom_date()).isEmpty()) {
                obj.setIs_insaf_teacher(true);
                // Removing and re-adding the same object at index i keeps the size the same, so
                // the loop index still points at the next teacher.
                teachers.remove(i);
                teachers.add(i, obj);
            }
        }
        return teachers;
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.zy_teachers_save:
                // For the non-private modes, the JSON is built once as a check; if no eligible
                // teacher has a date, a warning is shown instead of a request.
                if (!mode.equalsIgnoreCase(getActivity().getResources().getString(R.string.zy_complaint_private))) {
                    if (buildTeachersJson(getEligibleTeachers(teachers), mode).length() > 0) {
                        submitTeachers(teachers, mode);
                    } else {
                        showMessageDialog(getActivity().getResources().getString(R.string.zy_warning_dates_not_filled), true, 1);
                    }
                } else {
                    // In private mode the form must pass every check before anything is sent.
                    if (validateForm()) {
                        submitTeachers(teachers, mode);
                    }
                }
                break;
            // pickerField is set before the picker opens, so pickerListener and openDatePicker
            // both know which field the date belongs to.
            case R.id.zy_from_date:
                pickerField = "From_Date";
                openDatePicker();
                break;
            case R.id.zy_dob:
                pickerField = "DOB";
                openDatePicker();
                break;

        }
    }

    /**
     * Sets the field's error text and plays the shake animation to draw the eye to it.
     */
    private void showFieldError(HelveticaEditText field, String message) {
        field.setError(message);
        Animation shake = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
        field.startAnimation(shake);
    }

    /**
     * Ids are array indexes as text, so the first designation gets id "0" while the hint added by
     * populateSpinner has id "-1".
     */
    private ArrayList buildDesignationItems(String[] designations) {
        ArrayList list = new ArrayList();
        for (int i = 0; i < designations.length; i++) {
            SpinnerItem item = new SpinnerItem();
            item.setItem_id(Integer.toString(i));
            item.setItem_name(designations[i]);
            list.add(item);
        }
        return list;
    }

    /**
     * Pads values below 10 with a leading zero, for example 7 to "07" and 12 to "12"; years are
     * always 10 or more, so they pass through unchanged.
     */
    private String formatTwoDigits(int digit) {
        return 10 > digit ? "0" + digit : digit + "";
    }

    private DatePickerDialog.OnDateSetListener pickerListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {
            // The picker's month is zero-based, so 1 is added; the result is yyyy-MM-dd, which
            // validateForm parses.
            String date = formatTwoDigits(selectedYear) + "-" +
                    formatTwoDigits(selectedMonth + 1) + "-" + formatTwoDigits(selectedDay);
            // The field is chosen by pickerField; setting the text also clears any earlier error
            // shown on that field.
            switch (pickerField) {
                case "DOB":
                    dobField.setText(date);
                    dobField.setError(null);
                    break;
                case "From_Date":
                    startDateField.setText(date);
                    startDateField.setError(null);
                    break;
                default:
                    break;

            }
        }
    };

    /**
     * Each range is built from today's date, and pickerField decides which of the two pickers
     * opens.
     */
    private void openDatePicker() {
        Calendar dob_Min = Calendar.getInstance();
        Calendar from_Min = Calendar.getInstance();
        Calendar dob_max = Calendar.getInstance();
        Calendar from_max = Calendar.getInstance();
        // A date of birth must be between 70 and 18 years ago, so the picker only offers ages from
        // 18 to 70.
        dob_max.add(Calendar.YEAR, -18);
        dob_Min.add(Calendar.YEAR, -70);
        // For a current year Y, dob_max is in year Y-18, so the start date runs from today's month
        // and day in Y-1 up to today in Y, that is, within the past year.
        from_Min.set(Calendar.YEAR, dob_max.get(Calendar.YEAR) + 17);
        from_max.set(Calendar.YEAR, dob_max.get(Calendar.YEAR) + 18);
        if (pickerField.equalsIgnoreCase("From_Date")) {
            SpinnerDatePickerDialog datePickerDialog = new SpinnerDatePickerDialog(getActivity(), pickerListener, null, from_Min.getTime(), from_max.getTime());
            datePickerDialog.show();
        }
        if (pickerField.equalsIgnoreCase("DOB")) {
            SpinnerDatePickerDialog datePickerDialog = new SpinnerDatePickerDialog(getActivity(), pickerListener, null, dob_Min.getTime(), dob_max.getTime());
            datePickerDialog.show();
        }
    }

    /**
     * Builds one line per missing field the server names, for the warning dialog in
     * submitTeachers.
     */
    private String buildMissingMessage(ArrayList list) {
        StringBuilder sb = new StringBuilder();
        for (String s: (ArrayList<String>) list) {
            // Each key is tested against every substring, so one key can add more than one line,
            // and a key matching none adds nothing.
            if (s.contains("type")) {
                sb.append(" Type is missing\n");
            }
            if (s.contains("name")){
                sb.append(" Name is missing\n");
            }
            if (s.contains("cnic")) {
                sb.append(" CNIC is missing'\n");
            }
            if (s.contains("email")) {
                sb.append(" Email Address is missing\n");
            }
            if (s.contains("dob")) {
                sb.append(" Date of Birth is missing\n");
            }
            if (s.contains("contact")) {
                sb.append(" Contact No is missing\n");
            }
            if (s.contains("residential")) {
                sb.append("Residential Address is missing\n");
            }
            if (s.contains("qualification_subject")) {
                sb.append(" Qualification Subject is missing\n");
            }
            if (s.contains("qualification_degree")) {
                sb.append(" Qualification Degree is missing\n");
            }
            if (s.contains("start_date")) {
                sb.append("Start Date is missing\n");
            }

        }
        return sb.toString();
    }

}
