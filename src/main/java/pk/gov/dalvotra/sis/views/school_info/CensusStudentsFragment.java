/*
 * Shows a school's student census as four tables and a set of counters. These are filled either by
 * tallying the school's current student records or by reading a previously saved census. When the
 * view is created, the fields are bound and a background task picks the source from the selected
 * level and the census status in the arguments. updateViews then hands the filled row lists to
 * adapters on the main thread. Each table is a list of rows whose position gives its meaning, so
 * the build methods must run before any counting or JSON reading touches a row by index. The count
 * fields and row lists are shared state: the background step writes them and updateViews reads
 * them.
 */
package pk.gov.dalvotra.sis.views.school_info;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

import app.teachers.adapter.EceEightAdapter;
import app.teachers.adapter.EnglishMediumAdapter;
import app.teachers.adapter.IntermediateAdapter;
import app.teachers.adapter.TenthClassAdapter;
import app.data.DatabaseHelper;
import app.adapters.DividerDecoration;
import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.models.CensusECEEigthClassItem;
import pk.gov.dalvotra.sis.models.CensusEnglishMediumStudentItem;
import pk.gov.dalvotra.sis.models.CensusEnrollEmergencyModel;
import pk.gov.dalvotra.sis.models.CensusInterItem;
import pk.gov.dalvotra.sis.models.CensusMatricItem;
import pk.gov.dalvotra.sis.models.ClassStudent;
import pk.gov.dalvotra.sis.models.Person;
import pk.gov.dalvotra.sis.models.SchoolCensusModel;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.utils.ScalingUtil;
import pk.gov.dalvotra.sis.widgets.CustomLinearLayoutManager;
import pk.gov.dalvotra.sis.widgets.HelveticaEditText;

/**
 * The view fields carry no access modifier, so the generated CensusStudentsFragment$$ViewBinder in
 * the same package can assign them when ButterKnife.bind runs in onViewCreated.
 */
public class CensusStudentsFragment extends Fragment {

    /**
     * Each of these ids must exist in layout_fragment_census_students, because the binder requires
     * every one. The fields stay null until onViewCreated binds them.
     */
    @BindView(R.id.eceToEightRecyclerView)
    RecyclerView eceToEightRecyclerView;
    @BindView(R.id.tenthClassRecyclerView)
    RecyclerView tenthClassRecyclerView;
    @BindView(R.id.intermediateRecyclerView)
    RecyclerView intermediateRecyclerView;
    @BindView(R.id.englishMediumRecyclerView)
    RecyclerView englishMediumRecyclerView;
    @BindView(R.id.studentsInfoLatestYearHeadLabelView)
    TextView studentsInfoLatestYearHeadLabelView;

    /**
     * The class IX and X edit texts only display totals here; updateViews writes them with
     * setText, and nothing in this class reads them back.
     */
    @BindView(R.id.et_class_ix_biology_students)
    HelveticaEditText et_class_ix_biology_students;
    @BindView(R.id.et_class_x_biology_students)
    HelveticaEditText et_class_x_biology_students;
    @BindView(R.id.et_class_ix_cs_students)
    HelveticaEditText et_class_ix_cs_students;
    @BindView(R.id.et_class_x_cs_students)
    HelveticaEditText et_class_x_cs_students;

    /**
     * One value view per emergency-campaign bucket, each paired with the field of emergencyModel
     * that has the same class.
     */
    @BindView(R.id.emCompaignECEValueTextView)
    TextView emCompaignECEValueTextView;
    @BindView(R.id.emCompaignKatchiValueTextView)
    TextView emCompaignKatchiValueTextView;
    @BindView(R.id.emCompaignOneValueTextView)
    TextView emCompaignOneValueTextView;
    @BindView(R.id.emCompaignSecondValueTextView)
    TextView emCompaignSecondValueTextView;
    @BindView(R.id.emCompaignThirdValueTextView)
    TextView emCompaignThirdValueTextView;
    @BindView(R.id.emCompaignFourthValueTextView)
    TextView emCompaignFourthValueTextView;
    @BindView(R.id.emCompaignFifthValueTextView)
    TextView emCompaignFifthValueTextView;
    @BindView(R.id.emCompaignOthersValueTextView)
    TextView emCompaignOthersValueTextView;

    /**
     * Row lists for the four tables. A row is identified by its position, for example row 0 of the
     * matric list is the science total, so every reader and writer must keep the order the build
     * methods create. The lists are raw, and each read casts to the row type of that table.
     */
    private ArrayList eceToEightItems;
    private ArrayList tenthClassItems;
    private ArrayList intermediateItems;
    private ArrayList englishMediumItems;
    /**
     * Per-class emergency-campaign counts. They are either incremented once per matching student
     * or overwritten from the saved census JSON, depending on the load path.
     */
    private CensusEnrollEmergencyModel emergencyModel;
    /**
     * Class IX/X biology and computer-science counts. They start at zero, and are only incremented
     * by countTenthClass or overwritten by loadSavedCensus.
     */
    private int ninthCsCount, tenthCsCount, ninthBiologyCount, tenthBiologyCount;

    /**
     * Cached inflated layout, kept across onCreateView calls so the view tree and its scaling are
     * created once per fragment instance.
     */
    private View rootView;
    /**
     * Census status taken from the arguments; it stays empty when there are no arguments.
     * doInBackground passes it through AppUtil.getValue before comparing it.
     */
    private String censusStatus = "";

    /**
     * The lists and the emergency model are created once here and never replaced. The build
     * methods therefore add rows onto whatever each list already holds.
     */
    public CensusStudentsFragment() {
        eceToEightItems = new ArrayList();
        tenthClassItems = new ArrayList();
        intermediateItems = new ArrayList();
        englishMediumItems = new ArrayList();
        emergencyModel = new CensusEnrollEmergencyModel();
    }


    /**
     * Returns the cached root view, and inflates and scales it only when no cached view exists
     * yet.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates. Later calls return the same tree, so scaleRootView is not
        // applied to it a second time.
        if (rootView == null) {
            // Inflated with a null parent, so the container is not used here; the returned root is
            // attached by the fragment framework.
            rootView = inflater.inflate(R.layout.layout_fragment_census_students, null);
            ScalingUtil scalingUtil = new ScalingUtil(getActivity());
            scalingUtil.scaleRootView(rootView);
        }

        // Arguments are read on every call, so the status follows the current arguments even when
        // the cached view is reused.
        if (getArguments() != null) {
            censusStatus = getArguments().getString("KEY_CENSUS_STATUS");
        }

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Binding happens before the task starts, so the view fields are set by the time
        // onPostExecute reaches updateViews.
        ButterKnife.bind(this, view);
        super.onViewCreated(view, savedInstanceState);

        // Each call starts a new task. The task fills the shared lists and counts on a background
        // thread and updates the views on the main thread when it is done.
        new CensusLoadTask().execute();

    }

    /**
     * Tallies the school's live student records into the tables. The rows are built first so the
     * count methods can index them. Every student with a class name then goes to the
     * English-medium counts, to the emergency counts when flagged, and to at most one class table.
     */
    private void loadPendingStudents() {
        buildEceToEightItems();
        buildTenthClassItems();
        buildIntermediateItems();
        buildEnglishMediumItems();


        // Counts only the students passed to countEceToEight, and is used solely for the debug
        // log.
        int katchiClassCount = 0;

        // Collects the class-section ids of the school in the 'schools' preference and joins them
        // with commas for the IN clause below. The school id defaults to 0 when the preference is
        // unset.
        String classSectionIds = TextUtils.join(",", DatabaseHelper.getInstance().getClassDataByFilter("school_idFk = " + AppPreferences.getInt("schools", 0)));
        // Keeps students of that school whose status is not the ordinal of REJECTED, whose section
        // is in the list and who have a student id. The clause is built by string concatenation,
        // so the section ids go in exactly as the database returned them.
        String studentsWhere = "school_id = " + AppPreferences.getInt("schools", 0) +
                " and status != " + Constants.RecordStatus.REJECTED.ordinal() +
                " and class_section_id IN (" + classSectionIds + ") and student_id IS NOT NULL ";

        // Records come back typed as Person, and each one is cast to ClassStudent below. The query
        // must therefore yield ClassStudent instances, or the cast throws.
        ArrayList<Person> classStudents = DatabaseHelper.getInstance().getCommonInfoWhere(studentsWhere);

        // For each student, the emergency, English-medium and class-table counts are taken
        // independently; one student can move several counters at once.
        for (Person person : classStudents) {

            ClassStudent classStudent = (ClassStudent) person;

            // Students without a class name are skipped entirely, so they add to no table and no
            // counter.
            if (AppUtil.getValue(classStudent.getClass_name()).isEmpty())
                continue;

            // Commas around the lowercased name make the contains checks below match whole tokens
            // only. For example, class '1' becomes ',1,', which is found in the ECE-to-eight list
            // but not inside ',11,12,'.
            String className = "," + classStudent.getClass_name().toLowerCase() + ",";

            // Age in whole years. It is 0 when the date of birth is empty or does not have three
            // dash-separated parts.
            int studentAge = calculateAge(person.getDob());

            // A student counts for the emergency campaign only when the flag is 'Yes' in any case,
            // or exactly '1', and the campaign year equals the fixed year string below. Any other
            // year leaves the counters unchanged.
            String value = AppUtil.getValue(classStudent.getS_emergency_campaign());
            if (value.equalsIgnoreCase("Yes") || value.contentEquals("1")) {
                String year = AppUtil.getValue(classStudent.getS_emergency_campaign_year());
                if (year.contentEquals("2019")) countEmergencyCampaign(classStudent);
            }

            // English-medium and special counts are taken for every student whatever the class.
            // Classes that have no column, such as 11 and 12, are then ignored inside
            // countEnglishMediumItem.
            countEnglishMedium(classStudent);

            // The three branches are exclusive. A class name such as '13' matches none of them and
            // is counted only by the calls above.
            if (",ece,katchi,1,2,3,4,5,6,7,8,".contains(className)) {
                katchiClassCount++;
                Log.d("KatchiCount", "" + katchiClassCount);
                countEceToEight(classStudent, studentAge);
            } else if (",9,10,".contains(className)) {
                countTenthClass(classStudent, studentAge);
            } else if (",11,12,".contains(className)) {
                countIntermediate(classStudent);
            }
        }
    }

