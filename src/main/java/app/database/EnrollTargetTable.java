/*
 * Saves per-class enrollment targets into table_enrollment_target and reads them back capped by
 * school level. createTableSql and insertSql take the table name so the same schema and insert can
 * target another table, and the get wrappers fix it to table_enrollment_target.
 * insertEnrollTargets reuses one compiled statement and binds each EnrollTargetModel through
 * bindEnrollTarget.
 */
package app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import app.data.DatabaseHelper;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.models.EnrollTargetModel;

public abstract class EnrollTargetTable {

    /**
     * a data binder for Enrollment Target object
     */
    public static void bindEnrollTarget(SQLiteStatement stmt, EnrollTargetModel entry) {

        // Slot 1 (pk_id) is never bound, so it stays NULL and AUTOINCREMENT gives every insert a
        // new row; OR REPLACE therefore never replaces a row by class.
        stmt.bindString(2, entry.getClassId());
        stmt.bindString(3, entry.getInputTarget());
        stmt.bindString(4, entry.getMinTarget());

    }

    /**
     * Limits the rows by school type: LEVEL_PRIMARY reads at most 6, LEVEL_MIDDLE at most 9, LEVEL_HIGH at most 11, and any
     * other type reads all rows.
     */
    public static ArrayList getEnrollTargets(String schoolType) {
        ArrayList enrollTargetModels = new ArrayList();
        try {
            SQLiteDatabase db = DatabaseHelper.getInstance().getReadableDatabase();
            Cursor mCursor = db.query("table_enrollment_target", null, null, null, null, null, null, null);
            if (mCursor != null) {
                if (mCursor.getCount() > 0) {
                    int count = 0;
                    // count is the number of rows already read; for a primary school the check
                    // fires once count reaches 6, after rows 0 to 5, so six rows are returned.
                    while (count < mCursor.getCount()) {
                        if (schoolType.contentEquals(Constants.LEVEL_PRIMARY) && count > 5) {
                            break;
                        } else if (schoolType.contentEquals(Constants.LEVEL_MIDDLE) && count >8) {
                            break;
                        } else if (schoolType.contentEquals(Constants.LEVEL_HIGH) && count > 10) {
                            break;
                        }

                        // The cursor starts before the first row, so moving first and then reading
                        // visits the rows in table order.
                        mCursor.moveToNext();

                        EnrollTargetModel enrollTargetModel = new EnrollTargetModel();
                        enrollTargetModel.setClassId(mCursor.getString(mCursor.getColumnIndexOrThrow("class_id")));
                        enrollTargetModel.setInputTarget(mCursor.getString(mCursor.getColumnIndexOrThrow("input_target")));
                        enrollTargetModel.setMinTarget(mCursor.getString(mCursor.getColumnIndexOrThrow("min_target")));
                        enrollTargetModels.add(enrollTargetModel);
                        count = count + 1;
                    }
                    mCursor.close();
                }
            }
        } catch (Exception ex) {
            // The exception is printed, and the rows collected before it are still returned.
            ex.printStackTrace();
        }
        return enrollTargetModels;
    }

    public static String getCreateTableSql() {
        return createTableSql("table_enrollment_target");
    }

    public static String createTableSql(String tableName) {
        return "CREATE TABLE " + tableName + " (pk_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "class_id VARCHAR, " +
                "input_target VARCHAR, " +
                "min_target VARCHAR" +
                ")";
    }

    public static String getInsertSql() {
        return insertSql("table_enrollment_target");
    }

    public static String insertSql(String tableName) {
        return "INSERT OR REPLACE INTO " + tableName + " (pk_id , class_id , input_target , min_target " +
                ") VALUES (?,?,?,?)";

    }

    public static void insertEnrollTargets(List list, SQLiteDatabase db) {
        // An element that is not an EnrollTargetModel, or one with a null field that bindString
        // rejects, throws; the catch leaves earlier rows inserted and skips the rest.
        SQLiteStatement stmt = db.compileStatement(getInsertSql());

        try {
            for (Object obj : list) {
                bindEnrollTarget(stmt, (EnrollTargetModel) obj);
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
