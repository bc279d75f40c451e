/*
 * Shows a recent-view item's category as one label, or as two labels with an arrow when the
 * category differs from its top parent. Tapping the item launches a direct-category move and then
 * sends a click analytics event. setData must run first: it fills tab, launchId, recentViewItem
 * and categoryTab, which the click path and makeTAObject both read. makeTAObject builds events
 * only for the LOGIN and CATEGORY types. In the "recent" tab with the ALL category tab, it also
 * rewrites the event type and area.
 */
package com.veltevik.adapter.wishlist.holderset

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.movement.LaunchType
import com.veltevik.movement.Mover
import com.veltevik.wishlist.common.IFForYouTA
import com.veltevik.wishlist.data.ForYouTAConst
import com.veltevik.wishlist.data.RecentViewItem
import com.veltevik.wishlist.data.WishListCommonParameter
import com.veltevik.wishlist.data.WishListContentsType

class WishListCategoryItemHolder(view: View) : ItemViewHolder(view), View.OnClickListener, IFForYouTA {
    private val context = view.context
    private val mainContainer: LinearLayout = view.findViewById(R.id.category_display_main_container)
    var launchId : String? = null
    private val firstCategoryView: TextView = view.findViewById(R.id.first_category)
    private val secondCategoryView: TextView = view.findViewById(R.id.second_category)
    private val narrowIcon: ImageView = view.findViewById(R.id.narrow)
    /**
     * Only setData assigns this lateinit value, and makeTAObject reads it.
     */
    lateinit var tab : String
    var recentViewItem : RecentViewItem? = null
    /**
     * This stays PLAN until setData supplies the real category tab.
     */
    var categoryTab : String = WishListContentsType.PLAN.type

    private fun moveToCategory(){
        val builder = Mover.Builder(context)
        val mover = builder.setLaunchType(LaunchType.DIRECT_CATEGORY).setLaunchId(launchId).build()
        // A failed launch is printed and swallowed, so the analytics event below is still sent.
        try{
            mover.move()
        }catch (e: Exception){
            e.printStackTrace()
        }
        sendEventTA(ForYouTAConst.eventType.CATEGORY, null)
    }

    override fun makeTAObject(
        eventType: String, param: Any?
    ): TmonAnalystEventObject? {
        // The recent-tab label is a fixed word followed by the all-tab or category-tab label,
        // chosen by categoryTab. Any event type other than LOGIN or CATEGORY returns null, so
        // sendEventTA tracks nothing.
        val prefix = makePrefix() + getRecentTabLabel()
        val needSend = eventType == ForYouTAConst.eventType.LOGIN || eventType == ForYouTAConst.eventType.CATEGORY
        if(!needSend) return null
        val obj = TmonAnalystEventObject()
        obj.setEvent("click")
        // A missing launchId is sent as an empty string.
        obj.addEventDimension(ForYouTAConst.dimsKey.CAT_SRL, launchId ?: "")
        obj.setEventType(eventType)
        obj.setArea(prefix + "_\uce74\ud14c\uace0\ub9ac")
        // The order comes from the item's listIndex and is null before any item is bound.
        obj.setOrd(recentViewItem?.listIndex)
        // Example: with tab "recent", categoryTab ALL and event CATEGORY, the type becomes RECENT
        // and the area suffix is replaced. With categoryTab PLAN, the CATEGORY type and category
        // area stay, and only the date dimension is added.
        if(tab == "recent"){
            obj.addEventDimension("dt", recentViewItem?.registerDate)
            if(categoryTab == WishListContentsType.ALL.type){
                obj.setEventType(ForYouTAConst.eventType.RECENT)
                obj.setArea(prefix + "_\uc804\uccb4")
            }
        }
        return obj
    }

    override fun sendEventTA(
        eventType: String, param: Any?
    ) {
        // A null object means nothing is tracked.
        makeTAObject(eventType, param)?.let {
            TmonAnalystHelper.tracking(it)
        }
    }

    override fun sendPageTA() {

    }

    override fun setData(item: Item<*>) {
        val data = item.data

        if (data is WishListCommonParameter) {
            tab = data.tab
            // The listener is set on every bind; the same holder serves as the listener each time.
            mainContainer.setOnClickListener(this)
            launchId = data.data.contents?.no
            recentViewItem = data.data
            categoryTab = data.categoryTab

            //1뎁스
            val contentDescription : String
            // Equal numbers mean the category is itself top-level, so only the top parent name
            // shows. Null contents also take this branch, because both sides are then null. Both
            // branches set visibility explicitly, so a recycled holder drops the arrow and second
            // label left from a previous bind.
            if(launchId == data.data.contents?.topParentNo){
                firstCategoryView.text = data.data.contents?.topParentName
                narrowIcon.visibility = View.GONE
                secondCategoryView.visibility = View.GONE
                contentDescription = "${data.data.contents?.topParentName}카테고리"
            } else {
                narrowIcon.visibility = View.VISIBLE
                secondCategoryView.visibility = View.VISIBLE
                firstCategoryView.text = data.data.contents?.topParentName
                secondCategoryView.text = data.data.contents?.name
                contentDescription = "${data.data.contents?.topParentName}의 ${data.data.contents?.name} 카테고리"
            }
            mainContainer.contentDescription = contentDescription
        }
    }
    class Creator : HolderCreator{
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            val itemView = inflater.inflate(R.layout.wish_list_category_display, parent, false)
            return WishListCategoryItemHolder(itemView)
        }
    }

    private fun getTabLabel() : String{
        // Only the ALL type gets the all-tab label; every other type, including the default PLAN,
        // gets the category-tab label.
        return if(categoryTab == WishListContentsType.ALL.type){
            "전체탭"
        } else {
            "카테고리탭"
        }
    }
    private fun getRecentTabLabel() : String{
        return "최근본${getTabLabel()}"
    }

    override fun onClick(v: View?) {
        // Every tap on the main container triggers the category move and its event.
        moveToCategory()
    }
}