    /**
     * Runs the chosen load off the main thread, then calls updateViews on the main thread. The
     * data passes through the fragment's fields, not through the task's result.
     */
    private class CensusLoadTask extends AsyncTask<Void, Void, String> {

        /**
         * Both load paths rebuild the row lists before filling them, so the rows exist before
         * updateViews reads them.
         */
        @Override
        protected String doInBackground(Void... params) {
            // Only the issuer level tallies live records, and only while the census status is
            // neither 'Pending' nor 'Verified' (compared ignoring case). Every other level, and an
            // issuer looking at a pending or verified census, reads the saved census instead.
            if (AppPreferences.getString("selected_level", "").equalsIgnoreCase(Constants.LEVEL_ISSUER)) {
                if (AppUtil.getValue(censusStatus).equalsIgnoreCase("Pending") || AppUtil.getValue(censusStatus).equalsIgnoreCase("Verified")) {
                    loadSavedCensus();
                } else {
                    loadPendingStudents();
                }
            } else {
                loadSavedCensus();
            }
            // The returned string carries no data; onPostExecute does not use it.
            return "";
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Nothing is shown once the fragment has left its screen.
            if (isAdded()) {
                // Fills all four tables and the counters in one pass from the fields set by
                // doInBackground.
                updateViews();
            }
        }
    }

