/*
 * Shows a teacher table for the district, tehsil, markaz and school ids stored in preferences,
 * after the user picks a teacher type from a spinner. Picking a type sets designation and reveals
 * the action button; tapping that button opens a dialog whose positive click calls fetchTeachers.
 * fetchTeachers posts the ids and hands the response to a background processing task. When the
 * task finishes, the loader is dismissed, loadItems rebuilds teachers from the JSON cached in
 * preferences, and the list goes to onDataReceived. The same teachers list backs the adapter, and
 * six layout params line up with the six column headers and the six row cells.
 */
package app.complaints;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import app.adapters.BaseListAdapter;
import app.adapters.StringSpinnerAdapter;
import app.attendance.StudentListAdapter;
import app.network.SyncManager;
import app.ui.base.AttendanceSummaryFragment;

import pk.gov.dalvotra.sis.MyApplication;
import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.asynctasks.ProcessGETInsafTeachersListing;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.IClickListenerWithView;
import pk.gov.dalvotra.sis.listeners.ITaskResultListener;
import pk.gov.dalvotra.sis.listeners.OnDialogButtonClickListener;
import pk.gov.dalvotra.sis.listeners.ServerApiResponseListener;
import pk.gov.dalvotra.sis.models.ClassStudent;
import pk.gov.dalvotra.sis.models.InsafTeacherMainObject;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;

import display.ScreenMetrics;

public class InsafTeachersFragment extends AttendanceSummaryFragment implements IClickListenerWithView, SweetAlertDialog.OnSweetClickListener, StudentListAdapter.ItemChangeListener, InsafTeachersAdapter.TeacherActionListener {
    InsafTeachersAdapter adapter;
    /**
     * Shared with the adapter and returned by getItems. loadItems clears and refills this same
     * instance instead of replacing it, so the adapter keeps seeing the current contents.
     */
    protected ArrayList teachers = new ArrayList();
    protected ArrayList selectedStudents = new ArrayList();

    String statusText = "";
    /**
     * Starts empty and is set only by the spinner listener for positions 1 to 3.
     */
    String designation = "";
    int pageNumber = 0;


    private HashMap buildRequestParams() {
        // This method builds the request parameters
        HashMap requestMap = new HashMap();
        // Each id is read from preferences with 0 as the default and turned into a string by
        // concatenation; a stored district of 12 is sent as "12".
        requestMap.put("districts_id", "" + AppPreferences.getInt("districts", 0));
        requestMap.put("tehsils_id", "" + AppPreferences.getInt("tehsils", 0));
        requestMap.put("markazes_id", "" + AppPreferences.getInt("markazes", 0));
        requestMap.put("schools_id", "" + AppPreferences.getInt("schools", 0));
        Log.e("request", requestMap.toString());
        return requestMap;
    }

    private void fetchTeachers() {
        // The loader is dismissed either in the processing task's onResult or in onError.
        showLoadingDialog(getString(R.string.progress_fetching_data));

        HashMap jsonObject = buildRequestParams();
        //hit api to fetch insaf teachers

        SyncManager.getInstance().postRequestSync(jsonObject, Constants.INSAF_TEACHERS_LISTING, new ServerApiResponseListener() {
            @Override
            public void onResponse(String requestCode, final String response ) {
                new ProcessGETInsafTeachersListing(response, new ITaskResultListener() {
                    @Override
                    public void onResult(boolean success, String errorMsg ) {
                        //process response and fill the list of teachers
                        dismissDialog();
                        // The success flag and error message are not read. The list is rebuilt
                        // from the preference cache either way.
                        loadItems();
                        onDataReceived(teachers);
                        Log.d("response", response);
                    }
                }).execute();
            }
            @Override
            public void onError(String requestCode, String error) {
                //hide the loader on error
                dismissDialog();
            }
        });
    }

