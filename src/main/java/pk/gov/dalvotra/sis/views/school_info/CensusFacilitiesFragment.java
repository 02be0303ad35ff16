/*
 * Shows a read-only snapshot of one school's facility census. It fills a shared
 * CensusFacilitiesModel from one of two sources, then copies that model into the views and shows
 * or hides each follow-up section based on the answers. onCreateView inflates and caches the root
 * view. onViewCreated binds the annotated fields, writes the financial-year labels, looks up the
 * remaining views by id and starts LoadDataTask. The task's background step runs loadLocalData
 * (rows from the local Facility, Account and SchoolInfo tables) or loadCensusData (a stored JSON
 * census record); both write only into censusModel. onPostExecute then calls showData on the main
 * thread, which hands parts of the work to the show* and set* helpers.
 */
package pk.gov.dalvotra.sis.views.school_info;

import app.data.DatabaseHelper;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.json.JSONObject;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.models.Account;
import pk.gov.dalvotra.sis.models.CensusFacilitiesModel;
import pk.gov.dalvotra.sis.models.Facility;
import pk.gov.dalvotra.sis.models.SchoolCensusModel;
import pk.gov.dalvotra.sis.models.SchoolInfo;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.utils.ScalingUtil;
import pk.gov.dalvotra.sis.widgets.HelveticaEditText;

/**
 * The methods here only write to the views: they set text, checked state and visibility from
 * censusModel. The single read-back is in showEce, which reads et_yes_no_ece_equipment right after
 * setting it. There is one model per fragment instance. A reload overwrites its fields in place,
 * so a value that the second load does not assign keeps whatever the first load left there.
 */
public class CensusFacilitiesFragment extends Fragment {
    @BindView(R.id.et_established_place)
    HelveticaEditText et_established_place;
    /**
     * Shows atSamePlaceAfterUpgradation after it passes through AppUtil.getYesNoValue. By
     * contrast, et_established_place above shows yes_no_place through AppUtil.getValue only.
     */
    @BindView(R.id.et_upgradation_palce)
    HelveticaEditText et_upgradation_palce;
    @BindView(R.id.et_yes_no_mainGate)
    HelveticaEditText et_yes_no_mainGate;
    @BindView(R.id.et_yes_no_building)
    HelveticaEditText et_yes_no_building;
    /**
     * Its value also drives a label in showData: Yes switches the source/reason label to the
     * electricity-source text, and No switches it to the no-electricity reason.
     */
    @BindView(R.id.et_yes_no_electricity)
    HelveticaEditText et_yes_no_electricity;
    /**
     * Has no binding annotation. bindEditTexts fetches it by id from rootView, and showData fills
     * it from si_has_meter_installed.
     */
    private HelveticaEditText meterInstalledInput;
    @BindView(R.id.et_yes_no_toilet)
    HelveticaEditText et_yes_no_toilet;
    @BindView(R.id.et_yes_no_boundarywall)
    HelveticaEditText et_yes_no_boundarywall;
    @BindView(R.id.et_yes_no_playing_ground)
    HelveticaEditText et_yes_no_playing_ground;
    @BindView(R.id.et_yes_no_drinking_water)
    HelveticaEditText et_yes_no_drinking_water;
    @BindView(R.id.et_sections_openair)
    HelveticaEditText et_sections_openair;
    /**
     * In the local path this count and et_total_classes_with_students come from DatabaseHelper
     * counts of active sections and classes. In the census path they come from the
     * csl_total_class_section and csl_total_classes_students keys.
     */
    @BindView(R.id.total_sections)
    HelveticaEditText et_total_sections;
    @BindView(R.id.total_classes_with_students)
    HelveticaEditText et_total_classes_with_students;
    @BindView(R.id.under_construction_classrooms)
    HelveticaEditText et_under_construction_classrooms;
    @BindView(R.id.dangerous_non_classrooms)
    HelveticaEditText et_dangerous_non_classrooms;
    @BindView(R.id.dangerous_classrooms)
    HelveticaEditText et_dangerous_classrooms;
    @BindView(R.id.total_non_classrooms)
    HelveticaEditText et_total_nonclassrooms;
    @BindView(R.id.functional_classroom)
    HelveticaEditText et_functional_classroom;
    /**
     * A Yes here, ignoring case, opens three groups in showComputerLab: the functioning-properly
     * row, the computer counts and the processor checkboxes. Any other text, including empty,
     * hides all three.
     */
    @BindView(R.id.yes_no_computer_lab)
    HelveticaEditText et_yes_no_computer_lab;
    @BindView(R.id.yes_no_si_is_computer_lab_functioning_properly)
    HelveticaEditText et_yes_no_si_is_computer_lab_functioning_properly;
    /**
     * Holds the functioning-properly row. showComputerLab shows it together with
     * computerLabYesInfoLayout and computerModelsLayout, so the three always share the same
     * visibility.
     */
    @BindView(R.id.ll_is_computer_lab_functioning_properly)
    LinearLayout ll_is_computer_lab_functioning_properly;
    @BindView(R.id.functional_computers)
    HelveticaEditText et_functional_computers;
    @BindView(R.id.total_computers)
    HelveticaEditText et_total_computers;
    @BindView(R.id.students_in_computer_class)
    HelveticaEditText et_students_in_computer_class;
    /**
     * Bound to the science lab id. Only an answer equal to Yes makes scienceLaboratoryInfoLayout
     * visible; in every other case the lab details are hidden and left unfilled.
     */
    @BindView(R.id.yes_no_science_lab)
    HelveticaEditText et_yes_no_laboratory;
    @BindView(R.id.yes_no_si_is_science_lab_functioning_properly)
    HelveticaEditText et_yes_no_si_is_science_lab_functioning_properly;
    @BindView(R.id.scienceLaboratoryInfoLayout)
    LinearLayout scienceLaboratoryInfoLayout;
    /**
     * These five lab TextViews receive yes_no_biology, yes_no_combined, yes_no_physics,
     * yes_no_home_economics and yes_no_chemistry as given. Each Yes also lets the matching
     * apparatus view further down show its text.
     */
    @BindView(R.id.yes_no_biology)
    TextView isBilogoyLabYesNoView;
    @BindView(R.id.yes_no_combined)
    TextView isCombinedLabYesNoView;
    @BindView(R.id.yes_no_physics)
    TextView isPhysicLabYesNoView;
    @BindView(R.id.yes_no_home_economics)
    TextView isEconomicsLabYesNoView;
    @BindView(R.id.yes_no_chemistry)
    TextView isChemistryLabYesNoView;
    /**
     * Holds the functional computers, total computers and students-in-class counts.
     * showComputerLab fills them only inside its Yes branch, so on a No they keep whatever text
     * they last had while hidden.
     */
    @BindView(R.id.yes_no_computer_yes)
    LinearLayout computerLabYesInfoLayout;
    @BindView(R.id.et_library_state)
    HelveticaEditText et_library_state;
    @BindView(R.id.total_books_count)
    HelveticaEditText et_total_books_count;
    /**
     * Visible only when yes_no_library reads Yes. The sixteen book-count fields inside it are
     * filled only in that case.
     */
    @BindView(R.id.yes_no_library_yes)
    LinearLayout libraryYesInfoLayout;
    @BindView(R.id.et_yes_no_library)
    HelveticaEditText et_yes_no_library;
    @BindView(R.id.urdu_books_count)
    HelveticaEditText et_urdu_books_count;
    @BindView(R.id.english_books_count)
    HelveticaEditText et_english_books_count;
    @BindView(R.id.science_books_count)
    HelveticaEditText et_science_books_count;
    @BindView(R.id.other_books_count)
    HelveticaEditText et_other_books_count;
    /**
     * Shown and hidden together with toiletDetailsLayout, both following yes_no_toilet in
     * showData.
     */
    @BindView(R.id.ll_female_toilets)
    LinearLayout llFemaleToilets;
    @BindView(R.id.ll_total_female_toilets)
    LinearLayout totalFemaleToiletsLayout;
    @BindView(R.id.et_yes_no_female_toilet)
    HelveticaEditText et_yes_no_female_toilet;
    @BindView(R.id.religious_books_count)
    HelveticaEditText et_religious_books_count;
    @BindView(R.id.technology_books_count)
    HelveticaEditText et_technology_books_count;
    /**
     * Receives si_technical_lab_name. Its row, ll_yes_no_si_technical_lab_name, appears only when
     * si_has_technical_lab reads Yes and the science lab section itself is open.
     */
    @BindView(R.id.et_yes_no_si_technical_lab_name)
    HelveticaEditText et_yes_no_si_technical_lab_name;
    @BindView(R.id.environment_books_count)
    HelveticaEditText et_environment_books_count;
    @BindView(R.id.et_yes_no_si_has_technical_lab)
    HelveticaEditText et_yes_no_si_has_technical_lab;
    @BindView(R.id.ll_yes_no_si_technical_lab_name)
    LinearLayout ll_yes_no_si_technical_lab_name;
    @BindView(R.id.atlas_books_count)
    HelveticaEditText et_atlas_books_count;
    @BindView(R.id.history_books_count)
    HelveticaEditText et_history_books_count;
    /**
     * Never shows the stored quality directly. showData writes one of two resource strings,
     * census_water_fit when the quality resolves to Yes and census_water_unfit otherwise.
     */
    @BindView(R.id.et_drinking_water_quality)
    HelveticaEditText et_drinking_water_quality;
    @BindView(R.id.arts_books_count)
    HelveticaEditText et_arts_books_count;
    /**
     * Looked up by bindEditTexts. Shows si_functional_classrooms_no_electricity_wiring as stored,
     * whatever the electricity answer is.
     */
    private HelveticaEditText wiringInput;
    @BindView(R.id.et_yes_no_internet_connection)
    HelveticaEditText et_yes_no_internet;
    @BindView(R.id.urdu_dictionary_books_count)
    HelveticaEditText et_urdu_dictionary_books_count;
    @BindView(R.id.english_dictionary_books_count)
    HelveticaEditText et_english_dictionary_books_count;
    @BindView(R.id.agriculture_books_count)
    HelveticaEditText et_agriculture_books_count;
    @BindView(R.id.philosophy_books_count)
    HelveticaEditText et_philosophy_books_count;
    /**
     * The area fields receive the kanal, marla and square-foot values as stored. No conversion
     * between these units happens anywhere in this class.
     */
    @BindView(R.id.total_area_kanal)
    HelveticaEditText et_total_area_kanal;
    @BindView(R.id.psychology_books_count)
    HelveticaEditText et_psychology_books_count;
    @BindView(R.id.uncovered_area_kanal)
    HelveticaEditText et_uncovered_area_kanal;
    @BindView(R.id.mathematics_books_count)
    HelveticaEditText et_mathematics_books_count;
    @BindView(R.id.uncovered_area_marla)
    HelveticaEditText et_uncovered_area_marla;
    @BindView(R.id.total_area_marla)
    HelveticaEditText et_total_area_marla;
    @BindView(R.id.constructed_area)
    HelveticaEditText et_constructed_area;
    /**
     * These apparatus TextViews are bound to ll_* ids. On a No, showData sets them INVISIBLE
     * rather than GONE, so each keeps its slot and the lab grid stays aligned.
     */
    @BindView(R.id.ll_physics)
    TextView physicsLablApparatusView;
    @BindView(R.id.ll_chemistry)
    TextView chemistryLablApparatusView;
    @BindView(R.id.ll_biology)
    TextView biologyLablApparatusView;
    @BindView(R.id.ll_economics)
    TextView economicsLablApparatusView;
    @BindView(R.id.ll_combined)
    TextView combinedLablApparatusView;
    /**
     * Looked up by bindEditTexts. Filled from si_boundary_wall_height_outside only when the
     * boundary wall answer is Yes.
     */
    private HelveticaEditText boundaryWallHeightOutsideInput;
    @BindView(R.id.si_boundary_wall_height_outsideLayout)
    LinearLayout si_boundary_wall_height_outsideLayout;
    /**
     * The label TextViews from here to nsb_staring_balance get their text in loadFinYearLabels. If
     * no financial year end is stored, they keep the text from the layout.
     */
    @BindView(R.id.current_ftf_amount)
    TextView ftfCurrentAmountLabelView;
    @BindView(R.id.total_meetings_school_council)
    TextView councilMeetingsLabelView;
    @BindView(R.id.total_remaining_amount)
    TextView ftfRemainingAmountLabelView;
    @BindView(R.id.non_officially_added_sc_amount)
    TextView nonOfficialFtfLabelView;
    @BindView(R.id.total_expended_ftf_amount)
    TextView ftfAmountSpentLabelView;
    @BindView(R.id.officially_added_sc_amount)
    TextView officialFtfLabelView;
    @BindView(R.id.total_added_ftf_amount)
    TextView ftfAddedAmountLabelView;
    @BindView(R.id.nsb_staring_balance)
    TextView nsbStartingBalanceLabelView;
    /**
     * showData switches this label between census_electricity_source and
     * census_no_electricity_reason, matching which value is written into
     * et_source_reason_electricity.
     */
    @BindView(R.id.electricity_source_reason)
    TextView electricitySourceReasonLabelView;
    /**
     * Both water layouts open only when yes_no_drinking_water reads Yes. Otherwise the source and
     * quality fields are hidden.
     */
    @BindView(R.id.fl_water_quality)
    LinearLayout drinkingWaterQualityLayout;
    @BindView(R.id.fl_water_source)
    LinearLayout drinkingWaterSourceLayout;
    /**
     * ECE yes/no fields. showEce fills them, and several of them decide which follow-up rows
     * appear.
     */
    @BindView(R.id.et_yes_no_has_ece_room)
    HelveticaEditText et_yes_no_ece_room;
    @BindView(R.id.et_yes_no_has_ece_room_equipment)
    HelveticaEditText et_yes_no_ece_equipment;
    @BindView(R.id.et_yes_no_has_ece_room_trained)
    HelveticaEditText et_yes_no_ht_trained;
    @BindView(R.id.et_yes_no_is_sc_trainings_for_ece)
    HelveticaEditText et_yes_no_sc_trained;
    @BindView(R.id.et_yes_no_ece_caregiver)
    HelveticaEditText et_yes_no_ece_caregiver;
    @BindView(R.id.et_yes_no_ece_curriculum_guide)
    HelveticaEditText et_yes_no_curriculum_guide;
    @BindView(R.id.et_yes_no_ece_nominated_teacher)
    HelveticaEditText et_yes_no_nominated_teacher;
    @BindView(R.id.et_yes_no_ece_teachers)
    HelveticaEditText et_yes_no_ece_teachers;
    /**
     * Furniture counts, copied as plain text by showFurniture with no totals computed.
     */
    @BindView(R.id.et_no_of_teacher_chairs)
    HelveticaEditText et_no_of_teacher_chairs;
    @BindView(R.id.et_no_of_teacher_tables)
    HelveticaEditText et_no_of_teacher_tables;
    @BindView(R.id.et_no_of_teacher_personal_cabinets)
    HelveticaEditText et_no_of_teacher_personal_cabinets;
    @BindView(R.id.et_no_of_student_chairs)
    HelveticaEditText et_no_of_student_chairs;
    @BindView(R.id.et_no_of_three_seaters)
    HelveticaEditText et_no_of_three_seaters;
    @BindView(R.id.et_no_of_two_seaters)
    HelveticaEditText et_no_of_two_seaters;
    @BindView(R.id.et_no_of_four_seaters)
    HelveticaEditText et_no_of_four_seaters;
    /**
     * Holds the ECE-only question. It is visible only when the ECE room answer reads Yes.
     */
    @BindView(R.id.ece_students_only_layout)
    RelativeLayout eceRoomECEOnlyLayout;
    @BindView(R.id.et_yes_no_ece_only)
    HelveticaEditText et_yes_no_ece_only;
    /**
     * Lists which classes share the ECE room. Shown only when the ECE-only answer resolves to No,
     * so an empty or unknown answer also keeps it hidden.
     */
    @BindView(R.id.fl_other_classes)
    RelativeLayout eceOtherClassesLayout;
    /**
     * cb_katchi through cb_ten mirror has_katchi_in_ece_room through has_ten_in_ece_room. They are
     * updated only while eceOtherClassesLayout is being shown.
     */
    @BindView(R.id.cb_katchi)
    CheckBox cb_katchi;
    @BindView(R.id.cb_one)
    CheckBox cb_one;
    @BindView(R.id.cb_two)
    CheckBox cb_two;
    @BindView(R.id.cb_three)
    CheckBox cb_three;
    @BindView(R.id.cb_four)
    CheckBox cb_four;
    @BindView(R.id.cb_five)
    CheckBox cb_five;
    @BindView(R.id.cb_six)
    CheckBox cb_six;
    @BindView(R.id.cb_seven)
    CheckBox cb_seven;
    @BindView(R.id.cb_eight)
    CheckBox cb_eight;
    @BindView(R.id.cb_nine)
    CheckBox cb_nine;
    @BindView(R.id.cb_ten)
    CheckBox cb_ten;
    /**
     * Aid checkboxes set by setTeachingAidNames from one combined string. cb_aid_names_other is
     * bound to the cb_Before_Prep_Class id and is checked by the census_aid_other label.
     */
    @BindView(R.id.cb_Before_Prep_Class)
    CheckBox cb_aid_names_other;
    @BindView(R.id.cb_None)
    CheckBox cb_None;
    @BindView(R.id.cb_Hearing_Amplifier)
    CheckBox cb_Hearing_amplifier;
    @BindView(R.id.cb_spectacles)
    CheckBox cb_Spectacles;
    @BindView(R.id.cb_Perkin_machine)
    CheckBox cb_Perkin_machine;
    @BindView(R.id.cb_Tactile_material)
    CheckBox cb_Tectile_material;
    @BindView(R.id.cb_Brail)
    CheckBox cb_Brail;
    @BindView(R.id.cb_Wheelchair)
    CheckBox cb_Wheelchair;
    @BindView(R.id.cb_Clutches)
    CheckBox cb_Clutches;
    @BindView(R.id.cb_Canes)
    CheckBox cb_Canes;
    /**
     * Bound to the fl_trees_registers id. showData toggles it together with yes_no_toilet as the
     * toilet details block.
     */
    @BindView(R.id.fl_trees_registers)
    LinearLayout toiletDetailsLayout;
    /**
     * Opened only when yes_no_building reads Yes. It holds owner, construction type, condition and
     * constructed area.
     */
    @BindView(R.id.fl_building_details)
    LinearLayout buildingParticularsLayout;
    /**
     * Canteen product checkboxes sit in this layout. showCanteen shows it only when
     * canteen_available resolves to Yes.
     */
    @BindView(R.id.fl_canteen_products)
    RelativeLayout canteenProductsLayout;
    @BindView(R.id.cb_soft_drinks)
    CheckBox cb_soft_drinks;
    @BindView(R.id.cb_juices)
    CheckBox cb_juices;
    @BindView(R.id.cb_packet_chips)
    CheckBox cb_packet_chips;
    @BindView(R.id.cb_biscuits)
    CheckBox cb_biscuits;
    @BindView(R.id.cb_candies)
    CheckBox cb_candies;
    @BindView(R.id.cb_samosa)
    CheckBox cb_samosa;
    @BindView(R.id.cb_naan_tikki)
    CheckBox cb_naan_tikki;
    @BindView(R.id.cb_other_products)
    CheckBox cb_other_products;
    /**
     * The free-text product name, shown only when has_other_products resolves to Yes inside an
     * open canteen section.
     */
    @BindView(R.id.fl_other_canteen_products)
    LinearLayout otherCanteenProductsLayout;
    @BindView(R.id.et_other_products)
    HelveticaEditText et_other_products;
    /**
     * These five fields are bound to ids whose names differ from the field names. showData uses
     * them for, in order, the water source, the building owner, the construction type, the
     * building condition and the electricity source or reason.
     */
    @BindView(R.id.fl_water_yes)
    HelveticaEditText et_source_drinking_water;
    @BindView(R.id.fl_building_yes_info)
    HelveticaEditText et_building_property_whom;
    @BindView(R.id.fl_total_area_kanal)
    HelveticaEditText et_construction_type;
    @BindView(R.id.fl_constructed_area_sqft)
    HelveticaEditText et_building_condition;
    @BindView(R.id.fl_uncovered_area_kanal)
    HelveticaEditText et_source_reason_electricity;
    /**
     * The state, height and outside-height rows all follow yes_no_boundary_wall together.
     */
    @BindView(R.id.boundary_wall_state_layout)
    LinearLayout boundaryWallStateLayout;
    /**
     * Fund amounts are copied as stored. Only the three NSB balance fields further down are
     * reformatted as whole numbers.
     */
    @BindView(R.id.et_current_ftf_amount)
    HelveticaEditText et_current_ftf_amount;
    @BindView(R.id.ece_training_year_layout)
    RelativeLayout eceTrainingYearLayout;
    @BindView(R.id.et_total_added_ftf_amount)
    HelveticaEditText et_total_added_ftf_amount;
    @BindView(R.id.et_ece_training_year)
    HelveticaEditText et_ece_training_year;
    @BindView(R.id.et_officially_added_sc_amount)
    HelveticaEditText et_officially_added_sc_amount;
    @BindView(R.id.boundary_wall_height_layout)
    LinearLayout boundaryWallHeightLayout;
    /**
     * Shows nsbLastYearRemainingBalance under the label loadFinYearLabels builds from the earlier
     * date.
     */
    @BindView(R.id.et_total_remaining_amount)
    HelveticaEditText et_total_remaining_amount;
    @BindView(R.id.et_state_boundary_wall)
    HelveticaEditText et_state_boundary_wall;
    @BindView(R.id.et_non_officially_added_sc_amount)
    HelveticaEditText et_non_officially_added_sc_amount;
    @BindView(R.id.et_height_boundary_wall)
    HelveticaEditText et_height_boundary_wall;
    @BindView(R.id.et_first_aid_kit)
    HelveticaEditText et_first_aid_kit;
    @BindView(R.id.et_emergency_exit)
    HelveticaEditText et_emergency_exit;
    @BindView(R.id.et_fire_exitinghuisher)
    HelveticaEditText et_fire_exitinghuisher;
    @BindView(R.id.et_yes_no_sewerage)
    HelveticaEditText et_yes_no_sewerage;
    @BindView(R.id.et_total_expended_ftf_amount)
    HelveticaEditText et_total_expended_ftf_amount;
    @BindView(R.id.et_yes_no_canteen)
    HelveticaEditText et_yes_no_canteen;
    @BindView(R.id.et_ece_room_year)
    HelveticaEditText et_ece_room_year;
    /**
     * Visible only while the ECE room answer reads Yes, like the source and ECE-only rows.
     */
    @BindView(R.id.ece_room_year_layout)
    RelativeLayout eceRoomYearlayout;
    @BindView(R.id.et_security_arrangments)
    HelveticaEditText et_security_arrangments;
    /**
     * Shows councilMeetings. Its label is fixed text set in loadFinYearLabels rather than derived
     * from the stored year end.
     */
    @BindView(R.id.et_total_meetings_school_council)
    HelveticaEditText et_total_meetings_school_council;
    @BindView(R.id.ece_room_source_layout)
    RelativeLayout eceRoomSourceLayout;
    @BindView(R.id.et_ece_room_established_by)
    HelveticaEditText et_ece_room_established_by;
    /**
     * The member-count fields below show totals that the local path sums from six category counts
     * and the census path reads from stored keys.
     */
    @BindView(R.id.et_total_members_school_council)
    HelveticaEditText et_total_members_school_council;
    @BindView(R.id.et_ece_nominated_teacher_name)
    HelveticaEditText et_ece_nominated_teacher_name;
    @BindView(R.id.nominated_teacher_layout)
    RelativeLayout eceNominatedTeacherLayout;
    @BindView(R.id.et_male_members_school_council)
    HelveticaEditText et_male_members_school_council;
    @BindView(R.id.et_female_members_school_council)
    HelveticaEditText et_female_members_school_council;
    @BindView(R.id.et_parents_members_school_council)
    HelveticaEditText et_parents_members_school_council;
    @BindView(R.id.et_teachers_members_school_council)
    HelveticaEditText et_teachers_members_school_council;
    @BindView(R.id.et_general_members_school_council)
    HelveticaEditText et_general_members_school_council;
    @BindView(R.id.et_council_notification_date)
    HelveticaEditText et_council_notification_date;
    @BindView(R.id.ece_kit_source_layout)
    RelativeLayout eceKitSourceLayout;
    @BindView(R.id.et_ece_kit_source)
    HelveticaEditText et_ece_kit_source;
    @BindView(R.id.et_key_decisions)
    HelveticaEditText et_key_decisions;
    @BindView(R.id.care_giver_training_layout)
    RelativeLayout careGiverTrainingLayout;
    /**
     * The three et_nsb_staring_* fields display the current NSB balances from censusModel. Each is
     * rounded to a whole number with %.0f, or left empty when the stored value is empty.
     */
    @BindView(R.id.et_nsb_staring_cash_balance)
    HelveticaEditText et_nsb_staring_cash_balance;
    @BindView(R.id.et_yes_no_trained_care_giver)
    HelveticaEditText et_yes_no_trained_care_giver;
    @BindView(R.id.et_nsb_staring_bank_balance)
    HelveticaEditText et_nsb_staring_bank_balance;
    @BindView(R.id.yes_no_recent_construction)
    HelveticaEditText et_yes_no_recent_construction;
    @BindView(R.id.et_nsb_staring_total_balance)
    HelveticaEditText et_nsb_staring_total_balance;
    /**
     * recentConstructionLayout and yearOfRecentConstructionLayout (bound to plants_layout) open
     * and close together on has_recent_construction.
     */
    @BindView(R.id.recent_construction_layout)
    RelativeLayout recentConstructionLayout;
    @BindView(R.id.plants_layout)
    RelativeLayout yearOfRecentConstructionLayout;
    @BindView(R.id.et_year_of_recent_construction)
    HelveticaEditText et_year_of_recent_construction;
    /**
     * Six construction-area checkboxes. They are set only when recent construction is Yes;
     * otherwise they keep their previous state while hidden.
     */
    @BindView(R.id.cb_class_rooms)
    CheckBox cb_class_rooms;
    @BindView(R.id.cb_toilets)
    CheckBox cb_toilets;
    @BindView(R.id.cb_boundary_walls)
    CheckBox cb_boundary_walls;
    @BindView(R.id.cb_labs)
    CheckBox cb_labs;
    @BindView(R.id.cb_library)
    CheckBox cb_library;
    @BindView(R.id.cb_exam_hall)
    CheckBox cb_exam_hall;
    /**
     * Decor and age-appropriate furniture answers for the ECE room, written by showEce through
     * getYesNoValue.
     */
    @BindView(R.id.et_yes_no_wall_posters)
    HelveticaEditText et_yes_no_wall_posters;
    @BindView(R.id.et_yes_no_ece_painted)
    HelveticaEditText et_yes_no_ece_painted;
    @BindView(R.id.et_students_with_furniture)
    HelveticaEditText et_students_with_furniture;
    @BindView(R.id.et_teachers_with_furniture)
    HelveticaEditText et_teachers_with_furniture;
    @BindView(R.id.et_yes_no_age_appropriate_furniture)
    HelveticaEditText et_yes_no_age_appropriate_furniture;
    /**
     * Tree counts and the plantation register, written by showActivities.
     */
    @BindView(R.id.et_no_of_trees_on_ground)
    HelveticaEditText et_no_of_trees_on_ground;
    @BindView(R.id.et_no_of_trees_this_year)
    HelveticaEditText et_no_of_trees_this_year;
    @BindView(R.id.et_yes_no_plantation_register)
    HelveticaEditText et_yes_no_plantation_register;
    @BindView(R.id.et_yes_no_debating_society)
    HelveticaEditText et_yes_no_debating_society;
    @BindView(R.id.et_yes_no_science_club)
    HelveticaEditText et_yes_no_science_club;
    @BindView(R.id.et_yes_no_school_magazine)
    HelveticaEditText et_yes_no_school_magazine;
    /**
     * Bound to the ll_total_students id. showActivities writes has_hostel into it.
     */
    @BindView(R.id.ll_total_students)
    HelveticaEditText et_yes_no_hostel_facility;
    /**
     * Sport equipment layouts are declared among the food checkboxes. Each one opens only when its
     * own sport answer reads Yes.
     */
    @BindView(R.id.fl_cricket_equipment)
    LinearLayout ll_cricket_equipment;
    @BindView(R.id.fl_football_equipment)
    LinearLayout ll_football_equipment;
    /**
     * Food checkboxes mirror has_dates through has_other_food in showActivities. Each is set on
     * every show, unlike the canteen boxes.
     */
    @BindView(R.id.cb_dates)
    CheckBox cb_dates;
    @BindView(R.id.cb_Maize)
    CheckBox cb_maize;
    @BindView(R.id.fl_hockey_equipment)
    LinearLayout ll_hockey_equipment;
    @BindView(R.id.cb_eggs)
    CheckBox cb_eggs;
    @BindView(R.id.cb_milk)
    CheckBox cb_milk;
    @BindView(R.id.fl_badminton_equipment)
    LinearLayout ll_badminton_equipment;
    @BindView(R.id.cb_chickpea)
    CheckBox cb_chickpea;
    @BindView(R.id.cb_chicken)
    CheckBox cb_chicken;
    @BindView(R.id.fl_volleyball_equipment)
    LinearLayout ll_volleyball_equipment;
    @BindView(R.id.cb_wheat)
    CheckBox cb_wheat;
    @BindView(R.id.cb_fruit)
    CheckBox cb_fruit;
    @BindView(R.id.fl_tennis_equipment)
    LinearLayout ll_tennis_equipment;
    @BindView(R.id.cb_rice)
    CheckBox cb_rice;
    @BindView(R.id.cb_other_food_items)
    CheckBox cb_other_food;
    @BindView(R.id.fl_throwball_equipment)
    LinearLayout ll_throwball_equipment;
    @BindView(R.id.fl_handball_equipment)
    LinearLayout ll_handball_equipment;
    @BindView(R.id.fl_netball_equipment)
    LinearLayout ll_netball_equipment;
    @BindView(R.id.fl_basketball_equipment)
    LinearLayout ll_basketball_equipment;
    @BindView(R.id.et_no_of_functional_tablets)
    HelveticaEditText et_no_of_functional_tablets;
    /**
     * Processor checkboxes and the other-models text live in this layout, which is opened only
     * with the computer lab.
     */
    @BindView(R.id.fl_computer_models)
    LinearLayout computerModelsLayout;
    @BindView(R.id.cb_older_gen)
    CheckBox cb_older_gen;
    @BindView(R.id.cb_core_i3)
    CheckBox cb_core_i3;
    @BindView(R.id.cb_core_i5)
    CheckBox cb_core_i5;
    @BindView(R.id.cb_core_i7)
    CheckBox cb_core_i7;
    @BindView(R.id.cb_other_models)
    CheckBox cb_other_models;
    /**
     * Shown only when has_other_models resolves to Yes. et_other_computer_models then receives
     * other_models.
     */
    @BindView(R.id.fl_other_computer_models)
    LinearLayout otherComputerModelsLayout;
    @BindView(R.id.et_other_computer_models)
    HelveticaEditText et_other_computer_models;
    @BindView(R.id.et_yes_no_multimedia)
    HelveticaEditText et_yes_no_multimedia;
    @BindView(R.id.et_yes_no_smart_board)
    HelveticaEditText et_yes_no_smart_board;
    @BindView(R.id.et_yes_no_printer)
    HelveticaEditText et_yes_no_printer;
    /**
     * Sport checkboxes. In showData each sport is checked together with opening its equipment
     * layout, so the two always agree, except cb_other, which has no layout.
     */
    @BindView(R.id.cb_cricket)
    CheckBox cb_cricket;
    @BindView(R.id.cb_football)
    CheckBox cb_football;
    @BindView(R.id.cb_hockey)
    CheckBox cb_hockey;
    @BindView(R.id.cb_badminton)
    CheckBox cb_badminton;
    @BindView(R.id.cb_volley)
    CheckBox cb_volley;
    @BindView(R.id.cb_table_tennis)
    CheckBox cb_table_tennis;
    @BindView(R.id.cb_other)
    CheckBox cb_other;
    @BindView(R.id.cb_throwball)
    CheckBox cb_throwball;
    @BindView(R.id.cb_handball)
    CheckBox cb_handball;
    @BindView(R.id.cb_netball)
    CheckBox cb_netball;
    @BindView(R.id.cb_basketball)
    CheckBox cb_basketball;
    /**
     * Equipment answers copied through getValue. In the census path they have already been turned
     * into Yes, No or empty by yesNoText.
     */
    @BindView(R.id.et_yes_no_cricket_equipment)
    HelveticaEditText et_yes_no_cricket_equipment;
    @BindView(R.id.et_yes_no_football_equipment)
    HelveticaEditText et_yes_no_football_equipment;
    @BindView(R.id.et_yes_no_hockey_equipment)
    HelveticaEditText et_yes_no_hockey_equipment;
    @BindView(R.id.et_yes_no_badminton_equipment)
    HelveticaEditText et_yes_no_badminton_equipment;
    @BindView(R.id.et_yes_no_volleyball_equipment)
    HelveticaEditText et_yes_no_volleyball_equipment;
    @BindView(R.id.et_yes_no_tennis_equipment)
    HelveticaEditText et_yes_no_tennis_equipment;
    @BindView(R.id.et_yes_no_throwball_equipment)
    HelveticaEditText et_yes_no_throwball_equipment;
    @BindView(R.id.et_yes_no_handball_equipment)
    HelveticaEditText et_yes_no_handball_equipment;
    @BindView(R.id.et_yes_no_netball_equipment)
    HelveticaEditText et_yes_no_netball_equipment;
    @BindView(R.id.et_yes_no_basketball_equipment)
    HelveticaEditText et_yes_no_basketball_equipment;
    /**
     * et_total_toilets and et_usable_toilets are bound to the fl_repairing_toilets ids. All five
     * toilet counts are filled only when yes_no_toilet reads Yes.
     */
    @BindView(R.id.fl_repairing_toilets)
    HelveticaEditText et_total_toilets;
    @BindView(R.id.fl_repairing_toilets_yes_info)
    HelveticaEditText et_usable_toilets;
    @BindView(R.id.et_need_repairing_toilets)
    HelveticaEditText et_need_repairing_toilets;
    @BindView(R.id.et_for_teachers_toilets)
    HelveticaEditText et_for_teachers_toilets;
    @BindView(R.id.et_female_toilets)
    HelveticaEditText et_female_toilets;
    /**
     * Visible only when the building owner equals the census_owner_waqf resource string, ignoring
     * case.
     */
    @BindView(R.id.buildingWaqfSourceLayout)
    RelativeLayout buildingWaqfSourceLayout;
    @BindView(R.id.et_building_waqf_by)
    HelveticaEditText et_building_waqf_by;
    @BindView(R.id.et_yes_no_ece_room_construction)
    HelveticaEditText et_yes_no_ece_room_construction;
    /**
     * The condition, kit-replacement and portfolio rows follow the ECE kit answer, not the ECE
     * room answer.
     */
    @BindView(R.id.eceRoomConditionLayout)
    RelativeLayout eceRoomConditionLayout;
    @BindView(R.id.et_ece_class_room_condition)
    HelveticaEditText et_ece_class_room_condition;
    @BindView(R.id.eceKitReplaceLayout)
    RelativeLayout eceKitReplaceLayout;
    @BindView(R.id.et_kit_replace_yes_no)
    HelveticaEditText et_kit_replace_yes_no;
    @BindView(R.id.eceTeacherPortfolioLayout)
    RelativeLayout eceTeacherPortfolioLayout;
    @BindView(R.id.et_teacher_Portfolio)
    HelveticaEditText et_teacher_Portfolio;
    /**
     * Opened with yes_no_playground. It carries playGroundArea.
     */
    @BindView(R.id.ll_play_ground_area)
    LinearLayout playGroundAreaLayout;
    @BindView(R.id.et_area_play_ground)
    HelveticaEditText et_playground_area;
    @BindView(R.id.ll_has_ict_yes)
    LinearLayout internetInCompLabLayout;
    @BindView(R.id.ll_has_library_img_yes)
    LinearLayout libraryInfoLayout;

