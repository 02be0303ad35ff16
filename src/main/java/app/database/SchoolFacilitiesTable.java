/*
 * Keeps a School_Facilities SQLite table in line with the Facility model. createTableSql yields
 * the CREATE TABLE text, queryFacility copies matching rows into a Facility, and refreshFacility
 * passes a Facility and a row-locating SELECT to DbQueries.saveRecord. recreateTable and
 * upgradeTable bring an existing table to the current column set according to a version number.
 * The FacilityColumns constants are the shared state that ties these together: each name appears
 * in the CREATE statement, in a cursor read and in an ALTER statement, and literal column names
 * must match across the same places by spelling alone. A table must already have the columns
 * queryFacility reads with getColumnIndexOrThrow, or the read returns null, so schema steps have
 * to run before reads; only most of the newest columns may be absent.
 */
package app.database;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import app.data.DbQueries;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.models.Facility;

/**
 * Declared abstract and holding only static members, so callers reach it through the class name
 * and never need an instance. The methods share no fields; they agree only on the table name
 * "School_Facilities" and on the column names, which are written out in several places. Renaming
 * the table or a column therefore means editing every string literal and the matching ALTER, or
 * existing databases and fresh installs will end up with different schemas.
 */
public abstract class SchoolFacilitiesTable {

    /**
     * Interface fields are implicitly public static final, so these are compile-time names copied
     * from Constants. Each one is used three times in this class: appended to createTableSql, read
     * in queryFacility and added by an ALTER in upgradeTable. A new name needs all three steps
     * plus an ALTER block whose version bound covers existing installs. Without the ALTER,
     * upgraded tables lack the column while fresh ones have it, and a getColumnIndexOrThrow read
     * of it then makes queryFacility return null on upgraded devices.
     */
    public interface FacilityColumns {
        /**
         * The names from here down to hasOtherFood are the ones the version < 68 block in
         * upgradeTable adds, together with six literal columns from si_has_recent_construction to
         * si_other_products_name. queryFacility reads every one of them with
         * getColumnIndexOrThrow, so they are required columns for any table that has passed that
         * upgrade step.
         */
        String hasOlderGenerations = Constants.SI_HAS_OLDER_GENERATIONS;
        String hasCoreI3 = Constants.SI_HAS_CORE_I3;
        String hasCoreI5 = Constants.SI_HAS_CORE_I5;
        String hasCoreI7 = Constants.SI_HAS_CORE_I7;
        String hasOtherModels = Constants.SI_HAS_OTHER_MODELS;
        String otherModels = Constants.SI_OTHER_MODELS;
        String eceRoomYear = Constants.SI_ECE_ROOM_YEAR;
        String eceRoomSource = Constants.SI_ECE_ROOM_SOURCE;
        String hasEceStudentsOnly = Constants.SI_HAS_ECE_STUDENTS_ONLY;
        String hasKatchiInEceRoom = Constants.SI_HAS_KATCHI_IN_ECE_ROOM;
        String hasOneInEceRoom = Constants.SI_HAS_ONE_IN_ECE_ROOM;
        String hasTwoInEceRoom = Constants.SI_HAS_TWO_IN_ECE_ROOM;
        String hasThreeInEceRoom = Constants.SI_HAS_THREE_IN_ECE_ROOM;
        String hasFourInEceRoom = Constants.SI_HAS_FOUR_IN_ECE_ROOM;
        String hasFiveInEceRoom = Constants.SI_HAS_FIVE_IN_ECE_ROOM;
        String hasSixInEceRoom = Constants.SI_HAS_SIX_IN_ECE_ROOM;
        String hasSevenInEceRoom = Constants.SI_HAS_SEVEN_IN_ECE_ROOM;
        String hasEightInEceRoom = Constants.SI_HAS_EIGHT_IN_ECE_ROOM;
        String hasNineInEceRoom = Constants.SI_HAS_NINE_IN_ECE_ROOM;
        String hasTenInEceRoom = Constants.SI_HAS_TEN_IN_ECE_ROOM;
        String hasHtEceTraining = Constants.SI_HAS_HT_ECE_TRAINING;
        String hasScMemberTraining = Constants.SI_HAS_SC_MEMBER_TRAINING;
        String eceTeacherName = Constants.SI_ECE_TEACHER_NAME;
        String eceTrainingYear = Constants.SI_ECE_TRAINING_YEAR;
        String hasCurriculumGuide = Constants.SI_HAS_CURRICULUM_GUIDE;
        String hasCareGiverTraining = Constants.SI_HAS_CARE_GIVER_TRAINING;
        String hasAgeAppropriateFurniture = Constants.SI_HAS_AGE_APPROPRIATE_FURNITURE;
        String hasEceRoomPainted = Constants.SI_HAS_ECE_ROOM_PAINTED;
        String hasEceRoomWallposters = Constants.SI_HAS_ECE_ROOM_WALLPOSTERS;
        String noOfTrees = Constants.SI_NO_OF_TREES;
        String noOfTreesThisYear = Constants.SI_NO_OF_TREES_THIS_YEAR;
        String hasTreeRegister = Constants.SI_HAS_TREE_REGISTER;
        String hasDebatingSociety = Constants.SI_HAS_DEBATING_SOCIETY;
        String hasScienceClub = Constants.SI_HAS_SCIENCE_CLUB;
        String hasMagazine = Constants.SI_HAS_MAGAZINE;
        String hasHostel = Constants.SI_HAS_HOSTEL;
        String hasDates = Constants.SI_HAS_DATES;
        String hasMaize = Constants.SI_HAS_MAIZE;
        String hasMilk = Constants.SI_HAS_MILK;
        String hasEggs = Constants.SI_HAS_EGGS;
        String hasChickpea = Constants.SI_HAS_CHICKPEA;
        String hasChicken = Constants.SI_HAS_CHICKEN;
        String hasWheat = Constants.SI_HAS_WHEAT;
        String hasFruit = Constants.SI_HAS_FRUIT;
        String hasRice = Constants.SI_HAS_RICE;
        String hasOtherFood = Constants.SI_HAS_OTHER_FOOD;
        /**
         * These three are added by the version < 97 block. isRamp, teachingLearningAidNames and
         * hasDayCare are read in queryFacility with getColumnIndexOrThrow, so a table upgraded
         * from a version between 15 and 96 must have passed that block before a read succeeds.
         */
        String isRamp = Constants.SI_IS_RAMP;
        String teachingLearningAidNames = Constants.SI_TEACHING_LEARNING_AID_NAMES;
        String hasDayCare = Constants.SI_HAS_DAY_CARE;

        /**
         * hasIct through mobileCoverageType form the version < 98 ALTER group, 25 columns added in
         * the same order as they are declared here. All are read with getColumnIndexOrThrow, so
         * none of them is optional for queryFacility.
         */
        String hasIct = Constants.SI_HAS_ICT;
        String ictNames = Constants.SI_ICT_NAMES;
        String hasDigitalResourceOnlineTeaching = Constants.SI_HAS_DIGITAL_RESOURCE_ONLINE_TEACHING;
        String anyCorporalPunishmentIncident = Constants.SI_ANY_CORPORAL_PUNISHMENT_INCIDENT;
        String hasCorporalPunishmentIncidentReported = Constants.SI_HAS_CORPORAL_PUNISHMENT_INCIDENT_REPORTED;
        String corporalPunishmentIncidentNumbers = Constants.SI_CORPORAL_PUNISHMENT_INCIDENT_NUMBERS;
        String corporalPunishmentIncidentReasons = Constants.SI_CORPORAL_PUNISHMENT_INCIDENT_REASONS;
        String anyTerroristAttack = Constants.SI_ANY_TERRORIST_ATTACK;
        String terroristAttackNumbers = Constants.SI_TERRORIST_ATTACK_NUMBERS;
        String terroristAttackVictim = Constants.SI_TERRORIST_ATTACK_VICTIM;
        String terroristAttackReportedPolice = Constants.SI_TERRORIST_ATTACK_REPORTED_POLICE;
        String adoptedOrganizationName = Constants.SI_ADOPTED_ORGANIZATION_NAME;
        String uncoveredAreaSqft = Constants.SI_UNCOVERED_AREA_SQFT;
        String uncoveredAreaConstructions = Constants.SI_UNCOVERED_AREA_CONSTRUCTIONS;
        String dangerousClassroomsByDepartment = Constants.SI_DANGEROUS_CLASSROOMS_BY_DEPARTMENT;
        String hasReadingHourSessions = Constants.SI_HAS_READING_HOUR_SESSIONS;
        String boundaryWallHeightOutside = Constants.SI_BOUNDARY_WALL_HEIGHT_OUTSIDE;
        String securityTypes = Constants.SI_SECURITY_TYPES;
        String hasMeterInstalled = Constants.SI_HAS_METER_INSTALLED;
        String functionalClassroomsNoElectricityWiring = Constants.SI_FUNCTIONAL_CLASSROOMS_NO_ELECTRICITY_WIRING;
        String internetConnection = Constants.SI_INTERNET_CONNECTION;
        String internetConnectionBandwidth = Constants.SI_INTERNET_CONNECTION_BANDWIDTH;
        String isMobileCoverageArea = Constants.SI_IS_MOBILE_COVERAGE_AREA;
        String mobileCoverageProvider = Constants.SI_MOBILE_COVERAGE_PROVIDER;
        String mobileCoverageType = Constants.SI_MOBILE_COVERAGE_TYPE;
        /**
         * The two technical-lab names and the two lab-functioning names below make up the version
         * < 102 group, which is the last block in upgradeTable guarded by version > 14. They are
         * required reads in queryFacility as well.
         */
        String hasTechnicalLab = Constants.SI_HAS_TECHNICAL_LAB;
        String technicalLabName = Constants.SI_TECHNICAL_LAB_NAME;

        String isComputerLabFunctioningProperly = Constants.SI_IS_COMPUTER_LAB_FUNCTIONING_PROPERLY;
        String isScienceLabFunctioningProperly = Constants.SI_IS_SCIENCE_LAB_FUNCTIONING_PROPERLY;

        /**
         * The names from here to ucClassroomPartiallyDamaged belong to the version < 106 group,
         * the newest in upgradeTable. queryFacility reads the three wash-basin names with
         * getColumnIndexOrThrow but reads the rest through getColumnIndex and skips them when
         * absent, so only these three must exist for a read to succeed.
         */
        String isWashBasinAvailable = Constants.SI_IS_WASH_BASIN_AVAILABLE;
        String isCleanWaterAvailableWashBasin = Constants.SI_IS_CLEAN_WATER_AVAILABLE_WASH_BASIN;
        String isSoapAvailableWashBasin = Constants.SI_IS_SOAP_AVAILABLE_WASH_BASIN;
        String isFilterPlantAvailable = Constants.SI_IS_FILTER_PLANT_AVAILABLE;
        String typeFilterPlant = Constants.SI_TYPE_FILTER_PLANT;
        String isFilterPlantFunctional = Constants.SI_IS_FILTER_PLANT_FUNCTIONAL;
        String requiredBoundaryWallRft = Constants.SI_REQUIRED_BOUNDARY_WALL_RFT;
        String totalCampus = Constants.SI_TOTAL_CAMPUS;
        String isCampus1Functional = Constants.SI_IS_CAMPUS1_FUNCTIONAL;
        String campus1NonOperationalReason = Constants.SI_CAMPUS1_NON_OPERATIONAL_REASON;
        String isCampus2Functional = Constants.SI_IS_CAMPUS2_FUNCTIONAL;
        String campus2NonOperationalReason = Constants.SI_CAMPUS2_NON_OPERATIONAL_REASON;

        /**
         * Declared here before totalClassRooms, while createTableSql appends totalClassRooms and
         * the two dangerous-classroom counts before these three formats. Declaration order has no
         * effect, because both the CREATE text and the cursor reads refer to columns by name.
         */
        String textbookFormat = Constants.SI_TEXTBOOK_FORMAT;
        String instructionalMaterialFormat = Constants.SI_INSTRUCTIONAL_MATERIAL_FORMAT;
        String assessmentFormat = Constants.SI_ASSESSMENT_FORMAT;
        String totalClassRooms = Constants.SI_TOTAL_CLASS_ROOMS;
        String dangerousClassroomsInUse = Constants.SI_DANGEROUS_CLASSROOMS_IN_USE;
        String dangerousClassroomsNotInUse = Constants.SI_DANGEROUS_CLASSROOMS_NOT_IN_USE;
        String isDamageRecentDisaster = Constants.SI_IS_DAMAGE_RECENT_DISASTER;
        /**
         * The cbDn names and etCbDnOtherReason form one group, stored as separate VARCHAR columns.
         * queryFacility copies them independently, so nothing here ties the reason column to the
         * cbDnOther value; any such rule lives where Facility is filled or shown.
         */
        String cbDnRain = Constants.SI_CB_DN_RAIN;
        String cbDnFlood = Constants.SI_CB_DN_FLOOD;
        String cbDnEarthquake = Constants.SI_CB_DN_EARTHQUAKE;
        String cbDnOther = Constants.SI_CB_DN_OTHER;
        String etCbDnOtherReason = Constants.SI_ET_CB_DN_OTHER_REASON;
        String isClassroomDamaged = Constants.SI_IS_CLASSROOM_DAMAGED;

