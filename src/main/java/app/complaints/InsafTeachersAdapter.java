/*
 * Renders one row per teacher in a six-column table: serial number, name, CNIC, type, a
 * head-teacher status cell and a review-status cell. Rows are inflated from row_teacher_insaf and
 * filled in bindViewHolder. That method turns the item's head-teacher, AEO and DDEO status strings
 * into labels and colors by comparing them, case-insensitively, against string resources. The
 * head-teacher status is defaulted on the item itself before the review cell is worked out,
 * because later branches compare that field directly.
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
import pk.gov.dalvotra.sis.models.InsafTeacherSubObject;
import pk.gov.dalvotra.sis.utils.AppUtil;

public class InsafTeachersAdapter extends BaseListAdapter implements SweetAlertDialog.OnSweetClickListener {

    ArrayList items;
    private TeacherActionListener listener;
    private int position;
    private Context context;
    String designation;

    /**
     * The same list reference goes to the base adapter and into this class's items field, so both
     * see any change the caller makes to it.
     */
    public InsafTeachersAdapter(Activity context, LinearLayout.LayoutParams[] layoutParams, ArrayList items, Constants.ScreenType screenType, IClickListener myself, IClickListenerWithView innerCaller ,TeacherActionListener listener, String designation) {
        super(context, layoutParams, items, screenType, myself, innerCaller);
        ArrayList<View> viewsAL = new ArrayList<View>();
        position = 0;
        this.context = context;
        this.listener = listener;
        this.items = items;
        this.designation = designation;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root drops any layout params declared on the row's root, so width
        // MATCH_PARENT and height WRAP_CONTENT are set on the next line to make each row span the
        // list.
        View v = LayoutInflater.from(context).inflate(R.layout.row_teacher_insaf, null, false);
        v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new ItemViewHolder(v);
    }

    @Override
    public void bindViewHolder(BaseViewHolder viewHolder, final int position, Object object, boolean isSelected) {
        // The row object is cast to InsafTeacherSubObject, so the list given to the constructor
        // must hold only that type.
        final ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
         final InsafTeacherSubObject item = (InsafTeacherSubObject) object;


        // S #
        itemViewHolder.firstText.setText(Integer.toString(position + 1));

        item.getIt_status();

        //Name Column
        itemViewHolder.secondText.setText(item.getIt_name());

        //CNIC Coulumn
        itemViewHolder.thirdText.setText(item.getIt_cnic());

        //Teacher Type
        itemViewHolder.fourthText.setText(item.getIt_type());
        itemViewHolder.fourthText.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);

        styleRow(itemViewHolder, position);

        //Teacher Head Master Status Column

        itemViewHolder.fifthText.setText("");
        if (item.getIt_ht_status() != null)
        {
            // Status values are compared case-insensitively against string resources. A non-null
            // status that matches neither resource leaves the cell empty.
            if (item.getIt_ht_status().equalsIgnoreCase(context.getResources().getString(R.string.active))){
                itemViewHolder.fifthText.setText(context.getResources().getString(R.string.approved));
                itemViewHolder.fifthText.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
            }
            else if(item.getIt_ht_status().equalsIgnoreCase(context.getResources().getString(R.string.stop_status))){
                itemViewHolder.fifthText.setText(context.getResources().getString(R.string.common_stop));
                itemViewHolder.fifthText.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
            }
        }
        else
        {
            // A missing head-teacher status is written back into the item as "active" and shown as
            // approved. The inactive/active checks further down read this field directly, so the
            // default keeps them from comparing against null, and it stays on the model for later
            // binds.
            item.setIt_ht_status("active");
            itemViewHolder.fifthText.setText(context.getResources().getString(R.string.approved));
            itemViewHolder.fifthText.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        }

        //AEO Status Column
        itemViewHolder.sixthText.setText("");

        // Branches are tried in order: the AEO status is checked first against eval_request, then
        // temp_stop with no DDEO status, then perm_stop, and only if none of these matches does a
        // non-empty DDEO status decide the label.
        if (item.getIt_aeo_status().equalsIgnoreCase(context.getResources().getString(R.string.eval_request)))
        {
            itemViewHolder.sixthText.setText(context.getResources().getString(R.string.red_teach_title));
            itemViewHolder.sixthText.setOnClickListener(null);
            itemViewHolder.sixthText.setTextColor(context.getResources().getColor(R.color.redElite));
        }
        else if(item.getIt_aeo_status().equalsIgnoreCase(context.getResources().getString(R.string.temp_stop)) && AppUtil.getValue(item.getIt_ddeo_status()).isEmpty())
        {
            itemViewHolder.sixthText.setText(context.getResources().getString(R.string.not_reviewed));
            itemViewHolder.sixthText.setTextColor(context.getResources().getColor(R.color.redElite));
            itemViewHolder.sixthText.setOnClickListener(null);
        }
        else if(item.getIt_aeo_status().equalsIgnoreCase(context.getResources().getString(R.string.perm_stop)))
        {
            itemViewHolder.sixthText.setText(context.getResources().getString(R.string.proposal_endorsed));
            itemViewHolder.sixthText.setTextColor(context.getResources().getColor(R.color.greenElite));
            itemViewHolder.sixthText.setOnClickListener(null);
        }
        else if(!AppUtil.getValue(item.getIt_ddeo_status()).isEmpty())
        {
            // Reached, for example, when the AEO status is temp_stop and a DDEO status is present,
            // because the temp_stop branch above needs an empty DDEO status. A DDEO status of
            // perm_stop then shows proposal_notendorsed in green.
            if (item.getIt_ddeo_status().equalsIgnoreCase(context.getResources().getString(R.string.eval_request)))
            {
                itemViewHolder.sixthText.setText(context.getResources().getString(R.string.not_reviewed));
                itemViewHolder.sixthText.setTextColor(context.getResources().getColor(R.color.redElite));
                itemViewHolder.sixthText.setOnClickListener(null);
            }
            else if (item.getIt_ddeo_status().equalsIgnoreCase(context.getResources().getString(R.string.perm_stop)))
            {
                itemViewHolder.sixthText.setText(context.getResources().getString(R.string.proposal_notendorsed));
                itemViewHolder.sixthText.setTextColor(context.getResources().getColor(R.color.greenElite));
                itemViewHolder.sixthText.setOnClickListener(null);
            }
        else if(item.getIt_ht_status().equalsIgnoreCase("inactive") && item.getIt_ddeo_status().equalsIgnoreCase(context.getResources().getString(R.string.temp_stop)))
            {
                // A DDEO temp_stop shows no_action_taken in orange. Both cells get new click
                // listeners, which replace whatever listener a reused view carried.
                itemViewHolder.sixthText.setText(context.getResources().getString(R.string.no_action_taken));
                itemViewHolder.sixthText.setTextColor(context.getResources().getColor(R.color.orangeElite));
                itemViewHolder.fifthText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                       // in case of inactive status
                    }
                });
                itemViewHolder.sixthText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                       // in case of inactive status
                    }
                });
            }
            else if(item.getIt_ht_status().equalsIgnoreCase("active") && item.getIt_ddeo_status().equalsIgnoreCase(context.getResources().getString(R.string.temp_stop)))
            {
                // Same outcome for an "active" head-teacher status; a head-teacher status that is
                // neither value leaves the cell blank.
                itemViewHolder.sixthText.setText(context.getResources().getString(R.string.no_action_taken));
                itemViewHolder.sixthText.setTextColor(context.getResources().getColor(R.color.orangeElite));
                itemViewHolder.fifthText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                   // in case of active status
                    }
                });
                itemViewHolder.sixthText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                   // in case of active status
                    }
                });
            }
        }
        // Applied in every case, including when no branch matched and the cell stays empty.
        itemViewHolder.sixthText.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
    }


    /**
     * Declares no methods; InsafTeachersFragment implements it and passes itself in.
     */
    public interface TeacherActionListener {
    }

    /**
     * Closes whichever SweetAlert dialog was clicked, with its exit animation.
     */
    @Override
    public void onClick(SweetAlertDialog sw) {
        sw.dismissWithAnimation();
    }

}//end of class
