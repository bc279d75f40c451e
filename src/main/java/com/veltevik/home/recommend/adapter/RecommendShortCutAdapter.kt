/*
 * Shows the shortcuts in a RecyclerView. setShortcuts copies the items in, and onBindViewHolder
 * draws the items that are RecommendTabBaseData, using the title and image of their BannerData.
 * Each tap calls the listener with the tapped position and the LiveAlarms stored by onLiveAlarms.
 */
package com.veltevik.home.recommend.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.veltevik.api.recommend.data.RecommendTabBaseData
import com.veltevik.databinding.RtShortcutItemHolderBinding
import com.veltevik.live.data.model.api.LiveAlarms
import com.veltevik.type.todaypicks.BannerData

/**
 * The today feed's shortcuts: an icon and a name each; a tap goes to the listener with the live
 * alarms last handed in (the live shortcut lands on them).
 */
class RecommendShortCutAdapter(private val listener: ShortCutClickListener) :
    RecyclerView.Adapter<RecommendShortCutAdapter.ShortCutViewHolder>() {

    interface ShortCutClickListener {
        fun onItemClick(v: View, position: Int, liveAlarms: LiveAlarms?)
    }

    private val shortcuts = ArrayList<Any>()
    private var liveAlarms: LiveAlarms? = null

    fun setShortcuts(items: List<Any>, isRefresh: Boolean) {
        // The copy and full rebind happen when isRefresh is set or when the new list differs
        // element by element from the held one. An equal list without refresh leaves the views as
        // they are.
        if (isRefresh || shortcuts != items) {
            shortcuts.clear()
            shortcuts.addAll(items)
            notifyDataSetChanged()
        }
    }

    fun onLiveAlarms(liveAlarms: LiveAlarms?) {
        this.liveAlarms = liveAlarms
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShortCutViewHolder =
        ShortCutViewHolder(RtShortcutItemHolderBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ShortCutViewHolder, position: Int) {
        val data = shortcuts[position] as? RecommendTabBaseData ?: return
        val banner = BannerData(data)
        holder.binding.textview.text = banner.title
        Glide.with(holder.binding.imageview).load(banner.image).into(holder.binding.imageview)
        holder.itemView.contentDescription = banner.title
        // Both adapterPosition and liveAlarms are read when the tap happens. The position is
        // therefore current even after items move, and the most recent onLiveAlarms value is sent.
        holder.itemView.setOnClickListener { v -> listener.onItemClick(v, holder.adapterPosition, liveAlarms) }
    }

    override fun getItemCount(): Int = shortcuts.size

    class ShortCutViewHolder(val binding: RtShortcutItemHolderBinding) : RecyclerView.ViewHolder(binding.root)
}
