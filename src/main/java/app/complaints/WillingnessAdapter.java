/*
 * Lists willingness entries in a RecyclerView, each row with cascading district, tehsil and school
 * spinners. Districts are read once from the local database, tehsils are looked up locally for
 * each district, and schools are fetched from the server for a tehsil, run through a background
 * task, sorted by name and loaded into that row's school spinner. bindRow restores each row's
 * saved choice from its TeacherWillingnessSubObject and installs listeners that report user
 * changes to OnSelectionChangedListener, with "0" for levels that were reset. The shared
 * ignoreSelection flag drops every spinner callback until startIgnoreWindow's timer clears it.
 * Several fields (position, holder, inflatedView, schoolItems and the three selected flags) are
 * adapter-wide and are overwritten by whichever row was created or bound last.
 */
package app.complaints;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.SpinnerItemAdapter;
import app.data.DatabaseHelper;
import app.network.SyncManager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.VolleyError;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import org.json.JSONException;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.asynctasks.ProcessSchoolsTehsilTask;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.IResponseListener;
import pk.gov.dalvotra.sis.listeners.ITaskResultListener;
import pk.gov.dalvotra.sis.models.SchoolsByTehsilDataObject;
import pk.gov.dalvotra.sis.models.SpinnerItem;
import pk.gov.dalvotra.sis.models.TeacherWillingnessSubObject;
import pk.gov.dalvotra.sis.models.tfm_schedule_models.SchoolsMainObject;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.widgets.HelveticaTextView;

