/*
 * Base list screen for summary tables. onCreateView inflates the layout once and keeps it in
 * rootView, reading the screen type, filter text and page from the fragment arguments, which must
 * be set. On that first inflation only, initViews2 binds the shared views, adds a month picker for
 * attendance summaries and sizes the header and search field. prepareList rebuilds the heading row
 * inside loadingLayout from createLayoutParams, and updateEmptyView switches between that table
 * and a hint text. Subclasses change the columns by overriding createLayoutParams and hook the
 * month tap through onMonthFieldClick.
 */
package app.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.utils.LayoutHelper;
import display.ScreenMetrics;
import app.ui.BaseListFragment;

import pk.gov.dalvotra.sis.MyApplication;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.widgets.HelveticaButton;
import pk.gov.dalvotra.sis.widgets.HelveticaEditText;
import pk.gov.dalvotra.sis.R;

public class SummaryFragment extends BaseListFragment {

    protected View                     rootView;
    protected HelveticaEditText        monthField;
    protected HelveticaButton          pdfButton;
    protected HelveticaButton          saveButton;
    protected HelveticaButton          excelButton;
    protected HelveticaButton          shareButton;

    @Override
    public void initViews() {
        super.initViews();
        // Looks up the same recycler view that onCreateView already bound, so rootView must exist
        // before this runs.
        recyclerView = (RecyclerView) rootView.findViewById(R.id.summary_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void updateEmptyView() {
        super.updateEmptyView();
        // With no rows, the hint text replaces the list and its header
        if(adapter.getItemCount() == 0) {
            // The hint comes from getSearchHint, so it follows whatever the current screen
            // supplies.
            rootView.findViewById(R.id.summary_empty_text).setVisibility(View.VISIBLE);
            ((TextView)rootView.findViewById(R.id.summary_empty_text)).setText(getSearchHint());
            recyclerView.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
        } else {
            rootView.findViewById(R.id.summary_empty_text).setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // loadingLayout holds the heading row built in prepareList, so it is shown only
            // alongside rows.
            loadingLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs once per inflated rootView. Subclass overrides call super first and then hide the views
     * they do not use.
     */
    protected void initViews2(){
        contentLayout = (LinearLayout) rootView.findViewById(R.id.summary_content_layout);
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.summary_empty_layout);
        searchField = (EditText) rootView.findViewById(R.id.summary_search_field);
        loadingLayout = (LinearLayout) rootView.findViewById(R.id.summary_loading_layout);
        footerLayout = (LinearLayout) rootView.findViewById(R.id.summary_footer_layout);
        messageText = (TextView) rootView.findViewById(R.id.summary_message_text);

        pdfButton = (HelveticaButton) rootView.findViewById(R.id.summary_pdf_button);
        excelButton = (HelveticaButton) rootView.findViewById(R.id.summary_excel_button);
        shareButton = (HelveticaButton) rootView.findViewById(R.id.summary_share_button);

        monthField = (HelveticaEditText) rootView.findViewById(R.id.summary_month_field);
        saveButton = (HelveticaButton) rootView.findViewById(R.id.summary_save_button);

        if(type == Constants.ScreenType.ATTENDANCE_SUMMARY) {
            rootView.findViewById(R.id.summary_month_layout).setVisibility(View.VISIBLE);

            // The month is shared through preferences. An empty value is replaced with today's
            // month and saved, so later screens read the same month.
            String month = AppPreferences.getString(Constants.SELECTED_MONTH, "");

            if(month.length()==0){
                month = AppUtil.getTodaysMonthFormat();
                AppPreferences.putString(Constants.SELECTED_MONTH, month);
            }
            monthField.setText(month);
            // Making the field unfocusable stops a keyboard from opening, so a tap only reaches
            // onMonthFieldClick.
            monthField.setFocusableInTouchMode(false);
            monthField.setFocusable(false);
            monthField.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onMonthFieldClick();
                }
            });
        }

        // Any exception here is printed and swallowed, which skips the remaining sizing steps but
        // still lets onCreateView return the view.
        try {
            headerText = new TextView(getActivity());

            contentLayout.addView(headerText);
            // The search field spans the width and is 5% of screen height tall, for example 96
            // pixels on a 1920-pixel-high screen.
            LinearLayout.LayoutParams wrapContentWidthHeightLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (ScreenMetrics.screenHeight * 0.05));
            searchField.setLayoutParams(wrapContentWidthHeightLayout);
            searchField.setText(AppUtil.getBannerText());

            int screenWidth = ScreenMetrics.screenWidth;
            int screenHeight = ScreenMetrics.screenHeight;

            wrapContentWidthHeightLayout = new LinearLayout.LayoutParams((int) (screenHeight * 0.1), (int) (screenHeight * 0.1));
            wrapContentWidthHeightLayout.setMargins(0, (int) (screenWidth * 0.01), (int) (screenWidth * 0.01),
                    (int) (screenWidth * 0.01));
            // The empty layout spans the full width and is only as tall as its content.
            wrapContentWidthHeightLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            emptyLayout.setLayoutParams(wrapContentWidthHeightLayout);

        } catch(Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Empty by default; subclasses that need a month picker override it.
     */
    public void onMonthFieldClick(){
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Caching rootView means a repeat onCreateView returns the existing view without
        // re-reading arguments or rebinding views.
        if (rootView == null) {
            rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_summary_list, null);

            recyclerView = (RecyclerView) rootView.findViewById(R.id.summary_recycler_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

            Bundle bundle = getArguments();

            // Starts as ENROLLMENT_SUMMARY. SCREEN_TYPE, when present, is an ordinal into
            // ScreenType.values(), so a value outside that range throws.
            type = Constants.ScreenType.ENROLLMENT_SUMMARY;
            filterText = bundle.getString(Constants.FILTER_TEXT);

            if (bundle.containsKey(Constants.SCREEN_TYPE)) {
                type = Constants.ScreenType.values()[bundle.getInt(Constants.SCREEN_TYPE, Constants.ScreenType.ENROLLMENT.ordinal())];
            }

            if (bundle.containsKey(Constants.PAGE)) {
                page = bundle.getInt(Constants.PAGE, 0);
            }
            initViews2();
        }

        return rootView;
    }

    @Override
    public void prepareList(){
        // Clearing first keeps repeated calls from stacking heading rows. The generated params are
        // kept in itemLayoutParams, and the header background is set after the headings are added.
        LayoutHelper layoutHelper = new LayoutHelper();
        loadingLayout.removeAllViews();

        itemLayoutParams =  createLayoutParams();
        layoutHelper.addHeadings(loadingLayout, (LinearLayout.LayoutParams[])itemLayoutParams, getActivity(), getFilters());

        loadingLayout.setBackgroundColor(MyApplication.getInstance().getResources().getColor(R.color.summary_header_bg));
    }

    @Override
    public LinearLayout.LayoutParams[] createLayoutParams(){
        // Five columns of 14, 31, 18, 18 and 18 percent of screen width, each 10% of the width
        // high. On a 720-pixel screen they are 100, 223, 129, 129 and 129 pixels wide by 72 high,
        // and the loop adds 2-pixel gaps before columns 1 to 4.
        int size = 5;
        int screenWidth = ScreenMetrics.screenWidth;

        LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams((int) (screenWidth * 0.14), (int) (screenWidth * 0.1));
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams((int) (screenWidth * 0.31), (int) (screenWidth * 0.1));
        LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams((int) (screenWidth * 0.18), (int) (screenWidth * 0.1));
        LinearLayout.LayoutParams param3 = new LinearLayout.LayoutParams((int) (screenWidth * 0.18), (int) (screenWidth * 0.1));
        LinearLayout.LayoutParams param4 = new LinearLayout.LayoutParams((int) (screenWidth * 0.18), (int) (screenWidth * 0.1));
        LinearLayout.LayoutParams[] layoutParams = new LinearLayout.LayoutParams[]{param1, param, param2, param3, param4};

        for (int i=1; i<size; i++) {
            layoutParams[i].setMargins(2, 0, 0, 0);
        }

        return layoutParams;
    }
}
