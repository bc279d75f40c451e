/*
 * Binds a card that shows up to two photo reviews from each of two categories in four fixed slots,
 * with slots 0–1 for the first category and 2–3 for the second. The constructor looks up each
 * slot's views once and sizes them. setData then stores both contents, caps each review count at
 * two and runs refreshViews, which wires clicks, sets visibility, fills images, text and ratings,
 * logs one impression per shown review and asks the server for each review's recommend state. That
 * reply, and later recommend toggles, reach the right slot through reviewNoToPosition. Clicks open
 * details, review lists or login and send analytics events, and a bus event re-requests the
 * recommend state.
 */
package com.veltevik.adapter.wishlist.holderset

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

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
import com.veltevik.api.photoreview.PhotoReviewReviewInfoApi
import com.veltevik.busevent.BusEventListener
import com.veltevik.busevent.BusEventProvider
import com.veltevik.busevent.event.user.UserEvent
import com.veltevik.busevent.event.user.UserEventCode
import com.veltevik.common.api.base.OnResponseListener
import com.veltevik.home.photoreview.activity.ReviewInfo
import com.veltevik.home.photoreview.data.PhotoReviewSpecialCategory
import com.veltevik.home.photoreview.data.model.PhotoReviewListData
import com.veltevik.home.photoreview.data.model.PhotoReviewRecommendStatus
import com.veltevik.home.photoreview.data.model.PhotoReviewReviewInfo
import com.veltevik.home.recommend.HomeLandingUtil
import com.veltevik.live.utils.DisplayUtil
import com.veltevik.login.activity.LoginActivity
import com.veltevik.movement.LaunchSubType
import com.veltevik.movement.LaunchType
import com.veltevik.movement.Mover
import com.veltevik.preferences.UserPreference
import com.veltevik.util.DIPManager
import com.veltevik.util.UIUtils
import com.veltevik.view.AsyncImageView
import com.veltevik.view.rating.RatingWithTextView
import com.veltevik.wishlist.common.IFForYouTA
import com.veltevik.wishlist.data.ForYouContentsInfo
import com.veltevik.wishlist.data.ForYouPhotoReviewContents
import com.veltevik.wishlist.data.ForYouTAConst
import com.veltevik.wishlist.data.ForYouViewType

import java.util.ArrayList
import java.util.HashMap

import kotlin.Pair

/**
 * itemView is forced non-null with !!, so the Creator must pass an inflated view; the holder
 * subscribes itself to the user event bus in init and handles only the photo review refresh code.
 */
class ForYouPhotoReviewHolder(itemView: View?) : ItemViewHolder(itemView!!), View.OnClickListener, BusEventListener<UserEvent>, IFForYouTA {
    private var firstCategoryView: TextView? = null
    private var secondCategoryView: TextView? = null

    /**
     * Set only by setData; a null contents hides that category in updateVisibility and turns every
     * per-category loop and click for it into a no-op.
     */
    private var firstContents:ForYouPhotoReviewContents? = null
    private var secondContents:ForYouPhotoReviewContents? = null

    /**
     * Review lists taken from the contents; the first list is indexed by slot position, the second
     * by slot position minus 2.
     */
    private var firstReviews: ArrayList<PhotoReviewListData>? = null
    private var secondReviews: ArrayList<PhotoReviewListData>? = null

    /**
     * Slots actually filled per category, the list size capped at 2: a list of 5 gives 2, a list
     * of 1 gives 1, a null list gives 0. Every bind loop runs to these counts, never to the list
     * size.
     */
    private var firstReviewCount = 0
    private var secondReviewCount = 0

    /**
     * Ordinal for impression events; setData resets it to 0 and each impression takes the next
     * value, so the reviews of one binding are logged as 1 to 4 in slot order.
     */
    private var impressionOrd: Int = 0
    // positions 0-1 show the first category's reviews, 2-3 the second category's
    private val reviewItemViews: Array<View?> = arrayOfNulls<View>(4)

