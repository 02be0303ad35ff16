/*
 * Lists schools with their census submission state: name and EMIS code in the second cell, the
 * submission time in the third, and a status label in the fourth. Pending, Verified or Rejected in
 * any letter case is shown as stored, Scheduled is shown as In Process, and an empty status as Not
 * Submitted. Submission times are shortened using month names loaded from resources in the
 * constructor.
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
import pk.gov.dalvotra.sis.models.SchoolCensusStatus;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.R;

public class SchoolCensusStatusAdapter extends BaseListAdapter {
    private Activity activity;
    private String[] monthNames;

    public SchoolCensusStatusAdapter(Activity activity, LinearLayout.LayoutParams[] rowParams, ArrayList list, Constants.ScreenType screenType, IClickListener clickListener) {
        super(activity, rowParams, list, screenType, clickListener);
        this.activity = activity;
        // Indexed by month number minus one, so the array must have an entry for each month value
        // that can appear.
        monthNames = this.activity.getResources().getStringArray(R.array.census_month_names);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.row_base_3_cols_detailed, null, false);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        DetailViewHolder bvh = new DetailViewHolder(view);
        return bvh;
    }

    @Override
    public void bindViewHolder(BaseViewHolder viewHolder, final int position, Object entity, boolean isRegisteredFocusListener) {
        DetailViewHolder holder = (DetailViewHolder) viewHolder;
        SchoolCensusStatus schoolSchoolCensusStatus = (SchoolCensusStatus) entity;
        holder.secondText.setText(schoolSchoolCensusStatus.getSchoolName() + " - " + schoolSchoolCensusStatus.getSchoolEmisCode());

        String status = AppUtil.getValue(schoolSchoolCensusStatus.getStatus());
        // The time cell and its hint are cleared first, so a reused holder does not keep a
        // previous school's time.
        holder.thirdText.setText("");
        holder.thirdText.setHint("");
        if (!AppUtil.getValue(status).isEmpty()) {
            if (AppUtil.getValue(status).equalsIgnoreCase("Pending") ||
                    AppUtil.getValue(status).equalsIgnoreCase("Verified") ||
                    AppUtil.getValue(status).equalsIgnoreCase("Rejected")
                    ) {
                holder.fourthText.setText(schoolSchoolCensusStatus.getStatus());
            } else if (AppUtil.getValue(status).equalsIgnoreCase("Scheduled")) {
                holder.fourthText.setText("In Process");
            }

            String dos = schoolSchoolCensusStatus.getDateOfSubmission();
            if (!AppUtil.getValue(dos).isEmpty()) {
                // A value with exactly one space is taken as date and time. For year-MM-dd
                // HH:mm:ss with month 03 and day 05, the cell shows 05-monthNames[2], HH:mm,
                // dropping the year and seconds. Any other shape is shown unchanged.
                if (dos.split(" ").length == 2) {
                    String date = dos.split(" ")[0];
                    String time = dos.split(" ")[1];
                    int m = AppUtil.getIntValue(date.split("-")[1]);
                    date = date.split("-")[2] + "-" + monthNames[m - 1];
                    time = time.split(":")[0] + ":" + time.split(":")[1];
                    date = date + ", " + time;
                    holder.thirdText.setText(date);
                } else {
                    holder.thirdText.setText(dos);
                }
            }

        } else {
            holder.fourthText.setText("Not Submitted");
        }
        styleRow(holder, position);
    }
}
