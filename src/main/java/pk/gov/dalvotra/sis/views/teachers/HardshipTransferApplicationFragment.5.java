package pk.gov.dalvotra.sis.views.teachers;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.pedant.SweetAlert.SweetAlertDialog;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.network.SyncManager;
import app.ui.BaseListFragment;
import org.json.JSONObject;
import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.asynctasks.DoInBackgroundForDB;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.OnTransferPrefClickListener;
import pk.gov.dalvotra.sis.listeners.ServerApiResponseListener;
import pk.gov.dalvotra.sis.models.HUDData;
import pk.gov.dalvotra.sis.models.HUDResponse;
import pk.gov.dalvotra.sis.models.HardshipCategory;
import pk.gov.dalvotra.sis.models.TransferApplicationModel;
import pk.gov.dalvotra.sis.network.reftofitNetworkCalls.ApiClient;
import pk.gov.dalvotra.sis.network.reftofitNetworkCalls.NetworkCallback;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;

public class HardshipTransferApplicationFragment extends BaseListFragment implements OnTransferPrefClickListener, OtpVerificationFragment.OtpResultListener, DoInBackgroundForDB.OnPostExecutionListener, NetworkCallback {
    private TransferApplicationModel application;

    @BindView(R.id.btn_add_pref)
    TextView addPrefActionView;

    @BindView(R.id.ll_disability_doc)
    LinearLayout disabilityDocLayout;
    @BindView(R.id.tv_disability_doc)
    TextView disabilityDocumentActionView;

    @BindView(R.id.tv_doc_frc_action)
    TextView documentFRCActionView;

    @BindView(R.id.tv_doc_one_action)
    TextView documentOneActionView;

    @BindView(R.id.ll_doc_one)
    LinearLayout documentOneLayout;

    @BindView(R.id.tv_doc_two_action)
    TextView documentTwoActionView;

    @BindView(R.id.ll_doc_two)
    LinearLayout documentTwoLayout;

    @BindView(R.id.ll_medical_doc)
    LinearLayout medicalDocLayout;

    @BindView(R.id.tv_medical_doc)
    TextView medicalDocumentActionView;

    @BindView(R.id.btn_my_school_applicants)
    TextView mySchoolApplicantsActionView;

    @BindView(R.id.tv_submit_action)
    TextView submitActionView;

    @BindView(R.id.tv_affidavit_action)
    TextView tvAffidavitActionView;
    @BindView(R.id.tv_affidavit_doc_name)
    TextView tvAffidavitDocName;

    @BindView(R.id.tv_cnic_doc_action)
    TextView tvCNICActionView;
    @BindView(R.id.tv_cnic_doc_name)
    TextView tvCNICDocName;

    @BindView(R.id.tv_court_order_doc_action)
    TextView tvCourtOrderActionView;
    @BindView(R.id.tv_court_order_doc_name)
    TextView tvCourtOrderDocName;

    @BindView(R.id.tv_death_doc_action)
    TextView tvDeathActionView;
    @BindView(R.id.tv_death_doc_name)
    TextView tvDeathDocName;

    @BindView(R.id.tv_disability_doc_name)
    TextView tvDisabilityDocName;

    @BindView(R.id.tv_divorce_doc_action)
    TextView tvDivorceActionView;
    @BindView(R.id.tv_divorce_doc_name)
    TextView tvDivorceDocName;

    @BindView(R.id.tv_doc_frc_name)
    TextView tvDocFRCName;

    @BindView(R.id.tv_doc_one_name)
    TextView tvDocOneName;

    @BindView(R.id.tv_doc_two_name)
    TextView tvDocTwoName;

    @BindView(R.id.tv_domicile_doc_action)
    TextView tvDomicileActionView;
    @BindView(R.id.tv_domicile_doc_name)
    TextView tvDomicileDocName;

    @BindView(R.id.tv_medical_doc_name)
    TextView tvMedicalDocName;

    @BindView(R.id.tv_other_2_doc_action)
    TextView tvOther2ActionView;
    @BindView(R.id.tv_other_2_doc_name)
    TextView tvOther2DocName;

    @BindView(R.id.tv_other_3_doc_action)
    TextView tvOther3ActionView;
    @BindView(R.id.tv_other_3_doc_name)
    TextView tvOther3DocName;

