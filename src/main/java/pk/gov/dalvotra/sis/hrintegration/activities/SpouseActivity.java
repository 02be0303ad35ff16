/*
 * Shows the officer's spouse records as a list. They are fetched from the server when the screen
 * is created, and again on resume whenever the add, edit or delete screens have set
 * AppState.refreshRequired. Each reply is parsed into the same ArrayList the adapter wraps, so
 * clearing it, refilling it and notifying the adapter redraws the rows. The add button opens
 * SpouseAddActivity in add mode and a tapped row opens SpouseDetailsActivity with that record.
 * Both taps share the one-second guard kept in AppState.lastClickTime.
 */
package pk.gov.dalvotra.sis.hrintegration.activities;

import adapters.SpouseListAdapter;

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
import pk.gov.dalvotra.sis.hrintegration.model.Spouse;
import pk.gov.dalvotra.sis.hrintegration.utile.AppState;
import pk.gov.dalvotra.sis.hrintegration.utile.DialogHelper;
import pk.gov.dalvotra.sis.hrintegration.utile.Utile;
import pk.gov.dalvotra.sis.hrintegration.utile.VolleyServerCall;

public class SpouseActivity extends HrIntegrationBaseActivity
        implements View.OnClickListener, AdapterView.OnItemClickListener {

    @BindView(R.id.add_btn)
    FloatingActionButton addBtn;
    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.please_add_btn)
    LinearLayout pleaseAddBtn;
    @BindView(R.id.header)
    LinearLayout header;

    private SpouseListAdapter adapter;
    /**
     * Backing list handed to the adapter in onCreate. It is only cleared and refilled, never
     * reassigned, so the adapter always sees the current rows.
     */
    private ArrayList spouses = new ArrayList();

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    @Override
    public void onClick(View view) {
        // ignore repeated taps within one second
        if (SystemClock.elapsedRealtime() - AppState.lastClickTime < 1000) {
            return;
        }
        AppState.lastClickTime = SystemClock.elapsedRealtime();
        // The status extra tells SpouseAddActivity to submit a new record rather than edit an
        // existing one.
        startActivity(new Intent(this, SpouseAddActivity.class).putExtra("status", "add"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spouse);
        ButterKnife.bind(this);
        TextView mTitle = (TextView) findViewById(R.id.tv_title_appbar);
        mTitle.setText(Html.fromHtml(getTeacherLabel()));

        // The adapter is attached before the first load, so the reply's notifyDataSetChanged has a
        // list to redraw.
        adapter = new SpouseListAdapter(this, spouses);
        list.setAdapter(adapter);
        loadSpouseList();

        Utile.setupSearch(search, this);
        addBtn.setOnClickListener(this);
        list.setOnItemClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (super.onCreateOptionsMenu(menu)) {
            // The item is hidden only when the base menu was created; true is returned either way,
            // so the menu is still shown.
            dashboardMenuItem.setVisible(false);
        }
        return true;
    }

    @Override
    public void onFailure(String tag, String s) {
        if (Utile.isDebugMode()) {
            Log.e(getClass().getName(), "onFailure response = " + tag);
        }
        // The first argument is both logged and shown to the user; the second is unused here.
        Utile.showMessage(this, tag);
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long l) {
        if (SystemClock.elapsedRealtime() - AppState.lastClickTime < 1000) {
            return;
        }
        AppState.lastClickTime = SystemClock.elapsedRealtime();
        // Position i indexes spouses directly, and the record travels as the data extra that
        // SpouseDetailsActivity reads back.
        startActivity(new Intent(this,
                SpouseDetailsActivity.class).putExtra("data",
                (Serializable) spouses.get(i)));
    }

    @Override
    public void onResume() {
        super.onResume();
        TextView textviewTitle = (TextView) findViewById(R.id.title_activity);
        textviewTitle.setText(getString(R.string.msg_spouse));
        // The flag is cleared as soon as the reload starts, so later resumes fetch again only if
        // another screen sets it again.
        if (AppState.refreshRequired) {
            loadSpouseList();
            AppState.refreshRequired = false;
            DialogHelper.showMessage(this,
                    getString(R.string.msg_spouse), true);
        }
    }

    @Override
    public void onSuccess(JSONObject tag, String s) {
        try {
            JSONObject obj = tag.getJSONObject("data");

            // spouseOfficer is read as a string and re-parsed as a JSON array before Gson turns it
            // into Spouse objects.
            JSONArray qualificationList = new JSONArray(obj.getString("spouseOfficer"));
            Type type = new TypeToken<ArrayList<Spouse>>() {}.getType();
            ArrayList qualificationData = new Gson().fromJson(qualificationList.toString(), type);
            // Cleared only after the new rows have parsed, so a bad response keeps the old rows.
            spouses.clear();
            spouses.addAll(qualificationData);
            adapter.notifyDataSetChanged();
            // An empty list hides the column header and shows the prompt to add a first record.
            if (spouses.size() > 0) {
                pleaseAddBtn.setVisibility(View.GONE);
                header.setVisibility(View.VISIBLE);
            } else {
                pleaseAddBtn.setVisibility(View.VISIBLE);
                header.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
    }
    void loadSpouseList() {
        String url = Constants.getBaseUrl() + "api/spouse_list";

        Map<String, String> params = new HashMap<String, String>();
        params.put(getString(R.string.key_officerid),
                Utile.getUser(this).getUserid());
        // The reply comes back to this activity's onSuccess, which treats every success reply as
        // the spouse list without checking its tag.
        new VolleyServerCall(this, this, "api/spouse_list",
                getString(R.string.msg_loading), params, url).post();
    }
}
