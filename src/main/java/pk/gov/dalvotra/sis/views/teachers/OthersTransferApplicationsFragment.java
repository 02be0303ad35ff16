/*
 * Shows other teachers' transfer applications for the school id stored under the "schools"
 * preference. Once the view exists, loadApplications opens a progress dialog and posts that id to
 * one of two endpoints, chosen by the shared Constants.isHardshipMode flag, which it then clears.
 * The response is parsed into TransferApplicantModel objects and given to a RecyclerView adapter;
 * when the list is empty, the info message is shown instead. Failures turn the same progress
 * dialog into an error alert, so showProgress must have run before showAlert or dismissProgress
 * have anything to act on.
 */
package pk.gov.dalvotra.sis.views.teachers;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.TransferApplicantAdapter;
import app.ui.BaseFragment;
import app.network.SyncManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.ServerApiResponseListener;
import pk.gov.dalvotra.sis.models.TransferApplicantModel;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.ScalingUtil;

public class OthersTransferApplicationsFragment extends BaseFragment {
    @BindView(R.id.recyclerViewCandidates)
    RecyclerView candidatesRecyclerView;
    @BindView(R.id.textViewInfoMessage)
    TextView infoMessageTextView;
    @BindView(R.id.textViewTotalScoreLabel)
    TextView totalScoreLabelView;

    private SweetAlertDialog progressDialog;
    /**
     * Copies the static flag when the fragment is constructed, before loadApplications clears it;
     * it is only logged, and the request choice reads Constants.isHardshipMode directly.
     */
    private boolean hardshipMode = Constants.isHardshipMode;

