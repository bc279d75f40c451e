package com.veltevik.preferences

/**
 * Customer chat settings: whether the member may use chat, and the chat badge state.
 */
object ChatPreference {
    @JvmStatic
    var supportChat: Boolean
        @JvmName("isSupportChat") get() = Preferences.getBoolean("support_chat", false)
        set(value) = Preferences.putBoolean("support_chat", value)

    @JvmStatic
    fun getSupportChat(): Boolean = supportChat

    @JvmStatic
    fun setTmonChatBadgeNotification(show: Boolean) = Preferences.putBoolean("tmon_chat_badge_notification", show)

    @JvmStatic
    fun setTmonChatUnreadMsgCount(count: Int) = Preferences.putInt("tmon_chat_unread_msg_count", count)
}
