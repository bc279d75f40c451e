/*
 * Reports a chosen quiz answer together with a timestamp.
 */
package com.veltevik.live.quiz

interface QuizAnswerSender {
    fun send(quizId: Long, answerId: Long, timestamp: Long)
}
