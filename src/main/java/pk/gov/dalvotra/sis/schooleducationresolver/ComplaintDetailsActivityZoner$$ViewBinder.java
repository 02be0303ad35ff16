/*
 * Connects the activity's layout to its view fields. bind looks up eleven views by resource id,
 * casts each one to its field's widget type and stores it on the target. It also attaches
 * debounced click listeners that call postComplaint and imageViewResolverClicked. It returns a
 * Holder that keeps the target, and calling unbind on that holder sets all eleven fields back to
 * null, so the activity's view fields are only usable between bind and unbind.
 */
package pk.gov.dalvotra.sis.schooleducationresolver;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import pk.gov.dalvotra.sis.R;

public class ComplaintDetailsActivityZoner$$ViewBinder<T extends ComplaintDetailsActivityZoner> implements ViewBinder<T> {

    /**
     * Returned by bind as the Unbinder; it remembers the target and the two views that were given
     * click listeners.
     */
    protected static class Holder implements Unbinder {
        View rl_image_resolver;
        View btn_submit;
        private ComplaintDetailsActivityZoner target;

        protected Holder(ComplaintDetailsActivityZoner target) {
            this.target = target;
        }

        @Override
        public void unbind() {
            // A second unbind throws because target is set to null at the end of the first call;
            // dropping the reference also stops the holder from keeping the activity reachable.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            this.target.ll_resolver = null;
            this.target.rl_imageview = null;
            this.target.textViewResolverImage = null;
            this.target.ll_detail = null;
            this.target.ll_history = null;
            this.target.et_description = null;
            this.target.btn_submit = null;
            this.target.rl_image_resolver = null;
            this.target.btn_image_resolver = null;
            this.target.spinnerStatus = null;
            this.target.rl_spinner_status = null;
            this.target = null;
        }
    }

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The holder is created before any lookup, and createHolder is the single point where a
        // subclass can supply its own Holder type.
        Holder holder = createHolder(target);
        // Each lookup requires the view to exist in source; the quoted description names the field
        // in the failure message if the view is absent or cannot be cast.
        View view = finder.findRequiredView(source,  R.id.ll_resolver, "field 'll_resolver'");
        target.ll_resolver = (LinearLayout) finder.castView(view,  R.id.ll_resolver, "field 'll_resolver'");
        view = finder.findRequiredView(source,  R.id.rl_imageview, "field 'rl_imageview'");
        target.rl_imageview = (RelativeLayout) finder.castView(view,  R.id.rl_imageview, "field 'rl_imageview'");
        view = finder.findRequiredView(source,  R.id.textViewResolverImage, "field 'textViewResolverImage'");
        target.textViewResolverImage = (TextView) finder.castView(view,  R.id.textViewResolverImage, "field 'textViewResolverImage'");
        view = finder.findRequiredView(source,  R.id.ll_detail, "field 'll_detail'");
        target.ll_detail = (LinearLayout) finder.castView(view,  R.id.ll_detail, "field 'll_detail'");
        view = finder.findRequiredView(source,  R.id.ll_history, "field 'll_history'");
        target.ll_history = (LinearLayout) finder.castView(view,  R.id.ll_history, "field 'll_history'");
        view = finder.findRequiredView(source,  R.id.et_description, "field 'et_description'");
        target.et_description = (EditText) finder.castView(view,  R.id.et_description, "field 'et_description'");
        // The layout id summary_first_button feeds the btn_submit field, and the description names
        // both the field and postComplaint because this one view serves both bindings.
        view = finder.findRequiredView(source,  R.id.summary_first_button, "field 'btn_submit' and method 'postComplaint'");
        target.btn_submit = (Button) finder.castView(view,  R.id.summary_first_button, "field 'btn_submit'");
        holder.btn_submit = view;
        // Butter Knife's debouncing listener drops rapid repeat taps, so a double tap does not
        // call postComplaint twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.postComplaint();
            }
        });
        view = finder.findRequiredView(source,  R.id.rl_image_resolver, "field 'rl_image_resolver' and method 'imageViewResolverClicked'");
        target.rl_image_resolver = (RelativeLayout) finder.castView(view,  R.id.rl_image_resolver, "field 'rl_image_resolver'");
        holder.rl_image_resolver = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.imageViewResolverClicked();
            }
        });
        view = finder.findRequiredView(source,  R.id.btn_image_resolver, "field 'btn_image_resolver'");
        target.btn_image_resolver = (ImageView) finder.castView(view,  R.id.btn_image_resolver, "field 'btn_image_resolver'");
        view = finder.findRequiredView(source,  R.id.spinnerStatus, "field 'spinnerStatus'");
        target.spinnerStatus = (Spinner) finder.castView(view,  R.id.spinnerStatus, "field 'spinnerStatus'");
        view = finder.findRequiredView(source,  R.id.rl_spinner_status, "field 'rl_spinner_status'");
        target.rl_spinner_status = (RelativeLayout) finder.castView(view,  R.id.rl_spinner_status, "field 'rl_spinner_status'");
        return holder;
    }

    protected Holder createHolder(ComplaintDetailsActivityZoner target) {
        return new Holder(target);
    }
}
