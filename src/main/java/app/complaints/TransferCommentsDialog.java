/*
 * Shows one transfer application in a dialog fragment and lets the user submit remarks on it.
 * onCreateView finds the views, and populateFields fills them from the model. Tapping submit runs
 * validateRemarks, then a connectivity check, then a confirmation prompt; only after that does
 * submitEdit post buildSubmitParams to the transfer-comments URL. On a successful reply the typed
 * remarks are copied into the model, the model is saved to the local database, the dialog is
 * dismissed and the listener is told. A refused or unparsable reply shows its text in the shared
 * alertDialog, and a network failure goes to handleError.
 */
package app.complaints;

import app.data.DatabaseHelper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import app.network.SyncManager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.IResponseListener;
import pk.gov.dalvotra.sis.models.TransferApplicationsForCommentsModel;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.utils.Connectivity;
import pk.gov.dalvotra.sis.widgets.HelveticaButton;
import pk.gov.dalvotra.sis.widgets.HelveticaEditText;
import pk.gov.dalvotra.sis.widgets.HelveticaTextView;

public class TransferCommentsDialog
        extends DialogFragment
        implements View.OnClickListener {

    /**
     * Invoked only after a successful submit, once the local save and dismiss() have already run.
     */
    public interface OnApplicationUpdatedListener {
        void onApplicationUpdated();
    }

    /**
     * Created on the first refused or unparsable reply and reused for later ones. handleError
     * passes it on even when it is still null.
     */
    SweetAlertDialog alertDialog;
    HelveticaButton submitButton;
    HelveticaTextView applicantNameText;
    HelveticaTextView applicantCnicText;
    HelveticaTextView applicantPersonalNumberText;
    HelveticaTextView applicationTypeText;
    HelveticaTextView schoolText;
    HelveticaTextView subjectGradeText;
    HelveticaTextView extraText;
    HelveticaTextView labelOne;
    HelveticaTextView labelTwo;
    HelveticaEditText remarksInput;
    HelveticaTextView applicationIdText;

    /**
     * The two-argument constructor replaces a null model with an empty one. After the empty
     * constructor it stays null, so populateFields writes nothing and a success reply skips the
     * local save.
     */
    TransferApplicationsForCommentsModel application;

    OnApplicationUpdatedListener updateListener;

    /**
     * Lets the framework recreate the fragment; the model and listener then stay null.
     */
    public TransferCommentsDialog() {
    }

    public TransferCommentsDialog(TransferApplicationsForCommentsModel model, OnApplicationUpdatedListener listener) {
        application = model == null ? new TransferApplicationsForCommentsModel() : model;
        updateListener = listener;
    }

    /**
     * Must run after onCreateView, because it reads two views. Missing preferences fall back to ""
     * or 0, so an absent u_id is sent as "0". The application id is taken from the text view that
     * populateFields filled, not from the model.
     */
    private HashMap buildSubmitParams() {
        String sessionId = AppPreferences.getString("u_session_id", "");
        String remarks = remarksInput.getText().toString();
        HashMap params = new HashMap();
        params.put(Constants.KEY_SESSION_ID, sessionId);
        params.put(Constants.KEY_REMARKS, remarks);
        params.put("u_role_idFk", AppPreferences.getString("u_role_idFk", ""));
        params.put("u_id", "" + AppPreferences.getInt("u_id", 0));
        params.put("u_name", AppPreferences.getString("u_name", ""));
        params.put(Constants.KEY_APPLICATION_ID, applicationIdText.getText().toString());
        return params;
    }

    private void populateFields() {
        if (application != null) {
            // Type and category are joined with " / ", and a null part appears as the text "null".
            applicationTypeText.setText(application.getApplication_type() + " / " + application.getApplication_category());
            applicantNameText.setText(application.getApplicant_name());
            applicantCnicText.setText(application.getApplicant_cnic());
            applicantPersonalNumberText.setText(application.getApplicant_personal_number());
            applicationIdText.setText(application.getApplication_id());
            // The EMIS code is shown only when it is present and non-empty. For example,
            // designation "SST", code "37100" and school "GHS" give "SST ( 37100 )  / GHS", with
            // two spaces because " ) " is followed by " / ".
            if (application.getApplication_from_emis_code() != null && application.getApplication_from_emis_code().length() > 0) {
                schoolText.setText(application.getApplicant_designation() + " ( " + application.getApplication_from_emis_code() + " ) " + " / " + application.getApplication_from_school_name());

            } else {
                schoolText.setText(application.getApplicant_designation() + " / " + application.getApplication_from_school_name());
            }
            subjectGradeText.setText(application.getApplicant_subject() + " / " + application.getApplicant_grade());

            //Populate input with any previous values
            if (application.getApplication_remarks().length() > 0 && !application.getApplication_remarks().equals(null) && !application.getApplication_remarks().equals("null"))
                remarksInput.setText(application.getApplication_remarks());
            else
                remarksInput.setText("");
        }
    }

    /**
     * Only confirmType 0 submits; any other value gives an empty message, and Yes then just closes
     * the prompt. The parameters are built when Yes is tapped, so they carry the remarks as they
     * are at that moment.
     */
    private void showConfirmDialog(final int confirmType) {
        SweetAlertDialog.OnSweetClickListener confirmListener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                if (confirmType == 0) {
                    submitEdit(Constants.URL_TRANSFER_COMMENTS, buildSubmitParams());
                }
            }
        };

        // Cancelling only closes the prompt and keeps the typed remarks for further editing.
        SweetAlertDialog.OnSweetClickListener cancelListener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        };

        // The message is looked up only for type 0, the one type that can submit.
        String msg = confirmType == 0 ? getString(R.string.confirm_submit_remarks) : "";

        AppUtil.showDialog(getActivity(), msg, getString(R.string.delete), getString(R.string.yes), confirmListener, getString(R.string.keep_editing), cancelListener, 3);
    }

    /**
     * Called from onResponse just before dismiss(), on a successful reply.
     */
    private void showSubmittedDialog() {
        SweetAlertDialog.OnSweetClickListener confirmListener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        };
        String sucessMessage = "Your Edit Request has been submitted successfully";
        AppUtil.showDialog(getActivity(), sucessMessage, "Success", "OK", confirmListener, null, null, 2);
    }

    /**
     * Runs before dismiss(), while remarksInput still exists, so that the locally saved record
     * matches what was sent.
     */
    private void setRemarksFromInput() {
        application.setApplication_remarks(remarksInput.getText().toString());
    }

    /**
     * Rejects empty text and the literal word "null" in any case. Whitespace-only text passes
     * because nothing is trimmed. A rejection passes the field and a hint to
     * AppUtil.startAnimation instead of opening a dialog.
     */
    private boolean validateRemarks() {
        if (remarksInput.getText().toString().isEmpty() || remarksInput.getText().toString().length() < 1 || remarksInput.getText().toString().equals(null) || remarksInput.getText().toString().equalsIgnoreCase("null")) {
            AppUtil.startAnimation(getActivity(), remarksInput, "valid remarks on Transfer Application");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Handles transport-level failures, which arrive through onError rather than as a reply body.
     */
    protected void handleError(VolleyError error) {
        SweetAlertDialog.OnSweetClickListener onSweetClickListener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        };
        AppUtil.processErrorResponse(error, getActivity(), alertDialog, onSweetClickListener, false);
    }

    /**
     * The request is asynchronous: the listener methods run later, when the reply or error
     * arrives, not inside this call.
     */
    protected void submitEdit(String url, HashMap params) {
        try {
            IResponseListener listener = new IResponseListener() {
                @Override
                public void onError(VolleyError error) {
                    handleError(error);
                }

                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject responseObject = new JSONObject(response);
                        // getBoolean throws JSONException if "success" is missing or is not a
                        // boolean, and the catch below then shows the invalid-response text.
                        if (responseObject.getBoolean("success")) {
                            showSubmittedDialog();
                            if (application != null) {
                                setRemarksFromInput();
                                // The database call takes a list, so the single updated
                                // application is wrapped in a one-element list.
                                ArrayList<TransferApplicationsForCommentsModel> list = new ArrayList();
                                list.add(application);
                                DatabaseHelper.getInstance().saveTransferApplicationsForComments(list);
                            }
                            // The dialog is closed before the listener runs, so the caller
                            // refreshes its data with the dialog already gone.
                            dismiss();
                            // updateListener is null when the fragment was rebuilt through the
                            // empty constructor, so it is then skipped.
                            if (updateListener != null) {
                                updateListener.onApplicationUpdated();
                            }
                        } else {
                            if (alertDialog == null) {
                                alertDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
                            }
                            alertDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                            // A refusal without a "message" field also throws JSONException and
                            // ends in the generic invalid-response text.
                            alertDialog.setContentText(responseObject.getString("message"));
                            alertDialog.show();
                        }
                    } catch (JSONException e) {
                        // On a parse failure the alert is changed to an error and shown.
                        if (alertDialog == null) {
                            alertDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
                        }
                        alertDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                        alertDialog.setContentText("Error:Invalid response");
                        alertDialog.show();
                        e.printStackTrace();
                    }

                }
            };
            // postRequestToServer can throw JSONException; that exception is only printed, and the
            // user is shown no dialog.
            SyncManager.getInstance().postRequestToServer(params, url, listener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // Only the submit button is handled. The offline branch shows an error dialog and sends no
        // request.
        switch (view.getId()) {
            case R.id.btnSubmitTransferRequest:
                if (validateRemarks()) {
                    if (Connectivity.isConnected(getActivity())) {
                        showConfirmDialog(0);
                    } else {
                        AppUtil.showDialog(getActivity(), getString(R.string.tehsil_schools_no_internet), getString(R.string.error_title), getString(R.string.dialog_button_ok), null, null, null, 1);
                    }
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_transfer_comments, container, false);

        submitButton = v.findViewById(R.id.btnSubmitTransferRequest);
        submitButton.setOnClickListener(this);
        labelOne = v.findViewById(R.id.tv_comments_label_one);
        // Both header labels get the dialog_header_text colour in code, not from the layout.
        labelOne.setTextColor(androidx.core.content.ContextCompat.getColor(getActivity(), R.color.dialog_header_text));
        labelTwo = v.findViewById(R.id.tv_comments_label_two);
        labelTwo.setTextColor(androidx.core.content.ContextCompat.getColor(getActivity(), R.color.dialog_header_text));
        applicationTypeText = v.findViewById(R.id.tv_application_type);
        applicantNameText = v.findViewById(R.id.tv_applicant_name);
        applicantCnicText = v.findViewById(R.id.tv_applicant_cnic);
        applicantPersonalNumberText = v.findViewById(R.id.tv_applicant_personal_number);
        schoolText = v.findViewById(R.id.tv_applicant_school);
        subjectGradeText = v.findViewById(R.id.tv_applicant_subject_grade);
        extraText = v.findViewById(R.id.tv_comments_extra);
        applicationIdText = v.findViewById(R.id.tv_application_id);
        remarksInput = v.findViewById(R.id.etTransferCommentsText);

        // Must come after every findViewById above, because populateFields writes into these
        // views.
        populateFields();
        return v;
    }
}
