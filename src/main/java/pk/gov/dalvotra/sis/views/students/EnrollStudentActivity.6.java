package pk.gov.dalvotra.sis.views.students;

import android.Manifest;
import android.net.Uri;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import cn.pedant.SweetAlert.SweetAlertDialog;
import java.util.ArrayList;
import java.util.Calendar;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.models.ClassData;
import pk.gov.dalvotra.sis.models.ClassStudent;
import pk.gov.dalvotra.sis.models.SpinnerItem;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.utils.Connectivity;
import pk.gov.dalvotra.sis.widgets.HelveticaButton;
import pk.gov.dalvotra.sis.widgets.HelveticaEditText;
import app.ui.BaseRecordActivity;

public class EnrollStudentActivity extends BaseRecordActivity
        implements View.OnClickListener, CmstRegisterDialog.OnRegisterListener {

    private static final int RC_PERMISSIONS = 22;

    private boolean isFromSearch = false;
    private Uri photoUri = null;

    public enum StudentAction {
        DELETE, ENROLL, DROP_OUT, TRANSFER_OUT, ACCEPT_TRANSFER_OUT, TRANSFER_IN,
        RETAIN, PROMOTE, DEMOTE, PASSOUT, LEAVE_SCHOOL, CONFIRMING_CORRECT_ENTRY,
        REMOVING_INCORRECT_ENTRY, REGISTER_CMST
    }

    private ClassData           classData;
    private ClassStudent        student, intentStudent;
    private StudentAction       action;
    private HelveticaEditText   fatherCnic, fatherProfession, fatherQualification, dateOfBirth, birthDateInput,
            bloodGroup, bankAccountNo, bankAccountTitle, bankBranchCode, allergyDetail, drugHistoryDetail;
    private Spinner         dropoutSpinner, relationSpinner, disabilitySpinner, shiftSpinner, houseSpinner,
            hostelSpinner, classSpinner;
    private LinearLayout    dropOutLayout, retainLayout, demoteLayout, promoteLayout, transferLayout;

    /**
     * This returns isFromSearch, which starts false.
     */
    static boolean isTransferMode(EnrollStudentActivity enrollStudentActivity) {

        return enrollStudentActivity.isFromSearch;
    }

    /**
     * This forwards to retryLoad.
     */
    static void refreshForm(EnrollStudentActivity enrollStudentActivity) {

        enrollStudentActivity.retryLoad();
    }

    // Dates are entered as day-month-year
    private boolean isDateRangeInvalid() {
        // The comparison is true when the date of birth falls before one year ahead of
        // birthDateInput. With birthDateInput 10-5-2020 and date of birth 10-5-2015, cal2 is built
        // with year 2019 and cal1 with year 2015, so the method returns true.
        try {
            // If this date does not parse, cal2 keeps the current moment for any fields not yet
            // set. An empty field or a missing "-" part therefore compares against "now".
            Calendar cal2 = Calendar.getInstance();
            try {
                int day = Integer.parseInt(birthDateInput.getText().toString().split("-")[0]);
                int month = Integer.parseInt(birthDateInput.getText().toString().split("-")[1]);
                int year = Integer.parseInt(birthDateInput.getText().toString().split("-")[2]);
                cal2.set(Calendar.DAY_OF_MONTH, day);
                // Both calendars take the month number exactly as typed. Whatever offset that
                // gives is the same on both sides of the comparison.
                cal2.set(Calendar.MONTH, month);
                // The year is moved back by one here only. This makes the check run against one
                // year before the entered date, not the date itself.
                cal2.set(Calendar.YEAR, year - 1);
            } catch (Exception e) {
            }


            // Same fallback as above: if parsing fails, cal1 keeps the current moment for any
            // fields not yet set.
            Calendar cal1 = Calendar.getInstance();
            try {
                int day = Integer.parseInt(dateOfBirth.getText().toString().split("-")[0]);
                int month = Integer.parseInt(dateOfBirth.getText().toString().split("-")[1]);
                int year = Integer.parseInt(dateOfBirth.getText().toString().split("-")[2]);
                cal1.set(Calendar.DAY_OF_MONTH, day);
                cal1.set(Calendar.MONTH, month);
                cal1.set(Calendar.YEAR, year);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Any exception outside the inner parses makes the method report the range as valid.
            return cal1.before(cal2);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The dialog's own buttons are hidden. Only btnPromote inside the custom view can act on it.
     */
    private void showPromoteDemoteDialog(ClassData classData, ArrayList promotionClasses) {
        View view = getLayoutInflater().inflate(R.layout.activity_promote_demote, null);
        final SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE);
        pDialog.setCustomView(view);
        pDialog.showCancelButton(false);
        pDialog.showConfirmButton(false);
        TextView title = (TextView) view.findViewById(R.id.title);
        HelveticaEditText current_class = (HelveticaEditText) view.findViewById(R.id.edt_class);
        final Spinner sections = (Spinner) view.findViewById(R.id.spinner_section);
        HelveticaButton btnPromote = (HelveticaButton) view.findViewById(R.id.btn_promote);
        if (action == StudentAction.PROMOTE) {
            title.setText("Promote Student");
            btnPromote.setText("Promote");
        } else {
            title.setText("Demote Student");
            btnPromote.setText("Demote");
        }
        current_class.setText(AppUtil.getValue(classData.getClass_name()));

        // Position 0 holds the prompt, which the click handler below relies on.
        populateSpinner(sections, getString(R.string.prompt_section), promotionClasses);
        pDialog.show();

        btnPromote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A section must be picked, because position 0 is the prompt and not a real
                // section.
                if (sections.getSelectedItemPosition() == 0) {
                    Toast.makeText(EnrollStudentActivity.this, "Select section", Toast.LENGTH_SHORT).show();
                    return;
                }
                SpinnerItem selectedItem = (SpinnerItem) sections.getSelectedItem();
                // This re-reads the pending action at click time rather than using the action that
                // set the title. Constants.G goes with promote and Constants.H with demote.
                if (getPendingAction(EnrollStudentActivity.this) == StudentAction.PROMOTE)
                    applyClassSelection(EnrollStudentActivity.this, classData, selectedItem, Constants.G, getString(R.string.promote_class_title));
                else
                    applyClassSelection(EnrollStudentActivity.this, classData, selectedItem, Constants.H, getString(R.string.demote_class_title));
            }
        });
    }

    static LinearLayout getDropOutLayout(EnrollStudentActivity enrollStudentActivity) {

        return enrollStudentActivity.dropOutLayout;
    }

    /**
     * This forwards the string to savePromotion.
     */
    static void clearSubjectError(EnrollStudentActivity enrollStudentActivity, String string) {

        enrollStudentActivity.savePromotion(string);
    }

    /**
     * Integer.parseInt throws NumberFormatException if the class id is null or not numeric. The
     * same applies to the other class-id checks.
     */
    private boolean isClassIdTwo() {
        return Integer.parseInt(classData.getClass_id()) == 2;
    }

    /**
     * The action text is the dialog body and title is its heading. The key and promotedClassId are
     * passed to applyClassSelection in swapped positions relative to this method's parameters.
     */
    private void showConfirmation(String action, String title, final String key, final ClassData previousClass, final SpinnerItem selectedClass, final String promotedClassId) {
        SweetAlertDialog.OnSweetClickListener positive = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                // The dialog is dismissed before the selection is applied. Cancel only dismisses
                // it and applies nothing.
                sweetAlertDialog.dismissWithAnimation();
                applyClassSelection(EnrollStudentActivity.this, previousClass, selectedClass, promotedClassId, key);
            }
        };
        SweetAlertDialog.OnSweetClickListener negative = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        };
        AppUtil.showDialog(this, title, action, getString(R.string.ok), positive, getString(R.string.cancel), negative, SweetAlertDialog.WARNING_TYPE);
    }


    static LinearLayout getDemoteLayout(EnrollStudentActivity enrollStudentActivity) {

        return enrollStudentActivity.demoteLayout;
    }

    /**
     * This forwards houseId to saveRetention.
     */
    static void clearHouseError(EnrollStudentActivity enrollStudentActivity, String houseId) {

        enrollStudentActivity.saveRetention(houseId);
    }

    private boolean isClassIdTwelveOrThirteen() {
        return Integer.parseInt(classData.getClass_id()) == 12 || Integer.parseInt(classData.getClass_id()) == 13;
    }

    private void showFieldError(HelveticaEditText field, String msg) {
        field.setError(getString(R.string.enter_suffix) + " " + msg);
        field.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
    }

    static LinearLayout getPromoteLayout(EnrollStudentActivity enrollStudentActivity) {

        return enrollStudentActivity.promoteLayout;
    }

    /**
     * This forwards to submitIfValid.
     */
    static void resetForm(EnrollStudentActivity enrollStudentActivity) {

        enrollStudentActivity.submitIfValid();
    }

    private boolean isClassIdTenOrEleven() {
        return Integer.parseInt(classData.getClass_id()) == 10 || Integer.parseInt(classData.getClass_id()) == 11;
    }

    private void checkPermissionsAndProceed() {
        // Without a connection, no permission request or choice dialog is shown.
        if (!Connectivity.isConnected(EnrollStudentActivity.this)) {
            showErrorDialog(getString(R.string.ErrorNetworkCamera), getString(R.string.TitleUnableToConnect));
            return;
        }

        // Storage and camera permissions are requested together under RC_PERMISSIONS. The choice
        // dialog opens directly only when hasStoragePermission already holds.
        if (!hasStoragePermission())
            ActivityCompat.requestPermissions(EnrollStudentActivity.this, new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA}, RC_PERMISSIONS);
        else showChoiceDialog();
    }


    static LinearLayout getTransferLayout(EnrollStudentActivity enrollStudentActivity) {

        return enrollStudentActivity.transferLayout;
    }

    /**
     * The three strings and the action are passed unchanged, in the same order, to
     * sendStudentAction.
     */
    static void performAction(EnrollStudentActivity enrollStudentActivity, String s, String s2, String s3, StudentAction studentAction) {


        enrollStudentActivity.sendStudentAction(s, s2, s3, studentAction);
    }

    private boolean isClassIdSevenToNine() {
        return Integer.parseInt(classData.getClass_id()) == 7 || Integer.parseInt(classData.getClass_id()) == 8 || Integer.parseInt(classData.getClass_id()) == 9;
    }

    private void confirmTransferIn() {

        // When opened from search, the message names intentStudent and its class; otherwise it
        // names student. The one that is used must be non-null.
        showActionConfirmation(
                getString(R.string.transfer_in),
                isFromSearch ? getString(R.string.msg_confirm_accept_transfer_in) + " " + AppUtil.getPersonName(intentStudent) + " in class " + intentStudent.getClass_name() + " ?" : getString(R.string.msg_confirm_accept_transfer_in) + " " + AppUtil.getPersonName(student) + " in class " + student.getClass_name() + " ?",
                StudentAction.TRANSFER_IN);
    }

    static LinearLayout getRetainLayout(EnrollStudentActivity enrollStudentActivity) {

        return enrollStudentActivity.retainLayout;
    }

    /**
     * This forwards the student to prepareStudentSubmit.
     */
    static void enrollStudent(EnrollStudentActivity enrollStudentActivity, ClassStudent classStudent) {

        enrollStudentActivity.prepareStudentSubmit(classStudent);
    }

}
