/*
 * Shows the signed-in officer's training records in a list, with a button to add one and a row tap
 * to open its details. onCreate wires the adapter to the trainings list and requests the records.
 * onSuccess then fills that same list from the response and switches between the empty-state
 * prompt and the column header. After the add screen saves, it sets AppState.refreshNeeded, and
 * onResume reloads the list and clears the flag. Both tap handlers share a one-second debounce
 * through AppState.lastClickTime.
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

public class TrainingActivity extends HrIntegrationBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.please_add_btn)
    LinearLayout pleaseAddBtn;
    @BindView(R.id.header)
    LinearLayout header;
    @BindView(R.id.add_btn)
    FloatingActionButton addBtn;
    @BindView(R.id.search)
    EditText search;
    private TrainingAdapter adapter;
    /**
     * The adapter holds this list by reference, so onSuccess changes it in place and then notifies
     * the adapter rather than replacing the list.
     */
    private ArrayList trainings = new ArrayList<Training>();

    public TrainingActivity() {
    }

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    @Override
    public void onClick(View view) {
        // ignore repeated taps within one second
        if (SystemClock.elapsedRealtime() - AppState.lastClickTime < 1000)
            return;
        AppState.lastClickTime = SystemClock.elapsedRealtime();
        // The add screen reads the "status" extra to choose between adding and editing; "add"
        // makes it submit a new record.
        startActivity(new Intent(this, TrainingAddActivity.class).putExtra("status", "add"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.training_activity);
        ButterKnife.bind(this);
        ((TextView) findViewById(R.id.screenTitle)).setText(Html.fromHtml(getTeacherLabel()));
        adapter = new TrainingAdapter(this, trainings);
        list.setAdapter(adapter);
        // The request is asynchronous, so the list stays empty until onSuccess runs.
        loadTrainings();

        Utile.setupSearch(search, this);
        addBtn.setOnClickListener(this);


        list.setOnItemClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (super.onCreateOptionsMenu(menu)) {
            dashboardMenuItem.setVisible(false);


        }
        return true;
    }

    @Override
    public void onFailure(String result, String method) {

        if (Utile.isDebugMode())
            Log.e(getClass().getName(), "onFailure response = " + result);
        Utile.showMessage(this, result);
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long index) {
        // The timestamp lives in AppState, so a tap on another screen within the last second also
        // blocks this one. For example, a last tap at 5000 ms and now at 5600 ms gives 600 < 1000,
        // and the handler returns.
        if (SystemClock.elapsedRealtime() - AppState.lastClickTime < 1000)
            return;
        AppState.lastClickTime = SystemClock.elapsedRealtime();
        // The row position indexes trainings directly, and the record is passed as a Serializable
        // extra under "data".
        startActivity(new Intent(this, TrainingDetailsActivity.class).putExtra("data", (Serializable) trainings.get(i)));
    }

    @Override
    public void onResume() {
        super.onResume();

        ((TextView) findViewById(R.id.title)).setText(getString(R.string.emis_training));

        // The add screen sets this flag after a save succeeds. Clearing it here keeps later
        // resumes from reloading again.
        if (AppState.refreshNeeded) {
            loadTrainings();
            AppState.refreshNeeded = false;
            DialogHelper.showMessage(this, getString(R.string.emis_training), true);

        }
    }

    @Override
    public void onSuccess(JSONObject jsonObject, String flagMethod) {
        try {
            JSONObject responseData = jsonObject.getJSONObject("data");
            // getString returns an array value as its JSON text, so reparsing it accepts either a
            // nested array or an array sent as a string.
            JSONArray empData = new JSONArray(responseData.getString("officertraining"));
            // Clearing before adding replaces earlier results, so a reload does not duplicate
            // rows.
            trainings.clear();
            Type listType = new TypeToken<ArrayList<Training>>() {
            }.getType();
            ArrayList<Training> posts = new Gson().fromJson(empData.toString(), listType);
            trainings.addAll(posts);

            adapter.notifyDataSetChanged();
            // An empty result shows the add prompt and hides the header; any records reverse that.
            if (trainings.size() > 0) {
                pleaseAddBtn.setVisibility(View.GONE);
                header.setVisibility(View.VISIBLE);
            } else {
                pleaseAddBtn.setVisibility(View.VISIBLE);
                header.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
        }

    }

    void loadTrainings() {
        String url = Constants.getBaseUrl() + "api/training_list";
        Map<String, String> header = new HashMap<>();
        header.put("officerid", Utile.getUser(this).getUserid());
        // onSuccess receives the tag "api/training_list" as flagMethod. This screen issues only
        // this one request, so onSuccess does not check the tag.
        VolleyServerCall s = new VolleyServerCall(this, this, "api/training_list", getString(R.string.load_server_message), header, url);
        s.post();
    }

}
