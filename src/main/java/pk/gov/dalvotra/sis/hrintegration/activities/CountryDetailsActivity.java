/*
 * onCreate takes the CountryVisit from the "data" extra. For each of five fields it appends a
 * separator and a label/value row to contentView, with both dates re-written into the view format.
 * The edit button reopens the form in edit mode with the same visit and closes this screen. The
 * delete button asks for confirmation and then posts the visit id. onSuccess closes the screen and
 * raises the shared refresh flag when the reply's status is "1".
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

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.hrintegration.model.CountryVisit;
import pk.gov.dalvotra.sis.hrintegration.utile.AppState;
import pk.gov.dalvotra.sis.hrintegration.utile.Utile;
import pk.gov.dalvotra.sis.hrintegration.utile.VolleyServerCall;

/**
 * Shows one foreign visit passed in the "data" extra, with edit and delete actions.
 */
public class CountryDetailsActivity extends HrIntegrationBaseActivity implements View.OnClickListener {
    @BindView(R.id.contentView)
    LinearLayout contentView;
    /**
     * Set once in onCreate and then used by the row building, editDetails and deleteCountry.
     */
    private CountryVisit countryVisit;

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_details);
        ButterKnife.bind(this);

        TextView pageTitle = findViewById(R.id.pageTitle);
        pageTitle.setText(Html.fromHtml(getTeacherLabel()));

        countryVisit = (CountryVisit) getIntent().getSerializableExtra("data");

        // The dates come in the form's format and are shown in the view format.
        String dateFormat = getString(R.string.view_date_format);
        // Rows appear in the order they are added: country, from, to, funding, purpose.
        addDetailRow(getString(R.string.country), countryVisit.getCountry());
        addDetailRow(getString(R.string.from), formatDate(countryVisit.getDurationfrom(), dateFormat));
        addDetailRow(getString(R.string.to), formatDate(countryVisit.getDurationto(), dateFormat));
        addDetailRow(getString(R.string.funded_by_label), countryVisit.getFundedBy());
        addDetailRow(getString(R.string.purpose_label), countryVisit.getPurpose());
    }

    /**
     * The date re-written in the view format; text that is no date is shown as it is.
     */
    private String formatDate(String value, String dateFormat) {
        // Parses with edit_date_format, the pattern CountryAddActivity writes into its date
        // buttons.
        Date date = Utile.parseDate(value, getString(R.string.edit_date_format));
        if (date == null) {
            return value;
        }
        return new SimpleDateFormat(dateFormat, Locale.US).format(date);
    }

    // adds a separator followed by a label/value row
    private void addDetailRow(String label, String value) {
        LayoutInflater inflater = getLayoutInflater();
        // Inflating with a null parent and attachToRoot false returns the view without adding it,
        // so the addView calls alone set the order. Every row, the first included, is preceded by
        // a separator.
        contentView.addView(inflater.inflate(R.layout.detail_footer, null, false));
        View row = inflater.inflate(R.layout.data_row, null, false);
        ((TextView) row.findViewById(R.id.summary)).setText(label);
        ((TextView) row.findViewById(R.id.value)).setText(value);
        contentView.addView(row);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (super.onCreateOptionsMenu(menu)) {
            this.dashboardMenuItem.setVisible(false);
        }
        return true;
    }

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    /**
     * Hands the shown visit to the form in edit mode.
     */
    public void editDetails(View view) {
        startActivity(new Intent(CountryDetailsActivity.this, CountryAddActivity.class).
                putExtra("status", "edit").putExtra("data", countryVisit));
        // Finishing removes this screen, whose rows would show the old values once the visit is
        // edited.
        finish();
    }

    public void deleteRecord(View view) {
        // ignore clicks that follow the previous one within a second
        if (SystemClock.elapsedRealtime() - AppState.lastClickTime < 1000L) {
            return;
        }
        AppState.lastClickTime = SystemClock.elapsedRealtime();


        try {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this, R.style.AlertDialogCustom);
            builder.setTitle(getString(R.string.app_title));
            builder.setMessage(getString(R.string.country_delete_record));
            // Not cancelable, so the dialog closes only through Yes or No. No does nothing
            // further.
            builder.setCancelable(false);
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {

                    deleteCountry();
                }
            });
            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                }
            });
            builder.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onFailure(String errorMessage, final String apiCode) {
        if (Utile.isDebugMode()) {
            Log.e(this.getClass().getName(), "onFailure response = " + errorMessage);
        }
        // A failed delete shows its message and leaves the screen open.
        Utile.showMessage(CountryDetailsActivity.this, errorMessage);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((TextView) findViewById(R.id.title)).setText(getString(R.string.country_details_label));
    }

    /**
     * Deletes the shown visit by its id, scoped by the officer id.
     */
    public void deleteCountry() {
        String url = Constants.getBaseUrl() + "api/country_delete";

        Map<String, String> params = new HashMap<>();
        params.put("officerid", Utile.getUser(this).getUserid());
        params.put("id", countryVisit.getId());

        // onSuccess does not check this api code; it treats any reply as the delete reply.
        new VolleyServerCall(this, this, "api/country_delete", getString(R.string.deleting), params, url).post();
    }

    @Override
    public void onSuccess(JSONObject successResponse, final String apiCode) {
        // apiCode is not checked because the delete is the only request this screen sends. A reply
        // missing "message" or "status" throws inside the try and is ignored, leaving the screen
        // open.
        try {
            JSONObject jsonObject = successResponse.getJSONObject("message");
            Toast.makeText(CountryDetailsActivity.this, jsonObject.getString("user"), Toast.LENGTH_LONG).show();

            String status = successResponse.getString("status");

            // Status "1" closes the screen. finish only schedules the close, so the refresh flag
            // is still set afterwards.
            if (status.equals("1")) {
                finish();
                AppState.refreshRequired = true;
            }
        } catch (Exception ex) {
        }
    }
}
