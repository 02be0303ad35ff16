/*
 * Records monthly CPD attendance per school in cpd_school_records_table, one row per month, year
 * and school, holding id lists for invited, present, absent and on-leave teachers. Writes use one
 * compiled INSERT OR REPLACE filled by bindSchool, either for a list (insertAll) or for one item
 * (insertOne), and both mark the caller's transaction successful. replaceSchool updates a record
 * by deleting the rows for the same month, school and year and then calling insertOne. Reads
 * either list the distinct month and year pairs, or load full rows for a month, optionally
 * narrowed to one school and year.
 */
package app.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;

import app.data.DatabaseHelper;
import pk.gov.dalvotra.sis.models.CpdSchool;

public abstract class CpdSchoolTable {

    public static void bindSchool(SQLiteStatement stmt, CpdSchool data){

        // Indices 1 to 7 follow the insert column order: month, year, school_id, then the invited,
        // present, absent and leave id lists. The empty-string prefix turns a null field into the
        // text "null" instead of a bind failure.
        stmt.bindString(1, ""+data.getMonthNum());
        stmt.bindString(2, ""+data.getYear());
        stmt.bindString(3, ""+data.getSchoolId());
        stmt.bindString(4, ""+data.getInvitedTeacherIds());
        stmt.bindString(5, ""+data.getPresentTeachersIds());
        stmt.bindString(6, ""+data.getAbsentTeachersIds());
        stmt.bindString(7, ""+data.getOnLeaveTeachersIds());
    }