    /**
     * Per-slot child views, filled in init from inside the matching reviewItemViews entry, so each
     * index names the same slot as reviewItemViews.
     */
    private val thumbnailViews: Array<AsyncImageView?> = arrayOfNulls<AsyncImageView>(4)
    private val multiImageIcons: Array<ImageView?> = arrayOfNulls<ImageView>(4)
    private val titleViews:Array<TextView?> = arrayOfNulls<TextView>(4)
    private val descriptionViews:Array<TextView?> = arrayOfNulls<TextView>(4)
    private val ratingViews:Array<RatingWithTextView?> = arrayOfNulls<RatingWithTextView>(4)

    /**
     * All four recommend layouts share one id, so onClick tells them apart by the slot index
     * stored in their tag.
     */
    private val recommendLayouts: Array<View?> = arrayOfNulls<View>(4)
    private val recommendIcons = arrayOfNulls<ImageView>(4)
    private val recommendCountViews = arrayOfNulls<TextView>(4)

    /**
     * Maps a review number as text to its slot 0–3; written when reviews are collected for a
     * recommend-state request and read in that request's callback to find which slot to restyle.
     */
    private val reviewNoToPosition: HashMap<String, Int> = HashMap()

    private var firstReviewArea:RelativeLayout? = null
    private var secondCategoryArea:RelativeLayout? = null
    private var secondReviewArea:RelativeLayout? = null
    private var moreArea:RelativeLayout? = null

    /**
     * Caps the shown count at three digits: 999 shows as "999", 1000 or more as "999+".
     */
    private fun formatRecommendCount(recommendCount: Int): String {
        return if (recommendCount > 999) "999+" else recommendCount.toString()
    }

    /**
     * Sends a recommend or cancel request for the review in one slot and restyles that slot from
     * the server's answer. The stored isRecommended flag picks the call: true sends
     * CANCEL_RECOMMEND, false sends REVIEW_RECOMMEND. Reached only from onClick after the login
     * check.
     */
    private fun toggleRecommend(position: Int) {
        var mainDealNo = 0L
        var reviewNo = ""
        var recommend = false
        // Slots 0–1 index firstReviews directly and slots 2–3 index secondReviews at position
        // minus 2, so slot 3 reads secondReviews[1].
        val isFirst = position < 2
        if (isFirst) {
            if (firstContents != null) {
                reviewNo = firstReviews?.get(position)?.reviewNo.toString()
                recommend = firstReviews?.get(position)?.isRecommended == true
                if (firstReviews == null) return
                mainDealNo = firstReviews!![position].mainDealNo
            }
        } else {
            if (secondContents != null) {
                reviewNo = secondReviews?.get(position - 2)?.reviewNo.toString()
                recommend = secondReviews?.get(position - 2)?.isRecommended == true
                if (secondReviews == null) return
                mainDealNo = secondReviews!![position - 2].mainDealNo
            }
        }
        val reviewInfo = ReviewInfo("", reviewNo)
        val api = DetailPhotoReviewRecommendControlApi(reviewInfo, if (recommend) DetailPhotoReviewRecommendControlApi.CallApiType.CANCEL_RECOMMEND else DetailPhotoReviewRecommendControlApi.CallApiType.REVIEW_RECOMMEND, recommend)
        api.setOnResponseListener(object : OnResponseListener<PhotoReviewRecommendStatus> {
            override fun onResponse(data: PhotoReviewRecommendStatus?) {
                if (data != null) {
                    // isPreviousRecommendStatus true means the review was recommended before this
                    // call, so the toggle turned it off: the slot is drawn off, the stored flag is
                    // cleared so the next tap recommends again, and a WISH event with "off" and
                    // the deal number is logged.
                    if (data.isPreviousRecommendStatus) {
                        showNotRecommended(position)
                        setRecommendedState(position, false)
                        UIUtils.showReviewRecommendStateAlertToast(itemView.context, false)
                        sendEventTA(ForYouTAConst.eventType.WISH, Pair("off", mainDealNo))
                    } else {
                        showRecommended(position)
                        setRecommendedState(position, true)
                        UIUtils.showReviewRecommendStateAlertToast(itemView.context, true)
                        sendEventTA(ForYouTAConst.eventType.WISH, Pair("on", mainDealNo))
                    }

                    // The count shown comes from the response, not from adding or subtracting one
                    // locally.
                    recommendCountViews[position]?.text = formatRecommendCount(data.recommendCount)
                }
            }

            // Errors are ignored, so a failed call leaves the slot's look and stored flag as they
            // were.
            override fun onErrorResponse(error: VolleyError) {}
        })

        api.send(itemView.context)
    }

