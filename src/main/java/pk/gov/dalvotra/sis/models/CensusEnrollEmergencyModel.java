package pk.gov.dalvotra.sis.models;

/**
 * Students enrolled in the census emergency campaign, counted per class from ECE to five and
 * others.
 */
public class CensusEnrollEmergencyModel {

    /**
     * Counts start at zero, and no total is kept here.
     */
    public int ece;
    public int katchi;
    public int one;
    public int two;
    public int three;
    public int four;
    public int five;
    public int other;
}
