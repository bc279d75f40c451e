/*
 * Stores analytics log rows in their own Realm file and uploads them in batches over HTTP. add
 * inserts a row and schedules a delayed handler message. When the message fires, flushTask queues
 * flushPendingLogs on the shared analytics executor. That task opens the Realm, posts page logs
 * then event logs to their URLs, and deletes each batch whose response succeeded. It schedules
 * another flush if any rows were found. Each Realm instance is opened and closed on the thread
 * that uses it.
 */
package com.veltevik.chat.analytics.ta;

import com.veltevik.analytics.analyst.ta.TmonAnalystUtil;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.veltevik.chat.TmonChat;
import com.veltevik.chat.analytics.AbstractAnalystHelper;
import com.veltevik.chat.analytics.Analytics;
import com.veltevik.chat.analytics.ta.model.TmonChatAnalystEventLogModel;
import com.veltevik.chat.analytics.ta.model.TmonChatAnalystLogModelImpl;
import com.veltevik.chat.analytics.ta.model.TmonChatAnalystPageLogModel;
import com.veltevik.chat.utils.RealmHelper;
import com.veltevik.util.TmonStringUtils;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.RealmModule;
import io.realm.exceptions.RealmFileException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class TmonAnalystDataHandler extends AbstractAnalystHelper {
    /**
     * With UPLOAD_INTERVAL 40, this is 40000 ms.
     */
    public final static int uploadIntervalMillis = TmonAnalystConfig.UPLOAD_INTERVAL * 1000;
    public RealmConfiguration realmConfiguration;
    public OkHttpClient httpClient;
    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so this class must
     * be built on a thread that has one. Its catch keeps a failed submit, such as a rejected task,
     * from reaching that Looper.
     */
    public final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            try {
                flushTask.run();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Only queues work, so no database or network work runs on the handler's thread.
     */
    public Runnable flushTask = new Runnable() {
        @Override
        public void run() {
            flushPendingLogs();
        }
    };

    public TmonAnalystDataHandler() {
        httpClient = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
        if (handler != null) {
            try {
                // Flushes at construction so rows stored by earlier runs are sent without waiting
                // for a new add.
                flushTask.run();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Limits this Realm file's schema to the two log model classes.
     */
    @RealmModule(classes = {TmonChatAnalystPageLogModel.class, TmonChatAnalystEventLogModel.class})
    public static class TmonChatAnalystRealmModule {
        private TmonChatAnalystRealmModule() {}
    }

    /**
     * A null row or a Realm that cannot open drops the row silently. A flush is scheduled only
     * after the insert commits.
     */
    public void add(final RealmObject realmObject) {
        if (realmObject == null) return;
        final Realm realm = openRealm();
        if (realm == null) return;

        try {
            realm.beginTransaction();
            realm.insert(realmObject);
            realm.commitTransaction();
            scheduleFlush();

        } catch (Exception e) {
            // Cancelling an open transaction lets the close in finally go ahead.
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }
            e.printStackTrace();
        } finally {
            if (realm != null && !realm.isClosed()) {
                realm.close();
            }
        }
    }

    public final void scheduleFlush() {
        if(handler == null) return;
        // Coalesces flushes: adds at 0, 10 and 30 s queue one message that fires at 40 s, and
        // later adds do not push it back.
        if (!handler.hasMessages(1)) {
            handler.sendEmptyMessageDelayed(1, uploadIntervalMillis);
        }
    }

    /**
     * Returns null when the Realm file cannot open. The file is then deleted, with all stored
     * logs, and the next call starts with an empty one. If deleteRealm itself fails, the file is
     * removed by name from the app's files directory and the original exception is reported.
     */
    public final Realm openRealm() {
        final RealmConfiguration realmConfig = buildRealmConfiguration();
        Realm newRealm = null;
        try {
            newRealm = Realm.getInstance(realmConfig);
        } catch (RealmFileException e) {
            try {
                Realm.deleteRealm(realmConfig);
            } catch (Exception e2) {
                RealmHelper.deleteRealmFileManually(TmonChat.getInstance().getContext().getFilesDir(), TmonAnalystConfig.REALM_FILE);
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            return null;
        }
        return newRealm;
    }

    /**
     * Returns null rather than throwing, so callers must check for null as well as for size zero.
     */
    public final RealmResults queryAll(Realm realm, Class<? extends RealmObject> type) {
        RealmResults results = null;
        try {
            results = realm.where(type).findAll();
        } catch (Exception e) {
            // a failed query is treated as no results
        }
        return results;
    }

    /**
     * Serializes one batch. Rows that are not TmonChatAnalystLogModelImpl are left out of the
     * JSON, yet uploadToUrl still deletes them with the batch.
     */
    public final String toJsonArray(List<RealmObject> items) {
        final List<Map<String, Object>> mapList = new ArrayList<>();

        for(RealmObject object : items) {
            if(object instanceof TmonChatAnalystLogModelImpl == false) continue;
            TmonChatAnalystLogModelImpl log = (TmonChatAnalystLogModelImpl)object;
            Map<String, Object> map = log.toMap();

            // An empty or "{}" ab_name is replaced with the current map from TmonAnalystUtil at
            // send time.
            if(TmonStringUtils.isEmpty(log.getAb_name()) || "{}".equals(log.getAb_name())) {
                map.put("ab_name", TmonAnalystUtil.getABNameMap());
            }

            mapList.add(map);
        }

        try {
            // serializeNulls keeps keys whose value is null in the output.
            Gson gson = new GsonBuilder().serializeNulls().create();
            return gson.toJson(mapList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when serialization throws, so an empty array is posted instead.
        return "[]";
    }

    public final RealmConfiguration buildRealmConfiguration() {
        // Cached after the first build, so Realm.init runs only on the first call.
        if (realmConfiguration != null) return realmConfiguration;
        Realm.init(TmonChat.getInstance().getContext());
        return realmConfiguration = new RealmConfiguration.Builder()
                .name(TmonAnalystConfig.REALM_FILE)
                .modules(new TmonChatAnalystRealmModule())
                .schemaVersion(TmonAnalystConfig.SCHEME_VERSION)
                .deleteRealmIfMigrationNeeded()
                .build();
    }

    public final void flushPendingLogs() {
        Analytics.getInstance().submitDirectly(new Runnable() {
            @Override
            public void run() {
                // Opened here on the executor thread because a Realm instance is used on the
                // thread that opened it.
                Realm realm = openRealm();
                if (realm == null) return;
                // Sent rows are deleted in a short transaction after their batch uploads.
                synchronized (TmonAnalystDataHandler.class) {
                    uploadLogs(realm);
                }
                if (realm != null && !realm.isClosed()) {
                    realm.close();
                }
            }
        });
    }

    public final void uploadLogs(Realm realm) {
        final RealmResults pageLogResults = queryAll(realm, TmonChatAnalystPageLogModel.class);
        final RealmResults eventLogResults = queryAll(realm, TmonChatAnalystEventLogModel.class);

        // With nothing stored, returns without rescheduling, so periodic flushing stops until the
        // next add.
        if ((pageLogResults == null || pageLogResults.size() == 0) && (eventLogResults == null || eventLogResults.size() == 0)) return;

        uploadToUrl(realm, TmonAnalystConfig.PAGE_URL, pageLogResults);
        uploadToUrl(realm, TmonAnalystConfig.EVENT_URL, eventLogResults);
        // Reschedules even when every batch failed, so failed rows are retried one interval later.
        scheduleFlush();
    }

    public final void uploadToUrl(Realm realm, String url, final RealmResults<? extends RealmObject> results) {
        try {
            // Each batch is posted and deleted on its own, so a failed batch does not stop later
            // ones.
            List<List<RealmObject>> partitionedList = TmonAnalystUtil.partition(results, TmonAnalystConfig.UPLOAD_LOG_SIZE);
            for(final List<RealmObject> items : partitionedList) {
                String jsonData = toJsonArray(items);
                // Logs the whole payload at debug level for every batch.
                Log.d(TmonAnalystConfig.TAG, "try upload data : " + jsonData);
                Request uploadReq = new Request.Builder()
                        .url(url)
                        .post(RequestBody.create(MediaType.parse("text/plain"), jsonData))
                        .build();
                // Try-with-resources closes the response body. Only a 2xx status deletes the
                // batch. Any other status or an I/O exception leaves the rows for the next flush,
                // and the loop moves on.
                try (Response response = httpClient.newCall(uploadReq).execute()) {
                    boolean isSuccessful = response.isSuccessful();
                    if(isSuccessful) {
                        // executeTransaction commits the deletions together and rolls them back if
                        // one throws.
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(@NonNull Realm realm) {
                                for(RealmObject object : items) {
                                    object.deleteFromRealm();
                                }
                            }
                        });
                    }
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
