/*
 * Shows Watchlist entries in three columns: the hover name, the teachers_incomplete_data count and
 * the total_teachers count. It creates DetailViewHolder rows so the third column can be filled,
 * and leaves clicks and row styling to BaseListAdapter.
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

public class WatchlistCountAdapter extends BaseListAdapter {

  private Activity activity;

  public WatchlistCountAdapter(Activity activity, LinearLayout.LayoutParams[] layoutParams, ArrayList mArrayList, Constants.ScreenType screenType, IClickListener listener) {
    super(activity, layoutParams, mArrayList, screenType, listener);
    this.activity = activity;


  }


  @Override
  public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View v = LayoutInflater.from(this.activity).inflate(R.layout.row_base_3_cols_detailed, null, false);
    RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    v.setLayoutParams(lp);
    // A DetailViewHolder, so the cast in bindViewHolder holds and thirdText exists.
    return new DetailViewHolder(v);
  }

  @Override
  public void bindViewHolder(BaseViewHolder holder, int position, Object item, boolean firstItem) {
    DetailViewHolder detailHolder = (DetailViewHolder)holder;
    Watchlist obj = (Watchlist) item;
    detailHolder.firstText.setText(obj.getHover_name());
    // Both counts pass through AppUtil.getValue and get a trailing space; the hover name is set
    // directly.
    detailHolder.secondText.setText(AppUtil.getValue(obj.getTeachers_incomplete_data()) + " ");
    detailHolder.thirdText.setText(AppUtil.getValue(obj.getTotal_teachers())+" ");
    styleRow(detailHolder, position);
  }
}
