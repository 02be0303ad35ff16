/*
 * Builds the attendance_sheet table and writes one CommonInfo record into it through the shared
 * DatabaseHelper.
 */
package app.database;

import android.database.sqlite.SQLiteDatabase;

import app.data.DatabaseHelper;
import pk.gov.dalvotra.sis.models.CommonInfo;

/**
 * Saves attendance sheet records into the attendance_sheet table and builds that table.
 */
public abstract class AttendanceSheetSaver {

    /**
     * The attendance columns of table_attendance_revamped plus the location and audit columns
     * that CommonInfo.getContentValues writes.
     */
    public static String getCreateTableSql() {
        return "CREATE TABLE attendance_sheet (pk_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                " student_id VARCHAR," +
                " student_name VARCHAR," +
                " student_father_name VARCHAR," +
                " student_class_id VARCHAR," +
                " student_class_name VARCHAR," +
                " student_section_id VARCHAR," +
                " student_section_name VARCHAR," +
                " attendance_date VARCHAR," +
                " attendance_status VARCHAR," +
                " district_idFk VARCHAR," +
                " tehsil_idFk VARCHAR," +
                " markaz_idFk VARCHAR," +
                " school_idFk VARCHAR," +
                " created_at VARCHAR," +
                " created_by VARCHAR," +
                " updated_at VARCHAR," +
                " updated_by VARCHAR)";
    }

    public static void saveAttendanceSheet(CommonInfo info, SQLiteDatabase db){
        DatabaseHelper dbHelper = DatabaseHelper.getInstance();
        // A null database means the caller has no connection to pass, so the singleton's writable
        // one is used instead.
        if(db == null){db = dbHelper.getWritableDatabase();}

        // insertRecord receives both the column values and the CommonInfo itself, and it does the
        // actual write.
        dbHelper.insertRecord(db, "attendance_sheet", info.getContentValues(), info);
    }
}
