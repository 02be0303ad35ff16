/*
 * Stores and reads result rows in pec_result. Each row holds max, min and average values with
 * school names for english, urdu, math, sci, isl and ethics, plus area ids and best and worst
 * school figures. Every value except pk_id is kept as text. The build and query methods take a
 * table name, so the same schema, insert and reader can serve another table; getCreateTableSql,
 * getInsertSql and getByWhere fix that name to pec_result. insertAll compiles the insert once,
 * then for each item calls bindValues, executes and clears the bindings. queryResults copies every
 * column of each row into a new PECResult.
 */
package app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Iterator;

import app.data.DbQueries;
import pk.gov.dalvotra.sis.models.PECResult;
import pk.gov.dalvotra.sis.models.Summary;

public abstract class PecResultTable {
    /**
     * Parameter indexes follow the column order in buildInsertSql, not the order in
     * buildCreateTableSql. For example, class_ is parameter 24 there. Index 1 (pk_id) is never
     * bound and stays NULL, so SQLite assigns a fresh autoincrement id for each row. Because of
     * that, INSERT OR REPLACE never replaces an existing result by key. A null value is stored
     * as NULL.
     */
    public static void bindValues(SQLiteStatement sQLiteStatement, PECResult pECResult) {
        TeacherTable.bindOptional(sQLiteStatement, 2, pECResult.getYear());
        TeacherTable.bindOptional(sQLiteStatement, 3, pECResult.getClass_id());
        // Position 4 is english_max_school_name, ahead of english_max, because the insert list
        // puts the school name first for english only. For urdu, math, sci, isl and ethics both
        // school names follow avg.
        TeacherTable.bindOptional(sQLiteStatement, 4, pECResult.getEnglish_max_school_name());
        TeacherTable.bindOptional(sQLiteStatement, 5, pECResult.getEnglish_max());
        TeacherTable.bindOptional(sQLiteStatement, 6, pECResult.getEnglish_min());
        TeacherTable.bindOptional(sQLiteStatement, 7, pECResult.getEnglish_avg());
        TeacherTable.bindOptional(sQLiteStatement, 8, pECResult.getEnglish_min_school_name());
        TeacherTable.bindOptional(sQLiteStatement, 9, pECResult.getUrdu_max());
        TeacherTable.bindOptional(sQLiteStatement, 10, pECResult.getUrdu_min());
        TeacherTable.bindOptional(sQLiteStatement, 11, pECResult.getUrdu_avg());
        TeacherTable.bindOptional(sQLiteStatement, 12, pECResult.getUrdu_max_school_name());
        TeacherTable.bindOptional(sQLiteStatement, 13, pECResult.getUrdu_min_school_name());
        TeacherTable.bindOptional(sQLiteStatement, 14, pECResult.getMath_max());
        TeacherTable.bindOptional(sQLiteStatement, 15, pECResult.getMath_min());
        TeacherTable.bindOptional(sQLiteStatement, 16, pECResult.getMath_avg());
        TeacherTable.bindOptional(sQLiteStatement, 17, pECResult.getMath_max_school_name());
        TeacherTable.bindOptional(sQLiteStatement, 18, pECResult.getMath_min_school_name());
        TeacherTable.bindOptional(sQLiteStatement, 19, pECResult.getSci_max());
        TeacherTable.bindOptional(sQLiteStatement, 20, pECResult.getSci_min());
        TeacherTable.bindOptional(sQLiteStatement, 21, pECResult.getSci_avg());
        TeacherTable.bindOptional(sQLiteStatement, 22, pECResult.getSci_max_school_name());
        TeacherTable.bindOptional(sQLiteStatement, 23, pECResult.getSci_min_school_name());
        TeacherTable.bindOptional(sQLiteStatement, 24, pECResult.getClass_());
        TeacherTable.bindOptional(sQLiteStatement, 25, pECResult.getIsl_max());
        TeacherTable.bindOptional(sQLiteStatement, 26, pECResult.getIsl_min());
        TeacherTable.bindOptional(sQLiteStatement, 27, pECResult.getIsl_avg());
        TeacherTable.bindOptional(sQLiteStatement, 28, pECResult.getIsl_max_school_name());
        TeacherTable.bindOptional(sQLiteStatement, 29, pECResult.getIsl_min_school_name());
        TeacherTable.bindOptional(sQLiteStatement, 30, pECResult.getEthics_max());
        TeacherTable.bindOptional(sQLiteStatement, 31, pECResult.getEthics_min());
        TeacherTable.bindOptional(sQLiteStatement, 32, pECResult.getEthics_avg());
        TeacherTable.bindOptional(sQLiteStatement, 33, pECResult.getEthics_max_school_name());
        TeacherTable.bindOptional(sQLiteStatement, 34, pECResult.getEthics_min_school_name());
        // The getters with an S_ prefix fill district_idFk, tehsil_idFk and markaz_idFk, and
        // getSchool_idFK fills school_idFk. Positions 35 to 38 hold these four area ids.
        TeacherTable.bindOptional(sQLiteStatement, 35, pECResult.getS_district_idFk());
        TeacherTable.bindOptional(sQLiteStatement, 36, pECResult.getS_tehsil_idFk());
        TeacherTable.bindOptional(sQLiteStatement, 37, pECResult.getS_markaz_idFk());
        TeacherTable.bindOptional(sQLiteStatement, 38, pECResult.getSchool_idFK());
        // Positions 39 to 42 are the last four insert columns. A change to either this list or the
        // insert column list must shift these indexes in step.
        TeacherTable.bindOptional(sQLiteStatement, 39, pECResult.getBest_school());
        TeacherTable.bindOptional(sQLiteStatement, 40, pECResult.getBest_school_pass_percent());
        TeacherTable.bindOptional(sQLiteStatement, 41, pECResult.getWorst_school());
        TeacherTable.bindOptional(sQLiteStatement, 42, pECResult.getWorst_school_pass_percent());
    }

