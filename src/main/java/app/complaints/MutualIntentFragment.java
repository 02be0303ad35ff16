/*
 * Lets the user save, update or withdraw their own mutual availability entry, made of a target
 * district, an optional tehsil and a contact, and browse the teachers the server matches to it.
 * setupViews first restores the last fetched entry from preferences and fills the district
 * spinner, and the district listener then fills the tehsil spinner. Submit and remove post to the
 * server, and closing their success dialog runs fetchMutualIntent through
 * onClick(SweetAlertDialog) and dialogState. fetchMutualIntent refreshes the saved entry and then
 * calls loadTeachers, which refills the shared teachers list that TeacherAdapter shows. Taps on a
 * row come back through onItemAction to dial, mail or navigate.
 */
package app.complaints;

import app.data.DatabaseHelper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.VolleyError;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import app.ui.BaseListFragment;

import org.json.JSONException;

import app.adapters.SpinnerItemAdapter;
import app.network.SyncManager;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.asynctasks.ProcessAddMutualAvailabilityTask;
import pk.gov.dalvotra.sis.asynctasks.ProcessGetMutualAvailabilityTask;
import pk.gov.dalvotra.sis.asynctasks.ProcessGetTeachersForMutualIntentTask;
import pk.gov.dalvotra.sis.asynctasks.ProcessRemoveMutualAvailabilityTask;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.hrintegration.utile.Utile;
import pk.gov.dalvotra.sis.listeners.IClickListenerWithView;
import pk.gov.dalvotra.sis.listeners.IResponseListener;
import pk.gov.dalvotra.sis.listeners.ITaskResultListener;
import pk.gov.dalvotra.sis.listeners.ServerApiResponseListener;
import pk.gov.dalvotra.sis.models.MessageObject;
import pk.gov.dalvotra.sis.models.SpinnerItem;
import pk.gov.dalvotra.sis.models.TeacherMutualIntentInfoMainModel;
import pk.gov.dalvotra.sis.models.TeacherMutualIntentInfoModel;
import pk.gov.dalvotra.sis.models.TeachersForMutualIntentMainObject;
import pk.gov.dalvotra.sis.models.TeachersForMutualIntentSubObject;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.widgets.HelveticaButton;
import pk.gov.dalvotra.sis.widgets.HelveticaEditText;
import pk.gov.dalvotra.sis.widgets.HelveticaTextView;

/**
 * Serves as its own listener for the buttons, for the result dialogs and for the teacher rows, so
 * the onClick and onItemAction handlers below are the shared entry points for all of them.
 */
public class MutualIntentFragment extends BaseListFragment implements IClickListenerWithView, SweetAlertDialog.OnSweetClickListener, TeacherAdapter.OnTeacherActionListener {

    RecyclerView teacherList;
    Spinner districtSpinner, tehsilSpinner;
    HelveticaEditText contactInput;
    HelveticaTextView fetchView, emptyMessage;
    HelveticaButton removeButton, submitButton;
    TeacherAdapter teacherAdapter;
    /**
     * The last fetched entry. Its data list is treated as either empty or holding the user's
     * entry, and element 0 supplies the district, tehsil, contact and mt_id used by the form, the
     * update and the remove.
     */
    TeacherMutualIntentInfoMainModel mutualIntentInfo;
    /**
     * The same list instance is handed to TeacherAdapter, so loadTeachers clears and refills it in
     * place rather than replacing it.
     */
    protected ArrayList teachers = new ArrayList();
    private ArrayList districts = new ArrayList();
    private ArrayList tehsils = new ArrayList();
    /**
     * Set to 1 after a successful submit or remove so that closing the result dialog refetches.
     * fetchMutualIntent resets it to 0 so that the next dialog close does not start another fetch.
     */
    int dialogState = 0;


    /**
     * Nothing is loaded through the base list path. setupViews and the fetch methods below do all
     * the loading.
     */
    @Override
    public void loadData() {
    }

