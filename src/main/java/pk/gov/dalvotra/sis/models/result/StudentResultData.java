/*
 * Holds one student's yearly result record for Gson as 54 String fields, each with a getter, a
 * setter and a @SerializedName key. The same object can therefore be read from JSON and written
 * back out with identical keys. Marks are grouped into term one, term two and final, with the same
 * sixteen subjects in the same order in each, giving 48 mark fields. Three identifying fields come
 * first, and the roll number and the two guardian fields come last. No field is computed from
 * another, so totals, percentages and pass checks are left to callers.
 */
package pk.gov.dalvotra.sis.models.result;

import com.google.gson.annotations.SerializedName;

/**
 * One student's result of one year: the marks obtained in each subject in term one, term two and the
 * final term, with the roll number and the father or guardian's name and CNIC. The JSON keys are the
 * column names of the local result table.
 */
public class StudentResultData {

    /**
     * The identifying values come first. All of them are text, so Gson reads a numeric JSON value
     * such as 102 into the string "102". Comparing two ids must use equals, not ==.
     */
    @SerializedName("src_student_idFk")
    private String srcStudentIdFk;
    @SerializedName("src_year")
    private String srcYear;
    @SerializedName("src_id")
    private String srcId;
    /**
     * Term one marks. Each key follows the form src_term_<term>_<subject>_obtained, so the subject
     * part here, english, is the same word used in the matching term two and final keys.
     */
    @SerializedName("src_term_one_english_obtained")
    private String srcTermOneEnglishObtained;
    @SerializedName("src_term_one_urdu_obtained")
    private String srcTermOneUrduObtained;
    @SerializedName("src_term_one_maths_obtained")
    private String srcTermOneMathsObtained;
    /**
     * A two-word subject keeps its underscore in the key, as in general_science, while the field
     * name drops it, as in GeneralScience. The annotation carries the exact key, so the field name
     * can change without changing the key.
     */
    @SerializedName("src_term_one_general_science_obtained")
    private String srcTermOneGeneralScienceObtained;
    @SerializedName("src_term_one_social_studies_obtained")
    private String srcTermOneSocialStudiesObtained;
    @SerializedName("src_term_one_islamiyat_obtained")
    private String srcTermOneIslamiyatObtained;
    /**
     * When a mark's key is absent from the JSON, its field stays null rather than "0". Callers
     * must check for null before Integer.parseInt, which throws on null.
     */
    @SerializedName("src_term_one_quran_obtained")
    private String srcTermOneQuranObtained;
    @SerializedName("src_term_one_computer_obtained")
    private String srcTermOneComputerObtained;
    @SerializedName("src_term_one_ethics_obtained")
    private String srcTermOneEthicsObtained;
    /**
     * geo_history is a single subject key, not two. Its term one field is
     * srcTermOneGeoHistoryObtained, and the term two and final fields follow the same pattern.
     */
    @SerializedName("src_term_one_geo_history_obtained")
    private String srcTermOneGeoHistoryObtained;
    @SerializedName("src_term_one_arabic_obtained")
    private String srcTermOneArabicObtained;
    /**
     * The subjects from electrical_wiring to wood_works also appear in every term. Each of the
     * sixteen subject keys therefore occurs three times, once per term.
     */
    @SerializedName("src_term_one_electrical_wiring_obtained")
    private String srcTermOneElectricalWiringObtained;
    @SerializedName("src_term_one_agriculture_obtained")
    private String srcTermOneAgricultureObtained;
    @SerializedName("src_term_one_home_economics_obtained")
    private String srcTermOneHomeEconomicsObtained;
    @SerializedName("src_term_one_wood_works_obtained")
    private String srcTermOneWoodWorksObtained;
    /**
     * general_knowledge closes the term one block. It is also the sixteenth and last subject of
     * the term two and final blocks.
     */
    @SerializedName("src_term_one_general_knowledge_obtained")
    private String srcTermOneGeneralKnowledgeObtained;
    /**
     * Term two repeats term one's sixteen subjects in the same order, with two in place of one.
     * For example, src_term_one_urdu_obtained becomes src_term_two_urdu_obtained.
     */
    @SerializedName("src_term_two_english_obtained")
    private String srcTermTwoEnglishObtained;
    @SerializedName("src_term_two_urdu_obtained")
    private String srcTermTwoUrduObtained;
    @SerializedName("src_term_two_maths_obtained")
    private String srcTermTwoMathsObtained;
    @SerializedName("src_term_two_general_science_obtained")
    private String srcTermTwoGeneralScienceObtained;
    @SerializedName("src_term_two_social_studies_obtained")
    private String srcTermTwoSocialStudiesObtained;
    @SerializedName("src_term_two_islamiyat_obtained")
    private String srcTermTwoIslamiyatObtained;
    @SerializedName("src_term_two_quran_obtained")
    private String srcTermTwoQuranObtained;
    /**
     * Each term keeps its own copy of a subject's mark. Setting the term two computer mark leaves
     * the term one and final computer marks as they were.
     */
    @SerializedName("src_term_two_computer_obtained")
    private String srcTermTwoComputerObtained;
    @SerializedName("src_term_two_ethics_obtained")
    private String srcTermTwoEthicsObtained;
    @SerializedName("src_term_two_geo_history_obtained")
    private String srcTermTwoGeoHistoryObtained;
    @SerializedName("src_term_two_arabic_obtained")
    private String srcTermTwoArabicObtained;
    @SerializedName("src_term_two_electrical_wiring_obtained")
    private String srcTermTwoElectricalWiringObtained;
    @SerializedName("src_term_two_agriculture_obtained")
    private String srcTermTwoAgricultureObtained;
    @SerializedName("src_term_two_home_economics_obtained")
    private String srcTermTwoHomeEconomicsObtained;
    @SerializedName("src_term_two_wood_works_obtained")
    private String srcTermTwoWoodWorksObtained;
    @SerializedName("src_term_two_general_knowledge_obtained")
    private String srcTermTwoGeneralKnowledgeObtained;
    /**
     * The last term uses final rather than three in its keys, as in src_term_final_maths_obtained.
     * A key built with three would match no field here, and Gson skips unknown keys by default.
     */
    @SerializedName("src_term_final_english_obtained")
    private String srcTermFinalEnglishObtained;
    @SerializedName("src_term_final_urdu_obtained")
    private String srcTermFinalUrduObtained;
    @SerializedName("src_term_final_maths_obtained")
    private String srcTermFinalMathsObtained;
    @SerializedName("src_term_final_general_science_obtained")
    private String srcTermFinalGeneralScienceObtained;
    @SerializedName("src_term_final_social_studies_obtained")
    private String srcTermFinalSocialStudiesObtained;
    @SerializedName("src_term_final_islamiyat_obtained")
    private String srcTermFinalIslamiyatObtained;
    /**
     * Marks are kept exactly as given, with no range check against a subject's total. A value such
     * as "105" or "abc" is stored and returned unchanged, so any check belongs to the caller.
     */
    @SerializedName("src_term_final_quran_obtained")
    private String srcTermFinalQuranObtained;
    @SerializedName("src_term_final_computer_obtained")
    private String srcTermFinalComputerObtained;
    @SerializedName("src_term_final_ethics_obtained")
    private String srcTermFinalEthicsObtained;
    @SerializedName("src_term_final_geo_history_obtained")
    private String srcTermFinalGeoHistoryObtained;
    @SerializedName("src_term_final_arabic_obtained")
    private String srcTermFinalArabicObtained;
    @SerializedName("src_term_final_electrical_wiring_obtained")
    private String srcTermFinalElectricalWiringObtained;
    @SerializedName("src_term_final_agriculture_obtained")
    private String srcTermFinalAgricultureObtained;
    @SerializedName("src_term_final_home_economics_obtained")
    private String srcTermFinalHomeEconomicsObtained;
    @SerializedName("src_term_final_wood_works_obtained")
    private String srcTermFinalWoodWorksObtained;
    /**
     * The 48 mark fields end here: 16 subjects times 3 terms. Adding a subject means adding three
     * fields and three accessor pairs to keep the terms aligned.
     */
    @SerializedName("src_term_final_general_knowledge_obtained")
    private String srcTermFinalGeneralKnowledgeObtained;
    /**
     * The roll number and the father or guardian fields come after the marks. The CNIC is text, so
     * any dashes or leading zeros in it are kept.
     */
    @SerializedName("src_roll_no")
    private String srcRollNo;
    @SerializedName("src_fg_cnic")
    private String srcFgCnic;
    @SerializedName("src_fg_name")
    private String srcFgName;

