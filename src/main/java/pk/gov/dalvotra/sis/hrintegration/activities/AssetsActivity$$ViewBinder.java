/*
 * Binds the five views of the asset list screen into an AssetsActivity: the list, the empty-state
 * prompt, the header, the add button and the search box. Each is looked up by resource id in the
 * source, must exist, and is cast to its field's declared type. The returned unbinder only keeps
 * the target, so a second unbind can be detected.
 */
package pk.gov.dalvotra.sis.hrintegration.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import pk.gov.dalvotra.sis.R;

@SuppressWarnings("ALL")
public class AssetsActivity$$ViewBinder<T extends AssetsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {return bindViews(finder, target, source);}

  public Unbinder bindViews(Finder finder, AssetsActivity target, Object source) {
    //noinspection ResourceType
    AssetsUnbinder unbinder = createUnbinder(target);
    View view;
    // Views are bound in field order; a missing id stops binding at that view, and the error
    // carries the quoted field name.
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.please_add_btn, "field 'pleaseAddBtn'");
    target.pleaseAddBtn = finder.castView(view, R.id.please_add_btn, "field 'pleaseAddBtn'");
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = finder.castView(view, R.id.header, "field 'header'");
    view = finder.findRequiredView(source, R.id.add_btn, "field 'addBtn'");
    target.addBtn = finder.castView(view, R.id.add_btn, "field 'addBtn'");
    view = finder.findRequiredView(source, R.id.search, "field 'search'");
    target.search = finder.castView(view, R.id.search, "field 'search'");
    return unbinder;
  }

  protected AssetsUnbinder createUnbinder(AssetsActivity target) {
    return new AssetsUnbinder(target);
  }

  protected static class AssetsUnbinder implements Unbinder {
    private AssetsActivity target;

    protected AssetsUnbinder(AssetsActivity target) {
      this.target = target;
    }

    /**
     * Throws on a second call, because the first call already cleared target.
     */
    public void unbind() {
      if (target == null) {throw new IllegalStateException("Bindings already cleared.");}
      target = null;
    }
  }
}
