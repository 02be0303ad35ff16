package pk.gov.dalvotra.sis.models.insaafSchool;

/**
 * One label and value row of the Insaf school detail.
 */
public class Rv_InsafSchoolRowModel {

    private String title;
    private String value;

    /**
     * Both values are fixed when the row is built. Nothing in the class changes them afterwards.
     */
    public Rv_InsafSchoolRowModel(String title, String value) {
        this.title = title;
        this.value = value;
    }
}
