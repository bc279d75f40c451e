/*
 * Shows a mixed list of DeveloperModeData items in a RecyclerView. getItemViewType maps each
 * item's subclass to a code, onCreateViewHolder inflates the binding for that code, and
 * onBindViewHolder casts the item at the position back to the subclass its holder takes. All three
 * methods must keep the same pairing of subclass, code and holder, or the casts in binding fail.
 */
package com.veltevik.setting.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.veltevik.databinding.DeveloperModeItemHeaderBinding
import com.veltevik.databinding.DeveloperModeItemTextBinding
import com.veltevik.databinding.DeveloperModeItemWebViewBinding
import com.veltevik.setting.DeveloperModeViewHolder
import com.veltevik.setting.data.DeveloperModeData

/**
 * 개발자 모드 리스트: 헤더, 텍스트, 웹뷰 테스트 아이템
 */
class DeveloperModeAdapter(private val items: List<DeveloperModeData>) : RecyclerView.Adapter<DeveloperModeViewHolder<*>>() {

    /**
     * The when is exhaustive over the sealed class, so a new subtype will not compile here until
     * it gets a code.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is DeveloperModeData.Header -> 0
        is DeveloperModeData.Text -> 1
        is DeveloperModeData.WebView -> 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeveloperModeViewHolder<*> {
        val inflater = LayoutInflater.from(parent.context)
        // Any code other than 0 or 1 gets the web-view holder.
        return when (viewType) {
            0 -> DeveloperModeViewHolder.HeaderViewHolder(DeveloperModeItemHeaderBinding.inflate(inflater, parent, false))
            1 -> DeveloperModeViewHolder.TextViewHolder(DeveloperModeItemTextBinding.inflate(inflater, parent, false))
            else -> DeveloperModeViewHolder.WebViewHolder(DeveloperModeItemWebViewBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: DeveloperModeViewHolder<*>, position: Int) {
        when (holder) {
            is DeveloperModeViewHolder.HeaderViewHolder -> holder.bind(items[position] as DeveloperModeData.Header)
            is DeveloperModeViewHolder.TextViewHolder -> holder.bind(items[position] as DeveloperModeData.Text)
            is DeveloperModeViewHolder.WebViewHolder -> holder.bind(items[position] as DeveloperModeData.WebView)
        }
    }

    override fun getItemCount(): Int = items.size
}
