package com.veltevik.movement

import android.content.Context
import android.content.Intent
import com.veltevik.tmoncommon.Tmon
import com.veltevik.tour.TourSearchHomeActivity

/**
 * Opens a tour business's category home: the launch target is its sub home type, the params its
 * body. A launch from outside on the "home" base comes from the main tour tab, so the home tab
 * stays selected.
 */
class TourBizMover(context: Context) : AbsMover(context, LaunchType.TOUR_BIZ_CATEGORY) {

    private var base: String? = null
    private var target: String? = null
    private var isFromOutside = false
    private var params: Map<String, Any?>? = null

    fun setBase(base: String?) = apply { this.base = base }

    fun setTarget(target: String?) = apply { this.target = target }

    fun setIsFromOutside(isFromOutside: Boolean) = apply { this.isFromOutside = isFromOutside }

    fun setParams(params: Map<String, Any?>?) = apply { this.params = params }

    override fun getTargetClass(): Class<*> = TourSearchHomeActivity::class.java

    override fun onMove(intent: Intent) {
        intent.putExtra("com.veltevik.EXTRA_LAUNCH_TYPE", target)
        params?.let { intent.putExtra("com.veltevik.EXTRA_LAUNCH_PARAM", Tmon.getJsonMapper().writeValueAsString(it)) }
        if (isFromOutside && "home".equals(base, ignoreCase = true)) {
            intent.putExtra("com.veltevik.EXTRA_LAUNCH_FROM_TYPE", LaunchFromType.HOME.type)
        }
    }
}
