package pk.gov.dalvotra.sis.listeners;

import android.view.View;

/**
 * Told when an accept or reject control of a list row is tapped; the view tells which one.
 */
public interface IAcceptReject {

    /**
     * position is the row's index. The view tells accept from reject.
     */
    void onItemClick(int position, View view);
}