    public static ArrayList getDistinctMonths() {

        ArrayList list = new ArrayList();

        try {
            SQLiteDatabase db = DatabaseHelper.getInstance().getReadableDatabase();

            // Only month and year are filled on each returned CpdSchool; its other fields keep
            // their defaults. The order of the pairs is unspecified.
            Cursor cursor = db.rawQuery("SELECT DISTINCT month , year FROM cpd_school_records_table", null);

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        CpdSchool data = new CpdSchool();
                        data.setMonthNum(cursor.getString(cursor.getColumnIndexOrThrow("month")));
                        data.setYear(cursor.getString(cursor.getColumnIndexOrThrow("year")));
                        list.add(data);
                    } while (cursor.moveToNext());

                }

                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // As in the other queries here, null signals a failure and an empty list signals no
            // rows.
            list = null;
        }

        return list;
    }


    public static ArrayList queryByMonth(String month) {
        ArrayList arrayList = new ArrayList();

        try {
            SQLiteDatabase db = DatabaseHelper.getInstance().getReadableDatabase();

            // Matches on month only, so the same month from different years comes back together,
            // with the newest insert first.
            Cursor cursor = db.query("cpd_school_records_table", null, "month=?", new String[]{month}, null, null, "pk_id DESC", null);

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        CpdSchool data = new CpdSchool();

                        data.setMonthNum(cursor.getString(cursor.getColumnIndexOrThrow("month")));
                        data.setYear(cursor.getString(cursor.getColumnIndexOrThrow("year")));
                        data.setSchoolId(cursor.getString(cursor.getColumnIndexOrThrow("school_id")));
                        data.setInvitedTeacherIds(cursor.getString(cursor.getColumnIndexOrThrow("invited_teachers_ids")));
                        data.setPresentTeachersIds(cursor.getString(cursor.getColumnIndexOrThrow("present_teachers_ids")));
                        data.setOnLeaveTeachersIds(cursor.getString(cursor.getColumnIndexOrThrow("leave_teachers_ids")));
                        data.setAbsentTeachersIds(cursor.getString(cursor.getColumnIndexOrThrow("absent_teachers_ids")));

                        arrayList.add(data);
                    } while (cursor.moveToNext());
                }

                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            arrayList = null;
        }

        return arrayList;
    }

    public static ArrayList queryByMonthAndSchool(String month, String schoolId, String year) {
        ArrayList arrayList = new ArrayList();

        try {
            SQLiteDatabase db = DatabaseHelper.getInstance().getReadableDatabase();

            // All three values are bound as selection arguments, so a null among them makes the
            // query fail, and the method then returns null.
            Cursor cursor = db.query("cpd_school_records_table", null, "month = ? AND school_id = ? AND year = ?", new String[]{month, schoolId, year}, null, null, "pk_id DESC", null);

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        CpdSchool data = new CpdSchool();

                        data.setMonthNum(cursor.getString(cursor.getColumnIndexOrThrow("month")));
                        data.setYear(cursor.getString(cursor.getColumnIndexOrThrow("year")));
                        data.setSchoolId(cursor.getString(cursor.getColumnIndexOrThrow("school_id")));
                        data.setInvitedTeacherIds(cursor.getString(cursor.getColumnIndexOrThrow("invited_teachers_ids")));
                        data.setPresentTeachersIds(cursor.getString(cursor.getColumnIndexOrThrow("present_teachers_ids")));
                        data.setOnLeaveTeachersIds(cursor.getString(cursor.getColumnIndexOrThrow("leave_teachers_ids")));
                        data.setAbsentTeachersIds(cursor.getString(cursor.getColumnIndexOrThrow("absent_teachers_ids")));

                        arrayList.add(data);
                    } while (cursor.moveToNext());
                }

                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            arrayList = null;
        }

        return arrayList;
    }

    public static String getCreateTableSql(){
        return "CREATE TABLE cpd_school_records_table (" +
                " pk_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                " month VARCHAR," +
                " year VARCHAR," +
                " school_id VARCHAR," +
                " invited_teachers_ids VARCHAR," +
                " present_teachers_ids VARCHAR," +
                " absent_teachers_ids VARCHAR," +
                " leave_teachers_ids VARCHAR)";
    }

    private static String getInsertSql(){
        return "INSERT OR REPLACE INTO cpd_school_records_table (" +
                "month ," +
                " year ," +
                " school_id ," +
                " invited_teachers_ids ," +
                " present_teachers_ids ," +
                " absent_teachers_ids ," +
                " leave_teachers_ids " +
                " ) VALUES (?,?,?,?,?,?,?)";
    }

    public static void insertAll(ArrayList<CpdSchool> list, SQLiteDatabase db){

        final SQLiteStatement stmt = db.compileStatement(getInsertSql());

        try {
            for (CpdSchool d : list){
                bindSchool(stmt, d);
                stmt.execute();
                stmt.clearBindings();
            }
            // Marks the caller's transaction successful; the caller must have begun it and must
            // end it. If a row throws, the loop stops before this line, so ending the transaction
            // rolls back every row from this call.
            db.setTransactionSuccessful();

        } catch (Exception e){
            e.printStackTrace();
        } finally {
            stmt.close();
        }

    }

    public static void insertOne(CpdSchool item, SQLiteDatabase db) {

        final SQLiteStatement stmt = db.compileStatement(getInsertSql());

        try {
            bindSchool(stmt, item);
            stmt.execute();
            stmt.clearBindings();
            // If the insert throws, this is skipped, and the caller's transaction is left
            // unmarked.
            db.setTransactionSuccessful();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            stmt.close();
        }
    }

    // Replaces the record by deleting the matching row and inserting the item again.
    public static void replaceSchool(CpdSchool item, SQLiteDatabase db) {
        final SQLiteStatement stmt = db.compileStatement(getInsertSql());

        try {
            ContentValues cv = new ContentValues();

            cv.put("invited_teachers_ids", item.getInvitedTeacherIds());
            cv.put("absent_teachers_ids", item.getAbsentTeachersIds());
            cv.put("leave_teachers_ids", item.getOnLeaveTeachersIds());
            cv.put("present_teachers_ids", item.getPresentTeachersIds());

            // Deleting first keeps a single row per month, school and year, because the table has
            // no unique key on those columns and an insert alone would add a duplicate.
            db.delete("cpd_school_records_table", "month=?" + " " +
                    " AND school_id= ?" + " " +
                    " AND year= ?", new String[]{item.getMonthNum(), item.getSchoolId(), item.getYear()});


            // insertOne compiles its own statement and marks the transaction successful. The
            // delete and the insert therefore commit together when the caller ends the
            // transaction, and a failed insert leaves it unmarked, so the delete is undone as
            // well.
            insertOne(item, db);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            stmt.close();
        }
    }
}
