/*
 * Fragment that shows the replay player's toolbar buttons and its play and seek control. It relays
 * user input to the activity-scoped ReplayPlayerViewModel and mirrors player state back onto the
 * control. onViewCreated gets the shared view model, binds the views, wires the listeners and then
 * subscribes, and that order matters because listeners and observers read the lateinit fields.
 * Outgoing events are tagged with a SeekBarSender by sendControlEvent. Incoming control events are
 * handled only when tagged PlayerSender, so the fragment never reacts to events it sent itself.
 */
package com.veltevik.live.replay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.lifecycle.ViewModelProvider
import com.veltevik.R
import com.veltevik.TmonApp
import com.veltevik.common.fragment.TmonFragment
import com.veltevik.live.data.model.PlayControlEventSender
import com.veltevik.live.data.model.PlayerControlEvent
import com.veltevik.live.data.model.api.ReplayVodContent
import com.veltevik.live.widget.ReplayControlView
import com.veltevik.push.activity.PushMainActivity
import com.veltevik.tmoncommon.util.ActivityNameUtil
import com.veltevik.util.TmonFloatingViewUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * 리플레이 플레이어의 툴바 버튼과 재생 컨트롤(재생/정지, 시크바)을 담당하는 프래그먼트.
 */
class ReplayExtraFragment : TmonFragment() {
    companion object {
        fun newInstance() : ReplayExtraFragment {
            return ReplayExtraFragment()
        }
    }

    /**
     * Obtained from the activity's ViewModelProvider, so it is the same instance the hosting
     * activity uses.
     */
    private lateinit var playerViewModel: ReplayPlayerViewModel
    /**
     * Stays null until the view model emits its first VOD. Until then, seek handling does nothing
     * and getSeekTime returns 0.
     */
    private var vodContent: ReplayVodContent? = null
    private lateinit var toolbarTitle: View
    private lateinit var floatingBtn: View
    private lateinit var exitBtn: View
    private lateinit var toolbarBgView: View
    private lateinit var playerControlView: ReplayControlView
    /**
     * Holds the vodContent subscription and every disposable returned by startTimer. It is cleared
     * rather than disposed, so it stays usable if the view is created again.
     */
    private val disposables = CompositeDisposable()

