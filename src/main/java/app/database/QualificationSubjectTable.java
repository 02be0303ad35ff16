/*
 * Holds the qualification-subject lookup table qual_subjects, keyed by id. insertAll writes
 * QualificationSubject models through a compiled INSERT OR REPLACE, selectAll reads id/name pairs
 * sorted by name, and upgradeTable rebuilds the table for older databases.
 */
package app.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;

import app.data.DbQueries;
import pk.gov.dalvotra.sis.models.QualificationSubject;

public abstract class QualificationSubjectTable {

    /**
     * Values are concatenated into strings, so a null field is stored as the text "null". The
     * index order must match the column list in insertSql.
     */
    public static void bindSubject(SQLiteStatement statement, QualificationSubject subject){

        statement.bindString(1,""+subject.getId());
        statement.bindString(2,""+subject.getName());
        statement.bindString(3,""+subject.getS_created_at());
        statement.bindString(4,""+subject.getS_created_by());
        statement.bindString(5,""+subject.getS_updated_at());
        statement.bindString(6,""+subject.getS_updated_by());
    }

    /**
     * Returns null when the query throws, and otherwise whatever DbQueries.queryList yields.
     */
    public static ArrayList selectAll() {
        try {
            String sql = "SELECT id, name FROM  qual_subjects ORDER BY name ASC";
            return DbQueries.queryList(sql);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String createTableSql() {
        return "CREATE TABLE qual_subjects "
                + "(id VARCHAR PRIMARY KEY, "
                + "name VARCHAR, "
                + "created_at VARCHAR,"
                + "created_by VARCHAR,"
                + "updated_at VARCHAR,"
                + "updated_by VARCHAR)";
    }

    private static String insertSql() {
        return "INSERT OR REPLACE INTO qual_subjects "
                + "(id , "
                + "name , "
                + "created_at ,"
                + "created_by ,"
                + "updated_at ,"
                + "updated_by "
                + ") VALUES (?,?,?,?,?, ?)";
    }

    /**
     * The first failing row stops the loop, and rows executed before it are kept. The statement is
     * closed in finally either way.
     */
    public static void insertAll(ArrayList<QualificationSubject> list, SQLiteDatabase db){
        SQLiteStatement statement = db.compileStatement(insertSql());
        try{
            for(QualificationSubject item : list){
                bindSubject(statement, item);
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
    /**
     * Only databases older than version 13 are rebuilt. The drop discards all stored subjects, and
     * a failing drop is only printed before CREATE runs.
     */
    public static void upgradeTable(SQLiteDatabase db, int oldVersion){
        if (oldVersion < 13) {
            try {
                db.execSQL("DROP TABLE IF EXISTS qual_subjects");
            }catch (Exception e){
                e.printStackTrace();
            }
            db.execSQL(createTableSql());
        }
    }
}
