/*
 * Builds a list row with a titled, horizontally scrolling carousel of ad deals and an ad tag that
 * opens a popup. `setData` unwraps `Params`, then `Resource`, then the CPC resource, then
 * `CpcData`. It sets the title, sets up the tag, and hands the deal list to a `CarouselAdapter`,
 * which it creates together with its spacing decoration only on the first bind. The adapter gives
 * each deal a 1-based `list_index` as it binds it. The inner `ViewHolder` draws the image, title,
 * sticker and price, and reports a CPC impression once per deal object. When a deal is tapped, the
 * `ViewHolder` navigates to it and then sends the click analytics and the CPC click log.
 */
package com.veltevik.adapter.mytmon.holderset

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.DealItemBaseHolder
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.api.cpclog.CpcLogManager
import com.veltevik.common.data.DealItem
import com.veltevik.databinding.MytmonAdCarouselHolderBinding
import com.veltevik.databinding.MytmonAdCarouselItemBinding
import com.veltevik.home.recommend.holderset.RecommendDecorateDealItemView
import com.veltevik.movement.Mover
import com.veltevik.mytmon.data.MyTmonCpcDealData
import com.veltevik.mytmon.data.Resource
import com.veltevik.tmoncommon.util.DIPManager
import com.veltevik.util.AccessibilityHelper
import com.veltevik.util.imagefilter.ImageFilterHelper
import com.veltevik.view.recyclerview.ImpressionLogAdapter

