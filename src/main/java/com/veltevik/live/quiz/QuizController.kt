/*
 * Declares the quiz popup contract: timestamp updates drive the popup stream, posted popups feed
 * it, and answers and cancellations update saved quiz progress.
 */
package com.veltevik.live.quiz

import com.veltevik.live.data.model.sendbird.LivePopup
import com.veltevik.live.data.model.sendbird.LiveQuizAnswer
import com.veltevik.live.data.model.sendbird.QuizPopup
import io.reactivex.Flowable

interface QuizController {
    fun getLivePopup(): Flowable<LivePopup>

    var serverTimestamp: Long

    fun post(popup: LivePopup)

    fun sendAnswer(popup: QuizPopup, answer: LiveQuizAnswer)

    fun updateProgressWhenCancel(popup: QuizPopup)

    fun updateTimestamp(timestamp: Long)
}
