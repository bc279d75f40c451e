/*
 * Jackson binding for category UI groups and recently viewed items, with one shared instance kept
 * in the companion.
 */
package com.veltevik.type

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.veltevik.wishlist.data.RecentViewItem

@JsonIgnoreProperties(ignoreUnknown = true)
class CategoryUISet {
    @JsonProperty("categoryUiResources")
    var categoryUIGroupList: List<CategoryUIGroup>? = null

    @JsonProperty("recentViewContentsList")
    var recentViewCategoryList: MutableList<RecentViewItem>? = null

    companion object{
        /**
         * Volatile makes each new assignment visible to other threads.
         */
        @JsonIgnore
        @Volatile
        @JvmStatic
        var globalSet: CategoryUISet? = null
    }
}
