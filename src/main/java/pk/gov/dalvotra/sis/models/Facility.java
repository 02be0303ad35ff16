/*
 * Holds one school's facility survey answers as string fields, turns them into a ContentValues row
 * for SQLite, and checks them for completeness before saving. getContentValues starts from the
 * CommonInfo values and adds one column per answer. Some columns read the fields directly; others
 * go through getters, several of which pass the raw value through
 * AppUtil.convertBooleanToYesNoString or rewrite the field in place. insert hands the whole object
 * and the database to SchoolFacilitiesTable.refreshFacility. validateData walks the answers in a
 * fixed order and returns a numbered list of problems as one string, empty when nothing is wrong.
 * Yes/no answers are compared with "1"/"0" and, for many questions, also with "yes", so either
 * form reaching the setters is accepted.
 */
package pk.gov.dalvotra.sis.models;

import app.database.SchoolFacilitiesTable;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import pk.gov.dalvotra.sis.MyApplication;
import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.utils.AppUtil;

/**
 * Extends CommonInfo, whose getContentValues result seeds this class's row and whose insert is
 * overridden below. Every answer is kept as a String, including counts, years and areas, so each
 * numeric rule in validateData goes through AppUtil.getIntValue rather than reading a typed field.
 */
public class Facility extends CommonInfo {

    /**
     * Core building answers. Fields given "" start empty, while those with no initializer (si_id,
     * the area figures and the section counts) start null until a setter runs. getContentValues
     * passes whichever value is present straight into the row, so an unset one of these reaches
     * ContentValues as null.
     */
    private String si_id,
            si_has_boundary = "",
            si_has_electricity = "",
            si_has_drinking_water = "",
            si_total_class_section,
            si_used_classrooms = "",
            si_total_area_kanal,
            si_total_area_marla,
            si_constructed_area_sqft,
            si_open_class_section;
    /**
     * Status, ownership, water, electricity and toilet answers. si_building, si_same_place and
     * si_status reach the row raw, but their getters return a converted form. validateData reads
     * the raw fields and treats "1" or "yes" as an affirmative. si_yes_electricity_source is
     * written under the column key si_electricity_source, not under its own name.
     */
    private String si_status = "",
            si_building = "",
            si_building_owner = "",
            si_same_place = "",
            si_building_construction_type = "",
            si_additional_construction_year = "",
            si_building_condition = "",
            si_uncovered_area_kanal,
            si_uncovered_area_marla,
            si_functional_classrooms,
            si_dangerous_classrooms,
            si_under_construction_classrooms,
            si_water_source = "",
            si_water_source_other = "",
            si_no_electricity_reason = "",
            si_yes_electricity_source = "",
            si_has_toilet = "",
            si_total_toilets = "",
            si_usable_toilets = "",
            si_need_repairing_toilets = "",
            si_teachers_toilets = "",
            si_has_female_toilet = "",
            si_female_toilets = "",
            si_boundary_wall_state = "",
            si_has_main_gate = "",
            si_has_sewerage = "",
            si_has_playing_ground = "",
            si_area_play_ground;

    /**
     * Which sports the school offers. Each flag pairs with an equipment field further down (table
     * tennis pairs with si_has_tennis_equipment). validateData asks for that equipment answer only
     * when the sport flag is "1" or "yes", so a sport left empty or "0" never triggers an
     * equipment error.
     */
    private String si_has_cricket = "",
            si_has_football = "",
            si_has_hockey = "",
            si_has_badminton = "",
            si_has_volleyball = "",
            si_has_table_tennis = "",
            si_has_other = "";

    /**
     * si_has_library gates si_library_state and the per-subject book counts. When the library is
     * answered yes, validateData requires the state and both the Urdu and English counts;
     * si_library_books_total and the other subject counts are stored but not checked.
     */
    private String si_has_library = "",
            si_library_state = "",
            si_library_books_total = "";
    /**
     * Compared with the exact text "Satisfactory" during validation; only that value makes
     * si_security_types a required answer.
     */
    private String si_security_arrangements = "";

    /**
     * Each lab flag pairs with an apparatus field of the same lab, kept under the spelling
     * "appratus" that the column keys also use. validateData raises at most one error per lab:
     * either the flag is empty or, when it is yes, the apparatus is empty.
     */
    private String si_has_science_lab = "",
            si_has_physics_lab = "",
            si_physical_appratus = "",
            si_has_biology_lab = "",
            si_biology_appratus = "",
            si_has_chemistry_lab = "",
            si_chemistry_appratus = "",
            si_has_home_economic_lab = "",
            si_home_economic_appratus = "",
            si_has_combine_lab = "",
            si_combine_appratus = "",
            si_has_computer_lab = "",
            si_total_computer = "",
            si_total_computer_training_students = "";

    /**
     * ECE room, internet and non-classroom answers. The getters for si_ece_room_under_construction
     * and si_has_care_giver rewrite the field from "1"/"0" to "Yes"/"No". After getContentValues
     * has run once, these fields hold the word form, not the digit.
     */
    private String si_has_internet = "",
            si_has_ece_room = "",
            si_ece_room_under_construction = "",
            si_is_trained_ece_teacher = "",
            si_has_ece_trained_teachers = "",
            si_has_care_giver = "",
            si_total_non_classrooms = "",
            si_dangerous_non_classrooms = "";
    private String si_teachers_furniture = "";
    private String si_students_furniture = "";

    /**
     * si_waqf_source matters only when si_building_construction_type is exactly "Waqf Property".
     * In that case it must be non-empty and not the "Select Source" placeholder.
     */
    private String si_same_place_upgradation = "",
            si_waqf_source = "";
    /**
     * When this holds "1", validateData requires one of the six recent-construction flags to be
     * other than "0". It also checks the additional construction year against
     * AppUtil.isValidSchoolInfoYear and the school's establishment year.
     */
    private String si_has_recent_construction = "";

    /**
     * Required only when drinking water is answered "1" or "yes"; any non-empty text passes.
     */
    private String si_water_quality = "";
    /**
     * Six recent-construction flags. Their row keys differ from the field names, for example
     * si_is_class_recently_constructed for is_classroom_recently_constructed. Only the exact
     * string "0" counts as unticked, so a set of all-empty flags does not raise the "nature of
     * recent construction" error.
     */
    private String is_classroom_recently_constructed = "",
            is_toilets_recently_constructed = "",
            is_boundarywalls_recently_constructed = "",
            is_labs_recently_constructed = "",
            is_library_recently_constructed = "",
            is_examhall_recently_constructed = "";

    /**
     * Safety and canteen flags. si_canteen_available set to "1" (and only "1", not "yes") turns on
     * the product checks that use the next group of fields.
     */
    private String si_first_aid_kit_available = "",
            si_emergency_exit_available = "",
            si_fire_extinguisher_available = "",
            si_canteen_available = "";

    /**
     * Canteen products. The "not selected" error fires only when every product flag is exactly
     * "0". si_other_products_name is needed only when si_has_other_products is "1".
     */
    private String si_has_soft_drinks = "",
            si_has_juices = "",
            si_has_packet_chips = "",
            si_has_biscuits = "",
            si_has_candies = "",
            si_has_samosa = "",
            si_has_naan_tikki = "",
            si_has_other_products = "",
            si_other_products_name = "";

    /**
     * Classroom technology flags and tablet count. They are written to the row through plain
     * getters and validateData never checks them, so empty values are stored as they are.
     */
    private String si_has_multimedia = "",
            si_has_printer = "",
            si_has_smart_board = "",
            si_functional_tablets = "";

    /**
     * Furniture counts. Chairs, tables, cabinets, student chairs and three-seaters start null and
     * validateData requires each to be non-empty. The two- and four-seater counts start as "" and
     * are stored without any check.
     */
    private String si_no_of_chairs,
            si_no_of_tables,
            si_no_of_personal_cabinets,
            si_no_of_student_chairs,
            si_no_of_three_seaters,
            si_no_of_two_seaters = "",
            si_no_of_four_seaters = "";

    /**
     * ECE kit answers, stored through plain getters with no validation of their own.
     */
    private String si_ece_kit_source = "",
            si_has_ece_kit = "";

    /**
     * Computer models, ECE room class-level flags, ECE training answers and the like, all written
     * under SchoolFacilitiesTable.FacilityColumns constants. When the ECE room is yes,
     * validateData requires si_ece_room_source, si_ece_room_year and si_has_ece_students_only.
     * si_ece_training_year is required when si_is_trained_ece_teacher is "1". si_ece_teacher_name
     * and si_ece_training_year start null.
     */
    private String si_boundary_wall_height = "",
            si_has_older_generations = "",
            si_has_core_i3 = "",
            si_has_core_i5 = "",
            si_has_core_i7 = "",
            si_has_other_models = "",
            si_other_models = "",
            si_ece_room_year = "", si_ece_room_source = "",
            si_has_ece_students_only = "",
            si_has_katchi_in_ece_room = "",
            si_has_one_in_ece_room = "",
            si_has_two_in_ece_room = "",
            si_has_three_in_ece_room = "",
            si_has_four_in_ece_room = "",
            si_has_five_in_ece_room = "",
            si_has_six_in_ece_room = "",
            si_has_seven_in_ece_room = "",
            si_has_eight_in_ece_room = "",
            si_has_nine_in_ece_room = "",
            si_has_ten_in_ece_room = "",
            si_has_ht_ece_training = "",
            si_has_sc_member_training = "",
            si_ece_teacher_name,
            si_ece_training_year,
            si_has_curriculum_guide = "",
            si_has_care_giver_training = "",
            si_has_age_appropriate_furniture = "",
            si_has_ece_room_painted = "",
            si_has_ece_room_wallposters = "";

    /**
     * Extra sports and the per-sport equipment answers. All start null, and their getters pass the
     * value through AppUtil.convertBooleanToYesNoString, so the row holds the converted form
     * rather than the raw answer.
     */
    private String si_has_throw_ball,
            si_has_hand_ball,
            si_has_net_ball,
            si_has_basket_ball,
            si_has_badminton_equipment,
            si_has_cricket_equipment,
            si_has_football_equipment,
            si_has_hockey_equipment,
            si_has_volleyball_equipment,
            si_has_tennis_equipment,
            si_has_throwball_equipment,
            si_has_handball_equipment,
            si_has_netball_equipment,
            si_has_basketball_equipment;

    /**
     * Functional computer count and per-subject library book counts. All start null and are stored
     * as they are. Only the Urdu and English counts, and the functional computer count when the
     * computer lab is yes, are required by validateData.
     */
    private String si_functional_computer,
            si_library_books_urdu,
            si_library_books_english,
            si_library_books_science,
            si_library_books_other,
            si_library_books_religious,
            si_library_books_technology,
            si_library_books_environment,
            si_library_books_atlas,
            si_library_books_history,
            si_library_books_arts,
            si_library_books_urdu_dictionary,
            si_library_books_english_dictionary,
            si_library_books_agriculture,
            si_library_books_philosophy,
            si_library_books_psychology,
            si_library_books_mathematics;

    /**
     * Public fields, settable either directly or through setters. validateData requires the tree
     * counts, tree register, debating society, magazine and science club answers to be non-empty.
     * The local food flags raise an error only when all ten are exactly "0"; an empty flag counts
     * as not "0".
     */
    public String si_no_of_trees = "",
            si_no_of_trees_this_year = "",
            si_has_tree_register = "",
            si_has_debating_society = "",
            si_has_science_club = "",
            si_has_magazine = "",
            si_has_dates = "",
            si_has_maize = "",
            si_has_milk = "",
            si_has_eggs = "",
            si_has_chickpea = "",
            si_has_chicken = "",
            si_has_wheat = "",
            si_has_fruit = "",
            si_has_rice = "",
            si_has_other_food = "";

    /**
     * Public and uninitialized, so it is null until set. validateData requires it to be non-empty,
     * and it is stored under FacilityColumns.hasHostel.
     */
    public String si_has_hostel;

    /**
     * Lenient checkbox test used for the two "other" checkboxes in validateData. null is false,
     * surrounding spaces are trimmed, and "1", "yes", "true" or "y" in any case count as ticked.
     * For example " TRUE " gives true, while "0", "" and "no" give false.
     */
    private boolean isChecked(String value) {
        if (value == null) return false;
        value = value.trim();
        return value.equals("1") || value.equalsIgnoreCase("yes") || value.equalsIgnoreCase("true") || value.equalsIgnoreCase("y");
    }


    /**
     * Teaching aid, day care, ICT and digital resource answers. All four yes/no or list answers
     * must be non-empty, and si_ict_names is also required when si_has_ict is exactly "1".
     */
    private String si_teaching_learning_aid_names = "",
            si_has_day_care = "",
            si_has_ict = "",
            si_ict_names = "",
            si_has_digital_resource_online_teaching = "";

    /**
     * Corporal punishment answers. When si_any_corporal_punishment_incident is exactly "1", the
     * reported flag, the incident count and the reasons must all be non-empty.
     */
    private String si_any_corporal_punishment_incident = "",
            si_has_corporal_punishment_incident_reported = "",
            si_corporal_punishment_incident_numbers = "",
            si_corporal_punishment_incident_reasons = "";

    /**
     * Terrorist attack answers plus several building and basic-facility answers (uncovered area,
     * security types, electricity meter, internet, mobile coverage). Their validation rules are
     * gated by other answers, mostly on the exact string "1".
     */
    private String si_any_terrorist_attack = "",
            si_terrorist_attack_numbers = "",
            si_terrorist_attack_victim = "",
            si_terrorist_attack_reported_police = "",
            si_adopted_organization_name = "",
            si_uncovered_area_sqft = "",
            si_uncovered_area_constructions = "",
            si_dangerous_classrooms_by_department = "",
            si_has_reading_hour_sessions = "",
            si_boundary_wall_height_outside = "",
            si_security_types = "",
            si_has_meter_installed = "",
            si_functional_classrooms_no_electricity_wiring = "",
            si_internet_connection = "",
            si_internet_connection_bandwith = "",
            si_is_mobile_coverage_area = "",
            si_mobile_coverage_provider = "",
            si_mobile_coverage_type = "";

    /**
     * Technical lab, wash basin, filter plant, campus, material format and classroom count
     * answers. The three format fields treat the text "Select Condition" (any case) as unanswered.
     * The campus reasons treat "Select Reason" as unanswered.
     */
    private String si_has_technical_lab = "",
            si_technical_lab_name = "",
            si_is_computer_lab_functioning_properly = "",
            si_is_science_lab_functioning_properly = "",
            si_is_wash_basin_available = "",
            si_is_clean_water_available_wash_basin = "",
            si_is_soap_available_wash_basin = "",
            si_is_filter_plant_available = "",
            si_type_filter_plant = "",
            si_is_filter_plant_functional = "",
            si_required_boundary_wall_rft = "",
            si_total_campus = "",
            si_is_campus1_functional = "",
            si_campus1_non_operational_reason = "",
            si_is_campus2_functional = "",
            si_campus2_non_operational_reason = "",
            si_textbook_format = "",
            si_instructional_material_format = "",
            si_assessment_format = "",
            si_total_class_rooms = "",
            si_dangerous_classrooms_in_use = "",
            si_dangerous_classrooms_not_in_use = "";

    /**
     * Recent disaster flag. When it is "1" or "yes", the four disaster checkboxes below must not
     * all be "0", and a ticked "other" box needs a reason. When it is anything else, it only has
     * to be non-empty.
     */
    private String si_is_damage_recent_disaster = "";
    /**
     * Disaster-type checkboxes. The "none selected" test compares each with "0" exactly, so empty
     * strings count as selected for that test; only si_cb_dn_other is read through isChecked.
     */
    private String si_cb_dn_rain = "";
    private String si_cb_dn_flood = "";
    private String si_cb_dn_earthquake = "";
    private String si_cb_dn_other = "";
    /**
     * Free-text reason for an "other" disaster. It is checked with its own null test and trim, so
     * a value of spaces only counts as missing.
     */
    private String si_et_cb_dn_other_reason = "";
    /**
     * Classroom damage answers. When si_is_classroom_damaged is "1" or "yes", the partially
     * damaged, fully damaged and not damaged counts must all be non-empty.
     */
    private String si_is_classroom_damaged = "";
    private String si_classroom_partially_damaged = "";
    private String si_classroom_fully_damaged = "";
    private String si_classroom_no_damage = "";
    /**
     * Boundary wall damage answer. A yes answer requires si_damaged_boundary_wall_rft to be
     * non-empty; no numeric range is checked for it.
     */
    private String si_is_boundary_wall_damaged = "";
    private String si_damaged_boundary_wall_rft = "";
    /**
     * Toilet damage answer. A yes answer requires both the partially and the fully damaged counts.
     */
    private String si_is_toilet_damaged = "";
    private String si_toilet_partially_damaged = "";
    private String si_toilet_fully_damaged = "";
    /**
     * Only required to be non-empty; no follow-up answer depends on it.
     */
    private String si_is_drinking_water_damaged = "";
    /**
     * Furniture damage answer. A yes answer requires si_no_of_chairs_damaged to be non-empty.
     */
    private String si_is_furniture_damaged = "";
    private String si_no_of_chairs_damaged = "";
    /**
     * Paint work answer. A yes answer requires at least one of the four paint checkboxes to be
     * other than "0", and a ticked "other" box (per isChecked) requires si_et_cb_pw_other_reason.
     */
    private String si_is_paint_work_required = "";
    private String si_cb_pw_classroom = "";
    private String si_cb_pw_corridor = "";
    private String si_cb_pw_toilets = "";
    private String si_cb_pw_other = "";
    private String si_et_cb_pw_other_reason = "";
    /**
     * Under-construction classroom damage answer. A yes answer requires both the fully and the
     * partially damaged counts.
     */
    private String si_is_under_construction_classroom_damaged = "";
    private String si_uc_classroom_fully_damaged = "";
    private String si_uc_classroom_partially_damaged = "";
    /**
     * Ramp answer, required non-empty. Its getter converts it through
     * AppUtil.convertBooleanToYesNoString before it is stored under FacilityColumns.isRamp.
     */
    private String si_is_ramp = "";
    /**
     * Public and uninitialized ECE fields. They reach the row as null unless set, and validateData
     * does not check them.
     */
    public String si_is_teacher_maintaining_ece_portfolio;
    public String si_is_ece_kit_requires_replacement;
    public String si_ece_room_condition;

