/*
 * Walks a view tree lazily, yielding each descendant of the given view but never the view itself.
 */
package com.veltevik.tmoncommon.util

import android.view.View
import android.view.ViewGroup

object KotlinUIUtils {
    /** The view's descendants, depth first. */
    fun childrenRecursiveSequence(view: View): Sequence<View> = sequence {
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val child = view.getChildAt(i)
                // Each child comes out just before its own subtree, so a parent always precedes
                // everything below it.
                yield(child)
                yieldAll(childrenRecursiveSequence(child))
            }
        }
    }
}
