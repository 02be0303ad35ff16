/*
 * Shows one emolument record, passed as a serialized "data" extra, as label and value rows for
 * basic pay and allowances, and offers edit and delete. Edit opens EmolumentAddActivity in edit
 * mode with the same record. Delete asks for confirmation and then posts the record id to the
 * delete endpoint. The reply comes back through onSuccess, where status "1" closes the screen and
 * sets AppState.refreshNeeded.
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
import pk.gov.dalvotra.sis.hrintegration.model.EmolumentDetailsResponse;
import pk.gov.dalvotra.sis.hrintegration.utile.AppState;
import pk.gov.dalvotra.sis.hrintegration.utile.Utile;
import pk.gov.dalvotra.sis.hrintegration.utile.VolleyServerCall;

public class EmolumentDetailsActivity extends HrIntegrationBaseActivity implements View.OnClickListener {
    @BindView(R.id.contentView)
    LinearLayout contentView;
    /**
     * Kept from onCreate so that editDetails and deleteEmolument can reuse the record after
     * set-up.
     */
    private EmolumentDetailsResponse emolument;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emolument_details);
        ButterKnife.bind(this);


        TextView tv = findViewById(R.id.teacherLabel);
        tv.setText(Html.fromHtml(getTeacherLabel()));

        Intent intent = getIntent();
        final EmolumentDetailsResponse model = (EmolumentDetailsResponse)intent.getSerializableExtra("data");


        emolument = model;

        // A value the record lacks is shown as the "empty" text.
        String provence = getString(R.string.empty);
        // Rows are appended in call order, so basic pay appears above allowances.
        addDetailRow(getString(R.string.basic_pay_label), model.getBasicpay() == null ? provence : model.getBasicpay());
        addDetailRow(getString(R.string.allowances_label), model.getAllowances() == null ? provence : model.getAllowances());
    }

    // adds a separator followed by a label/value row
    private void addDetailRow(String label, String value) {
        LayoutInflater inflater = getLayoutInflater();
        // Views are inflated with a null parent, so layout parameters on their root elements in
        // XML are not applied when they are added to contentView.
        contentView.addView(inflater.inflate(R.layout.detail_footer, null, false));
        View row = inflater.inflate(R.layout.data_row, null, false);
        ((TextView) row.findViewById(R.id.summary)).setText(label);
        ((TextView) row.findViewById(R.id.value)).setText(value);
        contentView.addView(row);
    }

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean parent = super.onCreateOptionsMenu(menu);
        if(parent){
            dashboardMenuItem.setVisible(false);
        }
        return true;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onSuccess(JSONObject response, String api) {

        try {
            // This screen sends only the delete request, so the api name is not checked. A reply
            // without message.user or status is swallowed and the screen stays open.
            Toast.makeText(EmolumentDetailsActivity.this, response.getJSONObject("message").getString("user"), Toast.LENGTH_LONG).show();
            if(response.getString("status").equals("1")){
                finish();
                AppState.refreshNeeded = true;
            }
        }catch (Exception e){

        }
    }

    @Override
    public void onFailure(String response, String api) {
        if (Utile.isDebugMode()) {
            Log.e(getClass().getName(), "onFailure response = " + response);
        }
        Utile.showMessage(this, response);
    }

    /**
     * Opens the form in edit mode with the shown emoluments. The details screen finishes so that
     * back skips it.
     */
    public void editDetails(View view) {
        startActivity(new Intent(EmolumentDetailsActivity.this, EmolumentAddActivity.class).putExtra("status", "edit").putExtra("data", emolument));
        finish();
    }

    public void deleteRecord(View view) {
        // Uses the same shared 1000 ms guard as the other screens, so a quick double tap opens
        // only one dialog.
        if (SystemClock.elapsedRealtime() - pk.gov.dalvotra.sis.hrintegration.utile.AppState.lastClickTime < 1000) {
            return;
        }
        pk.gov.dalvotra.sis.hrintegration.utile.AppState.lastClickTime = SystemClock.elapsedRealtime();

        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
            builder.setTitle(getString(R.string.alert_title));
            builder.setMessage(getString(R.string.msg_delete_record));
            // The dialog cannot be dismissed by back or an outside tap; it closes through Yes or
            // No, and No does nothing further.
            builder.setCancelable(false);

            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int which)
                {
                    deleteEmolument();
                }
            });

            builder.setNegativeButton("No", new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int which) {

                }
            });

            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteEmolument(){
        String api = "api/emolument_delete";
        final String url = Constants.getBaseUrl() + api;
        Map<String, String> params = new HashMap<>();

        params.put("officerid", Utile.getUser(this).getUserid());
        // The record id and the user's officer id identify the entry to delete, and the reply
        // arrives in onSuccess.
        params.put("id", emolument.getId());

        new VolleyServerCall(this, this, api, getString(R.string.deleting), params, url).post();
    }


    @Override
    public void onResume() {
        super.onResume();
        TextView title = findViewById(R.id.title);
        title.setText(getString(R.string.title_emoluments));
    }
}
