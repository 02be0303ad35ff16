/*
 * Shows an officer's profile. onCreate binds the layout's views, routes their clicks to one
 * handler and requests the officer record; onSuccess parses the reply and writes it into the text
 * views and the picture. Each click passes a shared one-second guard and a network check. It then
 * opens a section screen, fetches a section's list or shows a dialog, depending on the id and on
 * whether DialogHelper grants that section. onResume reshapes the buttons of granted sections and
 * fetches the record again when AppState.shouldRefresh is set.
 */
package pk.gov.dalvotra.sis.hrintegration.activities;

import callbacks.ApiCallback;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.hrintegration.model.EmolumentDetailsResponse;
import pk.gov.dalvotra.sis.hrintegration.model.OfficerInfo;
import pk.gov.dalvotra.sis.hrintegration.model.Qualification;
import pk.gov.dalvotra.sis.hrintegration.utile.AppState;
import pk.gov.dalvotra.sis.hrintegration.utile.DialogHelper;
import pk.gov.dalvotra.sis.hrintegration.utile.Utile;
import pk.gov.dalvotra.sis.hrintegration.utile.VolleyServerCall;
import pk.gov.dalvotra.sis.views.common_screens.BaseActivity;

/**
 * onSuccess and onFailure tell the three requests apart by the same strings that
 * fetchOfficerDetails and fetchSection pass when they start them.
 */
public class DashboardActivity extends BaseActivity implements ApiCallback {

    /**
     * These fields are null until ButterKnife.bind in onCreate assigns them, so nothing may use
     * them before that.
     */
    @BindView(R.id.teacherInfoTextView)
    TextView teacherInfoTextView;
    @BindView(R.id.tv_Name)
    TextView tvName;
    @BindView(R.id.tvGuardian)
    TextView tvGuardian;
    @BindView(R.id.cnic)
    TextView cnic;
    @BindView(R.id.passportNo)
    TextView passportNo;
    @BindView(R.id.ntnNo)
    TextView ntnNo;
    @BindView(R.id.gender)
    TextView gender;
    @BindView(R.id.language)
    TextView language;
    @BindView(R.id.seniorityPosition)
    TextView seniorityPosition;
    @BindView(R.id.dateOfJoining)
    TextView dateOfJoining;
    @BindView(R.id.religion)
    TextView religion;
    @BindView(R.id.modeofinduction)
    TextView modeofinduction;
    @BindView(R.id.appointmentWithGrade)
    TextView appointmentWithGrade;
    @BindView(R.id.dob)
    TextView dob;
    @BindView(R.id.MaritalStatus)
    TextView maritalStatus;
    @BindView(R.id.dateOfSuperannuation)
    TextView dateOfSuperannuation;
    @BindView(R.id.domicile)
    TextView domicile;
    @BindView(R.id.tvAnyDisabilityValue)
    TextView tvAnyDisabilityValue;
    @BindView(R.id.llDisabilitySubPpt)
    LinearLayout llDisabilitySubPpt;
    @BindView(R.id.tvPersonDisableValue)
    TextView tvPersonDisableValue;
    @BindView(R.id.tvDisabilityTypeValue)
    TextView tvDisabilityTypeValue;

    @BindView(R.id.tvAnyLTDValue)
    TextView tvAnyLTDValue;
    @BindView(R.id.llLTD)
    LinearLayout llLTD;

    @BindView(R.id.llLTDOther)
    LinearLayout llLTDOther;
    @BindView(R.id.tvDiseaseTypeValue)
    TextView tvDiseaseTypeValue;
    @BindView(R.id.tvOtherDiseaseValue)
    TextView tvOtherDiseaseValue;
    @BindView(R.id.currentPost)
    TextView currentPost;
    @BindView(R.id.employeePic)
    ImageView employeePic;

    @BindView(R.id.edit)
    Button edit;
    @BindView(R.id.FrameLayoutPic)
    FrameLayout FrameLayoutPic;

