/*
 * Binds a recommended replay item into a card: a spanned header, a thumbnail that opens the replay
 * player, a profile badge that ripples while live, and a horizontal pager of deal banners. onBind
 * stores the item in recommendData, and the click handlers installed once in init read it later,
 * so taps refer to the most recently bound item. Deal clicks, page changes and profile taps go out
 * through the optional Callback, and image, profile and deal taps also send a click event to the
 * analytics helper with the vod number and title.
 */
package com.veltevik.live.viewholders

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.veltevik.R
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.glide.GlideApp
import com.veltevik.home.tvon.util.TvonLandingUtil
import com.veltevik.live.MediaCommonItem
import com.veltevik.live.data.model.api.DealSummary
import com.veltevik.live.data.model.api.ReplayVodContent
import com.veltevik.live.replay.tab.ReplayItem
import com.veltevik.live.utils.getTextViewWidth
import com.veltevik.live.widget.BaseCenterAlignViewPagerAdapter
import com.veltevik.live.widget.CenterAlignViewPager
import com.veltevik.live.widget.ProfileRippleView
import com.veltevik.live.widget.recyclerview2.BaseViewHolder2
import com.veltevik.tmoncommon.util.DIPManager
import com.veltevik.view.bindView

/**
 * The parent is used only for inflation; with a null callback, taps still open the player and log
 * events, but nothing is reported outward.
 */
