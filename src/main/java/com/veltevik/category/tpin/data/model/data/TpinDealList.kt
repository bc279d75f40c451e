/*
 * Maps a paged deal response from JSON into counts, a title and three separate lists: plain deals
 * from items, ranked deals from data and grouped deals from groupItems. Fields not marked
 * JsonIgnore come from the payload, while useGetApi and dealDataType are set only in code.
 * dealDataType starts as the main deal type of DealListPresenter.TpinDealType. toString builds a
 * multi-line text dump of the counts and every list entry.
 */
package com.veltevik.category.tpin.data.model.data

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.veltevik.category.tpin.data.presenter.DealListPresenter

/**
 * Unknown keys in the payload are skipped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class TpinDealList {
    @JvmField
    @JsonProperty("title")
    var title: TpinRankedDealsTitle? = null

    @JvmField
    @JsonProperty("totalCount")
    var totalCount: Int? = 0

    @JvmField
    @JsonProperty("pageIndex")
    var pageIndex: Int? = 0

    @JvmField
    @JsonProperty("itemCount")
    var itemCount: Int? = 0

    @JvmField
    @JsonProperty("hasNextPage")
    var hasNextPage: Boolean? = false

    /**
     * Which of the three lists gets filled depends on the keys present, and the others keep their
     * empty defaults unless the payload sends null.
     */
    @JvmField
    @JsonProperty("items") // deal list
    var deals: MutableList<TpinDeal>? = ArrayList()

    @JvmField
    @JsonProperty("data") // ranked deal list
    var rankedDeals: MutableList<TpinDeal>? = ArrayList()

    @JvmField
    @JsonProperty("groupItems") // deal grouping
    var groupDeals: MutableList<TpinGroupDeal>? = ArrayList()

    constructor()

    @Deprecated("")
    @JsonIgnore
    @JvmField
    var useGetApi: Boolean = true

    @JsonIgnore
    @JvmField
    var dealDataType: String = DealListPresenter.TpinDealType.MAIN_DEAL.type

    @JvmField
    @JsonProperty("showPhotoReviewFilter")
    var showPhotoReviewFilter: Boolean? = false


    override fun toString(): String {
        val buffer: StringBuilder = StringBuilder()
        buffer.append("{TpinDealList} \n")

        buffer.append("totalCount: $totalCount\n")
        buffer.append("pageIndex: $pageIndex\n")
        buffer.append("itemCount: $itemCount\n")

        // One counter runs across all three lists, so indexes continue: two deals and one ranked
        // deal print as [0], [1], [2]. Title, hasNextPage and showPhotoReviewFilter are not
        // printed.
        var loop = 0
        deals?.let { list ->
            for (item in list) {
                buffer.append("** [$loop]")
                buffer.append("\n")
                buffer.append(item.toString())
                loop++
            }
            buffer.append("\n")
        }

        rankedDeals?.let { list ->
            for (item in list) {
                buffer.append("** [$loop]")
                buffer.append("\n")
                buffer.append(item.toString())
                loop++
            }
            buffer.append("\n")
        }

        groupDeals?.let { list ->
            for (item in list) {
                buffer.append("** [$loop]")
                buffer.append("\n")
                buffer.append(item.toString())
                loop++
            }
            buffer.append("\n")
        }

        return buffer.toString()
    }



}
