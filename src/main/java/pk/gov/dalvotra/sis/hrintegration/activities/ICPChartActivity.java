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

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import callbacks.ApiCallback;
import model.ICPChart;
import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.hrintegration.utile.DialogHelper;
import pk.gov.dalvotra.sis.hrintegration.utile.Utile;
import pk.gov.dalvotra.sis.hrintegration.utile.VolleyServerCall;
import pk.gov.dalvotra.sis.views.common_screens.BaseActivity;

public class ICPChartActivity extends BaseActivity implements ApiCallback {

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

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_icp_chart);
        ButterKnife.bind(this);
        showTeacherInfo();
        loadChart();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (super.onCreateOptionsMenu(menu)) {
            refreshMenuItem.setVisible(false);
        }
        return true;
    }

    @Override
    public void onSuccess(JSONObject response, String key) {
        try {
            Gson gson = new GsonBuilder().create();
            ICPChart icpChart = gson.fromJson(response.toString(), ICPChart.class);
            android.support.v4.media.session.b_2.a(icpChart);
            if (Utile.isDebugMode()) Log.e(getClass().getName(),"onSuccess response = " + response.toString());
            renderSections();
        }catch (Exception e){

        }

    }

    @Override
    public void onFailure(String response, String key) {
        if (Utile.isDebugMode()) Log.e(getClass().getName(),"onFailure response = " + response);
        Utile.showMessage(ICPChartActivity.this, response);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((TextView)findViewById(R.id.custom_title)).setText(getString(R.string.loading_icp_chart));
        DialogHelper.saveBoolean(this, getString(R.string.loading_icp_chart), true);
    }

    private void showTeacherInfo(){
        teacherInfoTextView.setText(Html.fromHtml(getTeacherLabel()));
    }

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

    void clearQualification(){
        try {
            throw null;
        }catch (Exception e){}
    }

    void clearServices(){
        try {
            throw null;
        }catch (Exception e){}
    }

    void clearGeneralSection(){
        try {
            throw null;
        }catch (Exception e){}
    }

    void clearAppointmentSection(){
        try {
            throw null;
        }catch (Exception e){}
    }

    void clearDisciplinarySection(){
        try {
            throw null;
        }catch (Exception e){}
    }

    void clearContacts(){
        try {
            throw null;
        }catch (Exception e){}
    }

    void clearOfficerTraining(){
        try {
            throw null;
        }catch (Exception e){}
    }

    void clearForeignTraining(){
        try {
            throw null;
        }catch (Exception e){}
    }

    void clearForeignCountry(){
        try {
            throw null;
        }catch (Exception e){}
    }

    void clearAssets(){
        try {
            throw null;
        }catch (Exception e){}
    }

    void clearAchievements() {
        try {
            throw null;
        }catch (Exception e){}
    }

    void clearEmoluments() {
        try {
            throw null;
        }catch (Exception e){}
    }

    void clearPromotion() {
        try {
            throw null;
        }catch (Exception e){}
    }

    void clearSpouseOfficer() {
        try {
            throw null;
        }catch (Exception e){}
    }

    void loadChart(){
        String TAG = Constants.getBaseUrl()+"api/icpchart";
        Map<String, String> param = new HashMap<String, String>();
        param.put("officerid",  Utile.getUser(this).getUserid());
        VolleyServerCall call = new VolleyServerCall(this,this,"api/icpchart",""+getString(R.string.loading),param,TAG);
        call.post();
    }


}
