/*
 * Lists locally stored transfer-in requests and lets the user resend or delete one. Tapping a row
 * opens a dialog whose actions depend on the row's status; the chosen action records selectedIndex
 * and pendingAction, then either queues the request offline or posts it with a
 * TransferResponseListener. That listener reads the same two fields when the reply arrives,
 * updating or deleting the local row on success, or queuing the request offline on connection,
 * host or timeout errors. The action button opens TransferInActivity to create a new request.
 */
package app.attendance;

import app.adapters.BaseListAdapter;
import app.adapters.TransferRequestAdapter;
import app.complaints.TeacherListFragment;
import app.data.DatabaseHelper;
import app.network.SyncManager;
import display.ScreenMetrics;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.VolleyError;
import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.IResponseListener;
import pk.gov.dalvotra.sis.models.TransferRequest;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.utils.Connectivity;
import pk.gov.dalvotra.sis.views.students.TransferInActivity;

public class TransferInRequestFragment extends TeacherListFragment {


    /**
     * Adapter position of the row the pending action applies to, set just before each request and
     * read when its reply arrives.
     */
    private int selectedIndex = -1;
    private RequestAction pendingAction;

    /**
     * Deletes the selected row from the local table by its primary key, then notifies the adapter
     * and calls refreshView; a delete failure is printed and the notify and refresh still run.
     */
    private void removeSelectedRequest() {
        DatabaseHelper db = DatabaseHelper.getInstance();
        TransferRequest tr = (TransferRequest) adapter.getItem(selectedIndex);
        try {
            db.deleteRows("TRANSFER_REQUEST", "pk_id = " + tr.getPk_id());
        } catch (Exception e) {

            e.printStackTrace();
        }

        adapter.notifyDataSetChanged();
        refreshView();


    }

    @Override
    public BaseListAdapter createAdapter() {
        return new TransferRequestAdapter(
                getActivity(),
                createFourColumnLayoutParams(), items, type, this, null
        );
    }

