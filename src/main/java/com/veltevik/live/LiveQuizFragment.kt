/*
 * Shows live quiz popups (question choices, answer result and winner list) over a live player,
 * driven by popup state from a view model shared with the activity. The observer passes each state
 * to showPopup or hidePopup. showPopup works out how long the popup has left by server time,
 * handles the dim layer and hands off to a per-type method. That method hides the other cards,
 * fills its own card, animates it in and, once the animation ends, starts an Rx timer that closes
 * the popup through the view model. The timer handles in countdownDisposable and disposables are
 * cleared whenever a new card is shown. The destroyed flag stops animation end actions from
 * running after the view is gone.
 */
package com.veltevik.live

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.veltevik.R
import com.veltevik.busevent.BusEventProvider
import com.veltevik.busevent.event.other.LiveQuizPopupEvent
import com.veltevik.common.fragment.TmonFragment
import com.veltevik.live.chat.sendbird.SendBirdChatManager
import com.veltevik.live.data.LiveRepository
import com.veltevik.live.data.MediaApiParam
import com.veltevik.live.data.model.api.LiveContent
import com.veltevik.live.data.model.sendbird.AnswerPopup
import com.veltevik.live.data.model.sendbird.LivePopup
import com.veltevik.live.data.model.sendbird.LiveQuiz
import com.veltevik.live.data.model.sendbird.LiveQuizUser
import com.veltevik.live.data.model.sendbird.QuizPopup
import com.veltevik.live.data.model.sendbird.WinnerPopup
import com.veltevik.live.log.LiveQuizTmonLog
import com.veltevik.live.quiz.QuizController
import com.veltevik.live.widget.CorrectableTextView
import com.veltevik.live.widget.QuizResultView
import com.veltevik.live.widget.QuizSelectionView
import com.veltevik.live.widget.QuizWinnerView
import com.veltevik.preferences.UserPreference
import com.veltevik.tmoncommon.util.DIPManager

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

/**
 * Fragment that needs apiParams and quizController set by newInstance before its view is created.
 */
class LiveQuizFragment : TmonFragment() {

    private lateinit var selectionView: QuizSelectionView
    private lateinit var resultView: QuizResultView
    private lateinit var winnerView: QuizWinnerView
    private lateinit var popupDim: View
    private lateinit var apiParams: MediaApiParam
    private lateinit var quizController: QuizController

    private var liveContent: LiveContent? = null
    /**
     * Set in onDestroyView and reset in onCreateView; animation end actions check it because they
     * can fire after the view is torn down.
     */
    private var destroyed = false
    /**
     * Handle of the current auto-close or countdown timer, kept so a close click or a new timer
     * can cancel it.
     */
    private var countdownDisposable: Disposable? = null
    private var contentDisposable: Disposable? = null

    /**
     * Activity-scoped, so the factory arguments are used only on first access; quizController must
     * already be set by then.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            LiveQuizViewModel.ViewModelFactory(
                SendBirdChatManager.getInstance(requireContext()),
                quizController
            )
        ).get(LiveQuizViewModel::class.java)
    }

    private val playerViewModel by activityViewModels<LivePlayerViewModel>()
    private val repository by lazy { LiveRepository }
    /**
     * Holds the timers started for the current card; cleared whenever another card is shown and in
     * onDestroyView.
     */
    private val disposables = CompositeDisposable()

