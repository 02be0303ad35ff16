/*
 * Shows one school's exam results for a chosen class and year, subject by subject, next to the
 * markaz averages. onCreate reads the school id, class strength and comma-separated rank and
 * average lists from the intent and builds the class spinner labels. initViews then builds the
 * header and two lists. When online, fetchSummary posts to the server, ProcessSummaryTask
 * processes the reply, and taskResultListener loads the markaz result from the local database and
 * calls reloadData. Tapping a subject row fills the detail list with that subject for every stored
 * year. In this class, markazResult is set before reloadData is called, because
 * addSubjectSummaries reads it without a null check.
 */
package pk.gov.dalvotra.sis.views.aeos;

import android.database.DatabaseUtils;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import org.json.JSONException;

import pk.gov.dalvotra.sis.MyApplication;
import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.asynctasks.ProcessSummaryTask;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.IClickListener;
import pk.gov.dalvotra.sis.listeners.IResponseListener;
import pk.gov.dalvotra.sis.listeners.ITaskResultListener;
import pk.gov.dalvotra.sis.models.PECResult;
import pk.gov.dalvotra.sis.models.PecSubject;
import pk.gov.dalvotra.sis.models.PecSubjectYearWise;
import pk.gov.dalvotra.sis.models.SchoolResult;
import pk.gov.dalvotra.sis.models.Summary;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.utils.Connectivity;
import pk.gov.dalvotra.sis.utils.ScalingUtil;
import pk.gov.dalvotra.sis.views.common_screens.BaseActivity;

import app.adapters.DetailAdapter;
import app.adapters.PecSubjectAdapter;
import app.adapters.StringSpinnerAdapter;
import app.adapters.BaseListAdapter;
import app.data.DatabaseHelper;
import app.network.SyncManager;
import app.utils.LayoutHelper;
import display.ScreenMetrics;

public class ResultSummaryScreen extends BaseActivity implements IClickListener {
    /**
     * Sent as schools_id in the summary request and, escaped by schoolIdLiteral, used as the
     * school_idFk filter in local queries.
     */
    private String schoolId="";
    private String classStrength="";
    /**
     * Comma-separated overall ranks from the intent: index 0 is for class id 6 and index 1 for
     * class id 9, chosen in addSubjectSummaries.
     */
    private String rankList="";
    private String averageList="";
    private TextView title;
    private String schoolName="";
    private RecyclerView summaryRecycler;
    private RecyclerView detailRecycler;
    /**
     * Replaced by the KEY_MAX_CLASS intent extra in onCreate; a value of 9 or more adds the "Class
     * 8" spinner entry.
     */
    private String maxClassValue = "6";
    /**
     * Spinner labels whose positions match spinner positions: "Class 5" is always at 0 and "Class
     * 8", when present, at 1; getSelectedClass parses these labels.
     */
    private ArrayList classNames = new ArrayList();
    private Spinner classSpinner;
    private LinearLayout headerLayout;
    private RelativeLayout detailLayout;
    private BaseListAdapter summaryAdapter;
    private BaseListAdapter detailAdapter;
    /**
     * Markaz-wide PEC result for the current year and class; it supplies the avg_in_markaz value
     * of each subject row.
     */
    private PECResult markazResult;
    /**
     * Filled in onCreate from the KEY_RESULT_YEAR preference, falling back to the current calendar
     * year; every markaz and summary query filters on it except the detail query.
     */
    private int year = 0;
    /**
     * Intent value, default 6; 6 selects spinner position 0 and 9 selects position 1, and any
     * other value leaves the selection unchanged.
     */
    private int classLevel = 6;

