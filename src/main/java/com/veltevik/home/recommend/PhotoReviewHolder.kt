/*
 * Shows a recommend-tab section of two photo reviews side by side, each with an image, title,
 * text, star rating and a recommend toggle, plus a header and a view-more button. setData keeps
 * the section data, and bindChildren fills the two slots from review-type children and records
 * which slot holds each review number. updateRecommendCount then fetches live recommend state for
 * those reviews and enables their buttons, while loadReviewCount fetches a count for the button
 * text. Tapping a recommend button logs in or sends a recommend/cancel request, tapping a card
 * opens the review detail, and a bus event restyles a slot changed elsewhere; all paths share the
 * slot-indexed arrays.
 */
package com.veltevik.home.recommend

import android.annotation.SuppressLint
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView

import com.android.volley.VolleyError
import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.analytics.analyst.ta.TmonAnalystEventName
import com.veltevik.analytics.analyst.ta.TmonAnalystEventType
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.api.photoreview.DetailPhotoReviewRecommendControlApi
import com.veltevik.api.photoreview.DetailPhotoReviewRecommendControlApi.CallApiType
import com.veltevik.api.photoreview.PhotoReviewReviewInfoApi
import com.veltevik.api.recommend.GetPhotoReviewCountApi
import com.veltevik.api.recommend.data.RecommendTabBaseData
import com.veltevik.api.recommend.data.RecommendTabPhotoReviewCountData
import com.veltevik.api.recommend.data.type.ViewType
import com.veltevik.busevent.BusEventListener
import com.veltevik.busevent.BusEventProvider
import com.veltevik.busevent.event.user.UserEvent
import com.veltevik.busevent.event.user.UserEventCode
import com.veltevik.common.api.base.OnResponseListener
import com.veltevik.common.data.DealItem
import com.veltevik.home.photoreview.activity.ReviewInfo
import com.veltevik.home.photoreview.data.PhotoReviewPriceInfo
import com.veltevik.home.photoreview.data.model.PhotoReviewListData
import com.veltevik.home.photoreview.data.model.PhotoReviewRecommendStatus
import com.veltevik.home.photoreview.data.model.PhotoReviewReviewInfo
import com.veltevik.live.utils.DisplayUtil
import com.veltevik.login.activity.LoginActivity
import com.veltevik.preferences.Preferences
import com.veltevik.preferences.UserPreference
import com.veltevik.tmoncommon.Tmon
import com.veltevik.tmoncommon.util.TmonNumberUtils
import com.veltevik.util.DIPManager
import com.veltevik.util.UIUtils
import com.veltevik.view.AsyncImageView
import com.veltevik.view.rating.RatingWithTextView

import java.lang.ref.WeakReference

import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.imageResource

/**
 * Serves as the click listener for the two review cards and as a bus listener for UserEvent
 * refresh events.
 */
