/*
 * Lists the concerns a teacher has raised and lets them add, edit or delete one. onCreateView
 * fetches the concerns for the st_id preference. The response is parsed with Gson into the
 * concerns list, which the adapter holds by reference, and refreshData then updates the list.
 * Adding and editing open a RaiseConcernFragment dialog, and each dismiss notification triggers a
 * new fetch. Deleting asks for confirmation, posts the concern's id and then fetches again.
 * Loading and error feedback go through the base class dialog helpers.
 */
package pk.gov.dalvotra.sis.views.teachers;

import android.Manifest;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.adapters.BaseListAdapter;
import adapters.ConcernAdapter;
import app.ui.BaseListFragment;
import display.ScreenMetrics;
import app.network.SyncManager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.ServerApiResponseListener;
import pk.gov.dalvotra.sis.models.RaiseConcernModel;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.widgets.HelveticaButton;
import pk.gov.dalvotra.sis.widgets.HelveticaTextView;

public class RaiseConcernListFragment extends BaseListFragment implements
        ConcernAdapter.OnDialogDismissListener,
        ConcernAdapter.OnConcernActionListener,
        RaiseConcernFragment.OnConcernSubmitListener {
    public static String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Handed to the adapter and returned by getItems as the same object, so it is cleared and
     * refilled in place rather than replaced.
     */
    private ArrayList<RaiseConcernModel> concerns = new ArrayList<>();

    private HelveticaButton raiseButton;
    private HelveticaTextView headerTextView;

    @Override
    public BaseListAdapter createAdapter() {
        Log.e(getClass().getName(), "getAdapter= ");
        // This fragment acts as the adapter's dismiss, action and submit listener; type comes from
        // the base class.
        return new ConcernAdapter(getActivity(), createLayoutParams(), concerns, type,
                this, this, this);
    }

    @Override
    public String getSearchHint() {
        return "No application found";
    }

    @Override
    public String[] getFilters() {
        // Three column headings, matching the three widths returned by createLayoutParams.
        return new String[]{"#", "Date", "Status"};
    }

    @Override
    public ArrayList getItems() {
        Log.e(getClass().getName(), "getPopulatedData= ");
        return concerns;
    }

    /**
     * Data is loaded by fetchConcerns from onCreateView, so this base class hook only logs.
     */
    @Override
    public void loadData() {
        Log.e(getClass().getName(), "populateScreenData= ");
    }

    /**
     * Hides the empty, list and loading layouts once the view is ready; emptyLayout is checked for
     * null here before use.
     */
    @Override
    public void onViewReady() {
        super.onViewReady();

        if (emptyLayout != null) emptyLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    protected void hideFooterViews() {
        super.hideFooterViews();

        emptyLayout.setVisibility(View.GONE);
        searchField.setVisibility(View.GONE);
    }

    /**
     * Sends the teacher id from the st_id preference, or 0 if unset. A response goes to
     * parseConcernsResponse, and a request error turns the loading dialog into an error alert with
     * the error text.
     */
    private void fetchConcerns() {
        Log.e(getClass().getName(), "getConcernsFromServer= ");
        showLoadingDialog("Getting data");

        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("teacher_id", AppPreferences.getInt("st_id", 0) + "");

        SyncManager.getInstance().postRequestSync(parameters, Constants.URL_GET_RAISED_CONCERNS, new ServerApiResponseListener() {
            @Override
            public void onError(String url, String error) {
                if (Constants.isDebug()) {
                    Log.e(getClass().getName(), "getConcernsFromServer onError url= " + url);
                    Log.e(getClass().getName(), "getConcernsFromServer onError errorMessage= " + error);
                }

                updateDialog(SweetAlertDialog.ERROR_TYPE, error);
            }

            @Override
            public void onResponse(String url, String response) {
                if (Constants.isDebug()) {
                    Log.e(getClass().getName(), "getConcernsFromServer onResponse" + "url= " + url);
                    Log.e(getClass().getName(), "getConcernsFromServer onResponse response= " + response);
                }

                parseConcernsResponse(response);
            }
        });
    }

    /**
     * Parses in two passes. The first checks success and message: it stops with the server message
     * when success is false, or with the generic error on bad JSON. The second reads data into
     * RaiseConcernModel objects with Gson. success is used only after the first pass finishes
     * normally, so it is always assigned by then.
     */
    private void parseConcernsResponse(String response) {
        boolean success;

        try {
            Log.e(getClass().getName(), "onConcernsFetchedFromServer= ");

            JSONObject baseResponse = new JSONObject(response);

            success = baseResponse.getBoolean("success");
            String message = baseResponse.getString("message");

            if (!success) {
                updateDialog(SweetAlertDialog.ERROR_TYPE, message);
                return;
            }
        } catch (Exception ex) {
            updateDialog(SweetAlertDialog.ERROR_TYPE, getString(R.string.error_server));
            return;
        }

        try {
            JSONObject baseResponse = new JSONObject(response);
            JSONArray array = baseResponse.getJSONArray("data");

            Gson gson = new Gson();
            Type listType = new TypeToken<ArrayList<RaiseConcernModel>>() {
            }.getType();

            ArrayList<RaiseConcernModel> concernModelArrayList = gson.fromJson(array.toString(), listType);
            // Cleared only after Gson has built the new list, so a data array that fails to parse
            // leaves the previous concerns in place.
            concerns.clear();
            concerns.addAll(concernModelArrayList);

            onConcernsParsed(success, getString(R.string.error_server));
        } catch (Exception ex) {
            // The error dialog is shown only while the fragment is attached, because
            // Fragment.getString needs an attached context.
            if (isAdded())
                updateDialog(SweetAlertDialog.ERROR_TYPE, getString(R.string.error_server));
            return;
        }
    }

    /**
     * Called from parseConcernsResponse only with success true, so in practice it closes the
     * dialog and updates the list; the false path would show the given message instead.
     */
    private void onConcernsParsed(boolean success, String message) {
        Log.e(getClass().getName(), "onConcernsDataParsed= ");

        if (!success) {
            updateDialog(SweetAlertDialog.ERROR_TYPE, message);
            return;
        }

        dismissDialog();
        showSubmittedScreen();
    }

    /**
     * Sends the teacher id together with the concern's stc_id. On success, the list is fetched
     * again so the deleted row disappears.
     */
    private void deleteConcern(RaiseConcernModel concern) {
        Log.e(getClass().getName(), "deleteRaisedConcernFromServer= ");
        showLoadingDialog("Deleting data");

        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("teacher_id", AppPreferences.getInt("st_id", 0) + "");
        parameters.put("stc_id", concern.getStc_id() + "");

        SyncManager.getInstance().postRequestSync(parameters, Constants.URL_DELETE_RAISED_CONCERN, new ServerApiResponseListener() {
            @Override
            public void onError(String url, String error) {
                if (Constants.isDebug()) {
                    Log.e(getClass().getName(), "deleteRaisedConcernFromServer onError url= " + url);
                    Log.e(getClass().getName(), "deleteRaisedConcernFromServer onError errorMessage= " + error);
                }

                updateDialog(SweetAlertDialog.ERROR_TYPE, error);
            }

            @Override
            public void onResponse(String url, String response) {
                if (Constants.isDebug()) {
                    Log.e(getClass().getName(), "deleteRaisedConcernFromServer onResponse" + "url= " + url);
                    Log.e(getClass().getName(), "deleteRaisedConcernFromServer onResponse response= " + response);
                }

                parseDeleteResponse(response);
            }
        });
    }

    /**
     * Follows the same two-step check as parseConcernsResponse. Any exception thrown by
     * onDeleteParsed, including from the follow-up fetch, is caught and ignored.
     */
    private void parseDeleteResponse(String response) {
        boolean success;

        try {
            Log.e(getClass().getName(), "onDeleteFromServer= ");

            JSONObject baseResponse = new JSONObject(response);

            success = baseResponse.getBoolean("success");
            String message = baseResponse.getString("message");

            if (!success) {
                updateDialog(SweetAlertDialog.ERROR_TYPE, message);
                return;
            }
        } catch (Exception ex) {
            updateDialog(SweetAlertDialog.ERROR_TYPE, getString(R.string.error_server));
            return;
        }

        try {
            onDeleteParsed(success, getString(R.string.error_server));
        } catch (Exception ex) {
            return;
        }
    }

    private void onDeleteParsed(boolean success, String message) {
        Log.e(getClass().getName(), "onDeleteDataParsed= ");

        if (!success) {
            updateDialog(SweetAlertDialog.ERROR_TYPE, message);
            return;
        }

        // The current dialog is closed before fetchConcerns opens a new loading dialog.
        dismissDialog();
        fetchConcerns();
    }

    /**
     * Hands off to the base class refreshData once concerns has been refilled.
     */
    private void showSubmittedScreen() {
        Log.e(getClass().getName(), "loadSubmittedApplicationsScreen= ");

        refreshData();
    }

    /**
     * The delete request is sent only from the Yes action, after that dialog is dismissed; No just
     * closes the dialog.
     */
    private void confirmDelete(final RaiseConcernModel concern) {
        SweetAlertDialog.OnSweetClickListener confirmAction = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                deleteConcern(concern);
            }
        };

        SweetAlertDialog.OnSweetClickListener cancelAction = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        };

        String title = getString(R.string.title_alert);
        AppUtil.showDialog(getActivity(), title,
                getString(R.string.confirm_delete),
                getString(R.string.action_yes), confirmAction,
                getString(R.string.action_no), cancelAction,
                SweetAlertDialog.WARNING_TYPE);
    }

    /**
     * For a new concern, concern is null and isNew is true. This fragment is passed as the submit
     * listener, and the dialog is shown through the child fragment manager with an empty tag.
     */
    private void showConcernDialog(RaiseConcernModel concern, boolean isNew) {
        RaiseConcernFragment concernDialog = new RaiseConcernFragment(concern, isNew, this);
        concernDialog.show(getChildFragmentManager(), "");
    }

    /**
     * Each dismiss notification fetches the full list again, whether or not anything was saved.
     */
    @Override
    public void onDialogDismiss() {
        Log.e(getClass().getName(), "onDialogDismiss= ");

        fetchConcerns();
    }

    @Override
    public void onEdit(RaiseConcernModel concern) {
        showConcernDialog(concern, false);
    }

    /**
     * The status is compared with the pending label ignoring case. Any other status only shows a
     * long toast, and no request is sent.
     */
    @Override
    public void onDelete(RaiseConcernModel concern) {
        // Only pending concerns may be deleted
        if (concern.getStc_status().equalsIgnoreCase(getString(R.string.label_pending)))
            confirmDelete(concern);
        else
            Toast.makeText(getActivity(), getActivity().getString(R.string.err_delete_concern), Toast.LENGTH_LONG).show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);

        // The layout's own raise button is hidden; the base class actionButton takes over raising
        // a new concern by opening an empty dialog.
        raiseButton = (HelveticaButton) root.findViewById(R.id.buttonRaiseConcern);
        raiseButton.setVisibility(View.GONE);
        headerTextView = (HelveticaTextView) root.findViewById(R.id.textViewHeader);
        headerTextView.setVisibility(View.VISIBLE);
        actionButton.setText(getString(R.string.label_raise_concern));
        actionButton.setVisibility(View.VISIBLE);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConcernDialog(null, true);
            }
        });

        // The first fetch starts here, before the view is returned, rather than from loadData.
        fetchConcerns();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Widths are 18%, 50% and 31% of the screen width, and every column is 10% of it tall. For
     * example, a 1080 px screen gives widths of 194, 540 and 334 px and a height of 108 px,
     * truncated by the int cast. The 2 px left margins on the second and third columns are raw
     * pixels and are not scaled.
     */
    @Override
    public LinearLayout.LayoutParams[] createLayoutParams() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                (int) (ScreenMetrics.screenWidth * 0.18), (int) (ScreenMetrics.screenWidth * 0.1));

        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
                (int) (ScreenMetrics.screenWidth * 0.50), (int) (ScreenMetrics.screenWidth * 0.1));

        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(
                (int) (ScreenMetrics.screenWidth * 0.31), (int) (ScreenMetrics.screenWidth * 0.1));

        LinearLayout.LayoutParams[] params = new LinearLayout.LayoutParams[]{
                layoutParams, layoutParams2, layoutParams3};

        // Every column after the first gets a small left margin
        for (int i = 1; i < params.length; i++)
            params[i].setMargins(2, 0, 0, 0);

        return params;
    }
}
