/*
 * Shows one officer's chart. On creation it sets the teacher label and posts the logged-in user's
 * id to the api/icpchart endpoint. On a successful reply it parses the JSON into an ICPChart with
 * Gson and fills every section from it. The parsed chart is kept in the icpChart field, and every
 * section method reads it from there. Each method fills its own views inside its own try block, so
 * a missing part of the reply leaves only that section unchanged. Single-value sections are
 * written through setValue, while list sections turn each item into one text row with join and
 * pass the rows to showRows.
 */
package pk.gov.dalvotra.sis.hrintegration.activities;

import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import callbacks.ApiCallback;
import model.ICPChart;
import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.hrintegration.model.Achievement;
import pk.gov.dalvotra.sis.hrintegration.model.Assets;
import pk.gov.dalvotra.sis.hrintegration.model.CountryVisit;
import pk.gov.dalvotra.sis.hrintegration.model.EmolumentDetailsResponse;
import pk.gov.dalvotra.sis.hrintegration.model.MedicalCatrgory;
import pk.gov.dalvotra.sis.hrintegration.model.PersonalInfo;
import pk.gov.dalvotra.sis.hrintegration.model.Qualification;
import pk.gov.dalvotra.sis.hrintegration.model.Service;
import pk.gov.dalvotra.sis.hrintegration.model.Spouse;
import pk.gov.dalvotra.sis.hrintegration.model.Training;
import pk.gov.dalvotra.sis.hrintegration.utile.DialogHelper;
import pk.gov.dalvotra.sis.hrintegration.utile.Utile;
import pk.gov.dalvotra.sis.hrintegration.utile.VolleyServerCall;
import pk.gov.dalvotra.sis.views.common_screens.BaseActivity;

/**
 * Implements ApiCallback so the request started in loadChart reports back to this activity's
 * onSuccess or onFailure.
 */
public class ICPChartActivity extends BaseActivity implements ApiCallback {

