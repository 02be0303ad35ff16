package pk.gov.dalvotra.sis.models;

/**
 * One row of the census ECE to class eight student counts: a label (such as boys, girls,
 * repeaters or an age) and the count for each class.
 */
public class CensusECEEigthClassItem {

    public String columnLabel;
    public int ece;
    public int katchi;
    public int one;
    public int two;
    public int three;
    public int four;
    public int five;
    public int six;
    public int seven;
    public int eight;

    /**
     * The row total: ECE, katchi and classes one to eight added up.
     */
    public int getTotal() {
        // The total is computed on each call, so it always reflects the current counts. The label
        // takes no part in it.
        return ece + katchi + one + two + three + four + five + six + seven + eight;
    }
}
