/*
 * Reads a JSON row from Realm and maps it to a class that a subclass chooses; each subclass
 * supplies the URL key and the target class.
 */
package com.veltevik.common.api.cache;

import android.content.Context;

import com.veltevik.Tmon;

import io.realm.Realm;

import java.io.IOException;

public abstract class CachedResponse {
    abstract public String getUrlKey();
    abstract public Class getValueClass();

    /**
     * Returns null for a null context, no matching row or an IOException; the Realm is closed in
     * finally on every path once opened.
     */
    public Object readValue(Context context) {
        if (context == null) {
            return null;
        }

        final Realm realm = RealmHelper.newInstance(context);
        // contains matches any row whose url holds the key as a substring, and findFirst takes one
        // of them.
        final JsonCache jsonCache = realm.where(JsonCache.class).contains("url", getUrlKey()).findFirst();

        try {
            if (jsonCache == null) {
                return null;
            }
            return Tmon.getJsonMapper().readValue(jsonCache.getJson(), getValueClass());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            realm.close();
        }

        return null;
    }
}
