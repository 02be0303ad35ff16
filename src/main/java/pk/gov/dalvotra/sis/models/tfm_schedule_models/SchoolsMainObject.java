package pk.gov.dalvotra.sis.models.tfm_schedule_models;

import java.util.ArrayList;

import pk.gov.dalvotra.sis.models.SchoolsByTehsilDataObject;

/**
 * The schools-by-tehsil reply read for the willingness and transfer screens: its "data" object
 * holds the "schools" list.
 */
public class SchoolsMainObject {

    /**
     * Null when the reply has no "data" object, because Gson leaves absent fields null. Check it
     * before reading the schools.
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
