/*
 * Holds one month's CPD summary as plain fields with getters and setters and no logic of its own.
 * Because the class is Serializable, an instance can travel whole through Java serialization, such
 * as an Android Bundle extra, so any field added here is serialized too unless it is marked
 * transient.
 */
package pk.gov.dalvotra.sis.models;

import java.io.Serializable;

/**
 * A CPD month of the AEO's list, as a row of cpd_months_table, with its invited, present and
 * absent teacher counts.
 */
public class CpdMonth implements Serializable {

    private String monthName;
    /**
     * The month is an int but the year stays a String, so sorting by month needs no parsing while
     * the year does.
     */
    private int monthNumber;
    private String year;
    /**
     * The three teacher counts are Strings, not numbers, so any sum or comparison must parse them
     * first and allow for null or non-numeric text.
     */
    private String invitedTeachersNum;
    private String presentTeachersNum;
    private String absentTeachersNum;

    public String getMonthName() {
        return monthName;
    }

    public void setMonthName(String monthName) {
        this.monthName = monthName;
    }

    public int getMonthNumber() {
        return monthNumber;
    }

    public void setMonthNumber(int monthNumber) {
        this.monthNumber = monthNumber;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getInvitedTeachersNum() {
        return invitedTeachersNum;
    }

    public void setInvitedTeachersNum(String invitedTeachersNum) {
        this.invitedTeachersNum = invitedTeachersNum;
    }

    public String getPresentTeachersNum() {
        return presentTeachersNum;
    }

    public void setPresentTeachersNum(String presentTeachersNum) {
        this.presentTeachersNum = presentTeachersNum;
    }

    public String getAbsentTeachersNum() {
        return absentTeachersNum;
    }

    public void setAbsentTeachersNum(String absentTeachersNum) {
        this.absentTeachersNum = absentTeachersNum;
    }
}
