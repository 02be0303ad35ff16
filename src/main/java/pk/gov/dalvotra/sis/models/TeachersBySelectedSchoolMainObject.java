package pk.gov.dalvotra.sis.models;

import java.util.ArrayList;

/**
 * The cached teachers-of-a-school reply; "data" holds the teachers.
 */
public class TeachersBySelectedSchoolMainObject {

    private ArrayList<TeachersBySelectedSchoolSubObject> data;

    /**
     * Gives the held list, not a copy, so edits reach the cached reply.
     */
    public ArrayList<TeachersBySelectedSchoolSubObject> getData() {
        return data;
    }
}
