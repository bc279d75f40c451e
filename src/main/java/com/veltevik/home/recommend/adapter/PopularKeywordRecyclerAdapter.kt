/*
 * Shows a two-column list of exactly ten popular search keywords, reordered so that a row-by-row
 * grid reads down each column. arrangeItems interleaves the first five and last five entries of
 * the incoming data. Each holder then reads a rank or computes one from its slot, colors it, shows
 * a change icon and sets a spoken description through AccessibilityHelper. A tap posts a search
 * event to the bus when the landing is a search and the host is MainActivity; other landings go to
 * HomeLandingUtil. In most paths the tap is also recorded with TmonAnalystHelper.
 */
package com.veltevik.home.recommend.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.veltevik.R
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.api.recommend.data.RecommendTabBaseData
import com.veltevik.busevent.BusEventProvider
import com.veltevik.busevent.event.user.UserEvent
import com.veltevik.busevent.event.user.UserEventCode
import com.veltevik.home.recommend.HomeLandingUtil
import com.veltevik.home.recommend.LandingType
import com.veltevik.main.MainActivity
import com.veltevik.tmoncommon.Tmon
import com.veltevik.util.AccessibilityHelper
import com.veltevik.view.AsyncImageView
import java.io.StringWriter
import org.json.JSONObject

/**
 * 실시간인기검색어
 */
class PopularKeywordRecyclerAdapter(items:List<RecommendTabBaseData>?) : RecyclerView.Adapter<PopularKeywordRecyclerAdapter.KeywordItemHolder>() {
    companion object {
        /**
         * Exposed to Java callers as a plain static field. arrangeItems and computeRank both
         * assume exactly this many slots, so changing it changes the interleave and the rank math
         * together.
         */
        @JvmField
        val ITEM_SIZE = 10
    }
    /**
     * Holds the reordered list, not the input order. It is empty whenever fewer than ITEM_SIZE
     * entries were supplied, and the list then shows nothing.
     */
    var items: List<RecommendTabBaseData?> = arrangeItems(items)

