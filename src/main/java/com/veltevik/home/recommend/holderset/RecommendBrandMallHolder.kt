/*
 * Binds a brand-mall section made of a title and a horizontal carousel whose adapter is built from
 * a RecommendTabBaseData item. The RecyclerView's layout manager and decoration are set up once,
 * at construction. Each setData call replaces the title text, swaps in a fresh
 * RecommendBrandAdapter and then updates accessibility info through AccessibilityHelper.
 */
package com.veltevik.home.recommend.holderset

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.api.recommend.data.RecommendTabBaseData
import com.veltevik.home.recommend.adapter.RecommendBrandAdapter
import com.veltevik.home.recommend.holderset.decoration.RecommendCarouselDecoration
import com.veltevik.util.AccessibilityHelper
import com.veltevik.util.DIPManager

class RecommendBrandMallHolder(itemView: View) : ItemViewHolder(itemView) {

    private lateinit var adapter: RecommendBrandAdapter
    private var titleView: TextView = itemView.findViewById(R.id.textview_title)
    private var recyclerView: RecyclerView = itemView.findViewById(R.id.recycler_view)

    init {
        recyclerView.apply {
            layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
            // The decoration is added only here because each addItemDecoration call stacks another
            // decoration, so adding it per bind would pile them up on a recycled holder.
            addItemDecoration(RecommendCarouselDecoration(DIPManager.dp2px(-15f), DIPManager.dp2px(0f)))
        }
    }

    class Creater : HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            return RecommendBrandMallHolder(inflater.inflate(R.layout.recommend_brand_holder, parent, false))
        }
    }

    override fun setData(item: Item<*>) {
        item ?: return

        val data = item.data
        // Items whose data isn't RecommendTabBaseData leave the previous title and adapter in
        // place.
        if (data is RecommendTabBaseData) {
            // Uses the title node under viewInfo, falling back to the resource string when
            // viewInfo or its text value is null.
            titleView.text = data.viewInfo?.path("title")?.textValue() ?: itemView.context.getString(R.string.recommend_brand_title)
            adapter = RecommendBrandAdapter(data)
            recyclerView.adapter = adapter
            AccessibilityHelper.update(this, data)
        }
    }
}
