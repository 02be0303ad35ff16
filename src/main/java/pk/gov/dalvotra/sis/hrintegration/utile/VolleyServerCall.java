/*
 * Wraps one Volley GET or POST with an optional blocking progress dialog and reports results
 * through an ApiCallback tagged with callbackTag. A caller picks a constructor by body source
 * (none, a map, or a ready JSONObject), then calls get() or post(). Both methods check
 * connectivity, show the dialog, queue the request on the shared RequestQueueHolder queue and
 * dismiss the dialog from the response listeners. They differ in error handling and retry policy:
 * get() reports Volley's raw error text with a no-internet toast, while post() maps the error to a
 * localized message.
 */
package pk.gov.dalvotra.sis.hrintegration.utile;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.utils.Connectivity;

public class VolleyServerCall {
    /**
     * A null or empty progressMessage means no dialog is shown.
     */
    String url, callbackTag, progressMessage;
    callbacks.ApiCallback callback;
    /**
     * Set only by showProgress() and stays null when no dialog was created, which
     * dismissProgress() checks.
     */
    ProgressDialog progressDialog;
    Context context;
    /**
     * post() sends params as the body when it is non-null and body otherwise, so params wins if
     * both are set.
     */
    Map params;
    JSONObject body;

    /**
     * Leaves params and body null; get() ignores both, and post() would then pass a null body.
     */
    public VolleyServerCall(Context context, callbacks.ApiCallback callback, String callbackTag, String progressMessage, String url) {
        this.context = context;
        this.callback = callback;
        this.progressMessage = progressMessage;
        this.callbackTag = callbackTag;
        this.url = url;
        if (Utile.isDebugMode()) {
            Log.e("VolleyServerCalls",
                    "VolleyServerCalls() url = "
                            + url);
        }
        if (params != null) {
            if (Utile.isDebugMode()) {
                Log.e("VolleyServerCalls",
                        "VolleyServerCalls() mapParam" + params.toString());
            }
        }
    }

    /**
     * post() turns this map into the JSON object body.
     */
    public VolleyServerCall(Context context, callbacks.ApiCallback callback,
                            String callbackTag, String progressMessage, Map params, String url) {
        this.context = context;
        this.callback = callback;
        this.progressMessage = progressMessage;
        this.callbackTag = callbackTag;
        this.params = params;
        this.url = url;
        if (Utile.isDebugMode()) {
            Log.e("VolleyServerCalls",
                    "VolleyServerCalls() url = "
                            + url);
        }
        if (params != null) {
            if (Utile.isDebugMode()) {
                Log.e("VolleyServerCalls",
                        "VolleyServerCalls() mapParam" + params.toString());
            }
        }
    }

    /**
     * post() sends this prepared object when params is null.
     */
    public VolleyServerCall(Context context, callbacks.ApiCallback callback, String callbackTag, String progressMessage, JSONObject jsonObject, String url) {
        this.context = context;
        this.callback = callback;
        this.progressMessage = progressMessage;
        this.callbackTag = callbackTag;
        this.params = params;
        this.body = jsonObject;
        this.url = url;
        if (Utile.isDebugMode()) {
            Log.e("VolleyServerCalls",
                    "VolleyServerCalls() url = "
                            + url);
        }
        if (params != null) {
            if (Utile.isDebugMode()) {
                if (Utile.isDebugMode()) {
                    Log.e("VolleyServerCalls",
                            "VolleyServerCalls() mapParam" + params.toString());
                }
            }
        }
    }

    /**
     * Does nothing when no dialog exists; an exception from dismiss() is swallowed.
     */
    void dismissProgress() {
        if (progressDialog != null) {
            try {
                progressDialog.dismiss();
            } catch (Exception e) {

            }
        }
    }