    inner class KeywordItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView), AccessibilityHelper.AccessibilitySupport {
        val rankView: TextView = itemView.findViewById(R.id.textViewRank)
        val titleView: TextView  = itemView.findViewById(R.id.textViewTitle)
        val stateImage: AsyncImageView = itemView.findViewById(R.id.imageViewState)

        var data: RecommendTabBaseData? = null

        // Rank last shown by this holder, taken from the server value or from computeRank.
        var rank = 0
        init {
            itemView.setOnClickListener {
                onItemClick(this, itemView, it)
            }
        }

        private fun onItemClick(holder: KeywordItemHolder, itemView: View, view: View) {
            // A holder that has never been bound ignores taps.
            val item = holder.data ?: return
            // With no landing type the tap does nothing, and no click is tracked.
            if (!TextUtils.isEmpty(item.landingType)) {
                // 검색 랜딩은 MainActivity에 검색 이벤트로 전달한다
                if (LandingType.create(item.landingType) == LandingType.SEARCH) {
                    val info = item.landingInfo
                    // Outside MainActivity a search landing posts no event, but the click is still
                    // tracked below.
                    if (itemView.context is MainActivity) {
                        // A missing landingInfo or a non-String target returns early, and that
                        // early return also skips the tracking call.
                        info ?: return
                        if (info["target"] !is String) return

                        val jsonStr = info["target"] as String
                        if (!TextUtils.isEmpty(jsonStr)) {
                            var jsonBody: String? = null

                            // jsonBody stays null when the entry is absent or is not a Map,
                            // because the cast throws and the catch swallows it. Otherwise the map
                            // is serialized and re-parsed through JSONObject to get its compact
                            // string form.
                            try {
                                val json: Any = info["jsonBody"] as Map<*, *>
                                val sw = StringWriter()
                                Tmon.getJsonMapper().writeValue(sw, json)
                                jsonBody = JSONObject(sw.toString()).toString()
                            } catch (e: java.lang.Exception) {
                            }

                            // The event carries the target string, the optional jsonBody and a
                            // fixed source tag in the last slot.
                            BusEventProvider.getInstance().post(UserEvent(
                                UserEventCode.CLICK_HOME_SEARCH_EDIT.getCode(),
                                arrayOf<Any?>(jsonStr, jsonBody, null, null, "mhht")
                            )
                            )
                        }
                    }
                } else {
                    HomeLandingUtil.moveByLandingType(itemView.context, item, null)
                }
                // Runs after either landing branch. The keyword dimension is the target, or an
                // empty string when the target is not a String.
                TmonAnalystHelper.tracking(
                        TmonAnalystEventObject()
                                .setEvent("click")
                                .setEventType("search")
                                .addEventDimension("keyword", item.landingInfo?.get("target") as? String ?: "")
                                .setArea("실시간인기검색어")
                                .setOrd(item.order)
                )
            }
        }

        fun updateChangeIcon(data:RecommendTabBaseData?) {
            // Clearing first keeps a recycled holder from showing the previous keyword's icon when
            // the new entry has no change value.
            stateImage.setImageDrawable(null)
            if (data == null) return
            if (data.viewInfo?.path("change")?.textValue() == null) return
            // Matching ignores case. Any other value leaves no image.
            if ("UP".equals(data.viewInfo.path("change").textValue(), ignoreCase = true)) {
                stateImage.setImageResource(R.drawable.home_popular_up_img_v43)
            }else if ("DOWN".equals(data.viewInfo.path("change").textValue(), ignoreCase = true)) {
                stateImage.setImageResource(R.drawable.home_popular_down_img_v43)
            }else if ("HOLD".equals(data.viewInfo.path("change").textValue(), ignoreCase = true)) {
                stateImage.setImageResource(R.drawable.home_popular_stay_img_v43)
            }else if ("NEW".equals(data.viewInfo.path("change").textValue(), ignoreCase = true)) {
                stateImage.setImageResource(R.drawable.home_popular_new_img_v43)
            }
        }

        fun setData(data:RecommendTabBaseData?, position:Int) {
            // A null entry leaves the holder's views and data as they were.
            data ?: return
            this.data = data

            // A server-supplied rank wins. Without one the rank follows from the slot, e.g.
            // position 3 gives rank 7.
            rank = data.viewInfo?.get("rank")?.asInt() ?: computeRank(position)
            rankView.text = rank.toString()
            // Ranks 1 to 3 get the highlight color; all other ranks get the standard one.
            rankView.setTextColor(ContextCompat.getColor(itemView.context,
                            if (rank < 4) R.color.ux_std_tmon_main_orange_01 else R.color.ux_std_tmon_sub_black_01))

            val keyword = data.viewInfo?.path("keyword")?.textValue() ?: ""
            titleView.text = keyword

            updateChangeIcon(data)
            AccessibilityHelper.update(this, rank, keyword)
        }

        override fun updateAccessibility(helper: AccessibilityHelper, vararg objs: Any) {
            if (objs.size > 1) {
                // Expects the rank and keyword in the order setData passes them. The rank indexes
                // the string array directly, so rank 1 reads entry 1.
                if (objs[0] is Int && objs[1] is String) {
                    val rank = objs[0] as Int
                    val keyword = objs[1] as String
                    val acc: String = itemView.context
                            .resources
                            .getStringArray(R.array.acces_cardinal_rank)[rank]
                    itemView.contentDescription = "$acc $keyword"
                }
            }
        }

        // 가로형, 2열로 계산한다.
        fun computeRank(position:Int): Int {
            // Inverts the interleave of arrangeItems. Even positions map to ranks 1 to 5, e.g.
            // position 4 gives 3. Odd positions add ITEM_SIZE first, so position 1 gives (11 / 2)
            // + 1 = 6 and position 9 gives 10.
            var pos = position
            if (pos % 2 != 0) {
                pos+= ITEM_SIZE
            }
            return (pos / 2) + 1
        }
    }

    // 2열 배치를 위해 짝수 위치에는 앞쪽 절반, 홀수 위치에는 뒤쪽 절반을 번갈아 넣는다.
    fun arrangeItems(children:List<RecommendTabBaseData>?) : List<RecommendTabBaseData?> {
        // The resulting order is children 0,5,1,6,2,7,3,8,4,9. In a two-column grid filled row by
        // row, this puts ranks 1 to 5 in the left column and 6 to 10 in the right.
        val arItems = mutableListOf<RecommendTabBaseData?>()
        // Fewer than ITEM_SIZE entries yields an empty list rather than a partial one, and entries
        // past ITEM_SIZE are ignored.
        if (children == null || children.size < ITEM_SIZE) return arItems
        for (index in 0 until ITEM_SIZE) {
            var child: RecommendTabBaseData? = null
            if (index % 2 == 0) {
                val offset = index / 2
                if (offset < children.size) {
                    child = children[offset]
                }
            } else {
                // For an odd index i this is (i + 10) / 2, e.g. index 3 takes children[6].
                val offset = (index + ITEM_SIZE) / 2
                if (offset < children.size) {
                    child = children[offset]
                }
            }
            arItems.add(child)
        }
        return arItems
    }

    fun setData(children:List<RecommendTabBaseData>) {
        // An empty list keeps the current items, while a non-empty list shorter than ITEM_SIZE
        // clears them. This only replaces items and makes no notify call.
        if (children.isEmpty()) return
        items = arrangeItems(children)
    }

    override fun onBindViewHolder(holder: KeywordItemHolder, position: Int) {
        try {
            // A NullPointerException while binding is printed, and the holder keeps whatever it
            // showed before.
            holder.setData(items[position], position)
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KeywordItemHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.search_keyword_list_item, parent, false)
        return KeywordItemHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
