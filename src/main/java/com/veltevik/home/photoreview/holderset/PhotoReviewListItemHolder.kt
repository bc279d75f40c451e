/*
 * Binds one review card in a photo review list and handles its recommend button. Widget lookups
 * and the two click listeners are set up once per holder in init, and setData is then called with
 * a new Parameter on each bind. Because the listeners read the holder's current param and data
 * when clicked, they follow whatever item was bound last. The recommend button keeps its current
 * on/off state as a view tag. requestRecommend reads that tag to choose between recommending and
 * cancelling, then redraws the button and count from the server response.
 */
package com.veltevik.home.photoreview.holderset

import android.content.Intent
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
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.api.photoreview.DetailPhotoReviewRecommendControlApi
import com.veltevik.common.api.base.Api
import com.veltevik.common.api.base.OnResponseListener
import com.veltevik.home.photoreview.activity.ReviewInfo
import com.veltevik.home.photoreview.data.model.PhotoReviewListData
import com.veltevik.home.photoreview.data.model.PhotoReviewRecommendStatus
import com.veltevik.login.activity.LoginActivity
import com.veltevik.preferences.UserPreference
import com.veltevik.util.AccessibilityHelper
import com.veltevik.util.UIUtils
import com.veltevik.view.AsyncImageView
import com.veltevik.view.CharacterWrapTextView
import com.veltevik.view.rating.RatingWithTextView
import com.veltevik.view.recyclerview.HeteroItemTouchListener

/**
 * 상품상세 리뷰 리스트 클래스입니다.
 *
 */
class PhotoReviewListItemHolder(itemView: View) : ItemViewHolder(itemView), HeteroItemTouchListener.OnItemTapListener {
    private val parentLayout: View
    private val thumb: AsyncImageView
    private val multiThumbIcon: ImageView
    private val dealName: CharacterWrapTextView
    private val reviewMessage: TextView
    private val itemScore: RatingWithTextView
    private val deliveryScore: RatingWithTextView
    private val recommendLayout//추천 레이아웃
            : View
    private val recommendIcon//추천 아이콘
            : ImageView
    private val recommendCountView//추천수 표시
            : TextView
    /**
     * Set on every bind by setData; the click handlers read it, so they must not fire before the
     * first bind.
     */
    private lateinit var param: Parameter
    private lateinit var data: PhotoReviewListData
    /**
     * Returns false for every tap; card and recommend clicks go through the view listeners
     * instead.
     */
    override fun onItemClick(touchContext: HeteroItemTouchListener.TouchContext): Boolean {
        return false
    }

    /**
     * 위젯들 세팅
     */
    private fun setWidget() {
        dealName.findLastStringType(data.dealName)
        thumb.setImageThumNailMode(true)
        val imageData = data.getMainImageData()
        if (imageData != null) {
            thumb.setUrl(imageData.reviewImage)
            // The URL is set whenever image data exists, but the image size is applied only when
            // both dimensions pass this check.
            if (imageData.width > -2 && imageData.height > -2) {
                thumb.setImageSize(imageData.width, imageData.height)
            }
        }
        // A delivery average of 0 hides the delivery rating, though its stars are still set.
        deliveryScore.setVisibility(if (data.deliveryAveragePoint == 0) View.GONE else View.VISIBLE)
        deliveryScore.setUpStars(data.deliveryAveragePoint.toFloat())
        itemScore.setUpStars(data.dealAveragePoint.toFloat())
        dealName.setText(data.dealName)
        multiThumbIcon.setVisibility(if (data.isMultipleImage()) View.VISIBLE else View.GONE)
        reviewMessage.setText(data.reviewMessage)
        AccessibilityHelper.update(this, data.dealName + "\n" + data.reviewMessage)
    }

    override fun setData(item: Item<*>) {
        // The item's data must be a Parameter, or this cast throws ClassCastException.
        val param: Parameter = item.data as Parameter
        setData(param)
    }

    private fun setData(param: Parameter) {
        this.param = param
        data = param.data
        setWidget()
        // Replaced on each bind, so the card click always acts on the current data.
        parentLayout.setOnClickListener { view: View -> onCardClick(this@PhotoReviewListItemHolder, view) }
        // The recommended look is shown only to logged-in users, so a logged-out user sees the
        // default state even when the data marks the review as recommended.
        setRecommendState(data.isRecommended && UserPreference.isLogined())
        recommendCountView.setText(formatCount(data.recommendCount))
    }

    override fun updateAccessibility(helper: AccessibilityHelper, vararg objects: Any) {
        super.updateAccessibility(helper, *objects)
        // Expects the first object to be a View and the second to supply the guide text; a missing
        // or wrong argument is swallowed by the catch.
        try {
            helper.setExtraGuideDescription(objects.get(0) as View,
                    objects.get(1).toString(),
                    objects.get(1).toString())
        } catch (e: Exception) {
        }
    }

    /**
     * 리뷰 추천 상태
     */
    private fun setRecommendState(recommend: Boolean, isShowToast: Boolean = false) {
        if (recommend) {
            recommendCountView.setTextColor(ContextCompat.getColor(itemView.context, R.color.ux_std_tmon_main_orange_01))
            recommendLayout.setBackgroundResource(R.drawable.home_ref_on_img_v46)
            recommendIcon.setImageResource(R.drawable.home_ref_on_ic_v46)
            // This tag records the current state, and requestRecommend reads it back to decide
            // whether the next tap cancels or recommends.
            recommendLayout.setTag(R.id.photo_review_list_recommend_layout, true)
            recommendLayout.contentDescription = ""
        } else {
            recommendCountView.setTextColor(ContextCompat.getColor(itemView.context, R.color.ux_std_tmon_sub_gray_04))
            recommendLayout.setBackgroundResource(R.drawable.home_ref_default_img_v46)
            recommendIcon.setImageResource(R.drawable.home_ref_default_ic_v46)
            recommendLayout.setTag(R.id.photo_review_list_recommend_layout, false)
            recommendLayout.contentDescription = itemView.context.getString(R.string.review_recommend_description_not_recommend_message)
        }
        // Only the server-response path passes true, so binding a card never shows a toast.
        if (isShowToast) {
            UIUtils.showReviewRecommendStateAlertToast(itemView.context, recommend)
        }
    }

