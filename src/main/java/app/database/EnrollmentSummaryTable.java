/*
 * Keeps PEC results per school, class and year, one row per result, in school_result or in a table
 * of the same layout under another name. createTableSql and insertSql take the table name, so a
 * table created with one name must be filled by passing the same name to insertAll. bindResult
 * fills the insert's sixteen placeholders from a SchoolResult, and insertAll repeats that for each
 * item of a list. selectSummaries reads rows back from school_result only, and upgradeTable
 * empties it by rebuilding it.
 */
package app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;

import app.data.DatabaseHelper;
import pk.gov.dalvotra.sis.models.SchoolResult;

/**
 * Static helpers for the school_result table: a school's PEC result for one class and year, the
 * average marks and rank of each subject, as sent by the summary sync. The layout can be built
 * under another name through the table-name parameters.
 */
public abstract class EnrollmentSummaryTable {

    public static String getCreateTableSql() {
        return createTableSql("school_result");
    }

    /**
     * The table name is joined into the statement as given, without quoting, so it must be a plain
     * identifier. Every column is VARCHAR, so marks and ranks are stored and compared as text.
     */
    public static String createTableSql(String tableName) {
        return "CREATE TABLE " + tableName + " (pk_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "school_idFk VARCHAR," +
                "class_id VARCHAR," +
                "year VARCHAR," +
                "spsrs_school_name VARCHAR," +
                "english_avg VARCHAR," +
                "english_rank VARCHAR," +
                "spsrs_urdu_avg_marks VARCHAR," +
                "urdu_rank VARCHAR," +
                "spsrs_math_avg_marks VARCHAR," +
                "math_rank VARCHAR," +
                "spsrs_sci_avg_marks VARCHAR," +
                "sci_rank VARCHAR," +
                "spsrs_isl_avg_marks VARCHAR," +
                "isl_rank VARCHAR," +
                "spsrs_ethics_avg_marks VARCHAR," +
                "ethics_rank VARCHAR)";
    }

