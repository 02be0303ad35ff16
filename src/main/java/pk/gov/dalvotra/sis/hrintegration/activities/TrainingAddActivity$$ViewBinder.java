/*
 * Binds the add and edit training form's views onto a TrainingAddActivity. bind looks up the
 * institution and particulars text fields, the country spinner and the from and to date buttons by
 * id, casts each to its field type and assigns it. It then returns an unbinder that only keeps the
 * target and leaves the fields set.
 */
package pk.gov.dalvotra.sis.hrintegration.activities;


import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.toptoche.searchablespinnerlibrary.SearchableSpinner;
import pk.gov.dalvotra.sis.R;

public class TrainingAddActivity$$ViewBinder<T extends TrainingAddActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        TrainingAddActivityUnbinder unbinder = createUnbinder(target);

        // Each lookup fails if the id is missing from the layout or the view has a different type,
        // and the error names the field.
        target.institution = (AppCompatEditText) finder.castView(finder.findRequiredView(source,
                R.id.institution, "field 'institution'"), R.id.institution, "field \'institution\'");
        target.country = (SearchableSpinner) finder.castView(finder.findRequiredView(source,
                R.id.country, "field 'country'"), R.id.country, "field \'country\'");
        target.from = (AppCompatButton) finder.castView(finder.findRequiredView(source,
                R.id.from, "field 'from'"), R.id.from, "field \'from\'");
        target.to = (AppCompatButton) finder.castView(finder.findRequiredView(source,
                R.id.to, "field 'to'"), R.id.to, "field \'to\'");
        target.particular = (AppCompatEditText) finder.castView(finder.findRequiredView(source,
                R.id.particular, "field 'particular'"), R.id.particular, "field \'particular\'");
        return unbinder;
    }

    /**
     * Creates the unbinder for the given target.
     */
    protected TrainingAddActivityUnbinder createUnbinder(T target) {
        return new TrainingAddActivityUnbinder<T>(target);
    }

    protected static class TrainingAddActivityUnbinder<T extends TrainingAddActivity> implements Unbinder {
        private T target;

        protected TrainingAddActivityUnbinder(T target) {
            this.target = target;
        }

        @Override
        public void unbind() {
            // Unbinding twice throws, because the first call sets the target to null.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target = null;
        }
    }
}