    /**
     * Each state carries its popup, so hiding knows which card and whether the dim belongs to it.
     */
    private val popupObserver = Observer<LiveQuizViewModel.LivePopupState> { popupState ->
        if (popupState.isVisible) {
            showPopup(popupState.livePopup)
        } else {
            hidePopup(popupState.livePopup)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Reset because the same fragment instance can create its view again after onDestroyView.
        destroyed = false
        return inflater.inflate(R.layout.fragment_live_quiz, container, false).apply {
            selectionView = findViewById(R.id.selectionView)
            resultView = findViewById(R.id.resultView)
            winnerView = findViewById(R.id.winnerView)
            popupDim = findViewById(R.id.popupDim)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        destroyed = true
        // Needed because the observer was added with observeForever and is not tied to any
        // lifecycle; without this it would keep calling into destroyed views.
        viewModel.livePopup.removeObserver(popupObserver)
        disposables.clear()
        contentDisposable?.dispose()
        selectionView.cancelCountdown()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so it also runs again when returning from the background.
        viewModel.maybeOpenPreviousPopup()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed forever rather than with viewLifecycleOwner, which is why onDestroyView removes
        // it by hand.
        viewModel.livePopup.observeForever(popupObserver)
        // When the player reports that popups are available, the current popup is shown again;
        // showPopup still drops it if it has already expired.
        playerViewModel.availablePopupState.observe(viewLifecycleOwner) {
            if (it == true) {
                viewModel.livePopup.value?.livePopup?.let { showPopup(it) }
            }
        }

        // Content is used only for logging; until it arrives liveContent stays null, and a failed
        // load is only printed.
        contentDisposable = repository.getLiveContent(apiParams.mediaNo.toInt(), false)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    liveContent = it
                },
                {
                    it.printStackTrace()
                }
            )
    }

    /**
     * Drops the dim only if this popup used it; popup types outside the three below hide no card.
     */
    private fun hidePopup(livePopup: LivePopup) {
        if(livePopup.isDimmed) {
            hideDim()
        }
        when {
            livePopup is QuizPopup -> {
                hideViewAnimated(selectionView)
            }
            livePopup is AnswerPopup -> {
                hideViewAnimated(resultView)
            }
            livePopup is WinnerPopup -> {
                hideViewAnimated(winnerView)
            }
        }
    }

    private fun hideDim() {
        // Skipped when the dim is already hidden, so the pager unlock and orientation reset run
        // once per shown dim.
        if (popupDim.visibility == View.VISIBLE) {
            popupDim.apply {
                animate().cancel()
                animate()
                    .alpha(0f)
                    .withEndAction {
                        // Guarded so a late fade end does not touch the player view model or the
                        // activity after the view is destroyed.
                        if (!destroyed) {
                            visibility = View.GONE
                            playerViewModel.updatePagerLockState(false)
                            // Releases the portrait lock set by showDim.
                            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                        }
                    }
                    .setDuration(200)
                    .start()
            }
        }
    }

