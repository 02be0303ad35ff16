/*
 * Binds PecSubject entries to four-column rows inflated from the shared base list layout, using
 * the same DetailViewHolder as the year-wise detail list. The third column combines the school's
 * percentage with the markaz average.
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
import pk.gov.dalvotra.sis.models.PecSubject;
import pk.gov.dalvotra.sis.utils.AppUtil;

/**
 * A school's PEC result by subject: year, subject, the school's percentage (with the markaz
 * average after it where known) and the subject's rank. The chosen row is highlighted.
 */
public class PecSubjectAdapter extends BaseListAdapter {

    public PecSubjectAdapter(Activity activity, LinearLayout.LayoutParams[] rowParams, ArrayList list, Constants.ScreenType screenType, IClickListener clickListener) {
        super(activity, rowParams, list, screenType, clickListener);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A null root drops the XML layout params, so the row is given full width and wrapped
        // height explicitly.
        View view = LayoutInflater.from(activity).inflate(R.layout.row_base_list, null, false);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        // bindViewHolder casts to DetailViewHolder, so this must be the holder type returned.
        return new DetailViewHolder(view);
    }

    @Override
    protected void bindViewHolder(BaseViewHolder viewHolder, int position, Object item, boolean isSelected) {
        DetailViewHolder holder = (DetailViewHolder) viewHolder;
        PecSubject subject = (PecSubject) item;
        String percent = AppUtil.getValue(subject.getAvg_percent());
        String markazAverage = AppUtil.getValue(subject.getAvg_in_markaz());
        holder.firstText.setText(AppUtil.getValue(subject.getYear()));
        holder.secondText.setText(AppUtil.getValue(subject.getSubject_name()));
        // With a percent of "72.5" and a markaz average of "68", the cell reads "72.5 / 68". An
        // empty markaz text leaves "72.5" on its own.
        holder.thirdText.setText(markazAverage.length() > 0 ? percent + " / " + markazAverage : percent);
        holder.fourthText.setText(AppUtil.getValue(subject.getSubject_rank()));
        // Styling is applied after the texts, using the row position, as in the other base list
        // adapters.
        styleRow(holder, position);
    }
}
