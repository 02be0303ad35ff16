/*
 * Lists the teachers of one school in a six-column summary table and lets the list be reloaded
 * from the server. The first rows come from the IASP_Filtetd_list argument that InsafAeoFragment
 * builds. onCreateView keeps that list in filterList, and resetItems copies it into teachers, the
 * list shared with InsafTeacherAdapter. fetchTeachers posts area ids taken from preferences and
 * lets ProcessGETInsafTeachersListing handle the reply. It then re-reads the cached JSON and
 * replaces teachers in place. A reload starts from the action button through IaspTeachersDialog,
 * and a back press pops the parent back stack or finishes the activity.
 */
package app.complaints;

import app.adapters.BaseListAdapter;
import app.attendance.StudentListAdapter;
import app.ui.base.BaseSummaryFragment;
import display.ScreenMetrics;
import app.network.SyncManager;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.fragment.app.FragmentManager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import pk.gov.dalvotra.sis.MyApplication;
import pk.gov.dalvotra.sis.asynctasks.ProcessGETInsafTeachersListing;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.IClickListenerWithView;
import pk.gov.dalvotra.sis.listeners.ITaskResultListener;
import pk.gov.dalvotra.sis.listeners.OnDialogButtonClickListener;
import pk.gov.dalvotra.sis.listeners.ServerApiResponseListener;
import pk.gov.dalvotra.sis.models.InsafTeacherMainObject;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.views.aeos.SummaryStats;
import pk.gov.dalvotra.sis.views.aeos.WatchlistActivity;
import pk.gov.dalvotra.sis.widgets.HelveticaButton;
import pk.gov.dalvotra.sis.R;

public class InsafTeacherFragment extends BaseSummaryFragment implements IClickListenerWithView, SweetAlertDialog.OnSweetClickListener, StudentListAdapter.ItemChangeListener, TeacherFilterDialog.FilterListener, InsafTeacherAdapter.TeacherAdapterListener, SummaryStats.BackPressListener {
    /**
     * Rows shown by the adapter. createAdapter passes this object and getItems returns it, so
     * updates clear and refill it rather than reassign it.
     */
    protected ArrayList teachers = new ArrayList();
    protected ArrayList filteredTeachers = new ArrayList();
    /**
     * Starts empty and is replaced in onCreateView by the list received in the arguments.
     */
    protected ArrayList filterList = new ArrayList();
    String searchText = "";
    String schoolId = "";
    int selectedPosition = 0;

    /**
     * Entry used by the dialog listener in onClick to run the private fetchTeachers.
     */
    static void reloadTeachers(InsafTeacherFragment fragment) {
        fragment.fetchTeachers();
    }

    /**
     * Unlike the school-list request, schools_id here also comes from preferences, under the key
     * "schools", not from the row tapped in InsafAeoFragment. With nothing stored, every id is
     * sent as "0".
     */
    private HashMap buildTeacherParams() {
        HashMap hashMap = new HashMap();
        hashMap.put("districts_id", "" + AppPreferences.getInt("districts", 0));
        hashMap.put("tehsils_id", "" + AppPreferences.getInt("tehsils", 0));
        hashMap.put("markazes_id", "" + AppPreferences.getInt("markazes", 0));
        hashMap.put("schools_id", "" + AppPreferences.getInt("schools", 0));
        Log.e("request", hashMap.toString());
        return hashMap;
    }

    @Override
    public BaseListAdapter createAdapter() {
        return new InsafTeacherAdapter(getActivity(), createFourColumnLayoutParams(), this.teachers, this.type, this, this, this, this.schoolId);
    }

    @Override
    public String getTitle() {
        return MyApplication.getInstance().getResources().getString(R.string.teacher_iastp_title);
    }

    @Override
    public String[] getColumnHeaders() {
        // Six headers, in the same order as the six widths from createFourColumnLayoutParams.
        return new String[]{getResources().getString(R.string.sno), getResources().getString(R.string.name), "CNIC", getResources().getString(R.string.teacher_type), getResources().getString(R.string.teacher_status), "V. Status"};
    }

    @Override
    public ArrayList getItems() {
        return this.teachers;
    }

