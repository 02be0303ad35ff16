package pk.gov.dalvotra.sis.models;

import android.content.ContentValues;

/**
 * One queued offline request (a row of the OfflineActivity table): the record it refers to (pk_id),
 * the school, the activity type, the request parameters and when it was queued. SyncManager sends
 * these when the device is online.
 */
public class OfflineActivity {

    private int _id;
    /**
     * pk_id and school_id are ints. When unset they are written as 0, not as NULL.
     */
    private int pk_id;
    private int school_id;
    private String type;
    private String params;
    private String created_at;

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public int getPk_id() {
        return pk_id;
    }

    public void setPk_id(int pk_id) {
        this.pk_id = pk_id;
    }

    public int getSchool_id() {
        return school_id;
    }

    public void setSchool_id(int school_id) {
        this.school_id = school_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    /**
     * The columns of the row; _id is left to the table's autoincrement.
     */
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        // type and params go into activity_type and activity_params. Code reading the table must
        // use those column names, not the field names.
        values.put("pk_id", pk_id);
        values.put("school_id", school_id);
        values.put("activity_type", type);
        values.put("activity_params", params);
        // created_at is put as given. A null string is stored as NULL.
        values.put("created_at", created_at);
        return values;
    }
}
