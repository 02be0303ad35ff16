package pk.gov.dalvotra.sis.views.teachers;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.asynctasks.DoInBackgroundForDB;
import pk.gov.dalvotra.sis.listeners.OnTransferPrefClickListener;
import pk.gov.dalvotra.sis.models.HardshipCategory;
import pk.gov.dalvotra.sis.models.HardshipTeacher;
import pk.gov.dalvotra.sis.models.HardshipTransferConfigurations;
import pk.gov.dalvotra.sis.models.TransferApplicationModel;
import pk.gov.dalvotra.sis.models.TransferDocument;
import pk.gov.dalvotra.sis.network.reftofitNetworkCalls.ApiClient;
import pk.gov.dalvotra.sis.network.reftofitNetworkCalls.NetworkCallback;
import pk.gov.dalvotra.sis.utils.AppUtil;
import app.ui.BaseListFragment;

public class HardshipTransferApplicationFragment extends BaseListFragment implements OnTransferPrefClickListener, OtpVerificationFragment.OtpResultListener, DoInBackgroundForDB.OnPostExecutionListener, NetworkCallback {

    @BindView
    RadioButton compassionateRadioButton;

    @BindView
    RadioButton openMeritRadioButton;

    @BindView
    TextView documentOneLabelView;

    @BindView
    TextView documentTwoLabelView;

    @BindView
    TextView disabilityDocLabelView;

    @BindView
    TextView medicalDocLabelView;

    @BindView
    ImageView medicalDocAttachedView;

    @BindView
    LinearLayout documentOneLayout;

    @BindView
    LinearLayout documentTwoLayout;

    @BindView
    LinearLayout disabilityDocLayout;

    @BindView
    LinearLayout medicalDocLayout;

    @BindView
    RelativeLayout documentsLayout;

    @BindView
    Spinner spHardshipCategories;

    private TransferApplicationModel application;
    private HardshipTransferConfigurations configurations;
    private HardshipTeacher teacher;

    private ArrayList<TransferDocument> documents = new ArrayList<>();


