// Stand-in for the SendBird SDK's stat collector: each appended stat is kept in StatPrefs once the
// client has a context (SendBird.init); before that it is dropped.
package com.sendbird.android

import com.sendbird.android.internal.stat.BaseStat
import com.sendbird.android.internal.stat.StatPrefs

internal object StatCollectorHolder {
    internal class StatCollector {
        private var prefs: StatPrefs? = null

        @Synchronized
        fun append(stat: BaseStat) {
            val context = SendBird.getInstance().i() ?: return
            (prefs ?: StatPrefs(context).also { prefs = it }).putStat(stat.toJson())
        }
    }

    private val collector = StatCollector()

    fun getStatCollector(): StatCollector = collector
}