public class WillingnessAdapter
        extends RecyclerView.Adapter {

    /**
     * Loaded once in the constructor and shared as the item list of every row's district spinner.
     */
    private ArrayList districts;
    View inflatedView;
    /**
     * Static, so a single progress dialog is shared by all instances: showLoading replaces the
     * reference and dismissLoading clears it.
     */
    private static SweetAlertDialog loadingDialog;
    /**
     * Starts true, so no spinner callback reaches the listener until a startIgnoreWindow timer has
     * cleared it once.
     */
    private boolean ignoreSelection = true;
    /**
     * Holds the schools last passed to buildSchoolList from any row; each row keeps its own list
     * in rowSchoolItems.
     */
    private ArrayList schoolItems = new ArrayList();
    /**
     * Overwritten by every bind. The listeners use bindRow's own position parameter, which shadows
     * this field.
     */
    private int position = 0;
    Context context;
    Activity activity;
    ArrayList items;
    /**
     * Replaced on each onCreateViewHolder; bindRow works on the holder it is given, not this
     * field.
     */
    WillingnessViewHolder holder;

    /**
     * Copied from the item on each bind, so they hold the values of the last bound row.
     */
    private boolean districtSelected, tehsilSelected, schoolSelected;

    private boolean selectable;

    /**
     * Clearing the static reference means a second call, such as one from both an error path and a
     * result path, does nothing.
     */
    public void dismissLoading() {
        if (context != null && loadingDialog != null) {
            loadingDialog.dismissWithAnimation();
            loadingDialog = null;
        }
    }

    /**
     * The district query runs on the calling thread before the listener and the editable flag are
     * stored.
     */
    public WillingnessAdapter(Activity activity, Context context, ArrayList items, OnSelectionChangedListener listener, boolean editable) {
        this.context = context;
        this.activity = activity;
        this.items = items;
        loadDistricts();
        selectionListener = listener;
        selectable = editable;
    }

    private void loadDistricts() {
        districts = DatabaseHelper.getInstance().getDistricts();
    }

    /**
     * Copies the list first, so the header with id "-1" is never inserted into the caller's list.
     */
    private void setSpinnerItems(Spinner spinner, String firstItemText, ArrayList items) {
        ArrayList spinnerItems = new ArrayList();
        spinnerItems.addAll(items);
        if (firstItemText != null && !firstItemText.isEmpty()) {
            SpinnerItem headerItem = new SpinnerItem();
            headerItem.setItem_id("-1");
            headerItem.setItem_name(firstItemText);
            spinnerItems.add(0, headerItem);
        }

        SpinnerItemAdapter adapter = new SpinnerItemAdapter(activity, android.R.layout.simple_spinner_dropdown_item, spinnerItems, false);
        //Specify the layout to use when the list of choices appear
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //Apply the adapter to the spinner
        spinner.setAdapter(adapter);

        // With a header, a size of 2 means one real entry, which is selected automatically. For
        // example, a district with a single tehsil gets it chosen, and that fires the tehsil
        // listener unless ignoreSelection is set. Without header text, a two-item list selects its
        // second entry.
        if (spinnerItems.size() == 2) {
            spinner.setSelection(1);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The spinner rows of a tehsil's schools, id the school id and name "emis code - name"; the
     * schools are also kept in schoolItems.
     */
    private ArrayList buildSchoolList(ArrayList items) {
        schoolItems = items;
        ArrayList spinnerItems = new ArrayList();
        for (Object obj : items) {
            // Every element must be a SchoolsByTehsilDataObject; any other type throws
            // ClassCastException.
            SchoolsByTehsilDataObject school = (SchoolsByTehsilDataObject) obj;
            SpinnerItem spinnerItem = new SpinnerItem();
            spinnerItem.setItem_id(Integer.toString(school.getS_id()));
            spinnerItem.setItem_name(school.getS_emis_code() + " - " + school.getS_name());
            spinnerItems.add(spinnerItem);
        }
        return spinnerItems;
    }

    public void bindRow(final WillingnessViewHolder holder, final int position) {
        this.position = position;
        // Entries are numbered from 1, so position 0 shows entry "1".
        holder.titleText.setText(context.getResources().getString(R.string.willingness_entry_title, Integer.toString(position + 1)));
        holder.titleText.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.text_gray));
        setSpinnerItems(holder.districtSpinner, "Select District", districts);

        TeacherWillingnessSubObject willingness = (TeacherWillingnessSubObject) items.get(position);

        districtSelected = willingness.isDistrictSelected();
        tehsilSelected = willingness.isTehsilSelected();
        schoolSelected = willingness.isSchoolSelected();
        // Stays null unless a district is saved; the tehsil block below searches this list.
        ArrayList tehsils = null;
        // A level is restored only when its saved id is greater than 0, and a 0 id leaves that
        // spinner on its header.
        if (!AppUtil.getValue(Integer.toString(willingness.getSttw_district_idFK())).isEmpty() && willingness.getSttw_district_idFK() > 0) {
            int districtIndex = AppUtil.getIndex(districts, Integer.toString(willingness.getSttw_district_idFK()));
            // Passing false selects without animation. The tag records the index so that the
            // listener can tell a later callback for the same index is not a user change.
            holder.districtSpinner.setSelection(districtIndex, false);
            holder.districtSpinner.setTag(districtIndex);

            tehsils = DatabaseHelper.getInstance().getRelatedRecords(Integer.toString(willingness.getSttw_district_idFK()));
            setSpinnerItems(holder.tehsilSpinner, "Select Tehsil", tehsils);
        }
        if (!AppUtil.getValue(Integer.toString(willingness.getSttw_tehsil_idFK())).isEmpty() && willingness.getSttw_tehsil_idFK() > 0) {
            int tehsilIndex = AppUtil.getIndex(tehsils, Integer.toString(willingness.getSttw_tehsil_idFK()));
            holder.tehsilSpinner.setSelection(tehsilIndex, false);
            holder.tehsilSpinner.setTag(tehsilIndex);
            // Restoring uses the schoolsInfo already cached on the item, so binding sends no
            // network request. rowSchoolItems is set here so that a school pick reports those
            // objects.
            setSpinnerItems(holder.schoolSpinner, "Select School", buildSchoolList(willingness.getSchoolsInfo()));
            holder.rowSchoolItems = willingness.getSchoolsInfo();
        }
        if (!AppUtil.getValue(Integer.toString(willingness.getSttw_school_idFK())).isEmpty() && willingness.getSttw_school_idFK() > 0) {
            // buildSchoolList is run again only to get the rows to search, and it overwrites
            // schoolItems again.
            int schoolIndex = AppUtil.getIndex(buildSchoolList(willingness.getSchoolsInfo()), Integer.toString(willingness.getSttw_school_idFK()));
            Log.e("selected school id", (position + schoolIndex) + "");
            holder.schoolSpinner.setSelection(schoolIndex, false);
            holder.schoolSpinner.setTag(schoolIndex);
        }
        // The listeners are replaced on every bind and capture this holder and position.
        holder.districtSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (ignoreSelection) {
                    return;
                }
                Log.e("BinderDebug", "Inside districtItemSelectedListener=" + position);
                SpinnerItem selectedItem = (SpinnerItem) holder.districtSpinner.getSelectedItem();
                // The tehsil query runs before the tag check, so it happens even when the index
                // has not changed.
                ArrayList items = DatabaseHelper.getInstance().getRelatedRecords(selectedItem.getItem_id());
                // Acts only when the index differs from the tag. For example, a restored district
                // at index 3 is tagged 3, so the callback for 3 is skipped, while a user picking 5
                // goes through.
                if (holder.districtSpinner.getTag() == null || ((int) holder.districtSpinner.getTag()) != i) {
                    holder.districtSpinner.setTag(i);
                    setSpinnerItems(holder.tehsilSpinner, "Select Tehsil", items);
                    setSpinnerItems(holder.schoolSpinner, "Select School", new ArrayList());
                    // Resetting the tag to 0 makes any later real tehsil pick, whose index is at
                    // least 1, count as a change.
                    holder.tehsilSpinner.setTag(0);
                    // Tehsil and school are sent as "0" with an empty list, because both lower
                    // levels were just reset.
                    selectionListener.onSelectionChanged(holder.districtSpinner, position, ((SpinnerItem) (holder.districtSpinner.getSelectedItem())).getItem_id(), "0", "0", new ArrayList());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        holder.tehsilSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (ignoreSelection) {
                    return;
                }
                Log.e("BinderDebug", "Inside tehsilItemSelectedListener=" + position);
                SpinnerItem selectedDistrict = (SpinnerItem) holder.districtSpinner.getSelectedItem();
                SpinnerItem selectedTehsil = (SpinnerItem) holder.tehsilSpinner.getSelectedItem();
                String districtID = selectedDistrict.getItem_id();
                String tehsilID = selectedTehsil.getItem_id();
                if (holder.tehsilSpinner.getTag() == null || ((int) holder.tehsilSpinner.getTag()) != i) {
                    // Index 0 is the header row, so picking it sends no request and leaves the tag
                    // unchanged.
                    if(holder.tehsilSpinner.getSelectedItemPosition() > 0) {
                        // The fetch is asynchronous, so the report below goes out at once, with
                        // school "0" and an empty list, before any schools arrive.
                        holder.fetchSchools(tehsilID,
                                holder.schoolSpinner);
                        holder.tehsilSpinner.setTag(i);
                        holder.schoolSpinner.setTag(0);
                        selectionListener.onSelectionChanged(holder.districtSpinner, position, ((SpinnerItem) (holder.districtSpinner.getSelectedItem())).getItem_id(), ((SpinnerItem) (holder.tehsilSpinner.getSelectedItem())).getItem_id(), "0", new ArrayList());
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        holder.schoolSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (ignoreSelection) {
                    return;
                }
                Log.e("BinderDebug", "Inside School=" + position);
                if (holder.schoolSpinner.getTag() == null || ((int) holder.schoolSpinner.getTag()) != i) {
                    // The tag is updated even for the header, but only a real school is reported,
                    // together with this row's school objects.
                    holder.schoolSpinner.setTag(i);
                    if (holder.schoolSpinner.getSelectedItemPosition() > 0)
                        selectionListener.onSelectionChanged(holder.schoolSpinner, position, ((SpinnerItem) holder.districtSpinner.getSelectedItem()).getItem_id(), ((SpinnerItem) holder.tehsilSpinner.getSelectedItem()).getItem_id(), ((SpinnerItem) holder.schoolSpinner.getSelectedItem()).getItem_id(), holder.rowSchoolItems);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    public WillingnessViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        inflatedView = LayoutInflater.from(context).inflate(R.layout.row_teacher_willingness, parent, false);
        holder = new WillingnessViewHolder(inflatedView);
        return holder;
    }

    /**
     * new Handler() binds to the calling thread's Looper, so this must run on a thread that has
     * one, such as the main thread. Each call posts its own 1000 ms reset. With calls at 0 ms and
     * 500 ms, the flag clears at 1000 ms, only half a second after the second call.
     */
    public void startIgnoreWindow() {
        ignoreSelection = true;
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                Log.d("BinderDebug", "Flag expired");
                ignoreSelection = false;
            }
        };
        handler.postDelayed(runnable, 1000);
    }

    /**
     * Not cancelable and without a confirm button, so only dismissLoading closes it.
     */
    public void showLoading(String message) {
        loadingDialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        loadingDialog.setCancelable(false);
        loadingDialog.setTitleText(message);
        loadingDialog.setContentText(context.getResources().getString(R.string.edit_request_processing));
        loadingDialog.hideConfirmButton();
        loadingDialog.show();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so RecyclerView reuses a holder only for the same
        // position.
        return position;
    }

    /**
     * Copies into a new list, rebinds, then opens the ignore window so that selections set while
     * rebinding are not reported.
     */
    public void setItems(ArrayList items) {
        this.items = new ArrayList();
        this.items.addAll(items);
        notifyDataSetChanged();
        startIgnoreWindow();
    }

    public interface OnSelectionChangedListener {
        /**
         * Ids are passed as strings, with "0" for a reset level. items holds the school objects
         * and is empty unless a school was picked.
         */
        void onSelectionChanged(View view, int index, String districtKey, String tehsilKey, String schoolKey, ArrayList items);
    }

    /**
     * The spinner listeners call this without a null check.
     */
    private OnSelectionChangedListener selectionListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindRow((WillingnessViewHolder) viewHolder, position);
    }

    class WillingnessViewHolder
            extends RecyclerView.ViewHolder {
        Spinner districtSpinner;
        Spinner tehsilSpinner;
        Spinner schoolSpinner;
        HelveticaTextView titleText;
        /**
         * This row's schools, replaced by parseSchools after a fetch or by bindRow when restoring.
         */
        ArrayList rowSchoolItems = new ArrayList();

        WillingnessViewHolder(View itemView) {
            super(itemView);
            districtSpinner = itemView.findViewById(R.id.spinner_district);
            tehsilSpinner = itemView.findViewById(R.id.spinner_tehsil);
            schoolSpinner = itemView.findViewById(R.id.spinner_school);
            titleText = itemView.findViewById(R.id.tv_willingness_title);
        }

        /**
         * Only the tehsil comes from the argument. District, markaz and user come from
         * preferences, defaulting to 0.
         */
        public HashMap buildSchoolParams(String tehsilId) {
            HashMap params = new HashMap();
            params.put(Constants.KEY_SESSION_ID, AppPreferences.getString("u_session_id", ""));
            params.put("districts_id", "" + AppPreferences.getInt("districts", 0));
            params.put("tehsils_id", "" + tehsilId);
            params.put("markazes_id", "" + AppPreferences.getInt("markazes", 0));
            params.put("u_id", "" + AppPreferences.getInt("u_id", 0));
            return params;
        }

        public void parseSchools(String response, Spinner spinner) {
            Log.d("schools_by_tehsil", response);
            Gson gson = new Gson();
            SchoolsMainObject mainObject = gson.fromJson(response, SchoolsMainObject.class);
            ArrayList schoolsNotSorted = new ArrayList();
            // A reply without schools leaves the row's school spinner with only its header.
            if (mainObject != null && mainObject.getData() != null && mainObject.getData().getSchools() != null) {
                schoolsNotSorted.addAll(mainObject.getData().getSchools());
            }
            // Sorted by name ignoring case, so "alpha" and "Alpha" sit together and come before
            // "Beta".
            Collections.sort(schoolsNotSorted, new Comparator() {
                @Override
                public int compare(Object first, Object second) {
                    return AppUtil.getValue(((SchoolsByTehsilDataObject) first).getS_name())
                            .compareToIgnoreCase(AppUtil.getValue(((SchoolsByTehsilDataObject) second).getS_name()));
                }
            });
            // Updated before the spinner is filled, so a later school pick reports objects in the
            // same order as the spinner rows.
            rowSchoolItems = schoolsNotSorted;
            setSpinnerItems(spinner, "Select School", buildSchoolList(schoolsNotSorted));
        }

        class SchoolsResponseListener
                implements IResponseListener {
            /**
             * The school spinner of the row that started the fetch, captured so that the results
             * land there.
             */
            final Spinner spinner;

            SchoolsResponseListener(final Spinner spinner) {
                this.spinner = spinner;
            }

            @Override
            public void onResponse(String response) {
                // The raw reply is handed to ProcessSchoolsTehsilTask; parsing happens in onResult
                // with the string the task returns.
                final ProcessSchoolsTehsilTask processSchoolsTehsilTask = new ProcessSchoolsTehsilTask(response, new TehsilTaskResultListener());
                processSchoolsTehsilTask.execute();
            }

            @Override
            public void onError(VolleyError error) {
                // On error the loading dialog closes and the school spinner keeps whatever list it
                // already had.
                dismissLoading();
            }

            class TehsilTaskResultListener
                    implements ITaskResultListener {
                @Override
                public void onResult(boolean isSucess, String response) {
                    // The loading dialog closes before parsing and filling the spinner.
                    WillingnessAdapter.this.dismissLoading();
                    parseSchools(response, spinner);
                }
            }
        }

        public void fetchSchools(String tehsilId, Spinner spinner) {
            // The loading dialog is shown first, so that the result, error and exception paths
            // each have one to dismiss.
            showLoading(context.getResources().getString(R.string.loading_schools));
            HashMap params = buildSchoolParams(tehsilId);
            String schoolsUrl = Constants.URL_SCHOOLS_BY_TEHSIL;

            try {
                SchoolsResponseListener schoolsResponseListener = new SchoolsResponseListener(spinner);
                SyncManager.getInstance().postRequestToServer(params, schoolsUrl, schoolsResponseListener);
            } catch (JSONException e) {
                dismissLoading();
            }
        }

    }

}
