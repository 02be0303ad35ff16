/*
 * Maps one class section to a ClassData row. The setters fill the fields, getContentValues adds
 * them to the columns that CommonInfo supplies, and insert writes that map through the
 * DatabaseHelper singleton. Every column declared here is held as a String except show_deworm, so
 * the enrolled count and the veranda flag are stored as whatever text the caller set.
 */
package pk.gov.dalvotra.sis.models;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import app.data.DatabaseHelper;

/**
 * One section of a class of the school, as a row of the ClassData table, with its veranda flag
 * and the number of students enrolled in it.
 */
public class ClassData extends CommonInfo {

    private String class_id;
    private String class_name;
    private String class_section_id;
    private String class_section_name;
    private String scs_is_veranda;
    /**
     * The enrolled count is text, not a number; the sync test reads section 11's value back as the
     * string "1".
     */
    private String enrolled_students;
    private int show_deworm;

    @Override
    public ContentValues getContentValues() {
        // Starts from the parent's values so the shared columns go into the same row. The keys
        // below must match the ClassData column names, and a field that was never set is put as a
        // null value.
        ContentValues cv = super.getContentValues();
        cv.put("class_id", this.class_id);
        cv.put("class_name", this.class_name);
        cv.put("class_section_id", this.class_section_id);
        cv.put("class_section_name", this.class_section_name);
        cv.put("scs_is_veranda", this.scs_is_veranda);
        cv.put("enrolled_students", this.enrolled_students);
        // show_deworm is a primitive int, so a field that was never set is stored as 0 rather than
        // null.
        cv.put("show_deworm", this.show_deworm);
        return cv;
    }

    /**
     * Inserts this section as a ClassData row; a null db uses the helper's writable database.
     */
    @Override
    public void insert(SQLiteDatabase db) {
        // The helper is fetched even when a db is passed, because insertRecord is always called on
        // it. A null db falls back to the helper's writable database.
        DatabaseHelper dbHelper = DatabaseHelper.getInstance();
        if (db == null) {
            db = dbHelper.getWritableDatabase();
        }
        // The table name is fixed here, so a subclass that inherits insert still writes to
        // ClassData.
        dbHelper.insertRecord(db, "ClassData", getContentValues(), this);
    }

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getClass_section_id() {
        return class_section_id;
    }

    public void setClass_section_id(String class_section_id) {
        this.class_section_id = class_section_id;
    }

    public String getClass_section_name() {
        return class_section_name;
    }

    public void setClass_section_name(String class_section_name) {
        this.class_section_name = class_section_name;
    }

    public String getScs_is_veranda() {
        return scs_is_veranda;
    }

    public void setScs_is_veranda(String scs_is_veranda) {
        this.scs_is_veranda = scs_is_veranda;
    }

    public String getEnrolled_students() {
        return enrolled_students;
    }

    public void setEnrolled_students(String enrolled_students) {
        this.enrolled_students = enrolled_students;
    }

    public int getShow_deworm() {
        return show_deworm;
    }

    public void setShow_deworm(int show_deworm) {
        this.show_deworm = show_deworm;
    }
}
