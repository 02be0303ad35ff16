/*
 * Stores support staff records in the SupportStaff table and maps them to and from SupportStaff
 * objects. saveStaffList writes a batch inside one transaction. Until a batch has succeeded, as
 * tracked by the support_staff_initialized preference, every record goes straight through an
 * INSERT OR REPLACE statement. After that, each record is looked up by its id, and an existing row
 * is handed to the record's own insert with its pk_id set. bindStaff fills the statement's
 * placeholders, readStaff turns a row back into a SupportStaff for the school listing and
 * single-record lookup, upgradeTable adds columns or clears rows for particular versions, and
 * replaceStaffByCnic passes a CNIC match to a shared save routine.
 */
package app.database;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Iterator;

import app.data.DatabaseHelper;
import app.data.DbQueries;
import pk.gov.dalvotra.sis.models.Person;
import pk.gov.dalvotra.sis.models.SupportStaff;
import pk.gov.dalvotra.sis.utils.AppPreferences;

public abstract class SupportStaffDao {

    public static String createTableSql() {
        return "CREATE TABLE SupportStaff (pk_id INTEGER PRIMARY KEY AUTOINCREMENT, id VARCHAR, name VARCHAR, snts_urdu_name VARCHAR, cnic VARCHAR, personal_no VARCHAR, contact VARCHAR, des_id VARCHAR, des_name VARCHAR, posted_against VARCHAR, dob VARCHAR, gender VARCHAR, grade_id VARCHAR, grade_name VARCHAR, snts_verification_status VARCHAR, district_idFk VARCHAR,tehsil_idFk VARCHAR,markaz_idFk VARCHAR,school_idFk VARCHAR,created_at VARCHAR,created_by VARCHAR,updated_at VARCHAR,updated_by VARCHAR,snts_rejection_reason VARCHAR)";
    }

    /**
     * The column order here differs from createTableSql; placeholder n refers to the nth column in
     * this list, and bindStaff follows that order.
     */
    private static String upsertSql() {
        return "INSERT OR REPLACE INTO SupportStaff (pk_id , id , name , snts_urdu_name , cnic , contact , des_id , des_name , dob , gender , grade_id , grade_name , snts_verification_status , district_idFk ," +
                "tehsil_idFk ," +
                "markaz_idFk ," +
                "school_idFk ," +
                "created_at ," +
                "created_by ," +
                "updated_at ," +
                "updated_by ," +
                "snts_rejection_reason ," +
                "personal_no ," +
                "posted_against " +
                ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";


    }

    /**
     * Every element must be a SupportStaff, since it is cast before binding; any other Person type
     * throws, and the whole batch rolls back.
     */
    public static void saveStaffList(ArrayList<Person> arrayList, SQLiteDatabase database) {
        Person person;
        // The transaction begins before the try, so the endTransaction in finally always pairs
        // with it.
        database.beginTransaction();
        SQLiteStatement statement = database.compileStatement(upsertSql());
        try {
            Cursor cursor;
            for (Iterator<Person> it = arrayList.iterator(); it.hasNext(); ) {
                person = it.next();
                // The flag is read for each element but changes only after the loop, so a whole
                // batch takes the same branch.
                if (!AppPreferences.getBoolean("support_staff_initialized", false)) {
                    bindStaff(statement, (SupportStaff) person);
                    statement.execute();
                    statement.clearBindings();
                } else {
                    // Looks for an existing row with the same id, compared as text.
                    cursor = database.rawQuery("SELECT * FROM SupportStaff WHERE id = ?", new String[]{"" + person.getPerson_id()});
                    if (cursor != null && cursor.moveToFirst()) {
                        // Copying the stored pk_id onto the person lets its own insert target that
                        // existing row.
                        person.setPk_id(cursor.getInt(cursor.getColumnIndexOrThrow("pk_id")));
                        person.insert(database);

                    } else {
                        // No row has this id yet, so the record goes through the upsert with pk_id
                        // unbound and gets a new key.
                        bindStaff(statement, (SupportStaff) person);
                        statement.execute();
                        statement.clearBindings();
                    }
                    if (cursor != null) cursor.close();
                }
            }

            // Runs only after every element is written; any exception skips both lines, so
            // endTransaction rolls back and the flag stays false, and the next call takes the
            // initial branch again.
            database.setTransactionSuccessful();
            AppPreferences.putBoolean("support_staff_initialized", true);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
            statement.close();
        }
    }

