/*
 * Lists the logged-in officer's achievements from "api/achievement_list" and shows an empty-state
 * prompt when there are none. onSuccess refills the achievements list in place and notifies the
 * adapter. The floating button opens the add screen in "add" mode, and tapping a row opens the
 * details screen with that item. When the add, edit or delete screens set AppState.needsRefresh,
 * onResume reloads the list and clears the flag.
 */
package pk.gov.dalvotra.sis.hrintegration.activities;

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

import adapters.AchievementAdapter;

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
import pk.gov.dalvotra.sis.hrintegration.model.Achievement;
import pk.gov.dalvotra.sis.hrintegration.utile.AppState;
import pk.gov.dalvotra.sis.hrintegration.utile.DialogHelper;
import pk.gov.dalvotra.sis.hrintegration.utile.Utile;
import pk.gov.dalvotra.sis.hrintegration.utile.VolleyServerCall;

public class AchievementsActivity extends HrIntegrationBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener

{
    private AchievementAdapter adapter;
    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.pleaseAddBtn)
    LinearLayout pleaseAddBtn;
    @BindView(R.id.header)
    LinearLayout header;
    /**
     * Given to AchievementAdapter in onCreate, refilled in place by onSuccess, and read by
     * position in onItemClick. It holds the Achievement objects that Gson builds.
     */
    private ArrayList achievements = new ArrayList();

    @BindView(R.id.fab)
    FloatingActionButton addBtn;
    @BindView(R.id.search)
    EditText search;

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // Registered only on addBtn in onCreate, so every accepted click opens the add form.
        if (SystemClock.elapsedRealtime() - AppState.lastClickTime < 1000) {
            return;
        }
        AppState.lastClickTime = SystemClock.elapsedRealtime();
        startActivity(new Intent(this, AchievementAddActivity.class).putExtra("status", "add"));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.achiev_activity);
        ButterKnife.bind(this);
        ((TextView) findViewById(R.id.teacher_label)).setText(Html.fromHtml(this.getTeacherLabel()));
        // The adapter is attached before loadAchievements, so the response fills a list that is
        // already displayed.
        adapter = new AchievementAdapter(this, achievements);
        list.setAdapter(adapter);
        loadAchievements();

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
    public void onFailure(String response, String method) {
        if (Utile.isDebugMode()) {
            Log.e(this.getClass().getName(), "onFailure response = " + response);
        }
        Utile.showMessage(this, response);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (SystemClock.elapsedRealtime() - AppState.lastClickTime < 1000) {
            return;
        }
        AppState.lastClickTime = SystemClock.elapsedRealtime();
        // Items are cast to Serializable to pass as the "data" extra. position indexes the same
        // list the adapter was given.
        startActivity(new Intent(this, AchievementDetailsActivity.class).putExtra("data", (Serializable) achievements.get(position)));
    }

    @Override
    public void onResume() {
        super.onResume();

        ((TextView) findViewById(R.id.toolbar_title)).setText(getString(R.string.achievements));
        // The flag is cleared after the reload is started, so later resumes do not fetch again
        // until another screen sets it.
        if (AppState.needsRefresh) {
            loadAchievements();
            DialogHelper.showMessage(this, getString(R.string.achievements), true);
            AppState.needsRefresh = false;

        }
    }

    @Override
    public void onSuccess(JSONObject response, String method) {
        try {

            // Expects the reply to hold a data object with an achievements field. That field is
            // read as text and parsed again as a JSON array before Gson converts it.
            JSONObject result = response.getJSONObject("data");
            JSONArray temp = new JSONArray(result.getString("achievements"));
            // Cleared before the new items are added, so repeated loads replace the list rather
            // than add to it.
            achievements.clear();

            //Create a type token
            Type type = new TypeToken<ArrayList<Achievement>>() {

            }.getType();
            Gson gson = new Gson();
            ArrayList m = (ArrayList) gson.fromJson(temp.toString(), type);
            achievements.addAll(m);
            adapter.notifyDataSetChanged();
            // For example, three items hide the prompt and show the header; zero items show the
            // prompt and hide the header.
            if (achievements.size() > 0) {
                pleaseAddBtn.setVisibility(View.GONE);
                header.setVisibility(View.VISIBLE);
            } else {
                pleaseAddBtn.setVisibility(View.VISIBLE);
                header.setVisibility(View.GONE);
            }

        } catch (Exception e) {

        }
    }

    /**
     * Sends only the officer id. onSuccess does not check the method tag, so it treats any
     * successful reply as a list response.
     */
    void loadAchievements() {
        String url = Constants.getBaseUrl() + "api/achievement_list";
        Map<String, String> params = new HashMap<>();

        params.put("officerid", Utile.getUser(this).getUserid());
        VolleyServerCall volleyServerCall = new VolleyServerCall(this, this, "api/achievement_list", getString(R.string.fetching_achievements), params, url);
        volleyServerCall.post();

    }
}
