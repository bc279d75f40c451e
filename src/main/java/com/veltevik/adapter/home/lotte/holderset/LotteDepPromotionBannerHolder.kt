/*
 * Drives a home-tab banner row: a ViewPager of promotion images with a "current / total" counter,
 * plus three shortcut buttons. setData reads a Parameters payload from the Item, stores its
 * banners, puts a new inner pager adapter on the pager and resets the counter to page 1. The
 * page-change listener added in init then rewrites the counter from the same banners field as the
 * user swipes. Each button opens a screen through Mover and sends a click tracking event only
 * after that move succeeds.
 */
package com.veltevik.adapter.home.lotte.holderset

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.veltevik.R
import com.veltevik.adapter.AbsSlidePagerAdapter
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.CommonPlanChildData
import com.veltevik.adapter.common.dataset.CommonPlanListType
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.adapter.common.holderset.RollingBannerViewHolder
import com.veltevik.analytics.analyst.ta.TmonAnalystEventName
import com.veltevik.analytics.analyst.ta.TmonAnalystEventType
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.api.GetCommonPlanListApi
import com.veltevik.api.recommend.data.RecommendTabBaseData
import com.veltevik.datacenter.DataCenter
import com.veltevik.home.lotte.fragment.HomeSubTabLotteDepFragment
import com.veltevik.movement.LaunchType
import com.veltevik.movement.Mover
import com.veltevik.type.CategorySet
import com.veltevik.util.AccessibilityHelper
import com.veltevik.util.AspectRatioTool
import com.veltevik.util.DIPManager
import com.veltevik.util.ListUtils
import com.veltevik.util.UIUtils
import com.veltevik.view.AsyncImageView

import java.util.HashMap