    /**
     * Runs after ProcessSummaryTask finishes, whatever the status, and dismisses the progress
     * dialog first. The markaz row is queried only if none is cached yet, using the "markazes"
     * preference, the year and the selected class; the summary is rebuilt only when a row is
     * found.
     */
    private ITaskResultListener taskResultListener = new ITaskResultListener() {
        @Override
        public void onResult(boolean status, String msg) {
            dismissAlertAnimated();
            if (classLevel == 6) {
                classSpinner.setSelection(0);
            } else if (classLevel == 9) {
                classSpinner.setSelection(1);
            }
            if (markazResult == null) {
                String where = "markaz_idFk = " + AppPreferences.getInt("markazes", 0) +
                        " AND year = '" + year +
                        "' AND class_id = '" + getSelectedClass() + "'";

                ArrayList list = DatabaseHelper.getInstance().getPecResults(where);
                if (list != null && list.size() > 0) {
                    markazResult = (PECResult) list.get(0);
                }
            }
            if (markazResult != null) {
                reloadData();
            }
        }
    };
    /**
     * A null id becomes the bare SQL NULL, which never matches under "=", so the query returns no
     * rows; otherwise sqlEscapeString quotes the id, so abc becomes 'abc'.
     */
    private String schoolIdLiteral() {
        return schoolId == null ? "NULL" : DatabaseUtils.sqlEscapeString(schoolId);
    }
    // "Class N" in the spinner is stored under class id N + 1
    private  int getSelectedClass(){
        String selectiedClass=((String)classNames.get(classSpinner.getSelectedItemPosition()));
        int selectedclass=6;
        try{
            // "Class 8" loses its prefix to become "8" and yields 9; any label that does not parse
            // falls back to 6.
            selectedclass=Integer.parseInt(selectiedClass.replace("Class ", ""))+1;
        }catch (Exception ex){
            ex.printStackTrace();
            selectedclass = 6;
        }
        return selectedclass;
    }
    /**
     * Constant names serve both as display text (All_Subjects with "_" replaced by a space) and as
     * keys for valueOf in onItemClick, so renaming one changes a label and breaks that lookup; SCI
     * is shown as "Science".
     */
    enum SubjectType{
        All_Subjects,
        English,
        Math,
        Urdu,
        SCI,
        Islamiyat,
        Ethics
    }
    /**
     * Builds one detail row for a single year's result of the given subject, with the rank written
     * as "rank of classStrength". An empty Ethics or Islamiyat rank, and an empty Islamiyat
     * average, become "0", so a blank Islamiyat rank with strength "40" reads "0 of 40".
     */
    private PecSubjectYearWise toYearWiseSubject(SchoolResult result, SubjectType subjectType){
        PecSubjectYearWise yearWiseSubject = new PecSubjectYearWise();
        yearWiseSubject.setYear(result.getYear());
        yearWiseSubject.setSubject_name(subjectType.name());
        String avgScore = "";
        String rank = "";
        if(subjectType==SubjectType.English){
            avgScore = result.getEnglish_avg();
            rank = result.getEnglish_rank()+ " of " + classStrength;
        } else if (subjectType == SubjectType.Urdu){
            avgScore = result.getSpsrs_urdu_avg_marks();
            rank = result.getUrdu_rank()+ " of " + classStrength;
        } else if (subjectType == SubjectType.Math){
            avgScore = result.getSpsrs_math_avg_marks();
            rank = result.getMath_rank()+ " of " + classStrength;
        } else if (subjectType == SubjectType.Ethics){
            avgScore = result.getSpsrs_ethics_avg_marks();
            rank = (AppUtil.getValue(result.getEthics_rank()).length() !=0 ? AppUtil.getValue(result.getEthics_rank()) : "0") + " of " + classStrength;
        } else if (subjectType == SubjectType.Islamiyat){
            avgScore = AppUtil.getValue(result.getSpsrs_isl_avg_marks()).length() == 0 ? "0" : AppUtil.getValue(result.getSpsrs_isl_avg_marks());
            rank = (AppUtil.getValue(result.getIsl_rank()).length() !=0 ? AppUtil.getValue(result.getIsl_rank()) : "0") + " of " + classStrength;
        } else if (subjectType == SubjectType.SCI){
            avgScore = result.getSpsrs_sci_avg_marks();
            rank = result.getSci_rank() + " of " + classStrength;
            yearWiseSubject.setSubject_name("Science");
        }
        yearWiseSubject.setYear(AppUtil.getValue(result.getYear()));
        yearWiseSubject.setAvg_percent(AppUtil.getValue(avgScore));
        yearWiseSubject.setSubject_rank(AppUtil.getValue(rank));

        return yearWiseSubject;
    }
    /**
     * The banner takes 5% of the screen height. The header and both adapters each get their own
     * set of column params from createColumnLayoutParams, and both adapters start with the same
     * empty list.
     */
    private void initViews(){
        EditText textView = (EditText) findViewById(R.id.banner_text);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(ScreenMetrics.screenHeight*0.05));
        textView.setLayoutParams(layoutParams);
        textView.setText(AppUtil.getBannerText());
        title = (TextView) findViewById(R.id.tv_title);
        classSpinner = (Spinner) findViewById(R.id.class_spinner);
        StringSpinnerAdapter spinnerAdapter = new StringSpinnerAdapter(this, android.R.layout.simple_spinner_dropdown_item, classNames, false);
        classSpinner.setAdapter(spinnerAdapter);
        headerLayout = (LinearLayout) findViewById(R.id.headings_layout);
        detailLayout = (RelativeLayout) findViewById(R.id.details_layout);
        summaryRecycler = (RecyclerView) findViewById(R.id.result_summary_list_view);
        summaryRecycler.setLayoutManager(new LinearLayoutManager(this));
        detailRecycler = (RecyclerView) findViewById(R.id.result_details_list_view);
        detailRecycler.setLayoutManager(new LinearLayoutManager(this));
        LayoutHelper layoutHelper = new LayoutHelper();
        layoutParamsArray = createColumnLayoutParams();
        layoutHelper.addHeadings(headerLayout, layoutParamsArray, this, getColumnHeaders());
        headerLayout.setBackgroundColor(MyApplication.getInstance().getResources().getColor(R.color.colorPrimaryDarkOrange));
        ArrayList summaryList = new ArrayList();
        // Passing this as the listener routes row taps to onItemClick.
        summaryAdapter = new PecSubjectAdapter(this, createColumnLayoutParams(), summaryList, null, this);
        summaryRecycler.setAdapter(summaryAdapter);
        summaryAdapter.notifyDataSetChanged();

