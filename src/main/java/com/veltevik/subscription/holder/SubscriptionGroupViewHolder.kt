/*
 * Shows a horizontal row of subscription groups from a GroupList item, through an inner adapter
 * whose list is replaced on each bind. The checked flag lives on the group objects themselves. A
 * tap sets it on the tapped group, clears it on the rest, redraws the row and then calls
 * groupClickListener. clearGroupNum clears every flag the same way. Any other item kind binds an
 * empty row.
 */
package com.veltevik.subscription.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veltevik.databinding.ItemSubscriptionGroupBinding
import com.veltevik.databinding.ItemSubscriptionGroupListBinding
import com.veltevik.live.widget.recyclerview2.BaseViewHolder2
import com.veltevik.subscription.item.ViewTypeItem

/**
 * 구독 카테고리(그룹) 가로 목록. A tap checks that group alone and hands it to the listener.
 */
class SubscriptionGroupViewHolder(
    parent: ViewGroup,
    private val groupClickListener: (ViewTypeItem.Group) -> Unit
) : BaseViewHolder2<ViewTypeItem>(
    ItemSubscriptionGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
) {
    /**
     * Binds the view the superclass was given, which is the root inflated in the constructor call.
     */
    private val binding = ItemSubscriptionGroupBinding.bind(itemView)
    private val adapter = GroupAdapter()

    init {
        binding.rvSubscriptionGroupList.layoutManager =
            LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvSubscriptionGroupList.adapter = adapter
    }

    override fun onBind(item: ViewTypeItem) {
        adapter.groups = (item as? ViewTypeItem.GroupList)?.list ?: emptyList()
        adapter.notifyDataSetChanged()
    }

    /** No group stays checked. */
    fun clearGroupNum() {
        adapter.groups.forEach { it.isChecked = false }
        adapter.notifyDataSetChanged()
    }

    private inner class GroupAdapter : RecyclerView.Adapter<GroupAdapter.Holder>() {
        var groups: List<ViewTypeItem.Group> = emptyList()

        inner class Holder(val binding: ItemSubscriptionGroupListBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ItemSubscriptionGroupListBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = groups.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val group = groups[position]
            holder.binding.tvSubscriptionGroupName.text = group.groupName
            holder.binding.tvSubscriptionGroupName.isSelected = group.isChecked
            holder.itemView.setOnClickListener {
                // Compares by identity, so only this exact object is checked even if another group
                // equals it. The flag is set before the listener runs, so the listener sees the
                // new choice.
                groups.forEach { it.isChecked = it === group }
                notifyDataSetChanged()
                groupClickListener(group)
            }
        }
    }
}