    // Fields looked up manually from the root view
    private HelveticaEditText rampInput;
    /**
     * Assigned by bindEditTexts, which onViewCreated calls only when rootView is set. Each stays
     * null until then.
     */
    private HelveticaEditText dayCareInput;
    private HelveticaEditText ictInput;
    private HelveticaEditText digitalResourceInput;
    private HelveticaEditText corporalPunishmentInput;
    private HelveticaEditText corporalPunishmentReportedInput;
    private HelveticaEditText corporalPunishmentCountInput;
    private HelveticaEditText terroristAttackInput;
    private HelveticaEditText terroristAttackCountInput;
    private HelveticaEditText terroristAttackReportedInput;
    private HelveticaEditText adoptedOrganizationInput;
    private HelveticaEditText uncoveredAreaSqftInput;
    private HelveticaEditText dangerousClassroomsByDepartmentInput;
    private HelveticaEditText readingHourInput;
    private HelveticaEditText internetBandwidthInput;
    private HelveticaEditText mobileCoverageInput;
    private HelveticaEditText mobileProviderInput;
    private HelveticaEditText mobileCoverageTypeInput;
    /**
     * Eleven ICT checkboxes. setIctNames checks each one whose resource label appears inside
     * si_ict_names.
     */
    private CheckBox ictNameBox1;
    private CheckBox ictNameBox2;
    private CheckBox ictNameBox3;
    private CheckBox ictNameBox4;
    private CheckBox ictNameBox5;
    private CheckBox ictNameBox6;
    private CheckBox ictNameBox7;
    private CheckBox ictNameBox8;
    private CheckBox ictNameBox9;
    private CheckBox ictNameBox10;
    private CheckBox ictNameBox11;
    /**
     * Seven punishment-reason boxes, set by setPunishmentReasons from
     * si_corporal_punishment_incident_reasons.
     */
    private CheckBox punishmentReasonBox1;
    private CheckBox punishmentReasonBox2;
    private CheckBox punishmentReasonBox3;
    private CheckBox punishmentReasonBox4;
    private CheckBox punishmentReasonBox5;
    private CheckBox punishmentReasonBox6;
    private CheckBox punishmentReasonBox7;
    /**
     * Three victim boxes, set by setAttackVictims from si_terrorist_attack_victim.
     */
    private CheckBox attackVictimBox1;
    private CheckBox attackVictimBox2;
    private CheckBox attackVictimBox3;
    /**
     * Three uncovered-area boxes, set by setUncoveredConstructions from
     * si_uncovered_area_constructions.
     */
    private CheckBox uncoveredConstructionBox1;
    private CheckBox uncoveredConstructionBox2;
    private CheckBox uncoveredConstructionBox3;
    /**
     * Seven security-type boxes, set by setSecurityTypes from si_security_types.
     */
    private CheckBox securityTypeBox1;
    private CheckBox securityTypeBox2;
    private CheckBox securityTypeBox3;
    private CheckBox securityTypeBox4;
    private CheckBox securityTypeBox5;
    private CheckBox securityTypeBox6;
    private CheckBox securityTypeBox7;
    /**
     * Three connection-type boxes, set by setInternetConnections from si_internet_connection.
     */
    private CheckBox internetConnectionBox1;
    private CheckBox internetConnectionBox2;
    private CheckBox internetConnectionBox3;
    /**
     * Cached inflated layout. onCreateView inflates it only on the first call and returns the same
     * instance afterwards, so the manual lookups and ButterKnife bindings run again against the
     * same views.
     */
    private View rootView;
    /**
     * Financial year end read from preferences by loadFinYearLabels. It is the base for every
     * dated fund label.
     */
    private String finYearEnd = "";
    /**
     * The single model both loaders fill on the background thread and showData reads on the main
     * thread. It starts with the model's own default values.
     */
    private CensusFacilitiesModel censusModel = new CensusFacilitiesModel();
    /**
     * Read from the fragment arguments under KEY_CENSUS_STATUS. With local data selected, Pending
     * or Verified sends LoadDataTask to the stored census instead of the local tables.
     */
    private String censusStatus = "";

    /**
     * Builds the dated fund and balance labels from the fin_year_end preference and renders each
     * through Html.fromHtml so the <b> tags show as bold. It must run after ButterKnife.bind,
     * since it writes into bound TextViews.
     */
    private void loadFinYearLabels() {
        String sessionEnd = AppPreferences.getString("fin_year_end", "");
        finYearEnd = sessionEnd;

        // Leaves every label as the layout defines it when no year end is stored. The null check
        // covers a preference store that returns null instead of the given default.
        if (sessionEnd == null || sessionEnd.equalsIgnoreCase("")) return;

        // Calculate dynamic dates
        String asOnLabel = AppUtil.getFormattedDateFromString(finYearEnd, 1, 0, 0);
        String depositedTot = AppUtil.getFormattedDateFromString(finYearEnd, 1, 0, 1);
        String endDate = AppUtil.getFormattedDateAsString(finYearEnd, "dd-MMM-yy");

        // Re-usable labels
        String tot = "<b>Deposited during " + depositedTot + " to " + endDate + " (Total) </b>";
        String asOn = "<b>Balance as of " + asOnLabel + "</b>";
        String asOnEnd = "<b>Balance as of " + endDate + "</b>";
        String off = "<b>Deposited during \n" + depositedTot + " to " + endDate + " (Official)</b>";
        String nonOff = "<b>Deposited during \n" + depositedTot + " to " + endDate + " (Non-Official)</b>";
        String spent = "<b>Expenditure during \n" + depositedTot + " to " + endDate + "</b>";

        // Councils
        councilMeetingsLabelView.setText(Html.fromHtml("Number of meetings of school council organized<br>(in <b>2024-25</b> )"));
        // Update UI
        ftfCurrentAmountLabelView.setText(Html.fromHtml(asOnEnd));
        ftfRemainingAmountLabelView.setText(Html.fromHtml(asOn));
        ftfAddedAmountLabelView.setText(Html.fromHtml(tot));
        officialFtfLabelView.setText(Html.fromHtml(off));
        nonOfficialFtfLabelView.setText(Html.fromHtml(nonOff));
        ftfAmountSpentLabelView.setText(Html.fromHtml(spent));
        // A fixed label with no date in it.
        nsbStartingBalanceLabelView.setText(Html.fromHtml("<b>Current Balance as of today</b>"));

    }

    /**
     * Sums the general female and male category counts, each passed through AppUtil.getIntValue.
     * For example, counts giving 4 and 3 return 7.
     */
    private int generalMembersCount(SchoolInfo schoolInfo) {
        int total = 0;
        total += AppUtil.getIntValue(schoolInfo.getS_council_category_general_female());
        total += AppUtil.getIntValue(schoolInfo.getS_council_category_general_male());
        return total;
    }

    /**
     * Sums the parents male and female category counts. For example, 2 and 5 give 7.
     */
    private int parentsMembersCount(SchoolInfo schoolInfo) {
        int total = 0;
        total += AppUtil.getIntValue(schoolInfo.getS_council_category_parents_male());
        total += AppUtil.getIntValue(schoolInfo.getS_council_category_parents_female());
        return total;
    }

