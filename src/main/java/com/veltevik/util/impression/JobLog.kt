package com.veltevik.util.impression

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * One job of the impression log, built step by step and run by now(): change the current page,
 * follow a list's rows as they come on screen, or send what was counted.
 */
class JobLog internal constructor(private val logger: UserImpressionLogger) {

    private val steps = mutableListOf<() -> Unit>()

    /** The rows counted from now on belong to this page. */
    fun pageChangedTo(page: String): JobLog {
        steps.add { logger.currentPage = page }
        return this
    }

    /** Counts each row of the list that comes on screen, under the page, once. */
    fun withAutoDelegateBindView(page: String, recyclerView: RecyclerView?): JobLog {
        val list = recyclerView ?: return this
        steps.add {
            list.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
                override fun onChildViewAttachedToWindow(view: View) {
                    val position = list.getChildAdapterPosition(view)
                    if (position != RecyclerView.NO_POSITION) {
                        logger.count(page, position)
                    }
                }

                override fun onChildViewDetachedFromWindow(view: View) {
                }
            })
        }
        return this
    }

    internal fun sendCounted(): JobLog {
        steps.add { logger.flush() }
        return this
    }

    /** Runs the steps while the log is on. */
    fun now() {
        if (!logger.isEnabled()) {
            return
        }
        steps.forEach { it() }
        steps.clear()
    }
}
