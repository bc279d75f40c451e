/*
 * Shows an info popup under a title button and logs a click for it. landToTarget finds that button
 * in the Activity and calls showInfoPopup. showInfoPopup stores the window in the companion's
 * popupWindow, where PopupDismissListener2 reads it to close it. The stored reference is cleared
 * on dismiss or when the anchor detaches, but only if it still points at that same popup.
 */
package com.veltevik.wishlist.common

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout

import com.veltevik.R
import com.veltevik.analytics.analyst.ta.TmonAnalystEventName
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.live.utils.DisplayUtil
import com.veltevik.util.DIPManager
import com.veltevik.wishlist.data.ForYouTAConst

class ForYouDeepLearningMover : ForYouMoreLandTemplate, IFForYouTA {


    override fun landToTarget(context: Context) {
        // The context must be an Activity, or the cast throws ClassCastException.
        var moreBtn: ImageView = (context as Activity).findViewById(R.id.foryou_title_info)
        showInfoPopup(context, moreBtn)
    }

    fun showInfoPopup(context: Context?, anchorView: View) {
        var layout: View = View.inflate(context, R.layout.wish_list_for_you_deep_learing_info_layout, null)
        val width: Int = DIPManager.dp2px(BOX_WIDTH)
        val height: Int = ViewGroup.LayoutParams.WRAP_CONTENT
        val focusable = true
        popupWindow = PopupWindow(layout, width, height, focusable)
        if (null == popupWindow) return
        popupWindow!!.isOutsideTouchable = true
        val popup: PopupWindow = popupWindow!!
        // The identity check keeps a newer popup's reference from being cleared when an older one
        // is dismissed.
        popup.setOnDismissListener { if (popupWindow === popup) popupWindow = null }
        // Dismisses the popup when the anchor leaves its window, so it does not outlive the
        // screen; the listener removes itself first.
        anchorView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}
            override fun onViewDetachedFromWindow(v: View) {
                v.removeOnAttachStateChangeListener(this)
                popup.dismiss()
                if (popupWindow === popup) popupWindow = null
            }
        })
        (layout.findViewById(R.id.info_close_area) as RelativeLayout).setOnClickListener(PopupDismissListener2)
        // Before Marshmallow, PopupWindow needs a background drawable to dismiss on outside
        // touches.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            popupWindow!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        val location: IntArray = IntArray(2) { 0 }
        anchorView.getLocationInWindow(location)
        // x is the display width minus dp2px(243) pixels; y is the anchor's top in the window plus
        // its height plus dp2px(10), so the popup sits just below the anchor.
        popupWindow!!.showAtLocation(
            anchorView, Gravity.NO_GRAVITY,
            (DisplayUtil.getDisPlayWidthPixel(context) - DIPManager.dp2px(231F + 12F)),
            location[1] + anchorView.getHeight() + DIPManager.dp2px(10F)
        )
        sendEventTA(ForYouTAConst.eventType.BUTTON, null)
    }

    override fun makeTAObject(eventType: String, param: Any?): TmonAnalystEventObject? {
        var taEventObject: TmonAnalystEventObject? = null
        // Only the BUTTON event type yields an object; any other type returns null, and
        // sendEventTA then tracks nothing.
        if (eventType == ForYouTAConst.eventType.BUTTON) {
            var area: String = makePrefix() + "딥러닝추천_info"
            taEventObject = TmonAnalystEventObject().apply {
                event = TmonAnalystEventName.CLICK
                setEventType(eventType)
                setArea(area)
            }
        }
        return taEventObject
    }

    override fun sendEventTA(eventType: String, param: Any?) {
        var taObject: TmonAnalystEventObject? = makeTAObject(eventType, null)
        if (null != taObject) TmonAnalystHelper.tracking(taObject)
    }

    override fun sendPageTA() {}

    companion object {
        /**
         * 219 + 4 + 5 gives a 228 dp popup width.
         */
        const val BOX_WIDTH = 219F + 4F + 5F
        /**
         * Shared across instances, so at most one popup reference is held at a time.
         */
        var popupWindow: PopupWindow? = null
    }
}
