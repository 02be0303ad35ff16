/*
 * Binds scheduled-meeting rows for the shared base list adapter. onCreateViewHolder inflates the
 * common row layout, and bindViewHolder fills the second to fifth text fields from a
 * TFMScheduleListingSubObject, then hands the row to styleRow. The first text field is not written
 * here.
 */
package meetings;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.adapters.BaseListAdapter;
import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.IClickListener;
import pk.gov.dalvotra.sis.models.tfm_schedule_models.TFMScheduleListingSubObject;
import pk.gov.dalvotra.sis.utils.AppUtil;

/**
 * Scheduled TFM meetings: row number, date and time, type (place or zoom), teachers invited and
 * teachers who attended.
 */
public class MeetingsAdapter extends BaseListAdapter {

    public MeetingsAdapter(Activity activity, LinearLayout.LayoutParams[] rowParams, ArrayList list, Constants.ScreenType screenType, IClickListener clickListener) {
        super(activity, rowParams, list, screenType, clickListener);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the row would have no layout params; the next line gives it
        // full width and wrapped height.
        View view = LayoutInflater.from(activity).inflate(R.layout.row_base_list, null, false);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new ItemViewHolder(view);
    }

    @Override
    protected void bindViewHolder(BaseViewHolder viewHolder, int position, Object item, boolean isSelected) {
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        // The list must hold only TFMScheduleListingSubObject items, or this cast throws.
        TFMScheduleListingSubObject meeting = (TFMScheduleListingSubObject) item;
        // Date and time are joined and trimmed: "12-03" with an empty time shows "12-03".
        holder.secondText.setText((AppUtil.getValue(meeting.getTfm_date()) + " " + AppUtil.getValue(meeting.getTfm_time())).trim());
        holder.thirdText.setText(AppUtil.getValue(meeting.getTfm_type()));
        holder.fourthText.setText(AppUtil.getValue(meeting.getTfm_invited_count()));
        holder.fifthText.setText(AppUtil.getValue(meeting.getTfm_attended_count()));
        // Styling runs after the texts are set and is given the row position.
        styleRow(holder, position);
    }
}
