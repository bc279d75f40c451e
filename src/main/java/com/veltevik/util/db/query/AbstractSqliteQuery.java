/*
 * Base for queries that run straight against SQLite: subclasses supply the raw SQL, its arguments
 * and the Cursor mapping, while both URI accessors always throw UnsupportedOperationException.
 */
package com.veltevik.util.db.query;

import android.database.Cursor;

public abstract class AbstractSqliteQuery<T> implements Query<T> {

	@Override
	public String getRelativeResourceUri() {
		throw new UnsupportedOperationException("getRelativeResourceUri() isn't supported...");
	}

	@Override
	public String getHostUri() {
		throw new UnsupportedOperationException("getHostUri() isn't supported...");
	}

	@Override
	public abstract T deserialize(Cursor c);

	@Override
	public abstract String[] getQueryArgs();

	@Override
	public abstract String getRawQuery();
}
