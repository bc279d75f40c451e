/*
 * Receives Firebase Cloud Messaging token refreshes and data messages, and turns the messages into
 * notifications. A message is accepted only from one of two sender ids. Its JSON body is parsed
 * into a PushMessage and then filtered by the per-type preference and by a one-hour duplicate list
 * kept in PushPreference. The result is posted as a notification plus a group summary.
 * onMessageReceived calls removeExpiredPushData, isDuplicatePush and storeReceivedPush in that
 * order. Chat pushes go through ChatPushNotifier, which reuses the prepared builder. Image pushes
 * get a bitmap from buildPushBitmap. On API 26+, postNotification removes the legacy channels and
 * creates the current channel when it is missing.
 */
package com.veltevik.push.fcm

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.media.RingtoneManager
import android.os.Build
import android.text.TextUtils

import androidx.core.app.NotificationCompat

import com.android.volley.VolleyError
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.veltevik.R
import com.veltevik.TmonApp
import com.veltevik.TmonEventHandlingReceiver
import com.veltevik.analytics.analyst.crashlytics.TmonCrashlytics
import com.veltevik.api.PostPushLogApi
import com.veltevik.api.pushalarm.PutPushLoginApi
import com.veltevik.busevent.BusEventProvider
import com.veltevik.busevent.event.response.ResponseEvent
import com.veltevik.busevent.event.response.ResponseEventCode
import com.veltevik.chat.ChatPushData
import com.veltevik.chat.TmonChatManager
import com.veltevik.common.api.base.OnResponseListener
import com.veltevik.glide.GlideApp
import com.veltevik.live.utils.DisplayUtil
import com.veltevik.mytmon.pushalarmy.type.PushIconType
import com.veltevik.preferences.ChatPreference
import com.veltevik.preferences.PushPreference
import com.veltevik.preferences.UserPreference
import com.veltevik.push.PushMessageHelper
import com.veltevik.push.data.PushData
import com.veltevik.push.type.PushTypeHelper
import com.veltevik.splash.SplashActivity
import com.veltevik.tmoncommon.Tmon
import com.veltevik.tmoncommon.util.DIPManager
import com.veltevik.tmoncommon.util.Log
import com.veltevik.tmoncommon.util.TmonNumberUtils
import com.veltevik.type.PushMessage
import com.veltevik.util.pushstore.PushAlarmyModel

import java.io.IOException
import java.util.Calendar

import org.joda.time.DateTime

class TmonFirebaseMessagingService : FirebaseMessagingService() {

    companion object {
        /**
         * onMessageReceived handles a message only when its sender matches one of these two ids
         * and returns early for any other sender.
         */
        private const val senderIdPrimary = "605432840351"
        private const val senderIdSecondary = "755090448306"

        /**
         * postNotification deletes these channels on every post on API 26+, so older installs end
         * up with only channelId.
         */
        private val legacyChannelIds = arrayOf("tmon_push", "tmon_push_v2")
        /**
         * Every notification and group summary built here targets this channel, and
         * postNotification creates it with high importance when it is missing.
         */
        private const val channelId = "tmon_push_v3"
        private const val channelName = "티몬 알림 메시지"

        /**
         * Age limit for the duplicate list: removeExpiredPushData drops entries older than
         * 3,600,000 ms.
         */
        private const val ONE_HOUR_MILLI_SECONDS = 1000 * 60 * 60
    }

    /**
     * Saves a non-empty token as the push key and, for logged-in users, sends it to the server
     * through PutPushLoginApi. A failed request is only reported to Crashlytics, and any Exception
     * thrown here is swallowed.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)

        try {
            if (Log.DEBUG) {
                Log.d("token : $token")
            }

            if (!TextUtils.isEmpty(token)) {
                PushPreference.setPushKey(token)

                // A logged-out user's token is only stored locally, to be sent some other way.
                if (UserPreference.isLogined()) {
                    val api = PutPushLoginApi().apply {
                        setOnResponseListener(object : OnResponseListener<Void?> {
                            override fun onResponse(response: Void?) {}
                            override fun onErrorResponse(error: VolleyError) {
                                TmonCrashlytics.logException(Throwable("Push token update failed. token : $token"))
                            }
                        })
                    }
                    api.send()
                }
            }
        } catch (e: Exception) {
            // ignore
        }
    }

    /**
     * Runs this pipeline: sender check, parse, delivery log, type and preference filters, expiry
     * and duplicate check, record, PendingIntent, builders, then the chat branch or the image/text
     * styling, and finally posting.
     */
    @SuppressLint("NotificationTrampoline")
    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        // A null sender becomes the string "null" through toString(), which matches neither id, so
        // such messages are dropped.
        if (remoteMessage.from.toString() != senderIdPrimary &&
            remoteMessage.from.toString() != senderIdSecondary) {
            return
        }

