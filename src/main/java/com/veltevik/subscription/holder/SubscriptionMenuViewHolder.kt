/*
 * Hosts a SubscriptionMenuView and connects it to selectMenu. At construction it sets the
 * sticky-header style and forwards each menu selection to selectMenu.selectType. Each time the
 * holder is attached, the view's highlighted menu is refreshed from selectMenu.currentType, so a
 * re-attached menu reflects the current choice. onBind has nothing to bind.
 */
package com.veltevik.subscription.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.veltevik.R
import com.veltevik.live.utils.unsafeLazy
import com.veltevik.live.widget.recyclerview2.BaseViewHolder2
import com.veltevik.subscription.item.ViewTypeItem
import com.veltevik.subscription.view.SubscriptionMenuView

/**
 * 구독 메뉴바(SubscriptionMenuView)를 표시하는 뷰홀더
 */
class SubscriptionMenuViewHolder(
    parent: ViewGroup,
    isStickyHeader: Boolean,
    private val selectMenu: SubscriptionMenuView.SelectMenu
) : BaseViewHolder2<ViewTypeItem>(
    LayoutInflater.from(parent.context).inflate(
        R.layout.item_subscription_menu,
        parent,
        false
    )
) {
    private val menuViewLazy = unsafeLazy { itemView.findViewById<View>(R.id.subscription_menu_view) as SubscriptionMenuView }

    fun getMenuView() = menuViewLazy.value

    /**
     * Selection may have changed while the view was detached, so the state is resynced on every
     * attach.
     */
    override fun onAttached() {
        super.onAttached()

        setSelectCurrentMenu()
    }

    override fun onBind(item: ViewTypeItem) {
       // 바인딩할 내용 없음
    }

    /**
     * This block must stay below menuViewLazy, because property initializers and init blocks run
     * in declaration order and getMenuView needs that property already set.
     */
    init {
        getMenuView().setMenuBarStatus(isStickyHeader)
        getMenuView().onSubscriptionMenuSelected = {
            selectMenu.selectType(it)
        }
    }

    fun setSelectCurrentMenu() {
        getMenuView().setSelectState(selectMenu.currentType)
    }
}
