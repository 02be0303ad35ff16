package pk.gov.dalvotra.sis.views.students;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.BaseRecordActivity;
import cn.pedant.SweetAlert.SweetAlertDialog;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.models.ClassData;
import pk.gov.dalvotra.sis.models.ClassStudent;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.widgets.HelveticaButton;
import pk.gov.dalvotra.sis.widgets.HelveticaEditText;
import pk.gov.dalvotra.sis.widgets.HelveticaTextView;

public class EnrollStudentActivity extends BaseRecordActivity implements View.OnClickListener, CmstRegisterDialog.OnRegisterListener {
	private static final String[] classOptions = {"Select class","ECE","Katchi","1","2","3","4","5","6","7","8","9","10","11","12"};

    private HelveticaEditText birthDateInput;
    private HelveticaEditText admissionYearField;
    private HelveticaEditText pecNumberInput;
    private HelveticaEditText addressField2;
    private HelveticaEditText otherReligion;
    private HelveticaEditText dateOfBirth;
    private HelveticaEditText beneficiaryCnic;
    private HelveticaEditText bloodPressureDown;
    private HelveticaEditText emailInput;
    private HelveticaEditText bloodPressureUp;
    private HelveticaEditText bForm;
    private HelveticaEditText campaignYearEdit;
    private HelveticaEditText disabilityDetail;
    private HelveticaEditText fatherName;
    private HelveticaEditText guardianCnic;
    private HelveticaEditText fatherCnic;

    private Spinner subjectSpinner;
    private Spinner seeingSpinner;
    private Spinner classSpinner2;
    private Spinner mediumSpinner;
    private Spinner deformingSpinner;
    private Spinner pecSubjectSpinner;
    private Spinner selfCareSpinner;
    private Spinner communicationSpinner;
    private Spinner heightInchesSpinner;

    private TextView statusTextView;
    private RelativeLayout dewormDetailsLayout;
    private RadioGroup drugHistoryGroup;
    private LinearLayout dewormLayout;
    private HelveticaButton editButton;
    private HelveticaButton button6;
    private HelveticaButton button5;
    private HelveticaButton button13;
    private HelveticaButton backButton;
    private HelveticaButton button2;
    private HelveticaButton button3;
    private HelveticaTextView photoCaptionText;

    private ClassData classData;
    private ClassStudent student;
    private ClassStudent intentStudent;
    private boolean isEditMode = false;
    private boolean isFromSearch = false;
    private String dateFieldTag = "";
    private ArrayList classSpinnerItems = new ArrayList();