    /**
     * Positions follow upsertSql's column list and start at 2, because pk_id at position 1 stays
     * unbound. Concatenating with "" stores a null field as the text "null" instead of letting
     * bindString throw.
     */
    public static void bindStaff(SQLiteStatement sQLiteStatement, SupportStaff supportStaff) {
        sQLiteStatement.bindString(2, "" + supportStaff.getPerson_id());
        sQLiteStatement.bindString(3, "" + supportStaff.getPerson_name());
        sQLiteStatement.bindString(4, "" + supportStaff.getUrdu_name());
        sQLiteStatement.bindString(5, "" + supportStaff.getCnic());
        sQLiteStatement.bindString(6, "" + supportStaff.getMobile_no());
        sQLiteStatement.bindString(7, "" + supportStaff.getDesignation());
        sQLiteStatement.bindString(8, "" + supportStaff.getDesignation_name());
        sQLiteStatement.bindString(9, "" + supportStaff.getDob());
        sQLiteStatement.bindString(10, "" + supportStaff.getPerson_gender());
        sQLiteStatement.bindString(11, "" + supportStaff.getGrade());
        sQLiteStatement.bindString(12, "" + supportStaff.getGrade_name());
        sQLiteStatement.bindString(13, "" + supportStaff.getSt_verification_status());
        sQLiteStatement.bindString(14, "" + supportStaff.getS_district_idFk());
        sQLiteStatement.bindString(15, "" + supportStaff.getS_tehsil_idFk());
        sQLiteStatement.bindString(16, "" + supportStaff.getS_markaz_idFk());
        sQLiteStatement.bindString(17, "" + supportStaff.getSchool_idFK());
        sQLiteStatement.bindString(18, "" + supportStaff.getS_created_at());
        sQLiteStatement.bindString(19, "" + supportStaff.getS_created_by());
        sQLiteStatement.bindString(20, "" + supportStaff.getS_updated_at());
        sQLiteStatement.bindString(21, "" + supportStaff.getS_updated_by());
        sQLiteStatement.bindString(22, "" + supportStaff.getRejection_reason());
        sQLiteStatement.bindString(23, "" + supportStaff.getPersonal_no());
        sQLiteStatement.bindString(24, "" + supportStaff.getPosted_against());

    }

