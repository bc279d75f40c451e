// Stand-in for the SendBird SDK's list helpers: the messages that an upsert turned into sent ones.
@file:JvmName("ListExtensionsKt")

package com.sendbird.android.utils

import com.sendbird.android.BaseMessage
import com.sendbird.android.MessageUpsertResult

internal fun filterMapToSentMessages(results: List<MessageUpsertResult>): List<BaseMessage> =
    results.filter {
        it.type == MessageUpsertResult.UpsertType.PENDING_TO_SUCCEEDED ||
            it.type == MessageUpsertResult.UpsertType.FAILED_TO_SUCCEEDED
    }.map { it.upsertedMessage }
