/*
 * Binds ClassStudent rows to the shared common_row layout: a 1-based serial number, the student's
 * name, and the class name joined with its section. Construction, item storage and click handling
 * are passed to BaseListAdapter, and only the row view and its text are set here.
 */
package app.attendance;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.adapters.BaseListAdapter;
import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.IClickListener;
import pk.gov.dalvotra.sis.listeners.IClickListenerWithView;
import pk.gov.dalvotra.sis.models.ClassStudent;

public class StudentListAdapter2 extends BaseListAdapter {

    private Activity activity;
    ArrayList studentItems = new ArrayList();


    public StudentListAdapter2(Activity activity, LinearLayout.LayoutParams[] params, ArrayList items, Constants.ScreenType s, IClickListener clickListener, IClickListenerWithView clickListenerWithView) {
        super(activity, params, items, s, clickListener, clickListenerWithView);
        this.activity = activity;
    }

    @Override
    public BaseListAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the row has no layout params of its own; the next line gives
        // it full width and content height for the RecyclerView.
        View v = LayoutInflater.from(activity).inflate(R.layout.common_row, null, false);
        v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        BaseListAdapter.BaseViewHolder baseViewHolder = new BaseListAdapter.BaseViewHolder(v);

        return baseViewHolder;
    }

    @Override
    public void bindViewHolder(BaseListAdapter.BaseViewHolder holder, int position, Object obj, boolean isSelected) {
        styleRow(holder, position);
        // Every item must be a ClassStudent, or this cast throws.
        ClassStudent _person = (ClassStudent) obj;
        // Position 0 is shown as "1".
        holder.firstText.setText(java.lang.Integer.toString(position + 1));
        holder.secondText.setText(_person.getStudentName());

        // The section is appended only when present, e.g. class "5" with section "A" shows "5 A";
        // a null or empty section shows just "5" with no trailing space.
        if (_person.getClass_section() != null && (_person.getClass_section().length() > 0)) {
            holder.thirdText.setText(_person.getClass_name() + " " + _person.getClass_section());
        } else {
            holder.thirdText.setText(_person.getClass_name());
        }


    }
}
