/*
 * Binds every view field of the leave-application activity to its layout view and returns an
 * unbinder. bind looks up each view by resource id in the given source, casts it to the field's
 * declared type and stores it on the target. A missing id makes the lookup fail, and the error
 * message names the field. The returned ViewUnbinder holds the target until unbind is called once;
 * a second call throws. createUnbinder is the single place that builds that unbinder, so a
 * subclass can supply its own.
 */
package pk.gov.dalvotra.sis.hrintegration.activities;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.google.android.material.textfield.TextInputLayout;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.widgets.HelveticaTextView;

/**
 * The type parameter lets the same binder serve MyLeaveAddActivity or any subclass of it. The
 * direct field assignments below compile only because the activity's fields are package-visible
 * and this class shares its package.
 */
public class MyLeaveAddActivity$$ViewBinder<T extends MyLeaveAddActivity> implements ViewBinder<T> {

    /**
     * The Finder decides how source is searched, for example as an activity, a view or a dialog.
     * Each of the 44 fields below gets exactly one lookup, cast and assignment.
     */
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created before any lookup. If a required view is missing, the exception
        // escapes before anything is returned, so the caller gets no unbinder and the fields
        // assigned up to that point stay set.
        ViewUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView throws instead of returning null when the id is absent, and the quoted
        // text names the field in that error. castView then casts the view to the field's type,
        // here SearchableSpinner, and fails if the layout declares a different widget class.
        target.typeSpinner = finder.castView(finder.findRequiredView(source, R.id.typeSpinner, "field 'typeSpinner'"), R.id.typeSpinner, "field 'typeSpinner'");
        target.subTypeSpinner = finder.castView(finder.findRequiredView(source, R.id.subTypeSpinner, "field 'subTypeSpinner'"), R.id.subTypeSpinner, "field 'subTypeSpinner'");
        target.districtSpinner = finder.castView(finder.findRequiredView(source, R.id.districtSpinner, "field 'districtSpinner'"), R.id.districtSpinner, "field 'districtSpinner'");
        // The full-leave date views and their day count come first, then the half-leave group
        // starting at fromHalfLeave. Both groups are always bound, even though the activity hides
        // one or both of them at runtime.
        target.fromFullLeave = finder.castView(finder.findRequiredView(source, R.id.fromFullLeave, "field 'fromFullLeave'"), R.id.fromFullLeave, "field 'fromFullLeave'");
        target.toFullLeave = finder.castView(finder.findRequiredView(source, R.id.toFullLeave, "field 'toFullLeave'"), R.id.toFullLeave, "field 'toFullLeave'");
        target.no_of_days = finder.castView(finder.findRequiredView(source, R.id.no_of_days, "field 'no_of_days'"), R.id.no_of_days, "field 'no_of_days'");
        // TextInputLayout wrappers are bound separately from the edit texts inside them. The
        // activity toggles visibility on the wrapper, not on the inner field.
        target.til_no_of_days = finder.castView(finder.findRequiredView(source, R.id.til_no_of_days, "field 'til_no_of_days'"), R.id.til_no_of_days, "field 'til_no_of_days'");
        target.fromHalfLeave = finder.castView(finder.findRequiredView(source, R.id.fromHalfLeave, "field 'fromHalfLeave'"), R.id.fromHalfLeave, "field 'fromHalfLeave'");
        target.toHalfLeave = finder.castView(finder.findRequiredView(source, R.id.toHalfLeave, "field 'toHalfLeave'"), R.id.toHalfLeave, "field 'toHalfLeave'");
        target.no_of_daysHalfLeave = finder.castView(finder.findRequiredView(source, R.id.no_of_daysHalfLeave, "field 'no_of_daysHalfLeave'"), R.id.no_of_daysHalfLeave, "field 'no_of_daysHalfLeave'");
        target.til_no_of_daysHalfLeave = finder.castView(finder.findRequiredView(source, R.id.til_no_of_daysHalfLeave, "field 'til_no_of_daysHalfLeave'"), R.id.til_no_of_daysHalfLeave, "field 'til_no_of_daysHalfLeave'");
        target.tilMedicalSuperintendent = finder.castView(finder.findRequiredView(source, R.id.tilMedicalSuperintendent, "field 'tilMedicalSuperintendent'"), R.id.tilMedicalSuperintendent, "field 'tilMedicalSuperintendent'");
        target.leave_purpose = finder.castView(finder.findRequiredView(source, R.id.leave_purpose, "field 'leave_purpose'"), R.id.leave_purpose, "field 'leave_purpose'");
        target.edtMedicalSuperintendent = finder.castView(finder.findRequiredView(source, R.id.edtMedicalSuperintendent, "field 'edtMedicalSuperintendent'"), R.id.edtMedicalSuperintendent, "field 'edtMedicalSuperintendent'");
        target.report_back = finder.castView(finder.findRequiredView(source, R.id.report_back, "field 'report_back'"), R.id.report_back, "field 'report_back'");
        target.edtFormSubmissionDate = finder.castView(finder.findRequiredView(source, R.id.edtFormSubmissionDate, "field 'edtFormSubmissionDate'"), R.id.edtFormSubmissionDate, "field 'edtFormSubmissionDate'");
        // Nine attachment buttons follow, one per attachment slot. The activity's click handler
        // maps each one to a slot number from 1 to 9.
        target.btnLeaveEntitlement = finder.castView(finder.findRequiredView(source, R.id.btnLeaveEntitlement, "field 'btnLeaveEntitlement'"), R.id.btnLeaveEntitlement, "field 'btnLeaveEntitlement'");
        target.btnMedicalCertificate = finder.castView(finder.findRequiredView(source, R.id.btnMedicalCertificate, "field 'btnMedicalCertificate'"), R.id.btnMedicalCertificate, "field 'btnMedicalCertificate'");
        target.btnEvidenceProofofUmrah = finder.castView(finder.findRequiredView(source, R.id.btnEvidenceProofofUmrah, "field 'btnEvidenceProofofUmrah'"), R.id.btnEvidenceProofofUmrah, "field 'btnEvidenceProofofUmrah'");
        target.btnEvidenceProofofHajj = finder.castView(finder.findRequiredView(source, R.id.btnEvidenceProofofHajj, "field 'btnEvidenceProofofHajj'"), R.id.btnEvidenceProofofHajj, "field 'btnEvidenceProofofHajj'");
        target.btnCopyofPassportVisa = finder.castView(finder.findRequiredView(source, R.id.btnCopyofPassportVisa, "field 'btnCopyofPassportVisa'"), R.id.btnCopyofPassportVisa, "field 'btnCopyofPassportVisa'");
        target.btnSuretyBondAffidavit = finder.castView(finder.findRequiredView(source, R.id.btnSuretyBondAffidavit, "field 'btnSuretyBondAffidavit'"), R.id.btnSuretyBondAffidavit, "field 'btnSuretyBondAffidavit'");
        target.btnNoEnquiryNodemandNoAuditParaCertificate = finder.castView(finder.findRequiredView(source, R.id.btnNoEnquiryNodemandNoAuditParaCertificate, "field 'btnNoEnquiryNodemandNoAuditParaCertificate'"), R.id.btnNoEnquiryNodemandNoAuditParaCertificate, "field 'btnNoEnquiryNodemandNoAuditParaCertificate'");
        target.btnNOCSecurityClearance = finder.castView(finder.findRequiredView(source, R.id.btnNOCSecurityClearance, "field 'btnNOCSecurityClearance'"), R.id.btnNOCSecurityClearance, "field 'btnNOCSecurityClearance'");
        target.btnOtherAttachmentsOptional = finder.castView(finder.findRequiredView(source, R.id.btnOtherAttachmentsOptional, "field 'btnOtherAttachmentsOptional'"), R.id.btnOtherAttachmentsOptional, "field 'btnOtherAttachmentsOptional'");
        // Nine preview images follow, in the same order as the buttons above. The activity shows a
        // picked image in the matching one.
        target.imageLeaveEntitlement = finder.castView(finder.findRequiredView(source, R.id.imageLeaveEntitlement, "field 'imageLeaveEntitlement'"), R.id.imageLeaveEntitlement, "field 'imageLeaveEntitlement'");
        target.imageMedicalCertificate = finder.castView(finder.findRequiredView(source, R.id.imageMedicalCertificate, "field 'imageMedicalCertificate'"), R.id.imageMedicalCertificate, "field 'imageMedicalCertificate'");
        target.imageEvidenceProofofUmrah = finder.castView(finder.findRequiredView(source, R.id.imageEvidenceProofofUmrah, "field 'imageEvidenceProofofUmrah'"), R.id.imageEvidenceProofofUmrah, "field 'imageEvidenceProofofUmrah'");
        target.imageEvidenceProofofHajj = finder.castView(finder.findRequiredView(source, R.id.imageEvidenceProofofHajj, "field 'imageEvidenceProofofHajj'"), R.id.imageEvidenceProofofHajj, "field 'imageEvidenceProofofHajj'");
        target.imageCopyofPassportVisa = finder.castView(finder.findRequiredView(source, R.id.imageCopyofPassportVisa, "field 'imageCopyofPassportVisa'"), R.id.imageCopyofPassportVisa, "field 'imageCopyofPassportVisa'");
        target.imageSuretyBondAffidavit = finder.castView(finder.findRequiredView(source, R.id.imageSuretyBondAffidavit, "field 'imageSuretyBondAffidavit'"), R.id.imageSuretyBondAffidavit, "field 'imageSuretyBondAffidavit'");
        target.imageNoEnquiryNodemandNoAuditParaCertificate = finder.castView(finder.findRequiredView(source, R.id.imageNoEnquiryNodemandNoAuditParaCertificate, "field 'imageNoEnquiryNodemandNoAuditParaCertificate'"), R.id.imageNoEnquiryNodemandNoAuditParaCertificate, "field 'imageNoEnquiryNodemandNoAuditParaCertificate'");
        target.imageNOCSecurityClearance = finder.castView(finder.findRequiredView(source, R.id.imageNOCSecurityClearance, "field 'imageNOCSecurityClearance'"), R.id.imageNOCSecurityClearance, "field 'imageNOCSecurityClearance'");
        target.imageOtherAttachmentsOptional = finder.castView(finder.findRequiredView(source, R.id.imageOtherAttachmentsOptional, "field 'imageOtherAttachmentsOptional'"), R.id.imageOtherAttachmentsOptional, "field 'imageOtherAttachmentsOptional'");
        // Nine row containers follow, in the same order again. The activity shows or hides whole
        // attachment rows through these, depending on the leave type.
        target.llLeaveEntitlement = finder.castView(finder.findRequiredView(source, R.id.llLeaveEntitlement, "field 'llLeaveEntitlement'"), R.id.llLeaveEntitlement, "field 'llLeaveEntitlement'");
        target.llMedicalCertificate = finder.castView(finder.findRequiredView(source, R.id.llMedicalCertificate, "field 'llMedicalCertificate'"), R.id.llMedicalCertificate, "field 'llMedicalCertificate'");
        target.llEvidenceProofofUmrah = finder.castView(finder.findRequiredView(source, R.id.llEvidenceProofofUmrah, "field 'llEvidenceProofofUmrah'"), R.id.llEvidenceProofofUmrah, "field 'llEvidenceProofofUmrah'");
        target.llEvidenceProofofHajj = finder.castView(finder.findRequiredView(source, R.id.llEvidenceProofofHajj, "field 'llEvidenceProofofHajj'"), R.id.llEvidenceProofofHajj, "field 'llEvidenceProofofHajj'");
        target.llCopyofPassportVisa = finder.castView(finder.findRequiredView(source, R.id.llCopyofPassportVisa, "field 'llCopyofPassportVisa'"), R.id.llCopyofPassportVisa, "field 'llCopyofPassportVisa'");
        target.llSuretyBondAffidavit = finder.castView(finder.findRequiredView(source, R.id.llSuretyBondAffidavit, "field 'llSuretyBondAffidavit'"), R.id.llSuretyBondAffidavit, "field 'llSuretyBondAffidavit'");
        target.llNoEnquiryNodemandNoAuditParaCertificate = finder.castView(finder.findRequiredView(source, R.id.llNoEnquiryNodemandNoAuditParaCertificate, "field 'llNoEnquiryNodemandNoAuditParaCertificate'"), R.id.llNoEnquiryNodemandNoAuditParaCertificate, "field 'llNoEnquiryNodemandNoAuditParaCertificate'");
        target.llNOCSecurityClearance = finder.castView(finder.findRequiredView(source, R.id.llNOCSecurityClearance, "field 'llNOCSecurityClearance'"), R.id.llNOCSecurityClearance, "field 'llNOCSecurityClearance'");
        target.llOtherAttachmentsOptional = finder.castView(finder.findRequiredView(source, R.id.llOtherAttachmentsOptional, "field 'llOtherAttachmentsOptional'"), R.id.llOtherAttachmentsOptional, "field 'llOtherAttachmentsOptional'");
        // This is the last binding, the submit button. Any new bound field in the activity needs
        // its own line here, with the same id present in the layout.
        target.save = finder.castView(finder.findRequiredView(source, R.id.save, "field 'save'"), R.id.save, "field 'save'");
        return unbinder;
    }

    /**
     * This is an overridable factory, so a subclass binder can return its own ViewUnbinder
     * subclass. bind always obtains its unbinder through this method.
     */
    protected ViewUnbinder<T> createUnbinder(T target) {
        return new ViewUnbinder<>(target);
    }

    /**
     * Holds the bound target until it is released. The class is static, so it keeps no reference
     * to the binder that created it.
     */
    protected static class ViewUnbinder<T extends MyLeaveAddActivity> implements Unbinder {
        /**
         * This is non-null while bound. Null marks the bindings as already released.
         */
        private T target;

        protected ViewUnbinder(T target) {
            this.target = target;
        }

        /**
         * The method is final, so subclasses cannot change the one-shot release rule.
         */
        @Override
        public final void unbind() {
            // A second unbind on the same instance throws rather than passing silently.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            // Only the unbinder's own reference is dropped. The activity's view fields keep the
            // views assigned in bind.
            target = null;
        }

    }


}
