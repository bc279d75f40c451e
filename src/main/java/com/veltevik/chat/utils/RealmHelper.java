package com.veltevik.chat.utils;

import android.content.Context;

import java.io.File;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * Opens the chat's Realm (messages kept for the history screen) and removes a Realm file that Realm itself could not delete.
 */
public final class RealmHelper {
    private static final String REALM_FILE = "chat.realm";

    private RealmHelper() {
    }

    public static Realm newInstance(Context context) {
        Realm.init(context);
        return Realm.getInstance(new RealmConfiguration.Builder()
                .name(REALM_FILE)
                .deleteRealmIfMigrationNeeded()
                .build());
    }

    /** Deletes the Realm file and the files Realm keeps beside it (.lock, .note, .management). */
    public static void deleteRealmFileManually(File directory, String fileName) {
        for (String suffix : new String[] {"", ".lock", ".note", ".management"}) {
            delete(new File(directory, fileName + suffix));
        }
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
