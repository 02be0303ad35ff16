/*
 * Shows each student of a class roster as a row with a serial number, the name, and the class with
 * its section, plus one editing widget picked by the adapter's mode. onCreateViewHolder builds a
 * holder that appends a fourth-column container holding either a text field or a spinner.
 * bindViewHolder fills the shared columns, loads the stored value into the widget, and attaches a
 * listener that writes the user's change back to the ClassStudent. After an accepted change the
 * student goes back into its slot of the shared students list, and
 * ItemChangeListener.onItemChanged gets the view, the position and the whole list. bindViewHolder
 * casts each holder to the class the current mode creates, so a holder's type must match the mode
 * it is bound under.
 */
package app.attendance;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.ArrayList;
import java.util.Objects;

import app.adapters.BaseListAdapter;
import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.IClickListener;
import pk.gov.dalvotra.sis.listeners.IClickListenerWithView;
import pk.gov.dalvotra.sis.models.ClassStudent;
import pk.gov.dalvotra.sis.models.Person;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.widgets.HelveticaEditText;

/**
 * Row adapter for a class roster that edits one field per student; the editable field is chosen by
 * mode: 0 religion, 1 COVID status, 2 B-Form number, 3 deworming month.
 */
public class StudentListAdapter extends BaseListAdapter implements SweetAlertDialog.OnSweetClickListener {
    /**
     * Any value other than 0, 1 or 3 falls back to the B-Form text field, just as 2 does.
     */
    private int mode = 0;
    /**
     * Serves as the Context for inflating rows, reading resources, showing dialogs and building
     * every holder's widgets.
     */
    private Activity activity;
    /**
     * Told about each change that passes its checks, and passed the whole students list.
     */
    private ItemChangeListener listener;
    /**
     * The constructor points this at the same list object it hands to the base adapter. Edits
     * replace slots in it by position.
     */
    ArrayList students = new ArrayList();

    /**
     * The data list must hold ClassStudent items, because bindViewHolder casts every item to that
     * type.
     */
    public StudentListAdapter(Activity activity, LinearLayout.LayoutParams[] layoutParams, ArrayList data,
                              Constants.ScreenType screenType, IClickListener clickListener,
                              IClickListenerWithView itemClickListener, ItemChangeListener listener) {
        super(activity, layoutParams, data, screenType, clickListener, itemClickListener);
        this.activity = activity;
        this.listener = listener;
        students = data;
    }

    /**
     * The root is inflated without a parent. Each holder casts it to LinearLayout, so the
     * list_content layout's root has to be a LinearLayout.
     */
    private View createRowView(){
        View view = LayoutInflater.from(activity).inflate(R.layout.list_content,null,false);
        new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        return view;
    }

    /**
     * Passes this adapter as the dialog's button handler, so onClick below closes the dialog when
     * OK is pressed.
     */
    private void showMessage(String message) {
        Context context = activity;
        AppUtil.showDialog(context, message, context.getResources().getString(R.string.error_title),
                activity.getResources().getString(R.string.dialog_button_ok), this, null, null, 1);
    }

