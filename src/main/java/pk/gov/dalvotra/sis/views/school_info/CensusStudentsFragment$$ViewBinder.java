package pk.gov.dalvotra.sis.views.school_info;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import pk.gov.dalvotra.sis.widgets.HelveticaEditText;

/**
 * Assigns each bound field of the fragment from the inflated view by its numeric resource id.
 */
public class CensusStudentsFragment$$ViewBinder<T extends pk.gov.dalvotra.sis.views.school_info.CensusStudentsFragment> implements ViewBinder<T> {

  @Override public Unbinder bind(final Finder finder,
      final T target, Object source) {
    FragmentUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws when the layout lacks the id. Every field listed here must therefore
    // exist in the census students layout.
    target.studentsInfoLatestYearHeadLabelView = (TextView) finder.castView((View) finder.findRequiredView(source, 2131365142,
        "field 'studentsInfoLatestYearHeadLabelView'"), 2131365142,
        "field 'studentsInfoLatestYearHeadLabelView'");
    target.eceToEightRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, 2131362642,
        "field 'eceToEightRecyclerView'"), 2131362642, "field 'eceToEightRecyclerView'");
    target.tenthClassRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, 2131361841,
        "field 'tenthClassRecyclerView'"), 2131361841, "field 'tenthClassRecyclerView'");
    target.intermediateRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, 2131363500,
        "field 'intermediateRecyclerView'"), 2131363500, "field 'intermediateRecyclerView'");
    target.englishMediumRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, 2131362704,
        "field 'englishMediumRecyclerView'"), 2131362704, "field 'englishMediumRecyclerView'");
    target.et_class_ix_cs_students = (HelveticaEditText) finder.castView((View) finder.findRequiredView(source, 2131362756,
        "field 'et_class_ix_cs_students'"), 2131362756, "field 'et_class_ix_cs_students'");
    target.et_class_x_cs_students = (HelveticaEditText) finder.castView((View) finder.findRequiredView(source, 2131362758,
        "field 'et_class_x_cs_students'"), 2131362758, "field 'et_class_x_cs_students'");
    target.et_class_ix_biology_students = (HelveticaEditText) finder.castView((View) finder.findRequiredView(source,
        2131362755, "field 'et_class_ix_biology_students'"), 2131362755, "field 'et_class_ix_biology_students'");
    target.et_class_x_biology_students = (HelveticaEditText) finder.castView((View) finder.findRequiredView(source, 2131362757,
        "field 'et_class_x_biology_students'"), 2131362757, "field 'et_class_x_biology_students'");
    target.emCompaignECEValueTextView = (TextView) finder.castView((View) finder.findRequiredView(source, 2131362675,
        "field 'emCompaignECEValueTextView'"), 2131362675, "field 'emCompaignECEValueTextView'");
    target.emCompaignKatchiValueTextView = (TextView) finder.castView((View) finder.findRequiredView(source, 2131362679,
        "field 'emCompaignKatchiValueTextView'"), 2131362679, "field 'emCompaignKatchiValueTextView'");
    target.emCompaignOneValueTextView = (TextView) finder.castView((View) finder.findRequiredView(source, 2131362677,
        "field 'emCompaignOneValueTextView'"), 2131362677, "field 'emCompaignOneValueTextView'");
    target.emCompaignSecondValueTextView = (TextView) finder.castView((View) finder.findRequiredView(source, 2131362680,
        "field 'emCompaignSecondValueTextView'"), 2131362680, "field 'emCompaignSecondValueTextView'");
    target.emCompaignThirdValueTextView = (TextView) finder.castView((View) finder.findRequiredView(source, 2131362682,
        "field 'emCompaignThirdValueTextView'"), 2131362682, "field 'emCompaignThirdValueTextView'");
    target.emCompaignFourthValueTextView = (TextView) finder.castView((View) finder.findRequiredView(source, 2131362678,
        "field 'emCompaignFourthValueTextView'"), 2131362678, "field 'emCompaignFourthValueTextView'");
    target.emCompaignFifthValueTextView = (TextView) finder.castView((View) finder.findRequiredView(source, 2131362676,
        "field 'emCompaignFifthValueTextView'"), 2131362676, "field 'emCompaignFifthValueTextView'");
    target.emCompaignOthersValueTextView = (TextView) finder.castView((View) finder.findRequiredView(source, 2131362681,
        "field 'emCompaignOthersValueTextView'"), 2131362681, "field 'emCompaignOthersValueTextView'");
    // The returned unbinder only keeps the target; it does not clear the fields assigned above.
    return unbinder;
  }

  protected FragmentUnbinder<T> createUnbinder(T target) {
    return new CensusStudentsFragment$$ViewBinder.FragmentUnbinder<>(target);
  }

  /**
   * Holds a reference to the fragment the views were bound to.
   */
  protected static class FragmentUnbinder<T extends pk.gov.dalvotra.sis.views.school_info.CensusStudentsFragment> implements Unbinder{
    private T target;

    protected FragmentUnbinder(T target) {
      this.target = target;
    }

    @Override
    public void unbind() {
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;
    }
  }
}
