/*
 * Fills the title row of a time-store plan section and, while its content is running, drives a
 * countdown from the shared TimerManager timestamp stream. setViewData picks one of four outcomes
 * from the view time and the content start and end dates: a hidden state row for NEXT, a live
 * countdown, an ended label or a not-started label. Only the countdown branch calls attachTimer.
 * Each tick updates the time text and recomputes isEndSoon, and once the end time has passed it
 * switches to the end view and disposes its own subscription. setViewVisibility does not touch the
 * timer and shows either the big title image or the thumbnail.
 */
package com.veltevik.home.timestore.view.titleview

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.veltevik.R
import com.veltevik.common.data.TimeState
import com.veltevik.home.timestore.common.TimerManager
import com.veltevik.home.timestore.data.TimeStoreItemData
import com.veltevik.home.timestore.util.TimeStoreTimeUtils
import io.reactivex.disposables.Disposable

class PlanTitleController(context: Context, rootView: ViewGroup, data: TimeStoreItemData) :
    AbsTitleController(context, rootView, data) {

    /**
     * Holds the one live subscription, so a repeated attachTimer call drops the previous stream
     * instead of stacking ticks.
     */
    private var timerDisposable: Disposable? = null

    override fun attachTimer() {
        // Only a subscription that is still active is disposed; a null or already disposed one is
        // skipped.
        if (timerDisposable?.isDisposed == false) {
            timerDisposable?.dispose()
        }
        timerDisposable = TimerManager.getTimestamp()
            .subscribe(
                {
                    // A negative end time leaves nothing to count down to, so ticks are ignored.
                    if (mEndDtMillis <= -1) return@subscribe
                    // Remaining milliseconds, for example end 10,000,000 and tick 9,000,000 leave
                    // 1,000,000; ending soon means 1 up to just under 7,200,000 (two hours).
                    val timer = mEndDtMillis - it
                    setTimeTv(it)

                    // 종료임박
                    isEndSoon = if (1L <= timer && timer < 7200000L) {
                        true
                    } else {
                        false
                    }

                    // Zero remaining still counts as running; only a negative remainder ends the
                    // countdown.
                    if (timer >= 0) {
                        if (isEndSoon) {
                            // The toggle fires only on ticks whose timestamp is an exact multiple
                            // of 3000.
                            if (it % 3000 == 0L) toggle()
                        }
                        // With under 1,200,000 ms (twenty minutes) left, the alarm icon is hidden.
                        if (timer < 1200000L) {
                            mAlarmImageView.visibility = View.GONE
                        }
                    } else {
                        // The end view is set before unsubscribing, so the last tick still leaves
                        // the ended state on screen.
                        setEndView()
                        detachTimer()
                    }

                },
                { it.printStackTrace() }
            )
    }

    override fun detachTimer() {
        timerDisposable?.dispose()
    }

    override fun setViewData() {
        // 제목
        val planInfo = data.viewInfo?.planInfo

        // 썸네일
        mThumbnail.setImageResource(R.drawable.loading_img_v43)

        // A null plan info or a null title both fall back to an empty string.
        mTitle.text = planInfo?.run {
            title
        } ?: ""

        // 빅타이틀이미지
        mBigTitleImg.setUrl(planInfo?.planningIconImageUrl)

        // timer
        mTimeState = TimerManager.getTimeState(
            data.viewTime, false
        )
        initAlarmView()

        // NEXT hides the state row; the other cases are tested in order, so a started, not yet
        // ended CURRENT content always takes the countdown branch first.
        if (mTimeState == TimeState.NEXT) {
            mTimeStateContainer.visibility = View.GONE
        } else {
            when {
                TimeStoreTimeUtils.isStart(data.contentStartDateTime) && !TimeStoreTimeUtils.isEnd(
                    data.contentEndDateTime
                )
                        &&
                        mTimeState == TimeState.CURRENT -> {
                    mIsShowingCountdown = true

                    if (isEndSoon) {
                        setEndSoonView()
                    } else {
                        setLiveCountView()
                    }
                    // Only this branch subscribes to the timer; ended and not-started rows stay
                    // static.
                    attachTimer()
                }
                TimeStoreTimeUtils.isEnd(data.contentEndDateTime) -> {
                    setTimeStateColor(
                        ContextCompat.getColor(context, R.color.ux_std_tmon_sub_gray_04),
                        R.drawable.ic_time_v_47, false
                    )
                    mTimeStateText.text = context.getString(R.string.live_time_init)
                }
                // When no branch matches, for example started and not ended but neither CURRENT
                // nor PREVIOUS, the state text is left unchanged.
                !TimeStoreTimeUtils.isStart(data.contentStartDateTime) || mTimeState == TimeState.PREVIOUS -> {
                    setTimeStateColor(
                        ContextCompat.getColor(context, R.color.ux_std_tmon_sub_gray_04),
                        R.drawable.ic_time_v_47, false
                    )
                    mTimeStateText.text = context.getString(R.string.time_store_time_state_yet)
                }
            }
        }

        // 접근성
        val plan = String.format(context.getString(R.string.access_time_store_plan_alarm), mTitle.text.toString())
        // The description is formatted from mTitle.text, so it has to run after the title is
        // assigned above.
        mAlarmImageView.contentDescription = plan
    }

    /**
     * Both state views are forced visible here while setViewData may hide the container for NEXT,
     * so the result depends on which of the two runs last.
     */
    override fun setViewVisibility() {
        mTimeStateText.visibility = View.VISIBLE
        mTimeStateContainer.visibility = View.VISIBLE

        /*
           line View
         */
        if (data.viewInfo?.itemList.isNullOrEmpty()) {
            // A null item list counts as empty and hides the divider.
            mLine.visibility = View.GONE
        } else {
            mLine.visibility = View.VISIBLE
        }

        /*
           BigTitleImg
         */
        if (data.viewInfo?.planInfo?.planningIconImageUrl.isNullOrEmpty()) {
            // Exactly one of the big title image and the thumbnail container is visible, chosen by
            // whether an icon URL exists.
            mBigTitleImg.visibility = View.GONE
            mThumbnailContainer.visibility = View.VISIBLE
        } else {
            mBigTitleImg.visibility = View.VISIBLE
            mThumbnailContainer.visibility = View.GONE
        }

    }
}
