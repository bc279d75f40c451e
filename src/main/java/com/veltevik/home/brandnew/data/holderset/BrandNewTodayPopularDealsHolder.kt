/*
 * Shows a grid of two or four deal cells; the count passed to Creator picks the layout and decides
 * how many containers init collects. init sizes each container from the screen width and fills
 * parallel lists of images, category labels and deal slots, indexed by cell position. setData
 * fills the slots in list order and tags each container with its index, and onClick reads that tag
 * back to find the deal. onClick navigates only while the activity and fragment recorded by
 * onItemClick are still alive.
 */
package com.veltevik.home.brandnew.data.holderset

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.veltevik.R
import com.veltevik.TmonApp
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.common.data.DealItem
import com.veltevik.datacenter.DataCenter
import com.veltevik.live.utils.DisplayUtil
import com.veltevik.movement.Mover
import com.veltevik.tablet.utils.TabletUtils
import com.veltevik.tmoncommon.util.DIPManager
import com.veltevik.type.CategorySet
import com.veltevik.util.AccessibilityHelper
import com.veltevik.util.tracking.SalesLog
import com.veltevik.view.AsyncImageView
import com.veltevik.view.recyclerview.HeteroItemTouchListener

import java.lang.ref.WeakReference

/**
 * 브랜뉴 2, 4아이템의 사이즈의 셀들을 관리한다.
 */
class BrandNewTodayPopularDealsHolder (itemView: View, private var count: Int): ItemViewHolder(itemView), HeteroItemTouchListener.OnItemTapListener, View.OnClickListener {
    /**
     * Held weakly so the holder does not keep a finished activity or fragment in memory.
     */
    private var activityRef: WeakReference<Activity>? = null
    private var fragmentRef: WeakReference<Fragment>? = null
    /**
     * These four lists stay parallel: index i in each refers to the same cell.
     */
    private val brandNewImages = ArrayList<AsyncImageView>()
    private val categoryTexts = ArrayList<TextView>()
    private val containers = ArrayList<View>()
    /**
     * Entries may be null; init adds one null per container so setData can assign by index.
     */
    private val deals = ArrayList<DealItem?>()

    init {
        val leftTopContainer = itemView.findViewById<View>(R.id.left_top_container)
        val rightTopContainer = itemView.findViewById<View>(R.id.right_top_container)
        containers.add(leftTopContainer)
        containers.add(rightTopContainer)

        // Any count other than 4 collects only the two top containers.
        if (count == 4) {
            val leftBottomContainer = itemView.findViewById<View>(R.id.left_bottom_container)
            val rightBottomContainer = itemView.findViewById<View>(R.id.right_bottom_container)

            containers.add(leftBottomContainer)
            containers.add(rightBottomContainer)
        }

        for (container in containers) {
            // 10dp outer margins on each side and 8dp gaps between columns.
            val screenDeviceMargin = DIPManager.dp2px(10f)
            val screenDeviceColum = DIPManager.dp2px(8f)
            if (TabletUtils.isTablet(container.context)) {
                // Tablets fit four columns and three gaps; for example, on a 1200px display where
                // these give 20px and 16px, the width is (1200 − 40 − 48) / 4 = 278.
                val itemLayoutWidth = (DisplayUtil.getDisPlayWidthPixel(itemView) - (screenDeviceMargin * 2) - (screenDeviceColum * 3)) / 4
                container.layoutParams.width = itemLayoutWidth
                // The ratio 166/166 is 1, so the height equals the width, truncated to an int, and
                // each cell is square.
                val itemLayoutHeight = DIPManager.dp2px(166f).toDouble() * 1 / DIPManager.dp2px(166f).toDouble() * container.layoutParams.width
                container.layoutParams.height = itemLayoutHeight.toInt()
            } else {
                // Phones fit two columns and one gap; for example, on a 1080px display with 20px
                // and 16px, the width is (1080 − 40 − 16) / 2 = 512.
                val itemLayoutWidth = (DisplayUtil.getDisPlayWidthPixel(itemView) - (screenDeviceMargin * 2) - screenDeviceColum) / 2
                container.layoutParams.width = itemLayoutWidth
                val itemLayoutHeight = DIPManager.dp2px(166f).toDouble() * 1 / DIPManager.dp2px(166f).toDouble() * container.layoutParams.width
                container.layoutParams.height = itemLayoutHeight.toInt()
            }

            // Each container must hold brandnew_img and category views of these types, or the
            // casts fail.
            brandNewImages.add(container.findViewById<View>(R.id.brandnew_img) as AsyncImageView)
            categoryTexts.add(container.findViewById<View>(R.id.category) as TextView)
            deals.add(null)
        }
    }

