/*
 * Shows one asset, passed in the intent, as a column of label/value rows and offers edit and
 * delete. Edit hands the same Assets object to AssetAddActivity in edit mode and closes this
 * screen. Delete asks for confirmation, then posts the officer id and asset id to the delete
 * endpoint. Delete is the only server call made here, so onSuccess treats every reply as its
 * result: it shows the server message and, on status 1, closes and sets AppState.needsRefresh so
 * the list reloads.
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
import pk.gov.dalvotra.sis.hrintegration.model.Assets;
import pk.gov.dalvotra.sis.hrintegration.utile.AppState;
import pk.gov.dalvotra.sis.hrintegration.utile.Utile;
import pk.gov.dalvotra.sis.hrintegration.utile.VolleyServerCall;

public class AssetDetailsActivity extends HrIntegrationBaseActivity implements View.OnClickListener {

    private Assets asset;

    @BindView(R.id.content_view)
    LinearLayout contentView;
/**
 * currentRow and inflater are scratch fields that every addDetailRow call reassigns.
 */
private View currentRow;
    private LayoutInflater inflater;

    // adds a spacer row followed by a label/value row
    private void addDetailRow(String label,String text) {
        inflater=getLayoutInflater();
        // The spacer is added first, so each row is preceded by a gap; rows appear in the order of
        // the calls.
        currentRow=inflater.inflate(R.layout.space_row,null,false);
        contentView.addView(currentRow);
        currentRow=inflater.inflate(R.layout.view_row,null,false);
        TextView labelTv=currentRow.findViewById(R.id.title);
        TextView valueTv=currentRow.findViewById(R.id.text);
        labelTv.setText(label);
        valueTv.setText(text);
        contentView.addView(currentRow);
    }

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    public void deleteRecord(View view) {
        // The same shared 1000 ms throttle used on the other screens, applied before the
        // confirmation dialog opens.
        if (SystemClock.elapsedRealtime() - AppState.lastClickTime < 1000) {
            return;
        }
        AppState.lastClickTime = SystemClock.elapsedRealtime();

        try {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this, R.style.DialogTheme);
            dialog.setTitle("Delete Asset");
            dialog.setMessage("Are you sure you want to delete this data?");
            // The user must answer Yes or No, and only Yes sends the delete request.
            dialog.setCancelable(false);

            dialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
deleteAsset();
                }
            });
            dialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                }
            });

            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void editDetails(View view) {
        Intent in = new Intent(this, AssetAddActivity.class);
        in.putExtra("status", "edit");
        in.putExtra("data", asset);
        startActivity(in);
        // Closing here means that once the edit screen finishes, the user does not come back to
        // details that still show the old values.
        finish();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail_asset);
        ButterKnife.bind(this);
        TextView userType = findViewById(R.id.user_type);
        userType.setText(Html.fromHtml(getTeacherLabel()));
        // data must hold an Assets object; its four fields fill the rows in the order below.
        asset = (Assets) getIntent().getSerializableExtra("data");

        addDetailRow(getString(R.string.proess_label), asset.getPortability());
        addDetailRow(getString(R.string.joining_time_label), asset.getAtTheTimeOfJoiningTime());
        addDetailRow(getString(R.string.last_declared_label), asset.getLastDeclared());
        addDetailRow(getString(R.string.details_label), asset.getDetails());

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (super.onCreateOptionsMenu(menu)) {
            dashboardMenuItem.setVisible(false);
        }
        return true;
    }

    @Override
    public void onFailure(String errorMsg, String tag) {
        if (Utile.isDebugMode()) {
            Log.e(getClass().getName(), "onFailure response = " + errorMsg);
        }
        Utile.showMessage(this, errorMsg);
    }

    @Override
    public void onResume() {
        super.onResume();
        TextView tView = findViewById(R.id.title_tv);
        tView.setText("Asset Detail");
    }

    @Override
    public void onSuccess(JSONObject response, String tag) {
        try {
            Toast.makeText(this, response.getJSONObject("message").getString("user"), Toast.LENGTH_LONG).show();
            // A reply missing message.user or status throws inside the try, and the screen stays
            // open.
            if (response.getString("status").equals("1")) {
                finish();
                AppState.needsRefresh = true;
            }
        } catch (Exception e) {

        }
    }

    /**
     * Public because the dialog's Yes handler calls it. The request is tagged with its path,
     * although onSuccess does not check the tag.
     */
    public void deleteAsset() {
        String api="api/asset_delete";
        String url = Constants.getBaseUrl() + api;
        Map<String, String> params = new HashMap<>();
        params.put("officerid", Utile.getUser(this).getUserid());
        params.put("id", asset.getId());
        new VolleyServerCall(this, this, api, getString(R.string.deleting), params, url).post();
    }
}