        /**
         * Classroom, boundary-wall, toilet and drinking-water damage values are independent text
         * columns. Counts such as the damaged classrooms or the damaged wall length stay text in
         * the table, so arithmetic on them needs parsing where Facility is used.
         */
        String classroomPartiallyDamaged = Constants.SI_CLASSROOM_PARTIALLY_DAMAGED;
        String classroomFullyDamaged = Constants.SI_CLASSROOM_FULLY_DAMAGED;
        String classroomNoDamage = Constants.SI_CLASSROOM_NO_DAMAGE;
        String isBoundaryWallDamaged = Constants.SI_IS_BOUNDARY_WALL_DAMAGED;
        String damagedBoundaryWallRft = Constants.SI_DAMAGED_BOUNDARY_WALL_RFT;
        String isToiletDamaged = Constants.SI_IS_TOILET_DAMAGED;
        String toiletPartiallyDamaged = Constants.SI_TOILET_PARTIALLY_DAMAGED;
        String toiletFullyDamaged = Constants.SI_TOILET_FULLY_DAMAGED;
        String isDrinkingWaterDamaged = Constants.SI_IS_DRINKING_WATER_DAMAGED;

        /**
         * The furniture, paint-work and under-construction names complete the version < 106 group.
         * The cbPw names and etCbPwOtherReason are separate columns, as with the cbDn set above,
         * and every name from here down is an optional read in queryFacility.
         */
        String isFurnitureDamaged = Constants.SI_IS_FURNITURE_DAMAGED;
        String noOfChairsDamaged = Constants.SI_NO_OF_CHAIRS_DAMAGED;
        String isPaintWorkRequired = Constants.SI_IS_PAINT_WORK_REQUIRED;
        String cbPwClassroom = Constants.SI_CB_PW_CLASSROOM;
        String cbPwCorridor = Constants.SI_CB_PW_CORRIDOR;
        String cbPwToilets = Constants.SI_CB_PW_TOILETS;
        String cbPwOther = Constants.SI_CB_PW_OTHER;
        String etCbPwOtherReason = Constants.SI_ET_CB_PW_OTHER_REASON;
        String isUnderConstructionClassroomDamaged = Constants.SI_IS_UNDER_CONSTRUCTION_CLASSROOM_DAMAGED;
        String ucClassroomFullyDamaged = Constants.SI_UC_CLASSROOM_FULLY_DAMAGED;
        String ucClassroomPartiallyDamaged = Constants.SI_UC_CLASSROOM_PARTIALLY_DAMAGED;
    }


