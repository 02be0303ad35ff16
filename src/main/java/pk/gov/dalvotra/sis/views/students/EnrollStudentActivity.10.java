package pk.gov.dalvotra.sis.views.students;

import app.data.DatabaseHelper;
import app.ui.BaseRecordActivity;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import app.adapters.StringSpinnerAdapter;
import cn.pedant.SweetAlert.SweetAlertDialog;
import java.util.ArrayList;
import java.util.HashMap;
import pk.gov.dalvotra.sis.models.ClassData;
import pk.gov.dalvotra.sis.models.ClassSpinnerItem;
import pk.gov.dalvotra.sis.models.ClassStudent;
import pk.gov.dalvotra.sis.models.SchoolInfo;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.utils.Connectivity;
import pk.gov.dalvotra.sis.utils.ImageUtil;
import pk.gov.dalvotra.sis.widgets.HelveticaEditText;

/**
 * Enrollment screen for one student. It fills the form's spinners, shows or hides sections by
 * class, and runs the exit, transfer, removal, photo upload and promotion/retention/demotion
 * flows.
 */
public class EnrollStudentActivity extends BaseRecordActivity implements View.OnClickListener, CmstRegisterDialog.OnRegisterListener {
    /**
     * In every option array below except islamiatEthicsChoices, index 0 is a "Select" placeholder.
     * Code that checks a selection treats position 0 or less as nothing chosen.
     */
    private final static String[] distanceOptions = {"Select approximate distance of school from home",
            "Less than 1 KM", "1 ~ 3 KM", "3 ~ 10 KM", "Greater than 10 KM"};

    private final static String[] parentOptions = {"Select parent",
            "Father", "Mother", "Guardian"};

    private final static String[] electiveOptions = new String[]{"Select subject", "Islamiyat", "Ethics"};
    private final static String[] arabicComputerOptions = new String[]{"Select subject", "Arabic", "Computer"};
    private final static String[] subject2Options = new String[]{"Select subject", "Electric", "Agriculture", "Home Economics",
            "Wood works", "Geography", "History", "ART & Drawing", "Punjabi", "Other"};
    private final static String[] academicSubjectChoices = {"Select subject", "Biology", "Computer Science-Science", "Computer Science-Arts",
            "Arts", "Health Science", "Fashion Designing",
            "Agriculture Science", "ICT", "Other"
    };
    private final static String[] academicGroupChoices = {"Select subject", "Pre-Medical", "Pre-Engineering", "Arts", "ICS", "I.Com", "Others"};

    private final static String[] beneficiaryRelationOptions = {"Select beneficiary relationship with student",
            "Father", "Guardian"};

    private final static String[] mediumOptions = {"Select",
            "Urdu", "English"};

    /**
     * This list has no placeholder, so its first real subject is selected by default.
     */
    private final static String[] islamiatEthicsChoices = new String[]{"Islamiat", "Ethics"};

    private final static String[] schoolTypeOptions = {"Select", "To Public School", "To Private School", "To Madrassa / For Hifz"};
    private final static String[] schoolCategoryOptions = new String[]{"Select", "Public", "Private", "Hifz/Madrassa"};

