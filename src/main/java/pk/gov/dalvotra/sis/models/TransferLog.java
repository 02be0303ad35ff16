package pk.gov.dalvotra.sis.models;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import app.database.TransferLogTable;

/**
 * One entry of a teacher's transfer history as kept in the transfer_log table: the teacher (CNIC,
 * name, gender, date of birth, contact), the joining and leaving dates with their order numbers, and
 * the transfer type.
 */
public class TransferLog extends CommonInfo {

    private String stt_id;
    private String st_cnic;
    private String st_name;
    private String st_urdu_name;
    private String st_gender;
    private String st_dob;
    /**
     * Several fields (st_urdu_name, st_gender, both order numbers, transfer_type) have setters
     * only. They are read only by getContentValues, on their way to the table.
     */
    private String st_contact_no;
    private String stt_joining_date;
    private String stt_joining_order_no;
    private String stt_leaving_date;
    private String stt_leaving_order_no;
    private String transfer_type;

    public String getStt_id() {
        return stt_id;
    }

    public void setStt_id(String stt_id) {
        this.stt_id = stt_id;
    }

    public String getSt_cnic() {
        return st_cnic;
    }

    public void setSt_cnic(String st_cnic) {
        this.st_cnic = st_cnic;
    }

    public String getSt_name() {
        return st_name;
    }

    public void setSt_name(String st_name) {
        this.st_name = st_name;
    }

    public void setSt_urdu_name(String st_urdu_name) {
        this.st_urdu_name = st_urdu_name;
    }

    public void setSt_gender(String st_gender) {
        this.st_gender = st_gender;
    }

    public String getSt_dob() {
        return st_dob;
    }

    public void setSt_dob(String st_dob) {
        this.st_dob = st_dob;
    }

    public String getSt_contact_no() {
        return st_contact_no;
    }

    public void setSt_contact_no(String st_contact_no) {
        this.st_contact_no = st_contact_no;
    }

    public String getStt_joining_date() {
        return stt_joining_date;
    }

    public void setStt_joining_date(String stt_joining_date) {
        this.stt_joining_date = stt_joining_date;
    }

    public void setStt_joining_order_no(String stt_joining_order_no) {
        this.stt_joining_order_no = stt_joining_order_no;
    }

    public String getStt_leaving_date() {
        return stt_leaving_date;
    }

    public void setStt_leaving_date(String stt_leaving_date) {
        this.stt_leaving_date = stt_leaving_date;
    }

    public void setStt_leaving_order_no(String stt_leaving_order_no) {
        this.stt_leaving_order_no = stt_leaving_order_no;
    }

    public void setTransfer_type(String transfer_type) {
        this.transfer_type = transfer_type;
    }

    /**
     * The transfer_log columns of this entry. The table has none of the shared location and stamp
     * columns, so only its own columns are given.
     */
    @Override
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        // Each key must equal a transfer_log column name, or SQLite rejects the row. A null field
        // is put as null, so its column is written as NULL rather than being skipped.
        values.put("stt_id", stt_id);
        values.put("st_cnic", st_cnic);
        values.put("st_name", st_name);
        values.put("st_urdu_name", st_urdu_name);
        values.put("st_gender", st_gender);
        values.put("st_dob", st_dob);
        values.put("st_contact_no", st_contact_no);
        values.put("stt_joining_date", stt_joining_date);
        values.put("stt_joining_order_no", stt_joining_order_no);
        values.put("stt_leaving_date", stt_leaving_date);
        values.put("stt_leaving_order_no", stt_leaving_order_no);
        values.put("transfer_type", transfer_type);
        return values;
    }

    /**
     * Inserts or updates the row through TransferLogTable.save, matched by stt_id, or by pk_id when
     * the entry has no stt_id.
     */
    @Override
    public void insert(SQLiteDatabase db) {
        // This method neither opens nor closes db. The caller supplies it and keeps any
        // transaction around the call.
        TransferLogTable.save(this, db);
    }
}
