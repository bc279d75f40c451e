/*
 * Shows articles as an expandable RecyclerView list, where a header row shows an article's title
 * and a child row below it shows the article's contents. Tapping a header flips the entry's
 * expanded flag and inserts or removes a child entry right after it in the same list, then tells
 * the adapter what changed. Each entry carries its own viewType, so getItemViewType reads it and
 * onCreateViewHolder picks the header or child layout from it. The expanded flag is what says a
 * child sits at the next index.
 */
package com.veltevik.offlinepay.holderset

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.veltevik.R

/**
 * @constructor
 * items either contains header only or header with its child items
 */
open class ArticleAdapter(private val items: MutableList<StateArticle>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        const val HEADER = 0
        const val CHILD = 1
    }

    /**
     * Returns the same list the adapter mutates, so subclasses and callers see the inserted child
     * entries too.
     */
    val data get() = items

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val article = items[position]
        if (holder is HeaderHolder) {
            holder.title.text = article.article.title
            holder.container.setOnClickListener { onHeaderClick(holder, article) }
            holder.expand.setImageResource(if (article.expanded) R.drawable.icon_article_item_arrow_rev else R.drawable.icon_article_item_arrow)
        } else if (holder is ChildHolder) {
            holder.content.text = article.article.contents
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            HEADER -> HeaderHolder(inflater.inflate(R.layout.offline_pay_article_item, parent, false))
            CHILD -> ChildHolder(inflater.inflate(R.layout.offline_pay_article_subitem, parent, false))
            else -> throw IllegalStateException("viewType should be HEADER or CHILD")
        }
    }

    /**
     * Relies on an expanded header's child sitting directly after it: expanding inserts at
     * position + 1 and collapsing removes whatever is there. For example, a header at 3 gets its
     * child at 4 and every later entry shifts down by one.
     */
    open fun onHeaderClick(holder: HeaderHolder, item: StateArticle) {
        item.expanded = !item.expanded

        // The position is looked up at click time, because earlier inserts or removals may have
        // moved the header since it was bound.
        val position = items.indexOf(item)

        if (item.expanded) {
            items.add(position + 1, StateArticle(item.article, viewType = CHILD))
            notifyItemInserted(position + 1)
        } else {
            items.removeAt(position + 1)
            notifyItemRemoved(position + 1)
        }

        // Rebinds the header so its arrow icon follows the new expanded state.
        notifyItemChanged(position)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }
}
