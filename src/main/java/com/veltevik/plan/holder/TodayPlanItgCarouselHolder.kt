/*
 * Shows a titled horizontal carousel of deals taken from AtStorePlanData. On its first bind, the
 * outer holder fills the title and installs a CarouselAdapter and an item decoration; later binds
 * only swap the data and scroll back to the start. CarouselAdapter keeps the title and the deal
 * list, stamps each deal with a 1-based list_index while binding, and hands it to the inner
 * ViewHolder. The inner ViewHolder draws the image, sticker, title and price. On click it opens
 * the deal through Mover and then logs a click event whose order is that list_index.
 */
package com.veltevik.plan.holder

import android.text.Spannable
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
import com.veltevik.view.recyclerview.ImpressionLogAdapter

class TodayPlanItgCarouselHolder(val binding: StoreCarouselHolderBinding) : ItemViewHolder(binding) {
    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            val binding = StoreCarouselHolderBinding.inflate(inflater, parent, false)
            return TodayPlanItgCarouselHolder(binding)
        }
    }

    override fun setData(item: Item<*>) {
        // Items whose data is not AtStorePlanData are ignored, leaving the view as it was.
        val data = item.data as? AtStorePlanData ?: return
        // A null or empty title leaves the previously shown text in place.
        data.title?.let { if (it.isNotEmpty()) binding.title.text = data.title }
        // The adapter also marks the first bind, so the decoration is added only once; adding it
        // on every rebind would stack the spacing.
        if (binding.recyclerView.adapter == null) {
            binding.recyclerView.adapter = CarouselAdapter()
            binding.recyclerView.addItemDecoration(RecommendCarouselHolder.ItemDecoration())
            (binding.recyclerView.adapter as? CarouselAdapter)?.setContainerData(data.title, data.dealList)
        } else {
            (binding.recyclerView.adapter as? CarouselAdapter)?.setContainerData(data.title, data.dealList)
            // A recycled holder keeps its old scroll offset, so it is reset to the first deal
            // after new data arrives.
            binding.recyclerView.scrollToPosition(0)
        }
        AccessibilityHelper.update(this, data)

    }

    class CarouselAdapter() : ImpressionLogAdapter<ViewHolder>() {
        var title: String? = null
        var deals: List<DealItem>? = null

        fun setContainerData(title: String?, deals: List<DealItem>?) {
            this.title = title
            this.deals = deals
            // The whole list is redrawn because the new list may share nothing with the old one.
            notifyDataSetChanged()
        }


        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val data = deals?.get(position)
            data?.let {
                // Positions are 0-based but list_index is 1-based: the deal at position 2 gets 3,
                // which trackDealClick later sends as the order.
                it.list_index = position + 1
                holder.setData(title, it)
            }
            // Runs even when the deal is null, and passes the null along.
            onViewBound(holder, data, position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding =
                RecommendCarouselItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ViewHolder(binding)
        }

        override fun getItemCount(): Int {
            // A null list shows an empty carousel.
            return deals?.size ?: 0
        }
    }

    class ViewHolder(val binding: RecommendCarouselItemBinding) : RecyclerView.ViewHolder(binding.root) {
        private val filterView = itemView.findViewById<View>(R.id.deallist_img_filter)
        private val imageFilterHelper = ImageFilterHelper()
        private val decorateView = RecommendDecorateDealItemView()

        init {
            // The overlay filter is set up once per holder, not on every bind.
            imageFilterHelper.initImageFilter(filterView)
        }

        private fun bindPrice(dealItem: DealItem) {
            if (!dealItem.priceDisplay.isNullOrEmpty()) {
                // For a six-character priceDisplay, the span covers index 5 to 6, so only the last
                // character is drawn at 87.5% size.
                binding.price.text = dealItem.priceDisplay
                (binding.price.text as Spannable).setSpan(
                    RelativeSizeSpan(0.875f), dealItem.priceDisplay!!.length - 1, dealItem.priceDisplay!!.length,
                    android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                //최고가가 아닐때 ~표시
                dealItem.priceInfo?.let {
                    if (!it.isHighestPrice) {
                        // The tilde is appended after the span is set, so it is drawn at full
                        // size.
                        binding.price.append("~")
                    }
                }
            }
            // The price is hidden when there is no price text, so a recycled row does not show the
            // previous deal's price.
            binding.price.visibility = if (!dealItem.priceDisplay.isNullOrEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        private fun bindSticker(deal: DealItem) {
            // Any failure while loading the sticker hides it instead of leaving a stale image.
            try {
                if (deal.upperStickerImageUrl.isNullOrEmpty()) {
                    binding.sticker.visibility = View.GONE
                } else {
                    binding.sticker.setUrl(deal.upperStickerImageUrl, false)
                    binding.sticker.visibility = View.VISIBLE
                }
            } catch (e: Exception) {
                e.printStackTrace()
                binding.sticker.visibility = View.GONE
            }
        }

        fun setData(title: String?, deal: DealItem) {
            val imageUrl =
                decorateView.getImageUrl(deal, DealItemBaseHolder.DealImageType.THREE_COLUMN)
            // The image URL is picked for the three-column image type and drawn with the overlay
            // filter.
            imageFilterHelper.decorateOverlayImage(deal, binding.imageview, imageUrl)

            binding.title.text = deal.dealTitle
            bindSticker(deal)
            bindPrice(deal)
            // The listener is replaced on each bind so that it captures this deal and the carousel
            // title.
            itemView.setOnClickListener { view -> handleDealClick(this, deal, title, view) }
        }

        private fun trackDealClick(title: String?, data: DealItem) {
            // The area joins the carousel title with a fixed suffix, and the order is the 1-based
            // list_index set in onBindViewHolder.
            TmonAnalystHelper.tracking(
                TmonAnalystEventObject()
                    .setEvent("click")
                    .setEventType("deal")
                    .setArea("${title}_딜")
                    .setOrd(data.list_index)
                    .addEventDimension("main_deal_srl", data.mainDealNo.toString())
            )
        }

        companion object {
            private fun handleDealClick(viewHolder: ViewHolder, deal: DealItem, title: String?, view: View) {
                try {
                    Mover.Builder(viewHolder.itemView.context)
                        .setDailyDeal(deal)
                        .build()
                        .move()

                    // Tracking comes after navigation inside the same try, so a throw from move()
                    // skips logging the click.
                    viewHolder.trackDealClick(title, deal)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

}
