/*
 * Binds each DrugQuestionModel to a recycled row. onBindViewHolder chooses which inputs to show
 * from the question's type string, restores the saved answers while the listeners are detached,
 * and then attaches fresh listeners. The holder's bound field links the row to its model. The text
 * watchers are created once per holder and write into whichever question bound holds. Binding
 * clears bound first, so restoring text never writes into a model. A yes/no change rebinds the
 * row, which shows or hides the detail field.
 */
package app.adapters;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.models.DrugQuestionModel;

/**
 * The questions of a student's health and drugs screening form, one row each, headed by its
 * category where the category changes. The row's inputs follow the question's type: yes/no with a
 * detail field shown on yes, a text or number answer, a two-part answer such as feet and inches,
 * or a choice among fixed options. Every change is written straight into the question's model.
 */
public class DrugQuestionAdapter extends RecyclerView.Adapter<DrugQuestionAdapter.QuestionHolder> {

    private final Context context;
    private final ArrayList<DrugQuestionModel> questions;
    /**
     * Loaded once from resources, so every MCQ question offers the same option labels.
     */
    private final String[] choices;

    public DrugQuestionAdapter(Context context, ArrayList<DrugQuestionModel> questions) {
        this.context = context;
        this.questions = questions;
        this.choices = context.getResources().getStringArray(R.array.drug_question_choices);
    }

