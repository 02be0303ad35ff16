/*
 * Read-only view of one achievement passed in the "data" extra, with edit and delete actions.
 * onCreate renders the description into contentView as a section header followed by a key/value
 * row. editDetails hands the same object to AchievementAddActivity in edit mode and closes this
 * screen. deleteRecord is debounced, asks for confirmation, and then deleteAchievement posts the
 * delete. A server status of "1" closes the screen and sets AppState.needsRefresh for the list.
 */
package pk.gov.dalvotra.sis.hrintegration.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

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

public class AchievementDetailsActivity extends HrIntegrationBaseActivity implements View.OnClickListener {
    /**
     * Reused for each inflated view, so after a call it refers only to the last row added.
     */
    private View detailRow;
    private Achievement achievement;
    private LayoutInflater inflater;
    @BindView(R.id.content_view)
    LinearLayout contentView;

    /**
     * Each call appends two views in order: a section_text view, then a row_single_item view with
     * the key in its title and the value in its description. Both are inflated without a parent
     * and added explicitly.
     */
    private void addDetailRow(String key, String value) {


        inflater = getLayoutInflater();
        detailRow = inflater.inflate(R.layout.section_text, null, false);
        contentView.addView(detailRow);
        detailRow = inflater.inflate(R.layout.row_single_item, null, false);
        TextView titleTv = detailRow.findViewById(R.id.title);
        TextView valueTv = detailRow.findViewById(R.id.description);
        titleTv.setText(key);
        valueTv.setText(value);
        contentView.addView(detailRow);


    }

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    public void deleteRecord(View view) {

        // Shares the one-second window with every other screen, because AppState.lastClickTime is
        // static.
        if (SystemClock.elapsedRealtime() - AppState.lastClickTime < 1000) {
            return;
        }
        AppState.lastClickTime = SystemClock.elapsedRealtime();

        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
            // Setting Dialog Title
            builder.setTitle("Delete Achievement");

            // Setting Dialog Message
            builder.setMessage("Are you sure you want to delete this data?");
            // The dialog cannot be dismissed by back or by an outside tap, so the user must choose
            // Yes or No.
            builder.setCancelable(false);

            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    deleteAchievement();
                }
            });

            // on pressing cancel button
            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                // No only closes the dialog; nothing is sent.
                public void onClick(DialogInterface dialog, int which) {
                }
            });

            // Any exception while building or showing the dialog is printed and dropped, and the
            // screen stays as it is.
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public void editDetails(View view) {
        // The Achievement passes as a Serializable extra. Finishing here means that once the edit
        // form closes, the user returns to the screen that opened the details, where needsRefresh
        // triggers a reload.
        Intent intent = new Intent(this, AchievementAddActivity.class).putExtra("status", "edit").putExtra("data", achievement);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.achieve_detail_activity);
        ButterKnife.bind(this);
        ((TextView) findViewById(R.id.teacher_label)).setText(Html.fromHtml(this.getTeacherLabel()));
        // The extra must hold a serialized Achievement. The next line reads its description, so it
        // cannot be absent.
        achievement = (Achievement) getIntent().getSerializableExtra("data");
        addDetailRow(getString(R.string.achievement_desc), achievement.getDescription());


    }

    @Override
    public void onClick(View v) {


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
    public void onResume() {
        super.onResume();

        ((TextView) findViewById(R.id.toolbar_title)).setText("Achievement Detail");


    }

    @Override
    public void onSuccess(JSONObject response, String method) {
        try {
            // The method tag is not checked, because delete is the only request this screen sends.
            // The message is always toasted, and only status "1" closes the screen.
            Toast.makeText(this, response.getJSONObject("message").getString("user"), Toast.LENGTH_LONG).show();

            if (response.getString("status").equals("1")) {
                finish();
                AppState.needsRefresh = true;
            }

        } catch (Exception e) {

        }

    }

    /**
     * Sends the officer id and the record id under the tag "api/achievement_delete".
     */
    public void deleteAchievement() {
        String url = Constants.getBaseUrl() + "api/achievement_delete";
        Map<String, String> params = new HashMap<>();
        params.put("officerid", Utile.getUser(this).getUserid());
        params.put("id", achievement.getId());
        VolleyServerCall volleyServerCall = new VolleyServerCall(this, this, "api/achievement_delete", getString(R.string.please_wait), params, url);
        volleyServerCall.post();
    }
}
