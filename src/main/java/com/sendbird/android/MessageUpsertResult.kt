/*
 * Records how an upsert replaced a stored message: the removed copy, the stored copy, and which
 * sending-status transition took place.
 */
package com.sendbird.android

internal data class MessageUpsertResult(
    val deletedMessage: BaseMessage?,
    val upsertedMessage: BaseMessage,
    val type: UpsertType = UpsertType.NOTHING,
) {
    enum class UpsertType {
        PENDING_CREATED,
        PENDING_TO_FAILED,
        PENDING_TO_SUCCEEDED,
        FAILED_TO_SUCCEEDED,
        FAILED_TO_PENDING,
        NOTHING,
    }

    /**
     * Renders, for example, [TYPE] oldRequestId[status] -> newRequestId[status], printing null
     * when nothing was deleted.
     */
    override fun toString(): String {
        return StringBuilder()
            .append('[').append(type).append("] ")
            .append(deletedMessage?.requestId).append('[').append(deletedMessage?.sendingStatus).append(']')
            .append(" -> ")
            .append(upsertedMessage.requestId).append('[').append(upsertedMessage.sendingStatus).append(']')
            .toString()
    }
}
