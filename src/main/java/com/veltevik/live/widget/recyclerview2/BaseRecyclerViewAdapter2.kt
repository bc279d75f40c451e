package com.veltevik.live.widget.recyclerview2

import androidx.recyclerview.widget.RecyclerView

/**
 * A list of typed rows. The add and remove calls change the rows only: the caller notifies the
 * range it changed. setItemList, updateItem and removeAll notify themselves.
 */
abstract class BaseRecyclerViewAdapter2<T> : RecyclerView.Adapter<BaseViewHolder2<T>>() {

    private val itemList = mutableListOf<BaseItem2<T>>()

    val rawItems: List<BaseItem2<T>>
        get() = itemList

    fun map(item: T, viewType: Int = 0): BaseItem2<T> = BaseItem2(item, viewType)

    @JvmName("mapItem")
    fun T.map(viewType: Int = 0): BaseItem2<T> = BaseItem2(this, viewType)

    fun setItemList(items: List<BaseItem2<T>>) {
        itemList.clear()
        itemList.addAll(items)
        notifyDataSetChanged()
    }

    fun addItemList(items: List<BaseItem2<T>>) {
        itemList.addAll(items)
    }

    /** Replaces the rows with these data, each of view type 0; a null list leaves no rows. */
    fun setDataList(items: List<T>?) {
        itemList.clear()
        items?.let { addDataList(it) }
    }

    fun addData(data: T, viewType: Int = 0) {
        itemList.add(BaseItem2(data, viewType))
    }

    /** Adds these data as rows of view type 0. */
    fun addDataList(items: List<T>) {
        items.forEach { itemList.add(BaseItem2(it)) }
    }

    fun addItem(item: BaseItem2<T>) {
        itemList.add(item)
    }

    fun updateItem(item: BaseItem2<T>, position: Int) {
        itemList[position] = item
        notifyItemChanged(position)
    }

    fun removeItems(predicate: (T) -> Boolean) {
        itemList.removeAll { predicate(it.data) }
    }

    /** Removes the rows from start up to, not including, end. */
    fun removeItemRange(start: Int, end: Int) {
        itemList.subList(start, end).clear()
    }

    /** The data of the first item of the given view type, or null when there is none. */
    fun getData(viewType: Int): T? = itemList.firstOrNull { it.viewType == viewType }?.data

    fun removeAll() {
        itemList.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = itemList.size

    override fun getItemViewType(position: Int): Int = itemList[position].viewType

    override fun onBindViewHolder(holder: BaseViewHolder2<T>, position: Int) {
        holder.bind(itemList[position].data)
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder2<T>) {
        holder.onAttachedToWindow()
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder2<T>) {
        holder.onDetachedFromWindow()
    }

    override fun onViewRecycled(holder: BaseViewHolder2<T>) {
        holder.onRecycled()
    }
}
