/*
 * Binds each teacher in a shared list to a row. It masks the middle of the getCnic value and picks
 * a mail or phone icon from the contact. Taps on the row's two action views go back to the
 * listener along with the row's position.
 */
package app.complaints;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.models.TeachersForMutualIntentSubObject;

public class TeacherAdapter extends RecyclerView.Adapter {

    Context context;
    /**
     * Held by reference, so what the fragment clears and refills in its list is what this adapter
     * shows.
     */
    ArrayList teachers;
    private OnTeacherActionListener listener;
    /**
     * The most recently created holder. Each newly created holder replaces it.
     */
    TeacherViewHolder lastViewHolder;
    View itemView;

    public TeacherAdapter(Context context, ArrayList teachers, OnTeacherActionListener listener) {
        this.context = context;
        this.teachers = teachers;
        this.listener = listener;
    }

    public void bindTeacher(TeacherViewHolder holder, int pos) {
        TeachersForMutualIntentSubObject values = (TeachersForMutualIntentSubObject) teachers.get(pos);
        char[] chars = values.getCnic().toCharArray();
        // keep the first three and the last three characters visible
        for (int i = 0; i < chars.length; i++) {
            // Characters from index 3 up to, but not including, the last three are replaced. A
            // 13-character value 1234567890123 becomes 123*******123, and a value of six
            // characters or fewer stays unmasked.
            if (i > 2 && i != (chars.length - 3) && i != (chars.length - 2) && i != (chars.length - 1)) {
                chars[i] = '*';
            }
        }
        String value = new String(chars);
        holder.cnicText.setText(value);
        holder.districtText.setText(values.getD_name() + " / " + values.getT_name());
        holder.emisCodeText.setText(values.getS_emis_code() + " - " + values.getS_name());
        // Uses the same '@' rule as the fragment's onItemAction, so the icon shows whether a tap
        // will mail or dial.
        if (values.getContact_no().contains("@")) {
            holder.actionIcon.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_menu_notifications));
        } else {
            holder.actionIcon.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_phone_outline));
        }
        // Both action views report the position bound here. The listener uses it to index the
        // fragment's teachers list and switches on the view id.
        holder.actionIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemAction(view, pos);
            }
        });
        holder.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemAction(view, pos);
            }
        });

    }

    @Override
    public TeacherViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching it, so the row gets the parent's layout
        // params and RecyclerView adds it later.
        itemView = LayoutInflater.from(context).inflate(R.layout.list_row, parent, false);
        lastViewHolder = new TeacherViewHolder(itemView);

        return lastViewHolder;
    }

    @Override
    public int getItemCount() {
        return teachers.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type. Because RecyclerView pools
        // holders by type, a holder is reused only for the same position.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTeacher((TeacherViewHolder) holder, position);
    }

    /**
     * Looks up the row's views once. actionOne and actionTwo are the ids that onItemAction
     * switches on.
     */
    class TeacherViewHolder extends RecyclerView.ViewHolder {
        ImageView actionIcon;
        ImageView actionButton;
        TextView districtText;
        TextView extraText;
        TextView emisCodeText;
        TextView cnicText;

        TeacherViewHolder(View itemView) {
            super(itemView);
            actionIcon = (ImageView) itemView.findViewById(R.id.actionOne);
            actionButton = (ImageView) itemView.findViewById(R.id.actionTwo);
            districtText = (TextView) itemView.findViewById(R.id.districtText);
            extraText = (TextView) itemView.findViewById(R.id.extraText);
            emisCodeText = (TextView) itemView.findViewById(R.id.emisCodeText);
            cnicText = (TextView) itemView.findViewById(R.id.cnicText);
        }
    }

    /**
     * Implemented by MutualIntentFragment, which receives the tapped view and the row's position.
     */
    public interface OnTeacherActionListener {
        void onItemAction(View view, int pos);
    }
}
