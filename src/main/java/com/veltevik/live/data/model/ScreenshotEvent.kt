package com.veltevik.live.data.model

import android.graphics.Bitmap

/** A captured player screen to share: the overlay view's bitmap, the whole shot, and whether the system took it. */
class ScreenshotEvent(val viewShot: Bitmap?, val screenShot: Bitmap, val bySystem: Boolean)
