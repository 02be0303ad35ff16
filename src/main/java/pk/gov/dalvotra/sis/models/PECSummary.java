/*
 * Holds one PEC result row as Strings with a getter and setter for each field, and adds nothing to
 * Summary. The student count, pass percentage, average marks and rank are all text, so code that
 * sorts, sums or compares them must parse them first. Any field that no setter has filled stays
 * null.
 */
package pk.gov.dalvotra.sis.models;

/**
 * The PEC summary of one school and class for a year: students, pass percentage, average marks and
 * the school's rank.
 */
public class PECSummary extends Summary {

    /**
     * s_emis_code and school_id are separate fields, and nothing in this class keeps them
     * consistent with each other.
     */
    private String s_emis_code;
    private String school_id;
    private String school_name;
    private String year;
    private String total_students;
    private String pass_percentage;
    private String average_marks;
    private String rank;
    /**
     * max_class is stored and returned exactly as given; nothing here checks it against the class
     * the row describes.
     */
    private String max_class;

    public String getS_emis_code() {
        return s_emis_code;
    }

    public void setS_emis_code(String s_emis_code) {
        this.s_emis_code = s_emis_code;
    }

    public String getSchool_id() {
        return school_id;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getTotal_students() {
        return total_students;
    }

    public void setTotal_students(String total_students) {
        this.total_students = total_students;
    }

    public String getPass_percentage() {
        return pass_percentage;
    }

    public void setPass_percentage(String pass_percentage) {
        this.pass_percentage = pass_percentage;
    }

    public String getAverage_marks() {
        return average_marks;
    }

    public void setAverage_marks(String average_marks) {
        this.average_marks = average_marks;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getMax_class() {
        return max_class;
    }

    public void setMax_class(String max_class) {
        this.max_class = max_class;
    }
}