    /**
     * Builds the full CREATE TABLE statement for the current schema. Fresh installs use it
     * directly, and upgradeTable also uses it when it rebuilds the table for versions 14 and below.
     * Every data column is VARCHAR, so numbers such as counts and areas are stored and read back
     * as strings.
     */
    public static String createTableSql()
    {
        // Fragments are appended in sequence, each ending in a comma, and the last one closes the
        // list with ")". The result is a single statement with no IF NOT EXISTS clause, so
        // executing it while the table exists throws. That is why recreateTable and upgradeTable
        // drop the table before they execute it.
        StringBuilder query = new StringBuilder();
        // The literal table name must match the name used in queryFacility, refreshFacility, both
        // DROP statements and every ALTER in upgradeTable. A mismatch would create one table and
        // read or alter another.
        query.append("CREATE TABLE School_Facilities (");
        // Under SQLite, INTEGER PRIMARY KEY AUTOINCREMENT assigns increasing row ids that are not
        // reused after deletes. queryFacility reads this column with getInt, and refreshFacility
        // falls back to it when si_id is null or empty.
        query.append("pk_id INTEGER PRIMARY KEY AUTOINCREMENT, ");
        // si_id has no UNIQUE constraint, so several rows can carry the same value. queryFacility
        // then builds a Facility for each matching row and returns the one it visits last, and
        // refreshFacility's si_id condition can match more than one row.
        query.append("si_id VARCHAR,");
        // The literal columns from here to si_other_products_name, like those named through
        // FacilityColumns, have no DEFAULT clause. A row inserted without a value therefore holds
        // NULL in a freshly created table. Columns added by upgradeTable carry DEFAULT '', so
        // older rows in an upgraded table read as empty strings instead, and reading code has to
        // accept both.
        query.append("si_has_boundary VARCHAR,");
        query.append("si_has_electricity VARCHAR,");
        query.append("si_has_drinking_water VARCHAR,");
        query.append("si_used_classrooms VARCHAR,");
        query.append("si_status VARCHAR,");
        query.append("si_building VARCHAR,");
        query.append("si_building_owner VARCHAR,");
        query.append("si_same_place VARCHAR,");
        query.append("si_building_construction_type VARCHAR,");
        query.append("si_additional_construction_year VARCHAR,");
        query.append("si_building_condition VARCHAR,");
        query.append("si_total_area_kanal VARCHAR,");
        query.append("si_total_area_marla VARCHAR,");
        query.append("si_constructed_area_sqft VARCHAR,");
        query.append("si_uncovered_area_kanal VARCHAR,");
        query.append("si_uncovered_area_marla VARCHAR,");
        query.append("si_functional_classrooms VARCHAR,");
        query.append("si_total_class_section VARCHAR,");
        query.append("si_open_class_section VARCHAR,");
        query.append("si_dangerous_classrooms VARCHAR,");
        query.append("si_under_construction_classrooms VARCHAR,");
        query.append("si_water_source VARCHAR,");
        query.append("si_water_source_other VARCHAR,");
        query.append("si_no_electricity_reason VARCHAR,");
        query.append("si_electricity_source VARCHAR,");
        query.append("si_has_female_toilet VARCHAR,");
        query.append("si_female_toilets VARCHAR,");
        query.append("si_has_toilet VARCHAR,");
        query.append("si_total_toilets VARCHAR,");
        query.append("si_usable_toilets VARCHAR,");
        query.append("si_need_repairing_toilets VARCHAR,");
        query.append("si_teachers_toilets VARCHAR,");
        query.append("si_boundary_wall_state VARCHAR,");
        query.append("si_has_main_gate VARCHAR,");
        query.append("si_has_sewerage VARCHAR,");
        query.append("si_has_playing_ground VARCHAR,");
        query.append("si_has_cricket VARCHAR,");
        query.append("si_has_football VARCHAR,");
        query.append("si_has_hockey VARCHAR,");
        query.append("si_has_badminton VARCHAR,");
        query.append("si_has_volleyball VARCHAR,");
        query.append("si_has_table_tennis VARCHAR,");
        query.append("si_has_other VARCHAR,");
        query.append("si_has_library VARCHAR,");
        query.append("si_library_state VARCHAR,");
        query.append("si_library_books_total VARCHAR,");
        query.append("si_security_arrangements VARCHAR,");
        query.append("si_has_science_lab VARCHAR,");
        query.append("si_has_physics_lab VARCHAR,");
        // The appratus spelling is part of the column name and recurs in the other three apparatus
        // columns. queryFacility reads it with the same spelling, so correcting it here alone
        // would make every read throw and return null.
        query.append("si_physical_appratus VARCHAR,");
        query.append("si_has_biology_lab VARCHAR,");
        query.append("si_biology_appratus VARCHAR,");
        query.append("si_has_chemistry_lab VARCHAR,");
        query.append("si_chemistry_appratus VARCHAR,");
        query.append("si_has_home_economic_lab VARCHAR,");
        query.append("si_home_economic_appratus VARCHAR,");
        query.append("si_has_combine_lab VARCHAR,");
        query.append("si_combine_appratus VARCHAR,");
        query.append("si_has_computer_lab VARCHAR,");
        query.append("si_total_computer VARCHAR,");
        query.append("si_total_computer_training_students VARCHAR,");
        query.append("si_has_internet VARCHAR,");
        query.append("si_has_ece_room VARCHAR,");
        query.append("si_ece_room_under_construction VARCHAR,");
        query.append("si_is_trained_ece_teacher VARCHAR,");
        query.append("si_has_ece_trained_teachers VARCHAR,");
        query.append("si_has_care_giver VARCHAR,");
        query.append("si_total_non_classrooms VARCHAR,");
        query.append("si_dangerous_non_classrooms VARCHAR,");
        query.append("si_teachers_furniture VARCHAR,");
        query.append("si_students_furniture VARCHAR,");
        query.append("si_is_ece_kit_requires_replacement VARCHAR,");
        query.append("si_is_teacher_maintaining_ece_portfolio VARCHAR,");
        query.append("si_ece_room_condition VARCHAR,");
        query.append("si_area_play_ground VARCHAR,");
        query.append("si_has_throw_ball VARCHAR,");
        query.append("si_has_hand_ball VARCHAR,");
        query.append("si_has_net_ball VARCHAR,");
        query.append("si_has_basket_ball VARCHAR,");
        query.append("si_has_cricket_equipment VARCHAR,");
        query.append("si_has_football_equipment VARCHAR,");
        query.append("si_has_hockey_equipment VARCHAR,");
        query.append("si_has_badminton_equipment VARCHAR,");
        query.append("si_has_volleyball_equipment VARCHAR,");
        query.append("si_has_tennis_equipment VARCHAR,");
        query.append("si_has_throwball_equipment VARCHAR,");
        query.append("si_has_handball_equipment VARCHAR,");
        query.append("si_has_netball_equipment VARCHAR,");
        query.append("si_has_basketball_equipment VARCHAR,");
        query.append("si_library_books_urdu VARCHAR,");
        query.append("si_library_books_english VARCHAR,");
        query.append("si_library_books_science VARCHAR,");
        query.append("si_library_books_other VARCHAR,");
        query.append("si_functional_computer VARCHAR,");
        // These four foreign-key columns and the created_at, created_by, updated_at and updated_by
        // columns after them are plain VARCHAR with no REFERENCES clause. SQLite does not check
        // the ids against other tables, and the timestamps are stored as whatever text the caller
        // writes.
        query.append("district_idFk VARCHAR,");
        query.append("tehsil_idFk VARCHAR,");
        query.append("markaz_idFk VARCHAR,");
        query.append("school_idFk VARCHAR,");
        query.append("created_at VARCHAR,");
        query.append("created_by VARCHAR,");
        query.append("updated_at VARCHAR,");
        query.append("updated_by VARCHAR,");
        // The columns from si_same_place_upgradation onward correspond to the version < 67 and <
        // 68 ALTER groups. In a fresh table they are simply part of the CREATE, which is why
        // upgradeTable skips those groups after a rebuild at 14 or below.
        query.append("si_same_place_upgradation VARCHAR,");
        query.append("si_waqf_source VARCHAR,");
        query.append("si_is_class_recently_constructed VARCHAR,");
        query.append("si_is_toilet_recently_constructed VARCHAR,");
        query.append("si_is_boundary_recently_constructed VARCHAR,");
        query.append("si_is_lab_recently_constructed VARCHAR,");
        query.append("si_is_library_recently_constructed VARCHAR,");
        query.append("si_is_examhall_recently_constructed VARCHAR,");
        query.append("si_water_quality VARCHAR,");
        query.append("si_firstaid_kit_available VARCHAR,");
        // si_fie_extinguisher_available is spelled this way in the CREATE text, in the ALTER and
        // in the getColumnIndexOrThrow read. queryFacility maps it to
        // setSi_fire_extinguisher_available, so the Java name and the column name differ, and only
        // the column spelling counts for storage.
        query.append("si_fie_extinguisher_available VARCHAR,");
        query.append("si_emergency_exit_available VARCHAR,");
        query.append("si_canteen_available VARCHAR,");
        query.append("si_has_soft_drinks VARCHAR,");
        query.append("si_has_juices VARCHAR,");
        query.append("si_has_packet_chips VARCHAR,");
        query.append("si_has_biscuits VARCHAR,");
        query.append("si_has_other_products VARCHAR,");
        // Counts such as these are declared VARCHAR, which gives them TEXT affinity in SQLite, so
        // an integer written here is stored as text. An ORDER BY on one of these columns therefore
        // compares strings: "12" sorts before "9".
        query.append("si_no_of_chairs VARCHAR,");
        query.append("si_no_of_tables VARCHAR,");
        query.append("si_no_of_personal_cabinets VARCHAR,");
        query.append("si_no_of_student_chairs VARCHAR,");
        query.append("si_no_of_three_seaters VARCHAR,");
        query.append("si_no_of_two_seaters VARCHAR,");
        query.append("si_no_of_four_seaters VARCHAR,");
        query.append("si_library_books_religious VARCHAR,");
        query.append("si_library_books_technology VARCHAR,");
        query.append("si_library_books_environment VARCHAR,");
        query.append("si_library_books_arts VARCHAR,");
        query.append("si_library_books_atlas VARCHAR,");
        query.append("si_library_books_history VARCHAR,");
        query.append("si_library_books_urdu_dictionary VARCHAR,");
        query.append("si_library_books_english_dictionary VARCHAR,");
        query.append("si_library_books_agriculture VARCHAR,");
        query.append("si_library_books_philosophy VARCHAR,");
        query.append("si_library_books_psychology VARCHAR,");
        query.append("si_library_books_mathematics VARCHAR,");
        query.append("si_has_printer VARCHAR,");
        query.append("si_has_multimedia VARCHAR,");
        query.append("si_has_smart_board VARCHAR,");
        query.append("si_functional_tablets VARCHAR,");
        query.append("si_has_ece_kit VARCHAR,");
        query.append("si_ece_kit_source VARCHAR,");
        query.append("si_has_recent_construction VARCHAR,");
        query.append("si_boundary_wall_height VARCHAR,");
        query.append("si_has_candies VARCHAR,");
        query.append("si_has_samosa VARCHAR,");
        query.append("si_has_naan_tikki VARCHAR,");
        query.append("si_other_products_name VARCHAR,");
        // From here on, names come from FacilityColumns and are concatenated unquoted before "
        // VARCHAR,". Each constant must therefore be a bare SQL identifier with no spaces or
        // reserved words, or the whole CREATE statement fails.
        query.append(FacilityColumns.hasOlderGenerations).append(" VARCHAR,");
        query.append(FacilityColumns.hasCoreI3).append(" VARCHAR,");
        query.append(FacilityColumns.hasCoreI5).append(" VARCHAR,");
        query.append(FacilityColumns.hasCoreI7).append(" VARCHAR,");
        query.append(FacilityColumns.hasOtherModels).append(" VARCHAR,");
        query.append(FacilityColumns.otherModels).append(" VARCHAR,");
        query.append(FacilityColumns.eceRoomYear).append(" VARCHAR,");
        query.append(FacilityColumns.eceRoomSource).append(" VARCHAR,");
        query.append(FacilityColumns.hasEceStudentsOnly).append(" VARCHAR,");
        query.append(FacilityColumns.hasKatchiInEceRoom).append(" VARCHAR,");
        query.append(FacilityColumns.hasOneInEceRoom).append(" VARCHAR,");
        query.append(FacilityColumns.hasTwoInEceRoom).append(" VARCHAR,");
        query.append(FacilityColumns.hasThreeInEceRoom).append(" VARCHAR,");
        query.append(FacilityColumns.hasFourInEceRoom).append(" VARCHAR,");
        query.append(FacilityColumns.hasFiveInEceRoom).append(" VARCHAR,");
        query.append(FacilityColumns.hasSixInEceRoom).append(" VARCHAR,");
        query.append(FacilityColumns.hasSevenInEceRoom).append(" VARCHAR,");
        query.append(FacilityColumns.hasEightInEceRoom).append(" VARCHAR,");
        query.append(FacilityColumns.hasNineInEceRoom).append(" VARCHAR,");
        query.append(FacilityColumns.hasTenInEceRoom).append(" VARCHAR,");
        query.append(FacilityColumns.hasHtEceTraining).append(" VARCHAR,");
        query.append(FacilityColumns.hasScMemberTraining).append(" VARCHAR,");
        query.append(FacilityColumns.eceTeacherName).append(" VARCHAR,");
        query.append(FacilityColumns.eceTrainingYear).append(" VARCHAR,");
        query.append(FacilityColumns.hasCurriculumGuide).append(" VARCHAR,");
        query.append(FacilityColumns.hasCareGiverTraining).append(" VARCHAR,");
        query.append(FacilityColumns.hasAgeAppropriateFurniture).append(" VARCHAR,");
        query.append(FacilityColumns.hasEceRoomPainted).append(" VARCHAR,");
        query.append(FacilityColumns.hasEceRoomWallposters).append(" VARCHAR,");
        query.append(FacilityColumns.noOfTrees).append(" VARCHAR,");
        query.append(FacilityColumns.noOfTreesThisYear).append(" VARCHAR,");
        // hasDebatingSociety is appended before hasTreeRegister, the reverse of the interface
        // order. The order affects only column positions in SELECT * results; queryFacility looks
        // every column up by name, so it is unaffected.
        query.append(FacilityColumns.hasDebatingSociety).append(" VARCHAR,");
        query.append(FacilityColumns.hasTreeRegister).append(" VARCHAR,");
        query.append(FacilityColumns.hasScienceClub).append(" VARCHAR,");
        query.append(FacilityColumns.hasMagazine).append(" VARCHAR,");
        query.append(FacilityColumns.hasHostel).append(" VARCHAR,");
        query.append(FacilityColumns.hasDates).append(" VARCHAR,");
        query.append(FacilityColumns.hasMaize).append(" VARCHAR,");
        query.append(FacilityColumns.hasMilk).append(" VARCHAR,");
        query.append(FacilityColumns.hasEggs).append(" VARCHAR,");
        query.append(FacilityColumns.hasChickpea).append(" VARCHAR,");
        query.append(FacilityColumns.hasChicken).append(" VARCHAR,");
        query.append(FacilityColumns.hasWheat).append(" VARCHAR,");
        query.append(FacilityColumns.hasFruit).append(" VARCHAR,");
        query.append(FacilityColumns.hasRice).append(" VARCHAR,");
        query.append(FacilityColumns.hasOtherFood).append(" VARCHAR,");
        query.append(FacilityColumns.isRamp).append(" VARCHAR,");
        query.append(FacilityColumns.teachingLearningAidNames).append(" VARCHAR,");
        query.append(FacilityColumns.hasDayCare).append(" VARCHAR,");
        query.append(FacilityColumns.hasIct).append(" VARCHAR,");
        query.append(FacilityColumns.ictNames).append(" VARCHAR,");
        query.append(FacilityColumns.hasDigitalResourceOnlineTeaching).append(" VARCHAR,");
        query.append(FacilityColumns.anyCorporalPunishmentIncident).append(" VARCHAR,");
        query.append(FacilityColumns.hasCorporalPunishmentIncidentReported).append(" VARCHAR,");
        query.append(FacilityColumns.corporalPunishmentIncidentNumbers).append(" VARCHAR,");
        query.append(FacilityColumns.corporalPunishmentIncidentReasons).append(" VARCHAR,");
        query.append(FacilityColumns.anyTerroristAttack).append(" VARCHAR,");
        query.append(FacilityColumns.terroristAttackNumbers).append(" VARCHAR,");
        query.append(FacilityColumns.terroristAttackVictim).append(" VARCHAR,");
        query.append(FacilityColumns.terroristAttackReportedPolice).append(" VARCHAR,");
        query.append(FacilityColumns.adoptedOrganizationName).append(" VARCHAR,");
        query.append(FacilityColumns.uncoveredAreaSqft).append(" VARCHAR,");
        query.append(FacilityColumns.uncoveredAreaConstructions).append(" VARCHAR,");
        query.append(FacilityColumns.dangerousClassroomsByDepartment).append(" VARCHAR,");
        query.append(FacilityColumns.hasReadingHourSessions).append(" VARCHAR,");
        query.append(FacilityColumns.boundaryWallHeightOutside).append(" VARCHAR,");
        query.append(FacilityColumns.securityTypes).append(" VARCHAR,");
        query.append(FacilityColumns.hasMeterInstalled).append(" VARCHAR,");
        query.append(FacilityColumns.functionalClassroomsNoElectricityWiring).append(" VARCHAR,");
        query.append(FacilityColumns.internetConnection).append(" VARCHAR,");
        query.append(FacilityColumns.internetConnectionBandwidth).append(" VARCHAR,");
        query.append(FacilityColumns.isMobileCoverageArea).append(" VARCHAR,");
        query.append(FacilityColumns.mobileCoverageProvider).append(" VARCHAR,");
        query.append(FacilityColumns.mobileCoverageType).append(" VARCHAR,");


        // The technical-lab and lab-functioning columns come from the version < 102 ALTER group.
        // The wash-basin block that follows starts the version < 106 group.
        query.append(FacilityColumns.hasTechnicalLab).append(" VARCHAR,");
        query.append(FacilityColumns.technicalLabName).append(" VARCHAR,");
        query.append(FacilityColumns.isComputerLabFunctioningProperly).append(" VARCHAR,");
        query.append(FacilityColumns.isScienceLabFunctioningProperly).append(" VARCHAR,");

        query.append(FacilityColumns.isWashBasinAvailable).append(" VARCHAR,");
        query.append(FacilityColumns.isCleanWaterAvailableWashBasin).append(" VARCHAR,");
        query.append(FacilityColumns.isSoapAvailableWashBasin).append(" VARCHAR,");
        query.append(FacilityColumns.isFilterPlantAvailable).append(" VARCHAR,");
        query.append(FacilityColumns.typeFilterPlant).append(" VARCHAR,");
        query.append(FacilityColumns.isFilterPlantFunctional).append(" VARCHAR,");
        query.append(FacilityColumns.requiredBoundaryWallRft).append(" VARCHAR,");
        query.append(FacilityColumns.totalCampus).append(" VARCHAR,");
        query.append(FacilityColumns.isCampus1Functional).append(" VARCHAR,");
        query.append(FacilityColumns.campus1NonOperationalReason).append(" VARCHAR,");
        query.append(FacilityColumns.isCampus2Functional).append(" VARCHAR,");
        query.append(FacilityColumns.campus2NonOperationalReason).append(" VARCHAR,");

        // Within the version < 106 columns the CREATE text puts these counts before the three
        // formats, while upgradeTable adds the formats first. Upgraded and fresh tables therefore
        // differ in column position but not in column set, which is harmless for reads by name.
        query.append(FacilityColumns.totalClassRooms).append(" VARCHAR,");
        query.append(FacilityColumns.dangerousClassroomsInUse).append(" VARCHAR,");
        query.append(FacilityColumns.dangerousClassroomsNotInUse).append(" VARCHAR,");
        query.append(FacilityColumns.textbookFormat).append(" VARCHAR,");
        query.append(FacilityColumns.instructionalMaterialFormat).append(" VARCHAR,");
        query.append(FacilityColumns.assessmentFormat).append(" VARCHAR,");

        // The disaster and damage columns run to the end of the statement. Each one here must
        // match a getColumnIndex read in queryFacility and an ALTER in the version < 106 block.
        query.append(FacilityColumns.isDamageRecentDisaster).append(" VARCHAR,");
        query.append(FacilityColumns.cbDnRain).append(" VARCHAR,");
        query.append(FacilityColumns.cbDnFlood).append(" VARCHAR,");
        query.append(FacilityColumns.cbDnEarthquake).append(" VARCHAR,");
        query.append(FacilityColumns.cbDnOther).append(" VARCHAR,");
        query.append(FacilityColumns.etCbDnOtherReason).append(" VARCHAR,");
        query.append(FacilityColumns.isClassroomDamaged).append(" VARCHAR,");
        query.append(FacilityColumns.classroomPartiallyDamaged).append(" VARCHAR,");
        query.append(FacilityColumns.classroomFullyDamaged).append(" VARCHAR,");
        query.append(FacilityColumns.classroomNoDamage).append(" VARCHAR,");
        query.append(FacilityColumns.isBoundaryWallDamaged).append(" VARCHAR,");
        query.append(FacilityColumns.damagedBoundaryWallRft).append(" VARCHAR,");
        query.append(FacilityColumns.isToiletDamaged).append(" VARCHAR,");
        query.append(FacilityColumns.toiletPartiallyDamaged).append(" VARCHAR,");
        query.append(FacilityColumns.toiletFullyDamaged).append(" VARCHAR,");
        query.append(FacilityColumns.isDrinkingWaterDamaged).append(" VARCHAR,");
        query.append(FacilityColumns.isFurnitureDamaged).append(" VARCHAR,");
        query.append(FacilityColumns.noOfChairsDamaged).append(" VARCHAR,");
        query.append(FacilityColumns.isPaintWorkRequired).append(" VARCHAR,");
        query.append(FacilityColumns.cbPwClassroom).append(" VARCHAR,");
        query.append(FacilityColumns.cbPwCorridor).append(" VARCHAR,");
        query.append(FacilityColumns.cbPwToilets).append(" VARCHAR,");
        query.append(FacilityColumns.cbPwOther).append(" VARCHAR,");
        query.append(FacilityColumns.etCbPwOtherReason).append(" VARCHAR,");
        query.append(FacilityColumns.isUnderConstructionClassroomDamaged).append(" VARCHAR,");
        query.append(FacilityColumns.ucClassroomFullyDamaged).append(" VARCHAR,");
        // The final fragment closes the column list with ")" instead of a comma. Appending another
        // column means moving this parenthesis to the new last fragment, or the statement becomes
        // invalid SQL and table creation fails.
        query.append(FacilityColumns.ucClassroomPartiallyDamaged).append(" VARCHAR)");

        // A new String is built on every call. Nothing is cached, so later edits to the appends
        // take effect at the next create without further changes.
        return query.toString();
    }