        detailAdapter = new DetailAdapter(this, createColumnLayoutParams(), summaryList,  null, null);
        detailRecycler.setAdapter(detailAdapter);
        detailAdapter.notifyDataSetChanged();
        // Online, the spinner is positioned in taskResultListener once the fetched data is
        // processed; offline, it is positioned at once and only data already stored locally can be
        // shown.
        if(Connectivity.isConnected(ResultSummaryScreen.this)) {
            fetchSummary();
        }
        else{
            if (classLevel == 6) {
                classSpinner.setSelection(0);
            } else if (classLevel == 9) {
                classSpinner.setSelection(1);
            }
        }
        classSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Changing the class reloads the markaz row for the new class, then rebuilds the
                // summary. It also hides and clears the detail panel, whose rows belonged to the
                // previous class. If no markaz row exists, the summary is hidden and markazResult
                // keeps its previous value.
                String where = "markaz_idFk = " + AppPreferences.getInt("markazes", 0) +
                        " AND year = '" + year +
                        "' AND class_id = '" + getSelectedClass() + "'";

                ArrayList list = DatabaseHelper.getInstance().getPecResults(where);
                if (list != null && list.size() > 0) {
                    markazResult = (PECResult) list.get(0);
                    reloadData();
                    findViewById(R.id.details_heading).setVisibility(View.GONE);
                    detailLayout.setVisibility(View.GONE);
                    detailAdapter.setItems(new ArrayList());
                    detailAdapter.notifyDataSetChanged();
                } else {
                    summaryRecycler.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }
    /**
     * Adds the "All Subjects" row first, then the per-subject rows sorted by rank. The overall
     * rank and average come from the intent lists. For example, with rankList "3,7", averageList
     * "61.2,55" and "Class 8" selected (class id 9), index 1 gives the rank "7 of " plus the
     * strength and the average convertTo2Decimal("55"). With a single class, index 0 is always
     * used.
     */
    private void addSubjectSummaries(SchoolResult result, ArrayList summaryList){
        PecSubject subject = new PecSubject();
        subject.setSubject_name(ResultSummaryScreen.SubjectType.All_Subjects.name().replace("_", " "));
        if(classNames.size()==2 && getSelectedClass()==6) {
            subject.setSubject_rank(AppUtil.getValue(rankList.split(",")[0]) + " of " + classStrength);
            subject.setAvg_percent(AppUtil.convertTo2Decimal(AppUtil.getValue(averageList.split(",")[0])));
        }
        else if(classNames.size()==2 && getSelectedClass()==9) {
            subject.setSubject_rank(AppUtil.getValue(rankList.split(",")[1]) + " of " + classStrength);
            subject.setAvg_percent(AppUtil.convertTo2Decimal(AppUtil.getValue(averageList.split(",")[1])));
        }
        else {
            subject.setSubject_rank(AppUtil.getValue(rankList.split(",")[0]) + " of " + classStrength);
            subject.setAvg_percent(AppUtil.convertTo2Decimal(AppUtil.getValue(averageList.split(",")[0])));
        }
        subject.setYear(AppUtil.getValue(result.getYear()));
        summaryList.add(subject);


        // English, Math, Urdu and Science are always added. Islamiyat and Ethics are added only
        // when both the school and markaz averages are non-empty. The literal "Science" must match
        // the check in onItemClick that maps it back to SCI.
        ArrayList subjects = new ArrayList();
        PecSubject subjectEnglish = new PecSubject();
        subjectEnglish.setSubject_name(ResultSummaryScreen.SubjectType.English.name());
        subjectEnglish.setAvg_percent(AppUtil.getValue(result.getEnglish_avg()));
        subjectEnglish.setAvg_in_markaz(AppUtil.getValue(markazResult.getEnglish_avg()));
        subjectEnglish.setSubject_rank(AppUtil.getValue(result.getEnglish_rank()));
        subjectEnglish.setYear(AppUtil.getValue(result.getYear()));
        subjects.add(subjectEnglish);

        PecSubject subjectMath = new PecSubject();
        subjectMath.setSubject_name(ResultSummaryScreen.SubjectType.Math.name());
        subjectMath.setAvg_percent(AppUtil.getValue(result.getSpsrs_math_avg_marks()));
        subjectMath.setAvg_in_markaz(AppUtil.getValue(markazResult.getMath_avg()));
        subjectMath.setSubject_rank(AppUtil.getValue(result.getMath_rank()));
        subjectMath.setYear(AppUtil.getValue(result.getYear()));
        subjects.add(subjectMath);

        PecSubject subjectUrdu = new PecSubject();
        subjectUrdu.setSubject_name(ResultSummaryScreen.SubjectType.Urdu.name());
        subjectUrdu.setAvg_percent(AppUtil.getValue(result.getSpsrs_urdu_avg_marks()));
        subjectUrdu.setAvg_in_markaz(AppUtil.getValue(markazResult.getUrdu_avg()));
        subjectUrdu.setSubject_rank(AppUtil.getValue(result.getUrdu_rank()));
        subjectUrdu.setYear(AppUtil.getValue(result.getYear()));
        subjects.add(subjectUrdu);

        PecSubject subjectSci = new PecSubject();
        subjectSci.setSubject_name("Science");
        subjectSci.setAvg_percent(result.getSpsrs_sci_avg_marks());
        subjectSci.setAvg_in_markaz(markazResult.getSci_avg());
        subjectSci.setSubject_rank(AppUtil.getValue(result.getSci_rank()));
        subjectSci.setYear(AppUtil.getValue(result.getYear()));
        subjects.add(subjectSci);

        if(AppUtil.getValue(result.getSpsrs_isl_avg_marks()).length()>0 && AppUtil.getValue(markazResult.getIsl_avg()).length()>0) {
            PecSubject subjectIsl = new PecSubject();
            subjectIsl.setSubject_name(ResultSummaryScreen.SubjectType.Islamiyat.name());
            subjectIsl.setAvg_percent(result.getSpsrs_isl_avg_marks());
            subjectIsl.setAvg_in_markaz(markazResult.getIsl_avg());
            subjectIsl.setSubject_rank(AppUtil.getValue(result.getIsl_rank()));
            subjectIsl.setYear(AppUtil.getValue(result.getYear()));
            subjects.add(subjectIsl);
        }
        if(AppUtil.getValue(result.getSpsrs_ethics_avg_marks()).length()>0 && AppUtil.getValue(markazResult.getEthics_avg()).length()>0) {
            PecSubject subjectIsl = new PecSubject();
            subjectIsl.setSubject_name(ResultSummaryScreen.SubjectType.Ethics.name());
            subjectIsl.setAvg_percent(result.getSpsrs_ethics_avg_marks());
            subjectIsl.setAvg_in_markaz(markazResult.getEthics_avg());
            subjectIsl.setSubject_rank(AppUtil.getValue(result.getEthics_rank()));
            subjectIsl.setYear(AppUtil.getValue(result.getYear()));
            subjects.add(subjectIsl);
        }
        // Ranks are still bare integers at this point, so the sort is numeric and ascending. An
        // empty rank sorts last; any other non-numeric rank throws NumberFormatException. The
        // " of strength" suffix is appended only after sorting.
        Collections.sort(subjects, new Comparator() {

            @Override
            public int compare(Object o1, Object o2) {
                return compareSubjectRanks((Summary) o1, (Summary) o2);
            }

            private int compareSubjectRanks(Summary subject1, Summary subject2) {
                return Integer.compare(rankOf(subject1), rankOf(subject2));       // Ascending order
            }

            private int rankOf(Summary subject) {
                String rank = AppUtil.getValue(((PecSubject) subject).getSubject_rank());
                return rank.length() == 0 ? Integer.MAX_VALUE : Integer.parseInt(rank);
            }
        });
        // The suffix is added after sorting, so rank "2" with strength "40" becomes "2 of 40".
        for (Object subjectSummary : subjects) {
            ((PecSubject)subjectSummary).setSubject_rank(((PecSubject)subjectSummary).getSubject_rank() + " of " +classStrength);
        }
        // The sorted subjects go after the All Subjects row, which stays at position 0;
        // onItemClick relies on that.
        summaryList.addAll(subjects);

    }
    /**
     * Shows a progress dialog and posts the district, tehsil and markaz ids from the "selected_*"
     * preferences, plus the school id and session id. On error only the dialog is dismissed and
     * taskResultListener never runs, so the lists stay empty. On success the raw reply goes to
     * ProcessSummaryTask, whose listener dismisses the dialog.
     */
    public void fetchSummary(){
        showProgressWithMessage(getString(R.string.text_capital_fetching, "summary"), getString(R.string.msg_loading_please_wait));
        HashMap api_keys = new HashMap();
        api_keys.put("districts_id", "" + AppPreferences.getInt("selected_districts", 0));
        api_keys.put("tehsils_id", "" + AppPreferences.getInt("selected_tehsils", 0));
        api_keys.put("markazes_id", "" + AppPreferences.getInt("selected_markazes", 0));
        api_keys.put("schools_id", schoolId);
        api_keys.put(Constants.KEY_SESSION_ID, AppPreferences.getString("u_session_id", ""));


        try {
            SyncManager.getInstance().postRequestToServer(api_keys, Constants.SUMMARY_URL, new IResponseListener() {
                @Override
                public void onError(VolleyError error) {
                    dismissAlertAnimated();
                }
                @Override
                public void onResponse(String response) {
                    updateAlertTitle(getString(R.string.msg_proccessing_please_wait));
                    new ProcessSummaryTask(response, taskResultListener).execute();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * Four columns at 23%, 35%, 18% and 23% of the screen width, each 10% of the width tall, in
     * the order of getColumnHeaders. On a 1080 px wide screen this gives 248, 378, 194 and 248 px
     * wide and 108 px tall. The 2 px left margins on columns 2 to 4 bring the total to 1074 px.
     * Each call returns new objects.
     */
    public LinearLayout.LayoutParams[] createColumnLayoutParams() {
        LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams((int)(0.23*ScreenMetrics.screenWidth), (int)(0.10*ScreenMetrics.screenWidth));
        LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams((int)(0.35*ScreenMetrics.screenWidth), (int)(0.10*ScreenMetrics.screenWidth));
        LinearLayout.LayoutParams param3 = new LinearLayout.LayoutParams((int)(0.18*ScreenMetrics.screenWidth), (int)(0.10*ScreenMetrics.screenWidth));
        LinearLayout.LayoutParams param4 = new LinearLayout.LayoutParams((int)(0.23*ScreenMetrics.screenWidth), (int)(0.10*ScreenMetrics.screenWidth));

        LinearLayout.LayoutParams[] columnParams = new LinearLayout.LayoutParams[]{param1, param2, param3, param4};

        for (int i = 1; i < columnParams.length; i++) {
            columnParams[i].setMargins(2, 0, 0, 0);
        }

        return columnParams;
    }

    /**
     * The order must match the column params: year, subject, percentage, rank.
     */
    public String[] getColumnHeaders() {
        return new String[]{"Year", "Subject", "Percentage", "Rank"};
    }

    @Override
    public boolean isDrawerEnabled() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LayoutInflater inflater = getLayoutInflater();
        // The layout is inflated and scaled by ScalingUtil before it is set as the content view.
        View view = inflater.inflate(R.layout.activity_result_summary_screen, null);
        ScalingUtil mScalingUtil = new ScalingUtil(this);
        mScalingUtil.scaleRootView(view);
        setContentView(view);

        selectedPosition = 1;
        super.onCreate(savedInstanceState);
        schoolId = getIntent().getStringExtra(Constants.KEY_SCHOOL_ID);
        schoolName = getIntent().getStringExtra(Constants.EXTRA_EMIS_CODE);
        classStrength = getIntent().getStringExtra(Constants.KEY_CLASS_STRENGTH);
        averageList = getIntent().getStringExtra(Constants.KEY_AVERAGES);
        rankList = getIntent().getStringExtra(Constants.KEY_RANKS);
        maxClassValue = getIntent().getStringExtra(Constants.KEY_MAX_CLASS);
        classLevel = getIntent().getIntExtra(Constants.KEY_CLASS_LEVEL, 6);
        year = AppPreferences.getInt(Constants.KEY_RESULT_YEAR, Calendar.getInstance().get(Calendar.YEAR));

        // "Class 5" is always offered. "Class 8" is added only when the max class is at least 9,
        // so a max class of 8, or one that fails to parse, leaves only "Class 5".
        classNames.add("Class 5");
        try {
            if (AppUtil.getIntValue(maxClassValue) >= Integer.parseInt("9")) {
                classNames.add("Class 8");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Must follow filling classNames, because the spinner adapter and getSelectedClass read
        // that list.
        initViews();
    }

    /**
     * Queries the school's stored result for the selected class and year and uses only the first
     * row. The title joins the intent's EMIS code value with the school name from that row.
     * Resetting the selected position to -1 clears any row highlight left from an earlier tap.
     */
    @Override
    public void reloadData() {
        String where = "school_idFk = " + schoolIdLiteral()+
                " AND class_id = '" + getSelectedClass() +
                "' AND year = '" +year + "'";
        ArrayList list = DatabaseHelper.getInstance().getEnrollmentSummaries(where);
        if(list!=null && list.size()>0){
            summaryRecycler.setVisibility(View.VISIBLE);
            SchoolResult result = (SchoolResult)list.get(0);
            title.setText(schoolName+" - "+result.getSpsrs_school_name());
            ArrayList summaryList = new ArrayList();

            addSubjectSummaries(result, summaryList);

            summaryAdapter.setSelectedPosition(-1);
            summaryAdapter.setItems(summaryList);
            summaryAdapter.notifyDataSetChanged();

        }
        else{
            summaryRecycler.setVisibility(View.GONE);
        }

    }

    @Override
    public void onItemClick(int position) {
        // Position 0 is the All Subjects row, which has no per-year breakdown.
        if(position == 0)
            return;

        PecSubject selectedSubject = (PecSubject) summaryAdapter.getItem(position);
        findViewById(R.id.details_heading).setVisibility(View.VISIBLE);
        detailLayout.setVisibility(View.VISIBLE);
        ArrayList detailList = new ArrayList();
        // This query has no year filter, so the detail list gets one row per stored year for this
        // school and class; the label "Science" is mapped back to the SCI constant.
        String where = "school_idFk = " + schoolIdLiteral()+
                " AND class_id = '" + getSelectedClass() +"'";
        ArrayList subjects = DatabaseHelper.getInstance().getEnrollmentSummaries(where);
        for(Object obj : subjects){
            detailList.add(toYearWiseSubject((SchoolResult)obj,
                    SubjectType.valueOf(selectedSubject.getSubject_name().equals("Science") ? "SCI" : selectedSubject.getSubject_name())));
        }
        summaryAdapter.setSelectedPosition(position);
        detailAdapter.setItems(detailList);
        detailAdapter.notifyDataSetChanged();


        // Detaching and reattaching the adapter makes the RecyclerView drop its current row views
        // and bind every row again, so the new highlight is drawn.
        summaryRecycler.setAdapter(null);
        summaryRecycler.setAdapter(summaryAdapter);
        summaryAdapter.notifyDataSetChanged();
    }
}
