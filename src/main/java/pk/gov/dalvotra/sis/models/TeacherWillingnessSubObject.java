/*
 * Holds one willingness entry as a mutable bean: the three ids and the schools list have setters,
 * while the three selected flags can only be read through this class and start out false.
 */
package pk.gov.dalvotra.sis.models;

import java.util.ArrayList;

/**
 * One teaching willingness entry: district, tehsil and school ids (0 while not chosen) and the
 * schools offered for its tehsil.
 */
public class TeacherWillingnessSubObject {

    private int sttw_district_idFK;
    private int sttw_tehsil_idFK;
    private int sttw_school_idFK;
    /**
     * Each flag is kept apart from the matching id; nothing here keeps a flag and its id in step.
     */
    private boolean districtSelected;
    private boolean tehsilSelected;
    private boolean schoolSelected;
    /**
     * A raw list, so its element type is not checked here and a reader must cast each element to
     * the type that was stored.
     */
    private ArrayList schoolsInfo;

    public int getSttw_district_idFK() {
        return sttw_district_idFK;
    }

    public void setSttw_district_idFK(int sttw_district_idFK) {
        this.sttw_district_idFK = sttw_district_idFK;
    }

    public int getSttw_tehsil_idFK() {
        return sttw_tehsil_idFK;
    }

    public void setSttw_tehsil_idFK(int sttw_tehsil_idFK) {
        this.sttw_tehsil_idFK = sttw_tehsil_idFK;
    }

    public int getSttw_school_idFK() {
        return sttw_school_idFK;
    }

    public void setSttw_school_idFK(int sttw_school_idFK) {
        this.sttw_school_idFK = sttw_school_idFK;
    }

    public boolean isDistrictSelected() {
        return districtSelected;
    }

    public boolean isTehsilSelected() {
        return tehsilSelected;
    }

    public boolean isSchoolSelected() {
        return schoolSelected;
    }

    public ArrayList getSchoolsInfo() {
        return schoolsInfo;
    }

    public void setSchoolsInfo(ArrayList schoolsInfo) {
        this.schoolsInfo = schoolsInfo;
    }
}
