/*
 * Attaches the foreign-training list screen's five views to a ForeignTrainingActivity by id: the
 * list, the empty-state prompt, the header, the add button and the search box. It returns an
 * unbinder that drops its reference to the activity when unbind runs.
 */
package pk.gov.dalvotra.sis.hrintegration.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import pk.gov.dalvotra.sis.R;

public class ForeignTrainingActivity$$ViewBinder<T extends ForeignTrainingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  /**
   * Every view is required and is cast to its field's declared type. A layout lacking any of these
   * ids, or holding a view of another type under one, fails here before onCreate touches the
   * fields.
   */
  public Unbinder bindViews(final Finder finder, final T target, Object source) {
    ForeignTrainingUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.pleaseAddBtn, "field 'pleaseAddBtn'");
    target.pleaseAddBtn = finder.castView(view, R.id.pleaseAddBtn, "field 'pleaseAddBtn'");
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = finder.castView(view, R.id.header, "field 'header'");
    view = finder.findRequiredView(source, R.id.addBtn, "field 'addBtn'");
    target.addBtn = finder.castView(view, R.id.addBtn, "field 'addBtn'");
    view = finder.findRequiredView(source, R.id.search, "field 'search'");
    target.search = finder.castView(view, R.id.search, "field 'search'");
    return unbinder;
  }

  protected ForeignTrainingUnbinder createUnbinder(T target) {
    return new ForeignTrainingUnbinder(target);
  }

  protected static class ForeignTrainingUnbinder implements Unbinder {
    private ForeignTrainingActivity target;

    protected ForeignTrainingUnbinder(ForeignTrainingActivity target) {
      this.target = target;
    }

    /**
     * The first call clears target and a second call throws IllegalStateException. The activity's
     * own view fields keep their values.
     */
    @Override
    public void unbind() {
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      target = null;
    }
  }
}
