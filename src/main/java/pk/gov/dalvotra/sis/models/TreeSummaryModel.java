package pk.gov.dalvotra.sis.models;

/**
 * The number of trees planted of one tree type.
 */
public class TreeSummaryModel {

    private TreeType type;
    /**
     * An int that starts at 0, while TreeDetails keeps its count as text.
     */
    private int count;

    public TreeType getType() {
        return type;
    }

    public void setType(TreeType type) {
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
