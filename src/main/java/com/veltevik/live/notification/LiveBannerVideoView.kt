package com.veltevik.live.notification

import android.content.Context
import com.veltevik.live.data.model.api.IMediaData

/** The banner for a single live. */
class LiveBannerVideoView(context: Context, data: IMediaData?) : LiveBannerView(context, data)