    /**
     * Restores the tables from the stored census JSON for the school picked by the district,
     * tehsil, markaz and selected-school preferences. The rows are built first, so a missing
     * record or a JSON error part way through still leaves a full set of rows for updateViews.
     */
    private void loadSavedCensus() {
        buildEceToEightItems();
        buildTenthClassItems();
        buildIntermediateItems();
        buildEnglishMediumItems();

        // Each id defaults to 0 when its preference is missing. This method filters on
        // 'selected_schools', while loadPendingStudents uses 'schools'.
        String censusWhere = "district_idFk = " + AppPreferences.getInt("districts", 0) + " AND " +
                "tehsil_idFk = " + AppPreferences.getInt("tehsils", 0) + " AND " +
                "markaz_idFk = " + AppPreferences.getInt("markazes", 0) + " AND " +
                "school_idFk = " + AppPreferences.getInt("selected_schools", 0);

        SchoolCensusModel censusModel = DatabaseHelper.getInstance().getSchoolCensus(censusWhere);
        // A missing census, or one with a null data string, leaves the freshly built rows and the
        // current counters untouched.
        if (censusModel != null && censusModel.getData() != null) {
            try {
                // The stored data holds a 'students_data' array whose first object carries every
                // count as a flat key. getInt throws when a key is absent or its value cannot be
                // read as a number.
                JSONObject schoolCensusJSON = new JSONObject(censusModel.getData());
                JSONArray schoolCensusArray = schoolCensusJSON.getJSONArray("students_data");
                // An empty array makes getJSONObject(0) throw, which lands in the catch below
                // before any counter changes.
                JSONObject bodyObject = schoolCensusArray.getJSONObject(0);

                // Values read here replace the counters rather than adding to them.
                ninthBiologyCount = bodyObject.getInt("csl_biology_ninth");
                tenthBiologyCount = bodyObject.getInt("csl_biology_tenth");
                ninthCsCount = bodyObject.getInt("csl_computer_science_ninth");
                tenthCsCount = bodyObject.getInt("csl_computer_science_tenth");

                // One key per emergency bucket, ECE through class five plus others, matching the
                // buckets that countEmergencyCampaign fills.
                emergencyModel.ece = bodyObject.getInt(Constants.CSL_EMERGENCY_CAMPAIGN_ECE);
                emergencyModel.katchi = bodyObject.getInt("csl_emergency_campaign_katchi");
                emergencyModel.one = bodyObject.getInt("csl_emergency_campaign_one");
                emergencyModel.two = bodyObject.getInt("csl_emergency_campaign_two");
                emergencyModel.three = bodyObject.getInt("csl_emergency_campaign_three");
                emergencyModel.four = bodyObject.getInt("csl_emergency_campaign_four");
                emergencyModel.five = bodyObject.getInt("csl_emergency_campaign_five");
                emergencyModel.other = bodyObject.getInt("csl_emergency_campaign_other");

                // Row position selects the key suffix: row 0 reads the '_male' keys, row 1
                // '_female' and row 2 '_special'. These match the Boys, Girls and Special rows
                // built by buildEnglishMediumItems, and any further row is left as built.
                for (int index = 0; index < englishMediumItems.size(); index++) {

                    CensusEnglishMediumStudentItem englishMediumStudentItem = (CensusEnglishMediumStudentItem) englishMediumItems.get(index);
                    switch (index) {
                        case 0:
                            englishMediumStudentItem.ece = bodyObject.getInt(Constants.CSL_ENGLISH_MEDIUM_ECE_MALE);
                            englishMediumStudentItem.katchi = bodyObject.getInt("csl_english_medium_katchi_male");
                            englishMediumStudentItem.one = bodyObject.getInt("csl_english_medium_one_male");
                            englishMediumStudentItem.two = bodyObject.getInt("csl_english_medium_two_male");
                            englishMediumStudentItem.three = bodyObject.getInt("csl_english_medium_three_male");
                            englishMediumStudentItem.four = bodyObject.getInt("csl_english_medium_four_male");
                            englishMediumStudentItem.five = bodyObject.getInt("csl_english_medium_five_male");
                            englishMediumStudentItem.six = bodyObject.getInt("csl_english_medium_six_male");
                            englishMediumStudentItem.seven = bodyObject.getInt("csl_english_medium_seven_male");
                            englishMediumStudentItem.eight = bodyObject.getInt("csl_english_medium_eight_male");
                            englishMediumStudentItem.nine = bodyObject.getInt("csl_english_medium_nine_male");
                            englishMediumStudentItem.ten = bodyObject.getInt("csl_english_medium_ten_male");
                            break;

                        case 1:
                            englishMediumStudentItem.ece = bodyObject.getInt(Constants.CSL_ENGLISH_MEDIUM_ECE_FEMALE);
                            englishMediumStudentItem.katchi = bodyObject.getInt("csl_english_medium_katchi_female");
                            englishMediumStudentItem.one = bodyObject.getInt("csl_english_medium_one_female");
                            englishMediumStudentItem.two = bodyObject.getInt("csl_english_medium_two_female");
                            englishMediumStudentItem.three = bodyObject.getInt("csl_english_medium_three_female");
                            englishMediumStudentItem.four = bodyObject.getInt("csl_english_medium_four_female");
                            englishMediumStudentItem.five = bodyObject.getInt("csl_english_medium_five_female");
                            englishMediumStudentItem.six = bodyObject.getInt("csl_english_medium_six_female");
                            englishMediumStudentItem.seven = bodyObject.getInt("csl_english_medium_seven_female");
                            englishMediumStudentItem.eight = bodyObject.getInt("csl_english_medium_eight_female");
                            englishMediumStudentItem.nine = bodyObject.getInt("csl_english_medium_nine_female");
                            englishMediumStudentItem.ten = bodyObject.getInt("csl_english_medium_ten_female");
                            break;

                        case 2:
                            englishMediumStudentItem.ece = bodyObject.getInt(Constants.CSL_ENGLISH_MEDIUM_ECE_SPECIAL);
                            englishMediumStudentItem.katchi = bodyObject.getInt("csl_english_medium_katchi_special");
                            englishMediumStudentItem.one = bodyObject.getInt("csl_english_medium_one_special");
                            englishMediumStudentItem.two = bodyObject.getInt("csl_english_medium_two_special");
                            englishMediumStudentItem.three = bodyObject.getInt("csl_english_medium_three_special");
                            englishMediumStudentItem.four = bodyObject.getInt("csl_english_medium_four_special");
                            englishMediumStudentItem.five = bodyObject.getInt("csl_english_medium_five_special");
                            englishMediumStudentItem.six = bodyObject.getInt("csl_english_medium_six_special");
                            englishMediumStudentItem.seven = bodyObject.getInt("csl_english_medium_seven_special");
                            englishMediumStudentItem.eight = bodyObject.getInt("csl_english_medium_eight_special");
                            englishMediumStudentItem.nine = bodyObject.getInt("csl_english_medium_nine_special");
                            englishMediumStudentItem.ten = bodyObject.getInt("csl_english_medium_ten_special");
                            break;
                        default:
                            break;
                    }
                }

                // Rows 0 to 6 take the total, pre-medical, pre-engineering, arts, ICS, I.Com and
                // others keys, in the order buildIntermediateItems labels them.
                for (int index = 0; index < intermediateItems.size(); index++) {
                    CensusInterItem item = (CensusInterItem) intermediateItems.get(index);
                    switch (index) {
                        case 0:
                            item.eleventh = bodyObject.getInt("csl_eleventh_total");
                            item.twelth = bodyObject.getInt("csl_twelveth_total");
                            break;
                        case 1:
                            item.eleventh = bodyObject.getInt("csl_eleventh_pre_medical");
                            item.twelth = bodyObject.getInt("csl_twelveth_pre_medical");
                            break;
                        case 2:
                            item.eleventh = bodyObject.getInt("csl_eleventh_pre_engineering");
                            item.twelth = bodyObject.getInt("csl_twelveth_pre_engineering");
                            break;
                        case 3:
                            item.eleventh = bodyObject.getInt("csl_eleventh_arts");
                            item.twelth = bodyObject.getInt("csl_twelveth_arts");
                            break;
                        case 4:
                            item.eleventh = bodyObject.getInt("csl_eleventh_ics");
                            item.twelth = bodyObject.getInt("csl_twelveth_ics");
                            break;
                        case 5:
                            item.eleventh = bodyObject.getInt("csl_eleventh_icom");
                            item.twelth = bodyObject.getInt("csl_twelveth_icom");
                            break;
                        case 6:
                            item.eleventh = bodyObject.getInt("csl_eleventh_others");
                            item.twelth = bodyObject.getInt("csl_twelveth_others");
                            break;
                        default:
                            break;
                    }
                }

                // Rows 0 to 3 take the science and arts totals and their repeater counts. Rows 4
                // to 17 take the age keys: row 4 ('upto 11 years') reads the 'eleven' keys, row 5
                // ('12 Years') reads 'twelve', and row 17 reads the 'twenty_three_greater' keys.
                for (int index = 0; index < tenthClassItems.size(); index++) {

                    CensusMatricItem item = (CensusMatricItem) tenthClassItems.get(index);

                    switch (index) {

                        case 0:
                            item.ninth = bodyObject.getInt("csl_ninth_science");
                            item.tenth = bodyObject.getInt("csl_tenth_science");
                            break;

                        case 1:
                            item.ninth = bodyObject.getInt("csl_ninth_arts");
                            item.tenth = bodyObject.getInt("csl_tenth_arts");
                            break;

                        case 2:
                            item.ninth = bodyObject.getInt("csl_ninth_science_repeat");
                            item.tenth = bodyObject.getInt("csl_tenth_science_repeat");
                            break;

                        case 3:
                            item.ninth = bodyObject.getInt("csl_ninth_arts_repeat");
                            item.tenth = bodyObject.getInt("csl_tenth_arts_repeat");
                            break;

                        case 4:
                            item.ninth = bodyObject.getInt("csl_ninth_eleven");
                            item.tenth = bodyObject.getInt("csl_tenth_eleven");
                            break;

                        case 5:
                            item.ninth = bodyObject.getInt("csl_ninth_twelve");
                            item.tenth = bodyObject.getInt("csl_tenth_twelve");
                            break;

                        case 6:
                            item.ninth = bodyObject.getInt("csl_ninth_thirteen");
                            item.tenth = bodyObject.getInt("csl_tenth_thirteen");
                            break;

                        case 7:
                            item.ninth = bodyObject.getInt("csl_ninth_fourteen");
                            item.tenth = bodyObject.getInt("csl_tenth_fourteen");
                            break;

                        case 8:
                            item.ninth = bodyObject.getInt("csl_ninth_fifteen");
                            item.tenth = bodyObject.getInt("csl_tenth_fifteen");
                            break;

                        case 9:
                            item.ninth = bodyObject.getInt("csl_ninth_sixteen");
                            item.tenth = bodyObject.getInt("csl_tenth_sixteen");
                            break;

                        case 10:
                            item.ninth = bodyObject.getInt("csl_ninth_seventeen");
                            item.tenth = bodyObject.getInt("csl_tenth_seventeen");
                            break;

                        case 11:
                            item.ninth = bodyObject.getInt("csl_ninth_eighteen");
                            item.tenth = bodyObject.getInt("csl_tenth_eighteen");
                            break;

                        case 12:
                            item.ninth = bodyObject.getInt("csl_ninth_nineteen");
                            item.tenth = bodyObject.getInt("csl_tenth_nineteen");
                            break;

                        case 13:
                            item.ninth = bodyObject.getInt("csl_ninth_twenty");
                            item.tenth = bodyObject.getInt("csl_tenth_twenty");
                            break;

                        case 14:
                            item.ninth = bodyObject.getInt("csl_ninth_twenty_one");
                            item.tenth = bodyObject.getInt("csl_tenth_twenty_one");
                            break;

                        case 15:
                            item.ninth = bodyObject.getInt("csl_ninth_twenty_two");
                            item.tenth = bodyObject.getInt("csl_tenth_twenty_two");
                            break;

                        case 16:
                            item.ninth = bodyObject.getInt("csl_ninth_twenty_three");
                            item.tenth = bodyObject.getInt("csl_tenth_twenty_three");
                            break;

                        case 17:
                            item.ninth = bodyObject.getInt("csl_ninth_twenty_three_greater");
                            item.tenth = bodyObject.getInt("csl_tenth_twenty_three_greater");
                            break;

                        default:
                            break;
                    }
                }

                // Same layout for the ECE-to-eight table. Rows 0 to 3 are boys, girls and the two
                // repeater rows, and row 4 ('upto 3 years') reads the keys ending in '_three'.
                // Rows 5 to 16 read four through fifteen, and row 17 reads the '_fifteen_greater'
                // keys.
                for (int index = 0; index < eceToEightItems.size(); index++) {
                    CensusECEEigthClassItem item = (CensusECEEigthClassItem) eceToEightItems.get(index);
                    switch (index) {

                        case 0:
                            item.ece = bodyObject.getInt(Constants.CSL_ECE_MALE);
                            item.katchi = bodyObject.getInt("csl_katchi_male");
                            item.one = bodyObject.getInt("csl_one_male");
                            item.two = bodyObject.getInt("csl_two_male");
                            item.three = bodyObject.getInt("csl_three_male");
                            item.four = bodyObject.getInt("csl_four_male");
                            item.five = bodyObject.getInt("csl_five_male");
                            item.six = bodyObject.getInt("csl_six_male");
                            item.seven = bodyObject.getInt("csl_seven_male");
                            item.eight = bodyObject.getInt("csl_eight_male");
                            break;

                        case 1:
                            item.ece = bodyObject.getInt(Constants.CSL_ECE_FEMALE);
                            item.katchi = bodyObject.getInt("csl_katchi_female");
                            item.one = bodyObject.getInt("csl_one_female");
                            item.two = bodyObject.getInt("csl_two_female");
                            item.three = bodyObject.getInt("csl_three_female");
                            item.four = bodyObject.getInt("csl_four_female");
                            item.five = bodyObject.getInt("csl_five_female");
                            item.six = bodyObject.getInt("csl_six_female");
                            item.seven = bodyObject.getInt("csl_seven_female");
                            item.eight = bodyObject.getInt("csl_eight_female");
                            break;

                        case 2:
                            item.ece = bodyObject.getInt(Constants.CSL_ECE_MALE_REPEAT);
                            item.katchi = bodyObject.getInt("csl_katchi_male_repeat");
                            item.one = bodyObject.getInt("csl_one_male_repeat");
                            item.two = bodyObject.getInt("csl_two_male_repeat");
                            item.three = bodyObject.getInt("csl_three_male_repeat");
                            item.four = bodyObject.getInt("csl_four_male_repeat");
                            item.five = bodyObject.getInt("csl_five_male_repeat");
                            item.six = bodyObject.getInt("csl_six_male_repeat");
                            item.seven = bodyObject.getInt("csl_seven_male_repeat");
                            item.eight = bodyObject.getInt("csl_eight_male_repeat");
                            break;

                        case 3:
                            item.ece = bodyObject.getInt(Constants.CSL_ECE_FEMALE_REPEAT);
                            item.katchi = bodyObject.getInt("csl_katchi_female_repeat");
                            item.one = bodyObject.getInt("csl_one_female_repeat");
                            item.two = bodyObject.getInt("csl_two_female_repeat");
                            item.three = bodyObject.getInt("csl_three_female_repeat");
                            item.four = bodyObject.getInt("csl_four_female_repeat");
                            item.five = bodyObject.getInt("csl_five_female_repeat");
                            item.six = bodyObject.getInt("csl_six_female_repeat");
                            item.seven = bodyObject.getInt("csl_seven_female_repeat");
                            item.eight = bodyObject.getInt("csl_eight_female_repeat");
                            break;

                        case 4:
                            item.ece = bodyObject.getInt(Constants.CSL_ECE_THREE);
                            item.katchi = bodyObject.getInt("csl_katchi_three");
                            item.one = bodyObject.getInt("csl_one_three");
                            item.two = bodyObject.getInt("csl_two_three");
                            item.three = bodyObject.getInt("csl_three_three");
                            item.four = bodyObject.getInt("csl_four_three");
                            item.five = bodyObject.getInt("csl_five_three");
                            item.six = bodyObject.getInt("csl_six_three");
                            item.seven = bodyObject.getInt("csl_seven_three");
                            item.eight = bodyObject.getInt("csl_eight_three");
                            break;

                        case 5:
                            item.ece = bodyObject.getInt(Constants.CSL_ECE_FOUR);
                            item.katchi = bodyObject.getInt("csl_katchi_four");
                            item.one = bodyObject.getInt("csl_one_four");
                            item.two = bodyObject.getInt("csl_two_four");
                            item.three = bodyObject.getInt("csl_three_four");
                            item.four = bodyObject.getInt("csl_four_four");
                            item.five = bodyObject.getInt("csl_five_four");
                            item.six = bodyObject.getInt("csl_six_four");
                            item.seven = bodyObject.getInt("csl_seven_four");
                            item.eight = bodyObject.getInt("csl_eight_four");
                            break;

                        case 6:
                            item.ece = bodyObject.getInt(Constants.CSL_ECE_FIVE);
                            item.katchi = bodyObject.getInt("csl_katchi_five");
                            item.one = bodyObject.getInt("csl_one_five");
                            item.two = bodyObject.getInt("csl_two_five");
                            item.three = bodyObject.getInt("csl_three_five");
                            item.four = bodyObject.getInt("csl_four_five");
                            item.five = bodyObject.getInt("csl_five_five");
                            item.six = bodyObject.getInt("csl_six_five");
                            item.seven = bodyObject.getInt("csl_seven_five");
                            item.eight = bodyObject.getInt("csl_eight_five");
                            break;

                        case 7:
                            item.ece = bodyObject.getInt(Constants.CSL_ECE_SIX);
                            item.katchi = bodyObject.getInt("csl_katchi_six");
                            item.one = bodyObject.getInt("csl_one_six");
                            item.two = bodyObject.getInt("csl_two_six");
                            item.three = bodyObject.getInt("csl_three_six");
                            item.four = bodyObject.getInt("csl_four_six");
                            item.five = bodyObject.getInt("csl_five_six");
                            item.six = bodyObject.getInt("csl_six_six");
                            item.seven = bodyObject.getInt("csl_seven_six");
                            item.eight = bodyObject.getInt("csl_eight_six");
                            break;

                        case 8:
                            item.ece = bodyObject.getInt(Constants.CSL_ECE_SEVEN);
                            item.katchi = bodyObject.getInt("csl_katchi_seven");
                            item.one = bodyObject.getInt("csl_one_seven");
                            item.two = bodyObject.getInt("csl_two_seven");
                            item.three = bodyObject.getInt("csl_three_seven");
                            item.four = bodyObject.getInt("csl_four_seven");
                            item.five = bodyObject.getInt("csl_five_seven");
                            item.six = bodyObject.getInt("csl_six_seven");
                            item.seven = bodyObject.getInt("csl_seven_seven");
                            item.eight = bodyObject.getInt("csl_eight_seven");
                            break;

                        case 9:
                            item.ece = bodyObject.getInt(Constants.CSL_ECE_EIGHT);
                            item.katchi = bodyObject.getInt("csl_katchi_eight");
                            item.one = bodyObject.getInt("csl_one_eight");
                            item.two = bodyObject.getInt("csl_two_eight");
                            item.three = bodyObject.getInt("csl_three_eight");
                            item.four = bodyObject.getInt("csl_four_eight");
                            item.five = bodyObject.getInt("csl_five_eight");
                            item.six = bodyObject.getInt("csl_six_eight");
                            item.seven = bodyObject.getInt("csl_seven_eight");
                            item.eight = bodyObject.getInt("csl_eight_eight");
                            break;

                        case 10:
                            item.ece = bodyObject.getInt(Constants.CSL_ECE_NINE);
                            item.katchi = bodyObject.getInt("csl_katchi_nine");
                            item.one = bodyObject.getInt("csl_one_nine");
                            item.two = bodyObject.getInt("csl_two_nine");
                            item.three = bodyObject.getInt("csl_three_nine");
                            item.four = bodyObject.getInt("csl_four_nine");
                            item.five = bodyObject.getInt("csl_five_nine");
                            item.six = bodyObject.getInt("csl_six_nine");
                            item.seven = bodyObject.getInt("csl_seven_nine");
                            item.eight = bodyObject.getInt("csl_eight_nine");
                            break;

                        case 11:
                            item.ece = bodyObject.getInt(Constants.CSL_ECE_TEN);
                            item.katchi = bodyObject.getInt("csl_katchi_ten");
                            item.one = bodyObject.getInt("csl_one_ten");
                            item.two = bodyObject.getInt("csl_two_ten");
                            item.three = bodyObject.getInt("csl_three_ten");
                            item.four = bodyObject.getInt("csl_four_ten");
                            item.five = bodyObject.getInt("csl_five_ten");
                            item.six = bodyObject.getInt("csl_six_ten");
                            item.seven = bodyObject.getInt("csl_seven_ten");
                            item.eight = bodyObject.getInt("csl_eight_ten");
                            break;

                        case 12:
                            item.ece = bodyObject.getInt(Constants.CSL_ECE_ELEVEN);
                            item.katchi = bodyObject.getInt("csl_katchi_eleven");
                            item.one = bodyObject.getInt("csl_one_eleven");
                            item.two = bodyObject.getInt("csl_two_eleven");
                            item.three = bodyObject.getInt("csl_three_eleven");
                            item.four = bodyObject.getInt("csl_four_eleven");
                            item.five = bodyObject.getInt("csl_five_eleven");
                            item.six = bodyObject.getInt("csl_six_eleven");
                            item.seven = bodyObject.getInt("csl_seven_eleven");
                            item.eight = bodyObject.getInt("csl_eight_eleven");
                            break;

                        case 13:
                            item.ece = bodyObject.getInt(Constants.CSL_ECE_TWELVE);
                            item.katchi = bodyObject.getInt("csl_katchi_twelve");
                            item.one = bodyObject.getInt("csl_one_twelve");
                            item.two = bodyObject.getInt("csl_two_twelve");
                            item.three = bodyObject.getInt("csl_three_twelve");
                            item.four = bodyObject.getInt("csl_four_twelve");
                            item.five = bodyObject.getInt("csl_five_twelve");
                            item.six = bodyObject.getInt("csl_six_twelve");
                            item.seven = bodyObject.getInt("csl_seven_twelve");
                            item.eight = bodyObject.getInt("csl_eight_twelve");
                            break;

                        case 14:
                            item.ece = bodyObject.getInt(Constants.CSL_ECE_THIRTEEN);
                            item.katchi = bodyObject.getInt("csl_katchi_thirteen");
                            item.one = bodyObject.getInt("csl_one_thirteen");
                            item.two = bodyObject.getInt("csl_two_thirteen");
                            item.three = bodyObject.getInt("csl_three_thirteen");
                            item.four = bodyObject.getInt("csl_four_thirteen");
                            item.five = bodyObject.getInt("csl_five_thirteen");
                            item.six = bodyObject.getInt("csl_six_thirteen");
                            item.seven = bodyObject.getInt("csl_seven_thirteen");
                            item.eight = bodyObject.getInt("csl_eight_thirteen");
                            break;

                        case 15:
                            item.ece = bodyObject.getInt(Constants.CSL_ECE_FOURTEEN);
                            item.katchi = bodyObject.getInt("csl_katchi_fourteen");
                            item.one = bodyObject.getInt("csl_one_fourteen");
                            item.two = bodyObject.getInt("csl_two_fourteen");
                            item.three = bodyObject.getInt("csl_three_fourteen");
                            item.four = bodyObject.getInt("csl_four_fourteen");
                            item.five = bodyObject.getInt("csl_five_fourteen");
                            item.six = bodyObject.getInt("csl_six_fourteen");
                            item.seven = bodyObject.getInt("csl_seven_fourteen");
                            item.eight = bodyObject.getInt("csl_eight_fourteen");
                            break;

                        case 16:
                            item.ece = bodyObject.getInt(Constants.CSL_ECE_FIFTEEN);
                            item.katchi = bodyObject.getInt("csl_katchi_fifteen");
                            item.one = bodyObject.getInt("csl_one_fifteen");
                            item.two = bodyObject.getInt("csl_two_fifteen");
                            item.three = bodyObject.getInt("csl_three_fifteen");
                            item.four = bodyObject.getInt("csl_four_fifteen");
                            item.five = bodyObject.getInt("csl_five_fifteen");
                            item.six = bodyObject.getInt("csl_six_fifteen");
                            item.seven = bodyObject.getInt("csl_seven_fifteen");
                            item.eight = bodyObject.getInt("csl_eight_fifteen");
                            break;

                        case 17:
                            item.ece = bodyObject.getInt(Constants.CSL_ECE_FIFTEEN_GREATER);
                            item.katchi = bodyObject.getInt("csl_katchi_fifteen_greater");
                            item.one = bodyObject.getInt("csl_one_fifteen_greater");
                            item.two = bodyObject.getInt("csl_two_fifteen_greater");
                            item.three = bodyObject.getInt("csl_three_fifteen_greater");
                            item.four = bodyObject.getInt("csl_four_fifteen_greater");
                            item.five = bodyObject.getInt("csl_five_fifteen_greater");
                            item.six = bodyObject.getInt("csl_six_fifteen_greater");
                            item.seven = bodyObject.getInt("csl_seven_fifteen_greater");
                            item.eight = bodyObject.getInt("csl_eight_fifteen_greater");
                            break;

                        default:
                            break;
                    }
                }
            } catch (Exception ex) {
                // Reading stops at the first key that fails. Fields assigned before it keep their
                // new values, the rest keep what they had, and the error is only logged.
                Log.d("Exception", "" + ex);
            }
        }
    }

