/*
 * Lists subscription groups where the checked state lives on the shared group objects, not in the
 * holders. Tapping a row calls setGroupNum, which marks each group whose no matches and rebinds
 * every row, and then informs the outer listener. Checked rows show bold and flat; the others show
 * normal weight at 2dp elevation.
 */
package com.veltevik.subscription.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.veltevik.R
import com.veltevik.subscription.item.ViewTypeItem
import com.veltevik.tmoncommon.util.DIPManager
import kotlin.properties.Delegates

class SubscriptionGroupAdapter(private val groups: List<ViewTypeItem.Group>,
                               private val groupClickListener: (ViewTypeItem.Group) -> Unit)
    : RecyclerView.Adapter<SubscriptionGroupAdapter.GroupListViewHolder>() {

    /**
     * This delegate throws if read before its first assignment. Only updateCheckedState reads it,
     * and it runs after the value is set.
     */
    private var selectGroupNum: Long by Delegates.notNull()

    fun setGroupNum(num: Long) {
        this.selectGroupNum = num
        updateCheckedState()
        // All rows are rebound because the previously checked row must also lose its bold style
        // and regain its elevation.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return groups.size
    }

    override fun onBindViewHolder(holder: GroupListViewHolder, position: Int) {
        holder.bind(groups[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupListViewHolder {
        return GroupListViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.item_subscription_group_list, parent, false))
    }

    private fun updateCheckedState() {
        // Every group with a matching no is checked; if none match, all groups end up unchecked.
        groups.forEach { group -> group.isChecked = group.no == selectGroupNum }
    }

    inner class GroupListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private fun onGroupClick(group: ViewTypeItem.Group, view: View) {
            setGroupNum(group.no)
            groupClickListener(group)
        }

        fun bind(group: ViewTypeItem.Group) {
            itemView.findViewById<TextView>(R.id.tv_subscription_group_name)
                .run {
                    text = group.groupName
                    isSelected = group.isChecked
                    // Elevation is converted from 2dp to pixels for the current display density.
                    elevation = if (!group.isChecked) DIPManager.dp2px(itemView.context, 2f).toFloat() else 0f
                    setTypeface(null, if (group.isChecked) Typeface.BOLD else Typeface.NORMAL)
                    setOnClickListener { onGroupClick(group, it) }
                }
        }
    }
}
