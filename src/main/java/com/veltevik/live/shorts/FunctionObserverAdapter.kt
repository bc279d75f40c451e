/*
 * Wraps a Kotlin function as a LiveData Observer and forwards each value to it.
 */
package com.veltevik.live.shorts

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserverAdapter<T>(
    private val function: (T) -> Unit
): Observer<T>, FunctionAdapter {

    override fun onChanged(value: T) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    // adapters wrapping the same function are equal
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) {
            // Any Observer that also exposes a function delegate can match, not only this class.
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }

    /**
     * The hash follows the wrapped function, to match equals.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
