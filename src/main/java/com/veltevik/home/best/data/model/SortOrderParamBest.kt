package com.veltevik.home.best.data.model

/**
 * The state of the best tab's filter row: rebuild it, hide it or its second depth, and whether the
 * reset button is on.
 */
class SortOrderParamBest {
    var isRefresh: Boolean = false
    var isHidden: Boolean = false
    var isHidden2Depth: Boolean = true
    var isFilterRefreshEnable: Boolean = false
}
