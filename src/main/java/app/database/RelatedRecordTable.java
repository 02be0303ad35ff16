package app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;

import app.data.DatabaseHelper;
import pk.gov.dalvotra.sis.models.SpinnerItem;
import pk.gov.dalvotra.sis.models.Tehsil;

/**
 * Static helpers for the table_tehsils lookup table: each tehsil, keyed on tehsil_id, with the
 * district it belongs to. It is saved and read together with table_districts.
 */
public abstract class RelatedRecordTable {

    /**
     * Bind positions follow the column order in getInsertSql: id, name, district.
     */
    public static void bindTehsil(SQLiteStatement stmt, Tehsil tehsil) {
        // A null value is stored as the text "null".
        stmt.bindString(1, "" + tehsil.getTehsilId());
        stmt.bindString(2, "" + tehsil.getName());
        stmt.bindString(3, "" + tehsil.getDistrictId());
    }

    /**
     * district_idFk has no foreign-key constraint, so a tehsil may name a district that is not
     * stored.
     */
    public static String getCreateTableSql() {
        return "CREATE TABLE table_tehsils (tehsil_id VARCHAR PRIMARY KEY, tehsil_name VARCHAR, district_idFk VARCHAR)";
    }

    /**
     * Tehsil id and name pairs of the district, sorted by name. Returns the items read so far if
     * the query throws.
     */
    public static ArrayList selectWhere(String districtId) {
        ArrayList<SpinnerItem> tehsils = new ArrayList<>();
        try {
            // A null districtId is sent as "null" and matches only rows saved with that text.
            Cursor cursor = DatabaseHelper.getInstance().getReadableDatabase().rawQuery(
                    "SELECT tehsil_id, tehsil_name FROM table_tehsils WHERE district_idFk = ? ORDER BY tehsil_name ASC",
                    new String[]{"" + districtId});
            try {
                while (cursor.moveToNext()) {
                    SpinnerItem item = new SpinnerItem();
                    // Column positions follow the SELECT list: 0 is tehsil_id, 1 is tehsil_name.
                    item.setItem_id(cursor.getString(0));
                    item.setItem_name(cursor.getString(1));
                    tehsils.add(item);
                }
            } finally {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tehsils;
    }

    private static String getInsertSql() {
        // tehsil_id is the primary key, so saving an existing tehsil overwrites its row.
        return "INSERT OR REPLACE INTO table_tehsils (tehsil_id , tehsil_name , district_idFk ) VALUES (?,?,?)";
    }

    /**
     * Runs inside the caller's transaction and leaves committing to it. A failing row stops the
     * loop; the statement is always closed.
     */
    public static void insertAll(ArrayList list, SQLiteDatabase db) {
        // Compiled once and reused for every row.
        SQLiteStatement stmt = db.compileStatement(getInsertSql());
        try {
            for (Object item : list) {
                bindTehsil(stmt, (Tehsil) item);
                stmt.execute();
                stmt.clearBindings();
            }
        } catch (Exception e) {
            // The exception does not reach the caller. Rows run before it stay in the caller's
            // transaction.
            e.printStackTrace();
        } finally {
            stmt.close();
        }
    }
}