    @BindView(R.id.tv_doc_other_action)
    TextView tvOtherActionView;
    @BindView(R.id.tv_other_doc_name)
    TextView tvOtherDocName;

    @BindView(R.id.tv_passport_doc_action)
    TextView tvPassportActionView;
    @BindView(R.id.tv_passport_doc_name)
    TextView tvPassportDocName;

    private ArrayList preferences = new ArrayList();
    private int docsPerCategory = 0;
    private int currentDocs = 0;
    private boolean addPrefVisible = false;
    private boolean documentAdded = false;
    private boolean dataLoaded = false;
    private boolean pendingLoad = false;
    private List pendingItems = new ArrayList();
    private CompoundButton.OnCheckedChangeListener checkChangeListener;

    /**
     * Chooses which action buttons show. A fresh data load shows everything once and then clears
     * dataLoaded, so the next call falls back to the document-count rules.
     */
    private void validateButtons() {
        if (dataLoaded) {
            Log.d("TAG", "validateButtons: okay");
            addPrefActionView.setVisibility(View.VISIBLE);
            addPrefActionView.setBackgroundResource(R.drawable.btn_custom_light_orange);
            addPrefVisible = true;
            // Clearing the flag here makes the load case apply to a single call only; later calls
            // must earn the buttons through uploaded documents.
            dataLoaded = false;
            submitActionView.setVisibility(View.VISIBLE);
            mySchoolApplicantsActionView.setVisibility(View.VISIBLE);
        } else {
            Log.d("TAG", "validateButtons: not okay");
            // Zero uploaded documents and a partial set are handled the same way: the
            // add-preference button is hidden and marked not visible.
            if (currentDocs == 0) {
                addPrefActionView.setBackgroundResource(R.drawable.btn_gray_button_selected);
                addPrefVisible = false;
                addPrefActionView.setVisibility(View.GONE);
            } else if (currentDocs < docsPerCategory) {
                addPrefActionView.setBackgroundResource(R.drawable.btn_gray_button_selected);
                addPrefVisible = false;
                addPrefActionView.setVisibility(View.GONE);
            } else {
                addPrefActionView.setVisibility(View.VISIBLE);
                addPrefActionView.setBackgroundResource(R.drawable.btn_custom_light_orange);
                addPrefVisible = true;
                // With every document present, submit and the school-applicants button still stay
                // hidden until at least one preference exists and no load is pending.
                if (preferences.size() > 0) {
                    if (pendingLoad) {
                        submitActionView.setVisibility(View.GONE);
                        mySchoolApplicantsActionView.setVisibility(View.GONE);
                        // A pending load also resets documentAdded, so the added state must be
                        // reported again once the load has finished.
                        documentAdded = false;
                    } else {
                        submitActionView.setVisibility(View.VISIBLE);
                        mySchoolApplicantsActionView.setVisibility(View.VISIBLE);
                    }
                } else {
                    submitActionView.setVisibility(View.GONE);
                    mySchoolApplicantsActionView.setVisibility(View.GONE);
                }
            }
        }
    }

    static void saveDraftFrom(HardshipTransferApplicationFragment fragment) {
        fragment.saveDraft();
    }

    /**
     * Returns a 1-based position, leaving 0 free to mean "not found". For example, a match at list
     * index 2 returns 3, and a list with no match, or an empty list, returns 0. Entries with a
     * null id are skipped.
     */
    private int findCategoryIndex(String hEC_ID, List categoryList) {
        for (int i = 0; i < categoryList.size(); i++) {
            String eHCID = ((HardshipCategory) categoryList.get(i)).geteHCID();
            if (eHCID != null && eHCID.equals(hEC_ID)) {
                return i + 1;
            }
        }
        return 0;
    }

    /**
     * The check listeners are detached while the medical document view is reset, so that
     * programmatic state changes do not fire the user-facing listener. They are then reattached.
     */
    private void resetDocumentState() {
        setCheckListeners(null);
        setMedicalDocVisible(true);
        setCheckListeners(checkChangeListener);
        clearSchoolSelections();
    }

