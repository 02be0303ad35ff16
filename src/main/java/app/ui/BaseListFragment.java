/*
 * Runs each list screen through a fixed sequence. onCreate reads the screen type, onCreateView
 * inflates the shared layout and adds column headings, and every onResume starts a new LoadTask.
 * That task calls showProgress on the main thread and loadData in the background. If the fragment
 * is still added, it then calls onDataLoaded, which passes getItems through onDataReceived to
 * bindAdapter and then runs updateEmptyView. The default getItems returns null, which ends in the
 * empty state; the inherited currentDialog is shared by the task and the dialog helpers.
 */
package app.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.BaseListAdapter;
import app.utils.LayoutHelper;
import display.ScreenMetrics;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.ArrayList;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.IClickListener;

/**
 * Base of the list screens: a header bar with a title, an optional date and action buttons, a row
 * of column titles, the list, and an empty-state message. Data is loaded in the background by
 * loadData and then shown through the adapter that createAdapter builds over getItems.
 */
public class BaseListFragment extends BaseFragment implements View.OnClickListener, IClickListener {

    /**
     * A raw AsyncTask: the Object-based overrides below cast their arguments and forward them to
     * the typed methods.
     */
    private class LoadTask extends AsyncTask {

        private LoadTask() {
        }

        /**
         * Runs on a worker thread. Any exception from loadData is logged and swallowed, so the
         * post-execute step still runs and shows whatever getItems returns; getClass here names
         * the LoadTask class.
         */
        protected Void doInBackgroundLoad(Void... voidArr) {

            try {

                loadData();
            } catch (Exception ex) {

                Log.e("Exception", getClass().getName() + ":- " + ex.getMessage());
            }
            return null;
        }

        /**
         * Runs on the main thread. The isAdded check skips binding when the fragment was detached
         * during the load, while the dialog is dismissed and needsRefresh reset in either case.
         */
        protected void onLoadFinished(Void r3) {

            dismissCurrentDialog();
            if (isAdded())
                onDataLoaded();
            needsRefresh = true;
        }

        protected void onProgressChanged(Void... voidArr) {

            super.onProgressUpdate(voidArr);
        }

        @Override
        protected Object doInBackground(Object[] voids) {
            return doInBackgroundLoad((Void[]) voids);
        }

        @Override
        protected void onPostExecute(Object result) {
            onLoadFinished((Void) result);
        }

        @Override
        protected void onPreExecute() {

            // showProgress runs before the dialog is retitled, both on the main thread before
            // loadData starts.
            showProgress();
            // Errors while retitling, such as getActivity returning null after detachment, are
            // ignored so the load still starts.
            try {

                if (currentDialog != null) {

                    currentDialog.setTitleText(getActivity().getString(R.string.wait));
                    currentDialog.setContentText(getActivity().getString(R.string.please_wait));
                }
            } catch (Exception ex) {

            }
        }

        @Override
        protected void onProgressUpdate(Object[] values) {
            onProgressChanged((Void[]) values);
        }
    }

    protected TextView headerText, messageText;
    protected int page = 0, totalPages = 0;
    protected RecyclerView recyclerView;
    protected LinearLayout emptyLayout, contentLayout, footerLayout, loadingLayout;
    protected BaseListAdapter adapter;
    protected EditText searchField;
    protected LinearLayout.LayoutParams[] itemLayoutParams;
    /**
     * Null unless the arguments carry Constants.SCREEN_TYPE; it is passed to the adapter when it
     * is created and on every rebind.
     */
    protected Constants.ScreenType type;
    protected int spanCount;
    protected String filterText;
    protected boolean needsRefresh = true;
    protected View rootView;
    protected LinearLayout headerLayout, progressLayout;
    protected Button actionButton, secondaryButton;
    protected TextView dateText, emptyText;
    protected ArrayList items = new ArrayList();

    public BaseListAdapter createAdapter() {

        // The new adapter takes its rows from getItems and registers this fragment as its click
        // listener.
        return new BaseListAdapter(getActivity(), createLayoutParams(),
                getItems(), type, this);
    }

