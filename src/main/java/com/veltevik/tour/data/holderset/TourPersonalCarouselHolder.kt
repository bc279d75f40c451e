/*
 * Shows a horizontal carousel of deals from a TourHomeResult inside a list row, with a header that
 * can be prefixed by the logged-in user's shortened name. The Creator inflates the outer binding.
 * On the first bind, setData fills the header through bindTitle and installs a CarouselAdapter and
 * an ItemDecoration. On later binds it swaps the new data into the existing adapter and scrolls
 * back to the start. The adapter holds the deal list taken from the result, and each inner
 * ViewHolder draws one deal's image, title and sticker and, on tap, records a click event and
 * opens the deal.
 */
package com.veltevik.tour.data.holderset

import android.graphics.Rect
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.common.data.DealItem
import com.veltevik.databinding.TourPersonalCarouselHolderBinding
import com.veltevik.databinding.TourPersonalCarouselItemBinding
import com.veltevik.movement.Mover
import com.veltevik.preferences.UserPreference
import com.veltevik.tmoncommon.Tmon
import com.veltevik.tmoncommon.util.DIPManager
import com.veltevik.tour.type.TourHomeResult
import com.veltevik.util.AccessibilityHelper
import com.veltevik.util.imagefilter.ImageFilterHelper

class TourPersonalCarouselHolder(val binding: TourPersonalCarouselHolderBinding, val maxNameLength: Int = 5) : ItemViewHolder(binding) {

