/*
 * Pages RecommendTabBaseData items in pages of up to ten, each page a two-column grid RecyclerView
 * built when requested. chunkedItems holds the pages. instantiateView creates a RecyclerView for
 * each position and caches it and its adapter in sparse arrays keyed by page position. setItems
 * rechunks new data and gives each cached adapter its new page if that page still exists. It then
 * asks every cached RecyclerView to refresh, retrying while one is mid-layout.
 */
package com.veltevik.home.recommend.adapter

import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.collection.SparseArrayCompat
import androidx.recyclerview.widget.RecyclerView
import com.veltevik.adapter.AbsSlidePagerAdapter
import com.veltevik.adapter.common.GridSpacingItemDecoration
import com.veltevik.analytics.analyst.crashlytics.TmonCrashlytics
import com.veltevik.api.recommend.data.RecommendTabBaseData
import com.veltevik.util.DIPManager
import com.veltevik.view.manager.CrashlyticsGridLayoutManager

class PopularKeywordPagerAdapter(items: List<RecommendTabBaseData>?) : AbsSlidePagerAdapter<RecommendTabBaseData>(items) {
    private var chunkedItems: List<List<RecommendTabBaseData>> = chunkItems(items)
    companion object {
        private const val SPAN_COUNT = 2
        private const val ITEM_MAX_COUNT = 10
    }

    private fun chunkItems(itemList: List<RecommendTabBaseData>?): List<List<RecommendTabBaseData>> {
        // Example: 23 items give pages of 10, 10 and 3. Null or empty input gives no pages, so
        // getCount returns 0.
        return if(!itemList.isNullOrEmpty()) itemList.chunked(ITEM_MAX_COUNT) else emptyList()
    }

    // 동적으로 생성된 홀더 매핑
    private val recyclerViews = SparseArrayCompat<RecyclerView>()
    /**
     * Keyed by page position, like recyclerViews. setItems reaches the live adapters through this
     * array.
     */
    private val adapters = SparseArrayCompat<PopularKeywordRecyclerAdapter>()

    private val handler = Handler()
    private fun refreshRecycler(recyclerView: RecyclerView) {
        // RecyclerView does not allow notifyDataSetChanged during a layout pass, so the call is
        // retried every 100 ms until the pass ends.
        if (!recyclerView.isComputingLayout) {
            recyclerView.adapter?.notifyDataSetChanged()
        }
        else {
            handler.postDelayed({ refreshRecycler(recyclerView) }, 100)
        }
    }

    override fun getCount(): Int {
        return chunkedItems.size
    }

    override fun instantiateView(inflater: LayoutInflater?, viewGroup: ViewGroup, position: Int): View {
        val context = viewGroup.context
        val view = RecyclerView(context)
        recyclerViews.put(position, view)

        view.layoutManager = CrashlyticsGridLayoutManager(context, SPAN_COUNT)
        view.addItemDecoration(GridSpacingItemDecoration(SPAN_COUNT, DIPManager.dp2px(context, 20f), DIPManager.dp2px(context, 16f), false))

        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val viewPadding = DIPManager.dp2px(context, 15f)
        view.setPadding(viewPadding, DIPManager.dp2px(context, 5f), viewPadding, 0)

        // An empty page returns the RecyclerView with no adapter attached.
        val list = chunkedItems[position]
        if (list.isEmpty()) {
            return view
        }
        // An adapter already stored for this position is reused, so data pushed by setItems is
        // kept when the page view is rebuilt.
        var adapter = adapters[position]
        if (adapter == null) {
            adapter = PopularKeywordRecyclerAdapter(list)
            adapters.put(position, adapter)
        }
        view.adapter = adapter
        return view
    }

    override fun setItems(t: List<RecommendTabBaseData>?) {
        super.setItems(t)

        // Any exception while rebinding is sent to crash logging instead of propagating.
        try {
            chunkedItems = chunkItems(t)
            val adapterSize = adapters.size()
            for (index in 0 until adapterSize) {
                val key = adapters.keyAt(index)
                val adapter = adapters.valueAt(index)
                // Adapters for positions past the new page count keep their old data.
                if (key < chunkedItems.size) {
                    adapter.setData(chunkedItems[key])
                }
            }
            val recyclerSize = recyclerViews.size()
            for (index in 0 until recyclerSize) {
                val key = recyclerViews.keyAt(index)
                val value = recyclerViews.valueAt(index)
                refreshRecycler(value)
            }
        } catch (e: Exception) {
            TmonCrashlytics.logException(e)
        }
    }
}