    /**
     * Passes condition, unchanged, to DbQueries.query together with the table name and the string
     * "pk_id DESC", then copies cursor columns into Facility setters one by one. The result is
     * null when the cursor is null, when it has no rows, or when anything in the block throws.
     * Otherwise it is the Facility built from the last row visited. Most columns are required, and
     * a table missing any of them yields null rather than a partly filled object.
     */
    public static Facility queryFacility(String condition)
    {
        // Starting at null means a query that finds no rows returns null without further checks,
        // and callers use that to tell "no record" from a found one.
        Facility facility = null;
        try
        {
            // Any exception thrown here or later in the loop, including a bad condition string,
            // lands in the catch below and turns into a null return instead of reaching the
            // caller.
            Cursor c = DbQueries.query("School_Facilities",condition,"pk_id DESC");
            // A null cursor skips both the loop and the close, and the method falls through to
            // return the initial null.
            if (c != null)
            {
                // moveToFirst returns false on an empty cursor. The do-while is then skipped and
                // the cursor is closed with facility still null.
                if (c.moveToFirst())
                {
                    // The do-while handles the current row before advancing. Each pass starts a
                    // new Facility, so the object kept at the end comes from the last row. For
                    // example, with three matching rows three objects are built and only the third
                    // is returned.
                    do {
                        facility = new Facility();
                        // getColumnIndexOrThrow throws IllegalArgumentException when a column is
                        // missing from the cursor. Every read written this way is therefore
                        // required: a table that still lacks, say, si_has_technical_lab makes the
                        // whole call return null through the catch below.
                        facility.setPk_id(c.getInt(c.getColumnIndexOrThrow("pk_id")));
                        facility.setSi_id(c.getString(c.getColumnIndexOrThrow("si_id")));
                        facility.setSi_has_boundary(c.getString(c.getColumnIndexOrThrow("si_has_boundary")));
                        facility.setSi_has_electricity(c.getString(c.getColumnIndexOrThrow("si_has_electricity")));
                        facility.setSi_has_drinking_water(c.getString(c.getColumnIndexOrThrow("si_has_drinking_water")));
                        facility.setSi_used_classrooms(c.getString(c.getColumnIndexOrThrow("si_used_classrooms")));
                        facility.setSi_status(c.getString(c.getColumnIndexOrThrow("si_status")));
                        facility.setSi_building(c.getString(c.getColumnIndexOrThrow("si_building")));
                        facility.setSi_building_owner(c.getString(c.getColumnIndexOrThrow("si_building_owner")));
                        facility.setSi_same_place(c.getString(c.getColumnIndexOrThrow("si_same_place")));
                        facility.setSi_building_construction_type(c.getString(c.getColumnIndexOrThrow("si_building_construction_type")));
                        facility.setSi_additional_construction_year(c.getString(c.getColumnIndexOrThrow("si_additional_construction_year")));
                        facility.setSi_building_condition(c.getString(c.getColumnIndexOrThrow("si_building_condition")));
                        facility.setSi_total_area_kanal(c.getString(c.getColumnIndexOrThrow("si_total_area_kanal")));
                        facility.setSi_total_area_marla(c.getString(c.getColumnIndexOrThrow("si_total_area_marla")));
                        facility.setSi_constructed_area_sqft(c.getString(c.getColumnIndexOrThrow("si_constructed_area_sqft")));
                        facility.setSi_uncovered_area_kanal(c.getString(c.getColumnIndexOrThrow("si_uncovered_area_kanal")));
                        facility.setSi_uncovered_area_marla(c.getString(c.getColumnIndexOrThrow("si_uncovered_area_marla")));
                        facility.setSi_functional_classrooms(c.getString(c.getColumnIndexOrThrow("si_functional_classrooms")));
                        facility.setSi_total_class_section(c.getString(c.getColumnIndexOrThrow("si_total_class_section")));
                        facility.setSi_open_class_section(c.getString(c.getColumnIndexOrThrow("si_open_class_section")));
                        facility.setSi_dangerous_classrooms(c.getString(c.getColumnIndexOrThrow("si_dangerous_classrooms")));
                        facility.setSi_under_construction_classrooms(c.getString(c.getColumnIndexOrThrow("si_under_construction_classrooms")));
                        facility.setSi_water_source(c.getString(c.getColumnIndexOrThrow("si_water_source")));
                        facility.setSi_water_source_other(c.getString(c.getColumnIndexOrThrow("si_water_source_other")));
                        facility.setSi_no_electricity_reason(c.getString(c.getColumnIndexOrThrow("si_no_electricity_reason")));
                        // The column si_electricity_source feeds setSi_yes_electricity_source. The
                        // Java name and the column name differ, and this line is the only link
                        // between them, so renaming either side needs this pairing updated too.
                        facility.setSi_yes_electricity_source(c.getString(c.getColumnIndexOrThrow("si_electricity_source")));
                        facility.setSi_has_female_toilet(c.getString(c.getColumnIndexOrThrow("si_has_female_toilet")));
                        facility.setSi_female_toilets(c.getString(c.getColumnIndexOrThrow("si_female_toilets")));
                        facility.setSi_has_toilet(c.getString(c.getColumnIndexOrThrow("si_has_toilet")));
                        facility.setSi_total_toilets(c.getString(c.getColumnIndexOrThrow("si_total_toilets")));
                        facility.setSi_usable_toilets(c.getString(c.getColumnIndexOrThrow("si_usable_toilets")));
                        facility.setSi_need_repairing_toilets(c.getString(c.getColumnIndexOrThrow("si_need_repairing_toilets")));
                        facility.setSi_teachers_toilets(c.getString(c.getColumnIndexOrThrow("si_teachers_toilets")));
                        facility.setSi_boundary_wall_state(c.getString(c.getColumnIndexOrThrow("si_boundary_wall_state")));
                        facility.setSi_has_main_gate(c.getString(c.getColumnIndexOrThrow("si_has_main_gate")));
                        facility.setSi_has_sewerage(c.getString(c.getColumnIndexOrThrow("si_has_sewerage")));
                        facility.setSi_has_playing_ground(c.getString(c.getColumnIndexOrThrow("si_has_playing_ground")));
                        facility.setSi_has_cricket(c.getString(c.getColumnIndexOrThrow("si_has_cricket")));
                        facility.setSi_has_football(c.getString(c.getColumnIndexOrThrow("si_has_football")));
                        facility.setSi_has_hockey(c.getString(c.getColumnIndexOrThrow("si_has_hockey")));
                        facility.setSi_has_badminton(c.getString(c.getColumnIndexOrThrow("si_has_badminton")));
                        facility.setSi_has_volleyball(c.getString(c.getColumnIndexOrThrow("si_has_volleyball")));
                        facility.setSi_has_table_tennis(c.getString(c.getColumnIndexOrThrow("si_has_table_tennis")));
                        facility.setSi_has_other(c.getString(c.getColumnIndexOrThrow("si_has_other")));
                        facility.setSi_has_library(c.getString(c.getColumnIndexOrThrow("si_has_library")));
                        facility.setSi_library_state(c.getString(c.getColumnIndexOrThrow("si_library_state")));
                        facility.setSi_library_books_total(c.getString(c.getColumnIndexOrThrow("si_library_books_total")));
                        facility.setSi_security_arrangements(c.getString(c.getColumnIndexOrThrow("si_security_arrangements")));
                        facility.setSi_has_science_lab(c.getString(c.getColumnIndexOrThrow("si_has_science_lab")));
                        facility.setSi_has_physics_lab(c.getString(c.getColumnIndexOrThrow("si_has_physics_lab")));
                        facility.setSi_physical_appratus(c.getString(c.getColumnIndexOrThrow("si_physical_appratus")));
                        facility.setSi_has_biology_lab(c.getString(c.getColumnIndexOrThrow("si_has_biology_lab")));
                        facility.setSi_biology_appratus(c.getString(c.getColumnIndexOrThrow("si_biology_appratus")));
                        facility.setSi_has_chemistry_lab(c.getString(c.getColumnIndexOrThrow("si_has_chemistry_lab")));
                        facility.setSi_chemistry_appratus(c.getString(c.getColumnIndexOrThrow("si_chemistry_appratus")));
                        facility.setSi_has_home_economic_lab(c.getString(c.getColumnIndexOrThrow("si_has_home_economic_lab")));
                        facility.setSi_home_economic_appratus(c.getString(c.getColumnIndexOrThrow("si_home_economic_appratus")));
                        facility.setSi_has_combine_lab(c.getString(c.getColumnIndexOrThrow("si_has_combine_lab")));
                        facility.setSi_combine_appratus(c.getString(c.getColumnIndexOrThrow("si_combine_appratus")));
                        facility.setSi_has_computer_lab(c.getString(c.getColumnIndexOrThrow("si_has_computer_lab")));
                        facility.setSi_total_computer(c.getString(c.getColumnIndexOrThrow("si_total_computer")));
                        facility.setSi_total_computer_training_students(c.getString(c.getColumnIndexOrThrow("si_total_computer_training_students")));

                        facility.setSi_has_internet(c.getString(c.getColumnIndexOrThrow("si_has_internet")));
                        facility.setSi_has_ece_room(c.getString(c.getColumnIndexOrThrow("si_has_ece_room")));
                        facility.setSi_ece_room_under_construction(c.getString(c.getColumnIndexOrThrow("si_ece_room_under_construction")));
                        facility.setSi_is_trained_ece_teacher(c.getString(c.getColumnIndexOrThrow("si_is_trained_ece_teacher")));
                        // The column si_has_ece_trained_teachers feeds
                        // setSi_has_ece_nominated_teachers. As with the electricity source, this
                        // line alone ties the two names together.
                        facility.setSi_has_ece_nominated_teachers(c.getString(c.getColumnIndexOrThrow("si_has_ece_trained_teachers")));
                        facility.setSi_has_care_giver(c.getString(c.getColumnIndexOrThrow("si_has_care_giver")));
                        facility.setSi_total_non_classrooms(c.getString(c.getColumnIndexOrThrow("si_total_non_classrooms")));
                        facility.setSi_dangerous_non_classrooms(c.getString(c.getColumnIndexOrThrow("si_dangerous_non_classrooms")));
                        facility.setSi_teachers_furniture(c.getString(c.getColumnIndexOrThrow("si_teachers_furniture")));
                        facility.setSi_students_furniture(c.getString(c.getColumnIndexOrThrow("si_students_furniture")));
                        facility.setSi_area_play_ground(c.getString(c.getColumnIndexOrThrow("si_area_play_ground")));
                        facility.setSi_has_throw_ball(c.getString(c.getColumnIndexOrThrow("si_has_throw_ball")));
                        facility.setSi_has_hand_ball(c.getString(c.getColumnIndexOrThrow("si_has_hand_ball")));
                        facility.setSi_has_net_ball(c.getString(c.getColumnIndexOrThrow("si_has_net_ball")));
                        facility.setSi_has_basket_ball(c.getString(c.getColumnIndexOrThrow("si_has_basket_ball")));
                        facility.setSi_has_cricket_equipment(c.getString(c.getColumnIndexOrThrow("si_has_cricket_equipment")));
                        facility.setSi_has_football_equipment(c.getString(c.getColumnIndexOrThrow("si_has_football_equipment")));
                        facility.setSi_has_hockey_equipment(c.getString(c.getColumnIndexOrThrow("si_has_hockey_equipment")));
                        facility.setSi_has_badminton_equipment(c.getString(c.getColumnIndexOrThrow("si_has_badminton_equipment")));
                        facility.setSi_has_volleyball_equipment(c.getString(c.getColumnIndexOrThrow("si_has_volleyball_equipment")));
                        facility.setSi_has_tennis_equipment(c.getString(c.getColumnIndexOrThrow("si_has_tennis_equipment")));
                        facility.setSi_has_throwball_equipment(c.getString(c.getColumnIndexOrThrow("si_has_throwball_equipment")));
                        facility.setSi_has_handball_equipment(c.getString(c.getColumnIndexOrThrow("si_has_handball_equipment")));
                        facility.setSi_has_netball_equipment(c.getString(c.getColumnIndexOrThrow("si_has_netball_equipment")));
                        facility.setSi_has_basketball_equipment(c.getString(c.getColumnIndexOrThrow("si_has_basketball_equipment")));
                        facility.setSi_library_books_urdu(c.getString(c.getColumnIndexOrThrow("si_library_books_urdu")));
                        facility.setSi_library_books_english(c.getString(c.getColumnIndexOrThrow("si_library_books_english")));
                        facility.setSi_library_books_science(c.getString(c.getColumnIndexOrThrow("si_library_books_science")));
                        facility.setSi_library_books_other(c.getString(c.getColumnIndexOrThrow("si_library_books_other")));
                        facility.setSi_functional_computer(c.getString(c.getColumnIndexOrThrow("si_functional_computer")));

                        // The district, tehsil and markaz ids and the audit columns go to setters
                        // with an S_ prefix, and school_idFk goes to setSchool_idFK with a capital
                        // K. The column names stay as in createTableSql.
                        facility.setS_district_idFk(c.getString(c.getColumnIndexOrThrow("district_idFk")));
                        facility.setS_tehsil_idFk(c.getString(c.getColumnIndexOrThrow("tehsil_idFk")));
                        facility.setS_markaz_idFk(c.getString(c.getColumnIndexOrThrow("markaz_idFk")));
                        facility.setSchool_idFK(c.getString(c.getColumnIndexOrThrow("school_idFk")));
                        facility.setS_created_at(c.getString(c.getColumnIndexOrThrow("created_at")));
                        facility.setS_created_by(c.getString(c.getColumnIndexOrThrow("created_by")));
                        facility.setS_updated_at(c.getString(c.getColumnIndexOrThrow("updated_at")));
                        facility.setS_updated_by(c.getString(c.getColumnIndexOrThrow("updated_by")));
                        facility.setSi_same_place_upgradation(c.getString(c.getColumnIndexOrThrow("si_same_place_upgradation")));
                        facility.setSi_waqf_source(c.getString(c.getColumnIndexOrThrow("si_waqf_source")));
                        // The short column names for recent construction, such as
                        // si_is_class_recently_constructed, map to setters with longer names, such
                        // as setIs_classroom_recently_constructed. Only the column strings must
                        // agree with createTableSql and the version < 67 ALTER block.
                        facility.setIs_classroom_recently_constructed(c.getString(c.getColumnIndexOrThrow("si_is_class_recently_constructed")));
                        facility.setIs_toilets_recently_constructed(c.getString(c.getColumnIndexOrThrow("si_is_toilet_recently_constructed")));
                        facility.setIs_boundarywalls_recently_constructed(c.getString(c.getColumnIndexOrThrow("si_is_boundary_recently_constructed")));
                        facility.setIs_labs_recently_constructed(c.getString(c.getColumnIndexOrThrow("si_is_lab_recently_constructed")));
                        facility.setIs_library_recently_constructed(c.getString(c.getColumnIndexOrThrow("si_is_library_recently_constructed")));
                        facility.setIs_examhall_recently_constructed(c.getString(c.getColumnIndexOrThrow("si_is_examhall_recently_constructed")));
                        facility.setSi_water_quality(c.getString(c.getColumnIndexOrThrow("si_water_quality")));
                        facility.setSi_first_aid_kit_available(c.getString(c.getColumnIndexOrThrow("si_firstaid_kit_available")));
                        facility.setSi_fire_extinguisher_available(c.getString(c.getColumnIndexOrThrow("si_fie_extinguisher_available")));
                        facility.setSi_emergency_exit_available(c.getString(c.getColumnIndexOrThrow("si_emergency_exit_available")));
                        facility.setSi_canteen_available(c.getString(c.getColumnIndexOrThrow("si_canteen_available")));
                        facility.setSi_has_soft_drinks(c.getString(c.getColumnIndexOrThrow("si_has_soft_drinks")));
                        facility.setSi_has_juices(c.getString(c.getColumnIndexOrThrow("si_has_juices")));
                        facility.setSi_has_packet_chips(c.getString(c.getColumnIndexOrThrow("si_has_packet_chips")));
                        facility.setSi_has_biscuits(c.getString(c.getColumnIndexOrThrow("si_has_biscuits")));
                        facility.setSi_has_candies(c.getString(c.getColumnIndexOrThrow("si_has_candies")));
                        facility.setSi_has_samosa(c.getString(c.getColumnIndexOrThrow("si_has_samosa")));
                        facility.setSi_has_naan_tikki(c.getString(c.getColumnIndexOrThrow("si_has_naan_tikki")));
                        facility.setSi_has_other_products(c.getString(c.getColumnIndexOrThrow("si_has_other_products")));
                        facility.setSi_other_products_name(c.getString(c.getColumnIndexOrThrow("si_other_products_name")));
                        facility.setSi_no_of_chairs(c.getString(c.getColumnIndexOrThrow("si_no_of_chairs")));
                        facility.setSi_no_of_tables(c.getString(c.getColumnIndexOrThrow("si_no_of_tables")));
                        facility.setSi_no_of_personal_cabinets(c.getString(c.getColumnIndexOrThrow("si_no_of_personal_cabinets")));
                        facility.setSi_no_of_student_chairs(c.getString(c.getColumnIndexOrThrow("si_no_of_student_chairs")));
                        facility.setSi_no_of_three_seaters(c.getString(c.getColumnIndexOrThrow("si_no_of_three_seaters")));
                        // Four-seaters are read before two-seaters here, while the CREATE text
                        // lists two before four. Reads by column name make this order irrelevant.
                        facility.setSi_no_of_four_seaters(c.getString(c.getColumnIndexOrThrow("si_no_of_four_seaters")));
                        facility.setSi_no_of_two_seaters(c.getString(c.getColumnIndexOrThrow("si_no_of_two_seaters")));
                        facility.setSi_library_books_religious(c.getString(c.getColumnIndexOrThrow("si_library_books_religious")));
                        facility.setSi_library_books_technology(c.getString(c.getColumnIndexOrThrow("si_library_books_technology")));
                        facility.setSi_library_books_environment(c.getString(c.getColumnIndexOrThrow("si_library_books_environment")));
                        facility.setSi_library_books_atlas(c.getString(c.getColumnIndexOrThrow("si_library_books_atlas")));
                        facility.setSi_library_books_history(c.getString(c.getColumnIndexOrThrow("si_library_books_history")));
                        facility.setSi_library_books_arts(c.getString(c.getColumnIndexOrThrow("si_library_books_arts")));
                        facility.setSi_library_books_urdu_dictionary(c.getString(c.getColumnIndexOrThrow("si_library_books_urdu_dictionary")));
                        facility.setSi_library_books_english_dictionary(c.getString(c.getColumnIndexOrThrow("si_library_books_english_dictionary")));
                        facility.setSi_library_books_agriculture(c.getString(c.getColumnIndexOrThrow("si_library_books_agriculture")));
                        facility.setSi_library_books_philosophy(c.getString(c.getColumnIndexOrThrow("si_library_books_philosophy")));
                        facility.setSi_library_books_psychology(c.getString(c.getColumnIndexOrThrow("si_library_books_psychology")));
                        facility.setSi_library_books_mathematics(c.getString(c.getColumnIndexOrThrow("si_library_books_mathematics")));

                        facility.setSi_has_printer(c.getString(c.getColumnIndexOrThrow("si_has_printer")));
                        facility.setSi_has_multimedia(c.getString(c.getColumnIndexOrThrow("si_has_multimedia")));
                        facility.setSi_has_smart_board(c.getString(c.getColumnIndexOrThrow("si_has_smart_board")));
                        facility.setSi_functional_tablets(c.getString(c.getColumnIndexOrThrow("si_functional_tablets")));
                        facility.setSi_has_ece_kit(c.getString(c.getColumnIndexOrThrow("si_has_ece_kit")));
                        facility.setSi_ece_kit_source(c.getString(c.getColumnIndexOrThrow("si_ece_kit_source")));
                        facility.setSi_has_recent_construction(c.getString(c.getColumnIndexOrThrow("si_has_recent_construction")));
                        facility.setSi_boundary_wall_height(c.getString(c.getColumnIndexOrThrow("si_boundary_wall_height")));

                        // From here to the wash-basin reads, the columns come from FacilityColumns
                        // and are still read with getColumnIndexOrThrow, so the version < 68, <
                        // 97, < 98 and < 102 columns must all be present.
                        facility.setSi_has_older_generations(c.getString(c.getColumnIndexOrThrow(FacilityColumns.hasOlderGenerations)));
                        facility.setSi_has_core_i3(c.getString(c.getColumnIndexOrThrow(FacilityColumns.hasCoreI3)));
                        facility.setSi_has_core_i5(c.getString(c.getColumnIndexOrThrow(FacilityColumns.hasCoreI5)));
                        facility.setSi_has_core_i7(c.getString(c.getColumnIndexOrThrow(FacilityColumns.hasCoreI7)));
                        facility.setSi_has_other_models(c.getString(c.getColumnIndexOrThrow(FacilityColumns.hasOtherModels)));
                        facility.setSi_other_models(c.getString(c.getColumnIndexOrThrow(FacilityColumns.otherModels)));
                        facility.setSi_ece_room_year(c.getString(c.getColumnIndexOrThrow(FacilityColumns.eceRoomYear)));
                        facility.setSi_ece_room_source(c.getString(c.getColumnIndexOrThrow(FacilityColumns.eceRoomSource)));
                        facility.setSi_has_ece_students_only(c.getString(c.getColumnIndexOrThrow(FacilityColumns.hasEceStudentsOnly)));
                        facility.setSi_has_katchi_in_ece_room(c.getString(c.getColumnIndexOrThrow(FacilityColumns.hasKatchiInEceRoom)));
                        facility.setSi_has_one_in_ece_room(c.getString(c.getColumnIndexOrThrow(FacilityColumns.hasOneInEceRoom)));
                        facility.setSi_has_two_in_ece_room(c.getString(c.getColumnIndexOrThrow(FacilityColumns.hasTwoInEceRoom)));
                        facility.setSi_has_three_in_ece_room(c.getString(c.getColumnIndexOrThrow(FacilityColumns.hasThreeInEceRoom)));
                        facility.setSi_has_four_in_ece_room(c.getString(c.getColumnIndexOrThrow(FacilityColumns.hasFourInEceRoom)));
                        facility.setSi_has_five_in_ece_room(c.getString(c.getColumnIndexOrThrow(FacilityColumns.hasFiveInEceRoom)));
                        facility.setSi_has_six_in_ece_room(c.getString(c.getColumnIndexOrThrow(FacilityColumns.hasSixInEceRoom)));
                        facility.setSi_has_seven_in_ece_room(c.getString(c.getColumnIndexOrThrow(FacilityColumns.hasSevenInEceRoom)));
                        facility.setSi_has_eight_in_ece_room(c.getString(c.getColumnIndexOrThrow(FacilityColumns.hasEightInEceRoom)));
                        facility.setSi_has_nine_in_ece_room(c.getString(c.getColumnIndexOrThrow(FacilityColumns.hasNineInEceRoom)));
                        facility.setSi_has_ten_in_ece_room(c.getString(c.getColumnIndexOrThrow(FacilityColumns.hasTenInEceRoom)));
                        facility.setSi_has_ht_ece_training(c.getString(c.getColumnIndexOrThrow(FacilityColumns.hasHtEceTraining)));
                        facility.setSi_has_sc_member_training(c.getString(c.getColumnIndexOrThrow(FacilityColumns.hasScMemberTraining)));
                        facility.setSi_ece_teacher_name(c.getString(c.getColumnIndexOrThrow(FacilityColumns.eceTeacherName)));
                        facility.setSi_ece_training_year(c.getString(c.getColumnIndexOrThrow(FacilityColumns.eceTrainingYear)));
                        facility.setSi_has_curriculum_guide(c.getString(c.getColumnIndexOrThrow(FacilityColumns.hasCurriculumGuide)));
                        facility.setSi_has_care_giver_training(c.getString(c.getColumnIndexOrThrow(FacilityColumns.hasCareGiverTraining)));
                        facility.setSi_has_age_appropriate_furniture(c.getString(c.getColumnIndexOrThrow(FacilityColumns.hasAgeAppropriateFurniture)));
                        facility.setSi_has_ece_room_painted(c.getString(c.getColumnIndexOrThrow(FacilityColumns.hasEceRoomPainted)));
                        facility.setSi_has_ece_room_wallposters(c.getString(c.getColumnIndexOrThrow(FacilityColumns.hasEceRoomWallposters)));
                        facility.setSi_no_of_trees(c.getString(c.getColumnIndexOrThrow(FacilityColumns.noOfTrees)));
                        facility.setSi_no_of_trees_this_year(c.getString(c.getColumnIndexOrThrow(FacilityColumns.noOfTreesThisYear)));
                        facility.setSi_has_tree_register(c.getString(c.getColumnIndexOrThrow(FacilityColumns.hasTreeRegister)));
                        facility.setSi_has_debating_society(c.getString(c.getColumnIndexOrThrow(FacilityColumns.hasDebatingSociety)));
                        facility.setSi_has_magazine(c.getString(c.getColumnIndexOrThrow(FacilityColumns.hasMagazine)));
                        facility.setSi_has_science_club(c.getString(c.getColumnIndexOrThrow(FacilityColumns.hasScienceClub)));
                        facility.setSi_has_hostel(c.getString(c.getColumnIndexOrThrow(FacilityColumns.hasHostel)));
                        facility.setSi_has_dates(c.getString(c.getColumnIndexOrThrow(FacilityColumns.hasDates)));
                        facility.setSi_has_maize(c.getString(c.getColumnIndexOrThrow(FacilityColumns.hasMaize)));
                        facility.setSi_has_milk(c.getString(c.getColumnIndexOrThrow(FacilityColumns.hasMilk)));
                        facility.setSi_has_eggs(c.getString(c.getColumnIndexOrThrow(FacilityColumns.hasEggs)));
                        facility.setSi_has_chickpea(c.getString(c.getColumnIndexOrThrow(FacilityColumns.hasChickpea)));
                        facility.setSi_has_chicken(c.getString(c.getColumnIndexOrThrow(FacilityColumns.hasChicken)));
                        facility.setSi_has_wheat(c.getString(c.getColumnIndexOrThrow(FacilityColumns.hasWheat)));
                        facility.setSi_has_fruit(c.getString(c.getColumnIndexOrThrow(FacilityColumns.hasFruit)));
                        facility.setSi_has_rice(c.getString(c.getColumnIndexOrThrow(FacilityColumns.hasRice)));
                        facility.setSi_has_other_food(c.getString(c.getColumnIndexOrThrow(FacilityColumns.hasOtherFood)));
                        // These three literal columns come from the version < 79 ALTER block and
                        // are placed among the FacilityColumns reads. They are required reads like
                        // the others around them.
                        facility.setSi_is_ece_kit_requires_replacement(c.getString(c.getColumnIndexOrThrow("si_is_ece_kit_requires_replacement")));
                        facility.setSi_is_teacher_maintaining_ece_portfolio(c.getString(c.getColumnIndexOrThrow("si_is_teacher_maintaining_ece_portfolio")));
                        facility.setSi_ece_room_condition(c.getString(c.getColumnIndexOrThrow("si_ece_room_condition")));
                        facility.setSi_is_ramp(c.getString(c.getColumnIndexOrThrow(FacilityColumns.isRamp)));
                        facility.setSi_teaching_learning_aid_names(c.getString(c.getColumnIndexOrThrow(FacilityColumns.teachingLearningAidNames)));
                        facility.setSi_has_day_care(c.getString(c.getColumnIndexOrThrow(FacilityColumns.hasDayCare)));
                        facility.setSi_has_ict(c.getString(c.getColumnIndexOrThrow(FacilityColumns.hasIct)));
                        facility.setSi_ict_names(c.getString(c.getColumnIndexOrThrow(FacilityColumns.ictNames)));
                        facility.setSi_has_digital_resource_online_teaching(c.getString(c.getColumnIndexOrThrow(FacilityColumns.hasDigitalResourceOnlineTeaching)));
                        facility.setSi_any_corporal_punishment_incident(c.getString(c.getColumnIndexOrThrow(FacilityColumns.anyCorporalPunishmentIncident)));
                        facility.setSi_has_corporal_punishment_incident_reported(c.getString(c.getColumnIndexOrThrow(FacilityColumns.hasCorporalPunishmentIncidentReported)));
                        facility.setSi_corporal_punishment_incident_numbers(c.getString(c.getColumnIndexOrThrow(FacilityColumns.corporalPunishmentIncidentNumbers)));
                        facility.setSi_corporal_punishment_incident_reasons(c.getString(c.getColumnIndexOrThrow(FacilityColumns.corporalPunishmentIncidentReasons)));
                        facility.setSi_any_terrorist_attack(c.getString(c.getColumnIndexOrThrow(FacilityColumns.anyTerroristAttack)));
                        facility.setSi_terrorist_attack_numbers(c.getString(c.getColumnIndexOrThrow(FacilityColumns.terroristAttackNumbers)));
                        facility.setSi_terrorist_attack_victim(c.getString(c.getColumnIndexOrThrow(FacilityColumns.terroristAttackVictim)));
                        facility.setSi_terrorist_attack_reported_police(c.getString(c.getColumnIndexOrThrow(FacilityColumns.terroristAttackReportedPolice)));
                        facility.setSi_adopted_organization_name(c.getString(c.getColumnIndexOrThrow(FacilityColumns.adoptedOrganizationName)));
                        facility.setSi_uncovered_area_sqft(c.getString(c.getColumnIndexOrThrow(FacilityColumns.uncoveredAreaSqft)));
                        facility.setSi_uncovered_area_constructions(c.getString(c.getColumnIndexOrThrow(FacilityColumns.uncoveredAreaConstructions)));
                        facility.setSi_dangerous_classrooms_by_department(c.getString(c.getColumnIndexOrThrow(FacilityColumns.dangerousClassroomsByDepartment)));
                        facility.setSi_has_reading_hour_sessions(c.getString(c.getColumnIndexOrThrow(FacilityColumns.hasReadingHourSessions)));
                        facility.setSi_boundary_wall_height_outside(c.getString(c.getColumnIndexOrThrow(FacilityColumns.boundaryWallHeightOutside)));
                        facility.setSi_security_types(c.getString(c.getColumnIndexOrThrow(FacilityColumns.securityTypes)));
                        facility.setSi_has_meter_installed(c.getString(c.getColumnIndexOrThrow(FacilityColumns.hasMeterInstalled)));
                        facility.setSi_functional_classrooms_no_electricity_wiring(c.getString(c.getColumnIndexOrThrow(FacilityColumns.functionalClassroomsNoElectricityWiring)));
                        facility.setSi_internet_connection(c.getString(c.getColumnIndexOrThrow(FacilityColumns.internetConnection)));
                        // The getter side is spelled setSi_internet_connection_bandwith, while the
                        // constant is internetConnectionBandwidth. Only the constant's value has
                        // to match the column, so this setter name can stay as it is.
                        facility.setSi_internet_connection_bandwith(c.getString(c.getColumnIndexOrThrow(FacilityColumns.internetConnectionBandwidth)));
                        facility.setSi_is_mobile_coverage_area(c.getString(c.getColumnIndexOrThrow(FacilityColumns.isMobileCoverageArea)));
                        facility.setSi_mobile_coverage_provider(c.getString(c.getColumnIndexOrThrow(FacilityColumns.mobileCoverageProvider)));
                        facility.setSi_mobile_coverage_type(c.getString(c.getColumnIndexOrThrow(FacilityColumns.mobileCoverageType)));
                        facility.setSi_has_technical_lab(c.getString(c.getColumnIndexOrThrow(FacilityColumns.hasTechnicalLab)));
                        facility.setSi_technical_lab_name(c.getString(c.getColumnIndexOrThrow(FacilityColumns.technicalLabName)));
                        facility.setSi_is_computer_lab_functioning_properly(c.getString(c.getColumnIndexOrThrow(FacilityColumns.isComputerLabFunctioningProperly)));
                        facility.setSi_is_science_lab_functioning_properly(c.getString(c.getColumnIndexOrThrow(FacilityColumns.isScienceLabFunctioningProperly)));

                        // The three wash-basin columns are required reads, unlike the rest of
                        // their group. upgradeTable's version < 106 block adds them first, so a
                        // table holding any column from that block holds these three as well.
                        facility.setSi_is_wash_basin_available(c.getString(c.getColumnIndexOrThrow(FacilityColumns.isWashBasinAvailable)));
                        facility.setSi_is_clean_water_available_wash_basin(c.getString(c.getColumnIndexOrThrow(FacilityColumns.isCleanWaterAvailableWashBasin)));
                        facility.setSi_is_soap_available_wash_basin(c.getString(c.getColumnIndexOrThrow(FacilityColumns.isSoapAvailableWashBasin)));

                        // The remaining columns are optional: read only when present in the cursor
                        int columnIndex;
                        // getColumnIndex returns -1 instead of throwing when a column is absent.
                        // The matching setter is then skipped and that field stays as a newly
                        // built Facility has it, so a table without the newest columns still
                        // produces a result.
                        columnIndex = c.getColumnIndex(FacilityColumns.isFilterPlantAvailable);
                        if (columnIndex != -1) {
                            facility.setSi_is_filter_plant_available(c.getString(columnIndex));
                        }

                        columnIndex = c.getColumnIndex(FacilityColumns.typeFilterPlant);
                        if (columnIndex != -1) {
                            facility.setSi_type_filter_plant(c.getString(columnIndex));
                        }

                        columnIndex = c.getColumnIndex(FacilityColumns.isFilterPlantFunctional);
                        if (columnIndex != -1) {
                            facility.setSi_is_filter_plant_functional(c.getString(columnIndex));

                        }

                        columnIndex = c.getColumnIndex(FacilityColumns.requiredBoundaryWallRft);
                        if (columnIndex != -1) {
                            facility.setSi_required_boundary_wall_rft(c.getString(columnIndex));
                        }

                        columnIndex = c.getColumnIndex(FacilityColumns.totalCampus);
                        if (columnIndex != -1) {
                            facility.setSi_total_campus(c.getString(columnIndex));
                        }

                        columnIndex = c.getColumnIndex(FacilityColumns.isCampus1Functional);
                        if (columnIndex != -1) {
                            facility.setSi_is_campus1_functional(c.getString(columnIndex));
                        }

                        columnIndex = c.getColumnIndex(FacilityColumns.campus1NonOperationalReason);
                        if (columnIndex != -1) {
                            facility.setSi_campus1_non_operational_reason(c.getString(columnIndex));
                        }

                        columnIndex = c.getColumnIndex(FacilityColumns.isCampus2Functional);
                        if (columnIndex != -1) {
                            facility.setSi_is_campus2_functional(c.getString(columnIndex));
                        }

                        columnIndex = c.getColumnIndex(FacilityColumns.campus2NonOperationalReason);
                        if (columnIndex != -1) {
                            facility.setSi_campus2_non_operational_reason(c.getString(columnIndex));
                        }

                        // The three format columns follow the same optional pattern. A missing
                        // column leaves its field untouched, and a present one holding NULL or ''
                        // is passed on as the cursor returns it.
                        columnIndex = c.getColumnIndex(FacilityColumns.textbookFormat);
                        if (columnIndex != -1) {
                            facility.setSi_textbook_format(c.getString(columnIndex));
                        }

                        columnIndex = c.getColumnIndex(FacilityColumns.instructionalMaterialFormat);
                        if (columnIndex != -1) {
                            facility.setSi_instructional_material_format(c.getString(columnIndex));
                        }

                        columnIndex = c.getColumnIndex(FacilityColumns.assessmentFormat);
                        if (columnIndex != -1) {
                            facility.setSi_assessment_format(c.getString(columnIndex));
                        }

                        // totalClassRooms and the two dangerous-classroom counts are optional
                        // here, even though createTableSql places them before the formats.
                        // Changing any of these to getColumnIndexOrThrow would make reads fail on
                        // tables that have not yet received them.
                        columnIndex = c.getColumnIndex(FacilityColumns.totalClassRooms);
                        if (columnIndex != -1) {
                            facility.setSi_total_class_rooms(c.getString(columnIndex));
                        }

                        columnIndex = c.getColumnIndex(FacilityColumns.dangerousClassroomsInUse);
                        if (columnIndex != -1) {
                            facility.setSi_dangerous_classrooms_in_use(c.getString(columnIndex));
                        }

                        columnIndex = c.getColumnIndex(FacilityColumns.dangerousClassroomsNotInUse);
                        if (columnIndex != -1) {
                            facility.setSi_dangerous_classrooms_not_in_use(c.getString(columnIndex));
                        }

                        // A second index variable, used the same way as columnIndex above. Each
                        // lookup overwrites it before its -1 check, so no value carries over from
                        // one column to the next.
                        int columnIndex67;

                        // The disaster, damage, furniture and paint columns below are all
                        // optional. Each is read only when getColumnIndex finds it in the cursor.
                        columnIndex67 = c.getColumnIndex(FacilityColumns.isDamageRecentDisaster);
                        if (columnIndex67 != -1) {
                            facility.setSi_is_damage_recent_disaster(c.getString(columnIndex67));
                        }

                        columnIndex67 = c.getColumnIndex(FacilityColumns.cbDnRain);
                        if (columnIndex67 != -1) {
                            facility.setSi_cb_dn_rain(c.getString(columnIndex67));
                        }

                        columnIndex67 = c.getColumnIndex(FacilityColumns.cbDnFlood);
                        if (columnIndex67 != -1) {
                            facility.setSi_cb_dn_flood(c.getString(columnIndex67));
                        }

                        columnIndex67 = c.getColumnIndex(FacilityColumns.cbDnEarthquake);
                        if (columnIndex67 != -1) {
                            facility.setSi_cb_dn_earthquake(c.getString(columnIndex67));
                        }

                        columnIndex67 = c.getColumnIndex(FacilityColumns.cbDnOther);
                        if (columnIndex67 != -1) {
                            facility.setSi_cb_dn_other(c.getString(columnIndex67));
                        }

                        columnIndex67 = c.getColumnIndex(FacilityColumns.etCbDnOtherReason);
                        if (columnIndex67 != -1) {
                            facility.setSi_et_cb_dn_other_reason(c.getString(columnIndex67));
                        }

                        columnIndex67 = c.getColumnIndex(FacilityColumns.isClassroomDamaged);
                        if (columnIndex67 != -1) {
                            facility.setSi_is_classroom_damaged(c.getString(columnIndex67));
                        }

                        columnIndex67 = c.getColumnIndex(FacilityColumns.classroomPartiallyDamaged);
                        if (columnIndex67 != -1) {
                            facility.setSi_classroom_partially_damaged(c.getString(columnIndex67));
                        }

                        columnIndex67 = c.getColumnIndex(FacilityColumns.classroomFullyDamaged);
                        if (columnIndex67 != -1) {
                            facility.setSi_classroom_fully_damaged(c.getString(columnIndex67));
                        }

                        columnIndex67 = c.getColumnIndex(FacilityColumns.classroomNoDamage);
                        if (columnIndex67 != -1) {
                            facility.setSi_classroom_no_damage(c.getString(columnIndex67));
                        }

                        columnIndex67 = c.getColumnIndex(FacilityColumns.isBoundaryWallDamaged);
                        if (columnIndex67 != -1) {
                            facility.setSi_is_boundary_wall_damaged(c.getString(columnIndex67));
                        }

                        columnIndex67 = c.getColumnIndex(FacilityColumns.damagedBoundaryWallRft);
                        if (columnIndex67 != -1) {
                            facility.setSi_damaged_boundary_wall_rft(c.getString(columnIndex67));
                        }

                        columnIndex67 = c.getColumnIndex(FacilityColumns.isToiletDamaged);
                        if (columnIndex67 != -1) {
                            facility.setSi_is_toilet_damaged(c.getString(columnIndex67));
                        }

                        columnIndex67 = c.getColumnIndex(FacilityColumns.toiletPartiallyDamaged);
                        if (columnIndex67 != -1) {
                            facility.setSi_toilet_partially_damaged(c.getString(columnIndex67));
                        }

                        columnIndex67 = c.getColumnIndex(FacilityColumns.toiletFullyDamaged);
                        if (columnIndex67 != -1) {
                            facility.setSi_toilet_fully_damaged(c.getString(columnIndex67));
                        }

                        columnIndex67 = c.getColumnIndex(FacilityColumns.isDrinkingWaterDamaged);
                        if (columnIndex67 != -1) {
                            facility.setSi_is_drinking_water_damaged(c.getString(columnIndex67));
                        }

                        columnIndex67 = c.getColumnIndex(FacilityColumns.isFurnitureDamaged);
                        if (columnIndex67 != -1) {
                            facility.setSi_is_furniture_damaged(c.getString(columnIndex67));
                        }

                        columnIndex67 = c.getColumnIndex(FacilityColumns.noOfChairsDamaged);
                        if (columnIndex67 != -1) {
                            facility.setSi_no_of_chairs_damaged(c.getString(columnIndex67));
                        }

                        columnIndex67 = c.getColumnIndex(FacilityColumns.isPaintWorkRequired);
                        if (columnIndex67 != -1) {
                            facility.setSi_is_paint_work_required(c.getString(columnIndex67));
                        }

                        columnIndex67 = c.getColumnIndex(FacilityColumns.cbPwClassroom);
                        if (columnIndex67 != -1) {
                            facility.setSi_cb_pw_classroom(c.getString(columnIndex67));
                        }

                        columnIndex67 = c.getColumnIndex(FacilityColumns.cbPwCorridor);
                        if (columnIndex67 != -1) {
                            facility.setSi_cb_pw_corridor(c.getString(columnIndex67));
                        }

                        columnIndex67 = c.getColumnIndex(FacilityColumns.cbPwToilets);
                        if (columnIndex67 != -1) {
                            facility.setSi_cb_pw_toilets(c.getString(columnIndex67));
                        }

                        columnIndex67 = c.getColumnIndex(FacilityColumns.cbPwOther);
                        if (columnIndex67 != -1) {
                            facility.setSi_cb_pw_other(c.getString(columnIndex67));
                        }

                        columnIndex67 = c.getColumnIndex(FacilityColumns.etCbPwOtherReason);
                        if (columnIndex67 != -1) {
                            facility.setSi_et_cb_pw_other_reason(c.getString(columnIndex67));
                        }

                        // The last three under-construction columns close the optional reads.
                        // After them, control returns to moveToNext, which either starts a new
                        // Facility for the next row or ends the loop.
                        columnIndex67 = c.getColumnIndex(FacilityColumns.isUnderConstructionClassroomDamaged);
                        if (columnIndex67 != -1) {
                            facility.setSi_is_under_construction_classroom_damaged(c.getString(columnIndex67));
                        }

                        columnIndex67 = c.getColumnIndex(FacilityColumns.ucClassroomFullyDamaged);
                        if (columnIndex67 != -1) {
                            facility.setSi_uc_classroom_fully_damaged(c.getString(columnIndex67));
                        }

                        columnIndex67 = c.getColumnIndex(FacilityColumns.ucClassroomPartiallyDamaged);
                        if (columnIndex67 != -1) {
                            facility.setSi_uc_classroom_partially_damaged(c.getString(columnIndex67));
                        }

                    } while (c.moveToNext());
                }
                // The cursor is closed after the loop, including when it held no rows, before the
                // result is returned.
                c.close();
            }
        } catch (Exception e) {
            // The stack trace goes to standard error. Returning null discards any partly filled
            // Facility, so a caller sees the same null for "no match" and "read failed".
            e.printStackTrace();
            return null;
        }
        // Holds null or the Facility from the last row the cursor visited.
        return facility;

    }


