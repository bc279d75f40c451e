/*
 * Shows a store plan as a titled horizontal carousel of deals inside an outer list item. On its
 * first bind, setData creates the inner CarouselAdapter and decoration; on later binds it reuses
 * that adapter, swaps in the new deals and scrolls back to the start. CarouselAdapter gives each
 * deal a one-based list_index and passes it to the nested ViewHolder. That ViewHolder draws the
 * deal and, when tapped, opens it and sends a click event with that index.
 */
package com.veltevik.store.holder

import android.text.Spannable
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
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
import com.veltevik.common.data.DealItem
import com.veltevik.databinding.RecommendCarouselItemBinding
import com.veltevik.databinding.StoreCarouselHolderBinding
import com.veltevik.home.automatedstore.data.AtStorePlanData
import com.veltevik.home.recommend.holderset.RecommendCarouselHolder
import com.veltevik.home.recommend.holderset.RecommendDecorateDealItemView
import com.veltevik.movement.Mover
import com.veltevik.util.AccessibilityHelper
import com.veltevik.util.imagefilter.ImageFilterHelper
import com.veltevik.util.impression.JobLog
import com.veltevik.util.impression.UserImpressionLogger
import com.veltevik.view.recyclerview.ImpressionLogAdapter

class StoreCarouselHolder(val binding: StoreCarouselHolderBinding) : ItemViewHolder(binding) {
    /**
     * Stays null until logImpression first runs and is never cleared, so later calls skip the
     * logger setup.
     */
    private var impressionLog: JobLog? = null

    // Starts impression logging for the carousel only once per holder
    fun logImpression() {
        if (impressionLog == null) {
            impressionLog = UserImpressionLogger.log()
            impressionLog?.pageChangedTo("homeToday")?.withAutoDelegateBindView("homeToday", binding.recyclerView)?.now()
        }
    }

    override fun setData(data: Item<*>) {
        // Items whose data is not an AtStorePlanData are ignored, and the views keep their
        // previous content.
        val itemData = (data.data as? AtStorePlanData) ?: return

        if (!itemData.title.isNullOrEmpty()) {
            binding.title.text = itemData.title
        }

        // A missing adapter marks the first bind, and only then are the decoration and impression
        // logging added, so rebinding a recycled holder neither stacks decorations nor restarts
        // logging.
        if (binding.recyclerView.adapter == null) {
            binding.recyclerView.adapter = CarouselAdapter()
            binding.recyclerView.addItemDecoration(RecommendCarouselHolder.ItemDecoration())
            logImpression()
            (binding.recyclerView.adapter as? CarouselAdapter)?.setContainerData(itemData.title, itemData.dealList)
        } else {
            (binding.recyclerView.adapter as? CarouselAdapter)?.setContainerData(itemData.title, itemData.dealList)
            // On rebind the carousel goes back to its first deal, so a new plan does not open at
            // the scroll offset of the previous one.
            binding.recyclerView.scrollToPosition(0)
        }

        binding.recyclerView.adapter
        AccessibilityHelper.update(this, itemData)
    }

    /**
     * Keeps one plan's deals together with the plan title, so every deal click can report which
     * carousel it came from.
     */
    class CarouselAdapter() : ImpressionLogAdapter<ViewHolder>() {
        var deals: List<DealItem>? = null
        var title: String? = null

        fun setContainerData(title: String?, deals: List<DealItem>?) {
            this.title = title
            this.deals = deals
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // list_index is written into the shared DealItem on each bind, so position 0 becomes
            // 1, and trackClick later sends that value as the order.
            var item = deals?.get(position)
            item?.list_index = position + 1
            item?.let { holder.setData(title, it) }
            onViewBound(holder, item, position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = RecommendCarouselItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ViewHolder(binding)
        }

        override fun getItemCount(): Int {
            return deals?.size ?: 0
        }
    }

    class Creator: HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            val binding = StoreCarouselHolderBinding.inflate(inflater, parent, false)
            return StoreCarouselHolder(binding)
        }
    }


    class ViewHolder(val itemBinding: RecommendCarouselItemBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        val imageFilter: View = itemView.findViewById<View>(R.id.deallist_img_filter)
        private val imageFilterHelper = ImageFilterHelper()
        private val dealItemView = RecommendDecorateDealItemView()

        init {
            imageFilterHelper.initImageFilter(imageFilter)
        }

        /**
         * Navigation and tracking share one try block, so if building or running the move throws,
         * the exception is printed and the click is not tracked.
         */
        private fun onDealClick(holder: ViewHolder, deal: DealItem, title: String?, view: View?) {
            try {
                Mover.Builder(holder.itemView.context)
                        .setDailyDeal(deal)
                        .build()
                        .move()
                holder.trackClick(title, deal);
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Shrinks the last character of the price to 87.5% size; for a priceDisplay of length 5
         * the span covers index 4 to 5. A tilde is appended only when priceInfo exists and is not
         * marked as the highest price.
         */
        fun bindPrice(dealItem: DealItem) {
            val priceDisplay = dealItem.priceDisplay
            if (priceDisplay != null && !TextUtils.isEmpty(priceDisplay)) {
                itemBinding.price.text = dealItem.priceDisplay
                (itemBinding.price.text as Spannable).setSpan(RelativeSizeSpan(0.875f),
                        priceDisplay.length - 1, priceDisplay.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                if(null != dealItem.priceInfo && !dealItem.priceInfo.isHighestPrice){
                    itemBinding.price.append("~")
                }
            }

            // Visibility depends on priceDisplay alone, so a null or empty value hides the view
            // even though its old text stays set.
            itemBinding.price.visibility = if (TextUtils.isEmpty(dealItem.priceDisplay)) View.GONE else View.VISIBLE
        }

        /**
         * Any exception while setting the sticker URL hides the sticker instead of failing the
         * bind.
         */
        fun bindSticker(deal: DealItem) {
            try {
                if (deal.upperStickerImageUrl == null || deal.upperStickerImageUrl.isEmpty()) {
                    itemBinding.sticker.visibility = View.GONE
                } else {
                    itemBinding.sticker.setUrl(deal.upperStickerImageUrl, false)
                    itemBinding.sticker.visibility = View.VISIBLE
                }
            } catch (e: Exception) {
                e.printStackTrace()
                itemBinding.sticker.visibility = View.GONE
            }
        }

        /**
         * Sends the carousel title and the one-based list_index, so a deal bound at position 2 is
         * reported with ord 3.
         */
        fun trackClick(title: String?, data: DealItem) {
            TmonAnalystHelper.tracking(TmonAnalystEventObject()
                .setEvent("click")
                .setEventType("deal")
                .setArea("STORE_DEAL")
                .setOrd(data.list_index)
                .addEventDimension("carousel_title", title)
                .addEventDimension("carousel_ord", "" + data.list_index)
                .addEventDimension("main_deal_srl", "" + data.mainDealNo))
        }

        fun setData(title: String?, deal: DealItem) {
            val imageUrl = dealItemView.getImageUrl(deal, DealItemBaseHolder.DealImageType.THREE_COLUMN)
            imageFilterHelper.decorateOverlayImage(deal, itemBinding.imageview, imageUrl)

            itemBinding.title.text = deal.dealTitle
            bindSticker(deal)
            bindPrice(deal)

            // The listener is replaced on every bind, so a recycled view opens the deal it was
            // last bound to.
            itemView.setOnClickListener { view -> onDealClick(this, deal, title, view) }
        }
    }
}
