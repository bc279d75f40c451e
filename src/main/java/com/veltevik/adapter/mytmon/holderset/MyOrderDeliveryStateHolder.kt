/*
 * Shows five delivery-step counts in a one-row grid, plus ticket and claim counts, and each of
 * them opens a menu page in the web view with a tracked area label. The step adapter owns a
 * fixed-size count array that setData replaces from the delivery payload. The step names come from
 * a string array indexed by position. The ticket and claim buttons are wired once in init, and
 * every step opens the same purchase list.
 */
package com.veltevik.adapter.mytmon.holderset

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.databinding.MytmonOrderDeliveryStateBinding
import com.veltevik.databinding.MytmonOrderDeliveryStateInnerItemBinding
import com.veltevik.mytmon.data.MyTmonDeliveryData
import com.veltevik.mytmon.data.Resource
import com.veltevik.mytmon.data.Status
import com.veltevik.mytmon.type.MyTmonMenuType
import com.veltevik.util.MyTmonUrlUtil

/**
 * The member's orders by delivery step (paid, preparing, shipping, delivered, done), the tickets
 * still to use and the cancels/returns under way; each opens its list.
 */
class MyOrderDeliveryStateHolder(val binding: MytmonOrderDeliveryStateBinding) : MyTmonViewHolder(binding) {

    class Params {
        var resource: Resource<*>? = null
            private set

        fun setRes(res: Resource<*>) {
            resource = res
        }
    }

    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder =
            MyOrderDeliveryStateHolder(MytmonOrderDeliveryStateBinding.inflate(inflater, parent, false))
    }

    private val adapter = StepAdapter()

    init {
        // STEP_COUNT is both the span count and the adapter's item count, so the five steps share
        // one row.
        binding.rvDelivery.layoutManager = GridLayoutManager(itemView.context, STEP_COUNT)
        binding.rvDelivery.adapter = adapter
        binding.btnAvailableTicket.setOnClickListener { openMenu(MyTmonMenuType.MENU_TICKET_LIST, R.string.mytmon_ticket_list, "마이티몬_티켓") }
        binding.btnClaimHistory.setOnClickListener { openMenu(MyTmonMenuType.MENU_CANCEL_LIST, R.string.mytmon_claim_list, "마이티몬_취소반품") }
    }

    companion object {
        /**
         * Matches the five fields copied in setData; R.array.mytmon_delivery_steps needs at least
         * this many entries, since onBindViewHolder indexes it by position.
         */
        const val STEP_COUNT = 5
    }

    private fun openMenu(menu: MyTmonMenuType, titleRes: Int, area: String) {
        openMyTmonWebView(MyTmonUrlUtil.makeUrl(menu.type), hashMapOf<String, Any>("title" to itemView.context.getString(titleRes)))
        taEventTracking(area)
    }

    override fun setData(item: Item<out Any>) {
        val res = (item.data as? Params)?.resource ?: return
        // Data is read only on success; any other status is handled like a missing payload.
        val data = if (res.status == Status.SUCCESS) res.data as? MyTmonDeliveryData else null
        val count = data?.deliveryStatusCount
        // Without counts every step shows 0; with them D1 to D5 fill the steps in order, e.g. D3
        // shows under the third step.
        adapter.counts = if (count == null) IntArray(STEP_COUNT) else intArrayOf(count.D1, count.D2, count.D3, count.D4, count.D5)
        adapter.notifyDataSetChanged()
        binding.labelDescription.text = count?.notice
        // The notice line is hidden when it is null or empty.
        binding.labelDescription.visibility = if (count?.notice.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Missing data shows 0 for tickets and claims rather than leaving old numbers.
        binding.tvAvailableTicketCount.text = (data?.ticketCount ?: 0).toString()
        binding.tvClaimCount.text = (data?.claimCount ?: 0).toString()
    }

    inner class StepAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var counts = IntArray(STEP_COUNT)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val itemBinding = MytmonOrderDeliveryStateInnerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return object : RecyclerView.ViewHolder(itemBinding.root) {}.also { it.itemView.tag = itemBinding }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val itemBinding = holder.itemView.tag as MytmonOrderDeliveryStateInnerItemBinding
            itemBinding.tvDeliveryState.text = holder.itemView.resources.getStringArray(R.array.mytmon_delivery_steps)[position]
            itemBinding.tvDeliveryCount.text = counts[position].toString()
            // The arrow after a step is hidden only on the last step, at index 4.
            itemBinding.arrow.visibility = if (position == STEP_COUNT - 1) View.GONE else View.VISIBLE
            holder.itemView.setOnClickListener { openMenu(MyTmonMenuType.MENU_BUY_LIST, R.string.mytmon_purchase_list, "마이티몬_배송단계") }
        }

        override fun getItemCount(): Int = STEP_COUNT
    }
}
