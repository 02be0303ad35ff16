/*
 * Binds class students into detailed rows: names in the second and third cells, the promotion year
 * in the fourth, and a status icon appended by the view holder. Each entity is cast through
 * Summary and Person to ClassStudent, so the list must hold ClassStudent objects. Tapping the icon
 * reports the row position to the click listener supplied at construction.
 */
package app.adapters;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;

import pk.gov.dalvotra.sis.MyApplication;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.IClickListener;
import pk.gov.dalvotra.sis.models.ClassStudent;
import pk.gov.dalvotra.sis.models.Person;
import pk.gov.dalvotra.sis.models.Summary;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.R;

public class StudentListAdapter extends BaseListAdapter {

    public StudentListAdapter(Activity activity, LinearLayout.LayoutParams[] rowParams, ArrayList list, Constants.ScreenType screenType, IClickListener clickListener) {
        super(activity, rowParams, list, screenType, clickListener);
        this.activity = activity;
        this.rowParams = rowParams;
        this.screenType = screenType;
        this.clickListener = clickListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.row_base_3_cols_detailed, null, false);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        StudentViewHolder svh = new StudentViewHolder(view);
        return svh;
    }

    @Override
    public int getItemViewType(int position) {
        return screenType.ordinal();
    }

    @Override
    protected void bindViewHolder(BaseViewHolder viewHolder, int position, Object entity, boolean isRegisteredFocusListener) {
        bindStudent(viewHolder, position, (Summary) entity, isRegisteredFocusListener);
    }

    @Override
    public void setScreenType(Constants.ScreenType screenType) {
        this.screenType = screenType;
    }

    protected void bindStudent(BaseViewHolder viewHolder, int position, Summary summary, boolean isRegisteredFocusListener) {
        StudentViewHolder holder = (StudentViewHolder) viewHolder;

        Person person = (Person) summary;
        ClassStudent classStudent = (ClassStudent) person;

        String studentName = " ";
        String fatherName = " ";

        // A name counts as present only when it is non-null, non-empty and not the text null.
        // Otherwise the Urdu name is tried, and if both fail the cell shows a single space.
        if (classStudent.getPerson_name() != null && classStudent.getPerson_name().length() > 0 && !classStudent.getPerson_name().equals("null")) {
            studentName = classStudent.getPerson_name();
        } else if (classStudent.getS_urdu_name() != null && classStudent.getS_urdu_name().length() > 0 && !classStudent.getS_urdu_name().equals("null")) {
            studentName = classStudent.getS_urdu_name();
        }

        // The father's name follows the same English-then-Urdu fallback.
        if (classStudent.getFather_name() != null && classStudent.getFather_name().length() > 0 && !classStudent.getFather_name().equals("null")) {
            fatherName = classStudent.getFather_name();
        } else if (classStudent.getS_fg_urdu_name() != null && classStudent.getS_fg_urdu_name().length() > 0 && !classStudent.getS_fg_urdu_name().equals("null")) {
            fatherName = classStudent.getS_fg_urdu_name();
        }


        holder.secondText.setText(AppUtil.capitailizeWords(studentName));
        holder.thirdText.setText(AppUtil.capitailizeWords(fatherName));

        Constants.RecordStatus rs = classStudent.getStatusType();

        // The icon is cleared first, so a status other than pending, completed or rejected leaves
        // it blank instead of showing a recycled holder's image.
        holder.statusIcon.setImageDrawable(null);

        // A new listener on each bind ties an icon tap to this row's position, replacing the one
        // the holder set in its constructor.
        holder.statusIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(position);
                }
            }
        });


        if (rs == Constants.RecordStatus.PENDING) {
            holder.statusIcon.setImageResource(R.drawable.status_pending);
        } else if (rs == Constants.RecordStatus.COMPLETED) {
            holder.statusIcon.setImageResource(R.drawable.status_completed);
        } else if (rs == Constants.RecordStatus.REJECTED) {
            holder.statusIcon.setImageResource(R.drawable.status_rejected);
        }

        String prDate = AppUtil.getValue(classStudent.getS_promotion_date());
        // Only a value with three dash-separated parts is checked, and its first part is compared
        // with the current year. A promotion in the current year shows that year plus a space, and
        // any other year or shape shows a single space.
        if (prDate.length() > 0 && prDate.split("-").length == 3) {
            Calendar calendar = Calendar.getInstance();
            int currentYear = calendar.get(Calendar.YEAR);
            if (currentYear == Integer.parseInt(prDate.split("-")[0])) {
                holder.fourthText.setText(prDate.split("-")[0] + " ");
            } else {
                holder.fourthText.setText(" ");
            }
        } else {
            holder.fourthText.setText(" ");
        }

        // Only the icon gets the parity colour here: even positions get evenRowColor and odd ones
        // oddRowColor, and the text cells are left to styleRow.
        if (position % 2 == 0) {
            holder.statusIcon.setBackgroundColor(MyApplication.evenRowColor);
        } else {
            holder.statusIcon.setBackgroundColor(MyApplication.oddRowColor);
        }
        holder.secondText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        holder.thirdText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        styleRow(holder, position);
    }

    public class StudentViewHolder extends DetailViewHolder {
        public ImageView statusIcon;

        public StudentViewHolder(View itemView) {
            super(itemView);
            // The icon is built in code, sized by rowParams[4], and appended after the inherited
            // cells, so rowParams needs at least five entries.
            statusIcon = new ImageView(activity);
            statusIcon.setLayoutParams(rowParams[4]);
            statusIcon.setOnClickListener(this);
            ViewGroup group = (LinearLayout) itemView;
            group.addView(statusIcon);
        }

        @Override
        public void onClick(View v) {
            super.onClick(v);
        }
    }
}
