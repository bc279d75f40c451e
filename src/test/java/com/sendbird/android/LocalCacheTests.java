package com.sendbird.android;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.sendbird.android.handlers.DBInitHandler;

import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the local cache's tests share: the database opened as the SDK's core opens it, page params, message ids, a bounded wait. */
final class LocalCacheTests {
    private LocalCacheTests() {
    }

    static void openDatabase(Context context) {
        DatabaseManager.getInstance().open(context, new DBInitHandler() {
            @Override public void onStarted() {}
            @Override public void onCreate(SQLiteDatabase db) {}
            @Override public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}
            @Override public void onOpened(SQLiteDatabase db) {}
            @Override public void onCompleted() {}
        });
    }

    /**
     * Undoes what the local cache's tests set: caching off, the syncs stopped, the database and the
     * cache's preferences gone, the data sources' memory cleared, and the stand-in server's users and
     * group channels with them.
     */
    static void reset(Context context) {
        SendBird.F(false);
        MessageSyncManager.INSTANCE.stop();
        ChannelSyncManager.INSTANCE.dispose();
        DatabaseManager.deleteDatabase(context);
        LocalCachePreferences.clearAll();
        LocalCachePreferences.sharedPreferences = null;
        ChannelDataSource.getInstance().clearCache();
        MessageDataSource.getInstance().clearMemoryCache2();
        MessageDataSource.getInstance().localMessageHandlers.clear();
        SendBird.disconnect(null);
        SendBird.groupChannels.clear();
        SendBird.users.clear();
    }

    /** Params of a page of previous and next messages around its starting point, as an app sets them. */
    static MessageListParams params(int previous, int next) {
        MessageListParams params = new MessageListParams();
        params.setPreviousResultSize(previous);
        params.setNextResultSize(next);
        return params;
    }

    static List<Long> ids(List<BaseMessage> list) {
        List<Long> ids = new ArrayList<>();
        for (BaseMessage message : list) ids.add(message.getMessageId());
        return ids;
    }

    /** Runs the main looper until the condition holds (20 s at most), then asserts it. */
    static void await(BooleanSupplier done) {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }
}
