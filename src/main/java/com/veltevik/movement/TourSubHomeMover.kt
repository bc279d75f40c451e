package com.veltevik.movement

import android.content.Context
import android.content.Intent
import com.veltevik.tour.TourDealPageListActivity
import com.veltevik.tour.TourSearchHomeActivity

/**
 * Opens a travel sub home: the params are its body (TourSubHomeBody, or a landing config whose
 * jsonBody holds it), which names the kind of sub home.
 */
class TourSubHomeMover(context: Context, private val target: String?, private val jsonParams: String?) :
    AbsMover(context, LaunchType.TOUR_BIZ_SUB_HOME) {

    /** A "SUB_LIST" target opens the deal list of the body, any other its sub home. */
    override fun getTargetClass(): Class<*> =
        if (target == "SUB_LIST") TourDealPageListActivity::class.java else TourSearchHomeActivity::class.java

    override fun onMove(intent: Intent) {
        intent.putExtra("com.veltevik.EXTRA_LAUNCH_TYPE", LaunchType.TOUR_BIZ_SUB_HOME.type)
        intent.putExtra("com.veltevik.EXTRA_LAUNCH_TARGET", target)
        intent.putExtra("com.veltevik.EXTRA_LAUNCH_PARAM", jsonParams)
    }
}
