/*
 * Lists the signed-in officer's own leave applications, fetched from api/my_leaves, and shows one
 * application's full details in a dialog when its row is tapped. onActivityCreated wires the
 * adapter to the shared leaves list and starts the first load. VolleyServerCall then calls back
 * into onSuccess, which refills that list, or into onFailure, which shows the server's message.
 * The add button opens MyLeaveAddActivity, and onResume reloads only when AppState.needsRefresh is
 * set. Both tap handlers share one static click timestamp, so they ignore repeat taps.
 */
package pk.gov.dalvotra.sis.hrintegration.fragments;

import adapters.LeaveListAdapter;

import callbacks.ApiCallback;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.hrintegration.activities.MyLeaveAddActivity;
import pk.gov.dalvotra.sis.hrintegration.model.leave.LeaveInfo;
import pk.gov.dalvotra.sis.hrintegration.utile.AppState;
import pk.gov.dalvotra.sis.hrintegration.utile.Utile;
import pk.gov.dalvotra.sis.hrintegration.utile.VolleyServerCall;
import pk.gov.dalvotra.sis.utils.AppUtil;

/**
 * The officer's own leave applications with their status. The add button opens the leave form,
 * and the list reloads when the user comes back from a submitted application.
 */
public class MyLeavesFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener, ApiCallback {

    private FloatingActionButton addBtn;
    private ListView list;
    private LinearLayout header;
    private EditText search;
    private LeaveListAdapter leaveAdapter;
    /**
     * The list handed to the adapter. onSuccess clears and refills this same instance rather than
     * assigning a new one, and onItemClick indexes into it by row position. It is raw-typed, so
     * every element is cast to LeaveInfo when read.
     */
    private ArrayList leaves = new ArrayList();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.main_list, container, false);
        addBtn = v.findViewById(R.id.addBtn);
        list = v.findViewById(R.id.list);
        header = v.findViewById(R.id.header);
        search = v.findViewById(R.id.search);
        // The header starts hidden; onSuccess shows it only once at least one application has
        // arrived.
        header.setVisibility(View.GONE);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter must exist before loadLeaves runs, because onSuccess calls
        // notifyDataSetChanged on it.
        leaveAdapter = new LeaveListAdapter(getActivity(), leaves);
        list.setAdapter(leaveAdapter);
        loadLeaves();
        Utile.setupSearch(search, getActivity());
        addBtn.setOnClickListener(this);
        list.setOnItemClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // MyLeaveAddActivity sets the flag once an application was submitted.
        if (AppState.needsRefresh) {
            AppState.needsRefresh = false;
            loadLeaves();
        }
    }

    @Override
    public void onClick(View v) {
        // Taps less than 1000 ms after the last accepted tap are ignored. For example, a tap at
        // 5000 ms is accepted, one at 5600 ms is dropped, and one at 6100 ms is accepted. The
        // timestamp is static in AppState, so a tap here also blocks a list tap within the same
        // second.
        if (SystemClock.elapsedRealtime() - AppState.lastClickTime < 1000) {
            return;
        }
        AppState.lastClickTime = SystemClock.elapsedRealtime();
        startActivity(new Intent(getActivity(), MyLeaveAddActivity.class));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (SystemClock.elapsedRealtime() - AppState.lastClickTime < 1000) {
            return;
        }
        AppState.lastClickTime = SystemClock.elapsedRealtime();
        // The row position is used directly as an index into leaves, which relies on the adapter
        // showing the rows in list order.
        showLeave((LeaveInfo) leaves.get(position));
    }

    /**
     * The application's type, dates, days, purpose and status.
     */
    void showLeave(LeaveInfo leave) {
        // The seven arguments fill the placeholders of R.string.my_leave_details in this order.
        // The three dates are converted for display first, and the days, purpose and status are
        // passed as received.
        String details = getString(R.string.my_leave_details,
                leave.getLeaveType(),
                AppUtil.convertDateToDisplayFormat(leave.getLeaveFrom()),
                AppUtil.convertDateToDisplayFormat(leave.getLeaveTo()),
                leave.getNoOfDays(),
                leave.getLeavePurpose(),
                AppUtil.convertDateToDisplayFormat(leave.getReportBack()),
                leave.getStatus());
        new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.my_leaves))
                .setMessage(details)
                .setPositiveButton(getString(R.string.ok), null)
                .show();
    }

    void loadLeaves() {
        String url = Constants.getBaseUrl() + "api/my_leaves";
        Map<String, String> params = new HashMap<String, String>();
        // The officer is identified by the user id stored for the session, sent as the officerid
        // form field.
        params.put("officerid", Utile.getUser(getActivity()).getUserid());
        // The same "api/my_leaves" string is passed as the alias, alongside the full URL and the
        // waiting message.
        new VolleyServerCall(getActivity(), this, "api/my_leaves", getString(R.string.just_moment), params, url).post();
    }

    @Override
    public void onSuccess(JSONObject response, String apiAlias) {
        // Clearing first makes each reload replace the rows instead of appending to them.
        leaves.clear();
        try {
            // leave_list is read under data as a string and parsed again as an array. Gson then
            // maps each element onto LeaveInfo through its field names and @SerializedName keys.
            JSONArray jsonArray = new JSONArray(response.getJSONObject("data").getString("leave_list"));
            Type type = new TypeToken<ArrayList<LeaveInfo>>() {
            }.getType();
            ArrayList<LeaveInfo> parsed = new Gson().fromJson(jsonArray.toString(), type);
            // If any step above throws, nothing is added, so the list stays empty after the clear.
            leaves.addAll(parsed);
        } catch (Exception e) {
        }
        leaveAdapter.notifyDataSetChanged();
        // The header is shown only when the list has rows; for example, 3 rows make it visible and
        // 0 rows hide it.
        header.setVisibility(leaves.size() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFailure(String response, String apiAlias) {
        if (Utile.isDebugMode())
            Log.e(getClass().getName(), "onFailure response = " + response);
        Utile.showMessage(getActivity(), response);
    }
}
