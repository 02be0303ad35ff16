package pk.gov.dalvotra.sis.models;

/**
 * One question of a student's health and drugs screening form. type tells how it is answered:
 * "YES_NO" (enabled, with answerDetail), "TEXT", "NUMERIC" or "MCQ" (answer), or "UNIT" (two
 * parts, unitAns1 and unitAns2, such as feet and inches). hint1 and hint2 are the input hints.
 */
public class DrugQuestionModel {

    private String category;
    private String question;
    private String type;
    private String hint1;
    private String hint2;
    /**
     * enabled reads false on a fresh question. Only answered tells a chosen "no" apart from no
     * choice at all.
     */
    private boolean enabled;
    private String answer;
    /**
     * This starts as "", not null, so a YES_NO answer without detail still reads as an empty
     * string.
     */
    private String answerDetail = "";
    private String unitAns1;
    private String unitAns2;

    /**
     * Whether yes or no has been chosen for a YES_NO question.
     */
    private boolean answered;

    /**
     * Choosing yes or no answers a YES_NO question.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        // Set answered even when enabled is false, because choosing "no" is still an answer and
        // isCompleted needs it.
        this.answered = true;
    }

    /**
     * A YES_NO question is completed once yes or no is chosen, a UNIT question when both parts are
     * filled, and any other question when its answer is filled.
     */
    public boolean isCompleted() {
        // The constant is on the left, so a null type does not throw. A null or unknown type falls
        // through to the answer check.
        if ("YES_NO".equals(type)) {
            return answered;
        } else if ("UNIT".equals(type)) {
            return !isBlank(unitAns1) && !isBlank(unitAns2);
        }
        return !isBlank(answer);
    }

    private boolean isBlank(String value) {
        // Text of spaces only counts as blank. For example, "  " trims to "" and does not complete
        // the question.
        return value == null || value.trim().isEmpty();
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getHint1() {
        return hint1;
    }

    public void setHint1(String hint1) {
        this.hint1 = hint1;
    }

    public String getHint2() {
        return hint2;
    }

    public void setHint2(String hint2) {
        this.hint2 = hint2;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getAnswerDetail() {
        return answerDetail;
    }

    public void setAnswerDetail(String answerDetail) {
        this.answerDetail = answerDetail;
    }

    public String getUnitAns1() {
        return unitAns1;
    }

    public void setUnitAns1(String unitAns1) {
        this.unitAns1 = unitAns1;
    }

    public String getUnitAns2() {
        return unitAns2;
    }

    public void setUnitAns2(String unitAns2) {
        this.unitAns2 = unitAns2;
    }
}
