/*
 * Shows a list of BannerData in the inherited viewPager through a new BigBannerPagerAdapter and
 * keeps a one-based "current / total" counter in step with page changes. The constructor registers
 * the page listener, sizes the root view from a fixed reference ratio and ties bus subscription to
 * window attach and detach. Binding goes only through setData(dataSet, alias), which also shows a
 * detail control that opens BannerListActivity with the same list and alias. onSubscribeCode and
 * onHandleEvent together limit bus traffic to the gender-change code.
 */
package com.veltevik.adapter.common.holderset

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.veltevik.R
import com.veltevik.adapter.BigBannerPagerAdapter
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.busevent.BusEventListener
import com.veltevik.busevent.BusEventProvider
import com.veltevik.busevent.event.user.UserEvent
import com.veltevik.busevent.event.user.UserEventCode
import com.veltevik.home.bannerlist.BannerListActivity
import com.veltevik.tmoncommon.util.DIPManager
import com.veltevik.type.todaypicks.BannerData
import com.veltevik.util.AccessibilityHelper
import com.veltevik.util.AspectRatioTool

/**
 * Besides showing banners, listens on the user event bus while on a window so that a gender
 * change sends the pager back to the first banner.
 */
abstract class BigBannerHolder(itemView: View) : RollingBannerViewHolder(itemView), BusEventListener<UserEvent> {
    private val detailContainer: View = itemView.findViewById(R.id.container_go_banner_detail)
    /**
     * The layout must contain both index views: the non-null cast throws during construction if
     * either id is absent.
     */
    private var currentIndexText: TextView? = itemView.findViewById<View>(R.id.txt_current_index) as TextView
    private var maxIndexText: TextView? = itemView.findViewById<View>(R.id.txt_max_index) as TextView
    private var pagerAdapter: BigBannerPagerAdapter<*>? = null

    private var pageChangeListener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        // Pager positions are zero-based and the counter is one-based, so position 2 shows "3".
        override fun onPageSelected(position: Int) {
            currentIndexText?.text = (position + 1).toString()
        }

    }

    init {
        // The listener is added once per holder, so rebinding new data does not stack listeners.
        viewPager?.addOnPageChangeListener(pageChangeListener)
        // The height is set once here and not on each bind.
        updateBannerHeight(itemView)
        // Subscribed only while the row is on a window, so the bus lets go of a closed screen's
        // holders. A failed subscribe is ignored. The holder still binds, but it will not reset on
        // a gender change.
        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                try {
                    BusEventProvider.getInstance().subscribe(this@BigBannerHolder)
                } catch (e: Exception) {
                }
            }

            override fun onViewDetachedFromWindow(v: View) {
                BusEventProvider.getInstance().unSubscribe(this@BigBannerHolder)
            }
        })
    }

    override fun onSubscribeCode(): IntArray {
        return intArrayOf(UserEventCode.CLICK_GENDER_CHANGE.code)
    }

    override fun onHandleEvent(event: UserEvent?) {
        if (event != null) {
            // The code is checked again here, and only a non-null gender-change event moves the
            // pager.
            if (event.code == UserEventCode.CLICK_GENDER_CHANGE.code) {
                setCurrentIndex(0)
            }
        }
    }

    /**
     * Binding through the generic Item path leaves the holder unchanged; content arrives only
     * through the overload below.
     */
    override fun setData(item: Item<*>) {
        // do nothing
    }

    fun setData(dataSet: ArrayList<BannerData>, alias: String?) {
        // Each bind replaces the adapter, so pages from the previous list are dropped.
        pagerAdapter = BigBannerPagerAdapter(dataSet, alias)
        viewPager?.adapter = pagerAdapter


        // With one banner or an empty list, the detail control is hidden and the counter texts
        // keep whatever they held before; with five banners the counter reads "1" and "5".
        if (dataSet.size > 1) {
            currentIndexText?.text = "1"
            maxIndexText?.text = dataSet.size.toString()
            // The count is formatted into the accessibility string, and the button suffix is
            // appended after it.
            detailContainer.contentDescription = String.format(detailContainer.resources.getString(R.string.acces_bigbanner_more), dataSet.size) + detailContainer.resources.getString(R.string.acces_button)
            detailContainer.visibility = View.VISIBLE
            detailContainer.setOnClickListener {
                // If the context is not an Activity, for example a wrapped context, the click does
                // nothing.
                if (itemView.context !is Activity) {
                    return@setOnClickListener
                }
                BannerListActivity.startActivity(itemView.context as Activity, dataSet, alias)
            }
            AccessibilityHelper.update(this)
        } else {
            detailContainer.visibility = View.GONE
        }
    }

    /**
     * Passes a 360 by 191 dp reference size to AspectRatioTool, which returns a height against the
     * screen width. A null view or context leaves the layout unchanged.
     */
    fun updateBannerHeight(rootView: View?) {
        if (rootView == null) {
            return
        }
        val context = rootView.context ?: return
        val imageHeight = AspectRatioTool.getCalculatedHeightAgainstScreenWidth(context, DIPManager.dp2px(context, 360f), DIPManager.dp2px(context, 191f))
        val layoutParams = rootView.layoutParams
        layoutParams.height = imageHeight
    }
}
