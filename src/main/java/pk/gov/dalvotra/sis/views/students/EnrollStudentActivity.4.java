package pk.gov.dalvotra.sis.views.students;

import app.adapters.StringSpinnerAdapter;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import display.ScreenMetrics;
import java.util.ArrayList;

import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.models.ClassData;
import pk.gov.dalvotra.sis.models.ClassSpinnerItem;
import pk.gov.dalvotra.sis.models.ClassStudent;
import pk.gov.dalvotra.sis.models.SchoolInfo;
import pk.gov.dalvotra.sis.models.SpinnerItem;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.utils.NameAlphabetsFilter;
import pk.gov.dalvotra.sis.utils.NameCapitalizer;
import pk.gov.dalvotra.sis.widgets.HelveticaButton;
import pk.gov.dalvotra.sis.widgets.HelveticaEditText;
import pk.gov.dalvotra.sis.widgets.HelveticaTextView;
import app.ui.BaseRecordActivity;

public class EnrollStudentActivity extends BaseRecordActivity implements View.OnClickListener,
        RegisterDialog.OnRegisterListener {
    private static final String[] classOptions = {
            "Select class",
            "ECE",
            "Katchi",
            "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"
    };
    private static final String[] schoolTypeOptions = {"Select", "To Public School", "To Private School", "To Madrassa / For Hifz"};
    private static final String[] refugeeStatusOptions = {"Select refugee status", "Registered", "Un-Registered"};
    public static String pendingOperationLabel = "";

    private HelveticaEditText classInputField;
    private HelveticaEditText studentNameInput;
    private HelveticaEditText studentNameAltInput;
    private HelveticaEditText dateOfBirthInput;
    private HelveticaEditText rollNumberInput;
    private HelveticaEditText fatherNameInput;
    private HelveticaEditText fatherNameAltInput;
    private HelveticaEditText fatherIdInput;
    private HelveticaEditText motherNameInput;
    private HelveticaEditText motherNameAltInput;
    private HelveticaEditText disabilityDetailInput;
    private HelveticaEditText guardianIdInput;
    private HelveticaEditText addressInput;
    private HelveticaEditText permanentAddressInput;
    private HelveticaEditText emailInput;
    private HelveticaEditText initialEnrollmentDateInput;
    private HelveticaEditText cityInput;
    private HelveticaEditText beneficiaryName;
    private HelveticaEditText beneficiaryCnic;
    private HelveticaEditText contactNumberInput;
    private HelveticaEditText beneficiaryContact;
    private HelveticaEditText beneficiaryUrduNameEdit;
    private HelveticaEditText fatherCnicField;
    private HelveticaEditText motherCnicField;
    private HelveticaEditText guardianEmailField;
    private HelveticaEditText parentIdInput;
    private HelveticaEditText otherReligionInput;
    private HelveticaEditText alternateAddressInput;
    private HelveticaEditText bmiMeasurementInput;
    private HelveticaEditText bloodPressureUp;
    private HelveticaEditText bloodPressureDown;
    private HelveticaEditText healthRemarkInput;
    private HelveticaEditText bloodGroupField;
    private HelveticaEditText hearingRemarkInput;
    private HelveticaEditText visionRemarkInput;
    private HelveticaEditText drugHistoryField;
    private HelveticaEditText birthCertificateField;
    private HelveticaEditText mailingAddressInput;
    private HelveticaEditText academicDeclineDetail;
    private HelveticaEditText allergyDetailField;
    private HelveticaEditText otherRemarkInput;

    private RadioGroup transportGroup;
    private RadioGroup emergencyCampaignGroup;
    private RadioGroup refugeeGroup;
    private RadioGroup eceGroup;
    private RadioGroup beneficiaryTypeGroup;
    private RadioGroup careerGroup;
    private RadioGroup guardianTypeGroup;
    private RadioGroup motherEducationGroup;
    private RadioGroup hostelGroup;
    private RadioGroup disabilityGroup;
    private RadioGroup previousSchoolGroup;
    private RadioGroup preClassGroup;
    private RadioGroup siblingGroup;
    private RadioGroup dropOutGroup;
    private RadioGroup surgeryGroup;
    private RadioGroup chronicIllnessGroup;
    private RadioGroup healthIssueGroup;
    private RadioGroup consentGroup;

    private Spinner transferTypeSpinner;
    private Spinner classSectionSpinner;
    private Spinner seeingDifficultySpinner;
    private Spinner hearingDifficultySpinner;
    private Spinner walkingDifficultySpinner;
    private Spinner rememberingDifficultySpinner;
    private Spinner pecSubjectSpinner;
    private Spinner refugeeStatusSpinner;
    private Spinner guardianRelationSpinner;
    private Spinner beneficiaryRelationSpinner;
    private Spinner previousClassSpinner;
    private Spinner distanceSpinner;
    private Spinner mediumSpinner;
    private Spinner communicationSpinner;
    private Spinner selfCareSpinner;
    private Spinner religionSpinner;
    private Spinner learningDifficultySpinner;
    private Spinner concentratingSpinner;
    private Spinner transportSpinner;
    private Spinner transportModeSpinner;
    private Spinner incomeBracketSpinner;
    private Spinner rationSpinner;
    private Spinner bloodGroupSpinner;
    private Spinner shiftSpinner;
    private Spinner dressingDifficultySpinner;
    private Spinner specialNeedSpinner;
    private Spinner vaccineSpinner;
    private Spinner dewormingSpinner;
    private Spinner examSpinner;
    private Spinner heightFeetSpinner;
    private Spinner heightInchesSpinner;

    private LinearLayout centreModelLayout;
    private LinearLayout detailsContainer;
    private LinearLayout genderDetailsLayout;
    private LinearLayout healthSectionLayout;
    private LinearLayout lunchLayout;
    private LinearLayout extraSectionLayout;
    private LinearLayout bookLayout;
    private LinearLayout previousSchoolLayout;
    private LinearLayout dateOfBirthLayout;
    private LinearLayout ageDependentLayoutOne;
    private LinearLayout ageDependentLayoutTwo;
    private LinearLayout disabilityQuestionsLayout;
    private LinearLayout disabilityOptionsLayout;
    private LinearLayout demoteLayout;

    private FrameLayout fragmentContainer;

    private RelativeLayout motherDetailsLayout;
    private RelativeLayout disabilityDetailsLayout;
    private RelativeLayout optionalSectionLayout;
    private RelativeLayout dewormDetailsLayout;
    private RelativeLayout dewormReasonLayout;
    private RelativeLayout pecExamLayout;
    private RelativeLayout detailsLayout;
    private RelativeLayout hearingAidLayout;
    private RelativeLayout noHearingAidLayout;
    private RelativeLayout otherLayout;
    private RelativeLayout refugeeDetailsLayout;
    private RelativeLayout classSectionLayout;
    private RelativeLayout doubleShiftLayout;
    private RelativeLayout shiftDetailsLayout;
    private RelativeLayout scholarshipLayout;
    private RelativeLayout dewormingLayout;
    private RelativeLayout admissionLayout;
    private RelativeLayout disabilityLayout;
    private RelativeLayout disabilityTypeLayout;
    private RelativeLayout admissionYearLayout;
    private RelativeLayout photoRowLayout;
    private RelativeLayout refugeeLayout;
    private RelativeLayout demotionPanel;
    private RelativeLayout hostelDetailsLayout;
    private RelativeLayout subjectGroupLayout;

    private ImageView photoImageView;
    private CheckBox insafCheckBox;

    private HelveticaButton enrollButton;
    private HelveticaButton resetSectionButton;
    private HelveticaButton promoteButton;
    private HelveticaButton demoteButton;
    private HelveticaButton retainButton;
    private HelveticaButton finalSubmitButton;
    private HelveticaButton pecButton;
    private HelveticaButton registerButton;
    private HelveticaButton cmstButton;
    private HelveticaButton ssisButton;
    private HelveticaButton eutButton;
    private HelveticaButton shiftButton;
    private HelveticaButton transferButton;
    private HelveticaButton registerCmstButton;

    private HelveticaTextView sectionTitleText;
    private HelveticaTextView classLabel;
    private HelveticaTextView photoCaptionText;
    private TextView statusTextView;

    private ClassStudent student;
    private ClassData classData;
    private SchoolInfo schoolInfo;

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

    private void bindViews() {
        classInputField = findViewById(2131362754);
        alternateAddressInput = findViewById(2131362859);

        bmiMeasurementInput = findViewById(2131363175);
        // Length cap of 6 and the two-decimal filter apply to typed input; the watcher below also
        // trims text that reaches the field by other routes.
        bmiMeasurementInput.setFilters(new InputFilter[]{AppUtil.editTextLengthInputFilter(6), AppUtil.editTextTwoDecimalPlacesInputFilter()});

        bmiMeasurementInput.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable editable) {
                String input = editable.toString();
                // Keep at most two decimal places
                if (input.matches("^\\d+\\.\\d{3,}$")) {
                    editable.delete(editable.length() - 1, editable.length());
                }
                // Runs after the trim so the BMI is computed from the already-limited value.
                EnrollStudentActivity.this.updateBmi();
            }
        });

        bloodPressureUp = findViewById(2131362742);
        bloodPressureDown = findViewById(2131362741);
        healthRemarkInput = findViewById(2131363127);
        bloodGroupField = findViewById(2131363013);
        hearingRemarkInput = findViewById(2131363020);
        visionRemarkInput = findViewById(2131363072);
        drugHistoryField = findViewById(2131362803);
        birthCertificateField = findViewById(2131362746);
        mailingAddressInput = findViewById(2131362879);
        academicDeclineDetail = findViewById(2131362722);
        allergyDetailField = findViewById(2131362892);
        otherRemarkInput = findViewById(2131363073);
        detailsContainer = findViewById(2131363778);
        detailsLayout = findViewById(2131364690);
        photoImageView = findViewById(2131365137);
        genderDetailsLayout = findViewById(2131363771);
        lunchLayout = findViewById(2131363768);
        healthSectionLayout = findViewById(2131363733);
        extraSectionLayout = findViewById(2131363744);
        fragmentContainer = findViewById(2131363337);
        bookLayout = findViewById(2131363703);
        motherDetailsLayout = findViewById(2131364649);
        disabilityDetailsLayout = findViewById(2131364650);
        optionalSectionLayout = findViewById(2131364651);
        refugeeGroup = findViewById(2131364467);
        dewormReasonLayout = findViewById(2131364699);
        dewormReasonLayout.setVisibility(View.GONE);
        refugeeStatusSpinner = findViewById(2131365028);
        otherLayout = findViewById(2131364698);
        otherLayout.setVisibility(View.GONE);
        disabilityDetailInput = findViewById(2131363016);
        dewormDetailsLayout = findViewById(2131364625);
        eceGroup = findViewById(2131364494);
        pecExamLayout = findViewById(2131364687);
        hearingAidLayout = findViewById(2131363418);
        noHearingAidLayout = findViewById(2131363415);
        refugeeDetailsLayout = findViewById(2131365727);
        classSectionLayout = findViewById(2131365725);
        ageDependentLayoutOne = findViewById(2131363701);
        ageDependentLayoutTwo = findViewById(2131363740);
        disabilityQuestionsLayout = findViewById(2131363788);
        disabilityOptionsLayout = findViewById(2131363729);
        demoteLayout = findViewById(2131363708);
        transportLayout = findViewById(2131363750);
        activitiesLayout = findViewById(2131363697);
        sportsLayout = findViewById(2131363753);
        healthLayout = findViewById(2131363806);
        centreModelLayout = findViewById(2131363777);
        statusTextView = findViewById(2131365620);
        dateOfBirthLayout = findViewById(2131363722);
        doubleShiftLayout = findViewById(2131364902);
        shiftDetailsLayout = findViewById(2131365730);
        previousSchoolLayout = findViewById(2131363728);
        scholarshipLayout = findViewById(2131364617);
        dewormingLayout = findViewById(2131364657);
        admissionLayout = findViewById(2131364658);
        admissionYearLayout = findViewById(2131363351);
        photoRowLayout = findViewById(2131365135);
        disabilityLayout = findViewById(2131364665);
        disabilityTypeLayout = findViewById(2131364659);
        refugeeLayout = findViewById(2131364685);
        demotionPanel = findViewById(2131364686);
        hostelDetailsLayout = findViewById(2131364739);
        subjectGroupLayout = findViewById(2131364717);

        // The subject-group section shows only for class ids 6 and 9 and the id ranges checked by
        // the two helpers; every other class hides it.
        if (classData.getClass_id().equalsIgnoreCase("6") || classData.getClass_id().equalsIgnoreCase("9") || isClassIdTenOrEleven() || isClassIdTwelveOrThirteen()) {
            subjectGroupLayout.setVisibility(View.VISIBLE);
        } else {
            subjectGroupLayout.setVisibility(View.GONE);
        }

        classSectionSpinner = findViewById(2131365039);
        seeingDifficultySpinner = findViewById(2131364977);
        hearingDifficultySpinner = findViewById(2131364980);
        walkingDifficultySpinner = findViewById(2131364978);
        rememberingDifficultySpinner = findViewById(2131364979);
        pecSubjectSpinner = findViewById(2131365020);
        mediumSpinner = findViewById(2131364976);
        religionSpinner = findViewById(2131365041);
        learningDifficultySpinner = findViewById(2131364994);
        concentratingSpinner = findViewById(2131364993);
        transportSpinner = findViewById(2131365079);
        transportModeSpinner = findViewById(2131365078);
        incomeBracketSpinner = findViewById(2131365027);
        rationSpinner = findViewById(2131365031);
        bloodGroupSpinner = findViewById(2131364958);
        shiftSpinner = findViewById(2131365055);
        dressingDifficultySpinner = findViewById(2131364998);
        specialNeedSpinner = findViewById(2131365017);
        vaccineSpinner = findViewById(2131364961);
        communicationSpinner = findViewById(2131364954);
        selfCareSpinner = findViewById(2131365048);
        dewormingSpinner = findViewById(2131364962);
        examSpinner = findViewById(2131365030);
        heightFeetSpinner = findViewById(2131364995);
        heightInchesSpinner = findViewById(2131364996);

        vaccineSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
                EnrollStudentActivity activity = EnrollStudentActivity.this;
                setVaccinationValue(activity, AppUtil.setValueForVaccine(getVaccineSpinner(activity).getSelectedItem().toString()));
            }

            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Deworming can be changed on a new enrolment or when the student record allows editing it
        // (edit flag 1); otherwise the spinner is frozen with its loaded value and no listener is
        // attached.
        if (student == null || student.getEdit_deworm() == 1) {
            dewormingSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
                    EnrollStudentActivity activity = EnrollStudentActivity.this;
                    setDewormingValue(activity, AppUtil.setValueForDeworming(activity, getDewormingSpinner(activity).getSelectedItem().toString()));
                }

                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
        } else {
            dewormingSpinner.setEnabled(false);
            dewormingSpinner.setClickable(false);
        }

        specialNeedSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapter, View view, int position, long id) {
                EnrollStudentActivity activity = EnrollStudentActivity.this;
                // The extra-options spinner mirrors the position chosen here.
                getExtraOptionsSpinner(activity).setSelection(position);
                // Position 0 is the prompt, so the extra-options spinner falls back to the default
                // entry and no layouts are toggled.
                if (position == 0) {
                    getExtraOptionsSpinner(activity).setSelection(AppUtil.getIndex(getDefaultOptions(), getString(2131953106)));
                    return;
                }
                String selectedItem = getExtraOptionsSpinner(activity).getSelectedItem().toString();
                if (selectedItem.equalsIgnoreCase(getString(2131953106))) {
                    getSpecialReasonLayout(activity).setVisibility(View.VISIBLE);
                    getOtherReasonLayout(activity).setVisibility(View.GONE);
                    getPhotoLayout(activity).setVisibility(View.VISIBLE);
                    getPhotoOptionsLayout(activity).setVisibility(View.GONE);
                    getUploadLayout(activity).setVisibility(View.VISIBLE);
                    getCameraOptionsLayout(activity).setVisibility(View.GONE);
                } else if (selectedItem.equalsIgnoreCase(getString(2131951913))) {
                    getSpecialReasonLayout(activity).setVisibility(View.GONE);
                    getOtherReasonLayout(activity).setVisibility(View.VISIBLE);
                    getPhotoLayout(activity).setVisibility(View.GONE);
                    getPhotoOptionsLayout(activity).setVisibility(View.VISIBLE);
                    getUploadLayout(activity).setVisibility(View.GONE);
                    getCameraOptionsLayout(activity).setVisibility(View.VISIBLE);
                } else {
                    getSpecialReasonLayout(activity).setVisibility(View.GONE);
                    getOtherReasonLayout(activity).setVisibility(View.VISIBLE);
                    getPhotoLayout(activity).setVisibility(View.GONE);
                    getPhotoOptionsLayout(activity).setVisibility(View.VISIBLE);
                    getUploadLayout(activity).setVisibility(View.GONE);
                    getCameraOptionsLayout(activity).setVisibility(View.VISIBLE);
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        emergencyCampaignGroup = findViewById(2131364508);
        siblingGroup = findViewById(2131364534);
        beneficiaryTypeGroup = findViewById(2131364481);
        motherEducationGroup = findViewById(2131364575);
        careerGroup = findViewById(2131364468);
        consentGroup = findViewById(2131364549);
        guardianTypeGroup = findViewById(2131364578);
        transportGroup = findViewById(2131364181);
        hostelGroup = findViewById(2131364598);
        disabilityGroup = findViewById(2131364518);
        previousSchoolGroup = findViewById(2131364593);
        preClassGroup = findViewById(2131364488);
        dropOutGroup = findViewById(2131364571);
        drugHistoryGroup = findViewById(2131364503);
        allergyGroup = findViewById(2131364483);
        medicationGroup = findViewById(2131364524);
        surgeryGroup = findViewById(2131364469);
        chronicIllnessGroup = findViewById(2131364527);
        healthIssueGroup = findViewById(2131364572);

        insafCheckBox = findViewById(2131363493);

        lunchLayout.setVisibility(View.GONE);
        healthSectionLayout.setVisibility(View.GONE);
        extraSectionLayout.setVisibility(View.GONE);
        fragmentContainer.setVisibility(View.GONE);

        // The checkbox is shown only when the stored flag is true; a missing preference counts as
        // false.
        if (!AppPreferences.getBoolean(Constants.D4, false)) {
            insafCheckBox.setVisibility(View.GONE);
        }

        photoImageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                updateSections(EnrollStudentActivity.this);
            }
        });

        // Class names are compared as strings, so only classes named exactly "5" or "8" show the
        // exam section.
        if (classData.getClass_name().toLowerCase().equalsIgnoreCase("5") || classData.getClass_name().toLowerCase().equalsIgnoreCase("8")) {
            pecExamLayout.setVisibility(View.VISIBLE);
        } else {
            pecExamLayout.setVisibility(View.GONE);
        }

        emergencyCampaignGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == 2131364281) {
                    String todaysDate = AppUtil.getTodaysFormat();
                    EnrollStudentActivity.this.findViewById(2131363735).setVisibility(View.VISIBLE);
                    // Falls back to the current year (first part of the dash-split date) when the
                    // student is new, has no year, or has the literal text "null" stored.
                    String emergencyYear = "";
                    if (getStudent(EnrollStudentActivity.this) != null) {
                        emergencyYear = getStudent(EnrollStudentActivity.this).getS_emergency_campaign_year();
                    }
                    if (emergencyYear == null || emergencyYear.length() == 0) {
                        getEmergencyCampaignYearInput(EnrollStudentActivity.this).setText(todaysDate.split("-")[0]);
                    } else {
                        getEmergencyCampaignYearInput(EnrollStudentActivity.this).setText(emergencyYear.equals("null") ? todaysDate.split("-")[0] : emergencyYear);
                    }
                } else if (checkedId == 2131364280) {
                    EnrollStudentActivity.this.findViewById(2131363735).setVisibility(View.GONE);
                }
            }
        });

        careerGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
            }
        });

        guardianTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == 2131364390) {
                    getOtherReligionLayout(EnrollStudentActivity.this).setVisibility(View.VISIBLE);
                } else if (checkedId == 2131364316) {
                    getOtherReligionLayout(EnrollStudentActivity.this).setVisibility(View.GONE);
                }
            }
        });

        StringSpinnerAdapter refugeeStatusAdapter = new StringSpinnerAdapter(this, android.R.layout.simple_spinner_dropdown_item, refugeeStatusOptions, false);
        refugeeStatusSpinner.setAdapter(refugeeStatusAdapter);
        refugeeStatusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
                // Only the first real status (index 1, after the prompt) needs the card details;
                // any other choice hides and clears the card number so no stale value is kept.
                if (i == 1) {
                    getRefugeeCardLayout(EnrollStudentActivity.this).setVisibility(View.VISIBLE);
                    return;
                }
                getRefugeeCardLayout(EnrollStudentActivity.this).setVisibility(View.GONE);
                getRefugeeCardInput(EnrollStudentActivity.this).setText("");
            }

            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        refugeeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                String refugeeStatus = "";
                if (checkedId == 2131364196) {
                    getRefugeeStatusLayout(EnrollStudentActivity.this).setVisibility(View.VISIBLE);
                    if (getStudent(EnrollStudentActivity.this) != null) {
                        refugeeStatus = getStudent(EnrollStudentActivity.this).getRefugee_status();
                    }
                    // Restores the saved status for an existing student; a new student passes an
                    // empty string to the index lookup.
                    getRefugeeStatusSpinner(EnrollStudentActivity.this).setSelection(AppUtil.getIndex(getRefugeeOptions(), refugeeStatus));
                } else if (checkedId == 2131364195) {
                    // Choosing the other option resets the status to the prompt and clears the
                    // card number, so the hidden fields hold no leftover data.
                    getRefugeeStatusSpinner(EnrollStudentActivity.this).setSelection(0);
                    getRefugeeStatusLayout(EnrollStudentActivity.this).setVisibility(View.GONE);
                    getRefugeeCardLayout(EnrollStudentActivity.this).setVisibility(View.GONE);
                    getRefugeeCardInput(EnrollStudentActivity.this).setText("");
                }
            }
        });
        new LinearLayout.LayoutParams(-1, -2).setMargins((int) (ScreenMetrics.screenWidth * 0.055d), 0, 0, 0);
        new LinearLayout.LayoutParams(-1, -2).setMargins((int) (ScreenMetrics.screenWidth * 0.02d), 0, 0, 0);
        new LinearLayout.LayoutParams(-1, -2).setMargins((int) (ScreenMetrics.screenWidth * 0.12d), 0, 0, 0);
        new LinearLayout.LayoutParams(-1, -2).setMargins((int) (ScreenMetrics.screenWidth * 0.02d), 0, 0, 0);

        this.studentNameInput = findViewById(2131363102);
        this.studentNameAltInput = findViewById(2131363109);
        this.fatherNameInput = findViewById(2131362833);
        this.fatherNameAltInput = findViewById(2131362834);
        this.fatherIdInput = findViewById(2131362829);
        this.classLabel = findViewById(2131363350);
        this.photoCaptionText = findViewById(2131365616);
        this.rollNumberInput = findViewById(2131362847);
        this.motherNameInput = findViewById(2131362920);
        this.motherNameAltInput = findViewById(2131362921);
        this.motherIdInput = findViewById(2131362919);
        this.guardianName = findViewById(2131362863);
        this.guardianNameAltInput = findViewById(2131362864);
        this.guardianIdInput = findViewById(2131362862);
        this.emailInput = findViewById(2131362823);
        this.parentIdInput = findViewById(2131362987);
        this.otherReligionInput = findViewById(2131362986);
        this.cityInput = findViewById(2131362888);
        this.beneficiaryName = findViewById(2131362740);
        this.beneficiaryCnic = findViewById(2131362739);
        this.beneficiaryContact = findViewById(2131362737);
        this.beneficiaryUrduNameEdit = findViewById(2131362738);
        this.guardianRelationSpinner = findViewById(2131365029);
        this.beneficiaryRelationSpinner = findViewById(2131364938);
        // The alternate-script name fields start hidden.
        this.studentNameAltInput.setVisibility(View.GONE);
        this.fatherNameAltInput.setVisibility(View.GONE);
        this.motherNameAltInput.setVisibility(View.GONE);
        this.guardianNameAltInput.setVisibility(View.GONE);

        this.initialEnrollmentDateInput = findViewById(2131362878);
        this.contactNumberInput = findViewById(2131362812);

        new LinearLayout.LayoutParams(-1, -2).setMargins((int) (ScreenMetrics.screenWidth * 0.07d), 0, 0, 0);
        this.dateOfBirthInput = findViewById(2131362796);

        new LinearLayout.LayoutParams(-1, -2).setMargins((int) (ScreenMetrics.screenWidth * 0.15d), 0, 0, 0);
        new LinearLayout.LayoutParams(-1, -2).setMargins((int) (ScreenMetrics.screenWidth * 0.075d), 0, 0, 0);
        this.addressInput = findViewById(2131362911);

        if (isBookSectionVisible()) {
            bookLayout.setVisibility(View.VISIBLE);
        } else {
            bookLayout.setVisibility(View.GONE);
        }

        // The double-shift section needs school info whose shift value is "double" in any case;
        // missing school info hides it.
        if (schoolInfo == null || !AppUtil.getValue(schoolInfo.getS_shift()).equalsIgnoreCase("double")) {
            doubleShiftLayout.setVisibility(View.GONE);
        } else {
            doubleShiftLayout.setVisibility(View.VISIBLE);
        }
        new LinearLayout.LayoutParams(-1, -2).setMargins((int) (ScreenMetrics.screenWidth * 0.024d), 0, 0, 0);
        this.permanentAddressInput = findViewById(2131362723);

        this.enrollButton = findViewById(2131362079);
        this.resetSectionButton = findViewById(2131362066);
        this.finalSubmitButton = findViewById(2131362076);
        this.shiftButton = findViewById(2131362089);
        this.demoteButton = findViewById(2131362069);
        this.promoteButton = findViewById(2131362107);
        this.retainButton = findViewById(2131362122);
        this.pecButton = findViewById(2131362104);
        this.registerButton = findViewById(2131362103);
        this.cmstButton = findViewById(2131362078);
        this.ssisButton = findViewById(2131362084);
        this.eutButton = findViewById(2131362121);
        if (student != null) {
            // The EUT button stays visible only for a student with a positive person id and a
            // class id from 2 to 9 inclusive; a new enrolment (no student) always hides it.
            if (AppUtil.getIntValue(student.getPerson_id()) <= 0 || AppUtil.getIntValue(student.getClass_id()) < 2 || AppUtil.getIntValue(student.getClass_id()) > 9) {
                eutButton.setVisibility(View.GONE);
            }
        } else {
            eutButton.setVisibility(View.GONE);
        }
        this.transferButton = findViewById(2131362075);
        this.registerCmstButton = findViewById(2131362112);
        // These action buttons start hidden; each is shown later only when its action applies.
        this.demoteButton.setVisibility(View.GONE);
        this.promoteButton.setVisibility(View.GONE);
        this.retainButton.setVisibility(View.GONE);
        this.resetSectionButton.setVisibility(View.GONE);
        this.finalSubmitButton.setVisibility(View.GONE);
        this.shiftButton.setVisibility(View.GONE);
        // The tag carries the StudentAction that the shared onClick handler reads to decide what
        // to do.
        this.promoteButton.setTag(StudentAction.PROMOTE);
        this.demoteButton.setTag(StudentAction.DEMOTE);
        this.retainButton.setTag(StudentAction.RETAIN);
        this.registerCmstButton.setTag(StudentAction.REGISTER_CMST);
        this.promoteButton.setOnClickListener(this);
        this.demoteButton.setOnClickListener(this);
        this.retainButton.setOnClickListener(this);
        this.registerCmstButton.setOnClickListener(this);

        sectionTitleText = findViewById(2131365537);
        previousClassSpinner = findViewById(2131365002);

        sectionTitleText.setTextColor(getResources().getColor(2131100964));
        this.classInputField.setText(classData.getClass_name());
        ArrayList<ClassSpinnerItem> classSpinnerItemList = new ArrayList<>();
        loadClassSpinnerItems(classSpinnerItemList, this.classData);
        int selectedIndex = -1;
        int i4 = 0;
        // Linear search for the item whose section id equals the current class's section id; the
        // first match wins if ids repeat.
        while (true) {
            if (i4 >= classSpinnerItemList.size()) {
                break;
            } else if (classSpinnerItemList.get(i4).getClass_section_id().equals(this.classData.getClass_section_id())) {
                selectedIndex = i4;
                break;
            } else {
                i4++;
            }
        }
        populateClassSpinner(this.classSectionSpinner, getString(2131953581), classSpinnerItemList);
        // Position 0 holds the prompt entry
        this.classSectionSpinner.setSelection(selectedIndex + 1);
        // With a single section there is nothing to choose, so the spinner is locked to the
        // preselected entry.
        if (classSpinnerItemList.size() == 1) {
            this.classSectionSpinner.setEnabled(false);
        } else {
            this.classSectionSpinner.setEnabled(true);
        }
        this.classInputField.setEnabled(false);
        new LinearLayout.LayoutParams(-1, -2).setMargins((int) (ScreenMetrics.screenWidth * 0.12d), 0, 0, 0);

        this.distanceSpinner = findViewById(2131364968);

        transferTypeSpinner = findViewById(2131365063);

        this.pecButton.setOnClickListener(this);
        this.registerButton.setOnClickListener(this);
        this.cmstButton.setOnClickListener(this);
        this.ssisButton.setOnClickListener(this);
        this.eutButton.setOnClickListener(this);
        this.transferButton.setOnClickListener(this);
        this.enrollButton.setTag(StudentAction.ENROLL);
        this.enrollButton.setOnClickListener(this);
        this.shiftButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                resetShiftState(EnrollStudentActivity.this);
            }
        });
        this.resetSectionButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                resetSectionState(EnrollStudentActivity.this);
            }
        });
        this.finalSubmitButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                confirmRemoveStudent(EnrollStudentActivity.this);
            }
        });

        // Not focusable so a tap opens the date picker instead of the keyboard; the tag tells the
        // picker which field receives the date.
        this.dateOfBirthInput.setFocusable(false);
        this.dateOfBirthInput.setFocusableInTouchMode(false);
        this.dateOfBirthInput.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                setDatePickerTag(EnrollStudentActivity.this, "tag_date_of_birth");
                EnrollStudentActivity.this.showDatePicker();
            }
        });

        this.initialEnrollmentDateInput.setFocusable(false);
        this.initialEnrollmentDateInput.setFocusableInTouchMode(false);
        this.initialEnrollmentDateInput.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                setDatePickerTag(EnrollStudentActivity.this, "tag_date_of_initial_enrollment");
                EnrollStudentActivity.this.showDatePicker();
            }
        });
        transportGroup = findViewById(2131364181);
        this.enrollButton = findViewById(2131362079);
        disabilityGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == 2131364300) {
                    getDisabilityYesLayout(EnrollStudentActivity.this).setVisibility(View.VISIBLE);
                    getDisabilityNoLayout(EnrollStudentActivity.this).setVisibility(View.GONE);
                } else if (i == 2131364299) {
                    getDisabilityYesLayout(EnrollStudentActivity.this).setVisibility(View.GONE);
                    getDisabilityNoLayout(EnrollStudentActivity.this).setVisibility(View.VISIBLE);
                }
            }
        });
        // This listener replaces the one set just above, since a RadioGroup keeps only one change
        // listener.
        disabilityGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == 2131364300) {
                    getDisabilityYesLayout(EnrollStudentActivity.this).setVisibility(View.VISIBLE);
                    getDisabilityNoLayout(EnrollStudentActivity.this).setVisibility(View.GONE);
                } else if (i == 2131364299) {
                    getDisabilityYesLayout(EnrollStudentActivity.this).setVisibility(View.GONE);
                    getDisabilityNoLayout(EnrollStudentActivity.this).setVisibility(View.VISIBLE);
                }
            }
        });
        // Selecting one option shows the student form and hides the class-section row; the other
        // option does the reverse.
        previousSchoolGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == 2131364425) {
                    getStudentFormLayout(EnrollStudentActivity.this).setVisibility(View.VISIBLE);
                    getClassSectionLayout(EnrollStudentActivity.this).setVisibility(View.GONE);
                } else if (i == 2131364424) {
                    getStudentFormLayout(EnrollStudentActivity.this).setVisibility(View.GONE);
                    getClassSectionLayout(EnrollStudentActivity.this).setVisibility(View.VISIBLE);
                }
            }
        });
        preClassGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == 2131364227) {
                    getClassLabel(EnrollStudentActivity.this).setText(EnrollStudentActivity.this.getString(2131951999));
                } else {
                    getClassLabel(EnrollStudentActivity.this).setText(EnrollStudentActivity.this.getString(2131951999));
                }
            }
        });

        dropOutGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == 2131364384) {
                    getDropOutDetailView(EnrollStudentActivity.this).setVisibility(View.VISIBLE);
                } else {
                    getDropOutDetailView(EnrollStudentActivity.this).setVisibility(View.GONE);
                }
            }
        });
        drugHistoryGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == 2131364265) {
                    getDrugHistoryDetailView(EnrollStudentActivity.this).setVisibility(View.VISIBLE);
                } else {
                    getDrugHistoryDetailView(EnrollStudentActivity.this).setVisibility(View.GONE);
                }
            }
        });
        allergyGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == 2131364218) {
                    getAllergyDetailView(EnrollStudentActivity.this).setVisibility(View.VISIBLE);
                } else {
                    getAllergyDetailView(EnrollStudentActivity.this).setVisibility(View.GONE);
                }
            }
        });
        medicationGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == 2131364311) {
                    getMedicationDetailView(EnrollStudentActivity.this).setVisibility(View.VISIBLE);
                } else {
                    getMedicationDetailView(EnrollStudentActivity.this).setVisibility(View.GONE);
                }
            }
        });

        surgeryGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == 2131364200) {
                    getSurgeryDetailView(EnrollStudentActivity.this).setVisibility(View.VISIBLE);
                } else {
                    getSurgeryDetailView(EnrollStudentActivity.this).setVisibility(View.GONE);
                }
            }
        });
        chronicIllnessGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == 2131364321) {
                    getChronicIllnessDetailView(EnrollStudentActivity.this).setVisibility(View.VISIBLE);
                } else {
                    getChronicIllnessDetailView(EnrollStudentActivity.this).setVisibility(View.GONE);
                }
            }
        });
        healthIssueGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == 2131364386) {
                    getHealthIssueDetailView(EnrollStudentActivity.this).setVisibility(View.VISIBLE);
                } else {
                    getHealthIssueDetailView(EnrollStudentActivity.this).setVisibility(View.GONE);
                }
            }
        });
        // Setting filters replaces any filters the field already had, so only the name filter
        // applies here.
        this.studentNameInput.setFilters(new InputFilter[]{new NameAlphabetsFilter()});
        this.studentNameInput.setOnFocusChangeListener(new NameCapitalizer(this.studentNameInput));
        this.fatherNameInput.setFilters(new InputFilter[]{new NameAlphabetsFilter()});
        this.fatherNameInput.setOnFocusChangeListener(new NameCapitalizer(this.fatherNameInput));
        this.motherNameInput.setFilters(new InputFilter[]{new NameAlphabetsFilter()});
        this.motherNameInput.setOnFocusChangeListener(new NameCapitalizer(this.motherNameInput));
        this.guardianName.setFilters(new InputFilter[]{new NameAlphabetsFilter()});
        this.guardianName.setOnFocusChangeListener(new NameCapitalizer(this.guardianName));
        this.beneficiaryName.setFilters(new InputFilter[]{new NameAlphabetsFilter()});
        this.beneficiaryName.setOnFocusChangeListener(new NameCapitalizer(this.beneficiaryName));
        this.fatherCnicField = (HelveticaEditText) findViewById(2131362845);
        this.motherCnicField = (HelveticaEditText) findViewById(2131362846);
        this.guardianEmailField = (HelveticaEditText) findViewById(2131362844);

        // Runs last so every view referenced by the section refresh is already bound.
        refreshSections();
    }

    /**
     * Does nothing when no target class exists for the action. With exactly one section the move
     * is confirmed directly to that section; with several the user picks one in a dialog; with
     * none nothing happens.
     */
    private void handleStudentAction(StudentAction studentAction) {
        ClassData classData2 = getClassDataForAction(studentAction);
        if (classData2 != null) {
            ArrayList<SpinnerItem> buildSectionItems = buildSectionItems(classData2.getClass_id());
            if (buildSectionItems.size() == 1) {
                String string = getString(2131952135);
                String string2 = getString(2131952239) + " " + this.student.getPerson_name() + " to class " + classData2.getClass_name();
                String string3 = getString(2131952240);
                String str = Constants.H;
                // Promotion swaps in its own message, button text and constant; all other actions
                // use the default wording and Constants.H.
                if (studentAction == StudentAction.PROMOTE) {
                    string2 = getString(2131953351) + " " + this.student.getPerson_name() + " to class " + classData2.getClass_name() + " ? ";
                    string3 = getString(2131953355);
                    str = Constants.G;
                }
                showConfirmation(string, string2, string3, classData2, buildSectionItems.get(0), str);
            } else if (buildSectionItems.size() > 1) {
                showPromoteDemoteDialog(classData2, buildSectionItems);
            }
        }
    }

    static HelveticaTextView getClassLabel(EnrollStudentActivity activity) {
        return activity.classLabel;
    }

    static void confirmRemoveStudent(EnrollStudentActivity activity) {
        activity.showRemoveStudentDialog();
    }
}
