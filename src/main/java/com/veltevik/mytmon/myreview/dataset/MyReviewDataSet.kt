/*
 * Builds the flat list of typed rows behind the my-review screens by appending SubItem entries to
 * the inherited mItems list. Each add method pairs a SubItemKinds ID, which picks the row type,
 * with a payload for that row. Rows appear in the order the add methods are called. Null review
 * payloads are dropped, and the filter call always adds two rows.
 */
package com.veltevik.mytmon.myreview.dataset

import com.veltevik.adapter.common.dataset.SubItem
import com.veltevik.adapter.common.dataset.SubItemDataSetImpl
import com.veltevik.adapter.common.dataset.SubItemKinds
import com.veltevik.mytmon.myreview.api.response.MyReviewItem
import com.veltevik.mytmon.myreview.api.response.UnReviewedItem
import com.veltevik.mytmon.myreview.view.holder.MyReviewEmptyHolder
import com.veltevik.mytmon.myreview.view.holder.MyReviewFilterHolder
import com.veltevik.mytmon.myreview.view.holder.MyReviewFooter

class MyReviewDataSet : SubItemDataSetImpl() {
    fun addUnReviewedItem(item: UnReviewedItem?) {
        if (item == null) {
            return
        }
        // A null item returns early above, so the list gains no row at all instead of one with a
        // null payload.
        mItems.add(SubItem(SubItemKinds.ID.MY_REVIEW_UN_REVIEWED_ITEM, item))
    }

    fun addMyReviewItem(item: MyReviewItem?, isLike: Boolean) {
        if (item == null) {
            return
        }
        // The flag only picks the row type; for example, isLike = true stores the same
        // MyReviewItem under MY_REVIEW_LIKE_ITEM instead of MY_REVIEW_ITEM.
        val subItemId = if (isLike) {
            SubItemKinds.ID.MY_REVIEW_LIKE_ITEM
        } else {
            SubItemKinds.ID.MY_REVIEW_ITEM
        }
        mItems.add(SubItem(subItemId, item))
    }

    fun addMyReviewFilter(param: MyReviewFilterHolder.Parameter) {
        // The period row and the type row share the same Parameter instance, so a change made
        // through one is seen by the other.
        mItems.add(SubItem(SubItemKinds.ID.MY_REVIEW_FILTER_PERIOD, param))
        mItems.add(SubItem(SubItemKinds.ID.MY_REVIEW_FILTER_TYPE, param))
    }

    fun addFooterItem(type: MyReviewFooter.Type) {
        mItems.add(SubItem(SubItemKinds.ID.MY_REVIEW_FOOTER, type))
    }

    fun addEmptyHolder(type: MyReviewEmptyHolder.Type) {
        mItems.add(SubItem(SubItemKinds.ID.MY_REVIEW_EMPTY_ITEM, type))
    }
}