    /**
     * Null until the officer_main_form reply parses. changePicture guards against this, while
     * populateOfficerDetails runs only after it has been set.
     */
    OfficerInfo officerInfo;
    @BindView(R.id.qualification)
    Button qualification;
    @BindView(R.id.countries)
    Button countries;
    @BindView(R.id.mandatorytraining)
    Button mandatorytraining;
    @BindView(R.id.foreigntraining)
    Button foreigntraining;
    @BindView(R.id.spouseinfo)
    Button spouseinfo;
    @BindView(R.id.service)
    Button service;
    @BindView(R.id.personalinformation)
    Button personalinformation;
    @BindView(R.id.medicalcategory)
    Button medicalcategory;
    @BindView(R.id.achievements)
    Button achievements;
    @BindView(R.id.emoluments)
    Button emoluments;
    @BindView(R.id.assets)
    Button assets;
    @BindView(R.id.icpchart)
    Button icpchart;
    @BindView(R.id.myLeaves)
    Button myLeaves;
    @BindView(R.id.leaves)
    Button leaves;
    @BindView(R.id.instructions)
    Button instructions;

    /**
     * Swallows every exception, such as a missing drawable or a button that is still null, so a
     * failed call leaves the old background and later calls still run.
     */
    private void setButtonBackground(Button btn, int resId) {
        try {
            btn.setBackground(getResources().getDrawable(resId));
        } catch (Exception ex) {
        }
    }

    /**
     * All fifteen buttons get the all-corners shape here; onResume then replaces it on each button
     * whose section is granted, and on leaves in every case.
     */
    private void setButtonBackgrounds() {
        setButtonBackground(qualification, R.drawable.button_selector_with_all_corners);
        setButtonBackground(countries, R.drawable.button_selector_with_all_corners);
        setButtonBackground(mandatorytraining, R.drawable.button_selector_with_all_corners);
        setButtonBackground(foreigntraining, R.drawable.button_selector_with_all_corners);
        setButtonBackground(spouseinfo, R.drawable.button_selector_with_all_corners);
        setButtonBackground(service, R.drawable.button_selector_with_all_corners);
        setButtonBackground(personalinformation, R.drawable.button_selector_with_all_corners);
        setButtonBackground(medicalcategory, R.drawable.button_selector_with_all_corners);
        setButtonBackground(achievements, R.drawable.button_selector_with_all_corners);
        setButtonBackground(emoluments, R.drawable.button_selector_with_all_corners);
        setButtonBackground(assets, R.drawable.button_selector_with_all_corners);
        setButtonBackground(icpchart, R.drawable.button_selector_with_all_corners);
        setButtonBackground(myLeaves, R.drawable.button_selector_with_all_corners);
        setButtonBackground(leaves, R.drawable.button_selector_with_all_corners);
        setButtonBackground(instructions, R.drawable.button_selector_with_all_corners);
    }

    /**
     * Every listed view routes to this activity's single onClick. The icpchart and leaves ids open
     * their screens there; the others go through openSection.
     */
    private void setClickListeners() {
        FrameLayoutPic.setOnClickListener(this);
        edit.setOnClickListener(this);
        qualification.setOnClickListener(this);
        countries.setOnClickListener(this);
        mandatorytraining.setOnClickListener(this);
        foreigntraining.setOnClickListener(this);
        spouseinfo.setOnClickListener(this);
        service.setOnClickListener(this);
        personalinformation.setOnClickListener(this);
        medicalcategory.setOnClickListener(this);
        achievements.setOnClickListener(this);
        emoluments.setOnClickListener(this);
        assets.setOnClickListener(this);
        icpchart.setOnClickListener(this);
        myLeaves.setOnClickListener(this);
        leaves.setOnClickListener(this);
        instructions.setOnClickListener(this);
    }

    /**
     * Reached from the leaves button with no permission check, and from myLeaves only once its
     * section is granted.
     */
    void openLeaveDashboard() {
        startActivity(new Intent(this, LeaveDashboardActivity.class));
    }

