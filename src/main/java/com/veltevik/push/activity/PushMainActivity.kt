/*
 * Serves as a pass-through screen opened from a push notification or a launch link. onCreate reads
 * either a push message or plain launch extras from the intent, and applyPushMessage turns a
 * message into launch fields. moveToTarget then builds a Mover from those fields, starts
 * navigation and finishes the activity. When the user is logged in, navigation waits for a login,
 * logout or token-check event on the bus, and onHandleEvent resumes it after unsubscribing. The
 * launch fields must be filled before handlePushEvent2 runs, because it may navigate at once.
 */
package com.veltevik.push.activity

import android.os.Bundle
import android.text.TextUtils

import com.veltevik.R
import com.veltevik.api.config.ApiConfiguration
import com.veltevik.api.PostPushLogApi
import com.veltevik.busevent.BusEventListener
import com.veltevik.busevent.BusEventProvider
import com.veltevik.busevent.event.response.ResponseEvent
import com.veltevik.busevent.event.response.ResponseEventCode
import com.veltevik.chat.TmonChatManager
import com.veltevik.common.activity.TmonActivity
import com.veltevik.movement.LaunchType
import com.veltevik.movement.Mover
import com.veltevik.movement.MoverUtil
import com.veltevik.preferences.PushPreference
import com.veltevik.preferences.UserPreference
import com.veltevik.push.PushMessageHelper
import com.veltevik.push.type.PushType
import com.veltevik.tmoncommon.Tmon
import com.veltevik.tmoncommon.util.Log
import com.veltevik.tmoncommon.util.TmonNumberUtils
import com.veltevik.type.PushMessage
import com.veltevik.type.PushMessageSecondLanding
import com.veltevik.type.ReferrerInfo
import com.veltevik.util.pushstore.PushAlarmyModel

/**
 * Listens for ResponseEvent on the bus only while a logged-in launch is waiting to navigate.
 */
class PushMainActivity : TmonActivity(), BusEventListener<ResponseEvent> {
    private var pushMessage: PushMessage? = null
    private var launchType: String? = null
    private var launchId: String? = null
    private var launchTitle: String? = null
    private var videoParam: String? = null
    private var launchParams: String? = null
    /**
     * landingCategorySrl and focusDealSrl stay 0 unless applyPushMessage takes the non-chat path,
     * and Mover then receives that 0 unchanged.
     */
    private var landingCategorySrl: Long = 0
    private var focusDealSrl: Long = 0
    /**
     * Read from the intent; when true, applyPushMessage also posts a push log through
     * PostPushLogApi.
     */
    private var pushModeAppRunning = false
    private var fromMyTmon = false

    /**
     * With a message, an empty or null launch_path is recorded as "none". Without a message, the
     * path comes from the launch-path extra and is null if that extra is absent.
     */
    private fun setLaunchPath2(message: PushMessage?) {
        message?.let {
            var launchPath : String? = it.launch_path
            if (TextUtils.isEmpty(launchPath)) {
                launchPath = "none"
            }

            ApiConfiguration.getInstance().setLaunchPath(launchPath)
        } ?: run {
            ApiConfiguration.getInstance().setLaunchPath(intent.getStringExtra("com.veltevik.EXTRA_LAUNCH_PATH"))
        }
    }

    public override fun onCreate(saveInstanceState: Bundle?) {
        super.onCreate(saveInstanceState)
        setContentView(R.layout.push_main_activity)
        // Without an intent, no extras are read and neither the launch path nor navigation is set
        // up.
        val intent = intent?: return
        pushModeAppRunning = intent.getBooleanExtra("com.veltevik.EXTRA_PUSH_MODE_APP_RUNNING", false)
        // The cast yields null when the extra is missing, which selects the plain launch-extras
        // branch below; a present message makes those extras ignored.
        pushMessage = intent.getSerializableExtra("com.veltevik.EXTRA_C2DM_MESSAGE") as PushMessage?
        fromMyTmon = intent.getBooleanExtra("com.veltevik.EXTRA_C2DM_FROM_MYTMON", false)

        pushMessage?.let {
            applyPushMessage(it)
        } ?: run {
            launchType = intent.getStringExtra("com.veltevik.EXTRA_LAUNCH_TYPE")
            launchTitle = intent.getStringExtra("com.veltevik.EXTRA_LAUNCH_TITLE")
            launchId = intent.getStringExtra("com.veltevik.EXTRA_LAUNCH_ID")
        }

        // Order matters: the launch fields and path must be set before handlePushEvent2, which can
        // navigate immediately.
        setLaunchPath2(pushMessage)
        handlePushEvent2()

    }

    /**
     * These are the same codes that onHandleEvent treats as the signal to continue navigation.
     */
    override fun onSubscribeCode(): IntArray {
        return intArrayOf(
            ResponseEventCode.LOGIN.code,
            ResponseEventCode.LOGOUT.code, ResponseEventCode.TOKEN_CHECK_VALID.code
        )
    }

    /**
     * Logged-in users wait for one subscribed bus event before moveToTarget runs, while logged-out
     * users navigate at once.
     */
    private fun handlePushEvent2() {
        // 로그인/로그아웃 이벤트 구독
        if (UserPreference.isLogined()) {
            Log.d("handlePushEvent() : onForeground")
            BusEventProvider.getInstance().subscribe(this)
            onForeground()
            return
        }

        moveToTarget()
    }

