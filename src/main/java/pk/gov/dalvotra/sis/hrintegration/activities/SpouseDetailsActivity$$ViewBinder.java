/*
 * Binds the single contentView container of SpouseDetailsActivity's layout into the activity's
 * field and returns an unbinder. The lookup is required and the view is cast to LinearLayout, so a
 * layout without that id fails the bind.
 */
package pk.gov.dalvotra.sis.hrintegration.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import pk.gov.dalvotra.sis.R;

public class SpouseDetailsActivity$$ViewBinder<T extends SpouseDetailsActivity> implements ViewBinder<T> {
  @Override
  @SuppressWarnings("unchecked")
  public Unbinder bind(Finder finder, T target, Object source) {
    SpouseDetailsActivityUnbinder unbinder = createUnbinder(target);
    View view;
    // The description string names the field in the error raised when the id is missing.
    view = finder.findRequiredView(source, R.id.contentView, "field 'contentView'");
    target.contentView = finder.castView(view, R.id.contentView, "field 'contentView'");
    return unbinder;
  }

  /**
   * The unbinder keeps only the target reference, which unbind lets go of.
   */
  protected SpouseDetailsActivityUnbinder createUnbinder(T target) {
    return new SpouseDetailsActivityUnbinder(target);
  }

  protected static class SpouseDetailsActivityUnbinder implements Unbinder {
    private SpouseDetailsActivity target;

    protected SpouseDetailsActivityUnbinder(SpouseDetailsActivity target) {
      this.target = target;
    }

    @Override
    public void unbind() {
      // A second unbind throws because target is already null.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      target = null;
    }
  }
}
