/*
 * Keeps one shared list of recommend-tab keyword data for the whole process; setKeywordList
 * replaces its contents, and a null list leaves it empty.
 */
package com.veltevik.main.spec

import com.veltevik.api.recommend.data.RecommendTabBaseData

object SearchKeywordList {
    private var keywordCache = ArrayList<RecommendTabBaseData>()

    @JvmStatic
    fun setKeywordList(keywordList: List<RecommendTabBaseData>?) {
        keywordCache.clear()
        keywordList?.let {
            keywordCache.addAll(it)
        }
    }

    @JvmStatic
    fun clearKeywordList() {
        keywordCache.clear()
    }

    @JvmStatic
    fun getKeywordList() : ArrayList<RecommendTabBaseData>{
        // Returns the cached list itself, so changes made by a caller alter the cache.
        return keywordCache
    }
}
