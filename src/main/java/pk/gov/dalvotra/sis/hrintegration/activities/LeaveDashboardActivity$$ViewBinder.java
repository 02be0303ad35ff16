/*
 * Binds the four view fields that LeaveDashboardActivity uses: the two leave buttons, the tab
 * group and the teacher label. Each is found by required lookup and cast to its field's type. The
 * returned unbinder only holds the target and can be released once.
 */
package pk.gov.dalvotra.sis.hrintegration.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import pk.gov.dalvotra.sis.R;

public class LeaveDashboardActivity$$ViewBinder<T extends LeaveDashboardActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    LeaveDashboardUnbinder<T> unbinder = createUnbinder(target);
    // An id missing from the layout makes findRequiredView throw, which leaves every later field
    // unset.
    target.myLeaves = finder.castView(finder.findRequiredView(source, R.id.myLeaves, "field 'myLeaves'"),
        R.id.myLeaves, "field 'myLeaves'");
    target.leaves = finder.castView(finder.findRequiredView(source, R.id.leaves, "field 'leaves'"), R.id.leaves,
        "field 'leaves'");
    target.tabsGroup = finder.castView(finder.findRequiredView(source, R.id.tabsGroup, "field 'tabsGroup'"),
        R.id.tabsGroup, "field 'tabsGroup'");
    target.teacherInfoTextView = finder.castView(finder.findRequiredView(source, R.id.teacher_info_text_view,
        "field 'teacherInfoTextView'"), R.id.teacher_info_text_view, "field 'teacherInfoTextView'");
    return unbinder;
  }

  protected LeaveDashboardUnbinder<T> createUnbinder(T target) {
    return new LeaveDashboardActivity$$ViewBinder.LeaveDashboardUnbinder<>(target);
  }

  protected static class LeaveDashboardUnbinder<T extends LeaveDashboardActivity> implements Unbinder {
    private T target;

    protected LeaveDashboardUnbinder(T target) {
      this.target = target;
    }

    @Override
    public void unbind() {
      // A second unbind throws. Either way, the activity's fields keep their views.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      target = null;
    }
  }
}
