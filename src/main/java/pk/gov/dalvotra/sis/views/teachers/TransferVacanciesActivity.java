/*
 * Shows one of two screens for a transfer preference, chosen by the details flag. One lets the
 * teacher pick a vacant post at a school; the other lists the applicants already queued for a
 * post. onCreate reads the intent extras, inflates and scales the layout, binds the views and
 * calls populateView, which picks the mode. In pick mode, adapter clicks record a position through
 * onItemClick, and applyClicked leads through a confirm dialog and a saved dialog to
 * saveSelectedPref, which broadcasts the new preference locally and closes the screen. In details
 * mode, fetchApplicants posts the preference's school and post ids to one of two endpoints, and
 * parseApplicants turns the JSON reply into models for showWaitingList.
 */
package pk.gov.dalvotra.sis.views.teachers;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import pk.gov.dalvotra.sis.MyApplication;
import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.IClickListener;
import pk.gov.dalvotra.sis.listeners.ServerApiResponseListener;
import pk.gov.dalvotra.sis.models.SpinnerItem;
import pk.gov.dalvotra.sis.models.TransferApplicantModel;
import pk.gov.dalvotra.sis.models.TransferPrefModel;
import pk.gov.dalvotra.sis.models.TransferSchoolModel;
import pk.gov.dalvotra.sis.models.TransferSchoolPost;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.utils.ScalingUtil;
import pk.gov.dalvotra.sis.views.common_screens.BaseActivity;

import app.adapters.TransferApplicantAdapter;
import adapters.TransferPostAdapter;
import app.network.SyncManager;

public class TransferVacanciesActivity extends BaseActivity implements IClickListener {
    /**
     * Intent extra keys read in onCreate; SELECTED_PREF_KEY is also the extra key on the broadcast
     * sent by broadcastSelectedPref.
     */
    public static String
            SELECTED_SCHOOL_KEY = "KEY_SELECTED_SCHOOL",
            SELECTED_PREF_KEY = "KEY_SELECTED_PREF",
            IS_VIEW_DETAILS_KEY = "KEY_IS_VIEW_DETAILS",
            PREFERENCE_NUMBER_KEY = "KEY_PREFERENCE_NUMBER",
            IS_HARDSHIP_KEY = "KEY_IS_HARDSHIP";
    @BindView(R.id.prefNumberTextView)
    TextView prefNumberTextView;
    @BindView(R.id.headingTitleView)
    TextView headingTitleView;
    @BindView(R.id.postsListLayout)
    LinearLayout postsListLayout;
    @BindView(R.id.postContentLayout)
    LinearLayout postContentLayout;
    @BindView(R.id.actionButtonsLayout)
    LinearLayout actionButtonsLayout;
    @BindView(R.id.postsListRecyclerView)
    RecyclerView postsListRecyclerView;
    @BindView(R.id.waitingListRecyclerView)
    RecyclerView waitingListRecyclerView;
    @BindView(R.id.emptyListTextView)
    TextView emptyListTextView;
    @BindView(R.id.applyActionView)
    TextView applyActionView;
    @BindView(R.id.infoTextView)
    TextView infoTextView;
    @BindView(R.id.totalScoreLabelView)
    TextView totalScoreLabelView;
    /**
     * school is read only in pick mode and pref only in details mode, so each caller needs to
     * supply just the extra for the mode it opens.
     */
    private TransferSchoolModel school;
    private TransferPrefModel pref;
    /**
     * Defaults to 1 when the extra is absent; it appears in the header label and in the confirm
     * dialog title.
     */
    private int preferenceNumber;
    /**
     * The same list object is handed to TransferPostAdapter, so adapter positions index straight
     * into it; selectedPosition2 stays -1 until a post is tapped.
     */
    private ArrayList posts = new ArrayList();
    private int selectedPosition2 = -1;
    private boolean viewDetails = false;
    /**
     * Selects the applicants endpoint, the broadcast action and the adapter's display flag, and
     * hides the total score label.
     */
    private boolean isHardship = false;

