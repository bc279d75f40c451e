package com.veltevik.adapter.common

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.veltevik.adapter.common.dataset.ItemDataSet
import com.veltevik.adapter.common.dataset.ItemKinds
import com.veltevik.adapter.common.holderset.ItemViewHolder

/**
 * Adapter of the list screens: each row's kind gives its view type (the kind's code) and the
 * creator of its holder; the holder binds the row's item.
 */
open class HeteroItemListAdapter(@JvmField var dataSet: ItemDataSet) : RecyclerView.Adapter<ItemViewHolder>() {

    /** The kinds seen so far, by code. */
    protected val kinds = SparseArray<ItemKinds.KindCode>()

    override fun getItemCount(): Int = dataSet.size()

    /** Empties the list's items. */
    fun clear() {
        dataSet.clear()
    }

    /** The data of the row at position, or null past the end. */
    fun getItem(position: Int): Any? = dataSet[position]?.data

    override fun getItemViewType(position: Int): Int {
        val kind = dataSet[position]?.kind as? ItemKinds.KindCode
            ?: return dataSet.getTypeByPosition(position)
        kinds.put(kind.code, kind)
        return kind.code
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val creator = kinds.get(viewType)?.holderCreator
            ?: throw IllegalStateException("No holder creator for view type $viewType")
        return creator.newInstance(LayoutInflater.from(parent.context), parent)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        dataSet[position]?.let { holder.setData(it) }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            dataSet[position]?.let { holder.setDataPayload(it, payloads) }
        }
    }

    override fun onViewAttachedToWindow(holder: ItemViewHolder) {
        holder.onAttached()
    }

    override fun onViewDetachedFromWindow(holder: ItemViewHolder) {
        holder.onDetached()
    }

    override fun onViewRecycled(holder: ItemViewHolder) {
        holder.onViewRecycled()
    }
}
