package app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;

import app.data.DatabaseHelper;
import pk.gov.dalvotra.sis.models.AEOSummary;

/**
 * Static helpers for the school_summary table: one enrolment summary row per area or school, as
 * sent by the summary sync. The same layout is built under other names (class_summary) through
 * the table-name parameters.
 */
public abstract class SchoolSummaryTable {

    public static String createTableSql() {
        return createTableSql("school_summary");
    }

    /**
     * x_name holds the school's EMIS code on school rows; teacher_summary joins on it.
     */
    public static String createTableSql(String tableName) {
        // tableName is pasted into the SQL, so it must be a plain table name. pk_id grows with
        // each insert and gives the save order.
        return "CREATE TABLE " + tableName + " (pk_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "id VARCHAR," +
                "x_name VARCHAR," +
                "hover VARCHAR," +
                "level VARCHAR," +
                "enrolled VARCHAR," +
                "district_idFk VARCHAR," +
                "tehsil_idFk VARCHAR," +
                "markaz_idFk VARCHAR," +
                "school_idFk VARCHAR)";
    }

    public static String insertSql(String tableName) {
        // Plain INSERT with no key but pk_id, so saving the same summaries again adds duplicates.
        // Only recreateTable clears them.
        return "INSERT INTO " + tableName + " (id , x_name , hover , level , enrolled , " +
                "district_idFk , tehsil_idFk , markaz_idFk , school_idFk ) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Bind positions follow insertSql's column list, 1 to 9.
     */
    public static void bindSummary(SQLiteStatement stmt, AEOSummary summary) {
        // A null value is stored as the text "null".
        stmt.bindString(1, "" + summary.getId());
        stmt.bindString(2, "" + summary.getX_name());
        stmt.bindString(3, "" + summary.getHover());
        stmt.bindString(4, "" + summary.getLevel());
        // The count is stored as text, so sorting on it is textual: "9" comes after "10".
        stmt.bindString(5, "" + summary.getEnrolled_count());
        stmt.bindString(6, "" + summary.getS_district_idFk());
        stmt.bindString(7, "" + summary.getS_tehsil_idFk());
        stmt.bindString(8, "" + summary.getS_markaz_idFk());
        stmt.bindString(9, "" + summary.getSchool_idFK());
    }

    /**
     * Drops and rebuilds the table; the summaries come again with the next sync.
     */
    public static void upgradeTable(SQLiteDatabase db, int version) {
        // version is ignored, so every upgrade drops all saved summaries.
        recreateTable(db, "school_summary");
    }

    public static void recreateTable(SQLiteDatabase db, String tableName) {
        try {
            // A failed drop is only logged. The CREATE below then throws if the table still
            // exists.
            db.execSQL("DROP TABLE IF EXISTS " + tableName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        db.execSQL(createTableSql(tableName));
    }

    public static void insertAll(ArrayList list, SQLiteDatabase db) {
        insertAll(list, db, "school_summary");
    }

    /**
     * Runs inside the caller's transaction and leaves committing to it. A failing row stops the
     * loop; the statement is always closed.
     */
    public static void insertAll(ArrayList list, SQLiteDatabase db, String tableName) {
        // Compiled per call because the table name is part of the SQL.
        SQLiteStatement stmt = db.compileStatement(insertSql(tableName));
        try {
            for (Object item : list) {
                bindSummary(stmt, (AEOSummary) item);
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

    public static ArrayList selectByWhere(String where) {
        return selectByWhere(where, "school_summary");
    }

    /**
     * where is a raw condition; an empty one selects every row. Rows come in the order they were
     * saved. Returns the rows read so far if the query throws.
     */
    public static ArrayList selectByWhere(String where, String tableName) {
        ArrayList<AEOSummary> list = new ArrayList<>();
        try {
            Cursor cursor = DatabaseHelper.getInstance().getReadableDatabase().query(tableName, null,
                    where == null || where.length() == 0 ? null : where, null, null, null, "pk_id ASC", null);
            try {
                while (cursor.moveToNext()) {
                    AEOSummary summary = new AEOSummary();
                    // A table lacking one of these columns throws here. The catch below then
                    // returns an empty list.
                    summary.setId(cursor.getString(cursor.getColumnIndexOrThrow("id")));
                    summary.setX_name(cursor.getString(cursor.getColumnIndexOrThrow("x_name")));
                    summary.setHover(cursor.getString(cursor.getColumnIndexOrThrow("hover")));
                    summary.setLevel(cursor.getString(cursor.getColumnIndexOrThrow("level")));
                    summary.setEnrolled_count(cursor.getString(cursor.getColumnIndexOrThrow("enrolled")));
                    summary.setS_district_idFk(cursor.getString(cursor.getColumnIndexOrThrow("district_idFk")));
                    summary.setS_tehsil_idFk(cursor.getString(cursor.getColumnIndexOrThrow("tehsil_idFk")));
                    summary.setS_markaz_idFk(cursor.getString(cursor.getColumnIndexOrThrow("markaz_idFk")));
                    summary.setSchool_idFK(cursor.getString(cursor.getColumnIndexOrThrow("school_idFk")));
                    list.add(summary);
                }
            } finally {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
