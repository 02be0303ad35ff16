package pk.gov.dalvotra.sis.models.configuration;

/**
 * The result card of one session: its year and the three terms. The session spinner shows it by
 * its year.
 */
public class ResultCard {

    private String year;
    /**
     * Any of the three terms is null when it was never set. Check it before reading its subjects.
     */
    private Term termOne;
    private Term termTwo;
    private Term termThree;

    public String getYear() {
        return year;
    }

    public Term getTermOne() {
        return termOne;
    }

    public Term getTermTwo() {
        return termTwo;
    }

    public Term getTermThree() {
        return termThree;
    }

    @Override
    public String toString() {
        // A null year makes toString return null as well.
        return year;
    }
}