    public LinearLayout.LayoutParams[] createLayoutParams() {

        // Without its own widths a screen gets one equal column per title in getFilters, each a
        // tenth of the screen width high.
        String[] titles = getFilters();
        // For example a 1080-pixel-wide screen with four titles gets four params of 270 by 108.
        // Three titles on a 1000-pixel screen get 333 each by integer division, leaving one pixel.
        // A width of zero or no titles yields null, and onCreateView then adds no headings.
        if (titles != null && titles.length > 0 && ScreenMetrics.screenWidth > 0) {
            int width = ScreenMetrics.screenWidth / titles.length;
            LinearLayout.LayoutParams[] params = new LinearLayout.LayoutParams[titles.length];
            for (int i = 0; i < titles.length; i++) {
                params[i] = new LinearLayout.LayoutParams(width, (int) (ScreenMetrics.screenWidth * 0.1));
            }
            return params;
        }
        return null;
    }

    /**
     * The text shown when the list is empty.
     */
    public String getEmptyMessage() {

        return getString(R.string.no_records_found);
    }

    public String getSearchHint() {

        return "";
    }

    public String[] getFilters() {

        return null;
    }

    public ArrayList getItems() {

        return null;
    }

    public String getTitle() {

        return "";
    }

    /**
     * Dismisses the dialog and forgets it; the checks skip this when the fragment is detached.
     */
    protected void dismissDialog() {

        if (isAdded() && getActivity() != null && currentDialog != null) {

            currentDialog.dismiss();
            currentDialog = null;
        }
    }

    protected void dismissDialogAnimated() {

        if (isAdded() && getActivity() != null && currentDialog != null) {

            currentDialog.dismissWithAnimation();
            currentDialog = null;
        }
    }

    /**
     * The first call needs recyclerView set, which onDataReceived ensures. Later calls keep the
     * same adapter, reapply the listener, screen type and getItems, and notify it so the list
     * redraws.
     */
    protected void bindAdapter(ArrayList list) {

        if (adapter == null) {

            adapter = createAdapter();
            recyclerView.setAdapter(adapter);
        } else {

            adapter.setItemClickListener(this);
            adapter.setScreenType(type);
            adapter.setItems(getItems());
            if (recyclerView != null) {

                recyclerView.setAdapter(adapter);
            }
            adapter.notifyDataSetChanged();
        }
    }

    public void initViews() {

    }

    public boolean shouldLoadData() {

        return true;
    }

    /**
     * Binding comes before updateEmptyView so the visibility reflects the freshly bound items.
     */
    public void onDataLoaded() {

        onDataReceived(getItems());
        updateEmptyView();
    }

