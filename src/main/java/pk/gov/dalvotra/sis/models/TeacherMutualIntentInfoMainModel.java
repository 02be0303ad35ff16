package pk.gov.dalvotra.sis.models;

import java.util.ArrayList;

/**
 * The reply holding the teacher's own mutual transfer intent; "data" has at most the one entry.
 */
public class TeacherMutualIntentInfoMainModel {

    private boolean success;
    private ArrayList<TeacherMutualIntentInfoModel> data;

    public boolean isSuccess() {
        return success;
    }

    /**
     * Returns the held list itself, so a caller's changes alter this model.
     */
    public ArrayList<TeacherMutualIntentInfoModel> getData() {
        return data;
    }
}
