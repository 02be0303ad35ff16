/*
 * Carries one subject's result for one year as four Strings with getters and setters. Unlike
 * PecSubject, it does not extend Summary and has no markaz average, so it cannot stand in for a
 * PecSubject row. The percentage and the rank must be parsed before any numeric use.
 */
package pk.gov.dalvotra.sis.models;

/**
 * One year of a subject's PEC result for the selected school: average percentage and rank.
 */
public class PecSubjectYearWise {

    private String subject_name;
    private String subject_rank;
    private String avg_percent;
    private String year;

    public String getSubject_name() {
        return subject_name;
    }

    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
    }

    public String getSubject_rank() {
        return subject_rank;
    }

    public void setSubject_rank(String subject_rank) {
        this.subject_rank = subject_rank;
    }

    public String getAvg_percent() {
        return avg_percent;
    }

    public void setAvg_percent(String avg_percent) {
        this.avg_percent = avg_percent;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
