/*
 * Shows the country list fetched from the server and opens the add or details screens. onCreate
 * binds the views, attaches the adapter to the countries list and starts loadCountries. onSuccess
 * replaces the list's contents in place and switches between the empty-state view and the header.
 * Button and row taps share AppState.lastClickTime as a one-second debounce. onResume reloads when
 * AppState.refreshRequired is set and then clears it.
 */
package pk.gov.dalvotra.sis.hrintegration.activities;

import adapters.CountryAdapter;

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
import pk.gov.dalvotra.sis.hrintegration.model.CountryVisit;
import pk.gov.dalvotra.sis.hrintegration.utile.AppState;
import pk.gov.dalvotra.sis.hrintegration.utile.DialogHelper;
import pk.gov.dalvotra.sis.hrintegration.utile.Utile;
import pk.gov.dalvotra.sis.hrintegration.utile.VolleyServerCall;

/**
 * Lists countries from the server. Tapping a row opens its details, and the add button opens the
 * add form; a refresh runs on return when AppState.refreshRequired is set.
 */
public class CountryActivity extends HrIntegrationBaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {
    @BindView(R.id.knowledgeBase_addBtn)
    FloatingActionButton addBtn;

    @BindView(R.id.files_list)
    ListView list;

    @BindView(R.id.pleaseAddButton)
    LinearLayout pleaseAddBtn;
    @BindView(R.id.files_header)
    LinearLayout header;

    @BindView(R.id.searchFiles)
    EditText search;
    /**
     * The visits Gson parsed from the reply; each is passed to the details screen as
     * Serializable.
     */
    private ArrayList countries = new ArrayList<>();
    private CountryAdapter adapter;

    /** {@inheritDoc} */
    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    /** {@inheritDoc} */
    @Override
    public void onClick(View v) {
        // Taps within 1000 ms of the last accepted tap are dropped; a tap at 5000 ms followed by
        // one at 5600 ms opens only one screen.
        if (SystemClock.elapsedRealtime() - AppState.lastClickTime < 1000) {
            return;
        }
        AppState.lastClickTime = SystemClock.elapsedRealtime();
        startActivity(new Intent(this, CountryAddActivity.class)
                .putExtra("status", "add"));

    }

    /** {@inheritDoc} */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.countries_knowledge_base);
        ButterKnife.bind(this);

        ((TextView) findViewById(R.id.header_text)).setText(Html.fromHtml(getTeacherLabel()));

        // The adapter is given this same list object, so onSuccess has to clear and refill it, not
        // assign a new list.
        adapter = new CountryAdapter(this,countries);
        list.setAdapter(adapter);
        loadCountries();

        Utile.setupSearch(search, this);

        addBtn.setOnClickListener(this);
        list.setOnItemClickListener(this);
    }

    /** {@inheritDoc} */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean ret = super.onCreateOptionsMenu(menu);
        if (ret) dashboardMenuItem.setVisible(false);
        return true;
    }

    @Override
    public void onFailure(String response, String requestType) {
        if(Utile.isDebugMode()) {
            Log.e(getClass().getName(), "onFailure response = " + response);
        }
        Utile.showMessage(this,response);
    }

    /** {@inheritDoc} */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (SystemClock.elapsedRealtime() - AppState.lastClickTime < 1000) {
            return;
        }
        AppState.lastClickTime = SystemClock.elapsedRealtime();
        // position indexes countries directly, and the chosen visit is cast to Serializable to
        // travel in the intent.
        startActivity(new Intent(this, CountryDetailsActivity.class).putExtra("data", (Serializable) countries.get(position)));
    }

    /** {@inheritDoc} * */
    @Override
    public void onResume() {
        super.onResume();
        ((TextView) findViewById(R.id.headerText)).setText(getString(R.string.country));

        // The flag is cleared after reloading, so later resumes don't fetch again until something
        // sets it.
        if (AppState.refreshRequired) {
            loadCountries();
            DialogHelper.showMessage(this, getString(R.string.country), true);
            AppState.refreshRequired = false;
        }
    }
    @Override
    public void onSuccess(JSONObject response, String requestType) {
        // Handles every reply whatever its requestType. Any parse error is swallowed and the list
        // keeps its previous contents.
        try {

            JSONObject data = response.getJSONObject("data");
            // Reads the country field as a string and parses it again, so the field can hold
            // either a JSON array or text containing one.
            JSONArray getAllType = new JSONArray(data.getString("country"));
            Type typeToken = new TypeToken< ArrayList <CountryVisit>>() {
            }.getType();
            ArrayList types = new Gson().fromJson(getAllType.toString(),typeToken);
            countries.clear();
            countries.addAll(types);
            adapter.notifyDataSetChanged();
            // An empty result shows the add prompt and hides the header; a non-empty one does the
            // reverse.
            if(countries.size()>0)
            {
                pleaseAddBtn.setVisibility(View.GONE);
                header.setVisibility(View.VISIBLE);
            }
            else
            {
                pleaseAddBtn.setVisibility(View.VISIBLE);
                header.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
    }
    void loadCountries()
    {
        String link = Constants.getBaseUrl() + "api/country_list";
        Map<String, String> params = new HashMap<>();
        // The key name comes from a string resource, and the value is the logged-in user's id.
        params.put(getString(R.string.officerid), Utile.getUser(this).getUserid());
        // The request tag is handed back to the callbacks, but onSuccess here doesn't read it.
        new VolleyServerCall(this,this,"api/countries_list",getString(R.string.msg_loading_data),params,link).post();
    }
}