    private final static String[] difficultyOptions = new String[]{"Select difficulty", "No difficulty", "Some difficulty", "A lot of difficulty",
            "Cannot do at all"};
    private final static String[] shiftOptions = new String[]{"Select Shift", "Morning", "Evening"};
    private final static String[] incomeOptions = new String[]{"Select Income", "Less than 10,000", "10,000 - 19,999",
            "20,000 - 29,999", "30,000 - 39,999", "40,000 - 49,999", "50,000 and above"};
    private final static String[] guardianChoices = new String[]{"Select relationship", "Father", "Guardian", "Unknown"};
    /**
     * This field is static, so it keeps its value across activity instances for the life of the
     * process.
     */
    private static String[] cachedChoices = null;
    private RadioGroup motherAliveGroup;
    private RelativeLayout classSectionLayout;
    private Spinner parentSpinner;
    private Spinner subjectSpinner;
    private Spinner classSpinner2;
    private Spinner subject1Spinner;
    private Spinner subject2Spinner;
    private Spinner pecSubjectSpinner;
    private HelveticaEditText fatherName;
    private Spinner electiveSpinner;
    private Spinner fgRelationSpinner;
    private RelativeLayout motherDetailsLayout;
    private Spinner beneficiaryRelationSpinner;
    private RelativeLayout refugeeDetailsLayout;
    private Spinner classSpinner3;
    private Spinner distanceSpinner;
    private Spinner mediumSpinner;
    private Spinner communicationSpinner;
    private Spinner selfCareSpinner;
    private Spinner seeingSpinner;
    private Spinner deformingSpinner;
    private Spinner hearingDifficultyAltSpinner;
    private Spinner classSpinner4;
    private RelativeLayout disabilityLayout;
    private Spinner disabilityTypeSpinner;
    private Spinner learningDifficultySpinner;
    private Spinner dressingDifficultySpinner;
    private Spinner rememberingSpinner;
    private Spinner shiftSpinner;
    private ImageView imageView1;
    private Spinner incomeBracketSpinner;
    private Spinner nationalitySpinner;
    private HelveticaEditText fatherCnic;
    private Spinner covidSpinner;
    private Spinner dewormingSpinner;
    private Spinner religionSpinner;
    private Spinner heightFeetSpinner;
    private ClassStudent student;
    private TextView statusTextView;
    private Spinner heightInchesSpinner;
    private ClassStudent intentStudent;
    private LinearLayout detailsContainer;
    private RadioGroup fatherMotherGroup;
    private RadioGroup fatherAliveGroup;
    private ArrayList classDataList;
    private RadioGroup beneficiaryGroup;
    private RadioGroup haveReadingWritingGroup;
    private SchoolInfo schoolInfo;
    private RadioGroup haveForeignCountryGroup;
    private RadioGroup lateComingGroup;
    private LinearLayout ageDependentLayoutTwo;
    private RadioGroup refugeeGroup;
    private HelveticaEditText detailsLine1Text;
    private RadioGroup hostelGroup;
    private RadioGroup transportGroup;
    private RadioGroup hasScholarshipGroup;
    private RadioGroup glassesGroup;
    private RadioGroup admissionGroup;
    private boolean isFromSearch = false;
    private ArrayList classSpinnerItems = new ArrayList<>();
    private String dateFieldTag = "";
    private String pendingMessage = "";
    private String pendingReason = "";

