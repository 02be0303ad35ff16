/*
 * Stores and reads the teacher-disability lookup list in school_teacher_disability, keyed by
 * std_id. insertAll writes STDisability models through one compiled INSERT OR REPLACE statement,
 * and selectAll returns id/name pairs sorted by name.
 */
package app.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;

import app.data.DbQueries;
import pk.gov.dalvotra.sis.models.STDisability;

public abstract class StDisabilityTable {

    /**
     * Each value is string-concatenated, so a null becomes the text "null". The indexes follow the
     * column order of insertSql.
     */
    public static void bindDisability(SQLiteStatement statement, STDisability disability){

        statement.bindString(1,""+disability.getStd_id());
        statement.bindString(2,""+disability.getStd_name());
        statement.bindString(3,""+disability.getS_created_at());
        statement.bindString(4,""+disability.getS_created_by());
        statement.bindString(5,""+disability.getS_updated_at());
        statement.bindString(6,""+disability.getS_updated_by());
    }

    /**
     * Returns null on a query failure rather than an empty list.
     */
    public static ArrayList selectAll() {
        try {
            String sql = "SELECT std_id, std_name FROM  school_teacher_disability ORDER BY std_name ASC";
            return DbQueries.queryList(sql);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String createTableSql() {
        return "CREATE TABLE school_teacher_disability "
                + "(std_id VARCHAR PRIMARY KEY, "
                + "std_name VARCHAR, "
                + "created_at VARCHAR,"
                + "created_by VARCHAR,"
                + "updated_at VARCHAR,"
                + "updated_by VARCHAR)";
    }

    private static String insertSql() {
        // std_id is the primary key, so a row with an existing id overwrites the old row instead
        // of raising a conflict.
        return "INSERT OR REPLACE INTO school_teacher_disability "
                + "(std_id , "
                + "std_name , "
                + "created_at ,"
                + "created_by ,"
                + "updated_at ,"
                + "updated_by "
                + ") VALUES (?,?,?,?,?, ?)";
    }

    /**
     * Rows executed before a failure remain. The exception is printed, and the statement is closed
     * in finally.
     */
    public static void insertAll(ArrayList<STDisability> list, SQLiteDatabase db){
        SQLiteStatement statement = db.compileStatement(insertSql());
        try{
            for(STDisability item : list){
                bindDisability(statement, item);
                statement.execute();
                statement.clearBindings();
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        finally {
            statement.close();
        }
    }
}
