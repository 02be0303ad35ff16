/*
 * Lists transfer orders in the three-column detailed row, showing the application id, the
 * application type and the order number. Ids and order numbers that can be acted on are underlined
 * with Html.fromHtml and given click listeners that forward to an OrderClickListener. An order
 * number without an order URL instead shows a not-approved dialog when tapped. Each listener reads
 * what it needs from the clicked view's tag, which is set during binding, because the currentItem
 * field only reflects the most recently bound row.
 */
package app.adapters;

import android.app.Activity;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.IClickListener;
import pk.gov.dalvotra.sis.listeners.OrderClickListener;
import pk.gov.dalvotra.sis.models.TransferOrderItem;
import pk.gov.dalvotra.sis.utils.AppUtil;

public class TransferOrderAdapter extends BaseListAdapter {

    private Activity activity;
    /**
     * Overwritten on every bind, so it holds the last bound item rather than any tapped row.
     */
    private TransferOrderItem currentItem;
    private OrderClickListener orderClickListener;

    public TransferOrderAdapter(Activity activity, LinearLayout.LayoutParams[] layouts, ArrayList items, Constants.ScreenType screenType, IClickListener listener, OrderClickListener orderClickListener) {
        super(activity, layouts, items, screenType,listener);
        this.activity = activity;
        this.orderClickListener = orderClickListener;
    }

    @Override
    public DetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.row_base_3_cols_detailed, null, false);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new DetailViewHolder(view);
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, int position, Object item, boolean isSelected) {
        currentItem = (TransferOrderItem) item;
        DetailViewHolder h = (DetailViewHolder) holder;
        // An empty application id shows "N/A" and removes the click listener, so a reused row
        // cannot fire for the previous item.
        if (AppUtil.getValue(currentItem.getApplicationId()).isEmpty()){
            h.secondText.setText("N/A");
            h.secondText.setOnClickListener(null);
        }else{
            String appId = "<u>"+ currentItem.getApplicationId() + "</u>";
            h.secondText.setText(Html.fromHtml(appId));
            h.secondText.setOnClickListener(applicationIdClickListener);
            h.secondText.setTag(currentItem.getApplicationId() + "|" + currentItem.getApplicationType());
        }

        String type = currentItem.getApplicationType();
        // Only non-empty types are recased: the text is lower-cased and then its first letter
        // upper-cased, so "MUTUAL" becomes "Mutual". A null type is passed to setText unchanged.
        if (type!=null && !type.isEmpty()){
            type = type.toLowerCase();
            type = type.substring(0,1).toUpperCase() + type.substring(1);
        }
        h.thirdText.setText(type);
        h.thirdText.setGravity(Gravity.CENTER);

        // There are three cases. No order number shows a blank with no listener. A number without
        // a URL is plain text that opens the not-approved dialog. A number with a URL is
        // underlined and keeps the URL as its tag.
        if (AppUtil.getValue(currentItem.getOrderNumber()).isEmpty()){
            h.fourthText.setText(" ");
            h.fourthText.setOnClickListener(null);
        }else{
            if (AppUtil.getValue(currentItem.getOrderUrl()).isEmpty()){
                h.fourthText.setText(currentItem.getOrderNumber());
                h.fourthText.setOnClickListener(noOrderUrlClickListener);
            }else{
                String orderNumber = "<u>"+ currentItem.getOrderNumber() + "</u>";
                h.fourthText.setText(Html.fromHtml(orderNumber));
                h.fourthText.setOnClickListener(orderNumberClickListener);
                h.fourthText.setTag(currentItem.getOrderUrl());
            }

        }

        styleRow(holder, position);
    }

    // The tag holds "applicationId|applicationType"
    private View.OnClickListener applicationIdClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String appId = (String)v.getTag();
            // The negative limit keeps a trailing empty part, so an empty type after "|" still
            // yields two parts.
            String[] data = appId.split("\\|", -1);
            orderClickListener.onApplicationIdClick(data[0], data[1]);
        }
    };

    private View.OnClickListener orderNumberClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String url = (String)v.getTag();
            // A tag that is empty after AppUtil.getValue is ignored.
            if (!AppUtil.getValue(url).isEmpty()){
                orderClickListener.onOrderNumberClick(url);
            }
        }
    };

    private View.OnClickListener noOrderUrlClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
           AppUtil.showDialog(activity, activity.getString(R.string.application_not_approved), "", activity.getString(R.string.ok), null, null, null, 0);
        }
    };

}
