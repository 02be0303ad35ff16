/*
 * Keeps a two-column list of pp_id/pp_name pairs in table_pp, filled by insertAll through one
 * compiled statement and queried by id.
 */
package app.database;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;

import app.data.DbQueries;
import pk.gov.dalvotra.sis.models.PPModel;

public abstract class PpTable {

    /**
     * Null fields are bound as empty strings, so this method never writes SQL NULL.
     */
    public static void bindPp(SQLiteStatement statement, PPModel pp){

        statement.bindString(1,""+(pp.getPpId()!=null?pp.getPpId():""));
        statement.bindString(2,""+(pp.getPpName()!=null?pp.getPpName():""));
    }

    public static String createTableSql() {
        return "CREATE TABLE table_pp "
                + "(pp_id VARCHAR, "
                + "pp_name VARCHAR)";
    }

    /**
     * A null or blank id returns an empty list without querying, and sqlEscapeString quotes the id
     * for the WHERE text. A query failure returns null instead.
     */
    public static ArrayList selectByPpId(String ppId) {
        try {
            if (ppId != null && ppId.trim().length() != 0) {
                String sql = "SELECT pp_id, pp_name FROM table_pp WHERE pp_id = " + DatabaseUtils.sqlEscapeString(ppId) + " ORDER BY pp_name ASC";

                return DbQueries.queryList(sql);
            }
            return new ArrayList<>();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String insertSql() {
        // The table has no primary key or unique column, so OR REPLACE never finds a conflict and
        // every insert adds a row, duplicates included.
        return "INSERT OR REPLACE INTO table_pp "
                + "(pp_id , "
                + "pp_name "
                + ") VALUES (?,?)";
    }

    public static void insertAll(ArrayList<PPModel> list, SQLiteDatabase db) {
        SQLiteStatement statement = db.compileStatement(insertSql());
        try {
            for (PPModel item : list) {
                bindPp(statement, item);
                statement.execute();
                statement.clearBindings();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            statement.close();
        }
    }
}
