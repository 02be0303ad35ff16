/*
 * Runs the teacher's home. It fills the grid from a copy of GridRepository's items for the current
 * role, and every tap goes through openItem. openItem either starts an activity or builds a
 * fragment into the overlay container and pushes a back-stack entry. A back-stack listener keeps
 * the container visible only while such entries exist. The mutual-intent item takes a detour:
 * openMutualIntent posts the teacher's st_id and processes the reply, then sets
 * mutualIntentFetched and calls openItem again, which now opens the fragment and clears the flag.
 */
package pk.gov.dalvotra.sis.views.teachers;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import adapters.GridItemAdapter;
import app.complaints.MutualIntentFragment;
import app.network.SyncManager;
import pk.gov.dalvotra.sis.asynctasks.ProcessGetMutualAvailabilityTask;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.ITaskResultListener;
import pk.gov.dalvotra.sis.listeners.ServerApiResponseListener;
import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.models.GridItem;
import pk.gov.dalvotra.sis.models.HardshipTransferConfigurations;
import pk.gov.dalvotra.sis.models.MutualTransferConfigurations;
import pk.gov.dalvotra.sis.models.OpenTransferConfigurations;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.views.common_screens.BaseActivity;
import repository.GridRepository;

/**
 * The teacher's home: the teacher's label over a grid of the teacher's screens. Screens that are
 * activities are started; the transfer, complaint and mutual-intent screens are fragments shown
 * over the grid, each given the transfer settings it reads.
 */
public class TeachersDashboardActivity extends BaseActivity {

    /** Argument keys of the transfer fragments; the teacher's transfer settings are kept as JSON in
     * the preferences under the same names. */
    public static final String KEY_OPEN_TRANSFER_CONFIG = "key_open_transfer_config";
    public static final String KEY_HARDSHIP_TRANSFER_CONFIG = "key_hardship_transfer_config";
    public static final String KEY_MUTUAL_TRANSFER_CONFIG = "key_mutual_transfer_config";

    /**
     * The overlay that holds opened fragments; the back-stack listener shows it or hides it, so
     * nothing else changes its visibility.
     */
    private View fragmentContainer;
    /**
     * A one-shot flag: it is true only between the end of the fetch and the re-entry into
     * openItem, which resets it, so each tap on the intent item fetches again.
     */
    private boolean mutualIntentFetched;
    private TextView teacherInfo;

    /**
     * An unsaved setting reads back as an empty string and is parsed as "{}", so the fragment gets
     * an instance with default field values rather than nothing.
     */
    private <T extends Serializable> T readConfig(String key, Class<T> type) {
        String json = AppPreferences.getString(key, "");
        return new Gson().fromJson(json.isEmpty() ? "{}" : json, type);
    }

    /**
     * Only the open, hardship and mutual transfer fragments get settings; any other screen, such
     * as the complaints or mutual-intent fragment, gets an empty Bundle.
     */
    private Bundle buildArguments(Class screen) {
        Bundle arguments = new Bundle();
        if (screen == OpenTransferApplicationFragment.class) {
            arguments.putSerializable(KEY_OPEN_TRANSFER_CONFIG, readConfig(KEY_OPEN_TRANSFER_CONFIG, OpenTransferConfigurations.class));
        } else if (screen == HardshipTransferApplicationFragment.class) {
            arguments.putSerializable(KEY_HARDSHIP_TRANSFER_CONFIG, readConfig(KEY_HARDSHIP_TRANSFER_CONFIG, HardshipTransferConfigurations.class));
        } else if (screen == MutualTransferFragment.class) {
            arguments.putSerializable(KEY_MUTUAL_TRANSFER_CONFIG, readConfig(KEY_MUTUAL_TRANSFER_CONFIG, MutualTransferConfigurations.class));
        }
        return arguments;
    }

    /**
     * MutualIntentFragment builds its form from the teacher's saved intent, which it reads from the
     * cache, so the intent is fetched into the cache before the screen opens.
     */
    private void openMutualIntent(final GridItem item) {
        HashMap<String, String> params = new HashMap<>();
        // If no st_id is stored it defaults to 0, and concatenating with "" sends it as the string
        // "0".
        params.put(Constants.PARAM_ST_ID, "" + AppPreferences.getInt("st_id", 0));
        SyncManager.getInstance().postRequestSync(params, Constants.URL_GET_MUTUAL_AVAILABILITY, new ServerApiResponseListener() {
            @Override
            public void onResponse(String url, String response) {
                new ProcessGetMutualAvailabilityTask(response, new ITaskResultListener() {
                    @Override
                    public void onResult(boolean success, String result) {
                        // The flag must be set before the call below, otherwise openItem would see
                        // it unset and start another fetch.
                        mutualIntentFetched = true;
                        openItem(item);
                    }
                }).execute();
            }

            @Override
            public void onError(String url, String message) {
                // On an error only the dialog is shown; the flag stays false and no screen opens,
                // so tapping the item again retries the fetch.
                AppUtil.showDialog(TeachersDashboardActivity.this, message, getString(R.string.error_title), getString(R.string.ok),
                        null, null, null, SweetAlertDialog.ERROR_TYPE);
            }
        });
    }

    private void openItem(GridItem item) {
        Class screen = item.getGrid_class();
        // The first tap on the intent item stops here; the second pass, made after the fetch,
        // passes this check and continues below.
        if (screen == MutualIntentFragment.class && !mutualIntentFetched) {
            openMutualIntent(item);
            return;
        }
        mutualIntentFetched = false;
        // A class that extends Fragment is shown inside this activity; any other class is started
        // as an activity.
        if (Fragment.class.isAssignableFrom(screen)) {
            // The fragment factory builds the fragment from its class name, so each fragment item
            // needs a public no-argument constructor.
            Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                    .instantiate(getClassLoader(), screen.getName());
            fragment.setArguments(buildArguments(screen));
            // Replacing the content and adding a back-stack entry fires the listener, which
            // reveals the container; Back pops the entry and hides it again.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_teachers_dashboard, fragment, screen.getSimpleName())
                    .addToBackStack(screen.getSimpleName())
                    .commit();
        } else {
            startActivity(new Intent(this, screen));
        }
    }

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutInflater().inflate(R.layout.activity_teachers_dashboard, null));

        teacherInfo = (TextView) findViewById(R.id.teacherInfoText);
        teacherInfo.setText(Html.fromHtml(getTeacherLabel()));

        // The fragment area covers the grid only while a screen is open in it.
        fragmentContainer = findViewById(R.id.fl_teachers_dashboard);
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                // For example, with one fragment open the count is 1 and the container is visible;
                // after Back it is 0 and the grid shows again.
                fragmentContainer.setVisibility(getSupportFragmentManager().getBackStackEntryCount() > 0
                        ? View.VISIBLE : View.GONE);
            }
        });

        GridView gridView = (GridView) findViewById(R.id.teachersGridView);
        // A copy is taken because GridRepository.initialize() clears and refills its own list,
        // which would otherwise change this adapter's data underneath it.
        final ArrayList<GridItem> itemsList = new ArrayList<>(GridRepository.getInstance().getGridItems());
        final GridItemAdapter adapter = new GridItemAdapter(this, itemsList);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Tapping the mutual-intent item may open its screen only after a network
                // round-trip.
                openItem(adapter.getItem(position));
            }
        });

        syncAppData();
    }

    /** Shows the teacher's label again once a sync has brought the teacher's record. */
    @Override
    public void reloadData() {
        super.reloadData();
        if (teacherInfo != null) {
            teacherInfo.setText(Html.fromHtml(getTeacherLabel()));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtil.getFCMToken(this);
    }
}
