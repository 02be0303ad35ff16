/*
 * Shows a teacher's concern in a dialog, either as an editable form that posts a new concern to
 * the server or as a filled-in view of an existing one. onCreateView inflates the layout and binds
 * the view fields, then picks the mode from the readOnly flag. When readOnly is true the category
 * spinner and submit button stay visible and the detail sections are hidden; otherwise the spinner
 * and submit button are hidden and bindConcern fills the fields from the model. Submitting runs
 * validateInput, a connectivity check and a confirm dialog, then collectParams builds the request
 * and submitConcern posts it, sharing one progress dialog that is reused to show errors.
 */
package pk.gov.dalvotra.sis.views.teachers;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import app.adapters.StringSpinnerAdapter;
import app.data.DatabaseHelper;
import app.network.SyncManager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.VolleyError;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.IResponseListener;
import pk.gov.dalvotra.sis.models.RaiseConcernModel;
import pk.gov.dalvotra.sis.models.Teacher;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.utils.Connectivity;
import pk.gov.dalvotra.sis.widgets.HelveticaButton;
import pk.gov.dalvotra.sis.widgets.HelveticaEditText;
import pk.gov.dalvotra.sis.widgets.HelveticaTextView;

public class RaiseConcernFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Model shown in view mode; the no-argument constructor leaves it null, which bindConcern
     * checks for.
     */
    RaiseConcernModel concern;
    /**
     * Chooses the mode in onCreateView: true gives the editable form, false shows the stored
     * concern.
     */
    boolean readOnly;
    HelveticaButton cancelButton, submitButton;
    HelveticaTextView categoryText, statusText, usernameText, replyText, updatedAtText;
    LinearLayout layoutCreatedAt, layoutUpdatedAt, layoutReply,layoutStatusDetail,layoutExtra;
    Spinner categorySpinner;
    HelveticaEditText concernInput;
    HelveticaTextView createdAtText;
    /**
     * Created anew by each showProgress call and later reused by the response handlers to display
     * failures.
     */
    SweetAlertDialog progressDialog;
    /**
     * Called only after a successful submit, just before this dialog closes.
     */
    OnConcernSubmitListener listener;

    /**
     * Leaves concern and listener null and readOnly false, so onCreateView takes the view branch
     * and bindConcern then does nothing because concern is null.
     */
    public RaiseConcernFragment() {

    }

    public RaiseConcernFragment(RaiseConcernModel concern, boolean readOnly, OnConcernSubmitListener listener) {
        // A null concern is replaced with an empty model, so later code gets a non-null object.
        this.concern = (concern != null) ? concern : new RaiseConcernModel();
        this.readOnly = readOnly;
        this.listener = listener;
    }

    /**
     * Must run before bindConcern and setupCategorySpinner, which use these fields; both buttons
     * send their clicks to this fragment's onClick.
     */
    private void bindViews(View parent) {
        concernInput = parent.findViewById(R.id.concern_input);
        categorySpinner = parent.findViewById(R.id.spinner_category);
        cancelButton = parent.findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(this);
        submitButton = parent.findViewById(R.id.submit_button);
        submitButton.setOnClickListener(this);

        layoutCreatedAt = parent.findViewById(R.id.layout_created_at);
        layoutUpdatedAt = parent.findViewById(R.id.layout_updated_at);
        layoutReply = parent.findViewById(R.id.layout_reply);

        layoutStatusDetail = parent.findViewById(R.id.layout_status_detail);
        layoutExtra = parent.findViewById(R.id.layout_extra);

        statusText = parent.findViewById(R.id.status_text);
        categoryText = parent.findViewById(R.id.category_text);
        replyText = parent.findViewById(R.id.reply_text);
        createdAtText = parent.findViewById(R.id.created_at_text);
        usernameText = parent.findViewById(R.id.username_text);
        updatedAtText = parent.findViewById(R.id.updated_at_text);
    }

    /**
     * Fills the read-only fields from the model. A status equal to the not_seen string, compared
     * ignoring case, hides the reply, status detail and extra sections and uses the subheading
     * colour; any other status uses the red colour. Both dates are reformatted by
     * AppUtil.getDateString2 from one pattern to the other.
     */
    private void bindConcern() {
        if (concern != null) {
            if (concern.getStc_status().equalsIgnoreCase(getString(R.string.not_seen))) {
               layoutReply.setVisibility(View.GONE);
               layoutStatusDetail.setVisibility(View.GONE);
               layoutExtra.setVisibility(View.GONE);
               statusText.setTextColor(ContextCompat.getColor(getActivity(), R.color.textColorSubHeading));
            }
            else{
                statusText.setTextColor(ContextCompat.getColor(getActivity(), R.color.redStatus));
            }
            statusText.setText(concern.getStc_status());
            categorySpinner.setVisibility(View.GONE);
            categoryText.setText(concern.getStc_category());
            concernInput.setText(concern.getStc_concern());
            // Stops touch focus so the text can't be edited, while the ScrollingMovementMethod set
            // in onCreateView still lets it scroll.
            concernInput.setFocusableInTouchMode(false);
            concernInput.clearFocus();

            createdAtText.setText(AppUtil.getDateString2(concern.getStc_created_at(),AppUtil.date_time_format_1,AppUtil.date_time_format_2));
            replyText.setText(concern.getStc_reply());
            replyText.setFocusableInTouchMode(false);
            replyText.clearFocus();
            usernameText.setText(concern.getU_username());
            updatedAtText.setText(AppUtil.getDateString2(concern.getStc_updated_at(),AppUtil.date_time_format_1,AppUtil.date_time_format_2));
        }
    }

    private void setupCategorySpinner() {
        // Fills the spinner from the concern_tyoe string array; validateInput treats position 0 as
        // no choice made.
        StringSpinnerAdapter adapter = new StringSpinnerAdapter(getActivity(), R.layout.spinner_item_layout, getResources().getStringArray(R.array.concern_tyoe), false);
        categorySpinner.setAdapter(adapter);
    }

    /**
     * Only type 0 is handled: it sets the title and, on confirm, posts the collected fields to the
     * raise-concern URL. Any other type shows an empty title, and confirming just closes the
     * dialog.
     */
    private void showConfirmDialog(final int type) {
        SweetAlertDialog.OnSweetClickListener yesClick = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                if (type == 0) {
                    submitConcern(Constants.RAISE_CONCERN_URL, collectParams());
                }
            }
        };
        SweetAlertDialog.OnSweetClickListener noClick = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        };
        String title = "";
        if (type == 0) {
            title = getString(R.string.titleConfirmationSubmit);
        }
        AppUtil.showDialog(getActivity(), title,
                getString(R.string.contentConfirmationSubmit),
                getString(R.string.btnTextSubmit), yesClick, getString(R.string.btnTextCancel), noClick, 3);
    }

    /**
     * Returns false and shows feedback at the first problem found. The text check does not trim,
     * so input made only of spaces passes, while the literal text null is refused.
     */
    private boolean validateInput() {
        if(categorySpinner.getSelectedItemPosition() == 0){
            Toast.makeText(getActivity(), "Please select Concern Category.", Toast.LENGTH_LONG)
                    .show();
            return false;
        }
        else if (concernInput.getText().toString().length() == 0 || concernInput.getText().toString().contentEquals("")
                || concernInput.getText().toString().contentEquals("null")) {
            AppUtil.startAnimation(getActivity(), concernInput, "valid complaint text.");
            return false;
        }
        return true;
    }

    /**
     * Builds the form fields as strings. Location and teacher ids come from AppPreferences with a
     * default of 0, so a missing preference is sent as "0". The teacher name is looked up locally
     * by that id and sent as an empty string when no row matches, for example for id 0 with no
     * such teacher.
     */
    private HashMap collectParams() {
        HashMap params = new HashMap();
        params.put("stc_category", categorySpinner.getSelectedItem().toString());
        params.put("stc_district_idFk", AppPreferences.getInt("districts", 0) + "");
        params.put("stc_tehsil_idFk", AppPreferences.getInt("tehsils", 0) + "");
        int markazId = AppPreferences.getInt("markazes", 0)  ;
        params.put("stc_markaz_idFk", markazId + "");

        params.put("stc_school_idFk", AppPreferences.getInt("schools", 0) + "");
        int id = AppPreferences.getInt("st_id", 0);
        params.put("stc_teacher_idFk", id + "");
        // The id is an int concatenated into the selection text, so only digits reach the query.
        Teacher teacher = (Teacher) DatabaseHelper.getInstance().getTeacher("teacher_id = " + id);
        if(teacher != null){
            params.put(Constants.TEACHER_NAME_KEY,teacher.getPerson_name());
        }else{
            params.put(Constants.TEACHER_NAME_KEY,"");
        }

        params.put("stc_concern", concernInput.getText().toString());

        return params;
    }

    protected void onRequestError(VolleyError error) {
        SweetAlertDialog.OnSweetClickListener errorAlertClick = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        };
        // Hands over the dialog opened by submitConcern so the error handler can work with it.
        AppUtil.processErrorResponse(error, getActivity(), progressDialog, errorAlertClick, false);
    }

    /**
     * Not cancellable and without a confirm button, so the user can't close it while the request
     * runs.
     */
    protected void showProgress(String message) {
        progressDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
        progressDialog.setCancelable(false);
        progressDialog.setTitleText(message);
        progressDialog.setContentText(getActivity().getString(R.string.progressBarMessage));
        progressDialog.hideConfirmButton();
        progressDialog.show();
    }

    /**
     * Shows progress, then posts params to the given URL through SyncManager. The response is
     * parsed as JSON with a boolean success: true calls the listener and closes this fragment,
     * while false turns the progress dialog into a cancellable error showing the server's message.
     * A JSONException from building the request turns the dialog into an error with a fixed text.
     */
    protected void submitConcern(String key, HashMap params) {
        showProgress("Submitting data");
        IResponseListener responseListener = new IResponseListener() {
            @Override
            public void onError(VolleyError error) {
                onRequestError(error);
            }

            @Override
            public void onResponse(String response) {

                try {
                    // Dismissed first; the failure branch below calls show again to bring back the
                    // same dialog as an error.
                    progressDialog.dismiss();
                    JSONObject jsonObject = new JSONObject(response);
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        // Needs a non-null listener, which only the three-argument constructor can
                        // supply.
                        listener.onDialogDismiss();
                        RaiseConcernFragment.this.dismiss();
                    } else {
                        String message = jsonObject.getString("message");
                        progressDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                        progressDialog.setCancelable(true);
                        progressDialog.setContentText(message);
                        progressDialog.show();
                    }
                } catch (JSONException e) {
                    progressDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                    progressDialog.setCancelable(true);
                    progressDialog.setContentText("Error:Invalid response");
                    e.printStackTrace();
                }
            }
        };
        try {
            SyncManager.getInstance().postRequestToServer(params, key,responseListener);
        } catch (JSONException e) {
            progressDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
            progressDialog.setCancelable(true);
            progressDialog.setContentText("Error:Invalid response");
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Submit goes through validation, then a connectivity check that shows an error dialog
        // with no click handlers when offline, and only then the confirm dialog.
        switch (v.getId()) {

            case R.id.cancel_button:

                this.dismiss();
                break;
            case R.id.submit_button:
                if (validateInput()) {
                    if (!Connectivity.isConnected(getActivity())) {
                        AppUtil.showDialog(getActivity(), getString(R.string.error_title),
                                getString(R.string.err_no_internet_title),
                                getString(R.string.btnTextOk), null, null, null, 1);
                    } else {
                        showConfirmDialog(0);
                    }
                }
                break;
        }

    }

    public interface OnConcernSubmitListener {
        void onDialogDismiss();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.raise_concern_layout, container, false);
        // Keeps the soft keyboard hidden on the host activity's window when the dialog opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        bindViews(v);
        concernInput.setMovementMethod(new ScrollingMovementMethod());
        replyText.setMovementMethod(new ScrollingMovementMethod());
        // In this branch the detail layouts are looked up again from the same view and hidden
        // along with the category text, leaving the spinner, input and both buttons.
        if (readOnly) {
            layoutCreatedAt = v.findViewById(R.id.layout_created_at);
            layoutUpdatedAt = v.findViewById(R.id.layout_updated_at);
            layoutReply = v.findViewById(R.id.layout_reply);
            layoutStatusDetail= v.findViewById(R.id.layout_status_detail);
            layoutExtra= v.findViewById(R.id.layout_extra);
            categoryText.setVisibility(View.GONE);

            layoutCreatedAt.setVisibility(View.GONE);
            layoutUpdatedAt.setVisibility(View.GONE);
            layoutReply.setVisibility(View.GONE);
            layoutStatusDetail.setVisibility(View.GONE);
            layoutExtra.setVisibility(View.GONE);
        }
        else {
            // View mode hides the spinner and submit button, so cancel is the only way to close
            // the dialog.
            categorySpinner.setVisibility(View.GONE);
            submitButton.setVisibility(View.GONE);
            bindConcern();
        }

        // Runs in both modes, so the spinner is filled even when view mode has hidden it.
        setupCategorySpinner();
        return v;
    }
}
