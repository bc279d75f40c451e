/*
 * Feeds the subscription screen's RecyclerView by wrapping each ViewTypeItem with one of seven
 * view-type codes, then adding or removing rows with matching change notifications. The adapter
 * keeps the most recently created banner, group, in-list menu and sticky header holders, so
 * callers can reset banner rolling, clear group numbers, reselect the menu, or attach and detach
 * the header. As a StickyHeaderAdapter it gives a header id only to position 1 and draws a
 * separate menu holder over the list there.
 */
package com.veltevik.subscription.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.veltevik.databinding.ItemSubscriptionListInfoBinding
import com.veltevik.live.widget.recyclerview2.BaseItem2
import com.veltevik.live.widget.recyclerview2.BaseRecyclerViewAdapter2
import com.veltevik.live.widget.recyclerview2.BaseViewHolder2
import com.veltevik.subscription.holder.MySubscriptionServiceViewHolder
import com.veltevik.subscription.holder.NoSubscriptionListViewHolder
import com.veltevik.subscription.holder.SubscriptionBannerViewHolder
import com.veltevik.subscription.holder.SubscriptionGroupViewHolder
import com.veltevik.subscription.holder.SubscriptionLabelViewHolder
import com.veltevik.subscription.holder.SubscriptionListInfoViewHolder
import com.veltevik.subscription.holder.SubscriptionMenuViewHolder
import com.veltevik.subscription.item.ViewTypeItem
import com.veltevik.subscription.view.SubscriptionMenuView
import com.veltevik.view.recyclerview.StickyHeaderAdapter