    /**
     * Sums the teachers female and male category counts. For example, 1 and 2 give 3.
     */
    private int teachersMembersCount(SchoolInfo schoolInfo) {
        int total = 0;
        total += AppUtil.getIntValue(schoolInfo.getS_council_category_teachers_female());
        total += AppUtil.getIntValue(schoolInfo.getS_council_category_teachers_male());
        return total;
    }

    /**
     * Sums the female count across the general, parents and teachers categories. For example, 4, 5
     * and 1 give 10.
     */
    private int femaleMembersCount(SchoolInfo schoolInfo) {
        int total = 0;
        total += AppUtil.getIntValue(schoolInfo.getS_council_category_general_female());
        total += AppUtil.getIntValue(schoolInfo.getS_council_category_parents_female());
        total += AppUtil.getIntValue(schoolInfo.getS_council_category_teachers_female());
        return total;
    }

    /**
     * Sums the male count across the same three categories. Because the five helpers read the same
     * six values, male plus female always equals general plus parents plus teachers. With the
     * numbers above, 10 + 7 = 7 + 7 + 3 = 17.
     */
    private int maleMembersCount(SchoolInfo schoolInfo) {
        int total = 0;
        total += AppUtil.getIntValue(schoolInfo.getS_council_category_general_male());
        total += AppUtil.getIntValue(schoolInfo.getS_council_category_parents_male());
        total += AppUtil.getIntValue(schoolInfo.getS_council_category_teachers_male());
        return total;
    }

    /**
     * Maps a stored flag to display text: "0" gives No, "1" gives Yes, and anything else, such as
     * "2" or "true", gives an empty string. Callers pass jsonObject.getString results, which are
     * never null; a missing key fails inside getString before this method is reached.
     */
    private String yesNoText(String value) {
        if (value.contentEquals("0")) return "No";
        if (value.contentEquals("1")) return "Yes";
        return "";
    }

    /**
     * Looks up the checkbox groups that are not bound by annotation. It searches the cached
     * rootView and must run after inflation and before any set* method fills these boxes.
     */
    private void bindCheckBoxes() {
        ictNameBox1 = (CheckBox) rootView.findViewById(R.id.ictNameBox1);
        ictNameBox2 = (CheckBox) rootView.findViewById(R.id.ictNameBox2);
        ictNameBox3 = (CheckBox) rootView.findViewById(R.id.ictNameBox3);
        ictNameBox4 = (CheckBox) rootView.findViewById(R.id.ictNameBox4);
        ictNameBox5 = (CheckBox) rootView.findViewById(R.id.ictNameBox5);
        ictNameBox6 = (CheckBox) rootView.findViewById(R.id.ictNameBox6);
        ictNameBox7 = (CheckBox) rootView.findViewById(R.id.ictNameBox7);
        ictNameBox8 = (CheckBox) rootView.findViewById(R.id.ictNameBox8);
        ictNameBox9 = (CheckBox) rootView.findViewById(R.id.ictNameBox9);
        ictNameBox10 = (CheckBox) rootView.findViewById(R.id.ictNameBox10);
        ictNameBox11 = (CheckBox) rootView.findViewById(R.id.ictNameBox11);
        punishmentReasonBox1 = (CheckBox) rootView.findViewById(R.id.punishmentReasonBox1);
        punishmentReasonBox2 = (CheckBox) rootView.findViewById(R.id.punishmentReasonBox2);
        punishmentReasonBox3 = (CheckBox) rootView.findViewById(R.id.punishmentReasonBox3);
        punishmentReasonBox4 = (CheckBox) rootView.findViewById(R.id.punishmentReasonBox4);
        punishmentReasonBox5 = (CheckBox) rootView.findViewById(R.id.punishmentReasonBox5);
        punishmentReasonBox6 = (CheckBox) rootView.findViewById(R.id.punishmentReasonBox6);
        punishmentReasonBox7 = (CheckBox) rootView.findViewById(R.id.punishmentReasonBox7);
        attackVictimBox1 = (CheckBox) rootView.findViewById(R.id.attackVictimBox1);
        attackVictimBox2 = (CheckBox) rootView.findViewById(R.id.attackVictimBox2);
        attackVictimBox3 = (CheckBox) rootView.findViewById(R.id.attackVictimBox3);
        uncoveredConstructionBox1 = (CheckBox) rootView.findViewById(R.id.uncoveredConstructionBox1);
        uncoveredConstructionBox2 = (CheckBox) rootView.findViewById(R.id.uncoveredConstructionBox2);
        uncoveredConstructionBox3 = (CheckBox) rootView.findViewById(R.id.uncoveredConstructionBox3);
        securityTypeBox1 = (CheckBox) rootView.findViewById(R.id.securityTypeBox1);
        securityTypeBox2 = (CheckBox) rootView.findViewById(R.id.securityTypeBox2);
        securityTypeBox3 = (CheckBox) rootView.findViewById(R.id.securityTypeBox3);
        securityTypeBox4 = (CheckBox) rootView.findViewById(R.id.securityTypeBox4);
        securityTypeBox5 = (CheckBox) rootView.findViewById(R.id.securityTypeBox5);
        securityTypeBox6 = (CheckBox) rootView.findViewById(R.id.securityTypeBox6);
        securityTypeBox7 = (CheckBox) rootView.findViewById(R.id.securityTypeBox7);
        internetConnectionBox1 = (CheckBox) rootView.findViewById(R.id.internetConnectionBox1);
        internetConnectionBox2 = (CheckBox) rootView.findViewById(R.id.internetConnectionBox2);
        internetConnectionBox3 = (CheckBox) rootView.findViewById(R.id.internetConnectionBox3);
    }

    /**
     * Looks up the text fields that are not bound by annotation, including meterInstalledInput,
     * wiringInput and boundaryWallHeightOutsideInput. showData and its helpers write into all of
     * them, so this must run before LoadDataTask finishes.
     */
    private void bindEditTexts() {
        rampInput = (HelveticaEditText) rootView.findViewById(R.id.rampInput);
        dayCareInput = (HelveticaEditText) rootView.findViewById(R.id.dayCareInput);
        ictInput = (HelveticaEditText) rootView.findViewById(R.id.ictInput);
        digitalResourceInput = (HelveticaEditText) rootView.findViewById(R.id.digitalResourceInput);
        corporalPunishmentInput = (HelveticaEditText) rootView.findViewById(R.id.corporalPunishmentInput);
        corporalPunishmentReportedInput = (HelveticaEditText) rootView.findViewById(R.id.corporalPunishmentReportedInput);
        corporalPunishmentCountInput = (HelveticaEditText) rootView.findViewById(R.id.corporalPunishmentCountInput);
        terroristAttackInput = (HelveticaEditText) rootView.findViewById(R.id.terroristAttackInput);
        terroristAttackCountInput = (HelveticaEditText) rootView.findViewById(R.id.terroristAttackCountInput);
        terroristAttackReportedInput = (HelveticaEditText) rootView.findViewById(R.id.terroristAttackReportedInput);
        adoptedOrganizationInput = (HelveticaEditText) rootView.findViewById(R.id.adoptedOrganizationInput);
        uncoveredAreaSqftInput = (HelveticaEditText) rootView.findViewById(R.id.uncoveredAreaSqftInput);
        dangerousClassroomsByDepartmentInput = (HelveticaEditText) rootView.findViewById(R.id.dangerousClassroomsByDepartmentInput);
        readingHourInput = (HelveticaEditText) rootView.findViewById(R.id.readingHourInput);
        boundaryWallHeightOutsideInput = (HelveticaEditText) rootView.findViewById(R.id.boundaryWallHeightOutsideInput);
        meterInstalledInput = (HelveticaEditText) rootView.findViewById(R.id.meterInstalledInput);
        wiringInput = (HelveticaEditText) rootView.findViewById(R.id.wiringInput);
        internetBandwidthInput = (HelveticaEditText) rootView.findViewById(R.id.internetBandwidthInput);
        mobileCoverageInput = (HelveticaEditText) rootView.findViewById(R.id.mobileCoverageInput);
        mobileProviderInput = (HelveticaEditText) rootView.findViewById(R.id.mobileProviderInput);
        mobileCoverageTypeInput = (HelveticaEditText) rootView.findViewById(R.id.mobileCoverageTypeInput);
    }

    /**
     * Fills censusModel from the local tables on the background thread. It counts active classes
     * and sections, then reads one Facility and one SchoolInfo row for the selected school and one
     * Account row for that school and year. Each row is optional: when one is null, its fields
     * keep the model's current values.
     */
    private void loadLocalData() {
        int classesCount = DatabaseHelper.getInstance().countActiveClasses();
        int sectionsCount = DatabaseHelper.getInstance().countActiveClassSections();
        // The school id comes from the schools preference, defaulting to 0. An id of 12 gives
        // "school_idFk = 12", and yearCondition appends a fixed year filter to that string for the
        // Account lookup.
        String condition = "school_idFk = " + AppPreferences.getInt("schools", 0);
        String yearCondition = condition + " AND year ='2026'";
        Facility facility = DatabaseHelper.getInstance().getFacility(condition);
        Account account = DatabaseHelper.getInstance().getAccount(yearCondition);
        SchoolInfo info = DatabaseHelper.getInstance().getSchoolInfo(condition);
        // The counts are stored as strings. A count of 8 becomes "8", the same shape the census
        // path reads from JSON.
        censusModel.totalClassesWithStudents = "" + classesCount;
        censusModel.total_sections = "" + sectionsCount;
        // Most Facility values are copied raw here. The later block guarded by the same null check
        // passes the newer fields through AppUtil.getYesNoValue or AppUtil.getValue instead.
        if (facility != null) {
            censusModel.yes_no_building = facility.getSi_building();
            censusModel.propertyOwner = facility.getSi_building_owner();
            censusModel.yes_no_place = facility.getSi_same_place();
            censusModel.construction_type = facility.getSi_building_construction_type();
            censusModel.buildingCondition = facility.getSi_building_condition();
            censusModel.totalAreaKanal = facility.getSi_total_area_kanal();
            censusModel.totalAreaMarla = facility.getSi_total_area_marla();
            censusModel.constructedArea = facility.getSi_constructed_area_sqft();
            censusModel.uncoveredAreaKanal = facility.getSi_uncovered_area_kanal();
            censusModel.uncoveredAreaMarla = facility.getSi_uncovered_area_marla();
            censusModel.funcationalClassRooms = facility.getSi_functional_classrooms();
            censusModel.totalNonClassRooms = facility.getSi_total_non_classrooms();
            censusModel.dangerousClassRooms = facility.getSi_dangerous_classrooms();
            censusModel.nonDangerousClassRooms = facility.getSi_dangerous_non_classrooms();
            censusModel.underConstructClassRooms = facility.getSi_under_construction_classrooms();
            censusModel.openAirSections = facility.getSi_open_class_section();
            censusModel.yes_no_drinking_water = facility.getSi_has_drinking_water();
            censusModel.waterSource = facility.getSi_water_source();
            // Appends the free-text source only when the chosen source is other, ignoring case,
            // and the text is non-empty. For example, "Other" with "Well" becomes "Other-Well",
            // while "Other" with an empty text stays "Other".
            if (AppUtil.getValue(censusModel.waterSource).equalsIgnoreCase("other")
                    && !AppUtil.getValue(facility.getSi_water_source_other()).isEmpty()) {
                censusModel.waterSource = censusModel.waterSource + "-" + facility.getSi_water_source_other();
            }
            censusModel.yes_no_electricity = facility.getSi_has_electricity();
            censusModel.electricityYesSource = facility.getSi_yes_electricity_source();
            censusModel.electricityNoReason = facility.getSi_no_electricity_reason();
            censusModel.yes_no_toilet = facility.getSi_has_toilet();
            censusModel.total_toilets = facility.getSi_total_toilets();
            censusModel.usable_toilets = facility.getSi_usable_toilets();
            censusModel.need_reparing_toilets = facility.getSi_need_repairing_toilets();
            censusModel.toiletsForTeachers = facility.getSi_teachers_toilets();
            censusModel.toiletsForFemaleYesNo = facility.getSi_has_female_toilet();
            censusModel.toiletsForFemale = facility.getSi_female_toilets();
            censusModel.eceKitRequiresReplacementYesNo = facility.getSi_is_ece_kit_requires_replacement();
            censusModel.teacherMaintainingEcePortfolioYesNo = facility.getSi_is_teacher_maintaining_ece_portfolio();
            censusModel.eceRoomConditionValue = facility.getSi_ece_room_condition();
            censusModel.yes_no_boundary_wall = facility.getSi_has_boundary();
            censusModel.bWallState = facility.getSi_boundary_wall_state();
            censusModel.yes_no_sewerage = facility.getSi_has_sewerage();
            censusModel.yes_no_main_gate = facility.getSi_has_main_gate();
            censusModel.yes_no_playground = facility.getSi_has_playing_ground();
            censusModel.securityArrangement = facility.getSi_security_arrangements();
            censusModel.playGroundArea = facility.getSi_area_play_ground();
            censusModel.yes_no_cricket = facility.getSi_has_cricket();
            censusModel.yes_no_football = facility.getSi_has_football();
            censusModel.yes_no_hockey = facility.getSi_has_hockey();
            censusModel.yes_no_badminton = facility.getSi_has_badminton();
            censusModel.yes_no_volleyball = facility.getSi_has_volleyball();
            censusModel.yes_no_tabletenis = facility.getSi_has_table_tennis();
            censusModel.yes_no_throwball = facility.getSi_has_throw_ball();
            censusModel.yes_no_handball = facility.getSi_has_hand_ball();
            censusModel.yes_no_netball = facility.getSi_has_net_ball();
            censusModel.yes_no_basketball = facility.getSi_has_basket_ball();
            censusModel.yes_no_cricket_equipment = facility.getSi_has_cricket_equipment();
            censusModel.yes_no_hockey_equipment = facility.getSi_has_hockey_equipment();
            censusModel.yes_no_footbal_equipment = facility.getSi_has_football_equipment();
            censusModel.yes_no_badminton_equipment = facility.getSi_has_badminton_equipment();
            censusModel.yes_no_tennis_equipment = facility.getSi_has_tennis_equipment();
            censusModel.yes_no_volleyball_equipment = facility.getSi_has_volleyball_equipment();
            censusModel.yes_no_throwball_equipment = facility.getSi_has_throwball_equipment();
            censusModel.yes_no_handball_equipment = facility.getSi_has_handball_equipment();
            censusModel.yes_no_netball_equipment = facility.getSi_has_netball_equipment();
            censusModel.yes_no_basketball_equipment = facility.getSi_has_basketball_equipment();
            censusModel.yes_no_other_playing_facilities = facility.getSi_has_other();
            censusModel.teacherWithFurnitures = facility.getSi_teachers_furniture();
            censusModel.studentsWithFurnitures = facility.getSi_students_furniture();
            censusModel.yes_no_library = facility.getSi_has_library();
            censusModel.libraryState = facility.getSi_library_state();
            censusModel.totalBooksCount = facility.getSi_library_books_total();
            censusModel.urduBooksCount = facility.getSi_library_books_urdu();
            censusModel.englishBooksCount = facility.getSi_library_books_english();
            censusModel.scienceBooksCount = facility.getSi_library_books_science();
            censusModel.othersBooksCount = facility.getSi_library_books_other();
            censusModel.religiousBooksInLibrary = facility.getSi_library_books_religious();
            censusModel.technologyBooksInLibrary = facility.getSi_library_books_technology();
            censusModel.environmentBooksInLibrary = facility.getSi_library_books_environment();
            censusModel.atlasBooksInLibrary = facility.getSi_library_books_atlas();
            censusModel.historyBooksInLibrary = facility.getSi_library_books_history();
            censusModel.artsBooksInLibrary = facility.getSi_library_books_arts();
            censusModel.urduDictionaryInLibrary = facility.getSi_library_books_urdu_dictionary();
            censusModel.englishDictionaryInLibrary = facility.getSi_library_books_english_dictionary();
            censusModel.agricultureBooksInLibrary = facility.getSi_library_books_agriculture();
            censusModel.philosophyBooksInLibrary = facility.getSi_library_books_philosophy();
            censusModel.psychologyBooksInLibrary = facility.getSi_library_books_psychology();
            censusModel.mathematicsBooksInLibrary = facility.getSi_library_books_mathematics();
            censusModel.yes_no_science_lab = facility.getSi_has_science_lab();
            censusModel.si_is_science_lab_functioning_properly = facility.getSi_is_science_lab_functioning_properly();
            censusModel.si_has_technical_lab = facility.getSi_has_technical_lab();
            censusModel.si_technical_lab_name = facility.getSi_technical_lab_name();
            censusModel.yes_no_physics = facility.getSi_has_physics_lab();
            censusModel.yes_no_chemistry = facility.getSi_has_chemistry_lab();
            censusModel.yes_no_biology = facility.getSi_has_biology_lab();
            censusModel.yes_no_home_economics = facility.getSi_has_home_economic_lab();
            censusModel.yes_no_combined = facility.getSi_has_combine_lab();
            censusModel.physicsAppratus = facility.getSi_physical_appratus();
            censusModel.chemistryAppratus = facility.getSi_chemistry_appratus();
            censusModel.biologyAppratus = facility.getSi_biology_appratus();
            censusModel.homeEconomicsAppratus = facility.getSi_home_economic_appratus();
            censusModel.combinedAppratus = facility.getSi_combine_appratus();
            censusModel.yes_no_computer_lab = facility.getSi_has_computer_lab();
            censusModel.si_is_computer_lab_functioning_properly = facility.getSi_is_computer_lab_functioning_properly();
            censusModel.functionalComputersCount = facility.getSi_functional_computer();
            censusModel.totalComputers = facility.getSi_total_computer();
            censusModel.studentsInCompClass = facility.getSi_total_computer_training_students();
            censusModel.yes_no_internet = facility.getSi_has_internet();
            censusModel.has_older_generations = facility.getSi_has_older_generations();
            censusModel.has_core_i3 = facility.getSi_has_core_i3();
            censusModel.has_core_i5 = facility.getSi_has_core_i5();
            censusModel.has_core_i7 = facility.getSi_has_core_i7();
            censusModel.has_other_models = facility.getSi_has_other_models();
            censusModel.other_models = facility.getSi_other_models();
            censusModel.has_printer = facility.getSi_has_printer();
            censusModel.has_multimedia = facility.getSi_has_multimedia();
            censusModel.has_smart_board = facility.getSi_has_smart_board();
            censusModel.functional_tablets = facility.getSi_functional_tablets();
            censusModel.atSamePlaceAfterUpgradation = facility.getSi_same_place_upgradation();
            censusModel.waqfSource = facility.getSi_waqf_source();
            censusModel.waterQuality = facility.getSi_water_quality();
            censusModel.boundary_wall_height = facility.getSi_boundary_wall_height();
            censusModel.first_aid_kit_available = facility.getSi_first_aid_kit_available();
            censusModel.emergency_exit_available = facility.getSi_emergency_exit_available();
            censusModel.fire_extinguisher_available = facility.getSi_fire_extinguisher_available();
            censusModel.canteen_available = facility.getSi_canteen_available();
            censusModel.has_soft_drinks = facility.getSi_has_soft_drinks();
            censusModel.has_juices = facility.getSi_has_juices();
            censusModel.has_packet_chips = facility.getSi_has_packet_chips();
            censusModel.has_biscuits = facility.getSi_has_biscuits();
            censusModel.has_candies = facility.getSi_has_candies();
            censusModel.has_samosa = facility.getSi_has_samosa();
            censusModel.has_naan_tikki = facility.getSi_has_naan_tikki();
            censusModel.has_other_products = facility.getSi_has_other_products();
            censusModel.other_products_name = facility.getSi_other_products_name();
            censusModel.no_of_chairs = facility.getSi_no_of_chairs();
            censusModel.no_of_tables = facility.getSi_no_of_tables();
            censusModel.no_of_personal_cabinets = facility.getSi_no_of_personal_cabinets();
            censusModel.no_of_student_chairs = facility.getSi_no_of_student_chairs();
            censusModel.no_of_three_seaters = facility.getSi_no_of_three_seaters();
            censusModel.no_of_two_seaters = facility.getSi_no_of_two_seaters();
            censusModel.no_of_four_seaters = facility.getSi_no_of_four_seaters();
        }
        if (account != null) {
            censusModel.currentFtfAmount = account.getSa_sc_total_amount();
            censusModel.totalAddedFtfAmount = account.getSa_sc_deposit_amount();
            censusModel.totalGovtAddedScAmount = account.getSa_sc_govt_deposit_amount();
            censusModel.totalNonGovtAddedScAmount = account.getSa_sc_non_govt_deposit_amount();
            censusModel.totalExpendedFtfAmount = account.getSa_sc_expended_amount();
            censusModel.nsbStartingCashBalance = account.getNsbStartingCashBalance();
            censusModel.nsbStartingBankBalance = account.getNsbStartingAccountBalance();
            // The starting total is the sum of the two balances as doubles, turned into a string.
            // For example, 1500 cash and 2500 in the account give "4000.0". showData later rounds
            // the current total in the same form to "4000".
            censusModel.nsbStartingTotalBalance = "" + (AppUtil.getDouble(account.getNsbStartingCashBalance())
                    + AppUtil.getDouble(account.getNsbStartingAccountBalance()));
            censusModel.nsbCurrentCashBalance = account.getNsbCurrentCashBalance();
            censusModel.nsbCurrentBankBalance = account.getNsbCurrentAccountBalance();
            censusModel.nsbCurrentTotalBalance = "" + (AppUtil.getDouble(account.getNsbCurrentCashBalance())
                    + AppUtil.getDouble(account.getNsbCurrentAccountBalance()));
            censusModel.nsbLastYearRemainingBalance = account.getSa_nsb_last_year_remaining_balance();
        }
        // Council member totals are derived with the count helpers rather than read from stored
        // totals, so the male, female and category figures always add up consistently.
        if (info != null) {
            censusModel.councilMeetings = info.getS_council_meetings();
            censusModel.totalCouncilMembers = info.getS_council_members_total();
            censusModel.totalMaleMembers = "" + maleMembersCount(info);
            censusModel.totalFemaleMembers = "" + femaleMembersCount(info);
            censusModel.parentsMembers = "" + parentsMembersCount(info);
            censusModel.teachersMembers = "" + teachersMembersCount(info);
            censusModel.generalMembers = "" + generalMembersCount(info);
            censusModel.councilNotificationDate = info.getS_council_notification_date();
            censusModel.keyDecsionsInCouncilMeetings = info.getS_key_decisions();
        }
        // ECE fields are read from the same Facility row under their own null check. A missing row
        // leaves every ECE value in the model untouched.
        if (facility != null) {
            censusModel.yes_no_ece_room = facility.getSi_has_ece_room();
            censusModel.yes_no_ece_room_under_construction = facility.getSi_ece_room_under_construction();
            censusModel.yes_no_ece_equipment = facility.getSi_has_ece_kit();
            censusModel.yes_no_ece_trained_teachers = facility.getSi_has_ece_trained_teachers();
            censusModel.yes_no_caregiver = facility.getSi_has_care_giver();
            censusModel.ece_room_year = facility.getSi_ece_room_year();
            censusModel.ece_room_source = facility.getSi_ece_room_source();
            censusModel.has_ece_students_only = facility.getSi_has_ece_students_only();
            censusModel.has_katchi_in_ece_room = facility.getSi_has_katchi_in_ece_room();
            censusModel.has_one_in_ece_room = facility.getSi_has_one_in_ece_room();
            censusModel.has_two_in_ece_room = facility.getSi_has_two_in_ece_room();
            censusModel.has_three_in_ece_room = facility.getSi_has_three_in_ece_room();
            censusModel.has_four_in_ece_room = facility.getSi_has_four_in_ece_room();
            censusModel.has_five_in_ece_room = facility.getSi_has_five_in_ece_room();
            censusModel.has_six_in_ece_room = facility.getSi_has_six_in_ece_room();
            censusModel.has_seven_in_ece_room = facility.getSi_has_seven_in_ece_room();
            censusModel.has_eight_in_ece_room = facility.getSi_has_eight_in_ece_room();
            censusModel.has_nine_in_ece_room = facility.getSi_has_nine_in_ece_room();
            censusModel.has_ten_in_ece_room = facility.getSi_has_ten_in_ece_room();
            censusModel.has_ht_ece_training = facility.getSi_has_ht_ece_training();
            censusModel.has_sc_member_training = facility.getSi_has_sc_member_training();
            censusModel.has_curriculum_guide = facility.getSi_has_curriculum_guide();
            censusModel.has_nominated_ece_teacher = facility.getSi_has_ece_trained_teachers();
            censusModel.ece_teacher_name = facility.getSi_ece_teacher_name();
            censusModel.ece_training_year = facility.getSi_ece_training_year();
            censusModel.has_care_giver_training = facility.getSi_has_care_giver_training();
            censusModel.ece_kit_source = facility.getSi_ece_kit_source();
            censusModel.ece_room_condition = facility.getSi_ece_room_condition();
            censusModel.ece_kit_replace_yes_no = facility.getSi_is_ece_kit_requires_replacement();
            censusModel.ece_teacher_portfolio = facility.getSi_is_teacher_maintaining_ece_portfolio();
            censusModel.has_age_appropriate_furniture = facility.getSi_has_age_appropriate_furniture();
            censusModel.has_ece_room_painted = facility.getSi_has_ece_room_painted();
            censusModel.has_ece_room_wallposters = facility.getSi_has_ece_room_wallposters();
        }
        if (facility != null) {
            censusModel.has_recent_construction = facility.getSi_has_recent_construction();
            censusModel.recent_construction_year = facility.getSi_additional_construction_year();
            censusModel.is_classroom_recently_constructed = facility.getIs_classroom_recently_constructed();
            censusModel.is_toilets_recently_constructed = facility.getIs_toilets_recently_constructed();
            censusModel.is_boundarywalls_recently_constructed = facility.getIs_boundarywalls_recently_constructed();
            censusModel.is_labs_recently_constructed = facility.getIs_labs_recently_constructed();
            censusModel.is_library_recently_constructed = facility.getIs_library_recently_constructed();
            censusModel.is_examhall_recently_constructed = facility.getIs_examhall_recently_constructed();
        }
        if (facility != null) {
            censusModel.no_of_trees = facility.getSi_no_of_trees();
            censusModel.no_of_trees_this_year = facility.getSi_no_of_trees_this_year();
            censusModel.has_tree_register = facility.getSi_has_tree_register();
            censusModel.has_debating_society = facility.getSi_has_debating_society();
            censusModel.has_science_club = facility.getSi_has_science_club();
            censusModel.has_magazine = facility.getSi_has_magazine();
            censusModel.has_hostel = facility.getSi_has_hostel();
            censusModel.has_dates = facility.getSi_has_dates();
            censusModel.has_maize = facility.getSi_has_maize();
            censusModel.has_milk = facility.getSi_has_milk();
            censusModel.has_eggs = facility.getSi_has_eggs();
            censusModel.has_chickpea = facility.getSi_has_chickpea();
            censusModel.has_chicken = facility.getSi_has_chicken();
            censusModel.has_wheat = facility.getSi_has_wheat();
            censusModel.has_fruit = facility.getSi_has_fruit();
            censusModel.has_rice = facility.getSi_has_rice();
            censusModel.has_other_food = facility.getSi_has_other_food();
        }
        // These newer fields go through AppUtil.getYesNoValue or AppUtil.getValue on the way in.
        // The set* helpers then search inside the resulting strings for resource labels.
        if (facility != null) {
            censusModel.si_is_ramp = AppUtil.getYesNoValue(facility.getSi_is_ramp());
            censusModel.si_teaching_learning_aid_names = AppUtil.getYesNoValue(facility.getSi_teaching_learning_aid_names());
            censusModel.si_has_day_care = AppUtil.getYesNoValue(facility.getSi_has_day_care());
            censusModel.si_has_ict = AppUtil.getYesNoValue(facility.getSi_has_ict());
            censusModel.si_ict_names = AppUtil.getYesNoValue(facility.getSi_ict_names());
            censusModel.si_has_digital_resource_online_teaching = AppUtil.getYesNoValue(facility.getSi_has_digital_resource_online_teaching());
            censusModel.si_any_corporal_punishment_incident = AppUtil.getYesNoValue(facility.getSi_any_corporal_punishment_incident());
            censusModel.si_has_corporal_punishment_incident_reported = AppUtil.getYesNoValue(facility.getSi_has_corporal_punishment_incident_reported());
            censusModel.si_corporal_punishment_incident_numbers = AppUtil.getValue(facility.getSi_corporal_punishment_incident_numbers());
            censusModel.si_corporal_punishment_incident_reasons = AppUtil.getYesNoValue(facility.getSi_corporal_punishment_incident_reasons());
            censusModel.si_any_terrorist_attack = AppUtil.getYesNoValue(facility.getSi_any_terrorist_attack());
            censusModel.si_terrorist_attack_numbers = AppUtil.getValue(facility.getSi_terrorist_attack_numbers());
            censusModel.si_terrorist_attack_victim = AppUtil.getYesNoValue(facility.getSi_terrorist_attack_victim());
            censusModel.si_terrorist_attack_reported_police = AppUtil.getYesNoValue(facility.getSi_terrorist_attack_reported_police());
            censusModel.si_adopted_organization_name = AppUtil.getYesNoValue(facility.getSi_adopted_organization_name());
            censusModel.si_uncovered_area_sqft = AppUtil.getValue(facility.getSi_uncovered_area_sqft());
            censusModel.si_uncovered_area_constructions = AppUtil.getYesNoValue(facility.getSi_uncovered_area_constructions());
            censusModel.si_dangerous_classrooms_by_department = AppUtil.getValue(facility.getSi_dangerous_classrooms_by_department());
            censusModel.si_has_reading_hour_sessions = AppUtil.getYesNoValue(facility.getSi_has_reading_hour_sessions());
            censusModel.si_boundary_wall_height_outside = AppUtil.getYesNoValue(facility.getSi_boundary_wall_height_outside());
            censusModel.si_security_types = AppUtil.getYesNoValue(facility.getSi_security_types());
            censusModel.si_has_meter_installed = AppUtil.getYesNoValue(facility.getSi_has_meter_installed());
            censusModel.si_functional_classrooms_no_electricity_wiring = AppUtil.getValue(facility.getSi_functional_classrooms_no_electricity_wiring());
            censusModel.si_internet_connection = AppUtil.getYesNoValue(facility.getSi_internet_connection());
            censusModel.si_internet_connection_bandwith = AppUtil.getYesNoValue(facility.getSi_internet_connection_bandwith());
            censusModel.si_is_mobile_coverage_area = AppUtil.getYesNoValue(facility.getSi_is_mobile_coverage_area());
            censusModel.si_mobile_coverage_provider = AppUtil.getYesNoValue(facility.getSi_mobile_coverage_provider());
            censusModel.si_mobile_coverage_type = AppUtil.getYesNoValue(facility.getSi_mobile_coverage_type());
        }
    }

