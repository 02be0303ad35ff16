/*
 * Stores teacher count summaries at markaz, tehsil or district level in teacher_summary, and reads
 * them back joined with school_summary. insertAll writes a list through the compiled insert that
 * bindSummary fills, recreateTable and upgrade keep the schema current across versions, and
 * queryByLevel picks the summary rows for the area saved in AppPreferences. The enrolled count is
 * stored in the verified column and the teacher total in total, so model and column names differ.
 */
package app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;

import app.data.DatabaseHelper;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.models.Summary;
import pk.gov.dalvotra.sis.models.TeacherSummary;
import pk.gov.dalvotra.sis.utils.AppPreferences;

public abstract class TeacherSummaryTable {

    // Parameter 1 (pk_id) is left unbound so the key is generated.
    public static void bindSummary(SQLiteStatement stmt, TeacherSummary data){

        // Indices follow the insert column list, not the CREATE order: 13 is total_students and 14
        // is can_add_teacher, the reverse of their order in the table. bindString throws on null,
        // so every field must be set.
        stmt.bindString(2, data.getX_name());
        stmt.bindString(3, data.getEnrolled_count());
        stmt.bindString(4, data.getRejected_count());
        stmt.bindString(5, data.getId());
        stmt.bindString(6, data.getLevel());
        stmt.bindString(7, data.getS_district_idFk());
        stmt.bindString(8, data.getS_tehsil_idFk());
        stmt.bindString(9, data.getS_markaz_idFk());
        stmt.bindString(10, data.getSchool_idFK());
        stmt.bindString(11, data.getTotal_teachers());
        stmt.bindString(12, data.getS_emis_code());
        stmt.bindString(13, data.getTotal_students());
        stmt.bindString(14, data.getCan_add_teacher());
    }

    public static void recreateTable(SQLiteDatabase db){
        try {
            // The drop has its own try, so a failure there is only logged. The create runs outside
            // it, so a failure there reaches the caller.
            db.execSQL("DROP TABLE IF EXISTS teacher_summary");
        } catch (Exception e){
            e.printStackTrace();
        }
        db.execSQL(getCreateTableSql());
    }

    public static String getCreateTableSql(){
        return getCreateTableSql("teacher_summary");
    }

    public static String getCreateTableSql(String tableName){
        // This column order fixes the positions that queryByLevel reads by index: pk_id is 0,
        // x_name 1, and id through school_idFk are 4 to 9.
        return "CREATE TABLE "+tableName+" (" +
                "pk_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                " x_name VARCHAR," +
                " verified VARCHAR," +
                " rejected VARCHAR," +
                " id VARCHAR," +
                " level VARCHAR," +
                " district_idFk VARCHAR," +
                "" +
                "tehsil_idFk VARCHAR," +
                "markaz_idFk VARCHAR," +
                "school_idFk VARCHAR," +
                "total VARCHAR," +
                "s_emis_code VARCHAR," +
                "can_add_teacher VARCHAR," +
                "total_students VARCHAR)";
    }

    public static String getInsertSql(){
        return getInsertSql("teacher_summary");
    }

    public static String getInsertSql(String tableName){
        return "INSERT OR REPLACE INTO "+tableName+" (" +
                "pk_id ," +
                " x_name ," +
                " verified ," +
                " rejected, " +
                "id," +
                "level," +
                "district_idFk," +
                "tehsil_idFk," +
                "markaz_idFk," +
                "school_idFk," +
                "total," +
                "s_emis_code," +
                "total_students," +
                "can_add_teacher " +
                ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }


    public static void insertAll(ArrayList<Summary> list, SQLiteDatabase db){

        final SQLiteStatement stmt = db.compileStatement(getInsertSql());

        try {
            for (Summary d : list){
                // Each element is cast to TeacherSummary, so another Summary type throws
                // ClassCastException at that element and stops the loop. No transaction is marked
                // here.
                bindSummary(stmt, (TeacherSummary) d);
                stmt.execute();
                stmt.clearBindings();
            }

        } catch (Exception e){
            e.printStackTrace();
        } finally {
            stmt.close();
        }
    }

