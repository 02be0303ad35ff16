package pk.gov.dalvotra.sis.models;

/**
 * A row of the AEO drill-down summary screens (enrolment or teachers): the id of the area or
 * school the row stands for and the level of that row (district, tehsil, markaz, school or
 * class). Tapping a row loads the summaries of the level below it.
 */
public interface AEOCommon {

    /**
     * Ids are text. The level decides which summaries load next.
     */
    String getId();

    String getLevel();
}
