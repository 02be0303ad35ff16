/*
 * Stores monthly teacher attendance figures in cpd_months_table and reads them back as CpdMonth
 * objects, newest insert first. save binds one CpdMonth to a compiled INSERT and then marks the
 * surrounding transaction successful. It must therefore run inside a transaction that the caller
 * opened and will end.
 */
package app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;

import app.data.DatabaseHelper;
import pk.gov.dalvotra.sis.models.CpdMonth;

public abstract class CpdMonthTable {

    public static String getCreateTableSql(){
        return  "CREATE TABLE cpd_months_table ( pk_id INTEGER PRIMARY KEY AUTOINCREMENT" +
                ", month_name VARCHAR " +
                ", month_num VARCHAR " +
                ", year VARCHAR " +
                ", invited_teachers_count VARCHAR " +
                ", present_count VARCHAR " +
                ", leave_count VARCHAR)";
    }

    /**
     * db.setTransactionSuccessful throws IllegalStateException when no transaction is open; that
     * is caught and printed like any other failure, after the row has already been executed. The
     * only unique column is the autoincrement pk_id, which is not bound, so each call adds a new
     * row.
     */
    public static void save(CpdMonth item,SQLiteDatabase db){
        SQLiteStatement ps = db.compileStatement(getInsertSql());
        try{
            bindMonth(ps,item);
            ps.execute();
            ps.clearBindings();
            db.setTransactionSuccessful();
        }catch (Exception ex){
            ex.printStackTrace();
        }finally {
            ps.close();
        }
    }

    public static ArrayList getAll(){
        ArrayList list = new ArrayList();
        try {
            SQLiteDatabase db = DatabaseHelper.getInstance().getReadableDatabase();
            // Ordering by pk_id DESC returns the most recently inserted month first.
            Cursor cursor = db.query("cpd_months_table", null,null, null, null, null, "pk_id DESC", null);

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        CpdMonth item = new CpdMonth();
                        item.setMonthName(cursor.getString(cursor.getColumnIndexOrThrow("month_name")));
                        // month_num is stored as text and parsed back here. A value that is not a
                        // valid integer throws NumberFormatException, and getAll then returns null
                        // instead of a partial list.
                        item.setMonthNumber(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("month_num"))));
                        item.setYear(cursor.getString(cursor.getColumnIndexOrThrow("year")));
                        item.setInvitedTeachersNum(cursor.getString(cursor.getColumnIndexOrThrow("invited_teachers_count")));
                        item.setPresentTeachersNum(cursor.getString(cursor.getColumnIndexOrThrow("present_count")));
                        item.setAbsentTeachersNum(cursor.getString(cursor.getColumnIndexOrThrow("leave_count")));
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

    private static String getInsertSql(){
        return "INSERT OR REPLACE INTO cpd_months_table (month_name " +
                ", month_num " +
                ", year " +
                ", invited_teachers_count " +
                ", present_count " +
                ", leave_count  ) " +
                "VALUES (?,?,?,?,?,?)";
    }

    /**
     * The parameter order must match the column order in getInsertSql: name, number, year, invited
     * count, present count, then leave count.
     */
    public static void bindMonth(SQLiteStatement ps, CpdMonth row){
        ps.bindString(1,""+row.getMonthName());
        ps.bindString(2,""+row.getMonthNumber());
        ps.bindString(3,""+row.getYear());
        ps.bindString(4,""+row.getInvitedTeachersNum());
        ps.bindString(5,""+row.getPresentTeachersNum());
        ps.bindString(6,""+row.getAbsentTeachersNum());
    }
}
