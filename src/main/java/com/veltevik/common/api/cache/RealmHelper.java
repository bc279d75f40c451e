package com.veltevik.common.api.cache;

import android.content.Context;

import io.realm.Realm;

public class RealmHelper {

    /**
     * Opens the default Realm, initialising Realm first. The caller closes it.
     */
    public static Realm newInstance(Context context) {
        Realm.init(context.getApplicationContext());
        return Realm.getDefaultInstance();
    }
}
