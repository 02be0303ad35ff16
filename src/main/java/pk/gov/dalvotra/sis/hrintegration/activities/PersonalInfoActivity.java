/*
 * Shows the signed-in officer's personal info records in a list that is fetched from the server
 * and reloaded when another screen reports a change. onCreate binds the views, attaches the
 * adapter to the shared personalInfoList and posts the list request. The response arrives in
 * onSuccess, which refills that same list in place so the adapter sees the new rows. The add
 * button opens the add form and a tapped row opens the details screen; both share a one-second tap
 * guard through AppState.lastClickTime, and onResume reloads when AppState.refreshRequired is set.
 */
package pk.gov.dalvotra.sis.hrintegration.activities;

import adapters.PersonalInfoAdapter;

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
import pk.gov.dalvotra.sis.hrintegration.model.PersonalInfo;
import pk.gov.dalvotra.sis.hrintegration.utile.AppState;
import pk.gov.dalvotra.sis.hrintegration.utile.DialogHelper;
import pk.gov.dalvotra.sis.hrintegration.utile.Utile;
import pk.gov.dalvotra.sis.hrintegration.utile.VolleyServerCall;

/**
 * Lists the personal info records of the signed-in officer.
 */
public class PersonalInfoActivity extends HrIntegrationBaseActivity
        implements
            View.OnClickListener, AdapterView.OnItemClickListener {

    @BindView(R.id.list)
    ListView list;

    @BindView(R.id.please_add_btn)
    LinearLayout pleaseAddBtn;
    @BindView(R.id.header)
    LinearLayout header;

    private PersonalInfoAdapter adapter;
    /**
     * Shared with the adapter by reference; it is only cleared and refilled, never replaced, so
     * the adapter always reads the live data.
     */
    private ArrayList personalInfoList = new ArrayList();


    @BindView(R.id.add_btn)
    FloatingActionButton addBtn;
    @BindView(R.id.search)
    EditText search;


    @Override
    public boolean isDrawerEnabled()
    {
        return false;
    }

    // region Activity Methods
    // *********************************************************
    // Activity Methods
    // *********************************************************



    @Override
    public void onClick(View view)
    {

        // Tap guard: with the last accepted tap at 5000 ms, a tap at 5600 ms (600 ms later) is
        // dropped and does not move the stamp, while a tap at 6000 ms passes because 1000 is not
        // below 1000.
        if (SystemClock.elapsedRealtime() - AppState.lastClickTime < 1000)
        {
            return;
        }
        AppState.lastClickTime = SystemClock.elapsedRealtime();

        // A status of "add" makes the form start empty and submit to the add endpoint.
        startActivity (new Intent(this, PersonalInfoAddActivity.class)
                .putExtra("status", "add"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_personal_info);
        ButterKnife.bind(this);

        TextView nameTv = findViewById(R.id.nameTv);
        nameTv.setText(Html.fromHtml(getTeacherLabel()));

        /* Setup List Adapter */
        this.adapter = new PersonalInfoAdapter(this, this.personalInfoList);
        this.list.setAdapter(this.adapter);

        /* Load Personal Info List */
        this.loadPersonalInfoList();

        Utile.setupSearch (search, this);

        /* Setup Listeners */
        this.addBtn.setOnClickListener (this);
        this.list.setOnItemClickListener (this);

    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        if (super.onCreateOptionsMenu(menu)) {
            this.dashboardMenuItem.setVisible(false);
        }

        return true;
    }

    @Override
    public void onFailure(String response, String type)
    {
        if (Utile.isDebugMode())
            Log.e (this.getClass().getName(), "onFailure response = " + response);
        // The failure text reaches the user in every build; only the log line depends on debug
        // mode.
        Utile.showMessage(this, response);
    }

    @Override
    public void onItemClick (AdapterView<?> parent, View itemView, int itemIndex, long id)
    {

        if (SystemClock.elapsedRealtime() - AppState.lastClickTime < 1000)
        {
            return;
        }
        AppState.lastClickTime = SystemClock.elapsedRealtime();


        // Each item is passed as a Serializable extra; PersonalInfo is Serializable.
        startActivity (new Intent(this, PersonalInfoDetailsActivity.class)
                .putExtra("data", (Serializable)this.personalInfoList.get(itemIndex)));
    }


    @Override
    public void onResume()
    {
        super.onResume();
        TextView pageTitle = findViewById(R.id.pageTitle);
        pageTitle.setText(getString(R.string.personal_info));

        // The add, edit and delete screens set this flag after a successful server reply;
        // reloading and then clearing it means each change triggers one refresh.
        if (AppState.refreshRequired)
        {
            this.loadPersonalInfoList();
            AppState.refreshRequired = false;
            DialogHelper.showMessage(this,
                    getString(R.string.personal_info), true);
        }
    }

    @Override
    public void onSuccess(JSONObject response, String type)
    {
        try
        {
            JSONObject data = response.getJSONObject("data");
            JSONArray personalInfo = new JSONArray (data.getString("personalinfo"));
            // The old rows are cleared before parsing, so if parsing throws, the catch below ends
            // the method with the list emptied, the adapter not notified and the visibility
            // unchanged.
            this.personalInfoList.clear();

            //parsing the personal info entries with Gson
            Type listType = new TypeToken<ArrayList<PersonalInfo>>() {}.getType();
            ArrayList personalinfoData = new Gson().fromJson(personalInfo.toString(), listType);
            this.personalInfoList.addAll(personalinfoData);

            this.adapter.notifyDataSetChanged();

            // An empty result shows the please-add prompt and hides the column header; one or more
            // rows do the reverse.
            if (this.personalInfoList.size() > 0) {
                this.pleaseAddBtn.setVisibility(View.GONE);
                this.header.setVisibility(View.VISIBLE);
            } else {
                this.pleaseAddBtn.setVisibility(View.VISIBLE);
                this.header.setVisibility(View.GONE);
            }
        }
        catch (Exception ex)
        {
        }
    }

    // endregion

    // region Private Methods
    // *********************************************************
    // Private Methods
    // *********************************************************

    void loadPersonalInfoList()
    {
        // The endpoint string is also passed to VolleyServerCall, and onSuccess treats every reply
        // the same way because this activity posts only this one request.
        String endPoint = "api/personalinfo_list";
        String url = Constants.getBaseUrl() + endPoint;

        Map<String, String> params = new HashMap<>();
        params.put(this.getString(R.string.field_userid), Utile.getUser(this)
                .getUserid());
        new VolleyServerCall(this, this, endPoint,
                this.getString(R.string.loading_please_wait), params, url)
                .post();
    }
    // endregion

}
