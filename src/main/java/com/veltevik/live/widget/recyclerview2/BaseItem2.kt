package com.veltevik.live.widget.recyclerview2

/** One row of a BaseRecyclerViewAdapter2: its data and the view type that shows it. */
data class BaseItem2<T>(val data: T, val viewType: Int = 0)
