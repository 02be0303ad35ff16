/*
 * Fills the form fields of a ServicesAddActivity from its inflated layout and returns an object
 * that can release the binding once. bind looks up each of the eight view ids in the source, casts
 * the view to the field's declared type and assigns it, then returns the unbinder made by
 * createUnbinder.
 */
package pk.gov.dalvotra.sis.hrintegration.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import pk.gov.dalvotra.sis.R;

public class ServicesAddActivity$$ViewBinder<T extends ServicesAddActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    ViewUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws when the id is absent from the source; the quoted field name only
    // describes the failure.
    target.year = finder.castView(finder.findRequiredView(source, R.id.year, "field 'year'"), R.id.year, "field 'year'");
    target.serviceyear = finder.castView(finder.findRequiredView(source, R.id.serviceyear, "field 'serviceyear'"), R.id.serviceyear, "field 'serviceyear'");
    target.narrativepostheld = finder.castView(finder.findRequiredView(source, R.id.narrativepostheld, "field 'narrativepostheld'"), R.id.narrativepostheld, "field 'narrativepostheld'");
    target.postheldfrom = finder.castView(finder.findRequiredView(source, R.id.postheldfrom, "field 'postheldfrom'"), R.id.postheldfrom, "field 'postheldfrom'");
    target.postheldto = finder.castView(finder.findRequiredView(source, R.id.postheldto, "field 'postheldto'"), R.id.postheldto, "field 'postheldto'");
    target.grade = finder.castView(finder.findRequiredView(source, R.id.grade, "field 'grade'"), R.id.grade, "field 'grade'");
    target.department = finder.castView(finder.findRequiredView(source, R.id.department, "field 'department'"), R.id.department, "field 'department'");
    target.station = finder.castView(finder.findRequiredView(source, R.id.station, "field 'station'"), R.id.station, "field 'station'");
    return unbinder;
  }

  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  protected static class ViewUnbinder<T extends ServicesAddActivity> implements Unbinder {
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first call the reference is null, so a second call throws and each unbinder
      // works once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Empty hook: unbinding here only drops the unbinder's reference and leaves the activity's
     * view fields assigned.
     */
    protected void unbind(T target) {}
  }
}
