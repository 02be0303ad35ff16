/*
 * Lists locally stored tree entries in four columns and lets the user delete one after a
 * confirmation dialog. DeleteTree posts the delete to the server when connected and the entry has
 * a tree id; otherwise it saves the request offline. Both paths end in removeFromList, which drops
 * the row from the adapter and the backing list and updates the stored record with status 1
 * instead of deleting it. The header, footer, message, empty and search views are hidden.
 */
package app.school.survey;

import android.view.View;
import android.widget.LinearLayout;

import app.adapters.BaseListAdapter;
import app.adapters.TreeAdapter;
import app.data.DatabaseHelper;
import display.ScreenMetrics;
import app.network.SyncManager;
import app.ui.BaseListFragment;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.IAcceptReject;
import pk.gov.dalvotra.sis.listeners.IResponseListener;
import pk.gov.dalvotra.sis.models.TreeDetails;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.utils.Connectivity;

public class TreeListFragment extends BaseListFragment implements IAcceptReject {

    /**
     * Handed to the adapter and refilled in place by loadData, so the adapter and fragment share
     * one list.
     */
    ArrayList treeList = new ArrayList<>();

    @Override
    public BaseListAdapter createAdapter() {
        return new TreeAdapter(getActivity(), createLayoutParams(), treeList,this);
    }

    @Override
    public String getEmptyMessage() {
        return "No data entered.";
    }

    @Override
    public String[] getFilters() {
        // Supplies the four column labels for the list.
        return new String[]{"Type", "Plantation Date", "Count","Action"};
    }

    @Override
    public ArrayList getItems() {
        return treeList;
    }

    @Override
    public void loadData() {
        treeList.clear();
        treeList.addAll(DatabaseHelper.getInstance().getTreeDetailsList());
    }

    @Override
    public void hideExtraViews() {
        super.hideExtraViews();
        messageText.setVisibility(View.GONE);
        messageText.setText("");
        headerLayout.setVisibility(View.GONE);
        footerLayout.setVisibility(View.GONE);
    }

    @Override
    protected void hideFooterViews() {
        super.hideFooterViews();
        emptyLayout.setVisibility(View.GONE);
        searchField.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(final int position, View view) {

        SweetAlertDialog.OnSweetClickListener confirmLis = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismissWithAnimation();
                // Rechecked because the list may have shrunk between opening the dialog and
                // confirming.
                if (position < treeList.size()) {
                    TreeDetails item = (TreeDetails) treeList.get(position);
                    DeleteTree(position, item);
                }
            }
        };

