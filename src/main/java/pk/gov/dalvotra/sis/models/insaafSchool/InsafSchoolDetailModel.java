/*
 * Holds one school's detail record as it is read from JSON, with every value kept as text, counts
 * and facility flags included. The class has getters only, so Gson fills the fields by reflection.
 * Fields with @SerializedName read the key named in the annotation. The later snake_case fields
 * have no annotation, so their own names act as keys.
 */
package pk.gov.dalvotra.sis.models.insaafSchool;

import com.google.gson.annotations.SerializedName;

/**
 * The details of one Insaf school shown to the AEO: location, area, class-wise enrolment,
 * facilities, staff posts and the saved AEO and DDEO decisions.
 */
public class InsafSchoolDetailModel {

    /**
     * Each annotation maps a snake_case key to a camel-case field. For example, the key
     * isu_s_emis_code fills isuSEmisCode. The Java field can be renamed without changing the key,
     * but editing the annotation value changes which key is read.
     */
    @SerializedName("isu_s_name")
    private String isuSName;
    @SerializedName("isu_s_emis_code")
    private String isuSEmisCode;
    @SerializedName("isu_d_name")
    private String isuDName;
    @SerializedName("isu_t_name")
    private String isuTName;
    /**
     * Land area comes as separate kanal and marla strings, for total and for uncovered land. No
     * conversion or sum is done here, so 2 kanal 5 marla arrives as the two values "2" and "5".
     */
    @SerializedName("isu_si_total_area_kanal")
    private String isuSiTotalAreaKanal;
    @SerializedName("isu_si_total_area_marla")
    private String isuSiTotalAreaMarla;
    @SerializedName("isu_si_uncovered_area_kanal")
    private String isuSiUncoveredAreaKanal;
    @SerializedName("isu_si_uncovered_area_marla")
    private String isuSiUncoveredAreaMarla;
    /**
     * Enrolment counts, one field per class from katchi to five. isuFourFiveCount is a field of
     * its own and is not computed from the four and five counts.
     */
    @SerializedName("isu_katchi_count")
    private String isuKatchiCount;
    @SerializedName("isu_one_count")
    private String isuOneCount;
    @SerializedName("isu_two_count")
    private String isuTwoCount;
    @SerializedName("isu_three_count")
    private String isuThreeCount;
    @SerializedName("isu_four_count")
    private String isuFourCount;
    @SerializedName("isu_five_count")
    private String isuFiveCount;
    @SerializedName("isu_four_five_count")
    private String isuFourFiveCount;
    /**
     * Facility flags and furniture values are stored exactly as sent. No boolean parsing happens
     * here, so the caller must interpret each string.
     */
    @SerializedName("isu_si_has_boundary")
    private String isuSiHasBoundary;
    @SerializedName("isu_si_has_electricity")
    private String isuSiHasElectricity;
    @SerializedName("isu_si_has_toilet")
    private String isuSiHasToilet;
    @SerializedName("isu_si_has_drinking_water")
    private String isuSiHasDrinkingWater;
    @SerializedName("isu_si_students_furniture")
    private String isuSiStudentsFurniture;
    @SerializedName("isu_si_teachers_furniture")
    private String isuSiTeachersFurniture;
    private String si_has_playing_ground;
    private String si_total_classrooms;
    private String si_functional_classrooms;
    /**
     * The AEO comments and the AEO and DDEO statuses are kept as received. There are no setters,
     * so these values cannot be changed through this class's methods once they are read.
     */
    private String isu_aeo_comments;
    private String isu_aeo_status;
    private String isu_ddeo_status;
    private String isu_estimated_population;
    /**
     * Each staff post group comes as count, filled and vacant strings. Vacant is read as sent, not
     * worked out as count minus filled, so 6 posts with 4 filled does not force vacant to be 2.
     */
    private String isu_ssp_staff_count;
    private String isu_ssp_staff_filled;
    private String isu_ssp_staff_vacant;
    private String isu_ssp_pst_teachers_count;
    private String isu_ssp_pst_teachers_filled;
    private String isu_ssp_pst_teahers_vacant;
    private String isu_ssp_est_teachers_count;
    private String isu_ssp_est_teachers_filled;
    private String isu_ssp_est_teahers_vacant;

