/*
 * Fills CensusStaffFragment's three RecyclerView fields and two TextView fields from a view
 * hierarchy. For each id, the Finder finds the required view in source and casts it to the field's
 * type, and the quoted field name goes into any error it raises. bind is the entry point and
 * forwards to bindFields, which creates the unbinder first and returns it after all five fields
 * are set. The unbinder keeps only the target reference.
 */
package pk.gov.dalvotra.sis.views.school_info;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import pk.gov.dalvotra.sis.R;

public class CensusStaffFragment$$ViewBinder<T extends CensusStaffFragment> implements ViewBinder {
    @Override
    public Unbinder bind(final Finder finder, final Object target, Object source) {
        // The cast expects target to be a CensusStaffFragment; any other object throws
        // ClassCastException.
        return bindFields(finder, (CensusStaffFragment) target, source);
    }

    public Unbinder bindFields(final Finder finder, final CensusStaffFragment target, Object source) {
        Unbinder unbinder = createUnbinder(target);

        View view;
        view = finder.findRequiredView(source, R.id.nonTeachingStaffRecyclerView, "field 'nonTeachingStaffRecyclerView'");
        target.nonTeachingStaffRecyclerView = finder.castView(view, R.id.nonTeachingStaffRecyclerView, "field 'nonTeachingStaffRecyclerView'");
        view = finder.findRequiredView(source, R.id.teachingStaffPostRecyclerView, "field 'teachingStaffPostRecyclerView'");
        target.teachingStaffPostRecyclerView = finder.castView(view, R.id.teachingStaffPostRecyclerView, "field 'teachingStaffPostRecyclerView'");
        view = finder.findRequiredView(source, R.id.teachersListRecyclerView, "field 'teachersListRecyclerView'");
        target.teachersListRecyclerView = finder.castView(view, R.id.teachersListRecyclerView, "field 'teachersListRecyclerView'");
        view = finder.findRequiredView(source, R.id.tv_non_teaching_staff_count, "field 'tv_non_teaching_staff_count'");
        target.tv_non_teaching_staff_count = finder.castView(view, R.id.tv_non_teaching_staff_count, "field 'tv_non_teaching_staff_count'");
        view = finder.findRequiredView(source, R.id.tv_teaching_staff_count, "field 'tv_teaching_staff_count'");
        target.tv_teaching_staff_count = finder.castView(view, R.id.tv_teaching_staff_count, "field 'tv_teaching_staff_count'");
        return unbinder;
    }

    /**
     * Creates the unbinder returned by {@link #bindFields}. Subclasses may override it.
     */
    protected CensusStaffFragment$$ViewBinder.FragmentUnbinder createUnbinder(CensusStaffFragment target) {
        return new CensusStaffFragment$$ViewBinder.FragmentUnbinder(target);
    }

    /**
     * unbind drops this holder's reference to the fragment, and the view fields that bindFields
     * set are left as they are.
     */
    protected static class FragmentUnbinder implements Unbinder {
        private CensusStaffFragment target;

        protected FragmentUnbinder(CensusStaffFragment target) {
            this.target = target;
        }

        @Override
        public void unbind() {
            // A second unbind call finds the reference already null and throws, so each unbinder
            // can be used only once.
            if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
            this.target = null;
        }
    }
}
