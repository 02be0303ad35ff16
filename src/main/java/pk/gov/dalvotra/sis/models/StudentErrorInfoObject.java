package pk.gov.dalvotra.sis.models;

import java.io.Serializable;

/**
 * One data validation error of a student: the message and the student it is about.
 */
public class StudentErrorInfoObject implements Serializable {

    private String errorMessage;
    /**
     * ClassStudent must itself be Serializable, or serializing this error or the list holding it
     * throws NotSerializableException.
     */
    private ClassStudent studentInfo;

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public ClassStudent getStudentInfo() {
        return studentInfo;
    }

    public void setStudentInfo(ClassStudent studentInfo) {
        this.studentInfo = studentInfo;
    }
}
