/*
 * Shows a dialog that asks the server to send a one-time code for a username, displays a partly
 * hidden phone number and email, and checks the code the user types. onCreateView reads the stored
 * email and contact number, bindViews masks them into the message text, and resendOtp posts the
 * request once connectivity is confirmed. handleOtpResponse stores the code from a successful
 * reply in the otp field, which verifyOtp later compares against the input. The result goes to the
 * OtpResultListener as a single boolean. The progress and error dialogs share one field, and each
 * new dialog first removes the one before it.
 */
package pk.gov.dalvotra.sis.views.teachers;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import app.network.SyncManager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.VolleyError;

import java.util.HashMap;

import org.json.JSONObject;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.IResponseListener;
import pk.gov.dalvotra.sis.listeners.ServerApiResponseListener;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.utils.Connectivity;
import pk.gov.dalvotra.sis.widgets.HelveticaButton;
import pk.gov.dalvotra.sis.widgets.HelveticaEditText;
import pk.gov.dalvotra.sis.widgets.HelveticaTextView;

public class OtpVerificationFragment extends DialogFragment implements IResponseListener, View.OnClickListener {

    /**
     * The otp field stays null until a successful reply arrives, which is why verifyOtp refuses to
     * compare before then. maskedContact and maskedEmail start empty because bindViews builds them
     * by appending characters.
     */
    String otp, username, maskedContact = "", email, contactNo, maskedEmail = "";
    /**
     * This one field holds either the progress dialog or the error dialog, never both at once.
     */
    private SweetAlertDialog progressDialog;
    private OtpResultListener listener;
    HelveticaButton resendButton, verifyButton;
    HelveticaTextView maskedContactText;
    HelveticaEditText otpInput;

    public OtpVerificationFragment() {
        // Required empty public constructor
    }

    /**
     * The caller uses this constructor to hand over the listener directly. After the system
     * recreates the dialog, onCreate restores the username and listener instead.
     */
    public OtpVerificationFragment(String username, OtpResultListener listener) {
        this.username = username;
        this.listener = listener;
    }

    /**
     * When there is no connection it shows a one-button error dialog and returns false, so
     * resendOtp sends no request.
     */
    private boolean checkConnectivity() {
        if (!Connectivity.isConnected(getActivity())) {
            AppUtil.showDialog(getActivity(), getString(R.string.error_title),
                    getString(R.string.err_no_internet_title),
                    getString(R.string.btnTextOk), null, null, null, 1);
            return false;
        }
        return true;
    }