    // 여기에서 목적지로 떠나야 한다.
    private fun moveToTarget() {
        Log.d("moveToTarget launchType : $launchType")

        // 푸쉬 2번째 페이지요청
        pushMessage?.let {
            // Runs before the main Mover, so a message with a second landing starts both
            // navigations, with the second landing first.
            moveToSecondLanding()
        }

        // cart로 시작하는 launch_type은 장바구니 페이지로 보낸다.
        launchType?.let { safeLaunchType ->
            if (safeLaunchType.startsWith(PushType.CART)) {
                // Any type with the cart prefix collapses to plain cart before LaunchType.create;
                // for example, cartD3 and cartClose both become cart.
                launchType = PushType.CART
            }
        }

        val mover = Mover.Builder(this)
            .setLaunchType(LaunchType.create(launchType))
            .setLaunchId(launchId)
            .setLaunchFromPush(true)
            .setVideoParam(videoParam)
            .setParams(launchParams)
            .setLandingCategorySrl(landingCategorySrl)
            .setFocusDealSrl(focusDealSrl)
            .setLaunchTitle(launchTitle)
            .apply {
                // The referrer names the push serial when the message has one. Otherwise,
                // including when there is no message at all, the url_launch form is used.
                if (!TextUtils.isEmpty(pushMessage?.srl)) {
                    this.setRefMessage(Tmon.makeRefMessage("push", pushMessage?.srl))
                } else {
                    this.setRefMessage(Tmon.makeRefMessage("url_launch", "com.veltevik.EXTRA_LAUNCH_PATH"))
                }
            }

       // A MoverException is printed in debug builds only and does not stop the user-info step or
       // finish().
       try {
            mover.build().move()
        } catch (e: Mover.MoverException) {
            if (Log.DEBUG) e.printStackTrace()
        }

        pushMessage?.let {
            try {
                // Exceptions here are dropped so that they do not keep finish() from running.
                addPushUserInfo(it)
            }catch (ex: Exception) {
                // exception skip
            }
        }

        // Closes this screen once both navigation attempts have returned.
        finish()
    }

    /**
     * A null event gives a null code and falls into the empty branch.
     */
    override fun onHandleEvent(event: ResponseEvent?) {
        val code = event?.code
        when (code) {
            ResponseEventCode.LOGIN.code,
            ResponseEventCode.LOGOUT.code,
            ResponseEventCode.TOKEN_CHECK_VALID.code ,
            -> {
                if (Log.DEBUG) Log.d("handleOnClickEvent ----> Login complete")
                // Unsubscribing before moveToTarget keeps a second matching event from starting
                // navigation and calling finish() again.
                BusEventProvider.getInstance().unSubscribe(this)
                moveToTarget()
            }

            else -> {

            }
        }
    }

    private fun addPushUserInfo(pushMessage: PushMessage) {
        PushMessageHelper.addPushUserInfo(pushMessage, application)
    }

    /**
     * Marks the message as recently seen, reports it read and resets the unread count before
     * filling the launch fields.
     */
    private fun applyPushMessage(message: PushMessage) {
        launchType = message.type
        launchTitle = message.landingTitle
        PushPreference.setRecentlySeenPushMessage(message)
        PushAlarmyModel.getInstance()
            .sendPushReadMessageToServer(TmonNumberUtils.toLong(message.srl))
        PushAlarmyModel.getInstance().resetUnreadCount()
        PushAlarmyModel.getInstance().askCanBadgeGetDisplayed(this)

        // Chat messages keep the raw message type and leave launchId, params, srls and the video
        // param unset. For every other type, launchType is replaced by PushMessageHelper's value.
        if (PushType.CHAT == launchType) {
            TmonChatManager.getInstance().setActivity(this)
            TmonChatManager.updateChatAvatarUi()
        } else {
            launchType = PushMessageHelper.getLaunchType(message)
            launchId = PushMessageHelper.getLaunchId(message)
            launchParams = PushMessageHelper.getLaunchParam(this, message)
            landingCategorySrl = PushMessageHelper.getLandingCategorySrl(message)
            focusDealSrl = PushMessageHelper.getFocusDealSrl(message)
            videoParam = PushMessageHelper.getVideoParam(message)
        }

        if (pushModeAppRunning) {
            PostPushLogApi(message.srl, false).send(this)
        }
    }

    // 여기에서 두번째에 대한 페이지를 보여준다.
    private fun moveToSecondLanding() {
        // Returns without navigating when PushMessageSecondLanding.isEmpty reports the second
        // landing as empty, which covers a missing message.
        val messageSecondLanding = pushMessage?.pushMessageSecondLanding
        if (PushMessageSecondLanding.isEmpty(messageSecondLanding)) {
            return
        }

        if (Log.DEBUG) Log.d("second land : $messageSecondLanding")

        // Only dailyDeal second landings carry referrer info, built with the same
        // push-or-url_launch rule as moveToTarget; other types move by banner without it.
        if (PushType.DAILY_DEAL == messageSecondLanding?.type) {
            val refMessage: String? = if (!TextUtils.isEmpty(pushMessage?.srl)) {
                Tmon.makeRefMessage("push", pushMessage?.srl)
            } else {
                Tmon.makeRefMessage("url_launch", "com.veltevik.EXTRA_LAUNCH_PATH")
            }

            val info = ReferrerInfo.Builder()
                .setRefMessage(refMessage)
                .build()
            MoverUtil.moveByBanner(this, messageSecondLanding, info)
        } else {
            MoverUtil.moveByBanner(this, messageSecondLanding)
        }
    }
}
