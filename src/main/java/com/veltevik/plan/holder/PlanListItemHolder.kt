/*
 * Binds one plan row: a banner image sized from the screen width, a background color, a ranking
 * badge and a horizontal strip of deal cards. setData accepts an Item whose data is a Parameter
 * and stores it in param. The click listeners read param when tapped to choose analytics
 * dimensions and the deal area. The nested HorizontalDealAdapter is created once in init; each
 * bind replaces its items and planInfo, and every card it binds gets a listener from bindDealClick
 * that logs an event and then navigates through MoverUtil. Tapping the banner opens either the
 * plan deal list screen or an at-store destination, depending on landingType, and logs its own
 * event.
 */
package com.veltevik.plan.holder

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.DealItemBaseHolder
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.analytics.analyst.ta.TmonAnalystEventName
import com.veltevik.analytics.analyst.ta.TmonAnalystEventType
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.home.recommend.LandingType
import com.veltevik.live.utils.DisplayUtil
import com.veltevik.movement.LaunchFromType
import com.veltevik.movement.LaunchType
import com.veltevik.movement.Mover
import com.veltevik.movement.MoverUtil
import com.veltevik.plan.activity.TodayPlanItgDealListActivity
import com.veltevik.plan.data.PlanItgHomeTab
import com.veltevik.type.ReferrerInfo
import com.veltevik.type.TmonMenuType
import com.veltevik.util.DIPManager
import com.veltevik.util.ListUtils
import com.veltevik.view.AsyncImageView

class PlanListItemHolder(itemView: View) : ItemViewHolder(itemView) {

    enum class Ref {
        PLAN_TAB,
        PLAN_BEST
    }

    /**
     * Assigned only by setData when the data is a Parameter. Listeners read it when tapped, not
     * when bound, so they see whichever parameter was bound last.
     */
    var param: Parameter? = null

    init {
        // The height is set once per holder from the display width at a ratio of 182/360. On a
        // 1080 px display, 1080*182 = 196560 and 196560/360 = 546 px. Multiplying first means
        // integer truncation happens only once.
        val height = calcImageHeight()
        val img = itemView.findViewById<AsyncImageView>(R.id.img_plan)
        img.layoutParams.height = height

        // RecyclerView 설정
        val rv = itemView.findViewById<RecyclerView>(R.id.list)
        rv.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)

        // One adapter instance lives for the life of the holder. bindDealList only swaps its data,
        // so a recycled row reuses the same adapter.
        val adapter = HorizontalDealAdapter()
        rv.adapter = adapter