    /**
     * Builds a fresh adapter over each shared row list and writes the counters. It touches bound
     * views, so it must run on the main thread after binding, as onPostExecute does.
     */
    private void updateViews() {

        EceEightAdapter eceEightAdapter = new EceEightAdapter(getActivity(), eceToEightItems);
        setupRecycler(eceToEightRecyclerView, eceEightAdapter);

        TenthClassAdapter tenthClassAdapter = new TenthClassAdapter(getActivity(), tenthClassItems);
        setupRecycler(tenthClassRecyclerView, tenthClassAdapter);

        IntermediateAdapter intermediateAdapter = new IntermediateAdapter(getActivity(), intermediateItems);
        setupRecycler(intermediateRecyclerView, intermediateAdapter);

        EnglishMediumAdapter englishMediumAdapter = new EnglishMediumAdapter(getActivity(), englishMediumItems);
        setupRecycler(englishMediumRecyclerView, englishMediumAdapter);

        // Concatenating with an empty string turns each int into its decimal text, so a count of 0
        // shows as '0'.
        et_class_ix_cs_students.setText("" + ninthCsCount);
        et_class_ix_biology_students.setText("" + ninthBiologyCount);
        et_class_x_cs_students.setText("" + tenthCsCount);
        et_class_x_biology_students.setText("" + tenthBiologyCount);

        // The emergency values come from emergencyModel, whichever load path filled it.
        emCompaignECEValueTextView.setText("" + emergencyModel.ece);
        emCompaignKatchiValueTextView.setText("" + emergencyModel.katchi);
        emCompaignOneValueTextView.setText("" + emergencyModel.one);
        emCompaignSecondValueTextView.setText("" + emergencyModel.two);
        emCompaignThirdValueTextView.setText("" + emergencyModel.three);
        emCompaignFourthValueTextView.setText("" + emergencyModel.four);
        emCompaignFifthValueTextView.setText("" + emergencyModel.five);
        emCompaignOthersValueTextView.setText("" + emergencyModel.other);

        // Colours are set after the text. A zero count shows in red, and any other value in black.
        setCountColor(emCompaignECEValueTextView, emergencyModel.ece);
        setCountColor(emCompaignKatchiValueTextView, emergencyModel.katchi);
        setCountColor(emCompaignOneValueTextView, emergencyModel.one);
        setCountColor(emCompaignSecondValueTextView, emergencyModel.two);
        setCountColor(emCompaignThirdValueTextView, emergencyModel.three);
        setCountColor(emCompaignFourthValueTextView, emergencyModel.four);
        setCountColor(emCompaignFifthValueTextView, emergencyModel.five);
        setCountColor(emCompaignOthersValueTextView, emergencyModel.other);

        // The header is a white label followed by a red year literal. Html.fromHtml turns both
        // font tags into styled text.
        String titleString = "<font color=#FFFFFF>STUDENTS INFORMATION AS OF 31-10-</font> <font color=#FF0000>" +
                "2025" + "</font>";
        studentsInfoLatestYearHeadLabelView.setText(Html.fromHtml(titleString));
    }

