/*
 * Keeps NsbExpense records in table_nsb_expenditures. There are two write paths: insertAll binds a
 * compiled INSERT OR REPLACE statement by position, while insert and update go through
 * toContentValues. fromCursor turns rows back into objects for the query methods. Date filters
 * compare sna_date as text, so dates must be stored in the zero-padded year-month-day form the
 * range strings use. Most failures are printed and then turned into null or skipped.
 */
package app.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import java.util.ArrayList;

import app.data.DatabaseHelper;

import pk.gov.dalvotra.sis.models.NsbExpense;

public abstract class NsbExpenseTable
{
	/**
	 * Parameter 1 is pk_id, which bindInsert never binds, so it stays NULL and SQLite assigns a
	 * new key; rows then replace each other only through the UNIQUE sna_id.
	 */
	private static String insertSql = "INSERT OR REPLACE INTO table_nsb_expenditures " +
			"(pk_id," +
			"sna_id ," +
			"sna_amount ," +
			"sna_voucher ," +
			" sna_description , " +
			"sna_transfer_type , " +
			"sna_cheque_type , " +
			"sna_cheque_number , " +
			"sna_category , " +
			"sna_sub_category , " +
			"sna_status , " +
			"sna_date )" +
			" VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";

	/**
	 * pk_id is never put, so update leaves the key alone and insert lets SQLite assign it.
	 */
	public static ContentValues toContentValues(NsbExpense na)
	{
		ContentValues cv = new ContentValues();

		cv.put("sna_id",                na.getServerId());
		cv.put("sna_amount",            na.getAmount());
		cv.put("sna_voucher",           na.getVoucherNumber());
		cv.put("sna_description",       na.getDescription());
		cv.put("sna_transfer_type",     na.getTransferType());
		cv.put("sna_cheque_type",       na.getChequeType());
		cv.put("sna_cheque_number",     na.getChequeNumber());
		cv.put("sna_category",          na.getCategory());
		cv.put("sna_sub_category",      na.getSubCategory());
		cv.put("sna_date",              na.getDate());
		cv.put("sna_status",            na.getStatus());

		return cv;
	}

	public static void bindInsert(SQLiteStatement stmt, NsbExpense expense)
	{
		// Every value, status included, is bound as text made by concatenation. The positions must
		// follow the column order in insertSql, where sna_status comes before sna_date.
		stmt.bindString(2,     "" + expense.getServerId()); //        sna_id ,
		stmt.bindString(3,     "" + expense.getAmount()); //           sna_amount ,
		stmt.bindString(4,     "" + expense.getVoucherNumber()); //           sna_voucher
		stmt.bindString(5,     "" + expense.getDescription()); //           sna_description
		stmt.bindString(6,     "" + expense.getTransferType()); //           sna_transfer_type
		stmt.bindString(7,     "" + expense.getChequeType()); //           sna_cheque_type
		stmt.bindString(8,     "" + expense.getChequeNumber()); //           sna_cheque_number
		stmt.bindString(9,     "" + expense.getCategory()); //           sna_category
		stmt.bindString(10,     "" + expense.getSubCategory()); //           sna_sub_category
		stmt.bindString(11,     "" + expense.getStatus()); //           sna_status
		stmt.bindString(12,     "" + expense.getDate()); //           sna_date
	}

	// Delete all existing expenditures from July of the previous year to June of this year
	public static void deleteForYear(int year)
	{
		// For year 2024 the range runs from 2023-07-01 to 2024-06-31, compared as text.
		String from = (year - 1) + "-07-01", to = year + "-06-31";

		// create where clause
		String whereClause = "sna_date >= '" + from + "' AND sna_date <= '" + to + "'";

		SQLiteDatabase db = DatabaseHelper.getInstance().getReadableDatabase();
		db.delete("table_nsb_expenditures", whereClause, null);
	}

	public static NsbExpense fromCursor(Cursor c)
	{
		NsbExpense nsbExpense = new NsbExpense();

		nsbExpense.setLocalDbId(c.getInt(c.getColumnIndex("pk_id")));
		nsbExpense.setServerId(c.getString(c.getColumnIndex("sna_id")));
		nsbExpense.setAmount(c.getString(c.getColumnIndex("sna_amount")));
		nsbExpense.setDate(c.getString(c.getColumnIndex("sna_date")));
		nsbExpense.setVoucherNumber(c.getString(c.getColumnIndex("sna_voucher")));
		nsbExpense.setDescription(c.getString(c.getColumnIndex("sna_description")));
		nsbExpense.setTransferType(c.getString(c.getColumnIndex("sna_transfer_type")));
		nsbExpense.setChequeType(c.getString(c.getColumnIndex("sna_cheque_type")));
		nsbExpense.setChequeNumber(c.getString(c.getColumnIndex("sna_cheque_number")));
		nsbExpense.setCategory(c.getString(c.getColumnIndex("sna_category")));
		nsbExpense.setSubCategory(c.getString(c.getColumnIndex("sna_sub_category")));
		// sna_status is read as an int, while every other value except pk_id is read as a string.
		nsbExpense.setStatus(c.getInt(c.getColumnIndex("sna_status")));

		return nsbExpense;
	}