    @Override
    public void refreshData() {
        super.refreshData();
        if (getActivity() != null) {
            onDataReceived(this.teachers);
        }
    }

    // Puts back the list that was passed in the arguments.
    @Override
    public void resetItems() {
        // The rows are copied rather than shared, so fetchTeachers clearing teachers leaves
        // filterList intact, and a later reset brings the argument rows back.
        this.teachers.clear();
        this.teachers.addAll(this.filterList);
    }

    @Override
    public void onBackRequested() {
        // When the fragment is not added, the activity is finished instead of asking for the
        // parent fragment manager. getParentFragmentManager throws when the fragment is not
        // associated with one.
        if (!isAdded()) {
            if (getActivity() != null) {
                getActivity().finish();
                return;
            }
            return;
        }
        FragmentManager parentFragmentManager = getParentFragmentManager();
        // A non-empty parent back stack, such as the entry InsafAeoFragment adds when opening this
        // list, is popped to return to the school list. Otherwise the activity is finished.
        if (parentFragmentManager != null && parentFragmentManager.getBackStackEntryCount() > 0) {
            parentFragmentManager.popBackStack();
        } else if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onItemChanged(View mView, int position, ArrayList students) {
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Takes over WatchlistActivity's back handler as soon as it is attached.
        if (!(activity instanceof WatchlistActivity) || activity == null) {
            return;
        }
        ((WatchlistActivity) activity).setBackHandler(this);
    }

    @Override
    public void onClick(View view) {
        // Only the summary action button is handled; clicks on any other view do nothing.
        if (view.getId() == R.id.summary_action_button) {
            // A spinner position of 0 or below means nothing is selected or the first entry is. It
            // shows the type_of_teacher_not_selected message instead of opening the dialog.
            if (this.filterSpinner.getSelectedItemPosition() <= 0) {
                AppUtil.showDialog(getActivity(), getActivity().getResources().getString(R.string.type_of_teacher_title), getActivity().getResources().getString(R.string.type_of_teacher_not_selected), getActivity().getResources().getString(R.string.file_size_dialog_ok), this, "", null, 1);
                return;
            } else {
                // The dialog gets request code 1 and schoolId. A positive click that reports 1
                // reloads the list, and any other code is ignored.
                new IaspTeachersDialog(1, new OnDialogButtonClickListener() {
                    @Override
                    public void onDialogNegativeButtonClick(int whichClicked) {
                    }

                    @Override
                    public void onDialogPositiveButtonClick(int whichClicked) {
                        if (whichClicked == 1) {
                            InsafTeacherFragment.reloadTeachers(InsafTeacherFragment.this);
                        }
                    }
                }, this.schoolId).show(getChildFragmentManager(), "");
                return;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View onCreateView = super.onCreateView(inflater, container, savedInstanceState);
        Bundle arguments = getArguments();
        // Arguments must be present and must carry IASP_Filtetd_list. getArguments is not
        // null-checked, and resetItems adds the fetched list directly. showTeacherFragment
        // supplies both, even when the list is empty.
        this.filterList.clear();
        this.filterList = arguments.getParcelableArrayList("IASP_Filtetd_list");
        resetItems();
        onCreateView.findViewById(R.id.summary_search_field).setVisibility(View.GONE);
        onCreateView.findViewById(R.id.summary_empty_layout).setVisibility(View.GONE);
        Typeface.createFromAsset(getActivity().getAssets(), "font/HelvLight_Regular.ttf");
        // The buttons and the spinner are looked up on rootView and stored in the base-class
        // fields before being hidden. The action button still gets this fragment as its click
        // listener.
        HelveticaButton helveticaButton = (HelveticaButton) this.rootView.findViewById(R.id.summary_first_button);
        this.firstButton = helveticaButton;
        helveticaButton.setVisibility(View.GONE);
        HelveticaButton helveticaButton2 = (HelveticaButton) this.rootView.findViewById(R.id.summary_second_button);
        this.secondButton = helveticaButton2;
        helveticaButton2.setVisibility(View.GONE);
        HelveticaButton helveticaButton3 = (HelveticaButton) this.rootView.findViewById(R.id.summary_action_button);
        this.actionButton = helveticaButton3;
        helveticaButton3.setOnClickListener(this);
        this.actionButton.setVisibility(View.GONE);
        Spinner spinner = (Spinner) this.rootView.findViewById(R.id.summary_filter_spinner);
        this.filterSpinner = spinner;
        spinner.setVisibility(View.GONE);
        return onCreateView;
    }

    @Override
    public void onItemClick(int position) {
        super.onItemClick(position);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public LinearLayout.LayoutParams[] createFourColumnLayoutParams() {
        // Despite the name, six widths are built: 7, 21, 22, 11, 16 and 22 percent of the screen
        // width, 99% in all, with a height of 10%. On 1080 pixels that gives 75, 226, 237, 118,
        // 172 and 237, with a height of 108.
        LinearLayout.LayoutParams[] layoutParamsArr = {new LinearLayout.LayoutParams((int) (ScreenMetrics.screenWidth * 0.07d), (int) (ScreenMetrics.screenWidth * 0.1d)), new LinearLayout.LayoutParams((int) (ScreenMetrics.screenWidth * 0.21d), (int) (ScreenMetrics.screenWidth * 0.1d)), new LinearLayout.LayoutParams((int) (ScreenMetrics.screenWidth * 0.22d), (int) (ScreenMetrics.screenWidth * 0.1d)), new LinearLayout.LayoutParams((int) (ScreenMetrics.screenWidth * 0.11d), (int) (ScreenMetrics.screenWidth * 0.1d)), new LinearLayout.LayoutParams((int) (ScreenMetrics.screenWidth * 0.16d), (int) (ScreenMetrics.screenWidth * 0.1d)), new LinearLayout.LayoutParams((int) (ScreenMetrics.screenWidth * 0.22d), (int) (ScreenMetrics.screenWidth * 0.1d))};
        // Columns 1 to 5 get a 2-pixel left margin, bringing the 1080-pixel example to 1075
        // pixels.
        for (int i = 1; i < 6; i++) {
            layoutParamsArr[i].setMargins(2, 0, 0, 0);
        }
        return layoutParamsArr;
    }

    @Override
    public void onItemClick(int position, View view) {
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        // Closes, with its exit animation, the alert shown when no teacher type is selected and
        // any other sweet alert that reports to this fragment.
        sweetAlertDialog.dismissWithAnimation();
    }

    private void fetchTeachers() {
        // The dialog is closed on both paths: directly in onError, and as the first step of
        // onResult after processing.
        showLoadingDialog(getString(R.string.msg_loading_data));
        SyncManager.getInstance().postRequestSync(buildTeacherParams(), Constants.GET_IASP_TEACHERS_LIST, new ServerApiResponseListener() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                // On error only the dialog is closed; teachers keeps its current rows.
                InsafTeacherFragment.this.dismissDialog();
            }

            @Override
            public void onResponse(String responseDecryption, String jsonData) {
                new ProcessGETInsafTeachersListing(jsonData, new ITaskResultListener() {
                    @Override
                    public void onResult(boolean result, String jsonData2) {
                        new ArrayList();
                        InsafTeacherFragment.this.dismissDialog();
                        // The rows are re-read from the get_iasp_teachers_list preference, not
                        // taken from jsonData2.
                        String string = AppPreferences.getString("get_iasp_teachers_list", "");
                        InsafTeacherMainObject insafTeacherMainObject = (InsafTeacherMainObject) new Gson().fromJson(string, InsafTeacherMainObject.class);
                        // A failed task, or a preference that parses to nothing, leaves the
                        // current rows as they are.
                        if (!result || insafTeacherMainObject == null) {
                            return;
                        }
                        // Refilled in place, so filterList is untouched and resetItems would still
                        // bring back the argument rows.
                        InsafTeacherFragment.this.teachers.clear();
                        InsafTeacherFragment.this.teachers.addAll(insafTeacherMainObject.getData());
                        InsafTeacherFragment insafTeacherFragment = InsafTeacherFragment.this;
                        insafTeacherFragment.onDataReceived(insafTeacherFragment.teachers);
                        Log.d("response", string);
                    }
                }).execute();
            }
        });
    }
}
