package com.veltevik.live.utils

import androidx.lifecycle.Observer

/** A value that LiveData hands out once: an observer that attaches again does not see it a second time. */
class OneOffEvent<T>(val content: T) {
    var isHandled = false
        private set

    /** The value the first time, null after that. */
    fun getContentIfNotHandled(): T? =
        if (isHandled) null else content.also { isHandled = true }
}

/** Observes OneOffEvent values, running onEvent only for one not yet handled. */
class OneOffEventObserver<T>(private val onEvent: (T) -> Unit) : Observer<OneOffEvent<T>> {
    override fun onChanged(value: OneOffEvent<T>) {
        value.getContentIfNotHandled()?.let(onEvent)
    }
}
