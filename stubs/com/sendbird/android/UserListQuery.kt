// Stand-in for the SendBird SDK's user list query base (see SendBird.java): which users of which
// channel a query lists.
package com.sendbird.android

abstract class UserListQuery(
    val queryType: QueryType,
    val channelType: BaseChannel.ChannelType,
    val channelUrl: String,
) {
    enum class QueryType { PARTICIPANT }
}
