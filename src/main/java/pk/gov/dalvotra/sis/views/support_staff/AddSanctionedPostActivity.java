/*
 * Runs a form for adding or editing one sanctioned post: the user picks a post type, a
 * designation, and for teachers a subject and a grade, then enters a post count. The chosen type
 * fills the designation spinner. The chosen designation fills the subject and grade spinners and
 * can lock the count. On submit, the input is validated, the network is checked and a confirmation
 * is shown. savePost then copies the form into a SancPost and hands it, with a request map, to the
 * base class's postRequest. The offline overrides later read the same isEditMode, post and
 * saveMode state to pick titles, messages and the queue key.
 */
package pk.gov.dalvotra.sis.views.support_staff;

import app.adapters.StringSpinnerAdapter;
import app.data.DatabaseHelper;
import app.ui.BaseRecordActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.models.Designation;
import pk.gov.dalvotra.sis.models.SancPost;
import pk.gov.dalvotra.sis.models.SpinnerItem;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.utils.Connectivity;
import pk.gov.dalvotra.sis.utils.ScalingUtil;
import pk.gov.dalvotra.sis.views.students.EnrollStudentActivity;
import pk.gov.dalvotra.sis.widgets.HelveticaButton;
import pk.gov.dalvotra.sis.widgets.HelveticaEditText;
import pk.gov.dalvotra.sis.widgets.HelveticaTextView;

public class AddSanctionedPostActivity extends BaseRecordActivity implements View.OnClickListener{
    private HelveticaEditText countInput;
    private Spinner typeSpinner, subjectSpinner, gradeSpinner, designationSpinner;
    private HelveticaButton submitButton;
    private HelveticaTextView headerText;
    private RelativeLayout subjectLayout, gradeLayout;
    /**
     * Read from the intent in onCreate; only when true is post loaded from the database, and only
     * then can the update URL and id-only request be chosen.
     */
    private boolean isEditMode = false;
    /**
     * Position 0 is the prompt, 1 is Teachers and 2 is Non-Teachers; the rest of the class
     * compares these positions directly, so their order must not change.
     */
    private String[] postTypes = {"Select Type", "Teachers", "Non-Teachers"};
    /**
     * Filled once in onCreate before bindViews runs; updatePostTypeUi hands these same list
     * objects to the designation adapter.
     */
    private ArrayList teacherDesignations = new ArrayList(), nonTeacherDesignations = new ArrayList();
    /**
     * Comes from the "type" extra; a value matching Teachers or Non-Teachers presets the type
     * spinner and locks it.
     */
    private String initialType;
    private int postId;
    /**
     * Stays null for a new post until savePost creates one; onBackPressed uses that null to choose
     * its wording.
     */
    private SancPost post;
    /**
     * savePost sets this to ENROLL, and every offline override branches on it.
     */
    private EnrollStudentActivity.StudentAction saveMode;

