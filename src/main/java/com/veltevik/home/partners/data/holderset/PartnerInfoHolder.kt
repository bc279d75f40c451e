/*
 * Binds one partner section of a list: a header image and name, a fixed background colour, a
 * horizontal strip of deal tiles and a more button. setData stores the Parameter in
 * currentParameter before binding, because the nested HorizontalDealAdapter reads the section info
 * from that field when its items are replaced. Clicks on the more button and on a "MORE" tile both
 * go to handleItemClick, which opens LotteDepartmentActivity or moves to a keyword search and then
 * sends a click event. Deal tile clicks move to the deal and send a deal-click event carrying the
 * tile's 1-based rank.
 */
package com.veltevik.home.partners.data.holderset

import android.content.ComponentName
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.dataset.SubItemKinds
import com.veltevik.adapter.common.holderset.DealItemBaseHolder
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.analytics.analyst.crashlytics.TmonCrashlytics
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.databinding.ItemPartnersDealVerticalW146H244Binding
import com.veltevik.databinding.PartnersItemWithDealSummaryBinding
import com.veltevik.home.lotte.activity.LotteDepartmentActivity
import com.veltevik.home.partners.data.model.PartnerDeal
import com.veltevik.home.partners.data.model.PartnerInfoData
import com.veltevik.movement.LaunchType
import com.veltevik.movement.Mover
import com.veltevik.tmoncommon.util.DIPManager
import java.net.URLDecoder
import org.json.JSONObject

class PartnerInfoHolder(val binding: PartnersItemWithDealSummaryBinding) : ItemViewHolder(binding) {

    /**
     * Holds the last Parameter given to setData, and is kept even when its info is null;
     * HorizontalDealAdapter.setItems copies its info.
     */
    var currentParameter: Parameter? = null

    /**
     * Runs once per holder, so the same layout manager and adapter are reused on every bind;
     * nested scrolling is switched off for the inner strip.
     */
    init {
        val list = binding.list
        list.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        list.adapter = HorizontalDealAdapter()
        list.isNestedScrollingEnabled = false
    }

    /**
     * 바인딩한다
     */
    override fun setData(item: Item<*>) {

        // Data that is null or not a Parameter leaves the views and currentParameter exactly as
        // the previous bind left them.
        val parameter = item.data as? Parameter
        parameter ?: return
        currentParameter = parameter

        val info = parameter.info
        info ?: return

        // Order matters: bindDeals calls setItems, which reads currentParameter, so
        // currentParameter must already hold this parameter.
        bindHeader(info)
        applyBackground()
        bindDeals(info.dealList)
        bindMoreButton(info)
    }

    /**
     * 헤더를 바인딩한다.
     */
    private fun bindHeader(info: PartnerInfoData) {
        binding.partnerImgTitle.setUrl(info.imageUrl)
        binding.partnerName.text = info.name
    }

    /**
     * 배경색을 적용한다
     */
    private fun applyBackground() {
        // The colour does not depend on the bound data; every section gets the same background.
        val bg = ContextCompat.getColor(itemView.context,com.veltevik.R.color.ux_std_tmon_sub_white_01)
        binding.rootHolder.setBackgroundColor(bg)
    }

    /**
     * 바인드 딜정보
     */
    private fun bindDeals(dealList: List<PartnerDeal>?) {
        val list = binding.list
        // The strip is hidden when ListUtils.isEmpty reports the list empty; a null list also
        // skips setItems below, so the adapter keeps its previous deals while hidden.
        val empty = com.veltevik.tmoncommon.util.ListUtils.isEmpty(dealList)
        list.visibility = if (empty) View.GONE else View.VISIBLE

        // The adapter was set to a HorizontalDealAdapter in init, so the type check passes unless
        // something replaces it; the whole data set is swapped, hence notifyDataSetChanged.
        list.adapter.let {
            if (it is HorizontalDealAdapter) {
                if(dealList != null) {
                    it.setItems(dealList)
                    list.adapter?.notifyDataSetChanged()
                }
            }
        }

        // A recycled holder keeps the scroll offset of the section it showed before, so the strip
        // is reset to its first tile.
        list.scrollToPosition(0)
    }

