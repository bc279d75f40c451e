/*
 * Builds a list row that shows the user's subscription count and opens
 * `MytmonSubscriptionActivity` when the row is tapped. `setData` reads the count from a `Params`
 * carried in the item. The count is shown only when the resource status is `SUCCESS`, and the
 * label is empty in every other case.
 */
package com.veltevik.adapter.mytmon.holderset

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.databinding.MytmonSubsShortcutBinding
import com.veltevik.mytmon.data.MyTmonSubscriptionCountData
import com.veltevik.mytmon.data.Resource
import com.veltevik.mytmon.data.Status
import com.veltevik.mytmon.subscription.MytmonSubscriptionActivity

class MySubsShortcutHolder(var binding: MytmonSubsShortcutBinding) :
        MyTmonViewHolder(binding), View.OnClickListener {
    /**
     * Payload placed in `Item.data`. `res` must be set before the item is bound.
     */
    class Params {
        var res: Resource<MyTmonSubscriptionCountData>? = null
    }

    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            val holder = MytmonSubsShortcutBinding.inflate(inflater, parent, false)
            return MySubsShortcutHolder(holder)
        }
    }

    init {
        // The whole row is the touch target, not a single button.
        binding.root.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        v ?: return
        val context = v.context
        context?.let {
            val intent = Intent(it, MytmonSubscriptionActivity::class.java)
            it.startActivity(intent)
        }
    }

    override fun setData(item: Item<out Any>) {
        // An item whose data is not `Params` is skipped, so the label keeps whatever it showed
        // before.
        val params = item.data as? Params ?: return
        val countText = params.res!!.let{ res ->
            when(res.status) {
                // For example, `SUCCESS` with count 3 gives "3", while `SUCCESS` with null data or
                // a null count gives "".
                Status.SUCCESS -> {
                    res.data?.count?.toString() ?: ""
                }
                else -> ""
            }
        }
        binding.mysubsCountText.text = countText
    }
}
