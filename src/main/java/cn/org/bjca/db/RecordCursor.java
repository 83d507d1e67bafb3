package cn.org.bjca.db;

import android.database.Cursor;

public final class RecordCursor {
    private Cursor cursor = null;

    private int sequence = 1;

    public final int getCount() {
        if (this.cursor != null) {
            return this.cursor.getCount();
        }
        return 0;
    }

    public final int nextSequence() {
        this.sequence += 1;
        return this.sequence -1;
    }


    public final void setCursor(Cursor cursor) {
        this.cursor = cursor;
    }

    public final void close() {
        this.cursor.close();
    }
}
