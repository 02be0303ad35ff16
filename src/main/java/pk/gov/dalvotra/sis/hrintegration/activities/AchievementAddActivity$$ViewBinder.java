/*
 * Binds the add screen's description input to the activity's field and returns an unbinder that
 * can be released once. bind passes straight to bindViews, which builds the unbinder first and
 * then looks up the required view in the source and casts it onto the target.
 */
package pk.gov.dalvotra.sis.hrintegration.activities;


import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import pk.gov.dalvotra.sis.R;

public class AchievementAddActivity$$ViewBinder<T extends AchievementAddActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    AddActivityUnbinder unbinder = createUnbinder(target);
    // findRequiredView fails, naming the field label, when the layout has no view with this id.
    // The cast then fixes the view to the field's declared type.
    target.description = finder.castView(finder.findRequiredView(source, R.id.description, "field 'description'"), R.id.description, "field 'description'");
    return unbinder;
  }

  /**
   * Protected, so a subclass can supply its own unbinder.
   */
  protected AddActivityUnbinder createUnbinder(T target) {
    return new AddActivityUnbinder(target);
  }

  protected static class AddActivityUnbinder implements Unbinder {
    private AchievementAddActivity activity;

    protected AddActivityUnbinder(AchievementAddActivity activity) {
      this.activity = activity;
    }

    @Override
    public void unbind() {
      // The activity reference is the only state; null marks the bindings as released, so a second
      // unbind throws. Bound fields on the activity are not reset.
      if (activity == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      activity = null;
    }
  }
}