    /**
     * Rebuilds the document section for one hardship category id ("1" to "9"). It shows an action
     * for each uploaded document, reveals the 'Other' slots that already hold a file and
     * recomputes currentDocs from the mandatory list of that category.
     */
    private void updateDocumentViews(String hECId, boolean isEnabled) {
        // Start from a reset state so that buttons shown for a previously selected category do not
        // carry over; every visibility set below assumes this baseline.
        resetDocumentViews();

        // Initialize "Other" document layouts and their corresponding icons
        final ViewGroup otherOne = requireView().findViewById(R.id.ll_other_doc);
        final ViewGroup otherTwo = requireView().findViewById(R.id.ll_other_2_doc);
        final ViewGroup otherThree = requireView().findViewById(R.id.ll_other_3_doc);
        final RelativeLayout addPrefContainer = requireView().findViewById(R.id.rl_add_pref_submit_container);
        final ImageView addOne = requireView().findViewById(R.id.iv_sign_other_doc);
        final ImageView addTwo = requireView().findViewById(R.id.iv_sign_other_2_doc);
        final ImageView addThree = requireView().findViewById(R.id.iv_sign_other_3_doc);

        // Only category 9 starts with the first 'Other' document shown; all 'add' icons start visible
        if (hECId.equals("9"))
            otherOne.setVisibility(View.VISIBLE);
        else {
            otherOne.setVisibility(View.GONE);
            otherTwo.setVisibility(View.GONE);
            otherThree.setVisibility(View.GONE);
        }
        // The add icons are made visible first; below, each slot that already holds an uploaded
        // 'Other' document hides its own add icon.
        addOne.setVisibility(View.VISIBLE);
        addTwo.setVisibility(View.VISIBLE);
        addThree.setVisibility(View.VISIBLE);

        List requiredDocuments = new ArrayList();

        // Category 1
        if (hECId.equals("1")) {
            requiredDocuments = Arrays.asList("1", "2", "23", "24");

            if (hasRequiredDocument("1", "1")) {
                updateDocButtonDelayed(tvDeathActionView, tvDeathDocName, isEnabled);
            }

            if (hasRequiredDocument("1", "2")) {
                updateDocButtonDelayed(documentTwoActionView, tvDocTwoName, isEnabled);
            }

            if (hasRequiredDocument("1", "23")) {
                updateDocButtonDelayed(documentOneActionView, tvDocOneName, isEnabled);
            }

            if (hasRequiredDocument("1", "24")) {
                updateDocButtonDelayed(documentFRCActionView, tvDocFRCName, isEnabled);
            }

            // Handle 'Other' document case
            if (hasRequiredDocument("1", "3")) {
                showOtherDocument(1, tvOtherActionView, tvOtherDocName, otherOne, isEnabled);
                addOne.setVisibility(View.GONE);
            }

            if (hasRequiredDocument("1", "32")) {
                showOtherDocument(2, tvOther2ActionView, tvOther2DocName, otherTwo, isEnabled);
                addTwo.setVisibility(View.GONE);
            }

            if (hasRequiredDocument("1", "33")) {
                showOtherDocument(3, tvOther3ActionView, tvOther3DocName, otherThree, isEnabled);
                addThree.setVisibility(View.GONE);
            }
        }
        // Category 2
        else if (hECId.equals("2")) {
            requiredDocuments = Collections.singletonList("4");

            if (hasRequiredDocument("2", "4")) {
                updateDocButtonDelayed(tvDivorceActionView, tvDivorceDocName, isEnabled);
            }

            // Handle 'Other' document case
            if (hasRequiredDocument("2", "5")) {
                showOtherDocument(1, tvOtherActionView, tvOtherDocName, otherOne, isEnabled);
                addOne.setVisibility(View.GONE);
            }

            if (hasRequiredDocument("2", "34")) {
                showOtherDocument(2, tvOther2ActionView, tvOther2DocName, otherTwo, isEnabled);
                addTwo.setVisibility(View.GONE);
            }

            if (hasRequiredDocument("2", "35")) {
                showOtherDocument(3, tvOther3ActionView, tvOther3DocName, otherThree, isEnabled);
                addThree.setVisibility(View.GONE);
            }
        }
        // Category 3
        else if (hECId.equals("3")) {
            requiredDocuments = Arrays.asList("6", "7", "25");

            if (hasRequiredDocument("3", "6")) {
                updateDocButtonDelayed(medicalDocumentActionView, tvMedicalDocName, isEnabled);
            }

            if (hasRequiredDocument("3", "7")) {
                updateDocButtonDelayed(documentTwoActionView, tvDocTwoName, isEnabled);
            }

            if (hasRequiredDocument("3", "25")) {
                updateDocButtonDelayed(documentFRCActionView, tvDocFRCName, isEnabled);
            }

            // Handle 'Other' document case
            if (hasRequiredDocument("3", "8")) {
                showOtherDocument(1, tvOtherActionView, tvOtherDocName, otherOne, isEnabled);
                addOne.setVisibility(View.GONE);
            }

            if (hasRequiredDocument("3", "36")) {
                showOtherDocument(2, tvOther2ActionView, tvOther2DocName, otherTwo, isEnabled);
                addTwo.setVisibility(View.GONE);
            }

            if (hasRequiredDocument("3", "37")) {
                showOtherDocument(3, tvOther3ActionView, tvOther3DocName, otherThree, isEnabled);
                addThree.setVisibility(View.GONE);
            }
        }
        // Category 4
        else if (hECId.equals("4")) {
            requiredDocuments = Arrays.asList("9", "10");

            if (hasRequiredDocument("4", "9")) {
                updateDocButtonDelayed(disabilityDocumentActionView, tvDisabilityDocName, isEnabled);
            }

            if (hasRequiredDocument("4", "10")) {
                updateDocButtonDelayed(documentTwoActionView, tvDocTwoName, isEnabled);
            }

            // Handle 'Other' document case
            if (hasRequiredDocument("4", "11")) {
                showOtherDocument(1, tvOtherActionView, tvOtherDocName, otherOne, isEnabled);
                addOne.setVisibility(View.GONE);
            }

            if (hasRequiredDocument("4", "38")) {
                showOtherDocument(2, tvOther2ActionView, tvOther2DocName, otherTwo, isEnabled);
                addTwo.setVisibility(View.GONE);
            }

            if (hasRequiredDocument("4", "39")) {
                showOtherDocument(3, tvOther3ActionView, tvOther3DocName, otherThree, isEnabled);
                addThree.setVisibility(View.GONE);
            }
        }
        // Category 5
        else if (hECId.equals("5")) {
            requiredDocuments = Arrays.asList("12", "13", "26");

            if (hasRequiredDocument("5", "12")) {
                updateDocButtonDelayed(disabilityDocumentActionView, tvDisabilityDocName, isEnabled);
            }

            if (hasRequiredDocument("5", "13")) {
                updateDocButtonDelayed(documentTwoActionView, tvDocTwoName, isEnabled);
            }

            if (hasRequiredDocument("5", "26")) {
                updateDocButtonDelayed(documentFRCActionView, tvDocFRCName, isEnabled);
            }

            // Handle 'Other' document case
            if (hasRequiredDocument("5", "14")) {
                showOtherDocument(1, tvOtherActionView, tvOtherDocName, otherOne, isEnabled);
                addOne.setVisibility(View.GONE);
            }

            if (hasRequiredDocument("5", "40")) {
                showOtherDocument(2, tvOther2ActionView, tvOther2DocName, otherTwo, isEnabled);
                addTwo.setVisibility(View.GONE);
            }

            if (hasRequiredDocument("5", "41")) {
                showOtherDocument(3, tvOther3ActionView, tvOther3DocName, otherThree, isEnabled);
                addThree.setVisibility(View.GONE);
            }
        }
        // Category 6
        else if (hECId.equals("6")) {
            requiredDocuments = Arrays.asList("15", "17", "27", "28");

            if (hasRequiredDocument("6", "15")) {
                updateDocButtonDelayed(tvPassportActionView, tvPassportDocName, isEnabled);
            }

            if (hasRequiredDocument("6", "17")) {
                updateDocButtonDelayed(tvAffidavitActionView, tvAffidavitDocName, isEnabled);
            }

            if (hasRequiredDocument("6", "27")) {
                updateDocButtonDelayed(tvCourtOrderActionView, tvCourtOrderDocName, isEnabled);
            }

            if (hasRequiredDocument("6", "28")) {
                updateDocButtonDelayed(documentTwoActionView, tvDocTwoName, isEnabled);
            }

            // Handle 'Other' document case
            if (hasRequiredDocument("6", "16")) {
                showOtherDocument(1, tvOtherActionView, tvOtherDocName, otherOne, isEnabled);
                addOne.setVisibility(View.GONE);
            }

            if (hasRequiredDocument("6", "42")) {
                showOtherDocument(2, tvOther2ActionView, tvOther2DocName, otherTwo, isEnabled);
                addTwo.setVisibility(View.GONE);
            }

            if (hasRequiredDocument("6", "43")) {
                showOtherDocument(3, tvOther3ActionView, tvOther3DocName, otherThree, isEnabled);
                addThree.setVisibility(View.GONE);
            }
        }
        // Category 7
        else if (hECId.equals("7")) {
            requiredDocuments = Arrays.asList("29", "30");

            // Category 7 maps document 30 to the first document view and 29 to the second, the
            // reverse of the order in its required list.
            if (hasRequiredDocument("7", "30")) {
                updateDocButtonDelayed(documentOneActionView, tvDocOneName, isEnabled);
            }

            if (hasRequiredDocument("7", "29")) {
                updateDocButtonDelayed(documentTwoActionView, tvDocTwoName, isEnabled);
            }

            // Handle 'Other' document case
            if (hasRequiredDocument("7", "19")) {
                showOtherDocument(1, tvOtherActionView, tvOtherDocName, otherOne, isEnabled);
                addOne.setVisibility(View.GONE);
            }

            if (hasRequiredDocument("7", "44")) {
                showOtherDocument(2, tvOther2ActionView, tvOther2DocName, otherTwo, isEnabled);
                addTwo.setVisibility(View.GONE);
            }

            if (hasRequiredDocument("7", "45")) {
                showOtherDocument(3, tvOther3ActionView, tvOther3DocName, otherThree, isEnabled);
                addThree.setVisibility(View.GONE);
            }
        }
        // Category 8
        else if (hECId.equals("8")) {
            requiredDocuments = Arrays.asList("20", "21", "48", "49");

            if (hasRequiredDocument("8", "20")) {
                updateDocButtonDelayed(documentOneActionView, tvDocOneName, isEnabled);
            }

            if (hasRequiredDocument("8", "21")) {
                updateDocButtonDelayed(documentTwoActionView, tvDocTwoName, isEnabled);
            }

            if (hasRequiredDocument("8", "48")) {
                updateDocButtonDelayed(tvCNICActionView, tvCNICDocName, isEnabled);
            }

            if (hasRequiredDocument("8", "49")) {
                updateDocButtonDelayed(tvDomicileActionView, tvDomicileDocName, isEnabled);
            }

            // Handle 'Other' document case
            if (hasRequiredDocument("8", "22")) {
                showOtherDocument(1, tvOtherActionView, tvOtherDocName, otherOne, isEnabled);
                addOne.setVisibility(View.GONE);
            }

            if (hasRequiredDocument("8", "46")) {
                showOtherDocument(2, tvOther2ActionView, tvOther2DocName, otherTwo, isEnabled);
                addTwo.setVisibility(View.GONE);
            }

            if (hasRequiredDocument("8", "47")) {
                showOtherDocument(3, tvOther3ActionView, tvOther3DocName, otherThree, isEnabled);
                addThree.setVisibility(View.GONE);
            }
        }
        // Category 9: only 'Other' documents, no mandatory ones
        else if (hECId.equals("9")) {
            requiredDocuments = new ArrayList();

            // Check if any of the "Other" documents are uploaded
            boolean otherOneUploaded = hasRequiredDocument("9", "50");
            boolean otherTwoUploaded = hasRequiredDocument("9", "51");
            boolean otherThreeUploaded = hasRequiredDocument("9", "52");

            // This value is computed before the slots are shown, so it reflects the uploads only
            // and does not depend on visibility.
            boolean hasAnyOtherDoc = otherOneUploaded || otherTwoUploaded || otherThreeUploaded;

            if (hasRequiredDocument("9", "50")) {
                showOtherDocument(1, tvOtherActionView, tvOtherDocName, otherOne, isEnabled);
                addOne.setVisibility(View.GONE);
            }

            if (hasRequiredDocument("9", "51")) {
                showOtherDocument(2, tvOther2ActionView, tvOther2DocName, otherTwo, isEnabled);
                addTwo.setVisibility(View.GONE);
            }

            if (hasRequiredDocument("9", "52")) {
                showOtherDocument(3, tvOther3ActionView, tvOther3DocName, otherThree, isEnabled);
                addThree.setVisibility(View.GONE);
            }

            // If any "Other" documents are uploaded, show "Add" button
            if (hasAnyOtherDoc) {
                showAddPreferenceButton(true);
                Log.d("VERIFY_DOCS", "⭐ Category 9: At least ONE other document uploaded → handleButtons(true)");
            }
        }

        // Now check if all mandatory documents are uploaded
        boolean allDocsUploaded = true;
        // Any missing mandatory document stops the scan early and leaves allDocsUploaded false.
        for (Object item : requiredDocuments) {
            if (!hasRequiredDocument(hECId, (String) item)) {
                allDocsUploaded = false;
                break;
            }
        }

        // Show the add button only if all mandatory documents are uploaded
        if (allDocsUploaded && !requiredDocuments.isEmpty()) {
            showAddPreferenceButton(true);
            Log.d("VERIFY_DOCS", "✅ All main documents uploaded → handleButtons(true) triggered.");
        } else {
            Log.d("VERIFY_DOCS", "⚠️ Not all main documents uploaded → skipping handleButtons(true).");
        }

        // Check if all "Other" documents are uploaded
        if (otherOne.getVisibility() == View.VISIBLE &&
                otherTwo.getVisibility() == View.VISIBLE &&
                otherThree.getVisibility() == View.VISIBLE) {
            // If all are visible, hide the 'rlAddDocLayout'
            addPrefContainer.setVisibility(View.GONE);
            Log.d("VERIFY_DOCS", "✅ All 'Other' documents uploaded → rlAddDocLayout hidden.");
        } else {
            // Otherwise, show the 'rlAddDocLayout'
            addPrefContainer.setVisibility(View.VISIBLE);
            Log.d("VERIFY_DOCS", "ℹ️ Some 'Other' documents missing → rlAddDocLayout visible.");
        }

        int uploadedCount = 0;

        // ✅ Count only uploaded mandatory docs
        for (Object item : requiredDocuments) {
            if (hasRequiredDocument(hECId, (String) item)) {
                uploadedCount++;
            }
        }

        // ✅ Assign correct count to current field
        currentDocs = uploadedCount;
        // ✅ Debug log to verify current value
        Log.d("VERIFY_DOCS_COUNT", "📊 currentDocsNumber = " + currentDocs);

    }

