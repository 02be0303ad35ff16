/*
 * Maps rows of the SanctionedPosts table to and from SancPost objects and builds the table's
 * schema during database upgrades. Reads go through DbQueries.query or raw SQL, and every row is
 * turned into a model by readPost. Batch sync writes go through insertPosts, which picks between a
 * compiled INSERT OR REPLACE statement and SancPost.insert, depending on a shared
 * "app_sanc_post_initialized" preference. That flag is set only after a batch commits.
 * recreateTable and upgradeColumns split schema changes by the old database version, and
 * createTableSql always holds the full current column set.
 */
package app.database;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;

import app.data.DatabaseHelper;
import app.data.DbQueries;
import pk.gov.dalvotra.sis.models.SancPost;
import pk.gov.dalvotra.sis.models.SpinnerItem;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;

/**
 * Data Access Object for the SanctionedPosts table.
 */
public abstract class SanctionedPostDao {

    /**
     * Twenty placeholders match the twenty listed columns in order. Placeholder 1 is pk_id;
     * bindPost never binds it, so it stays NULL and SQLite assigns a fresh auto-increment key for
     * each row.
     */
    private static String insertSql = "INSERT OR REPLACE INTO SanctionedPosts (" +
            "pk_id , ssp_id ,ssp_type ,ssp_count ,designation ,subject " +
            ",ssp_designation_idFk ,ssp_subject_idFk ,status ,district_idFk " +
            ",tehsil_idFk ,markaz_idFk ,school_idFk " +
            ",created_at ,created_by ,updated_at ,updated_by " +
            ",ssp_filled ,ssp_grade_idFk ,grade " +
            ") " +
            "VALUES (" +
            "?,?,?,?,?,?," +
            "?,?,?,?,?,?,?," +
            "?,?,?,?,?,?,?" +
            ")";

    /**
     * Binds placeholders 2 to 20 in the same column order as insertSql, converting each field to a
     * string by concatenation. Callers must call clearBindings between rows so values from one
     * post do not carry over to the next.
     */
    public static void bindPost(SQLiteStatement sqLiteStatement, SancPost model) {
        sqLiteStatement.bindString(2, model.getSsp_id() + "");
        sqLiteStatement.bindString(3, model.getSsp_type() + "");
        sqLiteStatement.bindString(4, model.getSsp_count() + "");
        sqLiteStatement.bindString(5, model.getDesignation() + "");
        sqLiteStatement.bindString(6, model.getSubject() + "");
        sqLiteStatement.bindString(7, model.getSsp_designation_idFk() + "");
        sqLiteStatement.bindString(8, model.getSsp_subject_idFk() + "");
        sqLiteStatement.bindString(9, model.getS_status() + "");
        sqLiteStatement.bindString(10, model.getS_district_idFk() + "");
        sqLiteStatement.bindString(11, model.getS_tehsil_idFk() + "");
        sqLiteStatement.bindString(12, model.getS_markaz_idFk() + "");
        sqLiteStatement.bindString(13, model.getSchool_idFK() + "");
        sqLiteStatement.bindString(14, model.getS_created_at() + "");
        sqLiteStatement.bindString(15, model.getS_created_by() + "");
        sqLiteStatement.bindString(16, model.getS_updated_at() + "");
        sqLiteStatement.bindString(17, model.getS_updated_by() + "");
        sqLiteStatement.bindString(18, model.getSsp_filled() + "");
        sqLiteStatement.bindString(19, model.getSsp_grade_idFk() + "");
        sqLiteStatement.bindString(20, model.getGrade() + "");
    }

