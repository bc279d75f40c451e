/*
 * Wraps a callback-based category search request in a suspend function. It adds the query
 * parameters, registers a listener that resumes or cancels the suspended call, and then sends the
 * request. The companion object holds one shared instance.
 */
package com.veltevik.category.search

import com.android.volley.VolleyError
import com.veltevik.common.api.base.OnResponseListener
import kotlin.coroutines.resume
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.suspendCancellableCoroutine

@ExperimentalCoroutinesApi
class CategorySearchRepository {

    suspend fun search(
        categoryId: Long,
        keyword: String,
        sortType: String,
        page: Int,
        filters: Array<Long>?
    ): CategorySearchResult =
        suspendCancellableCoroutine { continuation ->
            GetCategorySearchApi().apply {
                addParams("categoryNo", categoryId)
                addParams("keyword", keyword)
                addParams("page", page)
                addParams("sortType", sortType)
                addParams("type", "CATEGORY")
                // Filters go out as one comma-joined string, so [3, 7] becomes "3,7", and a null
                // or empty array leaves the parameter out.
                if (!filters.isNullOrEmpty()) {
                    addParams("commonFilters", filters.joinToString(","))
                }
                setOnResponseListener(object : OnResponseListener<CategorySearchResult> {
                    override fun onResponse(response: CategorySearchResult?) {
                        continuation.resume(response as CategorySearchResult)
                    }

                    override fun onErrorResponse(error: VolleyError?) {
                        // An error cancels the continuation with the Volley error as its cause, so
                        // the caller gets no result.
                        continuation.cancel(error)
                    }
                })
            }.send()
        }

    companion object {
        val instance = CategorySearchRepository()
    }
}
