/*
 * Wires an OpenTransferApplicationFragment to its layout in the ButterKnife style. bind looks up
 * each required view by id in the given source, casts it to the field's type and stores it on the
 * target. For clickable views it also attaches a DebouncingOnClickListener that calls the matching
 * handler method on the target, and it records that view in an UnbinderHolder, which bind returns.
 * Calling unbind on that holder later removes those listeners, sets every bound field on the
 * target back to null and drops the target, so a second unbind throws. The Finder decides what
 * source is and how a failed lookup is reported; the text passed with each id names the field and
 * method for its error messages.
 */
package pk.gov.dalvotra.sis.views.teachers;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.widgets.HelveticaEditText;

/**
 * Works for any subclass of the fragment through T, but it reads and writes only fields and calls
 * only methods declared on OpenTransferApplicationFragment. Those members must be visible from
 * this package, so they cannot be private.
 */
public class OpenTransferApplicationFragment$$ViewBinder<T extends OpenTransferApplicationFragment> implements ViewBinder<T> {

    /**
     * Keeps the target plus the eleven clickable views, so unbind can still reach those views to
     * clear their listeners after it has nulled the target's own fields.
     */
    protected static class UnbinderHolder<T extends OpenTransferApplicationFragment> implements Unbinder {
        View addPrefActionView;
        View deleteActionButton;
        View disabilityDocumentActionView;
        View documentOneActionView;
        View documentTwoActionView;
        View downloadApplicationActionView;
        /**
         * Non-null from construction until unbind finishes; null means the bindings were already
         * cleared.
         */
        private T target;
        View medicalDocumentActionView;
        View mySchoolApplicantsActionView;
        View restartActionButton;
        View submitActionView;
        /**
         * Holds the same view that bind stores in the target's tvWillingness field; only the name
         * differs.
         */
        View tvWillingnessView;

        @Override
        public void unbind() {
            // Guards against a second unbind: after the first call target is null, so any later
            // call throws instead of failing on a null dereference.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            // Nulling each field drops the fragment's references to these views; it must mirror
            // every field assigned in bind, or that field keeps pointing at the old view.
            this.target.scrollView = null;
            this.target.openMeritTransferLayout = null;
            this.target.specialCircumstancesLayout = null;
            this.target.openTransferActionsLayout = null;
            this.target.spouseCnicLayout = null;
            this.target.spouseDistrictLayout = null;
            this.target.documentsLayout = null;
            this.target.documentOneLayout = null;
            this.target.documentTwoLayout = null;
            this.target.disabilityDocLayout = null;
            this.target.medicalDocLayout = null;
            this.target.messageMaritalStatus = null;
            this.target.attachedDocLabelView = null;
            this.target.documentOneLabelView = null;
            this.target.documentOneAttachedView = null;
            this.target.documentOneActionView = null;
            this.target.documentTwoLabelView = null;
            this.target.documentTwoAttachedView = null;
            this.target.documentTwoActionView = null;
            this.target.disabilityDocAttachedView = null;
            this.target.medicalDocAttachedView = null;
            this.target.disabilityDocumentActionView = null;
            this.target.medicalDocumentActionView = null;
            this.target.disabilityDocLabelView = null;
            this.target.medicalDocLabelView = null;
            this.target.openMeritRadioButton = null;
            this.target.compassionateRadioButton = null;
            this.target.sp_district = null;
            this.target.spMaritalStatus = null;
            this.target.openMeritUnavailableTextView = null;
            this.target.maritalStatusOptionCheckbox = null;
            this.target.disabilityOptionCheckbox = null;
            this.target.medicalOptionCheckbox = null;
            this.target.disabilityUnavailableReasonTextView = null;
            this.target.medicalUnavailableReasonTextView = null;
            this.target.et_spouse_cnic = null;
            this.target.schoolsListView = null;
            this.target.preferencesRecyclerView = null;
            // Each listener is removed through the holder's copy of the view before the target
            // field is cleared, so the view stops calling back into the target after unbind.
            this.submitActionView.setOnClickListener(null);
            this.target.submitActionView = null;
            this.addPrefActionView.setOnClickListener(null);
            this.target.addPrefActionView = null;
            this.restartActionButton.setOnClickListener(null);
            this.target.restartActionButton = null;
            this.deleteActionButton.setOnClickListener(null);
            this.target.deleteActionButton = null;
            this.downloadApplicationActionView.setOnClickListener(null);
            this.target.downloadApplicationActionView = null;
            this.mySchoolApplicantsActionView.setOnClickListener(null);
            this.target.mySchoolApplicantsActionView = null;
            this.target.transferPhaseMsgView = null;
            // tvWillingnessView here and tvWillingness on the target are the same view bound in
            // bind.
            this.tvWillingnessView.setOnClickListener(null);
            this.target.tvWillingness = null;
            // Cleared last, which marks this holder as spent for the guard at the top.
            this.target = null;
        }

