/*
 * Builds one rounded image page for each RecommendTabBaseData item in a slide pager. Tapping a
 * page sends the user through HomeLandingUtil according to the item's landing type. The tap also
 * logs a click event, and its area and dimensions depend on isStoreBaneer and bannerType. mainView
 * always points at the image view of the page instantiated most recently. updateAccessibility
 * writes the content description into that view, so instantiateView calls it right after it binds
 * the page.
 */
package com.veltevik.home.recommend.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.veltevik.R
import com.veltevik.adapter.AbsSlidePagerAdapter
import com.veltevik.analytics.analyst.ta.TmonAnalystEventType
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.api.recommend.data.RecommendTabBaseData
import com.veltevik.home.recommend.HomeLandingUtil
import com.veltevik.home.recommend.LandingType
import com.veltevik.type.todaypicks.BannerData
import com.veltevik.util.AccessibilityHelper
import com.veltevik.view.AsyncImageView

class RecommendRoundedBannerPagerAdapter<T> : AbsSlidePagerAdapter<T>, AccessibilityHelper.AccessibilitySupport {

    constructor(items: List<T>?) : super(items, 0)

    /**
     * This is reassigned on every instantiateView call, so it holds only the latest page's image
     * view, not one per page.
     */
    private lateinit var mainView : AsyncImageView
    var isStoreBaneer = false
    var bannerType: String? = null
    /**
     * Plain banners log this area unchanged. Store banners log it with "_배너" appended, and they
     * also log bannerType, which may still be null.
     */
    private var area = "메인_빅배너"

    companion object {
        /**
         * The event type comes from the landing type, and the dimension key comes from that event
         * type. So the target is logged under the key that matches where the tap leads. The order
         * is one-based: page 0 logs ord 1.
         */
        fun onBannerClick(data : RecommendTabBaseData, i : Int, adapter : RecommendRoundedBannerPagerAdapter<*>, v: View) {
            val context = v.context
            HomeLandingUtil.moveByLandingType(context, data)
            val eventType = HomeLandingUtil.getEventTypeFrom(LandingType.create(data.landingType))
            val eventDimensionValue = data.target
            val eventDimensionKey = TmonAnalystEventType.getEventDimensionKey(eventType)
            val event = TmonAnalystEventObject()
                .setEvent("click")
                .setEventType(eventType)
                .addEventDimension(eventDimensionKey, eventDimensionValue)
                .setOrd(i + 1)

            if(!adapter.isStoreBaneer){
                event.setArea(adapter.area)
            }else{
                event
                    .addEventDimension("bannerType", adapter.bannerType)
                    .setArea("${adapter.area}_배너")
            }
            // The title dimension is added only when viewInfo exists, and it reads its imageAlt
            // field.
            data.viewInfo?.let{
                event.addEventDimension("title", it.path("imageAlt").textValue())
            }

            TmonAnalystHelper.tracking(event)
        }
    }

    override fun instantiateView(inflater: LayoutInflater, viewGroup: ViewGroup, position: Int) : View {
        val view = inflater.inflate(R.layout.rounded_async_imageview, viewGroup, false)
        mainView = view.findViewById(R.id.imageview)
        // With an empty list, or with an item that is not RecommendTabBaseData, the bare image
        // view is returned with no URL, no click listener and no description.
        if(items.size == 0)
            return mainView

        if(items[position] !is RecommendTabBaseData) return mainView

        val data = items[position] as RecommendTabBaseData
        val banner = BannerData(data)

        mainView.setUrl(banner.image)
        // The page position is captured here so that the click handler logs the position this page
        // was built for.
        mainView.setOnClickListener { v -> onBannerClick(data, position, this, v) }

        // The data passed here arrives as objs[0] in updateAccessibility. It describes the
        // mainView that was just assigned.
        AccessibilityHelper.update(this, data)
        return view
    }

    override fun updateAccessibility(helper: AccessibilityHelper, vararg objs: Any) {
        // This guard skips calls made before any page has been instantiated, and calls that pass
        // no arguments.
        if (!::mainView.isInitialized || objs.isEmpty()) return

        val o = objs[0]
        if (o is RecommendTabBaseData) {
            val data = o
            // A missing viewInfo gives an empty title, but the main banner hint is still appended.
            val bannerTitle = if (null == data.viewInfo) "" else data.viewInfo!!.path("imageAlt").textValue()
            mainView.contentDescription = "${mainView.context.getString(R.string.acces_img_main_banner, bannerTitle)} ${mainView.context.getString(R.string.acces_img_main_banner_hint)}"
        }
    }

}
