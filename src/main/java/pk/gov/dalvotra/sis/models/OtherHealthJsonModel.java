/*
 * Gson fills the private fields by reflection, matching each JSON key to the @SerializedName on a
 * field rather than to the Java name. Renaming a field is therefore harmless, but changing a key
 * string stops that value from loading. Most screening items come as a pair: a value key and a
 * companion key ending in _detail, while a few, such as shi_bp, shi_height and
 * shi_concerned_teacher, stand alone. Every field is a String and there are no setters, so a key
 * missing from the reply leaves its field null and the getters return exactly what Gson stored.
 */
package pk.gov.dalvotra.sis.models;

import com.google.gson.annotations.SerializedName;

/**
 * The stored other-health (drug screening) record of a student as Gson reads it from the "data" of
 * the fetch reply; the keys are the ones the form posts.
 */
public class OtherHealthJsonModel {

    /**
     * The first group of keys (weight loss, superficial cut, drug history and the self-care
     * detail) sits ahead of the alphabetical run below; declaration order has no effect on how
     * Gson matches keys.
     */
    @SerializedName("shi_weight_loss")
    private String shiWeightLoss;
    @SerializedName("shi_weight_loss_detail")
    private String shiWeightLossDetail;
    @SerializedName("shi_any_superficial_cut")
    private String shiAnySuperficialCut;
    @SerializedName("shi_any_superficial_cut_detail")
    private String shiAnySuperficialCutDetail;
    /**
     * Drug history is one of several drug-related keys, along with substance abuse, objects
     * relating to drugs and manifestation to risk further down; each is a separate string, and
     * this class computes no combined flag from them.
     */
    @SerializedName("shi_drug_history")
    private String shiDrugHistory;
    @SerializedName("shi_drug_history_detail")
    private String shiDrugHistoryDetail;
    /**
     * This detail key is declared apart from its partner shi_decline_self_care further down; the
     * two are still read independently, each by its own key.
     */
    @SerializedName("shi_decline_self_care_detail")
    private String shiDeclineSelfCareDetail;
    @SerializedName("shi_abrupt_change_routine")
    private String shiAbruptChangeRoutine;
    @SerializedName("shi_abrupt_change_routine_detail")
    private String shiAbruptChangeRoutineDetail;
    @SerializedName("shi_academic_decline")
    private String shiAcademicDecline;
    @SerializedName("shi_academic_decline_detail")
    private String shiAcademicDeclineDetail;
    @SerializedName("shi_any_abnormality")
    private String shiAnyAbnormality;
    @SerializedName("shi_any_abnormality_detail")
    private String shiAnyAbnormalityDetail;
    @SerializedName("shi_bad_company")
    private String shiBadCompany;
    @SerializedName("shi_bad_company_detail")
    private String shiBadCompanyDetail;
    /**
     * Vital signs such as blood pressure are held as text. Gson's String handling also accepts a
     * JSON number here and stores its text, so a reply value of 120 reads as "120".
     */
    @SerializedName("shi_bp")
    private String shiBp;
    @SerializedName("shi_concerned_teacher")
    private String shiConcernedTeacher;
    @SerializedName("shi_decline_other_activities")
    private String shiDeclineOtherActivities;
    @SerializedName("shi_decline_other_activities_detail")
    private String shiDeclineOtherActivitiesDetail;
    @SerializedName("shi_decline_self_care")
    private String shiDeclineSelfCare;
    @SerializedName("shi_decline_socialization")
    private String shiDeclineSocialization;
    @SerializedName("shi_decline_socialization_detail")
    private String shiDeclineSocializationDetail;
    @SerializedName("shi_disturbed_sleep")
    private String shiDisturbedSleep;
    @SerializedName("shi_disturbed_sleep_detail")
    private String shiDisturbedSleepDetail;
    @SerializedName("shi_easy_fatigability")
    private String shiEasyFatigability;
    @SerializedName("shi_easy_fatigability_detail")
    private String shiEasyFatigabilityDetail;
    /**
     * The effective date is kept as the reply's text with no date parsing, so its format is
     * whatever the server sends.
     */
    @SerializedName("shi_effective_date")
    private String shiEffectiveDate;
    @SerializedName("shi_family_med_history")
    private String shiFamilyMedHistory;
    @SerializedName("shi_family_med_history_detail")
    private String shiFamilyMedHistoryDetail;
    /**
     * The Java names copy the key spelling exactly (sugical here, comming further down). What must
     * match the reply is the key string, so it has to stay spelled as the server sends it.
     */
    @SerializedName("shi_family_sugical_history")
    private String shiFamilySugicalHistory;
    @SerializedName("shi_family_sugical_history_detail")
    private String shiFamilySugicalHistoryDetail;
    @SerializedName("shi_general_appearance")
    private String shiGeneralAppearance;
    /**
     * Height, like weight, temperature, pulse rate and respiratory rate, is text with no unit or
     * range check. A reply value of 152.5 arrives as "152.5", and any arithmetic on it needs the
     * caller to parse it first.
     */
    @SerializedName("shi_height")
    private String shiHeight;
    @SerializedName("shi_increased_irritability")
    private String shiIncreasedIrritability;
    @SerializedName("shi_increased_irritability_detail")
    private String shiIncreasedIrritabilityDetail;
    @SerializedName("shi_manifestation_to_risk")
    private String shiManifestationToRisk;
    @SerializedName("shi_manifestation_to_risk_detail")
    private String shiManifestationToRiskDetail;
    /**
     * The practitioner, understanding, rapport building, need-more-evaluation, general appearance,
     * overall physical health and self care keys each hold a single value with no _detail partner.
     */
    @SerializedName("shi_med_practitioner")
    private String shiMedPractitioner;
    @SerializedName("shi_need_more_evaluation")
    private String shiNeedMoreEvaluation;
    @SerializedName("shi_objects_relating_drugs")
    private String shiObjectsRelatingDrugs;
    @SerializedName("shi_objects_relating_drugs_detail")
    private String shiObjectsRelatingDrugsDetail;
    @SerializedName("shi_over_sensitive")
    private String shiOverSensitive;
    @SerializedName("shi_over_sensitive_detail")
    private String shiOverSensitiveDetail;
    @SerializedName("shi_overall_physical_health")
    private String shiOverallPhysicalHealth;
    @SerializedName("shi_psychiatric_history")
    private String shiPsychiatricHistory;
    @SerializedName("shi_psychiatric_history_detail")
    private String shiPsychiatricHistoryDetail;
    @SerializedName("shi_pulse_rate")
    private String shiPulseRate;
    @SerializedName("shi_rapport_building")
    private String shiRapportBuilding;
    @SerializedName("shi_respiratory_rate")
    private String shiRespiratoryRate;
    @SerializedName("shi_running_away_classes")
    private String shiRunningAwayClasses;
    @SerializedName("shi_running_away_classes_detail")
    private String shiRunningAwayClassesDetail;
    /**
     * Both keys of this pair keep the server's spelling; changing either string would leave its
     * field null after parsing.
     */
    @SerializedName("shi_sealing_late_comming")
    private String shiSealingLateComming;
    @SerializedName("shi_sealing_late_comming_detail")
    private String shiSealingLateCommingDetail;
    @SerializedName("shi_self_care")
    private String shiSelfCare;
    /**
     * Social media post and its detail form one more value/detail pair; a reply that carries only
     * the value key leaves the detail field null rather than empty.
     */
    @SerializedName("shi_social_media_post")
    private String shiSocialMediaPost;
    @SerializedName("shi_social_media_post_detail")
    private String shiSocialMediaPostDetail;
    @SerializedName("shi_substance_abuse")
    private String shiSubstanceAbuse;
    @SerializedName("shi_substance_abuse_detail")
    private String shiSubstanceAbuseDetail;
    /**
     * Temperature carries no unit here; whatever scale the server uses passes through unchanged.
     */
    @SerializedName("shi_temperature")
    private String shiTemperature;
    @SerializedName("shi_understanding")
    private String shiUnderstanding;
    @SerializedName("shi_unusual_suspiciousness")
    private String shiUnusualSuspiciousness;
    /**
     * Nothing in code ties a detail string to its value key, so a detail can be present while its
     * value is null, or the reverse.
     */
    @SerializedName("shi_unusual_suspiciousness_detail")
    private String shiUnusualSuspiciousnessDetail;
    @SerializedName("shi_weight")
    private String shiWeight;

