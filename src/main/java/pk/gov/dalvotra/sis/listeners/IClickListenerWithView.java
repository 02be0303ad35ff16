package pk.gov.dalvotra.sis.listeners;

import android.view.View;

/**
 * Told which row of a list was tapped and which view inside the row received the tap.
 */
public interface IClickListenerWithView {

    /**
     * position is the row's index. view is the child inside that row that was tapped.
     */
    void onItemClick(int position, View view);
}
