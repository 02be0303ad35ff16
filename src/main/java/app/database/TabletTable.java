/*
 * Persists device records in Tablets: product name and model, OS version, RAM, IMEI, screen size,
 * phone number, purchase date, SRT id and register, EMIS code, location ids and audit fields.
 * findTablets and findOne both read with pk_id descending and convert rows with fromCursor.
 * refreshTablet hands a selecting query to DbQueries.saveRecord, and insertAll leaves each insert
 * to Tablet.insert. upgradeTable and addSrtRegisterColumn alter older databases according to their
 * old version number.
 */
package app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import app.data.DatabaseHelper;
import app.data.DbQueries;
import pk.gov.dalvotra.sis.models.Tablet;

public abstract class TabletTable {
	/**
	 * where is a raw SQL selection with no bound arguments, and null returns every tablet. The
	 * result lists the highest pk_id first, or is null if the query throws. It can also hold null
	 * entries, because fromCursor returns null for a row it cannot read.
	 */
	public static ArrayList findTablets(String where) {
		ArrayList list = new ArrayList<>();
		try {
            SQLiteDatabase db = DatabaseHelper.getInstance().getReadableDatabase();
            Cursor cr =
                    db.query("Tablets", null, where,  null, null, null, "pk_id DESC", null);
            if (cr != null) {
                if(cr.moveToFirst()) {
                    do {
                        list.add(TabletTable.fromCursor(cr));
                    } while(cr.moveToNext());
                }
                cr.close();
            }
		} catch (Exception ex) {
			list = null;
			ex.printStackTrace();
		}
		return list;
	}

    public static String getCreateTableQuery() {
        // fromCursor uses getColumnIndexOrThrow, so every column it reads must appear in this
        // list.
        String sb = "CREATE TABLE " + "Tablets" + " (" +
                "pk_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "srt_id" + " " + "VARCHAR" + ", " +
                "product_name" + " " + "VARCHAR" + ", " +
                "model" + " " + "VARCHAR" + ", " +
                "os_version_code" + " " + "VARCHAR" + ", " +
                "os_version_name" + " " + "VARCHAR" + ", " +
                "ram_size" + " " + "VARCHAR" + ", " +
                "imei" + " " + "VARCHAR" + ", " +
                "screen_width" + " " + "VARCHAR" + ", " +
                "screen_height" + " " + "VARCHAR" + ", " +
                "screen_inch_size" + " " + "VARCHAR" + ", " +
                "phone_number" + " " + "VARCHAR" + ", " +
                "purchase_date" + " " + "VARCHAR" + ", " +

                "district_idFk" + " " + "VARCHAR" + "," +
                "tehsil_idFk" + " " + "VARCHAR" + "," +
                "markaz_idFk" + " " + "VARCHAR" + "," +
                "school_idFk" + " " + "VARCHAR" + "," +
                "created_at" + " " + "VARCHAR" + "," +
                "created_by" + " " + "VARCHAR" + "," +
                "updated_at" + " " + "VARCHAR" + "," +
                "updated_by VARCHAR" + "," +

                "emis_code" + " " + "VARCHAR" + "," +
                "srt_register" + " " + "VARCHAR" +

                ")";
        return sb;
    }

    /**
     * The descending pk_id order plus moveToFirst returns the matching row with the largest pk_id,
     * for example 9 out of 3, 6 and 9. Returns null when nothing matches, the query fails or the
     * row cannot be read.
     */
    public static Tablet findOne(String where) {
        Tablet item = null;
        try {
            SQLiteDatabase db = DatabaseHelper.getInstance().getReadableDatabase();

            Cursor cr =
                    db.query("Tablets", null, where, null, null, null, "pk_id DESC", null);
            if (cr != null) {
                if(cr.moveToFirst()) {
                    item = TabletTable.fromCursor(cr);
                }
                cr.close();
            }
        } catch (Exception ex) {
            item = null;
            ex.printStackTrace();
        }
        return item;
    }

