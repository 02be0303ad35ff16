package pk.gov.dalvotra.sis.hrintegration.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One declared asset of the officer (api/asset_list): its portability id, the value at the
 * time of joining, the date last declared and the details.
 */
public class Assets implements Serializable {

    private String id;
    private String portability;
    /**
     * Gson reads this from at_the_time_of_joining_time. The annotation, not the field name, must
     * match the server key.
     */
    @SerializedName("at_the_time_of_joining_time")
    private String atTheTimeOfJoiningTime;
    @SerializedName("last_declared")
    private String lastDeclared;
    private String details;

    public String getId() {
        return id;
    }

    public String getPortability() {
        return portability;
    }

    public String getAtTheTimeOfJoiningTime() {
        return atTheTimeOfJoiningTime;
    }

    public String getLastDeclared() {
        return lastDeclared;
    }

    public String getDetails() {
        return details;
    }

    /**
     * toString returns only details, and null if the reply left it out.
     */
    @Override
    public String toString() {
        return details;
    }
}
