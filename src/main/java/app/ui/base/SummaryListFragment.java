package app.ui.base;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import java.util.ArrayList;

import app.utils.LayoutHelper;
import pk.gov.dalvotra.sis.MyApplication;
import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.widgets.HelveticaButton;

/**
 * Base of the summary lists shown under the tabs of the summary and watch-list screens. To the
 * summary screen it adds the rows around the list (filter row with its spinner and two buttons,
 * optional row, legend, action bar with its button, default bar) and the hooks its screens fill
 * in: the column titles (getColumnHeaders) and widths (getColumnLayoutParams or
 * createFourColumnLayoutParams), the rows (loadItems) and what to do once the views exist
 * (onStartView) and once the data is loaded (updateSummary, refreshView, showContent).
 */
public class SummaryListFragment extends SummaryFragment {

    protected View optionalView, actionView, defaultView, headerView, filterView, dateView;
    protected LinearLayout legendLayout, searchLayout;
    protected HelveticaButton firstButton, secondButton;
    protected Spinner filterSpinner;
    /**
     * Raw list, so its elements are cast to whatever type the screen's adapter expects.
     */
    protected ArrayList dataList = new ArrayList();

    @Override
    protected void initViews2() {
        super.initViews2();
        optionalView = rootView.findViewById(R.id.summary_optional_layout);
        actionView = rootView.findViewById(R.id.summary_action_bar);
        defaultView = rootView.findViewById(R.id.summary_default_bar);
        filterView = rootView.findViewById(R.id.summary_filter_layout);
        dateView = rootView.findViewById(R.id.summary_month_layout);
        legendLayout = (LinearLayout) rootView.findViewById(R.id.summary_legend_layout);
        // This is the same view as contentLayout, not a copy, so showing or hiding one does the
        // same to the other.
        searchLayout = contentLayout;
        // The header is the base screen's header text view.
        headerView = headerText;
        filterSpinner = (Spinner) rootView.findViewById(R.id.summary_filter_spinner);
        firstButton = (HelveticaButton) rootView.findViewById(R.id.summary_first_button);
        secondButton = (HelveticaButton) rootView.findViewById(R.id.summary_second_button);
        actionButton = (HelveticaButton) rootView.findViewById(R.id.summary_action_button);
        // The action button reports to onClick, where a screen compares the view with it.
        actionButton.setOnClickListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the base's onViewCreated, so a screen sees whatever the base has set up.
        onStartView();
    }

    /**
     * Called once the views exist, to show or hide the rows a screen uses.
     */
    public void onStartView() {
    }

    /**
     * Fills the screen's list from the local database; runs in the background load.
     */
    protected void loadItems() {
    }

    @Override
    protected void loadData() {
        // The base load runs first, and the screen's own rows are filled after it.
        super.loadData();
        loadItems();
    }

    /**
     * The column titles; by default those of getFilters.
     */
    public String[] getColumnHeaders() {
        return getFilters();
    }

    /**
     * The column widths; by default those of createLayoutParams.
     */
    public LinearLayout.LayoutParams[] createFourColumnLayoutParams() {
        return createLayoutParams();
    }

    /**
     * The column widths the header row uses; by default createFourColumnLayoutParams.
     */
    public LinearLayout.LayoutParams[] getColumnLayoutParams() {
        return createFourColumnLayoutParams();
    }

    /**
     * Builds the header row from getColumnHeaders and getColumnLayoutParams, so the titles match
     * the columns the screen's adapter draws.
     */
    @Override
    public void prepareList() {
        // Old titles are removed first, so preparing the list again does not repeat the header.
        loadingLayout.removeAllViews();

        // The widths are kept in itemLayoutParams as well as being used for the header titles.
        itemLayoutParams = getColumnLayoutParams();
        // Only as many titles are added as there are widths; extra headings are dropped.
        new LayoutHelper().addHeadings(loadingLayout, itemLayoutParams, getActivity(), getColumnHeaders());

        loadingLayout.setBackgroundColor(MyApplication.getInstance().getResources().getColor(R.color.summary_header_bg));
    }

    /**
     * The text shown when the list is empty is the screen's empty message.
     */
    @Override
    public String getSearchHint() {
        return getEmptyMessage();
    }

    @Override
    public void onDataLoaded() {
        // The loaded rows are handed over before the empty view is updated, so it sees the new
        // count.
        updateSummary();
        updateEmptyView();
    }

    /**
     * Shows the loaded rows; a screen whose columns change with the data rebuilds its adapter here.
     */
    public void updateSummary() {
        refreshView();
    }

    /**
     * Hands the loaded rows to the list.
     */
    public void refreshView() {
        onDataReceived(getItems());
    }

    @Override
    public void onAdapterBound() {
        super.onAdapterBound();
        showContent();
    }

    /**
     * Shows the list and its header when there are rows, the empty message otherwise.
     */
    public void showContent() {
        updateEmptyView();
    }
}
