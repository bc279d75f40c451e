/*
 * Opens a category tab for one category number and then records a click analytics event.
 * landToTarget builds a normal-group CategoryUIChild from the constructor's title and number and
 * passes it to CategoryTabMenuMover. It then calls sendEventTA, which tracks the object built by
 * makeTAObject.
 */
package com.veltevik.wishlist.common

import android.content.Context

import com.veltevik.analytics.analyst.ta.TmonAnalystEventName
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.category.util.CategoryTabMenuMover
import com.veltevik.type.CategoryUIChild
import com.veltevik.type.CategoryUIGroup
import com.veltevik.wishlist.data.ForYouTAConst

class ForYouCategoryMover(val mViewType: String?, val mCategoryNo: Long, val mTitle: String?) : ForYouMoreLandTemplate,
    IFForYouTA {

        override fun landToTarget(context: Context) {
            var categoryUIChild = CategoryUIChild()
            categoryUIChild.landingType = "CATEGORY"
            categoryUIChild.groupType = CategoryUIGroup.Type.NORMAL
            categoryUIChild.name = mTitle
            // The target is the number in decimal text, so 1234L becomes "1234".
            categoryUIChild.target = mCategoryNo.toString()
            CategoryTabMenuMover.moveToTarget(context, categoryUIChild)
            sendEventTA(ForYouTAConst.eventType.CATEGORY, null)
        }

    override fun makeTAObject(eventType: String, param: Any?): TmonAnalystEventObject? {
        // The area is whatever makePrefix returns, followed by a fixed carousel label; the same
        // number is attached as the category dimension.
        var area: String = makePrefix() + "특가추천딜더보기_카루셀"
        return TmonAnalystEventObject().apply {
            event = TmonAnalystEventName.CLICK
            setEventType(eventType)
            addEventDimension(ForYouTAConst.dimsKey.CAT_SRL, mCategoryNo.toString())
            setArea(area)
        }
    }

    override fun sendEventTA(eventType: String, param: Any?) {
        // The param argument is ignored and null is forwarded.
        TmonAnalystHelper.tracking(makeTAObject(eventType, null))
    }

    override fun sendPageTA() {}
}
