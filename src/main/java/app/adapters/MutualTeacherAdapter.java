/*
 * Shows a plain RecyclerView list of mutual-transfer teachers, each row giving personal number and
 * name plus an eligibility line. The adapter keeps the caller's list and reads it by position both
 * when binding and when a row is tapped. Taps reach the IClickListener only for eligible teachers,
 * with the row position as argument, so tapping an ineligible row does nothing.
 */
package app.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.listeners.IClickListener;
import pk.gov.dalvotra.sis.models.TransferMutualTeacher;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.utils.ScalingUtil;

public class MutualTeacherAdapter extends RecyclerView.Adapter {

    private Activity activity;
    private ArrayList teachers;
    private IClickListener itemClickListener;

    public MutualTeacherAdapter(Activity activity, ArrayList teachers, IClickListener listener){
        this.activity = activity;
        this.teachers = teachers;
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return this.teachers.size();
    }

    public void bindTeacher(MutualTeacherViewHolder vh, int pos) {
        TransferMutualTeacher item = (TransferMutualTeacher) this.teachers.get(pos);
        // Both parts pass through AppUtil.getValue and are joined with " - "; for example,
        // personal number 1234 gives "1234 - " followed by the name.
        String name = AppUtil.getValue(item.getPersonalNumber()) + " - " + AppUtil.getValue(item.getTeacherName());
        vh.nameView.setText(name);
        // Ineligible teachers show the model's own message in red; eligible ones show a fixed text
        // in the app's green color resource.
        if (!item.isEligible()){
            vh.statusView.setText(item.getIneligibleMsg());
            vh.statusView.setTextColor(Color.RED);
        }else{
            vh.statusView.setText("Eligible for transfer");
            vh.statusView.setTextColor(activity.getResources().getColor(R.color.green));
        }
    }

    @Override
    public MutualTeacherViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(this.activity, R.layout.row_mutual_teacher, null);
        // The row is inflated without a parent and scaled by ScalingUtil before the holder looks
        // up its views.
        new ScalingUtil(this.activity).scaleRootView(view);
        return new MutualTeacherViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindTeacher((MutualTeacherViewHolder) holder, position);
    }

    public class MutualTeacherViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView nameView;
        public TextView statusView;


        public MutualTeacherViewHolder(View v) {
            super(v);
            nameView = (TextView) v.findViewById(R.id.teacherNameView);
            statusView = (TextView) v.findViewById(R.id.statusView);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int pos = getAdapterPosition();
            // The position is checked against NO_POSITION and against the list size because the
            // tap can arrive while the list is changing. Only eligible teachers are passed on to
            // the listener.
            if (pos != RecyclerView.NO_POSITION && pos < teachers.size()){
                TransferMutualTeacher teacher = (TransferMutualTeacher) MutualTeacherAdapter.this.teachers.get(pos);
                if (teacher.isEligible()){
                    itemClickListener.onItemClick(pos);
                }
            }

        }
    }
}
