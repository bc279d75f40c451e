/*
 * Thin front over a DatabaseEngineInterface: each operation passes its table and its query or
 * model through EtcUtils.requireNonNull, then hands the call, callback included, unchanged to the
 * engine, and close closes the engine.
 */
package com.veltevik.util.db;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.veltevik.tmoncommon.util.EtcUtils;
import com.veltevik.util.db.query.Query;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Here is the working with database methods
 */
@Singleton
public class DatabaseWrapper {

    DatabaseEngineInterface databaseEngine;

    @Inject
    public DatabaseWrapper(DatabaseEngineInterface databaseEngine) {
        this.databaseEngine = databaseEngine;
    }

    /**
     * Under a JSR-330 injector this setter runs after the constructor, so the engine it receives
     * replaces the one passed to the constructor.
     */
    @Inject
    public void setDatabaseEngine(DatabaseEngineInterface databaseEngine) {
        this.databaseEngine = databaseEngine;
    }

    /**
     * creates a model.
     */
    public <T extends DatabaseModel> void create(@NonNull String table, @NonNull T model,
            @Nullable DatabaseEngineInterface.Callback<T> callback) {
        // The callback is marked nullable and is not checked here; how a null callback is handled
        // is left to the engine.
        EtcUtils.requireNonNull(table, "table");
        EtcUtils.requireNonNull(model, "model");

        databaseEngine.create(table, model, callback);
    }

    public <T extends DatabaseModel> void readList(@NonNull String table, @NonNull Query query,
            @Nullable DatabaseEngineInterface.Callback<List<T>> callback) {
        EtcUtils.requireNonNull(table, "table");
        EtcUtils.requireNonNull(query, "query");

        databaseEngine.readList(table, query, callback);
    }

    /**
     * readSingle has no DatabaseModel bound on T, unlike create and readList, so it can deliver
     * plain values such as a count.
     */
    public <T> void readSingle(@NonNull String table, @NonNull Query query,
            @Nullable DatabaseEngineInterface.Callback<T> callback) {
        EtcUtils.requireNonNull(table, "table");
        EtcUtils.requireNonNull(query, "query");

        databaseEngine.readSingle(table, query, callback);
    }

    public void update(@NonNull String table, @NonNull Query query, @Nullable DatabaseEngineInterface.Callback<Void> callback) {
        EtcUtils.requireNonNull(table, "table");
        EtcUtils.requireNonNull(query, "query");

        databaseEngine.update(table, query, callback);
    }

    public void delete(@NonNull String table, @NonNull Query query, @Nullable DatabaseEngineInterface.Callback<Void> callback) {
        EtcUtils.requireNonNull(table, "table");
        EtcUtils.requireNonNull(query, "query");

        databaseEngine.delete(table, query, callback);
    }

    public void close() {
        databaseEngine.close();
    }
}
