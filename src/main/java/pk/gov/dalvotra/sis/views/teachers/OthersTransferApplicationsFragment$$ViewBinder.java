/*
 * Wires the three views of the transfer-applications fragment into its fields. bind looks up each
 * required view by id in the source, casts it to the field's type and assigns it, then returns the
 * unbinder made by createUnbinder. The unbinder holds only the fragment reference and drops it on
 * unbind, so a subclass can override createUnbinder to supply its own.
 */
package pk.gov.dalvotra.sis.views.teachers;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import pk.gov.dalvotra.sis.R;

public class OthersTransferApplicationsFragment$$ViewBinder<T extends OthersTransferApplicationsFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    FragmentUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView reports a failure with the quoted field description when the id is absent
    // from the source, so the layout must contain all three ids.
    target.candidatesRecyclerView = (RecyclerView) finder.castView(finder.findRequiredView(source,
        R.id.recyclerViewCandidates, "field 'candidatesRecyclerView'"), R.id.recyclerViewCandidates,
        "field 'candidatesRecyclerView'");
    target.infoMessageTextView = (TextView) finder.castView(finder.findRequiredView(source,
        R.id.textViewInfoMessage, "field 'infoMessageTextView'"), R.id.textViewInfoMessage,
        "field 'infoMessageTextView'");
    target.totalScoreLabelView = (TextView) finder.castView(finder.findRequiredView(source,
        R.id.textViewTotalScoreLabel, "field 'totalScoreLabelView'"), R.id.textViewTotalScoreLabel,
        "field 'totalScoreLabelView'");
    return unbinder;
  }

  protected FragmentUnbinder<T> createUnbinder(T target) {
    return new FragmentUnbinder<>(target);
  }

  /**
   * Holds the fragment that was bound and lets go of it on unbind.
   */
  protected static class FragmentUnbinder<T extends OthersTransferApplicationsFragment> implements Unbinder {
    private T target;

    protected FragmentUnbinder(T target) {
      this.target = target;
    }

    @Override
    public void unbind() {
      // A second call finds the reference already null and throws, so each unbinder can be unbound
      // once.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;
    }
  }
}
