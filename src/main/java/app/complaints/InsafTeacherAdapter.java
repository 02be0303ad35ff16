/*
 * Binds teacher rows into row_base_3_cols_detailed: a 1-based serial number, name, CNIC and type,
 * then a status label and a coloured review message. The label and message are worked out from the
 * AEO and DDEO status strings. Statuses are matched, ignoring case, against the pending, approved
 * and rejected string resources, so a status value is only recognised when it equals one of them.
 * Rows are inflated without a parent and then given their list layout params explicitly.
 */
package app.complaints;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.ArrayList;

import app.adapters.BaseListAdapter;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.IClickListener;
import pk.gov.dalvotra.sis.listeners.IClickListenerWithView;
import pk.gov.dalvotra.sis.models.InsafTeacherSubObject;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.R;

public class InsafTeacherAdapter extends BaseListAdapter implements SweetAlertDialog.OnSweetClickListener {
    /**
     * Context used for inflation and for every string and colour lookup during binding.
     */
    private Context activity;
    ArrayList items;
    private TeacherAdapterListener listener;

    private int position = 0;
    String schoolId;

    public interface TeacherAdapterListener {
    }

    public InsafTeacherAdapter(Activity context, LinearLayout.LayoutParams[] params, ArrayList items, Constants.ScreenType screenType, IClickListener iClickListener, IClickListenerWithView iClickListenerWithView, TeacherAdapterListener teacherAdapterListener, String schoolId) {
        super(context, params, items, screenType, iClickListener, iClickListenerWithView);
        new ArrayList();
        this.activity = context;
        this.listener = teacherAdapterListener;
        this.items = items;
        this.schoolId = schoolId;
    }

    @Override
    public BaseListAdapter.BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with a null parent drops the root's layout params from the XML, which is why
        // the next line sets them.
        View inflate = LayoutInflater.from(this.activity).inflate(R.layout.row_base_3_cols_detailed, (ViewGroup) null, false);
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so each row spans the list width and takes
        // the height of its content.
        inflate.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        return new BaseListAdapter.ItemViewHolder(inflate);
    }

    @Override
    public void bindViewHolder(BaseListAdapter.BaseViewHolder holder, final int position, Object item, boolean selected) {
        BaseListAdapter.ItemViewHolder itemViewHolder = (BaseListAdapter.ItemViewHolder) holder;
        final InsafTeacherSubObject insafTeacherSubObject = (InsafTeacherSubObject) item;
        // position is 0-based, so the first row shows 1.
        itemViewHolder.firstText.setText(Integer.toString(position + 1));
        insafTeacherSubObject.getIt_ht_status();
        itemViewHolder.secondText.setText(insafTeacherSubObject.getIt_name());
        itemViewHolder.thirdText.setText(insafTeacherSubObject.getIt_cnic());
        itemViewHolder.fourthText.setText(insafTeacherSubObject.getIt_type());
        itemViewHolder.fourthText.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        styleRow(itemViewHolder, position);
        // The AEO status is read here without AppUtil.getValue, so it must be non-null for every
        // item. Pending is tested first, so a pending AEO status wins whatever the DDEO status
        // holds.
        if (insafTeacherSubObject.getIt_aeo_status().equalsIgnoreCase(this.activity.getResources().getString(R.string.pending))) {
            itemViewHolder.fifthText.setText("Pending");
            itemViewHolder.fifthText.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
            itemViewHolder.sixthText.setText(this.activity.getResources().getString(R.string.awaiting_aeo_review));
            itemViewHolder.sixthText.setTextColor(this.activity.getResources().getColor(R.color.status_orange));
            itemViewHolder.sixthText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else if (!insafTeacherSubObject.getIt_aeo_status().equalsIgnoreCase(this.activity.getResources().getString(R.string.approved)) || !AppUtil.getValue(insafTeacherSubObject.getIt_ddeo_status()).isEmpty()) {
            // Approved only when both the AEO and DDEO statuses match R.string.approved.
            if (insafTeacherSubObject.getIt_aeo_status().equalsIgnoreCase(this.activity.getResources().getString(R.string.approved)) && !AppUtil.getValue(insafTeacherSubObject.getIt_ddeo_status()).isEmpty() && insafTeacherSubObject.getIt_ddeo_status().equalsIgnoreCase(this.activity.getResources().getString(R.string.approved))) {
                // Reached only when the AEO status is not approved or a DDEO status is present.
                // For example, AEO "approved" with DDEO "approved" lands here, while AEO
                // "approved" with an empty DDEO goes to the last else instead.
                itemViewHolder.fifthText.setText("Approved");
                itemViewHolder.fifthText.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
                itemViewHolder.sixthText.setText(this.activity.getResources().getString(R.string.verified));
                itemViewHolder.sixthText.setTextColor(this.activity.getResources().getColor(R.color.doc_uploaded_text));
                itemViewHolder.sixthText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            } else if (!AppUtil.getValue(insafTeacherSubObject.getIt_aeo_status()).isEmpty() && insafTeacherSubObject.getIt_aeo_status().equalsIgnoreCase(this.activity.getResources().getString(R.string.rejected))) {
                // An AEO rejection is tested before a DDEO rejection, so a row rejected by both
                // shows rejected_by_aeo.
                itemViewHolder.fifthText.setText("Rejected");
                itemViewHolder.fifthText.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
                itemViewHolder.sixthText.setText(this.activity.getResources().getString(R.string.rejected_by_aeo));
                itemViewHolder.sixthText.setTextColor(this.activity.getResources().getColor(R.color.status_red));
                itemViewHolder.sixthText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            } else if (!AppUtil.getValue(insafTeacherSubObject.getIt_ddeo_status()).isEmpty() && insafTeacherSubObject.getIt_ddeo_status().equalsIgnoreCase(this.activity.getResources().getString(R.string.rejected))) {
                // The label stays "Pending" while the message reports the DDEO rejection. For
                // example, AEO "approved" with DDEO "rejected" passes the outer test, fails the
                // approved check and lands here.
                itemViewHolder.fifthText.setText("Pending");
                itemViewHolder.fifthText.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
                itemViewHolder.sixthText.setText(this.activity.getResources().getString(R.string.rejected_by_ddeo));
                itemViewHolder.sixthText.setTextColor(this.activity.getResources().getColor(R.color.status_red));
                itemViewHolder.sixthText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            } else {
                // Any other combination, such as an unrecognised AEO status with no DDEO status,
                // clears both texts and removes the click listener.
                itemViewHolder.fifthText.setText("");
                itemViewHolder.sixthText.setText("");
                itemViewHolder.sixthText.setOnClickListener(null);
            }
        } else {
            // Reached when the AEO status is approved and AppUtil.getValue gives an empty DDEO
            // status.
            itemViewHolder.fifthText.setText("Pending");
            itemViewHolder.fifthText.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
            itemViewHolder.sixthText.setText(this.activity.getResources().getString(R.string.awaiting_ddeo_review));
            itemViewHolder.sixthText.setTextColor(this.activity.getResources().getColor(R.color.status_orange));
            itemViewHolder.sixthText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
        // Set once after all branches so the sixth column is left-aligned in every case.
        itemViewHolder.sixthText.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        // Closes, with its exit animation, any sweet alert that reports a click to this adapter.
        sweetAlertDialog.dismissWithAnimation();
    }
}
