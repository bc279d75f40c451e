package com.veltevik.util.db;

import com.veltevik.util.pushstore.DaoPushMessage;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Singleton Dao manager
 * DaoManager will be used for getting required DAO instance and working with db directly
 *
 * IMPORTANT: please make sure, you already setup database engine that implements
 * DatabaseEngineInterface before using this manager interface
 */
@Singleton
public class DaoManager {

    DaoPushMessage daoPushMessage;

    DatabaseWrapper databaseWrapper;

    @Inject
    public DaoManager(DatabaseWrapper databaseWrapper) {
        this.databaseWrapper = databaseWrapper;
    }

    /**
     * Built on first call and reused afterwards; it shares this manager's wrapper.
     */
    public DaoPushMessage getDaoPushMessage() {
        if (daoPushMessage == null) {
            daoPushMessage = new DaoPushMessage(databaseWrapper);
        }

        return daoPushMessage;
    }

    /**
     * Closes the engine behind the shared wrapper, which the cached DAO also uses.
     */
    public void close() {
        databaseWrapper.close();
    }
}
