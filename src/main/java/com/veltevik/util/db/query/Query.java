/*
 * Contract for a query: raw SQL with nullable arguments, a Cursor-to-value mapper, and host and
 * relative resource URIs.
 */
package com.veltevik.util.db.query;

import android.database.Cursor;
import android.support.annotation.Nullable;

public interface Query<T> {
    String getRawQuery();

    @Nullable
    String[] getQueryArgs();

    T deserialize(Cursor c);

    String getRelativeResourceUri();

    String getHostUri();
}
