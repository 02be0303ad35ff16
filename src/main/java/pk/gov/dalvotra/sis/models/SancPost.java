/*
 * Holds one sanctioned post row as Strings plus a duplicate flag, turns it into SanctionedPosts
 * column values, and saves it through the post DAO. getContentValues starts from what CommonInfo
 * supplies and adds this post's columns on top. insert hands the whole object to SanctionedPostDao
 * instead of writing those values itself.
 */
package pk.gov.dalvotra.sis.models;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import app.database.SanctionedPostDao;

/**
 * A sanctioned post of a school: its designation, subject and grade, how many posts are sanctioned
 * and how many are filled. duplicate marks a post whose designation, subject and grade repeat an
 * earlier post in a list.
 */
public class SancPost extends CommonInfo {

    private String ssp_id;
    private String ssp_type;
    /**
     * ssp_count and ssp_filled are Strings; for example, counts of "3" and "2" must be parsed
     * before anyone can work out that one post is vacant.
     */
    private String ssp_count;
    private String ssp_filled;
    private String designation;
    private String subject;
    private String ssp_designation_idFk;
    private String ssp_subject_idFk;
    private String ssp_grade_idFk;
    private String grade;
    private String s_status;
    /**
     * duplicate lives only on the object: getContentValues does not write it, so it never reaches
     * the table through these values.
     */
    private boolean duplicate;

    public String getSsp_id() {
        return ssp_id;
    }

    public void setSsp_id(String ssp_id) {
        this.ssp_id = ssp_id;
    }

    public String getSsp_type() {
        return ssp_type;
    }

    public void setSsp_type(String ssp_type) {
        this.ssp_type = ssp_type;
    }

    public String getSsp_count() {
        return ssp_count;
    }

    public void setSsp_count(String ssp_count) {
        this.ssp_count = ssp_count;
    }

    public String getSsp_filled() {
        return ssp_filled;
    }

    public void setSsp_filled(String ssp_filled) {
        this.ssp_filled = ssp_filled;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getSsp_designation_idFk() {
        return ssp_designation_idFk;
    }

    public void setSsp_designation_idFk(String ssp_designation_idFk) {
        this.ssp_designation_idFk = ssp_designation_idFk;
    }

    public String getSsp_subject_idFk() {
        return ssp_subject_idFk;
    }

    public void setSsp_subject_idFk(String ssp_subject_idFk) {
        this.ssp_subject_idFk = ssp_subject_idFk;
    }

    public String getSsp_grade_idFk() {
        return ssp_grade_idFk;
    }

    public void setSsp_grade_idFk(String ssp_grade_idFk) {
        this.ssp_grade_idFk = ssp_grade_idFk;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getS_status() {
        return s_status;
    }

    public void setS_status(String s_status) {
        this.s_status = s_status;
    }

    public boolean isDuplicate() {
        return duplicate;
    }

    public void setDuplicate(boolean duplicate) {
        this.duplicate = duplicate;
    }

    /**
     * The SanctionedPosts columns of this post, after the shared ones.
     */
    @Override
    public ContentValues getContentValues() {
        // The inherited values go in first so that any key this method puts again replaces the
        // shared one, because ContentValues.put overwrites an existing key.
        ContentValues values = super.getContentValues();
        values.put("ssp_id", ssp_id);
        values.put("ssp_type", ssp_type);
        values.put("ssp_count", ssp_count);
        values.put("ssp_filled", ssp_filled);
        values.put("designation", designation);
        values.put("subject", subject);
        values.put("ssp_designation_idFk", ssp_designation_idFk);
        values.put("ssp_subject_idFk", ssp_subject_idFk);
        values.put("ssp_grade_idFk", ssp_grade_idFk);
        values.put("grade", grade);
        // s_status is written under the column name status, not s_status, so a reader of the row
        // has to look for that key.
        values.put("status", s_status);
        return values;
    }

    /**
     * Writes the post through SanctionedPostDao.updatePost, which matches the row by ssp_id, or by
     * pk_id when ssp_id is empty.
     */
    @Override
    public void insert(SQLiteDatabase db) {
        // The open database handle is passed straight through, and this method starts no
        // transaction of its own.
        SanctionedPostDao.updatePost(this, db);
    }
}
