/*
 * Lists TransferRequest records in one of two row layouts chosen by screenType.
 * TRANSFER_IN_REQUEST rows show the person and father names plus a status icon whose taps go to
 * clickListener. Transfer-out rows show the EMIS code, both names, and accept and reject icons
 * that pass the row position and tapped view to the IAcceptReject listener; tapping the row itself
 * opens a popup with the school name and EMIS code. getItemViewType returns the screenType ordinal
 * for every position, and bindViewHolder casts the holder by screenType, so both choices must
 * agree. Names fall back to the s_urdu_name and s_fg_urdu_name fields when the primary field is
 * null, empty or the literal "null".
 */
package app.adapters;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import pk.gov.dalvotra.sis.MyApplication;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.IAcceptReject;
import pk.gov.dalvotra.sis.listeners.IClickListener;
import pk.gov.dalvotra.sis.models.TransferRequest;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.R;

public class TransferRequestAdapter extends StudentListAdapter {

  /**
   * May be null; PositionClickListener checks before calling it.
   */
  private IAcceptReject acceptRejectListener;

  public TransferRequestAdapter(Activity activity, LinearLayout.LayoutParams[] layoutParams, ArrayList mArrayList,
                                Constants.ScreenType screen_type, IClickListener listener,
                                IAcceptReject acceptRejectListener) {
    super(activity, layoutParams, mArrayList, screen_type, listener);
    this.acceptRejectListener = acceptRejectListener;
  }

