/*
 * Stores NAModel entries in table_na, keyed by na_id, and hands a query sorted by na_name to
 * DbQueries.queryList to read them back.
 */
package app.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;

import app.data.DbQueries;

import pk.gov.dalvotra.sis.models.NAModel;

public abstract class NaRepository
{
	public static void bindNa(SQLiteStatement stmt, NAModel na)
	{
		// Both values are bound as strings built by concatenation, so a null id or name is stored
		// as the text null.
		stmt.bindString(1, "" + na.getNaId());
		stmt.bindString(2, "" + na.getNaName());
	}

	public static ArrayList loadAll()
	{
		String sql = "SELECT na_id, na_name FROM table_na ORDER BY na_name ASC";

		try
		{
			return DbQueries.queryList(sql);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// A null result, rather than an empty list, tells the caller the load failed.
			return null;
		}
	}

	public static String createTableSql()
	{
		return "CREATE TABLE table_na (na_id VARCHAR PRIMARY KEY, na_name VARCHAR)";
	}

	private static String insertSql()
	{
		// INSERT OR REPLACE means a repeated na_id overwrites the earlier row instead of failing.
		return "INSERT OR REPLACE INTO table_na (na_id , na_name ) VALUES (?,?)";
	}

	public static void insertAll(ArrayList naList, SQLiteDatabase db)
	{
		SQLiteStatement insert = db.compileStatement(insertSql());

		try
		{
			for (int i = 0, j = naList.size(); i < j; ++i)
			{
				Object na = naList.get(i);
				bindNa(insert, (NAModel) na);
				insert.execute();
				insert.clearBindings();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			insert.close();
		}
	}
}
