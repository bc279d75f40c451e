package com.veltevik.category.categorylist.dataset

import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.dataset.ItemDataSetImpl
import com.veltevik.adapter.common.dataset.SubItem
import com.veltevik.adapter.common.dataset.SubItemKinds
import com.veltevik.category.categorylist.holderset.CategoryNormalMenusHolder
import com.veltevik.category.categorylist.holderset.CategoryPlanBannersHolder
import com.veltevik.category.categorylist.holderset.CategoryRecentViewHolder
import com.veltevik.type.CategoryUIGroup
import com.veltevik.wishlist.data.RecentViewItem

/**
 * The category tab's rows, in the order they are added: top categories and shortcuts as icon
 * rows, the normal and special categories as one menu grid, recently viewed contents and plan
 * banners. A section with nothing to show adds no row.
 */
class CategoryUiDataSet : ItemDataSetImpl<CategorySubItemKinds.ID>() {

    fun addTopCategoryItem(groups: List<CategoryUIGroup>) {
        addShortcutItem(groups)
    }

    fun addNormalItem(groups: List<CategoryUIGroup>) {
        val children = groups.flatMap { it.childCategoryList.orEmpty() }
        if (children.isNotEmpty()) {
            mItems.add(Item(CategorySubItemKinds.ID.NORMAL_MENUS, CategoryNormalMenusHolder.Parameter(children)))
        }
    }

    fun addRecentViewItemList(items: List<RecentViewItem>?) {
        if (!items.isNullOrEmpty()) {
            mItems.add(Item(CategorySubItemKinds.ID.RECENT_VIEW, CategoryRecentViewHolder.Parameter(items)))
        }
    }

    fun addPlanItem(groups: List<CategoryUIGroup>) {
        val plans = groups.flatMap { it.childCategoryList.orEmpty() }
        if (plans.isNotEmpty()) {
            mItems.add(Item(CategorySubItemKinds.ID.PLAN_BANNERS, CategoryPlanBannersHolder.Parameter(plans)))
        }
    }

    fun addShortcutItem(groups: List<CategoryUIGroup>) {
        groups.filter { !it.childCategoryList.isNullOrEmpty() }
            .forEach { mItems.add(Item(CategorySubItemKinds.ID.SHORTCUT_MENUS, it)) }
    }

    fun addPaddingItem(height: Int) {
        mItems.add(SubItem(SubItemKinds.ID.DUMMY_ITEM, height))
    }
}
