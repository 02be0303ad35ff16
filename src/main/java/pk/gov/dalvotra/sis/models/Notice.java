/*
 * Plain mutable bean of four strings, each with a getter and setter named after its snake_case
 * field; nothing checks or parses the values, and each stays null until set.
 */
package pk.gov.dalvotra.sis.models;

/**
 * A notice from the department, shown between its date and the day it is read.
 */
public class Notice {

    private String notice_id;
    private String notice_title;
    private String notice_description;
    /**
     * The date is stored as text; this class neither parses it nor compares it to today, so any
     * showing window has to be worked out by the caller.
     */
    private String notice_date;

    public String getNotice_id() {
        return notice_id;
    }

    public void setNotice_id(String notice_id) {
        this.notice_id = notice_id;
    }

    public String getNotice_title() {
        return notice_title;
    }

    public void setNotice_title(String notice_title) {
        this.notice_title = notice_title;
    }

    public String getNotice_description() {
        return notice_description;
    }

    public void setNotice_description(String notice_description) {
        this.notice_description = notice_description;
    }

    public String getNotice_date() {
        return notice_date;
    }

    public void setNotice_date(String notice_date) {
        this.notice_date = notice_date;
    }
}
