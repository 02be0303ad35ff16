package pk.gov.dalvotra.sis.models;

import java.util.ArrayList;

/**
 * The schools-by-tehsil reply as Gson reads it: its "data" object holds the "schools" list.
 */
public class SchoolsByTehsilsMainObject {

    /**
     * Gson leaves data null when the reply has no "data" object, and schools null when it has no
     * "schools" list.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * The "data" object of the reply.
     */
    public static class Data {

        private ArrayList<SchoolsByTehsilDataObject> schools;

        public ArrayList<SchoolsByTehsilDataObject> getSchools() {
            return schools;
        }
    }
}
