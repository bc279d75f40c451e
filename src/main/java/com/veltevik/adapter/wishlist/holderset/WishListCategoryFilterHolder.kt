/*
 * Builds a row of equal-width category tabs inside a list item and tracks which tab is
 * highlighted. setData takes a Parameter and fills the filter area with one TextView per titled
 * category, but only while the area is empty; the listener is registered at that same moment. On
 * every bind, the tab whose view id equals forceIndex is then highlighted. A click asks the
 * listener first and moves the highlight only if it returns true. forceRemoveAllCustomViews
 * empties the row so the next setData rebuilds it.
 */
package com.veltevik.adapter.wishlist.holderset

import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.wishlist.common.IFForYouCustomViewRemover
import com.veltevik.wishlist.common.IFWishCategorySelectListener
import com.veltevik.wishlist.data.NavigationInfoChild
import com.veltevik.wishlist.data.WishListContentsType

class WishListCategoryFilterHolder(view: View) : ItemViewHolder(view),
    IFForYouCustomViewRemover{

    /**
     * Holds the id of the highlighted tab. Ids come from list indexes, so this is a category
     * index.
     */
    private var selectedViewId = 0
    /**
     * Assigned in setData in the same branch that creates the clickable views, so it is set before
     * any click reaches onCategoryClicked.
     */
    private lateinit var selectListener : IFWishCategorySelectListener
    /**
     * The lookup runs once, on the first access to filterArea.
     */
    private val filterAreaLazy = lazy {
        view.findViewById<View>(R.id.wish_list_filter_area) as LinearLayout
    }
    private lateinit var categoryList : ArrayList<NavigationInfoChild>
    lateinit var data : Parameter
    var forceIndex = 0

    private fun onCategoryClicked(view : View){
        // The tag holds the type string set in createCategoryView. If the listener rejects the
        // type, the previous highlight stays.
        val type = view.tag as String
        if(selectListener.onCategorySelect(type)){
            selectCategoryView(view)
        }
    }

    fun makeContentDescription(title : String) : String{
        // The prefix comes from one of two string resources, picked by the category count. For
        // example, four categories use wishlist_empty_info_main_recent_prefix and three use the
        // dibs one. The title and a fixed suffix are then appended.
        val mainPrefix = if(categoryList.size > 3){
            itemView.context.resources.getString(R.string.wishlist_empty_info_main_recent_prefix)
        } else {
            itemView.context.resources.getString(R.string.wishlist_empty_info_main_dibs_prefix)
        }
        return "$mainPrefix${title}보기 메뉴"
    }

    private fun createCategoryView(title: String, type : String, id : Int) : TextView {
        val itemView = TextView(itemView.context)
        // Weight 1 on every tab makes the tabs share the row width equally.
        itemView.layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT, 1f)
        itemView.setBackgroundResource(R.drawable.bg_wish_category_filter)
        itemView.gravity = Gravity.CENTER
        itemView.setTextColor(ContextCompat.getColor(itemView.context, R.color.ux_std_tmon_sub_gray_03))
        itemView.text = title
        itemView.tag = type
        // The id is the list index, which is how forceIndex finds this view later.
        itemView.id = id
        itemView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,13f)
        itemView.setOnClickListener {
            onCategoryClicked(it)
        }
        itemView.contentDescription = makeContentDescription(title)
        return itemView
    }

    override fun forceRemoveAllCustomViews() {
        // After this the row is empty, so the next setData recreates the views and sets the
        // listener again.
        if(filterArea.childCount > 0){
           filterArea.removeAllViews()
        }
    }
    class Creator : HolderCreator{
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            val itemView = inflater.inflate(R.layout.wish_list_category_filter, parent, false)
            return WishListCategoryFilterHolder(itemView)
        }
    }

    fun selectCategoryView(view : View?) {
        // Null is tolerated because setData passes findViewById(forceIndex), which returns null
        // when no tab has that id. The view is cast to TextView, so only tab views may be passed.
        if(view == null) return
        // This looks up the previously selected tab; it may be missing once the row has been
        // cleared.
        val previewCategory = filterArea.findViewById<TextView>(selectedViewId)

        previewCategory?.isSelected = false

        previewCategory?.setTextColor(ContextCompat.getColor(itemView.context, R.color.ux_std_tmon_sub_gray_03))
        selectedViewId = view.id
        view.isSelected = true

        (view as TextView).setTextColor(ContextCompat.getColor(itemView.context, R.color.ux_std_tmon_sub_white_01))
    }

    override fun setData(item: Item<*>) {
        val data = item.data

        if (data is Parameter) {
            this.data = data
            categoryList = data.categoryList
            // Views are built once per holder. A later bind replaces data and categoryList but
            // keeps the existing tabs and listener. Example: if index 1 has no title, only views
            // with ids 0 and 2 exist. A missing type falls back to the ALL type.
            if(filterArea.childCount == 0){
                val totalSize = this.data.categoryList.size
                for(i in 0 until totalSize){
                    val title = categoryList[i].viewTitle
                    if(title != null){
                        val type = categoryList[i].type
                        filterArea.addView(createCategoryView(title, type ?: WishListContentsType.ALL.type,i))
                    }

                }
                setSelectListener(this.data.selectListener)
            }

            // This is re-applied on every bind, so the highlight follows the data's forceIndex.
            forceIndex = data.forceIndex
            selectCategoryView(filterArea.findViewById(forceIndex))
        }
    }
    val filterArea: LinearLayout
        get() {
            return filterAreaLazy.value
        }
    /**
     * forceIndex is the list index, and so the view id, of the tab to highlight.
     */
    data class Parameter(val categoryList : ArrayList<NavigationInfoChild>, val selectListener : IFWishCategorySelectListener, var forceIndex : Int)

    fun setSelectListener(selectListener : IFWishCategorySelectListener){
        this.selectListener = selectListener
    }
}
