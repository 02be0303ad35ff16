/*
 * Builds the SQL for a teacher table whose text columns are keyed by an auto-increment pk_id,
 * writes lists of teacher objects into it through one compiled statement, and reads matching rows
 * back ordered by teacher name. insertSql and bindTeacher must agree on placeholder positions: the
 * statement lists eleven columns and bindTeacher fills positions 2 to 11. The build and query
 * helpers take the table name as a parameter, while the wrappers fix it to aeo_teachers.
 * upgradeTable drops and rebuilds the table for two version numbers, discarding its rows.
 */
package app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Iterator;

import app.data.DbQueries;
import pk.gov.dalvotra.sis.models.AEOTeacher;
import pk.gov.dalvotra.sis.models.Summary;

public abstract class AeoTeacherDao {

    public static String createTableSql() {
        return buildCreateTableSql("aeo_teachers");
    }

    /**
     * The table name is joined into the statement unquoted, so it must be a plain SQL identifier.
     */
    public static String buildCreateTableSql(String str) {
        return "CREATE TABLE " + str + " (pk_id INTEGER PRIMARY KEY AUTOINCREMENT, teacher_id VARCHAR, teacher_name VARCHAR, verification_status VARCHAR, designation VARCHAR, subject VARCHAR, level VARCHAR, district_idFk VARCHAR,tehsil_idFk VARCHAR,markaz_idFk VARCHAR,school_idFk VARCHAR)";
    }

    public static String insertSql() {
        return buildInsertSql("aeo_teachers");
    }

    public static String buildInsertSql(String str) {
        return "INSERT OR REPLACE INTO " + str + " (pk_id , teacher_id , teacher_name , verification_status, designation,subject,level,district_idFk,tehsil_idFk,markaz_idFk,school_idFk ) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }

    public static ArrayList<Summary> loadTeachers(String str) {
        return queryTeachers(str, "aeo_teachers");
    }

    /**
     * Each row becomes an AEOTeacher carrying only the ten text columns; pk_id is not read. A
     * missing column makes getColumnIndexOrThrow throw, and the catch swallows it, returning the
     * teachers read before it. With no cursor or an empty one the result is an empty list, never
     * null.
     */
    public static ArrayList queryTeachers(String str, String str2) {
        ArrayList staffList = new ArrayList();
        try {
            // Called with the table name, the condition str, and an ascending order on
            // teacher_name.
            Cursor cursor = DbQueries.query(str2, str, "teacher_name ASC");
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        AEOTeacher teacher = new AEOTeacher();
                        teacher.setTeacher_id(cursor.getString(cursor.getColumnIndexOrThrow("teacher_id")));
                        teacher.setTeacher_name(cursor.getString(cursor.getColumnIndexOrThrow("teacher_name")));
                        teacher.setVerification_status(cursor.getString(cursor.getColumnIndexOrThrow("verification_status")));
                        teacher.setDesignation(cursor.getString(cursor.getColumnIndexOrThrow("designation")));
                        teacher.setSubject(cursor.getString(cursor.getColumnIndexOrThrow("subject")));
                        teacher.setLevel(cursor.getString(cursor.getColumnIndexOrThrow("level")));
                        teacher.setS_district_idFk(cursor.getString(cursor.getColumnIndexOrThrow("district_idFk")));
                        teacher.setS_tehsil_idFk(cursor.getString(cursor.getColumnIndexOrThrow("tehsil_idFk")));
                        teacher.setS_markaz_idFk(cursor.getString(cursor.getColumnIndexOrThrow("markaz_idFk")));
                        teacher.setSchool_idFK(cursor.getString(cursor.getColumnIndexOrThrow("school_idFk")));
                        staffList.add(teacher);
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return staffList;
    }

    /**
     * Every element must be an AEOTeacher, or the cast throws. Rows are written one by one with no
     * transaction here, so a failure partway through leaves the earlier rows written and skips the
     * rest.
     */
    public static void insertTeachers(ArrayList<Summary> arrayList, SQLiteDatabase database) {

        SQLiteStatement compileStatement = database.compileStatement(insertSql());
        try {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                // Position 1 (pk_id) stays unbound, so it is null and SQLite assigns a fresh key
                // for each row.
                bindTeacher(compileStatement, (AEOTeacher) it.next());
                compileStatement.execute();
                // Clearing after each execute keeps one teacher's values from carrying over into
                // the next binding.
                compileStatement.clearBindings();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the compiled statement even when a bind or execute
            // throws.
            compileStatement.close();
        }
    }

    public static void upgradeTable(SQLiteDatabase sQLiteDatabase, int i) {
        // Only versions 15 and 17 trigger a rebuild; any other value leaves the table as it is.
        if (i == 15 || i == 17) {
            recreateTable(sQLiteDatabase);
        }
    }

    public static void recreateTable(SQLiteDatabase sQLiteDatabase) {
        try {
            // A failed drop is only logged; the CREATE below then throws if the table still
            // exists.
            sQLiteDatabase.execSQL("DROP TABLE IF EXISTS aeo_teachers");
        } catch (Exception e) {
            e.printStackTrace();
        }
        sQLiteDatabase.execSQL(createTableSql());
    }

    /**
     * bindString rejects null, so any null getter value throws here and ends the insert loop in
     * insertTeachers.
     */
    public static void bindTeacher(SQLiteStatement sQLiteStatement, AEOTeacher aEOTeacher) {
        sQLiteStatement.bindString(2, aEOTeacher.getTeacher_id());
        sQLiteStatement.bindString(3, aEOTeacher.getTeacher_name());
        sQLiteStatement.bindString(4, aEOTeacher.getVerification_status());
        sQLiteStatement.bindString(5, aEOTeacher.getDesignation());
        sQLiteStatement.bindString(6, aEOTeacher.getSubject());
        sQLiteStatement.bindString(7, aEOTeacher.getLevel());
        sQLiteStatement.bindString(8, aEOTeacher.getS_district_idFk());
        sQLiteStatement.bindString(9, aEOTeacher.getS_tehsil_idFk());
        sQLiteStatement.bindString(10, aEOTeacher.getS_markaz_idFk());
        sQLiteStatement.bindString(11, aEOTeacher.getSchool_idFK());
    }


}
