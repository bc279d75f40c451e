/*
 * Shows mainDatas as a row of tabs and, under the tab at clickedItemPosition, that set's values as
 * rows tagged with their data; -1 means no tab is open. addChildView rebuilds everything, while
 * selectTab and refreshView rebuild only the values. resetChildView swaps in a new list and keeps
 * the open tab by its name. The categories set also shows its category path above its values, and
 * a tap on a path crumb goes through the same onValueClicked as a tapped value. The chosen state
 * lives in each value's isClicked, which the rows read when they are built or refreshed.
 */
package com.veltevik.outlet.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.veltevik.R
import com.veltevik.outlet.data.OutletStoreFilterArrayData
import com.veltevik.outlet.data.OutletStoreFilterValuesArrayData
import com.veltevik.outlet.listener.IOnBreadCrumbsItemClickListener
import com.veltevik.outlet.listener.IOnFilterAllClickListener
import com.veltevik.outlet.listener.IOnFilterItemClickListener

/**
 * The outlet store's filter: a tab for each filter set (brands, categories, ...), and under the
 * open tab its values, each checked while chosen. A tapped value goes to filterClickListener (the
 * breadcrumbs, which ask for the deals again) and to filterAllClickListener.
 */
class OutletStoreFilterLayout<T : OutletStoreFilterArrayData> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * When null, addChildView stops after adding the empty tab row and value area.
     */
    var mainDatas: List<T>? = null
    /**
     * -1, or any position out of range, means no tab is open, because getOrNull turns it into
     * null.
     */
    var clickedItemPosition = -1
    var openedPositionData: T? = null
    /**
     * Kept so that resetChildView can reopen a tab with the same name in a new list.
     */
    var opendCategoryName: String? = null
    var filterClickListener: IOnBreadCrumbsItemClickListener? = null
    var filterAllClickListener: IOnFilterAllClickListener? = null
    /**
     * When set, an empty category path is rebuilt from outletBreadCrumbsSaveData instead of
     * starting at All.
     */
    var saveBreadCrumbsData = false
    var outletBreadCrumbsSaveData: ArrayList<OutletStoreFilterValuesArrayData>? = null

    private var tabChangeListener: OnSelectTabChangeListener? = null
    private val tabRow = LinearLayout(context).apply { orientation = HORIZONTAL }
    private val valueArea = LinearLayout(context).apply { orientation = VERTICAL }
    /**
     * The same instance is reused on every rebuild; bindValues takes it from its old parent first,
     * since a view can have only one parent.
     */
    private val categoryBreadCrumbs = OutletCategoryBreadCrumbsView(context)

    private val categoryClickListener = object : IOnFilterItemClickListener {
        override fun onFilterItemClick(data: OutletStoreFilterValuesArrayData) {
            onValueClicked(data)
        }
    }

    init {
        orientation = VERTICAL
        categoryBreadCrumbs.setAllBreadCrumbFilterClickListener(categoryClickListener)
    }

    fun setOnTabChangeListener(listener: OnSelectTabChangeListener?) {
        tabChangeListener = listener
    }

    fun getCategoryFilterBreadCrumbs(): OutletCategoryBreadCrumbsView? = categoryBreadCrumbs

    /** Builds the tabs and the open tab's values from mainDatas. */
    fun addChildView(isInit: Boolean) {
        // Both containers are re-added on every build; valueArea itself is emptied in bindValues.
        removeAllViews()
        tabRow.removeAllViews()
        addView(tabRow)
        addView(valueArea)
        val datas = mainDatas ?: return
        // Only a first build with no valid position takes the set flagged isOpened. indexOfFirst
        // gives -1 when no set is flagged, so no tab opens.
        if (isInit && clickedItemPosition !in datas.indices) {
            clickedItemPosition = datas.indexOfFirst { it.isOpened }
        }
        datas.forEachIndexed { index, data ->
            tabRow.addView(TextView(context).apply {
                text = data.name
                isSelected = index == clickedItemPosition
                val padding = resources.getDimensionPixelSize(R.dimen.outlet_breadcrumb_padding)
                setPadding(padding, padding, padding, padding)
                setOnClickListener { selectTab(index) }
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        bindValues()
    }

    private fun selectTab(index: Int) {
        val datas = mainDatas ?: return
        // A second tap on the open tab closes it.
        clickedItemPosition = if (clickedItemPosition == index) -1 else index
        // Only the open set keeps isOpened, so a later first build can find it again.
        datas.forEachIndexed { i, data -> data.isOpened = i == clickedItemPosition }
        // getOrNull gives null for -1, so closing a tab clears both the data and the name.
        openedPositionData = datas.getOrNull(clickedItemPosition)
        opendCategoryName = openedPositionData?.name
        for (i in 0 until tabRow.childCount) {
            tabRow.getChildAt(i).isSelected = i == clickedItemPosition
        }
        bindValues()
        // With no tab open the id is null and the listener hears false.
        tabChangeListener?.isBrand(openedPositionData?.id == "brands")
    }

    private fun bindValues() {
        valueArea.removeAllViews()
        // With no open tab the value area stays empty and openedPositionData keeps its old value.
        val opened = mainDatas?.getOrNull(clickedItemPosition) ?: return
        openedPositionData = opened
        if (opened.id == "categories") {
            // The path is only started when it is empty, so an existing path survives tab switches
            // and rebuilds.
            if (categoryBreadCrumbs.breadCrumbsDataArray.isEmpty()) {
                if (saveBreadCrumbsData) {
                    outletBreadCrumbsSaveData?.forEach { categoryBreadCrumbs.addChildViewFromHolder(it) }
                } else {
                    categoryBreadCrumbs.initializeCategoryBreadCrumbs()
                }
            }
            (categoryBreadCrumbs.parent as? LinearLayout)?.removeView(categoryBreadCrumbs)
            valueArea.addView(categoryBreadCrumbs)
        }
        opened.values.forEach { value ->
            valueArea.addView(TextView(context).apply {
                text = value.name
                // isSelected shows the chosen state, and the tag lets the notify methods find this
                // row.
                isSelected = value.isClicked
                tag = value
                setOnClickListener { onValueClicked(value) }
            })
        }
    }

    private fun onValueClicked(value: OutletStoreFilterValuesArrayData) {
        // The breadcrumbs toggle isClicked first, so the row state read afterwards matches the new
        // choice. Without a filterClickListener, isClicked is not changed here.
        filterClickListener?.onBreadCrumbsItemClick(value)
        filterAllClickListener?.onChangeClickedData(value)
        notifyChangeTextColor(value)
    }

    /** Shows every value's chosen state again; clearAll drops every choice first. */
    @JvmOverloads
    fun refreshView(clearAll: Boolean = false) {
        // Clearing unflags values in every set, not only the open one, and starts the category
        // path again at All.
        if (clearAll) {
            mainDatas?.forEach { data -> data.values.forEach { it.isClicked = false } }
            categoryBreadCrumbs.initializeCategoryBreadCrumbs()
        }
        bindValues()
    }

    /** Marks the row of data as chosen or not, as data says. */
    fun notifyChangeTextColor(data: OutletStoreFilterValuesArrayData) {
        for (i in 0 until valueArea.childCount) {
            val child = valueArea.getChildAt(i)
            // tag == data uses equals, so every row equal to data is updated.
            if (child.tag == data) child.isSelected = data.isClicked
        }
    }

    /**
     * Updates every row that carries a value tag; the category path has no tag and is skipped.
     */
    fun notifyChangeAllCategoryDataTextColor() {
        for (i in 0 until valueArea.childCount) {
            val child = valueArea.getChildAt(i)
            (child.tag as? OutletStoreFilterValuesArrayData)?.let { child.isSelected = it.isClicked }
        }
    }

    /** Shows a new set of filters, opening the one whose name was open and marking the choices. */
    fun resetChildView(
        list: List<T>,
        clickedCategoryData: OutletStoreFilterValuesArrayData?,
        clickedData: ArrayList<OutletStoreFilterValuesArrayData>?
    ) {
        mainDatas = list
        // Example: if the old tab was named Brands and the new list has Brands at index 2 with no
        // set flagged isOpened, index 2 opens. A set flagged isOpened earlier in the list wins,
        // and with neither the result is -1.
        clickedItemPosition = list.indexOfFirst { it.isOpened || it.name == opendCategoryName }
        clickedData?.let { chosen ->
            list.forEach { data -> data.values.forEach { if (chosen.contains(it)) it.isClicked = true } }
        }
        // Appended to the current path. If the path was empty, this becomes its first crumb and
        // bindValues will not start it at All.
        clickedCategoryData?.let { categoryBreadCrumbs.addChildViewFromHolder(it) }
        // false keeps the position worked out above instead of falling back to the set flagged
        // isOpened.
        addChildView(false)
    }
}
