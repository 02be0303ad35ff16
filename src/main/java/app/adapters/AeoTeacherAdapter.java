/*
 * Renders rows for a list of AEOTeacher records in the three-column detailed row layout, showing
 * name, designation and subject, and tints rows whose verification status is "Rejected". The
 * subject list is read once from DatabaseHelper when the adapter is built. Every bind uses that
 * list to turn a teacher's subject value into a display name. Each bind ends in styleRow, which
 * applies the base styling first and the rejection highlight after it, so the highlight colors
 * win.
 */
package app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.data.DatabaseHelper;
import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.IClickListener;
import pk.gov.dalvotra.sis.models.AEOTeacher;
import pk.gov.dalvotra.sis.models.SpinnerItem;
import pk.gov.dalvotra.sis.utils.AppUtil;

public class AeoTeacherAdapter extends BaseListAdapter {

    private Activity activity;
    private ArrayList subjects;

    public AeoTeacherAdapter(Activity activity, LinearLayout.LayoutParams[] layouts, ArrayList items, Constants.ScreenType screenType, IClickListener listener) {
        super(activity, layouts, items, screenType, listener);
        this.activity = activity;
        // Loaded only here, so subjects added to the database after construction do not appear
        // until a new adapter is created.
        this.subjects = DatabaseHelper.getInstance().getTeacherSubjects();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.row_base_3_cols_detailed, null, false);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new DetailViewHolder(view);
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, int position, Object item, boolean isSelected) {
        DetailViewHolder holder1 = (DetailViewHolder) holder;
        AEOTeacher teacher = (AEOTeacher) item;
        holder1.secondText.setText(teacher.getTeacher_name());
        holder1.thirdText.setText(AppUtil.getValue(teacher.getDesignation())+" ");
        // A positive index is reduced by one before the lookup, so an index of 3 reads
        // subjects.get(2). Zero or less falls back to the raw subject text followed by a space.
        int subject_index = AppUtil.getIndex(subjects, teacher.getSubject());
        if (subject_index>0) {
            subject_index--;
            holder1.fourthText.setText(((SpinnerItem) subjects.get(subject_index)).getItem_name());
        }else{
            holder1.fourthText.setText(AppUtil.getValue(teacher.getSubject())+" ");
        }
        styleRow(holder1,position );
    }

    @Override
    public void styleRow(BaseViewHolder vh, int pos) {
        super.styleRow(vh, pos);
        AEOTeacher teacher = (AEOTeacher) getItem(pos);
        String status = teacher.getVerification_status();
        highlightIfRejected(status , vh);
    }

    public void highlightIfRejected(String status, BaseViewHolder vh) {
        // The match is exact and case-sensitive; null or any other status leaves the base row
        // styling as it is.
        if (status != null && status.equals("Rejected")){
            setTextColorRes(vh, R.color.colorWhite);
            setBackgroundColorRes(vh, R.color.pink);
        }
    }
}
