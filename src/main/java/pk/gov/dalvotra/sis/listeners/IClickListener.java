package pk.gov.dalvotra.sis.listeners;

/**
 * Told which row of a list was tapped.
 */
public interface IClickListener {

    /**
     * position is the index of the tapped row in the list.
     */
    void onItemClick(int position);
}
