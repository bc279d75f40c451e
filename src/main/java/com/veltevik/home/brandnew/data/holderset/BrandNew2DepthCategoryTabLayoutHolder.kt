/*
 * Shows a row of sub-category tabs for a brand-new category and keeps one of them highlighted as
 * checked. setData rebuilds the tabs from the category's sub-categories, then attaches a fresh
 * selection listener. A checked sub-category is selected again after a 100 ms delay, with intended
 * set to false for that call. The listener asks the caller whether a tab may be selected, and
 * jumps back to the previous tab if not. Each category's isChecked flag, mRecentlyCheckedTab and
 * each tab's bold style and background are kept in step through setTabTitleEnable.
 */
package com.veltevik.home.brandnew.data.holderset

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.home.best.data.holderset.TabCell2DepthCategoryTabLayoutHolder
import com.veltevik.home.brandnew.data.model.BrandNewCategory

class BrandNew2DepthCategoryTabLayoutHolder : TabCell2DepthCategoryTabLayoutHolder {
    
    /**
     * Count of sub-category tabs from the last non-empty rebuild, used by setTabTitleEnable to
     * tell which tab is last.
     */
    private var tabCount=0
    /**
     * Passed to the caller's callback; it is false only while restoreRecentTab selects a tab in
     * code, and each selection callback sets it back to true.
     */
    private var intended=true
    
    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            val itemView = LinearLayout(parent.context)
            itemView.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            )
            return BrandNew2DepthCategoryTabLayoutHolder(itemView)
        }
    }

    lateinit var listener: On2DepthCategorySelected

    interface On2DepthCategorySelected {
        fun on2DepthCategorySelected(view: View?, category: BrandNewCategory, mIntended: Boolean): Boolean
    }

    override fun setData(item: Item<*>) {
        val data=item.data
        if (data !is Params) return
        
        val category = data.category
        listener = data.listener

        // The old listener comes off before the tabs are rebuilt, and the new one goes on after,
        // so the rebuild is not reported as a user selection.
        mTabLayout.removeOnTabSelectedListener(mOnTabSelectedListener)
        populateTabs(category)

        mOnTabSelectedListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val view=getTabTitleView(tab) ?: return
                val category=view.tag as? BrandNewCategory ?: return
                // A false result means the tab cannot be selected; the caller decides this for
                // each category.
                if (!listener.on2DepthCategorySelected(view, category, intended)) {
                    // 선택 불가 tab 일 경우, 이전에 선택된 tab 으로 복귀.
                    mRecentlyCheckedTab?.select()             
                    intended=true
                    return
                }
                // Reset here so that only the one callback triggered by restoreRecentTab sees
                // false.
                intended=true

                //disable recently checked tab
                getTabTitleView(mRecentlyCheckedTab)?.let {
                    (it.tag as? BrandNewCategory)?.isChecked = false
                    setTabTitleEnable(mRecentlyCheckedTab, tabCount, false)
                }

                //enable tab
                setTabTitleEnable(tab, tabCount, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        }

        mTabLayout.addOnTabSelectedListener(mOnTabSelectedListener)
    }
    
    /**
     * A tab dropped by removeAllTabs is no longer attached, and TabLayout.Tab.select() throws
     * IllegalArgumentException for such a tab, so the exception is logged and intended reset.
     */
    private fun restoreRecentTab(holder: BrandNew2DepthCategoryTabLayoutHolder) {
        try {
            holder.mRecentlyCheckedTab?.apply {
                holder.intended=false
                select()
            } ?: let {
                holder.intended = true
            }

        } catch (e: IllegalArgumentException) {
            holder.intended = true
            e.printStackTrace()
        }
    }
    
    /**
     * Clears the tabs and the remembered tab, then adds one tab per sub-category without selecting
     * it; a checked category becomes mRecentlyCheckedTab through setTabTitleEnable.
     */
    private fun populateTabs(categories: BrandNewCategory) {
        mTabLayout.removeAllTabs()
        mRecentlyCheckedTab = null
        // With null or empty sub-categories the layout is left with no tabs and tabCount keeps its
        // old value.
        val subCategories = categories.subCategories?.takeIf { it.isNotEmpty() } ?: return
        tabCount = subCategories.size
        subCategories.forEachIndexed { index, it ->
            val tab = mTabLayout.newTab()
            val view=LayoutInflater.from(mContext).inflate(R.layout.best_round_tablayout_child, null) as LinearLayout
            val tv=view.findViewById<TextView>(R.id.best_tablayout_title)
            // The first sub-category is labelled with the "whole category" string instead of its
            // own name.
            tv.text=if(index==0) mContext.getString(R.string.two_depth_category_tab_layout_text_whole_category) else it.name
            // Each category records its position, and the title view's tag carries it so that
            // onTabSelected can find it again.
            it.index=index
            tv.tag=it    
            val selected=mContext.getString(R.string.acces_selected)
            var accessibilityText=if(index==0) String.format(mContext.getString(R.string.acces_s_category), mContext.getString(R.string.total)) else String.format(mContext.getString(R.string.acces_s_category), it.name)
            // A checked category gets the "selected" string in front, e.g. "<selected> <category
            // text>".
            if(it.isChecked) accessibilityText=selected+" "+accessibilityText 
            tv.contentDescription=accessibilityText
            tab.customView = view   
            // Once set as the custom view, the inflated view sits inside the tab's own view; that
            // view loses its padding and minimum width so the custom background fills the tab.
            view.parent?.let {
                if (it is View) {
                    it.setPadding(0, 0, 0, 0)
                    it.minimumWidth = 0
                }
            }
            mTabLayout.addTab(tab, false)
            setTabTitleEnable(tab, tabCount, it.isChecked)
        }
        // tab 추가 후 최근 선택된 tab 을 다시 선택
        mTabLayout.postDelayed({ restoreRecentTab(this) }, 100)
    }

    constructor(itemView: View) : super(itemView)

    /**
     * Returns the title TextView in the tab's custom view, or null when the tab or its custom view
     * is null.
     */
    fun getTabTitleView(tab: TabLayout.Tab?): TextView? {
        tab?.customView?.let {
            return it.findViewById<TextView>(R.id.best_tablayout_title)
        } ?: let {
            return null
        }
    }

    /**
     * Styles a tab as checked (bold, selected background) or unchecked, and writes the same flag
     * to its category. The background depends on position. With size 3, positions 0, 1 and 2 get
     * the first, middle and last variants. With size 1, position 0 matches the first branch and
     * gets the first variant.
     */
    fun setTabTitleEnable(tab: TabLayout.Tab, size:Int, enable: Boolean) {
        getTabTitleView(tab)?.run {
            isEnabled = enable
            (tag as? BrandNewCategory)?.isChecked = enable
            if (enable) {
                setTypeface(typeface, Typeface.BOLD)
                when (tab.position) {
                    0 -> setBackgroundResource(R.drawable.best_2depth_category_tab_layout_item_selected_bg_first)
                    size -1 -> setBackgroundResource(R.drawable.best_2depth_category_tab_layout_item_selected_bg_last)
                    else -> setBackgroundResource(R.drawable.best_2depth_category_tab_layout_item_selected_bg)
                }
                // Only enabling a tab updates the remembered tab; disabling leaves it as it was.
                mRecentlyCheckedTab = tab
            } else {
                setTypeface(Typeface.DEFAULT)
                when (tab.position) {
                    0 -> setBackgroundResource(R.drawable.best_2depth_category_tab_layout_item_unselected_bg_first)
                    size -1 -> setBackgroundResource(R.drawable.best_2depth_category_tab_layout_item_unselected_bg_last)
                    else -> setBackgroundResource(R.drawable.best_2depth_category_tab_layout_item_unselected_bg)
                }
            }
        }
    }

    /**
     * Input for setData: the parent category whose sub-categories become tabs, and the callback
     * that approves selections.
     */
    class Params(var category: BrandNewCategory, var listener: On2DepthCategorySelected)
}
