/*
 * Holds one medical category entry as Gson fills it. previousHistory and lastExamination come from
 * snake_case keys, and id and disease from same-named keys.
 */
package pk.gov.dalvotra.sis.hrintegration.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One medical category record of the officer (api/medicalcategory_list).
 */
public class MedicalCatrgory implements Serializable {

    private String id;
    @SerializedName("previous_history")
    private String previousHistory;
    private String disease;
    @SerializedName("last_examination")
    private String lastExamination;

    public String getId() {
        return id;
    }

    public String getPreviousHistory() {
        return previousHistory;
    }

    public String getDisease() {
        return disease;
    }

    public String getLastExamination() {
        return lastExamination;
    }

    /**
     * Shows only the disease; it returns null when the key was absent.
     */
    @Override
    public String toString() {
        return disease;
    }
}
