package com.veltevik.store.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.veltevik.R
import com.veltevik.outlet.data.OutletStoreFilterValuesArrayData
import com.veltevik.store.interfaces.IFilterDataSendListener

/**
 * The path of the chosen category over the seller store's category filter: the root ("all")
 * followed by each chosen depth. A tap on a crumb goes back to it.
 */
class StoreCategoryBreadCrumbsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /** Choosing a category drops its chosen siblings or itself (SELECTED); dropping one cuts the path at it (CURRENT). */
    enum class DeleteType {
        DELETE_SELECTED, DELETE_CURRENT
    }

    private val path = ArrayList<OutletStoreFilterValuesArrayData>()
    private var dataSendListener: IFilterDataSendListener? = null

    init {
        orientation = HORIZONTAL
    }

    fun setFilterDataSendListener(listener: IFilterDataSendListener?) {
        dataSendListener = listener
    }

    /** Starts the path at its root. */
    fun updateData(root: OutletStoreFilterValuesArrayData) {
        path.clear()
        path.add(root)
        updateViews()
    }

    fun updateBreadCrumbs(data: OutletStoreFilterValuesArrayData, dataList: List<OutletStoreFilterValuesArrayData>, deleteType: DeleteType) {
        when (deleteType) {
            DeleteType.DELETE_SELECTED -> {
                // The chosen category itself counts too, so choosing it again keeps one crumb of it.
                val siblings = dataList.map { it.value }.toSet() + data.value
                val cut = path.indexOfFirst { it.value in siblings }
                if (cut > 0) path.subList(cut, path.size).clear()
                path.add(data)
            }
            DeleteType.DELETE_CURRENT -> {
                val cut = path.indexOfFirst { it.value == data.value }
                if (cut > 0) path.subList(cut, path.size).clear()
            }
        }
        updateViews()
    }

    /** Back to the root alone. */
    fun resetAllVies() {
        if (path.size > 1) path.subList(1, path.size).clear()
        updateViews()
    }

    fun updateViews() {
        removeAllViews()
        path.forEachIndexed { index, crumb ->
            val child = LayoutInflater.from(context).inflate(R.layout.store_category_breadcrumbs_layout, this, false)
            child.findViewById<TextView>(R.id.title).text = crumb.name
            child.findViewById<View>(R.id.image).visibility = if (index == 0) View.GONE else View.VISIBLE
            if (index < path.size - 1) {
                child.setOnClickListener {
                    dataSendListener?.onSendCategoryFilterData(path[index + 1], deleteType = DeleteType.DELETE_CURRENT)
                    updateBreadCrumbs(path[index + 1], emptyList(), DeleteType.DELETE_CURRENT)
                }
            }
            addView(child)
        }
    }
}