    // Maps a hardship category and a document name to the server's document id; "0" when nothing matches.
    private String resolveDocumentId(String category, String documentName) {

        if (category == null || documentName == null) return "0";

        String categoryName = category.toLowerCase(Locale.ROOT).trim();
        String docName = documentName.toLowerCase(Locale.ROOT).trim();

        // Each category checks its keywords in a fixed order and the first match wins, so a name
        // holding two keywords gets the earlier id. In the widow category, "family death
        // certificate" returns "1" because "death" is tested before "family". Reordering these
        // tests changes which id a document is filed under.
        switch (categoryName) {

            // ---------------- WIDOW ----------------
            case "widow":
                if (docName.contains("death")) return "1";
                if (docName.contains("posting")) return "2";
                if (docName.contains("nikah") || docName.contains("marriage")) return "23";
                if (docName.contains("frc") || docName.contains("family")) return "24";
                // A bare "other" counts as Other 1 only by exact equality; "other 1", "other_1"
                // and any unmatched name also land on the category's Other 1 id. So every known
                // category returns a non-zero id, and "0" is reached only for an unknown category.
                if (docName.contains("other 1") || docName.contains("other_1") || docName.equals("other")) return "3";
                if (docName.contains("other 2") || docName.contains("other_2")) return "32";
                if (docName.contains("other 3") || docName.contains("other_3")) return "33";
                return "3";

            // ---------------- DIVORCE / KHULA ----------------
            case "divorce khula":
            // Both spellings of the divorce category map to the same ids, so the spinner text may
            // use either a space or a slash.
            case "divorce/khula":
                if (docName.contains("divorce") || docName.contains("khula")) return "4";
                if (docName.contains("other 1") || docName.contains("other_1") || docName.equals("other")) return "5";
                if (docName.contains("other 2") || docName.contains("other_2")) return "34";
                if (docName.contains("other 3") || docName.contains("other_3")) return "35";
                return "5";

            // ---------------- MEDICAL ----------------
            case "medical":
                if (docName.contains("medical")) return "6";
                if (docName.contains("posting")) return "7";
                if (docName.contains("frc") || docName.contains("family")) return "25";
                if (docName.contains("other 1") || docName.contains("other_1") || docName.equals("other")) return "8";
                if (docName.contains("other 2") || docName.contains("other_2")) return "36";
                if (docName.contains("other 3") || docName.contains("other_3")) return "37";
                return "8";

            // ---------------- DIFFERENTLY ABLED - SELF ----------------
            case "differently abled (medical disability) - self":
                if (docName.contains("medical") || docName.contains("disability")) return "9";
                if (docName.contains("posting")) return "10";
                if (docName.contains("other 1") || docName.contains("other_1") || docName.equals("other")) return "11";
                if (docName.contains("other 2") || docName.contains("other_2")) return "38";
                if (docName.contains("other 3") || docName.contains("other_3")) return "39";
                return "11";

            // ---------------- DIFFERENTLY ABLED - FAMILY ----------------
            case "differently abled (medical disability) - family":
                if (docName.contains("medical") || docName.contains("disability")) return "12";
                if (docName.contains("posting")) return "13";
                if (docName.contains("frc") || docName.contains("family")) return "26";
                if (docName.contains("other 1") || docName.contains("other_1") || docName.equals("other")) return "14";
                if (docName.contains("other 2") || docName.contains("other_2")) return "40";
                if (docName.contains("other 3") || docName.contains("other_3")) return "41";
                return "14";

            // ---------------- CIRCUMSTANTIAL SINGLE PARENT ----------------
            case "circumstantial single parent":
                // "visa" and "passport" are tested before "court" and "posting", so a name such as
                // "passport court copy" resolves to "15", not "27".
                if (docName.contains("visa") || docName.contains("passport")) return "15";
                if (docName.contains("affidavit")) return "17";
                if (docName.contains("court")) return "27";
                if (docName.contains("posting")) return "28";
                if (docName.contains("other 1") || docName.contains("other_1") || docName.equals("other")) return "16";
                if (docName.contains("other 2") || docName.contains("other_2")) return "42";
                if (docName.contains("other 3") || docName.contains("other_3")) return "43";
                return "16";

            // ---------------- WEDLOCK ----------------
            case "wedlock":
                if (docName.contains("marriage") || docName.contains("nikah")) return "20";
                if (docName.contains("posting")) return "21";
                if (docName.contains("cnic")) return "48";
                if (docName.contains("domicile")) return "49";
                if (docName.contains("other 1") || docName.contains("other_1") || docName.equals("other")) return "22";
                if (docName.contains("other 2") || docName.contains("other_2")) return "46";
                if (docName.contains("other 3") || docName.contains("other_3")) return "47";
                return "22";

            // ---------------- FEMALE (MARRIAGE TRANSFER) ----------------
            case "transfer of female teacher upon her marriage":
                // Here "spouse" counts as posting proof and is tested before marriage, so "spouse
                // nikah nama" returns "29".
                if (docName.contains("posting") || docName.contains("spouse")) return "29";
                if (docName.contains("marriage") || docName.contains("nikah")) return "30";
                if (docName.contains("other 1") || docName.contains("other_1") || docName.equals("other")) return "19";
                if (docName.contains("other 2") || docName.contains("other_2")) return "44";
                if (docName.contains("other 3") || docName.contains("other_3")) return "45";
                return "19";

            // ---------------- OTHER CATEGORY ----------------
            case "other":
                // The Other category has no bare "other" equality test; "other" alone falls
                // through to the default "50". Names such as "other 10" contain "other 1" and also
                // resolve to "50".
                if (docName.contains("other 1") || docName.contains("other_1")) return "50";
                if (docName.contains("other 2") || docName.contains("other_2")) return "51";
                if (docName.contains("other 3") || docName.contains("other_3")) return "52";
                if (docName.contains("other 4") || docName.contains("other_4")) return "53";
                if (docName.contains("other 5") || docName.contains("other_5")) return "54";
                return "50";
        }

        // ---------------- NO MATCH ----------------
        android.util.Log.w("DOC_MATCH_DEBUG",
                "⚠️ No manual match for category=" + categoryName + ", doc=" + docName);

        // Reached only when the trimmed, lower-cased category matches none of the cases above, for
        // example an unexpected spelling from the spinner or server.
        return "0";
    }



