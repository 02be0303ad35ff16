/*
 * Holds one transfer applicant as mutable strings filled through setters, and derives two totals
 * from the score fields on each call rather than storing them. getTotalScoreWithoutDistance adds
 * eight score parts, picking one marital score by flag order, and getTotalScoreWithDistance builds
 * on it by adding the distance score. Scores stay as text and become numbers only inside the
 * totals, through AppUtil.getDouble, so changing a score through its setter changes the next
 * total.
 */
package pk.gov.dalvotra.sis.models;

import pk.gov.dalvotra.sis.utils.AppUtil;

/**
 * One applicant for a transfer post as the transfer screens list it: the applicant, the post and
 * preference applied for and its status, and the merit breakdown (tenure, seniority, marital state,
 * disability, medical, qualification, service, notified seniority and distance) with each score.
 * The marital and disability flags hold "1" when they apply.
 */
public class TransferApplicantModel {

    /**
     * Applicant and post details are text only; none of them takes part in either total.
     */
    private String applicantName;
    private String personalNo;
    private String currentSchool;
    private String appliedPost;
    private String appliedPostId;
    private String preference;
    private String preferenceStatus;
    /**
     * tenure, seniority and the other plain fields without Score hold values beside their scores;
     * only the Score fields are summed.
     */
    private String tenure;
    private String tenureScore;
    private String seniority;
    private String seniorityScore;
    /**
     * seniorityNumber and seniority_text are not read by either total; the notified seniority part
     * comes from notifiedSeniorityNoScore.
     */
    private String seniorityNumber;
    private String seniority_text;
    /**
     * compassionate and compassionateScore are not read by either total, so a compassionate score
     * does not change the computed totals.
     */
    private String compassionate;
    private String compassionateScore;
    /**
     * wedlock differs from wedLock only by case; the totals check wedLock (set by setWedLock), not
     * this field (set by setWedlock).
     */
    private String wedlock;
    private String wedlockScore;
    /**
     * Only distanceScore enters a total, and only getTotalScoreWithDistance; distance itself is
     * not read.
     */
    private String distance;
    private String distanceScore;
    private String rejectedReason;
    private String previousStatus;
    private String note;
    private String category;
    /**
     * Stored as given and not compared with the computed totals, so it can differ from both.
     */
    private String meritScore;
    private String divorceScore;
    private String widowScore;
    /**
     * disableScore and medicalScore are added whatever disable and medical hold, unlike the
     * marital scores, which depend on their flags.
     */
    private String disableScore;
    private String medical;
    private String medicalScore;
    /**
     * qualificationScore, serviceScore and notifiedSeniorityNoScore are summed; their Description
     * fields are text only and not read by the totals.
     */
    private String qualificationScore;
    private String qualificationDescription;
    private String serviceScore;
    private String serviceDescription;
    private String notifiedSeniorityNoScore;
    private String notifiedSeniorityNoDescription;
    /**
     * The four flags are strings, not booleans; the totals count a marital flag as set only when
     * it equals "1" exactly.
     */
    private String divorce;
    private String wedLock;
    private String widow;
    /**
     * disable is not checked by the totals; only isDisable returns it.
     */
    private String disable;

    public String getApplicantName() {
        return applicantName;
    }

    public void setApplicantName(String applicantName) {
        this.applicantName = applicantName;
    }

    public void setPersonalNo(String personalNo) {
        this.personalNo = personalNo;
    }

    public void setCurrentSchool(String currentSchool) {
        this.currentSchool = currentSchool;
    }

    public void setAppliedPost(String appliedPost) {
        this.appliedPost = appliedPost;
    }

    public void setAppliedPostId(String appliedPostId) {
        this.appliedPostId = appliedPostId;
    }

    public String getPreference() {
        return preference;
    }

    public void setPreference(String preference) {
        this.preference = preference;
    }

    public String getPreferenceStatus() {
        return preferenceStatus;
    }

    public void setPreferenceStatus(String preferenceStatus) {
        this.preferenceStatus = preferenceStatus;
    }

    public String getTenure() {
        return tenure;
    }

    public void setTenure(String tenure) {
        this.tenure = tenure;
    }

    public String getTenureScore() {
        return tenureScore;
    }

    public void setTenureScore(String tenureScore) {
        this.tenureScore = tenureScore;
    }

    public String getSeniority() {
        return seniority;
    }

    public void setSeniority(String seniority) {
        this.seniority = seniority;
    }

    public String getSeniorityScore() {
        return seniorityScore;
    }

    public void setSeniorityScore(String seniorityScore) {
        this.seniorityScore = seniorityScore;
    }

    public String getSeniorityNumber() {
        return seniorityNumber;
    }

    public void setSeniorityNumber(String seniorityNumber) {
        this.seniorityNumber = seniorityNumber;
    }

    public String getSeniority_text() {
        return seniority_text;
    }

    public void setSeniority_text(String seniority_text) {
        this.seniority_text = seniority_text;
    }

    public void setCompassionate(String compassionate) {
        this.compassionate = compassionate;
    }

    public void setCompassionateScore(String compassionateScore) {
        this.compassionateScore = compassionateScore;
    }

    public void setWedlock(String wedlock) {
        this.wedlock = wedlock;
    }

