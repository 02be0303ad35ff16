/*
 * Shows the sanctioned posts of the school stored in the "schools" preference, for one post type,
 * as a four-column list, and lets the user change a post's count or delete it through a dialog
 * that posts to the server. loadItems reads rows from the local database, flags repeated
 * designation, subject and grade combinations so createAdapter can show the legend, and for
 * teachers blanks grades of designations with at most one allowed grade. Tapping a row checks
 * connectivity, opens the edit dialog, and requestChange sends the request through SyncManager.
 * PostSaveListener then updates or removes the local row and refreshes the adapter. The static
 * postsType is written in onCreateView and read by PostsTabFragment when it opens the add screen.
 */
package app.school.survey;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.adapters.BaseListAdapter;
import app.adapters.SanctionPostAdapter;
import app.data.DatabaseHelper;
import display.ScreenMetrics;
import app.network.SyncManager;
import app.ui.BaseFragment;
import app.ui.base.AttendanceSummaryFragment;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.IResponseListener;
import pk.gov.dalvotra.sis.models.CommonInfo;
import pk.gov.dalvotra.sis.models.Designation;
import pk.gov.dalvotra.sis.models.SancPost;
import pk.gov.dalvotra.sis.models.SpinnerItem;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.utils.Connectivity;
import pk.gov.dalvotra.sis.widgets.HelveticaButton;
import pk.gov.dalvotra.sis.widgets.HelveticaEditText;

public class PostListFragment extends AttendanceSummaryFragment {

    /**
     * Static, so it is shared by every instance: it holds the type of the list whose view was
     * created most recently, and stays empty until one has been. It lets the parent tab pass the
     * current type to the add-post screen.
     */
    public static String postsType="";

    /**
     * The same list instance is handed to the adapter; loadItems clears and refills it rather than
     * replacing it, so the adapter's reference stays valid.
     */
    private ArrayList postList = new ArrayList<>();
    /**
     * Defaults to "Teachers" when no arguments are given. It is matched against ssp_type in the
     * query and decides in loadItems whether grades are cleared.
     */
    private String postType = "Teachers";
    /**
     * Written by loadItems and read by createAdapter, so the legend only appears if the items were
     * loaded before the adapter is built.
     */
    private boolean hasDuplicates = false;

    @Override
    public BaseListAdapter createAdapter() {
        // The legend is only ever made visible here; nothing in this class hides it again.
        if(hasDuplicates){
            legendLayout.setVisibility(View.VISIBLE);
        }
        return new SanctionPostAdapter(getActivity(),createLayoutParams(),postList,type,this);
    }

    @Override
    public String getEmptyMessage() {
        // getResources needs an attached fragment, so a detached one gets an empty message
        // instead.
        if(isAdded())
            return getResources().getString(R.string.no_sanctioned_post_found);
        return "";
    }

    @Override
    public String[] getColumnHeaders() {
        return new String[]{"#","Post Name","Sanctioned","Filled"};
    }

