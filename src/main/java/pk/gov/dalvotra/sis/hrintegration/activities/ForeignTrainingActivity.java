/*
 * Lists the officer's foreign trainings fetched from the server, with a search box, an add button
 * and item taps that open a record's details. onCreate wires an adapter over the shared trainings
 * list and requests the data. onSuccess refills that list from the reply and switches between the
 * column header and an empty-state prompt. onResume fetches the list again when
 * AppState.reloadRequired has been set.
 */
package pk.gov.dalvotra.sis.hrintegration.activities;

import adapters.TrainingAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.hrintegration.model.Training;
import pk.gov.dalvotra.sis.hrintegration.utile.AppState;
import pk.gov.dalvotra.sis.hrintegration.utile.DialogHelper;
import pk.gov.dalvotra.sis.hrintegration.utile.Utile;
import pk.gov.dalvotra.sis.hrintegration.utile.VolleyServerCall;

public class ForeignTrainingActivity extends HrIntegrationBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {



    @BindView(R.id.addBtn)
    FloatingActionButton addBtn;

    @BindView(R.id.pleaseAddBtn)
    LinearLayout pleaseAddBtn;

    @BindView(R.id.header)
    LinearLayout header;

    @BindView(R.id.list)
    ListView list;

    @BindView(R.id.search)
    EditText search;

    private TrainingAdapter adapter;
    /**
     * The adapter from onCreate holds this same list, so it is cleared and refilled in place
     * rather than replaced, and notifyDataSetChanged redraws it.
     */
    private ArrayList trainings = new ArrayList<>();




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hr_integration_foriegn_training);
        ButterKnife.bind(this);

        TextView tv = findViewById(R.id.teacherLabel);
        tv.setText(Html.fromHtml(getTeacherLabel()));
        adapter = new TrainingAdapter(this, trainings);
        list.setAdapter(adapter);
        // The request goes out during onCreate, and its reply arrives later through onSuccess.
        loadTrainingList();
        Utile.setupSearch(search, this);
        addBtn.setOnClickListener(this);
        list.setOnItemClickListener(this);
    }

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean parent = super.onCreateOptionsMenu(menu);
        if(parent){
            dashboardMenuItem.setVisible(false);
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        // Ignores a tap within 1000 ms of the last accepted tap on any screen that uses
        // AppState.lastClickTime.
        if (SystemClock.elapsedRealtime() - pk.gov.dalvotra.sis.hrintegration.utile.AppState.lastClickTime < 1000) {
            return;
        }
        pk.gov.dalvotra.sis.hrintegration.utile.AppState.lastClickTime = SystemClock.elapsedRealtime();

        // onClick is registered only on addBtn, so every click here opens the form in add mode.
        startActivity(new Intent(ForeignTrainingActivity.this, ForeignTrainingAddActivity.class).putExtra("status", "add"));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (SystemClock.elapsedRealtime() - pk.gov.dalvotra.sis.hrintegration.utile.AppState.lastClickTime < 1000) {
            return;
        }
        pk.gov.dalvotra.sis.hrintegration.utile.AppState.lastClickTime = SystemClock.elapsedRealtime();


        // position is used directly as an index into trainings, the list the adapter was built
        // over. The record is passed as Serializable so that the details screen can read it back
        // from "data".
        startActivity(new Intent(ForeignTrainingActivity.this, ForeignTrainingDetailsActivity.class).putExtra("data", (Serializable)trainings.get(position)));
    }

    void loadTrainingList(){
        String api = "api/foreigntraining_list";
        final String url = Constants.getBaseUrl() + api;
        Map<String, String> params = new HashMap<>();


        params.put("officerid", Utile.getUser(this).getUserid());


        VolleyServerCall volleyServerCall = new VolleyServerCall(this, this, api, getString(R.string.msg_trainee_list), params, url);
        volleyServerCall.post();
    }

    @Override
    public void onSuccess(JSONObject response, String api) {

        try {
            // If data or foreigntraining is missing, these calls throw before the clear and the
            // list is left as it was. The exception is swallowed.
            final JSONObject data = response.getJSONObject("data");
            // foreigntraining is read as a string and parsed again as an array. Gson then maps
            // each element to a Training through the TypeToken, which keeps the element type.
            final JSONArray trainingListJson = new JSONArray(data.getString("foreigntraining"));
            trainings.clear();
            final Type trainingList = new TypeToken<ArrayList<Training>>() {
            }.getType();
            ArrayList<Training> trainingListFinal = new Gson().fromJson(trainingListJson.toString(), trainingList);
            trainings.addAll(trainingListFinal);
            adapter.notifyDataSetChanged();
            // Only one of the empty-state prompt and the header is visible at a time: zero
            // trainings shows the prompt, and one or more shows the header.
            if (trainings.size() > 0) {
                pleaseAddBtn.setVisibility(View.GONE);
                header.setVisibility(View.VISIBLE);
            } else {
                pleaseAddBtn.setVisibility(View.VISIBLE);
                header.setVisibility(View.GONE);
            }

        } catch (Exception e) {

        }

    }

    @Override
    public void onFailure(String response, String api) {
        // The response is logged only in debug mode but is always shown to the user.
        if (Utile.isDebugMode()) {
            Log.e(getClass().getName(), "onFailure response = " + response);
        }
        Utile.showMessage(this, response);
    }

    @Override
    public void onResume() {
        super.onResume();
        TextView title = findViewById(R.id.title);
        // The title is set on every resume, before the reload check.
        title.setText(getString(R.string.title_training));
        // A child screen sets reloadRequired after a successful save. The list reloads once and the
        // flag is cleared so later resumes don't refetch.
        if (AppState.reloadRequired) {
            loadTrainingList();
            DialogHelper.showMessage(this, getString(R.string.title_training), true);
            AppState.reloadRequired = false;
        }
    }
}
