/*
 * Implements ButterKnife's ViewBinder for QualificationDetailsActivity, binding its one required
 * contentView container by id. It returns an unbinder that holds the target, clears only that
 * reference and throws if unbound twice.
 */
package pk.gov.dalvotra.sis.hrintegration.activities;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import pk.gov.dalvotra.sis.R;

public class QualificationDetailsActivity$$ViewBinder<T extends QualificationDetailsActivity>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target,
                                                               Object source) {
        QualificationDetailsUnbinder unbinder = createUnbinder(target);
        target.contentView = (LinearLayout) finder
                .castView(finder.findRequiredView(source, R.id.contentView, "field 'contentView'"), R.id.contentView, "field 'contentView'");
        // If contentView is missing or of another type, the Finder throws before this return.
        return unbinder;
    }

    protected QualificationDetailsUnbinder createUnbinder(T target) {
        return new QualificationDetailsUnbinder(target);
    }

    protected static class QualificationDetailsUnbinder
            implements Unbinder {
        private QualificationDetailsActivity target;

        protected QualificationDetailsUnbinder(QualificationDetailsActivity target) {
            this.target = target;
        }

        @Override
        public void unbind() {
            // A second unbind finds the reference already null and throws IllegalStateException.
            QualificationDetailsActivity target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            this.target = null;
        }
    }
}
