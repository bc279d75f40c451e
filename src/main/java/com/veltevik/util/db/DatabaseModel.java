package com.veltevik.util.db;

import android.content.ContentValues;

/**
 * if a model wants to be able serialize/deserialize it needs to implement this interface
 */
public interface DatabaseModel {

    /**
     * Receives the row id after insert; SqliteEngine passes it as a boxed Long.
     */
    void setDatabaseId(Object id);

    ContentValues getContentValues();
}
