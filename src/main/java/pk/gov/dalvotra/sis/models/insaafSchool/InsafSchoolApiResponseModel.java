package pk.gov.dalvotra.sis.models.insaafSchool;

import java.util.List;

/**
 * The reply of the Insaf school list call: success flag and the schools.
 */
public class InsafSchoolApiResponseModel {

    /**
     * A primitive, so it reads false whenever it was never set. schoolList may be null too, so
     * check it before iterating.
     */
    private boolean success;
    private List<InsafSchoolModel> schoolList;

    public boolean isSuccess() {
        return success;
    }

    public List<InsafSchoolModel> getSchoolList() {
        return schoolList;
    }
}
