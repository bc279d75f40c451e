/*
 * Renders one review row and handles taps on it: title, text, an optional thumbnail with a
 * multi-image icon, item and delivery star ratings, a recommend button with a capped count, and a
 * reported-message line. setData stores the bound MyReviewItem in reviewItem, and the row and
 * recommend click handlers read that field at click time. setDataPayload refreshes only the count
 * and the recommend look. updateRecommendState stores the shown recommend state as a boolean tag
 * on recommendLayout, and both updateAccessibility and onRecommendClick read that tag back, so it
 * has to be written before either one runs. A row tap opens a web page whose URL is built from the
 * API host configuration, and a recommend tap sends ReviewRecommendationApi and applies the reply
 * to the review that was clicked.
 */
package com.veltevik.mytmon.myreview.view.holder

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.android.volley.VolleyError
import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.api.config.ApiConfiguration
import com.veltevik.api.config.Config
import com.veltevik.common.api.base.Api
import com.veltevik.common.api.base.OnResponseListener
import com.veltevik.login.activity.LoginActivity
import com.veltevik.movement.LaunchType
import com.veltevik.movement.Mover
import com.veltevik.mytmon.myreview.MyReviewActivity
import com.veltevik.mytmon.myreview.api.ReviewRecommendationApi
import com.veltevik.mytmon.myreview.api.response.MyReviewItem
import com.veltevik.mytmon.myreview.api.response.RecommendationResponse
import com.veltevik.preferences.UserPreference
import com.veltevik.tmoncommon.Tmon
import com.veltevik.tmoncommon.util.ListUtils
import com.veltevik.util.AccessibilityHelper
import com.veltevik.util.UIUtils
import com.veltevik.view.AsyncImageView
import com.veltevik.view.rating.RatingWithTextView

/**
 * isLike comes from Creator; when it is true the reported-message line stays hidden whatever the
 * review's display flag is.
 */
