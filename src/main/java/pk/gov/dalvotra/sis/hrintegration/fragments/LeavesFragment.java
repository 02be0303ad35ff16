/*
 * Lists leave applications for the HR officer's district, tehsil, markaz and school, and lets the
 * user approve, reject or forward one. onCreateView binds views, onActivityCreated attaches the
 * adapter and calls postData, and onSuccess refills the leaves list from the "api/leave_list"
 * reply. Tapping a row opens showDialog, whose buttons run confirmAction then submitApproval. On
 * status "1" the "api/approve_leave" reply dismisses the dialog and reloads. The dialog and
 * dialogView fields hold the latest detail dialog, shared by showDialog, confirmAction and
 * onSuccess. Taps are debounced through the shared AppState.lastClickTime.
 */
package pk.gov.dalvotra.sis.hrintegration.fragments;

import adapters.LeaveImageAdapter;
import adapters.LeaveListAdapter;

import callbacks.ApiCallback;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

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
import pk.gov.dalvotra.sis.hrintegration.model.leave.LeaveInfo;
import pk.gov.dalvotra.sis.hrintegration.utile.AppState;
import pk.gov.dalvotra.sis.hrintegration.utile.Utile;
import pk.gov.dalvotra.sis.hrintegration.utile.VolleyServerCall;
import pk.gov.dalvotra.sis.utils.AppUtil;

