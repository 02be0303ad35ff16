package pk.gov.dalvotra.sis.models;

import java.io.Serializable;
import java.util.List;

/**
 * The hardship transfer settings handed to HardshipTransferApplicationFragment: whether the
 * hardship window is open (and the message when not), the categories, the applying teacher, the
 * phase start date and message, and the provisional flag sent with the application.
 */
public class HardshipTransferConfigurations implements Serializable {

    /**
     * hardship is false until set, so a settings object with no value reads as closed.
     */
    private boolean hardship;
    private String hardErrorMessage;
    /**
     * The object serializes only if the list's runtime class is Serializable, as ArrayList is. The
     * list may also be null.
     */
    private List<HardshipCategory> hardshipCategories;
    private HardshipTeacher hardshipTeacher;
    private String phaseStartDate;
    private String transferPhaseMsg;
    /**
     * is_provisional is text, passed on exactly as received.
     */
    private String is_provisional;

    public boolean isHardship() {
        return hardship;
    }

    public String getHardErrorMessage() {
        return hardErrorMessage;
    }

    public List<HardshipCategory> getHardshipCategories() {
        return hardshipCategories;
    }

    public HardshipTeacher getHardshipTeacher() {
        return hardshipTeacher;
    }

    public String getPhaseStartDate() {
        return phaseStartDate;
    }

    public String getTransferPhaseMsg() {
        return transferPhaseMsg;
    }

    public String getIs_provisional() {
        return is_provisional;
    }
}
