/*
 * Drives the floating mini player for a live broadcast. It pulls live content from LiveRepository
 * to run a countdown badge with pulsing and blinking animations, hands off to the full-screen
 * player or a background audio service, and records play timing on the current LiveContent. Host
 * callbacks (attach, detach, swipe, click, background changes) all funnel into reset(), which
 * cancels the pending fetch, the ticking timer and the shown flag. The animators, the timer and
 * isFloatingShown are shared state: the timer clears the flag, and the animators read it to stop
 * themselves.
 */
package com.veltevik.live.floating

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.IntEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.google.android.exoplayer2.ExoPlayer
import com.veltevik.R
import com.veltevik.TmonApp
import com.veltevik.live.LivePlayerActivity
import com.veltevik.live.LivePlayerAudioService
import com.veltevik.live.data.LiveRepository
import com.veltevik.live.data.MediaApiParam
import com.veltevik.live.data.model.api.IMediaData
import com.veltevik.live.data.model.api.LiveAlarms
import com.veltevik.live.data.model.api.LiveContent
import com.veltevik.live.data.model.api.LiveFloatingType
import com.veltevik.live.data.model.sendbird.NoticeMessage
import com.veltevik.live.utils.ExoPlayerAudioManager
import com.veltevik.live.utils.JobRepeater
import com.veltevik.live.utils.TimeFormatUtil
import com.veltevik.preferences.VideoPreference
import com.veltevik.tmoncommon.util.DIPManager

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

