package pk.gov.dalvotra.sis.models.insaafSchool;

import java.util.List;

/**
 * The reply of the Insaf school detail fetch and update calls: success flag, message and the
 * school details.
 */
public class InsafSchoolDetailApiResponseModel {

    /**
     * Reads false when never set.
     */
    private boolean success;
    private String message;
    /**
     * May be null or empty. Check both before reading its first entry.
     */
    private List<InsafSchoolDetailModel> schoolList;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<InsafSchoolDetailModel> getSchoolList() {
        return schoolList;
    }
}
