package com.veltevik.live.notification

import android.view.View
import android.view.ViewGroup
import com.veltevik.live.data.model.api.IMediaData

/** An in-app banner that tells of lives the user set alarms for. */
interface ILiveBannerView {
    fun getLayoutParamsForSize(): ViewGroup.LayoutParams
    fun setEventListener(listener: EventListener?)

    interface EventListener {
        fun onClickClose(view: View)
        fun onClickPlay(view: View, data: IMediaData?, index: Int)
    }
}