    static void savePdf(HardshipTransferApplicationFragment fragment, byte[] bytes) {
        fragment.savePdfToDownloads(bytes);
    }

    /**
     * Fetch uploaded hardship documents from backend using teacher_id
     * and log them as: category - document - file path
     */
    private void fetchUploadedDocuments() {
        // Get teacher ID from local storage
        String teacherId = String.valueOf(AppPreferences.getInt("st_id", 0));

        // Prepare parameters for request
        Map<String, String> params = new HashMap<>();
        params.put("teacher_id", teacherId);

        // Request the uploaded documents
        ApiClient.getInstance(requireContext()).getUploadedDocuments(params, new NetworkCallback() {
            @Override
            public void onNetworkResponse(boolean success, String message, String errorType, Object data) {
                if (success && data instanceof HUDResponse) {
                    HUDResponse response = (HUDResponse) data;

                    // The shared category list is cleared before the new results are added, so a
                    // response with null or empty data leaves it empty rather than stale.
                    getCategoryList(HardshipTransferApplicationFragment.this).clear();
                    if (response.getData() != null) {
                        getCategoryList(HardshipTransferApplicationFragment.this).addAll(response.getData());
                    }

                    // The method returns after the list update, so an empty result still clears
                    // the earlier data.
                    if (response.getData() == null || response.getData().isEmpty()) {
                        Log.d("HARDSHIP_DOCS", "⚠️ No documents uploaded yet for teacher_id=" + teacherId);
                        return;
                    }

                    // Print all uploaded documents in the required format
                    Log.d("HARDSHIP_DOCS", "✅ Uploaded Documents Found: " + response.getData().size());
                    Log.d("HARDSHIP_DOCS", "--------------------------------------------");

                    for (HUDData doc : response.getData()) {
                        String categoryName = getTransferLabel(HardshipTransferApplicationFragment.this, doc.getHud_category_id());
                        String documentName = getDocumentNameFromId(HardshipTransferApplicationFragment.this, doc.getHud_required_doc_id());
                        String filePath = doc.getHud_file_path();

                        // Print formatted line
                        Log.d("HARDSHIP_DOCS", categoryName + " - " + documentName + " - " + filePath);
                    }

                    Log.d("HARDSHIP_DOCS", "--------------------------------------------");

                } else {
                    Log.e("HARDSHIP_DOCS", "❌ Failed to fetch documents: " + message);
                }
            }
        });
    }