    /**
     * Spaces cards 6dp on each side and widens the outer edge of the first and last card to 15dp.
     * With 4 items, position 0 gets a 15dp left and position 3 a 15dp right, while a single item
     * gets both.
     */
    class ItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)

            outRect.left = DIPManager.dp2px(view.context, 6f)
            outRect.right = DIPManager.dp2px(view.context, 6f)

            if (position == 0) {
                outRect.left = DIPManager.dp2px(view.context, 15f)
            }
            // Without an adapter the last position is treated as 0
            val lastPosition = parent.adapter?.let { it.itemCount - 1 } ?: 0
            if (position == lastPosition) {
                outRect.right = DIPManager.dp2px(view.context, 15f)
            }
        }
    }

    /**
     * Builds the header from the first entry of titleInfo.titles, leaving it as "" when that list
     * is null or empty. For a logged-in user the name comes from Tmon.USER_NAME, falling back to
     * the stored preference, and is cut to maxNameLength characters plus an ellipsis. With the
     * default 5, "Alexander" becomes "Alexa…" and the header reads "Alexa…님 " followed by the
     * first title.
     */
    fun bindTitle(data: TourHomeResult) {
        var title = ""
        if (data.titleInfo?.titles?.isNotEmpty() == true) {
            var userName: String? = null
            if (UserPreference.isLogined()) {
                userName = Tmon.USER_NAME
                if(TextUtils.isEmpty(userName))
                    userName = UserPreference.getUserName()

                if (userName != null && userName.length > maxNameLength) {
                    userName = userName.substring(0, maxNameLength) + "…"
                }
            }

            // An empty or missing name, which includes every logged-out case, leaves just the
            // first title.
            if (!TextUtils.isEmpty(userName)) {
                title = "${userName}님 ${
                    firstTitle(data)
                }"
            } else {
                title = firstTitle(data)
            }
        }

        binding.title.text = title
    }

    override fun setData(item: Item<*>) {
        // Items whose data is not a TourHomeResult are ignored, so the holder keeps whatever it
        // showed before.
        val data = item.data as? TourHomeResult ?: return

        // Without deal contents the holder clears the title and cards it showed before.
        if (!data.haveDealContents()) {
            binding.title.text = ""
            (binding.recyclerView.adapter as? CarouselAdapter)?.setContainerData(null)
            return
        }

        bindTitle(data)

        // The adapter's presence marks that setup was done, so the decoration is added only once
        // per holder instead of stacking on each rebind.
        if (binding.recyclerView.adapter == null) {
            binding.recyclerView.adapter = CarouselAdapter()
            binding.recyclerView.addItemDecoration(ItemDecoration())
            (binding.recyclerView.adapter as? CarouselAdapter)?.setContainerData(data)
        } else {
            (binding.recyclerView.adapter as? CarouselAdapter)?.setContainerData(data)
            // A reused holder keeps its old scroll offset, so it is reset to the first card for
            // the new data.
            binding.recyclerView.scrollToPosition(0)
        }

        binding.recyclerView.adapter
        AccessibilityHelper.update(this, data)
    }

    /**
     * first() throws on an empty list, so callers must check that titles is non-empty first, as
     * bindTitle does.
     */
    fun firstTitle(data: TourHomeResult):String {
        return data.titleInfo?.titles?.first()?:""
    }

    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            val binding = TourPersonalCarouselHolderBinding.inflate(
                inflater, parent, false
            )

            return TourPersonalCarouselHolder(binding)
        }
    }

    /**
     * Keeps the whole result in container and its dealContents in items. Passing null empties the
     * carousel, and every call redraws the full list.
     */
    class CarouselAdapter() : RecyclerView.Adapter<ViewHolder>() {
        var items: List<DealItem>? = null
        var container: TourHomeResult? = null

        fun setContainerData(data: TourHomeResult?) {
            this.container = data
            this.items = data?.dealContents
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = TourPersonalCarouselItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return ViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            items?.get(position)?.let {
                // Writes a 1-based position onto the DealItem itself, so the third card gets 3,
                // and trackClick later reports it as the order.
                it.list_index = position + 1
                holder.setData(it)
            }
        }

        override fun getItemCount(): Int {
            return  items?.size?:0
        }
    }

    class ViewHolder(itemBinding: TourPersonalCarouselItemBinding): RecyclerView.ViewHolder(itemBinding.getRoot()) {

        val binding = itemBinding
        /**
         * The filter view is found by id rather than through the binding, and the helper is
         * initialised on it once per ViewHolder.
         */
        private val imageFilterView: View = itemView.findViewById(R.id.deallist_img_filter)
        private val imageFilterHelper = ImageFilterHelper()

        init {
            imageFilterHelper.initImageFilter(imageFilterView)
        }

        fun getImageFilter() = imageFilterView

        /**
         * A missing sticker URL, or an exception while setting it, hides the sticker so a recycled
         * card does not show a previous deal's sticker.
         */
        private fun bindSticker(deal: DealItem) {
            try {
                if (TextUtils.isEmpty(deal.getUpperStickerImageUrl())) {
                    binding.sticker.visibility = View.GONE
                } else {
                    binding.sticker.setUrl(deal.getUpperStickerImageUrl(), false)
                    binding.sticker.visibility = View.VISIBLE
                }
            } catch (e: Exception) {
                e.printStackTrace()
                binding.sticker.visibility = View.GONE
            }

        }

        fun trackClick(deal: DealItem){
            TmonAnalystHelper.tracking(
                TmonAnalystEventObject()
                    .setEvent("click")
                    .setEventType("deal")
                    .setArea("개인화 영역")
                    .setOrd(deal.list_index)
                    .addEventDimension("main_deal_srl", deal.mainDealNo.toString())
            )
        }

        fun setData(deal: DealItem) {
            imageFilterHelper.decorateOverlayImage(deal, binding.imageview, deal.imageUrl)
            binding.title.text = deal.dealTitle

            bindSticker(deal)

            // The listener is replaced on each bind so it captures the current deal. Tracking runs
            // before navigation, and an exception from either is only printed.
            itemView.setOnClickListener {
                try {
                    trackClick(deal)

                    Mover.Builder(this.itemView.context).setDailyDeal(deal).build().move(1)

                } catch (e: Exception) {

                    e.printStackTrace()
                }
            }
        }
    }
}