    /**
     * The accessors pass values straight through. Each getter returns its field and each setter
     * replaces it, with no copying, parsing or validation.
     */
    public String getSrcStudentIdFk() {
        return srcStudentIdFk;
    }

    public void setSrcStudentIdFk(String srcStudentIdFk) {
        this.srcStudentIdFk = srcStudentIdFk;
    }

    public String getSrcYear() {
        return srcYear;
    }

    public void setSrcYear(String srcYear) {
        this.srcYear = srcYear;
    }

    /**
     * srcId has a setter like the other fields, so the id can be assigned after the rest of the
     * record has been filled.
     */
    public String getSrcId() {
        return srcId;
    }

    public void setSrcId(String srcId) {
        this.srcId = srcId;
    }

    /**
     * A term one getter returns null for any mark whose key was missing. A caller adding up marks
     * must skip or handle that null. For example, 45 and null must not both be passed to parseInt.
     */
    public String getSrcTermOneEnglishObtained() {
        return srcTermOneEnglishObtained;
    }

    public void setSrcTermOneEnglishObtained(String srcTermOneEnglishObtained) {
        this.srcTermOneEnglishObtained = srcTermOneEnglishObtained;
    }

    public String getSrcTermOneUrduObtained() {
        return srcTermOneUrduObtained;
    }