        SweetAlertDialog.OnSweetClickListener canLis = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismissWithAnimation();
            }
        };

        String message = "Do you really want to delete this entry?";

        AppUtil.showDialog(getActivity(), message, getString(R.string.concfirm_exit), getString(R.string.nbyes),
                confirmLis, getString(R.string.nbno), canLis, 3);
    }

    @Override
    public LinearLayout.LayoutParams[] createLayoutParams() {
        LinearLayout.LayoutParams params1, params2, params3,params4;

        // Columns take 21%, 46%, 18% and 14% of screen width, each 10% of width tall. On a
        // 1080-pixel screen this gives widths 226, 496, 194 and 151 and height 108.
        params1 = new LinearLayout.LayoutParams((int) (ScreenMetrics.screenWidth * 0.21),
                (int) (ScreenMetrics.screenWidth * 0.1));

        params2 = new LinearLayout.LayoutParams((int) (ScreenMetrics.screenWidth * 0.46),
                (int) (ScreenMetrics.screenWidth * 0.1));

        params3 = new LinearLayout.LayoutParams((int) (ScreenMetrics.screenWidth * 0.18),
                (int) (ScreenMetrics.screenWidth * 0.1));

        params4 = new LinearLayout.LayoutParams((int) (ScreenMetrics.screenWidth * 0.14),
                (int) (ScreenMetrics.screenWidth * 0.1));

        LinearLayout.LayoutParams[] paramsArray = {params1, params2, params3,params4};

        // Columns after the first get a 2-pixel left margin.
        for (int i = 1; i < 4; i++) {
            paramsArray[i].setMargins(2, 0, 0, 0);
        }
        return paramsArray;
    }

    /**
     * Removes from the adapter and from treeList separately, each guarded by its own bounds check.
     * The record is kept in the database with status set to 1 rather than deleted.
     */
    private void removeFromList(int position,TreeDetails item){
        if (position < adapter.getItemCount()) {
            adapter.removeItem(position);
            adapter.notifyDataSetChanged();
        }

        if (position < treeList.size()) {
            treeList.remove(position);
        }

        item.setStatus(1);
        DatabaseHelper.getInstance().updateTreeDetails(item);

    }

    /**
     * The school id comes from the "selected_schools" preference; unset ids become "0" and a
     * missing session becomes an empty string.
     */
    private HashMap getParams(TreeDetails item){
        HashMap p = new HashMap<String, String>();
        p.put(Constants.KEY_SESSION_ID, AppPreferences.getString("u_session_id", ""));
        p.put("districts_id", "" + AppPreferences.getInt("districts", 0));
        p.put("tehsils_id", "" + AppPreferences.getInt("tehsils", 0));
        p.put("markazes_id", "" + AppPreferences.getInt("markazes", 0));
        p.put("schools_id", "" + AppPreferences.getInt("selected_schools", 0));

        p.put("tree_id",item.getTreeId());
        return p;
    }

    private void sendRequest(HashMap params,int position,TreeDetails item){

        // The loading dialog is dismissed first on every reply path.
        showLoadingDialog("Deleting");

        try {

            SyncManager.getInstance().postRequestToServer(params, Constants.DELETE_TREE_URL, new IResponseListener() {
                @Override
                public void onError(VolleyError error) {
                    dismissCurrentDialog();
                    showAlert(getString(R.string.server_err), getString(R.string.unable_to_connect), 1);
                }

                @Override
                public void onResponse(String response) {

                    dismissCurrentDialog();

                    try {
                        JSONObject resp = new JSONObject(response);

                        boolean success = resp.getBoolean("success");
                        String message = resp.getString("message");

                        // The row is removed only on success; a failure leaves the list and
                        // database untouched.
                        if(!success){
                            showAlert(getString(R.string.server_err), message, 1);
                        }else{
                            removeFromList(position,item);
                            showAlert(getString(R.string.msg_success), message, 2);
                        }

                    } catch (Exception e) {
                        // Any exception while reading the reply, including missing keys, is
                        // reported as a parse error.
                        showAlert(getString(R.string.server_err), getString(R.string.unable_to_parse), 1);
                    }
                }
            });
        }catch (JSONException e){
            // Reached only if the request could not be built, so the dialog shown above is closed
            // here.
            dismissCurrentDialog();
            showAlert(getString(R.string.server_err), getString(R.string.unable_to_parse), 1);
        }
    }

    private void DeleteTree(int position,TreeDetails item){
        // The same parameters serve both the direct request and the offline queue.
        HashMap params = getParams(item);
        if(Connectivity.isConnected(getContext()) && !AppUtil.getValue(item.getTreeId()).isEmpty()){

            sendRequest(params,position,item);
        }else{
            // Offline, or not yet on the server: queue the request and remove locally
            AppUtil.saveToOffline(getActivity(),Constants.DELETE_TREE_OFFLINE,params,
                    "Your request for delete has been saved. Please sync when connected with internet.",
                    "Saved",(int)item.getLocalDbId(),false);

            removeFromList(position,item);
        }
    }

    private void showAlert(String title,String message,int type){

        AppUtil.showDialog(getActivity(),message,title,getString(R.string.nbOk),null,
                null,null,type);
    }
}
