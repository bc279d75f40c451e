package com.veltevik.channel.util

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max

// 행(Span Group)별 높이를 기억하여 세로 스크롤 오프셋을 정확히 계산하는 GridLayoutManager
class GridLayoutManagerWithAccurateOffset(
    context: Context?,
    spanCount: Int) : GridLayoutManager(context, spanCount) {

    /**
     * Maps span group index to the tallest child height seen for that row. Entries stay until
     * clearSizeMap.
     */
    private val groupHeights: MutableMap<Int, Int> = mutableMapOf()

    /**
     * 지정된 행(Span Group)의 높이를 측정합니다.
     */
    private fun measureGroupHeight(spanFirstItem: Int, groupStartPosition: Int): Int {
        // Views that are not attached count as 0. The loop stops at the first position in another
        // row, because rows are contiguous.
        val firstItemHeight = findViewByPosition(spanFirstItem)?.height ?: 0
        var groupHeight = firstItemHeight
        val childCount = childCount

        for (i in spanFirstItem + 1 until itemCount) {
            val spanGroupIndex = spanSizeLookup.getSpanGroupIndex(i, spanCount)
            if (spanGroupIndex == groupStartPosition) {
                groupHeight = max(groupHeight, findViewByPosition(i)?.height ?: 0)
            } else {
                break
            }
        }
        return groupHeight
    }

    /**
     * 이 함수는 현재 스크롤된 오프셋을 계산하여 반환합니다.
     * @param state 현재 상태
     */
    override fun computeVerticalScrollOffset(state: RecyclerView.State): Int {
        super.computeVerticalScrollOffset(state)

        // An empty layout reports offset 0.
        if (childCount == 0) {
            return 0
        }

        val firstVisibleChildPosition = findFirstVisibleItemPosition()
        val lastVisibleChildPosition = findLastVisibleItemPosition()
        val firstVisibleItem = findViewByPosition(firstVisibleChildPosition)
        var scrolledY = 0
        val firstVisibleChildSpanGroupIndex = spanSizeLookup.getSpanGroupIndex(firstVisibleChildPosition, spanCount)

        // Only rows with no entry are measured. Rows already recorded keep their value.
        for (i in firstVisibleChildPosition..lastVisibleChildPosition) {
            val spanGroupIndex = spanSizeLookup.getSpanGroupIndex(i, spanCount)
            // 지정된 위치의 행 높이를 groupHeights 맵에 저장
            if (groupHeights[spanGroupIndex] == null) {
                groupHeights[spanGroupIndex] = measureGroupHeight(i, spanGroupIndex)
            }
        }

        // 가장 위에 있는 첫 번째 아이템 뷰의 y축 값을 계산
        scrolledY = -(firstVisibleItem?.y?.toInt() ?: 0)

        // 현재 화면에 표시된 위치 전에 있는 행들의 높이를 더함
        for (i in 0 until firstVisibleChildSpanGroupIndex) {
            scrolledY += groupHeights[i] ?: 0
        }
        return scrolledY
    }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)

        // 각 아이템의 높이를 측정 및 갱신
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child?.let {
                val spanGroupIndex = spanSizeLookup.getSpanGroupIndex(getPosition(it), spanCount)
                // max keeps a shrunken row at its old height until clearSizeMap.
                groupHeights[spanGroupIndex] = max(groupHeights[spanGroupIndex] ?: 0, it.height)
            }
        }
    }

    /**
     * 저장된 행 높이 맵 초기화
     */
    fun clearSizeMap() {
        groupHeights.clear()
    }
}
