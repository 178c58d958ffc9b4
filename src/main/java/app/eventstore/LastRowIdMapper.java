/*
 * Turns a query cursor into a RowReference built from the first column of its next row, tagged
 * with the transport context id given at construction.
 */
package app.eventstore;

import android.database.Cursor;
import app.persistence.RowReference;

public final class LastRowIdMapper implements Function {

    public final long transportContextId;

    public LastRowIdMapper(long transportContextId) {
        this.transportContextId = transportContextId;
    }

    @Override
    public final Object apply(Object cursor) {
        Cursor c = (Cursor) cursor;
        c.moveToNext();
        long rowId = c.getLong(0);
        return new RowReference(rowId, transportContextId);
    }
}
