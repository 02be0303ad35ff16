/*
 * Stores transfer orders, each an order URL and an order number, in table_admin_orders and reads
 * them back. getCreateTableQuery supplies the schema. insertAll writes a list through one compiled
 * statement that bindStatement fills, and loadAll turns each row back into a TransferOrderItem.
 * insertAll expects the caller to have begun a transaction on the given database.
 */
package app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import java.util.ArrayList;

import app.data.DbQueries;
import pk.gov.dalvotra.sis.models.TransferOrderItem;

public abstract class AdminOrderTable {

    /**
     * Binds the URL to parameter 1 and the number to parameter 2, matching the column order in
     * getInsertQuery. Concatenating with the empty string turns a null value into the text "null"
     * rather than an SQL NULL.
     */
    public static void bindStatement(final SQLiteStatement stmt, final TransferOrderItem item) {
        stmt.bindString(1, ""+item.getOrderUrl());
        stmt.bindString(2, ""+item.getOrderNumber());
    }

    public static ArrayList loadAll() {
        ArrayList list = new ArrayList<>();
        Cursor cr = null;
        try {
            cr = DbQueries.query("table_admin_orders", null, null);
            if (cr != null) {
                while (cr.moveToNext()) {
                    TransferOrderItem item = new TransferOrderItem();
                    item.setOrderUrl(cr.getString(cr.getColumnIndex("transfer_order_url")));
                    item.setOrderNumber(cr.getString(cr.getColumnIndex("transfer_order_number")));
                    list.add(item);
                }
            }
        } catch (Exception ex) {
            // Failures are only logged, so the caller gets whatever rows were read before the
            // exception, possibly an empty list.
            Log.d("Exception",""+ex);
        } finally {
            if (cr != null) {
                cr.close();
            }
        }
        return list;
    }

    public static String getCreateTableQuery() {
        String sb = "CREATE TABLE " + "table_admin_orders" + " (" +
                "pk_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "transfer_order_url" + " " + "VARCHAR" + "," +
                "transfer_order_number" + " " + "VARCHAR" +
                ")";
        return sb;
    }

    /**
     * The only unique key is pk_id, which this insert never supplies, so OR REPLACE finds no
     * conflict and every call adds new rows, duplicates included.
     */
    private static String getInsertQuery() {
        StringBuilder builder = new StringBuilder();
        builder.append("INSERT OR REPLACE INTO ");
        builder.append("table_admin_orders");
        builder.append(" (");
        builder.append("transfer_order_url"); builder.append(" , ");
        builder.append("transfer_order_number");
        builder.append(" ) VALUES (?,?)");
        return builder.toString();
    }

    public static void insertAll(ArrayList list, SQLiteDatabase db) {
        SQLiteStatement stmt = db.compileStatement(getInsertQuery());
        try {
            for (Object item : list) {
                bindStatement(stmt, (TransferOrderItem)item);
                stmt.execute();
                stmt.clearBindings();
            }
            // This needs a transaction already begun on db by the caller. It is skipped when any
            // row fails, so the caller's endTransaction rolls back the whole batch.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            stmt.close();
        }
    }
}