    override fun onClick(view: View?) {
        var position = -1
        var item: DealItem? = null
        val tag = view?.getTag()

        // The tag is the Int index set by setData; a tag that is out of range or points to an
        // empty slot leaves item null and position -1.
        if (tag is Int) {
            if (tag < deals.size) {
                item = deals[tag]?.also {
                    position = tag
                }
            }
        }

        val activity = activityRef?.get()
        val activityFragment = fragmentRef?.get()

        if (activity != null && activityFragment != null) {
            // Checked only once both references are alive, so a missing context or a missing deal
            // skips both navigation and tracking.
            if (item == null) return
            try {
                Mover.Builder(activity)
                    .setDailyDeal(item)
                    .setRefMessage(SalesLog.getRefMessage(activityFragment))
                    .setDealPan("todayHot")
                    .setDealArea(SalesLog.getDealArea(activityFragment, item.list_area))
                    .setLinkOrder(item.list_index)
                    .setRcId(item.admonRequestId)
                    .build().move()
            } catch (ex: Mover.MoverException) {
                // Navigation errors are only printed, and the click tracking below still runs.
                ex.printStackTrace()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            // ord is 1-based: the first cell, index 0, is reported as 1.
            TmonAnalystHelper.tracking(
                TmonAnalystEventObject()
                    .setEvent("click")
                    .setEventType("deal")
                    .addEventDimension("main_deal_srl", item.mainDealNo.toString())
                    .setArea("인기딜")
                    .setOrd(position + 1)
            )
        }
    }

    override fun onItemClick(touchContext: HeteroItemTouchListener.TouchContext): Boolean {
        // Records where the holder is shown, for use by the next onClick.
        activityRef = WeakReference(touchContext.containingActivity)
        fragmentRef = WeakReference(touchContext.containingFragment)
        return false
    }

    override fun setData(item: Item<*>) {
        if (item.data !is List<*>) {
            return
        }

        val items = item.data as List<*>? ?: return

        // This local shadows the constructor's count and indexes the cell lists, so the list must
        // have no more entries than there are cells.
        var count = 0
        for (obj in items) {
            val deal = obj as DealItem?
            brandNewImages[count].setUrl(deal?.getImage())
            val categorySet = DataCenter.get(DataCenter.REQUISITE_DATA.CATEGORY) as CategorySet?
            if (categorySet != null && deal != null) {
                val c = categorySet.getCategoryBySerial(deal.categorySerial)
                c?.apply {
                    // Labels read "# name"; when no category is found, the label keeps its earlier
                    // text.
                    categoryTexts[count].setText("# $name")
                }
            }

            val spotContainer = containers[count]
            spotContainer.setOnClickListener(this@BrandNewTodayPopularDealsHolder)
            spotContainer.setTag(count)
            deals[count] = deal

            // Passes the cell index through, and updateAccessibility reads it back as objs[0].
            AccessibilityHelper.update(this, count)
            count++
        }
    }

    override fun updateAccessibility(helper: AccessibilityHelper, vararg objs: Any) {
        // Does nothing unless the first argument is an Int cell index.
        if (objs.isEmpty()) return
        if (objs[0] !is Int) return
        val position = objs[0] as Int

        // Reads the label as it is shown, so the description matches the text setData wrote.
        val categoryText = categoryTexts[position].text.toString()
        val deal = deals.getOrNull(position)
        deal?.let {
            val priceText = helper.getBrandNewPriceInfo(deal.price, TmonApp.getApp())
            val accessibleText = "$categoryText ${deal.dealTitle} ${priceText}"
            containers[position].contentDescription = accessibleText
        }
    }

    class Creator(private val count: Int): HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            // 2 gives the two-item layout, 4 on a tablet gives the wide layout, and any other
            // count gives the standard four-item layout.
            val layout: Int = if (count != 2) {
                if (count == 4 && TabletUtils.isTablet(parent.context)) {
                    R.layout.brandnew_deal_item_today_popular_deals_for_4items_wide
                } else {
                    R.layout.brandnew_deal_item_today_popular_deals_for_4items
                }
            } else {
                R.layout.brandnew_deal_item_today_popular_deals_for_2items
            }
            return BrandNewTodayPopularDealsHolder(inflater.inflate(layout, parent, false), count)
        }
    }
}
