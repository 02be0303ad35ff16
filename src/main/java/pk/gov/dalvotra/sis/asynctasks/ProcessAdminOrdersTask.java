/*
 * Turns the admin orders reply into TransferOrderItem records in the background and swaps them
 * into table_admin_orders. doInBackground always returns a Boolean, which AsyncTask hands to
 * onPostExecute on the main thread, where the listener receives it with an empty message.
 */
package pk.gov.dalvotra.sis.asynctasks;

import app.data.DatabaseHelper;

import android.os.AsyncTask;
import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pk.gov.dalvotra.sis.listeners.ITaskResultListener;
import pk.gov.dalvotra.sis.models.TransferOrderItem;

/**
 * Parses the admin orders response off the main thread and replaces the stored orders (the order
 * number and the link to the order document) with the parsed list.
 */
public class ProcessAdminOrdersTask extends AsyncTask {
    private ITaskResultListener listener;
    private String json;

    public ProcessAdminOrdersTask(String json, ITaskResultListener listener) {
        this.json = json;
        this.listener = listener;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        boolean success = false;
        try {
            JSONObject jsonObject = new JSONObject(json);
            // The flag is read before "data", so a reply without a boolean "success" throws,
            // reports false and leaves the stored orders untouched.
            boolean responseSuccess = jsonObject.getBoolean("success");
            // A boolean "data" means there are no orders to store.
            if (jsonObject.get("data") instanceof Boolean)
                return responseSuccess;

            JSONArray jsonArrayOrders = jsonObject.getJSONArray("data");

            ArrayList<TransferOrderItem> orders = new ArrayList<>();
            // An entry missing either key throws here, before the delete below, so the orders
            // already stored stay as they were.
            for (int i = 0; i < jsonArrayOrders.length(); i++) {
                JSONObject jO = jsonArrayOrders.getJSONObject(i);
                TransferOrderItem record = new TransferOrderItem();
                record.setOrderUrl(jO.getString("transfer_order_url"));
                record.setOrderNumber(jO.getString("transfer_order_number"));
                orders.add(record);
            }

            // The table is emptied only after the whole array has parsed. An empty array clears it
            // and stores nothing.
            DatabaseHelper.getInstance().deleteFromTable("table_admin_orders");
            DatabaseHelper.getInstance().saveAdminOrders(orders);
            // The result is the server's flag. A reply with "success" false that still carries an
            // array replaces the orders but reports false.
            success = responseSuccess;

        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("ProcessAdminOrdersTask", "error while processing admin orders: " + e.getMessage());
        }
        return success;
    }

    @Override
    protected void onPostExecute(Object o) {
        boolean success = (boolean) o;
        if (listener != null)
            listener.onResult(success, "");
    }
}
