/*
 * Binds school status rows, each a SchoolSBIPStatus, into a six-column list. The columns are a
 * 1-based row number, the school name joined to its EMIS code with " - ", then the teacher counts
 * for verified, rejected, pending approval and total. Each column except the row number forwards a
 * tap to the SchoolRowClickListener with the row's position. Sweet-alert button clicks only close
 * that alert.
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
import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.IClickListener;
import pk.gov.dalvotra.sis.listeners.IClickListenerWithView;
import pk.gov.dalvotra.sis.models.SchoolSBIPStatus;

public class SchoolStatusAdapter extends BaseListAdapter implements SweetAlertDialog.OnSweetClickListener{
    private Context context;
    String label = "";
    /**
     * Receives row taps. It is separate from the IClickListener and IClickListenerWithView handed
     * to the base adapter.
     */
    private SchoolRowClickListener listener;
    ArrayList items;
    private int lastPosition = 0;

    public SchoolStatusAdapter (Activity activity, LinearLayout.LayoutParams[] params,
									ArrayList items, Constants.ScreenType type, IClickListener listener,
									IClickListenerWithView viewListener, SchoolRowClickListener rowClickListener) {
		super(activity, params, items, type, listener, viewListener);
		this.context = activity;
        this.listener = rowClickListener;
        // Keeps the same list reference that the base adapter receives.
        this.items = items;
	}

    public interface SchoolRowClickListener{
        void onRowClick(int position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        // Inflating with a null parent drops the layout's root layout params. The next line
        // therefore sets full-width, wrap-height params by hand.
        View itemView = LayoutInflater.from(context).inflate(R.layout.list_item_total_teacher_status, null, false);
        itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new ItemViewHolder(itemView);
    }

    @Override
    public void bindViewHolder(BaseViewHolder vh, final int position, Object item, boolean isSelected){
        ItemViewHolder viewHolder = (ItemViewHolder) vh;
        SchoolSBIPStatus schoolTeacherCount = (SchoolSBIPStatus) item;
        // Row numbers are the position plus one, so the first row shows 1.
        viewHolder.firstText.setText(Integer.toString(position + 1));
        viewHolder.secondText.setText(schoolTeacherCount.getSchoolName()+" - "+schoolTeacherCount.getSchoolEmisCode());
        viewHolder.secondText.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        // Each click listener captures the position at bind time. A tap reports the index the row
        // had when it was last bound.
        viewHolder.secondText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All five tappable columns call the same callback, so a tap anywhere but the
                // number column counts as a tap on the row.
                listener.onRowClick(position);
            }
        });

        viewHolder.thirdText.setText(schoolTeacherCount.getTeachersVerified());
        viewHolder.thirdText.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
        viewHolder.thirdText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRowClick(position);
            }
        });

        viewHolder.fourthText.setText(schoolTeacherCount.getTeachersRejected());
        viewHolder.fourthText.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
        viewHolder.fourthText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRowClick(position);
            }
        });

        viewHolder.fifthText.setText(schoolTeacherCount.getTeachersPendingApproval());
        viewHolder.fifthText.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
        viewHolder.fifthText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRowClick(position);
            }
        });

        // Row styling comes from the base adapter and is keyed on the row position.
        styleRow(viewHolder, position);
        viewHolder.sixthText.setText(schoolTeacherCount.getTotalTeachers());
        viewHolder.sixthText.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
        viewHolder.sixthText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRowClick(position);
            }
        });

    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        // Any button on a sweet alert just closes it with its animation.
        sweetAlertDialog.dismissWithAnimation();
    }

}
