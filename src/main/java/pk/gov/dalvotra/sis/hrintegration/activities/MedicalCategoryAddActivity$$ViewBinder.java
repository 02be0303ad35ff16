/*
 * Looks up the three input views of the medical category form in a source object and stores them
 * in the activity's fields, then returns an unbinder whose unbind works only once. bind passes to
 * bindViews, which gets the unbinder from createUnbinder before resolving and casting each id.
 */
package pk.gov.dalvotra.sis.hrintegration.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import pk.gov.dalvotra.sis.R;

public class MedicalCategoryAddActivity$$ViewBinder<T extends MedicalCategoryAddActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  protected static class ViewUnbinder<T extends MedicalCategoryAddActivity> implements Unbinder {
    private T target;


    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first unbind sets target to null, so a second call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");


      this.target = null;
    }
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    ViewUnbinder unbinder = createUnbinder(target);

    View view;
    view = finder.findRequiredView(source, R.id.prevHistory, "field 'prevHistory'");
    target.prevHistory = finder.castView(view, R.id.prevHistory, "field 'prevHistory'");
    view = finder.findRequiredView(source, R.id.disease, "field 'disease'");
    target.disease = finder.castView(view, R.id.disease, "field 'disease'");
    // The id and the field name differ here. The view with id date fills lastExamination, and the
    // error text names that field.
    view = finder.findRequiredView(source, R.id.date, "field 'lastExamination'");
    target.lastExamination = finder.castView(view, R.id.date, "field 'lastExamination'");
    return unbinder;
  }
}
