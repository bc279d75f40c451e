/*
 * Builds the ordered row list for the channel home screen by appending SubItems, each pairing a
 * view kind with a holder parameter, to the mItems list inherited from SubItemDataSetImpl. Every
 * add method appends at the end, so the order in which the caller invokes them sets the order on
 * screen. Sections with nothing to show add no rows at all: a missing super-draw image or URL, no
 * best deals, or empty coupon or review lists. The coupon and review sections put one title row
 * before their item rows. Follow and scroll LiveData are passed into holder params together with
 * the lifecycle owner, and deleteCoupon later removes a single row by its position.
 */
package com.veltevik.channel.dataset

import androidx.annotation.ColorRes
import androidx.collection.ArraySet
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

import com.veltevik.adapter.common.dataset.SubItem
import com.veltevik.adapter.common.dataset.SubItemDataSetImpl
import com.veltevik.adapter.common.dataset.SubItemKinds
import com.veltevik.adapter.deallist.holderset.DummyColorHolder
import com.veltevik.channel.data.ChannelCouponData
import com.veltevik.channel.data.ChannelCouponDownloadData
import com.veltevik.channel.data.ChannelFollow
import com.veltevik.channel.data.ChannelHomeData
import com.veltevik.channel.data.ChannelReviewData
import com.veltevik.channel.holder.coupon.ChannelCouponListHolder
import com.veltevik.channel.holder.home.ChannelHomeBestHolder
import com.veltevik.channel.holder.home.ChannelHomeBrandStoryHolder
import com.veltevik.channel.holder.home.ChannelHomeIntroHolder
import com.veltevik.channel.holder.home.ChannelHomeProfileHolder
import com.veltevik.channel.holder.home.ChannelHomeSuperDrawHolder
import com.veltevik.channel.holder.review.ChannelReviewListHolder

/**
 * (딜 정보, 상단 배너 등) 채널 홈에 들어가는 모든 데이터셋
 *
 */
class ChannelHomeDataSet : SubItemDataSetImpl() {

    companion object {
        /**
         * Caps the coupon rows that addCoupons adds; for example, a list of 5 coupons yields one
         * title row plus 3 coupon rows, and the last 2 are dropped.
         */
        const val MAX_COUPON_COUNT = 3 // 최대 표시 쿠폰 개수
    }

    /**
     * 채널홈의 전체적인 데이터 설정
     *
     * @param channelHomeData
     * @param followLiveData
     * @param lifecycleOwner
     */
    fun addChannelData(
        channelHomeData: ChannelHomeData,
        followLiveData: LiveData<ChannelFollow>,
        lifecycleOwner: LifecycleOwner
    ) {

        // 채널 홈 프로필 Holder
        mItems.add(
            SubItem(
                kind = SubItemKinds.ID.CHANNEL_HOME_PROFILE,
                obj = ChannelHomeProfileHolder.Param(channelHomeData, followLiveData, lifecycleOwner)
            )
        )

        // 슈퍼드로우 배너 (이미지와 URL이 모두 있을 때만)
        if (!channelHomeData.chnlSuperDrawImg.isNullOrEmpty() && !channelHomeData.chnlSuperDrawUrl.isNullOrEmpty()) {

            mItems.add(
                SubItem(
                    kind = SubItemKinds.ID.CHANNEL_HOME_SUPER_DRAW,
                    obj = ChannelHomeSuperDrawHolder.Param(channelHomeData)
                )
            )
        }

        // 채널 홈 브랜드 스토리 Holders
        channelHomeData.channelStories?.forEach { channelStoryData ->
            mItems.add(
                SubItem(
                    kind = SubItemKinds.ID.CHANNEL_HOME_BRAND_STORY,
                    obj = ChannelHomeBrandStoryHolder.Param(channelStoryData, channelHomeData.chnlTitle, channelHomeData.chnlEn)
                )
            )
        }
    }

    /**
     * 채널홈의 전체 스크롤시 이동 가능한 큰 영역의 View로 보여주기
     *
     * @param channelHomeData
     * @param scrollOffset
     * @param followLiveData
     * @param lifecycleOwner
     * @param onClickDownArrow
     * @param onClickFollow
     */
    fun addChannelIntro(
        channelHomeData: ChannelHomeData,
        channelKeyColor: String,
        channelHomeEn: String,
        channelHomeTitle: String,
        scrollOffset: LiveData<Int>,
        followLiveData: LiveData<ChannelFollow>,
        lifecycleOwner: LifecycleOwner,
        onClickDownArrow: () -> Unit,
        onClickFollow: () -> Unit
    ) {

        // One intro row carries the scroll offset and follow LiveData with the lifecycle owner, so
        // its holder can observe them. The two click callbacks are passed through unchanged.
        mItems.add(
            SubItem(
                kind = SubItemKinds.ID.CHANNEL_HOME_INTRO,
                obj = ChannelHomeIntroHolder.Param(
                    data = channelHomeData,
                    channelKeyColor = channelKeyColor,
                    channelHomeEn = channelHomeEn,
                    channelHomeTitle = channelHomeTitle,
                    scrollOffset = scrollOffset,
                    followLiveData = followLiveData,
                    lifecycleOwner = lifecycleOwner,
                    onClickDownArrow = onClickDownArrow,
                    onClickFollow = onClickFollow,
                )
            )
        )
    }

