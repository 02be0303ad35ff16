package pk.gov.dalvotra.sis.hrintegration.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SpouseAddActivity$$ViewBinder<T extends SpouseAddActivity> implements ViewBinder<T> {
  @Override
  @SuppressWarnings("unchecked")
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder keeps a reference to the target only; unbind lets go of it.
    SpouseAddActivityUnbinder unbinder = createUnbinder(target);
    View view;
    // Each findRequiredView throws when the id is absent from the inflated layout, so binding
    // fails instead of leaving a field null.
    view = finder.findRequiredView(source, 2131365100, "field 'spouse_name'");
    target.spouse_name = finder.castView(view, 2131365100, "field 'spouse_name'");
    view = finder.findRequiredView(source, 2131364041, "field 'organization'");
    target.organization = finder.castView(view, 2131364041, "field 'organization'");
    view = finder.findRequiredView(source, 2131363819, "field 'location'");
    target.location = finder.castView(view, 2131363819, "field 'location'");
    view = finder.findRequiredView(source, 2131364110, "field 'post'");
    target.post = finder.castView(view, 2131364110, "field 'post'");
    view = finder.findRequiredView(source, 2131363973, "field 'nationality'");
    target.nationality = finder.castView(view, 2131363973, "field 'nationality'");
    view = finder.findRequiredView(source, 2131363294, "field 'familysize'");
    target.familysize = finder.castView(view, 2131363294, "field 'familysize'");
    view = finder.findRequiredView(source, 2131365102, "field 'spouseof'");
    // castView checks that the view is a SearchableSpinner, matching the field's declared type.
    target.spouseof = finder.castView(view, 2131365102, "field 'spouseof'");
    view = finder.findRequiredView(source, 2131362388, "field 'cnic'");
    target.cnic = finder.castView(view, 2131362388, "field 'cnic'");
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
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      target = null;
    }
  }
}
