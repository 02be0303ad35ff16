/*
 * Stores and reads districts in table_districts: insertDistricts compiles one INSERT OR REPLACE,
 * binds each District through bindDistrict and executes it, while getDistricts passes a
 * name-sorted SELECT to DbQueries.queryList.
 */
package app.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;

import app.data.DbQueries;
import pk.gov.dalvotra.sis.models.District;

public abstract class DistrictTable {


    /**
     * a data binder for District object
     */
    public static void bindDistrict(SQLiteStatement stmt, District entry) {
        // String concatenation turns a null id or name into the text null instead of binding SQL
        // NULL.
        stmt.bindString(1, "" + entry.getDistrictId());
        stmt.bindString(2, "" + entry.getName());

    }

    public static ArrayList getDistricts() {
        try {
            String selectQuery = "SELECT district_id, district_name FROM  table_districts ORDER BY district_name ASC";
            return DbQueries.queryList(selectQuery);
        } catch (Exception e) {
            e.printStackTrace();
            // Callers get null rather than an empty list when the query throws.
            return null;
        }
    }

    public static String getCreateTableSql() {
        return "CREATE TABLE table_districts (district_id VARCHAR PRIMARY KEY, district_name VARCHAR)";
    }

    private static String getInsertSql() {
        // district_id is the primary key, so a repeated id replaces the earlier row instead of
        // failing.
        return "INSERT OR REPLACE INTO table_districts (district_id , district_name ) VALUES (?,?)";
    }

    public static void insertDistricts(ArrayList list, SQLiteDatabase db) {
        SQLiteStatement stmt = db.compileStatement(getInsertSql());

        try {
            // Each element must be a District; any other type throws ClassCastException, which is
            // caught below and ends the loop, while rows already executed stay.
            for (Object obj : list) {
                bindDistrict(stmt, (District) obj);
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