    /**
     * Sets each category title only when that contents exists; when it is missing the old text
     * stays, but updateVisibility hides that category.
     */
    private fun bindCategoryNames() {
        firstContents?.let {
            firstCategoryView?.text = it.categoryName
        }
        secondContents?.let {
            secondCategoryView?.text = it.categoryName
        }
    }

    /**
     * Loads each shown review's thumbnail into its slot, using an empty URL when none is given,
     * and shows the multi-image icon only when the review has more than one image. Each review
     * drawn here also logs one impression, so every setData call logs up to four impressions.
     */
    private fun bindThumbnails() {
        if (firstContents != null) {
            val reviews = firstReviews
            if (reviews != null) {
                val count = firstReviewCount
                var i = 0
                while (i < count) {
                    var url = reviews[i].thumbNailUrl
                    if (url == null) {
                        url = ""
                    }
                    thumbnailViews[i]?.setUrl(url)
                    val listSize = reviews[i].images?.size ?: 0
                    multiImageIcons[i]?.visibility = if (listSize > 1) View.VISIBLE else View.GONE
                    sendImpressionTA(ForYouViewType.PHOTO_REVIEW.name, firstReviews?.get(i)?.reviewNo.toString())
                    i++
                }
            }
        }

        if (secondContents != null) {
            val reviews = secondReviews
            if (reviews != null) {
                val count = secondReviewCount
                var i = 0
                while (i < count) {
                    var url = reviews[i].thumbNailUrl
                    if (url == null) {
                        url = ""
                    }
                    val idx = i + 2
                    thumbnailViews[idx]?.setUrl(url)
                    val listSize = reviews[i].images?.size ?: 0
                    multiImageIcons[idx]?.visibility = if (listSize > 1) View.VISIBLE else View.GONE
                    sendImpressionTA(ForYouViewType.PHOTO_REVIEW.name, secondReviews?.get(i)?.reviewNo.toString())
                    i++
                }
            }
        }
    }

    /**
     * Sets stars from itemRatingScore as a float; a missing review or score draws 0 stars.
     */
    private fun bindRatings() {
        if (firstContents != null) {
            val reviews = firstReviews
            val count = firstReviewCount
            var i = 0
            while (i < count) {
                val star:Int = reviews?.get(i)?.itemRatingScore ?: 0
                ratingViews[i]?.setUpStars(star.toFloat())
                i++
            }
        }
        if (secondContents != null) {
            val reviews = secondReviews
            val count = secondReviewCount
            var i = 0
            while (i < count) {
                val star:Int = reviews?.get(i)?.itemRatingScore ?: 0
                ratingViews[i + 2]?.setUpStars(star.toFloat())
                i++
            }
        }
    }

    /**
     * Joins the review numbers of all shown reviews into one comma list in slot order, records
     * each number's slot, then requests their recommend state. Example: first reviews 101 and 102
     * and second review 201 give "101,102,201" and map 101 to 0, 102 to 1 and 201 to 2. Reviews
     * without a number are skipped, and with none at all no request is sent.
     */
    private fun collectReviewNos() {
        val csv = StringBuilder()

        if (firstContents != null) {
            val reviews = firstReviews
            val count = firstReviewCount
            var i = 0
            while (i < count) {
                val reviewNo = reviews?.get(i)?.reviewNo
                reviewNo?.let {
                    // A comma goes only before the second and later entries, so the list never
                    // starts with one.
                    if (csv.isNotEmpty()) {
                        csv.append(",")
                    }
                    csv.append(it.toString())
                    reviewNoToPosition[it.toString()] = i
                }
                i++
            }
        }
        if (secondContents != null) {
            val reviews = secondReviews
            val count = secondReviewCount
            var i = 0
            while (i < count) {
                val reviewNo = reviews?.get(i)?.reviewNo
                reviewNo?.let {
                    if (csv.isNotEmpty()) {
                        csv.append(",")
                    }
                    csv.append(it.toString())
                    reviewNoToPosition[it.toString()] = i + 2
                }
                i++
            }
        }

        if (csv.isNotEmpty()) {
            requestReviewInfo(csv)
        }
    }

