/*
 * Shows transfer applications awaiting comments in the first two columns of the shared
 * three-column row, with clicks and row styling handled by BaseListAdapter. The content depends on
 * the "r_level" preference. When it equals Constants.APPLICATION_ID_LEVEL, a row shows the
 * application id and applicant name; otherwise it shows the applicant name and the school the
 * application comes from.
 */
package app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.complaints.CommentsListener;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.IClickListener;
import pk.gov.dalvotra.sis.models.TransferApplicationsForCommentsModel;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.R;

public class TransferCommentsAdapter extends BaseListAdapter {
  private Activity activity;
  /**
   * Refers to the same list object that is passed to the base class.
   */
  private ArrayList items;

    public TransferCommentsAdapter(Activity activity, LinearLayout.LayoutParams[] layoutParams, ArrayList mArrayList, Constants.ScreenType screenType, CommentsListener commentsListener,IClickListener listener) {
        super(activity, layoutParams, mArrayList, screenType, listener);
        this.activity = activity;
        this.items=mArrayList;

    }

  @Override
  public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View v = LayoutInflater.from(this.activity).inflate(R.layout.row_base_3_cols_detailed, null, false);
    RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    v.setLayoutParams(lp);
    // A plain BaseViewHolder, so only the first and second columns are bound.
    return new BaseViewHolder(v);
  }

  @Override
  public void bindViewHolder(BaseViewHolder holder, int position, Object item, boolean firstItem) {
    TransferApplicationsForCommentsModel mItem = (TransferApplicationsForCommentsModel) item;
    // The preference is read on every bind, so a level change shows the next time rows are
    // rebound.
    if (AppPreferences.getString("r_level", "").equals(Constants.APPLICATION_ID_LEVEL)) {
      holder.firstText.setText(mItem.getApplication_id());
      holder.secondText.setText(mItem.getApplicant_name());

    } else {
      holder.firstText.setText(mItem.getApplicant_name());
      holder.secondText.setText(mItem.getApplication_from_school_name());

    }
    styleRow(holder, position);

  }


}