        val messageBody = getMessageBody(remoteMessage)

        val message: PushMessage
        // Any parse failure drops the message silently. Linkage errors are caught separately
        // because they are Errors, not Exceptions.
        try {
            message = Tmon.getJsonMapper().readValue(messageBody, PushMessage::class.java)
            // The receipt time is stamped in local time as year.month.day hour:minute:second.
            message.setReceivedDate(DateTime.now().toString("yyyy.MM.dd HH:mm:ss"))
        } catch (e: Exception) {
            if (Log.DEBUG) {
                e.printStackTrace()
            }
            return
        } catch (e: IncompatibleClassChangeError) {
            if (Log.DEBUG) {
                e.printStackTrace()
            }
            return
        } catch (e: NoClassDefFoundError) {
            if (Log.DEBUG) {
                e.printStackTrace()
            }
            return
        }

        if (Log.DEBUG) {
            Log.d("c2dm_msg : $messageBody")
        }

        // Delivery is reported before any filtering, so pushes that are later ignored, disabled or
        // duplicated still count as received.
        PostPushLogApi(message.srl, true).send(this)

        val pushMessage = message.message
        var pushTitle = message.title
        var pushSrl = message.srl
        val pushType = message.type
        val pushRsv = message.rsv
        val pushImageUrl = message.image
        val pushMessageSummary = message.message_summary

        // Live pushes that lack video parameters get them derived from rsv before the message is
        // stored or put into an Intent.
        if (PushTypeHelper.isLive(pushType) && !PushTypeHelper.hasVideoParams(message)) {
            message.makeVideoParamByRsv()
        }

        if (TextUtils.isEmpty(pushTitle)) {
            pushTitle = "티몬 알림"
        }

        // A message without a type cannot be routed, so the raw body is logged and the message is
        // dropped.
        if (TextUtils.isEmpty(pushType)) {
            TmonCrashlytics.log(messageBody!!)
            TmonCrashlytics.logException(Exception("pushType is empty"))
            return
        }

        val indicatorTitle = PushTypeHelper.getIndicatorTitle(pushType, pushTitle, pushMessage)

        if (Log.DEBUG) {
            Log.d("pushType : $pushType")
        }

        // Honours the user's on/off setting for this push type.
        if (!PushPreference.isPushEnable(pushType)) {
            if (Log.DEBUG) {
                Log.d("push gets ignored...")
            }
            return
        }

        if (Log.DEBUG) {
            Log.d("push doesn't get ignored...")
        }

        // Expired entries must be pruned first, or a message repeated after more than an hour
        // would still count as a duplicate.
        removeExpiredPushData()

        // A message whose text exactly matches one received in the last hour is dropped.
        if (isDuplicatePush(pushMessage)) {
            return
        }

        // Chat messages are also recorded, so a repeated chat text within the hour is suppressed
        // too.
        storeReceivedPush(pushMessage)

        // Chat pushes skip the unread counter and the PUSH bus event, because ChatPushNotifier
        // maintains its own chat badge.
        if (!PushTypeHelper.isChat(pushType)) {
            updatePushAlarmyModel(message)

            BusEventProvider.getInstance().post(ResponseEvent(
                    ResponseEventCode.PUSH.code,
                    message))
        }

        // srl이 숫자가 아니면 요청 코드로 1을 사용한다
        val notificationSrl = if (pushSrl != null && TmonNumberUtils.isNumber(pushSrl)) {
            // The request code identifies the PendingIntent. Two pushes with the same srl, or two
            // non-numeric ones (both 1), share one PendingIntent, and FLAG_UPDATE_CURRENT then
            // makes the older notification open with the newer message's extras.
            Integer.parseInt(pushSrl)
        } else {
            1
        }

