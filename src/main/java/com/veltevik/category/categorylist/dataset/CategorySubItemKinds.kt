/*
 * Row kinds of the category tab's adapter, each pairing a holder creator with an int code assigned
 * when the enum initializes.
 */
package com.veltevik.category.categorylist.dataset

import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.StickyHolderCreator
import com.veltevik.adapter.common.dataset.ItemKinds
import com.veltevik.category.categorylist.holderset.CategoryNormalMenusHolder
import com.veltevik.category.categorylist.holderset.CategoryPlanBannersHolder
import com.veltevik.category.categorylist.holderset.CategoryRecentViewHolder
import com.veltevik.category.categorylist.holderset.CategoryShortcutMenusHolder

/**
 * Item kinds of the category tab. Codes come from their own block of ItemKinds.GrandCodeGen, so
 * they never meet SubItemKinds' codes in the same list.
 */
object CategorySubItemKinds {

    enum class ID(override val holderCreator: HolderCreator?) : ItemKinds.KindCode {
        SHORTCUT_MENUS(CategoryShortcutMenusHolder.Creator()),
        NORMAL_MENUS(CategoryNormalMenusHolder.Creator()),
        RECENT_VIEW(CategoryRecentViewHolder.Creator()),
        PLAN_BANNERS(CategoryPlanBannersHolder.Creator());

        /**
         * Codes follow declaration order from the block's start s: SHORTCUT_MENUS s, NORMAL_MENUS
         * s+1, RECENT_VIEW s+2, PLAN_BANNERS s+3. Reordering the constants changes their codes.
         */
        override val code: Int = SequenceCounter.next()
        /**
         * No kind here has a sticky header.
         */
        override val stickyHolderCreator: StickyHolderCreator? = null
        override val isStickyHeadHolder: Boolean = false

        /**
         * Initialized once, on the first next call, when it takes its start from nextGrandStart.
         */
        object SequenceCounter {
            private var counter = ItemKinds.GrandCodeGen.nextGrandStart()

            fun next(): Int = counter++
        }
    }
}