    /**
     * Only exactly zero turns red; positive and negative counts both show in black.
     */
    private void setCountColor(TextView textView, int count) {
        if (count == 0) {
            textView.setTextColor(Color.RED);
        } else {
            textView.setTextColor(Color.BLACK);
        }
    }

    /**
     * Gives the RecyclerView a divider, a CustomLinearLayoutManager and the adapter.
     * addItemDecoration appends, so each extra call on the same RecyclerView adds one more divider
     * decoration.
     */
    private void setupRecycler(RecyclerView recyclerview, RecyclerView.Adapter adapter) {
        recyclerview.addItemDecoration(new DividerDecoration(getActivity()));
        recyclerview.setLayoutManager(new CustomLinearLayoutManager(getActivity()));
        recyclerview.setAdapter(adapter);
    }

    /**
     * Adds one class IX or X student to the matric table. It updates the science or arts total,
     * the matching repeater row when repeating, one age row, and the biology or computer-science
     * counter. Rows are fetched through Constants indexes, which must point at the rows
     * buildTenthClassItems created.
     */
    private void countTenthClass(ClassStudent classStudent, int age) {
        CensusMatricItem scienceRegularItem = (CensusMatricItem) tenthClassItems.get(Constants.TOTAL_SCIENCE);
        CensusMatricItem artsRegularItem = (CensusMatricItem) tenthClassItems.get(Constants.TOTAL_ARTS);
        CensusMatricItem scienceRepeatersItem = (CensusMatricItem) tenthClassItems.get(Constants.SCIENCE_REPEATERS);
        CensusMatricItem artsRepeaterItem = (CensusMatricItem) tenthClassItems.get(Constants.ARTS_REPEATERS);
        CensusMatricItem ageItem = null;

        // Ages above 23 go to the last bucket and ages up to 11 to the first age row, including
        // the 0 from a missing birth date. For example, age 15 selects row 15 - 7 = 8, labelled
        // '15 Years'.
        if (age > 23) {
            ageItem = (CensusMatricItem) tenthClassItems.get(Constants.MORETHAN23YEARS);
        } else if (age <= 11) {
            ageItem = (CensusMatricItem) tenthClassItems.get(Constants.UPTO11YEARS);
        } else {
            // rows 5..16 hold the ages 12..23
            ageItem = (CensusMatricItem) tenthClassItems.get(age - 7);
        }

        // Lowercasing leaves digit names as they are. Only '9' and '10' are counted; any other
        // name changes nothing.
        String state = classStudent.getClass_name().toLowerCase();
        switch (state) {
            case "9":
                // A subject counts as science when it equals one of the three names, ignoring
                // case. Every other subject, including an empty one, counts as arts.
                if (AppUtil.getValue(classStudent.getSubject()).equalsIgnoreCase("Biology") ||
                        AppUtil.getValue(classStudent.getSubject()).equalsIgnoreCase("Computer Science") ||
                        AppUtil.getValue(classStudent.getSubject()).equalsIgnoreCase("Computer Science-Science") ) {
                    scienceRegularItem.ninth++;
                    // Repeaters are also included in the total above, so each repeater row is a
                    // subset of its science or arts total.
                    if (classStudent.getS_is_repeating().equalsIgnoreCase("Yes"))
                        scienceRepeatersItem.ninth++;
                } else {
                    artsRegularItem.ninth++;
                    if (classStudent.getS_is_repeating().equalsIgnoreCase("Yes"))
                        artsRepeaterItem.ninth++;
                }

                // The subject counters are separate from the science/arts split. 'Biology'
                // (ignoring case) counts as biology; otherwise, any subject containing 'computer
                // science' in any case counts as computer science, which includes 'Computer
                // Science-Science'.
                if (AppUtil.getValue(classStudent.getSubject()).equalsIgnoreCase("Biology")) {
                    ninthBiologyCount++;
                } else if (AppUtil.getValue(classStudent.getSubject()).toLowerCase().contains("Computer Science".toLowerCase())) {
                    ninthCsCount++;
                }

                // Each class IX student adds one to exactly one age row.
                ageItem.ninth++;
                break;

            case "10":

                // Same rules as for class IX, writing the tenth fields and the class X subject
                // counters.
                if (AppUtil.getValue(classStudent.getSubject()).equalsIgnoreCase("Biology") ||
                        AppUtil.getValue(classStudent.getSubject()).equalsIgnoreCase("Computer Science") ||
                        AppUtil.getValue(classStudent.getSubject()).equalsIgnoreCase("Computer Science-Science")) {
                    scienceRegularItem.tenth++;
                    if (classStudent.getS_is_repeating().equalsIgnoreCase("Yes"))
                        scienceRepeatersItem.tenth++;
                } else {
                    artsRegularItem.tenth++;
                    if (classStudent.getS_is_repeating().equalsIgnoreCase("Yes"))
                        artsRepeaterItem.tenth++;
                }
                if (AppUtil.getValue(classStudent.getSubject()).equalsIgnoreCase("Biology")) {
                    tenthBiologyCount++;
                } else if (AppUtil.getValue(classStudent.getSubject()).toLowerCase().contains("Computer Science".toLowerCase())) {
                    tenthCsCount++;
                }

                ageItem.tenth++;
                break;
            default:
                break;
        }
    }

