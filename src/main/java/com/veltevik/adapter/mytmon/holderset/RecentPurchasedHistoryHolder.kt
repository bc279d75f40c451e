/*
 * Shows recent purchases from a Resource in Params as a horizontal list with a count caption and
 * an error panel with retry. A link to the full purchase list is wired once in init. setData picks
 * the panel from the status, fills the adapter only on success and can scroll back to the first
 * card. Each card shows up to three server buttons that open their links in the web view. A tap on
 * the card opens its detail page when it has one, and the tap is tracked either way.
 */
package com.veltevik.adapter.mytmon.holderset

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.databinding.MytmonPurchasedItemBinding
import com.veltevik.databinding.MytmonRecentPurchasedCarouselBinding
import com.veltevik.mytmon.data.MyTmonPurchaseHistory
import com.veltevik.mytmon.data.Resource
import com.veltevik.mytmon.data.Status
import com.veltevik.mytmon.type.MyTmonMenuType
import com.veltevik.util.MyTmonUrlUtil

/**
 * The member's recent purchases as a horizontal row: each with its picture, title, option and
 * delivery state, and the buttons the server gives it (each opens its page); "all purchases" opens
 * the purchase list. A failed load shows a retry.
 */
class RecentPurchasedHistoryHolder(val binding: MytmonRecentPurchasedCarouselBinding) : MyTmonViewHolder(binding) {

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
            RecentPurchasedHistoryHolder(MytmonRecentPurchasedCarouselBinding.inflate(inflater, parent, false))
    }

    private val adapter = PurchaseAdapter()

    init {
        binding.listPurchaseHistory.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        binding.listPurchaseHistory.adapter = adapter
        // The full-list link is set once here because it does not depend on the bound item.
        binding.layoutShowAllPurchases.setOnClickListener {
            openMyTmonWebView(MyTmonUrlUtil.makeUrl(MyTmonMenuType.MENU_BUY_LIST.type),
                hashMapOf<String, Any>("title" to it.context.getString(R.string.mytmon_purchase_list)))
            taEventTracking("마이티몬_최근구매_전체보기")
        }
    }

    override fun setData(item: Item<out Any>) {
        val params = item.data as? Params ?: return
        val res = params.resource ?: return
        binding.formError.visibility = if (res.status == Status.ERROR) View.VISIBLE else View.GONE
        // Only the error status hides the carousel; a loading state shows the carousel, which is
        // then empty.
        binding.formCarousel.visibility = if (res.status == Status.ERROR) View.GONE else View.VISIBLE
        binding.btnRetry.setOnClickListener { params.retryListener?.invoke() }
        val data = res.data as? MyTmonPurchaseHistory
        // Items are taken only on success; other statuses clear the list, e.g. an error leaves it
        // empty behind the error panel.
        adapter.items = if (res.status == Status.SUCCESS) data?.buyList.orEmpty() else emptyList()
        adapter.notifyDataSetChanged()
        // The caption is read from the adapter's new list, so it is blank for none and otherwise
        // formats the count into the string, e.g. 3 items gives the string filled with 3.
        binding.textShowingItemsInfo.text = if (adapter.items.isEmpty()) "" else
            itemView.context.getString(R.string.mytmon_recent_purchases_count, adapter.items.size)
        if (params.scrollToFirst) binding.listPurchaseHistory.scrollToPosition(0)
    }

    private fun openButton(button: MyTmonPurchaseHistory.BoughtItems.Button) {
        // A button without a link does nothing; a missing name opens the page with an empty title.
        val url = button.linkUrl ?: return
        openMyTmonWebView(url, hashMapOf<String, Any>("title" to (button.btnName ?: "")))
    }

    inner class PurchaseAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var items: List<MyTmonPurchaseHistory.BoughtItems> = emptyList()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val itemBinding = MytmonPurchasedItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return object : RecyclerView.ViewHolder(itemBinding.root) {}.also { it.itemView.tag = itemBinding }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val itemBinding = holder.itemView.tag as MytmonPurchasedItemBinding
            val bought = items[position]
            itemBinding.imgDeal.setUrl(bought.imageUrl)
            itemBinding.textTitle.text = bought.dealTitle
            itemBinding.textSubTitle.text = bought.optionTitle
            // subStatus is shown over reserveSttsDesc whenever it is present.
            itemBinding.textDeliveryState.text = bought.subStatus ?: bought.reserveSttsDesc
            val buttons = bought.buttons.orEmpty()
            // The three button views take the first three server buttons in order. Slots with no
            // button are hidden and do nothing when clicked, and a fourth or later button is never
            // shown.
            listOf(itemBinding.btnLeft, itemBinding.btnCenter, itemBinding.btnRight).forEachIndexed { index, view ->
                val button = buttons.getOrNull(index)
                view.visibility = if (button == null) View.GONE else View.VISIBLE
                view.text = button?.btnName
                view.setOnClickListener { button?.let { openButton(it) } }
            }
            // Tracking runs on every tap, even when there is no detail url to open.
            holder.itemView.setOnClickListener {
                bought.detailViewUrl?.let { url ->
                    openMyTmonWebView(url, hashMapOf<String, Any>("title" to it.context.getString(R.string.mytmon_purchase_detail)))
                }
                taEventTracking("mytmon", "마이티몬_최근구매", position + 1, null)
            }
        }

        override fun getItemCount(): Int = items.size
    }
}
