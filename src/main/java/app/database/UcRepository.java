package app.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;

import app.data.DbQueries;
import pk.gov.dalvotra.sis.models.UCModel;

/**
 * Static helpers for the table_uc lookup table of union council numbers and names, keyed on
 * uc_no.
 */
public abstract class UcRepository {

    /**
     * Bind positions follow getInsertSql: number, then name.
     */
    public static void bindUc(SQLiteStatement stmt, UCModel uc) {
        // A null value is stored as the text "null".
        stmt.bindString(1, "" + uc.getUcNumber());
        stmt.bindString(2, "" + uc.getUcName());
    }

    public static String getCreateTableSql() {
        // uc_no is text, so "7" and "07" are different keys.
        return "CREATE TABLE table_uc (uc_no VARCHAR PRIMARY KEY, uc_name VARCHAR)";
    }

    /**
     * Union council number and name pairs sorted by name. Returns null if the query throws.
     */
    public static ArrayList getUcList() {
        try {
            // Sorted by name, not by number.
            return DbQueries.queryList("SELECT uc_no, uc_name FROM table_uc ORDER BY uc_name ASC");
        } catch (Exception e) {
            e.printStackTrace();
            // Callers must tell this null apart from an empty list.
            return null;
        }
    }

    private static String getInsertSql() {
        // A row with the same uc_no replaces the existing one.
        return "INSERT OR REPLACE INTO table_uc (uc_no , uc_name ) VALUES (?,?)";
    }

    /**
     * Runs inside the caller's transaction and leaves committing to it. A failing row stops the
     * loop; the statement is always closed.
     */
    public static void insertAll(ArrayList list, SQLiteDatabase db) {
        // Compiled once and reused for every row.
        SQLiteStatement stmt = db.compileStatement(getInsertSql());
        try {
            for (Object item : list) {
                bindUc(stmt, (UCModel) item);
                stmt.execute();
                stmt.clearBindings();
            }
        } catch (Exception e) {
            // The exception does not reach the caller. Rows run before it stay in the caller's
            // transaction.
            e.printStackTrace();
        } finally {
            stmt.close();
        }
    }
}
