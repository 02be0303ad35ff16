/*
 * Shows one training record passed in through the intent and lets the user edit or delete it.
 * onCreate reads the Training from the "data" extra and builds the screen as separator-plus-row
 * pairs through addDetailRow. A delete goes through deleteRecord's confirmation dialog, then
 * deleteTraining posts to the server, and the result returns through onSuccess or onFailure. A
 * status of "1" closes the screen and sets the shared AppState.refreshNeeded flag. Editing hands
 * the same record to TrainingAddActivity and closes this screen.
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

public class TrainingDetailsActivity extends HrIntegrationBaseActivity implements View.OnClickListener {
    @BindView(R.id.contentView)
    LinearLayout contentView;
    private View detailView;
    private LayoutInflater layoutInflater;
    private Training training;



    // Adds a separator followed by a label/value row to the content view
    private void addDetailRow(String summary, String value) {
        layoutInflater = getLayoutInflater();
        // Each call inflates two new views and appends both, so the six calls in onCreate add
        // twelve children in call order; detailView ends up holding only the last row.
        detailView = layoutInflater.inflate(R.layout.detail_footer, null, false);
        contentView.addView(detailView);

        detailView = layoutInflater.inflate(R.layout.data_row, null, false);
        TextView noOfMonths = (TextView) detailView.findViewById(R.id.summary);
        TextView noOfDays = (TextView) detailView.findViewById(R.id.value);
        noOfMonths.setText(summary);
        noOfDays.setText(value);
        contentView.addView(detailView);
    }


    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    public void deleteRecord(View view) {
        // AppState.lastClickTime is static and shared with other screens, so a tap within 1000 ms
        // of any tracked click is ignored; e.g. last click at 5000 ms and now 5600 ms gives 600 <
        // 1000, and the method returns.
        if (SystemClock.elapsedRealtime() - AppState.lastClickTime < 1000) {
            return;
        }
        AppState.lastClickTime = SystemClock.elapsedRealtime();
        try {
            AlertDialog.Builder alertDlg = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
            alertDlg.setTitle("Delete Training");
            alertDlg.setMessage("Are you sure you want to delete this data?");
            // Non-cancelable, so the dialog closes only through Yes, which calls deleteTraining,
            // or No, which does nothing further.
            alertDlg.setCancelable(false);
            alertDlg.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    deleteTraining();
                }
            });
            alertDlg.setNegativeButton("No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            alertDlg.show();
        } catch (Exception exp) {
            exp.printStackTrace();
        }


    }

    public void editDetails(View view) {
        // The record goes under "data" with status "edit"; finish() removes this screen, so
        // leaving the edit screen does not return here.
        startActivity(new Intent(this, TrainingAddActivity.class).putExtra("status", "edit").putExtra("data", training));
        finish();
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.training_details);
        // Must follow setContentView, because binding looks up contentView in the layout just set,
        // and addDetailRow appends to it.
        ButterKnife.bind(this);
        TextView username = (TextView) findViewById(R.id.username);
        username.setText(Html.fromHtml(getTeacherLabel()));
        // The extra must be present; if it is null, the first getType() call fails before any row
        // is added.
        training = (Training) getIntent().getSerializableExtra("data");

        // Rows appear on screen in the order of these calls.
        addDetailRow(getString(R.string.training_type), training.getType());
        addDetailRow(getString(R.string.institution), training.getInstitution());
        addDetailRow(getString(R.string.country), training.getCountry());
        addDetailRow(getString(R.string.training_duration_from), training.getDurationfrom());
        addDetailRow(getString(R.string.training_duration_to), training.getDurationto());
        addDetailRow(getString(R.string.particular), training.getParticular());

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The dashboard item is hidden only when the base menu was created; returning true either
        // way keeps the menu displayed.
        if (super.onCreateOptionsMenu(menu)) {
            dashboardMenuItem.setVisible(false);
        }
        return true;
    }

    @Override
    public void onFailure(String error, String apiAlias) {
        // Logs only in debug mode but always shows the error to the user.
        if (Utile.isDebugMode())
            Log.e(getClass().getName(), "onFailure response = " + error);
        Utile.showMessage(this, error);
    }

    @Override
    public void onResume() {
        super.onResume();
        TextView toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getString(R.string.training_details));
    }

    @Override
    public void onSuccess(JSONObject response, String apiAlias) {
        // apiAlias is not checked, since the delete is the only request this screen sends. The
        // toast shows message.user for any status, but only "1" closes the screen and raises
        // AppState.refreshNeeded. A missing key throws into the empty catch, and nothing more
        // happens.
        try {
            JSONObject message = response.getJSONObject("message");
            Toast.makeText(this, message.getString("user"), Toast.LENGTH_LONG).show();
            if (response.getString("status").equals("1")) {

                finish();
                AppState.refreshNeeded = true;
            }
        } catch (Exception exp) {
        }
    }

    public void deleteTraining() {

        // Posts officerid from the stored user and id of the shown training; the callbacks receive
        // the alias "api/training_delete", and the deleting_training string is passed along with
        // the request.
        String postURL = Constants.getBaseUrl() + "api/training_delete";

        Map<String, String> params = new HashMap<String, String>();
        params.put("officerid", Utile.getUser(this).getUserid());
        params.put("id", training.getId());

        VolleyServerCall volleyServerCall = new VolleyServerCall(this, this,
                "api/training_delete", getString(R.string.deleting_training),
                params, postURL);
        volleyServerCall.post();
    }
}
