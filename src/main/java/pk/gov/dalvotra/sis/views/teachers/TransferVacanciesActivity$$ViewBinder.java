/*
 * Connects the activity's layout views to its fields and wires two click handlers. It returns an
 * unbinder that later removes those handlers. bindActivity finds each view by id in source, checks
 * that it is present, casts it to the field's type and stores it on the target. The apply and
 * close views get debouncing listeners that call the target's applyClicked and closeClicked
 * methods. The unbinder keeps both views so that unbind can clear their listeners, and it allows
 * only one unbind.
 */
package pk.gov.dalvotra.sis.views.teachers;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import pk.gov.dalvotra.sis.R;

public class TransferVacanciesActivity$$ViewBinder<T extends TransferVacanciesActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Forwards to bindActivity; source is the object whose view hierarchy is searched, which is
    // the activity itself when it calls ButterKnife.bind(this).
    return bindActivity(finder, target, source);
  }

  /**
   * Each findRequiredView throws if its id is missing from source, so removing one of these ids
   * from the layout fails here at bind time rather than as a null field later; the quoted
   * description goes into that error message.
   */
  public Unbinder bindActivity(final Finder finder, final TransferVacanciesActivity target, Object source) {
    // Created before any view is wired so that each clickable view can be recorded on it as soon
    // as its listener is set.
    ActivityUnbinder unbinder = createUnbinder(target);

    View view;
    view = finder.findRequiredView(source, R.id.prefNumberTextView, "field 'prefNumberTextView'");
    target.prefNumberTextView = finder.castView(view, R.id.prefNumberTextView, "field 'prefNumberTextView'");
    view = finder.findRequiredView(source, R.id.headingTitleView, "field 'headingTitleView'");
    target.headingTitleView = finder.castView(view, R.id.headingTitleView, "field 'headingTitleView'");
    view = finder.findRequiredView(source, R.id.postsListLayout, "field 'postsListLayout'");
    target.postsListLayout = finder.castView(view, R.id.postsListLayout, "field 'postsListLayout'");
    view = finder.findRequiredView(source, R.id.postContentLayout, "field 'postContentLayout'");
    target.postContentLayout = finder.castView(view, R.id.postContentLayout, "field 'postContentLayout'");
    view = finder.findRequiredView(source, R.id.actionButtonsLayout, "field 'actionButtonsLayout'");
    target.actionButtonsLayout = finder.castView(view, R.id.actionButtonsLayout, "field 'actionButtonsLayout'");
    view = finder.findRequiredView(source, R.id.postsListRecyclerView, "field 'postsListRecyclerView'");
    target.postsListRecyclerView = finder.castView(view, R.id.postsListRecyclerView, "field 'postsListRecyclerView'");
    view = finder.findRequiredView(source, R.id.waitingListRecyclerView, "field 'waitingListRecyclerView'");
    target.waitingListRecyclerView = finder.castView(view, R.id.waitingListRecyclerView, "field 'waitingListRecyclerView'");
    view = finder.findRequiredView(source, R.id.emptyListTextView, "field 'emptyListTextView'");
    target.emptyListTextView = finder.castView(view, R.id.emptyListTextView, "field 'emptyListTextView'");
    // This view is both a field and a click target, so the description names the field and the
    // method.
    view = finder.findRequiredView(source, R.id.applyActionView, "field 'applyActionView' and method 'applyClicked'");
    target.applyActionView = finder.castView(view, R.id.applyActionView, "field 'applyActionView'");
    // Kept only so that unbind can detach the listener set just below.
    unbinder.applyActionView = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // been handled, so a fast double tap calls applyClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.applyClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.infoTextView, "field 'infoTextView'");
    target.infoTextView = finder.castView(view, R.id.infoTextView, "field 'infoTextView'");
    view = finder.findRequiredView(source, R.id.totalScoreLabelView, "field 'totalScoreLabelView'");
    target.totalScoreLabelView = finder.castView(view, R.id.totalScoreLabelView, "field 'totalScoreLabelView'");
    // closeActionView has no matching field; it is looked up only to attach closeClicked, so the
    // unbinder is its only holder.
    view = finder.findRequiredView(source, R.id.closeActionView, "method 'closeClicked'");
    unbinder.closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.closeClicked();
      }
    });
    return unbinder;
  }

  /**
   * Overridable factory; bindActivity depends only on the returned object having the two view
   * slots.
   */
  protected ActivityUnbinder createUnbinder(TransferVacanciesActivity target) {
    return new ActivityUnbinder(target);
  }

  /**
   * Holds the target and the clicked views, and clears their listeners on unbind.
   */
  protected static class ActivityUnbinder implements Unbinder {
    /**
     * Non-null until unbind runs; unbind uses null as its "already cleared" marker.
     */
    private TransferVacanciesActivity target;

    View applyActionView;

    View closeView;

    protected ActivityUnbinder(TransferVacanciesActivity target) {
      this.target = target;
    }

    @Override
    public void unbind() {
      // A second unbind throws instead of silently clearing the listeners again.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

      applyActionView.setOnClickListener(null);
      applyActionView = null;
      closeView.setOnClickListener(null);
      closeView = null;

      // Only the unbinder drops its references here; the view fields already assigned on the
      // target are left set.
      this.target = null;
    }
  }
}
