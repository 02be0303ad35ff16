/*
 * Lists the students of one class from the local database, lets the user tick some and registers
 * the ticked ones with a server after a background preparation step. A tap on the action button
 * stores the ticked ids in selectedIds, asks for confirmation, opens a wait dialog and starts
 * PecRegistrationPrepService. The service's broadcast reaches onPreparationResult, which either
 * posts selectedIds to the server or shows the failure. The server reply reuses the same wait
 * dialog to show success or error and marks the sent students as pending. The receiver is
 * registered in onCreateView and unregistered in onDestroy.
 */
package app.attendance;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.adapters.BaseListAdapter;
import app.adapters.PecStudentAdapter;
import app.data.DatabaseHelper;
import app.network.SyncManager;
import app.ui.base.AttendanceSummaryFragment;
import display.ScreenMetrics;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.IResponseListener;
import pk.gov.dalvotra.sis.models.ClassStudent;
import pk.gov.dalvotra.sis.models.PecStudent;
import pk.gov.dalvotra.sis.models.Person;
import pk.gov.dalvotra.sis.services.PecRegistrationPrepService;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.utils.Connectivity;
import pk.gov.dalvotra.sis.views.students.EnrollStudentActivity;

public class PecRegistrationFragment extends AttendanceSummaryFragment {

