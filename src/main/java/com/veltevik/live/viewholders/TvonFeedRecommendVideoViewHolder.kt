/*
 * Binds a feed card for recommended video content: it shows the first VOD's title, profile,
 * running time and the item's thumbnail, plus that VOD's first deal when one exists. Each bind
 * replaces the click listeners on the profile area, the video container, the play button and the
 * deal area, and each closure captures the VOD read in that bind. Profile clicks go to the adapter
 * callback, video clicks open the shorts player with the whole vodList, and deal clicks move to
 * the deal through Mover; every click first sends an analytics event.
 */
package com.veltevik.live.viewholders

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.veltevik.R
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.home.tvon.util.LiveDealDecorManager
import com.veltevik.home.tvon.util.TvonLandingUtil
import com.veltevik.live.adapter.TvonFeedAdapter
import com.veltevik.live.feed.TvonFeedAdapterItem
import com.veltevik.live.utils.TimeFormatUtil
import com.veltevik.live.widget.recyclerview2.BaseViewHolder2
import com.veltevik.movement.Mover
import com.veltevik.view.AsyncImageView

class TvonFeedRecommendVideoViewHolder(parent: ViewGroup, callback: TvonFeedAdapter.Callback?) : BaseViewHolder2<TvonFeedAdapterItem>(LayoutInflater.from(parent.context).inflate(
    R.layout.tvon_feed_recommend_video_item, parent, false)) {

    private var mCallback: TvonFeedAdapter.Callback?
    private var tvonFeedRecommendVodData: TvonFeedAdapterItem.TvonFeedRecommendVodData? = null


    private val vodContainer = itemView.findViewById<ConstraintLayout>(R.id.video_container)
    private val title = itemView.findViewById<TextView>(R.id.tvon_feed_recommend_video_title)
    private val profileArea = itemView.findViewById<ConstraintLayout>(R.id.tvon_feed_recommend_video_pofile_area)
    private val profileImage = itemView.findViewById<AsyncImageView>(R.id.profile_image)
    private val profileName = itemView.findViewById<TextView>(R.id.tvon_feed_recommend_video_profile_name)
    private val thumbnailImage = itemView.findViewById<AsyncImageView>(R.id.imageview)
    private val timerText = itemView.findViewById<TextView>(R.id.timer_text)
    private val playBtn = itemView.findViewById<ImageView>(R.id.play_btn)

    private val dealArea = itemView.findViewById<ConstraintLayout>(R.id.content_deal_area)
    private val dealImage = itemView.findViewById<AsyncImageView>(R.id.deal_image)
    private val dealDescription = itemView.findViewById<TextView>(R.id.deal_description)
    private val dealInfoTitle = itemView.findViewById<TextView>(R.id.deal_info_title)
    private val dealPrice: TextView = itemView.findViewById<TextView>(R.id.deal_price)
    private val dealOriginPrice = itemView.findViewById<TextView>(R.id.deal_origin_price)
    /**
     * One decorator per holder, reused across binds; its text rates are set again on each bind
     * before prices are decorated.
     */
    private val dealDecorator = LiveDealDecorManager()

    init {
        this.mCallback = callback
    }

    override fun onBind(item: TvonFeedAdapterItem) {
        tvonFeedRecommendVodData = item as? TvonFeedAdapterItem.TvonFeedRecommendVodData
        // Only the first VOD is shown, and an empty vodList leaves data null.
        val data = this.tvonFeedRecommendVodData?.vodList?.firstOrNull()
        title.text = data?.vodTitle
        profileImage.setUrl(data?.profileInfo?.profileImageUrl)
        profileName.text = data?.profileInfo?.profileName
        // The thumbnail comes from the item's resourceInfo rather than from the first VOD, so it
        // can be present even when vodList is empty.
        thumbnailImage.setUrl(this.tvonFeedRecommendVodData?.resourceInfo?.fileUrl)
        // A missing playbackTime falls back to 0L, so the timer text is always overwritten on
        // bind.
        timerText.text = TimeFormatUtil.ms2strFlexible(data?.playbackTime ?: 0L)
        profileArea.setOnClickListener {
            //이벤트 로그
            TmonAnalystHelper.tracking(
                TmonAnalystEventObject().setEvent("click").setEventType("profile").setArea("tvon피드_추천영상_프로필계정"
                ).addEventDimension("vodNo", data?.vodNo.toString()).addEventDimension("vodTitle", data?.vodTitle)
                    .addEventDimension("profileID", data?.profileInfo?.profileId))
            // No callback is made when the profile ID or the callback is null, though the click is
            // still logged; with no VOD, data?.vodNo.toString() logs the text "null".
            data?.profileInfo?.profileId?.let { profileId -> mCallback?.profileClick(profileId) }
        }

        // The container and the play button below run the same logging and navigation.
        vodContainer.setOnClickListener {
            //이벤트 로그
            TmonAnalystHelper.tracking(
                TmonAnalystEventObject().setEvent("click").setEventType("vodplayer").setArea("tvon피드_추천영상_VOD")
                    .addEventDimension("vodNo", data?.vodNo.toString()).addEventDimension("vodTitle", data?.vodTitle)
                    .addEventDimension("profileID", data?.profileInfo?.profileId))
            // The player receives the full vodList and starting index 0, which is the VOD shown on
            // this card.
            this@TvonFeedRecommendVideoViewHolder.tvonFeedRecommendVodData?.vodList?.let {
                TvonLandingUtil.moveToShortsPlayer(itemView.context, it, 0)
            }
        }

        playBtn.setOnClickListener {
            //이벤트 로그
            TmonAnalystHelper.tracking(
                TmonAnalystEventObject().setEvent("click").setEventType("vodplayer").setArea("tvon피드_추천영상_VOD")
                    .addEventDimension("vodNo", data?.vodNo.toString()).addEventDimension("vodTitle", data?.vodTitle)
                    .addEventDimension("profileID", data?.profileInfo?.profileId))
            this@TvonFeedRecommendVideoViewHolder.tvonFeedRecommendVodData?.vodList?.let {
                TvonLandingUtil.moveToShortsPlayer(itemView.context, it, 0)
            }
        }

        // The deal area is hidden in three cases: no VOD, a null dealList, or an empty dealList.
        data?.let { video ->
            video.dealList?.let { dealList ->
                if (dealList.isEmpty()) {
                    dealArea.visibility = View.GONE
                } else {
                    dealArea.visibility = View.VISIBLE
                    // Only the first deal is shown; later deals in dealList are not displayed by
                    // this card.
                    val firstDeal = dealList[0]
                    dealImage.setUrl(firstDeal.imageUrl)
                    dealDescription.text = firstDeal.dealTitle
                    //dealInfoTitle는 gone처리하고 decoratePriceInfo를 사용하도록한다.
                    dealDecorator.initDcInfoTitleSize(dealInfoTitle)
                    dealDecorator.setPriceModifierTextRate(0.8f, 0.75f)
                    // decoratePriceInfo is given three views, and the next two lines hide the
                    // title and original price afterward, so of those only dealPrice stays
                    // visible.
                    dealDecorator.decoratePriceInfo(firstDeal, dealInfoTitle, dealPrice, dealOriginPrice)
                    dealInfoTitle.visibility = View.GONE
                    dealOriginPrice.visibility = View.GONE
                    // The listener captures this bind's video and firstDeal, so a recycled holder
                    // logs and opens the deal it was last bound to.
                    dealArea.setOnClickListener {
                        //이벤트 로그
                        try {
                            TmonAnalystHelper.tracking(
                                TmonAnalystEventObject().setEvent("click").setEventType("deal").setArea("tvon피드_추천영상_VOD_DEAL")
                                    .addEventDimension("vodNo", video.vodNo.toString()).addEventDimension("vodTitle", video.vodTitle)
                                    .addEventDimension("main_deal_srl", firstDeal.dealNo.toString()))
                            val mover = Mover.Builder(itemView.context).setDailyDeal(firstDeal).build()
                            mover.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            mover.move()
                        } catch (e: Mover.MoverException) {
                            // Only Mover.MoverException is caught; it is printed and the click
                            // then does nothing further.
                            e.printStackTrace()
                        }
                    }
                }
            } ?: run {
                dealArea.visibility = View.GONE
            }
        } ?: run {
            dealArea.visibility = View.GONE
        }

    }
}
