/*
 * Holds one school's result for a class and year as text: an average and a rank per subject, each
 * read and written through its own getter and setter with no conversion or checks. It extends
 * CommonInfo and overrides none of its methods, so any shared behaviour comes from there.
 */
package pk.gov.dalvotra.sis.models;

/**
 * One year's PEC result of a school for a class: the average marks and the rank of each subject.
 */
public class SchoolResult extends CommonInfo {

    /**
     * class_id and year say which class and year the result is for; nothing here checks them
     * against each other or against the school name.
     */
    private String class_id;
    private String year;
    private String spsrs_school_name;
    /**
     * Averages are Strings with no parsing, so a value such as "72.5" stays text and callers
     * convert it themselves; an unset field reads null.
     */
    private String english_avg;
    /**
     * Ranks are Strings too, so comparing them as text misorders them: "10" sorts before "2" with
     * compareTo, and callers must parse them before ranking.
     */
    private String english_rank;
    private String spsrs_urdu_avg_marks;
    private String urdu_rank;
    private String spsrs_math_avg_marks;
    private String math_rank;
    private String spsrs_sci_avg_marks;
    private String sci_rank;
    private String spsrs_isl_avg_marks;
    private String isl_rank;
    private String spsrs_ethics_avg_marks;
    private String ethics_rank;

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getSpsrs_school_name() {
        return spsrs_school_name;
    }

    public void setSpsrs_school_name(String spsrs_school_name) {
        this.spsrs_school_name = spsrs_school_name;
    }

    /**
     * English is the only subject whose average accessors lack the spsrs_ prefix and the _marks
     * suffix, so getEnglish_avg stands beside getSpsrs_urdu_avg_marks and getSpsrs_math_avg_marks.
     */
    public String getEnglish_avg() {
        return english_avg;
    }

    public void setEnglish_avg(String english_avg) {
        this.english_avg = english_avg;
    }

    public String getEnglish_rank() {
        return english_rank;
    }

    public void setEnglish_rank(String english_rank) {
        this.english_rank = english_rank;
    }

    public String getSpsrs_urdu_avg_marks() {
        return spsrs_urdu_avg_marks;
    }

    public void setSpsrs_urdu_avg_marks(String spsrs_urdu_avg_marks) {
        this.spsrs_urdu_avg_marks = spsrs_urdu_avg_marks;
    }

    public String getUrdu_rank() {
        return urdu_rank;
    }

    public void setUrdu_rank(String urdu_rank) {
        this.urdu_rank = urdu_rank;
    }

    public String getSpsrs_math_avg_marks() {
        return spsrs_math_avg_marks;
    }

    public void setSpsrs_math_avg_marks(String spsrs_math_avg_marks) {
        this.spsrs_math_avg_marks = spsrs_math_avg_marks;
    }

    public String getMath_rank() {
        return math_rank;
    }

    public void setMath_rank(String math_rank) {
        this.math_rank = math_rank;
    }

    public String getSpsrs_sci_avg_marks() {
        return spsrs_sci_avg_marks;
    }

    public void setSpsrs_sci_avg_marks(String spsrs_sci_avg_marks) {
        this.spsrs_sci_avg_marks = spsrs_sci_avg_marks;
    }

    public String getSci_rank() {
        return sci_rank;
    }

    public void setSci_rank(String sci_rank) {
        this.sci_rank = sci_rank;
    }

    public String getSpsrs_isl_avg_marks() {
        return spsrs_isl_avg_marks;
    }

    public void setSpsrs_isl_avg_marks(String spsrs_isl_avg_marks) {
        this.spsrs_isl_avg_marks = spsrs_isl_avg_marks;
    }

    public String getIsl_rank() {
        return isl_rank;
    }

    public void setIsl_rank(String isl_rank) {
        this.isl_rank = isl_rank;
    }

    public String getSpsrs_ethics_avg_marks() {
        return spsrs_ethics_avg_marks;
    }

    public void setSpsrs_ethics_avg_marks(String spsrs_ethics_avg_marks) {
        this.spsrs_ethics_avg_marks = spsrs_ethics_avg_marks;
    }

    public String getEthics_rank() {
        return ethics_rank;
    }

    public void setEthics_rank(String ethics_rank) {
        this.ethics_rank = ethics_rank;
    }
}
