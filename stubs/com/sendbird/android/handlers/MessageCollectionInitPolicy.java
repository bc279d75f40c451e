// Stand-in for the SendBird SDK's message collection start policies: CACHE_AND_REPLACE_BY_API keeps only the API's messages.
package com.sendbird.android.handlers;

public enum MessageCollectionInitPolicy {
    CACHE_AND_REPLACE_BY_API
}