    /**
     * Builds the database row. Most keys are string literals and the rest are
     * SchoolFacilitiesTable.FacilityColumns constants; each must match the table's column name
     * exactly. ContentValues keeps one value per key, so a second put under the same key replaces
     * the first.
     */
    @Override
    public ContentValues getContentValues() {

        // Starting from the parent's ContentValues keeps the CommonInfo columns in the same row.
        // Creating a fresh ContentValues here would drop them from the insert.
        ContentValues cv = super.getContentValues();
        // si_id has no initializer, so a record whose id was never set is written with a null
        // si_id.
        cv.put("si_id", this.si_id);
        // This first block reads fields directly, so yes/no answers such as si_has_boundary are
        // stored exactly as set, even though getSi_has_boundary would return a converted value.
        cv.put("si_has_boundary", this.si_has_boundary);
        cv.put("si_has_electricity", this.si_has_electricity);
        cv.put("si_has_drinking_water", this.si_has_drinking_water);
        cv.put("si_used_classrooms", this.si_used_classrooms);
        cv.put("si_status", this.si_status);
        cv.put("si_building", this.si_building);
        cv.put("si_building_owner", this.si_building_owner);
        cv.put("si_same_place", this.si_same_place);
        cv.put("si_building_construction_type", this.si_building_construction_type);
        cv.put("si_additional_construction_year", this.si_additional_construction_year);
        cv.put("si_building_condition", this.si_building_condition);
        cv.put("si_total_area_kanal", this.si_total_area_kanal);
        cv.put("si_total_area_marla", this.si_total_area_marla);
        cv.put("si_constructed_area_sqft", this.si_constructed_area_sqft);
        cv.put("si_uncovered_area_kanal", this.si_uncovered_area_kanal);
        cv.put("si_uncovered_area_marla", this.si_uncovered_area_marla);
        cv.put("si_functional_classrooms", this.si_functional_classrooms);
        cv.put("si_total_class_section", this.si_total_class_section);
        cv.put("si_open_class_section", this.si_open_class_section);
        cv.put("si_dangerous_classrooms", this.si_dangerous_classrooms);
        cv.put("si_under_construction_classrooms", this.si_under_construction_classrooms);
        cv.put("si_water_source", this.si_water_source);
        cv.put("si_water_source_other", this.si_water_source_other);
        cv.put("si_no_electricity_reason", this.si_no_electricity_reason);
        // The column key drops the "yes" part of the field name; the value comes from
        // si_yes_electricity_source.
        cv.put("si_electricity_source", this.si_yes_electricity_source);
        cv.put("si_has_female_toilet", this.si_has_female_toilet);
        cv.put("si_female_toilets", this.si_female_toilets);
        cv.put("si_has_toilet", this.si_has_toilet);
        cv.put("si_total_toilets", this.si_total_toilets);
        cv.put("si_usable_toilets", this.si_usable_toilets);
        cv.put("si_need_repairing_toilets", this.si_need_repairing_toilets);
        cv.put("si_teachers_toilets", this.si_teachers_toilets);
        cv.put("si_boundary_wall_state", this.si_boundary_wall_state);
        cv.put("si_has_main_gate", this.si_has_main_gate);
        cv.put("si_has_sewerage", this.si_has_sewerage);
        cv.put("si_has_playing_ground", this.si_has_playing_ground);
        cv.put("si_has_cricket", this.si_has_cricket);
        cv.put("si_has_football", this.si_has_football);
        cv.put("si_has_hockey", this.si_has_hockey);
        cv.put("si_has_badminton", this.si_has_badminton);
        cv.put("si_has_volleyball", this.si_has_volleyball);
        cv.put("si_has_table_tennis", this.si_has_table_tennis);
        cv.put("si_has_other", this.si_has_other);
        cv.put("si_has_library", this.si_has_library);
        cv.put("si_library_state", this.si_library_state);
        cv.put("si_library_books_total", this.si_library_books_total);
        cv.put("si_security_arrangements", this.si_security_arrangements);
        cv.put("si_has_science_lab", this.si_has_science_lab);
        cv.put("si_has_physics_lab", this.si_has_physics_lab);
        cv.put("si_physical_appratus", this.si_physical_appratus);
        cv.put("si_has_biology_lab", this.si_has_biology_lab);
        cv.put("si_biology_appratus", this.si_biology_appratus);
        cv.put("si_has_chemistry_lab", this.si_has_chemistry_lab);
        cv.put("si_chemistry_appratus", this.si_chemistry_appratus);
        cv.put("si_has_home_economic_lab", this.si_has_home_economic_lab);
        cv.put("si_home_economic_appratus", this.si_home_economic_appratus);
        cv.put("si_has_combine_lab", this.si_has_combine_lab);
        cv.put("si_combine_appratus", this.si_combine_appratus);
        cv.put("si_has_computer_lab", this.si_has_computer_lab);
        cv.put("si_total_computer", this.si_total_computer);
        cv.put("si_total_computer_training_students", this.si_total_computer_training_students);
        // From here most values go through getters. For si_has_internet and si_has_ece_room, that
        // means the stored value is the output of AppUtil.convertBooleanToYesNoString rather than
        // the raw answer.
        cv.put("si_has_internet", getSi_has_internet());
        cv.put("si_has_ece_room", getSi_has_ece_room());
        // Calling this getter rewrites si_ece_room_under_construction in place: "1" becomes "Yes"
        // and "0" becomes "No", and other values pass through. A second call therefore returns the
        // same text as the first.
        cv.put("si_ece_room_under_construction", getSi_ece_room_under_construction());
        // Stored through its getter, which returns the field's current value.
        cv.put("si_is_trained_ece_teacher", getSi_is_trained_ece_teacher());
        // The value here is whichever of setSi_has_ece_trained_teachers or
        // setSi_has_ece_nominated_teachers ran last, since both write the same field.
        cv.put("si_has_ece_trained_teachers", getSi_has_ece_trained_teachers());
        // As with the ECE room flag above, this getter turns a stored "1"/"0" into "Yes"/"No" and
        // keeps that word form in the field.
        cv.put("si_has_care_giver", getSi_has_care_giver());
        cv.put("si_total_non_classrooms", getSi_total_non_classrooms());
        cv.put("si_dangerous_non_classrooms", getSi_dangerous_non_classrooms());
        cv.put("si_dangerous_non_classrooms", getSi_dangerous_non_classrooms());
        cv.put("si_teachers_furniture", "");
        cv.put("si_students_furniture", "");

        // Playground area is stored as typed; validateData compares it, in square feet, against
        // the uncovered area.
        cv.put("si_area_play_ground", getSi_area_play_ground());
        // Sport and equipment flags from here to the basketball equipment line go through
        // AppUtil.convertBooleanToYesNoString in their getters, unlike the first sports block,
        // which was written raw.
        cv.put("si_has_throw_ball", getSi_has_throw_ball());
        cv.put("si_has_hand_ball", getSi_has_hand_ball());
        cv.put("si_has_net_ball", getSi_has_net_ball());
        cv.put("si_has_basket_ball", getSi_has_basket_ball());
        cv.put("si_has_cricket_equipment", getSi_has_cricket_equipment());
        cv.put("si_has_football_equipment", getSi_has_football_equipment());
        cv.put("si_has_hockey_equipment", getSi_has_hockey_equipment());
        cv.put("si_has_badminton_equipment", getSi_has_badminton_equipment());
        cv.put("si_has_volleyball_equipment", getSi_has_volleyball_equipment());
        cv.put("si_has_tennis_equipment", getSi_has_tennis_equipment());
        cv.put("si_has_throwball_equipment", getSi_has_throwball_equipment());
        cv.put("si_has_handball_equipment", getSi_has_handball_equipment());
        cv.put("si_has_netball_equipment", getSi_has_netball_equipment());
        cv.put("si_has_basketball_equipment", getSi_has_basketball_equipment());

        // Counts in this block are stored as typed and may be null, since these fields have no
        // initializer.
        cv.put("si_functional_computer", getSi_functional_computer());
        cv.put("si_library_books_urdu", getSi_library_books_urdu());
        cv.put("si_library_books_english", getSi_library_books_english());
        cv.put("si_library_books_science", getSi_library_books_science());
        cv.put("si_library_books_other", getSi_library_books_other());
        cv.put("si_library_books_religious", getSi_library_books_religious());
        cv.put("si_library_books_technology", getSi_library_books_technology());
        cv.put("si_library_books_environment", getSi_library_books_environment());
        cv.put("si_library_books_atlas", getSi_library_books_atlas());
        cv.put("si_library_books_history", getSi_library_books_history());
        cv.put("si_library_books_arts", getSi_library_books_arts());
        cv.put("si_library_books_urdu_dictionary", getSi_library_books_urdu_dictionary());
        cv.put("si_library_books_english_dictionary", getSi_library_books_english_dictionary());
        cv.put("si_library_books_agriculture", getSi_library_books_agriculture());
        cv.put("si_library_books_philosophy", getSi_library_books_philosophy());
        cv.put("si_library_books_psychology", getSi_library_books_psychology());
        cv.put("si_library_books_mathematics", getSi_library_books_mathematics());

        // Plain getters return the fields unchanged, so both values are stored as set.
        cv.put("si_same_place_upgradation", getSi_same_place_upgradation());
        cv.put("si_waqf_source", getSi_waqf_source());
        // The recent-construction flags use column names that differ from the field names (for
        // example si_is_class_recently_constructed and si_is_toilet_recently_constructed).
        // Renaming either side alone breaks the mapping.
        cv.put("si_is_class_recently_constructed", getIs_classroom_recently_constructed());
        cv.put("si_is_toilet_recently_constructed", getIs_toilets_recently_constructed());
        cv.put("si_is_boundary_recently_constructed", getIs_boundarywalls_recently_constructed());
        cv.put("si_is_lab_recently_constructed", getIs_labs_recently_constructed());
        cv.put("si_is_library_recently_constructed", getIs_library_recently_constructed());
        cv.put("si_is_examhall_recently_constructed", getIs_examhall_recently_constructed());
        cv.put("si_water_quality", getSi_water_quality());
        // The key si_firstaid_kit_available is written without the underscore that the field name
        // has; it must stay matched to the column name, not to the field.
        cv.put("si_firstaid_kit_available", getSi_first_aid_kit_available());
        // The key si_fie_extinguisher_available is spelled as the table column expects, not as the
        // field is named, so change the two together or not at all.
        cv.put("si_fie_extinguisher_available", getSi_fire_extinguisher_available());
        cv.put("si_emergency_exit_available", getSi_emergency_exit_available());
        cv.put("si_canteen_available", getSi_canteen_available());
        cv.put("si_has_soft_drinks", getSi_has_soft_drinks());
        cv.put("si_has_juices", getSi_has_juices());
        cv.put("si_has_packet_chips", getSi_has_packet_chips());
        cv.put("si_has_biscuits", getSi_has_biscuits());
        cv.put("si_has_candies", getSi_has_candies());
        cv.put("si_has_samosa", getSi_has_samosa());
        cv.put("si_has_naan_tikki", getSi_has_naan_tikki());
        cv.put("si_has_other_products", getSi_has_other_products());
        cv.put("si_other_products_name", getSi_other_products_name());
        cv.put("si_has_multimedia", getSi_has_multimedia());
        cv.put("si_has_printer", getSi_has_printer());
        cv.put("si_has_smart_board", getSi_has_smart_board());
        cv.put("si_functional_tablets", getSi_functional_tablets());
        cv.put("si_no_of_chairs", getSi_no_of_chairs());
        cv.put("si_no_of_tables", getSi_no_of_tables());
        cv.put("si_no_of_personal_cabinets", getSi_no_of_personal_cabinets());
        cv.put("si_no_of_student_chairs", getSi_no_of_student_chairs());
        cv.put("si_no_of_three_seaters", getSi_no_of_three_seaters());
        cv.put("si_no_of_two_seaters", getSi_no_of_two_seaters());
        cv.put("si_no_of_four_seaters", getSi_no_of_four_seaters());
        cv.put("si_ece_kit_source", getSi_ece_kit_source());
        cv.put("si_has_ece_kit", getSi_has_ece_kit());
        cv.put("si_has_recent_construction", getSi_has_recent_construction());
        cv.put("si_boundary_wall_height", getSi_boundary_wall_height());
        // Keys from here come from SchoolFacilitiesTable.FacilityColumns constants, so the actual
        // column names are defined in that table class and renaming happens there.
        cv.put(SchoolFacilitiesTable.FacilityColumns.hasOlderGenerations, getSi_has_older_generations());
        cv.put(SchoolFacilitiesTable.FacilityColumns.hasCoreI3, getSi_has_core_i3());
        cv.put(SchoolFacilitiesTable.FacilityColumns.hasCoreI5, getSi_has_core_i5());
        cv.put(SchoolFacilitiesTable.FacilityColumns.hasCoreI7, getSi_has_core_i7());
        cv.put(SchoolFacilitiesTable.FacilityColumns.hasOtherModels, getSi_has_other_models());
        cv.put(SchoolFacilitiesTable.FacilityColumns.otherModels, getSi_other_models());
        cv.put(SchoolFacilitiesTable.FacilityColumns.eceRoomYear, getSi_ece_room_year());
        cv.put(SchoolFacilitiesTable.FacilityColumns.eceRoomSource, getSi_ece_room_source());
        cv.put(SchoolFacilitiesTable.FacilityColumns.hasEceStudentsOnly, getSi_has_ece_students_only());
        cv.put(SchoolFacilitiesTable.FacilityColumns.hasKatchiInEceRoom, getSi_has_katchi_in_ece_room());
        cv.put(SchoolFacilitiesTable.FacilityColumns.hasOneInEceRoom, getSi_has_one_in_ece_room());
        cv.put(SchoolFacilitiesTable.FacilityColumns.hasTwoInEceRoom, getSi_has_two_in_ece_room());
        cv.put(SchoolFacilitiesTable.FacilityColumns.hasThreeInEceRoom, getSi_has_three_in_ece_room());
        cv.put(SchoolFacilitiesTable.FacilityColumns.hasFourInEceRoom, getSi_has_four_in_ece_room());
        cv.put(SchoolFacilitiesTable.FacilityColumns.hasFiveInEceRoom, getSi_has_five_in_ece_room());
        cv.put(SchoolFacilitiesTable.FacilityColumns.hasSixInEceRoom, getSi_has_six_in_ece_room());
        cv.put(SchoolFacilitiesTable.FacilityColumns.hasSevenInEceRoom, getSi_has_seven_in_ece_room());
        cv.put(SchoolFacilitiesTable.FacilityColumns.hasEightInEceRoom, getSi_has_eight_in_ece_room());
        cv.put(SchoolFacilitiesTable.FacilityColumns.hasNineInEceRoom, getSi_has_nine_in_ece_room());
        cv.put(SchoolFacilitiesTable.FacilityColumns.hasTenInEceRoom, getSi_has_ten_in_ece_room());
        cv.put(SchoolFacilitiesTable.FacilityColumns.hasHtEceTraining, getSi_has_ht_ece_training());
        cv.put(SchoolFacilitiesTable.FacilityColumns.hasScMemberTraining, getSi_has_sc_member_training());
        cv.put(SchoolFacilitiesTable.FacilityColumns.eceTeacherName, getSi_ece_teacher_name());
        cv.put(SchoolFacilitiesTable.FacilityColumns.eceTrainingYear, getSi_ece_training_year());
        cv.put(SchoolFacilitiesTable.FacilityColumns.hasCurriculumGuide, getSi_has_curriculum_guide());
        cv.put(SchoolFacilitiesTable.FacilityColumns.hasCareGiverTraining, getSi_has_care_giver_training());
        cv.put(SchoolFacilitiesTable.FacilityColumns.hasAgeAppropriateFurniture, getSi_has_age_appropriate_furniture());
        cv.put(SchoolFacilitiesTable.FacilityColumns.hasEceRoomPainted, getSi_has_ece_room_painted());
        cv.put(SchoolFacilitiesTable.FacilityColumns.hasEceRoomWallposters, getSi_has_ece_room_wallposters());
        cv.put(SchoolFacilitiesTable.FacilityColumns.noOfTrees, getSi_no_of_trees());
        cv.put(SchoolFacilitiesTable.FacilityColumns.noOfTreesThisYear, getSi_no_of_trees_this_year());
        cv.put(SchoolFacilitiesTable.FacilityColumns.hasTreeRegister, getSi_has_tree_register());
        cv.put(SchoolFacilitiesTable.FacilityColumns.hasDebatingSociety, getSi_has_debating_society());
        cv.put(SchoolFacilitiesTable.FacilityColumns.hasScienceClub, getSi_has_science_club());
        cv.put(SchoolFacilitiesTable.FacilityColumns.hasMagazine, getSi_has_magazine());
        // Reads the public si_has_hostel through its getter, which returns it unchanged; null if
        // never set.
        cv.put(SchoolFacilitiesTable.FacilityColumns.hasHostel, getSi_has_hostel());
        cv.put(SchoolFacilitiesTable.FacilityColumns.hasDates, getSi_has_dates());
        cv.put(SchoolFacilitiesTable.FacilityColumns.hasMaize, getSi_has_maize());
        cv.put(SchoolFacilitiesTable.FacilityColumns.hasMilk, getSi_has_milk());
        cv.put(SchoolFacilitiesTable.FacilityColumns.hasEggs, getSi_has_eggs());
        cv.put(SchoolFacilitiesTable.FacilityColumns.hasChickpea, getSi_has_chickpea());
        cv.put(SchoolFacilitiesTable.FacilityColumns.hasChicken, getSi_has_chicken());
        cv.put(SchoolFacilitiesTable.FacilityColumns.hasWheat, getSi_has_wheat());
        cv.put(SchoolFacilitiesTable.FacilityColumns.hasFruit, getSi_has_fruit());
        cv.put(SchoolFacilitiesTable.FacilityColumns.hasRice, getSi_has_rice());
        cv.put(SchoolFacilitiesTable.FacilityColumns.hasOtherFood, getSi_has_other_food());
        // These three ECE answers use literal keys again rather than FacilityColumns constants.
        cv.put("si_is_teacher_maintaining_ece_portfolio", getSi_is_teacher_maintaining_ece_portfolio());
        cv.put("si_is_ece_kit_requires_replacement", getSi_is_ece_kit_requires_replacement());
        cv.put("si_ece_room_condition", getSi_ece_room_condition());
        // The ramp value is converted by its getter before storage.
        cv.put(SchoolFacilitiesTable.FacilityColumns.isRamp, getSi_is_ramp());
        cv.put(SchoolFacilitiesTable.FacilityColumns.teachingLearningAidNames, getSi_teaching_learning_aid_names());
        cv.put(SchoolFacilitiesTable.FacilityColumns.hasDayCare, getSi_has_day_care());
        cv.put(SchoolFacilitiesTable.FacilityColumns.hasIct, getSi_has_ict());
        cv.put(SchoolFacilitiesTable.FacilityColumns.ictNames, getSi_ict_names());
        cv.put(SchoolFacilitiesTable.FacilityColumns.hasDigitalResourceOnlineTeaching, getSi_has_digital_resource_online_teaching());
        cv.put(SchoolFacilitiesTable.FacilityColumns.anyCorporalPunishmentIncident, getSi_any_corporal_punishment_incident());
        cv.put(SchoolFacilitiesTable.FacilityColumns.hasCorporalPunishmentIncidentReported, getSi_has_corporal_punishment_incident_reported());
        cv.put(SchoolFacilitiesTable.FacilityColumns.corporalPunishmentIncidentNumbers, getSi_corporal_punishment_incident_numbers());
        cv.put(SchoolFacilitiesTable.FacilityColumns.corporalPunishmentIncidentReasons, getSi_corporal_punishment_incident_reasons());
        cv.put(SchoolFacilitiesTable.FacilityColumns.anyTerroristAttack, getSi_any_terrorist_attack());
        cv.put(SchoolFacilitiesTable.FacilityColumns.terroristAttackNumbers, getSi_terrorist_attack_numbers());
        cv.put(SchoolFacilitiesTable.FacilityColumns.terroristAttackVictim, getSi_terrorist_attack_victim());
        cv.put(SchoolFacilitiesTable.FacilityColumns.terroristAttackReportedPolice, getSi_terrorist_attack_reported_police());
        cv.put(SchoolFacilitiesTable.FacilityColumns.adoptedOrganizationName, getSi_adopted_organization_name());
        cv.put(SchoolFacilitiesTable.FacilityColumns.uncoveredAreaSqft, getSi_uncovered_area_sqft());
        cv.put(SchoolFacilitiesTable.FacilityColumns.uncoveredAreaConstructions, getSi_uncovered_area_constructions());
        cv.put(SchoolFacilitiesTable.FacilityColumns.dangerousClassroomsByDepartment, getSi_dangerous_classrooms_by_department());
        cv.put(SchoolFacilitiesTable.FacilityColumns.hasReadingHourSessions, getSi_has_reading_hour_sessions());
        cv.put(SchoolFacilitiesTable.FacilityColumns.boundaryWallHeightOutside, getSi_boundary_wall_height_outside());
        cv.put(SchoolFacilitiesTable.FacilityColumns.securityTypes, getSi_security_types());
        cv.put(SchoolFacilitiesTable.FacilityColumns.hasMeterInstalled, getSi_has_meter_installed());
        cv.put(SchoolFacilitiesTable.FacilityColumns.functionalClassroomsNoElectricityWiring, getSi_functional_classrooms_no_electricity_wiring());
        cv.put(SchoolFacilitiesTable.FacilityColumns.internetConnection, getSi_internet_connection());
        cv.put(SchoolFacilitiesTable.FacilityColumns.internetConnectionBandwidth, getSi_internet_connection_bandwith());
        cv.put(SchoolFacilitiesTable.FacilityColumns.isMobileCoverageArea, getSi_is_mobile_coverage_area());
        cv.put(SchoolFacilitiesTable.FacilityColumns.mobileCoverageProvider, getSi_mobile_coverage_provider());
        cv.put(SchoolFacilitiesTable.FacilityColumns.mobileCoverageType, getSi_mobile_coverage_type());
        // The technical lab flag is converted by its getter; the lab name that follows is stored
        // as typed.
        cv.put(SchoolFacilitiesTable.FacilityColumns.hasTechnicalLab, getSi_has_technical_lab());
        cv.put(SchoolFacilitiesTable.FacilityColumns.technicalLabName, getSi_technical_lab_name());
        // Both "functioning properly" flags pass through AppUtil.convertBooleanToYesNoString in
        // their getters before storage.
        cv.put(SchoolFacilitiesTable.FacilityColumns.isComputerLabFunctioningProperly, getSi_is_computer_lab_functioning_properly());
        cv.put(SchoolFacilitiesTable.FacilityColumns.isScienceLabFunctioningProperly, getSi_is_science_lab_functioning_properly());
        cv.put(SchoolFacilitiesTable.FacilityColumns.isWashBasinAvailable, getSi_is_wash_basin_available());
        cv.put(SchoolFacilitiesTable.FacilityColumns.isCleanWaterAvailableWashBasin, getSi_is_clean_water_available_wash_basin());
        cv.put(SchoolFacilitiesTable.FacilityColumns.isSoapAvailableWashBasin, getSi_is_soap_available_wash_basin());
        cv.put(SchoolFacilitiesTable.FacilityColumns.isFilterPlantAvailable, getSi_is_filter_plant_available());
        cv.put(SchoolFacilitiesTable.FacilityColumns.typeFilterPlant, getSi_type_filter_plant());
        cv.put(SchoolFacilitiesTable.FacilityColumns.isFilterPlantFunctional, getSi_is_filter_plant_functional());
        cv.put(SchoolFacilitiesTable.FacilityColumns.requiredBoundaryWallRft, getSi_required_boundary_wall_rft());
        cv.put(SchoolFacilitiesTable.FacilityColumns.totalCampus, getSi_total_campus());
        cv.put(SchoolFacilitiesTable.FacilityColumns.isCampus1Functional, getSi_is_campus1_functional());
        cv.put(SchoolFacilitiesTable.FacilityColumns.campus1NonOperationalReason, getSi_campus1_non_operational_reason());
        cv.put(SchoolFacilitiesTable.FacilityColumns.isCampus2Functional, getSi_is_campus2_functional());
        cv.put(SchoolFacilitiesTable.FacilityColumns.campus2NonOperationalReason, getSi_campus2_non_operational_reason());
        cv.put(SchoolFacilitiesTable.FacilityColumns.textbookFormat, getSi_textbook_format());
        cv.put(SchoolFacilitiesTable.FacilityColumns.instructionalMaterialFormat, getSi_instructional_material_format());
        cv.put(SchoolFacilitiesTable.FacilityColumns.assessmentFormat, getSi_assessment_format());
        cv.put(SchoolFacilitiesTable.FacilityColumns.totalClassRooms, getSi_total_class_rooms());
        cv.put(SchoolFacilitiesTable.FacilityColumns.dangerousClassroomsInUse, getSi_dangerous_classrooms_in_use());
        cv.put(SchoolFacilitiesTable.FacilityColumns.dangerousClassroomsNotInUse, getSi_dangerous_classrooms_not_in_use());

        // The disaster and damage answers are read from the fields directly under literal keys, so
        // checkbox and yes/no values are stored in whatever form the setters received.
        cv.put("si_is_damage_recent_disaster", this.si_is_damage_recent_disaster);
        cv.put("si_cb_dn_rain", this.si_cb_dn_rain);
        cv.put("si_cb_dn_flood", this.si_cb_dn_flood);
        cv.put("si_cb_dn_earthquake", this.si_cb_dn_earthquake);
        cv.put("si_cb_dn_other", this.si_cb_dn_other);
        cv.put("si_et_cb_dn_other_reason", this.si_et_cb_dn_other_reason);
        cv.put("si_is_classroom_damaged", this.si_is_classroom_damaged);
        cv.put("si_classroom_partially_damaged", this.si_classroom_partially_damaged);
        cv.put("si_classroom_fully_damaged", this.si_classroom_fully_damaged);
        cv.put("si_classroom_no_damage", this.si_classroom_no_damage);
        cv.put("si_is_boundary_wall_damaged", this.si_is_boundary_wall_damaged);
        cv.put("si_damaged_boundary_wall_rft", this.si_damaged_boundary_wall_rft);
        cv.put("si_is_toilet_damaged", this.si_is_toilet_damaged);
        cv.put("si_toilet_partially_damaged", this.si_toilet_partially_damaged);
        cv.put("si_toilet_fully_damaged", this.si_toilet_fully_damaged);
        cv.put("si_is_drinking_water_damaged", this.si_is_drinking_water_damaged);
        cv.put("si_is_furniture_damaged", this.si_is_furniture_damaged);
        cv.put("si_no_of_chairs_damaged", this.si_no_of_chairs_damaged);
        cv.put("si_is_paint_work_required", this.si_is_paint_work_required);
        cv.put("si_cb_pw_classroom", this.si_cb_pw_classroom);
        cv.put("si_cb_pw_corridor", this.si_cb_pw_corridor);
        cv.put("si_cb_pw_toilets", this.si_cb_pw_toilets);
        cv.put("si_cb_pw_other", this.si_cb_pw_other);
        cv.put("si_et_cb_pw_other_reason", this.si_et_cb_pw_other_reason);
        cv.put("si_is_under_construction_classroom_damaged", this.si_is_under_construction_classroom_damaged);
        cv.put("si_uc_classroom_fully_damaged", this.si_uc_classroom_fully_damaged);
        cv.put("si_uc_classroom_partially_damaged", this.si_uc_classroom_partially_damaged);

        // The returned object carries both the CommonInfo columns and every facility column added
        // above.
        return cv;
    }

