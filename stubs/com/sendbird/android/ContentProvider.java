// Stand-in for the SendBird SDK's own table access base (not Android's ContentProvider): writes go
// to the writer database and queries to the reader, as MessageDbProvider calls them.
package com.sendbird.android;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

/**
 * Queries pass no group-by or having clause, and the five-argument query passes no limit;
 * toInClause gives () for an empty list.
 */
public abstract class ContentProvider {
    private final SQLiteDatabase writer;
    private final SQLiteDatabase reader;

    protected ContentProvider(SQLiteDatabase writer, SQLiteDatabase reader) {
        this.writer = writer;
        this.reader = reader;
    }

    public SQLiteDatabase getWriter() { return writer; }
    public SQLiteDatabase getReader() { return reader; }

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String orderBy) {
        return query(table, columns, selection, selectionArgs, orderBy, null);
    }

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String orderBy, String limit) {
        return reader.query(table, columns, selection, selectionArgs, null, null, orderBy, limit);
    }

    public long insertOrThrow(String table, ContentValues values) {
        return writer.insertOrThrow(table, null, values);
    }

    public long update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return writer.update(table, values, whereClause, whereArgs);
    }

    public int delete(String table, String whereClause, String[] whereArgs) {
        return writer.delete(table, whereClause, whereArgs);
    }

    /** ('a', 'b'), each value escaped as an SQL string. */
    public static String toInClause(List<String> values) {
        StringBuilder sb = new StringBuilder("(");
        for (int i = 0; i < values.size(); i++) {
            if (i > 0) sb.append(", ");
            sb.append(DatabaseUtils.sqlEscapeString(values.get(i)));
        }
        return sb.append(")").toString();
    }
}
