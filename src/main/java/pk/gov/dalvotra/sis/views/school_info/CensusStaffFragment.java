/*
 * Shows a school's staff census: a teacher list, the teaching and support staff totals, and two
 * tables of sanctioned posts with the number of each post filled by men and by women. Once the
 * view exists, CensusDataLoader fills the teachers, supportStaff, gradeList, subjectList and post
 * fields off the main thread. It reads either the local tables for the school in preferences or a
 * stored census record's JSON. Both paths merge matching posts and then count each staff member
 * against a post. The fields are handed to adapters only in onPostExecute, after that step has
 * finished.
 */
package pk.gov.dalvotra.sis.views.school_info;

import android.os.AsyncTask;
import android.os.Bundle;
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
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.models.CensusStaffPostModel;
import pk.gov.dalvotra.sis.models.SancPost;
import pk.gov.dalvotra.sis.models.SchoolCensusModel;
import pk.gov.dalvotra.sis.models.SupportStaff;
import pk.gov.dalvotra.sis.models.Teacher;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.utils.ScalingUtil;
import pk.gov.dalvotra.sis.widgets.CustomLinearLayoutManager;

import app.adapters.DividerDecoration;
import app.data.DatabaseHelper;
import app.teachers.adapter.PostsAdapter;
import app.teachers.adapter.TeacherAdapter;

public class CensusStaffFragment extends Fragment {

    /**
     * Inflated once and reused, so a later onCreateView returns the same view, already scaled.
     */
    private View rootView;
    /**
     * Set by the loader. They stay null until it runs, and refreshViews reads them only after it
     * finishes.
     */
    private ArrayList teachers, supportStaff, subjectList, gradeList;
    /**
     * Each load appends its rows to a new pair of lists, so a view created again shows them once.
     */
    private ArrayList teachingPosts = new ArrayList();
    private ArrayList nonTeachingPosts = new ArrayList();
    /**
     * Taken from the KEY_CENSUS_STATUS argument. It picks the data source at high-school level and
     * stays empty when no arguments are given.
     */
    private String censusStatus = "";

