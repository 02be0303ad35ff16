/*
 * Stores the mapping of teacher types to designations in table_teacher_types_designation.
 * insertAll writes each TypeDesignation through the compiled insert that bindDesignation fills.
 * Rows are keyed by the text sttd_id, so inserting an id that is already present replaces that
 * row.
 */
package app.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;

import pk.gov.dalvotra.sis.models.TypeDesignation;

public abstract class TypeDesignationTable {

    public static void bindDesignation(SQLiteStatement stmt, TypeDesignation data){
        // Seven values in insert column order; a null field is stored as the text "null" because
        // of the empty-string prefix.
        stmt.bindString(1, ""+data.getSttd_id());
        stmt.bindString(2, ""+data.getSttd_type_idFk());
        stmt.bindString(3, ""+data.getSttd_designation_idFk());
        stmt.bindString(4, ""+data.getS_created_at());
        stmt.bindString(5, ""+data.getS_created_by());
        stmt.bindString(6, ""+data.getS_updated_at());
        stmt.bindString(7, ""+data.getS_updated_by());
    }

    public static String getCreateTableSql(){
        return "CREATE TABLE table_teacher_types_designation (" +
                "sttd_id VARCHAR PRIMARY KEY," +
                " sttd_type_idFk VARCHAR," +
                " sttd_designation_idFk VARCHAR," +
                " created_at VARCHAR," +
                "created_by VARCHAR," +
                "updated_at VARCHAR," +
                "updated_by VARCHAR)";
    }

    private static String getInsertSql(){
        return "INSERT OR REPLACE INTO table_teacher_types_designation (" +
                "sttd_id ," +
                " sttd_type_idFk ," +
                " sttd_designation_idFk ," +
                " created_at ," +
                "created_by ," +
                "updated_at ," +
                "updated_by " +
                ") VALUES (?,?,?,?,?,?, ?)";
    }

    public static void insertAll(ArrayList<TypeDesignation> list, SQLiteDatabase db){

        final SQLiteStatement stmt = db.compileStatement(getInsertSql());

        try {
            // Unlike TeacherTypeTable, a failing row stops the loop here. Earlier rows stay
            // written, and no transaction is marked.
            for (TypeDesignation d : list){
                bindDesignation(stmt, d);
                stmt.execute();
                stmt.clearBindings();
            }

        } catch (Exception e){
            e.printStackTrace();
        } finally {
            stmt.close();
        }

    }

}
