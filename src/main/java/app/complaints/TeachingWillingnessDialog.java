/*
 * A dialog in which a teacher keeps up to ten willingness entries, each a district, tehsil and
 * school, and saves them to the server. The caller's entries list is edited in place.
 * loadSavedEntries reads the cached "fetchTeacherWillingness" reply to choose Save or Update
 * wording, and adds one blank entry when nothing is saved. onSelectionChanged replaces the entry
 * the adapter reports. Saving checks that every entry is complete, posts them, runs
 * ProcessSaveUpdateTeachingWillingnessTask on the reply, then shows the message cached under
 * "save_update_willingness".
 */
package app.complaints;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.network.SyncManager;
import app.ui.base.BaseDialogFragment;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.VolleyError;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.asynctasks.ProcessSaveUpdateTeachingWillingnessTask;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.IResponseListener;
import pk.gov.dalvotra.sis.listeners.ITaskResultListener;
import pk.gov.dalvotra.sis.listeners.OnDialogButtonClickListener;
import pk.gov.dalvotra.sis.models.MessageObject;
import pk.gov.dalvotra.sis.models.TeacherWillingnessSubObject;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.widgets.HelveticaButton;
import pk.gov.dalvotra.sis.widgets.HelveticaTextView;

public class TeachingWillingnessDialog extends BaseDialogFragment implements View.OnClickListener, OnDialogButtonClickListener, SweetAlertDialog.OnSweetClickListener, WillingnessAdapter.OnSelectionChangedListener {

    AlertDialog.Builder dialogBuilder;
    RecyclerView recyclerView;
    WillingnessAdapter adapter;
    HelveticaButton addButton, saveButton;
    /**
     * The caller's list, held by reference. Adding, replacing and building the JSON all work on
     * this same object.
     */
    ArrayList entries;
    /**
     * Static, so one reference is shared by all instances. showLoading overwrites it, and
     * hideLoading clears it.
     */
    private static SweetAlertDialog loadingDialog;
    String cachedResponse = "";
    /**
     * The server method used for saving. It is set only in loadSavedEntries after the cached reply
     * parses, and stays empty otherwise.
     */
    String requestAction = "";
    /**
     * Cap on entries: once the list holds 10, adding stops and the add button hides.
     */
    private final int maxEntries = 10;
    HelveticaTextView statusText;
    int type;
    OnDialogButtonClickListener parentListener;

    public TeachingWillingnessDialog(int type, OnDialogButtonClickListener parentListener, ArrayList list) {
        this.type = type;
        this.parentListener = parentListener;
        this.entries = list;
    }

    private void bindListeners() {
        saveButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
    }

