package app.database;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * Static helpers for the table_school_results table: school PEC results saved on their own, in
 * the school_result layout under their own name.
 */
public abstract class SchoolResultTable {

    public static String getCreateTableSql() {
        // Same layout as EnrollmentSummaryTable; only the table name differs.
        return EnrollmentSummaryTable.createTableSql("table_school_results");
    }

    public static void insertAll(ArrayList list, SQLiteDatabase db) {
        // Rows go to this table, never the shared one.
        EnrollmentSummaryTable.insertAll(list, db, "table_school_results");
    }
}
