/*
 * Lets the user search locally stored students by name, Form-B number, enrollment number, guardian
 * name or CNIC, and lists the matches through StudentListAdapter2. applyFilters turns the filled
 * fields into an SQL WHERE fragment in filterQuery, and searchStudents runs it through
 * DatabaseHelper.getCommonInfoWhere. An empty result offers a data sync. students holds the rows
 * on screen, and allStudents holds the full set that clearFilters restores. The isSyncing flag
 * stops the sync prompt opening twice, and syncReceiver, registered in onResume and removed in
 * onPause, clears that flag and refreshes the list when a sync-completed broadcast arrives.
 */
package app.attendance;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.ArrayList;

import app.adapters.BaseListAdapter;
import app.ui.BaseListFragment;
import app.data.DatabaseHelper;
import pk.gov.dalvotra.sis.MyApplication;
import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.IClickListenerWithView;
import pk.gov.dalvotra.sis.models.ClassStudent;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.utils.Connectivity;
import pk.gov.dalvotra.sis.views.students.EnrollStudentActivity;
import pk.gov.dalvotra.sis.widgets.HelveticaEditText;
import pk.gov.dalvotra.sis.widgets.HelveticaTextView;
import display.ScreenMetrics;

public class StudentSearchFragment extends BaseListFragment implements IClickListenerWithView, SweetAlertDialog.OnSweetClickListener {

    /**
     * Null until createAdapter runs; each refresh path checks it and builds an adapter if it is
     * missing.
     */
    StudentListAdapter2 adapter;

    /**
     * Rows on screen; loadData, searchStudents and clearFilters each clear and refill this same
     * list.
     */
    protected ArrayList students = new ArrayList();
    /**
     * Rows from loadData, used by clearFilters to restore the list. loadData replaces the contents
     * on each reload.
     */
    protected ArrayList allStudents = new ArrayList();
    /**
     * WHERE fragment built by applyFilters; an empty string makes getCommonInfoWhere return every
     * stored student, as loadData relies on.
     */
    String filterQuery = "";
    /**
     * True while a sync prompt is open or a sync is running; promptSync opens no new dialog while
     * it is set.
     */
    protected boolean isSyncing = false;
    HelveticaEditText studentNameInput, formBInput, enrollmentInput, guardianNameInput, cnicInput, additionalInput;
    View filterToggle, filterSection, searchButton, clearButton;
    ImageView filterArrow;




    /**
     * LocalBroadcastManager delivers on the main thread, so the list can be changed here directly;
     * it fires only while the fragment is between onResume and onPause.
     */
    private BroadcastReceiver syncReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("AlertDebug", "syncCompletedReceiver");
            // Cleared first so an empty search after this sync can prompt again.
            isSyncing = false;

            refreshAfterSync(StudentSearchFragment.this);


            dismissDialog();


