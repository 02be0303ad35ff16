/*
 * Lets a user pick a class and an edit type, list that class's students, and send their religion,
 * B-Form, COVID and deworming fields to the server in one request. Picking a class runs a database
 * query on a single background thread that refills quickChangeList and studentList. It then posts
 * back to the main thread, which rebuilds the column headings and the RecyclerView adapter for the
 * current edit type. Tapping save confirms with the user and posts studentList through
 * SyncManager. A success reply also writes each student that has a religion to the local store.
 */
package app.attendance;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.VolleyError;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.data.DatabaseHelper;
import app.network.SyncManager;
import app.adapters.BaseListAdapter;
import app.adapters.SpinnerItemAdapter;
import app.adapters.StringSpinnerAdapter;
import app.ui.base.AttendanceSummaryFragment;
import app.utils.LayoutHelper;
import display.ScreenMetrics;

import pk.gov.dalvotra.sis.MyApplication;
import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.asynctasks.ProcessQuickDataEditTask;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.IClickListenerWithView;
import pk.gov.dalvotra.sis.listeners.IResponseListener;
import pk.gov.dalvotra.sis.listeners.ITaskResultListener;
import pk.gov.dalvotra.sis.models.ClassStudent;
import pk.gov.dalvotra.sis.models.MessageObject;
import pk.gov.dalvotra.sis.models.SpinnerItem;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;

public class QuickDataEditFragment extends AttendanceSummaryFragment implements IClickListenerWithView, SweetAlertDialog.OnSweetClickListener, StudentListAdapter.ItemChangeListener {

    /**
     * Students loaded for the selected class. It is the source the adapter shows, either whole or
     * filtered to deworming rows.
     */
    protected ArrayList quickChangeList = new ArrayList();
    /**
     * Students that go into the request and get saved on success. It is refilled on each class
     * selection, and onItemChanged updates it when a row changes.
     */
    protected ArrayList studentList = new ArrayList();

    /**
     * Query filter used when the spinner's hint entry (position 0) is chosen instead of a real
     * class.
     */
    String whereClause = "";
    String editType = "";
    /**
     * Running total written by countWithReligion. It only grows, so loadItems zeroes it before
     * each count.
     */
    int withReligionCount = 0;
    String classId = "";
    String className = "";
    private Handler mainHandler;
    private ExecutorService executor;
    /**
     * SpinnerItem rows from the database. The class spinner shows them shifted down one place,
     * behind the inserted hint entry.
     */
    private ArrayList classes;
    String sectionName = "";
    /**
     * Index from getEditTypeIndex: 0 religion, 1 COVID status, 2 B-Form only, 3 deworming. It
     * picks the toast text, the fourth heading and the adapter mode.
     */
    int editTypeIndex = 0;
    TextView titleView, subtitleView;
    Spinner classSpinner, editTypeSpinner;
    StudentListAdapter studentAdapter;





    /**
     * Saves locally only the students whose religion is non-null and non-empty, by calling
     * insert(null) on each. Called only from the success branch of showResultDialog.
     */
    private void saveReligion(ArrayList list) {

        ClassStudent obj = null;

        for (Object o : list) {

            obj = (ClassStudent) o;

            if (obj.getS_religion() != null && obj.getS_religion().length() > 0) {
                obj.insert(null);
            }
        }

    }

    /**
     * Selector values follow getEditTypeIndex. Index 3 (deworming) and any other value give an
     * empty string, so the toast shown in onClick is then blank.
     */
    private String getEditTypeMessage(int selector) {

        switch (selector) {
            case 0://Religion
                return getActivity().getResources().getString(R.string.please_select_religion_from_edit_option);
            case 2://Only BForm
                return getActivity().getResources().getString(R.string.please_enter_bform_for_entered_religion);
            case 1://COVID Status
                return getActivity().getResources().getString(R.string.please_selected_covid_status_for_entered_release_option);
            default:
              return  "";
        }
    }


    /**
     * All values are strings. The three area ids come from int preferences that default to 0, so a
     * missing preference is sent as "0".
     */
    private HashMap buildRequestParams() {
        JSONObject jsonObject = new JSONObject();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(Constants.SESSION_ID_KEY, AppPreferences.getString("u_session_id", ""));
        params.put("districts_id", AppPreferences.getInt("districts", 0) + "");
        params.put("tehsils_id", AppPreferences.getInt("tehsils", 0) + "");
        params.put("markazes_id", AppPreferences.getInt("markazes", 0) + "");






        // The whole studentList goes in as one serialized JSON array under the students-data key.
        params.put(Constants.STUDENTS_DATA_KEY, toJsonArray(studentList).toString());



        // Only the key names are logged, not the values.
        Log.e("request", params.keySet().toString());
        return params;
    }

