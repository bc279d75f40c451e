/*
 * Bare view holder that only wraps its item view and binds no data.
 */
package com.veltevik.home.recommend.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class MoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
