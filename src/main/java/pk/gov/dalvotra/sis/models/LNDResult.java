/*
 * Holds one LND result row as String fields with getters and setters, plus an int local database
 * id, and does no calculation itself.
 */
package pk.gov.dalvotra.sis.models;

/**
 * One LND (learning and development) test result row: month, year, name and the Urdu, Math and
 * English marks, with the location it belongs to.
 */
public class LNDResult {

    private int localDbId;
    private String lr_id;
    private String lr_name;
    /**
     * Month and year are separate Strings, so sorting results by date means parsing both, because
     * text order puts "10" before "9".
     */
    private String lr_month;
    private String lr_year;
    /**
     * The three marks are Strings, so a blank or non-numeric value passes through unchanged, and
     * any total or average must parse them and decide how to treat a missing mark.
     */
    private String urdu;
    private String math;
    private String english;
    /**
     * The district, tehsil and markaz ids place each row in the location hierarchy, so results can
     * be grouped or filtered by area at any of the three levels.
     */
    private String s_district_idFk;
    private String s_tehsil_idFk;
    private String s_markaz_idFk;

    public void setLocalDbId(int localDbId) {
        this.localDbId = localDbId;
    }

    public String getLr_id() {
        return lr_id;
    }

    public void setLr_id(String lr_id) {
        this.lr_id = lr_id;
    }

    public String getLr_name() {
        return lr_name;
    }

    public void setLr_name(String lr_name) {
        this.lr_name = lr_name;
    }

    public String getLr_month() {
        return lr_month;
    }

    public void setLr_month(String lr_month) {
        this.lr_month = lr_month;
    }

    public String getLr_year() {
        return lr_year;
    }

    public void setLr_year(String lr_year) {
        this.lr_year = lr_year;
    }

    public String getUrdu() {
        return urdu;
    }

    public void setUrdu(String urdu) {
        this.urdu = urdu;
    }

    public String getMath() {
        return math;
    }

    public void setMath(String math) {
        this.math = math;
    }

    public String getEnglish() {
        return english;
    }

    public void setEnglish(String english) {
        this.english = english;
    }

    public String getS_district_idFk() {
        return s_district_idFk;
    }

    public void setS_district_idFk(String s_district_idFk) {
        this.s_district_idFk = s_district_idFk;
    }

    public String getS_tehsil_idFk() {
        return s_tehsil_idFk;
    }

    public void setS_tehsil_idFk(String s_tehsil_idFk) {
        this.s_tehsil_idFk = s_tehsil_idFk;
    }

    public String getS_markaz_idFk() {
        return s_markaz_idFk;
    }

    public void setS_markaz_idFk(String s_markaz_idFk) {
        this.s_markaz_idFk = s_markaz_idFk;
    }
}
