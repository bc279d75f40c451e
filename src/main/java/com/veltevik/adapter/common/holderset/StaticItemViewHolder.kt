/*
 * Inflates a fixed layout without attaching it to the parent. setData ignores its item, so the row
 * shows only what the layout itself defines.
 */
package com.veltevik.adapter.common.holderset

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item

open class StaticItemViewHolder(itemView: View) : ItemViewHolder(itemView) {

    override fun setData(item: Item<*>) {
    }

    /**
     * Each creator is tied to the one layout id given here.
     */
    class Creator(val LAYOUT_ID: Int) : HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): StaticItemViewHolder {
            return StaticItemViewHolder(inflater.inflate(LAYOUT_ID, parent, false))
        }
    }
}
