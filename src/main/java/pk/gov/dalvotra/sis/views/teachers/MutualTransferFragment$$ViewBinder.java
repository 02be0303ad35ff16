/*
 * Binds MutualTransferFragment's view fields to views found by id and wires two click handlers,
 * returning an unbinder that later detaches them. bind looks up each view with findRequiredView,
 * casts it to the field's type and assigns it to the target. The withdraw and download views also
 * get debouncing click listeners that call the fragment's withdrawApplication and
 * downloadApplicationActionClicked. createUnbinder makes the FragmentUnbinder before any lookup,
 * and bind records both clickable views in it so unbind can clear their listeners. unbind may run
 * once; a second call throws.
 */
package pk.gov.dalvotra.sis.views.teachers;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.widgets.HelveticaEditText;

public class MutualTransferFragment$$ViewBinder<T extends MutualTransferFragment> implements ViewBinder<T> {
  /**
   * source is the object searched for views. findRequiredView fails when an id is absent from it,
   * and the description string names the field or method in that error, so each of these ids must
   * exist in the layout the fragment inflates.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // Created first so the clickable views can be stored into it as they are bound; bind returns
    // it to the caller, which must keep it to undo the listeners later.
    FragmentUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.mutualTransferInputLayout, "field 'mutualTransferInputLayout'");
    target.mutualTransferInputLayout = finder.castView(view, R.id.mutualTransferInputLayout, "field 'mutualTransferInputLayout'");
    view = finder.findRequiredView(source, R.id.mutualTransferOutputLayout, "field 'mutualTransferOutputLayout'");
    target.mutualTransferOutputLayout = finder.castView(view, R.id.mutualTransferOutputLayout, "field 'mutualTransferOutputLayout'");
    view = finder.findRequiredView(source, R.id.actionButtonsLayout, "field 'actionButtonsLayout'");
    target.actionButtonsLayout = finder.castView(view, R.id.actionButtonsLayout, "field 'actionButtonsLayout'");
    view = finder.findRequiredView(source, R.id.mutualTehsilLayout, "field 'mutualTehsilLayout'");
    target.mutualTehsilLayout = finder.castView(view, R.id.mutualTehsilLayout, "field 'mutualTehsilLayout'");
    view = finder.findRequiredView(source, R.id.mutualSchoolLayout, "field 'mutualSchoolLayout'");
    target.mutualSchoolLayout = finder.castView(view, R.id.mutualSchoolLayout, "field 'mutualSchoolLayout'");
    view = finder.findRequiredView(source, R.id.withdrawActionView, "field 'withdrawActionView' and method 'withdrawApplication'");
    target.withdrawActionView = finder.castView(view, R.id.withdrawActionView, "field 'withdrawActionView'");
    // Stored so unbind can remove this view's click listener.
    unbinder.withdrawView = view;
    // DebouncingOnClickListener ignores further clicks until the first one has been handled, so a
    // quick double tap opens only one withdraw confirmation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.withdrawApplication();
      }
    });
    view = finder.findRequiredView(source, R.id.teachersRecyclerView, "field 'teachersRecyclerView'");
    target.teachersRecyclerView = finder.castView(view, R.id.teachersRecyclerView, "field 'teachersRecyclerView'");
    view = finder.findRequiredView(source, R.id.noTeacherFoundTextView, "field 'noTeacherFoundTextView'");
    target.noTeacherFoundTextView = finder.castView(view, R.id.noTeacherFoundTextView, "field 'noTeacherFoundTextView'");
    view = finder.findRequiredView(source, R.id.sp_mutual_district, "field 'sp_mutual_district'");
    target.sp_mutual_district = finder.castView(view, R.id.sp_mutual_district, "field 'sp_mutual_district'");
    view = finder.findRequiredView(source, R.id.sp_mutual_tehsil, "field 'sp_mutual_tehsil'");
    target.sp_mutual_tehsil = finder.castView(view, R.id.sp_mutual_tehsil, "field 'sp_mutual_tehsil'");
    view = finder.findRequiredView(source, R.id.sp_mutual_school, "field 'sp_mutual_school'");
    target.sp_mutual_school = finder.castView(view, R.id.sp_mutual_school, "field 'sp_mutual_school'");
    view = finder.findRequiredView(source, R.id.et_mutual_district, "field 'et_mutual_district'");
    target.et_mutual_district = finder.castView(view, R.id.et_mutual_district, "field 'et_mutual_district'");
    view = finder.findRequiredView(source, R.id.et_mutual_tehsil, "field 'et_mutual_tehsil'");
    target.et_mutual_tehsil = finder.castView(view, R.id.et_mutual_tehsil, "field 'et_mutual_tehsil'");
    view = finder.findRequiredView(source, R.id.et_mutual_school, "field 'et_mutual_school'");
    target.et_mutual_school = finder.castView(view, R.id.et_mutual_school, "field 'et_mutual_school'");
    view = finder.findRequiredView(source, R.id.et_mutual_teacher, "field 'et_mutual_teacher'");
    target.et_mutual_teacher = finder.castView(view, R.id.et_mutual_teacher, "field 'et_mutual_teacher'");
    view = finder.findRequiredView(source, R.id.et_mutual_status, "field 'et_mutual_status'");
    target.et_mutual_status = finder.castView(view, R.id.et_mutual_status, "field 'et_mutual_status'");
    view = finder.findRequiredView(source, R.id.transferPhaseMsgView, "field 'transferPhaseMsgView'");
    target.transferPhaseMsgView = finder.castView(view, R.id.transferPhaseMsgView, "field 'transferPhaseMsgView'");
    view = finder.findRequiredView(source, R.id.tvMutualErrorMsg, "field 'tvMutualErrorMsg'");
    target.tvMutualErrorMsg = finder.castView(view, R.id.tvMutualErrorMsg, "field 'tvMutualErrorMsg'");
    // downloadActionView has no field in the fragment; it is looked up only to attach the click
    // handler, which is why its description names just the method.
    view = finder.findRequiredView(source, R.id.downloadActionView, "method 'downloadApplicationActionClicked'");
    unbinder.downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.downloadApplicationActionClicked();
      }
    });
    return unbinder;
  }

  /**
   * Overridable factory for the unbinder; bind calls it with the same target it is filling.
   */
  protected FragmentUnbinder createUnbinder(MutualTransferFragment target) {
    return new FragmentUnbinder(target);
  }

  /**
   * Holds the target and the two views whose listeners bind set; a non-null target marks the
   * bindings as still active.
   */
  protected static class FragmentUnbinder implements Unbinder {
    private MutualTransferFragment target;

    View downloadView;
    View withdrawView;

    protected FragmentUnbinder(MutualTransferFragment target) {
      this.target = target;
    }

    @Override public void unbind() {
      // target is set to null at the end of unbind, so a second call reaches this check and
      // throws.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

      // Setting the listeners to null drops the anonymous listeners, which capture the fragment,
      // from the views before the references are cleared.
      downloadView.setOnClickListener(null);
      downloadView = null;
      withdrawView.setOnClickListener(null);
      withdrawView = null;


      this.target = null;
    }
  }
}
