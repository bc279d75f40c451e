/*
 * Holds the content text view of an article's expanded row, looked up once when the holder is
 * created.
 */
package com.veltevik.offlinepay.holderset

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.veltevik.R

class ChildHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
    val content = itemView.findViewById<TextView>(R.id.content)
}