    private void showWaitingList(ArrayList list) {
        // Ends the progress dialog that fetchApplicants opened; this is the success path of that
        // request.
        dismissProgressDialog();

        postContentLayout.setVisibility(View.VISIBLE);

        // A null or empty list shows only the "empty" text and leaves the recycler hidden.
        if (list == null || list.size() == 0) {
            emptyListTextView.setVisibility(View.VISIBLE);
            waitingListRecyclerView.setVisibility(View.GONE);
            return;
        }

        waitingListRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built with a false flag and the hardship flag, so rows are shown
        // differently for hardship applicants.
        waitingListRecyclerView.setAdapter(new TransferApplicantAdapter(this, list, false, isHardship));
        waitingListRecyclerView.setVisibility(View.VISIBLE);

        emptyListTextView.setVisibility(View.GONE);
    }

    private void fetchApplicants() {
        // Progress is shown before the request; on success showWaitingList dismisses it, and
        // errors go to updateAlert instead.
        showProgress("Getting data");
        HashMap requestParams = this.buildRequestParams();
        // Both branches send the same parameters and use the same parser; only the endpoint
        // differs, and the hardship branch also hides the total score label.
        if (isHardship) {
            totalScoreLabelView.setVisibility(View.GONE);
            SyncManager.getInstance().postRequestSync(requestParams, Constants.API_HARDSHIP_APPLICANTS, new ServerApiResponseListener() {
                @Override
                public void onError(String errorCode, String errorDescription) {
                    Log.d("TAG", "onErrorApplicant: 3");
                    updateAlert(1, errorDescription);
                }

                @Override
                public void onResponse(String apiKey, String response) {
                    parseApplicants(response);
                }
            });
        } else {
            SyncManager.getInstance().postRequestSync(requestParams, Constants.API_TRANSFER_APPLICANTS, new ServerApiResponseListener() {
                @Override
                public void onError(String errorCode, String errorDescription) {
                    Log.d("TAG", "onErrorApplicant: 4");

                    updateAlert(1, errorDescription);
                }

                @Override
                public void onResponse(String apiKey, String response) {
                    parseApplicants(response);
                }
            });
        }
    }

    /**
     * With no id given, this handler is attached to applyActionView by the generated binder.
     */
    @OnClick
    public void applyClicked() {
        // The button is clickable even while it looks inactive, so this check is what stops an
        // apply with nothing selected.
        if (selectedPosition2 == -1) {
            Toast.makeText(this, "You need to select post", Toast.LENGTH_SHORT).show();
            return;
        }

        TransferSchoolPost post = (TransferSchoolPost) posts.get(selectedPosition2);
        // For example, preference 2 gives the title "Preference # 2" and the message "<post name>
        // in <school name>".
        String title = "Preference # " + preferenceNumber;
        String message = post.getItem_name() + " in " + school.getSchoolName();
        confirmApply(title, message);

    }

    @OnClick
    public void closeClicked() {
        finish();
    }

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing extras leave school and pref null and both flags false; preferenceNumber falls
        // back to 1.
        if (getIntent() != null) {
            school = (TransferSchoolModel) getIntent().getSerializableExtra(SELECTED_SCHOOL_KEY);
            pref = (TransferPrefModel) getIntent().getSerializableExtra(SELECTED_PREF_KEY);
            viewDetails = getIntent().getBooleanExtra(IS_VIEW_DETAILS_KEY, false);
            preferenceNumber = getIntent().getIntExtra(PREFERENCE_NUMBER_KEY, 1);
            isHardship = getIntent().getBooleanExtra(IS_HARDSHIP_KEY, false);
        }

        View view = View.inflate(this, R.layout.e_transfer_vacancies_layout, null);
        // The root view is scaled before it is attached, so every child is sized before the first
        // layout pass.
        new ScalingUtil(this).scaleRootView(view);
        setContentView(view);

