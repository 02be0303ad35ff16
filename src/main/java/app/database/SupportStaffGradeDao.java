/*
 * Keeps support staff grades in a local SQLite table keyed by id. saveGrades writes a batch
 * through one compiled INSERT OR REPLACE statement, replacing any row whose id is already stored.
 * getGrades reads id and name back through DbQueries.queryList.
 */
package app.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;

import app.data.DbQueries;
import pk.gov.dalvotra.sis.models.SupportStaffGrade;

public abstract class SupportStaffGradeDao {

    /**
     * Binds the six values at indexes 1 to 6, in insertSql's column order. Appending an empty
     * string makes a null field the text null instead of passing null to bindString.
     */
    public static void bindGrade(SQLiteStatement stmt, SupportStaffGrade grade) {

        stmt.bindString(1, grade.getId() + "");
        stmt.bindString(2, grade.getName() + "");
        stmt.bindString(3, grade.getS_created_at() + "");
        stmt.bindString(4, grade.getS_created_by() + "");
        stmt.bindString(5, grade.getS_updated_at() + "");
        stmt.bindString(6, grade.getS_updated_by() + "");


    }

    public static String createTableSql() {
        return
                "CREATE TABLE SupportStaffGrades (id VARCHAR PRIMARY KEY, name VARCHAR, " +
                        "created_at VARCHAR," +
                        "created_by VARCHAR," +
                        "updated_at VARCHAR," +
                        "updated_by VARCHAR" +
                        ")";
    }

    /**
     * Sorts by the name cast to an integer, so names 2, 10, 9 come back as 2, 9, 10, where text
     * order would give 10, 2, 9. Names with no leading digits cast to 0 and sort first. The result
     * is null if the query throws.
     */
    public static ArrayList getGrades() {
        ArrayList grades = null;
        try {
            String query = "SELECT id, name FROM " +
                    " SupportStaffGrades ORDER BY cast(name as integer) ASC";
            grades = DbQueries.queryList(query);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return grades;
    }

    private static String insertSql() {
        return "INSERT OR REPLACE INTO SupportStaffGrades " +
                "(id , name , created_at ," +
                "created_by ," +
                "updated_at ," +
                "updated_by " +
                ") VALUES " +
                "(?,?,?,?,?, ?)";
    }

    /**
     * The compiled statement is bound, executed and cleared once per element. The first failure,
     * including an element that is not a SupportStaffGrade, stops the loop, so later grades are
     * not saved; finally closes the statement either way.
     */
    public static void saveGrades(ArrayList grades, SQLiteDatabase db) {
        SQLiteStatement stmt = db.compileStatement(insertSql());
        try {
            for (Object grade : grades) {
                bindGrade(stmt, (SupportStaffGrade) grade);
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
