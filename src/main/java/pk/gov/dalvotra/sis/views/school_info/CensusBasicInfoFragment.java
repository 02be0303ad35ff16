/*
 * Fills a census basic-information screen for one school, using either the local school and
 * teacher tables or a stored census JSON record. onCreateView inflates the layout and hands it to
 * ScalingUtil only once, then reads the census status and submission date from the arguments.
 * onViewCreated binds the view fields with ButterKnife and starts LoadCensusTask. The task's
 * background step picks loadSchoolInfo or loadCensusData by user level and census status; both
 * write into the shared censusModel. Back on the main thread, populateViews copies censusModel
 * into the bound inputs and shows or hides rows, which needs both the binding and the finished
 * load.
 */
package pk.gov.dalvotra.sis.views.school_info;

import app.data.DatabaseHelper;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.models.CensusBasicInfoModel;
import pk.gov.dalvotra.sis.models.SchoolCensusModel;
import pk.gov.dalvotra.sis.models.SchoolInfo;
import pk.gov.dalvotra.sis.models.SpinnerItem;
import pk.gov.dalvotra.sis.models.Teacher;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.utils.ScalingUtil;
import pk.gov.dalvotra.sis.widgets.HelveticaEditText;

public class CensusBasicInfoFragment extends Fragment {
    /**
     * Package-private so the binder in this package can assign them directly. They are null until
     * ButterKnife.bind runs in onViewCreated and after the binder's unbind.
     */
    @BindView(R.id.et_emisCode)
    HelveticaEditText et_emisCode;
    @BindView(R.id.submissionDateLayout)
    LinearLayout submissionDateLayout;
    @BindView(R.id.censusDateValue)
    TextView censusDateValue;
    @BindView(R.id.et_school_name)
    HelveticaEditText et_school_name;
    @BindView(R.id.et_district)
    HelveticaEditText et_district;
    @BindView(R.id.et_tehsil)
    HelveticaEditText et_tehsil;
    @BindView(R.id.et_markaz)
    HelveticaEditText et_markaz;
    @BindView(R.id.et_moza)
    HelveticaEditText et_moza;
    @BindView(R.id.et_village)
    HelveticaEditText et_village;
    @BindView(R.id.et_address)
    HelveticaEditText et_address;
    @BindView(R.id.et_uc_name)
    HelveticaEditText et_uc_name;
    @BindView(R.id.et_uc_no)
    HelveticaEditText et_uc_no;
    @BindView(R.id.et_na_no)
    HelveticaEditText et_na_no;
    @BindView(R.id.et_pp_no)
    HelveticaEditText et_pp_no;
    @BindView(R.id.et_head_name)
    HelveticaEditText et_head_name;
    @BindView(R.id.et_charge)
    HelveticaEditText et_charge;
    @BindView(R.id.et_head_grade)
    HelveticaEditText et_head_grade;
    @BindView(R.id.et_head_cnic)
    HelveticaEditText et_head_cnic;
    @BindView(R.id.et_head_mobile)
    HelveticaEditText et_head_mobile;
    @BindView(R.id.et_school_contact)
    HelveticaEditText et_school_contact;
    @BindView(R.id.et_school_email)
    HelveticaEditText et_school_email;
    @BindView(R.id.et_status)
    HelveticaEditText et_status;
    @BindView(R.id.et_medium)
    HelveticaEditText et_medium;
    @BindView(R.id.closeCaseLabelView)
    TextView closeCaseLabelView;
    @BindView(R.id.closureReasonLayout)
    RelativeLayout closureReasonLayout;
    @BindView(R.id.secondShiftLevelLayout)
    RelativeLayout secondShiftLevelLayout;
    @BindView(R.id.et_closureReason)
    HelveticaEditText et_closureReason;
    @BindView(R.id.et_shift)
    HelveticaEditText et_shift;
    @BindView(R.id.et_secondShiftLevel)
    HelveticaEditText et_secondShiftLevel;
    @BindView(R.id.et_rural_urban)
    HelveticaEditText et_rural_urban;
    @BindView(R.id.et_school_designated_gender)
    HelveticaEditText et_school_designated_gender;
    @BindView(R.id.et_studying_gender)
    HelveticaEditText et_studying_gender;
    @BindView(R.id.et_school_level)
    HelveticaEditText et_school_level;
    @BindView(R.id.et_school_type)
    HelveticaEditText et_school_type;
    @BindView(R.id.et_established_year)
    HelveticaEditText et_established_year;
    @BindView(R.id.yearOfIncreaseLayout)
    RelativeLayout yearOfIncreaseLayout;
    @BindView(R.id.primarySchoolYearLayout)
    RelativeLayout primarySchoolYearLayout;
    @BindView(R.id.middleSchoolYearLayout)
    RelativeLayout middleSchoolYearLayout;
    @BindView(R.id.highSchoolYearLayout)
    RelativeLayout highSchoolYearLayout;
    @BindView(R.id.higherSecondarySchoolYearLayout)
    RelativeLayout higherSecondarySchoolYearLayout;
    @BindView(R.id.et_primary_year)
    HelveticaEditText et_primary_year;
    @BindView(R.id.et_middle_year)
    HelveticaEditText et_middle_year;
    @BindView(R.id.et_high_year)
    HelveticaEditText et_high_year;
    @BindView(R.id.et_higher_secondary_year)
    HelveticaEditText et_higher_secondary_year;
    @BindView(R.id.et_metropolitan_corporation)
    HelveticaEditText et_metropolitan_corporation;

