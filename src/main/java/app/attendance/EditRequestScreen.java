/*
 * Lists student edit requests from the local database and lets the user add or open one in a
 * StudentEditRequestFragment dialog. School-level users see their school's requests. Other levels
 * see a status filter (new, approved, rejected) inflated into the root view, and the list starts
 * with new requests. Read-only users lose the add button. When the fragment is hosted in
 * WatchlistActivity it registers as that activity's back handler. Going back resets the selected
 * school preference and finishes the activity.
 */
package app.attendance;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import java.util.ArrayList;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.models.StudentEditRequest;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.views.aeos.SummaryStats;
import pk.gov.dalvotra.sis.views.aeos.WatchlistActivity;

import app.adapters.BaseListAdapter;
import app.adapters.StudentRequestAdapter;
import app.ui.BaseListFragment;
import app.data.DatabaseHelper;
import display.ScreenMetrics;

public class EditRequestScreen extends BaseListFragment implements SummaryStats.BackPressListener,
        StudentEditRequestFragment.OnEditRequestListener, RadioGroup.OnCheckedChangeListener {

    /**
     * requestAdapter and the base adapter field are set to the same instance in createAdapter;
     * requests is the list both render.
     */
    StudentRequestAdapter requestAdapter;
    protected ArrayList requests = new ArrayList<>();
    String userLevel = "";
    RadioGroup filterGroup;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        root.findViewById(R.id.layout_header_top).setVisibility(View.GONE);

        root.findViewById(R.id.total_fragment).setVisibility(View.GONE);
        actionButton.setVisibility(View.GONE);

        // The button is shown with the edit-request label and wired to this fragment's onClick;
        // only the read-only check below can hide it again.
        actionButton.setVisibility(View.VISIBLE);
        actionButton.setText(getString(R.string.edit_request));
        actionButton.setOnClickListener(this);

        // The user level read here decides the button, the column titles in getFilters and which
        // query loadData runs.
        userLevel = AppPreferences.getString("r_level", "");
        if (userLevel.equalsIgnoreCase(Constants.LEVEL_READ_ONLY)) {
            actionButton.setVisibility(View.GONE);
        }

        // The status filter sits under the header; loadData shows it to the levels that use it.
        filterGroup = (RadioGroup) inflater.inflate(R.layout.edit_request_filter, (ViewGroup) root, false);
        ((ViewGroup) root).addView(filterGroup, 1);
        // Each change of the checked radio button re-queries the list for that status.
        filterGroup.setOnCheckedChangeListener(this);

        return root;
    }

    private void showEditDialog(StudentEditRequest model, boolean addRequest) {
        // addRequest true with a null model opens the dialog for a new request; a row click passes
        // the existing request with false.
        StudentEditRequestFragment editDialog = new StudentEditRequestFragment(model, addRequest, EditRequestScreen.this);
        editDialog.show(getChildFragmentManager(), "");
    }

    @Override
    public void onResume() {
        super.onResume();

        // Without an activity there is no UI thread to post the refresh to.
        if (getActivity() == null) return;

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (requestAdapter != null) {
                    requestAdapter.notifyDataSetChanged();
                } else {
                    createAdapter();
                }
                // Keeps the base adapter field pointing at the same instance so base-class code
                // and this class notify the same list.
                if (adapter == null && requestAdapter != null) {
                    adapter = requestAdapter;
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }

                // Force layout refresh after data changes
                View rootView = getView();
                if (rootView != null) {
                    rootView.invalidate();
                    rootView.requestLayout();
                }
            }
        });
    }

    @Override
    public BaseListAdapter createAdapter() {
        requestAdapter = new StudentRequestAdapter(getActivity(),
                createLayoutParams(),
                requests,
                type,
                this);
        // Assigning the base field here makes adapter.getItem in onItemClick read from requests.
        adapter = requestAdapter;
        return adapter;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading after the view exists ensures filterGroup has been inflated before loadData
        // makes it visible.
        loadData();
    }

    @Override
    public String getEmptyMessage() {
        return "There are no Edit Requests";
    }

    @Override
    public String[] getFilters() {
        // School users get a class column, and other levels get school and student name columns.
        if (userLevel.equalsIgnoreCase(Constants.LEVEL_SCHOOL)) {
            return new String[]{"#", "Name", "Class"};
        } else {
            return new String[]{"#", "School", "Student Name"};
        }
    }

    @Override
    public ArrayList getItems() {
        return requests;
    }

    @Override
    public LinearLayout.LayoutParams[] createLayoutParams() {
        int screenSize = ScreenMetrics.screenWidth;
        // Same fractions as the class summary list. Example: a width of 1080 gives columns 113,
        // 594 and 356 wide and 108 tall.
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams((int) (0.105 * screenSize), (int) (0.1 * screenSize));
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams((int) (0.55 * screenSize), (int) (0.1 * screenSize));
        LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams((int) (0.33 * screenSize), (int) (0.1 * screenSize));

        LinearLayout.LayoutParams[] layoutParams = new LinearLayout.LayoutParams[]{lp1, lp2, lp3};

        for (int i = 1; i < 3; i++) {
            layoutParams[i].setMargins(2, 0, 0, 0);
        }

        return layoutParams;
    }


    @Override
    public void loadData() {
        // The list is cleared and refilled in place so the existing adapter keeps the same list
        // object.
        requests.clear();

        if (userLevel.equalsIgnoreCase(Constants.LEVEL_SCHOOL)) {
            requests.addAll(DatabaseHelper.getInstance().getSchoolEditRequests());
        } else {
            // The status filter is made visible only for non-school levels; school users get their
            // school's requests unfiltered.
            filterGroup.setVisibility(View.VISIBLE);
            requests.addAll(DatabaseHelper.getInstance().getEditRequestsByStatus(Constants.STATUS_NEW));
        }

        // If the fragment is detached, the data is still reloaded but no view is refreshed.
        if (getActivity() == null) return;

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (requestAdapter == null) {
                    createAdapter();
                } else {
                    requestAdapter.notifyDataSetChanged();
                }

                // Ensure both adapters reference the same data
                if (adapter == null && requestAdapter != null) {
                    adapter = requestAdapter;
                }

                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }

                // Update empty view visibility
                updateEmptyView();

                // Force layout refresh after data changes
                View rootView = getView();
                if (rootView != null) {

                    // Posting defers the invalidate and relayout until after the current UI
                    // message, once the adapter notifications have been handled.
                    rootView.post(new Runnable() {
                        @Override
                        public void run() {
                            rootView.invalidate();
                            rootView.requestLayout();

                            // Refresh the list view as well
                            View listView = rootView.findViewById(android.R.id.list);
                            if (listView != null) {
                                listView.invalidate();
                                listView.requestLayout();
                            }
                        }
                    });

                }
            }
        });

    }

    @Override
    public void onViewReady() {
        super.onViewReady();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Only the action button is handled; clicks from other views do nothing.
            case R.id.action_button:
                showEditDialog(null, true);
                break;
        }
    }

    @Override
    public void onItemClick(int position) {
        // Handle item click to show edit dialog with selected request
        StudentEditRequest request = (StudentEditRequest) adapter.getItem(position);
        // An existing request opens in edit mode (addRequest false).
        showEditDialog(request, false);
    }

    @Override
    public void onRequestUpdated() {
        // Re-running onResume only re-notifies the adapters and redraws; it does not query the
        // database again.
        onResume();
    }

    @Override
    public void onBackRequested() {
        // Reset the selected school
        AppPreferences.putInt("selected_schools", AppPreferences.getInt("schools", 0));

        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Register as a back handler if hosted in WatchlistActivity
        if (context instanceof WatchlistActivity) {
            // The cast is safe because of the instanceof check above.
            WatchlistActivity activity = (WatchlistActivity) context;
            if (activity != null) {
                activity.setBackHandler(this);
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // The list is emptied first; a checked id that matches none of the three cases leaves it
        // empty.
        requests.clear();
        switch (i) {
            case R.id.filter_approved:
                requests.addAll(DatabaseHelper.getInstance().getEditRequestsByStatus(Constants.STATUS_APPROVED));
                // updateEmptyView runs right after the list is refilled and before the adapters
                // are notified on the UI thread below.
                updateEmptyView();
                break;
            case R.id.filter_new:
                requests.addAll(DatabaseHelper.getInstance().getEditRequestsByStatus(Constants.STATUS_NEW));
                updateEmptyView();
                break;
            case R.id.filter_rejected:
                requests.addAll(DatabaseHelper.getInstance().getEditRequestsByStatus(Constants.STATUS_REJECTED));
                updateEmptyView();
                break;
        }

        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Both fields normally hold the same adapter, so it may be notified twice.
                    if (requestAdapter != null) {
                        requestAdapter.notifyDataSetChanged();
                    }
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    View rootView = getView();
                    if (rootView != null) {
                        rootView.invalidate();
                        rootView.requestLayout();
                    }
                }
            });
        }
    }
}
