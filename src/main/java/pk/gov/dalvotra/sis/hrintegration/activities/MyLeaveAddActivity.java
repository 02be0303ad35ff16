/*
 * Runs the screen where an employee fills in and submits a leave request. onCreate binds the
 * views, resets the form and posts a request for leave types and districts; onSuccess then fills
 * the spinners, and choosing a type reveals the date rows and attachment rows that type uses. Date
 * views open a picker whose result goes to the field named by pickerTag. Attachment buttons set
 * pendingImageSlot, check permissions and open a camera-or-gallery menu, and the chosen image is
 * stored as Base64 text in that slot's field. Save runs validateAndSubmit, which either shows the
 * first error or posts a JSON body; both server replies arrive in onSuccess or onFailure, told
 * apart by tag.
 */
package pk.gov.dalvotra.sis.hrintegration.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.Html;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;
import com.tsongkha.spinnerdatepicker.DatePicker;
import com.tsongkha.spinnerdatepicker.DatePickerDialog;

import java.io.File;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.hrintegration.model.DistrictInfo;
import pk.gov.dalvotra.sis.hrintegration.model.LeaveTypeInfo;
import pk.gov.dalvotra.sis.hrintegration.utile.AppState;
import pk.gov.dalvotra.sis.hrintegration.utile.DialogHelper;
import pk.gov.dalvotra.sis.hrintegration.utile.Utile;
import pk.gov.dalvotra.sis.hrintegration.utile.VolleyServerCall;
import pk.gov.dalvotra.sis.views.common_screens.BaseActivity;
import pk.gov.dalvotra.sis.widgets.HelveticaTextView;

import callbacks.ApiCallback;
import app.adapters.SpinnerDatePickerDialog;
import pk.gov.dalvotra.sis.R;

/** Compose screen for submitting a new leave request. */
public class MyLeaveAddActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, ApiCallback
{
    /**
     * These views are filled by ButterKnife.bind in onCreate and are null before that call. The
     * date views hold text built by the date callback as year-month-day with a two-digit month and
     * day. Later code parses that text back using the server date format resource.
     */
    @BindView(R.id.fromFullLeave)
    HelveticaTextView fromFullLeave;
    @BindView(R.id.typeSpinner)
    SearchableSpinner typeSpinner;
    @BindView(R.id.subTypeSpinner)
    SearchableSpinner subTypeSpinner;
    @BindView(R.id.districtSpinner)
    SearchableSpinner districtSpinner;
    @BindView(R.id.report_back)
    HelveticaTextView report_back;
    @BindView(R.id.edtFormSubmissionDate)
    HelveticaTextView edtFormSubmissionDate;
    @BindView(R.id.edtMedicalSuperintendent)
    AppCompatEditText edtMedicalSuperintendent;
    @BindView(R.id.tilMedicalSuperintendent)
    TextInputLayout tilMedicalSuperintendent;
    @BindView(R.id.toFullLeave)
    HelveticaTextView toFullLeave;
    @BindView(R.id.no_of_days)
    AppCompatEditText no_of_days;
    @BindView(R.id.til_no_of_days)
    TextInputLayout til_no_of_days;
    @BindView(R.id.fromHalfLeave)
    HelveticaTextView fromHalfLeave;
    @BindView(R.id.toHalfLeave)
    HelveticaTextView toHalfLeave;
    @BindView(R.id.no_of_daysHalfLeave)
    AppCompatEditText no_of_daysHalfLeave;
    @BindView(R.id.til_no_of_daysHalfLeave)
    TextInputLayout til_no_of_daysHalfLeave;
    @BindView(R.id.leave_purpose)
    AppCompatEditText leave_purpose;
    @BindView(R.id.save)
    AppCompatButton save;
    /**
     * Nine tap targets for attachment slots 1 to 9. onClick maps each one to a value of
     * pendingImageSlot.
     */
    @BindView(R.id.btnLeaveEntitlement)
    ImageView btnLeaveEntitlement;
    @BindView(R.id.btnMedicalCertificate)
    ImageView btnMedicalCertificate;
    @BindView(R.id.btnEvidenceProofofUmrah)
    ImageView btnEvidenceProofofUmrah;
    @BindView(R.id.btnEvidenceProofofHajj)
    ImageView btnEvidenceProofofHajj;
    @BindView(R.id.btnCopyofPassportVisa)
    ImageView btnCopyofPassportVisa;
    @BindView(R.id.btnSuretyBondAffidavit)
    ImageView btnSuretyBondAffidavit;
    @BindView(R.id.btnNoEnquiryNodemandNoAuditParaCertificate)
    ImageView btnNoEnquiryNodemandNoAuditParaCertificate;
    @BindView(R.id.btnNOCSecurityClearance)
    ImageView btnNOCSecurityClearance;
    @BindView(R.id.btnOtherAttachmentsOptional)
    ImageView btnOtherAttachmentsOptional;
    /**
     * These preview views are filled by Utile.showAndEncodeImage, one per slot. clearAttachments
     * hides the first eight of them.
     */
    @BindView(R.id.imageLeaveEntitlement)
    ImageView imageLeaveEntitlement;
    @BindView(R.id.imageMedicalCertificate)
    ImageView imageMedicalCertificate;
    @BindView(R.id.imageEvidenceProofofUmrah)
    ImageView imageEvidenceProofofUmrah;
    @BindView(R.id.imageEvidenceProofofHajj)
    ImageView imageEvidenceProofofHajj;
    @BindView(R.id.imageCopyofPassportVisa)
    ImageView imageCopyofPassportVisa;
    @BindView(R.id.imageSuretyBondAffidavit)
    ImageView imageSuretyBondAffidavit;
    @BindView(R.id.imageNoEnquiryNodemandNoAuditParaCertificate)
    ImageView imageNoEnquiryNodemandNoAuditParaCertificate;
    @BindView(R.id.imageNOCSecurityClearance)
    ImageView imageNOCSecurityClearance;
    @BindView(R.id.imageOtherAttachmentsOptional)
    ImageView imageOtherAttachmentsOptional;
    /**
     * These row containers are revealed by showFieldsForLeaveType according to the selected leave
     * type id.
     */
    @BindView(R.id.llLeaveEntitlement)
    LinearLayout llLeaveEntitlement;
    @BindView(R.id.llMedicalCertificate)
    LinearLayout llMedicalCertificate;
    @BindView(R.id.llEvidenceProofofUmrah)
    LinearLayout llEvidenceProofofUmrah;
    @BindView(R.id.llEvidenceProofofHajj)
    LinearLayout llEvidenceProofofHajj;
    @BindView(R.id.llCopyofPassportVisa)
    LinearLayout llCopyofPassportVisa;
    @BindView(R.id.llSuretyBondAffidavit)
    LinearLayout llSuretyBondAffidavit;
    @BindView(R.id.llNoEnquiryNodemandNoAuditParaCertificate)
    LinearLayout llNoEnquiryNodemandNoAuditParaCertificate;
    @BindView(R.id.llNOCSecurityClearance)
    LinearLayout llNOCSecurityClearance;
    @BindView(R.id.llOtherAttachmentsOptional)
    LinearLayout llOtherAttachmentsOptional;