    /**
     * Fills censusModel from the stored census record on the background thread. The record is a
     * JSON string whose school_data array holds the values in its first element. Fields read with
     * has() fall back to an empty string. Fields read with a bare getString need the key, and
     * yesNoText turns some of them into Yes, No or empty.
     */
    private void loadCensusData() {
        // Builds the record filter from four preference ids, each defaulting to 0. Ids 3, 7, 21
        // and 450 give "district_idFk = 3 AND tehsil_idFk = 7 AND markaz_idFk = 21 AND school_idFk
        // = 450". The school id comes from selected_schools, not from schools as in the local
        // path.
        String condition = "district_idFk = " + AppPreferences.getInt("districts", 0) + " AND tehsil_idFk = "
                + AppPreferences.getInt("tehsils", 0) + " AND markaz_idFk = " + AppPreferences.getInt("markazes", 0)
                + " AND school_idFk = " + AppPreferences.getInt("selected_schools", 0);
        SchoolCensusModel model = DatabaseHelper.getInstance().getSchoolCensus(condition);
        // With no record or no data string, the method ends without touching censusModel, so
        // showData shows the model's defaults.
        if (model != null && model.getData() != null) {
            try {
                // getJSONArray throws if school_data is absent, and getJSONObject(0) throws if the
                // array is empty. Both cases land in the catch below before any field is assigned.
                JSONObject jsonObject = new JSONObject(model.getData()).getJSONArray("school_data").getJSONObject(0);
                // This overrides the section count, so a record without the key shows an empty
                // total rather than a computed one.
                censusModel.total_sections = jsonObject.has("csl_total_class_section")
                        ? jsonObject.getString("csl_total_class_section") : "";
                // A bare getString: a record missing csl_building throws here, and every
                // assignment after this point is skipped.
                censusModel.yes_no_building = yesNoText(jsonObject.getString("csl_building"));
                censusModel.propertyOwner = jsonObject.has("csl_building_owner") ? jsonObject.getString("csl_building_owner")
                        : "";
                censusModel.yes_no_place = yesNoText(jsonObject.getString("csl_same_place"));
                censusModel.construction_type = jsonObject.has("csl_building_construction_type")
                        ? jsonObject.getString("csl_building_construction_type") : "";
                censusModel.buildingCondition = jsonObject.has("csl_building_condition")
                        ? jsonObject.getString("csl_building_condition") : "";
                censusModel.totalAreaKanal = jsonObject.has("csl_total_area_kanal")
                        ? jsonObject.getString("csl_total_area_kanal") : "";
                censusModel.totalAreaMarla = jsonObject.has("csl_total_area_marla")
                        ? jsonObject.getString("csl_total_area_marla") : "";
                censusModel.constructedArea = jsonObject.has("csl_constructed_area_sqft")
                        ? jsonObject.getString("csl_constructed_area_sqft") : "";
                censusModel.uncoveredAreaKanal = jsonObject.has("csl_uncovered_area_kanal")
                        ? jsonObject.getString("csl_uncovered_area_kanal") : "";
                censusModel.uncoveredAreaMarla = jsonObject.has("csl_uncovered_area_marla")
                        ? jsonObject.getString("csl_uncovered_area_marla") : "";
                censusModel.funcationalClassRooms = jsonObject.has("csl_functional_classrooms")
                        ? jsonObject.getString("csl_functional_classrooms") : "";
                censusModel.totalNonClassRooms = jsonObject.has("csl_total_non_classrooms")
                        ? jsonObject.getString("csl_total_non_classrooms") : "";
                censusModel.dangerousClassRooms = jsonObject.has("csl_dangerous_classrooms")
                        ? jsonObject.getString("csl_dangerous_classrooms") : "";
                censusModel.nonDangerousClassRooms = jsonObject.has("csl_dangerous_non_classrooms")
                        ? jsonObject.getString("csl_dangerous_non_classrooms") : "";
                censusModel.underConstructClassRooms = jsonObject.has("csl_under_construction_classrooms")
                        ? jsonObject.getString("csl_under_construction_classrooms") : "";
                censusModel.openAirSections = jsonObject.has("csl_open_class_section")
                        ? jsonObject.getString("csl_open_class_section") : "";
                censusModel.yes_no_drinking_water = yesNoText(jsonObject.getString("csl_has_drinking_water"));
                censusModel.waterSource = jsonObject.has("csl_water_source") ? jsonObject.getString("csl_water_source") : "";
                // The same "other" rule as the local path. A missing or empty
                // csl_water_source_other leaves just the word other, and a non-empty one gives,
                // for example, "Other-Well".
                if (AppUtil.getValue(censusModel.waterSource).equalsIgnoreCase("other")) {
                    String otherSource;
                    if (jsonObject.has("csl_water_source_other")) {
                        otherSource = jsonObject.getString("csl_water_source_other");
                    } else {
                        otherSource = "";
                    }
                    if (!AppUtil.getValue(otherSource).isEmpty()) {
                        censusModel.waterSource = censusModel.waterSource + "-" + otherSource;
                    }
                }
                censusModel.yes_no_electricity = yesNoText(jsonObject.getString("csl_has_electricity"));
                censusModel.electricityYesSource = jsonObject.has("csl_electricity_source")
                        ? jsonObject.getString("csl_electricity_source") : "";
                censusModel.electricityNoReason = jsonObject.has("csl_no_electricity_reason")
                        ? jsonObject.getString("csl_no_electricity_reason") : "";
                censusModel.yes_no_toilet = yesNoText(jsonObject.getString("csl_has_toilet"));
                censusModel.total_toilets = jsonObject.has("csl_total_toilets") ? jsonObject.getString("csl_total_toilets") : "";
                censusModel.usable_toilets = jsonObject.has("csl_usable_toilets") ? jsonObject.getString("csl_usable_toilets")
                        : "";
                censusModel.need_reparing_toilets = jsonObject.has("csl_need_repairing_toilets")
                        ? jsonObject.getString("csl_need_repairing_toilets") : "";
                censusModel.toiletsForTeachers = jsonObject.has("csl_teachers_toilets")
                        ? jsonObject.getString("csl_teachers_toilets") : "";
                censusModel.toiletsForFemale = jsonObject.has("csl_female_toilet") ? jsonObject.getString("csl_female_toilet")
                        : "";
                censusModel.toiletsForFemaleYesNo = jsonObject.has("csl_has_female_toilet")
                        ? jsonObject.getString("csl_has_female_toilet") : "";
                censusModel.yes_no_boundary_wall = yesNoText(jsonObject.getString("csl_has_boundary"));
                censusModel.bWallState = jsonObject.has("csl_boundary_wall_state")
                        ? jsonObject.getString("csl_boundary_wall_state") : "";
                censusModel.yes_no_sewerage = yesNoText(jsonObject.getString("csl_has_sewerage"));
                censusModel.yes_no_main_gate = yesNoText(jsonObject.getString("csl_has_main_gate"));
                censusModel.yes_no_playground = yesNoText(jsonObject.getString("csl_has_playing_ground"));
                censusModel.playGroundArea = jsonObject.has("csl_area_play_ground")
                        ? jsonObject.getString("csl_area_play_ground") : "";
                censusModel.securityArrangement = jsonObject.has("csl_security_arrangements")
                        ? jsonObject.getString("csl_security_arrangements") : "";
                censusModel.yes_no_cricket = yesNoText(jsonObject.getString("csl_has_cricket"));
                censusModel.yes_no_football = yesNoText(jsonObject.getString("csl_has_football"));
                censusModel.yes_no_hockey = yesNoText(jsonObject.getString("csl_has_hockey"));
                censusModel.yes_no_badminton = yesNoText(jsonObject.getString("csl_has_badminton"));
                censusModel.yes_no_volleyball = yesNoText(jsonObject.getString("csl_has_volleyball"));
                censusModel.yes_no_tabletenis = yesNoText(jsonObject.getString("csl_has_table_tennis"));
                censusModel.yes_no_throwball = yesNoText(jsonObject.getString("csl_has_throw_ball"));
                censusModel.yes_no_handball = yesNoText(jsonObject.getString("csl_has_hand_ball"));
                censusModel.yes_no_netball = yesNoText(jsonObject.getString("csl_has_net_ball"));
                censusModel.yes_no_basketball = yesNoText(jsonObject.getString("csl_has_basket_ball"));
                censusModel.yes_no_other_playing_facilities = yesNoText(jsonObject.getString("csl_has_other"));
                // Equipment keys are optional. A missing key gives an empty string, and a present
                // one goes through yesNoText, so "1" becomes Yes.
                censusModel.yes_no_cricket_equipment = jsonObject.has("csl_has_cricket_equipment")
                        ? yesNoText(jsonObject.getString("csl_has_cricket_equipment")) : "";
                censusModel.yes_no_hockey_equipment = jsonObject.has("csl_has_hockey_equipment")
                        ? yesNoText(jsonObject.getString("csl_has_hockey_equipment")) : "";
                censusModel.yes_no_footbal_equipment = jsonObject.has("csl_has_football_equipment")
                        ? yesNoText(jsonObject.getString("csl_has_football_equipment")) : "";
                censusModel.yes_no_badminton_equipment = jsonObject.has("csl_has_badminton_equipment")
                        ? yesNoText(jsonObject.getString("csl_has_badminton_equipment")) : "";
                censusModel.yes_no_tennis_equipment = jsonObject.has("csl_has_tennis_equipment")
                        ? yesNoText(jsonObject.getString("csl_has_tennis_equipment")) : "";
                censusModel.yes_no_volleyball_equipment = jsonObject.has("csl_has_volleyball_equipment")
                        ? yesNoText(jsonObject.getString("csl_has_volleyball_equipment")) : "";
                censusModel.yes_no_throwball_equipment = jsonObject.has("csl_has_throwball_equipment")
                        ? yesNoText(jsonObject.getString("csl_has_throwball_equipment")) : "";
                censusModel.yes_no_handball_equipment = jsonObject.has("csl_has_handball_equipment")
                        ? yesNoText(jsonObject.getString("csl_has_handball_equipment")) : "";
                censusModel.yes_no_netball_equipment = jsonObject.has("csl_has_netball_equipment")
                        ? yesNoText(jsonObject.getString("csl_has_netball_equipment")) : "";
                censusModel.yes_no_basketball_equipment = jsonObject.has("csl_has_basketball_equipment")
                        ? yesNoText(jsonObject.getString("csl_has_basketball_equipment")) : "";
                censusModel.teacherWithFurnitures = jsonObject.has("csl_teachers_furniture")
                        ? jsonObject.getString("csl_teachers_furniture") : "";
                censusModel.studentsWithFurnitures = jsonObject.has("csl_students_furniture")
                        ? jsonObject.getString("csl_students_furniture") : "";
                censusModel.yes_no_library = yesNoText(jsonObject.getString("csl_has_library"));
                censusModel.libraryState = jsonObject.has("csl_library_state") ? jsonObject.getString("csl_library_state") : "";
                censusModel.totalBooksCount = jsonObject.has("csl_library_books_total")
                        ? jsonObject.getString("csl_library_books_total") : "";
                censusModel.urduBooksCount = jsonObject.has("csl_library_books_urdu")
                        ? jsonObject.getString("csl_library_books_urdu") : "";
                censusModel.englishBooksCount = jsonObject.has("csl_library_books_english")
                        ? jsonObject.getString("csl_library_books_english") : "";
                censusModel.scienceBooksCount = jsonObject.has("csl_library_books_science")
                        ? jsonObject.getString("csl_library_books_science") : "";
                censusModel.othersBooksCount = jsonObject.has("csl_library_books_other")
                        ? jsonObject.getString("csl_library_books_other") : "";
                censusModel.religiousBooksInLibrary = jsonObject.has(Constants.KEY_LIBRARY_BOOKS_RELIGIOUS) ? jsonObject.getString(Constants.KEY_LIBRARY_BOOKS_RELIGIOUS) : "";
                censusModel.technologyBooksInLibrary = jsonObject.has(Constants.KEY_LIBRARY_BOOKS_TECHNOLOGY) ? jsonObject.getString(Constants.KEY_LIBRARY_BOOKS_TECHNOLOGY) : "";
                censusModel.environmentBooksInLibrary = jsonObject.has(Constants.KEY_LIBRARY_BOOKS_ENVIRONMENT) ? jsonObject.getString(Constants.KEY_LIBRARY_BOOKS_ENVIRONMENT) : "";
                censusModel.atlasBooksInLibrary = jsonObject.has(Constants.KEY_LIBRARY_BOOKS_ATLAS) ? jsonObject.getString(Constants.KEY_LIBRARY_BOOKS_ATLAS) : "";
                censusModel.historyBooksInLibrary = jsonObject.has(Constants.KEY_LIBRARY_BOOKS_HISTORY) ? jsonObject.getString(Constants.KEY_LIBRARY_BOOKS_HISTORY) : "";
                censusModel.artsBooksInLibrary = jsonObject.has(Constants.KEY_LIBRARY_BOOKS_ARTS) ? jsonObject.getString(Constants.KEY_LIBRARY_BOOKS_ARTS) : "";
                censusModel.urduDictionaryInLibrary = jsonObject.has(Constants.KEY_LIBRARY_BOOKS_URDU_DICTIONARY) ? jsonObject.getString(Constants.KEY_LIBRARY_BOOKS_URDU_DICTIONARY) : "";
                censusModel.englishDictionaryInLibrary = jsonObject.has(Constants.KEY_LIBRARY_BOOKS_ENGLISH_DICTIONARY) ? jsonObject.getString(Constants.KEY_LIBRARY_BOOKS_ENGLISH_DICTIONARY) : "";
                censusModel.agricultureBooksInLibrary = jsonObject.has(Constants.KEY_LIBRARY_BOOKS_AGRICULTURE) ? jsonObject.getString(Constants.KEY_LIBRARY_BOOKS_AGRICULTURE) : "";
                censusModel.philosophyBooksInLibrary = jsonObject.has(Constants.KEY_LIBRARY_BOOKS_PHILOSOPHY) ? jsonObject.getString(Constants.KEY_LIBRARY_BOOKS_PHILOSOPHY) : "";
                censusModel.psychologyBooksInLibrary = jsonObject.has(Constants.KEY_LIBRARY_BOOKS_PSYCHOLOGY) ? jsonObject.getString(Constants.KEY_LIBRARY_BOOKS_PSYCHOLOGY) : "";
                censusModel.mathematicsBooksInLibrary = jsonObject.has(Constants.KEY_LIBRARY_BOOKS_MATHEMATICS) ? jsonObject.getString(Constants.KEY_LIBRARY_BOOKS_MATHEMATICS) : "";
                censusModel.yes_no_science_lab = yesNoText(jsonObject.getString("csl_has_science_lab"));
                censusModel.si_is_science_lab_functioning_properly = yesNoText(jsonObject.getString("csl_is_science_lab_functioning_properly"));
                censusModel.si_has_technical_lab = yesNoText(jsonObject.getString("csl_has_technical_lab"));
                censusModel.si_technical_lab_name = jsonObject.has("csl_technical_lab_name")
                        ? jsonObject.getString("csl_technical_lab_name") : "";
                censusModel.yes_no_physics = yesNoText(jsonObject.getString("csl_has_physics_lab"));
                censusModel.yes_no_chemistry = yesNoText(jsonObject.getString("csl_has_chemistry_lab"));
                censusModel.yes_no_biology = yesNoText(jsonObject.getString("csl_has_biology_lab"));
                censusModel.yes_no_home_economics = yesNoText(jsonObject.getString("csl_has_home_economic_lab"));
                censusModel.yes_no_combined = yesNoText(jsonObject.getString("csl_has_combine_lab"));
                censusModel.physicsAppratus = jsonObject.has("csl_has_physics_appratus")
                        ? jsonObject.getString("csl_has_physics_appratus") : "";
                censusModel.chemistryAppratus = jsonObject.has("csl_has_chemistry_appratus")
                        ? jsonObject.getString("csl_has_chemistry_appratus") : "";
                censusModel.biologyAppratus = jsonObject.has("csl_has_biology_appratus")
                        ? jsonObject.getString("csl_has_biology_appratus") : "";
                censusModel.homeEconomicsAppratus = jsonObject.has("csl_has_home_economic_appratus")
                        ? jsonObject.getString("csl_has_home_economic_appratus") : "";
                censusModel.combinedAppratus = jsonObject.has("csl_has_combine_appratus")
                        ? jsonObject.getString("csl_has_combine_appratus") : "";
                censusModel.yes_no_computer_lab = yesNoText(jsonObject.getString("csl_has_computer_lab"));
                censusModel.si_is_computer_lab_functioning_properly = yesNoText(jsonObject.getString("csl_is_computer_lab_functioning_properly"));
                censusModel.functionalComputersCount = jsonObject.has("csl_functional_computer")
                        ? jsonObject.getString("csl_functional_computer") : "";
                censusModel.totalComputers = jsonObject.has("csl_total_computer") ? jsonObject.getString("csl_total_computer")
                        : "";
                censusModel.studentsInCompClass = jsonObject.has("csl_total_computer_training_students")
                        ? jsonObject.getString("csl_total_computer_training_students") : "";
                censusModel.yes_no_internet = yesNoText(jsonObject.getString("csl_has_internet"));
                // These four reads use bare getString, so each key is required. Missing any one of
                // them stops the load here.
                censusModel.has_multimedia = AppUtil.getYesNoValue(jsonObject.getString(Constants.KEY_HAS_MULTIMEDIA));
                censusModel.has_printer = AppUtil.getYesNoValue(jsonObject.getString(Constants.KEY_HAS_PRINTER));
                censusModel.has_smart_board = AppUtil.getYesNoValue(jsonObject.getString(Constants.KEY_HAS_SMART_BOARD));
                censusModel.functional_tablets = jsonObject.getString(Constants.KEY_FUNCTIONAL_TABLETS);
                censusModel.totalAddedFtfAmount = jsonObject.has("csl_sc_deposit_amount")
                        ? jsonObject.getString("csl_sc_deposit_amount") : "";
                censusModel.totalGovtAddedScAmount = jsonObject.has("csl_sc_govt_deposit_amount")
                        ? jsonObject.getString("csl_sc_govt_deposit_amount") : "";
                censusModel.totalNonGovtAddedScAmount = jsonObject.has("csl_sc_non_govt_deposit_amount")
                        ? jsonObject.getString("csl_sc_non_govt_deposit_amount") : "";
                censusModel.nsbLastYearRemainingBalance = jsonObject.has("csl_nsb_last_year_remaining_balance")
                        ? jsonObject.getString("csl_nsb_last_year_remaining_balance") : "";
                censusModel.totalExpendedFtfAmount = jsonObject.has("csl_sc_expended_amount")
                        ? jsonObject.getString("csl_sc_expended_amount") : "";
                censusModel.currentFtfAmount = jsonObject.has("csl_sc_total_initial_amount")
                        ? jsonObject.getString("csl_sc_total_initial_amount") : "";
                censusModel.nsbStartingCashBalance = jsonObject.has("csl_nsb_starting_cash_balance")
                        ? jsonObject.getString("csl_nsb_starting_cash_balance") : "";
                censusModel.nsbStartingBankBalance = jsonObject.has("csl_nsb_starting_account_balance")
                        ? jsonObject.getString("csl_nsb_starting_account_balance") : "";
                // The same summing as in loadLocalData, done on the two strings just read. Cash
                // "300" and bank "700" give "1000.0".
                censusModel.nsbStartingTotalBalance = ""
                        + (AppUtil.getDouble(censusModel.nsbStartingCashBalance) + AppUtil.getDouble(censusModel.nsbStartingBankBalance));
                censusModel.nsbCurrentCashBalance = jsonObject.has("csl_nsb_current_cash_balance")
                        ? jsonObject.getString("csl_nsb_current_cash_balance") : "";
                censusModel.nsbCurrentBankBalance = jsonObject.has("csl_nsb_current_account_balance")
                        ? jsonObject.getString("csl_nsb_current_account_balance") : "";
                censusModel.nsbCurrentTotalBalance = ""
                        + (AppUtil.getDouble(censusModel.nsbCurrentCashBalance) + AppUtil.getDouble(censusModel.nsbCurrentBankBalance));
                censusModel.councilMeetings = jsonObject.has("csl_council_meetings")
                        ? jsonObject.getString("csl_council_meetings") : "";
                censusModel.totalCouncilMembers = jsonObject.has("csl_total_council_members")
                        ? jsonObject.getString("csl_total_council_members") : "";
                // In this path the council totals are stored values, not sums of category counts,
                // so they are shown exactly as recorded.
                censusModel.totalMaleMembers = jsonObject.has("csl_council_members_male")
                        ? jsonObject.getString("csl_council_members_male") : "";
                censusModel.totalFemaleMembers = jsonObject.has("csl_council_members_female")
                        ? jsonObject.getString("csl_council_members_female") : "";
                censusModel.parentsMembers = jsonObject.has("csl_council_category_parents")
                        ? jsonObject.getString("csl_council_category_parents") : "";
                censusModel.teachersMembers = jsonObject.has("csl_council_category_teachers")
                        ? jsonObject.getString("csl_council_category_teachers") : "";
                censusModel.generalMembers = jsonObject.has("csl_council_category_general")
                        ? jsonObject.getString("csl_council_category_general") : "";
                censusModel.councilNotificationDate = jsonObject.has(Constants.KEY_COUNCIL_NOTIFICATION_DATE) ? jsonObject.getString(Constants.KEY_COUNCIL_NOTIFICATION_DATE) : "";
                censusModel.keyDecsionsInCouncilMeetings = jsonObject.has(Constants.KEY_KEY_DECISIONS) ? jsonObject.getString(Constants.KEY_KEY_DECISIONS) : "";
                censusModel.yes_no_ece_room = yesNoText(jsonObject.getString("csl_has_ece_room"));
                censusModel.yes_no_ece_room_under_construction = yesNoText(jsonObject.getString("csl_has_ece_room_under_construction"));
                censusModel.yes_no_ece_equipment = yesNoText(jsonObject.getString(Constants.KEY_HAS_ECE_KIT));
                censusModel.yes_no_ece_trained_teachers = yesNoText(jsonObject.getString("csl_has_ece_trained_teachers"));
                censusModel.yes_no_caregiver = yesNoText(jsonObject.getString("csl_has_care_giver"));
                censusModel.totalClassesWithStudents = jsonObject.has("csl_total_classes_students")
                        ? jsonObject.getString("csl_total_classes_students") : "";
                censusModel.atSamePlaceAfterUpgradation = jsonObject.has(Constants.KEY_SAME_PLACE_UPGRADATION) ? jsonObject.getString(Constants.KEY_SAME_PLACE_UPGRADATION) : "";
                censusModel.waqfSource = jsonObject.has(Constants.KEY_WAQF_SOURCE) ? jsonObject.getString(Constants.KEY_WAQF_SOURCE) : "";
                censusModel.waterQuality = jsonObject.has(Constants.KEY_WATER_QUALITY) ? jsonObject.getString(Constants.KEY_WATER_QUALITY) : "";
                censusModel.boundary_wall_height = jsonObject.has(Constants.KEY_BOUNDARY_WALL_HEIGHT) ? jsonObject.getString(Constants.KEY_BOUNDARY_WALL_HEIGHT) : "";
                censusModel.first_aid_kit_available = jsonObject.has(Constants.KEY_FIRST_AID_KIT_AVAILABLE) ? jsonObject.getString(Constants.KEY_FIRST_AID_KIT_AVAILABLE) : "";
                censusModel.emergency_exit_available = jsonObject.has(Constants.KEY_EMERGENCY_EXIT_AVAILABLE) ? jsonObject.getString(Constants.KEY_EMERGENCY_EXIT_AVAILABLE) : "";
                censusModel.fire_extinguisher_available = jsonObject.has(Constants.KEY_FIRE_EXTINGUISHER_AVAILABLE) ? jsonObject.getString(Constants.KEY_FIRE_EXTINGUISHER_AVAILABLE) : "";
                censusModel.canteen_available = jsonObject.has(Constants.KEY_CANTEEN_AVAILABLE) ? jsonObject.getString(Constants.KEY_CANTEEN_AVAILABLE) : "";
                censusModel.has_soft_drinks = jsonObject.has(Constants.KEY_HAS_SOFT_DRINKS) ? jsonObject.getString(Constants.KEY_HAS_SOFT_DRINKS) : "";
                censusModel.has_juices = jsonObject.has(Constants.KEY_HAS_JUICES) ? jsonObject.getString(Constants.KEY_HAS_JUICES) : "";
                censusModel.has_packet_chips = jsonObject.has(Constants.KEY_HAS_PACKET_CHIPS) ? jsonObject.getString(Constants.KEY_HAS_PACKET_CHIPS) : "";
                censusModel.has_biscuits = jsonObject.has(Constants.KEY_HAS_BISCUITS) ? jsonObject.getString(Constants.KEY_HAS_BISCUITS) : "";
                censusModel.has_candies = jsonObject.has(Constants.KEY_HAS_CANDIES) ? jsonObject.getString(Constants.KEY_HAS_CANDIES) : "";
                censusModel.has_samosa = jsonObject.has(Constants.KEY_HAS_SAMOSA) ? jsonObject.getString(Constants.KEY_HAS_SAMOSA) : "";
                censusModel.has_naan_tikki = jsonObject.has(Constants.KEY_HAS_NAAN_TIKKI) ? jsonObject.getString(Constants.KEY_HAS_NAAN_TIKKI) : "";
                censusModel.has_other_products = jsonObject.has(Constants.KEY_HAS_OTHER_PRODUCTS) ? jsonObject.getString(Constants.KEY_HAS_OTHER_PRODUCTS) : "";
                censusModel.other_products_name = jsonObject.has(Constants.KEY_OTHER_PRODUCTS_NAME) ? jsonObject.getString(Constants.KEY_OTHER_PRODUCTS_NAME) : "";
                censusModel.no_of_chairs = jsonObject.has(Constants.KEY_NO_OF_CHAIRS) ? jsonObject.getString(Constants.KEY_NO_OF_CHAIRS) : "";
                censusModel.no_of_tables = jsonObject.has(Constants.KEY_NO_OF_TABLES) ? jsonObject.getString(Constants.KEY_NO_OF_TABLES) : "";
                censusModel.no_of_personal_cabinets = jsonObject.has(Constants.KEY_NO_OF_PERSONAL_CABINETS) ? jsonObject.getString(Constants.KEY_NO_OF_PERSONAL_CABINETS) : "";
                censusModel.no_of_student_chairs = jsonObject.has(Constants.KEY_NO_OF_STUDENT_CHAIRS) ? jsonObject.getString(Constants.KEY_NO_OF_STUDENT_CHAIRS) : "";
                censusModel.no_of_three_seaters = jsonObject.has(Constants.KEY_NO_OF_THREE_SEATERS) ? jsonObject.getString(Constants.KEY_NO_OF_THREE_SEATERS) : "";
                censusModel.no_of_two_seaters = jsonObject.has(Constants.KEY_NO_OF_TWO_SEATERS) ? jsonObject.getString(Constants.KEY_NO_OF_TWO_SEATERS) : "";
                censusModel.no_of_four_seaters = jsonObject.has(Constants.KEY_NO_OF_FOUR_SEATERS) ? jsonObject.getString(Constants.KEY_NO_OF_FOUR_SEATERS) : "";
                censusModel.has_recent_construction = jsonObject.has(Constants.KEY_HAS_RECENT_CONSTRUCTION) ? jsonObject.getString(Constants.KEY_HAS_RECENT_CONSTRUCTION) : "";
                censusModel.recent_construction_year = jsonObject.has(Constants.KEY_RECENT_CONSTRUCTION_YEAR) ? jsonObject.getString(Constants.KEY_RECENT_CONSTRUCTION_YEAR) : "";
                censusModel.is_classroom_recently_constructed = jsonObject.has(Constants.KEY_CLASSROOM_RECENTLY_CONSTRUCTED) ? jsonObject.getString(Constants.KEY_CLASSROOM_RECENTLY_CONSTRUCTED)
                        : "";
                censusModel.is_toilets_recently_constructed = jsonObject.has(Constants.KEY_TOILETS_RECENTLY_CONSTRUCTED) ? jsonObject.getString(Constants.KEY_TOILETS_RECENTLY_CONSTRUCTED)
                        : "";
                censusModel.is_boundarywalls_recently_constructed = jsonObject.has(Constants.KEY_BOUNDARY_WALLS_RECENTLY_CONSTRUCTED)
                        ? jsonObject.getString(Constants.KEY_BOUNDARY_WALLS_RECENTLY_CONSTRUCTED) : "";
                censusModel.is_labs_recently_constructed = jsonObject.has(Constants.KEY_LABS_RECENTLY_CONSTRUCTED) ? jsonObject.getString(Constants.KEY_LABS_RECENTLY_CONSTRUCTED) : "";
                censusModel.is_library_recently_constructed = jsonObject.has(Constants.KEY_LIBRARY_RECENTLY_CONSTRUCTED) ? jsonObject.getString(Constants.KEY_LIBRARY_RECENTLY_CONSTRUCTED)
                        : "";
                censusModel.is_examhall_recently_constructed = jsonObject.has(Constants.KEY_EXAM_HALL_RECENTLY_CONSTRUCTED) ? jsonObject.getString(Constants.KEY_EXAM_HALL_RECENTLY_CONSTRUCTED)
                        : "";
                censusModel.is_examhall_recently_constructed = jsonObject.has(Constants.KEY_EXAM_HALL_RECENTLY_CONSTRUCTED) ? jsonObject.getString(Constants.KEY_EXAM_HALL_RECENTLY_CONSTRUCTED)
                        : "";
                censusModel.has_older_generations = jsonObject.has(Constants.KEY_HAS_OLDER_GENERATIONS) ? jsonObject.getString(Constants.KEY_HAS_OLDER_GENERATIONS) : "";
                censusModel.has_core_i3 = jsonObject.has(Constants.KEY_HAS_CORE_I3) ? jsonObject.getString(Constants.KEY_HAS_CORE_I3) : "";
                censusModel.has_core_i5 = jsonObject.has(Constants.KEY_HAS_CORE_I5) ? jsonObject.getString(Constants.KEY_HAS_CORE_I5) : "";
                censusModel.has_core_i7 = jsonObject.has(Constants.KEY_HAS_CORE_I7) ? jsonObject.getString(Constants.KEY_HAS_CORE_I7) : "";
                censusModel.has_other_models = jsonObject.has(Constants.KEY_HAS_OTHER_MODELS) ? jsonObject.getString(Constants.KEY_HAS_OTHER_MODELS) : "";
                censusModel.other_models = jsonObject.has(Constants.KEY_OTHER_MODELS) ? jsonObject.getString(Constants.KEY_OTHER_MODELS) : "";
                censusModel.ece_room_year = jsonObject.has(Constants.KEY_ECE_ROOM_YEAR) ? jsonObject.getString(Constants.KEY_ECE_ROOM_YEAR) : "";
                censusModel.ece_kit_source = jsonObject.has("csl_ece_kit_source") ? jsonObject.getString("csl_ece_kit_source")
                        : "";
                censusModel.ece_room_condition = jsonObject.has(Constants.KEY_ECE_ROOM_CONDITION) ? jsonObject.getString(Constants.KEY_ECE_ROOM_CONDITION) : "";
                censusModel.ece_kit_replace_yes_no = jsonObject.has(Constants.KEY_ECE_KIT_REPLACEMENT) ? jsonObject.getString(Constants.KEY_ECE_KIT_REPLACEMENT) : "";
                censusModel.ece_teacher_portfolio = jsonObject.has(Constants.KEY_ECE_TEACHER_PORTFOLIO) ? jsonObject.getString(Constants.KEY_ECE_TEACHER_PORTFOLIO) : "";
                censusModel.ece_room_source = jsonObject.has(Constants.KEY_ECE_ROOM_SOURCE) ? jsonObject.getString(Constants.KEY_ECE_ROOM_SOURCE) : "";
                censusModel.has_ece_students_only = jsonObject.has(Constants.KEY_HAS_ECE_STUDENTS_ONLY) ? jsonObject.getString(Constants.KEY_HAS_ECE_STUDENTS_ONLY) : "";
                censusModel.has_katchi_in_ece_room = jsonObject.has(Constants.KEY_HAS_KATCHI_IN_ECE_ROOM) ? jsonObject.getString(Constants.KEY_HAS_KATCHI_IN_ECE_ROOM) : "";
                censusModel.has_one_in_ece_room = jsonObject.has(Constants.KEY_HAS_ONE_IN_ECE_ROOM) ? jsonObject.getString(Constants.KEY_HAS_ONE_IN_ECE_ROOM) : "";
                censusModel.has_two_in_ece_room = jsonObject.has(Constants.KEY_HAS_TWO_IN_ECE_ROOM) ? jsonObject.getString(Constants.KEY_HAS_TWO_IN_ECE_ROOM) : "";
                censusModel.has_three_in_ece_room = jsonObject.has(Constants.KEY_HAS_THREE_IN_ECE_ROOM) ? jsonObject.getString(Constants.KEY_HAS_THREE_IN_ECE_ROOM) : "";
                censusModel.has_four_in_ece_room = jsonObject.has(Constants.KEY_HAS_FOUR_IN_ECE_ROOM) ? jsonObject.getString(Constants.KEY_HAS_FOUR_IN_ECE_ROOM) : "";
                censusModel.has_five_in_ece_room = jsonObject.has(Constants.KEY_HAS_FIVE_IN_ECE_ROOM) ? jsonObject.getString(Constants.KEY_HAS_FIVE_IN_ECE_ROOM) : "";
                censusModel.has_six_in_ece_room = jsonObject.has(Constants.KEY_HAS_SIX_IN_ECE_ROOM) ? jsonObject.getString(Constants.KEY_HAS_SIX_IN_ECE_ROOM) : "";
                censusModel.has_seven_in_ece_room = jsonObject.has(Constants.KEY_HAS_SEVEN_IN_ECE_ROOM) ? jsonObject.getString(Constants.KEY_HAS_SEVEN_IN_ECE_ROOM) : "";
                censusModel.has_eight_in_ece_room = jsonObject.has(Constants.KEY_HAS_EIGHT_IN_ECE_ROOM) ? jsonObject.getString(Constants.KEY_HAS_EIGHT_IN_ECE_ROOM) : "";
                censusModel.has_nine_in_ece_room = jsonObject.has(Constants.KEY_HAS_NINE_IN_ECE_ROOM) ? jsonObject.getString(Constants.KEY_HAS_NINE_IN_ECE_ROOM) : "";
                censusModel.has_ten_in_ece_room = jsonObject.has(Constants.KEY_HAS_TEN_IN_ECE_ROOM) ? jsonObject.getString(Constants.KEY_HAS_TEN_IN_ECE_ROOM) : "";
                censusModel.has_ht_ece_training = jsonObject.has(Constants.KEY_HAS_HT_ECE_TRAINING) ? jsonObject.getString(Constants.KEY_HAS_HT_ECE_TRAINING) : "";
                censusModel.has_sc_member_training = jsonObject.has(Constants.KEY_HAS_SC_MEMBER_TRAINING) ? jsonObject.getString(Constants.KEY_HAS_SC_MEMBER_TRAINING) : "";
                censusModel.has_nominated_ece_teacher = jsonObject.has(Constants.KEY_HAS_NOMINATED_ECE_TEACHER) ? jsonObject.getString(Constants.KEY_HAS_NOMINATED_ECE_TEACHER) : "";
                censusModel.ece_teacher_name = jsonObject.has(Constants.KEY_ECE_TEACHER_NAME) ? jsonObject.getString(Constants.KEY_ECE_TEACHER_NAME) : "";
                censusModel.ece_training_year = jsonObject.has(Constants.KEY_ECE_TRAINING_YEAR) ? jsonObject.getString(Constants.KEY_ECE_TRAINING_YEAR) : "";
                censusModel.has_curriculum_guide = jsonObject.has(Constants.KEY_HAS_CURRICULUM_GUIDE) ? jsonObject.getString(Constants.KEY_HAS_CURRICULUM_GUIDE) : "";
                censusModel.has_care_giver_training = jsonObject.has(Constants.KEY_HAS_CARE_GIVER_TRAINING) ? jsonObject.getString(Constants.KEY_HAS_CARE_GIVER_TRAINING) : "";
                censusModel.has_age_appropriate_furniture = jsonObject.has(Constants.KEY_HAS_AGE_APPROPRIATE_FURNITURE) ? jsonObject.getString(Constants.KEY_HAS_AGE_APPROPRIATE_FURNITURE)
                        : "";
                censusModel.has_ece_room_painted = jsonObject.has(Constants.KEY_HAS_ECE_ROOM_PAINTED) ? jsonObject.getString(Constants.KEY_HAS_ECE_ROOM_PAINTED) : "";
                censusModel.has_ece_room_wallposters = jsonObject.has(Constants.KEY_HAS_ECE_ROOM_WALLPOSTERS) ? jsonObject.getString(Constants.KEY_HAS_ECE_ROOM_WALLPOSTERS) : "";
                censusModel.no_of_trees = jsonObject.has(Constants.KEY_NO_OF_TREES) ? jsonObject.getString(Constants.KEY_NO_OF_TREES) : "";
                censusModel.no_of_trees_this_year = jsonObject.has(Constants.KEY_NO_OF_TREES_THIS_YEAR) ? jsonObject.getString(Constants.KEY_NO_OF_TREES_THIS_YEAR) : "";
                censusModel.has_tree_register = jsonObject.has(Constants.KEY_HAS_TREE_REGISTER) ? jsonObject.getString(Constants.KEY_HAS_TREE_REGISTER) : "";
                censusModel.has_debating_society = jsonObject.has(Constants.KEY_HAS_DEBATING_SOCIETY) ? jsonObject.getString(Constants.KEY_HAS_DEBATING_SOCIETY) : "";
                censusModel.has_science_club = jsonObject.has(Constants.KEY_HAS_SCIENCE_CLUB) ? jsonObject.getString(Constants.KEY_HAS_SCIENCE_CLUB) : "";
                censusModel.has_magazine = jsonObject.has(Constants.KEY_HAS_MAGAZINE) ? jsonObject.getString(Constants.KEY_HAS_MAGAZINE) : "";
                censusModel.has_hostel = jsonObject.has(Constants.KEY_HAS_HOSTEL) ? jsonObject.getString(Constants.KEY_HAS_HOSTEL) : "";
                censusModel.has_dates = jsonObject.has(Constants.KEY_HAS_DATES) ? jsonObject.getString(Constants.KEY_HAS_DATES) : "";
                censusModel.has_maize = jsonObject.has(Constants.KEY_HAS_MAIZE) ? jsonObject.getString(Constants.KEY_HAS_MAIZE) : "";
                censusModel.has_milk = jsonObject.has(Constants.KEY_HAS_MILK) ? jsonObject.getString(Constants.KEY_HAS_MILK) : "";
                censusModel.has_eggs = jsonObject.has(Constants.KEY_HAS_EGGS) ? jsonObject.getString(Constants.KEY_HAS_EGGS) : "";
                censusModel.has_chickpea = jsonObject.has(Constants.KEY_HAS_CHICKPEA) ? jsonObject.getString(Constants.KEY_HAS_CHICKPEA) : "";
                censusModel.has_chicken = jsonObject.has(Constants.KEY_HAS_CHICKEN) ? jsonObject.getString(Constants.KEY_HAS_CHICKEN) : "";
                censusModel.has_wheat = jsonObject.has(Constants.KEY_HAS_WHEAT) ? jsonObject.getString(Constants.KEY_HAS_WHEAT) : "";
                censusModel.has_fruit = jsonObject.has(Constants.KEY_HAS_FRUIT) ? jsonObject.getString(Constants.KEY_HAS_FRUIT) : "";
                censusModel.has_rice = jsonObject.has(Constants.KEY_HAS_RICE) ? jsonObject.getString(Constants.KEY_HAS_RICE) : "";
                censusModel.has_other_food = jsonObject.has(Constants.KEY_HAS_OTHER_FOOD) ? jsonObject.getString(Constants.KEY_HAS_OTHER_FOOD) : "";
                // si_is_ramp uses a bare getString, while the two fields after it tolerate a
                // missing key by passing an empty string to getYesNoValue.
                censusModel.si_is_ramp = AppUtil.getYesNoValue(jsonObject.getString(Constants.KEY_IS_RAMP));
                censusModel.si_teaching_learning_aid_names = AppUtil.getYesNoValue(jsonObject.has(Constants.KEY_TEACHING_LEARNING_AID_NAMES)
                        ? jsonObject.getString(Constants.KEY_TEACHING_LEARNING_AID_NAMES) : "");
                censusModel.si_has_day_care = AppUtil.getYesNoValue(jsonObject.has(Constants.KEY_HAS_DAY_CARE)
                        ? jsonObject.getString(Constants.KEY_HAS_DAY_CARE) : "");
                censusModel.si_has_ict = AppUtil.getYesNoValue(jsonObject.getString(Constants.KEY_HAS_ICT));
                censusModel.si_ict_names = AppUtil.getYesNoValue(jsonObject.getString(Constants.KEY_ICT_NAMES));
                censusModel.si_has_digital_resource_online_teaching = AppUtil.getYesNoValue(jsonObject.getString(Constants.KEY_HAS_DIGITAL_RESOURCE_ONLINE_TEACHING));
                censusModel.si_any_corporal_punishment_incident = AppUtil.getYesNoValue(jsonObject.getString(Constants.KEY_ANY_CORPORAL_PUNISHMENT_INCIDENT));
                censusModel.si_has_corporal_punishment_incident_reported = AppUtil.getYesNoValue(jsonObject.getString(Constants.KEY_CORPORAL_PUNISHMENT_INCIDENT_REPORTED));
                censusModel.si_corporal_punishment_incident_numbers = AppUtil.getValue(jsonObject.getString(Constants.KEY_CORPORAL_PUNISHMENT_INCIDENT_NUMBERS));
                censusModel.si_corporal_punishment_incident_reasons = AppUtil.getYesNoValue(jsonObject.getString(Constants.KEY_CORPORAL_PUNISHMENT_INCIDENT_REASONS));
                censusModel.si_any_terrorist_attack = AppUtil.getYesNoValue(jsonObject.getString(Constants.KEY_ANY_TERRORIST_ATTACK));
                censusModel.si_terrorist_attack_numbers = AppUtil.getValue(jsonObject.getString(Constants.KEY_TERRORIST_ATTACK_NUMBERS));
                censusModel.si_terrorist_attack_victim = AppUtil.getYesNoValue(jsonObject.getString(Constants.KEY_TERRORIST_ATTACK_VICTIM));
                censusModel.si_terrorist_attack_reported_police = AppUtil.getYesNoValue(jsonObject.getString(Constants.KEY_TERRORIST_ATTACK_REPORTED_POLICE));
                censusModel.si_adopted_organization_name = AppUtil.getYesNoValue(jsonObject.getString(Constants.KEY_ADOPTED_ORGANIZATION_NAME));
                censusModel.si_uncovered_area_sqft = AppUtil.getValue(jsonObject.getString(Constants.KEY_UNCOVERED_AREA_SQFT));
                censusModel.si_uncovered_area_constructions = AppUtil.getYesNoValue(jsonObject.getString(Constants.KEY_UNCOVERED_AREA_CONSTRUCTIONS));
                censusModel.si_dangerous_classrooms_by_department = AppUtil.getValue(jsonObject.getString(Constants.KEY_DANGEROUS_CLASSROOMS_BY_DEPARTMENT));
                censusModel.si_has_reading_hour_sessions = AppUtil.getYesNoValue(jsonObject.getString(Constants.KEY_HAS_READING_HOUR_SESSIONS));
                censusModel.si_boundary_wall_height_outside = AppUtil.getYesNoValue(jsonObject.getString(Constants.KEY_BOUNDARY_WALL_HEIGHT_OUTSIDE));
                censusModel.si_security_types = AppUtil.getYesNoValue(jsonObject.getString(Constants.KEY_SECURITY_TYPES));
                censusModel.si_has_meter_installed = AppUtil.getYesNoValue(jsonObject.getString(Constants.KEY_HAS_METER_INSTALLED));
                censusModel.si_functional_classrooms_no_electricity_wiring = AppUtil.getValue(jsonObject.getString(Constants.KEY_FUNCTIONAL_CLASSROOMS_NO_ELECTRICITY_WIRING));
                censusModel.si_internet_connection = AppUtil.getYesNoValue(jsonObject.getString(Constants.KEY_INTERNET_CONNECTION));
                censusModel.si_internet_connection_bandwith = AppUtil.getYesNoValue(jsonObject.getString(Constants.KEY_INTERNET_CONNECTION_BANDWIDTH));
                censusModel.si_is_mobile_coverage_area = AppUtil.getYesNoValue(jsonObject.getString(Constants.KEY_IS_MOBILE_COVERAGE_AREA));
                censusModel.si_mobile_coverage_provider = AppUtil.getYesNoValue(jsonObject.getString(Constants.KEY_MOBILE_COVERAGE_PROVIDER));
                censusModel.si_mobile_coverage_type = AppUtil.getYesNoValue(jsonObject.getString(Constants.KEY_MOBILE_COVERAGE_TYPE));
                // Reached only when every required key was present, meaning the whole record was
                // copied.
                return;
            } catch (Exception e) {
                Log.d("Exception", "" + e);
                return;
            }
        }
    }

