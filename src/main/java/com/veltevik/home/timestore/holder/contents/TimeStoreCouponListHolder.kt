/*
 * Binds one time-store home section: its title, description, background image and color, a landing
 * "more" button and a horizontal carousel of coupons. setData unpacks Parameters, keeps the
 * section data and click listener, then installs a fresh HolderAdapter whose CouponItemViewHolders
 * draw each coupon and its download button state. A coupon click that passes the guard records
 * clickedPosition and either calls the listener or asks the user to log in. The listener's owner
 * then passes the server response to setCouponState, which uses that same clickedPosition to show
 * a result alert on the clicked coupon and rebind it, so setCouponState only makes sense after a
 * click.
 */
package com.veltevik.home.timestore.holder.contents

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.analytics.analyst.crashlytics.TmonCrashlytics
import com.veltevik.common.data.TimeState
import com.veltevik.home.recommend.holderset.decoration.RecommendCarouselDecoration
import com.veltevik.home.timestore.common.ICouponClickListener
import com.veltevik.home.timestore.common.TimerManager
import com.veltevik.home.timestore.data.ISectionPositionData
import com.veltevik.home.timestore.data.TimeStoreCouponCode
import com.veltevik.home.timestore.data.TimeStoreCouponResponse
import com.veltevik.home.timestore.data.TimeStoreItemData
import com.veltevik.home.timestore.data.TimeStoreViewInfoItem
import com.veltevik.home.timestore.util.TimeStoreLandingUtil
import com.veltevik.home.timestore.util.TimeStoreTimeUtils
import com.veltevik.login.activity.LoginActivity
import com.veltevik.preferences.UserPreference
import com.veltevik.tmoncommon.util.DIPManager
import com.veltevik.view.AspectRatioFrameLayout
import com.veltevik.view.AsyncImageView
import com.veltevik.view.TouchHandleRecyclerView

/**
 * Outer holder for the whole section; the inner classes below are inner so they can read its
 * itemData, clickListener and clickedPosition.
 */
class TimeStoreCouponListHolder(itemView: View) : ItemViewHolder(itemView) {

    /**
     * Last bound section data; read when the more button is clicked and by each coupon holder for
     * the section's viewTime.
     */
    private var itemData: TimeStoreItemData? = null
    private var clickListener: ICouponClickListener? = null
    /**
     * Adapter position inside the coupon carousel, not the section's position in the outer list;
     * stays -1 until a coupon click passes the guard.
     */
    var clickedPosition: Int = -1

    /**
     * Payload expected in Item.data. Position queries from ISectionPositionData are forwarded to
     * sectionPositionData, so callers can read them straight from Parameters.
     */
    data class Parameters(val itemData: TimeStoreItemData?, val couponClickListener: ICouponClickListener?, val sectionPositionData: ISectionPositionData) :
        ISectionPositionData by sectionPositionData


    private val contentsContainer: AspectRatioFrameLayout by lazy { itemView.findViewById(R.id.container_layout) }
    val mTitle: TextView by lazy { itemView.findViewById(R.id.main_title) }
    private val desc: TextView by lazy { itemView.findViewById(R.id.main_desc) }
    private val bgImage: AsyncImageView by lazy { itemView.findViewById(R.id.imageview_banner) }
    /**
     * Nullable, and every use goes through ?., so a layout without this view still binds its other
     * parts.
     */
    private val recyclerView: TouchHandleRecyclerView? by lazy { itemView.findViewById(R.id.recycler_view) }
    private val layoutMore: RelativeLayout by lazy { itemView.findViewById(R.id.layout_more) }
    private val moreText: TextView by lazy { itemView.findViewById(R.id.textview_more) }

    init {
        recyclerView?.apply {
            layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            // Both decoration offsets are the dp2px results for 20 and 2, negated before they
            // reach RecommendCarouselDecoration.
            DIPManager.dp2px(itemView.context, 20F).times(-1).let { dp20 ->
                DIPManager.dp2px(itemView.context, 2F).times(-1).let { dp2 ->
                    addItemDecoration(RecommendCarouselDecoration(dp20, dp2))
                }
            }
            // With no animator, the notifyItemChanged in setCouponState redraws the coupon without
            // a change animation.
            itemAnimator = null
        }

        // itemData is read when the click happens, so the button lands with the most recent bind;
        // a null viewInfo is passed on as null.
        layoutMore.setOnClickListener {
            TimeStoreLandingUtil.moveByLandingType(itemView.context, itemData?.viewInfo)
        }
    }

