package pk.gov.dalvotra.sis.models;

import java.util.List;

/**
 * The reply of the hardship document calls (fetch and upload): success flag, message and the
 * documents in "data".
 */
public class HUDResponse {

    private boolean success;
    private String message;
    /**
     * data may be null, so check isSuccess and null before use.
     */
    private List<HUDData> data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<HUDData> getData() {
        return data;
    }
}
