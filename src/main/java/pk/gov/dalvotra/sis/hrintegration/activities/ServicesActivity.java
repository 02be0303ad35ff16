/*
 * Shows the officer's services in a list, requested from services_list on create and parsed with
 * Gson into Service objects. They are kept in a raw list shared with ServicesAdapter. The add
 * button opens ServicesAddActivity in add mode, and a tapped row opens ServicesDetailsActivity
 * with that record. Each reply decides whether the list header or the empty-state prompt is shown.
 */
package pk.gov.dalvotra.sis.hrintegration.activities;

import adapters.ServicesAdapter;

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
import pk.gov.dalvotra.sis.hrintegration.model.Service;
import pk.gov.dalvotra.sis.hrintegration.utile.AppState;
import pk.gov.dalvotra.sis.hrintegration.utile.DialogHelper;
import pk.gov.dalvotra.sis.hrintegration.utile.VolleyServerCall;
import pk.gov.dalvotra.sis.hrintegration.utile.Utile;

/**
 * Lists the officer's services, reloading when a child screen sets AppState.dataChanged.
 */
public class ServicesActivity extends HrIntegrationBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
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
    /**
     * The adapter holds this same instance, so it is cleared and refilled in place, never
     * replaced.
     */
    private ArrayList services = new ArrayList();
    private ServicesAdapter adapter = null;

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    @Override
    public void onClick(View view) {
        if (SystemClock.elapsedRealtime() - AppState.lastClickTime < 1000) return;
        AppState.lastClickTime = SystemClock.elapsedRealtime();
        // Only addBtn is given this listener in onCreate, so every click here means add.
        startActivity(new Intent(this, ServicesAddActivity.class).putExtra("status", "add"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_services);
        ButterKnife.bind(this);
        AppState.currentActivity = this;
        ((TextView) findViewById(R.id.content_txt)).setText(Html.fromHtml(getTeacherLabel()));
        // The adapter is attached before loadServices, so the reply can notify it.
        adapter = new ServicesAdapter(this, services);
        list.setAdapter(adapter);
        loadServices();
        Utile.setupSearch(search, this);

        addBtn.setOnClickListener(this);
        list.setOnItemClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean created = super.onCreateOptionsMenu(menu);
        if (created) dashboardMenuItem.setVisible(false);
        return true;
    }

    @Override
    public void onFailure(String response, String apiName) {
        if (Utile.isDebugMode())
            Log.e(getClass().getName(), "onFailure response = " + response);
        Utile.showMessage(this, response);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Shares AppState.lastClickTime with the add button, so a row tap within 1000 ms of an add
        // tap is also dropped.
        if (SystemClock.elapsedRealtime() - AppState.lastClickTime < 1000) return;
        AppState.lastClickTime = SystemClock.elapsedRealtime();

        // Items are Gson-parsed Service records, which are Serializable.
        startActivity(new Intent(this, ServicesDetailsActivity.class).putExtra("data", (Serializable) services.get(position)));

    }

    @Override
    public void onResume() {
        super.onResume();
        ((TextView) findViewById(R.id.header_txt)).setText(getString(R.string.services_title));

        // Reloads once per change: the flag is cleared as soon as the request is queued, before
        // the reply arrives, and the dialog is shown each time this runs.
        if (AppState.dataChanged) {
            loadServices();
            AppState.dataChanged = false;
            DialogHelper.showMessage(this, getString(R.string.services_title), true);
        }
    }

    @Override
    public void onSuccess(JSONObject response, String apiName) {
        try {
            JSONObject jsonObject = response.getJSONObject("data");
            // getString returns either a string value or the array's text, and both are parsed
            // again here as an array.
            JSONArray jsonArray = new JSONArray(jsonObject.getString("services"));
            services.clear();
            Type type = new TypeToken<ArrayList<Service>>() {
            }.getType();
            ArrayList lst = new Gson()
                    .fromJson(jsonArray.toString(), type);
            // clear and addAll keep the list instance the adapter holds.
            services.addAll(lst);
            adapter.notifyDataSetChanged();

            // Zero services makes pleaseAddBtn visible and hides the header; one or more does the
            // reverse.
            if (services.size() > 0) {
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
     * Posts only the officer id; onSuccess handles this reply without checking apiName.
     */
    void loadServices() {
        String url = Constants.getBaseUrl() + "api/services_list";
        Map
                parms = new HashMap();
        parms.put("officerid", Utile.getUser(this).getUserid());

        VolleyServerCall volleyServerCall = new VolleyServerCall(this,
                this, "api/services_list", getString(R.string.msg_loading_data), parms, url);
        volleyServerCall.post();
    }
}