    public String getIs_boundarywalls_recently_constructed() {
        return is_boundarywalls_recently_constructed;
    }

    public String getIs_classroom_recently_constructed() {
        return is_classroom_recently_constructed;
    }

    public String getIs_examhall_recently_constructed() {
        return is_examhall_recently_constructed;
    }

    public String getIs_labs_recently_constructed() {
        return is_labs_recently_constructed;
    }

    public String getIs_library_recently_constructed() {
        return is_library_recently_constructed;
    }

    public String getIs_toilets_recently_constructed() {
        return is_toilets_recently_constructed;
    }

    public String getSi_additional_construction_year() {
        return si_additional_construction_year;
    }

    public String getSi_adopted_organization_name() {
        return si_adopted_organization_name;
    }

    public String getSi_any_corporal_punishment_incident() {
        return si_any_corporal_punishment_incident;
    }

    public String getSi_any_terrorist_attack() {
        return si_any_terrorist_attack;
    }

    public String getSi_area_play_ground() {
        return si_area_play_ground;
    }

    public String getSi_assessment_format() {
        return si_assessment_format;
    }

    public String getSi_biology_appratus() {
        return si_biology_appratus;
    }

    public String getSi_boundary_wall_height() {
        return si_boundary_wall_height;
    }

    public String getSi_boundary_wall_height_outside() {
        return si_boundary_wall_height_outside;
    }

    public String getSi_boundary_wall_state() {
        return si_boundary_wall_state;
    }

    /**
     * Converts through AppUtil.convertBooleanToYesNoString. getContentValues reads
     * this.si_building directly, so the conversion reaches other callers but not the stored row.
     */
    public String getSi_building() {
        return AppUtil.convertBooleanToYesNoString(si_building);
    }

    public String getSi_building_condition() {
        return si_building_condition;
    }

    public String getSi_building_construction_type() {
        return si_building_construction_type;
    }

    public String getSi_building_owner() {
        return si_building_owner;
    }

    public String getSi_campus1_non_operational_reason() {
        return si_campus1_non_operational_reason;
    }

    public String getSi_campus2_non_operational_reason() {
        return si_campus2_non_operational_reason;
    }

    public String getSi_canteen_available() {
        return si_canteen_available;
    }

    public String getSi_cb_dn_earthquake() {
        return si_cb_dn_earthquake;
    }

    public String getSi_cb_dn_flood() {
        return si_cb_dn_flood;
    }

    public String getSi_cb_dn_other() {
        return si_cb_dn_other;
    }

    public String getSi_cb_dn_rain() {
        return si_cb_dn_rain;
    }

    public String getSi_cb_pw_classroom() {
        return si_cb_pw_classroom;
    }

    public String getSi_cb_pw_corridor() {
        return si_cb_pw_corridor;
    }

    public String getSi_cb_pw_other() {
        return si_cb_pw_other;
    }

    public String getSi_cb_pw_toilets() {
        return si_cb_pw_toilets;
    }

    public String getSi_chemistry_appratus() {
        return si_chemistry_appratus;
    }

    public String getSi_classroom_fully_damaged() {
        return si_classroom_fully_damaged;
    }

    public String getSi_classroom_no_damage() {
        return si_classroom_no_damage;
    }

    public String getSi_classroom_partially_damaged() {
        return si_classroom_partially_damaged;
    }

    public String getSi_combine_appratus() {
        return si_combine_appratus;
    }

    public String getSi_constructed_area_sqft() {
        return si_constructed_area_sqft;
    }

    public String getSi_corporal_punishment_incident_numbers() {
        return si_corporal_punishment_incident_numbers;
    }

    public String getSi_corporal_punishment_incident_reasons() {
        return si_corporal_punishment_incident_reasons;
    }

    public String getSi_damaged_boundary_wall_rft() {
        return si_damaged_boundary_wall_rft;
    }

    public String getSi_dangerous_classrooms() {
        return si_dangerous_classrooms;
    }

    public String getSi_dangerous_classrooms_by_department() {
        return si_dangerous_classrooms_by_department;
    }

    public String getSi_dangerous_classrooms_in_use() {
        return si_dangerous_classrooms_in_use;
    }

    public String getSi_dangerous_classrooms_not_in_use() {
        return si_dangerous_classrooms_not_in_use;
    }

    public String getSi_dangerous_non_classrooms() {
        return si_dangerous_non_classrooms;
    }

    public String getSi_ece_kit_source() {
        return si_ece_kit_source;
    }

    public String getSi_ece_room_condition() {
        return si_ece_room_condition;
    }

    public String getSi_ece_room_source() {
        return si_ece_room_source;
    }

    /**
     * Rewrites the field as it reads it: "1" becomes "Yes", "0" becomes "No", and any other value
     * is left as is. Callers that later expect the digit form will see the word.
     */
    public String getSi_ece_room_under_construction() {
        if (si_ece_room_under_construction.equals("1")) {
            si_ece_room_under_construction = "Yes";
        }
        if (si_ece_room_under_construction.equals("0")) {
            si_ece_room_under_construction = "No";
        }
        return si_ece_room_under_construction;
    }

    public String getSi_ece_room_year() {
        return si_ece_room_year;
    }

    public String getSi_ece_teacher_name() {
        return si_ece_teacher_name;
    }

    public String getSi_ece_training_year() {
        return si_ece_training_year;
    }

    public String getSi_emergency_exit_available() {
        return si_emergency_exit_available;
    }

    public String getSi_et_cb_dn_other_reason() {
        return si_et_cb_dn_other_reason;
    }

    public String getSi_et_cb_pw_other_reason() {
        return si_et_cb_pw_other_reason;
    }

    public String getSi_female_toilets() {
        return si_female_toilets;
    }

    public String getSi_fire_extinguisher_available() {
        return si_fire_extinguisher_available;
    }

    public String getSi_first_aid_kit_available() {
        return si_first_aid_kit_available;
    }

    public String getSi_functional_classrooms() {
        return si_functional_classrooms;
    }

    public String getSi_functional_classrooms_no_electricity_wiring() {
        return si_functional_classrooms_no_electricity_wiring;
    }

    public String getSi_functional_computer() {
        return si_functional_computer;
    }

    public String getSi_functional_tablets() {
        return si_functional_tablets;
    }

    public String getSi_has_age_appropriate_furniture() {
        return si_has_age_appropriate_furniture;
    }

    /**
     * Converted for display. getContentValues stores si_has_badminton raw, while validateData
     * reads the raw field and accepts "1" or "yes".
     */
    public String getSi_has_badminton() {
        return AppUtil.convertBooleanToYesNoString(si_has_badminton);
    }

    /**
     * Converted value, and getContentValues uses this getter, so the row holds the converted form.
     */
    public String getSi_has_badminton_equipment() {
        return AppUtil.convertBooleanToYesNoString(si_has_badminton_equipment);
    }

    /**
     * Used by getContentValues, so the stored basketball flag is the converted form.
     */
    public String getSi_has_basket_ball() {
        return AppUtil.convertBooleanToYesNoString(si_has_basket_ball);
    }

    /**
     * Stored through this getter, so the equipment answer reaches the row converted.
     */
    public String getSi_has_basketball_equipment() {
        return AppUtil.convertBooleanToYesNoString(si_has_basketball_equipment);
    }

    /**
     * Converted here, but the row receives the raw si_has_biology_lab because getContentValues
     * reads the field.
     */
    public String getSi_has_biology_lab() {
        return AppUtil.convertBooleanToYesNoString(si_has_biology_lab);
    }

    public String getSi_has_biscuits() {
        return si_has_biscuits;
    }

    /**
     * Converted here, but the stored boundary flag is the raw field value.
     */
    public String getSi_has_boundary() {
        return AppUtil.convertBooleanToYesNoString(si_has_boundary);
    }

    public String getSi_has_candies() {
        return si_has_candies;
    }

    /**
     * Same in-place rewrite as the ECE room getter: a stored "1" or "0" becomes "Yes" or "No" and
     * stays that way in the field.
     */
    public String getSi_has_care_giver() {
        if (si_has_care_giver.equals("1")) {
            si_has_care_giver = "Yes";
        }
        if (si_has_care_giver.equals("0")) {
            si_has_care_giver = "No";
        }
        return si_has_care_giver;
    }

    public String getSi_has_care_giver_training() {
        return si_has_care_giver_training;
    }

    /**
     * Converted here; the stored chemistry lab flag is the raw field.
     */
    public String getSi_has_chemistry_lab() {
        return AppUtil.convertBooleanToYesNoString(si_has_chemistry_lab);
    }

    public String getSi_has_chicken() {
        return si_has_chicken;
    }

    public String getSi_has_chickpea() {
        return si_has_chickpea;
    }

    /**
     * Converted here; the stored combined lab flag is the raw field.
     */
    public String getSi_has_combine_lab() {
        return AppUtil.convertBooleanToYesNoString(si_has_combine_lab);
    }

    /**
     * Converted here; the stored computer lab flag is the raw field. validateData reads the raw
     * value and accepts "1" or "yes".
     */
    public String getSi_has_computer_lab() {
        return AppUtil.convertBooleanToYesNoString(si_has_computer_lab);
    }

    public String getSi_has_core_i3() {
        return si_has_core_i3;
    }

    public String getSi_has_core_i5() {
        return si_has_core_i5;
    }

    public String getSi_has_core_i7() {
        return si_has_core_i7;
    }

    public String getSi_has_corporal_punishment_incident_reported() {
        return si_has_corporal_punishment_incident_reported;
    }

    /**
     * Converted here; the stored cricket flag is the raw field.
     */
    public String getSi_has_cricket() {
        return AppUtil.convertBooleanToYesNoString(si_has_cricket);
    }

    /**
     * Used by getContentValues, so the cricket equipment answer is stored converted.
     */
    public String getSi_has_cricket_equipment() {
        return AppUtil.convertBooleanToYesNoString(si_has_cricket_equipment);
    }

    public String getSi_has_curriculum_guide() {
        return si_has_curriculum_guide;
    }

    public String getSi_has_dates() {
        return si_has_dates;
    }

    public String getSi_has_day_care() {
        return si_has_day_care;
    }

    public String getSi_has_debating_society() {
        return si_has_debating_society;
    }

    public String getSi_has_digital_resource_online_teaching() {
        return si_has_digital_resource_online_teaching;
    }

    /**
     * Converted here; the stored drinking water flag is the raw field.
     */
    public String getSi_has_drinking_water() {
        return AppUtil.convertBooleanToYesNoString(si_has_drinking_water);
    }

    public String getSi_has_ece_kit() {
        return si_has_ece_kit;
    }

    /**
     * Used by getContentValues, so the stored ECE room flag is the converted form, unlike the raw
     * field that validateData reads.
     */
    public String getSi_has_ece_room() {
        return AppUtil.convertBooleanToYesNoString(si_has_ece_room);
    }

    public String getSi_has_ece_room_painted() {
        return si_has_ece_room_painted;
    }

    public String getSi_has_ece_room_wallposters() {
        return si_has_ece_room_wallposters;
    }

    public String getSi_has_ece_students_only() {
        return si_has_ece_students_only;
    }

    /**
     * The field is shared with setSi_has_ece_nominated_teachers, so whichever of the two setters
     * ran last decides the value returned here and stored in the row.
     */
    public String getSi_has_ece_trained_teachers() {
        if (si_has_ece_trained_teachers.equals("1")) {
            si_has_ece_trained_teachers = "1";
        } else if (si_has_ece_trained_teachers.equals("0")) {
            si_has_ece_trained_teachers = "0";
        }
        return si_has_ece_trained_teachers;
    }

    public String getSi_has_eggs() {
        return si_has_eggs;
    }

    public String getSi_has_eight_in_ece_room() {
        return si_has_eight_in_ece_room;
    }

    /**
     * Converted here; the stored electricity flag is the raw field.
     */
    public String getSi_has_electricity() {
        return AppUtil.convertBooleanToYesNoString(si_has_electricity);
    }

    public String getSi_has_female_toilet() {
        return si_has_female_toilet;
    }

    public String getSi_has_five_in_ece_room() {
        return si_has_five_in_ece_room;
    }

    /**
     * Converted here; the stored football flag is the raw field.
     */
    public String getSi_has_football() {
        return AppUtil.convertBooleanToYesNoString(si_has_football);
    }

    /**
     * Used by getContentValues, so football equipment is stored converted.
     */
    public String getSi_has_football_equipment() {
        return AppUtil.convertBooleanToYesNoString(si_has_football_equipment);
    }

    public String getSi_has_four_in_ece_room() {
        return si_has_four_in_ece_room;
    }

    public String getSi_has_fruit() {
        return si_has_fruit;
    }

    /**
     * Used by getContentValues, so the handball flag is stored converted.
     */
    public String getSi_has_hand_ball() {
        return AppUtil.convertBooleanToYesNoString(si_has_hand_ball);
    }

    /**
     * Used by getContentValues, so handball equipment is stored converted.
     */
    public String getSi_has_handball_equipment() {
        return AppUtil.convertBooleanToYesNoString(si_has_handball_equipment);
    }

    /**
     * Converted here; the stored hockey flag is the raw field.
     */
    public String getSi_has_hockey() {
        return AppUtil.convertBooleanToYesNoString(si_has_hockey);
    }

    /**
     * Used by getContentValues, so hockey equipment is stored converted.
     */
    public String getSi_has_hockey_equipment() {
        return AppUtil.convertBooleanToYesNoString(si_has_hockey_equipment);
    }

    /**
     * Converted here; the stored home economics lab flag is the raw field.
     */
    public String getSi_has_home_economic_lab() {
        return AppUtil.convertBooleanToYesNoString(si_has_home_economic_lab);
    }

    /**
     * Returns the public field unchanged; null until something sets it.
     */
    public String getSi_has_hostel() {
        return si_has_hostel;
    }

    public String getSi_has_ht_ece_training() {
        return si_has_ht_ece_training;
    }

    public String getSi_has_ict() {
        return si_has_ict;
    }

    /**
     * Used by getContentValues, so the internet flag is stored converted. validateData reads the
     * raw field, and its connection checks fire only on the exact string "1".
     */
    public String getSi_has_internet() {
        return AppUtil.convertBooleanToYesNoString(si_has_internet);
    }

    public String getSi_has_juices() {
        return si_has_juices;
    }

    public String getSi_has_katchi_in_ece_room() {
        return si_has_katchi_in_ece_room;
    }

    /**
     * Converted here; the stored library flag is the raw field.
     */
    public String getSi_has_library() {
        return AppUtil.convertBooleanToYesNoString(si_has_library);
    }

    public String getSi_has_magazine() {
        return si_has_magazine;
    }

    /**
     * Converted here; the stored main gate flag is the raw field.
     */
    public String getSi_has_main_gate() {
        return AppUtil.convertBooleanToYesNoString(si_has_main_gate);
    }

    public String getSi_has_maize() {
        return si_has_maize;
    }

    public String getSi_has_meter_installed() {
        return si_has_meter_installed;
    }

    public String getSi_has_milk() {
        return si_has_milk;
    }

    public String getSi_has_multimedia() {
        return si_has_multimedia;
    }

    public String getSi_has_naan_tikki() {
        return si_has_naan_tikki;
    }

    /**
     * Used by getContentValues, so the netball flag is stored converted.
     */
    public String getSi_has_net_ball() {
        return AppUtil.convertBooleanToYesNoString(si_has_net_ball);
    }

    /**
     * Used by getContentValues, so netball equipment is stored converted.
     */
    public String getSi_has_netball_equipment() {
        return AppUtil.convertBooleanToYesNoString(si_has_netball_equipment);
    }

    public String getSi_has_nine_in_ece_room() {
        return si_has_nine_in_ece_room;
    }

    public String getSi_has_older_generations() {
        return si_has_older_generations;
    }

    public String getSi_has_one_in_ece_room() {
        return si_has_one_in_ece_room;
    }

    /**
     * Converted here; the stored "other sport" flag is the raw field.
     */
    public String getSi_has_other() {
        return AppUtil.convertBooleanToYesNoString(si_has_other);
    }

    public String getSi_has_other_food() {
        return si_has_other_food;
    }

    public String getSi_has_other_models() {
        return si_has_other_models;
    }

    public String getSi_has_other_products() {
        return si_has_other_products;
    }

    public String getSi_has_packet_chips() {
        return si_has_packet_chips;
    }

    /**
     * Converted here; the stored physics lab flag is the raw field.
     */
    public String getSi_has_physics_lab() {
        return AppUtil.convertBooleanToYesNoString(si_has_physics_lab);
    }

    /**
     * Converted here; the stored playground flag is the raw field.
     */
    public String getSi_has_playing_ground() {
        return AppUtil.convertBooleanToYesNoString(si_has_playing_ground);
    }

    public String getSi_has_printer() {
        return si_has_printer;
    }

    public String getSi_has_reading_hour_sessions() {
        return si_has_reading_hour_sessions;
    }

    public String getSi_has_recent_construction() {
        return si_has_recent_construction;
    }

    public String getSi_has_rice() {
        return si_has_rice;
    }

    public String getSi_has_samosa() {
        return si_has_samosa;
    }

    public String getSi_has_sc_member_training() {
        return si_has_sc_member_training;
    }

    public String getSi_has_science_club() {
        return si_has_science_club;
    }

    /**
     * Converted here; the stored science lab flag is the raw field.
     */
    public String getSi_has_science_lab() {
        return AppUtil.convertBooleanToYesNoString(si_has_science_lab);
    }

    public String getSi_has_seven_in_ece_room() {
        return si_has_seven_in_ece_room;
    }

    /**
     * Converted here; the stored sewerage flag is the raw field.
     */
    public String getSi_has_sewerage() {
        return AppUtil.convertBooleanToYesNoString(si_has_sewerage);
    }

    public String getSi_has_six_in_ece_room() {
        return si_has_six_in_ece_room;
    }

    public String getSi_has_smart_board() {
        return si_has_smart_board;
    }

    public String getSi_has_soft_drinks() {
        return si_has_soft_drinks;
    }

    /**
     * Converted here; the stored table tennis flag is the raw field. Its equipment answer lives in
     * si_has_tennis_equipment.
     */
    public String getSi_has_table_tennis() {
        return AppUtil.convertBooleanToYesNoString(si_has_table_tennis);
    }

    /**
     * Used by getContentValues, so the technical lab flag is stored converted.
     */
    public String getSi_has_technical_lab() {
        return AppUtil.convertBooleanToYesNoString(si_has_technical_lab);
    }

    public String getSi_has_ten_in_ece_room() {
        return si_has_ten_in_ece_room;
    }

    /**
     * Used by getContentValues, so tennis equipment is stored converted.
     */
    public String getSi_has_tennis_equipment() {
        return AppUtil.convertBooleanToYesNoString(si_has_tennis_equipment);
    }

