package app.adapters;

/**
 * Holds the callback through which a list of items reports the row the user picked.
 */
public class ItemAdapter {

    /**
     * Told the position of the picked row.
     */
    public interface AdapterListener {
        void onItemClick(int position);
    }
}
