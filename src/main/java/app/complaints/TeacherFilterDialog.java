package app.complaints;

/**
 * The filter of a teacher list. A screen that filters its teachers is told through FilterListener
 * to put back the full list.
 */
public class TeacherFilterDialog {

    /**
     * resetItems undoes any filtering, so the screen must still hold its unfiltered list.
     */
    public interface FilterListener {

        /**
         * Puts back the list the screen was opened with.
         */
        void resetItems();
    }
}
