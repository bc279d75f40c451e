/*
 * Adds the given left, top, right and bottom space around RecyclerView items. Category, dummy
 * colour, dummy title, brand-new item, separator and category-tab rows get zero space instead.
 */
package com.veltevik.home.brandnew.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.veltevik.adapter.common.dataset.SubItemKinds

/**
 * Set space between 2depth items on RecyclerView
 */

class BrandNewSpacesItemDecoration(private val left: Int, private val top: Int, private val right: Int, private val bottom: Int): RecyclerView.ItemDecoration() {
    override fun getItemOffsets(out_rect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Despite its name, adapter_position holds the item's view type. It is null when the
        // RecyclerView has no adapter, and null matches none of the codes, so such items fall to
        // the padded branch.
        val adapter_position = parent.adapter?.getItemViewType(parent.getChildAdapterPosition(view))
        if(adapter_position == SubItemKinds.ID.CATEGORY_ITEM.code ||
                adapter_position == SubItemKinds.ID.DUMMY_COLOR_ITEM.code ||
                adapter_position == SubItemKinds.ID.BRANDNEW_DUMMY_TITLE.code ||
                adapter_position == SubItemKinds.ID.BRANDNEW_BRANDNEW_ITEM.code ||
                adapter_position == SubItemKinds.ID.BRANDNEW_SEPARATOR.code ||
                adapter_position == SubItemKinds.ID.BRANDNEW_2DEPTH_CATEGORY_TAB_LAYOUT.code) {
            out_rect.set(0, 0, 0, 0)
        } else {
            out_rect.set(left, top, right, bottom)
        }
    }
}