    /**
     * Drops pec_result and creates it again empty, so all stored results are lost. A failed drop
     * is printed and ignored, but a failed create throws to the caller.
     */
    public static void recreateTable(SQLiteDatabase sQLiteDatabase) {
        try {
            sQLiteDatabase.execSQL("DROP TABLE IF EXISTS pec_result");
        } catch (Exception e) {
            e.printStackTrace();
        }
        sQLiteDatabase.execSQL(getCreateTableSql());
    }

    public static String getCreateTableSql() {
        return buildCreateTableSql("pec_result");
    }

    /**
     * str is spliced into the SQL as it stands, so it must be a valid table name. Every column
     * except pk_id is VARCHAR, so numbers compare and sort as text; for example '9' sorts after
     * '10'. class_ comes second here but is 24th in buildInsertSql. Only the insert order matters
     * for binding.
     */
    public static String buildCreateTableSql(String str) {
        return "CREATE TABLE " + str + " (" +
                "pk_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "year VARCHAR," +
                "class_ VARCHAR," +
                "class_id VARCHAR," +
                "english_max_school_name VARCHAR," +
                "english_max VARCHAR," +
                "english_min VARCHAR," +
                "english_avg VARCHAR," +
                "english_min_school_name VARCHAR," +
                "urdu_max VARCHAR," +
                "urdu_min VARCHAR," +
                "urdu_avg VARCHAR," +
                "urdu_max_school_name VARCHAR," +
                "urdu_min_school_name VARCHAR," +
                "math_max VARCHAR," +
                "math_min VARCHAR," +
                "math_avg VARCHAR," +
                "math_max_school_name VARCHAR," +
                "math_min_school_name VARCHAR," +
                "sci_max VARCHAR," +
                "sci_min VARCHAR," +
                "sci_avg VARCHAR," +
                "sci_max_school_name VARCHAR," +
                "sci_min_school_name VARCHAR," +
                "isl_max VARCHAR," +
                "isl_min VARCHAR," +
                "isl_avg VARCHAR," +
                "isl_max_school_name VARCHAR," +
                "isl_min_school_name VARCHAR," +
                "ethics_max VARCHAR," +
                "ethics_min VARCHAR," +
                "ethics_avg VARCHAR," +
                "ethics_max_school_name VARCHAR," +
                "ethics_min_school_name VARCHAR," +
                "district_idFk VARCHAR," +
                "tehsil_idFk VARCHAR," +
                "markaz_idFk VARCHAR," +
                "school_idFk VARCHAR," +
                "best_school VARCHAR," +
                "best_school_pass_percent VARCHAR," +
                "worst_school VARCHAR," +
                "worst_school_pass_percent VARCHAR)";
    }

