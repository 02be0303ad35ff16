/*
 * Lists a school's teachers with a tappable date field on each row and lets the user pick a date
 * within the past year. Each row shows a 1-based number, the capitalized name and, when present,
 * the stored from-date. Tapping the date opens a spinner date picker, and the chosen yyyy-MM-dd
 * string goes to the DateChangeListener together with the row's position. A row that already has a
 * from-date must first pass validate, which compares the AEO and DDEO status strings with
 * resources and shows an error dialog when the date may not be changed.
 */
package app.complaints;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.tsongkha.spinnerdatepicker.DatePicker;
import com.tsongkha.spinnerdatepicker.DatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.models.TeachersBySelectedSchoolSubObject;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.widgets.HelveticaEditText;

import app.adapters.SpinnerDatePickerDialog;

public class TeacherDatesAdapter extends RecyclerView.Adapter {
    /**
     * Hold the most recently inflated row and holder; each onCreateViewHolder call overwrites
     * them.
     */
    View itemView;
    TeacherViewHolder currentHolder;
    Context context;
    ArrayList items;
    private ItemListener listener;
    private DateChangeListener dateListener;
    private Activity activity;


    public interface ItemListener {
    }

    public interface DateChangeListener {
        /**
         * Receives the position captured when the row was bound and the date as yyyy-MM-dd.
         */
        void onDateChanged(int pos, String date);
    }