    public static void upgrade(SQLiteDatabase db, int oldVersion){
        // Versions 15 and 17 get a fresh table, which drops the existing rows; the new table
        // already includes can_add_teacher.
        if (oldVersion == 15 || oldVersion == 17)
            recreateTable(db);

        // Example: an oldVersion from 29 to 33 adds can_add_teacher with an empty default, and 34
        // or later skips this. The range excludes 15 and 17, so a recreated table never gets the
        // column twice.
        if (oldVersion < 34 && oldVersion >= 29){
            db.execSQL("ALTER TABLE teacher_summary ADD COLUMN can_add_teacher VARCHAR DEFAULT ''");
        }


    }


    public static ArrayList queryByLevel(String level){
        ArrayList<TeacherSummary> list = new ArrayList<>();

        try {

            SQLiteDatabase db = DatabaseHelper.getInstance().getReadableDatabase();

            String whereValues = "";
            String query = "";

            // Each level keeps only one area's summary row: its own id comes from AppPreferences,
            // and every other id column must be 0. For example, with markazes stored as 12 the
            // filter is ts.markaz_idFk = 12 and district, tehsil and school ids of 0. A null level
            // throws here and is caught below, which returns an empty list.
            if (level.equals(Constants.LEVEL_MARKAZ)){
                whereValues = "ts.markaz_idFk  = "+ AppPreferences.getInt("markazes", 0)
                        +" AND ts.district_idFk  = 0"
                        +" AND ts.tehsil_idFk  = 0"
                        +" AND ts.school_idFk  = 0";

                // The left join keeps each matching teacher_summary row even without a
                // school_summary match. It pairs rows whose area id agrees and whose s_emis_code
                // equals the school_summary x_name.
                query = "SELECT * FROM teacher_summary as ts LEFT JOIN school_summary as ss on " +
                        "ts.markaz_idFk = ss.markaz_idFk  AND ts.s_emis_code" +
                        " = ss.x_name" +
                        "  WHERE "+whereValues;

            } else if (level.equals(Constants.LEVEL_TEHSIL)){
                whereValues = "ts.markaz_idFk  = 0"
                        +" AND ts.district_idFk  = 0"
                        +" AND ts.tehsil_idFk  = "+AppPreferences.getInt("tehsils", 0)
                        +" AND ts.school_idFk  = 0";

                query = "SELECT * FROM teacher_summary as ts LEFT JOIN school_summary as ss on " +
                        "ts.tehsil_idFk = ss.tehsil_idFk  AND ts.s_emis_code" +
                        " = ss.x_name" +
                        "  WHERE "+whereValues;

            } else if (level.equals(Constants.LEVEL_DISTRICT)){
                whereValues = "ts.markaz_idFk  = 0"
                        +" AND ts.district_idFk  = "+AppPreferences.getInt("districts", 0)
                        +" AND ts.tehsil_idFk  = 0"
                        +" AND ts.school_idFk  = 0 ";

                query = "SELECT * FROM teacher_summary as ts LEFT JOIN school_summary as ss on " +
                        "ts.district_idFk = ss.district_idFk  AND ts.s_emis_code" +
                        " = ss.x_name" +
                        " "+" WHERE "+whereValues;
            }

            Cursor cursor = db.rawQuery(query, null);


            if (cursor != null) {
                if (cursor.moveToFirst()) {

                    do {
                        TeacherSummary data = new TeacherSummary();

                        // Indices 1 and 4 to 9 read by position because SELECT * puts the ts
                        // columns first, and names such as x_name and the area ids also appear in
                        // school_summary.
                        data.setX_name(cursor.getString(1));
                        data.setEnrolled_count(cursor.getString(cursor.getColumnIndexOrThrow("verified")));
                        data.setRejected_count(cursor.getString(cursor.getColumnIndexOrThrow("rejected")));
                        data.setId(cursor.getString(4));
                        data.setLevel(cursor.getString(5));
                        data.setS_district_idFk(cursor.getString(6));
                        data.setS_tehsil_idFk(cursor.getString(7));
                        data.setS_markaz_idFk(cursor.getString(8));
                        data.setSchool_idFK(cursor.getString(9));
                        data.setTotal_teachers(cursor.getString(cursor.getColumnIndexOrThrow("total")));
                        data.setS_emis_code(cursor.getString(cursor.getColumnIndexOrThrow("s_emis_code")));
                        data.setTotal_students(cursor.getString(cursor.getColumnIndexOrThrow("total_students")));
                        data.setCan_add_teacher(cursor.getString(cursor.getColumnIndexOrThrow("can_add_teacher")));

                        list.add(data);

                    } while (cursor.moveToNext());
                }

                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Never null: errors are logged, and the rows read so far are kept.
        return list;
    }
}
