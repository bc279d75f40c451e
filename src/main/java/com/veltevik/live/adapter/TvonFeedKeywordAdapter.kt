/*
 * Shows recommended keywords as tappable chips and keeps one keyword highlighted. The highlighted
 * keyword is held in TvonFeedRecommendItemViewHolder.focusKeyword, which every holder reads.
 * setData compares each bound keyword with it to choose colours. A tap stores the new keyword
 * there, asks the callback to reload the VOD list for it and logs the click.
 */
package com.veltevik.live.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.veltevik.R
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.live.viewholders.TvonFeedRecommendItemViewHolder

class TvonFeedKeywordAdapter(
    var  data: List<String>,
    var  callback: TvonFeedAdapter.Callback
) : RecyclerView.Adapter<TvonFeedKeywordAdapter.KeywordItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KeywordItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val inflateView = inflater.inflate(R.layout.tvon_feed_recommend_item_keyword_holder_item, parent, false)
        return KeywordItemViewHolder(inflateView)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: KeywordItemViewHolder, position: Int) {
        val data = data[position]
        holder.setData(data, callback)
    }

    class KeywordItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val keywordText: TextView = itemView.findViewById(R.id.keyword )
        var keywordData: String? = null

        var isClicked = false

        fun setData(data: String, callback: TvonFeedAdapter.Callback) {

            // With focus "A", the "A" chip is marked clicked and the "B" chip is not; when
            // focusKeyword is null neither branch runs, so isClicked keeps the value this recycled
            // holder had for its previous keyword.
            val focusKeyword = TvonFeedRecommendItemViewHolder.focusKeyword
            if(focusKeyword != null && focusKeyword == data) {
                isClicked = true
            } else if(focusKeyword != null && focusKeyword != data) {
                isClicked = false
            }

            updateKeywordUI(isClicked)

            keywordData = data
            keywordText.text = data

            keywordText.setOnClickListener {
                //키워드 클릭시, 포커스를 줌
                TvonFeedRecommendItemViewHolder.focusKeyword = data
                // Only this chip is switched on, and chips already on screen keep their old
                // colours until they are bound again.
                if(!isClicked) {
                    isClicked = !isClicked
                    updateKeywordUI(isClicked)
                }
                // The reload request and the log are sent on every tap, even when the chip was
                // already focused.
                callback.updateVodRecyclerView(data) //keyword
                //키워드 클릭하는 순간 로그 추가
                TmonAnalystHelper.tracking(TmonAnalystEventObject()
                    .setEvent("click")
                    .setEventType("button")
                    .setArea("tvon피드_이슈키워드_키워드")
                    .setOrd(absoluteAdapterPosition+1)
                    .addEventDimension("Title", data)
                )
            }
        }

        /**
         * White text on orange marks the focused keyword, and black text on gray marks the others.
         */
        fun updateKeywordUI(isClicked: Boolean) {
            if(isClicked) {
                keywordText.setTextColor(Color.parseColor("#FFFFFF"))
                keywordText.setBackgroundResource(com.veltevik.R.drawable.orange_rect_solid_radius_18)
            } else {
                keywordText.setTextColor(Color.parseColor("#000000"))
                keywordText.setBackgroundResource(com.veltevik.R.drawable.gray_rect_solid_radius_18)
            }
        }
    }
}
