/*
 * Picks the banner view from liveFloatingType. MULTIPLE gets a LiveBannerMultipleFloatingView
 * holding all alarms, and any other type gets a LiveBannerVideoView built from singleItem.
 * eventListener returns the factory so calls can chain before build.
 */
package com.veltevik.live.notification

import android.content.Context
import android.view.View

import com.veltevik.live.data.model.api.LiveAlarms
import com.veltevik.live.data.model.api.LiveFloatingType

class LiveBannerViewFactory(context: Context, liveAlarms: LiveAlarms) {
    private val view: ILiveBannerView = when (liveAlarms.liveFloatingType) {
        LiveFloatingType.MULTIPLE -> {
            LiveBannerMultipleFloatingView(context).apply {
                this.liveAlarms = liveAlarms
            }
        }
        else -> {
            LiveBannerVideoView(context, liveAlarms.singleItem)
        }
    }

    fun eventListener(liveContent: ILiveBannerView.EventListener?): LiveBannerViewFactory {
        view.setEventListener(liveContent)
        return this
    }

    /**
     * The cast throws ClassCastException if the chosen ILiveBannerView is not a View.
     */
    fun build(): View = view as View
}