    @Override
    public BaseListAdapter createAdapter() {
        // The adapter receives the designation string as it is at this moment; a later spinner
        // change reassigns the fragment's field but not the adapter's. The fragment serves as the
        // click listener, the inner listener and the teacher listener.
        adapter = new InsafTeachersAdapter(getActivity(), createFourColumnLayoutParams(), teachers, type, this, this, this, designation);
        return adapter;
    }

    @Override
    public String getTitle() {
        return MyApplication.getInstance().getResources().getString(R.string.teacher_iastp_title);
    }

    @Override
    public String[] getColumnHeaders() {
        String columnSno = this.getResources().getString(R.string.sno);
        String columnName = this.getResources().getString(R.string.name);
        String columnCnic = "CNIC";
        String columnTeacherType = this.getResources().getString(R.string.teacher_type);
        String columnTeacherStatus = this.getResources().getString(R.string.teacher_status);
        String columnTeacherVStatus = "V. Status";


        // Six headers, in the same order as the six layout params and the six text cells the
        // adapter fills.
        return new String[]{columnSno, columnName, columnCnic, columnTeacherType, columnTeacherStatus, columnTeacherVStatus};
    }

    @Override
    public ArrayList getItems() {
        return teachers;
    }

    /**
     * Replaces the list with the cached server response. If nothing usable is cached, the list is
     * left empty.
     */
    @Override
    public void loadItems() {
        teachers.clear();
        String response = AppPreferences.getString("get_iasp_teachers_list", "");
        Gson gson = new Gson();
        // Gson returns null for an empty string, which is the default when nothing is cached, and
        // the null check below handles it.
        InsafTeacherMainObject myResp = gson.fromJson(response, InsafTeacherMainObject.class);
        if (myResp != null && myResp.getData() != null)
            teachers.addAll(myResp.getData());
    }


    //Overriding method of teacher attendance student listener interface
    @Override
    public void onItemChanged(View view, int position, ArrayList data) {
        // Keeps one entry per index by replacing in place. With three saved entries and position
        // 1, the entry at index 1 is removed and the new student is inserted at index 1, leaving
        // three. The very first change is appended, whatever its position.
        ClassStudent locStudent = (ClassStudent) data.get(position);
        // Save selected student
        if (selectedStudents.size() == 0) {
            selectedStudents.add(locStudent);
        } else {
            selectedStudents.remove(position);
            selectedStudents.add(position, locStudent);
        }

    }

    @Override
    public void onClick(View v) {
        int vID = v.getId();
        // Only the action button is handled here; clicks from other views are ignored.
        if (vID == actionButton.getId()) {

            // Position 0 means no teacher type has been chosen, so an error dialog is shown
            // instead of the fetch dialog.
            if (filterSpinner.getSelectedItemPosition() > 0) {
                IaspTeachersDialog dialog = new IaspTeachersDialog(1, new OnDialogButtonClickListener() {
                    @Override
                    public void onDialogNegativeButtonClick(int i) {
                    }

                    @Override
                    public void onDialogPositiveButtonClick(int i) {
                        // The dialog is built with id 1, and only a positive click reporting 1
                        // starts the fetch.
                        if (i == 1) {
                            //hit api and fetch record from server
                            fetchTeachers();
                        }
                    }
                }, designation);
                dialog.show(getChildFragmentManager(), "");
            } else {
                //error
                AppUtil.showDialog(getActivity(), getActivity().getResources().getString(R.string.type_of_teacher_title), getActivity().getResources().getString(R.string.type_of_teacher_not_selected), getActivity().getResources().getString(R.string.ok), InsafTeachersFragment.this, "", null, 1);

            }
        }
    }

