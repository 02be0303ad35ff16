/*
 * Shows and edits one school's survey record, which covers location, school type and shift,
 * council membership, upgrade years and STI teacher counts, laid out in four collapsible sections.
 * onCreateView inflates the layout once and loads the SchoolInfo row for the school id held in
 * preferences. It builds the spinners from fixed option arrays and from the NA, PP and UC
 * repositories, then copies the record into the widgets. On submit the form is validated, written
 * back into the same SchoolInfo, turned into a parameter map and posted through SyncManager.
 * Connection failures are queued offline, except after a confirmed change to the Double shift.
 */
package app.school.survey;

import app.database.NaRepository;
import app.database.PpTable;
import app.database.UcRepository;

import app.adapters.SpinnerDatePickerDialog;
import app.adapters.StringSpinnerAdapter;
import app.data.DatabaseHelper;
import app.network.SyncManager;
import app.ui.BaseListFragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.tsongkha.spinnerdatepicker.DatePicker;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.IResponseListener;
import pk.gov.dalvotra.sis.models.SchoolInfo;
import pk.gov.dalvotra.sis.models.SpinnerItem;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.utils.Connectivity;
import pk.gov.dalvotra.sis.utils.ScalingUtil;
import pk.gov.dalvotra.sis.widgets.HelveticaButton;
import pk.gov.dalvotra.sis.widgets.HelveticaEditText;
import pk.gov.dalvotra.sis.widgets.HelveticaTextView;

/**
 * Serves as the single click listener for the four section headers, the submit and attach buttons
 * and the notification date field. onClick tells them apart by view id. It also overrides
 * BaseListFragment's data and dialog hooks, so the base class drives loading and progress display
 * through this fragment's own implementations.
 */
public class SchoolInfoFragment extends BaseListFragment implements View.OnClickListener {
	/**
	 * Header rows that open and close their section when tapped. sectionHeader2Layout is hidden
	 * for primary-level schools. secondShiftLayout holds the second-shift level spinner and is
	 * visible only while the shift spinner is on Double.
	 */
	private RelativeLayout sectionHeader1Layout, sectionHeader2Layout, sectionHeader3Layout, secondShiftLayout, sectionHeader4Layout;

	private HelveticaButton submitButton;
	private HelveticaButton attachButton;

	/**
	 * Kept across onCreateView calls, so the hierarchy is inflated and filled only once and user
	 * edits survive when the fragment's view is rebuilt.
	 */
	private View rootView;

