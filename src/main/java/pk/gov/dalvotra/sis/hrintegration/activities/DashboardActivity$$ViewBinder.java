/*
 * Wires each view field of a DashboardActivity to the view with the matching resource id, using
 * ButterKnife's Finder. bind looks up every id in the given source, checks the view's type against
 * the field's type, stores the view on the target, and returns an Unbinder that holds the
 * activity. The unbinder is created before any lookup. Unbinding only drops that reference to the
 * activity; the assigned fields keep their views.
 */
package pk.gov.dalvotra.sis.hrintegration.activities;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import pk.gov.dalvotra.sis.R;

/**
 * The type parameter lets one binder serve DashboardActivity and its subclasses, since every field
 * it writes is declared on DashboardActivity itself.
 */
public class DashboardActivity$$ViewBinder<T extends DashboardActivity> implements ViewBinder<T> {
    /**
     * Assigns the target's fields one at a time from source, which the given Finder searches. If
     * an id is missing from the layout, or its view is not of the field's type, the Finder throws
     * an IllegalStateException naming the field. Fields assigned before that line keep their
     * views, and the fields after it stay unassigned.
     */
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is made first, through the overridable createUnbinder, so a subclass binder
        // can supply its own; if a lookup throws, it is never returned.
        BindingUnbinder unbinder = this.createUnbinder(target);
        // Each line repeats one pattern: findRequiredView finds the id in source, castView checks
        // the view against the field's type, and the outer cast gives the field its declared type.
        // The quoted text only names the field in any error message.
        target.teacherInfoTextView = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.teacherInfoTextView, "field 'teacherInfoTextView'"), R.id.teacherInfoTextView, "field 'teacherInfoTextView'");
        // The layout id and the field name differ here (tv_Name against tvName); the message names
        // the field, not the id.
        target.tvName = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_Name, "field 'tvName'"), R.id.tv_Name, "field 'tvName'");
        target.tvGuardian = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tvGuardian, "field 'tvGuardian'"), R.id.tvGuardian, "field 'tvGuardian'");
        target.cnic = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.cnic, "field 'cnic'"), R.id.cnic, "field 'cnic'");
        target.passportNo = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.passportNo, "field 'passportNo'"), R.id.passportNo, "field 'passportNo'");
        target.ntnNo = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.ntnNo, "field 'ntnNo'"), R.id.ntnNo, "field 'ntnNo'");
        target.gender = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.gender, "field 'gender'"), R.id.gender, "field 'gender'");
        target.language = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.language, "field 'language'"), R.id.language, "field 'language'");
        target.seniorityPosition = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.seniorityPosition, "field 'seniorityPosition'"), R.id.seniorityPosition, "field 'seniorityPosition'");
        target.dateOfJoining = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.dateOfJoining, "field 'dateOfJoining'"), R.id.dateOfJoining, "field 'dateOfJoining'");
        target.religion = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.religion, "field 'religion'"), R.id.religion, "field 'religion'");
        target.modeofinduction = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.modeofinduction, "field 'modeofinduction'"), R.id.modeofinduction, "field 'modeofinduction'");
        target.appointmentWithGrade = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.appointmentWithGrade, "field 'appointmentWithGrade'"), R.id.appointmentWithGrade, "field 'appointmentWithGrade'");
        target.dob = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.dob, "field 'dob'"), R.id.dob, "field 'dob'");
        // Same kind of mismatch: the layout id is MaritalStatus with a capital M, while the field
        // is maritalStatus.
        target.maritalStatus = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.MaritalStatus, "field 'maritalStatus'"), R.id.MaritalStatus, "field 'maritalStatus'");
        target.dateOfSuperannuation = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.dateOfSuperannuation, "field 'dateOfSuperannuation'"), R.id.dateOfSuperannuation, "field 'dateOfSuperannuation'");
        target.domicile = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.domicile, "field 'domicile'"), R.id.domicile, "field 'domicile'");
        target.tvAnyDisabilityValue = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tvAnyDisabilityValue, "field 'tvAnyDisabilityValue'"), R.id.tvAnyDisabilityValue, "field 'tvAnyDisabilityValue'");
        // This field, llLTD and llLTDOther are cast to LinearLayout, so in the layout those ids
        // must be LinearLayouts or subclasses of it.
        target.llDisabilitySubPpt = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.llDisabilitySubPpt, "field 'llDisabilitySubPpt'"), R.id.llDisabilitySubPpt, "field 'llDisabilitySubPpt'");
        target.tvPersonDisableValue = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tvPersonDisableValue, "field 'tvPersonDisableValue'"), R.id.tvPersonDisableValue, "field 'tvPersonDisableValue'");
        target.tvDisabilityTypeValue = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tvDisabilityTypeValue, "field 'tvDisabilityTypeValue'"), R.id.tvDisabilityTypeValue, "field 'tvDisabilityTypeValue'");
        target.tvAnyLTDValue = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tvAnyLTDValue, "field 'tvAnyLTDValue'"), R.id.tvAnyLTDValue, "field 'tvAnyLTDValue'");
        target.llLTD = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.llLTD, "field 'llLTD'"), R.id.llLTD, "field 'llLTD'");
        target.llLTDOther = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.llLTDOther, "field 'llLTDOther'"), R.id.llLTDOther, "field 'llLTDOther'");
        target.tvDiseaseTypeValue = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tvDiseaseTypeValue, "field 'tvDiseaseTypeValue'"), R.id.tvDiseaseTypeValue, "field 'tvDiseaseTypeValue'");
        target.tvOtherDiseaseValue = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tvOtherDiseaseValue, "field 'tvOtherDiseaseValue'"), R.id.tvOtherDiseaseValue, "field 'tvOtherDiseaseValue'");
        target.currentPost = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.currentPost, "field 'currentPost'"), R.id.currentPost, "field 'currentPost'");
        // The picture slot must be an ImageView and FrameLayoutPic a FrameLayout; every line from
        // edit onward that is not FrameLayoutPic expects a Button.
        target.employeePic = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.employeePic, "field 'employeePic'"), R.id.employeePic, "field 'employeePic'");
        // DashboardActivity sets listeners on these buttons right after bind returns, so each one
        // must exist in the layout or binding fails first.
        target.edit = (Button)finder.castView((View)finder.findRequiredView(source, R.id.edit, "field 'edit'"), R.id.edit, "field 'edit'");
        target.FrameLayoutPic = (FrameLayout)finder.castView((View)finder.findRequiredView(source, R.id.FrameLayoutPic, "field 'FrameLayoutPic'"), R.id.FrameLayoutPic, "field 'FrameLayoutPic'");
        target.qualification = (Button)finder.castView((View)finder.findRequiredView(source, R.id.qualification, "field 'qualification'"), R.id.qualification, "field 'qualification'");
        target.countries = (Button)finder.castView((View)finder.findRequiredView(source, R.id.countries, "field 'countries'"), R.id.countries, "field 'countries'");
        target.mandatorytraining = (Button)finder.castView((View)finder.findRequiredView(source, R.id.mandatorytraining, "field 'mandatorytraining'"), R.id.mandatorytraining, "field 'mandatorytraining'");
        target.foreigntraining = (Button)finder.castView((View)finder.findRequiredView(source, R.id.foreigntraining, "field 'foreigntraining'"), R.id.foreigntraining, "field 'foreigntraining'");
        target.spouseinfo = (Button)finder.castView((View)finder.findRequiredView(source, R.id.spouseinfo, "field 'spouseinfo'"), R.id.spouseinfo, "field 'spouseinfo'");
        target.service = (Button)finder.castView((View)finder.findRequiredView(source, R.id.service, "field 'service'"), R.id.service, "field 'service'");
        target.personalinformation = (Button)finder.castView((View)finder.findRequiredView(source, R.id.personalinformation, "field 'personalinformation'"), R.id.personalinformation, "field 'personalinformation'");
        target.medicalcategory = (Button)finder.castView((View)finder.findRequiredView(source, R.id.medicalcategory, "field 'medicalcategory'"), R.id.medicalcategory, "field 'medicalcategory'");
        target.achievements = (Button)finder.castView((View)finder.findRequiredView(source, R.id.achievements, "field 'achievements'"), R.id.achievements, "field 'achievements'");
        target.emoluments = (Button)finder.castView((View)finder.findRequiredView(source, R.id.emoluments, "field 'emoluments'"), R.id.emoluments, "field 'emoluments'");
        target.assets = (Button)finder.castView((View)finder.findRequiredView(source, R.id.assets, "field 'assets'"), R.id.assets, "field 'assets'");
        target.icpchart = (Button)finder.castView((View)finder.findRequiredView(source, R.id.icpchart, "field 'icpchart'"), R.id.icpchart, "field 'icpchart'");
        target.myLeaves = (Button)finder.castView((View)finder.findRequiredView(source, R.id.myLeaves, "field 'myLeaves'"), R.id.myLeaves, "field 'myLeaves'");
        target.leaves = (Button)finder.castView((View)finder.findRequiredView(source, R.id.leaves, "field 'leaves'"), R.id.leaves, "field 'leaves'");
        target.instructions = (Button)finder.castView((View)finder.findRequiredView(source, R.id.instructions, "field 'instructions'"), R.id.instructions, "field 'instructions'");
        // This is the same unbinder that was created at the start of bind.
        return unbinder;
    }

    /**
     * Declared on the raw DashboardActivity type, so the result is a raw BindingUnbinder whatever
     * T is.
     */
    protected BindingUnbinder createUnbinder(DashboardActivity dashboardActivity) {
        return new BindingUnbinder(dashboardActivity);
    }

    /**
     * This holds only the target activity; unbind lets go of it and leaves the bound views as
     * they are.
     */
    protected static class BindingUnbinder<T extends DashboardActivity> implements Unbinder {
        /**
         * Null once unbind has run; that null is the only record that the bindings were cleared.
         */
        private T activity;

        protected BindingUnbinder(T target) {
            // The target is stored without a check, so a null target makes the first unbind throw
            // as if it had already been cleared.
            this.activity = target;
        }

        @Override
        public void unbind() {
            // A second call throws instead of passing silently, so callers must unbind exactly
            // once.
            if (activity == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            activity = null;
        }
    }
}
