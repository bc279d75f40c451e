/*
 * Shows a horizontally scrolling strip of highlight banners inside one home list row. The outer
 * holder sets up a horizontal layout manager and a spacing decoration once, at creation. Each
 * setData then installs a new HolderAdapter over the content list from Parameters. The inner
 * BannerItemHolder sizes each banner from its width and height. It then loads the image and opens
 * the banner's landing on click. Parameters passes section position queries on to the wrapped
 * sectionPositionData.
 */
package com.veltevik.home.timestore.holder.contents

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.home.recommend.holderset.decoration.RecommendCarouselDecoration
import com.veltevik.home.timestore.data.ISectionPositionData
import com.veltevik.home.timestore.data.TimeStoreHighlightBannerContents
import com.veltevik.home.timestore.util.TimeStoreLandingUtil
import com.veltevik.tmoncommon.util.DIPManager
import com.veltevik.view.AspectRatioFrameLayout
import com.veltevik.view.AsyncImageView
import com.veltevik.view.TouchHandleRecyclerView

class TimeStoreHighlightBannerHolder(itemView: View) : ItemViewHolder(itemView) {

    @get:JvmName("bannerRecyclerView")
    private val recyclerView: TouchHandleRecyclerView? by lazy { itemView.findViewById(R.id.banner_recycler_view) }

    init{
        recyclerView?.apply {
            layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
            // The decoration receives 10dp converted to pixels and the timestore side margin
            // dimension in pixels.
            addItemDecoration(RecommendCarouselDecoration(DIPManager.dp2px(itemView.context, 10f),
                itemView.resources.getDimensionPixelSize(R.dimen.timestore_side_margin)))
        }
    }

    /**
     * contentList is a var and may be null. setData treats null the same as an empty list.
     */
    data class Parameters(
        var contentList : List<TimeStoreHighlightBannerContents>?,//리스트 표시 정보
        val sectionPositionData: ISectionPositionData //부모 섹션정보, 무조건 있어야함
    ):ISectionPositionData by sectionPositionData//데이터 정보 (필요한 형태의 정보를 최종 적으로 구성)

    inner class HolderAdapter(val items : List<TimeStoreHighlightBannerContents>) : RecyclerView.Adapter<BannerItemHolder>(){

        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * Each position returns its own view type, so a holder created for one index is never
         * reused for another index.
         */
        override fun getItemViewType(position: Int): Int {
            return position
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerItemHolder {
            val holder = BannerItemHolder(LayoutInflater.from(parent.context).inflate(
                R.layout.time_store_highlight_banner_item, parent, false))
            return holder
        }

        override fun onBindViewHolder(holder: BannerItemHolder, position: Int) {
            holder.setData(items[position])
        }
    }

    override fun setData(item: Item<*>) {
        (item.data as? Parameters)?.let {
            // The adapter is replaced on every bind. A null or empty list gives an empty adapter.
            recyclerView?.adapter = HolderAdapter(it.contentList.orEmpty())
        }
    }

    fun getRecyclerView() = recyclerView

    inner class BannerItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        var contents : TimeStoreHighlightBannerContents? = null
        /**
         * The root of the item layout must be an AspectRatioFrameLayout, or this cast throws when
         * the holder is built.
         */
        val aspectLayout = itemView as AspectRatioFrameLayout
        private val imageView by lazy { itemView.findViewById<AsyncImageView>(R.id.image) }

        fun setData(contents: TimeStoreHighlightBannerContents?){

            // A null argument leaves the earlier contents, image and listener in place.
            if(contents == null)
                return
            this.contents = contents

            // The ratio is width × 140 / height, with a missing width or height counted as 1. For
            // example, width 300 and height 150 give 280f against 140f, which is 2:1.
            val aspectRatio = (this.contents?.viewInfo?.width ?: 1) * 140f / (this.contents?.viewInfo?.height ?: 1)
            aspectLayout.setAspectRatio(aspectRatio, 140f)

            getMImageView().setUrl(this.contents?.viewInfo?.imageUrl)
            itemView.contentDescription = contents.title
            // The listener is replaced on each bind and captures that bind's contents, so recycled
            // views open the right landing.
            itemView.setOnClickListener {
                onBannerClick(contents, it)
            }
        }

        private fun onBannerClick(contents: TimeStoreHighlightBannerContents, view: View) {
            // Only the banner's viewInfo decides where the click goes. The view argument is not
            // read.
            TimeStoreLandingUtil.moveByLandingType(itemView.context, contents.viewInfo)
        }

        fun getMImageView() = imageView
    }

    class Creator : HolderCreator{
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            return TimeStoreHighlightBannerHolder(inflater.inflate(R.layout.time_store_highlight_banner_view, parent, false))
        }
    }
}
