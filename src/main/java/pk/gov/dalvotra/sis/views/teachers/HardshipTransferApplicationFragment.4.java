package pk.gov.dalvotra.sis.views.teachers;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.asynctasks.DoInBackgroundForDB;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.OnTransferPrefClickListener;
import pk.gov.dalvotra.sis.models.HardshipTeacher;
import pk.gov.dalvotra.sis.models.HardshipTransferConfigurations;
import pk.gov.dalvotra.sis.models.TransferApplicationModel;
import pk.gov.dalvotra.sis.models.TransferDocument;
import pk.gov.dalvotra.sis.models.TransferSchoolModel;
import pk.gov.dalvotra.sis.network.reftofitNetworkCalls.NetworkCallback;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;
import app.ui.BaseListFragment;

// Fragment that handles hardship transfer applications:
// document selection and upload, spouse and marital status fields, and category mapping.
public class HardshipTransferApplicationFragment extends BaseListFragment implements OnTransferPrefClickListener,
        SchoolDetailFragment.DocumentPrefListener, DoInBackgroundForDB.OnPostExecutionListener, NetworkCallback {
    private TransferApplicationModel application;
    private HardshipTransferConfigurations configurations;
    private HardshipTeacher teacher;
    private int selectedViewId;
    @BindView(R.id.documentOneAttachedView)
    ImageView documentOneAttachedView;
    @BindView(R.id.documentOneLabelView)
    TextView documentOneLabelView;
    @BindView(R.id.documentOneLayout)
    LinearLayout documentOneLayout;
    @BindView(R.id.documentTwoAttachedView)
    ImageView documentTwoAttachedView;
    @BindView(R.id.documentTwoLabelView)
    TextView documentTwoLabelView;
    @BindView(R.id.documentTwoLayout)
    LinearLayout documentTwoLayout;
    @BindView(R.id.documentsLayout)
    RelativeLayout documentsLayout;
    @BindView(R.id.spHardshipCategories)
    Spinner spHardshipCategories;
    @BindView(R.id.spMaritalStatus)
    Spinner spMaritalStatus;
    @BindView(R.id.spouseCnicLayout)
    LinearLayout spouseCnicLayout;
    @BindView(R.id.spouseDistrictLayout)
    LinearLayout spouseDistrictLayout;
    @BindView(R.id.tvAffidavitDocName)
    TextView tvAffidavitDocName;
    @BindView(R.id.tvCNICDocName)
    TextView tvCNICDocName;
    @BindView(R.id.tvCourtOrderDocName)
    TextView tvCourtOrderDocName;
    @BindView(R.id.tvDeathDocName)
    TextView tvDeathDocName;
    @BindView(R.id.tvDisabilityDocName)
    TextView tvDisabilityDocName;
    @BindView(R.id.tvDivorceDocName)
    TextView tvDivorceDocName;
    @BindView(R.id.tvDocFRCName)
    TextView tvDocFRCName;
    @BindView(R.id.tvDocOneName)
    TextView tvDocOneName;
    @BindView(R.id.tvDocTwoName)
    TextView tvDocTwoName;
    @BindView(R.id.tvDomicileDocName)
    TextView tvDomicileDocName;
    @BindView(R.id.tvLegalDocName)
    TextView tvLegalDocName;
    @BindView(R.id.tvMedicalDocName)
    TextView tvMedicalDocName;
    @BindView(R.id.tvOther2DocName)
    TextView tvOther2DocName;
    @BindView(R.id.tvOther3DocName)
    TextView tvOther3DocName;
    @BindView(R.id.tvOtherDocName)
    TextView tvOtherDocName;
    @BindView(R.id.tvPassportDocName)
    TextView tvPassportDocName;
    @BindView(R.id.tvSeparationDocName)
    TextView tvSeparationDocName;
    private ArrayList preferences = new ArrayList();
    private ArrayList documents = new ArrayList();
    private int currentDocs = 0;
    private boolean documentAdded = false;
    private CompoundButton.OnCheckedChangeListener checkChangeListener;

    /**
     * Maps a hardship category and document name to the server's required-document id by substring
     * matching, returning "0" when either input is null or nothing matches. Both inputs are
     * lowercased with Locale.ROOT so the matching does not shift with the device language. Within
     * each category the first matching test wins, so the order of the branches decides the id. For
     * example, category "Widow" with document "Death Certificate" gives "1".
     */
    private String mapRequiredDocId(String category, String docName) {
        if (category == null || docName == null)
            return "0";

        // Trimming and lowercasing happen before any test, so the literals below must stay
        // lowercase to match at all.
        category = category.toLowerCase(Locale.ROOT).trim();
        docName = docName.toLowerCase(Locale.ROOT).trim();

        // Stays "0" when the category is unknown or no document test matches. Callers treat "0" as
        // unresolved.
        String requiredId = "0";

        // WIDOW
        if (category.contains("widow")) {
            // A name containing both "death" and "posting" resolves to "1", because the death test
            // runs first.
            if (docName.contains("death"))
                requiredId = "1";
            else if (docName.contains("posting"))
                requiredId = "2";
            else if (docName.contains("nikah") || docName.contains("marriage"))
                requiredId = "23";
            else if (docName.contains("frc") || docName.contains("family"))
                requiredId = "24";
            else if (docName.contains("other 1") || docName.contains("other_1") || docName.equals("other"))
                requiredId = "3";
            else if (docName.contains("other 2") || docName.contains("other_2"))
                requiredId = "32";
            else if (docName.contains("other 3") || docName.contains("other_3"))
                requiredId = "33";

        }

        // DIVORCE
        else if (category.contains("divorce") || category.contains("khula")) {
            // Either keyword matches here, mirroring the category test that accepts both divorce
            // and khula.
            if (docName.contains("divorce") || docName.contains("khula"))
                requiredId = "4";
            else if (docName.contains("other 1") || docName.contains("other_1") || docName.equals("other"))
                requiredId = "5";
            else if (docName.contains("other 2") || docName.contains("other_2"))
                requiredId = "34";
            else if (docName.contains("other 3") || docName.contains("other_3"))
                requiredId = "35";

        }

        // MEDICAL
        else if (category.equals("medical")) {
            // The frc exclusion sends a name like "medical frc" to the family branch ("25")
            // instead of "6", since both tests would otherwise match.
            if (docName.contains("medical") && !docName.contains("frc"))
                requiredId = "6";
            else if (docName.contains("posting"))
                requiredId = "7";
            else if (docName.contains("frc") || docName.contains("family"))
                requiredId = "25";
            else if (docName.contains("other 1") || docName.contains("other_1") || docName.equals("other"))
                requiredId = "8";
            else if (docName.contains("other 2") || docName.contains("other_2"))
                requiredId = "36";
            else if (docName.contains("other 3") || docName.contains("other_3"))
                requiredId = "37";
        }

        // DIFFERENTLY ABLED - SELF
        else if (category.contains("differently") && category.contains("self")) {
            if (docName.contains("disability") || docName.contains("medical"))
                requiredId = "9";
            else if (docName.contains("posting"))
                requiredId = "10";
            else if (docName.contains("other 1") || docName.contains("other_1") || docName.equals("other"))
                requiredId = "11";
            else if (docName.contains("other 2") || docName.contains("other_2"))
                requiredId = "38";
            else if (docName.contains("other 3") || docName.contains("other_3"))
                requiredId = "39";
        }

        // DIFFERENTLY ABLED - FAMILY
        else if (category.contains("differently") && category.contains("family")) {
            // "medical" is accepted alongside "disability" for the same id, so either label maps
            // to "12".
            if (docName.contains("disability") || docName.contains("medical"))
                requiredId = "12";
            else if (docName.contains("posting"))
                requiredId = "13";
            else if (docName.contains("frc") || docName.contains("family"))
                requiredId = "26";
            else if (docName.contains("other 1") || docName.contains("other_1") || docName.equals("other"))
                requiredId = "14";
            else if (docName.contains("other 2") || docName.contains("other_2"))
                requiredId = "40";
            else if (docName.contains("other 3") || docName.contains("other_3"))
                requiredId = "41";
        }

        // CIRCUMSTANTIAL
        else if (category.contains("circumstantial")) {
            // Visa and passport share id "15". "other" is tested last, so a name like "other
            // passport" still maps to "15".
            if (docName.contains("visa") || docName.contains("passport"))
                requiredId = "15";
            else if (docName.contains("affidavit"))
                requiredId = "17";
            else if (docName.contains("court"))
                requiredId = "27";
            else if (docName.contains("posting"))
                requiredId = "28";
            else if (docName.contains("other 1") || docName.contains("other_1") || docName.equals("other"))
                requiredId = "16";
            else if (docName.contains("other 2") || docName.contains("other_2"))
                requiredId = "42";
            else if (docName.contains("other 3") || docName.contains("other_3"))
                requiredId = "43";
        }

        // FEMALE - UPON MARRIAGE
        else if (category.contains("transfer of female") || category.contains("upon her marriage")) {
            // A name containing "spouse" or "posting" resolves to "29" before the marriage test,
            // so "spouse marriage certificate" maps to "29", not "30".
            if (docName.contains("posting") || docName.contains("spouse"))
                requiredId = "29";
            else if (docName.contains("marriage") || docName.contains("nikah"))
                requiredId = "30";
            else if (docName.contains("other 1") || docName.contains("other_1") || docName.equals("other"))
                requiredId = "19";
            else if (docName.contains("other 2") || docName.contains("other_2"))
                requiredId = "44";
            else if (docName.contains("other 3") || docName.contains("other_3"))
                requiredId = "45";
        }

        // WEDLOCK
        else if (category.contains("wedlock")) {
            // CNIC and domicile names get ids only in this category. In any other category they
            // fall through to "0".
            if (docName.contains("marriage") || docName.contains("nikah"))
                requiredId = "20";
            else if (docName.contains("posting"))
                requiredId = "21";
            else if (docName.contains("cnic"))
                requiredId = "48";
            else if (docName.contains("domicile"))
                requiredId = "49";
            else if (docName.contains("other 1") || docName.contains("other_1") || docName.equals("other"))
                requiredId = "22";
            else if (docName.contains("other 2") || docName.contains("other_2"))
                requiredId = "46";
            else if (docName.contains("other 3") || docName.contains("other_3"))
                requiredId = "47";
        }

        // OTHER - numbered 1–5
        else if (category.equals("other")) {
            // Only numbered names match here. A bare "other" document in this category stays "0".
            if (docName.contains("other 1") || docName.contains("other_1"))
                requiredId = "50";
            else if (docName.contains("other 2") || docName.contains("other_2"))
                requiredId = "51";
            else if (docName.contains("other 3") || docName.contains("other_3"))
                requiredId = "52";
            else if (docName.contains("other 4") || docName.contains("other_4"))
                requiredId = "53";
            else if (docName.contains("other 5") || docName.contains("other_5"))
                requiredId = "54";
        }

        // Logged after normalisation, so the logged values are the lowercased, trimmed strings
        // that were actually compared.
        Log.d("DOC_MANUAL_MAP", "Category: " + category + " | DocName: " + docName + " | RequiredID: " + requiredId);
        return requiredId;
    }
    private void showVacanciesScreen(TransferSchoolModel selectedSchoolModel) {
        // The preference count tells the next screen how many school preferences have already been
        // chosen.
        Intent intent = new Intent(getActivity(), TransferVacanciesActivity.class);
        intent.putExtra(TransferVacanciesActivity.SELECTED_SCHOOL_KEY, selectedSchoolModel);
        intent.putExtra(TransferVacanciesActivity.IS_VIEW_DETAILS_KEY, false);
        intent.putExtra(TransferVacanciesActivity.PREFERENCE_NUMBER_KEY, preferences.size());
        intent.putExtra(TransferVacanciesActivity.IS_HARDSHIP_KEY, true);
        getActivity().startActivity(intent);

        Log.d("TAG", "showPostsScreenOfSelectedSchool: " + selectedSchoolModel);
    }

    /**
     * Builds the submit payload. preferences_count is derived from the in-memory list, so it must
     * match the entries serialised into preferences_detail.
     */
    private HashMap buildApplicationParams(TransferApplicationModel application) {
        HashMap params = new HashMap();
        params.put("stthr_teacher_idFk", application.getApplicantId());
        params.put("stthr_category_idfk", application.getHardshipCategoryId());
        params.put("application_store_status", application.getApplication_store_status());
        params.put("preferences_count", "" + this.preferences.size());
        params.put("preferences_detail", this.buildServerPrefsJson());
        params.put("creation_time", application.getAppCreationDate());
        return params;
    }

    /**
     * Listeners are detached while the documents are reset, so the programmatic changes do not
     * trigger user-change handling. They are then reattached.
     */
    private void resetDocumentState() {
        setCheckListeners(null);
        this.showDisabilityDocuments();
        setCheckListeners(checkChangeListener);
        clearSchoolSelections();
    }

    /**
     * Removing from a list while walking it by index shifts the later items left. Decrementing i
     * re-checks the slot that was just filled. For example, in [other, medical], removing index 0
     * moves medical to 0, and i-- makes sure it is still visited.
     */
    private void showDocumentLabels(String firstLabel, String secondLabel) {
        // Keep only disability and medical documents
        for (int i = 0; i < documents.size(); i++) {
            TransferDocument doc = (TransferDocument) documents.get(i);
            // Medical and disability entries survive because those two types are set directly when
            // they are picked.
            if (!doc.getDocumentType().equalsIgnoreCase("disability") && !doc.getDocumentType().equalsIgnoreCase("medical")) {
                documents.remove(i);
                --i;
            }
        }

        // Clearing the attached icons makes the kept documents' old indicators disappear when the
        // labels change.
        documentOneAttachedView.setImageDrawable(null);
        documentTwoAttachedView.setImageDrawable(null);
        documentOneLabelView.setText(firstLabel);
        documentTwoLabelView.setText(secondLabel);
        documentOneLayout.setVisibility(LinearLayout.VISIBLE);
        documentTwoLayout.setVisibility(LinearLayout.VISIBLE);
        documentsLayout.setVisibility(LinearLayout.VISIBLE);
    }

    /**
     * Every optional field falls back to an empty string, and the required id falls back to "0",
     * so the map never carries null values.
     */
    private HashMap buildUploadParams(String teacherId, TransferDocument txDoc) {
        HashMap params = new HashMap();

        // Get category ID
        String categoryId = getSelectedCategoryId();

        // Get doc_required_id from model
        String requiredId = (txDoc.getDocRequiredId() != null)
                ? txDoc.getDocRequiredId() : "0";

        // Build parameters
        params.put("doc_file", txDoc.getDocumentFile() != null ? txDoc.getDocumentFile().getAbsolutePath() : "");
        params.put("doc_ext", txDoc.getDocumentExt() != null ? txDoc.getDocumentExt() : "");
        params.put("doc_name", txDoc.getDocumentName() != null ? txDoc.getDocumentName() : "");
        params.put("doc_category_id", categoryId);
        params.put("teacher_id", teacherId);
        params.put("doc_required_id", requiredId);
        params.put("doc_type", txDoc.getDocumentType() != null ? txDoc.getDocumentType() : "");
        // doc_text is always sent empty.
        params.put("doc_text", "");

        // Debug log
        Log.d("PARAMS_DEBUG", "Params ready for upload: " + new Gson().toJson(params));

        return params;
    }

    /**
     * Does nothing without a loaded teacher, and also does nothing when the gender is neither
     * female nor male.
     */
    private void applyGenderRules() {
        if (teacher == null) return;

        String gender = AppUtil.getValue(teacher.getStGender());

        // The female path clears the spouse status and hides the spouse fields with listeners
        // detached. It also switches the labels to the family documents.
        if (gender.equalsIgnoreCase("female")) {
            application.setSpouseStatus("");
            setCheckListeners(null);
            hideSpouseFields();
            showDocumentLabels(getString(R.string.family_fc_documents), getString(R.string.family_fc_other_documents));
            setCheckListeners(checkChangeListener);
            clearSchoolSelections();
        } else if (gender.equalsIgnoreCase("male")) {
            application.setSpouseStatus("");
            populateMaritalStatuses();
        }
    }

    private void showSpouseFields() {
        spouseCnicLayout.setVisibility(LinearLayout.VISIBLE);
        spouseDistrictLayout.setVisibility(LinearLayout.VISIBLE);
        showDocumentLabels(getString(R.string.head_of_department_documents), getString(R.string.head_of_department_other_documents));
    }

    /**
     * application_category_idfk is always "1". The provisional flag is sent as the string "true"
     * or "false".
     */
    private HashMap buildLocationParams(String stId, String distId, String tehId) {
        HashMap params = new HashMap();
        params.put(Constants.SESSION_ID_PARAM, AppPreferences.getString("u_session_id", ""));
        params.put("st_id", stId);
        params.put("districts_id", distId);
        params.put("tehsils_id", tehId);
        params.put("application_category_idfk", "1");
        params.put("sttr_is_provisional", "" + AppUtil.convertStringToBoolean(configurations.getIs_provisional()));
        return params;
    }

    /**
     * Copies the picked content into a temporary file, checks its size, and routes it by the
     * tapped view id. Files over the limit only show a toast and are not added or uploaded.
     */
    private void onDocumentPicked(Uri uri) {
        File photoFile = AppUtil.createTempSelectedFile(requireActivity(), uri);
        String path = photoFile.getAbsolutePath();

        if (isFileSizeValid(path)) {
            TransferDocument transferDocument = new TransferDocument();
            // The extension is taken from after the last dot. For example, ".../abc.pdf" gives
            // "pdf". If there is no dot, lastIndexOf returns -1 and the whole path becomes the
            // extension.
            int dotIndex = path.lastIndexOf(".");
            File file = new File(path);
            String docName = new File(path).getName();
            String ext = path.substring(dotIndex + 1);

            transferDocument.setDocumentExt(ext);
            transferDocument.setDocumentFile(file);
            transferDocument.setDocumentBytes(AppUtil.getEncodedBytesFromUri(getActivity(), uri, ext));
            Log.d("TAG", "onDocumentPickedFromGallery: " + file.getAbsolutePath());

            // The view id recorded when the picker was opened decides which label and slot receive
            // the file. An id matching no case still reaches validateAndSubmit, with nothing
            // added.
            switch (selectedViewId) {
                case R.id.iv_selected_documentTwo_name:
                    // currentDocs is incremented on every pick, including a re-pick that replaces
                    // an existing document.
                    currentDocs++;
                    tvDocTwoName.setText(docName);
                    // Only document one uses slot 1. Every other typed slot maps through slot 2.
                    mapCategoryToDocument(transferDocument, 2);
                    addOrReplaceDocument(transferDocument);
                    uploadPickedDocument(transferDocument);
                    documentAdded = true;
                    break;

                case R.id.iv_selected_documentOne_name:
                    currentDocs++;
                    tvDocOneName.setText(docName);
                    mapCategoryToDocument(transferDocument, 1);
                    addOrReplaceDocument(transferDocument);
                    uploadPickedDocument(transferDocument);
                    documentAdded = true;
                    break;

                case R.id.iv_selected_affidavit_name:
                    currentDocs++;
                    tvAffidavitDocName.setText(docName);
                    mapCategoryToDocument(transferDocument, 2);
                    addOrReplaceDocument(transferDocument);
                    uploadPickedDocument(transferDocument);
                    documentAdded = true;
                    break;

                case R.id.iv_selected_cnic_name:
                    currentDocs++;
                    tvCNICDocName.setText(docName);
                    mapCategoryToDocument(transferDocument, 2);
                    addOrReplaceDocument(transferDocument);
                    uploadPickedDocument(transferDocument);
                    documentAdded = true;
                    break;

                case R.id.iv_selected_courtOrder_Name:
                    currentDocs++;
                    tvCourtOrderDocName.setText(docName);
                    mapCategoryToDocument(transferDocument, 2);
                    addOrReplaceDocument(transferDocument);
                    uploadPickedDocument(transferDocument);
                    documentAdded = true;
                    break;

                case R.id.iv_selected_death_name:
                    currentDocs++;
                    tvDeathDocName.setText(docName);
                    mapCategoryToDocument(transferDocument, 2);
                    addOrReplaceDocument(transferDocument);
                    uploadPickedDocument(transferDocument);
                    documentAdded = true;
                    break;

                case R.id.iv_selected_divorce_Name:
                    currentDocs++;
                    tvDivorceDocName.setText(docName);
                    mapCategoryToDocument(transferDocument, 2);
                    addOrReplaceDocument(transferDocument);
                    uploadPickedDocument(transferDocument);
                    documentAdded = true;
                    break;

                case R.id.iv_selected_domicile_name:
                    currentDocs++;
                    tvDomicileDocName.setText(docName);
                    mapCategoryToDocument(transferDocument, 2);
                    addOrReplaceDocument(transferDocument);
                    uploadPickedDocument(transferDocument);
                    documentAdded = true;
                    break;

                case R.id.iv_selected_FRC_Name:
                    currentDocs++;
                    tvDocFRCName.setText(docName);
                    mapCategoryToDocument(transferDocument, 2);
                    addOrReplaceDocument(transferDocument);
                    uploadPickedDocument(transferDocument);
                    documentAdded = true;
                    break;

                case R.id.iv_selected_legal_Name:
                    currentDocs++;
                    tvLegalDocName.setText(docName);
                    mapCategoryToDocument(transferDocument, 2);
                    addOrReplaceDocument(transferDocument);
                    uploadPickedDocument(transferDocument);
                    documentAdded = true;
                    break;

                case R.id.iv_selected_other_name:
                    currentDocs++;
                    tvOtherDocName.setText(docName);
                    mapCategoryToDocument(transferDocument, 2);
                    addOrReplaceDocument(transferDocument);
                    uploadPickedDocument(transferDocument);
                    documentAdded = true;
                    break;

                case R.id.iv_selected_other2_name:
                    currentDocs++;
                    tvOther2DocName.setText(docName);
                    mapCategoryToDocument(transferDocument, 2);
                    addOrReplaceDocument(transferDocument);
                    uploadPickedDocument(transferDocument);
                    documentAdded = true;
                    break;

                case R.id.iv_selected_other3_name:
                    currentDocs++;
                    tvOther3DocName.setText(docName);
                    mapCategoryToDocument(transferDocument, 2);
                    addOrReplaceDocument(transferDocument);
                    uploadPickedDocument(transferDocument);
                    documentAdded = true;
                    break;

                case R.id.iv_selected_passport_name:
                    currentDocs++;
                    tvPassportDocName.setText(docName);
                    mapCategoryToDocument(transferDocument, 2);
                    addOrReplaceDocument(transferDocument);
                    uploadPickedDocument(transferDocument);
                    documentAdded = true;
                    break;

                case R.id.iv_selected_separation_Name:
                    currentDocs++;
                    tvSeparationDocName.setText(docName);
                    mapCategoryToDocument(transferDocument, 2);
                    addOrReplaceDocument(transferDocument);
                    uploadPickedDocument(transferDocument);
                    documentAdded = true;
                    break;

                // Medical document
                case R.id.iv_selected_medicalDoc_Name:
                    // The medical and disability cases set their type and name directly instead of
                    // using category mapping. These are the types that showDocumentLabels keeps.
                    currentDocs++;
                    tvMedicalDocName.setText(docName);
                    transferDocument.setDocumentType("medical");
                    transferDocument.setDocumentName(getString(R.string.mdical_documents_name));
                    addOrReplaceDocument(transferDocument);
                    uploadPickedDocument(transferDocument);
                    documentAdded = true;
                    break;

                // Disability document
                case R.id.iv_selected_disabilityDoc_Name:
                    currentDocs++;
                    tvDisabilityDocName.setText(docName);
                    transferDocument.setDocumentType("disability");
                    transferDocument.setDocumentName(getString(R.string.disability_documents));
                    addOrReplaceDocument(transferDocument);
                    uploadPickedDocument(transferDocument);
                    documentAdded = true;
                    break;
            }

            // Runs after each successful pick, so validation sees the document just added.
            validateAndSubmit();

        } else {
            AppUtil.showToast(getActivity(), getString(R.string.error_file_size_limit));
        }
    }

    /**
     * Resolves the required id, stores it on the document, then builds the upload params. This
     * order matters because buildUploadParams reads the stored id. A non-null teacher is required.
     */
    private void uploadPickedDocument(TransferDocument transferDocument) {
        if (transferDocument == null) {
            Log.e("UPLOAD_DOC", "\u274c Document is null, skipping upload");
            return;
        }

        // Get selected hardship category name from spinner
        String categoryName = (String) spHardshipCategories.getSelectedItem();

        // Resolve document_required_id using helper
        String resolvedId = resolveDocumentId(categoryName, transferDocument.getDocumentName());

        // If helper fails, use manual mapping
        if (resolvedId == null || resolvedId.equals("0")) {
            resolvedId = mapRequiredDocId(categoryName, transferDocument.getDocumentName());
        }

        // Assign final required ID
        transferDocument.setDocRequiredId(resolvedId);

        // Build upload params map
        HashMap params = buildUploadParams(teacher.getStId(), transferDocument);

        Log.d("UPLOAD_READY", "--------------------------------------");
        Log.d("UPLOAD_READY", "Uploading single picked document:");
        Log.d("UPLOAD_READY", "Category ID : " + params.get("doc_category_id"));
        Log.d("UPLOAD_READY", "Name        : " + params.get("doc_name"));
        Log.d("UPLOAD_READY", "Required ID : " + params.get("doc_required_id"));
        Log.d("UPLOAD_READY", "File Path   : " + params.get("doc_file"));
        Log.d("UPLOAD_READY", "--------------------------------------");

        // Upload file
        uploadDocument(params);
    }

    /**
     * Returns the matching category's name, or its id, depending on isName. It returns "" when
     * there is no application or no category matches. It requires configurations when an
     * application exists.
     */
    private String getSelectedCategory(Boolean isName) {

        if (this.application != null) {
            for (int hc = 0; hc < this.configurations.getHardshipCategories().size() - 1; hc++) {
                Log.d("TAG", "setCategoriesSpinnerAdapter: Category List Id: " + (this.configurations.getHardshipCategories().get(hc)).geteHCID() + " == " + this.application.getHardshipCategoryId());
                if ((this.configurations.getHardshipCategories().get(hc)).geteHCID()
                        .equalsIgnoreCase(this.application.getHardshipCategoryId())) {
                    if (isName) {
                        return (this.configurations.getHardshipCategories().get(hc)).geteHCName();
                    } else
                        return this.application.getHardshipCategoryId();
                }
            }
            // No match is reported as an empty string, not null.
            return "";
        }
        return "";
    }

    /**
     * Listeners are detached around the visibility change so that showing the spinner does not
     * fire change handling.
     */
    private void onMaritalStatusDefaultSelected() {
        Log.e(this.getClass().getName(), "//////////////////////////////onMaritalSatusDefaultOptionSelected/////////////////");
        hideDocumentLayouts();

        setCheckListeners(null);
        spMaritalStatus.setVisibility(LinearLayout.VISIBLE);
        setCheckListeners(checkChangeListener);
        clearSchoolSelections();
    }

    /**
     * Re-populating the statuses lets the marital status choice drive which fields appear.
     */
    private void onMarriageStatusOptionSelected() {
        Log.e(this.getClass().getName(), "//////////////////////////////onMarriageStatusOptionSelected/////////////////");
        spMaritalStatus.setVisibility(LinearLayout.VISIBLE);
        populateMaritalStatuses();
    }

}
