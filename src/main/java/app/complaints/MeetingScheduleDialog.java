/*
 * Runs a bottom-anchored dialog that schedules a meeting or edits one: date, time, a Zoom or
 * school-place type, and the markaz teachers with their invitation and attendance. onCreateDialog
 * calls initViews, which starts loadSchools. When isNew is true the schools reply leads to
 * loadMeetingDetailsAndShow and fillForm; otherwise it leads to requestTeachers,
 * populateSchoolSpinner and loadCachedTeachers. Server replies are read back from AppPreferences
 * caches, not from task results. The isUpcoming and isMeetingSoon flags decide what stays editable
 * and what validateForm demands; a successful save ends in
 * callbackListener.onDialogPositiveButtonClick(1) and closing the dialog.
 */
package app.complaints;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.StringSpinnerAdapter;

import app.ui.base.BaseDialogFragment;

import app.network.SyncManager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.VolleyError;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.asynctasks.ProcessGetTFMMeetingDetailsTask;
import pk.gov.dalvotra.sis.asynctasks.ProcessSaveTFMSchedulesTask;
import pk.gov.dalvotra.sis.asynctasks.ProcessSchoolsTehsilTask;
import pk.gov.dalvotra.sis.asynctasks.ProcessTeachersByMarkazTask;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.IResponseListener;
import pk.gov.dalvotra.sis.listeners.ITaskResultListener;
import pk.gov.dalvotra.sis.listeners.OnDialogButtonClickListener;
import pk.gov.dalvotra.sis.models.SchoolsByTehsilDataObject;
import pk.gov.dalvotra.sis.models.SchoolsByTehsilsMainObject;
import pk.gov.dalvotra.sis.models.tfm_schedule_models.TFMMeetingDetailsMainObject;
import pk.gov.dalvotra.sis.models.tfm_schedule_models.TFMMeetingDetailsSubObject;
import pk.gov.dalvotra.sis.models.tfm_schedule_models.TFMTeacherObject;
import pk.gov.dalvotra.sis.models.tfm_schedule_models.TeachersMainObject;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.utils.Connectivity;
import pk.gov.dalvotra.sis.widgets.HelveticaButton;
import pk.gov.dalvotra.sis.widgets.HelveticaEditText;
import pk.gov.dalvotra.sis.widgets.HelveticaTextView;

/**
 * The dialog is its own listener for view clicks, the type radio group, the teachers checkbox and
 * SweetAlert confirm clicks, so every handler works on the shared fields below.
 */
public class MeetingScheduleDialog extends BaseDialogFragment implements View.OnClickListener, OnDialogButtonClickListener, RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener, TeacherListAdapter.OnTeacherCheckedListener, TeacherListAdapter.OnTeacherRemovedListener, TeacherListAdapter.OnTeacherSelectedListener, SweetAlertDialog.OnSweetClickListener {
    RadioGroup typeRadioGroup;
    RadioButton placeRadio, zoomRadio;
    HelveticaButton submitButton;
    LinearLayout zoomLayout, schoolLayout,teachersLayout;
    OnDialogButtonClickListener callbackListener;
    int mode;
    boolean isNew;
    Spinner schoolSpinner;
    StringSpinnerAdapter schoolAdapter;
    CheckBox teacherCheckBox;
    TeacherListAdapter teacherAdapter;
    /**
     * Static, so one progress dialog reference is shared by every instance; showProgress
     * overwrites it, and each showProgress must be matched by a dismissProgress before the next
     * one.
     */
    private static SweetAlertDialog progressDialog;
    AlertDialog.Builder dialogBuilder;
    /**
     * Reset to today each time the date picker opens; they only seed the picker's initial
     * selection.
     */
    int pickYear, pickMonth, pickDay;
    private int tfmId;
    HelveticaEditText zoomMeetingIdInput, zoomPasswordInput, zoomLinkInput;
    RecyclerView teacherList;
    /**
     * Set only on the fillForm path (updateDateStatus and updateMeetingSoon); both stay false when
     * no existing meeting is loaded, which skips the attendance check in validateForm.
     */
    boolean isMeetingSoon, isUpcoming;
    HelveticaTextView dateText, timeText;
    /**
     * The teacher list shown in the RecyclerView and read by validateForm and buildTeachersJson;
     * setTeachers replaces the reference, so the adapter and these readers share one list.
     */
    ArrayList selectedTeachers = new ArrayList();
    /**
     * Empty until a type radio is checked; onCheckedChanged sets it to the zoom or place type
     * string, which validateForm and buildSaveParams compare case-insensitively.
     */
    String scheduleType = "";
    /**
     * 0 means no school chosen; populateSchoolSpinner then selects the prompt row.
     */
    private int selectedSchoolId = 0;