    /**
     * Saves facility into School_Facilities through DbQueries.saveRecord, using the given database.
     * The row is located by si_id when it is non-null and non-empty, and by pk_id otherwise.
     */
    public static void refreshFacility(Facility facility, SQLiteDatabase database)
    {
        // The condition begins with a space and WHERE so it can be appended directly after the
        // table name below.
        String condition;
        // A non-empty si_id takes priority. A null or empty si_id falls back to pk_id, so an
        // unsaved record with no si_id is located by its row id.
        if (facility.getSi_id() != null && facility.getSi_id().length() > 0)
            condition = " WHERE si_id = " + DatabaseUtils.sqlEscapeString(facility.getSi_id());
        else
            condition = " WHERE pk_id = " + facility.getPk_id();
        // For si_id A1 this gives SELECT * FROM School_Facilities WHERE si_id = 'A1'.
        // sqlEscapeString adds the quotes and doubles any embedded quote, so O'Neil becomes
        // 'O''Neil'. With si_id null and pk_id 5 it gives ... WHERE pk_id = 5.
        String query = "SELECT * FROM School_Facilities" + condition;
        // The caller's database is passed through, so the write goes to whichever open
        // SQLiteDatabase the caller holds, for example the one supplied inside an upgrade.
        DbQueries.saveRecord(facility, query, "School_Facilities", database);
    }


