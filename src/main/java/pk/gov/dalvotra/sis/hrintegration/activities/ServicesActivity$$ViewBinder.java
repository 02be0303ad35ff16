/*
 * Implements ButterKnife's ViewBinder for ServicesActivity. bind resolves the list, the
 * empty-state and header layouts, the add button and the search field by id, casts each to its
 * field type and assigns it to the target. It then returns an unbinder holding that target, which
 * drops only that reference and throws if unbound twice.
 */
package pk.gov.dalvotra.sis.hrintegration.activities;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import pk.gov.dalvotra.sis.R;

public class ServicesActivity$$ViewBinder<T extends ServicesActivity>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target,
                                                               Object source) {
        ServicesUnbinder unbinder = createUnbinder(target);
        target.list = (ListView) finder
                .castView(finder.findRequiredView(source, R.id.list, "field 'list'"), R.id.list, "field 'list'");
        // please_add_btn is bound as a LinearLayout, not a button, so the layout must declare that
        // type or the cast fails.
        target.pleaseAddBtn = (LinearLayout) finder
                .castView(finder.findRequiredView(source, R.id.please_add_btn, "field 'pleaseAddBtn'"), R.id.please_add_btn, "field 'pleaseAddBtn'");
        target.header = (LinearLayout) finder
                .castView(finder.findRequiredView(source, R.id.header, "field 'header'"), R.id.header, "field 'header'");
        target.addBtn = (FloatingActionButton) finder
                .castView(finder.findRequiredView(source, R.id.add_btn, "field 'addBtn'"), R.id.add_btn, "field 'addBtn'");
        target.search = (EditText) finder
                .castView(finder.findRequiredView(source, R.id.search, "field 'search'"), R.id.search, "field 'search'");
        return unbinder;
    }

    /**
     * Protected factory, so a subclass can supply its own unbinder.
     */
    protected ServicesUnbinder createUnbinder(T target) {
        return new ServicesUnbinder(target);
    }

    protected static class ServicesUnbinder
            implements Unbinder {
        private ServicesActivity target;

        protected ServicesUnbinder(ServicesActivity target) {
            this.target = target;
        }

        @Override
        public void unbind() {
            // A null target means unbind has already run once.
            ServicesActivity target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            this.target = null;
        }
    }
}
