/*
 * Holds the applying teacher's details with a getter for every field and no setters, so code
 * outside the class cannot change the values once the object exists. Because the class is
 * Serializable, it can travel inside HardshipTransferConfigurations through Java serialization.
 */
package pk.gov.dalvotra.sis.models;

import java.io.Serializable;

/**
 * The teacher applying for a hardship transfer, as carried in HardshipTransferConfigurations.
 */
public class HardshipTeacher implements Serializable {

    private String stId;
    private String stName;
    private String stUrduName;
    private String stCnic;
    private String stPersonalNo;
    private String stGender;
    private String designation;
    private String stSubjectIdFk;
    private String stPostIdFk;
    /**
     * Both dates are Strings in whatever format the source sends, so comparing them or working out
     * length of service means parsing them first.
     */
    private String stDateOfJoiningInService;
    private String stDateOfPostingInCurrentSchool;
    private String stTransferStatus;

    public String getStId() {
        return stId;
    }

    public String getStName() {
        return stName;
    }

    public String getStUrduName() {
        return stUrduName;
    }

    public String getStCnic() {
        return stCnic;
    }

    public String getStPersonalNo() {
        return stPersonalNo;
    }

    public String getStGender() {
        return stGender;
    }

    public String getDesignation() {
        return designation;
    }

    public String getStSubjectIdFk() {
        return stSubjectIdFk;
    }

    public String getStPostIdFk() {
        return stPostIdFk;
    }

    public String getStDateOfJoiningInService() {
        return stDateOfJoiningInService;
    }

    public String getStDateOfPostingInCurrentSchool() {
        return stDateOfPostingInCurrentSchool;
    }

    public String getStTransferStatus() {
        return stTransferStatus;
    }
}
