// Stand-in for the SendBird SDK's log tags (see Logger.java).
package com.sendbird.android.log;

public enum Tag {
    DB, MESSAGE_SYNC
}
