/*
 * Lets the user list the class sections stored on the device, add a new section, rename one or
 * change its veranda flag, and delete one, each change going to the server first. loadItems and
 * refreshData refill one shared list from DatabaseHelper. createAdapter turns that list into a
 * class spinner and a list adapter. Clicking a list row puts the form into edit mode by setting
 * programmaticSelection and storing the row's Summary as the edit text's tag. The save and delete
 * listeners read that flag and tag, post to the server, and only when the reply reports success
 * change the local tables and reload the list.
 */
package classes;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;

import app.ui.base.AttendanceSummaryFragment;

import app.data.DatabaseHelper;

import app.network.SyncManager;

import app.adapters.BaseListAdapter;
import adapters.ClassSectionSummaryAdapter;
import app.adapters.ClassSpinnerAdapter;

import display.ScreenMetrics;

import org.json.JSONException;
import org.json.JSONObject;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.IClickListener;
import pk.gov.dalvotra.sis.listeners.IResponseListener;
import pk.gov.dalvotra.sis.models.ClassData;
import pk.gov.dalvotra.sis.models.ClassSpinnerItem;
import pk.gov.dalvotra.sis.models.Summary;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.utils.Connectivity;
import pk.gov.dalvotra.sis.widgets.HelveticaButton;
import pk.gov.dalvotra.sis.widgets.HelveticaEditText;

