/*
 * Exposes a channel's follow state and follower count, either of which may be null.
 */
package com.veltevik.channel.data

interface ChannelFollow {
    val isFollowing: Boolean?
    val followCount: Long?
}
