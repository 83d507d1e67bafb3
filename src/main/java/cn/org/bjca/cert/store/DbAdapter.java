/*
 * Wraps one SQLite database file and a single table in it, named by tableName, whose rows hold an
 * autoincrement _id and a non-null blob. open() must run before any query or write, because it
 * obtains the writable database and creates the table when sqlite_master lacks it.
 */
package cn.org.bjca.cert.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class DbAdapter {
	private final Context context;
	private DbHelper helper;
	private SQLiteDatabase database;
	/**
	 * Callers set this before open(), and every query and write targets it.
	 */
	public String tableName = "TestTable";
	private String createTableSql =
			"create table titles (_id integer primary key autoincrement, "
					+ "record blob not null);";

	public DbAdapter(Context context, String databaseName) {
		this.context = context;
		helper = new DbHelper(context, databaseName);
	}

	/**
	 * Returns the new _id, or -1 if SQLite reports an insert failure.
	 */
	public final long insertRecord(byte[] record) {
		ContentValues values = new ContentValues();
		values.put("record", record);
		return database.insert(tableName, null, values);
	}

	/**
	 * Returns the cursor already moved to its first row, which for a given _id is its only row.
	 */
	public final Cursor queryRecord(long seq) {
		Cursor mCursor = database.query(true, tableName,
				new String[]{"_id", "record"}, "_id=" + seq, null,
				null, null, null, null);

		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	public final DbAdapter open() {
		database = helper.getWritableDatabase();

		Cursor cursor = queryTableNames();
		String tabName="TABLE_NOT_FOUND";
		// After the loop, tabName holds the match or, if there is none, the last table seen, so
		// the comparison below decides whether to create the table.
		for(cursor.moveToFirst();!cursor.isAfterLast();cursor.moveToNext()){
			tabName = cursor.getString(cursor.getColumnIndex("name"));
			if(tabName.equals(tableName)){
				break;
			}
		}
		cursor.close();
		if(!tabName.equals(tableName)){
			database.execSQL(this.createTableSql.replace("titles", this.tableName));
		}
		return this;
	}

	public final boolean updateRecord(long seq, byte[] record) {
		ContentValues values = new ContentValues();
		values.put("record", record);
		return database.update(tableName, values, "_id=" + seq, null) > 0;
	}

	public final boolean dropTable(String name)
	{
		database.execSQL("DROP TABLE " + name);
		return true;
	}

	public final void close() {
		database.close();
	}

	public final Cursor queryTableNames() {
		return database.query("SQLITE_MASTER", new String[]{"name"},
				"type='table'", null, null, null,
				null);
	}

	public final Cursor queryAllRecords() {
		return database.query(tableName, new String[]{"_id", "record"},
				null, null, null, null, null);
	}
}
