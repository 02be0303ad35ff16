/*
 * Lists the signed-in officer's assets and leads to adding or viewing one. onCreate attaches an
 * AssetsAdapter to the shared assets list and posts the officer id to the list endpoint. onSuccess
 * replaces the list contents and switches between the header and an empty-state prompt. The add
 * button opens AssetAddActivity in add mode, a row opens AssetDetailsActivity with that Assets
 * object, and onResume reloads when a child screen has set AppState.needsRefresh.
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

import adapters.AssetsAdapter;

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
import pk.gov.dalvotra.sis.hrintegration.model.Assets;
import pk.gov.dalvotra.sis.hrintegration.utile.AppState;
import pk.gov.dalvotra.sis.hrintegration.utile.DialogHelper;
import pk.gov.dalvotra.sis.hrintegration.utile.Utile;
import pk.gov.dalvotra.sis.hrintegration.utile.VolleyServerCall;

public class AssetsActivity extends HrIntegrationBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.please_add_btn)
    LinearLayout pleaseAddBtn;
    @BindView(R.id.header)
    LinearLayout header;
    @BindView(R.id.add_btn)
    FloatingActionButton addBtn;
    /**
     * The adapter holds this same list by reference, so it is changed in place and followed by
     * notifyDataSetChanged rather than being replaced.
     */
    private ArrayList assets = new ArrayList();
    private AssetsAdapter adapter;
    @BindView(R.id.search)
    EditText search;

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // Clicks reach this method only from addBtn, which onCreate registers; they pass through
        // the shared 1000 ms throttle.
        if (SystemClock.elapsedRealtime() - AppState.lastClickTime < 1000) {
            return;
        }
        AppState.lastClickTime = SystemClock.elapsedRealtime();
        startActivity(new Intent(this, AssetAddActivity.class).putExtra("status", "add"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.assets_list);
        ButterKnife.bind(this);
        TextView userType = findViewById(R.id.user_type);
        userType.setText(Html.fromHtml(getTeacherLabel()));

        adapter = new AssetsAdapter(this, assets);
        list.setAdapter(adapter);

        loadAssets();

        Utile.setupSearch(search, this);
        addBtn.setOnClickListener(this);
        list.setOnItemClickListener(this);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (SystemClock.elapsedRealtime() - AppState.lastClickTime < 1000) {
            return;
        }
        AppState.lastClickTime = SystemClock.elapsedRealtime();
        Intent in = new Intent(this, AssetDetailsActivity.class);
        // position indexes the same list the adapter shows, and the cast requires Assets to be
        // Serializable to travel in the intent.
        in.putExtra("data",(Serializable) assets.get(position));
        startActivity(in);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (super.onCreateOptionsMenu(menu)) {
            dashboardMenuItem.setVisible(false);
        }
        return true;
    }

    @Override
    public void onFailure(String errorMsg, String tag) {
        if (Utile.isDebugMode()) {
            Log.e(getClass().getName(), "onFailure response = " + errorMsg);
        }
        Utile.showMessage(this, errorMsg);
    }

    @Override
    public void onResume() {
        super.onResume();
        TextView tView = findViewById(R.id.title_tv);
        tView.setText(getString(R.string.assets));
        // reload after an asset was added, edited or deleted
        if (AppState.needsRefresh) {
            loadAssets();
            // The flag is cleared as soon as the reload is sent, so later resumes do not repeat
            // it; the rows change only when the reply arrives.
            AppState.needsRefresh = false;
            DialogHelper.showMessage(this, getString(R.string.assets),  true);
        }
    }

    @Override
    public void onSuccess(JSONObject response, String tag) {
        // The array sits under data.assets as text and is reparsed, then mapped by Gson. A reply
        // missing data or assets throws before clear(), so the previous rows stay on screen.
        try {
            JSONObject data = response.getJSONObject("data");
            JSONArray dataArr = new JSONArray(data.getString("assets"));
            assets.clear();

            Type listType = new TypeToken<ArrayList<Assets>>() {
            }.getType();
            ArrayList<Assets> data1 = new Gson().fromJson(dataArr.toString(), listType);
            assets.addAll(data1);
            adapter.notifyDataSetChanged();
            // An empty result, size 0, shows the add prompt and hides the column header; any rows
            // reverse that.
            if (assets.size() > 0) {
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
 * POSTs the officer id. onSuccess handles every reply the same way because this is the only
 * request made here.
 */
void loadAssets(){
    String api="api/asset_list";
    String url = Constants.getBaseUrl() + api;
    Map<String, String> params = new HashMap<>();
    params.put("officerid", Utile.getUser(this).getUserid());
    new VolleyServerCall(this, this, api, getString(R.string.please_wait), params, url).post();
}
}
