package pk.gov.dalvotra.sis.models;

/**
 * A sanctioned post on the census staff screen with the number of male and female staff posted
 * against it.
 */
public class CensusStaffPostModel {

    /**
     * The sanctioned post is null until set.
     */
    private SancPost sancPost;
    /**
     * Filled counts default to zero. Nothing here compares them with the sanctioned post or
     * prevents negative values.
     */
    private int filledMalePosts;
    private int filledFemalePosts;

    public SancPost getSancPost() {
        return sancPost;
    }

    public void setSancPost(SancPost sancPost) {
        this.sancPost = sancPost;
    }

    public int getFilledMalePosts() {
        return filledMalePosts;
    }

    public void setFilledMalePosts(int filledMalePosts) {
        this.filledMalePosts = filledMalePosts;
    }

    public int getFilledFemalePosts() {
        return filledFemalePosts;
    }

    public void setFilledFemalePosts(int filledFemalePosts) {
        this.filledFemalePosts = filledFemalePosts;
    }
}
