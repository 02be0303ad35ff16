/*
 * Stores and reads AEO markaz rows in aeo_markazes_table. Callers create the table from
 * getCreateTableSql, load rows with insertAll inside a transaction they have opened, and read them
 * back with getAll. bindAeoMarkaz fills the four placeholders of the private insert statement in
 * the order that its SQL lists the columns. getAll maps each row back onto an AeoMarkaz, including
 * its generated pk_id.
 */
package app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;

import app.data.DatabaseHelper;
import pk.gov.dalvotra.sis.models.AeoMarkaz;

public abstract class AeoMarkazTable {

    /**
     * Each value is prefixed with an empty string, so a null getter result is stored as the text
     * "null" and does not make bindString throw.
     */
    public static void bindAeoMarkaz(SQLiteStatement stmt, AeoMarkaz data){
        stmt.bindString(1, ""+data.getMarkazName());
        stmt.bindString(2, ""+data.getMarkazIdFk());
        stmt.bindString(3, ""+data.getTehsilId());
        stmt.bindString(4, ""+data.getDistrictId());
    }

    public static ArrayList getAll() {
        ArrayList arrayList = new ArrayList();

        try {
            SQLiteDatabase db = DatabaseHelper.getInstance().getReadableDatabase();

            // Rows come back newest first, because AUTOINCREMENT gives each insert a larger pk_id
            // than any earlier one.
            Cursor cursor = db.query("aeo_markazes_table", null, null, null, null, null, "pk_id DESC", null);

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        AeoMarkaz data = new AeoMarkaz();
                        data.setMarkazName(cursor.getString(cursor.getColumnIndexOrThrow("markaz_name")));
                        data.setMarkazIdFk(cursor.getString(cursor.getColumnIndexOrThrow("markaz_idFk")));
                        data.setTehsilId(cursor.getString(cursor.getColumnIndexOrThrow("tehsil_idFk")));
                        data.setDistrictId(cursor.getString(cursor.getColumnIndexOrThrow("district_idFk")));

                        data.setId(cursor.getString(cursor.getColumnIndexOrThrow("pk_id")));

                        arrayList.add(data);
                    } while (cursor.moveToNext());
                }

                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failed query returns null, while a table with no rows returns an empty list, so
            // callers have to handle both.
            arrayList = null;
        }

        return arrayList;
    }

    public static String getCreateTableSql(){
        return "CREATE TABLE aeo_markazes_table (" +
                " pk_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                " markaz_name VARCHAR," +
                " markaz_idFk VARCHAR," +
                " tehsil_idFk VARCHAR," +
                " district_idFk VARCHAR)";
    }

    private static String getInsertSql(){
        // pk_id is not in the column list, so each insert gets a new key, and the REPLACE part
        // never finds a conflicting row.
        return "INSERT OR REPLACE INTO aeo_markazes_table (" +
                "markaz_name ," +
                " markaz_idFk ," +
                " tehsil_idFk ," +
                " district_idFk " +
                " ) VALUES (?,?,?,?)";
    }

    public static void insertAll(ArrayList<AeoMarkaz> list, SQLiteDatabase db){

        final SQLiteStatement stmt = db.compileStatement(getInsertSql());

        try {
            for (AeoMarkaz d : list){
                bindAeoMarkaz(stmt, d);
                stmt.execute();
                stmt.clearBindings();
            }
            // Only marks the caller's open transaction as successful; the caller begins and ends
            // it. If a row fails, the loop stops before this line, so ending the transaction rolls
            // back all rows from this call.
            db.setTransactionSuccessful();

        } catch (Exception e){
            e.printStackTrace();
        } finally {
            stmt.close();
        }

    }

}
