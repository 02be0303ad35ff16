/*
 * Shows one class section's attendance for the date stored under KEY_SELECTED_DATE, lets the user
 * mark it, and submits it. loadData fills the shared items list with saved attendance rows for
 * that date and section, or with the section's student roster when none exist. The mark button
 * checks the device clock, tallies the adapter's rows into counts and comma-joined id strings, and
 * asks for confirmation. On confirmation it posts the absent ids to the server, or queues an
 * offline activity when there is no connection or the request fails. After a successful post or an
 * offline save, the local rows for that section and date are replaced with the adapter's current
 * list.
 */
package app.attendance;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.IResponseListener;
import pk.gov.dalvotra.sis.models.AttendanceModel;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.utils.Connectivity;

import app.adapters.AttendanceAdapter;
import app.adapters.BaseListAdapter;
import app.ui.BaseListFragment;
import app.data.DatabaseHelper;
import app.network.SyncManager;

public class AttendanceScreen extends BaseListFragment {

    /**
     * Counts and id strings are rebuilt by tallyAttendance on each mark click; the counts feed the
     * confirm dialog and the id strings feed the request parameters.
     */
    int absentCount = 0;
    int presentCount = 0;
    String absentStudentIds = "";
    String presentStudentIds = "";
    /**
     * Set by loadData: true when attendance rows already exist for the selected date and section.
     * It is passed to the adapter and, together with isDateToday, decides whether the mark button
     * shows.
     */
    boolean hasSavedRecords = false;
    boolean isDateToday;
    /**
     * Both come from the fragment arguments in onCreate and keep these defaults (0 and "") when no
     * arguments are given.
     */
    int sectionId = 0;
    String classId = "";