    public void setSrcTermOneUrduObtained(String srcTermOneUrduObtained) {
        this.srcTermOneUrduObtained = srcTermOneUrduObtained;
    }

    public String getSrcTermOneMathsObtained() {
        return srcTermOneMathsObtained;
    }

    public void setSrcTermOneMathsObtained(String srcTermOneMathsObtained) {
        this.srcTermOneMathsObtained = srcTermOneMathsObtained;
    }

    public String getSrcTermOneGeneralScienceObtained() {
        return srcTermOneGeneralScienceObtained;
    }

    public void setSrcTermOneGeneralScienceObtained(String srcTermOneGeneralScienceObtained) {
        this.srcTermOneGeneralScienceObtained = srcTermOneGeneralScienceObtained;
    }

    public String getSrcTermOneSocialStudiesObtained() {
        return srcTermOneSocialStudiesObtained;
    }

    public void setSrcTermOneSocialStudiesObtained(String srcTermOneSocialStudiesObtained) {
        this.srcTermOneSocialStudiesObtained = srcTermOneSocialStudiesObtained;
    }

    public String getSrcTermOneIslamiyatObtained() {
        return srcTermOneIslamiyatObtained;
    }

    public void setSrcTermOneIslamiyatObtained(String srcTermOneIslamiyatObtained) {
        this.srcTermOneIslamiyatObtained = srcTermOneIslamiyatObtained;
    }

    public String getSrcTermOneQuranObtained() {
        return srcTermOneQuranObtained;
    }

    public void setSrcTermOneQuranObtained(String srcTermOneQuranObtained) {
        this.srcTermOneQuranObtained = srcTermOneQuranObtained;
    }

    public String getSrcTermOneComputerObtained() {
        return srcTermOneComputerObtained;
    }

    public void setSrcTermOneComputerObtained(String srcTermOneComputerObtained) {
        this.srcTermOneComputerObtained = srcTermOneComputerObtained;
    }

    public String getSrcTermOneEthicsObtained() {
        return srcTermOneEthicsObtained;
    }

    public void setSrcTermOneEthicsObtained(String srcTermOneEthicsObtained) {
        this.srcTermOneEthicsObtained = srcTermOneEthicsObtained;
    }

    public String getSrcTermOneGeoHistoryObtained() {
        return srcTermOneGeoHistoryObtained;
    }

    public void setSrcTermOneGeoHistoryObtained(String srcTermOneGeoHistoryObtained) {
        this.srcTermOneGeoHistoryObtained = srcTermOneGeoHistoryObtained;
    }

    public String getSrcTermOneArabicObtained() {
        return srcTermOneArabicObtained;
    }

    public void setSrcTermOneArabicObtained(String srcTermOneArabicObtained) {
        this.srcTermOneArabicObtained = srcTermOneArabicObtained;
    }

    /**
     * Each accessor name is its field name with get or set in front, as in
     * getSrcTermOneElectricalWiringObtained. Code that looks up a subject by name must rebuild
     * that exact camel-case form.
     */
    public String getSrcTermOneElectricalWiringObtained() {
        return srcTermOneElectricalWiringObtained;
    }

