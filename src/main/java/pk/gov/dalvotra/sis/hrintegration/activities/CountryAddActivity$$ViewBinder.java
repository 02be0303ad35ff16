package pk.gov.dalvotra.sis.hrintegration.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binds the five form views by resource id; findRequiredView fails if any is absent from the
 * layout.
 */
public class CountryAddActivity$$ViewBinder<T extends CountryAddActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    CountryAddUnbinder<T> unbinder = createUnbinder(target);
    target.country = finder.castView(finder.findRequiredView(source, 2131362446, "field 'country'"),
        2131362446, "field 'country'");
    target.from = finder.castView(finder.findRequiredView(source, 2131363359, "field 'from'"),
        2131363359, "field 'from'");
    target.to = finder.castView(finder.findRequiredView(source, 2131365246, "field 'to'"),
        2131365246, "field 'to'");
    target.funded_by = finder.castView(finder.findRequiredView(source, 2131363369, "field 'funded_by'"),
        2131363369, "field 'funded_by'");
    target.purpose = finder.castView(finder.findRequiredView(source, 2131364170, "field 'purpose'"),
        2131364170, "field 'purpose'");
    return unbinder;
  }

  protected CountryAddUnbinder<T> createUnbinder(T target) {
    return new CountryAddUnbinder<>(target);
  }

  /**
   * Holds the target but releases nothing, so bound fields stay set after unbinding.
   */
  protected static class CountryAddUnbinder<T extends CountryAddActivity> implements Unbinder {
    private T activity;

    protected CountryAddUnbinder(T activity) {
      this.activity = activity;
    }

    @Override
    public void unbind() {
      if (activity == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      activity = null;
    }
  }
}
