/*
 * Manages the TRANSFER_REQUEST table, whose leading columns come from CommonInfoTable.COLUMNS and
 * are read back through CommonInfoTable.readCommonFields. save finds the existing row by stl_id or
 * pk_id and passes that query to DbQueries.saveRecord. getAll narrows the caller's filter to the
 * school in the "schools" preference on both of its paths, while findRequest applies the filter as
 * given and returns only the newest match. Two upgrade methods either rebuild the table or add
 * beneficiary columns, depending on the old version.
 */
package app.database;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import app.data.DatabaseHelper;
import app.data.DbQueries;
import pk.gov.dalvotra.sis.models.CommonInfo;
import pk.gov.dalvotra.sis.models.Person;
import pk.gov.dalvotra.sis.models.TransferRequest;
import pk.gov.dalvotra.sis.utils.AppPreferences;

public abstract class TransferRequestTable {

    public static String getCreateTableSql(){
        return  "CREATE TABLE TRANSFER_REQUEST " +
                "( " + CommonInfoTable.COLUMNS +
                ", request_type VARCHAR" +
                ", request_status VARCHAR" +
                ",request_school_id VARCHAR" +
                ",request_district_id VARCHAR" +
                ",request_tehsil_id VARCHAR" +
                ",request_markaz_id VARCHAR" +
                ",stl_id VARCHAR" +
                ",s_name VARCHAR" +
                ",s_emis_code VARCHAR" +
                ")";
    }

    public static void upgrade(SQLiteDatabase db,int oldVersion){
        // Rebuilds the table empty only when upgrading from version 16 or 17, and its rows are
        // discarded. A failed DROP is printed; a failed CREATE propagates.
        if(oldVersion == 16 || oldVersion == 17){
            try {
                db.execSQL("DROP TABLE IF EXISTS TRANSFER_REQUEST");
            }catch (Exception ex){
                ex.printStackTrace();
            }
            db.execSQL(TransferRequestTable.getCreateTableSql());
        }
    }

    /**
     * The cast happens before the try, so a CommonInfo that is not a TransferRequest throws to the
     * caller. In the lookup, a non-empty stl_id, escaped and quoted, takes precedence over pk_id.
     */
    public static void save(CommonInfo ci,SQLiteDatabase db){
        TransferRequest item = (TransferRequest) ci;
        try {
            String sql = "SELECT * FROM TRANSFER_REQUEST";
            if( item.getStl_id() != null && item.getStl_id().length() > 0){
                sql += " WHERE "+ "stl_id" + " = " + DatabaseUtils.sqlEscapeString(item.getStl_id());
            }else{
                sql += " WHERE "+ "pk_id" + " = " + item.getPk_id();
            }
            DbQueries.saveRecord(item,sql,"TRANSFER_REQUEST",db);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public static ArrayList getAll(String condition){
        ArrayList list = new ArrayList();
        try {

            // The school filter is appended with AND, so "request_status = 'P'" becomes
            // "request_status = 'P' and request_school_id = 4". AND binds tighter than OR, so a
            // condition containing OR must be wrapped in parentheses to stay limited to the
            // school.
            if(condition != null && condition.length() > 0){
                condition = condition + " and request_school_id = " + AppPreferences.getInt("schools",0);
            }else{
                condition = "request_school_id = " + AppPreferences.getInt("schools",0);
            }

            SQLiteDatabase db = DatabaseHelper.getInstance().getReadableDatabase();
            Cursor cursor = db.query("TRANSFER_REQUEST", null,condition, null, null, null, "pk_id DESC", null);

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        TransferRequest item = new TransferRequest();

                        // readCommonFields fills the CommonInfoTable columns before the
                        // transfer-specific ones. The reads that follow repeat readFields, so a
                        // new column has to be added in both places.
                        CommonInfoTable.readCommonFields(item,cursor);
                        item.setRequest_type(cursor.getString(cursor.getColumnIndexOrThrow("request_type")));
                        item.setRequest_status(cursor.getString(cursor.getColumnIndexOrThrow("request_status")));
                        item.setRequest_school_id(cursor.getString(cursor.getColumnIndexOrThrow("request_school_id")));
                        item.setRequest_district_id(cursor.getString(cursor.getColumnIndexOrThrow("request_district_id")));
                        item.setRequest_tehsil_id(cursor.getString(cursor.getColumnIndexOrThrow("request_tehsil_id")));
                        item.setRequest_markaz_id(cursor.getString(cursor.getColumnIndexOrThrow("request_markaz_id")));

                        item.setStl_id(cursor.getString(cursor.getColumnIndexOrThrow("stl_id")));

                        item.setS_name(cursor.getString(cursor.getColumnIndexOrThrow("s_name")));
                        item.setS_emis_code(cursor.getString(cursor.getColumnIndexOrThrow("s_emis_code")));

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
     * Applies to databases older than version 11. These ALTERs are not wrapped in a try, so a
     * failure, such as a column that already exists, propagates to the caller.
     */
    public static void addBeneficiaryColumns(SQLiteDatabase db,int oldVersion){
        if(oldVersion < 11){
            db.execSQL("ALTER TABLE TRANSFER_REQUEST ADD COLUMN s_benificiary_contact VARCHAR DEFAULT ''");
            db.execSQL("ALTER TABLE TRANSFER_REQUEST ADD COLUMN s_benificiary_relation VARCHAR DEFAULT ''");
            db.execSQL("ALTER TABLE TRANSFER_REQUEST ADD COLUMN s_benificiary_urdu_name VARCHAR DEFAULT ''");
        }
    }


    /**
     * Unlike getAll, this adds no school filter. Rows are sorted by pk_id DESC and only the first
     * is read, so the match with the highest pk_id wins; no match or any error yields null. The
     * declared type is Person, but a non-null result is a TransferRequest.
     */
    public static Person findRequest(String condition){
        Person student = null;
        try{
            SQLiteDatabase db = DatabaseHelper.getInstance().getReadableDatabase();
            Cursor cursor = db.query("TRANSFER_REQUEST", null,condition, null, null, null, "pk_id DESC", null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    student = new TransferRequest();
                    CommonInfoTable.readCommonFields(student,cursor);
                    readFields((TransferRequest) student,cursor);
                }
                cursor.close();
            }
        }catch (Exception ex){
            ex.printStackTrace();
            student = null;
        }
        return student;
    }

    private static void readFields(TransferRequest item,Cursor cursor){
        item.setRequest_type(cursor.getString(cursor.getColumnIndexOrThrow("request_type")));
        item.setRequest_status(cursor.getString(cursor.getColumnIndexOrThrow("request_status")));
        item.setRequest_school_id(cursor.getString(cursor.getColumnIndexOrThrow("request_school_id")));
        item.setRequest_district_id(cursor.getString(cursor.getColumnIndexOrThrow("request_district_id")));
        item.setRequest_tehsil_id(cursor.getString(cursor.getColumnIndexOrThrow("request_tehsil_id")));
        item.setRequest_markaz_id(cursor.getString(cursor.getColumnIndexOrThrow("request_markaz_id")));

        item.setStl_id(cursor.getString(cursor.getColumnIndexOrThrow("stl_id")));

        item.setS_name(cursor.getString(cursor.getColumnIndexOrThrow("s_name")));
        item.setS_emis_code(cursor.getString(cursor.getColumnIndexOrThrow("s_emis_code")));
    }
}
