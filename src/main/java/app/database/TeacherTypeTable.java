/*
 * Keeps the teacher type lookup list in table_teacher_types, keyed by stt_id. insertAll writes
 * each TeacherType through the compiled insert that bindTeacherType fills, and queryAll reads id
 * and name pairs back through DbQueries.
 */
package app.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;

import app.data.DbQueries;
import pk.gov.dalvotra.sis.models.TeacherType;

public abstract class TeacherTypeTable {

    public static void bindTeacherType(SQLiteStatement stmt, TeacherType data){
        // Values are bound as text in insert column order, and a repeated stt_id replaces the
        // earlier row through INSERT OR REPLACE.
        stmt.bindString(1, ""+data.getStt_id());
        stmt.bindString(2, ""+data.getStt_name());
        stmt.bindString(3, ""+data.getS_created_at());
        stmt.bindString(4, ""+data.getS_created_by());
        stmt.bindString(5, ""+data.getS_updated_at());
        stmt.bindString(6, ""+data.getS_updated_by());
    }

    public static String getCreateTableSql(){
        return "CREATE TABLE table_teacher_types (" +
                "stt_id INTEGER PRIMARY KEY," +
                " stt_name VARCHAR," +
                " created_at VARCHAR," +
                "created_by VARCHAR," +
                "updated_at VARCHAR," +
                "updated_by VARCHAR)";
    }


    /**
     * Only id and name are selected; DbQueries.queryList returns them as SpinnerItems.
     */
    public static ArrayList queryAll(){
        String query = "SELECT stt_id, stt_name FROM  table_teacher_types";

        return DbQueries.queryList(query);
    }


    private static String getInsertSql(){
        return "INSERT OR REPLACE INTO table_teacher_types (" +
                "stt_id ," +
                " stt_name ," +
                " created_at ," +
                "created_by ," +
                "updated_at ," +
                "updated_by " +
                ") VALUES (?,?,?,?,?,?)";
    }

    public static void insertAll(ArrayList<TeacherType> list, SQLiteDatabase db){

        final SQLiteStatement stmt = db.compileStatement(getInsertSql());

        try {
            for (TeacherType d : list){
                // Each row has its own try, so a failing row is logged and skipped while the rest
                // are still written.
                try {
                    bindTeacherType(stmt, d);
                    stmt.execute();
                } catch (Exception e){
                    e.printStackTrace();
                }
                // Bindings are cleared even after a failure, so a skipped row's values never carry
                // into the next one.
                stmt.clearBindings();
            }

        } catch (Exception e){
            e.printStackTrace();
        } finally {
            stmt.close();
        }

    }

}
