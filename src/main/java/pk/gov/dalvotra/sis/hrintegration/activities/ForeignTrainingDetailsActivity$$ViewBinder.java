/*
 * Binds the single contentView layout of ForeignTrainingDetailsActivity by id and returns an
 * unbinder that clears it. Because it uses findRequiredView, a missing id fails during bind with
 * the field name in the message.
 */
package pk.gov.dalvotra.sis.hrintegration.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import pk.gov.dalvotra.sis.R;

public class ForeignTrainingDetailsActivity$$ViewBinder<T extends ForeignTrainingDetailsActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    ForeignTrainingDetailsUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.contentView, "field 'contentView'");
    target.contentView = finder.castView(view, R.id.contentView, "field 'contentView'");
    return unbinder;
  }

  protected ForeignTrainingDetailsUnbinder<T> createUnbinder(T target) {
    return new ForeignTrainingDetailsUnbinder<>(target);
  }

  protected static class ForeignTrainingDetailsUnbinder<T extends ForeignTrainingDetailsActivity> implements Unbinder {
    private T activity;

    protected ForeignTrainingDetailsUnbinder(T activity) {
      this.activity = activity;
    }

    @Override
    public void unbind() {
      T activity = this.activity;
      // Unbinding twice throws, since the first call sets activity to null.
      if (activity == null) throw new IllegalStateException("Bindings already cleared.");

      activity.contentView = null;
      this.activity = null;
    }
  }
}