    //Sweet Alert dialog click
    @Override
    public void onClick(SweetAlertDialog sDialog) {
        sDialog.dismissWithAnimation();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The date view, legend and the two extra buttons of the inherited summary layout are
        // hidden, while the spinner is shown for choosing the teacher type.
        dateView.setVisibility(View.GONE);
        legendLayout.setVisibility(View.GONE);
        Typeface tf_helvetica_light = Typeface.createFromAsset(getActivity().getAssets(), "font/HelvLight_Regular.ttf");
        firstButton.setVisibility(View.GONE);
        secondButton.setVisibility(View.GONE);

        actionButton.setOnClickListener(this);
        // Spinner for teacher type

        filterSpinner.setVisibility(View.VISIBLE);


        StringSpinnerAdapter schoolCatSpinnerAdapter = new StringSpinnerAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item,
                getResources().getStringArray(R.array.teacher_type), false);
        filterSpinner.setAdapter(schoolCatSpinnerAdapter);

        // Position 0 is selected without animation before the listener is attached.
        filterSpinner.setSelection(0, false);
        filterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {

                // Positions 1 to 3 show the action button and each maps to a designation string
                // resource. Position 0 changes neither, so an earlier choice of designation
                // remains in effect.
                switch (filterSpinner.getSelectedItemPosition()) {

                    case 0:

                        break;
                    case 1:
                        actionButton.setVisibility(View.VISIBLE);
                        designation = getActivity().getResources().getString(R.string.teach_node);
                        break;
                    case 2:
                        actionButton.setVisibility(View.VISIBLE);
                        designation = getActivity().getResources().getString(R.string.email_to_sc);
                        break;
                    case 3:
                        actionButton.setVisibility(View.VISIBLE);
                        designation = getActivity().getResources().getString(R.string.teacher_wage_loop);
                        break;
                    default:
                        break;
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {


            }

        });

        return view;
    }

    @Override
    public LinearLayout.LayoutParams[] createFourColumnLayoutParams() {
        // Six entries, despite the method name. Widths are fractions of screen width adding up to
        // 0.99, and every height is 10% of screen width. On a 1080-pixel screen the widths
        // truncate to 75, 226, 237, 118, 172 and 237; with the margins below, a row takes 1075
        // pixels.
        LinearLayout.LayoutParams layoutParams[] = new LinearLayout.LayoutParams[6];

        //S #
        layoutParams[0] = new LinearLayout.LayoutParams((int) (ScreenMetrics.screenWidth * 0.07), (int) (ScreenMetrics.screenWidth * 0.1)); // 0.1 means 10%

        //teacher name
        layoutParams[1] = new LinearLayout.LayoutParams((int) (ScreenMetrics.screenWidth * 0.21), (int) (ScreenMetrics.screenWidth * 0.1));

        //cnic
        layoutParams[2] = new LinearLayout.LayoutParams((int) (ScreenMetrics.screenWidth * 0.22), (int) (ScreenMetrics.screenWidth * 0.1));

        //teacher type
        layoutParams[3] = new LinearLayout.LayoutParams((int) (ScreenMetrics.screenWidth * 0.11), (int) (ScreenMetrics.screenWidth * 0.1));

        //teacher status
        layoutParams[4] = new LinearLayout.LayoutParams((int) (ScreenMetrics.screenWidth * 0.16), (int) (ScreenMetrics.screenWidth * 0.1));
        //visit status
        layoutParams[5] = new LinearLayout.LayoutParams((int) (ScreenMetrics.screenWidth * 0.22), (int) (ScreenMetrics.screenWidth * 0.1));


        // Starts at 1 so every column except the first gets a 2-pixel left gap.
        for (int i = 1; i < layoutParams.length; i++) {
            layoutParams[i].setMargins(2, 0, 0, 0);
        }

        return layoutParams;
    }

    @Override
    public void onItemClick(int position) {
        super.onItemClick(position);

    }


    @Override
    public void onItemClick(int position, View v) {

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without an adapter, createAdapter assigns the field itself, and its return value is not
        // needed here. Otherwise the adapter redraws from the current teachers list.
        if (adapter != null)
            adapter.notifyDataSetChanged();
        else
            createAdapter();

    }
}
