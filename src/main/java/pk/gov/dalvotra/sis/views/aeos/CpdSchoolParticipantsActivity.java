/*
 * Lets a user record, for one school and one month, which teachers were invited to a CPD session
 * and each teacher's attendance status, and posts that record to the server. onCreate reads the
 * school id, month and school from the intent. It builds one CpdTeacher row per teacher stored
 * locally for the school, overlays any stored record for that month onto the school, and passes
 * both to ParticipantsAdapter. On save, the rows are reduced to comma-separated id strings per
 * category, copied onto the school and sent. The school is written to the local database, and the
 * screen closed, only when the server reports success.
 */
package pk.gov.dalvotra.sis.views.aeos;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.adapters.AttendanceListener;
import app.adapters.ParticipantsAdapter;
import app.data.DatabaseHelper;
import app.network.SyncManager;
import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.IResponseListener;
import pk.gov.dalvotra.sis.models.AEOTeacher;
import pk.gov.dalvotra.sis.models.CpdMonth;
import pk.gov.dalvotra.sis.models.CpdSchool;
import pk.gov.dalvotra.sis.models.CpdTeacher;
import pk.gov.dalvotra.sis.models.Summary;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.utils.Connectivity;
import pk.gov.dalvotra.sis.utils.ScalingUtil;
import pk.gov.dalvotra.sis.views.common_screens.BaseActivity;

public class CpdSchoolParticipantsActivity extends BaseActivity implements AttendanceListener {
    /**
     * Used to load the teachers, to look up the stored monthly record, and sent as schools_id.
     */
    String schoolId;

    CpdMonth month;
    CpdSchool school;

    /**
     * Built once in loadTeachers; the same list instance goes to the adapter and is read back by
     * the collect methods at save time.
     */
    ArrayList<CpdTeacher> teachers;

    TextView titleView;
    TextView schoolNameView;

    Button saveButton;
    Button backButton;
    RecyclerView recyclerView;
    ParticipantsAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = View.inflate(this, R.layout.activity_aeo_cpd_school_participants, null);
        new ScalingUtil(this).scaleRootView(rootView);
        setContentView(rootView);

        // Both extras are read below without checks, so callers must supply monthObj and
        // schoolObj.
        schoolId = getIntent().getStringExtra("schoolId");
        month = (CpdMonth) getIntent().getSerializableExtra("monthObj");
        school = (CpdSchool) getIntent().getSerializableExtra("schoolObj");

        bindViews();
        // Order matters: bindViews sets recyclerView and loadTeachers fills teachers before
        // setupRecyclerView uses both.
        loadTeachers(schoolId);
        setupRecyclerView();
        setClickListeners();

