/*
 * Keeps a list of monthly leadership-meeting entries for the current year, showing the month,
 * whether a meeting was held and how many teachers came, in four columns. Tapping the action
 * button opens an entry form, and its submit button checks the input and builds an
 * InstLeadershipModel. saveRecord rejects a month already in dataList, then either stores and
 * queues the entry offline or posts it to the server and stores it only once the server reports
 * success. dataList, shared with the base class, and the dialog field are the state that links
 * these steps.
 */
package app.complaints;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import app.adapters.BaseListAdapter;
import app.adapters.InstLeadershipAdapter;
import app.adapters.StringSpinnerAdapter;
import app.data.DatabaseHelper;
import app.network.SyncManager;
import app.ui.base.AttendanceSummaryFragment;

import org.json.JSONException;
import org.json.JSONObject;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.IResponseListener;
import pk.gov.dalvotra.sis.models.InstLeadershipModel;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.utils.Connectivity;
import pk.gov.dalvotra.sis.widgets.HelveticaButton;

public class InstLeadershipFragment extends AttendanceSummaryFragment {

    /**
     * The open entry form. It is null when no form is showing, so dismissDialog can be called from
     * both save paths without closing anything twice.
     */
    private SweetAlertDialog dialog;

    @Override
    public BaseListAdapter createAdapter() {
        return new InstLeadershipAdapter(getActivity(), createFourColumnLayoutParams(), dataList, type, this);
    }

    @Override
    public String getEmptyMessage() {
        return "No data found";
    }

    @Override
    public String[] getColumnHeaders() {
        return new String[]{
                "#", "Month", "Meeting Conducted?", "Teachers"
        };
    }

    @Override
    public ArrayList getItems() {
        // Returns the same dataList instance the adapter and addToList work on, not a copy.
        return dataList;
    }

    @Override
    public void loadData() {
        dataList.clear();
        // Clears first so that repeated loads replace the list instead of adding the stored rows
        // again.
        dataList.addAll(DatabaseHelper.getInstance().getEnrolledStudents());
    }

    @Override
    public void onStartView() {
        super.onStartView();

        // The action button is the "add new entry" control. The onClick below opens the entry
        // dialog when it is tapped.
        actionButton.setText(getString(R.string.txt_add_new_entry));
        actionButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        // Only the action button is handled; clicks from any other view are ignored.
        if(view.getId() == actionButton.getId()) showAddEntryDialog();
    }

    private void addToList(InstLeadershipModel model){
        ArrayList<InstLeadershipModel> list = new ArrayList<>();
        list.add(model);

        // The single model is wrapped in a list because the database call takes a list.
        DatabaseHelper.getInstance().saveEnrolledStudents(list);

        dataList.add(model);
        // The whole list, now including the new row, is handed back through onDataReceived.
        onDataReceived(dataList);
    }

    // An entry for the same month and year may exist only once
    private boolean isDuplicate(InstLeadershipModel aModel) {
        // With no entries yet, nothing can clash, so the loop is skipped.
        if(dataList == null || dataList.size() == 0) return false;
        for (Object item : dataList) {
            // The cast assumes every item in dataList is an InstLeadershipModel; any other item
            // type throws ClassCastException.
            InstLeadershipModel model = (InstLeadershipModel) item;
            // Both values are compared as strings. The month is the spinner position, so March is
            // "3" in both the stored and the new model.
            if (model.getYear().contentEquals(aModel.getYear()) && model.getMonth().contentEquals(aModel.getMonth()))
                return true;
        }
        return false;
    }

    private void saveRecord(final InstLeadershipModel model){
        if(isDuplicate(model)){
            Toast.makeText(getActivity(), "Record for selected month already exists.", Toast.LENGTH_SHORT).show();
            return;
        }

        String url = Constants.OFFLINE_KEY_SAVE_INST_LEADERSHIP;

        final HashMap<String, String> map = buildSaveParams(model);

        // When offline, the row is added locally first and the same parameter map is queued under
        // the offline key to be sent later. The form is closed right away.
        if (!Connectivity.isConnected(getActivity())) {
            addToList(model);
            AppUtil.insertOnlyOfflineActivity(getActivity(), url, map, getString(R.string.txt_saved_successfully), getString(R.string.txt_warning), false);
            dismissDialog();
            return;
        }

        sendToServer(map, model);
    }

    private void sendToServer(HashMap<String, String> map, final InstLeadershipModel model) {
        // The form stays open while the request runs. It is closed only after a successful
        // response, so after an error the user can retry with the same input.
        showLoadingDialog("Saving Data");

        try {
            SyncManager.getInstance().postRequestToServer(map, Constants.URL_SAVE_INST_LEADERSHIP, new IResponseListener() {
                @Override
                public void onError(VolleyError error) {
                    dismissCurrentDialog();
                    showAlert(getString(R.string.txt_error), getString(R.string.txt_response_error), 1);
                }

                @Override
                public void onResponse(String response) {
                    dismissCurrentDialog();

                    try {
                        JSONObject object = new JSONObject(response);
                        // The body must be JSON with a boolean "success" and a string "message". A
                        // missing key or non-JSON text lands in the catch below as a parsing
                        // error.
                        boolean success = object.getBoolean("success");
                        String message = object.getString("message");
                        if(success) {
                            addToList(model);
                            // In this file, message type 2 is used for success alerts and 1 for
                            // error alerts.
                            showAlert(getString(R.string.txt_success), message, 2);
                            dismissDialog();
                        }
                        else showAlert(getString(R.string.txt_error), message, 1);
                    } catch (Exception e) {
                        showAlert(getString(R.string.txt_error), getString(R.string.txt_parsing_error), 1);
                    }
                }
            });
        } catch (JSONException e) {
            // This is reached only if building or sending the request itself throws, so the
            // loading dialog is closed here instead of in a callback.
            dismissCurrentDialog();
            showAlert(getString(R.string.txt_error), getString(R.string.txt_parsing_error), 1);
        }

    }