            // Skips rebinding when the fragment is no longer attached to an activity.
            if (getActivity() != null) {
                if (StudentSearchFragment.this.adapter != null) {
                    StudentSearchFragment.this.adapter.setItems(students);
                    StudentSearchFragment.this.adapter.notifyDataSetChanged();
                } else createAdapter();

            }

        }
    };



    static void refreshAfterSync(StudentSearchFragment fr) {
        fr.reloadData();
    }


    /**
     * Empties every input and the stored query, then restores students from the allStudents
     * snapshot without querying the database again.
     */
    private void clearFilters() {
        filterQuery = "";

        studentNameInput.setText("");
        formBInput.setText("");
        enrollmentInput.setText("");
        guardianNameInput.setText("");
        cnicInput.setText("");
        additionalInput.setText("");


        students.clear();
        students.addAll(allStudents);

        if (adapter != null) {
            adapter.setItems(students);
            adapter.notifyDataSetChanged();
        } else {
            createAdapter();
        }

    }

    /**
     * Replaces the shown rows with the result of the given WHERE fragment. Zero rows opens the
     * sync prompt, e.g. a Form-B search with no local match.
     */
    private void searchStudents(String filter) {
        students.clear();
        students.addAll(DatabaseHelper.getInstance().getCommonInfoWhere(filter));

        if (adapter != null) {
            adapter.setItems(students);
            adapter.notifyDataSetChanged();
        } else {
            createAdapter();
        }

        if (students.size() < 1) {
            promptSync();
        }
        Log.d("student_info", students.size() + "");


    }

    // Doubles single quotes so typed text cannot end the SQL string literal
    private static String escapeQuotes(String value) {
        return value.replace("'", "''");
    }

    /**
     * Rebuilds filterQuery from scratch and returns true only when at least one clause was added
     * and no length check failed. Each clause after the first is prefixed with " and ", e.g. name
     * "Ali" plus enrollment "123" gives "student_name Like '%Ali%' and s_enrollment_number like
     * '123'".
     */
    private boolean applyFilters() {

        filterQuery = "";

        // The name matches anywhere in student_name because of the % on both sides.
        if (studentNameInput.getText().length() > 0)
            filterQuery += "student_name Like '%" + escapeQuotes(studentNameInput.getText().toString().trim()) + "%'";
        if (formBInput.getText().length() > 0) {
            // The Form-B input must be exactly 13 characters, checked on the untrimmed text while
            // the trimmed text goes into the query. No % wildcards are added, so the whole stored
            // value must match.
            if (formBInput.getText().length() < 13 || formBInput.getText().length() > 13) {
                showFieldError(formBInput, getString(R.string.student_exception_form_b_error));
                return false;
            } else {
                if (filterQuery.length() > 0)
                    filterQuery += " and s_form_b_number like '" + escapeQuotes(formBInput.getText().toString().trim()) + "'";
                else
                    filterQuery += "s_form_b_number like '" + escapeQuotes(formBInput.getText().toString().trim()) + "'";

            }
        }
        if (enrollmentInput.getText().length() > 0) {
            if (filterQuery.length() > 0)
                filterQuery += " and s_enrollment_number like '" + escapeQuotes(enrollmentInput.getText().toString().trim()) + "'";
            else
                filterQuery += "s_enrollment_number like '" + escapeQuotes(enrollmentInput.getText().toString().trim()) + "'";

        }
        if (guardianNameInput.getText().length() > 0) {
            // The two name columns are wrapped in parentheses so the or does not bind across the
            // surrounding and clauses.
            if (filterQuery.length() > 0)
                filterQuery += " and (father_name like '%" + escapeQuotes(guardianNameInput.getText().toString().trim()) + "%' or s_guardian_name like '%" + escapeQuotes(guardianNameInput.getText().toString().trim()) + "%')";
            else
                filterQuery += " (father_name like '%" + escapeQuotes(guardianNameInput.getText().toString().trim()) + "%' or s_guardian_name like '%" + escapeQuotes(guardianNameInput.getText().toString().trim()) + "%')";

        }
        if (cnicInput.getText().length() > 0) {
            // Same 13-character rule as Form-B; the CNIC is matched against either the father's or
            // the guardian's CNIC column.
            if (cnicInput.getText().length() < 13 || cnicInput.getText().length() > 13) {
                showFieldError(cnicInput, getString(R.string.student_exception_cnic_data_error));
                return false;
            } else {
                if (filterQuery.length() > 0)
                    filterQuery += " and (father_cnic like '" + escapeQuotes(cnicInput.getText().toString().trim()) + "' or guardian_cnic like '" + escapeQuotes(cnicInput.getText().toString().trim()) + "')";
                else
                    filterQuery += " (father_cnic like '" + escapeQuotes(cnicInput.getText().toString().trim()) + "' or guardian_cnic like '" + escapeQuotes(cnicInput.getText().toString().trim()) + "')";
            }


        }


        // No filled field means no clause, so the search is refused rather than run with an empty
        // WHERE.
        if (filterQuery.length() < 1) {
            return false;
        }

        return true;
    }

    private void reloadData() {
        refreshData();
    }


    /**
     * Yes starts syncData, which keeps isSyncing set; No clears the flag so the next empty search
     * can ask again.
     */
    private void promptSync() {
        SweetAlertDialog.OnSweetClickListener onYes = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog dialog) {
                dialog.dismissWithAnimation();
                syncData();
            }
        };
        SweetAlertDialog.OnSweetClickListener onNo = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog dialog) {
                dialog.dismissWithAnimation();
                isSyncing = false;
            }
        };
        // The flag is set before the dialog opens, so a second empty search while it is showing
        // does nothing.
        if (!isSyncing) {
            isSyncing = true;
            AppUtil.showDialog(getActivity(), getString(R.string.attendance_version_update_title), getString(R.string.attendance_version_update_message), getString(R.string.attendance_version_update_yes_button_title), onYes, getString(R.string.attendance_version_update_no_button_title), onNo, 3);
        }
    }




    /**
     * Sets the field's error text to a fixed prefix followed by the given message, then plays the
     * shake animation on the field.
     */
    private void showFieldError(HelveticaEditText field, String fieldLabel) {
        field.setError(getString(R.string.msg_search_output_error2) + " " + fieldLabel);
        Animation animShake = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
        field.startAnimation(animShake);
    }

    private void setTextViewColor(int viewId, int colorRes) {
        // Called from onCreateView after the base view is built; the id must belong to a
        // HelveticaTextView, or the cast throws.
        HelveticaTextView textView = (HelveticaTextView) rootView.findViewById(viewId);
        textView.setTextColor(getResources().getColor(colorRes));
    }


    // Adapter returned by the base fragment
    @Override
    public BaseListAdapter createAdapter() {
        adapter = new StudentListAdapter2(getActivity(), createLayoutParams(), students, type, this, this);
        return adapter;
    }

    @Override
    public String getEmptyMessage() {
        return "No students data found.";
    }

    @Override
    public String[] getFilters() {
        // Three column headers, matching the three layout params from createLayoutParams.
        return new String[]{MyApplication.getInstance().getResources().getString(R.string.action), MyApplication.getInstance().getResources().getString(R.string.student_name), MyApplication.getInstance().getResources().getString(R.string.form_b_number)};
    }

    @Override
    public ArrayList getItems() {
        return students;
    }

    /**
     * Loads with the current filterQuery, which is empty on first load. Keeps every stored student
     * in allStudents for clearFilters.
     */
    @Override
    public void loadData() {


        students.clear();
        students.addAll(DatabaseHelper.getInstance().getCommonInfoWhere(filterQuery));
        allStudents.clear();
        // When the query is empty, the rows just loaded are the full set and are copied without a
        // second query; otherwise the table is read again with an empty clause. addAll copies the
        // elements into allStudents' own list, so clearing students later leaves this snapshot
        // intact.
        allStudents.addAll(filterQuery.isEmpty() ? students : DatabaseHelper.getInstance().getCommonInfoWhere(""));


    }

    /**
     * Offline, the flag is cleared at once and an error dialog shown. Online, the flag stays set
     * and the loading dialog stays open until syncReceiver handles the completion broadcast.
     */
    protected void syncData() {

        if (!Connectivity.isConnected(getActivity())) {
            isSyncing = false;
            AppUtil.showDialog(getActivity(), getString(R.string.gen_error_no_internet), getString(R.string.gen_error_sync_title), getString(R.string.ok), null, null, null, 1);
            return;
        } else {
            isSyncing = true;
            showLoadingDialog("Updating data");
            AppUtil.syncAppData("1");
        }

    }




    public void animateView(View view, int animResource) {
        Animation animation = AnimationUtils.loadAnimation(getActivity(),
                animResource);

        // reset and clearAnimation let a repeated toggle restart the animation from the beginning
        // instead of continuing a running one.
        if (animation != null) {
            animation.reset();
            if (view != null) {
                view.clearAnimation();
                view.startAnimation(animation);
            }
        }
    }

    /**
     * Only the filter header id is mapped to a section and arrow. Visibility flips on isShown,
     * with a right arrow when collapsed and a down arrow when expanded.
     */
    public void toggleSection(View v) {
        ImageView imageArrowView = null;
        View sectionView = null;

        if (v.getId() == R.id.school_student_search_by_subject) {
            sectionView = filterSection;
            imageArrowView = filterArrow;
        }

        if (sectionView.isShown()) {
            sectionView.setVisibility(View.GONE);
            imageArrowView.setImageResource(R.drawable.right_arrow);
            animateView(sectionView, R.anim.slide_up_anim);
        } else {
            sectionView.setVisibility(View.VISIBLE);
            imageArrowView.setImageResource(R.drawable.down_arrow);
            animateView(sectionView, R.anim.slide_down_anim);
        }

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.button_search:
                // A false return covers both an empty form and a failed length check, and both
                // reach the dialog below, whose OK button calls back into
                // onClick(SweetAlertDialog).
                if (applyFilters()) {
                    searchStudents(filterQuery);
                } else {
                    AppUtil.showDialog(getActivity(), getString(R.string.select_at_least_one_filter), getString(R.string.gen_error_sync_title), getString(R.string.ok), this, null, null, 1);
                }
                break;
            case R.id.school_student_search_by_subject:
                toggleSection(view);
                break;
            case R.id.button_clear:
                clearFilters();
                break;
        }


    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // The search fields sit above the list.
        View filters = inflater.inflate(R.layout.student_search_filters, (ViewGroup) v, false);
        ((ViewGroup) v).addView(filters, 1);
        // Every filter view is looked up in the inflated filter layout, not in the list's root
        // view.
        filterToggle = filters.findViewById(R.id.school_student_search_by_subject);
        filterArrow = filters.findViewById(R.id.search_filter_arrow);
        filterSection = filters.findViewById(R.id.search_filter_section);
        studentNameInput = filters.findViewById(R.id.search_student_name);
        formBInput = filters.findViewById(R.id.search_form_b);
        enrollmentInput = filters.findViewById(R.id.search_enrollment_number);
        guardianNameInput = filters.findViewById(R.id.search_guardian_name);
        cnicInput = filters.findViewById(R.id.search_cnic);
        additionalInput = filters.findViewById(R.id.search_additional);
        searchButton = filters.findViewById(R.id.button_search);
        clearButton = filters.findViewById(R.id.button_clear);



        // The paging buttons and the footer are hidden, so matches appear as one list.
        v.findViewById(R.id.buttonForward).setVisibility(View.GONE);
        v.findViewById(R.id.buttonBackward).setVisibility(View.GONE);

        footerLayout.setVisibility(View.GONE);

        setTextViewColor(R.id.txtFilter, R.color.colorOffline);

        // All three buttons route to onClick(View), which dispatches on the view id.
        searchButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        filterToggle.setOnClickListener(this);

        filterToggle.setVisibility(View.VISIBLE);
        // The filter section starts expanded.
        filterSection.setVisibility(View.VISIBLE);

        return v;
    }


    @Override
    public LinearLayout.LayoutParams[] createLayoutParams() {
        // Widths are 10.5%, 55% and 33% of screen width, with height 10% of width. On a 1080-pixel
        // screen that is 113, 594 and 356 by 108, plus two 2-pixel margins from the loop below.
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams((int) (ScreenMetrics.screenWidth * 0.105), (int) (ScreenMetrics.screenWidth * 0.10));
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams((int) (ScreenMetrics.screenWidth * 0.55), (int) (ScreenMetrics.screenWidth * 0.10));
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams((int) (ScreenMetrics.screenWidth * 0.33), (int) (ScreenMetrics.screenWidth * 0.10));


        LinearLayout.LayoutParams params[] = {params1, params2, params3};
        for (int i = 1; i < params.length; i++) {
            params[i].setMargins(2, 0, 0, 0);
        }


        return params;
    }


    @Override
    public void onItemClick(int position) {
        super.onItemClick(position);


        // Opens the enrollment screen in edit mode for the tapped student; the student object
        // travels as an intent extra, so ClassStudent must be a type putExtra accepts, such as
        // Parcelable or Serializable.
        ClassStudent studentPerson = (ClassStudent) adapter.getItem(position);
        Intent studentEdit = new Intent(getActivity(), EnrollStudentActivity.class);
        studentEdit.putExtra(Constants.EXTRA_IS_EDIT, true);
        studentEdit.putExtra(Constants.EXTRA_STUDENT, studentPerson);
        startActivity(studentEdit);
        Log.d("", " " + position);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any exception from unregistering is printed and ignored, so onPause always completes.
        try {
            LocalBroadcastManager.getInstance(MyApplication.getInstance()).unregisterReceiver(syncReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered on the application context here and removed in onPause, so it is active
        // after every resume.
        LocalBroadcastManager.getInstance(MyApplication.getInstance()).registerReceiver(syncReceiver, new IntentFilter(Constants.ACTION_SYNC_COMPLETED));
        // On return, for example from the edit screen, the existing adapter is only notified; a
        // null one is built over students.
        if (adapter != null) {

            adapter.notifyDataSetChanged();
        } else createAdapter();
    }


    @Override
    public void onItemClick(int position, View view) {

    }

    @Override
    public void onClick(SweetAlertDialog p1) {
        // Closes dialogs that pass this fragment as their listener, such as the select-a-filter
        // message.
        p1.dismissWithAnimation();
    }
}
