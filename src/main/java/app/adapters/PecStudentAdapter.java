/*
 * Lists students with a serial number, name, father name and class section, plus a fifth cell that
 * shows either a status label or a selection checkbox. bindViewHolder picks what the fifth cell
 * shows. Students with a registered or "Pending" status get their status text. Students that
 * AppUtil.isStudentDataComplete reports as lacking data are marked "Incomplete" in red. All others
 * get a checkbox. Checkbox taps go through CheckClickListener, which writes the checked state back
 * into the PecStudent in the adapter's items list, so the caller can read the selections from that
 * list.
 */
package app.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.IClickListener;
import pk.gov.dalvotra.sis.models.PecStudent;
import pk.gov.dalvotra.sis.utils.AppUtil;

public class PecStudentAdapter extends BaseListAdapter {
    private Activity activity;

    public PecStudentAdapter(Activity activity, LinearLayout.LayoutParams[] rowParams, ArrayList items, Constants.ScreenType type, IClickListener listener) {
        super(activity, rowParams, items, type, listener);
        this.activity = activity;
    }

    static Activity getActivity(PecStudentAdapter adapter) {
        return adapter.activity;
    }

    @Override
    public DetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the shared base row. PecViewHolder casts the root to LinearLayout and appends
        // its fifth cell to it.
        View view = LayoutInflater.from(activity).inflate(R.layout.row_base_list, null, false);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new PecViewHolder(view);
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, int position, Object object, boolean isNew) {
        final PecViewHolder viewHolder = (PecViewHolder) holder;
        PecStudent student = (PecStudent) object;
        // Shows a 1-based serial number, so position 0 is shown as "1".
        viewHolder.firstText.setText(position + 1 + "");
        viewHolder.secondText.setText(student.student.getPerson_name());
        if (!AppUtil.getValue(student.student.getFather_name()).isEmpty())
            viewHolder.thirdText.setText(student.student.getFather_name());
        else {
            // Blank fields are cleared of both text and hint, because a recycled row may still
            // show the previous student's values.
            viewHolder.thirdText.setText("");
            viewHolder.thirdText.setHint("");
        }
        if (!AppUtil.getValue(student.student.getClass_section()).isEmpty())
            viewHolder.fourthText.setText(student.student.getClass_section());
        else {
            viewHolder.fourthText.setText("");
            viewHolder.fourthText.setHint("");
        }

        // Base styling runs before the status branch, so the red colors set for incomplete rows
        // override it.
        styleRow(viewHolder, position);

        // A status equal to Constants.PEC_STATUS_REGISTERED or "Pending", ignoring case, shows as
        // a label. Such a student cannot be selected.
        String pecStatus = AppUtil.getValue(student.student.getPec_registration_status());
        if (pecStatus.equalsIgnoreCase(Constants.PEC_STATUS_REGISTERED) || pecStatus.equalsIgnoreCase("Pending")) {
            viewHolder.label.setText(pecStatus);
            viewHolder.label.setVisibility(View.VISIBLE);
            viewHolder.checkBox.setVisibility(View.GONE);
            viewHolder.container.setOnClickListener(null);
        } else if (!AppUtil.isStudentDataComplete(student.student).isEmpty()) {
            viewHolder.label.setText("Incomplete");
            viewHolder.label.setVisibility(View.VISIBLE);
            viewHolder.checkBox.setVisibility(View.GONE);
            viewHolder.container.setOnClickListener(null);
            // Only the row and its first three text cells turn red. The fourth cell keeps its base
            // styling.
            viewHolder.itemView.setBackgroundColor(Color.RED);
            viewHolder.firstText.setBackgroundColor(Color.RED);
            viewHolder.secondText.setBackgroundColor(Color.RED);
            viewHolder.thirdText.setBackgroundColor(Color.RED);
        } else {
            viewHolder.label.setVisibility(View.GONE);
            viewHolder.checkBox.setVisibility(View.VISIBLE);
            // The checkbox is restored from the model's isChecked value, so selections survive row
            // recycling.
            viewHolder.checkBox.setChecked(student.isChecked);
            // Both the container and the checkbox get a handler, so a tap on either one copies the
            // checkbox state into the model.
            viewHolder.container.setOnClickListener(new CheckClickListener(position, viewHolder.checkBox));
            viewHolder.checkBox.setOnClickListener(new CheckClickListener(position, viewHolder.checkBox));
        }

    }

    /**
     * Stores the bound position and checkbox. On a tap it reads the checkbox's current state and
     * saves it on the PecStudent at that position in items.
     */
    private class CheckClickListener implements View.OnClickListener {
        private int position;
        private CheckBox checkBox;

        public CheckClickListener(int position, CheckBox checkBox) {
            this.position = position;
            this.checkBox = checkBox;
        }

        @Override
        public void onClick(View v) {
            PecStudent student = (PecStudent) PecStudentAdapter.this.items.get(position);
            student.setChecked(this.checkBox.isChecked());
        }
    }

    /**
     * Builds the fifth cell from rowParams[4], which the caller's array must supply. The cell
     * holds a checkbox followed by a label, and bindViewHolder shows only one of the two.
     */
    public class PecViewHolder extends DetailViewHolder {
        public LinearLayout container;

        public CheckBox checkBox;
        public TextView label;

        public PecViewHolder(View view) {
            super(view);
            container = new LinearLayout(getActivity(PecStudentAdapter.this));
            container.setLayoutParams(rowParams[4]);
            container.setOrientation(LinearLayout.HORIZONTAL);
            // The holder is set as the initial click handler here. bindViewHolder later replaces
            // it, either with null or with a CheckClickListener.
            container.setOnClickListener(this);
            container.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            checkBox = new CheckBox(getActivity(PecStudentAdapter.this));
            checkBox.setLayoutParams(params);
            container.addView(checkBox);

            params.gravity = Gravity.CENTER;
            label = new TextView(getActivity(PecStudentAdapter.this));
            label.setPadding(10, 10, 10, 10);
            label.setLayoutParams(params);
            label.setText("");

            container.addView(label);
            ((LinearLayout) view).addView(container);
            this.rowView = view;
        }

    }
}
