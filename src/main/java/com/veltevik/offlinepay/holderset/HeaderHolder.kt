/*
 * Caches the clickable container, title text and expand arrow of an article header row, each
 * looked up by id once per created holder.
 */
package com.veltevik.offlinepay.holderset

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.veltevik.R

class HeaderHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
    val container = itemView.findViewById<View>(R.id.container)
    val title = itemView.findViewById<TextView>(R.id.title)
    val expand = itemView.findViewById<ImageView>(R.id.expand)
}
