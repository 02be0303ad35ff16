package pk.gov.dalvotra.sis.models;

/**
 * A teacher's photo kept on the device: the teacher's CNIC and the photo as base64 text.
 */
public class TeacherPhoto {

    private String cnic;
    private String pic;

    /**
     * There are no setters, so cnic and pic stay as built; make a new object to change them.
     */
    public TeacherPhoto(String cnic, String pic) {
        this.cnic = cnic;
        this.pic = pic;
    }

    public String getCnic() {
        return cnic;
    }

    public String getPic() {
        return pic;
    }
}