    /**
     * Shows the empty-state message instead of the list when there are no items.
     */
    public void updateEmptyView() {

        // Returns silently before onCreateView has set the views. A null list from getItems counts
        // as empty, as does an empty one.
        if (emptyLayout == null || recyclerView == null) {
            return;
        }
        ArrayList list = getItems();
        boolean empty = list == null || list.isEmpty();
        if (emptyText != null) {
            emptyText.setText(getEmptyMessage());
        }
        emptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    /**
     * Hides the parts of the standard screen that a screen does not use; called once the views
     * exist.
     */
    protected void hideExtraViews() {

    }

    /**
     * Hides the parts below the list (empty state, search) that a screen does not use; called
     * after hideExtraViews.
     */
    protected void hideFooterViews() {

    }

    protected void loadData() {

    }

    /**
     * Called as each background load starts, before loadData; a screen that shows its own loading
     * view overrides it.
     */
    protected void showProgress() {

    }

    public void onAdapterBound() {

    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Inflates the standard list screen, builds the column titles and hands the views to the
     * screen through hideExtraViews and onViewReady.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without attaching to container; the fragment manager adds the returned view.
        rootView = inflater.inflate(R.layout.fragment_base_list, container, false);
        headerLayout = rootView.findViewById(R.id.layout_header_top);
        headerText = rootView.findViewById(R.id.header_text);
        dateText = rootView.findViewById(R.id.date_text);
        actionButton = rootView.findViewById(R.id.action_button);
        secondaryButton = rootView.findViewById(R.id.secondary_button);
        messageText = rootView.findViewById(R.id.message_text);
        searchField = rootView.findViewById(R.id.search_field);
        // The column headings are later added into loadingLayout, which holds the column_headers
        // view.
        loadingLayout = rootView.findViewById(R.id.column_headers);
        progressLayout = rootView.findViewById(R.id.progress_layout);
        contentLayout = rootView.findViewById(R.id.content_layout);
        recyclerView = rootView.findViewById(R.id.list_recycler_view);
        emptyLayout = rootView.findViewById(R.id.empty_layout);
        emptyText = rootView.findViewById(R.id.empty_text);
        footerLayout = rootView.findViewById(R.id.footer_layout);

        // The layout manager is set here, before a later load binds any adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        headerText.setText(getTitle());
        searchField.setHint(getSearchHint());

        itemLayoutParams = createLayoutParams();
        String[] titles = getFilters();
        if (itemLayoutParams != null && titles != null) {
            new LayoutHelper().addHeadings(loadingLayout, itemLayoutParams, getActivity(), titles);
        }

        // These three hooks run in this order, after every view field above is set.
        hideExtraViews();
        hideFooterViews();
        onViewReady();
        return rootView;
    }

    @Override
    public void onCreate(Bundle bundle) {

        // Marks the list for loading before the base fragment's onCreate runs.
        needsRefresh = true;
        super.onCreate(bundle);
        // The host names the list's screen type by its ordinal, as SummaryFragment reads it.
        if (getArguments() != null && getArguments().containsKey(Constants.SCREEN_TYPE)) {
            // The stored int must be a valid index into ScreenType.values(); any other value
            // throws ArrayIndexOutOfBoundsException.
            type = Constants.ScreenType.values()[getArguments().getInt(Constants.SCREEN_TYPE)];
        }
    }

    @Override
    public void onItemClick(int i) {

    }

    @Override
    public void onResume() {

        super.onResume();

        // Starts a new background load on every resume, including the first one after
        // onCreateView.
        refresh(false);
    }

    public void prepareList() {

    }

    public void refreshData() {

        // A new LoadTask is needed for each call because an AsyncTask instance can be executed
        // only once.
        new LoadTask().execute(new Void[0]);
    }

    public void refresh(boolean z) {

        refreshData();
    }

    protected void setDialog(SweetAlertDialog sweetAlertDialog) {

        Log.d("AlertDebug", "New Alert set");
        // The dismiss and update helpers act on this dialog; a dialog held before is not dismissed
        // here.
        currentDialog = sweetAlertDialog;
    }

    /**
     * Both this and showDialog create a non-cancelable progress dialog with no confirm button and
     * store it in currentDialog. LoadTask's onPreExecute can then retitle it, and onLoadFinished
     * dismisses it.
     */
    protected void showLoadingDialog(String title) {

        currentDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
        currentDialog.setCancelable(false);
        currentDialog.setTitleText(title);
        currentDialog.setContentText(getActivity().getString(R.string.please_wait));
        currentDialog.hideConfirmButton();
        currentDialog.show();
    }

    public void showDialog(String title, String message) {

        currentDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
        currentDialog.setCancelable(false);
        currentDialog.setTitleText(title);
        currentDialog.hideConfirmButton();
        currentDialog.setContentText(message);
        currentDialog.show();
    }

    public void onViewReady() {

    }

    protected void onDataReceived(ArrayList arrayList) {
        prepareList();

        // A null list is replaced with an empty one before binding.
        if (arrayList == null)
            arrayList = new ArrayList();

        // initViews gets one chance to set recyclerView for screens that build their views
        // elsewhere.
        if (recyclerView == null)
            initViews();
        // A screen with a layout of its own and no list here (the afternoon schools) binds nothing.
        if (recyclerView == null)
            return;

        bindAdapter(arrayList);
        onAdapterBound();
    }

    protected void updateDialog(int type, String msg) {

        if (isAdded() && getActivity() != null) {

            if (currentDialog != null) {

                // Switches the dialog to the given alert type and makes it cancelable, so back or
                // an outside touch can close it; dialogs from the helpers above have no confirm
                // button.
                currentDialog.changeAlertType(type);
                currentDialog.setContentText(msg);
                currentDialog.setCancelable(true);
                currentDialog.setCanceledOnTouchOutside(true);
            }
        }
    }

    public void dismissCurrentDialog() {

        // Unlike dismissDialog, this keeps the reference, so currentDialog still points at the
        // dismissed dialog afterwards.
        if (currentDialog != null && isAdded())
            currentDialog.dismiss();
    }
}