    /**
     * Shows the canteen answer and, only when it resolves to Yes, opens the product list and sets
     * each product checkbox from its has_* flag. The two early returns keep the closing lines for
     * the No case from running after the Yes branch.
     */
    private void showCanteen() {
        if (AppUtil.getYesNoValue(censusModel.canteen_available).equalsIgnoreCase("Yes")) {
            canteenProductsLayout.setVisibility(View.VISIBLE);
            et_yes_no_canteen.setText(AppUtil.getYesNoValue(censusModel.canteen_available));
            if (AppUtil.getYesNoValue(censusModel.has_soft_drinks).equalsIgnoreCase("Yes")) {
                cb_soft_drinks.setChecked(true);
            } else {
                cb_soft_drinks.setChecked(false);
            }
            if (AppUtil.getYesNoValue(censusModel.has_juices).equalsIgnoreCase("Yes")) {
                cb_juices.setChecked(true);
            } else {
                cb_juices.setChecked(false);
            }
            if (AppUtil.getYesNoValue(censusModel.has_packet_chips).equalsIgnoreCase("Yes")) {
                cb_packet_chips.setChecked(true);
            } else {
                cb_packet_chips.setChecked(false);
            }
            if (AppUtil.getYesNoValue(censusModel.has_biscuits).equalsIgnoreCase("Yes")) {
                cb_biscuits.setChecked(true);
            } else {
                cb_biscuits.setChecked(false);
            }
            if (AppUtil.getYesNoValue(censusModel.has_candies).equalsIgnoreCase("Yes")) {
                cb_candies.setChecked(true);
            } else {
                cb_candies.setChecked(false);
            }
            if (AppUtil.getYesNoValue(censusModel.has_samosa).equalsIgnoreCase("Yes")) {
                cb_samosa.setChecked(true);
            } else {
                cb_samosa.setChecked(false);
            }
            if (AppUtil.getYesNoValue(censusModel.has_naan_tikki).equalsIgnoreCase("Yes")) {
                cb_naan_tikki.setChecked(true);
            } else {
                cb_naan_tikki.setChecked(false);
            }
            // When other products is Yes, the name row is shown with other_products_name.
            // Otherwise both the checkbox and the name row are cleared.
            if (AppUtil.getYesNoValue(censusModel.has_other_products).equalsIgnoreCase("Yes")) {
                cb_other_products.setChecked(true);
                otherCanteenProductsLayout.setVisibility(View.VISIBLE);
                et_other_products.setText(AppUtil.getValue(censusModel.other_products_name));
                return;
            }
            cb_other_products.setChecked(false);
            otherCanteenProductsLayout.setVisibility(View.GONE);
            return;
        }
        // Reached for any answer other than Yes, including empty. The list is hidden, but its
        // checkboxes keep their last state.
        et_yes_no_canteen.setText(AppUtil.getYesNoValue(censusModel.canteen_available));
        canteenProductsLayout.setVisibility(View.GONE);
    }