    /**
     * The dialog is not cancelable, so the back key cannot dismiss it: Retry calls
     * fetchOfficerDetails and Cancel finishes the activity. msg + "" shows a null message as the
     * text null.
     */
    void showRetryDialog(String msg) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.app_name))
                .setCancelable(false)
                .setMessage(msg + "")
                .setPositiveButton(getString(R.string.retry),
                        new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // This goes through the one-second guard in
                                        // fetchOfficerDetails, so a retry tapped within 1000 ms of
                                        // the last stamp sends no request.
                                        fetchOfficerDetails();
                                    }
                                }
        )
                .

                        setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                              @Override
                                              public void onClick(DialogInterface dialog, int which) {
                                                  finish();
                                              }
                                          }
                        );

        builder.create().

                show();

    }

    //region : Handle view event method
    public void changePicture(View view) {
        // Stays empty when officerInfo is still null or getPic throws, since the exception is
        // caught; a null result from getPic is passed on as null.
        String picUrl = "";
        try {
            picUrl = officerInfo.getPic();
        } catch (Exception ex) {
        }
        startActivity(new Intent(this, ChangePictureActivity.class).putExtra("picurl", picUrl));
    }

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // ignore clicks that follow the previous one within a second
        if (SystemClock.elapsedRealtime() - AppState.lastClickTime < 1000)
            return;
        // The stamp is taken before the network check, so even a click made without a connection
        // blocks other clicks, and fetchOfficerDetails, for the next second. For example, after a
        // click at 5000 ms, a click at 5600 is ignored and one at 6100 is handled.
        AppState.lastClickTime = SystemClock.elapsedRealtime();
        if (!Utile.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.no_internet_conn), Toast.LENGTH_SHORT).show();
            return;
        }
        // icpchart and leaves bypass openSection and therefore its permission check.
        if (v.getId() == R.id.icpchart) {
            startActivity(new Intent(this, ICPChartActivity.class));
        } else if (v.getId() == R.id.leaves)
            openLeaveDashboard();
        else {
            openSection(v);
        }
    }

    /**
     * Opens the section of a profile button: the picture frame and edit button change the
     * picture; a section the HR login grants opens its screen, any other gets the "not assigned"
     * dialog.
     */
    void openSection(View v) {
        int id = v.getId();
        if (id == R.id.edit || id == R.id.FrameLayoutPic) {
            changePicture(v);
            return;
        }
        String section = "";
        // Stays null for qualification, emoluments and myLeaves, which have their own branches
        // below and never start it.
        Class screen = null;
        // instructions matches none of these ids, so its section stays empty and a tap on it
        // always ends in the not-assigned dialog.
        if (id == R.id.qualification) {
            section = getString(R.string.section_qualifications);
        } else if (id == R.id.countries) {
            section = getString(R.string.section_foriegn_deputation);
            screen = CountryActivity.class;
        } else if (id == R.id.mandatorytraining) {
            section = getString(R.string.section_mandatory_training);
            screen = TrainingActivity.class;
        } else if (id == R.id.foreigntraining) {
            section = getString(R.string.section_foriegn_training);
            screen = ForeignTrainingActivity.class;
        } else if (id == R.id.spouseinfo) {
            section = getString(R.string.section_spouse_information);
            screen = SpouseActivity.class;
        } else if (id == R.id.service) {
            section = getString(R.string.section_services);
            screen = ServicesActivity.class;
        } else if (id == R.id.personalinformation) {
            section = getString(R.string.section_personal_information);
            screen = PersonalInfoActivity.class;
        } else if (id == R.id.medicalcategory) {
            section = getString(R.string.section_medical_category);
            screen = MedicalCategoryActivity.class;
        } else if (id == R.id.achievements) {
            section = getString(R.string.section_achievements);
            screen = AchievementsActivity.class;
        } else if (id == R.id.emoluments) {
            section = getString(R.string.section_emoluments);
        } else if (id == R.id.assets) {
            section = getString(R.string.section_assets);
            screen = AssetsActivity.class;
        } else if (id == R.id.myLeaves) {
            section = getString(R.string.section_leaves);
        }
        // The empty check comes first, so hasPermission is never asked about an empty section
        // name.
        if (section.equals("") || !DialogHelper.hasPermission(this, section)) {
            showInfoDialog(getString(R.string.section_not_assigned));
        } else if (id == R.id.qualification) {
            fetchSection("api/qualification_list");
        } else if (id == R.id.emoluments) {
            fetchSection("api/emolument_details");
        } else if (id == R.id.myLeaves) {
            openLeaveDashboard();
        } else {
            // Every id that reaches this branch has set both section and screen above, so screen
            // is not null here.
            startActivity(new Intent(this, screen));
        }
    }

    /**
     * Asks for the officer's records of a section that has no list screen of its own; the reply
     * comes back to onSuccess under the api name.
     */
    void fetchSection(String api) {
        Map<String, String> params = new HashMap<>();
        // Same officerid parameter that fetchOfficerDetails sends. This method has no one-second
        // guard of its own and relies on the one in onClick.
        params.put("officerid", Utile.getUser(this).getUserid());
        // The same string is the path after the base URL, so a new section needs both an endpoint
        // and a matching case in onSuccess and onFailure.
        new VolleyServerCall(this, this, api, getString(R.string.loading), params, Constants.getBaseUrl() + api).post();
    }

    /**
     * Lets the user pick one of the qualifications to see, or add a new one.
     */
    void showQualifications(final ArrayList<Qualification> qualifications) {
        // One slot larger than the list, so the last row is always the add entry. With two
        // qualifications, rows 0 and 1 read academic (university) and row 2 adds; an empty list
        // leaves only the add row.
        String[] items = new String[qualifications.size() + 1];
        for (int i = 0; i < qualifications.size(); i++) {
            Qualification qualification = qualifications.get(i);
            // String concatenation turns a null academic or university value into the word null
            // instead of failing.
            items[i] = qualification.getAcademic() + " (" + qualification.getUniversity() + ")";
        }
        items[qualifications.size()] = getString(R.string.add_qualification);
        new android.app.AlertDialog.Builder(this)
                .setTitle(getString(R.string.section_qualifications))
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Rows below the list size map to the same index in qualifications; the
                        // one extra row opens the add form with status add.
                        if (which < qualifications.size()) {
                            startActivity(new Intent(DashboardActivity.this, QualificationDetailsActivity.class)
                                    .putExtra("data", qualifications.get(which)));
                        } else {
                            startActivity(new Intent(DashboardActivity.this, QualificationAddActivity.class)
                                    .putExtra("status", "add"));
                        }
                    }
                })
                .setNegativeButton(getString(R.string.cancel), null)
                .show();
    }

    /**
     * Has neither the one-second guard nor the permission check of onClick. It decides only by the
     * button's text, compared case-insensitively with the ICP chart section name.
     */
    public void staffDetailAction(View view) {
        if (!Utile.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.no_internet_conn), Toast.LENGTH_SHORT).show();
            return;
        }
        if (((Button) view).getText().toString().equalsIgnoreCase(getString(R.string.section_icp_chart)))
            startActivity(new Intent(this, ICPChartActivity.class));
        else
            showInfoDialog(getString(R.string.section_not_assigned));
    }

    //endregion


    //region : show dialog method

    void showInfoDialog(String msg) {
        // Not cancelable. The OK listener does nothing, and the button's default dismissal is what
        // closes the dialog.
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.app_name))
                .setCancelable(false)
                .setMessage(msg + "")
                .setPositiveButton(getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });


        builder.create().show();

    }



    //endregion

    //region:menu

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // refreshMenuItem comes from BaseActivity and is hidden only when super returns true;
        // returning true here shows the menu either way.
        if (super.onCreateOptionsMenu(menu))
            refreshMenuItem.setVisible(false);
        return true;
    }

    //endregion

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(View.inflate(this, R.layout.activity_dashboard, null));

        // Must come after setContentView and before setClickListeners, which would otherwise set
        // listeners on null fields.
        ButterKnife.bind(this);

        setClickListeners();


        // Set before the session check, so AppState.currentActivity points here even when onCreate
        // returns early.
        AppState.currentActivity = this;
        ((TextView) findViewById(R.id.teacherInfoTextView)).setText(Html.fromHtml(getTeacherLabel()));
        // Opened without an HR login (from the home screen, or after the app restarted): sign in
        // first, which opens the profile again.
        if (Utile.isSessionExpired()) {
            Utile.openDetailedProfile(this, true);
            return;
        }
        fetchOfficerDetails();

        // These defaults are set before onResume, whose permission-based shapes then overwrite
        // them.
        setButtonBackgrounds();
    }

    @Override
    public void onResume() {
        super.onResume();

        ((TextView) findViewById(R.id.tv_title_toolbar)).setText("Officer Information");

        // The flag is cleared before the fetch, so each time it is set causes one attempt, even if
        // the one-second guard skips that attempt.
        if (AppState.shouldRefresh) {
            AppState.shouldRefresh = false;
            fetchOfficerDetails();
        }

        // Each granted section swaps its shape for a left, middle or right piece, or for full
        // width on instructions and myLeaves. A section that is not granted keeps the background
        // it already has.
        if (DialogHelper.hasPermission(this, getString(R.string.section_personal_information)))
            setButtonBackground(personalinformation, R.drawable.button_selector_with_left_corners);

        if (DialogHelper.hasPermission(this, getString(R.string.section_qualifications)))
            setButtonBackground(qualification, R.drawable.button_selector_with_no_corners);

        if (DialogHelper.hasPermission(this, getString(R.string.section_medical_category)))
            setButtonBackground(medicalcategory, R.drawable.button_selector_with_right_corners);

        if (DialogHelper.hasPermission(this, getString(R.string.section_spouse_information)))
            setButtonBackground(spouseinfo, R.drawable.button_selector_with_left_corners);

        if (DialogHelper.hasPermission(this, getString(R.string.section_mandatory_training)))
            setButtonBackground(mandatorytraining, R.drawable.button_selector_with_no_corners);

        if (DialogHelper.hasPermission(this, getString(R.string.section_foriegn_training)))
            setButtonBackground(foreigntraining, R.drawable.button_selector_with_right_corners);

        if (DialogHelper.hasPermission(this, getString(R.string.section_foriegn_deputation)))
            setButtonBackground(countries, R.drawable.button_selector_with_left_corners);

        if (DialogHelper.hasPermission(this, getString(R.string.section_achievements)))
            setButtonBackground(achievements, R.drawable.button_selector_with_no_corners);

        if (DialogHelper.hasPermission(this, getString(R.string.section_emoluments)))
            setButtonBackground(emoluments, R.drawable.button_selector_with_right_corners);

        if (DialogHelper.hasPermission(this, getString(R.string.section_assets)))
            setButtonBackground(assets, R.drawable.button_selector_with_left_corners);

        if (DialogHelper.hasPermission(this, getString(R.string.section_services)))
            setButtonBackground(service, R.drawable.button_selector_with_no_corners);

        if (DialogHelper.hasPermission(this, getString(R.string.section_icp_chart)))
            setButtonBackground(icpchart, R.drawable.button_selector_with_right_corners);

        if (DialogHelper.hasPermission(this, getString(R.string.section_instructions)))
            setButtonBackground(instructions, R.drawable.button_selector_full_width);

        if (DialogHelper.hasPermission(this, getString(R.string.section_leaves)))
            setButtonBackground(myLeaves, R.drawable.button_selector_full_width);


        // leaves gets the no-corners shape on every resume, granted or not, just as onClick opens
        // it without a permission check.
        setButtonBackground(leaves, R.drawable.button_selector_with_no_corners);
    }

    @Override
    public void onSuccess(JSONObject object, String tag) {
        // A tag that matches none of these cases is ignored.
        switch (tag) {
            case "api/officer_main_form": {
                try {
                    // Only the first element of data.officer_data is read. An empty array throws
                    // at getJSONObject(0), and the catch leaves the screen unchanged.
                    officerInfo = new GsonBuilder().create().fromJson(
                            object.getJSONObject("data")
                                    .getJSONArray("officer_data")
                                    .getJSONObject(0).toString()
                            , OfficerInfo.class);

                    // Inside the same try, so a null getter in populateOfficerDetails stops
                    // filling at that field and the user sees no error.
                    populateOfficerDetails();
                } catch (Exception e) {
                }
            }
            break;
            // data.qualification lists the officer's qualifications.
            case "api/qualification_list": {
                try {
                    // The TypeToken keeps the element type that erasure would lose, so Gson builds
                    // Qualification objects rather than maps.
                    ArrayList<Qualification> qualifications = new Gson().fromJson(
                            object.getJSONObject("data").getJSONArray("qualification").toString(),
                            new TypeToken<ArrayList<Qualification>>() {
                            }.getType());
                    showQualifications(qualifications);
                } catch (Exception e) {
                }
            }
            break;
            // data.emoluments holds the officer's emoluments, or null when none are entered yet;
            // they are shown, or the form opens to enter them.
            case "api/emolument_details": {
                try {
                    JSONObject data = object.getJSONObject("data");
                    // isNull is also true when the key is absent, so a reply without emoluments
                    // opens the add form too.
                    if (data.isNull("emoluments")) {
                        startActivity(new Intent(this, EmolumentAddActivity.class).putExtra("status", "add"));
                    } else {
                        EmolumentDetailsResponse emoluments = new Gson().fromJson(
                                data.getJSONObject("emoluments").toString(), EmolumentDetailsResponse.class);
                        startActivity(new Intent(this, EmolumentDetailsActivity.class).putExtra("data", emoluments));
                    }
                } catch (Exception e) {
                }
            }
            break;
        }
    }

    @Override
    public void onFailure(String msg, String tag) {
        // The log entry is written only in debug mode; the dialogs below show msg in every build.
        if (Utile.isDebugMode()) {
            Log.e(this.getClass().getName(), "onFailure response = " + msg);
        }

        // A failed section request only reports the message; the profile itself stays open.
        if ("api/qualification_list".equals(tag) || "api/emolument_details".equals(tag)) {
            showInfoDialog(msg);
            return;
        }
        // Any other failure leads to the retry dialog for the officer details.
        showRetryDialog(msg);
    }

    /**
     * A null text becomes three dashes, but an empty string stays empty. Exceptions, such as one
     * from a null view, are swallowed.
     */
    void setTextOrDash(TextView textView, String text) {
        try {
            if (text != null)
                textView.setText("" + text);
            else
                textView.setText("---");
        } catch (Exception ex) {
        }
    }

    void populateOfficerDetails() {
        // Concatenation never yields null, so the name is never dashed; a null prefix value shows
        // as the word null. If a getter such as getPrefix returns null, the NullPointerException
        // reaches the catch in onSuccess and every later field stays unset.
        setTextOrDash(tvName, officerInfo.getPrefix().getValue() + " " + officerInfo.getFirstname().getValue() + " " + officerInfo.getLastname().getValue());
        setTextOrDash(tvGuardian, officerInfo.getGuardian().getValue());
        setTextOrDash(cnic, officerInfo.getCnic().getValue());

        setTextOrDash(passportNo, officerInfo.getPassportNo().getValue());
        setTextOrDash(ntnNo, officerInfo.getNtnNo().getValue());
        setTextOrDash(gender, officerInfo.getGender().getValue());
        setTextOrDash(language, officerInfo.getLanguage().getValue());

        setTextOrDash(seniorityPosition, officerInfo.getSeniorityposition().getValue());
        setTextOrDash(dateOfJoining, officerInfo.getJoiningdate().getValue());
        setTextOrDash(religion, officerInfo.getReligion().getValue());
        setTextOrDash(modeofinduction, officerInfo.getModeofinduction().getValue());

        setTextOrDash(appointmentWithGrade, officerInfo.getAppointmentgrade().getValue());
        setTextOrDash(dob, officerInfo.getDob().getValue());
        setTextOrDash(maritalStatus, officerInfo.getMaritalstatus().getValue());

        setTextOrDash(dateOfSuperannuation, officerInfo.getSuperannuationdate().getValue());
        setTextOrDash(currentPost, officerInfo.getCurrentpost().getValue());

        // Placeholder and error use the same default picture, so a null, failing or still-loading
        // picture URL shows it.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.default_employee_zoom);
        requestOptions.error(R.drawable.default_employee_zoom);
        Glide.with(this).setDefaultRequestOptions(requestOptions).
                load(officerInfo.getPic()).
                into(employeePic);

        // Has its own try, so a failure in Utile.formatValue leaves only the domicile view
        // unchanged.
        try {
            String domTemp = Utile.formatValue(officerInfo.getDomicile().getValue());
            setTextOrDash(domicile, domTemp);
        } catch (Exception ex) {
        }
    }

    /**
     * Shares AppState.lastClickTime with onClick: a call within 1000 ms of the last click or fetch
     * returns without a request, and a call that goes through resets the stamp.
     */
    void fetchOfficerDetails() {
        if (SystemClock.elapsedRealtime() - AppState.lastClickTime < 1000)
            return;
        AppState.lastClickTime = SystemClock.elapsedRealtime();

        String url = Constants.getBaseUrl() + "api/officer_main_form";
        Map<String, String> params = new HashMap<>();
        params.put("officerid", Utile.getUser(this).getUserid());
        // This tag must match the first case in onSuccess; any failure on it leads to the retry
        // dialog through onFailure.
        new VolleyServerCall(this, this,
                "api/officer_main_form",
                getString(R.string.loading)
                , params, url).post();
    }
}