    /**
     * Kept across onCreateView calls so the layout is inflated and passed to ScalingUtil once per
     * fragment instance; later calls return the same view.
     */
    private View rootView;
    /**
     * Written by the background load and read by populateViews on the main thread. AsyncTask runs
     * onPostExecute only after doInBackground returns, so populateViews sees the finished model.
     * Fields that neither load path sets keep the model's initial values.
     */
    private CensusBasicInfoModel censusModel = new CensusBasicInfoModel();
    /**
     * Both start empty and are replaced from the arguments. censusStatus steers the choice of load
     * path, and submissionDate decides whether the date row appears.
     */
    private String censusStatus = "", submissionDate = "";

    /**
     * Android recreates fragments through a public no-argument constructor, so inputs arrive
     * through the arguments bundle rather than constructor parameters.
     */
    public CensusBasicInfoFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means container is not used while building the tree.
        // Because the cached view is returned later, ScalingUtil is not applied to it a second
        // time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.census_basic_info_layout, null);
            ScalingUtil scalingUtil = new ScalingUtil(getActivity());
            scalingUtil.scaleRootView(rootView);
        }

        // Arguments are read on every call, after the cache check. Without an arguments bundle,
        // both strings keep their current values.
        if (getArguments() != null) {
            censusStatus = getArguments().getString("KEY_CENSUS_STATUS");
            submissionDate = getArguments().getString("KEY_CENSUS_SUBMISSION_DATE");
        }

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Binding comes before the task is started so that populateViews, which runs later, finds
        // the view fields set.
        ButterKnife.bind(this, view);
        super.onViewCreated(view, savedInstanceState);

        // Every onViewCreated starts a fresh load, so a recreated view reloads from the database
        // and repopulates.
        new LoadCensusTask().execute();
    }

    //<editor-fold desc="Load Data from DB">
    private class LoadCensusTask extends AsyncTask<Void, Void, String> {

        /**
         * Runs off the main thread and touches only preferences, the database and censusModel,
         * never views.
         */
        @Override
        protected String doInBackground(Void... voids) {
            // School-level users with an unsubmitted census see the local school record,
            // everyone else sees the stored census data
            if (AppPreferences.getString("selected_level", "").equalsIgnoreCase(Constants.USER_LEVEL_SCHOOL)
                    && !AppUtil.getValue(censusStatus).equalsIgnoreCase("Pending") && !AppUtil.getValue(censusStatus).equalsIgnoreCase("Verified")) {
                loadSchoolInfo();
            } else {
                loadCensusData();
            }
            // The result string carries nothing; onPostExecute reads censusModel instead.
            return "";
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Nothing is shown once the fragment has left its screen.
            if (isAdded()) {
                populateViews();
            }
        }
    }

    private void loadSchoolInfo() {
        // The school row is filtered only by the id stored under the schools preference, which
        // defaults to 0 when none is saved.
        String where = "school_idFk = " + AppPreferences.getInt("schools", 0);

        SchoolInfo schoolInfo = DatabaseHelper.getInstance().getSchoolInfo(where);

        ArrayList<SpinnerItem> gradesList = DatabaseHelper.getInstance().getGrades();

        // The head teacher is the teacher row flagged is_head = 'Yes'. The result is cast to
        // Teacher, so a result of any other type fails here.
        Teacher head = (Teacher) DatabaseHelper.getInstance().getTeacher("is_head = 'Yes'");


        // Name, EMIS code, level, district, tehsil and markaz come from preferences, so they are
        // filled even when no school row or head is found.
        censusModel.schoolName = AppPreferences.getString("school_name", "");
        censusModel.schoolEmisCode = AppPreferences.getString(Constants.KEY_SCHOOL_EMIS_CODE, "");
        censusModel.schoolLevel = AppPreferences.getString(Constants.KEY_SCHOOL_LEVEL, "");

        censusModel.districtName = AppPreferences.getString("district_name", "");
        censusModel.tehsilName = AppPreferences.getString("tehsil_name", "");
        censusModel.markazName = AppPreferences.getString("markaz_name", "");

        // Without a school row, these fields keep whatever censusModel already held.
        if (schoolInfo != null) {
            censusModel.moza = schoolInfo.getS_moza();
            censusModel.village = schoolInfo.getS_street_name();
            censusModel.address = schoolInfo.getS_permanent_address();
            censusModel.ucName = schoolInfo.getS_uc_name();
            censusModel.ucNumber = schoolInfo.getS_uc_no();
            censusModel.naNumber = schoolInfo.getS_na();
            censusModel.ppNumber = schoolInfo.getS_pp();
            censusModel.schoolEmail = schoolInfo.getS_email();
            censusModel.schoolContact = schoolInfo.getS_phone_no();
            censusModel.schoolStatus = schoolInfo.getS_condition();
            censusModel.schoolMedium = schoolInfo.getS_medium();
            censusModel.closureReason = schoolInfo.getS_close_reason();
            censusModel.schoolShift = schoolInfo.getS_shift();
            censusModel.secondLevlShift = schoolInfo.getSecondLevelShift();
            censusModel.ruralUrban = schoolInfo.getS_area();
            censusModel.officialDesignatedGender = schoolInfo.getS_official_school_type();
            censusModel.currentStudyingGender = schoolInfo.getS_current_school_type();
            censusModel.schoolKind = schoolInfo.getS_kind();
            censusModel.schoolEstabYear = schoolInfo.getS_build_year();
            censusModel.primaryYear = schoolInfo.getS_upgrade_primary_year();
            censusModel.middleYear = schoolInfo.getS_upgrade_middle_year();
            censusModel.highYear = schoolInfo.getS_upgrade_high_year();
            censusModel.higherSecondaryYear = schoolInfo.getS_upgrade_high_sec_year();
        }

        if (head != null) {
            censusModel.headName = head.getPerson_name();
            censusModel.headCnic = head.getCnic();
            censusModel.headMobile = head.getMobile_no();

            String nameOfGrade = head.getGrade_name();
            // When the head record has no grade name, the name is looked up from the grade list. A
            // position p above 0 takes entry p-1; for example, position 3 reads gradesList.get(2).
            // Position 0 or below leaves the name as it was.
            if (AppUtil.getValue(nameOfGrade).isEmpty()) {
                int itemPos = AppUtil.getIndex(gradesList, head.getGrade());
                if (itemPos > 0) {
                    nameOfGrade = gradesList.get(itemPos - 1).getItem_name();
                }
            }
            censusModel.headGrade = nameOfGrade;

            censusModel.headChargeType = head.getSt_head_charge();
            // Local-body values are copied only when both a head and a school row exist. With no
            // head, they stay untouched even if the school row was found.
            if (schoolInfo != null) {
                censusModel.metropolitanCorporation = schoolInfo.getS_metro_corp();
                censusModel.municipalCorporation = schoolInfo.getS_municipal_corp();
                censusModel.municipalCommittee = schoolInfo.getS_municipal_committee();
                censusModel.jointEducationAuthority = schoolInfo.getS_joint_edu_auth();
                censusModel.tehsilCouncil = schoolInfo.getS_tehsil_council();
                censusModel.townCommittee = schoolInfo.getS_town_committee();
                censusModel.neighborhoodCouncil = schoolInfo.getS_neighbor_council();
                censusModel.punchayatCouncil = schoolInfo.getS_punchayat_council();
            }
        }
    }

    private void loadCensusData() {
        // Filters the census table by four ids from preferences, each defaulting to 0. The school
        // id here comes from selected_schools, not the schools key that loadSchoolInfo uses.
        String whereClause = "district_idFk = "
                + AppPreferences.getInt("districts", 0)
                + " AND tehsil_idFk = "
                + AppPreferences.getInt("tehsils", 0)
                + " AND markaz_idFk = "
                + AppPreferences.getInt("markazes", 0)
                + " AND school_idFk = "
                + AppPreferences.getInt("selected_schools", 0);

        SchoolCensusModel schoolCensus = DatabaseHelper.getInstance().getSchoolCensus(whereClause);

        // A missing census row, or one without data, leaves censusModel at its initial values.
        if (schoolCensus != null && schoolCensus.getData() != null) {
            try {
                // The stored data is a JSON object whose school_data array holds the record; only
                // the array's first element is read.
                JSONObject jsonObject = new JSONObject(schoolCensus.getData());
                JSONArray jsonArray = jsonObject.getJSONArray("school_data");

                JSONObject jsonChildObject = jsonArray.getJSONObject(0);

                // Each absent key falls back to an empty string, so a partial record still assigns
                // every field listed here.
                censusModel.schoolName = jsonChildObject.has("csl_school_name") ? jsonChildObject.getString("csl_school_name") : "";
                censusModel.schoolEmisCode = jsonChildObject.has("csl_emis_code") ? jsonChildObject.getString("csl_emis_code") : "";
                censusModel.schoolLevel = jsonChildObject.has("csl_level") ? jsonChildObject.getString("csl_level") : "";
                censusModel.districtName = jsonChildObject.has("csl_distrcit") ? jsonChildObject.getString("csl_distrcit") : "";
                censusModel.tehsilName = jsonChildObject.has("csl_tehsil") ? jsonChildObject.getString("csl_tehsil") : "";
                censusModel.markazName = jsonChildObject.has("csl_markaz") ? jsonChildObject.getString("csl_markaz") : "";
                censusModel.moza = jsonChildObject.has("csl_moza") ? jsonChildObject.getString("csl_moza") : "";
                censusModel.village = jsonChildObject.has("csl_street_name") ? jsonChildObject.getString("csl_street_name") : "";
                censusModel.address = jsonChildObject.has("csl_permanent_address") ? jsonChildObject.getString("csl_permanent_address") : "";
                censusModel.ucName = jsonChildObject.has("csl_uc_name") ? jsonChildObject.getString("csl_uc_name") : "";
                censusModel.ucNumber = jsonChildObject.has("csl_uc_no") ? jsonChildObject.getString("csl_uc_no") : "";
                censusModel.naNumber = jsonChildObject.has("csl_na_no") ? jsonChildObject.getString("csl_na_no") : "";
                censusModel.ppNumber = jsonChildObject.has("csl_pp_no") ? jsonChildObject.getString("csl_pp_no") : "";
                censusModel.schoolEmail = jsonChildObject.has("csl_email") ? jsonChildObject.getString("csl_email") : "";
                censusModel.schoolContact = jsonChildObject.has("csl_phone_no") ? jsonChildObject.getString("csl_phone_no") : "";
                censusModel.headName = jsonChildObject.has("csl_principal_name") ? jsonChildObject.getString("csl_principal_name") : "";
                censusModel.headCnic = jsonChildObject.has("csl_principal_cnic") ? jsonChildObject.getString("csl_principal_cnic") : "";
                censusModel.headMobile = jsonChildObject.has("csl_principal_contact_no") ? jsonChildObject.getString("csl_principal_contact_no") : "";
                censusModel.headGrade = jsonChildObject.has("csl_principal_grade") ? jsonChildObject.getString("csl_principal_grade") : "";
                censusModel.headChargeType = jsonChildObject.has("csl_principal_type") ? jsonChildObject.getString("csl_principal_type") : "";
                censusModel.schoolStatus = jsonChildObject.has("csl_condition") ? jsonChildObject.getString("csl_condition") : "";
                censusModel.schoolMedium = jsonChildObject.has("csl_medium") ? jsonChildObject.getString("csl_medium") : "";
                censusModel.closureReason = jsonChildObject.has("csl_close_reason") ? jsonChildObject.getString("csl_close_reason") : "";
                censusModel.schoolShift = jsonChildObject.has("csl_shift") ? jsonChildObject.getString("csl_shift") : "";
                censusModel.secondLevlShift = jsonChildObject.has("csl_second_shift_level") ? jsonChildObject.getString("csl_second_shift_level") : "";
                censusModel.ruralUrban = jsonChildObject.has("csl_area") ? jsonChildObject.getString("csl_area") : "";
                censusModel.officialDesignatedGender = jsonChildObject.has("csl_official_school_type") ? jsonChildObject.getString("csl_official_school_type") : "";
                censusModel.currentStudyingGender = jsonChildObject.has("csl_current_school_type") ? jsonChildObject.getString("csl_current_school_type") : "";
                censusModel.schoolKind = jsonChildObject.has("csl_kind") ? jsonChildObject.getString("csl_kind") : "";
                censusModel.schoolEstabYear = jsonChildObject.has("csl_build_year") ? jsonChildObject.getString("csl_build_year") : "";
                censusModel.primaryYear = jsonChildObject.has("csl_upgrade_primary_year") ? jsonChildObject.getString("csl_upgrade_primary_year") : "";
                censusModel.middleYear = jsonChildObject.has("csl_upgrade_middle_year") ? jsonChildObject.getString("csl_upgrade_middle_year") : "";
                censusModel.highYear = jsonChildObject.has("csl_upgrade_high_year") ? jsonChildObject.getString("csl_upgrade_high_year") : "";
                censusModel.higherSecondaryYear = jsonChildObject.has("csl_upgrade_high_sec_year") ? jsonChildObject.getString("csl_upgrade_high_sec_year") : "";

                // The local-body keys come from Constants rather than literals, so they change
                // together with any other code that uses those constants.
                censusModel.metropolitanCorporation = jsonChildObject.has(Constants.KEY_METROPOLITAN_CORPORATION) ? jsonChildObject.getString(Constants.KEY_METROPOLITAN_CORPORATION) : "";
                censusModel.municipalCorporation = jsonChildObject.has(Constants.KEY_MUNICIPAL_CORPORATION) ? jsonChildObject.getString(Constants.KEY_MUNICIPAL_CORPORATION) : "";
                censusModel.municipalCommittee = jsonChildObject.has(Constants.KEY_MUNICIPAL_COMMITTEE) ? jsonChildObject.getString(Constants.KEY_MUNICIPAL_COMMITTEE) : "";
                censusModel.jointEducationAuthority = jsonChildObject.has(Constants.KEY_JOINT_EDUCATION_AUTHORITY) ? jsonChildObject.getString(Constants.KEY_JOINT_EDUCATION_AUTHORITY) : "";
                censusModel.tehsilCouncil = jsonChildObject.has(Constants.KEY_TEHSIL_COUNCIL) ? jsonChildObject.getString(Constants.KEY_TEHSIL_COUNCIL) : "";
                censusModel.townCommittee = jsonChildObject.has(Constants.KEY_TOWN_COMMITTEE) ? jsonChildObject.getString(Constants.KEY_TOWN_COMMITTEE) : "";
                censusModel.neighborhoodCouncil = jsonChildObject.has(Constants.KEY_NEIGHBORHOOD_COUNCIL) ? jsonChildObject.getString(Constants.KEY_NEIGHBORHOOD_COUNCIL) : "";
                censusModel.punchayatCouncil = jsonChildObject.has(Constants.KEY_PUNCHAYAT_COUNCIL) ? jsonChildObject.getString(Constants.KEY_PUNCHAYAT_COUNCIL) : "";
            } catch (Exception e) {
                Log.d("Exception", "" + e);
            }

        }
    }
    //</editor-fold>

    private void populateViews() {
        // The submission-date row appears only for a non-empty date from the arguments and is
        // removed from the layout otherwise.
        if (!submissionDate.isEmpty()) {
            submissionDateLayout.setVisibility(View.VISIBLE);
            censusDateValue.setText(submissionDate);
        } else {
            submissionDateLayout.setVisibility(View.GONE);
        }

        et_emisCode.setText(AppUtil.getValue(censusModel.schoolEmisCode));
        et_school_name.setText(AppUtil.getValue(censusModel.schoolName));
        et_district.setText(AppUtil.getValue(censusModel.districtName));
        et_tehsil.setText(AppUtil.getValue(censusModel.tehsilName));
        et_markaz.setText(AppUtil.getValue(censusModel.markazName));
        et_moza.setText(AppUtil.getValue(censusModel.moza));
        et_village.setText(AppUtil.getValue(censusModel.village));
        et_address.setText(AppUtil.getValue(censusModel.address));
        et_uc_name.setText(AppUtil.getValue(censusModel.ucName));
        et_uc_no.setText(AppUtil.getValue(censusModel.ucNumber));
        et_na_no.setText(AppUtil.getValue(censusModel.naNumber));
        et_pp_no.setText(AppUtil.getValue(censusModel.ppNumber));
        et_school_email.setText(AppUtil.getValue(censusModel.schoolEmail));
        et_school_contact.setText(AppUtil.getValue(censusModel.schoolContact));
        et_head_name.setText(AppUtil.getValue(censusModel.headName));
        et_head_mobile.setText(AppUtil.getValue(censusModel.headMobile));
        et_head_cnic.setText(AppUtil.getValue(censusModel.headCnic));
        et_head_grade.setText(AppUtil.getValue(censusModel.headGrade));
        et_charge.setText(AppUtil.getValue(censusModel.headChargeType));
        et_status.setText(AppUtil.getValue(censusModel.schoolStatus));
        et_medium.setText(AppUtil.getValue(censusModel.schoolMedium));

        // The closure label and reason row are hidden for every record, whatever closureReason
        // holds.
        closeCaseLabelView.setVisibility(View.GONE);
        closureReasonLayout.setVisibility(View.GONE);

        //Shift
        et_shift.setText(AppUtil.getValue(censusModel.schoolShift));
        // The second-shift row shows only when a second-shift level exists and the shift is not
        // Morning, ignoring case. Shift "Double" with level "Middle" shows "Middle"; shift
        // "morning" hides the row. The row is never set visible here, so once hidden on the reused
        // view, it stays hidden.
        if (!AppUtil.getValue(censusModel.secondLevlShift).isEmpty() && !AppUtil.getValue(censusModel.schoolShift).equalsIgnoreCase("Morning")) {
            et_secondShiftLevel.setText(AppUtil.getValue(censusModel.secondLevlShift));
        } else {
            secondShiftLevelLayout.setVisibility(View.GONE);
        }

        et_rural_urban.setText(AppUtil.getValue(censusModel.ruralUrban));
        et_school_designated_gender.setText(AppUtil.getValue(censusModel.officialDesignatedGender));
        et_studying_gender.setText(AppUtil.getValue(censusModel.currentStudyingGender));
        et_school_level.setText(AppUtil.getValue(censusModel.schoolLevel));
        et_school_type.setText(AppUtil.getValue(censusModel.schoolKind));
        et_established_year.setText(AppUtil.getValue(censusModel.schoolEstabYear));

        //: YEAR OF UPGRADATION :

        int primary_year = AppUtil.getIntValue(censusModel.primaryYear);
        int middle_year = AppUtil.getIntValue(censusModel.middleYear);
        int high_year = AppUtil.getIntValue(censusModel.highYear);
        int higher_secondary_year = AppUtil.getIntValue(censusModel.higherSecondaryYear);

        // A year that converts to 0 or less leaves its input as the layout had it. For example,
        // "1998" is written, while "0" is not.
        if (primary_year > 0) {
            et_primary_year.setText(censusModel.primaryYear);
        }

        if (middle_year > 0) {
            et_middle_year.setText(censusModel.middleYear);
        }

        if (high_year > 0) {
            et_high_year.setText(censusModel.highYear);
        }

        if (higher_secondary_year > 0) {
            et_higher_secondary_year.setText(censusModel.higherSecondaryYear);
        }

        // Visibility is pruned by level with case-sensitive equals. Primary hides the whole
        // upgrade section, Middle hides the high and higher-secondary rows, and High hides only
        // the higher-secondary row. Any other level keeps every row.
        if (AppUtil.getValue(censusModel.schoolLevel).equals(Constants.LEVEL_PRIMARY)) {
            yearOfIncreaseLayout.setVisibility(View.GONE);
        } else if (AppUtil.getValue(censusModel.schoolLevel).equals(Constants.LEVEL_MIDDLE)) {
            highSchoolYearLayout.setVisibility(View.GONE);
            higherSecondarySchoolYearLayout.setVisibility(View.GONE);
        } else if (AppUtil.getValue(censusModel.schoolLevel).equals(Constants.LEVEL_HIGH)) {
            higherSecondarySchoolYearLayout.setVisibility(View.GONE);
        }

        //LOCAL BODIES
        et_metropolitan_corporation.setText(AppUtil.getValue(censusModel.metropolitanCorporation));
    }
}
