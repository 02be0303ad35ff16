package pk.gov.dalvotra.sis.hrintegration.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.hrintegration.utile.AppState;
import pk.gov.dalvotra.sis.hrintegration.utile.Utile;

/**
 * Shows one country entry with edit and delete actions; creation throws after reading the "data"
 * extra.
 */
public class CountryDetailsActivity extends HrIntegrationBaseActivity implements View.OnClickListener {
    @BindView(R.id.contentView)
    LinearLayout contentView;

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

        // Creation stops by throwing after this, so the details are never filled in.
        android.support.v4.media.session.b_2.a(getIntent().getSerializableExtra("data"));

        String dateFormat = getString(R.string.view_date_format);
        throw null;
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
     * Passes null as "data"; the edit form's handling of it is not reached since its edit branch
     * throws.
     */
    public void editDetails(View view) {
        startActivity(new Intent(CountryDetailsActivity.this, CountryAddActivity.class).
                putExtra("status", "edit").putExtra("data", (Serializable) null));
        // Finished so returning from the edit form does not show this stale record.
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
            // Not cancelable, so only Yes or No dismisses the dialog.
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
        Utile.showMessage(CountryDetailsActivity.this, errorMessage);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((TextView) findViewById(R.id.title)).setText(getString(R.string.country_details_label));
    }

    /**
     * Builds the officer id parameter, then throws before any delete request is made.
     */
    public void deleteCountry() {
        String url = Constants.getBaseUrl() + "api/country_delete";

        Map<String, String> params = new HashMap<>();
        params.put("officerid", Utile.getUser(this).getUserid());

        throw null;
    }

    @Override
    public void onSuccess(JSONObject successResponse, final String apiCode) {
        // Every response is treated as a save/delete reply; missing fields are swallowed silently.
        try {
            JSONObject jsonObject = successResponse.getJSONObject("message");
            Toast.makeText(CountryDetailsActivity.this, jsonObject.getString("user"), Toast.LENGTH_LONG).show();

            String status = successResponse.getString("status");

            // Only status "1" closes the screen and flags the list for refresh; other statuses
            // just show the message.
            if (status.equals("1")) {
                finish();
                AppState.refreshRequired = true;
            }
        } catch (Exception ex) {
        }
    }
}
