package app.database;

import android.database.sqlite.SQLiteDatabase;

import app.data.DatabaseHelper;
import pk.gov.dalvotra.sis.models.CommonInfo;

public abstract class AttendanceSheetSaver {

    public static void saveAttendanceSheet(CommonInfo info, SQLiteDatabase db){
        DatabaseHelper dbHelper = DatabaseHelper.getInstance();
        // A null db falls back to the helper's writable database.
        if(db == null){db = dbHelper.getWritableDatabase();}

        dbHelper.insertRecord(db, "attendance_sheet", info.getContentValues(), info);
    }
}