    /**
     * Every getter returns the stored String directly. When a key is absent from the JSON the
     * field stays null, and the getter returns that null.
     */
    public String getIsuSName() {
        return isuSName;
    }

    public String getIsuSEmisCode() {
        return isuSEmisCode;
    }

    public String getIsuDName() {
        return isuDName;
    }

    public String getIsuTName() {
        return isuTName;
    }

    public String getIsuSiTotalAreaKanal() {
        return isuSiTotalAreaKanal;
    }

    public String getIsuSiTotalAreaMarla() {
        return isuSiTotalAreaMarla;
    }

    public String getIsuSiUncoveredAreaKanal() {
        return isuSiUncoveredAreaKanal;
    }

    public String getIsuSiUncoveredAreaMarla() {
        return isuSiUncoveredAreaMarla;
    }

    public String getIsuKatchiCount() {
        return isuKatchiCount;
    }

    public String getIsuOneCount() {
        return isuOneCount;
    }

    public String getIsuTwoCount() {
        return isuTwoCount;
    }

    public String getIsuThreeCount() {
        return isuThreeCount;
    }

    public String getIsuFourCount() {
        return isuFourCount;
    }

    public String getIsuFiveCount() {
        return isuFiveCount;
    }

    public String getIsuFourFiveCount() {
        return isuFourFiveCount;
    }

    public String getIsuSiHasBoundary() {
        return isuSiHasBoundary;
    }

    public String getIsuSiHasElectricity() {
        return isuSiHasElectricity;
    }

    public String getIsuSiHasToilet() {
        return isuSiHasToilet;
    }

    public String getIsuSiHasDrinkingWater() {
        return isuSiHasDrinkingWater;
    }

    public String getIsuSiStudentsFurniture() {
        return isuSiStudentsFurniture;
    }

    public String getIsuSiTeachersFurniture() {
        return isuSiTeachersFurniture;
    }

    /**
     * These three getters read the unannotated si_ fields, whose JSON keys are the field names
     * themselves.
     */
    public String getSi_has_playing_ground() {
        return si_has_playing_ground;
    }

    public String getSi_total_classrooms() {
        return si_total_classrooms;
    }

    public String getSi_functional_classrooms() {
        return si_functional_classrooms;
    }

    public String getIsu_aeo_comments() {
        return isu_aeo_comments;
    }

    public String getIsu_aeo_status() {
        return isu_aeo_status;
    }

    public String getIsu_ddeo_status() {
        return isu_ddeo_status;
    }

    public String getIsu_estimated_population() {
        return isu_estimated_population;
    }

    public String getIsu_ssp_staff_count() {
        return isu_ssp_staff_count;
    }

    public String getIsu_ssp_staff_filled() {
        return isu_ssp_staff_filled;
    }

    public String getIsu_ssp_staff_vacant() {
        return isu_ssp_staff_vacant;
    }

    public String getIsu_ssp_pst_teachers_count() {
        return isu_ssp_pst_teachers_count;
    }

    public String getIsu_ssp_pst_teachers_filled() {
        return isu_ssp_pst_teachers_filled;
    }

    /**
     * getIsu_ssp_pst_teahers_vacant follows its field's spelling. That field has no annotation, so
     * its name is also the JSON key, and the field, the key and this getter must keep the same
     * spelling.
     */
    public String getIsu_ssp_pst_teahers_vacant() {
        return isu_ssp_pst_teahers_vacant;
    }

    public String getIsu_ssp_est_teachers_count() {
        return isu_ssp_est_teachers_count;
    }

    public String getIsu_ssp_est_teachers_filled() {
        return isu_ssp_est_teachers_filled;
    }

    /**
     * Last getter. Like the rest it returns null when the server omitted the key.
     */
    public String getIsu_ssp_est_teahers_vacant() {
        return isu_ssp_est_teahers_vacant;
    }
}
