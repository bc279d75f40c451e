/*
 * Declares the callbacks a live chat screen implements, so other code can push deals, messages,
 * entry notices, reactions and purchase events into it and adjust its input state and its like
 * reaction limit.
 */
package com.veltevik.live

import com.veltevik.live.data.model.ChatMessage
import com.veltevik.live.data.model.LiveReactionCount
import com.veltevik.live.data.model.api.LiveContent
import com.veltevik.live.data.model.sendbird.LivePurchase
import com.veltevik.live.data.model.sendbird.LiveReaction

/**
 * 라이브 채팅 화면에 보여줄 데이터를 전달하기 위한 인터페이스
 *
 */
interface LiveChatView {
    fun setDeals(content: LiveContent)
    fun addUserMessage(chatMessage: ChatMessage)
    fun notifyEnterUser(nickname: String, welcomeMessage: String)
    fun setChatInputState()
    fun setReactionCount(reactionCount: LiveReactionCount)
    //라이브 구매 이벤트 표시용
    fun showLivePurchaseEvent(livePurchase: LivePurchase)
    fun addReaction(reaction: LiveReaction)
    fun setLikeReactionViewMaxCount(max: Int)
}
