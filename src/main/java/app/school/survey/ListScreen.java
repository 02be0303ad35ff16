package app.school.survey;

/**
 * A list screen whose rows can be reloaded by whoever shows it.
 */
public class ListScreen {

    /**
     * Told to reload the list now, or when the screen is shown again.
     */
    public interface ListItemListener {

        void refreshList();

        /**
         * Asks for the reload to wait until the screen is shown again, rather than happen now.
         */
        void reloadOnResume();
    }
}
