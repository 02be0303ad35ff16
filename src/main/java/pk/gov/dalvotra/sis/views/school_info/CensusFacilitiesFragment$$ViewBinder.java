/*
 * Looks up every view that CensusFacilitiesFragment needs from a layout source and stores each one
 * directly in the matching field of the fragment, using Butterknife's Finder. bind first builds
 * the unbinder, then runs 272 lookups in a fixed sequence, each a findRequiredView call whose
 * result goes through castView and is assigned to the target. A lookup that fails stops the
 * sequence with an exception, so bind returns its unbinder only after every field has been set.
 * The unbinder holds just the fragment reference and lets it be released once; a second unbind is
 * refused with an exception.
 */
package pk.gov.dalvotra.sis.views.school_info;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import pk.gov.dalvotra.sis.R;

/**
 * The type parameter lets one binder serve CensusFacilitiesFragment or any subclass of it. Every
 * field assigned below is written directly on target, so each must be declared on the fragment
 * type and be accessible from this package; making one private would stop this class compiling.
 * The binder keeps no state of its own between calls, so a single instance can bind any number of
 * targets one after another.
 */
public class CensusFacilitiesFragment$$ViewBinder<T extends pk.gov.dalvotra.sis.views.school_info.CensusFacilitiesFragment> implements ViewBinder<T> {
  /**
   * source is the object that finder searches, and which kinds of object are accepted depends on
   * the Finder passed in, not on this method. Views are found by id regardless of their
   * visibility, so a hidden layout section must still be present in the inflated hierarchy when
   * bind runs. The method returns the unbinder built at its start, or throws without returning
   * anything.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is built before any lookup, so an overriding createUnbinder receives target
    // while its fields still hold their pre-bind values. It is handed back only after the last
    // binding succeeds, so a caller whose bind threw has no unbinder to call unbind on.
    CensusFacilitiesUnbinder unbinder = createUnbinder(target);
    // Every assignment follows one pattern: findRequiredView throws IllegalStateException naming
    // the quoted field if source has no view with that id, and castView converts the found view to
    // the field's declared type, throwing with the same description if the view is of another
    // class. For example, if the layout lacked et_established_place, bind would stop at this first
    // lookup with no field set at all.
    target.et_established_place = finder.castView(finder.findRequiredView(source, R.id.et_established_place, "field 'et_established_place'"), R.id.et_established_place, "field 'et_established_place'");
    // Assignments run strictly one after another, so if this lookup fails, et_established_place is
    // already set on the fragment while every later field keeps whatever value it held before bind
    // was called. A partly bound fragment is therefore possible whenever bind throws.
    target.et_yes_no_building = finder.castView(finder.findRequiredView(source, R.id.et_yes_no_building, "field 'et_yes_no_building'"), R.id.et_yes_no_building, "field 'et_yes_no_building'");
    // buildingParticularsLayout is filled from the view with id fl_building_details. Where a field
    // and its id have different names, as here, it is the id that the layout must keep; the quoted
    // description only affects the error message and must name the field so that a failure points
    // at the right member.
    target.buildingParticularsLayout = finder.castView(finder.findRequiredView(source, R.id.fl_building_details, "field 'buildingParticularsLayout'"), R.id.fl_building_details, "field 'buildingParticularsLayout'");
    // The next three fields take ids whose names differ from the field names:
    // et_building_property_whom from fl_building_yes_info, et_construction_type from
    // fl_total_area_kanal and et_building_condition from fl_constructed_area_sqft. Removing one of
    // these ids from the layouts removes its R.id constant and stops this class compiling, while
    // moving an id onto a view of another class only fails at run time inside castView.
    target.et_building_property_whom = finder.castView(finder.findRequiredView(source, R.id.fl_building_yes_info, "field 'et_building_property_whom'"), R.id.fl_building_yes_info, "field 'et_building_property_whom'");
    target.et_construction_type = finder.castView(finder.findRequiredView(source, R.id.fl_total_area_kanal, "field 'et_construction_type'"), R.id.fl_total_area_kanal, "field 'et_construction_type'");
    target.et_building_condition = finder.castView(finder.findRequiredView(source, R.id.fl_constructed_area_sqft, "field 'et_building_condition'"), R.id.fl_constructed_area_sqft, "field 'et_building_condition'");
    // Areas are held in separate fields per unit: total area as kanal and marla, then a single
    // constructed area, then uncovered area as kanal and marla again. The binder only wires the
    // views; it neither combines nor checks the unit values, so any conversion between kanal and
    // marla has to happen in the fragment.
    target.et_total_area_kanal = finder.castView(finder.findRequiredView(source, R.id.total_area_kanal, "field 'et_total_area_kanal'"), R.id.total_area_kanal, "field 'et_total_area_kanal'");
    target.et_total_area_marla = finder.castView(finder.findRequiredView(source, R.id.total_area_marla, "field 'et_total_area_marla'"), R.id.total_area_marla, "field 'et_total_area_marla'");
    target.et_constructed_area = finder.castView(finder.findRequiredView(source, R.id.constructed_area, "field 'et_constructed_area'"), R.id.constructed_area, "field 'et_constructed_area'");
    // The uncovered area pair mirrors the total area pair with its own ids, uncovered_area_kanal
    // and uncovered_area_marla. Both are required, so a layout variant that shows only one unit
    // would still need both views present for bind to get past this point.
    target.et_uncovered_area_kanal = finder.castView(finder.findRequiredView(source, R.id.uncovered_area_kanal, "field 'et_uncovered_area_kanal'"), R.id.uncovered_area_kanal, "field 'et_uncovered_area_kanal'");
    target.et_uncovered_area_marla = finder.castView(finder.findRequiredView(source, R.id.uncovered_area_marla, "field 'et_uncovered_area_marla'"), R.id.uncovered_area_marla, "field 'et_uncovered_area_marla'");
    // Classroom counts follow: functional, non-classroom, dangerous, dangerous non-classroom,
    // under construction, classes with students, sections and open-air sections. Each is bound to
    // its own required id, and this binder relates none of the counts to another, so a rule such
    // as dangerous rooms not exceeding total rooms is not enforced here.
    target.et_functional_classroom = finder.castView(finder.findRequiredView(source, R.id.functional_classroom, "field 'et_functional_classroom'"), R.id.functional_classroom, "field 'et_functional_classroom'");
    // et_total_nonclassrooms reads id total_non_classrooms, whose spelling has an extra underscore
    // compared with the field; copying the field name to form the id would point at an R.id
    // constant that this code does not use.
    target.et_total_nonclassrooms = finder.castView(finder.findRequiredView(source, R.id.total_non_classrooms, "field 'et_total_nonclassrooms'"), R.id.total_non_classrooms, "field 'et_total_nonclassrooms'");
    target.et_dangerous_classrooms = finder.castView(finder.findRequiredView(source, R.id.dangerous_classrooms, "field 'et_dangerous_classrooms'"), R.id.dangerous_classrooms, "field 'et_dangerous_classrooms'");
    target.et_dangerous_non_classrooms = finder.castView(finder.findRequiredView(source, R.id.dangerous_non_classrooms, "field 'et_dangerous_non_classrooms'"), R.id.dangerous_non_classrooms, "field 'et_dangerous_non_classrooms'");
    target.et_under_construction_classrooms = finder.castView(finder.findRequiredView(source, R.id.under_construction_classrooms, "field 'et_under_construction_classrooms'"), R.id.under_construction_classrooms, "field 'et_under_construction_classrooms'");
    target.et_total_classes_with_students = finder.castView(finder.findRequiredView(source, R.id.total_classes_with_students, "field 'et_total_classes_with_students'"), R.id.total_classes_with_students, "field 'et_total_classes_with_students'");
    target.et_total_sections = finder.castView(finder.findRequiredView(source, R.id.total_sections, "field 'et_total_sections'"), R.id.total_sections, "field 'et_total_sections'");
    // et_sections_openair is the only classroom-count field here whose id keeps the et_ prefix;
    // the counts before it use ids without that prefix, so the prefix cannot be assumed when
    // adding a neighbouring field.
    target.et_sections_openair = finder.castView(finder.findRequiredView(source, R.id.et_sections_openair, "field 'et_sections_openair'"), R.id.et_sections_openair, "field 'et_sections_openair'");
    // Drinking water uses a yes/no field, a source layout and a source field inside it. The layout
    // and the field are bound as separate required views, so both ids must exist whenever bind
    // runs, whatever answer the yes/no field later holds.
    target.et_yes_no_drinking_water = finder.castView(finder.findRequiredView(source, R.id.et_yes_no_drinking_water, "field 'et_yes_no_drinking_water'"), R.id.et_yes_no_drinking_water, "field 'et_yes_no_drinking_water'");
    target.drinkingWaterSourceLayout = finder.castView(finder.findRequiredView(source, R.id.fl_water_source, "field 'drinkingWaterSourceLayout'"), R.id.fl_water_source, "field 'drinkingWaterSourceLayout'");
    // et_source_drinking_water is filled from id fl_water_yes, and the surrounding
    // drinkingWaterSourceLayout from fl_water_source; the two ids are distinct, so each field
    // points to its own view even though they sit in the same section.
    target.et_source_drinking_water = finder.castView(finder.findRequiredView(source, R.id.fl_water_yes, "field 'et_source_drinking_water'"), R.id.fl_water_yes, "field 'et_source_drinking_water'");
    // Electricity follows the same shape as water: a yes/no field, then a label view and a field
    // for the source or reason. The label is bound as its own view so its text can be set
    // independently of the value it describes.
    target.et_yes_no_electricity = finder.castView(finder.findRequiredView(source, R.id.et_yes_no_electricity, "field 'et_yes_no_electricity'"), R.id.et_yes_no_electricity, "field 'et_yes_no_electricity'");
    target.electricitySourceReasonLabelView = finder.castView(finder.findRequiredView(source, R.id.electricity_source_reason, "field 'electricitySourceReasonLabelView'"), R.id.electricity_source_reason, "field 'electricitySourceReasonLabelView'");
    // et_source_reason_electricity is filled from id fl_uncovered_area_kanal, the same naming
    // family as the area ids above but a different id from uncovered_area_kanal, which feeds
    // et_uncovered_area_kanal; the two fields therefore hold two different views.
    target.et_source_reason_electricity = finder.castView(finder.findRequiredView(source, R.id.fl_uncovered_area_kanal, "field 'et_source_reason_electricity'"), R.id.fl_uncovered_area_kanal, "field 'et_source_reason_electricity'");
    // Toilet data starts with two yes/no fields, one general and one for female toilets, then the
    // layouts and counts that go with them.
    target.et_yes_no_toilet = finder.castView(finder.findRequiredView(source, R.id.et_yes_no_toilet, "field 'et_yes_no_toilet'"), R.id.et_yes_no_toilet, "field 'et_yes_no_toilet'");
    target.et_yes_no_female_toilet = finder.castView(finder.findRequiredView(source, R.id.et_yes_no_female_toilet, "field 'et_yes_no_female_toilet'"), R.id.et_yes_no_female_toilet, "field 'et_yes_no_female_toilet'");
    // toiletDetailsLayout is filled from id fl_trees_registers, and the next two counts come from
    // fl_repairing_toilets and fl_repairing_toilets_yes_info. These ids are what the layout must
    // carry for these fields; searching layouts by the field names would not find them.
    target.toiletDetailsLayout = finder.castView(finder.findRequiredView(source, R.id.fl_trees_registers, "field 'toiletDetailsLayout'"), R.id.fl_trees_registers, "field 'toiletDetailsLayout'");
    // Two female-toilet layouts are bound, llFemaleToilets and totalFemaleToiletsLayout, with the
    // count field et_female_toilets bound separately further down, so showing or hiding one layout
    // does not by itself reach the others.
    target.llFemaleToilets = finder.castView(finder.findRequiredView(source, R.id.ll_female_toilets, "field 'llFemaleToilets'"), R.id.ll_female_toilets, "field 'llFemaleToilets'");
    target.et_total_toilets = finder.castView(finder.findRequiredView(source, R.id.fl_repairing_toilets, "field 'et_total_toilets'"), R.id.fl_repairing_toilets, "field 'et_total_toilets'");
    target.totalFemaleToiletsLayout = finder.castView(finder.findRequiredView(source, R.id.ll_total_female_toilets, "field 'totalFemaleToiletsLayout'"), R.id.ll_total_female_toilets, "field 'totalFemaleToiletsLayout'");
    target.et_usable_toilets = finder.castView(finder.findRequiredView(source, R.id.fl_repairing_toilets_yes_info, "field 'et_usable_toilets'"), R.id.fl_repairing_toilets_yes_info, "field 'et_usable_toilets'");
    // The three remaining toilet counts, for repair, for teachers and for females, keep ids that
    // match their field names, unlike the total and usable counts just before them.
    target.et_need_repairing_toilets = finder.castView(finder.findRequiredView(source, R.id.et_need_repairing_toilets, "field 'et_need_repairing_toilets'"), R.id.et_need_repairing_toilets, "field 'et_need_repairing_toilets'");
    target.et_for_teachers_toilets = finder.castView(finder.findRequiredView(source, R.id.et_for_teachers_toilets, "field 'et_for_teachers_toilets'"), R.id.et_for_teachers_toilets, "field 'et_for_teachers_toilets'");
    target.et_female_toilets = finder.castView(finder.findRequiredView(source, R.id.et_female_toilets, "field 'et_female_toilets'"), R.id.et_female_toilets, "field 'et_female_toilets'");
    // The boundary wall section binds a yes/no field, a state layout and a state field; the play
    // ground area layout is bound between them, which matters only for which fields are already
    // set if a lookup in this stretch fails.
    target.et_yes_no_boundarywall = finder.castView(finder.findRequiredView(source, R.id.et_yes_no_boundarywall, "field 'et_yes_no_boundarywall'"), R.id.et_yes_no_boundarywall, "field 'et_yes_no_boundarywall'");
    target.boundaryWallStateLayout = finder.castView(finder.findRequiredView(source, R.id.boundary_wall_state_layout, "field 'boundaryWallStateLayout'"), R.id.boundary_wall_state_layout, "field 'boundaryWallStateLayout'");
    target.playGroundAreaLayout = finder.castView(finder.findRequiredView(source, R.id.ll_play_ground_area, "field 'playGroundAreaLayout'"), R.id.ll_play_ground_area, "field 'playGroundAreaLayout'");
    target.et_state_boundary_wall = finder.castView(finder.findRequiredView(source, R.id.et_state_boundary_wall, "field 'et_state_boundary_wall'"), R.id.et_state_boundary_wall, "field 'et_state_boundary_wall'");
    // Main gate and sewerage are single yes/no fields with no layout of their own bound in this
    // method.
    target.et_yes_no_mainGate = finder.castView(finder.findRequiredView(source, R.id.et_yes_no_mainGate, "field 'et_yes_no_mainGate'"), R.id.et_yes_no_mainGate, "field 'et_yes_no_mainGate'");
    target.et_yes_no_sewerage = finder.castView(finder.findRequiredView(source, R.id.et_yes_no_sewerage, "field 'et_yes_no_sewerage'"), R.id.et_yes_no_sewerage, "field 'et_yes_no_sewerage'");
    // The playing ground yes/no comes before its area field, which is read from id
    // et_area_play_ground rather than an id named after et_playground_area.
    target.et_yes_no_playing_ground = finder.castView(finder.findRequiredView(source, R.id.et_yes_no_playing_ground, "field 'et_yes_no_playing_ground'"), R.id.et_yes_no_playing_ground, "field 'et_yes_no_playing_ground'");
    target.et_playground_area = finder.castView(finder.findRequiredView(source, R.id.et_area_play_ground, "field 'et_playground_area'"), R.id.et_area_play_ground, "field 'et_playground_area'");
    // Security arrangements are a single field, the last of the site facilities before the sports
    // section.
    target.et_security_arrangments = finder.castView(finder.findRequiredView(source, R.id.et_security_arrangments, "field 'et_security_arrangments'"), R.id.et_security_arrangments, "field 'et_security_arrangments'");
    // Eleven sport checkboxes are bound, cricket through basketball plus cb_other. Each is found
    // and cast independently, so a layout that drops one sport breaks bind even if the fragment
    // never reads that checkbox.
    target.cb_cricket = finder.castView(finder.findRequiredView(source, R.id.cb_cricket, "field 'cb_cricket'"), R.id.cb_cricket, "field 'cb_cricket'");
    target.cb_football = finder.castView(finder.findRequiredView(source, R.id.cb_football, "field 'cb_football'"), R.id.cb_football, "field 'cb_football'");
    target.cb_hockey = finder.castView(finder.findRequiredView(source, R.id.cb_hockey, "field 'cb_hockey'"), R.id.cb_hockey, "field 'cb_hockey'");
    target.cb_badminton = finder.castView(finder.findRequiredView(source, R.id.cb_badminton, "field 'cb_badminton'"), R.id.cb_badminton, "field 'cb_badminton'");
    target.cb_volley = finder.castView(finder.findRequiredView(source, R.id.cb_volley, "field 'cb_volley'"), R.id.cb_volley, "field 'cb_volley'");
    target.cb_table_tennis = finder.castView(finder.findRequiredView(source, R.id.cb_table_tennis, "field 'cb_table_tennis'"), R.id.cb_table_tennis, "field 'cb_table_tennis'");
    target.cb_throwball = finder.castView(finder.findRequiredView(source, R.id.cb_throwball, "field 'cb_throwball'"), R.id.cb_throwball, "field 'cb_throwball'");
    target.cb_handball = finder.castView(finder.findRequiredView(source, R.id.cb_handball, "field 'cb_handball'"), R.id.cb_handball, "field 'cb_handball'");
    target.cb_netball = finder.castView(finder.findRequiredView(source, R.id.cb_netball, "field 'cb_netball'"), R.id.cb_netball, "field 'cb_netball'");
    target.cb_basketball = finder.castView(finder.findRequiredView(source, R.id.cb_basketball, "field 'cb_basketball'"), R.id.cb_basketball, "field 'cb_basketball'");
    target.cb_other = finder.castView(finder.findRequiredView(source, R.id.cb_other, "field 'cb_other'"), R.id.cb_other, "field 'cb_other'");
    // Ten equipment layouts follow, one per named sport in the same order as the checkboxes;
    // cb_other has no equipment layout, so code that pairs checkboxes with layouts by position
    // must stop at ten.
    target.ll_cricket_equipment = finder.castView(finder.findRequiredView(source, R.id.fl_cricket_equipment, "field 'll_cricket_equipment'"), R.id.fl_cricket_equipment, "field 'll_cricket_equipment'");
    target.ll_football_equipment = finder.castView(finder.findRequiredView(source, R.id.fl_football_equipment, "field 'll_football_equipment'"), R.id.fl_football_equipment, "field 'll_football_equipment'");
    target.ll_hockey_equipment = finder.castView(finder.findRequiredView(source, R.id.fl_hockey_equipment, "field 'll_hockey_equipment'"), R.id.fl_hockey_equipment, "field 'll_hockey_equipment'");
    target.ll_badminton_equipment = finder.castView(finder.findRequiredView(source, R.id.fl_badminton_equipment, "field 'll_badminton_equipment'"), R.id.fl_badminton_equipment, "field 'll_badminton_equipment'");
    target.ll_volleyball_equipment = finder.castView(finder.findRequiredView(source, R.id.fl_volleyball_equipment, "field 'll_volleyball_equipment'"), R.id.fl_volleyball_equipment, "field 'll_volleyball_equipment'");
    target.ll_tennis_equipment = finder.castView(finder.findRequiredView(source, R.id.fl_tennis_equipment, "field 'll_tennis_equipment'"), R.id.fl_tennis_equipment, "field 'll_tennis_equipment'");
    target.ll_throwball_equipment = finder.castView(finder.findRequiredView(source, R.id.fl_throwball_equipment, "field 'll_throwball_equipment'"), R.id.fl_throwball_equipment, "field 'll_throwball_equipment'");
    target.ll_handball_equipment = finder.castView(finder.findRequiredView(source, R.id.fl_handball_equipment, "field 'll_handball_equipment'"), R.id.fl_handball_equipment, "field 'll_handball_equipment'");
    target.ll_netball_equipment = finder.castView(finder.findRequiredView(source, R.id.fl_netball_equipment, "field 'll_netball_equipment'"), R.id.fl_netball_equipment, "field 'll_netball_equipment'");
    target.ll_basketball_equipment = finder.castView(finder.findRequiredView(source, R.id.fl_basketball_equipment, "field 'll_basketball_equipment'"), R.id.fl_basketball_equipment, "field 'll_basketball_equipment'");
    // Ten yes/no equipment fields follow in the same sport order as the layouts, giving each named
    // sport a checkbox, a layout and a yes/no field; again cb_other has no counterpart.
    target.et_yes_no_cricket_equipment = finder.castView(finder.findRequiredView(source, R.id.et_yes_no_cricket_equipment, "field 'et_yes_no_cricket_equipment'"), R.id.et_yes_no_cricket_equipment, "field 'et_yes_no_cricket_equipment'");
    target.et_yes_no_football_equipment = finder.castView(finder.findRequiredView(source, R.id.et_yes_no_football_equipment, "field 'et_yes_no_football_equipment'"), R.id.et_yes_no_football_equipment, "field 'et_yes_no_football_equipment'");
    target.et_yes_no_hockey_equipment = finder.castView(finder.findRequiredView(source, R.id.et_yes_no_hockey_equipment, "field 'et_yes_no_hockey_equipment'"), R.id.et_yes_no_hockey_equipment, "field 'et_yes_no_hockey_equipment'");
    target.et_yes_no_badminton_equipment = finder.castView(finder.findRequiredView(source, R.id.et_yes_no_badminton_equipment, "field 'et_yes_no_badminton_equipment'"), R.id.et_yes_no_badminton_equipment, "field 'et_yes_no_badminton_equipment'");
    target.et_yes_no_volleyball_equipment = finder.castView(finder.findRequiredView(source, R.id.et_yes_no_volleyball_equipment, "field 'et_yes_no_volleyball_equipment'"), R.id.et_yes_no_volleyball_equipment, "field 'et_yes_no_volleyball_equipment'");
    target.et_yes_no_tennis_equipment = finder.castView(finder.findRequiredView(source, R.id.et_yes_no_tennis_equipment, "field 'et_yes_no_tennis_equipment'"), R.id.et_yes_no_tennis_equipment, "field 'et_yes_no_tennis_equipment'");
    target.et_yes_no_throwball_equipment = finder.castView(finder.findRequiredView(source, R.id.et_yes_no_throwball_equipment, "field 'et_yes_no_throwball_equipment'"), R.id.et_yes_no_throwball_equipment, "field 'et_yes_no_throwball_equipment'");
    target.et_yes_no_handball_equipment = finder.castView(finder.findRequiredView(source, R.id.et_yes_no_handball_equipment, "field 'et_yes_no_handball_equipment'"), R.id.et_yes_no_handball_equipment, "field 'et_yes_no_handball_equipment'");
    target.et_yes_no_netball_equipment = finder.castView(finder.findRequiredView(source, R.id.et_yes_no_netball_equipment, "field 'et_yes_no_netball_equipment'"), R.id.et_yes_no_netball_equipment, "field 'et_yes_no_netball_equipment'");
    target.et_yes_no_basketball_equipment = finder.castView(finder.findRequiredView(source, R.id.et_yes_no_basketball_equipment, "field 'et_yes_no_basketball_equipment'"), R.id.et_yes_no_basketball_equipment, "field 'et_yes_no_basketball_equipment'");
    // Counts of teachers and students with furniture are two plain fields; the detailed furniture
    // counts are bound separately later.
    target.et_teachers_with_furniture = finder.castView(finder.findRequiredView(source, R.id.et_teachers_with_furniture, "field 'et_teachers_with_furniture'"), R.id.et_teachers_with_furniture, "field 'et_teachers_with_furniture'");
    target.et_students_with_furniture = finder.castView(finder.findRequiredView(source, R.id.et_students_with_furniture, "field 'et_students_with_furniture'"), R.id.et_students_with_furniture, "field 'et_students_with_furniture'");
    // The library section binds a yes/no field and two layouts, libraryInfoLayout from id
    // ll_has_library_img_yes and libraryYesInfoLayout from id yes_no_library_yes, then the library
    // state field.
    target.et_yes_no_library = finder.castView(finder.findRequiredView(source, R.id.et_yes_no_library, "field 'et_yes_no_library'"), R.id.et_yes_no_library, "field 'et_yes_no_library'");
    target.libraryInfoLayout = finder.castView(finder.findRequiredView(source, R.id.ll_has_library_img_yes, "field 'libraryInfoLayout'"), R.id.ll_has_library_img_yes, "field 'libraryInfoLayout'");
    target.libraryYesInfoLayout = finder.castView(finder.findRequiredView(source, R.id.yes_no_library_yes, "field 'libraryYesInfoLayout'"), R.id.yes_no_library_yes, "field 'libraryYesInfoLayout'");
    target.et_library_state = finder.castView(finder.findRequiredView(source, R.id.et_library_state, "field 'et_library_state'"), R.id.et_library_state, "field 'et_library_state'");
    // Five book-count fields are bound here, total first, then Urdu, English, science and other;
    // twelve more subject counts are bound later, so book counts are spread over two separate
    // stretches of this method.
    target.et_total_books_count = finder.castView(finder.findRequiredView(source, R.id.total_books_count, "field 'et_total_books_count'"), R.id.total_books_count, "field 'et_total_books_count'");
    target.et_urdu_books_count = finder.castView(finder.findRequiredView(source, R.id.urdu_books_count, "field 'et_urdu_books_count'"), R.id.urdu_books_count, "field 'et_urdu_books_count'");
    target.et_english_books_count = finder.castView(finder.findRequiredView(source, R.id.english_books_count, "field 'et_english_books_count'"), R.id.english_books_count, "field 'et_english_books_count'");
    target.et_science_books_count = finder.castView(finder.findRequiredView(source, R.id.science_books_count, "field 'et_science_books_count'"), R.id.science_books_count, "field 'et_science_books_count'");
    target.et_other_books_count = finder.castView(finder.findRequiredView(source, R.id.other_books_count, "field 'et_other_books_count'"), R.id.other_books_count, "field 'et_other_books_count'");
    // et_yes_no_laboratory reads id yes_no_science_lab, and scienceLaboratoryInfoLayout and the
    // technical lab name layout follow.
    target.et_yes_no_laboratory = finder.castView(finder.findRequiredView(source, R.id.yes_no_science_lab, "field 'et_yes_no_laboratory'"), R.id.yes_no_science_lab, "field 'et_yes_no_laboratory'");
    target.scienceLaboratoryInfoLayout = finder.castView(finder.findRequiredView(source, R.id.scienceLaboratoryInfoLayout, "field 'scienceLaboratoryInfoLayout'"), R.id.scienceLaboratoryInfoLayout, "field 'scienceLaboratoryInfoLayout'");
    target.ll_yes_no_si_technical_lab_name = finder.castView(finder.findRequiredView(source, R.id.ll_yes_no_si_technical_lab_name, "field 'll_yes_no_si_technical_lab_name'"), R.id.ll_yes_no_si_technical_lab_name, "field 'll_yes_no_si_technical_lab_name'");
    // Five lab yes/no fields, from yes_no_physics through yes_no_combined, are followed by five
    // apparatus views from ll_physics through ll_combined in the same subject order, so the nth
    // yes/no field and the nth apparatus view belong to the same lab.
    target.isPhysicLabYesNoView = finder.castView(finder.findRequiredView(source, R.id.yes_no_physics, "field 'isPhysicLabYesNoView'"), R.id.yes_no_physics, "field 'isPhysicLabYesNoView'");
    target.isBilogoyLabYesNoView = finder.castView(finder.findRequiredView(source, R.id.yes_no_biology, "field 'isBilogoyLabYesNoView'"), R.id.yes_no_biology, "field 'isBilogoyLabYesNoView'");
    target.isChemistryLabYesNoView = finder.castView(finder.findRequiredView(source, R.id.yes_no_chemistry, "field 'isChemistryLabYesNoView'"), R.id.yes_no_chemistry, "field 'isChemistryLabYesNoView'");
    target.isEconomicsLabYesNoView = finder.castView(finder.findRequiredView(source, R.id.yes_no_home_economics, "field 'isEconomicsLabYesNoView'"), R.id.yes_no_home_economics, "field 'isEconomicsLabYesNoView'");
    target.isCombinedLabYesNoView = finder.castView(finder.findRequiredView(source, R.id.yes_no_combined, "field 'isCombinedLabYesNoView'"), R.id.yes_no_combined, "field 'isCombinedLabYesNoView'");
    target.physicsLablApparatusView = finder.castView(finder.findRequiredView(source, R.id.ll_physics, "field 'physicsLablApparatusView'"), R.id.ll_physics, "field 'physicsLablApparatusView'");
    target.biologyLablApparatusView = finder.castView(finder.findRequiredView(source, R.id.ll_biology, "field 'biologyLablApparatusView'"), R.id.ll_biology, "field 'biologyLablApparatusView'");
    target.chemistryLablApparatusView = finder.castView(finder.findRequiredView(source, R.id.ll_chemistry, "field 'chemistryLablApparatusView'"), R.id.ll_chemistry, "field 'chemistryLablApparatusView'");
    target.economicsLablApparatusView = finder.castView(finder.findRequiredView(source, R.id.ll_economics, "field 'economicsLablApparatusView'"), R.id.ll_economics, "field 'economicsLablApparatusView'");
    target.combinedLablApparatusView = finder.castView(finder.findRequiredView(source, R.id.ll_combined, "field 'combinedLablApparatusView'"), R.id.ll_combined, "field 'combinedLablApparatusView'");
    // Computer lab and lab-functioning fields are interleaved with technical lab fields: science
    // lab functioning, has technical lab, technical lab name, then computer lab functioning, each
    // with its own required id.
    target.et_yes_no_computer_lab = finder.castView(finder.findRequiredView(source, R.id.yes_no_computer_lab, "field 'et_yes_no_computer_lab'"), R.id.yes_no_computer_lab, "field 'et_yes_no_computer_lab'");
    target.et_yes_no_si_is_science_lab_functioning_properly = finder.castView(finder.findRequiredView(source, R.id.yes_no_si_is_science_lab_functioning_properly, "field 'et_yes_no_si_is_science_lab_functioning_properly'"), R.id.yes_no_si_is_science_lab_functioning_properly, "field 'et_yes_no_si_is_science_lab_functioning_properly'");
    target.et_yes_no_si_has_technical_lab = finder.castView(finder.findRequiredView(source, R.id.et_yes_no_si_has_technical_lab, "field 'et_yes_no_si_has_technical_lab'"), R.id.et_yes_no_si_has_technical_lab, "field 'et_yes_no_si_has_technical_lab'");
    target.et_yes_no_si_technical_lab_name = finder.castView(finder.findRequiredView(source, R.id.et_yes_no_si_technical_lab_name, "field 'et_yes_no_si_technical_lab_name'"), R.id.et_yes_no_si_technical_lab_name, "field 'et_yes_no_si_technical_lab_name'");
    target.et_yes_no_si_is_computer_lab_functioning_properly = finder.castView(finder.findRequiredView(source, R.id.yes_no_si_is_computer_lab_functioning_properly, "field 'et_yes_no_si_is_computer_lab_functioning_properly'"), R.id.yes_no_si_is_computer_lab_functioning_properly, "field 'et_yes_no_si_is_computer_lab_functioning_properly'");
    // computerLabYesInfoLayout comes from id yes_no_computer_yes, and internetInCompLabLayout from
    // id ll_has_ict_yes, whose name does not follow the field's wording.
    target.computerLabYesInfoLayout = finder.castView(finder.findRequiredView(source, R.id.yes_no_computer_yes, "field 'computerLabYesInfoLayout'"), R.id.yes_no_computer_yes, "field 'computerLabYesInfoLayout'");
    target.internetInCompLabLayout = finder.castView(finder.findRequiredView(source, R.id.ll_has_ict_yes, "field 'internetInCompLabLayout'"), R.id.ll_has_ict_yes, "field 'internetInCompLabLayout'");
    // Functional and total computers are separate fields, bound functional first; the binder does
    // not compare them.
    target.et_functional_computers = finder.castView(finder.findRequiredView(source, R.id.functional_computers, "field 'et_functional_computers'"), R.id.functional_computers, "field 'et_functional_computers'");
    target.et_total_computers = finder.castView(finder.findRequiredView(source, R.id.total_computers, "field 'et_total_computers'"), R.id.total_computers, "field 'et_total_computers'");
    target.et_students_in_computer_class = finder.castView(finder.findRequiredView(source, R.id.students_in_computer_class, "field 'et_students_in_computer_class'"), R.id.students_in_computer_class, "field 'et_students_in_computer_class'");
    // et_yes_no_internet reads id et_yes_no_internet_connection, the longer name on the layout
    // side.
    target.et_yes_no_internet = finder.castView(finder.findRequiredView(source, R.id.et_yes_no_internet_connection, "field 'et_yes_no_internet'"), R.id.et_yes_no_internet_connection, "field 'et_yes_no_internet'");
    // Seven school council fields follow: meetings, total members, then male, female, parent,
    // teacher and general members. No sum across them is checked here.
    target.et_total_meetings_school_council = finder.castView(finder.findRequiredView(source, R.id.et_total_meetings_school_council, "field 'et_total_meetings_school_council'"), R.id.et_total_meetings_school_council, "field 'et_total_meetings_school_council'");
    target.et_total_members_school_council = finder.castView(finder.findRequiredView(source, R.id.et_total_members_school_council, "field 'et_total_members_school_council'"), R.id.et_total_members_school_council, "field 'et_total_members_school_council'");
    target.et_male_members_school_council = finder.castView(finder.findRequiredView(source, R.id.et_male_members_school_council, "field 'et_male_members_school_council'"), R.id.et_male_members_school_council, "field 'et_male_members_school_council'");
    target.et_female_members_school_council = finder.castView(finder.findRequiredView(source, R.id.et_female_members_school_council, "field 'et_female_members_school_council'"), R.id.et_female_members_school_council, "field 'et_female_members_school_council'");
    target.et_parents_members_school_council = finder.castView(finder.findRequiredView(source, R.id.et_parents_members_school_council, "field 'et_parents_members_school_council'"), R.id.et_parents_members_school_council, "field 'et_parents_members_school_council'");
    target.et_teachers_members_school_council = finder.castView(finder.findRequiredView(source, R.id.et_teachers_members_school_council, "field 'et_teachers_members_school_council'"), R.id.et_teachers_members_school_council, "field 'et_teachers_members_school_council'");
    target.et_general_members_school_council = finder.castView(finder.findRequiredView(source, R.id.et_general_members_school_council, "field 'et_general_members_school_council'"), R.id.et_general_members_school_council, "field 'et_general_members_school_council'");
    // Seven label views, one for council meetings and six for the ftf amounts, are bound before
    // the value fields and plus the nsb label after them. Label ids and value ids differ mainly by
    // the et_ prefix, for example current_ftf_amount for ftfCurrentAmountLabelView and
    // et_current_ftf_amount for et_current_ftf_amount, so choosing the wrong constant still
    // compiles and only fails at run time if the two views have different classes.
    target.councilMeetingsLabelView = finder.castView(finder.findRequiredView(source, R.id.total_meetings_school_council, "field 'councilMeetingsLabelView'"), R.id.total_meetings_school_council, "field 'councilMeetingsLabelView'");
    target.ftfCurrentAmountLabelView = finder.castView(finder.findRequiredView(source, R.id.current_ftf_amount, "field 'ftfCurrentAmountLabelView'"), R.id.current_ftf_amount, "field 'ftfCurrentAmountLabelView'");
    target.ftfRemainingAmountLabelView = finder.castView(finder.findRequiredView(source, R.id.total_remaining_amount, "field 'ftfRemainingAmountLabelView'"), R.id.total_remaining_amount, "field 'ftfRemainingAmountLabelView'");
    target.ftfAddedAmountLabelView = finder.castView(finder.findRequiredView(source, R.id.total_added_ftf_amount, "field 'ftfAddedAmountLabelView'"), R.id.total_added_ftf_amount, "field 'ftfAddedAmountLabelView'");
    target.officialFtfLabelView = finder.castView(finder.findRequiredView(source, R.id.officially_added_sc_amount, "field 'officialFtfLabelView'"), R.id.officially_added_sc_amount, "field 'officialFtfLabelView'");
    target.nonOfficialFtfLabelView = finder.castView(finder.findRequiredView(source, R.id.non_officially_added_sc_amount, "field 'nonOfficialFtfLabelView'"), R.id.non_officially_added_sc_amount, "field 'nonOfficialFtfLabelView'");
    target.ftfAmountSpentLabelView = finder.castView(finder.findRequiredView(source, R.id.total_expended_ftf_amount, "field 'ftfAmountSpentLabelView'"), R.id.total_expended_ftf_amount, "field 'ftfAmountSpentLabelView'");
    // The nsb label id is spelled nsb_staring_balance, and the three nsb value ids use the same
    // staring spelling; a new nsb id spelled otherwise would be a separate R.id constant.
    target.nsbStartingBalanceLabelView = finder.castView(finder.findRequiredView(source, R.id.nsb_staring_balance, "field 'nsbStartingBalanceLabelView'"), R.id.nsb_staring_balance, "field 'nsbStartingBalanceLabelView'");
    // Six ftf value fields follow in an order different from their labels: current, total added,
    // officially added, remaining, non-officially added, expended. The order here carries no
    // meaning beyond which fields are already set if a lookup fails.
    target.et_current_ftf_amount = finder.castView(finder.findRequiredView(source, R.id.et_current_ftf_amount, "field 'et_current_ftf_amount'"), R.id.et_current_ftf_amount, "field 'et_current_ftf_amount'");
    target.et_total_added_ftf_amount = finder.castView(finder.findRequiredView(source, R.id.et_total_added_ftf_amount, "field 'et_total_added_ftf_amount'"), R.id.et_total_added_ftf_amount, "field 'et_total_added_ftf_amount'");
    target.et_officially_added_sc_amount = finder.castView(finder.findRequiredView(source, R.id.et_officially_added_sc_amount, "field 'et_officially_added_sc_amount'"), R.id.et_officially_added_sc_amount, "field 'et_officially_added_sc_amount'");
    target.et_total_remaining_amount = finder.castView(finder.findRequiredView(source, R.id.et_total_remaining_amount, "field 'et_total_remaining_amount'"), R.id.et_total_remaining_amount, "field 'et_total_remaining_amount'");
    target.et_non_officially_added_sc_amount = finder.castView(finder.findRequiredView(source, R.id.et_non_officially_added_sc_amount, "field 'et_non_officially_added_sc_amount'"), R.id.et_non_officially_added_sc_amount, "field 'et_non_officially_added_sc_amount'");
    target.et_total_expended_ftf_amount = finder.castView(finder.findRequiredView(source, R.id.et_total_expended_ftf_amount, "field 'et_total_expended_ftf_amount'"), R.id.et_total_expended_ftf_amount, "field 'et_total_expended_ftf_amount'");
    // Cash, bank and total starting balances are three independent fields; the binder computes no
    // total from the first two.
    target.et_nsb_staring_cash_balance = finder.castView(finder.findRequiredView(source, R.id.et_nsb_staring_cash_balance, "field 'et_nsb_staring_cash_balance'"), R.id.et_nsb_staring_cash_balance, "field 'et_nsb_staring_cash_balance'");
    target.et_nsb_staring_bank_balance = finder.castView(finder.findRequiredView(source, R.id.et_nsb_staring_bank_balance, "field 'et_nsb_staring_bank_balance'"), R.id.et_nsb_staring_bank_balance, "field 'et_nsb_staring_bank_balance'");
    target.et_nsb_staring_total_balance = finder.castView(finder.findRequiredView(source, R.id.et_nsb_staring_total_balance, "field 'et_nsb_staring_total_balance'"), R.id.et_nsb_staring_total_balance, "field 'et_nsb_staring_total_balance'");
    // ECE fields begin with five yes/no fields; the room and equipment fields read the ids
    // et_yes_no_has_ece_room and et_yes_no_has_ece_room_equipment, which include has_ where the
    // field names do not.
    target.et_yes_no_ece_room = finder.castView(finder.findRequiredView(source, R.id.et_yes_no_has_ece_room, "field 'et_yes_no_ece_room'"), R.id.et_yes_no_has_ece_room, "field 'et_yes_no_ece_room'");
    target.et_yes_no_ece_room_construction = finder.castView(finder.findRequiredView(source, R.id.et_yes_no_ece_room_construction, "field 'et_yes_no_ece_room_construction'"), R.id.et_yes_no_ece_room_construction, "field 'et_yes_no_ece_room_construction'");
    target.et_yes_no_ece_equipment = finder.castView(finder.findRequiredView(source, R.id.et_yes_no_has_ece_room_equipment, "field 'et_yes_no_ece_equipment'"), R.id.et_yes_no_has_ece_room_equipment, "field 'et_yes_no_ece_equipment'");
    target.et_yes_no_ece_teachers = finder.castView(finder.findRequiredView(source, R.id.et_yes_no_ece_teachers, "field 'et_yes_no_ece_teachers'"), R.id.et_yes_no_ece_teachers, "field 'et_yes_no_ece_teachers'");
    target.et_yes_no_ece_caregiver = finder.castView(finder.findRequiredView(source, R.id.et_yes_no_ece_caregiver, "field 'et_yes_no_ece_caregiver'"), R.id.et_yes_no_ece_caregiver, "field 'et_yes_no_ece_caregiver'");
    // The council notification date and key decisions fields are bound after the ECE group, apart
    // from the other council fields higher up.
    target.et_council_notification_date = finder.castView(finder.findRequiredView(source, R.id.et_council_notification_date, "field 'et_council_notification_date'"), R.id.et_council_notification_date, "field 'et_council_notification_date'");
    target.et_key_decisions = finder.castView(finder.findRequiredView(source, R.id.et_key_decisions, "field 'et_key_decisions'"), R.id.et_key_decisions, "field 'et_key_decisions'");
    // et_upgradation_palce keeps the same spelling in field, id and description, so the three stay
    // consistent with each other as written.
    target.et_upgradation_palce = finder.castView(finder.findRequiredView(source, R.id.et_upgradation_palce, "field 'et_upgradation_palce'"), R.id.et_upgradation_palce, "field 'et_upgradation_palce'");
    // The waqf layout and field, the water quality layout and field, and the two wall height
    // layouts with their field each bind as separate required views, adding detail to sections
    // whose yes/no fields were bound earlier.
    target.buildingWaqfSourceLayout = finder.castView(finder.findRequiredView(source, R.id.buildingWaqfSourceLayout, "field 'buildingWaqfSourceLayout'"), R.id.buildingWaqfSourceLayout, "field 'buildingWaqfSourceLayout'");
    target.et_building_waqf_by = finder.castView(finder.findRequiredView(source, R.id.et_building_waqf_by, "field 'et_building_waqf_by'"), R.id.et_building_waqf_by, "field 'et_building_waqf_by'");
    target.drinkingWaterQualityLayout = finder.castView(finder.findRequiredView(source, R.id.fl_water_quality, "field 'drinkingWaterQualityLayout'"), R.id.fl_water_quality, "field 'drinkingWaterQualityLayout'");
    target.et_drinking_water_quality = finder.castView(finder.findRequiredView(source, R.id.et_drinking_water_quality, "field 'et_drinking_water_quality'"), R.id.et_drinking_water_quality, "field 'et_drinking_water_quality'");
    // Two layouts are bound for wall height, boundaryWallHeightLayout and
    // si_boundary_wall_height_outsideLayout, ahead of the single height field
    // et_height_boundary_wall.
    target.boundaryWallHeightLayout = finder.castView(finder.findRequiredView(source, R.id.boundary_wall_height_layout, "field 'boundaryWallHeightLayout'"), R.id.boundary_wall_height_layout, "field 'boundaryWallHeightLayout'");
    target.si_boundary_wall_height_outsideLayout = finder.castView(finder.findRequiredView(source, R.id.si_boundary_wall_height_outsideLayout, "field 'si_boundary_wall_height_outsideLayout'"), R.id.si_boundary_wall_height_outsideLayout, "field 'si_boundary_wall_height_outsideLayout'");
    target.et_height_boundary_wall = finder.castView(finder.findRequiredView(source, R.id.et_height_boundary_wall, "field 'et_height_boundary_wall'"), R.id.et_height_boundary_wall, "field 'et_height_boundary_wall'");
    // First aid kit, emergency exit and fire extinguisher are three single fields with matching
    // ids.
    target.et_first_aid_kit = finder.castView(finder.findRequiredView(source, R.id.et_first_aid_kit, "field 'et_first_aid_kit'"), R.id.et_first_aid_kit, "field 'et_first_aid_kit'");
    target.et_emergency_exit = finder.castView(finder.findRequiredView(source, R.id.et_emergency_exit, "field 'et_emergency_exit'"), R.id.et_emergency_exit, "field 'et_emergency_exit'");
    target.et_fire_exitinghuisher = finder.castView(finder.findRequiredView(source, R.id.et_fire_exitinghuisher, "field 'et_fire_exitinghuisher'"), R.id.et_fire_exitinghuisher, "field 'et_fire_exitinghuisher'");
    // The canteen section binds a yes/no field, two layouts and eight product checkboxes, with
    // cb_other_products paired with the free-text field et_other_products that follows them.
    target.et_yes_no_canteen = finder.castView(finder.findRequiredView(source, R.id.et_yes_no_canteen, "field 'et_yes_no_canteen'"), R.id.et_yes_no_canteen, "field 'et_yes_no_canteen'");
    target.canteenProductsLayout = finder.castView(finder.findRequiredView(source, R.id.fl_canteen_products, "field 'canteenProductsLayout'"), R.id.fl_canteen_products, "field 'canteenProductsLayout'");
    target.otherCanteenProductsLayout = finder.castView(finder.findRequiredView(source, R.id.fl_other_canteen_products, "field 'otherCanteenProductsLayout'"), R.id.fl_other_canteen_products, "field 'otherCanteenProductsLayout'");
    target.cb_soft_drinks = finder.castView(finder.findRequiredView(source, R.id.cb_soft_drinks, "field 'cb_soft_drinks'"), R.id.cb_soft_drinks, "field 'cb_soft_drinks'");
    target.cb_juices = finder.castView(finder.findRequiredView(source, R.id.cb_juices, "field 'cb_juices'"), R.id.cb_juices, "field 'cb_juices'");
    target.cb_packet_chips = finder.castView(finder.findRequiredView(source, R.id.cb_packet_chips, "field 'cb_packet_chips'"), R.id.cb_packet_chips, "field 'cb_packet_chips'");
    target.cb_biscuits = finder.castView(finder.findRequiredView(source, R.id.cb_biscuits, "field 'cb_biscuits'"), R.id.cb_biscuits, "field 'cb_biscuits'");
    target.cb_candies = finder.castView(finder.findRequiredView(source, R.id.cb_candies, "field 'cb_candies'"), R.id.cb_candies, "field 'cb_candies'");
    target.cb_samosa = finder.castView(finder.findRequiredView(source, R.id.cb_samosa, "field 'cb_samosa'"), R.id.cb_samosa, "field 'cb_samosa'");
    target.cb_naan_tikki = finder.castView(finder.findRequiredView(source, R.id.cb_naan_tikki, "field 'cb_naan_tikki'"), R.id.cb_naan_tikki, "field 'cb_naan_tikki'");
    target.cb_other_products = finder.castView(finder.findRequiredView(source, R.id.cb_other_products, "field 'cb_other_products'"), R.id.cb_other_products, "field 'cb_other_products'");
    target.et_other_products = finder.castView(finder.findRequiredView(source, R.id.et_other_products, "field 'et_other_products'"), R.id.et_other_products, "field 'et_other_products'");
    // Seven furniture counts follow: teacher chairs, tables and personal cabinets, then student
    // chairs and three-, two- and four-seaters, each its own required view.
    target.et_no_of_teacher_chairs = finder.castView(finder.findRequiredView(source, R.id.et_no_of_teacher_chairs, "field 'et_no_of_teacher_chairs'"), R.id.et_no_of_teacher_chairs, "field 'et_no_of_teacher_chairs'");
    target.et_no_of_teacher_tables = finder.castView(finder.findRequiredView(source, R.id.et_no_of_teacher_tables, "field 'et_no_of_teacher_tables'"), R.id.et_no_of_teacher_tables, "field 'et_no_of_teacher_tables'");
    target.et_no_of_teacher_personal_cabinets = finder.castView(finder.findRequiredView(source, R.id.et_no_of_teacher_personal_cabinets, "field 'et_no_of_teacher_personal_cabinets'"), R.id.et_no_of_teacher_personal_cabinets, "field 'et_no_of_teacher_personal_cabinets'");
    target.et_no_of_student_chairs = finder.castView(finder.findRequiredView(source, R.id.et_no_of_student_chairs, "field 'et_no_of_student_chairs'"), R.id.et_no_of_student_chairs, "field 'et_no_of_student_chairs'");
    target.et_no_of_three_seaters = finder.castView(finder.findRequiredView(source, R.id.et_no_of_three_seaters, "field 'et_no_of_three_seaters'"), R.id.et_no_of_three_seaters, "field 'et_no_of_three_seaters'");
    target.et_no_of_two_seaters = finder.castView(finder.findRequiredView(source, R.id.et_no_of_two_seaters, "field 'et_no_of_two_seaters'"), R.id.et_no_of_two_seaters, "field 'et_no_of_two_seaters'");
    target.et_no_of_four_seaters = finder.castView(finder.findRequiredView(source, R.id.et_no_of_four_seaters, "field 'et_no_of_four_seaters'"), R.id.et_no_of_four_seaters, "field 'et_no_of_four_seaters'");
    // Twelve further book counts follow, religious through mathematics, adding to the five bound
    // in the library section for seventeen book-count fields in all including the total.
    target.et_religious_books_count = finder.castView(finder.findRequiredView(source, R.id.religious_books_count, "field 'et_religious_books_count'"), R.id.religious_books_count, "field 'et_religious_books_count'");
    target.et_technology_books_count = finder.castView(finder.findRequiredView(source, R.id.technology_books_count, "field 'et_technology_books_count'"), R.id.technology_books_count, "field 'et_technology_books_count'");
    target.et_environment_books_count = finder.castView(finder.findRequiredView(source, R.id.environment_books_count, "field 'et_environment_books_count'"), R.id.environment_books_count, "field 'et_environment_books_count'");
    target.et_atlas_books_count = finder.castView(finder.findRequiredView(source, R.id.atlas_books_count, "field 'et_atlas_books_count'"), R.id.atlas_books_count, "field 'et_atlas_books_count'");
    target.et_history_books_count = finder.castView(finder.findRequiredView(source, R.id.history_books_count, "field 'et_history_books_count'"), R.id.history_books_count, "field 'et_history_books_count'");
    target.et_arts_books_count = finder.castView(finder.findRequiredView(source, R.id.arts_books_count, "field 'et_arts_books_count'"), R.id.arts_books_count, "field 'et_arts_books_count'");
    target.et_urdu_dictionary_books_count = finder.castView(finder.findRequiredView(source, R.id.urdu_dictionary_books_count, "field 'et_urdu_dictionary_books_count'"), R.id.urdu_dictionary_books_count, "field 'et_urdu_dictionary_books_count'");
    target.et_english_dictionary_books_count = finder.castView(finder.findRequiredView(source, R.id.english_dictionary_books_count, "field 'et_english_dictionary_books_count'"), R.id.english_dictionary_books_count, "field 'et_english_dictionary_books_count'");
    target.et_agriculture_books_count = finder.castView(finder.findRequiredView(source, R.id.agriculture_books_count, "field 'et_agriculture_books_count'"), R.id.agriculture_books_count, "field 'et_agriculture_books_count'");
    target.et_philosophy_books_count = finder.castView(finder.findRequiredView(source, R.id.philosophy_books_count, "field 'et_philosophy_books_count'"), R.id.philosophy_books_count, "field 'et_philosophy_books_count'");
    target.et_psychology_books_count = finder.castView(finder.findRequiredView(source, R.id.psychology_books_count, "field 'et_psychology_books_count'"), R.id.psychology_books_count, "field 'et_psychology_books_count'");
    target.et_mathematics_books_count = finder.castView(finder.findRequiredView(source, R.id.mathematics_books_count, "field 'et_mathematics_books_count'"), R.id.mathematics_books_count, "field 'et_mathematics_books_count'");
    // Recent construction binds a yes/no field and a layout, then yearOfRecentConstructionLayout
    // from id plants_layout, the year field and six checkboxes for what was built.
    target.et_yes_no_recent_construction = finder.castView(finder.findRequiredView(source, R.id.yes_no_recent_construction, "field 'et_yes_no_recent_construction'"), R.id.yes_no_recent_construction, "field 'et_yes_no_recent_construction'");
    target.recentConstructionLayout = finder.castView(finder.findRequiredView(source, R.id.recent_construction_layout, "field 'recentConstructionLayout'"), R.id.recent_construction_layout, "field 'recentConstructionLayout'");
    target.yearOfRecentConstructionLayout = finder.castView(finder.findRequiredView(source, R.id.plants_layout, "field 'yearOfRecentConstructionLayout'"), R.id.plants_layout, "field 'yearOfRecentConstructionLayout'");
    target.et_year_of_recent_construction = finder.castView(finder.findRequiredView(source, R.id.et_year_of_recent_construction, "field 'et_year_of_recent_construction'"), R.id.et_year_of_recent_construction, "field 'et_year_of_recent_construction'");
    target.cb_class_rooms = finder.castView(finder.findRequiredView(source, R.id.cb_class_rooms, "field 'cb_class_rooms'"), R.id.cb_class_rooms, "field 'cb_class_rooms'");
    target.cb_toilets = finder.castView(finder.findRequiredView(source, R.id.cb_toilets, "field 'cb_toilets'"), R.id.cb_toilets, "field 'cb_toilets'");
    target.cb_boundary_walls = finder.castView(finder.findRequiredView(source, R.id.cb_boundary_walls, "field 'cb_boundary_walls'"), R.id.cb_boundary_walls, "field 'cb_boundary_walls'");
    target.cb_labs = finder.castView(finder.findRequiredView(source, R.id.cb_labs, "field 'cb_labs'"), R.id.cb_labs, "field 'cb_labs'");
    target.cb_library = finder.castView(finder.findRequiredView(source, R.id.cb_library, "field 'cb_library'"), R.id.cb_library, "field 'cb_library'");
    target.cb_exam_hall = finder.castView(finder.findRequiredView(source, R.id.cb_exam_hall, "field 'cb_exam_hall'"), R.id.cb_exam_hall, "field 'cb_exam_hall'");
    // The computer lab functioning layout, two model layouts and five model checkboxes follow;
    // cb_other_models pairs with the text field et_other_computer_models.
    target.ll_is_computer_lab_functioning_properly = finder.castView(finder.findRequiredView(source, R.id.ll_is_computer_lab_functioning_properly, "field 'll_is_computer_lab_functioning_properly'"), R.id.ll_is_computer_lab_functioning_properly, "field 'll_is_computer_lab_functioning_properly'");
    target.computerModelsLayout = finder.castView(finder.findRequiredView(source, R.id.fl_computer_models, "field 'computerModelsLayout'"), R.id.fl_computer_models, "field 'computerModelsLayout'");
    target.otherComputerModelsLayout = finder.castView(finder.findRequiredView(source, R.id.fl_other_computer_models, "field 'otherComputerModelsLayout'"), R.id.fl_other_computer_models, "field 'otherComputerModelsLayout'");
    target.cb_older_gen = finder.castView(finder.findRequiredView(source, R.id.cb_older_gen, "field 'cb_older_gen'"), R.id.cb_older_gen, "field 'cb_older_gen'");
    target.cb_core_i3 = finder.castView(finder.findRequiredView(source, R.id.cb_core_i3, "field 'cb_core_i3'"), R.id.cb_core_i3, "field 'cb_core_i3'");
    target.cb_core_i5 = finder.castView(finder.findRequiredView(source, R.id.cb_core_i5, "field 'cb_core_i5'"), R.id.cb_core_i5, "field 'cb_core_i5'");
    target.cb_core_i7 = finder.castView(finder.findRequiredView(source, R.id.cb_core_i7, "field 'cb_core_i7'"), R.id.cb_core_i7, "field 'cb_core_i7'");
    target.cb_other_models = finder.castView(finder.findRequiredView(source, R.id.cb_other_models, "field 'cb_other_models'"), R.id.cb_other_models, "field 'cb_other_models'");
    target.et_other_computer_models = finder.castView(finder.findRequiredView(source, R.id.et_other_computer_models, "field 'et_other_computer_models'"), R.id.et_other_computer_models, "field 'et_other_computer_models'");
    // Printer, multimedia and smart board are yes/no fields, and functional tablets is a count
    // field; none has a layout bound here.
    target.et_yes_no_printer = finder.castView(finder.findRequiredView(source, R.id.et_yes_no_printer, "field 'et_yes_no_printer'"), R.id.et_yes_no_printer, "field 'et_yes_no_printer'");
    target.et_yes_no_multimedia = finder.castView(finder.findRequiredView(source, R.id.et_yes_no_multimedia, "field 'et_yes_no_multimedia'"), R.id.et_yes_no_multimedia, "field 'et_yes_no_multimedia'");
    target.et_yes_no_smart_board = finder.castView(finder.findRequiredView(source, R.id.et_yes_no_smart_board, "field 'et_yes_no_smart_board'"), R.id.et_yes_no_smart_board, "field 'et_yes_no_smart_board'");
    target.et_no_of_functional_tablets = finder.castView(finder.findRequiredView(source, R.id.et_no_of_functional_tablets, "field 'et_no_of_functional_tablets'"), R.id.et_no_of_functional_tablets, "field 'et_no_of_functional_tablets'");
    // Four ECE room layouts are bound before their fields; eceRoomECEOnlyLayout reads id
    // ece_students_only_layout and eceOtherClassesLayout reads fl_other_classes.
    target.eceRoomYearlayout = finder.castView(finder.findRequiredView(source, R.id.ece_room_year_layout, "field 'eceRoomYearlayout'"), R.id.ece_room_year_layout, "field 'eceRoomYearlayout'");
    target.eceRoomSourceLayout = finder.castView(finder.findRequiredView(source, R.id.ece_room_source_layout, "field 'eceRoomSourceLayout'"), R.id.ece_room_source_layout, "field 'eceRoomSourceLayout'");
    target.eceRoomECEOnlyLayout = finder.castView(finder.findRequiredView(source, R.id.ece_students_only_layout, "field 'eceRoomECEOnlyLayout'"), R.id.ece_students_only_layout, "field 'eceRoomECEOnlyLayout'");
    target.eceOtherClassesLayout = finder.castView(finder.findRequiredView(source, R.id.fl_other_classes, "field 'eceOtherClassesLayout'"), R.id.fl_other_classes, "field 'eceOtherClassesLayout'");
    target.et_ece_room_year = finder.castView(finder.findRequiredView(source, R.id.et_ece_room_year, "field 'et_ece_room_year'"), R.id.et_ece_room_year, "field 'et_ece_room_year'");
    target.et_ece_room_established_by = finder.castView(finder.findRequiredView(source, R.id.et_ece_room_established_by, "field 'et_ece_room_established_by'"), R.id.et_ece_room_established_by, "field 'et_ece_room_established_by'");
    target.et_yes_no_ece_only = finder.castView(finder.findRequiredView(source, R.id.et_yes_no_ece_only, "field 'et_yes_no_ece_only'"), R.id.et_yes_no_ece_only, "field 'et_yes_no_ece_only'");
    // Eleven class checkboxes run from cb_katchi through cb_ten, in class order, each with an id
    // matching its field name.
    target.cb_katchi = finder.castView(finder.findRequiredView(source, R.id.cb_katchi, "field 'cb_katchi'"), R.id.cb_katchi, "field 'cb_katchi'");
    target.cb_one = finder.castView(finder.findRequiredView(source, R.id.cb_one, "field 'cb_one'"), R.id.cb_one, "field 'cb_one'");
    target.cb_two = finder.castView(finder.findRequiredView(source, R.id.cb_two, "field 'cb_two'"), R.id.cb_two, "field 'cb_two'");
    target.cb_three = finder.castView(finder.findRequiredView(source, R.id.cb_three, "field 'cb_three'"), R.id.cb_three, "field 'cb_three'");
    target.cb_four = finder.castView(finder.findRequiredView(source, R.id.cb_four, "field 'cb_four'"), R.id.cb_four, "field 'cb_four'");
    target.cb_five = finder.castView(finder.findRequiredView(source, R.id.cb_five, "field 'cb_five'"), R.id.cb_five, "field 'cb_five'");
    target.cb_six = finder.castView(finder.findRequiredView(source, R.id.cb_six, "field 'cb_six'"), R.id.cb_six, "field 'cb_six'");
    target.cb_seven = finder.castView(finder.findRequiredView(source, R.id.cb_seven, "field 'cb_seven'"), R.id.cb_seven, "field 'cb_seven'");
    target.cb_eight = finder.castView(finder.findRequiredView(source, R.id.cb_eight, "field 'cb_eight'"), R.id.cb_eight, "field 'cb_eight'");
    target.cb_nine = finder.castView(finder.findRequiredView(source, R.id.cb_nine, "field 'cb_nine'"), R.id.cb_nine, "field 'cb_nine'");
    target.cb_ten = finder.castView(finder.findRequiredView(source, R.id.cb_ten, "field 'cb_ten'"), R.id.cb_ten, "field 'cb_ten'");
    // The four ECE training and teacher yes/no fields read longer ids: et_yes_no_ht_trained from
    // et_yes_no_has_ece_room_trained, et_yes_no_sc_trained from et_yes_no_is_sc_trainings_for_ece,
    // and the curriculum guide and nominated teacher fields from ids with an ece_ part their field
    // names lack.
    target.et_yes_no_ht_trained = finder.castView(finder.findRequiredView(source, R.id.et_yes_no_has_ece_room_trained, "field 'et_yes_no_ht_trained'"), R.id.et_yes_no_has_ece_room_trained, "field 'et_yes_no_ht_trained'");
    target.et_yes_no_sc_trained = finder.castView(finder.findRequiredView(source, R.id.et_yes_no_is_sc_trainings_for_ece, "field 'et_yes_no_sc_trained'"), R.id.et_yes_no_is_sc_trainings_for_ece, "field 'et_yes_no_sc_trained'");
    target.et_yes_no_curriculum_guide = finder.castView(finder.findRequiredView(source, R.id.et_yes_no_ece_curriculum_guide, "field 'et_yes_no_curriculum_guide'"), R.id.et_yes_no_ece_curriculum_guide, "field 'et_yes_no_curriculum_guide'");
    target.et_yes_no_nominated_teacher = finder.castView(finder.findRequiredView(source, R.id.et_yes_no_ece_nominated_teacher, "field 'et_yes_no_nominated_teacher'"), R.id.et_yes_no_ece_nominated_teacher, "field 'et_yes_no_nominated_teacher'");
    // Each ECE detail below comes as a layout and its field, bound as a pair in either order:
    // nominated teacher, training year, care giver, kit source, room condition, kit replacement
    // and teacher portfolio.
    target.eceNominatedTeacherLayout = finder.castView(finder.findRequiredView(source, R.id.nominated_teacher_layout, "field 'eceNominatedTeacherLayout'"), R.id.nominated_teacher_layout, "field 'eceNominatedTeacherLayout'");
    target.et_ece_nominated_teacher_name = finder.castView(finder.findRequiredView(source, R.id.et_ece_nominated_teacher_name, "field 'et_ece_nominated_teacher_name'"), R.id.et_ece_nominated_teacher_name, "field 'et_ece_nominated_teacher_name'");
    target.eceTrainingYearLayout = finder.castView(finder.findRequiredView(source, R.id.ece_training_year_layout, "field 'eceTrainingYearLayout'"), R.id.ece_training_year_layout, "field 'eceTrainingYearLayout'");
    target.et_ece_training_year = finder.castView(finder.findRequiredView(source, R.id.et_ece_training_year, "field 'et_ece_training_year'"), R.id.et_ece_training_year, "field 'et_ece_training_year'");
    target.careGiverTrainingLayout = finder.castView(finder.findRequiredView(source, R.id.care_giver_training_layout, "field 'careGiverTrainingLayout'"), R.id.care_giver_training_layout, "field 'careGiverTrainingLayout'");
    target.et_yes_no_trained_care_giver = finder.castView(finder.findRequiredView(source, R.id.et_yes_no_trained_care_giver, "field 'et_yes_no_trained_care_giver'"), R.id.et_yes_no_trained_care_giver, "field 'et_yes_no_trained_care_giver'");
    target.eceKitSourceLayout = finder.castView(finder.findRequiredView(source, R.id.ece_kit_source_layout, "field 'eceKitSourceLayout'"), R.id.ece_kit_source_layout, "field 'eceKitSourceLayout'");
    target.et_ece_kit_source = finder.castView(finder.findRequiredView(source, R.id.et_ece_kit_source, "field 'et_ece_kit_source'"), R.id.et_ece_kit_source, "field 'et_ece_kit_source'");
    // For room condition, kit replacement and portfolio the field is bound before its layout, the
    // reverse of the earlier pairs; this order only changes which of the two is already set if the
    // second lookup fails.
    target.et_ece_class_room_condition = finder.castView(finder.findRequiredView(source, R.id.et_ece_class_room_condition, "field 'et_ece_class_room_condition'"), R.id.et_ece_class_room_condition, "field 'et_ece_class_room_condition'");
    target.eceRoomConditionLayout = finder.castView(finder.findRequiredView(source, R.id.eceRoomConditionLayout, "field 'eceRoomConditionLayout'"), R.id.eceRoomConditionLayout, "field 'eceRoomConditionLayout'");
    target.et_kit_replace_yes_no = finder.castView(finder.findRequiredView(source, R.id.et_kit_replace_yes_no, "field 'et_kit_replace_yes_no'"), R.id.et_kit_replace_yes_no, "field 'et_kit_replace_yes_no'");
    target.eceKitReplaceLayout = finder.castView(finder.findRequiredView(source, R.id.eceKitReplaceLayout, "field 'eceKitReplaceLayout'"), R.id.eceKitReplaceLayout, "field 'eceKitReplaceLayout'");
    target.et_teacher_Portfolio = finder.castView(finder.findRequiredView(source, R.id.et_teacher_Portfolio, "field 'et_teacher_Portfolio'"), R.id.et_teacher_Portfolio, "field 'et_teacher_Portfolio'");
    target.eceTeacherPortfolioLayout = finder.castView(finder.findRequiredView(source, R.id.eceTeacherPortfolioLayout, "field 'eceTeacherPortfolioLayout'"), R.id.eceTeacherPortfolioLayout, "field 'eceTeacherPortfolioLayout'");
    // Age-appropriate furniture, painting and wall posters are three yes/no fields closing the ECE
    // section.
    target.et_yes_no_age_appropriate_furniture = finder.castView(finder.findRequiredView(source, R.id.et_yes_no_age_appropriate_furniture, "field 'et_yes_no_age_appropriate_furniture'"), R.id.et_yes_no_age_appropriate_furniture, "field 'et_yes_no_age_appropriate_furniture'");
    target.et_yes_no_ece_painted = finder.castView(finder.findRequiredView(source, R.id.et_yes_no_ece_painted, "field 'et_yes_no_ece_painted'"), R.id.et_yes_no_ece_painted, "field 'et_yes_no_ece_painted'");
    target.et_yes_no_wall_posters = finder.castView(finder.findRequiredView(source, R.id.et_yes_no_wall_posters, "field 'et_yes_no_wall_posters'"), R.id.et_yes_no_wall_posters, "field 'et_yes_no_wall_posters'");
    // Tree counts on the ground and for this year are count fields, followed by the plantation
    // register yes/no field.
    target.et_no_of_trees_on_ground = finder.castView(finder.findRequiredView(source, R.id.et_no_of_trees_on_ground, "field 'et_no_of_trees_on_ground'"), R.id.et_no_of_trees_on_ground, "field 'et_no_of_trees_on_ground'");
    target.et_no_of_trees_this_year = finder.castView(finder.findRequiredView(source, R.id.et_no_of_trees_this_year, "field 'et_no_of_trees_this_year'"), R.id.et_no_of_trees_this_year, "field 'et_no_of_trees_this_year'");
    target.et_yes_no_plantation_register = finder.castView(finder.findRequiredView(source, R.id.et_yes_no_plantation_register, "field 'et_yes_no_plantation_register'"), R.id.et_yes_no_plantation_register, "field 'et_yes_no_plantation_register'");
    // Debating society, science club and school magazine are three yes/no fields with matching
    // ids.
    target.et_yes_no_debating_society = finder.castView(finder.findRequiredView(source, R.id.et_yes_no_debating_society, "field 'et_yes_no_debating_society'"), R.id.et_yes_no_debating_society, "field 'et_yes_no_debating_society'");
    target.et_yes_no_science_club = finder.castView(finder.findRequiredView(source, R.id.et_yes_no_science_club, "field 'et_yes_no_science_club'"), R.id.et_yes_no_science_club, "field 'et_yes_no_science_club'");
    target.et_yes_no_school_magazine = finder.castView(finder.findRequiredView(source, R.id.et_yes_no_school_magazine, "field 'et_yes_no_school_magazine'"), R.id.et_yes_no_school_magazine, "field 'et_yes_no_school_magazine'");
    // et_yes_no_hostel_facility is filled from id ll_total_students; as with the other mismatched
    // pairs, it is this id that the layout must keep for the field to be set.
    target.et_yes_no_hostel_facility = finder.castView(finder.findRequiredView(source, R.id.ll_total_students, "field 'et_yes_no_hostel_facility'"), R.id.ll_total_students, "field 'et_yes_no_hostel_facility'");
    // Ten food checkboxes follow; cb_maize reads id cb_Maize and cb_other_food reads
    // cb_other_food_items. R.id names are case-sensitive Java identifiers, so cb_maize and
    // cb_Maize would be two different constants.
    target.cb_dates = finder.castView(finder.findRequiredView(source, R.id.cb_dates, "field 'cb_dates'"), R.id.cb_dates, "field 'cb_dates'");
    target.cb_maize = finder.castView(finder.findRequiredView(source, R.id.cb_Maize, "field 'cb_maize'"), R.id.cb_Maize, "field 'cb_maize'");
    target.cb_milk = finder.castView(finder.findRequiredView(source, R.id.cb_milk, "field 'cb_milk'"), R.id.cb_milk, "field 'cb_milk'");
    target.cb_eggs = finder.castView(finder.findRequiredView(source, R.id.cb_eggs, "field 'cb_eggs'"), R.id.cb_eggs, "field 'cb_eggs'");
    target.cb_chickpea = finder.castView(finder.findRequiredView(source, R.id.cb_chickpea, "field 'cb_chickpea'"), R.id.cb_chickpea, "field 'cb_chickpea'");
    target.cb_chicken = finder.castView(finder.findRequiredView(source, R.id.cb_chicken, "field 'cb_chicken'"), R.id.cb_chicken, "field 'cb_chicken'");
    target.cb_wheat = finder.castView(finder.findRequiredView(source, R.id.cb_wheat, "field 'cb_wheat'"), R.id.cb_wheat, "field 'cb_wheat'");
    target.cb_fruit = finder.castView(finder.findRequiredView(source, R.id.cb_fruit, "field 'cb_fruit'"), R.id.cb_fruit, "field 'cb_fruit'");
    target.cb_rice = finder.castView(finder.findRequiredView(source, R.id.cb_rice, "field 'cb_rice'"), R.id.cb_rice, "field 'cb_rice'");
    target.cb_other_food = finder.castView(finder.findRequiredView(source, R.id.cb_other_food_items, "field 'cb_other_food'"), R.id.cb_other_food_items, "field 'cb_other_food'");
    // Ten aid checkboxes follow, several with ids spelled differently from their fields:
    // cb_Hearing_Amplifier, cb_spectacles, cb_Tactile_material, and cb_Before_Prep_Class for
    // cb_aid_names_other. The field names and ids must each be used exactly as written.
    target.cb_Hearing_amplifier = finder.castView(finder.findRequiredView(source, R.id.cb_Hearing_Amplifier, "field 'cb_Hearing_amplifier'"), R.id.cb_Hearing_Amplifier, "field 'cb_Hearing_amplifier'");
    target.cb_Spectacles = finder.castView(finder.findRequiredView(source, R.id.cb_spectacles, "field 'cb_Spectacles'"), R.id.cb_spectacles, "field 'cb_Spectacles'");
    target.cb_Perkin_machine = finder.castView(finder.findRequiredView(source, R.id.cb_Perkin_machine, "field 'cb_Perkin_machine'"), R.id.cb_Perkin_machine, "field 'cb_Perkin_machine'");
    target.cb_Tectile_material = finder.castView(finder.findRequiredView(source, R.id.cb_Tactile_material, "field 'cb_Tectile_material'"), R.id.cb_Tactile_material, "field 'cb_Tectile_material'");
    target.cb_Brail = finder.castView(finder.findRequiredView(source, R.id.cb_Brail, "field 'cb_Brail'"), R.id.cb_Brail, "field 'cb_Brail'");
    target.cb_Wheelchair = finder.castView(finder.findRequiredView(source, R.id.cb_Wheelchair, "field 'cb_Wheelchair'"), R.id.cb_Wheelchair, "field 'cb_Wheelchair'");
    target.cb_Clutches = finder.castView(finder.findRequiredView(source, R.id.cb_Clutches, "field 'cb_Clutches'"), R.id.cb_Clutches, "field 'cb_Clutches'");
    target.cb_Canes = finder.castView(finder.findRequiredView(source, R.id.cb_Canes, "field 'cb_Canes'"), R.id.cb_Canes, "field 'cb_Canes'");
    target.cb_aid_names_other = finder.castView(finder.findRequiredView(source, R.id.cb_Before_Prep_Class, "field 'cb_aid_names_other'"), R.id.cb_Before_Prep_Class, "field 'cb_aid_names_other'");
    // cb_None is the final lookup; only once it succeeds has every one of the 272 fields been
    // assigned and bind reaches its return.
    target.cb_None = finder.castView(finder.findRequiredView(source, R.id.cb_None, "field 'cb_None'"), R.id.cb_None, "field 'cb_None'");
    // The same unbinder built before the lookups is returned, now tied to a fully bound target.
    return unbinder;
  }

  /**
   * Being protected and non-static, this is a hook a subclass binder can override to return its
   * own CensusFacilitiesUnbinder subtype; bind calls it exactly once per bind, before any view
   * lookup.
   */
  protected CensusFacilitiesFragment$$ViewBinder.CensusFacilitiesUnbinder createUnbinder(T target) {
    return new CensusFacilitiesUnbinder(target);
  }

  /**
   * Holds one fragment reference from construction until unbind; it is static, so it keeps no
   * hidden reference to the binder that created it.
   */
  protected static class CensusFacilitiesUnbinder implements Unbinder {
    /**
     * Set once by the constructor and cleared by unbind; a null value marks an unbinder that has
     * already been used.
     */
    private CensusFacilitiesFragment target;

    /**
     * Stores target as given, without checking it; passing null would make the first unbind call
     * throw as if already cleared.
     */
    protected CensusFacilitiesUnbinder(CensusFacilitiesFragment target) {
      this.target = target;
    }

    /**
     * Only the unbinder's own reference is dropped; the shown code does not reset any of the
     * fragment's bound fields, so they keep their views after this call.
     */
    @Override
    public void unbind() {
      // A second call finds the reference already null and throws IllegalStateException, so each
      // unbinder can be used once; callers that may unbind twice must keep track themselves.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      // Clearing the reference releases the unbinder's hold on the fragment and arms the check
      // above for any later call.
      this.target = null;
    }
  }
}
