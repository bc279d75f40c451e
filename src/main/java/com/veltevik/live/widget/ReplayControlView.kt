package com.veltevik.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import com.veltevik.databinding.ViewReplayControlBinding
import com.veltevik.live.utils.TimeFormatUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * A VOD's play button, seek bar and times. The seek bar runs 0 to 100 (hundredths of the total);
 * while the timer runs, the current time moves on by a second each second until the end.
 */
class ReplayControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {
    private val binding = ViewReplayControlBinding.inflate(LayoutInflater.from(context), this)
    private var timer: Disposable? = null

    var currentTimeMillis: Long = 0L
        private set
    var totalTimeMillis: Long = 0L
        private set

    val isPlaying: Boolean get() = timer?.isDisposed == false
    val isEnded: Boolean get() = totalTimeMillis > 0 && currentTimeMillis >= totalTimeMillis
    val progress: Int get() = binding.replaySeekBar.progress

    init {
        binding.replaySeekBar.max = MAX_PROGRESS
    }

    /** Shows the times; the seek bar follows unless the user is dragging it (updateSeekBar false). */
    @JvmOverloads
    fun setVodTime(current: Long, total: Long, updateSeekBar: Boolean = true) {
        currentTimeMillis = current.coerceAtLeast(0L)
        totalTimeMillis = total.coerceAtLeast(0L)
        binding.currentTime.text = TimeFormatUtil.ms2strFlexible(currentTimeMillis)
        binding.totalTime.text = TimeFormatUtil.ms2strFlexible(totalTimeMillis)
        if (updateSeekBar) {
            binding.replaySeekBar.progress =
                if (totalTimeMillis > 0) (currentTimeMillis * MAX_PROGRESS / totalTimeMillis).toInt() else 0
        }
    }

    /** Starts counting the current time; the caller holds the returned subscription. */
    fun startTimer(): Disposable {
        timer?.dispose()
        binding.playButton.isSelected = true
        return Observable.interval(1, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                setVodTime((currentTimeMillis + 1000L).coerceAtMost(totalTimeMillis), totalTimeMillis)
                if (isEnded) stopTimer()
            }
            .also { timer = it }
    }

    fun stopTimer() {
        timer?.dispose()
        binding.playButton.isSelected = false
    }

    fun setPlayButtonClickListener(listener: View.OnClickListener) {
        binding.playButton.setOnClickListener(listener)
    }

    fun setSeekBarChangeListener(listener: SeekBar.OnSeekBarChangeListener) {
        binding.replaySeekBar.setOnSeekBarChangeListener(listener)
    }

    companion object {
        private const val MAX_PROGRESS = 100
    }
}
