/*
 * Shows one home-list row with a short list of articles, a title chosen by article type, and a
 * button that opens the full article screen for that type. setData reads an
 * OfflinePayHomeArticleParam from the item and uses it to fill the inner list, the title and the
 * button's target. Creator inflates the layout and wraps it in the holder.
 */
package com.veltevik.offlinepay.holderset

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.chat.utils.DividerItemDecoration
import com.veltevik.databinding.OfflinePayArticleHolderBinding
import com.veltevik.offlinepay.activity.ArticleActivity
import com.veltevik.offlinepay.data.Article

class OfflinePayHomeArticleHolder(val binding: OfflinePayArticleHolderBinding): ItemViewHolder(binding) {
    override fun setData(item: Item<*>) {
        // Items whose data is not this param type are ignored, so the view keeps whatever it
        // showed before.
        val param = (item.data as? OfflinePayHomeArticleParam) ?: return

        val recyclerView = binding.recyclerView
        val dividerItemDecoration = DividerItemDecoration(itemView.context, R.drawable.offline_pay_home_article_divider)

        // A new adapter is built on every bind, and each article is wrapped in StateArticle with
        // false as its second value.
        recyclerView.adapter = ArticleAdapter(param.data.map { StateArticle(it, false) }.toMutableList())
        // Holders are recycled, so this count check stops repeated binds from stacking a second
        // divider.
        if (recyclerView.itemDecorationCount == 0) recyclerView.addItemDecoration(dividerItemDecoration)

        // Types other than NOTICE and FAQ leave the title text untouched.
        when(param.articleType){
            ArticleActivity.ArticleType.NOTICE ->
                binding.title.text = itemView.resources.getString(R.string.offline_pay_home_notice_title)

            ArticleActivity.ArticleType.FAQ ->
                binding.title.text = itemView.resources.getString(R.string.offline_pay_home_faq_title)

            else -> {}
        }

        binding.articleAll.setOnClickListener {
            val intent = Intent(itemView.context, ArticleActivity::class.java)
            // The type is passed by its enum name, so the receiver must turn the string back into
            // an ArticleType.
            intent.putExtra("com.veltevik.EXTRA_ARTICLE_TYPE", param.articleType.name)
            itemView.context.startActivity(intent)
        }

    }

    class Creator: HolderCreator{
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            val binding = OfflinePayArticleHolderBinding.inflate(inflater, parent, false)
            return OfflinePayHomeArticleHolder(binding)
        }

    }

    /**
     * articleType picks the title and is forwarded to ArticleActivity, while data fills the inner
     * list.
     */
    data class OfflinePayHomeArticleParam(val articleType:ArticleActivity.ArticleType, val data: List<Article>)
}