    /**
     * Sixteen placeholders, one for each column after pk_id, which SQLite fills itself through
     * AUTOINCREMENT.
     */
    public static String insertSql(String tableName) {
        return "INSERT INTO " + tableName + " (school_idFk , class_id , year , spsrs_school_name , " +
                "english_avg , english_rank , spsrs_urdu_avg_marks , urdu_rank , spsrs_math_avg_marks , math_rank , " +
                "spsrs_sci_avg_marks , sci_rank , spsrs_isl_avg_marks , isl_rank , spsrs_ethics_avg_marks , ethics_rank ) " +
                "VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Each index is the column's position in insertSql, so reordering one means reordering the
     * other. Prefixing "" turns every value into text, and a null value is stored as the four
     * letters "null", not as SQL NULL.
     */
    public static void bindResult(SQLiteStatement stmt, SchoolResult result) {
        stmt.bindString(1, "" + result.getSchool_idFK());
        stmt.bindString(2, "" + result.getClass_id());
        stmt.bindString(3, "" + result.getYear());
        stmt.bindString(4, "" + result.getSpsrs_school_name());
        stmt.bindString(5, "" + result.getEnglish_avg());
        stmt.bindString(6, "" + result.getEnglish_rank());
        stmt.bindString(7, "" + result.getSpsrs_urdu_avg_marks());
        stmt.bindString(8, "" + result.getUrdu_rank());
        stmt.bindString(9, "" + result.getSpsrs_math_avg_marks());
        stmt.bindString(10, "" + result.getMath_rank());
        stmt.bindString(11, "" + result.getSpsrs_sci_avg_marks());
        stmt.bindString(12, "" + result.getSci_rank());
        stmt.bindString(13, "" + result.getSpsrs_isl_avg_marks());
        stmt.bindString(14, "" + result.getIsl_rank());
        stmt.bindString(15, "" + result.getSpsrs_ethics_avg_marks());
        stmt.bindString(16, "" + result.getEthics_rank());
    }

    /**
     * Drops and rebuilds the table; the results come again with the next sync.
     */
    public static void upgradeTable(SQLiteDatabase db, int version) {
        // A failed drop is only logged, and the create below still runs.
        try {
            db.execSQL("DROP TABLE IF EXISTS school_result");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The rebuilt table stays empty until the next insertAll.
        db.execSQL(getCreateTableSql());
    }

    public static void insertAll(ArrayList list, SQLiteDatabase db) {
        // Same as the three-argument form, aimed at school_result, the only table selectSummaries
        // reads.
        insertAll(list, db, "school_result");
    }

    /**
     * Runs inside the caller's transaction and leaves committing to it. A failing row stops the
     * loop; the statement is always closed.
     */
    public static void insertAll(ArrayList list, SQLiteDatabase db, String tableName) {
        SQLiteStatement stmt = db.compileStatement(insertSql(tableName));
        try {
            for (Object item : list) {
                bindResult(stmt, (SchoolResult) item);
                stmt.execute();
                // Drops this row's values so that nothing bound for it reaches the next row.
                stmt.clearBindings();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            stmt.close();
        }
    }

    /**
     * Results matching where (for example school, class and year), oldest year first. Returns the
     * rows read so far if the query throws.
     */
    public static ArrayList selectSummaries(String where) {
        ArrayList<SchoolResult> list = new ArrayList<>();
        try {
            // The where text is used as the selection with no arguments, so any values must be
            // written into it, for example "class_id = '5' AND year = '2023'". Null or an empty
            // string selects every row. Because year is VARCHAR it sorts as text, which gives
            // numeric order only while all years have four digits, for example "2019" before
            // "2023".
            Cursor cursor = DatabaseHelper.getInstance().getReadableDatabase().query("school_result", null,
                    where == null || where.length() == 0 ? null : where, null, null, null, "year ASC", null);
            try {
                while (cursor.moveToNext()) {
                    // school_idFk and class_id are not read back, so each returned result carries
                    // only the year, the school name and the subject marks and ranks.
                    SchoolResult result = new SchoolResult();
                    result.setYear(cursor.getString(cursor.getColumnIndexOrThrow("year")));
                    result.setSpsrs_school_name(cursor.getString(cursor.getColumnIndexOrThrow("spsrs_school_name")));
                    result.setEnglish_avg(cursor.getString(cursor.getColumnIndexOrThrow("english_avg")));
                    result.setEnglish_rank(cursor.getString(cursor.getColumnIndexOrThrow("english_rank")));
                    result.setSpsrs_urdu_avg_marks(cursor.getString(cursor.getColumnIndexOrThrow("spsrs_urdu_avg_marks")));
                    result.setUrdu_rank(cursor.getString(cursor.getColumnIndexOrThrow("urdu_rank")));
                    result.setSpsrs_math_avg_marks(cursor.getString(cursor.getColumnIndexOrThrow("spsrs_math_avg_marks")));
                    result.setMath_rank(cursor.getString(cursor.getColumnIndexOrThrow("math_rank")));
                    result.setSpsrs_sci_avg_marks(cursor.getString(cursor.getColumnIndexOrThrow("spsrs_sci_avg_marks")));
                    result.setSci_rank(cursor.getString(cursor.getColumnIndexOrThrow("sci_rank")));
                    result.setSpsrs_isl_avg_marks(cursor.getString(cursor.getColumnIndexOrThrow("spsrs_isl_avg_marks")));
                    result.setIsl_rank(cursor.getString(cursor.getColumnIndexOrThrow("isl_rank")));
                    result.setSpsrs_ethics_avg_marks(cursor.getString(cursor.getColumnIndexOrThrow("spsrs_ethics_avg_marks")));
                    result.setEthics_rank(cursor.getString(cursor.getColumnIndexOrThrow("ethics_rank")));
                    list.add(result);
                }
            } finally {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
