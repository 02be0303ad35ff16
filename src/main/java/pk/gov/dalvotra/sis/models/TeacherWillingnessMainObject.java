package pk.gov.dalvotra.sis.models;

import java.util.ArrayList;

/**
 * The cached teaching willingness reply; "data" holds the chosen district, tehsil and school
 * entries.
 */
public class TeacherWillingnessMainObject {

    private ArrayList<TeacherWillingnessSubObject> data;

    /**
     * Returns the held list itself, so edits change this cached reply.
     */
    public ArrayList<TeacherWillingnessSubObject> getData() {
        return data;
    }
}
