/*
 * Connects each annotated view field of a CensusBasicInfoFragment to the view with the matching id
 * inside a given root, and later disconnects them. bind first creates the unbinder that will hold
 * the fragment. It then resolves each required id in source through the Finder, casts the view to
 * the field's declared type and stores it on the fragment, and finally returns that unbinder. The
 * unbinder's unbind sets the same fields back to null and drops its reference, so it can run once
 * per bind. The fields bound here and the fields cleared in unbind have to stay in step with the
 * fragment's @BindView fields.
 */
package pk.gov.dalvotra.sis.views.school_info;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import pk.gov.dalvotra.sis.R;

/**
 * The type bound lets one binder serve the fragment or any subclass of it. It writes the
 * fragment's package-private fields directly, so it has to stay in the fragment's package.
 */
public class CensusBasicInfoFragment$$ViewBinder<T extends pk.gov.dalvotra.sis.views.school_info.CensusBasicInfoFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder exists before any lookup and wraps the same target the lookups fill. If a
    // lookup below throws, the exception leaves bind, this unbinder is never returned, and fields
    // already assigned stay assigned.
    CensusBasicInfoFragment$$ViewBinder.CensusUnbinder<T> unbinder = createUnbinder(target);
    // One local is reused for every lookup; it only carries the found view from findRequiredView
    // to castView.
    View view;
    // findRequiredView resolves the id inside source and throws if the layout has no such view.
    // The quoted text names the field in that error, so it should match the field being assigned.
    view = finder.findRequiredView(source, R.id.et_emisCode, "field 'et_emisCode'");
    // castView returns the view as the type of the field it is assigned to, HelveticaEditText
    // here. It fails with the same field description if the layout holds a view of another class
    // under this id.
    target.et_emisCode = finder.castView(view, R.id.et_emisCode, "field 'et_emisCode'");
    // Container layouts are bound like inputs so the fragment can show or hide whole rows.
    // submissionDateLayout must be a LinearLayout and the other rows RelativeLayouts, matching the
    // fragment's field types.
    view = finder.findRequiredView(source, R.id.submissionDateLayout, "field 'submissionDateLayout'");
    target.submissionDateLayout = finder.castView(view, R.id.submissionDateLayout, "field 'submissionDateLayout'");
    view = finder.findRequiredView(source, R.id.censusDateValue, "field 'censusDateValue'");
    target.censusDateValue = finder.castView(view, R.id.censusDateValue, "field 'censusDateValue'");
    view = finder.findRequiredView(source, R.id.et_school_name, "field 'et_school_name'");
    target.et_school_name = finder.castView(view, R.id.et_school_name, "field 'et_school_name'");
    view = finder.findRequiredView(source, R.id.et_district, "field 'et_district'");
    target.et_district = finder.castView(view, R.id.et_district, "field 'et_district'");
    view = finder.findRequiredView(source, R.id.et_tehsil, "field 'et_tehsil'");
    target.et_tehsil = finder.castView(view, R.id.et_tehsil, "field 'et_tehsil'");
    view = finder.findRequiredView(source, R.id.et_markaz, "field 'et_markaz'");
    target.et_markaz = finder.castView(view, R.id.et_markaz, "field 'et_markaz'");
    view = finder.findRequiredView(source, R.id.et_moza, "field 'et_moza'");
    target.et_moza = finder.castView(view, R.id.et_moza, "field 'et_moza'");
    view = finder.findRequiredView(source, R.id.et_village, "field 'et_village'");
    target.et_village = finder.castView(view, R.id.et_village, "field 'et_village'");
    view = finder.findRequiredView(source, R.id.et_address, "field 'et_address'");
    target.et_address = finder.castView(view, R.id.et_address, "field 'et_address'");
    view = finder.findRequiredView(source, R.id.et_uc_name, "field 'et_uc_name'");
    target.et_uc_name = finder.castView(view, R.id.et_uc_name, "field 'et_uc_name'");
    view = finder.findRequiredView(source, R.id.et_uc_no, "field 'et_uc_no'");
    target.et_uc_no = finder.castView(view, R.id.et_uc_no, "field 'et_uc_no'");
    view = finder.findRequiredView(source, R.id.et_na_no, "field 'et_na_no'");
    target.et_na_no = finder.castView(view, R.id.et_na_no, "field 'et_na_no'");
    view = finder.findRequiredView(source, R.id.et_pp_no, "field 'et_pp_no'");
    target.et_pp_no = finder.castView(view, R.id.et_pp_no, "field 'et_pp_no'");
    view = finder.findRequiredView(source, R.id.et_head_name, "field 'et_head_name'");
    target.et_head_name = finder.castView(view, R.id.et_head_name, "field 'et_head_name'");
    view = finder.findRequiredView(source, R.id.et_charge, "field 'et_charge'");
    target.et_charge = finder.castView(view, R.id.et_charge, "field 'et_charge'");
    view = finder.findRequiredView(source, R.id.et_head_grade, "field 'et_head_grade'");
    target.et_head_grade = finder.castView(view, R.id.et_head_grade, "field 'et_head_grade'");
    view = finder.findRequiredView(source, R.id.et_head_cnic, "field 'et_head_cnic'");
    target.et_head_cnic = finder.castView(view, R.id.et_head_cnic, "field 'et_head_cnic'");
    view = finder.findRequiredView(source, R.id.et_head_mobile, "field 'et_head_mobile'");
    target.et_head_mobile = finder.castView(view, R.id.et_head_mobile, "field 'et_head_mobile'");
    view = finder.findRequiredView(source, R.id.et_school_contact, "field 'et_school_contact'");
    target.et_school_contact = finder.castView(view, R.id.et_school_contact, "field 'et_school_contact'");
    view = finder.findRequiredView(source, R.id.et_school_email, "field 'et_school_email'");
    target.et_school_email = finder.castView(view, R.id.et_school_email, "field 'et_school_email'");
    view = finder.findRequiredView(source, R.id.et_status, "field 'et_status'");
    target.et_status = finder.castView(view, R.id.et_status, "field 'et_status'");
    view = finder.findRequiredView(source, R.id.et_medium, "field 'et_medium'");
    target.et_medium = finder.castView(view, R.id.et_medium, "field 'et_medium'");
    // closeCaseLabelView and closureReasonLayout are required like every other id, so the layout
    // must contain them even though the fragment only ever hides them.
    view = finder.findRequiredView(source, R.id.closeCaseLabelView, "field 'closeCaseLabelView'");
    target.closeCaseLabelView = finder.castView(view, R.id.closeCaseLabelView, "field 'closeCaseLabelView'");
    view = finder.findRequiredView(source, R.id.closureReasonLayout, "field 'closureReasonLayout'");
    target.closureReasonLayout = finder.castView(view, R.id.closureReasonLayout, "field 'closureReasonLayout'");
    view = finder.findRequiredView(source, R.id.secondShiftLevelLayout, "field 'secondShiftLevelLayout'");
    target.secondShiftLevelLayout = finder.castView(view, R.id.secondShiftLevelLayout, "field 'secondShiftLevelLayout'");
    view = finder.findRequiredView(source, R.id.et_closureReason, "field 'et_closureReason'");
    target.et_closureReason = finder.castView(view, R.id.et_closureReason, "field 'et_closureReason'");
    view = finder.findRequiredView(source, R.id.et_shift, "field 'et_shift'");
    target.et_shift = finder.castView(view, R.id.et_shift, "field 'et_shift'");
    view = finder.findRequiredView(source, R.id.et_secondShiftLevel, "field 'et_secondShiftLevel'");
    target.et_secondShiftLevel = finder.castView(view, R.id.et_secondShiftLevel, "field 'et_secondShiftLevel'");
    view = finder.findRequiredView(source, R.id.et_rural_urban, "field 'et_rural_urban'");
    target.et_rural_urban = finder.castView(view, R.id.et_rural_urban, "field 'et_rural_urban'");
    view = finder.findRequiredView(source, R.id.et_school_designated_gender, "field 'et_school_designated_gender'");
    target.et_school_designated_gender = finder.castView(view, R.id.et_school_designated_gender, "field 'et_school_designated_gender'");
    view = finder.findRequiredView(source, R.id.et_studying_gender, "field 'et_studying_gender'");
    target.et_studying_gender = finder.castView(view, R.id.et_studying_gender, "field 'et_studying_gender'");
    view = finder.findRequiredView(source, R.id.et_school_level, "field 'et_school_level'");
    target.et_school_level = finder.castView(view, R.id.et_school_level, "field 'et_school_level'");
    view = finder.findRequiredView(source, R.id.et_school_type, "field 'et_school_type'");
    target.et_school_type = finder.castView(view, R.id.et_school_type, "field 'et_school_type'");
    view = finder.findRequiredView(source, R.id.et_established_year, "field 'et_established_year'");
    target.et_established_year = finder.castView(view, R.id.et_established_year, "field 'et_established_year'");
    // These bind the year-of-upgrade section: one outer layout, then one row per school level,
    // each paired with a year input bound just below. All of them are bound whatever the school
    // level; the fragment decides which rows stay visible.
    view = finder.findRequiredView(source, R.id.yearOfIncreaseLayout, "field 'yearOfIncreaseLayout'");
    target.yearOfIncreaseLayout = finder.castView(view, R.id.yearOfIncreaseLayout, "field 'yearOfIncreaseLayout'");
    view = finder.findRequiredView(source, R.id.primarySchoolYearLayout, "field 'primarySchoolYearLayout'");
    target.primarySchoolYearLayout = finder.castView(view, R.id.primarySchoolYearLayout, "field 'primarySchoolYearLayout'");
    view = finder.findRequiredView(source, R.id.middleSchoolYearLayout, "field 'middleSchoolYearLayout'");
    target.middleSchoolYearLayout = finder.castView(view, R.id.middleSchoolYearLayout, "field 'middleSchoolYearLayout'");
    view = finder.findRequiredView(source, R.id.highSchoolYearLayout, "field 'highSchoolYearLayout'");
    target.highSchoolYearLayout = finder.castView(view, R.id.highSchoolYearLayout, "field 'highSchoolYearLayout'");
    view = finder.findRequiredView(source, R.id.higherSecondarySchoolYearLayout, "field 'higherSecondarySchoolYearLayout'");
    target.higherSecondarySchoolYearLayout = finder.castView(view, R.id.higherSecondarySchoolYearLayout, "field 'higherSecondarySchoolYearLayout'");
    view = finder.findRequiredView(source, R.id.et_primary_year, "field 'et_primary_year'");
    target.et_primary_year = finder.castView(view, R.id.et_primary_year, "field 'et_primary_year'");
    view = finder.findRequiredView(source, R.id.et_middle_year, "field 'et_middle_year'");
    target.et_middle_year = finder.castView(view, R.id.et_middle_year, "field 'et_middle_year'");
    view = finder.findRequiredView(source, R.id.et_high_year, "field 'et_high_year'");
    target.et_high_year = finder.castView(view, R.id.et_high_year, "field 'et_high_year'");
    view = finder.findRequiredView(source, R.id.et_higher_secondary_year, "field 'et_higher_secondary_year'");
    target.et_higher_secondary_year = finder.castView(view, R.id.et_higher_secondary_year, "field 'et_higher_secondary_year'");
    view = finder.findRequiredView(source, R.id.et_metropolitan_corporation, "field 'et_metropolitan_corporation'");
    target.et_metropolitan_corporation = finder.castView(view, R.id.et_metropolitan_corporation, "field 'et_metropolitan_corporation'");
    // The returned unbinder is the caller's only handle for clearing these fields later.
    return unbinder;
  }

  /**
   * A binder subclass can override this to return a CensusUnbinder subclass that clears extra
   * fields. It receives the same target that bind fills.
   */
  protected CensusUnbinder<T> createUnbinder(T target) {
    return new CensusUnbinder<T>(target);
  }

  /**
   * Holds the bound fragment so it can clear its view fields and tell whether unbinding has
   * already happened.
   */
  protected static class CensusUnbinder<T extends pk.gov.dalvotra.sis.views.school_info.CensusBasicInfoFragment> implements Unbinder {
    /**
     * Non-null from construction until unbind runs; null afterwards marks the bindings as already
     * cleared.
     */
    private T target;

    /**
     * Protected, so only this binder, its subclasses and code in the same package can create one.
     */
    protected CensusUnbinder(T target) {
      this.target = target;
    }

    @Override
    public void unbind() {
      // Unbinding nulls every view field and clears target, so the fragment drops its view
      // references after this call.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      target.et_emisCode = null;
      target.submissionDateLayout = null;
      target.censusDateValue = null;
      target.et_school_name = null;
      target.et_district = null;
      target.et_tehsil = null;
      target.et_markaz = null;
      target.et_moza = null;
      target.et_village = null;
      target.et_address = null;
      target.et_uc_name = null;
      target.et_uc_no = null;
      target.et_na_no = null;
      target.et_pp_no = null;
      target.et_head_name = null;
      target.et_charge = null;
      target.et_head_grade = null;
      target.et_head_cnic = null;
      target.et_head_mobile = null;
      target.et_school_contact = null;
      target.et_school_email = null;
      target.et_status = null;
      target.et_medium = null;
      target.closeCaseLabelView = null;
      target.closureReasonLayout = null;
      target.secondShiftLevelLayout = null;
      target.et_closureReason = null;
      target.et_shift = null;
      target.et_secondShiftLevel = null;
      target.et_rural_urban = null;
      target.et_school_designated_gender = null;
      target.et_studying_gender = null;
      target.et_school_level = null;
      target.et_school_type = null;
      target.et_established_year = null;
      target.yearOfIncreaseLayout = null;
      target.primarySchoolYearLayout = null;
      target.middleSchoolYearLayout = null;
      target.highSchoolYearLayout = null;
      target.higherSecondarySchoolYearLayout = null;
      target.et_primary_year = null;
      target.et_middle_year = null;
      target.et_high_year = null;
      target.et_higher_secondary_year = null;
      target.et_metropolitan_corporation = null;
      // Cleared last, after every field is nulled, so a second unbind hits the null check and
      // throws instead of writing to the fragment again.
      this.target = null;
    }
  }
}