    private void updatePecVisibility(ClassStudent student, String str) {
        // getValue is used so an absent status can be compared as an empty string below.
        String pecStatus = AppUtil.getValue(student.getPec_registration_status());
        // The parsed date is dereferenced in the else branch, so str must parse to a non-null date
        // there.
        Date pecDate = AppUtil.getFormattedDate(str);
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, -1);
        int pecFormStatus = AppPreferences.getInt("s_pec_status", 0);
        // classData must be set before this runs; the class id is compared as a string, not a
        // number.
        String classId = this.classData.getClass_id();
		// The PEC entry controls are unlocked only when the stored flag is 1, the class id is "6"
		// or "9", and the student has no PEC status yet or was rejected.
		if (pecFormStatus == 1 && (classId.equals("6") || classId.equals("9"))
				&& (pecStatus.isEmpty() || pecStatus.equalsIgnoreCase("Rejected"))) {
            this.button6.setVisibility(View.VISIBLE);
            this.pecNumberInput.setEnabled(true);
            this.fatherName.setEnabled(true);
            this.pecNumberInput.setBackgroundDrawable(getResources().getDrawable(R.drawable.editext_bg));
            this.fatherName.setBackgroundDrawable(getResources().getDrawable(R.drawable.editext_bg));
        } else {
            // Outside the first branch, the button stays visible only while the given date is
            // within the last month (cal was moved back one month above).
            if (pecDate.after(cal.getTime())) {
                this.button6.setVisibility(View.VISIBLE);
            } else {
                this.button6.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Static accessors expose private state to helper classes outside this activity.
     */
    static String accessDateFieldTag(EnrollStudentActivity activity) {
        return activity.dateFieldTag;
    }

    static void callRefreshStudentData(EnrollStudentActivity activity) {
        activity.refreshStudentData();
    }


    /**
     * Confirming marks the pending student as an explicit duplicate and resubmits it; cancelling
     * only closes the dialog, so nothing is submitted.
     */
    private void showConfirmDialog(String str, String str2) {
        SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        dialog.setTitleText(getString(R.string.s_student_duplication));
		dialog.setContentText(str + " " + getString(R.string.with_bform_no) + " " + str2 + "?");
        dialog.setConfirmText(getString(R.string.Ok));
        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                // The flag must be set before submitStudent so the resubmission carries the
                // override.
                EnrollStudentActivity.getPendingStudent(EnrollStudentActivity.this).setExplicit_duplicate(1);
                EnrollStudentActivity enrollStudentActivity = EnrollStudentActivity.this;
                EnrollStudentActivity.submitStudent(enrollStudentActivity, EnrollStudentActivity.getPendingStudent(enrollStudentActivity));
            }
        });
        dialog.setCancelText(getString(R.string.cancel));
        dialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        });
        dialog.show();
    }

    static HelveticaEditText accessDisabilityDetail(EnrollStudentActivity activity) {
        return activity.disabilityDetail;
    }

    static void callHandleResult(EnrollStudentActivity activity, String str) {
        activity.handleResult(str);
    }


    /**
     * Every action button, including the PEC button, is hidden together, leaving the form without
     * actions until something makes a button visible again.
     */
    private void hideActionButtons() {
        this.button3.setVisibility(View.GONE);
        this.backButton.setVisibility(View.GONE);
        this.button5.setVisibility(View.GONE);
        this.button2.setVisibility(View.GONE);
        this.editButton.setVisibility(View.GONE);
        this.button6.setVisibility(View.GONE);
    }

    static HelveticaEditText accessAddressField2(EnrollStudentActivity activity) {
        return activity.addressField2;
    }

    static void callUpdateView(EnrollStudentActivity activity) {
        activity.updateView();
    }


    /**
     * The dialog's own confirm and cancel buttons are hidden, so the shift and terminate buttons
     * are the only way to pick an action.
     */
    private void showChoiceDialog() {
        View view = View.inflate(this, R.layout.shift_dialog, null);
        HelveticaButton dialogShiftButton = (HelveticaButton) view.findViewById(R.id.button_shift);
        HelveticaButton dialogTerminateButton = (HelveticaButton) view.findViewById(R.id.button_terminate);
        final SweetAlertDialog dialog = new SweetAlertDialog(this, 0);
        dialog.setCustomView(view);
        dialog.showConfirmButton(false);
        dialog.showCancelButton(false);
        dialogShiftButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Each choice dismisses the dialog before acting, so a second tap cannot start
                // both actions.
                dialog.dismissWithAnimation();
                EnrollStudentActivity.handleShiftChoice(EnrollStudentActivity.this);
            }
        });
        dialogTerminateButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismissWithAnimation();
                EnrollStudentActivity.handleTerminateChoice(EnrollStudentActivity.this);
            }
        });
        dialog.show();
    }

    static HelveticaEditText accessAdmissionYearField(EnrollStudentActivity activity) {
        return activity.admissionYearField;
    }

    static void callHandleMessage(EnrollStudentActivity activity, String str) {
        activity.handleMessage(str);
    }


    private void setupForm() {
        // number of class options up to and including the current class
        int i = 2;
		// Any class name not starting with "e" or "k" must be a plain integer, or parseInt throws
		// NumberFormatException.
		if (!this.classData.getClass_name().toLowerCase().startsWith("e")) {
			if (this.classData.getClass_name().toLowerCase().startsWith("k")) {
                i = 3;
            } else {
				// Index 1 of classOptions is "ECE", so class n sits at index n + 2; the loop runs
				// to i - 1, which includes it. A class above 12 would run past the array end.
				i = Integer.parseInt(this.classData.getClass_name()) + 3;
            }
        }
		// The localized prompt replaces classOptions[0], which is why the loop starts at 1.
		this.classSpinnerItems.add(getString(R.string.select_option));
        for (int i2 = 1; i2 < i; i2++) {
            this.classSpinnerItems.add(classOptions[i2]);
        }
        // Views are bound only after the list is built and before any visibility change, since the
        // fields are null until then.
        bindViews();
        if (this.classData.getShow_deworm() == 0) {
            this.statusTextView.setVisibility(View.GONE);
            this.dewormLayout.setVisibility(View.GONE);
        } else {
            this.statusTextView.setVisibility(View.VISIBLE);
            this.dewormLayout.setVisibility(View.VISIBLE);
        }
        if (this.isEditMode) {
			this.photoCaptionText.setText(getString(R.string.uploaded_picture));
            this.button13.setVisibility(View.GONE);
        } else {
            this.button13.setVisibility(View.GONE);
        }
        // Spinners are filled before populateForm so the student's saved values can be selected in
        // them.
        populateSpinners();
        this.bForm.setOnFocusChangeListener(this.focusListener);
        this.fatherCnic.setOnFocusChangeListener(this.focusListener);
        this.emailInput.setOnFocusChangeListener(this.focusListener);
        this.guardianCnic.setOnFocusChangeListener(this.focusListener);
        this.beneficiaryCnic.setOnFocusChangeListener(this.focusListener);
        if (isClassIdTwo()) {
            this.dewormDetailsLayout.setVisibility(View.VISIBLE);
        } else {
            this.dewormDetailsLayout.setVisibility(View.GONE);
        }
        // A search result or a missing stored student falls back to the student passed in, so
        // intentStudent must be non-null in that case.
        if (this.student == null || this.isFromSearch) {
            populateForm(this.intentStudent);
        } else {
            populateForm(this.student);
        }
    }


    private void showToast(String str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }

    static HelveticaEditText accessBirthDateInput(EnrollStudentActivity activity) {
        return activity.birthDateInput;
    }

    static void callCompleteAction(EnrollStudentActivity activity) {
        activity.completeAction();
    }

}
