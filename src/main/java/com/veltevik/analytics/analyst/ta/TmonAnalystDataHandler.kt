package com.veltevik.analytics.analyst.ta

import android.os.Handler
import android.os.Looper
import com.google.gson.GsonBuilder
import com.veltevik.TmonApp
import com.veltevik.analytics.analyst.AbstractAnalystHelper
import com.veltevik.analytics.analyst.crashlytics.TmonCrashlytics
import com.veltevik.analytics.analyst.ta.model.TmonAnalystEventLogModel
import com.veltevik.analytics.analyst.ta.model.TmonAnalystLogModelImpl
import com.veltevik.analytics.analyst.ta.model.TmonAnalystPageLogModel
import com.veltevik.chat.analytics.ta.TmonAnalystConfig
import com.veltevik.tmoncommon.util.Log
import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.RealmObject
import io.realm.exceptions.RealmFileException
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import java.util.concurrent.TimeUnit

/**
 * Stores page and event logs in their own Realm and uploads them in batches a while after the last
 * add. Rows that fail to upload stay stored and go out with a later flush.
 */
class TmonAnalystDataHandler : AbstractAnalystHelper() {
    private val realmConfiguration: RealmConfiguration by lazy {
        Realm.init(TmonApp.getApp())
        RealmConfiguration.Builder()
            .name(REALM_FILE)
            .schemaVersion(TmonAnalystConfig.SCHEME_VERSION.toLong())
            .deleteRealmIfMigrationNeeded()
            .build()
    }
    private val httpClient = OkHttpClient.Builder()
        .connectTimeout(20, TimeUnit.SECONDS)
        .writeTimeout(15, TimeUnit.SECONDS)
        .readTimeout(15, TimeUnit.SECONDS)
        .build()
    private val handler = Handler(Looper.getMainLooper()) {
        flushPendingLogs()
        true
    }

    init {
        // Logs stored by an earlier run go out without waiting for a new add.
        flushPendingLogs()
    }

    fun add(realmObject: RealmObject?) {
        if (realmObject == null) return
        val realm = openRealm() ?: return
        try {
            realm.executeTransaction { it.insert(realmObject) }
            scheduleFlush()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            realm.close()
        }
    }

    /**
     * At most one flush is pending, so a burst of adds leads to one upload after the interval.
     */
    private fun scheduleFlush() {
        if (!handler.hasMessages(1)) {
            handler.sendEmptyMessageDelayed(1, TmonAnalystConfig.UPLOAD_INTERVAL * 1000L)
        }
    }

    private fun openRealm(): Realm? = try {
        Realm.getInstance(realmConfiguration)
    } catch (e: RealmFileException) {
        Realm.deleteRealm(realmConfiguration)
        TmonCrashlytics.logException(e)
        null
    }

    private fun flushPendingLogs() {
        submitDirectly {
            val realm = openRealm() ?: return@submitDirectly
            // Sent rows are deleted in a short transaction after their batch uploads.
            synchronized(TmonAnalystDataHandler::class.java) { uploadLogs(realm) }
            realm.close()
        }
    }

    private fun uploadLogs(realm: Realm) {
        val pageLogs = realm.where(TmonAnalystPageLogModel::class.java).findAll()
        val eventLogs = realm.where(TmonAnalystEventLogModel::class.java).findAll()
        if (pageLogs.isEmpty() && eventLogs.isEmpty()) return
        uploadToUrl(realm, TmonAnalystConfig.PAGE_URL, pageLogs.toList())
        uploadToUrl(realm, TmonAnalystConfig.EVENT_URL, eventLogs.toList())
        // Rows left by failed batches are tried again.
        scheduleFlush()
    }

    /**
     * Each batch of at most UPLOAD_LOG_SIZE rows is one request; its rows are deleted only when it
     * succeeds, and a failed batch does not stop the others.
     */
    private fun uploadToUrl(realm: Realm, url: String, results: List<RealmObject>) {
        for (items in TmonAnalystUtil.partition(results, TmonAnalystConfig.UPLOAD_LOG_SIZE)) {
            val jsonData = toJsonArray(items)
            Log.d(TmonAnalystConfig.TAG, "try upload data : $jsonData")
            val request = Request.Builder()
                .url(url)
                .post(RequestBody.create(MediaType.parse("text/plain"), jsonData))
                .build()
            try {
                httpClient.newCall(request).execute().use { response ->
                    if (response.isSuccessful) {
                        realm.executeTransaction { items.forEach { it.deleteFromRealm() } }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * An empty or "{}" ab_name is replaced with the current A/B map.
     */
    private fun toJsonArray(items: List<RealmObject>): String {
        val mapList = items.filterIsInstance<TmonAnalystLogModelImpl>().map { log ->
            val map = HashMap(log.toMap())
            if (log.getAb_name().isNullOrEmpty() || "{}" == log.getAb_name()) {
                map["ab_name"] = TmonAnalystUtil.getABNameMap()
            }
            map
        }
        return try {
            GsonBuilder().serializeNulls().create().toJson(mapList)
        } catch (e: Exception) {
            "[]"
        }
    }

    companion object {
        const val REALM_FILE = "analytics.realm"
    }
}
