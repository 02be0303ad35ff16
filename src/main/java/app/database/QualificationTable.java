package app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;

import app.data.DatabaseHelper;
import pk.gov.dalvotra.sis.models.DesignationSubject;
import pk.gov.dalvotra.sis.models.SpinnerItem;

/**
 * Static helpers for the table_designation_subjects lookup table, which links each designation to
 * the subjects taught under it, keyed on stds_id.
 */
public abstract class QualificationTable {

    /**
     * Bind positions follow the column order in getInsertSql, 1 to 7. Change both together.
     */
    public static void bindDesignationSubject(SQLiteStatement stmt, DesignationSubject data) {
        // A null value is stored as the text "null".
        stmt.bindString(1, "" + data.getStds_id());
        // Every column is VARCHAR, so values are bound as their text form.
        stmt.bindString(2, "" + data.getStds_designation_idFk());
        stmt.bindString(3, "" + data.getStds_subject_idFk());
        stmt.bindString(4, "" + data.getS_created_at());
        stmt.bindString(5, "" + data.getS_created_by());
        stmt.bindString(6, "" + data.getS_updated_at());
        stmt.bindString(7, "" + data.getS_updated_by());
    }

    /**
     * stds_id is the only key, so one designation may be linked to the same subject under several
     * ids.
     */
    public static String getCreateTableSql() {
        return "CREATE TABLE table_designation_subjects (" +
                "stds_id VARCHAR PRIMARY KEY," +
                " stds_designation_idFk VARCHAR," +
                " stds_subject_idFk VARCHAR," +
                " created_at VARCHAR," +
                "created_by VARCHAR," +
                "updated_at VARCHAR," +
                "updated_by VARCHAR)";
    }

    /**
     * The subjects linked to the designation, as SpinnerItems of the teacher_subjects id and name,
     * sorted by name. Returns the items read so far if the query throws.
     */
    public static ArrayList select(String designationId) {
        ArrayList<SpinnerItem> subjects = new ArrayList<>();
        try {
            // A link whose subject has no teacher_subjects row is left out by the inner join. A
            // null designationId is sent as "null" and matches only rows saved with that text.
            Cursor cursor = DatabaseHelper.getInstance().getReadableDatabase().rawQuery(
                    "SELECT s.sts_id, s.sts_name FROM table_designation_subjects AS ds" +
                            " INNER JOIN teacher_subjects AS s ON s.sts_id = ds.stds_subject_idFk" +
                            " WHERE ds.stds_designation_idFk = ? ORDER BY s.sts_name ASC",
                    new String[]{"" + designationId});
            try {
                while (cursor.moveToNext()) {
                    SpinnerItem item = new SpinnerItem();
                    // Column positions follow the SELECT list: 0 is sts_id, 1 is sts_name.
                    item.setItem_id(cursor.getString(0));
                    item.setItem_name(cursor.getString(1));
                    subjects.add(item);
                }
            } finally {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return subjects;
    }

    private static String getInsertSql() {
        // stds_id is the primary key, so saving an existing link overwrites its row.
        return "INSERT OR REPLACE INTO table_designation_subjects (" +
                "stds_id ," +
                " stds_designation_idFk ," +
                " stds_subject_idFk ," +
                " created_at ," +
                "created_by ," +
                "updated_at ," +
                "updated_by " +
                ") VALUES (?,?,?,?,?,?,?)";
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
                bindDesignationSubject(stmt, (DesignationSubject) item);
                stmt.execute();
                // Every position is bound again on the next row, so this only drops the previous
                // row's values.
                stmt.clearBindings();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            stmt.close();
        }
    }
}
