/*
 * Shows the home tabs as a grid overlay that stays hidden until setVisibility(true) is called. The
 * tab list, the selected index and click handling all come from an OnUpdateListener, which the
 * host sets with setUpdateListener; until then the grid has no rows. Showing the menu rebinds
 * every row, so highlighting follows the listener's current item. setCurrentTabColor restyles the
 * rows on screen without rebinding. Opening the menu and clicking a tab each send an analytics
 * event.
 */
package com.veltevik.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.veltevik.R
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.tablet.utils.TabletUtils
import com.veltevik.type.HomeTabs

class HomeTabMenuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Supplies everything the menu displays. The adapter reads the tab data and the current index
     * on every bind and item count, so the listener must return consistent values while the menu
     * is shown.
     */
    interface OnUpdateListener {
        fun getHomeTabsData(): HomeTabs?

        fun getCurrentItem(): Int
        fun onTabClicked(item: Int)
    }

    var recyclerView: RecyclerView? = null
    var adapter: TabAdapter? = null
    private var updateListener: OnUpdateListener? = null
    /**
     * Tablets get 5 columns and other devices get 3. This is declared before the init block so it
     * is already set when initView builds the GridLayoutManager; changing it later does not alter
     * the existing layout manager.
     */
    var spanCount: Int = if (TabletUtils.isTablet(getContext())) 5 else 3

    private fun getHomeTabsData(): HomeTabs? {
        return updateListener?.getHomeTabsData()
    }

    init {
        initView(context)
    }

    fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.home_tab_menu_view, this, true)
        recyclerView = this.findViewById<View>(R.id.recyclerView) as RecyclerView?

        setBackgroundColor(ContextCompat.getColor(context, R.color.black_alpha_60))

        visibility = GONE

        recyclerView?.layoutManager = GridLayoutManager(getContext(), spanCount)
        adapter = TabAdapter()
        recyclerView?.adapter = adapter

    }

    fun setUpdateListener(listener: OnUpdateListener) {
        updateListener = listener
    }

    /**
     * A Boolean overload, separate from View.setVisibility(Int). The data-set notification makes
     * each row rebind with the listener's latest tabs and current item. The analytics event is
     * sent only when showing.
     */
    fun setVisibility(isVisible: Boolean) {
        visibility = if (isVisible) View.VISIBLE else View.GONE
        adapter?.notifyDataSetChanged()
        if (isVisible) {
            TmonAnalystHelper.tracking(
                TmonAnalystEventObject()
                    .setEvent("click")
                    .setEventType("button")
                    .setArea("홈탭펼치기")
            )
        }
    }

    fun setCurrentTabColor(position: Int) {
        adapter?.setCurrentTabColor(position)
    }

    inner class TabAdapter: RecyclerView.Adapter<TabAdapter.TabViewHolder>() {

        inner class TabViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val mTextView: TextView = itemView.findViewById<View>(R.id.textview) as TextView
            val mImageView: ImageView = itemView.findViewById<View>(R.id.imageview) as ImageView
        }

        /**
         * Restores the unselected look on a recycled holder, so no text, icon or highlight from an
         * earlier position remains.
         */
        fun resetTabStyle(holder: TabViewHolder?) {
            holder?.apply {
                mTextView.text = ""
                mTextView.setTextColor(
                    ContextCompat.getColor(
                        this@HomeTabMenuView.getContext(),
                        R.color.ux_std_tmon_sub_black_01
                        // 검정
                    )
                )
                mImageView.visibility = GONE
                itemView.setBackgroundResource(R.drawable.recommend_show_all_tab_off)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_recommend_all_tab, parent, false)
            return TabViewHolder(view)
        }

        override fun onBindViewHolder(holder: TabViewHolder, i: Int) {
            val data = getHomeTabsData()
            // Returns before the reset, so on missing or empty data the holder keeps whatever it
            // showed before.
            if (data == null || data.size() == 0 || data.size() < i - 1) return

            resetTabStyle(holder)

            val info = data.get(i)
            // A null entry leaves the row blank, in its reset, unselected style.
            if (info == null) return

            holder.mTextView.text = info.getTitle()
            holder.mImageView.visibility = if (info.hasIcon()) VISIBLE else GONE

            // The listener gets adapterPosition read at click time rather than the bound index i.
            // The analytics ordinal is 1-based, so the first tab (position 0) reports ord 1.
            holder.itemView.setOnClickListener {
                updateListener?.onTabClicked(holder.adapterPosition)
                val ord = holder.adapterPosition + 1
                TmonAnalystHelper.tracking(
                    TmonAnalystEventObject()
                        .setEvent("click")
                        .setEventType("home")
                        .addEventDimension(
                            "tab_ord",
                            ord.toString()
                        ) // 1-based
                        .addEventDimension(
                            "tab_name",
                            info.getTitle()
                        )
                        .setOrd(ord)  // 1-based
                        .setArea("홈탭펼치기메뉴")
                )
            }
            // Without a listener, no row is highlighted and each keeps the reset style.
            updateListener?.apply {
                if (this.getCurrentItem() == i) {
                    holder.mTextView.setTextColor(
                        ContextCompat.getColor(
                            this@HomeTabMenuView.getContext(),
                            R.color.ux_std_tmon_main_orange_01
                        )
                    )
                    holder.itemView.setBackgroundResource(R.drawable.recommend_show_all_tab_on)
                } else {
                    holder.mTextView.setTextColor(
                        ContextCompat.getColor(
                            this@HomeTabMenuView.getContext(),
                            R.color.ux_std_tmon_sub_black_01
                        )
                    )
                    holder.itemView.setBackgroundResource(R.drawable.recommend_show_all_tab_off)
                }
            }

        }

        override fun getItemCount(): Int {
            // This is zero when no listener is set or it returns no data, which leaves the grid
            // empty.
            return getHomeTabsData()?.size() ?: 0
        }

        /**
         * Restyles only the holders the RecyclerView currently has for a position. The others
         * return null here and take their colours from getCurrentItem when they are bound. For
         * example, position 2 of six tabs turns row 2 orange with the on background and the rest
         * black with the off background.
         */
        fun setCurrentTabColor(position: Int) {
            val count = getItemCount()
            for (i in 0 until count) {
                val viewHolder = recyclerView?.findViewHolderForAdapterPosition(i)
                (viewHolder as? TabViewHolder)?.let {
                    val colorId: Int =
                        if (i == position) R.color.ux_std_tmon_main_orange_01 else R.color.ux_std_tmon_sub_black_01
                    val bgId: Int =
                        if (i == position) R.drawable.recommend_show_all_tab_on else R.drawable.recommend_show_all_tab_off
                    it.itemView.setBackgroundResource(bgId)
                    it.mTextView.setTextColor(ContextCompat.getColor(this@HomeTabMenuView.getContext(), colorId))
                }
            }
        }
    }
}
