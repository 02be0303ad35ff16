package app.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;

import pk.gov.dalvotra.sis.models.Watchlist;

/**
 * Static helpers for the aeo_location_watchlist table: the watchlist rows of the AEO's areas
 * (district, tehsil and markaz), sent with the summary sync and kept in the watchlist layout
 * under their own name.
 */
public abstract class AeoLocationTable {

    private static final String TABLE_NAME = "aeo_location_watchlist";

    public static String getCreateTableSql() {
        return WatchlistTable.createTableSql(TABLE_NAME);
    }

    /**
     * Drops and rebuilds the table; the rows come again with the next sync.
     */
    public static void upgradeTable(SQLiteDatabase db, int version) {
        try {
            // A failed drop is only logged and the create still runs; if the table is still there,
            // the create throws.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        } catch (Exception e) {
            e.printStackTrace();
        }
        db.execSQL(getCreateTableSql());
    }

    /**
     * Runs inside the caller's transaction and leaves committing to it. Each entry must be a
     * Watchlist; a failing row stops the loop and the statement is always closed.
     */
    public static void insertAll(ArrayList list, SQLiteDatabase db) {
        SQLiteStatement stmt = db.compileStatement(WatchlistTable.insertSql(TABLE_NAME));
        try {
            for (Object obj : list) {
                WatchlistTable.bindWatchlist(stmt, (Watchlist) obj);
                stmt.execute();
                // Cleared after each row so no value from one entry carries into the next.
                stmt.clearBindings();
            }
        } catch (Exception e) {
            // Only logged: rows already executed stay in the caller's transaction and the caller
            // is not told. An entry that is not a Watchlist ends up here as a ClassCastException.
            e.printStackTrace();
        } finally {
            stmt.close();
        }
    }

    /**
     * Rows matching where, a raw condition on the location keys; an empty one selects every row.
     */
    public static ArrayList selectWhere(String where) {
        // Null and the empty string are both passed on as null.
        return WatchlistTable.getWatchlistsFrom(where == null || where.length() == 0 ? null : where, TABLE_NAME);
    }
}
