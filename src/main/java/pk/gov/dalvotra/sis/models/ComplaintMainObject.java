package pk.gov.dalvotra.sis.models;

import java.util.ArrayList;

/**
 * The complaint lookup response: whether it succeeded, its message and the departments,
 * complaint types and sub-types to choose from.
 */
public class ComplaintMainObject {

    /**
     * With no setters, these fields are filled only by reflection, such as JSON parsing. Otherwise
     * they stay null or false.
     */
    private boolean success;
    private String message;
    private ComplaintData data;

    /**
     * The lists under "data" in the lookup response.
     */
    public static class ComplaintData {

        private ArrayList<ComplaintAreas> areas;
        private ArrayList<ComplaintCategories> categories;
        /**
         * The field name keeps the response key's spelling, since no annotation renames it. Any
         * list may be null when absent.
         */
        private ArrayList<ComplaintSubCategories> sub_categories;

        public ArrayList<ComplaintAreas> getAreas() {
            return areas;
        }

        public ArrayList<ComplaintCategories> getCategories() {
            return categories;
        }

        public ArrayList<ComplaintSubCategories> getSub_categories() {
            return sub_categories;
        }
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public ComplaintData getData() {
        return data;
    }
}