    /**
     * notifyDataSetChanged rebinds every row, so each widget reloads its value under the new mode.
     */
    public void setMode(int mode)
    {
        this.mode = mode;
        notifyDataSetChanged();
    }
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // viewType is ignored. The holder class depends only on the mode at the moment the holder
        // is created.
        if(mode == 1)
            return new CovidViewHolder(createRowView());
        else if(mode == 3)
            return new DewormingViewHolder(createRowView());
        else  if(mode == 2)
            return new FormBViewHolder(createRowView());
        else if(mode == 0)
            return new ReligionViewHolder(createRowView());
        else
            return new FormBViewHolder(createRowView());
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, int position, Object item, boolean isHeader) {
        // styleRow runs here for the shared columns and again at the end of each mode branch,
        // after the mode's widget is in place.
        styleRow(holder,position);
        // Goes through Person before ClassStudent, so any item that is not a ClassStudent fails
        // here with a ClassCastException.
        ClassStudent student = (ClassStudent) (Person) item;
        // The serial number is one-based: position 0 shows "1".
        holder.firstText.setText(Integer.toString((position + 1)));
        holder.secondText.setText(student.getStudentName());
        // Logs the raw section and class values, which may be null, on every bind.
        Log.e("section", student.getClass_section() + " " + student.getClass_name());
        // Class "5" with section "A" shows "5 A". A null or empty section shows only "5".
        if (student.getClass_section() != null && student.getClass_section().length() > 0)
            holder.thirdText.setText(student.getClass_name() + " " + student.getClass_section());
        else
            holder.thirdText.setText(student.getClass_name());
        holder.thirdText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

        if (mode == 2) {// For BFormNumber
            FormBViewHolder holderFormB = (FormBViewHolder) holder;
            // The old watcher comes off before setText, so loading the stored number does not fire
            // afterTextChanged and start a duplicate check.
            holderFormB.editText.removeTextChangedListener(holderFormB.watcher);
            // The tag holds the student now bound here, and the watcher reads the tag when it
            // runs. A recycled field therefore writes to its current student.
            holderFormB.editText.setTag(student);
            holderFormB.editText.setText(student.getbFormNumber());
            // The background is set again on each bind, because the holder constructor gives the
            // field none.
            holderFormB.editText.setBackground(ContextCompat.getDrawable(activity, R.drawable.layout_background));

            // The previous bind's watcher is removed above, so a recycled field holds only the
            // watcher added here.
            holderFormB.editText.addTextChangedListener(holderFormB.watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Every keystroke is copied into the student at once, partial numbers
                    // included. Only the 13-character case below goes any further.
                    ClassStudent classStudent1 = (ClassStudent) holderFormB.editText.getTag();
                    classStudent1.setbFormNumber("" + Objects.requireNonNull(holderFormB.editText.getText()).toString());
                    final ClassStudent classStudent = classStudent1;
                    Log.e(getClass().getName(), "afterTextChanged/////////////////////start////////////////////////");
                    Log.e(getClass().getName(), "afterTextChanged ///////// classStudent1.getPk_id()= " + classStudent1.getPk_id());
                    Log.e(getClass().getName(), "afterTextChanged ///////// editable.toString()= " + editable.toString());
                    Log.e(getClass().getName(), "afterTextChanged ///////// Objects.requireNonNull(holder.etFormB.getText()).toString()= " + Objects.requireNonNull(holderFormB.editText.getText()).toString());
                    Log.e(getClass().getName(), "afterTextChanged/////////////////////end////////////////////////");

                    // A complete 13-digit number is checked for duplicates after a short delay
                    if (holderFormB.editText.getText().toString().length() == 13) {
                        // This Handler binds to the calling thread's looper, here the UI thread
                        // that delivers text events. The check runs one second later, using the
                        // position captured at this bind.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // On a duplicate, the dialog names the row as position plus
                                    // one, so row 4 shows "at 4". The field is then cleared, which
                                    // fires this watcher again: the student's number becomes ""
                                    // and no check starts, since the length is 0.
                                    if (classStudent.doesStudentExistsWithSameFormB()) {
                                        showMessage(activity.getResources().getString(R.string.txt_student_with_same_bform) + " at " + (position + 1));
                                        holderFormB.editText.setText("");
                                    } else {
                                        // When no duplicate is found, the list slot at position is
                                        // replaced with this student before the listener is told.
                                        students.remove(position);
                                        students.add(position, classStudent);
                                        listener.onItemChanged(holderFormB.editText, position, students);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }, 1000);

                    }
                }
            });

            styleRow(holderFormB,position);
        }else if (mode == 1) {//For COVID Status
            // Mode 1 branch. The cast holds only if this holder was created while the mode was 1.
            CovidViewHolder holderCovidStatus = (CovidViewHolder) holder;

            // A blank status leaves the spinner at the placeholder, as on a newly created row.
            holderCovidStatus.spinner.setSelection(0);
            holderCovidStatus.spinner.setTag(null);
            // Only a non-empty stored status is looked up. Otherwise the spinner keeps index 0 and
            // no tag.
            if (!AppUtil.getValue(student.getS_covid_status()).isEmpty()) {

                // The stored status goes through getValueForVaccine before it is matched against
                // the option list. Only an index above 0 is applied, so the placeholder at 0 and
                // any negative result both leave index 0 in place.
                int selectedValue = AppUtil.getIndex(activity.getResources().getStringArray(R.array.list_covid_status_options), AppUtil.getValueForVaccine(student.getS_covid_status()));
                if (selectedValue > 0) {
                    holderCovidStatus.spinner.setSelection(selectedValue);
                    // The tag records the index already shown, so the listener can skip the
                    // selection event the spinner fires for a value set here.
                    holderCovidStatus.spinner.setTag(selectedValue);
                }
            }

            // A new listener replaces the one from any earlier bind of this recycled holder.
            holderCovidStatus.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, android.view.View view, int i, long l) {
                    // A repeat of the tagged index means no real change. If the stored index is 2
                    // and the spinner reports 2, nothing is written.
                    if (holderCovidStatus.spinner.getTag() != null && (int) holderCovidStatus.spinner.getTag() == i)
                        return;

                    // The new index becomes the tag, so the next event with the same index is
                    // skipped.
                    holderCovidStatus.spinner.setTag(i);
                  ClassStudent pos = (ClassStudent)students.get(position);
                    // The chosen label goes through setValueForVaccine before storage, the
                    // opposite step to the lookup at bind time.
                    pos.setS_covid_status(AppUtil.setValueForVaccine((String) holderCovidStatus.spinner.getSelectedItem()));
                    students.remove(position);
                    students.add(position, student);
                    // The listener gets the spinner's selected item view, not the spinner itself.
                    listener.onItemChanged(view, position, students);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            styleRow(holderCovidStatus,position);

        } else if (mode == 3) {//For Deworming Status
            // Mode 3 branch. It follows the same tag rules as mode 1, but the months array is used
            // and getValueForDeworming needs the activity.
            DewormingViewHolder holderDewormingStatus = (DewormingViewHolder) holder;

            holderDewormingStatus.spinner.setSelection(0);
            holderDewormingStatus.spinner.setTag(null);
            if (!AppUtil.getValue(student.getS_deworming_status()).isEmpty()) {

                int selectedValue = AppUtil.getIndex(activity.getResources().getStringArray(R.array.monthsList), AppUtil.getValueForDeworming(activity, student.getS_deworming_status()));
                if (selectedValue > 0) {
                    holderDewormingStatus.spinner.setSelection(selectedValue);
                    holderDewormingStatus.spinner.setTag(selectedValue);
                }
            }

            // Only students whose edit_deworm is 1 get a working spinner. Every other value shows
            // the stored month read-only.
            if (student.getEdit_deworm() == 1) {
                holderDewormingStatus.spinner.setEnabled(true);
                holderDewormingStatus.spinner.setClickable(true);
                // Enabling and clickability are set on every bind, so a row earlier disabled for
                // another student works again here.
                holderDewormingStatus.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, android.view.View view, int i, long l) {
                        if (holderDewormingStatus.spinner.getTag() != null && (int) holderDewormingStatus.spinner.getTag() == i)
                            return;

                        holderDewormingStatus.spinner.setTag(i);
                        ClassStudent pos = (ClassStudent) students.get(position);

                        // The chosen month label is stored as its month number, the form
                        // getValueForDeworming turns back into the label above.
                        pos.setS_deworming_status(AppUtil.setValueForDeworming(activity, (String) holderDewormingStatus.spinner.getSelectedItem()));
                        students.remove(position);
                        students.add(position, student);
                        listener.onItemChanged(view, position, students);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
            } else {
                // A recycled holder disabled here is enabled again when it is later bound to an
                // editable student.
                holderDewormingStatus.spinner.setOnItemSelectedListener(null);
                holderDewormingStatus.spinner.setEnabled(false);
                holderDewormingStatus.spinner.setClickable(false);
            }
            styleRow(holderDewormingStatus,position);

        } else if (mode == 0) {//For Religion
            // Mode 0 branch.
            ReligionViewHolder holderReligion = (ReligionViewHolder) holder;

            // The default here is index 1, not 0, matching the holder constructor. An empty stored
            // religion shows that entry.
            holderReligion.spinner.setSelection(1);
            holderReligion.spinner.setTag(null);
            if (!AppUtil.getValue(student.getS_religion()).isEmpty()) {
                Log.e("s_Religion", student.getS_religion());

                // The stored religion is matched unchanged against the same array the holder's
                // spinner uses, placeholder label included.
                int selectedValue = AppUtil.getIndex(AppUtil.getReligionArray(activity.getString(R.string.txt_select_option)), student.getS_religion());
                if (selectedValue > 0) {
                    // A value that is not found, or sits at index 0, keeps the default index 1
                    // with no tag. The first event for index 1 is then written back.
                    holderReligion.spinner.setSelection(selectedValue);
                    holderReligion.spinner.setTag(selectedValue);
                }
            }

            holderReligion.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, android.view.View view, int i, long l) {
                    if (holderReligion.spinner.getTag() != null && (int) holderReligion.spinner.getTag() == i)
                        return;

                    holderReligion.spinner.setTag(i);
                    ClassStudent pos = (ClassStudent) students.get(position);
                    // The displayed text is stored as is, with no conversion, so values must match
                    // the array's strings exactly.
                    pos.setS_religion(holderReligion.spinner.getSelectedItem().toString());

                    students.remove(position);
                    students.add(position, student);
                    listener.onItemChanged(view, position, students);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            styleRow(holderReligion,position);

        }

    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        // Closes the error dialog opened by showMessage.
        sweetAlertDialog.dismissWithAnimation();
    }

    /**
     * Called once per accepted edit with the edited view, the row position and the full list.
     */
    public interface ItemChangeListener {
        void onItemChanged(View view, int position, ArrayList data);
    }

    /**
     * Row holder for mode 2: adds a single-line phone-style text field, capped at 13 characters,
     * in the fourth column.
     */
    public class FormBViewHolder extends BaseViewHolder {

        public LinearLayout container;
        public HelveticaEditText editText;
        /**
         * Holds the watcher added at the last bind, so the next bind can take exactly that one
         * off.
         */
        private TextWatcher watcher;

        public FormBViewHolder(View v) {
            super(v);
            container = new LinearLayout(activity);
            // rowParams[3] sizes the added column, so the base adapter must provide at least
            // four column params.
            container.setLayoutParams(rowParams[3]);
            container.setOrientation(LinearLayout.HORIZONTAL);

            editText = new HelveticaEditText(activity);
            editText.setFocusable(true);
            editText.setClickable(true);
            editText.setFocusableInTouchMode(true);
            editText.setEnabled(true);
            editText.setCursorVisible(true);
            // Brings up the phone keyboard. The 13-character filter below matches the length that
            // starts the duplicate check, so longer input is cut to 13.
            editText.setInputType(InputType.TYPE_CLASS_PHONE);
            editText.setMaxLines(1);
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
            editText.setSingleLine(true);
            editText.setPadding(10, 1, 1, 1);
            // -1 is MATCH_PARENT, so the field fills the container in both directions.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -1);
            layoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
            layoutParams.setMargins(5, 5, 5, 5);

            editText.setLayoutParams(layoutParams);

            container.addView(editText);
            // The container is added after the inflated row's own children, making it the last
            // column.
            LinearLayout layout = (LinearLayout) v;
            layout.addView(container);
            // Stores the root in the base holder's rowView field.
            rowView = v;
        }

        @Override
        public void onClick(View v) {
        }
    }

    /**
     * Row holder for mode 1: a spinner over the COVID status options, placed in the fourth column.
     */
    public class CovidViewHolder extends BaseViewHolder {
        public LinearLayout container;
        public Spinner spinner;

        public CovidViewHolder(View v) {
            super(v);
            container = new LinearLayout(activity);
            container.setLayoutParams(rowParams[3]);
            container.setOrientation(LinearLayout.HORIZONTAL);
            // Clicks on the container go to this holder's onClick, which does nothing.
            container.setOnClickListener(this);
            container.setGravity(Gravity.RIGHT);


            spinner = new Spinner(activity);
            // Uses the same options array that bindViewHolder searches, so the spinner positions
            // and the looked-up indices agree.
            ArrayAdapter arrayAdapter = new ArrayAdapter(activity, android.R.layout.simple_spinner_item, activity.getResources().getStringArray(R.array.list_covid_status_options));
            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(arrayAdapter);
            // MATCH_PARENT width and WRAP_CONTENT height inside the fourth-column container.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
            layoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
            spinner.setLayoutParams(layoutParams);
            spinner.setBackground(ContextCompat.getDrawable(activity, R.drawable.background_spinner));
            container.addView(spinner);
            LinearLayout layout = (LinearLayout) v;
            layout.addView(container);
            rowView = v;

        }

        @Override
        public void onClick(View v) {
        }
    }

    /**
     * Row holder for mode 0: a spinner over the religion array, placed in the fourth column.
     */
    public class ReligionViewHolder extends BaseViewHolder {

        public LinearLayout container;
        public Spinner spinner;

        public ReligionViewHolder(View v) {
            super(v);
            container = new LinearLayout(activity);
            container.setLayoutParams(rowParams[3]);
            container.setOrientation(LinearLayout.HORIZONTAL);
            container.setOnClickListener(this);
            container.setGravity(Gravity.RIGHT);


            spinner = new Spinner(activity);
            // The array is built with the select-option label, the same call bindViewHolder uses
            // for its lookup.
            ArrayAdapter arrayAdapter = new ArrayAdapter(activity, android.R.layout.simple_spinner_item, AppUtil.getReligionArray(activity.getString(R.string.txt_select_option)));
            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(arrayAdapter);
            // Sets index 1 at creation, the same default bindViewHolder applies before loading a
            // stored value.
            spinner.setSelection(1);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
            layoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
            spinner.setLayoutParams(layoutParams);
            spinner.setBackground(ContextCompat.getDrawable(activity, R.drawable.background_spinner));
            container.addView(spinner);
            LinearLayout layout = (LinearLayout) v;
            layout.addView(container);
            rowView = v;
        }

        @Override
        public void onClick(View v) {
        }
    }

    /**
     * Row holder for mode 3: a spinner over the monthsList array in the fourth column.
     * bindViewHolder disables it for students who may not edit deworming.
     */
    public class DewormingViewHolder extends BaseViewHolder {
        public LinearLayout container;
        public Spinner spinner;

        public DewormingViewHolder(View v) {
            super(v);
            container = new LinearLayout(activity);
            container.setLayoutParams(rowParams[3]);
            container.setOrientation(LinearLayout.HORIZONTAL);

            container.setOnClickListener(this);
            container.setGravity(Gravity.RIGHT);


            spinner = new Spinner(activity);
            // Uses the same months array that bindViewHolder searches, so the looked-up indices
            // point at the same labels.
            ArrayAdapter arrayAdapter = new ArrayAdapter(activity, android.R.layout.simple_spinner_item, activity.getResources().getStringArray(R.array.monthsList));
            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(arrayAdapter);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
            layoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
            spinner.setLayoutParams(layoutParams);
            spinner.setBackground(ContextCompat.getDrawable(activity, R.drawable.background_spinner));
            container.addView(spinner);
            LinearLayout layout = (LinearLayout) v;
            layout.addView(container);
            rowView = v;
        }

        @Override
        public void onClick(View v) {
        }
    }
}
