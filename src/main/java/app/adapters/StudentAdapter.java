/*
 * Lists students with their name and father name, plus a cross icon in an extra cell at the end of
 * each row. bindViewHolder picks each name with fallbacks and then calls the overridden styleRow.
 * styleRow adds the icon images, alternating background colors and an icon click handler on top of
 * the base styling. Taps on the icon and taps on the whole row both report the row position to the
 * IClickListener, when one is set.
 */
package app.adapters;

import android.app.Activity;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import pk.gov.dalvotra.sis.MyApplication;
import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.IClickListener;
import pk.gov.dalvotra.sis.models.ClassStudent;

public class StudentAdapter extends BaseListAdapter {
    private Activity activity;



    public StudentAdapter(Activity activity, LinearLayout.LayoutParams[] rowParams, ArrayList items, Constants.ScreenType type, IClickListener listener) {
        super(activity, rowParams, items ,type, listener);
        this.activity = activity;
    }

    static Activity getActivity(StudentAdapter adapter) {
        return adapter.activity;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.row_base_list, null, false);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new StudentViewHolder(view);
    }

    @Override
    protected void bindViewHolder(BaseViewHolder holder, int position, Object object, boolean isNew) {
        holder.secondText.setHighlighted(isNew);
        holder.firstText.setHighlighted(isNew);
        // Each name defaults to a single space when neither source has a usable value.
        String sName = " ";
        String fName = " ";
        ClassStudent student = (ClassStudent) getItem(position);
        // A value counts only if it is non-null, non-empty and not the literal text "null".
        // Otherwise the Urdu field is tried next.
        if (student.getPerson_name() != null && student.getPerson_name().length() > 0 && !student.getPerson_name().equals("null"))
            sName = student.getPerson_name();
        else if (student.getS_urdu_name() != null && student.getS_urdu_name().length() > 0 && !student.getS_urdu_name().equals("null"))
            sName = student.getS_urdu_name();

        if (student.getFather_name() != null && student.getFather_name().length() > 0 && !student.getFather_name().equals("null"))
            fName = student.getFather_name();
        else if (student.getS_fg_urdu_name() != null && student.getS_fg_urdu_name().length() > 0 && !student.getS_fg_urdu_name().equals("null"))
            fName = student.getS_fg_urdu_name();

        holder.secondText.setText(sName);
        holder.thirdText.setText(fName);
        styleRow(holder, position);
    }

    /**
     * Runs the base styling first, then rebuilds the icon drawable and click handler on every
     * bind, so a recycled row always reports its current position.
     */
    @Override
    protected void styleRow(BaseViewHolder holder, final int position) {
        super.styleRow(holder, position);
        StudentViewHolder studentViewHolder = (StudentViewHolder) holder;
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed}, activity.getResources().getDrawable(R.drawable.ic_cross_touch));
        states.addState(new int[]{android.R.attr.state_focused}, activity.getResources().getDrawable(R.drawable.ic_cross_touch));
        states.addState(new int[]{}, activity.getResources().getDrawable(R.drawable.ic_cross));
        studentViewHolder.icon.setImageDrawable(states);
        // Even positions, starting with 0, take the even-row color, and odd positions take the
        // odd-row color. Both the third text cell and the icon are painted.
        if (position % 2 == 0) {
            holder.thirdText.setBackgroundColor(MyApplication.evenRowColor);
            ((StudentViewHolder) holder).icon.setBackgroundColor(MyApplication.evenRowColor);
        } else {
            holder.thirdText.setBackgroundColor(MyApplication.oddRowColor);
            ((StudentViewHolder) holder).icon.setBackgroundColor(MyApplication.oddRowColor);
        }

        // The position is captured when the row is bound. A tap reports it only when a click
        // listener was supplied.
        studentViewHolder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null)
                    clickListener.onItemClick(position);
            }
        });
    }

    public class StudentViewHolder extends BaseViewHolder implements View.OnClickListener {
        public ImageView icon;

        /**
         * Appends the icon after the base cells, sized by rowParams[3], and makes the holder
         * handle clicks on the whole row.
         */
        public StudentViewHolder(View view) {
            super(view);
            LinearLayout lParent = (LinearLayout) view;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 0, 1);
            icon = new ImageView(getActivity(StudentAdapter.this));
            icon.setLayoutParams(rowParams[3]);
            lParent.addView(icon);
            this.rowView = view;
            this.itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Row taps report getPosition(), the holder's current position, and they are ignored
            // when no listener was supplied.
            if (clickListener != null)
                clickListener.onItemClick(getPosition());
        }
    }
}