    public String getSi_has_three_in_ece_room() {
        return si_has_three_in_ece_room;
    }

    /**
     * Used by getContentValues, so the throwball flag is stored converted.
     */
    public String getSi_has_throw_ball() {
        return AppUtil.convertBooleanToYesNoString(si_has_throw_ball);
    }

    /**
     * Used by getContentValues, so throwball equipment is stored converted.
     */
    public String getSi_has_throwball_equipment() {
        return AppUtil.convertBooleanToYesNoString(si_has_throwball_equipment);
    }

    /**
     * Converted here; the stored toilet flag is the raw field.
     */
    public String getSi_has_toilet() {
        return AppUtil.convertBooleanToYesNoString(si_has_toilet);
    }

    public String getSi_has_tree_register() {
        return si_has_tree_register;
    }

    public String getSi_has_two_in_ece_room() {
        return si_has_two_in_ece_room;
    }

    /**
     * Converted here; the stored volleyball flag is the raw field.
     */
    public String getSi_has_volleyball() {
        return AppUtil.convertBooleanToYesNoString(si_has_volleyball);
    }

    /**
     * Used by getContentValues, so volleyball equipment is stored converted.
     */
    public String getSi_has_volleyball_equipment() {
        return AppUtil.convertBooleanToYesNoString(si_has_volleyball_equipment);
    }

    public String getSi_has_wheat() {
        return si_has_wheat;
    }

    public String getSi_home_economic_appratus() {
        return si_home_economic_appratus;
    }

    public String getSi_ict_names() {
        return si_ict_names;
    }

    /**
     * May return null, since si_id has no initializer and is set only through setSi_id.
     */
    public String getSi_id() {
        return si_id;
    }

    public String getSi_instructional_material_format() {
        return si_instructional_material_format;
    }

    public String getSi_internet_connection() {
        return si_internet_connection;
    }

    public String getSi_internet_connection_bandwith() {
        return si_internet_connection_bandwith;
    }

    public String getSi_is_boundary_wall_damaged() {
        return si_is_boundary_wall_damaged;
    }

    public String getSi_is_campus1_functional() {
        return si_is_campus1_functional;
    }

    public String getSi_is_campus2_functional() {
        return si_is_campus2_functional;
    }

    public String getSi_is_classroom_damaged() {
        return si_is_classroom_damaged;
    }

    public String getSi_is_clean_water_available_wash_basin() {
        return si_is_clean_water_available_wash_basin;
    }

    /**
     * Used by getContentValues, so this flag is stored converted. validateData checks only that
     * the raw field is non-empty when the computer lab is yes.
     */
    public String getSi_is_computer_lab_functioning_properly() {
        return AppUtil.convertBooleanToYesNoString(si_is_computer_lab_functioning_properly);
    }

    public String getSi_is_damage_recent_disaster() {
        return si_is_damage_recent_disaster;
    }

    public String getSi_is_drinking_water_damaged() {
        return si_is_drinking_water_damaged;
    }

    public String getSi_is_ece_kit_requires_replacement() {
        return si_is_ece_kit_requires_replacement;
    }

    public String getSi_is_filter_plant_available() {
        return si_is_filter_plant_available;
    }

    public String getSi_is_filter_plant_functional() {
        return si_is_filter_plant_functional;
    }

    public String getSi_is_furniture_damaged() {
        return si_is_furniture_damaged;
    }

    public String getSi_is_mobile_coverage_area() {
        return si_is_mobile_coverage_area;
    }

    public String getSi_is_paint_work_required() {
        return si_is_paint_work_required;
    }

    /**
     * Used by getContentValues under FacilityColumns.isRamp, so the ramp answer is stored
     * converted.
     */
    public String getSi_is_ramp() {
        return AppUtil.convertBooleanToYesNoString(si_is_ramp);
    }

    /**
     * Used by getContentValues, so this flag is stored converted. validateData requires the raw
     * field when the science lab is yes.
     */
    public String getSi_is_science_lab_functioning_properly() {
        return AppUtil.convertBooleanToYesNoString(si_is_science_lab_functioning_properly);
    }

    public String getSi_is_soap_available_wash_basin() {
        return si_is_soap_available_wash_basin;
    }

    public String getSi_is_teacher_maintaining_ece_portfolio() {
        return si_is_teacher_maintaining_ece_portfolio;
    }

    public String getSi_is_toilet_damaged() {
        return si_is_toilet_damaged;
    }

    /**
     * validateData reads the field itself and treats only "1" as trained, requiring
     * si_ece_training_year in that case.
     */
    public String getSi_is_trained_ece_teacher() {
        if (si_is_trained_ece_teacher.equals("1")) {
            si_is_trained_ece_teacher = "1";
        }
        if (si_is_trained_ece_teacher.equals("0")) {
            si_is_trained_ece_teacher = "0";
        }
        return si_is_trained_ece_teacher;
    }

    public String getSi_is_under_construction_classroom_damaged() {
        return si_is_under_construction_classroom_damaged;
    }

    public String getSi_is_wash_basin_available() {
        return si_is_wash_basin_available;
    }

    public String getSi_library_books_agriculture() {
        return si_library_books_agriculture;
    }

    public String getSi_library_books_arts() {
        return si_library_books_arts;
    }

    public String getSi_library_books_atlas() {
        return si_library_books_atlas;
    }

    public String getSi_library_books_english() {
        return si_library_books_english;
    }

    public String getSi_library_books_english_dictionary() {
        return si_library_books_english_dictionary;
    }

    public String getSi_library_books_environment() {
        return si_library_books_environment;
    }

    public String getSi_library_books_history() {
        return si_library_books_history;
    }

    public String getSi_library_books_mathematics() {
        return si_library_books_mathematics;
    }

    public String getSi_library_books_other() {
        return si_library_books_other;
    }

    public String getSi_library_books_philosophy() {
        return si_library_books_philosophy;
    }

    public String getSi_library_books_psychology() {
        return si_library_books_psychology;
    }

    public String getSi_library_books_religious() {
        return si_library_books_religious;
    }

    public String getSi_library_books_science() {
        return si_library_books_science;
    }

    public String getSi_library_books_technology() {
        return si_library_books_technology;
    }

    public String getSi_library_books_total() {
        return si_library_books_total;
    }

    public String getSi_library_books_urdu() {
        return si_library_books_urdu;
    }

    public String getSi_library_books_urdu_dictionary() {
        return si_library_books_urdu_dictionary;
    }

    public String getSi_library_state() {
        return si_library_state;
    }

    public String getSi_mobile_coverage_provider() {
        return si_mobile_coverage_provider;
    }

    public String getSi_mobile_coverage_type() {
        return si_mobile_coverage_type;
    }

    public String getSi_need_repairing_toilets() {
        return si_need_repairing_toilets;
    }

    public String getSi_no_electricity_reason() {
        return si_no_electricity_reason;
    }

    public String getSi_no_of_chairs() {
        return si_no_of_chairs;
    }

    public String getSi_no_of_chairs_damaged() {
        return si_no_of_chairs_damaged;
    }

    public String getSi_no_of_four_seaters() {
        return si_no_of_four_seaters;
    }

    public String getSi_no_of_personal_cabinets() {
        return si_no_of_personal_cabinets;
    }

    public String getSi_no_of_student_chairs() {
        return si_no_of_student_chairs;
    }

    public String getSi_no_of_tables() {
        return si_no_of_tables;
    }

    public String getSi_no_of_three_seaters() {
        return si_no_of_three_seaters;
    }

    public String getSi_no_of_trees() {
        return si_no_of_trees;
    }

    public String getSi_no_of_trees_this_year() {
        return si_no_of_trees_this_year;
    }

    public String getSi_no_of_two_seaters() {
        return si_no_of_two_seaters;
    }

    public String getSi_open_class_section() {
        return si_open_class_section;
    }

    public String getSi_other_models() {
        return si_other_models;
    }

    public String getSi_other_products_name() {
        return si_other_products_name;
    }

    public String getSi_physical_appratus() {
        return si_physical_appratus;
    }

    public String getSi_required_boundary_wall_rft() {
        return si_required_boundary_wall_rft;
    }

    /**
     * Converted here; the stored same-place flag is the raw field.
     */
    public String getSi_same_place() {
        return AppUtil.convertBooleanToYesNoString(si_same_place);
    }

    public String getSi_same_place_upgradation() {
        return si_same_place_upgradation;
    }

    public String getSi_security_arrangements() {
        return si_security_arrangements;
    }

    public String getSi_security_types() {
        return si_security_types;
    }

    /**
     * Converted here; the stored status is the raw field.
     */
    public String getSi_status() {
        return AppUtil.convertBooleanToYesNoString(si_status);
    }

    public String getSi_students_furniture() {
        return si_students_furniture;
    }

    public String getSi_teachers_furniture() {
        return si_teachers_furniture;
    }

    public String getSi_teachers_toilets() {
        return si_teachers_toilets;
    }

    public String getSi_teaching_learning_aid_names() {
        return si_teaching_learning_aid_names;
    }

    public String getSi_technical_lab_name() {
        return si_technical_lab_name;
    }

    public String getSi_terrorist_attack_numbers() {
        return si_terrorist_attack_numbers;
    }

    public String getSi_terrorist_attack_reported_police() {
        return si_terrorist_attack_reported_police;
    }

    public String getSi_terrorist_attack_victim() {
        return si_terrorist_attack_victim;
    }

    public String getSi_textbook_format() {
        return si_textbook_format;
    }

    public String getSi_toilet_fully_damaged() {
        return si_toilet_fully_damaged;
    }

    public String getSi_toilet_partially_damaged() {
        return si_toilet_partially_damaged;
    }

    public String getSi_total_area_kanal() {
        return si_total_area_kanal;
    }

    public String getSi_total_area_marla() {
        return si_total_area_marla;
    }

    public String getSi_total_campus() {
        return si_total_campus;
    }

    public String getSi_total_class_rooms() {
        return si_total_class_rooms;
    }

    public String getSi_total_class_section() {
        return si_total_class_section;
    }

    public String getSi_total_computer() {
        return si_total_computer;
    }

    public String getSi_total_computer_training_students() {
        return si_total_computer_training_students;
    }

    public String getSi_total_non_classrooms() {
        return si_total_non_classrooms;
    }

    public String getSi_total_toilets() {
        return si_total_toilets;
    }

    public String getSi_type_filter_plant() {
        return si_type_filter_plant;
    }

    public String getSi_uc_classroom_fully_damaged() {
        return si_uc_classroom_fully_damaged;
    }

    public String getSi_uc_classroom_partially_damaged() {
        return si_uc_classroom_partially_damaged;
    }

    public String getSi_uncovered_area_constructions() {
        return si_uncovered_area_constructions;
    }

    public String getSi_uncovered_area_kanal() {
        return si_uncovered_area_kanal;
    }

    public String getSi_uncovered_area_marla() {
        return si_uncovered_area_marla;
    }

    public String getSi_uncovered_area_sqft() {
        return si_uncovered_area_sqft;
    }

    public String getSi_under_construction_classrooms() {
        return si_under_construction_classrooms;
    }

    public String getSi_usable_toilets() {
        return si_usable_toilets;
    }

    public String getSi_used_classrooms() {
        return si_used_classrooms;
    }

    public String getSi_waqf_source() {
        return si_waqf_source;
    }

    public String getSi_water_quality() {
        return si_water_quality;
    }

    public String getSi_water_source() {
        return si_water_source;
    }

    public String getSi_water_source_other() {
        return si_water_source_other;
    }

    public String getSi_yes_electricity_source() {
        return si_yes_electricity_source;
    }

    /**
     * Persistence goes through SchoolFacilitiesTable.refreshFacility with this object and the
     * caller's database handle, which is passed on unchanged.
     */
    @Override
    public void insert(SQLiteDatabase database) {
        SchoolFacilitiesTable.refreshFacility(this, database);
    }

    public void setIs_boundarywalls_recently_constructed(String is_boundarywalls_recently_constructed) {
        this.is_boundarywalls_recently_constructed = is_boundarywalls_recently_constructed;
    }

    public void setIs_classroom_recently_constructed(String is_classroom_recently_constructed) {
        this.is_classroom_recently_constructed = is_classroom_recently_constructed;
    }

    public void setIs_examhall_recently_constructed(String is_examhall_recently_constructed) {
        this.is_examhall_recently_constructed = is_examhall_recently_constructed;
    }

    public void setIs_labs_recently_constructed(String is_labs_recently_constructed) {
        this.is_labs_recently_constructed = is_labs_recently_constructed;
    }

    public void setIs_library_recently_constructed(String is_library_recently_constructed) {
        this.is_library_recently_constructed = is_library_recently_constructed;
    }

    public void setIs_toilets_recently_constructed(String is_toilets_recently_constructed) {
        this.is_toilets_recently_constructed = is_toilets_recently_constructed;
    }

    /**
     * Parsed with AppUtil.getIntValue in validateData. It must pass AppUtil.isValidSchoolInfoYear
     * and must not be earlier than the establishment year, but only when
     * si_has_recent_construction is "1".
     */
    public void setSi_additional_construction_year(String si_additional_construction_year) {
        this.si_additional_construction_year = si_additional_construction_year;
    }

    public void setSi_adopted_organization_name(String si_adopted_organization_name) {
        this.si_adopted_organization_name = si_adopted_organization_name;
    }

    public void setSi_any_corporal_punishment_incident(String si_any_corporal_punishment_incident) {
        this.si_any_corporal_punishment_incident = si_any_corporal_punishment_incident;
    }

    public void setSi_any_terrorist_attack(String si_any_terrorist_attack) {
        this.si_any_terrorist_attack = si_any_terrorist_attack;
    }

    /**
     * Stored as typed. When the playground answer is yes, validateData rejects an empty value and
     * also any value above the uncovered area converted to square feet.
     */
    public void setSi_area_play_ground(String si_area_play_ground) {
        this.si_area_play_ground = si_area_play_ground;
    }

    /**
     * Treated as unanswered when empty or equal to "Select Condition" in any case.
     */
    public void setSi_assessment_format(String si_assessment_format) {
        this.si_assessment_format = si_assessment_format;
    }

    public void setSi_biology_appratus(String si_biology_appratus) {
        this.si_biology_appratus = si_biology_appratus;
    }

    public void setSi_boundary_wall_height(String si_boundary_wall_height) {
        this.si_boundary_wall_height = si_boundary_wall_height;
    }

    public void setSi_boundary_wall_height_outside(String si_boundary_wall_height_outside) {
        this.si_boundary_wall_height_outside = si_boundary_wall_height_outside;
    }

    /**
     * "Select State" counts as unanswered. "Not Completed" (any case) switches validation to the
     * required running feet; any other state requires both wall heights.
     */
    public void setSi_boundary_wall_state(String si_boundary_wall_state) {
        this.si_boundary_wall_state = si_boundary_wall_state;
    }

    /**
     * Raw value checked by validateData: "1" or "yes" makes owner, construction type, condition
     * and constructed area required.
     */
    public void setSi_building(String si_building) {
        this.si_building = si_building;
    }

    /**
     * "Select Condition" is treated as unanswered when the building answer is yes.
     */
    public void setSi_building_condition(String si_building_condition) {
        this.si_building_condition = si_building_condition;
    }

    /**
     * "Select Construction Type" counts as unanswered when the building answer is yes, and the
     * value "Waqf Property" makes si_waqf_source required.
     */
    public void setSi_building_construction_type(String si_building_construction_type) {
        this.si_building_construction_type = si_building_construction_type;
    }

    /**
     * "Select Ownership" counts as unanswered when the building answer is yes.
     */
    public void setSi_building_owner(String si_building_owner) {
        this.si_building_owner = si_building_owner;
    }

    /**
     * Needed only when campus 1 is "0". Empty or "Select Reason" is reported as missing.
     */
    public void setSi_campus1_non_operational_reason(String si_campus1_non_operational_reason) {
        this.si_campus1_non_operational_reason = si_campus1_non_operational_reason;
    }

    /**
     * Needed only when the campus total is exactly "2" and campus 2 is "0". Empty or "Select
     * Reason" is reported as missing.
     */
    public void setSi_campus2_non_operational_reason(String si_campus2_non_operational_reason) {
        this.si_campus2_non_operational_reason = si_campus2_non_operational_reason;
    }

    /**
     * Only the exact string "1" enables the canteen product checks; "yes" does not.
     */
    public void setSi_canteen_available(String si_canteen_available) {
        this.si_canteen_available = si_canteen_available;
    }

    public void setSi_cb_dn_earthquake(String si_cb_dn_earthquake) {
        this.si_cb_dn_earthquake = si_cb_dn_earthquake;
    }

    public void setSi_cb_dn_flood(String si_cb_dn_flood) {
        this.si_cb_dn_flood = si_cb_dn_flood;
    }

    public void setSi_cb_dn_other(String si_cb_dn_other) {
        this.si_cb_dn_other = si_cb_dn_other;
    }

    /**
     * The disaster checkboxes are compared with "0" exactly. Setting them to "" instead of "0"
     * makes the "none selected" check pass.
     */
    public void setSi_cb_dn_rain(String si_cb_dn_rain) {
        this.si_cb_dn_rain = si_cb_dn_rain;
    }

    public void setSi_cb_pw_classroom(String si_cb_pw_classroom) {
        this.si_cb_pw_classroom = si_cb_pw_classroom;
    }

    public void setSi_cb_pw_corridor(String si_cb_pw_corridor) {
        this.si_cb_pw_corridor = si_cb_pw_corridor;
    }

    /**
     * Read through isChecked, so "1", "yes", "true" or "y" in any case make
     * si_et_cb_pw_other_reason required.
     */
    public void setSi_cb_pw_other(String si_cb_pw_other) {
        this.si_cb_pw_other = si_cb_pw_other;
    }

    public void setSi_cb_pw_toilets(String si_cb_pw_toilets) {
        this.si_cb_pw_toilets = si_cb_pw_toilets;
    }

    public void setSi_chemistry_appratus(String si_chemistry_appratus) {
        this.si_chemistry_appratus = si_chemistry_appratus;
    }

    public void setSi_classroom_fully_damaged(String si_classroom_fully_damaged) {
        this.si_classroom_fully_damaged = si_classroom_fully_damaged;
    }

    public void setSi_classroom_no_damage(String si_classroom_no_damage) {
        this.si_classroom_no_damage = si_classroom_no_damage;
    }

    public void setSi_classroom_partially_damaged(String si_classroom_partially_damaged) {
        this.si_classroom_partially_damaged = si_classroom_partially_damaged;
    }

    public void setSi_combine_appratus(String si_combine_appratus) {
        this.si_combine_appratus = si_combine_appratus;
    }

    /**
     * Required when the building answer is yes, and rejected when longer than eight characters.
     * For example "123456789" fails on length alone.
     */
    public void setSi_constructed_area_sqft(String si_constructed_area_sqft) {
        this.si_constructed_area_sqft = si_constructed_area_sqft;
    }

    public void setSi_corporal_punishment_incident_numbers(String si_corporal_punishment_incident_numbers) {
        this.si_corporal_punishment_incident_numbers = si_corporal_punishment_incident_numbers;
    }

    public void setSi_corporal_punishment_incident_reasons(String si_corporal_punishment_incident_reasons) {
        this.si_corporal_punishment_incident_reasons = si_corporal_punishment_incident_reasons;
    }

    public void setSi_damaged_boundary_wall_rft(String si_damaged_boundary_wall_rft) {
        this.si_damaged_boundary_wall_rft = si_damaged_boundary_wall_rft;
    }

    /**
     * Values of 100 or more, as read by AppUtil.getIntValue, are reported as not valid.
     */
    public void setSi_dangerous_classrooms(String si_dangerous_classrooms) {
        this.si_dangerous_classrooms = si_dangerous_classrooms;
    }

    public void setSi_dangerous_classrooms_by_department(String si_dangerous_classrooms_by_department) {
        this.si_dangerous_classrooms_by_department = si_dangerous_classrooms_by_department;
    }

    public void setSi_dangerous_classrooms_in_use(String si_dangerous_classrooms_in_use) {
        this.si_dangerous_classrooms_in_use = si_dangerous_classrooms_in_use;
    }

    public void setSi_dangerous_classrooms_not_in_use(String si_dangerous_classrooms_not_in_use) {
        this.si_dangerous_classrooms_not_in_use = si_dangerous_classrooms_not_in_use;
    }

    /**
     * Values of 100 or more are reported as not valid.
     */
    public void setSi_dangerous_non_classrooms(String si_dangerous_non_classrooms) {
        this.si_dangerous_non_classrooms = si_dangerous_non_classrooms;
    }

    public void setSi_ece_kit_source(String si_ece_kit_source) {
        this.si_ece_kit_source = si_ece_kit_source;
    }

    public void setSi_ece_room_condition(String si_ece_room_condition) {
        this.si_ece_room_condition = si_ece_room_condition;
    }

    public void setSi_ece_room_source(String si_ece_room_source) {
        this.si_ece_room_source = si_ece_room_source;
    }

    /**
     * Its getter replaces "1"/"0" with "Yes"/"No" in the field, so a value set here can be changed
     * by a later read.
     */
    public void setSi_ece_room_under_construction(String si_ece_room_under_construction) {
        this.si_ece_room_under_construction = si_ece_room_under_construction;
    }

    public void setSi_ece_room_year(String si_ece_room_year) {
        this.si_ece_room_year = si_ece_room_year;
    }

    public void setSi_ece_teacher_name(String si_ece_teacher_name) {
        this.si_ece_teacher_name = si_ece_teacher_name;
    }

