/*
 * Looks up the five views that the medical category list screen needs in a source object and
 * stores each one in the matching field of the activity, then hands back an unbinder. bind passes
 * straight to bindViews. bindViews first gets the unbinder from createUnbinder, so a subclass can
 * supply its own. It then resolves each id with findRequiredView and casts the view to the field's
 * type. The text passed with each lookup names the field in the error raised when a view is
 * missing or has the wrong type.
 */
package pk.gov.dalvotra.sis.hrintegration.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import pk.gov.dalvotra.sis.R;

public class MedicalCategoryActivity$$ViewBinder<T extends MedicalCategoryActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  /**
   * Holds the activity reference only so that a second unbind can be detected.
   */
  protected static class ViewUnbinder<T extends MedicalCategoryActivity> implements Unbinder {
    private T target;


    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null on the first call, so any later call fails here. unbind drops only
      // this reference and does not touch the activity's view fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");


      this.target = null;
    }
  }

  /**
   * The order of the lookups does not matter. Each lookup stops binding with an exception if its
   * id is not in the inflated layout.
   */
  public Unbinder bindViews(Finder finder, T target, Object source) {
    ViewUnbinder unbinder = createUnbinder(target);

    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.pleaseAddBtn, "field 'pleaseAddBtn'");
    target.pleaseAddBtn = finder.castView(view, R.id.pleaseAddBtn, "field 'pleaseAddBtn'");
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = finder.castView(view, R.id.header, "field 'header'");
    view = finder.findRequiredView(source, R.id.addBtn, "field 'addBtn'");
    target.addBtn = finder.castView(view, R.id.addBtn, "field 'addBtn'");
    view = finder.findRequiredView(source, R.id.search, "field 'search'");
    target.search = finder.castView(view, R.id.search, "field 'search'");
    return unbinder;
  }
}
