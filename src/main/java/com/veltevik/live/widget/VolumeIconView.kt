package com.veltevik.live.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.veltevik.R

/** The player's sound button: shows whether the sound is on and fades in and out. */
class VolumeIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    var currentOn: Boolean = false
        private set

    init {
        setVolume(false)
    }

    fun setVolume(on: Boolean) {
        currentOn = on
        setImageResource(if (on) R.drawable.btn_unmute else R.drawable.btn_mute)
    }

    /** As setVolume, with a short pulse of the icon. */
    fun animateVolume(on: Boolean) {
        setVolume(on)
        animate().cancel()
        scaleX = 0.8f
        scaleY = 0.8f
        animate().scaleX(1f).scaleY(1f).setDuration(ANIMATION_MS).start()
    }

    fun show() {
        animate().cancel()
        visibility = VISIBLE
        animate().alpha(1f).setDuration(ANIMATION_MS).start()
    }

    fun hide() {
        animate().cancel()
        animate().alpha(0f).setDuration(ANIMATION_MS).start()
    }

    companion object {
        private const val ANIMATION_MS = 200L
    }
}
