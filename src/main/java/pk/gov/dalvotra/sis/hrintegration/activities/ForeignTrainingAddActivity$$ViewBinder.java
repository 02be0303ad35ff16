/*
 * Copies the five form views of ForeignTrainingAddActivity into its fields by resource id and
 * returns an unbinder that sets the same fields back to null. bind looks up each view with
 * findRequiredView and casts it to the field's type. If the layout lacks any of these ids, binding
 * fails at once, with the quoted field name in the message.
 */
package pk.gov.dalvotra.sis.hrintegration.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import pk.gov.dalvotra.sis.R;

public class ForeignTrainingAddActivity$$ViewBinder<T extends ForeignTrainingAddActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first and returned at the end, and it holds this target.
    // createUnbinder is protected so a subclass can supply its own unbinder.
    ForeignTrainingAddUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.institution, "field 'institution'");
    target.institution = finder.castView(view, R.id.institution, "field 'institution'");
    view = finder.findRequiredView(source, R.id.country, "field 'country'");
    target.country = finder.castView(view, R.id.country, "field 'country'");
    view = finder.findRequiredView(source, R.id.from, "field 'from'");
    target.from = finder.castView(view, R.id.from, "field 'from'");
    view = finder.findRequiredView(source, R.id.to, "field 'to'");
    target.to = finder.castView(view, R.id.to, "field 'to'");
    view = finder.findRequiredView(source, R.id.particular, "field 'particular'");
    target.particular = finder.castView(view, R.id.particular, "field 'particular'");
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
      // A second unbind call throws, because the first call cleared activity.
      if (activity == null) throw new IllegalStateException("Bindings already cleared.");

      activity.institution = null;
      activity.country = null;
      activity.from = null;
      activity.to = null;
      activity.particular = null;
      this.activity = null;
    }
  }
}