        /**
         * Reached through createHolder; target should be non-null, because a null target makes the
         * first unbind throw as if the bindings were already cleared.
         */
        protected UnbinderHolder(T target) {
            this.target = target;
        }
    }

    /**
     * Binds views in layout order and returns the holder from createHolder. If a required id is
     * missing or has the wrong type, the Finder's failure stops bind partway, and fields bound
     * before that point stay set on the target.
     */
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The holder is created first so each clickable view can be recorded in it as it is bound.
        UnbinderHolder<T> unbinder = createHolder(target);
        // findRequiredView fails when the id is absent from source, and castView fails when the
        // view is not of the field's type; the text names the field in either error.
        target.scrollView = (NestedScrollView) finder.castView(finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'"), R.id.scrollView, "field 'scrollView'");
        target.openMeritTransferLayout = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.openMeritTransferLayout, "field 'openMeritTransferLayout'"), R.id.openMeritTransferLayout, "field 'openMeritTransferLayout'");
        target.specialCircumstancesLayout = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.specialCircumstancesLayout, "field 'specialCircumstancesLayout'"), R.id.specialCircumstancesLayout, "field 'specialCircumstancesLayout'");
        target.openTransferActionsLayout = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.openTransferActionsLayout, "field 'openTransferActionsLayout'"), R.id.openTransferActionsLayout, "field 'openTransferActionsLayout'");
        target.spouseCnicLayout = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.spouseCnicLayout, "field 'spouseCnicLayout'"), R.id.spouseCnicLayout, "field 'spouseCnicLayout'");
        target.spouseDistrictLayout = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.spouseDistrictLayout, "field 'spouseDistrictLayout'"), R.id.spouseDistrictLayout, "field 'spouseDistrictLayout'");
        target.documentsLayout = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.documentsLayout, "field 'documentsLayout'"), R.id.documentsLayout, "field 'documentsLayout'");
        target.documentOneLayout = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.documentOneLayout, "field 'documentOneLayout'"), R.id.documentOneLayout, "field 'documentOneLayout'");
        target.documentTwoLayout = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.documentTwoLayout, "field 'documentTwoLayout'"), R.id.documentTwoLayout, "field 'documentTwoLayout'");
        target.disabilityDocLayout = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.disabilityDocLayout, "field 'disabilityDocLayout'"), R.id.disabilityDocLayout, "field 'disabilityDocLayout'");
        target.medicalDocLayout = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.medicalDocLayout, "field 'medicalDocLayout'"), R.id.medicalDocLayout, "field 'medicalDocLayout'");
        target.messageMaritalStatus = (TextView) finder.castView(finder.findRequiredView(source, R.id.messageMaritalStatus, "field 'messageMaritalStatus'"), R.id.messageMaritalStatus, "field 'messageMaritalStatus'");
        target.attachedDocLabelView = (TextView) finder.castView(finder.findRequiredView(source, R.id.attachedDocLabelView, "field 'attachedDocLabelView'"), R.id.attachedDocLabelView, "field 'attachedDocLabelView'");
        target.documentOneLabelView = (TextView) finder.castView(finder.findRequiredView(source, R.id.documentOneLabelView, "field 'documentOneLabelView'"), R.id.documentOneLabelView, "field 'documentOneLabelView'");
        target.documentOneAttachedView = (ImageView) finder.castView(finder.findRequiredView(source, R.id.documentOneAttachedView, "field 'documentOneAttachedView'"), R.id.documentOneAttachedView, "field 'documentOneAttachedView'");
        // For a clickable view the lookup result is kept in a local, so the same view can be cast
        // into the field, stored in the holder and given a listener; the text names both the field
        // and the handler.
        View view2 = finder.findRequiredView(source, R.id.documentOneActionView, "field 'documentOneActionView' and method 'documentOneActionViewClicked'");
        target.documentOneActionView = (TextView) finder.castView(view2, R.id.documentOneActionView, "field 'documentOneActionView'");
        unbinder.documentOneActionView = view2;
        // DebouncingOnClickListener ignores clicks that follow too quickly on one it has just
        // handled, so a fast double tap runs the handler once.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The anonymous listener captures target, so it keeps calling this fragment until
                // unbind removes the listener.
                target.documentOneActionViewClicked();
            }
        });
        target.documentTwoLabelView = (TextView) finder.castView(finder.findRequiredView(source, R.id.documentTwoLabelView, "field 'documentTwoLabelView'"), R.id.documentTwoLabelView, "field 'documentTwoLabelView'");
        target.documentTwoAttachedView = (ImageView) finder.castView(finder.findRequiredView(source, R.id.documentTwoAttachedView, "field 'documentTwoAttachedView'"), R.id.documentTwoAttachedView, "field 'documentTwoAttachedView'");
        // Same pattern as document one, calling documentTwoActionViewClicked.
        View view3 = finder.findRequiredView(source, R.id.documentTwoActionView, "field 'documentTwoActionView' and method 'documentTwoActionViewClicked'");
        target.documentTwoActionView = (TextView) finder.castView(view3, R.id.documentTwoActionView, "field 'documentTwoActionView'");
        unbinder.documentTwoActionView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.documentTwoActionViewClicked();
            }
        });
        target.disabilityDocAttachedView = (ImageView) finder.castView(finder.findRequiredView(source, R.id.disabilityDocAttachedView, "field 'disabilityDocAttachedView'"), R.id.disabilityDocAttachedView, "field 'disabilityDocAttachedView'");
        target.medicalDocAttachedView = (ImageView) finder.castView(finder.findRequiredView(source, R.id.medicalDocAttachedView, "field 'medicalDocAttachedView'"), R.id.medicalDocAttachedView, "field 'medicalDocAttachedView'");
        // The handler called here is the target method disabilityDocActionView, which is not the
        // field disabilityDocumentActionView that is bound next.
        View view4 = finder.findRequiredView(source, R.id.disabilityDocumentActionView, "field 'disabilityDocumentActionView' and method 'disabilityDocActionView'");
        target.disabilityDocumentActionView = (TextView) finder.castView(view4, R.id.disabilityDocumentActionView, "field 'disabilityDocumentActionView'");
        unbinder.disabilityDocumentActionView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.disabilityDocActionView();
            }
        });
        // Same pairing as the disability row: the handler is the method medicalDocActionView,
        // while the field is medicalDocumentActionView.
        View view5 = finder.findRequiredView(source, R.id.medicalDocumentActionView, "field 'medicalDocumentActionView' and method 'medicalDocActionView'");
        target.medicalDocumentActionView = (TextView) finder.castView(view5, R.id.medicalDocumentActionView, "field 'medicalDocumentActionView'");
        unbinder.medicalDocumentActionView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.medicalDocActionView();
            }
        });
        target.disabilityDocLabelView = (TextView) finder.castView(finder.findRequiredView(source, R.id.disabilityDocLabelView, "field 'disabilityDocLabelView'"), R.id.disabilityDocLabelView, "field 'disabilityDocLabelView'");
        target.medicalDocLabelView = (TextView) finder.castView(finder.findRequiredView(source, R.id.medicalDocLabelView, "field 'medicalDocLabelView'"), R.id.medicalDocLabelView, "field 'medicalDocLabelView'");
        target.openMeritRadioButton = (RadioButton) finder.castView(finder.findRequiredView(source, R.id.openMeritRadioButton, "field 'openMeritRadioButton'"), R.id.openMeritRadioButton, "field 'openMeritRadioButton'");
        target.compassionateRadioButton = (RadioButton) finder.castView(finder.findRequiredView(source, R.id.compassionateRadioButton, "field 'compassionateRadioButton'"), R.id.compassionateRadioButton, "field 'compassionateRadioButton'");
        // Spinners are only bound here; no item listener is attached, so any selection handling
        // belongs to the fragment.
        target.sp_district = (Spinner) finder.castView(finder.findRequiredView(source, R.id.sp_district, "field 'sp_district'"), R.id.sp_district, "field 'sp_district'");
        target.spMaritalStatus = (Spinner) finder.castView(finder.findRequiredView(source, R.id.spMaritalStatus, "field 'spMaritalStatus'"), R.id.spMaritalStatus, "field 'spMaritalStatus'");
        target.openMeritUnavailableTextView = (TextView) finder.castView(finder.findRequiredView(source, R.id.openMeritUnavailableTextView, "field 'openMeritUnavailableTextView'"), R.id.openMeritUnavailableTextView, "field 'openMeritUnavailableTextView'");
        target.maritalStatusOptionCheckbox = (CheckBox) finder.castView(finder.findRequiredView(source, R.id.maritalStatusOptionCheckbox, "field 'maritalStatusOptionCheckbox'"), R.id.maritalStatusOptionCheckbox, "field 'maritalStatusOptionCheckbox'");
        target.disabilityOptionCheckbox = (CheckBox) finder.castView(finder.findRequiredView(source, R.id.disabilityOptionCheckbox, "field 'disabilityOptionCheckbox'"), R.id.disabilityOptionCheckbox, "field 'disabilityOptionCheckbox'");
        target.medicalOptionCheckbox = (CheckBox) finder.castView(finder.findRequiredView(source, R.id.medicalOptionCheckbox, "field 'medicalOptionCheckbox'"), R.id.medicalOptionCheckbox, "field 'medicalOptionCheckbox'");
        target.disabilityUnavailableReasonTextView = (TextView) finder.castView(finder.findRequiredView(source, R.id.disabilityUnavailableReasonTextView, "field 'disabilityUnavailableReasonTextView'"), R.id.disabilityUnavailableReasonTextView, "field 'disabilityUnavailableReasonTextView'");
        target.medicalUnavailableReasonTextView = (TextView) finder.castView(finder.findRequiredView(source, R.id.medicalUnavailableReasonTextView, "field 'medicalUnavailableReasonTextView'"), R.id.medicalUnavailableReasonTextView, "field 'medicalUnavailableReasonTextView'");
        // Cast to the app's HelveticaEditText, so the layout must declare that widget type for
        // et_spouse_cnic or castView fails.
        target.et_spouse_cnic = (HelveticaEditText) finder.castView(finder.findRequiredView(source, R.id.et_spouse_cnic, "field 'et_spouse_cnic'"), R.id.et_spouse_cnic, "field 'et_spouse_cnic'");
        target.schoolsListView = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.schoolsListView, "field 'schoolsListView'"), R.id.schoolsListView, "field 'schoolsListView'");
        // The field preferencesRecyclerView is bound to the id preferenceRecyclerView; renaming
        // either side must keep this pairing.
        target.preferencesRecyclerView = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.preferenceRecyclerView, "field 'preferencesRecyclerView'"), R.id.preferenceRecyclerView, "field 'preferencesRecyclerView'");
        // The field submitActionView is bound to the id submitButton, and its clicks call
        // applyButtonClicked. Field, id and handler names differ here, as they do for the add,
        // restart and delete actions below.
        View view6 = finder.findRequiredView(source, R.id.submitButton, "field 'submitActionView' and method 'applyButtonClicked'");
        target.submitActionView = (TextView) finder.castView(view6, R.id.submitButton, "field 'submitActionView'");
        unbinder.submitActionView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.applyButtonClicked();
            }
        });
        // The field addPrefActionView is bound to the id addPreferenceTextView, and its clicks
        // call addPreferenceButtonClick.
        View view7 = finder.findRequiredView(source, R.id.addPreferenceTextView, "field 'addPrefActionView' and method 'addPreferenceButtonClick'");
        target.addPrefActionView = (TextView) finder.castView(view7, R.id.addPreferenceTextView, "field 'addPrefActionView'");
        unbinder.addPrefActionView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addPreferenceButtonClick();
            }
        });
        // The field restartActionButton is bound to the id restartButton, and its clicks call
        // restartClicked.
        View view8 = finder.findRequiredView(source, R.id.restartButton, "field 'restartActionButton' and method 'restartClicked'");
        target.restartActionButton = (TextView) finder.castView(view8, R.id.restartButton, "field 'restartActionButton'");
        unbinder.restartActionButton = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.restartClicked();
            }
        });
        // The field deleteActionButton is bound to the id deleteApplicationButton, and its clicks
        // call deleteButtonClicked.
        View view9 = finder.findRequiredView(source, R.id.deleteApplicationButton, "field 'deleteActionButton' and method 'deleteButtonClicked'");
        target.deleteActionButton = (TextView) finder.castView(view9, R.id.deleteApplicationButton, "field 'deleteActionButton'");
        unbinder.deleteActionButton = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.deleteButtonClicked();
            }
        });
        // Its clicks call downloadApplicationActionClicked on the target.
        View view10 = finder.findRequiredView(source, R.id.downloadApplicationActionView, "field 'downloadApplicationActionView' and method 'downloadApplicationActionClicked'");
        target.downloadApplicationActionView = (TextView) finder.castView(view10, R.id.downloadApplicationActionView, "field 'downloadApplicationActionView'");
        unbinder.downloadApplicationActionView = view10;
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.downloadApplicationActionClicked();
            }
        });
        // The field and the handler share the name mySchoolApplicantsActionView: the field holds
        // the TextView, and the listener calls the target's method of that name.
        View view11 = finder.findRequiredView(source, R.id.mySchoolApplicantsActionView, "field 'mySchoolApplicantsActionView' and method 'mySchoolApplicantsActionView'");
        target.mySchoolApplicantsActionView = (TextView) finder.castView(view11, R.id.mySchoolApplicantsActionView, "field 'mySchoolApplicantsActionView'");
        unbinder.mySchoolApplicantsActionView = view11;
        view11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.mySchoolApplicantsActionView();
            }
        });
        // Display-only view: it gets no listener, so the holder does not record it, and unbind
        // only nulls the field.
        target.transferPhaseMsgView = (TextView) finder.castView(finder.findRequiredView(source, R.id.transferPhaseMsgView, "field 'transferPhaseMsgView'"), R.id.transferPhaseMsgView, "field 'transferPhaseMsgView'");
        // Its clicks call loadWillingnessDialog, and the view is stored in the holder under
        // tvWillingnessView.
        View view12 = finder.findRequiredView(source, R.id.tvWillingness, "field 'tvWillingness' and method 'loadWillingnessDialog'");
        target.tvWillingness = (TextView) finder.castView(view12, R.id.tvWillingness, "field 'tvWillingness'");
        unbinder.tvWillingnessView = view12;
        view12.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.loadWillingnessDialog();
            }
        });
        // The returned holder is the only record of the clickable views; unbind must be called on
        // it, once, to undo this binding.
        return unbinder;
    }

    /**
     * Protected factory, so a subclass of this binder can return its own UnbinderHolder subclass;
     * bind calls it once per binding, before any view is looked up.
     */
    protected UnbinderHolder<T> createHolder(T target) {
        return new UnbinderHolder<>(target);
    }
}