    /**
     * Fills the title with dealName and the description with reviewMessage for each shown slot,
     * using empty text for missing values so a reused view does not keep earlier text.
     */
    private fun bindTexts() {
        if (firstContents != null) {
            val reviews = firstReviews
            if (reviews != null) {
                val count = firstReviewCount
                var i = 0
                while (i < count) {
                    var text = reviews[i].dealName
                    if (text == null) {
                        text = ""
                    }
                    var description = reviews[i].reviewMessage
                    if (description == null) {
                        description = ""
                    }

                    titleViews[i]?.text = text
                    descriptionViews[i]?.text = description
                    i++
                }
            }
        }
        if (secondContents != null) {
            val reviews = secondReviews
            if (reviews != null) {
                val count = secondReviewCount
                var i = 0
                while (i < count) {
                    var text = reviews[i].dealName
                    if (text == null) {
                        text = ""
                    }
                    var description = reviews[i].reviewMessage
                    if (description == null) {
                        description = ""
                    }

                    titleViews[i + 2]?.text = text
                    descriptionViews[i + 2]?.text = description
                    i++
                }
            }
        }
    }

    /**
     * Order used on every binding: listeners and visibility first, then content, and the
     * recommend-state request last, so reviewNoToPosition already holds the slots just bound when
     * the asynchronous reply arrives.
     */
    private fun refreshViews() {
        setClickListeners()
        updateVisibility()
        bindCategoryNames()
        bindThumbnails()
        bindTexts()
        bindRatings()
        collectReviewNos()
    }

    /**
     * Pre-increments, so the first impression after setData gets ordinal 1.
     */
    private fun nextImpressionOrd(): Int {
        impressionOrd += 1
        return impressionOrd
    }

    private fun findCategoryViews() {
        firstCategoryView = itemView.findViewById(R.id.first_category)
        secondCategoryView = itemView.findViewById(R.id.second_category)
    }

    /**
     * Stores each slot's index in the tag of its item view and its recommend layout so onClick can
     * recover the slot; this runs again on every setData.
     */
    private fun setClickListeners() {
        for (i in reviewItemViews.indices) {
            reviewItemViews[i]?.tag = i
            reviewItemViews[i]?.setOnClickListener(this)
            recommendLayouts[i]?.tag = i
            recommendLayouts[i]?.setOnClickListener(this)
        }
        moreArea?.setOnClickListener(this)
        firstCategoryView?.setOnClickListener(this)
        secondCategoryView?.setOnClickListener(this)
    }

    /**
     * Makes each slot square and half the display width less 68dp: if dp2px(68f) gives 204 on a
     * 1080-pixel-wide display, each item becomes (1080 - 204) / 2 = 438 pixels wide and its image
     * container 438 by 438. When the result is under 1, as when the display width reads 0, a fixed
     * 161dp is used.
     */
    private fun resizeImageContainers() {
        var itemWidth = (DisplayUtil.getDisPlayWidthPixel(itemView) - DIPManager.dp2px(68f)) / 2
        if (itemWidth < 1) {
            itemWidth = DIPManager.dp2px(161f)
        }
        for (i in reviewItemViews.indices) {
            val container = reviewItemViews[i]?.findViewById<RelativeLayout>(R.id.image_view_container)
            container?.layoutParams?.width = itemWidth
            container?.layoutParams?.height = itemWidth
            container?.invalidate()

            reviewItemViews[i]?.layoutParams?.width = itemWidth
            reviewItemViews[i]?.invalidate()
        }
    }

    /**
     * Builds a SHOW event for one photo review with the next ordinal and the review number as
     * REVIEW_SRL; any other type yields null and sendImpressionTA then logs nothing. A null param
     * gives an empty review number.
     */
    fun makeImpressionObject(type:String, param: Any?): TmonAnalystEventObject? {
        if (type == ForYouViewType.PHOTO_REVIEW.name) {
            val area = makePrefix() + ForYouViewType.PHOTO_REVIEW.area + "_노출"
            val ord = nextImpressionOrd()
            val reviewNo = param?.toString() ?: ""

            val eventObject = TmonAnalystEventObject()
            eventObject.setEvent(TmonAnalystEventName.SHOW)
            eventObject.setOrd(ord)
            eventObject.addEventDimension(ForYouTAConst.dimsKey.REVIEW_SRL, reviewNo)
            eventObject.setEventType(TmonAnalystEventType.FOR_YOU)
            eventObject.setArea(area)
            return eventObject
        }
        return null
    }