    private AdapterView.OnItemSelectedListener spinnerSelectionListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // One listener serves both spinners, so it tells them apart by the view id of the
            // spinner that fired.
            if (parent.getId() == designationSpinner.getId()) {
                onDesignationSelected(position);
            } else if (parent.getId() == typeSpinner.getId()) {
                updatePostTypeUi(position);
            }
        }
        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    // PST designations only get the entries without a subject
    private ArrayList filterSubjects(String designationName, ArrayList subjects) {
        // Example: subject names "" and "Math" with designation "PST" give one item, renamed "No
        // Subject"; with any other designation both items are kept. The renaming changes the item
        // objects passed in, not copies of them.
        ArrayList list = new ArrayList();
        Iterator iterator = subjects.iterator();

        while(iterator.hasNext()) {
            SpinnerItem item = (SpinnerItem)iterator.next();
            if (AppUtil.getValue(item.getItem_name()).isEmpty()) {
                item.setItem_name("No Subject");
                list.add(item);
            } else if (!designationName.equalsIgnoreCase("PST")) {
                list.add(item);
            }
        }

        return list;
    }

    /**
     * Location ids come from preferences and are sent as strings, so a missing value becomes "0".
     * An edit whose ssp_id is usable sends only that id and the count. In every other case the
     * full field set is sent, and an ssp_id that is null, empty, "0" or "null" counts as unusable.
     */
    private HashMap buildRequestParams() {
        HashMap map = new HashMap();
        map.put(Constants.KEY_SCHOOL_ID, "" + AppPreferences.getInt("schools", 0));
        map.put(Constants.KEY_DISTRICT_ID, "" + AppPreferences.getInt("districts", 0));
        map.put(Constants.KEY_TEHSIL_ID, "" + AppPreferences.getInt("tehsils", 0));
        map.put(Constants.KEY_MARKAZ_ID, "" + AppPreferences.getInt("markazes", 0));
        map.put(Constants.KEY_SESSION_ID, AppPreferences.getString("u_session_id", ""));
        map.put("r_level", AppPreferences.getString("r_level", ""));
        if (!this.isEditMode || this.post.getSsp_id() == null || this.post.getSsp_id().length() <= 0 || this.post.getSsp_id().equals("0") || this.post.getSsp_id().equals("null")) {
            map.put(Constants.KEY_SSP_TYPE, (String)this.typeSpinner.getSelectedItem());
            map.put(Constants.KEY_SSP_COUNT, this.countInput.getText().toString());
            map.put(Constants.KEY_SSP_DESIGNATION_ID, ((SpinnerItem)this.designationSpinner.getSelectedItem()).getItem_id());
            // Non-teacher posts still send the subject and grade keys, as empty strings, so the
            // map always has the same keys in this branch.
            if (this.typeSpinner.getSelectedItemPosition() == 1) {
                map.put(Constants.KEY_SSP_SUBJECT_ID, ((SpinnerItem)this.subjectSpinner.getSelectedItem()).getItem_id());
                map.put(Constants.KEY_SSP_GRADE_ID, ((SpinnerItem)this.gradeSpinner.getSelectedItem()).getItem_id());
            } else {
                map.put(Constants.KEY_SSP_SUBJECT_ID, "");
                map.put(Constants.KEY_SSP_GRADE_ID, "");
            }
        } else {
            map.put("ssp_id", this.post.getSsp_id());
            map.put(Constants.KEY_SSP_COUNT, this.countInput.getText().toString());
        }

        return map;
    }

    /**
     * Scans every teacher designation in order and returns the first whose std_id equals the given
     * id. hasNext is checked before each next, so running past the end returns null instead of
     * throwing.
     */
    private Designation findDesignation(String pstId) {
        Iterator iterator = DatabaseHelper.getInstance().getAllTeacherDesignations().iterator();

        Designation designation;
        do {
            if (!iterator.hasNext()) {
                return null;
            }

            designation = (Designation)iterator.next();
        } while(!designation.getStd_id().contentEquals(pstId));

        return designation;
    }

    private boolean checkConnectivity() {
        // When there is no connection, an error dialog is shown and false stops onClick before the
        // confirmation step.
        if (!Connectivity.isConnected(this)) {
            AppUtil.showDialog(this, "Connect with internet", "Error", this.getString(R.string.error), (SweetAlertDialog.OnSweetClickListener)null, (String)null, (SweetAlertDialog.OnSweetClickListener)null, 3);
            return false;
        } else {
            return true;
        }
    }

    private void setupSpinners() {
        StringSpinnerAdapter adapter = new StringSpinnerAdapter(this, android.R.layout.simple_spinner_dropdown_item, this.postTypes, false);
        this.typeSpinner.setAdapter(adapter);
        AppUtil.setSpinnerAdapter(this, this.designationSpinner, "Select Designation", new ArrayList());
        // Any other non-empty value leaves the type spinner on its prompt and enabled.
        if (this.initialType != null && this.initialType.length() > 0) {
            if (this.initialType.equalsIgnoreCase("Teachers")) {
                this.typeSpinner.setSelection(1);
                this.typeSpinner.setEnabled(false);
                // Called directly because no listener is attached yet; this fills the designation
                // list for the preset type.
                this.updatePostTypeUi(1);
            } else if (this.initialType.equalsIgnoreCase("Non-Teachers")) {
                this.typeSpinner.setSelection(2);
                this.typeSpinner.setEnabled(false);
                this.updatePostTypeUi(2);
            }
        }

        // The listeners are attached after the preset selection. The shared listener also responds
        // to the type spinner, so a type change refills the designation list through it.
        this.typeSpinner.setOnItemSelectedListener(this.spinnerSelectionListener);
        this.designationSpinner.setOnItemSelectedListener(this.spinnerSelectionListener);
        // Subject and grade start with only their prompts until a designation is picked.
        AppUtil.setSpinnerAdapter(this, this.subjectSpinner, "Select Subject", new ArrayList());
        AppUtil.setSpinnerAdapter(this, this.gradeSpinner, "Select Grade", new ArrayList());
    }

    /**
     * Needs setContentView to have run, and setupSpinners needs the designation lists that
     * onCreate loads before calling this.
     */
    private void bindViews() {
        this.countInput = (HelveticaEditText)this.findViewById(R.id.countInput);
        this.designationSpinner = (Spinner)this.findViewById(R.id.designationSpinner);
        this.typeSpinner = (Spinner)this.findViewById(R.id.typeSpinner);
        this.subjectSpinner = (Spinner)this.findViewById(R.id.subjectSpinner);
        this.gradeSpinner = (Spinner)this.findViewById(R.id.gradeSpinner);
        this.subjectLayout = (RelativeLayout)this.findViewById(R.id.subjectLayout);
        this.gradeLayout = (RelativeLayout)this.findViewById(R.id.gradeLayout);
        this.submitButton = (HelveticaButton)this.findViewById(R.id.submitButton);
        this.setupSpinners();
        this.submitButton.setOnClickListener(this);
        this.headerText = (HelveticaTextView)this.findViewById(R.id.txt_toolbar);
        this.headerText.setTextColor(this.getResources().getColor(R.color.white));
    }

    private boolean validateInput() {
        // Checks run in a fixed order, and only the first failure shows a toast. Position 0 on
        // every spinner is the prompt, so "<= 0" means nothing is chosen.
        if (this.typeSpinner.getSelectedItemPosition() <= 0) {
            Toast.makeText(this, "Please select post type", Toast.LENGTH_SHORT).show();
            return false;
        } else if (this.designationSpinner.getSelectedItemPosition() <= 0) {
            Toast.makeText(this, "Please select designation", Toast.LENGTH_SHORT).show();
            return false;
        } else if (this.typeSpinner.getSelectedItemPosition() == 1 && this.subjectSpinner.getSelectedItemPosition() <= 0) {
            Toast.makeText(this, "Please select subject", Toast.LENGTH_SHORT).show();
            return false;
        } else if (this.typeSpinner.getSelectedItemPosition() == 1 && this.gradeSpinner.getSelectedItemPosition() <= 0) {
            Toast.makeText(this, "Please select grade", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            try {
                // The count is trimmed before parsing, so " 5 " passes. A blank count or 0 is
                // rejected, and text like "abc" throws NumberFormatException, which the catch
                // turns into the same toast.
                if (this.countInput.getText().toString().trim().length() == 0 || Integer.parseInt(this.countInput.getText().toString().trim()) == 0) {
                    Toast.makeText(this, "Please enter valid post count", Toast.LENGTH_SHORT).show();
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "Please enter valid post count", Toast.LENGTH_SHORT).show();
                return false;
            }

            return true;
        }
    }

    private void onDesignationSelected(int position) {
        // Choosing the prompt again empties subject and grade and unlocks and clears the count.
        if (position == 0) {
            AppUtil.setSpinnerAdapter(this, this.subjectSpinner, "Select Subject", new ArrayList());
            AppUtil.setSpinnerAdapter(this, this.gradeSpinner, "Select Grade", new ArrayList());
            this.countInput.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.custom_rectangle_black));
            this.countInput.setEnabled(true);
            this.countInput.setText("");
        } else if (this.typeSpinner.getSelectedItemPosition() == 1) {
            String designationId = ((SpinnerItem)this.designationSpinner.getSelectedItem()).getItem_id();
            this.loadSubjects(((SpinnerItem)this.designationSpinner.getSelectedItem()).getItem_name(), designationId);
            this.loadGradesForDesignation(designationId);
            // Designation "11" is fixed to a single post
            if (designationId.equals("11") && this.typeSpinner.getSelectedItemPosition() == 1) {
                // The count is set before the field is disabled, so validateInput still reads "1"
                // and passes.
                this.countInput.setText("1");
                this.countInput.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.custom_rectangle_grey));
                this.countInput.setEnabled(false);
            } else {
                // Any other teacher designation unlocks the count and clears it, which also drops
                // a "1" left by a locked designation.
                this.countInput.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.custom_rectangle_black));
                this.countInput.setEnabled(true);
                this.countInput.setText("");
            }
        }

    }

    private void updatePostTypeUi(int position) {
        // Each type change resets subject and grade and hides their rows; only case 1 shows them
        // again.
        AppUtil.setSpinnerAdapter(this, this.subjectSpinner, "Select Subject", new ArrayList());
        AppUtil.setSpinnerAdapter(this, this.gradeSpinner, "Select Grade", new ArrayList());
        this.subjectLayout.setVisibility(View.GONE);
        this.gradeLayout.setVisibility(View.GONE);
        switch(position) {
            case 0:
                AppUtil.setSpinnerAdapter(this, this.designationSpinner, "Select Designation", new ArrayList());
                break;
            case 1:
                this.subjectLayout.setVisibility(View.VISIBLE);
                this.gradeLayout.setVisibility(View.VISIBLE);
                AppUtil.setSpinnerAdapter(this, this.designationSpinner, "Select Designation", this.teacherDesignations);
                break;
            case 2:
                AppUtil.setSpinnerAdapter(this, this.designationSpinner, "Select Designation", this.nonTeacherDesignations);
        }

    }

    private void savePost() {
        // Always ENROLL here, so the offline overrides choose between add and update, never
        // delete, after a save.
        this.saveMode = EnrollStudentActivity.StudentAction.ENROLL;
        if (this.post == null) {
            this.post = new SancPost();
        }
        this.post.setSsp_count(this.countInput.getText().toString());
        this.post.setSsp_type((String)typeSpinner.getSelectedItem());
        this.post.setDesignation(((SpinnerItem)designationSpinner.getSelectedItem()).getItem_name());
        this.post.setSsp_designation_idFk(((SpinnerItem)designationSpinner.getSelectedItem()).getItem_id());
        if (typeSpinner.getSelectedItemPosition() == 1) {
            String subject = ((SpinnerItem)subjectSpinner.getSelectedItem()).getItem_name();
            // Turns the "No Subject" label made by filterSubjects back into an empty subject name.
            if (subject.equalsIgnoreCase("No Subject")) {
                this.post.setSubject("");
            } else {
                this.post.setSubject(subject);
            }
            this.post.setSsp_subject_idFk(((SpinnerItem)subjectSpinner.getSelectedItem()).getItem_id());
        } else {
            this.post.setSubject("");
            this.post.setSsp_subject_idFk("");
        }

        if (typeSpinner.getSelectedItemPosition() == 1) {
            this.post.setGrade(((SpinnerItem)gradeSpinner.getSelectedItem()).getItem_name());
            this.post.setSsp_grade_idFk(((SpinnerItem)gradeSpinner.getSelectedItem()).getItem_id());
        } else {
            this.post.setGrade("");
            this.post.setSsp_grade_idFk("");
        }

        // Uses the same preference keys as buildRequestParams, so the stored post and the request
        // carry the same location ids.
        this.post.setSchool_idFK("" + AppPreferences.getInt("schools", 0));
        this.post.setS_district_idFk("" + AppPreferences.getInt("districts", 0));
        this.post.setS_tehsil_idFk("" + AppPreferences.getInt("tehsils", 0));
        this.post.setS_markaz_idFk("" + AppPreferences.getInt("markazes", 0));
        HashMap requestMap = this.buildRequestParams();
        String url;
        String message;
        // Uses the same ssp_id test as buildRequestParams, so the update URL is always paired with
        // the id-and-count request.
        if (this.isEditMode && this.post.getSsp_id() != null && this.post.getSsp_id().length() > 0 && !this.post.getSsp_id().equals("0") && !this.post.getSsp_id().equals("null")) {
            url = Constants.URL_UPDATE_SANC_POST;
            message = this.getString(R.string.msg_progress_task_edit_in_progress);
        } else {
            url = Constants.URL_ADD_SANC_POST;
            message = this.getString(R.string.msg_progress_task_add_in_progress);
        }

        this.showProgressWithMessage(message, this.getString(R.string.str_synchronising_data));
        // The base class sends the request and receives the post, saveMode and edit flag, which it
        // can use when falling back to saveOffline.
        this.postRequest(url, requestMap, this.saveMode, this.post, isEditMode);
    }

    private void loadGradesForDesignation(String designationId) {
        ArrayList grades = DatabaseHelper.getInstance().getGrades();
        Designation designation = this.findDesignation(designationId);
        int minGrade = AppUtil.getIntValue(designation.getMin_grade());
        int maxGrade = AppUtil.getIntValue(designation.getMax_grade());
        ArrayList filteredGrades = new ArrayList();
        Iterator iterator = grades.iterator();

        while(iterator.hasNext()) {
            SpinnerItem gradeItem = (SpinnerItem)iterator.next();
            int gradeValue = AppUtil.getIntValue(gradeItem.getItem_name());
            if (gradeValue >= minGrade && gradeValue <= maxGrade) {
                filteredGrades.add(gradeItem);
            }
        }

        AppUtil.setSpinnerAdapter(this, this.gradeSpinner, "Select Grade", filteredGrades);
    }

    private void loadSubjects(String designationName, String designationId) {
        ArrayList subjects = DatabaseHelper.getInstance().getQualifications(designationId);
        AppUtil.setSpinnerAdapter(this, this.subjectSpinner, "Select Subject", this.filterSubjects(designationName, subjects));
    }

    private void showConfirmDialog() {
        // savePost runs only from the confirm button; cancel just closes the dialog.
        SweetAlertDialog.OnSweetClickListener confirmListener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog dialog) {
                dialog.dismissWithAnimation();
                AddSanctionedPostActivity.this.savePost();
            }
        };
        SweetAlertDialog.OnSweetClickListener cancelListener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog dialog) {
                dialog.dismissWithAnimation();
            }
        };
        AppUtil.showDialog(this, isEditMode ? getString(R.string.txt_update_sanc_post_alert) : getString(R.string.txt_add_sanc_post_alert), getString(isEditMode ? R.string.str_update : R.string.str_add), getString(R.string.confirm), confirmListener, getString(R.string.cancel), cancelListener, 3);
    }

    @Override
    protected String getOfflineTitle() {
      // In ENROLL mode an edit with a non-empty ssp_id uses the add-task title, and any other case
      // uses the create-task title. Both are formatted with the post type followed by " post ".
      return this.saveMode == EnrollStudentActivity.StudentAction.ENROLL ? (this.isEditMode && this.post.getSsp_id() != null && this.post.getSsp_id().length() > 0 ? AddSanctionedPostActivity.this.getString(R.string.msg_offline_task_add, new Object[]{this.post.getSsp_type() + " post "}) : AddSanctionedPostActivity.this.getString(R.string.msg_offline_task_create, new Object[]{this.post.getSsp_type() + " post "})) : AddSanctionedPostActivity.this.getString(R.string.msg_offline_task_delete, new Object[]{this.post.getSsp_type() + " post "});
    }

    @Override
    protected String getOfflineMessage() {
        // Picks the update text for an edit with a non-empty ssp_id, the add text for other ENROLL
        // saves, and the delete text otherwise.
        return this.saveMode == EnrollStudentActivity.StudentAction.ENROLL ? (this.isEditMode && this.post.getSsp_id() != null && this.post.getSsp_id().length() > 0 ? AddSanctionedPostActivity.this.getString(R.string.str_offline_task_update) : AddSanctionedPostActivity.this.getString(R.string.str_add)) : AddSanctionedPostActivity.this.getString(R.string.str_offline_task_delete);
    }

    @Override
    public String getOfflineKey() {
        // Uses the same usable-ssp_id test as savePost to choose update over add. Outside ENROLL
        // mode, a post without a usable id yields an empty key.
        return this.saveMode == EnrollStudentActivity.StudentAction.ENROLL ? (this.isEditMode && this.post.getSsp_id() != null && this.post.getSsp_id().length() > 0 && !this.post.getSsp_id().equals("0") && !this.post.getSsp_id().equals("null") ? Constants.OFFLINE_KEY_UPDATE_SANC_POST : Constants.OFFLINE_KEY_ADD_SANC_POST) : (this.isEditMode && this.post.getSsp_id() != null && this.post.getSsp_id().length() > 0 && !this.post.getSsp_id().equals("0") && !this.post.getSsp_id().equals("null") ? Constants.OFFLINE_KEY_DELETE_SANC_POST : "");
    }

    @Override
    protected void saveOffline(HashMap requestData, int refId, String key) {
        // The post is inserted locally only when saving, and this happens before its pk_id is
        // read.
        if (this.saveMode == EnrollStudentActivity.StudentAction.ENROLL) {
            this.post.insert(null);
        }

        // The passed refId and key are ignored; the post's pk_id and the key worked out here are
        // passed to the base class instead.
        String offlineKey = this.getOfflineKey();
        super.saveOffline(requestData, this.post.getPk_id(), offlineKey);
    }

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // Always asks before leaving; a non-null post, whether loaded for editing or built by
        // savePost, switches the wording to "updating".
        String message = this.getString(R.string.discard_changes, new Object[]{this.post == null ? "adding sanctioned post" : "updating sanctioned post"});
        AppUtil.showDialog(this, message, this.getString(R.string.str_discard), this.getString(R.string.str_yes), new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                AddSanctionedPostActivity.this.finish();
            }
        }, this.getString(R.string.str_no), new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        }, 3);
    }

    @Override
    public void onClick(View view) {
        // Validation runs first, so field errors are shown before the connectivity check; the
        // confirmation appears only when both pass.
        if (this.validateInput() && this.checkConnectivity()) {
            this.showConfirmDialog();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated and scaled before it is set as content, so findViewById in
        // bindViews sees the scaled views.
        View decorView = View.inflate(this, R.layout.activity_add_sanctioned_post, null);
        ScalingUtil scalingUtil = new ScalingUtil(this);
        scalingUtil.scaleRootView(decorView);
        this.setContentView(decorView);
        this.getSupportActionBar().setHomeAsUpIndicator(R.drawable.header_logo_forskul);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Clearing and then adding keeps the same list objects that the designation adapter later
        // receives.
        this.teacherDesignations.clear();
        this.teacherDesignations.addAll(DatabaseHelper.getInstance().getTeacherDesignations());
        this.nonTeacherDesignations.clear();
        // Non-teacher designations come from getWorkRecords rather than a designation query.
        this.nonTeacherDesignations.addAll(DatabaseHelper.getInstance().getWorkRecords());
        Intent intent = this.getIntent();
        this.isEditMode = intent.getBooleanExtra(Constants.EXTRA_IS_EDIT, false);
        if (this.isEditMode) {
            this.postId = intent.getIntExtra(Constants.EXTRA_ID, 0);
            // The record is looked up with a "pk_id = " condition built from the EXTRA_ID extra,
            // which defaults to 0 when missing.
            this.post = DatabaseHelper.getInstance().getSanctionedPost("pk_id = " + this.postId);
        }

        this.initialType = intent.getStringExtra("type");
        // Runs last because setupSpinners, reached through bindViews, needs initialType and both
        // designation lists.
        this.bindViews();
    }
}
