/*
 * Logs a background blur failure as a warning; a null error prints as "null".
 */
package com.veltevik.live.shorts

import com.veltevik.tmoncommon.util.Log

object BlurErrorLogger: (Throwable?) -> Unit {

    override fun invoke(p1: Throwable?) {
        Log.w("blurBackground: $p1")
    }
}