    /**
     * 더보기 버튼 클릭을 바인딩한다
     */
    private fun bindMoreButton(info: PartnerInfoData) {

        // The listener is replaced on every bind and captures this bind's info.
        binding.btnMore.setOnClickListener {
                onMoreButtonClick(
                    this@PartnerInfoHolder,
                    info,
                    it
                )
        }
    }

    private fun onMoreButtonClick(holder: PartnerInfoHolder, info: PartnerInfoData, button: View) {
        holder.handleItemClick(info, button)
    }

    /**
     * 핸들 클릭한다
     */
    fun handleItemClick(info: PartnerInfoData, view: View) {

        // Kotlin's nullable equals returns false for a null target, so the Lotte path needs a
        // non-null landingType and a target of exactly "LOTTE", case-sensitive.
        if (info.landingType != null && info.landingInfo?.target.equals("LOTTE")) {

            val component = view.context?.let { ComponentName(it, LotteDepartmentActivity::class.java) }
            val intent = Intent()
            intent.setComponent(component)
            view.context?.startActivity(intent)

            // Sent after starting the activity with event type "page"; a null landingUrl is sent
            // as an empty string.
            trackClick("page", info.name.toString(), info.landingUrl ?: "", info.partnerGroupIdx.toString())
            return
        }

        // The search path runs only when keyword, thr and commonFilters are all non-null;
        // otherwise the click does nothing and sends no event.
        info.addInformation?.keywordData?.keyword?.let { keyword ->
            info.addInformation?.keywordData?.thr?.let { thr ->

                val commonFilters = info.addInformation?.keywordData?.commonFilters

                commonFilters ?: return


                // URL 디코딩
                val decodedCommonFilter = URLDecoder.decode(commonFilters, "UTF-8")

                // Builds the search params as a JSON object with the two keys commonFilters and
                // thr, serialised to a string.
                val params = JSONObject().apply {
                    put("commonFilters", decodedCommonFilter)
                    put("thr", thr)
                }.toString()

                // A MoverException is only logged, so the click event below is still sent when the
                // move fails.
                try {
                    Mover.Builder(itemView.context)
                        .setLaunchType(LaunchType.SEARCH_KEYWORD)
                        .setLaunchId(keyword)
                        .setParams(params)
                        .build()
                        .move()
                } catch (e: Mover.MoverException) {
                    TmonCrashlytics.logException(e)
                }

                // Here the URL goes through toString, so a null landingUrl is sent as the text
                // "null", unlike the Lotte path.
                trackClick(
                    eventType = "search",
                    exposeName = info.name.toString(),
                    url = info.landingUrl.toString(),
                    parentPartnerGroupIdx = info.partnerGroupIdx.toString()
                )
                return
            }
        }
    }
    /**
     * 데이터를 저장한다
     */
    class Parameter {
        /**
         * When info is null, setData stores the Parameter and then stops before binding any view.
         */
        var info: PartnerInfoData? = null
    }

