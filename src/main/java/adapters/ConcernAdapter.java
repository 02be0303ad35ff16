package adapters;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

import app.adapters.BaseListAdapter;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.IClickListener;
import pk.gov.dalvotra.sis.models.RaiseConcernModel;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.views.teachers.RaiseConcernFragment;

/**
 * Lists the concerns a teacher raised, one row each with its number, the date it was raised and
 * its status. Tapping a row opens the concern and a long press asks to delete it, both through the
 * action listener.
 */
public class ConcernAdapter extends BaseListAdapter {

    /**
     * Told when a concern dialog of the list has closed.
     */
    public interface OnDialogDismissListener {
        void onDialogDismiss();
    }

    /**
     * Told which concern the user wants to open or delete.
     */
    public interface OnConcernActionListener {
        void onEdit(RaiseConcernModel concern);

        void onDelete(RaiseConcernModel concern);
    }

    private OnConcernActionListener actionListener;

    public ConcernAdapter(Activity activity, LinearLayout.LayoutParams[] rowParams, ArrayList concerns,
                          Constants.ScreenType screenType, OnDialogDismissListener dismissListener,
                          OnConcernActionListener actionListener,
                          RaiseConcernFragment.OnConcernSubmitListener submitListener) {
        // No click listener goes to the base. The one set just below passes row taps to onEdit.
        super(activity, rowParams, concerns, screenType, null);
        this.actionListener = actionListener;
        setItemClickListener(new IClickListener() {
            @Override
            public void onItemClick(int position) {
                // The base holder reports the tapped position, and the concern at that position
                // goes to the edit action.
                ConcernAdapter.this.actionListener.onEdit((RaiseConcernModel) getItem(position));
            }
        });
    }

    @Override
    protected void bindViewHolder(final BaseViewHolder holder, int position, Object item, boolean isSelected) {
        RaiseConcernModel concern = (RaiseConcernModel) item;
        // The creation time is converted from one date-time format to the other before it is
        // shown.
        holder.secondText.setText(AppUtil.getDateString2(concern.getStc_created_at(),
                AppUtil.date_time_format_1, AppUtil.date_time_format_2));
        holder.thirdText.setText(AppUtil.getValue(concern.getStc_status()));
        // Set again on every bind because holders are reused. The current adapter position is read
        // at press time, so a row that has moved since binding still deletes its own concern.
        holder.rowView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int adapterPosition = holder.getAdapterPosition();
                // A negative position means the row has left the list. Returning false leaves the
                // long press unhandled.
                if (adapterPosition < 0) {
                    return false;
                }
                actionListener.onDelete((RaiseConcernModel) getItem(adapterPosition));
                return true;
            }
        });
        styleRow(holder, position);
    }
}
