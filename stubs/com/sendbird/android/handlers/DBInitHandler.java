// Stand-in for the SendBird SDK's local database start handler.
package com.sendbird.android.handlers;

import android.database.sqlite.SQLiteDatabase;

public interface DBInitHandler {
    void onStarted();
    void onCreate(SQLiteDatabase db);
    void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
    void onOpened(SQLiteDatabase db);
    void onCompleted();
}
