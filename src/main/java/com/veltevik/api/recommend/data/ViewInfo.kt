package com.veltevik.api.recommend.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The view data of a recommend tab item (read from its viewInfo): texts, pictures, the highlight
 * colours, the layout of its items and the "more" link.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class ViewInfo {
    @JsonProperty("title")
    var title: String? = null

    @JsonProperty("image")
    var image: String? = null

    @JsonProperty("imageAlt")
    var imageAlt: String? = null

    @JsonProperty("imageUrl")
    var imageUrl: String? = null

    @JsonProperty("contentsArea")
    var contentsArea: String? = null

    @JsonProperty("highlightStartColor")
    var highlightStartColor: String? = null

    @JsonProperty("highlightEndColor")
    var highlightEndColor: String? = null

    @JsonProperty("useMore")
    var useMore: Boolean? = null

    /** Where the "more" button leads; null when there is none. */
    @JsonProperty("rightMore")
    var rightMore: RecommendTabBaseData? = null

    /** How the container lays out its items (ONE_COLUMN, TWO_COLUMN ...). */
    @JsonProperty("itemListViewType")
    private var itemListViewType: String? = null

    fun getItemListViewType(): String? = itemListViewType
}