        // API 31 이상은 SplashActivity를 직접 열고, 그 미만은 리시버를 거친다
        val pendingIntent = if (Build.VERSION.SDK_INT >= 31) {
            // CLEAR_TASK restarts the app's task so that SplashActivity handles the landing from
            // the extras, which carry the whole PushMessage.
            Intent(this, SplashActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                putExtra("com.veltevik.EXTRA_C2DM_MESSAGE", message)
                putExtra("com.veltevik.EXTRA_LAUNCH_TYPE", pushType)
                putExtra("com.veltevik.EXTRA_IS_FROM_PUSH_MESSAGE", true)
            }.let {
                PendingIntent.getActivity(this, notificationSrl, it, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            }
        } else {
            Intent(TmonApp.getApp(), TmonEventHandlingReceiver::class.java).apply {
                action = "tmon_action_landing_push"
                putExtra("com.veltevik.EXTRA_C2DM_MESSAGE", message)
                putExtra("com.veltevik.EXTRA_LAUNCH_TYPE", pushType)
            }.let {
                PendingIntent.getBroadcast(TmonApp.getApp(), notificationSrl, it, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            }
        }

        // Default large icon; the chat branch may replace it with an avatar.
        val bigPicture = BitmapFactory.decodeResource(
                TmonApp.getApp().resources,
                R.drawable.push_icon)

        // The per-message builder. applyNotificationOptions adds the small icon and sound later,
        // and the text and style depend on the branch below.
        val builder = NotificationCompat.Builder(TmonApp.getApp(), channelId)
                .setTicker(indicatorTitle)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setPriority(message.getBuilderPriority())
                .setLargeIcon(bigPicture)
                .setWhen(System.currentTimeMillis())
                .setGroup(PushMessageHelper.getNotificationGroupFrom(pushType))

        // A summary in the same group lets the system bundle pushes of one type. Because it is
        // posted under the group id, each group keeps a single summary.
        val groupBuilder = NotificationCompat.Builder(TmonApp.getApp(), channelId)
                .setSmallIcon(R.drawable.push_icon_normal)
                .setAutoCancel(true)
                .setGroup(PushMessageHelper.getNotificationGroupFrom(pushType))
                .setGroupSummary(true)

        // Must run before the chat branch, because ChatPushNotifier builds its notification from
        // this same builder.
        applyNotificationOptions(pushType, builder)

        // Chat pushes end here. When chat support is off, notifyIfChat posts nothing, so no
        // notification appears.
        if (PushTypeHelper.isChat(pushType)) {
            ChatPushNotifier().notifyIfChat(pushMessage,
                    pushTitle, pushRsv, builder)
            return
        }

        // An image push shows the summary as its title. If the bitmap cannot be made, the
        // disagreement-setting notice is appended to the text, because it can no longer be drawn
        // on the image.
        if (!TextUtils.isEmpty(pushImageUrl)) {
            builder.setContentTitle(pushMessageSummary)
            builder.setContentText(pushMessage)

            // Glide's get() blocks until the image loads, which works because this callback runs
            // on Firebase's background thread.
            val pushBitmap = buildPushBitmap(pushImageUrl, pushType, pushTitle)
            if (pushBitmap != null) {
                val style = NotificationCompat.BigPictureStyle()
                        .bigPicture(pushBitmap)
                        .setSummaryText(pushMessage)
                        .setBigContentTitle(pushTitle)
                builder.setStyle(style)
            } else {
                val tmpContent = "${pushMessage}\n${getString(R.string.push_receiving_disagreement_setting)}"
                builder.setContentText(tmpContent)
                val style = NotificationCompat.BigTextStyle().bigText(tmpContent)
                builder.setStyle(style)
            }
        } else {
            builder.setContentTitle(pushTitle)
            builder.setContentText(pushMessage)
            val style = NotificationCompat.BigTextStyle().bigText(pushMessage)
            builder.setStyle(style)
        }

        val noti = builder.build()
        val group = groupBuilder.build()

        // Errors and Exceptions are both reported. For Exceptions the push fields are logged as
        // well to help reproduce the failure.
        try {
            postNotification(
                TmonApp.getApp(),
                noti, group, message.type
            )
        } catch (e: Error) {
            TmonCrashlytics.logException(e)
        } catch (e: Exception) {
            TmonCrashlytics.log("type: $pushType")
            TmonCrashlytics.log("title: $pushTitle")
            TmonCrashlytics.log("message: $pushMessage")
            TmonCrashlytics.log("image url: $pushImageUrl")
            TmonCrashlytics.logException(e)
        }
    }

    /**
     * Prefers the "msg" key and falls back to "lp_message". Returns null when neither key is
     * present.
     */
    fun getMessageBody(remoteMessage: RemoteMessage): String? {
        val data = remoteMessage.data
        return data["msg"] ?: data["lp_message"]
    }

    /**
     * Records a new unread push in the shared PushAlarmyModel: increments the count, sets the
     * recent-delivery flag and caches the message.
     */
    fun updatePushAlarmyModel(pushMessage: PushMessage) {
        PushAlarmyModel.getInstance().incrementUnreadCount()
        PushAlarmyModel.getInstance().setIsRecentPushAlreadyDelievered(true)
        PushAlarmyModel.getInstance().storePushMessageInTemporaryCache(pushMessage)
    }

    /**
     * Picks the small icon by type and sets the channel. Sound and vibration follow the user's
     * toggles, but on API 26+ the channel's settings govern them instead.
     */
    fun applyNotificationOptions(pushType: String, builder: NotificationCompat.Builder) {
        builder.setSmallIcon(PushIconType.getPushIconForNotification(pushType))
        builder.setChannelId(channelId)

        if (PushPreference.isPushItemEnabled("sound")) {
            builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
        }

        if (PushPreference.isPushItemEnabled("vibrate")) {
            builder.setDefaults(Notification.DEFAULT_VIBRATE)
        }
    }

    /**
     * Appends the message text with the current time and writes the list back. An empty stored
     * list is replaced by a fresh one. A null list gets nothing added, and null is written back.
     */
    fun storeReceivedPush(pushMsg: String?) {
        var pushReceivedDatas = PushPreference.getPushReceivedDatas()

        val isNotFirstReceivedPush = pushReceivedDatas?.isEmpty() == true
        if (isNotFirstReceivedPush) {
            pushReceivedDatas = ArrayList()
        }

        pushReceivedDatas?.add(PushData(pushMsg, Calendar.getInstance().timeInMillis))
        PushPreference.setPushReceivedDatas(pushReceivedDatas)
    }

    /**
     * Matches the exact text against the stored list, and empty stored texts never match. A null
     * list means no duplicate. Debug builds always return false, so the same test push can be sent
     * repeatedly.
     */
    fun isDuplicatePush(pushMsg: String?): Boolean {
        if (Log.DEBUG) {
            return false
        }

        val pushReceivedDatas = PushPreference.getPushReceivedDatas() ?: return false

        for (pushData in pushReceivedDatas) {
            if (!TextUtils.isEmpty(pushData.pushMessage) && pushData.pushMessage == pushMsg) {
                return true
            }
        }

        return false
    }

    /**
     * Posts the notification and its group summary. On API 26+ each push gets its own id, and the
     * summary uses the group id so it replaces the previous one. Below API 26 the push itself uses
     * the group id, so each new push of a group replaces the last, and no summary is posted.
     */
    fun postNotification(context: Context, noti: Notification, group: Notification, pushType: String) {
        val notiManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This snapshot is taken before the legacy channels are deleted. The later any() check
            // still holds because the legacy ids differ from channelId.
            val channels = notiManager.notificationChannels.filterNotNull().toMutableList()

            channels.filter {
                legacyChannelIds.contains(it.id)
            }.forEach {
                notiManager.deleteNotificationChannel(it.id)
            }

            val hasNewChannelId = channels.any {
                channelId.equals(it.id, true)
            }

            // The channel group is created only together with the channel. The type of the first
            // push therefore decides which group the channel joins, and later types do not change
            // it.
            if (!hasNewChannelId) {
                notiManager.createNotificationChannelGroup(
                    NotificationChannelGroup(
                        PushMessageHelper.getNotificationGroupIdFrom(pushType).toString(),
                        PushMessageHelper.getNotificationGroupFrom(pushType)
                    )
                )

                val channel = NotificationChannel(
                    channelId, channelName, NotificationManager.IMPORTANCE_HIGH).apply {
                    setShowBadge(true)
                    setGroup(PushMessageHelper.getNotificationGroupIdFrom(pushType).toString())
                }
                notiManager.createNotificationChannel(channel)
            }

            // The id is the current time in milliseconds truncated to Int, so each push normally
            // becomes a separate notification.
            notiManager.notify(System.currentTimeMillis().toInt(), noti)
            notiManager.notify(PushMessageHelper.getNotificationGroupIdFrom(pushType), group)
        } else {
            notiManager.notify(PushMessageHelper.getNotificationGroupIdFrom(pushType), noti)
        }
    }

