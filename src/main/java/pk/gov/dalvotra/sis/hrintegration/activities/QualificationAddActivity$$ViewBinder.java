/*
 * Implements ButterKnife's ViewBinder contract for QualificationAddActivity. bind looks up each
 * required view in the source by its resource id, casts it to the field's widget type and assigns
 * it to the target. It then returns an unbinder that holds that target. The unbinder drops only
 * its own reference, so it may be unbound once, and a second call throws.
 */
package pk.gov.dalvotra.sis.hrintegration.activities;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.toptoche.searchablespinnerlibrary.SearchableSpinner;
import pk.gov.dalvotra.sis.R;

public class QualificationAddActivity$$ViewBinder<T extends QualificationAddActivity>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target,
                                                               Object source) {
        QualificationAddUnbinder unbinder = createUnbinder(target);
        target.qualificationType = (SearchableSpinner) finder
                .castView(finder.findRequiredView(source, R.id.qualificationType, "field 'qualificationType'"), R.id.qualificationType, "field 'qualificationType'");
        target.academic = (AppCompatEditText) finder
                .castView(finder.findRequiredView(source, R.id.degree, "field 'academic'"), R.id.degree, "field 'academic'");
        target.specialization = (AppCompatEditText) finder
                .castView(finder.findRequiredView(source, R.id.specialization, "field 'specialization'"), R.id.specialization, "field 'specialization'");
        target.country = (SearchableSpinner) finder
                .castView(finder.findRequiredView(source, R.id.country, "field 'country'"), R.id.country, "field 'country'");
        target.city = (AppCompatEditText) finder
                .castView(finder.findRequiredView(source, R.id.city, "field 'city'"), R.id.city, "field 'city'");
        // The field keeps the spelling 'univeristy' in the description strings, while the id is
        // R.id.university. Those strings serve only as the labels in lookup failure messages.
        target.univeristy = (AppCompatEditText) finder
                .castView(finder.findRequiredView(source, R.id.university, "field 'univeristy'"), R.id.university, "field 'univeristy'");
        return unbinder;
    }

    /**
     * Protected factory, so a subclass can return its own unbinder type.
     */
    protected QualificationAddUnbinder createUnbinder(T target) {
        return new QualificationAddUnbinder(target);
    }

    protected static class QualificationAddUnbinder
            implements Unbinder {
        private QualificationAddActivity target;

        protected QualificationAddUnbinder(QualificationAddActivity target) {
            this.target = target;
        }

        @Override
        public void unbind() {
            // Only this reference is cleared; the activity's view fields keep their values after
            // unbind.
            QualificationAddActivity target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            this.target = null;
        }
    }
}
