package pk.gov.dalvotra.sis.hrintegration.activities;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

/**
 * Binds the six form views by resource id; findRequiredView fails if any id is absent from the
 * layout.
 */
public class QualificationAddActivity$$ViewBinder<T extends QualificationAddActivity>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target,
                                                               Object source) {
        // The unbinder is created before the fields are set and only drops its target reference;
        // fields stay assigned.
        QualificationAddUnbinder unbinder = createUnbinder(target);
        target.qualificationType = (SearchableSpinner) finder
                .castView(finder.findRequiredView(source, 2131364175, "field 'qualificationType'"), 2131364175, "field 'qualificationType'");
        target.academic = (AppCompatEditText) finder
                .castView(finder.findRequiredView(source, 2131362494, "field 'academic'"), 2131362494, "field 'academic'");
        target.specialization = (AppCompatEditText) finder
                .castView(finder.findRequiredView(source, 2131365089, "field 'specialization'"), 2131365089, "field 'specialization'");
        target.country = (SearchableSpinner) finder
                .castView(finder.findRequiredView(source, 2131362446, "field 'country'"), 2131362446, "field 'country'");
        target.city = (AppCompatEditText) finder
                .castView(finder.findRequiredView(source, 2131362370, "field 'city'"), 2131362370, "field 'city'");
        target.univeristy = (AppCompatEditText) finder
                .castView(finder.findRequiredView(source, 2131365659, "field 'univeristy'"), 2131365659, "field 'univeristy'");
        return unbinder;
    }

    protected QualificationAddUnbinder createUnbinder(T target) {
        return new QualificationAddUnbinder(target);
    }

    protected static class QualificationAddUnbinder
            implements Unbinder {
        private QualificationAddActivity target;

        protected QualificationAddUnbinder(QualificationAddActivity target) {
            this.target = target;
        }

        /**
         * A second unbind throws, so each bind allows exactly one unbind.
         */
        @Override
        public void unbind() {
            QualificationAddActivity target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            this.target = null;
        }
    }
}
