package app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;

import app.data.DatabaseHelper;
import pk.gov.dalvotra.sis.models.InstLeadershipModel;

/**
 * Static helpers for inst_leadership_table: the school's institutional leadership entries, one
 * per month and year, with whether the meeting was held and how many teachers attended. The
 * leadership sync empties this table by name before saving the server's rows.
 */
public abstract class EnrolledStudentTable {

    public static void bindEntry(SQLiteStatement stmt, InstLeadershipModel model) {
        // A null value is stored as the text "null".
        stmt.bindString(1, "" + model.getMonth());
        stmt.bindString(2, "" + model.getYear());
        stmt.bindString(3, "" + model.getWas_meeting_held());
        stmt.bindString(4, "" + model.getTeachers_count());
    }

    /**
     * One row per month and year, so saving a month again replaces its row.
     */
    public static String getCreateTableSql() {
        return "CREATE TABLE inst_leadership_table (pk_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "month VARCHAR," +
                "year VARCHAR," +
                "was_meeting_held VARCHAR," +
                "teachers_count VARCHAR," +
                "UNIQUE (month, year))";
    }

    private static String getInsertSql() {
        // OR REPLACE deletes the old row for a repeated month and year and inserts a new one, so
        // that entry gets a new pk_id and moves to the end of selectAll.
        return "INSERT OR REPLACE INTO inst_leadership_table (month , year , was_meeting_held , teachers_count ) " +
                "VALUES (?,?,?,?)";
    }

    /**
     * Runs inside the caller's transaction and leaves committing to it. A failing row stops the
     * loop; the statement is always closed.
     */
    public static void insertAll(ArrayList list, SQLiteDatabase db) {
        SQLiteStatement stmt = db.compileStatement(getInsertSql());
        try {
            for (Object item : list) {
                // If the list holds any other type, the cast throws, which is caught below and
                // ends the loop.
                bindEntry(stmt, (InstLeadershipModel) item);
                stmt.execute();
                stmt.clearBindings();
            }
        } catch (Exception e) {
            // Rows executed before the failure stay in the caller's transaction, and the rest of
            // the list is skipped.
            e.printStackTrace();
        } finally {
            stmt.close();
        }
    }

    /**
     * Every entry in the order saved. Returns the rows read so far if the query throws.
     */
    public static ArrayList selectAll() {
        ArrayList<InstLeadershipModel> list = new ArrayList<>();
        try {
            // Passing null for the columns selects every column. Each one is then found by name,
            // so the column order in the table does not matter.
            Cursor cursor = DatabaseHelper.getInstance().getReadableDatabase().query("inst_leadership_table", null,
                    null, null, null, null, "pk_id ASC", null);
            try {
                while (cursor.moveToNext()) {
                    InstLeadershipModel model = new InstLeadershipModel();
                    // A missing column throws here, and the catch below returns the rows read so
                    // far.
                    model.setMonth(cursor.getString(cursor.getColumnIndexOrThrow("month")));
                    model.setYear(cursor.getString(cursor.getColumnIndexOrThrow("year")));
                    model.setWas_meeting_held(cursor.getString(cursor.getColumnIndexOrThrow("was_meeting_held")));
                    model.setTeachers_count(cursor.getString(cursor.getColumnIndexOrThrow("teachers_count")));
                    list.add(model);
                }
            } finally {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
