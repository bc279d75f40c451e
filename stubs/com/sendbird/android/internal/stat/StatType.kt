// Stand-in for the SendBird SDK's stat kinds; value is what a stat's "stat_type" holds.
package com.sendbird.android.internal.stat

internal enum class StatType(val value: String) {
    API_RESULT("api_result"),
    WS_CONNECT("ws_connect"),
}