public class ClassSectionFragment extends AttendanceSummaryFragment {
    Spinner classSpinner;
    HelveticaEditText sectionEditText;
    HelveticaButton saveButton, deleteButton;
    /**
     * One row per class section. The same list object is handed to the adapter and is only cleared
     * and refilled in place, so the adapter never holds a stale reference.
     */
    private ArrayList classSummaries     = new ArrayList();
    /**
     * One ClassSpinnerItem per distinct class id, without the placeholder. populateSpinner shows a
     * copy with the placeholder in front, so index i here is spinner position i + 1.
     */
    ArrayList spinnerItems = new ArrayList();
    RadioGroup classRadioGroup;
    // True while an existing section picked from the list is being edited
    private boolean programmaticSelection = false;
    private String invalidCharacters = "~#^|$%&*!;'";
    /**
     * The whole inserted chunk must appear as a run inside invalidCharacters to be dropped. Typing
     * '#' gives the chunk "#", which is contained, so "" is returned and nothing is inserted.
     * Returning null accepts the input as typed.
     */
    private InputFilter invalidCharFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if(source != null && invalidCharacters.contains(""+source))
                return "";
            return null;
        }

    };

    /**
     * A class picked by hand puts the form back into add mode. The tag is cleared, so a later save
     * goes to the add URL, and the delete button is hidden. The list-click path detaches this
     * listener while it moves the spinner, so that this reset does not wipe the values it is
     * loading.
     */
    AdapterView.OnItemSelectedListener classSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(android.widget.AdapterView<?> parent, View view, int position, long id) {
            programmaticSelection = false;
            sectionEditText.setTag(null);
            sectionEditText.getText().clear();

            classRadioGroup.clearCheck();
            saveButton.setText(getString(R.string.button_save));
            messageText.setText(getString(R.string.label_add_new_class_section));
            deleteButton.setVisibility(View.GONE);

        }

        @Override
        public void onNothingSelected(android.widget.AdapterView<?> parent) {
        }
    };

    // Position in the spinner, which has a placeholder item at index 0
    private int findClassPosition(ArrayList items, String classId){
        // Linear scan by class id. If the third stored item matches, position 3 is returned. An
        // unknown id returns 0, which leaves the spinner on the placeholder.
        for(int i=0;i<items.size();i++){
            if(((ClassSpinnerItem)items.get(i)).getClass_id().equals(classId)){
                return i+1;
            }
        }
        return 0;
    }

    /**
     * classSummaries holds one row per section, so classes are deduplicated by class_id. Two
     * sections of the same class give a single spinner entry, built from whichever section row
     * comes first.
     */
    private void buildSpinnerItems() {
        spinnerItems.clear();
        ArrayList added = new ArrayList();
        for(Object item: classSummaries){
            Summary summary = (Summary) item;
            if(added.contains(summary.getClass_id()))
                continue;
            ClassSpinnerItem classSpinnerItem = new ClassSpinnerItem();
            classSpinnerItem.setClass_id(summary.getClass_id());
            classSpinnerItem.setClass_name(summary.getClass_name());
            classSpinnerItem.setItem_name(summary.getClass_name());
            // The veranda flag and enrolled count on the spinner item come from that first section
            // row only.
            classSpinnerItem.setScs_is_veranda(summary.getScs_is_veranda());
            classSpinnerItem.setEnrolled_students(summary.getEnrolled_count());
            spinnerItems.add(classSpinnerItem);
            added.add(classSpinnerItem.getClass_id());
        }
    }

    /**
     * The spinner items are rebuilt from the current classSummaries each time an adapter is
     * created, so the spinner and the list show the same classes.
     */
    @Override
    public BaseListAdapter createAdapter() {
        buildSpinnerItems();
        populateSpinner(classSpinner, getString(R.string.label_select_class), this.spinnerItems);
        return new ClassSectionSummaryAdapter(getActivity(), itemLayoutParams, classSummaries, type, this);
    }

    @Override
    public String[] getColumnHeaders() {
        // Four headers, one for each width returned by createFourColumnLayoutParams.
        String headers[] = new String[]{"#", "Class", getString(R.string.scs_label), "Total Enrolled"};
        return headers;
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Returns the live list, not a copy. Callers that change it change what the adapter shows.
     */
    @Override
    public ArrayList getItems() {
        return classSummaries;
    }

    /**
     * The base work runs first; setupClassList then attaches the adapter field and its click
     * listener, so that field must already be set at this point.
     */
    @Override
    public void onDataLoaded() {
        super.onDataLoaded();
        setupClassList();

    }

    private void setupClassList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // A row click loads that section into the form and switches it to update mode.
        IClickListener listener = new IClickListener() {
            @Override
            public void onItemClick(int position) {
                Summary summary = (Summary) adapter.getItem(position);

                // The flag is raised before setText. If the stored name is empty, the
                // EmptyTextWatcher then sees a length of 0 but does not reset the form.
                programmaticSelection = true;
                // Detaching the listener stops the selection change from firing
                // classSelectedListener, which would clear the text and tag set just below.
                // Passing false to setSelection skips the animation.
                classSpinner.setOnItemSelectedListener(null);
                classSpinner.setSelection(findClassPosition(spinnerItems, summary.getClass_id()), false);
                sectionEditText.setText(summary.getClass_section_name());
                classSpinner.setOnItemSelectedListener(classSelectedListener);
                classRadioGroup.clearCheck();
                String isVeranda = summary.getScs_is_veranda();
                // The stored veranda value is mapped to yes or no before it is checked in the
                // radio group.
                AppUtil.setRadioValueWithMulti(classRadioGroup,AppUtil.getYesNoValue(isVeranda));
                saveButton.setText(getString(R.string.button_update));
                messageText.setText(getString(R.string.label_update_class_section));

                // Both SaveClickListener and DeleteClickListener read this tag to know which
                // section is being edited.
                sectionEditText.setTag(summary);

                // Delete is offered only when the summary's enrolled count is 0 and the local
                // student table also holds no students for that section. Integer.parseInt throws
                // NumberFormatException if the count is not a plain integer string.
                if ((Integer.parseInt(summary.getEnrolled_count()) == 0) && DatabaseHelper.getInstance().getSectionStudentCount(summary.getClass_section_id()) == 0)
                    deleteButton.setVisibility(View.VISIBLE);
                else
                    deleteButton.setVisibility(View.GONE);

            }
        };
        adapter.setItemClickListener(listener);
    }

    @Override
    public void initViews() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.summary_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    /**
     * Passes the current list back through onDataReceived, so the base class redraws from the rows
     * it already has.
     */
    @Override
    public void refreshView() {
        super.refreshView();
        onDataReceived(classSummaries);
    }

    @Override
    public LinearLayout.LayoutParams[] createFourColumnLayoutParams() {
        // The columns take 15%, 28%, 28% and 28% of the screen width, and each is 10% of the width
        // tall. On a 1080 px screen that gives widths of 162, 302, 302 and 302 and a height of
        // 108. With the 2 px left margins below, the total is 1074 px.
        LinearLayout.LayoutParams headerLayoutParams1 = new LinearLayout.LayoutParams(
                (int) (ScreenMetrics.screenWidth * 0.15), (int) (ScreenMetrics.screenWidth * 0.10));

        LinearLayout.LayoutParams headerLayoutParams2 = new LinearLayout.LayoutParams(
                (int) (ScreenMetrics.screenWidth * 0.28), (int) (ScreenMetrics.screenWidth * 0.10)
        );


        LinearLayout.LayoutParams headerLayoutParams3 = new LinearLayout.LayoutParams(
                (int) (ScreenMetrics.screenWidth * 0.28), (int) (ScreenMetrics.screenWidth * 0.10));

        LinearLayout.LayoutParams headerLayoutParams4 = new LinearLayout.LayoutParams(
                (int) (ScreenMetrics.screenWidth * 0.28), (int) (ScreenMetrics.screenWidth * 0.10));


        LinearLayout.LayoutParams headerParams[] = new LinearLayout.LayoutParams[4];
        headerParams[0] = headerLayoutParams1;
        headerParams[1] = headerLayoutParams2;
        headerParams[2] = headerLayoutParams3;
        headerParams[3] = headerLayoutParams4;

        // Columns 1 to 3 each get a 2 px left gap. The first column has none.
        for(int i=1;i<4;i++){
            headerParams[i].setMargins(2,0,0,0);
        }

        return headerParams;
    }

    @Override
    public void loadItems() {
        // Cleared and refilled in place, keeping the same list object the adapter uses.
        classSummaries.clear();
        classSummaries.addAll(DatabaseHelper.getInstance().getClassSummaries());
    }

    @Override
    public void onStartView() {
        super.onStartView();
        messageText.setText(getString(R.string.label_choose_class_section));
        // optionalView may be absent in this layout, hence the null check before hiding it.
        if (optionalView != null)
            optionalView.setVisibility(View.GONE);
    }

    @Override
    protected void initViews2() {
        super.initViews2();
        // The add/edit form sits in the shared layout and is shown only for this screen.
        rootView.findViewById(R.id.class_section_form).setVisibility(View.VISIBLE);

        saveButton = (HelveticaButton) rootView.findViewById(R.id.button_save);
        deleteButton = (HelveticaButton) rootView.findViewById(R.id.button_delete);
        classSpinner = (Spinner) rootView.findViewById(R.id.form_spinner_class);
        sectionEditText = (HelveticaEditText) rootView.findViewById(R.id.section_edit_text);
        classRadioGroup = (RadioGroup) rootView.findViewById(R.id.classes_veranda_radio_group);
        // setFilters replaces any filters the view already had, so only the character filter
        // applies after this.
        sectionEditText.setFilters(new InputFilter[]{invalidCharFilter});
        sectionEditText.addTextChangedListener(new EmptyTextWatcher(classSpinner, sectionEditText, saveButton, deleteButton,
                classRadioGroup));
        // The field cannot take focus until it is touched, so no view grabs focus or opens the
        // keyboard when the screen opens. The touch listener returns false, so the normal touch
        // handling still runs and focuses the field.
        sectionEditText.setFocusable(false);
        sectionEditText.setFocusableInTouchMode(false);
        sectionEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                sectionEditText.setFocusable(true);
                sectionEditText.setFocusableInTouchMode(true);
                return false;
            }
        });

        // Hidden until a deletable row is clicked.
        deleteButton.setVisibility(View.GONE);
        classSpinner.setOnItemSelectedListener(classSelectedListener);
        deleteButton.setOnClickListener(new DeleteClickListener(sectionEditText, classSpinner,
                classRadioGroup));
        saveButton.setOnClickListener(new SaveClickListener(sectionEditText, classSpinner,
                classRadioGroup));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    /**
     * Returns the form to add mode. It does not clear the edit text's tag or change messageText,
     * so the save path clears the tag itself. setSelection(0) can also fire classSelectedListener,
     * which repeats the reset.
     */
    void resetSelection(Spinner spinner, HelveticaEditText editText, HelveticaButton button,
                               HelveticaButton deleteButton, RadioGroup radioGroup) {
        deleteButton.setVisibility(View.GONE);
        editText.getText().clear();
        radioGroup.clearCheck();
        button.setText(getString(R.string.button_save));
        spinner.setSelection(0);
    }

    /**
     * Works on a copy, so the placeholder never enters spinnerItems. The placeholder's id "-1" and
     * its position 0 are what the save and delete checks test for.
     */
    private void populateSpinner(Spinner spinner, String classChooseText, ArrayList items) {
        ArrayList temp = new ArrayList();
        temp.addAll(items);
        ClassSpinnerItem firstItem = new ClassSpinnerItem();
        firstItem.setClass_id("-1");
        firstItem.setItem_name(classChooseText);
        temp.add(0, firstItem);
        ClassSpinnerAdapter classSpinnerAdapter = new ClassSpinnerAdapter(getActivity(),
                android.R.layout.simple_spinner_dropdown_item, temp,
                false);
        classSpinnerAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(classSpinnerAdapter);
        classSpinnerAdapter.notifyDataSetChanged();
    }

    /**
     * Reloads every section from the database and pushes the list into the adapter if one exists.
     * A successful add moves page forward by one, and a delete sets it back to 0. Clearing
     * programmaticSelection ends edit mode.
     */
    public void refreshData(boolean saved, boolean deleted) {
        classSummaries.clear();
        classSummaries.addAll(DatabaseHelper.getInstance().getClassSummaries());
        if (adapter != null) {
            adapter.setItems(classSummaries);
            adapter.notifyDataSetChanged();
        }
        if (saved)
            page += 1;
        else if (deleted)
            page = 0;

        programmaticSelection = false;
    }

    @Override
    public void onItemClick(int position) {

    }

    /**
     * Deletes the tagged section on the server and then locally. A click without a tagged Summary
     * does nothing.
     */
    private class DeleteClickListener implements View.OnClickListener {
        HelveticaEditText editText;
        Spinner spinner;
        RadioGroup radioGroup;

        public DeleteClickListener(HelveticaEditText editText, Spinner spinner,
                                   RadioGroup radioGroup) {
            this.editText = editText;
            this.spinner = spinner;
            this.radioGroup = radioGroup;
        }

        @Override
        public void onClick(View view) {
            final Summary summary = (Summary) editText.getTag();
            if (summary != null) {
                if (editText.length() == 0) {
                    Toast.makeText(getActivity(), getString(R.string.error_section_empty),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                if (spinner.getSelectedItemPosition() == 0) {
                    Toast.makeText(getActivity(), getString(R.string.error_select_class),
                            Toast.LENGTH_SHORT).show();
                    return;
                }

                if(!Connectivity.isConnected(getActivity())){
                    AppUtil.showDialog(getActivity(), getString(R.string.label_uploaded),
                            getString(R.string.msg_no_internet),
                            getString(R.string.button_ok), null,
                            null, null, SweetAlertDialog.ERROR_TYPE);
                    return;
                }
                final ClassSpinnerItem selectedItem = (ClassSpinnerItem) spinner.getSelectedItem();
                // The class chosen in the spinner must have at least two sections stored locally.
                // With a count of 1, only a toast is shown and no request is sent.
                if(DatabaseHelper.getInstance().getClassSectionCount(selectedItem.getClass_id())
                        < 2){
                    Toast.makeText(getActivity(), getString(R.string.error_two_classes), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The loading dialog becomes currentDialog. Both callbacks below work on that
                // dialog.
                showLoadingDialog(getString(R.string.msg_deleting));
                final IResponseListener listener;
                listener = new IResponseListener() {
                    @Override
                    public void onError(VolleyError error) {
                        // A network error only closes the dialog. Local data and the form are left
                        // as they were.
                        if (currentDialog != null)
                            currentDialog.dismissWithAnimation();
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject responseJSON = new JSONObject(response);
                            String message = responseJSON.getString(Constants.RESPONSE_MESSAGE);
                            // The server's message replaces the dialog text. On a false status the
                            // dialog switches to the error style and stays open.
                            currentDialog.setContentText(message);
                            if (responseJSON.getBoolean(Constants.RESPONSE_STATUS)) {
                                // The local row is removed by its section id before the form is
                                // reset. refreshData(false, true) then reloads the list and sets
                                // page to 0.
                                DatabaseHelper.getInstance().deleteClassData("class_section_id = " + summary.getClass_section_id());
                                spinner.setSelection(0);
                                editText.getText().clear();
                                radioGroup.clearCheck();
                                refreshData(false, true);
                                if(currentDialog!=null)
                                    currentDialog.dismissWithAnimation();
                            } else {
                                currentDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                };

                // The request carries the section id, the delete action and the saved token. The
                // token defaults to "" when none is stored.
                HashMap<String, String> params = new HashMap<>();
                params.put("scs_id", summary.getClass_section_id());
                params.put("type", "delete");
                params.put(Constants.PARAM_TOKEN, AppPreferences.getString(Constants.PREF_TOKEN, ""));

                try {
                    SyncManager.getInstance().postRequestToServer(params,
                            Constants.URL_DELETE_CLASS_SECTION, listener);
                } catch (Exception e) {
                    e.printStackTrace();

                }

            }
        }
    }

    /**
     * Emptying the text by hand outside edit mode returns the form to add mode. While a listed
     * section is being edited, the flag blocks this reset.
     */
    private class EmptyTextWatcher implements TextWatcher {
        private Spinner spinner;
        private HelveticaEditText editText;
        private HelveticaButton saveButton;
        private HelveticaButton deleteButton;
        private RadioGroup radioGroup;

        public EmptyTextWatcher(Spinner spinner, HelveticaEditText editText,
                                HelveticaButton saveButton, HelveticaButton deleteButton,
                                RadioGroup radioGroup) {
            this.spinner = spinner;
            this.editText = editText;
            this.saveButton = saveButton;
            this.deleteButton = deleteButton;
            this.radioGroup = radioGroup;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if(s.length()==0 && !programmaticSelection){
                deleteButton.setVisibility(View.GONE);
                editText.getText().clear();
                radioGroup.clearCheck();
                saveButton.setText(getString(R.string.button_save));
            }

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Creates a new section, or updates the one tagged on the edit text, on the server. On success
     * it copies the change into the local tables.
     */
    private class SaveClickListener implements View.OnClickListener {
        private Spinner spinner;
        private HelveticaEditText editText;
        private RadioGroup radioGroup;

        public SaveClickListener(HelveticaEditText editText,
                                 Spinner spinner, RadioGroup radioGroup) {
            this.editText = editText;
            this.spinner = spinner;
            this.radioGroup = radioGroup;
        }

        @Override
        public void onClick(View view) {
            // Position 0 is the placeholder, so a real class must be chosen.
            if (spinner.getSelectedItemPosition() == 0) {
                Toast.makeText(getActivity(), getString(R.string.error_select_class),
                        Toast.LENGTH_SHORT).show();
                return;
            }
            final ClassSpinnerItem selectedItem = (ClassSpinnerItem) spinner.getSelectedItem();


                // -1 means no veranda option is checked.
                if (radioGroup.getCheckedRadioButtonId() == -1) {
                    Toast.makeText(getActivity(), getString(R.string.error_select_field,getString(R.string.scs_label)),
                            Toast.LENGTH_SHORT).show();
                    return;
                }

            if(!Connectivity.isConnected(getActivity())){
                AppUtil.showDialog(getActivity(), getString(R.string.label_uploaded),
                        getString(R.string.msg_no_internet),
                        getString(R.string.button_ok), null,
                        null, null, SweetAlertDialog.ERROR_TYPE);
                return;
            }
                // Only a true status in the reply changes local data. onError just closes the
                // dialog.
                final IResponseListener listener = new IResponseListener() {
                    @Override
                    public void onError(VolleyError error) {
                        if (currentDialog != null)
                            currentDialog.dismissWithAnimation();
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject responseJSON = new JSONObject(response);
                            String message = responseJSON.getString(Constants.RESPONSE_MESSAGE);
                            currentDialog.setContentText(message);
                            if (responseJSON.getBoolean(Constants.RESPONSE_STATUS)) {
                                String section_name;
                                String veranda;
                                String section_id;
                                String class_id;
                                // The flag, not the tag, chooses the local action. In add mode the
                                // new row is built from the data object in the reply, which
                                // includes the server-assigned section id.
                                if (!programmaticSelection) {
                                    JSONObject data = responseJSON.getJSONObject(Constants.RESPONSE_DATA);
                                     section_name = data.getString(Constants.KEY_CLASS_SECTION_NAME);
                                     veranda = data.getString("scs_is_veranda");
                                     section_id = data.getString(Constants.KEY_CLASS_SECTION_ID);
                                     class_id = data.getString(Constants.KEY_CLASS_ID);
                                    // The class name comes from the chosen spinner item, not from
                                    // the reply.
                                    String class_name = selectedItem.getClass_name();
                                    ClassData classData = new ClassData();
                                    classData.setClass_id(class_id);
                                    classData.setClass_name(class_name);
                                    classData.setClass_section_id(section_id);
                                    classData.setClass_section_name(section_name);
                                    // The veranda value from the reply is converted to the yes/no
                                    // form used locally, with null never stored.
                                    classData.setScs_is_veranda(AppUtil.getYesNoValueAndNonNull(veranda));
                                    String SCHOOL_IDFK = data.getString("scs_school_idFk");
                                    classData.setSchool_idFK(SCHOOL_IDFK);
                                    DatabaseHelper.getInstance().saveClassData(classData);
                                }
                                else
                                {
                                    Summary summary = (Summary)editText.getTag();
                                    if(summary != null){
                                        // Escape quotes so the typed name cannot break the SQL literal
                                        String sectionName = editText.getText().toString().replace("'", "''");
                                        // ClassData is updated first, then StudentsData, so
                                        // students keep the same section name as their section.
                                        // Both updates match on the tagged section id.
                                        String query = "UPDATE ClassData " +
                                                "SET class_section_name = '" + sectionName +
                                                "', scs_is_veranda = '" +
                                                AppUtil.getCheckedRadioButtonValue(radioGroup)
                                                +"' " +
                                                "WHERE class_section_id = " +summary.getClass_section_id();
                                        DatabaseHelper.getInstance().executeSql(query);
                                        query = "UPDATE StudentsData " +
                                                "SET class_section_name = '" + sectionName +
                                                "' " +
                                                "WHERE class_section_id = " +summary.getClass_section_id();
                                        DatabaseHelper.getInstance().executeSql(query);
                                    }

                                }
                                // Passing true only after an add moves page forward. An update
                                // leaves page unchanged.
                                refreshData(!programmaticSelection, false);
                                resetSelection(spinner, editText, saveButton, deleteButton, radioGroup);
                                // resetSelection keeps the tag, so it is cleared here to stop the
                                // next save from updating this section again.
                                editText.setTag(null);

                                if(currentDialog!=null)
                                    currentDialog.dismissWithAnimation();

                            } else {
                                currentDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                };
                // A null tag means add mode. A tagged Summary switches the URL to update and adds
                // its scs_id.
                final Summary summary = (Summary)editText.getTag();
                HashMap<String, String> params = new HashMap<>();
                // Location ids come from preferences and default to 0 when none are stored.
                params.put("scs_school_idFk", "" + AppPreferences.getInt("schools", 0));
                params.put("scs_district_idFk", "" + AppPreferences.getInt("districts", 0));
                params.put("scs_tehsil_idFk", "" + AppPreferences.getInt("tehsils", 0));
                params.put("scs_markaz_idFk", "" + AppPreferences.getInt("markazes", 0));
                params.put("c_id", selectedItem.getClass_id());
                params.put("scs_name", editText.getText().toString());
                // The checked option is sent as a 0/1 value that is never null.
                params.put("scs_is_veranda", AppUtil.getZeroOneValueAndNonNull(AppUtil.getCheckedRadioButtonValue(radioGroup)));
                params.put(Constants.PARAM_TOKEN, AppPreferences.getString(Constants.PREF_TOKEN, ""));
                String url=Constants.URL_ADD_CLASS_SECTION;
                if(summary!=null){
                        params.put("scs_id", summary.getClass_section_id());
                        url=Constants.URL_UPDATE_CLASS_SECTION;
                }
                // The dialog text matches the chosen action, saving for an add and updating for an
                // update.
                showLoadingDialog(getString(summary==null? R.string.msg_saving: R.string.msg_updating));
                 // Writing the token again under the same key leaves the map with a single token
                 // entry.
                 params.put(Constants.PARAM_TOKEN, AppPreferences.getString(Constants.PREF_TOKEN, ""));

                // If building or sending the request throws, it is only logged, and the loading
                // dialog opened above stays on screen.
                try {
                    SyncManager.getInstance().postRequestToServer(params,
                            url, listener);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
}
