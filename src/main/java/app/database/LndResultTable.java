/*
 * Maps LNDResult objects to and from rows of table_lnd_results in SQLite. toContentValues feeds
 * insertAll, fromCursor turns each row read by queryResults back into an object, and
 * createTableSql with upgrade sets up the schema. Query errors are printed and swallowed, so
 * callers get whatever rows were read before the failure.
 */
package app.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import app.data.DatabaseHelper;

import pk.gov.dalvotra.sis.models.LNDResult;

public abstract class LndResultTable
{
	/**
	 * pk_id is left out, so SQLite assigns it through AUTOINCREMENT on insert.
	 */
	private static ContentValues toContentValues(LNDResult result)
	{
		ContentValues params = new ContentValues();

		params.put("lr_month",          result.getLr_month());
		params.put("lr_year",           result.getLr_year());
		params.put("lr_urdu_marks",     result.getUrdu());
		params.put("lr_math_marks",     result.getMath());
		params.put("lr_eng_marks",      result.getEnglish());
		params.put("district_idFk",     result.getS_district_idFk());
		params.put("tehsil_idFk",       result.getS_tehsil_idFk());
		params.put("markaz_idFk",       result.getS_markaz_idFk());
		params.put("lr_name",           result.getLr_name());
		params.put("lr_id",             result.getLr_id());

		return params;
	}

	public static LNDResult fromCursor(Cursor cursor)
	{
		LNDResult result = new LNDResult();

		// getColumnIndex looks columns up by name, so the cursor must come from a query that
		// selected every column of this table, as queryResults does by passing null for the
		// columns.
		result.setLocalDbId(cursor.getInt(cursor.getColumnIndex("pk_id")));
		result.setLr_month(cursor.getString(cursor.getColumnIndex("lr_month")));
		result.setLr_year(cursor.getString(cursor.getColumnIndex("lr_year")));
		result.setEnglish(cursor.getString(cursor.getColumnIndex("lr_eng_marks")));
		result.setUrdu(cursor.getString(cursor.getColumnIndex("lr_urdu_marks")));
		result.setMath(cursor.getString(cursor.getColumnIndex("lr_math_marks")));
		result.setS_district_idFk(cursor.getString(cursor.getColumnIndex("district_idFk")));
		result.setS_tehsil_idFk(cursor.getString(cursor.getColumnIndex("tehsil_idFk")));
		result.setS_markaz_idFk(cursor.getString(cursor.getColumnIndex("markaz_idFk")));
		result.setLr_name(cursor.getString(cursor.getColumnIndex("lr_name")));
		result.setLr_id(cursor.getString(cursor.getColumnIndex("lr_id")));

		return result;
	}

	public static String createTableSql()
	{
		return "CREATE TABLE table_lnd_results (" +
				"pk_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
				"lr_month VARCHAR," +
				"lr_year VARCHAR," +
				"district_idFk VARCHAR," +
				"tehsil_idFk VARCHAR," +
				"markaz_idFk VARCHAR," +
				"lr_name VARCHAR," +
				"lr_id VARCHAR," +
				"lr_urdu_marks VARCHAR," +
				"lr_math_marks VARCHAR," +
				"lr_eng_marks VARCHAR)";
	}

	/**
	 * A null whereClause selects every row.
	 */
	public static ArrayList queryResults(String whereClause)
	{
		return queryResults(whereClause, null);
	}

	/**
	 * Same as queryResults(String), with the values of the clause's '?' placeholders.
	 */
	public static ArrayList queryResults(String whereClause, String[] whereArgs)
	{
		ArrayList results = new ArrayList();

		try
		{
			SQLiteDatabase db = DatabaseHelper.getInstance().getReadableDatabase();
			Cursor c = db.query("table_lnd_results", null, whereClause, whereArgs, null, null, null, null);

			if (c != null)
			{
				while (c.moveToNext())
				{
					results.add(fromCursor(c));
				}

				c.close();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return results;
	}

	/**
	 * The caller must have begun a transaction on db and must end it, because this calls
	 * setTransactionSuccessful. An exception skips that call, so ending the transaction rolls back
	 * every insert. Every element must be an LNDResult or the cast throws, and that exception is
	 * caught the same way.
	 */
	public static void insertAll(ArrayList results, SQLiteDatabase db)
	{
		try
		{
			for (Object r : results)
			{
				db.insert("table_lnd_results", null, toContentValues((LNDResult) r));
			}

			db.setTransactionSuccessful();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public static void upgrade(SQLiteDatabase db, int oldVersion)
	{
		// A database older than version 26 loses its table_lnd_results rows, as the table is
		// dropped and rebuilt empty.
		if (oldVersion < 26)
		{
			db.execSQL("DROP TABLE IF EXISTS table_lnd_results");
			db.execSQL(createTableSql());
		}
	}
}