    private void showDialogMessage(String message) {
        updateDialog(1, message);
    }

    static void showVerificationFrom(HardshipTransferApplicationFragment fragment) {
        fragment.showVerificationDialog();
    }

    /**
     * Counts only the four fixed document rows; the passport, affidavit and 'Other' rows are not
     * included in this total.
     */
    private int countVisibleDocLayouts() {
        int count = 0;
        if (documentOneLayout.getVisibility() == View.VISIBLE) count++;
        if (documentTwoLayout.getVisibility() == View.VISIBLE) count++;
        if (disabilityDocLayout.getVisibility() == View.VISIBLE) count++;
        if (medicalDocLayout.getVisibility() == View.VISIBLE) count++;
        return count;
    }

    private void showThankYouDialog() {
        // The applicant record is reloaded before the dialog is shown, not after it is dismissed.
        loadApplicantRecord();
        SweetAlertDialog.OnSweetClickListener clickListener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                // A result of -1 equals Activity.RESULT_OK, which tells the caller that the
                // application went through before this screen closes.
                HardshipTransferApplicationFragment.this.getActivity().setResult(-1);
                HardshipTransferApplicationFragment.this.getActivity().finish();
            }
        };
        AppUtil.showDialog(getContext(), getString(R.string.thank_you_text), "Thank You", getString(R.string.btn_ok), clickListener, null, null, 2);
    }

    static void updateDocumentViewsFrom(HardshipTransferApplicationFragment fragment, String categoryId, boolean enabled) {
        fragment.updateDocumentViews(categoryId, enabled);
    }

    /**
     * Deletes the current application on the server. It requires application to be non-null with a
     * transfer id set.
     */
    private void deleteApplication() {
        Map<String, String> parameters = new HashMap();
        parameters.put("application_id", application.getTransferApplicationId());
        showProgressDialog("Deleting application");

        SyncManager.getInstance().postRequestSync(parameters, Constants.URL_DELETE_TRANSFER_APPLICATION, new ServerApiResponseListener() {
            @Override
            public void onError(String request, String errorMessage) {
                // Callbacks can arrive after the fragment has been detached. isAdded guards the
                // getString and getContext calls, which would fail without a host.
                if (HardshipTransferApplicationFragment.this.isAdded()) {
                    HardshipTransferApplicationFragment.this.dismissProgressDialog();
                    AppUtil.showDialog(HardshipTransferApplicationFragment.this.getContext(), errorMessage, "Error", HardshipTransferApplicationFragment.this.getString(R.string.btn_ok), null, null, null, 1);
                    HardshipTransferApplicationFragment.this.updateDialog(1, errorMessage);
                }
            }

            @Override
            public void onResponse(String request, String response) {
                if (HardshipTransferApplicationFragment.this.isAdded()) {
                    try {
                        JSONObject json = new JSONObject(response);
                        // The message is read before the success flag, so a response without
                        // "message" goes to the parse-error path even when the call succeeded.
                        String string = json.getString("message");
                        if (json.getBoolean("success")) {
                            HardshipTransferApplicationFragment.this.dismissProgressDialog();
                            HardshipTransferApplicationFragment.invokeShowDeletedDialog(HardshipTransferApplicationFragment.this, string);
                            return;
                        }
                        HardshipTransferApplicationFragment.this.dismissProgressDialog();
                        HardshipTransferApplicationFragment.this.updateDialog(1, string);
                    } catch (Exception e) {
                        HardshipTransferApplicationFragment.this.dismissProgressDialog();
                        HardshipTransferApplicationFragment fragment = HardshipTransferApplicationFragment.this;
                        fragment.updateDialog(1, fragment.getString(R.string.error_while_parsing));
                    }
                }
            }
        });
    }

}