    /**
     * Returns the inherited prefix unchanged; every event area built here starts with it.
     */
    override fun makePrefix(): String {
        return super.makePrefix()
    }

    /**
     * Builds a CLICK event whose area is the prefix plus makeAreaName. LOGIN, WISH and REVIEW_LIST
     * carry no extra data, except WISH with a Pair, whose first element becomes WISH_STATUS and
     * second MAIN_DEAL_SRL, as with Pair("on", mainDealNo) from toggleRecommend. REVIEW puts
     * param's text in REVIEW_SRL; any other type returns null, which sendEventTA drops.
     */
    override fun makeTAObject(eventType: String, param: Any?): TmonAnalystEventObject? {
        val name = makePrefix() + makeAreaName(eventType, param)
        return if (eventType == ForYouTAConst.eventType.LOGIN || eventType == ForYouTAConst.eventType.WISH || eventType == ForYouTAConst.eventType.REVIEW_LIST) {
            val eventObject = TmonAnalystEventObject()
            eventObject.setEvent(TmonAnalystEventName.CLICK)
            eventObject.setEventType(eventType)
            eventObject.setArea(name)

            try {
                if (eventType == ForYouTAConst.eventType.WISH && param is Pair<*, *>) {
                    val dealNoState = param
                    eventObject.addEventDimension(ForYouTAConst.dimsKey.MAIN_DEAL_SRL, dealNoState.second.toString())
                    eventObject.addEventDimension(ForYouTAConst.dimsKey.WISH_STATUS, dealNoState.first.toString())
                }
            } catch (e:Exception) {}

            eventObject
        } else if (eventType == ForYouTAConst.eventType.REVIEW) {
            // toString on a null param gives the text "null".
            val reviewNo = param.toString()
            val eventObject = TmonAnalystEventObject()
            eventObject.setEvent(TmonAnalystEventName.CLICK)
            eventObject.addEventDimension(ForYouTAConst.dimsKey.REVIEW_SRL, reviewNo)
            eventObject.setEventType(eventType)
            eventObject.setArea(name)
            eventObject
        } else {
            null
        }
    }

    /**
     * Asks the server for the recommend state and count of the comma-listed reviews and restyles
     * each slot found in reviewNoToPosition. A review is drawn as recommended only when the server
     * says so and the user is logged in, so a logged-out user sees every slot off, and the stored
     * flag is set to match.
     */
    private fun requestReviewInfo(csv: StringBuilder) {
        val api = PhotoReviewReviewInfoApi(csv.toString())
        api.setOnResponseListener(object : OnResponseListener<PhotoReviewReviewInfo> {
            override fun onResponse(data: PhotoReviewReviewInfo?) {
                if (data != null) {
                    data.data?.let { infoList ->
                        for (info in infoList) {
                            val position = reviewNoToPosition[info.reviewNo.toString()]
                            position?.let {
                                if (info.recommend && UserPreference.isLogined()) {
                                    showRecommended(it)
                                    setRecommendedState(it, true)
                                } else {
                                    showNotRecommended(it)
                                    setRecommendedState(it, false)
                                }

                                recommendCountViews[it]?.text = formatRecommendCount(info.recommendCount)
                            } ?: return
                        }
                    }
                }
            }

            // Errors are ignored; slots keep whatever recommend look they had.
            override fun onErrorResponse(error: VolleyError) {}
        })

        api.send(itemView.context)
    }

    private fun findRecommendViews() {
        for (i in reviewItemViews.indices) {
            ratingViews[i] = reviewItemViews[i]?.findViewById(R.id.photo_review_rating_view)
            recommendLayouts[i] = reviewItemViews[i]?.findViewById(R.id.recommend_layout)
            recommendIcons[i] = reviewItemViews[i]?.findViewById(R.id.recommend_icon)
            recommendCountViews[i] = reviewItemViews[i]?.findViewById(R.id.recommend_count)
        }
    }

