/*
 * Binds a feed row with a row of keywords above a list of VOD items for one chosen keyword. onBind
 * rebuilds keywordList and recommendItemMap from the item's curations, shuffles the keywords,
 * stores the first one in focusKeyword and shows that keyword's VOD list. updateVodAdapter swaps
 * the VOD list to another keyword's items, and updatekeywordAdapter clears the clicked state on
 * every other visible keyword cell. focusKeyword lives in the companion object, so all instances
 * of this holder share one value.
 */
package com.veltevik.live.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import com.veltevik.R
import com.veltevik.live.adapter.TvonFeedAdapter
import com.veltevik.live.adapter.TvonFeedKeywordAdapter
import com.veltevik.live.adapter.TvonFeedRecommendItemAdapter
import com.veltevik.live.data.model.api.VodContent
import com.veltevik.live.feed.TvonFeedAdapterItem
import com.veltevik.live.widget.recyclerview2.BaseViewHolder2
import com.veltevik.view.TouchHandleRecyclerView

class TvonFeedRecommendItemViewHolder(parent: ViewGroup , callback: TvonFeedAdapter.Callback?) : BaseViewHolder2<TvonFeedAdapterItem>(LayoutInflater.from(parent.context).inflate(
    R.layout.tvon_feed_recommend_item, parent, false)) {

    var callback : TvonFeedAdapter.Callback?
    val keywordRecyclerView: TouchHandleRecyclerView = itemView.findViewById(R.id.tvon_feed_keyword_recycler_view)
    val vodRecyclerView: TouchHandleRecyclerView = itemView.findViewById(R.id.recycler_view)
    var keywordAdapter: TvonFeedKeywordAdapter? = null
    var vodAdapter: TvonFeedRecommendItemAdapter? = null
    /**
     * Maps each collectionTitle to its vodList; when two curations share a title, the later
     * curation's list replaces the earlier one.
     */
    val recommendItemMap = mutableMapOf<String , List<VodContent>>()
    val keywordList = mutableListOf<String>()

    init{
        this.callback = callback
    }

    fun updateVodAdapter(keyword : String){
        // A keyword absent from recommendItemMap, such as one whose curation had a null vodList,
        // yields a null adapter, which empties the VOD list.
        vodAdapter = recommendItemMap[keyword]?.let { vodList -> TvonFeedRecommendItemAdapter(vodList) }
        vodRecyclerView.adapter = vodAdapter
        vodAdapter?.notifyDataSetChanged()
    }
    fun updatekeywordAdapter(keyword : String){
        keywordAdapter?.let {
            for(position in 0 until it.itemCount){
                // findViewHolderForAdapterPosition returns null for positions that are not
                // currently laid out, so only keyword cells on screen are reset in this loop.
                if(keywordRecyclerView.findViewHolderForAdapterPosition(position) is TvonFeedKeywordAdapter.KeywordItemViewHolder){
                    val itemViewHolder = keywordRecyclerView.findViewHolderForAdapterPosition(position) as? TvonFeedKeywordAdapter.KeywordItemViewHolder
                    val keywordData = itemViewHolder?.keywordData
                    if(keywordData != keyword){
                        itemViewHolder?.isClicked = false
                        itemViewHolder?.updateKeywordUI(itemViewHolder.isClicked)
                    }
                }
            }
            keywordAdapter?.notifyDataSetChanged()
        }

    }

    companion object{
        var focusKeyword : String? = null
    }
    override fun onBind(item: TvonFeedAdapterItem) {
        val data = item as TvonFeedAdapterItem.TvonFeedRecommendItemData
        // Both collections are cleared first because the holder is reused for other items, and
        // keywords from an earlier bind would otherwise remain.
        recommendItemMap.clear()
        keywordList.clear()
        // A curation with a title but no vodList still becomes a keyword, and a duplicate title
        // appears twice in keywordList.
        data.curation?.forEach { curation->
            curation.collectionTitle?.let {
                keywordList.add(it)
            }
            curation.collectionTitle?.let { collectionTitle ->
                curation.vodList?.let {
                    recommendItemMap[collectionTitle] = it
                }
            }
        }
        // Shuffling makes focusKeyword a random keyword on each bind; for keywords [A, B, C] it
        // may become B.
        keywordList.shuffle()
        // This is null when no curation has a collectionTitle, because keywordList is then
        // empty.
        focusKeyword = keywordList.firstOrNull()
        // With no callback, no keyword adapter is made, so the keyword row is left empty.
        keywordAdapter = callback?.let { TvonFeedKeywordAdapter(keywordList, it) }
        keywordRecyclerView.adapter = keywordAdapter
        (keywordRecyclerView.adapter as? TvonFeedKeywordAdapter)?.notifyDataSetChanged()

        vodAdapter = recommendItemMap[focusKeyword]?.let { vodList -> TvonFeedRecommendItemAdapter(vodList) }
        vodRecyclerView.adapter = vodAdapter
        (vodRecyclerView.adapter as? TvonFeedRecommendItemAdapter)?.notifyDataSetChanged()
    }


}
