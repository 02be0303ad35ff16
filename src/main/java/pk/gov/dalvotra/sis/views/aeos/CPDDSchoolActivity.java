/*
 * Lists the schools for one CPD month and, when a school is picked, fetches its teachers before
 * opening the participants screen. The month arrives as a serialized intent extra, and the schools
 * come from locally stored SBIP statuses, each copied into a CpdSchool stamped with that month's
 * number. Picking a school posts the selected district, tehsil and markaz ids with the school id
 * and session to the CPD teachers endpoint. The response then runs through ProcessSummaryTask,
 * whose listener opens the participants screen for the school at the stored index. A progress
 * dialog covers the request and is dismissed on error or when the task reports back.
 */
package pk.gov.dalvotra.sis.views.aeos;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.asynctasks.ProcessSummaryTask;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.IResponseListener;
import pk.gov.dalvotra.sis.listeners.ITaskResultListener;
import pk.gov.dalvotra.sis.models.CpdMonth;
import pk.gov.dalvotra.sis.models.CpdSchool;
import pk.gov.dalvotra.sis.models.SchoolSBIPStatus;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.ScalingUtil;
import pk.gov.dalvotra.sis.views.common_screens.BaseActivity;

import app.adapters.AttendanceListener;
import app.adapters.SchoolListAdapter;
import app.data.DatabaseHelper;
import app.network.SyncManager;

public class CPDDSchoolActivity extends BaseActivity implements AttendanceListener {

    RecyclerView recyclerView;
    SchoolListAdapter schoolAdapter;
    TextView titleView;
    /**
     * Raw list of CpdSchool objects built in loadSchools; both the adapter and the result listener
     * index into it.
     */
    ArrayList schools;
    CpdMonth cpdMonth;
    /**
     * Set in onSchoolSelected before the request starts and read later by resultListener, which
     * ties a tap to the screen opened afterwards.
     */
    int selectedIndex;
    private ITaskResultListener resultListener = new ITaskResultListener() {
        @Override
        public void onResult(boolean status, String response) {
            CPDDSchoolActivity.this.dismissProgressDialog();
            Intent intent = new Intent(CPDDSchoolActivity.this, CpdSchoolParticipantsActivity.class);
            intent.putExtra("monthObj", cpdMonth);
            intent.putExtra("schoolId", ((CpdSchool)schools.get(selectedIndex)).getSchoolId());
            // The school is sent twice, once as its id alone and once as the whole object, which
            // has to be Serializable to go in the extra.
            intent.putExtra("schoolObj",(Serializable) schools.get(selectedIndex));
            startActivity(intent);
        }
    };

    private void loadSchools() {
        schools = new ArrayList();
        // Relies on cpdMonth already being set, because each school is stamped with that month's
        // number as a string; month 3 becomes "3".
        for (Object l : DatabaseHelper.getInstance().getSchoolSbipStatuses()) {
            SchoolSBIPStatus school = (SchoolSBIPStatus) l;
            CpdSchool schoolCPD = new CpdSchool();
            schoolCPD.setEmisCode(school.getSchoolEmisCode());
            schoolCPD.setSchoolName(school.getSchoolName());
            schoolCPD.setSchoolId(school.getSchool_id());
            schoolCPD.setMonthNum(""+cpdMonth.getMonthNumber());
            schools.add(schoolCPD);
        }
    }

    private void bindViews() {
        recyclerView = findViewById(R.id.recycler_view);
        titleView = findViewById(R.id.title);
    }

    private void setupRecyclerView() {
        // Called from onResume, so a new adapter over the same list is attached each time the
        // screen comes back to the front.
        schoolAdapter = new SchoolListAdapter(schools, this, CPDDSchoolActivity.this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(schoolAdapter);
    }

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }


    @Override
    public void onSchoolSelected(int i, String emisCode) {
        CPDDSchoolActivity.this.showProgressWithMessage("Loading Teachers",
                "Please wait.");
        selectedIndex = i;
        HashMap params = new HashMap();
        // Missing selections read as 0 and are sent as the string "0".
        params.put("districts_id", "" + AppPreferences.getInt("selected_districts", 0));
        params.put("tehsils_id", "" + AppPreferences.getInt("selected_tehsils", 0));
        params.put("markazes_id", "" + AppPreferences.getInt("selected_markazes", 0));
        params.put("schools_id", ((CpdSchool)schools.get(i)).getSchoolId());
        params.put(Constants.SESSION_ID_KEY, AppPreferences.getString("u_session_id", ""));

        try {

            SyncManager.getInstance().postRequestToServer(params, Constants.CPD_TEACHERS_URL,
                    new IResponseListener() {
                        @Override
                        public void onError(VolleyError e) {
                            CPDDSchoolActivity.this.dismissProgressDialog();
                            Log.e("cpdSchool", String.valueOf(e.getMessage()));
                            e.printStackTrace();
                        }

                        @Override
                        public void onResponse(String response) {

                            // The progress title switches to processing while ProcessSummaryTask
                            // works on the response, and resultListener dismisses the dialog
                            // afterwards.
                            CPDDSchoolActivity.this.updateAlertTitle(getString(R.string.processing_result));
                            new ProcessSummaryTask(response, resultListener).execute();
                        }
                    });

        } catch (JSONException e) {
            // postRequestToServer declares JSONException; here the exception is only printed and
            // logged.
            e.printStackTrace();
            Log.e("cpdSchool", e.getMessage());
        }



    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = View.inflate(this, R.layout.activity_c_p_d_d_school, null);
        ScalingUtil util = new ScalingUtil(this);
        util.scaleRootView(rootView);
        setContentView(rootView);
        // Must come before loadSchools, which reads the month number from this object.
        cpdMonth = (CpdMonth) getIntent().getSerializableExtra("monthObj");
        bindViews();
        loadSchools();
        String[] months = getResources().getStringArray(R.array.months_arr);
        // Month numbers start at 1 but the resource array starts at 0, so month 1 shows months[0].
        titleView.setText(" CPD Participation " + months[cpdMonth.getMonthNumber() - 1]);
    }

    @Override
    public void onResume() {
        super.onResume();
        setupRecyclerView();
    }
}