    /**
     * Routes clicks by view id. The four review item ids open that slot's detail, and the shared
     * recommend_layout id uses the tag set in setClickListeners; recommending needs login, so a
     * logged-out tap logs a LOGIN event and opens LoginActivity instead of calling
     * toggleRecommend.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        if (id == R.id.review_1 || id == R.id.review_2 || id == R.id.review_3 || id == R.id.review_4) {
            val position = v?.tag
            if (position != null) {
                openReviewDetail(position as Int)
            }
        } else if (id == R.id.recommend_layout) {
            val position = v?.tag
            if (position != null) {
                if (!UserPreference.isLogined()) {
                    sendEventTA(ForYouTAConst.eventType.LOGIN, null)
                    itemView.context.startActivity(Intent(itemView.context, LoginActivity::class.java))
                } else {
                    toggleRecommend(position as Int)
                }
            }
        } else if (id == R.id.first_category) {
            firstContents?.let {
                val categoryNo = it.categoryNo?.toString()
                openReviewListByCategory(PhotoReviewSpecialCategory.BEST_REVIEW.getName(), categoryNo)
                sendEventTA(ForYouTAConst.eventType.REVIEW_LIST, null)
            }
        } else if (id == R.id.second_category) {
            secondContents?.let {
                val categoryNo = it.categoryNo?.toString()
                openReviewListByCategory(PhotoReviewSpecialCategory.BEST_REVIEW.getName(), categoryNo)
                sendEventTA(ForYouTAConst.eventType.REVIEW_LIST, null)
            }
        } else if (id == R.id.more_area) {
            openReviewList("0")
            sendEventTA(ForYouTAConst.eventType.REVIEW_LIST, "more")
        }
    }

    /**
     * Only the photo review refresh code is delivered to onHandleEvent.
     */
    override fun onSubscribeCode(): IntArray {
        return intArrayOf(UserEventCode.PHOTO_REVIEW_DATA_REFRESH_ITEM.code)
    }

    private fun findThumbnailViews() {
        for (i in reviewItemViews.indices) {
            thumbnailViews[i] = reviewItemViews[i]?.findViewById(R.id.photo_review_img)
            // Thumbnails crop to fill the square container sized in resizeImageContainers.
            thumbnailViews[i]?.setDefaultScaleType(ImageView.ScaleType.CENTER_CROP)
            multiImageIcons[i] = reviewItemViews[i]?.findViewById(R.id.multi_img_icon)
        }
    }

    private fun findTitleViews() {
        for (i in reviewItemViews.indices) {
            titleViews[i] = reviewItemViews[i]?.findViewById(R.id.photo_review_title)
            descriptionViews[i] = reviewItemViews[i]?.findViewById(R.id.photo_review_discription)
        }
    }

    /**
     * Keeps the cached review's isRecommended in step with the drawn state, because
     * toggleRecommend reads this flag to choose recommend or cancel on the next tap. A slot whose
     * category has no contents or reviews is left alone.
     */
    private fun setRecommendedState(position: Int, recommended: Boolean) {
        val isFirst = position < 2
        if (isFirst) {
            if (firstContents != null) {
                firstReviews?.let {
                    it[position].isRecommended = recommended
                } ?: return
            }
        } else {
            if (secondContents != null) {
                secondReviews?.let {
                    it[position - 2].isRecommended = recommended
                } ?: return
            }
        }
    }

    /**
     * Opens the detail screen for the review in a slot, after setLaunchData on it, and logs a
     * REVIEW event with its review number; a slot whose category has no contents or reviews does
     * nothing.
     */
    private fun openReviewDetail(position: Int) {
        val isFirst = position < 2
        val reviewListData = if (isFirst) {
            if (firstContents != null) {
                firstReviews?.let {
                    it[position]
                } ?: return
            } else null
        } else {
            if (secondContents != null) {
                secondReviews?.let {
                    it[position - 2]
                } ?: return
            } else null
        }

        reviewListData?.let {
            it.setLaunchData()
            HomeLandingUtil.movePhotoReviewDetail(itemView.context, it)
            sendEventTA(ForYouTAConst.eventType.REVIEW, it.reviewNo)
        }
    }