    /**
     * Loads the image at the display width and scales it to the full width, keeping the aspect
     * ratio. It then crops the middle band to 0.5066 of the width. For example, with width 1080
     * the band height is 547, and a 540x540 load scales to 1080x1080, giving a crop top of 266. A
     * 1080x400 load is not cropped. Returns null on OutOfMemoryError or any Exception.
     */
    fun buildPushBitmap(imageUrl: String, pushType: String, title: String): Bitmap? {
        var bitmap: Bitmap? = null
        var croppedBitmap: Bitmap? = null
        var sourceBitmap: Bitmap? = null

        return try {
            val maxWidth = DisplayUtil.getRealDisplayWidthPixel(this)
            val maxHeight = (0.5066f * maxWidth).toInt()

            val loadedBitmap = GlideApp.with(this)
                    .asBitmap()
                    .load(imageUrl)
                    .submit(maxWidth, maxHeight)
                    .get()
            // Remembered so that finally never recycles the bitmap Glide owns. createScaledBitmap
            // and createBitmap may return their source unchanged when the size matches.
            sourceBitmap = loadedBitmap

            val newHeight = (loadedBitmap.height * (maxWidth / loadedBitmap.width.toFloat())).toInt()
            bitmap = Bitmap.createScaledBitmap(loadedBitmap, maxWidth, newHeight, true)

            val cropTopPosition = if (newHeight > maxHeight) {
                (bitmap.height - maxHeight) / 2
            } else {
                0
            }

            croppedBitmap = Bitmap.createBitmap(
                    bitmap,
                    0,
                    cropTopPosition,
                    maxWidth,
                    if (maxHeight < newHeight) maxHeight else newHeight)

            // Canvas needs a mutable bitmap. The copy is also independent, so the intermediate
            // bitmaps can be recycled in finally while the result survives.
            val resultBitmap = croppedBitmap.copy(Bitmap.Config.ARGB_8888, true)
            val canvas = Canvas(resultBitmap)

            if (PushTypeHelper.shouldShowPushDisagreementDesc(pushType)) {
                val infoText = getString(R.string.push_receiving_disagreement_setting)
                val textSize = DIPManager.dp2px(9.0f).toFloat()
                val paddingValue = DIPManager.dp2px(3.0f).toFloat()
                // The note is right-aligned and anchored at the bottom-right corner, inset by the
                // padding.
                val textBaseX = canvas.width - paddingValue
                val textBaseY = canvas.height - paddingValue
                val fontMetrics = Paint.FontMetrics()

                val infoPaint = Paint().apply {
                    isAntiAlias = true
                    color = 0x66000000.toInt()
                    style = Paint.Style.FILL
                    setTextSize(textSize)
                    textAlign = Paint.Align.RIGHT
                    getFontMetrics(fontMetrics)
                }

                val backgroundRectSize = infoPaint.measureText(infoText)

                // The backing box spans the measured text width plus padding and rises one text
                // size above the baseline. It is drawn in the paint's translucent black.
                canvas.drawRect(
                        (textBaseX + paddingValue),
                        (textBaseY + paddingValue),
                        textBaseX - backgroundRectSize.toInt() - paddingValue,
                        textBaseY - textSize,
                        infoPaint)

                // Switches the same paint to opaque white for the text drawn over the box.
                infoPaint.color = -0x1
                canvas.drawText(infoText, textBaseX.toFloat(), textBaseY.toFloat(), infoPaint)
            }

            resultBitmap
        } catch (e: OutOfMemoryError) {
            val e = Throwable("OutOfMemoryError push title is $title imageUrl is [$imageUrl]")
            TmonCrashlytics.logException(e)
            null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } finally {
            // Recycles only the intermediates that are not Glide's source. resultBitmap is a
            // separate copy and is not affected.
            if (bitmap?.isRecycled == false && bitmap !== sourceBitmap) {
                bitmap.recycle()
            }

            if (croppedBitmap?.isRecycled == false && croppedBitmap !== sourceBitmap) {
                croppedBitmap.recycle()
            }
        }
    }

