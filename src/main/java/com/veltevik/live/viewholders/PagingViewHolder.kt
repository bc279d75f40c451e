/*
 * Shows a progress row for paging. The spinner is tinted once at creation, and binding changes
 * nothing.
 */
package com.veltevik.live.viewholders

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import com.veltevik.R
import com.veltevik.live.profile.AdapterItem
import com.veltevik.live.widget.recyclerview2.BaseViewHolder2

class PagingViewHolder(parent: ViewGroup) : BaseViewHolder2<AdapterItem>(
    LayoutInflater.from(parent.context).inflate(
        R.layout.item_paging, parent, false
    )
) {
    private val loadingProgress = itemView.findViewById<ProgressBar>(R.id.loading_progress)
    init {
        // Tints the indeterminate drawable with a color resource in SRC_ATOP mode, which keeps the
        // drawable's alpha and replaces its color.
        loadingProgress.indeterminateDrawable.setColorFilter(ContextCompat.getColor(parent.context, R.color.tmon_orange), PorterDuff.Mode.SRC_ATOP)
    }

    /**
     * Empty because no item data affects this row.
     */
    override fun onBind(item: AdapterItem) {
    }
}
