package pk.gov.dalvotra.sis.hrintegration.model;

import com.google.gson.annotations.SerializedName;

/**
 * A leave type the officer may apply for (api/leave_types), shown by its name.
 */
public class LeaveTypeInfo {

    /**
     * The id is kept apart from the name that toString shows; both keys are mapped by annotation.
     */
    @SerializedName("leave_type_id")
    private String leaveTypeId;
    @SerializedName("leave_type_name")
    private String leaveTypeName;

    public String getLeaveTypeId() {
        return leaveTypeId;
    }

    public String getLeaveTypeName() {
        return leaveTypeName;
    }

    @Override
    public String toString() {
        return leaveTypeName;
    }
}