    public static String getInsertSql() {
        return buildInsertSql("pec_result");
    }

    /**
     * The column list fixes the positions that bindValues fills. Adding a column means adding it
     * here with a placeholder, a bind call, a column in buildCreateTableSql and a read in
     * queryResults.
     */
    public static String buildInsertSql(String str) {
        return "INSERT OR REPLACE INTO " + str +
                " (pk_id , year ,class_id ,english_max_school_name ,english_max ,english_min ,english_avg ,english_min_school_name ,urdu_max ,urdu_min ,urdu_avg ,urdu_max_school_name ,urdu_min_school_name ,math_max ,math_min ,math_avg ,math_max_school_name ,math_min_school_name ,sci_max ,sci_min ,sci_avg ,sci_max_school_name ,sci_min_school_name ,class_ ,isl_max ,isl_min ,isl_avg ,isl_max_school_name ,isl_min_school_name ,ethics_max ,ethics_min ,ethics_avg ,ethics_max_school_name ,ethics_min_school_name ,district_idFk,tehsil_idFk,markaz_idFk,school_idFk,best_school,best_school_pass_percent,worst_school,worst_school_pass_percent ) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * The where clause is passed through unchanged. Returns an empty list, not null, when nothing
     * matches or the query fails.
     */
    public static ArrayList getByWhere(String str) {
        return queryResults(str, "pec_result");
    }

    /**
     * str is the where clause and str2 the table name; both go to DbQueries.query. Columns are
     * looked up with getColumnIndexOrThrow, so a table that lacks any of them throws on the first
     * row. That exception, like any other, is printed and the list is returned as built so far.
     * The result is never null.
     */
    public static ArrayList queryResults(String str, String str2) {
        ArrayList arrayList = new ArrayList();
        try {
            Cursor cursor = DbQueries.query(str2, str, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        PECResult pECResult = new PECResult();
                        // pk_id is read here although inserts never set it, so each result carries
                        // the id SQLite assigned.
                        pECResult.setPk_id(cursor.getInt(cursor.getColumnIndexOrThrow("pk_id")));
                        pECResult.setYear(cursor.getString(cursor.getColumnIndexOrThrow("year")));
                        pECResult.setClass_(cursor.getString(cursor.getColumnIndexOrThrow("class_")));
                        pECResult.setClass_id(cursor.getString(cursor.getColumnIndexOrThrow("class_id")));
                        pECResult.setEnglish_max(cursor.getString(cursor.getColumnIndexOrThrow("english_max")));
                        pECResult.setEnglish_min(cursor.getString(cursor.getColumnIndexOrThrow("english_min")));
                        pECResult.setEnglish_avg(cursor.getString(cursor.getColumnIndexOrThrow("english_avg")));
                        pECResult.setEnglish_max_school_name(cursor.getString(cursor.getColumnIndexOrThrow("english_max_school_name")));
                        pECResult.setEnglish_min_school_name(cursor.getString(cursor.getColumnIndexOrThrow("english_min_school_name")));
                        pECResult.setUrdu_max(cursor.getString(cursor.getColumnIndexOrThrow("urdu_max")));
                        pECResult.setUrdu_min(cursor.getString(cursor.getColumnIndexOrThrow("urdu_min")));
                        pECResult.setUrdu_avg(cursor.getString(cursor.getColumnIndexOrThrow("urdu_avg")));
                        pECResult.setUrdu_max_school_name(cursor.getString(cursor.getColumnIndexOrThrow("urdu_max_school_name")));
                        pECResult.setUrdu_min_school_name(cursor.getString(cursor.getColumnIndexOrThrow("urdu_min_school_name")));
                        pECResult.setMath_max(cursor.getString(cursor.getColumnIndexOrThrow("math_max")));
                        pECResult.setMath_min(cursor.getString(cursor.getColumnIndexOrThrow("math_min")));
                        pECResult.setMath_avg(cursor.getString(cursor.getColumnIndexOrThrow("math_avg")));
                        pECResult.setMath_max_school_name(cursor.getString(cursor.getColumnIndexOrThrow("math_max_school_name")));
                        pECResult.setMath_min_school_name(cursor.getString(cursor.getColumnIndexOrThrow("math_min_school_name")));
                        pECResult.setSci_max(cursor.getString(cursor.getColumnIndexOrThrow("sci_max")));
                        pECResult.setSci_min(cursor.getString(cursor.getColumnIndexOrThrow("sci_min")));
                        pECResult.setSci_avg(cursor.getString(cursor.getColumnIndexOrThrow("sci_avg")));
                        pECResult.setSci_max_school_name(cursor.getString(cursor.getColumnIndexOrThrow("sci_max_school_name")));
                        pECResult.setSci_min_school_name(cursor.getString(cursor.getColumnIndexOrThrow("sci_min_school_name")));
                        pECResult.setIsl_max(cursor.getString(cursor.getColumnIndexOrThrow("isl_max")));
                        pECResult.setIsl_min(cursor.getString(cursor.getColumnIndexOrThrow("isl_min")));
                        pECResult.setIsl_avg(cursor.getString(cursor.getColumnIndexOrThrow("isl_avg")));
                        pECResult.setIsl_max_school_name(cursor.getString(cursor.getColumnIndexOrThrow("isl_max_school_name")));
                        pECResult.setIsl_min_school_name(cursor.getString(cursor.getColumnIndexOrThrow("isl_min_school_name")));
                        pECResult.setEthics_max(cursor.getString(cursor.getColumnIndexOrThrow("ethics_max")));
                        pECResult.setEthics_min(cursor.getString(cursor.getColumnIndexOrThrow("ethics_min")));
                        pECResult.setEthics_avg(cursor.getString(cursor.getColumnIndexOrThrow("ethics_avg")));
                        pECResult.setEthics_max_school_name(cursor.getString(cursor.getColumnIndexOrThrow("ethics_max_school_name")));
                        pECResult.setEthics_min_school_name(cursor.getString(cursor.getColumnIndexOrThrow("ethics_min_school_name")));
                        pECResult.setS_district_idFk(cursor.getString(cursor.getColumnIndexOrThrow("district_idFk")));
                        pECResult.setS_tehsil_idFk(cursor.getString(cursor.getColumnIndexOrThrow("tehsil_idFk")));
                        pECResult.setS_markaz_idFk(cursor.getString(cursor.getColumnIndexOrThrow("markaz_idFk")));
                        pECResult.setSchool_idFK(cursor.getString(cursor.getColumnIndexOrThrow("school_idFk")));
                        pECResult.setBest_school(cursor.getString(cursor.getColumnIndexOrThrow("best_school")));
                        pECResult.setBest_school_pass_percent(cursor.getString(cursor.getColumnIndexOrThrow("best_school_pass_percent")));
                        pECResult.setWorst_school(cursor.getString(cursor.getColumnIndexOrThrow("worst_school")));
                        pECResult.setWorst_school_pass_percent(cursor.getString(cursor.getColumnIndexOrThrow("worst_school_pass_percent")));
                        arrayList.add(pECResult);
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * No transaction is begun here, so each execute commits on its own unless the caller wraps the
     * call in one. Each item must be a PECResult; otherwise the cast throws ClassCastException,
     * which ends the loop and leaves earlier rows inserted. A null list throws inside the try and
     * is only printed.
     */
    public static void insertAll(ArrayList arrayList, SQLiteDatabase sQLiteDatabase) {
        // Compiled once, outside the try, so a failure here reaches the caller. The finally block
        // then closes the statement on every later path.
        SQLiteStatement compileStatement = sQLiteDatabase.compileStatement(getInsertSql());
        try {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                PECResult pECResult = (PECResult) ((Summary) it.next());
                bindValues(compileStatement, pECResult);
                compileStatement.execute();
                // Clearing resets every parameter to NULL. Any position that bindValues leaves
                // unbound for the next item therefore reads NULL rather than this item's value.
                compileStatement.clearBindings();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            compileStatement.close();
        }
    }

    /**
     * Only versions 15 and 17 rebuild the table, dropping all its rows, by the same steps as
     * recreateTable. Any other value leaves the table as it is.
     */
    public static void migrate(SQLiteDatabase sQLiteDatabase, int i) {
        if (i == 15 || i == 17) {
            try {
                sQLiteDatabase.execSQL("DROP TABLE IF EXISTS pec_result");
            } catch (Exception e) {
                e.printStackTrace();
            }
            sQLiteDatabase.execSQL(getCreateTableSql());
        }
    }
}
