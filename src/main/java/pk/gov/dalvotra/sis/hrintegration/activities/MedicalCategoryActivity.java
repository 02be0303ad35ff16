/*
 * Shows the signed-in officer's medical category records in a searchable list and sends taps to
 * the add and details screens. onCreate binds the views, attaches CategoryAdapter to the shared
 * categories list and starts a fetch with loadCategories. The reply arrives in onSuccess or
 * onFailure. onSuccess refills categories in place, so the adapter, which holds that same list,
 * only needs notifyDataSetChanged. The static AppState.lastClickTime throttles taps across
 * screens. AppState.refreshNeeded is set by the add and details screens after a successful change,
 * and it makes onResume fetch again.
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

import adapters.CategoryAdapter;
import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.hrintegration.model.MedicalCatrgory;
import pk.gov.dalvotra.sis.hrintegration.utile.AppState;
import pk.gov.dalvotra.sis.hrintegration.utile.DialogHelper;
import pk.gov.dalvotra.sis.hrintegration.utile.Utile;
import pk.gov.dalvotra.sis.hrintegration.utile.VolleyServerCall;

public class MedicalCategoryActivity extends HrIntegrationBaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.pleaseAddBtn)
    LinearLayout pleaseAddBtn;
    @BindView(R.id.header)
    LinearLayout header;
    @BindView(R.id.addBtn)
    FloatingActionButton addBtn;
    @BindView(R.id.search)
    EditText search;
    /**
     * The backing list is shared with the adapter. It is cleared and refilled rather than
     * replaced, so the adapter keeps reading the same instance.
     */
    private ArrayList categories = new ArrayList();
    private CategoryAdapter adapter;

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    /**
     * Only addBtn gets this listener, so any accepted click opens the form with status "add".
     * MedicalCategoryAddActivity reads that value to choose between adding and editing.
     */
    @Override
    public void onClick(View view) {
        // ignore repeated taps within one second
        if (SystemClock.elapsedRealtime() - AppState.lastClickTime < 1000) {
            return;
        }
        // The time is recorded before navigating. For example, a tap at 5000 ms blocks every
        // further tap until elapsedRealtime reaches 6000.
        AppState.lastClickTime = SystemClock.elapsedRealtime();
        startActivity(new Intent(MedicalCategoryActivity.this, MedicalCategoryAddActivity.class)
                .putExtra("status","add"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_e_service_medical_category);

        // This must run after setContentView so that the ids are found in the inflated layout, and
        // before list, search and addBtn are used below.
        ButterKnife.bind(this);

        ((TextView) findViewById(R.id.secondPageTitle)).setText(Html.fromHtml(getTeacherLabel()));

        adapter = new CategoryAdapter(this,categories);
        list.setAdapter(adapter);

        loadCategories();

        Utile.setupSearch(search, this);
        addBtn.setOnClickListener(this);
        list.setOnItemClickListener(this);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The dashboard item is hidden only when the base class reports that it built the menu.
        // true is returned in either case, so the menu is still shown.
        if (super.onCreateOptionsMenu(menu)) {
            dashboardMenuItem.setVisible(false);
        }

        return true;
    }

    @Override
    public void onFailure(String result, String COMMAND) {
        if (Utile.isDebugMode()) { Log.e(getClass().getName(), "onFailure response = " + result); }
        Utile.showMessage(MedicalCategoryActivity.this, result);
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long l) {
        if (SystemClock.elapsedRealtime() - AppState.lastClickTime < 1000) {
            return;
        }
        AppState.lastClickTime = SystemClock.elapsedRealtime();

        startActivity(new Intent(MedicalCategoryActivity.this, MedicalCategoryDetailsActivity.class)
                .putExtra("data", (Serializable) categories.get(position)));    }

    @Override
    public void onResume() {
        super.onResume();
        ((TextView) findViewById(R.id.title)).setText(getString(R.string.menu_medical_status));

        // reload when a record was added, edited or deleted elsewhere
        if (AppState.refreshNeeded) {
            loadCategories();
            // The flag is cleared after the fetch starts, so later resumes do not fetch again
            // until another change sets it.
            AppState.refreshNeeded = false;

            DialogHelper.showMessage(this, getString(R.string.menu_medical_status), true);
        }
    }

    @Override
    public void onSuccess(JSONObject result, String COMMAND) {
        try {

            JSONObject attendance_array = result.getJSONObject("data");
            // The records sit under data.medicalcategory. They are read with getString and parsed
            // again, so the value may arrive either as a JSON array or as text that holds one.
            JSONArray jArray=new JSONArray( attendance_array.getString("medicalcategory"));

            categories.clear();
            // The TypeToken keeps the element type, so Gson builds MedicalCatrgory objects rather
            // than generic maps.
            Type postListType = new TypeToken<ArrayList<MedicalCatrgory>>(){}.getType();
            ArrayList postList = (ArrayList<MedicalCatrgory>) new Gson().fromJson(jArray.toString(), postListType);
            categories.addAll(postList);
            adapter.notifyDataSetChanged();

            // An empty result shows the prompt to add a first record and hides the column header.
            // Any records reverse that.
            if (categories.size() > 0){
                pleaseAddBtn.setVisibility(View.GONE);
                header.setVisibility(View.VISIBLE);
            }else{
                pleaseAddBtn.setVisibility(View.VISIBLE);
                header.setVisibility(View.GONE);
            }

        } catch (Exception e) {

        }
    }

    /**
     * Posts officerid to the list endpoint. The same path is also passed as the command name, the
     * value that the add screen's onSuccess switches on.
     */
    void loadCategories() {

        String url = Constants.getBaseUrl() + "api/medicalcategory_list";
        Map params = new HashMap();
        params.put("officerid", Utile.getUser(this).getUserid());
        new VolleyServerCall(MedicalCategoryActivity.this,MedicalCategoryActivity.this, "api/medicalcategory_list",
                MedicalCategoryActivity.this.getString(R.string.fetching_data),
                params, url).post();
    }
}