class ReplayTodayRecommendHolder(
    parent: ViewGroup,
    private val callback: Callback?
) : BaseViewHolder2<MediaCommonItem>(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.replay_today_recommend_holder, parent, false)
    ) {

    private val todayRecommendTitle: TextView by bindView(R.id.today_recommend_title)

    private val image: ImageView by bindView(R.id.content_image)

    private val profileRippleView: ProfileRippleView by bindView(R.id.profile_ripple_view)

    private val playTimeTv: TextView by bindView(R.id.play_time)

    private val title: TextView by bindView(R.id.content_title)

    private val dealSpace: Space by bindView(R.id.content_banner_space)

    private val dealViewPager: CenterAlignViewPager by bindView(R.id.content_deal_pager)

    // Page width ratio used when the pager shows more than one deal
    private val dealPagerAdapter = DealPagerAdapter().apply {
        setPageWithWhenMultiItem(0.7717042f)
    }

    /**
     * Stays null until the first Recommend item is bound; the image tap does nothing while it is
     * null.
     */
    private var recommendData: ReplayItem.Recommend? = null

    init {
        // The callback position and the analytics order both come from the pager's current item at
        // click time; the order is 1-based, so the first page logs 1.
        dealPagerAdapter.onDealClick = { deal ->
            callback?.onDealClick(deal, dealViewPager.currentItem)

            val event =
                TmonAnalystEventObject()
                    .setEvent("click")
                    .setEventType("deal")
                    .addEventDimension("vodNo", "${recommendData?.vodNo}")
                    .addEventDimension("vodTitle", recommendData?.vodTitle)
                    .addEventDimension("main_deal_srl", "${deal.mainDealNo}")
                    .setArea("vod_추천영상_딜배너")
                    .setOrd(dealViewPager.currentItem + 1)
            TmonAnalystHelper.tracking(event)
        }

        // Each page selection hands the deal at that position to the callback, not the index.
        dealViewPager.addOnPageChangeListener(object :
            CenterAlignViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                callback?.onPageSelected(dealPagerAdapter.getItem(position))
            }
        })
        // A negative margin of 24dp, converted to pixels, pulls adjacent pages closer together.
        dealViewPager.setPageMargin(-DIPManager.dp2px(24f))
        dealViewPager.adapter = dealPagerAdapter

        // Listeners are wired once per holder and read recommendData rather than capturing an
        // item, so rebinding needs no rewiring.
        addClickListener()
    }

    private fun addClickListener() {
        // Opens the replay player for the bound vod number; the tap is ignored before any
        // Recommend item has been bound.
        image.setOnClickListener {
            recommendData?.let {
                TvonLandingUtil.moveToReplayPlayer(
                    itemView.context,
                    it.vodNo
                )

                val event =
                    TmonAnalystEventObject()
                        .setEvent("click")
                        .setEventType("vodplayer")
                        .addEventDimension("vodNo", "${it.vodNo}")
                        .addEventDimension("vodTitle", it.vodTitle)
                        .addEventDimension("profileID", it.profileInfo?.profileId)
                        .setArea("vod_추천영상_vod콘텐츠")

                TmonAnalystHelper.tracking(event)
            }
        }

        // Unlike the image tap, this runs even when recommendData is null and then passes a null
        // profile to the callback.
        profileRippleView.setOnClickListener {
            callback?.onProfileClick(recommendData?.profileInfo)

            val event =
                TmonAnalystEventObject()
                    .setEvent("click")
                    .setEventType("profile")
                    .addEventDimension("vodNo", "${recommendData?.vodNo}")
                    .addEventDimension("vodTitle", recommendData?.vodTitle)
                    .addEventDimension("profileID", recommendData?.profileInfo?.profileId)
                    .setArea("vod_추천영상_프로필계정")
            TmonAnalystHelper.tracking(event)
        }
    }

    /**
     * The spacer is 80dp tall with at least one deal and 16dp with none; its height changes only
     * when the params are ConstraintLayout params.
     */
    private fun configureDealViews(dealList: List<DealSummary>) {
        val hasDeals = dealList.isNotEmpty()

        val dealSpaceLayoutParams = dealSpace.layoutParams
        if (dealSpaceLayoutParams is ConstraintLayout.LayoutParams) {
            dealSpaceLayoutParams.height = DIPManager.dp2px(if (hasDeals) 80f else 16f)
        }

        // The original price is only shown when there is a single deal
        dealList.forEach {
            // Mutates the DealSummary objects themselves, so a list of one gets true and a list of
            // three gets false on every entry.
            it.isOriginPriceVisible = dealList.size <= 1
        }

        dealPagerAdapter.setItems(dealList)
        // Notify after replacing the items so the pager rebuilds its pages for the new list.
        dealPagerAdapter.notifyDataSetChanged()
    }

    private fun showProfile() {
        // Reads the base class's item rather than recommendData; with no profile info the view
        // stays hidden by onBind's earlier hide call.
        val item = item as? ReplayItem.Recommend
        val profileInfo = item?.profileInfo ?: return

        profileInfo.also {
            profileRippleView.visibility = View.VISIBLE
            profileRippleView.setProfileImage(it.profileImageUrl)

            // onAir is nullable, so only an explicit true starts the live ripple; false or null
            // leaves the image without it.
            if (it.onAir == true) {
                profileRippleView.playRippleEffect(ProfileRippleView.RippleType.Live)
            }
        }
    }

    /**
     * Colors the first occurrence of the highlight word in the header; the span runs from that
     * word's first index for exactly its length.
     */
    private fun spannableTitle(title: String) {
        val spannableString = SpannableStringBuilder(title)

        val startText = "추천"
        val startIndex = title.indexOf(startText)

        spannableString.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    context,
                    R.color.replay_today_recommend_color
                )
            ),
            startIndex,
            startIndex + startText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        todayRecommendTitle.text = spannableString
    }

    override fun onBind(item: MediaCommonItem) {
        // Hidden first so a reused holder never keeps a previous item's profile; showProfile makes
        // it visible again only when profile info exists.
        profileRippleView.hide()

        // Non-Recommend items return early, leaving the header, image and deals from any earlier
        // bind untouched.
        val item = item as? ReplayItem.Recommend ?: return
        recommendData = item

        val title = context.resources.getString(R.string.replay_recommend_title)
        spannableTitle(title)

        GlideApp.with(itemView)
            .load(item.imageUrl)
            .placeholder(R.drawable.home_tvon_thumbnail_dummy_v_55)
            .centerCrop()
            .into(image)

        this.title.text = item.vodTitle

        // getTextViewWidth gets the playback time, the view and 12dp in pixels before the text
        // itself is assigned.
        getTextViewWidth(
            item.playbackTime,
            playTimeTv,
            DIPManager.dp2px(12f)
        )
        playTimeTv.text = item.playbackTime

        showProfile()

        // Deals are configured last and replace the pager contents even when the new list is
        // empty.
        configureDealViews(item.dealList)
    }

    /**
     * Each page's holder receives the onDealClick value current when the page is created, so the
     * lambda must be set before pages are built, as init does.
     */
    class DealPagerAdapter : BaseCenterAlignViewPagerAdapter<DealSummary>() {
        var onDealClick: ((DealSummary) -> Unit)? = null

        override fun onCreateViewHolder(
            parent: ViewGroup,
            position: Int
        ): BaseCenterAlignViewPagerAdapter.ViewHolder<DealSummary> {
            return ProfileDealBannerViewHolder(
                parent,
                onDealClick
            )
        }
    }

    /**
     * Receives profile taps, deal taps with the pager position and page selections; none is called
     * when the holder has a null callback.
     */
    interface Callback {
        fun onProfileClick(item: ReplayVodContent.ProfileInfo?)
        fun onDealClick(deal: DealSummary, position: Int)
        fun onPageSelected(deal: DealSummary)
    }
}