    private void refreshAll() {
        disableDocumentClicks();
        disableOptionCheckboxes();
        refreshRadioButtons();
    }


    /**
     * Only seven slots are read, and slots four to seven all write into the same medical label.
     * The label ends up showing the last non-null one among them, so with six documents it shows
     * the sixth document's name. An empty list leaves every layout as it was.
     */
    private void showDocuments() {
        TransferDocument first = null, second = null, third = null, fourth = null, fifth = null, sixth = null, seventh = null;

        // getTransferDocuments() must be non-null here; only emptiness is checked.
        if (!application.getTransferDocuments().isEmpty()) {
            first = application.getTransferDocuments().get(0);
        }
        if (application.getTransferDocuments().size() >= 2) {
            second = application.getTransferDocuments().get(1);
        }
        if (application.getTransferDocuments().size() >= 3) {
            third = application.getTransferDocuments().get(2);
        }
        if (application.getTransferDocuments().size() >= 4) {
            fourth = application.getTransferDocuments().get(3);
        }

        if (application.getTransferDocuments().size() >= 5) {
            fifth = application.getTransferDocuments().get(4);
        }

        if (application.getTransferDocuments().size() >= 6) {
            sixth = application.getTransferDocuments().get(5);
        }

        if (application.getTransferDocuments().size() >= 7) {
            seventh = application.getTransferDocuments().get(6);
        }

        // getSelectedCategory(true) is called only for this log line, but it still runs on every
        // display.
        Log.d("TAG", "showDocuments: " + getSelectedCategory(true));

        if (first != null) {
            documentOneLabelView.setText(first.getDocumentName());
            documentOneLayout.setVisibility(View.VISIBLE);
            documentsLayout.setVisibility(View.VISIBLE);
        }

        if (second != null) {
            documentTwoLabelView.setText(second.getDocumentName());
            documentTwoLayout.setVisibility(View.VISIBLE);
            documentsLayout.setVisibility(View.VISIBLE);
        }

        if (third != null) {
            disabilityDocLabelView.setText(third.getDocumentName());
            disabilityDocLayout.setVisibility(View.VISIBLE);
            documentsLayout.setVisibility(View.VISIBLE);
        }

        if (fourth != null) {
            medicalDocLabelView.setText(fourth.getDocumentName());
            medicalDocLayout.setVisibility(View.VISIBLE);
            documentsLayout.setVisibility(View.VISIBLE);
        }

        if (fifth != null) {
            medicalDocLabelView.setText(fifth.getDocumentName());
            medicalDocLayout.setVisibility(View.VISIBLE);
            documentsLayout.setVisibility(View.VISIBLE);
        }

        if (sixth != null) {
            medicalDocLabelView.setText(sixth.getDocumentName());
            medicalDocLayout.setVisibility(View.VISIBLE);
            documentsLayout.setVisibility(View.VISIBLE);
        }

        if (seventh != null) {
            medicalDocLabelView.setText(seventh.getDocumentName());
            medicalDocLayout.setVisibility(View.VISIBLE);
            documentsLayout.setVisibility(View.VISIBLE);
        }
    }

    private void openFilePicker() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("application/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"application/pdf"});
        startActivityForResult(intent, 12);
    }

    private void refreshRadioButtons() {
        disableRadioButton(compassionateRadioButton);
        disableRadioButton(openMeritRadioButton);
    }

    private void showNotApplicableDialog(final String message) {
        final SweetAlertDialog.OnSweetClickListener listener = dialog -> {
            showTransferPhaseMessage(message, dialog);
        };

        AppUtil.showDialog(
                getActivity(),
                message,
                "Hardship Not Applicable",
                "OK",
                listener,
                null,
                null,
                SweetAlertDialog.ERROR_TYPE
        );

    }

    /**
     * Counts only non-null slots, because the documents list can hold null placeholders for rows
     * that have not been uploaded.
     */
    private int countUploadedDocuments() {
        int count = 0;
        for (TransferDocument doc : documents) {
            if (doc != null) count++;
        }
        return count;
    }

