/*
 * Shows a teacher attendance list for a selected date and lets the user change the date, refresh
 * an older date from the server, or submit today's attendance. The date lives in a shared
 * preference; loadTeacherList reads it and fills teacherList from the local database, and
 * updateListView pushes that list into the adapter and picks which button shows. Submitting runs a
 * day and time check, counts present and absent teachers into fields, asks for confirmation, then
 * posts online or saves offline, falling back to offline when the request errors. Server fetches
 * all end in resetSyncState, which clears the refreshing flag and the progress dialog and reloads
 * the list.
 */
package pk.gov.dalvotra.sis.views.teachers;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.adapters.AttendanceAdapter3;
import app.adapters.DatePickerHelper;
import app.data.DatabaseHelper;
import app.network.SyncManager;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.asynctasks.ProcessTeachersAttendanceTask;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.IResponseListener;
import pk.gov.dalvotra.sis.listeners.ITaskResultListener;
import pk.gov.dalvotra.sis.models.AttendanceTeacherModel;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.utils.Connectivity;
import pk.gov.dalvotra.sis.widgets.HelveticaButton;
import pk.gov.dalvotra.sis.widgets.HelveticaTextView;

public class TeacherAttendanceCustomFragment extends Fragment implements DatePickerDialog.OnDateSetListener {
    /**
     * Filled only by collectAttendanceCounts; the confirm dialog and buildSubmitParams read them
     * afterwards, so counting must run before either.
     */
    private int absentCount = 0, present = 0;
    private String absentIds = "", presentIds = "";
    /**
     * Set by refreshButtonClicked to stop overlapping fetches and cleared in resetSyncState when
     * the fetch ends.
     */
    private boolean refreshing = false;
    /**
     * The same list instance is cleared and refilled on each load and handed to the adapter, so
     * the adapter sees the current contents.
     */
    protected ArrayList teacherList = new ArrayList();
    AttendanceAdapter3 adapter = null;
    @BindView(R.id.attendanceRecyclerView)
    RecyclerView attendanceRecyclerView;
    @BindView(R.id.noDataFoundView)
    TextView noDataFoundView;
    @BindView(R.id.btn_submit_attendance)
    HelveticaButton btn_submit_attendance;
    @BindView(R.id.btn_refresh_attendance)
    HelveticaButton btn_refresh_attendance;
    @BindView(R.id.et_date)
    HelveticaTextView et_date;
    private SweetAlertDialog progressDialog;

    /**
     * Called from every outcome of syncAttendanceToServer, so the list is rebuilt from the
     * database whether the fetch succeeded or failed.
     */
    private void resetSyncState() {
        refreshing = false;
        dismissProgressDialog();
        updateListView();
    }

    /**
     * Any status other than exactly "Present" (case-sensitive) counts as absent. Example: teachers
     * 3 Present, 5 Absent, 7 with another status give present 1, presentIds "3", absentCount 2,
     * absentIds "5,7".
     */
    private void collectAttendanceCounts() {
        resetCounters();
        ArrayList teachers = teacherList;
        for (int i = 0, size = teachers.size(); i < size; i++) {
            AttendanceTeacherModel model = (AttendanceTeacherModel) teachers.get(i);
            if (AppUtil.getValue(model.getAttendanceStatus()).contentEquals("Present")) {
                present++;
                presentIds += model.getTeacherId() + ",";
            } else {
                absentCount++;
                absentIds += model.getTeacherId() + ",";
            }
        }
        // Each id is appended with a trailing comma, so the last character is dropped; the isEmpty
        // guard leaves an empty list as an empty string.
        if (!absentIds.isEmpty()) {
            absentIds = absentIds.substring(0, absentIds.length() - 1);
        }
        if (!presentIds.isEmpty()) {
            presentIds = presentIds.substring(0, presentIds.length() - 1);
        }
    }

