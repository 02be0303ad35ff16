/*
 * Binds the list, header, addBtn and search fields of a LeavesFragment to the views with matching
 * ids in the given source. It uses butterknife's Finder to find and cast each view, and returns a
 * single-use unbinder.
 */
package pk.gov.dalvotra.sis.hrintegration.fragments;


import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import pk.gov.dalvotra.sis.R;

public class LeavesFragment$$ViewBinder<T extends LeavesFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    LeavesUnbinder unbinder = createUnbinder(target);
    // Each description string names its field, for error reporting if that required view is
    // absent.
    target.list = finder.castView(finder.findRequiredView(source, R.id.list, "field 'list'"), R.id.list, "field 'list'");
    target.header = finder.castView(finder.findRequiredView(source, R.id.header, "field 'header'"), R.id.header, "field 'header'");
    target.addBtn = finder.castView(finder.findRequiredView(source, R.id.addBtn, "field 'addBtn'"), R.id.addBtn, "field 'addBtn'");
    target.search = finder.castView(finder.findRequiredView(source, R.id.search, "field 'search'"), R.id.search, "field 'search'");
    return unbinder;
  }

  /**
   * Overridable hook, called before any field is bound.
   */
  protected LeavesUnbinder createUnbinder(T target) {
    return new LeavesUnbinder(target);
  }

  protected static class LeavesUnbinder implements Unbinder {
    private LeavesFragment target;

    protected LeavesUnbinder(LeavesFragment target) {
      this.target = target;
    }

    @Override
    public void unbind() {
      // A second unbind throws. Unbinding drops only the unbinder's reference, so the fragment's
      // bound fields keep their views.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      target = null;
    }
  }
}