    /**
     * The matching teachers are shown in this screen's own list, so the base list, which this
     * layout does not have, is not bound after a load.
     */
    @Override
    public void onDataLoaded() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submitButton:
                if (validateForm()) {
                    if (Utile.isNetworkAvailable(getActivity())) {
                        // An existing entry means an update, and an empty list means an add. The
                        // label passed along also decides, in buildSubmitParams, whether mt_id is
                        // sent.
                        if (mutualIntentInfo.getData().size() > 0) {
                            submitMutualIntent(Constants.URL_UPDATE_MUTUAL_AVAILABILITY, getActivity().getResources().getString(R.string.update_mutual_availability));
                        } else {
                            submitMutualIntent(Constants.URL_ADD_MUTUAL_AVAILABILITY, getActivity().getResources().getString(R.string.add_mutual_availability));
                        }
                    } else {
                        AppUtil.showDialog(getActivity(), getString(R.string.disconnected_network), getString(R.string.no_connectivity), getString(R.string.ok), this, null, null, 1);
                    }
                }
                break;
            case R.id.fetchView:
                // Refreshing is offered only once an entry exists. With none, a no-data dialog is
                // shown instead.
                if (mutualIntentInfo.getData().size() > 0) {
                    if (Utile.isNetworkAvailable(getActivity())) {
                        fetchMutualIntent();
                    } else {
                        AppUtil.showDialog(getActivity(), getString(R.string.disconnected_network), getString(R.string.no_connectivity), getString(R.string.ok), this, null, null, 1);
                    }
                } else {
                    AppUtil.showDialog(getActivity(), getString(R.string.no_data_found), getString(R.string.ops_news), getString(R.string.ok), this, null, null, 1);
                }
                break;
            case R.id.removeButton:
                // Removal runs only after the user confirms in this dialog.
                AppUtil.showDialog(getActivity(), getActivity().getResources().getString(R.string.confirm_delete_mutual_intent), getActivity().getResources().getString(R.string.remove_from_mutual_acadamic_exchange), getActivity().getResources().getString(R.string.confirm), new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        if (Utile.isNetworkAvailable(getActivity())) {
                            removeMutualIntent();
                        } else {
                            // Inside this anonymous listener, this refers to the listener itself.
                            // Pressing OK on the offline dialog therefore reruns this handler,
                            // which removes the entry if the network has come back.
                            AppUtil.showDialog(getActivity(), getString(R.string.disconnected_network), getString(R.string.no_connectivity), getString(R.string.ok), this, null, null, 1);

                        }
                    }
                }, "", null, 3);
                break;
        }
    }

    @Override
    public void onItemAction(View view, int pos) {
        switch (view.getId()) {
            case R.id.actionOne:
                // A contact holding '@' is treated as an email address and anything else as a
                // phone number. This matches the icon TeacherAdapter picks for the row.
                if (((TeachersForMutualIntentSubObject) teachers.get(pos)).getContact_no().contains("@")) {
                    Intent emailIntent = new Intent(Intent.ACTION_SEND);
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{((TeachersForMutualIntentSubObject) teachers.get(pos)).getContact_no()});

                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject text here...");
                    emailIntent.putExtra(Intent.EXTRA_TEXT, "Body of the content here...");
                    emailIntent.setType("text/html");
                    // The send intent is bound to one mail app package and then wrapped in a
                    // chooser, with the teacher's contact as the only recipient.
                    emailIntent.setPackage("com.google.android.gm");
                    startActivity(Intent.createChooser(emailIntent, "Send mail"));
                } else {
                    Intent dial_pad = new Intent(Intent.ACTION_DIAL);
                    // ACTION_DIAL only opens the dialer with the number filled in; no call is
                    // placed.
                    dial_pad.setData(Uri.parse("tel:" + ((TeachersForMutualIntentSubObject) teachers.get(pos)).getContact_no()));
                    startActivity(dial_pad);
                }
                break;
            case R.id.actionTwo:
                float schoolLat;
                float schoolLng;
                // A blank coordinate becomes 0, and 0 in either coordinate counts as no location.
                if (!AppUtil.getValue(((TeachersForMutualIntentSubObject) teachers.get(pos)).getS_lat()).isEmpty()) {
                    schoolLat = Float.parseFloat(((TeachersForMutualIntentSubObject) teachers.get(pos)).getS_lat());
                } else {
                    schoolLat = 0f;
                }
                if (!AppUtil.getValue(((TeachersForMutualIntentSubObject) teachers.get(pos)).getS_lng()).isEmpty()) {
                    schoolLng = Float.parseFloat(((TeachersForMutualIntentSubObject) teachers.get(pos)).getS_lng());
                } else {
                    schoolLng = 0f;
                }
                if (schoolLat != 0 && schoolLng != 0) {
                    // Locale.ENGLISH keeps '.' as the decimal separator, and %f gives six
                    // decimals. For example, 31.5 and 74.3 become q=31.500000,74.300000.
                    String uri = String.format(Locale.ENGLISH, "google.navigation:q=%f,%f", schoolLat, schoolLng);
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                    intent.setPackage("com.google.android.apps.maps");
                    // resolveActivity returns null when no installed app handles the package-bound
                    // intent. That case is reported in a dialog rather than passed to
                    // startActivity, which would throw.
                    if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                        getActivity().startActivity(intent);
                    } else {
                        showResultDialog(getActivity().getResources().getString(R.string.install_maps_application), true, 1);

                    }
                } else {
                    showResultDialog(getActivity().getResources().getString(R.string.student_location_not_available), true, 1);

                }
                break;

        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Only finds the views here. Wiring and data restore wait for onViewCreated, since
        // setupViews needs every one of these fields set.
        View view = inflater.inflate(R.layout.fragment_mutual_intent, null);
        Bundle bundle = getArguments();
        teacherList = (RecyclerView) view.findViewById(R.id.teacherList);
        districtSpinner = (Spinner) view.findViewById(R.id.districtSpinner);
        tehsilSpinner = (Spinner) view.findViewById(R.id.tehsilSpinner);
        contactInput = (HelveticaEditText) view.findViewById(R.id.contactInput);
        fetchView = (HelveticaTextView) view.findViewById(R.id.fetchView);
        removeButton = (HelveticaButton) view.findViewById(R.id.removeButton);
        submitButton = (HelveticaButton) view.findViewById(R.id.submitButton);
        emptyMessage = (HelveticaTextView) view.findViewById(R.id.emptyMessage);
        return view;

    }

    @Override
    public void onItemClick(int position) {
        super.onItemClick(position);
    }

    @Override
    public void onItemClick(int position, View view) {

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has assigned the view fields that setupViews relies on.
        setupViews();
    }

    private void submitMutualIntent(String url, final String operation) {
        // Every path below dismisses this loading dialog: the network error, the processed reply,
        // and a JSONException thrown while sending the request.
        showLoadingDialog("Loading data");
        HashMap map = buildSubmitParams(operation);
        try {
            SyncManager.getInstance().postRequestToServer(map, url, new IResponseListener() {
                @Override
                public void onError(VolleyError error) {
                    dismissDialogAnimated();
                }

                @Override
                public void onResponse(String response) {
                    // The reply is processed by a background task. When it finishes, the outcome
                    // is read back from a preference key rather than from the callback's
                    // arguments.
                    new ProcessAddMutualAvailabilityTask(response, new ITaskResultListener() {
                        @Override
                        public void onResult(boolean isSuccess, String result) {
                            dismissDialogAnimated();
                            String response = AppPreferences.getString("add_mutual_availability_pref", "");
                            Log.d("response", response);
                            Gson gson = new Gson();
                            MessageObject mainObject = gson.fromJson(response, MessageObject.class);
                            if (mainObject.isSuccess()) {
                                // dialogState 1 makes closing the success dialog refetch the entry
                                // and the teacher list. The remove button appears because an entry
                                // now exists.
                                dialogState = 1;
                                removeButton.setVisibility(View.VISIBLE);
                                showResultDialog(mainObject.getMessage(), true, 2);

                            } else {
                                // On a server-side failure, closing the dialog does nothing more.
                                dialogState = 0;
                                showResultDialog(mainObject.getMessage(), true, 1);
                            }
                        }
                    }).execute();
                }
            });
        } catch (JSONException e) {
            dismissDialogAnimated();
        }
    }

    private void removeMutualIntent() {
        showLoadingDialog("Loading data");
        HashMap map = buildRemoveParams();
        try {
            SyncManager.getInstance().postRequestToServer(map, Constants.URL_REMOVE_MUTUAL_AVAILABILITY, new IResponseListener() {
                @Override
                public void onError(VolleyError error) {
                    dismissDialogAnimated();
                }

                @Override
                public void onResponse(String response) {
                    new ProcessRemoveMutualAvailabilityTask(response, new ITaskResultListener() {
                        @Override
                        public void onResult(boolean isSuccess, String result) {
                            dismissDialogAnimated();
                            String response = AppPreferences.getString("remove_mutual_availability_pref", "");
                            Log.d("response", response);
                            Gson gson = new Gson();
                            MessageObject mainObject = gson.fromJson(response, MessageObject.class);
                            if (mainObject.isSuccess()) {
                                // On success the form goes back to its placeholders and an empty
                                // contact, and the remove button is hidden. The list is then
                                // refreshed when the user closes the success dialog.
                                removeButton.setVisibility(View.GONE);
                                districtSpinner.setSelection(0);
                                tehsilSpinner.setSelection(0);
                                contactInput.setText("");
                                contactInput.setHint(getActivity().getResources().getString(R.string.enter_contact_no));
                                dialogState = 1;
                                showResultDialog(mainObject.getMessage(), true, 2);

                            } else {
                                dialogState = 0;
                                showResultDialog(mainObject.getMessage(), true, 1);
                            }
                        }
                    }).execute();
                }
            });
        } catch (JSONException e) {
            dismissDialogAnimated();
        }
    }

    /**
     * Sends only the stored st_id, as a string. With none stored, it is "0".
     */
    private HashMap buildStudentParams() {
        HashMap map = new HashMap();
        map.put(Constants.PARAM_ST_ID, "" + AppPreferences.getInt("st_id", 0));
        Log.e("request", map.toString());
        return map;
    }

    /**
     * Replaces mutualIntentInfo with the fresh reply and chains loadTeachers only when an entry
     * exists. A failed or empty reply hides the list and shows the empty message.
     */
    private void fetchMutualIntent() {
        showLoadingDialog(getString(R.string.get_mutual_availability));
        HashMap requestMap = buildStudentParams();
        SyncManager.getInstance().postRequestSync(requestMap, Constants.URL_GET_MUTUAL_AVAILABILITY, new ServerApiResponseListener() {
            @Override
            public void onResponse(String requestUrl, String responseString) {
                new ProcessGetMutualAvailabilityTask(responseString, new ITaskResultListener() {
                    @Override
                    public void onResult(boolean isSuccess, String result) {
                        dismissDialogAnimated();
                        String response = AppPreferences.getString("get_mutual_availability_pref", "");
                        Gson gson = new Gson();
                        mutualIntentInfo = gson.fromJson(response, TeacherMutualIntentInfoMainModel.class);
                        if (mutualIntentInfo != null && mutualIntentInfo.isSuccess()) {
                            if (mutualIntentInfo.getData().size() > 0) {
                                loadTeachers();
                            } else {
                                teacherList.setVisibility(View.GONE);
                                emptyMessage.setVisibility(View.VISIBLE);
                            }

                        } else {
                            teacherList.setVisibility(View.GONE);
                            emptyMessage.setVisibility(View.VISIBLE);
                        }
                        // Reset here so that closing a later dialog does not start another fetch.
                        dialogState = 0;
                        Log.d("response", response);
                    }
                }).execute();
            }

            @Override
            public void onError(String requestUrl, String errorString) {
                dismissDialogAnimated();
            }
        });
    }

    /**
     * Posts the same st_id to the teachers endpoint. On success it clears and refills the shared
     * teachers list before handing it to showTeachers.
     */
    private void loadTeachers() {
        showLoadingDialog(getString(R.string.get_mutual_availability));
        HashMap requestMap = buildStudentParams();
        SyncManager.getInstance().postRequestSync(requestMap, Constants.URL_GET_TEACHERS_FOR_MUTUAL_INTENT, new ServerApiResponseListener() {
            @Override
            public void onResponse(String requestUrl, String responseString) {
                new ProcessGetTeachersForMutualIntentTask(responseString, new ITaskResultListener() {
                    @Override
                    public void onResult(boolean isSuccess, String result) {
                        dismissDialogAnimated();
                        String response = AppPreferences.getString("get_teachers_for_mutual_intent", "");
                        Gson gson = new Gson();
                        TeachersForMutualIntentMainObject mainObject = gson.fromJson(response, TeachersForMutualIntentMainObject.class);
                        // On failure, the list contents and their visibility are left as they
                        // were.
                        if (mainObject.isSuccess()) {
                            teachers.clear();
                            teachers.addAll(mainObject.getData());
                            showTeachers(teachers);
                        }
                        Log.d("response", response);
                    }
                }).execute();
            }

            @Override
            public void onError(String requestUrl, String errorString) {
                dismissDialogAnimated();
            }
        });
    }

    /**
     * Both checks always run, so the contact field error and the district toast can appear
     * together. Position 0 is the placeholder that setupSpinner adds.
     */
    private boolean validateForm() {
        boolean err = false;
        if (AppUtil.getValue(contactInput.getText().toString()).isEmpty()) {
            err = true;
            showFieldError(contactInput, getActivity().getResources().getString(R.string.required_mobile_email));
        }
        if (districtSpinner.getSelectedItemPosition() == 0) {
            err = true;
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.please_select_district), Toast.LENGTH_LONG).show();

        }
        return !err;
    }

    /**
     * Creates a new adapter over the given list on each call, and swaps between the list and the
     * empty message depending on whether it has items.
     */
    private void showTeachers(ArrayList teachers) {
        if (teachers.size() > 0) {
            teacherAdapter = new TeacherAdapter(getActivity(), teachers, this);
            teacherList.setAdapter(teacherAdapter);
            emptyMessage.setVisibility(View.GONE);
            teacherList.setVisibility(View.VISIBLE);
        } else {
            teacherList.setVisibility(View.GONE);
            emptyMessage.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Collects the session id, st_id, target district, optional tehsil and contact. mt_id is added
     * for an update only.
     */
    private HashMap buildSubmitParams(String operation) {
        HashMap map = new HashMap();
        map.put(Constants.PARAM_SESSION_ID, AppPreferences.getString("u_session_id", ""));
        map.put(Constants.PARAM_ST_ID, "" + AppPreferences.getInt("st_id", 0));
        // Position 0 would give the placeholder id "-1", but validateForm has already rejected
        // that case.
        map.put("mt_transfer_district_idFk", ((SpinnerItem) districtSpinner.getSelectedItem()).getItem_id());
        // The tehsil id is sent only when both a district and a tehsil beyond their placeholders
        // are chosen. Otherwise an empty string is sent.
        if (districtSpinner.getSelectedItemPosition() > 0) {
            if (tehsilSpinner.getSelectedItemPosition() > 0) {
                map.put("mt_transfer_tehsil_idFk", ((SpinnerItem) tehsilSpinner.getSelectedItem()).getItem_id());
            } else {
                map.put("mt_transfer_tehsil_idFk", "");
            }
        } else {
            map.put("mt_transfer_tehsil_idFk", "");
        }
        map.put("mt_transfer_contact_no", contactInput.getText().toString());
        // Whether this is an update is found by comparing the operation label with the update
        // string. The mt_id then comes from the first cached entry.
        if (operation.equalsIgnoreCase(getActivity().getResources().getString(R.string.update_mutual_availability))) {
            map.put("mt_id", Integer.toString(((TeacherMutualIntentInfoModel) mutualIntentInfo.getData().get(0)).getMt_id()));
        }
        return map;
    }

    /**
     * The entry to delete is identified by the mt_id of the first cached entry, so the data list
     * must not be empty.
     */
    private HashMap buildRemoveParams() {
        HashMap map = new HashMap();
        map.put("mt_id", Integer.toString(((TeacherMutualIntentInfoModel) mutualIntentInfo.getData().get(0)).getMt_id()));
        return map;
    }

    /**
     * Copies the items and, when a message is given, puts a placeholder with id "-1" at position
     * 0. It then binds a new adapter, which resets the selection.
     */
    private void setupSpinner(Spinner spinner, String message, ArrayList itemList) {
        ArrayList<SpinnerItem> items = new ArrayList<SpinnerItem>();
        items.addAll(itemList);
        if (message != null && !message.isEmpty()) {
            SpinnerItem item = new SpinnerItem();
            item.setItem_id("-1");
            item.setItem_name(message);
            items.add(0, item);

        }
        SpinnerItemAdapter adapter = new SpinnerItemAdapter(getActivity(),
                android.R.layout.simple_spinner_dropdown_item, items, false);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        // Two entries means the placeholder plus a single real option, so that option is
        // preselected. For example, a district with one tehsil shows that tehsil already chosen.
        if (items.size() == 2) {
            spinner.setSelection(1);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Wires the click listeners and fills the districts from the local database. It then restores
     * the form from the cached entry string, if that string parses to a successful reply.
     */
    private void setupViews() {
        teacherList.setLayoutManager(new LinearLayoutManager(getActivity()));
        fetchView.setOnClickListener(this);
        removeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        districts = DatabaseHelper.getInstance().getDistricts();
        setupSpinner(districtSpinner, getActivity().getResources().getString(R.string.select_district), districts);
        String response = AppPreferences.getString("get_mutual_availability_pref", "");
        Gson gson = new Gson();
        // An empty cache parses to null, and then the form is left as laid out.
        mutualIntentInfo = gson.fromJson(response, TeacherMutualIntentInfoMainModel.class);
        if (mutualIntentInfo != null && mutualIntentInfo.isSuccess()) {
            if (mutualIntentInfo.getData().size() > 0) {
                // The cached district is selected first. The district listener then rebuilds the
                // tehsil spinner for it and preselects the cached tehsil.
                int districtIndex = AppUtil.getIndex(districts, ((TeacherMutualIntentInfoModel) mutualIntentInfo.getData().get(0)).getMt_transfer_district_idFk());
                districtSpinner.setSelection(districtIndex);
                districtSpinner.setOnItemSelectedListener(districtSelectedListener);
                // The teachers are fetched straight away for a saved entry, without waiting for
                // the user to tap fetch.
                loadTeachers();
                submitButton.setVisibility(View.VISIBLE);
                removeButton.setVisibility(View.VISIBLE);
                contactInput.setText(((TeacherMutualIntentInfoModel) mutualIntentInfo.getData().get(0)).getMt_transfer_contact_no());

            } else {
                // With no saved entry the form starts blank. Submit is shown, remove is hidden,
                // and the empty message takes the list's place.
                submitButton.setVisibility(View.VISIBLE);
                removeButton.setVisibility(View.GONE);
                teacherList.setVisibility(View.GONE);
                emptyMessage.setVisibility(View.VISIBLE);
                setupSpinner(districtSpinner, getString(R.string.select_district), districts);
                districtSpinner.setOnItemSelectedListener(districtSelectedListener);
                tehsilSpinner.setOnItemSelectedListener(emptySelectionListener);
            }
        }
    }

    /**
     * States 1 and 2 differ only in passing the "no" or "yes" text. Both use this fragment as
     * listener, so closing either dialog ends in onClick(SweetAlertDialog). Any other state shows
     * nothing.
     */
    private void showResultDialog(String msg, boolean cancelable, int state) {
        if (state == 1) {
            AppUtil.showDialog(getActivity(), msg, getString(R.string.no), getString(R.string.ok), this, null, null, state);
        } else if (state == 2) {
            AppUtil.showDialog(getActivity(), msg, getString(R.string.yes), getString(R.string.ok), this, null, null, state);

        }
    }

    /**
     * Marks the field with the error text and plays the shake animation on it.
     */
    private void showFieldError(HelveticaEditText field, String message) {
        field.setError(message);
        field.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.view_shake));
    }

    /**
     * Set on the tehsil spinner so that picking a tehsil has no side effect. The choice is read
     * only when the form is submitted.
     */
    private AdapterView.OnItemSelectedListener emptySelectionListener = new AdapterView.OnItemSelectedListener() {

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    };

    /**
     * Rebuilds the tehsil spinner from the records related to the selected district.
     * mutualIntentInfo is non-null here because setupViews attaches this listener only inside its
     * non-null branch.
     */
    private AdapterView.OnItemSelectedListener districtSelectedListener = new AdapterView.OnItemSelectedListener() {

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            // Cleared first, then replaced by a fresh list from the database in either branch.
            tehsils.clear();
            // When the cached entry has a tehsil, that tehsil is selected after the rebuild.
            // Otherwise the spinner keeps the placeholder, or the auto-selection when there is a
            // single tehsil.
            if (mutualIntentInfo.getData().size() > 0 && !AppUtil.getValue(((TeacherMutualIntentInfoModel) mutualIntentInfo.getData().get(0)).getMt_transfer_tehsil_idFk()).isEmpty()) {
                SpinnerItem districtItem = (SpinnerItem) districtSpinner.getSelectedItem();
                tehsils = DatabaseHelper.getInstance().getRelatedRecords(districtItem.getItem_id());
                setupSpinner(tehsilSpinner, getActivity().getResources().getString(R.string.select_tehsil), tehsils);
                tehsilSpinner.setSelection(AppUtil.getIndex(tehsils, ((TeacherMutualIntentInfoModel) mutualIntentInfo.getData().get(0)).getMt_transfer_tehsil_idFk()));
            } else {
                SpinnerItem districtItem = (SpinnerItem) districtSpinner.getSelectedItem();
                tehsils = DatabaseHelper.getInstance().getRelatedRecords(districtItem.getItem_id());
                setupSpinner(tehsilSpinner, getActivity().getResources().getString(R.string.select_tehsil), tehsils);

            }

            tehsilSpinner.setOnItemSelectedListener(emptySelectionListener);
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    };

    /**
     * Every dialog opened with this fragment as listener ends here. It refetches only when
     * dialogState is 1.
     */
    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismissWithAnimation();
        if (dialogState == 1) {
            fetchMutualIntent();

        }
    }
}
