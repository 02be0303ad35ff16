package pk.gov.dalvotra.sis.models.result;

import java.util.ArrayList;

/**
 * The reply of the student result fetch as Gson reads it; "data" holds the stored results.
 */
public class GetStudentResultResponse {

    /**
     * Matched by the field name "data". It is null when never set, so check it before iterating.
     */
    private ArrayList<StudentResultData> data;

    public ArrayList<StudentResultData> getData() {
        return data;
    }
}