    private void populateSpinners() {
        StringSpinnerAdapter classSpinnerAdapter = new StringSpinnerAdapter(this, android.R.layout.simple_spinner_dropdown_item, classSpinnerItems, false);
        classSpinner3.setAdapter(classSpinnerAdapter);

        StringSpinnerAdapter distanceSpinnerAdapter = new StringSpinnerAdapter(this, android.R.layout.simple_spinner_dropdown_item, distanceOptions, false);
        distanceSpinner.setAdapter(distanceSpinnerAdapter);

        StringSpinnerAdapter parentAdapter = new StringSpinnerAdapter(this, android.R.layout.simple_spinner_dropdown_item, parentOptions, false);
        parentSpinner.setAdapter(parentAdapter);

        StringSpinnerAdapter guardianAdapter = new StringSpinnerAdapter(this, android.R.layout.simple_spinner_dropdown_item, guardianChoices, false);
        fgRelationSpinner.setAdapter(guardianAdapter);

        StringSpinnerAdapter beneficiaryAdapter = new StringSpinnerAdapter(this, android.R.layout.simple_spinner_dropdown_item, beneficiaryRelationOptions, false);
        beneficiaryRelationSpinner.setAdapter(beneficiaryAdapter);

        StringSpinnerAdapter mediumAdapter = new StringSpinnerAdapter(this, android.R.layout.simple_spinner_dropdown_item, mediumOptions, false);
        mediumSpinner.setAdapter(mediumAdapter);

        StringSpinnerAdapter pecAdapter = new StringSpinnerAdapter(this, android.R.layout.simple_spinner_dropdown_item, islamiatEthicsChoices, false);
        pecSubjectSpinner.setAdapter(pecAdapter);

        StringSpinnerAdapter shiftSpinnerAdapter = new StringSpinnerAdapter(this, android.R.layout.simple_spinner_dropdown_item, shiftOptions, false);
        shiftSpinner.setAdapter(shiftSpinnerAdapter);

        StringSpinnerAdapter incomeAdapter = new StringSpinnerAdapter(this, android.R.layout.simple_spinner_dropdown_item, incomeOptions, false);
        incomeBracketSpinner.setAdapter(incomeAdapter);

        // cachedChoices is static and shared across instances. It must be filled before this runs,
        // or the nationality adapter gets null.
        StringSpinnerAdapter adapter = new StringSpinnerAdapter(this, android.R.layout.simple_spinner_dropdown_item, cachedChoices, false);
        nationalitySpinner.setAdapter(adapter);

        StringSpinnerAdapter covidAdapter = new StringSpinnerAdapter(this, android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(2130903044), false);
        covidSpinner.setAdapter(covidAdapter);

        StringSpinnerAdapter communicationAdapter = new StringSpinnerAdapter(this, android.R.layout.simple_spinner_dropdown_item, difficultyOptions, false);
        communicationSpinner.setAdapter(communicationAdapter);

        StringSpinnerAdapter careAdapter = new StringSpinnerAdapter(this, android.R.layout.simple_spinner_dropdown_item, difficultyOptions, false);
        selfCareSpinner.setAdapter(careAdapter);


        StringSpinnerAdapter religionAdapter = new StringSpinnerAdapter(this, android.R.layout.simple_spinner_dropdown_item, AppUtil.getReligionArray(getString(2131953577)), false);
        religionSpinner.setAdapter(religionAdapter);

        // The height listeners are attached before the height adapters below are set. The
        // selection the spinner reports once it has an adapter therefore reaches updateBmi as
        // well.
        heightFeetSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                updateBmi();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        heightInchesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                updateBmi();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        subjectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                // The "Other" text field for a subject only matters for the class ten to thirteen
                // lists. Other classes leave its visibility as it is.
                if (isClassTenOrElevenOf(EnrollStudentActivity.this) ||
                        isClassTwelveOrThirteenOf(EnrollStudentActivity.this)) {
                    // The item is matched by its shown text, case-insensitively. Any list entry
                    // labelled "Other" or "other" shows the extra field.
                    if (((TextView) view).getText().toString().equalsIgnoreCase("other")) {
                        getSubjectOtherLayout(EnrollStudentActivity.this).setVisibility(View.VISIBLE);
                    } else {
                        getSubjectOtherLayout(EnrollStudentActivity.this).setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        religionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                if (((TextView) view).getText().toString().equalsIgnoreCase("other")) {
                    getReligionOtherLayout(EnrollStudentActivity.this).setVisibility(View.VISIBLE);
                } else {
                    getReligionOtherLayout(EnrollStudentActivity.this).setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        StringSpinnerAdapter heightSpinnerAdapter = new StringSpinnerAdapter(this, android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(2130903057), false);
        heightFeetSpinner.setAdapter(heightSpinnerAdapter);

        StringSpinnerAdapter HeightInchesSpinnerAdapter = new StringSpinnerAdapter(this, android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(2130903058), false);
        heightInchesSpinner.setAdapter(HeightInchesSpinnerAdapter);

        StringSpinnerAdapter dewormingAdapter = new StringSpinnerAdapter(this, android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(2130903046), false);
        dewormingSpinner.setAdapter(dewormingAdapter);

        // One adapter instance backs all eight difficulty spinners. Each defaults to position 1,
        // "No difficulty", rather than the "Select difficulty" placeholder at 0.
        StringSpinnerAdapter difficultySpinnerAdapter = new StringSpinnerAdapter(this, android.R.layout.simple_spinner_dropdown_item, difficultyOptions, false);
        seeingSpinner.setAdapter(difficultySpinnerAdapter);
        seeingSpinner.setSelection(1);
        deformingSpinner.setAdapter(difficultySpinnerAdapter);
        deformingSpinner.setSelection(1);
        hearingDifficultyAltSpinner.setAdapter(difficultySpinnerAdapter);
        hearingDifficultyAltSpinner.setSelection(1);
        classSpinner4.setAdapter(difficultySpinnerAdapter);
        classSpinner4.setSelection(1);
        disabilityTypeSpinner.setAdapter(difficultySpinnerAdapter);
        disabilityTypeSpinner.setSelection(1);
        learningDifficultySpinner.setAdapter(difficultySpinnerAdapter);
        learningDifficultySpinner.setSelection(1);
        dressingDifficultySpinner.setAdapter(difficultySpinnerAdapter);
        dressingDifficultySpinner.setSelection(1);
        rememberingSpinner.setAdapter(difficultySpinnerAdapter);
        rememberingSpinner.setSelection(1);

        StringSpinnerAdapter classSpinnerAdapter2 = new StringSpinnerAdapter(this, android.R.layout.simple_spinner_dropdown_item, electiveOptions, false);
        classSpinner2.setAdapter(classSpinnerAdapter2);

        // The class decides the subject lists. Classes ten/eleven get academicSubjectChoices and
        // twelve/thirteen get academicGroupChoices; both hide the optional sections. Seven to nine
        // get the two subject spinners and hide only the class section. Any other class hides
        // both.
        if (isClassIdTenOrEleven()) {
            StringSpinnerAdapter subjectSpinnerAdapter = new StringSpinnerAdapter(this, android.R.layout.simple_spinner_dropdown_item, academicSubjectChoices, false);
            subjectSpinner.setAdapter(subjectSpinnerAdapter);
            hideOptionalSections();
        } else if (isClassIdTwelveOrThirteen()) {
            StringSpinnerAdapter subjectSpinnerAdapter = new StringSpinnerAdapter(this, android.R.layout.simple_spinner_dropdown_item, academicGroupChoices, false);
            subjectSpinner.setAdapter(subjectSpinnerAdapter);
            hideOptionalSections();
        } else if (isClassIdSevenToNine()) {
            StringSpinnerAdapter subjectSpinnerAdapter = new StringSpinnerAdapter(this, android.R.layout.simple_spinner_dropdown_item, arabicComputerOptions, false);
            StringSpinnerAdapter subjectSpinnerAdapter2 = new StringSpinnerAdapter(this, android.R.layout.simple_spinner_dropdown_item, subject2Options, false);
            subject1Spinner.setAdapter(subjectSpinnerAdapter);
            subject2Spinner.setAdapter(subjectSpinnerAdapter2);
            classSectionLayout.setVisibility(View.GONE);
        } else {
            classSectionLayout.setVisibility(View.GONE);
            hideOptionalSections();
        }

        int distanceIndex = distanceIndex();
        distanceSpinner.setSelection(distanceIndex);

        int classIndex = 0;
        // A student opened from search takes its class from intentStudent; otherwise it comes from
        // student. Whichever one is used must be set before this runs.
        if (isFromSearch) classIndex = indexOfInitialClass(intentStudent);
        else classIndex = indexOfInitialClass(student);
        // A saved class index past the end of classSpinnerItems falls back to the first item, so a
        // stale index never reaches the spinner. Any exception from setSelection is swallowed on
        // both paths, and the form opens anyway.
        if (classIndex < classSpinnerItems.size()) {
            try {
                classSpinner3.setSelection(classIndex);
            } catch (Exception e) {
            }
        } else {
            try {
                classSpinner3.setSelection(0);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Static accessors let the anonymous listeners and helper code reach private views of a given
     * activity instance.
     */
    static RelativeLayout getDisabilityLayout(EnrollStudentActivity activity) {
        return activity.disabilityLayout;
    }

    static RelativeLayout getRefugeeDetailsLayout(EnrollStudentActivity activity) {
        return activity.refugeeDetailsLayout;
    }

    static RelativeLayout getMotherDetailsLayout(EnrollStudentActivity activity) {
        return activity.motherDetailsLayout;
    }

    static Spinner getCovidSpinner(EnrollStudentActivity activity) {
        return activity.covidSpinner;
    }

    static Spinner getDewormingSpinner(EnrollStudentActivity activity) {
        return activity.dewormingSpinner;
    }

    static Spinner getNationalitySpinner(EnrollStudentActivity activity) {
        return activity.nationalitySpinner;
    }

    static Spinner getElectiveSpinner(EnrollStudentActivity activity) {
        return activity.electiveSpinner;
    }

    /**
     * Asks before removing the student. The removal work happens only on "yes", through
     * refreshSubjects; "no" just closes the dialog.
     */
    private void showRemoveStudentDialog() {
        SweetAlertDialog.OnSweetClickListener yesListener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                refreshSubjects(EnrollStudentActivity.this);
            }
        };
        SweetAlertDialog.OnSweetClickListener noListener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        };
        AppUtil.showDialog(EnrollStudentActivity.this, "Are you sure you want to remove this student?", "Removing Student", getString(2131953953), yesListener, getString(2131952036), noListener, SweetAlertDialog.WARNING_TYPE);
    }

    /**
     * The exit dialog only opens once the whole form passes validation. On failure the tab
     * selection is refreshed so the offending tab is shown.
     */
    private void showTerminationDialog() {
        if (!validateForm()) {
            refreshTabSelection();
            return;
        }
        View view = getLayoutInflater().inflate(2131558549, null);
        SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE);
        dialog.setCustomView(view);
        HelveticaEditText otherReasonEditText = view.findViewById(2131362985);
        RadioGroup exitReasonGroup = view.findViewById(2131364502);
        LinearLayout transferOptionsLayout = view.findViewById(2131363802);
        Spinner transferOptionSpinner = view.findViewById(2131365033);
        View contentLayout = view.findViewById(2131363709);
        View linLayout = view.findViewById(2131365161);
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams linLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // On large screens the content sits below the header row. On smaller screens the content
        // is pinned to the bottom and the header row is placed above it.
        if (getResources().getConfiguration().isLayoutSizeAtLeast(Configuration.SCREENLAYOUT_SIZE_LARGE)) {
            param.addRule(RelativeLayout.BELOW, 2131365161);
        } else {
            param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            linLayoutParams.addRule(RelativeLayout.ABOVE, 2131363709);
        }
        contentLayout.setLayoutParams(param);
        linLayout.setLayoutParams(linLayoutParams);

        StringSpinnerAdapter transferTypeAdapter = new StringSpinnerAdapter(this, android.R.layout.simple_spinner_dropdown_item, schoolTypeOptions, false);
        transferOptionSpinner.setAdapter(transferTypeAdapter);
        // Picking "other" shows the free-text reason and hides the transfer options. Any other
        // choice clears and hides the free text. Only the transfer choice shows the school-type
        // spinner.
        exitReasonGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == 2131364349) {
                    otherReasonEditText.setVisibility(View.VISIBLE);
                    transferOptionsLayout.setVisibility(View.GONE);
                } else {
                    if (i == 2131364409) transferOptionsLayout.setVisibility(View.VISIBLE);
                    else transferOptionsLayout.setVisibility(View.GONE);
                    otherReasonEditText.getText().clear();
                    otherReasonEditText.setVisibility(View.GONE);
                }
            }
        });
        // The graduation option is only offered for students of the last class
        if (student != null && student.getClass_id() != null && student.getClass_id().equals(((ClassData) classDataList.get(classDataList.size() - 1)).getClass_id())) {
            exitReasonGroup.findViewById(2131364351).setVisibility(View.VISIBLE);
        } else
            exitReasonGroup.findViewById(2131364351).setVisibility(View.GONE);
        dialog.setTitleText(getString(2131952752));
        view.findViewById(2131362089).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                // -1 means no radio button in the group is checked.
                if (exitReasonGroup.getCheckedRadioButtonId() == -1) {
                    Toast.makeText(EnrollStudentActivity.this, getString(2131953271), Toast.LENGTH_SHORT).show();
                } else {
                    view.findViewById(2131362985).setVisibility(View.GONE);
                    // The checked button is found through its child index, so each reason option
                    // must be a direct child of the group.
                    int radioButtonIndex = exitReasonGroup.indexOfChild(exitReasonGroup.findViewById(exitReasonGroup.getCheckedRadioButtonId()));
                    final RadioButton radioButton = (RadioButton) exitReasonGroup.getChildAt(radioButtonIndex);
                    // An "other" exit needs a non-blank reason; whitespace alone is rejected.
                    if (radioButton.getId() == 2131364349 && otherReasonEditText.getText().toString().trim().length() == 0) {
                        Toast.makeText(EnrollStudentActivity.this, getString(2131953270), Toast.LENGTH_SHORT).show();
                        otherReasonEditText.setVisibility(View.VISIBLE);
                    } else if (radioButton.getId() == 2131364409 && transferOptionSpinner.getSelectedItemPosition() <= 0) {
                        Toast.makeText(EnrollStudentActivity.this, getString(2131953297), Toast.LENGTH_SHORT).show();
                    } else {
                        dialog.dismissWithAnimation();
                        if (radioButton.getId() == 2131364409) {
                            int selectedIndex = transferOptionSpinner.getSelectedItemPosition();
                            // The spinner position is used directly as the index into
                            // getTransferTypeOptions(). That array has to line up with
                            // schoolTypeOptions, which feeds the spinner.
                            String schoolType = getTransferTypeOptions()[selectedIndex];
                            showMessage(EnrollStudentActivity.this, schoolType);
                        } else {
                            // The graduation option records a DROP_OUT pending action and reloads,
                            // without going through performAction.
                            if (radioButton.getId() == 2131364351) {
                                setPendingAction(EnrollStudentActivity.this, StudentAction.DROP_OUT);
                                reloadAfterAction(EnrollStudentActivity.this);
                            } else {
                                String reason = getExitReasonText(EnrollStudentActivity.this, radioButton.getId());
                                String otherReason = otherReasonEditText.getText().toString();
                                performAction(EnrollStudentActivity.this, reason, otherReason, getString(2131952325), StudentAction.DROP_OUT);
                            }
                        }
                    }
                }
            }
        });
        view.findViewById(2131362060).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                dialog.dismissWithAnimation();
            }
        });
        // The dialog's own confirm button is hidden and cancelling is disabled. The custom view's
        // two buttons are the only way out.
        dialog.showConfirmButton(false);
        dialog.setCancelable(false);
        dialog.show();
    }
    /**
     * Photo upload. A path that cannot be resolved, or a file over the size limit, ends the upload
     * without sending anything.
     */
    private void uploadPhoto(Uri uri) {
        String filePath = AppUtil.getPhotoFilePath(this, uri);
        if (filePath == null) return;

        if (!isPhotoSizeValid(filePath)) {
            return;
        }

        // The extension is the text after the last dot. A path with no dot yields the whole path,
        // since lastIndexOf returns -1 and substring starts at 0.
        String fileExtension = filePath.substring(filePath.lastIndexOf(".") + 1);
        HashMap params = new HashMap<>();
        // The photo is keyed to the student's person id, so student must be set before any upload.
        params.put("user_id", student.getPerson_id());
        params.put("file_ext", fileExtension);
        params.put("file_content", AppUtil.getEncodedBytesFromUri(this, uri, fileExtension));

        // Without a connection nothing is sent; an error dialog is shown instead.
        if (Connectivity.isConnected(this)) submitPhoto(uri, params);
        else
            showErrorDialog(getString(2131952970), getString(2131952143));
    }

    private boolean isPhotoSizeValid(String filePath) {
        boolean isValid;
        // The limit passed to the size check here is 300.
        if (AppUtil.isFileWithinSizeLimit(filePath, 300)) {
            isValid = true;
        } else {
            AppUtil.showDialog(EnrollStudentActivity.this, "Size of file should not be greater than 500 kb", getString(2131952440), getString(2131953071), null, null, null, SweetAlertDialog.ERROR_TYPE);
            isValid = false;
        }
        return isValid;
    }

    private void uploadSampledPhoto(Uri uri, String filePath) {
        try {
            // The image is sampled and rotated to fit 300 by 300 and always sent as jpg, whatever
            // the source format. Any failure in sampling or encoding is swallowed, and nothing is
            // uploaded.
            Bitmap sampledBitmap = ImageUtil.handleSamplingAndRotationBitmap(this, uri, filePath, 300, 300);
            HashMap params = new HashMap<>();
            params.put("user_id", student.getPerson_id());
            params.put("file_ext", "jpg");
            params.put("file_content", AppUtil.getBytesFromBitmap(sampledBitmap, "jpg"));

            if (Connectivity.isConnected(this)) submitPhoto(uri, params);
            else
                showErrorDialog(getString(2131952970), getString(2131952143));
        } catch (Exception e) {
        }
    }

    private void showErrorDialog(String title, String error) {
        SweetAlertDialog alertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        alertDialog.setTitleText(title);
        alertDialog.setContentText(error);
        alertDialog.setConfirmText(getString(2131953071));
        alertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        });
        alertDialog.show();
    }
    private void confirmRemoveStudent() {
        showRemoveStudentDialog();
    }

    /**
     * Demotion needs a connection; offline it stops after showing an error.
     */
    private void requestDemotion() {
        if (!Connectivity.isConnected(this)) {
            showErrorDialog(getString(2131952970), getString(2131952143));
            return;
        }
        requestAction(StudentAction.DEMOTE);
    }
    private void retryLoad() {
        onRequestFinished();
    }

    /**
     * Both deletes are tried on their own, so a failure in the first still lets the second run.
     * The ids are added straight into the condition strings.
     */
    private void logTransferRequest(String stl_id) {
        DatabaseHelper db = DatabaseHelper.getInstance();
        try {
            db.deleteRows("TRANSFER_REQUEST", "stl_id = " + stl_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            db.deleteRows("StudentsData", "student_id = " + student.getPerson_id());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Promotion sets the promoted flag, clears retention and stores the date as the promotion date
     * before the record is written.
     */
    private void savePromotion(String promotionDate) {
        student.setS_promotion_date(promotionDate);
        student.setS_is_promoted(true);
        student.setS_is_retained(false);
        student.insert(null);
    }

    /**
     * Retention stores the date as the class admission date and leaves the promoted flag as it
     * was.
     */
    private void saveRetention(String retentionDate) {
        student.setS_class_admission_date(retentionDate);
        student.setS_is_retained(true);
        student.insert(null);
    }

    /**
     * Demotion also uses the promotion-date field for its date and clears retention.
     */
    private void saveDemotion(String demotionDate) {
        student.setS_promotion_date(demotionDate);
        student.setS_is_demoted(true);
        student.setS_is_retained(false);
        student.insert(null);
    }

    // Adds one spinner item for every section stored for the given class
    private void addClassSections(ArrayList items, ClassData classData) {
        ArrayList sections = DatabaseHelper.getInstance().getClasses("class_id = " + classData.getClass_id());
        for (Object entry : sections) {
            ClassData section = (ClassData) entry;
            ClassSpinnerItem item = new ClassSpinnerItem();
            item.setClass_id(section.getClass_id());
            item.setClass_name(section.getClass_name());
            item.setItem_name(section.getClass_section_name());
            item.setClass_section_id(section.getClass_section_id());
            items.add(item);
        }
    }

    /**
     * Only a non-blank value makes the field editable. A blank value leaves its state untouched.
     */
    private void enableFieldIfFilled(HelveticaEditText editText, String populatedValue) {
        if (!AppUtil.getValue(populatedValue).trim().isEmpty()) {
            editText.setBackgroundDrawable(getResources().getDrawable(2131230852));
            editText.setEnabled(true);
        }
    }

    /**
     * Every child of the group is enabled unless the value is "Other" in any case. populatedValue
     * must not be null.
     */
    private void enableGroupUnlessOther(RadioGroup radioGroup, String populatedValue) {
        if (!populatedValue.equalsIgnoreCase("Other")) {
            for (int i = 0; i < radioGroup.getChildCount(); i++) {
                radioGroup.getChildAt(i).setEnabled(true);
            }
        }
    }

    /**
     * The field ends up enabled whatever isEnabled says, and both branches set the same
     * background.
     */
    private void setEditableBackground(HelveticaEditText editText, boolean isEnabled) {
        if (isEnabled)
            editText.setBackgroundDrawable(getResources().getDrawable(2131230852));
        else editText.setBackgroundDrawable(getResources().getDrawable(2131230852));
        editText.setEnabled(true);
    }

    /**
     * Actions the screen can carry out on a student record. DROP_OUT covers both the exit reasons
     * and graduation in the exit dialog.
     */
    public enum StudentAction {
        DELETE,
        ENROLL,
        DROP_OUT,
        TRANSFER_OUT,
        ACCEPT_TRANSFER_OUT,
        TRANSFER_IN,
        RETAIN,
        PROMOTE,
        DEMOTE,
        PASSOUT,
        LEAVE_SCHOOL,
        CONFIRMING_CORRECT_ENTRY,
        REMOVING_INCORRECT_ENTRY,
        REGISTER_CMST
    }

    static ImageView getStudentPhotoView(EnrollStudentActivity activity) {
        return activity.imageView1;
    }

    static ClassStudent getStudent(EnrollStudentActivity activity) {
        return activity.student;
    }

}
