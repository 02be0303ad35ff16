package app.database;

import android.database.Cursor;

import java.util.ArrayList;

import app.data.DatabaseHelper;
import pk.gov.dalvotra.sis.models.Notice;

/**
 * Static helpers for the table_notices table: notices for the school, keyed on the server's
 * notice_id, each with a title, its text and the date it is for (yyyy-MM-dd).
 */
public abstract class NoticeTable {

    public static String getCreateTableSql() {
        return "CREATE TABLE table_notices (pk_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "notice_id VARCHAR UNIQUE," +
                "notice_title VARCHAR," +
                "notice_description VARCHAR," +
                "notice_date VARCHAR)";
    }

    /**
     * Notices dated from from to till, both included, newest first. Dates compare as text, so
     * both bounds must be yyyy-MM-dd like the stored dates.
     */
    public static ArrayList getBetween(String from, String till) {
        ArrayList<Notice> list = new ArrayList<>();
        // Unlike the other readers, this one catches nothing, so a query or column error reaches
        // the caller.
        Cursor cursor = DatabaseHelper.getInstance().getReadableDatabase().query("table_notices", null,
                "notice_date >= ? AND notice_date <= ?", new String[]{"" + from, "" + till}, null, null,
                "notice_date DESC", null);
        try {
            while (cursor.moveToNext()) {
                Notice notice = new Notice();
                notice.setNotice_id(cursor.getString(cursor.getColumnIndexOrThrow("notice_id")));
                notice.setNotice_title(cursor.getString(cursor.getColumnIndexOrThrow("notice_title")));
                notice.setNotice_description(cursor.getString(cursor.getColumnIndexOrThrow("notice_description")));
                notice.setNotice_date(cursor.getString(cursor.getColumnIndexOrThrow("notice_date")));
                list.add(notice);
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
