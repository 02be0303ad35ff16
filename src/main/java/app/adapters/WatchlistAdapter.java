/*
 * Lists watchlist schools with their name, tab text and three Yes/No cells for institutional
 * information, facilities and account. Each flag holds 1 when that part is incomplete, so a cell
 * reads No for 1 and Yes for any other value, including an empty one.
 */
package app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.IClickListener;
import pk.gov.dalvotra.sis.models.Watchlist;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.R;

public class WatchlistAdapter extends BaseListAdapter {
    private Activity activity;

    public WatchlistAdapter(Activity activity, LinearLayout.LayoutParams[] rowParams, ArrayList list, Constants.ScreenType screenType, IClickListener clickListener) {
        super(activity, rowParams, list, screenType, clickListener);
        this.activity = activity;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.row_base_3_cols_detailed, null, false);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        ItemViewHolder bvh = new ItemViewHolder(view);
        return bvh;
    }

    @Override
    public void bindViewHolder(BaseViewHolder viewHolder, int position, Object entity, boolean isRegisteredFocusListener) {
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        Watchlist watchlist = (Watchlist) entity;
        holder.secondText.setText(watchlist.getHover_name());
        // A space is appended to the tab text, so the cell always has some text.
        holder.thirdText.setText(AppUtil.getValue(watchlist.getTabs()) + " ");
        boolean instutionalInfoStatus = AppUtil.getValue(watchlist.getSchool_information_incomplete()).equals("1") ? false : true;
        holder.fourthText.setText(instutionalInfoStatus ? "Yes" : "No");
        // A school_facility_incomplete of 1 shows No in the fifth cell, while 0 or an empty value
        // shows Yes.
        boolean facilityInfoStatus = AppUtil.getValue(watchlist.getSchool_facility_incomplete()).equals("1") ? false : true;
        holder.fifthText.setText(facilityInfoStatus ? "Yes" : "No");
        boolean isAccount = AppUtil.getValue(watchlist.getSchool_account_incomplete()).equals("1") ? false : true;
        holder.sixthText.setText(isAccount ? "Yes" : "No");

        styleRow(holder, position);
    }

}
