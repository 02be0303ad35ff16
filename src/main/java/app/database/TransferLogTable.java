/*
 * Persists TransferLog records in transfer_log and queries them back with a filter from the
 * caller. save finds an existing row by stt_id, or by pk_id when stt_id is empty, and hands that
 * lookup to DbQueries.saveRecord. getAll turns each matching row into a TransferLog in insertion
 * order. upgrade rebuilds the table empty for one specific old version.
 */
package app.database;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import app.data.DatabaseHelper;
import app.data.DbQueries;
import pk.gov.dalvotra.sis.models.CommonInfo;
import pk.gov.dalvotra.sis.models.TransferLog;

public abstract class TransferLogTable {

    public static String getCreateTableSql(){
        return  "CREATE TABLE transfer_log ( pk_id INTEGER PRIMARY KEY AUTOINCREMENT" +
                ", stt_id VARCHAR" +
                ", st_cnic VARCHAR" +
                ", st_name VARCHAR" +
                ",st_urdu_name VARCHAR" +
                ",st_gender VARCHAR" +
                ",st_dob VARCHAR" +
                ",st_contact_no VARCHAR" +
                ",stt_joining_date VARCHAR" +
                ",stt_joining_order_no VARCHAR" +
                ",stt_leaving_date VARCHAR" +
                ",stt_leaving_order_no VARCHAR" +
                ",transfer_type VARCHAR)";
    }

    /**
     * The cast sits outside the try, so a CommonInfo that is not a TransferLog throws
     * ClassCastException to the caller. Failures inside the try are only printed.
     */
    public static void save(CommonInfo ci,SQLiteDatabase db){
        TransferLog item = (TransferLog) ci;
        try {
            String sql = "SELECT * FROM transfer_log";
            // A non-empty stt_id is escaped and quoted. Otherwise the unquoted pk_id is used,
            // giving for example WHERE pk_id = 3.
            if( item.getStt_id() != null && item.getStt_id().length() > 0){
                sql += " WHERE "+ "stt_id" + " = " + DatabaseUtils.sqlEscapeString(item.getStt_id());
            }else{
                sql += " WHERE "+ "pk_id" + " = " + item.getPk_id();
            }
            DbQueries.saveRecord(item,sql,"transfer_log",db);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * condition is used as the WHERE clause exactly as given, with no bound arguments, so any
     * values in it must already be quoted; null returns every row. Results are ordered by pk_id
     * ASC, empty when nothing matches and null on any error. pk_id itself is not copied into the
     * items.
     */
    public static ArrayList getAll(String condition){
        ArrayList list = new ArrayList();
        try {
            SQLiteDatabase db = DatabaseHelper.getInstance().getReadableDatabase();
            Cursor cursor = db.query("transfer_log", null,condition, null, null, null, "pk_id ASC", null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        TransferLog item = new TransferLog();
                        item.setSt_cnic(cursor.getString(cursor.getColumnIndexOrThrow("st_cnic")));
                        item.setSt_name(cursor.getString(cursor.getColumnIndexOrThrow("st_name")));
                        item.setSt_urdu_name(cursor.getString(cursor.getColumnIndexOrThrow("st_urdu_name")));
                        item.setSt_gender(cursor.getString(cursor.getColumnIndexOrThrow("st_gender")));
                        item.setSt_dob(cursor.getString(cursor.getColumnIndexOrThrow("st_dob")));
                        item.setSt_contact_no(cursor.getString(cursor.getColumnIndexOrThrow("st_contact_no")));
                        item.setStt_joining_date(cursor.getString(cursor.getColumnIndexOrThrow("stt_joining_date")));
                        item.setStt_joining_order_no(cursor.getString(cursor.getColumnIndexOrThrow("stt_joining_order_no")));
                        item.setStt_leaving_date(cursor.getString(cursor.getColumnIndexOrThrow("stt_leaving_date")));
                        item.setStt_leaving_order_no(cursor.getString(cursor.getColumnIndexOrThrow("stt_leaving_order_no")));
                        item.setStt_id(cursor.getString(cursor.getColumnIndexOrThrow("stt_id")));
                        item.setTransfer_type(cursor.getString(cursor.getColumnIndexOrThrow("transfer_type")));
                        list.add(item);
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        }catch (Exception ex){
            ex.printStackTrace();
            list = null;
        }
        return list;
    }

    /**
     * Only a database upgrading from exactly version 19 is rebuilt, and its transfer_log rows are
     * lost; other old versions keep the table as it is. A failing CREATE is not caught.
     */
    public static void upgrade(SQLiteDatabase db,int oldVersion){
        if(oldVersion == 19){
            try {
                db.execSQL("DROP TABLE IF EXISTS transfer_log");
            }catch (Exception ex){
                ex.printStackTrace();
            }
            db.execSQL(TransferLogTable.getCreateTableSql());
        }
    }

}