        String[] months = getResources().getStringArray(R.array.months);
        // The month number is 1-based, so month 3 reads index 2, the third entry of
        // R.array.months.
        titleView.setText(" CPD Participation " + months[month.getMonthNumber() - 1]);
        schoolNameView.setText(school.getSchoolName());
    }

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    private void bindViews() {
        recyclerView = findViewById(R.id.recycler_view);
        titleView = findViewById(R.id.title);
        schoolNameView = findViewById(R.id.school_name);
        saveButton = findViewById(R.id.save_button);
        backButton = findViewById(R.id.back_button);
    }

    /**
     * Each returned Summary is cast to AEOTeacher, and only name and id are copied, so every row
     * starts with CpdTeacher's default status and invited flag. An empty result gives an empty
     * list and no rows.
     */
    private void loadTeachers(String schoolId) {
        teachers = new ArrayList<>();
        DatabaseHelper helper = DatabaseHelper.getInstance();
        ArrayList<Summary> teacherList = helper.getAeoTeachersForSchool(schoolId);
        for (Summary summary : teacherList) {
            AEOTeacher aeoTeacher = (AEOTeacher) summary;
            CpdTeacher teacher = new CpdTeacher();
            teacher.setTeacherName(aeoTeacher.getTeacher_name());
            teacher.setTeacherId(aeoTeacher.getTeacher_id());
            teachers.add(teacher);
        }
    }

    private void setupRecyclerView() {
        DatabaseHelper helper = DatabaseHelper.getInstance();
        // Only the first stored record for this month, year and school is used. If none exists, the
        // school keeps the id lists it arrived with in the intent.
        ArrayList<CpdSchool> schoolList = helper.getCpdSchoolsFor(
                month.getMonthNumber() + "", schoolId, month.getYear());
        if (schoolList != null && schoolList.size() > 0) {
            CpdSchool s = schoolList.get(0);
            school.setAbsentTeachersIds(s.getAbsentTeachersIds());
            school.setPresentTeachersIds(s.getPresentTeachersIds());
            school.setOnLeaveTeachersIds(s.getOnLeaveTeachersIds());
            school.setInvitedTeacherIds(s.getInvitedTeacherIds());
        }
        adapter = new ParticipantsAdapter(teachers, this, this, school);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    private void setClickListeners() {
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Invited is collected separately from status, so a teacher can appear in the
                // invited list and in one status list. A status matching none of the three labels
                // puts the teacher in no status list.
                String invitedIds = collectInvitedTeacherIds();
                String absentIds = collectTeacherIdsByStatus("Absent");
                String onLeaveIds = collectTeacherIdsByStatus("On Leave");
                String presentIds = collectTeacherIdsByStatus("Present");
                // The month number becomes a plain string with no padding, for example 7 becomes
                // "7".
                saveAttendance(invitedIds, presentIds, onLeaveIds, absentIds, schoolId, month.getMonthNumber() + "", month.getYear());
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void saveSchoolLocally(CpdSchool school) {
        DatabaseHelper helper = DatabaseHelper.getInstance();
        helper.saveCpdSchool(school);
    }

    /**
     * Matching ignores case but compares the whole label. Teachers 12 and 15 marked Present give
     * "12,15". No match gives "". getStatus must return non-null for every row.
     */
    private String collectTeacherIdsByStatus(String status) {
        String teacherIds = "";
        for (CpdTeacher teacher : teachers) {
            if (teacher.getStatus().equalsIgnoreCase(status)) {
                if (teacherIds.equalsIgnoreCase("")) {
                    teacherIds = teacher.getTeacherId();
                } else {
                    teacherIds += "," + teacher.getTeacherId();
                }
            }
        }
        return teacherIds;
    }

    /**
     * Joins ids the same way as collectTeacherIdsByStatus, but selects rows by the invited flag
     * instead of a status.
     */
    private String collectInvitedTeacherIds() {
        String invitedIds = "";
        for (CpdTeacher teacher : teachers) {
            if (teacher.isInvited()) {
                if (invitedIds.equalsIgnoreCase("")) {
                    invitedIds = teacher.getTeacherId();
                } else {
                    invitedIds += "," + teacher.getTeacherId();
                }
            }
        }
        return invitedIds;
    }

    private void saveAttendance(String invitedIds, String presentIds, String onLeaveIds,
                               String absentIds, String schoolId, String monthNumber, String year) {
        String url = Constants.BASE_URL;
        HashMap<String, String> params = buildAttendanceParams(invitedIds, presentIds,
                onLeaveIds, absentIds, schoolId, monthNumber, year);

        // When offline, nothing is sent and the school object keeps its earlier ids, so neither
        // the server nor the local record changes.
        if (!Connectivity.isConnected(this)) {
            dismissProgressDialog();
            showDialog(getString(R.string.title_error),
                    getString(R.string.error_sending_data), 1);
        } else {
            // The school is updated before the request. If the request then fails, the in-memory
            // school holds the new ids while the database keeps the old ones.
            school.setInvitedTeacherIds(invitedIds);
            school.setOnLeaveTeachersIds(onLeaveIds);
            school.setPresentTeachersIds(presentIds);
            school.setAbsentTeachersIds(absentIds);
            school.setMonthNum(monthNumber);
            school.setYear(year);

            sendAttendanceRequest(params, school);
        }
    }

    private HashMap<String, String> buildAttendanceParams(String invitedIds, String presentIds,
                                                          String onLeaveIds, String absentIds,
                                                          String schoolId, String monthNumber,
                                                          String year) {
        HashMap<String, String> params = new HashMap<>();
        // Missing preferences send an empty session id and "0" for the district, tehsil and markaz
        // ids.
        params.put(Constants.SESSION_ID_KEY, AppPreferences.getString("u_session_id", ""));
        params.put("schools_id", schoolId);
        params.put("districts_id", AppPreferences.getInt("districts", 0) + "");
        params.put("tehsils_id", AppPreferences.getInt("tehsils", 0) + "");
        params.put("markazes_id", AppPreferences.getInt("markazes", 0) + "");
        params.put("month", monthNumber);
        params.put("year", year);
        params.put("invited_teachers_ids", invitedIds);
        params.put("on_leave_teacher_ids", onLeaveIds);
        params.put("present_teachers_ids", presentIds);
        params.put("absent_teachers_ids", absentIds);
        return params;
    }

    /**
     * The progress dialog opened here is dismissed on each path below: error callback, response
     * callback and the caught JSONException.
     */
    private void sendAttendanceRequest(HashMap<String, String> params, final CpdSchool school) {
        showProgress("Saving Data");
        try {
            SyncManager.getInstance().postRequestToServer(params, Constants.CPD_SAVE_URL,
                    new IResponseListener() {
                        @Override
                        public void onError(VolleyError error) {
                            dismissProgressDialog();
                            showDialog(getString(R.string.title_error),
                                    getString(R.string.error_sending_data), 1);
                        }

                        @Override
                        public void onResponse(String response) {
                            dismissProgressDialog();
                            try {
                                JSONObject json = new JSONObject(response);
                                // The response must be a JSON object with a boolean success and a
                                // string message. Non-JSON text or a missing key lands in the
                                // catch and shows the error_data dialog.
                                boolean result = json.getBoolean("success");
                                String comnt = json.getString("message");

                                if (!result) {
                                    showDialog(getString(R.string.title_error), comnt, 1);
                                } else {
                                    // The local copy is written only after the server accepts it.
                                    // finish then closes the screen right after the note dialog is
                                    // shown.
                                    saveSchoolLocally(school);
                                    showDialog(getString(R.string.note), comnt, 2);
                                    finish();
                                    Log.i("cpdEntry","success");
                                }
                            } catch (Exception e) {
                                showDialog(getString(R.string.title_error),
                                        getString(R.string.error_data), 1);
                                Log.e("cpdEntry","error:"+e.getMessage());
                                e.printStackTrace();
                            }
                        }
                    });

        } catch (JSONException e) {
            dismissProgressDialog();
            showDialog(getString(R.string.title_error), getString(R.string.error_data), 1);
            e.printStackTrace();
            Log.e("cpdEntry","error:"+e.getMessage());
        }
    }

    @Override
    public void onStatusSelected(int position, String status) {
    }

    /**
     * The type is passed through to AppUtil.showDialog; this screen uses 1 for errors and 2 for
     * the success note.
     */
    private void showDialog(String title, String message, int type) {
        AppUtil.showDialog(this, message, title, getString(R.string.ok),
                null, null, null, type);
    }
}