    private SweetAlertDialog createDialog(View view){
        SweetAlertDialog dialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.NORMAL_TYPE);
        dialog.setCustomView(view);
        // With the stock confirm and cancel buttons hidden, the layout's own submit button is the
        // only way to save.
        dialog.hideConfirmButton();
        dialog.showCancelButton(false);
        return dialog;
    }

    private void showAlert(String title, String message, int messageType){
        AppUtil.showDialog(getActivity(), message, title, getString(R.string.txt_ok), null, null, null, messageType);
    }

    private void showAddEntryDialog() {
        View view = getLayoutInflater().inflate(R.layout.row_add_edit_inst_leadership, null);
        final Spinner month = (Spinner) view.findViewById(R.id.spnMonth);
        final Spinner year = (Spinner) view.findViewById(R.id.spnYear);
        final RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.radioGroup);
        final EditText teachers = (EditText) view.findViewById(R.id.etTeachers);
        final LinearLayout layout = (LinearLayout) view.findViewById(R.id.layoutTeachers);
        HelveticaButton button = (HelveticaButton) view.findViewById(R.id.btnSubmit);

        // Calendar.MONTH is zero-based. In March currentMonth is 2, so the array has 4 slots: the
        // prompt followed by the first three names from R.array.months. The resource must hold at
        // least currentMonth + 1 names.
        int currentMonth = Calendar.getInstance().get(Calendar.MONTH);
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        // Only the months up to the current one can be selected
        String[] months = new String[currentMonth + 2];
        months[0] = "Select month";
        String[] thisYear = getResources().getStringArray(R.array.months);

        for (int i = 1; i < months.length; i++) {
            // Because slot 0 holds the prompt, each month sits at its calendar number. That
            // position later becomes the stored month.
            months[i] = thisYear[i - 1];
        }

        String[] years = new String[] {"" + currentYear};

        month.setAdapter(new StringSpinnerAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item,
                months, false));
        year.setAdapter(new StringSpinnerAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item,
                years, false));
        // Only the current year is offered, so the spinner is locked to it.
        year.setEnabled(false);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int i) {
                // The first radio child counts as "meeting held"; only then is the teacher-count
                // field shown.
                if(radioGroup.getCheckedRadioButtonId() == radioGroup.getChildAt(0).getId()) layout.setVisibility(View.VISIBLE);
                else layout.setVisibility(View.GONE);
            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A position of 0 means the prompt is still selected.
                if(month.getSelectedItemPosition() <= 0) {
                    Toast.makeText(getActivity(), "Please select month", Toast.LENGTH_SHORT).show();
                    return;
                }

                // A value of -1 means no radio button is checked.
                if(radioGroup.getCheckedRadioButtonId() == -1) {
                    Toast.makeText(getActivity(), "Please answer questions before adding entry. ", Toast.LENGTH_SHORT).show();
                    return;
                }

                String mTeachers = teachers.getText().toString();

                // A teacher count is required only when the first option is checked. With the
                // other option, an empty field is accepted.
                if(radioGroup.getCheckedRadioButtonId() == radioGroup.getChildAt(0).getId() && AppUtil.getValue(mTeachers).isEmpty()) {
                    Toast.makeText(getActivity(), "Please enter number of teachers who attended the meeting. ", Toast.LENGTH_SHORT).show();
                    return;
                }

                String mMonth = "" + month.getSelectedItemPosition();
                String mYear = (String) year.getSelectedItem();
                // The first radio child maps to "1" and any other to "0", and buildSaveParams uses
                // this flag to decide whether to send the count.
                String mWasMeetingHeld = radioGroup.getCheckedRadioButtonId() == radioGroup.getChildAt(0).getId() ? "1" : "0";

                InstLeadershipModel model = new InstLeadershipModel();
                model.setMonth(mMonth);
                model.setYear(mYear);
                model.setWas_meeting_held(mWasMeetingHeld);
                model.setTeachers_count(mTeachers);

                saveRecord(model);
            }
        });

        dialog = createDialog(view);
        dialog.show();
    }

    private HashMap<String, String> buildSaveParams(InstLeadershipModel model) {
        HashMap<String, String> map = buildBaseParams();
        map.put("month", "" + model.getMonth());
        map.put("year", "" + model.getYear());
        map.put("was_meeting_conducted", "" + model.getWas_meeting_held());
        // When no meeting was held, teachers_count is sent empty even if the field contains text.
        // The model itself still keeps the typed value.
        if(model.getWas_meeting_held().contentEquals("1"))
            map.put("teachers_count", model.getTeachers_count());
        else map.put("teachers_count", "");
        return map;
    }

    private HashMap<String, String> buildBaseParams(){
        HashMap<String, String> map = new HashMap<>();
        // A missing session id becomes an empty string, and missing location ids become 0.
        map.put(Constants.PARAM_SESSION_ID, AppPreferences.getString("u_session_id", ""));
        map.put("districts_id", "" + AppPreferences.getInt("districts", 0));
        map.put("tehsils_id", "" + AppPreferences.getInt("tehsils", 0));
        map.put("markazes_id", "" + AppPreferences.getInt("markazes", 0));
        map.put("schools_id", "" + AppPreferences.getInt("schools", 0));
        return map;
    }

    protected void dismissDialog() {
        if (dialog != null) {
            dialog.dismissWithAnimation();
            // Clearing the field makes a second call a no-op until a new form is created.
            dialog = null;
        }
    }

}
