package com.veltevik.home.timestore.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.veltevik.R
import com.veltevik.home.timestore.data.TimeStoreContentsType
import com.veltevik.home.timestore.data.TimeStoreItemData
import com.veltevik.home.timestore.view.titleview.AbsTitleController
import com.veltevik.home.timestore.view.titleview.BestTitleController
import com.veltevik.home.timestore.view.titleview.PlanTitleController
import com.veltevik.home.timestore.view.titleview.TvOnTitleController

/**
 * The title row of a time store content: thumbnail or title image, title, time state and alarm
 * toggle. setData picks the controller that fills it by the content's type (plan, TV-on or best).
 */
class TimeStoreContentsTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var titleController: AbsTitleController? = null

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.time_store_contents_title_view, this)
    }

    fun setData(itemData: TimeStoreItemData) {
        titleController?.detachTimer()
        titleController = when (itemData.contentType) {
            TimeStoreContentsType.PLAN.type -> PlanTitleController(context, this, itemData)
            TimeStoreContentsType.TVON.type -> TvOnTitleController(context, this, itemData)
            TimeStoreContentsType.BEST.type -> BestTitleController(context, this, itemData)
            else -> null
        }
    }

    fun updateView() {
        titleController?.updateView()
    }

    fun onRecycled() {
        titleController?.detachTimer()
    }
}
