/*
 * Lists the complaint records stored locally as unsent and lets the user resend one by tapping it.
 * onCreate registers the activity in AppContext, whose current activity later hosts the progress
 * and result dialogs and the request queue. It then loads the records into the adapter. A tap
 * posts the record at that position to SUBMIT_URL; a success reply deletes it and shows the
 * server's message. Failures show an error dialog chosen by the Volley error type.
 */
package pk.gov.dalvotra.sis.schooleducationresolver;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.android.volley.VolleyError;
import com.orm.SugarContext;
import com.orm.SugarRecord;

import common.AppContext;
import common.ApiUrls;
import h6.OnItemClickListener;
import c6.UnsentAdapter;
import alerts.AlertDialogHelper;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.schooleducationresolver.databseModels.ClassComplaintUnsent;

/**
 * Acts as its own item click listener: the adapter reports a tapped position, which indexes the
 * same unsentList the adapter was built from.
 */
public class UnsentListActivity extends Activity implements OnItemClickListener {

    LinearLayoutManager layoutManager;
    /**
     * Not reloaded after a deletion, so a deleted record remains in this list until the activity
     * is created again.
     */
    List unsentList;
    /**
     * Replaced on every tap; a request's callbacks dismiss whichever dialog this field holds when
     * they run.
     */
    SweetAlertDialog progressDialog;
    private RecyclerView recyclerView;
    private UnsentAdapter adapter;

    @Override
    public void onItemClick(int position) {
        updateComplaintStatus(position);
    }

    /**
     * Uses a vertical linear layout; the adapter is created only when listAll returns a non-null
     * list.
     */
    public void setupRecyclerView() {
        recyclerView = findViewById(R.id.rv_listView);
        recyclerView.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        unsentList = SugarRecord.listAll(ClassComplaintUnsent.class);
        if (unsentList != null) {
            adapter = new UnsentAdapter(unsentList);
        }

        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Shows a non-cancelable progress dialog, then POSTs the record at position to SUBMIT_URL with
     * the default parameters, retrying once after a 50-second timeout. The record stays stored
     * until a reply with status success arrives.
     */
    public void updateComplaintStatus(final int position) {

        progressDialog = new SweetAlertDialog(AppContext.getInstance().currentActivity, SweetAlertDialog.PROGRESS_TYPE);
        progressDialog.setTitleText("Updating Complaint Status...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        String url = ApiUrls.SUBMIT_URL;

        Request postRequest = new StringRequest(Request.Method.POST,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String jsonData) {

                        Log.e("submit response", jsonData);
                        // The progress dialog is closed before parsing, so a reply that is not
                        // JSON only logs the exception and leaves the screen without any dialog.
                        progressDialog.dismiss();

                        try {
                            // Unlike the startup resend, status and message are read from the
                            // top-level object; missing keys leave both empty, which counts as
                            // failure.
                            JSONObject responseObj = new JSONObject(jsonData);

                            String message = "";
                            String value = "";
                            if (responseObj.has("status")) {
                                value = responseObj.getString("status");
                            }
                            if (responseObj.has("message")) {
                                message = responseObj.getString("message");
                            }

                            // The comparison ignores case and surrounding spaces. On success the
                            // record is deleted from the store, and confirming the dialog finishes
                            // the activity.
                            if (value.toLowerCase().trim().equals("success")) {
                                ClassComplaintUnsent crt = (ClassComplaintUnsent) unsentList.get(position);
                                crt.delete();

                                AlertDialogHelper.getInstance().showDialog(AppContext.getInstance().currentActivity,
                                        "Complaint Status Submitted.",
                                        message,
                                        new AlertDialogHelper.ConfirmClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                finish();

                                            }
                                        },
                                        false);

                            } else {
                                // A non-success reply shows the server's message and passes no
                                // confirm listener, so nothing here finishes the activity.
                                AlertDialogHelper.getInstance().showDialog(AppContext.getInstance().currentActivity,
                                        "ERROR",
                                        message,
                                        null, false);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        String errorMsg = error.getMessage();

                        progressDialog.dismiss();
                        try {
                            // Auth-failure and parse errors, and any type not matched below, show
                            // the invalid-response message; network, timeout and no-connection
                            // errors show a no-internet message. Every branch finishes the
                            // activity on confirm.
                            if (error instanceof AuthFailureError || error instanceof ParseError) {
                                AlertDialogHelper.getInstance().showDialog(AppContext.getInstance().currentActivity,
                                        "Server Error",
                                        "Invalid response from Server. Please contact admin.",
                                        new AlertDialogHelper.ConfirmClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {

                                                finish();
                                            }
                                        },
                                        false);

                            } else if (error instanceof NetworkError ||
                                    error instanceof TimeoutError ||
                                    error instanceof NoConnectionError) {

                                AlertDialogHelper.getInstance().showDialog(AppContext.getInstance().currentActivity,
                                        "Connection Error",
                                        "No internet connection.",
                                        new AlertDialogHelper.ConfirmClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {

                                                finish();
                                            }
                                        },
                                        false);
                            } else {
                                AlertDialogHelper.getInstance().showDialog(AppContext.getInstance().currentActivity,
                                        "Server Error",
                                        "Invalid response from Server. Please contact admin.",
                                        new AlertDialogHelper.ConfirmClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                finish();
                                            }
                                        },
                                        false);
                            }
                        } catch (WindowManager.BadTokenException e) {
                            // Showing a dialog for a window that is no longer valid throws
                            // BadTokenException; it is only logged.
                            e.printStackTrace();
                        }

                        if (progressDialog != null)
                            if (progressDialog.isShowing())
                                progressDialog.dismiss();
                    }
                }
        )
        {
            @Override
            protected Map getParams() {

                // Starts from the shared default parameters and hands that map to the record's
                // getJSON before returning it as the form fields.
                Map param = ApiUrls.getDefaultParams();

                ((ClassComplaintUnsent) unsentList.get(position)).getJSON(param);

                return param;
            }
        };

        postRequest.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1));
        // A new request queue is created per tap from AppContext's current activity, which
        // onCreate sets to this screen.
        Volley.newRequestQueue(AppContext.getInstance().currentActivity).add(postRequest);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppContext.setCurrentActivity(this);
        setContentView(R.layout.unsent_list_view);

        //Calling the database
        SugarContext.init(this);
        ButterKnife.bind(this);
        // Runs after SugarContext.init because it reads all records through SugarRecord.
        setupRecyclerView();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }
}
