/*
 * Drives the startup sequence for the resolver screens. Once runtime permissions are confirmed, it
 * posts each complaint record stored as unsent, one request at a time. Each reply callback either
 * deletes the record and posts the next one, or ends the chain. It then chooses between handing
 * over to the app's start screen, syncing with the server, stopping for lack of internet, or
 * opening the complaints list. Sync outcomes reach this screen through the serverCallback object.
 */
package pk.gov.dalvotra.sis.schooleducationresolver;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.android.volley.VolleyError;
import com.orm.SugarContext;
import com.orm.SugarRecord;

import alerts.AlertDialogHelper;

import f6.ServerResponse;

import common.ApiUrls;
import common.AppContext;
import common.PermissionHelper;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import pk.gov.dalvotra.sis.MyApplication;
import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.schooleducationresolver.databseModels.ClassComplaintUnsent;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppSystemServiceUtils;
import pk.gov.dalvotra.sis.views.SplashActivity;

public class SplashScreen extends Activity{

    /**
     * Created in onCreate before checkPermissions runs; routing, the sync request and the sync
     * callbacks all read it.
     */
    i6.UserSession userSession = null;
    Thread splashThread = null;
    /**
     * Passed to the sync response handler in fetchSyncData; its methods are how sync outcomes come
     * back to this screen, and each of its failure paths shows an error dialog whose confirm
     * finishes the activity.
     */
    private f6.ServerCallback serverCallback = new f6.ServerCallback() {
        @Override
        public void onConnectionError(boolean retry) {
            // The retry flag is not consulted: the user only gets a dialog, and confirming it
            // finishes the screen.
            new SweetAlertDialog(AppContext.getInstance().currentActivity, SweetAlertDialog.ERROR_TYPE)
                    .setTitleText("Connection Error")
                    .setContentText("Please Check Your Internet Settings and Try Again")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                            finish();
                        }
                    })
                    .show();
        }

        @Override
        public void onServerError(ServerResponse response) {

            // A null response is replaced with a default object carrying code 0 and a generic
            // message, so the parameter is never null past this point.
            if (response == null) {
                response = new ServerResponse();
                response.code = 0;
                response.message = "Server Error. Please Try Again Later";
            }
            new SweetAlertDialog(AppContext.getInstance().currentActivity, SweetAlertDialog.ERROR_TYPE)
                    .setTitleText("Server Error")
                    .setContentText("Invalid response from Server. Please contact admin.")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                            finish();
                        }
                    })
                    .show();

        }

        @Override
        public void onSyncFinished(boolean success, String error) {
            // On success the session's sync-required flag is cleared before the list opens. On
            // failure it is set, and routeToNextScreen reads it, so a later routing without
            // network stops at the 'No Internet' dialog instead of opening the list.
            if (success) {
                userSession.setSyncRequired(false);
                openComplaintsList();

            } else {
                userSession.setSyncRequired(true);
                new SweetAlertDialog(AppContext.getInstance().currentActivity, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("Server Error")
                        .setContentText(error)
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                                finish();
                            }
                        })
                        .show();
            }
        }
    };
    /**
     * Index into unsentList of the record currently being posted; reset to 0 by sendUnsentData and
     * advanced only after a success reply.
     */
    int unsentIndex = 0;
    SweetAlertDialog syncDialog;
    /**
     * Progress dialog kept open across the whole resend chain; submitUnsent updates its title for
     * each record and dismisses it once the chain ends, whether every record was sent or one
     * failed.
     */
    SweetAlertDialog sendDialog;
    /**
     * Snapshot of all unsent records taken when the resend starts; deleting a record removes it
     * from the store but not from this list, so indexing by unsentIndex stays stable.
     */
    List unsentList;

    /**
     * Precondition: at least one unsent record exists, since the first element is read without a
     * size check; checkUnsentData only calls this when the stored count is above zero.
     */
    private void sendUnsentData() {
        unsentList = null;
        unsentIndex = 0;
        unsentList = SugarRecord.listAll(ClassComplaintUnsent.class);
        sendDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        sendDialog.getProgressHelper().setBarColor(R.color.colorPrimary);
        sendDialog.setTitleText("sending unsent data...");
        sendDialog.setCancelable(false);
        sendDialog.hideConfirmButton();
        sendDialog.show();

        // Starts the chain with the first record; each later record is posted from the previous
        // reply's callback, so posts never overlap.
        submitUnsent((ClassComplaintUnsent) unsentList.get(unsentIndex));
    }

    /**
     * Entry point once permissions are satisfied, reached from checkPermissions or
     * onRequestPermissionsResult. This activity is registered first because the dialogs and the
     * resend request queue take their context from AppContext's current activity.
     */
    public void checkUnsentData() {
        AppContext.setCurrentActivity(this);
        long unsentCount = SugarRecord.count(ClassComplaintUnsent.class);
        if (unsentCount > 0) {
            sendUnsentData();
        } else {
            routeToNextScreen();
        }
    }

    /**
     * Checks run in a fixed order. The delayed hand-off wins over everything, then any available
     * network triggers a sync, then an offline start with a pending sync is stopped. Only an
     * offline start with no pending sync opens the list directly; for example, offline with the
     * sync-required flag false falls through to openComplaintsList.
     */
    public void routeToNextScreen() {
        try {

            if (userSession.shouldDelayStart()) {

                delayThenProceed();

            } else if (AppContext.getInstance().isNetworkAvailable()) {
                fetchSyncData();
            } else if (userSession.isSyncRequired() && !AppContext.getInstance().isNetworkAvailable()) {
                AlertDialogHelper.getInstance().showDialog(SplashScreen.this,
                        "No Internet",
                        "Please connect internet",
                        new AlertDialogHelper.ConfirmClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                SplashScreen.this.finish();
                            }
                        },
                        false);
            } else {
                openComplaintsList();
            }

        } catch (ExceptionInInitializerError e) {
            // An ExceptionInInitializerError from any of the checks is only logged, leaving the
            // splash layout up with no further step started.
            e.printStackTrace();
        }
    }

    /**
     * Below Android 6.0, permissions are granted at install, so the flow goes straight to
     * checkUnsentData. On newer versions PermissionHelper returns a status: 212 requests the
     * permissions with request code 0 and continues in onRequestPermissionsResult, 213 shows the
     * denial dialog, and 214 continues immediately. Any other value starts nothing further here.
     */
    public void checkPermissions() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionStatus = PermissionHelper.getPermissionStatus(this);
            if (permissionStatus == 212) {
                ActivityCompat.requestPermissions(this, PermissionHelper.REQUIRED_PERMISSIONS, 0);
            } else if (permissionStatus == 213) {
                showPermissionDenied();
            }
            if (permissionStatus == 214) {
                checkUnsentData();
            }
        } else {
            checkUnsentData();
        }

    }

    /**
     * Sleeps 1000 ms on a separate thread, then calls onDelayFinished from that thread; an
     * interrupt during the sleep only logs and skips the hand-off.
     */
    public void delayThenProceed() {
        splashThread = new Thread() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                    onDelayFinished();

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };
        splashThread.start();
    }

    public void showPermissionDenied() {
        AlertDialogHelper.getInstance().showDialog(SplashScreen.this,
                "Permission Denied",
                "Please allow all permissions in App Settings for additional functionality.",
                new AlertDialogHelper.ConfirmClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }, false);
    }

    /**
     * Finishing right after starting the list removes the splash from the back stack, so Back from
     * the list does not return here.
     */
    public void openComplaintsList() {
        startActivity(new Intent(AppContext.getInstance().context,
                ComplaintsListActivity.class));
        finish();
    }

    /**
     * Nobody is logged in to the app, and the resolver works for the logged-in user, so the app's
     * own start screen takes over.
     */
    public void onDelayFinished() {
        startActivity(new Intent(this, SplashActivity.class));
        finish();
    }

    /**
     * Shows a non-cancelable progress dialog, then POSTs to SYNC_URL with the user name formatted
     * into the URL and also sent as the userName field next to the default parameters. A reply
     * without a status key counts as success and goes to the sync response handler together with
     * serverCallback. Status 'error' shows the server's message. Any other status, or a body that
     * is not JSON, only dismisses the progress dialog and leaves the screen as it is.
     */
    public void fetchSyncData() {

        syncDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        syncDialog.setTitleText("Syncing...");
        syncDialog.setCancelable(false);
        syncDialog.hideConfirmButton();
        syncDialog.show();

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        String url = String.format(Locale.ENGLISH, ApiUrls.SYNC_URL, userSession.getUserName());
        Request postRequest = new StringRequest(Request.Method.POST,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String jsonString) {
                        syncDialog.dismiss();
                        try {

                            JSONObject response = new JSONObject(jsonString);
                            Log.d("response list sync", "onResponse: " + response);
                            String status = "success";

                            if (response.has("status")) {
                                status = response.getString("status");
                            }
                            if (status.equals("success")) {
                                try {
                                    new d6.SyncResponseHandler(serverCallback, response).handle();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (status.equals("error")) {
                                String msg = "";
                                if (response.has("message"))
                                    msg = response.getString("message");

                                // Unlike the other error dialogs, confirming this one only
                                // dismisses it and does not finish the activity, so the splash
                                // stays open.
                                new SweetAlertDialog(AppContext.getInstance().currentActivity, SweetAlertDialog.ERROR_TYPE)
                                        .setTitleText("Authentication Error")
                                        .setContentText(msg)
                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {

                                                sweetAlertDialog.dismissWithAnimation();
                                            }
                                        })
                                        .show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("LOG", error.toString());
                        syncDialog.dismiss();

                        // When the server did reply, its body is decoded as UTF-8 and logged
                        // before the message is chosen.
                        NetworkResponse networkResponse = error.networkResponse;
                        // Print Error!
                        if (networkResponse != null) {
                            if (networkResponse.data != null) {
                                String s = null;
                                try {
                                    s = new String(networkResponse.data, "utf-8");

                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                                Log.e("error", s);
                            }
                        }
                        String errMsg = "Server Error";


                        // Network, timeout and no-connection failures show 'Connection Error';
                        // every other failure, including HTTP error statuses, keeps 'Server
                        // Error'. Either way, confirming finishes the activity.
                        if (error instanceof NetworkError ||
                                error instanceof TimeoutError ||
                                error instanceof NoConnectionError) {
                            errMsg = "Connection Error";
                        }


                        AlertDialogHelper.getInstance().showDialog(AppContext.getInstance().currentActivity,
                                "Server Error",
                                errMsg,
                                new AlertDialogHelper.ConfirmClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        SplashScreen.this.finish();
                                    }
                                },
                                false);
                    }
                })
        {
            @Override
            protected Map getParams() {
                Map param = ApiUrls.getDefaultParams();

                try {
                    param.put("userName", userSession.getUserName());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return param;
            }
        };
        // 60-second timeout, no retries and a backoff multiplier of 1, so a slow sync fails once
        // instead of being posted again.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 1));
        requestQueue.add(postRequest);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.splash_screen);

        //Calling the database
        SugarContext.init(this);
        ButterKnife.bind(this);
        userSession = new i6.UserSession(this);

        checkPermissions();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 0: {

                if (grantResults.length > 0) {

                    for (int i = 0; i < grantResults.length; i++) {
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            AlertDialogHelper.getInstance().showDialog(SplashScreen.this,
                                    "Permission Denied",
                                    "Allow all permissions to proceed.",
                                    new AlertDialogHelper.ConfirmClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            SplashScreen.this.finish();
                                        }
                                    },
                                    false);
                            // Returns after the first denial so only one dialog is shown and
                            // checkUnsentData is not reached.
                            return;
                        }
                    }
                    checkUnsentData();

                } else {
                    AlertDialogHelper.getInstance().showDialog(SplashScreen.this,
                            "Permission Denied",
                            "Allow all permissions to proceed.",
                            new AlertDialogHelper.ConfirmClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    SplashScreen.this.finish();
                                }
                            },
                            false);
                }
            }
        }
    }

    /**
     * Posts one record to SUBMIT_URL and, from its callbacks, either posts the next record or ends
     * the chain. The dialog title shows a one-based position; for example, unsentIndex 1 in a
     * 5-record list reads 'sending unsent data...2 of 5'.
     */
    public void submitUnsent(final ClassComplaintUnsent unsent) {

        sendDialog.setTitleText("sending unsent data..." + (unsentIndex + 1) + " of " + unsentList.size());

        String url = ApiUrls.SUBMIT_URL;

        Request postRequest = new StringRequest(Request.Method.POST,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String jsonData) {

                        Log.e("submit response", jsonData);

                        try {
                            JSONObject responseObj = new JSONObject(jsonData);
                            // The status is read from the nested "data" object. A missing "data"
                            // raises JSONException, which is handled like a non-success response.
                            responseObj = responseObj.getJSONObject("data");
                            String message = "";

                            // A missing status key is treated like a non-success status: the chain
                            // stops and the record stays stored.
                            if (responseObj.has("status")) {

                                message = responseObj.getString("status");

                                String value = message;
                                // The comparison ignores case and surrounding spaces, so ' SUCCESS
                                // ' also counts; only then is the record deleted and the index
                                // advanced.
                                if (value.toLowerCase().trim().equals("success")) {
                                    unsent.delete();
                                    unsentIndex++;
                                    // When the index reaches the list size, for example 5 after
                                    // the fifth success in a 5-record list, all records have been
                                    // sent and routing continues.
                                    if (unsentIndex < unsentList.size()) {
                                        submitUnsent((ClassComplaintUnsent) unsentList.get(unsentIndex));
                                        return;
                                    } else {
                                        sendDialog.dismiss();
                                        routeToNextScreen();
                                        return;
                                    }
                                }
                            }

                            // Any other status ends the chain: this record and every later one
                            // remain stored and are listed again by the next sendUnsentData.
                            sendDialog.dismiss();
                            routeToNextScreen();
                        } catch (JSONException e) {

                            e.printStackTrace();
                            sendDialog.dismiss();
                            routeToNextScreen();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // A request failure ends the chain like a non-success reply, keeping this
                        // record and later ones stored, and routing continues.
                        String errorMsg = error.getMessage();

                        sendDialog.dismiss();
                        routeToNextScreen();

                    }
                }
        )
        {
            @Override
            protected Map getParams() {

                Map params = new HashMap();

                // The record's JSON is added first and outside the try, so it is sent even if
                // reading the package info or device fields throws; in that case the fields after
                // the failing line are left out.
                params.put("json_data", unsent.getJSON());

                try {
                    PackageManager manager = MyApplication.getInstance().getPackageManager();

                    PackageInfo info = manager.getPackageInfo(
                            MyApplication.getInstance().getPackageName(), 0);


                    params.put(Constants.KEY_VERSION_NAME, info.versionName);
                    params.put(Constants.KEY_DEVICE_IMEI, AppSystemServiceUtils.getDeviceIMEINumber(MyApplication.getInstance()));
                    params.put(Constants.KEY_VERSION_CODE, info.versionCode + "");
                    params.put(Constants.PARAM_STORED_VALUE, AppPreferences.getString(Constants.PREF_STORED_VALUE, ""));
                    params.put("X-API-KEY", "YOUR_X_API_KEY");

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return params;
            }
        };

        // Allows one retry after a 50-second timeout, unlike the sync request, which allows none.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1));
        // A new request queue is created for each record from AppContext's current activity, which
        // checkUnsentData sets before the chain starts.
        Volley.newRequestQueue(AppContext.getInstance().currentActivity).add(postRequest);
    }
}
