/*
 * Both leave lists map onto this one class through Gson. Snake_case keys go through
 * @SerializedName, while leave_id, startDatehalf, endDatehalf, status, notification_url and images
 * match their field names directly. Every value, including no_of_days, stays a string, and
 * MyLeavesFragment formats the three dates before display.
 */
package pk.gov.dalvotra.sis.hrintegration.model.leave;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One leave application (api/leave_applications for a head's school, api/my_leaves for the
 * officer's own): the applicant, the leave type and dates (yyyy-MM-dd), the half-day dates,
 * the medical board details, purpose, status, the notification's URL once issued, and the
 * attached pictures (URLs or data: URIs).
 */
public class LeaveInfo {

    /**
     * Named after its key, so it needs no annotation; the getter keeps the same underscore name.
     */
    private String leave_id;
    @SerializedName("officer_name")
    private String officerName;
    @SerializedName("leave_type_id")
    private String leaveTypeId;
    @SerializedName("leave_type")
    private String leaveType;
    @SerializedName("sub_leave_type")
    private String subLeaveType;
    @SerializedName("leave_from")
    private String leaveFrom;
    @SerializedName("leave_to")
    private String leaveTo;
    @SerializedName("no_of_days")
    private String noOfDays;
    /**
     * With no annotation, the key must be spelled exactly startDatehalf (and endDatehalf below),
     * unlike the snake_case keys around them.
     */
    private String startDatehalf;
    private String endDatehalf;
    @SerializedName("medical_supritendent")
    private String medicalSupritendent;
    @SerializedName("district_health")
    private String districtHealth;
    @SerializedName("leave_purpose")
    private String leavePurpose;
    @SerializedName("report_back")
    private String reportBack;
    @SerializedName("submission_date")
    private String submissionDate;
    private String status;
    /**
     * Stays null until the reply carries a notification_url key.
     */
    private String notification_url;
    /**
     * Gson leaves this null, not empty, when the key is absent, so callers should check it before
     * iterating.
     */
    private List<String> images;

    public String getLeave_id() {
        return leave_id;
    }

    public String getOfficerName() {
        return officerName;
    }

    public String getLeaveTypeId() {
        return leaveTypeId;
    }

    public String getLeaveType() {
        return leaveType;
    }

    public String getSubLeaveType() {
        return subLeaveType;
    }

    public String getLeaveFrom() {
        return leaveFrom;
    }

    public String getLeaveTo() {
        return leaveTo;
    }

    public String getNoOfDays() {
        return noOfDays;
    }

    public String getStartDatehalf() {
        return startDatehalf;
    }

    public String getEndDatehalf() {
        return endDatehalf;
    }

    public String getMedicalSupritendent() {
        return medicalSupritendent;
    }

    public String getDistrictHealth() {
        return districtHealth;
    }

    public String getLeavePurpose() {
        return leavePurpose;
    }

    public String getReportBack() {
        return reportBack;
    }

    public String getSubmissionDate() {
        return submissionDate;
    }

    public String getStatus() {
        return status;
    }

    public String getNotification_url() {
        return notification_url;
    }

    public List<String> getImages() {
        return images;
    }

    /**
     * Joins the applicant, leave type and status with spaces, for example "Ali Casual Pending". In
     * the officer's own list, a missing officer_name prints as "null".
     */
    @Override
    public String toString() {
        return officerName + " " + leaveType + " " + status;
    }
}
