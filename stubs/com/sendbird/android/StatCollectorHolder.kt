// Stand-in for the SendBird SDK's stat collector: each appended stat is kept in StatPrefs once the
// client has a context (SendBird.init); before that it is dropped. It also holds the core's
// websocket stat collector, which SendBird.connect tells when the socket starts and LOGI comes.
package com.sendbird.android

import com.sendbird.android.internal.stat.BaseStat
import com.sendbird.android.internal.stat.StatPrefs
import com.sendbird.android.internal.stat.WebSocketStatCollector

internal object StatCollectorHolder {
    internal class StatCollector {
        @Synchronized
        fun append(stat: BaseStat) {
            val context = SendBird.getInstance().i() ?: return
            StatPrefs(context).putStat(stat.toJson())
        }
    }

    private val collector = StatCollector()
    private val webSocketStatCollector = WebSocketStatCollector()

    fun getStatCollector(): StatCollector = collector

    fun onWebSocketConnectionStarted(customHostUrl: String?) = webSocketStatCollector.onWebSocketConnectionStarted(customHostUrl)

    fun onLogiReceived(e: SendBirdException?) = webSocketStatCollector.onLogiReceived(e)
}
