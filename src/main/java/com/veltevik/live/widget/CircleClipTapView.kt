package com.veltevik.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** The ripple area behind the rewind and forward labels of the player's double-tap layout. */
class CircleClipTapView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr)
