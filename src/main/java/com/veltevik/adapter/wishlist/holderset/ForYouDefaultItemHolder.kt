/*
 * Shows the For You fallback row, whose only action is a "more" area that opens the best-products
 * home screen. setData ignores the item's contents and just installs the click listener. Each tap
 * starts BestHomeActivity and then sends a click event tagged with the HOME event type.
 */
package com.veltevik.adapter.wishlist.holderset

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.analytics.analyst.ta.TmonAnalystEventName
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.home.best.activity.BestHomeActivity
import com.veltevik.wishlist.common.IFForYouTA
import com.veltevik.wishlist.data.ForYouTAConst

class ForYouDefaultItemHolder(itemView: View?) : ItemViewHolder(itemView!!), IFForYouTA {

    /**
     * Looked up on first access rather than at construction, then cast to RelativeLayout.
     */
    val emptyMoreArea : RelativeLayout by lazy { itemView?.findViewById(R.id.wish_list_empty_more_area) as RelativeLayout }

    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater?, parent: ViewGroup?): ItemViewHolder {
            return ForYouDefaultItemHolder(
                inflater?.inflate(
                    R.layout.wish_list_for_you_default_item_layout,
                    parent,
                    false
                )
            )
        }
    }

    /**
     * Starts the activity from the holder view's context, and the click event is sent after the
     * launch request.
     */
    fun openBestHome(){
        itemView.context.let {
            it.startActivity(Intent(it, BestHomeActivity::class.java))
        }
        sendEventTA(ForYouTAConst.eventType.HOME, null)
    }

    override fun makeTAObject(eventType: String, param: Any?): TmonAnalystEventObject {
        return TmonAnalystEventObject().also {
            it.setEvent(TmonAnalystEventName.CLICK)
            it.setEventType(eventType)
            // The area name is the makePrefix result followed by a fixed label.
            it.setArea("${makePrefix()}베스트상품더보기")
        }
    }

    override fun sendEventTA(eventType: String, param: Any?) {
        TmonAnalystHelper.tracking(makeTAObject(eventType, param))
    }

    override fun setData(item: Item<*>) {
        val data = item?.data.toString()

        emptyMoreArea.setOnClickListener {
            openBestHome()
        }
    }

    override fun sendPageTA() {
    }
}
