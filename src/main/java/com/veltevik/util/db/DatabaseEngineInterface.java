/*
 * Contract for a storage engine where each operation takes a table name plus a Query or model and
 * reports its outcome through a Callback instead of a return value, so results may arrive later on
 * another thread.
 */
package com.veltevik.util.db;

import com.veltevik.util.db.query.Query;

import java.util.List;

/**
 * All database engines should implements this interface
 */
public interface DatabaseEngineInterface {

    <T extends DatabaseModel> void create(String table, T model, Callback<T> callback);

    <T> void readList(String table, Query query, Callback<List<T>> callback);

    <T> void readSingle(String table, Query query, Callback<T> callback);

    void update(String table, Query query, Callback<Void> callback);

    void delete(String table, Query query, Callback<Void> callback);

    void close();

    interface Callback<U> {

        void onResponse(U response);

        void onFailure(Throwable throwable);
    }
}
