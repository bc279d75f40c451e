package com.sendbird.android

/**
 * Retrieves a list of participants (members) in an open channel.
 */
class ParticipantListQuery(
    channelUrl: String
) : UserListQuery(
    UserListQuery.QueryType.PARTICIPANT,
    BaseChannel.ChannelType.OPEN,
    channelUrl
) {

    /**
     * Creates UserListQuery for channel
     *
     * @param channel A channel to get [ParticipantListQuery]
     */
    constructor(channel: BaseChannel) : this(channel.url)

    companion object {
        /**
         * Creates [ParticipantListQuery] for given channel
         *
         * @param channelUrl Channel url. [ParticipantListQuery] will be bound to this channel.
         * @return [ParticipantListQuery]
         */
        @JvmStatic
        fun create(channelUrl: String): ParticipantListQuery {
            return ParticipantListQuery(channelUrl)
        }
    }
}
