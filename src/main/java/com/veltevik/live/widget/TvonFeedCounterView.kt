package com.veltevik.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.veltevik.databinding.TvonFeedCounterViewBinding
import com.veltevik.live.utils.toShortScaleNumberString

/** The viewer count laid over a live of the TV-on feed, in the player's short form. */
class TvonFeedCounterView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = TvonFeedCounterViewBinding.inflate(LayoutInflater.from(context), this)

    fun setCounterView(count: Int) {
        binding.viewCountText.text = count.toShortScaleNumberString()
    }
}
