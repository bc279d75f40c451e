/*
 * Wraps a RecyclerView holder that remembers the last item passed to bind before calling the
 * abstract onBind. It also tracks attachment in a private flag exposed as isAttached.
 * onAttachedToWindow and onDetachedFromWindow set that flag and then call the onAttached and
 * onDetached hooks, whose default bodies set it again.
 */
package com.veltevik.live.widget.recyclerview2

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder2<T>(itemView: View) : RecyclerView.ViewHolder(itemView), Attachable2 {
    /**
     * Stays null until the first bind call; after that it holds the most recent item.
     */
    var item: T? = null

    open fun bind(item: T) {
        this.item = item
        onBind(item)
    }

    private var attached = false

    internal fun onAttachedToWindow() {
        isAttached = true
        onAttached()
    }

    internal fun onDetachedFromWindow() {
        isAttached = false
        onDetached()
    }

    abstract fun onBind(item: T)
    open fun onRecycled() { }
    open fun onScrolled(dx: Int, dy: Int) { }

    override fun onAttached() {
        isAttached = true
    }

    override fun onDetached() {
        isAttached = false
    }

    val context: Context
        get() = itemView.context

    override var isAttached: Boolean
        get() = attached
        set(isAttached) {
            attached = isAttached
        }
}
