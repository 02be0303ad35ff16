/*
 * Fills a form with a teacher's personal and service data, validates it, and stores it locally
 * while queuing it for the server. onCreate binds the fields and gives each spinner a hint row at
 * position 0. It then looks up the teacher from the "key_pk_id" extra and fills the form when one
 * is found. Saving copies the form into that teacher, or a new one, and runs validateData; on
 * success it inserts the row and hands AppUtil.saveToOffline the request parameters under the add
 * or update key. Gender and marital status are saved as their text, designation and grade as their
 * item ids.
 */
package pk.gov.dalvotra.sis.views.teachers;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import app.adapters.SpinnerItemAdapter;
import app.data.DatabaseHelper;
import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.models.SpinnerItem;
import pk.gov.dalvotra.sis.models.Teacher;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.views.common_screens.BaseActivity;

/**
 * Form for a teacher of the school: a new one, or the one whose pk_id comes in the "key_pk_id"
 * extra. The data the teacher checks require is entered here, kept in the Teachers table and
 * queued for the next sync as an add_teacher or update_teacher activity.
 */
public class AddTeacherActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Entry 0 of each array is a hint. chosen treats that position as no choice, so the text saved
     * is one of the later entries or empty.
     */
    private static final String[] GENDERS = new String[]{"Select Gender", "Male", "Female"};
    private static final String[] MARITAL_STATUSES = new String[]{"Select Marital Status", "Single", "Married", "Widowed", "Divorced"};

    private EditText nameInput, fatherNameInput, cnicInput, dobInput, mobileInput, emailInput, personalNoInput,
            joiningDateInput, postingDateInput, academicInput, professionalInput;
    private Spinner genderSpinner, maritalSpinner, designationSpinner, gradeSpinner;
    /**
     * Raw lists of SpinnerItem, replaced in onCreate by the hint-prefixed lists the adapters show,
     * so indexes in these lists match spinner positions.
     */
    private ArrayList designations = new ArrayList();
    private ArrayList grades = new ArrayList();
    /**
     * The teacher being edited. It is null for a new form until the first successful save, after
     * which further saves update it.
     */
    private Teacher teacher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_teacher);

        nameInput = findViewById(R.id.et_teacher_name);
        fatherNameInput = findViewById(R.id.et_teacher_father_name);
        cnicInput = findViewById(R.id.et_teacher_cnic);
        dobInput = findViewById(R.id.et_teacher_dob);
        mobileInput = findViewById(R.id.et_teacher_mobile);
        emailInput = findViewById(R.id.et_teacher_email);
        personalNoInput = findViewById(R.id.et_teacher_personal_no);
        joiningDateInput = findViewById(R.id.et_teacher_joining_date);
        postingDateInput = findViewById(R.id.et_teacher_posting_date);
        academicInput = findViewById(R.id.et_teacher_academic_qualification);
        professionalInput = findViewById(R.id.et_teacher_professional_qualification);
        genderSpinner = findViewById(R.id.spinner_teacher_gender);
        maritalSpinner = findViewById(R.id.spinner_teacher_marital_status);
        designationSpinner = findViewById(R.id.spinner_teacher_designation);
        gradeSpinner = findViewById(R.id.spinner_teacher_grade);

        genderSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, GENDERS));
        maritalSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, MARITAL_STATUSES));
        // The lists must be built and the adapters set before showTeacher runs below, because it
        // selects spinner positions by searching these same lists.
        designations = withHint("Select Designation", DatabaseHelper.getInstance().getTeacherDesignations());
        grades = withHint("Select Grade", DatabaseHelper.getInstance().getGrades());
        designationSpinner.setAdapter(new SpinnerItemAdapter(this, android.R.layout.simple_spinner_dropdown_item, designations, false));
        gradeSpinner.setAdapter(new SpinnerItemAdapter(this, android.R.layout.simple_spinner_dropdown_item, grades, false));

        dobInput.setOnClickListener(this);
        joiningDateInput.setOnClickListener(this);
        postingDateInput.setOnClickListener(this);
        findViewById(R.id.btn_save_teacher).setOnClickListener(this);

        // A missing extra reads as 0, which findTeacher takes to mean a new teacher.
        teacher = findTeacher(getIntent().getIntExtra("key_pk_id", 0));
        if (teacher != null) {
            showTeacher(teacher);
        }
    }

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    private static ArrayList withHint(String hint, ArrayList items) {
        ArrayList list = new ArrayList();
        SpinnerItem hintItem = new SpinnerItem();
        // The hint's id "-1" never reaches the saved record, because chosen returns an empty
        // string for position 0. A null items list leaves the hint as the only row.
        hintItem.setItem_id("-1");
        hintItem.setItem_name(hint);
        list.add(hintItem);
        if (items != null) {
            list.addAll(items);
        }
        return list;
    }

    /**
     * The stored teacher with the pk_id, or null for a new teacher.
     */
    private static Teacher findTeacher(int pkId) {
        // Ids of zero or less are never looked up. Otherwise the stored teachers are scanned and
        // the first with an equal pk_id is returned; e.g. key_pk_id 7 returns the teacher whose
        // pk_id is 7, or null when none has it.
        if (pkId <= 0) {
            return null;
        }
        for (Object item : DatabaseHelper.getInstance().getTeachers()) {
            if (((Teacher) item).getPk_id() == pkId) {
                return (Teacher) item;
            }
        }
        return null;
    }

    private void showTeacher(Teacher teacher) {
        nameInput.setText(AppUtil.getValue(teacher.getPerson_name()));
        fatherNameInput.setText(AppUtil.getValue(teacher.getFather_name()));
        cnicInput.setText(AppUtil.getValue(teacher.getCnic()));
        dobInput.setText(AppUtil.getValue(teacher.getDob()));
        mobileInput.setText(AppUtil.getValue(teacher.getMobile_no()));
        emailInput.setText(AppUtil.getValue(teacher.getEmail()));
        personalNoInput.setText(AppUtil.getValue(teacher.getPersonal_no()));
        joiningDateInput.setText(AppUtil.getValue(teacher.getJoining_date()));
        postingDateInput.setText(AppUtil.getValue(teacher.getPosting_date()));
        academicInput.setText(AppUtil.getValue(teacher.getLevel()));
        professionalInput.setText(AppUtil.getValue(teacher.getSt_professional_qualification()));
        // Spinners are set by locating the stored value, through AppUtil.getIndex, in the same
        // lists the adapters show. For designation and grade, the stored value is the item id that
        // chosen saved.
        genderSpinner.setSelection(AppUtil.getIndex(GENDERS, teacher.getPerson_gender()));
        maritalSpinner.setSelection(AppUtil.getIndex(MARITAL_STATUSES, teacher.getMarital_status()));
        designationSpinner.setSelection(AppUtil.getIndex(designations, teacher.getDesignation()));
        gradeSpinner.setSelection(AppUtil.getIndex(grades, teacher.getGrade()));
    }

    /**
     * A choice at the hint row counts as none.
     */
    private static String chosen(Spinner spinner, boolean byId) {
        // Position 0, or no selection at all (which reports a negative position), yields an empty
        // string.
        if (spinner.getSelectedItemPosition() <= 0) {
            return "";
        }
        Object item = spinner.getSelectedItem();
        if (item instanceof SpinnerItem) {
            // byId picks the SpinnerItem's id for the lookup-table spinners and its name
            // otherwise. Plain strings from the array adapters give their own text.
            return byId ? ((SpinnerItem) item).getItem_id() : ((SpinnerItem) item).getItem_name();
        }
        return item.toString();
    }

    private void saveTeacher() {
        boolean isNew = teacher == null;
        // An edit writes into the loaded teacher object itself, so whatever else that object holds
        // carries over into the insert.
        Teacher record = isNew ? new Teacher() : teacher;
        record.setPerson_name(nameInput.getText().toString().trim());
        record.setFather_name(fatherNameInput.getText().toString().trim());
        record.setCnic(cnicInput.getText().toString().trim());
        // Date fields are not trimmed; they hold only what the picker writes.
        record.setDob(dobInput.getText().toString());
        record.setMobile_no(mobileInput.getText().toString().trim());
        record.setEmail(emailInput.getText().toString().trim());
        record.setPersonal_no(personalNoInput.getText().toString().trim());
        record.setJoining_date(joiningDateInput.getText().toString());
        record.setPosting_date(postingDateInput.getText().toString());
        record.setLevel(academicInput.getText().toString().trim());
        record.setSt_professional_qualification(professionalInput.getText().toString().trim());
        record.setPerson_gender(chosen(genderSpinner, false));
        record.setMarital_status(chosen(maritalSpinner, false));
        record.setDesignation(chosen(designationSpinner, true));
        record.setGrade(chosen(gradeSpinner, true));
        // The school comes from the "schools" preference, and is 0 when that preference is unset.
        record.setSchool_id(AppPreferences.getInt("schools", 0));

        // The static validationErrorNumber is set back to 1 before each validateData call, so
        // every run starts from the same value.
        Teacher.validationErrorNumber = 1;
        String errors = record.validateData();
        // Any error text stops the save: nothing is inserted or queued, and the dialog shows the
        // errors.
        if (!errors.isEmpty()) {
            AppUtil.showDialog(this, errors, getString(R.string.error_title), getString(R.string.ok), null, null, null, 1);
            return;
        }

        // The row is saved first so that its pk_id ties the queued activity to it.
        record.insert(null);
        // Holding the saved record makes a second press of save an update of the same teacher
        // under the update key.
        teacher = record;
        AppUtil.saveToOffline(this, isNew ? Constants.OFFLINE_KEY_ADD_TEACHER : Constants.OFFLINE_KEY_UPDATE_TEACHER, buildParams(record, isNew),
                getString(R.string.teacher_saved_message), getString(R.string.txt_success), record.getPk_id(), true);
    }

    private HashMap<String, String> buildParams(Teacher record, boolean isNew) {
        HashMap<String, String> params = new HashMap<>();
        // Only an update sends the teacher id, taken from person_id; a new teacher's request has
        // no PARAM_ST_ID entry.
        if (!isNew) {
            params.put(Constants.PARAM_ST_ID, AppUtil.getValue(record.getPerson_id()));
        }
        // schools_id is read from the same preference as school_id above, so both carry the same
        // school.
        params.put("schools_id", "" + AppPreferences.getInt("schools", 0));
        params.put("st_name", record.getPerson_name());
        params.put("st_father_name", record.getFather_name());
        params.put("st_cnic", record.getCnic());
        params.put("st_gender", record.getPerson_gender());
        params.put("st_dob", record.getDob());
        params.put("st_contact_no", record.getMobile_no());
        params.put("st_email", record.getEmail());
        params.put("st_personal_no", record.getPersonal_no());
        params.put("st_marital_status", record.getMarital_status());
        // Designation and grade go as item ids, empty when no choice was made; gender and marital
        // status go as their display text.
        params.put("st_designation_idFk", record.getDesignation());
        params.put("st_grade_idFk", record.getGrade());
        params.put("st_joining_date", record.getJoining_date());
        params.put("st_posting_date", record.getPosting_date());
        params.put("st_academic_qualification", record.getLevel());
        params.put("st_professional_qualification", record.getSt_professional_qualification());
        return params;
    }

    /**
     * field is final so the listener can write back into whichever EditText was tapped.
     */
    private void pickDate(final EditText field) {
        // The picker opens on today's date with no minimum or maximum set, so any date of birth,
        // joining or posting date can be chosen.
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // Locale.ENGLISH keeps the digits ASCII whatever the device language. The month is
                // zero-based, so day 9 of month index 0 gives the four-digit year followed by
                // "-01-09".
                field.setText(String.format(Locale.ENGLISH, "%04d-%02d-%02d", year, month + 1, day));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    public void onClick(View view) {
        // Dispatch is by view id; the three date fields share one picker routine that writes back
        // into the tapped field.
        int id = view.getId();
        if (id == R.id.btn_save_teacher) {
            saveTeacher();
        } else if (id == R.id.et_teacher_dob || id == R.id.et_teacher_joining_date || id == R.id.et_teacher_posting_date) {
            pickDate((EditText) view);
        }
    }
}