	/**
	 * Attached only to the six parents, teachers and general-public count fields. Editing any of
	 * them recomputes the council total at once. The coopted, youth and special counts still enter
	 * the total whenever updateTotalMembers runs.
	 */
	private final TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		// Runs after every change, including setText calls from populateFields, so loading a
		// record also refreshes the total.
		@Override
		public void afterTextChanged(Editable s) {
			updateTotalMembers();
		}
	};

	/**
	 * Parses twelve member-count fields and writes their sum into the read-only total field.
	 * Example: parents female 3, teachers male 1, general male 2 and every other field empty give
	 * 6.
	 */
	private void updateTotalMembers() {
		int cnpfm = 0, cpnpm = 0, ctptm = 0, ctptfm = 0, gmtfm = 0, gmtmm = 0, coptm = 0, coptfm = 0, cyfm = 0,
				cymm = 0, csfm = 0, csmm = 0;
		// Each field is parsed in its own try block, so a blank or non-numeric entry counts as 0
		// and does not zero the fields already read. Example: "" throws NumberFormatException, the
		// trace is printed and the variable stays 0.
		try {
			cnpfm = Integer.parseInt(getTextOrEmpty(parentsFemaleField));
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			cpnpm = Integer.parseInt(getTextOrEmpty(parentsMaleField));
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			ctptm = Integer.parseInt(getTextOrEmpty(teachersFemaleField));
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			ctptfm = Integer.parseInt(getTextOrEmpty(teachersMaleField));
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			gmtfm = Integer.parseInt(getTextOrEmpty(generalFemaleField));
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			gmtmm = Integer.parseInt(getTextOrEmpty(generalMaleField));
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			coptm = Integer.parseInt(getTextOrEmpty(coopMemberMaleField));
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			coptfm = Integer.parseInt(getTextOrEmpty(coopMemberFemaleField));
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			cyfm = Integer.parseInt(getTextOrEmpty(youthMemberMaleField));
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			cymm = Integer.parseInt(getTextOrEmpty(youthMemberFemaleField));
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			csfm = Integer.parseInt(getTextOrEmpty(specialMemberMaleField));
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			csmm = Integer.parseInt(getTextOrEmpty(specialMemberFemaleField));
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Guards calls that arrive before findEditTexts has looked up the total field. The
		// trailing + "" turns the int sum into the String that setText receives.
		if (membersTotalField != null)
			membersTotalField.setText(cnpfm + cpnpm + ctptm + ctptfm + gmtfm + gmtmm + coptm + coptfm + cyfm + cymm + csfm + csmm + "");
	}

	/**
	 * All of these are looked up in findEditTexts. District, tehsil, moza, markaz, UC number and
	 * the member total are disabled and greyed at runtime, so the user cannot type into them.
	 */
	private HelveticaEditText districtField, tehsilField, markazField, mozaField, streetField, ucNameField, ucNoField,
			naField, ppField, phoneField, addressField, emailField, buildYearField, upgradePrimaryYearField,
			upgradeMiddleYearField, upgradeHighYearField, upgradeHighSecYearField, membersTotalField, meetingsField,
			parentsFemaleField, parentsMaleField, teachersFemaleField, teachersMaleField, generalFemaleField,
			generalMaleField, coopMemberMaleField, coopMemberFemaleField, youthMemberMaleField,
			youthMemberFemaleField, specialMemberMaleField, specialMemberFemaleField, coopNotificationNumberField, keyDecisionsField,
			metroCorpField, municipalCorpField, municipalCommitteeField, jointEduAuthField, townCommitteeField, neighborCouncilField,
			tehsilCouncilField, punchayatCouncilField;

	/**
	 * Made non-focusable in findEditTexts, so a tap reaches onClick and opens the date picker
	 * instead of a keyboard. Its text comes only from dateSetListener or the stored record.
	 */
	private HelveticaEditText notificationDateField;

	private ImageView section1Arrow, section2Arrow, section3Arrow, section4Arrow;
	private LinearLayout section1Content, section2Content, section3Content, section4Content;
	/**
	 * Holds the record loaded for the current school. collectFormData writes into this same object
	 * and buildRequestMap reads from it, so it carries the data from the widgets to the request
	 * and to local storage.
	 */
	private SchoolInfo schoolInfo;
	/**
	 * Created by showDialog before each post. The network callbacks change this same dialog in
	 * place to success or error, so it must be set before sendRequest runs.
	 */
	private SweetAlertDialog progressDialog;

	/**
	 * Returns false to BaseListFragment. This fragment loads its own record in onCreateView and in
	 * refresh.
	 */
	@Override
	public boolean shouldLoadData() {
		return false;
	}

	/**
	 * Shows a progress-type dialog with no buttons and keeps it in progressDialog, so the response
	 * handlers can later turn it into a result dialog instead of opening a new one.
	 */
	@Override
	public void showDialog(String title, String message) {
		progressDialog = AppUtil.showDialog(getActivity(), message, title, "", null,"", null, SweetAlertDialog.PROGRESS_TYPE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Builds and fills the view only on the first call; later calls return the cached
		// hierarchy unchanged.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_school_info, null);
			new ScalingUtil(getActivity()).scaleRootView(rootView);

			// The record is selected by the school id saved under "schools" in preferences. A
			// missing id falls back to 0, and getSchoolInfo may then return null, in which case
			// the fields stay empty.
			String whereClause = "school_idFk = " + AppPreferences.getInt("schools", 0);
			schoolInfo = DatabaseHelper.getInstance().getSchoolInfo(whereClause);
			// The order matters. The NA and UC loaders restore their selections from schoolInfo,
			// so it is loaded first. findSectionViews reads the shift spinners created here.
			// populateFields needs the fields found in findEditTexts.
			initSpinners();
			findEditTexts();
			findSectionViews();
			findImageViews();
			// Hides the parts of the form above the school's highest level: primary hides the
			// whole second section header, middle hides the high and higher-secondary rows, and
			// high hides only higher-secondary. validateUpgradeYears stops at the same levels.
			if (AppPreferences.getString(Constants.su_max, "").equals(Constants.level_primary)) {
				sectionHeader2Layout.setVisibility(View.GONE);
			} else if (AppPreferences.getString(Constants.su_max, "").equals(Constants.level_middle)) {
				rootView.findViewById(R.id.highLayout).setVisibility(View.GONE);
				rootView.findViewById(R.id.highSecondaryLayout).setVisibility(View.GONE);
			} else if (AppPreferences.getString(Constants.su_max, "").equals(Constants.level_high)) {
				rootView.findViewById(R.id.highSecondaryLayout).setVisibility(View.GONE);
			}
			// With no stored record the form stays blank, apart from the spinner placeholders and
			// the markaz name taken from preferences.
			if (schoolInfo != null) {
				populateFields();
				populateSpinners();
			}
			// Listeners are attached last, so no click can reach onClick before the fields it
			// reads exist.
			submitButton = rootView.findViewById(R.id.submitButton);
			attachButton = rootView.findViewById(R.id.attachBtnId);
			submitButton.setOnClickListener(this);
			attachButton.setOnClickListener(this);
		}
		return rootView;
	}

	/**
	 * Finds the ten spinners and sets their adapters. The UC, NA and PP spinners load from
	 * repositories; the others take fixed arrays in which index 0 is a prompt that the validation
	 * treats as nothing chosen.
	 */
	private void initSpinners() {
		ucSpinner = rootView.findViewById(R.id.ucSpinner);
		ppSpinner = rootView.findViewById(R.id.ppSpinner);
		naSpinner = rootView.findViewById(R.id.naSpinner);
		mediumSpinner = rootView.findViewById(R.id.mediumSpinner);
		shiftSpinner = rootView.findViewById(R.id.shiftSpinner);
		secondShiftSpinner = rootView.findViewById(R.id.secondShiftSpinner);
		areaSpinner = rootView.findViewById(R.id.areaSpinner);
		officialTypeSpinner = rootView.findViewById(R.id.officialTypeSpinner);
		genderSpinner = rootView.findViewById(R.id.genderSpinner);
		kindSpinner = rootView.findViewById(R.id.kindSpinner);

		// loadPpSpinner(null) fills the PP list with only its placeholder. The real PP list is
		// built when the NA spinner's listener fires for the restored NA.
		loadUcSpinner();
		loadNaSpinner();
		loadPpSpinner(null);
		StringSpinnerAdapter statusAdapter = new StringSpinnerAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item,
				statusOptions, false);

		StringSpinnerAdapter mediumAdapter = new StringSpinnerAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item,
				mediumOptions, false);
		mediumSpinner.setAdapter(mediumAdapter);

		StringSpinnerAdapter mShiftAdapter = new StringSpinnerAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item,
				shiftOptions, false);
		shiftSpinner.setAdapter(mShiftAdapter);

		// The second-shift spinner shows schoolLevelOptions, which starts with a prompt, while the
		// stored value is looked up in secondShiftOptions, which has none. Spinner position n
		// therefore maps to secondShiftOptions[n - 1].
		StringSpinnerAdapter signupSchoolLevelAdapter = new StringSpinnerAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item,
				schoolLevelOptions, false);
		secondShiftSpinner.setAdapter(signupSchoolLevelAdapter);

		// Position 3 of shiftOptions is Double, the only shift that needs a second-shift level.
		shiftSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if (position == 3) {
					secondShiftLayout.setVisibility(View.VISIBLE);
					// When Double is chosen, the level spinner stays editable only while nothing
					// is selected (position 0). A level already restored from the record remains
					// locked.
					int spinnerInfo = secondShiftSpinner.getSelectedItemPosition();
					secondShiftSpinner.setEnabled(secondShiftLayout.getVisibility() == View.VISIBLE && spinnerInfo == 0);
				} else {
					// Leaving Double resets the level to the prompt, so collectFormData then sends
					// an empty second-shift level.
					secondShiftSpinner.setSelection(0);
					secondShiftLayout.setVisibility(View.GONE);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		StringSpinnerAdapter areaAdapter = new StringSpinnerAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item,
				areaOptions, false);
		areaSpinner.setAdapter(areaAdapter);

		StringSpinnerAdapter officialTypeAdapter = new StringSpinnerAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item,
				officialTypeOptions, false);
		officialTypeSpinner.setAdapter(officialTypeAdapter);

		StringSpinnerAdapter genderAdapter = new StringSpinnerAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item,
				genderOptions, false);
		genderSpinner.setAdapter(genderAdapter);

		StringSpinnerAdapter kindAdapter = new StringSpinnerAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item,
				kindOptions, false);
		kindSpinner.setAdapter(kindAdapter);


	}

	/**
	 * Looks up the four arrow icons that toggleSection swaps between expand and collapse images.
	 */
	private void findImageViews() {
		section3Arrow = rootView.findViewById(R.id.section3Arrow);
		section2Arrow = rootView.findViewById(R.id.section2Arrow);
		section1Arrow = rootView.findViewById(R.id.section1Arrow);
		section4Arrow = rootView.findViewById(R.id.section4Arrow);
	}

	/**
	 * Looks up every edit field, sets up the non-typable date field and the live member total, and
	 * wires the STI yes/no group to show or hide its container.
	 */
	private void findEditTexts() {
		districtField = rootView.findViewById(R.id.districtField);
		tehsilField = rootView.findViewById(R.id.tehsilField);
		markazField = rootView.findViewById(R.id.markazField);
		mozaField = rootView.findViewById(R.id.mozaField);

		streetField = rootView.findViewById(R.id.streetField);
		ucNameField = rootView.findViewById(R.id.ucNameField);
		ucNoField = rootView.findViewById(R.id.ucNoField);
		naField = rootView.findViewById(R.id.naField);
		ppField = rootView.findViewById(R.id.ppField);
		phoneField = rootView.findViewById(R.id.phoneField);
		addressField = rootView.findViewById(R.id.addressField);
		emailField = rootView.findViewById(R.id.emailAddressField);
		buildYearField = rootView.findViewById(R.id.buildYearField);
		upgradePrimaryYearField = rootView.findViewById(R.id.upgradePrimaryYearField);
		upgradeMiddleYearField = rootView.findViewById(R.id.upgradeMiddleYearField);
		upgradeHighYearField = rootView.findViewById(R.id.upgradeHighYearField);
		upgradeHighSecYearField = rootView.findViewById(R.id.upgradeHighSecYearField);
		membersTotalField = rootView.findViewById(R.id.councilMembersTotalField);
		meetingsField = rootView.findViewById(R.id.councilMeetingsField);
		parentsFemaleField = rootView.findViewById(R.id.parentsFemaleField);
		parentsMaleField = rootView.findViewById(R.id.parentsMaleField);
		teachersFemaleField = rootView.findViewById(R.id.teachersFemaleField);
		teachersMaleField = rootView.findViewById(R.id.teachersMaleField);
		generalFemaleField = rootView.findViewById(R.id.generalPublicFemaleField);
		generalMaleField = rootView.findViewById(R.id.generalPublicMaleField);

		// Clicks on this field go to onClick, which opens openDatePicker.
		notificationDateField = rootView.findViewById(R.id.notificationDateField);
		notificationDateField.setFocusable(false);
		notificationDateField.setFocusableInTouchMode(false);
		notificationDateField.setOnClickListener(this);
		coopNotificationNumberField = rootView.findViewById(R.id.notificationNumberField);

		coopMemberMaleField = rootView.findViewById(R.id.cooptedMemberMaleField);
		coopMemberFemaleField = rootView.findViewById(R.id.cooptedMemberFemaleField);

		youthMemberMaleField = rootView.findViewById(R.id.youthMemberMaleField);
		youthMemberFemaleField = rootView.findViewById(R.id.youthMemberFemaleField);

		specialMemberMaleField = rootView.findViewById(R.id.specialMemberMaleField);
		specialMemberFemaleField = rootView.findViewById(R.id.specialMemberFemaleField);
		keyDecisionsField = rootView.findViewById(R.id.keyDecisionField);

		metroCorpField = rootView.findViewById(R.id.metroCorpField);
		municipalCorpField = rootView.findViewById(R.id.municipalCorpField);
		municipalCommitteeField = rootView.findViewById(R.id.municipalCommitteeField);
		jointEduAuthField = rootView.findViewById(R.id.jointEduAutField);
		townCommitteeField = rootView.findViewById(R.id.townCommitteeField);
		neighborCouncilField = rootView.findViewById(R.id.neighbourCouncilField);
		tehsilCouncilField = rootView.findViewById(R.id.tehsilCouncilField);
		punchayatCouncilField = rootView.findViewById(R.id.punchayatCouncilField);


		// Only these six fields update the total live; see textWatcher.
		parentsFemaleField.addTextChangedListener(textWatcher);
		parentsMaleField.addTextChangedListener(textWatcher);
		teachersFemaleField.addTextChangedListener(textWatcher);
		teachersMaleField.addTextChangedListener(textWatcher);
		generalFemaleField.addTextChangedListener(textWatcher);
		generalMaleField.addTextChangedListener(textWatcher);

		// The markaz name comes from preferences, not from the record, and is locked so it cannot
		// be changed here.
		markazField.setText(nullToEmpty(AppPreferences.getString("markaz_name", "")));
		markazField.setEnabled(false);
		markazField.setBackgroundDrawable(getResources().getDrawable(R.drawable.grey_box_light));


		stiRadioGroup = rootView.findViewById(R.id.stiTeachersGroup);
		stiYesRadio = rootView.findViewById(R.id.yesRadioButton);
		stiNoRadio = rootView.findViewById(R.id.noRadioButton);
		stiLayout = rootView.findViewById(R.id.stiContainerLayout);

		stiPrimaryField = rootView.findViewById(R.id.stiPrimaryField);
		stiMiddleEnglishField = rootView.findViewById(R.id.stiMiddleEnglishField);
		stiMiddleScienceField = rootView.findViewById(R.id.stiMiddleScienceField);
		stiMiddleComputerScienceField = rootView.findViewById(R.id.stiMiddleComputerScienceField);
		stiHighComputerScienceField = rootView.findViewById(R.id.stiHighComputerScienceField);
		stiHighEnglishField = rootView.findViewById(R.id.stiHighEnglishField);
		stiHighScienceMathField = rootView.findViewById(R.id.stiHighScienceMathField);
		stiHsecBiologyField = rootView.findViewById(R.id.stiHsecBiologyField);
		stiHsecChemistryField = rootView.findViewById(R.id.stiHsecChemistryField);
		stiHsecComputerScienceField = rootView.findViewById(R.id.stiHsecComputerScienceField);
		stiHsecEnglishField = rootView.findViewById(R.id.stiHsecEnglishField);
		stiHsecMathField = rootView.findViewById(R.id.stiHsecMathField);
		stiHsecPhysicsField = rootView.findViewById(R.id.stiHsecPhysicsField);
		stiHealthField = rootView.findViewById(R.id.stiHealthField);
		stiFashionField = rootView.findViewById(R.id.stiFashionField);
		stiAgricultureField = rootView.findViewById(R.id.stiAgricultureField);


		// Shows the STI detail fields while Yes is checked and hides them for any other id.
		// populateFields later replaces this listener with one that reacts only to the Yes and No
		// ids.
		stiRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.yesRadioButton) {
					stiLayout.setVisibility(View.VISIBLE);

				} else {
					stiLayout.setVisibility(View.GONE);
				}
			}
		});
	}

	/**
	 * Copies the stored record into the widgets. Values outside the expected ranges are replaced
	 * with empty text, so the validation catches them and the user must enter them again.
	 */
	private void populateFields() {

		// District, tehsil and moza come from the record and are locked and greyed, so they are
		// sent back unchanged.
		districtField.setText(nullToEmpty(schoolInfo.getS_district_name()));
		districtField.setEnabled(false);
		districtField.setBackgroundDrawable(getResources().getDrawable(R.drawable.grey_box_light));

		tehsilField.setText(nullToEmpty(schoolInfo.getS_tehsil_name()));
		tehsilField.setEnabled(false);
		tehsilField.setBackgroundDrawable(getResources().getDrawable(R.drawable.grey_box_light));

		mozaField.setText(nullToEmpty(schoolInfo.getS_moza()));
		mozaField.setEnabled(false);
		mozaField.setBackgroundDrawable(getResources().getDrawable(R.drawable.grey_box_light));

		streetField.setText(nullToEmpty(schoolInfo.getS_street_name()));
		ucNameField.setText(nullToEmpty(schoolInfo.getS_uc_name()));
		phoneField.setText(nullToEmpty(schoolInfo.getS_phone_no()));
		addressField.setText(nullToEmpty(schoolInfo.getS_permanent_address()));

		emailField.setText(nullToEmpty(schoolInfo.getS_email()));


		// These local-government fields are set without nullToEmpty, so they receive whatever the
		// getters return.
		metroCorpField.setText(schoolInfo.getS_metro_corp());
		municipalCorpField.setText(schoolInfo.getS_municipal_corp());
		municipalCommitteeField.setText(schoolInfo.getS_municipal_committee());
		jointEduAuthField.setText(schoolInfo.getS_joint_edu_auth());
		tehsilCouncilField.setText(schoolInfo.getS_tehsil_council());
		townCommitteeField.setText(schoolInfo.getS_town_committee());
		neighborCouncilField.setText(schoolInfo.getS_neighbor_council());
		punchayatCouncilField.setText(schoolInfo.getS_punchayat_council());
		// Coopted, youth and special counts pass through AppUtil.getIntValue and String.valueOf,
		// so the fields always show a number as text rather than staying empty.
		coopMemberFemaleField.setText(String.valueOf(AppUtil.getIntValue(schoolInfo.getS_council_coopted_member_female().toString())));
		coopMemberMaleField.setText(String.valueOf(AppUtil.getIntValue(schoolInfo.getS_council_coopted_member_male().toString())));
		youthMemberFemaleField.setText(String.valueOf(AppUtil.getIntValue(schoolInfo.getScd_council_youth_member_female().toString())));
		youthMemberMaleField.setText(String.valueOf(AppUtil.getIntValue(schoolInfo.getScd_council_youth_member_male().toString())));
		specialMemberFemaleField.setText(String.valueOf(AppUtil.getIntValue(schoolInfo.getScd_council_special_member_female().toString())));
		specialMemberMaleField.setText(String.valueOf(AppUtil.getIntValue(schoolInfo.getScd_council_special_member_male().toString())));
		coopNotificationNumberField.setText(schoolInfo.getS_council_coopted_notification_number());

		// A UC number longer than three characters is dropped. Example: "12" is shown, while
		// "1234" leaves the field empty.
		if (nullToEmpty(schoolInfo.getS_uc_no()).length() <= 3) {
			ucNoField.setText(nullToEmpty(schoolInfo.getS_uc_no()));
		} else {
			ucNoField.setText("");
		}
		// The NA number is shown only when it reads as a number from 1 to 999. Example: "0" or
		// "1000" leave it empty.
		if ((AppUtil.getIntValue(schoolInfo.getS_na()) < 1000) && (AppUtil.getIntValue(schoolInfo.getS_na()) > 0)) {
			naField.setText(nullToEmpty(schoolInfo.getS_na()));
		} else {
			naField.setText("");
		}
		if (!AppUtil.getValue(schoolInfo.getS_pp()).isEmpty()) {
			ppField.setText(nullToEmpty(schoolInfo.getS_pp()));
		} else {
			ppField.setText("");
		}
		// Each year is read as an int and shown only if AppUtil.isValidSchoolInfoYear accepts it;
		// otherwise the field is cleared.
		int buildYear = AppUtil.getIntValue(schoolInfo.getS_build_year()),
				upgradePrimaryYear = AppUtil.getIntValue(schoolInfo.getS_upgrade_primary_year()),
				upgradeMiddleYear = AppUtil.getIntValue(schoolInfo.getS_upgrade_middle_year()),
				upgradeHighYear = AppUtil.getIntValue(schoolInfo.getS_upgrade_high_year()),
				upgradeHighSecYear = AppUtil.getIntValue(schoolInfo.getS_upgrade_high_sec_year());
		if (AppUtil.isValidSchoolInfoYear(buildYear)) {
			buildYearField.setText(buildYear + "");
		} else {
			buildYearField.setText("");
		}
		if (AppUtil.isValidSchoolInfoYear(upgradePrimaryYear)) {
			upgradePrimaryYearField.setText(upgradePrimaryYear + "");
		} else {
			upgradePrimaryYearField.setText("");
		}
		if (AppUtil.isValidSchoolInfoYear(upgradeMiddleYear)) {
			upgradeMiddleYearField.setText(upgradeMiddleYear + "");
		} else {
			upgradeMiddleYearField.setText("");
		}
		if (AppUtil.isValidSchoolInfoYear(upgradeHighYear)) {
			upgradeHighYearField.setText(upgradeHighYear + "");
		} else {
			upgradeHighYearField.setText("");
		}
		if (AppUtil.isValidSchoolInfoYear(upgradeHighSecYear)) {
			upgradeHighSecYearField.setText(upgradeHighSecYear + "");
		} else {
			upgradeHighSecYearField.setText("");
		}
		// Council counts of 100 or more are cleared. Each setText here also triggers textWatcher,
		// which recomputes the total.
		if (AppUtil.getIntValue(schoolInfo.getS_council_category_parents_female()) < 100) {
			parentsFemaleField.setText(nullToEmpty(schoolInfo.getS_council_category_parents_female()));
		} else {
			parentsFemaleField.setText("");
		}
		if (AppUtil.getIntValue(schoolInfo.getS_council_category_parents_male()) < 100) {
			parentsMaleField.setText(nullToEmpty(schoolInfo.getS_council_category_parents_male()));
		} else {
			parentsMaleField.setText("");
		}
		if (AppUtil.getIntValue(schoolInfo.getS_council_category_teachers_female()) < 100) {
			teachersFemaleField.setText(nullToEmpty(schoolInfo.getS_council_category_teachers_female()));
		} else {
			teachersFemaleField.setText("");
		}
		if (AppUtil.getIntValue(schoolInfo.getS_council_category_teachers_male()) < 100) {
			teachersMaleField.setText(nullToEmpty(schoolInfo.getS_council_category_teachers_male()));
		} else {
			teachersMaleField.setText("");
		}
		if (AppUtil.getIntValue(schoolInfo.getS_council_category_general_female()) < 100) {
			generalFemaleField.setText(nullToEmpty(schoolInfo.getS_council_category_general_female()));
		} else {
			generalFemaleField.setText("");
		}
		if (AppUtil.getIntValue(schoolInfo.getS_council_category_general_male()) < 100) {
			generalMaleField.setText(nullToEmpty(schoolInfo.getS_council_category_general_male()));
		} else {
			generalMaleField.setText("");
		}


		// Computes the total once more after all counts are set, because the coopted, youth and
		// special fields have no watcher, then locks the total field as derived.
		updateTotalMembers();
		membersTotalField.setEnabled(false);
		membersTotalField.setBackgroundDrawable(getResources().getDrawable(R.drawable.grey_box_light));

		// Meeting counts of 100 or more are cleared, like the council categories.
		if (AppUtil.getIntValue(schoolInfo.getS_council_meetings()) < 100) {
			meetingsField.setText(nullToEmpty(schoolInfo.getS_council_meetings()));
		} else {
			meetingsField.setText("");
		}
		notificationDateField.setText(schoolInfo.getS_council_notification_date());
		keyDecisionsField.setText(schoolInfo.getS_key_decisions());


		// STI Teachers Available: no value, "1" or "Yes" counts as yes
		String rawSti = AppUtil.getValue(schoolInfo.getSti_available()).trim();
		// Example: a stored "No" or "0" gives false, so No is checked and the detail container is
		// hidden; a stored "yes" gives true.
		boolean isYes = rawSti.isEmpty() || "1".equals(rawSti) || "Yes".equalsIgnoreCase(rawSti);
		stiYesRadio.setChecked(isYes);
		stiNoRadio.setChecked(!isYes);
		stiLayout.setVisibility(isYes ? View.VISIBLE : View.GONE);

		stiPrimaryField.setText(AppUtil.getValue(schoolInfo.getSti_primary()));
		stiMiddleEnglishField.setText(AppUtil.getValue(schoolInfo.getSti_middle_english()));
		stiMiddleScienceField.setText(AppUtil.getValue(schoolInfo.getSti_middle_science()));
		stiMiddleComputerScienceField.setText(AppUtil.getValue(schoolInfo.getSti_middle_computer_science()));
		stiHighComputerScienceField.setText(AppUtil.getValue(schoolInfo.getSti_high_computer_science()));
		stiHighEnglishField.setText(AppUtil.getValue(schoolInfo.getSti_high_english()));
		stiHighScienceMathField.setText(AppUtil.getValue(schoolInfo.getSti_high_science_math()));
		stiHsecBiologyField.setText(AppUtil.getValue(schoolInfo.getSti_hsec_biology()));
		stiHsecChemistryField.setText(AppUtil.getValue(schoolInfo.getSti_hsec_chemistry()));
		stiHsecComputerScienceField.setText(AppUtil.getValue(schoolInfo.getSti_hsec_computer_science()));
		stiHsecEnglishField.setText(AppUtil.getValue(schoolInfo.getSti_hsec_english()));
		stiHsecMathField.setText(AppUtil.getValue(schoolInfo.getSti_hsec_math()));
		stiHsecPhysicsField.setText(AppUtil.getValue(schoolInfo.getSti_hsec_physics()));
		stiHealthField.setText(AppUtil.getValue(schoolInfo.getSti_health()));
		stiFashionField.setText(AppUtil.getValue(schoolInfo.getSti_fashion()));
		stiAgricultureField.setText(AppUtil.getValue(schoolInfo.getSti_agriculture()));

		// Replaces the listener set in findEditTexts. Ids other than Yes and No leave the
		// container's visibility as it is.
		stiRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.yesRadioButton) {
					stiLayout.setVisibility(View.VISIBLE);
				} else if (checkedId == R.id.noRadioButton) {
					stiLayout.setVisibility(View.GONE);
				}
			}
		});

	}

	/**
	 * Finds the four headers and their content panels, colours the header texts and sets the
	 * initial enabled state of the two shift spinners.
	 */
	private void findSectionViews() {
		sectionHeader1Layout = rootView.findViewById(R.id.sh1);
		sectionHeader3Layout = rootView.findViewById(R.id.sh3);
		sectionHeader2Layout = rootView.findViewById(R.id.sh2);
		sectionHeader4Layout = rootView.findViewById(R.id.sh4);


		setSectionTextColor(R.id.school_location_text, R.color.colorPrimary);
		setSectionTextColor(R.id.current_council_text, R.color.colorPrimary);
		setSectionTextColor(R.id.stiTextView, R.color.colorPrimary);
		setSectionTextColor(R.id.education_info_text, R.color.colorPrimary);

		sectionHeader1Layout.setOnClickListener(this);
		sectionHeader3Layout.setOnClickListener(this);
		sectionHeader2Layout.setOnClickListener(this);
		sectionHeader4Layout.setOnClickListener(this);

		section1Content = rootView.findViewById(R.id.section1Content);
		section2Content = rootView.findViewById(R.id.section2Content);
		section3Content = rootView.findViewById(R.id.section3Content);
		section4Content = rootView.findViewById(R.id.section4Content);
		secondShiftLayout = rootView.findViewById(R.id.secondShiftLayout);
		// Only schools whose shift category preference matches the second_shift_schools string,
		// ignoring case, may edit their shift at all.
		boolean isSchoolHASecondShift = AppPreferences.getString(Constants.school_shift_category, "")
				.equalsIgnoreCase(getString(R.string.second_shift_schools));
		if (isSchoolHASecondShift) {
			// The visibility read here is the layout's initial state, because the shift listener
			// has not fired yet. populateSpinners later sets shiftSpinner's enabled state again
			// from the stored shift.
			secondShiftSpinner.setEnabled(
					secondShiftLayout.getVisibility() == View.VISIBLE && secondShiftSpinner.getSelectedItemPosition() != 0);
			shiftSpinner.setEnabled(true);
		} else {
			// Other schools cannot change their shift; a visible second-shift spinner is locked as
			// well.
			if (secondShiftLayout.getVisibility() == View.VISIBLE)
				secondShiftSpinner.setEnabled(false);
			shiftSpinner.setEnabled(false);
		}


	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.submitButton) {
			onSubmitClicked();
		} else if (v.getId() == R.id.notificationDateField) {
			datePickerOpen = false;
			openDatePicker();
		} else if (v.getId() == R.id.attachBtnId) {
			openFilePicker();
		} else {
			toggleSection(v);
		}
	}

	/**
	 * Opens a spinner-style date dialog limited to 1 January 1990 (Calendar months start at 0)
	 * through today. The chosen date reaches dateSetListener.
	 */
	public void openDatePicker() {
		Calendar minCalendar = Calendar.getInstance();
		minCalendar.set(1990, 0, 1);

		Calendar maxCalendar = Calendar.getInstance();
		// Re-sets today's year, month and day on the calendar, so the time of day from getInstance
		// stays in the upper limit.
		maxCalendar.set(maxCalendar.get(Calendar.YEAR), maxCalendar.get(Calendar.MONTH), maxCalendar.get(Calendar.DAY_OF_MONTH));

		SpinnerDatePickerDialog dateDialog = new SpinnerDatePickerDialog(getActivity(), dateSetListener, null,
				minCalendar.getTime(), maxCalendar.getTime());
		dateDialog.show();

	}


	/**
	 * Must collect first, because buildRequestMap reads only from schoolInfo. The medium is also
	 * saved to preferences, and the progress dialog is shown before the request so the callbacks
	 * have one to update.
	 */
	private void postData() {
		collectFormData();
		AppPreferences.putString(Constants.school_medium, schoolInfo.getS_medium());
		showDialog(getString(R.string.title_sending_data), getString(R.string.message_please_wait));
		sendRequest(Constants.school_info_url, buildRequestMap());
	}

	/**
	 * Flattens schoolInfo into form parameters for the school-info endpoint. Most values pass as
	 * stored strings; s_max comes from preferences; the close reason is always sent empty.
	 */
	private HashMap buildRequestMap() {


		int max = AppPreferences.getInt(Constants.s_max, 0);
		HashMap map = new HashMap();

		map.put("s_moza", schoolInfo.getS_moza());
		map.put("s_permanent_address", schoolInfo.getS_permanent_address());
		map.put("s_street_name", schoolInfo.getS_street_name());

		map.put("s_uc_name", schoolInfo.getS_uc_name());
		map.put("s_uc_no", schoolInfo.getS_uc_no());
		map.put("s_na", schoolInfo.getS_na());
		// Only the PP value is URL-encoded. loadPpSpinner decodes it again when restoring the
		// selection. UTF-8 is always supported by Java, so the RuntimeException branch is not
		// reached.
		try {
			map.put("s_pp", URLEncoder.encode(schoolInfo.getS_pp(), "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
		map.put("s_phone_no", schoolInfo.getS_phone_no());
		map.put("s_email", schoolInfo.getS_email());
		map.put("s_condition", schoolInfo.getS_condition());
		map.put("s_medium", schoolInfo.getS_medium());
		map.put("s_close_reason", "");
		map.put("s_shift", schoolInfo.getS_shift());
		map.put("s_second_shift_level", schoolInfo.getSecondLevelShift());
		map.put("s_area", schoolInfo.getS_area());
		map.put("s_official_school_type", schoolInfo.getS_official_school_type());
		map.put("s_current_school_type", schoolInfo.getS_current_school_type());
		map.put("s_kind", schoolInfo.getS_kind());
		map.put("s_build_year", schoolInfo.getS_build_year());
		map.put("s_upgrade_primary_year", schoolInfo.getS_upgrade_primary_year());
		map.put("s_upgrade_middle_year", schoolInfo.getS_upgrade_middle_year());
		map.put("s_upgrade_high_year", schoolInfo.getS_upgrade_high_year());
		map.put("s_upgrade_high_sec_year", schoolInfo.getS_upgrade_high_sec_year());
		map.put("s_council_meetings", schoolInfo.getS_council_meetings());
		map.put("s_council_members_total", schoolInfo.getS_council_members_total());
		map.put("s_council_category_parents_female", schoolInfo.getS_council_category_parents_female());
		map.put("s_council_category_parents_male", schoolInfo.getS_council_category_parents_male());
		map.put("s_council_category_teachers_female", schoolInfo.getS_council_category_teachers_female());
		map.put("s_council_category_teachers_male", schoolInfo.getS_council_category_teachers_male());
		map.put("s_council_category_general_female", schoolInfo.getS_council_category_general_female());
		map.put("s_council_category_general_male", schoolInfo.getS_council_category_general_male());
		// The same school id is sent under both schools_id and s_id.
		map.put("schools_id", schoolInfo.getSchool_idFK());
		map.put("s_id", schoolInfo.getSchool_idFK());
		map.put("markazes_id", schoolInfo.getS_markaz_idFk());
		map.put("tehsils_id", schoolInfo.getS_tehsil_idFk());
		map.put("districts_id", schoolInfo.getS_district_idFk());
		// The int preference is turned into a string so every value in the map is text.
		map.put("s_max", max + "");
		map.put("s_council_notification_date", schoolInfo.getS_council_notification_date());
		map.put("s_key_decisions", schoolInfo.getS_key_decisions());
		map.put(Constants.S_metro_corp, schoolInfo.getS_metro_corp());
		map.put(Constants.S_municipal_corp, schoolInfo.getS_municipal_corp());
		map.put(Constants.S_municipal_committee, schoolInfo.getS_municipal_committee());
		map.put(Constants.S_joint_edu_auth, schoolInfo.getS_joint_edu_auth());
		map.put(Constants.S_tehsil_council, schoolInfo.getS_tehsil_council());
		map.put(Constants.S_town_committee, schoolInfo.getS_town_committee());
		map.put(Constants.S_neighbor_council, schoolInfo.getS_neighbor_council());
		map.put(Constants.S_punchayat_council, schoolInfo.getS_punchayat_council());
		map.put(Constants.S_council_coopted_member_male, schoolInfo.getS_council_coopted_member_male());
		map.put(Constants.S_council_coopted_member_female, schoolInfo.getS_council_coopted_member_female());
		map.put(Constants.Scd_council_youth_member_male, schoolInfo.getScd_council_youth_member_male());
		map.put(Constants.Scd_council_youth_member_female, schoolInfo.getScd_council_youth_member_female());
		map.put(Constants.Scd_council_special_member_male, schoolInfo.getScd_council_special_member_male());
		map.put(Constants.Scd_council_special_member_female, schoolInfo.getScd_council_special_member_female());
		map.put(Constants.S_council_coopted_notification_number, schoolInfo.getS_council_coopted_notification_number());
		map.put(Constants.sti_available, schoolInfo.getSti_available());
		map.put(Constants.sti_primary, schoolInfo.getSti_primary());
		map.put(Constants.sti_middle_english, schoolInfo.getSti_middle_english());
		map.put(Constants.sti_middle_science, schoolInfo.getSti_middle_science());
		map.put(Constants.sti_middle_computer_science, schoolInfo.getSti_middle_computer_science());
		map.put(Constants.sti_high_computer_science, schoolInfo.getSti_high_computer_science());
		map.put(Constants.sti_high_english, schoolInfo.getSti_high_english());
		map.put(Constants.sti_high_science_math, schoolInfo.getSti_high_science_math());
		map.put(Constants.sti_hsec_biology, schoolInfo.getSti_hsec_biology());
		map.put(Constants.sti_hsec_chemistry, schoolInfo.getSti_hsec_chemistry());
		map.put(Constants.sti_hsec_computer_science, schoolInfo.getSti_hsec_computer_science());
		map.put(Constants.sti_hsec_english, schoolInfo.getSti_hsec_english());
		map.put(Constants.sti_hsec_math, schoolInfo.getSti_hsec_math());
		map.put(Constants.sti_hsec_physics, schoolInfo.getSti_hsec_physics());
		map.put(Constants.sti_health, schoolInfo.getSti_health());
		map.put(Constants.sti_fashion, schoolInfo.getSti_fashion());
		map.put(Constants.sti_agriculture, schoolInfo.getSti_agriculture());


		return map;
	}

	/**
	 * Posts params to endPoint through SyncManager. The anonymous listener deals with connection
	 * failures, other errors and the server's JSON reply, and uses shiftChangeConfirmed to choose
	 * between queuing offline and reporting an error.
	 */
	protected void sendRequest(String endPoint, final HashMap params) {
		try {
			IResponseListener listener = new IResponseListener() {

				@Override
				public void onError(VolleyError error) {
					// The reply may arrive after the fragment has been detached. getString and
					// getActivity would then fail or return null, so the callback does nothing.
					if (!isAdded()) {
						return;
					}

					// Connection-type failures (NoConnectionError, TimeoutError or an unknown host) are queued offline,
					// except after a confirmed shift change. That change must reach the server
					// directly.
					if (!shiftChangeConfirmed && (error instanceof NoConnectionError
							|| error != null && error.getCause() != null && error.getCause() instanceof UnknownHostException
							|| error instanceof TimeoutError)) {


						if (progressDialog != null) {
							progressDialog.dismiss();
						}

						// Saves the record to the local table first, so its primary key exists and
						// can be passed to saveToOffline together with the same params.
						schoolInfo.insert(null);
						AppUtil.saveToOffline(getActivity(), Constants.offline_school_info, params,
								getString(R.string.survey_data), getString(R.string.offline_submit_message),
								schoolInfo.getPk_id(),false);

					} else {
						// Reached for server and auth errors, and for any error once a shift
						// change was confirmed.
						handleSubmitError(params, error, false);
					}
				}

				@Override
				public void onResponse(String result) {
					if (!isAdded()) {
						return;
					}
					try {
						JSONObject response = new JSONObject(result);
						// The server answers with JSON that has a boolean "success" and a
						// "message". Only success stores the record locally.
						if (response.getBoolean("success")) {

							schoolInfo.insert(null);

							progressDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
							progressDialog.setContentText(response.getString("message"));
							progressDialog.setConfirmText(getString(R.string.ok));
							progressDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
								@Override
								public void onClick(SweetAlertDialog sweetAlertDialog) {
									sweetAlertDialog.dismissWithAnimation();
									// After a confirmed shift change, dismissing the success
									// dialog signs the user out and opens the login screen.
									if (shiftChangeConfirmed) {
										logoutUser();
									}
								}
							});
						} else {
							// On a rejected submission the message from the server is shown in the
							// same dialog and nothing is saved.
							progressDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
							progressDialog.setContentText(response.getString("message"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			};
			SyncManager.getInstance().postRequestToServer(params, endPoint, listener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows a warning dialog with only an OK button that runs handleConfirm.
	 */
	public void showConfirmDialog(String title, String message, SweetAlertDialog.OnSweetClickListener handleConfirm) {
		AppUtil.showDialog(getContext(), message, title, getString(R.string.ok), handleConfirm, null, null,
				SweetAlertDialog.WARNING_TYPE);
	}

	/**
	 * Hands the error to AppUtil.processErrorResponse, which updates progressDialog. The confirm
	 * callback decides what happens after the user dismisses it.
	 */
	protected void handleSubmitError(final HashMap params, final VolleyError error, boolean isOnlineSync) {
		SweetAlertDialog.OnSweetClickListener confirm = new SweetAlertDialog.OnSweetClickListener() {
			@Override
			public void onClick(SweetAlertDialog sweetAlertDialog) {
				sweetAlertDialog.dismissWithAnimation();
				// An auth failure ends the session and returns to login.
				if (error instanceof AuthFailureError) {
					AppUtil.logout(getActivity());
					AppUtil.showLoginScreen(getActivity());
				} else if (error instanceof NoConnectionError
						|| error != null && error.getCause() != null && error.getCause() instanceof UnknownHostException) {
					AppUtil.saveToOffline(getActivity(), Constants.offline_school_info, params,
							getString(R.string.survey_data), getString(R.string.offline_submit_message), 0, false);
				}
			}
		};

		AppUtil.processErrorResponse(error, getActivity(), progressDialog, confirm, isOnlineSync);

	}

	/**
	 * Clears the session through AppUtil and shows the login screen.
	 */
	public void logoutUser() {
		AppUtil.logout(getActivity());
		AppUtil.showLoginScreen(getContext());
	}

	/**
	 * Warning dialog with OK and No buttons. Each button runs its own callback, and the caller's
	 * callbacks dismiss the dialog.
	 */
	public void showTwoButtonDialog(String title, String message, SweetAlertDialog.OnSweetClickListener handleConfirm,
	                                SweetAlertDialog.OnSweetClickListener handleCancel) {
		AppUtil.showDialog(getContext(), message, title, getString(R.string.ok), handleConfirm,
				getString(R.string.no), handleCancel, SweetAlertDialog.WARNING_TYPE);
	}

	@Override
	public void refresh(boolean appendData) {
		if (appendData) {
			String whereClause = "school_idFk = " + AppPreferences.getInt("schools", 0);
			schoolInfo = DatabaseHelper.getInstance().getSchoolInfo(whereClause);
			if (schoolInfo != null) {
				populateFields();
				populateSpinners();
			}
		}
	}

	/**
	 * Found in initSpinners. Validation and collectFormData read their positions, where 0 is
	 * always the prompt entry.
	 */
	private Spinner ucSpinner, ppSpinner, naSpinner, mediumSpinner, shiftSpinner, secondShiftSpinner, areaSpinner,
			officialTypeSpinner, genderSpinner, kindSpinner;

	private RadioGroup stiRadioGroup;
	private RadioButton stiYesRadio, stiNoRadio;
	private LinearLayout stiLayout;
	private HelveticaEditText stiPrimaryField, stiMiddleEnglishField, stiMiddleScienceField, stiMiddleComputerScienceField,
			stiHighComputerScienceField, stiHighEnglishField, stiHighScienceMathField, stiHsecBiologyField, stiHsecChemistryField,
			stiHsecComputerScienceField, stiHsecEnglishField, stiHsecMathField, stiHsecPhysicsField, stiHealthField,
			stiFashionField, stiAgricultureField;

	private final String[] statusOptions = {"Select status", "Functional", "Non-Functional", "Merged", "Denotified", "Consolidated"};

	private final String[] mediumOptions = {"Select medium", "English", "Urdu", "Both"};

	private final String[] closedReasonOptions = {"select closed reason", "Teachers Not Available", "Students Not Available",
			"Building is Not Constructed", "Building Illegally Occupied"};

	/**
	 * Positions are used as numbers elsewhere: 0 means no shift and 3 means Double.
	 */
	private final String[] shiftOptions = {"Select Shift", "Morning", "Evening", "Double"};

	private final String[] schoolLevelOptions = {"Select School Level", "Masjid/Maktab School", "Primary School", "Middle School", "High School",
			"Higher Secondary School"};

	/**
	 * Has no prompt entry, unlike schoolLevelOptions shown in the spinner. Example: spinner
	 * position 3, "Middle School", maps to secondShiftOptions[2], "Middle".
	 */
	private final String[] secondShiftOptions = {"Masjid / Maktab", "Primary", "Middle", "High", "H.Sec."};

	private final String[] areaOptions = {"Select", "Rural", "Urban"};

	private final String[] officialTypeOptions = {"Select", "Male", "Female"};

	private final String[] genderOptions = {"Select", "Male", "Female", "Both"};

	/**
	 * Selections are stored and restored by the text of these entries, so a changed string no
	 * longer matches saved records.
	 */
	private final String[] kindOptions = {"Select type", "Community School", "Junior Model", "Pilot Secondary", "Comprehensive",
			"Technical High", "Model School", "M.C Local", "PSSP School", "Danish Adopted School", "Centre of Excellence",
			"Govt. School", "Insaaf School"};

	/**
	 * Selects the stored values in the fixed-option spinners by matching text through
	 * AppUtil.getIndex, and records the shift position that onSubmitClicked compares against.
	 */
	private void populateSpinners() {
		mediumSpinner.setSelection(AppUtil.getIndex(mediumOptions, nullToEmpty(schoolInfo.getS_medium())));

		int shiftPosition = AppUtil.getIndex(shiftOptions, nullToEmpty(schoolInfo.getS_shift()));
		// Remembered so that onSubmitClicked can tell a switch to Double apart from a record that
		// was already Double.
		originalShiftIndex = shiftPosition;
		shiftSpinner.setSelection(shiftPosition);
		// The shift stays editable only for second-shift schools whose stored shift is not yet
		// Double. Once Double is saved it cannot be changed here.
		boolean isSecondShiftEnable = shiftSpinner.getSelectedItemPosition() != 3 && AppPreferences.getString(Constants.school_shift_category, "")
				.equalsIgnoreCase(getString(R.string.second_shift_schools));
		shiftSpinner.setEnabled(isSecondShiftEnable);


		// Adds one to move from secondShiftOptions, which has no prompt, to the spinner's list,
		// which does. Example: a stored "High" at index 3 selects position 4, "High School".
		int shiftValvtePos = AppUtil.getIndex(secondShiftOptions, nullToEmpty(schoolInfo.getSecondLevelShift()));
		secondShiftSpinner.setSelection(++shiftValvtePos);
		areaSpinner.setSelection(AppUtil.getIndex(areaOptions, nullToEmpty(schoolInfo.getS_area())));
		officialTypeSpinner.setSelection(AppUtil.getIndex(officialTypeOptions, nullToEmpty(schoolInfo.getS_official_school_type())));
		// The official type is shown but locked, so it is sent back as stored.
		officialTypeSpinner.setEnabled(false);
		officialTypeSpinner.setBackgroundResource(R.drawable.grey_box_light);
		genderSpinner.setSelection(AppUtil.getIndex(genderOptions, nullToEmpty(schoolInfo.getS_current_school_type())));
		kindSpinner.setSelection(AppUtil.getIndex(kindOptions, nullToEmpty(schoolInfo.getS_kind())));
	}

	/**
	 * Normalises database values: null, empty and the literal text "null" all become "". Example:
	 * "null" becomes "", and "Urdu" is returned unchanged.
	 */
	private String nullToEmpty(String value) {
		if (value == null || value.length() <= 0 || value.equals("null")) {
			return "";
		}
		return value;
	}

	/**
	 * Reads an edit field with the same rule as nullToEmpty, so a typed "null" is also stored as
	 * empty.
	 */
	private String getTextOrEmpty(HelveticaEditText editText) {
		String value = editText.getText().toString();
		if (value == null || value.length() <= 0 || value.equals("null")) {
			return "";
		}
		return value;
	}

	/**
	 * Restarts the given animation on the view. It does nothing if the resource fails to load or
	 * the view is null.
	 */
	public void animateView(View view, int animationId) {
		Animation animation = AnimationUtils.loadAnimation(getActivity(), animationId);
		if (animation != null) {
			animation.reset();
			if (view != null) {
				view.clearAnimation();
				view.startAnimation(animation);
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 15) {
			if (resultCode == Activity.RESULT_OK) {
				if (data.getClipData() == null) {
					if (data.getData() != null) {
						Uri uri = Uri.parse(data.getData().toString());
						onDocumentPicked(uri);
					}
				}
			}
		}
	}

	/**
	 * Copies the picked content into a temporary file through AppUtil. If it is within the size
	 * limit, the attach button shows the file name; otherwise a toast follows the dialog already
	 * shown by isFileSizeValid.
	 */
	private void onDocumentPicked(Uri uri) {
		File file = AppUtil.createTempSelectedFile(requireActivity(), uri);
		String path = file.getAbsolutePath();
		if (isFileSizeValid(path)) {
			int pos = path.lastIndexOf(".");

			File file1 = new File(path);
			String fileName = new File(path).getName();
			String fileExtension = path.substring(pos + 1);
			Log.d("TAG", "onDocumentPickedFromGallery: " + file1.getAbsolutePath());
			// The chosen file is shown only as the button label. The file is not added to the
			// submitted parameters.
			attachButton.setText(fileName);
		} else {
			AppUtil.showToast(getActivity(), getString(R.string.splash_file_limit_error));
		}
	}

	/**
	 * Checks the file against the 8000 limit passed to AppUtil.isFileWithinSizeLimit. On failure
	 * it shows an error dialog before returning false, so callers need not report the failure
	 * themselves.
	 */
	private boolean isFileSizeValid(String path) {
		if (!AppUtil.isFileWithinSizeLimit(path, 8000)) {
			AppUtil.showDialog(getActivity(), "Size of file should not be greater than 8 Mb", getString(R.string.app_name),
					getString(R.string.close), null, null, null, SweetAlertDialog.ERROR_TYPE);
			return false;
		}
		return true;
	}

	private boolean datePickerOpen = false;
	/**
	 * Receives the picked date with a zero-based month and writes it as day-month-year. Example:
	 * 5, 2, 2021 gives "05-03-2021".
	 */
	private final com.tsongkha.spinnerdatepicker.DatePickerDialog.OnDateSetListener dateSetListener = new com.tsongkha.spinnerdatepicker.DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
			String date = padTwoDigits(dayOfMonth) + "-" + padTwoDigits((monthOfYear + 1)) + "-" + padTwoDigits(year);
			notificationDateField.setText(date);
		}
	};

	/**
	 * Adds a leading zero below 10. Example: 7 gives "07" and 12 gives "12"; a four-digit year
	 * passes unchanged.
	 */
	private String padTwoDigits(int value) {
		if (value < 10) {
			return "0" + value;
		}
		return "" + value;
	}

	/**
	 * Validates, then either asks to confirm a switch to Double or posts at once. A switch to
	 * Double is allowed only online, because it must reach the server directly rather than through
	 * the offline queue.
	 */
	private void onSubmitClicked() {
		if (!validateSections())
			return;
		int selectedShift = shiftSpinner.getSelectedItemPosition();
		// Applies only when a shift was stored (index above 0), Double is now selected and the
		// stored shift was different. Example: stored Morning (1) changed to Double (3) needs
		// confirmation.
		if (originalShiftIndex > 0 && selectedShift == 3 && originalShiftIndex != selectedShift) {
			// Without a connection the user sees a warning and nothing is posted or queued.
			if (!Connectivity.isConnected(getContext())) {
				SweetAlertDialog.OnSweetClickListener confirm = new SweetAlertDialog.OnSweetClickListener() {
					@Override
					public void onClick(SweetAlertDialog sweetAlertDialog) {
						sweetAlertDialog.dismissWithAnimation();
					}
				};

				showConfirmDialog(getString(R.string.internet_issue), getString(R.string.no_internet), confirm);
			} else {
				SweetAlertDialog.OnSweetClickListener onSweetClickListener = new SweetAlertDialog.OnSweetClickListener() {
					@Override
					public void onClick(SweetAlertDialog sweetAlertDialog) {
						sweetAlertDialog.dismissWithAnimation();
						// Set before postData, so the network callbacks skip offline queuing and
						// sign out after success.
						shiftChangeConfirmed = true;
						postData();
					}
				};

				SweetAlertDialog.OnSweetClickListener onCancelDialog = new SweetAlertDialog.OnSweetClickListener() {
					@Override
					public void onClick(SweetAlertDialog sweetAlertDialog) {
						sweetAlertDialog.dismissWithAnimation();
					}
				};

				showTwoButtonDialog(getString(R.string.confirm_shift_change_title), getString(R.string.confirm_shift_change_message),
						onSweetClickListener, onCancelDialog);
			}
		} else {
			// Cleared for ordinary submits, so a flag left from an earlier confirmed post does not
			// affect this one.
			shiftChangeConfirmed = false;
			postData();
		}
	}

	/**
	 * Shift spinner position taken from the stored record in populateSpinners. It stays 0 when no
	 * record was loaded.
	 */
	private int originalShiftIndex = 0;
	/**
	 * Set only by the shift-change confirmation. It is read in the error and success callbacks of
	 * sendRequest.
	 */
	private boolean shiftChangeConfirmed = false;

	/**
	 * Runs the basic-info checks, then the upgrade-year checks, and stops at the first failure. It
	 * opens the failing section so the marked field can be seen.
	 */
	private boolean validateSections() {
		if (!validateBasicInfo()) {
			// Auto-expand section 1 (Basic Info) when the error is in it
			if (!section1Content.isShown()) {
				// isShown is false also when a parent is hidden. The toggle then makes this
				// content visible.
				toggleSection(sectionHeader1Layout);
			}
			return false;
		}

		if (!validateUpgradeYears()) {
			if (!section2Content.isShown()) {
				toggleSection(sectionHeader2Layout);
			}
			return false;
		}

		return true;
	}

	/**
	 * When appandChoose is true the text is added to a "Please selection option for" prefix;
	 * otherwise the message is shown as given.
	 */
	private void showValidationError(String errorMessage, boolean appandChoose) {
		if (appandChoose) {
			Toast.makeText(getActivity(), "Please selection option for " + errorMessage, Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Checks fields in a fixed order and returns false at the first problem, marking the field
	 * through AppUtil animations or a toast. Council rules depend on the gender selected, and STI
	 * checks run only after those pass.
	 */
	private boolean validateBasicInfo() {
		if (AppUtil.getValue(streetField).length() == 0) {
			AppUtil.startAnimation(getActivity(), streetField, "village name");
			showValidationError("village name", true);
			return false;
		} else if (areaSpinner.getSelectedItemPosition() == 0) {
			showValidationError(getActivity().getString(R.string.location), true);
			return false;
		} else if (AppUtil.getValue(ucNameField).length() == 0) {
			AppUtil.startAnimation(getActivity(), ucNameField, "uc name.");
			showValidationError("uc name.", true);
			return false;
		} else if (AppUtil.getValue(ucNoField).length() == 0) {
			AppUtil.startAnimation(getActivity(), ucNoField, "uc no.");
			showValidationError("uc no.", true);
			return false;
		} else if (ppSpinner.getSelectedItem().toString().equalsIgnoreCase("Select PP")) {
			showValidationError("PP no.", true);
			return false;
		} else if (AppUtil.getValue(ppField).isEmpty()) {
			AppUtil.startAnimation(getActivity(), ppField, "pp no.");
			showValidationError("pp no.", true);
			return false;
		} else if (naSpinner.getSelectedItem().toString().equalsIgnoreCase("Select NA")) {
			showValidationError("NA no.", true);
			return false;
		} else if (AppUtil.getIntValue(naField) == 0) {
			AppUtil.startAnimation(getActivity(), naField, "na no.");
			showValidationError("na no.", true);
			return false;
		} else if (AppUtil.getValue(emailField).length() == 0) {
			AppUtil.startAnimation(getActivity(), emailField, "email address");
			return false;
		} else if (!AppUtil.isValidEmail(AppUtil.getValue(emailField))) {
			AppUtil.startAnimation(getActivity(), emailField, "valid email address");
			return false;
		} else {
			String phone = AppUtil.getValue(phoneField);
			// The phone number is optional, but a non-empty value must pass
			// AppUtil.isValidContactNumber.
			if (phone.length() > 0 && !AppUtil.isValidContactNumber(phone)) {
				AppUtil.startAnimation(getActivity(), phoneField, "valid contact number.");
				return false;
			}
		}
		if (AppUtil.getValue(addressField).length() == 0) {
			AppUtil.startAnimation(getActivity(), addressField, "school address");
			return false;
		}else if(!AppUtil.isValidSchoolInfoYear(buildYearField)) {
			AppUtil.startAnimation(getActivity(), buildYearField, "valid established year");
			return false;
		} else if (officialTypeSpinner.getSelectedItemPosition() == 0) {
			showValidationError(getActivity().getString(R.string.official_type), true);
			return false;
		} else if (genderSpinner.getSelectedItemPosition() == 0) {
			showValidationError("gender of students currently studying", true);
			return false;
		} else if (mediumSpinner.getSelectedItemPosition() == 0) {
			showValidationError("medium of school", true);
			return false;
		} else if (kindSpinner.getSelectedItemPosition() == 0) {
			showValidationError("type of school", true);
			return false;
		} else if (shiftSpinner.getSelectedItemPosition() == 0) {
			showValidationError(getActivity().getString(R.string.select_shift), true);
			return false;
		} else if (shiftSpinner.getSelectedItemPosition() == 3 && secondShiftSpinner.getSelectedItemPosition() == 0) {
			showValidationError(getActivity().getString(R.string.select_second_shift_spinner), true);
			return false;
		} else if (AppUtil.getValue((String) genderSpinner.getSelectedItem()).equals("Female")) {
			if (AppUtil.getIntValue(parentsFemaleField) < 3) {
				AppUtil.startInvalidAnimation(getActivity(), parentsFemaleField, "Parent members cannot be less than 3.");
				return false;
			} else if (AppUtil.getIntValue(teachersMaleField) + AppUtil.getIntValue(teachersFemaleField) < 1) {
				AppUtil.startInvalidAnimation(getActivity(), teachersMaleField, "Sum of Teacher members cannot be less than 1.");
				AppUtil.startInvalidAnimation(getActivity(), teachersFemaleField, "Sum of Teacher members cannot be less than 1.");
				return false;
			} else if (AppUtil.getIntValue(generalMaleField) + AppUtil.getIntValue(generalFemaleField) < 3) {
				AppUtil.startInvalidAnimation(getActivity(), generalMaleField, "Sum of General members cannot be less than 3.");
				AppUtil.startInvalidAnimation(getActivity(), generalFemaleField, "Sum of General members cannot be less than 3.");
				return false;
			} else if (!AppUtil.getValue(parentsMaleField).isEmpty()) {
				AppUtil.startInvalidAnimation(getActivity(), parentsMaleField, "Invalid Parent Member: Gender must align with school type.");
				return false;
			} else if (AppUtil.getIntValue(youthMemberFemaleField) < 1) {
				AppUtil.startInvalidAnimation(getActivity(), youthMemberFemaleField, "Youth members cannot be less than 1.");
				return false;
			} else if (AppUtil.getIntValue(specialMemberFemaleField) < 1) {
				AppUtil.startInvalidAnimation(getActivity(), specialMemberFemaleField, "Special members cannot be less than 1.");
				return false;
			} else if (!AppUtil.getValue(youthMemberMaleField).isEmpty()) {
				AppUtil.startInvalidAnimation(getActivity(), youthMemberMaleField, "Invalid Youth Member: Gender must align with school type.");
				return false;
			} else if (!AppUtil.getValue(specialMemberMaleField).isEmpty()) {
				AppUtil.startInvalidAnimation(getActivity(), specialMemberMaleField, "Invalid Special Member: Gender must align with school type.");
				return false;
			}
		} else if (AppUtil.getValue((String) genderSpinner.getSelectedItem()).equals("Male")) {
			if (AppUtil.getIntValue(parentsMaleField) < 3) {
				AppUtil.startInvalidAnimation(getActivity(), parentsMaleField, "Parent members cannot be less than 3.");
				return false;

			} else if (AppUtil.getIntValue(teachersMaleField) + AppUtil.getIntValue(teachersFemaleField) < 1) {
				AppUtil.startInvalidAnimation(getActivity(), teachersMaleField, "Sum of Teacher members cannot be less than 1.");
				AppUtil.startInvalidAnimation(getActivity(), teachersFemaleField, "Sum of Teacher members cannot be less than 1.");
				return false;

			} else if (AppUtil.getIntValue(generalMaleField) + AppUtil.getIntValue(generalFemaleField) < 3) {
				AppUtil.startInvalidAnimation(getActivity(), generalMaleField, "Sum of General members cannot be less than 3.");
				AppUtil.startInvalidAnimation(getActivity(), generalFemaleField, "Sum of General members cannot be less than 3.");
				return false;
			} else if (!AppUtil.getValue(parentsFemaleField).isEmpty()) {
				AppUtil.startInvalidAnimation(getActivity(), parentsFemaleField, "Invalid Parent Member: Gender must align with school type.");
				return false;
			} else if (AppUtil.getIntValue(youthMemberMaleField) < 1) {
				AppUtil.startInvalidAnimation(getActivity(), youthMemberMaleField, "Youth members cannot be less than 1.");
				return false;
			} else if (AppUtil.getIntValue(specialMemberMaleField) < 1) {
				AppUtil.startInvalidAnimation(getActivity(), specialMemberMaleField, "Special members cannot be less than 1.");
				return false;
			} else if (!AppUtil.getValue(youthMemberFemaleField).isEmpty()) {
				AppUtil.startInvalidAnimation(getActivity(), youthMemberFemaleField, "Invalid Youth Member: Gender must align with school type.");
				return false;
			} else if (!AppUtil.getValue(specialMemberFemaleField).isEmpty()) {
				AppUtil.startInvalidAnimation(getActivity(), specialMemberFemaleField, "Invalid Special Member: Gender must align with school type.");
				return false;
			}
		} else if (AppUtil.getValue((String) genderSpinner.getSelectedItem()).equals("Both")) {
			if (AppUtil.getIntValue(parentsMaleField) + AppUtil.getIntValue(parentsFemaleField) < 3) {
				AppUtil.startInvalidAnimation(getActivity(), parentsMaleField, "Sum of Parent members cannot be less than 3.");
				AppUtil.startInvalidAnimation(getActivity(), parentsFemaleField, "Sum of Parent members cannot be less than 3.");
				return false;
			} else if (AppUtil.getIntValue(youthMemberMaleField) + AppUtil.getIntValue(youthMemberFemaleField) < 1) {
				AppUtil.startInvalidAnimation(getActivity(), youthMemberMaleField, "Sum of Youth members cannot be less than 1.");
				AppUtil.startInvalidAnimation(getActivity(), youthMemberFemaleField, "Sum of Youth members cannot be less than 1.");
				return false;
			} else if (AppUtil.getIntValue(specialMemberMaleField) + AppUtil.getIntValue(specialMemberFemaleField) < 1) {
				AppUtil.startInvalidAnimation(getActivity(), specialMemberMaleField, "Sum of special members cannot be less than 1.");
				AppUtil.startInvalidAnimation(getActivity(), specialMemberFemaleField, "Sum of special members cannot be less than 1.");
				return false;
			} else if (AppUtil.getIntValue(teachersMaleField) + AppUtil.getIntValue(teachersFemaleField) < 1) {
				AppUtil.startInvalidAnimation(getActivity(), teachersMaleField, "Sum of Teacher members cannot be less than 1.");
				AppUtil.startInvalidAnimation(getActivity(), teachersFemaleField, "Sum of Teacher members cannot be less than 1.");
				return false;
			} else if (AppUtil.getIntValue(generalMaleField) + AppUtil.getIntValue(generalFemaleField) < 3) {
				AppUtil.startInvalidAnimation(getActivity(), generalMaleField, "Sum of General members cannot be less than 3.");
				AppUtil.startInvalidAnimation(getActivity(), generalFemaleField, "Sum of General members cannot be less than 3.");
				return false;
			}
		}

		// STI Teachers Available validation
		if (stiRadioGroup.getCheckedRadioButtonId() == -1) {
			showValidationError("STI Teachers Available", true);
			return false;
		}
		// With Yes, every one of the sixteen STI subject fields must be filled; with No they are
		// not checked.
		if (stiRadioGroup.getCheckedRadioButtonId() == R.id.yesRadioButton) {
			if (AppUtil.getValue(stiPrimaryField).length() == 0) {
				showValidationError("STI primary", true);
				return false;
			} else if (AppUtil.getValue(stiMiddleEnglishField).length() == 0) {
				showValidationError("STI middle English", true);
				return false;
			} else if (AppUtil.getValue(stiMiddleScienceField).length() == 0) {
				showValidationError("STI middle Science", true);
				return false;
			} else if (AppUtil.getValue(stiMiddleComputerScienceField).length() == 0) {
				showValidationError("STI middle Computer Science", true);
				return false;
			} else if (AppUtil.getValue(stiHighComputerScienceField).length() == 0) {
				showValidationError("STI high Computer Science", true);
				return false;
			} else if (AppUtil.getValue(stiHighEnglishField).length() == 0) {
				showValidationError("STI high English", true);
				return false;
			} else if (AppUtil.getValue(stiHighScienceMathField).length() == 0) {
				showValidationError("STI high Science Math", true);
				return false;
			} else if (AppUtil.getValue(stiHsecBiologyField).length() == 0) {
				showValidationError("STI HSec Biology", true);
				return false;
			} else if (AppUtil.getValue(stiHsecChemistryField).length() == 0) {
				showValidationError("STI HSec Chemistry", true);
				return false;
			} else if (AppUtil.getValue(stiHsecComputerScienceField).length() == 0) {
				showValidationError("STI HSec Computer Science", true);
				return false;
			} else if (AppUtil.getValue(stiHsecEnglishField).length() == 0) {
				showValidationError("STI HSec English", true);
				return false;
			} else if (AppUtil.getValue(stiHsecMathField).length() == 0) {
				showValidationError("STI HSec Math", true);
				return false;
			} else if (AppUtil.getValue(stiHsecPhysicsField).length() == 0) {
				showValidationError("STI HSec Physics", true);
				return false;
			} else if (AppUtil.getValue(stiHealthField).length() == 0) {
				showValidationError("STI Health", true);
				return false;
			} else if (AppUtil.getValue(stiFashionField).length() == 0) {
				showValidationError("STI Fashion", true);
				return false;
			} else if (AppUtil.getValue(stiAgricultureField).length() == 0) {
				showValidationError("STI Agriculture", true);
				return false;
			}


		}
		return true;
	}

	/**
	 * Checks the upgrade years that are filled in, up to the school's highest level. Each must be
	 * a valid year, not earlier than the established year, and must pass
	 * AppUtil.isNonEmptyArrayEqual together with the lower levels' entries.
	 */
	private boolean validateUpgradeYears() {
		if (AppPreferences.getString(Constants.su_max, "").equals(Constants.level_primary)) {
			return true;
		}
		// The established year was already checked in validateBasicInfo, so it can serve as the
		// lower limit here.
		int buildYear = AppUtil.getIntValue(buildYearField.getText().toString());
		String primaryYear = upgradePrimaryYearField.getText().toString();

		// Empty upgrade years are allowed and skip every check for that level.
		if (!primaryYear.isEmpty()) {
			if (!AppUtil.isValidSchoolInfoYear(upgradePrimaryYearField)) {
				AppUtil.startAnimation(getActivity(), upgradePrimaryYearField, "valid year");
				return false;
			}else if (AppUtil.getIntValue(upgradePrimaryYearField) < buildYear) {
				AppUtil.startAnimation(getActivity(), upgradePrimaryYearField, "upgrade year greater than established year.");
				return false;
			}
		}

		String middleYear = upgradeMiddleYearField.getText().toString();
		if (!middleYear.isEmpty()) {
			if (!AppUtil.isValidSchoolInfoYear(upgradeMiddleYearField)) {
				AppUtil.startAnimation(getActivity(), upgradeMiddleYearField, "valid year");
				return false;
			}else if (AppUtil.getIntValue(upgradeMiddleYearField) < buildYear) {
				AppUtil.startAnimation(getActivity(), upgradeMiddleYearField, "upgrade year greater than established year.");
				return false;
			} else if (!AppUtil.isNonEmptyArrayEqual(primaryYear, middleYear)) {
				Toast.makeText(getActivity(), getActivity().getString(R.string.validate_upgrade_year), Toast.LENGTH_SHORT).show();
				return false;
			}
		}

		// Middle-level schools stop here, matching the rows hidden in onCreateView.
		if (AppPreferences.getString(Constants.su_max, "").equals(Constants.level_middle)) {
			return true;
		}
		String highYear = upgradeHighYearField.getText().toString();
		if (!highYear.isEmpty()) {
			if (!AppUtil.isValidSchoolInfoYear(upgradeHighYearField)) {
				AppUtil.startAnimation(getActivity(), upgradeHighYearField, "valid year");
				return false;
			}else if (AppUtil.getIntValue(upgradeHighYearField) < buildYear) {
				AppUtil.startAnimation(getActivity(), upgradeHighYearField, "upgrade year greater than established year.");
				return false;
			} else if (!AppUtil.isNonEmptyArrayEqual(primaryYear, middleYear, highYear)) {
				Toast.makeText(getActivity(), getActivity().getString(R.string.validate_upgrade_year), Toast.LENGTH_SHORT).show();
				return false;
			}
		}

		// High-level schools stop before the higher-secondary year, which is hidden for them.
		if (AppPreferences.getString(Constants.su_max, "").equals(Constants.level_high)) {
			return true;
		}
		String highSecYear = upgradeHighSecYearField.getText().toString();
		if (!highSecYear.isEmpty()) {
			if (!AppUtil.isValidSchoolInfoYear(upgradeHighSecYearField)) {
				AppUtil.startAnimation(getActivity(), upgradeHighSecYearField, "valid year");
				return false;
			}else if (AppUtil.getIntValue(upgradeHighSecYearField) < buildYear) {
				AppUtil.startAnimation(getActivity(), upgradeHighSecYearField, "upgrade year greater than established year.");
				return false;
			} else if (!AppUtil.isNonEmptyArrayEqual(primaryYear, middleYear, highYear, highSecYear)) {
				Toast.makeText(getActivity(), getActivity().getString(R.string.validate_upgrade_year), Toast.LENGTH_SHORT).show();
				return false;
			}
		}

		return true;
	}

	/**
	 * Copies every widget into schoolInfo, the object that buildRequestMap and the local insert
	 * read. Spinners at their prompt become empty strings.
	 */
	private void collectFormData() {
		// With no stored record a new SchoolInfo is created; its ids are then not set from any
		// record.
		if (schoolInfo == null) {
			schoolInfo = new SchoolInfo();
		}
		// The total is recomputed before it is read, so it always matches the twelve count fields.
		updateTotalMembers();
		schoolInfo.setS_moza(getTextOrEmpty(mozaField));
		schoolInfo.setS_permanent_address(getTextOrEmpty(addressField));
		schoolInfo.setS_street_name(getTextOrEmpty(streetField));
		schoolInfo.setS_uc_name(getTextOrEmpty(ucNameField));
		schoolInfo.setS_uc_no(getTextOrEmpty(ucNoField));
		schoolInfo.setS_na(getTextOrEmpty(naField));
		schoolInfo.setS_pp(getTextOrEmpty(ppField));
		schoolInfo.setS_phone_no(getTextOrEmpty(phoneField));
		schoolInfo.setS_email(getTextOrEmpty(emailField));
		// The condition is always sent as Functional.
		schoolInfo.setS_condition("Functional");

		if (mediumSpinner.getSelectedItemPosition() > 0) {
			schoolInfo.setS_medium((String) mediumSpinner.getSelectedItem());
		} else {
			schoolInfo.setS_medium("");
		}

		schoolInfo.setS_close_reason("");

		if (shiftSpinner.getSelectedItemPosition() > 0) {
			schoolInfo.setS_shift((String) shiftSpinner.getSelectedItem());
		} else {
			schoolInfo.setS_shift("");
		}

		// A level is stored only while Double is selected; the minus one converts the spinner
		// position to the secondShiftOptions index.
		if (secondShiftSpinner.getSelectedItemPosition() > 0 && shiftSpinner.getSelectedItemPosition() == 3) {
			int selectedSesondShift = secondShiftSpinner.getSelectedItemPosition();
			selectedSesondShift = selectedSesondShift - 1;
			String selection = secondShiftOptions[selectedSesondShift];
			schoolInfo.setSecondLevelShift(selection);
		} else {
			schoolInfo.setSecondLevelShift("");
		}

		if (areaSpinner.getSelectedItemPosition() > 0) {
			schoolInfo.setS_area((String) areaSpinner.getSelectedItem());
		} else {
			schoolInfo.setS_area("");
		}

		if (officialTypeSpinner.getSelectedItemPosition() > 0) {
			schoolInfo.setS_official_school_type((String) officialTypeSpinner.getSelectedItem());
		} else {
			schoolInfo.setS_official_school_type("");
		}

		if (genderSpinner.getSelectedItemPosition() > 0) {
			schoolInfo.setS_current_school_type((String) genderSpinner.getSelectedItem());
		} else {
			schoolInfo.setS_current_school_type("");
		}

		if (kindSpinner.getSelectedItemPosition() > 0) {
			schoolInfo.setS_kind((String) kindSpinner.getSelectedItem());
		} else {
			schoolInfo.setS_kind("");
		}

		schoolInfo.setS_build_year(getTextOrEmpty(buildYearField));
		schoolInfo.setS_upgrade_primary_year(getTextOrEmpty(upgradePrimaryYearField));
		schoolInfo.setS_upgrade_middle_year(getTextOrEmpty(upgradeMiddleYearField));
		schoolInfo.setS_upgrade_high_year(getTextOrEmpty(upgradeHighYearField));
		schoolInfo.setS_upgrade_high_sec_year(getTextOrEmpty(upgradeHighSecYearField));
		schoolInfo.setS_council_category_parents_female(getTextOrEmpty(parentsFemaleField));
		schoolInfo.setS_council_category_parents_male(getTextOrEmpty(parentsMaleField));
		schoolInfo.setS_council_category_teachers_female(getTextOrEmpty(teachersFemaleField));
		schoolInfo.setS_council_category_teachers_male(getTextOrEmpty(teachersMaleField));
		schoolInfo.setS_council_category_general_female(getTextOrEmpty(generalFemaleField));
		schoolInfo.setS_council_category_general_male(getTextOrEmpty(generalMaleField));
		schoolInfo.setS_council_meetings(getTextOrEmpty(meetingsField));
		schoolInfo.setS_council_members_total(getTextOrEmpty(membersTotalField));
		schoolInfo.setS_council_notification_date(getTextOrEmpty(notificationDateField));
		schoolInfo.setS_council_coopted_member_female(getTextOrEmpty(coopMemberFemaleField));
		schoolInfo.setS_council_coopted_member_male(getTextOrEmpty(coopMemberMaleField));
		schoolInfo.setScd_council_youth_member_female(getTextOrEmpty(youthMemberFemaleField));
		schoolInfo.setScd_council_youth_member_male(getTextOrEmpty(youthMemberMaleField));
		schoolInfo.setScd_council_special_member_female(getTextOrEmpty(specialMemberFemaleField));
		schoolInfo.setScd_council_special_member_male(getTextOrEmpty(specialMemberMaleField));
		schoolInfo.setS_council_coopted_notification_number(getTextOrEmpty(coopNotificationNumberField));
		schoolInfo.setS_key_decisions(getTextOrEmpty(keyDecisionsField));

		// STI Teachers Available
		if (stiRadioGroup.getCheckedRadioButtonId() == R.id.yesRadioButton) {
			schoolInfo.setSti_available("Yes");
			schoolInfo.setSti_primary(getTextOrEmpty(stiPrimaryField));
			schoolInfo.setSti_middle_english(getTextOrEmpty(stiMiddleEnglishField));
			schoolInfo.setSti_middle_science(getTextOrEmpty(stiMiddleScienceField));
			schoolInfo.setSti_middle_computer_science(getTextOrEmpty(stiMiddleComputerScienceField));
			schoolInfo.setSti_high_computer_science(getTextOrEmpty(stiHighComputerScienceField));
			schoolInfo.setSti_high_english(getTextOrEmpty(stiHighEnglishField));
			schoolInfo.setSti_high_science_math(getTextOrEmpty(stiHighScienceMathField));
			schoolInfo.setSti_hsec_biology(getTextOrEmpty(stiHsecBiologyField));
			schoolInfo.setSti_hsec_chemistry(getTextOrEmpty(stiHsecChemistryField));
			schoolInfo.setSti_hsec_computer_science(getTextOrEmpty(stiHsecComputerScienceField));
			schoolInfo.setSti_hsec_english(getTextOrEmpty(stiHsecEnglishField));
			schoolInfo.setSti_hsec_math(getTextOrEmpty(stiHsecMathField));
			schoolInfo.setSti_hsec_physics(getTextOrEmpty(stiHsecPhysicsField));
			schoolInfo.setSti_health(getTextOrEmpty(stiHealthField));
			schoolInfo.setSti_fashion(getTextOrEmpty(stiFashionField));
			schoolInfo.setSti_agriculture(getTextOrEmpty(stiAgricultureField));
		} else if (stiRadioGroup.getCheckedRadioButtonId() == R.id.noRadioButton) {
			schoolInfo.setSti_available("No");
			schoolInfo.setSti_primary("");
			schoolInfo.setSti_middle_english("");
			schoolInfo.setSti_middle_science("");
			schoolInfo.setSti_middle_computer_science("");
			schoolInfo.setSti_high_computer_science("");
			schoolInfo.setSti_high_english("");
			schoolInfo.setSti_high_science_math("");
			schoolInfo.setSti_hsec_biology("");
			schoolInfo.setSti_hsec_chemistry("");
			schoolInfo.setSti_hsec_computer_science("");
			schoolInfo.setSti_hsec_english("");
			schoolInfo.setSti_hsec_math("");
			schoolInfo.setSti_hsec_physics("");
			schoolInfo.setSti_health("");
			schoolInfo.setSti_fashion("");
			schoolInfo.setSti_agriculture("");
		} else {
			schoolInfo.setSti_available("");
			schoolInfo.setSti_primary("");
			schoolInfo.setSti_middle_english("");
			schoolInfo.setSti_middle_science("");
			schoolInfo.setSti_middle_computer_science("");
			schoolInfo.setSti_high_computer_science("");
			schoolInfo.setSti_high_english("");
			schoolInfo.setSti_high_science_math("");
			schoolInfo.setSti_hsec_biology("");
			schoolInfo.setSti_hsec_chemistry("");
			schoolInfo.setSti_hsec_computer_science("");
			schoolInfo.setSti_hsec_english("");
			schoolInfo.setSti_hsec_math("");
			schoolInfo.setSti_hsec_physics("");
			schoolInfo.setSti_health("");
			schoolInfo.setSti_fashion("");
			schoolInfo.setSti_agriculture("");
		}

		schoolInfo.setS_metro_corp(getTextOrEmpty(metroCorpField));
		schoolInfo.setS_municipal_corp(getTextOrEmpty(municipalCorpField));
		schoolInfo.setS_municipal_committee(getTextOrEmpty(municipalCommitteeField));
		schoolInfo.setS_joint_edu_auth(getTextOrEmpty(jointEduAuthField));
		schoolInfo.setS_town_committee(getTextOrEmpty(townCommitteeField));
		schoolInfo.setS_tehsil_council(getTextOrEmpty(tehsilCouncilField));
		schoolInfo.setS_neighbor_council(getTextOrEmpty(neighborCouncilField));
		schoolInfo.setS_punchayat_council(getTextOrEmpty(punchayatCouncilField));

	}

	/**
	 * Asks for a single document whose MIME type is narrowed to PDF. The result returns to
	 * onActivityResult under request code 15.
	 */
	private void openFilePicker() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("application/*");
		intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"application/pdf"});
		this.startActivityForResult(intent, 15);
	}

	/**
	 * Opens or closes the content panel for one of the four header ids and swaps its arrow icon.
	 * Any other view leaves view null, so callers must pass a header.
	 */
	public void toggleSection(View v) {

		View view = null;
		ImageView arrowImage = null;

		if (v.getId() == R.id.sh1) {

			view = section1Content;

			arrowImage = section1Arrow;
		} else if (v.getId() == R.id.sh3) {

			view = section3Content;

			arrowImage = section3Arrow;
		} else if (v.getId() == R.id.sh2) {

			view = section2Content;

			arrowImage = section2Arrow;
		} else if (v.getId() == R.id.sh4) {
			view = section4Content;
			arrowImage = section4Arrow;
		}

		// Closing hides the panel and shows the expand icon; opening does the reverse. The slide
		// animation is started after the visibility change.
		if (view.isShown()) {
			view.setVisibility(View.GONE);

			arrowImage.setImageResource(R.drawable.ic_action_expand);
			animateView(view, R.anim.slide_down_anim);
		} else {
			view.setVisibility(View.VISIBLE);

			arrowImage.setImageResource(R.drawable.ic_action_collapse);
			animateView(view, R.anim.slide_up_anim);
		}
	}

	/**
	 * Looks up a section title and applies a colour resource to it.
	 */
	private void setSectionTextColor(int textViewID, int colorId) {
		HelveticaTextView tv = rootView.findViewById(textViewID);
		tv.setTextColor(getResources().getColor(colorId));
	}

	/**
	 * Parallel lists: index i in the ids matches index i in the names and position i in the UC
	 * spinner. Index 0 is the prompt with an empty id.
	 */
	private ArrayList ucIds = new ArrayList();
	private ArrayList ucNames = new ArrayList();

	private ArrayList naIds = new ArrayList();
	private ArrayList naNames = new ArrayList();

	/**
	 * Rebuilt on each loadPpSpinner call, so any position read from the PP spinner refers to the
	 * current NA's list.
	 */
	private ArrayList ppIds = new ArrayList();
	private ArrayList ppNames = new ArrayList();

	/**
	 * Builds the NA spinner from NaRepository with a "Select NA" prompt and restores the stored NA
	 * by id. A failure while loading is caught and printed, which can leave the spinner without an
	 * adapter.
	 */
	private void loadNaSpinner() {

		try {
			ArrayList<SpinnerItem> pps = NaRepository.loadAll();
			naIds.clear();
			naNames.clear();

			naNames.add("Select NA");
			naIds.add("");

			if (pps != null) {
				for (SpinnerItem pp : pps) {
					naIds.add(pp.getItem_id());
					naNames.add(pp.getItem_name());
				}
			}
			StringSpinnerAdapter adapter = new StringSpinnerAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item,
					(String[]) naNames.toArray(new String[0]),false);
			naSpinner.setAdapter(adapter);
			// Choosing an NA writes its id into naField and reloads the PP list for that NA. The
			// prompt clears naField and leaves only the PP placeholder.
			naSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					if (position > 0) {
						String na = (String) naIds.get(position);
						naField.setText(na);
						loadPpSpinner(na);
					} else {
						naField.setText("");
						loadPpSpinner(null);
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {

				}
			});

			// The stored NA is matched against ids, not names. An id that is not in the list
			// leaves the prompt selected.
			if (schoolInfo != null && (schoolInfo.getS_na() != null && schoolInfo.getS_na().length() > 0)) {
				int selected = naIds.indexOf(schoolInfo.getS_na());
				if (selected >= 0) {
					naSpinner.setSelection(selected);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}


	}

	/**
	 * Builds the PP spinner for the given NA. A null or blank NA gives only the "Select PP"
	 * prompt, so a PP can be chosen only after an NA.
	 */
	private void loadPpSpinner(String naNo) {

		try {
			ArrayList<SpinnerItem> pps;
			if (naNo != null && naNo.trim().length() != 0) {
				pps = PpTable.selectByPpId(naNo);
			} else {
				pps = new ArrayList<>();
			}
			ppIds.clear();
			ppNames.clear();

			ppNames.add("Select PP");
			ppIds.add("");

			if (pps != null) {
				for (SpinnerItem pp : pps) {
					ppIds.add(pp.getItem_id());
					ppNames.add(pp.getItem_name());
				}
			}
			StringSpinnerAdapter adapter = new StringSpinnerAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item,
					(String[]) ppNames.toArray(new String[0]),false);
			ppSpinner.setAdapter(adapter);
			ppSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					if (position > 0) {
						// Unlike NA and UC, the PP field receives the name, not the id, and the
						// stored value is matched by name.
						ppField.setText((CharSequence) ppNames.get(position));
					} else {
						ppField.setText("");
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {

				}
			});

			// Stored PP names may be URL-encoded by buildRequestMap. They are decoded before
			// matching. Example: "PP+12" becomes "PP 12".
			if (schoolInfo != null && (schoolInfo.getS_pp() != null && schoolInfo.getS_pp().length() > 0)) {
				String ppNameFromDb = schoolInfo.getS_pp();
				try {
					ppNameFromDb = URLDecoder.decode(ppNameFromDb, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					ppNameFromDb = ppNameFromDb.replace("+", " ");
				}
				// Collapses runs of whitespace and trims, so stray spaces in stored names still
				// match the list entries.
				ppNameFromDb = ppNameFromDb.replaceAll("\\s+", " ").trim();
				int selected = ppNames.indexOf(ppNameFromDb);
				if (selected >= 0) {
					ppSpinner.setSelection(selected);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Builds the UC spinner from UcRepository with a "Select UC" prompt and restores the stored UC
	 * number by id. Failures are caught and printed.
	 */
	private void loadUcSpinner() {

		try {
			ArrayList<SpinnerItem> ucs = UcRepository.getUcList();
			ucIds.clear();
			ucNames.clear();

			ucNames.add("Select UC");
			ucIds.add("");

			if (ucs != null) {
				for (SpinnerItem uc : ucs) {
					ucIds.add(uc.getItem_id());
					ucNames.add(uc.getItem_name());
				}
			}
			StringSpinnerAdapter adapter = new StringSpinnerAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item,
					(String[]) ucNames.toArray(new String[0]),false);
			ucSpinner.setAdapter(adapter);
			ucSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					// Choosing a UC fills the name and number fields from the parallel lists. The
					// number field is locked either way, so the user can set it only through this
					// spinner.
					if (position > 0) {
						ucNameField.setText((CharSequence) ucNames.get(position));
						ucNoField.setText((CharSequence) ucIds.get(position));
						ucNoField.setEnabled(false);
						ucNoField.setBackgroundDrawable(getResources().getDrawable(R.drawable.grey_box_light));
					} else {
						ucNameField.setText("");
						ucNoField.setText("");
						ucNoField.setEnabled(false);
						ucNoField.setBackgroundDrawable(getResources().getDrawable(R.drawable.grey_box_light));
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {

				}
			});

			// Matches the stored UC number against ids. populateFields may still show a number
			// that is not in the list, if it is no longer than three characters.
			if (schoolInfo != null && (schoolInfo.getS_uc_no() != null && schoolInfo.getS_uc_no().length() > 0)) {
				int selected = ucIds.indexOf(schoolInfo.getS_uc_no());
				if (selected >= 0) {
					ucSpinner.setSelection(selected);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}


	}
}
