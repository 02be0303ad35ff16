/*
 * Shows one foreign training record, received as a serializable Training extra named data, as a
 * column of label and value rows, and lets the user edit or delete it. Edit reopens
 * ForeignTrainingAddActivity in edit mode with the same record and closes this screen. Delete asks
 * for confirmation, then posts the officer id and record id to the delete endpoint. The server's
 * reply shows its user message as a toast and, on status 1, closes the screen and sets
 * AppState.reloadRequired.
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
import pk.gov.dalvotra.sis.hrintegration.model.Training;
import pk.gov.dalvotra.sis.hrintegration.utile.AppState;
import pk.gov.dalvotra.sis.hrintegration.utile.Utile;
import pk.gov.dalvotra.sis.hrintegration.utile.VolleyServerCall;

public class ForeignTrainingDetailsActivity extends HrIntegrationBaseActivity implements View.OnClickListener{

    @BindView(R.id.contentView)
    LinearLayout contentView;
    /**
     * inflater and detailRow are scratch fields that every addDetailRow call overwrites.
     */
    private LayoutInflater inflater;
    private View detailRow;
    private Training training;

    /**
     * Appends a divider and then one label and value row to contentView, so the six calls in
     * onCreate add twelve children in call order. Each view is inflated without a parent and
     * attached afterwards.
     */
    private void addDetailRow(String key, String value) {
        inflater = getLayoutInflater();
        detailRow = inflater.inflate(R.layout.divider, null, false);
        contentView.addView(detailRow);

        detailRow = inflater.inflate(R.layout.item_detail_row, null, false);
        TextView labelField = detailRow.findViewById(R.id.item_label);
        TextView valueField = detailRow.findViewById(R.id.item_value);
        labelField.setText(key);
        valueField.setText(value);
        contentView.addView(detailRow);
    }

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    public void deleteRecord(View view) {
        // Ignore repeated taps within one second
        if (SystemClock.elapsedRealtime() - AppState.lastClickTime < 1000) {
            return;
        }
        AppState.lastClickTime = SystemClock.elapsedRealtime();

        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
            builder.setTitle("Delete Other Training");
            builder.setMessage("Are you sure you want to delete this data?");
            builder.setCancelable(false);

            // Only Yes sends the delete request. No just closes the dialog, which cannot be
            // cancelled any other way.
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    deleteTraining();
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
        // The record goes across as the data extra, which ForeignTrainingAddActivity reads when
        // status is edit.
        Intent intent = new Intent(this, ForeignTrainingAddActivity.class)
                .putExtra("status","edit")
                .putExtra("data",training);
        startActivity(intent);
        // Finishing removes this screen, so going back from the edit screen does not return to
        // these values.
        finish();
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_foreigntraining_details);
        ButterKnife.bind(this);
        ((TextView) findViewById(R.id.teacher)).setText(Html.fromHtml(getTeacherLabel()));
        // The extra must be present, because every addDetailRow call below reads from it.
        training = (Training) this.getIntent().getSerializableExtra("data");

        addDetailRow(getString(R.string.type), training.getType());
        addDetailRow(getString(R.string.institution), training.getInstitution());
        addDetailRow(getString(R.string.countrycap), training.getCountry());
        addDetailRow(getString(R.string.duration_from_label), training.getDurationfrom());
        addDetailRow(getString(R.string.duration_to_label), training.getDurationto());
        addDetailRow(getString(R.string.particulars), training.getParticular());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (super.onCreateOptionsMenu(menu)) {
            dashboardMenuItem.setVisible(false);
        }
        return true;
    }

    @Override
    public void onFailure(String result, String jobId) {
        if (Utile.isDebugMode())
            Log.e(getClass().getName(), "onFailure response = " + result);
        Utile.showMessage(this, result);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((TextView) findViewById(R.id.title)).setText(getString(R.string.title_activity_other_training_details));
    }

    @Override
    public void onSuccess(JSONObject response, String jobId) {
        // There is no jobId check, because deleteTraining sends the only request this screen
        // makes. A missing key throws, is swallowed and leaves the screen open.
        try {
            Toast.makeText(this, response.getJSONObject("message").getString("user"), Toast.LENGTH_LONG).show();
            if (response.getString("status").equals("1")) {
                this.finish();
                AppState.reloadRequired = true;
            }
        } catch (Exception e) {
        }
    }

    public void deleteTraining() {
        String url = Constants.getBaseUrl() + "api/foreigntraining_delete";

        Map<String, String> param = new HashMap<>();
        param.put("officerid", Utile.getUser(this).getUserid());
        param.put("id", training.getId());

        new VolleyServerCall(this, this, "api/foreigntraining_delete", getString(R.string.Deleting_), param, url).post();
    }
}
