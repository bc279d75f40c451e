/*
 * Binds banner images for an endlessly rolling carousel built on InfiniteRecyclerAdapter, mapping
 * each adapter position to a data index with getRealPosition. Each bound image gets a click
 * handler that opens the entry's landing and records an analytics click. Each image also gets a
 * spoken description built from the entry's imageAlt. The adapter itself implements the
 * accessibility callback, which takes the view and the data entry.
 */
package com.veltevik.home.recommend.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.veltevik.R
import com.veltevik.analytics.analyst.ta.TmonAnalystEventType
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.api.recommend.data.RecommendTabBaseData
import com.veltevik.databinding.RoundedAsyncImageviewBinding
import com.veltevik.home.recommend.HomeLandingUtil
import com.veltevik.home.recommend.LandingType
import com.veltevik.type.todaypicks.BannerData
import com.veltevik.util.AccessibilityHelper
import com.veltevik.view.InfiniteRecyclerAdapter

class RecommendBigBannerAdapter(data:List<RecommendTabBaseData>) : InfiniteRecyclerAdapter<RecommendTabBaseData, RecommendBigBannerAdapter.ViewHolder>(data), AccessibilityHelper.AccessibilitySupport {

    // View.OnClickListener
    fun onBannerClick(data:RecommendTabBaseData, adapter: RecommendBigBannerAdapter, position:Int, v: View) {
        // Navigation happens before tracking. The landing type picks both the event type and its
        // dimension key.
        HomeLandingUtil.moveByLandingType(v.context, data)
        val type = HomeLandingUtil.getEventTypeFrom(LandingType.create(data.landingType))
        val target = data.target
        val key = TmonAnalystEventType.getEventDimensionKey(type)
        // The raw position from the click is converted here, so the order value is the 1-based
        // data index.
        val ord = adapter.getRealPosition(position) + 1
        val obj = TmonAnalystEventObject()
            .setEvent("click")
            .setEventType(type)
                .addEventDimension(key, target)
                .setOrd(ord)
            obj.setArea("메인_빅배너")
        // The title dimension is added only when viewInfo is present.
        data?.viewInfo?.run {
            obj.addEventDimension("title", data.viewInfo?.path("imageAlt")?.textValue())
        }
        TmonAnalystHelper.tracking(obj)
    }

    override fun updateAccessibility(helper: AccessibilityHelper?, vararg objs: Any) {
        if(objs.isEmpty()) return
        // Expects the bound view first and the data entry second, the order in which
        // onBindViewHolder passes them.
        if(objs[0] is View && objs[1] is RecommendTabBaseData) {
            // A missing viewInfo gives an empty title, while a viewInfo without imageAlt gives
            // null.
            val accTitle:String? = if(objs[1] is RecommendTabBaseData && (objs[1] as RecommendTabBaseData).viewInfo != null) {
                (objs[1] as RecommendTabBaseData).viewInfo?.path("imageAlt")?.textValue()
            } else {
                ""
            }
            with(objs[0] as View) {
                // The description is the banner label followed by a hint string.
                contentDescription = "${context.getString(R.string.acces_img_main_banner, accTitle)} ${context.getString(R.string.acces_img_main_banner_hint)}"
            }
        }
    }


    /**
     * 무한 롤링이므로 position은 getRealPosition()으로 실제 데이터 위치로 변환해 사용한다.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = this.data[getRealPosition(position)]
        // Wrapping the entry in BannerData supplies the image URL.
        val banner = BannerData(data)

        holder.binding.imageview.setUrl(banner.getImage())
        // The unconverted position is passed on, and onBannerClick maps it when computing the
        // order value.
        holder.binding.imageview.setOnClickListener { onBannerClick(data, this@RecommendBigBannerAdapter, position, it) }
        AccessibilityHelper.update(this, holder.binding.imageview, data)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = RoundedAsyncImageviewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    class ViewHolder(binding: RoundedAsyncImageviewBinding) : RecyclerView.ViewHolder(binding.root) {
        var binding:RoundedAsyncImageviewBinding = binding
    }
}
