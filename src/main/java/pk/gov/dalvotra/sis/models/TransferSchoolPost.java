package pk.gov.dalvotra.sis.models;

/**
 * A vacant post of a school offered for transfer (id and name as a spinner entry) with the number of
 * teachers required on it.
 */
public class TransferSchoolPost extends SpinnerItem {

    /**
     * Text as received. Parse it before comparing or adding, and expect null when it was never
     * set.
     */
    private String requiredTeachersCount;

    public String getRequiredTeachersCount() {
        return requiredTeachersCount;
    }

    public void setRequiredTeachersCount(String requiredTeachersCount) {
        this.requiredTeachersCount = requiredTeachersCount;
    }
}
