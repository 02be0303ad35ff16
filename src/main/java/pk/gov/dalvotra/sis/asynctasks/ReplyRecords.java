package pk.gov.dalvotra.sis.asynctasks;

import app.data.DatabaseHelper;

import android.database.Cursor;
import android.database.MatrixCursor;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Helpers the processing tasks share to turn the records of a server reply into models: a record
 * whose keys are a local table's column names becomes a one-row cursor that the table's own row
 * reader can read, and a list of records whose keys are a model's field names becomes a list of
 * that model.
 */
final class ReplyRecords {

    /**
     * Static helpers only; never instantiated.
     */
    private ReplyRecords() {
    }

    /**
     * The column names of the local table, in table order.
     */
    static String[] columns(String table) {
        ArrayList<String> names = new ArrayList<>();
        Cursor cursor = DatabaseHelper.getInstance().getReadableDatabase().rawQuery("PRAGMA table_info(" + table + ")", null);
        try {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(cursor.getColumnIndexOrThrow("name")));
            }
        } finally {
            // Closed in finally so a throwing getColumnIndexOrThrow does not leak the cursor.
            cursor.close();
        }
        return names.toArray(new String[0]);
    }

    /**
     * A cursor holding the record as one row over the given columns, already on that row. Each
     * column takes the record's value under the same name; a missing or null value, and pk_id,
     * the local row key, stay null.
     */
    static Cursor row(JSONObject record, String[] columns) {
        MatrixCursor cursor = new MatrixCursor(columns, 1);
        Object[] values = new Object[columns.length];
        for (int i = 0; i < columns.length; i++) {
            // isNull is true both for an absent key and for JSON null, so both leave the column
            // null.
            if (columns[i].equals("pk_id") || record.isNull(columns[i])) {
                continue;
            }
            Object value = record.opt(columns[i]);
            // Numbers keep their type so getInt and getLong read them directly. Anything else,
            // e.g. true or a nested object, is stored as its text, "true".
            values[i] = value instanceof Number ? value : value.toString();
        }
        cursor.addRow(values);
        // Positioned on its only row so readers can call getters without moving first.
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * The records under key as models of the given array type, or an empty list when the reply
     * has no such list.
     */
    static <T> ArrayList<T> list(JSONObject data, String key, Class<T[]> type) {
        // Also null when the key holds something other than an array.
        JSONArray array = data.optJSONArray(key);
        if (array == null) {
            return new ArrayList<>();
        }
        return list(array, type);
    }

    /**
     * The records of the array as models of the given array type.
     */
    static <T> ArrayList<T> list(JSONArray array, Class<T[]> type) {
        // Wrapped in a fresh ArrayList because Arrays.asList is fixed-size and callers may add or
        // remove. Record keys map to model fields by Gson's own naming rules.
        return new ArrayList<>(Arrays.asList(new Gson().fromJson(array.toString(), type)));
    }
}