    /**
     * Holds PecStudent objects, as the casts throughout show; the adapter receives this same
     * instance, so loadStudents refills it in place rather than replacing it.
     */
    protected ArrayList students = new ArrayList();
    /**
     * Comma-wrapped id list such as ",12,7,", set on each register tap and read later by the
     * broadcast path, after the service has answered.
     */
    private String selectedIds = "";
    /**
     * Set by showWaitDialog before the service starts, then reused to show the server's success or
     * error.
     */
    private SweetAlertDialog progressDialog;
    private View.OnClickListener onRegisterClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // An empty string means no student is ticked; otherwise the value starts and ends with
            // a comma.
            selectedIds = buildSelectedIdsString();
            if(selectedIds.isEmpty()){
                Toast.makeText(getActivity(),"Select atleast one student for registration",Toast.LENGTH_SHORT).show();
            }else{
                // checkConnection shows its own dialog when offline, so nothing else is needed on
                // failure.
                if (checkConnection()) {
                    confirmRegistration();
                }
            }
        }
    };
    private BroadcastReceiver prepareResultReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A true flag leads on to the server request; false comes with a message that is shown
            // as a preparation failure.
            final boolean isPreparing = intent.getBooleanExtra("KEY_PREPARE_RESULT_FLAG", false);
            final String message = intent.getStringExtra("KEY_PREPARE_RESULT_MSG");

            onPreparationResult(isPreparing, message);
        }
    };

    @Override
    public BaseListAdapter createAdapter() {
        // The five column params, the shared students list, the inherited type and this fragment
        // are passed in.
        return new PecStudentAdapter(getActivity(), createFourColumnLayoutParams(), students, type, this);
    }

    @Override
    public String getEmptyMessage() {
        return "";
    }

    @Override
    public String[] getColumnHeaders() {
        // Five headers, matching the five layout params from createFourColumnLayoutParams.
        return new String[]{"#", "Student Name", "Father Name", "Section","Action"};
    }

    @Override
    public ArrayList getItems() {
        return students;
    }

    @Override
    protected void loadData() {
        super.loadData();

        if (students == null) {
            students = new ArrayList<>();
        }

        // The class id queried is one more than what AppUtil.getIntValue returns for "8".
        loadStudents("8");
    }

    @Override
    public void onStartView() {
        super.onStartView();

        headerView.setBackgroundColor(getResources().getColor(R.color.def_selected_item_bk));
        secondButton.setVisibility(View.GONE);
        actionButton.setVisibility(View.VISIBLE);
        actionButton.setText("Register Selected Students");

        // The view is refreshed before the button gets its listener.
        refreshView();

        actionButton.setOnClickListener(onRegisterClickListener);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only broadcasts with this action reach prepareResultReceiver.
        IntentFilter prepareResultFilter = new IntentFilter("com.sis.preparepec.broadcast");
        // From Android 13 (TIRAMISU) a runtime receiver must declare its export state;
        // RECEIVER_NOT_EXPORTED limits it to broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(prepareResultReceiver, prepareResultFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(prepareResultReceiver, prepareResultFilter);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the registration in onCreateView.
        getActivity().unregisterReceiver(prepareResultReceiver);
    }

    @Override
    public void onItemClick(int index) {
        // Indices past the end of the list are ignored.
        if (index < students.size()) {
            PecStudent obj = (PecStudent) students.get(index);
            ClassStudent student = obj.student;
            Intent i = new Intent(getActivity(), EnrollStudentActivity.class);
            // Opens the enrolment screen in update mode for the tapped student.
            i.putExtra(Constants.INTENT_UPDATE_MODE, true);
            i.putExtra(Constants.INTENT_SELECTED_STUDENT, student);
            startActivity(i);
        }
    }

    @Override
    public LinearLayout.LayoutParams[] createFourColumnLayoutParams() {
        LinearLayout.LayoutParams[] lp_array = new LinearLayout.LayoutParams[5];
        // Widths take 0.1, 0.28, 0.28, 0.14 and 0.19 of the screen, 0.99 in all; with a width of
        // 1000 px they are 100, 280, 280, 140 and 190, each 100 px high.
        int width1 = (int) (ScreenMetrics.screenWidth * 0.1);
        int width2 = (int) (ScreenMetrics.screenWidth * 0.28);
        int width3 = (int) (ScreenMetrics.screenWidth * 0.28);
        int width4 = (int) (ScreenMetrics.screenWidth * 0.14);
        int width5 = (int) (ScreenMetrics.screenWidth * .19);

        lp_array[0] = new LinearLayout.LayoutParams(width1, (int) (ScreenMetrics.screenWidth * 0.1));
        lp_array[1] = new LinearLayout.LayoutParams(width2, (int) (ScreenMetrics.screenWidth * 0.1));
        lp_array[2] = new LinearLayout.LayoutParams(width3, (int) (ScreenMetrics.screenWidth * 0.1));
        lp_array[3] = new LinearLayout.LayoutParams(width4, (int) (ScreenMetrics.screenWidth * 0.1));
        lp_array[4] = new LinearLayout.LayoutParams(width5, (int) (ScreenMetrics.screenWidth * .1));

        // Starts at 1, so the first column has no left margin and each later column gets 2 px.
        for (int i = 1; i < 5; i++) {
            lp_array[i].setMargins(2, 0, 0, 0);
        }

        return lp_array;
    }

    private String buildSelectedIdsString() {
        String ids = "";
        for (Object obj : students) {
            PecStudent pecStudent = (PecStudent) obj;
            if (pecStudent.isChecked) {
                // Ticking ids 12 and 7 gives ",12,7" here, and the trailing comma below makes it
                // ",12,7,".
                ids += "," + pecStudent.student.getPerson_id();
            }
        }

        // The closing comma is only added when at least one id was found, so nothing ticked still
        // gives an empty string.
        if (!ids.isEmpty()) {
            ids += ",";
        }

        return ids;
    }

    private HashMap buildRegistrationParams(String student_ids) {
        HashMap<String, String> params = new HashMap();
        // Location ids come from preferences and default to 0 when unset.
        params.put(Constants.SESSION_KEY, AppPreferences.getString("u_session_id", ""));
        params.put("district_id", "" + AppPreferences.getInt("districts", 0));
        params.put("tehsil_id", "" + AppPreferences.getInt("tehsils", 0));
        params.put("markaz_id", "" + AppPreferences.getInt("markazes", 0));
        params.put("school_id", "" + AppPreferences.getInt("schools", 0));
        // Strips the outer commas, so ",12,7," becomes "12,7"; the string must be at least two
        // characters long, which the empty check before confirmation ensures.
        params.put("student_ids", student_ids.substring(1, student_ids.length() - 1));

        return params;
    }

    private String buildStudentQuery(String mClass) {
        int classId = AppUtil.getIntValue(mClass) + 1;
        String where = "school_idFk = " + AppPreferences.getInt("schools", 0)
                + " and " + ("class_id = " + classId);
        ArrayList<Integer> class_section_ids = DatabaseHelper.getInstance().getClassDataByFilter(where);
        // The first query collects the section ids for this school and class, joined as for
        // example "3,5" for the IN clause below.
        String class_section_ids_str = TextUtils.join(",", class_section_ids);

        where = "school_id = " + AppPreferences.getInt("schools", 0)
                + " and (status != " + Constants.RecordStatus.REJECTED.ordinal() + ")"
                + " and class_section_id IN (" + class_section_ids_str + ")"
                + " and student_id IS NOT NULL "
                + " ORDER BY class_section_name ASC, "
                + "student_name COLLATE NOCASE, " + "pk_id DESC";
        // Rejected records are left out by comparing against the enum ordinal, rows without a
        // student_id are dropped, and rows are ordered by section, then by name ignoring case,
        // then newest pk_id first.
        return where;
    }

    private void loadStudents(String mClass) {
        // Clearing first keeps a reload from duplicating rows.
        students.clear();

        ArrayList<Person> lis = DatabaseHelper.getInstance().getCommonInfoWhere(buildStudentQuery(mClass));
        if (lis != null && lis.size() > 0) {
            for (Person person : lis) {
                // Each row is cast to ClassStudent and wrapped unticked in a PecStudent.
                ClassStudent std = (ClassStudent) person;
                PecStudent pecStd = new PecStudent(std);
                students.add(pecStd);
            }
        }
    }

    private void onPreparationResult(boolean isPreparing, String message) {
        // The broadcast can arrive after the fragment has been detached; in that case it is
        // ignored.
        if (isAdded() && getActivity() != null) {
            if (isPreparing) {
                showRegistrationProgress();
            } else {
                // Closes the wait dialog from startPreparationService and shows the service's
                // message in a new warning dialog.
                progressDialog.dismissWithAnimation();
                progressDialog = AppUtil.showDialog(getActivity(), message,
                        "Preparation Failed", getString(R.string.ok_lbl), null, null, null, SweetAlertDialog.WARNING_TYPE);
            }
        }
    }

    private void showRegistrationProgress() {
        if (progressDialog != null) {
            progressDialog.setTitleText("Registering PEC Students");
        }

        // Uses the ids stored at the last tap, not the current ticks.
        registerStudents(selectedIds);
    }

    private void showErrorMessage(String errMessage) {
        if (progressDialog != null) {
            // Turns the open wait dialog into an error in place instead of opening a new one.
            progressDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
            progressDialog.setTitleText("Error");
            progressDialog.setContentText(errMessage);
        }
    }

    private void showSuccess(String message) {
        if (progressDialog != null) {
            // The same dialog becomes a success notice.
            progressDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
            progressDialog.setTitleText("Success");
            progressDialog.setContentText(message);
        }

        //Remove selection from all selected items
        for (Object pecStudent : students) {
            ((PecStudent) pecStudent).isChecked = false;
        }

        // Redraws the list so the cleared ticks show.
        adapter.notifyDataSetChanged();
    }

    private boolean checkConnection() {
        if (!Connectivity.isConnected(getActivity())) {
            AppUtil.showDialog(getActivity(), getString(R.string.no_connectivity_msg),
                    "Error", getString(R.string.ok_lbl), null, null, null, SweetAlertDialog.WARNING_TYPE);
            return false;
        }

        return true;
    }

    private void showWaitDialog(String title) {
        // A progress dialog with no buttons, so the user cannot dismiss it while work is running.
        progressDialog = AppUtil.showDialog(getActivity(), "Please wait for few moments",
                title, getString(R.string.ok_lbl), null, null, null, SweetAlertDialog.PROGRESS_TYPE);
        progressDialog.hideConfirmButton();
        progressDialog.showCancelButton(false);
    }

    private void confirmRegistration() {
        SweetAlertDialog.OnSweetClickListener confirmListener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                // The preparation only starts after the user confirms the certification text.
                startPreparationService();
            }
        };

        SweetAlertDialog.OnSweetClickListener cancelListener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        };

        AppUtil.showDialog(getActivity(),
                "I certify that I have carefully reviewed all data of students including " +
                        "PEC Subject (Islamiat/Ethics) ", getString(R.string.confirm_lbl), getString(R.string.yes),
                confirmListener, getString(R.string.cancel_lbl), cancelListener,
                SweetAlertDialog.WARNING_TYPE);
    }

    private void startPreparationService() {
        showWaitDialog("Preparing PEC Registration");
        Intent fetchingService = new Intent(getActivity(), PecRegistrationPrepService.class);
        // The result comes back through prepareResultReceiver, not through this call.
        getActivity().startService(fetchingService);
    }

    private void markPendingStudents() {
        for (Object pecStudent : students) {
            // Looking up ",12," inside ",12,7," matches id 12 only, not ",123,".
            String sIdStr = "," + ((PecStudent) pecStudent).student.getPerson_id() + ",";
            // Each matched student gets the status "Pending", and insert(null) is called on it.
            if (selectedIds.contains(sIdStr)) {
                ((PecStudent) pecStudent).student.setPec_registration_status("Pending");
                ((PecStudent) pecStudent).student.insert(null);
            }
        }
    }

    private void handleRegistrationResponse(String response) {
        try {
            // Malformed JSON throws and lands in the catch, which shows the network error text.
            JSONObject obj = new JSONObject(response);
            // A response without a true "success" field turns the wait dialog into an error.
            if (obj.has("success") && obj.getBoolean("success") == true) {
                markPendingStudents();
                // If "message" is missing, getString throws and the catch shows the network error,
                // after the students have already been marked pending.
                showSuccess(obj.getString("message"));
            } else {
                // Uses the server's message when present, else the generic network error text.
                showErrorMessage(obj.optString("message", getString(R.string.network_error)));
            }
        } catch (Exception e) {
            showErrorMessage(getString(R.string.network_error));
        }
    }

    private void registerStudents(String ids) {
        HashMap params = buildRegistrationParams(ids);

        try {
            // postRequestToServer declares JSONException, which is caught below and shown in the
            // wait dialog.
            SyncManager.getInstance().postRequestToServer(params, Constants.PEC_REGISTRATION_URL, new IResponseListener() {

                @Override
                public void onError(VolleyError error) {
                    // Both callbacks check isAdded, because getString and the dialog need an
                    // attached fragment.
                    if (isAdded()) {
                        showErrorMessage(getString(R.string.no_connectivity_msg));
                    }
                }

                @Override
                public void onResponse(String response) {
                    if (isAdded()) {
                        handleRegistrationResponse(response);
                    }
                }
            });
        } catch (JSONException jsonException) {
            showErrorMessage(getString(R.string.network_error));
        }
    }
}