class PhotoReviewHolder(itemView: View) : ItemViewHolder(itemView), View.OnClickListener,
    BusEventListener<UserEvent> {
    /**
     * These arrays are parallel: index 0 and 1 are the two review slots, matching the tags set on
     * the child views in init.
     */
    private val childViews = arrayOfNulls<View>(2)
    private val recommendLayouts = arrayOfNulls<View>(2)
    private val imageContainers = arrayOfNulls<View>(2)
    private val photoImages = arrayOfNulls<AsyncImageView>(2)
    private val multiImageIcons = arrayOfNulls<ImageView>(2)
    private val titles = arrayOfNulls<TextView>(2)
    private val descriptions = arrayOfNulls<TextView>(2)
    private val ratingViews = arrayOfNulls<RatingWithTextView>(2)
    private val recommendIcons = arrayOfNulls<ImageView>(2)
    private val recommendCounts = arrayOfNulls<TextView>(2)
    /**
     * Filled by bindChildren and read by both click listeners; a slot stays null until a review
     * has been bound to it.
     */
    private val reviewItems = arrayOfNulls<PhotoReviewListData>(2)
    /**
     * Set only in setData, so the listeners, loadReviewCount and onHandleEvent all need setData to
     * have run first.
     */
    private lateinit var data: RecommendTabBaseData
    /**
     * The child picked by bindChildren whose title feeds the view-more button text, both in
     * setData and in the count response.
     */
    private var buttonAreaData: RecommendTabBaseData? = null
    /**
     * The weak reference is read straight back into the strong data field in setData.
     */
    private lateinit var dataRef: WeakReference<RecommendTabBaseData>
    private var photoReviewCountText: TextView? = null
    private var viewMoreView: View? = null
    private var titleHeader: View? = null
    private var titleHeaderText: TextView? = null

    /**
     * Lands using the section's landing info, then stores the click time in whole seconds as a
     * string, which loadReviewCount sends on the next bind. Analytics are sent only when a landing
     * type exists, with review number 0 so no review dimension is added.
     */
    @SuppressLint("UseSparseArrays") private val viewMoreClickListener = View.OnClickListener {
        HomeLandingUtil.moveByLandingType(itemView.context, data, null)
        Preferences.setPhotoReviewClickTime((System.currentTimeMillis() / 1000).toString())
        if (data.landingType != null) {
            trackClick(0, TmonAnalystEventType.REVIEW_LIST, "포토리뷰더보기")
        }
    }

    /**
     * The tag under R.id.recommend_count is the state shown by updateRecommendView, which decides
     * between recommend and cancel. The tag under R.id.recommend_layout is the slot index set in
     * init.
     */
    @SuppressLint("UseSparseArrays") private val recommendClickListener = View.OnClickListener { view ->
        if (!UserPreference.isLogined()) {
            // A logged-out user is sent to login instead, using the first layout's context to
            // start the activity.
            recommendLayouts[0]!!.context.startActivity(Intent(recommendLayouts[0]!!.context, LoginActivity::class.java))
        } else {
            val curRecommendStatus = view.getTag(R.id.recommend_count) as Boolean
            val layoutIndex = view.getTag(R.id.recommend_layout) as Int
            val item = reviewItems[layoutIndex]
            val viewInfo = item!!.viewInfo
            val reviewInfoObj = ReviewInfo()
            // The request needs only the review number, passed as a string.
            reviewInfoObj.reviewNo = viewInfo.reviewNo.toString()
            requestRecommend(reviewInfoObj, curRecommendStatus, layoutIndex)
        }
    }

    init {
        photoReviewCountText = itemView.findViewById(R.id.photo_review_count_txt)
        titleHeader = itemView.findViewById(R.id.photo_review_title_header)
        titleHeaderText = itemView.findViewById(R.id.photo_review_title_header_txt)
        viewMoreView = itemView.findViewById(R.id.today_deal_item_photo_review_view_more)

        // Any exception from subscribing is swallowed, so the holder is still built, just without
        // bus refreshes.
        try {
            BusEventProvider.getInstance().subscribe(this)
        } catch (e: Exception) {
        }

        // Both the view-more view and the header title use the same listener, so either one lands
        // in the same place.
        viewMoreView = itemView.findViewById<View>(R.id.today_deal_item_photo_review_view_more)
        viewMoreView!!.setOnClickListener(viewMoreClickListener)
        titleHeader = itemView.findViewById(R.id.photo_review_title_header)
        titleHeader!!.setOnClickListener(viewMoreClickListener)
        titleHeaderText = itemView.findViewById(R.id.photo_review_title_header_txt)
        photoReviewCountText = itemView.findViewById(R.id.photo_review_count_txt)

        // A ViewStub replaces itself with its layout on inflate, so each stub is inflated exactly
        // once, here, and the returned views are kept.
        childViews[0] = (itemView.findViewById<View>(R.id.today_deal_item_photo_review_child_item1) as ViewStub).inflate()
        childViews[1] = (itemView.findViewById<View>(R.id.today_deal_item_photo_review_child_item2) as ViewStub).inflate()
        // These plain tags are read back in onClick as the index into reviewItems.
        childViews[0]!!.tag = 0
        childViews[1]!!.tag = 1
        childViews[0]!!.setOnClickListener(this)
        childViews[1]!!.setOnClickListener(this)

        recommendLayouts[0] = childViews[0]!!.findViewById<View>(R.id.recommend_layout)
        recommendLayouts[1] = childViews[1]!!.findViewById<View>(R.id.recommend_layout)

        // Keyed tags hold the slot index for recommendClickListener, separate from the plain card
        // tags above.
        recommendLayouts[0]!!.setTag(R.id.recommend_layout, 0)
        recommendLayouts[1]!!.setTag(R.id.recommend_layout, 1)
        recommendLayouts[0]!!.setOnClickListener(recommendClickListener)
        recommendLayouts[1]!!.setOnClickListener(recommendClickListener)

        // The buttons stay disabled until the review-info response in updateRecommendCount enables
        // each slot whose review came back.
        setButtonsEnabled(false)

        imageContainers[0] = childViews[0]!!.findViewById(R.id.image_view_container)
        imageContainers[1] = childViews[1]!!.findViewById(R.id.image_view_container)
        photoImages[0] = childViews[0]!!.findViewById(R.id.photo_review_img)
        photoImages[1] = childViews[1]!!.findViewById<View>(R.id.photo_review_img) as AsyncImageView
        multiImageIcons[0] = childViews[0]!!.findViewById(R.id.multi_img_icon)
        multiImageIcons[1] = childViews[1]!!.findViewById(R.id.multi_img_icon)
        titles[0] = childViews[0]!!.findViewById(R.id.photo_review_title)
        titles[1] = childViews[1]!!.findViewById<View>(R.id.photo_review_title) as TextView
        descriptions[0] = childViews[0]!!.findViewById<View>(R.id.photo_review_discription) as TextView
        descriptions[1] = childViews[1]!!.findViewById<View>(R.id.photo_review_discription) as TextView
        ratingViews[0] = childViews[0]!!.findViewById<View>(R.id.photo_review_rating_view) as RatingWithTextView
        ratingViews[1] = childViews[1]!!.findViewById<View>(R.id.photo_review_rating_view) as RatingWithTextView
        recommendIcons[0] = childViews[0]!!.findViewById<View>(R.id.recommend_icon) as ImageView
        recommendIcons[1] = childViews[1]!!.findViewById<View>(R.id.recommend_icon) as ImageView
        recommendCounts[0] = childViews[0]!!.findViewById<View>(R.id.recommend_count) as TextView
        recommendCounts[1] = childViews[1]!!.findViewById<View>(R.id.recommend_count) as TextView

        // Two square images share the screen width minus 38dp. For example, a 1080px screen at
        // density 3 gives (1080 − 114) / 2 = 483px. A result below 1 falls back to 161dp.
        var imageWidth = (DisplayUtil.getDisPlayWidthPixel(itemView) - DIPManager.dp2px(38.0f)) / 2
        if (imageWidth < 1) {
            imageWidth = DIPManager.dp2px(161.0f)
        }
        // Width and height are set to the same value, so each image container is square.
        imageContainers[0]!!.layoutParams.width = imageWidth
        imageContainers[0]!!.layoutParams.height = imageWidth
        imageContainers[1]!!.layoutParams.width = imageWidth
        imageContainers[1]!!.layoutParams.height = imageWidth
    }

    /**
     * Caps the display at "999+": 999 shows "999" and 1000 shows "999+".
     */
    private fun formatRecommendCount(recommendCount: Int): String {
        if (recommendCount > 999) return "999+"
        return recommendCount.toString()
    }

    /**
     * Reads title from the section's JSON tree, where a missing field gives empty text. The regex
     * strips simple tags such as <b>, </b>, <br/> or <font color="x">, so "<b>Best</b> pick"
     * becomes "Best pick". Any literal "null" substring is then removed, even inside longer text.
     */
    val cleanTitle: String
        get() {
            val viewInfo = data.viewInfo
            val title = viewInfo.path("title").asText()
            val clean = title.replace("<(/)?([a-zA-Z]*)(\\s[a-zA-Z]*=[^>]*)?(\\s)*(/)?>".toRegex(), "")
            var refinedClean = clean
            if (!TextUtils.isEmpty(clean)) {
                refinedClean = clean.replace("null", "")
            }
            return refinedClean
        }

    /**
     * A currently recommended review gets a cancel call and any other review gets a recommend
     * call. The response's previous status is inverted to get the new state: previous true means
     * the review is now unrecommended. A null response or an error leaves the slot unchanged.
     */
    private fun requestRecommend(reviewInfoObj: ReviewInfo, recommendStatus: Boolean, layoutIndex: Int) {
        val api = DetailPhotoReviewRecommendControlApi(reviewInfoObj, if (recommendStatus) CallApiType.CANCEL_RECOMMEND else CallApiType.REVIEW_RECOMMEND, recommendStatus)
        api.setOnResponseListener(object : OnResponseListener<PhotoReviewRecommendStatus?> {
            override fun onResponse(recommendStatus: PhotoReviewRecommendStatus?) {
                if (recommendStatus != null) updateRecommendState(layoutIndex, !recommendStatus.isPreviousRecommendStatus, recommendStatus.recommendCount)
            }

            override fun onErrorResponse(error: VolleyError) {}
        })
        api.send(itemView.context)
    }

    /**
     * Sends the stored last click time and the landing target, which is converted through its
     * string form to a long. A count above 99 shows "99+": "120" gives "Title (99+)", "5" gives
     * "Title (5)", and "0" leaves just the title. This needs buttonAreaData from bindChildren.
     */
    private fun loadReviewCount() {
        val photoReviewClickTime = Preferences.getPhotoReviewClickTime()
        val targetId = TmonNumberUtils.toLong(data.landingInfo["target"].toString())
        val getPhotoReviewCountApi = GetPhotoReviewCountApi(photoReviewClickTime, targetId)
        getPhotoReviewCountApi.setOnResponseListener(object : OnResponseListener<RecommendTabPhotoReviewCountData> {
            override fun onResponse(result: RecommendTabPhotoReviewCountData) {
                if (!TextUtils.isEmpty(result.data)) {
                    val contString = result.data
                    val count = Integer.valueOf(result.data)
                    val titleName = buttonAreaData!!.viewInfo.path("title").asText()
                    if (count > 0) {
                        val shownCount = if (count > 99) "99+" else contString
                        photoReviewCountText!!.text = "$titleName ($shownCount)"
                    } else {
                        photoReviewCountText!!.text = titleName
                    }
                }
            }

            override fun onErrorResponse(error: VolleyError) {}
        })
        getPhotoReviewCountApi.send(this)
    }

    /**
     * Joins the review numbers with commas into one path parameter, so {"101"→0, "205"→1} becomes
     * "101,205", in HashMap iteration order. An empty map sends nothing and leaves both buttons
     * disabled.
     */
    private fun updateRecommendCount(reviewIds: HashMap<String, Int>) {
        if (reviewIds.size == 0) {
            return
        }
        val builder = StringBuilder()
        for (key in reviewIds.keys) {
            if (builder.length > 0) builder.append(",")
            builder.append(key)
        }
        val apiPathParam = builder.toString()
        val api = PhotoReviewReviewInfoApi(apiPathParam)
        api.setOnResponseListener(object : OnResponseListener<PhotoReviewReviewInfo?> {
            override fun onResponse(info: PhotoReviewReviewInfo?) {
                if (info != null) {
                    val data = info.data
                    if (data != null) for (reviewInfo in data) {
                        // Maps each returned review back to its slot. Only reviews the server
                        // returns get their button enabled; a null position is ignored by
                        // updateRecommendView.
                        val position = reviewIds[reviewInfo.reviewNo.toString()]
                        if (position != null) recommendLayouts[position]?.isEnabled = true
                        updateRecommendView(position, reviewInfo.recommend, reviewInfo.recommendCount)
                    }
                }
            }

            override fun onErrorResponse(error: VolleyError) {}
        })
        api.send(itemView.context)
    }

    /**
     * The ord value is 1-based, so listIndex 0 is sent as 1. The review_srl dimension is added
     * only for positive review numbers, which leaves it off view-more clicks that pass 0.
     */
    private fun trackClick(reviewNo: Int, eventType: String, area: String) {
        val eventObject = TmonAnalystEventObject()
        eventObject.setEvent(TmonAnalystEventName.CLICK)
                .setEventType(eventType)
                .setArea(area)
                .setOrd(data.listIndex + 1)
        if (reviewNo > 0) {
            eventObject.addEventDimension("review_srl", reviewNo.toString() + "")
        }
        TmonAnalystHelper.tracking(eventObject)
    }

    /**
     * Null slots are skipped, so this is harmless before the layouts are looked up.
     */
    private fun setButtonsEnabled(enabled: Boolean) {
        if (recommendLayouts[0] != null) {
            recommendLayouts[0]!!.isEnabled = enabled
        }
        if (recommendLayouts[1] != null) {
            recommendLayouts[1]!!.isEnabled = enabled
        }
    }

    /**
     * Used by both the recommend response and the bus event, so both restyle the slot, set its
     * accessibility text and show the state toast. The content description is empty when
     * recommended and the not-recommended message otherwise.
     */
    private fun updateRecommendState(layoutIndex: Int, currentRecommendStatus: Boolean, recommendCount: Int) {
        updateRecommendView(layoutIndex, currentRecommendStatus, recommendCount)
        val v = recommendLayouts[layoutIndex]
        if (v != null) {
            val desText = if (currentRecommendStatus) "" else itemView.context.getString(R.string.review_recommend_description_not_recommend_message)
            v.contentDescription = desText
        }
        UIUtils.showReviewRecommendStateAlertToast(itemView.context, currentRecommendStatus)
    }

    /**
     * Review-type children fill the slots in order, starting at 0, and reviewIds maps each review
     * number string to its slot. For children [review, review, button], the button is reached with
     * photoIndex 2, so buttonAreaData becomes childList[2]. With no non-review child, layoutIndex
     * stays 0 and the first child is used.
     */
    private fun bindChildren(childList: List<RecommendTabBaseData?>) {
        val reviewIds = HashMap<String, Int>()
        var photoIndex = 0
        var layoutIndex = 0
        for (child in childList) {
            if (child!!.viewType == ViewType.RT_PHOTO_REVIEW_GROUP_ITEM.type) {
                // Converts the child's JSON tree into a DealItem with the shared mapper.
                val viewInfo = Tmon.getJsonMapper().treeToValue(child.viewInfo, DealItem::class.java)
                val item = PhotoReviewListData()
                item.viewInfo = viewInfo
                reviewItems[photoIndex] = item
                photoImages[photoIndex]!!.setUrl(viewInfo.mainImageUrl)
                // The multi-image icon shows only when the review has more than one image URL.
                if (viewInfo.imageUrls.size > 1) {
                    multiImageIcons[photoIndex]!!.visibility = View.VISIBLE
                } else {
                    multiImageIcons[photoIndex]!!.visibility = View.GONE
                }
                titles[photoIndex]!!.text = viewInfo.dealTitle
                descriptions[photoIndex]!!.text = viewInfo.reviewContent
                val reviewObj = viewInfo.review
                ratingViews[photoIndex]!!.setUpStars(reviewObj.dealAveragePoint.toFloat())
                reviewIds[viewInfo.reviewNo.toString()] = photoIndex
                photoIndex++
                continue
            }
            // a non-review child is looked up by the number of reviews bound before it
            layoutIndex = photoIndex
        }
        // Sent once after the loop, so a single request covers both bound reviews.
        updateRecommendCount(reviewIds)
        // The child picked here supplies the button title read in setData and loadReviewCount.
        buttonAreaData = childList[layoutIndex]
    }

    /**
     * The highlighted style needs both a recommended review and a logged-in user, so a logged-out
     * user always sees the default style. The shown state is stored in the layout tag, where the
     * click listener reads it to choose cancel or recommend.
     */
    private fun updateRecommendView(position: Int?, isRecommended: Boolean, recommendCount: Int) {
        if (position == null) {
            return
        }
        var textColor = R.color.ux_std_tmon_sub_gray_04
        var backgroundResource = R.drawable.home_ref_default_img_v46
        var iconResource = R.drawable.home_ref_default_ic_v46
        var recommendedState = false

        if (isRecommended && UserPreference.isLogined()) {
            textColor = R.color.ux_std_tmon_main_orange_01
            backgroundResource = R.drawable.home_ref_on_img_v46
            iconResource = R.drawable.home_ref_on_ic_v46
            recommendedState = true
        }
        recommendCounts[position]?.textColorResource = textColor
        recommendLayouts[position]?.backgroundResource = backgroundResource
        recommendIcons[position]?.imageResource = iconResource
        recommendLayouts[position]?.setTag(R.id.recommend_count, recommendedState)

        val recommendCountStr = formatRecommendCount(recommendCount)
        recommendCounts[position]?.text = recommendCountStr
    }

    /**
     * The card's plain tag is its slot index. The DealItem fields are copied into the slot's
     * PhotoReviewListData before opening the detail screen. setLaunchData runs after launch type,
     * target, review number, main deal number and deal name are set.
     */
    override fun onClick(clickView: View) {
        val clickListIndex = clickView.tag as Int
        val photoReviewItem = reviewItems[clickListIndex]
        val viewInfo = photoReviewItem!!.viewInfo
        photoReviewItem.launch = viewInfo.launchType
        // Here the landing target is cast directly to Int, while loadReviewCount parses it from
        // its string form.
        photoReviewItem.target = data.landingInfo["target"] as Int
        photoReviewItem.reviewNo = viewInfo.reviewNo
        photoReviewItem.mainDealNo = viewInfo.mainDealNo
        photoReviewItem.dealName = viewInfo.dealTitle
        photoReviewItem.setLaunchData()

        
        // Null options are skipped, so names and numbers stay in matching order. Both lists are
        // set only when the review has options.
        if (viewInfo.photoReviewOptions != null) {
            val optionNames = ArrayList<String>()
            val optionNos = ArrayList<Long>()
            for (reviewOption in viewInfo.photoReviewOptions) {
                if (reviewOption == null) continue
                optionNames.add(reviewOption.title)
                optionNos.add(reviewOption.optionNo.toLong())
            }
            photoReviewItem.optionDealTitle = optionNames
            photoReviewItem.optionDealNo = optionNos
        }
        
        photoReviewItem.memberNo = viewInfo.memberNo.toLong()
        photoReviewItem.userName = viewInfo.memberId
        photoReviewItem.memberGrade = viewInfo.memberGrade
        // The rating score and the average are both taken from the same deal average and
        // truncated, so 4.7 becomes 4. Delivery works the same way.
        photoReviewItem.itemRatingScore = viewInfo.review.dealAveragePoint.toInt()
        photoReviewItem.dealAveragePoint = viewInfo.review.dealAveragePoint.toInt()
        photoReviewItem.deliveryRatingScore = viewInfo.review.deliveryAveragePoint.toInt()
        photoReviewItem.deliveryAveragePoint = viewInfo.review.deliveryAveragePoint.toInt()
        photoReviewItem.reviewMessage = viewInfo.reviewContent
        photoReviewItem.images = viewInfo.imageUrls
        photoReviewItem.thumbNailUrl = viewInfo.upperStickerImageUrl
        photoReviewItem.recommendCount = viewInfo.recommendCount
        photoReviewItem.reportCount = viewInfo.reportCount
        photoReviewItem.date = viewInfo.created
        val priceInfo = PhotoReviewPriceInfo()

        // The price info is attached only when the review carries one, and discount name and unit
        // only when a discount name exists.
        if (viewInfo.getPriceInfo() != null) {
            priceInfo.discountRate = viewInfo.getPriceInfo().getDiscountRate()
            priceInfo.originalPrice = viewInfo.getPriceInfo().getOriginalPrice()
            priceInfo.price = viewInfo.getPriceInfo().getPrice()

            if (viewInfo.getPriceInfo().getDiscountName() != null) {
                priceInfo.discountDisplayName = viewInfo.getPriceInfo().getDiscountName().getName()
                priceInfo.discountDisplayUnit = viewInfo.getPriceInfo().getDiscountName().getUnit()
            }

            photoReviewItem.priceInfo = priceInfo
        }

        photoReviewItem.mainDealImage = viewInfo.mainDealImage
        // Opens the detail screen first, then tracks the click with the review number, which adds
        // the review_srl dimension when it is positive.
        HomeLandingUtil.movePhotoReviewDetail(itemView.context, photoReviewItem)
        val reviewNo = photoReviewItem.reviewNo
        trackClick(reviewNo, TmonAnalystEventType.REVIEW, "포토리뷰")
    }

    /**
     * Only the photo-review refresh code is delivered to onHandleEvent.
     */
    override fun onSubscribeCode(): IntArray {
        return intArrayOf(UserEventCode.PHOTO_REVIEW_DATA_REFRESH_ITEM.code)
    }

    /**
     * The order matters here. data is set before bindChildren, and bindChildren chooses
     * buttonAreaData before the button text is read. loadReviewCount runs last and overwrites the
     * text once its count arrives.
     */
    override fun setData(dataObj: Item<*>) {
        dataRef = WeakReference(dataObj.data as RecommendTabBaseData)
        data = dataRef.get()!!
        bindChildren(data.children)
        titleHeaderText!!.text = cleanTitle
        // An empty button title falls back to a fixed label; otherwise literal "null" text is
        // removed from it.
        val buttonTitle: String = if (TextUtils.isEmpty(buttonAreaData!!.viewInfo.path("title").asText())) {
            "추천 상품 더보기"
        } else {
            buttonAreaData!!.viewInfo.path("title").asText().replace("null", "")
        }
        photoReviewCountText!!.text = buttonTitle
        loadReviewCount()
    }

    /**
     * The first event parameter is a PhotoReviewListData. Its slot is found by matching mainDealNo
     * against each review child. The counter matches the slot indices from bindChildren, because
     * both walk only review children in the same order.
     */
    override fun onHandleEvent(event: UserEvent) {
        val objs = event.params
        val recommendReviewData = objs[0] as PhotoReviewListData
        var i = 0
        // Only the first child with a matching mainDealNo is updated. i counts review children
        // only.
        for (child in data.children) {
            if (child!!.viewType == ViewType.RT_PHOTO_REVIEW_GROUP_ITEM.type) {
                val viewInfo = Tmon.getJsonMapper().treeToValue(child.viewInfo, DealItem::class.java)
                val reviewNo = viewInfo.mainDealNo
                if (reviewNo == recommendReviewData.mainDealNo) {
                    updateRecommendState(i, recommendReviewData.isRecommended, recommendReviewData.recommendCount)
                    break
                }
                i++
            }
        }
    }

    /**
     * Builds holders by inflating the section layout without attaching it to the parent.
     */
    class Creator : HolderCreator {
        val layoutId = R.layout.today_deal_item_photo_review
        override fun newInstance(inflater: LayoutInflater?, parent: ViewGroup?): ItemViewHolder {
            lateinit var view: View
            inflater?.let { view = it.inflate(layoutId, parent, false) }
            return PhotoReviewHolder(view)
        }
    }

}
