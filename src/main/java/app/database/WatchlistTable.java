/*
 * Persists per-school watchlist statistics (teacher, student, tab and school-information counts)
 * and turns rows back into Watchlist models. createTableSql and insertSql take a table name so the
 * same 25-column layout can live in other tables, and getWatchlistsFrom reads any of them; the
 * no-argument wrappers fix the name to watchlist. insertWatchlists binds each Watchlist through
 * bindWatchlist into one compiled statement. Reads parse three stored student counts into a
 * derived total, and recreateTable rebuilds the table during one schema upgrade.
 */
package app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;

import app.data.DbQueries;
import pk.gov.dalvotra.sis.models.Watchlist;

public abstract class WatchlistTable {

    /**
     * a data binder for Watchlist object
     */
    public static void bindWatchlist(SQLiteStatement stmt, Watchlist entry) {

        // Binding starts at slot 2 because slot 1 is pk_id; left unbound it stays NULL, so
        // AUTOINCREMENT gives each insert a new row. Slots 2 to 25 must keep the order of the
        // column list in insertSql.
        bindStringOrNull(stmt, 2, entry.getId());
        bindStringOrNull(stmt, 3, entry.getX_name());
        bindStringOrNull(stmt, 4, entry.getHover_name());
        bindStringOrNull(stmt, 5, entry.getSss_school_emis_code());
        bindStringOrNull(stmt, 6, entry.getSss_school_name());
        bindStringOrNull(stmt, 7, entry.getTeachers_incomplete_data());
        bindStringOrNull(stmt, 8, entry.getTeachers_no_personal_no());
        bindStringOrNull(stmt, 9, entry.getTeachers_rejected());
        bindStringOrNull(stmt, 10, entry.getStudents_incomplete_data());
        bindStringOrNull(stmt, 11, entry.getStudents_unpromoted());
        bindStringOrNull(stmt, 12, entry.getTabs());
        bindStringOrNull(stmt, 13, entry.getTabs_schools());
        bindStringOrNull(stmt, 14, entry.getSchool_incomplete_information());
        bindStringOrNull(stmt, 15, entry.getS_district_idFk());
        bindStringOrNull(stmt, 16, entry.getS_tehsil_idFk());
        bindStringOrNull(stmt, 17, entry.getS_markaz_idFk());
        bindStringOrNull(stmt, 18, entry.getSchool_idFK());
        bindStringOrNull(stmt, 19, entry.getPending_count());
        bindStringOrNull(stmt, 20, entry.getEnrolled_count());
        bindStringOrNull(stmt, 21, entry.getRejected_count());
        bindStringOrNull(stmt, 22, entry.getSchool_information_incomplete());
        bindStringOrNull(stmt, 23, entry.getSchool_facility_incomplete());
        bindStringOrNull(stmt, 24, entry.getSchool_account_incomplete());
        bindStringOrNull(stmt, 25, entry.getTotal_teachers());

    }

    /**
     * Sends null to bindNull because SQLiteStatement.bindString throws on a null value.
     */
    private static void bindStringOrNull(SQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }


    public static String getCreateTableSql() {
        return createTableSql("watchlist");
    }

    public static String createTableSql(String tableName) {
        // The reader looks columns up by name, so only insertSql's column order is tied to
        // bindWatchlist's slot numbers.
        return "CREATE TABLE " + tableName + " (pk_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "id VARCHAR," +
                "x_name VARCHAR," +
                "hover_name VARCHAR," +
                "emis_code VARCHAR," +
                "school_name VARCHAR," +
                "incomplete_teacher VARCHAR," +
                "teacher_no_personal_no VARCHAR," +
                "rejected_teacher VARCHAR," +
                "incomplete_student VARCHAR," +
                "unpromoted_student VARCHAR," +
                "tabs VARCHAR," +
                "tabs_with_school VARCHAR," +
                "incomplete_info VARCHAR," +
                "district_idFk VARCHAR," +
                "tehsil_idFk VARCHAR," +

                "markaz_idFk VARCHAR," +
                "school_idFk VARCHAR," +
                "students_pending VARCHAR," +
                "students_enrolled VARCHAR," +
                "students_rejected VARCHAR," +
                "school_information_incomplete VARCHAR," +

                "school_facility_incomplete VARCHAR," +
                "school_account_incomplete VARCHAR," +
                "total_teachers VARCHAR" +

                ")";

    }

    public static String getInsertSql() {
        return insertSql("watchlist");
    }

    public static String insertSql(String tableName) {
        // There are twenty-five columns and twenty-five placeholders; a new field means extending
        // the column list, the placeholders, bindWatchlist and createTableSql together.
        return "INSERT OR REPLACE INTO " + tableName + " (pk_id , id , x_name , hover_name , emis_code, school_name," +
                "incomplete_teacher," +
        "teacher_no_personal_no," +
        "rejected_teacher," +
        "incomplete_student," +
        "unpromoted_student," +
        "tabs," +
        "tabs_with_school," +
        "incomplete_info," +
        "district_idFk," +
        "tehsil_idFk," +
        "markaz_idFk," +
        "school_idFk," +
        "students_pending," +
        "students_enrolled," +
        "students_rejected," +
        "school_information_incomplete," +
        "school_facility_incomplete," +
        "school_account_incomplete," +
        "total_teachers " +
                ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

    }

    public static ArrayList getWatchlists(String whereClause) {
        return getWatchlistsFrom(whereClause, "watchlist");
    }