        // 내부 scroll 비활성화
        rv.setNestedScrollingEnabled(false)
    }

    /**
     * A null title becomes empty, so the blank checks in bindDealClick treat a missing title the
     * same as an empty one.
     */
    private fun dealTitleOrEmpty(dealItem: PlanItgHomeTab.PlanDealItem): String = dealItem.dealTitle ?: ""

    private fun calcImageHeight(): Int {
        return DisplayUtil.getDisPlayWidthPixel(itemView) * 182/360
    }

    /**
     * The message and pan are fixed. saleArea is "plan_tab" for PLAN_TAB rows and null otherwise.
     */
    private fun buildReferrerInfo(saleArea: String?): ReferrerInfo {
        return ReferrerInfo.Builder()
            .setRefMessage("tmon_home")
            .setDealArea(saleArea)
            .setDealPan("plan")
            .build()
    }

    /**
     * Sends nothing unless both planId and position are non-null. Inside the inner let, it is the
     * position, so the area is 1-based: position 0 gives "딜리스트_1". refPos is already the 1-based
     * card ordinal computed by the caller.
     */
    private fun trackDealClick(dealNo: String?, planId: String?,
                       position: Int?, refPos: Int) {
        // TA
        planId?.let {
            position?.let {
                val eventToSend = TmonAnalystEventObject()
                    .setEvent(TmonAnalystEventName.CLICK)
                    .setEventType(TmonAnalystEventType.DEAL)
                    .addEventDimension("main_deal_srl", dealNo)
                    .addEventDimension("plan_id", planId?:"")

                val area = String.format("딜리스트_%d", (it + 1))
                eventToSend.setArea(area)
                    .setOrd(refPos)

                TmonAnalystHelper.tracking(eventToSend)
            }
        }
    }

    /**
     * Same gating as trackDealClick, but it also adds tab_title from param. landingType decides
     * the dimension names: for a PLAN landing, planId goes out as plan_id with plan_title. For any
     * other type, the same planId goes out as store_id and the name as store_title.
     */
    private fun trackPlanClick(
        planInfo: PlanItgHomeTab.Plan?,
        dealNo: String?, planId: String?,
        position: Int?, refPos: Int) {
        // TA
        planId?.let {
            position?.let {
                val eventToSend = TmonAnalystEventObject()
                    .setEvent(TmonAnalystEventName.CLICK)
                    .setEventType(TmonAnalystEventType.DEAL)
                    .addEventDimension("main_deal_srl", dealNo)
                    .addEventDimension("tab_title", param?.tabTitle)

                val area = String.format("딜리스트_%d", it + 1)
                eventToSend.setArea(area)
                    .setOrd(refPos)

                // deal card click case
                if(LandingType.PLAN.type == planInfo?.landingType) {
                    eventToSend.addEventDimension("plan_id", planId)
                    eventToSend.addEventDimension("plan_title", planInfo?.planningName)
                } else {
                    eventToSend.addEventDimension("store_id", planId)
                    eventToSend.addEventDimension("store_title", planInfo?.planningName)
                }
                TmonAnalystHelper.tracking(eventToSend)

            }
        }
    }

    /**
     * All values are computed when the card is tapped. refPos is the card's 0-based adapter
     * position, and ordinal makes it 1-based, so the third card reports ord 3. When ref is null,
     * no event is sent, but navigation still happens.
     */
    private fun bindDealClick(view: View,
                              planInfo: PlanItgHomeTab.Plan?,
                              dealItem: PlanItgHomeTab.PlanDealItem, refPos: Int) {
        view.setOnClickListener {
            val dealNo = dealItem.dealNo.toString()
            val title = dealTitleOrEmpty(dealItem)
            val ordinal = refPos + 1
            val saleArea = if (Ref.PLAN_TAB == param?.ref) {
                "plan_tab"
            } else {
                null
            }
            if(Ref.PLAN_TAB == param?.ref) {
                // The event is skipped only when both dealNo and title are blank; one non-blank
                // value is enough to send it.
                if(!(dealNo.isBlank() && title.isBlank())) {

                    trackPlanClick(planInfo,
                                    dealNo,
                                    param?.plan?.planningId,
                                    param?.plan?.position, ordinal)

                }
            } else if(Ref.PLAN_BEST == param?.ref) {
                if(!(dealNo.isBlank() && title.isBlank())) {
                    trackDealClick(dealNo,
                                    param?.plan?.planningId,
                                    param?.plan?.position, ordinal)
                }
            }

            // Navigation runs after any tracking and regardless of which branch ran, using the
            // deal converted to a banner.
            MoverUtil.moveByBanner(it.context, dealItem.asBanner(), buildReferrerInfo(saleArea))

        }
    }

    // RecyclerView 구성
    private fun bindDealList(plan: PlanItgHomeTab.Plan) {
        // The strip is hidden when ListUtils.isEmpty reports the deal list empty. The adapter is
        // updated only when dealList is non-null.
        val rv = itemView.findViewById<RecyclerView>(R.id.list)

        rv.visibility = if (ListUtils.isEmpty(plan.dealList)) View.GONE else View.VISIBLE
        val adapter = rv.adapter
        val items = plan.dealList
        if (adapter is HorizontalDealAdapter && items != null) {
            // planInfo is set together with items, so cards bound by the following
            // notifyDataSetChanged pass this plan to bindDealClick.
            adapter.planInfo = plan
            adapter.items = items
            rv.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Starts from a resource color and overrides it only when imageBackgroundColor is non-empty
     * and Color.parseColor accepts it. A string parseColor rejects, such as "red1", throws, is
     * caught, and leaves the default color.
     */
    private fun bindBackground(plan: PlanItgHomeTab.Plan) {
        val ctx = itemView.context
        var color = ContextCompat.getColor(ctx, R.color.ux_std_tmon_sub_white_01)
        if (!TextUtils.isEmpty(plan.imageBackgroundColor)) {
            try {
                color = Color.parseColor(plan.imageBackgroundColor)
            } catch (ignore: Exception) {
            }
        }
        val root = itemView.findViewById<LinearLayout>(R.id.root_holder)
        root.setBackgroundColor(color)
    }

    /**
     * Only PLAN and AT_STORE landing types do anything; for any other type the tap is ignored.
     * setData always passes isLabs as false.
     */
    private fun bindPlanClick(
                view: View,
                plan: PlanItgHomeTab.Plan,
                isLabs: Boolean) {
        view.setOnClickListener {

            if (LandingType.PLAN.type == plan.landingType) {
                TodayPlanItgDealListActivity.Builder(it.context)
                    .setTitle(plan.planningName)
                    .setPlanId(plan.planningId)
                    .setAlias(TmonMenuType.HOME.alias)
                    .setFromType(LaunchFromType.NONE)
                    .build()
                    .move()

                // TA
                val planId: String? = plan.planningId
                // The plan's 0-based position is shifted, so position 2 yields area "기획전_3" and
                // ord 3.
                val position: Int = plan.position + 1
                val eventToSend = TmonAnalystEventObject()
                    .setEvent(TmonAnalystEventName.CLICK)
                    .setEventType(TmonAnalystEventType.PLAN)
                val area = String.format("기획전_%d", position)
                eventToSend.setArea(area)
                    .addEventDimension("plan_id", planId)
                    .setOrd(position)

                // isLabs suppresses tracking only in this PLAN branch; the AT_STORE branch always
                // tracks.
                if (!isLabs) {
                    if (Ref.PLAN_TAB == param?.ref) {
                        eventToSend.addEventDimension("plan_title", plan.planningName)
                        eventToSend.addEventDimension("tab_title", param?.tabTitle)
                    } else {
                        eventToSend.addEventDimension("title", plan.planningName)
                    }

                    TmonAnalystHelper.tracking(eventToSend)
                }
            } else if (LandingType.AT_STORE.type == plan.landingType) {
                val ctx = itemView.context
                // Any exception from building or running the Mover is swallowed, and the event
                // below is still sent.
                try {
                    val mover: Mover =
                        Mover.Builder(ctx)
                            .setLaunchId(plan.planningId)
                            .setLaunchType(LaunchType.AT_STORE)
                            .setLaunchTitle(plan.planningName)
                            .build()
                    mover.move()
                } catch (e: Exception) {
                }

                // TA
                val position: Int = plan.position + 1
                val eventToSend = TmonAnalystEventObject().setEvent(TmonAnalystEventName.CLICK)
                eventToSend.addEventDimension("store_id", plan.planningId)
                val area = String.format("기획전_%d", position)
                eventToSend.setArea(area)
                    .setOrd(position)

                // Inside a PLAN_TAB row the event type is AT_STORE, with store_title and
                // tab_title. Elsewhere it is PLAN with a generic title dimension.
                if (Ref.PLAN_TAB == param?.ref) {
                    eventToSend.setEventType(TmonAnalystEventType.AT_STORE)
                    eventToSend.addEventDimension("store_title", plan.planningName)
                        .addEventDimension("tab_title", param?.tabTitle)
                } else {
                    eventToSend.setEventType(TmonAnalystEventType.PLAN)
                    eventToSend.addEventDimension("title", plan.planningName)
                }

                TmonAnalystHelper.tracking(eventToSend)
            }
        }
    }

    private fun bindImage(plan: PlanItgHomeTab.Plan) {
        val img = itemView.findViewById<AsyncImageView>(R.id.img_plan)
        img.setUrl(plan.imageUrl)
        img.contentDescription = plan.planningName
    }

    /**
     * The badge is made visible on every bind and shows the 1-based position, so position 0 shows
     * "1".
     */
    private fun bindRanking(plan: PlanItgHomeTab.Plan) {
        val rankingAreaView = itemView.findViewById<FrameLayout>(R.id.ranking_area)
        rankingAreaView.visibility = View.VISIBLE
        val rankingView = itemView.findViewById<TextView>(R.id.ranking)
        rankingView.text = (plan.position + 1).toString()
    }

    /**
     * Data that is not a Parameter is ignored, leaving the previous bind in place. A Parameter
     * with a null plan still replaces param, but the views keep the previous plan's content.
     */
    override fun setData(item: Item<*>) {
        val o = item?.data
        val parameter = o as? Parameter
        if (parameter != null) {
            val plan = parameter.plan
            param = parameter
            if (plan != null) {
                bindImage(plan)
                bindBackground(plan)

                // 기획전 bind Ranking
                bindRanking(plan)

                val img = itemView.findViewById<AsyncImageView>(R.id.img_plan)
                // Only the banner image is clickable for the plan; the deal cards get their own
                // listeners from the adapter.
                bindPlanClick(img, plan, false)

                // 각 기획전 아래 상품 리스트 bind
                bindDealList(plan)
            }
        }
    }

    // 상품 1개용 ViewHolder
    class PlanDealHolder(itemView: View) : DealItemBaseHolder(itemView) {

        /**
         * Assigns the base holder's image, title and price fields from this layout. It then sets
         * the decorator's restock checker and rest-time filter checker to null before any bind.
         */
        init {
            mImage = itemView.findViewById(R.id.img_deal)
            mTitle = itemView.findViewById(R.id.title)
            mDcPrice = itemView.findViewById(R.id.price)
            mDecorateDealItemView?.let {
                it.imageFilterHelper?.restockFilter?.pcOnlyWithOutRestockingChecker = null
                it.imageFilterHelper?.restTimeFilter?.setFilterChecker(null)
            }
        }

        /**
         * Passes this holder's image, type and all sticker slots, including three upper sticker
         * views, to the decorator.
         */
        override fun decorateOverlayImage() {
            mDecorateDealItemView?.decorateOverlayImage(mIDealData, mFilterDeal,
                mImage,
                getUsedImageType(), mPcOnlyImage,
                mStickerImage, mUpperStickerImage, mUpperStickerImage2, mUpperStickerImage3)
        }
    }

    /**
     * An inner class, so it can reach the outer holder's itemView context and bindDealClick, and
     * through them the current param.
     */
    inner class HorizontalDealAdapter : RecyclerView.Adapter<PlanDealHolder>() {

        var items: List<PlanItgHomeTab.PlanDealItem>? = null
        var planInfo: PlanItgHomeTab.Plan? = null

        /**
         * Edge cards get a 10 dp outer margin and inner edges get 5 dp, so neighbouring cards sit
         * 10 dp apart. A single card gets 10 dp on both sides. The cast requires the root's layout
         * params to support margins.
         */
        private fun applyMargins(vw: View, position: Int) {
            val lp = vw.layoutParams as ViewGroup.MarginLayoutParams

            val widMargin = DIPManager.dp2px(5f)
            val sideMargin = DIPManager.dp2px(10f)

            lp.leftMargin = if (position == 0) sideMargin else widMargin
            lp.rightMargin = if (position == itemCount - 1) sideMargin else widMargin
        }
        private fun bindRank(rankView: TextView, position: Int) {
            rankView.visibility = View.VISIBLE
            rankView.text = (position + 1).toString()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlanDealHolder {
            val item = LayoutInflater.from(
                    this@PlanListItemHolder.itemView.context
                ).inflate(R.layout.item_deal_vertical_w120, parent, false)
            return PlanDealHolder(item)
        }

        /**
         * A null list counts as zero cards.
         */
        override fun getItemCount(): Int = items?.size ?: 0

        override fun onBindViewHolder(holder: PlanDealHolder, position: Int) {
            // getOrNull returns early for a position outside the current list instead of throwing.
            val data = items?.getOrNull(position) ?: return

            val itemV = holder.itemView
            val dealRoot = itemV.findViewById<LinearLayout>(R.id.deal_item_root)
            applyMargins(dealRoot, position)

            val rankView = itemV.findViewById<TextView>(R.id.rank)
            bindRank(rankView, position)

            // The deal is wrapped in an Item with a null first argument so the base holder's
            // setData can consume it.
            val dealData = Item(null, data)
            holder.setData(dealData)

            val stickerImage = itemV.findViewById<ImageView>(R.id.sticker_image)
            // These four sticker views are set to GONE after holder.setData, so hiding is the last
            // step applied to them in this bind.
            stickerImage.visibility = View.GONE

            val upperStickerImage = itemV.findViewById<ImageView>(R.id.upper_sticker_image)
            upperStickerImage.visibility = View.GONE

            val upperStickerImage2 = itemV.findViewById<ImageView>(R.id.upper_sticker_image2)
            upperStickerImage2.visibility = View.GONE
            val upperStickerImage3 = itemV.findViewById<ImageView>(R.id.upper_sticker_image3)
            upperStickerImage3.visibility = View.GONE

            // The raw 0-based position is passed; bindDealClick adds 1 for the reported ordinal.
            bindDealClick(itemV.findViewById(R.id.deal_item_root), planInfo, data, position)

        }
    }


    class Creator : HolderCreator {

        companion object {
            /**
             * Refers to the same layout that newInstance inflates.
             */
            @JvmField
            val LAYOUT_ID = R.layout.plan_item_with_deal_summary
        }

        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup?): ItemViewHolder {
            val view = inflater.inflate(R.layout.plan_item_with_deal_summary, parent, false)
            return PlanListItemHolder(view)
        }
    }

    /**
     * Every field is nullable. setData binds views only when plan is non-null. tabTitle feeds
     * tab_title dimensions, and ref picks the tracking branch and sale area.
     */
    class Parameter {
        var plan: PlanItgHomeTab.Plan? = null
        var tabTitle: String? = null
        var ref: Ref? = null
    }
}