    @Override
    public ArrayList getItems() {
        return postList;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void loadItems() {
        // The school id defaults to 0 when the preference is unset, and postType is placed between
        // single quotes in the SQL condition.
        String condition = "school_idFk = " + AppPreferences.getInt("schools", 0) + " AND ssp_type = '" + postType+"'";

        ArrayList tempList = DatabaseHelper.getInstance().getSanctionedPosts(condition);

        // Duplicates are found before grades are cleared, so they are compared on the stored
        // grades: two rows equal except for grades "9" and "10" are not flagged, even if both
        // grades are later blanked.
        hasDuplicates = markDuplicates(tempList);

        if(postType.contentEquals("Teachers"))
            clearInvalidGrades(tempList);

        // Cleared only after the new rows are fully prepared, then refilled in place.
        postList.clear();

        postList.addAll(tempList);
    }

    @Override
    public void hideExtraViews() {
        super.hideExtraViews();

        // Hidden after the superclass has handled its own views, so the filter view stays gone
        // whatever the superclass sets.
        filterView.setVisibility(View.GONE);
    }

    /**
     * Compares every pair once and flags only the later element of a matching pair, so the first
     * occurrence stays unflagged. For three equal rows A, B, C, B and C are flagged and A is not.
     * Returns true when any pair matched.
     */
    private boolean markDuplicates(ArrayList list){

        boolean hasDuplicates = false;

        // A null, empty or single-item list cannot contain a pair, so it returns false without
        // scanning.
        if(list==null || list.size()<=1)
            return false;

        for (int i = 0; i < list.size(); i++) {
            SancPost item = (SancPost) list.get(i);
            for (int j = i+1; j < list.size(); j++) {
                SancPost tmp = (SancPost) list.get(j);

                if(AppUtil.getValue(item.getDesignation()).contentEquals(AppUtil.getValue(tmp.getDesignation())) &&
                        AppUtil.getValue(item.getSubject()).contentEquals(AppUtil.getValue(tmp.getSubject())) &&
                        AppUtil.getValue(item.getGrade()).contentEquals(AppUtil.getValue(tmp.getGrade()))){
                    tmp.setDuplicate(true);
                    hasDuplicates = true;
                }
            }
        }

        return hasDuplicates;
    }

    /**
     * Counts the grade items whose numeric name lies within the designation's inclusive minimum
     * and maximum grade. With minimum 6, maximum 8 and grades 1 to 10 the result is 3.
     */
    private int countValidGrades(String designationId,ArrayList items){

        ArrayList gradeList = new ArrayList();

        Designation designation = findDesignation(designationId);

        if(designation!=null) {

            int min_grade = AppUtil.getIntValue(designation.getMin_grade());
            int max_grade = AppUtil.getIntValue(designation.getMax_grade());

            for (Object obj:items) {
                SpinnerItem item = (SpinnerItem) obj;
                int tmpGrade = AppUtil.getIntValue(item.getItem_name());
                if(tmpGrade>=min_grade && tmpGrade<=max_grade)
                    gradeList.add(item);
            }
        }
        // An unknown designation leaves the list empty, so 0 is returned and clearInvalidGrades
        // blanks that post's grade.
        return gradeList.size();
    }

    // A grade is kept only when the designation allows more than one grade
    private void clearInvalidGrades(ArrayList list){

        // The grade list is loaded once and reused for every post in the loop.
        ArrayList gradeItems = DatabaseHelper.getInstance().getGrades();

        for (Object obj:list) {
            SancPost item = (SancPost) obj;
            // Each call looks up the designation anew, which reloads all teacher designations from
            // the database for every post.
            if(countValidGrades(item.getSsp_designation_idFk(),gradeItems)<=1){
                item.setGrade("");
            }
        }
    }


    /**
     * Shows the progress dialog with the given title, then posts. The listener later changes
     * BaseFragment.currentDialog, so it works on the dialog shown here. A JSONException from the
     * post is only printed.
     */
    public void sendRequest(HashMap params, String url, IResponseListener listener,String message) {
        {
            try {

                showDialog(message, getString(R.string.msg_sending));

                SyncManager.getInstance().postRequestToServer(params, url, listener);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (getArguments() != null) {
            // Sets both the instance type and the shared static one before the superclass builds
            // the view; a bundle without the key sets both to null.
            postType = postsType = getArguments().getString("KEY_POSTS_TYPE");
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Checks only the device connection, not whether the server answers; when offline it shows an
     * error dialog and returns false.
     */
    private boolean checkInternet(){
        if(!Connectivity.isConnected(getActivity())){
            AppUtil.showDialog(getActivity(),"Connect with internet","Error",getString(R.string.nbOk),null,
                    null,null,3);
            return false;
        }
        return true;
    }


    /**
     * Linear search over all teacher designations by std_id; returns null when none matches.
     */
    private Designation findDesignation(String ssp_desig_id){
        ArrayList desigList = DatabaseHelper.getInstance().getAllTeacherDesignations();

        for (Object obj:desigList){
            Designation desig = (Designation) obj;
            if(desig.getStd_id().contentEquals(ssp_desig_id)){
                return desig;
            }
        }
        return null;
    }

    /**
     * Location ids come from preferences and become "0" when unset; session and level default to
     * empty strings. The count is read from the post itself, so the caller must set the new count
     * on the post before building these parameters.
     */
    private HashMap getParams(SancPost p){

        HashMap params = new HashMap();

        params.put(Constants.KEY_SCHOOL_ID, "" + AppPreferences.getInt("schools", 0));
        params.put(Constants.KEY_DISTRICT_ID, "" + AppPreferences.getInt("districts", 0));
        params.put(Constants.KEY_TEHSIL_ID, "" + AppPreferences.getInt("tehsils", 0));
        params.put(Constants.KEY_MARKAZ_ID, "" + AppPreferences.getInt("markazes", 0));
        params.put(Constants.KEY_SESSION_ID, AppPreferences.getString("u_session_id", ""));
        params.put("r_level", AppPreferences.getString("r_level", ""));

        params.put("ssp_id",p.getSsp_id());
        params.put(Constants.KEY_POST_COUNT,""+p.getSsp_count());

        return params;
    }

    private void requestChange(SancPost post,boolean delete,int position){
        HashMap params = getParams(post);

        // The message defaults to the save text and is replaced only on the delete path.
        String url = "",action = "",message = getString(R.string.msg_save);
        if(delete){
            url = Constants.DELETE_SANCTIONED_POST_URL;
            action = Constants.ACTION_DELETE_SANCTIONED_POST;
            message = getString(R.string.delete);
        }else {
            url = Constants.UPDATE_SANCTIONED_POST_URL;
            action = Constants.ACTION_UPDATE_SANCTIONED_POST;
        }
        // The listener keeps the parameters, action, post and row position so the reply can be
        // applied to the same row.
        sendRequest(params,url,new PostSaveListener(params,action,post,position),message);
    }

    private void showEditDialog(final int position){

        final View customView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_edit_sanctioned_post, null);

        final SweetAlertDialog dialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.NORMAL_TYPE);

        dialog.setCustomView(customView);
        // The default confirm button is hidden because the custom view's own cancel, save and
        // delete buttons drive the dialog.
        dialog.hideConfirmButton();

        SancPost post = (SancPost) adapter.getItem(position);

        final HelveticaEditText count = customView.findViewById(R.id.txt_count);
        HelveticaButton cancel = customView.findViewById(R.id.btn_cancel);
        HelveticaButton save = customView.findViewById(R.id.btn_save);
        HelveticaButton delete = customView.findViewById(R.id.btn_delete);

        // Delete is offered only when the preference equals exactly 1; any other value hides it.
        if(AppPreferences.getInt(Constants.PREF_CAN_DELETE_POST,0) == 1){
            delete.setVisibility(View.VISIBLE);
        }else{
            delete.setVisibility(View.GONE);
        }

        // For designation id "11" the count field is greyed out and disabled, so save resends the
        // existing count unchanged.
        if(post.getSsp_designation_idFk().equals("11")){
            count.setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_gray_fill));
            count.setEnabled(false);
        }

        // One listener serves all three buttons by view id; any click that is not cancel or save
        // is treated as delete.
        View.OnClickListener l = new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(view.getId() == R.id.btn_cancel){
                    dialog.dismissWithAnimation();
                }else if(view.getId() == R.id.btn_save){
                    try{
                        // Empty or zero input is rejected, and non-numeric input makes parseInt
                        // throw, which the catch reports with the same toast. A count below the
                        // filled posts is also refused: with 3 filled, 2 is rejected and 3
                        // accepted.
                        if(count.getText().toString().trim().length()==0 || (Integer.parseInt(count.getText().toString().trim()) == 0)){
                            Toast.makeText(getActivity(),"Please enter valid post count",Toast.LENGTH_SHORT).show();
                            return;
                        }else if(AppUtil.getIntValue(count.getText().toString().trim()) < AppUtil.getIntValue(post.getSsp_filled())){
                            Toast.makeText(getActivity(),"Post count can not be lower than filled posts",Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        Toast.makeText(getActivity(),"Please enter valid post count",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The dialog closes only after validation passes, so invalid input leaves it
                    // open for correction.
                    dialog.dismissWithAnimation();

                    // Written to the post before the request because getParams reads the count
                    // from the post.
                    post.setSsp_count(count.getText().toString());

                    requestChange(post,false,position);
                }else{
                    // Deletion is refused while any post is filled, checked before the dialog
                    // closes.
                    if(AppUtil.getIntValue(post.getSsp_filled()) > 0){
                        Toast.makeText(getActivity(),"Post can not be deleted due to filled post",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    dialog.dismissWithAnimation();

                    requestChange(post,true,position);
                }

            }
        };

        cancel.setOnClickListener(l);
        save.setOnClickListener(l);
        delete.setOnClickListener(l);


        // Prefilled with the current count so save without editing resends it.
        count.setText(post.getSsp_count());

        // Built from designation, then " (subject)" and " - grade" when each is non-empty;
        // designation X, subject Y and grade 9 give "X (Y) - 9".
        String title = AppUtil.getValue(post.getDesignation());
        if(!AppUtil.getValue(post.getSubject()).isEmpty()){
            title += " (" + post.getSubject() + ")";
        }

        if(!AppUtil.getValue(post.getGrade()).isEmpty()){
            title += " - " +post.getGrade();
        }
        dialog.setTitleText(title);
        dialog.show();
    }

    @Override
    public void onItemClick(int position) {
        // The edit dialog opens only when connected; offline, the tap just shows the error dialog.
        if(checkInternet()){
            showEditDialog(position);
        }
    }

    @Override
    public LinearLayout.LayoutParams[] createLayoutParams() {

        LinearLayout.LayoutParams params1,params2,params3,params4;
        // Columns take 14%, 49%, 18% and 18% of screen width, each 10% of width tall. On a
        // 1080-pixel screen this gives widths 151, 529, 194 and 194 and height 108.
        params1 = new LinearLayout.LayoutParams((int)(ScreenMetrics.screenWidth*0.14),(int)(ScreenMetrics.screenWidth*0.1));

        params2 = new LinearLayout.LayoutParams((int)(ScreenMetrics.screenWidth*0.49),(int)(ScreenMetrics.screenWidth*0.1));

        params3 = new LinearLayout.LayoutParams((int)(ScreenMetrics.screenWidth*0.18),(int)(ScreenMetrics.screenWidth*0.1));

        params4 = new LinearLayout.LayoutParams((int)(ScreenMetrics.screenWidth*0.18),(int)(ScreenMetrics.screenWidth*0.1));

        LinearLayout.LayoutParams[] paramsArray = {params1,params2,params3,params4};

        // Every column except the first gets a 2-pixel left margin as a separator.
        for (int i = 1; i < 4; i++) {
            paramsArray[i].setMargins(2,0,0,0);
        }

        return paramsArray;
    }

    /**
     * Inner class so the reply can reach the fragment's adapter, resources and deletePost.
     */
    public class PostSaveListener implements IResponseListener {

        private HashMap params;
        private String action;
        SancPost post;
        int position;

        public PostSaveListener(HashMap params, String action,SancPost post,int position) {
            this.params = params;
            this.action = action;
            this.post = post;
            this.position = position;
        }

        @Override
        public void onError(VolleyError error) {

            // The reply can arrive after the fragment is detached; returning here avoids touching
            // resources and views it no longer has.
            if(!isAdded())
                return;

            BaseFragment.currentDialog.dismissWithAnimation();

            String message = "";

            // Server unreachable: apply the change locally
            if ((error != null && error instanceof NoConnectionError)
                    || (error.getCause() != null && error.getCause() instanceof UnknownHostException)
                    || error instanceof TimeoutError) {

                if(action.equals(Constants.ACTION_UPDATE_SANCTIONED_POST)) {
                    message = getString(R.string.msg_request_saved);
                    post.insert(null);
                    adapter.notifyDataSetChanged();
                }else{
                    message = getString(R.string.msg_request_saved_delete);
                    deletePost(position);
                }
            } else {
                // Any other error leaves the local data and the list unchanged.
                message = "Request failed, please try again";
            }
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(String result) {
            if(!isAdded())
                return;
            try {

                JSONObject resp = new JSONObject(result);
                // The progress dialog stays open and shows the server message; its type becomes
                // success or error. A reply without these keys ends in the catch with the dialog
                // unchanged.
                BaseFragment.currentDialog.setContentText(resp.getString("message"));

                if (resp.getBoolean("success")) {
                    BaseFragment.currentDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);

                    // The local row is changed only when the server reports success.
                    if (action.equals(Constants.ACTION_UPDATE_SANCTIONED_POST)) {
                        post.insert(null);
                        adapter.notifyDataSetChanged();
                    }else{
                        deletePost(position);
                    }
                } else {
                    BaseFragment.currentDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Skips positions past the adapter's end. A failed database delete is only printed, and the
     * row is still removed from the list.
     */
    private void deletePost(int position){
        if(position < adapter.getItemCount()) {
            CommonInfo item = (SancPost) adapter.getItem(position);
            DatabaseHelper dbHelper = DatabaseHelper.getInstance();
            try {
                dbHelper.deleteRows("SanctionedPosts", "pk_id = " + item.getPk_id());
            } catch (Exception e) {
                e.printStackTrace();
            }
            adapter.removeItem(position);
            adapter.notifyDataSetChanged();
        }
    }
}
