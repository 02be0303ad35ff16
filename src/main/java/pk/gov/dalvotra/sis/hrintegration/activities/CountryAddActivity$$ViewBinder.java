/*
 * Binds the five form views of CountryAddActivity into its fields by id and returns an unbinder
 * for them. bind creates the unbinder first. It then looks up each view in source, fails with the
 * quoted field name when the layout lacks that id, and casts the view to the field's type.
 */
package pk.gov.dalvotra.sis.hrintegration.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import pk.gov.dalvotra.sis.R;

public class CountryAddActivity$$ViewBinder<T extends CountryAddActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    CountryAddUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws rather than returning null, so every bound field is set once bind
    // returns.
    target.country = finder.castView(finder.findRequiredView(source, R.id.country, "field 'country'"),
        R.id.country, "field 'country'");
    target.from = finder.castView(finder.findRequiredView(source, R.id.from, "field 'from'"),
        R.id.from, "field 'from'");
    target.to = finder.castView(finder.findRequiredView(source, R.id.to, "field 'to'"),
        R.id.to, "field 'to'");
    target.funded_by = finder.castView(finder.findRequiredView(source, R.id.funded_by, "field 'funded_by'"),
        R.id.funded_by, "field 'funded_by'");
    target.purpose = finder.castView(finder.findRequiredView(source, R.id.purpose, "field 'purpose'"),
        R.id.purpose, "field 'purpose'");
    return unbinder;
  }

  protected CountryAddUnbinder<T> createUnbinder(T target) {
    return new CountryAddUnbinder<>(target);
  }

  protected static class CountryAddUnbinder<T extends CountryAddActivity> implements Unbinder {
    private T activity;

    protected CountryAddUnbinder(T activity) {
      this.activity = activity;
    }

    @Override
    public void unbind() {
      // A second unbind finds the reference already cleared and throws. unbind drops only this
      // reference and leaves the activity's view fields set.
      if (activity == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      activity = null;
    }
  }
}