    public static ArrayList getWatchlistsFrom(String whereClause, String tableName) {
        ArrayList list = new ArrayList();
        try {
            // whereClause is handed to DbQueries.query as given, and tableName selects which copy
            // of the layout is read.
            Cursor c = DbQueries.query(tableName, whereClause, null);

            // moveToFirst is false for an empty result, so the do/while runs only when at least
            // one row exists; otherwise the list stays empty.
            if (c != null && c.moveToFirst()) {

                do {
                    Watchlist model = new Watchlist();

                    model.setId(c.getString(c.getColumnIndexOrThrow("id")));
                    model.setX_name(c.getString(c.getColumnIndexOrThrow("x_name")));
                    model.setHover_name(c.getString(c.getColumnIndexOrThrow("hover_name")));
                    model.setSss_school_emis_code(c.getString(c.getColumnIndexOrThrow("emis_code")));
                    model.setSss_school_name(c.getString(c.getColumnIndexOrThrow("school_name")));
                    model.setTeachers_incomplete_data(c.getString(c.getColumnIndexOrThrow("incomplete_teacher")));
                    model.setTeachers_no_personal_no(c.getString(c.getColumnIndexOrThrow("teacher_no_personal_no")));
                    // total_teachers is the last column but is read here; lookups go by name, so
                    // the read order is free.
                    model.setTotal_teachers(c.getString(c.getColumnIndexOrThrow("total_teachers")));
                    model.setTeachers_rejected(c.getString(c.getColumnIndexOrThrow("rejected_teacher")));
                    model.setStudents_incomplete_data(c.getString(c.getColumnIndexOrThrow("incomplete_student")));
                    model.setStudents_unpromoted(c.getString(c.getColumnIndexOrThrow("unpromoted_student")));
                    model.setTabs(c.getString(c.getColumnIndexOrThrow("tabs")));
                    model.setTabs_schools(c.getString(c.getColumnIndexOrThrow("tabs_with_school")));
                    model.setSchool_incomplete_information(c.getString(c.getColumnIndexOrThrow("incomplete_info")));
                    model.setS_district_idFk(c.getString(c.getColumnIndexOrThrow("district_idFk")));
                    model.setS_tehsil_idFk(c.getString(c.getColumnIndexOrThrow("tehsil_idFk")));
                    model.setS_markaz_idFk(c.getString(c.getColumnIndexOrThrow("markaz_idFk")));
                    model.setSchool_idFK(c.getString(c.getColumnIndexOrThrow("school_idFk")));

                    // The three student counts are stored as text, and each is parsed on its own
                    // so that one bad value does not zero the others.
                    String pendingValue = c.getString(c.getColumnIndexOrThrow("students_pending"));
                    String enrolledValue = c.getString(c.getColumnIndexOrThrow("students_enrolled"));
                    String rejectedValue = c.getString(c.getColumnIndexOrThrow("students_rejected"));

                    // A count that is null or not numeric makes parseInt throw, and the catch
                    // leaves that count at 0.
                    int students_pending = 0;
                    int students_rejected = 0;;
                    int students_enrolled = 0;

                    try {
                        students_pending = Integer.parseInt(pendingValue);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                    try {
                         students_enrolled = Integer.parseInt(enrolledValue);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                    try {
                         students_rejected = Integer.parseInt(rejectedValue);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                    // For example, pending "4", enrolled "10" and rejected null give 4 + 10 + 0 =
                    // 14, stored as the string 14; this total is derived on read and has no column
                    // of its own.
                    model.setTotal_students((students_pending+students_rejected+students_enrolled)+"");


                    model.setSchool_information_incomplete(c.getString(c.getColumnIndexOrThrow("school_information_incomplete")));
                    model.setSchool_facility_incomplete(c.getString(c.getColumnIndexOrThrow("school_facility_incomplete")));
                    model.setSchool_account_incomplete(c.getString(c.getColumnIndexOrThrow("school_account_incomplete")));

                    list.add(model);

                } while (c.moveToNext());

            }
            if (c != null) {
                c.close();
            }
        } catch (Exception e) {
            // An exception while reading ends up here, and the models added before it are still
            // returned.
            e.printStackTrace();
        }
        return list;

    }

    public static void insertWatchlists(ArrayList list, SQLiteDatabase db) {
        SQLiteStatement stmt = db.compileStatement(getInsertSql());

        try {
            for (Object obj : list) {
                // Elements must be Watchlist objects; a failing row is printed and ends the loop,
                // keeping rows already executed. No transaction is marked successful here.
                bindWatchlist(stmt, (Watchlist) obj);
                stmt.execute();
                stmt.clearBindings();
            }
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            stmt.close();
        }
    }

    /**
     * this is for recreating table,i.e drop and create whenever coloumn or tables need to be updated
     *
     * @param db SQLiteDatabase handler
     */
    public static void recreateTable(SQLiteDatabase db, int oldVersion) {
        // Runs only on an upgrade from version 18; every stored watchlist row is discarded, and
        // the table is rebuilt with the current columns.
        if (oldVersion == 18) {
            try {
                // Only the drop is guarded; if the create that follows throws, the exception
                // reaches the caller's upgrade code.
                db.execSQL("DROP TABLE IF EXISTS watchlist");
            } catch (Exception e) {
                e.printStackTrace();
            }

            //recreate table
            db.execSQL(WatchlistTable.getCreateTableSql());
        }
    }

}