    /**
     * Logs only when makeTAObject returns an event, so unknown event types are dropped.
     */
    override fun sendEventTA(eventType:String, param:Any?) {
        val eventObject = makeTAObject(eventType, param)
        eventObject?.let {
            TmonAnalystHelper.tracking(it)
        }
    }

    fun sendImpressionTA(type:String, param:Any?) {
        val eventObject = makeImpressionObject(type, param)
        eventObject?.let {
            TmonAnalystHelper.tracking(it)
        }
    }

    /**
     * No page event is sent from this holder.
     */
    override fun sendPageTA() {}

    /**
     * Accepts only ForYouContentsInfo; any other item data leaves the holder unchanged. Counts are
     * reset to 0 before being recomputed so a category without reviews does not keep an earlier
     * count, and the ordinal is reset so impression numbering restarts at 1.
     */
    override fun setData(item: Item<*>) {
        val data = item?.data
        if (data is ForYouContentsInfo) {
            firstContents = data.firstContents
            secondContents = data.secondContents

            firstReviews = firstContents?.photoReviews
            secondReviews = secondContents?.photoReviews
            firstReviewCount = 0
            secondReviewCount = 0

            firstReviews?.let {
                val size = it.size
                firstReviewCount = if (size > 2) 2 else size
            }

            secondReviews?.let {
                val size = it.size
                secondReviewCount = if (size > 2) 2 else size
            }

            impressionOrd = 0

            refreshViews()
        }
    }

    /**
     * Opens the review list screen through Mover with the given launch id; an exception while
     * building or moving is printed and nothing else happens.
     */
    private fun openReviewList(category: String) {
        try {
            Mover.Builder(itemView.context)
                    .setLaunchId(category)
                    .setLaunchType(LaunchType.PHOTO_REVIEW_BANNER)
                    .setLaunchSubType(LaunchSubType.PHOTO_REVIEW_BANNER)
                    .setLaunchTitle(itemView.resources.getString(R.string.review_list_title))
                    .build()
                    .move()
        } catch (e:Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Like openReviewList but passes the category number as an extra under the 2-depth category
     * key; a null category number returns before any screen is opened.
     */
    private fun openReviewListByCategory(category: String, param: String?) {
        if (param == null) return
        val params = HashMap<String, Any>()
        params["com.veltevik_EXTRA_PHOTO_REVIEW_2_DEPTH_CATEGORY"] = param
        try {
            Mover.Builder(itemView.context)
                    .setLaunchId(category)
                    .setLaunchType(LaunchType.PHOTO_REVIEW_BANNER)
                    .setLaunchSubType(LaunchSubType.PHOTO_REVIEW_BANNER)
                    .setLaunchTitle(itemView.resources.getString(R.string.review_list_title))
                    .setParams(params)
                    .build()
                    .move()
        } catch (e:Exception) {
            e.printStackTrace()
        }
    }

    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater?, root: ViewGroup?): ItemViewHolder {
            // Inflates the card with attachToRoot false, so root only supplies layout params and
            // the view is not added to it here.
            return ForYouPhotoReviewHolder(inflater?.inflate(R.layout.wish_list_for_you_photo_review_layout, root, false))
        }
    }

    /**
     * Picks the fixed area label for a click event: REVIEW_LIST has one label for "more" and
     * another for category taps, REVIEW has its own, LOGIN and WISH share one since both come from
     * the recommend button, and other types get an empty label.
     */
    private fun makeAreaName(eventType: String, param: Any?): String {
        return if (eventType == ForYouTAConst.eventType.REVIEW_LIST) {
            if (param == "more") {
               "리뷰추천베스트리뷰더보기"
            } else {
                "포토리뷰추천해쉬태그"
            }
        } else if (eventType == ForYouTAConst.eventType.REVIEW) {
            "추천포토리뷰"
        } else if (eventType == ForYouTAConst.eventType.LOGIN || eventType == ForYouTAConst.eventType.WISH) {
            "포토리뷰추천하트"
        } else {
            ""
        }
    }

