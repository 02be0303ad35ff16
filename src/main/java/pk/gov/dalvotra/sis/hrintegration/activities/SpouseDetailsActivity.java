/*
 * Shows one spouse record, received as the data extra, as label and value rows added to
 * contentView, and lets the user delete it or open it for editing. Delete asks for confirmation
 * and then posts the record's id; a reply with status 1 closes the screen and sets
 * AppState.refreshRequired so the list reloads. Edit hands the same record to SpouseAddActivity in
 * edit mode and closes this screen, so the edit form returns to the list.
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
import pk.gov.dalvotra.sis.hrintegration.model.Spouse;
import pk.gov.dalvotra.sis.hrintegration.utile.AppState;
import pk.gov.dalvotra.sis.hrintegration.utile.Utile;
import pk.gov.dalvotra.sis.hrintegration.utile.VolleyServerCall;

public class SpouseDetailsActivity extends HrIntegrationBaseActivity
        implements View.OnClickListener {

    @BindView(R.id.contentView)
    LinearLayout contentView;
    /**
     * Read once in onCreate from the data extra and used for the rows, the edit hand-off and the
     * delete id.
     */
    private Spouse spouse;



    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    /**
     * Opens a confirmation dialog; the delete request is sent only from its Yes button.
     */
    public void deleteRecord(View v) {
        // ignore repeated taps within one second
        if (SystemClock.elapsedRealtime() - AppState.lastClickTime < 1000) {
            return;
        }
        AppState.lastClickTime = SystemClock.elapsedRealtime();
        try {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, R.style.MyLightDialog);
            dialogBuilder.setTitle(getString(R.string.pref_header_delete));
            dialogBuilder
                    .setMessage(getString(R.string.msg_delete_spouse));
            // Not cancelable, so back or an outside tap does not dismiss the dialog; only Yes or
            // No closes it.
            dialogBuilder.setCancelable(false);
            dialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    deleteSpouse();
                }
            });
            dialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            dialogBuilder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void editDetails(View view) {

        // The status extra puts SpouseAddActivity into edit mode, and the same record fills its
        // fields.
        Intent intent = new Intent(this, SpouseAddActivity.class).putExtra("status", "edit").putExtra("data",
                spouse);
        startActivity(intent);
        // Finishing here means that after a saved edit the user lands on the list, which reloads,
        // instead of on this now outdated view.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spouse_details);
        ButterKnife.bind(this);
        TextView mTitle = (TextView) findViewById(R.id.tv_title_appbar);
        mTitle.setText(Html.fromHtml(getTeacherLabel()));

        // The record must arrive as the data extra, since every row below reads from it.
        spouse = (Spouse) getIntent().getSerializableExtra("data");

        // A field the record leaves empty is shown as "N/A".
        String na = getString(R.string.na);
        // The rows appear on screen in the order of these eight calls.
        addDetailRow(getString(R.string.spouse_name_label), valueOr(spouse.getSpouseName(), na));
        addDetailRow(getString(R.string.organization_label), valueOr(spouse.getOrganization(), na));
        addDetailRow(getString(R.string.location_label), valueOr(spouse.getLocation(), na));
        addDetailRow(getString(R.string.post_label), valueOr(spouse.getPost(), na));
        addDetailRow(getString(R.string.nationality_label), valueOr(spouse.getNationality(), na));
        addDetailRow(getString(R.string.family_size_label), valueOr(spouse.getFamilysize(), na));
        addDetailRow(getString(R.string.spouse_of_label), valueOr(spouse.getSpouseof(), na));
        addDetailRow(getString(R.string.cnic_label), valueOr(spouse.getCnic(), na));
    }

    private String valueOr(String value, String empty) {
        // Only null and the exact empty string count as empty, so a value of a single space is
        // shown as that space.
        return value == null || value.equals("") ? empty : value;
    }

    // adds a separator followed by a label/value row
    private void addDetailRow(String label, String value) {
        LayoutInflater inflater = getLayoutInflater();
        // Inflated without a parent, so the root layout parameters in the XML are not applied and
        // addView uses the container's defaults.
        contentView.addView(inflater.inflate(R.layout.detail_footer, null, false));
        // summary and value are looked up inside the row just inflated, so each row fills its own
        // pair of views.
        View row = inflater.inflate(R.layout.data_row, null, false);
        ((TextView) row.findViewById(R.id.summary)).setText(label);
        ((TextView) row.findViewById(R.id.value)).setText(value);
        contentView.addView(row);
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (super.onCreateOptionsMenu(menu)) {
            dashboardMenuItem.setVisible(false);
        }
        return true;
    }

    @Override
    public void onFailure(String tag, String s) {
        if (Utile.isDebugMode()) {
            Log.e(getClass().getName(), "onFailure response = " + tag);
        }
        // The first argument serves as both the log text and the user message.
        Utile.showMessage(this, tag);
    }

    @Override
    public void onResume() {
        super.onResume();
        TextView textviewTitle = (TextView) findViewById(R.id.title_activity);
        textviewTitle.setText(getString(R.string.msg_details));
    }

    @Override
    public void onSuccess(JSONObject tag, String s) {

        // Only delete requests go out from this screen, so every reply is handled as the delete
        // result: its message.user text is shown, and status 1 closes the screen.
        try {
            JSONObject obj = tag.getJSONObject("message");
            String id = obj.getString("user");
            Toast.makeText(SpouseDetailsActivity.this, id, Toast.LENGTH_LONG).show();
            if (tag.getString("status").equals("1")) {
                finish();
                // Set right after finish in the same callback, so the list's next onResume reloads
                // without the deleted record.
                AppState.refreshRequired = true;
            }
        } catch (Exception e) {

        }
    }

    /**
     * Sends the officer id and the record's id to api/spouse_delete.
     */
    public void deleteSpouse( ) {
        String url = Constants.getBaseUrl() + "api/spouse_delete";

        Map<String, String> params = new HashMap<String, String>();
        params.put("officerid",
                Utile.getUser(this).getUserid());
        params.put("id", spouse.getId());

        // The reply returns to onSuccess, which does not check the tag.
        new VolleyServerCall(this, this, "api/spouse_delete",
                getString(R.string.msg_please_wait), params, url).post();
    }

}