    // 초기 더미 뷰 추가 부분 (빈 View 를 추가)
    fun addColorDummy(@ColorRes colorRes: Int, height: Int) {
        // Adds a filler row drawn in the given color resource with the given height, for example
        // as spacing before the real content rows.
        mItems.add(
            SubItem(
                kind = SubItemKinds.ID.DUMMY_COLOR_ITEM,
                obj = DummyColorHolder.Parameter(colorRes, height)
            )
        )
    }

    /**
     * 채널홈의 베스트 딜 정보
     * @param channelHomeData
     */
    fun addBest(channelHomeData: ChannelHomeData) {
        // Reads the best-deal list once to decide whether the section appears at all.
        val bestData = channelHomeData.chnlHomeBestDeals
        // A null or empty best-deal list adds no row, so the best section is left out instead of
        // being shown empty.
        if (!bestData.isNullOrEmpty()) {
            val param = ChannelHomeBestHolder.Param(channelHomeData.chnlHomeBestDeals, channelHomeData.chnlKeyColor, channelHomeData.chnlTitle)
            mItems.add(SubItem(SubItemKinds.ID.CHANNEL_HOME_BEST, param))
        }
    }

    /**
     * 채널 홈 다운로드 쿠폰 표시
     */
    fun addCoupons(
        channelKeyColor: String,
        couponList: List<ChannelCouponData.ChannelCouponDataItem.ChannelCouponItem>?,
        onCouponPopupSelected: ((ChannelCouponData.ChannelCouponDataItem.ChannelCouponItem) -> Unit)?,
        onCouponDownload: (((ChannelCouponDownloadData) -> Unit), ChannelCouponData.ChannelCouponDataItem.ChannelCouponItem, position: Int) -> Unit
    ) {

        // Returns before the title row is added, so an empty coupon section never leaves a lone
        // title behind.
        if (couponList.isNullOrEmpty()) {
            return
        }

        // A single title row is added ahead of the coupon rows, so coupon rows sit directly below
        // it in list order.
        mItems.add(SubItem(SubItemKinds.ID.CHANNEL_COUPON_TITLE))
        // take keeps the list order and tolerates lists shorter than 3. The index is unused, and
        // every coupon row gets its own new empty ArraySet instead of one shared set.
        couponList.take(MAX_COUPON_COUNT).forEachIndexed { _, channelCouponItem ->
            mItems.add(
                SubItem(
                    kind = SubItemKinds.ID.CHANNEL_COUPON_LIST,
                    obj = ChannelCouponListHolder.ChannelCouponListParam(
                        channelCouponItem,
                        channelKeyColor,
                        ArraySet(),
                        onCouponPopupSelected,
                        onCouponDownload
                    )
                )
            )
        }
    }

    /**
     * A position of -1 is ignored, so a failed lookup passed straight in changes nothing. Any
     * other position removes exactly the one row there, because the range end is exclusive, as the
     * endIndex + 1 calls elsewhere show.
     */
    fun deleteCoupon(position: Int) {
        if (position != -1) {
            removeRange(position, position + 1)
        }
    }

    /**
     * 채널 홈 리뷰 리스트 표시
     */
    fun addReviews(
        reviewList: List<ChannelReviewData.ChannelReviewDataItem.ChnlReviewItem>?,
        channelKeyColor: String,
        channelHomeTitle: String,
        onReviewSelected: (ChannelReviewData.ChannelReviewDataItem.ChnlReviewItem) -> Unit
    ) {
        // A null or empty review list adds nothing, not even the title row.
        if (reviewList.isNullOrEmpty()) {
            return
        }

        // The title row carries no holder parameter; its holder gets no data from here.
        mItems.add(
            SubItem(
                kind = SubItemKinds.ID.CHANNEL_REVIEW_TITLE,
                obj = null
            )
        )

        // Unlike coupons, every review is added with no cap, each one after the title in the input
        // order.
        reviewList.forEach { reviewItem ->
            mItems.add(
                SubItem(
                    kind = SubItemKinds.ID.CHANNEL_REVIEW_LIST,
                    obj = ChannelReviewListHolder.ChannelReviewListParam(
                        reviewItem,
                        channelKeyColor,
                        channelHomeTitle,
                        onReviewSelected
                    )
                )
            )
        }

    }

}
