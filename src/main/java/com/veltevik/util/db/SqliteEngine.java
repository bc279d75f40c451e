/*
 * Runs SQLite work off the caller's thread: each create, read, update or delete opens its database
 * on the calling thread if it is not yet set, posts the SQL work inside a transaction to the
 * handlerThread Handler, and posts the result to the Callback through the main Handler. Reads use
 * readDatabase and writes use writeDatabase, fields shared by all queued tasks. readList builds
 * rows into models with Query.deserialize, while readSingle returns one column value.
 */
package com.veltevik.util.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;

import com.veltevik.util.db.query.Query;
import com.veltevik.util.inject.Injector;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * SqliteEngine is a database engine backed by SQLite
 */
public class SqliteEngine implements DatabaseEngineInterface {

    /**
     * When built by a JSR-330 injector, these annotated fields and the setters below are injected
     * after the constructor runs, replacing the values set there.
     */
    @Inject @Named("handler_thread")
    Handler handlerThread;
    @Inject Handler mainHandler;

    SQLiteDatabase readDatabase;
    SQLiteDatabase writeDatabase;
    SQLiteOpenHelper openHelper;

    @Inject
    public SqliteEngine(SQLiteOpenHelper openHelper) {
        this.openHelper = openHelper;
        this.handlerThread = Injector.getInstance().provideHandlerThreadHandler1();
        this.mainHandler = Injector.getInstance().provideMainHandler();
    }

    /**
     * Takes the worker Handler from the caller instead of the Injector; the main Handler still
     * comes from the Injector.
     */
    public SqliteEngine(SQLiteOpenHelper openHelper, Handler handlerThread) {
        this.openHelper = openHelper;
        this.handlerThread = handlerThread;
        this.mainHandler = Injector.getInstance().provideMainHandler();
    }

    /**
     * sets the database used for reads
     */
    @Inject
    public void setReadDatabase(SQLiteDatabase readDatabase) {
        this.readDatabase = readDatabase;
    }

    /**
     * sets the database used for writes
     */
    @Inject
    public void setWriteDatabase(SQLiteDatabase writeDatabase) {
        this.writeDatabase = writeDatabase;
    }

    public SQLiteDatabase getWriteDatabase() {
        return writeDatabase;
    }

    void closeCursor(Cursor cursor) {
        // Checking for null and for an already closed cursor lets the finally blocks call this
        // even when rawQuery threw before a cursor was assigned.
        boolean cursorSeemsActive = cursor != null && !cursor.isClosed();
        if (cursorSeemsActive) {
            cursor.close();
        }
    }

    @Override
    public <T extends DatabaseModel> void create(final String table, final T model, final Callback<T> callback) {
        // The writable database is opened on the caller's thread the first time it is needed and
        // then reused by every later write task.
        if (writeDatabase == null) {
            writeDatabase = openHelper.getWritableDatabase();
        }

        handlerThread.post(new Runnable() {
            @Override
            public void run() {
                writeDatabase.beginTransaction();
                try {
                    long rowId = writeDatabase.insert(table, null, model.getContentValues());
                    // SQLiteDatabase.insert returns -1 on failure, so this turns it into an
                    // exception that skips setTransactionSuccessful and lets endTransaction roll
                    // the insert back; otherwise the new row id is stored on the model.
                    if (rowId == -1) {
                        throw new IllegalStateException("insert into " + table + " failed");
                    }
                    model.setDatabaseId(rowId);
                    writeDatabase.setTransactionSuccessful();

                    // The response is posted to the main Handler while the transaction is still
                    // open, so the callback may run before or after endTransaction commits.
                    if (callback != null) {
                        notifyResponse(callback, model);
                    }
                } catch (Exception e) {
                    notifyFailure(e, callback);
                } finally {
                    writeDatabase.endTransaction();
                }
            }
        });
    }

    @Override
    public <T> void readList(final String table, final Query query, final Callback<List<T>> callback) {
        if (readDatabase == null) {
            readDatabase = openHelper.getReadableDatabase();
        }

        handlerThread.post(new Runnable() {
            @Override
            public void run() {
                readDatabase.beginTransaction();

                Cursor cursor = null;
                try {
                    cursor = readDatabase.rawQuery(query.getRawQuery(), query.getQueryArgs());
                    // The list is sized to the cursor's row count; a query with no rows yields an
                    // empty list, not null.
                    final List<T> list = new ArrayList<>(cursor == null ? 0 : cursor.getCount());

                    boolean moreThanASingleResultAvailable = cursor != null && cursor.getCount() > 0;
                    if (moreThanASingleResultAvailable) {
                        boolean hasResult = cursor.moveToFirst();
                        if (hasResult) {
                            do {
                                // Each row is built by the query's own deserialize and the cast to
                                // T is unchecked, so a type mismatch surfaces as a
                                // ClassCastException where the caller uses the elements.
                                final T model = (T) query.deserialize(cursor);
                                list.add(model);
                            } while (cursor.moveToNext());
                        }
                    }
                    // Reads also run inside a transaction, which is marked successful only when
                    // every row deserialized without throwing.
                    readDatabase.setTransactionSuccessful();

                    if (callback != null) {
                        notifyResponse(callback, list);
                    }
                } catch (Exception e) {
                    notifyFailure(e, callback);
                } finally {
                    closeCursor(cursor);
                    readDatabase.endTransaction();
                }
            }
        });
    }

