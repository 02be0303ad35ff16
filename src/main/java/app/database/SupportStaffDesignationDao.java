/*
 * Keeps support staff designations in a local SQLite table keyed by id. saveDesignations writes a
 * batch through one compiled INSERT OR REPLACE statement, so saving an id that is already stored
 * replaces that row. getDesignations reads back id and name, sorted by name, through
 * DbQueries.queryList.
 */
package app.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;

import app.data.DbQueries;
import pk.gov.dalvotra.sis.models.SupportStaffDesignation;

public abstract class SupportStaffDesignationDao {
    /**
     * Binds the six values at indexes 1 to 6, in the column order of insertSql. Appending an empty
     * string turns each value into text and a null field into the text null, so bindString never
     * receives a null argument.
     */
    public static void bindDesignation(SQLiteStatement stmt, SupportStaffDesignation designation) {
        stmt.bindString(1, designation.getId() + "");
        stmt.bindString(2, designation.getName() + "");
        stmt.bindString(3, designation.getS_created_at() + "");
        stmt.bindString(4, designation.getS_created_by() + "");
        stmt.bindString(5, designation.getS_updated_at() + "");
        stmt.bindString(6, designation.getS_updated_by() + "");
    }

    public static String createTableSql() {
        return
                "CREATE TABLE SupportStaffDesignation (id VARCHAR PRIMARY KEY, name VARCHAR, " +
                        "created_at VARCHAR," +
                        "created_by VARCHAR," +
                        "updated_at VARCHAR," +
                        "updated_by VARCHAR" +
                        ")";
    }

    /**
     * Returns null if the query throws; otherwise it returns what DbQueries.queryList produced.
     */
    public static ArrayList getDesignations() {
        ArrayList designations = null;
        try {
            String query = "SELECT id, name FROM " +
                    " SupportStaffDesignation ORDER BY name ASC";
            designations = DbQueries.queryList(query);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return designations;
    }

    private static String insertSql() {
        return "INSERT OR REPLACE INTO SupportStaffDesignation " +
                "(id , name , created_at ," +
                "created_by ," +
                "updated_at ," +
                "updated_by " +
                ") VALUES " +
                "(?,?,?,?,?, ?)";
    }

    /**
     * One compiled statement is reused for every element, with its bindings cleared between rows.
     * The first failing element, including one that is not a SupportStaffDesignation, ends the
     * loop, so the elements after it are not saved; finally closes the statement either way.
     */
    public static void saveDesignations(ArrayList designations, SQLiteDatabase db) {
        final SQLiteStatement stmt = db.compileStatement(insertSql());
        try {
            for (Object designation : designations) {
                bindDesignation(stmt, (SupportStaffDesignation) designation);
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
