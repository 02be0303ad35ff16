package pk.gov.dalvotra.sis.models;

/**
 * One row of the teacher profile's documents list: category, document name and its URL.
 */
public class ModelProfileDocuments {

    private String category;
    private String document;
    /**
     * The URL is stored as given, with no check on its form. It is null when it was never set.
     */
    private String url;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getDocument() {
        return document;
    }

    public void setDocument(String document) {
        this.document = document;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
