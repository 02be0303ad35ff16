package app.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;

import pk.gov.dalvotra.sis.models.DesignationGrade;

/**
 * Static helpers for the table_designation_grade lookup table, which links each designation to
 * the grades it is held at, keyed on stdg_id.
 */
public abstract class AttendanceSummaryTable {

    /**
     * The indexes 1 to 7 follow the column list in getInsertSql; a column added there needs a bind
     * here at the same place.
     */
    public static void bindDesignationGrade(SQLiteStatement stmt, DesignationGrade data) {
        // A null value is stored as the text "null".
        stmt.bindString(1, "" + data.getStdg_id());
        stmt.bindString(2, "" + data.getStdg_designation_idFk());
        stmt.bindString(3, "" + data.getStdg_grade_idFk());
        // The model's s_ fields go to the unprefixed created_at, created_by, updated_at and
        // updated_by columns.
        stmt.bindString(4, "" + data.getS_created_at());
        stmt.bindString(5, "" + data.getS_created_by());
        stmt.bindString(6, "" + data.getS_updated_at());
        stmt.bindString(7, "" + data.getS_updated_by());
    }

    public static String getCreateTableSql() {
        // The table is created without IF NOT EXISTS, so this fails if table_designation_grade
        // already exists.
        return "CREATE TABLE table_designation_grade (" +
                "stdg_id VARCHAR PRIMARY KEY," +
                " stdg_designation_idFk VARCHAR," +
                " stdg_grade_idFk VARCHAR," +
                " created_at VARCHAR," +
                "created_by VARCHAR," +
                "updated_at VARCHAR," +
                "updated_by VARCHAR)";
    }

    private static String getInsertSql() {
        // stdg_id is the primary key, so saving an existing link overwrites its row.
        return "INSERT OR REPLACE INTO table_designation_grade (" +
                "stdg_id ," +
                " stdg_designation_idFk ," +
                " stdg_grade_idFk ," +
                " created_at ," +
                "created_by ," +
                "updated_at ," +
                "updated_by " +
                ") VALUES (?,?,?,?,?,?,?)";
    }

    /**
     * Runs inside the caller's transaction and leaves committing to it. A failing row stops the
     * loop; the statement is always closed.
     */
    public static void insertAll(ArrayList list, SQLiteDatabase db) {
        SQLiteStatement stmt = db.compileStatement(getInsertSql());
        try {
            for (Object item : list) {
                bindDesignationGrade(stmt, (DesignationGrade) item);
                stmt.execute();
                // Cleared after each row so no value from one link carries into the next.
                stmt.clearBindings();
            }
        } catch (Exception e) {
            // Only logged: rows already executed stay in the caller's transaction. An entry that
            // is not a DesignationGrade also ends up here.
            e.printStackTrace();
        } finally {
            stmt.close();
        }
    }
}
