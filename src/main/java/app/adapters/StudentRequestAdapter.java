/*
 * Shows student edit requests in list rows and colours each row by the request's status.
 * bindViewHolder fills the text according to the user's role level and then calls styleRow. The
 * override applies the base styling first and then bindStatusIcon, so the status background is set
 * after whatever the base styling does.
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
import pk.gov.dalvotra.sis.models.CommonInfo;
import pk.gov.dalvotra.sis.models.StudentEditRequest;
import pk.gov.dalvotra.sis.utils.AppPreferences;

public class StudentRequestAdapter extends BaseListAdapter {

    private Activity activity;
    private ArrayList requests;

    public StudentRequestAdapter(Activity activity, LinearLayout.LayoutParams[] layoutParamsArr, ArrayList layoutDataArr, Constants.ScreenType screenType, IClickListener clickListener) {
        super(activity, layoutParamsArr, layoutDataArr, screenType, clickListener);
        this.activity = activity;
        this.requests = layoutDataArr;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity).inflate(R.layout.layout_student_requests, null, false);
        v.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // A plain BaseViewHolder is enough, since only secondText and thirdText are filled.
        return new BaseViewHolder(v);
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, int position, Object data, boolean isAlternate) {
        StudentEditRequest esrRequest = (StudentEditRequest) data;

        // School-level users see the old student name and class with section; every other level
        // sees the school's EMIS name and the old student name.
        if (AppPreferences.getString("r_level", "").equals(Constants.LEVEL_SCHOOL)) {
            holder.secondText.setText(esrRequest.getStudent_name_old());
            holder.thirdText.setText(esrRequest.getClass_name() + " " + esrRequest.getSection_name());
        } else {
            holder.secondText.setText(esrRequest.getS_emis_name());
            holder.thirdText.setText(esrRequest.getStudent_name_old());
        }
        styleRow(holder, position);
    }

    @Override
    public void styleRow(BaseViewHolder holder, int position) {
        super.styleRow(holder, position);

        // The item is looked up again by position from the base list, since styleRow receives only
        // the holder and position.
        StudentEditRequest request = (StudentEditRequest) getItem(position);
        bindStatusIcon(holder, request);
    }

    public void bindStatusIcon(BaseViewHolder viewHolder, CommonInfo info) {
        StudentEditRequest request = (StudentEditRequest) info;
        // Status is matched ignoring case; a status matching none of the three leaves the
        // background as the base styling left it.
        if (request.getStatus().equalsIgnoreCase(Constants.STATUS_PENDING)) {
            setBackgroundColorRes(viewHolder, R.color.edit_request_pending);
        } else if (request.getStatus().equalsIgnoreCase(Constants.STATUS_APPROVED)) {
            setBackgroundColorRes(viewHolder, R.color.edit_request_approved);
        } else if (request.getStatus().equalsIgnoreCase(Constants.STATUS_REJECTED)) {
            setBackgroundColorRes(viewHolder, R.color.edit_request_rejected);
        }
    }
}
