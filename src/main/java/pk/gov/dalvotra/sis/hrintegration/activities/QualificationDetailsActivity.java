/*
 * Read-only screen for one qualification passed in the 'data' intent extra, shown as label and
 * value rows appended to contentView in onCreate. The user can open QualificationAddActivity in
 * edit mode with the same record, which closes this screen. The user can also confirm a delete
 * that posts to qualification_delete. The reply comes to onSuccess, which toasts the server
 * message and closes the screen on status "1".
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

import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.hrintegration.model.Qualification;
import pk.gov.dalvotra.sis.hrintegration.utile.AppState;
import pk.gov.dalvotra.sis.hrintegration.utile.VolleyServerCall;
import pk.gov.dalvotra.sis.hrintegration.utile.Utile;
import pk.gov.dalvotra.sis.R;

public class QualificationDetailsActivity extends HrIntegrationBaseActivity implements View.OnClickListener {

    @BindView(R.id.contentView)
    LinearLayout contentView;
    /**
     * inflater and currentView are reassigned on every addDetailRow call and keep nothing but the
     * last inflated row.
     */
    private LayoutInflater inflater = null;
    private View currentView = null;
    /**
     * Must come in the intent, because onCreate and requestDelete dereference it without a check.
     */
    private Qualification qualification = null;

    /**
     * Debounced through the shared AppState.lastClickTime, then asks for confirmation; the delete
     * is sent only from the Yes button.
     */
    public void deleteRecord(View view) {
        if (SystemClock.elapsedRealtime() - AppState.lastClickTime < 1000) return;
        AppState.lastClickTime = SystemClock.elapsedRealtime();

        try {
            final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
            alertDialog.setTitle("Delete Qualification");
            alertDialog.setMessage("Are you sure you want to delete this data?");
            // Back and outside taps cannot dismiss the dialog, so the user must choose Yes or No.
            alertDialog.setCancelable(false);
            alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    requestDelete();
                }
            });

            // No only closes the dialog and sends nothing.
            alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {

                }
            });
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the record on with status "edit". This screen finishes at once, so leaving the edit
     * screen returns to the screen that was below this one.
     */
    public void editDetails(View view) {
        startActivity(new Intent(this, QualificationAddActivity.class)
                .putExtra("status", "edit").putExtra("data", qualification));
        finish();
    }

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qualification_details);

        ButterKnife.bind(this);
        ((TextView) findViewById(R.id.teacherInfoTextView)).setText(Html.fromHtml(getTeacherLabel()));
        qualification = (Qualification) getIntent().getSerializableExtra("data");

        // Rows appear in this order; the type row shows the stored type value as it is.
        addDetailRow(getString(R.string.type), qualification.getType());
        addDetailRow(getString(R.string.degree_label), qualification.getAcademic());
        addDetailRow(getString(R.string.specialization_label), qualification.getSpecialization());
        addDetailRow(getString(R.string.country_label), qualification.getCountry());
        addDetailRow(getString(R.string.city_label), qualification.getCity());
        addDetailRow(getString(R.string.university_label), qualification.getUniversity());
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
    public void onResume() {
        super.onResume();
        ((TextView) findViewById(R.id.screen_heading)).setText("Qualification Detail");
    }

    /**
     * This screen sends only the delete request, so apiName is not checked. A reply without
     * message.user or status is swallowed and the screen stays open.
     */
    @Override
    public void onSuccess(JSONObject response, String apiName) {
        try {
            JSONObject jsonObjectUser = response.getJSONObject("message");
            String message = jsonObjectUser.getString("user");
            Toast.makeText(this,
                    message, Toast.LENGTH_LONG).show();
            String status = response.getString("status");
            if (status.equals("1")) {
                finish();
                AppState.refreshRequired = true;
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Each call appends two children, a separator and then a row with its title and description
     * filled. The six calls in onCreate add twelve views.
     */
    private void addDetailRow(String label, String value) {
        inflater = getLayoutInflater();
        // With a null parent, the layout_* attributes on the inflated XML root are not applied.
        currentView = inflater.inflate(R.layout.detail_separator, null, false);
        contentView.addView(currentView);
        currentView = inflater.inflate(R.layout.row_detail_item, null, false);
        TextView labelTxt = (TextView) currentView.findViewById(R.id.title);
        TextView txt = (TextView) currentView.findViewById(R.id.description);
        labelTxt.setText(label);
        txt.setText(value);
        contentView.addView(currentView);
    }

    /**
     * Sends the stored user's id and the record id; the progress text is the generic loading
     * message.
     */
    public void requestDelete() {
        String url = Constants.getBaseUrl() + "api/qualification_delete";
        Map
                parms = new HashMap();
        parms.put("officerid", Utile.getUser(this).getUserid());
        parms.put("id", qualification.getId());

        VolleyServerCall volleyServerCall = new VolleyServerCall(this,
                this, "api/qualification_delete", getString(R.string.msg_loading_data), parms, url);
        volleyServerCall.post();
    }
}