    public void setSi_ece_training_year(String si_ece_training_year) {
        this.si_ece_training_year = si_ece_training_year;
    }

    public void setSi_emergency_exit_available(String si_emergency_exit_available) {
        this.si_emergency_exit_available = si_emergency_exit_available;
    }

    /**
     * Required, after trimming, only when isChecked accepts si_cb_dn_other and the disaster answer
     * is yes.
     */
    public void setSi_et_cb_dn_other_reason(String si_et_cb_dn_other_reason) {
        this.si_et_cb_dn_other_reason = si_et_cb_dn_other_reason;
    }

    public void setSi_et_cb_pw_other_reason(String si_et_cb_pw_other_reason) {
        this.si_et_cb_pw_other_reason = si_et_cb_pw_other_reason;
    }

    public void setSi_female_toilets(String si_female_toilets) {
        this.si_female_toilets = si_female_toilets;
    }

    public void setSi_fire_extinguisher_available(String si_fire_extinguisher_available) {
        this.si_fire_extinguisher_available = si_fire_extinguisher_available;
    }

    public void setSi_first_aid_kit_available(String si_first_aid_kit_available) {
        this.si_first_aid_kit_available = si_first_aid_kit_available;
    }

    /**
     * Values of 1000 or more are rejected. It also serves as the ceiling for
     * si_functional_classrooms_no_electricity_wiring.
     */
    public void setSi_functional_classrooms(String si_functional_classrooms) {
        this.si_functional_classrooms = si_functional_classrooms;
    }

    /**
     * Required when electricity is exactly "1". Regardless of electricity, it may not exceed
     * si_functional_classrooms; for example 5 against 4 functional classrooms is reported.
     */
    public void setSi_functional_classrooms_no_electricity_wiring(String si_functional_classrooms_no_electricity_wiring) {
        this.si_functional_classrooms_no_electricity_wiring = si_functional_classrooms_no_electricity_wiring;
    }

    public void setSi_functional_computer(String si_functional_computer) {
        this.si_functional_computer = si_functional_computer;
    }

    public void setSi_functional_tablets(String si_functional_tablets) {
        this.si_functional_tablets = si_functional_tablets;
    }

    public void setSi_has_age_appropriate_furniture(String si_has_age_appropriate_furniture) {
        this.si_has_age_appropriate_furniture = si_has_age_appropriate_furniture;
    }

    public void setSi_has_badminton(String si_has_badminton) {
        this.si_has_badminton = si_has_badminton;
    }

    public void setSi_has_badminton_equipment(String si_has_badminton_equipment) {
        this.si_has_badminton_equipment = si_has_badminton_equipment;
    }

    public void setSi_has_basket_ball(String si_has_basket_ball) {
        this.si_has_basket_ball = si_has_basket_ball;
    }

    public void setSi_has_basketball_equipment(String si_has_basketball_equipment) {
        this.si_has_basketball_equipment = si_has_basketball_equipment;
    }

    public void setSi_has_biology_lab(String si_has_biology_lab) {
        this.si_has_biology_lab = si_has_biology_lab;
    }

    public void setSi_has_biscuits(String si_has_biscuits) {
        this.si_has_biscuits = si_has_biscuits;
    }

    public void setSi_has_boundary(String si_has_boundary) {
        this.si_has_boundary = si_has_boundary;
    }

    public void setSi_has_candies(String si_has_candies) {
        this.si_has_candies = si_has_candies;
    }

    /**
     * Its getter rewrites "1"/"0" to "Yes"/"No" in the field.
     */
    public void setSi_has_care_giver(String si_has_care_giver) {
        this.si_has_care_giver = si_has_care_giver;
    }

    public void setSi_has_care_giver_training(String si_has_care_giver_training) {
        this.si_has_care_giver_training = si_has_care_giver_training;
    }

    public void setSi_has_chemistry_lab(String si_has_chemistry_lab) {
        this.si_has_chemistry_lab = si_has_chemistry_lab;
    }

    public void setSi_has_chicken(String si_has_chicken) {
        this.si_has_chicken = si_has_chicken;
    }

    public void setSi_has_chickpea(String si_has_chickpea) {
        this.si_has_chickpea = si_has_chickpea;
    }

    public void setSi_has_combine_lab(String si_has_combine_lab) {
        this.si_has_combine_lab = si_has_combine_lab;
    }

    /**
     * "1" or "yes" makes the lab-functioning flag, total computers, functional computers and
     * training students all required.
     */
    public void setSi_has_computer_lab(String si_has_computer_lab) {
        this.si_has_computer_lab = si_has_computer_lab;
    }

    public void setSi_has_core_i3(String si_has_core_i3) {
        this.si_has_core_i3 = si_has_core_i3;
    }

    public void setSi_has_core_i5(String si_has_core_i5) {
        this.si_has_core_i5 = si_has_core_i5;
    }

    public void setSi_has_core_i7(String si_has_core_i7) {
        this.si_has_core_i7 = si_has_core_i7;
    }

    public void setSi_has_corporal_punishment_incident_reported(String si_has_corporal_punishment_incident_reported) {
        this.si_has_corporal_punishment_incident_reported = si_has_corporal_punishment_incident_reported;
    }

    public void setSi_has_cricket(String si_has_cricket) {
        this.si_has_cricket = si_has_cricket;
    }

    public void setSi_has_cricket_equipment(String si_has_cricket_equipment) {
        this.si_has_cricket_equipment = si_has_cricket_equipment;
    }

    public void setSi_has_curriculum_guide(String si_has_curriculum_guide) {
        this.si_has_curriculum_guide = si_has_curriculum_guide;
    }

    public void setSi_has_dates(String si_has_dates) {
        this.si_has_dates = si_has_dates;
    }

    public void setSi_has_day_care(String si_has_day_care) {
        this.si_has_day_care = si_has_day_care;
    }

    public void setSi_has_debating_society(String si_has_debating_society) {
        this.si_has_debating_society = si_has_debating_society;
    }

    public void setSi_has_digital_resource_online_teaching(String si_has_digital_resource_online_teaching) {
        this.si_has_digital_resource_online_teaching = si_has_digital_resource_online_teaching;
    }

    /**
     * "1" or "yes" makes the water source (not "Select Source") and water quality required.
     */
    public void setSi_has_drinking_water(String si_has_drinking_water) {
        this.si_has_drinking_water = si_has_drinking_water;
    }

    public void setSi_has_ece_kit(String si_has_ece_kit) {
        this.si_has_ece_kit = si_has_ece_kit;
    }

    /**
     * Writes si_has_ece_trained_teachers, the same field as setSi_has_ece_trained_teachers; the
     * last call of either wins.
     */
    public void setSi_has_ece_nominated_teachers(String si_has_ece_trained_teachers) {
        this.si_has_ece_trained_teachers = si_has_ece_trained_teachers;
    }

    /**
     * "1" or "yes" makes the ECE room source, year and students-only answers required.
     */
    public void setSi_has_ece_room(String si_has_ece_room) {
        this.si_has_ece_room = si_has_ece_room;
    }

    public void setSi_has_ece_room_painted(String si_has_ece_room_painted) {
        this.si_has_ece_room_painted = si_has_ece_room_painted;
    }

    public void setSi_has_ece_room_wallposters(String si_has_ece_room_wallposters) {
        this.si_has_ece_room_wallposters = si_has_ece_room_wallposters;
    }

    public void setSi_has_ece_students_only(String si_has_ece_students_only) {
        this.si_has_ece_students_only = si_has_ece_students_only;
    }

    /**
     * Shares its field with setSi_has_ece_nominated_teachers.
     */
    public void setSi_has_ece_trained_teachers(String si_has_ece_trained_teachers) {
        this.si_has_ece_trained_teachers = si_has_ece_trained_teachers;
    }

    public void setSi_has_eggs(String si_has_eggs) {
        this.si_has_eggs = si_has_eggs;
    }

    public void setSi_has_eight_in_ece_room(String si_has_eight_in_ece_room) {
        this.si_has_eight_in_ece_room = si_has_eight_in_ece_room;
    }

    /**
     * "1" or "yes" requires a source other than "Select Source"; any other value, empty included,
     * requires a no-electricity reason. Only the exact "1" also requires the meter and wiring
     * answers.
     */
    public void setSi_has_electricity(String si_has_electricity) {
        this.si_has_electricity = si_has_electricity;
    }

    public void setSi_has_female_toilet(String si_has_female_toilet) {
        this.si_has_female_toilet = si_has_female_toilet;
    }

    public void setSi_has_five_in_ece_room(String si_has_five_in_ece_room) {
        this.si_has_five_in_ece_room = si_has_five_in_ece_room;
    }

    public void setSi_has_football(String si_has_football) {
        this.si_has_football = si_has_football;
    }

    public void setSi_has_football_equipment(String si_has_football_equipment) {
        this.si_has_football_equipment = si_has_football_equipment;
    }

    public void setSi_has_four_in_ece_room(String si_has_four_in_ece_room) {
        this.si_has_four_in_ece_room = si_has_four_in_ece_room;
    }

    public void setSi_has_fruit(String si_has_fruit) {
        this.si_has_fruit = si_has_fruit;
    }

    public void setSi_has_hand_ball(String si_has_hand_ball) {
        this.si_has_hand_ball = si_has_hand_ball;
    }

    public void setSi_has_handball_equipment(String si_has_handball_equipment) {
        this.si_has_handball_equipment = si_has_handball_equipment;
    }

    public void setSi_has_hockey(String si_has_hockey) {
        this.si_has_hockey = si_has_hockey;
    }

    public void setSi_has_hockey_equipment(String si_has_hockey_equipment) {
        this.si_has_hockey_equipment = si_has_hockey_equipment;
    }

    public void setSi_has_home_economic_lab(String si_has_home_economic_lab) {
        this.si_has_home_economic_lab = si_has_home_economic_lab;
    }

    /**
     * Writes the public field that validateData requires to be non-empty.
     */
    public void setSi_has_hostel(String si_has_hostel) {
        this.si_has_hostel = si_has_hostel;
    }

    public void setSi_has_ht_ece_training(String si_has_ht_ece_training) {
        this.si_has_ht_ece_training = si_has_ht_ece_training;
    }

    /**
     * Only the exact string "1" makes si_ict_names required.
     */
    public void setSi_has_ict(String si_has_ict) {
        this.si_has_ict = si_has_ict;
    }

    /**
     * Only the exact string "1" makes the connection type required, and a connection type
     * containing "Fiber" then requires the bandwidth.
     */
    public void setSi_has_internet(String si_has_internet) {
        this.si_has_internet = si_has_internet;
    }

    public void setSi_has_juices(String si_has_juices) {
        this.si_has_juices = si_has_juices;
    }

    public void setSi_has_katchi_in_ece_room(String si_has_katchi_in_ece_room) {
        this.si_has_katchi_in_ece_room = si_has_katchi_in_ece_room;
    }

    /**
     * "1" or "yes" requires the library state and both the Urdu and English book counts.
     */
    public void setSi_has_library(String si_has_library) {
        this.si_has_library = si_has_library;
    }

    public void setSi_has_magazine(String si_has_magazine) {
        this.si_has_magazine = si_has_magazine;
    }

    public void setSi_has_main_gate(String si_has_main_gate) {
        this.si_has_main_gate = si_has_main_gate;
    }

    public void setSi_has_maize(String si_has_maize) {
        this.si_has_maize = si_has_maize;
    }

    public void setSi_has_meter_installed(String si_has_meter_installed) {
        this.si_has_meter_installed = si_has_meter_installed;
    }

    public void setSi_has_milk(String si_has_milk) {
        this.si_has_milk = si_has_milk;
    }

    public void setSi_has_multimedia(String si_has_multimedia) {
        this.si_has_multimedia = si_has_multimedia;
    }

    public void setSi_has_naan_tikki(String si_has_naan_tikki) {
        this.si_has_naan_tikki = si_has_naan_tikki;
    }

    public void setSi_has_net_ball(String si_has_net_ball) {
        this.si_has_net_ball = si_has_net_ball;
    }

    public void setSi_has_netball_equipment(String si_has_netball_equipment) {
        this.si_has_netball_equipment = si_has_netball_equipment;
    }

    public void setSi_has_nine_in_ece_room(String si_has_nine_in_ece_room) {
        this.si_has_nine_in_ece_room = si_has_nine_in_ece_room;
    }

    public void setSi_has_older_generations(String si_has_older_generations) {
        this.si_has_older_generations = si_has_older_generations;
    }

    public void setSi_has_one_in_ece_room(String si_has_one_in_ece_room) {
        this.si_has_one_in_ece_room = si_has_one_in_ece_room;
    }

    public void setSi_has_other(String si_has_other) {
        this.si_has_other = si_has_other;
    }

    public void setSi_has_other_food(String si_has_other_food) {
        this.si_has_other_food = si_has_other_food;
    }

    public void setSi_has_other_models(String si_has_other_models) {
        this.si_has_other_models = si_has_other_models;
    }

    /**
     * Only "1" makes si_other_products_name required, and only while the canteen is "1".
     */
    public void setSi_has_other_products(String si_has_other_products) {
        this.si_has_other_products = si_has_other_products;
    }

    public void setSi_has_packet_chips(String si_has_packet_chips) {
        this.si_has_packet_chips = si_has_packet_chips;
    }

    public void setSi_has_physics_lab(String si_has_physics_lab) {
        this.si_has_physics_lab = si_has_physics_lab;
    }

    /**
     * "1" or "yes" requires a playground area no larger than the uncovered area in square feet.
     */
    public void setSi_has_playing_ground(String si_has_playing_ground) {
        this.si_has_playing_ground = si_has_playing_ground;
    }

    public void setSi_has_printer(String si_has_printer) {
        this.si_has_printer = si_has_printer;
    }

    public void setSi_has_reading_hour_sessions(String si_has_reading_hour_sessions) {
        this.si_has_reading_hour_sessions = si_has_reading_hour_sessions;
    }

    /**
     * Only "1" turns on the recent-construction checks; "yes" does not.
     */
    public void setSi_has_recent_construction(String si_has_recent_construction) {
        this.si_has_recent_construction = si_has_recent_construction;
    }

    public void setSi_has_rice(String si_has_rice) {
        this.si_has_rice = si_has_rice;
    }

    public void setSi_has_samosa(String si_has_samosa) {
        this.si_has_samosa = si_has_samosa;
    }

    public void setSi_has_sc_member_training(String si_has_sc_member_training) {
        this.si_has_sc_member_training = si_has_sc_member_training;
    }

    public void setSi_has_science_club(String si_has_science_club) {
        this.si_has_science_club = si_has_science_club;
    }

    /**
     * "1" or "yes" requires the functioning flag and the technical lab answer, and a yes to the
     * technical lab also requires its name.
     */
    public void setSi_has_science_lab(String si_has_science_lab) {
        this.si_has_science_lab = si_has_science_lab;
    }

    public void setSi_has_seven_in_ece_room(String si_has_seven_in_ece_room) {
        this.si_has_seven_in_ece_room = si_has_seven_in_ece_room;
    }

    public void setSi_has_sewerage(String si_has_sewerage) {
        this.si_has_sewerage = si_has_sewerage;
    }

    public void setSi_has_six_in_ece_room(String si_has_six_in_ece_room) {
        this.si_has_six_in_ece_room = si_has_six_in_ece_room;
    }

    public void setSi_has_smart_board(String si_has_smart_board) {
        this.si_has_smart_board = si_has_smart_board;
    }

    public void setSi_has_soft_drinks(String si_has_soft_drinks) {
        this.si_has_soft_drinks = si_has_soft_drinks;
    }

    public void setSi_has_table_tennis(String si_has_table_tennis) {
        this.si_has_table_tennis = si_has_table_tennis;
    }

    /**
     * Checked only when the science lab is yes. A yes here requires si_technical_lab_name.
     */
    public void setSi_has_technical_lab(String si_has_technical_lab) {
        this.si_has_technical_lab = si_has_technical_lab;
    }

    public void setSi_has_ten_in_ece_room(String si_has_ten_in_ece_room) {
        this.si_has_ten_in_ece_room = si_has_ten_in_ece_room;
    }

    public void setSi_has_tennis_equipment(String si_has_tennis_equipment) {
        this.si_has_tennis_equipment = si_has_tennis_equipment;
    }

    public void setSi_has_three_in_ece_room(String si_has_three_in_ece_room) {
        this.si_has_three_in_ece_room = si_has_three_in_ece_room;
    }

    public void setSi_has_throw_ball(String si_has_throw_ball) {
        this.si_has_throw_ball = si_has_throw_ball;
    }

    public void setSi_has_throwball_equipment(String si_has_throwball_equipment) {
        this.si_has_throwball_equipment = si_has_throwball_equipment;
    }

    /**
     * "1" or "yes" requires the four toilet counts, each non-empty and below 100.
     */
    public void setSi_has_toilet(String si_has_toilet) {
        this.si_has_toilet = si_has_toilet;
    }

    public void setSi_has_tree_register(String si_has_tree_register) {
        this.si_has_tree_register = si_has_tree_register;
    }

    public void setSi_has_two_in_ece_room(String si_has_two_in_ece_room) {
        this.si_has_two_in_ece_room = si_has_two_in_ece_room;
    }

    public void setSi_has_volleyball(String si_has_volleyball) {
        this.si_has_volleyball = si_has_volleyball;
    }

    public void setSi_has_volleyball_equipment(String si_has_volleyball_equipment) {
        this.si_has_volleyball_equipment = si_has_volleyball_equipment;
    }

    public void setSi_has_wheat(String si_has_wheat) {
        this.si_has_wheat = si_has_wheat;
    }

    public void setSi_home_economic_appratus(String si_home_economic_appratus) {
        this.si_home_economic_appratus = si_home_economic_appratus;
    }

    public void setSi_ict_names(String si_ict_names) {
        this.si_ict_names = si_ict_names;
    }

    /**
     * The id goes into the row under the literal key si_id.
     */
    public void setSi_id(String si_id) {
        this.si_id = si_id;
    }

    public void setSi_instructional_material_format(String si_instructional_material_format) {
        this.si_instructional_material_format = si_instructional_material_format;
    }

    /**
     * Compared with contains("Fiber"), which is case-sensitive, so "fiber" in lower case does not
     * require the bandwidth.
     */
    public void setSi_internet_connection(String si_internet_connection) {
        this.si_internet_connection = si_internet_connection;
    }

    public void setSi_internet_connection_bandwith(String si_internet_connection_bandwith) {
        this.si_internet_connection_bandwith = si_internet_connection_bandwith;
    }

    public void setSi_is_boundary_wall_damaged(String si_is_boundary_wall_damaged) {
        this.si_is_boundary_wall_damaged = si_is_boundary_wall_damaged;
    }

    public void setSi_is_campus1_functional(String si_is_campus1_functional) {
        this.si_is_campus1_functional = si_is_campus1_functional;
    }

    public void setSi_is_campus2_functional(String si_is_campus2_functional) {
        this.si_is_campus2_functional = si_is_campus2_functional;
    }

    public void setSi_is_classroom_damaged(String si_is_classroom_damaged) {
        this.si_is_classroom_damaged = si_is_classroom_damaged;
    }

    public void setSi_is_clean_water_available_wash_basin(String si_is_clean_water_available_wash_basin) {
        this.si_is_clean_water_available_wash_basin = si_is_clean_water_available_wash_basin;
    }

    public void setSi_is_computer_lab_functioning_properly(String si_is_computer_lab_functioning_properly) {
        this.si_is_computer_lab_functioning_properly = si_is_computer_lab_functioning_properly;
    }

    /**
     * "1" or "yes" turns on the disaster checkbox checks; any other non-empty value passes with no
     * follow-up.
     */
    public void setSi_is_damage_recent_disaster(String si_is_damage_recent_disaster) {
        this.si_is_damage_recent_disaster = si_is_damage_recent_disaster;
    }

    public void setSi_is_drinking_water_damaged(String si_is_drinking_water_damaged) {
        this.si_is_drinking_water_damaged = si_is_drinking_water_damaged;
    }

    public void setSi_is_ece_kit_requires_replacement(String si_is_ece_kit_requires_replacement) {
        this.si_is_ece_kit_requires_replacement = si_is_ece_kit_requires_replacement;
    }

    /**
     * An empty value ends validateData early. "1" or "yes" requires a single filter plant type and
     * the functional answer.
     */
    public void setSi_is_filter_plant_available(String si_is_filter_plant_available) {
        this.si_is_filter_plant_available = si_is_filter_plant_available;
    }

    public void setSi_is_filter_plant_functional(String si_is_filter_plant_functional) {
        this.si_is_filter_plant_functional = si_is_filter_plant_functional;
    }

    public void setSi_is_furniture_damaged(String si_is_furniture_damaged) {
        this.si_is_furniture_damaged = si_is_furniture_damaged;
    }

    /**
     * Only "1" requires both the coverage provider and the coverage type.
     */
    public void setSi_is_mobile_coverage_area(String si_is_mobile_coverage_area) {
        this.si_is_mobile_coverage_area = si_is_mobile_coverage_area;
    }

    public void setSi_is_paint_work_required(String si_is_paint_work_required) {
        this.si_is_paint_work_required = si_is_paint_work_required;
    }

    /**
     * Must be non-empty for validation; stored converted.
     */
    public void setSi_is_ramp(String si_is_ramp) {
        this.si_is_ramp = si_is_ramp;
    }

    public void setSi_is_science_lab_functioning_properly(String si_is_science_lab_functioning_properly) {
        this.si_is_science_lab_functioning_properly = si_is_science_lab_functioning_properly;
    }

