package pk.gov.dalvotra.sis.views.teachers;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.VolleyError;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.shivtechs.maplocationpicker.LocationPickerActivity;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.complaints.DocumentsAdapter;
import app.data.DatabaseHelper;
import com.shivtechs.maplocationpicker.LocationPickerExtras;
import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.hrintegration.utile.Utile;
import pk.gov.dalvotra.sis.listeners.IResponseListener;
import pk.gov.dalvotra.sis.models.HUDData;
import pk.gov.dalvotra.sis.models.HUDResponse;
import pk.gov.dalvotra.sis.models.ModelProfileDocuments;
import pk.gov.dalvotra.sis.models.SancPost;
import pk.gov.dalvotra.sis.models.SpinnerItem;
import pk.gov.dalvotra.sis.models.Teacher;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.utils.ScalingUtil;
import pk.gov.dalvotra.sis.views.common_screens.BaseActivity;
import app.network.SyncManager;

/**
 * Shows the logged-in teacher's profile from the local database in an English or Urdu layout,
 * marks missing fields, and sends verification and picked location to the server.
 */
public class TeacherProfileActivity extends BaseActivity {

    //region ----------------- Bind Views ------------------
    @BindView(R.id.detailedProfileActionView)
    TextView detailedProfileActionView;

    /**
     * The first radio child is checked in loadTeacher, after updateBackground has redrawn the
     * segments.
     */
    @BindView(R.id.tabsGroup)
    SegmentedGroup tabsGroup;

    /**
     * Shown or hidden by loadTeacher from the st_update_coords preference, given its click
     * listener in bindViews, and made invisible after a picked location is sent.
     */
    @BindView(R.id.getTeacherLocationLayout)
    RelativeLayout getTeacherLocationLayout;
    /**
     * Holds exactly one inflated profile content view; it is emptied before each language switch
     * adds the new one.
     */
    @BindView(R.id.profile_container_layout)
    FrameLayout profileContainerLayout;
    /**
     * Filled with the HTML label from getTeacherLabel on every profile render.
     */
    @BindView(R.id.teacher_info_text_view)
    TextView teacherInfoTextView;
    //endregion

    //region ----------------- Variables ------------------
    private Teacher teacher;
    /**
     * Raw list reused across loads; each document response clears it and then refills it with
     * HUDData items.
     */
    private List documents = new ArrayList<>();

    /**
     * 0.0 means no location has been picked; sendLocation runs only when both coordinates are
     * non-zero.
     */
    private double latitude = 0.0;
    private double longitude = 0.0;
    /**
     * Passed to setResult once a location is picked. Inside onActivityResult a parameter with the
     * same name hides this field, so it is reached there only through the class name.
     */
    private static int resultCode = 200;
    /**
     * Starts true, and any missing field found while rendering sets it to false. Nothing here sets
     * it back to true, so one incomplete render keeps it false for the life of the activity,
     * across language switches too. isProfileValid reads it.
     */
    private boolean profileComplete = true;
    /**
     * Set by bindProfileData only when the grade is found, and used later in the confirmation
     * dialog text.
     */
    String currentGradeName = "";

    /**
     * Each is filled by bindProfileData with a lookup name, or with the not-entered string, and
     * then passed to setSubjectSummary.
     */
    String initialDesignationName, initialGradeName, initialSubjectName;

    /**
     * These references are reassigned by bindViews on every inflation, so they always point into
     * the layout that is currently shown.
     */
    TextView subjectLabelText, unusedInfoText, deputedText, deputationDepartmentText,
            deputationFromText, deputationTillText, covidStatusText, seniorityNoText, transferStatusText;

    TextView nameText, genderText, maritalStatusText, cnicText, addressText, mobileText, emailText, domicileText,
            profileDetailText, dobText, dobMatricText, qualificationText, levelText, educationSubjectText, educationYearText, certificatesText, lastYearCertificatesText, gradeTypeText, personalNoText, designationSubjectText,
            joiningDateText, postingDateText, presentPostJoiningDateText, postedAgainstText, schoolOrDistrictText, initialDistrictText, lastPromotionDistrictText,
            initialAppointmentText;
    TextView cadreInfoText;
    TextView districtLabelText, promotionDistrictLabelText, appointmentDateLabelText;
    TextView locationCoordsText, currentAddressText;
    LinearLayout promotionLayout;
    RecyclerView documentsRecycler;
    RelativeLayout verifyLayout;
    LinearLayout optionalLayout;
    LinearLayout certificatesLayout;
    LinearLayout deputationDepartmentLayout, deputationFromLayout, notDeputedLayout, deputationTillLayout;

    NestedScrollView scrollView;

    /**
     * Created in onCreate once the layout and teacher have been loaded.
     */
    protected FusedLocationProviderClient fusedLocationClient;
    TextView verifyHintText;
    //endregion


