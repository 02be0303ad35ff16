/*
 * Connects CensusFormActivity's view fields and click handlers to the inflated layout, and lets
 * them be released again. bind looks up each view by resource id, casts it to the field's type and
 * stores it on the target. Seven of those views also get a debounced click listener that forwards
 * to an activity method. Those seven views are recorded in a BoundViews holder, which bind
 * returns. The holder's unbind clears the fields and listeners, so bind must run first and unbind
 * may run only once.
 */
package pk.gov.dalvotra.sis.views.school_info;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import pk.gov.dalvotra.sis.widgets.HelveticaButton;
import pk.gov.dalvotra.sis.R;

/**
 * T is bounded by CensusFormActivity, so any subclass of the activity can be bound with the same
 * field assignments.
 */
public class CensusFormActivity$$ViewBinder<T extends CensusFormActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The holder is created first so that each clickable view can be recorded in it as soon as its
    // listener is attached.
    CensusFormActivity$$ViewBinder.BoundViews unbinder = createHolder(target);
    // One local is reused for every element that needs both a field and a listener, because the
    // listener goes on the uncast View.
    View view;
    // Each required lookup passes a description such as "field 'headerSectionLayout'". The finder
    // puts it in its error when the id is absent or the view has another type.
    target.headerSectionLayout = (LinearLayout) finder.castView(finder.findRequiredView(
            source, R.id.ll_header, "field 'headerSectionLayout'"), R.id.ll_header, "field 'headerSectionLayout'");
    target.schoolHeaderLayout = (LinearLayout) finder.castView(finder.findRequiredView(
            source, R.id.ll_header_school, "field 'schoolHeaderLayout'"), R.id.ll_header_school, "field 'schoolHeaderLayout'");
    target.aeoHeaderLayout = (LinearLayout) finder.castView(finder.findRequiredView(
            source, R.id.ll_header_aeo_dmo, "field 'aeoHeaderLayout'"), R.id.ll_header_aeo_dmo, "field 'aeoHeaderLayout'");
    target.verificationHeaderLayout = (RelativeLayout) finder.castView(finder.findRequiredView(
            source, R.id.rl_header_aeo_dmo, "field 'verificationHeaderLayout'"), R.id.rl_header_aeo_dmo, "field 'verificationHeaderLayout'");
    // This field is filled from ll_btn_verify_reject, the container that CensusFormActivity makes
    // visible at its last timer step.
    target.mainCensusFragmentContainerLayout = (LinearLayout) finder.castView(finder.findRequiredView(
            source, R.id.ll_btn_verify_reject, "field 'mainCensusFragmentContainerLayout'"), R.id.ll_btn_verify_reject, "field 'mainCensusFragmentContainerLayout'");
    target.schoolEmisHeadTextView = (TextView) finder.castView(finder.findRequiredView(
            source, R.id.tv_census_sub_head, "field 'schoolEmisHeadTextView'"), R.id.tv_census_sub_head, "field 'schoolEmisHeadTextView'");
    target.censusVerificationBoldView = (TextView) finder.castView(finder.findRequiredView(
            source, R.id.tv_census_sub_head2, "field 'censusVerificationBoldView'"), R.id.tv_census_sub_head2, "field 'censusVerificationBoldView'");
    target.dateOfSubmissionTextView = (TextView) finder.castView(finder.findRequiredView(
            source, R.id.tv_date_of_submission_txt, "field 'dateOfSubmissionTextView'"), R.id.tv_date_of_submission_txt, "field 'dateOfSubmissionTextView'");
    target.dateOfVerificationTextView = (TextView) finder.castView(finder.findRequiredView(
            source, R.id.tv_date_of_verification_text, "field 'dateOfVerificationTextView'"), R.id.tv_date_of_verification_text, "field 'dateOfVerificationTextView'");
    target.schoolCensusRejectIndicatorView = (TextView) finder.castView(finder.findRequiredView(
            source, R.id.tv_school_reject_indicator, "field 'schoolCensusRejectIndicatorView'"), R.id.tv_school_reject_indicator, "field 'schoolCensusRejectIndicatorView'");
    target.prepareCompleteTextView = (TextView) finder.castView(finder.findRequiredView(
            source, R.id.tv_census_prepare_complete, "field 'prepareCompleteTextView'"), R.id.tv_census_prepare_complete, "field 'prepareCompleteTextView'");
    // The description names both the field and the method because this one view serves both. The
    // same instance is cast for the field and kept in the holder for unbinding.
    view = finder.findRequiredView(source, R.id.btn_prepare_fragment, "field 'btn_prepare_census' and method 'prepareCensus'");
    target.btn_prepare_census = (HelveticaButton) finder.castView(view, R.id.btn_prepare_fragment, "field 'btn_prepare_census'");
    unbinder.prepareCensusView = view;
    // DebouncingOnClickListener drops repeated taps that arrive before the previous click has been
    // handled, so a quick double tap does not run prepareCensus twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is final so the anonymous listener can call back into the activity that was
        // bound.
        target.prepareCensus();
      }
    });
    target.censusStatusLabelView = (TextView) finder.castView(finder.findRequiredView(
            source, R.id.tv_census_status, "field 'censusStatusLabelView'"), R.id.tv_census_status, "field 'censusStatusLabelView'");
    target.aeoVerificationStatusTextView = (TextView) finder.castView(finder.findRequiredView(
            source, R.id.tv_small_title, "field 'aeoVerificationStatusTextView'"), R.id.tv_small_title, "field 'aeoVerificationStatusTextView'");
    view = finder.findRequiredView(source, R.id.btn_submit_fragment, "field 'btn_submit_census' and method 'submitCensusClick'");
    target.btn_submit_census = (HelveticaButton) finder.castView(view, R.id.btn_submit_fragment, "field 'btn_submit_census'");
    unbinder.submitCensusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submitCensusClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_verify_fragement, "field 'btn_verify_census' and method 'onVerifyClick'");
    target.btn_verify_census = (HelveticaButton) finder.castView(view, R.id.btn_verify_fragement, "field 'btn_verify_census'");
    unbinder.verifyCensusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVerifyClick();
      }
    });
    // This reject button has a field. The one bound last (btn_reject_fragement) has only a click
    // handler, and both open the same rejection dialog in the activity.
    view = finder.findRequiredView(source, R.id.btn_reject_school_fragment, "field 'btn_reject_school_census' and method 'onHighSchoolRejectButtonClick'");
    target.btn_reject_school_census = (HelveticaButton) finder.castView(view, R.id.btn_reject_school_fragment, "field 'btn_reject_school_census'");
    unbinder.rejectCensusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHighSchoolRejectButtonClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_view_fragment, "field 'btn_viewpdf' and method 'generatePdfClick'");
    target.btn_viewpdf = (HelveticaButton) finder.castView(view, R.id.btn_view_fragment, "field 'btn_viewpdf'");
    unbinder.viewPdfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.generatePdfClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_delete_fragment, "field 'btn_delete_census' and method 'deleteCensusClicked'");
    target.btn_delete_census = (HelveticaButton) finder.castView(view, R.id.btn_delete_fragment, "field 'btn_delete_census'");
    unbinder.deleteCensusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteCensusClicked();
      }
    });
    // scrollView and tvCensusLabel are plain field bindings with no listener, so nothing is
    // recorded for them in the holder.
    target.scrollView = (ScrollView) finder.castView(finder.findRequiredView(
            source, R.id.sv_census, "field 'scrollView'"), R.id.sv_census, "field 'scrollView'");
    target.tvCensusLabel = (TextView) finder.castView(finder.findRequiredView(
            source, R.id.tv_census_label, "field 'tvCensusLabel'"), R.id.tv_census_label, "field 'tvCensusLabel'");
    // Only a listener is attached here and no activity field receives this view, so the holder
    // reference is the only way unbind can detach it.
    view = finder.findRequiredView(source, R.id.btn_reject_fragement, "method 'onRejectClick'");
    unbinder.rejectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRejectClick();
      }
    });
    // The caller keeps this holder; calling its unbind releases everything bound above.
    return unbinder;
  }

  /**
   * A separate overridable factory, so a subclass binder can supply its own holder type.
   */
  protected CensusFormActivity$$ViewBinder.BoundViews createHolder(CensusFormActivity target) {
    return new BoundViews(target);
  }

  /**
   * Keeps the target and the seven views that got click listeners, because unbind needs them to
   * detach the listeners after the target's own fields are cleared.
   */
  protected static class BoundViews implements Unbinder {
    View rejectClickView;

    View deleteCensusView;

    View viewPdfView;

    View rejectCensusView;

    View verifyCensusView;

    View submitCensusView;

    View prepareCensusView;

    /**
     * Set to null at the end of unbind; that null is how a second unbind call is detected.
     */
    private CensusFormActivity target;

    protected BoundViews(CensusFormActivity target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A repeated unbind fails at once instead of dereferencing views that were already cleared.
      if (this.target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      // Clearing the fields drops the activity's references into the view tree.
      this.target.headerSectionLayout = null;
      this.target.schoolHeaderLayout = null;
      this.target.aeoHeaderLayout = null;
      this.target.verificationHeaderLayout = null;
      this.target.mainCensusFragmentContainerLayout = null;
      this.target.schoolEmisHeadTextView = null;
      this.target.censusVerificationBoldView = null;
      this.target.dateOfSubmissionTextView = null;
      this.target.dateOfVerificationTextView = null;
      this.target.schoolCensusRejectIndicatorView = null;
      this.target.prepareCompleteTextView = null;
      this.target.btn_prepare_census = null;
      this.target.censusStatusLabelView = null;
      this.target.aeoVerificationStatusTextView = null;
      this.target.btn_submit_census = null;
      this.target.btn_verify_census = null;
      this.target.btn_reject_school_census = null;
      this.target.btn_viewpdf = null;
      this.target.btn_delete_census = null;
      this.target.scrollView = null;
      this.target.tvCensusLabel = null;

      // Listeners are removed from the views too, because each anonymous listener captures the
      // target and would otherwise keep it reachable through the views.
      rejectClickView.setOnClickListener(null);
      rejectClickView = null;
      deleteCensusView.setOnClickListener(null);
      deleteCensusView = null;
      viewPdfView.setOnClickListener(null);
      viewPdfView = null;
      rejectCensusView.setOnClickListener(null);
      rejectCensusView = null;
      verifyCensusView.setOnClickListener(null);
      verifyCensusView = null;
      submitCensusView.setOnClickListener(null);
      submitCensusView = null;
      prepareCensusView.setOnClickListener(null);
      prepareCensusView = null;
      // Cleared last; after this the holder refuses any further unbind call.
      this.target = null;
    }
  }
}
