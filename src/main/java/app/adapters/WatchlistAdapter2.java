/*
 * Binds Watchlist items into the second to fourth cells of the base row layout: the left-aligned
 * name, the count of students with incomplete records and the total students. Each row is then
 * striped by styleRow.
 */
package app.adapters;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.IClickListener;
import pk.gov.dalvotra.sis.models.Watchlist;
import pk.gov.dalvotra.sis.utils.AppUtil;

/**
 * Student watchlist rows: the area or school, its students with incomplete records and its total
 * students.
 */
public class WatchlistAdapter2 extends BaseListAdapter {

    public WatchlistAdapter2(Activity activity, LinearLayout.LayoutParams[] rowParams, ArrayList list, Constants.ScreenType screenType, IClickListener clickListener) {
        super(activity, rowParams, list, screenType, clickListener);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.row_base_list, null, false);
        // Inflating with a null parent drops the XML layout params, so full-width params are set
        // here.
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        // The bind step casts to DetailViewHolder, so the holder created here must stay that type.
        return new DetailViewHolder(view);
    }

    @Override
    protected void bindViewHolder(BaseViewHolder viewHolder, int position, Object item, boolean isSelected) {
        DetailViewHolder holder = (DetailViewHolder) viewHolder;
        Watchlist watchlist = (Watchlist) item;
        holder.secondText.setText(AppUtil.getValue(watchlist.getHover_name()));
        holder.secondText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        // The counts are shown as text just as they come from the item, with no parsing or
        // summing.
        holder.thirdText.setText(AppUtil.getValue(watchlist.getStudents_incomplete_data()));
        holder.fourthText.setText(AppUtil.getValue(watchlist.getTotal_students()));
        styleRow(holder, position);
    }
}
