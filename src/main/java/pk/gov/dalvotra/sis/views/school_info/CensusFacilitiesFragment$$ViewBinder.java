package pk.gov.dalvotra.sis.views.school_info;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binds every view field of CensusFacilitiesFragment from a single source in one pass. Each field
 * is looked up by its view id and then cast to the field's declared type. The id and the quoted
 * field name must both stay in step with the fragment's field declarations and with the layout.
 */
public class CensusFacilitiesFragment$$ViewBinder<T extends pk.gov.dalvotra.sis.views.school_info.CensusFacilitiesFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup, so it holds the target even though the fields are
    // not filled in yet. Subclasses can change which unbinder is used through createUnbinder.
    CensusFacilitiesUnbinder unbinder = createUnbinder(target);
    // Every binding follows the same pattern. The id is passed twice: once to find the view and
    // once to castView, so a failure in either step can report the same id. The quoted "field
    // '...'" text is only used in the error message, so it must name the field being assigned or
    // the message will point at the wrong field.
    target.et_established_place = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362826, "field 'et_established_place'"), 2131362826, "field 'et_established_place'");
    target.et_yes_no_building = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363183, "field 'et_yes_no_building'"), 2131363183, "field 'et_yes_no_building'");
    // Container views such as this layout are bound the same way as input fields. The fragment can
    // then show or hide a whole group of inputs by holding one reference.
    target.buildingParticularsLayout = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362154, "field 'buildingParticularsLayout'"), 2131362154, "field 'buildingParticularsLayout'");
    target.et_building_property_whom = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362744, "field 'et_building_property_whom'"), 2131362744, "field 'et_building_property_whom'");
    target.et_construction_type = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362770, "field 'et_construction_type'"), 2131362770, "field 'et_construction_type'");
    target.et_building_condition = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362743, "field 'et_building_condition'"), 2131362743, "field 'et_building_condition'");
    // Area is split into two fields, kanal and marla, for both total and uncovered area. Both
    // fields of a pair must be bound for the fragment to read the pair.
    target.et_total_area_kanal = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363131, "field 'et_total_area_kanal'"), 2131363131, "field 'et_total_area_kanal'");
    target.et_total_area_marla = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363132, "field 'et_total_area_marla'"), 2131363132, "field 'et_total_area_marla'");
    target.et_constructed_area = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362769, "field 'et_constructed_area'"), 2131362769, "field 'et_constructed_area'");
    target.et_uncovered_area_kanal = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363162, "field 'et_uncovered_area_kanal'"), 2131363162, "field 'et_uncovered_area_kanal'");
    target.et_uncovered_area_marla = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363163, "field 'et_uncovered_area_marla'"), 2131363163, "field 'et_uncovered_area_marla'");
    target.et_functional_classroom = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362852, "field 'et_functional_classroom'"), 2131362852, "field 'et_functional_classroom'");
    target.et_total_nonclassrooms = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363147, "field 'et_total_nonclassrooms'"), 2131363147, "field 'et_total_nonclassrooms'");
    target.et_dangerous_classrooms = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362778, "field 'et_dangerous_classrooms'"), 2131362778, "field 'et_dangerous_classrooms'");
    target.et_dangerous_non_classrooms = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362779, "field 'et_dangerous_non_classrooms'"), 2131362779, "field 'et_dangerous_non_classrooms'");
    target.et_under_construction_classrooms = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363164, "field 'et_under_construction_classrooms'"), 2131363164, "field 'et_under_construction_classrooms'");
    target.et_total_classes_with_students = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363136, "field 'et_total_classes_with_students'"), 2131363136, "field 'et_total_classes_with_students'");
    target.et_total_sections = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363150, "field 'et_total_sections'"), 2131363150, "field 'et_total_sections'");
    target.et_sections_openair = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363038, "field 'et_sections_openair'"), 2131363038, "field 'et_sections_openair'");
    target.et_yes_no_drinking_water = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363189, "field 'et_yes_no_drinking_water'"), 2131363189, "field 'et_yes_no_drinking_water'");
    // This layout is bound next to the yes/no field above it. That lets the fragment toggle the
    // water-source input that depends on the answer.
    target.drinkingWaterSourceLayout = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362619, "field 'drinkingWaterSourceLayout'"), 2131362619, "field 'drinkingWaterSourceLayout'");
    target.et_source_drinking_water = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363074, "field 'et_source_drinking_water'"), 2131363074, "field 'et_source_drinking_water'");
    target.et_yes_no_electricity = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363197, "field 'et_yes_no_electricity'"), 2131363197, "field 'et_yes_no_electricity'");
    target.electricitySourceReasonLabelView = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362674, "field 'electricitySourceReasonLabelView'"), 2131362674, "field 'electricitySourceReasonLabelView'");
    target.et_source_reason_electricity = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363075, "field 'et_source_reason_electricity'"), 2131363075, "field 'et_source_reason_electricity'");
    target.et_yes_no_toilet = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363229, "field 'et_yes_no_toilet'"), 2131363229, "field 'et_yes_no_toilet'");
    target.et_yes_no_female_toilet = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363199, "field 'et_yes_no_female_toilet'"), 2131363199, "field 'et_yes_no_female_toilet'");
    // Toilet details and female-toilet containers are bound separately from the counts inside
    // them. This lets either group be hidden on its own.
    target.toiletDetailsLayout = finder.castView(finder.<android.view.View>findRequiredView(source, 2131365250, "field 'toiletDetailsLayout'"), 2131365250, "field 'toiletDetailsLayout'");
    target.llFemaleToilets = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363672, "field 'llFemaleToilets'"), 2131363672, "field 'llFemaleToilets'");
    target.et_total_toilets = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363152, "field 'et_total_toilets'"), 2131363152, "field 'et_total_toilets'");
    target.totalFemaleToiletsLayout = finder.castView(finder.<android.view.View>findRequiredView(source, 2131365267, "field 'totalFemaleToiletsLayout'"), 2131365267, "field 'totalFemaleToiletsLayout'");
    target.et_usable_toilets = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363171, "field 'et_usable_toilets'"), 2131363171, "field 'et_usable_toilets'");
    target.et_need_repairing_toilets = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362934, "field 'et_need_repairing_toilets'"), 2131362934, "field 'et_need_repairing_toilets'");
    target.et_for_teachers_toilets = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362843, "field 'et_for_teachers_toilets'"), 2131362843, "field 'et_for_teachers_toilets'");
    target.et_female_toilets = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362838, "field 'et_female_toilets'"), 2131362838, "field 'et_female_toilets'");
    target.et_yes_no_boundarywall = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363182, "field 'et_yes_no_boundarywall'"), 2131363182, "field 'et_yes_no_boundarywall'");
    target.boundaryWallStateLayout = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362023, "field 'boundaryWallStateLayout'"), 2131362023, "field 'boundaryWallStateLayout'");
    target.playGroundAreaLayout = finder.castView(finder.<android.view.View>findRequiredView(source, 2131364105, "field 'playGroundAreaLayout'"), 2131364105, "field 'playGroundAreaLayout'");
    target.et_state_boundary_wall = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363080, "field 'et_state_boundary_wall'"), 2131363080, "field 'et_state_boundary_wall'");
    target.et_yes_no_mainGate = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363210, "field 'et_yes_no_mainGate'"), 2131363210, "field 'et_yes_no_mainGate'");
    target.et_yes_no_sewerage = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363221, "field 'et_yes_no_sewerage'"), 2131363221, "field 'et_yes_no_sewerage'");
    target.et_yes_no_playing_ground = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363215, "field 'et_yes_no_playing_ground'"), 2131363215, "field 'et_yes_no_playing_ground'");
    target.et_playground_area = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363000, "field 'et_playground_area'"), 2131363000, "field 'et_playground_area'");
    target.et_security_arrangments = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363039, "field 'et_security_arrangments'"), 2131363039, "field 'et_security_arrangments'");
    // The sport checkboxes run in the same order as the equipment layouts and the equipment yes/no
    // fields below. Cricket, football, hockey, badminton, volley, table tennis, throwball,
    // handball, netball and basketball each get one of each. cb_other has no matching equipment
    // layout or yes/no field. When you add or remove a sport, keep all three lists in line.
    target.cb_cricket = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362244, "field 'cb_cricket'"), 2131362244, "field 'cb_cricket'");
    target.cb_football = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362255, "field 'cb_football'"), 2131362255, "field 'cb_football'");
    target.cb_hockey = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362264, "field 'cb_hockey'"), 2131362264, "field 'cb_hockey'");
    target.cb_badminton = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362219, "field 'cb_badminton'"), 2131362219, "field 'cb_badminton'");
    target.cb_volley = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362330, "field 'cb_volley'"), 2131362330, "field 'cb_volley'");
    target.cb_table_tennis = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362315, "field 'cb_table_tennis'"), 2131362315, "field 'cb_table_tennis'");
    target.cb_throwball = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362321, "field 'cb_throwball'"), 2131362321, "field 'cb_throwball'");
    target.cb_handball = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362262, "field 'cb_handball'"), 2131362262, "field 'cb_handball'");
    target.cb_netball = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362282, "field 'cb_netball'"), 2131362282, "field 'cb_netball'");
    target.cb_basketball = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362221, "field 'cb_basketball'"), 2131362221, "field 'cb_basketball'");
    target.cb_other = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362289, "field 'cb_other'"), 2131362289, "field 'cb_other'");
    target.ll_cricket_equipment = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363719, "field 'll_cricket_equipment'"), 2131363719, "field 'll_cricket_equipment'");
    target.ll_football_equipment = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363737, "field 'll_football_equipment'"), 2131363737, "field 'll_football_equipment'");
    target.ll_hockey_equipment = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363748, "field 'll_hockey_equipment'"), 2131363748, "field 'll_hockey_equipment'");
    target.ll_badminton_equipment = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363698, "field 'll_badminton_equipment'"), 2131363698, "field 'll_badminton_equipment'");
    target.ll_volleyball_equipment = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363805, "field 'll_volleyball_equipment'"), 2131363805, "field 'll_volleyball_equipment'");
    target.ll_tennis_equipment = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363799, "field 'll_tennis_equipment'"), 2131363799, "field 'll_tennis_equipment'");
    target.ll_throwball_equipment = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363800, "field 'll_throwball_equipment'"), 2131363800, "field 'll_throwball_equipment'");
    target.ll_handball_equipment = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363741, "field 'll_handball_equipment'"), 2131363741, "field 'll_handball_equipment'");
    target.ll_netball_equipment = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363761, "field 'll_netball_equipment'"), 2131363761, "field 'll_netball_equipment'");
    target.ll_basketball_equipment = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363702, "field 'll_basketball_equipment'"), 2131363702, "field 'll_basketball_equipment'");
    target.et_yes_no_cricket_equipment = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363186, "field 'et_yes_no_cricket_equipment'"), 2131363186, "field 'et_yes_no_cricket_equipment'");
    target.et_yes_no_football_equipment = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363202, "field 'et_yes_no_football_equipment'"), 2131363202, "field 'et_yes_no_football_equipment'");
    target.et_yes_no_hockey_equipment = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363204, "field 'et_yes_no_hockey_equipment'"), 2131363204, "field 'et_yes_no_hockey_equipment'");
    target.et_yes_no_badminton_equipment = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363180, "field 'et_yes_no_badminton_equipment'"), 2131363180, "field 'et_yes_no_badminton_equipment'");
    target.et_yes_no_volleyball_equipment = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363231, "field 'et_yes_no_volleyball_equipment'"), 2131363231, "field 'et_yes_no_volleyball_equipment'");
    target.et_yes_no_tennis_equipment = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363227, "field 'et_yes_no_tennis_equipment'"), 2131363227, "field 'et_yes_no_tennis_equipment'");
    target.et_yes_no_throwball_equipment = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363228, "field 'et_yes_no_throwball_equipment'"), 2131363228, "field 'et_yes_no_throwball_equipment'");
    target.et_yes_no_handball_equipment = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363203, "field 'et_yes_no_handball_equipment'"), 2131363203, "field 'et_yes_no_handball_equipment'");
    target.et_yes_no_netball_equipment = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363212, "field 'et_yes_no_netball_equipment'"), 2131363212, "field 'et_yes_no_netball_equipment'");
    target.et_yes_no_basketball_equipment = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363181, "field 'et_yes_no_basketball_equipment'"), 2131363181, "field 'et_yes_no_basketball_equipment'");
    target.et_teachers_with_furniture = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363122, "field 'et_teachers_with_furniture'"), 2131363122, "field 'et_teachers_with_furniture'");
    target.et_students_with_furniture = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363111, "field 'et_students_with_furniture'"), 2131363111, "field 'et_students_with_furniture'");
    target.et_yes_no_library = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363209, "field 'et_yes_no_library'"), 2131363209, "field 'et_yes_no_library'");
    // There are two library containers: the outer info layout, and an inner layout for the details
    // that belong to a "yes" answer. Both must exist in the layout.
    target.libraryInfoLayout = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363636, "field 'libraryInfoLayout'"), 2131363636, "field 'libraryInfoLayout'");
    target.libraryYesInfoLayout = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363638, "field 'libraryYesInfoLayout'"), 2131363638, "field 'libraryYesInfoLayout'");
    target.et_library_state = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362896, "field 'et_library_state'"), 2131362896, "field 'et_library_state'");
    target.et_total_books_count = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363134, "field 'et_total_books_count'"), 2131363134, "field 'et_total_books_count'");
    target.et_urdu_books_count = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363168, "field 'et_urdu_books_count'"), 2131363168, "field 'et_urdu_books_count'");
    target.et_english_books_count = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362819, "field 'et_english_books_count'"), 2131362819, "field 'et_english_books_count'");
    target.et_science_books_count = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363033, "field 'et_science_books_count'"), 2131363033, "field 'et_science_books_count'");
    target.et_other_books_count = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362979, "field 'et_other_books_count'"), 2131362979, "field 'et_other_books_count'");
    target.et_yes_no_laboratory = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363208, "field 'et_yes_no_laboratory'"), 2131363208, "field 'et_yes_no_laboratory'");
    target.scienceLaboratoryInfoLayout = finder.castView(finder.<android.view.View>findRequiredView(source, 2131364819, "field 'scienceLaboratoryInfoLayout'"), 2131364819, "field 'scienceLaboratoryInfoLayout'");
    target.ll_yes_no_si_technical_lab_name = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363808, "field 'll_yes_no_si_technical_lab_name'"), 2131363808, "field 'll_yes_no_si_technical_lab_name'");
    // Each lab type has a yes/no view here and an apparatus view in the next group, in the same
    // order: physics, biology, chemistry, economics, combined. Field names are kept exactly as
    // spelled, because the field-name string must match the target field.
    target.isPhysicLabYesNoView = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363510, "field 'isPhysicLabYesNoView'"), 2131363510, "field 'isPhysicLabYesNoView'");
    target.isBilogoyLabYesNoView = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363505, "field 'isBilogoyLabYesNoView'"), 2131363505, "field 'isBilogoyLabYesNoView'");
    target.isChemistryLabYesNoView = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363506, "field 'isChemistryLabYesNoView'"), 2131363506, "field 'isChemistryLabYesNoView'");
    target.isEconomicsLabYesNoView = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363509, "field 'isEconomicsLabYesNoView'"), 2131363509, "field 'isEconomicsLabYesNoView'");
    target.isCombinedLabYesNoView = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363507, "field 'isCombinedLabYesNoView'"), 2131363507, "field 'isCombinedLabYesNoView'");
    target.physicsLablApparatusView = finder.castView(finder.<android.view.View>findRequiredView(source, 2131364082, "field 'physicsLablApparatusView'"), 2131364082, "field 'physicsLablApparatusView'");
    target.biologyLablApparatusView = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362009, "field 'biologyLablApparatusView'"), 2131362009, "field 'biologyLablApparatusView'");
    target.chemistryLablApparatusView = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362366, "field 'chemistryLablApparatusView'"), 2131362366, "field 'chemistryLablApparatusView'");
    target.economicsLablApparatusView = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362647, "field 'economicsLablApparatusView'"), 2131362647, "field 'economicsLablApparatusView'");
    target.combinedLablApparatusView = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362396, "field 'combinedLablApparatusView'"), 2131362396, "field 'combinedLablApparatusView'");
    target.et_yes_no_computer_lab = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363185, "field 'et_yes_no_computer_lab'"), 2131363185, "field 'et_yes_no_computer_lab'");
    target.et_yes_no_si_is_science_lab_functioning_properly = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363224, "field 'et_yes_no_si_is_science_lab_functioning_properly'"), 2131363224, "field 'et_yes_no_si_is_science_lab_functioning_properly'");
    target.et_yes_no_si_has_technical_lab = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363222, "field 'et_yes_no_si_has_technical_lab'"), 2131363222, "field 'et_yes_no_si_has_technical_lab'");
    target.et_yes_no_si_technical_lab_name = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363225, "field 'et_yes_no_si_technical_lab_name'"), 2131363225, "field 'et_yes_no_si_technical_lab_name'");
    target.et_yes_no_si_is_computer_lab_functioning_properly = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363223, "field 'et_yes_no_si_is_computer_lab_functioning_properly'"), 2131363223, "field 'et_yes_no_si_is_computer_lab_functioning_properly'");
    // The computer-lab info container and the internet sub-container are bound apart from the
    // computer counts they enclose.
    target.computerLabYesInfoLayout = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362413, "field 'computerLabYesInfoLayout'"), 2131362413, "field 'computerLabYesInfoLayout'");
    target.internetInCompLabLayout = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363501, "field 'internetInCompLabLayout'"), 2131363501, "field 'internetInCompLabLayout'");
    target.et_functional_computers = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362853, "field 'et_functional_computers'"), 2131362853, "field 'et_functional_computers'");
    target.et_total_computers = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363139, "field 'et_total_computers'"), 2131363139, "field 'et_total_computers'");
    target.et_students_in_computer_class = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363110, "field 'et_students_in_computer_class'"), 2131363110, "field 'et_students_in_computer_class'");
    target.et_yes_no_internet = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363207, "field 'et_yes_no_internet'"), 2131363207, "field 'et_yes_no_internet'");
    target.et_total_meetings_school_council = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363142, "field 'et_total_meetings_school_council'"), 2131363142, "field 'et_total_meetings_school_council'");
    target.et_total_members_school_council = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363144, "field 'et_total_members_school_council'"), 2131363144, "field 'et_total_members_school_council'");
    target.et_male_members_school_council = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362898, "field 'et_male_members_school_council'"), 2131362898, "field 'et_male_members_school_council'");
    target.et_female_members_school_council = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362835, "field 'et_female_members_school_council'"), 2131362835, "field 'et_female_members_school_council'");
    target.et_parents_members_school_council = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362990, "field 'et_parents_members_school_council'"), 2131362990, "field 'et_parents_members_school_council'");
    target.et_teachers_members_school_council = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363121, "field 'et_teachers_members_school_council'"), 2131363121, "field 'et_teachers_members_school_council'");
    target.et_general_members_school_council = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362858, "field 'et_general_members_school_council'"), 2131362858, "field 'et_general_members_school_council'");
    // The label views for the council and fund amounts are bound separately from the amount
    // fields. This lets the fragment change label text or visibility without touching the inputs.
    target.councilMeetingsLabelView = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362440, "field 'councilMeetingsLabelView'"), 2131362440, "field 'councilMeetingsLabelView'");
    target.ftfCurrentAmountLabelView = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363364, "field 'ftfCurrentAmountLabelView'"), 2131363364, "field 'ftfCurrentAmountLabelView'");
    target.ftfRemainingAmountLabelView = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363365, "field 'ftfRemainingAmountLabelView'"), 2131363365, "field 'ftfRemainingAmountLabelView'");
    target.ftfAddedAmountLabelView = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363362, "field 'ftfAddedAmountLabelView'"), 2131363362, "field 'ftfAddedAmountLabelView'");
    target.officialFtfLabelView = finder.castView(finder.<android.view.View>findRequiredView(source, 2131364024, "field 'officialFtfLabelView'"), 2131364024, "field 'officialFtfLabelView'");
    target.nonOfficialFtfLabelView = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363996, "field 'nonOfficialFtfLabelView'"), 2131363996, "field 'nonOfficialFtfLabelView'");
    target.ftfAmountSpentLabelView = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363363, "field 'ftfAmountSpentLabelView'"), 2131363363, "field 'ftfAmountSpentLabelView'");
    target.nsbStartingBalanceLabelView = finder.castView(finder.<android.view.View>findRequiredView(source, 2131364018, "field 'nsbStartingBalanceLabelView'"), 2131364018, "field 'nsbStartingBalanceLabelView'");
    target.et_current_ftf_amount = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362776, "field 'et_current_ftf_amount'"), 2131362776, "field 'et_current_ftf_amount'");
    target.et_total_added_ftf_amount = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363130, "field 'et_total_added_ftf_amount'"), 2131363130, "field 'et_total_added_ftf_amount'");
    target.et_officially_added_sc_amount = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362969, "field 'et_officially_added_sc_amount'"), 2131362969, "field 'et_officially_added_sc_amount'");
    target.et_total_remaining_amount = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363148, "field 'et_total_remaining_amount'"), 2131363148, "field 'et_total_remaining_amount'");
    target.et_non_officially_added_sc_amount = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362954, "field 'et_non_officially_added_sc_amount'"), 2131362954, "field 'et_non_officially_added_sc_amount'");
    target.et_total_expended_ftf_amount = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363141, "field 'et_total_expended_ftf_amount'"), 2131363141, "field 'et_total_expended_ftf_amount'");
    // Starting balance is split into cash, bank and total fields, and all three are bound. The
    // total is its own view here; nothing in this binder derives it from the other two.
    target.et_nsb_staring_cash_balance = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362967, "field 'et_nsb_staring_cash_balance'"), 2131362967, "field 'et_nsb_staring_cash_balance'");
    target.et_nsb_staring_bank_balance = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362966, "field 'et_nsb_staring_bank_balance'"), 2131362966, "field 'et_nsb_staring_bank_balance'");
    target.et_nsb_staring_total_balance = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362968, "field 'et_nsb_staring_total_balance'"), 2131362968, "field 'et_nsb_staring_total_balance'");
    target.et_yes_no_ece_room = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363193, "field 'et_yes_no_ece_room'"), 2131363193, "field 'et_yes_no_ece_room'");
    target.et_yes_no_ece_room_construction = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363194, "field 'et_yes_no_ece_room_construction'"), 2131363194, "field 'et_yes_no_ece_room_construction'");
    target.et_yes_no_ece_equipment = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363191, "field 'et_yes_no_ece_equipment'"), 2131363191, "field 'et_yes_no_ece_equipment'");
    target.et_yes_no_ece_teachers = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363196, "field 'et_yes_no_ece_teachers'"), 2131363196, "field 'et_yes_no_ece_teachers'");
    target.et_yes_no_ece_caregiver = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363190, "field 'et_yes_no_ece_caregiver'"), 2131363190, "field 'et_yes_no_ece_caregiver'");
    target.et_council_notification_date = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363025, "field 'et_council_notification_date'"), 2131363025, "field 'et_council_notification_date'");
    target.et_key_decisions = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362886, "field 'et_key_decisions'"), 2131362886, "field 'et_key_decisions'");
    target.et_upgradation_palce = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363166, "field 'et_upgradation_palce'"), 2131363166, "field 'et_upgradation_palce'");
    // Each layout here is bound just before the field it wraps: waqf source, water quality,
    // boundary wall height.
    target.buildingWaqfSourceLayout = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362157, "field 'buildingWaqfSourceLayout'"), 2131362157, "field 'buildingWaqfSourceLayout'");
    target.et_building_waqf_by = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362745, "field 'et_building_waqf_by'"), 2131362745, "field 'et_building_waqf_by'");
    target.drinkingWaterQualityLayout = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362618, "field 'drinkingWaterQualityLayout'"), 2131362618, "field 'drinkingWaterQualityLayout'");
    target.et_drinking_water_quality = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362802, "field 'et_drinking_water_quality'"), 2131362802, "field 'et_drinking_water_quality'");
    target.boundaryWallHeightLayout = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362022, "field 'boundaryWallHeightLayout'"), 2131362022, "field 'boundaryWallHeightLayout'");
    target.si_boundary_wall_height_outsideLayout = finder.castView(finder.<android.view.View>findRequiredView(source, 2131364908, "field 'si_boundary_wall_height_outsideLayout'"), 2131364908, "field 'si_boundary_wall_height_outsideLayout'");
    target.et_height_boundary_wall = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362869, "field 'et_height_boundary_wall'"), 2131362869, "field 'et_height_boundary_wall'");
    target.et_first_aid_kit = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363201, "field 'et_first_aid_kit'"), 2131363201, "field 'et_first_aid_kit'");
    target.et_emergency_exit = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363198, "field 'et_emergency_exit'"), 2131363198, "field 'et_emergency_exit'");
    target.et_fire_exitinghuisher = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363200, "field 'et_fire_exitinghuisher'"), 2131363200, "field 'et_fire_exitinghuisher'");
    target.et_yes_no_canteen = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363184, "field 'et_yes_no_canteen'"), 2131363184, "field 'et_yes_no_canteen'");
    // The canteen products container and the "other products" container are bound. The checkboxes
    // that follow feed them. The free-text field et_other_products belongs to cb_other_products.
    target.canteenProductsLayout = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362172, "field 'canteenProductsLayout'"), 2131362172, "field 'canteenProductsLayout'");
    target.otherCanteenProductsLayout = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363764, "field 'otherCanteenProductsLayout'"), 2131363764, "field 'otherCanteenProductsLayout'");
    target.cb_soft_drinks = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362314, "field 'cb_soft_drinks'"), 2131362314, "field 'cb_soft_drinks'");
    target.cb_juices = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362268, "field 'cb_juices'"), 2131362268, "field 'cb_juices'");
    target.cb_packet_chips = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362295, "field 'cb_packet_chips'"), 2131362295, "field 'cb_packet_chips'");
    target.cb_biscuits = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362222, "field 'cb_biscuits'"), 2131362222, "field 'cb_biscuits'");
    target.cb_candies = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362225, "field 'cb_candies'"), 2131362225, "field 'cb_candies'");
    target.cb_samosa = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362305, "field 'cb_samosa'"), 2131362305, "field 'cb_samosa'");
    target.cb_naan_tikki = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362277, "field 'cb_naan_tikki'"), 2131362277, "field 'cb_naan_tikki'");
    target.cb_other_products = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362294, "field 'cb_other_products'"), 2131362294, "field 'cb_other_products'");
    target.et_other_products = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362984, "field 'et_other_products'"), 2131362984, "field 'et_other_products'");
    // Furniture counts for teachers and students are separate integer-style fields. Each one needs
    // its own id in the layout.
    target.et_no_of_teacher_chairs = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362944, "field 'et_no_of_teacher_chairs'"), 2131362944, "field 'et_no_of_teacher_chairs'");
    target.et_no_of_teacher_tables = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362945, "field 'et_no_of_teacher_tables'"), 2131362945, "field 'et_no_of_teacher_tables'");
    target.et_no_of_teacher_personal_cabinets = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362943, "field 'et_no_of_teacher_personal_cabinets'"), 2131362943, "field 'et_no_of_teacher_personal_cabinets'");
    target.et_no_of_student_chairs = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362941, "field 'et_no_of_student_chairs'"), 2131362941, "field 'et_no_of_student_chairs'");
    target.et_no_of_three_seaters = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362946, "field 'et_no_of_three_seaters'"), 2131362946, "field 'et_no_of_three_seaters'");
    target.et_no_of_two_seaters = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362951, "field 'et_no_of_two_seaters'"), 2131362951, "field 'et_no_of_two_seaters'");
    target.et_no_of_four_seaters = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362938, "field 'et_no_of_four_seaters'"), 2131362938, "field 'et_no_of_four_seaters'");
    // These book-count fields extend the earlier book counts (Urdu, English, science, other). They
    // bind in any order, but each must be present.
    target.et_religious_books_count = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363019, "field 'et_religious_books_count'"), 2131363019, "field 'et_religious_books_count'");
    target.et_technology_books_count = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363124, "field 'et_technology_books_count'"), 2131363124, "field 'et_technology_books_count'");
    target.et_environment_books_count = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362825, "field 'et_environment_books_count'"), 2131362825, "field 'et_environment_books_count'");
    target.et_atlas_books_count = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362735, "field 'et_atlas_books_count'"), 2131362735, "field 'et_atlas_books_count'");
    target.et_history_books_count = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362875, "field 'et_history_books_count'"), 2131362875, "field 'et_history_books_count'");
    target.et_arts_books_count = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362733, "field 'et_arts_books_count'"), 2131362733, "field 'et_arts_books_count'");
    target.et_urdu_dictionary_books_count = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363170, "field 'et_urdu_dictionary_books_count'"), 2131363170, "field 'et_urdu_dictionary_books_count'");
    target.et_english_dictionary_books_count = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362821, "field 'et_english_dictionary_books_count'"), 2131362821, "field 'et_english_dictionary_books_count'");
    target.et_agriculture_books_count = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362725, "field 'et_agriculture_books_count'"), 2131362725, "field 'et_agriculture_books_count'");
    target.et_philosophy_books_count = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362997, "field 'et_philosophy_books_count'"), 2131362997, "field 'et_philosophy_books_count'");
    target.et_psychology_books_count = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363012, "field 'et_psychology_books_count'"), 2131363012, "field 'et_psychology_books_count'");
    target.et_mathematics_books_count = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362904, "field 'et_mathematics_books_count'"), 2131362904, "field 'et_mathematics_books_count'");
    target.et_yes_no_recent_construction = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363217, "field 'et_yes_no_recent_construction'"), 2131363217, "field 'et_yes_no_recent_construction'");
    // The recent-construction container and the year container are bound apart from the year
    // field. The year input can then be hidden while the rest of the section stays visible.
    target.recentConstructionLayout = finder.castView(finder.<android.view.View>findRequiredView(source, 2131364442, "field 'recentConstructionLayout'"), 2131364442, "field 'recentConstructionLayout'");
    target.yearOfRecentConstructionLayout = finder.castView(finder.<android.view.View>findRequiredView(source, 2131365754, "field 'yearOfRecentConstructionLayout'"), 2131365754, "field 'yearOfRecentConstructionLayout'");
    target.et_year_of_recent_construction = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363178, "field 'et_year_of_recent_construction'"), 2131363178, "field 'et_year_of_recent_construction'");
    // These checkboxes mark what the recent construction covered.
    target.cb_class_rooms = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362230, "field 'cb_class_rooms'"), 2131362230, "field 'cb_class_rooms'");
    target.cb_toilets = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362322, "field 'cb_toilets'"), 2131362322, "field 'cb_toilets'");
    target.cb_boundary_walls = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362223, "field 'cb_boundary_walls'"), 2131362223, "field 'cb_boundary_walls'");
    target.cb_labs = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362271, "field 'cb_labs'"), 2131362271, "field 'cb_labs'");
    target.cb_library = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362272, "field 'cb_library'"), 2131362272, "field 'cb_library'");
    target.cb_exam_hall = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362252, "field 'cb_exam_hall'"), 2131362252, "field 'cb_exam_hall'");
    target.ll_is_computer_lab_functioning_properly = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363751, "field 'll_is_computer_lab_functioning_properly'"), 2131363751, "field 'll_is_computer_lab_functioning_properly'");
    // The computer-models container, the "other models" container, and the checkboxes that follow
    // belong together. et_other_computer_models goes with cb_other_models.
    target.computerModelsLayout = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362415, "field 'computerModelsLayout'"), 2131362415, "field 'computerModelsLayout'");
    target.otherComputerModelsLayout = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363763, "field 'otherComputerModelsLayout'"), 2131363763, "field 'otherComputerModelsLayout'");
    target.cb_older_gen = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362285, "field 'cb_older_gen'"), 2131362285, "field 'cb_older_gen'");
    target.cb_core_i3 = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362238, "field 'cb_core_i3'"), 2131362238, "field 'cb_core_i3'");
    target.cb_core_i5 = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362239, "field 'cb_core_i5'"), 2131362239, "field 'cb_core_i5'");
    target.cb_core_i7 = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362240, "field 'cb_core_i7'"), 2131362240, "field 'cb_core_i7'");
    target.cb_other_models = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362290, "field 'cb_other_models'"), 2131362290, "field 'cb_other_models'");
    target.et_other_computer_models = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362980, "field 'et_other_computer_models'"), 2131362980, "field 'et_other_computer_models'");
    target.et_yes_no_printer = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363216, "field 'et_yes_no_printer'"), 2131363216, "field 'et_yes_no_printer'");
    target.et_yes_no_multimedia = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363211, "field 'et_yes_no_multimedia'"), 2131363211, "field 'et_yes_no_multimedia'");
    target.et_yes_no_smart_board = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363226, "field 'et_yes_no_smart_board'"), 2131363226, "field 'et_yes_no_smart_board'");
    target.et_no_of_functional_tablets = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362939, "field 'et_no_of_functional_tablets'"), 2131362939, "field 'et_no_of_functional_tablets'");
    // ECE room sub-layouts for year, source, "ECE only" and other classes. The class checkboxes
    // from katchi to ten go with eceOtherClassesLayout.
    target.eceRoomYearlayout = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362644, "field 'eceRoomYearlayout'"), 2131362644, "field 'eceRoomYearlayout'");
    target.eceRoomSourceLayout = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362640, "field 'eceRoomSourceLayout'"), 2131362640, "field 'eceRoomSourceLayout'");
    target.eceRoomECEOnlyLayout = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362639, "field 'eceRoomECEOnlyLayout'"), 2131362639, "field 'eceRoomECEOnlyLayout'");
    target.eceOtherClassesLayout = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362637, "field 'eceOtherClassesLayout'"), 2131362637, "field 'eceOtherClassesLayout'");
    target.et_ece_room_year = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362809, "field 'et_ece_room_year'"), 2131362809, "field 'et_ece_room_year'");
    target.et_ece_room_established_by = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362807, "field 'et_ece_room_established_by'"), 2131362807, "field 'et_ece_room_established_by'");
    target.et_yes_no_ece_only = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363195, "field 'et_yes_no_ece_only'"), 2131363195, "field 'et_yes_no_ece_only'");
    target.cb_katchi = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362270, "field 'cb_katchi'"), 2131362270, "field 'cb_katchi'");
    target.cb_one = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362288, "field 'cb_one'"), 2131362288, "field 'cb_one'");
    target.cb_two = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362325, "field 'cb_two'"), 2131362325, "field 'cb_two'");
    target.cb_three = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362320, "field 'cb_three'"), 2131362320, "field 'cb_three'");
    target.cb_four = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362258, "field 'cb_four'"), 2131362258, "field 'cb_four'");
    target.cb_five = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362254, "field 'cb_five'"), 2131362254, "field 'cb_five'");
    target.cb_six = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362312, "field 'cb_six'"), 2131362312, "field 'cb_six'");
    target.cb_seven = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362309, "field 'cb_seven'"), 2131362309, "field 'cb_seven'");
    target.cb_eight = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362250, "field 'cb_eight'"), 2131362250, "field 'cb_eight'");
    target.cb_nine = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362284, "field 'cb_nine'"), 2131362284, "field 'cb_nine'");
    target.cb_ten = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362318, "field 'cb_ten'"), 2131362318, "field 'cb_ten'");
    target.et_yes_no_ht_trained = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363206, "field 'et_yes_no_ht_trained'"), 2131363206, "field 'et_yes_no_ht_trained'");
    target.et_yes_no_sc_trained = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363218, "field 'et_yes_no_sc_trained'"), 2131363218, "field 'et_yes_no_sc_trained'");
    target.et_yes_no_curriculum_guide = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363187, "field 'et_yes_no_curriculum_guide'"), 2131363187, "field 'et_yes_no_curriculum_guide'");
    target.et_yes_no_nominated_teacher = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363213, "field 'et_yes_no_nominated_teacher'"), 2131363213, "field 'et_yes_no_nominated_teacher'");
    // Each ECE layout from here on is bound next to the field it holds: nominated teacher,
    // training year, caregiver training, kit source, room condition, kit replacement, portfolio.
    target.eceNominatedTeacherLayout = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362636, "field 'eceNominatedTeacherLayout'"), 2131362636, "field 'eceNominatedTeacherLayout'");
    target.et_ece_nominated_teacher_name = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362806, "field 'et_ece_nominated_teacher_name'"), 2131362806, "field 'et_ece_nominated_teacher_name'");
    target.eceTrainingYearLayout = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362643, "field 'eceTrainingYearLayout'"), 2131362643, "field 'eceTrainingYearLayout'");
    target.et_ece_training_year = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362811, "field 'et_ece_training_year'"), 2131362811, "field 'et_ece_training_year'");
    target.careGiverTrainingLayout = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362176, "field 'careGiverTrainingLayout'"), 2131362176, "field 'careGiverTrainingLayout'");
    target.et_yes_no_trained_care_giver = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363230, "field 'et_yes_no_trained_care_giver'"), 2131363230, "field 'et_yes_no_trained_care_giver'");
    target.eceKitSourceLayout = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362635, "field 'eceKitSourceLayout'"), 2131362635, "field 'eceKitSourceLayout'");
    target.et_ece_kit_source = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362805, "field 'et_ece_kit_source'"), 2131362805, "field 'et_ece_kit_source'");
    target.et_ece_class_room_condition = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362804, "field 'et_ece_class_room_condition'"), 2131362804, "field 'et_ece_class_room_condition'");
    target.eceRoomConditionLayout = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362638, "field 'eceRoomConditionLayout'"), 2131362638, "field 'eceRoomConditionLayout'");
    target.et_kit_replace_yes_no = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362887, "field 'et_kit_replace_yes_no'"), 2131362887, "field 'et_kit_replace_yes_no'");
    target.eceKitReplaceLayout = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362634, "field 'eceKitReplaceLayout'"), 2131362634, "field 'eceKitReplaceLayout'");
    target.et_teacher_Portfolio = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363117, "field 'et_teacher_Portfolio'"), 2131363117, "field 'et_teacher_Portfolio'");
    target.eceTeacherPortfolioLayout = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362641, "field 'eceTeacherPortfolioLayout'"), 2131362641, "field 'eceTeacherPortfolioLayout'");
    target.et_yes_no_age_appropriate_furniture = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363179, "field 'et_yes_no_age_appropriate_furniture'"), 2131363179, "field 'et_yes_no_age_appropriate_furniture'");
    target.et_yes_no_ece_painted = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363192, "field 'et_yes_no_ece_painted'"), 2131363192, "field 'et_yes_no_ece_painted'");
    target.et_yes_no_wall_posters = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363232, "field 'et_yes_no_wall_posters'"), 2131363232, "field 'et_yes_no_wall_posters'");
    target.et_no_of_trees_on_ground = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362947, "field 'et_no_of_trees_on_ground'"), 2131362947, "field 'et_no_of_trees_on_ground'");
    target.et_no_of_trees_this_year = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362949, "field 'et_no_of_trees_this_year'"), 2131362949, "field 'et_no_of_trees_this_year'");
    target.et_yes_no_plantation_register = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363214, "field 'et_yes_no_plantation_register'"), 2131363214, "field 'et_yes_no_plantation_register'");
    target.et_yes_no_debating_society = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363188, "field 'et_yes_no_debating_society'"), 2131363188, "field 'et_yes_no_debating_society'");
    target.et_yes_no_science_club = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363220, "field 'et_yes_no_science_club'"), 2131363220, "field 'et_yes_no_science_club'");
    target.et_yes_no_school_magazine = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363219, "field 'et_yes_no_school_magazine'"), 2131363219, "field 'et_yes_no_school_magazine'");
    target.et_yes_no_hostel_facility = finder.castView(finder.<android.view.View>findRequiredView(source, 2131363205, "field 'et_yes_no_hostel_facility'"), 2131363205, "field 'et_yes_no_hostel_facility'");
    // Food checkboxes. cb_other_food has no free-text field bound in this binder.
    target.cb_dates = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362246, "field 'cb_dates'"), 2131362246, "field 'cb_dates'");
    target.cb_maize = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362274, "field 'cb_maize'"), 2131362274, "field 'cb_maize'");
    target.cb_milk = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362276, "field 'cb_milk'"), 2131362276, "field 'cb_milk'");
    target.cb_eggs = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362248, "field 'cb_eggs'"), 2131362248, "field 'cb_eggs'");
    target.cb_chickpea = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362229, "field 'cb_chickpea'"), 2131362229, "field 'cb_chickpea'");
    target.cb_chicken = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362227, "field 'cb_chicken'"), 2131362227, "field 'cb_chicken'");
    target.cb_wheat = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362334, "field 'cb_wheat'"), 2131362334, "field 'cb_wheat'");
    target.cb_fruit = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362260, "field 'cb_fruit'"), 2131362260, "field 'cb_fruit'");
    target.cb_rice = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362304, "field 'cb_rice'"), 2131362304, "field 'cb_rice'");
    target.cb_other_food = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362292, "field 'cb_other_food'"), 2131362292, "field 'cb_other_food'");
    // Assistive-aid checkboxes. Names such as cb_Brail and cb_Clutches are kept exactly as
    // spelled, to match the fragment's fields. cb_None is bound as an ordinary checkbox; this
    // binder does not make it exclusive of the others.
    target.cb_Hearing_amplifier = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362195, "field 'cb_Hearing_amplifier'"), 2131362195, "field 'cb_Hearing_amplifier'");
    target.cb_Spectacles = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362210, "field 'cb_Spectacles'"), 2131362210, "field 'cb_Spectacles'");
    target.cb_Perkin_machine = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362202, "field 'cb_Perkin_machine'"), 2131362202, "field 'cb_Perkin_machine'");
    target.cb_Tectile_material = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362214, "field 'cb_Tectile_material'"), 2131362214, "field 'cb_Tectile_material'");
    target.cb_Brail = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362186, "field 'cb_Brail'"), 2131362186, "field 'cb_Brail'");
    target.cb_Wheelchair = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362216, "field 'cb_Wheelchair'"), 2131362216, "field 'cb_Wheelchair'");
    target.cb_Clutches = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362189, "field 'cb_Clutches'"), 2131362189, "field 'cb_Clutches'");
    target.cb_Canes = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362188, "field 'cb_Canes'"), 2131362188, "field 'cb_Canes'");
    target.cb_aid_names_other = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362218, "field 'cb_aid_names_other'"), 2131362218, "field 'cb_aid_names_other'");
    target.cb_None = finder.castView(finder.<android.view.View>findRequiredView(source, 2131362201, "field 'cb_None'"), 2131362201, "field 'cb_None'");
    // The unbinder is returned only after every required view has been found and cast.
    return unbinder;
  }

  /**
   * This is a protected hook so that a subclass binder can supply its own unbinder type. bind
   * calls it once, before any lookup.
   */
  protected CensusFacilitiesFragment$$ViewBinder.CensusFacilitiesUnbinder createUnbinder(T target) {
    return new CensusFacilitiesUnbinder(target);
  }

  /**
   * Holds the fragment it was created for, so that fragment can later be detached from its bound
   * views.
   */
  protected static class CensusFacilitiesUnbinder implements Unbinder {
    private CensusFacilitiesFragment target;

    /**
     * Keeps the same target instance that bind filled in.
     */
    protected CensusFacilitiesUnbinder(CensusFacilitiesFragment target) {
      this.target = target;
    }

    @Override
    public void unbind() {
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;
    }
  }
}
