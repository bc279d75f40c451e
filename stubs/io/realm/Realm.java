// Stand-in for Realm's Realm (io.realm:realm-android, whose native core does not load on the JVM):
// an in-memory store per configuration name, holding the objects themselves; only the members that
// the app calls. Committed writes notify the change listeners of live results on their looper.
package io.realm;

import android.content.Context;


import java.io.Closeable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public class Realm implements Closeable {

    static final Map<String, Map<Class<?>, List<Object>>> stores = new HashMap<>();
    static final ReentrantLock writeLock = new ReentrantLock();
    static RealmConfiguration defaultConfiguration;

    final RealmConfiguration configuration;
    final List<RealmResults<?>> liveResults = new ArrayList<>();
    boolean closed;

    public interface Transaction {
        void execute(Realm realm);
    }

    Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
    }

    public static synchronized void init(Context context) {
        if (defaultConfiguration == null) {
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return getInstance(defaultConfiguration);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        // Each call makes a new instance in this stub, while Realm hands back its cached,
        // reference-counted instance for the thread.
        return new Realm(configuration);
    }

    public static boolean deleteRealm(RealmConfiguration configuration) {
        synchronized (stores) {
            // Realm refuses to delete while instances of the file are open; this stub drops the
            // store regardless and reports true.
            stores.remove(configuration.getRealmFileName());
        }
        return true;
    }

    List<Object> table(Class<?> clazz) {
        synchronized (stores) {
            Map<Class<?>, List<Object>> store = stores.get(configuration.getRealmFileName());
            if (store == null) {
                stores.put(configuration.getRealmFileName(), store = new HashMap<>());
            }
            List<Object> rows = store.get(clazz);
            if (rows == null) {
                store.put(clazz, rows = new ArrayList<>());
            }
            return rows;
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    public void beginTransaction() {
        checkOpen();
        writeLock.lock();
    }

    public void commitTransaction() {
        writeLock.unlock();
        notifyAllRealms();
    }

    public void cancelTransaction() {
        writeLock.unlock();
    }

    public boolean isInTransaction() {
        return writeLock.isHeldByCurrentThread();
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException e) {
            cancelTransaction();
            throw e;
        }
        commitTransaction();
    }

    public void insert(RealmObject object) {
        // Realm's insert throws on a primary key already stored, while this stub replaces the row
        // that has that key.
        copyToRealmOrUpdate(object);
    }

    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        if (!isInTransaction()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        List<Object> rows = table(object.getClass());
        synchronized (rows) {
            if (!rows.contains(object)) {
                Object key = RealmObject.primaryKey(object);
                if (key != null) {
                    for (int i = 0; i < rows.size(); i++) {
                        if (key.equals(RealmObject.primaryKey(rows.get(i)))) {
                            ((RealmObject) rows.get(i)).store = null;
                            rows.remove(i);
                            break;
                        }
                    }
                }
                rows.add(object);
            }
        }
        // Realm returns a managed copy; this stub stores and returns the caller's own object, so
        // later edits to it change the stored row.
        object.store = rows;
        return object;
    }

    static final List<Realm> openRealms = new ArrayList<>();

    void notifyAllRealms() {
        List<RealmResults<?>> all = new ArrayList<>();
        synchronized (openRealms) {
            for (Realm realm : openRealms) {
                if (realm.configuration.getRealmFileName().equals(configuration.getRealmFileName())) {
                    all.addAll(realm.liveResults);
                }
            }
        }
        for (RealmResults<?> results : all) {
            results.refresh();
        }
    }

    void track(RealmResults<?> results) {
        synchronized (openRealms) {
            liveResults.add(results);
            if (!openRealms.contains(this)) openRealms.add(this);
        }
    }

    void checkOpen() {
        if (closed) throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public void close() {
        closed = true;
        synchronized (openRealms) {
            openRealms.remove(this);
            liveResults.clear();
        }
    }
}
