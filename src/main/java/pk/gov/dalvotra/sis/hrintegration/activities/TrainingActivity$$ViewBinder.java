/*
 * Binds the training list screen's views onto a TrainingActivity at runtime. bind looks up each
 * required view by id in the source, casts it to the field's type and assigns it, then returns an
 * unbinder. The unbinder only keeps a reference to the target and does not clear the assigned
 * fields.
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

public class TrainingActivity$$ViewBinder<T extends TrainingActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        TrainingActivityUnbinder unbinder = createUnbinder(target);

        // findRequiredView fails when the id is absent from the layout, and castView fails when
        // the view has a different type; the quoted field name goes into those error messages.
        target.list = (ListView) finder.castView(finder.findRequiredView(source,
                R.id.list, "field 'list'"), R.id.list, "field \'list\'");
        target.pleaseAddBtn = (LinearLayout) finder.castView(finder.findRequiredView(source,
                R.id.please_add_btn, "field 'pleaseAddBtn'"), R.id.please_add_btn, "field \'pleaseAddBtn\'");
        target.header = (LinearLayout) finder.castView(finder.findRequiredView(source,
                R.id.header, "field 'header'"), R.id.header, "field \'header\'");
        target.addBtn = (FloatingActionButton) finder.castView(finder.findRequiredView(source,
                R.id.add_btn, "field 'addBtn'"), R.id.add_btn, "field \'addBtn\'");
        target.search = (EditText) finder.castView(finder.findRequiredView(source,
                R.id.search, "field 'search'"), R.id.search, "field \'search\'");
        return unbinder;
    }

    /**
     * Creates the unbinder for the given target.
     */
    protected TrainingActivityUnbinder createUnbinder(T target) {
        return new TrainingActivityUnbinder<T>(target);
    }

    protected static class TrainingActivityUnbinder<T extends TrainingActivity> implements Unbinder {
        private T target;

        protected TrainingActivityUnbinder(T target) {
            this.target = target;
        }

        @Override
        public void unbind() {
            // A second unbind call throws, because the first call sets target to null.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target = null;
        }
    }
}
