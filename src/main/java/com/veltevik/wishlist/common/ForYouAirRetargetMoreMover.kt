/*
 * Opens a direct-category screen through Mover and then records a click analytics event. The
 * event's area name differs when position is 2. A null categoryNo makes landToTarget return
 * immediately, so no move is made and no event is sent. An exception from move() is only printed,
 * and the event is still sent afterwards.
 */
package com.veltevik.wishlist.common

import android.content.Context
import com.veltevik.analytics.analyst.ta.TmonAnalystEventName
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.movement.LaunchType
import com.veltevik.movement.Mover
import com.veltevik.wishlist.data.ForYouTAConst

class ForYouAirRetargetMoreMover (private val categoryNo:Long?, private val position:Int): ForYouMoreLandTemplate,
    IFForYouTA {
    override fun landToTarget(context: Context) {

        if(categoryNo == null)return

        // The Long category number becomes the string launch id for a DIRECT_CATEGORY launch.
        val mover = Mover.Builder(context).setLaunchType(LaunchType.DIRECT_CATEGORY).setLaunchId(categoryNo.toString()).build()
        try{
            mover.move()
        }catch (e:Exception){
            e.printStackTrace()
        }


        sendEventTA(ForYouTAConst.eventType.CATEGORY, null)
    }
    fun getTitle():String{
        // Position 2 selects the carousel-suffixed area name; every other position uses the plain
        // one.
        if(position == 2){
            return "항공권리타겟팅더보기_카루셀"

        }else{
            return "항공권리타겟팅더보기"
        }
    }

    override fun makeTAObject(eventType: String, param: Any?): TmonAnalystEventObject? {

        var area = makePrefix() + getTitle()

        val object_ = TmonAnalystEventObject()
        object_.event = TmonAnalystEventName.CLICK
        object_.eventType = eventType
        object_.area = area
        return object_
    }

    override fun sendEventTA(eventType: String, param: Any?) {
        // Any param given to sendEventTA is dropped; makeTAObject always receives null.
        TmonAnalystHelper.tracking(makeTAObject(eventType, null))
    }

    override fun sendPageTA() {

    }

}
