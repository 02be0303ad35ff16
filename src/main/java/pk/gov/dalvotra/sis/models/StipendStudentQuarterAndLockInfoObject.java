package pk.gov.dalvotra.sis.models;

/**
 * One stipend quarter: its year, first and last month, and whether it is locked (1) or not (0).
 */
public class StipendStudentQuarterAndLockInfoObject {

    /**
     * These fields have no setters and each reads 0 until filled. A 0 in s_is_locked reads as
     * unlocked.
     */
    private int s_year;
    private int s_start_month;
    private int s_end_month;
    private int s_is_locked;

    public int getS_year() {
        return s_year;
    }

    public int getS_start_month() {
        return s_start_month;
    }

    public int getS_end_month() {
        return s_end_month;
    }

    public int getS_is_locked() {
        return s_is_locked;
    }
}
