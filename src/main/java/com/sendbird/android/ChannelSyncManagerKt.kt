/*
 * Maps each list order to its preference keys for changelog tokens, page tokens and synced URL
 * sets. LATEST_LAST_MESSAGE and CHANNEL_NAME_ALPHABETICAL each have their own keys, and every
 * other order, METADATA_VALUE_ALPHABETICAL included, shares the chronological keys. So those
 * orders read and overwrite one another's stored progress.
 */
@file:JvmName("ChannelSyncManagerKt")

package com.sendbird.android

internal fun GroupChannelListQuery.Order.getChangeLogsSyncTokenKey(): String {
    return when (this) {
        GroupChannelListQuery.Order.LATEST_LAST_MESSAGE -> "KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TOKEN_BY_LASTMESSAGE"
        GroupChannelListQuery.Order.CHANNEL_NAME_ALPHABETICAL -> "KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TOKEN_BY_ALPHABETICAL"
        else -> "KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TOKEN_BY_CHRONOLOGICAL"
    }
}

internal fun GroupChannelListQuery.Order.getSyncedChannelTokenKey(): String {
    return when (this) {
        GroupChannelListQuery.Order.LATEST_LAST_MESSAGE -> "KEY_LAST_CHANNEL_SYNCED_TOKEN_FROM_LASTMESSAGE"
        GroupChannelListQuery.Order.CHANNEL_NAME_ALPHABETICAL -> "KEY_LAST_CHANNEL_SYNCED_TOKEN_FROM_ALPHABETICAL"
        else -> "KEY_LAST_CHANNEL_SYNCED_TOKEN_FROM_CHRONOLOGICAL"
    }
}

internal fun GroupChannelListQuery.Order.getSyncedChannelUrlsKey(): String {
    return when (this) {
        GroupChannelListQuery.Order.LATEST_LAST_MESSAGE -> "KEY_SYNCED_CHANNEL_URLS_BY_LASTMESSAGE"
        GroupChannelListQuery.Order.CHANNEL_NAME_ALPHABETICAL -> "KEY_SYNCED_CHANNEL_URLS_BY_ALPHABETICAL"
        else -> "KEY_SYNCED_CHANNEL_URLS_BY_CHRONOLOGICAL"
    }
}
