package app.adapters;

import android.app.Activity;
import android.view.Gravity;
import android.widget.LinearLayout;

import java.util.ArrayList;

import app.complaints.ComplaintRegistrationFragment;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.IClickListener;
import pk.gov.dalvotra.sis.models.ComplaintModel;

/**
 * Rows of the teacher's complaints: row number, complaint number and status. A tap opens the
 * complaint through the click listener.
 */
public class ComplaintsAdapter extends BaseListAdapter {

    /**
     * The submit listener is accepted with the click listener but not stored; a submitted
     * complaint reaches the list screen directly.
     */
    public ComplaintsAdapter(Activity activity, LinearLayout.LayoutParams[] layoutParams, ArrayList complaints, Constants.ScreenType screenType, IClickListener clickListener, ComplaintRegistrationFragment.OnSubmitListener submitListener) {
        super(activity, layoutParams, complaints, screenType, clickListener);
    }

    @Override
    protected void bindViewHolder(BaseViewHolder holder, int position, Object item, boolean isSelected) {
        // The list must hold only ComplaintModel objects, or this cast throws.
        ComplaintModel complaint = (ComplaintModel) item;
        holder.secondText.setText(complaint.getC_complaint_idFk());
        holder.thirdText.setText(complaint.getC_status());
        // Set on every bind so a recycled holder always shows the status left-aligned.
        holder.thirdText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        styleRow(holder, position);
    }
}
