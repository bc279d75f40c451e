/*
 * Binds a deal into a best-deal list row and, on tap, opens the deal and logs a category click.
 * setData keeps the DealItem, sets accessibility text from its title and price, then lets
 * DealItemBaseHolder bind the rest. onItemClick needs the base holder's mIDealData plus an
 * activity and fragment from the touch context; it builds a Mover with sales-log values taken from
 * the fragment, moves, and then tracks the click.
 */
package com.veltevik.category.tpin.data.holderset

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.DealItemBaseHolder
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.common.data.DealItem
import com.veltevik.interfaces.CategoryDataInterface
import com.veltevik.datacenter.DataCenter
import com.veltevik.movement.Mover
import com.veltevik.type.CategorySet
import com.veltevik.util.tracking.SalesLog
import com.veltevik.view.recyclerview.HeteroItemTouchListener

class TpinBestDealItemHolder (itemView: View) : DealItemBaseHolder(itemView), HeteroItemTouchListener.OnItemTapListener {

    /**
     * Set only when the bound item's data is a DealItem.
     */
    private var dealItem: DealItem? = null

    override fun onItemClick(touchContext: HeteroItemTouchListener.TouchContext): Boolean {
        val containingActivity = touchContext.containingActivity
        val containingFragment = touchContext.containingFragment
        // Without deal data or an activity and fragment the tap is left unconsumed by returning
        // false.
        if (mIDealData != null && containingActivity != null && containingFragment != null) {
            // If moving throws, tracking is skipped, the error is printed, and the tap still
            // counts as handled.
            try {
                Mover.Builder(containingActivity)
                    .setDailyDeal(if (mIDealData != null) dealItem else null)
                    .setRefMessage(SalesLog.getRefMessage(containingFragment))
                    .setDealPan(SalesLog.getDealPan(containingFragment))
                    .setDealArea(SalesLog.getDealArea(containingFragment, dealItem?.list_area))
                    .setLinkOrder(dealItem?.list_index ?: 0)
                    .build()
                    .move()
                trackCategoryDealClick(containingFragment)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return true
        }
        return false
    }

    /**
     * 카테고리 전용 데이터 트래킹
     *
     */
    private fun trackCategoryDealClick(fragment: Fragment) {
        // Only fragments implementing CategoryDataInterface supply the category serial.
        if(fragment !is CategoryDataInterface) return

        val cateSrl = fragment.categorySerial
        // The full category path name, joined with "_", serves only as a gate: with no category
        // set or an empty name, no event is sent.
        val categorySet = DataCenter.get(DataCenter.REQUISITE_DATA.CATEGORY) as CategorySet?
        val categoryTitle: CharSequence =
            categorySet?.getCategoryFullPathNameBySerial(cateSrl.toLong(),"_")?.trim() ?: ""
        if (categoryTitle.isNotEmpty() && dealItem != null) {

            TmonAnalystHelper.tracking(TmonAnalystEventObject()
                .setEvent("click")
                .setEventType("deal")
                .addEventDimension("main_deal_srl", dealItem!!.mainDealNo.toString())
                .addEventDimension("cat_srl", cateSrl.toString())
                .setArea("베스트 딜리스트")
                .setOrd(dealItem?.list_index ?: 0))
        }
    }

    override fun setData(item: Item<*>) {
        val data = item.data
        if (data !is DealItem) return

        dealItem = data
        itemView.contentDescription = dealItem?.dealTitle +  " " + dealItem?.priceDisplay
        // The deal is stored and described before the base class binds.
        super.setData(item)
    }

    class Creator : HolderCreator {

        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            val view = inflater.inflate(R.layout.list_category_best_item, parent, false)

            return TpinBestDealItemHolder(view)
        }
    }
}