    private fun bindViews(rootView: View) {
        toolbarTitle = rootView.findViewById(R.id.toolbar_title)
        floatingBtn = rootView.findViewById(R.id.toolbar_to_float_btn)
        exitBtn = rootView.findViewById(R.id.toolbar_exit)
        toolbarBgView = rootView.findViewById(R.id.toolbar_mask)
        playerControlView = rootView.findViewById(R.id.player_control_view)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_replay_extra, container, false)
    }

    /**
     * Subscriptions are tied to the view, not the fragment, so they are dropped here while the
     * fragment instance may live on.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        playerViewModel = ViewModelProvider(requireActivity()).get(ReplayPlayerViewModel::class.java)
        bindViews(view)
        bindClickListeners()
        setupPlayerControls()
        observeViewModel()
    }

    private fun setupPlayerControls() {
        val playerControl = playerControlView

        // Sends Stop while playing; otherwise it sends Play, first rewinding the displayed time to
        // 0 if playback had ended.
        playerControl.setPlayButtonClickListener {
            val event = when {
                playerControl.isPlaying -> PlayerControlEvent.Stop()
                else -> {
                    when {
                        playerControl.isEnded -> playerControl.setVodTime(0, playerControl.totalTimeMillis)
                    }
                    PlayerControlEvent.Play()
                }
            }
            // fromPlayButton true marks the event as coming from the play button rather than the
            // seek bar.
            sendControlEvent(true, event)
        }

        playerControl.setSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            private var wasPlaying = false

            private fun getSeekTime(): Long {
                // Treats progress as a percentage of playbackTime. It divides before multiplying,
                // so the remainder is truncated: 250099 / 100 = 2500, and at progress 40 the
                // result is 100000.
                return vodContent?.playbackTime?.div(100)?.times(playerControl.progress) ?: 0
            }

            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only user drags are forwarded. Progress changes made by setVodTime or by the
                // timer arrive with fromUser false and are ignored.
                vodContent?.playbackTime?.let {
                    if(fromUser) {
                        playerControl.setVodTime(getSeekTime(), it, false)
                        sendControlEvent(false, PlayerControlEvent.MoveTime(null,
                            positionMs = getSeekTime(),
                            totalTimeMs = it,
                            shouldStop = true))
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                vodContent ?: return

                // Remembers whether playback was running, so releasing the thumb can resume it.
                wasPlaying = playerControl.isPlaying

                if (wasPlaying) {
                    // Only the local timer is paused here, so the thumb does not jump while it is
                    // being dragged.
                    playerControl.stopTimer()
                }

                sendControlEvent(false, PlayerControlEvent.MoveStart(positionMs = getSeekTime()))
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Play is sent only when playback was running at drag start. The flag is then
                // reset, so the next drag starts from false.
                if (wasPlaying) {
                    sendControlEvent(false, PlayerControlEvent.Play())
                    wasPlaying = false
                }
            }

        })
    }

    private fun bindClickListeners() {
        floatingBtn.setOnClickListener(::onFloatingButtonClick)
        exitBtn.setOnClickListener(::onExitButtonClick)
        toolbarBgView.setOnTouchListener(::onToolbarTouch)
    }

    private fun onFloatingButtonClick(view: View) {
        (activity as? ReplayPlayerActivity)?.onClickFloatingButton()
    }

    private fun onExitButtonClick(view: View) {
        (activity as? ReplayPlayerActivity)?.onClickExitButton()
    }

    fun showFloatingButton() {
        // Can only make the button visible, never hide it.
        if (!isFloatingButtonHidden()) {
            floatingBtn.visibility = View.VISIBLE
        }
    }

    private fun isFloatingButtonHidden(): Boolean {
        val activityName = TmonApp.getApp().activityNameManager
        // The second-to-last recorded name is the activity before the current one. With fewer than
        // two entries, the method returns false and the button is shown.
        var index = activityName.lastIndex() - 1
        if (index < 0) {
            return false
        }
        var prevActivityName = activityName[index]

        // Skips a push screen sitting in between. For example, with names [A, PushMain, Replay],
        // index 1 is PushMain, so A at index 0 decides visibility.
        if (ActivityNameUtil.getName(PushMainActivity::class.java) == prevActivityName && activityName.size() >= 2 && index > 0) {
            prevActivityName = activityName[--index]
        }

        return TmonFloatingViewUtil.isHideFloatingPlayerButton(prevActivityName)
    }

    fun sendControlEvent(fromPlayButton: Boolean, playerControlEvent: PlayerControlEvent) {
        // Overwrites any sender already set on the event, so every event passed through here is
        // tagged as coming from this control.
        playerControlEvent.eventSender = PlayControlEventSender.SeekBarSender(fromPlayButton)
        playerViewModel.updatePlayerControlEvent(playerControlEvent)
    }

    private fun observeViewModel() {
        disposables.add(
            playerViewModel.vodContent
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { vod ->
                        vodContent = vod
                        // Visibility is re-checked on each VOD emission.
                        showFloatingButton()
                        // Keeps the current position and takes the new playbackTime as the total,
                        // unless the two are already equal.
                        if(playerControlView.currentTimeMillis != vod.playbackTime) {
                            playerControlView.setVodTime(playerControlView.currentTimeMillis, vod.playbackTime)
                        }
                    },
                    { it.printStackTrace() }
                )
        )

        playerViewModel.playerControlEvent.observe(viewLifecycleOwner) {
            // Events without a PlayerSender are ignored, including the SeekBarSender events this
            // fragment posts itself.
            val derivedSender = it.eventSender as? PlayControlEventSender.PlayerSender ?: return@observe

            when(it) {
                is PlayerControlEvent.Play -> {
                    // A negative currentPosition means no position was supplied. Otherwise the
                    // display is synced only when it differs, keeping the known total.
                    if(derivedSender.currentPosition >= 0 && derivedSender.currentPosition != playerControlView.currentTimeMillis) {
                        playerControlView.setVodTime(derivedSender.currentPosition, playerControlView.totalTimeMillis)
                    }
                    // The timer's disposable is added to the composite so onDestroyView stops it.
                    disposables.add(playerControlView.startTimer())
                }

                is PlayerControlEvent.Stop -> {
                    if(derivedSender.currentPosition >= 0 && derivedSender.currentPosition != playerControlView.currentTimeMillis) {
                        playerControlView.setVodTime(derivedSender.currentPosition, playerControlView.totalTimeMillis)
                    }
                    playerControlView.stopTimer()
                }

                is PlayerControlEvent.MoveTime -> {
                    // shouldStop pauses the display timer before the jump, so the timer does not
                    // continue from the old position.
                    if(it.shouldStop) {
                        playerControlView.stopTimer()
                    }
                    playerControlView.setVodTime(it.positionMs, it.totalTimeMs)
                }

                else -> {
                    //no-op
                }
            }
        }
    }

    // 툴바 배경 영역의 터치 이벤트를 소비함.
    private fun onToolbarTouch(v: View?, event: MotionEvent?) : Boolean {
        // Because every action returns true, including the initial down, views behind the toolbar
        // background receive none of the gesture.
        return true
    }

}