    public void setSrcTermOneElectricalWiringObtained(String srcTermOneElectricalWiringObtained) {
        this.srcTermOneElectricalWiringObtained = srcTermOneElectricalWiringObtained;
    }

    public String getSrcTermOneAgricultureObtained() {
        return srcTermOneAgricultureObtained;
    }

    public void setSrcTermOneAgricultureObtained(String srcTermOneAgricultureObtained) {
        this.srcTermOneAgricultureObtained = srcTermOneAgricultureObtained;
    }

    public String getSrcTermOneHomeEconomicsObtained() {
        return srcTermOneHomeEconomicsObtained;
    }

    public void setSrcTermOneHomeEconomicsObtained(String srcTermOneHomeEconomicsObtained) {
        this.srcTermOneHomeEconomicsObtained = srcTermOneHomeEconomicsObtained;
    }

    public String getSrcTermOneWoodWorksObtained() {
        return srcTermOneWoodWorksObtained;
    }

    public void setSrcTermOneWoodWorksObtained(String srcTermOneWoodWorksObtained) {
        this.srcTermOneWoodWorksObtained = srcTermOneWoodWorksObtained;
    }

    /**
     * Last term one pair. The term two accessors that follow start again with English.
     */
    public String getSrcTermOneGeneralKnowledgeObtained() {
        return srcTermOneGeneralKnowledgeObtained;
    }

    public void setSrcTermOneGeneralKnowledgeObtained(String srcTermOneGeneralKnowledgeObtained) {
        this.srcTermOneGeneralKnowledgeObtained = srcTermOneGeneralKnowledgeObtained;
    }

    /**
     * Term two accessors differ from term one only by Two in place of One in the method name.
     * Switching terms in code means calling a different method, not passing a parameter.
     */
    public String getSrcTermTwoEnglishObtained() {
        return srcTermTwoEnglishObtained;
    }

    public void setSrcTermTwoEnglishObtained(String srcTermTwoEnglishObtained) {
        this.srcTermTwoEnglishObtained = srcTermTwoEnglishObtained;
    }

    public String getSrcTermTwoUrduObtained() {
        return srcTermTwoUrduObtained;
    }

    public void setSrcTermTwoUrduObtained(String srcTermTwoUrduObtained) {
        this.srcTermTwoUrduObtained = srcTermTwoUrduObtained;
    }

    public String getSrcTermTwoMathsObtained() {
        return srcTermTwoMathsObtained;
    }

    public void setSrcTermTwoMathsObtained(String srcTermTwoMathsObtained) {
        this.srcTermTwoMathsObtained = srcTermTwoMathsObtained;
    }

    public String getSrcTermTwoGeneralScienceObtained() {
        return srcTermTwoGeneralScienceObtained;
    }

    public void setSrcTermTwoGeneralScienceObtained(String srcTermTwoGeneralScienceObtained) {
        this.srcTermTwoGeneralScienceObtained = srcTermTwoGeneralScienceObtained;
    }

    public String getSrcTermTwoSocialStudiesObtained() {
        return srcTermTwoSocialStudiesObtained;
    }

    public void setSrcTermTwoSocialStudiesObtained(String srcTermTwoSocialStudiesObtained) {
        this.srcTermTwoSocialStudiesObtained = srcTermTwoSocialStudiesObtained;
    }

    public String getSrcTermTwoIslamiyatObtained() {
        return srcTermTwoIslamiyatObtained;
    }

    public void setSrcTermTwoIslamiyatObtained(String srcTermTwoIslamiyatObtained) {
        this.srcTermTwoIslamiyatObtained = srcTermTwoIslamiyatObtained;
    }

    public String getSrcTermTwoQuranObtained() {
        return srcTermTwoQuranObtained;
    }

    public void setSrcTermTwoQuranObtained(String srcTermTwoQuranObtained) {
        this.srcTermTwoQuranObtained = srcTermTwoQuranObtained;
    }

    public String getSrcTermTwoComputerObtained() {
        return srcTermTwoComputerObtained;
    }

    public void setSrcTermTwoComputerObtained(String srcTermTwoComputerObtained) {
        this.srcTermTwoComputerObtained = srcTermTwoComputerObtained;
    }

    public String getSrcTermTwoEthicsObtained() {
        return srcTermTwoEthicsObtained;
    }

    public void setSrcTermTwoEthicsObtained(String srcTermTwoEthicsObtained) {
        this.srcTermTwoEthicsObtained = srcTermTwoEthicsObtained;
    }

