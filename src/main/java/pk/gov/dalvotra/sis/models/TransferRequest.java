package pk.gov.dalvotra.sis.models;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import app.database.TransferRequestTable;

/**
 * A student's transfer or enrollment request as kept in the TRANSFER_REQUEST table: the student's
 * record with the request's type and status, the school (and its markaz, tehsil and district) the
 * request is made to, the server id (stl_id) and the other school's name and EMIS code.
 */
public class TransferRequest extends ClassStudent {

    /**
     * Kept as text. Each of these fields is written to the column of the same name in
     * getContentValues, and a field left null is stored as a NULL column value.
     */
    private String request_type;
    private String request_status;
    private String request_school_id;
    private String request_district_id;
    private String request_tehsil_id;
    private String request_markaz_id;
    private String stl_id;
    private String s_name;
    private String s_emis_code;

    public void setRequest_type(String request_type) {
        this.request_type = request_type;
    }

    public String getRequest_status() {
        return request_status;
    }

    public void setRequest_status(String request_status) {
        this.request_status = request_status;
    }

    public void setRequest_school_id(String request_school_id) {
        this.request_school_id = request_school_id;
    }

    public void setRequest_district_id(String request_district_id) {
        this.request_district_id = request_district_id;
    }

    public void setRequest_tehsil_id(String request_tehsil_id) {
        this.request_tehsil_id = request_tehsil_id;
    }

    public void setRequest_markaz_id(String request_markaz_id) {
        this.request_markaz_id = request_markaz_id;
    }

    public String getStl_id() {
        return stl_id;
    }

    public void setStl_id(String stl_id) {
        this.stl_id = stl_id;
    }

    public String getS_name() {
        return s_name;
    }

    public void setS_name(String s_name) {
        this.s_name = s_name;
    }

    public String getS_emis_code() {
        return s_emis_code;
    }

    public void setS_emis_code(String s_emis_code) {
        this.s_emis_code = s_emis_code;
    }

    /**
     * The TRANSFER_REQUEST columns: the student's columns followed by the request's own.
     */
    @Override
    public ContentValues getContentValues() {
        // Starting from the student's values lets one row carry both the student and the request.
        // ContentValues keeps one value per key, so a request key that shares a name with a
        // student key overwrites it.
        ContentValues values = super.getContentValues();
        // These keys must match the TRANSFER_REQUEST column names exactly. A key with no matching
        // column makes the write fail.
        values.put("request_type", request_type);
        values.put("request_status", request_status);
        values.put("request_school_id", request_school_id);
        values.put("request_district_id", request_district_id);
        values.put("request_tehsil_id", request_tehsil_id);
        values.put("request_markaz_id", request_markaz_id);
        values.put("stl_id", stl_id);
        values.put("s_name", s_name);
        values.put("s_emis_code", s_emis_code);
        return values;
    }

    /**
     * Inserts or updates the row through TransferRequestTable.save, matched by stl_id, or by pk_id
     * when the request has no stl_id yet.
     */
    @Override
    public void insert(SQLiteDatabase db) {
        TransferRequestTable.save(this, db);
    }
}