    /**
     * Getters only: each returns its field as Gson left it, which is null when the key was absent
     * or its JSON value was null.
     */
    public String getShiAbruptChangeRoutine() {
        return shiAbruptChangeRoutine;
    }

    public String getShiAbruptChangeRoutineDetail() {
        return shiAbruptChangeRoutineDetail;
    }

    public String getShiAcademicDecline() {
        return shiAcademicDecline;
    }

    public String getShiAcademicDeclineDetail() {
        return shiAcademicDeclineDetail;
    }

    public String getShiAnyAbnormality() {
        return shiAnyAbnormality;
    }

    public String getShiAnyAbnormalityDetail() {
        return shiAnyAbnormalityDetail;
    }

    public String getShiBadCompany() {
        return shiBadCompany;
    }

    public String getShiBadCompanyDetail() {
        return shiBadCompanyDetail;
    }

    public String getShiBp() {
        return shiBp;
    }

    public String getShiConcernedTeacher() {
        return shiConcernedTeacher;
    }

    public String getShiDeclineOtherActivities() {
        return shiDeclineOtherActivities;
    }

    public String getShiDeclineOtherActivitiesDetail() {
        return shiDeclineOtherActivitiesDetail;
    }

    public String getShiDeclineSelfCare() {
        return shiDeclineSelfCare;
    }

    public String getShiDeclineSocialization() {
        return shiDeclineSocialization;
    }