        // Binding has to follow setContentView because the lookups search the activity's view
        // hierarchy, and populateView uses the bound fields.
        ButterKnife.bind(this);
        populateView();
    }

    // region private methods

    private void broadcastSelectedPref(TransferPrefModel pref) {
        Intent intent;
        // Hardship and regular selections go out under different actions, so each listener
        // receives only its own kind.
        if (this.isHardship) {
            intent = new Intent(Constants.ACTION_HARDSHIP_PREF_SELECTED);
        } else {
            intent = new Intent(Constants.ACTION_TRANSFER_PREF_SELECTED);
        }
        intent.putExtra(SELECTED_PREF_KEY, pref);
        // Sent through the app context to receivers registered with LocalBroadcastManager; the
        // broadcast does not leave the app process.
        LocalBroadcastManager.getInstance(MyApplication.getAppContext()).sendBroadcast(intent);
    }

    private HashMap buildRequestParams() {
        HashMap requestParams = new HashMap();
        // Appending "" turns each id into text, since the request map carries string values.
        requestParams.put("school_to", pref.getSchoolId() + "");
        requestParams.put("post_id", pref.getPostId() + "");
        return requestParams;
    }

    private void populateView() {
        // Both content areas start hidden, and only the one for the current mode is then shown.
        hideContentLayouts();

        String year = AppPreferences.getString(Constants.KEY_TRANSFER_YEAR, "");
        // For example, preference 3 reads "Preference # 3 - " followed by the stored transfer
        // year.
        prefNumberTextView.setText("Preference # " + preferenceNumber + " - " + year);

        if (viewDetails) {
            postContentLayout.setVisibility(View.VISIBLE);
            // INVISIBLE hides the action row but keeps its space, so the details layout does not
            // shift up.
            actionButtonsLayout.setVisibility(View.INVISIBLE);
            String heading = pref.getPostName() + "\n" + AppUtil.getValue(pref.getSchoolName() + " (" + pref.getSchoolEmisCode() + ")");
            headingTitleView.setText(heading);
            infoTextView.setText(Html.fromHtml("This is a provisionary list of submitted applications. Finalisation & selection is subject to verification by concerned authorities. For further details, please visit <u><font color='#005f7f'>https://portal.example/dashboard#etransfer_tab</font></u>"));
            // The whole info text acts as one link that opens the dashboard page in an external
            // app.
            infoTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDashboard2();
                }
            });
            fetchApplicants();
        } else {
            // The field is replaced before the adapter is created, so the adapter and applyClicked
            // index the same list; passing this as the listener routes row taps to onItemClick.
            posts = collectVacantPosts();

            postsListLayout.setVisibility(View.VISIBLE);
            postsListRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            postsListRecyclerView.setAdapter(new TransferPostAdapter(this, posts, this));

            // Starts looking inactive; onItemClick switches it to active once a post is chosen.
            applyActionView.setBackgroundResource(R.drawable.round_button_inactive);

            String heading = AppUtil.getValue(school.getSchoolName()) + " (" + AppUtil.getValue(school.getSchoolEmisCode()) + ")";
            headingTitleView.setText(heading);
        }
    }

    private void hideContentLayouts() {
        postsListLayout.setVisibility(View.GONE);
        postContentLayout.setVisibility(View.GONE);
    }

    private void onConfirmApply(SweetAlertDialog sweetAlertDialog) {
        // Tapping Save only moves to the saved dialog; the preference is not broadcast until that
        // dialog's OK.
        sweetAlertDialog.dismissWithAnimation();
        showSavedDialog();
    }

    private void onSavedConfirmed(SweetAlertDialog sweetAlertDialog) {
        // saveSelectedPref also calls finish, so the screen closes as this dialog is dismissed.
        saveSelectedPref();
        sweetAlertDialog.dismissWithAnimation();
    }

    private @NonNull
    ArrayList collectVacantPosts() {
        // Keeps non-SSS posts in their original order and collapses every post named "sss" (any
        // case) into one entry appended at the end; a null school or an empty list gives an empty
        // result.
        ArrayList vacantPosts = new ArrayList();
        TransferSchoolPost sssPost = null;

        if (school != null && school.getVacantPostsList() != null && school.getVacantPostsList().size() > 0) {
            TransferSchoolPost object;
            for (int i = 0; i < school.getVacantPostsList().size(); i++) {
                object = (TransferSchoolPost) school.getVacantPostsList().get(i);
                if (!object.getItem_name().equalsIgnoreCase("sss")) {
                    vacantPosts.add(object);
                } else {
                    if (sssPost == null) {
                        sssPost = object;
                    } else {
                        // The first SSS post found is changed in place to hold the running total,
                        // so the school's own list also sees the sum. For example A, SSS(2), B,
                        // sss(3) becomes A, B, SSS(5).
                        int requiredTeachers = AppUtil.getIntValue(sssPost.getRequiredTeachersCount()) + AppUtil.getIntValue(object.getRequiredTeachersCount());
                        sssPost.setRequiredTeachersCount(requiredTeachers + "");
                    }
                }
            }
        }

        if (sssPost != null) {
            vacantPosts.add(sssPost);
        }

        return vacantPosts;
    }

    private void saveSelectedPref() {
        // Looks up the post by the recorded position; applyClicked has already ensured it is not
        // -1.
        SpinnerItem object = (TransferSchoolPost) posts.get(selectedPosition2);

        // This local variable hides the pref field; it is a new preference built from the chosen
        // post and the school.
        TransferPrefModel pref = new TransferPrefModel();
        pref.setPostId(object.getItem_id());
        pref.setPostName(object.getItem_name());
        pref.setSchoolId(school.getSchoolId());
        pref.setSchoolName(school.getSchoolName());
        pref.setSchoolEmisCode(school.getSchoolEmisCode());
        broadcastSelectedPref(pref);
        finish();
    }

    // endregion


    // region private utilities


    private void parseApplicants(String response) {
        try {
            // A missing "success" or "message" key, a missing "data" array or malformed JSON
            // throws into the catch, which shows the generic invalid-response alert.
            JSONObject rootObject = new JSONObject(response);
            boolean isSuccess = rootObject.getBoolean("success");
            String message = rootObject.getString("message");

            Log.d("TAG", "onSubmittedApplicationFetched: " + isSuccess);

            // When success is false, the server's own message is shown and no list is displayed.
            if (!isSuccess) {
                Log.d("TAG", "onErrorApplicant: 1");
                updateAlert(1, message);
                return;
            }

            JSONArray responseArray = rootObject.getJSONArray("data");
            ArrayList list = new ArrayList();
            for (int i = 0; i < responseArray.length(); i++) {
                JSONObject object = responseArray.getJSONObject(i);
                TransferApplicantModel appliedPost = new TransferApplicantModel();
                // Absent keys fall back to "", while score and yes/no fields fall back to "0", so
                // the adapter always gets non-null text.
                appliedPost.setApplicantName(object.optString("stthr_applicant_name", ""));
                appliedPost.setPersonalNo(object.optString("stthr_personal_no", ""));
                appliedPost.setCurrentSchool(object.optString("stthr_emis_code", ""));
                appliedPost.setAppliedPost(object.optString("applied_post", ""));
                appliedPost.setAppliedPostId(object.optString("sthp_preference_post_idFk", ""));
                appliedPost.setPreference(object.optString("sthp_preference_post_no", ""));
                appliedPost.setPreferenceStatus(object.optString("sthp_status", ""));
                appliedPost.setTenure(object.optString("stthr_tenure", ""));
                appliedPost.setTenureScore(object.optString("stthr_tenure_score", ""));
                appliedPost.setSeniority(object.optString("stthr_seniority", ""));
                appliedPost.setSeniorityScore(object.optString("stthr_seniority_score", ""));
                appliedPost.setCompassionateScore(object.optString("stthr_cg_score", ""));
                appliedPost.setWedlockScore(object.optString("stthr_wl_score", ""));
                appliedPost.setCompassionate(object.optString("stthr_compasionate", ""));
                appliedPost.setWedlock(object.optString("stthr_wedlock", ""));
                appliedPost.setDistance(object.optString("sthp_preference_distance", ""));
                appliedPost.setDistanceScore(object.optString("sthp_preference_distance_score", ""));
                appliedPost.setSeniorityNumber(object.optString("seniority_number", ""));
                appliedPost.setRejectedReason(object.optString("sthp_rejected_reason", ""));
                appliedPost.setPreviousStatus(object.optString("st_transfer_status", ""));
                appliedPost.setNote(object.optString("sthp_note", ""));
                appliedPost.setCategory(object.optString("stthr_category", ""));
                appliedPost.setDisableScore(object.optString("stthr_disable_score", "0"));
                appliedPost.setMedicalScore(object.optString("stthr_medical_score", "0"));
                appliedPost.setDivorceScore(object.optString("stthr_divorce_score", "0"));
                appliedPost.setWidowScore(object.optString("stthr_widow_score", "0"));
                appliedPost.setMeritScore(object.optString("sthp_merit_score", "0"));
                appliedPost.setSeniority_text(object.optString("seniority_text", ""));
                appliedPost.setWidow(object.optString("stthr_is_widow", "0"));
                appliedPost.setDivorce(object.optString("stthr_is_divorce", "0"));
                appliedPost.setDisable(object.optString("stthr_is_disable", "0"));
                appliedPost.setMedical(object.optString("stthr_is_medical", "0"));
                appliedPost.setWedLock(object.optString("stthr_is_wedlock", "0"));
                appliedPost.setQualificationScore(object.optString("stthr_qualification_score", "0"));
                appliedPost.setQualificationDescription(object.optString("stthr_qualification", ""));
                appliedPost.setServiceScore(object.optString("service_score", "0"));
                appliedPost.setServiceDescription(object.optString("service_description", ""));
                appliedPost.setNotifiedSeniorityNoScore(object.optString("stthr_notified_seniority_no", "0"));
                appliedPost.setNotifiedSeniorityNoDescription(object.optString("stthr_notified_seniority_date", ""));

                list.add(appliedPost);
            }

            showWaitingList(list);
        } catch (Exception ex) {
            Log.d("TAG", "onErrorApplicant: 2 " + ex.getMessage());
            updateAlert(1, getString(R.string.invalid_response));
            ex.printStackTrace();
        }
    }

    private void openDashboard2() {
        // Opens the same dashboard page named in the info text, using whichever app handles
        // ACTION_VIEW.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://portal.example/dashboard#etransfer_tab"));
        startActivity(intent);
    }

    // endregion


    // region private UI

    private void confirmApply(String title, String message) {
        AppUtil.showDialog(this, message, title,
                "Save",
                this::onConfirmApply,
                "Cancel",
                sweetAlertDialog -> sweetAlertDialog.dismissWithAnimation(),
                SweetAlertDialog.WARNING_TYPE
        );
    }

    private void showSavedDialog() {
        SweetAlertDialog.OnSweetClickListener onOK = this::onSavedConfirmed;

        AppUtil.showDialog(this, getString(R.string.default_bcm_saved_message),
                "Saved", getString(R.string.ok),
                onOK, null, null,
                SweetAlertDialog.SUCCESS_TYPE
        );
    }

    // endregion


    // region IClickListener

    @Override
    public void onItemClick(int position) {
        // Each tap replaces the previous choice; the button turns active on the first tap and
        // stays active.
        this.selectedPosition2 = position;
        applyActionView.setBackgroundResource(R.drawable.round_button_active);
    }

    // endregion
}