    /**
     * Location of the image being attached. It is set by launchCamera or by the gallery result,
     * and read by handleCapturedImage.
     */
    private Uri imageUri;
    // Which attachment (1-9) the next picked or captured image belongs to
    int pendingImageSlot;
    /**
     * These are the same ids 1, 2 and 3 that onCreateContextMenu gives its items and that
     * onContextItemSelected switches on.
     */
    final int menuTakePhoto = 1;
    final int menuChooseGallery = 2;
    final int menuCancel = 3;

    /**
     * These raw lists are filled from the leave-types reply. Their order matches the spinner
     * adapters, so a spinner position indexes straight into them.
     */
    private ArrayList leaveTypes = new ArrayList<>();
    private ArrayList districts = new ArrayList<>();
    /**
     * Names the field that the next picked date fills. onClick sets it before calling
     * showDatePicker, and datePickerCallback reads it.
     */
    private String pickerTag = "";

    /**
     * Base64 image text for each attachment slot; an empty string means nothing is attached.
     * validateAndSubmit checks these for emptiness, and putBase64Image skips empty ones.
     */
    String leaveEntitlementImage = "";
    String medicalCertificateImage = "";
    String umrahProofImage = "";
    String hajjProofImage = "";
    String passportVisaImage = "";
    String suretyBondImage = "";
    String noEnquiryImage = "";
    String nocImage = "";
    String otherAttachmentImage = "";

    /**
     * Returns true only if every permission the attachment flow asks for is granted; 0 is
     * PackageManager.PERMISSION_GRANTED. From API 33, READ_MEDIA_IMAGES replaces the two storage
     * permissions. Below API 23, permissions are granted at install, so the check passes.
     */
    private boolean hasAllPermissions()
    {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            return checkSelfPermission("android.permission.READ_PHONE_STATE") == 0 && checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == 0 && checkSelfPermission("android.permission.CAMERA") == 0 && checkSelfPermission("android.permission.READ_MEDIA_IMAGES") == 0;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            return checkSelfPermission("android.permission.READ_PHONE_STATE") == 0 && checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == 0 && checkSelfPermission("android.permission.CAMERA") == 0 && checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == 0 && checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == 0;
        else
            return true;
    }

    /**
     * Starts the camera writing into a new file. Request code 100 routes the result to the camera
     * branch of onActivityResult.
     */
    private void launchCamera()
    {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // The URI is kept in a field because the camera branch of onActivityResult never reads the
        // result intent. handleCapturedImage loads the photo from this URI instead.
        imageUri = createImageUri(1);
        // "output" is the MediaStore.EXTRA_OUTPUT key, which tells the capture app where to write
        // the photo.
        intent.putExtra("output", imageUri);
        Utile.prepareCameraCapture();
        startActivityForResult(intent, 100);
    }

    /**
     * Receives the picked date for whichever field pickerTag names. The matching day count is
     * recomputed whenever either end of a date range changes.
     */
    private DatePickerDialog.OnDateSetListener datePickerCallback = new DatePickerDialog.OnDateSetListener()
    {
        @Override
        public void onDateSet(DatePicker datePicker, int year, int month, int day)
        {
            Calendar calendar = Calendar.getInstance();
            // The month here is zero-based, as Calendar.set expects. The check below reads field 7
            // (DAY_OF_WEEK), where 1 is SUNDAY.
            calendar.set(year, month, day);
            // Sundays cannot be picked
            if(calendar.get(7) == 1)
            {
                Toast.makeText(MyLeaveAddActivity.this, MyLeaveAddActivity.this.getString(R.string.sunday_not_allowed), Toast.LENGTH_LONG).show();
                // Returning leaves the target field unchanged, so the user has to pick another
                // date.
                return;
            }
            // month + 1 turns the zero-based month into the displayed one. For example, month 0
            // and day 5 become "01" and "05".
            String date = padTwoDigits(year) + "-" + padTwoDigits(month + 1) + "-" + padTwoDigits(day);
            // Any tag not listed falls to default, and the picked date is dropped.
            switch(pickerTag)
            {
            case "tag_from_date":
                fromFullLeave.setText(date);
                updateFullLeaveDays();
                break;

            case "tag_to_date_half_day":
                toHalfLeave.setText(date);
                updateHalfLeaveDays();
                break;

            case "tag_to_date":
                toFullLeave.setText(date);
                updateFullLeaveDays();
                break;

            case "tag_report_date":
                // The report-back date feeds no day count. It is only compared against the leave
                // end dates on submit.
                report_back.setText(date);
                break;

            case "tag_from_date_half_day":
                fromHalfLeave.setText(date);
                updateHalfLeaveDays();
                break;

            default:
                break;
            }
        }

    };

    /**
     * Blocks typing in a field: it gets no focus, no cursor and a null key listener, so the
     * keyboard cannot edit it. Code can still set its text. It is used for the two computed day
     * counts.
     */
    private void disableTextEntry(AppCompatEditText editText)
    {
        editText.setFocusable(false);
        editText.setCursorVisible(false);
        editText.setKeyListener(null);
    }

    /**
     * Left-pads values 0 to 9 with a zero: 7 gives "07" and 12 gives "12". Four-digit years pass
     * through unchanged.
     */
    private String padTwoDigits(int value)
    {
        if(value < 10)
            return "0" + value;
        else
            return "" + value;
    }

    /**
     * Posts the employment type and gender, both read with DialogHelper.read, to the leave-types
     * endpoint. The string "api/leave_types" is the same one onSuccess and onFailure check to
     * recognise the reply.
     */
    private void fetchLeaveTypes()
    {
        String url = Constants.getBaseUrl() + "api/leave_types";
        Map postDataParams = new HashMap<>();
        postDataParams.put("employment_type", DialogHelper.read(this, getString(R.string.employment_type)));
        postDataParams.put("gender", DialogHelper.read(this, "gender"));
        (new VolleyServerCall(this, this, "api/leave_types", getString(R.string.msg_loading_data), postDataParams, url)).post();
    }

