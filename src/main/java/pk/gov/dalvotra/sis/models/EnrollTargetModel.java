/*
 * Holds one class's target pair as Strings, set through either constructor or the setters, and
 * never checks that inputTarget reaches minTarget.
 */
package pk.gov.dalvotra.sis.models;

/**
 * The enrollment target of one class: the minimum target and the target the school entered.
 */
public class EnrollTargetModel {

    private String classId;
    private String minTarget;
    private String inputTarget;

    /**
     * The empty constructor leaves all three fields null until they are set.
     */
    public EnrollTargetModel() {
    }

    /**
     * The arguments go in the order classId, minTarget, inputTarget, and all three are Strings, so
     * swapping the two targets still compiles.
     */
    public EnrollTargetModel(String classId, String minTarget, String inputTarget) {
        this.classId = classId;
        this.minTarget = minTarget;
        this.inputTarget = inputTarget;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getMinTarget() {
        return minTarget;
    }

    public void setMinTarget(String minTarget) {
        this.minTarget = minTarget;
    }

    public String getInputTarget() {
        return inputTarget;
    }

    public void setInputTarget(String inputTarget) {
        this.inputTarget = inputTarget;
    }
}
