/*
 * Turns a server JSON reply into three local lookup lists (receipt descriptions, expense
 * categories and expense subcategories) and replaces the matching database tables with them on a
 * background thread. doInBackground parses everything into memory first and only then deletes and
 * rewrites the tables, so a JSONException anywhere in parsing leaves the old rows in place. The
 * boolean result goes to onPostExecute, which hands it to the listener on the UI thread with an
 * empty message.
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
import pk.gov.dalvotra.sis.models.Description;
import pk.gov.dalvotra.sis.models.ExpenseCategory;
import pk.gov.dalvotra.sis.models.ExpenseSubCategory;

public class ProcessSchoolConfigsTask extends AsyncTask {
    private ITaskResultListener listener;
    private String json;

    public ProcessSchoolConfigsTask(String json, ITaskResultListener listener) {
        this.listener = listener;
        this.json = json;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        boolean success = false;
        try {
            JSONObject jsonObject = new JSONObject(json);
            boolean responseSuccess = jsonObject.getBoolean("success");
            // A boolean "data" means there is nothing to store, so the reply's own success flag is
            // returned and the tables are not touched.
            if (jsonObject.get("data") instanceof Boolean)
                return responseSuccess;
            jsonObject = jsonObject.getJSONObject("data");
            JSONArray jsonArrayDescriptions = jsonObject.getJSONArray("nsb_receipts_descriptions");
            JSONArray jsonArrayExpenseCategories = jsonObject.getJSONArray("nsb_expense_categories");
            JSONArray jsonArrayExpenseSubCategories = jsonObject.getJSONArray("nsb_expense_subcategories");

            JSONObject jRI;
            JSONObject jEC;
            JSONObject jES;

            ArrayList<Description> descriptions = new ArrayList<>();
            for (int i = 0; i < jsonArrayDescriptions.length(); i++) {
                jRI = jsonArrayDescriptions.getJSONObject(i);
                Description record = new Description();
                record.setId(jRI.getString("snrd_id"));
                record.setName(jRI.getString("snrd_name"));
                record.setIsForNsb(jRI.getString("snrd_is_for_nsb"));
                descriptions.add(record);
            }

            ArrayList<ExpenseCategory> expenseCategories = new ArrayList<>();
            for (int i = 0; i < jsonArrayExpenseCategories.length(); i++) {
                jEC = jsonArrayExpenseCategories.getJSONObject(i);
                ExpenseCategory record = new ExpenseCategory();
                record.setId(jEC.getString("snec_id"));
                record.setName(jEC.getString("snec_name"));
                record.setIsForNsb(jEC.getString("snec_is_for_nsb"));
                expenseCategories.add(record);
            }

            ArrayList<ExpenseSubCategory> expenseSubCategories = new ArrayList<>();
            for (int i = 0; i < jsonArrayExpenseSubCategories.length(); i++) {
                jES = jsonArrayExpenseSubCategories.getJSONObject(i);
                ExpenseSubCategory record = new ExpenseSubCategory();
                // Each subcategory carries its parent category's id from "snec_parent_id", read
                // alongside its own "snec_id".
                record.setCategoryId(jES.getString("snec_parent_id"));
                record.setId(jES.getString("snec_id"));
                record.setName(jES.getString("snec_name"));
                record.setIsForNsb(jES.getString("snec_is_for_nsb"));
                expenseSubCategories.add(record);
            }

            // Old rows are cleared only after all three arrays have parsed. The save also runs
            // when "success" was false, so the reported result is the server flag rather than
            // whether anything was stored.
            DatabaseHelper.getInstance().deleteTables("table_receipts_descs", "table_expense_categories", "table_expense_subcategories");
            DatabaseHelper.getInstance().saveSchoolConfigurations(descriptions, expenseCategories, expenseSubCategories);
            success = responseSuccess;

        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("ProcessSchoolConfigTask", "error while Processing School Config class Error: \n" + e.getMessage());
        }
        // Stays false when parsing threw, so the listener sees failure for malformed or incomplete
        // JSON.
        return success;
    }

    @Override
    protected void onPostExecute(Object o) {
        // Every return in doInBackground yields a Boolean, which this cast unboxes.
        boolean success = (boolean) o;
        if (listener != null)
            listener.onResult(success, "");
    }
}
