package pk.gov.dalvotra.sis.models;

/**
 * An NSB expense category from the school configuration: id, name and whether it is an NSB
 * category.
 */
public class ExpenseCategory {

    /**
     * The id is text, so compare it with equals.
     */
    private String id;
    private String name;
    /**
     * isForNsb is text, not a boolean. Compare its value as a string.
     */
    private String isForNsb;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIsForNsb() {
        return isForNsb;
    }

    public void setIsForNsb(String isForNsb) {
        this.isForNsb = isForNsb;
    }
}