    /**
     * Adds one class XI or XII student to the total row and, when the subject is recognised, to
     * that subject's row. Any class name other than '11' is treated as twelfth, so only 11 or 12
     * should reach this method.
     */
    private void countIntermediate(ClassStudent classStudent) {
        CensusInterItem totalStudentItem = (CensusInterItem) intermediateItems.get(Constants.TSTUDENT);
        String className = classStudent.getClass_name();

        String classType = className.toLowerCase();
        if (classType.equalsIgnoreCase("11")) {
            // 11
            totalStudentItem.eleventh++;

            CensusInterItem item = null;
            // Subjects are matched exactly and case-sensitively. 'ICS' adds to the ICS row, while
            // 'ics' or an unlisted subject leaves item null.
            switch (AppUtil.getValue(classStudent.getSubject())) {

                case "Pre-Medical":
                    item = (CensusInterItem) intermediateItems.get(Constants.PRE_MEDICAL);
                    break;

                case "Pre-Engineering":
                    item = (CensusInterItem) intermediateItems.get(Constants.PRE_ENGINEERING);
                    break;

                case "Arts":
                    item = (CensusInterItem) intermediateItems.get(Constants.ARTS);
                    break;

                case "ICS":
                    item = (CensusInterItem) intermediateItems.get(Constants.ICS);
                    break;

                case "I.Com":
                    item = (CensusInterItem) intermediateItems.get(Constants.ICOM);
                    break;

                case "Others":
                case "Other":
                    // 'Others' and 'Other' both land in the same last row.
                    item = (CensusInterItem) intermediateItems.get(Constants.OTHER);
                    break;
                default:
                    break;
            }

            // Without a matching subject, only the total row moves.
            if(item!=null)
                item.eleventh++;
        } else {
            // 12
            totalStudentItem.twelth++;

            // Same subject table as the eleventh branch, applied to the twelfth column. For
            // example, a class 12 'Pre-Medical' student adds one to the total row and one to the
            // pre-medical row.
            CensusInterItem item = null;
            switch (AppUtil.getValue(classStudent.getSubject())) {

                case "Pre-Medical":
                    item = (CensusInterItem) intermediateItems.get(Constants.PRE_MEDICAL);
                    break;

                case "Pre-Engineering":
                    item = (CensusInterItem) intermediateItems.get(Constants.PRE_ENGINEERING);
                    break;

                case "Arts":
                    item = (CensusInterItem) intermediateItems.get(Constants.ARTS);
                    break;

                case "ICS":
                    item = (CensusInterItem) intermediateItems.get(Constants.ICS);
                    break;

                case "I.Com":
                    item = (CensusInterItem) intermediateItems.get(Constants.ICOM);
                    break;

                case "Others":
                case "Other":
                    item = (CensusInterItem) intermediateItems.get(Constants.OTHER);
                    break;
                default:
                    break;
            }

            if(item!=null)
                item.twelth++;
        }
    }

