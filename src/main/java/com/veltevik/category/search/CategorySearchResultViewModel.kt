/*
 * Runs paged category search for the UI. search() resets paging and query state and returns a flow
 * of result pages, and starting to collect that flow loads the first page. nextPage() fetches the
 * current page and then advances the counter. Loading progress goes out separately through
 * searchStateFlow, and both channels are conflated, so a slow collector sees only the latest
 * value.
 */
package com.veltevik.category.search

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.veltevik.category.tpin.data.SortType
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.onStart

@ExperimentalCoroutinesApi
class CategorySearchResultViewModel(app: Application) : AndroidViewModel(app) {

    private var page = INITIAL_PAGE
    private var categoryNo = 0L
    private val repository = CategorySearchRepository.instance
    private var keyword = ""
    private var currentSortType = SortType.SORT_POPULAR.type
    private var filters = arrayOf<Long>()
    /**
     * The channel is replaced on every search() call, so flows from an earlier search get no new
     * pages.
     */
    private var resultChannel = ConflatedBroadcastChannel<CategorySearchResult>()
    private val stateChannel = ConflatedBroadcastChannel<SearchState>()
    private val stateFlow = stateChannel.asFlow()
    val searchStateFlow: Flow<SearchState>
        get() = stateFlow

    suspend fun nextPage() {
        stateChannel.send(SearchState.LOADING)
        try {
            val result = withContext(Dispatchers.IO) {
                repository.search(categoryNo, keyword, currentSortType, page, filters)
            }.also {
                // yield() lets a cancellation that arrived during the request take effect before
                // any state is sent.
                yield()
            }
            stateChannel.send(SearchState.SUCCESS)
            if (result.items.isEmpty()) {
                // An empty page means EMPTY on the first request (page 0) and END after at least
                // one non-empty page.
                when (page == INITIAL_PAGE) {
                    true -> stateChannel.send(SearchState.EMPTY)
                    false -> stateChannel.send(SearchState.END)
                }
            } else {
                resultChannel.send(result)
                ++page
            }
        } catch (e: Exception) {
            // A cancellation is not reported as ERROR, while any other failure is.
            if (e !is CancellationException)
                stateChannel.send(SearchState.ERROR)
        }
    }

    fun search(
        cId: Long,
        query: String,
        sortType: String? = SortType.SORT_POPULAR.type,
        filters: Array<Long>? = null
    ): Flow<CategorySearchResult> {
        resultChannel = ConflatedBroadcastChannel()
        page = INITIAL_PAGE
        this.categoryNo = cId
        this.keyword = query
        this.currentSortType = sortType ?: this.currentSortType
        // The filters are cloned, so later changes to the caller's array don't change later
        // requests.
        this.filters = filters?.clone() ?: arrayOf()

        return resultChannel.asFlow()
            .onStart {
                stateChannel.trySend(SearchState.START)
                nextPage()
            }
    }

    enum class SearchState {
        LOADING,
        SUCCESS,
        ERROR,
        START,
        END,
        EMPTY
    }

    companion object {
        const val INITIAL_PAGE = 0
    }
}
