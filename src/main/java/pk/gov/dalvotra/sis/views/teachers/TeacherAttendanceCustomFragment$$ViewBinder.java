/*
 * Wires the fragment's layout views to its fields and routes clicks on the date, refresh and
 * submit views to its handler methods. bind casts the target and delegates to bindViews. bindViews
 * looks up each required view in the source, casts it into the matching fragment field, and gives
 * the three clickable views a debouncing listener. Those three views are recorded in the unbinder,
 * whose unbind detaches their listeners; a second unbind call throws.
 */
package pk.gov.dalvotra.sis.views.teachers;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.widgets.HelveticaButton;
import pk.gov.dalvotra.sis.widgets.HelveticaTextView;

public class TeacherAttendanceCustomFragment$$ViewBinder<T extends TeacherAttendanceCustomFragment>
    implements ViewBinder {

  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    // The generic bind entry point only casts the target; all lookup work happens in bindViews.
    return (Unbinder) bindViews(finder, (TeacherAttendanceCustomFragment) target, source);
  }

  public Unbinder bindViews(Finder finder,
      final TeacherAttendanceCustomFragment target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be recorded in it as
    // soon as it is bound.
    FragmentUnbinder unbinder = createUnbinder(target);
    View view;
    // The description string names both the field and the click method, so a lookup failure
    // message points at both bindings that depend on this id.
    view = finder.findRequiredView(source, R.id.et_date, "field 'et_date' and method 'dateViewClicked'");
    target.et_date = (HelveticaTextView) finder.castView(view, R.id.et_date, "field 'et_date'");
    unbinder.dateView = view;
    // Debouncing drops rapid repeat taps, so a double tap on the date view opens the picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.dateViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_refresh_attendance, "field 'btn_refresh_attendance' and method 'refreshButtonClicked'");
    target.btn_refresh_attendance = (HelveticaButton) finder.castView(view, R.id.btn_refresh_attendance, "field 'btn_refresh_attendance'");
    unbinder.refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.refreshButtonClicked();
      }
    });
    // The list and the empty-state view only get field assignments; they take no listener and are
    // not tracked by the unbinder.
    target.attendanceRecyclerView = finder.castView(finder.findRequiredView(source, R.id.attendanceRecyclerView, "field 'attendanceRecyclerView'"), R.id.attendanceRecyclerView, "field 'attendanceRecyclerView'");
    target.noDataFoundView = finder.castView(finder.findRequiredView(source, R.id.noDataFoundView, "field 'noDataFoundView'"), R.id.noDataFoundView, "field 'noDataFoundView'");
    view = finder.findRequiredView(source, R.id.btn_submit_attendance, "field 'btn_submit_attendance' and method 'submitAttendanceClicked'");
    target.btn_submit_attendance = (HelveticaButton) finder.castView(view, R.id.btn_submit_attendance, "field 'btn_submit_attendance'");
    unbinder.submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.submitAttendanceClicked();
      }
    });
    return unbinder;
  }

  /**
   * Kept as a separate protected factory so a subclass of this binder can supply its own unbinder
   * type.
   */
  protected FragmentUnbinder createUnbinder(TeacherAttendanceCustomFragment target) {
    return new FragmentUnbinder(target);
  }

  /** Unbinder holding the target and the views that got click listeners. */
  protected static class FragmentUnbinder implements Unbinder {
    private TeacherAttendanceCustomFragment target;

    View dateView;

    View refreshView;

    View submitView;

    protected FragmentUnbinder(TeacherAttendanceCustomFragment target) {
      this.target = target;
    }

    @Override
    public void unbind() {
      // A null target marks an unbinder that has already run, so a repeated unbind fails here
      // instead of reaching the cleared view fields.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      dateView.setOnClickListener(null);
      dateView = null;
      refreshView.setOnClickListener(null);
      refreshView = null;
      submitView.setOnClickListener(null);
      submitView = null;
      this.target = null;
    }
  }
}