    /**
     * tfmId identifies the meeting whose details are fetched and is sent as tfm_id on save, but
     * only when isNew is true.
     */
    public MeetingScheduleDialog(int mode, OnDialogButtonClickListener listener, boolean isNew,int tfmId) {
        this.mode = mode;
        callbackListener = listener;
        this.isNew = isNew;
        this.tfmId = tfmId;
    }


    /**
     * Called after loadSchools has started its request, so these listeners are in place before
     * replies change the radio group or checkbox.
     */
    private void bindListeners() {
        dateText.setOnClickListener(this);
        timeText.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        typeRadioGroup.setOnCheckedChangeListener(this);
        teacherCheckBox.setOnCheckedChangeListener(this);
    }

    /**
     * Builds labels as "emis code - name" and inserts the prompt at index 0, so spinner position p
     * maps to school index p - 1; for example, the third school sits at position 3.
     */
    private String[] buildSchoolNames(ArrayList schools) {
        List<String> schoolNames = new ArrayList<>();

        for (Object object : schools) {
            SchoolsByTehsilDataObject schoolDataObject = (SchoolsByTehsilDataObject) object;
            schoolNames.add(schoolDataObject.getS_emis_code() + " - " + schoolDataObject.getS_name());
        }
        // The prompt row is what validateForm treats as position 0, meaning "no school chosen".
        schoolNames.add(0, getActivity().getResources().getString(R.string.message_valid_school));
        return schoolNames.toArray(new String[schoolNames.size()]);
    }

    /**
     * Area ids default to 0 and the session id to "" when those preferences are not set; the three
     * request builders share these first entries.
     */
    private HashMap buildSchoolsParams() {
        HashMap params = new HashMap();
        params.put(Constants.PARAM_SESSION_ID, AppPreferences.getString("u_session_id", ""));
        params.put("districts_id", "" + AppPreferences.getInt("districts", 0));
        params.put("tehsils_id", "" + AppPreferences.getInt("tehsils", 0));
        params.put("markazes_id", "" + AppPreferences.getInt("markazes", 0));
        params.put("u_id", "" + AppPreferences.getInt("u_id", 0));
        return params;
    }

    private HashMap buildMeetingDetailsParams( int tfmId) {
        HashMap params = new HashMap();
        params.put(Constants.PARAM_SESSION_ID, AppPreferences.getString("u_session_id", ""));
        params.put("districts_id", "" + AppPreferences.getInt("districts", 0));
        params.put("tehsils_id", "" + AppPreferences.getInt("tehsils", 0));
        params.put("markazes_id", "" + AppPreferences.getInt("markazes", 0));
        params.put("tfm_id", "" + tfmId);

        return params;
    }

    /**
     * Maps a spinner label back to an id string for the save request; "" is returned both for the
     * prompt row and for a label no cached school matches.
     */
    private String getSchoolIdByName(String name) {
        String schoolsString = AppPreferences.getString("schools_by_tehsil", "");
        SchoolsByTehsilsMainObject schoolsObject = new Gson().fromJson(schoolsString, SchoolsByTehsilsMainObject.class);
        if (name.contains(getActivity().getResources().getString(R.string.message_valid_school))) {
            return "";
        }
        // Matches the first cached school whose name appears anywhere in the label, rather than by
        // spinner position.
        for (SchoolsByTehsilDataObject school : schoolsObject.getData().getSchools()) {
            if (name.contains(school.getS_name())) {
                return Integer.toString(school.getS_id());
            }
        }
        return "";
    }

    /**
     * The processing task's data argument is not used; later steps read the schools from the
     * "schools_by_tehsil" preference.
     */
    private void loadSchools() {
        showProgress(getString(R.string.loading_schools));
        HashMap params = buildSchoolsParams();
        try {
            SyncManager.getInstance().postRequestToServer(params, Constants.URL_SCHOOLS_BY_TEHSIL, new IResponseListener() {
                @Override
                public void onError(VolleyError error) {
                    dismissProgress();
                }

                @Override
                public void onResponse(String response) {
                    new ProcessSchoolsTehsilTask(response, new ITaskResultListener() {
                        @Override
                        public void onResult(boolean success, String data) {
                            // The progress dialog is dismissed before the next request opens its
                            // own, keeping the single static reference in step.
                            dismissProgress();
                            // With isNew true an existing meeting is being shown, so its details
                            // are fetched; otherwise the markaz teacher list is fetched for a
                            // fresh schedule.
                            if(isNew){
                                loadMeetingDetailsAndShow(tfmId);
                            }else {
                                requestTeachers();
                            }
                        }
                    }).execute();
                }
            });
        } catch (JSONException e) {
            dismissProgress();
        }
    }