    /**
     * Adds one to the class column of the given English-medium row. ECE, katchi and classes 1 to
     * 10 each have a column. Any other class name, such as 11, changes nothing, because the switch
     * has no default.
     */
    private void countEnglishMediumItem(ClassStudent classStudent, CensusEnglishMediumStudentItem englishMediumItem) {
        String state = classStudent.getClass_name().toLowerCase();
        switch (state) {
            case "ece":
                englishMediumItem.ece++;
                break;

            case "katchi":
                englishMediumItem.katchi++;
                break;

            case "1":
                englishMediumItem.one++;
                break;

            case "2":
                englishMediumItem.two++;
                break;

            case "3":
                englishMediumItem.three++;
                break;

            case "4":
                englishMediumItem.four++;
                break;

            case "5":
                englishMediumItem.five++;
                break;

            case "6":
                englishMediumItem.six++;
                break;

            case "7":
                englishMediumItem.seven++;
                break;

            case "8":
                englishMediumItem.eight++;
                break;

            case "9":
                englishMediumItem.nine++;
                break;

            case "10":
                englishMediumItem.ten++;
                break;
        }
    }

    /**
     * Appends the seven intermediate rows. Positions 0 to 5 get their own labels, and position 6
     * falls to the default 'Others' label. These positions must match the Constants indexes used
     * by countIntermediate.
     */
    private void buildIntermediateItems() {
        for (int index = 0; index < 7; index++) {
            CensusInterItem interItem = new CensusInterItem();
            switch (index) {
                case 0:
                    interItem.columnLabel = "Total students";
                    break;

                case 1:
                    interItem.columnLabel = "Pre-medical";
                    break;

                case 2:
                    interItem.columnLabel = "Pre-engineering";
                    break;

                case 3:
                    interItem.columnLabel = "Arts";
                    break;

                case 4:
                    interItem.columnLabel = "ICS";
                    break;

                case 5:
                    interItem.columnLabel = "I.Com";
                    break;

                default:
                    interItem.columnLabel = "Others";
                    break;
            }

            intermediateItems.add(interItem);
        }
    }

    /**
     * Appends three rows: Boys at 0, Girls at 1 and Special(Disabled) at 2, the positions that
     * countEnglishMedium and loadSavedCensus rely on.
     */
    private void buildEnglishMediumItems() {
        for (int index = 0; index < 3; index++) {
            CensusEnglishMediumStudentItem englishMediumStudentItem = new CensusEnglishMediumStudentItem();
            switch (index) {
                case 0:
                    englishMediumStudentItem.columnLabel = "Boys";
                    break;

                case 1:
                    englishMediumStudentItem.columnLabel = "Girls";
                    break;

                case 2:
                         englishMediumStudentItem.columnLabel = "Special(Disabled)";
                    break;
                default:
                    break;
            }
            englishMediumItems.add(englishMediumStudentItem);
        }
    }

    /**
     * Appends 18 matric rows: four totals, then age rows. Default labels add 7 to the position, so
     * position 5 reads '12 Years' and 16 reads '23 Years', between 'upto 11 years' at 4 and 'More
     * than 23 years' at 17.
     */
    private void buildTenthClassItems() {
        for (int index = 0; index < 18; index++) {
            CensusMatricItem matricItem = new CensusMatricItem();
            switch (index) {
                case 0:
                    matricItem.columnLabel = "Total science students";
                    break;

                case 1:
                    matricItem.columnLabel = "Total arts students";
                    break;

                case 2:
                    matricItem.columnLabel = "Science repeaters";
                    break;

                case 3:
                    matricItem.columnLabel = "Arts repeaters";
                    break;

                case 4:
                    matricItem.columnLabel = "upto 11 years";
                    break;

                case 17:
                    matricItem.columnLabel = "More than 23 years";
                    break;

                default:
                    matricItem.columnLabel = (index + 7) + " Years";
                    break;
            }

            tenthClassItems.add(matricItem);
        }
    }

    /**
     * Appends 18 ECE-to-eight rows: four gender and repeater totals, then age rows. Default labels
     * subtract 1 from the position, so position 5 reads '4 Years' and 16 reads '15 Years', between
     * 'upto 3 years' at 4 and 'More than 15 years' at 17.
     */
    private void buildEceToEightItems() {
        for (int index = 0; index < 18; index++) {
            CensusECEEigthClassItem currentItem = new CensusECEEigthClassItem();
            switch (index) {
                case 0:
                    currentItem.columnLabel = "Total boys";
                    break;

                case 1:
                    currentItem.columnLabel = "Total girls";
                    break;

                case 2:
                    currentItem.columnLabel = "Repeater boys";
                    break;

                case 3:
                    currentItem.columnLabel = "Repeater girls";
                    break;

                case 4:
                    currentItem.columnLabel = "upto 3 years";
                    break;

                case 17:
                    currentItem.columnLabel = "More than 15 years";
                    break;

                default:
                    currentItem.columnLabel = (index - 1) + " Years";
                    break;
            }

            eceToEightItems.add(currentItem);
        }
    }

    /**
     * Expects year, month and day parts separated by '-'. It returns 0 for an empty value or a
     * value without exactly three parts. A part that is not a number makes Integer.valueOf throw
     * NumberFormatException, which this method does not catch.
     */
    private int calculateAge(String dob) {
        Calendar today, birthDate;
        int age = 0;
        if (!AppUtil.getValue(dob).isEmpty()) {
            String[] arr = dob.split("-");
            if (arr.length == 3) {
                int year1 = Integer.valueOf(dob.split("-")[0]);
                int month1 = Integer.valueOf(dob.split("-")[1]);
                int day1 = Integer.valueOf(dob.split("-")[2]);

                // Both calendars start at the current instant. Only the date fields of birthDate
                // are then replaced, so both keep today's time of day.
                birthDate = Calendar.getInstance();
                today = Calendar.getInstance();
                // Calendar months start at 0, hence month1 - 1.
                birthDate.set(year1, month1 - 1, day1);
                // The year difference drops by one when today's day of the year comes before the
                // birth date's day of the year. For example, a 14-year difference with a birth
                // day-of-year of 200 and today at 100 gives 13.
                age = today.get(Calendar.YEAR) - birthDate.get(Calendar.YEAR);
                if (today.get(Calendar.DAY_OF_YEAR) < birthDate.get(Calendar.DAY_OF_YEAR)) {
                    age--;
                }
            } else
                age = 0;
        }
        return age;
    }

    private void countEnglishMedium(ClassStudent classStudent) {
        // An empty medium falls back to the stored medium preference, which itself defaults to
        // 'Urdu'.
        String unionMediumType = classStudent.getMedium_of_education();
        if (AppUtil.getValue(unionMediumType).isEmpty())
            unionMediumType = AppPreferences.getString(Constants.PREFS_MEDIUM_OF_EDUCATION, "Urdu");

        // Only English-medium students go to the Boys or Girls row. Any gender other than 'Male',
        // including an empty one, goes to Girls.
        if (unionMediumType.equalsIgnoreCase("English")) {
            if (AppUtil.getValue(classStudent.getPerson_gender()).equalsIgnoreCase("Male")) {
                CensusEnglishMediumStudentItem item_1 = (CensusEnglishMediumStudentItem) englishMediumItems.get(0);
                countEnglishMediumItem(classStudent, item_1);
            } else {
                CensusEnglishMediumStudentItem item = (CensusEnglishMediumStudentItem) englishMediumItems.get(1);
                countEnglishMediumItem(classStudent, item);
            }
        }

        // Special students are counted in row 2 whatever their medium, so a special English-medium
        // boy adds to both row 0 and row 2.
        if(AppUtil.getValue(classStudent.getS_is_special()).equalsIgnoreCase("Yes")){
            CensusEnglishMediumStudentItem item = (CensusEnglishMediumStudentItem) englishMediumItems.get(2);
            countEnglishMediumItem(classStudent, item);
        }
    }