    /**
     * The result is routed back through onDocUploadResult with the original params, so the handler
     * knows which document the response belongs to.
     */
    private void uploadDocument(HashMap params) {
        Log.d("UPLOAD_START", "--------------------------------------");
        Log.d("UPLOAD_START", "Uploading Document...");
        Log.d("UPLOAD_START", "doc_name        : " + params.get("doc_name"));
        Log.d("UPLOAD_START", "doc_required_id : " + params.get("doc_required_id"));
        Log.d("UPLOAD_START", "doc_category_id : " + params.get("doc_category_id"));
        Log.d("UPLOAD_START", "doc_type        : " + params.get("doc_type"));
        Log.d("UPLOAD_START", "teacher_id      : " + params.get("teacher_id"));
        Log.d("UPLOAD_START", "doc_file        : " + params.get("doc_file"));
        Log.d("UPLOAD_START", "--------------------------------------");

        ApiClient.getInstance(requireActivity())
                .upload(params, (successful, responseBodyOrMessage, call, errorMessage) ->
                        onDocUploadResult(params, successful, responseBodyOrMessage, call, errorMessage));
    }

    /**
     * A category is selected when its name contains the spinner text, ignoring case. The first
     * match wins, so a short spinner text can match a longer category name listed earlier. With no
     * match, list.get(0) throws IndexOutOfBoundsException. The lower-casing uses the default
     * locale, unlike the Locale.ROOT used in resolveDocumentId.
     */
    private String getSelectedCategoryId() {
        String selectedName = (String) spHardshipCategories.getSelectedItem();

        List<HardshipCategory> list = new ArrayList<>();

        for (HardshipCategory hardshipCategory : configurations.getHardshipCategories()) {
            if (hardshipCategory.geteHCName().toLowerCase().contains(selectedName.toLowerCase())) {
                list.add(hardshipCategory);
            }
        }
        Log.d("TAG", "getCategoryID: " + list.get(0).geteHCID() + "-> Name: " + list.get(0).geteHCName());
        return list.get(0).geteHCID();
    }


    /**
     * fillApplication must run first so the params built from the model carry the "submitted"
     * state and the current form values.
     */
    private void submitApplication() {
        fillApplication("submitted");
        Log.d("TAG", "makeSubmissionApplicationCallToServer: " + new Gson().toJson(application));
        HashMap params = buildApplicationParams(application);
        Log.d("TAG", "makeSubmissionApplicationCallToServer: " + new Gson().toJson(params));
        postApplication(params);
    }

    /**
     * Hiding the medical row also hides the whole documents container, taking any other visible
     * document rows with it. The preview image is cleared so a stale attachment is not shown when
     * the row reappears.
     */
    private void setMedicalDocVisible(boolean visible) {
        if (visible) {
            medicalDocLayout.setVisibility(View.VISIBLE);
            documentsLayout.setVisibility(View.VISIBLE);
        } else {
            medicalDocLayout.setVisibility(View.GONE);
            documentsLayout.setVisibility(View.GONE);
            medicalDocAttachedView.setImageDrawable(null);
            medicalDocAttachedView.setImageURI(null);
        }
    }


    /**
     * Ids "1" to "9" here are hardship category ids, a separate numbering from the document ids in
     * resolveDocumentId. Any other id gives a readable placeholder rather than null.
     */
    private String getCategoryName(String categoryId) {
        switch (categoryId) {
            case "1":
                return "Widow";
            case "2":
                return "Divorce/Khula";
            case "3":
                return "Medical";
            case "4":
                return "Differently Abled (Medical Disability) - Self";
            case "5":
                return "Differently Abled (Medical Disability) - Family";
            case "6":
                return "Circumstantial Single Parent";
            case "7":
                return "Transfer of Female Teacher Upon Her Marriage";
            case "8":
                return "Wedlock";
            case "9":
                return "Other";
            default:
                return "Category ID: " + categoryId;
        }
    }

    /**
     * The submission date starts empty and is filled only on submit; the creation date is taken
     * from today. teacher must already be loaded, because its id becomes the applicant id.
     */
    private void createNewApplication() {
        application = new TransferApplicationModel();
        application.setApplicantId(teacher.getStId());
        application.setTransferType("hardship");
        application.setApplicationSubmissionDate("");
        String appTime = AppUtil.getTodaysFormat1();
        application.setAppCreationDate(appTime);
        showOpenMeritLayout();

        updateAttachedDocLabel();
    }