    /**
     * getString throws when the fragment is not attached, so an empty message is returned instead.
     */
    @Override
    public String getEmptyMessage() {
        try {
            return getString(R.string.msg_no_students_found);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public String[] getColumnHeaders() {
        return new String[]{"#", "Name", "Father/Guardian", "Status"};
    }

    @Override
    public ArrayList getItems() {
        return items;
    }

    /**
     * Refills the shared items list with only the rows whose request type equals the transfer-in
     * constant.
     */
    @Override
    public void loadItems() {
        items.clear();
        DatabaseHelper db = DatabaseHelper.getInstance();
        items.addAll(db.getTransferRequests("request_type = '"+ Constants.REQUEST_TYPE_TRANSFER_IN + "'"));
    }

    @Override
    public void onItemClick(int position) {
        showRequestActions(position);
    }

    /**
     * Builds one param map with the request's stl and person ids, which both the resend and the
     * delete listener send.
     */
    private void showRequestActions(final int position) {
        final TransferRequest tr = (TransferRequest) adapter.getItem(position);

        HashMap params = AppUtil.getDefaultParamsNew();
        params.put(Constants.PARAM_STL_ID, tr.getStl_id());
        params.put(Constants.PARAM_PERSON_ID, tr.getPerson_id());

        SweetAlertDialog.OnSweetClickListener positiveClickListener;
        // Resend: when offline, the request is queued and the local row is left as it is.
        positiveClickListener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();

                selectedIndex = position;
                pendingAction = RequestAction.RESEND;

                if (!Connectivity.isConnected(getActivity())) {
                    AppUtil.saveToOffline(getActivity(),
                            Constants.OFFLINE_TYPE_RESEND_TRANSFER,
                            params,
                            getString(R.string.dec_increment),
                            getString(R.string.offline_title), tr.getPk_id(), false);
                    return;
                }



                // The listener keeps the params and primary key so a network failure can queue the
                // same payload.
                postRequest(
                        params,
                        Constants.URL_RESEND_TRANSFER_REQUEST,
                        new TransferResponseListener(params, tr.getPk_id()),
                        getString(R.string.msg_saving2, "Resending"));

            }
        };

        // Delete: when offline, the request is queued and the local row is removed at once without
        // waiting for the server.
        SweetAlertDialog.OnSweetClickListener negativeClickListener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();

                selectedIndex = position;
                pendingAction = RequestAction.DELETE;

                if (!Connectivity.isConnected(getActivity())) {
                    AppUtil.saveToOffline(getActivity(),
                            Constants.OFFLINE_TYPE_DELETE_TRANSFER,
                            params,
                            getString(R.string.dec_decrement),
                            getString(R.string.offline_title), tr.getPk_id(), false);
                    removeSelectedRequest();
                    return;
                }


                postRequest(
                        params,
                        Constants.URL_DELETE_TRANSFER_REQUEST,
                        new TransferResponseListener(params, tr.getPk_id()),
                        getString(R.string.msg_saving2, "Deleting"));


            }
        };


        // The match is exact and case-sensitive; a "Pending" row offers only Delete and Cancel,
        // any other status also offers Resend.
        if (tr.getRequest_status().equals("Pending")) {
            AppUtil.showDialog(
                    getActivity(),
                    "Please select an action for transfer-in request",
                    "Transfer-in",
                    "Delete",
                    negativeClickListener,
                    "Cancel",
                    new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();
                        }
                    }, 4
            );
        } else {
            AppUtil.showDialog(
                    getActivity(),
                    "Please select an action for transfer-in request",
                    "Transfer-in",
                    "Resend",
                    positiveClickListener,
                    "Delete",
                    negativeClickListener,
                    "Cancel",
                    new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();
                        }
                    }, 4
            );
        }


    }


    /**
     * After a successful resend the row is saved as "Pending", so the next tap offers only Delete.
     */
    private void markRequestPending(TransferRequest request) {

        request.setRequest_status("Pending");

        DatabaseHelper db = DatabaseHelper.getInstance();
        db.saveTransferRequest(request);

    }


    private enum RequestAction {
        DELETE, RESEND
    }

    /**
     * One instance is created for each posted request, carrying that request's params and local
     * key.
     */
    public class TransferResponseListener implements IResponseListener {

        private int pkId;
        private HashMap params;


        public TransferResponseListener(HashMap params, int pkId) {
            this.params = params;
            this.pkId = pkId;

        }

        @Override
        public void onError(VolleyError error) {

            // Replies can arrive after the fragment is detached, and getString or getActivity
            // would then fail, so they are ignored.
            if (!isAdded())
                return;

            currentDialog.dismissWithAnimation();
            // Because && binds tighter than ||, this matches a NoConnectionError, any error whose
            // cause is an UnknownHostException, or a TimeoutError; any other error only closes the
            // dialog.
            if (error != null && error instanceof NoConnectionError
                    || error.getCause() != null && error.getCause() instanceof UnknownHostException
                    || error instanceof TimeoutError) {

                String type;
                String message;
                if (pendingAction == RequestAction.RESEND) {
                    type = Constants.OFFLINE_TYPE_RESEND_TRANSFER;
                    message = getString(R.string.dec_increment);
                } else {
                    type = Constants.OFFLINE_TYPE_DELETE_TRANSFER;
                    message = getString(R.string.dec_decrement);
                    // A failed delete is treated like an offline one: the local row goes now and
                    // the request is queued.
                    removeSelectedRequest();
                }
                AppUtil.saveToOffline(getActivity(),
                        type,
                        params,
                        message,
                        getString(R.string.offline_title), pkId, false);

            }
        }

        @Override
        public void onResponse(String response) {

            if (!isAdded())
                return;

            try {
                // The reply must hold "message" and "success"; if either is missing, or the text
                // is not JSON, the exception is printed and the local row is left unchanged.
                JSONObject jObj = new JSONObject(response);

                currentDialog.setContentText(jObj.getString("message"));

                // On failure the server message is shown as an error and the local data is left
                // unchanged.
                if (!jObj.getBoolean("success")) {
                    currentDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                    return;
                }

                currentDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);

                DatabaseHelper db = DatabaseHelper.getInstance();
                // Uses the index stored when the action was chosen, not a value captured by this
                // listener.
                if (pendingAction == RequestAction.RESEND) {
                    TransferRequest tr = (TransferRequest) adapter.getItem(selectedIndex);
                    markRequestPending(tr);
                    adapter.notifyDataSetChanged();
                } else if (pendingAction == RequestAction.DELETE) {
                    removeSelectedRequest();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets the header and action button texts, hides the empty layout and the list, and makes this
     * fragment handle action-button clicks.
     */
    @Override
    public void onStartView() {
        super.onStartView();

        messageText.setText(getString(R.string.transfer_in_request));
        if (emptyLayout != null)
            emptyLayout.setVisibility(View.GONE);

        actionButton.setText(getString(R.string.transfer_in_action));
        actionButton.setOnClickListener(this);
        actionButton.setVisibility(View.VISIBLE);

        recyclerView.setVisibility(View.GONE);
    }

    /**
     * Opens the wait dialog and then posts the request; if posting throws JSONException, the
     * dialog stays open.
     */
    public void postRequest(HashMap params, String url, IResponseListener listener, String title) {
        try {
            showDialog(title, getString(R.string.please_wait));
            SyncManager.getInstance().postRequestToServer(params, url, listener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == actionButton.getId()) {
            Intent i = new Intent(getActivity(), TransferInActivity.class);
            startActivity(i);
        }
    }

    /**
     * Column widths are 10.5%, 34.5%, 34.5% and 20% of screen width, each 10% high. On a
     * 1080-pixel screen that gives 113, 372, 372 and 216 pixels with a height of 108.
     */
    @Override
    public LinearLayout.LayoutParams[] createFourColumnLayoutParams() {
        LinearLayout.LayoutParams paramsSNo = new LinearLayout.LayoutParams(
                (int) (ScreenMetrics.screenWidth * .105), (int) (ScreenMetrics.screenWidth * .1));
        LinearLayout.LayoutParams paramsName = new LinearLayout.LayoutParams(
                (int) (ScreenMetrics.screenWidth * .345), (int) (ScreenMetrics.screenWidth * .1));
        LinearLayout.LayoutParams paramsSession = new LinearLayout.LayoutParams(
                (int) (ScreenMetrics.screenWidth * .345), (int) (ScreenMetrics.screenWidth * .1));
        LinearLayout.LayoutParams paramsId = new LinearLayout.LayoutParams(
                (int) (ScreenMetrics.screenWidth * .2), (int) (ScreenMetrics.screenWidth * .1));
        LinearLayout.LayoutParams params[] = {paramsSNo, paramsName, paramsSession,
                paramsId};
        // Starting at 1 gives every column but the first a 2-pixel left gap, so the 1080-pixel
        // example totals 1079 pixels.
        for (int i = 1; i < 4; i++) {
            params[i].setMargins(2, 0, 0, 0);
        }
        return params;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
