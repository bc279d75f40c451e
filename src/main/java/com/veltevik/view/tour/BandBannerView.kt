/*
 * Shows a looping banner pager with left and right arrow buttons. The constructor inflates the
 * banner layout and keeps the pager and both arrows, so setData can only run after construction.
 * setData builds an adapter over the given banners and routes item clicks to MoverUtil. It shows
 * the arrows only when there are two or more banners, then attaches the adapter and starts
 * sliding. The nested adapter inflates one item layout per page and binds its image URL and spoken
 * description.
 */
package com.veltevik.view.tour

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.veltevik.R
import com.veltevik.adapter.AbsSlidePagerAdapter
import com.veltevik.movement.MoverUtil
import com.veltevik.tmoncommon.util.DIPManager
import com.veltevik.type.CommonBanner
import com.veltevik.type.IBannerData
import com.veltevik.view.AsyncImageView
import com.veltevik.view.LoopViewPager

class BandBannerView : ConstraintLayout {
    lateinit var bannerView: LoopViewPager
    lateinit var leftArrow: View
    lateinit var rightArrow: View

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews(context)
    }

    private fun initViews(context: Context) {
        // Inflating with a null parent drops the inflated root's layout_ attributes, so addView
        // gives it this ConstraintLayout's default layout params.
        val view: View = LayoutInflater.from(context).inflate(R.layout.layout_common_banner, null, false)
        bannerView = view.findViewById(R.id.view_pager)
        leftArrow = view.findViewById(R.id.left_arrow)
        rightArrow = view.findViewById(R.id.right_arrow)
        addView(view)
    }

    fun setData(banners: List<CommonBanner>, height: Float) {
        val adapter = BannerPagerAdapter(banners, R.layout.slide_banner_item)
        bannerView.apply {
            // Kept in a local because inside the arrow apply blocks below, this refers to the
            // arrow, not the pager.
            val pager = this
            // A height of 0f keeps the height from the layout; any other value is taken as dp and
            // converted to pixels.
            if (height != 0f) {
                layoutParams.height = DIPManager.dp2px(context, height)
            }

            adapter.setOnItemClickListener { adapter: AbsSlidePagerAdapter<*>, position: Int ->
                val banner = adapter.getItem(position) as CommonBanner
                MoverUtil.moveByBanner(getContext(), banner)
            }
            setTag(R.layout.banner_view_area, bannerView)
            leftArrow.apply {
                // With zero or one banner both arrows are hidden, since there is nothing to scroll
                // to.
                if (banners.size > 1) {
                    setOnClickListener {
                        pager.scrollLeft()
                    }
                    visibility = VISIBLE
                } else {
                    visibility = GONE
                }
            }
            rightArrow.apply {
                if (banners.size > 1) {
                    setOnClickListener {
                        pager.scrollRight()
                    }
                    visibility = VISIBLE
                } else {
                    visibility = GONE
                }
            }
            // Written as this.adapter because a bare adapter here would resolve to the local val,
            // not the pager's property.
            this.adapter = adapter
            this.startSlide()
        }
    }


    private class BannerPagerAdapter(list: List<IBannerData>?, layoutRes: Int) :
        AbsSlidePagerAdapter<IBannerData?>(list, layoutRes) {
        override fun instantiateView(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            position: Int
        ): View {
            val v = inflater.inflate(layoutId, viewGroup, false)
            // With a null items list or no item, the page is returned inflated but unbound.
            val item = items?.get(position)
            item?.let {
                v.findViewById<AsyncImageView>(R.id.image)?.apply {
                    setUrl(it.image)
                    // The description is set only when the banner has a title.
                    it.title?.let { title ->
                            contentDescription = viewGroup.context.buildContentDescription(title)
                    }
                }
            }
            return v;
        }

        private fun Context.buildContentDescription(
            title: String
        ): String {
            // The title is formatted into the first string, and the hint string is appended
            // without a separator.
            return getString(R.string.acces_img_main_banner, title) + getString(R.string.acces_img_main_banner_hint)
        }

    }
}
