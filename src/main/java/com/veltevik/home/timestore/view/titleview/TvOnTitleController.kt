/*
 * Fills the title row of a live-broadcast entry: while on air the title comes from the caption,
 * otherwise from the owner nickname, and the thumbnail comes from the owner's profile image with a
 * bundled fallback. The time state from TimerManager, the live status and the broadcast's own end
 * date choose between a hidden state row, a countdown view and a grey text label. No timer is
 * subscribed here, so the row reflects the moment setViewData runs. Accessibility text for the
 * whole row is built from the view time, the title and the first deal.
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
import com.veltevik.home.timestore.data.tvon.LiveStatus
import com.veltevik.home.timestore.util.TimeStoreTimeUtils

class TvOnTitleController(context: Context, rootView: ViewGroup, data: TimeStoreItemData) :
    AbsTitleController(context, rootView, data) {

    override fun setViewData() {

        // 텍스트 세팅
        val info = data.viewInfo
        // 생방송 제목
        val liveTitle: String?
        if (info?.liveStatus == LiveStatus.ONAIR.type) {
            liveTitle = info?.captionInfo?.liveTitle
        } else {
            liveTitle = info?.ownerInfo?.nickname
        }
        // No empty-string fallback is applied, so a missing title reaches the text view as null.
        mTitle.text = liveTitle

        // 썸네일 이미지
        val profileImage = info?.ownerInfo?.profileInfo?.profileUrl
        // A null or empty profile URL uses the bundled default image.
        if (profileImage.isNullOrEmpty()) {
            mThumbnail.setImageResource(R.drawable.timestore_tvon_default)
        } else {
            mThumbnail.setUrl(profileImage)
        }

        // 타임 타이머 정보
        mTimeState = TimerManager.getTimeState(
            data.viewTime, false
        )
        val liveStatus: String? = info?.liveStatus

        // The end check uses the broadcast's liveTimeInfo end date, not the content end date.
        val isEnd = TimeStoreTimeUtils.isEnd(info?.liveTimeInfo?.endDt)
        initAlarmView()
        // 방송종료 => UI 숨김
        if (mTimeState == TimeState.NEXT) {
            mTimeStateContainer.visibility = View.GONE
        } else if (liveStatus == LiveStatus.ONAIR.type && !isEnd) { // 방송중(생방송) => start -> 종료 전 카운트, 이후 실시간방송중
            // isEndSoon is read as it stands, since nothing in this class recomputes it.
            mIsShowingCountdown = true
            // 종료임박
            if (isEndSoon) {
                setEndSoonView()
            } else {
                setLiveCountView()
            }

        } else {
            // Every remaining case gets the grey colour and icon before a label is chosen.
            setTimeStateColor(
                ContextCompat.getColor(context, R.color.ux_std_tmon_sub_gray_04),
                R.drawable.ic_time_v_47, false
            )
            // Checked in order, PREVIOUS wins over any status; an on-air entry reaching this point
            // has passed its end date and shows the end view; an ended status or past end date
            // shows the ended label; anything else shows the preparing label.
            if (mTimeState == TimeState.PREVIOUS) {
                mTimeStateText.text = context.getString(R.string.time_store_time_state_yet)
            } else if (liveStatus == LiveStatus.ONAIR.type) {
                setEndView()
            } else if (isEnd || liveStatus == LiveStatus.END.type) {
                mTimeStateText.text = context.getString(R.string.time_store_live_end)
            } else {
                mTimeStateText.text = context.getString(R.string.time_store_live_prepare)
            }
        }

        val firstDealInfo = info?.dealList?.firstOrNull()

        // Without a deal the description is empty; otherwise it is the deal title, price and a
        // fixed button suffix.
        val firstDealDescription = if (firstDealInfo == null) "" else firstDealInfo.dealTitle + " " + firstDealInfo.priceInfo?.price + "원 버튼"

        // 접근성
        rootView.contentDescription = TimeStoreTimeUtils.millisToStr(mViewTimeMillis, "HH시 mm분") +
                mTitle.text + " " + firstDealDescription + " " + if (mTimeState == TimeState.NEXT) context.getString(R.string.access_time_store_tvon_live_ended) else ""
        // The row description joins the formatted view time, the title, the first deal text and,
        // for NEXT only, an ended notice.
        mAlarmImageView.contentDescription = context.getString(R.string.access_time_store_tvon_alarm)
    }

    /**
     * The layout is fixed here: the thumbnail is always shown and the big title image never is.
     */
    override fun setViewVisibility() {
        mThumbnailContainer.visibility = View.VISIBLE
        mBigTitleImg.visibility = View.GONE
        mTimeStateText.visibility = View.VISIBLE
        mTimeStateContainer.visibility = View.VISIBLE

        val info = data.viewInfo

        // 딜 정보가 있으면 line 보여줌
        if (info?.dealList.isNullOrEmpty()) {
            // The divider appears only when there is at least one deal; a null list counts as
            // empty.
            mLine.visibility = View.GONE
        } else {
            mLine.visibility = View.VISIBLE
        }
    }
}