    public static ArrayList loadStaffForSchool() {
        Person readStaff;
        ArrayList staffList = new ArrayList();
        try {
            // Reads the selected school id from preferences, defaulting to 0 when it is unset.
            String schoolId = "" + AppPreferences.getInt("schools",0);
            // Sorts by grade_name read as a number, highest first, then by name ignoring case.
            // Grade "16" comes before "9", which plain text order would reverse, and non-numeric
            // grades cast to 0.
            Cursor cursor = DatabaseHelper.getInstance().getReadableDatabase().rawQuery("SELECT * FROM  SupportStaff WHERE school_idFk = "+schoolId+" ORDER BY cast(grade_name as double) DESC, name COLLATE NOCASE",null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        // readStaff returns null for a row it cannot read, and that null goes into
                        // the list as is.
                        readStaff = readStaff(cursor);

                        staffList.add(readStaff);
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return staffList;
    }


    /**
     * Maps the cursor's current row; a missing column is caught and gives null rather than a
     * partly filled object.
     */
    public static Person readStaff(Cursor cursor) {
        try {
            SupportStaff supportStaff = new SupportStaff();
            supportStaff.setPk_id(cursor.getInt(cursor.getColumnIndexOrThrow("pk_id")));
            // id is read as an integer and turned back into text, so a stored '007' comes back as
            // '7'.
            supportStaff.setPerson_id("" + cursor.getInt(cursor.getColumnIndexOrThrow("id")));
            supportStaff.setPerson_name(cursor.getString(cursor.getColumnIndexOrThrow("name")));
            supportStaff.setDob(cursor.getString(cursor.getColumnIndexOrThrow("dob")));
            supportStaff.setPerson_gender(cursor.getString(cursor.getColumnIndexOrThrow("gender")));
            supportStaff.setCnic(cursor.getString(cursor.getColumnIndexOrThrow("cnic")));
            supportStaff.setPersonal_no(cursor.getString(cursor.getColumnIndexOrThrow("personal_no")));
            supportStaff.setMobile_no(cursor.getString(cursor.getColumnIndexOrThrow("contact")));
            supportStaff.setGrade(cursor.getString(cursor.getColumnIndexOrThrow("grade_id")));
            supportStaff.setGrade_name(cursor.getString(cursor.getColumnIndexOrThrow("grade_name")));
            supportStaff.setS_district_idFk(cursor.getString(cursor.getColumnIndexOrThrow("district_idFk")));
            supportStaff.setS_tehsil_idFk(cursor.getString(cursor.getColumnIndexOrThrow("tehsil_idFk")));
            supportStaff.setS_markaz_idFk(cursor.getString(cursor.getColumnIndexOrThrow("markaz_idFk")));
            supportStaff.setSchool_idFK(cursor.getString(cursor.getColumnIndexOrThrow("school_idFk")));
            supportStaff.setS_created_at(cursor.getString(cursor.getColumnIndexOrThrow("created_at")));
            supportStaff.setS_created_by(cursor.getString(cursor.getColumnIndexOrThrow("created_by")));
            supportStaff.setS_updated_at(cursor.getString(cursor.getColumnIndexOrThrow("updated_at")));
            supportStaff.setS_updated_by(cursor.getString(cursor.getColumnIndexOrThrow("updated_by")));
            supportStaff.setUrdu_name(cursor.getString(cursor.getColumnIndexOrThrow("snts_urdu_name")));
            supportStaff.setSt_verification_status(cursor.getString(cursor.getColumnIndexOrThrow("snts_verification_status")));
            supportStaff.setDesignation(cursor.getString(cursor.getColumnIndexOrThrow("des_id")));
            supportStaff.setDesignation_name(cursor.getString(cursor.getColumnIndexOrThrow("des_name")));
            supportStaff.setRejection_reason(cursor.getString(cursor.getColumnIndexOrThrow("snts_rejection_reason")));
            supportStaff.setPosted_against(cursor.getString(cursor.getColumnIndexOrThrow("posted_against")));
            return supportStaff;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void upgradeTable(SQLiteDatabase sQLiteDatabase, int i) {
        // Version 15 clears every row that has an id, and version 21 adds the rejection-reason
        // column; only one of the two can run.
        if (i == 15) {
            sQLiteDatabase.execSQL("DELETE FROM SupportStaff WHERE id is not null");
        } else if(i == 21){
            sQLiteDatabase.execSQL("ALTER TABLE SupportStaff ADD COLUMN snts_rejection_reason VARCHAR DEFAULT ''");
        }
        // Versions 29 to 32 add personal_no and posted_against: i = 30 adds both, and i = 33 adds
        // neither.
        if (i < 33 && i >= 29) {
            sQLiteDatabase.execSQL("ALTER TABLE SupportStaff ADD COLUMN personal_no VARCHAR DEFAULT ''");
            sQLiteDatabase.execSQL("ALTER TABLE SupportStaff ADD COLUMN posted_against VARCHAR DEFAULT ''");
        }
    }

    /**
     * condition is a raw WHERE clause. The method returns the first matching row, or null when
     * nothing matches or the query fails.
     */
    public static Person findStaff(String condition) {
        try {
            Cursor cursor = DatabaseHelper.getInstance().getReadableDatabase().query("SupportStaff", null, condition, null, null, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    Person returnData = readStaff(cursor);
                    return returnData;
                } else {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Matches the CNIC both as given and with hyphens removed, each escaped as an SQL string
     * literal, so "12-34" matches a stored '12-34' or '1234'. A null CNIC throws in replace and is
     * caught, so nothing is saved.
     */
    public static void replaceStaffByCnic(SupportStaff staff, SQLiteDatabase database) {
        try {

            String query = " WHERE (cnic = " + DatabaseUtils.sqlEscapeString(staff.getCnic()) + " OR cnic = " + DatabaseUtils.sqlEscapeString(staff.getCnic().replace("-", "")) + ")";
            DbQueries.saveRecord(staff, "SELECT * FROM SupportStaff" + query, "SupportStaff", database);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