    /**
     * For today with no saved rows the full teacher list from the database is shown so attendance
     * can be marked; any other date with no rows yields an empty list.
     */
    private void loadTeacherList() {
        teacherList.clear();
        String selectedDate = AppPreferences.getString(Constants.PREF_TEACHER_ATTENDANCE_DATE, "");
        ArrayList dbList = loadAttendanceFromDb(AppUtil.convertDateMonthFromWordToDigit(selectedDate));
        boolean isToday = AppUtil.isEqualToday(selectedDate);
        ArrayList listToShow = dbList.size() == 0 && isToday ? DatabaseHelper.getInstance().getTeachers() : dbList;
        teacherList.addAll(listToShow);
    }

    /**
     * The error flag and result from the processing task are not inspected; success and failure
     * both end in the same reset and reload.
     */
    private void syncAttendanceToServer() {
        showProgressDialog(getString(R.string.teacher_attendance_fetching));
        HashMap params = buildFetchParams();
        try {
            SyncManager.getInstance().postRequestToServer(params, Constants.URL_GET_TEACHER_ATTENDANCE, new IResponseListener() {
                @Override
                public void onError(VolleyError error) {
                    resetSyncState();
                }

                @Override
                public void onResponse(String response) {
                    new ProcessTeachersAttendanceTask(response, new ITaskResultListener() {
                        @Override
                        public void onResult(boolean error, String result) {
                            resetSyncState();
                        }
                    }).execute();
                }
            });
        } catch (Exception e) {
            // Covers failures thrown while the request is being posted, before any callback can
            // run.
            resetSyncState();
        }
    }

    /**
     * An unset date falls back to today, then the word month is turned into digits to match the
     * server's expected format.
     */
    private HashMap buildFetchParams() {
        String selectedDate = AppPreferences.getString(Constants.PREF_TEACHER_ATTENDANCE_DATE, "");
        if (selectedDate.isEmpty()) {
            selectedDate = AppUtil.getTodaysMonthFormat();
        }
        selectedDate = AppUtil.convertDateMonthFromWordToDigit(selectedDate);
        HashMap params = buildBaseParams();
        params.put("attendance_date", selectedDate);
        return params;
    }

    /**
     * Location ids missing from preferences are sent as "0".
     */
    private HashMap buildBaseParams() {
        HashMap params = new HashMap();
        params.put(Constants.KEY_SESSION_ID, AppPreferences.getString("u_session_id", ""));
        params.put("districts_id", AppPreferences.getInt("districts", 0) + "");
        params.put("tehsils_id", AppPreferences.getInt("tehsils", 0) + "");
        params.put("markazes_id", AppPreferences.getInt("markazes", 0) + "");
        params.put("schools_id", AppPreferences.getInt("schools", 0) + "");
        return params;
    }

    /**
     * Hour and minute are joined without padding, so 9:05 is sent as "9:5". The absent ids come
     * from the field, not a parameter.
     */
    private HashMap buildSubmitParams(String internetStatus, String presentTeacherIds) {
        String time = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + ":" + Calendar.getInstance().get(Calendar.MINUTE);
        HashMap params = buildBaseParams();
        params.put("date", getSelectedDateString());
        params.put("time", time);
        params.put("internet_status", internetStatus);
        params.put("present_teacher_ids", presentTeacherIds);
        params.put("absent_teacher_ids", absentIds);
        return params;
    }

    /**
     * The where clause also carries the ORDER BY, so rows come back sorted by teacher name
     * ignoring case; date must already be in digit-month form.
     */
    private ArrayList loadAttendanceFromDb(String date) {
        String query = "attendance_date = '" + date + "' ORDER BY teacher_name COLLATE NOCASE";
        ArrayList list = DatabaseHelper.getInstance().getTeacherAttendance(query);
        return list;
    }

