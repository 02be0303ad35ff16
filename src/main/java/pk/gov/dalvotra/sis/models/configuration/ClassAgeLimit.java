package pk.gov.dalvotra.sis.models.configuration;

/**
 * The youngest and oldest age, in years, a student may have to be enrolled in a class.
 */
public class ClassAgeLimit {

    /**
     * Only getters exist. A value that was never set reads as 0, so a missing limit looks the same
     * as an age of 0.
     */
    private int classId;
    private int minAge;
    private int maxAge;

    public int getClassId() {
        return classId;
    }

    public int getMinAge() {
        return minAge;
    }

    public int getMaxAge() {
        return maxAge;
    }
}
