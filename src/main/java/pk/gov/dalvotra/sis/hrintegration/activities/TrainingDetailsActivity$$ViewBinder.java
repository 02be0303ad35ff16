/*
 * Binds the contentView field of a TrainingDetailsActivity to the view with id contentView in the
 * given source, using butterknife's Finder to find the view and cast it. The unbinder it returns
 * can be used once.
 */
package pk.gov.dalvotra.sis.hrintegration.activities;


import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import pk.gov.dalvotra.sis.R;

public class TrainingDetailsActivity$$ViewBinder<T extends TrainingDetailsActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created through an overridable hook before any field is bound.
    TrainingDetailsUnbinder unbinder = createUnbinder(target);
    // The description string names the field, for error reporting if the required view is absent.
    target.contentView = finder.castView(finder.findRequiredView(source, R.id.contentView, "field 'contentView'"), R.id.contentView, "field 'contentView'");
    return unbinder;
  }

  protected TrainingDetailsUnbinder createUnbinder(T target) {
    return new TrainingDetailsUnbinder(target);
  }

  protected static class TrainingDetailsUnbinder implements Unbinder {
    private TrainingDetailsActivity target;

    protected TrainingDetailsUnbinder(TrainingDetailsActivity target) {
      this.target = target;
    }

    @Override
    public void unbind() {
      // A second unbind throws. Unbinding drops only the unbinder's own reference, so the
      // activity's contentView keeps its view.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      target = null;
    }
  }
}
