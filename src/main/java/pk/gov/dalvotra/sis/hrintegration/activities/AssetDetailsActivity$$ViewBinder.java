/*
 * Binds the content_view container of an AssetDetailsActivity so detail rows can be added to it,
 * and returns an unbinder that only keeps the target. bindViews finds the view by id in the
 * source, fails if it is absent, and casts it to the field's type.
 */
package pk.gov.dalvotra.sis.hrintegration.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import pk.gov.dalvotra.sis.R;

@SuppressWarnings("ALL")
public class AssetDetailsActivity$$ViewBinder<T extends AssetDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {return bindViews(finder, target, source);}

  public Unbinder bindViews(Finder finder, AssetDetailsActivity target, Object source) {
    //noinspection ResourceType
    AssetDetailsUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.content_view, "field 'contentView'");
    target.contentView = finder.castView(view, R.id.content_view, "field 'contentView'");
    return unbinder;
  }

  protected AssetDetailsUnbinder createUnbinder(AssetDetailsActivity target) {
    return new AssetDetailsUnbinder(target);
  }

  protected static class AssetDetailsUnbinder implements Unbinder {
    private AssetDetailsActivity target;

    protected AssetDetailsUnbinder(AssetDetailsActivity target) {
      this.target = target;
    }

    /**
     * A second call throws because target is already null.
     */
    public void unbind() {
      if (target == null) {throw new IllegalStateException("Bindings already cleared.");}
      target = null;
    }
  }
}
