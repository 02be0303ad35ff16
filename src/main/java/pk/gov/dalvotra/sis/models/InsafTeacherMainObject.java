package pk.gov.dalvotra.sis.models;

import java.util.ArrayList;

/**
 * The cached IASP (Insaf) teachers reply as Gson reads it; "data" holds the teachers.
 */
public class InsafTeacherMainObject {

    /**
     * This is null if the cached reply has no "data", so check it before use.
     */
    private ArrayList<InsafTeacherSubObject> data;

    public ArrayList<InsafTeacherSubObject> getData() {
        return data;
    }
}