    /**
     * Callers check contents for null first. The method cancels the previous card's timers before
     * filling the result card and arms an auto-close for the rest of the popup's time.
     */
    private fun showAnswerResult(livePopup: AnswerPopup, remainingTime: Long) {
        livePopup.contents!!.let { answer: LiveQuiz ->
            selectionView.cancelCountdown()
            disposables.clear()
            hideViewAnimated(selectionView)
            hideViewAnimated(winnerView)
            // Resets every answer to NORMAL so marks from an earlier result do not linger.
            resultView.setAnswerCorrectState(CorrectableTextView.State.NORMAL)

            // A user with no selection counts as incorrect whenever the correct answer has a
            // number.
            val state = if (answer.selectedAnswerNo == answer.answer?.answerNo) {
                CorrectableTextView.State.CORRECT
            } else {
                CorrectableTextView.State.INCORRECT
            }

            answer.answers.indexOfFirst {
                it.answerNo == answer.answer?.answerNo
            }.let {
                if (it > -1) {
                    resultView.setAnswerCorrectState(it, CorrectableTextView.State.CORRECT)
                }
            }

            // Runs after the correct-answer mark, so the chosen row wins: with the correct answer
            // at index 0 and a wrong choice at index 2, row 0 is CORRECT and row 2 INCORRECT; a
            // right choice marks the same row CORRECT twice.
            answer.answers.indexOfFirst {
                it.answerNo == answer.selectedAnswerNo
            }.let {
                if (it > -1) {
                    resultView.setAnswerCorrectState(it, state)
                }
            }

            resultView.setCorrectState(state == CorrectableTextView.State.CORRECT)
            resultView.setDescription(answer.question)
            resultView.setAnswers(answer.answersTexts)
            resultView.closeClickListener = {
                countdownDisposable?.dispose()
                viewModel.closeLivePopup(livePopup)
            }
            showViewAnimated(resultView) {
                // Shake the result card when the chosen answer was wrong
                if (state == CorrectableTextView.State.INCORRECT) {
                    // Keyframes swing 35, 25 then 16 px each way and settle at 0 over 700 ms.
                    ObjectAnimator.ofFloat(
                        resultView,
                        View.TRANSLATION_X,
                        0f,
                        35f,
                        -35f,
                        35f,
                        -35f,
                        25f,
                        -25f,
                        16f,
                        -16f,
                        0f
                    ).apply {
                        duration = 700
                        start()
                    }
                }

                // Any earlier timer is disposed first so only one close timer runs at a time.
                countdownDisposable?.dispose()
                countdownDisposable = Single.timer(remainingTime, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            viewModel.closeLivePopup(livePopup)
                        },
                        {
                            it.printStackTrace()
                        }
                    )

                // Added so a later card or onDestroyView cancels it through disposables.clear().
                disposables.add(countdownDisposable!!)
            }
        }
    }

    private fun showPopup(livePopup: LivePopup) {
        // Time is in milliseconds: endTime 10000 with server time 4000 gives 6000; at zero or
        // below the popup is ignored and the dim is left unchanged.
        val remainingTime = livePopup.endTime - quizController.serverTimestamp
        if (remainingTime <= 0) {
            return
        }

        // Fades out any current dim first; if showDim follows, it cancels that fade, so the unlock
        // in the fade's end action never runs and the dim stays up.
        hideDim()

        if (livePopup.isDimmed) {
            showDim()
        }

        when {
            // A popup without contents shows no card, though its dim may already be showing.
            livePopup is QuizPopup -> {
                if (livePopup.contents != null) {
                    showQuizPopup(livePopup, remainingTime)
                }
            }
            livePopup is AnswerPopup -> {
                if (livePopup.contents != null) {
                    showAnswerResult(livePopup, remainingTime)
                }
            }
            livePopup is WinnerPopup -> {
                if (livePopup.contents != null) {
                    showWinnerPopup(livePopup, remainingTime)
                }
            }
        }
    }

    /**
     * Callers check contents for null first. The method rebuilds the choice card from the quiz,
     * wires answer, close and dim-tap handling, and locks the pager while the quiz is up.
     */
    private fun showQuizPopup(livePopup: QuizPopup, remainingTime: Long) {
        livePopup.contents!!.let { quiz ->
            selectionView.listener = null
            selectionView.cancelCountdown()
            disposables.clear()
            hideViewAnimated(resultView)
            hideViewAnimated(winnerView)
            selectionView.setDescription(quiz.question)
            selectionView.setAnswers(quiz.answersTexts)
            selectionView.hideCountdownView()
            selectionView.setEnable(true)
            selectionView.clearCheck()
            // An answer sent earlier is re-checked and the card is locked, so the user cannot
            // answer twice.
            if (quiz.selectedAnswerNo != null) {
                quiz.answers.indexOfFirst {
                    it.answerNo == quiz.selectedAnswerNo
                }.let {
                    if (it > -1) {
                        selectionView.setChecked(it)
                    }
                }
                selectionView.setEnable(false)
            }

            // The index refers to quiz.answers; a user who is not logged in has the check undone
            // and is offered the login dialog.
            selectionView.listener = { index ->
                if (isLoggedIn()) {
                    selectionView.setEnable(false)
                    val answer = quiz.answers[index]
                    viewModel.sendQuizAnswer(livePopup, answer)
                    LiveQuizTmonLog.clickAnswer(liveContent, quiz, answer.sortOrder)
                } else {
                    selectionView.clearCheck()
                    activity?.let {
                        showLoginDialog(it)
                    }
                }
            }
            selectionView.closeClickListener = {
                countdownDisposable?.dispose()
                viewModel.closeLivePopup(livePopup)
            }
            // A tap on the dim closes the quiz only after an answer is checked, and also reports
            // that the user closed it.
            popupDim.setOnClickListener {
                if (selectionView.isChecked()) {
                    viewModel.closeLivePopup(livePopup)
                    viewModel.closeQuizByUser(livePopup)
                }
            }

            // The countdown starts five seconds before the popup ends
            val countdownTime = remainingTime - 5000
            showViewAnimated(selectionView) {
                countdownDisposable?.dispose()
                countdownDisposable = Single.timer(countdownTime, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            selectionView.startCountdown {
                                viewModel.closeLivePopup(livePopup)
                            }
                        },
                        {
                            it.printStackTrace()
                        }
                    )

                disposables.add(countdownDisposable!!)
            }
            // Unlocked again by hideDim's end action.
            playerViewModel.updatePagerLockState(true)
            BusEventProvider.getInstance().post(LiveQuizPopupEvent())
            LiveQuizTmonLog.openSelectionPopup(liveContent, quiz)
        }
    }

    /**
     * Only a LivePlayerActivity host can start the login; with any other host the positive button
     * just dismisses.
     */
    private fun showLoginDialog(activity: Activity) {
        AlertDialog.Builder(activity)
            .setPositiveButton(R.string.btn_login) { di, i ->
                if (activity is LivePlayerActivity) {
                    activity.requestTmonLogin()
                }

                di.dismiss()
            }
            .setNegativeButton(R.string.button_cancel) { di, i ->
                di.dismiss()
            }
            .setMessage(R.string.live_quiz_required_login)
            .create()
            .show()
    }

    /**
     * Callers check contents for null first. The method shows the winner list and closes itself
     * when the popup's time runs out.
     */
    private fun showWinnerPopup(livePopup: WinnerPopup, remainingTime: Long) {
        livePopup.contents!!.let {
            selectionView.cancelCountdown()
            disposables.clear()
            hideViewAnimated(selectionView)
            hideViewAnimated(resultView)

            if (isLoggedIn()) {
                // The logged-in user is listed first among the winners
                val users = arrayListOf<LiveQuizUser>()
                // Users [A, me, C] become [me, A, C]; if the user is not a winner, the list order
                // is kept as is.
                it.users.firstOrNull {
                    it.memberId == UserPreference.getUserId()
                }?.let {
                    users.add(it)
                }
                winnerView.setWinnersText(users.apply {
                    addAll(it.users.filter {
                        it.memberId != UserPreference.getUserId()
                    })
                })
            } else {
                winnerView.setWinnersText(it.users)
            }

            winnerView.setDescription(it.message)
            winnerView.setCloseClickListener {
                countdownDisposable?.dispose()
                viewModel.closeLivePopup(livePopup)
            }
            showViewAnimated(winnerView) {
                countdownDisposable?.dispose()
                countdownDisposable = Single.timer(remainingTime, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            viewModel.closeLivePopup(livePopup)
                        },
                        {
                            it.printStackTrace()
                        }
                    )

                disposables.add(countdownDisposable!!)
            }
        }
    }

    /**
     * Locks portrait while the dim is shown; the fade starts from whatever alpha an interrupted
     * fade left.
     */
    private fun showDim() {
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        popupDim.apply {
            animate().cancel()
            visibility = View.VISIBLE
            animate()
                .alpha(1f)
                .setDuration(250)
                .start()
        }
    }

    /**
     * Cancelling first means an unfinished show animation never runs its end action, so a card
     * hidden mid-entry never starts its timer.
     */
    private fun hideViewAnimated(view: View) {
        view.animate().cancel()
        // Slides the card up 312 dp while fading out and removes it from layout at the end.
        view.animate()
            .alpha(0f)
            .translationY(-DIPManager.dp2px(312f).toFloat())
            .withEndAction {
                view.visibility = View.GONE
            }
            .setInterpolator(FastOutLinearInInterpolator())
            .setDuration(200)
            .start()
    }

    /**
     * Timers start only after the entry animation completes and only while the view is alive,
     * because a cancelled animation does not run its end action.
     */
    private fun showViewAnimated(view: View, endAction: () -> Unit) {
        view.animate().cancel()
        view.visibility = View.VISIBLE
        view.animate()
            .translationY(0f)
            .alpha(1f)
            .setDuration(250)
            .setInterpolator(LinearOutSlowInInterpolator())
            .withEndAction {
                if (!destroyed) {
                    endAction()
                }
            }
            .start()
    }

    /**
     * Login state is read from preferences on each call, not cached.
     */
    private fun isLoggedIn() = UserPreference.isLogined()

    companion object {
        @JvmStatic
        fun newInstance(apiParams: MediaApiParam, quizController: QuizController): LiveQuizFragment {
            // Sets the lateinit fields that onViewCreated and the viewModel factory read, so the
            // fragment must be created through this method.
            return LiveQuizFragment().apply {
                this.apiParams = apiParams
                this.quizController = quizController
            }
        }
    }
}