    /**
     * Reads the current row only. A missing column makes getColumnIndexOrThrow throw; the error is
     * printed and turned into a null return instead of a partly filled Tablet.
     */
    public static Tablet fromCursor(final Cursor cr) {
        try {
            Tablet item = new Tablet();
            item.setPk_id(cr.getInt(cr.getColumnIndexOrThrow("pk_id")));
            item.setImei(cr.getString(cr.getColumnIndexOrThrow("imei")));
            item.setOs_version(cr.getString(cr.getColumnIndexOrThrow("os_version_code")));
            item.setOs_version_name(cr.getString(cr.getColumnIndexOrThrow("os_version_name")));
            item.setMake(cr.getString(cr.getColumnIndexOrThrow("product_name")));
            item.setModel(cr.getString(cr.getColumnIndexOrThrow("model")));
            item.setPurchase_data(cr.getString(cr.getColumnIndexOrThrow("purchase_date")));
            item.setPhone_number(cr.getString(cr.getColumnIndexOrThrow("phone_number")));
            item.setScreen_height(cr.getString(cr.getColumnIndexOrThrow("screen_height")));
            item.setScreen_width(cr.getString(cr.getColumnIndexOrThrow("screen_width")));
            item.setScreen_inch_size(cr.getString(cr.getColumnIndexOrThrow("screen_inch_size")));
            item.setSrt_id(cr.getString(cr.getColumnIndexOrThrow("srt_id")));
            item.setS_district_idFk(cr.getString(cr.getColumnIndexOrThrow("district_idFk")));
            item.setS_tehsil_idFk(cr.getString(cr.getColumnIndexOrThrow("tehsil_idFk")));
            item.setS_markaz_idFk(cr.getString(cr.getColumnIndexOrThrow("markaz_idFk")));
            item.setSchool_idFK(cr.getString(cr.getColumnIndexOrThrow("school_idFk")));
            item.setS_created_at(cr.getString(cr.getColumnIndexOrThrow("created_at")));
            item.setS_created_by(cr.getString(cr.getColumnIndexOrThrow("created_by")));
            item.setS_updated_at(cr.getString(cr.getColumnIndexOrThrow("updated_at")));
            item.setS_updated_by(cr.getString(cr.getColumnIndexOrThrow("updated_by")));
            item.setEmis_code(cr.getString(cr.getColumnIndexOrThrow("emis_code")));
            item.setSrt_register(cr.getString(cr.getColumnIndexOrThrow("srt_register")));
            return item;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

	public static void refreshTablet(final Tablet tablet, SQLiteDatabase db) {
        String where = "";
        // The row is chosen by srt_id when it is non-empty, otherwise by pk_id when it is
        // positive. srt_id is appended without quotes, so it must itself be valid SQL such as a
        // number: "17" gives WHERE srt_id = 17. If neither is set, the select has no WHERE clause
        // and covers the whole table.
        if(tablet.getSrt_id() != null && tablet.getSrt_id().length() > 0) {
            where = " WHERE srt_id = " + tablet.getSrt_id();
        } else if(tablet.getPk_id() > 0){
            where = " WHERE pk_id = " + tablet.getPk_id();
        }
        DbQueries.saveRecord(tablet, "SELECT * FROM Tablets" + where, "Tablets", db);
	}

    public static void insertAll(ArrayList list, SQLiteDatabase db) {
        for (Object item : list) {
            ((Tablet) item).insert(db);
        }
    }

    public static void upgradeTable(SQLiteDatabase db, int oldVersion) {
        // The two checks are independent. An upgrade from version 8 adds emis_code, with existing
        // rows set to empty text, and then empties the table. An upgrade from version 10 only
        // empties it, and from 11 onward nothing happens.
        if(oldVersion < 9) {
            db.execSQL("ALTER TABLE Tablets ADD COLUMN " + "emis_code" + " VARCHAR DEFAULT ''");
        }
        if(oldVersion < 11) {
            db.execSQL("DELETE FROM Tablets");
        }
    }

    public static void addSrtRegisterColumn(final SQLiteDatabase db, final int oldVersion) {
        // Only an upgrade from exactly version 23 adds srt_register. The column has no default, so
        // existing rows hold NULL in it.
        if(oldVersion == 23) {
            db.execSQL("ALTER TABLE Tablets ADD COLUMN " + "srt_register" + " VARCHAR ");
        }
    }
}
