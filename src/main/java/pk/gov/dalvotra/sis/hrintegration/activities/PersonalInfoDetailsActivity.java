/*
 * Shows one personal info record, received as the "data" extra, as label and value rows, and lets
 * the user edit or delete it. Edit hands the record to the add form in edit mode and closes this
 * screen. Delete asks for confirmation and then posts to the delete endpoint. The reply arrives in
 * onSuccess, which shows the server's message and, on status "1", closes the screen and sets
 * AppState.refreshRequired so the list reloads when it resumes.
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
import pk.gov.dalvotra.sis.hrintegration.model.PersonalInfo;
import pk.gov.dalvotra.sis.hrintegration.utile.AppState;
import pk.gov.dalvotra.sis.hrintegration.utile.Utile;
import pk.gov.dalvotra.sis.hrintegration.utile.VolleyServerCall;

/**
 * Shows a single personal info record and offers edit and delete.
 */
public class PersonalInfoDetailsActivity extends HrIntegrationBaseActivity
        implements
            View.OnClickListener {


    @BindView(R.id.contentView)
    LinearLayout contentView;
    /**
     * Set once in onCreate from the intent, then read by the detail rows, editDetails and
     * requestDelete.
     */
    private PersonalInfo personalInfo;

    @Override
    public boolean isDrawerEnabled()
    {
        return false;
    }

    // region Activity Methods
    // *********************************************************
    // Activity Methods
    // *********************************************************

    public void deleteRecord(View view)
    {
        // The same one-second tap guard as the other screens, shared through
        // AppState.lastClickTime, so a quick double tap opens only one dialog.
        if (SystemClock.elapsedRealtime() - AppState.lastClickTime < 1000)
        {
            return;
        }
        AppState.lastClickTime = SystemClock.elapsedRealtime();

        AlertDialog.Builder builder = null;

        try
        {

            builder = new AlertDialog.Builder(this, R.style.AppThemePrimaryBlueAlert);

            builder.setTitle(this.getString(R.string.leave));
            builder.setMessage(this.getString(R.string.are_you_sure_to_delete_personal_info));
            // The dialog is not cancelable, so only Yes or No closes it, and only Yes sends the
            // delete request.
            builder.setCancelable(false);

            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    PersonalInfoDetailsActivity.this.requestDelete();
                }
            });
            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                }
            });

            builder.show();
        } catch (Exception e) {
            // Any failure while building or showing the dialog is printed, and no request is sent.
            e.printStackTrace();
        }
    }

    public void editDetails(View view)
    {
        // The record is passed on as "data" so the form can prefill its inputs; finishing here
        // means a successful save returns to the list rather than to this outdated view.
        startActivity (new Intent(this, PersonalInfoAddActivity.class)
                .putExtra("status", "edit")
                .putExtra("data", personalInfo));

        this.finish();
    }

    @Override
    public void onClick(View view)
    {

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_personal_info_detail);
        ButterKnife.bind(this);

        TextView nameTv = findViewById(R.id.nameTv);
        nameTv.setText(Html.fromHtml(getTeacherLabel()));

        // The extra is required: every row and both actions read fields of this record.
        this.personalInfo = (PersonalInfo) this.getIntent().getSerializableExtra("data");
        // Rows appear in call order, each preceded by a separator.
        this.addDetailRow(this.getString(R.string.type), this.personalInfo.getType());
        this.addDetailRow(this.getString(R.string.phone_label), this.personalInfo.getPhone());
        this.addDetailRow(this.getString(R.string.email_label), this.personalInfo.getEmail());
        this.addDetailRow(this.getString(R.string.landline_label), this.personalInfo.getLandline());
        this.addDetailRow(this.getString(R.string.permanent_address_label), this.personalInfo.getPermanentAddress());
        this.addDetailRow(this.getString(R.string.present_address_label), this.personalInfo.getPresentAddress());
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
        // The failure text is shown and the screen stays open, so the delete can be tried again.
        Utile.showMessage(this, response);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        TextView pageTitle = findViewById(R.id.pageTitle);
        pageTitle.setText(getString(R.string.info_detail));
    }

    @Override
    public void onSuccess(JSONObject response, String type)
    {
        try
        {
            JSONObject message = response.getJSONObject("message");

            Toast.makeText(this, message.getString("user"), Toast.LENGTH_LONG).show();

            // Delete is the only request this screen posts, so every reply is the delete result;
            // any status other than "1" keeps the screen open with the message shown.
            if (response.getString("status").equals("1"))
            {
                finish();
                AppState.refreshRequired = true;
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

    public void requestDelete()
    {
        String endPoint = "api/personalinfo_delete";
        String url = Constants.getBaseUrl() + endPoint;
        Map<String,String> params = new HashMap<>();

        params.put("officerid", Utile.getUser(this)
                .getUserid());
        // The record id selects what to delete and is sent together with the signed-in user's id
        // as officerid.
        params.put("id", this.personalInfo.getId());

        new VolleyServerCall(this, this, endPoint,
                this.getString(R.string.deleting_please_wait), params, url)
                .post();
    }

    // adds a separator followed by a label/value row
    private void addDetailRow(String label, String value)
    {
        LayoutInflater inflater = getLayoutInflater();
        // Both layouts are inflated without a parent and then appended to contentView, so the six
        // calls in onCreate add twelve views after whatever the layout already holds.
        this.contentView.addView(inflater.inflate(R.layout.detail_footer, null, false));
        View row = inflater.inflate(R.layout.data_row, null, false);
        ((TextView) row.findViewById(R.id.summary)).setText(label);
        ((TextView) row.findViewById(R.id.value)).setText(value);
        this.contentView.addView(row);
    }



    // endregion

}
