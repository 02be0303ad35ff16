/*
 * Read-only view of transfer settings: it has getters but no setters or constructor, so nothing in
 * the class assigns the private fields. An instance that is never filled from outside reads false
 * for each flag, 0 for each phase, and null for each message, the date, the provisional value and
 * promotionInfo. Being Serializable lets the whole object, nested PromotionInfo included, travel
 * to the fragment as one value.
 */
package pk.gov.dalvotra.sis.models;

import java.io.Serializable;

/**
 * The open transfer settings handed to OpenTransferApplicationFragment: which kinds of transfer are
 * open now (open merit, promotion, compassionate, disability, medical, wedlock, divorced, widow),
 * the phase of each, the messages shown when one is closed, the teacher's promotion, the
 * willingness state and the phase start date.
 */
public class OpenTransferConfigurations implements Serializable {

    private boolean openMerit;
    private boolean promotion;
    private boolean compassionate;
    private boolean disable;
    private boolean medical;
    private boolean wedlock;
    private boolean divorced;
    private boolean widow;
    private boolean willingness;
    /**
     * The overall phase and the five per-kind phases are separate ints with no range check here;
     * wedlock, divorced and widow have no phase field of their own.
     */
    private int transferPhase;
    private int openMeritTransferPhase;
    private int promotionTransferPhase;
    private int compassionateTransferPhase;
    private int disablityTransferPhase;
    private int medicalTransferPhase;
    /**
     * Closed-state messages exist only for open merit, wedlock, disability and medical; promotion,
     * compassionate, divorced and widow have none in this class.
     */
    private String openMeritMsg;
    private String wedlockMsg;
    private String disabilityMsg;
    private String medicalMsg;
    private String willingness_error_message;
    private String transferPhaseMsg;
    private String phaseStartDate;
    /**
     * is_provisional is a string, not a boolean, so callers must compare its text.
     */
    private String is_provisional;
    /**
     * PromotionInfo must itself be Serializable, because Java serialization of this object would
     * otherwise throw NotSerializableException whenever this field is non-null.
     */
    private PromotionInfo promotionInfo;

    public boolean isOpenMerit() {
        return openMerit;
    }

    public boolean isPromotion() {
        return promotion;
    }

    public boolean isCompassionate() {
        return compassionate;
    }

    public boolean isDisable() {
        return disable;
    }

    public boolean isMedical() {
        return medical;
    }

    public boolean isWedlock() {
        return wedlock;
    }

    public boolean isDivorced() {
        return divorced;
    }

    public boolean isWidow() {
        return widow;
    }

    public boolean isWillingness() {
        return willingness;
    }

    public int getTransferPhase() {
        return transferPhase;
    }

    public int getOpenMeritTransferPhase() {
        return openMeritTransferPhase;
    }

    public int getPromotionTransferPhase() {
        return promotionTransferPhase;
    }

    public int getCompassionateTransferPhase() {
        return compassionateTransferPhase;
    }

    public int getDisablityTransferPhase() {
        return disablityTransferPhase;
    }

    public int getMedicalTransferPhase() {
        return medicalTransferPhase;
    }

    public String getOpenMeritMsg() {
        return openMeritMsg;
    }

    public String getWedlockMsg() {
        return wedlockMsg;
    }

    public String getDisabilityMsg() {
        return disabilityMsg;
    }

    public String getMedicalMsg() {
        return medicalMsg;
    }

    public String getWillingness_error_message() {
        return willingness_error_message;
    }

    public String getTransferPhaseMsg() {
        return transferPhaseMsg;
    }

    public String getPhaseStartDate() {
        return phaseStartDate;
    }

    public String getIs_provisional() {
        return is_provisional;
    }

    public PromotionInfo getPromotionInfo() {
        return promotionInfo;
    }

    /**
     * The teacher's promotion order that opens the promotion phase.
     */
    public static class PromotionInfo implements Serializable {

        /**
         * All five order values are text; the seniority number and order date are neither parsed
         * nor validated here.
         */
        private String designation;
        private String subject;
        private String grade;
        private String seniority_no;
        private String order_date;

        public String getDesignation() {
            return designation;
        }

        public String getSubject() {
            return subject;
        }

        public String getGrade() {
            return grade;
        }

        public String getSeniority_no() {
            return seniority_no;
        }

        public String getOrder_date() {
            return order_date;
        }
    }
}
