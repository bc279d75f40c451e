/*
 * Binds a recommend-tab container item to a horizontal carousel. The container's view-info JSON
 * supplies the title, and its child items feed a RecommendD2CChannelAdapter set on the pager. Each
 * bind also sets up the pager so neighbouring pages stay drawn, with a fixed gap and vertical
 * scaling by distance from centre.
 */
package com.veltevik.home.recommend.holderset

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2

import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.api.recommend.data.RecommendTabItemContainerBaseData
import com.veltevik.api.recommend.data.ViewInfo
import com.veltevik.home.recommend.adapter.RecommendD2CChannelAdapter
import com.veltevik.tmoncommon.Tmon
import com.veltevik.tmoncommon.util.DIPManager

import kotlin.math.abs

class RecommendD2CChannelHolder(
    itemView: View,
) : ItemViewHolder(itemView) {

    private val pager: ViewPager2 = itemView.findViewById(R.id.d2c_channel_pager)
    private val title: TextView = itemView.findViewById(R.id.d2c_channel_title)
    private var adapter: RecommendD2CChannelAdapter? = null

    override fun setData(item: Item<*>) {
        val data = item.data
        // Any other data type leaves the previous title, adapter and pager setup in place.
        if(data !is RecommendTabItemContainerBaseData) {
            return
        }
        val viewInfo = Tmon.getJsonMapper().treeToValue(data.viewInfoNode, ViewInfo::class.java)
        val items = data.itemContainerChildren
        title.text = viewInfo.title

        // A new adapter is built on every bind, and the pager itself is passed to it.
        adapter = RecommendD2CChannelAdapter(items, pager).also {
            pager.adapter = it
        }

        pager.orientation  = ViewPager2.ORIENTATION_HORIZONTAL
        pager.offscreenPageLimit = 3
        // With clipping off and three offscreen pages kept, side pages remain visible beside the
        // current one.
        pager.clipChildren = false
        pager.clipToPadding = false

        // Child 0 of a ViewPager2 is its internal RecyclerView, so this turns off the overscroll
        // effect.
        val recyclerView = pager.getChildAt(0)
        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        val pageTransformer = CompositePageTransformer().also {
            it.addTransformer(MarginPageTransformer(DIPManager.dp2px(itemView.context,12f)))
            it.addTransformer { page, position ->
                scalePage(page, position)
            }
        }
        pager.setPageTransformer(pageTransformer)
    }

    companion object {
        fun scalePage(page: View, position: Float) {
            // Height shrinks linearly with distance: position 0 gives 0.95, ±0.5 gives 0.88 and ±1
            // gives 0.81, while 2 would give 0.67.
            val scaleFactor = (1 - abs(position)) * 0.14f + 0.81f
            page.scaleY = scaleFactor
        }
    }

    class Creator: HolderCreator {
        override fun newInstance(
            inflater: LayoutInflater,
            parent: ViewGroup,
        ): ItemViewHolder {
            val view: View = inflater.inflate(R.layout.recommend_d2c_channel_holder, parent, false)
            return RecommendD2CChannelHolder(view)
        }
    }

}