    /**
     * The field is cleared after dismissing, so a second call does nothing.
     */
    private void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismissWithAnimation();
            progressDialog = null;
        }
    }

    private void bindViews(View parent) {
        resendButton = parent.findViewById(R.id.resend_otp_button);
        resendButton.setOnClickListener(this);

        verifyButton = parent.findViewById(R.id.verify_otp_button);
        verifyButton.setOnClickListener(this);

        maskedContactText = parent.findViewById(R.id.masked_contact_text);
        otpInput = parent.findViewById(R.id.otp_input);
        // Keep the first two and last two digits of the contact number visible
        if (contactNo != null && contactNo.length() > 0) {
            // For example, "03001234567" (length 11) keeps indices 0, 1, 9 and 10 and becomes
            // "03*******67". A number of four characters or fewer stays fully visible.
            char maskContactData[] = contactNo.toCharArray();
            for (int i = 0; i < maskContactData.length; i++) {
                if (i == 0 || i == 1 || i == maskContactData.length - 2 || i == maskContactData.length - 1) {
                    maskedContact += maskContactData[i];
                } else {
                    maskedContact += "*";
                }
            }
        }

        // Keep the first two characters of the mailbox name and the whole domain visible
        if (email != null && email.length() > 0) {
            String emailText[] = email.split("@");
            char maskEmailData[] = emailText[0].toCharArray();
            char maskEmailData2[] = emailText[1].toCharArray();
            for (int i = 0; i < maskEmailData.length; i++) {
                if (i == 0 || i == 1) {
                    maskedEmail += maskEmailData[i];
                } else {
                    maskedEmail += "*";
                }
            }
            maskedEmail += String.valueOf(maskEmailData2);
        }
        // The message lists whichever masked values are non-empty. If both are empty, the text
        // view keeps its layout text.
        if (maskedContact != null && maskedContact.length() > 0 && maskedEmail != null && maskedEmail.length() > 0)
            maskedContactText.setText(getActivity().getResources().getString(R.string.we_have_send_otp)
                    + getActivity().getResources().getString(R.string.mobile_no) + maskedContact + " \n"
                    + getActivity().getResources().getString(R.string.email) + " " + maskedEmail);
        else if (maskedContact != null && maskedContact.length() > 0) {
            maskedContactText.setText(getActivity().getResources().getString(R.string.we_have_send_otp)
                    + getActivity().getResources().getString(R.string.mobile_no) + maskedContact);
        } else if (maskedEmail != null && maskedEmail.length() > 0) {
            maskedContactText.setText(getActivity().getResources().getString(R.string.we_have_send_otp)
                    + getActivity().getResources().getString(R.string.email) + " " + maskedEmail);
        }
    }

    private void requestOtp() {
        showProgress(getString(R.string.message_otp));
        // Every request sends the username, the value "1" under both the email and SMS keys, and a
        // subject string for each.
        HashMap params = new HashMap();
        params.put("u_username", username);
        params.put(Constants.OTP_EMAIL_KEY, "1");
        params.put(Constants.OTP_SMS_KEY, "1");
        params.put(Constants.OTP_EMAIL_SUBJECT_KEY, getString(R.string.forgot_email_subject));
        params.put(Constants.OTP_SMS_SUBJECT_KEY, getString(R.string.sms_subject_otp));
        // In both callbacks only the second string is used: as the error message in onError and as
        // the JSON body in onResponse.
        SyncManager.getInstance().postRequestSync(params, Constants.OTP_URL, new ServerApiResponseListener() {
            @Override
            public void onError(String s, String s1) {
                showErrorDialog(s1);
            }

            @Override
            public void onResponse(String s, String s1) {
                handleOtpResponse(s1);
            }
        });
    }

    private void showErrorDialog(String message) {
        dismissProgress();
        // A reply that comes after the dialog has left its screen has nowhere to be shown.
        if (!isAdded()) {
            return;
        }
        progressDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
        progressDialog.setTitleText(getString(R.string.err_no_internet_title));
        progressDialog.setContentText(message);
        progressDialog.show();
    }

    /**
     * The reply must have the form {"success":true,"message":"...","data":{"otp":"1234"}}. Here
     * that sets otp to "1234". Any missing key or bad JSON falls into the catch block and shows
     * the generic invalid-response error. A later successful reply replaces otp, so a code from an
     * earlier request no longer matches.
     */
    private void handleOtpResponse(String response) {
        try {
            JSONObject objResponse = new JSONObject(response);
            boolean success = objResponse.getBoolean("success");
            String message = objResponse.getString("message");
            if (!success) {
                showErrorDialog(message);
            } else {
                dismissProgress();
                JSONObject objData = objResponse.getJSONObject("data");
                otp = objData.getString("otp");

            }
        } catch (Exception ex) {
            // Each failure path ends in showErrorDialog, which also removes the progress dialog.
            Log.d("Exception", "" + ex);
            showErrorDialog(getString(R.string.invalid_response_message));
        }
    }

    /**
     * The dialog cannot be cancelled and has no confirm button, so only dismissProgress or
     * showErrorDialog removes it. It is not shown if the activity is finishing.
     */
    private void showProgress(String message) {
        dismissProgress();
        progressDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
        progressDialog.setCancelable(false);
        progressDialog.setTitleText(message);
        progressDialog.setContentText(getString(R.string.please_wait_message));
        progressDialog.hideConfirmButton();
        if (!getActivity().isFinishing()) {
            progressDialog.show();
        }
    }

    private void verifyOtp() {
        // The input must be exactly four characters. "123" shakes the field and shows a toast.
        // "1234" with no stored code shows the no-OTP toast. Otherwise the listener receives true
        // only for an exact match, and the dialog closes whether or not the code matched.
        if (otpInput.getText().toString().length() == 4) {
            if (otp != null) {
                listener.onResult2(otpInput.getText().toString().contentEquals(otp));
                this.dismiss();
            } else {
                Toast.makeText(getActivity(), getString(R.string.no_otp), Toast.LENGTH_LONG).show();
            }

        } else {
            AppUtil.startAnimation(getActivity(), otpInput, "valid 4 digit OTP");
            Toast.makeText(getActivity(), "Invalid OTP", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * This is the same path onCreateView uses, so the resend button repeats the connectivity check
     * and the request.
     */
    public void resendOtp() {
        if (checkConnectivity()) {
            requestOtp();
        }
    }

    /**
     * Replies through IResponseListener go to the same parser as the SyncManager callback.
     */
    @Override
    public void onResponse(String response) {
        handleOtpResponse(response);
    }

    @Override
    public void onError(VolleyError error) {
    }

    @Override
    public void onClick(View view) {
        // Clicks from any other view ids are ignored.
        switch (view.getId()) {
            case R.id.verify_otp_button:
                verifyOtp();
                break;
            case R.id.resend_otp_button:
                resendOtp();
                break;
        }
    }

    public interface OtpResultListener {
        void onResult2(boolean value);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && listener == null) {
            // Recreated by the system through the empty constructor: the username comes back from
            // the saved state, and the listener is the screen that showed this dialog.
            username = savedInstanceState.getString("username");
            // The parent fragment must implement OtpResultListener, or this cast fails when the
            // dialog is recreated.
            listener = (OtpResultListener) getParentFragment();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This saved value is what onCreate reads back after recreation.
        outState.putString("username", username);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.otp_verification_dialog, container, false);
        // The values are read on every view creation. An empty default leaves that channel out of
        // the message.
        email = AppPreferences.getString("u_email", "");
        contactNo = AppPreferences.getString("u_contact_no", "");
        bindViews(v);
        // Creating the view sends the request straight away, so showing the dialog triggers a new
        // code.
        resendOtp();
        return v;
    }
}