    /**
     * The class section is the one the host screen was opened for.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            sectionId = getArguments().getInt(Constants.ARG_CLASS_SECTION_ID, 0);
            classId = getArguments().getString(Constants.EXTRA_CLASS_ID, "");
        }
    }

    @Override
    public BaseListAdapter createAdapter() {
        // The adapter gets whatever value hasSavedRecords has at the moment it is built.
        return new AttendanceAdapter(getActivity(),
                createLayoutParams(),
                items,
                type,
                this, hasSavedRecords);
    }

    @Override
    public String getEmptyMessage() {
        return getString(R.string.message_attendance_not_marked);
    }

    @Override
    public String[] getFilters() {
        return new String[]{"#", "Name", "Father/Guardian", "Attendance"};
    }

    @Override
    public ArrayList getItems() {
        return items;
    }

    @Override
    public void onDataLoaded() {
        super.onDataLoaded();
        // Runs after the base class has handled the loaded data, so the flags set in loadData are
        // already current.
        updateMarkVisibility();
    }

    @Override
    public void loadData() {
        // Clearing first means reloading replaces the list instead of appending a second copy.
        items.clear();
        String date = AppPreferences.getString(Constants.KEY_SELECTED_DATE, "");

        // Rows are matched on the converted selected date and the section id, and sorted by
        // student name ignoring case.
        String where = "attendance_date = '" + AppUtil.convertDateMonthFromWordToDigit(date) + "' AND " +
                "student_section_id = '" + sectionId + "' ORDER BY " +
                "student_name COLLATE NOCASE";

        ArrayList arrayList = DatabaseHelper.getInstance().getAttendance(where);
        // The comparison with today uses the stored date string as it is, before any conversion.
        isDateToday = AppUtil.isEqualToday(date);

        // With no saved rows the screen falls back to the section's student list, so a fresh
        // attendance can be marked from the roster.
        if (arrayList.size() == 0) {
            hasSavedRecords = false;
            arrayList = DatabaseHelper.getInstance().getStudentsBySection(sectionId + "");
        } else hasSavedRecords = true;
        items.addAll(arrayList);
    }

    @Override
    public void onViewReady() {
        emptyLayout.setVisibility(View.GONE);
        // footerLayout is null-checked because it may not exist in every layout the base fragment
        // inflates.
        if (footerLayout != null) footerLayout.setVisibility(View.VISIBLE);

        String date = AppPreferences.getString(Constants.KEY_SELECTED_DATE, "");

        // When no date has been chosen yet, today's date is stored so that later reads of
        // KEY_SELECTED_DATE see the same value.
        if (date.length() == 0) {
            date = AppUtil.getTodaysMonthFormat();
            AppPreferences.putString(Constants.KEY_SELECTED_DATE, date);
        }
        dateText.setText(date);
        // The date is shown for reference only and cannot be changed from this screen.
        dateText.setEnabled(false);

        headerText.setText(getString(R.string.total_students));
        headerLayout.findViewById(R.id.layout_date_views).setVisibility(View.VISIBLE);
        messageText.setVisibility(View.GONE);

        actionButton.setText(getString(R.string.mark));
        actionButton.setOnClickListener(markClickListener);
    }

    private View.OnClickListener markClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The clock check runs first; the tally runs before the dialog so the dialog shows the
            // current counts.
            if (canMarkAttendance()) {
                tallyAttendance();
                showConfirmDialog();
            }
        }
    };

    void updateMarkVisibility() {
        // The button is hidden only for a date other than today that already has saved rows.
        // Example: yesterday with saved rows gives GONE, and yesterday with no rows gives VISIBLE.
        if (isDateToday || !hasSavedRecords) {
            actionButton.setVisibility(View.VISIBLE);
        } else {
            actionButton.setVisibility(View.GONE);
        }
    }

    private void tallyAttendance() {
        // Without the reset, each extra click would add the ids onto the previous strings.
        resetCounters();
        ArrayList arrayList = adapter.getItemList();
        for (Object o : arrayList) {
            AttendanceModel attendanceTable = (AttendanceModel) o;
            String value = AppUtil.getValue(attendanceTable.getAttendanceStatus());
            // Any status value other than "Absent", including an empty one, counts as present.
            if (value.contentEquals("Absent")) {
                absentCount++;
                absentStudentIds += attendanceTable.getStudentId() + ",";
            } else {
                presentCount++;
                presentStudentIds += attendanceTable.getStudentId() + ",";
            }
        }
        // Removes the trailing comma. Example: students 3 and 7 absent and 9 present give "3,7"
        // and "9", with counts 2 and 1. An empty string stays empty.
        if (!absentStudentIds.isEmpty())
            absentStudentIds = absentStudentIds.substring(0, absentStudentIds.length() - 1);
        if (!presentStudentIds.isEmpty())
            presentStudentIds = presentStudentIds.substring(0, presentStudentIds.length() - 1);
    }

    private HashMap buildAttendanceParams(String presentIds) {
        // Session and location ids come first, then the attendance fields for this section and
        // date.
        HashMap params = buildBaseParams();

        params.put("date", getSelectedDate());
        params.put("class_id", classId);
        params.put("section_id", sectionId + "");
        // The present ids are a parameter so the same builder can produce both the offline copy
        // and the online request.
        params.put("present_student_ids", presentIds);
        params.put("absent_student_ids", absentStudentIds);

        return params;
    }

    private HashMap buildBaseParams() {
        HashMap params = new HashMap();

        params.put(Constants.PARAM_SESSION, AppPreferences.getString("u_session_id", ""));
        // Location ids are stored as ints and sent as strings, so a missing preference is sent as
        // "0".
        params.put("districts_id", AppPreferences.getInt("districts", 0) + "");
        params.put("tehsils_id", AppPreferences.getInt("tehsils", 0) + "");
        params.put("markazes_id", AppPreferences.getInt("markazes", 0) + "");
        params.put("schools_id", AppPreferences.getInt("schools", 0) + "");

        return params;
    }

    private String getSelectedDate() {
        String date = AppPreferences.getString(Constants.KEY_SELECTED_DATE, "");
        // Same default as onViewReady: an empty stored date falls back to today before conversion.
        if (date.isEmpty()) date = AppUtil.getTodaysMonthFormat();
        return AppUtil.convertDateMonthFromWordToDigit(date);
    }

    private void submitAttendance() {
        // The offline copy keeps the present ids; the online request sends only the absent ones
        HashMap offlineParams = buildAttendanceParams(presentStudentIds);
        HashMap requestParams = buildAttendanceParams("");

        // Without a connection the attendance is only saved offline, and no request is made.
        if (!Connectivity.isConnected(getActivity())) {
            saveOffline(offlineParams);
            return;
        }

        postAttendance(requestParams, offlineParams);
    }

    private boolean canMarkAttendance() {
        // The check uses the device's current day and hour, not the selected date.
        Calendar calendar = Calendar.getInstance();
        if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            showMessageDialog(getString(R.string.title_error), "Attendance cannot be marked on Sunday.", SweetAlertDialog.ERROR_TYPE);
            return false;
        }
        // Hours 0 to 6 are rejected. Example: 06:59 is blocked and 07:00 is allowed.
        if (calendar.get(Calendar.HOUR_OF_DAY) < 7) {
            showMessageDialog(getString(R.string.title_error), "Attendance cannot be marked at this time.", SweetAlertDialog.ERROR_TYPE);
            return false;
        }
        return true;
    }

    private void postAttendance(final HashMap requestParams, final HashMap offlineParams) {
        // Every path through the callbacks and the catch below dismisses this dialog again.
        showLoadingDialog(getString(R.string.state_uploading));

        try {
            SyncManager.getInstance().postRequestToServer(requestParams, Constants.URL_MARK_ATTENDANCE, new IResponseListener() {
                @Override
                public void onResponse(String Response) {
                    // The response may arrive after the fragment is detached; in that case no
                    // dialog is touched.
                    if (isAdded()) {
                        dismissDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(Response);
                            // The server reply must be JSON with a boolean "error" and a string
                            // "message"; a reply that does not parse lands in the generic failure
                            // message below.
                            boolean error = jsonObject.getBoolean("error");
                            String message = jsonObject.getString("message");

                            // On a server-side error the local records and the offline queue are
                            // left unchanged.
                            if (error) {
                                showMessageDialog(getString(R.string.title_error), message, SweetAlertDialog.ERROR_TYPE);
                                return;
                            }
                            showSyncSuccess();
                        } catch (Exception e) {
                            showMessageDialog(getString(R.string.title_error), getString(R.string.message_update_failed), SweetAlertDialog.ERROR_TYPE);
                        }
                    }
                }

                @Override
                public void onError(VolleyError error) {
                    if (isAdded()) {
                        dismissDialog();
                        // A network failure falls back to the offline copy, which carries the
                        // present ids as well.
                        saveOffline(offlineParams);
                    }
                }
            });
        } catch (JSONException e) {
            if (isAdded()) {
                dismissDialog();
                showMessageDialog(getString(R.string.title_error), getString(R.string.message_update_failed), SweetAlertDialog.ERROR_TYPE);
            }
        }
    }

    private void saveOffline(HashMap params) {
        // Local attendance is rewritten before the offline activity is queued, so the screen
        // reflects the marking either way.
        clearSavedAttendance();
        AppUtil.insertOnlyOfflineActivity(getActivity(), Constants.OFFLINE_MARK_ATTENDANCE, params,
                getString(R.string.rank_attendance), getString(R.string.state_marked), true);
    }

    private void showSyncSuccess() {
        clearSavedAttendance();
        showFinishDialog(getString(R.string.title_success), getString(R.string.message_attendance_success), SweetAlertDialog.SUCCESS_TYPE);
    }

    private void clearSavedAttendance() {
        // Deleting the rows for this section and date before saving the adapter's list means
        // marking again overwrites the earlier rows instead of duplicating them.
        String where = "student_section_id ='" + sectionId + "' AND attendance_date ='" + getSelectedDate() + "'";
        DatabaseHelper.getInstance().deleteAttendance(where);
        ArrayList students = adapter.getItemList();
        DatabaseHelper.getInstance().saveAttendanceList(students);
    }

    private void resetCounters() {
        absentCount = 0;
        presentCount = 0;
        absentStudentIds = "";
        presentStudentIds = "";
    }

    private void showFinishDialog(String title, String message, int type) {
        SweetAlertDialog.OnSweetClickListener confirmListener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismissWithAnimation();
                // Closing the hosting activity ends the flow after a successful submit.
                getActivity().finish();
            }
        };

        AppUtil.showDialog(getActivity(), message, title, getString(R.string.rank_ok), confirmListener, null, null, type);
    }

    private void showConfirmDialog() {
        SweetAlertDialog.OnSweetClickListener confirmListener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                // Submission happens only from the confirm button; cancel just closes the dialog.
                submitAttendance();
            }
        };

        SweetAlertDialog.OnSweetClickListener rejectListener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        };

        // Example: two absent and one present give "Absent:  2\nPresent: 1\n\nConfirm
        // attendance?".
        String message = "Absent:  " + absentCount + "\nPresent: " + presentCount + "\n\nConfirm attendance?";
        AppUtil.showDialog(getActivity(), message, getActivity().getString(R.string.title_confirm), getActivity().getString(R.string.state_confirmation), confirmListener, getActivity().getString(R.string.state_cancel), rejectListener, SweetAlertDialog.WARNING_TYPE);
    }

    private void showMessageDialog(String title, String message, int type) {
        AppUtil.showDialog(getActivity(), message, title, getString(R.string.rank_ok), null, null, null, type);
    }

    @Override
    public LinearLayout.LayoutParams[] createLayoutParams() {
        return super.createLayoutParams();
    }
}