    /**
     * Builds one object per student with person id, religion, B-Form number, COVID status and
     * deworming status. A student whose put throws JSONException is left out, so the array can be
     * shorter than the list.
     */
    private JSONArray toJsonArray(ArrayList<ClassStudent> students) {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        if (students.size() > 0) {
            for (ClassStudent student : students) {
                JSONObject obj = new JSONObject();
                try {

                    obj.put(Constants.PERSON_ID_KEY, student.getPerson_id());
                    obj.put(Constants.STUDENT_RELIGION_KEY, student.getS_religion());
                    obj.put(Constants.STUDENT_FORM_BAY_KEY, student.getbFormNumber());
                    obj.put(Constants.STUDENT_COVID_STATUS_KEY, student.getS_covid_status());
                    obj.put(Constants.STUDENT_DE_WORMING_STATUS_KEY, student.getS_deworming_status());



                    jsonArray.put(obj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        }


        try {
            jsonObject.put("data", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.e("Data",jsonArray.toString());
        return jsonArray;
    }

    /**
     * Adds to the withReligionCount field rather than a local, so calling it twice without a reset
     * doubles the result. It counts students whose religion is non-null and non-empty.
     */
    private int countWithReligion(ArrayList list) {

        ClassStudent obj = null;

        for (Object o : list) {

            obj = (ClassStudent) o;

            if (obj.getS_religion() != null && obj.getS_religion().length() > 0) {
                withReligionCount++;
            }
        }

        return withReligionCount;
    }

    /**
     * True when at least one student serializes into the request array. For an empty studentList
     * this is false.
     */
    private boolean hasStudentsToSave(){
        return !(toJsonArray(studentList).length() == 0);
    }

    /**
     * Order: the loading dialog is shown, then the params are built and posted. A network error,
     * or a JSONException thrown while posting, closes the dialog and shows a warning.
     */
    private void submitQuickEdit(String serverPath) {
        showLoadingDialog(getString(R.string.loading_dialog_title));

        HashMap<String, String> params = buildRequestParams();

        try {
        SyncManager.getInstance().postRequestToServer(params, serverPath, new IResponseListener() {
            @Override
            public void onError(VolleyError error) {
                dismissDialog();
                showResultDialog(getActivity().getResources().getString(R.string.failed_to_connect_to_server), true, 1);
            }

            @Override
            public void onResponse(String response) {

                // The response is handed to ProcessQuickDataEditTask. The outcome is then read
                // back from the "quick_data_edit" preference instead of from the callback's
                // arguments.
                new ProcessQuickDataEditTask(response, new ITaskResultListener() {
                    @Override
                    public void onResult(boolean isSuccess, String data) {
                        dismissDialog();


                        String resp = AppPreferences.getString("quick_data_edit", "");

                        // If the stored string does not parse to a MessageObject, nothing is shown
                        // beyond closing the loading dialog.
                        MessageObject messageObject = new Gson().fromJson(resp, MessageObject.class);

                        if (messageObject != null) {
                            if (messageObject.isError()) {
                                showResultDialog(messageObject.getMessage(), true, 1);
                                return;
                            }
                            // Type 2 is the success path, and in showResultDialog it also saves
                            // religions locally.
                            showResultDialog(messageObject.getMessage(), true, 2);
                        }
                    }
                }).execute();

            }
        });
        } catch (JSONException e) {
            dismissDialog();
            showResultDialog(getActivity().getResources().getString(R.string.failed_to_connect_to_server), true, 1);
        }
    }

    /**
     * Copies the options first so the hint can be inserted without changing the caller's list. The
     * hint gets item id "-1" and takes position 0, which is why the class listener reads
     * classes.get(position - 1).
     */
    private void setupSpinner(Spinner spinner, String hint, ArrayList options) {
        ArrayList ar = new ArrayList();
        ar.addAll(options);
        if (hint != null && !hint.isEmpty()) {
            SpinnerItem spinnerItem = new SpinnerItem();
            spinnerItem.setItem_id("-1");
            spinnerItem.setItem_name(hint);
            ar.add(0, spinnerItem);
        }

        SpinnerItemAdapter adapter = new SpinnerItemAdapter(getActivity(),
                android.R.layout.simple_spinner_dropdown_item,
                ar
                , false);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);

        // Any existing progress dialog is closed before the result dialog appears. Type 1 shows a
        // warning and type 2 shows success after saving. Any other type shows nothing, and
        // isDuplicate has no effect.
        adapter.notifyDataSetChanged();
    }

    private void showResultDialog(String message, boolean isDuplicate, int messageType) {
        dismissDialog();

        String title = null;
        switch (messageType) {


            // The fragment itself is the OK listener, so its onClick(SweetAlertDialog) just
            // dismisses the dialog.
            case 1:
                title = getActivity().getResources().getString(R.string.warning_text);
                AppUtil.showDialog(getActivity(),
                        message,
                        title,
                        getActivity().getResources().getString(R.string.ok_button_text),
                        this, null, null, messageType);
                break;
            case 2:
                saveReligion(studentList);
                title = getActivity().getResources().getString(R.string.success_text);
                AppUtil.showDialog(getActivity(),
                        message,
                        title,
                        getActivity().getResources().getString(R.string.ok_button_text),
                        this, null, null, messageType);
                break;

        }


    }


    @Override
    public BaseListAdapter createAdapter() {

        Log.e(getClass().getName(), "createAdapter ");
        if (Constants.isDebugEnabled())
            Log.e("StudentTable", "getAdapter quickChangeListListing.size() = " + quickChangeList.size());

        // The deworming edit type is matched by its display string and shows only students flagged
        // for deworming. Every other type shows the full quickChangeList.
        if (editType.equalsIgnoreCase(getResources().getString(R.string.reason_of_dewormed))) {
           studentAdapter = new StudentListAdapter(getActivity(),
                                createFourColumnLayoutParams(),
                    getStudentsWithDeworm()
                                , type, this, this, this);
                    }else{
           studentAdapter = new StudentListAdapter(getActivity(),
                                    createFourColumnLayoutParams(),
                    quickChangeList
                                    , type, this, this, this);
                        }

        // The adapter is also kept in studentAdapter, because setupRecyclerView calls setMode on
        // it right after setAdapter.
        return studentAdapter;
    }

    /**
     * The edit type is read from the spinner's current text on every call, so the headings and
     * adapter mode follow the visible selection. The first three headings are fixed. The fourth
     * changes with the edit type, and the RecyclerView is rebuilt afterwards.
     */
    void updateQuickEditType(View view) {
        if (Constants.isDebugEnabled())
            Log.e(getClass().getName(), "updateQuickEditType type ============================== type = " + editType);
        editTypeIndex = getEditTypeIndex(editTypeSpinner.getSelectedItem().toString());
        LayoutHelper layoutHelper = new LayoutHelper();
        loadingLayout.removeAllViews();
        itemLayoutParams = createFourColumnLayoutParams();
        layoutHelper.addHeadings(loadingLayout, itemLayoutParams, getActivity(), getResources().getString(R.string.religion), getResources().getString(R.string.form_b),
                getResources().getString(R.string.covid_status), getEditTypeName(editTypeIndex));
        setupRecyclerView(view);
    }

    @Override
    public String getTitle() {
        return MyApplication.getInstance().getResources().getString(R.string.select_students);
    }

    /**
     * Fixed four headings. updateQuickEditType draws its own headings, where only the fourth
     * follows the edit type.
     */
    @Override
    public String[] getColumnHeaders() {
        String[] statusOptions = new String[]{
                getResources().getString(R.string.religion),
                getResources().getString(R.string.form_b),
                getResources().getString(R.string.covid_status),
                getResources().getString(R.string.religion_status)
        };
        return statusOptions;
    }


    @Override
    public ArrayList getItems() {
        return quickChangeList;
    }

    /**
     * After the base refresh, studentAdapter is rebuilt from the current lists.
     */
    @Override
    public void refreshData() {
        super.refreshData();
        createAdapter();
    }

    /**
     * studentList is not cleared here, so the entries are added after whatever it already holds.
     */
    @Override
    public void loadItems() {

        withReligionCount = 0;

        if (Constants.isDebugEnabled()) {
            Log.e(getClass().getName(), "populateScreenData after ============================== ");
            Log.e(getClass().getName(), "populateScreenData whereClause = " + whereClause);
            Log.e(getClass().getName(), "populateScreenData quickChangeListListing.size() = " + quickChangeList.size());
            Log.e(getClass().getName(), "populateScreenData getStudentList.size() = " + studentList.size());
        }

        // Example: with 3 students of whom only 1 has a religion, the count is 1 < 3. The loop
        // then marks the other two as "not mentioned" and adds all three. When every student has a
        // religion, or the list is empty, the whole list is appended in one call.
        if (countWithReligion(quickChangeList) < quickChangeList.size()) {
            for (Object object : quickChangeList) {

                ClassStudent obj = (ClassStudent) object;

                if (obj.getS_religion() != null && obj.getS_religion().length() >= 1 ) {
                    // The inner test repeats the outer one, so every student with a religion is
                    // added.
                    if (obj.getS_religion() != null && obj.getS_religion().length() > 0) {
                        studentList.add(obj);
                    }
                } else {
                    // The student object is changed in place, so quickChangeList shows the same
                    // "not mentioned" value.
                    obj.setS_religion(requireActivity().getResources().getString(R.string.not_mentioned));
                    studentList.add(obj);
                }


            }

        } else {
            studentList.addAll(quickChangeList);
        }

        if (Constants.isDebugEnabled()) {
            Log.e(getClass().getName(), "populateScreenData after quickChangeListListing.size() = " + quickChangeList.size());
            Log.e(getClass().getName(), "populateScreenData after getStudentList.size() = " + studentList.size());
        }
    }

    /**
     * Replaces the same student's entry in studentList, wherever it sits there. When studentList
     * does not hold the student it is appended instead.
     */
    @Override
    public void onItemChanged(View v, int position, ArrayList data) {
        ClassStudent student = (ClassStudent) data.get(position);
        int index = studentList.indexOf(student);
        if (studentList.size() == 0 || index < 0) {
            studentList.add(student);
            return;
        }
        studentList.set(index, student);
    }

    /**
     * Shared OK handler for the result dialogs built in showResultDialog.
     */
    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {

        sweetAlertDialog.dismissWithAnimation();
    }

    /**
     * Only the save button (btn2) is handled. Clicks from any other view with this listener, such
     * as the title, fall through the switch.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.btn2: {
                // Two checks come before the confirmation dialog. An empty list asks the user to
                // select students. A list where no student serializes shows the message for the
                // current edit type.
                if (studentList.size() > 0) {

                    if (hasStudentsToSave()) {
                        AppUtil.showDialog(getActivity(), getString(R.string.dialog_confirmation_msg),
                                getString(R.string.dialog_title),
                                getString(R.string.yes_button_text),
                                new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                        // The dialog is dismissed before the request starts, and
                                        // submitQuickEdit then shows its own loading dialog.
                                        submitQuickEdit(Constants.QUICK_DATA_EDIT_URL);
                                    }
                                }, getString(R.string.no_button_text), new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                      sweetAlertDialog.dismissWithAnimation();
                                    }
                                }, SweetAlertDialog.WARNING_TYPE);

                    } else {
                        Toast.makeText(getActivity(), getEditTypeMessage(editTypeIndex), Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.select_students), Toast.LENGTH_SHORT).show();
                }
                break;

            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root from the base class is cast to ViewGroup so the filter bar can be inserted at
        // child index 0, above the list.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        Typeface fontBook = Typeface.createFromAsset(getActivity().getAssets(), "font/HelvLight_Regular.ttf");
        // A single-thread executor makes class selections load one at a time, in the order they
        // were made.
        executor = Executors.newSingleThreadExecutor();
        mainHandler = new Handler(Looper.getMainLooper());
        // The class and edit type pickers and the save button sit above the list.
        View filters = inflater.inflate(R.layout.quick_edit_filters, (ViewGroup) view, false);
        ((ViewGroup) view).addView(filters, 0);
        titleView = filters.findViewById(R.id.quick_edit_title);
        subtitleView = filters.findViewById(R.id.quick_edit_subtitle);
        classSpinner = filters.findViewById(R.id.quick_edit_class_spinner);
        editTypeSpinner = filters.findViewById(R.id.quick_edit_type_spinner);
        filters.findViewById(R.id.btn2).setOnClickListener(this);
        editTypeSpinner.setVisibility(View.VISIBLE);
        classSpinner.setVisibility(View.VISIBLE);
        // The base screen's summary filter and month rows are hidden, because this screen uses its
        // own pickers.
        view.findViewById(R.id.summary_filter_layout).setVisibility(View.GONE);
        view.findViewById(R.id.summary_month_layout).setVisibility(View.GONE);
        titleView.setVisibility(View.VISIBLE);
        subtitleView.setVisibility(View.GONE);
        titleView.setTypeface(fontBook);
        titleView.setText(getActivity().getResources().getString(R.string.classes));
        titleView.setOnClickListener(this);
        // Classes are read synchronously here, before the spinner gets its adapter.
        classes = DatabaseHelper.getInstance().getClassList();
        classSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position1, long id) {
                try {
                    if (Constants.isDebugEnabled())
                        Log.e(getClass().getName(), "onItemSelected ====start============ ");
                    // The query and list updates run on the executor thread. Only the view rebuild
                    // is posted back to the main thread through mainHandler.
                    showLoadingDialog(getString(R.string.processing_please_wait));
                    final int position = position1;

                    executor.execute(() -> {
                        if (Constants.isDebugEnabled())
                       Log.e(getClass().getName(), "onItemSelected executorService.execute ====start============ ");

                 if (position != 0) {
                                    // position 0 is the "Select All Class" hint
                                    classId = ((SpinnerItem) classes.get(position - 1)).getItem_id();
                                    className = ((SpinnerItem) classes.get(position - 1)).getItem_name();
                                    // Example: "Class 5:A" gives className "Class 5" and
                                    // sectionName "A". "Class 5:" splits into one part, so the
                                    // section becomes empty and the where clause falls back to
                                    // class and school only.
                                    if (className.contains(":") && (className.split(":").length > 1)) {
                                        sectionName = className.split(":")[1];
                                    } else {
                                        sectionName = "";
                                    }
                                    className = className.split(":")[0];

                                    String section = sectionName;
                                    String classWhere;

                                    if (section.length() > 0) {
                                        // The section is wrapped in double quotes with inner
                                        // quotes doubled, so A"B becomes "A""B". The class id and
                                        // school id are joined in unquoted.
                                        String quotedSection = "\"" + section.replace("\"", "\"\"") + "\"";
                                        classWhere = "class_id = " + classId + " AND class_section_name = " + quotedSection + " AND school_id = " + AppPreferences.getInt("schools", 0);
                                    } else {
                                        classWhere = "class_id = " + classId + " AND school_id = " + AppPreferences.getInt("schools", 0);
                                    }
                                    // Both lists are cleared before the refill, so entries from
                                    // the previous class never carry over.
                                    studentList.clear();
                                    quickChangeList.clear();
                                    quickChangeList.addAll(DatabaseHelper.getInstance().getCommonInfoWhere(classWhere));
                                }else {
                                    quickChangeList.clear();
                                    studentList.clear();
                                    quickChangeList.addAll(DatabaseHelper.getInstance().getCommonInfoWhere(whereClause));
                                }

                                // studentList starts as a copy of everything loaded, so every
                                // shown student is in the next request unless onItemChanged
                                // changes it.
                                studentList.addAll(quickChangeList);

                                if (Constants.isDebugEnabled()) {
                                    Log.e(getClass().getName(), "onItemSelected ================ ");
                                    Log.e(getClass().getName(), "onItemSelected quickChangeListListing.size() = " + quickChangeList.size());
                                    Log.e(getClass().getName(), "onItemSelected getStudentList.size() = " + studentList.size());
                                }



                        mainHandler.post(()->{


                            if (Constants.isDebugEnabled())
                                Log.e(getClass().getName(), "onItemSelected mainThreadHandler.post ====start============ ");
                            // View and adapter work has to run here on the main thread, after the
                            // background query has filled the lists.
                            updateQuickEditType(view);
                            try {
                                // the monitor is not held here, so this returns at once through the catch
                                wait(2000);
                            } catch (Exception ignored) {

                            }

                            // Refreshes the base list only after the headings and adapter have
                            // been rebuilt.
                            refreshView();
                        });
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                    if (Constants.isDebugEnabled())
                        Log.e(getClass().getName(), "onItemSelected ================ e.getMessage()= " + e.getMessage());
                }
                if (Constants.isDebugEnabled())
                    Log.e(getClass().getName(), "onItemSelected ================ End ");
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        // Stores the selected display string, which createAdapter compares against, and rebuilds
        // the headings and adapter for the new type.
        editTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                editType = editTypeSpinner.getSelectedItem().toString();
                Log.e(getClass().getName(), "onItemSelected ///////////////////////////////////////////////////////////////");
                Log.e(getClass().getName(), "onItemSelected sp_quick_edit_type.getSelectedItemPosition()= " + editTypeSpinner.getSelectedItemPosition());
                updateQuickEditType(view);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        //Preparing Classes Spinner
        setupSpinner(classSpinner, "Select All Class", classes);
        //Preparing Quick Edit Type Options
        StringSpinnerAdapter adapter = new StringSpinnerAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item,
                getResources().getStringArray(R.array.quick_edit_type), false);
        // The type list comes from the quick_edit_type string array.
        editTypeSpinner.setAdapter(adapter);
        // Preselects the array's second entry without animation.
        editTypeSpinner.setSelection(1, false);

        return view;
    }


    @Override
    public void onItemClick(int position) {
        super.onItemClick(position);
    }

    @Override
    public void onItemClick(int pos, View view) {

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();


    }


    /**
     * Matches the spinner text against the edit-type strings without regard to case. Example: the
     * COVID status text gives 1, and any text that matches none of them gives 0 (religion).
     */
    int getEditTypeIndex(String type) {
        int index = 0;
        if (type.equalsIgnoreCase(getResources().getString(R.string._only_b_form))) {
            index = 2;
        } else if (type.equalsIgnoreCase(getResources().getString(R.string.covid_status_edit))) {
            index = 1;
        } else if (type.equalsIgnoreCase(getResources().getString(R.string.reason_of_dewormed))) {
            index = 3;
        }
        return index;
    }

    /**
     * Gives the fourth column's heading. Index 1 gives the COVID text, 2 and 3 share the
     * edit-status text, and anything else gives religion status. The first assignment is always
     * replaced by the switch.
     */
    String getEditTypeName(int index) {
        String name = getResources().getString(R.string.religion_status);
        switch (index) {
            case 1:
                name = getResources().getString(R.string.covid_status_edit);
                break;
            case 2:
            case 3:
                name = getResources().getString(R.string.edit_status);
                break;
            default:
                name = getResources().getString(R.string.religion_status);
                break;
        }
        return name;
    }


    /**
     * Widths are 10%, 25%, 25% and 39% of the screen width, and every height is 10%. Example: at
     * 1080 px this gives 108, 270, 270 and 421 wide by 108 high. Adding three 2 px left margins
     * brings the row to 1075 px, within the screen.
     */
    @Override
    public LinearLayout.LayoutParams[] createFourColumnLayoutParams() {

        LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(
                (int) (ScreenMetrics.screenWidth * .1), (int) (ScreenMetrics.screenWidth * .1));
        LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(
                (int) (ScreenMetrics.screenWidth * .25), (int) (ScreenMetrics.screenWidth * .1));
        LinearLayout.LayoutParams param3 = new LinearLayout.LayoutParams(
                (int) (ScreenMetrics.screenWidth * .25), (int) (ScreenMetrics.screenWidth * .1));
        LinearLayout.LayoutParams param4 = new LinearLayout.LayoutParams(
                (int) (ScreenMetrics.screenWidth * .39), (int) (ScreenMetrics.screenWidth * .1));
        LinearLayout.LayoutParams[] layoutParams = new LinearLayout.LayoutParams[]{param1, param2, param3, param4};
        // Starts at 1, so only the second to fourth columns get the 2 px left margin.
        for (int i = 1; i < 4; i++) {
            layoutParams[i].setMargins(2, 0, 0, 0);
        }
        return layoutParams;
    }

    /**
     * Keeps students whose show_deworm flag equals 1. If any exception happens, the rows collected
     * so far are returned.
     */
    ArrayList getStudentsWithDeworm(){
        ArrayList hasDeworm = new ArrayList();
        try {
            for (Object object : quickChangeList) {
                ClassStudent student = (ClassStudent) object;
                if (student.getShow_deworm() == 1) {
                    hasDeworm.add(student);
                }
            }
        }catch (Exception e){

        }
        return hasDeworm;
    }

    void setupRecyclerView(final View view) {
        // The Handler is bound to the calling thread's looper, and the body runs after the current
        // message. setMode must follow setAdapter because createAdapter is what assigns
        // studentAdapter.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // The RecyclerView is looked up once and then reused. A new layout manager and
                // adapter are set on every call.
                if (recyclerView == null) {
                    recyclerView = (RecyclerView) view.findViewById(R.id.summary_recycler_view);
                }
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                recyclerView.setAdapter(createAdapter());
                studentAdapter.setMode(editTypeIndex);

            }
        });
    }

}
