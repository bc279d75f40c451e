package com.veltevik.movement

import android.content.Context
import android.content.Intent
import com.veltevik.tour.TourFitBaseActivity
import com.veltevik.tour.TourFitHomeActivity

/**
 * Opens a travel (FIT) web page, the home or a flight search's result: the launch id is the page's
 * address, shown under the launch title.
 */
class TourFitMover(context: Context, private val fitLaunchType: TourFitBaseActivity.FitLaunchType, launchType: LaunchType) :
    AbsMover(context, launchType) {

    private var url: String? = null
    private var title: String? = null

    fun setUrl(url: String?): TourFitMover {
        this.url = url
        return this
    }

    fun setTitle(title: String?): TourFitMover {
        this.title = title
        return this
    }

    override fun getTargetClass(): Class<*> = TourFitHomeActivity::class.java

    override fun onMove(intent: Intent) {
        intent.putExtra("fit_launch_type", fitLaunchType)
        intent.putExtra("com.veltevik.TITLE", title)
        if (!url.isNullOrEmpty()) {
            intent.putExtra("com.veltevik.WEB_URL", url)
        }
    }
}
