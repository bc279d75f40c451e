/*
 * Overlays playback controls and a toolbar on a shorts player, and connects them to the
 * activity-scoped ShortsPlayerViewModel. Seek bar and play button input goes out as
 * PlayerControlEvent values tagged with a SeekBarSender. Events tagged with a PlayerSender come
 * back and update the control view's time and timer. The latest VodContent from the view model
 * drives the seek position math and mute logging. A tapping listener registered with
 * ShortsTappingManager forwards taps outside the controls as player clicks; it is removed, and the
 * disposables cleared, in onDestroyView.
 */
package com.veltevik.live.shorts

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.veltevik.R
import com.veltevik.TmonApp
import com.veltevik.common.fragment.TmonFragment
import com.veltevik.databinding.FragmentShortsExtraBinding
import com.veltevik.live.data.model.PlayControlEventSender
import com.veltevik.live.data.model.PlayerControlEvent
import com.veltevik.live.data.model.api.VodContent
import com.veltevik.live.log.ShortsPlayerTmonLog
import com.veltevik.live.shorts.viewmodel.ShortsPlayerViewModel
import com.veltevik.live.utils.ExoPlayerAudioManager
import com.veltevik.push.activity.PushMainActivity
import com.veltevik.tmoncommon.util.ActivityNameUtil
import com.veltevik.util.TmonFloatingViewUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class ShortsExtraFragment: TmonFragment() {
    private var _binding: FragmentShortsExtraBinding? = null
    private val binding get() = _binding!!
    /**
     * Scoped to the activity, so this fragment shares the same instance, and therefore the same
     * event streams, with the activity and its other fragments.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity()).get<ShortsPlayerViewModel>(
            ShortsPlayerViewModel::class.java
        )
    }
    /**
     * Holds the VodContent subscription and every timer started on Play. Clearing it in
     * onDestroyView stops them from touching the binding after the view is gone.
     */
    private val disposables = CompositeDisposable()
    /**
     * Stays null until the first emission, and while it is null, seek handling and mute logging do
     * nothing.
     */
    private var vodContent: VodContent? = null
    private var tappingListener: ShortsTappingListener? = null

    companion object {
        fun newInstance(): ShortsExtraFragment = ShortsExtraFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentShortsExtraBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        tappingListener?.let {
            ShortsTappingManager.removeTappingListener(it)
        }
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initToolbar()
        setupPlayerControls()
        observeViewModel()
    }

    private fun observeViewModel() {
        disposables.add(
            viewModel.vodContent.observeOn(AndroidSchedulers.mainThread()).subscribe({ vod ->
                vodContent = vod
                showFloatingButton()
                // Only the total is replaced, and the displayed current position is kept, so a
                // repeated emission of the same content does not reset the control.
                if (binding.playerControlView.totalTimeMillis != vod.playbackTime) {
                    binding.playerControlView.setVodTime(
                        binding.playerControlView.currentTimeMillis, vod.playbackTime)
                }
            }, { error -> error.printStackTrace() })
        )

        viewModel.playerControlEvent.observe(viewLifecycleOwner, Observer {
            // Only player-originated events are reflected here. Events this fragment sends carry a
            // SeekBarSender, so they fall out at this line instead of echoing back into the
            // control view.
            val sender = it.eventSender as? PlayControlEventSender.PlayerSender ?: return@Observer
            when (it) {
                is PlayerControlEvent.Play -> {
                    // A negative position is ignored, and the time is only rewritten when it
                    // actually differs from what the control shows.
                    if (sender.currentPosition >= 0 && sender.currentPosition != binding.playerControlView.currentTimeMillis) {
                        binding.playerControlView.setVodTime(sender.currentPosition, binding.playerControlView.totalTimeMillis)
                    }
                    // Each Play adds a new timer Disposable. All of them are released together
                    // when the view is destroyed.
                    disposables.add(binding.playerControlView.startTimer())
                }

                is PlayerControlEvent.Stop -> {
                    if (sender.currentPosition >= 0 && sender.currentPosition != binding.playerControlView.currentTimeMillis) {
                        binding.playerControlView.setVodTime(sender.currentPosition, binding.playerControlView.totalTimeMillis)
                    }
                    binding.playerControlView.stopTimer()
                }

                is PlayerControlEvent.MoveTime -> {
                    // A move can request a stop, which halts the local timer before the new
                    // position is shown.
                    if (it.shouldStop) {
                        binding.playerControlView.stopTimer()
                    }
                    binding.playerControlView.setVodTime(it.positionMs, it.totalTimeMs)
                }

                else -> {}
            }
        })
    }

    private fun setupPlayerControls() {
        binding.playerControlView.setPlayButtonClickListener {
            // Toggles between playing and stopped based on the control view's own state, not the
            // player's.
            val newState = if (binding.playerControlView.isPlaying) {
                PlayerControlEvent.Stop()
            } else {
                // Starting again after the end rewinds the display to zero, so playback resumes
                // from the beginning.
                if (binding.playerControlView.isEnded) {
                    binding.playerControlView.setVodTime(0, binding.playerControlView.totalTimeMillis)
                }

                PlayerControlEvent.Play()
            }

            // true marks the event as coming from the play button, as opposed to the seek bar.
            sendPlayerControlEvent(true, newState)
        }

        binding.playerControlView.setSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Remembers whether playback was running when the drag began, so it can be resumed
            // afterwards.
            private var wasPlayingBeforeSeek = false

            // Treats progress as a percentage of playbackTime, using integer division first. For
            // example, 45_678 ms / 100 = 456, and at progress 50 that gives 22_800 ms; at progress
            // 100 it gives 45_600, slightly short of the total.
            private fun getSeekPosition(): Long {
                return vodContent?.let {
                    binding.playerControlView.let { control ->
                        (it.playbackTime / 100) * control.progress.toLong()
                    }
                } ?: 0
            }

            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                vodContent?.run {
                    val total = playbackTime
                    // Programmatic progress updates are skipped, so only real drags move the
                    // player.
                    if (fromUser) {
                        binding.playerControlView.setVodTime(getSeekPosition(), total, false)
                        // shouldStop keeps the player paused while the user scrubs.
                        sendPlayerControlEvent(false, PlayerControlEvent.MoveTime(
                            null,
                            positionMs = getSeekPosition(),
                            totalTimeMs = total,
                            shouldStop = true
                        ))
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // Without content no seek starts. wasPlayingBeforeSeek then stays false, so
                // onStopTrackingTouch sends nothing.
                vodContent ?: return

                wasPlayingBeforeSeek = binding.playerControlView.isPlaying
                if (wasPlayingBeforeSeek) {
                    binding.playerControlView.stopTimer()
                }

                sendPlayerControlEvent(false, PlayerControlEvent.MoveStart(null, getSeekPosition()))
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // A paused player stays paused after the drag; only one that was playing is told
                // to resume.
                if (wasPlayingBeforeSeek) {
                    sendPlayerControlEvent(false, PlayerControlEvent.Play())
                    wasPlayingBeforeSeek = false
                }
            }

        })
    }

    private fun sendPlayerControlEvent(fromPlayButton: Boolean, playerControlEvent: PlayerControlEvent) {
        // Overwrites any sender already set on the event, which is what lets this fragment's own
        // observer ignore it.
        playerControlEvent.eventSender = PlayControlEventSender.SeekBarSender(fromPlayButton)
        viewModel.updatePlayerControlEvent(playerControlEvent)
    }

    private fun initToolbar() {
        // Syncs the icon with the shared audio manager's mute state when the view is built.
        if (ExoPlayerAudioManager.getInstance(TmonApp.getApp()).isMute) {
            binding.toolbarMuteBtn.setImageResource(R.drawable.btn_mute)
        } else {
            binding.toolbarMuteBtn.setImageResource(R.drawable.btn_unmute)
        }
        binding.toolbarMuteBtn.setOnClickListener {
            onMuteButtonClick(it)
        }
        binding.toolbarToFloatBtn.setOnClickListener {
            onFloatButtonClick(it)
        }

        binding.toolbarExit.setOnClickListener {
            onExitButtonClick(it)
        }

        val tappingListener = object : ShortsTappingListener(binding.root, this) {
            // These rects are computed on first use and then cached, so a layout change after the
            // first touch is not reflected.
            private val playerControlRect : Rect by lazy { binding.playerControlView.getGlobalViewRect() }
            private val muteButtonRect : Rect by lazy { binding.toolbarMuteBtn.getGlobalViewRect() }
            private val floatButtonRect : Rect by lazy { binding.toolbarToFloatBtn.getGlobalViewRect() }
            private val exitButtonRect : Rect by lazy { binding.toolbarExit.getGlobalViewRect() }
            private var viewRect : Rect? = null
                get() {
                    // Recomputed whenever it is null or empty, for example when it was read before
                    // layout, and cached once it has a size.
                    field?.run { if (isEmpty) field = binding.root.getGlobalViewRect() } ?: run { field = binding.root.getGlobalViewRect() }
                    return field
                }

            override fun getViewArea(): Rect {
                return viewRect!!
            }

            // Touches on the controls or toolbar buttons are left to those views rather than
            // treated as taps on the player.
            override fun enableOnTouch(ev: MotionEvent): Boolean {
                if (playerControlRect.contains(ev.x.toInt(), ev.y.toInt())) return false
                if (muteButtonRect.contains(ev.x.toInt(), ev.y.toInt())) return false
                if (floatButtonRect.contains(ev.x.toInt(), ev.y.toInt())) return false
                if (exitButtonRect.contains(ev.x.toInt(), ev.y.toInt())) return false
                return super.enableOnTouch(ev)
            }

            override fun onSingleTap() {
                super.onSingleTap()

                viewModel.playerClickNotify()
            }

        }
        // Registered here and removed in onDestroyView through the stored reference.
        ShortsTappingManager.addTappingListener(tappingListener)
        this.tappingListener = tappingListener
    }

    private fun onMuteButtonClick(view: View) {
        if (ExoPlayerAudioManager.getInstance(TmonApp.getApp()).isMute) {
            setOffMuteBtn()
            // When unmuting at zero volume, the volume is raised to 1 so that unmuting is actually
            // audible.
            if (ExoPlayerAudioManager.getInstance(TmonApp.getApp()).getCurrentVolume() < 1) {
                ExoPlayerAudioManager.getInstance(TmonApp.getApp()).setCurrentVolume(1)
            }
        } else {
            setOnMuteBtn()
        }
    }

    private fun onFloatButtonClick(view: View) {
        val activity = activity
        if (activity is ShortsPlayerActivity) {
            activity.onClickFloatingButton()
        }
    }

    private fun onExitButtonClick(view: View) {
        val activity = activity
        if (activity is ShortsPlayerActivity) {
            activity.onClickExitButton()
        }
    }

    /**
     * Besides updating the audio manager and icon, this logs the click, but only once content is
     * known.
     */
    fun setOffMuteBtn() {
        ExoPlayerAudioManager.getInstance(TmonApp.getApp()).unmute()
        binding.toolbarMuteBtn.setImageResource(R.drawable.btn_unmute)
        vodContent?.let { ShortsPlayerTmonLog.clickMuteBtn(it, false) }
    }

    fun setOnMuteBtn() {
        ExoPlayerAudioManager.getInstance(TmonApp.getApp()).mute()
        binding.toolbarMuteBtn.setImageResource(R.drawable.btn_mute)
        vodContent?.let { ShortsPlayerTmonLog.clickMuteBtn(it, true) }
    }

    fun showFloatingButton() {
        // Only ever makes the button visible; nothing in this fragment hides it again.
        if (!shouldHideFloatingButton()) {
            binding.toolbarToFloatBtn.visibility = View.VISIBLE
        }
    }

    private fun shouldHideFloatingButton(): Boolean {
        val activityNameManager = TmonApp.getApp().activityNameManager

        // The entry just below the last one is read as the previous activity. With a single entry,
        // previousIndex is -1 and the button is shown.
        var previousIndex = activityNameManager.lastIndex() - 1
        if (previousIndex < 0) {
            return false
        }
        val previousActivityName = activityNameManager.get(previousIndex)

        // 푸쉬 액티비티는 건너뜀
        val resolvedPreviousActivityName = if (ActivityNameUtil.getName(PushMainActivity::class.java) == previousActivityName &&
            activityNameManager.size() >= 2 && previousIndex > 0) {
            // For example, with three entries where index 1 is the push activity, index 0 is used
            // instead. A push activity at index 0 is kept as-is.
            activityNameManager.get(--previousIndex)
        } else {
            previousActivityName
        }

        return TmonFloatingViewUtil.isHideFloatingPlayerButton(resolvedPreviousActivityName)
    }
}