    /**
     * Chooses the permission path by API level. Below API 23 no runtime request is needed, so the
     * attachment menu opens at once.
     */
    private void requestAttachmentPermission()
    {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        {
            requestMediaPermissions();
            return;
        }
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            requestLegacyPermissions();
            return;
        } else
        {
            showAttachmentMenu();
            return;
        }
    }

    /**
     * Stamps today's date, formatted with a pattern from a string resource. It is sent unchanged
     * as submission_date.
     */
    private void setSubmissionDateToday()
    {
        String today = (new SimpleDateFormat(getString(R.string.date_format_submission))).format(new Date());
        edtFormSubmissionDate.setText("" + today);
    }

    /**
     * Decodes the image at imageUri, shows it in the slot's preview and stores the returned Base64
     * text in the slot's field. A slot outside 1 to 9 changes nothing. Because imageUri is shared,
     * both the slot and the URI must be set before the result is handled.
     */
    private void handleCapturedImage(String source)
    {
        if(pendingImageSlot == 1)
            leaveEntitlementImage = Utile.showAndEncodeImage(this, imageUri, imageLeaveEntitlement);
        else
        if(pendingImageSlot == 2)
            medicalCertificateImage = Utile.showAndEncodeImage(this, imageUri, imageMedicalCertificate);
        else
        if(pendingImageSlot == 3)
            umrahProofImage = Utile.showAndEncodeImage(this, imageUri, imageEvidenceProofofUmrah);
        else
        if(pendingImageSlot == 4)
            hajjProofImage = Utile.showAndEncodeImage(this, imageUri, imageEvidenceProofofHajj);
        else
        if(pendingImageSlot == 5)
            passportVisaImage = Utile.showAndEncodeImage(this, imageUri, imageCopyofPassportVisa);
        else
        if(pendingImageSlot == 6)
            suretyBondImage = Utile.showAndEncodeImage(this, imageUri, imageSuretyBondAffidavit);
        else
        if(pendingImageSlot == 7)
            noEnquiryImage = Utile.showAndEncodeImage(this, imageUri, imageNoEnquiryNodemandNoAuditParaCertificate);
        else
        if(pendingImageSlot == 8)
            nocImage = Utile.showAndEncodeImage(this, imageUri, imageNOCSecurityClearance);
        else
        if(pendingImageSlot == 9)
            otherAttachmentImage = Utile.showAndEncodeImage(this, imageUri, imageOtherAttachmentsOptional);
    }

    /**
     * Adds the key only when there is an image, as a one-element JSON array holding a data URI.
     * For example, "abc" becomes ["data:image/jpeg;base64,abc"]. JSON errors are swallowed, so a
     * failed put simply omits the key.
     */
    void putBase64Image(JSONObject jsonobject, String key, String base64)
    {
        try
        {
            if(base64 != null && !base64.equalsIgnoreCase(""))
            {
                JSONArray jsonarray = new JSONArray();
                jsonarray.put("data:image/jpeg;base64," + base64);
                jsonobject.put(key, jsonarray);
            }
        }
        catch(Exception e) { }
    }

    /**
     * Reads every field, falling back to null, "" or 0 for missing or unparseable values. It then
     * runs the checks in a fixed order and keeps only the first failure as the message. The
     * date-order and report-back checks run only if that chain passes. A clean pass calls
     * submitLeaveRequest; otherwise a short toast shows the error.
     */
    public void validateAndSubmit()
    {
        LeaveTypeInfo leaveType = null;
        try
        {
            // getSelectedItemPosition returns -1 when nothing is selected, and the get then
            // throws, as it also does before the list has loaded. The catch leaves leaveType null,
            // which leads to the "select leave type" error.
            leaveType = (LeaveTypeInfo)leaveTypes.get(typeSpinner.getSelectedItemPosition());
        }
        catch(Exception e) { }
        String subType = "";
        try
        {
            subType = subTypeSpinner.getSelectedItem().toString();
        }
        catch(Exception e) { }
        String district = "";
        try
        {
            district = ((DistrictInfo)districts.get(districtSpinner.getSelectedItemPosition())).toString();
        }
        catch(Exception e) { }
        String fromFull = fromFullLeave.getText().toString();
        String toFull = toFullLeave.getText().toString();
        // Non-numeric text, such as a cleared count, leaves 0, which counts as no days.
        int fullDays = 0;
        try
        {
            fullDays = Integer.parseInt(no_of_days.getText().toString());
        }
        catch(Exception e) { }
        String fromHalf = fromHalfLeave.getText().toString();
        String toHalf = toHalfLeave.getText().toString();
        float halfDays = 0.0F;
        try
        {
            halfDays = Float.parseFloat(no_of_daysHalfLeave.getText().toString());
        }
        catch(Exception e) { }
        String superintendent = edtMedicalSuperintendent.getText().toString();
        String purpose = leave_purpose.getText().toString();
        String reportBack = report_back.getText().toString();
        String error = "";
        // A type with a blank name is treated as no type chosen.
        if(leaveType != null && leaveType.getLeaveTypeName() != null && !leaveType.getLeaveTypeName().equalsIgnoreCase(""))
        {
            // Only type id "2" requires a sub type, and a missing one reports the spinner's prompt
            // text. Each date is required only while its view is visible (0 is View.VISIBLE). At
            // least one day count must be positive, so full 0 with half 1.5 passes. A report-back
            // text equal to its hint counts as empty.
            if(leaveType.getLeaveTypeId().equalsIgnoreCase("2") && (subType == null || subType.equalsIgnoreCase("")))
                error = subTypeSpinner.getPrompt().toString();
            else
            if(fromFullLeave.getVisibility() == 0 && (fromFull == null || fromFull.equalsIgnoreCase("")))
                error = getString(R.string.select_leave_from);
            else
            if(fromHalfLeave.getVisibility() == 0 && (fromHalf == null || fromHalf.equalsIgnoreCase("")))
                error = getString(R.string.select_half_leave_from);
            else
            if(toFullLeave.getVisibility() == 0 && (toFull == null || toFull.equalsIgnoreCase("")))
                error = getString(R.string.select_leave_to);
            else
            if(toHalfLeave.getVisibility() == 0 && (toHalf == null || toHalf.equalsIgnoreCase("")))
                error = getString(R.string.select_half_leave_to);
            else
            if(fullDays <= 0 && halfDays <= 0.0F)
                error = getString(R.string.no_of_days_required);
            else
            if(leaveType.getLeaveTypeId().equalsIgnoreCase("5") && (superintendent == null || superintendent.equalsIgnoreCase("")))
                error = getString(R.string.enter_medical_superintendent);
            else
            if(leaveType.getLeaveTypeId().equalsIgnoreCase("5") && (district == null || district.equalsIgnoreCase("")))
                error = getString(R.string.select_district_health);
            else
            if(purpose == null || purpose.equalsIgnoreCase(""))
                error = getString(R.string.enter_leave_purpose);
            else
            if(reportBack == null || reportBack.equalsIgnoreCase("") || reportBack.equalsIgnoreCase(getString(R.string.report_back_hint)))
                error = getString(R.string.select_report_back);
            else
            if(leaveEntitlementImage.equalsIgnoreCase("") && requiresEntitlementProof())
                error = getString(R.string.attach_entitlement_required);
            else
            if(medicalCertificateImage.equalsIgnoreCase("") && requiresMedicalCertificate())
                error = getString(R.string.attach_medical_required);
            else
            if(umrahProofImage.equalsIgnoreCase("") && requiresUmrahProof())
                error = getString(R.string.attach_umrah_required);
            else
            if(hajjProofImage.equalsIgnoreCase("") && requiresHajjProof())
                error = getString(R.string.attach_hajj_required);
            else
            if(passportVisaImage.equalsIgnoreCase("") && requiresPassportVisa())
                error = getString(R.string.attach_passport_required);
            else
            if(suretyBondImage.equalsIgnoreCase("") && requiresSuretyBond())
                error = getString(R.string.attach_surety_required);
            else
            if(noEnquiryImage.equalsIgnoreCase("") && requiresNoEnquiryCertificate())
                error = getString(R.string.attach_no_enquiry_required);
            else
            if(nocImage.equalsIgnoreCase("") && requiresNocCertificate())
                error = getString(R.string.attach_noc_required);
        } else
        {
            error = getString(R.string.select_leave_type);
        }
        if(error.equalsIgnoreCase(""))
        {
            // A date pair is compared only when both of its ends parse. If the half pair is also
            // reversed, its message replaces the full-pair message.
            Date fromFullDate = Utile.parseDate(fromFull, getString(R.string.date_format_server));
            Date toFullDate = Utile.parseDate(toFull, getString(R.string.date_format_server));
            if(fromFullDate != null && toFullDate != null && toFullDate.compareTo(fromFullDate) < 0)
                error = getString(R.string.to_date_before_from);
            Date fromHalfDate = Utile.parseDate(fromHalf, getString(R.string.date_format_server));
            Date toHalfDate = Utile.parseDate(toHalf, getString(R.string.date_format_server));
            if(fromHalfDate != null && toHalfDate != null && toHalfDate.compareTo(fromHalfDate) < 0)
                error = getString(R.string.half_to_date_before_from);
        }
        if(error.equalsIgnoreCase(""))
        {
            Date toFullDate = Utile.parseDate(toFull, getString(R.string.date_format_server));
            Date reportBackDate = Utile.parseDate(reportBack, getString(R.string.date_format_server));
            // Report back must fall strictly after the end date of each visible row. An end date
            // and report back on the same day fail, because compareTo returns 0.
            if(toFullLeave.getVisibility() == 0 && reportBackDate != null && toFullDate != null && reportBackDate.compareTo(toFullDate) <= 0)
                error = getString(R.string.report_back_after_leave);
            Date toHalfDate = Utile.parseDate(toHalf, getString(R.string.date_format_server));
            if(toHalfLeave.getVisibility() == 0 && reportBackDate != null && toHalfDate != null && reportBackDate.compareTo(toHalfDate) <= 0)
                error = getString(R.string.report_back_after_leave);
        }
        if(error.equalsIgnoreCase(""))
            submitLeaveRequest();
        else
            Toast.makeText(this, "" + error, Toast.LENGTH_SHORT).show();
    }

    /**
     * Inclusive day count from the full-leave dates: the millisecond difference is divided by
     * 86,400,000 (one day) and then 1 is added. A to-date four days after the from-date gives 4 +
     * 1 = 5. Any exception blanks the count.
     */
    void updateFullLeaveDays()
    {
        try
        {
            String from = fromFullLeave.getText().toString();
            String to = toFullLeave.getText().toString();
            Date fromDate = Utile.parseDate(from, getString(R.string.date_format_server));
            Date toDate = Utile.parseDate(to, getString(R.string.date_format_server));
            long days = (toDate.getTime() - fromDate.getTime()) / 86400000L;
            no_of_days.setText("" + (days + 1L));
        }
        catch(Exception e)
        {
            no_of_days.setText("");
        }
    }

    /**
     * The same inclusive count, halved for half days. Dates three days apart give (3 + 1) / 2 =
     * 2.0, and a single day gives 0.5. This float text is what gets sent as the half-day count.
     */
    void updateHalfLeaveDays()
    {
        try
        {
            String from = fromHalfLeave.getText().toString();
            String to = toHalfLeave.getText().toString();
            Date fromDate = Utile.parseDate(from, getString(R.string.date_format_server));
            Date toDate = Utile.parseDate(to, getString(R.string.date_format_server));
            long days = (toDate.getTime() - fromDate.getTime()) / 86400000L;
            float halfDays = (days + 1.0F) / 2.0F;
            no_of_daysHalfLeave.setText("" + halfDays);
        }
        catch(Exception e)
        {
            no_of_daysHalfLeave.setText("");
        }
    }

    /**
     * Every known tag opens the same dialog, built from the current time and from a Calendar moved
     * five years ahead (field 1 is YEAR). An unset or unknown tag opens nothing. The chosen date
     * comes back through datePickerCallback.
     */
    public void showDatePicker()
    {
        if(pickerTag.equals("tag_from_date"))
        {
            Calendar calendar = Calendar.getInstance();
            Calendar maxCalendar = Calendar.getInstance();
            maxCalendar.add(1, 5);
            (new SpinnerDatePickerDialog(this, datePickerCallback, null, calendar.getTime(), maxCalendar.getTime())).show();
        } else
        if(pickerTag.equals("tag_to_date"))
        {
            Calendar calendar = Calendar.getInstance();
            Calendar maxCalendar = Calendar.getInstance();
            maxCalendar.add(1, 5);
            (new SpinnerDatePickerDialog(this, datePickerCallback, null, calendar.getTime(), maxCalendar.getTime())).show();
        } else
        if(pickerTag.equals("tag_from_date_half_day"))
        {
            Calendar calendar = Calendar.getInstance();
            Calendar maxCalendar = Calendar.getInstance();
            maxCalendar.add(1, 5);
            (new SpinnerDatePickerDialog(this, datePickerCallback, null, calendar.getTime(), maxCalendar.getTime())).show();
        } else
        if(pickerTag.equals("tag_to_date_half_day"))
        {
            Calendar calendar = Calendar.getInstance();
            Calendar maxCalendar = Calendar.getInstance();
            maxCalendar.add(1, 5);
            (new SpinnerDatePickerDialog(this, datePickerCallback, null, calendar.getTime(), maxCalendar.getTime())).show();
        } else
        if(pickerTag.equals("tag_report_date"))
        {
            Calendar calendar = Calendar.getInstance();
            Calendar maxCalendar = Calendar.getInstance();
            maxCalendar.add(1, 5);
            (new SpinnerDatePickerDialog(this, datePickerCallback, null, calendar.getTime(), maxCalendar.getTime())).show();
        }
    }

    /**
     * One context menu serves all nine slots and is anchored to the optional-attachment button.
     * pendingImageSlot, set earlier in onClick, decides where the image goes.
     */
    void showAttachmentMenu()
    {
        registerForContextMenu(btnOtherAttachmentsOptional);
        openContextMenu(btnOtherAttachmentsOptional);
    }

    /**
     * Shows a dialog whose OK button closes the whole screen. It is used when the attachment
     * permissions are not all granted.
     */
    public void showFatalErrorDialog(String message)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.permission_required_title)).setMessage(message).setPositiveButton(getString(R.string.file_size_dialog_ok), new DialogInterface.OnClickListener()
        {

            @Override
            public void onClick(DialogInterface dialoginterface, int which)
            {
                finish();
            }

        });
        builder.create().show();
    }

    public Uri createImageUri(int type)
    {
        return Uri.fromFile(Utile.createImageFile(this, type));
    }

    /**
     * Maps the sub type spinner text to the number sent as sub_leave_type: full gives 1, half
     * gives 2, and full and half gives 3. The prompt, any other text or no selection gives 0.
     */
    int getSubTypeCode()
    {
        int code = 0;
        try
        {
            String subType = subTypeSpinner.getSelectedItem().toString();
            if(subType.equalsIgnoreCase(getString(R.string.leave_sub_type_full)))
                code = 1;
            else
            if(subType.equalsIgnoreCase(getString(R.string.leave_sub_type_half)))
                code = 2;
            if(subType.equalsIgnoreCase(getString(R.string.leave_sub_type_full_and_half)))
                code = 3;
        }
        catch(Exception e) { }
        return code;
    }

    /**
     * Resets the whole form first, so switching type clears the dates and the first eight
     * attachments. It then shows only the extra fields and attachment rows that the type id uses;
     * unlisted ids keep the reset layout. The requires* checks use the same id lists, so a change
     * here usually needs a matching change there.
     */
    void showFieldsForLeaveType(LeaveTypeInfo leavetypeinfo)
    {
        Log.e(getClass().getName(), "handleLeaveTypeView Leave Id:Name = " + leavetypeinfo.getLeaveTypeId() + ":" + leavetypeinfo.getLeaveTypeName());
        resetForm();
        String leaveTypeId = leavetypeinfo.getLeaveTypeId();
        switch(leaveTypeId)
        {
        // Type "2" is the only one that gets the sub type spinner. resetForm has just rebuilt it,
        // so it starts at its first entry.
        case "2":
            populateSubTypeSpinner();
            subTypeSpinner.setVisibility(View.VISIBLE);
            llLeaveEntitlement.setVisibility(View.VISIBLE);
            return;

        case "3":
            llLeaveEntitlement.setVisibility(View.VISIBLE);
            return;

        // Type "5" is the only one that shows the superintendent field and the district spinner.
        // This matches the extra checks for "5" in validateAndSubmit.
        case "5":
            tilMedicalSuperintendent.setVisibility(View.VISIBLE);
            districtSpinner.setVisibility(View.VISIBLE);
            llMedicalCertificate.setVisibility(View.VISIBLE);
            llLeaveEntitlement.setVisibility(View.VISIBLE);
            return;

        // Types "6" and "8" share one branch by fall-through.
        case "6":
        case "8":
            llMedicalCertificate.setVisibility(View.VISIBLE);
            llLeaveEntitlement.setVisibility(View.VISIBLE);
            return;

        case "9":
            llEvidenceProofofUmrah.setVisibility(View.VISIBLE);
            llCopyofPassportVisa.setVisibility(View.VISIBLE);
            llSuretyBondAffidavit.setVisibility(View.VISIBLE);
            llLeaveEntitlement.setVisibility(View.VISIBLE);
            return;

        case "19":
            llCopyofPassportVisa.setVisibility(View.VISIBLE);
            llNoEnquiryNodemandNoAuditParaCertificate.setVisibility(View.VISIBLE);
            llNOCSecurityClearance.setVisibility(View.VISIBLE);
            llSuretyBondAffidavit.setVisibility(View.VISIBLE);
            llLeaveEntitlement.setVisibility(View.VISIBLE);
            return;

        case "20":
            llEvidenceProofofHajj.setVisibility(View.VISIBLE);
            llCopyofPassportVisa.setVisibility(View.VISIBLE);
            llSuretyBondAffidavit.setVisibility(View.VISIBLE);
            llLeaveEntitlement.setVisibility(View.VISIBLE);
            return;

        default:
            return;
        }
    }

    /**
     * Shows the full row, the half row or both for the chosen sub type. The prompt entry behaves
     * like full, and unmatched text leaves visibility as it is.
     */
    void applySubTypeVisibility(String subType)
    {
        if(subType.equalsIgnoreCase(getString(R.string.leave_sub_type_select)))
        {
            setLeaveRowsVisibility(true, false);
            return;
        }
        if(subType.equalsIgnoreCase(getString(R.string.leave_sub_type_full)))
        {
            setLeaveRowsVisibility(true, false);
            return;
        }
        if(subType.equalsIgnoreCase(getString(R.string.leave_sub_type_half)))
        {
            setLeaveRowsVisibility(false, true);
            return;
        }
        if(subType.equalsIgnoreCase(getString(R.string.leave_sub_type_full_and_half)))
            setLeaveRowsVisibility(true, true);
    }

    /**
     * Each requires* method looks up the selected type the same way. It returns false when nothing
     * valid is selected, because an index of -1 or an empty list throws and the exception is
     * caught. These decide which empty attachments block submission; this one applies to ids "9",
     * "20" and "19".
     */
    boolean requiresPassportVisa()
    {
        try
        {
            LeaveTypeInfo leavetypeinfo = (LeaveTypeInfo)leaveTypes.get(typeSpinner.getSelectedItemPosition());
            return leavetypeinfo.getLeaveTypeId().equalsIgnoreCase("9") || leavetypeinfo.getLeaveTypeId().equalsIgnoreCase("20") || leavetypeinfo.getLeaveTypeId().equalsIgnoreCase("19");
        }
        catch(Exception exception)
        {
            return false;
        }
    }

    /**
     * Applies to every id that shows the entitlement row in showFieldsForLeaveType.
     */
    boolean requiresEntitlementProof()
    {
        try
        {
            LeaveTypeInfo leavetypeinfo = (LeaveTypeInfo)leaveTypes.get(typeSpinner.getSelectedItemPosition());
            return leavetypeinfo.getLeaveTypeId().equalsIgnoreCase("2") || leavetypeinfo.getLeaveTypeId().equalsIgnoreCase("3") || leavetypeinfo.getLeaveTypeId().equalsIgnoreCase("5") || leavetypeinfo.getLeaveTypeId().equalsIgnoreCase("6") || leavetypeinfo.getLeaveTypeId().equalsIgnoreCase("8") || leavetypeinfo.getLeaveTypeId().equalsIgnoreCase("9") || leavetypeinfo.getLeaveTypeId().equalsIgnoreCase("20") || leavetypeinfo.getLeaveTypeId().equalsIgnoreCase("19");
        }
        catch(Exception exception)
        {
            return false;
        }
    }

    boolean requiresHajjProof()
    {
        try
        {
            return ((LeaveTypeInfo)leaveTypes.get(typeSpinner.getSelectedItemPosition())).getLeaveTypeId().equalsIgnoreCase("20");
        }
        catch(Exception exception)
        {
            return false;
        }
    }

    boolean requiresUmrahProof()
    {
        try
        {
            return ((LeaveTypeInfo)leaveTypes.get(typeSpinner.getSelectedItemPosition())).getLeaveTypeId().equalsIgnoreCase("9");
        }
        catch(Exception exception)
        {
            return false;
        }
    }

    /**
     * Applies to ids "5", "6" and "8", the same ids that show the medical certificate row.
     */
    boolean requiresMedicalCertificate()
    {
        try
        {
            LeaveTypeInfo leavetypeinfo = (LeaveTypeInfo)leaveTypes.get(typeSpinner.getSelectedItemPosition());
            return leavetypeinfo.getLeaveTypeId().equalsIgnoreCase("5") || leavetypeinfo.getLeaveTypeId().equalsIgnoreCase("6") || leavetypeinfo.getLeaveTypeId().equalsIgnoreCase("8");
        }
        catch(Exception exception)
        {
            return false;
        }
    }

    boolean requiresNocCertificate()
    {
        try
        {
            return ((LeaveTypeInfo)leaveTypes.get(typeSpinner.getSelectedItemPosition())).getLeaveTypeId().equalsIgnoreCase("19");
        }
        catch(Exception exception)
        {
            return false;
        }
    }

    boolean requiresNoEnquiryCertificate()
    {
        try
        {
            return ((LeaveTypeInfo)leaveTypes.get(typeSpinner.getSelectedItemPosition())).getLeaveTypeId().equalsIgnoreCase("19");
        }
        catch(Exception exception)
        {
            return false;
        }
    }

    /**
     * Applies to the same ids as requiresPassportVisa.
     */
    boolean requiresSuretyBond()
    {
        try
        {
            LeaveTypeInfo leavetypeinfo = (LeaveTypeInfo)leaveTypes.get(typeSpinner.getSelectedItemPosition());
            return leavetypeinfo.getLeaveTypeId().equalsIgnoreCase("9") || leavetypeinfo.getLeaveTypeId().equalsIgnoreCase("20") || leavetypeinfo.getLeaveTypeId().equalsIgnoreCase("19");
        }
        catch(Exception exception)
        {
            return false;
        }
    }

    @Override
    public boolean isDrawerEnabled()
    {
        return false;
    }

    /**
     * Opens the menu straight away when all five permissions are already granted. Otherwise it
     * asks for all of them under request code 123. onRequestPermissionsResult then re-checks them
     * before opening the menu.
     */
    void requestLegacyPermissions()
    {
        if(ContextCompat.checkSelfPermission(this, "android.permission.READ_PHONE_STATE") == 0 && ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == 0 && ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == 0 && ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == 0 && ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == 0)
        {
            showAttachmentMenu();
            return;
        } else
        {
            ActivityCompat.requestPermissions(this, new String[] {
                "android.permission.READ_PHONE_STATE", "android.permission.ACCESS_FINE_LOCATION", "android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"
            }, 123);
            return;
        }
    }

    /**
     * Variant for API 33 and up, with READ_MEDIA_IMAGES in place of the two storage permissions.
     */
    void requestMediaPermissions()
    {
        if(ContextCompat.checkSelfPermission(this, "android.permission.READ_PHONE_STATE") == 0 && ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == 0 && ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == 0 && ContextCompat.checkSelfPermission(this, "android.permission.READ_MEDIA_IMAGES") == 0)
        {
            showAttachmentMenu();
            return;
        } else
        {
            ActivityCompat.requestPermissions(this, new String[] {
                "android.permission.READ_PHONE_STATE", "android.permission.ACCESS_FINE_LOCATION", "android.permission.CAMERA", "android.permission.READ_MEDIA_IMAGES"
            }, 123);
            return;
        }
    }

    /**
     * Builds the request body and posts it under "api/request_leave". Each optional key is put
     * inside its own try, so a failure skips only that key. An exception in the outer block stops
     * the filling, and the body built so far is posted.
     */
    void submitLeaveRequest()
    {
        String url = Constants.getBaseUrl() + "api/request_leave";
        JSONObject jsonobject = new JSONObject();
        try
        {
            jsonobject.put("officerid", Utile.getUser(this).getUserid());
            try
            {
                jsonobject.put("leave_type_id", ((LeaveTypeInfo)leaveTypes.get(typeSpinner.getSelectedItemPosition())).getLeaveTypeId());
            }
            catch(Exception e) { }
            try
            {
                jsonobject.put("gender", DialogHelper.read(this, "gender"));
            }
            catch(Exception e) { }
            try
            {
                // This is "0" when no sub type applies; see getSubTypeCode.
                jsonobject.put("sub_leave_type", "" + getSubTypeCode());
            }
            catch(Exception e) { }
            try
            {
                // Sends the district's id, while validation checks the district's toString text.
                jsonobject.put("district_health", ((DistrictInfo)districts.get(districtSpinner.getSelectedItemPosition())).getId());
            }
            catch(Exception e) { }
            try
            {
                jsonobject.put("medical_supritendent", edtMedicalSuperintendent.getText().toString());
            }
            catch(Exception e) { }
            jsonobject.put("employment_type", DialogHelper.read(this, getString(R.string.employment_type)));
            // A half-only request sends the half dates and count as the main leave_from, leave_to
            // and no_of_days, with the half keys blank. Every other case sends the full dates as
            // the main values, plus the half row in the half keys, which stay blank if that row
            // was never filled.
            if(subTypeSpinner.getSelectedItem() != null && subTypeSpinner.getSelectedItem().toString().equalsIgnoreCase(getString(R.string.leave_sub_type_half)))
            {
                jsonobject.put("leave_from", fromHalfLeave.getText().toString());
                jsonobject.put("leave_to", toHalfLeave.getText().toString());
                jsonobject.put("no_of_days", no_of_daysHalfLeave.getText().toString());
                jsonobject.put("startDatehalf", "");
                jsonobject.put("endDatehalf", "");
                jsonobject.put("sub_no_of_days", "");
            } else
            {
                jsonobject.put("leave_from", fromFullLeave.getText().toString());
                jsonobject.put("leave_to", toFullLeave.getText().toString());
                jsonobject.put("no_of_days", no_of_days.getText().toString());
                jsonobject.put("startDatehalf", fromHalfLeave.getText().toString());
                jsonobject.put("endDatehalf", toHalfLeave.getText().toString());
                jsonobject.put("sub_no_of_days", no_of_daysHalfLeave.getText().toString());
            }
            jsonobject.put("leave_purpose", leave_purpose.getText().toString());
            jsonobject.put("report_back", report_back.getText().toString());
            jsonobject.put("submission_date", edtFormSubmissionDate.getText().toString());
            // These keys appear only for attached images; see putBase64Image.
            putBase64Image(jsonobject, "leave_entitlement", leaveEntitlementImage);
            putBase64Image(jsonobject, "leave_medical", medicalCertificateImage);
            putBase64Image(jsonobject, "leave_proofofumrah", umrahProofImage);
            putBase64Image(jsonobject, "leave_proofofhajj", hajjProofImage);
            putBase64Image(jsonobject, "leave_passport", passportVisaImage);
            putBase64Image(jsonobject, "leave_affidavit", suretyBondImage);
            putBase64Image(jsonobject, "leave_noenquiry", noEnquiryImage);
            putBase64Image(jsonobject, "leave_noc", nocImage);
            putBase64Image(jsonobject, "leave_attachments", otherAttachmentImage);
        }
        catch(Exception e) { }
        (new VolleyServerCall(this, this, "api/request_leave", getString(R.string.leave_submitting), jsonobject, url)).post();
    }

    /**
     * Blanks both date rows and both day counts.
     */
    void clearLeaveDates()
    {
        fromFullLeave.setText("");
        toFullLeave.setText("");
        no_of_days.setText("");
        fromHalfLeave.setText("");
        toHalfLeave.setText("");
        no_of_daysHalfLeave.setText("");
    }

    /**
     * Forgets the first eight attachments and hides their previews and rows. The optional other
     * attachment, its preview and its row are left as they are, so it survives a leave-type
     * change.
     */
    void clearAttachments()
    {
        leaveEntitlementImage = "";
        medicalCertificateImage = "";
        umrahProofImage = "";
        hajjProofImage = "";
        passportVisaImage = "";
        suretyBondImage = "";
        noEnquiryImage = "";
        nocImage = "";
        imageLeaveEntitlement.setVisibility(View.GONE);
        imageMedicalCertificate.setVisibility(View.GONE);
        imageEvidenceProofofUmrah.setVisibility(View.GONE);
        imageEvidenceProofofHajj.setVisibility(View.GONE);
        imageCopyofPassportVisa.setVisibility(View.GONE);
        imageSuretyBondAffidavit.setVisibility(View.GONE);
        imageNoEnquiryNodemandNoAuditParaCertificate.setVisibility(View.GONE);
        imageNOCSecurityClearance.setVisibility(View.GONE);
        llLeaveEntitlement.setVisibility(View.GONE);
        llMedicalCertificate.setVisibility(View.GONE);
        llEvidenceProofofUmrah.setVisibility(View.GONE);
        llEvidenceProofofHajj.setVisibility(View.GONE);
        llCopyofPassportVisa.setVisibility(View.GONE);
        llSuretyBondAffidavit.setVisibility(View.GONE);
        llNoEnquiryNodemandNoAuditParaCertificate.setVisibility(View.GONE);
        llNOCSecurityClearance.setVisibility(View.GONE);
    }

    /**
     * Returns the form to its default layout: only the full-leave row is shown, the sub type
     * spinner is rebuilt and hidden, the district spinner is hidden, and the superintendent field
     * is emptied and hidden. It is called from onCreate and on each type change.
     */
    void resetForm()
    {
        clearLeaveDates();
        clearAttachments();
        setLeaveRowsVisibility(true, false);
        populateSubTypeSpinner();
        subTypeSpinner.setVisibility(View.GONE);
        districtSpinner.setVisibility(View.GONE);
        edtMedicalSuperintendent.setText("");
        tilMedicalSuperintendent.setVisibility(View.GONE);
    }

    /**
     * The adapter wraps the districts list directly. Each row shows the item's toString, which is
     * the same text validation reads.
     */
    void populateDistrictSpinner()
    {
        ArrayAdapter arrayadapter = new ArrayAdapter<>(this, R.layout.spinner_text_item, districts);
        arrayadapter.setDropDownViewResource(R.layout.spinner_text_item);
        districtSpinner.setAdapter(arrayadapter);
    }

    /**
     * The listener is set before the adapter. Ids that parse to 0 or less, or that do not parse at
     * all, are ignored, so selecting such an entry leaves the form unchanged.
     */
    void populateLeaveTypeSpinner()
    {
        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {

            @Override
            public void onItemSelected(AdapterView adapterview, View view, int position, long id)
            {
                try
                {
                    LeaveTypeInfo leavetypeinfo = (LeaveTypeInfo)adapterview.getItemAtPosition(position);
                    if(Integer.parseInt(leavetypeinfo.getLeaveTypeId()) > 0)
                        showFieldsForLeaveType(leavetypeinfo);
                }
                catch(Exception exception) { }
            }

            @Override
            public void onNothingSelected(AdapterView adapterview)
            {
            }

        });
        // Wrapping leaveTypes directly means a spinner position is also an index into that list.
        ArrayAdapter arrayadapter = new ArrayAdapter<>(this, R.layout.spinner_text_item, leaveTypes);
        arrayadapter.setDropDownViewResource(R.layout.spinner_text_item);
        typeSpinner.setAdapter(arrayadapter);
    }

    /**
     * One listener, this activity, serves every view; onClick tells them apart by id.
     */
    void bindClickListeners()
    {
        fromFullLeave.setOnClickListener(this);
        toFullLeave.setOnClickListener(this);
        report_back.setOnClickListener(this);
        fromHalfLeave.setOnClickListener(this);
        toHalfLeave.setOnClickListener(this);
        btnLeaveEntitlement.setOnClickListener(this);
        btnMedicalCertificate.setOnClickListener(this);
        btnEvidenceProofofUmrah.setOnClickListener(this);
        btnEvidenceProofofHajj.setOnClickListener(this);
        btnCopyofPassportVisa.setOnClickListener(this);
        btnSuretyBondAffidavit.setOnClickListener(this);
        btnNoEnquiryNodemandNoAuditParaCertificate.setOnClickListener(this);
        btnNOCSecurityClearance.setOnClickListener(this);
        btnOtherAttachmentsOptional.setOnClickListener(this);
        save.setOnClickListener(this);
    }

    /**
     * Rebuilds the sub type adapter from the leave_sub_types string array, which resets the
     * selection. The listener applies row visibility on each change.
     */
    void populateSubTypeSpinner()
    {
        subTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {

            @Override
            public void onItemSelected(AdapterView adapterview, View view, int position, long id)
            {
                try
                {
                    String subType = adapterview.getItemAtPosition(position).toString();
                    applySubTypeVisibility(subType);
                }
                catch(Exception exception) { }
            }

            @Override
            public void onNothingSelected(AdapterView adapterview)
            {
            }

        });
        ArrayAdapter arrayadapter = new ArrayAdapter<>(this, R.layout.spinner_text_item, getResources().getStringArray(R.array.leave_sub_types));
        arrayadapter.setDropDownViewResource(R.layout.spinner_text_item);
        subTypeSpinner.setAdapter(arrayadapter);
    }

    /**
     * Request 100 is the camera, whose image already sits at imageUri. Request 300 is the gallery:
     * its content URI is resolved to a file path through the "_data" column before the same
     * handler runs.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);
        Log.d(getClass().getName(), "onActivityResult called");
        if(requestCode == 100)
        {
            if(resultCode == RESULT_OK)
            {
                handleCapturedImage("image");
                return;
            }
            // Camera results other than OK and CANCELED show the failure message.
            if(resultCode == RESULT_CANCELED)
            {
                Utile.showMessage(this, getString(R.string.camera_cancelled));
                return;
            } else
            {
                Utile.showMessage(this, getString(R.string.camera_failed));
                return;
            }
        }
        if(requestCode == 300 && resultCode == RESULT_OK && intent != null)
        {
            Uri uri = intent.getData();
            String projection[] = {
                "_data"
            };
            Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
            // A null cursor, or a path that cannot be read, ends handling here with nothing
            // attached and no message.
            if(cursor == null)
                return;
            String path = null;
            try
            {
                int column = cursor.getColumnIndex(projection[0]);
                if(column >= 0 && cursor.moveToFirst())
                    path = cursor.getString(column);
            }
            finally
            {
                // The cursor is closed in finally, so a failed read still releases it.
                cursor.close();
            }
            if(path == null)
                return;
            // The path becomes the shared imageUri, so handleCapturedImage treats gallery and
            // camera images the same way.
            imageUri = Uri.parse((new File(path)).toString());
            handleCapturedImage("image");
        }
    }

    /**
     * Every branch is a separate if, but a view has only one id, so at most one branch fires. Date
     * views set pickerTag and then open the picker. Attachment buttons set pendingImageSlot before
     * the permission check, because the slot must be known when the image comes back.
     */
    @Override
    public void onClick(View view)
    {
        // Ignore clicks that come within a second of the previous one
        if(SystemClock.elapsedRealtime() - AppState.lastClickTime < 1000L)
            return;
        // The stamp is stored in a static field on AppState, so it is shared beyond this instance.
        AppState.lastClickTime = SystemClock.elapsedRealtime();
        if(view.getId() == R.id.fromFullLeave)
        {
            pickerTag = "tag_from_date";
            showDatePicker();
        }
        if(view.getId() == R.id.toFullLeave)
        {
            pickerTag = "tag_to_date";
            showDatePicker();
        }
        if(view.getId() == R.id.fromHalfLeave)
        {
            pickerTag = "tag_from_date_half_day";
            showDatePicker();
        }
        if(view.getId() == R.id.toHalfLeave)
        {
            pickerTag = "tag_to_date_half_day";
            showDatePicker();
        }
        if(view.getId() == R.id.report_back)
        {
            pickerTag = "tag_report_date";
            showDatePicker();
        }
        if(view.getId() == R.id.save)
            validateAndSubmit();
        if(view.getId() == R.id.btnLeaveEntitlement)
        {
            pendingImageSlot = 1;
            requestAttachmentPermission();
        }
        if(view.getId() == R.id.btnMedicalCertificate)
        {
            pendingImageSlot = 2;
            requestAttachmentPermission();
        }
        if(view.getId() == R.id.btnEvidenceProofofUmrah)
        {
            pendingImageSlot = 3;
            requestAttachmentPermission();
        }
        if(view.getId() == R.id.btnEvidenceProofofHajj)
        {
            pendingImageSlot = 4;
            requestAttachmentPermission();
        }
        if(view.getId() == R.id.btnCopyofPassportVisa)
        {
            pendingImageSlot = 5;
            requestAttachmentPermission();
        }
        if(view.getId() == R.id.btnSuretyBondAffidavit)
        {
            pendingImageSlot = 6;
            requestAttachmentPermission();
        }
        if(view.getId() == R.id.btnNoEnquiryNodemandNoAuditParaCertificate)
        {
            pendingImageSlot = 7;
            requestAttachmentPermission();
        }
        if(view.getId() == R.id.btnNOCSecurityClearance)
        {
            pendingImageSlot = 8;
            requestAttachmentPermission();
        }
        if(view.getId() == R.id.btnOtherAttachmentsOptional)
        {
            pendingImageSlot = 9;
            requestAttachmentPermission();
        }
    }

    /**
     * Item 1 opens the camera and item 2 the gallery. Item 3 (Cancel) and any other id do nothing
     * here.
     */
    @Override
    public boolean onContextItemSelected(MenuItem menuitem)
    {
        switch(menuitem.getItemId())
        {
        case 1: // '\001'
            launchCamera();
            break;

        case 2: // '\002'
            openGalleryPicker();
            break;
        }
        return super.onContextItemSelected(menuitem);
    }

    /**
     * The order matters. Views must be bound before the listeners and read-only setup use them,
     * and resetForm hides the optional rows before fetchLeaveTypes asks the server for the lists
     * that fill the spinners.
     */
    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(View.inflate(this, R.layout.activity_my_leave_add, null));
        ButterKnife.bind(this);
        bindClickListeners();
        disableTextEntry(no_of_days);
        disableTextEntry(no_of_daysHalfLeave);
        ((TextView)findViewById(R.id.teacherInfoTextView)).setText(Html.fromHtml(getTeacherLabel()));
        typeSpinner.setTitle("" + getString(R.string.leave_type_select));
        subTypeSpinner.setTitle("" + getString(R.string.leave_sub_type_select));
        districtSpinner.setTitle("" + getString(R.string.select_district_health));
        setSubmissionDateToday();
        resetForm();
        fetchLeaveTypes();
    }

    /**
     * Item ids 1 to 3 match menuTakePhoto, menuChooseGallery and menuCancel.
     */
    @Override
    public void onCreateContextMenu(ContextMenu contextmenu, View view, ContextMenu.ContextMenuInfo contextmenuinfo)
    {
        contextmenu.add(0, 1, 0, "Take Photo");
        contextmenu.add(0, 2, 0, "Choose from Gallery");
        contextmenu.add(0, 3, 0, "Cancel");
    }

    /**
     * Hides the inherited refresh item only when the parent call returns true. The menu is shown
     * either way.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        if(super.onCreateOptionsMenu(menu))
            refreshMenuItem.setVisible(false);
        return true;
    }

    /**
     * A failed leave-types load closes the screen. Any other failure, such as a failed submit,
     * shows the response text.
     */
    @Override
    public void onFailure(String response, String tag)
    {
        if(Utile.isDebugMode())
            Log.e(getClass().getName(), "onFailure response = " + response);
        if(tag.equalsIgnoreCase("api/leave_types"))
        {
            finish();
            return;
        } else
        {
            Utile.showMessage(this, response);
            return;
        }
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int position, long id)
    {
    }

    /**
     * Re-checks the permissions itself instead of reading grantResults. If any is missing, the
     * screen-closing dialog appears.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int grantResults[])
    {
        if(requestCode != 123)
            return;
        if(hasAllPermissions())
            showAttachmentMenu();
        else
            showFatalErrorDialog(getString(R.string.permissions_required_attachments));
    }

    /**
     * Sets the screen heading on every resume.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        ((TextView)findViewById(R.id.screen_heading)).setText(getString(R.string.apply_leave_title));
    }

    /**
     * For leave types, "data" is read as a string and parsed again, and its two arrays are then
     * converted with Gson. Each list is cleared and refilled before its adapter is built, so
     * spinner positions line up with list indexes. Any parse error leaves the spinners unfilled
     * with no message.
     */
    @Override
    public void onSuccess(JSONObject jsonobject, String tag)
    {
        if(tag.equals("api/leave_types"))
        {
            try
            {
                JSONObject data = new JSONObject(jsonobject.getString("data"));
                JSONArray leaveList = data.getJSONArray("leave_list");
                leaveTypes.clear();
                Type leaveListType = new TypeToken<ArrayList<LeaveTypeInfo>>() {}.getType();
                ArrayList parsedLeaveTypes = (ArrayList)(new Gson()).fromJson(leaveList.toString(), leaveListType);
                leaveTypes.addAll(parsedLeaveTypes);
                JSONArray districtList = data.getJSONArray("district_list");
                districts.clear();
                Type districtListType = new TypeToken<ArrayList<DistrictInfo>>() {}.getType();
                ArrayList parsedDistricts = (ArrayList)(new Gson()).fromJson(districtList.toString(), districtListType);
                districts.addAll(parsedDistricts);
                populateLeaveTypeSpinner();
                populateDistrictSpinner();
            }
            catch(Exception e) { }
        } else
        if(tag.equals("api/request_leave"))
        {
            try
            {
                JSONObject message = jsonobject.getJSONObject("message");
                // For a submit, status "1" closes the screen and status "0" shows message.user.
                // Any other status does nothing.
                if(jsonobject.getString("status").equals("1"))
                {
                    finish();
                    // finish does not end this method, so the refresh flag is still set after it.
                    AppState.needsRefresh = true;
                    return;
                }
                if(jsonobject.getString("status").equals("0"))
                {
                    Utile.showMessage(this, "" + message.getString("user"));
                    return;
                }
            }
            catch(Exception e) { }
        }
    }

    /**
     * Request code 300 sends the picked image back to the gallery branch of onActivityResult.
     */
    void openGalleryPicker()
    {
        Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, 300);
    }

    /**
     * Shows or hides the full-leave and half-leave groups; 0 is View.VISIBLE and 8 is View.GONE.
     * Hidden rows take no space and are skipped by the visible-row checks in validateAndSubmit.
     */
    void setLeaveRowsVisibility(boolean showFullLeave, boolean showHalfLeave)
    {
        fromFullLeave.setVisibility(showFullLeave ? 0 : 8);
        toFullLeave.setVisibility(showFullLeave ? 0 : 8);
        til_no_of_days.setVisibility(showFullLeave ? 0 : 8);
        fromHalfLeave.setVisibility(showHalfLeave ? 0 : 8);
        toHalfLeave.setVisibility(showHalfLeave ? 0 : 8);
        til_no_of_daysHalfLeave.setVisibility(showHalfLeave ? 0 : 8);
    }

}
