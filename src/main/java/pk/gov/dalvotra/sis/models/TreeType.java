package pk.gov.dalvotra.sis.models;

/**
 * A kind of tree offered for plantation: its id and name (as a spinner entry) and the url of its
 * picture.
 */
public class TreeType extends SpinnerItem {

    /**
     * Null until set. Nothing here checks that it is a well-formed url.
     */
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