    public String getShiDeclineSocializationDetail() {
        return shiDeclineSocializationDetail;
    }

    public String getShiDisturbedSleep() {
        return shiDisturbedSleep;
    }

    public String getShiDisturbedSleepDetail() {
        return shiDisturbedSleepDetail;
    }

    public String getShiEasyFatigability() {
        return shiEasyFatigability;
    }

    public String getShiEasyFatigabilityDetail() {
        return shiEasyFatigabilityDetail;
    }

    /**
     * Returns the raw date text; two spellings of the same day would differ as strings, so parse
     * before comparing or sorting.
     */
    public String getShiEffectiveDate() {
        return shiEffectiveDate;
    }

    public String getShiFamilyMedHistory() {
        return shiFamilyMedHistory;
    }

    public String getShiFamilyMedHistoryDetail() {
        return shiFamilyMedHistoryDetail;
    }

    public String getShiFamilySugicalHistory() {
        return shiFamilySugicalHistory;
    }

    public String getShiFamilySugicalHistoryDetail() {
        return shiFamilySugicalHistoryDetail;
    }

    public String getShiGeneralAppearance() {
        return shiGeneralAppearance;
    }

    public String getShiHeight() {
        return shiHeight;
    }

    public String getShiIncreasedIrritability() {
        return shiIncreasedIrritability;
    }

    public String getShiIncreasedIrritabilityDetail() {
        return shiIncreasedIrritabilityDetail;
    }

    public String getShiManifestationToRisk() {
        return shiManifestationToRisk;
    }

    public String getShiManifestationToRiskDetail() {
        return shiManifestationToRiskDetail;
    }

    public String getShiMedPractitioner() {
        return shiMedPractitioner;
    }

    public String getShiNeedMoreEvaluation() {
        return shiNeedMoreEvaluation;
    }

    public String getShiObjectsRelatingDrugs() {
        return shiObjectsRelatingDrugs;
    }

    public String getShiObjectsRelatingDrugsDetail() {
        return shiObjectsRelatingDrugsDetail;
    }

    public String getShiOverSensitive() {
        return shiOverSensitive;
    }

    public String getShiOverSensitiveDetail() {
        return shiOverSensitiveDetail;
    }

    public String getShiOverallPhysicalHealth() {
        return shiOverallPhysicalHealth;
    }

    public String getShiPsychiatricHistory() {
        return shiPsychiatricHistory;
    }

    public String getShiPsychiatricHistoryDetail() {
        return shiPsychiatricHistoryDetail;
    }

    public String getShiPulseRate() {
        return shiPulseRate;
    }

    public String getShiRapportBuilding() {
        return shiRapportBuilding;
    }

    public String getShiRespiratoryRate() {
        return shiRespiratoryRate;
    }

    public String getShiRunningAwayClasses() {
        return shiRunningAwayClasses;
    }

    public String getShiRunningAwayClassesDetail() {
        return shiRunningAwayClassesDetail;
    }

    public String getShiSealingLateComming() {
        return shiSealingLateComming;
    }

    public String getShiSealingLateCommingDetail() {
        return shiSealingLateCommingDetail;
    }

    public String getShiSelfCare() {
        return shiSelfCare;
    }

    public String getShiSocialMediaPost() {
        return shiSocialMediaPost;
    }

    public String getShiSocialMediaPostDetail() {
        return shiSocialMediaPostDetail;
    }

    public String getShiSubstanceAbuse() {
        return shiSubstanceAbuse;
    }

    public String getShiSubstanceAbuseDetail() {
        return shiSubstanceAbuseDetail;
    }

    public String getShiTemperature() {
        return shiTemperature;
    }

    public String getShiUnderstanding() {
        return shiUnderstanding;
    }

    public String getShiUnusualSuspiciousness() {
        return shiUnusualSuspiciousness;
    }

    public String getShiUnusualSuspiciousnessDetail() {
        return shiUnusualSuspiciousnessDetail;
    }

    public String getShiWeight() {
        return shiWeight;
    }

    /**
     * The getters for the first-declared group (weight loss, superficial cut, drug history,
     * self-care detail) are placed here at the end; each still returns only its own field.
     */
    public String getShiWeightLoss() {
        return shiWeightLoss;
    }

    public String getShiWeightLossDetail() {
        return shiWeightLossDetail;
    }

    public String getShiAnySuperficialCut() {
        return shiAnySuperficialCut;
    }

    public String getShiAnySuperficialCutDetail() {
        return shiAnySuperficialCutDetail;
    }

    public String getShiDrugHistory() {
        return shiDrugHistory;
    }

    public String getShiDrugHistoryDetail() {
        return shiDrugHistoryDetail;
    }

    /**
     * Getter for the detail key that is declared apart from its partner; pair it with
     * getShiDeclineSelfCare when showing the item.
     */
    public String getShiDeclineSelfCareDetail() {
        return shiDeclineSelfCareDetail;
    }
}
