/*
 * Shows one medical category record, passed in as "data", as a column of label and value rows, and
 * offers edit and delete. Edit reopens the form in edit mode with the same record and closes this
 * screen. Delete asks for confirmation and then posts the record's id. A reply with status "1"
 * closes the screen and sets AppState.refreshNeeded, so the list reloads on resume.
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
import pk.gov.dalvotra.sis.hrintegration.model.MedicalCatrgory;
import pk.gov.dalvotra.sis.hrintegration.utile.AppState;
import pk.gov.dalvotra.sis.hrintegration.utile.Utile;
import pk.gov.dalvotra.sis.hrintegration.utile.VolleyServerCall;

public class MedicalCategoryDetailsActivity extends HrIntegrationBaseActivity implements View.OnClickListener {

    @BindView(R.id.contentView)
    LinearLayout contentView;
    /**
     * The record received in onCreate. requestDelete sends its id, and editDetails forwards the
     * whole object.
     */
    private MedicalCatrgory category;
    private View rowView;
    private LayoutInflater inflater;

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Throttled like the other taps. The request is sent only from the Yes button, and No just
     * closes the dialog.
     */
    public void deleteRecord(View view) {

        // ignore repeated taps within one second
        if (SystemClock.elapsedRealtime() - AppState.lastClickTime < 1000) {
            return;
        }
        AppState.lastClickTime = SystemClock.elapsedRealtime();
        try {

            AlertDialog.Builder builder = new AlertDialog.Builder(MedicalCategoryDetailsActivity.this,R.style.MyAlertDialogTheme);
            builder.setTitle("Delete Medical Category");
            builder.setMessage("Are you sure you want to delete this data?");
            // The dialog closes only through Yes or No.
            builder.setCancelable(false);
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    requestDelete();
                }
            });

            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                }
            });

            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void editDetails(View view) {

        // Passes status "edit" and the same record so that the form fills itself in. Finishing
        // here means that after a save the user lands back on the list, which reloads because of
        // the refresh flag.
        startActivity(new Intent(MedicalCategoryDetailsActivity.this, MedicalCategoryAddActivity.class)
                .putExtra("status", "edit").putExtra("data",category));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_e_service_medical_category_details);

        ButterKnife.bind(this);

        ((TextView) findViewById(R.id.secondPageTitle)).setText(Html.fromHtml(getTeacherLabel()));

        // The list screen supplies this extra when a row is tapped, and every row below reads from
        // it.
        category = (MedicalCatrgory) getIntent().getSerializableExtra("data");
        
        // Rows are appended in call order, each after a separator, so the screen reads previous
        // history, then disease, then last examination.
        addDetailRow(getString(R.string.prev_history_label),category.getPreviousHistory());
        addDetailRow(getString(R.string.disease_label),category.getDisease());
        addDetailRow(getString(R.string.last_examination_label),category.getLastExamination());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (super.onCreateOptionsMenu(menu)) {
            dashboardMenuItem.setVisible(false);
        }

        return true;
    }

    @Override
    public void onFailure(String result, String COMMAND) {
        if (Utile.isDebugMode()) { Log.e(getClass().getName(), "onFailure response = " + result); }
        Utile.showMessage(MedicalCategoryDetailsActivity.this, result);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((TextView) findViewById(R.id.title)).setText(getString(R.string.medical_category_details_title));
    }

    @Override
    public void onSuccess(JSONObject result, String COMMAND) {
        // Only the delete request is sent from this screen, so COMMAND is not checked. A reply
        // without message.user skips both the toast and the status check.
        try {
            Toast.makeText(MedicalCategoryDetailsActivity.this, result.getJSONObject("message").getString("user"), Toast.LENGTH_LONG).show();

            if (result.getString("status").equals("1")) {
                MedicalCategoryDetailsActivity.this.finish();

                AppState.refreshNeeded = true;
            }
        } catch (Exception e) {
        }
    }

    public void requestDelete(){
        String url = Constants.getBaseUrl() + "api/medicalcategory_delete";
        Map params = new HashMap();
        params.put("officerid", Utile.getUser(this).getUserid());
        params.put("id", category.getId());

        // The endpoint path also serves as the command name, and the deleting text is passed along
        // with the request.
        new VolleyServerCall(MedicalCategoryDetailsActivity.this,MedicalCategoryDetailsActivity.this, "api/medicalcategory_delete",this.getString(R.string.deleting_please_wait), params, url).post();
    }
    // adds a separator line followed by a label/value row
    private void addDetailRow(String label, String value) {
        inflater = getLayoutInflater();
        // Inflated with a null parent, so the root's layout_ attributes are dropped and
        // contentView's default layout parameters apply when the view is added.
        rowView = inflater.inflate(R.layout.layout_seperator_line, null, false);
        this.contentView.addView(rowView);

        // rowView is reused for the data row once the separator has been added. Each call
        // therefore adds two children to contentView.
        rowView = inflater.inflate(R.layout.spinner_detail_row, null, false);

        TextView labTxt = (TextView) rowView.findViewById(R.id.labTxt);
        TextView valTxt = (TextView) rowView.findViewById(R.id.valTxt);

        labTxt.setText(label);
        valTxt.setText(value);

        this.contentView.addView(rowView);
    }
}
