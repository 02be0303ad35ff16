package pk.gov.dalvotra.sis.models;

import java.io.Serializable;

/**
 * An id and name pair shown as one entry of a spinner: the name is what the user sees, the id
 * is what the screens send or look up. Entries travel in intents inside the transfer screens'
 * school and post lists, so they are Serializable.
 */
public class SpinnerItem implements Serializable {

    private String item_id;
    private String item_name;

    /**
     * Leaves both id and name null until the setters run.
     */
    public SpinnerItem() {
    }

    /**
     * The name is the text the spinner shows; the id is what the screens send or look up.
     */
    public SpinnerItem(String item_id, String item_name) {
        this.item_id = item_id;
        this.item_name = item_name;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }
}
