package com.veltevik.wishlist.common

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.veltevik.R

/**
 * The wish state a row shows: whether the heart (R.id.wishToggle) in the holder's view, or its
 * icon, is selected; null when the row has no heart. Callers log the opposite state as the click's
 * new wish status.
 */
fun RecyclerView.ViewHolder.isWishChecked(holder: RecyclerView.ViewHolder = this): Boolean? {
    val heart = holder.itemView.findViewById<View>(R.id.wishToggle) ?: return null
    if (heart.isSelected) return true
    return heart is ViewGroup && (0 until heart.childCount).any { heart.getChildAt(it).isSelected }
}
