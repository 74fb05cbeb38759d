/*
 * Reads the stored last metrics upload time and pairs it with the timestamp given at construction,
 * with variant choosing the step: variant 0 runs the query on a SQLiteDatabase and passes the
 * cursor to CursorUtil.withCursor with a variant-1 reader, and variant 1 reads that cursor into an
 * UploadState.
 */
package live.plpro.tasks;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.metrics.UploadState;

public final class LastUploadReader implements ValueMapper
{
    public final int variant;
    public final long timestamp;

    @Override
    public final Object apply(Object obj) {
        int i = this.variant;
        long j = this.timestamp;
        switch (i) {
            case 0:
                // The new reader takes the same timestamp, so the UploadState ends up holding it.
                return (UploadState) CursorUtil.withCursor(((SQLiteDatabase) obj).rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", new String[0]), new LastUploadReader(1, j));
            default:
                Cursor cursor = (Cursor) obj;
                // The LIMIT 1 query yields at most one row, which this moves onto.
                cursor.moveToNext();
                return new UploadState(cursor.getLong(0), j);
        }
    }

    public LastUploadReader(int i, long j) {
        this.variant = i;
        this.timestamp = j;
    }
}
