/*
 * Binds the profile screen's views from a source into the fields of a TeacherProfileActivity, and
 * routes clicks on three views to its methods through debounced listeners. Each required view is
 * looked up by id, cast to the field's type and assigned. The returned unbinder keeps the three
 * clicked views so that unbind can take their listeners off later. bind must run before the
 * activity reads any of these fields. unbind may be called only once per binding.
 */
package pk.gov.dalvotra.sis.views.teachers;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import pk.gov.dalvotra.sis.R;

/**
 * View Binder UI references
 * Contains all UI fields' binding declarations
 */
public class TeacherProfileActivity$$ViewBinder<T extends TeacherProfileActivity> implements ViewBinder {
    /**
     * Casts the untyped target to TeacherProfileActivity and hands off to bindTarget, so any other
     * target type fails here with a ClassCastException.
     */
    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return bindTarget(finder, (TeacherProfileActivity) target, source);
    }

    /**
     * Looks up required views with findRequiredView, which fails with the quoted description when
     * an id is missing from source. The unbinder is created first so each clicked view can be
     * recorded on it as it is wired.
     */
    public Unbinder bindTarget(Finder finder, TeacherProfileActivity target, Object source) {
        ViewBinderUnbinder unbinder = createUnbinder(target);
        target.profileContainerLayout = finder.castView(finder.findRequiredView(source, R.id.profile_container_layout, "field 'profileContainerLayout'"), R.id.profile_container_layout, "field 'profileContainerLayout'");
        target.teacherInfoTextView = finder.castView(finder.findRequiredView(source, R.id.teacher_info_text_view, "field 'teacherInfoTextView'"), R.id.teacher_info_text_view, "field 'teacherInfoTextView'");
        View view;
        // One lookup serves both the field and the click method, which is why the description
        // names both of them.
        view = finder.findRequiredView(source, R.id.detailedProfileActionView, "field 'detailedProfileActionView' and method 'openDetailedProfileScreen'");
        target.detailedProfileActionView = finder.castView((View) view, R.id.detailedProfileActionView, "field 'detailedProfileActionView'");
        // Recorded so that unbind can later clear this view's listener.
        unbinder.detailedProfileView = (View) view;
        // The debouncing listener filters repeated clicks that arrive in quick succession, so
        // openDetailedProfileScreen runs once per burst of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openDetailedProfileScreen();
            }
        });
        target.tabsGroup = finder.castView(finder.findRequiredView(source, R.id.tabsGroup, "field 'tabsGroup'"), R.id.tabsGroup, "field 'tabsGroup'");
        target.getTeacherLocationLayout = finder.castView(finder.findRequiredView(source, R.id.getTeacherLocationLayout, "field 'getTeacherLocationLayout'"), R.id.getTeacherLocationLayout, "field 'getTeacherLocationLayout'");
        // This view has no field on the target; it is looked up only to carry the click that
        // switches to the English profile.
        view = finder.findRequiredView(source, R.id.englishProfileView, "method 'englishProfileButtonClicked'");
        unbinder.englishProfileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.englishProfileButtonClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.urduProfileView, "method 'urduProfileButtonClicked'");
        unbinder.urduProfileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.urduProfileButtonClicked();
            }
        });
        return unbinder;
    }

    /**
     * Protected factory, so a subclass binder can supply its own unbinder type.
     */
    protected ViewBinderUnbinder createUnbinder(TeacherProfileActivity target) {
        return new ViewBinderUnbinder(target);
    }

    /**
     * Holds the click-bound views for the target; unbind takes their listeners off and lets go of
     * the target, leaving its fields as they are.
     */
    protected static class ViewBinderUnbinder implements Unbinder {
        /**
         * Cleared to null by unbind, which marks the binding as already released.
         */
        private TeacherProfileActivity target;

        View detailedProfileView;

        View englishProfileView;

        View urduProfileView;

        protected ViewBinderUnbinder(TeacherProfileActivity target) {
            this.target = target;
        }

        @Override
        public void unbind() {
            // A second call throws here, before any view is touched.
            if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
            detailedProfileView.setOnClickListener(null);
            detailedProfileView = null;
            englishProfileView.setOnClickListener(null);
            englishProfileView = null;
            urduProfileView.setOnClickListener(null);
            urduProfileView = null;
            this.target = null;
        }
    }
}
