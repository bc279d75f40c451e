/*
 * Binds one ranked plan card: a banner image, a background colour, a 1-based rank badge and a
 * horizontal row of that plan's deals, each ranked from 1. setData stores the Parameter and binds
 * the views; the nested adapter then reads that stored Parameter's ref and tabTitle when a deal is
 * tapped. Image taps open either the plan screen or a store, depending on the plan's landing type.
 * Deal taps go through MoverUtil.moveByBanner. Both kinds of tap also send click events through
 * the analytics helper. Creator builds the holder for the shared adapter framework, and
 * DealItemViewHolder reuses the common deal-item binding with stickers hidden.
 */
package com.veltevik.plan.holder

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.dataset.SubItemKinds
import com.veltevik.adapter.common.holderset.DealItemBaseHolder
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.databinding.ItemDealVerticalW120Binding
import com.veltevik.databinding.PlanItemWithDealSummaryBinding
import com.veltevik.home.recommend.LandingType
import com.veltevik.live.utils.DisplayUtil
import com.veltevik.movement.LaunchFromType
import com.veltevik.movement.LaunchType
import com.veltevik.movement.Mover
import com.veltevik.movement.MoverUtil
import com.veltevik.plan.activity.IntegratedPlanActivity
import com.veltevik.plan.data.PlanCarouselInfo
import com.veltevik.plan.data.PlanDealItem
import com.veltevik.type.TmonMenuType
import com.veltevik.tmoncommon.util.DIPManager
import com.veltevik.tmoncommon.util.ListUtils
import com.veltevik.type.ReferrerInfo