    @Override
    public QuestionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_drug_question, parent, false);
        return new QuestionHolder(view);
    }

    @Override
    public void onBindViewHolder(QuestionHolder holder, int position) {
        final DrugQuestionModel question = questions.get(position);
        // The holder may still point at the question it showed before. Clearing bound makes the
        // watchers ignore the setText calls below; otherwise the restored text would be written
        // into that earlier question.
        holder.bound = null;

        // The header shows only where the category differs from the previous row's. For example,
        // categories A, A, B give headers at rows 0 and 2. getCategory must not return null here,
        // since equals is called on it.
        boolean newCategory = position == 0 || !question.getCategory().equals(questions.get(position - 1).getCategory());
        holder.categoryText.setVisibility(newCategory ? View.VISIBLE : View.GONE);
        holder.categoryText.setText(question.getCategory());
        holder.questionText.setText((position + 1) + ". " + question.getQuestion());

        String type = question.getType();
        holder.yesNoGroup.setVisibility("YES_NO".equals(type) ? View.VISIBLE : View.GONE);
        // The detail field appears only for a YES_NO question whose model says yes, which is what
        // isEnabled holds.
        holder.detailField.setVisibility("YES_NO".equals(type) && question.isEnabled() ? View.VISIBLE : View.GONE);
        holder.answerField.setVisibility("TEXT".equals(type) || "NUMERIC".equals(type) ? View.VISIBLE : View.GONE);
        holder.unitLayout.setVisibility("UNIT".equals(type) ? View.VISIBLE : View.GONE);
        holder.choiceGroup.setVisibility("MCQ".equals(type) ? View.VISIBLE : View.GONE);

        // The old listener is detached before clearCheck and check. Otherwise restoring this row
        // would fire the listener of the previously bound question and change its yes/no state.
        holder.yesNoGroup.setOnCheckedChangeListener(null);
        holder.yesNoGroup.clearCheck();
        // Only a completed question restores a checked button; an unanswered one leaves both yes
        // and no unchecked.
        if ("YES_NO".equals(type) && question.isCompleted()) {
            holder.yesNoGroup.check(question.isEnabled() ? R.id.drug_question_yes : R.id.drug_question_no);
        }
        // NUMERIC questions take digits with a decimal point. Every other type gets plain text
        // input.
        holder.answerField.setInputType("NUMERIC".equals(type)
                ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL : InputType.TYPE_CLASS_TEXT);
        holder.answerField.setHint(question.getHint1());
        // The answer field and the first unit field share hint1; only the second unit field uses
        // hint2.
        holder.firstUnitField.setHint(question.getHint1());
        holder.secondUnitField.setHint(question.getHint2());
        holder.detailField.setText(valueOf(question.getAnswerDetail()));
        holder.answerField.setText(valueOf(question.getAnswer()));
        holder.firstUnitField.setText(valueOf(question.getUnitAns1()));
        holder.secondUnitField.setText(valueOf(question.getUnitAns2()));

        holder.choiceGroup.setOnCheckedChangeListener(null);
        // The choice buttons are rebuilt on every bind because their ids are generated each time.
        // The listener is detached first, so checking the saved choice below reports nothing.
        holder.choiceGroup.removeAllViews();
        if ("MCQ".equals(type)) {
            for (int i = 0; i < choices.length; i++) {
                RadioButton button = new RadioButton(context);
                // Each button needs a generated id. The group tracks the checked button by id, and
                // its listener finds the button again with findViewById(checkedId).
                button.setId(View.generateViewId());
                button.setText(choices[i]);
                holder.choiceGroup.addView(button);
                // The saved answer must equal a choice label exactly. Any other answer leaves no
                // button checked.
                if (choices[i].equals(question.getAnswer())) {
                    button.setChecked(true);
                }
            }
        }

        holder.yesNoGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An id of -1 means the group was cleared, not answered, so the model is left
                // unchanged.
                if (checkedId == -1) {
                    return;
                }
                question.setEnabled(checkedId == R.id.drug_question_yes);
                // A no answer drops any detail typed for yes.
                if (!question.isEnabled()) {
                    question.setAnswerDetail("");
                }
                // The row's current index is looked up rather than using the captured position,
                // which can be stale. Rebinding then shows or hides the detail field to match the
                // new answer.
                notifyItemChanged(questions.indexOf(question));
            }
        });
        holder.choiceGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton button = group.findViewById(checkedId);
                if (button != null) {
                    question.setAnswer(button.getText().toString());
                }
            }
        });
        // bound is set last, after every restore, so from here on the watchers copy only the
        // user's typing into this question.
        holder.bound = question;
    }

    @Override
    public int getItemCount() {
        // A null question list shows no rows.
        return questions == null ? 0 : questions.size();
    }

    private static String valueOf(String value) {
        return value == null ? "" : value;
    }

    /**
     * Views of one question row; the text watchers write into whichever question is bound.
     */
    class QuestionHolder extends RecyclerView.ViewHolder {

        final TextView categoryText;
        final TextView questionText;
        final RadioGroup yesNoGroup;
        final EditText detailField;
        final EditText answerField;
        final LinearLayout unitLayout;
        final EditText firstUnitField;
        final EditText secondUnitField;
        final RadioGroup choiceGroup;
        /**
         * Null while a row is being bound; the watchers write nothing until it is set.
         */
        DrugQuestionModel bound;

        QuestionHolder(View view) {
            super(view);
            categoryText = view.findViewById(R.id.drug_question_category);
            questionText = view.findViewById(R.id.drug_question_text);
            yesNoGroup = view.findViewById(R.id.drug_question_yes_no);
            detailField = view.findViewById(R.id.drug_question_detail);
            answerField = view.findViewById(R.id.drug_question_answer);
            unitLayout = view.findViewById(R.id.drug_question_units);
            firstUnitField = view.findViewById(R.id.drug_question_unit_first);
            secondUnitField = view.findViewById(R.id.drug_question_unit_second);
            choiceGroup = view.findViewById(R.id.drug_question_choices);
            // The watchers are added once, when the holder is created, so recycled rows never
            // gather duplicate watchers.
            detailField.addTextChangedListener(new Watcher() {
                @Override
                void onText(String text) {
                    bound.setAnswerDetail(text);
                }
            });
            answerField.addTextChangedListener(new Watcher() {
                @Override
                void onText(String text) {
                    bound.setAnswer(text);
                }
            });
            firstUnitField.addTextChangedListener(new Watcher() {
                @Override
                void onText(String text) {
                    bound.setUnitAns1(text);
                }
            });
            secondUnitField.addTextChangedListener(new Watcher() {
                @Override
                void onText(String text) {
                    bound.setUnitAns2(text);
                }
            });
        }

        /**
         * Passes typed text to onText while a question is bound; text set during binding is
         * ignored.
         */
        abstract class Watcher implements TextWatcher {

            abstract void onText(String text);

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This guard is what makes clearing bound during binding silence the watchers.
                if (bound != null) {
                    onText(s.toString());
                }
            }
        }
    }
}