    @Override
    public <T> void readSingle(final String table, final Query query, final Callback<T> callback) {
        // As in readList, readDatabase is opened here if it was not set before.
        if (readDatabase == null) {
            readDatabase = openHelper.getReadableDatabase();
        }

        handlerThread.post(new Runnable() {
            @Override
            public void run() {
                readDatabase.beginTransaction();

                Cursor cursor = null;
                try {
                    cursor = readDatabase.rawQuery(query.getRawQuery(), query.getQueryArgs());
                    // With no rows, model stays null and onResponse receives null.
                    T model = null;
                    boolean moreThanASingleResultAvailable = cursor != null && cursor.getCount() > 0;

                    if (moreThanASingleResultAvailable) {
                        boolean hasResult = cursor.moveToFirst();
                        if (hasResult) {
                            // Only column 0 of the first row is read, and its SQLite type picks
                            // the boxed value, so "SELECT COUNT(*) ..." yields an Integer; NULL or
                            // BLOB values reach the default branch and are reported through
                            // onFailure.
                            switch (cursor.getType(0)) {
                                case Cursor.FIELD_TYPE_INTEGER:
                                    model = (T) Integer.valueOf(cursor.getInt(0));
                                    break;
                                case Cursor.FIELD_TYPE_FLOAT:
                                    model = (T) Float.valueOf(cursor.getFloat(0));
                                    break;
                                case Cursor.FIELD_TYPE_STRING:
                                    model = (T) cursor.getString(0);
                                    break;
                                default:
                                    throw new UnsupportedOperationException("not yet implemented");
                            }
                        }
                    } else if (cursor != null && cursor.getCount() > 1) {
                        throw new IllegalStateException("did you want a single result?");
                    }

                    readDatabase.setTransactionSuccessful();

                    if (callback != null) {
                        notifyResponse(callback, model);
                    }
                } catch (UnsupportedOperationException e) {
                    // All three catch branches forward to notifyFailure in the same way.
                    notifyFailure(e, callback);
                } catch (IllegalStateException e) {
                    notifyFailure(e, callback);
                } catch (Exception e) {
                    notifyFailure(e, callback);
                } finally {
                    closeCursor(cursor);
                    readDatabase.endTransaction();
                }
            }
        });
    }

    @Override
    public void update(final String table, final Query query, final Callback<Void> callback) {
        if (writeDatabase == null) {
            writeDatabase = openHelper.getWritableDatabase();
        }

        // update and delete both run the query's raw SQL through executeQuery on writeDatabase,
        // which must be opened here before the task is posted.
        executeQuery(query, callback);
    }

    @Override
    public void delete(final String table, final Query query, final Callback<Void> callback) {
        if (writeDatabase == null) {
            writeDatabase = openHelper.getWritableDatabase();
        }

        executeQuery(query, callback);
    }

    void executeQuery(final Query query, final Callback<Void> callback) {
        handlerThread.post(new Runnable() {
            @Override
            public void run() {
                writeDatabase.beginTransaction();
                try {
                    // execSQL returns no rows, so the callback gets null as its Void response once
                    // the transaction is marked successful.
                    writeDatabase.execSQL(query.getRawQuery());
                    writeDatabase.setTransactionSuccessful();

                    if (callback != null) {
                        notifyResponse(callback, null);
                    }
                } catch (Exception e) {
                    notifyFailure(e, callback);
                } finally {
                    writeDatabase.endTransaction();
                }
            }
        });
    }

    /**
     * Every failure prints its stack trace, even without a callback; with one, onFailure is
     * delivered on the main Handler's thread.
     */
    void notifyFailure(final Exception exception, final Callback<?> callback) {
        exception.printStackTrace();
        if (callback != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onFailure(exception);
                }
            });
        }
    }

    <T> void notifyResponse(final Callback<T> callback, final T response) {
        // Callers check for a null callback before calling this, since the posted task calls
        // callback.onResponse directly.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(response);
            }
        });
    }

    @Override
    public void close() {
        // Each of the two databases and the helper is closed only if non-null, so close works even
        // when no operation ever opened a database.
        if (readDatabase != null) {
            readDatabase.close();
        }

        if (writeDatabase != null) {
            writeDatabase.close();
        }

        if (openHelper != null) {
            openHelper.close();
        }
    }
}
