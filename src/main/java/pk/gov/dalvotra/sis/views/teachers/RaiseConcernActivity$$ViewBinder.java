/*
 * Binds the activity's teacher-info text view and fragment container to its fields. Each required
 * view is found by id in the source and cast, then the unbinder from createUnbinder is returned.
 * The unbinder keeps only the activity reference and clears it on unbind; calling unbind a second
 * time throws IllegalStateException.
 */
package pk.gov.dalvotra.sis.views.teachers;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import pk.gov.dalvotra.sis.R;

public class RaiseConcernActivity$$ViewBinder<T extends RaiseConcernActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, so an overriding createUnbinder receives the
    // target before its view fields are assigned.
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    target.teacherInfoTextView = (TextView) finder.castView(finder.findRequiredView(source,
        R.id.textViewTeacherInfo, "field 'teacherInfoTextView'"), R.id.textViewTeacherInfo,
        "field 'teacherInfoTextView'");
    target.fragmentContainerLayout = (LinearLayout) finder.castView(finder.findRequiredView(source,
        R.id.fragmentContainer, "field 'fragmentContainerLayout'"), R.id.fragmentContainer,
        "field 'fragmentContainerLayout'");
    return unbinder;
  }

  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<>(target);
  }

  /**
   * Holds the activity that was bound and lets go of it on unbind; the activity's fields are not
   * cleared.
   */
  protected static class ActivityUnbinder<T extends RaiseConcernActivity> implements Unbinder {
    private T target;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public void unbind() {
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;
    }
  }
}