    public void setSi_is_soap_available_wash_basin(String si_is_soap_available_wash_basin) {
        this.si_is_soap_available_wash_basin = si_is_soap_available_wash_basin;
    }

    public void setSi_is_teacher_maintaining_ece_portfolio(String si_is_teacher_maintaining_ece_portfolio) {
        this.si_is_teacher_maintaining_ece_portfolio = si_is_teacher_maintaining_ece_portfolio;
    }

    public void setSi_is_toilet_damaged(String si_is_toilet_damaged) {
        this.si_is_toilet_damaged = si_is_toilet_damaged;
    }

    /**
     * Only "1" makes si_ece_training_year required.
     */
    public void setSi_is_trained_ece_teacher(String si_is_trained_ece_teacher) {
        this.si_is_trained_ece_teacher = si_is_trained_ece_teacher;
    }

    public void setSi_is_under_construction_classroom_damaged(String si_is_under_construction_classroom_damaged) {
        this.si_is_under_construction_classroom_damaged = si_is_under_construction_classroom_damaged;
    }

    /**
     * "1" or "yes" requires both the clean water and the soap answers.
     */
    public void setSi_is_wash_basin_available(String si_is_wash_basin_available) {
        this.si_is_wash_basin_available = si_is_wash_basin_available;
    }

    public void setSi_library_books_agriculture(String si_library_books_agriculture) {
        this.si_library_books_agriculture = si_library_books_agriculture;
    }

    public void setSi_library_books_arts(String si_library_books_arts) {
        this.si_library_books_arts = si_library_books_arts;
    }

    public void setSi_library_books_atlas(String si_library_books_atlas) {
        this.si_library_books_atlas = si_library_books_atlas;
    }

    public void setSi_library_books_english(String si_library_books_english) {
        this.si_library_books_english = si_library_books_english;
    }

    public void setSi_library_books_english_dictionary(String si_library_books_english_dictionary) {
        this.si_library_books_english_dictionary = si_library_books_english_dictionary;
    }

    public void setSi_library_books_environment(String si_library_books_environment) {
        this.si_library_books_environment = si_library_books_environment;
    }

    public void setSi_library_books_history(String si_library_books_history) {
        this.si_library_books_history = si_library_books_history;
    }

    public void setSi_library_books_mathematics(String si_library_books_mathematics) {
        this.si_library_books_mathematics = si_library_books_mathematics;
    }

    public void setSi_library_books_other(String si_library_books_other) {
        this.si_library_books_other = si_library_books_other;
    }

    public void setSi_library_books_philosophy(String si_library_books_philosophy) {
        this.si_library_books_philosophy = si_library_books_philosophy;
    }

    public void setSi_library_books_psychology(String si_library_books_psychology) {
        this.si_library_books_psychology = si_library_books_psychology;
    }

    public void setSi_library_books_religious(String si_library_books_religious) {
        this.si_library_books_religious = si_library_books_religious;
    }

    public void setSi_library_books_science(String si_library_books_science) {
        this.si_library_books_science = si_library_books_science;
    }

    public void setSi_library_books_technology(String si_library_books_technology) {
        this.si_library_books_technology = si_library_books_technology;
    }

    public void setSi_library_books_total(String si_library_books_total) {
        this.si_library_books_total = si_library_books_total;
    }

    public void setSi_library_books_urdu(String si_library_books_urdu) {
        this.si_library_books_urdu = si_library_books_urdu;
    }

    public void setSi_library_books_urdu_dictionary(String si_library_books_urdu_dictionary) {
        this.si_library_books_urdu_dictionary = si_library_books_urdu_dictionary;
    }

    public void setSi_library_state(String si_library_state) {
        this.si_library_state = si_library_state;
    }

    public void setSi_mobile_coverage_provider(String si_mobile_coverage_provider) {
        this.si_mobile_coverage_provider = si_mobile_coverage_provider;
    }

    public void setSi_mobile_coverage_type(String si_mobile_coverage_type) {
        this.si_mobile_coverage_type = si_mobile_coverage_type;
    }

    public void setSi_need_repairing_toilets(String si_need_repairing_toilets) {
        this.si_need_repairing_toilets = si_need_repairing_toilets;
    }

    public void setSi_no_electricity_reason(String si_no_electricity_reason) {
        this.si_no_electricity_reason = si_no_electricity_reason;
    }

    public void setSi_no_of_chairs(String si_no_of_chairs) {
        this.si_no_of_chairs = si_no_of_chairs;
    }

    public void setSi_no_of_chairs_damaged(String si_no_of_chairs_damaged) {
        this.si_no_of_chairs_damaged = si_no_of_chairs_damaged;
    }

    public void setSi_no_of_four_seaters(String si_no_of_four_seaters) {
        this.si_no_of_four_seaters = si_no_of_four_seaters;
    }

    public void setSi_no_of_personal_cabinets(String si_no_of_personal_cabinets) {
        this.si_no_of_personal_cabinets = si_no_of_personal_cabinets;
    }

    public void setSi_no_of_student_chairs(String si_no_of_student_chairs) {
        this.si_no_of_student_chairs = si_no_of_student_chairs;
    }

    public void setSi_no_of_tables(String si_no_of_tables) {
        this.si_no_of_tables = si_no_of_tables;
    }

    public void setSi_no_of_three_seaters(String si_no_of_three_seaters) {
        this.si_no_of_three_seaters = si_no_of_three_seaters;
    }

    public void setSi_no_of_trees(String si_no_of_trees) {
        this.si_no_of_trees = si_no_of_trees;
    }

    public void setSi_no_of_trees_this_year(String si_no_of_trees_this_year) {
        this.si_no_of_trees_this_year = si_no_of_trees_this_year;
    }

    public void setSi_no_of_two_seaters(String si_no_of_two_seaters) {
        this.si_no_of_two_seaters = si_no_of_two_seaters;
    }

    /**
     * Values of 100 or more are reported as not valid.
     */
    public void setSi_open_class_section(String si_open_class_section) {
        this.si_open_class_section = si_open_class_section;
    }

    public void setSi_other_models(String si_other_models) {
        this.si_other_models = si_other_models;
    }

    public void setSi_other_products_name(String si_other_products_name) {
        this.si_other_products_name = si_other_products_name;
    }

    public void setSi_physical_appratus(String si_physical_appratus) {
        this.si_physical_appratus = si_physical_appratus;
    }

    /**
     * Required when the boundary wall state is "Not Completed", and must then parse to a number
     * greater than zero; for example "0" or "-5" is reported.
     */
    public void setSi_required_boundary_wall_rft(String si_required_boundary_wall_rft) {
        this.si_required_boundary_wall_rft = si_required_boundary_wall_rft;
    }

    public void setSi_same_place(String si_same_place) {
        this.si_same_place = si_same_place;
    }

    public void setSi_same_place_upgradation(String si_same_place_upgradation) {
        this.si_same_place_upgradation = si_same_place_upgradation;
    }

    /**
     * The exact value "Satisfactory" makes si_security_types required.
     */
    public void setSi_security_arrangements(String si_security_arrangements) {
        this.si_security_arrangements = si_security_arrangements;
    }

    public void setSi_security_types(String si_security_types) {
        this.si_security_types = si_security_types;
    }

    public void setSi_status(String si_status) {
        this.si_status = si_status;
    }

    public void setSi_students_furniture(String si_students_furniture) {
        this.si_students_furniture = si_students_furniture;
    }

    public void setSi_teachers_furniture(String si_teachers_furniture) {
        this.si_teachers_furniture = si_teachers_furniture;
    }

    public void setSi_teachers_toilets(String si_teachers_toilets) {
        this.si_teachers_toilets = si_teachers_toilets;
    }

    public void setSi_teaching_learning_aid_names(String si_teaching_learning_aid_names) {
        this.si_teaching_learning_aid_names = si_teaching_learning_aid_names;
    }

    public void setSi_technical_lab_name(String si_technical_lab_name) {
        this.si_technical_lab_name = si_technical_lab_name;
    }

    public void setSi_terrorist_attack_numbers(String si_terrorist_attack_numbers) {
        this.si_terrorist_attack_numbers = si_terrorist_attack_numbers;
    }

    public void setSi_terrorist_attack_reported_police(String si_terrorist_attack_reported_police) {
        this.si_terrorist_attack_reported_police = si_terrorist_attack_reported_police;
    }

    public void setSi_terrorist_attack_victim(String si_terrorist_attack_victim) {
        this.si_terrorist_attack_victim = si_terrorist_attack_victim;
    }

    /**
     * Empty or "Select Condition" in any case counts as unanswered.
     */
    public void setSi_textbook_format(String si_textbook_format) {
        this.si_textbook_format = si_textbook_format;
    }

    public void setSi_toilet_fully_damaged(String si_toilet_fully_damaged) {
        this.si_toilet_fully_damaged = si_toilet_fully_damaged;
    }

    public void setSi_toilet_partially_damaged(String si_toilet_partially_damaged) {
        this.si_toilet_partially_damaged = si_toilet_partially_damaged;
    }

    /**
     * Kanal count below 1000 is accepted. It feeds the square-foot total as kanal times 20 plus
     * marla, times 272.
     */
    public void setSi_total_area_kanal(String si_total_area_kanal) {
        this.si_total_area_kanal = si_total_area_kanal;
    }

    /**
     * Must stay below 20, since 20 marla make one kanal in the area conversion; a value of 20 or
     * more is rejected.
     */
    public void setSi_total_area_marla(String si_total_area_marla) {
        this.si_total_area_marla = si_total_area_marla;
    }

    /**
     * Empty or "0" is reported as unanswered. "2" adds the campus 2 checks; any other positive
     * value checks campus 1 only.
     */
    public void setSi_total_campus(String si_total_campus) {
        this.si_total_campus = si_total_campus;
    }

    public void setSi_total_class_rooms(String si_total_class_rooms) {
        this.si_total_class_rooms = si_total_class_rooms;
    }

    public void setSi_total_class_section(String si_total_class_section) {
        this.si_total_class_section = si_total_class_section;
    }

    public void setSi_total_computer(String si_total_computer) {
        this.si_total_computer = si_total_computer;
    }

    public void setSi_total_computer_training_students(String si_total_computer_training_students) {
        this.si_total_computer_training_students = si_total_computer_training_students;
    }

    public void setSi_total_non_classrooms(String si_total_non_classrooms) {
        this.si_total_non_classrooms = si_total_non_classrooms;
    }

    public void setSi_total_toilets(String si_total_toilets) {
        this.si_total_toilets = si_total_toilets;
    }

    /**
     * Rejected when empty, when it contains "select" in any case, or when it holds more than one
     * option joined by ",", ";", "/", " and " or " & ".
     */
    public void setSi_type_filter_plant(String si_type_filter_plant) {
        this.si_type_filter_plant = si_type_filter_plant;
    }

    public void setSi_uc_classroom_fully_damaged(String si_uc_classroom_fully_damaged) {
        this.si_uc_classroom_fully_damaged = si_uc_classroom_fully_damaged;
    }

    public void setSi_uc_classroom_partially_damaged(String si_uc_classroom_partially_damaged) {
        this.si_uc_classroom_partially_damaged = si_uc_classroom_partially_damaged;
    }

    public void setSi_uncovered_area_constructions(String si_uncovered_area_constructions) {
        this.si_uncovered_area_constructions = si_uncovered_area_constructions;
    }

    /**
     * Limited to values below 1000 and used in the uncovered square-foot total.
     */
    public void setSi_uncovered_area_kanal(String si_uncovered_area_kanal) {
        this.si_uncovered_area_kanal = si_uncovered_area_kanal;
    }

    /**
     * Limited to values below 20 and used in the uncovered square-foot total.
     */
    public void setSi_uncovered_area_marla(String si_uncovered_area_marla) {
        this.si_uncovered_area_marla = si_uncovered_area_marla;
    }

    /**
     * Required non-empty; a value above zero also makes si_uncovered_area_constructions required.
     */
    public void setSi_uncovered_area_sqft(String si_uncovered_area_sqft) {
        this.si_uncovered_area_sqft = si_uncovered_area_sqft;
    }

    /**
     * Values of 100 or more are reported as not valid.
     */
    public void setSi_under_construction_classrooms(String si_under_construction_classrooms) {
        this.si_under_construction_classrooms = si_under_construction_classrooms;
    }

    /**
     * Required and below 100 when toilets are answered yes.
     */
    public void setSi_usable_toilets(String si_usable_toilets) {
        this.si_usable_toilets = si_usable_toilets;
    }

    public void setSi_used_classrooms(String si_used_classrooms) {
        this.si_used_classrooms = si_used_classrooms;
    }

    /**
     * Checked only for "Waqf Property" construction; empty or "Select Source" counts as missing.
     */
    public void setSi_waqf_source(String si_waqf_source) {
        this.si_waqf_source = si_waqf_source;
    }

    public void setSi_water_quality(String si_water_quality) {
        this.si_water_quality = si_water_quality;
    }

    public void setSi_water_source(String si_water_source) {
        this.si_water_source = si_water_source;
    }

    public void setSi_water_source_other(String si_water_source_other) {
        this.si_water_source_other = si_water_source_other;
    }

    /**
     * Stored under the key si_electricity_source; "Select Source" counts as missing when
     * electricity is yes.
     */
    public void setSi_yes_electricity_source(String si_yes_electricity_source) {
        this.si_yes_electricity_source = si_yes_electricity_source;
    }