    public String getSrcTermTwoGeoHistoryObtained() {
        return srcTermTwoGeoHistoryObtained;
    }

    public void setSrcTermTwoGeoHistoryObtained(String srcTermTwoGeoHistoryObtained) {
        this.srcTermTwoGeoHistoryObtained = srcTermTwoGeoHistoryObtained;
    }

    public String getSrcTermTwoArabicObtained() {
        return srcTermTwoArabicObtained;
    }

    public void setSrcTermTwoArabicObtained(String srcTermTwoArabicObtained) {
        this.srcTermTwoArabicObtained = srcTermTwoArabicObtained;
    }

    public String getSrcTermTwoElectricalWiringObtained() {
        return srcTermTwoElectricalWiringObtained;
    }

    public void setSrcTermTwoElectricalWiringObtained(String srcTermTwoElectricalWiringObtained) {
        this.srcTermTwoElectricalWiringObtained = srcTermTwoElectricalWiringObtained;
    }

    public String getSrcTermTwoAgricultureObtained() {
        return srcTermTwoAgricultureObtained;
    }

    public void setSrcTermTwoAgricultureObtained(String srcTermTwoAgricultureObtained) {
        this.srcTermTwoAgricultureObtained = srcTermTwoAgricultureObtained;
    }

    public String getSrcTermTwoHomeEconomicsObtained() {
        return srcTermTwoHomeEconomicsObtained;
    }

    public void setSrcTermTwoHomeEconomicsObtained(String srcTermTwoHomeEconomicsObtained) {
        this.srcTermTwoHomeEconomicsObtained = srcTermTwoHomeEconomicsObtained;
    }

    public String getSrcTermTwoWoodWorksObtained() {
        return srcTermTwoWoodWorksObtained;
    }

    public void setSrcTermTwoWoodWorksObtained(String srcTermTwoWoodWorksObtained) {
        this.srcTermTwoWoodWorksObtained = srcTermTwoWoodWorksObtained;
    }

    /**
     * This closes term two with 16 getter and setter pairs, 32 methods, matching the 16 term two
     * fields.
     */
    public String getSrcTermTwoGeneralKnowledgeObtained() {
        return srcTermTwoGeneralKnowledgeObtained;
    }

    public void setSrcTermTwoGeneralKnowledgeObtained(String srcTermTwoGeneralKnowledgeObtained) {
        this.srcTermTwoGeneralKnowledgeObtained = srcTermTwoGeneralKnowledgeObtained;
    }

    /**
     * Final term accessors use Final in their names, matching the final keys rather than a term
     * number.
     */
    public String getSrcTermFinalEnglishObtained() {
        return srcTermFinalEnglishObtained;
    }

    public void setSrcTermFinalEnglishObtained(String srcTermFinalEnglishObtained) {
        this.srcTermFinalEnglishObtained = srcTermFinalEnglishObtained;
    }

    public String getSrcTermFinalUrduObtained() {
        return srcTermFinalUrduObtained;
    }

    public void setSrcTermFinalUrduObtained(String srcTermFinalUrduObtained) {
        this.srcTermFinalUrduObtained = srcTermFinalUrduObtained;
    }

    public String getSrcTermFinalMathsObtained() {
        return srcTermFinalMathsObtained;
    }

    public void setSrcTermFinalMathsObtained(String srcTermFinalMathsObtained) {
        this.srcTermFinalMathsObtained = srcTermFinalMathsObtained;
    }

    public String getSrcTermFinalGeneralScienceObtained() {
        return srcTermFinalGeneralScienceObtained;
    }

    public void setSrcTermFinalGeneralScienceObtained(String srcTermFinalGeneralScienceObtained) {
        this.srcTermFinalGeneralScienceObtained = srcTermFinalGeneralScienceObtained;
    }

    public String getSrcTermFinalSocialStudiesObtained() {
        return srcTermFinalSocialStudiesObtained;
    }

    public void setSrcTermFinalSocialStudiesObtained(String srcTermFinalSocialStudiesObtained) {
        this.srcTermFinalSocialStudiesObtained = srcTermFinalSocialStudiesObtained;
    }

    public String getSrcTermFinalIslamiyatObtained() {
        return srcTermFinalIslamiyatObtained;
    }

