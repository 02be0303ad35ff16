/*
 * Keeps teacher subjects in the local SQLite table teacher_subjects, keyed by sts_id. saveSubjects
 * writes a batch through one compiled INSERT OR REPLACE statement, so an already stored sts_id is
 * overwritten. getSubjects reads sts_id and sts_name back, sorted by name, through
 * DbQueries.queryList.
 */
package app.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;

import app.data.DbQueries;
import pk.gov.dalvotra.sis.models.Subject;

public abstract class TeacherSubjectDao {
    /**
     * Binds the six values at indexes 1 to 6, matching the column order of insertSql. The
     * empty-string concatenation turns a null getter result into the text null rather than passing
     * null to bindString.
     */
    public static void bindSubject(SQLiteStatement stmt, Subject subject) {
        stmt.bindString(1, subject.getSts_id() + "");
        stmt.bindString(2, subject.getSts_name() + "");
        stmt.bindString(3, subject.getS_created_at() + "");
        stmt.bindString(4, subject.getS_created_by() + "");
        stmt.bindString(5, subject.getS_updated_at() + "");
        stmt.bindString(6, subject.getS_updated_by() + "");
    }

    /**
     * Returns null if the query throws; otherwise it returns whatever DbQueries.queryList built
     * from the two selected columns.
     */
    public static ArrayList getSubjects() {
        ArrayList subjects = null;
        try {
            String query = "SELECT sts_id, sts_name FROM " +
                    " teacher_subjects ORDER BY sts_name ASC";
            subjects = DbQueries.queryList(query);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return subjects;
    }

    public static String createTableSql() {
        return "CREATE TABLE teacher_subjects (sts_id VARCHAR PRIMARY KEY, sts_name VARCHAR, " +
                "created_at VARCHAR," +
                "created_by VARCHAR," +
                "updated_at VARCHAR," +
                "updated_by VARCHAR" +
                ")";
    }

    private static String insertSql() {
        return "INSERT OR REPLACE INTO teacher_subjects " +
                "(sts_id , sts_name , created_at ," +
                "created_by ," +
                "updated_at ," +
                "updated_by " +
                ") VALUES " +
                "(?,?,?,?,?, ?)";
    }

    /**
     * Compiles the insert once and reuses it, clearing the bindings after each row. The first
     * element that fails, or that is not a Subject, ends the loop, so later subjects are skipped;
     * finally closes the statement either way.
     */
    public static void saveSubjects(ArrayList subjects, SQLiteDatabase db) {
        final SQLiteStatement stmt = db.compileStatement(insertSql());

        try {
            for (Object subject : subjects) {
                bindSubject(stmt, (Subject) subject);
                stmt.execute();
                stmt.clearBindings();

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            stmt.close();
        }
    }
}
