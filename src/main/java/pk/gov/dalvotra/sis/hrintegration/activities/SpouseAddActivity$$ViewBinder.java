/*
 * Binds SpouseAddActivity's seven text fields and its spouse-of spinner into the activity's fields
 * by resource id, then returns an unbinder. Every lookup is required and each view is cast to its
 * field's type. A layout missing any of these ids, or holding a view of another type under one of
 * them, therefore stops the bind at that field.
 */
package pk.gov.dalvotra.sis.hrintegration.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import pk.gov.dalvotra.sis.R;

public class SpouseAddActivity$$ViewBinder<T extends SpouseAddActivity> implements ViewBinder<T> {
  @Override
  @SuppressWarnings("unchecked")
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder keeps a reference to the target only; unbind lets go of it.
    SpouseAddActivityUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.spouse_name, "field 'spouse_name'");
    target.spouse_name = finder.castView(view, R.id.spouse_name, "field 'spouse_name'");
    view = finder.findRequiredView(source, R.id.organization, "field 'organization'");
    target.organization = finder.castView(view, R.id.organization, "field 'organization'");
    view = finder.findRequiredView(source, R.id.location, "field 'location'");
    target.location = finder.castView(view, R.id.location, "field 'location'");
    view = finder.findRequiredView(source, R.id.post, "field 'post'");
    target.post = finder.castView(view, R.id.post, "field 'post'");
    view = finder.findRequiredView(source, R.id.nationality, "field 'nationality'");
    target.nationality = finder.castView(view, R.id.nationality, "field 'nationality'");
    view = finder.findRequiredView(source, R.id.familysize, "field 'familysize'");
    target.familysize = finder.castView(view, R.id.familysize, "field 'familysize'");
    // The spinner is bound like the text fields; castView gives it the SearchableSpinner type that
    // its field declares.
    view = finder.findRequiredView(source, R.id.spouseof, "field 'spouseof'");
    target.spouseof = finder.castView(view, R.id.spouseof, "field 'spouseof'");
    view = finder.findRequiredView(source, R.id.cnic, "field 'cnic'");
    target.cnic = finder.castView(view, R.id.cnic, "field 'cnic'");
    // The views stay in the activity's fields after unbinding; the unbinder only drops its own
    // reference to the activity.
    return unbinder;
  }

  protected SpouseAddActivityUnbinder createUnbinder(T target) {
    return new SpouseAddActivityUnbinder(target);
  }

  protected static class SpouseAddActivityUnbinder implements Unbinder {
    private SpouseAddActivity target;

    protected SpouseAddActivityUnbinder(SpouseAddActivity target) {
      this.target = target;
    }

    @Override
    public void unbind() {
      // Unbinding twice throws instead of passing silently.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      target = null;
    }
  }
}
