/*
 * Flattens up to three term lists into one fixed list of rows in the constructor, then draws each
 * row as a title or as a subject line. getItemViewType picks the row kind from whether the row has
 * a subject, and onCreateViewHolder and onBindViewHolder follow that choice. Each subject holder
 * keeps a reference to the Subject it shows, and its text watcher writes every edit into that
 * object. This makes the order of steps in onBindViewHolder matter: the reference is cleared
 * before the text is set and restored only afterwards.
 */
package app.results;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.models.configuration.Subject;
import pk.gov.dalvotra.sis.utils.AppUtil;

/**
 * Rows of a student's result card: each term's title followed by its subjects with their total
 * marks and the obtained marks. Marks can be typed only in a term that is open, and what is typed
 * is kept on the subject, where the card is read back from.
 */
public class ResultTableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Ids returned by getItemViewType and tested in onCreateViewHolder; only the fact that they
     * differ matters.
     */
    private static final int TYPE_TERM = 0;
    private static final int TYPE_SUBJECT = 1;

    private final Activity activity;
    /**
     * Filled only by addTerm during construction, in the order term one, two, three, so positions
     * never shift after the adapter is built.
     */
    private final ArrayList<Row> rows = new ArrayList<>();

    public ResultTableAdapter(Activity activity, List<Subject> termOneSubjects, List<Subject> termTwoSubjects,
                              List<Subject> termThreeSubjects, Boolean termOneEnabled, Boolean termTwoEnabled,
                              Boolean termThreeEnabled) {
        this.activity = activity;
        // Example: terms with 3, 0 and 2 subjects give title, s, s, s, title, s, s, which is 7
        // rows; the empty second term adds nothing.
        addTerm(termOneSubjects, termOneEnabled);
        addTerm(termTwoSubjects, termTwoEnabled);
        addTerm(termThreeSubjects, termThreeEnabled);
    }

    /**
     * A term without subjects for the class gets no rows.
     */
    private void addTerm(List<Subject> subjects, Boolean enabled) {
        if (subjects == null || subjects.isEmpty()) {
            return;
        }
        // A null flag counts as closed; comparing with TRUE avoids unboxing a null Boolean.
        boolean open = Boolean.TRUE.equals(enabled);
        // The title text is taken from the first subject's term name, and the title row carries
        // the same open flag as the subject rows.
        rows.add(new Row(subjects.get(0).getTermName(), null, open));
        for (Subject subject : subjects) {
            rows.add(new Row(null, subject, open));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A row is a title exactly when its subject is null, which is how addTerm builds the two
        // kinds.
        return rows.get(position).subject == null ? TYPE_TERM : TYPE_SUBJECT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (viewType == TYPE_TERM) {
            return new TermViewHolder(inflater.inflate(R.layout.row_result_term, parent, false));
        }
        return new SubjectViewHolder(inflater.inflate(R.layout.row_result_subject, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Row row = rows.get(position);
        // The holder class follows the view type, so title rows always arrive with a
        // TermViewHolder.
        if (holder instanceof TermViewHolder) {
            ((TermViewHolder) holder).titleText.setText(row.title);
            return;
        }
        SubjectViewHolder subjectHolder = (SubjectViewHolder) holder;
        // Cleared first, so setting the text of the newly bound subject is not written into the
        // subject the row showed before.
        subjectHolder.subject = null;
        subjectHolder.nameText.setText(row.subject.getName());
        subjectHolder.totalText.setText(AppUtil.getValue(row.subject.getTotalMarks()));
        subjectHolder.obtainedInput.setText(AppUtil.getValue(row.subject.getObtainedMarks()));
        // In a closed term the stored marks are still shown, but the disabled field takes no
        // typing.
        subjectHolder.obtainedInput.setEnabled(row.enabled);
        // Set last, so that only edits made after binding reach this subject.
        subjectHolder.subject = row.subject;
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    /**
     * A term title (subject null) or a subject of the term.
     */
    private static class Row {
        final String title;
        final Subject subject;
        final boolean enabled;

        Row(String title, Subject subject, boolean enabled) {
            this.title = title;
            this.subject = subject;
            this.enabled = enabled;
        }
    }

    public static class TermViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;

        public TermViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.result_term_title);
        }
    }

    public static class SubjectViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView totalText;
        EditText obtainedInput;
        /**
         * The subject the watcher writes into; it is null while a bind is in progress.
         */
        Subject subject;

        public SubjectViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.result_subject_name);
            totalText = itemView.findViewById(R.id.result_subject_total);
            obtainedInput = itemView.findViewById(R.id.result_subject_obtained);
            // The watcher is added once, when the holder is created; on recycling the same watcher
            // stays, and the subject field decides where edits go.
            obtainedInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // The null check skips the setText call made by onBindViewHolder.
                    if (subject != null) {
                        // The raw text is stored, an empty string included; nothing is parsed
                        // here.
                        subject.setObtainedMarks(editable.toString());
                    }
                }
            });
        }
    }
}
