/*
 * Writes batches of TransferResultModel rows through one compiled statement, binding each subject
 * result as text.
 */
package app.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;

import pk.gov.dalvotra.sis.models.TransferResultModel;

/**
 * Builds table_transfer_results and writes rows into it: one row per year and class, so saving a
 * year and class again replaces its row.
 */
public abstract class TransferResultTable {

    /**
     * The UNIQUE pair drives the REPLACE in saveAll: the conflicting row is deleted and a new one
     * is inserted with a fresh pk_id. pk_id values therefore do not stay stable across saves.
     */
    public static String getCreateTableSql() {
        return "CREATE TABLE table_transfer_results (pk_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "result_year VARCHAR," +
                "result_class VARCHAR," +
                "result_english VARCHAR," +
                "result_urdu VARCHAR," +
                "result_science VARCHAR," +
                "result_math VARCHAR," +
                "result_islamiat VARCHAR," +
                "result_ethics VARCHAR," +
                "UNIQUE (result_year, result_class))";
    }

    public static void saveAll(ArrayList list, SQLiteDatabase db){
        String sql = "INSERT OR REPLACE INTO table_transfer_results (result_year " +
                ", result_class " +
                ", result_english " +
                ", result_urdu " +
                ", result_science " +
                ", result_math " +
                ", result_islamiat " +
                ", result_ethics ) " +
                "VALUES (?,?,?,?,?,?,?,?)";
        SQLiteStatement ps = db.compileStatement(sql);
        try{
            // The first failing item, such as one that is not a TransferResultModel, stops the
            // loop and is only printed. Items before it are already written.
            for(Object item : list){
                TransferResultModel row = (TransferResultModel) item;
                bindResult(ps,row);
                ps.execute();
                ps.clearBindings();
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }finally {
            ps.close();
        }
    }

    /**
     * Concatenation turns nulls into the text "null". Two rows with a null year and the same class
     * therefore still collide on the UNIQUE constraint, which SQL NULLs would not.
     */
    public static void bindResult(SQLiteStatement ps, TransferResultModel row){
        ps.bindString(1,""+row.getResult_year());
        ps.bindString(2,""+row.getResult_class());
        ps.bindString(3,""+row.getResult_english());
        ps.bindString(4,""+row.getResult_urdu());
        ps.bindString(5,""+row.getResult_science());
        ps.bindString(6,""+row.getResult_math());
        ps.bindString(7,""+row.getResult_islamiat());
        ps.bindString(8,""+row.getResult_ethics());
    }
}
