package pk.gov.dalvotra.sis.hrintegration.activities;


import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import pk.gov.dalvotra.sis.R;

/**
 * ButterKnife view binder class to bind views by id in {@link ChangePictureActivity}
 *  
 */
public class ChangePictureActivity$$ViewBinder<T extends ChangePictureActivity> implements ViewBinder<T> {
    /** {@inheritDoc} */
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return bindViews(finder,target,source);
    }
    /**
     * Each required view is looked up by id; findRequiredView fails if the layout lacks it.
     */
    public Unbinder bindViews(final Finder finder, final T target, Object source) {
        Unbinder unbinder = createUnbinder(target);
        
        // The field names in the messages must match the fields in ChangePictureActivity so that
        // failures point to the right binding.
        target.picture = finder.castView(finder.findRequiredView(source, R.id.dashboard_picture,"field 'picture'"), R.id.dashboard_picture, "field 'picture'");
        target.takePictures = finder.castView(finder.findRequiredView(source, R.id.dashboard_takePictures,"field 'takePictures'"), R.id.dashboard_takePictures, "field 'takePictures'");
        return unbinder;
    }

    /** Creates the unbinder to be used with target */
    protected ChangePictureUnbinder createUnbinder(ChangePictureActivity target) {
        // The unbinder keeps a reference to the activity until unbind; the views are never
        // cleared.
        return new ChangePictureUnbinder(target);
    }

    /** Unbinder holding a reference to the bound {@link ChangePictureActivity}. */
    protected static class ChangePictureUnbinder implements Unbinder {
        
        /**
         * This reference keeps the activity reachable for as long as the unbinder lives.
         */
        private ChangePictureActivity target;
        
        /**
        * @param target The activity whose views were bound
        */
        protected ChangePictureUnbinder(ChangePictureActivity target) {
            this.target = target;
        }

        @Override
        public void unbind() {
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            target = null;
        }
    }
}