class MyTmonADCarouselHolder(val binding: MytmonAdCarouselHolderBinding) :
    ItemViewHolder(binding) {
    /**
     * Payload placed in `Item.data`. `res` must be non-null before `setData` runs.
     */
    class Params {
        var res: Resource<MyTmonCpcDealData>? = null
    }

    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            val holder = MytmonAdCarouselHolderBinding.inflate(inflater, parent, false)
            return MyTmonADCarouselHolder(holder)
        }
    }

    override fun setData(item: Item<out Any>) {
        val params = item.data as? Params ?: return
        val resource = params.res!!
        // With no CPC resource, the method returns before touching any view, so a recycled row
        // keeps its previous content.
        val cpcResource = resource.data ?: return
        // `cpcData` may still be null; in that case the title is cleared and the adapter gets an
        // empty list.
        val cpcData = cpcResource.data

        binding.title.text = cpcData?.title

        binding.admonTag.visibility = View.VISIBLE
        binding.admonTag.setFeatureType(findFeatures(cpcData?.dealItems))
        binding.admonTag.setTwoColumnHolder(false)

        // The listener is replaced on every bind. A tap shows the popup, calls `initClick` on the
        // tag and sends a button-click tracking event.
        binding.admonTag.setOnClickListener(View.OnClickListener {
            binding.admonTag.showPopupWindow()
            binding.admonTag.initClick()
            TmonAnalystHelper.tracking(TmonAnalystEventObject().apply {
                setEvent("click")
                setEventType("button")
                setArea("툴팁노출")
            })
        })

        // The adapter and decoration are created only on the first bind, so rebinding a recycled
        // holder does not add a second decoration and double the spacing.
        if (binding.recyclerView.adapter == null) {
            binding.recyclerView.setAdapter(CarouselAdapter())
            binding.recyclerView.addItemDecoration(ItemDecoration())

            val adapter = binding.recyclerView.adapter as? CarouselAdapter
            adapter?.setData(cpcData)
        } else {
            val adapter = binding.recyclerView.adapter as? CarouselAdapter
            adapter?.setData(cpcData)
            // A recycled row starts again at the first deal instead of keeping the scroll offset
            // of the data it showed before.
            binding.recyclerView.scrollToPosition(0)
        }

        AccessibilityHelper.update(this, cpcData?.dealItems)
    }

    /**
     * Returns the `features` list of the first deal whose list is non-null and non-empty. For
     * example, the feature lists `null`, `[]` and `["x"]` give `["x"]`. A null deal list, or deals
     * with no features at all, give null.
     */
    fun findFeatures(dealList: List<DealItem>?): List<String>? {
        dealList ?: return null
        for (item in dealList) {
            if (item.features?.isNotEmpty() == true) {
                return item.features
            }
        }
        return null
    }

    /**
     * Closes the popup that a tap on the ad tag opened.
     */
    fun dismissAdmonView(){
        binding.admonTag.dismissPopupWindow()
    }

    class CarouselAdapter : ImpressionLogAdapter<ViewHolder>() {
        var items: List<DealItem>? = null

        /**
         * Replaces the whole list and redraws every row; no per-item change is reported.
         */
        fun setData(cpcData: MyTmonCpcDealData.CpcData?) {
            items = cpcData?.dealItems
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // If `items` is null, no row is bound but `onViewBound` is still called with a null
            // deal.
            val deal = items?.get(position)
            deal?.let {
                // This writes into the shared `DealItem`, so position 0 becomes index 1.
                // `setLinkOrder` and the tracked `ord` both read this value.
                deal.list_index = position + 1
                holder.setData(deal)
            }
            onViewBound(holder, deal, position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val holder = MytmonAdCarouselItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return ViewHolder(holder)
        }

        override fun getItemCount(): Int {
            return items?.size ?: 0
        }
    }

    class ItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Every item gets 3dp on each side, so neighbours sit 6dp apart. The first item's left
            // edge is widened to 16dp and the last item's right edge to 16dp. For example, with 5
            // items, position 4 gets a right inset of 16dp, and a single item gets 16dp on both
            // sides.
            val position = parent.getChildAdapterPosition(view)

            outRect.left = DIPManager.dp2px(view.context, 3f)
            outRect.right = DIPManager.dp2px(view.context, 3f)
            if (position == 0) {
                outRect.left = DIPManager.dp2px(view.context, 16f)
            }

            // When there is no adapter, the last position counts as 0.
            if (position == (parent.adapter?.itemCount?.minus(1) ?: 0)) {
                outRect.right = DIPManager.dp2px(view.context, 16f)
            }
        }
    }

    class ViewHolder(val binding: MytmonAdCarouselItemBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            /**
             * Navigation runs first. If `build` or `move` throws, the click tracking and the CPC
             * click log are skipped, and the exception is only printed.
             */
            fun onDealClick(holder: ViewHolder, deal: DealItem, view: View?) {
                try {
                    Mover.Builder(holder.itemView.context)
                        .setDailyDeal(deal)
                        .setCpcDeal(deal)
                        .setRefMessage("mytmon")
                        .setDealPan("ADACAT")
                        .setDealArea(deal.list_area)
                        .setLinkOrder(deal.list_index)
                        .setRcId(deal.admonRequestId)
                        .build().move()
                    holder.trackDealClick(deal)

                    CpcLogManager.sendCpcLogClick(deal)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }

        /**
         * Looked up by id because the overlay filter needs the plain view, not the binding field.
         */
        private val filterView: View = itemView.findViewById<View>(R.id.deallist_img_filter)
        private val filterHelper = ImageFilterHelper()
        private val decorateView = RecommendDecorateDealItemView()

        init {
            // The image filter is set up once per holder; each `setData` only decorates the image.
            filterHelper.initImageFilter(filterView);
        }

        /**
         * `list_index` is the 1-based position the adapter stamped on the deal, sent here as the
         * order value.
         */
        fun trackDealClick(deal: DealItem) {
            TmonAnalystHelper.tracking(TmonAnalystEventObject().apply {
                setEvent("click")
                setEventType("deal")
                setArea("딜 상세 이동")
                setOrd(deal.list_index)
                addEventDimension("main_deal_srl", deal.mainDealNo.toString())
            })
        }

        fun setData(deal: DealItem) {
            // Asks for the three-column image size for the deal image.
            val dealImageType = DealItemBaseHolder.DealImageType.THREE_COLUMN
            val imgUrl = decorateView.getImageUrl(deal, dealImageType)

            filterHelper.decorateOverlayImage(deal, binding.imageview, imgUrl)

            binding.title.text = deal.dealTitle
            bindSticker(deal)
            bindPrice(deal)

            // The listener is set on each bind, so a recycled holder opens the deal it currently
            // shows.
            itemView.setOnClickListener { view -> onDealClick(this, deal, view) }
            // The flag lives on the `DealItem`, so scrolling a deal back into view or rebinding it
            // does not send a second impression for the same object.
            if(!deal.isSendCpcImpression) {
                CpcLogManager.sendCpcLogImpression(deal)
                deal.isSendCpcImpression = true
            }
        }

        fun bindSticker(deal: DealItem) {
            try {
                val stickerUrl = deal.upperStickerImageUrl
                // A null or empty sticker URL hides the sticker. An exception while loading the
                // sticker hides it as well.
                if (stickerUrl == null || stickerUrl.length == 0) {
                    binding.sticker.visibility = View.GONE

                    return;
                }

                binding.sticker.setUrl(deal.upperStickerImageUrl, false)
                binding.sticker.visibility = View.VISIBLE
            } catch (e: Exception) {
                e.printStackTrace()
                binding.sticker.visibility = View.GONE
            }

        }

        fun bindPrice(dealItem: DealItem) {
            val discount = dealItem.priceInfo?.discountName

            val code = discount?.name
            // The discount label is hidden with `INVISIBLE`, which keeps its space, so rows with
            // and without a discount line up. With a name "30" and a unit "%", for example, the
            // label shows "30%".
            if (discount == null || code == null || code.isEmpty()) {
                binding.discountLate.visibility = View.INVISIBLE
            } else {
                binding.discountLate.text = discount.name

                val unit = discount.unit
                if (unit != null && unit.isNotEmpty()) {
                    binding.discountLate.append(discount.unit)
                }
                binding.discountLate.visibility = View.VISIBLE
            }

            if (dealItem.priceDisplay == null || dealItem.priceDisplay.isEmpty()) {
                binding.price.visibility = View.INVISIBLE
            } else {
                binding.price.visibility = View.VISIBLE
                binding.price.text = dealItem.priceDisplay
                // A "~" is added only when `isHighestPrice` is exactly false, so "9,900" becomes
                // "9,900~". A null `priceInfo` or a null flag adds nothing.
                if (dealItem.priceInfo?.isHighestPrice == false) {
                    binding.price.append("~")
                }
            }
        }
    }
}