    /**
     * Serialises only entries whose district id is above 0, so blank rows are dropped. For
     * example, entries {5,3,9} and {0,0,0} give a one-element array holding 5, 3 and 9.
     */
    private JSONArray buildWillingnessJson(ArrayList entries) {
        JSONArray array = new JSONArray();
        for (Object entry : entries) {
            TeacherWillingnessSubObject item = (TeacherWillingnessSubObject) entry;
            if (item.getSttw_district_idFK() > 0) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(Constants.KEY_WILLINGNESS_DISTRICT_ID, item.getSttw_district_idFK());
                    jsonObject.put(Constants.KEY_WILLINGNESS_TEHSIL_ID, item.getSttw_tehsil_idFK());
                    jsonObject.put(Constants.KEY_WILLINGNESS_SCHOOL_ID, item.getSttw_school_idFK());
                    array.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return array;
    }

    /**
     * A missing preference int becomes "0" through string concatenation. The entries travel as a
     * JSON array string under "willingness_data".
     */
    private HashMap buildRequestParams() {
        HashMap params = new HashMap();
        params.put(Constants.PARAM_SESSION_ID, AppPreferences.getString("u_session_id", ""));
        params.put(Constants.PARAM_DISTRICTS_ID, AppPreferences.getInt("districts", 0) + "");
        params.put("tehsils_id", AppPreferences.getInt("tehsils", 0) + "");
        params.put("markazes_id", AppPreferences.getInt("markazes", 0) + "");
        params.put(Constants.PARAM_ST_ID, Integer.toString(AppPreferences.getInt("st_id", 0)));
        params.put("willingness_data", buildWillingnessJson(entries).toString());
        return params;
    }

    private void initViews(View view) {
        this.recyclerView = view.findViewById(R.id.recycler_view_willingness);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        saveButton = view.findViewById(R.id.button_save_willingness);
        addButton = view.findViewById(R.id.button_add_willingness);
        statusText = view.findViewById(R.id.text_willingness_status);
        statusText.setTextColor(ContextCompat.getColor(getActivity(), R.color.grey_400));
        bindListeners();
        // Runs last because it needs the buttons and status text found above.
        loadSavedEntries();
    }

    /**
     * Returns true only when no entry is incomplete. Every entry is checked, and an empty list
     * passes.
     */
    private boolean areEntriesComplete(ArrayList items) {
        boolean entriesIncomplete = false;
        for (int i = 0; i < items.size(); i++) {
            // An entry is incomplete when its district is 0, when the district is set but the
            // tehsil is 0, or when both are set but the school is 0. Because && binds tighter than
            // ||, the last test reads as tehsil > 0 && school == 0. So {5,0,0} and {5,3,0} fail,
            // while {5,3,9} passes.
            if ((((TeacherWillingnessSubObject) items.get(i)).getSttw_district_idFK() == 0) ||
                    (((TeacherWillingnessSubObject) items.get(i)).getSttw_district_idFK() > 0 &&
                            ((((TeacherWillingnessSubObject) items.get(i)).getSttw_tehsil_idFK() == 0)
                            || ((TeacherWillingnessSubObject) items.get(i)).getSttw_tehsil_idFK() > 0
                            && ((TeacherWillingnessSubObject) items.get(i)).getSttw_school_idFK() == 0))) {
                entriesIncomplete = true;
            }
        }
        return !entriesIncomplete;
    }

    private void loadSavedEntries() {
        // The adapter gets the shared entries list and this dialog as its selection listener.
        adapter = new WillingnessAdapter(getActivity(), getContext(), entries, this, false);
        adapter.startIgnoreWindow();
        recyclerView.setAdapter(adapter);

        cachedResponse = AppPreferences.getString("fetchTeacherWillingness", "");
        // With no cached reply, this method sets no wording, adds no blank entry and leaves
        // requestAction empty.
        if (cachedResponse != null && cachedResponse.length() > 0) {
            try {
                JSONObject jsonObject = new JSONObject(cachedResponse);
                // A null or boolean data field means nothing is saved yet. The dialog then offers
                // Save and starts with one blank entry.
                if (jsonObject.isNull("data") || jsonObject.get("data") instanceof Boolean) {
                    this.saveButton.setText(getActivity().getResources().getString(R.string.button_save));
                    this.statusText.setText(getActivity().getResources().getString(R.string.willingness_entry_label));

                    TeacherWillingnessSubObject teacherWillingnessSubObject = new TeacherWillingnessSubObject();
                    entries.add(teacherWillingnessSubObject);
                    adapter.notifyDataSetChanged();
                } else {
                    TextView saveText = this.saveButton;
                    Context c = this.getActivity();
                    // Throws NullPointerException if the dialog is no longer attached to an
                    // activity.
                    Objects.requireNonNull(c);
                    saveText.setText(c.getResources().getString(R.string.button_update));
                    statusText.setText(getActivity().getResources().getString(R.string.willingness_updation_label));
                }
                requestAction = Constants.METHOD_SAVE_UPDATE_WILLINGNESS;
                // With 10 or more loaded entries, the add button is hidden from the start.
                if (entries.size() < maxEntries) {
                    addButton.setVisibility(View.VISIBLE);
                } else {
                    addButton.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void submitWillingness(String action) {
        // The loading dialog appears before the request. The success path hides it only after the
        // task reports back, while the error path and a JSONException hide it at once.
        showLoading(getString(R.string.loading_saving));
        HashMap params;
        params = buildRequestParams();
        try {
            SyncManager.getInstance().postRequestToServer(params, action, new IResponseListener() {
                @Override
                public void onResponse(String response) {
                    // The task receives the raw reply. Its success flag and message are not read
                    // here; the message shown comes from the "save_update_willingness" preference
                    // instead.
                    new ProcessSaveUpdateTeachingWillingnessTask(response, new ITaskResultListener() {
                        @Override
                        public void onResult(boolean success, String message) {
                            hideLoading();
                            String savedResponse = AppPreferences.getString("save_update_willingness", "");
                            Gson gson = new Gson();
                            MessageObject object = gson.fromJson(savedResponse, MessageObject.class);
                            // If that preference is empty, Gson returns null and no result dialog
                            // appears.
                            if (object != null) {
                                // An error reply uses code 1 with an OK button. Success uses code
                                // 2 with a go-to-report button.
                                if (object.isError()) {
                                    showResultDialog(object.getMessage(), true, 1);
                                } else {
                                    showResultDialog(object.getMessage(), true, 2);
                                }
                            }
                        }
                    }).execute();
                }

                @Override
                public void onError(VolleyError error) {
                    hideLoading();
                    // Skipped once the fragment is detached, because getString needs an attached
                    // fragment.
                    if (getActivity() != null) {
                        showResultDialog(getString(R.string.syncing_failed_connectivity_issue), false, 1);
                    }
                }
            });
        } catch (JSONException e) {
            hideLoading();
        }
    }

    /**
     * The code chooses the positive button label: 1 gives OK and 2 gives go-to-report. Any other
     * code shows nothing. The same code is passed on to AppUtil.showDialog.
     */
    private void showResultDialog(String message, boolean success, int type) {
        if (type == 1) {
            AppUtil.showDialog(this.getActivity(), message, getString(R.string.button_ok),
                    getString(R.string.button_cance), this, null, null, type);
        } else if (type == 2) {
            AppUtil.showDialog(this.getActivity(), message, getString(R.string.go_to_report),
                    getString(R.string.button_cance), this, null, null, type);
        }

    }

    public void hideLoading() {
        // When detached, it returns without dismissing and leaves the static reference in place.
        if (getActivity() == null) {
            return;
        }
        if (loadingDialog != null) {
            loadingDialog.dismissWithAnimation();
            loadingDialog = null;
        }
    }

    public void showLoading(String message) {
        // Replaces any earlier reference without dismissing that dialog.
        loadingDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
        loadingDialog.setCancelable(false);
        loadingDialog.setTitleText(message);
        loadingDialog.setContentText(getString(R.string.loading_please_wait));
        loadingDialog.hideConfirmButton();
        loadingDialog.show();
    }

    @Override
    public void onSelectionChanged(View view, int position, String district, String tehsil, String school, ArrayList list) {
        // The picked ids arrive as strings. Integer.parseInt throws NumberFormatException on text
        // that is not a whole number.
        if (entries.size() < maxEntries) {
            TeacherWillingnessSubObject item = new TeacherWillingnessSubObject();
            item.setSttw_district_idFK(Integer.parseInt(district));
            item.setSttw_tehsil_idFK(Integer.parseInt(tehsil));
            item.setSttw_school_idFK(Integer.parseInt(school));
            item.setSchoolsInfo(list);
            // Removing and then adding at the same index replaces the entry. The position must be
            // a valid index, or this throws.
            entries.remove(position);
            entries.add(position, item);
            addButton.setVisibility(View.VISIBLE);
        } else if (entries.size() == maxEntries) {
            TeacherWillingnessSubObject item = new TeacherWillingnessSubObject();
            item.setSttw_district_idFK(Integer.parseInt(district));
            item.setSttw_tehsil_idFK(Integer.parseInt(tehsil));
            item.setSttw_school_idFK(Integer.parseInt(school));
            item.setSchoolsInfo(list);
            entries.remove(position);
            entries.add(position, item);
            addButton.setVisibility(View.GONE);
        } else {
            addButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // Sets the enter and exit animation style on the window's attribute object.
        params.windowAnimations = R.style.MyAnimation_Window;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_add_willingness:
                // Disabled for 2000 ms after each tap, so a quick double tap cannot append two
                // blank entries.
                addButton.setEnabled(false);
                if (entries.size() < maxEntries) {
                    TeacherWillingnessSubObject subObject = new TeacherWillingnessSubObject();
                    entries.add(subObject);
                    // setItems passes the same list again, after the new blank entry was appended
                    // to it.
                    adapter.setItems(entries);
                } else {
                    addButton.setVisibility(View.GONE);
                    // Code 3 marks this limit notice, apart from the codes 1 and 2 used for save
                    // results.
                    AppUtil.showDialog(this.getActivity(), this.getContext().getResources().getString(R.string.are_more_allowed), getString(R.string.button_ok), getString(R.string.button_cance), this, null, null, 3);
                }
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        try {
                            addButton.setEnabled(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 2000);
                break;
            case R.id.button_save_willingness:
                // Incomplete entries stop the request and show the invalid-entry notice with code
                // 3.
                if (areEntriesComplete(entries)) {
                    submitWillingness(requestAction);
                } else {
                    AppUtil.showDialog(this.getActivity(), this.getContext().getResources().getString(R.string.invalid_willing_entry), getString(R.string.button_ok), getString(R.string.button_cance), this, null, null, 3);

                }
                break;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialogBuilder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_teacher_willingness, null);
        initViews(dialogView);
        // A plain Dialog with the window animation style and no title bar hosts the inflated view.
        Dialog dialog = new Dialog(getActivity(), R.style.MyAnimation_Window);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogView);
        // Colour 0 is fully transparent, so only the layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        return dialog;
    }

    @Override
    public void onDialogNegativeButtonClick(int resultCode) {

    }

    @Override
    public void onDialogPositiveButtonClick(int resultCode) {

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // getDialog is null when the fragment is not shown as a dialog, and then the window setup
        // is skipped.
        if (getDialog() == null) {
            return;
        }
        getDialog().getWindow().setGravity(Gravity.CENTER);
        // Taps outside the window do not close the dialog.
        getDialog().setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismissWithAnimation();
        // Every alert is closed, but only an alert whose type is 2 also notifies the parent with
        // code 1 and dismisses this dialog.
        if (sweetAlertDialog.getAlertType() == 2) {
            parentListener.onDialogPositiveButtonClick(1);
            dismiss();
        }
    }


}
