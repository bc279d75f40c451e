/*
 * Lazy view lookups by id for activities, fragments, view holders and views. Each runs
 * findViewById on first access and then keeps the result.
 */
package com.veltevik.util

import android.app.Activity
import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.veltevik.live.utils.unsafeLazy
import kotlin.Lazy

/** Finds a view that was identified by the android:id XML attribute. */
fun <ViewT : View> Activity.bindView(@IdRes idRes: Int): Lazy<ViewT> = unsafeLazy { findViewById<ViewT>(idRes) }

/**
 * view!! runs at call time, not lazily, so this throws unless the fragment's view already exists.
 */
fun <ViewT : View> Fragment.bindView(@IdRes idRes: Int): Lazy<ViewT> = view!!.bindView(idRes)

fun <ViewT : View> RecyclerView.ViewHolder.bindView(@IdRes idRes: Int): Lazy<ViewT> = itemView.bindView(idRes)

fun <ViewT : View> View.bindView(@IdRes idRes: Int): Lazy<ViewT> = unsafeLazy { findViewById<ViewT>(idRes) }
