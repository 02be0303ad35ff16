/*
 * Lists CPD months from the database and lets the user add a month for the current year. The
 * action button opens a dialog with a month spinner. A valid pick builds a CpdMonth with
 * placeholder counts. addMonth saves and appends that month unless one with the same year and
 * month name is already listed. Tapping a row opens CPDDSchoolActivity with that month as the
 * monthObj extra. Under a WatchlistActivity host, back presses copy schools into selected_schools
 * and finish the activity.
 */
package pk.gov.dalvotra.sis.views.aeos;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.ArrayList;
import java.util.Calendar;

import app.adapters.BaseListAdapter;
import app.adapters.StringSpinnerAdapter;
import app.ui.base.AttendanceSummaryFragment;
import cpd.CpdMonthAdapter;
import app.data.DatabaseHelper;
import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.models.CpdMonth;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.widgets.HelveticaButton;
import display.ScreenMetrics;

public class CpdMonthListFragment extends AttendanceSummaryFragment implements SummaryStats.BackPressListener
{
    protected String selectedName;
    protected String level;
    protected String currentLevel;
    /**
     * Holds the add-month dialog while it is shown, so the button listener can dismiss it after a
     * month is added.
     */
    private SweetAlertDialog progressDialog;

    private boolean containsMonth(final CpdMonth cpdMonth) {
        // A null or empty list never holds a duplicate. Two months match when both year and month
        // name are equal as text, so month name "3" matches only another "3" with the same year
        // text.
        if (this.items != null && this.items.size() != 0) {
            for (final Object item : this.items) {
                // Every item is assumed to be a CpdMonth; any other type throws
                // ClassCastException.
                final CpdMonth cpdMonth2 = (CpdMonth) item;
                if (cpdMonth2.getYear().contentEquals(cpdMonth.getYear()) && cpdMonth2.getMonthName().contentEquals(cpdMonth.getMonthName())) {
                    return true;
                }
            }
        }
        return false;
    }

    private void addMonth(final CpdMonth cpdMonth) {
        // A duplicate only shows a toast and nothing is saved. Otherwise the month is saved to the
        // database first, then appended to items, and the list is redrawn.
        if (this.containsMonth(cpdMonth)) {
            Toast.makeText(this.getActivity(), "Record for selected month already exists.", Toast.LENGTH_SHORT).show();
        }
        else {
            DatabaseHelper.getInstance().saveCpdMonth(cpdMonth);
            this.items.add(cpdMonth);
            this.onDataReceived(this.items);
        }
    }

    private SweetAlertDialog createDialog(final View customView) {
        // A normal-type alert with its confirm and cancel buttons hidden, so the only action comes
        // from the custom view's own button.
        final SweetAlertDialog progressDialog2 = new SweetAlertDialog(this.getActivity(), SweetAlertDialog.NORMAL_TYPE);
        progressDialog2.setCustomView(customView);
        progressDialog2.hideConfirmButton();
        progressDialog2.showCancelButton(false);
        return progressDialog2;
    }

