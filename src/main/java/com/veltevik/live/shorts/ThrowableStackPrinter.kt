/*
 * Prints a throwable's stack trace to standard error, wrapped as a function object.
 */
package com.veltevik.live.shorts

object ThrowableStackPrinter: (Throwable) -> Unit {

    override fun invoke(
        throwable: Throwable
    ) = throwable.printStackTrace()
}