    /**
     * creator
     */
    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            // attachToRoot is false because the RecyclerView attaches the item view itself.
            val binding = PartnersItemWithDealSummaryBinding.inflate(inflater, parent, false)
            return PartnerInfoHolder(binding)
        }
    }

    /**
     * 파트너스 딜 세로형 아이템 홀더
     * */
    class VerticalDealViewHolder(val binding: ItemPartnersDealVerticalW146H244Binding)
        : DealItemBaseHolder(binding.root) {

        /**
         * Points the base class fields at this layout's views so the inherited binding fills them;
         * when a decorator exists, two of its filter checkers are cleared.
         */
        init {
            mImage = binding.imgDeal
            mTitle = binding.title
            mDcPrice = binding.price
            mDecorateDealItemView?.imageFilterHelper?.restockFilter?.pcOnlyWithOutRestockingChecker = null
            mDecorateDealItemView?.imageFilterHelper?.restTimeFilter?.filterChecker = null
        }

        override fun decorateOverlayImage() {
            // Passes the deal, filter data, image type and every sticker view in one call; the
            // decorator decides how they are drawn.
            mDecorateDealItemView?.decorateOverlayImage(
                mIDealData,
                mFilterDeal,
                mImage,
                getUsedImageType(),
                mPcOnlyImage,
                mStickerImage,
                mUpperStickerImage,
                mUpperStickerImage2,
                mUpperStickerImage3
            )
        }

        override fun decoratePriceInfo() {
            // The cast needs mIDealData to be a PartnerDeal, which holds here because
            // onBindViewHolder only passes PartnerDeal items; the highest-price flag is set from
            // isUniformlyPrice before decorating, and is skipped when priceInfo is null.
            val dealData = mIDealData ?: return
            val priceInfo = dealData.priceInfo
            priceInfo?.isHighestPrice = (mIDealData as PartnerDeal).isUniformlyPrice
            mDecorateDealItemView?.decoratePriceInfo(mIDealData, null, mDcPrice, null)
        }
    }


    /**
     * Declared inner so it can read currentParameter and the outer itemView context.
     */
    inner class HorizontalDealAdapter : RecyclerView.Adapter<VerticalDealViewHolder>() {

        private var dealList: List<PartnerDeal>? = null
        private var info: PartnerInfoData? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VerticalDealViewHolder {
            val binding = ItemPartnersDealVerticalW146H244Binding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return VerticalDealViewHolder(binding)
        }

        override fun onBindViewHolder(holder: VerticalDealViewHolder, position: Int) {
            // A null list or a position past its end binds nothing and leaves the tile as
            // recycled.
            val deal = dealList?.getOrNull(position) ?: return

            // A deal named "MORE" is a placeholder that shows the more area instead of a deal.
            if (deal.dealName == "MORE") {

                // 더보기 아이템은 딜 영역을 숨기고 더보기 영역만 노출한다

                holder.binding.mainLayout.visibility = View.INVISIBLE
                // INVISIBLE rather than GONE keeps the deal areas' space, so the more tile stays
                // the size of a deal tile.
                holder.binding.textLayout.visibility = View.INVISIBLE

                holder.binding.moreArea.visibility = View.VISIBLE

                // A colour resource loaded as a drawable gives a plain background without the grey
                // stroke of deal tiles.
                holder.binding.root.background = ContextCompat.getDrawable(this@PartnerInfoHolder.itemView.context, com.veltevik.R.color.bg_white)

                info?.let { info ->
                    val moreArea = holder.binding.moreArea
                    bindMoreClick(moreArea, info)
                }
            } else {

                // Every view the MORE branch changes is set back here, since the holder may have
                // shown a MORE tile before.
                holder.binding.mainLayout.visibility = View.VISIBLE
                holder.binding.textLayout.visibility = View.VISIBLE
                holder.binding.moreArea.visibility = View.GONE

                holder.binding.root.background = ContextCompat.getDrawable(this@PartnerInfoHolder.itemView.context,   com.veltevik.R.drawable.bg_white_solid_gray_stroke_1dp)

                applyMargins(holder.binding.dealItemRoot, position)
                setRankText(holder.binding.rank, position)
                // The base holder binds image, title and price from the deal wrapped in an Item of
                // kind NONE.
                holder.setData(Item(SubItemKinds.ID.NONE, deal))

                // Sticker visibility is set after setData, so these values are the ones left on
                // screen.
                holder.binding.stickerImage.visibility = View.VISIBLE

                holder.binding.upperStickerImage.visibility = View.GONE
                holder.binding.upperStickerImage2.visibility = View.GONE
                holder.binding.upperStickerImage3.visibility = View.GONE

                info?.let { info ->
                    val dealItemRoot = holder.binding.dealItemRoot
                    bindDealClick(dealItemRoot, deal, info, position)
                }
            }
        }

        /**
         * A null list gives zero tiles.
         */
        override fun getItemCount(): Int = dealList?.size ?: 0

        fun setItems(items: List<PartnerDeal>?) {
            this.dealList = items
            // The info is taken from currentParameter at this moment, so it is the current
            // section's only if setData stored the parameter first.
            this.info = this@PartnerInfoHolder.currentParameter?.info
        }

        /**
         * With three tiles, position 0 gets 15dp left and 8dp right, position 1 gets 8dp on both
         * sides and position 2 gets 8dp left and 15dp right; a single tile gets 15dp on both
         * sides. The cast requires MarginLayoutParams.
         */
        private fun applyMargins(view: View, position: Int) {
            val innerDp = 8
            val edgeDp = 15

            val lp = view.layoutParams as ViewGroup.MarginLayoutParams

            val innerMargin = DIPManager.dp2px(view.context, innerDp.toFloat())
            val fitHorizontal = DIPManager.dp2px(view.context, edgeDp.toFloat())

            lp.leftMargin = if (position == 0) fitHorizontal else innerMargin
            lp.rightMargin = if (position == itemCount - 1) fitHorizontal else innerMargin
        }

        private fun setRankText(view: TextView, position: Int) {
            view.visibility = View.VISIBLE
            // Rank is 1-based, so position 0 shows "1".
            view.text = "${position + 1}"
        }

        private fun bindDealClick(view: View, deal: PartnerDeal, data: PartnerInfoData, position: Int) {
            view.setOnClickListener {
                onDealClick(deal, this@PartnerInfoHolder, data, position, it)
            }
        }

        private fun bindMoreClick(view: View, data: PartnerInfoData) {
            view.setOnClickListener {
                onMoreTileClick(this@PartnerInfoHolder, data, it)
            }
        }

        private fun onDealClick(deal: PartnerDeal, holder: PartnerInfoHolder, info: PartnerInfoData, position: Int, view: View) {
            try {
                // A null launch URL becomes the text "null", which is still passed as the launch
                // id.
                val url = deal.launchInfo?.url.toString()
                val mover = Mover.Builder(holder.itemView.context)
                    .setLaunchType(LaunchType.DAILY_DEAL)
                    .setLaunchId(url)
                    .build()
                mover.move()
            } catch (e: Mover.MoverException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Sent whether or not the move succeeded; the order value is position + 1.
            holder.trackDealClick(
                "deal",
                deal.partnerDealNo.toString(),
                info.name.toString(),
                info.partnerGroupIdx.toString(),
                position + 1
            )
        }

        private fun onMoreTileClick(holder: PartnerInfoHolder, info: PartnerInfoData, view: View) {
            // A MORE tile behaves exactly like the header's more button.
            holder.handleItemClick(info, view)
        }
    }

    private fun trackDealClick(eventType: String, dealNo: String, exposeName: String, parentPartnerGroupIdx: String, position: Int) {

                // Area is the deal prefix plus the deal number, and section_ord carries the
                // partner group index.
                TmonAnalystHelper.tracking(
                    TmonAnalystEventObject()
                        .setEvent("click")
                        .setEventType(eventType)
                        .addEventDimension("deal_srl", dealNo)
                        .addEventDimension("exposeName", exposeName)
                        .addEventDimension("section_ord", parentPartnerGroupIdx)
                        .setArea("파트너스_딜_" + dealNo)
                        .setOrd(position)
                )
    }

    private fun trackClick(eventType: String, exposeName: String, url: String, parentPartnerGroupIdx: String) {
        // Unlike trackDealClick, this event has no deal number or order, and uses a fixed area
        // name.
        TmonAnalystHelper.tracking(
            TmonAnalystEventObject()
                .setEvent("click")
                .setEventType(eventType)
                .addEventDimension("exposeName", exposeName)
                .addEventDimension("url", url)
                .addEventDimension("section_ord", parentPartnerGroupIdx)
                .setArea("파트너스_더보기")
        )
    }
}
