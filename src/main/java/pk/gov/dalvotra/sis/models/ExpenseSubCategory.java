/*
 * Holds one expense subcategory as four String fields with getters and setters and no logic.
 */
package pk.gov.dalvotra.sis.models;

/**
 * An NSB expense subcategory from the school configuration, under the category categoryId.
 */
public class ExpenseSubCategory {

    /**
     * This is the parent ExpenseCategory's id, so listing the subcategories of a chosen category
     * means matching on this field.
     */
    private String categoryId;
    private String id;
    private String name;
    /**
     * The NSB flag is a String, not a boolean, so testing it means comparing text.
     */
    private String isForNsb;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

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
