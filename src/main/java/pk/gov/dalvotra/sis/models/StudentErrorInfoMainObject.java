/*
 * Wraps a list of StudentErrorInfoObject entries in one Serializable object, so the whole list can
 * be passed around as a single value.
 */
package pk.gov.dalvotra.sis.models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The data validation errors found for one student.
 */
public class StudentErrorInfoMainObject implements Serializable {

    /**
     * Stays null until the setter runs; the setter stores the caller's list itself, so later
     * changes the caller makes to that list show up here too.
     */
    private ArrayList<StudentErrorInfoObject> studentErrorInfoObjectArrayList;

    public ArrayList<StudentErrorInfoObject> getStudentErrorInfoObjectArrayList() {
        return studentErrorInfoObjectArrayList;
    }

    public void setStudentErrorInfoObjectArrayList(ArrayList<StudentErrorInfoObject> studentErrorInfoObjectArrayList) {
        this.studentErrorInfoObjectArrayList = studentErrorInfoObjectArrayList;
    }
}