    /**
     * The task stores its parsed result under "tfm_meeting_Detail", and the callback reads it back
     * from preferences instead of using the data argument. A reply that was not stored (failed,
     * or without data) leaves the form as it is.
     */
    private void loadMeetingDetailsAndShow(int tfmId) {
        showProgress(getString(R.string.loading_meeting_details));
        HashMap params = buildMeetingDetailsParams(tfmId);
        try {
            SyncManager.getInstance().postRequestToServer(params, Constants.URL_TFM_MEETING_DETAILS, new IResponseListener() {
                @Override
                public void onError(VolleyError error) {
                    dismissProgress();
                }

                @Override
                public void onResponse(String response) {
                    new ProcessGetTFMMeetingDetailsTask(response, new ITaskResultListener() {
                        @Override
                        public void onResult(boolean success, String data) {
                            dismissProgress();
                            // Proceeds only when the stored details equal this exact reply, so an
                            // older cached meeting never fills the form.
                            if (!success || !response.equals(AppPreferences.getString("tfm_meeting_Detail", ""))) {
                                return;
                            }
                            String detailsString = AppPreferences.getString("tfm_meeting_Detail", "");
                            TFMMeetingDetailsMainObject mainObject = new Gson().fromJson(detailsString, TFMMeetingDetailsMainObject.class);
                            fillForm(mainObject.getData());
                        }
                    }).execute();
                }
            });
        } catch (JSONException e) {
            dismissProgress();
        }
    }

