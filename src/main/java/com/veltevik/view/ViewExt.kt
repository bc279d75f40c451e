package com.veltevik.view

import android.app.Activity
import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.veltevik.live.utils.unsafeLazy

/*
 *  bind View
 ****************************************************************************************/
fun <ViewT : View?> Activity.bindView(@IdRes idRes: Int): Lazy<ViewT> {
    // The lookup runs when the Lazy is read, so read it after setContentView. A nullable ViewT
    // takes an absent id as null.
    return unsafeLazy { findViewById<ViewT>(idRes) }
}

fun <ViewT : View?> Fragment.bindView(@IdRes idRes: Int): Lazy<ViewT> {
    // Throws if the fragment has no view yet. The lookup is bound to that view instance.
    return view!!.bindView(idRes)
}

fun <ViewT : View?> RecyclerView.ViewHolder.bindView(@IdRes idRes: Int): Lazy<ViewT> {
    return itemView.bindView(idRes)
}

fun <ViewT : View?> View.bindView(@IdRes idRes: Int): Lazy<ViewT> {
    return unsafeLazy { findViewById<ViewT>(idRes) }
}
