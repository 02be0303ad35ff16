package app.database;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * Static helpers for the class_summary table: the class-wise enrolment summary rows, kept in the
 * school_summary layout under their own name.
 */
public abstract class ClassSummaryTable {

    public static String getCreateTableSql() {
        // The table name is passed so class_summary gets the same layout and helpers as
        // school_summary.
        return SchoolSummaryTable.createTableSql("class_summary");
    }

    /**
     * Drops and rebuilds the table; the summaries come again with the next sync.
     */
    public static void upgradeTable(SQLiteDatabase db, int version) {
        // Drops the table and builds it again empty.
        SchoolSummaryTable.recreateTable(db, "class_summary");
    }

    public static void insertAll(ArrayList list, SQLiteDatabase db) {
        SchoolSummaryTable.insertAll(list, db, "class_summary");
    }

    public static ArrayList selectByWhere(String where) {
        return SchoolSummaryTable.selectByWhere(where, "class_summary");
    }
}
