/*
 * Logs quiz interactions in a live broadcast as analytics events, tagged with the content's
 * mediaNo and the quiz's quizNo.
 */
package com.veltevik.live.log

import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.live.data.model.api.LiveContent
import com.veltevik.live.data.model.sendbird.LiveQuiz

object LiveQuizTmonLog {

    /**
     * When content is null, nothing is tracked, since mediaNo cannot be read; index is sent as ord
     * unchanged and is set last in the chain.
     */
    fun clickAnswer(content: LiveContent?, quiz: LiveQuiz, index: Int) {
        if (content != null) {
            TmonAnalystHelper.tracking(
                TmonAnalystEventObject()
                    .setEvent("click")
                    .setEventType("quiz")
                    .setArea("퀴즈")
                    .addEventDimension("mediaNo", content.mediaNo.toString())
                    .addEventDimension("quizNo", quiz.quizNo.toString())
                    .setOrd(index)
            )
        }
    }

    /**
     * Sends a show event rather than a click when the quiz choices appear, and likewise skips
     * tracking for null content.
     */
    fun openSelectionPopup(content: LiveContent?, quiz: LiveQuiz) {
        if (content != null) {
            TmonAnalystHelper.tracking(
                TmonAnalystEventObject()
                    .setEvent("show")
                    .setEventType("quiz")
                    .setArea("퀴즈")
                    .addEventDimension("mediaNo", content.mediaNo.toString())
                    .addEventDimension("quizNo", quiz.quizNo.toString())
            )
        }
    }

}
