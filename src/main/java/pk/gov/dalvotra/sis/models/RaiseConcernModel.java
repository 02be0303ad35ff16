package pk.gov.dalvotra.sis.models;

/**
 * A concern a teacher raised, as Gson reads it from the concerns list: category, text, status,
 * the reply and who replied, and its dates.
 */
public class RaiseConcernModel {

    /**
     * There are no setters. Gson fills fields by name, so each field name must match its JSON key
     * exactly, such as stc_reply or u_username.
     */
    private String stc_id;
    private String stc_category;
    private String stc_concern;
    private String stc_status;
    private String stc_reply;
    private String u_username;
    private String stc_created_at;
    private String stc_updated_at;

    public String getStc_id() {
        return stc_id;
    }

    public String getStc_category() {
        return stc_category;
    }

    public String getStc_concern() {
        return stc_concern;
    }

    public String getStc_status() {
        return stc_status;
    }

    public String getStc_reply() {
        return stc_reply;
    }

    public String getU_username() {
        return u_username;
    }

    public String getStc_created_at() {
        return stc_created_at;
    }

    public String getStc_updated_at() {
        return stc_updated_at;
    }
}
