/*
 * Keeps pool-release listeners in the order they were added and notifies them newest first on
 * release.
 */
package app.pooling

import androidx.customview.poolingcontainer.PoolingContainerListener

class PoolingContainerListenerHolder {
    private val listeners = ArrayList<PoolingContainerListener>()
    fun addListener(listener: PoolingContainerListener) {
        listeners.add(listener)
    }

    fun onRelease() {
        for (i in listeners.indices.reversed()) {
            listeners[i].onRelease()
        }
    }

    /**
     * ArrayList removal drops only the first equal entry, so a listener added twice stays
     * registered once.
     */
    fun removeListener(listener: PoolingContainerListener) {
        listeners.remove(listener)
    }
}