    public void setSrcTermFinalIslamiyatObtained(String srcTermFinalIslamiyatObtained) {
        this.srcTermFinalIslamiyatObtained = srcTermFinalIslamiyatObtained;
    }

    public String getSrcTermFinalQuranObtained() {
        return srcTermFinalQuranObtained;
    }

    public void setSrcTermFinalQuranObtained(String srcTermFinalQuranObtained) {
        this.srcTermFinalQuranObtained = srcTermFinalQuranObtained;
    }

    public String getSrcTermFinalComputerObtained() {
        return srcTermFinalComputerObtained;
    }

    public void setSrcTermFinalComputerObtained(String srcTermFinalComputerObtained) {
        this.srcTermFinalComputerObtained = srcTermFinalComputerObtained;
    }

    public String getSrcTermFinalEthicsObtained() {
        return srcTermFinalEthicsObtained;
    }

    public void setSrcTermFinalEthicsObtained(String srcTermFinalEthicsObtained) {
        this.srcTermFinalEthicsObtained = srcTermFinalEthicsObtained;
    }

    public String getSrcTermFinalGeoHistoryObtained() {
        return srcTermFinalGeoHistoryObtained;
    }

    public void setSrcTermFinalGeoHistoryObtained(String srcTermFinalGeoHistoryObtained) {
        this.srcTermFinalGeoHistoryObtained = srcTermFinalGeoHistoryObtained;
    }

    public String getSrcTermFinalArabicObtained() {
        return srcTermFinalArabicObtained;
    }

    public void setSrcTermFinalArabicObtained(String srcTermFinalArabicObtained) {
        this.srcTermFinalArabicObtained = srcTermFinalArabicObtained;
    }

    public String getSrcTermFinalElectricalWiringObtained() {
        return srcTermFinalElectricalWiringObtained;
    }

    public void setSrcTermFinalElectricalWiringObtained(String srcTermFinalElectricalWiringObtained) {
        this.srcTermFinalElectricalWiringObtained = srcTermFinalElectricalWiringObtained;
    }

    public String getSrcTermFinalAgricultureObtained() {
        return srcTermFinalAgricultureObtained;
    }

    public void setSrcTermFinalAgricultureObtained(String srcTermFinalAgricultureObtained) {
        this.srcTermFinalAgricultureObtained = srcTermFinalAgricultureObtained;
    }

    public String getSrcTermFinalHomeEconomicsObtained() {
        return srcTermFinalHomeEconomicsObtained;
    }

    public void setSrcTermFinalHomeEconomicsObtained(String srcTermFinalHomeEconomicsObtained) {
        this.srcTermFinalHomeEconomicsObtained = srcTermFinalHomeEconomicsObtained;
    }

    public String getSrcTermFinalWoodWorksObtained() {
        return srcTermFinalWoodWorksObtained;
    }

    public void setSrcTermFinalWoodWorksObtained(String srcTermFinalWoodWorksObtained) {
        this.srcTermFinalWoodWorksObtained = srcTermFinalWoodWorksObtained;
    }

    /**
     * Last mark accessor. The remaining pairs are for the roll number and the guardian fields.
     */
    public String getSrcTermFinalGeneralKnowledgeObtained() {
        return srcTermFinalGeneralKnowledgeObtained;
    }

    public void setSrcTermFinalGeneralKnowledgeObtained(String srcTermFinalGeneralKnowledgeObtained) {
        this.srcTermFinalGeneralKnowledgeObtained = srcTermFinalGeneralKnowledgeObtained;
    }

    /**
     * The roll number is returned as text, so sorting by it is alphabetical: "10" comes before "9"
     * unless the caller parses it first.
     */
    public String getSrcRollNo() {
        return srcRollNo;
    }

    public void setSrcRollNo(String srcRollNo) {
        this.srcRollNo = srcRollNo;
    }

    /**
     * The CNIC passes through untouched, so any format check has to happen before setSrcFgCnic or
     * after getSrcFgCnic.
     */
    public String getSrcFgCnic() {
        return srcFgCnic;
    }

    public void setSrcFgCnic(String srcFgCnic) {
        this.srcFgCnic = srcFgCnic;
    }

    /**
     * The guardian name pair closes the class. Like every field here, the name is null until Gson
     * or the setter fills it.
     */
    public String getSrcFgName() {
        return srcFgName;
    }

    public void setSrcFgName(String srcFgName) {
        this.srcFgName = srcFgName;
    }
}
