/*
 * Screen for promoting a class section's students. It lists each enrolled student with a status,
 * and on save sends the ids marked Present to the server. They either move into the class whose id
 * is one higher or, when no such class exists, pass out. Save runs resetSelection, then
 * computeAttendanceLists, then confirmPromotion, which opens a confirm dialog or a section picker
 * that both lead to submitPromotion. After a reported success and OK, submitStudents refetches
 * students and the helper listeners close the activity.
 */
package app.attendance;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.adapters.AttendanceAdapter2;
import app.adapters.BaseListAdapter;
import app.adapters.SpinnerItemAdapter;
import app.data.DatabaseHelper;
import app.network.SyncManager;
import app.ui.BaseListFragment;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.IResponseListener;
import pk.gov.dalvotra.sis.models.AttendanceModel;
import pk.gov.dalvotra.sis.models.ClassData;
import pk.gov.dalvotra.sis.models.SpinnerItem;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.widgets.HelveticaButton;
import pk.gov.dalvotra.sis.widgets.HelveticaEditText;

public class StudentPromotionFragment extends BaseListFragment {

    /**
     * Running tallies and comma-joined student ids built by computeAttendanceLists, which only
     * appends, so resetSelection must clear them before each rebuild; presentIds is the list sent
     * to the server.
     */
    int absentCount = 0, presentCount = 0;
    String absentIds = "", presentIds = "";
    AttendanceAdapter2 adapter;
    /**
     * Values copied from the fragment arguments in onActivityCreated; classSectionId selects both
     * the current class row and the students loaded.
     */
    String sectionName = "";
    int classSectionId = 0;
    int sectionNumber = 0;
    /**
     * Target class of the most recent transfer request, recorded by submitTransfer.
     */
    ClassData pendingClass;
    /**
     * True when the arguments flag this as the last class; it changes labels and the
     * empty-selection toast, while the request type depends only on findNextClass.
     */
    boolean isLastIndex = false;
    /**
     * Row for this fragment's class section, looked up by classSectionId; both parameter builders
     * read its class and section ids as the source.
     */
    private ClassData currentClass;
    /**
     * Every class-section row from the database, so one class id appears once per section;
     * searched by findNextClass and findSectionsForClass.
     */
    private ArrayList classList;
    /**
     * Filled by loadStudents with the stored attendance rows for the section just before those
     * rows are deleted.
     */
    private ArrayList students = new ArrayList();
    /**
     * Save handler: clears the previous tallies, rebuilds the id lists from the current rows, and
     * asks for confirmation only when at least one row is Present; otherwise it shows a toast
     * whose wording depends on isLastIndex.
     */
    private View.OnClickListener saveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            resetSelection();
            computeAttendanceLists();
            if (!presentIds.isEmpty()) {
                confirmPromotion();
            } else if (isLastIndex) {
                Toast.makeText(getActivity(), getString(R.string.no_student_to_passout), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getActivity(), getString(R.string.no_student_to_promote), Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Posts params to actionTitle behind a progress dialog, then turns currentDialog into an error
     * or success alert from the reply. The reply must be JSON with a message string and a success
     * boolean; if either is missing, JSONException shows the generic server error even after a
     * successful request. Pressing OK on success reloads students through submitStudents, which
     * ends with the activity closing.
     */
    private void submitPromotion(final String actionTitle, HashMap<String, String> params, String message) {
        showDialog(message, getString(R.string.please_wait));

        try {
            SyncManager.getInstance().postRequestToServer(params, actionTitle, new IResponseListener() {
                @Override
                public void onError(VolleyError error) {
                    // A network failure leaves the same dialog open, switched to an error state
                    // with the connectivity message.
                    currentDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                    currentDialog.setContentText(getString(R.string.syncing_failed_connectivity_issue));
                }

                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject json = new JSONObject(response);


                        String message = json.getString("message");

                        if (json.getBoolean("success")) {
                            // Promote and pass-out each get a local success text; any other action
                            // keeps the server's message.
                            if (actionTitle.contentEquals(Constants.URL_PROMOTE_STUDENTS)) {
                                message = getString(R.string.successfully_transfered);
                            } else if (actionTitle.contentEquals(Constants.URL_PASSOUT_STUDENTS)) {
                                message = getString(R.string.successfully_promoted);
                            }

                            currentDialog.setContentText(message);
                            currentDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                            currentDialog.setConfirmText(getString(R.string.ok));
                            currentDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                    // Refetches students with the original arguments; the
                                    // listeners close the activity when that finishes or fails.
                                    submitStudents(getArguments());
                                }
                            });
                        } else {
                            currentDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                            currentDialog.setContentText(message);
                        }
                    } catch (JSONException e) {
                        currentDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                        currentDialog.setContentText(getString(R.string.unknown_server_error));
                    }
                }
            });
        } catch (Exception e) {
            // Covers exceptions thrown while building or queuing the request itself, before any
            // callback can run.
            currentDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
            currentDialog.setContentText(getString(R.string.unknown_server_error));
        }
    }

    /**
     * Pass-out sends presentIds with only the source class and section; message is the progress
     * text shown while posting.
     */
    private void submitPassout(String actionTitle, String message) {
        submitPromotion(actionTitle, buildPassoutParams(), message);
    }

    /**
     * Records the target class, then posts the present ids with the chosen class and section as
     * the destination.
     */
    private void submitTransfer(ClassData classItem, SpinnerItem sectionItem, String actionTitle, String message) {
        pendingClass = classItem;
        submitPromotion(actionTitle, buildTransferParams(classItem.getClass_id(), sectionItem.getItem_id()), message);
    }

    /**
     * Closes the host activity; this is the end of the flow after the post-promotion student
     * reload.
     */
    void finishActivity(Bundle extras) {
        getActivity().finish();
    }

    /**
     * Must run before computeAttendanceLists, which appends to these fields; without it a second
     * save would send every id twice.
     */
    private void resetSelection() {
        absentCount = 0;
        presentCount = 0;
        absentIds = "";
        presentIds = "";
    }

    // Passes out the students when there is no next class, otherwise promotes them to the next class.
    private void confirmPromotion() {
        // Branches on the class one id higher: none found gives the pass-out dialog, one section
        // gives a direct yes/no, several give the section picker.
        ClassData nextClass = findNextClass();
        String dialogTitle = getString(R.string.confirm_promotion);

        if (currentClass != null) {
            if (nextClass == null) {
                showConfirmDialog(dialogTitle, getString(R.string.confirm_graduation_create_record), getString(R.string.post_graduation), Constants.URL_PASSOUT_STUDENTS);
            } else {
                // nextClass came from classList with this same id, so this list holds at least one
                // section.
                ArrayList<SpinnerItem> sectionItems = findSectionsForClass(nextClass.getClass_id());
                if (sectionItems.size() == 1) {
                    String message = getString(R.string.dialog_confirm_promotion_pre) + " Students to class " + nextClass.getClass_name() + " ? ";
                    showPromotionDialog(dialogTitle, message, getString(R.string.promoting_students), nextClass, sectionItems.get(0), Constants.URL_PROMOTE_STUDENTS);
                } else if (sectionItems.size() > 1) {
                    showSectionPicker(nextClass, sectionItems);
                }
            }
        }
    }

    /**
     * Lets the user choose among the next class's sections in a custom view with its own submit
     * button; the class name is prefilled and the dialog's own buttons are hidden so that button
     * is the only way forward.
     */
    private void showSectionPicker(final ClassData classItem, ArrayList<SpinnerItem> sectionItems) {
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_transfer_student, null);
        SweetAlertDialog dialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.NORMAL_TYPE);

        dialog.setCustomView(dialogView);
        dialog.showCancelButton(false);
        dialog.hideConfirmButton();

        TextView dialogHeader = dialogView.findViewById(R.id.dialog_header);
        HelveticaEditText classNameInput = dialogView.findViewById(R.id.new_class_name);
        final Spinner sectionSpinner = dialogView.findViewById(R.id.new_class_section);
        HelveticaButton submitButton = dialogView.findViewById(R.id.submit);

        dialogHeader.setText("Promote Student");
        submitButton.setText("Promote");

        classNameInput.setText(AppUtil.getValue(classItem.getClass_name()));
        populateSpinner(sectionSpinner, getString(R.string.select_section), sectionItems);

        dialog.show();

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position 0 is the hint row populateSpinner inserts, so it means no section was
                // chosen.
                if (sectionSpinner.getSelectedItemPosition() == 0) {
                    Toast.makeText(getActivity(), "Select section", Toast.LENGTH_SHORT).show();
                    return;
                }

                SpinnerItem selectedSection = (SpinnerItem) sectionSpinner.getSelectedItem();
                submitTransfer(classItem, selectedSection, Constants.URL_PROMOTE_STUDENTS, getString(R.string.promoting_students));
            }
        });
    }

    /**
     * Yes/no warning for pass-out; positiveText is passed on as the progress text of the request,
     * and No only closes the dialog.
     */
    private void showConfirmDialog(String title, String message, String positiveText, final String actionTitle) {
        SweetAlertDialog.OnSweetClickListener positiveClick = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                submitPassout(actionTitle, positiveText);
            }
        };

        SweetAlertDialog.OnSweetClickListener negativeClick = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        };

        AppUtil.showDialog(getActivity(), message, title, getString(R.string.yes), positiveClick, getString(R.string.no), negativeClick, SweetAlertDialog.WARNING_TYPE);
    }

    /**
     * The same yes/no warning for a single-section promotion; Yes submits the transfer to the
     * given class and section.
     */
    private void showPromotionDialog(String title, String message, String progressText, final ClassData classItem, final SpinnerItem sectionItem, final String actionTitle) {
        SweetAlertDialog.OnSweetClickListener positiveClick = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                submitTransfer(classItem, sectionItem, actionTitle, progressText);
            }
        };

        SweetAlertDialog.OnSweetClickListener negativeClick = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        };

        AppUtil.showDialog(getActivity(), message, title, getString(R.string.yes), positiveClick, getString(R.string.no), negativeClick, SweetAlertDialog.WARNING_TYPE);
    }

    /**
     * Flips every row between Present and Absent, using the secondary button's current label to
     * pick the direction and switching it to the opposite action, then refreshes the list and
     * rebuilds the id lists.
     */
    private void toggleAllAttendance() {
        if (secondaryButton.getText().toString().equalsIgnoreCase(getResources().getString(R.string.mark_all))) {
            secondaryButton.setText(getResources().getString(R.string.unmark_all));
            for (Object item : adapter.getItemList()) {
                ((AttendanceModel) item).setAttendanceStatus("Present");
            }

            if (adapter != null) {
                notifyAdapterChanged();
            } else {
                createAdapter();
            }
        } else if (secondaryButton.getText().toString().equalsIgnoreCase(getResources().getString(R.string.unmark_all))) {
            secondaryButton.setText(getResources().getString(R.string.mark_all));
            for (Object item : adapter.getItemList()) {
                ((AttendanceModel) item).setAttendanceStatus("Absent");
            }

            if (adapter != null) {
                notifyAdapterChanged();
            } else {
                createAdapter();
            }
        }

        computeAttendanceLists();
    }

    /**
     * Shows sourceList in the spinner with an optional hint row of id -1 placed first; copying
     * keeps the hint out of the caller's list. Example: two sections plus a hint give three rows,
     * the hint at position 0.
     */
    private void populateSpinner(Spinner spinnerView, String defaultHint, ArrayList<SpinnerItem> sourceList) {
        ArrayList<SpinnerItem> displayList = new ArrayList<>();
        displayList.addAll(sourceList);

        if (defaultHint != null && !defaultHint.isEmpty()) {
            SpinnerItem hintItem = new SpinnerItem();
            hintItem.setItem_id("-1");
            hintItem.setItem_name(defaultHint);
            displayList.add(0, hintItem);
        }

        SpinnerItemAdapter adapter = new SpinnerItemAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, displayList, false);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    // Builds comma-separated student id lists for marked and unmarked rows.
    private void computeAttendanceLists() {
        // Any status other than exactly Present counts as absent. Example: rows 5 Present, 7
        // Absent, 9 Present give presentIds 5,9 and absentIds 7, counts 2 and 1, once the trailing
        // commas are cut.
        for (Object item : adapter.getItemList()) {
            AttendanceModel record = (AttendanceModel) item;
            if (AppUtil.getValue(record.getAttendanceStatus()).contentEquals("Present")) {
                presentCount++;
                presentIds += record.getStudentId() + ",";
            } else {
                absentCount++;
                absentIds += record.getStudentId() + ",";
            }
        }

        // Drops the trailing comma; the isEmpty check keeps substring off an empty string.
        if (!absentIds.isEmpty()) {
            absentIds = absentIds.substring(0, absentIds.length() - 1);
        }

        if (!presentIds.isEmpty()) {
            presentIds = presentIds.substring(0, presentIds.length() - 1);
        }
    }

    /**
     * Requests the school's student list; a JSONException while sending ends the activity at once,
     * as the response and error callbacks do later.
     */
    private void submitStudents(Bundle extras) {
        HashMap<String, String> params = buildStudentParams();

        try {
            SyncManager.getInstance().postRequestToServer(params, Constants.URL_GET_STUDENTS, new PromotionResponseListener(this, extras));
        } catch (JSONException e) {
            finishActivity(extras);
        }
    }

    /**
     * Session id and four location ids from preferences; a missing int is sent as the text 0 and a
     * missing session id as an empty string.
     */
    private HashMap baseRequestParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put(Constants.PARAM_SESSION_ID, AppPreferences.getString("u_session_id", ""));
        params.put(Constants.PARAM_SCHOOLS_ID, "" + AppPreferences.getInt("schools", 0));
        params.put(Constants.PARAM_DISTRICTS_ID, "" + AppPreferences.getInt("districts", 0));
        params.put(Constants.PARAM_TEHSILS_ID, "" + AppPreferences.getInt("tehsils", 0));
        params.put(Constants.PARAM_MARKAZES_ID, "" + AppPreferences.getInt("markazes", 0));
        return params;
    }

    /**
     * Adds one to the current class id and returns the first row whose id matches as text,
     * whatever its section. Example: current id 8 finds the first row with id 9; null means no
     * higher class, which confirmPromotion treats as pass-out.
     */
    private ClassData findNextClass() {
        int nextClassId = AppUtil.getIntValue(currentClass.getClass_id()) + 1;

        for (Object item : classList) {
            ClassData classItem = (ClassData) item;
            if (classItem.getClass_id().contentEquals("" + nextClassId)) {
                return classItem;
            }
        }

        return null;
    }

    private HashMap buildPassoutParams() {
        HashMap<String, String> params = baseRequestParams();
        params.put("passout_student_ids", presentIds);
        params.put("from_class_idFk", currentClass.getClass_id());
        params.put("from_section_idFk", currentClass.getClass_section_id());
        return params;
    }

    /**
     * Sends the present-marked ids as "s_id", along with the target and source class and section.
     */
    private HashMap buildTransferParams(String targetClassId, String targetSectionId) {
        HashMap<String, String> params = baseRequestParams();
        params.put("s_id", presentIds);
        params.put("to_class_idFk", targetClassId);
        params.put("to_section_idFk", targetSectionId);
        params.put("from_class_idFk", currentClass.getClass_id());
        params.put("from_section_idFk", currentClass.getClass_section_id());
        return params;
    }

    /**
     * Like baseRequestParams but with literal key names and the user's r_level, for the student
     * list request.
     */
    private HashMap buildStudentParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put(Constants.PARAM_SESSION_ID, AppPreferences.getString("u_session_id", ""));
        params.put("districts_id", "" + AppPreferences.getInt("districts", 0));
        params.put("tehsils_id", "" + AppPreferences.getInt("tehsils", 0));
        params.put("markazes_id", "" + AppPreferences.getInt("markazes", 0));
        params.put("schools_id", "" + AppPreferences.getInt("schools", 0));
        params.put("r_level", AppPreferences.getString("r_level", ""));
        return params;
    }

    /**
     * Builds one spinner item per section of the given class, keyed by section id, and shows a
     * blank section name as Default. Example: class 9 with section A and one unnamed section
     * yields A and Default.
     */
    private ArrayList findSectionsForClass(String classId) {
        ArrayList<SpinnerItem> sectionList = new ArrayList<>();

        for (Object item : classList) {
            ClassData classItem = (ClassData) item;
            if (classItem.getClass_id().contentEquals(classId)) {
                String sectionName = classItem.getClass_section_name();
                if (AppUtil.getValue(sectionName).isEmpty()) {
                    sectionName = "Default";
                }

                sectionList.add(new SpinnerItem(classItem.getClass_section_id(), sectionName));
            }
        }

        return sectionList;
    }

    @Override
    public BaseListAdapter createAdapter() {
        // Kept in the field so toggling, saving and refreshing all act on the same rows.
        adapter = new AttendanceAdapter2(getActivity(), createLayoutParams(), items, type, this);
        return adapter;
    }

    @Override
    public String getTitle() {
        return getString(R.string.promotion);
    }

    @Override
    public String[] getFilters() {
        // Column headers for the student list.
        return new String[]{"#", "Name", "Father/Guardian", "Promotion"};
    }

    @Override
    public ArrayList getItems() {
        return items;
    }

    void notifyAdapterChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void updateEmptyView() {
        super.updateEmptyView();
        // The save button shows only when there are rows to act on.
        if (items.size() > 0) {
            actionButton.setVisibility(View.VISIBLE);
        } else {
            actionButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadData() {
        // Runs loadStudents on the UI thread because it changes views.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadStudents();
            }
        });
    }

    @Override
    public void onViewReady() {
        // Shows the stored month, first saving today's month if none is stored, with the date
        // field disabled; hides the mark-all button and wires the save handler.
        progressLayout.setVisibility(View.GONE);

        if (headerLayout != null) {
            headerLayout.setVisibility(View.VISIBLE);
        }

        String selectedDate = AppPreferences.getString(Constants.PREF_SELECTED_MONTH, "");
        if (selectedDate.length() == 0) {
            selectedDate = AppUtil.getTodaysMonthFormat();
            AppPreferences.putString(Constants.PREF_SELECTED_MONTH, selectedDate);
        }

        dateText.setText(selectedDate);
        dateText.setEnabled(false);
        rootView.findViewById(R.id.layout_date_views).setVisibility(View.VISIBLE);
        secondaryButton.setVisibility(View.GONE);
        actionButton.setOnClickListener(saveClickListener);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Arguments set the mode and the section; each key has a default if absent.
        isLastIndex = getArguments().getBoolean("IS_LAST_INDEX", false);
        sectionName = getArguments().getString(Constants.ARG_SECTION_NAME, "");
        sectionNumber = getArguments().getInt(Constants.ARG_SECTION_NUMBER, 0);
        classSectionId = getArguments().getInt(Constants.ARG_CLASS_SECTION_ID, 0);

        // currentClass and classList are loaded here, and every later save relies on both; the
        // title line below reads currentClass directly.
        currentClass = DatabaseHelper.getInstance().getClassData("class_section_id = " + classSectionId);
        classList = DatabaseHelper.getInstance().getAllClassData();

        TextView className = getActivity().findViewById(R.id.class_name_test);
        className.setVisibility(View.VISIBLE);
        className.setText("Class " + currentClass.getClass_name() + " " + currentClass.getClass_section_name());

        // The last class gets pass-out wording on both the message and the save button.
        if (isLastIndex) {
            messageText.setText(getResources().getString(R.string.message_message_last_class));
            actionButton.setText(getResources().getString(R.string.message_message_last_class));
        } else {
            messageText.setText(getResources().getString(R.string.message_not_last_class));
            actionButton.setText(getResources().getString(R.string.mark_promotion));
        }
    }

    @Override
    public void onClick(View clickedView) {
        // Only the secondary button is handled here; other clicks go to the base class.
        if (clickedView.getId() == R.id.secondary_button) {
            toggleAllAttendance();
        } else {
            super.onClick(clickedView);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the adapter if it exists or builds it; a NullPointerException from either path
        // is only logged.
        try {
            if (adapter != null) {
                notifyAdapterChanged();
            } else {
                createAdapter();
            }
        } catch (NullPointerException e) {
            Log.d("NPE", "Exception");
        }
    }

    @Override
    public LinearLayout.LayoutParams[] createLayoutParams() {
        return super.createLayoutParams();
    }

    /**
     * Fills the list only when it is empty, so repeat calls add no duplicate rows. It shows the
     * mark-all button, moves the section's stored attendance rows into students and deletes them
     * from the database, then lists the students enrolled in the section from the stored
     * enrollment start date.
     */
    void loadStudents() {
        if (items.size() == 0) {
            items.clear();
            secondaryButton.setVisibility(View.VISIBLE);
            secondaryButton.setText(getResources().getString(R.string.mark_all));
            secondaryButton.setOnClickListener(this);

            AppUtil.convertDateMonthFromWordToDigit(AppPreferences.getString(Constants.PREF_SELECTED_MONTH, ""));
            String condition = "student_section_id = '" + classSectionId + "' ORDER BY student_name COLLATE NOCASE";
            students.addAll(DatabaseHelper.getInstance().getAttendance(condition));
            DatabaseHelper.getInstance().deleteAttendance(condition);

            String enrollmentDate = AppPreferences.getString("start_date_enrollment_year", "");
            ArrayList<AttendanceModel> takenAttendances = DatabaseHelper.getInstance().getEnrolledStudents("" + classSectionId, enrollmentDate);

            new AttendanceModel();
            items.addAll(takenAttendances);
        }

        // Runs on every call, whether or not rows were loaded just now.
        actionButton.setVisibility(View.VISIBLE);
        getActivity().findViewById(R.id.layout_date_views).setVisibility(View.GONE);
    }
}
