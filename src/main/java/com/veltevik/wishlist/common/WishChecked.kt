package com.veltevik.wishlist.common

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.veltevik.R

/**
 * The wish state a row shows: whether the heart (R.id.wishToggle) in the holder's view is
 * selected, or null when the row has no heart. Callers log the opposite state as the click's
 * new wish status.
 */
fun RecyclerView.ViewHolder.isWishChecked(holder: RecyclerView.ViewHolder = this): Boolean? =
    holder.itemView.findViewById<View>(R.id.wishToggle)?.isSelected