    /**
     * GET with the same header set as post(); the request body object is empty.
     */
    public void get() {
        if (Utile.isNetworkAvailable(context)) {
            showProgress();
            Request jsObjRequest =
                    new JsonObjectRequest(
                            JsonObjectRequest.Method.GET, url, new JSONObject(),
                            new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    if (Utile.isDebugMode()) {
                                        Log.e(getClass().getName(), "response = " + response.toString());
                                    }
                                    // The callback runs before the dialog is dismissed, so the
                                    // dialog is still showing during onSuccess.
                                    callback.onSuccess(response, callbackTag);
                                    dismissProgress();
                                }
                            }, new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            try {
                                if (Utile.isDebugMode()) {
                                    Log.e(getClass().getName(), "error = " + error.toString());
                                }
                                // Every failure, whatever its type, shows the no_internet toast
                                // and passes error.toString() (Volley's class name and message) to
                                // onFailure, unlike the mapped messages in post().
                                showToast(context.getString(R.string.no_internet));
                                callback.onFailure(error.toString(), callbackTag);
                            } catch (Exception e) {

                            }
                            // Outside the try, so the dialog is dismissed even if the callback
                            // throws.
                            dismissProgress();
                        }

                    }) {
                        @Override
                        public Map<String, String> getHeaders() {
                            HashMap headers = new HashMap();
                            headers.put("Client-Service", "frontend-client");
                            headers.put("Auth-Key", "YOUR_AUTH_KEY");
                            headers.put("Content-Type", "application/json");

                            headers.put("Ip", Utile.getIpAddress(true));
                            // Imei and Cnic are read through DialogHelper from stored values under
                            // these resource keys.
                            headers.put("Imei", DialogHelper.read(context, context.getString(R.string.pref_imei)));
                            headers.put("Cnic", DialogHelper.read(context, context.getString(R.string.cnic)));
                            // userid and token share one try block, so a failure reading userid
                            // also drops token; the failure is swallowed and the request proceeds.
                            try {

                                if (Utile.isDebugMode()) {
                                    Log.e(getClass().getName(), "context).getUserid() " + Utile.getUser(context).getUserid());
                                }
                                headers.put("userid", DialogHelper.read(context, context.getString(R.string.userId)));
                              headers.put("token", Utile.getUser(context).getToken());
                            } catch (Exception e) {

                            }
                            if (Utile.isDebugMode()) {
                                Log.e(getClass().getName(), "headers.toString() " + headers.keySet().toString());
                            }
                            return headers;
                        }
                    };
            // Adding request to request queue
            jsObjRequest.setRetryPolicy(new RetryPolicy() {
                // Each attempt gets 90000 ms and retry() rethrows, so a failed GET is never
                // repeated.
                @Override
                public int getCurrentTimeout() {
                    return 90000;
                }

                @Override
                public int getCurrentRetryCount() {
                    return 90000;
                }

                @Override
                public void retry(VolleyError error) throws VolleyError {
                    throw error;
                }
            });
            RequestQueueHolder.getInstance(context).addToRequestQueue(jsObjRequest);
        } else {
            // Offline: the toast and onFailure fire synchronously and no dialog is shown.
            showToast(context.getString(R.string.no_internet));
            callback.onFailure(context.getString(R.string.no_internet), callbackTag);
        }
    }

    /**
     * POST variant with the same error-to-message mapping as LoginVolleyRequest.
     */
    public void post() {
        if (Utile.isNetworkAvailable(context)) {
            showProgress();

            if (params != null){
                if (Utile.isDebugMode()) {
                    Log.e(getClass().getName(), "mapParam.toString() = " + params.toString());
                }
            }
            // Body choice: params {"id":"5"} gives the body {"id":"5"} and body is ignored; with
            // params null, body is sent as given.
            Request jsObjRequest =
                    new JsonObjectRequest(
                            JsonObjectRequest.Method.POST, url, params == null ? body : new JSONObject(params),
                            new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    if (Utile.isDebugMode()) {
                                        Log.e(getClass().getName(), "response = " + response.toString());
                                    }
                                    callback.onSuccess(response, callbackTag);

                                    dismissProgress();
                                }
                            }, new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            try {
                                String errorMSG = "";

                                if (Utile.isDebugMode()) {
                                    Log.e(getClass().getName(), "error = " + error.toString());
                                    Log.e(getClass().getName(), "error = " + error.getMessage());
                                    Log.e(getClass().getName(), "error = " + error.getLocalizedMessage());
                                    try {
                                        String responseBody = new String(error.networkResponse.data, "utf-8");
                                        Log.e(getClass().getName(), "responseBody = " + responseBody);
                                    } catch (Exception e) {

                                    }
                                    error.printStackTrace();
                                }
                                // Map the error type to a user-facing message
                                try {
                                    // NoConnectionError or an unknown host:
                                    // Connectivity.isConnected() chooses no_server_connection when
                                    // the device is online and no_internet_connection when it is
                                    // not.
                                    if ((error != null && error instanceof NoConnectionError) ||
                                            (error.getCause() != null && error.getCause() instanceof UnknownHostException)) {
                                        if (Connectivity.isConnected(context)) {
                                            errorMSG = context.getString(R.string.no_server_connection);
                                        } else {
                                            errorMSG = context.getString(R.string.no_internet_connection);
                                        }
                                    } else if (error instanceof TimeoutError || error instanceof NetworkError) {
                                        // Timeouts and other network failures share the same
                                        // choice; NoConnectionError is a NetworkError, so it was
                                        // already caught above.
                                        if (Connectivity.isConnected(context)) {
                                            errorMSG = context.getString(R.string.no_server_connection);
                                        } else {
                                            errorMSG = context.getString(R.string.no_internet_connection);
                                        }
                                    } else if (error instanceof ServerError) {
                                        errorMSG = context.getString(R.string.timout_error);
                                    } else if (error instanceof ParseError) {
                                        errorMSG = context.getString(R.string.server_error);
                                    } else if (error.networkResponse != null && error.networkResponse.data != null) {
                                        try {
                                            String messageStr = error.networkResponse != null ? new String(error
                                                    .networkResponse.data, "utf-8")
                                                    : error.networkResponse + "";
                                            JSONObject jsonObject = new JSONObject(messageStr);
                                            // message is parsed again, so it may be a nested
                                            // object or a JSON string; {"message":{"user":"Record
                                            // not found"}} yields "Record not found", and missing
                                            // keys or non-JSON text give network_error.
                                            JSONObject jsonObjectError = new JSONObject(jsonObject.getString("message"));
                                            errorMSG = jsonObjectError.getString("user");
                                        } catch (Exception e) {
                                            errorMSG = context.getString(R.string.network_error);
                                        }


                                    } else {
                                        errorMSG = context.getString(R.string.unknown_error);
                                    }
                                } catch (Exception e) {
                                }
                                // Reached with an empty message when the classification itself
                                // threw.
                                callback.onFailure(errorMSG, callbackTag);
                            } catch (Exception e) {

                            }
                            // Outside the try, so the dialog is dismissed even if the callback
                            // throws.
                            dismissProgress();
                        }

                    }) {
                        @Override
                        public Map<String, String> getHeaders() {
                            HashMap headers = new HashMap();
                            headers.put("Client-Service", "frontend-client");
                            headers.put("Auth-Key", "YOUR_AUTH_KEY");
                            headers.put("Content-Type", "application/json");

                            headers.put("Ip", Utile.getIpAddress(true));
                            headers.put("Imei", DialogHelper.read(context, context.getString(R.string.pref_imei)));
                            headers.put("Cnic", DialogHelper.read(context, context.getString(R.string.cnic)));
                            try {
                                headers.put("userid", DialogHelper.read(context, context.getString(R.string.userId)));
                              headers.put("token", Utile.getUser(context).getToken());
                            } catch (Exception e) {

                            }
                            if (Utile.isDebugMode()) {
                                Log.e(getClass().getName(), "headers.toString() " + headers.keySet().toString());
                            }
                            return headers;
                        }
                    };
            // Adding request to request queue
            jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(
                    125000,
                    1,
                    1.0f));
            // The DefaultRetryPolicy above gives the first attempt 125000 ms and allows one retry.
            // With backoff 1.0 the retry's timeout grows by 125000 ms to 250000 ms, so a POST
            // makes up to two attempts before the error listener runs.
            RequestQueueHolder.getInstance(context).addToRequestQueue(jsObjRequest);
        } else {
            showToast(context.getString(R.string.no_internet));
            callback.onFailure(context.getString(R.string.no_internet), callbackTag);
        }
    }

    /**
     * Creates a fresh non-cancelable, indeterminate dialog on each call and replaces the reference
     * to any earlier one. Exceptions from creating or showing it are swallowed, and the request
     * still goes ahead.
     */
    void showProgress() {
        if (progressMessage != null && !progressMessage.equalsIgnoreCase("")) {
            try {
                if (!progressMessage.equalsIgnoreCase("")) {
                    progressDialog = new ProgressDialog(context);
                    progressDialog.setIndeterminate(true);
                    progressDialog.setMessage(progressMessage);
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                }
            } catch (Exception e) {

            }
        }
    }


    /**
     * Prefixing with "" turns a null message into the text "null" rather than passing null.
     */
    void showToast(String message) {
        Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show();
    }
}
