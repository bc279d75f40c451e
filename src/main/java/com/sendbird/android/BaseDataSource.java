/*
 * Runs database jobs against a connection supplied by the subclass, either on the calling thread
 * or on one worker thread while the caller waits for the result. Both entry points return the
 * caller's default value without running the job when the database manager is not open. addDbJob2
 * also returns the default when local caching is off or the database is disabled, while
 * addDbJobForced2 ignores those settings. Every job goes through run, which turns any Throwable
 * into the default value after calling disableLocalCache.
 */
package com.sendbird.android;

import android.content.Context;
import android.util.Log;

import androidx.annotation.Nullable;

import com.sendbird.android.handlers.CompletionHandler;
import com.sendbird.android.log.Logger;
import com.sendbird.android.utils.NamedExecutors;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

public abstract class BaseDataSource<T> {

    /**
     * Each instance has its own single worker thread, so jobs submitted with waitForResult run one
     * at a time in submission order.
     */
    public final ExecutorService executor = NamedExecutors.INSTANCE.newSingleThreadExecutor("bds-db");

    public abstract T getDbConnection();

    /**
     * Passes waitForResult as false, so the job runs on the calling thread.
     */
    public <R> R addDbJobNonBlocking(DbJob<T, R> runnable, R defaultValue) {
        return addDbJob2(runnable, defaultValue, false);
    }

    public <R> R addDbJob2(final DbJob<T, R> job, final R defaultValue, final boolean waitForResult) {
        Logger.d("BaseDataSource::addDbJob(). useCaching: %s, currentUser: %s, db opened: %s", SendBird.isUsingLocalCaching(), SendBird.getCurrentUser(), DatabaseManager.getInstance().isOpened());

        if (!SendBird.isUsingLocalCaching() || SendBird.isDatabaseDisabled() || !DatabaseManager.getInstance().isOpened()) {
            return defaultValue;
        }

        // When waiting, the job runs on the worker thread and the caller blocks in future.get
        // until it finishes.
        if (waitForResult) {
            try {
                Future<R> future = executor.submit(new Callable<R>() {
                    @Override
                    public R call() {
                        return run(job, defaultValue);
                    }
                });
                return future.get();
            } catch (Throwable th) {
                Logger.d(th);
            }
        }
        return run(job, defaultValue);
    }

    public <R> R addDbJobForced2(final DbJob<T, R> job, final R defaultValue, final boolean waitForResult) {
        Logger.d("BaseDataSource::addDbJobForced(). db opened: %s", DatabaseManager.getInstance().isOpened());
        if (!DatabaseManager.getInstance().isOpened()) {
            return defaultValue;
        }
        if (waitForResult) {
            try {
                Future<R> future = executor.submit(new Callable<R>() {
                    @Override
                    public R call() {
                        return run(job, defaultValue);
                    }
                });
                return future.get();
            } catch (Throwable th) {
                Logger.d(th);
            }
        }
        return run(job, defaultValue);
    }

    /**
     * A job that returns normally gives its own result, even null; retVal is used only when the
     * job throws.
     */
    public final <R> R run(DbJob<T, R> job, R retVal) {
        try {
            return job.call(getDbConnection());
        } catch (Throwable t) {
            disableLocalCache(t);
            return retVal;
        }
    }

    public interface DbJob<T, R> {
        /**
         * Called with the value returned by getDbConnection for that run.
         */
        R call(T obj);
    }

    /**
     * Synchronized, so failures reported from several threads are handled one at a time. Cached
     * data is cleared only when SendBird.F(false) returns true and a non-null Context is obtained;
     * the outcome of the clear is only logged.
     */
    public final synchronized void disableLocalCache(Throwable th) {
        Logger.w("++ Changing to useLocalCache=false mode from exception:\n%s", Log.getStackTraceString(th));
        if (SendBird.F(false)) {
            Logger.d("clearing cached data");
            Context context = SendBird.getInstance().i();
            if (context != null) {
                SendBird.clearCachedData(context, new CompletionHandler() {
                    @Override
                    public void onResult(@Nullable SendBirdException e) {
                        Logger.d("++ clearing cached data finished. e : %s", Log.getStackTraceString(e));
                    }
                });
            }
        }
    }
}