    /**
     * These fields stay null until ButterKnife.bind runs in onCreate, and the render methods rely
     * on them being bound.
     */
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvGuardian)
    TextView tvGuardian;
    @BindView(R.id.tvCurrentpost)
    TextView tvCurrentpost;
    @BindView(R.id.tvDatepresentappointment)
    TextView tvDatepresentappointment;
    @BindView(R.id.tvCurrentgrade)
    TextView tvCurrentgrade;
    @BindView(R.id.tvSeniorityposition)
    TextView tvSeniorityposition;
    @BindView(R.id.tvJoiningdate_current)
    TextView tvJoiningdate_current;
    @BindView(R.id.tvSuperannuationdate)
    TextView tvSuperannuationdate;
    @BindView(R.id.tvAppointmentgrade)
    TextView tvAppointmentgrade;

    @BindView(R.id.tvDomicile)
    TextView tvDomicile;
    @BindView(R.id.tvPassport_no)
    TextView tvPassport_no;

    @BindView(R.id.tvntn_no)
    TextView tvntn_no;
    @BindView(R.id.tvreligion)
    TextView tvreligion;
    @BindView(R.id.tvgender)
    TextView tvgender;
    @BindView(R.id.tvmaritalstatus)
    TextView tvmaritalstatus;
    @BindView(R.id.tvcnic)
    TextView tvcnic;
    @BindView(R.id.tvdob)
    TextView tvdob;
    @BindView(R.id.tvlanguage)
    TextView tvlanguage;

    @BindView(R.id.employee_pic)
    ImageView employeePic;
    /**
     * showRows replaces the children of this container and of the other LinearLayout fields; they
     * do not hold text themselves.
     */
    @BindView(R.id.llqualification)
    LinearLayout llqualification;
    @BindView(R.id.tvPrevious_history)
    TextView tvPrevious_history;
    @BindView(R.id.tvDisease)
    TextView tvDisease;
    @BindView(R.id.tvLast_examination)
    TextView tvLast_examination;

    @BindView(R.id.llServices)
    LinearLayout llServices;
    @BindView(R.id.llContacts)
    LinearLayout llContacts;

    @BindView(R.id.llofficertraining)
    LinearLayout llofficertraining;

    @BindView(R.id.llforeigntraining)
    LinearLayout llforeigntraining;
    @BindView(R.id.llspouseOfficer)
    LinearLayout llspouseOfficer;
    @BindView(R.id.llforeigncountry)
    LinearLayout llforeigncountry;
    @BindView(R.id.llachievements)
    LinearLayout llachievements;
    @BindView(R.id.llEmoluments)
    LinearLayout llEmoluments;
    @BindView(R.id.llassets)
    LinearLayout llassets;
    @BindView(R.id.llpromotion)
    LinearLayout llpromotion;

    @BindView(R.id.teacher_info_text_view)
    TextView teacherInfoTextView;

    /**
     * The chart the last reply brought; every section is drawn from it.
     */
    private ICPChart icpChart;

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, and binding must come before
        // showTeacherInfo and any rendering, which write into the bound fields.
        setContentView(R.layout.activity_icp_chart);
        ButterKnife.bind(this);
        showTeacherInfo();
        loadChart();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // refreshMenuItem is hidden only when the base class reports that it built the menu; true
        // is returned either way, so the menu is shown.
        if (super.onCreateOptionsMenu(menu)) {
            refreshMenuItem.setVisible(false);
        }
        return true;
    }

    @Override
    public void onSuccess(JSONObject response, String key) {
        // The key argument is ignored because this screen issues only one request. If Gson throws,
        // the field keeps the previous chart and nothing is redrawn.
        try {
            Gson gson = new GsonBuilder().create();
            ICPChart icpChart = gson.fromJson(response.toString(), ICPChart.class);
            // The chart is stored in the field before rendering because the section methods read
            // this.icpChart rather than taking a parameter.
            this.icpChart = icpChart;
            // The raw reply is logged only when Utile.isDebugMode returns true.
            if (Utile.isDebugMode()) Log.e(getClass().getName(),"onSuccess response = " + response.toString());
            renderSections();
        }catch (Exception e){

        }

    }

    @Override
    public void onFailure(String response, String key) {
        if (Utile.isDebugMode()) Log.e(getClass().getName(),"onFailure response = " + response);
        // The failure text is shown to the user unchanged.
        Utile.showMessage(ICPChartActivity.this, response);
    }

    @Override
    public void onResume() {
        // Runs each time the screen returns to the foreground. It resets the title and stores a
        // true flag through DialogHelper.saveBoolean, keyed by the loading string's text.
        super.onResume();
        ((TextView)findViewById(R.id.custom_title)).setText(getString(R.string.loading_icp_chart));
        DialogHelper.saveBoolean(this, getString(R.string.loading_icp_chart), true);
    }

    private void showTeacherInfo(){
        // Html.fromHtml renders markup in the label text instead of showing the tags literally.
        teacherInfoTextView.setText(Html.fromHtml(getTeacherLabel()));
    }

    /**
     * A section's rows, one line of text each; a section with none shows that it has no record.
     */
    private void showRows(LinearLayout section, List<String> rows) {
        // Old rows are removed first, so a second reply redraws the section instead of appending
        // to it.
        section.removeAllViews();
        // An empty list gets one placeholder row. This changes the caller's list, so the list must
        // be mutable; every caller here passes a fresh ArrayList.
        if (rows.isEmpty()) {
            rows.add(getString(R.string.no_record_found));
        }
        for (String row : rows) {
            // The row is inflated with the section as parent for its layout params but not
            // attached, then added explicitly. The root of icp_row must be a TextView, or the cast
            // throws into the caller's catch.
            TextView rowView = (TextView) getLayoutInflater().inflate(R.layout.icp_row, section, false);
            rowView.setText(row);
            section.addView(rowView);
        }
    }

    private List<String> trainingRows(List<Training> trainings) {
        List<String> rows = new ArrayList<>();
        for (Training training : trainings) {
            // Example: type "Course", a null institution, country "UK", dates "2010" and "2011",
            // and an empty particular give "Course, UK, 2010 - 2011". The range string always
            // contains " - ", so join never drops it.
            rows.add(join(training.getType(), training.getInstitution(), training.getCountry(),
                    training.getDurationfrom() + " - " + training.getDurationto(), training.getParticular()));
        }
        return rows;
    }

    /**
     * The parts that have text, separated by commas.
     */
    private String join(String... parts) {
        // Null and empty parts are skipped. A separator is added only when text already exists, so
        // there is never a leading or trailing comma. For example, ("MSc", null, "", "Lahore")
        // gives "MSc, Lahore", and all-empty parts give "".
        StringBuilder text = new StringBuilder();
        for (String part : parts) {
            if (part != null && !part.equals("")) {
                if (text.length() > 0) {
                    text.append(", ");
                }
                text.append(part);
            }
        }
        return text.toString();
    }

    /**
     * Shows the value, or "---" when there is none.
     */
    private void setValue(TextView textView, String value) {
        // Only null gets the "---" placeholder; an empty string leaves the view blank.
        textView.setText(value != null ? value : "---");
    }

    /**
     * Each section reads the same chart and writes only its own views, so the calls do not depend
     * on their order. Because each call catches its own exceptions, one failing section does not
     * stop the rest.
     */
    void renderSections(){
        clearQualification();
        clearServices();
        clearSpouseOfficer();
        clearGeneralSection();
        clearContacts();
        clearAppointmentSection();
        clearEmoluments();
        clearAchievements();
        clearDisciplinarySection();
        clearAssets();
        clearOfficerTraining();
        clearForeignCountry();
        clearForeignTraining();
        clearPromotion();
    }

    /**
     * Each row is built from academic, specialization, university, city and country.
     */
    void clearQualification(){
        try {
            List<String> rows = new ArrayList<>();
            // A null chart, data or list throws here and is caught below. showRows is then never
            // reached, so the section keeps its previous rows.
            for (Qualification qualification : icpChart.getData().getQualification()) {
                rows.add(join(qualification.getAcademic(), qualification.getSpecialization(), qualification.getUniversity(),
                        qualification.getCity(), qualification.getCountry()));
            }
            showRows(llqualification, rows);
        }catch (Exception e){}
    }

    void clearServices(){
        try {
            List<String> rows = new ArrayList<>();
            for (Service service : icpChart.getData().getServices()) {
                // Each row holds the post held, its "from - to" period, the department and the
                // station.
                rows.add(join(service.getNarrativepostheld(), service.getPostheldfrom() + " - " + service.getPostheldto(),
                        service.getDepartment(), service.getStation()));
            }
            showRows(llServices, rows);
        }catch (Exception e){}
    }

    void clearGeneralSection(){
        try {
            // If general is null, every label keeps its old text. A throw partway through leaves
            // the earlier labels updated and the later ones unchanged.
            ICPChart.General general = icpChart.getData().getGeneral();
            setValue(tvName, general.getName());
            setValue(tvGuardian, general.getGuardian());
            setValue(tvPassport_no, general.getPassportNo());
            setValue(tvntn_no, general.getNtnNo());
            setValue(tvreligion, general.getReligion());
            setValue(tvgender, general.getGender());
            setValue(tvmaritalstatus, general.getMaritalstatus());
            setValue(tvcnic, general.getCnic());
            setValue(tvdob, general.getDob());
            setValue(tvlanguage, general.getLanguage());
            // Glide loads the picture into employeePic. default_employee_zoom is shown while the
            // picture loads and again if the load fails.
            Glide.with(this)
                    .setDefaultRequestOptions(new RequestOptions().placeholder(R.drawable.default_employee_zoom).error(R.drawable.default_employee_zoom))
                    .load(general.getPic())
                    .into(employeePic);
        }catch (Exception e){}
    }

    void clearAppointmentSection(){
        try {
            ICPChart.Appointment appointment = icpChart.getData().getAppointment();
            setValue(tvCurrentpost, appointment.getCurrentpost());
            setValue(tvDatepresentappointment, appointment.getDatepresentappointment());
            setValue(tvCurrentgrade, appointment.getCurrentgrade());
            setValue(tvSeniorityposition, appointment.getSeniorityposition());
            setValue(tvJoiningdate_current, appointment.getJoiningdateCurrent());
            setValue(tvSuperannuationdate, appointment.getSuperannuationdate());
            setValue(tvAppointmentgrade, appointment.getAppointmentgrade());
            // Only the domicile passes through Utile.formatValue before it is shown.
            setValue(tvDomicile, Utile.formatValue(appointment.getDomicile()));
        }catch (Exception e){}
    }

    void clearDisciplinarySection(){
        try {
            // The medical category supplies the three values for previous history, disease and
            // last examination.
            MedicalCatrgory medical = icpChart.getData().getMedicalcategory();
            setValue(tvPrevious_history, medical.getPreviousHistory());
            setValue(tvDisease, medical.getDisease());
            setValue(tvLast_examination, medical.getLastExamination());
        }catch (Exception e){}
    }

    void clearContacts(){
        try {
            List<String> rows = new ArrayList<>();
            // Each row holds the contact type, phone, landline, email and present address.
            for (PersonalInfo contact : icpChart.getData().getContacts()) {
                rows.add(join(contact.getType(), contact.getPhone(), contact.getLandline(), contact.getEmail(),
                        contact.getPresentAddress()));
            }
            showRows(llContacts, rows);
        }catch (Exception e){}
    }

    void clearOfficerTraining(){
        try {
            // Both training sections use trainingRows and differ only in the source list and the
            // target container.
            showRows(llofficertraining, trainingRows(icpChart.getData().getOfficertraining()));
        }catch (Exception e){}
    }

    void clearForeignTraining(){
        try {
            showRows(llforeigntraining, trainingRows(icpChart.getData().getForeigntraining()));
        }catch (Exception e){}
    }

    void clearForeignCountry(){
        try {
            List<String> rows = new ArrayList<>();
            // Each row holds the country, the visit period, who funded it and its purpose.
            for (CountryVisit visit : icpChart.getData().getForeigncountry()) {
                rows.add(join(visit.getCountry(), visit.getDurationfrom() + " - " + visit.getDurationto(),
                        visit.getFundedBy(), visit.getPurpose()));
            }
            showRows(llforeigncountry, rows);
        }catch (Exception e){}
    }

    void clearAssets(){
        try {
            List<String> rows = new ArrayList<>();
            for (Assets asset : icpChart.getData().getAssets()) {
                // Each row holds the asset details, the value at joining and the last declared
                // value.
                rows.add(join(asset.getDetails(), asset.getAtTheTimeOfJoiningTime(), asset.getLastDeclared()));
            }
            showRows(llassets, rows);
        }catch (Exception e){}
    }

    void clearAchievements() {
        try {
            List<String> rows = new ArrayList<>();
            for (Achievement achievement : icpChart.getData().getAchievements()) {
                // The description is added directly, not through join. A null description
                // therefore still counts as a row, and the no-record text is not shown for it.
                rows.add(achievement.getDescription());
            }
            showRows(llachievements, rows);
        }catch (Exception e){}
    }

    void clearEmoluments() {
        try {
            List<String> rows = new ArrayList<>();
            for (EmolumentDetailsResponse emolument : icpChart.getData().getEmoluments()) {
                // Each row holds the basic pay, then the allowances.
                rows.add(join(emolument.getBasicpay(), emolument.getAllowances()));
            }
            showRows(llEmoluments, rows);
        }catch (Exception e){}
    }

    void clearPromotion() {
        try {
            List<String> rows = new ArrayList<>();
            for (ICPChart.Promotion promotion : icpChart.getData().getPromotion()) {
                // Each row holds the grade, the promotion date and the post.
                rows.add(join(promotion.getGrade(), promotion.getPromotionDate(), promotion.getPost()));
            }
            showRows(llpromotion, rows);
        }catch (Exception e){}
    }

    void clearSpouseOfficer() {
        try {
            List<String> rows = new ArrayList<>();
            for (Spouse spouse : icpChart.getData().getSpouseOfficer()) {
                // Each row holds the spouse's name, organization, post and location.
                rows.add(join(spouse.getSpouseName(), spouse.getOrganization(), spouse.getPost(), spouse.getLocation()));
            }
            showRows(llspouseOfficer, rows);
        }catch (Exception e){}
    }

    void loadChart(){
        // TAG is the full URL; the endpoint path is passed separately, with the loading string as
        // the progress message.
        String TAG = Constants.getBaseUrl()+"api/icpchart";
        Map<String, String> param = new HashMap<String, String>();
        // Requires Utile.getUser to return a user; that user's userid is sent as "officerid".
        param.put("officerid",  Utile.getUser(this).getUserid());
        VolleyServerCall call = new VolleyServerCall(this,this,"api/icpchart",""+getString(R.string.loading),param,TAG);
        // This activity is passed as the callback, so the reply arrives in onSuccess or onFailure
        // above.
        call.post();
    }


}