    @BindView(R.id.teachersListRecyclerView)
    RecyclerView teachersListRecyclerView;
    @BindView(R.id.nonTeachingStaffRecyclerView)
    RecyclerView nonTeachingStaffRecyclerView;
    @BindView(R.id.teachingStaffPostRecyclerView)
    RecyclerView teachingStaffPostRecyclerView;
    @BindView(R.id.tv_non_teaching_staff_count)
    TextView tv_non_teaching_staff_count;
    @BindView(R.id.tv_teaching_staff_count)
    TextView tv_teaching_staff_count;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_school_census_staff, null);
            // Scaling runs only after a fresh inflation, so a reused view is not scaled twice.
            new ScalingUtil(getActivity()).scaleRootView(rootView);

        }

        if(getArguments() != null){
            censusStatus = getArguments().getString("KEY_CENSUS_STATUS");
        }

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The view fields must be bound before the loader starts, because refreshViews writes to
        // them when the loader finishes.
        ButterKnife.bind(this, view);
        super.onViewCreated(view, savedInstanceState);

        teachingPosts = new ArrayList();
        nonTeachingPosts = new ArrayList();
        // execute runs doInBackground on a worker thread and then onPostExecute on the main
        // thread.
        new CensusDataLoader().execute();
    }


    /**
     * Runs the loading work off the main thread. The String result carries nothing and only marks
     * completion.
     */
    private class CensusDataLoader extends AsyncTask<Void, Void, String> {

        /** The id of each post merged into an earlier one, mapped to that earlier post's id. */
        private final HashMap<String, String> mergedIds = new HashMap<>();

        @Override
        protected String doInBackground(Void... voids) {

            // Only the high-school level can read local tables. For example, the high-school code
            // with status "Submitted" goes to loadFilteredData. A status of "pending" in any case,
            // or "Verified", goes to the stored census, and so does any other level.
            if (AppPreferences.getString("selected_level", "").equalsIgnoreCase(Constants.SchoolLevelHighSchoolCode)) {
                if (AppUtil.getValue(censusStatus).equalsIgnoreCase("Pending") || AppUtil.getValue(censusStatus).equalsIgnoreCase("Verified")) {
                    loadFromSchoolCensus();
                } else {
                    loadFilteredData();
                }
            } else {
                loadFromSchoolCensus();
            }

            return "";
        }


        /**
         * Reads the school id from preferences ("schools", 0 when absent) and splits that school's
         * sanctioned posts by ssp_type. Rows of type 'Teachers' form the teaching set, and rows
         * whose type is not 'Teachers' form the non-teaching set. Teachers, grades, subjects and
         * support staff come from their own helpers.
         */
        private void loadFilteredData() {
            int me = AppPreferences.getInt("schools", 0);
            String where = "school_idFk = " + me;
            String t_where = where + " AND ssp_type = 'Teachers'";
            String nt_where = where + " AND ssp_type != 'Teachers'";

            teachers = DatabaseHelper.getInstance().getSchoolTeachers();
            gradeList = DatabaseHelper.getInstance().getGrades();
            subjectList = DatabaseHelper.getInstance().getTeacherSubjects();
            supportStaff = DatabaseHelper.getInstance().getSupportStaff();

            // Teaching posts merge on designation and subject, and non-teaching posts merge on
            // designation alone.
            ArrayList tallied_teachingPosts = getTalliedPosts(DatabaseHelper.getInstance().getSanctionedPosts(t_where), true);
            ArrayList tallied_nonTeachingPosts = getTalliedPosts(DatabaseHelper.getInstance().getSanctionedPosts(nt_where), false);

            buildTeachingPosts(tallied_teachingPosts);
            buildNonTeachingPosts(tallied_nonTeachingPosts);
        }

        // Merges posts of the same designation (and subject, for teachers) into one entry with the summed count
        private ArrayList getTalliedPosts(ArrayList sancList, boolean isTeacher) {
            ArrayList tempPosts = new ArrayList();
            // mark holds every consumed id wrapped in commas, such as ",1,4,". Searching for ",4,"
            // rather than "4" keeps id 4 from matching inside 14.
            String mark = ",";

            for (int i = 0; i < sancList.size(); i++) {
                SancPost sancPost = (SancPost) sancList.get(i);

                // A post whose id is already in mark was folded into an earlier post and is
                // skipped.
                if (!mark.contains("," + sancPost.getSsp_id() + ",")) {
                    int count = AppUtil.getIntValue(sancPost.getSsp_count());
                    mark = mark + sancPost.getSsp_id() + ",";

                    // Only later posts are compared, so the first post of each group keeps its
                    // place and its id. Example for teachers: A(id 1, SST, Math, 2), B(id 4, SST,
                    // math, 3) and C(id 7, PST, Urdu, 1) give [A with count 5, C with count 1] and
                    // map 4 to 1.
                    for (int j = i + 1; j < sancList.size(); j++) {
                        SancPost otherSancPost = (SancPost) sancList.get(j);

                        if ((isTeacher && isSameDesignationAndSubject(sancPost, otherSancPost))
                                || (!isTeacher && isSameDesignation(sancPost, otherSancPost))) {
                            mark = mark + otherSancPost.getSsp_id() + ",";
                            // The map lets the build steps count staff posted against a merged id
                            // on the post that absorbed it.
                            mergedIds.put(otherSancPost.getSsp_id(), sancPost.getSsp_id());
                            count = count + AppUtil.getIntValue(otherSancPost.getSsp_count());
                        }
                    }

                    // The sum is written into the first post object itself, so the element in the
                    // input list changes too.
                    sancPost.setSsp_count("" + count);
                    tempPosts.add(sancPost);
                }
            }

            return tempPosts;
        }

        private boolean isSameDesignation(SancPost sancPost, SancPost otherSancPost) {
            // Designations must match exactly, case included.
            if (sancPost.getDesignation().contentEquals(otherSancPost.getDesignation())) {
                return true;
            } else {
                return false;
            }
        }

        private boolean isSameDesignationAndSubject(SancPost sancPost, SancPost otherSancPost) {
            // Designation is compared with case and subject without it, so "Math" and "math"
            // merge.
            if (sancPost.getDesignation().contentEquals(otherSancPost.getDesignation()) && sancPost.getSubject().equalsIgnoreCase(otherSancPost.getSubject())) {
                return true;
            } else {
                return false;
            }
        }


        /**
         * Builds a filter from the district, tehsil, markaz and selected school ids in
         * preferences, each 0 when absent, and reads that census record. With no record or no
         * data, teachers and supportStaff stay empty and no post rows are built, so the screen
         * shows zero totals and empty tables.
         */
        private void loadFromSchoolCensus() {

            // Fresh lists are made on each call, so this path never adds to the lists of an
            // earlier load.
            supportStaff = new ArrayList<>();
            teachers = new ArrayList<>();
            // Grades and subjects come from local tables even on this path.
            gradeList = DatabaseHelper.getInstance().getGrades();
            subjectList = DatabaseHelper.getInstance().getTeacherSubjects();

            String me = AppPreferences.getInt("districts", 0) + "";
            String where = "district_idFk = " + me;

            me = AppPreferences.getInt("tehsils", 0) + "";
            where = where + " AND tehsil_idFk = " + me;

            me = AppPreferences.getInt("markazes", 0) + "";
            where = where + " AND markaz_idFk = " + me;

            me = AppPreferences.getInt("selected_schools", 0) + "";
            where = where + " AND school_idFk = " + me;

            SchoolCensusModel censusModel = DatabaseHelper.getInstance().getSchoolCensus(where);
            if (censusModel != null && censusModel.getData() != null) {
                try {
                    // A missing key makes a get call throw JSONException, which ends parsing at
                    // that point. Rows added before it stay in teachers and supportStaff, and post
                    // rows are built only when parsing reaches the end.
                    JSONObject mainObj = new JSONObject(censusModel.getData());

                    // These local lists hold raw SancPost rows and hide the fields of the same
                    // name. The fields receive the CensusStaffPostModel rows that the build steps
                    // make.
                    ArrayList teachingPosts = new ArrayList();
                    ArrayList nonTeachingPosts = new ArrayList();

                    // Each section is read only when its value is an array. Any other value, such
                    // as null, leaves that list empty.
                    if (mainObj.get("support_staff") instanceof JSONArray) {
                        JSONArray staffArray = mainObj.getJSONArray("support_staff");
                        for (int i = 0; i < staffArray.length(); i++) {
                            JSONObject rowObj = staffArray.getJSONObject(i);

                            SupportStaff staff = new SupportStaff();
                            staff.setPerson_gender(rowObj.getString("cssl_gender"));
                            staff.setDesignation(rowObj.getString("cssl_designation_idFk"));
                            staff.setDesignation_name(rowObj.getString("cssl_designation"));
                            // The post link is optional. When it is absent or null it becomes an
                            // empty string, which then matches only a post whose id is also empty.
                            if (rowObj.has("cssl_post_idFk") && !rowObj.isNull("cssl_post_idFk")) {
                                staff.setPosted_against(rowObj.getString("cssl_post_idFk"));
                            } else {
                                staff.setPosted_against("");
                            }

                            supportStaff.add(staff);
                        }
                    }
                    if (mainObj.get("teaching_staff") instanceof JSONArray) {
                        JSONArray staffArray = mainObj.getJSONArray("teaching_staff");
                        for (int i = 0; i < staffArray.length(); i++) {
                            JSONObject rowObj = staffArray.getJSONObject(i);

                            Teacher teacher = new Teacher();
                            teacher.setCnic(rowObj.getString("ctsl_cnic"));
                            teacher.setPerson_name(rowObj.getString("ctsl_name"));
                            teacher.setPerson_gender(rowObj.getString("ctsl_gender"));
                            teacher.setDob(rowObj.getString("ctsl_dob"));
                            teacher.setPersonal_no(rowObj.getString("ctsl_personal_no"));
                            teacher.setDesignation(rowObj.getString("ctsl_designation_idFk"));
                            teacher.setDesignation_name(rowObj.getString("ctsl_designation"));
                            teacher.setJoining_date(rowObj.getString("ctsl_date_of_joining_in_service"));
                            teacher.setGrade(rowObj.getString("ctsl_grade_idFk"));
                            teacher.setGrade_name(rowObj.getString("ctsl_grade"));
                            teacher.setPosting_date(rowObj.getString("ctsl_date_of_posting_in_current_school"));
                            teacher.setLevel(rowObj.getString("ctsl_degree_level"));
                            teacher.setSubject_id(rowObj.getString("ctsl_subject_idFk"));
                            teacher.setSubject_name(rowObj.getString("ctsl_subject"));
                            teacher.setPostedAgainstId(rowObj.getString("ctsl_post_idFk"));

                            teacher.setSt_professional_qualification(rowObj.getString("ctsl_professional_qualification"));
                            teacher.setSt_certificates(rowObj.getString("ctsl_certificates"));
                            teacher.setSt_certificate_last_year(rowObj.getString("ctsl_certificate_last_year"));

                            teacher.setInitialAppointmentDesignation(rowObj.getString(Constants.KEY_INITIAL_APPOINTMENT_DESIGNATION));
                            teacher.setInitialAppointmentSubject(rowObj.getString(Constants.KEY_INITIAL_APPOINTMENT_SUBJECT));
                            teacher.setInitialAppointmentGrade(rowObj.getString(Constants.KEY_INITIAL_APPOINTMENT_GRADE));
                            teacher.setDistrictOfInitialAppointment(rowObj.getString(Constants.KEY_DISTRICT_OF_INITIAL_APPOINTMENT));

                            teacher.setHas_cpd_training(rowObj.getString(Constants.KEY_HAS_CPD_TRAINING));
                            teacher.setHas_induction_training(rowObj.getString(Constants.KEY_HAS_INDUCTION_TRAINING));
                            teacher.setHas_in_service_training(rowObj.getString(Constants.KEY_HAS_IN_SERVICE_TRAINING));
                            teacher.setHas_foreign_training(rowObj.getString(Constants.KEY_HAS_FOREIGN_TRAINING));
                            teacher.setHas_promoted_training(rowObj.getString(Constants.KEY_HAS_PROMOTED_TRAINING));

                            teacher.setSt_is_any_family_disability(rowObj.getString(Constants.KEY_IS_ANY_FAMILY_DISABILITY));
                            teacher.setSt_person_disable(rowObj.getString(Constants.KEY_PERSON_DISABLE));
                            teacher.setSt_disability_type(rowObj.getString(Constants.KEY_DISABILITY_TYPE));

                            teacher.setSt_is_suffering_life_threatening_disease(rowObj.getString(Constants.KEY_IS_SUFFERING_LIFE_THREATENING_DISEASE));
                            teacher.setSt_life_threatening_disease(rowObj.getString(Constants.KEY_LIFE_THREATENING_DISEASE));
                            teacher.setSt_life_threatening_disease_other(rowObj.getString(Constants.KEY_LIFE_THREATENING_DISEASE_OTHER));

                            teachers.add(teacher);
                        }
                    }
                    if (mainObj.get("sanctioned_post") instanceof JSONArray) {
                        JSONArray postArray = mainObj.getJSONArray("sanctioned_post");
                        for (int i = 0; i < postArray.length(); i++) {
                            JSONObject rowObj = postArray.getJSONObject(i);

                            SancPost sancPost = new SancPost();
                            sancPost.setSsp_id(rowObj.has("cspl_post_idFk") ? rowObj.getString("cspl_post_idFk") : "");
                            sancPost.setSsp_count(rowObj.getString("cspl_count"));
                            sancPost.setSubject(rowObj.getString("cspl_subject"));
                            sancPost.setSsp_subject_idFk(rowObj.getString("cspl_subject_idFk"));
                            sancPost.setDesignation(rowObj.getString("cspl_designation"));
                            sancPost.setSsp_designation_idFk(rowObj.getString("cspl_designation_idFk"));

                            // The type check ignores case. Every type other than Teachers,
                            // including an empty one, goes to the non-teaching list.
                            if (rowObj.getString("cspl_type").equalsIgnoreCase("Teachers")) {
                                teachingPosts.add(sancPost);
                            } else {
                                nonTeachingPosts.add(sancPost);
                            }
                        }
                    }

                    // With no posts of a type, the build step gets an empty list, so every staff
                    // member of that type falls into the Others row.
                    ArrayList tallied_teachingPosts = new ArrayList();
                    if (teachingPosts.size() > 0) {
                        tallied_teachingPosts = getTalliedPosts(teachingPosts, true);
                    }

                    ArrayList tallied_nonTeachingPosts = new ArrayList();
                    if (nonTeachingPosts.size() > 0) {
                        tallied_nonTeachingPosts = getTalliedPosts(nonTeachingPosts, false);
                    }

                    buildTeachingPosts(tallied_teachingPosts);
                    buildNonTeachingPosts(tallied_nonTeachingPosts);

                } catch (Exception e) {
                    // Errors are only logged. The loader still completes, and the screen shows
                    // whatever was filled.
                    Log.d("Exception", "" + e);
                }
            }
        }

        /**
         * Turns each tallied post into a row, then counts each support staff member against the
         * first post whose id equals their posted-against id, or the post that one was merged
         * into. Staff with no match are counted in an "Others" row, which is added only when it is
         * non-zero.
         */
        private void buildNonTeachingPosts(ArrayList sancList) {

            for (Object nonTeachingPost : sancList) {
                // Each tallied post becomes one row before any staff are matched, so the rows keep
                // the tally's order.
                SancPost sancPost = (SancPost) nonTeachingPost;
                CensusStaffPostModel staffPost = new CensusStaffPostModel();
                staffPost.setSancPost(sancPost);
                nonTeachingPosts.add(staffPost);
            }

            // The Others row carries the designation "Others" and a sanctioned count of "0".
            CensusStaffPostModel othersStaffPost = new CensusStaffPostModel();
            SancPost othersSancPost = new SancPost();
            othersSancPost.setDesignation("Others");
            othersSancPost.setSsp_count("0");
            othersStaffPost.setSancPost(othersSancPost);

            for (Object staffItem : supportStaff) {
                SupportStaff staff = (SupportStaff) staffItem;
                String postedAgainst = AppUtil.getValue(staff.getPosted_against());
                // A posted-against id that was merged maps to the surviving post. In the tally
                // example, 4 becomes 1.
                if (mergedIds.containsKey(postedAgainst)) postedAgainst = mergedIds.get(postedAgainst);
                boolean posted = false;
                for (Object nt_post : nonTeachingPosts) {
                    CensusStaffPostModel staffPost = (CensusStaffPostModel) nt_post;
                    if (postedAgainst.contentEquals(staffPost.getSancPost().getSsp_id())) {
                        posted = true;
                        // Gender must read exactly "Male"; any other value, empty included, is
                        // counted as female.
                        if (AppUtil.getValue(staff.getPerson_gender()).contentEquals("Male")) {
                            staffPost.setFilledMalePosts(staffPost.getFilledMalePosts() + 1);
                        } else {
                            staffPost.setFilledFemalePosts(staffPost.getFilledFemalePosts() + 1);
                        }
                        break;
                    }
                }

                if (!posted) {
                    if (AppUtil.getValue(staff.getPerson_gender()).contentEquals("Male")) {
                        othersStaffPost.setFilledMalePosts(othersStaffPost.getFilledMalePosts() + 1);
                    } else {
                        othersStaffPost.setFilledFemalePosts(othersStaffPost.getFilledFemalePosts() + 1);
                    }
                }
            }

            if (othersStaffPost.getFilledMalePosts() > 0 || othersStaffPost.getFilledFemalePosts() > 0) {
                nonTeachingPosts.add(othersStaffPost);
            }
        }

        /**
         * Builds the teaching rows the same way buildNonTeachingPosts builds its rows. It matches
         * each teacher's posted-against id against the tallied teaching posts and counts unmatched
         * teachers in an Others row.
         */
        private void buildTeachingPosts(ArrayList sancList) {

            for (Object sanc : sancList) {
                SancPost sancPost = (SancPost) sanc;
                CensusStaffPostModel staffPost = new CensusStaffPostModel();
                staffPost.setSancPost(sancPost);
                teachingPosts.add(staffPost);
            }

            CensusStaffPostModel othersStaffPost = new CensusStaffPostModel();
            SancPost othersSancPost = new SancPost();
            othersSancPost.setDesignation("Others");
            othersSancPost.setSsp_count("0");
            othersStaffPost.setSancPost(othersSancPost);

            for (Object teacherItem : teachers) {
                Teacher teacher = (Teacher) teacherItem;
                String postedAgainst = AppUtil.getValue(teacher.getPostedAgainstId());
                // Uses the same merged-id map as the support staff, since both tallies write into
                // it.
                if (mergedIds.containsKey(postedAgainst)) postedAgainst = mergedIds.get(postedAgainst);
                boolean posted = false;
                for (Object post : teachingPosts) {
                    CensusStaffPostModel staffPost = (CensusStaffPostModel) post;
                    if (postedAgainst.contentEquals(staffPost.getSancPost().getSsp_id())) {
                        posted = true;
                        // As with support staff, only an exact "Male" counts as male.
                        if (AppUtil.getValue(teacher.getPerson_gender()).contentEquals("Male")) {
                            staffPost.setFilledMalePosts(staffPost.getFilledMalePosts() + 1);
                        } else {
                            staffPost.setFilledFemalePosts(staffPost.getFilledFemalePosts() + 1);
                        }
                        break;
                    }
                }

                if (!posted) {
                    if (AppUtil.getValue(teacher.getPerson_gender()).contentEquals("Male")) {
                        othersStaffPost.setFilledMalePosts(othersStaffPost.getFilledMalePosts() + 1);
                    } else {
                        othersStaffPost.setFilledFemalePosts(othersStaffPost.getFilledFemalePosts() + 1);
                    }
                }
            }

            // The Others row is appended after the matching loop, so no teacher is ever matched
            // against it.
            if (othersStaffPost.getFilledMalePosts() > 0 || othersStaffPost.getFilledFemalePosts() > 0) {
                teachingPosts.add(othersStaffPost);
            }

        }

        @Override
        protected void onPostExecute(String o) {
            super.onPostExecute(o);
            // This runs on the main thread, so the views are touched only here, and only while
            // the fragment is still on its screen.
            if (isAdded()) {
                refreshViews();
            }
        }
    }


    /**
     * Builds all adapters from the loaded fields. The totals are list sizes, not sums of post
     * counts: three teacher rows show ":  3" after the total_teaching_staff label.
     */
    private void refreshViews() {

        TeacherAdapter teacherAdapter = new TeacherAdapter(getActivity(), teachers, gradeList, subjectList);
        teachersListRecyclerView.setLayoutManager(new CustomLinearLayoutManager(getActivity()));
        teachersListRecyclerView.setAdapter(teacherAdapter);

        int sstaff_count = supportStaff.size();
        tv_non_teaching_staff_count.setText(getString(R.string.cnoi) + " :  " + sstaff_count);
        int ts_count = teachers.size();
        tv_teaching_staff_count.setText(getString(R.string.total_teaching_staff) + " :  " + ts_count);

        //setup adapters
        PostsAdapter teachingPostsAdapter = new PostsAdapter(getActivity(), teachingPosts);
        setupRecyclerView(teachingStaffPostRecyclerView, teachingPostsAdapter);

        PostsAdapter nonTeachingPostsAdapter = new PostsAdapter(getActivity(), nonTeachingPosts);
        setupRecyclerView(nonTeachingStaffRecyclerView, nonTeachingPostsAdapter);


    }

    /**
     * Shared setup for both post tables: a divider, a fresh CustomLinearLayoutManager and the
     * adapter.
     */
    private void setupRecyclerView(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        DividerDecoration decoration = new DividerDecoration(getActivity());
        recyclerView.addItemDecoration(decoration);
        recyclerView.setLayoutManager(new CustomLinearLayoutManager(this.getActivity()));
        recyclerView.setAdapter(adapter);
    }

}
