/*
 * Declares the calls that draw the overlay on the live player. Layout that depends on the live
 * (notice position, profile area) takes a LiveContent, and admin and notice messages arrive one
 * NoticeMessage at a time.
 */
package com.veltevik.live

import com.veltevik.live.data.model.LiveReactionCount
import com.veltevik.live.data.model.api.LiveContent
import com.veltevik.live.data.model.sendbird.NoticeMessage

/** What LiveExtraPresenter shows over the live player: reward, notices, timer, profile, reactions. */
interface LiveExtraView {
    fun setCashEvent(cashEvent: String?)
    fun setNoticeMessagePosition(content: LiveContent)
    fun setProfileArea(content: LiveContent)
    fun addAdminMessage(adminMessage: NoticeMessage)
    fun addNoticeMessage(notice: NoticeMessage)
    fun startTimer(endTime: Long)
    fun stopTimer()
    fun setReactionCount(reactionCount: LiveReactionCount)
    fun showFloatingButton()
}