    /**
     * ECE, katchi and classes 1 to 5 have their own counters. Every other class name, 6 through 12
     * or anything else, adds to other.
     */
    private void countEmergencyCampaign(ClassStudent classStudent) {
        // Lowercasing lets 'ECE' or 'Katchi' in any case match the first two cases.
        String state = classStudent.getClass_name().toLowerCase();
        switch (state) {
            case "ece":
                emergencyModel.ece++;
                break;

            case "katchi":
                emergencyModel.katchi++;
                break;

            case "1":
                emergencyModel.one++;
                break;

            case "2":
                emergencyModel.two++;
                break;

            case "3":
                emergencyModel.three++;
                break;

            case "4":
                emergencyModel.four++;
                break;

            case "5":
                emergencyModel.five++;
                break;

            default:
                emergencyModel.other++;
                break;
        }
    }

    /**
     * Adds one ECE-to-eight student in the column of the student's class: to the boys or girls
     * total, to the matching repeater row when repeating, and to one age row. Rows come from
     * Constants indexes, which must match the order buildEceToEightItems creates.
     */
    private void countEceToEight(ClassStudent classStudent, int age) {
        CensusECEEigthClassItem mKatchiItem = (CensusECEEigthClassItem) eceToEightItems.get(Constants.KATCHI);
        CensusECEEigthClassItem mKatchiGirlsItem = (CensusECEEigthClassItem) eceToEightItems.get(Constants.KATCHI_GIRLS);
        CensusECEEigthClassItem mKatchiBoysRepeatersItem = (CensusECEEigthClassItem) eceToEightItems.get(Constants.KATCHI_BOYS_REPEATER);
        CensusECEEigthClassItem mKatchiGirlsRepeatersItem = (CensusECEEigthClassItem) eceToEightItems.get(Constants.KATCHI_GIRLS_REPEATER);
        CensusECEEigthClassItem upto3YearsItem = null;

        // Ages above 15 go to the last bucket, and ages up to 3, including the 0 from a missing
        // birth date, go to the first. For example, age 7 selects row 7 + 1 = 8, labelled '7
        // Years'.
        if (age > 15) {
            upto3YearsItem = (CensusECEEigthClassItem) eceToEightItems.get(Constants.MORETHAN15YEARS);
        } else if (age <= 3) {
            upto3YearsItem = (CensusECEEigthClassItem) eceToEightItems.get(Constants.UPTO3YEARS);
        } else {
            // rows 5..16 hold the ages 4..15
            upto3YearsItem = (CensusECEEigthClassItem) eceToEightItems.get(age + 1);
        }


        // Only the ten class names sent here by loadPendingStudents have a case, so each call
        // updates exactly one column. The cases differ only in which column they touch.
        String classType = classStudent.getClass_name().toLowerCase();
        switch (classType) {
            case "ece":
                // Any gender other than 'Male', including an empty one, counts as a girl.
                // Repeaters are also counted in the total, so each repeater row is a subset of its
                // gender's total row.
                if (AppUtil.getValue(classStudent.getPerson_gender()).equalsIgnoreCase("Male")) {
                    mKatchiItem.ece++;
                    if (classStudent.getS_is_repeating().equalsIgnoreCase("Yes"))
                        mKatchiBoysRepeatersItem.ece++;
                } else {
                    mKatchiGirlsItem.ece++;
                    if (classStudent.getS_is_repeating().equalsIgnoreCase("Yes"))
                        mKatchiGirlsRepeatersItem.ece++;
                }

                upto3YearsItem.ece++;
                break;

            case "katchi":
                if (AppUtil.getValue(classStudent.getPerson_gender()).equalsIgnoreCase("Male")) {
                    mKatchiItem.katchi++;
                    if (classStudent.getS_is_repeating().equalsIgnoreCase("Yes"))
                        mKatchiBoysRepeatersItem.katchi++;
                } else {
                    mKatchiGirlsItem.katchi++;
                    if (classStudent.getS_is_repeating().equalsIgnoreCase("Yes"))
                        mKatchiGirlsRepeatersItem.katchi++;
                }

                upto3YearsItem.katchi++;
                break;

            case "1":
                if (AppUtil.getValue(classStudent.getPerson_gender()).equalsIgnoreCase("Male")) {
                    mKatchiItem.one++;
                    if (classStudent.getS_is_repeating().equalsIgnoreCase("Yes"))
                        mKatchiBoysRepeatersItem.one++;
                } else {
                    mKatchiGirlsItem.one++;
                    if (classStudent.getS_is_repeating().equalsIgnoreCase("Yes"))
                        mKatchiGirlsRepeatersItem.one++;
                }

                upto3YearsItem.one++;
                break;

            case "2":
                if (AppUtil.getValue(classStudent.getPerson_gender()).equalsIgnoreCase("Male")) {
                    mKatchiItem.two++;
                    if (classStudent.getS_is_repeating().equalsIgnoreCase("Yes"))
                        mKatchiBoysRepeatersItem.two++;
                } else {
                    mKatchiGirlsItem.two++;
                    if (classStudent.getS_is_repeating().equalsIgnoreCase("Yes"))
                        mKatchiGirlsRepeatersItem.two++;
                }

                upto3YearsItem.two++;
                break;

            case "3":
                if (AppUtil.getValue(classStudent.getPerson_gender()).equalsIgnoreCase("Male")) {
                    mKatchiItem.three++;
                    if (classStudent.getS_is_repeating().equalsIgnoreCase("Yes"))
                        mKatchiBoysRepeatersItem.three++;
                } else {
                    mKatchiGirlsItem.three++;
                    if (classStudent.getS_is_repeating().equalsIgnoreCase("Yes"))
                        mKatchiGirlsRepeatersItem.three++;
                }

                upto3YearsItem.three++;
                break;

            case "4":
                if (AppUtil.getValue(classStudent.getPerson_gender()).equalsIgnoreCase("Male")) {
                    mKatchiItem.four++;
                    if (classStudent.getS_is_repeating().equalsIgnoreCase("Yes"))
                        mKatchiBoysRepeatersItem.four++;
                } else {
                    mKatchiGirlsItem.four++;
                    if (classStudent.getS_is_repeating().equalsIgnoreCase("Yes"))
                        mKatchiGirlsRepeatersItem.four++;
                }

                upto3YearsItem.four++;
                break;

            case "5":
                if (AppUtil.getValue(classStudent.getPerson_gender()).equalsIgnoreCase("Male")) {
                    mKatchiItem.five++;
                    if (classStudent.getS_is_repeating().equalsIgnoreCase("Yes"))
                        mKatchiBoysRepeatersItem.five++;
                } else {
                    mKatchiGirlsItem.five++;
                    if (classStudent.getS_is_repeating().equalsIgnoreCase("Yes"))
                        mKatchiGirlsRepeatersItem.five++;
                }

                upto3YearsItem.five++;
                break;

            case "6":
                if (AppUtil.getValue(classStudent.getPerson_gender()).equalsIgnoreCase("Male")) {
                    mKatchiItem.six++;
                    if (classStudent.getS_is_repeating().equalsIgnoreCase("Yes"))
                        mKatchiBoysRepeatersItem.six++;
                } else {
                    mKatchiGirlsItem.six++;
                    if (classStudent.getS_is_repeating().equalsIgnoreCase("Yes"))
                        mKatchiGirlsRepeatersItem.six++;
                }

                upto3YearsItem.six++;
                break;

            case "7":
                if (AppUtil.getValue(classStudent.getPerson_gender()).equalsIgnoreCase("Male")) {
                    mKatchiItem.seven++;
                    if (classStudent.getS_is_repeating().equalsIgnoreCase("Yes"))
                        mKatchiBoysRepeatersItem.seven++;
                } else {
                    mKatchiGirlsItem.seven++;
                    if (classStudent.getS_is_repeating().equalsIgnoreCase("Yes"))
                        mKatchiGirlsRepeatersItem.seven++;
                }

                upto3YearsItem.seven++;
                break;

            case "8":
                if (AppUtil.getValue(classStudent.getPerson_gender()).equalsIgnoreCase("Male")) {
                    mKatchiItem.eight++;
                    if (classStudent.getS_is_repeating().equalsIgnoreCase("Yes"))
                        mKatchiBoysRepeatersItem.eight++;
                } else {
                    mKatchiGirlsItem.eight++;
                    if (classStudent.getS_is_repeating().equalsIgnoreCase("Yes"))
                        mKatchiGirlsRepeatersItem.eight++;
                }

                upto3YearsItem.eight++;
                break;

            default:
                break;
        }
    }
}