    /**
     * Runs on a parsed response and closes the progress dialog first. A null or empty list hides
     * the RecyclerView and shows the info message. Otherwise a new layout manager and adapter are
     * installed on each call, with true and hardshipType passed to the adapter as given.
     */
    private void showApplicants(ArrayList<TransferApplicantModel> applicants, boolean hardshipType) {
        dismissProgress();

        if (applicants != null && applicants.size() != 0) {
            candidatesRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            candidatesRecyclerView.setAdapter(new TransferApplicantAdapter(getActivity(), applicants, true, hardshipType));
            candidatesRecyclerView.setVisibility(View.VISIBLE);
            infoMessageTextView.setVisibility(View.GONE);
        } else {
            infoMessageTextView.setVisibility(View.VISIBLE);
            candidatesRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Both branches send the same params. Only the hardship branch hides the total score label and
     * logs the exchange. Each branch passes its own hardship flag to parseApplications, so the
     * adapter is told which endpoint the data came from.
     */
    private void loadApplications() {
        showProgress("Getting data");
        HashMap<String, String> params = buildRequestParams();

        if (Constants.isHardshipMode) {
            // Hardship mode applies to a single load only
            Constants.isHardshipMode = false;
            totalScoreLabelView.setVisibility(View.GONE);

            // A request error leaves the progress dialog open but turns it into a cancelable error
            // alert showing the error text.
            SyncManager.getInstance().postRequestSync(params, Constants.URL_HARDSHIP_OTHERS_APPLICATIONS, new ServerApiResponseListener() {
                @Override
                public void onError(String url, String error) {
                    Log.d("API_RESPONSE_HARDSHIP", "URL: " + url);
                    Log.d("API_RESPONSE_HARDSHIP", "ERROR: " + error);
                    showAlert(SweetAlertDialog.ERROR_TYPE, error);
                }

                @Override
                public void onResponse(String url, String response) {
                    Log.d("API_RESPONSE_HARDSHIP", "URL: " + url);
                    Log.d("API_RESPONSE_HARDSHIP", "RESPONSE: " + response);
                    parseApplications(response, true);
                }
            });
        } else {
            SyncManager.getInstance().postRequestSync(params, Constants.URL_OTHERS_TRANSFER_APPLICATIONS, new ServerApiResponseListener() {
                @Override
                public void onError(String url, String error) {
                    showAlert(SweetAlertDialog.ERROR_TYPE, error);
                }

                @Override
                public void onResponse(String url, String response) {
                    parseApplications(response, false);
                }
            });
        }
    }

    /**
     * The id comes from the integer preference "schools", defaulting to 0 when nothing is stored,
     * and is sent as its decimal text; for example, 1234 is sent as "1234".
     */
    private HashMap<String, String> buildRequestParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("school_from", AppPreferences.getInt("schools", 0) + "");
        return params;
    }

    /**
     * Expects a JSON object with success, message and data keys. message is read even when success
     * is true, so a body without it falls into the catch. When success is false, the server's
     * message is shown and no list is built.
     */
    private void parseApplications(String jsonResponse, boolean hardshipType) {
        try {
            JSONObject responseJson = new JSONObject(jsonResponse);
            boolean success = responseJson.getBoolean("success");
            String message = responseJson.getString("message");

            if (!success) {
                showAlert(SweetAlertDialog.ERROR_TYPE, message);
                return;
            }

            JSONArray dataArray = responseJson.getJSONArray("data");
            ArrayList<TransferApplicantModel> applicants = new ArrayList<>();

            // Each element of data becomes one applicant. optString returns the given default for
            // a missing key: empty text for descriptive fields and "0" for scores and yes/no
            // flags. Only a missing data array or a non-object element aborts the parse.
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject applicantJson = dataArray.getJSONObject(i);
                TransferApplicantModel applicant = new TransferApplicantModel();

                applicant.setApplicantName(applicantJson.optString("stthr_applicant_name", ""));
                applicant.setPersonalNo(applicantJson.optString("stthr_personal_no", ""));
                applicant.setCurrentSchool(applicantJson.optString("stthr_emis_code", ""));
                applicant.setPreferenceStatus(applicantJson.optString("sthp_status", ""));
                applicant.setTenure(applicantJson.optString("stthr_tenure", ""));
                applicant.setTenureScore(applicantJson.optString("stthr_tenure_score", ""));
                applicant.setSeniority(applicantJson.optString("stthr_seniority", ""));
                applicant.setSeniorityScore(applicantJson.optString("stthr_seniority_score", ""));
                applicant.setCompassionateScore(applicantJson.optString("stthr_cg_score", ""));
                applicant.setWedlockScore(applicantJson.optString("stthr_wl_score", ""));
                applicant.setCompassionate(applicantJson.optString("stthr_compasionate", ""));
                applicant.setWedlock(applicantJson.optString("stthr_wedlock", ""));
                applicant.setRejectedReason(applicantJson.optString("sthp_rejected_reason", ""));
                applicant.setPreviousStatus(applicantJson.optString("st_transfer_status", ""));
                applicant.setNote(applicantJson.optString("sthp_note", ""));
                applicant.setCategory(applicantJson.optString("stthr_category", ""));
                applicant.setDisableScore(applicantJson.optString("stthr_disable_score", "0"));
                applicant.setDivorceScore(applicantJson.optString("stthr_divorce_score", "0"));
                applicant.setWidowScore(applicantJson.optString("stthr_widow_score", "0"));
                applicant.setMeritScore(applicantJson.optString("sthp_merit_score", "0"));
                applicant.setSeniority_text(applicantJson.optString("seniority_text", ""));
                applicant.setWidow(applicantJson.optString("stthr_is_widow", "0"));
                applicant.setDivorce(applicantJson.optString("stthr_is_divorce", "0"));
                applicant.setDisable(applicantJson.optString("stthr_is_disable", "0"));
                applicant.setWedLock(applicantJson.optString("stthr_is_wedlock", "0"));
                applicant.setMedical(applicantJson.optString("stthr_is_medical", "0"));
                applicant.setMedicalScore(applicantJson.optString("stthr_medical_score", "0"));
                applicant.setQualificationScore(applicantJson.optString("stthr_qualification_score", "0"));
                applicant.setQualificationDescription(applicantJson.optString("stthr_qualification", ""));
                applicant.setServiceScore(applicantJson.optString("service_score", "0"));
                applicant.setServiceDescription(applicantJson.optString("service_description", ""));
                applicant.setNotifiedSeniorityNoScore(applicantJson.optString("stthr_notified_seniority_no", "0"));
                applicant.setNotifiedSeniorityNoDescription(applicantJson.optString("stthr_notified_seniority_date", ""));

                applicants.add(applicant);
            }

            showApplicants(applicants, hardshipType);

        } catch (Exception e) {
            // Any failure, including a malformed body, shows the generic server error string in
            // the progress dialog and leaves the current list on screen unchanged.
            showAlert(SweetAlertDialog.ERROR_TYPE, getString(R.string.error_server));
        }
    }

    /**
     * Reuses the open progress dialog instead of opening a new one: it changes type and text and
     * becomes cancelable, including by touching outside. It does nothing if showProgress has never
     * run.
     */
    protected void showAlert(int type, String message) {
        if (progressDialog != null) {
            progressDialog.changeAlertType(type);
            progressDialog.setContentText(message);
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(true);
        }
    }

    public void dismissProgress() {
        if (progressDialog != null) progressDialog.dismiss();
    }

    /**
     * Creates a new non-cancelable dialog on each call and replaces the field, so alerts and
     * dismissal act on the dialog of the latest load. The confirm button is hidden, so the user
     * can't close the dialog before a result arrives.
     */
    public void showProgress(String message) {
        progressDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
        progressDialog.setCancelable(false);
        progressDialog.setTitleText(message);
        progressDialog.hideConfirmButton();
        progressDialog.setContentText(getActivity().getString(R.string.msg_please_wait));
        progressDialog.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent and scaled by ScalingUtil before ButterKnife binds the fields.
        View rootView = inflater.inflate(R.layout.fragment_others_transfer_applications, null);
        new ScalingUtil(getActivity()).scaleRootView(rootView);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading starts only after the view exists, because showApplicants and the hardship
        // branch write to the bound views.
        loadApplications();
        Log.d("TAG", "onViewCreatedHardshipSchool: " + hardshipMode);
    }
}