    /**
     * Walks a copy so that entries can be removed from the stored list during the loop. For
     * example, an entry received 61 minutes ago has aged 3,660,000 ms, which exceeds the limit, so
     * it is removed before the list is saved.
     */
    fun removeExpiredPushData() {
        val currentTime = Calendar.getInstance().timeInMillis
        val pushReceivedDatas = PushPreference.getPushReceivedDatas() ?: return
        val tempArr = ArrayList(pushReceivedDatas)
        tempArr.iterator().forEach {
            val pastTime = currentTime - it.pushReceivedTime
            if (pastTime > ONE_HOUR_MILLI_SECONDS) {
                if (Log.DEBUG) {
                    Log.i("test", "remove push data : $it")
                }
                pushReceivedDatas.remove(it)
            }
        }
        PushPreference.setPushReceivedDatas(pushReceivedDatas)
    }

    /**
     * Declared inner so it can reach the outer postNotification and channelId.
     */
    inner class ChatPushNotifier {
        /**
         * Returns false only when rsv fails to parse. It returns true otherwise, even when chat
         * support is off and nothing is shown, and the caller ignores the result.
         */
        fun notifyIfChat(message: String, title: String, pushRsv: String, builder: NotificationCompat.Builder): Boolean {
            val supportChat = ChatPreference.getSupportChat()
            if (supportChat) {
                val chatPushData = pushRsv.let {
                    try {
                        Tmon.getJsonMapper().readValue(it, ChatPushData::class.java)
                    } catch (e: IOException) {
                        TmonCrashlytics.logException(e)
                        return false
                    }
                }

                val unreadStr = chatPushData?.unreadCount
                // A missing unreadCount counts as 0. The value becomes the notification's number
                // and the stored chat unread count.
                val unreadCount = Integer.valueOf(unreadStr ?: "0")

                builder.setContentTitle(title)
                builder.setContentText(message)
                builder.setNumber(unreadCount)

                // Stores the badge state and count, then asks listeners to show the tab bar badge.
                ChatPreference.setTmonChatBadgeNotification(true)
                ChatPreference.setTmonChatUnreadMsgCount(unreadCount)

                BusEventProvider.getInstance().post(ResponseEvent(
                        ResponseEventCode.PUSH_SHOW_TAB_BAR_BADGE.code,
                        true))

                // Replaces the default large icon with the chat avatar. If the lookup fails, the
                // default icon is kept.
                val iconType = chatPushData?.iconType
                if (!TextUtils.isEmpty(iconType)) {
                    try {
                        val iconResId = TmonChatManager.getAvatarType(iconType)
                        val iconBitmap = BitmapFactory.decodeResource(
                                TmonApp.getApp().resources, iconResId)
                        builder.setLargeIcon(iconBitmap)
                    } catch (e: Exception) {
                        TmonCrashlytics.logException(e)
                    }
                }

                val noti = builder.build()
                showChatGroupSummary(TmonApp.getApp(), noti)
            }

            return true
        }

        fun showChatGroupSummary(context: Context, noti: Notification) {
            // This "chat" toggle is checked on top of the type filter in onMessageReceived, and
            // the avatar UI refresh below runs whether or not anything is posted.
            if (PushPreference.isPushItemEnabled("chat")) {
                val groupBuilder = NotificationCompat.Builder(TmonApp.getApp(), channelId)
                        .setSmallIcon(R.drawable.push_icon_normal)
                        .setAutoCancel(true)
                        .setGroup(PushMessageHelper.getNotificationGroupFrom("chat"))
                        .setGroupSummary(true)

                val groupNoti = groupBuilder.build()
                postNotification(context, noti, groupNoti, "chat")
            }
            TmonChatManager.updateChatAvatarUi()
        }
    }
}
