package app.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.BaseListAdapter;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.ArrayList;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.IClickListener;

public class BaseListFragment extends Fragment implements View.OnClickListener, IClickListener {

    /**
     * Raw AsyncTask: the typed methods are reached through casts in the generic overrides.
     */
    private class LoadTask extends AsyncTask {

        private LoadTask() {
        }

        protected Void doInBackgroundLoad(Void... voidArr) {

            try {

                loadData();
            } catch (Exception ex) {

                Log.e("Exception", getClass().getName() + ":- " + ex.getMessage());
            }
            return null;
        }

        protected void onLoadFinished(Void r3) {

            dismissCurrentDialog();
            onDataLoaded();
            // Set after every load, including a failed one, because exceptions are caught in the
            // background step.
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

    /**
     * Static, so it is shared by every instance of the fragment; one fragment can dismiss or
     * replace another's dialog.
     */
    protected static SweetAlertDialog currentDialog;
    protected TextView headerText, messageText;
    protected int page = 0, totalPages = 0;
    protected RecyclerView recyclerView;
    protected LinearLayout emptyLayout, contentLayout, footerLayout, loadingLayout;
    protected BaseListAdapter adapter;
    protected EditText searchField;
    protected LinearLayout.LayoutParams[] itemLayoutParams;
    protected Constants.ScreenType type;
    protected int spanCount;
    protected String filterText;
    protected boolean needsRefresh = true;

    public BaseListAdapter createAdapter() {

        return new BaseListAdapter(getActivity(), createLayoutParams(),
                getItems(), type, this);
    }

    public LinearLayout.LayoutParams[] createLayoutParams() {

        return null;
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

    protected void bindAdapter(ArrayList list) {

        if (adapter == null) {

            adapter = createAdapter();
            recyclerView.setAdapter(adapter);
        } else {

            adapter.setItemClickListener(this);
            adapter.setScreenType(type);
            // Items come from getItems(), not from the list argument, so subclasses must return
            // the current data there.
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

    public void onDataLoaded() {
    }

    protected void loadData() {

    }

    public void onAdapterBound() {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onCreate(Bundle bundle) {

        needsRefresh = true;
        super.onCreate(bundle);
    }

    @Override
    public void onItemClick(int i) {

    }

    @Override
    public void onResume() {

        super.onResume();

        // Every resume starts a new background load, whatever needsRefresh holds and whatever the
        // argument is.
        refresh(false);
    }

    public void prepareList() {

    }

    public void refreshData() {

        new LoadTask().execute(new Void[0]);
    }

    public void refresh(boolean z) {

        refreshData();
    }

    protected void setDialog(SweetAlertDialog sweetAlertDialog) {

        Log.d("AlertDebug", "New Alert set");
        currentDialog = sweetAlertDialog;
    }

    protected void showLoadingDialog(String title) {

        currentDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
        currentDialog.setCancelable(false);
        currentDialog.setTitleText(title);
        currentDialog.setContentText(getActivity().getString(R.string.please_wait));
        currentDialog.showConfirmButton(false);
        currentDialog.show();
    }

    public void showDialog(String title, String message) {

        currentDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
        currentDialog.setCancelable(false);
        currentDialog.setTitleText(title);
        currentDialog.showConfirmButton(false);
        currentDialog.setContentText(message);
        currentDialog.show();
    }

    public void onViewReady() {

    }

    protected void onDataReceived(ArrayList arrayList) {
        prepareList();

        // A null list is replaced by an empty one, but bindAdapter reads getItems(), not this
        // list.
        if (arrayList == null)
            arrayList = new ArrayList();

        // Views are created on demand when data arrives before they exist.
        if (recyclerView == null)
            initViews();

        bindAdapter(arrayList);
        onAdapterBound();
    }

    protected void updateDialog(int type, String msg) {

        if (isAdded() && getActivity() != null) {

            if (currentDialog != null) {

                currentDialog.changeAlertType(type);
                currentDialog.setContentText(msg);
            }
        }
    }

    public void dismissCurrentDialog() {

        // Unlike dismissDialog, this keeps the static reference, so later updates still reach the
        // dismissed dialog.
        if (currentDialog != null && isAdded())
            currentDialog.dismiss();
    }
}
