// Stand-in for the SendBird SDK's user list query base (see SendBird.java): which users of which
// channel a query lists, paged in the order they entered it.
package com.sendbird.android

abstract class UserListQuery(
    val queryType: QueryType,
    val channelType: BaseChannel.ChannelType,
    val channelUrl: String,
) {
    enum class QueryType { PARTICIPANT }

    fun interface UserListQueryResultHandler {
        fun onResult(users: List<User>?, e: SendBirdException?)
    }

    var limit = 20
    private var offset = 0
    var hasNext = true
        private set

    /** The next page of the open channel's participants. */
    fun next(handler: UserListQueryResultHandler) {
        val channel = synchronized(SendBird::class.java) { SendBird.openChannels[channelUrl] }
            ?: return handler.onResult(null, SendBirdException("Channel not found", 400201))
        val ids = synchronized(channel) { channel.participants.toList() }
        val page = synchronized(SendBird::class.java) { ids.drop(offset).take(limit).mapNotNull { SendBird.users[it] } }
        offset += limit
        hasNext = offset < ids.size
        handler.onResult(page, null)
    }
}
