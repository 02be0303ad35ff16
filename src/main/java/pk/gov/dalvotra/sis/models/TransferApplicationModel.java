/*
 * Holds the data of one teacher's transfer application and performs no checks of its own: each
 * field is written and read only through its accessor pair, and no setter touches any other field.
 * The preferences are kept twice, as a list of TransferPrefModel and as a JSON string, and nothing
 * in the class converts between the two, so any caller that changes one must update the other.
 */
package pk.gov.dalvotra.sis.models;

import java.util.ArrayList;

/**
 * A teacher's transfer application as kept in the table_dynamic_transfer_requests table: applicant,
 * transfer type (open merit, mutual or hardship), marital, disability and medical flags, spouse
 * details, preferences (as a list and as the stored JSON), documents, the mutual teacher, the
 * application's server id, order number and url, dates and store status.
 */
public class TransferApplicationModel {

    private String applicantId;
    private String transferType;
    /**
     * Each of the five condition flags is its own boolean that starts false; setting one clears
     * none of the others, so combinations such as widow and divorced both true are stored as
     * given.
     */
    private boolean widow;
    private boolean wedlock;
    private boolean divorced;
    private boolean disable;
    private boolean medical;
    /**
     * Starts false, so an application counts as deletable only after a caller sets it.
     */
    private boolean deleteAble;
    /**
     * Text form of the preferences; TransferPrefModel.getDbJson shows the per-preference object
     * layout, but this field is only stored and returned, never built from or parsed into the list
     * below.
     */
    private String transferPreferencesJsonString;
    /**
     * Starts as an empty list rather than null, so a new application can be iterated or added to
     * at once; only a setter call with null brings back a null list.
     */
    private ArrayList<TransferPrefModel> transferPreferencesList = new ArrayList<>();
    /**
     * Same rule as the preferences: empty at start, null only if set to null.
     */
    private ArrayList<TransferDocument> transferDocuments = new ArrayList<>();
    /**
     * The mutual partner's details are plain text copied as supplied; nothing here looks them up
     * or checks them against the partner's personal number.
     */
    private String mutualPersonalNo;
    private String mutualPersonName;
    private String mutualSchoolName;
    private String mutualTehsilName;
    private String mutualDistrictName;
    private String mutualTransferStatus;
    private String application_store_status;
    /**
     * The server's id for the application, text like every id here, and null until a caller sets
     * it.
     */
    private String transferApplicationId;
    private String transferOrderUrl;
    private String transferOrderNumber;
    /**
     * Both dates are kept as text in whatever form the caller gives; nothing here parses, formats
     * or compares them.
     */
    private String applicationSubmissionDate;
    private String appCreationDate;
    /**
     * Spouse details default to null and are stored without checking the CNIC format or the
     * district id.
     */
    private String spouseCnic;
    private String spouseStatus;
    private String spouseDistrictId;
    private String hardshipCategoryId;

    public String getApplicantId() {
        return applicantId;
    }

    public void setApplicantId(String applicantId) {
        this.applicantId = applicantId;
    }

    public String getTransferType() {
        return transferType;
    }

    public void setTransferType(String transferType) {
        this.transferType = transferType;
    }

    public boolean isWidow() {
        return widow;
    }

    public void setWidow(boolean widow) {
        this.widow = widow;
    }

    public boolean isWedlock() {
        return wedlock;
    }

    public void setWedlock(boolean wedlock) {
        this.wedlock = wedlock;
    }

    public boolean isDivorced() {
        return divorced;
    }

    public void setDivorced(boolean divorced) {
        this.divorced = divorced;
    }

    public boolean isDisable() {
        return disable;
    }

    public void setDisable(boolean disable) {
        this.disable = disable;
    }

    public boolean isMedical() {
        return medical;
    }

    public void setMedical(boolean medical) {
        this.medical = medical;
    }

    public boolean isDeleteAble() {
        return deleteAble;
    }

    public void setDeleteAble(boolean deleteAble) {
        this.deleteAble = deleteAble;
    }

    public String getTransferPreferencesJsonString() {
        return transferPreferencesJsonString;
    }

