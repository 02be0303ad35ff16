/*
 * Shows Watchlist entries in two columns of the shared three-column row: the hover name and the
 * tabs value. It uses a plain BaseViewHolder, and BaseListAdapter provides clicks and row styling.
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

public class WatchlistAdapter3 extends BaseListAdapter {
  private Activity activity;


  public WatchlistAdapter3(Activity activity, LinearLayout.LayoutParams[] layoutParams, ArrayList mArrayList, Constants.ScreenType screenType,
                          IClickListener listener) {
    super(activity, layoutParams, mArrayList, screenType, listener);
    this.activity = activity;

  }



  @Override
  public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View v = LayoutInflater.from(this.activity).inflate(R.layout.row_base_3_cols_detailed,null,false) ;
    RecyclerView.LayoutParams  lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT) ;
    v.setLayoutParams(lp);
    // A plain holder, so the third column is never bound.
    return  new BaseViewHolder(v) ;
  }

  @Override
  public void bindViewHolder(BaseViewHolder holder, int position, Object item, boolean firstItem) {
    Watchlist  obj = (Watchlist) item;
    holder.firstText.setText(obj.getHover_name());
    // The tabs value passes through AppUtil.getValue and gets a trailing space, while the hover
    // name is set as is.
    holder.secondText.setText( AppUtil.getValue(obj.getTabs())+" ");
    styleRow(holder, position);
  }
}
