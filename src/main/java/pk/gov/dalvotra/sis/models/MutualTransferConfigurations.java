package pk.gov.dalvotra.sis.models;

import java.io.Serializable;

/**
 * The mutual transfer settings handed to MutualTransferFragment: the current phase, its
 * start date and the messages shown for it.
 */
public class MutualTransferConfigurations implements Serializable {

    /**
     * There are no setters, so the values only come from outside the class's methods. The phase
     * stays 0 until then.
     */
    private int mutualTransferPhase;
    private String phaseStartDate;
    private String transferPhaseMsg;
    private String mutualErrorMsg;

    public int getMutualTransferPhase() {
        return mutualTransferPhase;
    }

    public String getPhaseStartDate() {
        return phaseStartDate;
    }

    public String getTransferPhaseMsg() {
        return transferPhaseMsg;
    }

    public String getMutualErrorMsg() {
        return mutualErrorMsg;
    }
}