  @Override
  public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View v = LayoutInflater.from(this.activity).inflate(R.layout.row_base_3_cols_detailed, null, false);
    RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    v.setLayoutParams(lp);
    // viewType is the screenType ordinal produced by getItemViewType.
    if (viewType == Constants.ScreenType.TRANSFER_OUT_REQUEST.ordinal()) {
      // transfer out requests get accept and reject buttons
      return new TransferOutViewHolder(v);
    }
    // transfer in requests get a clickable status icon
    return new TransferInViewHolder(v);
  }

  @Override
  public int getItemViewType(int position) {
    // Every position returns the same value, so one adapter never mixes the two holder kinds.
    return screenType.ordinal();
  }

  /**
   * Captures the position at bind time rather than reading the holder's position when clicked.
   */
  private class PositionClickListener implements View.OnClickListener{
    private int position;

    public PositionClickListener(int position) {
      this.position = position;
    }

    @Override
    public void onClick(View v) {
      // With no listener, accept and reject taps do nothing.
      if(acceptRejectListener !=null) {
        acceptRejectListener.onItemClick(position, v);
      }
    }
  }


  @Override
  protected void bindViewHolder(BaseViewHolder holder, int position, Object item, boolean firstItem) {
    TransferRequest obj = (TransferRequest) item;
    // Each name stays a single space when neither of its fields holds a usable value.
    String teacher_name = " ";
    String father_name = " ";
    // person_name wins; for example, person_name "null" with s_urdu_name "X" gives "X".
    if (obj.getPerson_name() != null && obj.getPerson_name().length() > 0 && !obj.getPerson_name().equals("null")) {
      teacher_name = obj.getPerson_name();
    } else if (obj.getS_urdu_name() != null && obj.getS_urdu_name().length() > 0 && !obj.getS_urdu_name().equals("null")) {
      teacher_name = obj.getS_urdu_name();
    }

    if (obj.getFather_name() != null && obj.getFather_name().length() > 0 && !obj.getFather_name().equals("null")) {
      father_name = obj.getFather_name();
    } else if (obj.getS_fg_urdu_name() != null && obj.getS_fg_urdu_name().length() > 0 && !obj.getS_fg_urdu_name().equals("null")) {
      father_name = obj.getS_fg_urdu_name();
    }
    // Even positions use evenRowColor and odd ones oddRowColor; secondText is coloured here for
    // both layouts, and the other columns are coloured in each branch.
    if (position % 2 == 0) {
      holder.secondText.setBackgroundColor(MyApplication.evenRowColor);
    } else {
      holder.secondText.setBackgroundColor(MyApplication.oddRowColor);
    }
    if (screenType == Constants.ScreenType.TRANSFER_IN_REQUEST) {
      TransferInViewHolder inHolder = (TransferInViewHolder) holder;
      holder.firstText.setText(AppUtil.capitailizeWords(teacher_name));
      holder.secondText.setText(AppUtil.capitailizeWords(father_name));
      if (position % 2 == 0) {
        inHolder.statusIcon.setBackgroundColor(MyApplication.evenRowColor);
      } else {
        inHolder.statusIcon.setBackgroundColor(MyApplication.oddRowColor);
      }
      // A status that is neither Pending nor Rejected clears the image.
      if (obj.getRequest_status().equals("Pending")) {
        inHolder.statusIcon.setImageResource(R.drawable.status_pending);
      } else if (obj.getRequest_status().equals("Rejected")) {
        inHolder.statusIcon.setImageResource(R.drawable.status_rejected);
      } else {
        inHolder.statusIcon.setImageDrawable(null);
      }
      // A new listener is set on each bind with the bound position, replacing the holder's own
      // listener set in its constructor.
      inHolder.statusIcon.setOnClickListener(new View.OnClickListener(){
        @Override
        public void onClick(View v) {
          clickListener.onItemClick(position);
        }
      });
    } else {
      TransferOutViewHolder outHolder = (TransferOutViewHolder) holder;
      // In the transfer-out layout the first column holds the EMIS code and the names shift one
      // column right.
      holder.firstText.setText(obj.getS_emis_code());
      holder.firstText.setGravity(Gravity.CENTER| Gravity.CENTER);
      holder.secondText.setText(AppUtil.capitailizeWords(teacher_name));
      holder.secondText.setGravity(Gravity.LEFT| Gravity.CENTER);
      outHolder.thirdText.setText(AppUtil.capitailizeWords(father_name));
      outHolder.thirdText.setGravity(Gravity.LEFT| Gravity.CENTER);
      if (position % 2 == 0) {
        outHolder.thirdText.setBackgroundColor(MyApplication.evenRowColor);
        outHolder.actionLayout.setBackgroundColor(MyApplication.evenRowColor);
      } else {
        outHolder.thirdText.setBackgroundColor(MyApplication.oddRowColor);
        outHolder.actionLayout.setBackgroundColor(MyApplication.oddRowColor);
      }
      // Both icons use the same listener class; onItemClick receives the tapped view, whose tag
      // (9999 or 10000) tells the icons apart.
      outHolder.rejectIcon.setOnClickListener(new PositionClickListener(position));
      outHolder.acceptIcon.setOnClickListener(new PositionClickListener(position));
      // The row listener and tag are set on every bind, so a recycled row opens the popup for its
      // current position.
      outHolder.rowView.setOnClickListener(popupClickListener);
      // The popup listener reads this tag to find the request, so it must be an Integer position
      // within items.
      outHolder.rowView.setTag(Integer.valueOf(position));
    }
    // Base-class row styling runs after the column-specific colours above.
    styleRow( holder, position);
  }

  // shows the school name and EMIS code of the request whose index is the clicked view's tag
  private View.OnClickListener popupClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      try {
        LayoutInflater layoutInflater
                = (LayoutInflater) activity
                .getSystemService(activity.LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.transfer_school_popup, null);
        // The tag must be an Integer within items; a missing tag, a non-Integer tag or an
        // out-of-range index throws and is caught below, so no popup appears.
        final int pos = (Integer)v.getTag();
        // items is inherited from the parent adapter, not declared in this class.
        TransferRequest currentItem = (TransferRequest) items.get(pos);
        // The popup layout's root view must itself be a TextView, because the inflated view is
        // cast directly.
        TextView schName = (TextView) popupView;
        schName.setText("School Name: "+currentItem.getS_name()+"\nEmis Code: "+currentItem.getS_emis_code());
        final PopupWindow popupWindow = new PopupWindow(
                activity);
        popupWindow.setContentView(popupView);
        popupWindow.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Lets a touch outside the popup dismiss it; the background drawable is set just above.
        popupWindow.setOutsideTouchable(true);
        // The popup is anchored just below the tapped row.
        popupWindow.showAsDropDown(v);
      } catch (Exception e) {
        // Any failure is only printed and the tap has no visible effect.
        e.printStackTrace();
      }
    }
  };


  /**
   * Appends the status icon as an extra column sized by rowParams[3]; the row's root view must be
   * a LinearLayout.
   */
  public class TransferInViewHolder extends BaseViewHolder {
    public ImageView statusIcon;

    public TransferInViewHolder(View v) {
      super(v);

      statusIcon = new ImageView(activity);
      // The layoutParams array passed to the constructor needs at least four entries here, and
      // five for the transfer-out holder.
      statusIcon.setLayoutParams(TransferRequestAdapter.this.rowParams[3]);
      // This holder handles icon taps only until bindViewHolder replaces the listener.
      statusIcon.setOnClickListener(this);
      ((LinearLayout) v).addView(statusIcon);
    }


    @Override
    public void onClick(View v) {
      // Delegates unchanged to BaseViewHolder.
      super.onClick(v);
    }
  }

  /**
   * Extends DetailViewHolder so thirdText is available, and appends an action column sized by
   * rowParams[4] holding the accept and reject icons.
   */
  public class TransferOutViewHolder extends DetailViewHolder {

    public LinearLayout actionLayout;
    public ImageView acceptIcon;
    public ImageView rejectIcon;


    public TransferOutViewHolder(View v) {
      super(v);

      actionLayout = new LinearLayout(activity);
      actionLayout.setLayoutParams(TransferRequestAdapter.this.rowParams[4]);
      actionLayout.setOrientation(LinearLayout.HORIZONTAL);
      actionLayout.setOnClickListener(this);
      actionLayout.setGravity(Gravity.CENTER);

      // A StateListDrawable uses the first state that matches, so pressed and focused show the
      // pressed image; the empty state array matches everything and must be added last.
      StateListDrawable acceptState = new StateListDrawable();

      acceptState.addState(new int[]{android.R.attr.state_pressed}, activity.getResources().getDrawable(R.drawable.transfer_accept_pressed));
      acceptState.addState(new int[]{android.R.attr.state_focused}, activity.getResources().getDrawable(R.drawable.transfer_accept_pressed));
      acceptState.addState(new int[]{}, activity.getResources().getDrawable(R.drawable.transfer_accept));

      acceptIcon = new ImageView(activity);
      acceptIcon.setImageDrawable(acceptState);
      // Tags 9999 and 10000 differ so that the view passed to onItemClick identifies which icon
      // was tapped.
      acceptIcon.setTag(9999);
      acceptIcon.setPadding(10, 10, 10, 10);

      // Only rejectIcon receives these params; weight 1 gives it the action layout's leftover
      // width.
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      params.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
      params.weight=1;

      StateListDrawable rejectState = new StateListDrawable();

      rejectState.addState(new int[]{android.R.attr.state_pressed}, activity.getResources().getDrawable(R.drawable.transfer_reject_pressed));
      rejectState.addState(new int[]{android.R.attr.state_focused}, activity.getResources().getDrawable(R.drawable.transfer_reject_pressed));
      rejectState.addState(new int[]{}, activity.getResources().getDrawable(R.drawable.transfer_reject));

      rejectIcon = new ImageView(activity);
      rejectIcon.setImageDrawable(rejectState);
      rejectIcon.setTag(10000);
      rejectIcon.setPadding(10, 10, 10, 10);
      rejectIcon.setLayoutParams(params);

      // Replaces the holder listener set above, so taps on the action layout no longer reach
      // onClick.
      actionLayout.setOnClickListener(null);

      actionLayout.addView(acceptIcon);
      actionLayout.addView(rejectIcon);

      ((LinearLayout) v).addView(actionLayout);
      // rowView is inherited; its popup listener and position tag are set again on every bind.
      this.rowView = v;
      this.rowView.setOnClickListener(popupClickListener);

    }

    @Override
    public void onClick(View v) {

        if (v != null) {
          // Tags the clicked view with this holder's position and reroutes it to
          // popupClickListener, so this click and every later click on that view open the popup
          // for this row.
          v.setTag(this.getPosition());
          v.setOnClickListener(popupClickListener);
          v.performClick();
        }
    }
  }
}
