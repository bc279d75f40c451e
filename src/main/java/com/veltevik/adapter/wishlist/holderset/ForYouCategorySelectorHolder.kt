/*
 * Hosts a nested four-column grid inside one row of an outer list. The grid shows the category
 * items through an adapter that the bound Parameter supplies, not one built here. The init block
 * sets the spacing decoration and the grid layout manager once per holder and logs a page view, so
 * the page is tracked when the holder is created, not each time it is bound. setData stores the
 * content list and the adapter, then updateAdapter attaches that adapter to the grid.
 */
package com.veltevik.adapter.wishlist.holderset

import android.content.res.Resources
import android.graphics.Rect
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.analytics.analyst.ta.param.TmonAnalystPageObject
import com.veltevik.preferences.UserPreference
import com.veltevik.view.TouchHandleRecyclerView
import com.veltevik.wishlist.common.IFForYouTA
import com.veltevik.wishlist.data.ForYouContentItem
import com.veltevik.wishlist.data.ForYouContentsInfo

import java.util.ArrayList

class ForYouCategorySelectorHolder(itemView: View?) : ItemViewHolder(itemView!!), IFForYouTA {

    /**
     * Only checked for null in updateAdapter. A Parameter whose contents list is null leaves
     * whatever adapter the grid already had in place.
     */
    var contentsList: List<ForYouContentItem>? = ArrayList()
    var recyclerView: TouchHandleRecyclerView? = itemView?.findViewById(R.id.recycler_view)
    var adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>? = null

    init {
        // Spacing in dp, converted to whole pixels by DefaultGridDecoration.
        val horizonSpace = 0.5f

        val defaultGridDecoration = DefaultGridDecoration(horizonSpace)
        val gridLayoutManager = GridLayoutManager(itemView?.context, 4)

        recyclerView?.addItemDecoration(defaultGridDecoration)
        recyclerView?.layoutManager = gridLayoutManager

        sendPageTA()
    }

    fun updateAdapter() {
        contentsList ?: return
        adapter?.let {
            recyclerView?.adapter = it
        }
    }

    inner class DefaultGridDecoration : RecyclerView.ItemDecoration {
        var offset : Int = 0

        constructor (dividerSize : Float) {
            // Uses the system display metrics and rounds half up. For example, 0.5dp at density
            // 2.0 gives 1px, and at density 1.0 gives 0.5, which Math.round also turns into 1.
            this.offset = Math.round(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, dividerSize, Resources.getSystem().displayMetrics
                )
            )
        }

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Each cell gets the offset below and on both sides but none on top, so rows are
            // separated only by the bottom spacing.
            outRect.bottom = offset
            outRect.right = offset
            outRect.left = offset
        }
    }

    override fun sendPageTA() {
        TmonAnalystHelper.tracking(TmonAnalystPageObject().also {
            // The page name is chosen from the login state at the moment the holder is created.
            it.setPage(if (UserPreference.isLogined()) "foryou/foryou_coldstart_login" else "foryou/foryou_coldstart_logout")
        })
    }

    override fun setData(item: Item<*>) {
        (item?.data as? Parameter ?: return).run {
            contentsList = data.contentsList
            this@ForYouCategorySelectorHolder.adapter = this.adapter
            updateAdapter()
        }
    }

    /**
     * This holder builds and sends no click events of its own.
     */
    override fun makeTAObject(eventType: String, param: Any?): TmonAnalystEventObject? {
        return null
    }

    override fun sendEventTA(eventType: String, param: Any?) {
    }

    data class Parameter(
        val data: ForYouContentsInfo,
        val adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>?
    )

    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater?, parent: ViewGroup?): ItemViewHolder {
            val itemView = inflater?.inflate(R.layout.for_you_category_selector, parent, false)
            return ForYouCategorySelectorHolder(itemView)
        }
    }
}
