/*
 * Binds the view fields of an ICPChartActivity to views found in a layout through ButterKnife's
 * Finder, and returns an Unbinder for that same target. bind first creates the unbinder. It then
 * looks up each required view by its resource id, casts it to the field's declared type and stores
 * it on the target. The "field '...'" text passed with each lookup lets a lookup or cast failure
 * name the field it concerns. The unbinder holds only a reference to the target, and that
 * reference can be released once.
 */
package pk.gov.dalvotra.sis.hrintegration.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import pk.gov.dalvotra.sis.R;

/**
 * The target's fields are assigned directly, so they must be reachable from this package; the
 * activity declares them without an access modifier for that reason.
 */
public class ICPChartActivity$$ViewBinder<T extends ICPChartActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup. If a later lookup throws, it is never returned,
    // and the fields assigned so far keep their views.
    ICPChartUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails when the id is absent from source, and castView fails when the view
    // found is not of the field's type. Either failure stops binding at that field, so every field
    // after it stays unassigned.
    target.teacherInfoTextView = finder.castView(finder.findRequiredView(source, R.id.teacher_info_text_view,
        "field 'teacherInfoTextView'"), R.id.teacher_info_text_view, "field 'teacherInfoTextView'");
    target.employeePic = finder.castView(finder.findRequiredView(source, R.id.employee_pic, "field 'employeePic'"),
        R.id.employee_pic, "field 'employeePic'");
    target.tvName = finder.castView(finder.findRequiredView(source, R.id.tvName, "field 'tvName'"),
        R.id.tvName, "field 'tvName'");
    target.tvGuardian = finder.castView(finder.findRequiredView(source, R.id.tvGuardian, "field 'tvGuardian'"),
        R.id.tvGuardian, "field 'tvGuardian'");
    target.tvCurrentpost = finder.castView(finder.findRequiredView(source, R.id.tvCurrentpost,
        "field 'tvCurrentpost'"), R.id.tvCurrentpost, "field 'tvCurrentpost'");
    target.tvDatepresentappointment = finder.castView(finder.findRequiredView(source, R.id.tvDatepresentappointment,
        "field 'tvDatepresentappointment'"), R.id.tvDatepresentappointment, "field 'tvDatepresentappointment'");
    target.tvCurrentgrade = finder.castView(finder.findRequiredView(source, R.id.tvCurrentgrade,
        "field 'tvCurrentgrade'"), R.id.tvCurrentgrade, "field 'tvCurrentgrade'");
    target.tvSeniorityposition = finder.castView(finder.findRequiredView(source, R.id.tvSeniorityposition,
        "field 'tvSeniorityposition'"), R.id.tvSeniorityposition, "field 'tvSeniorityposition'");
    target.tvJoiningdate_current = finder.castView(finder.findRequiredView(source, R.id.tvJoiningdate_current,
        "field 'tvJoiningdate_current'"), R.id.tvJoiningdate_current, "field 'tvJoiningdate_current'");
    target.tvSuperannuationdate = finder.castView(finder.findRequiredView(source, R.id.tvSuperannuationdate,
        "field 'tvSuperannuationdate'"), R.id.tvSuperannuationdate, "field 'tvSuperannuationdate'");
    target.tvAppointmentgrade = finder.castView(finder.findRequiredView(source, R.id.tvAppointmentgrade,
        "field 'tvAppointmentgrade'"), R.id.tvAppointmentgrade, "field 'tvAppointmentgrade'");
    target.tvDomicile = finder.castView(finder.findRequiredView(source, R.id.tvDomicile, "field 'tvDomicile'"),
        R.id.tvDomicile, "field 'tvDomicile'");
    target.tvPassport_no = finder.castView(finder.findRequiredView(source, R.id.tvPassport_no,
        "field 'tvPassport_no'"), R.id.tvPassport_no, "field 'tvPassport_no'");
    target.tvntn_no = finder.castView(finder.findRequiredView(source, R.id.tvntn_no, "field 'tvntn_no'"),
        R.id.tvntn_no, "field 'tvntn_no'");
    target.tvreligion = finder.castView(finder.findRequiredView(source, R.id.tvreligion, "field 'tvreligion'"),
        R.id.tvreligion, "field 'tvreligion'");
    target.tvgender = finder.castView(finder.findRequiredView(source, R.id.tvgender, "field 'tvgender'"),
        R.id.tvgender, "field 'tvgender'");
    target.tvmaritalstatus = finder.castView(finder.findRequiredView(source, R.id.tvmaritalstatus,
        "field 'tvmaritalstatus'"), R.id.tvmaritalstatus, "field 'tvmaritalstatus'");
    target.tvcnic = finder.castView(finder.findRequiredView(source, R.id.tvcnic, "field 'tvcnic'"),
        R.id.tvcnic, "field 'tvcnic'");
    target.tvdob = finder.castView(finder.findRequiredView(source, R.id.tvdob, "field 'tvdob'"), R.id.tvdob,
        "field 'tvdob'");
    target.tvlanguage = finder.castView(finder.findRequiredView(source, R.id.tvlanguage, "field 'tvlanguage'"),
        R.id.tvlanguage, "field 'tvlanguage'");
    // Unlike the text views around it, llqualification and the other LinearLayout fields are
    // containers that the activity fills with row views at runtime.
    target.llqualification = finder.castView(finder.findRequiredView(source, R.id.llqualification,
        "field 'llqualification'"), R.id.llqualification, "field 'llqualification'");
    target.tvPrevious_history = finder.castView(finder.findRequiredView(source, R.id.tvPrevious_history,
        "field 'tvPrevious_history'"), R.id.tvPrevious_history, "field 'tvPrevious_history'");
    target.tvDisease = finder.castView(finder.findRequiredView(source, R.id.tvDisease, "field 'tvDisease'"),
        R.id.tvDisease, "field 'tvDisease'");
    target.tvLast_examination = finder.castView(finder.findRequiredView(source, R.id.tvLast_examination,
        "field 'tvLast_examination'"), R.id.tvLast_examination, "field 'tvLast_examination'");
    target.llServices = finder.castView(finder.findRequiredView(source, R.id.llServices, "field 'llServices'"),
        R.id.llServices, "field 'llServices'");
    target.llContacts = finder.castView(finder.findRequiredView(source, R.id.llContacts, "field 'llContacts'"),
        R.id.llContacts, "field 'llContacts'");
    target.llofficertraining = finder.castView(finder.findRequiredView(source, R.id.llofficertraining,
        "field 'llofficertraining'"), R.id.llofficertraining, "field 'llofficertraining'");
    target.llforeigntraining = finder.castView(finder.findRequiredView(source, R.id.llforeigntraining,
        "field 'llforeigntraining'"), R.id.llforeigntraining, "field 'llforeigntraining'");
    target.llspouseOfficer = finder.castView(finder.findRequiredView(source, R.id.llspouseOfficer,
        "field 'llspouseOfficer'"), R.id.llspouseOfficer, "field 'llspouseOfficer'");
    target.llforeigncountry = finder.castView(finder.findRequiredView(source, R.id.llforeigncountry,
        "field 'llforeigncountry'"), R.id.llforeigncountry, "field 'llforeigncountry'");
    target.llachievements = finder.castView(finder.findRequiredView(source, R.id.llachievements,
        "field 'llachievements'"), R.id.llachievements, "field 'llachievements'");
    target.llEmoluments = finder.castView(finder.findRequiredView(source, R.id.llEmoluments,
        "field 'llEmoluments'"), R.id.llEmoluments, "field 'llEmoluments'");
    target.llassets = finder.castView(finder.findRequiredView(source, R.id.llassets, "field 'llassets'"),
        R.id.llassets, "field 'llassets'");
    target.llpromotion = finder.castView(finder.findRequiredView(source, R.id.llpromotion,
        "field 'llpromotion'"), R.id.llpromotion, "field 'llpromotion'");
    // Each field above has been assigned by the time this point is reached.
    return unbinder;
  }

  /**
   * It is protected so a subclass binder can supply a different unbinder; the default simply wraps
   * the target.
   */
  protected ICPChartUnbinder<T> createUnbinder(T target) {
    return new ICPChartActivity$$ViewBinder.ICPChartUnbinder<>(target);
  }

  /**
   * Keeps the bound target so that unbind can succeed exactly once.
   */
  protected static class ICPChartUnbinder<T extends ICPChartActivity> implements Unbinder {
    private T target;

    protected ICPChartUnbinder(T target) {
      this.target = target;
    }

    @Override
    public void unbind() {
      // A second unbind finds the reference already null and throws, so callers must unbind at
      // most once per bind.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      // Only the unbinder's own reference is dropped; the activity's fields still point at their
      // views.
      target = null;
    }
  }
}