	// Load all expenditures with status 0 from July of the previous year to June of this year
	public static ArrayList queryPendingForYear(int year)
	{
		ArrayList expenditures = new ArrayList();

		// For year 2024 this selects rows dated 2023-07-01 through 2024-06-30 whose sna_status is
		// 0; SQLite's type affinity lets the quoted '0' match the INTEGER column.
		String from = (year - 1) + "-07-01", to = year + "-06-30";

		// create where clause
		String whereClause = "sna_date >= '" + from +
				"' AND sna_date <= '" + to +
				"' AND sna_status = '0'";

		try
		{
			SQLiteDatabase db = DatabaseHelper.getInstance().getReadableDatabase();
			Cursor c = db.query("table_nsb_expenditures", null, whereClause, null, null, null, null, null);

			if (c != null)
			{
				while (c.moveToNext())
				{
					expenditures.add(fromCursor(c));
				}

				c.close();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// Callers must tell this null apart from an empty list, which means there are no
			// pending rows.
			expenditures = null;
		}

		return expenditures;
	}

	// Load all expenditures with status 0 for this month; months from July on belong to the previous calendar year
	public static ArrayList queryPendingForMonth(int year, int month)
	{
		ArrayList expenditures = new ArrayList();

		String from, to;

		// Months 7 to 12 fall in the year before the given one. For year 2024, month 8 becomes
		// 2023-08-01 to 2023-08-31, and month 3 becomes 2024-03-01 to 2024-03-31.
		if(month >= 7) year = year - 1;

		// Months below 10 get a leading zero so the text comparison lines up with two-digit stored
		// months.
		if(month < 10)
		{
			from = year + "-0" + month + "-01";
			to = year + "-0" + month + "-31";
		}
		else
		{
			from = year + "-" + month + "-01";
			to = year + "-" + month + "-31";
		}

		String whereClause = "sna_date >= '" + from +"' AND sna_date <= '" + to +
				"' AND sna_status = '0'";

		Log.e("NsbExpenditureTable", "whereClause =" +  whereClause);

		try
		{
			SQLiteDatabase db = DatabaseHelper.getInstance().getReadableDatabase();
			Cursor c = db.query("table_nsb_expenditures", null, whereClause, null, null, null, null, null);

			if (c != null)
			{
				while (c.moveToNext())
				{
					expenditures.add(fromCursor(c));
				}

				c.close();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			expenditures = null;
		}

		return expenditures;
	}

	public static String createTableSql()
	{
		return "CREATE TABLE table_nsb_expenditures (" +
				"pk_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
				"sna_id VARCHAR UNIQUE ," +
				"sna_amount VARCHAR," +
				"sna_voucher VARCHAR," +
				"sna_description VARCHAR," +
				"sna_transfer_type VARCHAR," +
				"sna_cheque_type VARCHAR," +
				"sna_cheque_number VARCHAR," +
				"sna_category VARCHAR," +
				"sna_sub_category VARCHAR," +
				"sna_status INTEGER," +
				"sna_date VARCHAR)";
	}

	public static NsbExpense findById(String localDbId)
	{
		NsbExpense expense = null;

		try
		{
			SQLiteDatabase db = DatabaseHelper.getInstance().getReadableDatabase();
			// localDbId is passed as a bound argument, and only the first matching row is used.
			Cursor c = db.query("table_nsb_expenditures", null, "pk_id = ?", new String[]{localDbId}, null, null, null, null);

			if (c.moveToFirst())
			{
				expense = fromCursor(c);
			}

			c.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			expense = null;
		}

		return expense;
	}

	/**
	 * As in LndResultTable, the caller must have begun the transaction and must end it. An
	 * exception skips setTransactionSuccessful, so the batch rolls back, and the statement is
	 * closed either way.
	 */
	public static void insertAll(ArrayList expenses, SQLiteDatabase db)
	{
		SQLiteStatement insert = db.compileStatement(insertSql);

		try
		{
			for (int i = 0, j = expenses.size(); i < j; ++i)
			{
				Object expenditure = expenses.get(i);
				bindInsert(insert, (NsbExpense) expenditure);
				insert.execute();
				insert.clearBindings();
			}

			db.setTransactionSuccessful();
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

	public static void insert(NsbExpense expense, SQLiteDatabase db)
	{
		try
		{
			long id = db.insert("table_nsb_expenditures", null, toContentValues(expense));
			// db.insert returns -1 when the row is not written, and that value is stored as the
			// local id too.
			expense.setLocalDbId(id);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public static void upgrade(SQLiteDatabase db, int oldVersion)
	{
		// Only an upgrade from exactly version 24 creates the table; other versions leave it as it
		// is.
		if (oldVersion == 24)
		{
			db.execSQL(createTableSql());
		}
	}

	public static void update(NsbExpense expense, SQLiteDatabase db)
	{
		try
		{
			// The row is matched by the expense's current local id, so it must hold the pk_id set
			// by insert or fromCursor.
			db.update("table_nsb_expenditures", toContentValues(expense),
					"pk_id = ?", new String[]{expense.getLocalDbId() + ""});
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

}
