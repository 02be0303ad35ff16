/*
 * Caches per-school exam result summaries in the pec_summary SQLite table and reads them back
 * either row by row or grouped per school and ranked. insertAll binds PECSummary values into the
 * statement from buildInsertSql, whose column order must match the indexes in bindSummary. Both
 * SQL builders take a table name, and the fixed-name wrappers target pec_summary. recreateTable
 * and upgradeTable drop and rebuild the table, discarding all cached rows. Both readers map
 * columns back onto setters by name, so a column renamed in buildCreateTableSql must also be
 * renamed in both readers.
 */
package app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;

import app.data.DatabaseHelper;
import app.data.DbQueries;
import pk.gov.dalvotra.sis.models.PECSummary;
import pk.gov.dalvotra.sis.models.Summary;

public abstract class PecSummaryTable {

    // index 1 (pk_id) is left unbound so the key is generated
    public static void bindSummary(SQLiteStatement statement, PECSummary item) {
        // A null getter value makes bindString throw, which ends the loop in insertAll; rows
        // executed before it are not undone here.
        statement.bindString(2, item.getS_emis_code());
        statement.bindString(3, item.getTotal_students());
        statement.bindString(4, item.getPass_percentage());
        statement.bindString(5, item.getAverage_marks());
        statement.bindString(6, item.getClass_name());
        statement.bindString(7, item.getClass_id());
        statement.bindString(8, item.getYear());
        statement.bindString(9, item.getSchool_name());
        statement.bindString(10, item.getS_district_idFk());
        statement.bindString(11, item.getS_tehsil_idFk());
        statement.bindString(12, item.getS_markaz_idFk());
        statement.bindString(13, item.getSchool_idFK());
        statement.bindString(14, item.getSchool_id());
        statement.bindString(15, item.getRank());
        statement.bindString(16, item.getMax_class());
    }

    /**
     * A failing drop is only printed, but a failing CREATE propagates to the caller.
     */
    public static void recreateTable(SQLiteDatabase db)
    {
        try {
            db.execSQL("DROP TABLE IF EXISTS pec_summary");
        } catch (Exception e) {
            e.printStackTrace();
        }

        db.execSQL(createTableSql());
    }

    public static String createTableSql() {
        return buildCreateTableSql("pec_summary");
    }

    public static String buildCreateTableSql(String tableName) {
        return "CREATE TABLE " + tableName + " " +
                "(pk_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "s_emis_code VARCHAR, " +
                "total_students VARCHAR, " +
                "pass_percentage VARCHAR, " +
                "average_marks VARCHAR, " +
                "class_name VARCHAR, " +
                "class_id VARCHAR, " +
                "year VARCHAR, " +
                "school_name VARCHAR, " +
                "district_idFk VARCHAR," +
                "tehsil_idFk VARCHAR," +
                "markaz_idFk VARCHAR," +
                "school_idFk VARCHAR," +
                "school_id VARCHAR," +
                "rank VARCHAR," +
                "max_class VARCHAR" +
                ")";
    }

    public static String insertSql() {
        return buildInsertSql("pec_summary");
    }

