/*
 * Binds one rolling banner row for store home tabs. setData takes a BannerHolderParam, picks the
 * big or small banner list, sizes the row from an image ratio and hands the list to a
 * RecommendBannerPagerAdapter. When there is more than one banner it also shows a page counter and
 * a link to the full banner list. The listener registered in init keeps the current-index text in
 * step with the pager, and updateAccessibility labels the link with the banner count.
 */
package com.veltevik.home.homefragment.data.holderset

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.veltevik.R
import com.veltevik.TmonApp
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.adapter.common.holderset.RollingBannerViewHolder
import com.veltevik.api.recommend.data.RecommendTabBaseData
import com.veltevik.common.activity.TmonToolbarControlActivity
import com.veltevik.home.TodayHomeListFragment
import com.veltevik.home.bannerlist.BannerListActivity
import com.veltevik.home.homefragment.data.CommonStoreBannerData
import com.veltevik.home.lotte.fragment.HomeSubTabLotteDepFragment
import com.veltevik.home.recommend.HomeLandingUtil
import com.veltevik.home.recommend.LandingType
import com.veltevik.home.recommend.adapter.RecommendBannerPagerAdapter
import com.veltevik.home.recommend.fragment.HomeSubTabRecommendationsFragment
import com.veltevik.main.MainActivity
import com.veltevik.outlet.fragment.HomeSubTabOutletFragment
import com.veltevik.tmoncommon.util.ListUtils
import com.veltevik.type.todaypicks.BannerData
import com.veltevik.type.todaypicks.AspectRatioBannerData
import com.veltevik.util.AccessibilityHelper
import com.veltevik.util.AspectRatioTool
import com.veltevik.util.UIUtils

open class StoreCommonBannerHolder(itemView: View,isBigBanner:Boolean ) : RollingBannerViewHolder(itemView) {
    @JvmField
    var banners: List<RecommendTabBaseData>? = null

    @JvmField
    var adapter: RecommendBannerPagerAdapter<RecommendTabBaseData>? = null

    @JvmField
    var detailContainer: View? = null

    @JvmField
    var currentIndexView: TextView? = null

    @JvmField
    var maxIndexView: TextView? = null

    /**
     * Chooses between the big and small lists and ratios throughout setData, and sets the
     * adapter's bannerType to "big" or "small".
     */
    @JvmField
    var isBigBanner: Boolean = isBigBanner
    /**
     * Starts as the recommendations fragment's simple name and is replaced only by a non-empty
     * name.
     */
    private var fragmentName: String? = HomeSubTabRecommendationsFragment::class.java.simpleName