    private void showVerificationDialog() {
        new OtpVerificationFragment(teacher.getStCnic(), this).show(getChildFragmentManager(), "");
    }

    /**
     * This is the reverse of resolveDocumentId, but not one-to-one. Several ids share a name, such
     * as the Other_n and posting-proof entries, so a name looked up here cannot be resolved back
     * without its category. Ids 18 and 31 fall to the "Doc ID" placeholder.
     */
    private String getDocumentNameFromId(String docCategoryID) {
        switch (docCategoryID) {
            case "1":
                return "Death Certificate";
            case "2":
                return "Posting Proof";
            case "3":
                return "Other_1";
            case "4":
                return "Divorce Decree / Khula Certificate";
            case "5":
                return "Other_1";
            case "6":
                return "Medical Certificate";
            case "7":
                return "Posting Proof";
            case "8":
                return "Other_1";
            case "9":
                return "Medical Disability Certificate";
            case "10":
                return "Posting Proof";
            case "11":
                return "Other_1";
            case "12":
                return "Medical Disability Certificate";
            case "13":
                return "Posting Proof";
            case "14":
                return "Other_1";
            case "15":
                return "Visa / Passport";
            case "16":
                return "Other_1";
            case "17":
                return "Affidavit by Teacher";
            case "19":
                return "Other_1";
            case "20":
                return "Marriage Certificate / Nikah Nama";
            case "21":
                return "Posting Proof";
            case "22":
                return "Other_1";
            case "23":
                return "Nikah Nama";
            case "24":
            // The three FRC ids belong to different categories but show the same name.
            case "25":
            case "26":
                return "FRC (Family Registration Certificate)";
            case "27":
                return "Court Orders";
            case "28":
                return "Posting Proof";
            case "29":
                return "Posting Proof of Spouse";
            case "30":
                return "Marriage Certificate / Nikah Nama";
            case "32":
                return "Other_2";
            case "33":
                return "Other_3";
            case "34":
                return "Other_2";
            case "35":
                return "Other_3";
            case "36":
                return "Other_2";
            case "37":
                return "Other_3";
            case "38":
                return "Other_2";
            case "39":
                return "Other_3";
            case "40":
                return "Other_2";
            case "41":
                return "Other_3";
            case "42":
                return "Other_2";
            case "43":
                return "Other_3";
            case "44":
                return "Other_2";
            case "45":
                return "Other_3";
            case "46":
                return "Other_2";
            case "47":
                return "Other_3";
            case "48":
                return "CNIC";
            case "49":
                return "Domicile";
            case "50":
                return "Other_1";
            case "51":
                return "Other_2";
            case "52":
                return "Other_3";
            case "53":
                return "Other_4";
            case "54":
                return "Other_5";
            default:
                return "Doc ID: " + docCategoryID;
        }
    }

    /**
     * The applicant record is reloaded before the dialog appears. Pressing the button returns
     * RESULT_OK and closes the activity, so the caller can refresh its list.
     */
    private void showDeletedDialog(String message) {
        loadApplicantRecord();
        SweetAlertDialog.OnSweetClickListener listener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog dialog) {
                dialog.dismissWithAnimation();
                // getActivity() can be null if the fragment has already detached by the time the
                // dialog is clicked.
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        };

        AppUtil.showDialog(
                getContext(),
                message,
                "Deleted",
                getString(R.string.done),
                listener,
                null,
                null,
                SweetAlertDialog.SUCCESS_TYPE
        );


    }

    // Shows an "Other_n" document row that was already uploaded.
    private void showUploadedOtherDoc(int index, TextView label, TextView docClickableTv,
                                      ViewGroup container, boolean setViewOnly) {
        // A null container is allowed; only the document button is then updated.
        if (container != null) {
            container.setVisibility(View.VISIBLE);
        }
        updateDocButtonDelayed(label, docClickableTv, setViewOnly);
        Log.d("OTHER_DOC", "Other_" + index + " already uploaded, made visible");
    }
}
