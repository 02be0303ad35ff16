package pk.gov.dalvotra.sis.models;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.io.Serializable;

import app.data.DatabaseHelper;

/**
 * Base of every stored school record: the local row id, the district, tehsil, markaz and school
 * the record belongs to, and who created and last updated it and when. getContentValues gives
 * these shared columns; subclasses add their own columns and override insert for their table.
 */
public class CommonInfo implements Serializable {

    /**
     * pk_id is the local row id. It stays 0 until it is set, and getContentValues never writes it.
     */
    private int pk_id;
    private String s_district_idFk;
    private String s_tehsil_idFk;
    private String s_markaz_idFk;
    private String school_idFK;
    private String s_created_at;
    private String s_created_by;
    private String s_updated_at;
    private String s_updated_by;

    public CommonInfo() {
    }

    /**
     * The shared columns. pk_id is left out, so an insert gets a new row id.
     */
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        // The column keys differ from the field names: s_district_idFk becomes district_idFk, and
        // school_idFK becomes school_idFk. The keys must match the table's columns.
        values.put("district_idFk", this.s_district_idFk);
        values.put("tehsil_idFk", this.s_tehsil_idFk);
        values.put("markaz_idFk", this.s_markaz_idFk);
        values.put("school_idFk", this.school_idFK);
        // The created and updated values are copied as set. Nothing here fills in the current time
        // or user, so callers must set them first.
        values.put("created_at", this.s_created_at);
        values.put("created_by", this.s_created_by);
        values.put("updated_at", this.s_updated_at);
        values.put("updated_by", this.s_updated_by);
        return values;
    }

    /**
     * Inserts this record as a StudentsData row; a null db uses the helper's writable database.
     * The new row id is stored in pk_id.
     */
    public void insert(SQLiteDatabase db) {
        DatabaseHelper dbHelper = DatabaseHelper.getInstance();
        // Passing an open database keeps the insert on the caller's connection, so it can join a
        // transaction the caller holds.
        if (db == null) {
            db = dbHelper.getWritableDatabase();
        }
        // getContentValues is dispatched on this object, so a subclass's override supplies its
        // columns. The table name stays StudentsData unless insert itself is overridden.
        dbHelper.insertRecord(db, "StudentsData", getContentValues(), this);
    }

    public int getPk_id() {
        return pk_id;
    }

    public void setPk_id(int pk_id) {
        this.pk_id = pk_id;
    }

    public String getS_district_idFk() {
        return s_district_idFk;
    }

    public void setS_district_idFk(String s_district_idFk) {
        this.s_district_idFk = s_district_idFk;
    }

    public String getS_tehsil_idFk() {
        return s_tehsil_idFk;
    }

    public void setS_tehsil_idFk(String s_tehsil_idFk) {
        this.s_tehsil_idFk = s_tehsil_idFk;
    }

    public String getS_markaz_idFk() {
        return s_markaz_idFk;
    }

    public void setS_markaz_idFk(String s_markaz_idFk) {
        this.s_markaz_idFk = s_markaz_idFk;
    }

    public String getSchool_idFK() {
        return school_idFK;
    }

    public void setSchool_idFK(String school_idFK) {
        this.school_idFK = school_idFK;
    }

    public String getS_created_at() {
        return s_created_at;
    }

    public void setS_created_at(String s_created_at) {
        this.s_created_at = s_created_at;
    }

    public String getS_created_by() {
        return s_created_by;
    }

    public void setS_created_by(String s_created_by) {
        this.s_created_by = s_created_by;
    }

    public String getS_updated_at() {
        return s_updated_at;
    }

    public void setS_updated_at(String s_updated_at) {
        this.s_updated_at = s_updated_at;
    }

    public String getS_updated_by() {
        return s_updated_by;
    }

    public void setS_updated_by(String s_updated_by) {
        this.s_updated_by = s_updated_by;
    }
}
