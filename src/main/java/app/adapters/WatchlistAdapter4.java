/*
 * Shows one Watchlist per row in the three-column detailed row layout. The value of
 * getSss_school_emis_code goes in the second column and getSss_school_name in the third. Each bind
 * ends with styleRow from BaseListAdapter.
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

public class WatchlistAdapter4 extends BaseListAdapter {

    private Activity activity;

    public WatchlistAdapter4(Activity activity, LinearLayout.LayoutParams[] layouts, ArrayList items, Constants.ScreenType screenType, IClickListener listener) {
        super(activity, layouts, items, screenType, listener);
        this.activity = activity;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.row_base_3_cols_detailed, null, false);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        // A plain BaseViewHolder is used, since bindViewHolder only touches secondText and
        // thirdText.
        return new BaseViewHolder(view);
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, int position, Object item, boolean isSelected) {
        Watchlist watchlist = (Watchlist) item;
        holder.secondText.setText(watchlist.getSss_school_emis_code());
        holder.thirdText.setText(watchlist.getSss_school_name());
       // Alignment is set on each bind, so both columns end up left-aligned and vertically
       // centered whatever the layout declares.
       holder.thirdText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        holder.secondText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

        this.styleRow(holder, position);
    }
}
