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

/**
 * Binds each annotated DashboardActivity field by resource id. The numeric ids here must stay in
 * step with the R.id values used in the activity's annotations.
 */
public class DashboardActivity$$ViewBinder<T extends DashboardActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created first and returned after all fields are set. It keeps only the
        // activity reference.
        BindingUnbinder unbinder = this.createUnbinder(target);
        // findRequiredView throws if the id is missing from the inflated layout, naming the field
        // in the message. So every listed view must exist in activity_dashboard. castView then
        // checks that the view has the declared type.
        target.teacherInfoTextView = (TextView)finder.castView((View)finder.findRequiredView(source, 2131365186, "field 'teacherInfoTextView'"), 2131365186, "field 'teacherInfoTextView'");
        target.tvName = (TextView)finder.castView((View)finder.findRequiredView(source, 2131365378, "field 'tvName'"), 2131365378, "field 'tvName'");
        target.tvGuardian = (TextView)finder.castView((View)finder.findRequiredView(source, 2131365362, "field 'tvGuardian'"), 2131365362, "field 'tvGuardian'");
        target.cnic = (TextView)finder.castView((View)finder.findRequiredView(source, 2131362388, "field 'cnic'"), 2131362388, "field 'cnic'");
        target.passportNo = (TextView)finder.castView((View)finder.findRequiredView(source, 2131364060, "field 'passportNo'"), 2131364060, "field 'passportNo'");
        target.ntnNo = (TextView)finder.castView((View)finder.findRequiredView(source, 2131364020, "field 'ntnNo'"), 2131364020, "field 'ntnNo'");
        target.gender = (TextView)finder.castView((View)finder.findRequiredView(source, 2131363370, "field 'gender'"), 2131363370, "field 'gender'");
        target.language = (TextView)finder.castView((View)finder.findRequiredView(source, 2131363613, "field 'language'"), 2131363613, "field 'language'");
        target.seniorityPosition = (TextView)finder.castView((View)finder.findRequiredView(source, 2131364871, "field 'seniorityPosition'"), 2131364871, "field 'seniorityPosition'");
        target.dateOfJoining = (TextView)finder.castView((View)finder.findRequiredView(source, 2131362471, "field 'dateOfJoining'"), 2131362471, "field 'dateOfJoining'");
        target.religion = (TextView)finder.castView((View)finder.findRequiredView(source, 2131364451, "field 'religion'"), 2131364451, "field 'religion'");
        target.modeofinduction = (TextView)finder.castView((View)finder.findRequiredView(source, 2131363904, "field 'modeofinduction'"), 2131363904, "field 'modeofinduction'");
        target.appointmentWithGrade = (TextView)finder.castView((View)finder.findRequiredView(source, 2131361976, "field 'appointmentWithGrade'"), 2131361976, "field 'appointmentWithGrade'");
        target.dob = (TextView)finder.castView((View)finder.findRequiredView(source, 2131362576, "field 'dob'"), 2131362576, "field 'dob'");
        target.maritalStatus = (TextView)finder.castView((View)finder.findRequiredView(source, 2131363830, "field 'maritalStatus'"), 2131363830, "field 'maritalStatus'");
        target.dateOfSuperannuation = (TextView)finder.castView((View)finder.findRequiredView(source, 2131362475, "field 'dateOfSuperannuation'"), 2131362475, "field 'dateOfSuperannuation'");
        target.domicile = (TextView)finder.castView((View)finder.findRequiredView(source, 2131362602, "field 'domicile'"), 2131362602, "field 'domicile'");
        // The disability and long-term disease views are bound but never written by the activity,
        // so they keep their values from the layout.
        target.tvAnyDisabilityValue = (TextView)finder.castView((View)finder.findRequiredView(source, 2131365458, "field 'tvAnyDisabilityValue'"), 2131365458, "field 'tvAnyDisabilityValue'");
        target.llDisabilitySubPpt = (LinearLayout)finder.castView((View)finder.findRequiredView(source, 2131363724, "field 'llDisabilitySubPpt'"), 2131363724, "field 'llDisabilitySubPpt'");
        target.tvPersonDisableValue = (TextView)finder.castView((View)finder.findRequiredView(source, 2131365548, "field 'tvPersonDisableValue'"), 2131365548, "field 'tvPersonDisableValue'");
        target.tvDisabilityTypeValue = (TextView)finder.castView((View)finder.findRequiredView(source, 2131365510, "field 'tvDisabilityTypeValue'"), 2131365510, "field 'tvDisabilityTypeValue'");
        target.tvAnyLTDValue = (TextView)finder.castView((View)finder.findRequiredView(source, 2131365459, "field 'tvAnyLTDValue'"), 2131365459, "field 'tvAnyLTDValue'");
        target.llLTD = (LinearLayout)finder.castView((View)finder.findRequiredView(source, 2131363754, "field 'llLTD'"), 2131363754, "field 'llLTD'");
        target.llLTDOther = (LinearLayout)finder.castView((View)finder.findRequiredView(source, 2131363755, "field 'llLTDOther'"), 2131363755, "field 'llLTDOther'");
        target.tvDiseaseTypeValue = (TextView)finder.castView((View)finder.findRequiredView(source, 2131365511, "field 'tvDiseaseTypeValue'"), 2131365511, "field 'tvDiseaseTypeValue'");
        target.tvOtherDiseaseValue = (TextView)finder.castView((View)finder.findRequiredView(source, 2131365546, "field 'tvOtherDiseaseValue'"), 2131365546, "field 'tvOtherDiseaseValue'");
        target.currentPost = (TextView)finder.castView((View)finder.findRequiredView(source, 2131362454, "field 'currentPost'"), 2131362454, "field 'currentPost'");
        target.employeePic = (ImageView)finder.castView((View)finder.findRequiredView(source, 2131362695, "field 'employeePic'"), 2131362695, "field 'employeePic'");
        target.edit = (Button)finder.castView((View)finder.findRequiredView(source, 2131362656, "field 'edit'"), 2131362656, "field 'edit'");
        // The picture frame is bound like the other views. Its clicks go to onClick, not to
        // changePicture.
        target.FrameLayoutPic = (FrameLayout)finder.castView((View)finder.findRequiredView(source, 2131361813, "field 'FrameLayoutPic'"), 2131361813, "field 'FrameLayoutPic'");
        target.qualification = (Button)finder.castView((View)finder.findRequiredView(source, 2131364172, "field 'qualification'"), 2131364172, "field 'qualification'");
        target.countries = (Button)finder.castView((View)finder.findRequiredView(source, 2131362445, "field 'countries'"), 2131362445, "field 'countries'");
        target.mandatorytraining = (Button)finder.castView((View)finder.findRequiredView(source, 2131363828, "field 'mandatorytraining'"), 2131363828, "field 'mandatorytraining'");
        target.foreigntraining = (Button)finder.castView((View)finder.findRequiredView(source, 2131363347, "field 'foreigntraining'"), 2131363347, "field 'foreigntraining'");
        target.spouseinfo = (Button)finder.castView((View)finder.findRequiredView(source, 2131365101, "field 'spouseinfo'"), 2131365101, "field 'spouseinfo'");
        target.service = (Button)finder.castView((View)finder.findRequiredView(source, 2131364877, "field 'service'"), 2131364877, "field 'service'");
        target.personalinformation = (Button)finder.castView((View)finder.findRequiredView(source, 2131364076, "field 'personalinformation'"), 2131364076, "field 'personalinformation'");
        target.medicalcategory = (Button)finder.castView((View)finder.findRequiredView(source, 2131363879, "field 'medicalcategory'"), 2131363879, "field 'medicalcategory'");
        target.achievements = (Button)finder.castView((View)finder.findRequiredView(source, 2131361899, "field 'achievements'"), 2131361899, "field 'achievements'");
        target.emoluments = (Button)finder.castView((View)finder.findRequiredView(source, 2131362694, "field 'emoluments'"), 2131362694, "field 'emoluments'");
        target.assets = (Button)finder.castView((View)finder.findRequiredView(source, 2131361981, "field 'assets'"), 2131361981, "field 'assets'");
        target.icpchart = (Button)finder.castView((View)finder.findRequiredView(source, 2131363440, "field 'icpchart'"), 2131363440, "field 'icpchart'");
        target.myLeaves = (Button)finder.castView((View)finder.findRequiredView(source, 2131363957, "field 'myLeaves'"), 2131363957, "field 'myLeaves'");
        target.leaves = (Button)finder.castView((View)finder.findRequiredView(source, 2131363628, "field 'leaves'"), 2131363628, "field 'leaves'");
        target.instructions = (Button)finder.castView((View)finder.findRequiredView(source, 2131363499, "field 'instructions'"), 2131363499, "field 'instructions'");
        return unbinder;
    }

    /**
     * This can be overridden so that subclasses supply their own unbinder.
     */
    protected BindingUnbinder createUnbinder(DashboardActivity dashboardActivity) {
        return new BindingUnbinder(dashboardActivity);
    }

    /**
     * This holds only the target activity; unbind lets go of it and leaves the bound views as
     * they are.
     */
    protected static class BindingUnbinder<T extends DashboardActivity> implements Unbinder {
        private T activity;

        protected BindingUnbinder(T target) {
            this.activity = target;
        }

        @Override
        public void unbind() {
            if (activity == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            activity = null;
        }
    }
}