    /**
     * Writes the computer lab answer and, on Yes, the functioning row, the counts and the
     * processor checkboxes. The internet, mobile, printer, multimedia, smart board, ICT and tablet
     * fields below are written whatever the lab answer is.
     */
    private void showComputerLab() {
        et_yes_no_computer_lab.setText(AppUtil.getValue(censusModel.yes_no_computer_lab));
        // The comparison is against the literal Yes, ignoring case. In the census path yesNoText
        // produces exactly this text from "1".
        if (AppUtil.getValue(censusModel.yes_no_computer_lab).equalsIgnoreCase("Yes")) {
            ll_is_computer_lab_functioning_properly.setVisibility(View.VISIBLE);
            computerLabYesInfoLayout.setVisibility(View.VISIBLE);
            computerModelsLayout.setVisibility(View.VISIBLE);
            et_yes_no_si_is_computer_lab_functioning_properly.setText(AppUtil.getYesNoValue(censusModel.si_is_computer_lab_functioning_properly));
            if (AppUtil.getYesNoValue(censusModel.has_older_generations).equalsIgnoreCase("Yes")) {
                cb_older_gen.setChecked(true);
            } else {
                cb_older_gen.setChecked(false);
            }
            if (AppUtil.getYesNoValue(censusModel.has_core_i3).equalsIgnoreCase("Yes")) {
                cb_core_i3.setChecked(true);
            } else {
                cb_core_i3.setChecked(false);
            }
            if (AppUtil.getYesNoValue(censusModel.has_core_i5).equalsIgnoreCase("Yes")) {
                cb_core_i5.setChecked(true);
            } else {
                cb_core_i5.setChecked(false);
            }
            if (AppUtil.getYesNoValue(censusModel.has_core_i7).equalsIgnoreCase("Yes")) {
                cb_core_i7.setChecked(true);
            } else {
                cb_core_i7.setChecked(false);
            }
            if (AppUtil.getYesNoValue(censusModel.has_other_models).equalsIgnoreCase("Yes")) {
                cb_other_models.setChecked(true);
                otherComputerModelsLayout.setVisibility(View.VISIBLE);
                et_other_computer_models.setText(AppUtil.getValue(censusModel.other_models));
            } else {
                cb_other_models.setChecked(false);
                otherComputerModelsLayout.setVisibility(View.GONE);
            }
            et_functional_computers.setText(AppUtil.getValue(censusModel.functionalComputersCount));
            et_total_computers.setText(AppUtil.getValue(censusModel.totalComputers));
            et_students_in_computer_class.setText(AppUtil.getValue(censusModel.studentsInCompClass));
        } else {
            ll_is_computer_lab_functioning_properly.setVisibility(View.GONE);
            computerLabYesInfoLayout.setVisibility(View.GONE);
            computerModelsLayout.setVisibility(View.GONE);
        }
        // An empty or missing internet answer clears the field instead of leaving an earlier value
        // in it.
        if (!AppUtil.getValue(censusModel.yes_no_internet).isEmpty()) {
            et_yes_no_internet.setText(AppUtil.getValue(censusModel.yes_no_internet));
        } else {
            et_yes_no_internet.setText("");
        }
        // The connection boxes are set by searching si_internet_connection for resource labels. A
        // null or empty value leaves them unchanged.
        setInternetConnections(censusModel.si_internet_connection);
        internetBandwidthInput.setText(AppUtil.getYesNoValueAndNonNull(censusModel.si_internet_connection_bandwith));
        mobileCoverageInput.setText(AppUtil.getYesNoValue(censusModel.si_is_mobile_coverage_area));
        mobileProviderInput.setText(AppUtil.getYesNoValueAndNonNull(censusModel.si_mobile_coverage_provider));
        mobileCoverageTypeInput.setText(AppUtil.getYesNoValueAndNonNull(censusModel.si_mobile_coverage_type));
        et_yes_no_printer.setText(AppUtil.getYesNoValue(censusModel.has_printer));
        et_yes_no_multimedia.setText(AppUtil.getYesNoValue(censusModel.has_multimedia));
        et_yes_no_smart_board.setText(AppUtil.getYesNoValue(censusModel.has_smart_board));
        ictInput.setText(AppUtil.getYesNoValue(censusModel.si_has_ict));
        setIctNames(censusModel.si_ict_names);
        digitalResourceInput.setText(AppUtil.getValue(censusModel.si_has_digital_resource_online_teaching));
        et_no_of_functional_tablets.setText(AppUtil.getValue(censusModel.functional_tablets));
    }

