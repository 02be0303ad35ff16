/*
 * Keeps a countries lookup table keyed by a text id. saveAll writes a batch of Country objects
 * through one compiled INSERT OR REPLACE, and getAll returns id and name pairs sorted by name.
 */
package app.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;

import app.data.DbQueries;
import pk.gov.dalvotra.sis.models.Country;

public abstract class CountryTable {

    public static String getCreateTableSql(){
        return   "CREATE TABLE countries (id VARCHAR PRIMARY KEY" +
                ", name VARCHAR" +
                ", created_at VARCHAR" +
                ",created_by VARCHAR" +
                ",updated_at VARCHAR" +
                ",updated_by VARCHAR)";
    }

    /**
     * Databases older than version 14 lose their countries rows here, because the table is dropped
     * and rebuilt empty. A failed DROP is only printed, but the CREATE sits outside the try, so
     * its failure propagates to the caller.
     */
    public static void upgrade(SQLiteDatabase db,int oldVersion){
        if(oldVersion < 14){
            try {
                db.execSQL("DROP TABLE IF EXISTS countries");
            }catch (Exception ex){
                ex.printStackTrace();
            }
            db.execSQL(CountryTable.getCreateTableSql());
        }
    }

    private static String getInsertSql(){
        return "INSERT OR REPLACE INTO countries (id " +
                ", name " +
                ", created_at " +
                ",created_by " +
                ",updated_at " +
                ",updated_by ) " +
                "VALUES (?,?,?,?,?, ?)";
    }


    /**
     * Because id is the primary key, saving a country whose id already exists replaces that row.
     * The first exception, such as a list item that is not a Country, ends the loop. Rows already
     * executed stay written unless the caller's transaction rolls back.
     */
    public static void saveAll(ArrayList list, SQLiteDatabase db){
        SQLiteStatement ps = db.compileStatement(getInsertSql());
        try{
            for(Object item : list){
                Country row = (Country) item;
                bindCountry(ps,row);
                ps.execute();
                ps.clearBindings();
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }finally {
            ps.close();
        }
    }

    public static ArrayList getAll(){
        ArrayList list = null;
        try {
            String sql =  "SELECT id, name FROM  countries ORDER BY name ASC";
            list =  DbQueries.queryList(sql);
        }catch (Exception ex){
            ex.printStackTrace();
            list = null;
        }
        return list;
    }

    /**
     * String concatenation turns a null field into the text "null", so no field is stored as SQL
     * NULL.
     */
    public static void bindCountry(SQLiteStatement ps, Country row){
        ps.bindString(1,""+row.getId());
        ps.bindString(2,""+row.getName());
        ps.bindString(3,""+row.getS_created_at());
        ps.bindString(4,""+row.getS_created_by());
        ps.bindString(5,""+row.getS_updated_at());
        ps.bindString(6,""+row.getS_updated_by());
    }
}
