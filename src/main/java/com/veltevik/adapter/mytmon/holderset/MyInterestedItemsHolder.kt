/*
 * Shows the member's interest items from a Resource in Params as a horizontal carousel, with
 * separate error and empty panels. setData derives one list from the resource and uses it to
 * choose which panel is visible. It also wires the retry button to the listener Params carries,
 * refills the adapter and can jump back to the first item. Each card shows an image, title,
 * subtitle and price from the item's contents. A tap on a card moves by the item through MoverUtil
 * and tracks its position.
 */
package com.veltevik.adapter.mytmon.holderset

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.databinding.MytmonInterestedCarouselBinding
import com.veltevik.databinding.MytmonInterestedItemBinding
import com.veltevik.movement.MoverUtil
import com.veltevik.mytmon.data.MyTmonInterestedItem
import com.veltevik.mytmon.data.Resource
import com.veltevik.mytmon.data.Status
import com.veltevik.tmoncommon.util.StringFormatters

/**
 * The member's interests (wished and viewed deals, plans, stores, categories) as a horizontal row;
 * each opens where its kind leads. An empty list says so, a failed load shows a retry.
 */
class MyInterestedItemsHolder(val binding: MytmonInterestedCarouselBinding) : MyTmonViewHolder(binding) {

    class Params {
        var resource: Resource<*>? = null
            private set
        var scrollToFirst = false
            private set
        var retryListener: (() -> Unit)? = null
            private set

        fun setRes(res: Resource<*>) {
            resource = res
        }

        fun setScrollToFirst(scroll: Boolean) {
            scrollToFirst = scroll
        }

        fun setRetryListener(listener: (() -> Unit)?) {
            retryListener = listener
        }
    }

    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder =
            MyInterestedItemsHolder(MytmonInterestedCarouselBinding.inflate(inflater, parent, false))
    }

    private val adapter = InterestAdapter()

    init {
        binding.listInterested.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        binding.listInterested.adapter = adapter
    }

    override fun setData(item: Item<out Any>) {
        // Nothing changes when the data is not Params or no resource has been set.
        val params = item.data as? Params ?: return
        val res = params.resource ?: return
        // Only a successful load gives items; any other status, or a payload of another type,
        // yields an empty list.
        val list = if (res.status == Status.SUCCESS) (res.data as? MyTmonInterestedItem)?.customizedContentsList.orEmpty() else emptyList()
        // Error shows only the error panel. Success with no items shows only the empty panel, and
        // success with items shows only the carousel. Any other status hides all three.
        binding.formError.visibility = if (res.status == Status.ERROR) View.VISIBLE else View.GONE
        binding.formEmpty.visibility = if (res.status == Status.SUCCESS && list.isEmpty()) View.VISIBLE else View.GONE
        binding.formCarousel.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
        // The click reads retryListener from this Params when tapped, so a null listener makes the
        // button do nothing.
        binding.btnRetry.setOnClickListener { params.retryListener?.invoke() }
        adapter.items = list
        adapter.notifyDataSetChanged()
        // The scroll runs after the new list is set, so it lands on the new first item.
        if (params.scrollToFirst) binding.listInterested.scrollToPosition(0)
    }

    inner class InterestAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var items: List<MyTmonInterestedItem.CustomizedContents> = emptyList()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val itemBinding = MytmonInterestedItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return object : RecyclerView.ViewHolder(itemBinding.root) {}.also { it.itemView.tag = itemBinding }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val itemBinding = holder.itemView.tag as MytmonInterestedItemBinding
            val interest = items[position]
            val contents = interest.contents
            // The first non-null of the image url, banner image and category image is shown; when
            // all are null, null is passed.
            itemBinding.imgDeal.setUrl(contents?.imageUrl ?: contents?.bannerImageUrl ?: contents?.categoryImageByMobileAndroid)
            itemBinding.textDealTitle.text = interest.getMoverBannerTitle()
            itemBinding.textDealSubTitle.text = contents?.storeSubName ?: contents?.detailInfo
            val price = contents?.priceInfo?.price ?: 0
            // A price of 0 or less, or a missing one, leaves the text empty; otherwise the price
            // goes through StringFormatters.numberComma with the won suffix.
            itemBinding.textDealPrice.text = if (price > 0) StringFormatters.numberComma(price) + "원" else ""
            holder.itemView.setOnClickListener {
                MoverUtil.moveByBanner(it.context, interest)
                taEventTracking("mytmon", "마이티몬_관심상품", position + 1, null)
            }
        }

        override fun getItemCount(): Int = items.size
    }
}