    /**
     * Rebuilds School_Facilities from createTableSql when version is below 12, discarding every
     * stored row. From 12 upward it returns without touching the table. For example, 11 leads to a
     * drop and create, and 12 leaves the table as it is.
     */
    public static void recreateTable(SQLiteDatabase db, int version)
    {
        // Both tests must pass to return. Since version >= 12 implies version >= 11, the early
        // return happens exactly when version is 12 or more. For 11, the first test holds and the
        // second fails, so execution continues to the drop.
        if (version >= 11 && version >= 12)
        {
            return;
        }
        // A failed drop is only printed, and the create below is still attempted.
        try {
            db.execSQL("DROP TABLE IF EXISTS School_Facilities");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This create is not inside a try. If the drop above failed and the table still exists,
        // the CREATE without IF NOT EXISTS throws and the exception reaches the caller.
        db.execSQL(createTableSql());
    }


    /**
     * Works in two tiers: a drop and rebuild at 14 or below, then ALTER blocks keyed by upper
     * bounds. The blocks are cumulative, so a version runs every block whose bound exceeds it. For
     * example, 70 runs the < 79, < 97, < 98, < 102 and < 106 blocks and skips < 26, < 52, < 67 and
     * < 68. Every ALTER uses DEFAULT '', so existing rows read new columns as empty strings.
     */
    public static void upgradeTable(SQLiteDatabase db, int version)
    {
        // At 14 and below, the table is rebuilt from createTableSql, which discards all stored rows.
        // The result already has every current column.
        if(version <= 14) {
            // As in recreateTable, a failed drop is printed and the create is still attempted.
            try {
                db.execSQL("DROP TABLE IF EXISTS School_Facilities");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The create is outside any try. If it throws, the exception leaves upgradeTable and
            // none of the ALTER blocks run.
            db.execSQL(createTableSql());
        }

        // The ALTER blocks from here to version 102 all require version > 14. This keeps them away
        // from tables just rebuilt above, which already hold these columns. Version 14 itself
        // is handled by the rebuild.
        if (version < 26 && version > 14) {
            // Each block is wrapped in a try/catch. A column that already exists, as on a repeated
            // call with the same version, skips the rest of that block and is only logged.
            try {
            // DEFAULT '' makes SQLite report an empty string for these columns in rows that
            // existed before the ALTER, instead of the NULL that a freshly created table would
            // hold.
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN si_electricity_source VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN si_students_furniture VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN si_teachers_furniture VARCHAR DEFAULT '' ");
            } catch (SQLiteException e) {
                // Only SQLiteException and its subclasses are caught here, and other runtime
                // exceptions propagate. The message is logged under the literal tag "TAG", the
                // same in every block.
                Log.e("TAG", "Altering School_Facilities: " + e.getMessage());
            }
        }

        // For a version from 15 to 25, both this block and the < 26 block run. For 30, only this
        // one and the later blocks run.
        if (version < 52 && version > 14)
        {
            try {
            // This is the first of 21 statements. If si_area_play_ground already exists, the
            // exception skips the other 20 even if some of them are missing, so a partly applied
            // block is not completed by rerunning it.
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN si_area_play_ground VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN si_has_throw_ball VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN si_has_hand_ball VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN si_has_net_ball VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN si_has_basket_ball VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN si_has_cricket_equipment VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN si_has_football_equipment VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN si_has_hockey_equipment VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN si_has_badminton_equipment VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN si_has_volleyball_equipment VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN si_has_tennis_equipment VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN si_has_throwball_equipment VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN si_has_handball_equipment VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN si_has_netball_equipment VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN si_has_basketball_equipment VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN si_library_books_urdu VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN si_library_books_english VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN si_library_books_science VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN si_library_books_other VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN si_functional_computer VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN si_is_trained_ece_teacher VARCHAR DEFAULT '' ");
            } catch (SQLiteException e) {
                Log.e("TAG", "Altering School_Facilities: " + e.getMessage());
            }
        }

        // The largest block, with 43 ALTERs. Among them are si_no_of_two_seaters and
        // si_no_of_four_seaters, which the < 79 block also lists.
        if (version < 67 && version > 14)
        {
            try {
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN si_same_place_upgradation VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN si_waqf_source VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN si_is_class_recently_constructed VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN si_is_toilet_recently_constructed VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN si_is_boundary_recently_constructed VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN si_is_lab_recently_constructed VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN si_is_library_recently_constructed VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN si_is_examhall_recently_constructed VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN si_water_quality VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN si_firstaid_kit_available VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN si_fie_extinguisher_available VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN si_emergency_exit_available VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN si_canteen_available VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN si_has_soft_drinks VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN si_has_juices VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN si_has_packet_chips VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN si_has_biscuits VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN si_has_other_products VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN si_no_of_chairs VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN si_no_of_tables VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN si_no_of_personal_cabinets VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN si_no_of_student_chairs VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN si_no_of_three_seaters VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN si_no_of_two_seaters VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN si_no_of_four_seaters VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN si_library_books_religious VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN si_library_books_technology VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN si_library_books_environment VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN si_library_books_atlas VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN si_library_books_history VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN si_library_books_arts VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN si_library_books_urdu_dictionary VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN si_library_books_english_dictionary VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN si_library_books_agriculture VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN si_library_books_philosophy VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN si_library_books_psychology VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN si_library_books_mathematics VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN si_has_printer VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN si_has_multimedia VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN si_has_smart_board VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN si_functional_tablets VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN si_has_ece_kit VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN si_ece_kit_source VARCHAR DEFAULT '' ");
            } catch (SQLiteException e) {
                Log.e("TAG", "Altering School_Facilities: " + e.getMessage());
            }
        }

        // This block mixes six literal columns with the FacilityColumns names declared first in
        // the interface, from hasOlderGenerations to hasOtherFood.
        if (version < 68 && version > 14) {
            try {
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN si_has_recent_construction VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN si_boundary_wall_height VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN si_has_candies VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN si_has_samosa VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN si_has_naan_tikki VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN si_other_products_name VARCHAR DEFAULT '' ");
            // Each constant is concatenated unquoted into the statement, so it must be a plain
            // identifier. The trailing space before the closing quote is harmless to SQLite.
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.hasOlderGenerations + " VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.hasCoreI3 + " VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.hasCoreI5 + " VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.hasCoreI7 + " VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.hasOtherModels + " VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.otherModels + " VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.eceRoomYear + " VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.eceRoomSource + " VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.hasEceStudentsOnly + " VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.hasKatchiInEceRoom + " VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.hasOneInEceRoom + " VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.hasTwoInEceRoom + " VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.hasThreeInEceRoom + " VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.hasFourInEceRoom + " VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.hasFiveInEceRoom + " VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.hasSixInEceRoom + " VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.hasSevenInEceRoom + " VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.hasEightInEceRoom + " VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.hasNineInEceRoom + " VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.hasTenInEceRoom + " VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.hasHtEceTraining + " VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.hasScMemberTraining + " VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.eceTeacherName + " VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.eceTrainingYear + " VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.hasCurriculumGuide + " VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.hasCareGiverTraining + " VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.hasAgeAppropriateFurniture + " VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.hasEceRoomPainted + " VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.hasEceRoomWallposters + " VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.noOfTrees + " VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.noOfTreesThisYear + " VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.hasTreeRegister + " VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.hasDebatingSociety + " VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.hasScienceClub + " VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.hasMagazine + " VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.hasHostel + " VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.hasDates + " VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.hasMaize + " VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.hasMilk + " VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.hasEggs + " VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.hasChickpea + " VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.hasChicken + " VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.hasWheat + " VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.hasFruit + " VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.hasRice + " VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.hasOtherFood + " VARCHAR DEFAULT '' ");
            } catch (SQLiteException e) {
                Log.e("TAG", "Altering School_Facilities: " + e.getMessage());
            }
        }

        // As above, when one ALTER fails, for example on a column that already exists, the rest of
        // that block is skipped and only logged, and the later blocks still run.
        if (version < 79 && version > 14) {
            // The statements are indented differently from the earlier blocks, but the behaviour
            // is the same: one try per block.
            try {
                db.execSQL("ALTER TABLE School_Facilities ADD COLUMN si_female_toilets VARCHAR DEFAULT '' ");
                db.execSQL("ALTER TABLE School_Facilities ADD COLUMN si_has_female_toilet VARCHAR DEFAULT '' ");
                db.execSQL("ALTER TABLE School_Facilities ADD COLUMN si_is_ece_kit_requires_replacement VARCHAR DEFAULT '' ");
                db.execSQL("ALTER TABLE School_Facilities ADD COLUMN si_is_teacher_maintaining_ece_portfolio VARCHAR DEFAULT '' ");
                db.execSQL("ALTER TABLE School_Facilities ADD COLUMN si_ece_room_condition VARCHAR DEFAULT '' ");
                // For a version from 15 to 66, the < 67 block has already added both seater
                // columns. Here the two-seater ALTER then throws, the catch logs it, and the
                // four-seater ALTER is skipped; the five statements before it add new columns and
                // succeed. From 67 to 78 both succeed.
                db.execSQL("ALTER TABLE School_Facilities ADD COLUMN si_no_of_two_seaters VARCHAR DEFAULT '' ");
                db.execSQL("ALTER TABLE School_Facilities ADD COLUMN si_no_of_four_seaters VARCHAR DEFAULT '' ");
            } catch (SQLiteException e) {
                Log.e("TAG", "Altering School_Facilities: " + e.getMessage());
            }
        }

        // The < 97 block adds three columns. The < 98 block that follows is the only one adding
        // the ICT and mobile-coverage group.
        if (version < 97 && version > 14) {
            try {
                db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.isRamp + " VARCHAR DEFAULT '' ");
                db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.teachingLearningAidNames + " VARCHAR DEFAULT '' ");
                db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.hasDayCare + " VARCHAR DEFAULT '' ");
            } catch (SQLiteException e) {
                Log.e("TAG", "Altering School_Facilities: " + e.getMessage());
            }
        }

