/*
 * Adds an optional trailing "more" row to the expandable article list, with its own header and
 * child layouts and arrow icons. When footerVisibility is true, the count is one more than the
 * data size and any position at or past the data size reports FOOTER. The view for that row calls
 * onMoreClick when its moreLayout is tapped.
 */
package com.veltevik.offlinepay.holderset

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.veltevik.R
import com.veltevik.offlinepay.activity.ArticleActivity

class ArticleListAdapter(val articleType: ArticleActivity.ArticleType,
                         data: MutableList<StateArticle>,
                         val onMoreClick: () -> Unit): ArticleAdapter(data) {
    companion object {
        const val FOOTER = 2
    }

    var footerVisibility = false

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The footer row has no entry in data, so binding it would index past the list. With 5
        // articles and the footer shown, the count is 6 and position 5 is skipped here.
        if (footerVisibility && (data.size <= position)) {
            // do nothing
        } else {
            super.onBindViewHolder(holder, position)
            holder.apply {
                if (this is HeaderHolder) {
                    // Replaces the arrow image the base bind just set with this list's own pair of
                    // icons.
                    this.expand.setImageResource(if (data[position].expanded) R.drawable.icon_arrow_2_rev else R.drawable.icon_arrow_2)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            HEADER -> HeaderHolder(inflater.inflate(R.layout.offline_pay_article_list_item, parent, false))
            CHILD -> ChildHolder(inflater.inflate(R.layout.offline_pay_article_list_subitem, parent, false))
            FOOTER -> {
                val more = inflater.inflate(R.layout.offline_pay_article_list_more, parent, false)
                // The listener is attached once, at creation, since the footer carries no
                // per-position data.
                more.findViewById<View>(R.id.moreLayout).setOnClickListener { onMoreClick() }
                FooterHolder(more)
            }

            else -> throw IllegalStateException("viewType should be HEADER, CHILD or FOOTER")
        }
    }

    override fun getItemCount() = data.size + if (footerVisibility) 1 else 0

    override fun getItemViewType(position: Int): Int {
        return if (position >= data.size) {
            FOOTER
        } else {
            super.getItemViewType(position)
        }
    }
}