class MyReviewItemHolder(
    itemView: View,
    var isLike: Boolean
) :
    ItemViewHolder(itemView) {
    val simpleName = MyReviewItemHolder::class.java.simpleName
    lateinit var imageLayout: View
    lateinit var contentLayout: View
    lateinit var thumbnailView: AsyncImageView
    lateinit var iconView: ImageView
    lateinit var dealTitleView: TextView
    lateinit var reviewTextView: TextView
    lateinit var itemRatingView: RatingWithTextView
    lateinit var deliveryRatingView: RatingWithTextView
    lateinit var recommendLayout: View
    lateinit var recommendIcon: ImageView
    lateinit var recommendCountView: TextView
    lateinit var reportedMessageView: TextView
    /**
     * Review from the last successful setData; while it is null, row taps open nothing and
     * recommend taps send no request.
     */
    var reviewItem: MyReviewItem? = null

    /**
     * Views are looked up once per holder; the listeners pass the holder itself, so the companion
     * functions see whichever review is bound when the tap happens, not the one present at
     * construction.
     */
    init {
        imageLayout = itemView.findViewById(R.id.layout_iv)
        contentLayout = itemView.findViewById(R.id.layout_content)
        thumbnailView = itemView.findViewById(R.id.imageview)
        iconView = itemView.findViewById(R.id.iv_icon)
        iconView.setVisibility(View.GONE)
        dealTitleView = itemView.findViewById(R.id.tv_deal_title)
        reviewTextView = itemView.findViewById(R.id.tv_review)
        itemRatingView = itemView.findViewById(R.id.rating_view_item)
        deliveryRatingView = itemView.findViewById(R.id.rating_view_delivery)
        itemRatingView.setTextColor(R.color.ux_std_tmon_sub_gray_02)
        deliveryRatingView.setTextColor(R.color.ux_std_tmon_sub_gray_02)
        recommendLayout = itemView.findViewById(R.id.layout_recommend_count)
        recommendIcon = itemView.findViewById(R.id.iv_recommend_icon)
        recommendCountView = itemView.findViewById(R.id.tv_recommend_count)
        reportedMessageView = itemView.findViewById(R.id.tv_reported_message)
        itemView.setOnClickListener { openMyReviewPage(this@MyReviewItemHolder, it) }
        recommendLayout.setOnClickListener { onRecommendClick(itemView, this@MyReviewItemHolder, it) }
    }

    /**
     * Caps the shown count at two digits: 100 or more gives "99+", 99 gives "99", and smaller
     * values, including zero or negatives, print as they are.
     */
    fun formatRecommendCount(count: Int): String {
        return if (count > 99) {
            "99+"
        } else {
            count.toString()
        }
    }

    /**
     * Uses a fixed fallback when there is no context, and otherwise starts from the detail-review
     * string. It switches to the photo-review string when mHasImage is set and prefixes "내 " for
     * the owner's review, so an owned photo review yields "내 " plus the photo title.
     */
    val detailTitle: String
        get() {
            if (itemView.context == null) {
                return "리뷰 상세보기"
            }
            var title = itemView.context.getString(R.string.myreview_detail_review)
            var prefix = ""
            if (reviewItem != null) {
                try {
                    if (isMine(reviewItem!!)) {
                        prefix = "내 "
                    }
                    if (reviewItem!!.mHasImage) {
                        title = itemView.context.getString(R.string.myreview_detail_photo_review)
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
            return "$prefix$title"
        }

    /**
     * The result always equals mIsOwner; the mIsRecommended check returns false, the same value as
     * falling through.
     */
    fun isMine(item: MyReviewItem): Boolean {
        try {
            if (item.mIsOwner) {
                return true
            }
            if (item.mIsRecommended) {
                return false
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Joins the protocol, "service", an optional environment suffix, the configured domain and the
     * review path. On the QA host this gives
     * service-qa.<domain>/m/review/view?from=myReview&reviewNo=<n>&title=<encoded title> for an
     * owned review. The title is URI-encoded so spaces and non-ASCII text stay inside the query
     * value. Any exception yields null, which openMyReviewPage treats as nothing to open.
     */
    fun buildReviewUrl(item: MyReviewItem): String? {
        try {
            val url = StringBuilder()
            url.append(Api.Protocol.HTTPS.toString())
            url.append("service")
            val config = ApiConfiguration.getInstance().apiConfig
            val host = config.host
            // Only the QA and DEV gateway hosts add a suffix; any other configured host gets a
            // bare "service." prefix.
            if (Config.Gateway.QA.host == host) {
                url.append("-qa")
            } else if (Config.Gateway.DEV.host == host) {
                url.append("-dev")
            }
            url.append(".")
            url.append(config.domain)
            url.append("/m/review/view")
            url.append(if (isMine(item)) "?from=myReview" else "?from=likeReview")
            url.append("&reviewNo=")
            url.append(item.mReviewNo)
            url.append("&title=")
            url.append(Uri.encode(detailTitle))
            return url.toString()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Switches background, count colour and icon between the on and default drawables, and records
     * the same state as a true/false tag. Other code casts that tag to Boolean without a null
     * check, so this must have run on the holder before accessibility updates or recommend taps.
     * Exceptions are printed and otherwise ignored.
     */
    fun updateRecommendState(isRecommended: Boolean) {
        try {
            if (isRecommended) {
                recommendLayout.setBackgroundResource(R.drawable.home_ref_on_img_v46)
                recommendCountView.setTextColor(ContextCompat.getColor(itemView.context, R.color.ux_std_tmon_main_orange_01))
                recommendIcon.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.home_ref_on_ic_v46))
                recommendLayout.setTag(R.id.photo_review_list_recommend_layout, true)
            } else {
                recommendLayout.setBackgroundResource(R.drawable.home_ref_default_img_v46)
                recommendCountView.setTextColor(ContextCompat.getColor(itemView.context, R.color.ux_std_tmon_sub_gray_04))
                recommendIcon.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.home_ref_default_ic_v46))
                recommendLayout.setTag(R.id.photo_review_list_recommend_layout, false)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Items whose data is not a MyReviewItem are ignored, so the holder keeps showing the previous
     * binding.
     */
    override fun setData(item: Item<*>) {
        val data = item.data
        if (data !is MyReviewItem) {
            return
        }
        try {
            reviewItem = data
            if (reviewItem != null) {
                dealTitleView.text = reviewItem!!.mTitle
                reviewTextView.text = reviewItem!!.mContents
                recommendCountView.text = formatRecommendCount(reviewItem!!.mRecommendCount)
                // Holders are reused, so the thumbnail area and the multi-image icon are hidden
                // first; otherwise a previous row's image could stay on a review that has none.
                imageLayout.visibility = View.GONE
                iconView.visibility = View.GONE
                // The thumbnail URL wins when it is non-empty; otherwise the first entry of
                // mImages is used. With neither, the image area stays hidden even though mHasImage
                // is set.
                if (reviewItem!!.mHasImage && reviewItem!!.mImageInfo != null) {
                    if (!TextUtils.isEmpty(reviewItem!!.mImageInfo!!.mThumbnail)) {
                        imageLayout.setVisibility(View.VISIBLE)
                        thumbnailView.setUrl(reviewItem!!.mImageInfo!!.mThumbnail)
                    } else if (!ListUtils.isEmpty(reviewItem!!.mImageInfo!!.mImages)) {
                        imageLayout.setVisibility(View.VISIBLE)
                        val imageList = reviewItem!!.mImageInfo!!.mImages
                        if (imageList != null && !imageList.isEmpty()) {
                            thumbnailView.setUrl(imageList[0])
                        }
                    }
                    // The multi-image icon needs a visible thumbnail and more than one image:
                    // three images show it, one image hides it.
                    if (imageLayout.getVisibility() == View.VISIBLE && !ListUtils.isEmpty(reviewItem!!.mImageInfo!!.mImages)) {
                        val imageList = reviewItem!!.mImageInfo!!.mImages
                        if (imageList != null) {
                            iconView.visibility = if (imageList.size > 1) View.VISIBLE else View.GONE
                        } else {
                            iconView.setVisibility(View.GONE)
                        }
                    }
                }
                // Text gets 2 lines beside a thumbnail and 4 lines without one.
                reviewTextView.maxLines = if (imageLayout.getVisibility() == View.VISIBLE) 2 else 4
                itemRatingView.setUpStars(reviewItem!!.mDealGpoint.toFloat())
                deliveryRatingView.setUpStars(reviewItem!!.mDeliveryGpoint.toFloat())
                // A delivery score of 0 hides the delivery rating row entirely.
                deliveryRatingView.visibility = if (reviewItem!!.mDeliveryGpoint == 0) View.GONE else View.VISIBLE
                // The on look needs both the review's flag and a logged-in user, so logged-out
                // users always see the default button.
                if (reviewItem!!.mIsRecommended && UserPreference.isLogined()) {
                    updateRecommendState(true)
                } else {
                    updateRecommendState(false)
                }
                reportedMessageView.setVisibility(if (isLike || reviewItem!!.mIsDisplay) View.GONE else View.VISIBLE)
                AccessibilityHelper.update(this)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Partial rebind that leaves reviewItem untouched and ignores the payload contents; it only
     * refreshes the count text and the recommend look from the item passed in.
     */
    override fun setDataPayload(item: Item<*>, payloads: List<Any>?) {
        val data = item.data
        if (data !is MyReviewItem) {
            return
        }
        val reviewItem = data
        recommendCountView.text = formatRecommendCount(reviewItem.mRecommendCount)
        if (reviewItem.mIsRecommended && UserPreference.isLogined()) {
            updateRecommendState(true)
        } else {
            updateRecommendState(false)
        }
    }

    /**
     * The row is described by title and contents. The button description adds a selected phrase
     * when the tag is true and reads the count as displayed, so a capped count is spoken as "99+".
     * A missing tag makes the cast throw, which is caught, and the button description is then left
     * unchanged.
     */
    override fun updateAccessibility(helper: AccessibilityHelper, vararg objs: Any) {
        try {
            if (reviewItem != null) {
                itemView.contentDescription = reviewItem!!.mTitle + " " + reviewItem!!.mContents
                val isTagCheck = recommendLayout.getTag(R.id.photo_review_list_recommend_layout) as Boolean
                val sb = StringBuilder()
                sb.append("좋아요 버튼")
                if (isTagCheck) {
                    sb.append(" 좋아요 선택됨")
                }
                sb.append(" 현재")
                sb.append(" " + recommendCountView.text)
                sb.append("개의 추천이 있습니다")
                recommendLayout.contentDescription = sb.toString()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Inflates the layout without attaching it to parent and hands the same isLike flag to every
     * holder it creates.
     */
    class Creator(var isLike: Boolean) : HolderCreator {
        val layoutRes = R.layout.myreview_review_item_holder
        override fun newInstance(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): ItemViewHolder {
            val itemView = inflater.inflate(layoutRes, parent, false)
            return MyReviewItemHolder(itemView, isLike)
        }
    }

    companion object {
        /**
         * Does nothing when no review is bound or the URL is null or empty. The page gets the
         * title and a modal flag, and launches from MyReviewActivity use
         * ACTIVITY_REQUEST_MY_REVIEW as the request code while any other context uses 0. Failures
         * while launching are swallowed without logging.
         */
        fun openMyReviewPage(holder: MyReviewItemHolder, view: View) {
            if (holder.reviewItem != null) {
                var reviewUrl: String? = null
                try {
                    reviewUrl = holder.buildReviewUrl(holder.reviewItem!!)
                    if (TextUtils.isEmpty(reviewUrl)) {
                        return
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    return
                }
                try {
                    val params = mutableMapOf<String, Any>()
                    params.put("title", holder.detailTitle)
                    params.put("isModal", true)
                    Mover.Builder(view.context)
                        .setLaunchType(LaunchType.MYTMON_WEB_PAGE)
                        .setLaunchId(reviewUrl)
                        .setParams(params)
                        .build()
                        .move(if (view.context is MyReviewActivity)
                        Tmon.ACTIVITY_REQUEST_MY_REVIEW else 0)
                } catch (e: Exception) {
                }
            }
        }

        /**
         * Logged-out users are sent to LoginActivity and no request is made. Otherwise the tag
         * gives the shown state, and the request asks for the opposite state. Owners get a toast
         * instead of a request only when trying to turn a recommendation on, so an owner can still
         * remove one already shown as on.
         */
        fun onRecommendClick(itemView: View, holder: MyReviewItemHolder, view: View) {
            if (!UserPreference.isLogined()) {
                itemView.context?.startActivity(Intent(itemView.context, LoginActivity::class.java))
                return
            }
            try {
                if (holder.reviewItem != null) {
                    val isTagCheck = view.getTag(R.id.photo_review_list_recommend_layout) as Boolean
                    if (!isTagCheck && holder.reviewItem!!.mIsOwner) {
                        UIUtils.showReviewToast(itemView.context, itemView.context.getString(R.string.review_info_like_for_mine))
                        return
                    }
                    // The clicked review is captured so the reply updates that object even if the
                    // holder is rebound to another review before the reply arrives.
                    val clickedItem = holder.reviewItem!!
                    val api = ReviewRecommendationApi(!isTagCheck, holder.reviewItem!!.mReviewNo)
                    api.setOnResponseListener(object : OnResponseListener<RecommendationResponse> {
                        override fun onErrorResponse(error: VolleyError) {
                            try {
                                // No state changed before the request, so on error the pre-click
                                // state is redrawn, unless the holder now shows another review.
                                if (holder.reviewItem === clickedItem) {
                                    holder.updateRecommendState(isTagCheck)
                                    AccessibilityHelper.update(holder)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        // A null result changes nothing. Otherwise the model's flag, and its count
                        // when mData is an Int, are updated; the views change only if this holder
                        // still shows the clicked review. The toast and the accessibility refresh
                        // happen either way.
                        override fun onResponse(result: RecommendationResponse?) {
                            if (result != null) {
                                try {
                                    clickedItem.mIsRecommended = !isTagCheck
                                    if (result.mData is Int) {
                                        clickedItem.mRecommendCount = result.mData
                                    }
                                    if (holder.reviewItem === clickedItem) {
                                        holder.updateRecommendState(!isTagCheck)
                                        if (result.mData is Int) {
                                            holder.recommendCountView.text = holder.formatRecommendCount(result.mData)
                                        }
                                    }
                                    if (view.context != null) {
                                        UIUtils.showReviewRecommendStateAlertToast(view.context, !isTagCheck)
                                    }
                                    AccessibilityHelper.update(holder)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    })
                    // Nothing on screen changes before a callback runs, so the button keeps its
                    // pre-click look while the request is pending.
                    api.send()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
