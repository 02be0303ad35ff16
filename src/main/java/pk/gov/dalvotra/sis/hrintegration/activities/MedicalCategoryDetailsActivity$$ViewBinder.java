/*
 * Finds the contentView container of the medical category details screen in a source object and
 * stores it in the activity's field. It returns an unbinder whose unbind may be called only once.
 */
package pk.gov.dalvotra.sis.hrintegration.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import pk.gov.dalvotra.sis.R;

public class MedicalCategoryDetailsActivity$$ViewBinder<T extends MedicalCategoryDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  protected static class ViewUnbinder<T extends MedicalCategoryDetailsActivity> implements Unbinder {
    private T target;


    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind clears only its own reference, and a second call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");


      this.target = null;
    }
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    ViewUnbinder unbinder = createUnbinder(target);

    View view;
    // The row container must be in the layout, or binding stops with an exception that names
    // contentView.
    view = finder.findRequiredView(source, R.id.contentView, "field 'contentView'");
    target.contentView = finder.castView(view, R.id.contentView, "field 'contentView'");
    return unbinder;
  }
}
