/*
 * Binds the six form views of PersonalInfoAddActivity by resource id: the type spinner and five
 * text inputs for phone, email, landline and the two addresses. Each view is found, cast to its
 * field's type and written directly into the target's package-private field. The returned unbinder
 * nulls all six fields and refuses a second call.
 */
package pk.gov.dalvotra.sis.hrintegration.activities;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.toptoche.searchablespinnerlibrary.SearchableSpinner;
import pk.gov.dalvotra.sis.R;

public class PersonalInfoAddActivity$$ViewBinder<T extends PersonalInfoAddActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Every id here is required; a layout that lacks any of them makes binding fail with the
    // quoted field description, and the fields after it are never set.
    view = finder.findRequiredView(source, R.id.type, "field 'type'");
    target.type = finder.castView(view, R.id.type, "field 'type'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.email, "field 'email'");
    target.email = finder.castView(view, R.id.email, "field 'email'");
    view = finder.findRequiredView(source, R.id.landline, "field 'landline'");
    target.landline = finder.castView(view, R.id.landline, "field 'landline'");
    view = finder.findRequiredView(source, R.id.permanent_address, "field 'permanent_address'");
    target.permanent_address = finder.castView(view, R.id.permanent_address, "field 'permanent_address'");
    view = finder.findRequiredView(source, R.id.present_address, "field 'present_address'");
    target.present_address = finder.castView(view, R.id.present_address, "field 'present_address'");
    return unbinder;
  }

  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  protected static class ViewUnbinder<T extends PersonalInfoAddActivity> implements Unbinder {
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Nulling target after the field reset lets a repeated unbind be detected instead of writing
      // into a released activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.type = null;
      target.phone = null;
      target.email = null;
      target.landline = null;
      target.permanent_address = null;
      target.present_address = null;
    }
  }
}
