/*
 * Prints the given throwable's stack trace to standard error, as a reusable function object.
 */
package com.veltevik.live.shorts

object LoadErrorPrinter: (Throwable) -> Unit {

    override fun invoke(
        p1: Throwable
    ) = p1.printStackTrace()
}