    //region ----------------- Activity LifeCycle ------------------
    @Override
    public boolean isDrawerEnabled() {
        // This screen opens without the navigation drawer.
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters here: the content view must be set before ButterKnife.bind, and binding
        // must happen before loadTeacher, which uses tabsGroup, detailedProfileActionView and
        // getTeacherLocationLayout.
        super.onCreate(savedInstanceState);
        // Inflated without a parent and scaled before it is set, so the scaling applies to the
        // whole tree at once.
        View parent = View.inflate(this, R.layout.fragment_profile_screen, null);
        ScalingUtil scalingUtil = new ScalingUtil(this);
        scalingUtil.scaleRootView(parent);
        setContentView(parent);
        ButterKnife.bind(this);
        loadTeacher();
        // The picker warning is set here, before the picker can be opened from the location
        // layout.
        setUpAlertMessages();
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(TeacherProfileActivity.this);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // refreshMenuItem belongs to BaseActivity and is hidden only when the super call reports
        // that a menu was created; this method still returns true, so the menu is shown either
        // way.
        boolean ret = super.onCreateOptionsMenu(menu);
        if (ret) {
            refreshMenuItem.setVisible(false);
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returns early when both stored location strings are non-empty, so refreshLocation is
        // called only while either one is still missing.
        if (!AppPreferences.getString("teacherLocationCoordinates", "").equals("")
                && !AppPreferences.getString("teacherCurrentAddress", "").equals("")) {
            return;
        }
        refreshLocation();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 11222 is the request code that onLocationRequested uses to open the picker; a result
        // with no Intent is ignored.
        if (requestCode == 11222) {
            if (data == null) return;
            try {
                // Nothing is stored or sent unless the picker returned an address extra.
                if (data.getStringExtra(LocationPickerExtras.addressKey) != null) {
                    String address = data.getStringExtra(LocationPickerExtras.addressKey);
                    // Missing coordinate extras default to 0.0, and that value later blocks
                    // sendLocation.
                    double latitude = data.getDoubleExtra(LocationPickerExtras.latitudeKey, 0.0D);
                    double longitude = data.getDoubleExtra(LocationPickerExtras.longitudeKey, 0.0D);
                    setResult(TeacherProfileActivity.resultCode);

                    // If the fullAddress bundle is absent, the next line throws and the catch
                    // below ends handling before the coordinates are stored.
                    Bundle bundle = data.getBundleExtra("fullAddress");
                    // Appending a null addressline2 produces the text "null", which
                    // bindProfileData checks for when it reads the stored address back.
                    currentAddressText.setText(new StringBuilder().append("").append(bundle.getString("addressline2")));
                    this.latitude = latitude;
                    this.longitude = longitude;
                    // For example, a pick at 31.5, 74.3 displays and stores "Lat:31.5  Long:74.3".
                    locationCoordsText.setText("Lat:" + latitude + "  Long:" + longitude);
                    // Both display strings are persisted so that onResume can skip the refresh and
                    // bindProfileData can show them on later renders.
                    AppPreferences.putString("teacherLocationCoordinates", locationCoordsText.getText().toString());
                    AppPreferences.putString("teacherCurrentAddress", currentAddressText.getText().toString());

                    // resultCode here is the parameter, so a canceled result (RESULT_CANCELED is
                    // 0) is not sent. A pick exactly on a 0.0 latitude or longitude is not sent
                    // either.
                    if (resultCode != 0 && this.latitude != 0.0 && this.longitude != 0.0) {
                        sendLocation();
                        // INVISIBLE rather than GONE, so the layout keeps its space once the
                        // location has been sent.
                        getTeacherLocationLayout.setVisibility(View.INVISIBLE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(Activity.RESULT_CANCELED);
    }

    /**
     * This method creates views bindings for profile Layout
     *
     * @param view the inflated profile layout
     */
    private void bindViews(View view) {
        // Every lookup searches the given content view, not the activity, so these fields follow
        // whichever language layout was inflated last.
        nameText = view.findViewById(R.id.name_text);
        genderText = view.findViewById(R.id.gender_text);
        maritalStatusText = view.findViewById(R.id.marital_status_text);
        domicileText = view.findViewById(R.id.domicile_text);
        cnicText = view.findViewById(R.id.cnic_text);
        mobileText = view.findViewById(R.id.mobile_text);
        emailText = view.findViewById(R.id.email_text);
        addressText = view.findViewById(R.id.address_text);
        profileDetailText = view.findViewById(R.id.profile_detail_text);
        dobText = view.findViewById(R.id.dob_text);
        dobMatricText = view.findViewById(R.id.dob_matric_text);
        levelText = view.findViewById(R.id.level_text);
        educationSubjectText = view.findViewById(R.id.education_subject_text);
        educationYearText = view.findViewById(R.id.education_year_text);
        qualificationText = view.findViewById(R.id.qualification_text);
        certificatesText = view.findViewById(R.id.certificates_text);
        lastYearCertificatesText = view.findViewById(R.id.last_year_certificates_text);
        personalNoText = view.findViewById(R.id.personal_no_text);
        gradeTypeText = view.findViewById(R.id.grade_type_text);
        designationSubjectText = view.findViewById(R.id.designation_and_subject_text);
        joiningDateText = view.findViewById(R.id.joining_date_text);
        postingDateText = view.findViewById(R.id.posting_date_text);
        presentPostJoiningDateText = view.findViewById(R.id.present_post_joining_date_text);
        postedAgainstText = view.findViewById(R.id.posted_against_text);
        schoolOrDistrictText = view.findViewById(R.id.school_or_district_name_text);
        districtLabelText = view.findViewById(R.id.district_label_text);
        lastPromotionDistrictText = view.findViewById(R.id.district_last_promotion_text);
        promotionDistrictLabelText = view.findViewById(R.id.promotion_district_label_text);
        appointmentDateLabelText = view.findViewById(R.id.date_of_appointment_label_text);
        documentsRecycler = view.findViewById(R.id.document_list_recycler);
        verifyLayout = view.findViewById(R.id.verify_layout);
        optionalLayout = view.findViewById(R.id.optional_layout);
        verifyHintText = view.findViewById(R.id.verify_hint_text);
        certificatesLayout = view.findViewById(R.id.layout_certificates);
        scrollView = view.findViewById(R.id.scroll_view);
        promotionLayout = view.findViewById(R.id.promotion_layout);

        initialDistrictText = view.findViewById(R.id.district_of_initial_appointment_text);
        initialAppointmentText = view.findViewById(R.id.initial_appointment_text);
        subjectLabelText = view.findViewById(R.id.subject_label_text);
        unusedInfoText = view.findViewById(R.id.consolidated_pay_scale_string_text);

        transferStatusText = view.findViewById(R.id.transfer_status_text_view);

        locationCoordsText = view.findViewById(R.id.teacher_location_coords_text_view);
        currentAddressText = view.findViewById(R.id.teacher_current_address_text_view);

        // getTeacherLocationLayout lives in the activity layout, so each bindViews call replaces
        // its listener with an equivalent one.
        getTeacherLocationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With location services on, the picker opens under request code 11222; otherwise
                // a dialog offers a button that opens the system location settings.
                if (AppUtil.isLocationEnabled(getApplicationContext())) {
                    refreshLocation();
                    onLocationRequested();
                } else {
                    AppUtil.showDialog(TeacherProfileActivity.this, "Please Turn on GPS/Location Services", "Enable Location", getString(R.string.str_cancel), new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                            sDialog.cancel();
                        }
                    }, null, null, SweetAlertDialog.ERROR_TYPE);
                }
            }
        });

        cadreInfoText = view.findViewById(R.id.cadre_info_text);

        deputedText = view.findViewById(R.id.deputed_text);
        deputationDepartmentText = view.findViewById(R.id.department_for_deputation_text);
        deputationDepartmentLayout = view.findViewById(R.id.department_for_deputation_layout);
        deputationFromLayout = view.findViewById(R.id.deputation_from_layout);
        notDeputedLayout = view.findViewById(R.id.not_deputed_layout);
        deputationTillLayout = view.findViewById(R.id.deputation_till_layout);
        deputationFromText = view.findViewById(R.id.date_of_deputation_from_text);
        deputationTillText = view.findViewById(R.id.date_of_deputation_till_text);

        covidStatusText = view.findViewById(R.id.st_covid_id_card_text);
        seniorityNoText = view.findViewById(R.id.st_seniority_no_text);


        // A tap runs isProfileValid first and opens the confirmation dialog only when it passes.
        verifyLayout.setOnClickListener(verifyLayoutClickListener);
    }

    /**
     * Maps the category ids "1" to "9" to labels; any other id falls through to the default, so
     * "12" gives "Category ID: 12". A null id throws a NullPointerException, because switch on a
     * String dereferences it.
     */
    private String getCategoryLabel(String categoryId) {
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
     * Several ids share a label, for example "2", "7" and "10" all give "Posting Proof". Ids not
     * listed, such as "18" and "31", return "Doc ID: 18" or "Doc ID: 31". A null id throws a
     * NullPointerException.
     */
    private String getDocumentLabel(String docId) {
        switch (docId) {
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
                return "FRC (Family Registration Certificate)";
            case "25":
                return "FRC (Family Registration Certificate)";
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
                return "Doc ID: " + docId;
        }
    }


    /**
     * This method creates api request for verify data
     *
     * @return returns all params required for verification
     */

    private HashMap buildVerificationParams() {
        // Untyped map. The teacher id defaults to "0" when st_id is not stored, and the status
        // sent is always the fixed value "correct".
        HashMap params = new HashMap();
        params.put(Constants.KEY_SESSION_ID, AppPreferences.getString("u_session_id", ""));
        params.put("sttr_teacher_idFk", "" + AppPreferences.getInt("st_id", 0));
        params.put("sttr_teacher_status", "correct");
        return params;
    }

    /**
     * Opens the location picker screen
     */
    private void onLocationRequested() {
        // The result comes back in onActivityResult, which checks for the same 11222 request code.
        Intent locationPickerIntent = new Intent(this, LocationPickerActivity.class);
        startActivityForResult(locationPickerIntent, 11222);
    }


    /**
     * Builds the params for sending the picked teacher location
     *
     * @return Params holding the teacher id and coordinates
     */
    private HashMap buildLocationParams() {
        // Reads the coordinates that onActivityResult stored, so it must run after them;
        // String.valueOf(31.5) gives "31.5".
        HashMap params = new HashMap();
        params.put(Constants.KEY_TEACHER_ID, "" + AppPreferences.getInt("st_id", 0));
        params.put("st_lat", String.valueOf(latitude));
        params.put("st_lng", String.valueOf(longitude));
        return params;
    }


    /**
     * To get documents uploaded by teacher
     */
    private void loadDocuments() {
        // The teacher id comes from preferences, defaulting to 0, rather than from the loaded
        // teacher object.
        String st_id = String.valueOf(AppPreferences.getInt("st_id", 0));
        Map<String, String> params = new HashMap<>();
        params.put("teacher_id", st_id);

        pk.gov.dalvotra.sis.network.reftofitNetworkCalls.ApiClient.getInstance(TeacherProfileActivity.this).getUploadedDocuments(
                params,
                new pk.gov.dalvotra.sis.network.reftofitNetworkCalls.NetworkCallback() {

                    @Override
                    public void onNetworkResponse(boolean isSuccess, String message, String endpoint, Object response) {
                        // Only a successful HUDResponse is treated as data; anything else takes
                        // the failure branch, which hides the list.
                        if (isSuccess && response instanceof HUDResponse) {
                            HUDResponse hudResponse = (HUDResponse) response;

                            // Cleared first so that repeated loads, one per language switch, do
                            // not pile up earlier results.
                            documents.clear();
                            if (hudResponse.getData() != null) {
                                documents.addAll(hudResponse.getData());
                            }

                            if (!documents.isEmpty()) {
                                Log.d("HARDSHIP_DOCS", "✅ Uploaded Documents Found: " + documents.size());

                                // Each element is cast to HUDData and turned into a labelled model
                                // through the two id-to-label maps.
                                List<ModelProfileDocuments> docList = new ArrayList<>();
                                for (Object object : documents) {
                                    HUDData doc = (HUDData) object;
                                    String category = getCategoryLabel(doc.getHud_category_id());
                                    String document = getDocumentLabel(doc.getHud_required_doc_id());
                                    String url = doc.getHud_file_path();

                                    Log.d("HARDSHIP_DOCS", category + " - " + document + " - " + url);

                                    ModelProfileDocuments model = new ModelProfileDocuments();
                                    model.setCategory(category);
                                    model.setDocument(document);
                                    model.setUrl(url);
                                    docList.add(model);
                                }

                                // View changes are posted to the main thread whichever thread
                                // delivers the callback.
                                runOnUiThread(() -> {
                                    // Null until bindViews has run. After a language switch it
                                    // points at the newest layout's list, so a late response fills
                                    // that one.
                                    if (documentsRecycler != null) {
                                        documentsRecycler.setVisibility(View.VISIBLE);
                                        // Every successful response installs a fresh layout
                                        // manager and adapter rather than updating the old ones.
                                        documentsRecycler.setLayoutManager(new LinearLayoutManager(TeacherProfileActivity.this));

                                        DocumentsAdapter adapterDocument =
                                                new DocumentsAdapter(TeacherProfileActivity.this, docList);
                                        documentsRecycler.setAdapter(adapterDocument);

                                        Log.d("HARDSHIP_DOCS", "📦 Adapter set with items: " + docList.size());
                                    } else {
                                        Log.e("HARDSHIP_DOCS", "⚠️ RecyclerView is null (layout not inflated yet)");
                                    }
                                });

                            } else {
                                runOnUiThread(() -> {
                                    if (documentsRecycler != null) {
                                        documentsRecycler.setVisibility(View.GONE);
                                    }
                                });
                            }

                        } else {
                            Log.e("HARDSHIP_DOCS", "❌ Failed to fetch documents: " + message);
                            runOnUiThread(() -> {
                                if (documentsRecycler != null) {
                                    documentsRecycler.setVisibility(View.GONE);
                                }
                            });
                        }
                    }
                }
        );
    }

    /**
     * Sets the warning message shown by the location picker
     */
    private void setUpAlertMessages() {
        // Writes a static field on the picker, so the message applies to every later picker launch
        // in the process.
        LocationPickerExtras.alertMessage = getResources().getString(R.string.str_gmaps_warning) +
                getResources().getString(R.string.str_gmaps_warning_sub_text1) +
                getResources().getString(R.string.str_gmaps_warning_sub_text2);
    }

    /**
     * This method checks If the profile is fine on the basis of transfer status as well
     *
     * @return flag to decide whether it is valid
     */
    private boolean isProfileValid() {
        // Runs three checks in order, and the first failure shows its own dialog and returns
        // false. A missing teacher fails silently. profileComplete only matters when the transfer
        // status is "active", compared ignoring case.
        if (teacher == null) return false;
        String transferStatus = AppPreferences.getString("st_transfer_status", "");

        if (!profileComplete && transferStatus.equalsIgnoreCase("active")) {
            AppUtil.showDialog(TeacherProfileActivity.this, "Please get all of your data filled in 'Staff' section of SIS school login.", "Incomplete Profile", getString(R.string.str_cancel), null, null, null, SweetAlertDialog.ERROR_TYPE);
            return false;
        }

        // Looks up the subjects allowed for the teacher's designation and requires the assigned
        // subject to be among them.
        ArrayList<SpinnerItem> subjects = DatabaseHelper.getInstance().getQualifications(teacher.getDesignation());
        if (!isSubjectValid(subjects, teacher.getSubject_id())) {
            AppUtil.showDialog(TeacherProfileActivity.this, "Your designation subject is not valid.", "Invalid Subject", getString(R.string.str_cancel), null, null, null, SweetAlertDialog.ERROR_TYPE);
            return false;
        }

        if (transferStatus.equalsIgnoreCase("active")) {
            // The posted-against id is quoted straight into the where text. The sanctioned post
            // that comes back is used without a null check.
            String whereClause = "ssp_id='" + teacher.getPostedAgainstId() + "'";
            SancPost sancPost = DatabaseHelper.getInstance().getSanctionedPost(whereClause);
            subjects = DatabaseHelper.getInstance().getQualifications(sancPost.getSsp_designation_idFk());
            if (!isSubjectValid(subjects, sancPost.getSsp_subject_idFk())) {
                AppUtil.showDialog(TeacherProfileActivity.this, "Subject of sanctioned post against whom you are posted is not valid.", "Invalid Subject", getString(R.string.str_cancel), null, null, null, SweetAlertDialog.ERROR_TYPE);
                return false;
            }
        }

        return true;
    }

    /**
     * This method validate if valid subject is assigned to the teacher against appropriate designation and sanctioned post
     *
     * @param subjects       the list of subjects against the concerned designation
     * @param assignSubjects the subject assigned to teacher or sanctioned post
     * @return flag to decide whether assigned subject is valid
     */
    private boolean isSubjectValid(ArrayList<SpinnerItem> subjects, String assignSubjects) {
        // An empty or missing list always fails. Matching is exact on item id, so subject "7"
        // passes only if some item id is "7". A null assignSubjects throws from contentEquals.
        if (subjects == null || subjects.size() == 0)
            return false;

        for (SpinnerItem item : subjects) {
            if (item.getItem_id().contentEquals(assignSubjects))
                return true;
        }

        return false;
    }

    /**
     * This method marks data as verified after successful response from server
     */
    private void markVerified() {
        // The stored status makes later renders keep the layout hidden. The hint text is hidden
        // only on the next bindProfileData.
        AppPreferences.putString("st_mark_status", "correct");
        verifyLayout.setVisibility(View.GONE);
    }


    //endregion

    //region --------------------- Listeners -------------------------


    private View.OnClickListener verifyLayoutClickListener = new View.OnClickListener() {
        // The listener is shared by every inflated verify layout, since bindViews attaches the
        // same instance each time.
        @Override
        public void onClick(View view) {
            if (isProfileValid()) {
                openConfirmDialog();
            }

        }
    };


    private void showEnglishProfile() {
        // Old content is removed and the new layout is bound before being added. bindProfileData
        // needs the fresh fields, and showDateLabels runs after it because it overwrites
        // presentPostJoiningDateText for some designations.
        profileContainerLayout.removeAllViews();
        View contentView = View.inflate(TeacherProfileActivity.this, R.layout.content_fragment_profile, null);
        new ScalingUtil(this).scaleRootView(contentView);
        bindViews(contentView);
        profileContainerLayout.addView(contentView);
        bindProfileData();
        showDateLabels();
        loadDocuments();
    }

    private void showUrduProfile() {
        // Mirrors showEnglishProfile with the Urdu layout and Urdu labels, and reloads the
        // document list for the new layout.
        profileContainerLayout.removeAllViews();
        View contentView = View.inflate(TeacherProfileActivity.this, R.layout.content_fragment_profile_urdu, null);
        new ScalingUtil(this).scaleRootView(contentView);
        bindViews(contentView);
        profileContainerLayout.addView(contentView);
        bindProfileData();
        showUrduDateLabels();
        loadDocuments();
    }

    private void bindProfileData() {

        showTeacherInfo();

        // These lookups run before the null check below, so they are read even when there is no
        // teacher.
        ArrayList<SpinnerItem> subjects = DatabaseHelper.getInstance().getTeacherSubjects();
        ArrayList<SpinnerItem> grades = DatabaseHelper.getInstance().getGrades();
        ArrayList<SpinnerItem> designations = DatabaseHelper.getInstance().getTeacherDesignations();
        ArrayList<SpinnerItem> educSubjects = DatabaseHelper.getInstance().getQualificationSubjects();
        ArrayList<SpinnerItem> teacherTypes = DatabaseHelper.getInstance().getTeacherTypes();
        ArrayList<SpinnerItem> districts = DatabaseHelper.getInstance().getDistricts();
        String where = "school_idFk = " + AppPreferences.getInt("schools", 0) +
                " AND ssp_type = 'Teachers'";
        ArrayList<SpinnerItem> sanctionedPosts = DatabaseHelper.getInstance().getSanctionedPosts(where);
        // With no teacher, returns before any view is touched, leaving the inflated layout's
        // defaults.
        if (teacher == null) return;
        String transferStatus = AppPreferences.getString("st_transfer_status", "");
        transferStatusText.setText(transferStatus);

        String name = AppUtil.getValue(teacher.getPerson_name());
        String urduName = AppUtil.getValue(teacher.getUrdu_name());

        // Combines both names, so "X" and "Y" give "X - Y"; if only one of them is present, that
        // one is used alone.
        if (name.isEmpty()) {
            name = urduName;
        } else if (!urduName.isEmpty()) {
            name = name + " - " + urduName;
        }

        String cnic = AppUtil.getValue(teacher.getCnic());
        // Only a 13-character value is grouped 5-7-1, so "1234512345671" becomes
        // "12345-1234567-1". Any other length is shown unchanged.
        if (cnic.length() == 13)
            cnic = cnic.substring(0, 5) + "-" + cnic.substring(5, 12) + "-" + cnic.substring(12);

        setTextOrNotEntered(nameText, name);
        setTextOrNotEntered(genderText, AppUtil.getValue(teacher.getPerson_gender()));
        setTextOrNotEntered(maritalStatusText, AppUtil.getValue(teacher.getMarital_status()));
        setTextOrNotEntered(cnicText, cnic);
        setDateText(dobText, teacher.getDob());
        // When the flag is "1", the matric date of birth repeats the main date of birth instead of
        // the stored matric date.
        if (AppUtil.getValue(teacher.getIs_dob_same()).contentEquals("1")) {
            setDateText(dobMatricText, teacher.getDob());
        } else {
            setDateText(dobMatricText, teacher.getSt_dob_matric());
        }
        setPlainText(emailText, AppUtil.getValue(teacher.getEmail()));
        setTextOrNotEntered(addressText, AppUtil.getValue(teacher.getAddress()));

        String mobileNo = AppUtil.getValue(teacher.getMobile_no());
        // A 10-digit "3001234567" gains a leading 0 and then, at 11 characters, becomes
        // "0300-1234567". Numbers of other lengths are shown without the dash.
        if (!mobileNo.isEmpty() && !mobileNo.startsWith("0")) {
            mobileNo = "0" + mobileNo;
        }
        if (mobileNo.length() == 11) {
            mobileNo = mobileNo.substring(0, 4) + "-" + mobileNo.substring(4);
        }
        setTextOrNotEntered(mobileText, mobileNo);
        setTextOrNotEntered(personalNoText, AppUtil.getValue(teacher.getPersonal_no()));

        String certificateCount = AppUtil.getValue(teacher.getSt_certificates());
        setTextOrNotEntered(certificatesText, certificateCount);

        // An empty count marks the profile incomplete through setTextOrNotEntered, while "0" does
        // not. Both hide the certificates block and skip the last-year field.
        if (certificateCount.isEmpty() || certificateCount.contentEquals("0")) {
            certificatesLayout.setVisibility(View.GONE);
        } else {
            String certificateLastYear = AppUtil.getValue(teacher.getSt_certificate_last_year());
            setTextOrNotEntered(lastYearCertificatesText, certificateLastYear);
            certificatesLayout.setVisibility(View.VISIBLE);
        }

        setTextOrNotEntered(levelText, AppUtil.getValue(teacher.getLevel()));
        setTextOrNotEntered(qualificationText, AppUtil.getValue(teacher.getSt_professional_qualification()));
        String completionYear = AppUtil.getValue(teacher.getEducation_completion_year());
        // "0000" is treated the same as an empty completion year.
        if (completionYear.isEmpty() || completionYear.contentEquals("0000")) {
            profileComplete = false;
            educationYearText.setText("Not Entered");
            educationYearText.setTextColor(Color.RED);
        } else {
            educationYearText.setText(completionYear);
            educationYearText.setTextColor(Color.parseColor("#406AA4"));
        }

        // A status other than "active" always marks the profile incomplete, and shows the district
        // rather than the school.
        if (!transferStatus.equalsIgnoreCase("active")) {
            profileComplete = false;
            postingDateText.setText("-");
            schoolOrDistrictText.setText("-");

            // Every caller here treats getIndex as one-based with 0 for not found, which is why
            // positions are decremented before get.
            int current_district_id_index = AppUtil.getIndex(districts, "" + AppPreferences.getInt("districts", 0));
            int selected_grade_position = AppUtil.getIndex(grades, teacher.getGrade());
            int teacher_current_grade = 0;
            if (selected_grade_position > 0) {
                selected_grade_position = selected_grade_position - 1;
                String gradeName = grades.get(selected_grade_position).getItem_name();
                try {
                    // A grade name that is not numeric is logged and leaves the grade at 0, which
                    // falls into the district branch below.
                    teacher_current_grade = Integer.parseInt(gradeName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                teacher_current_grade = 0;
                profileComplete = false;
            }

            // Grade 17 and above shows "-" for the district. Below that, for example at grade 16,
            // the current district from preferences is named when it is found.
            if (teacher_current_grade >= 17) {
                districtLabelText.setText("District");
                schoolOrDistrictText.setText("-");
            } else {
                if (current_district_id_index > 0) {
                    SpinnerItem item = districts.get(current_district_id_index - 1);
                    districtLabelText.setText("District");
                    schoolOrDistrictText.setText(item.getItem_name());
                }
            }
        } else {
            //check school name if empty
            setTextOrNotEntered(schoolOrDistrictText, AppUtil.getValue(AppPreferences.getString("school_name", "")));

            //check posting date if empty
            String postingDate = AppUtil.getValue(teacher.getPosting_date());
            // A posting date whose display form is "01-Jan-70" is treated the same as an empty
            // one.
            if (postingDate.isEmpty() || AppUtil.convertDateToDisplayFormat(postingDate).contentEquals("01-Jan-70")) {
                profileComplete = false;
                postingDateText.setText("Not Entered");
                postingDateText.setTextColor(Color.RED);
            } else {
                postingDateText.setText(AppUtil.convertDateToDisplayFormat(postingDate));
                postingDateText.setTextColor(Color.parseColor("#406AA4"));
            }
        }

        //check present post date if empty
        String presentPostJoiningDate = AppUtil.getValue(teacher.getSt_data_of_joining_at_present_post());
        if (presentPostJoiningDate.isEmpty() || AppUtil.convertDateToDisplayFormat(presentPostJoiningDate).contentEquals("01-Jan-70")) {
            String designationName = AppUtil.getValue(teacher.getDesignation_name());
            // For PST, ESE and Qari an empty present-post date is allowed and shown as "-".
            if (designationName.equalsIgnoreCase("PST") || designationName.equalsIgnoreCase("ESE") || designationName.equalsIgnoreCase("Qari")) {
                presentPostJoiningDateText.setText("-");
            } else {
                profileComplete = false;
                presentPostJoiningDateText.setText("Not Entered");
                presentPostJoiningDateText.setTextColor(Color.RED);
            }
        } else {
            // The same "01-Jan-70" rule as the posting date decides which branch runs.
            presentPostJoiningDateText.setText(AppUtil.convertDateToDisplayFormat(presentPostJoiningDate));
            presentPostJoiningDateText.setTextColor(Color.parseColor("#406AA4"));
        }

        //check joining date if empty
        String joiningDate = AppUtil.getValue(teacher.getJoining_date());
        // Missing joining dates use the same empty or "01-Jan-70" rule, and they are never exempt.
        if (joiningDate.isEmpty() || AppUtil.convertDateToDisplayFormat(joiningDate).contentEquals("01-Jan-70")) {
            profileComplete = false;
            joiningDateText.setText("Not Entered");
            joiningDateText.setTextColor(Color.RED);
        } else {
            joiningDateText.setText(AppUtil.convertDateToDisplayFormat(joiningDate));
            joiningDateText.setTextColor(Color.parseColor("#406AA4"));
        }

        //check domicile if empty
        int position = AppUtil.getIndex(districts, teacher.getSt_domicile());

        // When the teacher's domicile is not found, the current district from preferences is used
        // instead; the field is marked missing only when neither is found.
        if (position <= 0)
            position = AppUtil.getIndex(districts, "" + AppPreferences.getInt("districts", 0));

        if (position > 0) {
            position = position - 1;
            SpinnerItem item = districts.get(position);
            domicileText.setText(item.getItem_name());
            domicileText.setTextColor(Color.parseColor("#406AA4"));
        } else {
            profileComplete = false;
            domicileText.setText("Not Entered");
            domicileText.setTextColor(Color.RED);
        }

        //check posted against if not empty
        if (transferStatus.equalsIgnoreCase("active")) {
            // Looked up among the school's teacher posts loaded above; a status other than
            // "active" shows "-" and marks the profile incomplete.
            position = AppUtil.getIndex(sanctionedPosts, teacher.getPostedAgainstId());
            if (position > 0) {
                position = position - 1;
                SpinnerItem item = sanctionedPosts.get(position);
                postedAgainstText.setText(item.getItem_name());
                postedAgainstText.setTextColor(Color.parseColor("#406AA4"));
            } else {
                profileComplete = false;
                postedAgainstText.setText("Not Entered");
                postedAgainstText.setTextColor(Color.RED);
            }
        } else {
            profileComplete = false;
            postedAgainstText.setText("-");
        }

        //check educ. subject if empty
        position = AppUtil.getIndex(educSubjects, teacher.getEducation_subject_id());
        if (position > 0) {
            position = position - 1;
            SpinnerItem item = educSubjects.get(position);
            educationSubjectText.setText(item.getItem_name());
            educationSubjectText.setTextColor(Color.parseColor("#406AA4"));
        } else {
            profileComplete = false;
            educationSubjectText.setText("Not Entered");
            educationSubjectText.setTextColor(Color.RED);
        }

        //check teacher type if empty
        String teacherType = "";
        position = AppUtil.getIndex(teacherTypes, teacher.getType());
        if (position > 0) {
            position = position - 1;
            SpinnerItem item = teacherTypes.get(position);
            teacherType = item.getItem_name();
        } else {
            profileComplete = false;
        }

        //check teacher grade if empty
        position = AppUtil.getIndex(grades, teacher.getGrade());
        if (position > 0) {
            position = position - 1;
            SpinnerItem item = grades.get(position);
            // When the grade is not found, this keeps whatever an earlier render left, or the
            // initial empty string.
            currentGradeName = item.getItem_name();
        } else {
            profileComplete = false;
        }

        // For example, type "T" and grade "16" give "T / 16", and a missing type gives " / 16".
        String gradeType = teacherType + " / " + currentGradeName;
        gradeTypeText.setText(gradeType);

        //get designation of teacher
        String designationName = AppUtil.getValue(teacher.getDesignation_name());

        //check teacher subject if empty
        position = AppUtil.getIndex(subjects, teacher.getSubject_id());
        String designationAndSubject = "";
        String subjectName = "";
        if (position > 0) {
            position = position - 1;
            SpinnerItem item = subjects.get(position);
            subjectName = item.getItem_name();
        } else {
            profileComplete = false;
        }
        // A missing designation is flagged. A designation with no subject shows alone, and both
        // together give "D (S)".
        if (designationName.isEmpty()) {
            designationSubjectText.setText("Not Entered");
            designationSubjectText.setTextColor(Color.RED);
            profileComplete = false;
        } else if (subjectName.isEmpty()) {
            designationSubjectText.setText(designationName);
            designationSubjectText.setTextColor(Color.parseColor("#406AA4"));

        } else {
            designationAndSubject = designationName + " (" + subjectName + ")";
            designationSubjectText.setText(designationAndSubject);
            designationSubjectText.setTextColor(Color.parseColor("#406AA4"));
        }

        // The promotion district is shown only when the designation groups differ. An unmatched
        // district leaves the layout's default text and does not mark the profile incomplete.
        if (isSameDesignationGroup(teacher)) {
            promotionLayout.setVisibility(View.GONE);
        } else {
            promotionLayout.setVisibility(View.VISIBLE);
            //check last promotion district if empty
            position = AppUtil.getIndex(districts, teacher.getDistrictOfLastPromotion());
            if (position > 0) {
                position = position - 1;
                SpinnerItem item = districts.get(position);
                lastPromotionDistrictText.setText(item.getItem_name());
                lastPromotionDistrictText.setTextColor(Color.parseColor("#406AA4"));
            }
        }

        //check district of initial appointment if empty
        position = AppUtil.getIndex(districts, teacher.getDistrictOfInitialAppointment());

        // Initial appointment district, designation, grade and subject each mark the profile
        // incomplete when they are not found.
        if (position > 0) {
            position = position - 1;
            SpinnerItem item = districts.get(position);
            initialDistrictText.setText(item.getItem_name());
            initialDistrictText.setTextColor(Color.parseColor("#406AA4"));
        } else {
            profileComplete = false;
            initialDistrictText.setText("Not Entered");
            initialDistrictText.setTextColor(Color.RED);
        }
        //check initial appointment designation if empty
        position = AppUtil.getIndex(designations, teacher.getInitialAppointmentDesignation());

        if (position > 0) {
            position = position - 1;
            SpinnerItem item = designations.get(position);
            initialDesignationName = item.getItem_name();
        } else {
            profileComplete = false;
            initialDesignationName = getString(R.string.str_not_entered);
        }
        //check initial appointment grade if empty
        position = AppUtil.getIndex(grades, teacher.getInitialAppointmentGrade());
        if (position > 0) {
            position = position - 1;
            SpinnerItem item = grades.get(position);
            initialGradeName = item.getItem_name();
        } else {
            profileComplete = false;
            initialGradeName = getString(R.string.str_not_entered);
        }

        //check initial appointment subject if empty
        position = AppUtil.getIndex(subjects, teacher.getInitialAppointmentSubject());
        if (position > 0) {
            position = position - 1;
            SpinnerItem item = subjects.get(position);
            initialSubjectName = item.getItem_name();
        } else {
            profileComplete = false;
            initialSubjectName = getString(R.string.str_not_entered);
        }

        //show in initial appointment text at the end
        setSubjectSummary(initialDesignationName, initialGradeName, initialSubjectName);


        String verified = AppUtil.getValue(AppPreferences.getString("st_mark_status", ""));
        // Anything other than the exact stored value "correct" shows both the verify button and
        // its hint.
        if (!verified.equals("correct")) {
            verifyLayout.setVisibility(View.VISIBLE);
            verifyHintText.setVisibility(View.VISIBLE);
        } else {
            verifyLayout.setVisibility(View.GONE);
            verifyHintText.setVisibility(View.GONE);
        }

        // Coordinates must be non-empty, and the address must not be the text "null" that
        // onActivityResult can store; otherwise both fields are blanked.
        if (!AppPreferences.getString("teacherLocationCoordinates", "").equalsIgnoreCase("") && !AppPreferences.getString("teacherCurrentAddress", "").equals("null") && !AppPreferences.getString("teacherCurrentAddress", "").equals(null)) {
            locationCoordsText.setText(AppPreferences.getString("teacherLocationCoordinates", ""));
            currentAddressText.setText(AppPreferences.getString("teacherCurrentAddress", ""));
        } else {
            locationCoordsText.setText("");
            currentAddressText.setText("");
        }

        // A null, empty or "null" cadre value counts as missing.
        if (teacher.getCadre_info() == null || teacher.getCadre_info().contentEquals("") || teacher.getCadre_info().contentEquals("null")) {
            profileComplete = false;
            cadreInfoText.setText("");
        } else {
            // Reached only when the cadre value is neither null, empty nor "null".
            cadreInfoText.setText(teacher.getCadre_info());
        }

        // A null or empty deputation flag counts as missing.
        if (teacher.getIs_deputed() == null || teacher.getIs_deputed().isEmpty()) {
            profileComplete = false;
        } else {
            // Only the exact value "Yes" shows the deputation rows with their values; any other
            // non-empty value shows the not-deputed row and blanks them.
            deputedText.setText(teacher.getIs_deputed());
            if (teacher.getIs_deputed().contentEquals("Yes")) {
                notDeputedLayout.setVisibility(View.GONE);
                deputationDepartmentLayout.setVisibility(View.VISIBLE);
                deputationFromLayout.setVisibility(View.VISIBLE);
                deputationTillLayout.setVisibility(View.VISIBLE);
                deputationDepartmentText.setText(teacher.getDeputation_department());
                deputationFromText.setText(teacher.getDeputation_from_date());
                deputationTillText.setText(teacher.getDeputation_till_date());
            } else {
                notDeputedLayout.setVisibility(View.VISIBLE);
                deputationDepartmentLayout.setVisibility(View.GONE);
                deputationFromLayout.setVisibility(View.GONE);
                deputationTillLayout.setVisibility(View.GONE);
                deputationDepartmentText.setText("");
                deputationFromText.setText("");
                deputationTillText.setText("");
            }
        }

        // null, empty or the text "null" all count as missing.
        if (teacher.getSt_covid_status() == null || teacher.getSt_covid_status().contentEquals("") || teacher.getSt_covid_status().contentEquals("null")) {
            profileComplete = false;
            covidStatusText.setText(getString(R.string.str_not_entered));
            covidStatusText.setTextColor(Color.RED);
        } else {
            // The negative value is drawn in red; other values keep the freshly inflated layout's
            // colour.
            if (teacher.getSt_covid_status().equalsIgnoreCase(getString(R.string.str_covid_negative))) {
                covidStatusText.setTextColor(Color.RED);
            }
            covidStatusText.setText(teacher.getSt_covid_status());
        }

        // Same missing rule as the status above, with the not-entered string drawn in red.
        if (teacher.getSt_notified_seniority_no() == null || teacher.getSt_notified_seniority_no().contentEquals("") || teacher.getSt_notified_seniority_no().contentEquals("null")) {
            profileComplete = false;
            seniorityNoText.setText(getString(R.string.str_not_entered));
            seniorityNoText.setTextColor(Color.RED);
        } else {
            seniorityNoText.setText(teacher.getSt_notified_seniority_no());
        }
    }

    private void refreshLocation() {
    }

    /**
     * Sends a request marking the teacher's data as correct
     */
    private void verifyData() {
        // The progress dialog opened here is turned into a success or error alert by updateAlert
        // in each callback.
        showProgress("Verifying data");
        HashMap params = buildVerificationParams();
        try {
            // postRequestToServer declares JSONException, which the catch below turns into the
            // parse-error alert.
            SyncManager.getInstance().postRequestToServer(params, Constants.URL_VERIFY_TEACHER_DATA, new IResponseListener() {
                @Override
                public void onError(VolleyError error) {
                    TeacherProfileActivity activity = TeacherProfileActivity.this;
                    if (activity != null) {
                        activity.updateAlert(SweetAlertDialog.ERROR_TYPE, activity.getString(R.string.str_unable_to_connect));
                    }
                }

                @Override
                public void onResponse(String response) {
                    TeacherProfileActivity activity = TeacherProfileActivity.this;

                    if (activity != null) {
                        try {
                            JSONObject jObj = new JSONObject(response);
                            // The message is read before success, so a reply without "message"
                            // goes to the parse-error alert even when success is true.
                            String message = jObj.getString("message");
                            boolean success = jObj.getBoolean("success");
                            if (success) {
                                activity.updateAlert(SweetAlertDialog.SUCCESS_TYPE, activity.getString(R.string.str_data_marked_correct));
                                // The success alert comes first; markVerified then stores the
                                // status and hides the verify layout.
                                markVerified();
                            } else {
                                activity.updateAlert(SweetAlertDialog.ERROR_TYPE, message);
                            }

                        } catch (Exception exception) {
                            activity.updateAlert(SweetAlertDialog.ERROR_TYPE, activity.getString(R.string.str_error_parsing_data));
                        }
                    }

                }
            });

        } catch (JSONException e) {
            updateAlert(SweetAlertDialog.ERROR_TYPE, getString(R.string.str_error_parsing_data));
        }

    }

    /**
     * This method updates teacher location data on server
     */
    private void sendLocation() {
        // Follows the same request and alert flow as verifyData, but stores nothing locally on
        // success.
        showProgress("Sending Location ...");
        HashMap params = buildLocationParams();
        try {
            SyncManager.getInstance().postRequestToServer(params, Constants.URL_UPDATE_TEACHER_LOCATION, new IResponseListener() {
                @Override
                public void onError(VolleyError error) {
                    TeacherProfileActivity activity = TeacherProfileActivity.this;
                    if (activity != null) {
                        activity.updateAlert(SweetAlertDialog.ERROR_TYPE, activity.getString(R.string.str_unable_to_connect));
                    }
                }

                @Override
                public void onResponse(String response) {
                    TeacherProfileActivity activity = TeacherProfileActivity.this;

                    if (activity != null) {
                        try {
                            JSONObject jObj = new JSONObject(response);
                            // As in verifyData, a reply missing "message" or "success" lands in
                            // the parse-error alert.
                            String message = jObj.getString("message");
                            boolean success = jObj.getBoolean("success");
                            if (success) {
                                activity.updateAlert(SweetAlertDialog.SUCCESS_TYPE, activity.getString(R.string.str_location_marked));
                            } else {
                                activity.updateAlert(SweetAlertDialog.ERROR_TYPE, message);
                            }

                        } catch (Exception exception) {
                            activity.updateAlert(SweetAlertDialog.ERROR_TYPE, activity.getString(R.string.str_error_parsing_data));
                        }
                    }

                }
            });

        } catch (JSONException e) {
            updateAlert(SweetAlertDialog.ERROR_TYPE, getString(R.string.str_error_parsing_data));
        }

    }

    /**
     * Only null or empty counts as missing here; the "01-Jan-70" check used elsewhere is not
     * applied.
     */
    private void setDateText(TextView textView, String date) {
        if (date == null || date.isEmpty()) {
            profileComplete = false;
            textView.setText("Not Entered");
            textView.setTextColor(Color.RED);
        } else {
            textView.setText(AppUtil.convertDateToDisplayFormat(date));
            textView.setTextColor(Color.parseColor("#406AA4"));
        }
    }

    /**
     * Unlike setTextOrNotEntered, an empty value shows blank and leaves profileComplete unchanged.
     */
    private void setPlainText(TextView textView, String value) {
        textView.setText(value);
        textView.setTextColor(Color.parseColor("#406AA4"));
    }

    private void loadTeacher() {
        // The teacher row is read by the st_id preference, defaulting to 0, with the id placed
        // directly in the where text.
        int st_id = AppPreferences.getInt("st_id", 0);
        teacher = (Teacher) DatabaseHelper.getInstance().getTeacher("teacher_id = " + st_id);
        // Redraws the segment backgrounds before the first tab is checked.
        tabsGroup.updateBackground();
        ((RadioButton) tabsGroup.getChildAt(0)).setChecked(true);
        // With no teacher, no profile is inflated and both language buttons return early, so the
        // container stays empty.
        if (teacher != null) {
            showEnglishProfile();
            // The detailed-profile link shows only when the preference is exactly "1".
            if (AppPreferences.getString("st_show_detail_profile", "0").contentEquals("1")) {
                detailedProfileActionView.setVisibility(View.VISIBLE);
            } else {
                detailedProfileActionView.setVisibility(View.GONE);
            }
            if (AppPreferences.getInt("st_update_coords", 0) == 1) {
                getTeacherLocationLayout.setVisibility(View.VISIBLE);
            } else {
                getTeacherLocationLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * value must not be null, since isEmpty would throw; callers pass values through
     * AppUtil.getValue first.
     */
    private void setTextOrNotEntered(TextView textView, String value) {
        if (value.isEmpty()) {
            profileComplete = false;
            textView.setText("Not Entered");
            textView.setTextColor(Color.RED);
        } else {
            textView.setText(value);
            textView.setTextColor(Color.parseColor("#406AA4"));
        }
    }

    private void openConfirmDialog() {
        // Yes closes the dialog and starts verifyData; No only closes it.
        SweetAlertDialog.OnSweetClickListener yesListener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismissWithAnimation();
                verifyData();
            }
        };
        SweetAlertDialog.OnSweetClickListener noListener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismissWithAnimation();
            }
        };
        // The teacher's designation, education subject, grade and present-post joining date are
        // inserted into the formatted string. toString then keeps only the text, so the dialog
        // shows it without bold or underline.
        Spanned spanned = Html.fromHtml(getString(R.string.str_verification_to_sed, " <b><u>" + teacher.getDesignation_name() + " - " + teacher.getEducation_subject() + " - BPS-" + currentGradeName + " and my Date of Joining on present post is " + teacher.getSt_data_of_joining_at_present_post() + "<\\/u><\\/b>"));
        AppUtil.showDialog(TeacherProfileActivity.this, spanned.toString(), getString(R.string.str_verification), getString(R.string.str_yes), yesListener, getString(R.string.str_no), noListener, SweetAlertDialog.WARNING_TYPE);
    }

    private void setSubjectSummary(String designation, String grade, String subject) {

        // Each part is red when it equals the not-entered string and blue otherwise. toString
        // below keeps only the text, so the view receives plain "D / G / S".
        SpannableString designationSpannable = new SpannableString(designation);
        if (designation.equalsIgnoreCase(getString(R.string.str_not_entered))) {
            designationSpannable.setSpan(new ForegroundColorSpan(Color.RED), 0, designationSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            designationSpannable.setSpan(new ForegroundColorSpan(Color.parseColor("#406AA4")), 0, designationSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        SpannableString gradeSpannable = new SpannableString(grade);
        if (grade.equalsIgnoreCase(getString(R.string.str_not_entered))) {
            gradeSpannable.setSpan(new ForegroundColorSpan(Color.RED), 0, gradeSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            gradeSpannable.setSpan(new ForegroundColorSpan(Color.parseColor("#406AA4")), 0, gradeSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        SpannableString subjectSpannable = new SpannableString(subject);
        if (subject.equalsIgnoreCase(getString(R.string.str_not_entered))) {
            subjectSpannable.setSpan(new ForegroundColorSpan(Color.RED), 0, subjectSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            subjectSpannable.setSpan(new ForegroundColorSpan(Color.parseColor("#406AA4")), 0, subjectSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        String seperator = " / ";

        String finalSubject = designationSpannable.toString() + seperator
                + gradeSpannable.toString() + seperator + subjectSpannable.toString();

        initialAppointmentText.setText(finalSubject);
    }

    private void showDateLabels() {
        //by default set it to visible
        appointmentDateLabelText.setVisibility(View.VISIBLE);
        presentPostJoiningDateText.setVisibility(View.VISIBLE);

        String designationName = AppUtil.getValue(teacher.getDesignation_name());
        // PST, ESE, Qari, SESE and SSE, or any teacher for whom isDateOfAppointmentExempt is true,
        // hide the appointment-date row.
        if (designationName.equalsIgnoreCase("PST") ||
                designationName.equalsIgnoreCase("ESE") ||
                designationName.equalsIgnoreCase("Qari") ||
                designationName.equalsIgnoreCase("SESE") ||
                designationName.equalsIgnoreCase("SSE") ||
                isDateOfAppointmentExempt(teacher)
        ) {
            appointmentDateLabelText.setText("Date of Appointment");
            presentPostJoiningDateText.setText("");
            appointmentDateLabelText.setVisibility(View.GONE);
            presentPostJoiningDateText.setVisibility(View.GONE);
        } else if (designationName.equalsIgnoreCase("EST")) {
            promotionDistrictLabelText.setText("District of Promotion to EST");
            appointmentDateLabelText.setText("Date of Appointment as EST/SESE \n(whichever is earlier)");
        } else if (designationName.equalsIgnoreCase("SST")) {
            promotionDistrictLabelText.setText("District of Promotion to SST");
            appointmentDateLabelText.setText("Date of Appointment as SST/SSE \n(whichever is earlier)");
        } else {
            promotionDistrictLabelText.setText("District of Promotion to  " + designationName);
            appointmentDateLabelText.setText("Date of Appointment as " + designationName);
        }
    }

    private void showUrduDateLabels() {
        // Groups designations differently from the English labels: SESE joins EST and SSE joins
        // SST, there is no exemption check, and no visibility is changed.
        String designationName = AppUtil.getValue(teacher.getDesignation_name());
        if (designationName.equalsIgnoreCase("PST") ||
                designationName.equalsIgnoreCase("ESE") ||
                designationName.equalsIgnoreCase("Qari")) {
            appointmentDateLabelText.setText("\u062a\u0642\u0631\u0631\u06cc \u06a9\u06cc \u062a\u0627\u0631\u06cc\u062e");
            presentPostJoiningDateText.setText("");
        } else if (designationName.equalsIgnoreCase("EST") || designationName.equalsIgnoreCase("SESE")) {
            promotionDistrictLabelText.setText("\u0628\u0637\u0648\u0631 \u0627\u06cc \u0627\u06cc\u0633 \u0679\u06cc / \u0627\u06cc\u0633 \u0627\u06cc \u0627\u06cc\u0633 \u0627\u06cc \u062a\u0642\u0631\u0631\u06cc \u06a9\u0627 \u0636\u0644\u0639");
            appointmentDateLabelText.setText("\u0628\u0637\u0648\u0631 \u0627\u06cc \u0627\u06cc\u0633 \u0679\u06cc / \u0627\u06cc\u0633 \u0627\u06cc \u0627\u06cc\u0633 \u0627\u06cc \u062a\u0642\u0631\u0631\u06cc \u06a9\u06cc \u062a\u0627\u0631\u06cc\u062e (\u062c\u0648 \u067e\u06c1\u0644\u06d2 \u06c1\u06d2)");
        } else if (designationName.equalsIgnoreCase("SST") || designationName.equalsIgnoreCase("SSE")) {
            promotionDistrictLabelText.setText("\u0628\u0637\u0648\u0631 \u0627\u06cc\u0633 \u0627\u06cc\u0633 \u0679\u06cc / \u0627\u06cc\u0633 \u0627\u06cc\u0633 \u0627\u06cc \u062a\u0642\u0631\u0631\u06cc \u06a9\u0627 \u0636\u0644\u0639");
            appointmentDateLabelText.setText("\u0627\u06cc\u0633 \u0627\u06cc\u0633 \u0679\u06cc / \u0627\u06cc\u0633 \u0627\u06cc\u0633 \u0627\u06cc \u06a9\u06cc \u062d\u06cc\u062b\u06cc\u062a \u0633\u06d2 \u062a\u0642\u0631\u0631\u06cc \u06a9\u06cc \u062a\u0627\u0631\u06cc\u062e (\u062c\u0648 \u067e\u06c1\u0644\u06d2 \u06c1\u06d2)");
        } else {
            // Other designations have their name inserted between two fixed Urdu fragments.
            appointmentDateLabelText.setText(" \u062a\u0642\u0631\u0631\u06cc \u06a9\u06cc \u062a\u0627\u0631\u06cc\u062e " + designationName + " \u0628\u0637\u0648\u0631 ");
            promotionDistrictLabelText.setText(" \u062a\u0642\u0631\u0631\u06cc \u06a9\u0627 \u0636\u0644\u0639 " + designationName + " \u0628\u0637\u0648\u0631 ");
        }
    }

    private void showTeacherInfo() {
        teacherInfoTextView.setText(Html.fromHtml(getTeacherLabel()));
    }

    boolean isDateOfAppointmentExempt(Teacher teacher) {
        // True when the designation is unchanged since initial appointment, or when the current
        // designation id is 4, 6 or 14. For example, initial 3 and current 4 gives true.
        int initialAppointmentDesignation = AppUtil.getIntValue(teacher.getInitialAppointmentDesignation());
        int currentDesignation = AppUtil.getIntValue(teacher.getDesignation());
        Log.e(getClass().getName(), "st_initial_appointment_designation_idFk = " + initialAppointmentDesignation);
        Log.e(getClass().getName(), "st_designation_idFk = " + currentDesignation);
        return initialAppointmentDesignation == currentDesignation || (currentDesignation == 4) || (currentDesignation == 6) || (currentDesignation == 14);
    }

    boolean isSameDesignationGroup(Teacher teacher) {
        int initialDesignation = AppUtil.getIntValue(teacher.getInitialAppointmentDesignation());
        int currentDesignation = AppUtil.getIntValue(teacher.getDesignation());
        Log.e(getClass().getName(), "st_initial_appointment_designation_idFk = " + initialDesignation);
        Log.e(getClass().getName(), "st_designation_idFk = " + currentDesignation);
        // Ids 1 and 2, 3 and 4, and 5 and 6 form groups. Any current id outside 3 to 6 counts as
        // the same group, so initial 5 and current 7 gives true, while initial 3 and current 5
        // gives false and the promotion row is shown.
        return initialDesignation == currentDesignation
                || ((initialDesignation == 1 || initialDesignation == 2) && (currentDesignation == 1 || currentDesignation == 2))
                || ((initialDesignation == 3 || initialDesignation == 4) && (currentDesignation == 3 || currentDesignation == 4))
                || ((initialDesignation == 5 || initialDesignation == 6) && (currentDesignation == 5 || currentDesignation == 6))
                || (!(currentDesignation == 3 || currentDesignation == 4 || currentDesignation == 5 || currentDesignation == 6));
    }

    @OnClick(R.id.detailedProfileActionView)
    public void openDetailedProfileScreen() {
        // Opens the detailed profile through Utile, with false as its second argument.
        Utile.openDetailedProfile(this, false);
    }

    @OnClick(R.id.englishProfileView)
    public void englishProfileButtonClicked() {
        // Guards against a missing teacher, for whom loadTeacher rendered nothing.
        if (teacher == null) return;
        showEnglishProfile();
    }

    @OnClick(R.id.urduProfileView)
    public void urduProfileButtonClicked() {
        if (teacher == null) return;
        showUrduProfile();
    }
//endregion
}
