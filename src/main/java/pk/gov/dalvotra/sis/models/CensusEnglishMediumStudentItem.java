package pk.gov.dalvotra.sis.models;

/**
 * One row of the census English medium student counts: a label (male, female or special) and
 * the count for each class from ECE to ten.
 */
public class CensusEnglishMediumStudentItem {

    /**
     * Unlike the ECE to eight row, this row has no total method. Unset counts read as zero.
     */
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
    public int nine;
    public int ten;
}