    /**
     * Writes the ECE answers and opens each follow-up row only when its parent answer reads Yes.
     * Room year, source and ECE-only depend on the room answer. The class list depends on the
     * ECE-only answer being No. Kit source, room condition, replacement and portfolio depend on
     * the kit answer. Nominated teacher, training year and caregiver training each depend on their
     * own answer.
     */
    private void showEce() {
        et_yes_no_ece_room.setText(AppUtil.getValue(censusModel.yes_no_ece_room));
        if (AppUtil.getValue(censusModel.yes_no_ece_room).equalsIgnoreCase("Yes")) {
            eceRoomYearlayout.setVisibility(View.VISIBLE);
            eceRoomSourceLayout.setVisibility(View.VISIBLE);
            eceRoomECEOnlyLayout.setVisibility(View.VISIBLE);
            et_ece_room_year.setText(AppUtil.getValue(censusModel.ece_room_year));
            et_ece_room_established_by.setText(AppUtil.getValue(censusModel.ece_room_source));
            et_yes_no_ece_only.setText(AppUtil.getYesNoValue(censusModel.has_ece_students_only));
            // Only an explicit No opens the class list. An empty ECE-only answer hides it just as
            // Yes does.
            if (AppUtil.getYesNoValue(censusModel.has_ece_students_only).equalsIgnoreCase("No")) {
                eceOtherClassesLayout.setVisibility(View.VISIBLE);
                if (AppUtil.getYesNoValue(censusModel.has_katchi_in_ece_room).equalsIgnoreCase("Yes")) {
                    cb_katchi.setChecked(true);
                } else {
                    cb_katchi.setChecked(false);
                }
                if (AppUtil.getYesNoValue(censusModel.has_one_in_ece_room).equalsIgnoreCase("Yes")) {
                    cb_one.setChecked(true);
                } else {
                    cb_one.setChecked(false);
                }
                if (AppUtil.getYesNoValue(censusModel.has_two_in_ece_room).equalsIgnoreCase("Yes")) {
                    cb_two.setChecked(true);
                } else {
                    cb_two.setChecked(false);
                }
                if (AppUtil.getYesNoValue(censusModel.has_three_in_ece_room).equalsIgnoreCase("Yes")) {
                    cb_three.setChecked(true);
                } else {
                    cb_three.setChecked(false);
                }
                if (AppUtil.getYesNoValue(censusModel.has_four_in_ece_room).equalsIgnoreCase("Yes")) {
                    cb_four.setChecked(true);
                } else {
                    cb_four.setChecked(false);
                }
                if (AppUtil.getYesNoValue(censusModel.has_five_in_ece_room).equalsIgnoreCase("Yes")) {
                    cb_five.setChecked(true);
                } else {
                    cb_five.setChecked(false);
                }
                if (AppUtil.getYesNoValue(censusModel.has_six_in_ece_room).equalsIgnoreCase("Yes")) {
                    cb_six.setChecked(true);
                } else {
                    cb_six.setChecked(false);
                }
                if (AppUtil.getYesNoValue(censusModel.has_seven_in_ece_room).equalsIgnoreCase("Yes")) {
                    cb_seven.setChecked(true);
                } else {
                    cb_seven.setChecked(false);
                }
                if (AppUtil.getYesNoValue(censusModel.has_eight_in_ece_room).equalsIgnoreCase("Yes")) {
                    cb_eight.setChecked(true);
                } else {
                    cb_eight.setChecked(false);
                }
                if (AppUtil.getYesNoValue(censusModel.has_nine_in_ece_room).equalsIgnoreCase("Yes")) {
                    cb_nine.setChecked(true);
                } else {
                    cb_nine.setChecked(false);
                }
                if (AppUtil.getYesNoValue(censusModel.has_ten_in_ece_room).equalsIgnoreCase("Yes")) {
                    cb_ten.setChecked(true);
                } else {
                    cb_ten.setChecked(false);
                }
            } else {
                eceOtherClassesLayout.setVisibility(View.GONE);
            }
        } else {
            eceRoomYearlayout.setVisibility(View.GONE);
            eceRoomSourceLayout.setVisibility(View.GONE);
            eceRoomECEOnlyLayout.setVisibility(View.GONE);
        }
        et_yes_no_ece_equipment.setText(AppUtil.getYesNoValue(censusModel.yes_no_ece_equipment));
        if (AppUtil.getYesNoValue(censusModel.yes_no_ece_equipment).equalsIgnoreCase("Yes")) {
            eceKitSourceLayout.setVisibility(View.VISIBLE);
            et_ece_kit_source.setText(AppUtil.getValue(censusModel.ece_kit_source));
        } else {
            eceKitSourceLayout.setVisibility(View.GONE);
        }
        // Reads back the text set at the start of this block, so this group follows the same kit
        // answer as eceKitSourceLayout.
        if (et_yes_no_ece_equipment.getText().toString().equalsIgnoreCase("Yes")) {
            eceRoomConditionLayout.setVisibility(View.VISIBLE);
            eceKitReplaceLayout.setVisibility(View.VISIBLE);
            eceTeacherPortfolioLayout.setVisibility(View.VISIBLE);
            et_ece_class_room_condition.setText(censusModel.ece_room_condition);
            et_kit_replace_yes_no.setText(AppUtil.getYesNoValue(censusModel.ece_kit_replace_yes_no));
            et_teacher_Portfolio.setText(AppUtil.getYesNoValue(censusModel.ece_teacher_portfolio));
        } else {
            eceRoomConditionLayout.setVisibility(View.GONE);
            eceKitReplaceLayout.setVisibility(View.GONE);
            eceTeacherPortfolioLayout.setVisibility(View.GONE);
        }
        et_yes_no_ht_trained.setText(AppUtil.getYesNoValue(censusModel.has_ht_ece_training));
        et_yes_no_sc_trained.setText(AppUtil.getYesNoValue(censusModel.has_sc_member_training));
        et_yes_no_curriculum_guide.setText(AppUtil.getYesNoValue(censusModel.has_curriculum_guide));
        et_yes_no_curriculum_guide.setText(AppUtil.getYesNoValue(censusModel.has_curriculum_guide));
        et_yes_no_nominated_teacher.setText(AppUtil.getYesNoValue(censusModel.has_nominated_ece_teacher));
        // The nominated teacher name is shown only when has_nominated_ece_teacher resolves to Yes.
        if (AppUtil.getYesNoValue(censusModel.has_nominated_ece_teacher).equalsIgnoreCase("Yes")) {
            eceNominatedTeacherLayout.setVisibility(View.VISIBLE);
            et_ece_nominated_teacher_name.setText(AppUtil.getValue(censusModel.ece_teacher_name));
        } else {
            eceNominatedTeacherLayout.setVisibility(View.GONE);
        }
        et_yes_no_ece_teachers.setText(AppUtil.getYesNoValue(censusModel.yes_no_ece_trained_teachers));
        if (AppUtil.getYesNoValue(censusModel.yes_no_ece_trained_teachers).equalsIgnoreCase("Yes")) {
            eceTrainingYearLayout.setVisibility(View.VISIBLE);
            et_ece_training_year.setText(AppUtil.getValue(censusModel.ece_training_year));
        } else {
            eceTrainingYearLayout.setVisibility(View.GONE);
        }
        // The caregiver answer is written through getValue, but the row decision uses
        // getYesNoValue on the same value.
        et_yes_no_ece_caregiver.setText(AppUtil.getValue(censusModel.yes_no_caregiver));
        if (AppUtil.getYesNoValue(censusModel.yes_no_caregiver).equalsIgnoreCase("Yes")) {
            careGiverTrainingLayout.setVisibility(View.VISIBLE);
            et_yes_no_trained_care_giver.setText(AppUtil.getYesNoValue(censusModel.has_care_giver_training));
        } else {
            careGiverTrainingLayout.setVisibility(View.GONE);
        }
        et_yes_no_age_appropriate_furniture.setText(AppUtil.getYesNoValue(censusModel.has_age_appropriate_furniture));
        et_yes_no_ece_painted.setText(AppUtil.getYesNoValue(censusModel.has_ece_room_painted));
        et_yes_no_wall_posters.setText(AppUtil.getYesNoValue(censusModel.has_ece_room_wallposters));
    }

    /**
     * Copies the seven furniture counts without checking or summing them.
     */
    private void showFurniture() {
        et_no_of_teacher_chairs.setText(AppUtil.getValue(censusModel.no_of_chairs));
        et_no_of_teacher_tables.setText(AppUtil.getValue(censusModel.no_of_tables));
        et_no_of_teacher_personal_cabinets.setText(AppUtil.getValue(censusModel.no_of_personal_cabinets));
        et_no_of_student_chairs.setText(AppUtil.getValue(censusModel.no_of_student_chairs));
        et_no_of_three_seaters.setText(AppUtil.getValue(censusModel.no_of_three_seaters));
        et_no_of_two_seaters.setText(AppUtil.getValue(censusModel.no_of_two_seaters));
        et_no_of_four_seaters.setText(AppUtil.getValue(censusModel.no_of_four_seaters));
    }

    /**
     * Writes the activities, food, safety and incident answers. Each food checkbox is set on every
     * call, so a No clears a box that an earlier load had checked. The teaching aid, punishment
     * reason and victim boxes are filled through their set* helpers.
     */
    private void showActivities() {
        et_no_of_trees_on_ground.setText(AppUtil.getValue(censusModel.no_of_trees));
        et_no_of_trees_this_year.setText(AppUtil.getValue(censusModel.no_of_trees_this_year));
        et_yes_no_plantation_register.setText(AppUtil.getYesNoValue(censusModel.has_tree_register));
        et_yes_no_debating_society.setText(AppUtil.getYesNoValue(censusModel.has_debating_society));
        et_yes_no_science_club.setText(AppUtil.getYesNoValue(censusModel.has_science_club));
        et_yes_no_school_magazine.setText(AppUtil.getYesNoValue(censusModel.has_magazine));
        et_yes_no_hostel_facility.setText(AppUtil.getYesNoValue(censusModel.has_hostel));
        if (AppUtil.getYesNoValue(censusModel.has_dates).equalsIgnoreCase("Yes")) {
            cb_dates.setChecked(true);
        } else {
            cb_dates.setChecked(false);
        }
        if (AppUtil.getYesNoValue(censusModel.has_maize).equalsIgnoreCase("Yes")) {
            cb_maize.setChecked(true);
        } else {
            cb_maize.setChecked(false);
        }
        if (AppUtil.getYesNoValue(censusModel.has_milk).equalsIgnoreCase("Yes")) {
            cb_milk.setChecked(true);
        } else {
            cb_milk.setChecked(false);
        }
        if (AppUtil.getYesNoValue(censusModel.has_eggs).equalsIgnoreCase("Yes")) {
            cb_eggs.setChecked(true);
        } else {
            cb_eggs.setChecked(false);
        }
        if (AppUtil.getYesNoValue(censusModel.has_chickpea).equalsIgnoreCase("Yes")) {
            cb_chickpea.setChecked(true);
        } else {
            cb_chickpea.setChecked(false);
        }
        if (AppUtil.getYesNoValue(censusModel.has_chicken).equalsIgnoreCase("Yes")) {
            cb_chicken.setChecked(true);
        } else {
            cb_chicken.setChecked(false);
        }
        if (AppUtil.getYesNoValue(censusModel.has_wheat).equalsIgnoreCase("Yes")) {
            cb_wheat.setChecked(true);
        } else {
            cb_wheat.setChecked(false);
        }
        if (AppUtil.getYesNoValue(censusModel.has_fruit).equalsIgnoreCase("Yes")) {
            cb_fruit.setChecked(true);
        } else {
            cb_fruit.setChecked(false);
        }
        if (AppUtil.getYesNoValue(censusModel.has_rice).equalsIgnoreCase("Yes")) {
            cb_rice.setChecked(true);
        } else {
            cb_rice.setChecked(false);
        }
        if (AppUtil.getYesNoValue(censusModel.has_other_food).equalsIgnoreCase("Yes")) {
            cb_other_food.setChecked(true);
        } else {
            cb_other_food.setChecked(false);
        }
        setTeachingAidNames(censusModel.si_teaching_learning_aid_names);
        dayCareInput.setText(AppUtil.getYesNoValue(censusModel.si_has_day_care));
        corporalPunishmentInput.setText(AppUtil.getYesNoValue(censusModel.si_any_corporal_punishment_incident));
        corporalPunishmentReportedInput.setText(AppUtil.getYesNoValue(censusModel.si_has_corporal_punishment_incident_reported));
        corporalPunishmentCountInput.setText(AppUtil.getValue(censusModel.si_corporal_punishment_incident_numbers));
        setPunishmentReasons(censusModel.si_corporal_punishment_incident_reasons);
        terroristAttackInput.setText(AppUtil.getYesNoValue(censusModel.si_any_terrorist_attack));
        terroristAttackCountInput.setText(AppUtil.getValue(censusModel.si_terrorist_attack_numbers));
        setAttackVictims(censusModel.si_terrorist_attack_victim);
        terroristAttackReportedInput.setText(AppUtil.getYesNoValue(censusModel.si_terrorist_attack_reported_police));
    }

    /**
     * Opens both recent-construction rows on Yes, sets the six area checkboxes and writes the
     * year. The early return skips the hiding lines below.
     */
    private void showRecentConstruction() {
        if (AppUtil.getYesNoValue(censusModel.has_recent_construction).equalsIgnoreCase("Yes")) {
            recentConstructionLayout.setVisibility(View.VISIBLE);
            yearOfRecentConstructionLayout.setVisibility(View.VISIBLE);
            et_yes_no_recent_construction.setText(AppUtil.getYesNoValue(censusModel.has_recent_construction));
            if (AppUtil.getYesNoValue(censusModel.is_classroom_recently_constructed).equalsIgnoreCase("Yes")) {
                cb_class_rooms.setChecked(true);
            } else {
                cb_class_rooms.setChecked(false);
            }
            if (AppUtil.getYesNoValue(censusModel.is_toilets_recently_constructed).equalsIgnoreCase("Yes")) {
                cb_toilets.setChecked(true);
            } else {
                cb_toilets.setChecked(false);
            }
            if (AppUtil.getYesNoValue(censusModel.is_boundarywalls_recently_constructed).equalsIgnoreCase("Yes")) {
                cb_boundary_walls.setChecked(true);
            } else {
                cb_boundary_walls.setChecked(false);
            }
            if (AppUtil.getYesNoValue(censusModel.is_labs_recently_constructed).equalsIgnoreCase("Yes")) {
                cb_labs.setChecked(true);
            } else {
                cb_labs.setChecked(false);
            }
            if (AppUtil.getYesNoValue(censusModel.is_library_recently_constructed).equalsIgnoreCase("Yes")) {
                cb_library.setChecked(true);
            } else {
                cb_library.setChecked(false);
            }
            if (AppUtil.getYesNoValue(censusModel.is_examhall_recently_constructed).equalsIgnoreCase("Yes")) {
                cb_exam_hall.setChecked(true);
            } else {
                cb_exam_hall.setChecked(false);
            }
            et_year_of_recent_construction.setText(AppUtil.getValue(censusModel.recent_construction_year));
            return;
        }
        // Reached for No or empty. The answer text is still written, and both rows are hidden.
        et_yes_no_recent_construction.setText(AppUtil.getYesNoValue(censusModel.has_recent_construction));
        recentConstructionLayout.setVisibility(View.GONE);
        yearOfRecentConstructionLayout.setVisibility(View.GONE);
    }