    /**
     * Columns are looked up by name rather than position, so the mapping does not depend on column
     * order in the table. It throws if the query result lacks any of these columns.
     */
    private static SancPost readPost(Cursor cursor) {
        SancPost model = new SancPost();
        model.setPk_id(cursor.getInt(cursor.getColumnIndexOrThrow("pk_id")));
        model.setSsp_id(cursor.getString(cursor.getColumnIndexOrThrow("ssp_id")));
        model.setSsp_type(cursor.getString(cursor.getColumnIndexOrThrow("ssp_type")));
        model.setSsp_count(cursor.getString(cursor.getColumnIndexOrThrow("ssp_count")));
        model.setSsp_filled(cursor.getString(cursor.getColumnIndexOrThrow("ssp_filled")));
        model.setDesignation(cursor.getString(cursor.getColumnIndexOrThrow("designation")));
        
        String subject = cursor.getString(cursor.getColumnIndexOrThrow("subject"));
        // The literal "No Subject" is stored as an empty subject on the model, so views can treat
        // it the same as a missing one.
        if (AppUtil.getValue(subject).equalsIgnoreCase("No Subject"))
            model.setSubject("");
        else
            model.setSubject(subject);

        model.setS_status(cursor.getString(cursor.getColumnIndexOrThrow("status")));
        model.setSsp_designation_idFk(cursor.getString(cursor.getColumnIndexOrThrow("ssp_designation_idFk")));
        model.setSsp_subject_idFk(cursor.getString(cursor.getColumnIndexOrThrow("ssp_subject_idFk")));
        model.setS_district_idFk(cursor.getString(cursor.getColumnIndexOrThrow("district_idFk")));
        model.setS_tehsil_idFk(cursor.getString(cursor.getColumnIndexOrThrow("tehsil_idFk")));
        model.setS_markaz_idFk(cursor.getString(cursor.getColumnIndexOrThrow("markaz_idFk")));
        model.setSchool_idFK(cursor.getString(cursor.getColumnIndexOrThrow("school_idFk")));
        model.setS_created_at(cursor.getString(cursor.getColumnIndexOrThrow("created_at")));
        model.setS_created_by(cursor.getString(cursor.getColumnIndexOrThrow("created_by")));
        model.setS_updated_at(cursor.getString(cursor.getColumnIndexOrThrow("updated_at")));
        model.setS_updated_by(cursor.getString(cursor.getColumnIndexOrThrow("updated_by")));
        model.setSsp_grade_idFk(cursor.getString(cursor.getColumnIndexOrThrow("ssp_grade_idFk")));
        model.setGrade(cursor.getString(cursor.getColumnIndexOrThrow("grade")));
        return model;
    }