public class LeavesFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener, ApiCallback {
    @BindView(R.id.addBtn)
    FloatingActionButton addBtn;
    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.header)
    LinearLayout header;
    @BindView(R.id.search)
    EditText search;
    private LeaveListAdapter leaveAdapter;
    /**
     * The list handed to the adapter in onActivityCreated. onSuccess clears and refills this same
     * instance and then notifies the adapter, rather than building a new list.
     */
    private ArrayList leaves = new ArrayList();
    /**
     * Set by showDialog for the most recently opened leave. onSuccess dismisses it after a
     * successful decision, and confirmAction reads the comments box from dialogView.
     */
    private SweetAlertDialog dialog;
    private View dialogView;

    /**
     * The dialog's own confirm and cancel buttons are hidden, and the custom dismiss button in the
     * inflated layout closes it.
     */
    private void showDialog(final LeaveInfo leave) {
        dialogView = View.inflate(getActivity(), R.layout.leave_detail_dialog, null);
        dialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.NORMAL_TYPE);
        dialog.setCustomView(dialogView);
        dialog.hideConfirmButton();
        dialog.showCancelButton(false);

        Button dismiss = (Button) dialogView.findViewById(R.id.dismiss);
        dismiss.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The leave's images scroll horizontally, and their adapter also receives the leave id.
        LinearLayoutManager linearLayoutManagerVertical = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        RecyclerView recyclerView = (RecyclerView) dialogView.findViewById(R.id.recyclerViewHorizontalList);
        recyclerView.setLayoutManager(linearLayoutManagerVertical);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(new LeaveImageAdapter(getActivity(), leave.getImages(), leave.getLeave_id()));

        // Each optional field follows the same rule: null or empty hides both its container and
        // its separator view, otherwise its text is filled in.
        if (leave.getStartDatehalf() == null || leave.getStartDatehalf().equalsIgnoreCase("")) {
            dialogView.findViewById(R.id.start_half_container).setVisibility(View.GONE);
            dialogView.findViewById(R.id.start_half_view).setVisibility(View.GONE);
        } else {
            TextView start_half = (TextView) dialogView.findViewById(R.id.start_half);
            start_half.setText(leave.getStartDatehalf());
        }

        if (leave.getSubLeaveType() == null || leave.getSubLeaveType().equalsIgnoreCase("")) {
            dialogView.findViewById(R.id.sub_leave_type_container).setVisibility(View.GONE);
            dialogView.findViewById(R.id.sub_leave_type_view).setVisibility(View.GONE);
        } else {
            TextView sub_leave_type = (TextView) dialogView.findViewById(R.id.sub_leave_type);
            sub_leave_type.setText(leave.getSubLeaveType());
        }

        if (leave.getEndDatehalf() == null || leave.getEndDatehalf().equalsIgnoreCase("")) {
            dialogView.findViewById(R.id.end_half_container).setVisibility(View.GONE);
            dialogView.findViewById(R.id.end_half_view).setVisibility(View.GONE);
        } else {
            TextView end_half = (TextView) dialogView.findViewById(R.id.end_half);
            end_half.setText(leave.getEndDatehalf());
        }

        if (leave.getMedicalSupritendent() == null || leave.getMedicalSupritendent().equalsIgnoreCase("")) {
            dialogView.findViewById(R.id.medical_superintendent_container).setVisibility(View.GONE);
            dialogView.findViewById(R.id.medical_superintendent_view).setVisibility(View.GONE);
        } else {
            TextView medical_superintendent = (TextView) dialogView.findViewById(R.id.medical_superintendent);
            medical_superintendent.setText(leave.getMedicalSupritendent());
        }

        if (leave.getDistrictHealth() == null || leave.getDistrictHealth().equalsIgnoreCase("")) {
            dialogView.findViewById(R.id.district_health_container).setVisibility(View.GONE);
            dialogView.findViewById(R.id.district_health_view).setVisibility(View.GONE);
        } else {
            TextView district_health = (TextView) dialogView.findViewById(R.id.district_health);
            district_health.setText(leave.getDistrictHealth());
        }

        if (leave.getNotification_url() == null || leave.getNotification_url().equalsIgnoreCase("")) {
            dialogView.findViewById(R.id.leave_notification_container).setVisibility(View.GONE);
            dialogView.findViewById(R.id.leave_notification_view).setVisibility(View.GONE);
        } else {
            TextView leave_notification = (TextView) dialogView.findViewById(R.id.leave_notification);
            // The URL is wrapped in an anchor reading "Click Here", and LinkMovementMethod makes
            // that link respond to taps.
            leave_notification.setText(Html.fromHtml("<a href='" + leave.getNotification_url() + "'>" + "Click Here" + "</a>"));
            leave_notification.setMovementMethod(LinkMovementMethod.getInstance());
        }

        TextView leave_type = (TextView) dialogView.findViewById(R.id.leave_type);
        leave_type.setText(leave.getLeaveType());

        TextView leave_from = (TextView) dialogView.findViewById(R.id.leave_from);
        // The four date fields pass through AppUtil.convertDateToDisplayFormat, while the day
        // count, purpose and status are shown as received.
        leave_from.setText(AppUtil.convertDateToDisplayFormat(leave.getLeaveFrom()));

        TextView leave_to = (TextView) dialogView.findViewById(R.id.leave_to);
        leave_to.setText(AppUtil.convertDateToDisplayFormat(leave.getLeaveTo()));

        TextView no_of_day = (TextView) dialogView.findViewById(R.id.no_of_day);
        no_of_day.setText(leave.getNoOfDays());

        TextView leave_purpose = (TextView) dialogView.findViewById(R.id.leave_purpose);
        leave_purpose.setText(leave.getLeavePurpose());

        TextView leave_back = (TextView) dialogView.findViewById(R.id.leave_back);
        leave_back.setText(AppUtil.convertDateToDisplayFormat(leave.getReportBack()));

        TextView leave_submission = (TextView) dialogView.findViewById(R.id.leave_submission);
        leave_submission.setText(AppUtil.convertDateToDisplayFormat(leave.getSubmissionDate()));

        TextView leave_status = (TextView) dialogView.findViewById(R.id.leave_status);
        leave_status.setText(leave.getStatus());

        Button reject = (Button) dialogView.findViewById(R.id.reject);
        Button accept = (Button) dialogView.findViewById(R.id.accept);
        Button forward = (Button) dialogView.findViewById(R.id.forward);

        // Leave type id "1" leaves reject and approve visible; any other id leaves reject and
        // forward visible; e.g. id "3" hides accept.
        if (leave.getLeaveTypeId().equalsIgnoreCase("1")) {
            forward.setVisibility(View.GONE);
        } else {
            accept.setVisibility(View.GONE);
        }
        // Action codes later sent as status: reject "2", approve "1", forward "3".
        reject.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                confirmAction("Reject Request", "2", leave);
            }
        });
        accept.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                confirmAction("Approve Request", "1", leave);
            }
        });
        forward.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                confirmAction("Forward Request", "3", leave);
            }
        });
        dialog.show();
    }

    private void reloadLeaves() {
        postData();
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // leaveAdapter must exist before any list response arrives, because onSuccess notifies it.
        this.leaveAdapter = new LeaveListAdapter(getActivity(), this.leaves);
        this.list.setAdapter(this.leaveAdapter);
        reloadLeaves();
        Utile.setupSearch(search, getActivity());
        addBtn.setOnClickListener(this);
        list.setOnItemClickListener(this);
    }

    public void onClick(View v) {
        if (SystemClock.elapsedRealtime() - AppState.lastClickTime >= 1000) {
            AppState.lastClickTime = SystemClock.elapsedRealtime();
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.main_list, container, false);
        ButterKnife.bind(this, v);
        // The header stays hidden until onSuccess finds at least one leave.
        header.setVisibility(View.GONE);
        return v;
    }

    @Override
    public void onFailure(String response, String apiAlias) {
        if (Utile.isDebugMode())
            Log.e(getClass().getName(), "onFailure response = " + response);
        Utile.showMessage(getActivity(), response);
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps within 1000 ms of the last tracked click are ignored. position indexes the leaves
        // list, whose items are the LeaveInfo objects built by Gson in onSuccess.
        if (SystemClock.elapsedRealtime() - AppState.lastClickTime >= 1000) {
            AppState.lastClickTime = SystemClock.elapsedRealtime();
            showDialog((LeaveInfo) leaves.get(position));
        }
    }

    @Override
    public void onSuccess(JSONObject response, String apiAlias) {
        // Routing is by alias, not URL, so the list reply arrives here under "api/leave_list".
        if (apiAlias.equalsIgnoreCase("api/leave_list")) {
            try {
                // Clearing first makes a reload replace the list instead of appending to it.
                leaves.clear();
            } catch (Exception exp) {
            }
            try {
                // The array under data.leave_list is read as text and parsed again before Gson
                // maps it to LeaveInfo objects. A failure here lands in the empty catch, so the
                // list stays empty after the clear.
                JSONObject message = response.getJSONObject("data");
                JSONArray jsonArray = new JSONArray(message.getString("leave_list"));
                Gson gson = new Gson();
                Type typeOfItemArray = new TypeToken<ArrayList<LeaveInfo>>() {
                }.getType();
                ArrayList<LeaveInfo> temp = (ArrayList<LeaveInfo>) gson.fromJson(jsonArray.toString(), typeOfItemArray);
                leaves.addAll(temp);
            } catch (Exception e) {
            }

            // Runs even when parsing failed, so the view then shows an empty list; e.g. three
            // parsed leaves make the header visible, and zero hide it.
            try {
                leaveAdapter.notifyDataSetChanged();
                if (leaves.size() > 0) {
                    header.setVisibility(View.VISIBLE);
                } else {
                    header.setVisibility(View.GONE);
                }
            } catch (Exception e) {
            }
        } else if (apiAlias.equalsIgnoreCase("api/approve_leave")) {
            try {
                // The toast shows for any status, but only "1" closes the detail dialog and
                // reloads. On any other status the dialog stays open with its comment.
                JSONObject message = response.getJSONObject("message");
                Toast.makeText(getActivity(), message.getString("user"), Toast.LENGTH_LONG).show();
                if (response.getString("status").equals("1")) {
                    dialog.dismiss();

                    reloadLeaves();
                }
            } catch (Exception exp) {
            }
        }
    }

    /**
     * Every location filter comes from AppState.usernameToOfficerId, the officer data of the HR
     * login, which must already be set before the fragment loads.
     */
    void postData() {
        String postURL = Constants.getBaseUrl() + "api/leave_applications";

        Map<String, String> params = new HashMap<String, String>();
        params.put("district", AppState.usernameToOfficerId.getData().getDistrict());
        params.put("tehsil", AppState.usernameToOfficerId.getData().getTehsil());
        params.put("markaz", AppState.usernameToOfficerId.getData().getMarkaz());
        params.put("school", AppState.usernameToOfficerId.getData().getSchool());

        // Callbacks reach this fragment with the alias "api/leave_list" rather than the URL path,
        // and onSuccess branches on that alias.
        VolleyServerCall volleyServerCall = new VolleyServerCall(getActivity(), this,
                "api/leave_list", getString(R.string.just_moment),
                params, postURL);
        volleyServerCall.post();

    }

    public void confirmAction(String title, final String action, final LeaveInfo leave) {
        // The comment text is read once, when the decision button is tapped, and captured for the
        // Yes handler, so text typed after the dialog opens is not sent.
        final String comments = ((EditText) dialogView.findViewById(R.id.comments)).getText().toString();
        String msg = "";
        // rejecting a request requires a comment
        if (action.equalsIgnoreCase("2") && (comments == null || comments.equalsIgnoreCase("")))
            msg = getString(R.string.leaves_comments_validation_msg);
        // An empty msg means the input passed, so approve and forward are allowed with empty
        // comments. Otherwise only the validation toast is shown and no dialog opens.
        if (msg.equalsIgnoreCase("")) {
            try {
                AlertDialog.Builder alertDlg = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTheme);
                alertDlg.setTitle(title);
                alertDlg.setMessage("Are you sure you want to " + title + "?");
                // Non-cancelable: only Yes sends the decision through submitApproval, and No just
                // closes the dialog.
                alertDlg.setCancelable(false);
                alertDlg.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        submitApproval(action, leave.getLeave_id(), comments);
                    }
                });
                alertDlg.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                alertDlg.show();
            } catch (Exception exp) {
                exp.printStackTrace();
            }
            return;
        }
        Toast.makeText(getActivity(), "" + msg, Toast.LENGTH_SHORT).show();
    }

    public void submitApproval(final String action, final String leave_id, final String comments) {
        String postURL = Constants.getBaseUrl() + "api/approve_leave";

        Map<String, String> params = new HashMap<String, String>();
        // officerid comes from the stored user, and status carries the action code chosen in
        // showDialog.
        params.put("officerid", Utile.getUser(getActivity()).getUserid());
        params.put("leave_id", leave_id);
        params.put("comments", comments);
        params.put("status", action);
        // Progress text by action: "1" uses loader_approve, "3" uses loader_forward, and any other
        // code, which from showDialog is "2", uses loader_reject.
        String approvalTXT = action.equalsIgnoreCase("1") ? getString(R.string.loader_approve) : action.equalsIgnoreCase("3") ? getString(R.string.loader_forward) : getString(R.string.loader_reject);
        // The alias "api/approve_leave" selects the decision branch in onSuccess.
        VolleyServerCall volleyServerCall = new VolleyServerCall(getActivity(), this,
                "api/approve_leave", approvalTXT,
                params, postURL);
        volleyServerCall.post();

    }
}
