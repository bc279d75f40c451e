/*
 * Implemented by chat screens to receive each ChatEvent, for example SubmitSurveyEvent.
 */
package com.veltevik.chat.event

interface ChatEventListener {
    fun onChatEventReceived(event: ChatEvent)
}
