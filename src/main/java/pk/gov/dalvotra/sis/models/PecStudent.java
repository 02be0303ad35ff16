package pk.gov.dalvotra.sis.models;

/**
 * A student row of the PEC registration list with its selection state.
 */
public class PecStudent {

    public ClassStudent student;
    /**
     * isChecked starts false; the constructor never sets it.
     */
    public boolean isChecked;

    public PecStudent(ClassStudent student) {
        this.student = student;
    }

    public void setChecked(boolean checked) {
        this.isChecked = checked;
    }
}