        if (version < 98 && version > 14) {
            try {
                db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.hasIct + " VARCHAR DEFAULT '' ");
                db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.ictNames + " VARCHAR DEFAULT '' ");
                db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.hasDigitalResourceOnlineTeaching + " VARCHAR DEFAULT '' ");
                db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.anyCorporalPunishmentIncident + " VARCHAR DEFAULT '' ");
                db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.hasCorporalPunishmentIncidentReported + " VARCHAR DEFAULT '' ");
                db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.corporalPunishmentIncidentNumbers + " VARCHAR DEFAULT '' ");
                db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.corporalPunishmentIncidentReasons + " VARCHAR DEFAULT '' ");
                db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.anyTerroristAttack + " VARCHAR DEFAULT '' ");
                db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.terroristAttackNumbers + " VARCHAR DEFAULT '' ");
                db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.terroristAttackVictim + " VARCHAR DEFAULT '' ");
                db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.terroristAttackReportedPolice + " VARCHAR DEFAULT '' ");
                db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.adoptedOrganizationName + " VARCHAR DEFAULT '' ");
                db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.uncoveredAreaSqft + " VARCHAR DEFAULT '' ");
                db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.uncoveredAreaConstructions + " VARCHAR DEFAULT '' ");
                db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.dangerousClassroomsByDepartment + " VARCHAR DEFAULT '' ");
                db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.hasReadingHourSessions + " VARCHAR DEFAULT '' ");
                db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.boundaryWallHeightOutside + " VARCHAR DEFAULT '' ");
                db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.securityTypes + " VARCHAR DEFAULT '' ");
                db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.hasMeterInstalled + " VARCHAR DEFAULT '' ");
                db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.functionalClassroomsNoElectricityWiring + " VARCHAR DEFAULT '' ");
                db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.internetConnection + " VARCHAR DEFAULT '' ");
                db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.internetConnectionBandwidth + " VARCHAR DEFAULT '' ");
                db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.isMobileCoverageArea + " VARCHAR DEFAULT '' ");
                db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.mobileCoverageProvider + " VARCHAR DEFAULT '' ");
                db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.mobileCoverageType + " VARCHAR DEFAULT '' ");
            } catch (SQLiteException e) {
                Log.e("TAG", "Altering School_Facilities: " + e.getMessage());
            }
        }

        // The last block guarded by version > 14. It adds the technical-lab and lab-functioning
        // columns that queryFacility reads as required.
        if (version < 102 && version > 14) {
            try {
                db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.hasTechnicalLab + " VARCHAR DEFAULT '' ");
                db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.technicalLabName + " VARCHAR DEFAULT '' ");
                db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.isComputerLabFunctioningProperly + " VARCHAR DEFAULT '' ");
                db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.isScienceLabFunctioningProperly + " VARCHAR DEFAULT '' ");
            } catch (SQLiteException e) {
                Log.e("TAG", "Altering School_Facilities: " + e.getMessage());
            }
        }


        // This block has no lower bound, so it also runs after a rebuild at 14 or below. There the
        // first ALTER meets a wash-basin column that createTableSql already made, the
        // SQLiteException is logged, and the rest of the block is skipped, leaving the rebuilt
        // table unchanged.
        if (version < 106 ) {
            try {
            // The wash-basin columns come first, so if any later statement in this block
            // succeeded, these three exist. That order is what lets queryFacility read them with
            // getColumnIndexOrThrow while treating the rest of the group as optional.
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.isWashBasinAvailable + " VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.isCleanWaterAvailableWashBasin + " VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.isSoapAvailableWashBasin + " VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.isFilterPlantAvailable + " VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.typeFilterPlant + " VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.isFilterPlantFunctional + " VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.requiredBoundaryWallRft + " VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.totalCampus + " VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.isCampus1Functional + " VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.campus1NonOperationalReason + " VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.isCampus2Functional + " VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.campus2NonOperationalReason + " VARCHAR DEFAULT '' ");


            // The formats are added before totalClassRooms here, the reverse of the CREATE text.
            // Upgraded tables therefore get a different column order from fresh ones, with the
            // same names.
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.textbookFormat + " VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.instructionalMaterialFormat + " VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.assessmentFormat + " VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.totalClassRooms + " VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.dangerousClassroomsInUse + " VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.dangerousClassroomsNotInUse + " VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.isDamageRecentDisaster + " VARCHAR DEFAULT '' ");


            // The cbDn columns and their reason column are added together. On a partial failure, a
            // later column can be missing while an earlier one exists, which the optional reads in
            // queryFacility tolerate.
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.cbDnRain + " VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.cbDnFlood + " VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.cbDnEarthquake + " VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.cbDnOther + " VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.etCbDnOtherReason + " VARCHAR DEFAULT '' ");


            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.isClassroomDamaged + " VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.classroomPartiallyDamaged + " VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.classroomFullyDamaged + " VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.classroomNoDamage + " VARCHAR DEFAULT '' ");


            // The boundary-wall, toilet and drinking-water damage columns follow in the same
            // block. An exception in any earlier statement of this block skips them all.
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.isBoundaryWallDamaged + " VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.damagedBoundaryWallRft + " VARCHAR DEFAULT '' ");


            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.isToiletDamaged + " VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.toiletPartiallyDamaged + " VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.toiletFullyDamaged + " VARCHAR DEFAULT '' ");


            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.isDrinkingWaterDamaged + " VARCHAR DEFAULT '' ");


            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.isFurnitureDamaged + " VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.noOfChairsDamaged + " VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.isPaintWorkRequired + " VARCHAR DEFAULT '' ");


            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.cbPwClassroom + " VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.cbPwCorridor + " VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.cbPwToilets + " VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.cbPwOther + " VARCHAR DEFAULT '' ");
            db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.etCbPwOtherReason + " VARCHAR DEFAULT '' ");


                // These last three statements are indented more deeply but stay inside the same
                // try. An error in any earlier ALTER of this block therefore skips them too.
                db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.isUnderConstructionClassroomDamaged + " VARCHAR DEFAULT '' ");
                db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.ucClassroomFullyDamaged + " VARCHAR DEFAULT '' ");
                db.execSQL("ALTER TABLE School_Facilities ADD COLUMN " + FacilityColumns.ucClassroomPartiallyDamaged + " VARCHAR DEFAULT '' ");


            } catch (SQLiteException e) {
                Log.e("TAG", "Altering School_Facilities: " + e.getMessage());
            }
        }
    }


}
