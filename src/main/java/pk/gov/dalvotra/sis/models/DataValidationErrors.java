package pk.gov.dalvotra.sis.models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * What the data validation service found before a census is submitted: the error text of the
 * school information, facilities, teachers and NSB account, and the students' errors. An empty
 * text means that part has no error.
 */
public class DataValidationErrors implements Serializable {

    /**
     * Each text starts empty instead of null, so isEmpty() on a fresh object reports no error.
     */
    public String schoolInfoErrors = "";
    public String schoolFacilitiesErrors = "";
    public String teachersDataErrors = "";
    public String accountsDataError = "";
    /**
     * The student list starts empty, not null.
     */
    public ArrayList<StudentErrorInfoMainObject> studentDataArrayList = new ArrayList<>();
}
