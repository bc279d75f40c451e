/*
 * Connects live chat popups to the quiz controller and gives the UI the controller's popup stream
 * as LiveData. Popups from chatManager, live or earlier, are posted to quizController on the main
 * thread. Each popup the controller emits comes back in livePopup wrapped as a visible
 * LivePopupState, and closeLivePopup sends it again as hidden. All subscriptions share one
 * CompositeDisposable that onCleared clears.
 */
package com.veltevik.live

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.veltevik.live.chat.LiveChatManager
import com.veltevik.live.data.model.sendbird.LivePopup
import com.veltevik.live.data.model.sendbird.LiveQuizAnswer
import com.veltevik.live.data.model.sendbird.QuizPopup
import com.veltevik.live.quiz.QuizController

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class LiveQuizViewModel(
    private val chatManager: LiveChatManager,
    private val quizController: QuizController
) : ViewModel() {

    /**
     * Observers get both the open event (true) and the close event (false) for the same popup.
     */
    data class LivePopupState(val livePopup: LivePopup, val isVisible: Boolean)

    /**
     * The MutableLiveData is built on its first read, whether that comes from livePopup or from a
     * subscription callback.
     */
    private val popupStateLazy = lazy { MutableLiveData<LivePopupState>() }
    private val popupStateData get() = popupStateLazy.value

    val livePopup: LiveData<LivePopupState> get() = popupStateData

    private val disposables = CompositeDisposable()

    init {
        // Both streams start when the ViewModel is built, and the LiveData keeps the latest state
        // for observers that attach later.
        disposables.addAll(subscribeLivePopups(), observeLivePopup())
    }

    fun closeLivePopup(popup: LivePopup) {
        // The popup is published again with isVisible false rather than cleared, and setting value
        // needs the main thread.
        popupStateData.value = LivePopupState(popup, false)
    }

    fun closeQuizByUser(popup: QuizPopup) {
        quizController.updateProgressWhenCancel(popup)
    }

    private fun observeLivePopup(): Disposable {
        return quizController.getLivePopup()
            .map { LivePopupState(it, true) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                popupStateData.value = it
            }, {
                it.printStackTrace()
            })
    }

    fun maybeOpenPreviousPopup() {
        // Each call adds another subscription that lasts until onCleared, and earlier popups take
        // the same post path as live ones.
        disposables.add(chatManager.previousLivePopups
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ popup ->
                quizController.post(popup)
            }, {
                it.printStackTrace()
            }))
    }

    override fun onCleared() {
        super.onCleared()
        // Once cleared, no callback writes to the LiveData or posts to the controller.
        disposables.clear()
    }

    //실시간 팝업 정보를 받도록 옵저브한다
    private fun subscribeLivePopups(): Disposable {
        return chatManager.livePopups.observeOn(AndroidSchedulers.mainThread()).subscribe({ popup ->
            quizController.post(popup)
        }, {
            it.printStackTrace()
        })
    }

    fun sendQuizAnswer(popup: QuizPopup, answer: LiveQuizAnswer) {
        quizController.sendAnswer(popup, answer)
    }

    class ViewModelFactory(
        private val chatManager: LiveChatManager,
        private val quizController: QuizController
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass needs a public constructor taking exactly (LiveChatManager,
            // QuizController), or getConstructor throws NoSuchMethodException.
            return modelClass.getConstructor(LiveChatManager::class.java, QuizController::class.java)
                .newInstance(chatManager, quizController)
        }
    }

}
