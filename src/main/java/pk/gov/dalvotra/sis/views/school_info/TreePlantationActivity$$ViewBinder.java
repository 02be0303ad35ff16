/*
 * Binds the tree plantation screen's layout views into the activity's fields and routes the
 * plantation and add-tree button clicks to the activity's handler methods through debouncing
 * listeners. bind looks up each required view in the source and stores the two layout references
 * on the target. It keeps the two button views on the ViewUnbinder it returns. unbind only drops
 * the target reference, so a second call throws.
 */
package pk.gov.dalvotra.sis.views.school_info;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import pk.gov.dalvotra.sis.R;

public class TreePlantationActivity$$ViewBinder<T extends TreePlantationActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    ViewUnbinder unbinder = createUnbinder(target);
    // findRequiredView fails when the id is absent from the layout, and the quoted field name only
    // labels that error.
    target.contentLayout = finder.<RelativeLayout>castView(finder.findRequiredView(source, R.id.contentLayout, "field 'contentLayout'"), R.id.contentLayout, "field 'contentLayout'");
    target.treeDashboardRecyclerView = finder.<RecyclerView>castView(finder.findRequiredView(source, R.id.treeDashboardRecyclerView, "field 'treeDashboardRecyclerView'"), R.id.treeDashboardRecyclerView, "field 'treeDashboardRecyclerView'");
    // Button views are held by the unbinder rather than the activity; the activity's @OnClick
    // methods carry no ids, so this is where the buttons get linked to them.
    unbinder.plantationButton = finder.findRequiredView(source, R.id.plantationButton, "method 'showPlantationDetailScreen'");
    ((View) unbinder.plantationButton).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPlantationDetailScreen();
      }
    });
    unbinder.addTreeButton = finder.findRequiredView(source, R.id.addTreeButton, "method 'showAddTreeDialogButtonClicked'");
    ((View) unbinder.addTreeButton).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAddTreeDialogButtonClicked();
      }
    });
    return unbinder;
  }

  protected TreePlantationActivity$$ViewBinder.ViewUnbinder createUnbinder(T target) {
    return new ViewUnbinder(target);
  }

  protected static class ViewUnbinder implements Unbinder {
    private TreePlantationActivity target;

    View plantationButton;

    View addTreeButton;

    protected ViewUnbinder(TreePlantationActivity target) {
      this.target = target;
    }

    public void unbind() {
      // The null target is the only marker of an earlier unbind.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;
    }
  }
}