    /**
     * The invited teachers, each with the attendance marked for them ("" while not marked).
     */
    private JSONArray buildTeachersJson(ArrayList teachers){
        JSONArray teachersArray = new JSONArray();
        // An empty list yields an empty array, which is sent as "[]".
        if(teachers.size()>0){
            for (Object object : teachers) {
                TFMTeacherObject teacher = (TFMTeacherObject) object;
                if (teacher.getTfmt_is_invited() != 1) {
                    continue;
                }
                JSONObject teacherObject = new JSONObject();
                try {
                    teacherObject.put("st_id", teacher.getSt_id());
                    teacherObject.put("tfmt_attendance", teacher.getTfmt_attendance());
                    teachersArray.put(teacherObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return teachersArray;
    }

    /**
     * Runs only when isNew is false; the result is read from the "teachers_by_markaz" preference
     * by loadCachedTeachers, which populateSchoolSpinner calls.
     */
    private void requestTeachers() {
        showProgress(getString(R.string.processing_teachers));
        HashMap params = buildTeachersParams();
        try {
            SyncManager.getInstance().postRequestToServer(params, Constants.URL_TEACHERS_BY_MARKAZ, new IResponseListener() {
                @Override
                public void onError(VolleyError error) {
                    dismissProgress();
                }

                @Override
                public void onResponse(String response) {
                    new ProcessTeachersByMarkazTask(response, new ITaskResultListener() {
                        @Override
                        public void onResult(boolean success, String data) {
                            dismissProgress();
                            // Runs even when the task reports failure, so the spinner and teacher
                            // list are built from whatever the caches hold.
                            populateSchoolSpinner();
                        }
                    }).execute();
                }
            });
        } catch (JSONException e) {
            dismissProgress();
        }
    }

    private HashMap buildTeachersParams() {
        HashMap params = new HashMap();
        params.put(Constants.PARAM_SESSION_ID, AppPreferences.getString("u_session_id", ""));
        params.put("districts_id", "" + AppPreferences.getInt("districts", 0));
        params.put("tehsils_id", "" + AppPreferences.getInt("tehsils", 0));
        params.put("markazes_id", "" + AppPreferences.getInt("markazes", 0));
        return params;
    }

    /**
     * Views are bound before any request starts, because the network callbacks write into them.
     */
    private void initViews(View view) {
        submitButton = (HelveticaButton) view.findViewById(R.id.button_assign_schedule);
        dateText = (HelveticaTextView) view.findViewById(R.id.text_meeting_date);
        timeText = (HelveticaTextView) view.findViewById(R.id.text_meeting_time);

        typeRadioGroup = (RadioGroup) view.findViewById(R.id.radio_meeting_type);
        placeRadio = (RadioButton) view.findViewById(R.id.radio_place);
        zoomRadio = (RadioButton) view.findViewById(R.id.radio_zoom);
        zoomLayout = (LinearLayout) view.findViewById(R.id.layout_zoom);
        schoolLayout = (LinearLayout) view.findViewById(R.id.layout_school);
        teacherList = (RecyclerView)view.findViewById(R.id.list_teachers);
        teacherCheckBox = (CheckBox)view.findViewById(R.id.check_teachers);
        teachersLayout = (LinearLayout)view.findViewById(R.id.layout_teachers);
        schoolSpinner = (Spinner) view.findViewById(R.id.spinner_schools);
        zoomMeetingIdInput = (HelveticaEditText) view.findViewById(R.id.input_meeting_id);
        zoomPasswordInput = (HelveticaEditText) view.findViewById(R.id.input_meeting_password);
        zoomLinkInput = (HelveticaEditText) view.findViewById(R.id.input_meeting_link);

        teacherList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // With no connection nothing is loaded and only a notice is shown; the spinner and teacher
        // list stay empty.
        if (!Connectivity.isConnected(getActivity())) {
            AppUtil.showDialog(getActivity(), getString(R.string.no_internet_connection), getString(R.string.connect_to_internet), getString(R.string.str_ok), this, null, null, 1);
        } else {
            //load schools for dropdown
            loadSchools();
        }
        bindListeners();
    }

    /**
     * Shows the markaz teachers cached by requestTeachers for a new meeting; none are invited yet.
     */
    private void loadCachedTeachers() {
        // An empty or missing cache gives an empty list, so the recycler simply shows no teachers.
        String teachersString = AppPreferences.getString("teachers_by_markaz", "");
        TeachersMainObject teachersObject = new Gson().fromJson(teachersString, TeachersMainObject.class);
        ArrayList teachers = new ArrayList();
        // Guards against a null parse result or missing data so setTeachers always gets a non-null
        // list.
        if (teachersObject != null && teachersObject.getData() != null) {
            teachers.addAll(teachersObject.getData());
        }
        setTeachers(teachers);
    }

    /**
     * True when every invited teacher has been marked present or absent: the marked ones (present
     * or absent) are counted against all the invited ones.
     */
    private boolean teachersChanged(ArrayList teachers) {
        ArrayList attended = new ArrayList();
        ArrayList absent = new ArrayList();
        Iterator iterator = teachers.iterator();
        while (iterator.hasNext()) {
            TFMTeacherObject teacher = (TFMTeacherObject) iterator.next();
            if (teacher.getTfmt_is_invited() == 1 && !teacher.getTfmt_attendance().isEmpty()) {
                attended.add(teacher);
            }
        }
        Iterator secondIterator = teachers.iterator();
        while (secondIterator.hasNext()) {
            TFMTeacherObject teacher = (TFMTeacherObject) secondIterator.next();
            if (teacher.getTfmt_is_invited() == 1) {
                absent.add(teacher);
            }
        }

        // With no invited teachers both counts are 0 and the result is true; with three invited
        // and two marked it is 2 versus 3, so false.
        return attended.size() == absent.size();
    }

    /**
     * Compares the meeting day with today's date, formatted and parsed back with the same
     * date-only pattern; earlier days make the meeting past, and today or later makes it upcoming
     * and goes on to the finer check in updateMeetingSoon.
     */
    private boolean updateDateStatus(TFMMeetingDetailsSubObject tfmDetail){

        Calendar cal = Calendar.getInstance();
        Date meetingDate= AppUtil.getDateFromString(tfmDetail.getTfm_date() + " " + tfmDetail.getTfm_time(), "yyyy-MM-dd");
        Date currentDate = AppUtil.getDateFromString(AppUtil.getDate(cal.getTimeInMillis(), "yyyy-MM-dd"), "yyyy-MM-dd");

        if(meetingDate.before(currentDate)){
            isUpcoming = false;
        }else if(meetingDate.equals(currentDate) || meetingDate.after(currentDate)){
            isUpcoming = true;
            updateMeetingSoon(tfmDetail);
        }
        return isUpcoming;
    }

    /**
     * True when at least one teacher's invitation flag is set; for example, flags 0, 1, 0 sum to
     * 1, which passes validateForm.
     */
    private boolean hasSelectedTeachers(ArrayList teachers){
        ArrayList teachersAttended = new ArrayList();
        // One invitation flag (1 or 0) per teacher.
        Iterator iterator = teachers.iterator();
        while (iterator.hasNext()) {
            teachersAttended.add(((TFMTeacherObject) iterator.next()).getTfmt_is_invited());
        }

        int selectedTeachersCount = 0;
        for(int i=0;i<teachersAttended.size();i++){
            int teacherCount = (int)teachersAttended.get(i);
            selectedTeachersCount+=teacherCount;
        }
        return selectedTeachersCount>0;
    }

    /**
     * Checks run in order, and the first failure shows its message and stops; the Zoom password is
     * never required.
     */
    private boolean validateForm() {
        if (dateText.getText().length() < 1) {
            AppUtil.startAnimation(getActivity(), dateText, getActivity().getResources().getString(R.string.msg_invalid_date));
            return false;
        } else if (timeText.getText().length() < 1) {
            AppUtil.startAnimation(getActivity(), timeText, getActivity().getResources().getString(R.string.msg_invalid_time));
            return false;
        } else if (scheduleType.length() < 1) {
            AppUtil.showDialog(getActivity(), getString(R.string.message_meeting_type), getString(R.string.str_dialog_title), getString(R.string.str_ok), null, null, null, 1);
            return false;
        } else if ((scheduleType.equalsIgnoreCase(getActivity().getString(R.string.schedule_type_zoom)) && zoomMeetingIdInput.getText().length() < 1)) {
            AppUtil.startAnimation(getActivity(), zoomMeetingIdInput, getActivity().getResources().getString(R.string.msg_meeting_id_missing));
            return false;
        } else if ((scheduleType.equalsIgnoreCase(getActivity().getString(R.string.schedule_type_zoom)) && (zoomMeetingIdInput.getText().length() < 10 || zoomMeetingIdInput.getText().length() > 11))) {
            AppUtil.startAnimation(getActivity(), zoomMeetingIdInput, getActivity().getResources().getString(R.string.msg_invlid_meeting_id));
            return false;
        } else if ((scheduleType.equalsIgnoreCase(getActivity().getString(R.string.schedule_type_zoom)) && zoomLinkInput.getText().length() < 1)) {
            AppUtil.startAnimation(getActivity(), zoomLinkInput, getActivity().getResources().getString(R.string.msg_invalid_meeting_link));
            return false;

        } else if (scheduleType.equalsIgnoreCase(getActivity().getResources().getString(R.string.schedule_type_place)) && schoolSpinner.getSelectedItemPosition() == 0) {
            AppUtil.showDialog(getActivity(), getString(R.string.message_valid_school), getString(R.string.str_dialog_title), getString(R.string.str_ok), null, null, null, 1);
            return false;
        }else if(!hasSelectedTeachers(selectedTeachers)){
            AppUtil.showDialog(getActivity(), getString(R.string.no_teacher_selected), getString(R.string.str_dialog_title), getString(R.string.str_ok), null, null, null, 1);
            return false;
        }else if(isUpcoming && isMeetingSoon && !teachersChanged(selectedTeachers)){
            AppUtil.showDialog(getActivity(), getString(R.string.meeting_soon_no_attendance), getString(R.string.str_dialog_title), getString(R.string.str_ok), null, null, null, 1);
            return false;
        }
        return true;
    }

    /**
     * Fills the form for an existing meeting; setChecked on a radio goes through onCheckedChanged,
     * which sets scheduleType and shows the matching layout.
     */
    private void fillForm(TFMMeetingDetailsSubObject tfmDetail) {
        dateText.setText(tfmDetail.getTfm_date());
        timeText.setText(tfmDetail.getTfm_time());
        if (tfmDetail.getTfm_type().equalsIgnoreCase(getActivity().getResources().getString(R.string.schedule_type_place)))
            placeRadio.setChecked(true);
        else if (tfmDetail.getTfm_type().equalsIgnoreCase(getActivity().getResources().getString(R.string.schedule_type_zoom)))
            zoomRadio.setChecked(true);
        if (tfmDetail.getTfm_zoom_meeting_link() != null && tfmDetail.getTfm_zoom_meeting_link().length()>0)
            zoomLinkInput.setText(tfmDetail.getTfm_zoom_meeting_link());
        else
            zoomLinkInput.setText("");
        if (tfmDetail.getTfm_zoom_meeting_id() != null && tfmDetail.getTfm_zoom_meeting_id().length()>0)
            zoomMeetingIdInput.setText(tfmDetail.getTfm_zoom_meeting_id());
        else
            zoomMeetingIdInput.setText("");
        if (tfmDetail.getTfm_zoom_meeting_password() != null && tfmDetail.getTfm_zoom_meeting_password().length()>0)
            zoomPasswordInput.setText(tfmDetail.getTfm_zoom_meeting_password());
        else
            zoomPasswordInput.setText("");
        // The school id arrives as text; it is kept so populateSchoolSpinner can select the
        // matching row.
        if (tfmDetail.getTfm_place_school_idFk() != null && tfmDetail.getTfm_place_school_idFk().length()>0)
           selectedSchoolId = Integer.parseInt(tfmDetail.getTfm_place_school_idFk());
        else
            selectedSchoolId = 0;
        teacherCheckBox.setChecked(true);
        teachersLayout.setVisibility(View.VISIBLE);
        teacherList.setVisibility(View.VISIBLE);
        // Must run before setTeachers, because the teacher adapter is built with the isUpcoming
        // and isMeetingSoon values it sets.
        updateDateStatus(tfmDetail);
        // A future meeting outside the soon window is fully editable; one that is soon keeps the
        // details locked but can still be saved; a past one is locked with no submit button.
        if(isUpcoming && !isMeetingSoon){
            dateText.setEnabled(true);
            timeText.setEnabled(true);
            zoomRadio.setEnabled(true);
            placeRadio.setEnabled(true);
            zoomPasswordInput.setEnabled(true);
            zoomMeetingIdInput.setEnabled(true);
            zoomLinkInput.setEnabled(true);
            schoolSpinner.setEnabled(true);
            submitButton.setVisibility(View.VISIBLE);
        }else if(isUpcoming && isMeetingSoon){
            dateText.setEnabled(false);
            timeText.setEnabled(false);
            zoomRadio.setEnabled(false);
            placeRadio.setEnabled(false);
            zoomPasswordInput.setEnabled(false);
            zoomMeetingIdInput.setEnabled(false);
            zoomLinkInput.setEnabled(false);
            schoolSpinner.setEnabled(false);
            submitButton.setVisibility(View.VISIBLE);
        }else if(!isUpcoming && !isMeetingSoon){
            dateText.setEnabled(false);
            timeText.setEnabled(false);
            zoomRadio.setEnabled(false);
            placeRadio.setEnabled(false);
            zoomPasswordInput.setEnabled(false);
            zoomMeetingIdInput.setEnabled(false);
            zoomLinkInput.setEnabled(false);
            schoolSpinner.setEnabled(false);
            submitButton.setVisibility(View.GONE);
        }

        setTeachers(tfmDetail.getTfm_teachers());

        // The spinner is built after selectedSchoolId is set so the stored school can be selected;
        // with isNew true it does not reload cached teachers over the meeting's own list.
        populateSchoolSpinner();
    }

    private void populateSchoolSpinner() {
        String schoolsString = AppPreferences.getString("schools_by_tehsil", "");
        SchoolsByTehsilsMainObject schoolsObject = new Gson().fromJson(schoolsString, SchoolsByTehsilsMainObject.class);
        // With no cached schools the adapter gets an empty list and no prompt row, so position 0
        // is not the prompt in that case.
        if (schoolsObject.getData().getSchools() != null && schoolsObject.getData().getSchools().size() > 0) {
            String[] schools = buildSchoolNames(schoolsObject.getData().getSchools());
            schoolAdapter = new StringSpinnerAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, schools, false);
        } else {
            ArrayList list = new ArrayList();
            schoolAdapter = new StringSpinnerAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, list, false);
        }
        schoolSpinner.setAdapter(schoolAdapter);
        schoolSpinner.setOnItemSelectedListener(schoolSelectedListener);
        if (selectedSchoolId
                == 0)
            this.schoolSpinner.setSelection(0);
        else
            this.schoolSpinner.setSelection(findSchoolPosition(selectedSchoolId) + 1);

        // Only a fresh schedule takes the whole markaz list from the cache; an edited meeting
        // already got its teachers from fillForm.
        if(!isNew)
        loadCachedTeachers();
    }

    /**
     * Only logs the choice; the selected school is read from the spinner again when the save
     * parameters are built.
     */
    AdapterView.OnItemSelectedListener schoolSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            Log.e("selected value",schoolAdapter.getItem(i));
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    };

    private HashMap buildSaveParams() {
        HashMap params = new HashMap();
        params.put(Constants.PARAM_SESSION_ID, AppPreferences.getString("u_session_id", ""));
        params.put("districts_id", "" + AppPreferences.getInt("districts", 0));
        params.put("tehsils_id", "" + AppPreferences.getInt("tehsils", 0));
        params.put("markazes_id", "" + AppPreferences.getInt("markazes", 0));
        // tfm_id is sent empty unless isNew is true, in which case the loaded meeting's id is
        // sent.
        if(!isNew){
            params.put("tfm_id","");
        }else {
            params.put("tfm_id", Integer.toString(tfmId));
        }
        params.put("tfm_date", dateText.getText().toString());
        params.put("tfm_time", timeText.getText().toString());
        params.put("tfm_type", scheduleType);
        // Fields belonging to the type not chosen are sent as "", so switching type clears the
        // other type's stored values.
        if (scheduleType.equalsIgnoreCase(getString(R.string.schedule_type_zoom))) {
            params.put("tfm_zoom_meeting_id", zoomMeetingIdInput.getText().toString());
            params.put("tfm_zoom_meeting_password", zoomPasswordInput.getText().toString());
            params.put("tfm_zoom_meeting_link", zoomLinkInput.getText().toString());
            params.put("tfm_place_school_idFk", "");
        } else if (scheduleType.equalsIgnoreCase(getString(R.string.schedule_type_place))) {
            params.put("tfm_zoom_meeting_id", "");
            params.put("tfm_zoom_meeting_password", "");
            params.put("tfm_zoom_meeting_link", "");
            params.put("tfm_place_school_idFk", getSchoolIdByName(schoolSpinner.getSelectedItem().toString()));
        }

        // Only invited teachers go in, each with its attendance value.
        params.put("tfm_teachers", buildTeachersJson(selectedTeachers).toString());

        return params;
    }

    /**
     * Unlike the loaders, every failure path here shows a message, and success ends in
     * showMessage, whose confirm closes the dialog.
     */
    private void saveMeeting() {
        showProgress(getString(R.string.loading_save_meeting));
        HashMap params = buildSaveParams();
        try {
            SyncManager.getInstance().postRequestToServer(params, Constants.URL_SAVE_TFM_SCHEDULE, new IResponseListener() {
                @Override
                public void onError(VolleyError error) {
                    dismissProgress();
                    AppUtil.showDialog(getActivity(), error.toString(), getString(R.string.str_dialog_title), getString(R.string.str_ok), null, null, null, 1);
                }

                @Override
                public void onResponse(String response) {
                    new ProcessSaveTFMSchedulesTask(response, new ITaskResultListener() {
                        @Override
                        public void onResult(boolean success, String data) {
                            dismissProgress();
                            if (success) {
                                showMessage(getString(R.string.meeting_saved_message), true);
                            } else {
                                AppUtil.showDialog(getActivity(), data, getString(R.string.str_dialog_title), getString(R.string.str_ok), null, null, null, 1);
                            }
                        }
                    }).execute();
                }
            });
        } catch (JSONException e) {
            dismissProgress();
            AppUtil.showDialog(getActivity(), e.getMessage(), getString(R.string.str_dialog_title), getString(R.string.str_ok), null, null, null, 1);
        }
    }

    private void showDatePicker() {
        Calendar c = Calendar.getInstance();
        pickYear = c.get(Calendar.YEAR);
        pickMonth = c.get(Calendar.MONTH);
        pickDay = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                dateText.setError(null);
                // monthOfYear is zero-based, so the + 1 turns a picked March (2) into 3; the text
                // is year-month-day.
                dateText.setText(AppUtil.getFormattedDateString(year) + "-" + AppUtil.getFormattedDateString((monthOfYear + 1)) + "-" + AppUtil.getFormattedDateString(dayOfMonth));
            }
        }, pickYear, pickMonth, pickDay);
        // The minimum is one second before now, so today stays selectable and earlier days do not.
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);

        datePickerDialog.show();
    }

    private void showTimePicker() {
        Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hour, int minute) {
                // The numbers are joined as they come, so 9 hours and 5 minutes become "9:5", and
                // that text is what is saved.
                timeText.setText(hour + ":" + minute);
            }
        }, hour, minute, true);
        timePickerDialog.setTitle("Select Time");
        timePickerDialog.show();
    }

    /**
     * Returns the index of the school with this id in the cached list, or -1 if none matches, so
     * the caller's + 1 lands on the prompt row.
     */
    private int findSchoolPosition(int id) {
        String schoolsString = AppPreferences.getString("schools_by_tehsil", "");
        SchoolsByTehsilsMainObject schoolsObject = new Gson().fromJson(schoolsString, SchoolsByTehsilsMainObject.class);
        int position = -1;
        // Compares ids rather than names, unlike getSchoolIdByName.
        for (int i = 0; i < schoolsObject.getData().getSchools().size(); i++) {
                int schoolId = schoolsObject.getData().getSchools().get(i).getS_id();
                if (id == schoolId) {
                    position = i;
                    break;
                }
        }

        return position;
    }

    /**
     * The adapter is rebuilt each time so it picks up the current isNew, isMeetingSoon and
     * isUpcoming values.
     */
    private void setTeachers(ArrayList teachers) {
        selectedTeachers.clear();
        selectedTeachers = teachers;

        teacherAdapter = new TeacherListAdapter(getActivity(),selectedTeachers, this,this, this, isNew, isMeetingSoon, isUpcoming);
        teacherList.setAdapter(teacherAdapter);
    }

    /**
     * Passing this as the listener routes the confirm click to onClick(SweetAlertDialog), which
     * closes this dialog; the close argument is not read.
     */
    private void showMessage(String message,boolean close) {
        AppUtil.showDialog(getActivity(), message, getString(R.string.str_title_congratulations),
                getString(R.string.str_ok), this, null, null, 2);
    }

    /**
     * With the fragment detached the reference is left in place, so a later showProgress
     * overwrites it.
     */
    public void dismissProgress() {
        if (getActivity() != null && progressDialog != null) {
            progressDialog.dismissWithAnimation();
            progressDialog = null;
        }
    }

    /**
     * Uses the full date-time pattern. For a meeting now or later, whole hours are counted by
     * integer division: 1 h 59 min ahead gives 1, so it is soon; 2 h ahead gives 2, so it is not.
     */
    public boolean updateMeetingSoon(TFMMeetingDetailsSubObject tfmDetail) {

        Calendar cal = Calendar.getInstance();
        Date meetingDate = AppUtil.getDateFromString(tfmDetail.getTfm_date() + " " + tfmDetail.getTfm_time(), "yyyy-MM-dd HH:mm:ss");
        Date currentDate = AppUtil.getDateFromString(AppUtil.getDate(cal.getTimeInMillis(), "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss");

        if(meetingDate.equals(currentDate) || meetingDate.after(currentDate)) {
            long hours = (meetingDate.getTime() - currentDate.getTime()) / (60 * 60 * 1000);
            if(hours<=1)
                isMeetingSoon = true;
            else if(hours > 1){
                isMeetingSoon = false;
            }
        }
        else if(meetingDate.before(currentDate)) {
            // For a start time already passed, any full minute since the start counts as soon; 30
            // seconds past gives 0 minutes and so false.
            long minutes = (currentDate.getTime() - meetingDate.getTime()) / (60 * 1000);
            if (minutes > 0)
                isMeetingSoon = true;
            else
                isMeetingSoon = false;
        }

        return isMeetingSoon;
    }

    public void showProgress(String message) {

        progressDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
        progressDialog.setCancelable(false);
        progressDialog.setTitleText(message);
        progressDialog.setContentText(getString(R.string.please_wait));
        progressDialog.hideConfirmButton();
        progressDialog.show();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The window animation is set once the activity exists; onCreateDialog also gives the
        // dialog the same style.
        this.getDialog().getWindow().getAttributes().windowAnimations = R.style.FragDialogAnim;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Decides by child position rather than by radio id: the first child means Zoom and the
        // second means place, so the layout order must stay as it is.
        if (radioGroup.getChildAt(0).getId() == i) {
            zoomLayout.setVisibility(View.VISIBLE);
            schoolLayout.setVisibility(View.GONE);
            teacherCheckBox.setVisibility(View.VISIBLE);
            scheduleType = getActivity().getResources().getString(R.string.schedule_type_zoom);
        } else if (radioGroup.getChildAt(1).getId() == i) {
            schoolLayout.setVisibility(View.VISIBLE);
            zoomLayout.setVisibility(View.GONE);
            // The teachers checkbox appears only after a type is chosen.
            teacherCheckBox.setVisibility(View.VISIBLE);
            scheduleType = getActivity().getResources().getString(R.string.schedule_type_place);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_assign_schedule:
                if (validateForm()) {
                    if (!Connectivity.isConnected(getActivity())) {
                        AppUtil.showDialog(getActivity(), getString(R.string.connect_to_internet), getString(R.string.str_dialog_title), getString(R.string.str_ok), this, null, null, 1);
                    } else {
                        saveMeeting();
                    }

                }
                break;

            case R.id.text_meeting_date:
                showDatePicker();
                break;

            case R.id.text_meeting_time:
                // A time can be picked only once a date is set.
                if (dateText.getText().length() > 0) {
                    showTimePicker();
                } else {
                    AppUtil.startAnimation(getActivity(), dateText, "valid Date");
                }
                break;

            default:
                break;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // initViews runs here, before the Dialog exists, so the network requests begin as soon as
        // the dialog is created.
        dialogBuilder = new AlertDialog.Builder(getActivity());
        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_meeting_schedule, null);
        initViews(view);
        // The same animation style is used as the dialog theme, and a transparent window
        // background lets the layout draw its own.
        final Dialog dialog = new Dialog(getActivity(), R.style.FragDialogAnim);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        final Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @Override
    public void onDialogNegativeButtonClick(int dialogID) {

    }

    @Override
    public void onDialogPositiveButtonClick(int dialogID) {

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume can run without a dialog, so the window settings apply only when one exists.
        if (getDialog() == null)
            return;
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        // Touching outside does not close the dialog, so it closes only through the SweetAlert
        // confirm path.
        getDialog().setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        // Reports positive result 1 to the caller and then closes this dialog.
        sweetAlertDialog.dismissWithAnimation();
        callbackListener.onDialogPositiveButtonClick(1);
        dismiss();
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Showing and hiding the list only changes what is visible; selectedTeachers and what is
        // sent on save stay the same.
        if(isChecked){
            teachersLayout.setVisibility(View.VISIBLE);
            teacherList.setVisibility(View.VISIBLE);
        }else {
            teachersLayout.setVisibility(View.GONE);
            teacherList.setVisibility(View.GONE);
        }
    }

}