    /**
     * 추천 카운트 포멧
     */
    private fun formatCount(recommendCount: Int): String {
        // Caps the shown count, for example 150 gives "99+" while 99 gives "99".
        return if (recommendCount > 99) "99+" else recommendCount.toString()
    }

    /**
     * 추천 api 요청
     *
     * @param recommendV 추천 레이아웃
     */
    private fun requestRecommend(recommendV: View) {
        // A logged-out user is sent to LoginActivity, and no request is made.
        if (!UserPreference.isLogined()) {
            val intent: Intent = Intent(recommendLayout.getContext(), LoginActivity::class.java)
            recommendLayout.getContext().startActivity(intent)
            return
        }
        val isPreRecommend: Boolean = recommendV.getTag(R.id.photo_review_list_recommend_layout) as Boolean
        val data: PhotoReviewListData = this.data
        val reviewInfo = ReviewInfo()
        reviewInfo.reviewNo = data.reviewNo.toString()
        // A true tag sends CANCEL_RECOMMEND and a false tag sends REVIEW_RECOMMEND, with the
        // previous state also passed along.
        val api: Api<PhotoReviewRecommendStatus> = DetailPhotoReviewRecommendControlApi(reviewInfo,
                if (isPreRecommend) DetailPhotoReviewRecommendControlApi.CallApiType.CANCEL_RECOMMEND else DetailPhotoReviewRecommendControlApi.CallApiType.REVIEW_RECOMMEND, isPreRecommend)
        api.setOnResponseListener(object : OnResponseListener<PhotoReviewRecommendStatus?> {
            override fun onResponse(photoReviewRecommendStatus: PhotoReviewRecommendStatus?) {
                if (photoReviewRecommendStatus != null) {
                    // The new state is the opposite of the previous status reported by the server,
                    // and the count is taken from the response instead of being changed locally. A
                    // null response leaves the card as it was.
                    setRecommendState(!photoReviewRecommendStatus.isPreviousRecommendStatus, true)
                    val recommendCount: String = formatCount(photoReviewRecommendStatus.recommendCount)
                    recommendCountView.setText(recommendCount)
                }
            }

            // Errors are ignored, so the button and count keep their earlier state.
            override fun onErrorResponse(error: VolleyError) {}
        })
        api.send(itemView.context)
    }

    /**
     * 클릭 trakcing
     */
    private fun trackClick() {
        val eventObject: TmonAnalystEventObject = TmonAnalystEventObject()
                .setEvent("click")
                .setEventType("review")
                .addEventDimension("review_srl", data.reviewNo.toString())
                .setArea("리뷰")
                .setOrd(data.dataIndex + 1)
        TmonAnalystHelper.tracking(eventObject)
    }

    init {
        parentLayout = itemView.findViewById(R.id.photo_review_parent_layout)
        thumb = itemView.findViewById(R.id.item_thumb)
        multiThumbIcon = itemView.findViewById(R.id.multi_thumb_icon)
        dealName = itemView.findViewById(R.id.deal_name)
        reviewMessage = itemView.findViewById(R.id.review_message)
        itemScore = itemView.findViewById(R.id.rating_view_item_score)
        deliveryScore = itemView.findViewById(R.id.rating_view_delivery_score)
        recommendLayout = itemView.findViewById(R.id.photo_review_list_recommend_layout)
        recommendIcon = itemView.findViewById(R.id.photo_review_list_recommend_icon)
        recommendCountView = itemView.findViewById(R.id.photo_review_list_recommed_count)
        val disableColor: Int = R.color.ux_std_tmon_sub_gray_02
        itemScore.setTextColor(disableColor)
        deliveryScore.setTextColor(disableColor)
        // Bound only once, because the handler reaches the holder's current data through the
        // holder itself.
        recommendLayout.setOnClickListener(View.OnClickListener { view: View -> onRecommendClick(this@PhotoReviewListItemHolder, view) })
    }

    /**
     * The item payload for this holder, made of the review data and an optional card-click
     * callback.
     */
    internal data class Parameter(
            val data: PhotoReviewListData,
            val itemClickListener: ((view: View) -> Unit)? = null
    ) {
    }

    internal class Creator : HolderCreator {
        val layoutId: Int = R.layout.photo_review_list_item
        /**
         * Inflates without attaching to the parent, so the list can attach the view itself.
         */
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            return PhotoReviewListItemHolder(inflater.inflate(layoutId, parent, false))
        }
    }

    companion object {
        /**
         * 추천 click
         */
        private fun onRecommendClick(holder: PhotoReviewListItemHolder, view: View) {
            holder.requestRecommend(view)
        }

        /**
         * 카드 클릭
         */
        private fun onCardClick(holder: PhotoReviewListItemHolder, view: View) {
            // The bound data is stored on the clicked view before the callback runs, so the
            // callback can read it from the view's tag; click tracking happens even when there is
            // no callback.
            view.tag = holder.data
            if(holder.param.itemClickListener != null) {
                holder.param.itemClickListener?.invoke(view)
            }
            holder.trackClick()
        }
    }
}