    /**
     * Main fill routine, run by LoadDataTask.onPostExecute on the main thread. It writes building,
     * area, classroom, water, electricity, toilet, wall, safety, playground, sports, library, lab,
     * fund and council fields. It calls showRecentConstruction, showCanteen and showFurniture
     * midway, showComputerLab after the labs, and showEce and showActivities last.
     */
    private void showData() {
        et_established_place.setText(AppUtil.getValue(censusModel.yes_no_place));
        et_upgradation_palce.setText(AppUtil.getYesNoValue(censusModel.atSamePlaceAfterUpgradation));
        // Any value not equal to the yes resource string, ignoring case, shows census_option_no.
        // That includes an empty value.
        et_yes_no_building.setText(AppUtil.getValue(censusModel.yes_no_building).equalsIgnoreCase(getString(R.string.yes))
                ? getString(R.string.yes) : getString(R.string.census_option_no));
        if (AppUtil.getValue(censusModel.yes_no_building).equalsIgnoreCase("Yes")) {
            et_building_property_whom.setText(AppUtil.getValue(censusModel.propertyOwner));
            et_construction_type.setText(AppUtil.getValue(censusModel.construction_type));
            et_building_condition.setText(AppUtil.getValue(censusModel.buildingCondition));
            et_constructed_area.setText(AppUtil.getValue(censusModel.constructedArea));
            // The waqf source row opens only for the waqf owner string. Any other owner hides it
            // even inside an open building section.
            if (AppUtil.getValue(censusModel.propertyOwner).equalsIgnoreCase(getResources().getString(R.string.census_owner_waqf))) {
                et_building_waqf_by.setText(AppUtil.getValue(censusModel.waqfSource));
                buildingWaqfSourceLayout.setVisibility(View.VISIBLE);
            } else {
                buildingWaqfSourceLayout.setVisibility(View.GONE);
            }
            buildingParticularsLayout.setVisibility(View.VISIBLE);
        } else {
            buildingParticularsLayout.setVisibility(View.GONE);
            buildingWaqfSourceLayout.setVisibility(View.GONE);
        }
        et_total_area_kanal.setText(AppUtil.getValue(censusModel.totalAreaKanal));
        et_total_area_marla.setText(AppUtil.getValue(censusModel.totalAreaMarla));
        et_uncovered_area_kanal.setText(AppUtil.getValue(censusModel.uncoveredAreaKanal));
        et_uncovered_area_marla.setText(AppUtil.getValue(censusModel.uncoveredAreaMarla));
        uncoveredAreaSqftInput.setText(AppUtil.getValue(censusModel.si_uncovered_area_sqft));
        setUncoveredConstructions(censusModel.si_uncovered_area_constructions);
        adoptedOrganizationInput.setText(AppUtil.getValue(censusModel.si_adopted_organization_name));
        et_functional_classroom.setText(AppUtil.getValue(censusModel.funcationalClassRooms));
        et_total_nonclassrooms.setText(AppUtil.getValue(censusModel.totalNonClassRooms));
        et_dangerous_classrooms.setText(AppUtil.getValue(censusModel.dangerousClassRooms));
        et_dangerous_non_classrooms.setText(AppUtil.getValue(censusModel.nonDangerousClassRooms));
        dangerousClassroomsByDepartmentInput.setText(AppUtil.getValue(censusModel.si_dangerous_classrooms_by_department));
        et_under_construction_classrooms.setText(AppUtil.getValue(censusModel.underConstructClassRooms));
        et_total_classes_with_students.setText(AppUtil.getValue(censusModel.totalClassesWithStudents));
        et_total_sections.setText(AppUtil.getValue(censusModel.total_sections));
        et_sections_openair.setText(AppUtil.getValue(censusModel.openAirSections));
        et_yes_no_drinking_water.setText(AppUtil.getValue(censusModel.yes_no_drinking_water));
        // Source and quality appear only with a Yes water answer. Inside, any quality that does
        // not resolve to Yes, including empty, shows the unfit text.
        if (AppUtil.getValue(censusModel.yes_no_drinking_water).equalsIgnoreCase("Yes")) {
            drinkingWaterSourceLayout.setVisibility(View.VISIBLE);
            drinkingWaterQualityLayout.setVisibility(View.VISIBLE);
            et_source_drinking_water.setText(AppUtil.getYesNoValue(censusModel.waterSource));
            if (AppUtil.getYesNoValue(censusModel.waterQuality).equalsIgnoreCase("Yes")) {
                et_drinking_water_quality.setText(getResources().getString(R.string.census_water_fit));
            } else {
                et_drinking_water_quality.setText(getResources().getString(R.string.census_water_unfit));
            }
        } else {
            drinkingWaterQualityLayout.setVisibility(View.GONE);
            drinkingWaterSourceLayout.setVisibility(View.GONE);
        }
        et_yes_no_electricity.setText(AppUtil.getValue(censusModel.yes_no_electricity));
        // Picks both the label and the value from the electricity answer. Yes shows the source, No
        // shows the reason, and any other value hides the value field.
        if (AppUtil.getValue(censusModel.yes_no_electricity).equalsIgnoreCase("Yes")) {
            electricitySourceReasonLabelView.setText(getString(R.string.census_electricity_source));
            et_source_reason_electricity.setText(AppUtil.getValue(censusModel.electricityYesSource));
        } else if (AppUtil.getValue(censusModel.yes_no_electricity).equalsIgnoreCase("No")) {
            electricitySourceReasonLabelView.setText(getString(R.string.census_no_electricity_reason));
            et_source_reason_electricity.setText(AppUtil.getValue(censusModel.electricityNoReason));
        } else {
            et_source_reason_electricity.setVisibility(View.GONE);
        }
        meterInstalledInput.setText(AppUtil.getYesNoValue(censusModel.si_has_meter_installed));
        wiringInput.setText(AppUtil.getValue(censusModel.si_functional_classrooms_no_electricity_wiring));
        et_yes_no_toilet.setText(AppUtil.getValue(censusModel.yes_no_toilet));
        if (AppUtil.getValue(censusModel.yes_no_toilet).equalsIgnoreCase("Yes")) {
            toiletDetailsLayout.setVisibility(View.VISIBLE);
            llFemaleToilets.setVisibility(View.VISIBLE);
            et_total_toilets.setText(AppUtil.getValue(censusModel.total_toilets));
            et_usable_toilets.setText(AppUtil.getValue(censusModel.usable_toilets));
            et_need_repairing_toilets.setText(AppUtil.getValue(censusModel.need_reparing_toilets));
            et_for_teachers_toilets.setText(AppUtil.getValue(censusModel.toiletsForTeachers));
            et_female_toilets.setText(AppUtil.getValue(censusModel.toiletsForFemale));
            et_yes_no_female_toilet.setText(AppUtil.getYesNoValue(censusModel.toiletsForFemaleYesNo));
        } else {
            toiletDetailsLayout.setVisibility(View.GONE);
            llFemaleToilets.setVisibility(View.GONE);
        }
        et_yes_no_boundarywall.setText(AppUtil.getValue(censusModel.yes_no_boundary_wall));
        // The three wall rows are opened or closed together, so their state always matches
        // yes_no_boundary_wall.
        if (AppUtil.getValue(censusModel.yes_no_boundary_wall).equalsIgnoreCase("Yes")) {
            boundaryWallStateLayout.setVisibility(View.VISIBLE);
            boundaryWallHeightLayout.setVisibility(View.VISIBLE);
            si_boundary_wall_height_outsideLayout.setVisibility(View.VISIBLE);
            et_state_boundary_wall.setText(AppUtil.getValue(censusModel.bWallState));
            et_height_boundary_wall.setText(AppUtil.getValue(censusModel.boundary_wall_height));
            boundaryWallHeightOutsideInput.setText(AppUtil.getValue(censusModel.si_boundary_wall_height_outside));
        } else {
            boundaryWallStateLayout.setVisibility(View.GONE);
            boundaryWallHeightLayout.setVisibility(View.GONE);
            si_boundary_wall_height_outsideLayout.setVisibility(View.GONE);
        }
        et_yes_no_mainGate.setText(AppUtil.getValue(censusModel.yes_no_main_gate));
        rampInput.setText(AppUtil.getYesNoValue(censusModel.si_is_ramp));
        et_first_aid_kit.setText(AppUtil.getYesNoValue(censusModel.first_aid_kit_available));
        et_emergency_exit.setText(AppUtil.getYesNoValue(censusModel.emergency_exit_available));
        et_fire_exitinghuisher.setText(AppUtil.getYesNoValue(censusModel.fire_extinguisher_available));
        et_yes_no_sewerage.setText(AppUtil.getValue(censusModel.yes_no_sewerage));
        et_security_arrangments.setText(AppUtil.getValue(censusModel.securityArrangement));
        // The security type boxes are matched by resource label inside si_security_types. A null
        // or empty value leaves them unchanged.
        setSecurityTypes(censusModel.si_security_types);
        et_yes_no_playing_ground.setText(AppUtil.getValue(censusModel.yes_no_playground));
        if (AppUtil.getValue(censusModel.yes_no_playground).equalsIgnoreCase("Yes")) {
            playGroundAreaLayout.setVisibility(View.VISIBLE);
            et_playground_area.setText(AppUtil.getValue(censusModel.playGroundArea));
        } else {
            playGroundAreaLayout.setVisibility(View.GONE);
        }
        showRecentConstruction();
        showCanteen();
        showFurniture();
        // Each sport repeats one pattern: Yes checks its box, writes the equipment answer and
        // opens the equipment row, while anything else unchecks the box and hides the row.
        if (AppUtil.getValue(censusModel.yes_no_cricket).equalsIgnoreCase("Yes")) {
            cb_cricket.setChecked(true);
            et_yes_no_cricket_equipment.setText(AppUtil.getValue(censusModel.yes_no_cricket_equipment));
            ll_cricket_equipment.setVisibility(View.VISIBLE);
        } else {
            cb_cricket.setChecked(false);
            ll_cricket_equipment.setVisibility(View.GONE);
        }
        if (AppUtil.getValue(censusModel.yes_no_football).equalsIgnoreCase("Yes")) {
            cb_football.setChecked(true);
            et_yes_no_football_equipment.setText(AppUtil.getValue(censusModel.yes_no_footbal_equipment));
            ll_football_equipment.setVisibility(View.VISIBLE);
        } else {
            cb_football.setChecked(false);
            ll_football_equipment.setVisibility(View.GONE);
        }
        if (AppUtil.getValue(censusModel.yes_no_hockey).equalsIgnoreCase("Yes")) {
            cb_hockey.setChecked(true);
            et_yes_no_hockey_equipment.setText(AppUtil.getValue(censusModel.yes_no_hockey_equipment));
            ll_hockey_equipment.setVisibility(View.VISIBLE);
        } else {
            cb_hockey.setChecked(false);
            ll_hockey_equipment.setVisibility(View.GONE);
        }
        if (AppUtil.getValue(censusModel.yes_no_badminton).equalsIgnoreCase("Yes")) {
            cb_badminton.setChecked(true);
            et_yes_no_badminton_equipment.setText(AppUtil.getValue(censusModel.yes_no_badminton_equipment));
            ll_badminton_equipment.setVisibility(View.VISIBLE);
        } else {
            cb_badminton.setChecked(false);
            ll_badminton_equipment.setVisibility(View.GONE);
        }
        if (AppUtil.getValue(censusModel.yes_no_volleyball).equalsIgnoreCase("Yes")) {
            cb_volley.setChecked(true);
            et_yes_no_volleyball_equipment.setText(AppUtil.getValue(censusModel.yes_no_volleyball_equipment));
            ll_volleyball_equipment.setVisibility(View.VISIBLE);
        } else {
            cb_volley.setChecked(false);
            ll_volleyball_equipment.setVisibility(View.GONE);
        }
        if (AppUtil.getValue(censusModel.yes_no_tabletenis).equalsIgnoreCase("Yes")) {
            cb_table_tennis.setChecked(true);
            et_yes_no_tennis_equipment.setText(AppUtil.getValue(censusModel.yes_no_tennis_equipment));
            ll_tennis_equipment.setVisibility(View.VISIBLE);
        } else {
            cb_table_tennis.setChecked(false);
            ll_tennis_equipment.setVisibility(View.GONE);
        }
        if (AppUtil.getValue(censusModel.yes_no_handball).equalsIgnoreCase("Yes")) {
            cb_handball.setChecked(true);
            et_yes_no_handball_equipment.setText(AppUtil.getValue(censusModel.yes_no_handball_equipment));
            ll_handball_equipment.setVisibility(View.VISIBLE);
        } else {
            cb_handball.setChecked(false);
            ll_handball_equipment.setVisibility(View.GONE);
        }
        if (AppUtil.getValue(censusModel.yes_no_throwball).equalsIgnoreCase("Yes")) {
            cb_throwball.setChecked(true);
            et_yes_no_throwball_equipment.setText(AppUtil.getValue(censusModel.yes_no_throwball_equipment));
            ll_throwball_equipment.setVisibility(View.VISIBLE);
        } else {
            cb_throwball.setChecked(false);
            ll_throwball_equipment.setVisibility(View.GONE);
        }
        if (AppUtil.getValue(censusModel.yes_no_netball).equalsIgnoreCase("Yes")) {
            cb_netball.setChecked(true);
            et_yes_no_netball_equipment.setText(AppUtil.getValue(censusModel.yes_no_netball_equipment));
            ll_netball_equipment.setVisibility(View.VISIBLE);
        } else {
            cb_netball.setChecked(false);
            ll_netball_equipment.setVisibility(View.GONE);
        }
        if (AppUtil.getValue(censusModel.yes_no_basketball).equalsIgnoreCase("Yes")) {
            cb_basketball.setChecked(true);
            et_yes_no_basketball_equipment.setText(AppUtil.getValue(censusModel.yes_no_basketball_equipment));
            ll_basketball_equipment.setVisibility(View.VISIBLE);
        } else {
            cb_basketball.setChecked(false);
            ll_basketball_equipment.setVisibility(View.GONE);
        }
        if (AppUtil.getValue(censusModel.yes_no_other_playing_facilities).equalsIgnoreCase("Yes")) {
            cb_other.setChecked(true);
        }
        et_teachers_with_furniture.setText(AppUtil.getValue(censusModel.teacherWithFurnitures));
        et_students_with_furniture.setText(AppUtil.getValue(censusModel.studentsWithFurnitures));
        et_yes_no_library.setText(AppUtil.getValue(censusModel.yes_no_library));
        if (AppUtil.getValue(censusModel.yes_no_library).equalsIgnoreCase("Yes")) {
            libraryYesInfoLayout.setVisibility(View.VISIBLE);
            et_library_state.setText(AppUtil.getValue(censusModel.libraryState));
            et_total_books_count.setText(AppUtil.getValue(censusModel.totalBooksCount));
            et_urdu_books_count.setText(AppUtil.getValue(censusModel.urduBooksCount));
            et_english_books_count.setText(AppUtil.getValue(censusModel.englishBooksCount));
            et_science_books_count.setText(AppUtil.getValue(censusModel.scienceBooksCount));
            et_other_books_count.setText(AppUtil.getValue(censusModel.othersBooksCount));
            et_religious_books_count.setText(AppUtil.getValue(censusModel.religiousBooksInLibrary));
            et_technology_books_count.setText(AppUtil.getValue(censusModel.technologyBooksInLibrary));
            et_environment_books_count.setText(AppUtil.getValue(censusModel.environmentBooksInLibrary));
            et_atlas_books_count.setText(AppUtil.getValue(censusModel.atlasBooksInLibrary));
            et_history_books_count.setText(AppUtil.getValue(censusModel.historyBooksInLibrary));
            et_arts_books_count.setText(AppUtil.getValue(censusModel.artsBooksInLibrary));
            et_urdu_dictionary_books_count.setText(AppUtil.getValue(censusModel.urduDictionaryInLibrary));
            et_english_dictionary_books_count.setText(AppUtil.getValue(censusModel.englishDictionaryInLibrary));
            et_agriculture_books_count.setText(AppUtil.getValue(censusModel.agricultureBooksInLibrary));
            et_philosophy_books_count.setText(AppUtil.getValue(censusModel.philosophyBooksInLibrary));
            et_psychology_books_count.setText(AppUtil.getValue(censusModel.psychologyBooksInLibrary));
            et_mathematics_books_count.setText(AppUtil.getValue(censusModel.mathematicsBooksInLibrary));
        } else {
            libraryYesInfoLayout.setVisibility(View.GONE);
        }
        readingHourInput.setText(AppUtil.getValue(censusModel.si_has_reading_hour_sessions));
        et_yes_no_laboratory.setText(AppUtil.getValue(censusModel.yes_no_science_lab));
        // A negative test: anything other than Yes hides the lab section, and the lab fields keep
        // their previous text.
        if (!AppUtil.getValue(censusModel.yes_no_science_lab).equalsIgnoreCase("Yes")) {
            scienceLaboratoryInfoLayout.setVisibility(View.GONE);
        } else {
            scienceLaboratoryInfoLayout.setVisibility(View.VISIBLE);
            et_yes_no_si_is_science_lab_functioning_properly.setText(AppUtil.getValue(censusModel.si_is_science_lab_functioning_properly));
            et_yes_no_si_has_technical_lab.setText(AppUtil.getValue(censusModel.si_has_technical_lab));
            isPhysicLabYesNoView.setText(AppUtil.getValue(censusModel.yes_no_physics));
            isChemistryLabYesNoView.setText(AppUtil.getValue(censusModel.yes_no_chemistry));
            isBilogoyLabYesNoView.setText(AppUtil.getValue(censusModel.yes_no_biology));
            isEconomicsLabYesNoView.setText(AppUtil.getValue(censusModel.yes_no_home_economics));
            isCombinedLabYesNoView.setText(AppUtil.getValue(censusModel.yes_no_combined));
            if (AppUtil.getValue(censusModel.si_has_technical_lab).equalsIgnoreCase("Yes")) {
                ll_yes_no_si_technical_lab_name.setVisibility(View.VISIBLE);
                et_yes_no_si_technical_lab_name.setText(AppUtil.getValue(censusModel.si_technical_lab_name));
            } else {
                ll_yes_no_si_technical_lab_name.setVisibility(View.GONE);
            }
            // For each lab type, Yes writes the apparatus text and No makes the view INVISIBLE.
            if (AppUtil.getValue(censusModel.yes_no_physics).equalsIgnoreCase("Yes")) {
                physicsLablApparatusView.setText(AppUtil.getValue(censusModel.physicsAppratus));
            } else {
                physicsLablApparatusView.setVisibility(View.INVISIBLE);
            }
            if (AppUtil.getValue(censusModel.yes_no_chemistry).equalsIgnoreCase("Yes")) {
                chemistryLablApparatusView.setText(AppUtil.getValue(censusModel.chemistryAppratus));
            } else {
                chemistryLablApparatusView.setVisibility(View.INVISIBLE);
            }
            if (AppUtil.getValue(censusModel.yes_no_biology).equalsIgnoreCase("Yes")) {
                biologyLablApparatusView.setText(AppUtil.getValue(censusModel.biologyAppratus));
            } else {
                biologyLablApparatusView.setVisibility(View.INVISIBLE);
            }
            if (AppUtil.getValue(censusModel.yes_no_home_economics).equalsIgnoreCase("Yes")) {
                economicsLablApparatusView.setText(AppUtil.getValue(censusModel.homeEconomicsAppratus));
            } else {
                economicsLablApparatusView.setVisibility(View.INVISIBLE);
            }
            if (AppUtil.getValue(censusModel.yes_no_combined).equalsIgnoreCase("Yes")) {
                combinedLablApparatusView.setText(AppUtil.getValue(censusModel.combinedAppratus));
            } else {
                combinedLablApparatusView.setVisibility(View.INVISIBLE);
            }
        }
        showComputerLab();
        et_current_ftf_amount.setText(AppUtil.getValue(censusModel.currentFtfAmount));
        et_total_added_ftf_amount.setText(AppUtil.getValue(censusModel.totalAddedFtfAmount));
        et_officially_added_sc_amount.setText(AppUtil.getValue(censusModel.totalGovtAddedScAmount));
        // The remaining amount field shows nsbLastYearRemainingBalance.
        et_total_remaining_amount.setText(AppUtil.getValue(censusModel.nsbLastYearRemainingBalance));
        et_non_officially_added_sc_amount.setText(AppUtil.getValue(censusModel.totalNonGovtAddedScAmount));
        et_total_expended_ftf_amount.setText(AppUtil.getValue(censusModel.totalExpendedFtfAmount));
        et_total_meetings_school_council.setText(AppUtil.getValue(censusModel.councilMeetings));
        et_total_members_school_council.setText(AppUtil.getValue(censusModel.totalCouncilMembers));
        et_male_members_school_council.setText(AppUtil.getValue(censusModel.totalMaleMembers));
        et_female_members_school_council.setText(AppUtil.getValue(censusModel.totalFemaleMembers));
        et_parents_members_school_council.setText(AppUtil.getValue(censusModel.parentsMembers));
        et_teachers_members_school_council.setText(AppUtil.getValue(censusModel.teachersMembers));
        et_general_members_school_council.setText(AppUtil.getValue(censusModel.generalMembers));
        et_council_notification_date.setText(AppUtil.getValue(censusModel.councilNotificationDate));
        et_key_decisions.setText(AppUtil.getValue(censusModel.keyDecsionsInCouncilMeetings));
        // Rounds the current cash balance to a whole number with %.0f, which rounds half up. For
        // example, "1234.6" shows as "1235" and "1234.4" as "1234". An empty value clears the
        // field.
        if (!AppUtil.getValue(censusModel.nsbCurrentCashBalance).isEmpty()) {
            et_nsb_staring_cash_balance.setText(String.format("%.0f", AppUtil.getDouble(censusModel.nsbCurrentCashBalance)));
        } else {
            et_nsb_staring_cash_balance.setText("");
        }
        if (!AppUtil.getValue(censusModel.nsbCurrentBankBalance).isEmpty()) {
            et_nsb_staring_bank_balance.setText(String.format("%.0f", AppUtil.getDouble(censusModel.nsbCurrentBankBalance)));
        } else {
            et_nsb_staring_bank_balance.setText("");
        }
        // The total was built by the loaders as a double string such as "4000.0", which this line
        // shows as "4000".
        if (!AppUtil.getValue(censusModel.nsbCurrentTotalBalance).isEmpty()) {
            et_nsb_staring_total_balance.setText(String.format("%.0f", AppUtil.getDouble(censusModel.nsbCurrentTotalBalance)));
        } else {
            et_nsb_staring_total_balance.setText("");
        }
        // The ECE and activities sections are filled last, after the fund and council fields.
        showEce();
        showActivities();
    }

    /**
     * Checks each reason box whose resource label appears anywhere in the value. The match is by
     * case-sensitive substring, so a value naming several reasons checks several boxes. A null or
     * empty value leaves every box unchanged.
     */
    private void setPunishmentReasons(String value) {
        if (value != null && !value.equalsIgnoreCase("")) {
            punishmentReasonBox1.setChecked(value.contains(getString(R.string.census_punishment_slapping)));
            punishmentReasonBox2.setChecked(value.contains(getString(R.string.census_punishment_beating)));
            punishmentReasonBox3.setChecked(value.contains(getString(R.string.census_punishment_standing)));
            punishmentReasonBox4.setChecked(value.contains(getString(R.string.census_punishment_verbal)));
            punishmentReasonBox5.setChecked(value.contains(getString(R.string.census_punishment_kneeling)));
            punishmentReasonBox6.setChecked(value.contains(getString(R.string.census_punishment_ear_pulling)));
            punishmentReasonBox7.setChecked(value.contains(getString(R.string.census_punishment_other)));
        }
    }

    /**
     * Same substring matching for the eleven ICT labels. Each box is set true or false on every
     * non-empty call.
     */
    private void setIctNames(String value) {
        if (value != null && !value.equalsIgnoreCase("")) {
            ictNameBox1.setChecked(value.contains(getString(R.string.census_ict_computer)));
            ictNameBox2.setChecked(value.contains(getString(R.string.census_ict_laptop)));
            ictNameBox3.setChecked(value.contains(getString(R.string.census_ict_tablet)));
            ictNameBox4.setChecked(value.contains(getString(R.string.census_ict_projector)));
            ictNameBox5.setChecked(value.contains(getString(R.string.census_ict_led)));
            ictNameBox6.setChecked(value.contains(getString(R.string.census_ict_smart_board)));
            ictNameBox7.setChecked(value.contains(getString(R.string.census_ict_printer)));
            ictNameBox8.setChecked(value.contains(getString(R.string.census_ict_scanner)));
            ictNameBox9.setChecked(value.contains(getString(R.string.census_ict_internet_device)));
            ictNameBox10.setChecked(value.contains(getString(R.string.census_ict_camera)));
            ictNameBox11.setChecked(value.contains(getString(R.string.census_ict_other)));
        }
    }

    /**
     * Same substring matching for the three connection labels. A value holding both the DSL and
     * fiber labels checks both boxes.
     */
    private void setInternetConnections(String value) {
        if (value != null && !value.equalsIgnoreCase("")) {
            internetConnectionBox1.setChecked(value.contains(getString(R.string.census_internet_dsl)));
            internetConnectionBox2.setChecked(value.contains(getString(R.string.census_internet_wireless)));
            internetConnectionBox3.setChecked(value.contains(getString(R.string.census_internet_fiber)));
        }
    }

    /**
     * Same substring matching for the seven security labels. A null or empty value leaves all
     * seven boxes as they were.
     */
    private void setSecurityTypes(String value) {
        if (value != null && !value.equalsIgnoreCase("")) {
            securityTypeBox1.setChecked(value.contains(getString(R.string.census_security_guard)));
            securityTypeBox2.setChecked(value.contains(getString(R.string.census_security_barbed_wire)));
            securityTypeBox3.setChecked(value.contains(getString(R.string.census_security_cctv)));
            securityTypeBox4.setChecked(value.contains(getString(R.string.census_security_walk_through_gate)));
            securityTypeBox5.setChecked(value.contains(getString(R.string.census_security_metal_detector)));
            securityTypeBox6.setChecked(value.contains(getString(R.string.census_security_alarm)));
            securityTypeBox7.setChecked(value.contains(getString(R.string.census_security_raised_wall)));
        }
    }

    /**
     * Same substring matching for the students, teachers and staff labels.
     */
    private void setAttackVictims(String value) {
        if (value != null && !value.equalsIgnoreCase("")) {
            attackVictimBox1.setChecked(value.contains(getString(R.string.census_victim_students)));
            attackVictimBox2.setChecked(value.contains(getString(R.string.census_victim_teachers)));
            attackVictimBox3.setChecked(value.contains(getString(R.string.census_victim_staff)));
        }
    }

    /**
     * Same substring matching for the playground, garden and parking labels.
     */
    private void setUncoveredConstructions(String value) {
        if (value != null && !value.equalsIgnoreCase("")) {
            uncoveredConstructionBox1.setChecked(value.contains(getString(R.string.census_uncovered_playground)));
            uncoveredConstructionBox2.setChecked(value.contains(getString(R.string.census_uncovered_garden)));
            uncoveredConstructionBox3.setChecked(value.contains(getString(R.string.census_uncovered_parking)));
        }
    }

    /**
     * Package-private, unlike the other matchers, and it skips only null. An empty value still
     * runs every contains test, so each aid box is set from it.
     */
    void setTeachingAidNames(String value) {
        if (value != null) {
            cb_Hearing_amplifier.setChecked(value.contains(getString(R.string.census_aid_hearing_amplifier)));
            cb_Spectacles.setChecked(value.contains(getString(R.string.census_aid_spectacles)));
            cb_Perkin_machine.setChecked(value.contains(getString(R.string.census_aid_perkins_machine)));
            cb_Tectile_material.setChecked(value.contains(getString(R.string.census_aid_tactile_material)));
            cb_Brail.setChecked(value.contains(getString(R.string.census_aid_braille)));
            cb_Wheelchair.setChecked(value.contains(getString(R.string.census_aid_wheelchair)));
            cb_Clutches.setChecked(value.contains(getString(R.string.census_aid_crutches)));
            cb_Canes.setChecked(value.contains(getString(R.string.census_aid_canes)));
            cb_aid_names_other.setChecked(value.contains(getString(R.string.census_aid_other)));
            cb_None.setChecked(value.contains(getString(R.string.census_aid_none)));
        }
    }

    /**
     * Inflates the layout only once per fragment instance and scales it with ScalingUtil on that
     * first inflation. Later calls return the cached view without scaling it again. The census
     * status is re-read from the arguments on every call.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            // Inflated with a null parent, so the fragment container does not supply layout
            // parameters for the root.
            rootView = inflater.inflate(R.layout.fragment_census_facilities, null);
            new ScalingUtil(getActivity()).scaleRootView(rootView);
        }
        if (getArguments() != null) {
            censusStatus = getArguments().getString("KEY_CENSUS_STATUS");
        }
        return rootView;
    }

    /**
     * Binds the annotated fields first, because loadFinYearLabels writes into bound TextViews. It
     * then looks up the remaining views by id and only then starts the load, so every view exists
     * before showData runs.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        super.onViewCreated(view, savedInstanceState);
        loadFinYearLabels();
        if (rootView != null) {
            bindCheckBoxes();
            bindEditTexts();
        }
        new LoadDataTask().execute();
    }

    // Loads the facilities either from local tables or from the saved census data, then fills the views
    private class LoadDataTask extends AsyncTask<Void, Void, String> {
        /**
         * Picks the source. With the local-data level selected and a status other than Pending or
         * Verified, it reads the local tables. With Pending or Verified, or with any other level,
         * it reads the stored census record. Only censusModel is changed here, and no view is
         * touched off the main thread.
         */
        @Override
        protected String doInBackground(Void... params) {
            if (AppPreferences.getString("selected_level", "").equalsIgnoreCase(Constants.LOCAL_DATA_LEVEL)) {
                if (!AppUtil.getValue(censusStatus).equalsIgnoreCase("Pending")
                        && !AppUtil.getValue(censusStatus).equalsIgnoreCase("Verified")) {
                    loadLocalData();
                } else {
                    loadCensusData();
                }
            } else {
                loadCensusData();
            }
            return "";
        }

        /**
         * Runs on the main thread after doInBackground, which is why showData can touch the views
         * here.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Nothing is shown once the fragment has left its screen.
            if (isAdded()) {
                showData();
            }
        }
    }
}
