package pk.gov.dalvotra.sis.hrintegration.activities;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

/**
 * Fills the five form fields of the add/edit screen; findRequiredView fails if a view id is
 * missing from the layout, so the layout must contain every one.
 */
public class TrainingAddActivity$$ViewBinder<T extends TrainingAddActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created first and only keeps the target so it can detect a repeated
        // unbind.
        TrainingAddActivityUnbinder unbinder = createUnbinder(target);

        target.institution = (AppCompatEditText) finder.castView((View) finder.findRequiredView(source,
                2131363498, "field 'institution'"), 2131363498, "field \'institution\'");
        target.country = (SearchableSpinner) finder.castView((View) finder.findRequiredView(source,
                2131362446, "field 'country'"), 2131362446, "field \'country\'");
        target.from = (AppCompatButton) finder.castView((View) finder.findRequiredView(source,
                2131363359, "field 'from'"), 2131363359, "field \'from\'");
        target.to = (AppCompatButton) finder.castView((View) finder.findRequiredView(source,
                2131365246, "field 'to'"), 2131365246, "field \'to\'");
        target.particular = (AppCompatEditText) finder.castView((View) finder.findRequiredView(source,
                2131364058, "field 'particular'"), 2131364058, "field \'particular\'");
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

        /**
         * A second call throws, so unbind must run at most once per bind; the bound fields keep
         * their views.
         */
        @Override
        public void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target = null;
        }
    }
}