    /**
     * Rows arrive in pk_id DESC order, and the loop keeps overwriting toReturn. The value returned
     * is therefore the last row read, which is the one with the smallest pk_id among matches. It
     * returns null when nothing matches or when the query throws.
     */
    public static SancPost queryFirstPost(String selection) {
        try {
            Cursor cursor = DbQueries.query("SanctionedPosts", selection, "pk_id DESC");
            SancPost toReturn = null;
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        toReturn = readPost(cursor);
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
            return toReturn;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Results are ordered by grade, then designation, subject and ssp_id. An empty list means no
     * match, while null means the query failed.
     */
    public static ArrayList queryPosts(String selection) {
        ArrayList<SancPost> entities = new ArrayList<>();
        try {
            Cursor cursor = DbQueries.query("SanctionedPosts", selection, "grade ASC,designation ASC,subject ASC,ssp_id ASC");
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        entities.add(readPost(cursor));
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
            return entities;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds display labels for a spinner of sanctioned posts. Each item's id is ssp_id and its
     * name is the designation with an optional subject and grade. It returns null on any failure.
     */
    public static ArrayList getSpinnerItems(String selection) {
        ArrayList designations = DatabaseHelper.getInstance().getGrades();
        ArrayList<SpinnerItem> spinnerItems = new ArrayList<>();
        try {
            // Rows are grouped by the designation-subject-grade combo, so each distinct
            // combination yields one spinner entry.
            String sql = "SELECT designation || '-' || subject || '-' ||  grade AS combo, ssp_id, ssp_designation_idFk, designation, subject,  grade FROM SanctionedPosts WHERE " + selection
                    + " GROUP BY combo HAVING MIN(ssp_id) ORDER BY grade ASC,designation ASC,subject ASC,ssp_id ASC";

            SQLiteDatabase db = DatabaseHelper.getInstance().getReadableDatabase();
            Cursor cursor = db.rawQuery(sql, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        SpinnerItem item = new SpinnerItem();
                        String sspDesignationIdFk = cursor.getString(cursor.getColumnIndexOrThrow("ssp_designation_idFk"));
                        String desg = cursor.getString(cursor.getColumnIndexOrThrow("designation"));
                        String subject = cursor.getString(cursor.getColumnIndexOrThrow("subject"));
                        String grade = cursor.getString(cursor.getColumnIndexOrThrow("grade"));

                        // The grade is hidden when at most one eligible grade is found for this
                        // designation id in the grade list. For example, "Teacher", "Math" and
                        // "BPS-14" give "Teacher (Math) - BPS-14", or just "Teacher (Math)" if the
                        // designation has only one grade.
                        int gradeCount = AppUtil.getEligibleGradesCount(sspDesignationIdFk, designations);
                        if (gradeCount <= 1)
                            grade = "";

                        if (!AppUtil.getValue(subject).isEmpty()) {
                            desg += " (" + subject + ")";
                        }

                        if (!AppUtil.getValue(grade).isEmpty()) {
                            desg += " - " + grade;
                        }

                        item.setItem_id(cursor.getString(cursor.getColumnIndexOrThrow("ssp_id")));
                        item.setItem_name(desg);
                        spinnerItems.add(item);
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }

            return spinnerItems;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The row to save is matched by ssp_id when it is non-empty, with the value escaped as a SQL
     * literal. Otherwise it is matched by pk_id.
     */
    public static void updatePost(SancPost model, SQLiteDatabase db) {
        DbQueries.saveRecord(model,
                "SELECT * FROM SanctionedPosts" + (model.getSsp_id() != null && model.getSsp_id().length() > 0 ?
                        (" WHERE ssp_id = " + DatabaseUtils.sqlEscapeString(model.getSsp_id())) : (" WHERE pk_id = " + model.getPk_id())),
                "SanctionedPosts", db);
    }

    /**
     * All rows are written in one transaction, so an exception in any row rolls back the whole
     * batch. The exception is only printed and is not rethrown to the caller.
     */
    public static void insertPosts(ArrayList data, SQLiteDatabase database) {
        database.beginTransaction();
        SQLiteStatement sqLiteStatement = database.compileStatement(insertSql);
        try {
            for (Object model : data) {
                SancPost sp = (SancPost) model;
                // Before the first completed sync every post is inserted directly;
                // afterwards existing posts (matched by ssp_id) are updated in place.
                if (!AppPreferences.getBoolean("app_sanc_post_initialized", false)) {
                    bindPost(sqLiteStatement, sp);
                    sqLiteStatement.execute();
                    sqLiteStatement.clearBindings();
                } else {
                    // A post with a null ssp_id cannot be matched and is always added as a new
                    // row.
                    Cursor cursor = sp.getSsp_id() == null ? null
                            : database.rawQuery("SELECT * FROM SanctionedPosts WHERE ssp_id = ?", new String[]{sp.getSsp_id()});
                    if (cursor != null && cursor.moveToFirst()) {
                        // Reusing the existing pk_id lets SancPost.insert target the row that is
                        // already stored instead of creating a duplicate.
                        sp.setPk_id(cursor.getInt(cursor.getColumnIndexOrThrow("pk_id")));
                        cursor.close();
                        sp.insert(database);
                    } else {
                        if (cursor != null)
                            cursor.close();
                        bindPost(sqLiteStatement, sp);
                        sqLiteStatement.execute();
                        sqLiteStatement.clearBindings();
                    }
                }
            }
            database.setTransactionSuccessful();
            // The flag is written only after every row succeeded, so a failed first sync repeats
            // the direct-insert path next time.
            AppPreferences.putBoolean("app_sanc_post_initialized", true);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
            sqLiteStatement.close();
        }
    }

    /**
     * Runs for any oldVersion below 12. It drops the table and recreates it with the full current
     * schema, which discards all stored posts. A failed drop is ignored, but a failed create
     * propagates to the caller.
     */
    public static void recreateTable(SQLiteDatabase db, int oldVersion) {
        if (oldVersion < 11 || oldVersion < 12) {
            try {
                db.execSQL("DROP TABLE IF EXISTS SanctionedPosts");
            } catch (Exception e) {
                e.printStackTrace();
            }
            db.execSQL(createTableSql());
        }
    }

    /**
     * Adds columns only for databases from version 29 onward. For example, oldVersion 30 gains
     * ssp_filled, ssp_grade_idFk and grade, while oldVersion 40 gains only the last two.
     */
    public static void upgradeColumns(SQLiteDatabase db, int oldVersion) {
        if (oldVersion<33){
            if (oldVersion >= 29)
                db.execSQL("ALTER TABLE SanctionedPosts ADD COLUMN ssp_filled VARCHAR DEFAULT ''");
        }

        if (oldVersion<44){
            if (oldVersion >= 29){
                db.execSQL("ALTER TABLE SanctionedPosts ADD COLUMN ssp_grade_idFk VARCHAR DEFAULT ''");
                db.execSQL("ALTER TABLE SanctionedPosts ADD COLUMN grade VARCHAR DEFAULT ''");
            }
        }
    }

    /**
     * Includes every column the DAO reads and writes, so a freshly created table needs none of the
     * ALTER steps in upgradeColumns.
     */
    public static String createTableSql() {
        return "CREATE TABLE SanctionedPosts (pk_id INTEGER PRIMARY KEY AUTOINCREMENT, ssp_id VARCHAR,ssp_type VARCHAR,ssp_count " +
                "VARCHAR,ssp_filled VARCHAR,designation VARCHAR,subject VARCHAR,ssp_designation_idFk VARCHAR," +
                "ssp_subject_idFk VARCHAR,ssp_grade_idFk VARCHAR,grade VARCHAR," +
                "status VARCHAR,district_idFk VARCHAR,tehsil_idFk VARCHAR,markaz_idFk VARCHAR,school_idFk VARCHAR," +
                "created_at VARCHAR,created_by VARCHAR,updated_at VARCHAR,updated_by VARCHAR)";
    }
}
