/*
 * Binds the details screen's content container to the activity's field and returns an unbinder
 * that can be released once. bind passes to bindViews, which creates the unbinder and then looks
 * up and casts the required view onto the target.
 */
package pk.gov.dalvotra.sis.hrintegration.activities;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import pk.gov.dalvotra.sis.R;

public class AchievementDetailsActivity$$ViewBinder<T extends AchievementDetailsActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    DetailsActivityUnbinder unbinder = createUnbinder(target);
    // Fails, naming "field 'contentView'", when the layout has no content_view. The cast assigns
    // the view as the field's declared type.
    target.contentView = finder.castView(finder.findRequiredView(source, R.id.content_view, "field 'contentView'"), R.id.content_view, "field 'contentView'");
    return unbinder;
  }

  /**
   * Protected, so a subclass can replace the unbinder.
   */
  protected DetailsActivityUnbinder createUnbinder(T target) {
    return new DetailsActivityUnbinder(target);
  }

  protected static class DetailsActivityUnbinder implements Unbinder {
    private AchievementDetailsActivity activity;

    protected DetailsActivityUnbinder(AchievementDetailsActivity activity) {
      this.activity = activity;
    }

    @Override
    public void unbind() {
      // A null reference means the bindings are already released, so a repeated unbind throws.
      // Only this reference is cleared, not the activity's fields.
      if (activity == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      activity = null;
    }
  }
}
