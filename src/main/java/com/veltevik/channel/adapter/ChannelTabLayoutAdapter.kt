/*
 * Draws a row of tab headers for a ViewPager2 and moves the pager when a header is tapped. The tab
 * count follows the pager's own adapter, and each header gets an equal share of the parent's
 * width. bind styles each header from isDarkMode and marks it selected when its position equals
 * currentTab. The param callback lets the caller fill in each header's title text.
 */
package com.veltevik.channel.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.veltevik.R
import com.veltevik.channel.activity.ChannelActivity
import com.veltevik.channel.holder.ChannelTabViewHolder
import com.veltevik.databinding.ChannelTabItemBinding

class ChannelTabLayoutAdapter(
    val viewPager: ViewPager2,
    var isDarkMode: Boolean,
    val param: (title: TextView, position: Int) -> Unit
) : RecyclerView.Adapter<ChannelTabViewHolder>() {
    /**
     * This is read only in onBindViewHolder, so a change shows on a header only when that position
     * is bound again.
     */
    var currentTab = 0

    override fun onBindViewHolder(holder: ChannelTabViewHolder, position: Int) {
        val (textColor, indicatorColor) = when (isDarkMode) {
            true -> {
                R.color.channel_tab_text_black_selector to R.color.ux_std_tmon_sub_black_02
            }

            false -> {
                R.color.channel_tab_text_white_selector to R.color.ux_std_tmon_sub_white_01
            }
        }
        holder.binding.title.setTextColor(
            ResourcesCompat.getColorStateList(
                holder.itemView.context.resources,
                textColor,
                null
            )
        )
        holder.binding.indicator.setBackgroundResource(indicatorColor)

        val selected = currentTab == position
        holder.binding.root.isSelected = selected
        holder.binding.title.setTypeface(null, if (selected) Typeface.BOLD else Typeface.NORMAL)

        param(holder.binding.title, position)

        holder.itemView.setOnClickListener {
            // Mark the page change as click-driven while switching tabs
            (holder.itemView.context as? ChannelActivity)?.isSelectByClick = true
            // smoothScroll is false, so the pager jumps straight to the tapped page, and the flag
            // is reset as soon as the call returns.
            viewPager.setCurrentItem(position, false)
            (holder.itemView.context as? ChannelActivity)?.isSelectByClick = false
        }

        // Unselected headers get normal text and an INVISIBLE indicator, which still keeps its
        // layout space, unlike GONE.
        holder.binding.indicator.visibility = if (selected) View.VISIBLE else View.INVISIBLE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelTabViewHolder {
        // This uses integer division. For example, a 1080 px parent with 5 tabs gives 216 px per
        // header, and any remainder is left unused.
        val measuredWidth = parent.measuredWidth / itemCount
        val inflater = LayoutInflater.from(parent.context)
        val binding = ChannelTabItemBinding.inflate(inflater, parent, false)
        binding.root.layoutParams.width = measuredWidth
        return ChannelTabViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return viewPager.adapter?.itemCount ?: 0
    }
}
