package app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.HashSet;

import app.data.DatabaseHelper;
import app.data.DbQueries;
import pk.gov.dalvotra.sis.models.Designation;

/**
 * Static helpers for the table_designation lookup table: each teacher designation, keyed on
 * std_id, with the lowest and highest grade it may be held at.
 */
public abstract class TeacherDesignationTable {

    /**
     * Name and type of every column after the std_id key.
     */
    private static final String[][] COLUMN_TYPES = {
            {"std_name", "VARCHAR"},
            {"min_grade", "VARCHAR"},
            {"max_grade", "VARCHAR"},
    };

    /**
     * Bind positions follow getInsertSql: id, name, min grade, max grade.
     */
    public static void bindDesignation(SQLiteStatement stmt, Designation designation) {
        // A null value is stored as the text "null".
        stmt.bindString(1, "" + designation.getStd_id());
        stmt.bindString(2, "" + designation.getStd_name());
        stmt.bindString(3, "" + designation.getMin_grade());
        stmt.bindString(4, "" + designation.getMax_grade());
    }

    public static String getCreateTableSql() {
        // Columns come from COLUMN_TYPES, so create and upgrade agree. getInsertSql,
        // bindDesignation and getAll name columns by hand and must change with it.
        StringBuilder sql = new StringBuilder("CREATE TABLE table_designation (std_id VARCHAR PRIMARY KEY");
        for (String[] column : COLUMN_TYPES) {
            sql.append(", ").append(column[0]).append(" ").append(column[1]);
        }
        return sql.append(")").toString();
    }

    /**
     * Adds each current column the table lacks; existing rows read '' in it. A missing table is
     * left alone.
     */
    public static void upgradeTable(SQLiteDatabase db, int oldVersion) {
        HashSet<String> existing = new HashSet<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(table_designation)", null);
        try {
            while (cursor.moveToNext()) {
                existing.add(cursor.getString(cursor.getColumnIndexOrThrow("name")));
            }
        } finally {
            cursor.close();
        }
        // No columns means no table. ALTER TABLE would throw, and the create statement builds
        // every column anyway.
        if (existing.isEmpty()) {
            return;
        }
        // oldVersion is not used. Running again adds nothing, since columns already present are
        // skipped.
        for (String[] column : COLUMN_TYPES) {
            if (!existing.contains(column[0])) {
                // Added columns go at the end of the table. Reads and inserts name their columns,
                // so the order does not matter.
                db.execSQL("ALTER TABLE table_designation ADD COLUMN " + column[0] + " " + column[1] + " DEFAULT ''");
            }
        }
    }

    /**
     * Designation id and name pairs sorted by name. Returns null if the query throws.
     */
    public static ArrayList getDesignations() {
        try {
            return DbQueries.queryList("SELECT std_id, std_name FROM table_designation ORDER BY std_name ASC");
        } catch (Exception e) {
            e.printStackTrace();
            // Callers must tell this null apart from an empty list.
            return null;
        }
    }

    /**
     * Every designation with its grade range, sorted by name. Returns the rows read so far if
     * the query throws.
     */
    public static ArrayList getAll() {
        ArrayList<Designation> list = new ArrayList<>();
        try {
            // Sorted by name like getDesignations, so both give designations in the same order.
            Cursor cursor = DatabaseHelper.getInstance().getReadableDatabase().query("table_designation", null, null,
                    null, null, null, "std_name ASC", null);
            try {
                while (cursor.moveToNext()) {
                    Designation designation = new Designation();
                    designation.setStd_id(cursor.getString(cursor.getColumnIndexOrThrow("std_id")));
                    designation.setStd_name(cursor.getString(cursor.getColumnIndexOrThrow("std_name")));
                    designation.setMin_grade(cursor.getString(cursor.getColumnIndexOrThrow("min_grade")));
                    designation.setMax_grade(cursor.getString(cursor.getColumnIndexOrThrow("max_grade")));
                    list.add(designation);
                }
            } finally {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    private static String getInsertSql() {
        // std_id is the primary key, so saving an existing designation overwrites its row.
        return "INSERT OR REPLACE INTO table_designation (std_id , std_name , min_grade , max_grade ) VALUES (?,?,?,?)";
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
                bindDesignation(stmt, (Designation) item);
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
