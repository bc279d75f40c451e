/*
 * Shows up to three tour banners side by side inside one list row. setData trims the banner list
 * and sizes a GridLayoutManager to one column per banner. It then hands the list to an inner
 * adapter that is created once. Both inner classes read the holder's columnCount through
 * viewRatio, so each banner cell takes the aspect ratio for the current column count. Tapping a
 * cell opens its banner through MoverUtil with TOUR refer info.
 */
package com.veltevik.adapter.deallist.holderset

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.category.categorylist.data.BannerTourList
import com.veltevik.category.categorylist.data.CategoryTourBanner
import com.veltevik.movement.MoverUtil
import com.veltevik.util.AccessibilityHelper
import com.veltevik.view.AspectRatioFrameLayout
import com.veltevik.view.AsyncImageView

class TourBannerHolder(itemView: View) : ItemViewHolder(itemView) {
    companion object {
        const val MAX_COLUMN = 3
    }

    private val recyclerView = itemView.findViewById<RecyclerView>(R.id.recycler_view)
    private var adapter : TourBannerAdapter? = null

    private var columnCount:Int = 0

    /**
     * Indexed by columnCount - 1, e.g. two banners pick 2.425373F; a zero or out-of-range count
     * falls back to the one-column ratio.
     */
    private val viewRatioList = arrayListOf(4.925373F, 2.425373F, 1.5895523f)
    private val viewRatio get() = if(columnCount > 0 && columnCount <= viewRatioList.size) {
        viewRatioList[columnCount - 1]
    } else {
        viewRatioList[0]
    }

    override fun setData(item: Item<*>) {
        val tourBannerList = (item.data as? BannerTourList) ?: return
        // A missing list leaves the row unchanged; longer lists are cut to the first MAX_COLUMN
        // entries, so five banners show three.
        val bannerTourDataList: List<CategoryTourBanner> = (tourBannerList.bannerDataList ?: return).let { list ->
            if(list.size > MAX_COLUMN) list.subList(0, MAX_COLUMN) else list
        }

        // The layout manager is replaced only when the count changes. maxOf keeps the span count
        // at 1 for an empty list, because GridLayoutManager rejects span counts below 1.
        if(columnCount != bannerTourDataList.size) {
            columnCount = bannerTourDataList.size

            // columnCount 만큼 설정함.
            recyclerView.layoutManager = GridLayoutManager(itemView.context, maxOf(columnCount, 1))
        }

        (adapter ?: TourBannerAdapter().also { adapter = it; recyclerView.adapter = it }).setup(bannerTourDataList)
    }

    override fun updateAccessibility(helper: AccessibilityHelper, vararg objs: Any) {
        // Expects objs[0] to be the target View and objs[1] its description String; any other
        // shape is ignored.
        if (objs.size < 2) return
        val view = objs[0]
        val contentDescription = objs[1]
        if (view is View && contentDescription is String) {
            view.isFocusable = true
            view.contentDescription = contentDescription
        }
    }

    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            return TourBannerHolder(inflater.inflate(R.layout.category_tour_banner_layout, parent, false))
        }
    }

    inner class TourBannerAdapter : RecyclerView.Adapter<TourBannerItemHolder>() {
        private val items = arrayListOf<CategoryTourBanner>()

        fun setup(bannerTourDataList: List<CategoryTourBanner>) {
            items.clear()
            items.addAll(bannerTourDataList)
            // The whole list is replaced, so a full refresh is signalled.
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: TourBannerItemHolder, position: Int) {
            holder.setData(items[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TourBannerItemHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.category_tour_banner_item, parent, false)
            (view as AspectRatioFrameLayout).setAspectRatio(viewRatio)
            return TourBannerItemHolder(view)
        }

        override fun getItemCount(): Int = items.size
    }

    inner class TourBannerItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        private val frameLayout: AspectRatioFrameLayout = itemView as AspectRatioFrameLayout
        private val imageView = itemView.findViewById<AsyncImageView>(R.id.image)
        private var banner: CategoryTourBanner? = null

        init {
            imageView.setDefaultScaleType(ImageView.ScaleType.FIT_XY)
            itemView.setOnClickListener(this)
        }

        fun setData(data: CategoryTourBanner) {
            // The ratio is applied again on every bind because a recycled cell may have been
            // created under a different column count.
            frameLayout.setAspectRatio(viewRatio)
            banner = data
            imageView.setUrl(data.imageUrl)
        }

        override fun onClick(v: View) {
            // Does nothing until setData has stored a banner.
            val context = itemView.context ?: return
            banner?.let { MoverUtil.moveByBanner(context, it, MoverUtil.getReferInfo("TOUR")) }
        }
    }
}
