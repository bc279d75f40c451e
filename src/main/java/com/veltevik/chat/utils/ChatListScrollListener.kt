/*
 * Turns RecyclerView scroll events into three callbacks: onFirstScroll once on the first drag,
 * onLastVisiblePositionChanged each time the last visible row changes, and onLoadMore on an upward
 * scroll with row 0 in view.
 */
package com.veltevik.chat.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 대화 목록의 스크롤: 맨 위(지난 대화 쪽)에 닿으면 다음 페이지를 부르고, 사용자의 첫 스크롤과 마지막으로 보이는 위치를 알린다.
 */
abstract class ChatListScrollListener(private val layoutManager: LinearLayoutManager) : RecyclerView.OnScrollListener() {
    /**
     * Nothing here sets this. The subclass must set it before fetching and clear it after, or
     * every upward scroll event at the top calls onLoadMore again.
     */
    var loading = false
    private var lastVisiblePosition = -1
    private var scrolledByUser = false

    abstract fun onLoadMore()
    abstract fun onFirstScroll()
    abstract fun onLastVisiblePositionChanged(lastVisiblePosition: Int)

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING && !scrolledByUser) {
            scrolledByUser = true
            onFirstScroll()
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val last = layoutManager.findLastVisibleItemPosition()
        if (last != lastVisiblePosition) {
            lastVisiblePosition = last
            onLastVisiblePositionChanged(last)
        }
        if (!loading && dy < 0 && layoutManager.findFirstVisibleItemPosition() == 0) {
            onLoadMore()
        }
    }
}
