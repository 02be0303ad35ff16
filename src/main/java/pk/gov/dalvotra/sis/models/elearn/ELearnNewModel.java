/*
 * Holds one video lecture as nine fields. Only tvId has a setter, so the other eight can be filled
 * only by reflection or by code inside this class, and the rest of the program can only read them.
 */
package pk.gov.dalvotra.sis.models.elearn;

/**
 * One e-learning video lecture as stored in e_learn_data_table: its id, grade, book, topic,
 * lecture name, link and dates.
 */
public class ELearnNewModel {

    /**
     * tvId is an Integer rather than an int, so it can be null when no id is given. Unboxing that
     * null into an int throws a NullPointerException.
     */
    private Integer tvId;
    private String tvClass;
    private String tvBook;
    private String tvTopic;
    private String tvLectureName;
    private String tvUrl;
    /**
     * The three dates are plain strings, and this class does not check their format.
     */
    private String tvDate;
    private String tvCreatedAt;
    private String tvUpdatedAt;

    public Integer getTvId() {
        return tvId;
    }

    public void setTvId(Integer tvId) {
        this.tvId = tvId;
    }

    public String getTvClass() {
        return tvClass;
    }

    public String getTvBook() {
        return tvBook;
    }

    public String getTvTopic() {
        return tvTopic;
    }

    public String getTvLectureName() {
        return tvLectureName;
    }

    public String getTvUrl() {
        return tvUrl;
    }

    public String getTvDate() {
        return tvDate;
    }

    public String getTvCreatedAt() {
        return tvCreatedAt;
    }

    public String getTvUpdatedAt() {
        return tvUpdatedAt;
    }
}
