/*
 * Holds one teacher as four text fields with plain getters and setters; nothing is checked, and
 * each field is null until set.
 */
package pk.gov.dalvotra.sis.models;

/**
 * A teacher a complaint can be made against, as the school's teacher list returns it.
 */
public class ComplaintAgainstTeacherModel {

    /**
     * All four are independent strings; nothing here ties the name, CNIC or personal number to the
     * ID, so a caller that changes one must keep the others in step.
     */
    private String compAgainstTeacherID;
    private String compAgainstTeacherName;
    private String compAgainstTeacherCNIC;
    private String compAgainstTeacherPersonalNo;

    public String getCompAgainstTeacherID() {
        return compAgainstTeacherID;
    }

    public void setCompAgainstTeacherID(String compAgainstTeacherID) {
        this.compAgainstTeacherID = compAgainstTeacherID;
    }

    public String getCompAgainstTeacherName() {
        return compAgainstTeacherName;
    }

    public void setCompAgainstTeacherName(String compAgainstTeacherName) {
        this.compAgainstTeacherName = compAgainstTeacherName;
    }

    public String getCompAgainstTeacherCNIC() {
        return compAgainstTeacherCNIC;
    }

    public void setCompAgainstTeacherCNIC(String compAgainstTeacherCNIC) {
        this.compAgainstTeacherCNIC = compAgainstTeacherCNIC;
    }

    public String getCompAgainstTeacherPersonalNo() {
        return compAgainstTeacherPersonalNo;
    }

    /**
     * The personal number is kept as text, so any leading zeros or separators in it stay
     * unchanged.
     */
    public void setCompAgainstTeacherPersonalNo(String compAgainstTeacherPersonalNo) {
        this.compAgainstTeacherPersonalNo = compAgainstTeacherPersonalNo;
    }
}
