package pk.gov.dalvotra.sis.models;

/**
 * One row of the AEO enrolment summary: the area or school it stands for, its level and the name
 * shown for it. A tap on it opens the next level down.
 */
public class AEOSummary extends Summary implements AEOCommon {

    /**
     * id and level fulfil AEOCommon and pick the next level to open. x_name is the name shown for
     * the row.
     */
    private String id;
    private String x_name;
    private String level;
    private String hover;

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getX_name() {
        return x_name;
    }

    public void setX_name(String x_name) {
        this.x_name = x_name;
    }

    public String getHover() {
        return hover;
    }

    public void setHover(String hover) {
        this.hover = hover;
    }
}
