/*
 * Stores and reads the lookup list of life-threatening diseases in an SQLite table keyed by
 * stltd_id. insertAll binds each STLifeThreateningDisease into one compiled INSERT OR REPLACE
 * statement, and selectAll reads back id/name pairs sorted by name.
 */
package app.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;

import app.data.DbQueries;
import pk.gov.dalvotra.sis.models.STLifeThreateningDisease;

public abstract class LifeThreateningDiseaseTable {

    /**
     * Binds the six placeholders in the column order of insertSql. Each value goes through string
     * concatenation, so a null field is stored as the text "null" rather than SQL NULL.
     */
    public static void bindDisease(SQLiteStatement statement, STLifeThreateningDisease disease){

        statement.bindString(1,""+disease.getSt_ltd_id());
        statement.bindString(2,""+disease.getSt_ltd_name());
        statement.bindString(3,""+disease.getS_created_at());
        statement.bindString(4,""+disease.getS_created_by());
        statement.bindString(5,""+disease.getS_updated_at());
        statement.bindString(6,""+disease.getS_updated_by());
    }

    /**
     * Returns null, not an empty list, when the query throws, so callers must tell the two apart.
     */
    public static ArrayList selectAll() {
        try {
            String sql = "SELECT stltd_id, stltd_name FROM  school_teacher_life_threatening_disease ORDER BY stltd_name ASC";
            return DbQueries.queryList(sql);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String createTableSql() {
        return "CREATE TABLE school_teacher_life_threatening_disease "
                + "(stltd_id VARCHAR PRIMARY KEY, "
                + "stltd_name VARCHAR, "
                + "created_at VARCHAR,"
                + "created_by VARCHAR,"
                + "updated_at VARCHAR,"
                + "updated_by VARCHAR)";
    }

    private static String insertSql() {
        // Because stltd_id is the primary key, a second row with the same id replaces the first
        // instead of failing.
        return "INSERT OR REPLACE INTO school_teacher_life_threatening_disease "
                + "(stltd_id , "
                + "stltd_name , "
                + "created_at ,"
                + "created_by ,"
                + "updated_at ,"
                + "updated_by "
                + ") VALUES (?,?,?,?,?, ?)";
    }

    public static void insertAll(ArrayList<STLifeThreateningDisease> list, SQLiteDatabase db){
        SQLiteStatement statement = db.compileStatement(insertSql());
        try{
            for(STLifeThreateningDisease item : list){
                bindDisease(statement, item);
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