    public void setTransferPreferencesJsonString(String transferPreferencesJsonString) {
        this.transferPreferencesJsonString = transferPreferencesJsonString;
    }

    /**
     * Returns the list itself, not a copy, so adding to or removing from the result changes this
     * application.
     */
    public ArrayList<TransferPrefModel> getTransferPreferencesList() {
        return transferPreferencesList;
    }

    /**
     * Keeps a reference to the caller's list, so later changes by the caller show up here.
     */
    public void setTransferPreferencesList(ArrayList<TransferPrefModel> transferPreferencesList) {
        this.transferPreferencesList = transferPreferencesList;
    }

    /**
     * Returns the live list; changes to it change the application's documents.
     */
    public ArrayList<TransferDocument> getTransferDocuments() {
        return transferDocuments;
    }

    /**
     * Stores the given list by reference, as the preferences setter does.
     */
    public void setTransferDocuments(ArrayList<TransferDocument> transferDocuments) {
        this.transferDocuments = transferDocuments;
    }

    public String getMutualPersonalNo() {
        return mutualPersonalNo;
    }

    public void setMutualPersonalNo(String mutualPersonalNo) {
        this.mutualPersonalNo = mutualPersonalNo;
    }

    public String getMutualPersonName() {
        return mutualPersonName;
    }

    public void setMutualPersonName(String mutualPersonName) {
        this.mutualPersonName = mutualPersonName;
    }

    public String getMutualSchoolName() {
        return mutualSchoolName;
    }

    public void setMutualSchoolName(String mutualSchoolName) {
        this.mutualSchoolName = mutualSchoolName;
    }

    public String getMutualTehsilName() {
        return mutualTehsilName;
    }

    public void setMutualTehsilName(String mutualTehsilName) {
        this.mutualTehsilName = mutualTehsilName;
    }

    public String getMutualDistrictName() {
        return mutualDistrictName;
    }

    public void setMutualDistrictName(String mutualDistrictName) {
        this.mutualDistrictName = mutualDistrictName;
    }

    public String getMutualTransferStatus() {
        return mutualTransferStatus;
    }

    public void setMutualTransferStatus(String mutualTransferStatus) {
        this.mutualTransferStatus = mutualTransferStatus;
    }

    public String getApplication_store_status() {
        return application_store_status;
    }

    public void setApplication_store_status(String application_store_status) {
        this.application_store_status = application_store_status;
    }

    public String getTransferApplicationId() {
        return transferApplicationId;
    }

    public void setTransferApplicationId(String transferApplicationId) {
        this.transferApplicationId = transferApplicationId;
    }

    public String getTransferOrderUrl() {
        return transferOrderUrl;
    }

    public void setTransferOrderUrl(String transferOrderUrl) {
        this.transferOrderUrl = transferOrderUrl;
    }

    public String getTransferOrderNumber() {
        return transferOrderNumber;
    }

    public void setTransferOrderNumber(String transferOrderNumber) {
        this.transferOrderNumber = transferOrderNumber;
    }

    public String getApplicationSubmissionDate() {
        return applicationSubmissionDate;
    }

    public void setApplicationSubmissionDate(String applicationSubmissionDate) {
        this.applicationSubmissionDate = applicationSubmissionDate;
    }

    public String getAppCreationDate() {
        return appCreationDate;
    }

    public void setAppCreationDate(String appCreationDate) {
        this.appCreationDate = appCreationDate;
    }

    public String getSpouseCnic() {
        return spouseCnic;
    }

    public void setSpouseCnic(String spouseCnic) {
        this.spouseCnic = spouseCnic;
    }

    public String getSpouseStatus() {
        return spouseStatus;
    }

    public void setSpouseStatus(String spouseStatus) {
        this.spouseStatus = spouseStatus;
    }

    public String getSpouseDistrictId() {
        return spouseDistrictId;
    }

    public void setSpouseDistrictId(String spouseDistrictId) {
        this.spouseDistrictId = spouseDistrictId;
    }

    public String getHardshipCategoryId() {
        return hardshipCategoryId;
    }

    public void setHardshipCategoryId(String hardshipCategoryId) {
        this.hardshipCategoryId = hardshipCategoryId;
    }
}