    public String getWedlockScore() {
        return wedlockScore;
    }

    public void setWedlockScore(String wedlockScore) {
        this.wedlockScore = wedlockScore;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getDistanceScore() {
        return distanceScore;
    }

    public void setDistanceScore(String distanceScore) {
        this.distanceScore = distanceScore;
    }

    public String getRejectedReason() {
        return rejectedReason;
    }

    public void setRejectedReason(String rejectedReason) {
        this.rejectedReason = rejectedReason;
    }

    public void setPreviousStatus(String previousStatus) {
        this.previousStatus = previousStatus;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getMeritScore() {
        return meritScore;
    }

    public void setMeritScore(String meritScore) {
        this.meritScore = meritScore;
    }

    public String getDivorceScore() {
        return divorceScore;
    }

    public void setDivorceScore(String divorceScore) {
        this.divorceScore = divorceScore;
    }

    public String getWidowScore() {
        return widowScore;
    }

    public void setWidowScore(String widowScore) {
        this.widowScore = widowScore;
    }

    public String getDisableScore() {
        return disableScore;
    }

    public void setDisableScore(String disableScore) {
        this.disableScore = disableScore;
    }

    public String getMedical() {
        return medical;
    }

    public void setMedical(String medical) {
        this.medical = medical;
    }

    public String getMedicalScore() {
        return medicalScore;
    }

    public void setMedicalScore(String medicalScore) {
        this.medicalScore = medicalScore;
    }

    public String getQualificationScore() {
        return qualificationScore;
    }

    public void setQualificationScore(String qualificationScore) {
        this.qualificationScore = qualificationScore;
    }

    public String getQualificationDescription() {
        return qualificationDescription;
    }

    public void setQualificationDescription(String qualificationDescription) {
        this.qualificationDescription = qualificationDescription;
    }

    public String getServiceScore() {
        return serviceScore;
    }

    public void setServiceScore(String serviceScore) {
        this.serviceScore = serviceScore;
    }

    public String getServiceDescription() {
        return serviceDescription;
    }

    public void setServiceDescription(String serviceDescription) {
        this.serviceDescription = serviceDescription;
    }

    public String getNotifiedSeniorityNoScore() {
        return notifiedSeniorityNoScore;
    }

    public void setNotifiedSeniorityNoScore(String notifiedSeniorityNoScore) {
        this.notifiedSeniorityNoScore = notifiedSeniorityNoScore;
    }

    public String getNotifiedSeniorityNoDescription() {
        return notifiedSeniorityNoDescription;
    }

    public void setNotifiedSeniorityNoDescription(String notifiedSeniorityNoDescription) {
        this.notifiedSeniorityNoDescription = notifiedSeniorityNoDescription;
    }

    /**
     * Returns the raw flag text despite the is prefix, so callers compare it with "1" rather than
     * using it as a boolean.
     */
    public String isDivorce() {
        return divorce;
    }

    public void setDivorce(String divorce) {
        this.divorce = divorce;
    }

    /**
     * Reads wedLock, the flag the totals check, not the wedlock field.
     */
    public String isWedLock() {
        return wedLock;
    }

    public void setWedLock(String wedLock) {
        this.wedLock = wedLock;
    }

    public String isWidow() {
        return widow;
    }

    public void setWidow(String widow) {
        this.widow = widow;
    }

    public String isDisable() {
        return disable;
    }

    public void setDisable(String disable) {
        this.disable = disable;
    }

    /**
     * The sum of the scores of the breakdown without the distance score: tenure, seniority, the
     * marital score of the first flag that applies (divorce, then wedlock, then widow), disability,
     * medical, qualification, service and notified seniority. A missing score counts as 0.
     */
    public double getTotalScoreWithoutDistance() {
        // Starts at "0" so that when no marital flag is "1" no marital score is picked.
        String maritalScore = "0";
        // Flags are checked divorce, wedlock, widow and the first "1" wins, so only one marital
        // score counts; for example divorce "1" with divorceScore "3" and wedLock "1" with
        // wedlockScore "5" gives a marital part of 3. Writing "1".equals(...) keeps a null flag
        // from throwing.
        if ("1".equals(divorce)) {
            maritalScore = divorceScore;
        } else if ("1".equals(wedLock)) {
            maritalScore = wedlockScore;
        } else if ("1".equals(widow)) {
            maritalScore = widowScore;
        }
        // Eight parts are added; if AppUtil.getDouble reads each as its number, tenureScore "10",
        // seniorityScore "5", a marital part of "3" and the other five scores "0" give 18.0.
        return AppUtil.getDouble(tenureScore) + AppUtil.getDouble(seniorityScore) + AppUtil.getDouble(maritalScore)
                + AppUtil.getDouble(disableScore) + AppUtil.getDouble(medicalScore) + AppUtil.getDouble(qualificationScore)
                + AppUtil.getDouble(serviceScore) + AppUtil.getDouble(notifiedSeniorityNoScore);
    }

    /**
     * The total without distance plus the distance score.
     */
    public double getTotalScoreWithDistance() {
        // Reuses the total without distance, so both totals always share the same eight parts;
        // with that total at 18.0 and distanceScore "4" it gives 22.0.
        return getTotalScoreWithoutDistance() + AppUtil.getDouble(distanceScore);
    }
}
