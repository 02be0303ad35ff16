/*
 * Binds the five views of SpouseActivity's layout into the activity's fields by resource id and
 * returns an unbinder for them. Each view is first looked up as required and then cast to the type
 * of the field it fills, so a layout without one of these ids stops the whole bind at that field.
 */
package pk.gov.dalvotra.sis.hrintegration.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import pk.gov.dalvotra.sis.R;

public class SpouseActivity$$ViewBinder<T extends SpouseActivity> implements ViewBinder<T> {
  @Override
  @SuppressWarnings("unchecked")
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder holds the target only; unbind lets go of it.
    SpouseActivityUnbinder unbinder = createUnbinder(target);
    View view;
    // The quoted description names the field in the error raised when the id is absent from the
    // layout.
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

  protected SpouseActivityUnbinder createUnbinder(T target) {
    return new SpouseActivityUnbinder(target);
  }

  protected static class SpouseActivityUnbinder implements Unbinder {
    private SpouseActivity target;

    protected SpouseActivityUnbinder(SpouseActivity target) {
      this.target = target;
    }

    @Override
    public void unbind() {
      // A second unbind on the same unbinder throws, because the first one already set target to
      // null.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      target = null;
    }
  }
}
