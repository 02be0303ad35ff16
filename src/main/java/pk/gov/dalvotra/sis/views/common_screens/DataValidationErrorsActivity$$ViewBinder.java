/*
 * Butter Knife view binder for DataValidationErrorsActivity. bind finds each required view by id,
 * casts it and assigns it to the matching activity field. It then attaches debouncing click
 * listeners that call closeClicked, phoneOneClicked and phoneTwoClicked. The returned unbinder
 * keeps the three clickable views so unbind can detach their listeners; it can run only once.
 */
package pk.gov.dalvotra.sis.views.common_screens;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import pk.gov.dalvotra.sis.R;

public class DataValidationErrorsActivity$$ViewBinder<T extends pk.gov.dalvotra.sis.views.common_screens.DataValidationErrorsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ActivityUnbinder unbinder = createUnbinder(target);
    // findRequiredView fails if the id is absent from the inflated layout, and the quoted
    // description names the field in that failure message.
    target.schoolInfoErrorsLayout = finder.castView(finder.findRequiredView(source, R.id.schoolInfoErrorsLayout, "field 'schoolInfoErrorsLayout'"), R.id.schoolInfoErrorsLayout, "field 'schoolInfoErrorsLayout'");
    target.schoolFacilitiesErrorsLayout = finder.castView(finder.findRequiredView(source, R.id.schoolFacilitiesErrorsLayout, "field 'schoolFacilitiesErrorsLayout'"), R.id.schoolFacilitiesErrorsLayout, "field 'schoolFacilitiesErrorsLayout'");
    target.teachersErrorsLayout = finder.castView(finder.findRequiredView(source, R.id.teachersErrorsLayout, "field 'teachersErrorsLayout'"), R.id.teachersErrorsLayout, "field 'teachersErrorsLayout'");
    target.studentsErrorsLayout = finder.castView(finder.findRequiredView(source, R.id.studentsErrorsLayout, "field 'studentsErrorsLayout'"), R.id.studentsErrorsLayout, "field 'studentsErrorsLayout'");
    target.screenHeaderLabelView = finder.castView(finder.findRequiredView(source, R.id.screenHeaderLabelView, "field 'screenHeaderLabelView'"), R.id.screenHeaderLabelView, "field 'screenHeaderLabelView'");
    target.schoolInfoErrorsView = finder.castView(finder.findRequiredView(source, R.id.schoolInfoErrorsView, "field 'schoolInfoErrorsView'"), R.id.schoolInfoErrorsView, "field 'schoolInfoErrorsView'");
    target.schoolFacilitiesErrorsView = finder.castView(finder.findRequiredView(source, R.id.schoolFacilitiesErrorsView, "field 'schoolFacilitiesErrorsView'"), R.id.schoolFacilitiesErrorsView, "field 'schoolFacilitiesErrorsView'");
    target.teachersErrorsView = finder.castView(finder.findRequiredView(source, R.id.teachersErrorsView, "field 'teachersErrorsView'"), R.id.teachersErrorsView, "field 'teachersErrorsView'");
    target.studentErrorRecyclerView = finder.castView(finder.findRequiredView(source, R.id.studentErrorRecyclerView, "field 'studentErrorRecyclerView'"), R.id.studentErrorRecyclerView, "field 'studentErrorRecyclerView'");
    // The clickable views are kept on the unbinder rather than the target so that unbind can
    // remove their listeners later.
    unbinder.closeView = finder.findRequiredView(source, R.id.close, "method 'closeClicked'");
    // Butter Knife's DebouncingOnClickListener drops rapid repeat clicks, so a double tap triggers
    // the handler once.
    unbinder.closeView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeClicked();
      }
    });
    unbinder.phoneOneView = finder.findRequiredView(source, R.id.phoneOneView, "method 'phoneOneClicked'");
    unbinder.phoneOneView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.phoneOneClicked();
      }
    });
    unbinder.phoneTwoView = finder.findRequiredView(source, R.id.phoneTwoView, "method 'phoneTwoClicked'");
    unbinder.phoneTwoView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.phoneTwoClicked();
      }
    });
    return unbinder;
  }

  /**
   * An overridable factory for the unbinder that bind returns.
   */
  protected ActivityUnbinder createUnbinder(T target) {
    return new ActivityUnbinder(target);
  }

  /**
   * Holds the target and the three views that have listeners; bind sets the view fields right
   * after construction.
   */
  protected static class ActivityUnbinder<T extends pk.gov.dalvotra.sis.views.common_screens.DataValidationErrorsActivity> implements Unbinder {
    private T target;

    View closeView;

    View phoneOneView;

    View phoneTwoView;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public void unbind() {
      // target is nulled at the end, so a second unbind call throws.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      // Each listener is removed before the view reference is dropped, so the views no longer call
      // back into the activity.
      this.closeView.setOnClickListener(null);
      this.closeView = null;
      this.phoneOneView.setOnClickListener(null);
      this.phoneOneView = null;
      this.phoneTwoView.setOnClickListener(null);
      this.phoneTwoView = null;

      this.target = null;
    }
  }
}