    @JvmField
    val pageChangeListener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {}
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        // Pager positions start at zero, so position 2 shows "3".
        override fun onPageSelected(position: Int) {
            if (null != currentIndexView) currentIndexView!!.text = (position + 1).toString()
        }
    }

    init {
        context = itemView.context
        detailContainer = itemView.findViewById(R.id.container_go_banner_detail)
        currentIndexView = itemView.findViewById(R.id.txt_current_index)
        maxIndexView = itemView.findViewById(R.id.txt_max_index)
        // Registers the listener only if viewPager is already set by this point.
        viewPager?.addOnPageChangeListener(pageChangeListener)
    }


    /**
     * Height is screen width times the ratio, and a null or zero ratio falls back to 0.33. For
     * example, a width of 1080 with ratio 0.5 gives 540 before AspectRatioTool adjusts it. The
     * holder's context must be an Activity for the screen-width lookup.
     */
    fun applyRatioHeight(rootView: View?, ratio: Float?) {
        if (rootView == null) return
        val targetRatio = if (ratio == null || ratio == 0f) 0.33f else ratio

        val context = rootView.context ?: return

        val screenWidth = UIUtils.getScreenWidth(this.context as Activity)
        val height = (screenWidth * targetRatio).toInt()

        val resultHeight = AspectRatioTool.getCalculatedHeightAgainstScreenWidth(context, screenWidth, height)
        rootView.layoutParams.height = resultHeight
    }

    override fun setData(item: Item<*>) {
        // Items whose data is not a BannerHolderParam are ignored.
        val param = item.data as? BannerHolderParam ?: return
        val tabInfo = param.item as CommonStoreBannerData
        setFragmentName(param.fragmentName)

        applyRatioHeight(itemView, if (isBigBanner) {
            param.item?.bigImageRatio ?: null
        } else {
            param.item?.smallImageRatio ?: null
        })

        banners = if (this.isBigBanner) tabInfo.big else tabInfo.small
        // Returns before the pager, counter and link are touched, so those views keep whatever an
        // earlier bind set.
        if (banners.isNullOrEmpty()) return

        val bannerDataList = ArrayList<BannerData>()
        var fragment: Fragment? = null

        // Finds the fragment on screen. On MainActivity it looks one level into
        // TodayHomeListFragment; otherwise it uses the toolbar activity's current fragment.
        if (context is MainActivity && (context as MainActivity).currentFragment is TodayHomeListFragment) fragment = ((context as MainActivity).currentFragment as TodayHomeListFragment).currentFragment else if (context is TmonToolbarControlActivity) fragment = (context as TmonToolbarControlActivity).currentFragment
        // bannerDataList feeds only the detail link. Media-commerce banners (case-insensitive
        // match) are converted and dropped if conversion yields null. Outlet and Lotte tabs keep
        // the same ratio used for the row height.
        for (data in banners!!) {
            if (LandingType.MEDIA_COMMERCE.getType().equals(data.landingType, true)) {
                val mediaData = HomeLandingUtil.convertToMediaData(context, data)
                if (mediaData != null) bannerDataList.add(mediaData)
            } else if (fragment != null && (fragment is HomeSubTabOutletFragment || fragment is HomeSubTabLotteDepFragment)) {
                bannerDataList.add(AspectRatioBannerData(data, if (isBigBanner) {
                    param.item?.bigImageRatio
                } else {
                    param.item?.smallImageRatio
                }))
            } else {
                bannerDataList.add(BannerData(data))
            }
        }

        // Failures while setting up the pager are printed, and the counter and link are still
        // updated afterwards.
        try {
            viewPager?.let {
                // The first bind creates the adapter. Later binds reach the existing adapter
                // through wrapperAdapter.realAdapter, swap its items and then notify the wrapper.
                if (null == it.adapter) {
                    adapter = RecommendBannerPagerAdapter(banners, "").apply {
                        taArea = param.area
                        isStoreBaneer = true
                        bannerType = if (isBigBanner) "big" else "small"
                    }
                    viewPager?.adapter = adapter
                    viewPager?.setBoundaryCaching(false)

                } else {
                    (viewPager?.wrapperAdapter?.realAdapter as RecommendBannerPagerAdapter<RecommendTabBaseData>).setItems(
                        banners
                    )
                    viewPager?.wrapperAdapter?.notifyDataSetChanged()
                }

                // Auto-sliding starts only while the owning fragment reports itself visible.
                if (getVisibilityOfCurrentFragment()) {
                    viewPager?.startSlide()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The counter reads currentItem + 1 over the list size, so four banners with the pager on
        // item 0 show "1" and "4".
        if (banners?.size!! > 1) {
            currentIndexView?.text = viewPager?.currentItem?.plus(1)?.toString() ?: "1"
            maxIndexView?.text = banners?.size?.toString()

            detailContainer?.let {
                it.visibility = View.VISIBLE
                it.setOnClickListener {
                    // The list screen can only be started from an Activity context.
                    if (itemView.context !is Activity) return@setOnClickListener
                    BannerListActivity.startActivity(itemView.context as Activity, bannerDataList, "")
                }
            }

            // Goes through updateAccessibility to set the link's content description.
            AccessibilityHelper.update(this)
        } else {
            detailContainer?.visibility = View.GONE
        }
    }

    fun setFragmentName(fragmentName: String) {
        if (!TextUtils.isEmpty(fragmentName)) this.fragmentName = fragmentName
    }

    override fun updateAccessibility(helper: AccessibilityHelper, vararg objs: Any) {
        if (ListUtils.size(banners) > 1) {
            val app = TmonApp.getApp()

            detailContainer?.let {
                // The string resource is formatted with the banner count.
                val msg = String.format(app.resources.getString(R.string.acces_bigbanner_more), if (null != banners) banners!!.size else 0)
                it.contentDescription = msg
            }
        }
    }

    class BannerHolderParam @JvmOverloads constructor(
        var item: CommonStoreBannerData?,
        val area: String?,
        val fragmentName: String = HomeSubTabRecommendationsFragment::class.java.simpleName
    )

    /**
     * Passes isBigBanner to every holder it inflates from LAYOUT_ID.
     */
    class Creator(@JvmField val isBigBanner: Boolean) : HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            val view = inflater.inflate(LAYOUT_ID, parent, false)
            return StoreCommonBannerHolder(view ,isBigBanner)
        }

        companion object {
            @JvmField
            val LAYOUT_ID: Int = R.layout.common_banner_holder
        }
    }

    override fun getFragmentName(): String {
        // Never null here, because the field starts non-null and setFragmentName only assigns
        // non-empty strings.
        return fragmentName!!
    }

    override fun setViewPagerView() {
        viewPager = itemView.findViewById(R.id.banner_pager)
    }
}