    /**
     * Draws a slot as recommended by changing the count color, button background and icon; the
     * stored flag is left to setRecommendedState.
     */
    private fun showRecommended(position: Int) {
        recommendCountViews[position]?.setTextColor(ContextCompat.getColor(itemView.context, R.color.ux_std_tmon_main_orange_01))
        recommendLayouts[position]?.background = ContextCompat.getDrawable(itemView.context, R.drawable.home_ref_on_img_v46)
        recommendIcons[position]?.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.foryou_ref_on_ic_v46))
    }

    private fun showNotRecommended(position: Int) {
        recommendCountViews[position]?.setTextColor(ContextCompat.getColor(itemView.context, R.color.ux_std_tmon_sub_gray_04))
        recommendLayouts[position]?.background = ContextCompat.getDrawable(itemView.context, R.drawable.home_ref_default_img_v46)
        recommendIcons[position]?.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.foryou_ref_default_ic_v46))
    }

    /**
     * The first category hides only its title view, while the second hides its whole category
     * area; both review areas follow the same contents checks.
     */
    private fun updateVisibility() {
        if (firstContents == null) {
            firstCategoryView?.visibility = View.GONE
            firstReviewArea?.visibility = View.GONE
        } else {
            firstCategoryView?.visibility = View.VISIBLE
            firstReviewArea?.visibility = View.VISIBLE
        }

        if (secondContents == null) {
            secondCategoryArea?.visibility = View.GONE
            secondReviewArea?.visibility = View.GONE
        } else {
            secondCategoryArea?.visibility = View.VISIBLE
            secondReviewArea?.visibility = View.VISIBLE
        }

        // Slots within the review count are made visible and the rest are hidden.
        if (firstContents != null) {
            for (i in 0 until 2) {
                reviewItemViews[i]?.visibility = if (i < firstReviewCount) View.VISIBLE else View.GONE
            }
        }

        if (secondContents != null) {
            for (i in 0 until 2) {
                reviewItemViews[i + 2]?.visibility = if (i < secondReviewCount) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * On the refresh event, re-collects the review numbers of the shown slots the same way
     * collectReviewNos does and requests their recommend state again, so the slots are restyled
     * from the server's current state without a new setData.
     */
    override fun onHandleEvent(userEvent: UserEvent?) {
        userEvent?.let {
            if (it.code == UserEventCode.PHOTO_REVIEW_DATA_REFRESH_ITEM.code) {
                val csv = StringBuilder()

                if (firstContents != null) {
                    val reviews = firstReviews
                    val count = firstReviewCount
                    var i = 0
                    while (i < count) {
                        val reviewNo = reviews?.get(i)?.reviewNo
                        reviewNo?.let {
                            if (csv.isNotEmpty()) {
                                csv.append(",")
                            }
                            csv.append(it.toString())
                            reviewNoToPosition[it.toString()] = i
                        }
                        i++
                    }
                }
                if (secondContents != null) {
                    val reviews = secondReviews
                    val count = secondReviewCount
                    var i = 0
                    while (i < count) {
                        val reviewNo = reviews?.get(i)?.reviewNo
                        reviewNo?.let {
                            if (csv.isNotEmpty()) {
                                csv.append(",")
                            }
                            csv.append(it.toString())
                            reviewNoToPosition[it.toString()] = i + 2
                        }
                        i++
                    }
                }

                if (csv.isNotEmpty()) {
                    requestReviewInfo(csv)
                }
            }
        }
    }

    /**
     * Fills the four slot views before the find helpers, which search inside them, and sizes the
     * containers once here rather than on each binding. A failed bus subscription is ignored, and
     * refresh events are then not received.
     */
    init {
        itemView?.let {
            reviewItemViews[0] = it.findViewById(R.id.review_1)
            reviewItemViews[1] = it.findViewById(R.id.review_2)
            reviewItemViews[2] = it.findViewById(R.id.review_3)
            reviewItemViews[3] = it.findViewById(R.id.review_4)

            firstReviewArea = it.findViewById(R.id.first_review_area)
            secondCategoryArea = it.findViewById(R.id.second_category_area)
            secondReviewArea = it.findViewById(R.id.second_review_area)
            moreArea = it.findViewById(R.id.more_area)

            findCategoryViews()
            findThumbnailViews()
            findTitleViews()
            findRecommendViews()
            resizeImageContainers()

            try {
                BusEventProvider.getInstance().subscribe(this)
            } catch (e: Exception) {}
        }
    }
}
