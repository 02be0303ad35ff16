/*
 * Shows the signed-in teacher's complaints as a three-column list, and lets the user open a
 * complaint or register a new one. fetchComplaints posts to the server and caches the raw reply in
 * preferences under "ComplaintsListResponse". loadData and loadCachedComplaints parse that cache
 * into the complaints list, and onResume refreshes the adapter. Every onViewReady starts a fetch.
 * The registration dialog is given this fragment as its submit listener, and onSubmitted fetches
 * again.
 */
package app.complaints;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.adapters.ComplaintsAdapter;
import app.data.DatabaseHelper;
import app.network.SyncManager;
import app.ui.BaseListFragment;
import app.utils.ComplaintComparator;
import display.ScreenMetrics;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.VolleyError;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.IResponseListener;
import pk.gov.dalvotra.sis.models.ComplaintListMainObject;
import pk.gov.dalvotra.sis.models.ComplaintModel;
import pk.gov.dalvotra.sis.models.Teacher;
import pk.gov.dalvotra.sis.utils.AppPreferences;

public class ComplaintListFragment extends BaseListFragment implements
    ComplaintRegistrationFragment.OnSubmitListener {

    ComplaintsAdapter adapter;
    /**
     * Cleared and refilled in place, never reassigned, so the same list object is handed to the
     * adapter in createAdapter and to the base class through getItems.
     */
    protected ArrayList complaints = new ArrayList();
    /**
     * Holds the result of the last successful parse. parseComplaints returns it, so a failed or
     * unsuccessful parse hands back the previous list, which is empty before any success.
     */
    private ArrayList sortedComplaints = new ArrayList();

    // ==================== ComplaintRegistrationFragment.OnSubmitListener ====================

    @Override
    public void onSubmitted() {
        fetchComplaints();
    }

    // ==================== Fetch Complaints from API ====================

    private void fetchComplaints() {
        // The stored teacher id is 0 when none is saved. It is concatenated into a raw where
        // clause for the local teacher lookup.
        int stId = AppPreferences.getInt("st_id", 0);
        Teacher teacher = (Teacher) DatabaseHelper.getInstance().getTeacher("teacher_id = " + stId);
        showLoadingDialog("Fetching Complaints ...");

        // With no matching local teacher, the request goes out without any CNIC parameter.
        HashMap params = new HashMap();
        if (teacher != null) {
            params.put(Constants.PARAM_CNIC, teacher.getCnic());
        }
        try {
            SyncManager.getInstance().postRequestToServer(params, Constants.METHOD_GET_COMPLAINTS, new IResponseListener() {
                @Override
                public void onResponse(String response) {
                    // The raw reply is cached before it is parsed, so this screen and later
                    // loadData calls read the same text.
                    AppPreferences.putString("ComplaintsListResponse", response);
                    dismissDialog();
                    loadCachedComplaints();
                }

                @Override
                public void onError(VolleyError error) {
                    // On a network error only the dialog closes, and the list keeps showing
                    // whatever reply was cached last.
                    dismissDialog();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void loadCachedComplaints() {
        complaints.clear();
        String complaintsJson = AppPreferences.getString("ComplaintsListResponse", "");
        complaints.addAll(parseComplaints(complaintsJson));
        // Calls the lifecycle method directly to reuse its refresh step: notifyDataSetChanged when
        // an adapter exists, otherwise createAdapter.
        onResume();
    }

    private ArrayList parseComplaints(String json) {
        try {
            // An empty cache makes this constructor throw JSONException. That falls to the catch,
            // and the previous sortedComplaints is returned.
            JSONObject jsonObject = new JSONObject(json);
            // Only fails on a missing "data" entry; the result is not used.
            if (jsonObject.get("data") instanceof Boolean || jsonObject.isNull("data")) {

            }
            Gson gson = new Gson();
            ComplaintListMainObject object = gson.fromJson(json, ComplaintListMainObject.class);
            // A reply whose success flag is false leaves sortedComplaints untouched. A null data
            // list becomes an empty list, so the sort and the caller's addAll still work.
            if (object.isSuccess()) {
                sortedComplaints = object.getData();
                if (sortedComplaints == null) {
                    sortedComplaints = new ArrayList();
                }
                // Sorts the list Gson built in place, in ComplaintComparator's order.
                Collections.sort(sortedComplaints, new ComplaintComparator());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sortedComplaints;
    }

    /**
     * Opens an existing complaint. Passing this fragment as the listener routes the dialog's
     * submit to onSubmitted and a refetch.
     */
    private void showComplaintDetail(ComplaintModel model, boolean isNew) {
        ComplaintRegistrationFragment registrationFragment = new ComplaintRegistrationFragment(model, isNew, this);
        registrationFragment.show(getChildFragmentManager(), "");
    }

    /**
     * Built the same way as showComplaintDetail. The action button calls it with a null model and
     * isNew true, so the form opens empty.
     */
    private void showNewComplaintDialog(ComplaintModel complaint, boolean isNew) {
        ComplaintRegistrationFragment feedbackRegistrationFragment = new ComplaintRegistrationFragment(complaint, isNew, this);
        feedbackRegistrationFragment.show(getChildFragmentManager(), "");
    }

    // ==================== BaseListFragment Overrides ====================

    @Override
    public void loadData() {
        // Rebuilds the list from the cache only. Unlike loadCachedComplaints, it sends no request
        // and does not touch the adapter.
        complaints.clear();
        String json = AppPreferences.getString("ComplaintsListResponse", "");
        complaints.addAll(parseComplaints(json));
    }

    @Override
    public String getEmptyMessage() {
        return "No complaints found";
    }

    @Override
    public String[] getFilters() {
        // Three headers, matched by index to the three column widths from createLayoutParams.
        return new String[]{"#", "Complaint #", "Status"};
    }

    @Override
    public ArrayList getItems() {
        return complaints;
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        if (emptyLayout != null) {
            emptyLayout.setVisibility(View.GONE);
        }
        emptyText.setVisibility(View.GONE);
        // The list is shown from the cached reply; this request is what fills and refreshes it.
        fetchComplaints();
    }

    @Override
    public ComplaintsAdapter createAdapter() {
        adapter = new ComplaintsAdapter(getActivity(), createLayoutParams(), complaints, type, this, this);
        return adapter;
    }

    @Override
    public LinearLayout.LayoutParams[] createLayoutParams() {
        // Widths are 22%, 27% and 50% of the screen width, and each cell is 10% of it tall. The
        // casts truncate, so a 1080-pixel screen gives cells 237, 291 and 540 wide by 108 tall.
        LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams((int)(ScreenMetrics.screenWidth * 0.22), (int)(ScreenMetrics.screenWidth * 0.10));
        LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams((int)(ScreenMetrics.screenWidth * 0.27), (int)(ScreenMetrics.screenWidth * 0.10));
        LinearLayout.LayoutParams param3 = new LinearLayout.LayoutParams((int)(ScreenMetrics.screenWidth * 0.50), (int)(ScreenMetrics.screenWidth * 0.10));
        LinearLayout.LayoutParams[] params = new LinearLayout.LayoutParams[]{param1, param2, param3};
        // Starting at 1 keeps the first column flush left and gives the other two a 2-pixel left
        // gap. On a 1080-pixel screen that is 237 + 291 + 540 + 4 = 1072 pixels in all.
        for (int i = 1; i < params.length; i++) {
            params[i].setMargins(2, 0, 0, 0);
        }
        return params;
    }

    @Override
    protected void hideExtraViews() {
        super.hideExtraViews();
        searchField.setVisibility(View.GONE);
        footerLayout.setVisibility(View.GONE);
    }

    @Override
    protected void showLoadingDialog(String message) {
        // The dialog is kept in currentDialog so that dismissDialog closes this exact instance.
        // The user cannot cancel it.
        currentDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
        currentDialog.setCancelable(false);
        currentDialog.setTitleText(message);
        currentDialog.setContentText(getActivity().getString(R.string.loading_please_wait));
        currentDialog.hideConfirmButton();
        currentDialog.show();
    }

    @Override
    protected void dismissDialog() {
        // After the fragment is detached, dismissDialog returns early without dismissing.
        if (!isAdded() || getActivity() == null) return;
        if (currentDialog != null) {
            currentDialog.dismiss();
            // Clearing the reference makes a second dismissDialog call do nothing.
            currentDialog = null;
        }
    }

    // ==================== Lifecycle & Click Handlers ====================

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.action_button:
                showNewComplaintDialog(null, true);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The base view's action button becomes the entry point for a new complaint.
        actionButton.setVisibility(View.VISIBLE);
        actionButton.setText(getString(R.string.label_new_feedback));
        actionButton.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onItemClick(int position) {
        ComplaintModel item = (ComplaintModel) adapter.getItem(position);
        // Existing rows open the registration dialog with isNew false.
        showComplaintDetail(item, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Before any adapter exists, this only builds one and stores it in adapter. Otherwise it
        // signals that the complaints list changed.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            createAdapter();
        }
    }
}