class PlanCarouselItemHolder(
    val binding: PlanItemWithDealSummaryBinding
) : ItemViewHolder(binding) {

    /**
     * Which list the card sits in. It changes which analytics dimensions are sent, and it also
     * sets the referrer area for deal taps.
     */
    enum class Ref {
        PLAN_TAB,
        PLAN_BEST
    }

    /**
     * Payload expected in Item.data; every field is nullable, and a null plan leaves the card
     * unbound.
     */
    data class Parameter(
        var plan: PlanCarouselInfo?,
        var tabTitle: String?,
        var ref: Ref?
    )

    /**
     * Last Parameter accepted by setData; the click listeners read it later, when a tap happens,
     * not when they are bound.
     */
    private var parameter: Parameter? = null

    init {
        // The height is set once per holder, as the display width times 182 / 360 in integer
        // pixels; for example, a 1080 px wide display gives 1080 * 182 / 360 = 546 px.
        binding.imgPlan.layoutParams.height = getImageHeight()

        with(binding.list) {
            layoutManager = LinearLayoutManager(
                itemView.context, LinearLayoutManager.HORIZONTAL, false
            )
            // The adapter is created once and reused across rebinds; bindDealList only swaps its
            // data.
            adapter = HorizontalDealAdapter()
            // Turning off nested scrolling keeps this horizontal row from passing scroll to a
            // vertical parent.
            isNestedScrollingEnabled = false
        }
    }

    override fun setData(item: Item<*>) {
        // Data that is not a Parameter returns at once, so the views keep whatever they showed
        // before.
        with(item.data as? Parameter ?: return) {
            parameter = this
            // The Parameter is stored before this check, so a card with a null plan still updates
            // parameter but keeps its old images and deals.
            val plan = plan ?: return
            bindImage(plan)
            bindBackground(plan)
            bindRanking(plan)
            setPlanClickListener(binding.imgPlan, plan, false)
            bindDealList(plan)
        }
    }

    /** 플랜 이미지 높이 (화면 너비 기준 비율) */
    private fun getImageHeight(): Int = DisplayUtil.getDisPlayWidthPixel(itemView) * 182 / 360

    private fun bindImage(plan: PlanCarouselInfo) {
        with(binding.imgPlan) {
            setUrl(plan.imageUrl)
            contentDescription = plan.planningName
        }
    }

    private fun bindBackground(plan: PlanCarouselInfo) {
        val context = itemView.context

        // Fallback colour, used when the plan gives no background colour or one that
        // Color.parseColor rejects.
        @ColorInt val bgColor = ContextCompat.getColor(context, R.color.ux_std_tmon_sub_white_01)
        @ColorInt val color = when {
            TextUtils.isEmpty(plan.imageBackgroundColor) -> bgColor
            else -> try {
                Color.parseColor(plan.imageBackgroundColor)
            } catch (e: Exception) {
                bgColor
            }
        }
        binding.rootHolder.setBackgroundColor(color)
    }

    private fun bindRanking(plan: PlanCarouselInfo) {
        binding.rankingArea.visibility = View.VISIBLE
        // position is zero-based, so the first plan (position 0) shows "1".
        binding.ranking.text = (plan.position + 1).toString()
    }

    private fun bindDealList(plan: PlanCarouselInfo) {
        val rankingList = binding.list
        // A null or empty deal list hides the row. An empty but non-null list still passes the
        // next check and clears the adapter.
        rankingList.visibility = if (ListUtils.isEmpty(plan.dealList)) View.GONE else View.VISIBLE
        if (rankingList.adapter !is HorizontalDealAdapter || plan.dealList == null) return
        (rankingList.adapter as HorizontalDealAdapter).setPlanInfo(plan)
        (rankingList.adapter as HorizontalDealAdapter).setItems(plan.dealList!!)
        // The adapter is given no diff information, so the whole row redraws; scrolling to 0
        // resets a recycled holder that was scrolled sideways.
        rankingList.adapter?.notifyDataSetChanged()
        rankingList.scrollToPosition(0)
    }

    /**
     * isClickedShowMore is only ever false here, so for PLAN landings the tracking below always
     * runs.
     */
    private fun setPlanClickListener(view: View, plan: PlanCarouselInfo, isClickedShowMore: Boolean) {
        view.setOnClickListener { v ->
            if (LandingType.PLAN.type == plan.landingType) {
                IntegratedPlanActivity.Builder(view.context)
                    .setTitle(plan.planningName)
                    .setPlanId(plan.planningId)
                    .setAlias(TmonMenuType.HOME.getAlias())
                    .setFromType(LaunchFromType.NONE)
                    .build().move()

                // tracking
                val planId = plan.planningId
                val position = plan.position + 1

                TmonAnalystEventObject()
                    .setEvent("click")
                    .setEventType("plan")
                    .setArea(plan.planningName)
                    .addEventDimension("plan_id", planId)
                    .setOrd(position)
                    .apply {
                        // For PLAN_TAB, the event gets plan_title and tab_title; for any other
                        // ref, including null, it gets a single title dimension.
                        if (!isClickedShowMore) {
                            if (Ref.PLAN_TAB == parameter?.ref) {
                                addEventDimension("plan_title", plan.planningName)
                                addEventDimension("tab_title", parameter?.tabTitle)
                            } else {
                                addEventDimension("title", plan.planningName)
                            }
                            TmonAnalystHelper.tracking(this)
                        }
                    }
            } else if (LandingType.AT_STORE.type == plan.landingType) {
                // A failure to open the store is swallowed, and the click event below is still
                // sent.
                try {
                    Mover.Builder(itemView.context).setLaunchId(plan.planningId)
                        .setLaunchType(LaunchType.AT_STORE)
                        .setLaunchTitle(plan.planningName).build()
                        .move()
                } catch (ignored: Exception) {
                }

                // tracking
                val position = plan.position + 1

                TmonAnalystEventObject()
                    .setEvent("click")
                    .addEventDimension("store_id", plan.planningId)
                    .setArea(plan.planningName)
                    .setOrd(position)
                    .apply {
                        // In PLAN_TAB, a store tap is tracked with event type "store" and store
                        // dimensions; otherwise it is tracked as a "plan" event with a title.
                        if (Ref.PLAN_TAB == parameter?.ref) {
                            setEventType("store")
                            addEventDimension("store_title", plan.planningName)
                            addEventDimension("tab_title", parameter?.tabTitle)
                        } else {
                            setEventType("plan")
                            addEventDimension("title", plan.planningName)
                        }
                    }.also { TmonAnalystHelper.tracking(it) }
            }
        }
    }

    /** 플랜 딜 가로 목록 어댑터 */
    inner class HorizontalDealAdapter : RecyclerView.Adapter<DealItemViewHolder>() {

        /**
         * Set by bindDealList before notifyDataSetChanged; each bound deal's click listener
         * captures it.
         */
        private var planInfo: PlanCarouselInfo? = null
        private var items: List<PlanDealItem>? = null

        fun setItems(items: List<PlanDealItem>) {
            this.items = items
        }

        fun setPlanInfo(info: PlanCarouselInfo) {
            planInfo = info
        }

        override fun onBindViewHolder(holder: DealItemViewHolder, position: Int) {
            // A position outside the list, or a null list, leaves the recycled view as it was.
            val deal = items?.getOrNull(position) ?: return

            with(holder.binding) {
                applyMargins(dealItemRoot, position)
                bindRank(rank, position)

                holder.apply {
                    setData(Item(SubItemKinds.ID.NONE, deal))
                    // The four sticker views are hidden after setData runs, so these visibility
                    // values replace whatever the base holder set.
                    binding.stickerImage.visibility = View.GONE
                    binding.upperStickerImage.visibility = View.GONE
                    binding.upperStickerImage2.visibility = View.GONE
                    binding.upperStickerImage3.visibility = View.GONE
                }

                // The listener captures pos, which is the adapter position at bind time; the full
                // refresh in bindDealList rebinds every row, so those positions are recomputed.
                setDealClickListener(dealItemRoot, planInfo, deal, position)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DealItemViewHolder {
            val binding = ItemDealVerticalW120Binding.inflate(
                LayoutInflater.from(itemView.context), parent, false
            )
            return DealItemViewHolder(binding)
        }

        override fun getItemCount(): Int = items?.size ?: 0

        /**
         * Edge items get 10 dp on their outer side and 5 dp elsewhere; with a single deal, both
         * sides get 10 dp.
         */
        private fun applyMargins(view: View, pos: Int) = with(view) {
            val margin = DIPManager.dp2px(context, 5F)
            val marginEdge = DIPManager.dp2px(context, 10F)
            (layoutParams as ViewGroup.MarginLayoutParams).apply {
                leftMargin = if (pos == 0) marginEdge else margin // 0: first item
                rightMargin = if (pos == itemCount - 1) marginEdge else margin
            }
        }

        private fun bindRank(view: TextView, pos: Int) {
            view.visibility = View.VISIBLE
            view.text = (pos + 1).toString()
        }

        private fun onDealClick(
            deal: PlanDealItem, holder: PlanCarouselItemHolder, pos: Int,
            planInfo: PlanCarouselInfo?, view: View,
        ) {
            // dealNo is turned into a string; the blank checks below only skip tracking when both
            // this serial and the title are blank.
            val dealSerial = deal.dealNo.toString()
            val dealTitle = holder.dealTitleOrEmpty(deal)
            val position = pos + 1
            var area: String? = null

            // parameter and holder.parameter are the same outer field, read from inside the inner
            // class.
            if (Ref.PLAN_TAB == parameter?.ref) {
                if (!dealSerial.isBlank() || !dealTitle.isBlank()) {
                    val planId = holder.parameter?.plan?.planningId
                    val planPosition = holder.parameter?.plan?.position
                    holder.trackTabDealClick(planInfo, dealSerial, planId, planPosition, position)
                }

                // Only PLAN_TAB sets an area; for PLAN_BEST or a null ref, the referrer is built
                // with a null area.
                area = "plan_tab"
            } else if (Ref.PLAN_BEST == parameter?.ref) {
                if (!dealSerial.isBlank() || !dealTitle.isBlank()) {
                    val planId = holder.parameter?.plan?.planningId
                    val planPosition = holder.parameter?.plan?.position
                    holder.trackBestDealClick(planInfo, dealSerial, planId, planPosition, position)
                }
            }

            // Navigation runs for every ref, after any tracking.
            MoverUtil.moveByBanner(view.context, deal.asBanner(), holder.buildReferrerInfo(area))
        }

        private fun setDealClickListener(view: View, planInfo: PlanCarouselInfo?, element: PlanDealItem, pos: Int) {
            view.setOnClickListener {
                onDealClick(
                    deal = element, holder = this@PlanCarouselItemHolder, pos = pos,
                    planInfo = planInfo, view = it,
                )
            }
        }
    }

    private fun dealTitleOrEmpty(deal: PlanDealItem) = deal.dealTitle.orEmpty()

    private fun buildReferrerInfo(area: String?): ReferrerInfo = ReferrerInfo.Builder()
        .setRefMessage("tmon_home")
        .setDealArea(area)
        .setDealPan("plan")
        .build()

    private fun trackTabDealClick(
        planInfo: PlanCarouselInfo?, dealSerial: String, planningId: String?,
        planPosition: Int?, dealIndex: Int,
    ) {
        // Without a plan id or plan position, no deal-click event is sent; the navigation in
        // onDealClick still happens.
        if (planningId == null || planPosition == null) return

        TmonAnalystEventObject()
            .setEvent("click")
            .setEventType("deal")
            .addEventDimension("main_deal_srl", dealSerial)
            .addEventDimension("tab_title", parameter?.tabTitle)
            .setArea(String.format("%s_\ub51c", planInfo?.planningName))
            .setOrd(dealIndex)
            .apply {
                // A PLAN landing type tags the event with plan dimensions; any other landing type,
                // or a null planInfo, tags it as a store.
                if (LandingType.PLAN.type == planInfo?.landingType) {
                    addEventDimension("plan_id", planningId)
                    addEventDimension("plan_title", planInfo?.planningName)
                } else {
                    addEventDimension("store_id", planningId)
                    addEventDimension("store_title", planInfo?.planningName)
                }
                TmonAnalystHelper.tracking(this)
            }
    }

    private fun trackBestDealClick(
        planInfo: PlanCarouselInfo?, dealSerial: String, planningId: String?,
        planPosition: Int?, dealIndex: Int,
    ) {
        // Same guard as the tab variant, but this event carries only plan_id, with no title
        // dimensions.
        if (planningId == null || planPosition == null) return

        TmonAnalystEventObject()
            .setEvent("click")
            .setEventType("deal")
            .addEventDimension("main_deal_srl", dealSerial)
            .addEventDimension("plan_id", planningId)
            .setArea(String.format("%s_\ub51c", planInfo?.planningName))
            .setOrd(dealIndex)
            .also { TmonAnalystHelper.tracking(it) }
    }

    /**
     * Factory for the shared adapter framework; the layout is inflated with attachToRoot false, so
     * the parent RecyclerView can attach it.
     */
    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            return PlanCarouselItemHolder(PlanItemWithDealSummaryBinding.inflate(inflater, parent, false))
        }
    }

    /**
     * Maps the w120 layout's views onto the base holder's fields, so the base holder's inherited
     * binding logic can fill them.
     */
    class DealItemViewHolder(val binding: ItemDealVerticalW120Binding) : DealItemBaseHolder(binding.root) {
        init {
            mImage = binding.imgDeal
            mTitle = binding.title

            mDcPrice = binding.price
            // Setting these checkers to null on the image filter helper turns those two image
            // filters off for deals in this row.
            mDecorateDealItemView?.imageFilterHelper?.apply {
                restockFilter?.pcOnlyWithOutRestockingChecker = null
                restTimeFilter?.setFilterChecker(null)
            }
        }

        /**
         * Passes the base holder's current deal data and image views to the shared decorator.
         */
        override fun decorateOverlayImage() {
            mDecorateDealItemView?.decorateOverlayImage(
                mIDealData, mFilterDeal, mImage, getUsedImageType(), mPcOnlyImage,
                mStickerImage, mUpperStickerImage, mUpperStickerImage2, mUpperStickerImage3,
            )
        }

    }
}
