/*
 * Wraps a DbAdapter on the BJCADB database so callers can open one table by name, list the tables,
 * and insert, update, read or drop byte-array records. An instance comes from open, which opens
 * the adapter before any instance method uses it, and close releases it.
 */
package cn.org.bjca.db;

import android.content.Context;
import android.database.Cursor;
import cn.org.bjca.cert.store.DbAdapter;

/**
 * Stores records in a table of the BJCADB database.
 */
public final class DbStore {
    private Context context;
    private DbAdapter db;

    public static DbStore open(String value, Context context) {
        DbStore input = new DbStore();
        input.db = new DbAdapter(context, "BJCADB");
        input.context = context;
        // The table name is set before open so the adapter works against that table.
        input.db.tableName = value;

        input.db.open();
        return input;
    }

    public static String[] listTables(Context context) {
        DbStore d = new DbStore();
        d.db = new DbAdapter(context, "BJCADB");
        d.db.open();
        Cursor c = d.db.queryTableNames();
        // The array is sized from the cursor's row count and filled from each row's name column.
        String[] result = new String[c.getCount()];
        int i = 0;
        for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
            String name = c.getString(c.getColumnIndex("name"));
            result[i] = name;
            i++;

        }

        d.db.close();
        c.close();
        return result;
    }

    public final long insert(byte[] b, int off, int len) {
        long ret;
        // A null array is stored as a null record and off and len are ignored; otherwise only len
        // bytes starting at off are copied and stored.
        if (b == null)
            ret =  db.insertRecord((byte[]) null);
        else {
            byte[] act = new byte[len];
            System.arraycopy(b, off, act, 0, len);
            ret =  db.insertRecord(act);
        }
        return ret;
    }

    /**
     * 更新记录
     */
    public final void update(int id, byte[] b, int off, int len) {
        byte[] act = new byte[len];
        System.arraycopy(b, off, act, 0, len);
        db.updateRecord(id, act);
    }

    /**
     * The returned RecordCursor wraps the live Cursor, which this method does not close.
     */
    public final RecordCursor queryAll() {
       Cursor c = db.queryAllRecords();
        RecordCursor cursorWrapper = new RecordCursor();
        cursorWrapper.setCursor(c);
        return cursorWrapper;
    }

    public final void close() {
        db.close();
    }

    public final boolean dropTable(String value) {
        return db.dropTable(value);
    }

    public final byte[] readRecord(int id) {
        byte[] result = null;
        Cursor c = db.queryRecord(id);
        // Returns null when no row matches id.
        if(c.moveToFirst()){
           result =  c.getBlob(c.getColumnIndex("record"));
        }
        c.close();
        return result;
    }
}
