/*
 * Stores the picker settings at construction and builds a new dialog on each show call. A single
 * Calendar is reused to split each date into the year, zero-based month and day that the builder
 * takes. The order of steps in show matters because the calendar is overwritten as it goes.
 */
package app.adapters;

import android.content.Context;

import com.tsongkha.spinnerdatepicker.DatePickerDialog;
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder;

import java.util.Calendar;
import java.util.Date;

/**
 * Opens the spinner-style date picker on a date (today when none is given), limited to the
 * earliest and latest dates given (either may be null), and reports the picked date to the
 * listener.
 */
public class SpinnerDatePickerDialog {

    private final Context context;
    private final DatePickerDialog.OnDateSetListener listener;
    private final Date selectedDate;
    private final Date minDate;
    private final Date maxDate;

    public SpinnerDatePickerDialog(Context context, DatePickerDialog.OnDateSetListener listener, Date selectedDate, Date minDate, Date maxDate) {
        this.context = context;
        this.listener = listener;
        this.selectedDate = selectedDate;
        this.minDate = minDate;
        this.maxDate = maxDate;
    }

    public void show() {
        SpinnerDatePickerDialogBuilder builder = new SpinnerDatePickerDialogBuilder()
                .context(context)
                .callback(listener);
        // Calendar.getInstance starts at the current moment, and that stays the default when
        // selectedDate is null.
        Calendar calendar = Calendar.getInstance();
        if (selectedDate != null) {
            calendar.setTime(selectedDate);
        }
        // Calendar.MONTH is zero-based (January is 0) and is passed on unchanged.
        builder.defaultDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // The default date has to be read before this point, because the minimum and maximum reuse
        // and overwrite the same calendar.
        if (minDate != null) {
            calendar.setTime(minDate);
            builder.minDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }
        if (maxDate != null) {
            calendar.setTime(maxDate);
            builder.maxDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }
        // Each call builds a fresh dialog, so show can be called again to reopen the picker.
        builder.build().show();
    }
}
