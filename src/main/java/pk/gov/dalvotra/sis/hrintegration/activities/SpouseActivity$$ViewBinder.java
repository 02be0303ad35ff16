package pk.gov.dalvotra.sis.hrintegration.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SpouseActivity$$ViewBinder<T extends SpouseActivity> implements ViewBinder<T> {
  @Override
  @SuppressWarnings("unchecked")
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder holds the target only; unbind lets go of it.
    SpouseActivityUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the layout lacks the id, so each bound field is non-null after
    // binding.
    view = finder.findRequiredView(source, 2131363654, "field 'list'");
    // castView checks that the found view matches the field's declared type.
    target.list = finder.castView(view, 2131363654, "field 'list'");
    view = finder.findRequiredView(source, 2131364107, "field 'pleaseAddBtn'");
    target.pleaseAddBtn = finder.castView(view, 2131364107, "field 'pleaseAddBtn'");
    view = finder.findRequiredView(source, 2131363407, "field 'header'");
    target.header = finder.castView(view, 2131363407, "field 'header'");
    view = finder.findRequiredView(source, 2131361929, "field 'addBtn'");
    target.addBtn = finder.castView(view, 2131361929, "field 'addBtn'");
    view = finder.findRequiredView(source, 2131364830, "field 'search'");
    target.search = finder.castView(view, 2131364830, "field 'search'");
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
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      target = null;
    }
  }
}
