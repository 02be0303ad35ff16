package app.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.res.Resources;
import android.view.View;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Opens the platform date picker in spinner style on a date (today when none is given), within
 * optional earliest and latest dates. In month-only mode the day wheel is hidden, so only a month
 * and year are chosen.
 */
public class DatePickerHelper {

    private final Activity activity;
    private final DatePickerDialog.OnDateSetListener listener;
    private final Date selectedDate;
    private final Date minDate;
    private final Date maxDate;
    private final boolean monthOnly;

    public DatePickerHelper(Activity activity, DatePickerDialog.OnDateSetListener listener, Date selectedDate, Date minDate, Date maxDate, boolean monthOnly) {
        this.activity = activity;
        this.listener = listener;
        this.selectedDate = selectedDate;
        this.minDate = minDate;
        this.maxDate = maxDate;
        this.monthOnly = monthOnly;
    }

    public void show() {
        // Without a selected date the picker opens on the current date in the device's time zone.
        Calendar calendar = Calendar.getInstance();
        if (selectedDate != null) {
            calendar.setTime(selectedDate);
        }
        // The Holo light theme is what gives the spinner-style wheels. Calendar.MONTH is
        // zero-based, as the dialog expects, so January is passed as 0.
        DatePickerDialog dialog = new DatePickerDialog(activity, AlertDialog.THEME_HOLO_LIGHT, listener,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        DatePicker picker = dialog.getDatePicker();
        if (minDate != null) {
            // Bounds are epoch milliseconds and are set before the dialog is shown.
            picker.setMinDate(minDate.getTime());
        }
        if (maxDate != null) {
            picker.setMaxDate(maxDate.getTime());
        }
        if (monthOnly) {
            // The framework's internal "day" id may not exist. Then it is 0 or unfound, the day
            // wheel stays visible, and the listener still receives a day value.
            int dayId = Resources.getSystem().getIdentifier("day", "id", "android");
            View day = dayId != 0 ? picker.findViewById(dayId) : null;
            if (day != null) {
                day.setVisibility(View.GONE);
            }
        }
        dialog.show();
    }
}