class LivePlayerController @JvmOverloads constructor(
    context: Context,
    private val apiParam: MediaApiParam,
    private val noticeMessage: NoticeMessage?,
    private val taLogger: TaLogger? = null
) : FloatingPlayerController {

    override var exoPlayerId: Int = 0
    override var previousApiParams: MediaApiParam? = apiParam
    override val currentVideo: FloatingVideo?
        get() = LiveRepository.getCurrentMediaData()
    /**
     * True when media is loaded or the saved params carry at least one alarm; with no media and a
     * null params object it is false.
     */
    override val hasVideo: Boolean
        get() = currentVideo != null || (previousApiParams?.getLiveAlarmSize() ?: 0) > 0

    private val appContext = context.applicationContext
    /**
     * Ticks the countdown once a second; stopped from stopTimer() through reset() or when the
     * countdown passes the end time.
     */
    private val jobRepeater = JobRepeater()
    /**
     * Holds the live content fetch from bindFloatingView, so reset() can drop a response that has
     * not arrived yet.
     */
    private val disposables = CompositeDisposable()
    private var liveRepository = LiveRepository

    /**
     * Set when the animations start and cleared by clearShowing(); each animator reads it on
     * repeat to decide whether to end itself.
     */
    private var isFloatingShown = false
    /**
     * The same Intent instance is used to start the audio service and later to stop it in
     * setBackground.
     */
    private var serviceIntent: Intent = Intent(appContext, LivePlayerAudioService::class.java)
    private var isBackground = false
    /**
     * Kept so a rebind can cancel the previous animators instead of stacking a second set on the
     * same views.
     */
    private val animators = mutableListOf<Animator>()

    override val currentFloatingType: LiveFloatingType
        get() = if ((previousApiParams?.getLiveAlarmSize() ?: 0) > 1) LiveFloatingType.MULTIPLE else LiveFloatingType.SINGLE

    override var nextVideo: FloatingVideo? = null
        private set
    override val nextPosition: Int = -1

    override val type: Int = 1

    fun bindFloatingView(floatingPlayerView: View, onContentReceive: ((LiveContent) -> Unit)? = null) {
        // A missing media number leaves the view untouched, with no fetch, countdown or content
        // description.
        val mediaNo = apiParam.getMediaNo() ?: return
        val bg = floatingPlayerView.findViewById<View>(R.id.floating_timer_bg)
        val timerView = floatingPlayerView.findViewById<TextView>(R.id.floating_timer_view)
        val labelView = floatingPlayerView.findViewById<TextView>(R.id.floating_label_view)

        // Without the timer background view there is no fetch, so onContentReceive is never called
        // for this layout.
        if (bg != null) {
            disposables.add(
                liveRepository.getLiveContent(mediaNo, false)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ liveContent ->
                        val endTime = liveContent.liveInfo?.liveEndDt ?: 0L
                        val isVertical = liveContent.isVerticalVideo

                        startCountdown(endTime, isVertical, bg, timerView, labelView)

                        onContentReceive?.invoke(liveContent)
                    }, { error ->
                        error.printStackTrace()
                    })
            )
            floatingPlayerView.contentDescription = appContext.getString(R.string.access_floating_live_player)
        }
    }

    /**
     * 복원 시 현재 영상이 알람 목록에 없으면 단일 플레이어로 띄운다.
     */
    override fun getFloatingViewType(isRestore: Boolean, liveAlarms: LiveAlarms?): LiveFloatingType {
        if (isRestore) {
            val mediaData = currentVideo as? IMediaData
            // Only an explicit false counts; if liveAlarms is null the check yields null and the
            // code falls through to the default below, which is also SINGLE.
            if (mediaData != null && liveAlarms?.containsAtOriginalList(mediaData.mediaNo) == false) {
                return LiveFloatingType.SINGLE
            }
        }
        return liveAlarms?.liveFloatingType ?: LiveFloatingType.SINGLE
    }

    override fun loadNewVideo(params: MediaApiParam): Single<out FloatingVideo> {
        return liveRepository.getLiveContent(params.mediaNo.toInt(), true)
    }

    fun reset() {
        // Clearing rather than disposing keeps the container usable for the next bind.
        disposables.clear()
        stopTimer()
        clearShowing()
    }

    override fun onClick(mediaData: IMediaData?, index: Int) {
        // The current LiveContent stands in for the log when the clicked item is null.
        val target = LiveContent.getCurrent()
        taLogger?.clickPlayer(mediaData ?: target, apiParam, index)

        resetRotateTime(target)
        reset()
        // The no-argument Handler posts on the calling thread's looper; the full player opens 1400
        // ms later, after reset() has already stopped the timer.
        Handler().postDelayed({
            // Force update is true for anything that is not a LiveContent, including a null item.
            openFullPlayer(mediaData, mediaData !is LiveContent)
        }, 1400)
    }
    fun resetPreparedTime(target: LiveContent?) {
        target?.firstPreparedTime = 0L
    }
    fun resetRotateTime(target: LiveContent?) {
        target?.playRotateTime = 0L
    }
    override fun onDetachPlayer(backToPlayer: Boolean) {
        val target = LiveContent.getCurrent()
        resetRotateTime(target)

        // 플레이어로 돌아가지 않고 닫히는 경우 준비시간을 초기화한다.
        if (!backToPlayer) resetPreparedTime(target)

        // Checked before reset(); reset() does not touch isBackground, so the result is the same
        // either way, but the audio service must get the target captured above.
        if (goBackground()) startAudioService(target)

        reset()
    }

    override fun onSwipeDismiss() {
        val target = LiveContent.getCurrent()
        resetRotateTime(target)
        resetPreparedTime(target)
        // Unlike a detach, a swipe also empties the repository, so the next attach starts with no
        // current media.
        liveRepository.clear()
        reset()
    }

    open class TaLogger {
        open fun clickPlayer(mediaData: IMediaData?, params: MediaApiParam?, index: Int) { }
    }

    override fun onPlayStart(){
        LiveContent.getCurrent()?.let { target ->
            val time : Long = System.currentTimeMillis()
            // Set only on the first start after a reset, so it marks when playback first became
            // ready; playRotateTime moves on every start.
            if (target.firstPreparedTime == 0L) target.firstPreparedTime = time
            target.playRotateTime = time
        }
    }
    override fun onPlayComplete() { }
    override fun onChangedViewPosition(position: Int) { }
    override fun onPlayStop() { }

    override fun onPlayNextVideo(newPosition: Int) { }
    override fun onRestorePlayer() {
        // Points the field back at the LiveRepository object.
        liveRepository = LiveRepository
    }
    override fun onRestoreNothing() { }

    override fun onAttachPlayerFromNew(floatingPlayerView: View, onContentReceive: (FloatingVideo) -> Unit) {
        // Clearing first means the bind below fetches fresh content instead of showing the
        // previous item.
        liveRepository.clear()
        bindFloatingView(floatingPlayerView, { onContentReceive(it) })
    }

    override fun onAttachPlayerFromRunning(floatingPlayerView: View, player: ExoPlayer) {
        bindFloatingView(floatingPlayerView)
    }

    override fun onAttachPlayerRecently(floatingPlayerView: View) {
        bindFloatingView(floatingPlayerView)
    }

    override fun onBackToFullPlayer() {
        val target = LiveContent.getCurrent()
        resetRotateTime(target)
        reset()
        openFullPlayer()
    }

    fun openFullPlayer(mediaData: IMediaData? = null, isForceUpdate: Boolean = false) {
        // Writes into the shared apiParam, so later audio-service intents carry this media number
        // too.
        mediaData?.let { apiParam.setMediaNo(it.mediaNo) }
        val current = TmonApp.getCurrentActivity()
        LivePlayerActivity.startFromFloatingPlayer(
                if (current == null) appContext else current,
                apiParam,
                noticeMessage,
                isForceUpdate
        )
    }

    fun startAudioService(liveContent: LiveContent?) {
        if (liveContent == null) return
        val current = TmonApp.getCurrentActivity()
        // Extras overwrite those from any earlier call, because the intent object is reused.
        serviceIntent.apply {
            putExtra("extra_player_id", exoPlayerId)
            putExtra("extra_api_param", apiParam)
            putExtra("extra_live_title", liveContent.liveTitle)
            putExtra("extra_owner_name", liveContent.ownerNickname)
            putExtra("extra_live_thumbnail", liveContent.imageUrl)
        }
        (current ?: appContext).startService(serviceIntent)
    }
    override fun goBackground(): Boolean {
        // Audio continues in the background only when all three hold: the host is backgrounded,
        // sound is on and the user setting allows it.
        return isBackground && ExoPlayerAudioManager.getInstance(appContext).isSoundOn && VideoPreference.getBackgroundAudioSetting()
    }

    override fun isBackground(): Boolean {
        return isBackground
    }

    fun startCountdown(endTime: Long, isVerticalVideo: Boolean, bgView: View, timerView: TextView, labelView: TextView) {
        // Horizontal video moves the badge to the left edge with an 8 dp margin; vertical video
        // keeps the layout gravity it already has.
        if (!isVerticalVideo) {
            val lp = bgView.layoutParams as FrameLayout.LayoutParams
            lp.gravity = Gravity.LEFT
            lp.leftMargin = DIPManager.dp2px(8f)
        }
        bgView.visibility = View.VISIBLE
        startAnimations(bgView, timerView, labelView)
        jobRepeater.start(period = 1, unit = TimeUnit.SECONDS) {
            val remainTime = endTime - System.currentTimeMillis()
            // For example, 5 minutes left (300000 ms) turns the badge red with 12 dip text; 0 ms
            // or anything from 10 minutes up uses the orange badge at 10 dip.
            if (remainTime in 1 until 10 * 60 * 1000 /*10m*/) {
                // change color
                bgView.background = ContextCompat.getDrawable(appContext, R.drawable.bg_red_round_2)
                timerView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            } else {
                // reset color
                bgView.background = ContextCompat.getDrawable(appContext, R.drawable.bg_std_main_orange_round_2)
                timerView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
            }
            if (remainTime >= 0L) {
                // Under 10 minutes the hourless format is used, so 0 ms still shows a time; a
                // negative value goes to the else branch.
                timerView.text = if (remainTime < 1000 * 60 * 10) TimeFormatUtil.ms2strWithoutHour(remainTime) else TimeFormatUtil.ms2str(remainTime)
            } else {
                timerView.setText(R.string.live_time_init)
                // Stopping here also clears the shown flag, so the animators end themselves on a
                // later repeat.
                stopTimer()
                clearShowing()
            }
        }
    }

    fun startAnimations(bgView: View, timerView: View, labelView: View) {
        isFloatingShown = true
        // Cancel before clear, otherwise the old animators keep running with no reference left to
        // stop them.
        animators.forEach { it.cancel() }
        animators.clear()

        startBackgroundPulse(bgView)
        startBlinkAnimations(timerView, labelView)
    }
    fun stopTimer() {
        jobRepeater.stop()
    }
    fun clearShowing() {
        isFloatingShown = false
    }
    override fun setBackground(value: Boolean) {
        isBackground = value
        if (!value) {
            val manager = appContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            var foreground = false
            // Int.MAX_VALUE asks for every running service, so the scan finds the audio service
            // wherever it sits in the list.
            for (service in manager.getRunningServices(Int.MAX_VALUE)) {
                if (LivePlayerAudioService::class.java.name == service.service.className) {
                    foreground = true
                    break
                }
            }
            if (foreground) {
                appContext.stopService(serviceIntent)
            }
        }
    }
    fun startBackgroundPulse(bgView: View) {
        // Fades the background alpha between full (255) and 204, 500 ms each way, forever, until
        // the shown flag is cleared.
        val animator = ValueAnimator.ofInt(255, 204)

        animator.setEvaluator(IntEvaluator())
        animator.setDuration(500)
        animator.setRepeatMode(ValueAnimator.REVERSE)
        animator.setRepeatCount(ValueAnimator.INFINITE)
        animator.addUpdateListener { animation ->
            bgView.getBackground().setAlpha(animation.getAnimatedValue() as Int)
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            var isReverse = false
            override fun onAnimationRepeat(animation: Animator) {
                // The flag flips on each repeat, so the stop check runs only on every second
                // repeat.
                isReverse = isReverse xor true
                if (!isFloatingShown && isReverse) animation.end()
            }
        })
        animator.start()
        animators.add(animator)
    }

    fun startBlinkAnimations(timerView: View, labelView: View) {
        val timerAnimator: ObjectAnimator = ObjectAnimator.ofFloat(timerView, View.ALPHA
                , *floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 0f))
        timerAnimator.setInterpolator(LinearInterpolator())
        timerAnimator.setDuration(4400)
        timerAnimator.setRepeatMode(ObjectAnimator.RESTART)
        timerAnimator.setRepeatCount(ObjectAnimator.INFINITE)
        timerAnimator.addListener(object : AnimatorListenerAdapter() {
            var isReverse = false
            override fun onAnimationRepeat(animation: Animator) {
                // With RESTART mode the toggle means the shown flag is checked every second cycle,
                // about every 8.8 s.
                isReverse = isReverse xor true
                if (!isFloatingShown && isReverse) {
                    animation.end()
                }
            }
        })
        timerAnimator.start()
        animators.add(timerAnimator)

        val labelAnimator: ObjectAnimator = ObjectAnimator.ofFloat(labelView, View.ALPHA
                , *floatArrayOf(1f, 1f, 1f, 1f, 1f, 1f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 1f))
        labelAnimator.setInterpolator(LinearInterpolator())
        labelAnimator.setDuration(4400)
        labelAnimator.setRepeatMode(ObjectAnimator.RESTART)
        labelAnimator.setRepeatCount(ObjectAnimator.INFINITE)
        labelAnimator.addListener(object : AnimatorListenerAdapter() {
            var isReverse = false
            override fun onAnimationRepeat(animation: Animator) {
                isReverse = isReverse xor true
                // Same every-second-repeat check as the timer, so both blink animators stop on the
                // same cycle.
                if (!isFloatingShown && isReverse) animation.end()
            }
        })
        labelAnimator.start()
        animators.add(labelAnimator)
    }
    companion object {
        @JvmStatic
        val TAG: String = LivePlayerController::class.java.simpleName
    }

    override fun saveCurrentPlayPosition(currentPosition: Long) {

    }
}
