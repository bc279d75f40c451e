package com.veltevik.adapter.common.dataset

import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.StickyHolderCreator

/**
 * Item kinds of the list screens. Each kind enum (SubItemKinds.ID, MyTmonSubItemKinds.ID, ...)
 * takes a block of view type codes from GrandCodeGen, so codes of different enums never meet.
 */
class ItemKinds {

    interface KindCode {
        val code: Int
        val holderCreator: HolderCreator?
        val stickyHolderCreator: StickyHolderCreator?
        val isStickyHeadHolder: Boolean
    }

    object GrandCodeGen {
        private const val BLOCK = 10000
        private var next = BLOCK

        /** Reserves the next block of codes and returns its first code. */
        @Synchronized
        fun nextGrandStart(): Int {
            val start = next
            next += BLOCK
            return start
        }
    }
}
