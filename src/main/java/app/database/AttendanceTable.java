/*
 * Keeps per-student attendance rows in table_attendance_revamped. insertAll writes AttendanceModel
 * rows with a compiled INSERT OR REPLACE, queryWhere reads rows that match a raw WHERE clause back
 * into models through readAttendance, and deleteWhere removes rows by the same kind of clause. The
 * table-name overloads of the create and insert SQL reuse the same column layout under another
 * name, while the no-argument forms target table_attendance_revamped. upgrade adds the student_id
 * column for databases coming from schema version 36.
 */
package app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import app.data.DatabaseHelper;
import pk.gov.dalvotra.sis.models.AttendanceModel;
import pk.gov.dalvotra.sis.utils.AppUtil;

public abstract class AttendanceTable {

    // Parameter 1 (pk_id) is left unbound so the key is generated.
    public static void bindAttendance(SQLiteStatement stmt, AttendanceModel data){
        // Indices follow the column list in getInsertSql: 2 is student_name through 9
        // attendance_status, and 10 is student_id, which comes last in the insert but second in
        // the CREATE statement. Android's bindString throws on null, so the fields that are not
        // passed through AppUtil.getValue must be set.
        stmt.bindString(2, data.getStudentName());
        stmt.bindString(3, data.getFatherName());
        stmt.bindString(4, AppUtil.getValue(data.getClassId()));
        stmt.bindString(5, data.getClassName());
        stmt.bindString(6, data.getSectionId());
        stmt.bindString(7, AppUtil.getValue(data.getSectionName()));
        stmt.bindString(8, data.getAttendanceDate());
        stmt.bindString(9, AppUtil.getValue(data.getAttendanceStatus()));
        stmt.bindString(10, AppUtil.getValue(data.getStudentId()));
    }

    public static void deleteWhere(String where) {
        try {

            SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase();
            // The clause is raw SQL with no arguments, so any values must already be written into
            // it. A null clause deletes every row, and failures are only logged.
            db.delete("table_attendance_revamped", where, null);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static AttendanceModel readAttendance(Cursor cursor) {
        // pk_id is not copied, so models read here carry no row key.
        AttendanceModel data = new AttendanceModel();
        data.setStudentId(cursor.getString(cursor.getColumnIndexOrThrow("student_id")));
        data.setStudentName(cursor.getString(cursor.getColumnIndexOrThrow("student_name")));
        data.setFatherName(cursor.getString(cursor.getColumnIndexOrThrow("student_father_name")));
        data.setClassId(cursor.getString(cursor.getColumnIndexOrThrow("student_class_id")));
        data.setClassName(cursor.getString(cursor.getColumnIndexOrThrow("student_class_name")));
        data.setSectionId(cursor.getString(cursor.getColumnIndexOrThrow("student_section_id")));
        data.setSectionName(cursor.getString(cursor.getColumnIndexOrThrow("student_section_name")));
        data.setAttendanceDate(cursor.getString(cursor.getColumnIndexOrThrow("attendance_date")));
        data.setAttendanceStatus(cursor.getString(cursor.getColumnIndexOrThrow("attendance_status")));


        return data;
    }

    public static ArrayList queryWhere(String where){

        ArrayList<AttendanceModel> arrayList = new ArrayList<>();

        try {
            SQLiteDatabase db = DatabaseHelper.getInstance().getReadableDatabase();

            // A null where returns the whole table, and row order is unspecified because no ORDER
            // BY is given.
            Cursor cursor = db.query("table_attendance_revamped", null, where, null, null, null, null, null);

            if (cursor != null){
                if (cursor.moveToFirst()){
                    do {
                        arrayList.add(readAttendance(cursor));
                    } while (cursor.moveToNext());
                }

                cursor.close();
            }
        } catch (Exception e){
            // Errors are logged and the rows read so far are returned, so the result is never
            // null.
            Log.e("Exception", ""+e);
        }

        return arrayList;
    }


    public static String getCreateTableSql(){
        return getCreateTableSql("table_attendance_revamped");
    }

    public static String getCreateTableSql(String tableName){
        return "CREATE TABLE "+tableName
                + " (pk_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " student_id VARCHAR,"
                + " student_name VARCHAR,"
                + " student_father_name VARCHAR,"
                + " student_class_id VARCHAR,"
                + " student_class_name VARCHAR,"
                + " student_section_id VARCHAR,"
                + " student_section_name VARCHAR,"
                + " attendance_date VARCHAR,"
                + " attendance_status VARCHAR)";
    }


    public static String getInsertSql() {
        return getInsertSql("table_attendance_revamped");
    }

    public static String getInsertSql(String tableName){
        return "INSERT OR REPLACE INTO "+tableName+" ("
                + "pk_id ,"
                + " student_name ,"
                + " student_father_name ,"
                + " student_class_id ,"
                + " student_class_name ,"
                + " student_section_id ,"
                + " student_section_name ,"
                + " attendance_date ,"
                + " attendance_status ,"
                + " student_id "
                + ") VALUES (?,?,?,?,?,?,?,?,?,?)";
    }

    public static void insertAll(List<AttendanceModel> list, SQLiteDatabase db) {
        // This insertAll does not mark a transaction successful, so committing is left to the
        // caller. An exception on one row stops the loop, and the rows before it remain written.
        final SQLiteStatement stmt = db.compileStatement(getInsertSql());
        try {
            for (AttendanceModel d : list) {
                bindAttendance(stmt, d);
                stmt.execute();
                stmt.clearBindings();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            stmt.close();
        }
    }


    public static void upgrade(SQLiteDatabase db, int oldVersion) {
        // Example: an oldVersion of 36 adds student_id with an empty-string default for existing
        // rows; 35 or 37 leaves the table unchanged.
        if (oldVersion < 37 && oldVersion >= 36){
            db.execSQL("ALTER TABLE table_attendance_revamped ADD COLUMN student_id VARCHAR DEFAULT ''");
        }
    }

}
