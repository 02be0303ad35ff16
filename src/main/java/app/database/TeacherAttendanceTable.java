/*
 * Records teacher attendance in table_teachers_attendance: teacher id, name, date, status, picture
 * URL and CNIC per row. The create and insert builders take a table name, so the same layout and
 * insert can target another table, while the plain getters fix them to table_teachers_attendance.
 * insertAll runs the compiled insert for each item through bindStatement. findWhere maps rows back
 * with fromCursor, and deleteWhere removes rows by a raw selection.
 */
package app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import app.data.DatabaseHelper;
import pk.gov.dalvotra.sis.models.AttendanceTeacherModel;
import pk.gov.dalvotra.sis.utils.AppUtil;

public abstract class TeacherAttendanceTable {
    /**
     * Parameter indexes follow buildInsertQuery's column list, not the create order, so 5 is
     * attendance_status and 6 is teacher_pic_url. Index 1 (pk_id) is never bound and stays NULL,
     * which lets SQLite assign a new key. Name and date are bound directly, and bindString does
     * not accept null, so both must be set.
     */
    public static void bindStatement(final SQLiteStatement stmt, final AttendanceTeacherModel item) {
        stmt.bindString(2, AppUtil.getValue(item.getTeacherId()));
        stmt.bindString(3, item.getTeacherName());
        stmt.bindString(4, item.getAttendanceDate());
        stmt.bindString(5, AppUtil.getValue(item.getAttendanceStatus()));
        stmt.bindString(6, AppUtil.getValue(item.getTeacherPicUrl()));
        stmt.bindString(7, AppUtil.getValue(item.getTeacherCnic()));
    }

    /**
     * whereStatement is raw SQL with no bound arguments, and null deletes every row. Failures are
     * printed and swallowed, so callers cannot tell whether anything was removed.
     */
    public static void deleteWhere(String whereStatement) {
        try {
            DatabaseHelper.getInstance().getWritableDatabase().delete("table_teachers_attendance", whereStatement, null);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * pk_id is not read, so models built here carry no row id.
     */
    private static AttendanceTeacherModel fromCursor(final Cursor cr) {
        AttendanceTeacherModel item = new AttendanceTeacherModel();
        item.setTeacherId(cr.getString(cr.getColumnIndexOrThrow("teacher_id")));
        item.setTeacherName(cr.getString(cr.getColumnIndexOrThrow("teacher_name")));
        item.setTeacherPicUrl(cr.getString(cr.getColumnIndexOrThrow("teacher_pic_url")));
        item.setAttendanceDate(cr.getString(cr.getColumnIndexOrThrow("attendance_date")));
        item.setAttendanceStatus(cr.getString(cr.getColumnIndexOrThrow("attendance_status")));
        item.setTeacherCnic(cr.getString(cr.getColumnIndexOrThrow("teacher_cnic")));
        return item;
    }

    /**
     * A null where returns all rows. On an exception the rows read so far are returned after
     * logging, so an empty list may mean either no match or a failure.
     */
    public static ArrayList findWhere(String where) {
        ArrayList list = new ArrayList<>();
        try {
            SQLiteDatabase db = DatabaseHelper.getInstance().getReadableDatabase();
            Cursor cr = db.query("table_teachers_attendance", null, where, null, null, null, null, null);
            if (cr != null) {
                if (cr.moveToFirst()) {
                    do {
                        list.add(fromCursor(cr));
                    } while (cr.moveToNext());
                }
                cr.close();
            }
        } catch (Exception ex) {
            Log.e("Exception", "" + ex);
        }
        return list;
    }

    public static String getCreateTableQuery() {
        return buildCreateTableQuery("table_teachers_attendance");
    }

    public static String buildCreateTableQuery(final String tabName) {
        String sb = "CREATE TABLE " + tabName + " (" +
                "pk_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "teacher_id" + " " + "VARCHAR" + ", " +
                "teacher_name" + " " + "VARCHAR" + ", " +
                "teacher_pic_url" + " " + "VARCHAR" + ", " +
                "attendance_date" + " " + "VARCHAR" + ", " +
                "attendance_status" + " " + "VARCHAR" + ", " +
                "teacher_cnic" + " " + "VARCHAR" +
                ")";
        return sb;
    }

    public static String getInsertQuery() {
        return buildInsertQuery("table_teachers_attendance");
    }

    /**
     * pk_id is NULL on every insert and no other column is unique, so OR REPLACE never finds a
     * conflict. Repeated inserts of the same teacher and date add separate rows.
     */
    public static String buildInsertQuery(final String tabName) {
        StringBuilder builder = new StringBuilder();
        builder.append("INSERT OR REPLACE INTO ");
        builder.append(tabName);
        builder.append(" (");
        builder.append("pk_id"); builder.append(" , ");
        builder.append("teacher_id"); builder.append(" , ");
        builder.append("teacher_name"); builder.append(" , ");
        builder.append("attendance_date"); builder.append(" , ");
        builder.append("attendance_status"); builder.append(" , ");
        builder.append("teacher_pic_url"); builder.append(" , ");
        builder.append("teacher_cnic");
        builder.append(" ) VALUES (?,?,?,?,?,?,?)");
        return builder.toString();
    }

    /**
     * No transaction is marked successful here; that is left to the caller. The first failing item
     * stops the loop and its exception is rethrown after printing, and the statement is closed in
     * every case.
     */
    public static void insertAll(List list, SQLiteDatabase db) {
        SQLiteStatement stmt = db.compileStatement(getInsertQuery());
        try {
            for (Object object : list) {
                AttendanceTeacherModel item = (AttendanceTeacherModel) object;
                bindStatement(stmt, item);
                stmt.execute();
                stmt.clearBindings();
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            stmt.close();
        }
    }

    public static void addTeacherCnicColumn(final SQLiteDatabase db, final int oldVersion) {
        // Runs for old versions 47 and 48 only; existing rows get an empty CNIC from the default.
        if(oldVersion < 49 && oldVersion >= 47) {
            db.execSQL("ALTER TABLE " + "table_teachers_attendance" + " ADD COLUMN " + "teacher_cnic" + " VARCHAR DEFAULT ''");
        }
    }
}
