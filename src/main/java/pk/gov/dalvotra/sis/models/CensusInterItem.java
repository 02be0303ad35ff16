package pk.gov.dalvotra.sis.models;

/**
 * One row of the census intermediate student counts: a label (a group or the total) and the
 * counts of classes eleven and twelve.
 */
public class CensusInterItem {

    public String columnLabel;
    /**
     * Both counts default to zero; no total is computed here.
     */
    public int eleventh;
    public int twelth;
}
