package pk.gov.dalvotra.sis.models;

/**
 * One subject row of the PEC result summary: the school's average percentage, the markaz average and
 * the school's rank in that subject for the year.
 */
public class PecSubject extends Summary {

    private String subject_name;
    /**
     * Rank and both averages are Strings; parse them before comparing, as "10" sorts before "9"
     * when compared as text.
     */
    private String subject_rank;
    private String avg_percent;
    /**
     * Kept beside avg_percent so one row can show the school against its markaz.
     */
    private String avg_in_markaz;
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

    public String getAvg_in_markaz() {
        return avg_in_markaz;
    }

    public void setAvg_in_markaz(String avg_in_markaz) {
        this.avg_in_markaz = avg_in_markaz;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
