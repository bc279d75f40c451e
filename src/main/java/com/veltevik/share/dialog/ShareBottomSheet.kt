/*
 * A vertical layout holding a close button over a five-column grid of share targets. The inner
 * adapter reads shareItems directly, so assigning that list and notifying the adapter is how the
 * grid refreshes. Clicks on the close button and on each cell go to the single EventListener given
 * to setEventListener.
 */
package com.veltevik.share.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veltevik.databinding.ItemShareBinding
import com.veltevik.databinding.ShareBottomSheetBinding
import com.veltevik.share.ShareType

/**
 * Bottom sheet of ShareDialog: a close button over a grid of share targets.
 */
class ShareBottomSheet @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface EventListener {
        fun onShare(shareType: ShareType?)
        fun onClickClose()
    }

    private val binding: ShareBottomSheetBinding
    private var eventListener: EventListener? = null

    /**
     * Only assigning a new list redraws the grid; it redraws every cell.
     */
    var shareItems: List<ShareDialogItem> = emptyList()
        set(value) {
            field = value
            binding.shareList.adapter?.notifyDataSetChanged()
        }

    init {
        orientation = VERTICAL
        // Inflating with this view as the parent attaches the layout to it before the listeners
        // and the grid are set up.
        binding = ShareBottomSheetBinding.inflate(LayoutInflater.from(context), this)
        binding.shareClose.setOnClickListener { eventListener?.onClickClose() }
        // Five cells per row, so a sixth target starts a second row.
        binding.shareList.layoutManager = GridLayoutManager(context, 5)
        binding.shareList.adapter = ShareAdapter()
    }

    fun setEventListener(listener: EventListener?) {
        eventListener = listener
    }

    private inner class ShareViewHolder(val itemBinding: ItemShareBinding) : RecyclerView.ViewHolder(itemBinding.root)

    private inner class ShareAdapter : RecyclerView.Adapter<ShareViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ShareViewHolder(ItemShareBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = shareItems.size

        override fun onBindViewHolder(holder: ShareViewHolder, position: Int) {
            val item = shareItems[position]
            holder.itemBinding.shareIcon.setImageResource(item.iconResId)
            holder.itemBinding.shareName.text = item.shareName
            // The listener is read at click time, not at bind, so one set later still gets clicks
            // from cells already shown.
            holder.itemView.setOnClickListener { eventListener?.onShare(item.shareType) }
        }
    }
}
