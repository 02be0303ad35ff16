package app.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;

import app.data.DbQueries;
import pk.gov.dalvotra.sis.models.TeacherGrade;

/**
 * Static helpers for the teacher_grades lookup table, keyed on stg_id. Teachers join it on stg_id
 * for the grade name.
 */
public abstract class GradeTable {

    /**
     * Positions follow the column list in getInsertSql. The model's s_created and s_updated fields
     * go into created_at, created_by, updated_at and updated_by.
     */
    public static void bindGrade(SQLiteStatement stmt, TeacherGrade grade) {
        // A null value is stored as the text "null".
        stmt.bindString(1, "" + grade.getStg_id());
        stmt.bindString(2, "" + grade.getStg_name());
        stmt.bindString(3, "" + grade.getS_created_at());
        stmt.bindString(4, "" + grade.getS_created_by());
        stmt.bindString(5, "" + grade.getS_updated_at());
        stmt.bindString(6, "" + grade.getS_updated_by());
    }

    public static String getCreateTableSql() {
        return "CREATE TABLE teacher_grades (stg_id VARCHAR PRIMARY KEY, stg_name VARCHAR, " +
                "created_at VARCHAR," +
                "created_by VARCHAR," +
                "updated_at VARCHAR," +
                "updated_by VARCHAR)";
    }

    /**
     * Grade id and name pairs, the grades in numeric order, so "10" follows "9". Returns null if
     * the query throws.
     */
    public static ArrayList getAll() {
        try {
            // SQLite casts a name with leading digits to that number, so "9A" becomes 9, and a
            // name with no leading digits becomes 0, so it sorts first. The order between equal
            // cast values is not fixed.
            return DbQueries.queryList("SELECT stg_id, stg_name FROM teacher_grades ORDER BY cast(stg_name as integer) ASC");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String getInsertSql() {
        // stg_id is the primary key, so saving an existing grade overwrites its row.
        return "INSERT OR REPLACE INTO teacher_grades (stg_id , stg_name , created_at , created_by , updated_at , updated_by ) " +
                "VALUES (?,?,?,?,?,?)";
    }

    /**
     * Runs inside the caller's transaction and leaves committing to it. A failing row stops the
     * loop; the statement is always closed.
     */
    public static void insertAll(ArrayList list, SQLiteDatabase db) {
        SQLiteStatement stmt = db.compileStatement(getInsertSql());
        try {
            for (Object item : list) {
                // An item that is not a TeacherGrade throws here, which ends the loop.
                bindGrade(stmt, (TeacherGrade) item);
                stmt.execute();
                stmt.clearBindings();
            }
        } catch (Exception e) {
            // Grades saved before the failure stay in the caller's transaction.
            e.printStackTrace();
        } finally {
            stmt.close();
        }
    }
}
