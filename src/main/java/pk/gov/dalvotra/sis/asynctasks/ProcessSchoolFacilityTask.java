/*
 * Parses one server response about a school's facilities on a background thread and mirrors it
 * into the local database and preferences. doInBackground reads the success flag and sync time,
 * then either treats a boolean data value as having nothing to load, or maps the data object key
 * by key onto a Facility, which it saves or, when the status marks it removed, deletes by id. Each
 * path that reaches a data object or a boolean sets the school_info_initialized preference.
 * onPostExecute then stores the sync time only on success and passes the boolean result to the
 * optional listener. lastSyncTime is the one value the background step hands to the main-thread
 * step.
 */
package pk.gov.dalvotra.sis.asynctasks;

import app.data.DatabaseHelper;

import android.database.DatabaseUtils;
import android.os.AsyncTask;
import android.util.Log;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.ITaskResultListener;
import pk.gov.dalvotra.sis.models.Facility;
import pk.gov.dalvotra.sis.utils.AppPreferences;

/**
 * Uses the raw AsyncTask type, so doInBackground receives and returns plain Objects. The execute
 * parameters are ignored and all input arrives through the constructor. As with any AsyncTask, an
 * instance can be executed only once, so each response needs its own task.
 */
public class ProcessSchoolFacilityTask extends AsyncTask {
    /**
     * Optional callback; onPostExecute skips it when null, so the task can run with only its
     * database and preference side effects.
     */
    private ITaskResultListener listener;

    /**
     * json is the raw response body parsed in the background. lastSyncTime starts empty, is filled
     * in doInBackground and is read in onPostExecute; it is the only value passed between the two
     * steps, which is why it is a field rather than a local.
     */
    private String json, lastSyncTime = "";

    /**
     * Stores the response and callback without parsing, so malformed JSON shows up later as a
     * false result, not as an exception from the constructor.
     */
    public ProcessSchoolFacilityTask(String json, ITaskResultListener listener) {
        this.json = json;
        this.listener = listener;
    }