class SubscriptionAdapter(
    private val selectMenu: SubscriptionMenuView.SelectMenu,
    private val bannerClickListener : (ViewTypeItem.Banner, Int) -> Unit,
    private val groupClickListener : (ViewTypeItem.Group) -> Unit,
    private val loginClickListener : () -> Unit,
    private val listItemClickListener : (ViewTypeItem.SubscriptionInfo) -> Unit) : BaseRecyclerViewAdapter2<ViewTypeItem>(), StickyHeaderAdapter<SubscriptionMenuViewHolder> {

    /**
     * Sticky copy of the menu created by onCreateHeaderViewHolder; only attachStickyHeader and
     * detachStickyHeader use it.
     */
    private var headerViewHolder: SubscriptionMenuViewHolder? = null
    /**
     * Each of these fields holds just the latest holder of its type, so creating a new one
     * overwrites the earlier reference.
     */
    private var bannerViewHolder: SubscriptionBannerViewHolder? = null
    private var groupViewHolder : SubscriptionGroupViewHolder? = null

    /**
     * The menu row inside the list, separate from the sticky header copy; only
     * setSelectCurrentMenu uses it.
     */
    private var menuViewHolder: SubscriptionMenuViewHolder? = null

    companion object {
        const val VIEW_TYPE_BANNER = 0
        const val VIEW_TYPE_MENU = 1
        const val VIEW_TYPE_LABEL = 2
        const val VIEW_TYPE_GROUP = 3
        const val VIEW_TYPE_LIST_INFO = 4
        const val VIEW_TYPE_MY_SERVICE = 5
        const val VIEW_NO_SUBSCRIBE_LIST = 6
    }

    fun toBaseItem(item: ViewTypeItem): BaseItem2<ViewTypeItem> {
        return when (item) {
            is ViewTypeItem.BannerList -> map(item, VIEW_TYPE_BANNER)
            // Matched by equality rather than by type, so this branch covers just that one object.
            ViewTypeItem.SubscriptionMenu -> map(item, VIEW_TYPE_MENU)
            is ViewTypeItem.Label -> map(item, VIEW_TYPE_LABEL)
            is ViewTypeItem.GroupList -> map(item, VIEW_TYPE_GROUP)
            is ViewTypeItem.SubscriptionInfo -> map(item, VIEW_TYPE_LIST_INFO)
            is ViewTypeItem.MySubscriptionCount -> map(item, VIEW_TYPE_MY_SERVICE)
            is ViewTypeItem.NoSubscription -> map(item, VIEW_NO_SUBSCRIBE_LIST)
            else -> {
                // Any other ViewTypeItem falls back to the label view type, which
                // onCreateViewHolder renders as a label.
                map(item, VIEW_TYPE_LABEL)
            }
        }
    }

    fun addEntities(entities: List<ViewTypeItem>) {
        // New rows start right after the current last index; with 3 rows and 2 entities, positions
        // 3 and 4 are reported as inserted.
        val posStart = rawItems.lastIndex + 1
        val itemCount = entities.size
        val baseItems: MutableList<BaseItem2<ViewTypeItem>> = ArrayList(entities.size)
        for (entity: ViewTypeItem in entities) baseItems.add(toBaseItem(entity))
        addItemList(baseItems)
        notifyItemRangeInserted(posStart, itemCount)
    }

    fun addEntity(item: ViewTypeItem) {
        addItem(toBaseItem(item))
        // The item is added before notifying, so lastIndex is already the new row's position.
        notifyItemInserted(rawItems.lastIndex)
    }

    fun clearGroupNum() {
        groupViewHolder?.clearGroupNum()
    }

    fun bannerRefresh() {
        bannerViewHolder?.resetRolling()
    }

    // Removes every row except the banner and the menu
    fun removeContentAll() {
        val items = rawItems
        // Count and first index are read before removal, and one range notification covers them,
        // which requires the removed rows to be contiguous, for example banner at 0, menu at 1 and
        // everything from 2 onward.
        val numberRemove = items.count { it.viewType != VIEW_TYPE_BANNER && it.viewType != VIEW_TYPE_MENU }
        val startRemove = items.indexOfFirst { it.viewType != VIEW_TYPE_BANNER && it.viewType != VIEW_TYPE_MENU }

        removeItems {
            it !is ViewTypeItem.BannerList && it !is ViewTypeItem.SubscriptionMenu
        }

        // indexOfFirst returns -1 when nothing matches, so no notification is sent when there was
        // nothing to remove.
        if (startRemove >= 0) {
            notifyItemRangeRemoved(startRemove, numberRemove)
        }
    }

    fun removeListContent() {
        val items = rawItems
        // Only subscription-info and no-subscription rows go; labels, groups and counts stay in
        // the list.
        val numberRemove = items.count { it.viewType == VIEW_TYPE_LIST_INFO || it.viewType == VIEW_NO_SUBSCRIBE_LIST }
        val startRemove = items.indexOfFirst { it.viewType == VIEW_TYPE_LIST_INFO || it.viewType == VIEW_NO_SUBSCRIBE_LIST }

        removeItems {
            it is ViewTypeItem.SubscriptionInfo || it is ViewTypeItem.NoSubscription
        }

        if (startRemove >= 0) {
            notifyItemRangeRemoved(startRemove, numberRemove)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2<ViewTypeItem> {
        return when (viewType) {
            // The banner, menu and group holders are kept so the control methods below can reach
            // them.
            VIEW_TYPE_BANNER -> {
                SubscriptionBannerViewHolder(parent, bannerClickListener).apply {
                    bannerViewHolder = this
                }
            }
            VIEW_TYPE_MENU -> {
                // Created with false, whereas the sticky header copy passes true.
                SubscriptionMenuViewHolder(parent, false, selectMenu).apply {
                    menuViewHolder = this
                }
            }
            VIEW_TYPE_LABEL -> {
                SubscriptionLabelViewHolder(parent)
            }
            VIEW_TYPE_GROUP -> {
                SubscriptionGroupViewHolder(parent, groupClickListener).apply {
                    groupViewHolder = this
                }
            }
            VIEW_TYPE_LIST_INFO -> {
                val binding = ItemSubscriptionListInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                SubscriptionListInfoViewHolder(binding, listItemClickListener)
            }

            VIEW_TYPE_MY_SERVICE -> {
                MySubscriptionServiceViewHolder(parent)
            }

            VIEW_NO_SUBSCRIBE_LIST -> {
                NoSubscriptionListViewHolder(parent, selectMenu, loginClickListener)
            }
            else -> {
                SubscriptionLabelViewHolder(parent)
            }
        }
    }

    override fun getHeaderId(position: Int): Long {
        // Only position 1, where the menu row is expected after the banner, gets a header id;
        // every other position returns -1.
        return if (position == 1) {
            position.toLong()
        } else {
            -1
        }
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup?, viewType: Int): SubscriptionMenuViewHolder {
        // A null parent cannot host the header view, so this fails with IllegalStateException.
        if (parent == null) throw IllegalStateException("parent viewgroup is null")
        return SubscriptionMenuViewHolder(parent, true, selectMenu).apply {
            headerViewHolder = this
        }
    }

    /**
     * Header binding and the isolated sticky position hooks below do nothing in this adapter.
     */
    override fun onBindHeaderViewHolder(holder: SubscriptionMenuViewHolder, position: Int) {
    }

    override fun addIsolatedStickyHeaderPosition(position: Int) {
    }

    override fun removeIsolatedStickyHeaderPosition(position: Int) {
    }

    override fun clearIsolatedStickyHeaderPosition() {
    }

    fun attachStickyHeader() {
        // Does nothing until the sticky header holder has been created.
        headerViewHolder?.onAttached()
    }

    fun detachStickyHeader() {
        headerViewHolder?.onDetached()
    }

    override fun onBindViewHolder(holder: BaseViewHolder2<ViewTypeItem>, position: Int) {
        super.onBindViewHolder(holder, position)
    }

    fun setSelectCurrentMenu() {
        menuViewHolder?.setSelectCurrentMenu()
    }
}
