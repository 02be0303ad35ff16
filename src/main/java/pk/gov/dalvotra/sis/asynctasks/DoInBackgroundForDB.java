package pk.gov.dalvotra.sis.asynctasks;

import java.util.ArrayList;

/**
 * Background database work for the transfer screens; its listener hears when a task has ended.
 */
public class DoInBackgroundForDB {

    /**
     * Told when a background database task has ended, with the task's name, a value it reports
     * and the rows it produced.
     */
    public interface OnPostExecutionListener {

        /**
         * The list is untyped, so a listener must know which row type the named task produces.
         */
        void onPostExecution(String taskName, int value, ArrayList results);
    }
}
