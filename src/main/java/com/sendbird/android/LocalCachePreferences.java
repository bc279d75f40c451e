/*
 * Static wrapper over one private SharedPreferences file used by the local cache. initialize has
 * to run first. Until it sets the shared field, every getter returns its default and every put,
 * remove or clearAll does nothing. Writes go through apply, so they return before the data reaches
 * disk.
 */
package com.sendbird.android;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sendbird.android.utils.NamedExecutors;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

abstract public class LocalCachePreferences {
    /**
     * Null until initialize sets it. Every accessor reads it without locking, and nothing in this
     * class resets it.
     */
    public static SharedPreferences sharedPreferences;

    /**
     * Synchronized so that concurrent callers do not load the preferences twice. The lookup runs
     * on a one-off single-thread executor while the caller blocks on get, and finally shuts that
     * executor down. Returns false only when the task or get throws; if the field is already set,
     * it returns true at once.
     */
    public synchronized static boolean initialize(final Context context) {
        if (sharedPreferences != null) {
            return true;
        }

        ExecutorService executor = NamedExecutors.INSTANCE.newSingleThreadExecutor("lcp_init");
        try{
            executor.submit(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    sharedPreferences = context.getApplicationContext()
                            .getSharedPreferences("com.sendbird.sdk.messaging.local_cache_preference", Context.MODE_PRIVATE);
                    return sharedPreferences != null;
                }
            }).get();
        } catch (Exception ignored) {
            return false;
        } finally {
            executor.shutdown();
        }

        return true;
    }

    public static void clearAll() {
        if (sharedPreferences == null) {
            return;
        }
        // Empties every key in the file, including any that clearSyncTokens would otherwise remove
        // one by one.
        sharedPreferences.edit().clear().apply();
    }

    public static boolean getBoolean(@NonNull final String key) {
        return LocalCachePreferences.getBoolean(key, false);
    }

    public static boolean getBoolean(@NonNull final String key, final boolean defaultValue) {
        if (sharedPreferences == null) {
            return defaultValue;
        }
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    public static int getInt(@NonNull final String key) {
        return LocalCachePreferences.getInt(key, 0);
    }

    public static int getInt(@NonNull final String key, final int defaultValue) {
        if (sharedPreferences == null) {
            return defaultValue;
        }
        return sharedPreferences.getInt(key, defaultValue);
    }

    public static long getLong(@NonNull final String key) {
        return LocalCachePreferences.getLong(key, 0);
    }

    public static long getLong(@NonNull final String key, final long defaultValue) {
        if (sharedPreferences == null) {
            return defaultValue;
        }
        return sharedPreferences.getLong(key, defaultValue);
    }

    /**
     * Defaults to an empty string, unlike the two-argument form, which returns whatever default
     * the caller passes, null included.
     */
    public static String getString(@NonNull final String key) {
        return LocalCachePreferences.getString(key, "");
    }

    public static String getString(@NonNull final String key, @Nullable final String defaultValue) {
        if (sharedPreferences == null) {
            return defaultValue;
        }
        return sharedPreferences.getString(key, defaultValue);
    }

    public static void putBoolean(@NonNull final String key, final boolean value) {
        if (sharedPreferences == null) {
            return;
        }
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    public static void putInt(@NonNull final String key, final int value) {
        if (sharedPreferences == null) {
            return;
        }
        sharedPreferences.edit().putInt(key, value).apply();
    }

    public static void putLong(@NonNull final String key, final long value) {
        if (sharedPreferences == null) {
            return;
        }
        sharedPreferences.edit().putLong(key, value).apply();
    }

    public static void putString(@NonNull final String key, @NonNull final String value) {
        if (sharedPreferences == null) {
            return;
        }
        sharedPreferences.edit().putString(key, value).apply();
    }

    public static void remove(@NonNull final String key) {
        if (sharedPreferences == null) {
            return;
        }

        // Checking contains first means no editor is opened for a key that is absent.
        if (sharedPreferences.contains(key)) {
            sharedPreferences.edit().remove(key).apply();
        }
    }

    public static SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }
}
