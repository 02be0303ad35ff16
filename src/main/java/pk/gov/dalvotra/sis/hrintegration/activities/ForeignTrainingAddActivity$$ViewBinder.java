package pk.gov.dalvotra.sis.hrintegration.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binds the five form fields by resource id; findRequiredView fails if the layout lacks any of
 * them.
 */
public class ForeignTrainingAddActivity$$ViewBinder<T extends ForeignTrainingAddActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    ForeignTrainingAddUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, 2131363498, "field 'institution'");
    target.institution = finder.castView(view, 2131363498, "field 'institution'");
    view = finder.findRequiredView(source, 2131362446, "field 'country'");
    target.country = finder.castView(view, 2131362446, "field 'country'");
    view = finder.findRequiredView(source, 2131363359, "field 'from'");
    target.from = finder.castView(view, 2131363359, "field 'from'");
    view = finder.findRequiredView(source, 2131365246, "field 'to'");
    target.to = finder.castView(view, 2131365246, "field 'to'");
    view = finder.findRequiredView(source, 2131364058, "field 'particular'");
    target.particular = finder.castView(view, 2131364058, "field 'particular'");
    return unbinder;
  }

  protected ForeignTrainingAddUnbinder<T> createUnbinder(T target) {
    return new ForeignTrainingAddUnbinder<>(target);
  }

  protected static class ForeignTrainingAddUnbinder<T extends ForeignTrainingAddActivity> implements Unbinder {
    private T activity;

    protected ForeignTrainingAddUnbinder(T activity) {
      this.activity = activity;
    }

    @Override
    public void unbind() {
      T activity = this.activity;
      // A second unbind is an error rather than being ignored.
      if (activity == null) throw new IllegalStateException("Bindings already cleared.");

      activity.institution = null;
      activity.country = null;
      activity.from = null;
      activity.to = null;
      activity.particular = null;
      // Dropping the reference makes any later unbind call throw.
      this.activity = null;
    }
  }
}