    /**
     * Runs on the background thread and always returns a Boolean: the server's success flag when
     * parsing gets through, or false when a JSONException is thrown. Every required key is read
     * before any database write, so a response missing one of them returns false and leaves the
     * stored facility and preferences untouched.
     */
    @Override
    protected Object doInBackground(Object[] params) {
        // Stays false unless the success key is read; the catch block resets it as well.
        boolean status = false;
        try {
            // Throws JSONException for text that is not a JSON object, which goes straight to the
            // catch and yields false.
            JSONObject jo = new JSONObject(json);

            // getBoolean throws when the key is missing or the value is not boolean-like, so a
            // response without success fails before anything else is read. A value of false is
            // carried through, and the data below is still processed in that case; only the sync
            // time and the reported result reflect it.
            status = jo.getBoolean("success");

            // Read before data is examined so that both the boolean shortcut and the full record
            // path have a sync time for onPostExecute. The key is required; its absence fails the
            // whole task.
            lastSyncTime = jo.getString(Constants.SYNC_TIME);

            // A boolean data value means there is no record to load. The check must come first
            // because getJSONObject on a boolean would throw and turn this into a failure. get
            // also throws when data is absent, so past this point the key exists. Example: success
            // true with data false stores the flag and returns true, and onPostExecute then saves
            // the sync time.
            if (jo.get("data") instanceof Boolean) {
                // Marks the school's information as loaded even though nothing was written to the
                // database.
                AppPreferences.putBoolean("school_info_initialized", true);
                // Returns before the data-object branch, so no Facility is built and no row is
                // saved or deleted.
                return status;
            }

            // isNull is true for an explicit JSON null; then nothing is saved, the initialized
            // flag is not set and the server's status is returned as read. An array, string or
            // number here makes getJSONObject throw, which gives false.
            if (!jo.isNull("data") && jo.getJSONObject("data") != null) {
                JSONObject jsonObject = jo.getJSONObject("data");

                // Holds the parsed record when it is live; with one record built per call it holds
                // at most one entry.
                ArrayList<Facility> facilityArrayList = new ArrayList<Facility>();

                // Ids to remove locally; the contains check below keeps duplicates out, so each id
                // yields one DELETE.
                ArrayList<String> deletedIds = new ArrayList<String>();

                // Starts empty and is filled only by setters below; it reaches the database only
                // after every read has succeeded.
                Facility facility = new Facility();

                // Each plain getString read is a required key: a missing one throws JSONException,
                // abandons the record and returns false. getString also turns numbers and booleans
                // into their text, so every field is kept as a String whatever its JSON type.
                String si_id = jsonObject.getString("si_id");
                String si_has_boundary = jsonObject.getString("si_has_boundary");
                String si_has_electricity = jsonObject.getString("si_has_electricity");
                String si_has_drinking_water = jsonObject.getString("si_has_drinking_water");
                String si_used_classrooms = jsonObject.getString("si_used_classrooms");
                String si_status = jsonObject.getString("si_status");
                String si_building = jsonObject.getString("si_building");
                String si_building_owner = jsonObject.getString("si_building_owner");
                String si_same_place = jsonObject.getString("si_same_place");
                String si_building_construction_type = jsonObject.getString("si_building_construction_type");
                String si_additional_construction_year = jsonObject.getString("si_additional_construction_year");
                String si_building_condition = jsonObject.getString("si_building_condition");
                String si_total_area_kanal = jsonObject.getString("si_total_area_kanal");
                String si_total_area_marla = jsonObject.getString("si_total_area_marla");
                String si_constructed_area_sqft = jsonObject.getString("si_constructed_area_sqft");
                String si_uncovered_area_kanal = jsonObject.getString("si_uncovered_area_kanal");
                String si_uncovered_area_marla = jsonObject.getString("si_uncovered_area_marla");
                String si_functional_classrooms = jsonObject.getString("si_functional_classrooms");
                String si_total_class_section = jsonObject.getString("si_total_class_section");
                String si_open_class_section = jsonObject.getString("si_open_class_section");
                String si_dangerous_classrooms = jsonObject.getString("si_dangerous_classrooms");
                String si_under_construction_classrooms = jsonObject.getString("si_under_construction_classrooms");
                String si_water_source = jsonObject.getString("si_water_source");
                String si_water_source_other = jsonObject.getString("si_water_source_other");
                String si_ece_room_condition = jsonObject.getString("si_ece_room_condition");
                String si_is_teacher_maintaining_ece_portfolio = jsonObject.getString("si_is_teacher_maintaining_ece_portfolio");
                String si_is_ece_kit_requires_replacement = jsonObject.getString("si_is_ece_kit_requires_replacement");

                // These two keys are optional and fall back to an empty string. The JSON key
                // si_electricity_source feeds the variable and setter named with
                // yes_electricity_source.
                String si_no_electricity_reason = jsonObject.has("si_no_electricity_reason") ? jsonObject.getString("si_no_electricity_reason") : "";
                String si_yes_electricity_source = jsonObject.has("si_electricity_source") ? jsonObject.getString("si_electricity_source") : "";
                String si_has_female_toilet = jsonObject.getString("si_has_female_toilet");
                String si_female_toilets = jsonObject.getString("si_female_toilets");
                String si_has_toilet = jsonObject.getString("si_has_toilet");
                String si_total_toilets = jsonObject.getString("si_total_toilets");
                String si_usable_toilets = jsonObject.getString("si_usable_toilets");
                String si_need_repairing_toilets = jsonObject.getString("si_need_repairing_toilets");
                String si_teachers_toilets = jsonObject.getString("si_teachers_toilets");
                String si_boundary_wall_state = jsonObject.getString("si_boundary_wall_state");
                String si_has_main_gate = jsonObject.getString("si_has_main_gate");
                String si_has_sewerage = jsonObject.getString("si_has_sewerage");
                String si_has_playing_ground = jsonObject.getString("si_has_playing_ground");
                String si_has_cricket = jsonObject.getString("si_has_cricket");
                String si_has_football = jsonObject.getString("si_has_football");
                String si_has_hockey = jsonObject.getString("si_has_hockey");
                String si_has_badminton = jsonObject.getString("si_has_badminton");
                String si_has_volleyball = jsonObject.getString("si_has_volleyball");
                String si_has_table_tennis = jsonObject.getString("si_has_table_tennis");
                String si_has_other = jsonObject.getString("si_has_other");
                String si_has_library = jsonObject.getString("si_has_library");
                String si_library_state = jsonObject.getString("si_library_state");
                String si_library_books_total = jsonObject.getString("si_library_books_total");
                String si_security_arrangements = jsonObject.getString("si_security_arrangements");
                String si_has_science_lab = jsonObject.getString("si_has_science_lab");
                String si_has_physics_lab = jsonObject.getString("si_has_physics_lab");
                String si_physical_appratus = jsonObject.getString("si_physical_appratus");
                String si_has_biology_lab = jsonObject.getString("si_has_biology_lab");
                String si_biology_appratus = jsonObject.getString("si_biology_appratus");
                String si_has_chemistry_lab = jsonObject.getString("si_has_chemistry_lab");
                String si_chemistry_appratus = jsonObject.getString("si_chemistry_appratus");
                String si_has_home_economic_lab = jsonObject.getString("si_has_home_economic_lab");
                String si_home_economic_appratus = jsonObject.getString("si_home_economic_appratus");
                String si_has_combine_lab = jsonObject.getString("si_has_combine_lab");
                String si_combine_appratus = jsonObject.getString("si_combine_appratus");
                String si_has_computer_lab = jsonObject.getString("si_has_computer_lab");
                String si_has_technical_lab = jsonObject.getString("si_has_technical_lab");
                String si_technical_lab_name = jsonObject.getString("si_technical_lab_name");
                String si_is_computer_lab_functioning_properly = jsonObject.getString("si_is_computer_lab_functioning_properly");
                String si_is_science_lab_functioning_properly = jsonObject.getString("si_is_science_lab_functioning_properly");
                String si_total_computer = jsonObject.getString("si_total_computer");
                String si_total_computer_training_students = jsonObject.getString("si_total_computer_training_students");
                String si_has_internet = jsonObject.getString("si_has_internet");
                String si_has_ece_room = jsonObject.getString("si_has_ece_room");
                String si_ece_room_under_construction = jsonObject.getString("si_ece_room_under_construction");
                String si_is_trained_ece_teacher = jsonObject.getString("si_is_trained_ece_teacher");
                // Read from the key si_has_ece_trained_teachers but stored through
                // setSi_has_ece_nominated_teachers; the JSON name and the model name differ, so
                // trace this field by its key.
                String si_has_ece_nominated_teachers = jsonObject.getString("si_has_ece_trained_teachers");
                String si_has_care_giver = jsonObject.getString("si_has_care_giver");
                String si_total_non_classrooms = jsonObject.getString("si_total_non_classrooms");
                String si_dangerous_non_classrooms = jsonObject.getString("si_dangerous_non_classrooms");
                // Neither value is read from the response: both furniture fields are always set to
                // an empty string, whatever the server sends. The itemised furniture counts are
                // read separately further down.
                String si_teachers_furniture = "";
                String si_students_furniture = "";
                String si_area_play_ground = jsonObject.getString("si_area_play_ground");
                String si_has_throw_ball = jsonObject.getString("si_has_throw_ball");
                String si_has_hand_ball = jsonObject.getString("si_has_hand_ball");
                String si_has_net_ball = jsonObject.getString("si_has_net_ball");
                String si_has_basket_ball = jsonObject.getString("si_has_basket_ball");
                String si_has_cricket_equipment = jsonObject.getString("si_has_cricket_equipment");
                String si_has_football_equipment = jsonObject.getString("si_has_football_equipment");
                String si_has_hockey_equipment = jsonObject.getString("si_has_hockey_equipment");
                String si_has_badminton_equipment = jsonObject.getString("si_has_badminton_equipment");
                String si_has_volleyball_equipment = jsonObject.getString("si_has_volleyball_equipment");
                String si_has_tennis_equipment = jsonObject.getString("si_has_tennis_equipment");
                String si_has_throwball_equipment = jsonObject.getString("si_has_throwball_equipment");
                String si_has_handball_equipment = jsonObject.getString("si_has_handball_equipment");
                String si_has_netball_equipment = jsonObject.getString("si_has_netball_equipment");
                String si_has_basketball_equipment = jsonObject.getString("si_has_basketball_equipment");
                String si_library_books_urdu = jsonObject.getString("si_library_books_urdu");
                String si_library_books_english = jsonObject.getString("si_library_books_english");
                String si_library_books_science = jsonObject.getString("si_library_books_science");
                String si_library_books_other = jsonObject.getString("si_library_books_other");
                // Last of the values read into locals; later fields are read inline at their
                // setter, which still happens before any database write.
                String si_functional_computer = jsonObject.getString("si_functional_computer");

                // Copies the values read above into the model. The three ECE values read at the
                // top of the batch are not set here; they are assigned much further down.
                facility.setSi_id(si_id);
                facility.setSi_has_boundary(si_has_boundary);
                facility.setSi_has_electricity(si_has_electricity);
                facility.setSi_has_drinking_water(si_has_drinking_water);
                facility.setSi_used_classrooms(si_used_classrooms);
                facility.setSi_status(si_status);
                facility.setSi_building(si_building);
                facility.setSi_building_owner(si_building_owner);
                facility.setSi_same_place(si_same_place);
                facility.setSi_building_construction_type(si_building_construction_type);
                facility.setSi_additional_construction_year(si_additional_construction_year);
                facility.setSi_building_condition(si_building_condition);
                facility.setSi_total_area_kanal(si_total_area_kanal);
                facility.setSi_total_area_marla(si_total_area_marla);
                facility.setSi_constructed_area_sqft(si_constructed_area_sqft);
                facility.setSi_uncovered_area_kanal(si_uncovered_area_kanal);
                facility.setSi_uncovered_area_marla(si_uncovered_area_marla);
                facility.setSi_functional_classrooms(si_functional_classrooms);
                facility.setSi_total_class_section(si_total_class_section);
                facility.setSi_open_class_section(si_open_class_section);
                facility.setSi_dangerous_classrooms(si_dangerous_classrooms);
                facility.setSi_under_construction_classrooms(si_under_construction_classrooms);
                facility.setSi_water_source(si_water_source);
                facility.setSi_water_source_other(si_water_source_other);
                // These two setters receive the optional values, so they may get empty strings.
                facility.setSi_no_electricity_reason(si_no_electricity_reason);
                facility.setSi_yes_electricity_source(si_yes_electricity_source);
                facility.setSi_has_female_toilet(si_has_female_toilet);
                facility.setSi_female_toilets(si_female_toilets);
                facility.setSi_has_toilet(si_has_toilet);
                facility.setSi_total_toilets(si_total_toilets);
                facility.setSi_usable_toilets(si_usable_toilets);
                facility.setSi_need_repairing_toilets(si_need_repairing_toilets);
                facility.setSi_teachers_toilets(si_teachers_toilets);
                facility.setSi_boundary_wall_state(si_boundary_wall_state);
                facility.setSi_has_main_gate(si_has_main_gate);
                facility.setSi_has_sewerage(si_has_sewerage);
                facility.setSi_has_playing_ground(si_has_playing_ground);
                facility.setSi_has_cricket(si_has_cricket);
                facility.setSi_has_football(si_has_football);
                facility.setSi_has_hockey(si_has_hockey);
                facility.setSi_has_badminton(si_has_badminton);
                facility.setSi_has_volleyball(si_has_volleyball);
                facility.setSi_has_table_tennis(si_has_table_tennis);
                facility.setSi_has_other(si_has_other);
                facility.setSi_has_library(si_has_library);
                facility.setSi_library_state(si_library_state);
                facility.setSi_library_books_total(si_library_books_total);
                facility.setSi_security_arrangements(si_security_arrangements);
                facility.setSi_has_science_lab(si_has_science_lab);
                facility.setSi_has_physics_lab(si_has_physics_lab);
                facility.setSi_physical_appratus(si_physical_appratus);
                facility.setSi_has_biology_lab(si_has_biology_lab);
                facility.setSi_biology_appratus(si_biology_appratus);
                facility.setSi_has_chemistry_lab(si_has_chemistry_lab);
                facility.setSi_chemistry_appratus(si_chemistry_appratus);
                facility.setSi_has_home_economic_lab(si_has_home_economic_lab);
                facility.setSi_home_economic_appratus(si_home_economic_appratus);
                facility.setSi_has_combine_lab(si_has_combine_lab);
                facility.setSi_combine_appratus(si_combine_appratus);
                facility.setSi_has_computer_lab(si_has_computer_lab);
                facility.setSi_has_technical_lab(si_has_technical_lab);
                facility.setSi_technical_lab_name(si_technical_lab_name);
                facility.setSi_is_computer_lab_functioning_properly(si_is_computer_lab_functioning_properly);
                facility.setSi_is_science_lab_functioning_properly(si_is_science_lab_functioning_properly);
                facility.setSi_total_computer(si_total_computer);
                facility.setSi_total_computer_training_students(si_total_computer_training_students);
                facility.setSi_has_internet(si_has_internet);
                facility.setSi_has_ece_room(si_has_ece_room);
                facility.setSi_ece_room_under_construction(si_ece_room_under_construction);
                facility.setSi_is_trained_ece_teacher(si_is_trained_ece_teacher);
                facility.setSi_has_ece_nominated_teachers(si_has_ece_nominated_teachers);
                facility.setSi_has_care_giver(si_has_care_giver);
                facility.setSi_total_non_classrooms(si_total_non_classrooms);
                facility.setSi_dangerous_non_classrooms(si_dangerous_non_classrooms);
                facility.setSi_teachers_furniture(si_teachers_furniture);
                facility.setSi_students_furniture(si_students_furniture);
                facility.setSi_area_play_ground(si_area_play_ground);
                facility.setSi_has_throw_ball(si_has_throw_ball);
                facility.setSi_has_hand_ball(si_has_hand_ball);
                facility.setSi_has_net_ball(si_has_net_ball);
                facility.setSi_has_basket_ball(si_has_basket_ball);
                facility.setSi_has_cricket_equipment(si_has_cricket_equipment);
                facility.setSi_has_football_equipment(si_has_football_equipment);
                facility.setSi_has_hockey_equipment(si_has_hockey_equipment);
                facility.setSi_has_badminton_equipment(si_has_badminton_equipment);
                facility.setSi_has_volleyball_equipment(si_has_volleyball_equipment);
                facility.setSi_has_tennis_equipment(si_has_tennis_equipment);
                facility.setSi_has_throwball_equipment(si_has_throwball_equipment);
                facility.setSi_has_handball_equipment(si_has_handball_equipment);
                facility.setSi_has_netball_equipment(si_has_netball_equipment);
                facility.setSi_has_basketball_equipment(si_has_basketball_equipment);
                facility.setSi_library_books_urdu(si_library_books_urdu);
                facility.setSi_library_books_english(si_library_books_english);
                facility.setSi_library_books_science(si_library_books_science);
                facility.setSi_library_books_other(si_library_books_other);
                // From here on, each key is read directly inside its setter call, so the JSON key
                // and the model field sit on one line.
                facility.setSi_functional_computer(si_functional_computer);


                // Location, school link and audit fields are all required. The JSON keys carry an
                // si_ prefix while the setters use S_ or School_ names, so renaming either side
                // must keep this mapping.
                facility.setS_district_idFk(jsonObject.getString("si_district_idFk"));
                facility.setS_tehsil_idFk(jsonObject.getString("si_tehsil_idFk"));
                facility.setS_markaz_idFk(jsonObject.getString("si_markaz_idFk"));
                facility.setSchool_idFK(jsonObject.getString("si_school_idFk"));
                facility.setS_created_at(jsonObject.getString("si_created_at"));
                facility.setS_created_by(jsonObject.getString("si_created_by_idFk"));
                facility.setS_updated_at(jsonObject.getString("si_updated_at"));
                facility.setS_updated_by(jsonObject.getString("si_updated_by_idFk"));

                // Several keys map to differently named setters here, such as
                // si_is_upgradation_place_same to setSi_same_place_upgradation; search by the JSON
                // key when tracing a field.
                facility.setSi_same_place_upgradation(jsonObject.getString("si_is_upgradation_place_same"));
                facility.setSi_waqf_source(jsonObject.getString("si_waqf_source"));
                facility.setSi_water_quality(jsonObject.getString("si_water_quality"));

                // The overall recent-construction flag is optional and defaults to "0", but each
                // per-item flag that follows is required, so a response that omits the overall
                // flag must still carry all six item keys.
                facility.setSi_has_recent_construction(jsonObject.has(Constants.SI_HAS_RECENT_CONSTRUCTION) ? jsonObject.getString(Constants.SI_HAS_RECENT_CONSTRUCTION) : "0");
                facility.setIs_classroom_recently_constructed(jsonObject.getString("si_is_class_recently_constructed"));
                facility.setIs_toilets_recently_constructed(jsonObject.getString("si_is_toilet_recently_constructed"));
                facility.setIs_boundarywalls_recently_constructed(jsonObject.getString("si_is_boundary_recently_constructed"));
                facility.setIs_labs_recently_constructed(jsonObject.getString("si_is_lab_recently_constructed"));
                facility.setIs_library_recently_constructed(jsonObject.getString("si_is_library_recently_constructed"));
                facility.setIs_examhall_recently_constructed(jsonObject.getString("si_is_examhall_recently_constructed"));

                // Safety and canteen flags are required; the JSON spelling si_has_firstaid_kit
                // maps to setSi_first_aid_kit_available.
                facility.setSi_first_aid_kit_available(jsonObject.getString("si_has_firstaid_kit"));
                facility.setSi_fire_extinguisher_available(jsonObject.getString("si_has_fire_extinguisher"));
                facility.setSi_emergency_exit_available(jsonObject.getString("si_has_emergency_exit"));
                facility.setSi_canteen_available(jsonObject.getString("si_has_canteen"));

                // These three snack flags are required; the remaining snack flags below are
                // optional.
                facility.setSi_has_soft_drinks(jsonObject.getString("si_has_soft_drinks"));
                facility.setSi_has_juices(jsonObject.getString("si_has_juices"));
                facility.setSi_has_packet_chips(jsonObject.getString("si_has_packet_chips"));

                // Missing snack flags default to "0", while the free-text product name defaults to
                // an empty string, so flag fields and text fields get different blanks.
                facility.setSi_has_biscuits(jsonObject.has("si_has_biscuits") ? jsonObject.getString("si_has_biscuits") : "0");
                facility.setSi_has_candies(jsonObject.has("si_has_candies") ? jsonObject.getString("si_has_candies") : "0");
                facility.setSi_has_samosa(jsonObject.has("si_has_samosa") ? jsonObject.getString("si_has_samosa") : "0");
                facility.setSi_has_naan_tikki(jsonObject.has("si_has_naan_tikki") ? jsonObject.getString("si_has_naan_tikki") : "0");
                facility.setSi_other_products_name(jsonObject.has("si_other_products_name") ? jsonObject.getString("si_other_products_name") : "");

                // Required, even though the product name just above is optional.
                facility.setSi_has_other_products(jsonObject.getString("si_has_other_products"));

                // Itemised furniture counts, all required and kept as text; no arithmetic is done
                // on them here.
                facility.setSi_no_of_chairs(jsonObject.getString("si_no_of_chairs"));
                facility.setSi_no_of_tables(jsonObject.getString("si_no_of_tables"));
                facility.setSi_no_of_personal_cabinets(jsonObject.getString("si_no_of_personal_cabinets"));
                facility.setSi_no_of_student_chairs(jsonObject.getString("si_no_of_student_chairs"));
                facility.setSi_no_of_three_seaters(jsonObject.getString("si_no_of_three_seaters"));
                facility.setSi_no_of_two_seaters(jsonObject.getString("si_no_of_two_seaters"));
                facility.setSi_no_of_four_seaters(jsonObject.getString("si_no_of_four_seaters"));

                // Library book categories beyond the four read earlier, all required.
                facility.setSi_library_books_religious(jsonObject.getString("si_library_books_religious"));
                facility.setSi_library_books_technology(jsonObject.getString("si_library_books_technology"));
                facility.setSi_library_books_environment(jsonObject.getString("si_library_books_environment"));

                facility.setSi_library_books_atlas(jsonObject.getString("si_library_books_atlas"));
                facility.setSi_library_books_history(jsonObject.getString("si_library_books_history"));
                facility.setSi_library_books_arts(jsonObject.getString("si_library_books_arts"));

                facility.setSi_library_books_urdu_dictionary(jsonObject.getString("si_library_books_urdu_dictionary"));
                facility.setSi_library_books_english_dictionary(jsonObject.getString("si_library_books_english_dictionary"));
                facility.setSi_library_books_agriculture(jsonObject.getString("si_library_books_agriculture"));
                facility.setSi_library_books_philosophy(jsonObject.getString("si_library_books_philosophy"));
                facility.setSi_library_books_psychology(jsonObject.getString("si_library_books_psychology"));
                facility.setSi_library_books_mathematics(jsonObject.getString("si_library_books_mathematics"));

                // Device flags and the tablet count, all required.
                facility.setSi_has_printer(jsonObject.getString("si_has_printer"));
                facility.setSi_has_multimedia(jsonObject.getString("si_has_multimedia"));
                facility.setSi_has_smart_board(jsonObject.getString("si_has_smart_board"));
                facility.setSi_functional_tablets(jsonObject.getString("si_functional_tablets"));

                // Both ECE kit keys are required, whereas the ECE room details further down are
                // optional.
                facility.setSi_has_ece_kit(jsonObject.getString("si_has_ece_kit"));
                facility.setSi_ece_kit_source(jsonObject.getString("si_ece_kit_source"));

                // Optional; a missing height becomes an empty string rather than "0".
                facility.setSi_boundary_wall_height(jsonObject.has("si_boundary_wall_height") ? jsonObject.getString("si_boundary_wall_height") : "");

                // Optional computer-model keys default to "0". Their names come from Constants, so
                // a changed server key means editing the constant, not this line.
                facility.setSi_has_older_generations(jsonObject.has(Constants.SI_HAS_OLDER_GENERATIONS) ? jsonObject.getString(Constants.SI_HAS_OLDER_GENERATIONS) : "0");
                facility.setSi_has_core_i3(jsonObject.has(Constants.SI_HAS_CORE_I3) ? jsonObject.getString(Constants.SI_HAS_CORE_I3) : "0");
                facility.setSi_has_core_i5(jsonObject.has(Constants.SI_HAS_CORE_I5) ? jsonObject.getString(Constants.SI_HAS_CORE_I5) : "0");
                facility.setSi_has_core_i7(jsonObject.has(Constants.SI_HAS_CORE_I7) ? jsonObject.getString(Constants.SI_HAS_CORE_I7) : "0");
                facility.setSi_has_other_models(jsonObject.has(Constants.SI_HAS_OTHER_MODELS) ? jsonObject.getString(Constants.SI_HAS_OTHER_MODELS) : "0");

                // This value also defaults to "0" when absent, matching the flags above it.
                facility.setSi_other_models(jsonObject.has(Constants.SI_OTHER_MODELS) ? jsonObject.getString(Constants.SI_OTHER_MODELS) : "0");

                // Optional ECE room year and source default to empty strings; of the keys that
                // follow, the teacher name and training year also default to empty strings and the
                // rest default to "0".
                facility.setSi_ece_room_year(jsonObject.has(Constants.SI_ECE_ROOM_YEAR) ? jsonObject.getString(Constants.SI_ECE_ROOM_YEAR) : "");
                facility.setSi_ece_room_source(jsonObject.has(Constants.SI_ECE_ROOM_SOURCE) ? jsonObject.getString(Constants.SI_ECE_ROOM_SOURCE) : "");
                facility.setSi_has_ece_students_only(jsonObject.has(Constants.SI_HAS_ECE_STUDENTS_ONLY) ? jsonObject.getString(Constants.SI_HAS_ECE_STUDENTS_ONLY) : "0");
                facility.setSi_has_katchi_in_ece_room(jsonObject.has(Constants.SI_HAS_KATCHI_IN_ECE_ROOM) ? jsonObject.getString(Constants.SI_HAS_KATCHI_IN_ECE_ROOM) : "0");
                facility.setSi_has_one_in_ece_room(jsonObject.has(Constants.SI_HAS_ONE_IN_ECE_ROOM) ? jsonObject.getString(Constants.SI_HAS_ONE_IN_ECE_ROOM) : "0");
                facility.setSi_has_two_in_ece_room(jsonObject.has(Constants.SI_HAS_TWO_IN_ECE_ROOM) ? jsonObject.getString(Constants.SI_HAS_TWO_IN_ECE_ROOM) : "0");
                facility.setSi_has_three_in_ece_room(jsonObject.has(Constants.SI_HAS_THREE_IN_ECE_ROOM) ? jsonObject.getString(Constants.SI_HAS_THREE_IN_ECE_ROOM) : "0");
                facility.setSi_has_four_in_ece_room(jsonObject.has(Constants.SI_HAS_FOUR_IN_ECE_ROOM) ? jsonObject.getString(Constants.SI_HAS_FOUR_IN_ECE_ROOM) : "0");
                facility.setSi_has_five_in_ece_room(jsonObject.has(Constants.SI_HAS_FIVE_IN_ECE_ROOM) ? jsonObject.getString(Constants.SI_HAS_FIVE_IN_ECE_ROOM) : "0");
                facility.setSi_has_six_in_ece_room(jsonObject.has(Constants.SI_HAS_SIX_IN_ECE_ROOM) ? jsonObject.getString(Constants.SI_HAS_SIX_IN_ECE_ROOM) : "0");
                facility.setSi_has_seven_in_ece_room(jsonObject.has(Constants.SI_HAS_SEVEN_IN_ECE_ROOM) ? jsonObject.getString(Constants.SI_HAS_SEVEN_IN_ECE_ROOM) : "0");
                facility.setSi_has_eight_in_ece_room(jsonObject.has(Constants.SI_HAS_EIGHT_IN_ECE_ROOM) ? jsonObject.getString(Constants.SI_HAS_EIGHT_IN_ECE_ROOM) : "0");
                facility.setSi_has_nine_in_ece_room(jsonObject.has(Constants.SI_HAS_NINE_IN_ECE_ROOM) ? jsonObject.getString(Constants.SI_HAS_NINE_IN_ECE_ROOM) : "0");
                facility.setSi_has_ten_in_ece_room(jsonObject.has(Constants.SI_HAS_TEN_IN_ECE_ROOM) ? jsonObject.getString(Constants.SI_HAS_TEN_IN_ECE_ROOM) : "0");
                facility.setSi_has_ht_ece_training(jsonObject.has(Constants.SI_HAS_HT_ECE_TRAINING) ? jsonObject.getString(Constants.SI_HAS_HT_ECE_TRAINING) : "0");
                facility.setSi_has_sc_member_training(jsonObject.has(Constants.SI_HAS_SC_MEMBER_TRAINING) ? jsonObject.getString(Constants.SI_HAS_SC_MEMBER_TRAINING) : "0");
                facility.setSi_ece_teacher_name(jsonObject.has(Constants.SI_ECE_TEACHER_NAME) ? jsonObject.getString(Constants.SI_ECE_TEACHER_NAME) : "");
                facility.setSi_ece_training_year(jsonObject.has(Constants.SI_ECE_TRAINING_YEAR) ? jsonObject.getString(Constants.SI_ECE_TRAINING_YEAR) : "");
                facility.setSi_has_curriculum_guide(jsonObject.has(Constants.SI_HAS_CURRICULUM_GUIDE) ? jsonObject.getString(Constants.SI_HAS_CURRICULUM_GUIDE) : "0");
                facility.setSi_has_care_giver_training(jsonObject.has(Constants.SI_HAS_CARE_GIVER_TRAINING) ? jsonObject.getString(Constants.SI_HAS_CARE_GIVER_TRAINING) : "0");
                facility.setSi_has_age_appropriate_furniture(jsonObject.has(Constants.SI_HAS_AGE_APPROPRIATE_FURNITURE) ? jsonObject.getString(Constants.SI_HAS_AGE_APPROPRIATE_FURNITURE) : "0");
                facility.setSi_has_ece_room_painted(jsonObject.has(Constants.SI_HAS_ECE_ROOM_PAINTED) ? jsonObject.getString(Constants.SI_HAS_ECE_ROOM_PAINTED) : "0");
                facility.setSi_has_ece_room_wallposters(jsonObject.has(Constants.SI_HAS_ECE_ROOM_WALLPOSTERS) ? jsonObject.getString(Constants.SI_HAS_ECE_ROOM_WALLPOSTERS) : "0");

                // A missing tree count becomes an empty string, unlike the "0" used for the
                // neighbouring keys, so an absent count stays distinguishable from a reported
                // zero.
                if (jsonObject.has(Constants.SI_NO_OF_TREES) && jsonObject.getString(Constants.SI_NO_OF_TREES) != null) {
                    facility.setSi_no_of_trees(jsonObject.getString(Constants.SI_NO_OF_TREES));
                } else {
                    facility.setSi_no_of_trees("");
                }

                // Same rule for this year's tree count.
                if (jsonObject.has(Constants.SI_NO_OF_TREES_THIS_YEAR) && jsonObject.getString(Constants.SI_NO_OF_TREES_THIS_YEAR) != null) {
                    facility.setSi_no_of_trees_this_year(jsonObject.getString(Constants.SI_NO_OF_TREES_THIS_YEAR));
                } else {
                    facility.setSi_no_of_trees_this_year("");
                }

                // Optional activity, hostel and food keys all default to "0" when the server omits
                // them.
                facility.setSi_has_tree_register(jsonObject.has(Constants.SI_HAS_TREE_REGISTER) ? jsonObject.getString(Constants.SI_HAS_TREE_REGISTER) : "0");
                facility.setSi_has_debating_society(jsonObject.has(Constants.SI_HAS_DEBATING_SOCIETY) ? jsonObject.getString(Constants.SI_HAS_DEBATING_SOCIETY) : "0");
                facility.setSi_has_science_club(jsonObject.has(Constants.SI_HAS_SCIENCE_CLUB) ? jsonObject.getString(Constants.SI_HAS_SCIENCE_CLUB) : "0");
                facility.setSi_has_magazine(jsonObject.has(Constants.SI_HAS_MAGAZINE) ? jsonObject.getString(Constants.SI_HAS_MAGAZINE) : "0");
                facility.setSi_has_hostel(jsonObject.has(Constants.SI_HAS_HOSTEL) ? jsonObject.getString(Constants.SI_HAS_HOSTEL) : "0");
                facility.setSi_has_dates(jsonObject.has(Constants.SI_HAS_DATES) ? jsonObject.getString(Constants.SI_HAS_DATES) : "0");
                facility.setSi_has_maize(jsonObject.has(Constants.SI_HAS_MAIZE) ? jsonObject.getString(Constants.SI_HAS_MAIZE) : "0");
                facility.setSi_has_milk(jsonObject.has(Constants.SI_HAS_MILK) ? jsonObject.getString(Constants.SI_HAS_MILK) : "0");
                facility.setSi_has_eggs(jsonObject.has(Constants.SI_HAS_EGGS) ? jsonObject.getString(Constants.SI_HAS_EGGS) : "0");
                facility.setSi_has_chickpea(jsonObject.has(Constants.SI_HAS_CHICKPEA) ? jsonObject.getString(Constants.SI_HAS_CHICKPEA) : "0");
                facility.setSi_has_chicken(jsonObject.has(Constants.SI_HAS_CHICKEN) ? jsonObject.getString(Constants.SI_HAS_CHICKEN) : "0");
                facility.setSi_has_wheat(jsonObject.has(Constants.SI_HAS_WHEAT) ? jsonObject.getString(Constants.SI_HAS_WHEAT) : "0");
                facility.setSi_has_fruit(jsonObject.has(Constants.SI_HAS_FRUIT) ? jsonObject.getString(Constants.SI_HAS_FRUIT) : "0");
                facility.setSi_has_rice(jsonObject.has(Constants.SI_HAS_RICE) ? jsonObject.getString(Constants.SI_HAS_RICE) : "0");
                facility.setSi_has_other_food(jsonObject.has(Constants.SI_HAS_OTHER_FOOD) ? jsonObject.getString(Constants.SI_HAS_OTHER_FOOD) : "0");

                // The three ECE values read near the top are stored here rather than with the
                // first batch of setters; as required keys they were already checked before any
                // setter ran.
                facility.setSi_ece_room_condition(si_ece_room_condition);
                facility.setSi_is_teacher_maintaining_ece_portfolio(si_is_teacher_maintaining_ece_portfolio);
                facility.setSi_is_ece_kit_requires_replacement(si_is_ece_kit_requires_replacement);

                // From here to the end of the record every key is optional and defaults to an
                // empty string, flag-like ones included, so a missing flag in this block reads as
                // an empty string rather than the "0" used for earlier optional flags.
                facility.setSi_is_ramp(jsonObject.has(Constants.SI_IS_RAMP) ? jsonObject.getString(Constants.SI_IS_RAMP) : "");
                facility.setSi_teaching_learning_aid_names(jsonObject.has(Constants.SI_TEACHING_LEARNING_AID_NAMES) ? jsonObject.getString(Constants.SI_TEACHING_LEARNING_AID_NAMES) : "");
                facility.setSi_has_day_care(jsonObject.has(Constants.SI_HAS_DAY_CARE) ? jsonObject.getString(Constants.SI_HAS_DAY_CARE) : "");
                facility.setSi_has_ict(jsonObject.has(Constants.SI_HAS_ICT) ? jsonObject.getString(Constants.SI_HAS_ICT) : "");
                facility.setSi_ict_names(jsonObject.has(Constants.SI_ICT_NAMES) ? jsonObject.getString(Constants.SI_ICT_NAMES) : "");
                facility.setSi_has_digital_resource_online_teaching(jsonObject.has(Constants.SI_HAS_DIGITAL_RESOURCE_ONLINE_TEACHING) ? jsonObject.getString(Constants.SI_HAS_DIGITAL_RESOURCE_ONLINE_TEACHING) : "");
                // Incident counts and reasons are stored as text exactly as sent, with an empty
                // string when absent.
                facility.setSi_any_corporal_punishment_incident(jsonObject.has(Constants.SI_ANY_CORPORAL_PUNISHMENT_INCIDENT) ? jsonObject.getString(Constants.SI_ANY_CORPORAL_PUNISHMENT_INCIDENT) : "");
                facility.setSi_has_corporal_punishment_incident_reported(jsonObject.has(Constants.SI_HAS_CORPORAL_PUNISHMENT_INCIDENT_REPORTED) ? jsonObject.getString(Constants.SI_HAS_CORPORAL_PUNISHMENT_INCIDENT_REPORTED) : "");
                facility.setSi_corporal_punishment_incident_numbers(jsonObject.has(Constants.SI_CORPORAL_PUNISHMENT_INCIDENT_NUMBERS) ? jsonObject.getString(Constants.SI_CORPORAL_PUNISHMENT_INCIDENT_NUMBERS) : "");
                facility.setSi_corporal_punishment_incident_reasons(jsonObject.has(Constants.SI_CORPORAL_PUNISHMENT_INCIDENT_REASONS) ? jsonObject.getString(Constants.SI_CORPORAL_PUNISHMENT_INCIDENT_REASONS) : "");
                facility.setSi_any_terrorist_attack(jsonObject.has(Constants.SI_ANY_TERRORIST_ATTACK) ? jsonObject.getString(Constants.SI_ANY_TERRORIST_ATTACK) : "");
                facility.setSi_terrorist_attack_numbers(jsonObject.has(Constants.SI_TERRORIST_ATTACK_NUMBERS) ? jsonObject.getString(Constants.SI_TERRORIST_ATTACK_NUMBERS) : "");
                facility.setSi_terrorist_attack_victim(jsonObject.has(Constants.SI_TERRORIST_ATTACK_VICTIM) ? jsonObject.getString(Constants.SI_TERRORIST_ATTACK_VICTIM) : "");
                facility.setSi_terrorist_attack_reported_police(jsonObject.has(Constants.SI_TERRORIST_ATTACK_REPORTED_POLICE) ? jsonObject.getString(Constants.SI_TERRORIST_ATTACK_REPORTED_POLICE) : "");
                facility.setSi_adopted_organization_name(jsonObject.has(Constants.SI_ADOPTED_ORGANIZATION_NAME) ? jsonObject.getString(Constants.SI_ADOPTED_ORGANIZATION_NAME) : "");
                // The uncovered area in square feet is a separate optional value from the kanal
                // and marla figures read earlier; no conversion between them is made here.
                facility.setSi_uncovered_area_sqft(jsonObject.has(Constants.SI_UNCOVERED_AREA_SQFT) ? jsonObject.getString(Constants.SI_UNCOVERED_AREA_SQFT) : "");
                facility.setSi_uncovered_area_constructions(jsonObject.has(Constants.SI_UNCOVERED_AREA_CONSTRUCTIONS) ? jsonObject.getString(Constants.SI_UNCOVERED_AREA_CONSTRUCTIONS) : "");
                facility.setSi_dangerous_classrooms_by_department(jsonObject.has(Constants.SI_DANGEROUS_CLASSROOMS_BY_DEPARTMENT) ? jsonObject.getString(Constants.SI_DANGEROUS_CLASSROOMS_BY_DEPARTMENT) : "");
                facility.setSi_has_reading_hour_sessions(jsonObject.has(Constants.SI_HAS_READING_HOUR_SESSIONS) ? jsonObject.getString(Constants.SI_HAS_READING_HOUR_SESSIONS) : "");
                facility.setSi_boundary_wall_height_outside(jsonObject.has(Constants.SI_BOUNDARY_WALL_HEIGHT_OUTSIDE) ? jsonObject.getString(Constants.SI_BOUNDARY_WALL_HEIGHT_OUTSIDE) : "");
                facility.setSi_security_types(jsonObject.has(Constants.SI_SECURITY_TYPES) ? jsonObject.getString(Constants.SI_SECURITY_TYPES) : "");
                facility.setSi_has_meter_installed(jsonObject.has(Constants.SI_HAS_METER_INSTALLED) ? jsonObject.getString(Constants.SI_HAS_METER_INSTALLED) : "");
                facility.setSi_functional_classrooms_no_electricity_wiring(jsonObject.has(Constants.SI_FUNCTIONAL_CLASSROOMS_NO_ELECTRICITY_WIRING) ? jsonObject.getString(Constants.SI_FUNCTIONAL_CLASSROOMS_NO_ELECTRICITY_WIRING) : "");
                facility.setSi_internet_connection(jsonObject.has(Constants.SI_INTERNET_CONNECTION) ? jsonObject.getString(Constants.SI_INTERNET_CONNECTION) : "");
                facility.setSi_internet_connection_bandwith(jsonObject.has(Constants.SI_INTERNET_CONNECTION_BANDWITH) ? jsonObject.getString(Constants.SI_INTERNET_CONNECTION_BANDWITH) : "");
                facility.setSi_is_mobile_coverage_area(jsonObject.has(Constants.SI_IS_MOBILE_COVERAGE_AREA) ? jsonObject.getString(Constants.SI_IS_MOBILE_COVERAGE_AREA) : "");
                facility.setSi_mobile_coverage_provider(jsonObject.has(Constants.SI_MOBILE_COVERAGE_PROVIDER) ? jsonObject.getString(Constants.SI_MOBILE_COVERAGE_PROVIDER) : "");
                facility.setSi_mobile_coverage_type(jsonObject.has(Constants.SI_MOBILE_COVERAGE_TYPE) ? jsonObject.getString(Constants.SI_MOBILE_COVERAGE_TYPE) : "");
                facility.setSi_is_wash_basin_available(jsonObject.has(Constants.SI_IS_WASH_BASIN_AVAILABLE) ? jsonObject.getString(Constants.SI_IS_WASH_BASIN_AVAILABLE) : "");
                facility.setSi_is_clean_water_available_wash_basin(jsonObject.has(Constants.SI_IS_CLEAN_WATER_AVAILABLE_WASH_BASIN) ? jsonObject.getString(Constants.SI_IS_CLEAN_WATER_AVAILABLE_WASH_BASIN) : "");
                facility.setSi_is_soap_available_wash_basin(jsonObject.has(Constants.SI_IS_SOAP_AVAILABLE_WASH_BASIN) ? jsonObject.getString(Constants.SI_IS_SOAP_AVAILABLE_WASH_BASIN) : "");
                facility.setSi_is_filter_plant_available(jsonObject.has(Constants.SI_IS_FILTER_PLANT_AVAILABLE) ? jsonObject.getString(Constants.SI_IS_FILTER_PLANT_AVAILABLE) : "");
                facility.setSi_type_filter_plant(jsonObject.has(Constants.SI_TYPE_FILTER_PLANT) ? jsonObject.getString(Constants.SI_TYPE_FILTER_PLANT) : "");
                facility.setSi_is_filter_plant_functional(jsonObject.has(Constants.SI_IS_FILTER_PLANT_FUNCTIONAL) ? jsonObject.getString(Constants.SI_IS_FILTER_PLANT_FUNCTIONAL) : "");
                facility.setSi_required_boundary_wall_rft(jsonObject.has(Constants.SI_REQUIRED_BOUNDARY_WALL_RFT) ? jsonObject.getString(Constants.SI_REQUIRED_BOUNDARY_WALL_RFT) : "");
                facility.setSi_total_campus(jsonObject.has(Constants.SI_TOTAL_CAMPUS) ? jsonObject.getString(Constants.SI_TOTAL_CAMPUS) : "");
                facility.setSi_is_campus1_functional(jsonObject.has(Constants.SI_IS_CAMPUS1_FUNCTIONAL) ? jsonObject.getString(Constants.SI_IS_CAMPUS1_FUNCTIONAL) : "");
                facility.setSi_is_campus2_functional(jsonObject.has(Constants.SI_IS_CAMPUS2_FUNCTIONAL) ? jsonObject.getString(Constants.SI_IS_CAMPUS2_FUNCTIONAL) : "");
                facility.setSi_campus1_non_operational_reason(jsonObject.has(Constants.SI_CAMPUS1_NON_OPERATIONAL_REASON) ? jsonObject.getString(Constants.SI_CAMPUS1_NON_OPERATIONAL_REASON) : "");
                facility.setSi_campus2_non_operational_reason(jsonObject.has(Constants.SI_CAMPUS2_NON_OPERATIONAL_REASON) ? jsonObject.getString(Constants.SI_CAMPUS2_NON_OPERATIONAL_REASON) : "");
                facility.setSi_textbook_format(jsonObject.has(Constants.SI_TEXTBOOK_FORMAT) ? jsonObject.getString(Constants.SI_TEXTBOOK_FORMAT) : "");
                facility.setSi_instructional_material_format(jsonObject.has(Constants.SI_INSTRUCTIONAL_MATERIAL_FORMAT) ? jsonObject.getString(Constants.SI_INSTRUCTIONAL_MATERIAL_FORMAT) : "");
                facility.setSi_assessment_format(jsonObject.has(Constants.SI_ASSESSMENT_FORMAT) ? jsonObject.getString(Constants.SI_ASSESSMENT_FORMAT) : "");
                facility.setSi_total_class_rooms(jsonObject.has(Constants.SI_TOTAL_CLASS_ROOMS) ? jsonObject.getString(Constants.SI_TOTAL_CLASS_ROOMS) : "");
                facility.setSi_dangerous_classrooms_in_use(jsonObject.has(Constants.SI_DANGEROUS_CLASSROOMS_IN_USE) ? jsonObject.getString(Constants.SI_DANGEROUS_CLASSROOMS_IN_USE) : "");
                facility.setSi_dangerous_classrooms_not_in_use(jsonObject.has(Constants.SI_DANGEROUS_CLASSROOMS_NOT_IN_USE) ? jsonObject.getString(Constants.SI_DANGEROUS_CLASSROOMS_NOT_IN_USE) : "");
                facility.setSi_is_damage_recent_disaster(jsonObject.has(Constants.SI_IS_DAMAGE_RECENT_DISASTER) ? jsonObject.getString(Constants.SI_IS_DAMAGE_RECENT_DISASTER) : "");
                facility.setSi_cb_dn_rain(jsonObject.has(Constants.SI_CB_DN_RAIN) ? jsonObject.getString(Constants.SI_CB_DN_RAIN) : "");
                facility.setSi_cb_dn_flood(jsonObject.has(Constants.SI_CB_DN_FLOOD) ? jsonObject.getString(Constants.SI_CB_DN_FLOOD) : "");
                facility.setSi_cb_dn_earthquake(jsonObject.has(Constants.SI_CB_DN_EARTHQUAKE) ? jsonObject.getString(Constants.SI_CB_DN_EARTHQUAKE) : "");
                facility.setSi_cb_dn_other(jsonObject.has(Constants.SI_CB_DN_OTHER) ? jsonObject.getString(Constants.SI_CB_DN_OTHER) : "");
                facility.setSi_et_cb_dn_other_reason(jsonObject.has(Constants.SI_ET_CB_DN_OTHER_REASON) ? jsonObject.getString(Constants.SI_ET_CB_DN_OTHER_REASON) : "");
                // Damage flags and their partial, full and no-damage counts are each optional and
                // read on their own; an absent key stores an empty string.
                facility.setSi_is_classroom_damaged(jsonObject.has(Constants.SI_IS_CLASSROOM_DAMAGED) ? jsonObject.getString(Constants.SI_IS_CLASSROOM_DAMAGED) : "");
                facility.setSi_classroom_partially_damaged(jsonObject.has(Constants.SI_CLASSROOM_PARTIALLY_DAMAGED) ? jsonObject.getString(Constants.SI_CLASSROOM_PARTIALLY_DAMAGED) : "");
                facility.setSi_classroom_fully_damaged(jsonObject.has(Constants.SI_CLASSROOM_FULLY_DAMAGED) ? jsonObject.getString(Constants.SI_CLASSROOM_FULLY_DAMAGED) : "");
                facility.setSi_classroom_no_damage(jsonObject.has(Constants.SI_CLASSROOM_NO_DAMAGE) ? jsonObject.getString(Constants.SI_CLASSROOM_NO_DAMAGE) : "");
                facility.setSi_is_boundary_wall_damaged(jsonObject.has(Constants.SI_IS_BOUNDARY_WALL_DAMAGED) ? jsonObject.getString(Constants.SI_IS_BOUNDARY_WALL_DAMAGED) : "");
                facility.setSi_damaged_boundary_wall_rft(jsonObject.has(Constants.SI_DAMAGED_BOUNDARY_WALL_RFT) ? jsonObject.getString(Constants.SI_DAMAGED_BOUNDARY_WALL_RFT) : "");
                facility.setSi_is_toilet_damaged(jsonObject.has(Constants.SI_IS_TOILET_DAMAGED) ? jsonObject.getString(Constants.SI_IS_TOILET_DAMAGED) : "");
                facility.setSi_toilet_partially_damaged(jsonObject.has(Constants.SI_TOILET_PARTIALLY_DAMAGED) ? jsonObject.getString(Constants.SI_TOILET_PARTIALLY_DAMAGED) : "");
                facility.setSi_toilet_fully_damaged(jsonObject.has(Constants.SI_TOILET_FULLY_DAMAGED) ? jsonObject.getString(Constants.SI_TOILET_FULLY_DAMAGED) : "");
                facility.setSi_is_drinking_water_damaged(jsonObject.has(Constants.SI_IS_DRINKING_WATER_DAMAGED) ? jsonObject.getString(Constants.SI_IS_DRINKING_WATER_DAMAGED) : "");
                facility.setSi_is_furniture_damaged(jsonObject.has(Constants.SI_IS_FURNITURE_DAMAGED) ? jsonObject.getString(Constants.SI_IS_FURNITURE_DAMAGED) : "");
                facility.setSi_no_of_chairs_damaged(jsonObject.has(Constants.SI_NO_OF_CHAIRS_DAMAGED) ? jsonObject.getString(Constants.SI_NO_OF_CHAIRS_DAMAGED) : "");
                facility.setSi_is_paint_work_required(jsonObject.has(Constants.SI_IS_PAINT_WORK_REQUIRED) ? jsonObject.getString(Constants.SI_IS_PAINT_WORK_REQUIRED) : "");
                facility.setSi_cb_pw_classroom(jsonObject.has(Constants.SI_CB_PW_CLASSROOM) ? jsonObject.getString(Constants.SI_CB_PW_CLASSROOM) : "");
                facility.setSi_cb_pw_corridor(jsonObject.has(Constants.SI_CB_PW_CORRIDOR) ? jsonObject.getString(Constants.SI_CB_PW_CORRIDOR) : "");
                facility.setSi_cb_pw_toilets(jsonObject.has(Constants.SI_CB_PW_TOILETS) ? jsonObject.getString(Constants.SI_CB_PW_TOILETS) : "");
                facility.setSi_cb_pw_other(jsonObject.has(Constants.SI_CB_PW_OTHER) ? jsonObject.getString(Constants.SI_CB_PW_OTHER) : "");
                facility.setSi_et_cb_pw_other_reason(jsonObject.has(Constants.SI_ET_CB_PW_OTHER_REASON) ? jsonObject.getString(Constants.SI_ET_CB_PW_OTHER_REASON) : "");
                facility.setSi_is_under_construction_classroom_damaged(jsonObject.has(Constants.SI_IS_UNDER_CONSTRUCTION_CLASSROOM_DAMAGED) ? jsonObject.getString(Constants.SI_IS_UNDER_CONSTRUCTION_CLASSROOM_DAMAGED) : "");
                facility.setSi_uc_classroom_fully_damaged(jsonObject.has(Constants.SI_UC_CLASSROOM_FULLY_DAMAGED) ? jsonObject.getString(Constants.SI_UC_CLASSROOM_FULLY_DAMAGED) : "");
                facility.setSi_uc_classroom_partially_damaged(jsonObject.has(Constants.SI_UC_CLASSROOM_PARTIALLY_DAMAGED) ? jsonObject.getString(Constants.SI_UC_CLASSROOM_PARTIALLY_DAMAGED) : "");

                // A status of "0" marks the record as removed on the server
                if (facility.getSi_status().equals("0")) {
                    // Keeps the same id from being added twice, so the delete loop never repeats a
                    // statement for one id.
                    if (!deletedIds.contains(si_id)) {
                        deletedIds.add(si_id);
                    }
                } else {
                    // The comparison is on the stored status text, so only the exact string "0"
                    // deletes; for example "1" keeps the record for saving.
                    facilityArrayList.add(facility);
                }

                // Database work starts only here, after every required key has been read. Example:
                // status "1" with si_id "42" saves that one Facility and runs no delete; status
                // "0" with the same id skips the save and runs one DELETE.
                DatabaseHelper databaseHelper = DatabaseHelper.getInstance();
                if (!facilityArrayList.isEmpty()) {
                    // Only the first element is saved; the list can hold no more than the single
                    // record built above.
                    databaseHelper.saveFacility(facilityArrayList.get(0));
                }
                // Each id goes through sqlEscapeString, which wraps it in single quotes and
                // doubles any quote inside, so an id of 4'2 becomes '4''2' and stays one SQL
                // literal. The column is therefore compared against a quoted text value.
                for (String id : deletedIds) {
                    try {
                        databaseHelper.executeSql("DELETE FROM School_Facilities WHERE si_id = " + DatabaseUtils.sqlEscapeString(id));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Set after the save and delete, on both the live and the removed path, so the
                // flag means the record was processed, not that a row now exists. It is not set
                // when data is JSON null or parsing failed.
                AppPreferences.putBoolean("school_info_initialized", true);

            }
        } catch (JSONException e) {
            // Only JSONException is caught; other exceptions from the database calls are not
            // handled here.
            Log.e("ProcessSchoolFacility", e.getMessage());
            // Needed because success may already have been read as true before a later key failed;
            // without this reset a broken record would be reported as a success and its sync time
            // stored.
            status = false;
        }
        // Returns the server's flag on the null-data path and after processing a record; the
        // boolean-data path returned earlier.
        return status;
    }

    /**
     * Runs on the main thread after doInBackground finishes. The sync time preference is written
     * before the listener is called.
     */
    @Override
    protected void onPostExecute(Object o) {
        // The cast always succeeds because every return path of doInBackground returns the boxed
        // boolean status.
        boolean result = (boolean) o;

        // The sync time is saved only on success, so a failed or unsuccessful response leaves the
        // previous stored value in place.
        if (result)
            AppPreferences.putString(Constants.LAST_SYNC_TIME, lastSyncTime);

        // The message argument is always an empty string; the listener learns only the boolean
        // result.
        if (listener != null)
            listener.onResult(result, "");
    }
}