    private void showAddMonthDialog() {
        final View inflate = this.getLayoutInflater().inflate(R.layout.add_month_dialog, (ViewGroup)null);
        final Spinner spinner = (Spinner)inflate.findViewById(R.id.month);
        final View helveticaButton = (HelveticaButton)inflate.findViewById(R.id.add_month);
        Calendar.getInstance().get(2);
        // Calendar field 1 is YEAR, so a new month always gets the current year and only the month
        // is chosen.
        final int year = Calendar.getInstance().get(1);
        // Index 0 is the prompt and indexes 1 to 12 are copied from R.array.months. A spinner
        // position is therefore one more than the month's index in that array. The months array
        // must have no more than 12 entries, or the copy runs past the 13 slots.
        final String[] array = new String[13];
        array[0] = "Select month";
        final String[] stringArray = this.getResources().getStringArray(R.array.months);
        for (int i = 1; i <= stringArray.length; ++i) {
            array[i] = stringArray[i - 1];
        }
        new StringBuilder().append("").append(year);
        spinner.setAdapter(new StringSpinnerAdapter(this.getActivity(), android.R.layout.simple_spinner_dropdown_item, array, false));
        helveticaButton.setOnClickListener((View.OnClickListener)new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position 0 is the prompt and a negative position means nothing is selected; both
                // are refused with a toast.
                if (spinner.getSelectedItemPosition() <= 0) {
                    Toast.makeText(CpdMonthListFragment.this.getActivity(), "Please select month", Toast.LENGTH_SHORT).show();
                } else {
                    // The month name is stored as the position number in text, not as the label.
                    // Picking the third month gives name "3" and number 3. The three teacher
                    // counts start as "-" placeholders.
                    final String monthName = "" + spinner.getSelectedItemPosition();
                    final String yearText = "" + year;
                    final CpdMonth month = new CpdMonth();
                    month.setMonthName(monthName);
                    month.setMonthNumber(spinner.getSelectedItemPosition());
                    month.setYear(yearText);
                    month.setAbsentTeachersNum("-");
                    month.setInvitedTeachersNum("-");
                    month.setPresentTeachersNum("-");
                    addMonth(month);
                    // The dialog closes after addMonth even when addMonth only reported a
                    // duplicate.
                    progressDialog.dismiss();
                }
            }
        });
        (this.progressDialog = this.createDialog(inflate)).show();
    }

    @Override
    public BaseListAdapter createAdapter() {
        return new CpdMonthAdapter(this.getActivity(), this.getColumnLayoutParams(), this.items, this.type, this);
    }

    @Override
    public String getEmptyMessage() {
        return "No data found";
    }

    @Override
    public String[] getColumnHeaders() {
        // Five headers, matching the five widths from getColumnLayoutParams.
        return new String[] { "Month", "Invited", "Present", "Leave", "Absent" };
    }

    @Override
    public ArrayList getItems() {
        return this.items;
    }

    @Override
    public void loadData() {
        // Reloads items in place from the database; items must already be non-null here.
        this.items.clear();
        this.items.addAll(DatabaseHelper.getInstance().getCpdMonths());
    }

    @Override
    public void showContent() {
        // After the base shows the content, the action button is relabelled and made visible,
        // because onClick uses it to open the add-month dialog.
        super.showContent();
        this.actionButton.setText(this.getString(R.string.addNewMonth));
        this.actionButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackRequested() {
        // Copies the schools preference (0 if absent) into selected_schools before the host
        // activity closes.
        AppPreferences.putInt("selected_schools", AppPreferences.getInt("schools", 0));
        if (this.getActivity() != null) {
            this.getActivity().finish();
        }
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // This fragment is registered as back handler only when the host is a WatchlistActivity;
        // with any other host no handler is set here.
        if (context instanceof WatchlistActivity) {
            final WatchlistActivity watchlistActivity = (WatchlistActivity)context;
            if (watchlistActivity != null) {
                watchlistActivity.setBackHandler(this);
            }
        }
    }

    @Override
    public void onClick(final View view) {
        // Only the action button is handled; clicks from other views do nothing.
        if (view.getId() == this.actionButton.getId()) {
            this.showAddMonthDialog();
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final Bundle arguments = this.getArguments();
        if (arguments != null) {
            // Missing keys fall back to school level and an empty name, and currentLevel starts
            // equal to level.
            this.level = arguments.getString(Constants.LEVEL_KEY, Constants.SCHOOL);
            this.selectedName = arguments.getString(Constants.TITLE_KEY, "");
            this.currentLevel = this.level;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onItemClick(final int n) {
        // The base handling runs first. Then the CpdMonth at the same position in items goes to
        // CPDDSchoolActivity under the monthObj key.
        super.onItemClick(n);
        final Intent intent = new Intent(this.getActivity(), CPDDSchoolActivity.class);
        intent.putExtra("monthObj", (CpdMonth) items.get(n));
        this.getActivity().startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public LinearLayout.LayoutParams[] getColumnLayoutParams() {
        // The month column takes 0.39 of the screen width and each of the four count columns 0.15,
        // which is 0.99 in all. Rows are 0.1 of the width tall. On a 1080-pixel screen that gives
        // 421, then 162 four times, all 108 high.
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                (int) ((int) (ScreenMetrics.screenWidth * 0.39)),
                (int) ((int) (ScreenMetrics.screenWidth * 0.1)));
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
                (int) ((int) (ScreenMetrics.screenWidth * 0.15)),
                (int) ((int) (ScreenMetrics.screenWidth * 0.1)));
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(
                (int) ((int) (ScreenMetrics.screenWidth * 0.15)),
                (int) ((int) (ScreenMetrics.screenWidth * 0.1)));
        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(
                (int) ((int) (ScreenMetrics.screenWidth * 0.15)),
                (int) ((int) (ScreenMetrics.screenWidth * 0.1)));
        LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(
                (int) ((int) (ScreenMetrics.screenWidth * 0.15)),
                (int) ((int) (ScreenMetrics.screenWidth * 0.1)));
        final LinearLayout.LayoutParams[] linearLayouts = { layoutParams, layoutParams2, layoutParams3, layoutParams4, layoutParams5 };
        // From index 1 on, each column gets a 2-pixel left gap that separates it from the column
        // before it.
        for (int i = 1; i < linearLayouts.length; ++i) {
            linearLayouts[i].setMargins(2, 0, 0, 0);
        }
        return linearLayouts;
    }
}
