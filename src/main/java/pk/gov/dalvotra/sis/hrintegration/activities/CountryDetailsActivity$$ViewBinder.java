/*
 * Binds the details screen's single container view into CountryDetailsActivity by id and returns
 * an unbinder that allows one unbind call.
 */
package pk.gov.dalvotra.sis.hrintegration.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import pk.gov.dalvotra.sis.R;

public class CountryDetailsActivity$$ViewBinder<T extends CountryDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    CountryDetailsUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws, naming "field 'contentView'", when the layout lacks the id, so the
    // activity never receives a null container.
    target.contentView = finder.castView(finder.findRequiredView(source, R.id.contentView, "field 'contentView'"),
        R.id.contentView, "field 'contentView'");
    return unbinder;
  }

  protected CountryDetailsUnbinder<T> createUnbinder(T target) {
    return new CountryDetailsUnbinder<>(target);
  }

  protected static class CountryDetailsUnbinder<T extends CountryDetailsActivity> implements Unbinder {
    private T activity;

    protected CountryDetailsUnbinder(T target) {
      this.activity = target;
    }

    @Override
    public void unbind() {
      // Clears only the held reference. A second call throws.
      if (activity == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      activity = null;
    }
  }
}
