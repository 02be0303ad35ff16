package pk.gov.dalvotra.sis.models;

/**
 * One hardship document the teacher has uploaded: its category, the required document it answers
 * and the stored file path.
 */
public class HUDData {

    /**
     * There are only getters, so each document is read-only after it arrives in the reply.
     */
    private String hud_category_id;
    private String hud_required_doc_id;
    private String hud_file_path;

    public String getHud_category_id() {
        return hud_category_id;
    }

    public String getHud_required_doc_id() {
        return hud_required_doc_id;
    }

    public String getHud_file_path() {
        return hud_file_path;
    }
}