    public TeacherDatesAdapter(Context context, ArrayList items, ItemListener listener, DateChangeListener dateListener, Activity activity) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.dateListener = dateListener;
        this.activity = activity;
    }

    private boolean validate(TeachersBySelectedSchoolSubObject item) {
        // Starts as allowed, and only the refusal branches set false. An empty AEO status, an AEO
        // perm_stop, or an AEO temp_stop with a DDEO perm_stop all pass without further checks.
        // Each refusal shows its error dialog before the method returns.
        boolean isOK = true;
        if (!AppUtil.getValue(item.getAeo_status()).isEmpty()) {
            if (item.getAeo_status().equalsIgnoreCase(context.getResources().getString(R.string.eval_request))) {
                showError(context.getResources().getString(R.string.teacher_not_eligible_date));
                isOK = false;

            } else if (item.getAeo_status().equalsIgnoreCase(context.getResources().getString(R.string.perm_stop))) {

            } else if (item.getAeo_status().equalsIgnoreCase(context.getResources().getString(R.string.temp_stop)) && !AppUtil.getValue(item.getDdeo_status()).isEmpty() && item.getDdeo_status().equalsIgnoreCase(context.getResources().getString(R.string.eval_request))) {
                showError(context.getResources().getString(R.string.teacher_not_eligible_date));
                isOK = false;

            } else if ((item.getAeo_status().equalsIgnoreCase(context.getResources().getString(R.string.temp_stop)) && !AppUtil.getValue(item.getDdeo_status()).isEmpty() && item.getDdeo_status().equalsIgnoreCase(context.getResources().getString(R.string.perm_stop)))) {

            } else if (item.getAeo_status().equalsIgnoreCase(context.getResources().getString(R.string.temp_stop)) && !AppUtil.getValue(item.getDdeo_status()).isEmpty() && item.getDdeo_status().equalsIgnoreCase(context.getResources().getString(R.string.temp_stop)) && !AppUtil.getValue(item.getEnd_date()).isEmpty()) {
                // Reached only when the AEO and DDEO statuses are both temp_stop and the end date
                // is non-empty. Today is formatted to yyyy-MM-dd and parsed back so that it
                // carries no time of day. The from-date is then refused if it is today or later: a
                // from-date equal to today's string fails, and yesterday's passes.
                Date currentDate = Calendar.getInstance().getTime();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                String formattedDate = sdf.format(currentDate);

                Date fromDate = AppUtil.getDateFromString(item.getFrom_date(), "yyyy-MM-dd");
                Date currDate = AppUtil.getDateFromString(formattedDate, "yyyy-MM-dd");

                if (fromDate.after(currDate) || fromDate.equals(currDate)) {
                    showError(context.getResources().getString(R.string.teacher_not_eligible_position));
                    isOK = false;
                }
            }
        }
        return isOK;
    }

    private String padNumber(int number) {
        // Left-pads single digits: 7 becomes "07" and 12 stays "12", while a four-digit year
        // passes unchanged.
        if (number < 10) {
            return "0" + number;
        } else {
            return "" + number;
        }
    }

    private void showError(String title) {
        // The given text becomes the title and a generic error string the message; the close
        // button only dismisses the dialog.
        AppUtil.showDialog(this.context, title, this.context.getResources().getString(R.string.error_name), this.context.getResources().getString(R.string.close), new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        }, null, null, 1);

    }


    public void bindRow(TeacherViewHolder holder, final int position) {
        final TeachersBySelectedSchoolSubObject item = (TeachersBySelectedSchoolSubObject) items.get(position);
        holder.numberView.setText(Integer.toString(position + 1));
        holder.nameView.setText(AppUtil.capitailizeWords(item.getSt_name()));
        holder.nameView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

        // row background color
        if ((position % 2) == 0) {
            // Position 0 and every other even position use the odd color, because the first row is
            // numbered 1. Only the number and name cells are tinted.
            holder.applyColor(ContextCompat.getColor(context, R.color.odd));
        } else if ((position % 2) == 1) {
            holder.applyColor(ContextCompat.getColor(context, R.color.even));
        }

        // A row with a from-date shows it and runs validate on each tap before opening the picker;
        // a row without one opens the picker straight away.
        if (!AppUtil.getValue(item.getFrom_date()).isEmpty()) {
            holder.dateView.setText(item.getFrom_date());
            holder.dateView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    boolean isValid = validate(item);
                    if (isValid) {
                        // The allowed range runs from one year before now up to now, both taken at
                        // the moment of the tap.
                        Calendar maxDate = Calendar.getInstance();
                        Calendar minDate = Calendar.getInstance();
                        minDate.add(Calendar.YEAR, -1);

                        SpinnerDatePickerDialog sgDialog = new SpinnerDatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                // monthOfYear is zero-based, so 1 is added: month index 2 and day
                                // 5 end in "-03-05".
                                String date = padNumber(year) + "-" + padNumber(monthOfYear + 1) + "-" + padNumber(dayOfMonth);
                                holder.dateView.setText(date);
                                // Only the field and the listener are updated; the item in the
                                // list is left unchanged.
                                dateListener.onDateChanged(position, date);
                            }
                        }, null, minDate.getTime(), maxDate.getTime());
                        sgDialog.show();
                    }
                }
            });
        } else {
            holder.dateView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {


                    // Same range and date formatting as the validated path above.
                    Calendar maxDate = Calendar.getInstance();
                    Calendar minDate = Calendar.getInstance();
                    minDate.add(Calendar.YEAR, -1);

                    SpinnerDatePickerDialog sgDialog = new SpinnerDatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            String date = padNumber(year) + "-" + padNumber(monthOfYear + 1) + "-" + padNumber(dayOfMonth);
                            holder.dateView.setText(date);
                            dateListener.onDateChanged(position, date);
                        }
                    }, null, minDate.getTime(), maxDate.getTime());

                    sgDialog.show();
                }
            });

        }

    }

    class TeacherViewHolder extends RecyclerView.ViewHolder {
        TextView numberView, nameView;
        HelveticaEditText dateView;

        TeacherViewHolder(View view) {
            super(view);
            numberView = (TextView) view.findViewById(R.id.txtSNo);
            nameView = (TextView) view.findViewById(R.id.txtName);
            dateView = (HelveticaEditText) view.findViewById(R.id.spinner_hsm);

        }

        private void applyColor(int bg) {
            numberView.setBackgroundColor(bg);
            nameView.setBackgroundColor(bg);
        }
    }


    @Override
    public int getItemCount() {
        // Read from the list reference given to the constructor, so the count follows any later
        // changes to that list.
        return items.size();
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public int getItemViewType(int pos) {
        // Returning the position gives every row its own view type, and RecyclerView recycles
        // holders per type, so a holder is never reused for a different position.
        return pos;
    }

    @Override
    public TeacherViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the row gets the parent's layout
        // params but is attached by RecyclerView itself.
        itemView = LayoutInflater.from(context).inflate(R.layout.row_teacher_dates, parent, false);
        currentHolder = new TeacherViewHolder(itemView);
        return currentHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // The cast holds because onCreateViewHolder creates only TeacherViewHolder instances.
        TeacherViewHolder holder = (TeacherViewHolder) viewHolder;
        bindRow(holder, position);
    }


}//end of class