    /**
     * Same default and conversion as buildFetchParams, used for the submit payload and for the
     * delete filter.
     */
    private String getSelectedDateString() {
        String selectedDate = AppPreferences.getString(Constants.PREF_TEACHER_ATTENDANCE_DATE, "");
        if (selectedDate.isEmpty()) {
            selectedDate = AppUtil.getTodaysMonthFormat();
        }
        selectedDate = AppUtil.convertDateMonthFromWordToDigit(selectedDate);
        return selectedDate;
    }

    /**
     * Both maps are built up front so the offline one can be handed to submitOnline as its
     * fallback; the online map sends an empty present_teacher_ids value.
     */
    private void sendAttendance() {
        HashMap offlineParams = buildSubmitParams("offline", presentIds);
        HashMap onlineParams = buildSubmitParams("online", "");
        if (!Connectivity.isConnected(getActivity())) {
            saveOffline(offlineParams);
        } else {
            submitOnline(onlineParams, offlineParams);
        }
    }

    /**
     * Only today's attendance can be submitted; any other date offers refresh instead.
     */
    private void updateButtonVisibility() {
        if (AppUtil.isEqualToday(AppPreferences.getString(Constants.PREF_TEACHER_ATTENDANCE_DATE, ""))) {
            btn_refresh_attendance.setVisibility(View.GONE);
            btn_submit_attendance.setVisibility(View.VISIBLE);
        } else {
            btn_submit_attendance.setVisibility(View.GONE);
            btn_refresh_attendance.setVisibility(View.VISIBLE);
        }
    }

    
      /**
       * Nulling the field after cancel makes repeated calls from several callbacks harmless.
       */
      private void  dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.cancel();
            progressDialog = null;
        }
    }


    /**
     * Uses device local time: Calendar DAY_OF_WEEK 1 is Sunday, and the accepted window is 07:00
     * through 09:59, so 09:59 passes and 10:00 is rejected.
     */
    private boolean canMarkAttendanceNow() {
        // Check day first
        Calendar calendar = Calendar.getInstance();
        if (calendar.get(Calendar.DAY_OF_WEEK) == 1) {
            showMessageDialog(getString(R.string.error_title), "Attendance cannot be marked on Sunday.", 1);
            return false;
        }
        // Check time
        if (calendar.get(Calendar.HOUR_OF_DAY) < 10 && calendar.get(Calendar.HOUR_OF_DAY) >= 7) {
            return true;
        }
        showMessageDialog(getString(R.string.error_title), "Attendance cannot be marked at this time.", 1);
        return false;
    }

    private void submitOnline(final HashMap onlineParams, final HashMap offlineParams) {
        showProgressDialog(getString(R.string.teacher_attendance_submitting));
        try {
            // makes the JSONException handler below reachable
            if (false) {
                throw (JSONException) null;
            }
            SyncManager.getInstance().postRequestToServer(onlineParams, Constants.URL_MARK_TEACHER_ATTENDANCE, new IResponseListener() {
                @Override
                public void onError(VolleyError error) {
                    // The response can arrive after the fragment is detached; getString and
                    // dialogs need a host, so the callback stops here.
                    if (!isAdded()) {
                        return;
                    }
                    dismissProgressDialog();
                    // A network failure does not lose the attendance; it is stored locally and
                    // queued as an offline activity.
                    saveOffline(offlineParams);
                }

                @Override
                public void onResponse(String response) {
                    if (!isAdded()) {
                        return;
                    }
                    dismissProgressDialog();
                    try {
                        // Expects an object with boolean "error" and string "message"; malformed
                        // JSON or a missing key goes to the parse-error dialog.
                        JSONObject object = new JSONObject(response);
                        boolean error = object.getBoolean("error");
                        String message = object.getString("message");
                        if (error) {
                            showMessageDialog(getString(R.string.error_title), message, 1);
                        } else {
                            showExitDialog();
                        }
                    } catch (Exception e) {
                        showMessageDialog(getString(R.string.error_title), getString(R.string.error_while_parsing), 1);
                    }
                }
            });
        } catch (JSONException e) {
            if (isAdded()) {
                dismissProgressDialog();
                showMessageDialog(getString(R.string.error_title), getString(R.string.error_while_parsing), 1);
            }
        }
    }

    /**
     * Writes the local rows first, then hands the params to AppUtil to queue as an offline teacher
     * attendance record.
     */
    private void saveOffline(HashMap params) {
        clearAndSaveAttendance();
        AppUtil.insertOnlyOfflineActivity(getActivity(), Constants.OFFLINE_TEACHER_ATTENDANCE, params, getString(R.string.teacher_attendance_saved_offline), getString(R.string.teacher_attendance_offline_title), true);
    }

    private void showExitDialog() {
        clearAndSaveAttendance();
        showFinishDialog(getString(R.string.teacher_attendance_success_title), getString(R.string.teacher_attendance_marked), 2);
    }

    /**
     * Deleting the date's rows before saving keeps a re-submission from leaving duplicate rows for
     * that date.
     */
    private void clearAndSaveAttendance() {
        String date = getSelectedDateString();
        String where = "attendance_date = '" + date + "'";
        DatabaseHelper.getInstance().deleteTeacherAttendance(where);
        DatabaseHelper.getInstance().saveTeacherAttendanceList(teacherList);
    }

    /**
     * The adapter and layout manager are created once on the first non-empty load; later loads
     * only pass the list to the existing adapter.
     */
    private void updateListView() {
        loadTeacherList();
        if (teacherList != null && teacherList.size() != 0) {
            if (adapter != null) {
                attendanceRecyclerView.setVisibility(View.VISIBLE);
                noDataFoundView.setVisibility(View.GONE);
                adapter.setAttendanceList(teacherList);
            } else {
                attendanceRecyclerView.setVisibility(View.VISIBLE);
                noDataFoundView.setVisibility(View.GONE);
                adapter = new AttendanceAdapter3(getActivity(), teacherList);
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
                attendanceRecyclerView.setLayoutManager(mLayoutManager);
                attendanceRecyclerView.setAdapter(adapter);
            }
        } else {
            attendanceRecyclerView.setVisibility(View.GONE);
            noDataFoundView.setVisibility(View.VISIBLE);
        }

        // Runs on every reload, so the buttons follow the current date even when the list is
        // empty.
        this.updateButtonVisibility();
    }

    private void resetCounters() {
        absentCount = 0;
        present = 0;
        absentIds = "";
        presentIds = "";
    }

    /**
     * Pressing OK closes the host activity, ending the screen after a successful submit.
     */
    private void showFinishDialog(String title, String message, int code) {
        SweetAlertDialog.OnSweetClickListener cl = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                getActivity().finish();

            }
        };
        AppUtil.showDialog(getActivity(), message, title, getString(R.string.dialog_button_ok), cl,
                null, null, code);
    }

    private void showConfirmDialog() {
        SweetAlertDialog.OnSweetClickListener confirmListener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                sendAttendance();
            }
        };
        SweetAlertDialog.OnSweetClickListener cancelListener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        };
        // With 2 absent and 1 present this reads "Absent:  2", "Present: 1", then the confirmation
        // question.
        String message = "Absent:  " + absentCount + "\nPresent: " + present;
        message += "\n\nConfirm attendance?";
        AppUtil.showDialog(getActivity(), message, getActivity().getString(R.string.teacher_attendance_confirm_title), getActivity().getString(R.string.yes), confirmListener, getActivity().getString(R.string.pref_delete_cancel), cancelListener, 3);
    }


    /**
     * Both buttons are hidden so the dialog cannot be closed by hand; it stays until
     * dismissProgressDialog cancels the stored reference.
     */
    private void showProgressDialog(String title) {
        progressDialog = AppUtil.showDialog(getActivity(), "Please wait for few moments", title, getString(R.string.dialog_button_ok), null, null, null, 5);
        progressDialog.hideConfirmButton();
        progressDialog.showCancelButton(false);

    }

    private void showMessageDialog(final String header, String message, int code) {
        AppUtil.showDialog(getActivity(), message, header, getString(R.string.dialog_button_ok), null, null, null, code);
    }

    /**
     * The stored date is parsed with the dd-MMM-yyyy pattern, the same word-month form shown in
     * et_date.
     */
    public void showDatePicker() {
        Date dateSelected = AppUtil.getFormattedDateFromString(AppPreferences.getString(Constants.PREF_TEACHER_ATTENDANCE_DATE, ""), "dd-MMM-yyyy");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dateSelected);
        new DatePickerHelper(getActivity(), this, calendar.getTime(), null, null, false).show();
    }

    @OnClick

    public void dateViewClicked() {
        showDatePicker();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_teacher_attendance_custom, null);
        // Binding here fills the view fields before onViewCreated uses them.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Order matters: an unchanged date is ignored, a Sunday is rejected before anything is stored,
     * and the preference is written before the list is loaded so loadTeacherList reads the new
     * date.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        String date = AppUtil.getFormattedMonthString(year, month, dayOfMonth);
        if (date.contentEquals(AppPreferences.getString(Constants.PREF_TEACHER_ATTENDANCE_DATE, ""))) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, dayOfMonth);
        if (calendar.get(Calendar.DAY_OF_WEEK) == 1) {
            Toast.makeText(getActivity(), "Attendance is not allowed on Sunday", Toast.LENGTH_SHORT).show();
            return;
        }
        AppPreferences.putString(Constants.PREF_TEACHER_ATTENDANCE_DATE, date);
        String databaseDate = AppUtil.convertDateMonthFromWordToDigit(date);
        ArrayList list = loadAttendanceFromDb(databaseDate);
        boolean isToday = AppUtil.isEqualToday(date);
        // Local rows or today's date are enough to show the list without the network.
        if (list.size() > 0 || isToday) {
            et_date.setText(date);
            updateListView();
            return;
        }
        if (!Connectivity.isConnected(getActivity())) {
            // et_date still shows the previous date here, so copying it back undoes the preference
            // write above.
            AppPreferences.putString(Constants.PREF_TEACHER_ATTENDANCE_DATE, et_date.getText().toString());
            AppUtil.showDialog(getActivity(), getString(R.string.tehsil_schools_no_internet), getString(R.string.error_title), getString(R.string.dialog_button_ok), null, null, null, 1);
            return;
        }
        et_date.setText(date);
        syncAttendanceToServer();
    }

    @Override
      public void  onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String selectedDate = AppPreferences.getString(Constants.PREF_TEACHER_ATTENDANCE_DATE, "");
        if (selectedDate.length() == 0) {
            selectedDate = AppUtil.getTodaysMonthFormat();
            AppPreferences.putString(Constants.PREF_TEACHER_ATTENDANCE_DATE, selectedDate);
        }
        et_date.setText(selectedDate);
        updateListView();
    }

    @OnClick

    public void refreshButtonClicked() {
        if (!Connectivity.isConnected(getActivity())) {
            AppUtil.showDialog(getActivity(), getString(R.string.tehsil_schools_no_internet), getString(R.string.error_title), getString(R.string.dialog_button_ok), null, null, null, 1);
            return;
        }
        // A tap during a running fetch is ignored until resetSyncState clears the flag.
        if (!refreshing) {
            refreshing = true;
            syncAttendanceToServer();
        }
    }

    @OnClick

    public void submitAttendanceClicked() {
        // Counting runs only after the day and time check passes, so the confirm dialog shows
        // fresh totals.
        if (canMarkAttendanceNow()) {
            collectAttendanceCounts();
            showConfirmDialog();
        }
    }


}
