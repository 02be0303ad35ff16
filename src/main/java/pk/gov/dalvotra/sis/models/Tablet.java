/*
 * Holds one tablet's hardware and registration details as Strings and turns them into Tablets
 * table columns. getContentValues starts from CommonInfo's columns and adds the tablet ones, and
 * insert hands the object to TabletTable.refreshTablet. os_version, ram_size and screen_inch_size
 * have setters but no getters, so getContentValues is the only place here that reads them.
 */
package pk.gov.dalvotra.sis.models;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import app.database.TabletTable;

/**
 * A tablet registered for the school as kept in the Tablets table: the device's make, model, OS
 * version, RAM, IMEI, screen and phone number, its purchase date, the server id (srt_id), the school's
 * EMIS code and the registration state (srt_register).
 */
public class Tablet extends CommonInfo {

    private String srt_id;
    /**
     * Written to the product_name column, not make.
     */
    private String make;
    private String model;
    /**
     * Written to os_version_code; os_version_name is set separately and written under its own
     * name.
     */
    private String os_version;
    private String os_version_name;
    /**
     * Kept as given. No unit or number format is enforced here.
     */
    private String ram_size;
    private String imei;
    /**
     * Screen width, height and inch size are all free Strings; nothing here derives one from
     * another.
     */
    private String screen_width;
    private String screen_height;
    private String screen_inch_size;
    private String phone_number;
    /**
     * The field is spelled purchase_data but is written to the purchase_date column.
     */
    private String purchase_data;
    private String emis_code;
    /**
     * The registration state is stored as given under srt_register; this class gives its values no
     * meaning.
     */
    private String srt_register;

    public String getSrt_id() {
        return srt_id;
    }

    public void setSrt_id(String srt_id) {
        this.srt_id = srt_id;
    }

    public String getMake() {
        return make;
    }

    public void setMake(String make) {
        this.make = make;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setOs_version(String os_version) {
        this.os_version = os_version;
    }

    public String getOs_version_name() {
        return os_version_name;
    }

    public void setOs_version_name(String os_version_name) {
        this.os_version_name = os_version_name;
    }

    public void setRam_size(String ram_size) {
        this.ram_size = ram_size;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getScreen_width() {
        return screen_width;
    }

    public void setScreen_width(String screen_width) {
        this.screen_width = screen_width;
    }

    public String getScreen_height() {
        return screen_height;
    }

    public void setScreen_height(String screen_height) {
        this.screen_height = screen_height;
    }

    public void setScreen_inch_size(String screen_inch_size) {
        this.screen_inch_size = screen_inch_size;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public String getPurchase_data() {
        return purchase_data;
    }

    public void setPurchase_data(String purchase_data) {
        this.purchase_data = purchase_data;
    }

    public String getEmis_code() {
        return emis_code;
    }

    public void setEmis_code(String emis_code) {
        this.emis_code = emis_code;
    }

    public String getSrt_register() {
        return srt_register;
    }

    public void setSrt_register(String srt_register) {
        this.srt_register = srt_register;
    }

    /**
     * The Tablets columns of this tablet, after the shared ones.
     */
    @Override
    public ContentValues getContentValues() {
        // Starts from CommonInfo's columns. A later put with the same key would replace the
        // inherited value.
        ContentValues values = super.getContentValues();
        values.put("srt_id", srt_id);
        // Maps the make field onto product_name.
        values.put("product_name", make);
        values.put("model", model);
        // Maps os_version onto os_version_code, the only read of that field in this class.
        values.put("os_version_code", os_version);
        values.put("os_version_name", os_version_name);
        values.put("ram_size", ram_size);
        values.put("imei", imei);
        values.put("screen_width", screen_width);
        values.put("screen_height", screen_height);
        values.put("screen_inch_size", screen_inch_size);
        values.put("phone_number", phone_number);
        // Maps the field purchase_data onto the column purchase_date.
        values.put("purchase_date", purchase_data);
        values.put("emis_code", emis_code);
        values.put("srt_register", srt_register);
        // Fields never set are put as null, so every tablet column is present in the result.
        return values;
    }

    /**
     * Inserts or updates the Tablets row through TabletTable.refreshTablet, matched by srt_id, or by
     * pk_id when the tablet has no server id yet.
     */
    @Override
    public void insert(SQLiteDatabase db) {
        TabletTable.refreshTablet(this, db);
    }
}