    public static String buildInsertSql(String tableName) {
        // pk_id is the only unique column, and bindSummary leaves it unbound, so it is NULL on
        // every insert and gets a fresh value. The OR REPLACE therefore never replaces, and
        // inserting the same data twice adds duplicate rows until the table is rebuilt.
        return "INSERT OR REPLACE INTO " + tableName + " (" +
                "pk_id , " +
                "s_emis_code , " +
                "total_students , " +
                "pass_percentage , " +
                "average_marks, " +
                "class_name," +
                "class_id," +
                "year," +
                "school_name," +
                "district_idFk," +
                "tehsil_idFk," +
                "markaz_idFk," +
                "school_idFk," +
                "school_id," +
                "rank," +
                "max_class " +
                ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Passes wherClause straight to DbQueries.query, so it must be SQL text with any values
     * already escaped. Any failure is printed, and the rows read so far are returned. pk_id is not
     * copied into the model.
     */
    public static ArrayList<PECSummary> selectSummaries(String wherClause) {
        ArrayList<PECSummary> items = new ArrayList<>();

        try {
            Cursor cursor = DbQueries.query("pec_summary", wherClause, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        PECSummary item = new PECSummary();
                        item.setS_emis_code(cursor.getString(cursor.getColumnIndexOrThrow("s_emis_code")));
                        item.setTotal_students(cursor.getString(cursor.getColumnIndexOrThrow("total_students")));
                        item.setPass_percentage(cursor.getString(cursor.getColumnIndexOrThrow("pass_percentage")));
                        item.setAverage_marks(cursor.getString(cursor.getColumnIndexOrThrow("average_marks")));
                        item.setClass_name(cursor.getString(cursor.getColumnIndexOrThrow("class_name")));
                        item.setClass_id(cursor.getString(cursor.getColumnIndexOrThrow("class_id")));
                        item.setYear(cursor.getString(cursor.getColumnIndexOrThrow("year")));
                        item.setSchool_name(cursor.getString(cursor.getColumnIndexOrThrow("school_name")));
                        item.setSchool_id(cursor.getString(cursor.getColumnIndexOrThrow("school_id")));
                        item.setS_district_idFk(cursor.getString(cursor.getColumnIndexOrThrow("district_idFk")));
                        item.setS_tehsil_idFk(cursor.getString(cursor.getColumnIndexOrThrow("tehsil_idFk")));
                        item.setS_markaz_idFk(cursor.getString(cursor.getColumnIndexOrThrow("markaz_idFk")));
                        item.setSchool_idFK(cursor.getString(cursor.getColumnIndexOrThrow("school_idFk")));
                        item.setRank(cursor.getString(cursor.getColumnIndexOrThrow("rank")));
                        item.setMax_class(cursor.getString(cursor.getColumnIndexOrThrow("max_class")));

                        items.add(item);
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return items;
    }

    public static ArrayList<PECSummary> selectSummariesOrdered(String whereClause, String tablename){

        return selectGroupedSummaries(whereClause, "pec_summary", tablename);
    }
    /**
     * Builds one result per school_id and ranks schools by average marks, highest first.
     * whereClause is concatenated in as raw SQL. An empty string drops the WHERE, and null throws
     * at length(), which the catch turns into an empty list.
     */
    public static ArrayList<PECSummary> selectGroupedSummaries(String whereClause, String tableName,String order_table) {
        ArrayList<PECSummary> items = new ArrayList<>();

        try {
            String sql;
            if (whereClause.length() > 0) {
                // GROUP_CONCAT joins the values of every row in a school's group with commas, e.g.
                // averages 72.5 and 80.1 give "72.5,80.1". The * columns come from one row of the
                // group, as SQLite picks it for bare columns.
                sql = "SELECT GROUP_CONCAT(average_marks) as combined_avg, GROUP_CONCAT(rank) as combined_rank, *  FROM pec_summary " +
                        " WHERE " + whereClause;
            }
            else
            {
                // Both branches share the appended ORDER BY. For its second key with combined_avg
                // "72.5,80.1", removing the commas gives "72.580.1". ltrim with those characters
                // strips up to the first comma, leaving ",80.1", and replacing that in the
                // original leaves "72.5". Its length of 4 makes substr return "72.5". With no
                // comma, ltrim leaves an empty string, replace with an empty pattern returns the
                // text unchanged, and the whole value is used.
                sql = "SELECT GROUP_CONCAT(average_marks) as combined_avg, GROUP_CONCAT(rank) as combined_rank, *  FROM pec_summary ";

            }
            // ties are ordered by the first value in the concatenated averages
            sql += " GROUP BY school_id ORDER BY cast(average_marks as double) DESC, " +
                    " cast(substr(combined_avg, 1, length(replace(combined_avg, ltrim(combined_avg, replace(combined_avg, ',', '')), ''))) as double) ASC," +
                    " school_name ASC";

            SQLiteDatabase db = DatabaseHelper.getInstance().getReadableDatabase();
            Cursor cursor = db.rawQuery(sql,null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        PECSummary item = new PECSummary();
                        item.setS_emis_code(cursor.getString(cursor.getColumnIndexOrThrow("s_emis_code")));
                        item.setTotal_students(cursor.getString(cursor.getColumnIndexOrThrow("total_students")));
                        item.setPass_percentage(cursor.getString(cursor.getColumnIndexOrThrow("pass_percentage")));
                        // The model's average_marks and rank receive the comma-joined lists, not
                        // single values, so a school with two rows yields e.g. "72.5,80.1".
                        item.setAverage_marks(cursor.getString(cursor.getColumnIndexOrThrow("combined_avg")));
                        item.setClass_name(cursor.getString(cursor.getColumnIndexOrThrow("class_name")));
                        item.setClass_id(cursor.getString(cursor.getColumnIndexOrThrow("class_id")));
                        item.setYear(cursor.getString(cursor.getColumnIndexOrThrow("year")));
                        item.setSchool_name(cursor.getString(cursor.getColumnIndexOrThrow("school_name")));
                        item.setSchool_id(cursor.getString(cursor.getColumnIndexOrThrow("school_id")));
                        item.setS_district_idFk(cursor.getString(cursor.getColumnIndexOrThrow("district_idFk")));
                        item.setS_tehsil_idFk(cursor.getString(cursor.getColumnIndexOrThrow("tehsil_idFk")));
                        item.setS_markaz_idFk(cursor.getString(cursor.getColumnIndexOrThrow("markaz_idFk")));
                        item.setSchool_idFK(cursor.getString(cursor.getColumnIndexOrThrow("school_idFk")));
                        item.setRank(cursor.getString(cursor.getColumnIndexOrThrow("combined_rank")));
                        item.setMax_class(cursor.getString(cursor.getColumnIndexOrThrow("max_class")));
                        items.add(item);
                    }
                    while (cursor.moveToNext());
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return items;
    }

    /**
     * Each item is cast to PECSummary. Any other Summary subtype throws ClassCastException, which
     * the catch prints, skipping the remaining items. The statement is compiled once and cleared
     * after each row so no value carries into the next.
     */
    public static void insertAll(ArrayList<? extends Summary> items, SQLiteDatabase database) {
        SQLiteStatement statement = database.compileStatement(insertSql());
        try {
            for (Summary summary : items) {
                bindSummary(statement, (PECSummary) summary);
                statement.execute();
                statement.clearBindings();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            statement.close();
        }

    }

    /**
     * Only an old version of exactly 15 or 17 rebuilds the table; any other version returns and
     * keeps the existing rows.
     */
    public static void upgradeTable(SQLiteDatabase db, int oldVersion) {
        if (oldVersion != 15 && oldVersion != 17) {
            return;
        }
        try {
            db.execSQL("DROP TABLE IF EXISTS pec_summary");
        } catch (Exception e) {
            e.printStackTrace();
        }
        db.execSQL(createTableSql());
    }
}
