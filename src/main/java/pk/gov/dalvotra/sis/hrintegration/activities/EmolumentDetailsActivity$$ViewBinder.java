/*
 * Attaches the details screen's contentView container to an EmolumentDetailsActivity by id. It
 * returns an unbinder that holds a reference to that activity until unbind clears it.
 */
package pk.gov.dalvotra.sis.hrintegration.activities;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import pk.gov.dalvotra.sis.R;

public class EmolumentDetailsActivity$$ViewBinder<T extends EmolumentDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(final Finder finder, final T target, Object source) {
    EmolumentDetailsUnbinder unbinder = createUnbinder(target);
    View view;
    // A layout without R.id.contentView fails here, before onCreate starts appending rows to it.
    view = finder.findRequiredView(source, R.id.contentView, "field 'contentView'");
    target.contentView = finder.castView(view, R.id.contentView, "field 'contentView'");
    return unbinder;
  }

  protected EmolumentDetailsUnbinder createUnbinder(T target) {
    return new EmolumentDetailsUnbinder(target);
  }

  protected static class EmolumentDetailsUnbinder implements Unbinder {
    private EmolumentDetailsActivity target;

    protected EmolumentDetailsUnbinder(EmolumentDetailsActivity target) {
      this.target = target;
    }

    /**
     * Only the unbinder's own reference is cleared, and calling it a second time throws
     * IllegalStateException.
     */
    @Override
    public void unbind() {
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      target = null;
    }
  }
}
