/*
 * Binds the census students fragment's views from a layout source. bind looks up each required
 * view by its resource id, casts it to the field's type and stores it on the target fragment, then
 * returns the unbinder made by createUnbinder. FragmentUnbinder keeps only a reference to that
 * fragment, and unbind drops it. Every lookup runs in one pass inside bind, so the layout must
 * contain each listed id before binding can succeed.
 */
package pk.gov.dalvotra.sis.views.school_info;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import pk.gov.dalvotra.sis.widgets.HelveticaEditText;
import pk.gov.dalvotra.sis.R;

/**
 * Generic over the fragment type, so the same field assignments also serve a subclass of
 * CensusStudentsFragment. The fields it writes are package-private in the fragment, which lets
 * this class in the same package assign them directly.
 */
public class CensusStudentsFragment$$ViewBinder<T extends pk.gov.dalvotra.sis.views.school_info.CensusStudentsFragment> implements ViewBinder<T> {

  /**
   * finder resolves each id against source. findRequiredView fails instead of returning null when
   * an id is missing, and castView fails when the view found is not of the field's type. Either
   * failure message quotes the field description passed with it. Assignments run top to bottom, so
   * a failure leaves the earlier fields already set.
   */
  @Override public Unbinder bind(final Finder finder,
      final T target, Object source) {
    // Created first and returned last; if any lookup below throws, this unbinder never reaches the
    // caller.
    FragmentUnbinder<T> unbinder = createUnbinder(target);
    // Header label; the fragment later sets its text from an HTML string with two font colours.
    target.studentsInfoLatestYearHeadLabelView = (TextView) finder.castView(finder.findRequiredView(source, R.id.studentsInfoLatestYearHeadLabelView,
        "field 'studentsInfoLatestYearHeadLabelView'"), R.id.studentsInfoLatestYearHeadLabelView,
        "field 'studentsInfoLatestYearHeadLabelView'");
    // The four RecyclerViews receive the ECE-to-eight, matric, intermediate and English-medium
    // tables when the fragment's load task finishes.
    target.eceToEightRecyclerView = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.eceToEightRecyclerView,
        "field 'eceToEightRecyclerView'"), R.id.eceToEightRecyclerView, "field 'eceToEightRecyclerView'");
    target.tenthClassRecyclerView = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.tenthClassRecyclerView,
        "field 'tenthClassRecyclerView'"), R.id.tenthClassRecyclerView, "field 'tenthClassRecyclerView'");
    target.intermediateRecyclerView = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.intermediateRecyclerView,
        "field 'intermediateRecyclerView'"), R.id.intermediateRecyclerView, "field 'intermediateRecyclerView'");
    target.englishMediumRecyclerView = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.englishMediumRecyclerView,
        "field 'englishMediumRecyclerView'"), R.id.englishMediumRecyclerView, "field 'englishMediumRecyclerView'");
    // The four class IX/X counters are cast to the custom HelveticaEditText type, so the layout
    // must declare that widget for these ids.
    target.et_class_ix_cs_students = (HelveticaEditText) finder.castView(finder.findRequiredView(source, R.id.et_class_ix_cs_students,
        "field 'et_class_ix_cs_students'"), R.id.et_class_ix_cs_students, "field 'et_class_ix_cs_students'");
    target.et_class_x_cs_students = (HelveticaEditText) finder.castView(finder.findRequiredView(source, R.id.et_class_x_cs_students,
        "field 'et_class_x_cs_students'"), R.id.et_class_x_cs_students, "field 'et_class_x_cs_students'");
    target.et_class_ix_biology_students = (HelveticaEditText) finder.castView(finder.findRequiredView(source,
        R.id.et_class_ix_biology_students, "field 'et_class_ix_biology_students'"), R.id.et_class_ix_biology_students, "field 'et_class_ix_biology_students'");
    target.et_class_x_biology_students = (HelveticaEditText) finder.castView(finder.findRequiredView(source, R.id.et_class_x_biology_students,
        "field 'et_class_x_biology_students'"), R.id.et_class_x_biology_students, "field 'et_class_x_biology_students'");
    // The eight emergency-campaign value views, one per bucket from ECE to class five plus an
    // others bucket, each later receive a count and a text colour.
    target.emCompaignECEValueTextView = (TextView) finder.castView(finder.findRequiredView(source, R.id.emCompaignECEValueTextView,
        "field 'emCompaignECEValueTextView'"), R.id.emCompaignECEValueTextView, "field 'emCompaignECEValueTextView'");
    target.emCompaignKatchiValueTextView = (TextView) finder.castView(finder.findRequiredView(source, R.id.emCompaignKatchiValueTextView,
        "field 'emCompaignKatchiValueTextView'"), R.id.emCompaignKatchiValueTextView, "field 'emCompaignKatchiValueTextView'");
    target.emCompaignOneValueTextView = (TextView) finder.castView(finder.findRequiredView(source, R.id.emCompaignOneValueTextView,
        "field 'emCompaignOneValueTextView'"), R.id.emCompaignOneValueTextView, "field 'emCompaignOneValueTextView'");
    target.emCompaignSecondValueTextView = (TextView) finder.castView(finder.findRequiredView(source, R.id.emCompaignSecondValueTextView,
        "field 'emCompaignSecondValueTextView'"), R.id.emCompaignSecondValueTextView, "field 'emCompaignSecondValueTextView'");
    target.emCompaignThirdValueTextView = (TextView) finder.castView(finder.findRequiredView(source, R.id.emCompaignThirdValueTextView,
        "field 'emCompaignThirdValueTextView'"), R.id.emCompaignThirdValueTextView, "field 'emCompaignThirdValueTextView'");
    target.emCompaignFourthValueTextView = (TextView) finder.castView(finder.findRequiredView(source, R.id.emCompaignFourthValueTextView,
        "field 'emCompaignFourthValueTextView'"), R.id.emCompaignFourthValueTextView, "field 'emCompaignFourthValueTextView'");
    target.emCompaignFifthValueTextView = (TextView) finder.castView(finder.findRequiredView(source, R.id.emCompaignFifthValueTextView,
        "field 'emCompaignFifthValueTextView'"), R.id.emCompaignFifthValueTextView, "field 'emCompaignFifthValueTextView'");
    target.emCompaignOthersValueTextView = (TextView) finder.castView(finder.findRequiredView(source, R.id.emCompaignOthersValueTextView,
        "field 'emCompaignOthersValueTextView'"), R.id.emCompaignOthersValueTextView, "field 'emCompaignOthersValueTextView'");
    // The caller keeps this Unbinder and calls unbind on it once.
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can hand back its own FragmentUnbinder subtype from
   * bind.
   */
  protected FragmentUnbinder<T> createUnbinder(T target) {
    return new CensusStudentsFragment$$ViewBinder.FragmentUnbinder<>(target);
  }

  /**
   * Static nested class, so it holds no reference to the binder that created it, only to the bound
   * fragment.
   */
  protected static class FragmentUnbinder<T extends pk.gov.dalvotra.sis.views.school_info.CensusStudentsFragment> implements Unbinder{
    /**
     * Non-null from construction until the first unbind; null afterwards marks the bindings as
     * released.
     */
    private T target;

    protected FragmentUnbinder(T target) {
      this.target = target;
    }

    @Override
    public void unbind() {
      // A second call finds target already null and throws, so each unbinder can be released
      // exactly once.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      // Only this reference is cleared; the view fields assigned on the fragment keep their
      // values.
      this.target = null;
    }
  }
}