class LotteDepPromotionBannerHolder(itemView: View) : RollingBannerViewHolder(itemView),
    View.OnClickListener{
    /**
     * Stays null until setData runs, and the counter then shows 0 as the total.
     */
    private var banners: List<RecommendTabBaseData>?=null
    /**
     * Assigned in init before anything can read it.
     */
    private lateinit var countText: TextView
    private val bestButton : View
    private val planButton : View
    private val categoryButton : View

    private val pageChangeListener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        override fun onPageSelected(position: Int) {
            // For page index 9 of 12 banners this gives "10 / 12".
            val countText = "${position + 1} / ${banners?.size ?: 0}"
            // Current page number in bold main color, the rest dimmed
            val builder = SpannableStringBuilder()
            builder.append(countText)
            // The page number gets the main color and bold, and everything after the following
            // space is dimmed. For "2 / 5" that marks "2" and dims "/ 5".
            val pageLength = (position + 1).toString().length
            builder.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.ux_std_tmon_sub_white_01)), 0, pageLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.setSpan(StyleSpan(Typeface.BOLD), 0, pageLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The +1 skips the space after the page number, so the dim span starts at the slash.
            builder.setSpan(ForegroundColorSpan(Color.parseColor("#99ffffff")), pageLength + 1, countText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            this@LotteDepPromotionBannerHolder.countText.setText(builder, TextView.BufferType.SPANNABLE)
        }
        override fun onPageScrollStateChanged(state: Int) {}
    }


    override fun getFragmentName(): String {
        return HomeSubTabLotteDepFragment::class.java.simpleName
    }

    init {
        countText = itemView.findViewById(R.id.lotte_dep_promotion_banner_count_txt)
        bestButton = itemView.findViewById(R.id.lotte_dep_best)
        planButton = itemView.findViewById(R.id.lotte_dep_plan)
        categoryButton = itemView.findViewById(R.id.lotte_dep_category)

        bestButton.setOnClickListener (this)
        planButton.setOnClickListener (this)
        categoryButton.setOnClickListener (this)

        // viewPager comes from setViewPagerView, and the pager is sized and hooked only when it is
        // non-null here.
        viewPager?.let {
            // The height comes from AspectRatioTool using a 360 by 316 dp reference size converted
            // to pixels, so it is set before the first layout.
            it.layoutParams.height = AspectRatioTool.getCalculatedHeightAgainstScreenWidth(context, DIPManager.dp2px(360F), DIPManager.dp2px(316F))
            // The listener is added once per holder, in init, so rebinding through setData does
            // not stack listeners.
            it.addOnPageChangeListener(pageChangeListener)
        }
    }

    class Creator : HolderCreator{
        /**
         * Inflates the banner layout without attaching it, letting the RecyclerView attach the row
         * itself.
         */
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            val itemView : View = inflater.inflate(R.layout.lotte_dep_promotion_banner, parent, false)
            return LotteDepPromotionBannerHolder(itemView)
        }
    }

    /**
     * This must be the type of Item.data passed to setData; setData casts to it, so any other
     * payload throws ClassCastException.
     */
    class Parameters(banners: List<RecommendTabBaseData>, itemClickListener: AbsSlidePagerAdapter.PagerItemClickListener) {
        val banners: List<RecommendTabBaseData>
        val itemClickListener: AbsSlidePagerAdapter.PagerItemClickListener

        init {
            this.banners = banners
            this.itemClickListener = itemClickListener
        }
    }

    /**
     * Matches the clicked view by equality against the three buttons. In each branch, a
     * MoverException skips the rest of the try block, so no tracking event is sent for a failed
     * move. The ord values 1, 2 and 3 follow the button order.
     */
    override fun onClick(v: View) {
        if(v == bestButton){
            try {
                Mover.Builder(v.context).setLaunchType(LaunchType.LOTTE_BEST).setLaunchTitle(context.resources.getString(R.string.lotte_category_best_txt)).build().move()
                TmonAnalystHelper.tracking(TmonAnalystEventObject()
                    .setEvent(TmonAnalystEventName.CLICK)
                    .setEventType(TmonAnalystEventType.PAGE)
                    .setArea("\ubc14\ub85c\uac00\uae30\uba54\ub274")
                    .setOrd(1)
                )
            } catch (e: Mover.MoverException) {
                e.printStackTrace()
            }
        }else if(v == planButton){
            try {
                // Builds the plan list request values: the fixed scope, the gateway API version,
                // the plan type, and a flag marking the launch as not from home.
                val paramater = HashMap<String,Any>()
                paramater.put("scope", GetCommonPlanListApi.COMMON_PLAN_LIST_LOTTEDEP_SCOPE)
                paramater.put("version", GetCommonPlanListApi.COMMON_PLAN_LIST_GATEWAY_API_VER)
                paramater.put("plantype", CommonPlanListType.LOTTE_DEPARTMENT)
                paramater.put("is_from_home", false)
                Mover.Builder(v.context).setLaunchType(LaunchType.LOTTE_DEPARTMENT_PLAN).setLaunchTitle(context.resources.getString(R.string.lotte_plan_list_title_txt)).setParams(paramater).build().move()
                TmonAnalystHelper.tracking(TmonAnalystEventObject()
                    .setEvent(TmonAnalystEventName.CLICK)
                    .setEventType(TmonAnalystEventType.PAGE)
                    .setArea("\ubc14\ub85c\uac00\uae30\uba54\ub274")
                    .setOrd(2)
                )
            } catch (e: Mover.MoverException) {
                e.printStackTrace()
            }
        }else if(v == categoryButton){
            try {
                val serial = getLotteCategorySerial()
                // -1 means no category was found, and then nothing opens and nothing is tracked.
                if(serial != -1L) {
                    val paramater = HashMap<String, Any>()
                    paramater.put("alias", "lotte")
                    paramater.put("serial", serial)
                    Mover.Builder(v.context).setLaunchType(LaunchType.LOTTE_CATEGORY).setLaunchTitle(context.resources.getString(R.string.lotte_dep_title)).setParams(paramater).build().move()

                    TmonAnalystHelper.tracking(TmonAnalystEventObject()
                        .setEvent(TmonAnalystEventName.CLICK)
                        .setEventType(TmonAnalystEventType.CATEGORY)
                        .addEventDimension("cat_srl", serial.toString())
                        .setArea("\ubc14\ub85c\uac00\uae30\uba54\ub274")
                        .setOrd(3)
                    )
                }
            } catch (e: Mover.MoverException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Reads the CategorySet from DataCenter, takes the group with alias "LT" and returns the srl
     * of its first category. It returns -1 when the set is absent, the group is missing or the
     * group has no categories.
     */
    private fun getLotteCategorySerial() : Long{
        val categorySet = DataCenter.get(DataCenter.REQUISITE_DATA.CATEGORY) as CategorySet?
        categorySet?.getCategoryGroupByAlias("LT")?.let { itC->
            val categories = itC.categories
            if(!ListUtils.isEmpty(categories)){
                return categories.get(0).srl.toLong()
            }
        }
        return -1
    }


    inner class SlideGalleryPromotionPagerAdapter<T : RecommendTabBaseData>(items : List<T>?, resId: Int): AbsSlidePagerAdapter<T>(items, resId),AccessibilityHelper.AccessibilitySupport{
        /**
         * Overwritten by each instantiated page, so it only ever refers to the most recently built
         * page's image.
         */
        var imageView : AsyncImageView?=null
        override fun instantiateView(inflater: LayoutInflater, viewGroup: ViewGroup, position: Int): View {
            val view : View = inflater.inflate(layoutId, viewGroup, false)
            // When items or the item at this position is null, the inflated page is returned
            // without an image.
            items?.let { it->
                it[position]?.let {currentItem->
                    imageView = view.findViewById(R.id.mart_promotion_banner_image)
                    imageView?.let {iv->
                        iv.setUrl(currentItem.viewInfo?.path("imageUrl")?.textValue())
                        AccessibilityHelper.update(this, currentItem)
                    }
                }
            }
            return view
        }

        /**
         * Empty on purpose; the AccessibilitySupport contract is met without page-level updates.
         */
        override fun updateAccessibility(helper: AccessibilityHelper, vararg objs: Any) {}
    }

    override fun setData(item: Item<*>) {
        val param : Parameters = item.data as Parameters
        banners = param.banners
        // Each bind builds a new adapter over the new banners, which replaces whatever the pager
        // showed for a recycled holder.
        val adapter: AbsSlidePagerAdapter<RecommendTabBaseData> = SlideGalleryPromotionPagerAdapter<RecommendTabBaseData>(banners, R.layout.mart_promotion_banner_item)
        adapter.setOnItemClickListener(param.itemClickListener)
        viewPager?.let {
            it.setAdapter(adapter)
            it.setTag("listbanner")
        }
        // The counter always starts at page 1 here; with null banners it reads "1 / 0".
        val countText = String.format("%s / %s", 1,banners?.size?:0)
        // Current page number in bold main color, the rest dimmed
        val builder = SpannableStringBuilder()
        builder.append(countText)
        // Spans 0 to 1 fit because the page number "1" is one character; for "1 / 5" the dim span
        // covers "/ 5" from index 2.
        builder.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.ux_std_tmon_sub_white_01)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(StyleSpan(Typeface.BOLD), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(ForegroundColorSpan(Color.parseColor("#99ffffff")), 2, countText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        this@LotteDepPromotionBannerHolder.countText.setText(builder, TextView.BufferType.SPANNABLE)
    }

    /**
     * Assigns the pager that init and setData use; they check it for null before touching it.
     */
    override fun setViewPagerView() { viewPager = itemView.findViewById(R.id.lotte_dep_promotion_banner_content) }

}
