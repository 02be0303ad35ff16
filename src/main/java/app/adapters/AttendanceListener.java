package app.adapters;

/**
 * Told by the CPD list adapters when a row is picked: a school on the school list, or an
 * attendance status for a participant. A screen takes only the call its list makes.
 */
public interface AttendanceListener {

    /**
     * Both methods are empty by default, so a screen overrides only the call its list makes.
     */
    default void onSchoolSelected(int position, String emisCode) {
    }

    default void onStatusSelected(int position, String status) {
    }
}