    /**
     * Null or empty color uses the default blue. A value Color.parseColor rejects, such as "#12",
     * also falls back to blue and is logged, while "#FF0000" becomes a red GradientDrawable.
     */
    private fun applyBackground(bgColor: String?) {

        if (TextUtils.isEmpty(bgColor)) {
            layoutMore.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.ux_std_tmon_sub_blue_03))
            return
        }

        val bgShape = GradientDrawable()
        try {
            bgShape.setColor(Color.parseColor(bgColor))
            layoutMore.background = bgShape
        } catch (e: Exception) {
            layoutMore.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.ux_std_tmon_sub_blue_03))
            e.printStackTrace()
            TmonCrashlytics.logException(e)
        }
    }

    /**
     * The holder is found only if clickedPosition is currently laid out. setCouponViewByCode runs
     * first because it may set isCouponDownloaded; the following notifyItemChanged rebinds the
     * coupon so updateButtonState sees that flag and disables the button.
     */
    fun setCouponState(data: TimeStoreCouponResponse?) {
        recyclerView?.findViewHolderForAdapterPosition(clickedPosition)?.let {
            val holder: CouponItemViewHolder? = it as? CouponItemViewHolder
            // set coupon view
            holder?.setCouponViewByCode(data)
        }


        // set item view
        recyclerView?.adapter?.notifyItemChanged(clickedPosition)

    }

    override fun setData(item: Item<*>) {
        // Null data or data that is not Parameters returns with nothing changed, leaving the
        // previous bind on screen.
        item.data?.let { it as? Parameters ?: return }?.run {
            this@TimeStoreCouponListHolder.itemData = itemData
            clickListener = couponClickListener
            // run is called on a nullable viewInfo, so this may be null here; each text then falls
            // back to an empty string.
            itemData?.viewInfo.run {
                mTitle.text = this?.title ?: ""
                desc.text = this?.description ?: ""
                moreText.text = this?.landingButtonText ?: ""
                bgImage.setUrl(this?.backgroundImgUrl)
                applyBackground(this?.backgroundColor)

                // The more button shows only when landingButtonText has at least one character.
                if (this?.landingButtonText.isNullOrEmpty()) {
                    layoutMore.visibility = View.GONE
                } else {
                    layoutMore.visibility = View.VISIBLE
                }

                // The adapter is replaced on every bind. A null or empty list gives an empty
                // adapter.
                recyclerView?.adapter = HolderAdapter(this?.itemList)

                //hidden desc
                val timeInfo = TimeStoreTimeUtils.millisToStr(TimeStoreTimeUtils.strToLocalTime(itemData?.viewTime).toDateTimeToday().millis, "HH\uc2dc mm\ubd84")
                // timeInfo and the title are joined with no space between them, then the
                // description and a button suffix follow.
                val contentDesc = "${timeInfo}${mTitle.text} ${desc.text}버튼"
                contentsContainer.contentDescription = contentDesc

                // set more
                layoutMore.contentDescription = "${moreText.text}버튼"
            }
        }
    }

    /**
     * Draws one coupon. Its item and state are set on bind and read again by the click guard.
     */
    inner class CouponItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var item: TimeStoreViewInfoItem? = null
        private var state: TimeState? = null
        private val couponTitle: TextView by lazy { itemView.findViewById(R.id.coupon_title) }
        private val dcInfo: TextView by lazy { itemView.findViewById(R.id.coupon_dc_info) }
        private val dcUnit: TextView by lazy { itemView.findViewById(R.id.coupon_dc_unit) }
        private val condition: TextView by lazy { itemView.findViewById(R.id.coupon_condition) }
        private val maxDiscountAmount: TextView by lazy { itemView.findViewById(R.id.coupon_max_discount_amount) }
        private val downloadBg: View by lazy { itemView.findViewById(R.id.coupon_download_bg) }
        private val downloadText: TextView by lazy { itemView.findViewById(R.id.coupon_download_txt) }
        private val endedIcon: ImageView by lazy { itemView.findViewById(R.id.time_store_coupon_ended) }
        private val endSoonIcon: ImageView by lazy { itemView.findViewById(R.id.time_store_end_soon) }


        init {
            itemView.setOnClickListener {
                // Recorded after the guard below, so a click that is ignored does not become the
                // target for the next setCouponState call.
                val data = item

                // Clicks on downloaded, ended or past-slot (NEXT) coupons do nothing. A null
                // item skips this check and reaches the listener as null. state is the value from
                // the last updateButtonState.
                if (data != null && (data.isCouponDownloaded || TimeStoreTimeUtils.isEnd(data.endDate) || state == TimeState.NEXT)) {
                    return@setOnClickListener
                }
                // Stored before the login check, so a click made while logged out still moves
                // clickedPosition.
                this@TimeStoreCouponListHolder.clickedPosition = adapterPosition
                if (UserPreference.isLogined()) {
                    // The listener gets the coupon and the outer holder's adapterPosition, which
                    // is the section's position, not the coupon's.
                    this@TimeStoreCouponListHolder.clickListener?.couponClicked(item, this@TimeStoreCouponListHolder.adapterPosition)
                } else {
                    // Passing false makes the alert's confirm button open LoginActivity.
                    showAlert(itemView.context.resources.getString(R.string.time_store_need_login_alert_msg), false)
                }
            }
        }

        /**
         * Checks run in priority order: downloaded, then ended or NEXT, then END_SOON, then
         * normal. A downloaded coupon whose end date has passed therefore shows the downloaded
         * text and not the ended icon. state comes from the section's viewTime plus the coupon's
         * isEndSoon flag. With a null item nothing changes and state keeps its last value.
         */
        private fun updateButtonState() {
            item?.let {data ->
                state = TimerManager.getTimeState(itemData?.viewTime, data.isEndSoon)
                if (data.isCouponDownloaded) {
                    downloadBg.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.ux_std_tmon_sub_gray_01))
                    downloadText.text = itemView.resources.getString(R.string.time_store_coupon_end_text)
                    downloadText.visibility = View.VISIBLE
                    downloadBg.isEnabled = false
                    return
                }

                // Ended and past-slot coupons are greyed and disabled the same way; the click
                // guard uses the same test.
                if (TimeStoreTimeUtils.isEnd(data.endDate) || state == TimeState.NEXT) {
                    downloadBg.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.ux_std_tmon_sub_gray_01))
                    endedIcon.visibility = View.VISIBLE
                    endSoonIcon.visibility = View.GONE
                    downloadBg.isEnabled = false
                    return
                }

                // END_SOON and normal both use orange and stay enabled; only the icon shown
                // differs.
                if (state == TimeState.END_SOON) {
                    downloadBg.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.ux_std_tmon_main_orange_01))
                    endSoonIcon.visibility = View.VISIBLE
                    endedIcon.visibility = View.GONE
                    downloadBg.isEnabled = true
                } else {
                    downloadBg.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.ux_std_tmon_main_orange_01))
                    endedIcon.visibility = View.GONE
                    endSoonIcon.visibility = View.GONE
                    downloadText.visibility = View.GONE
                    downloadBg.isEnabled = true
                }
            }
        }

        /**
         * The condition line is the deal-count text and "/" followed by discountConditionPrice.
         * For example, minBuyDealCnt 3 gives the formatted count for 3, then "/", then the price,
         * while a count of 1 or less gives the price alone.
         */
        private fun bindDiscountInfo() {
            item?.let { data->
                dcInfo.text = data.discountPrice
                dcUnit.text = data.discountPriceUnit

                val conditionPrice = StringBuilder()
                //1인건 표시하지 않는다.
                if (data.minBuyDealCnt > 1) {
                    val minBuyDealCntString = String.format(itemView.resources.getString(R.string.time_store_coupon_min_buy_deal_cnt), data.minBuyDealCnt)
                    conditionPrice.append(minBuyDealCntString).append("/")
                }

                condition.text = conditionPrice.append(data.discountConditionPrice).toString()
                // The maximum-discount line is hidden when the value is null or empty.
                if (!data.maxDiscountAmount.isNullOrEmpty()) {
                    maxDiscountAmount.text = data.maxDiscountAmount
                    maxDiscountAmount.visibility = View.VISIBLE
                } else {
                    maxDiscountAmount.visibility = View.GONE
                }
            }
        }

        /**
         * A carousel with a single coupon fills the whole width. With more than one, each coupon
         * is 274 dp wide, converted with dp2px.
         */
        private fun setItemWidth(isOne: Boolean) {
            val params = itemView.layoutParams
                params.width = if (isOne) {
                    ViewGroup.LayoutParams.MATCH_PARENT
                } else {
                    DIPManager.dp2px(itemView.context, 274F)
                }
            itemView.layoutParams = params
        }


        /**
         * When isLogined is false, confirm starts LoginActivity. When it is true, confirm only
         * dismisses the dialog. The dialog is cancelable, so back or an outside tap closes it
         * without logging in.
         */
        private fun showAlert(message: String, isLogined: Boolean) {
            val builder = AlertDialog.Builder(itemView.context)

            builder.apply {
                setMessage(message)
                setPositiveButton(R.string.button_confirm) { dialog, _ ->
                    if (!isLogined) {
                        val loginIntent = Intent(itemView.context, LoginActivity::class.java)
                        itemView.context.startActivity(loginIntent)
                    }
                    dialog.dismiss()
                }
                setCancelable(true)
            }.create()
            builder.show()
        }

        /**
         * Each known response code shows its matching TimeStoreCouponCode message, and any other
         * code shows the generic error string. The three max-count codes also mark the coupon as
         * downloaded, which greys it out at the next bind. A null response does nothing.
         */
        fun setCouponViewByCode(data: TimeStoreCouponResponse?) {
            data?.let { it ->
                when (it.getExceptionCode()) {
                    TimeStoreCouponCode.SUCCESS.code -> showAlert(TimeStoreCouponCode.SUCCESS.message, true)
                    TimeStoreCouponCode.NO_COUPON.code -> showAlert(TimeStoreCouponCode.NO_COUPON.message, true)
                    TimeStoreCouponCode.NOT_AUTOCOND.code -> showAlert(TimeStoreCouponCode.NOT_AUTOCOND.message, true)
                    TimeStoreCouponCode.NOT_ISSUABLE_PERIOD.code -> showAlert(TimeStoreCouponCode.NOT_ISSUABLE_PERIOD.message, true)
                    TimeStoreCouponCode.CN_COUPON.code -> showAlert(TimeStoreCouponCode.CN_COUPON.message, true)
                    TimeStoreCouponCode.NOT_ISSUABLE_MAXCOUNT.code -> {
                        item?.isCouponDownloaded = true
                        showAlert(TimeStoreCouponCode.NOT_ISSUABLE_MAXCOUNT.message, true)
                    }
                    TimeStoreCouponCode.NOT_ISSUABLE_MAXCOUNT_PER_PERSON.code -> {
                        item?.isCouponDownloaded = true
                        showAlert(TimeStoreCouponCode.NOT_ISSUABLE_MAXCOUNT_PER_PERSON.message, true)
                    }
                    TimeStoreCouponCode.NOT_ISSUABLE_MAXCOUNT_COUPON.code -> {
                        item?.isCouponDownloaded = true
                        showAlert(TimeStoreCouponCode.NOT_ISSUABLE_MAXCOUNT_COUPON.message, true)
                    }
                    TimeStoreCouponCode.INVALID_ISSUE.code -> showAlert(TimeStoreCouponCode.INVALID_ISSUE.message, true)
                    TimeStoreCouponCode.PARTIAL_SUCCESS.code -> showAlert(TimeStoreCouponCode.PARTIAL_SUCCESS.message, true)
                    TimeStoreCouponCode.UNABLE_LIMIT_COUNT.code -> showAlert(TimeStoreCouponCode.UNABLE_LIMIT_COUNT.message, true)
                    else -> {
                        val message = itemView.context.resources.getString(R.string.time_store_coupon_error_message)
                        showAlert(message, true)
                    }
                }
            }
        }

        /**
         * item must be assigned first because the helpers read it. updateButtonState must run
         * before couponEndString, which reads the state it sets.
         */
        fun setData(coupon: TimeStoreViewInfoItem?, isOne: Boolean) {
            item = coupon
            // bind coupon title
            couponTitle.text = coupon?.couponName

            // bind discount info
            bindDiscountInfo()

            // set item width
            setItemWidth(isOne)

            // set button state
            updateButtonState()

            //hidden desc
            var couponEndString = if (TimeStoreTimeUtils.isEnd(coupon?.endDate) || state == TimeState.NEXT) "${itemView.resources.getString(R.string.access_time_store_coupon_end)}" else ""

            // The accessibility text joins the visible fields with spaces, adds a button suffix
            // and, for ended or NEXT coupons, an end notice.
            itemView.contentDescription = "${couponTitle.text} ${dcInfo.text} ${dcUnit.text} ${condition.text} ${maxDiscountAmount.text}버튼 $couponEndString"
        }
    }

    /**
     * A null list gives zero items; isOne is true only when the list holds exactly one coupon.
     */
    inner class HolderAdapter(private val items: List<TimeStoreViewInfoItem>?) : RecyclerView.Adapter<CouponItemViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponItemViewHolder {
            return CouponItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.time_store_coupon_item_view, parent, false))
        }

        override fun onBindViewHolder(holder: CouponItemViewHolder, position: Int) {
            holder.setData(items?.get(position), itemCount == 1)
        }

        override fun getItemCount(): Int = items?.size ?: 0

        /**
         * Every position is its own view type, so a view holder is never reused for a different
         * position.
         */
        override fun getItemViewType(position: Int): Int = position
    }

    /**
     * Factory that inflates the section layout and wraps it in a new TimeStoreCouponListHolder.
     */
    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            return TimeStoreCouponListHolder(inflater.inflate(R.layout.time_store_coupon_view, parent, false))
        }
    }

}
