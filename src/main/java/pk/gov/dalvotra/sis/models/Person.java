/*
 * Holds the fields that every kind of person record shares, with a getter and setter for each and
 * a no-argument constructor, and adds no behaviour to Summary. The fields are protected so that
 * subclasses can read and write them directly. Text values start as null, while school_id,
 * editable and deletable are ints and start at 0 until set.
 */
package pk.gov.dalvotra.sis.models;

/**
 * A person of a school record (student, teacher, support staff or transfer applicant): the
 * identity and contact details every kind shares, the school it belongs to and whether the
 * record may still be edited or deleted. It is a Summary row, as the student lists show persons
 * through their summary adapters.
 */
public class Person extends Summary {

    protected String person_id;
    protected String person_name;
    protected String person_gender;
    protected String cnic;
    protected String dob;
    protected String father_name;
    protected String mobile_no;
    protected String address;
    /**
     * distance is held as a String, so any numeric comparison or sorting by distance has to parse
     * it first.
     */
    protected String distance;
    protected String s_import_source;
    protected String s_fg_relation;
    protected String s_status;
    /**
     * school_id is an int here, while PECSummary and the census models keep school ids as Strings,
     * so values must be converted when copied between them.
     */
    protected int school_id;
    /**
     * editable and deletable are plain ints, not booleans; this class stores whatever flag value
     * the caller gives and never interprets it.
     */
    protected int editable;
    protected int deletable;

    /**
     * Leaves every String null and every int 0; values arrive only through the setters or through
     * subclasses writing the protected fields.
     */
    public Person() {
    }

    public String getPerson_id() {
        return person_id;
    }

    public void setPerson_id(String person_id) {
        this.person_id = person_id;
    }

    public String getPerson_name() {
        return person_name;
    }

    public void setPerson_name(String person_name) {
        this.person_name = person_name;
    }

    public String getPerson_gender() {
        return person_gender;
    }

    public void setPerson_gender(String person_gender) {
        this.person_gender = person_gender;
    }

    public String getCnic() {
        return cnic;
    }

    public void setCnic(String cnic) {
        this.cnic = cnic;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getFather_name() {
        return father_name;
    }

    public void setFather_name(String father_name) {
        this.father_name = father_name;
    }

    public String getMobile_no() {
        return mobile_no;
    }

    public void setMobile_no(String mobile_no) {
        this.mobile_no = mobile_no;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getS_import_source() {
        return s_import_source;
    }

    public void setS_import_source(String s_import_source) {
        this.s_import_source = s_import_source;
    }

    public String getS_fg_relation() {
        return s_fg_relation;
    }

    public void setS_fg_relation(String s_fg_relation) {
        this.s_fg_relation = s_fg_relation;
    }

    public String getS_status() {
        return s_status;
    }

    public void setS_status(String s_status) {
        this.s_status = s_status;
    }

    public int getSchool_id() {
        return school_id;
    }

    public void setSchool_id(int school_id) {
        this.school_id = school_id;
    }

    public int getEditable() {
        return editable;
    }

    public void setEditable(int editable) {
        this.editable = editable;
    }

    public int getDeletable() {
        return deletable;
    }

    public void setDeletable(int deletable) {
        this.deletable = deletable;
    }
}
