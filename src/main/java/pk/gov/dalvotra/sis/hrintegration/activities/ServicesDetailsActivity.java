/*
 * Shows one service record passed in the intent as label/value rows and lets the user edit or
 * delete it. onCreate reads the Service from the "data" extra and builds the rows, resolving the
 * grade id to a name through the HR login's grade list. Editing hands the record to
 * ServicesAddActivity and closes this screen; deleting asks for confirmation, then posts the
 * record id, and a successful reply closes the screen and sets AppState.dataChanged.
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

import androidx.appcompat.app.AlertDialog.Builder;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.hrintegration.model.Service;
import pk.gov.dalvotra.sis.hrintegration.model.usernametoofficerid.GradeList;
import pk.gov.dalvotra.sis.hrintegration.utile.AppState;
import pk.gov.dalvotra.sis.hrintegration.utile.Utile;
import pk.gov.dalvotra.sis.hrintegration.utile.VolleyServerCall;

public class ServicesDetailsActivity extends HrIntegrationBaseActivity implements View.OnClickListener {
    @BindView(R.id.contentView)
    LinearLayout contentView;
    /**
     * Set in onCreate from the intent and reused by both edit and delete.
     */
    private Service service;

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Sends the record with status "edit", which ServicesAddActivity reads as its mode, and
     * finishes this screen so going back after editing skips these details.
     */
    public void editDetails(View view) {
        Intent in = new Intent(this, ServicesAddActivity.class);
        in.putExtra("status", "edit");
        in.putExtra("data", service);
        startActivity(in);
        finish();
    }

    public void deleteRecord(View view) {
        // ignore repeated taps within one second
        if ((SystemClock.elapsedRealtime() - AppState.lastClickTime) < 1000L) {
            return;
        }
        AppState.lastClickTime = SystemClock.elapsedRealtime();
        try {
            String message = "Are you sure you want to delete this data?";
            Builder deleteBuilder = new Builder(this, R.style.AlertDialogTheme);
            deleteBuilder.setTitle(getString(R.string.delete_service_title));
            deleteBuilder.setMessage(message);
            // The dialog cannot be dismissed by back or an outside tap; Yes calls deleteService
            // and No does nothing.
            deleteBuilder.setCancelable(false);
            deleteBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    deleteService();
                }
            });
            deleteBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            deleteBuilder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_services_details);
        ButterKnife.bind(this);
        ((TextView) findViewById(R.id.txtTeacherName)).setText(Html.fromHtml(getTeacherLabel()));
        // The intent must carry a Service under "data"; rows are added in this fixed order, one
        // per field.
        service = (Service) getIntent().getSerializableExtra("data");
        addDetailRow(getString(R.string.year_label), service.getYear());
        addDetailRow(getString(R.string.service_year_label), service.getServiceyear());
        addDetailRow(getString(R.string.post_held_label), service.getNarrativepostheld());
        addDetailRow(getString(R.string.post_held_from_label), service.getPostheldfrom());
        addDetailRow(getString(R.string.post_held_to_label), service.getPostheldto());
        addDetailRow(getString(R.string.grade_label), gradeName(service.getGrade()));
        addDetailRow(getString(R.string.department_label), service.getDepartment());
        addDetailRow(getString(R.string.station_label), service.getStation());
    }

    /**
     * The grade's name from the HR login's grade list, or the id when the list lacks it.
     */
    private String gradeName(String gradeId) {
        // Any exception while reading the grade list is swallowed and the raw id is returned; the
        // name is each entry's toString, the same text the add form's grade spinner shows.
        try {
            for (GradeList grade : AppState.usernameToOfficerId.getData().getGradeList()) {
                if (grade.getGrdId().equals(gradeId)) {
                    return grade.toString();
                }
            }
        } catch (Exception e) {
        }
        return gradeId;
    }

    // adds a separator followed by a label/value row
    private void addDetailRow(String label, String value) {
        LayoutInflater inflater = getLayoutInflater();
        // A separator is inflated before every row, so the first row also gets one above it; the
        // null parent keeps each view unattached until addView.
        contentView.addView(inflater.inflate(R.layout.detail_footer, null, false));
        View row = inflater.inflate(R.layout.data_row, null, false);
        ((TextView) row.findViewById(R.id.summary)).setText(label);
        ((TextView) row.findViewById(R.id.value)).setText(value);
        contentView.addView(row);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (super.onCreateOptionsMenu(menu)) {
            dashboardMenuItem.setVisible(false);
        }
        return true;
    }

    @Override
    public void onFailure(String volleyError, String apiId) {
        if (Utile.isDebugMode()) {
            Log.e(getClass().getName(), "onFailure response = " + volleyError);
        }
        Utile.showMessage(this, volleyError);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((TextView) findViewById(R.id.txtHomePage)).setText("Services Detail");
    }

    @Override
    public void onSuccess(JSONObject obj, String apiId) {
        // Delete is the only request this screen sends, so apiId is not checked; the user message
        // is always toasted and only status "1" closes the screen. A reply without these keys
        // throws and is ignored.
        try {
            Toast.makeText(this, obj.getJSONObject("message").getString("user"), Toast.LENGTH_LONG).show();
            if (obj.getString("status").equals("1")) {
                finish();
                AppState.dataChanged = true;
            }
        } catch (Exception e) {

        }
    }

    public void deleteService() {
        String url = Constants.getBaseUrl() + "api/services_delete";
        Map<String, String> params = new HashMap<String, String>();
        // Sends only the signed-in officer's id and the record id.
        params.put("officerid", Utile.getUser(this).getUserid());
        params.put("id", service.getId());
        new VolleyServerCall(this, this, "api/services_delete", getString(R.string.deleting), params, url).post();
    }
}
