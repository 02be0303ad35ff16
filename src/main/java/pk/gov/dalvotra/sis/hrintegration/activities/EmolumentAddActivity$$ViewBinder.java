/*
 * Attaches the emolument form's pay field and allowance spinner to an EmolumentAddActivity by
 * looking each one up by id. It returns an unbinder that holds the activity until unbind clears
 * that reference.
 */
package pk.gov.dalvotra.sis.hrintegration.activities;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import pk.gov.dalvotra.sis.R;

public class EmolumentAddActivity$$ViewBinder<T extends EmolumentAddActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  /**
   * Each field is fetched as a required view and cast to the field's declared type. A layout
   * lacking R.id.pay or R.id.allowances fails here, before onCreate uses the fields.
   */
  public Unbinder bindViews(final Finder finder, final T target, Object source) {
    EmolumentAddUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.pay, "field 'pay'");
    target.pay = finder.castView(view, R.id.pay, "field 'pay'");
    view = finder.findRequiredView(source, R.id.allowances, "field 'allowances'");
    target.allowances = finder.castView(view, R.id.allowances, "field 'allowances'");
    return unbinder;
  }

  protected EmolumentAddUnbinder createUnbinder(T target) {
    return new EmolumentAddUnbinder(target);
  }

  protected static class EmolumentAddUnbinder implements Unbinder {
    private EmolumentAddActivity target;

    protected EmolumentAddUnbinder(EmolumentAddActivity target) {
      this.target = target;
    }

    /**
     * The first call sets target to null, so a second call throws. The view fields on the activity
     * itself are not reset.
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
