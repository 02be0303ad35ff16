/*
 * Wires the asset form's four views into an AssetAddActivity and returns an unbinder. bind simply
 * delegates to bindViews. bindViews looks up each view by its resource id in the given source,
 * casts it to the field's declared type and assigns it. The unbinder only keeps the target, so a
 * second unbind can be detected.
 */
package pk.gov.dalvotra.sis.hrintegration.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import pk.gov.dalvotra.sis.R;

@SuppressWarnings("ALL")
public class AssetAddActivity$$ViewBinder<T extends AssetAddActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {return bindViews(finder, target, source);}

  public Unbinder bindViews(Finder finder, AssetAddActivity target, Object source) {
    //noinspection ResourceType
    AssetAddUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the layout and puts the quoted field name
    // in its message, so the layout must contain all four ids.
    view = finder.findRequiredView(source, R.id.portability, "field 'portability'");
    target.portability = finder.castView(view, R.id.portability, "field 'portability'");
    view = finder.findRequiredView(source, R.id.joining_time, "field 'joiningTime'");
    target.joiningTime = finder.castView(view, R.id.joining_time, "field 'joiningTime'");
    view = finder.findRequiredView(source, R.id.last_declared, "field 'lastDeclared'");
    target.lastDeclared = finder.castView(view, R.id.last_declared, "field 'lastDeclared'");
    view = finder.findRequiredView(source, R.id.details, "field 'details'");
    target.details = finder.castView(view, R.id.details, "field 'details'");
    return unbinder;
  }

  protected AssetAddUnbinder createUnbinder(AssetAddActivity target) {
    return new AssetAddUnbinder(target);
  }

  protected static class AssetAddUnbinder implements Unbinder {
    private AssetAddActivity target;

    protected AssetAddUnbinder(AssetAddActivity target) {
      this.target = target;
    }

    /**
     * Clears the target reference; a second call finds target already null and throws.
     */
    public void unbind() {
      if (target == null) {throw new IllegalStateException("Bindings already cleared.");}
      target = null;
    }
  }
}
