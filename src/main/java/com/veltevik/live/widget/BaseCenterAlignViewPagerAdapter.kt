package com.veltevik.live.widget

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * A pager adapter of view holders for CenterAlignViewPager: one item, one page of the full width;
 * several, pages of pageWidthWhenMultipleItem (a share of the pager's width).
 */
abstract class BaseCenterAlignViewPagerAdapter<T> : PagerAdapter() {

    abstract class ViewHolder<T>(val itemView: View) {
        var item: T? = null
            private set

        fun bind(item: T) {
            this.item = item
            onBind(item)
        }

        abstract fun onBind(item: T)
    }

    private val items = mutableListOf<T>()
    var pageWidthWhenMultipleItem = 1f

    abstract fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<T>

    fun setItems(items: List<T>) {
        this.items.clear()
        this.items.addAll(items)
    }

    fun setPageWithWhenMultiItem(pageWidth: Float) {
        pageWidthWhenMultipleItem = pageWidth
    }

    fun getItem(position: Int): T = items[position]

    override fun getCount(): Int = items.size

    override fun getPageWidth(position: Int): Float = if (count > 1) pageWidthWhenMultipleItem else 1f

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val holder = onCreateViewHolder(container, position)
        holder.bind(items[position])
        container.addView(holder.itemView)
        return holder
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView((`object` as ViewHolder<*>).itemView)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean = (`object` as ViewHolder<*>).itemView === view

    /** Pages are rebuilt on notifyDataSetChanged, so a changed list shows at once. */
    override fun getItemPosition(`object`: Any): Int = POSITION_NONE
}
