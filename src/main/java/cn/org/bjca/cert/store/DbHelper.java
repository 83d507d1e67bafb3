/*
 * Opens a named SQLite database at schema version 1 without creating tables up front.
 * DbAdapter.open adds tables on demand, and an upgrade drops only a table named titles.
 */
package cn.org.bjca.cert.store;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public final class DbHelper extends SQLiteOpenHelper
{
  public DbHelper(Context context, String name)
  {
    super(context, name, null, 1);
  }

  @Override
  public final void onCreate(SQLiteDatabase db)
  {
  }

  @Override
  public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
  {
    Log.w("DBAdapter", "Upgrading database from version " + oldVersion + " to " + newVersion + ", which will destroy all old data");

    db.execSQL("DROP TABLE IF EXISTS titles");

    onCreate(db);
  }
}