    /**
     * Collects every unanswered or out-of-range answer into one message instead of stopping at the
     * first, so one call reports all problems; an empty return means the record passed. Each entry
     * is prefixed with a running number and followed by a blank line. The getS_build_year value of
     * d is read only when si_has_recent_construction is "1", for the construction-year comparison.
     */
    public String validateData(SchoolInfo d) {
        // Accumulates the entries; it stays "" when every check passes, which callers can use as
        // the success test.
        String error = "";
        // Starts at 1 and is bumped after each appended entry, so two problems read "1.  ..." and
        // "2.  ...".
        int counter = 1;

        // The three classroom count answers are required first, before any gated checks run.
        if (AppUtil.getValue(si_total_class_rooms).isEmpty()) {
            error += counter + ".  Question related with total classrooms has not been answered.\n\n";
            counter++;
        }

        if (AppUtil.getValue(si_dangerous_classrooms_in_use).isEmpty()) {
            error += counter + ".  Question related with dangerous classrooms in use has not been answered.\n\n";
            counter++;
        }

        if (AppUtil.getValue(si_dangerous_classrooms_not_in_use).isEmpty()) {
            error += counter + ".  Question related with dangerous classrooms not in use has not been answered.\n\n";
            counter++;
        }


        // The || short-circuits, so equals("0") runs only when AppUtil.getValue returns a
        // non-empty value. A total of "0" is reported the same way as no answer.
        if (AppUtil.getValue(si_total_campus).isEmpty() || si_total_campus.equals("0")) {
            error += counter + ".  Question related with total campus has not been answered.\n\n";
            counter++;
        } else {
            // Campus 1 is checked for every non-zero campus total.
            if (AppUtil.getValue(si_is_campus1_functional).isEmpty()) {
                error += counter + ".  Question related with campus 1 functional status has not been answered.\n\n";
                counter++;
            } else {
                // A non-functional campus 1 needs a reason; the spinner placeholder "Select
                // Reason" counts as no reason.
                if (AppUtil.getValue(si_is_campus1_functional).contentEquals("0")) {
                    if ((AppUtil.getValue(si_campus1_non_operational_reason).isEmpty())
                            || (si_campus1_non_operational_reason.contentEquals("Select Reason"))) {
                        error += counter + ".  Reason for campus 1 non-operational status has not been specified.\n\n";
                        counter++;
                    }
                }
            }
            // Only the exact total "2" adds campus 2 checks. For example total "2", campus 2 "0"
            // and reason "Select Reason" yields one entry about the campus 2 reason.
            if (AppUtil.getValue(si_total_campus).contentEquals("2")) {
                if (AppUtil.getValue(si_is_campus2_functional).isEmpty()) {
                    error += counter + ".  Question related with campus 2 functional status has not been answered.\n\n";
                    counter++;
                } else {
                    if (AppUtil.getValue(si_is_campus2_functional).contentEquals("0")) {
                        if (AppUtil.getValue(si_campus2_non_operational_reason).isEmpty()
                                || si_campus2_non_operational_reason.contentEquals("Select Reason")) {
                            error += counter + ".  Reason for campus 2 non-operational status has not been specified.\n\n";
                            counter++;
                        }
                    }
                }
            }
        }

        // Required for every record, whatever the building answer is.
        if (AppUtil.getValue(si_same_place).isEmpty()) {
            error += counter + ".  Question related with school established at same place has not been answered.\n\n";
            counter++;
        }

        if (AppUtil.getValue(si_building).isEmpty()) {
            error += counter + ".  Question that whether school has building or not has not been answered.\n\n";
            counter++;
        }


        // Building details are required only for an affirmative answer ("1" or "yes"); "0" or an
        // empty answer skips them.
        if (AppUtil.getValue(si_building).contentEquals("1") || AppUtil.getValue(si_building).toLowerCase().equalsIgnoreCase("yes")) {
            if (AppUtil.getValue(si_building_owner).isEmpty() || AppUtil.getValue(si_building_owner).contentEquals("Select Ownership")) {
                error += counter + ".  School building owner has not been specified.\n\n";
                counter++;
            }

            if (AppUtil.getValue(si_building_construction_type).isEmpty() || AppUtil.getValue(si_building_construction_type).contentEquals("Select Construction Type")) {
                error += counter + ".  School building construction type has not been specified.\n\n";
                counter++;
            }

            if (AppUtil.getValue(si_building_condition).isEmpty() || AppUtil.getValue(si_building_condition).contentEquals("Select Condition")) {
                error += counter + ".  School building condition is not valid.\n\n";
                counter++;
            }

            // Empty or longer than eight characters fails. This is a length test on the text, not
            // a numeric range.
            if (AppUtil.getValue(si_constructed_area_sqft).isEmpty() || AppUtil.getValue(si_constructed_area_sqft).length() > 8) {
                error += counter + ".  School constructed area is not valid.\n\n";
                counter++;
            }
        }

        // 999 kanal passes and 1000 fails.
        if (AppUtil.getIntValue(si_total_area_kanal) >= 1000) {
            error += counter + ".  Total area in kanals is not valid.\n\n";
            counter++;
        }

        // Marla above 19 fails, since 20 marla make a kanal and belong in the kanal field.
        if (AppUtil.getIntValue(si_total_area_marla) >= 20) {
            error += counter + ".  Total area in marlas is not valid.\n\n";
            counter++;
        }

        // The same 1000-kanal ceiling as the total area.
        if (AppUtil.getIntValue(si_uncovered_area_kanal) >= 1000) {
            error += counter + ".  Uncovered area in kanals is not valid.\n\n";
            counter++;
        }

        // The same 20-marla ceiling as the total area.
        if (AppUtil.getIntValue(si_uncovered_area_marla) >= 20) {
            error += counter + ".  Uncovered area in marlas is not valid.\n\n";
            counter++;
        }

        // The recent-construction block runs only for the exact string "1".
        if (AppUtil.getValue(si_has_recent_construction).contentEquals("1")) {
            // The error fires only when all six flags are exactly "0". If any flag is "" or some
            // other text, the check passes.
            if ((AppUtil.getValue(is_classroom_recently_constructed).contentEquals("0") && AppUtil.getValue(is_toilets_recently_constructed).contentEquals("0") && AppUtil.getValue(is_boundarywalls_recently_constructed).contentEquals("0")
                    && AppUtil.getValue(is_labs_recently_constructed).contentEquals("0") && AppUtil.getValue(is_library_recently_constructed).contentEquals("0")
                    && AppUtil.getValue(is_examhall_recently_constructed).contentEquals("0"))) {
                error += counter + ".  Nature of Recent Construction is not selected.\n\n";
                counter++;
            }
            // The parsed year is used by both checks below, which run independently, so one bad
            // year can produce two entries.
            int value = AppUtil.getIntValue(si_additional_construction_year);
            if (!AppUtil.isValidSchoolInfoYear(value)) {
                error += counter + ".  School building additional construction year is not valid.\n\n";
                counter++;

            }
            // For example, an establishment year of 1990 and an additional construction year of
            // 1985 produce the "cannot be less" entry.
            int year = AppUtil.getIntValue(d.getS_build_year());
            if (value < year) {
                error += counter + ".  School building additional construction year cannot be less than year of school establishment.\n\n";
                counter++;

            }
        }

        // Areas converted to square feet: 1 kanal = 20 marla, 1 marla = 272 sq ft
        int uAreaMarla = AppUtil.getIntValue(si_uncovered_area_marla);
        int tAreaMarla = AppUtil.getIntValue(si_total_area_marla);
        // For example 1 kanal and 5 marla give (1×20+5)×272 = 6800 square feet.
        int uAreaSqt = (AppUtil.getIntValue(si_uncovered_area_kanal) * 20 + uAreaMarla) * 272;
        int tAreaSqt = (AppUtil.getIntValue(si_total_area_kanal) * 20 + tAreaMarla) * 272;
        int cAreaSqt = AppUtil.getIntValue(si_constructed_area_sqft);

        // With the conversion above, 2 kanal uncovered (10880 sq ft) against 1 kanal 10 marla
        // total (8160 sq ft) is reported.
        if (uAreaSqt > tAreaSqt) {
            error += counter + ".  Uncovered area cannot be greater than total school area.\n\n";
            counter++;
        }

        // Classroom count ceilings: functional classrooms below 1000, the other counts below 100.
        if (AppUtil.getIntValue(si_functional_classrooms) >= 1000) {
            error += counter + ".  Number of functional classrooms is not valid.\n\n";
            counter++;
        }

        if (AppUtil.getIntValue(si_dangerous_classrooms) >= 100) {
            error += counter + ".  Number of dangerous classrooms is not valid.\n\n";
            counter++;
        }

        if (AppUtil.getIntValue(si_under_construction_classrooms) >= 100) {
            error += counter + ".  Number of under-construction classrooms is not valid.\n\n";
            counter++;
        }

        if (AppUtil.getIntValue(si_total_non_classrooms) >= 100) {
            error += counter + ".  Number of total non-classrooms is not valid.\n\n";
            counter++;
        }

        if (AppUtil.getIntValue(si_dangerous_non_classrooms) >= 100) {
            error += counter + ".  Number of dangerous non-classrooms is not valid.\n\n";
            counter++;
        }

        if (AppUtil.getIntValue(si_open_class_section) >= 100) {
            error += counter + ".  Number of sections in open-air is not valid.\n\n";
            counter++;
        }

        // The drinking water question is required; source and quality follow only for "1" or
        // "yes".
        if (AppUtil.getValue(si_has_drinking_water).isEmpty()) {
            error += counter + ".  Question related with drinking water facility has not been answered.\n\n";
            counter++;
        }

        if (AppUtil.getValue(si_has_drinking_water).contentEquals("1") || AppUtil.getValue(si_has_drinking_water).toLowerCase().equalsIgnoreCase("yes")) {
            if (AppUtil.getValue(si_water_source).isEmpty() || AppUtil.getValue(si_water_source).contentEquals("Select Source")) {
                error += counter + ".  Drinking water source has not been specified.\n\n";
                counter++;
            }
            if (AppUtil.getValue(si_water_quality).isEmpty()) {
                error += counter + ".  Question related with Water Quality has not been answered.\n\n";
                counter++;
            }
        }

        // An empty answer here also fails the yes test below, so the else branch can add a second
        // entry for a missing no-electricity reason.
        if (AppUtil.getValue(si_has_electricity).isEmpty()) {
            error += counter + ".  Question related with availability of electricity has not been answered.\n\n";
            counter++;
        }

        // "1" or "yes" (any case) counts as having electricity.
        if (AppUtil.getValue(si_has_electricity).contentEquals("1") || AppUtil.getValue(si_has_electricity).toLowerCase().equalsIgnoreCase("yes")) {
            if (AppUtil.getValue(si_yes_electricity_source).isEmpty() || AppUtil.getValue(si_yes_electricity_source).contentEquals("Select Source")) {
                error += counter + ". Eelectricity source/reason has not been specified.\n\n";
                counter++;
            }
        } else {
            // Reached for "0", "no", an empty answer and any other non-affirmative text.
            if (AppUtil.getValue(si_no_electricity_reason).isEmpty()) {
                error += counter + ".  Reason for unavailability of electricity has not been given.\n\n";
                counter++;
            }
        }

        // The toilet question is required; the counts below follow only for "1" or "yes".
        if (AppUtil.getValue(si_has_toilet).isEmpty()) {
            error += counter + ".  Question related with availability of toilets facility has not been answered.\n\n";
            counter++;
        }

        // Each count must be non-empty and below 100. For example usable "120" is reported as not
        // valid.
        if (AppUtil.getValue(si_has_toilet).contentEquals("1") || AppUtil.getValue(si_has_toilet).equalsIgnoreCase("yes")) {
            if (AppUtil.getValue(si_usable_toilets).isEmpty() || AppUtil.getIntValue(si_usable_toilets) >= 100) {
                error += counter + ".  Number of functional toilets is not valid.\n\n";
                counter++;
            }
            if (AppUtil.getValue(si_need_repairing_toilets).isEmpty() || AppUtil.getIntValue(si_need_repairing_toilets) >= 100) {
                error += counter + ".  Number of non-functional toilets is not valid.\n\n";
                counter++;
            }
            if (AppUtil.getValue(si_teachers_toilets).isEmpty() || AppUtil.getIntValue(si_teachers_toilets) >= 100) {
                error += counter + ".  Number of toilets for teachers is not valid.\n\n";
                counter++;
            }
            if (AppUtil.getValue(si_total_toilets).isEmpty() || AppUtil.getIntValue(si_total_toilets) >= 100) {
                error += counter + ".  Number of total toilets is not valid.\n\n";
                counter++;
            }
        }

        // The boundary question is required; wall details follow only for "1" or "yes".
        if (AppUtil.getValue(si_has_boundary).isEmpty()) {
            error += counter + ".  Question related with school boundary has not been answered.\n\n";
            counter++;
        }

        // An empty or "Select State" value is reported, and then the height checks below still
        // apply because that state is not "Not Completed".
        if (AppUtil.getValue(si_has_boundary).contentEquals("1") || AppUtil.getValue(si_has_boundary).equalsIgnoreCase("yes")) {
            if (AppUtil.getValue(si_boundary_wall_state).isEmpty() || AppUtil.getValue(si_boundary_wall_state).contentEquals("Select State")) {
                error += counter + ".  State of school boundary has not been specified.\n\n";
                counter++;
            }

            // "Not Completed" (any case) asks for running feet of wall still needed instead of the
            // wall heights.
            if (AppUtil.getValue(si_boundary_wall_state).equalsIgnoreCase("Not Completed")) {
                if (!AppUtil.getValue(si_required_boundary_wall_rft).isEmpty()) {
                    // A number of zero or less is rejected, so "0" fails even though it is
                    // non-empty.
                    if (AppUtil.getIntValue(si_required_boundary_wall_rft) <= 0) {
                        error += counter + ".  Required Boundary wall in Running Feet (RFT) must be a positive number.\n\n";
                        counter++;
                    }
                } else {
                    error += counter + ".  Required Boundary wall in Running Feet (RFT) has not been entered.\n\n";
                    counter++;
                }
            } else if (!AppUtil.getValue(si_boundary_wall_state).equalsIgnoreCase("Not Completed") || !AppUtil.getValue(si_boundary_wall_state).contentEquals("Select State")) {
                if (AppUtil.getValue(si_boundary_wall_height_outside).isEmpty()) {
                    error += counter + ".  Question about wall height from outside in Basic Facilities section is not answered.\n\n";
                    counter++;
                }
                if (AppUtil.getValue(si_boundary_wall_height).isEmpty()) {
                    error += counter + ".  Question about wall height from inside in Basic Facilities section is not answered.\n\n";
                    counter++;
                }
            }

        }

        // Main gate, ramp and sewerage answers are each required non-empty, with no follow-up
        // questions.
        if (AppUtil.getValue(si_has_main_gate).isEmpty()) {
            error += counter + ".  Question related with main gate of school has not been answered.\n\n";
            counter++;
        }

        if (AppUtil.getValue(si_is_ramp).isEmpty()) {
            error += counter + ".  Question related with availability of ramp  of school in Basic Facilities section has not been answered.\n\n";
            counter++;
        }

        if (AppUtil.getValue(si_has_sewerage).isEmpty()) {
            error += counter + ".  Question related with main sewerage facility has not been answered.\n\n";
            counter++;
        }

        // An empty playground answer is reported and the area checks are skipped.
        if (AppUtil.getValue(si_has_playing_ground).isEmpty()) {
            error += counter + ".  Question related with facility of playground has not been answered.\n\n";
            counter++;
        } else {
            if ((AppUtil.getValue(si_has_playing_ground).contentEquals("1") || AppUtil.getValue(si_has_playing_ground).equalsIgnoreCase("yes"))) {
                if (AppUtil.getValue(si_area_play_ground).isEmpty()) {
                    error += counter + ".  Area of playground has not been specified.\n\n";
                    counter++;
                }
                // Area is compared with the uncovered square feet computed earlier. For example 10
                // marla uncovered gives 2720 sq ft, so a playground of 3000 is reported.
                if (AppUtil.getIntValue(si_area_play_ground) > uAreaSqt) {
                    error += counter + ".  Playground area of a school cannot be greater than uncovered area.\n\n";
                    counter++;
                }
            }
        }

        // Required for every record; "Satisfactory" adds a further check further down.
        if (AppUtil.getValue(si_security_arrangements).isEmpty()) {
            error += counter + ".  Question related with facility of security arrangements has not been answered.\n\n";
            counter++;
        }

        // The five teacher and student furniture counts are required non-empty; no range is
        // applied.
        if (AppUtil.getValue(si_no_of_chairs).isEmpty()) {
            error += counter + ".  Question related with no. of chairs for teachers has not been answered.\n\n";
            counter++;
        }

        if (AppUtil.getValue(si_no_of_tables).isEmpty()) {
            error += counter + ".  Question related with no. of tables for teachers has not been answered.\n\n";
            counter++;
        }

        if (AppUtil.getValue(si_no_of_personal_cabinets).isEmpty()) {
            error += counter + ".  Question related with no. of personal cabinets for teachers has not been answered.\n\n";
            counter++;
        }

        if (AppUtil.getValue(si_no_of_student_chairs).isEmpty()) {
            error += counter + ".  Question related with no. of chairs for students has not been answered.\n\n";
            counter++;
        }

        if (AppUtil.getValue(si_no_of_three_seaters).isEmpty()) {
            error += counter + ".  Question related with no. of 3 seaters has not been answered.\n\n";
            counter++;
        }

        // Only the exact "1" requires the training year.
        if (AppUtil.getValue(si_is_trained_ece_teacher).contentEquals("1")) {
            if (AppUtil.getValue(si_ece_training_year).isEmpty()) {
                error += counter + ".  Question related to ECE Training Year has not been answered.\n\n";
                counter++;
            }
        }


        // For an ECE room answered yes, source, year and students-only answers are required.
        if (AppUtil.getValue(si_has_ece_room).contentEquals("1") || AppUtil.getValue(si_has_ece_room).equalsIgnoreCase("yes")) {
            if (AppUtil.getValue(si_ece_room_source).isEmpty()) {
                error += counter + ".  Question related to ECE Room Source / Room established by has not been answered.\n\n";
                counter++;
            }
            if (AppUtil.getValue(si_ece_room_year).isEmpty()) {
                error += counter + ".  Question related to ECE Room etablished year by has not been answered.\n\n";
                counter++;
            }
            if (AppUtil.getValue(si_has_ece_students_only).isEmpty()) {
                error += counter + ".  Question related to ECE  by has not been answered.\n\n";
                counter++;
            }
        }

        // Sport and equipment pairs follow one pattern: an affirmative sport ("1" or "yes")
        // requires the equipment answer, and any other sport value skips it.
        if (AppUtil.getValue(si_has_cricket).contentEquals("1") || AppUtil.getValue(si_has_cricket).equalsIgnoreCase("yes")) {
            if (AppUtil.getValue(si_has_cricket_equipment).isEmpty()) {
                error += counter + ".  Question related with equipment of cricket has not been answered.\n\n";
                counter++;
            }
        }

        if (AppUtil.getValue(si_has_football).contentEquals("1") || AppUtil.getValue(si_has_football).equalsIgnoreCase("yes")) {
            if (AppUtil.getValue(si_has_football_equipment).isEmpty()) {
                error += counter + ".  Question related with equipment of football has not been answered.\n\n";
                counter++;
            }
        }

        if (AppUtil.getValue(si_has_hockey).contentEquals("1") || AppUtil.getValue(si_has_hockey).equalsIgnoreCase("yes")) {
            if (AppUtil.getValue(si_has_hockey_equipment).isEmpty()) {
                error += counter + ".  Question related with equipment of hockey has not been answered.\n\n";
                counter++;
            }
        }

        if (AppUtil.getValue(si_has_badminton).contentEquals("1") || AppUtil.getValue(si_has_badminton).equalsIgnoreCase("yes")) {
            if (AppUtil.getValue(si_has_badminton_equipment).isEmpty()) {
                error += counter + ".  Question related with equipment of badminton has not been answered.\n\n";
                counter++;
            }
        }

        if (AppUtil.getValue(si_has_volleyball).contentEquals("1") || AppUtil.getValue(si_has_volleyball).equalsIgnoreCase("yes")) {
            if (AppUtil.getValue(si_has_volleyball_equipment).isEmpty()) {
                error += counter + ".  Question related with equipment of volleyball has not been answered.\n\n";
                counter++;
            }
        }

        // Table tennis uses si_has_tennis_equipment as its equipment answer.
        if (AppUtil.getValue(si_has_table_tennis).contentEquals("1") || AppUtil.getValue(si_has_table_tennis).equalsIgnoreCase("yes")) {
            if (AppUtil.getValue(si_has_tennis_equipment).isEmpty()) {
                error += counter + ".  Question related with equipment of tennis has not been answered.\n\n";
                counter++;
            }
        }

        if (AppUtil.getValue(si_has_throw_ball).contentEquals("1") || AppUtil.getValue(si_has_throw_ball).equalsIgnoreCase("yes")) {
            if (AppUtil.getValue(si_has_throwball_equipment).isEmpty()) {
                error += counter + ".  Question related with equipment of throwball has not been answered.\n\n";
                counter++;
            }
        }

        if (AppUtil.getValue(si_has_hand_ball).contentEquals("1") || AppUtil.getValue(si_has_hand_ball).equalsIgnoreCase("yes")) {
            if (AppUtil.getValue(si_has_handball_equipment).isEmpty()) {
                error += counter + ".  Question related with equipment of handball has not been answered.\n\n";
                counter++;
            }
        }

        if (AppUtil.getValue(si_has_net_ball).contentEquals("1") || AppUtil.getValue(si_has_net_ball).equalsIgnoreCase("yes")) {
            if (AppUtil.getValue(si_has_netball_equipment).isEmpty()) {
                error += counter + ".  Question related with equipment of netball has not been answered.\n\n";
                counter++;
            }
        }

        if (AppUtil.getValue(si_has_basket_ball).contentEquals("1") || AppUtil.getValue(si_has_basket_ball).equalsIgnoreCase("yes")) {
            if (AppUtil.getValue(si_has_basketball_equipment).isEmpty()) {
                error += counter + ".  Question related with equipment of basketball has not been answered.\n\n";
                counter++;
            }
        }

        // The library question is required; state and book counts follow only for "1" or "yes".
        if (AppUtil.getValue(si_has_library).isEmpty()) {
            error += counter + ".  Question related with facility of library has not been answered.\n\n";
            counter++;
        }

        if (AppUtil.getValue(si_has_library).contentEquals("1") || AppUtil.getValue(si_has_library).equalsIgnoreCase("yes")) {
            if (AppUtil.getValue(si_library_state).isEmpty()) {
                error += counter + ".  State of library has not been specified.\n\n";
                counter++;
            }
            // One entry covers both counts, so a missing Urdu count and a missing English count
            // together give a single entry.
            if (AppUtil.getValue(si_library_books_urdu).isEmpty() || AppUtil.getValue(si_library_books_english).isEmpty()) {
                error += counter + ".  Information about books in library has not been given.\n\n";
                counter++;
            }

        }

        // The three format answers reject empty values and the "Select Condition" placeholder in
        // any case.
        if (AppUtil.getValue(si_textbook_format).isEmpty() || AppUtil.getValue(si_textbook_format).equalsIgnoreCase("Select Condition")) {
            error += counter + ".  Question related with format of textbooks has not been answered.\n\n";
            counter++;
        }

        if (AppUtil.getValue(si_instructional_material_format).isEmpty() || AppUtil.getValue(si_instructional_material_format).equalsIgnoreCase("Select Condition")) {
            error += counter + ".  Question related with format of instructional materials has not been answered.\n\n";
            counter++;
        }

        if (AppUtil.getValue(si_assessment_format).isEmpty() || AppUtil.getValue(si_assessment_format).equalsIgnoreCase("Select Condition")) {
            error += counter + ".  Question related with format of assessments has not been answered.\n\n";
            counter++;
        }

        // The science lab question is required; its sub-questions follow only for an affirmative
        // answer.
        if (AppUtil.getValue(si_has_science_lab).isEmpty()) {
            error += counter + ".  Question related with facility of science lab has not been answered.\n\n";
            counter++;
        }

        if (AppUtil.getValue(si_has_science_lab).contentEquals("1") || AppUtil.getValue(si_has_science_lab).equalsIgnoreCase("yes")) {

            if (AppUtil.getValue(si_is_science_lab_functioning_properly).isEmpty()) {
                // The entry text comes from Android string resources through MyApplication. No ".
                // " or "\n\n" literal is added here, so the entry's layout depends on those three
                // strings.
                error += counter + MyApplication.getInstance().getString(R.string.label_in) + MyApplication.getInstance().getString(R.string.header_science_lab) + MyApplication.getInstance().getString(R.string.label_not_answered);
                counter++;
            }

            // An empty technical lab answer is reported. Otherwise an affirmative answer needs the
            // lab name, so each call adds at most one technical lab entry.
            if (AppUtil.getValue(si_has_technical_lab).isEmpty()) {
                error += counter + MyApplication.getInstance().getString(R.string.label_in) + MyApplication.getInstance().getString(R.string.header_technical_lab) + MyApplication.getInstance().getString(R.string.label_not_answered);
                counter++;
            } else if (((AppUtil.getValue(si_has_technical_lab).contentEquals("1") || AppUtil.getValue(si_has_technical_lab).equalsIgnoreCase("yes")) &&
                    AppUtil.getValue(si_technical_lab_name).isEmpty())) {
                error += counter + MyApplication.getInstance().getString(R.string.label_in) + MyApplication.getInstance().getString(R.string.technical_lab_name) + MyApplication.getInstance().getString(R.string.label_not_answered);
                counter++;
            }
        }


        // An affirmative disaster answer moves to the checkbox checks; any other value only has to
        // be non-empty.
        if (AppUtil.getValue(si_is_damage_recent_disaster).contentEquals("1") || AppUtil.getValue(si_is_damage_recent_disaster).equalsIgnoreCase("yes")) {
            // The "no checkbox" entry needs all four boxes to be exactly "0"; empty boxes do not
            // trigger it.
            if (AppUtil.getValue(si_cb_dn_rain).contentEquals("0") && AppUtil.getValue(si_cb_dn_flood).contentEquals("0") && AppUtil.getValue(si_cb_dn_earthquake).contentEquals("0") && AppUtil.getValue(si_cb_dn_other).contentEquals("0")) {
                error += counter + ". " + "Question related with disaster checkbox has not been answered.\n\n";
                counter++;
            }
            // Uses isChecked, so "true" or "y" also count as ticked for the "other" reason rule.
            if (isChecked(si_cb_dn_other)) {
                if (si_et_cb_dn_other_reason == null || si_et_cb_dn_other_reason.trim().isEmpty()) {
                    error += counter + ".  Question related with reason for other disaster has not been answered.\n\n";
                    counter++;

                }
            }
        } else {

            if (AppUtil.getValue(si_is_damage_recent_disaster).isEmpty()) {
                error += counter + ".  Question related with recent disaster has not been answered.\n\n";
                counter++;
            }
        }

        // Affirmative classroom damage needs three counts; otherwise only the damage answer itself
        // must be non-empty.
        if (AppUtil.getValue(si_is_classroom_damaged).contentEquals("1") || AppUtil.getValue(si_is_classroom_damaged).equalsIgnoreCase("yes")) {
            if (AppUtil.getValue(si_classroom_partially_damaged).isEmpty()) {
                error += counter + ". " + "Question related with classroom partially damaged has not been answered.\n\n";
                counter++;
            }

            if (AppUtil.getValue(si_classroom_fully_damaged).isEmpty()) {
                error += counter + ". " + "Question related with classroom fully damaged has not been answered.\n\n";
                counter++;
            }

            if (AppUtil.getValue(si_classroom_no_damage).isEmpty()) {
                error += counter + ". " + "Question related with classroom not damaged has not been answered.\n\n";
                counter++;
            }
        } else {

            if (AppUtil.getValue(si_is_classroom_damaged).isEmpty()) {
                error += counter + ".  Question related with classroom damaged has not been answered.\n\n";
                counter++;
            }
        }

        // A yes answer needs the damaged running feet, with no numeric range checked.
        if ((AppUtil.getValue(si_is_boundary_wall_damaged).contentEquals("1") || AppUtil.getValue(si_is_boundary_wall_damaged).equalsIgnoreCase("yes"))) {
            if ((AppUtil.getValue(si_damaged_boundary_wall_rft).isEmpty())) {
                error += counter + ". " + "Question related with boundary wall damaged RFT has not been answered.\n\n";
                counter++;
            }
        } else {
            if (AppUtil.getValue(si_is_boundary_wall_damaged).isEmpty()) {
                error += counter + ".  Question related with boundary wall damaged has not been answered.\n\n";
                counter++;
            }
        }

        // Affirmative toilet damage needs both the partial and the full counts.
        if (AppUtil.getValue(si_is_toilet_damaged).contentEquals("1") || AppUtil.getValue(si_is_toilet_damaged).equalsIgnoreCase("yes")) {
            if (AppUtil.getValue(si_toilet_partially_damaged).isEmpty()) {
                error += counter + ". " + "Question related with toilets partially damaged has not been answered.\n\n";
                counter++;
            }

            if (AppUtil.getValue(si_toilet_fully_damaged).isEmpty()) {
                error += counter + ". " + "Question related with toilets fully damaged has not been answered.\n\n";
                counter++;
            }
        } else {

            if (AppUtil.getValue(si_is_toilet_damaged).isEmpty()) {
                error += counter + ".  Question related with toilets damaged has not been answered.\n\n";
                counter++;
            }
        }

        // The drinking water damage answer has no follow-up; it only has to be non-empty.
        if (AppUtil.getValue(si_is_drinking_water_damaged).isEmpty()) {
            error += counter + ".  Question related with drinking water facility has not been answered.\n\n";
            counter++;
        }

        // A yes answer needs the count of damaged chairs.
        if ((AppUtil.getValue(si_is_furniture_damaged).contentEquals("1") || AppUtil.getValue(si_is_furniture_damaged).equalsIgnoreCase("yes"))) {
            if ((AppUtil.getValue(si_no_of_chairs_damaged).isEmpty())) {
                error += counter + ". " + "Question related with no. of chairs damaged has not been answered.\n\n";
                counter++;
            }
        } else {
            if (AppUtil.getValue(si_is_furniture_damaged).isEmpty()) {
                error += counter + ".  Question related with furniture damaged has not been answered.\n\n";
                counter++;
            }
        }

        // Same structure as the disaster block: four checkboxes compared with "0", then an
        // isChecked test on the "other" box.
        if (AppUtil.getValue(si_is_paint_work_required).contentEquals("1") || AppUtil.getValue(si_is_paint_work_required).equalsIgnoreCase("yes")) {
            if (AppUtil.getValue(si_cb_pw_classroom).contentEquals("0") && AppUtil.getValue(si_cb_pw_corridor).contentEquals("0") && AppUtil.getValue(si_cb_pw_toilets).contentEquals("0") && AppUtil.getValue(si_cb_pw_other).contentEquals("0")) {
                error += counter + ". " + "Question related with paint work checkbox has not been answered.\n\n";
                counter++;
            }
            if (isChecked(si_cb_pw_other)) {
                if (si_et_cb_pw_other_reason == null || si_et_cb_pw_other_reason.trim().isEmpty()) {
                    error += counter + ".  Question related with reason for other paint work has not been answered.\n\n";
                    counter++;

                }
            }

        } else {

            if (AppUtil.getValue(si_is_paint_work_required).isEmpty()) {
                error += counter + ".  Question related with paint work has not been answered.\n\n";
                counter++;
            }
        }

        // Affirmative damage to under-construction classrooms needs both the fully and the
        // partially damaged counts.
        if (AppUtil.getValue(si_is_under_construction_classroom_damaged).contentEquals("1") || AppUtil.getValue(si_is_under_construction_classroom_damaged).equalsIgnoreCase("yes")) {
            if (AppUtil.getValue(si_uc_classroom_fully_damaged).isEmpty()) {
                error += counter + ". " + "Question related with under construction classroom fully damaged has not been answered.\n\n";
                counter++;
            }
            if (AppUtil.getValue(si_uc_classroom_partially_damaged).isEmpty()) {
                error += counter + ". " + "Question related with under construction classroom partially damaged has not been answered.\n\n";
                counter++;
            }
        } else {

            if (AppUtil.getValue(si_is_under_construction_classroom_damaged).isEmpty()) {
                error += counter + ".  Question related with under construction classrooms damaged has not been answered.\n\n";
                counter++;
            }
        }

        // Each lab check is an if/else-if, so at most one entry per lab: either the flag is empty,
        // or it is yes with no apparatus.
        if (AppUtil.getValue(si_has_physics_lab).isEmpty()) {
            error += counter + ".  Question related with facility of physics lab has not been answered.\n\n";
            counter++;
        } else if ((AppUtil.getValue(si_has_physics_lab).contentEquals("1") || AppUtil.getValue(si_has_physics_lab).equalsIgnoreCase("yes"))
                && AppUtil.getValue(si_physical_appratus).isEmpty()) {
            error += counter + ".  Question related with apparatus of physics lab has not been answered.\n\n";
            counter++;
        }

        if (AppUtil.getValue(si_has_biology_lab).isEmpty()) {
            error += counter + ".  Question related with facility of biology lab has not been answered.\n\n";
            counter++;
        } else if ((AppUtil.getValue(si_has_biology_lab).contentEquals("1") || AppUtil.getValue(si_has_biology_lab).equalsIgnoreCase("yes"))
                && AppUtil.getValue(si_biology_appratus).isEmpty()) {
            error += counter + ".  Question related with apparatus of biology lab has not been answered.\n\n";
            counter++;
        }

        if (AppUtil.getValue(si_has_chemistry_lab).isEmpty()) {
            error += counter + ".  Question related with facility of chemistry lab has not been answered.\n\n";
            counter++;
        } else if ((AppUtil.getValue(si_has_chemistry_lab).contentEquals("1") || AppUtil.getValue(si_has_chemistry_lab).equalsIgnoreCase("yes"))
                && AppUtil.getValue(si_chemistry_appratus).isEmpty()) {
            error += counter + ".  Question related with apparatus of chemistry lab has not been answered.\n\n";
            counter++;
        }

        if (AppUtil.getValue(si_has_home_economic_lab).isEmpty()) {
            error += counter + ".  Question related with facility of home economics lab has not been answered.\n\n";
            counter++;
        } else if ((AppUtil.getValue(si_has_home_economic_lab).contentEquals("1") || AppUtil.getValue(si_has_home_economic_lab).equalsIgnoreCase("yes"))
                && AppUtil.getValue(si_home_economic_appratus).isEmpty()) {
            error += counter + ".  Question related with apparatus of home-economics lab has not been answered.\n\n";
            counter++;
        }

        if (AppUtil.getValue(si_has_combine_lab).isEmpty()) {
            error += counter + ".  Question related with facility of combined lab has not been answered.\n\n";
            counter++;
        } else if ((AppUtil.getValue(si_has_combine_lab).contentEquals("1") || AppUtil.getValue(si_has_combine_lab).equalsIgnoreCase("yes"))
                && AppUtil.getValue(si_combine_appratus).isEmpty()) {
            error += counter + ".  Question related with apparatus of combined lab has not been answered.\n\n";
            counter++;
        }

        // The computer lab sub-questions run only when the flag is non-empty and affirmative.
        if (AppUtil.getValue(si_has_computer_lab).isEmpty()) {
            error += counter + ".  Question related with facility of computer lab has not been answered.\n\n";
            counter++;
        } else {
            if (AppUtil.getValue(si_has_computer_lab).contentEquals("1") || AppUtil.getValue(si_has_computer_lab).equalsIgnoreCase("yes")) {
                if (AppUtil.getValue(si_is_computer_lab_functioning_properly).isEmpty()) {
                    // This entry's text comes from a string resource, with the number prefix and
                    // blank line added here.
                    error += counter + ". " + MyApplication.getInstance().getString(R.string.computerLab_functionalProperly_ques) + "\n\n";
                    counter++;
                }
                if (AppUtil.getValue(si_total_computer).isEmpty()) {
                    error += counter + ".  Total computers in lab has not been specified.\n\n";
                    counter++;
                }
                if (AppUtil.getValue(si_functional_computer).isEmpty()) {
                    error += counter + ".  Functional computers in lab has not been specified.\n\n";
                    counter++;
                }

                if (AppUtil.getValue(si_total_computer_training_students).isEmpty()) {
                    error += counter + ".  Students in computer class has not been specified.\n\n";
                    counter++;
                }
            }
        }

        // Required non-empty; the connection details below use the exact "1".
        if (AppUtil.getValue(si_has_internet).isEmpty()) {
            error += counter + ".  Question related with facility of internet has not been answered.\n\n";
            counter++;
        }


        // The construction type must be exactly "Waqf Property" for the Waqf source check to
        // apply.
        if (!AppUtil.getValue(si_building_construction_type).isEmpty() && AppUtil.getValue(si_building_construction_type).contentEquals("Waqf Property")) {
            if ((AppUtil.getValue(si_waqf_source).isEmpty() || AppUtil.getValue(si_waqf_source).contentEquals("Select Source"))) {
                error += counter + ".  Question related with Waqf source has not been answered.\n\n";
                counter++;
            }
        }

        // The canteen checks run only for the exact "1".
        if (AppUtil.getValue(si_canteen_available).contentEquals("1")) {
            // The error needs every product flag to be exactly "0"; a single empty flag is enough
            // to pass.
            if (AppUtil.getValue(si_has_soft_drinks).contentEquals("0") && AppUtil.getValue(si_has_juices).contentEquals("0") && AppUtil.getValue(si_has_packet_chips).contentEquals("0")
                    && AppUtil.getValue(si_has_biscuits).contentEquals("0") && AppUtil.getValue(si_has_candies).contentEquals("0")
                    && AppUtil.getValue(si_has_candies).contentEquals("0") && AppUtil.getValue(si_has_samosa).contentEquals("0")
                    && AppUtil.getValue(si_has_naan_tikki).contentEquals("0")
                    && AppUtil.getValue(si_has_other_products).contentEquals("0")

                    ) {
                error += counter + ".  Canteen / Tuck shop Products are not selected.\n\n";
                counter++;
            }
            if (AppUtil.getValue(si_has_other_products).contentEquals("1")) {
                if (AppUtil.getValue(si_other_products_name).isEmpty()) {
                    error += counter + ".  Other Products Name in Canteen / TuckShop are not entered.\n\n";
                    counter++;
                }
            }
        }

        // The tree and club answers in the miscellaneous section are each required non-empty.
        if (AppUtil.getValue(si_no_of_trees).isEmpty()) {
            error += counter + ".  No. of Trees on ground in Miscellaneous section are not entered.\n\n";
            counter++;
        }

        if (AppUtil.getValue(si_no_of_trees_this_year).isEmpty()) {
            error += counter + ".  No. of Trees planted in this census year in Miscellaneous section are not entered.\n\n";
            counter++;
        }

        if (AppUtil.getValue(si_no_of_trees).isEmpty()) {
            error += counter + ".  No. of Trees on ground in Miscellaneous section are not entered.\n\n";
            counter++;
        }

        if (AppUtil.getValue(si_has_tree_register).isEmpty()) {
            error += counter + ".  Question about Tree Plantation Register in Miscellaneous section is not answered.\n\n";
            counter++;
        }

        if (AppUtil.getValue(si_has_debating_society).isEmpty()) {
            error += counter + ".  Question about Debating Society in Miscellaneous section is not answered.\n\n";
            counter++;
        }

        if (AppUtil.getValue(si_has_magazine).isEmpty()) {
            error += counter + ".  Question about School Magazine in Miscellaneous section is not answered.\n\n";
            counter++;
        }

        if (AppUtil.getValue(si_has_science_club).isEmpty()) {
            error += counter + ".  Question about Science Club in Miscellaneous section is not answered.\n\n";
            counter++;
        }

        if (AppUtil.getValue(si_has_hostel).isEmpty()) {
            error += counter + ".  Question about Hostel Facility in Miscellaneous section is not answered.\n\n";
            counter++;
        }

        // This check has no gate: every record with all ten food flags at "0" gets the entry,
        // while empty flags do not count as "0".
        if (AppUtil.getValue(si_has_dates).contentEquals("0") && AppUtil.getValue(si_has_maize).contentEquals("0") && AppUtil.getValue(si_has_milk).contentEquals("0")
                && AppUtil.getValue(si_has_chickpea).contentEquals("0") && AppUtil.getValue(si_has_chicken).contentEquals("0") && AppUtil.getValue(si_has_wheat).contentEquals("0")
                && AppUtil.getValue(si_has_rice).contentEquals("0") && AppUtil.getValue(si_has_eggs).contentEquals("0") && AppUtil.getValue(si_has_fruit).contentEquals("0")
                && AppUtil.getValue(si_has_other_food).contentEquals("0")) {
            error += counter + ".  Local Food Availability Products in Miscellaneous section are not selected.\n\n";
            counter++;
        }

        // Teaching aids, day care, ICT and digital resources must each be non-empty.
        if (AppUtil.getValue(si_teaching_learning_aid_names).isEmpty()) {
            error += counter + ".  Question related with learning aids  of school in Miscellaneous section has not been answered.\n\n";
            counter++;
        }

        if (AppUtil.getValue(si_has_day_care).isEmpty()) {
            error += counter + ".  Question about day care facility in Miscellaneous section is not answered.\n\n";
            counter++;
        }

        if (AppUtil.getValue(si_has_ict).isEmpty()) {
            error += counter + ".  Question about ICT facility in Computer Laboratory section is not answered.\n\n";
            counter++;
        }

        if (AppUtil.getValue(si_has_ict).contentEquals("1")) {
            if (AppUtil.getValue(si_ict_names).isEmpty()) {
                error += counter + ".  Question about Type of ICT facilities in Computer Laboratory section is not answered.\n\n";
                counter++;
            }
        }

        if (AppUtil.getValue(si_has_digital_resource_online_teaching).isEmpty()) {
            error += counter + ".  Question about Digital Resources Available in Computer Laboratory section is not answered.\n\n";
            counter++;
        }

        if (AppUtil.getValue(si_any_corporal_punishment_incident).isEmpty()) {
            error += counter + ".  Question about Is there any incident of corporal punishment reported in Miscellaneous section is not answered.\n\n";
            counter++;
        }

        // Details of corporal punishment are required only for the exact "1".
        if (AppUtil.getValue(si_any_corporal_punishment_incident).contentEquals("1")) {
            if (AppUtil.getValue(si_has_corporal_punishment_incident_reported).isEmpty()) {
                error += counter + ".  Question about Has school reported incident to dea sed in Miscellaneous section is not answered.\n\n";
                counter++;
            }

            if (AppUtil.getValue(si_corporal_punishment_incident_numbers).isEmpty()) {
                error += counter + ".  Question about No of incidents in Miscellaneous section is not answered.\n\n";
                counter++;
            }

            if (AppUtil.getValue(si_corporal_punishment_incident_reasons).isEmpty()) {
                error += counter + ".  Question about Reasons/factors of corporal punishment in Miscellaneous section is not answered.\n\n";
                counter++;
            }
        }

        if (AppUtil.getValue(si_any_terrorist_attack).isEmpty()) {
            error += counter + ".  Question about Is there any incident of terrorist attack reported during census last year? in Miscellaneous section is not answered.\n\n";
            counter++;
        }

        // Attack details are required only for the exact "1".
        if (AppUtil.getValue(si_any_terrorist_attack).contentEquals("1")) {
            if (AppUtil.getValue(si_terrorist_attack_numbers).isEmpty()) {
                error += counter + ".  Question about No of attacks in Miscellaneous section is not answered.\n\n";
                counter++;
            }

            if (AppUtil.getValue(si_terrorist_attack_victim).isEmpty()) {
                error += counter + ".  Question about Victoms of attack in Miscellaneous section is not answered.\n\n";
                counter++;
            }

            if (AppUtil.getValue(si_terrorist_attack_reported_police).isEmpty()) {
                error += counter + ".  Question about Was the incident registered with police in Miscellaneous section is not answered.\n\n";
                counter++;
            }

        }

        // Required non-empty, whatever the other building answers are.
        if (AppUtil.getValue(si_adopted_organization_name).isEmpty()) {
            error += counter + ".  Question about School adopted by any organization in Building Information section is not answered.\n\n";
            counter++;
        }

        if (AppUtil.getValue(si_uncovered_area_sqft).isEmpty()) {
            error += counter + ".  Question about Un-covered area of school where construction can be made in Building Information section is not answered.\n\n";
            counter++;
        }

        // The construction types are required only when the uncovered square feet parse above
        // zero.
        if (AppUtil.getIntValue(si_uncovered_area_sqft) > 0) {
            if (AppUtil.getValue(si_uncovered_area_constructions).isEmpty()) {
                error += counter + ".  Question about Type of constructions that can be made in Building Information section is not answered.\n\n";
                counter++;
            }
        }

        if (AppUtil.getValue(si_dangerous_classrooms_by_department).isEmpty()) {
            error += counter + ".  Question about No of dangerous classrooms declared by building department in Class Rooms section is not answered.\n\n";
            counter++;
        }

        if (AppUtil.getValue(si_has_reading_hour_sessions).isEmpty()) {
            error += counter + ".  Question about Weekly reading hour sessions are organized in Library section is not answered.\n\n";
            counter++;
        }

        // Exact, case-sensitive match: "satisfactory" in lower case does not require the security
        // types.
        if (AppUtil.getValue(si_security_arrangements).contentEquals("Satisfactory")) {
            if (AppUtil.getValue(si_security_types).isEmpty()) {
                error += counter + ".  Question about Types of Security Arrangements in Basic Facilities section is not answered.\n\n";
                counter++;
            }
        }

        // The meter and wiring answers use the exact "1", unlike the earlier electricity check
        // that also accepts "yes".
        if (AppUtil.getValue(si_has_electricity).contentEquals("1")) {
            if (AppUtil.getValue(si_has_meter_installed).isEmpty()) {
                error += counter + ".  Question about Meter Installed in Basic Facilities section is not answered.\n\n";
                counter++;
            }

            if (AppUtil.getValue(si_functional_classrooms_no_electricity_wiring).isEmpty()) {
                error += counter + ".  Question about Classrooms No Electricity Wiring in Basic Facilities section is not answered.\n\n";
                counter++;
            }
        }

        // This comparison runs for every record. For example 5 classrooms without wiring against 4
        // functional classrooms is reported.
        if (AppUtil.getIntValue(si_functional_classrooms_no_electricity_wiring) > AppUtil.getIntValue(si_functional_classrooms)) {
            error += counter + ".  Question about Classrooms No Electricity Wiring in Basic Facilities section must be less than total functional classrooms.\n\n";
            counter++;
        }

        // Connection type is required for the exact "1", and a type containing "Fiber" also
        // requires the bandwidth.
        if (AppUtil.getValue(si_has_internet).contentEquals("1")) {
            if (AppUtil.getValue(si_internet_connection).isEmpty()) {
                error += counter + ".  Question about Type of Internet Connection is Available in School Available in Basic Facilities section is not answered.\n\n";
                counter++;
            }

            if (AppUtil.getValue(si_internet_connection).contains("Fiber")) {
                if (AppUtil.getValue(si_internet_connection_bandwith).isEmpty()) {
                    error += counter + ".  Question about Internet Connection Bandwith in Basic Facilities section is not answered.\n\n";
                    counter++;
                }
            }
        }

        if (AppUtil.getValue(si_has_internet).contentEquals("1") && AppUtil.getValue(si_internet_connection).contains("Fiber")) {
            if (AppUtil.getValue(si_internet_connection_bandwith).isEmpty()) {
                error += counter + ".  Question about Internet Connection Bandwith in Basic Facilities section is not answered.\n\n";
                counter++;
            }
        }

        // The mobile coverage question is required; provider and type follow only for the exact
        // "1".
        if (AppUtil.getValue(si_is_mobile_coverage_area).isEmpty()) {
            error += counter + ".  Question about Mobile Coverage Area in Basic Facilities section is not answered.\n\n";
            counter++;
        }

        if (AppUtil.getValue(si_is_mobile_coverage_area).contentEquals("1")) {
            if (AppUtil.getValue(si_mobile_coverage_provider).isEmpty()) {
                error += counter + ".  Question about Mobile Coverage Provider in Basic Facilities section is not answered.\n\n";
                counter++;
            }

            if (AppUtil.getValue(si_mobile_coverage_type).isEmpty()) {
                error += counter + ".  Question about Mobile Coverage Type in Basic Facilities section is not answered.\n\n";
                counter++;
            }
        }

        // The wash basin question is required; clean water and soap follow for "1" or "yes".
        if (AppUtil.getValue(si_is_wash_basin_available).isEmpty()) {
            error += counter + ".  Question related with facility of Wash Basin has not been answered.\n\n";
            counter++;
        } else {

            if (AppUtil.getValue(si_is_wash_basin_available).contentEquals("1") || AppUtil.getValue(si_is_wash_basin_available).equalsIgnoreCase("yes")) {

                if (AppUtil.getValue(si_is_clean_water_available_wash_basin).isEmpty()) {
                    error += counter + ".  Question related with Clean Water for Wash Basin has not been answered.\n\n";
                    counter++;
                }

                if (AppUtil.getValue(si_is_soap_available_wash_basin).isEmpty()) {
                    error += counter + ".  Question related with Soap for Wash Basin has not been answered.\n\n";
                    counter++;
                }
            }
        }

        // An empty filter plant answer returns at once with this entry added, so the filter type
        // and functional checks below are not reached.
        if (AppUtil.getValue(si_is_filter_plant_available).isEmpty()) {
            error += counter + ".  Question related with availability of water filtration plant has not been answered.\n\n";
            return error;
        }
        if (AppUtil.getValue(si_is_filter_plant_available).contentEquals("1") || AppUtil.getValue(si_is_filter_plant_available).equalsIgnoreCase("yes")) {
            String v = AppUtil.getValue(si_type_filter_plant);
            // The placeholder test is a case-insensitive search for "select", so any value
            // containing that word counts as unanswered.
            if (v.isEmpty() || v.toLowerCase().contains("select")) {
                error += counter + ".  Question related with type of water filtration plant has not been answered.\n\n";
                counter++;
            } else {
                String tl = v.toLowerCase();
                // For example "Type A / Type B" or "Type A and Type B" is rejected, since each
                // holds a separator used to join options.
                if (v.contains(",") || v.contains(";") || v.contains("/") || tl.contains(" and ") || tl.contains(" & ")) {
                    error += counter + ".  Only one option can be selected for type of water filtration plant.\n\n";
                    counter++;
                }
            }

            // Required for an affirmative filter plant answer, separately from the type check.
            if (AppUtil.getValue(si_is_filter_plant_functional).isEmpty()) {
                error += counter + ".  Question related with functionality of water filtration plant has not been answered.\n\n";
                counter++;
            }

        }

        // Returns "" when no check failed; otherwise the numbered entries, each followed by a
        // blank line.
        return error;
    }

}
