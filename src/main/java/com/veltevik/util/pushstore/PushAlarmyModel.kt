package com.veltevik.util.pushstore

import android.content.Context
import android.content.Intent
import com.android.volley.VolleyError
import com.veltevik.api.PostPushLogApi
import com.veltevik.api.PostPushReceivedLogApi
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.ApiDsl
import com.veltevik.common.api.base.OnResponseListener
import com.veltevik.event.ResponseEvent
import com.veltevik.event.ResponseEventId
import com.veltevik.mytmon.pushalarmy.data.PushList
import com.veltevik.mytmon.pushalarmy.repository.PushAlarmRepository
import com.veltevik.preferences.PushPreference
import com.veltevik.preferences.UserPreference
import com.veltevik.tmoncommon.Tmon
import com.veltevik.type.PushMessage
import com.veltevik.util.EventBusProvider

/**
 * The push box's state: how many pushes are unread (shown as the app icon's badge), the pushes
 * that came while the app ran, and the read mark sent for an opened push.
 */
class PushAlarmyModel private constructor() : ApiDsl {

    private val temporaryCache = mutableListOf<PushMessage>()

    @Volatile
    var isRecentPushAlreadyDelievered = false
        private set

    fun incrementUnreadCount() {
        PushPreference.setUnreadPushCount(PushPreference.getUnreadPushCount() + 1)
    }

    /** One push fewer unread; the count does not go below 0. */
    fun decrementUnreadCount() {
        PushPreference.setUnreadPushCount(maxOf(0, PushPreference.getUnreadPushCount() - 1))
    }

    fun resetUnreadCount() {
        PushPreference.setUnreadPushCount(0)
    }

    fun setIsRecentPushAlreadyDelievered(delivered: Boolean) {
        isRecentPushAlreadyDelievered = delivered
    }

    fun storePushMessageInTemporaryCache(pushMessage: PushMessage) {
        synchronized(temporaryCache) { temporaryCache.add(pushMessage) }
    }

    /** Marks the push of this campaign read on the server's push log. */
    fun sendPushReadMessageToServer(campaignNo: Long) {
        if (campaignNo > 0) {
            PostPushLogApi(campaignNo.toString(), false).send()
        }
    }

    /** Logs on the server that the push of this serial arrived. */
    fun sendPushReceptionMessageToServer(pushMessage: PushMessage) {
        PostPushReceivedLogApi(pushMessage.srl).send()
    }

    /**
     * Asks the server for the member's newest push (the first of the push inbox) and posts it on
     * the event bus as EVENT_RECENT_PUSH, an empty message when there is none. Sent under the
     * asking screen's tag, by which the screen cancels it.
     */
    fun askRecentPushExistsToServerForNewIcon(tag: Any) {
        getApi(ApiType.JAVA).apply {
            scope = "push/alarms"
            version = "v1"
            param["memberNo"] = UserPreference.getUserNo().toString()
            param["page"] = "0"
            param["size"] = "1"
            onParseResponse = { json, _ ->
                Tmon.getJsonMapper().readValue(json, PushList::class.java).data?.firstOrNull()
                    ?.let { PushAlarmRepository.toPushMessage(it) } ?: PushMessage.getEmptyMessage()
            }
            setOnResponseListener(object : OnResponseListener<Any?> {
                override fun onResponse(response: Any?) {
                    EventBusProvider.getInstance().bus.post(ResponseEvent(ResponseEventId.EVENT_RECENT_PUSH.code, response))
                }

                override fun onErrorResponse(error: VolleyError) {}
            })
        }.send(tag)
    }

    /** A push shows the new icon until it is read. */
    fun cabShowNewIcon(pushMessage: PushMessage): Boolean = !pushMessage.isRead

    /** Puts the unread count on the app icon, for the launchers that take the badge broadcast. */
    fun askCanBadgeGetDisplayed(context: Context) {
        val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)?.component ?: return
        val intent = Intent(ACTION_BADGE_COUNT_UPDATE)
            .putExtra("badge_count", PushPreference.getUnreadPushCount())
            .putExtra("badge_count_package_name", context.packageName)
            .putExtra("badge_count_class_name", launcher.className)
        context.sendBroadcast(intent)
    }

    companion object {
        private const val ACTION_BADGE_COUNT_UPDATE = "android.intent.action.BADGE_COUNT_UPDATE"
        private val instance = PushAlarmyModel()

        @JvmStatic
        fun getInstance(): PushAlarmyModel = instance
    }
}
