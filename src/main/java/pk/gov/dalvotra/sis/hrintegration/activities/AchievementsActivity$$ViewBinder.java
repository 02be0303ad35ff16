/*
 * Binds five views of the achievements list screen to the activity's fields: the list, the
 * empty-state prompt, the header, the floating add button and the search box. It returns an
 * unbinder that can be released once. bind passes to bindViews, which creates the unbinder before
 * any lookup.
 */
package pk.gov.dalvotra.sis.hrintegration.activities;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import pk.gov.dalvotra.sis.R;

public class AchievementsActivity$$ViewBinder<T extends AchievementsActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    // The views are looked up in order. If a required view is missing, binding stops at that view
    // with the earlier fields already set.
    AchievementsActivityUnbinder unbinder = createUnbinder(target);
    target.list = finder.castView(finder.findRequiredView(source, R.id.list, "field 'list'"), R.id.list, "field 'list'");
    target.pleaseAddBtn = finder.castView(finder.findRequiredView(source, R.id.pleaseAddBtn, "field 'pleaseAddBtn'"), R.id.pleaseAddBtn, "field 'pleaseAddBtn'");
    target.header = finder.castView(finder.findRequiredView(source, R.id.header, "field 'header'"), R.id.header, "field 'header'");
    // The layout id fab goes into the field addBtn, and any error message uses the field name.
    target.addBtn = finder.castView(finder.findRequiredView(source, R.id.fab, "field 'addBtn'"), R.id.fab, "field 'addBtn'");
    target.search = finder.castView(finder.findRequiredView(source, R.id.search, "field 'search'"), R.id.search, "field 'search'");
    return unbinder;
  }

  protected AchievementsActivityUnbinder createUnbinder(T target) {
    return new AchievementsActivityUnbinder(target);
  }

  protected static class AchievementsActivityUnbinder implements Unbinder {
    private AchievementsActivity activity;

    protected AchievementsActivityUnbinder(AchievementsActivity activity) {
      this.activity = activity;
    }

    @Override
    public void unbind() {
      // A null reference marks the bindings as released, so calling unbind twice throws. The
      // activity's view fields are not cleared.
      if (activity == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      activity = null;
    }
  }
}
