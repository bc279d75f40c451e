/*
 * Keeps a list of posted popups and turns each server timestamp into a stream of the popups due at
 * that time. updateTimestamp pushes ticks into a subject; getLivePopup matches them against the
 * list, prunes started popups, and merges quiz and answer popups with stored progress. Answers and
 * cancellations write progress back, so later matches of the same quiz restore its state. Every
 * access to the list locks on the list itself, because this work runs on several threads.
 */
package com.veltevik.live.quiz

import com.veltevik.live.data.model.LiveQuizProgress
import com.veltevik.live.data.model.sendbird.AnswerPopup
import com.veltevik.live.data.model.sendbird.LivePopup
import com.veltevik.live.data.model.sendbird.LiveQuizAnswer
import com.veltevik.live.data.model.sendbird.QuizPopup
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

class QuizControllerImpl(private val answerSender: QuizAnswerSender, private val progressRepository: QuizProgressRepository) : QuizController {

    /**
     * Serialized, so onNext calls from different threads reach subscribers one at a time; DROP
     * discards ticks arriving without demand.
     */
    private val timestampSubject: Subject<Long> = PublishSubject.create<Long>().toSerialized()


    private val popups: MutableList<LivePopup> = mutableListOf()
    /**
     * Read by the prune and show filters and sent with each answer.
     */
    override var serverTimestamp: Long = 0

    // Emits the posted popups whose time window contains the latest timestamp, ordered by start time
    override fun getLivePopup(): Flowable<LivePopup> = timestampSubject.toFlowable(BackpressureStrategy.DROP)
            .filter { synchronized(popups) { popups.isNotEmpty() } }
            .observeOn(Schedulers.computation())
            .map { timestamp ->
                synchronized(popups) {
                    // Bounds are inclusive. After a non-empty batch, popups starting before
                    // serverTimestamp are removed, so a popup from 100 to 200 emitted at tick 150
                    // is not matched again.
                    popups.filter { livePopup -> livePopup.startTime <= timestamp && timestamp <= livePopup.endTime }
                            .sortedBy { it.startTime }
                }
            }
            .filter { it.isNotEmpty() }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { synchronized(popups) { popups.removeAll { it.startTime < serverTimestamp } } }
            .observeOn(Schedulers.newThread())
            .flatMap { Flowable.fromIterable(it) }
            .flatMap { resolvePopup(it) }
            .filter { it.isShouldShow(serverTimestamp) }

    /**
     * Equal popups are ignored, so posting one twice keeps a single entry.
     */
    override fun post(popup: LivePopup) {
        synchronized(popups) {
            if (!popups.contains(popup)) {
                popups.add(popup)
            }
        }
    }

    /**
     * Quiz and answer popups wait for the stored progress; others pass through unchanged.
     */
    private fun resolvePopup(popup: LivePopup): Flowable<out LivePopup> {
        return when (popup) {
            is QuizPopup -> updateProgress(popup)
            is AnswerPopup -> updateAnswerProgress(popup)
            else -> Flowable.just(popup)
        }
    }

    /**
     * Does nothing without contents; the selection is set before saving so the stored progress
     * holds it.
     */
    override fun sendAnswer(popup: QuizPopup, answer: LiveQuizAnswer) {
        popup.contents?.let {
            answerSender.send(it.quizNo, answer.answerNo, serverTimestamp)
            it.selectedAnswerNo = answer.answerNo
            saveProgress(popup)
        }
    }

    private fun saveProgress(popup: QuizPopup) {
        val progress = LiveQuizProgress.newInstance(popup)
        progressRepository.write(progress)
    }

    /**
     * A matching key copies the stored answer and visibility onto the popup; otherwise this popup
     * replaces the stored progress.
     */
    private fun updateProgress(popup: QuizPopup): Flowable<QuizPopup> {
        return progressRepository.readAsync().flatMapPublisher { progress ->
            if (popup.key == progress.key) {
                popup.contents?.selectedAnswerNo = progress.answerNo
                popup.contents?.visible = progress.isVisible
            } else {
                // 팝업 갱신 시
                saveProgress(popup)
            }
            Flowable.just(popup)
        }
    }

    /**
     * Copies the stored answer only when quiz numbers match, and never saves.
     */
    private fun updateAnswerProgress(popup: AnswerPopup): Flowable<AnswerPopup> {
        return progressRepository.readAsync().flatMapPublisher {
            if (popup.contents?.quizNo == it.quizNo) {
                popup.contents?.selectedAnswerNo = it.answerNo
            }
            Flowable.just(popup)
        }
    }

    /**
     * Saving visible=false lets updateProgress hide this quiz again on its next match.
     */
    override fun updateProgressWhenCancel(popup: QuizPopup) {
        popup.contents?.visible = false
        saveProgress(popup)
    }

    override fun updateTimestamp(timestamp: Long) {
        // Set before emitting so downstream filters compare against this tick.
        serverTimestamp = timestamp
        timestampSubject.onNext(timestamp)
    }
}
