/*
 * Binds the five views of CountryActivity by id for ButterKnife. bind passes straight to
 * bindViews, which creates the unbinder first and then looks up, casts and assigns each view from
 * source. findRequiredView fails on an id that is missing from the layout. The unbinder only drops
 * its reference to the activity and leaves the bound view fields set, and a second unbind call
 * throws.
 */
package pk.gov.dalvotra.sis.hrintegration.activities;


import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import pk.gov.dalvotra.sis.R;

/**
 * ButterKnife view binder class to bind views by id in {@link CountryActivity}
 *  
 */
public class CountryActivity$$ViewBinder<T extends CountryActivity> implements ViewBinder<T> {
    /** {@inheritDoc} */
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return bindViews(finder,target,source);
    }
    public Unbinder bindViews(final Finder finder, final T target, Object source) {
        Unbinder unbinder = createUnbinder(target);
        
        // Each lookup passes the field name so an error can say which binding failed; the cast
        // follows the field's declared type.
        target.list = finder.castView(finder.findRequiredView(source, R.id.files_list,"field 'list'"), R.id.files_list, "field 'list'");
        target.pleaseAddBtn = finder.castView(finder.findRequiredView(source, R.id.pleaseAddButton,"field 'pleaseAddBtn'"), R.id.pleaseAddButton, "field 'pleaseAddBtn'");
        target.header = finder.castView(finder.findRequiredView(source, R.id.files_header,"field 'header'"), R.id.files_header, "field 'header'");
        target.addBtn = finder.castView(finder.findRequiredView(source, R.id.knowledgeBase_addBtn,"field 'addBtn'"), R.id.knowledgeBase_addBtn, "field 'addBtn'");
        target.search = finder.castView(finder.findRequiredView(source, R.id.searchFiles,"field 'search'"), R.id.searchFiles, "field 'search'");
        return unbinder;
    }

    /** Creates the unbinder to be used with target */
    protected CountryUnbinder createUnbinder(CountryActivity target) {
        return new CountryUnbinder(target);
    }

    /** Unbinder holding a reference to the bound {@link CountryActivity}. */
    protected static class CountryUnbinder implements Unbinder {
        
        private CountryActivity target;
        
        /**
        * @param target The activity whose views were bound
        */
        protected CountryUnbinder(CountryActivity target) {
            this.target = target;
        }

        @Override
        public void unbind() {
            // A null target means unbind already ran once.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            target = null;
        }
    }
}
