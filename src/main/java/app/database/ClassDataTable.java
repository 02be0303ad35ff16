package app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashSet;

import app.data.DatabaseHelper;
import pk.gov.dalvotra.sis.models.ClassData;

/**
 * Static helpers for the ClassData table: one row per class section of the school, keyed by
 * class_section_id, so saving a section again replaces its row.
 */
public abstract class ClassDataTable {

    /**
     * Name and type of every column after pk_id.
     */
    private static final String[][] COLUMN_TYPES = {
            {"class_id", "VARCHAR"},
            {"class_name", "VARCHAR"},
            {"class_section_id", "VARCHAR UNIQUE"},
            {"class_section_name", "VARCHAR"},
            {"scs_is_veranda", "VARCHAR"},
            {"show_deworm", "INTEGER"},
            {"enrolled_students", "VARCHAR"},
            {"district_idFk", "VARCHAR"},
            {"tehsil_idFk", "VARCHAR"},
            {"markaz_idFk", "VARCHAR"},
            {"school_idFk", "VARCHAR"},
            {"created_at", "VARCHAR"},
            {"created_by", "VARCHAR"},
            {"updated_at", "VARCHAR"},
            {"updated_by", "VARCHAR"},
    };

    /**
     * class_id is text, so the cast is what makes class "10" sort after "9" instead of between "1"
     * and "2".
     */
    private static final String ORDER = "cast(class_id as integer), class_section_name";

    public static String getCreateTableSql() {
        // pk_id comes first, then the columns in COLUMN_TYPES order; a column added to that array
        // is created here and added to older tables by upgradeTable.
        StringBuilder sql = new StringBuilder("CREATE TABLE ClassData (pk_id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (String[] column : COLUMN_TYPES) {
            sql.append(", ").append(column[0]).append(" ").append(column[1]);
        }
        return sql.append(")").toString();
    }

    /**
     * Adds each current column the table lacks; existing rows read '' (or 0 for numbers) in it.
     * A missing table is left alone, and a column that cannot be added with ALTER TABLE (the
     * unique key) is skipped.
     */
    public static void upgradeTable(SQLiteDatabase db, int oldVersion) {
        HashSet<String> existing = new HashSet<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(ClassData)", null);
        try {
            while (cursor.moveToNext()) {
                existing.add(cursor.getString(cursor.getColumnIndexOrThrow("name")));
            }
        } finally {
            cursor.close();
        }
        if (existing.isEmpty()) {
            return;
        }
        for (String[] column : COLUMN_TYPES) {
            // SQLite cannot add a UNIQUE column with ALTER TABLE, so class_section_id, and any
            // other UNIQUE column, exists only in tables created fresh.
            if (!existing.contains(column[0]) && !column[1].contains("UNIQUE")) {
                // Only the exact type "INTEGER" gets 0; the DEFAULT is what gives existing rows a
                // value instead of NULL.
                String defaultValue = column[1].equals("INTEGER") ? "0" : "''";
                db.execSQL("ALTER TABLE ClassData ADD COLUMN " + column[0] + " " + column[1] + " DEFAULT " + defaultValue);
            }
        }
    }

    /**
     * where is a raw condition with no arguments; null deletes every row.
     */
    public static void deleteClassData(String where) {
        // delete with a null where removes every section.
        DatabaseHelper.getInstance().getWritableDatabase().delete("ClassData", where, null);
    }

    /**
     * The first section matching where, or null when none does.
     */
    public static ClassData findFirst(String where) {
        // The limit of "1" means only the first row in ORDER is read.
        ArrayList list = readSections(where, ORDER, "1");
        return list.isEmpty() ? null : (ClassData) list.get(0);
    }

    /**
     * Sections matching where, by class and then section name; null selects every section.
     */
    public static ArrayList getWhere(String where) {
        return readSections(where, ORDER, null);
    }

    /**
     * One row per class among the sections matching where (the first section of each class), by
     * class.
     */
    public static ArrayList getByCondition(String where) {
        ArrayList list = new ArrayList();
        // The where applies only inside the subquery; the outer query keeps the lowest pk_id per
        // class_id. Example: sections 6-A (pk_id 3) and 6-B (pk_id 7) give only the row with pk_id
        // 3. An empty or blank where means no WHERE at all.
        Cursor cursor = DatabaseHelper.getInstance().getReadableDatabase().rawQuery(
                "SELECT * FROM ClassData WHERE pk_id IN (SELECT MIN(pk_id) FROM ClassData"
                        + (where == null || where.trim().length() == 0 ? "" : " WHERE " + where)
                        + " GROUP BY class_id) ORDER BY " + ORDER, null);
        try {
            while (cursor.moveToNext()) {
                list.add(fromCursor(cursor));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * class_section_id of each section matching where, as Integers.
     */
    public static ArrayList getByFilter(String where) {
        ArrayList<Integer> ids = new ArrayList<>();
        Cursor cursor = DatabaseHelper.getInstance().getReadableDatabase().query("ClassData",
                new String[]{"class_section_id"}, where, null, null, null, ORDER, null);
        try {
            while (cursor.moveToNext()) {
                // class_section_id is VARCHAR; getInt converts it, and text that is not a number
                // reads as 0.
                ids.add(cursor.getInt(0));
            }
        } finally {
            cursor.close();
        }
        return ids;
    }

    /**
     * Number of sections matching where; null counts every section.
     */
    public static int count(String where) {
        Cursor cursor = DatabaseHelper.getInstance().getReadableDatabase().query("ClassData",
                new String[]{"COUNT(*)"}, where, null, null, null, null, null);
        try {
            // COUNT(*) always gives one row; the 0 covers a cursor that has none.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    public static ArrayList getAll() {
        return readSections(null, ORDER, null);
    }

    private static ArrayList readSections(String where, String orderBy, String limit) {
        ArrayList list = new ArrayList();
        Cursor cursor = DatabaseHelper.getInstance().getReadableDatabase().query("ClassData", null, where,
                null, null, null, orderBy, limit);
        try {
            while (cursor.moveToNext()) {
                list.add(fromCursor(cursor));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * The cursor must hold every column read here, as SELECT * does; a missing one makes
     * getColumnIndexOrThrow throw. The created and updated columns are not read.
     */
    public static ClassData fromCursor(Cursor cursor) {
        ClassData data = new ClassData();
        data.setPk_id(cursor.getInt(cursor.getColumnIndexOrThrow("pk_id")));
        data.setClass_id(cursor.getString(cursor.getColumnIndexOrThrow("class_id")));
        data.setClass_name(cursor.getString(cursor.getColumnIndexOrThrow("class_name")));
        data.setClass_section_id(cursor.getString(cursor.getColumnIndexOrThrow("class_section_id")));
        data.setClass_section_name(cursor.getString(cursor.getColumnIndexOrThrow("class_section_name")));
        data.setScs_is_veranda(cursor.getString(cursor.getColumnIndexOrThrow("scs_is_veranda")));
        data.setEnrolled_students(cursor.getString(cursor.getColumnIndexOrThrow("enrolled_students")));
        data.setShow_deworm(cursor.getInt(cursor.getColumnIndexOrThrow("show_deworm")));
        data.setS_district_idFk(cursor.getString(cursor.getColumnIndexOrThrow("district_idFk")));
        data.setS_tehsil_idFk(cursor.getString(cursor.getColumnIndexOrThrow("tehsil_idFk")));
        data.setS_markaz_idFk(cursor.getString(cursor.getColumnIndexOrThrow("markaz_idFk")));
        data.setSchool_idFK(cursor.getString(cursor.getColumnIndexOrThrow("school_idFk")));
        return data;
    }
}
