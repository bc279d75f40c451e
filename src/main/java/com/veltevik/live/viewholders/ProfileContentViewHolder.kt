/*
 * Binds one profile content item into a card with an image, title, description, date, live-state
 * label, alarm toggle and a horizontal pager of deals. Taps on the card, the alarm and each deal,
 * and page changes in the deal pager, are all forwarded to the optional Callback. The card and
 * alarm callbacks also receive the holder's adapter position. The deal pager adapter is created
 * once per holder and refilled on every bind, so a recycled holder replaces the previous item's
 * deals. Finished content is drawn greyed out.
 */
package com.veltevik.live.viewholders

import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

import com.veltevik.R
import com.veltevik.glide.GlideApp
import com.veltevik.live.data.model.api.DealSummary
import com.veltevik.live.profile.AdapterItem
import com.veltevik.live.utils.isOverTime
import com.veltevik.live.widget.BaseCenterAlignViewPagerAdapter
import com.veltevik.live.widget.CenterAlignViewPager
import com.veltevik.live.widget.LiveAlarmView
import com.veltevik.live.widget.LiveStateView
import com.veltevik.live.widget.recyclerview2.BaseViewHolder2
import com.veltevik.preferences.UserPreference
import com.veltevik.tmoncommon.util.DIPManager

class ProfileContentViewHolder(
    parent: ViewGroup, private val callback: Callback?
) : BaseViewHolder2<AdapterItem>(
    LayoutInflater.from(parent.context).inflate(R.layout.item_live_profile_content, parent, false)
) {

    interface Callback {
        fun clickDeal(deal: DealSummary)
        fun clickContent(content: AdapterItem.Content, position: Int)
        fun alarm(content: AdapterItem.Content, position: Int)
        fun dealPageSelected(deal: DealSummary)
    }

    private val contentContainer: CardView = itemView.findViewById(R.id.content_container)
    private val contentImgView: ImageView = itemView.findViewById(R.id.content_img_view)
    private val contentTitleView: TextView = itemView.findViewById(R.id.content_title_view)
    private val contentDescView: TextView = itemView.findViewById(R.id.content_desc_view)
    private val contentDateView: TextView = itemView.findViewById(R.id.content_expired_date_view)
    private val contentDealPager: CenterAlignViewPager = itemView.findViewById(R.id.content_deal_pager)

    val alarmView: LiveAlarmView = itemView.findViewById(R.id.content_alarm_view)
    private val stateView: LiveStateView = itemView.findViewById(R.id.content_live_label)

    private val dealSpace = itemView.findViewById<Space>(R.id.content_banner_space)

    /**
     * Built once per holder. Its click handler reads the currently bound item at tap time, not at
     * bind time.
     */
    private val dealPagerAdapter: DealPagerAdapter = DealPagerAdapter().apply {
        setPageWithWhenMultiItem(0.7717042f)
        onDealClick = { deal ->
            if (item is AdapterItem.Content) {
                callback?.clickDeal(deal)
            }
        }
    }

    init {
        // adapterPosition is read when the tap happens, so it reflects where the holder sits at
        // that moment.
        contentContainer.setOnClickListener {
            (item as? AdapterItem.Content)?.let { content ->
                callback?.clickContent(content, adapterPosition)
            }
        }

        alarmView.onAlarmClick = {
            (item as? AdapterItem.Content)?.let { content ->
                callback?.alarm(content, adapterPosition)
            }
        }

        contentDealPager.addOnPageChangeListener(object : CenterAlignViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Reports the deal that just became the selected page, looked up by page index in
                // the adapter.
                callback?.dealPageSelected(dealPagerAdapter.getItem(position))
            }
        })
        // A negative 24dp margin makes neighbouring pages overlap, pulling them closer to the
        // centred page.
        contentDealPager.pageMargin = -DIPManager.dp2px(24f)
        contentDealPager.adapter = dealPagerAdapter
    }

    override fun onBind(item: AdapterItem) {
        // Non-Content items are ignored and leave whatever the previous bind set.
        if (item !is AdapterItem.Content) return

        stateView.setLiveState(item.livePlanLabel, isOverTime(item.startTime))

        // The alarm appears only for upcoming content, meaning content that is neither finished
        // nor on air. The login state is passed along with the alarm state.
        if (!item.isFinished && !item.isOnAirLive) {
            alarmView.visibility = View.VISIBLE
            alarmView.init(item.alarmState, UserPreference.isLogined())
        } else {
            alarmView.visibility = View.GONE
        }

        // Runs on every bind, so a recycled holder never keeps the grey styling of a finished
        // item.
        configureActiveMode(item.isFinished)
        configureDealViews(item.deals)

        val context = contentImgView.context

        GlideApp.with(context)
            .load(item.imageUrl)
            .placeholder(R.drawable.placeholder_live_schedule_deal_img)
            .centerCrop()
            .into(contentImgView)

        contentTitleView.text = item.title
        contentDescView.text = item.description
        contentDateView.text = item.expiredDateTime

    }

    /**
     * 상태에 따른 뷰 스타일 변경
     */
    private fun configureActiveMode(isFinished: Boolean) {
        // For finished content, 0x66 alpha is about 40% opacity black (102 out of 255).
        contentTitleView.setTextColor(if (isFinished) Color.parseColor("#66000000") else Color.BLACK)

        val filter = ColorMatrixColorFilter(ColorMatrix().apply {
            // Saturation 0 turns the image grayscale; 1 leaves its colours unchanged.
            setSaturation(if (isFinished) 0f else 1f)
        })
        contentImgView.colorFilter = filter
    }

    /**
     * 딜 뷰 설정
     */
    private fun configureDealViews(list: List<DealSummary>) {
        val isEmpty: Boolean = list.isEmpty()


        val params = dealSpace.layoutParams as? ConstraintLayout.LayoutParams
        // The spacer is 16dp with no deals and 80dp with any. If the params are not
        // ConstraintLayout params, the height is left as is.
        params?.height = DIPManager.dp2px(if(isEmpty) 16f else 80f)

        list.forEach {
            // Mutates the passed DealSummary objects: one deal (or none) shows the original price,
            // while two or more hide it on every page.
            it.isOriginPriceVisible = list.size <= 1
        }
        dealPagerAdapter.setItems(list)
        // A full refresh is needed because the whole list was swapped.
        dealPagerAdapter.notifyDataSetChanged()
    }

    /**
     * 딜 페이저 어댑터
     */
    class DealPagerAdapter : BaseCenterAlignViewPagerAdapter<DealSummary>() {
        /**
         * Read when each page holder is created. It is assigned in the apply block at
         * construction, before the adapter is attached to the pager in init.
         */
        var onDealClick : ((DealSummary)->Unit)? = null
        override fun onCreateViewHolder(parent: ViewGroup, position: Int): BaseCenterAlignViewPagerAdapter.ViewHolder<DealSummary> {
            return ProfileDealBannerViewHolder(parent, onDealClick)
        }
    }
}
