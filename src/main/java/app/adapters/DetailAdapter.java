/*
 * Binds PecSubjectYearWise entries to four-column rows inflated from the shared base list layout.
 * This class supplies the holder type in onCreateViewHolder and the four column texts in
 * bindViewHolder; row styling is left to the inherited styleRow.
 */
package app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.IClickListener;
import pk.gov.dalvotra.sis.models.PecSubjectYearWise;
import pk.gov.dalvotra.sis.utils.AppUtil;

/**
 * One subject's PEC result year by year: year, subject, percentage and rank.
 */
public class DetailAdapter extends BaseListAdapter {

    public DetailAdapter(Activity activity, LinearLayout.LayoutParams[] rowParams, ArrayList list, Constants.ScreenType screenType, IClickListener clickListener) {
        super(activity, rowParams, list, screenType, clickListener);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root drops the layout params from the row XML, so the next line
        // has to give the row explicit ones: full width, wrapped height.
        View view = LayoutInflater.from(activity).inflate(R.layout.row_base_list, null, false);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        // A DetailViewHolder is returned here because bindViewHolder casts to it to reach
        // fourthText; returning another holder type would make that cast fail.
        return new DetailViewHolder(view);
    }

    @Override
    protected void bindViewHolder(BaseViewHolder viewHolder, int position, Object item, boolean isSelected) {
        DetailViewHolder holder = (DetailViewHolder) viewHolder;
        PecSubjectYearWise subject = (PecSubjectYearWise) item;
        holder.firstText.setText(AppUtil.getValue(subject.getYear()));
        holder.secondText.setText(AppUtil.getValue(subject.getSubject_name()));
        holder.thirdText.setText(AppUtil.getValue(subject.getAvg_percent()));
        holder.fourthText.setText(AppUtil.getValue(subject.getSubject_rank()));
        // styleRow runs after the texts are set, using the row position.
        styleRow(holder, position);
    }
}
