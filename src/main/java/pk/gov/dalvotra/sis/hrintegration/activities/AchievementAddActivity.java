/*
 * Form screen that creates or edits the description of one achievement on the server. onCreate
 * reads the "status" extra, and in "edit" mode it also takes the Achievement from the "data" extra
 * and prefills the text box. The addQualification click handler is debounced through the shared
 * AppState.lastClickTime and posts to the edit or add endpoint through VolleyServerCall. That call
 * reports back to onSuccess or onFailure, passing the endpoint path as the method. A server status
 * of "1" closes the screen and sets AppState.needsRefresh so the list screen reloads.
 */
package pk.gov.dalvotra.sis.hrintegration.activities;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.hrintegration.model.Achievement;
import pk.gov.dalvotra.sis.hrintegration.utile.AppState;
import pk.gov.dalvotra.sis.hrintegration.utile.Utile;
import pk.gov.dalvotra.sis.hrintegration.utile.VolleyServerCall;

public class AchievementAddActivity extends HrIntegrationBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener

{
    /**
     * Holds the intent's "status" extra. The click handler tests it for "edit" and onResume tests
     * it for "add".
     */
    private String status = "";
    /**
     * Set only in edit mode. editAchievement reads its id, so it must be loaded before an edit is
     * posted.
     */
    Achievement achievement;
    @BindView(R.id.description)
    AppCompatEditText description;

    /**
     * Sends the record id with the officer id and the new text. The tag "api/achievement_edit"
     * must match the case label in onSuccess, or the reply is ignored.
     */
    private void editAchievement() {
        String url = Constants.getBaseUrl() + "api/achievement_edit";
        Map<String, String> params = new HashMap<>();
        params.put("officerid", Utile.getUser(this).getUserid());
        params.put("description", description.getText().toString());
        params.put("id", achievement.getId());
        VolleyServerCall volleyServerCall = new VolleyServerCall(this, this, "api/achievement_edit", getString(R.string.processing_request), params, url);
        volleyServerCall.post();


    }

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    public void addQualification(View view) {
        // The debounce uses a static timestamp shared by all screens. For example, with the last
        // click at 5000 ms, a click at 5600 gives 600 < 1000 and is dropped; a click at 6100
        // proceeds and stores 6100.
        if (SystemClock.elapsedRealtime() - AppState.lastClickTime < 1000) {
            return;
        }
        AppState.lastClickTime = SystemClock.elapsedRealtime();

        // Any status other than "edit" creates a new record.
        if (status.equals("edit")) {
            editAchievement();
        } else {
            addAchievement();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.achievement_add_activity);
        // Must follow setContentView, because the views are looked up in the layout that was just
        // inflated.
        ButterKnife.bind(this);
        ((TextView) findViewById(R.id.teacher_label)).setText(Html.fromHtml(this.getTeacherLabel()));
        // Read here before onResume runs, since onResume compares it against "add".
        status = getIntent().getStringExtra("status");
        if (status.equals("edit")) {
            achievement = (Achievement) getIntent().getSerializableExtra("data");
            description.setText(achievement.getDescription());
        }


    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The dashboard item is hidden only if the base class built the menu, but the menu is
        // always reported as shown.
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

    }

    @Override
    public void onResume() {
        super.onResume();
        // "add" gives the add title; any other status gives the edit title.
        if (status.equals("add")) {
            ((TextView) findViewById(R.id.toolbar_title)).setText("Add Achievement");
        } else {
            ((TextView) findViewById(R.id.toolbar_title)).setText("Edit Achievement");

        }

    }

    /**
     * Both endpoints are handled the same way. The server's message is shown whatever the status,
     * and only status "1" closes the form. Any other method is ignored, and a reply missing a key
     * throws into the empty catch, so the screen stays open.
     */
    @Override
    public void onSuccess(JSONObject response, String method) {
        try {
            switch (method) {
                case "api/achievement_add":
                    Toast.makeText(this, response.getJSONObject("message").getString("user"), Toast.LENGTH_LONG).show();
                    if (response.getString("status").equals("1")) {
                        finish();
                        // Set after finish(), which only schedules the close, so the flag is in
                        // place when the previous screen resumes and reads it.
                        AppState.needsRefresh = true;
                    }
                    break;
                case "api/achievement_edit":
                    Toast.makeText(this, response.getJSONObject("message").getString("user"), Toast.LENGTH_LONG).show();
                    if (response.getString("status").equals("1")) {
                        finish();
                        AppState.needsRefresh = true;
                    }

                    break;
            }

        } catch (Exception w) {

        }
    }


    /**
     * Sends only the officer id and the text, with no record id.
     */
    void addAchievement() {
        String url = Constants.getBaseUrl() + "api/achievement_add";
        Map<String, String> params = new HashMap<>();
        params.put("officerid", Utile.getUser(this).getUserid());
        params.put("description", description.getText().toString());
        VolleyServerCall volleyServerCall = new VolleyServerCall(this, this, "api/achievement_add", getString(R.string.processing_request), params, url);
        volleyServerCall.post();
    }
}
