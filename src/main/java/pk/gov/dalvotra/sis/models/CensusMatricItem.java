package pk.gov.dalvotra.sis.models;

/**
 * One row of the census matric student counts: a label (a group, repeaters or an age) and the
 * counts of classes nine and ten.
 */
public class CensusMatricItem {

    public String columnLabel;
    /**
     * Both counts default to zero; no total is computed here.
     */
    public int ninth;
    public int tenth;
}
