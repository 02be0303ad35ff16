/*
 * Keeps e-learning lecture rows in e_learn_data_table and reads them back for browsing by grade
 * and book. Inserts compile the shared INSERT OR REPLACE from getInsertSql, fill its twelve slots
 * through a binder and then mark the caller's open transaction successful. getGrades builds one
 * EClassModel per distinct grade and calls getBooksByGrade for each one to attach its books.
 * getFirstId and deleteELearn work on single ids; reads open the database through
 * DatabaseHelper.getInstance(), while writes use the handle the caller passes in.
 */
package app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import app.data.DatabaseHelper;
import pk.gov.dalvotra.sis.models.elearn.EClassModel;
import pk.gov.dalvotra.sis.models.elearn.ELearnNewModel;
import pk.gov.dalvotra.sis.models.elearn.ELearnTgDataModel;

public abstract class ELearnTable {

    /**
     * Always throws; no TG data object is bound.
     */
    public static void bindTgData(SQLiteStatement stmt, ELearnTgDataModel elearnTgData) {
        // Throwing null raises a NullPointerException at the call site.
        throw null;
    }

    /**
     * a data binder for ELearn lecture object
     */
    public static void bindELearn(SQLiteStatement stmt, ELearnNewModel elearn) {

        // Positions follow getInsertSql's column list (id, grade, book, chanpter_no, chapter_name,
        // topic, ...), so slot 5 fills chapter_name and the empty strings go to chanpter_no, topic
        // and duration; a null getter value becomes the text null.
        stmt.bindString(1, "" + elearn.getTvId());
        stmt.bindString(2, "" + elearn.getTvClass());
        stmt.bindString(3, "" + elearn.getTvBook());
        stmt.bindString(4, "");
        stmt.bindString(5, "" + elearn.getTvTopic());
        stmt.bindString(6, "");
        stmt.bindString(7, "" + elearn.getTvLectureName());
        stmt.bindString(8, "" + elearn.getTvUrl());
        stmt.bindString(9, "");
        stmt.bindString(10, "" + elearn.getTvDate());
        stmt.bindString(11, "" + elearn.getTvCreatedAt());
        stmt.bindString(12, "" + elearn.getTvUpdatedAt());
    }

    public static String getCreateTableSql() {
        return "CREATE TABLE e_learn_data_table ( " +
                "id INTEGER PRIMARY KEY , " +
                "grade INTEGER, " +
                "chanpter_no VARCHAR, " +
                "book VARCHAR, " +
                "chapter_name VARCHAR, " +
                "topic VARCHAR, " +
                "video_name VARCHAR, " +
                "video_link VARCHAR, " +
                "duration VARCHAR," +
                "date DATE," +
                "created_at DATETIME, " +
                "updated_at DATETIME)";
    }

    private static String getInsertSql() {
        // id is the primary key, so inserting a lecture whose id already exists overwrites that
        // row.
        return "INSERT OR REPLACE INTO e_learn_data_table (id , " +
                "grade , " +
                "book , " +
                "chanpter_no , " +
                "chapter_name , " +
                "topic , " +
                "video_name , " +
                "video_link , " +
                "duration , " +
                "date , " +
                "created_at , " +
                "updated_at " +
                " ) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    public static void insertEClasses(List data, SQLiteDatabase db) {
        SQLiteStatement stmt = db.compileStatement(getInsertSql());

        try {

            for (Object obj : data) {
                // Because bindTgData throws, a non-empty list leaves the loop on its first element
                // and the catch skips setTransactionSuccessful; only an empty list reaches that
                // call.
                ELearnTgDataModel tgDataModel = (ELearnTgDataModel) obj;

                bindTgData(stmt, tgDataModel);
                stmt.execute();
                stmt.clearBindings();

            }
            // db must already be inside a transaction begun by the caller; this only marks it so
            // that the caller's endTransaction commits.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            stmt.close();
        }
    }


    public static ArrayList getGrades() {

        String mSqlQuery = "SELECT DISTINCT grade FROM e_learn_data_table ORDER BY grade ASC";

        SQLiteDatabase db = DatabaseHelper.getInstance().getReadableDatabase();
        Cursor cursor = db.rawQuery(mSqlQuery, null);

        ArrayList grades = new ArrayList();

        while (cursor.moveToNext()) {
            // grade is an INTEGER column, so the sort is numeric (2 before 10), and the value is
            // turned back into a string for the model and for the book query.
            int dbGrade = cursor.getInt(cursor.getColumnIndexOrThrow("grade"));
            String grade = dbGrade + "";
            EClassModel gradeModal = new EClassModel();
            gradeModal.setGrade(grade);
            gradeModal.setBooks(getBooksByGrade(grade));
            grades.add(gradeModal);
        }

        return grades;
    }

    private static List getBooksByGrade(String grade) {
        // grade is the integer text produced in getGrades, so it is spliced into the SQL as a
        // plain number.
        String mSqlQuery = "SELECT DISTINCT book FROM e_learn_data_table where grade = " + grade + " ORDER BY book ASC";

        SQLiteDatabase db = DatabaseHelper.getInstance().getReadableDatabase();
        Cursor cursor = db.rawQuery(mSqlQuery, null);

        List books = new ArrayList();
        // The first moveToNext moves onto row one, so the do/while reads it before advancing.
        cursor.moveToNext();

        do {

            String book = cursor.getString(cursor.getColumnIndexOrThrow("book"));

            books.add(book);
        } while (cursor.moveToNext());

        return books;
    }

    public static int getFirstId(String book_selected, String selected_class) {
        String mSqlQuery = "SELECT DISTINCT id FROM e_learn_data_table where grade = ? AND book = ? ORDER BY book ASC";

        SQLiteDatabase db = DatabaseHelper.getInstance().getReadableDatabase();
        // Grade and book go in as bound parameters in that order, matching the two placeholders.
        Cursor cursor = db.rawQuery(mSqlQuery,
                new String[]{String.valueOf(selected_class), String.valueOf(book_selected)});

        ArrayList<ELearnNewModel> books = new ArrayList<>();
        cursor.moveToNext();

        do {

            String id = cursor.getString(cursor.getColumnIndexOrThrow("id"));
            ELearnNewModel elearn = new ELearnNewModel();
            elearn.setTvId(Integer.valueOf(id));
            books.add(elearn);
        } while (cursor.moveToNext());

        // Every matching id is collected, but only the first one is returned.
        return books.get(0).getTvId();
    }

    public static void insertELearn(ELearnNewModel elearn,SQLiteDatabase db) {
       SQLiteStatement stmt = db.compileStatement(getInsertSql());

        try {

                bindELearn(stmt, elearn);
                stmt.execute();
                stmt.clearBindings();
                // Same precondition as insertEClasses: a transaction must be open on db, otherwise
                // the IllegalStateException from this call is caught and only printed.
                db.setTransactionSuccessful();

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            stmt.close();
        }
    }


    public static void deleteELearn(ELearnNewModel lectre, SQLiteDatabase mDb) {
        try {
            // The id is appended into the where clause, and the deleted-row count is discarded, so
            // a missing id goes unnoticed.
            mDb.delete("e_learn_data_table", "id = " + lectre.getTvId(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
