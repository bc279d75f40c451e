/*
 * Shows a two-level filter bar inside a list row: a horizontal row of first-level tabs and, below
 * it, a collapsible three-column grid with the options of the selected tab. setData unpacks a
 * Parameter, stores its listeners, and either rebuilds the tab adapter with cleared state or just
 * redraws it. The two inner adapters share the holder's fields selectedParamKey, selectedValue,
 * secondDepthVisible and hasSelection as their common state. A tab click fills these fields and
 * builds the option adapter. An option click writes the chosen index back to the tab matching
 * selectedParamKey and closes the grid.
 */
package com.veltevik.home.best.data.holderset

import android.app.Activity
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.home.best.data.model.BestFilterData
import com.veltevik.home.best.data.model.BestFilterInfoList
import com.veltevik.home.best.data.model.SortOrderParamBest
import com.veltevik.home.best.interface_.IBestFilterClick
import com.veltevik.home.best.interface_.IBestFilterRefreshClick
import com.veltevik.home.best.view.BestFilterItemDecoration
import com.veltevik.tmoncommon.util.DIPManager
import com.veltevik.util.UIUtils

class BestFilterHolder(itemView : View) : ItemViewHolder(itemView) {
    private val viewTopSeparator : View = itemView.findViewById(R.id.view_top_separator) // 2dp 라인
    private val firstDepthView : View = itemView.findViewById(R.id.view_1depth) // gone 처리할 때 라인까지 같이 없어지도록 하기위함
    private val recyclerView : RecyclerView? = itemView.findViewById(R.id.recycler_view)
    private val secondDepthView : View = itemView.findViewById(R.id.view_2depth)
    private val secondDepthRecyclerView : RecyclerView = itemView.findViewById(R.id.recycler_view_2depth)
    /**
     * Column count of the option grid built on each tab click.
     */
    private val spanCount = 3
    private var filterAdapter : FilterAdapter? =null
    private var filter2DepthAdapter : Filter2DepthAdapter? = null
    /**
     * Param key of the tab whose options are in the grid; the option click uses it to find which
     * tab gets the new selectedIndex.
     */
    private var selectedParamKey : String? = null
    private var selectedValue : String? = null
    private var filterClickListener : IBestFilterClick? = null
    /**
     * Besides showing the grid, this flag decides whether any tab is drawn as selected when it is
     * bound.
     */
    private var secondDepthVisible : Boolean = false
    /**
     * Becomes true once an option is chosen or matched, and lets a click on the already selected
     * tab reopen a closed grid.
     */
    private var hasSelection : Boolean = false
    private val viewTypeSwitchLayout : View = itemView.findViewById(R.id.view_type_switch_layout)
    private val viewTypeSwitch : ImageView = itemView.findViewById(R.id.view_type_switch)
    private lateinit var sortOrderParam : SortOrderParamBest
    private val refreshView : View = itemView.findViewById(R.id.view_refresh)
    private var refreshClickListener : IBestFilterRefreshClick? = null


    init{
        recyclerView?.apply{
            layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
            // The decoration gets the pixel value of 5dp as its first argument and zero for the
            // other three.
            addItemDecoration(BestFilterItemDecoration(DIPManager.dp2px(context, 5f), 0, 0, 0))
        }
        // 새로고침 버튼 클릭 리스너
        refreshView.setOnClickListener {
            // Reads the listener at click time, so it uses whatever the latest setData stored.
            refreshClickListener?.onRefreshClick()
        }
    }
    override fun setData(item: Item<*>) {
        // Data that is not a Parameter leaves every field, including the listeners, from the
        // previous binding.
        val data = item.data as? Parameter ?: return
        filterClickListener = data.filterClickListener // 필터 클릭 리스너
        refreshClickListener = data.refreshFilterClickListener // 새로고침 버튼 리스너

        sortOrderParam = data.sortOrderParam
        // The adapter is rebuilt, and the selection state cleared, on the first bind or when the
        // refresh or hidden flag is set. Otherwise the existing adapter keeps the list it was
        // built with, and this call's data.items is not used.
        if(filterAdapter == null || sortOrderParam.isRefresh || sortOrderParam.isHidden) {
            filterAdapter = FilterAdapter(data.items)
            recyclerView?.adapter = filterAdapter
            //초기화
            secondDepthView.visibility = View.GONE
            secondDepthVisible = false
            hasSelection = false
            selectedParamKey = null
            selectedValue = null
        } else {
            filterAdapter?.notifyDataSetChanged()
        }
        // Closes the grid without clearing the selected tab or option.
        if(sortOrderParam.isHidden2Depth ){
            secondDepthView.visibility = View.GONE
            secondDepthVisible = false
        }
        if(sortOrderParam.isHidden){
            viewTopSeparator.visibility = View.GONE
            firstDepthView.visibility = View.GONE
        } else {
            viewTopSeparator.visibility = View.VISIBLE
            firstDepthView.visibility = View.VISIBLE
        }
        // Tab clicks later override this state.
        refreshView.isEnabled = sortOrderParam.isFilterRefreshEnable //새로고침 버튼 상태 제어
    }


    inner class FilterAdapter(val items: List<BestFilterInfoList>?) : RecyclerView.Adapter<FilterAdapter.FilterViewHolder>(){
        //필터 홀더
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.best_filter_item, parent, false)
            return FilterViewHolder(view)
        }

        override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
            items?.get(position)?.let {
                // For example, a screen width of 1080 gives (1080 - 20) / 3 = 353 by integer
                // division, and the pixel value of 19dp is then subtracted from that.
                holder.mainView.layoutParams.width = (UIUtils.getScreenWidth(holder.itemView.context as Activity) - 20)/3 - DIPManager.dp2px(holder.itemView.context, 19f)
                // A tab is drawn selected only while the grid is open, even if its isSelect flag
                // is set.
                holder.itemView.isSelected = if(!secondDepthVisible) false else it.isSelect// 1 depth까지만 클릭상태로
                holder.titleTextView.setTextStyle(holder.itemView.isSelected)
                // The tab shows the title of its option at selectedIndex, and it is null when the
                // tab has no options.
                holder.titleTextView.text = it.items?.get(it.selectedIndex)?.title // 선택한 필터명
                it.selectedTitle = it.items?.get(it.selectedIndex)?.title // 선택한 필터명 저장
                //1 Depth 클릭
                holder.itemView.setOnClickListener { _ ->
                    //1분할 필터 클릭 리스너 호출
                    filterClickListener?.onClickFilter1Depth(it.getParamKey, selectedValue, holder.titleTextView.text.toString(), position)
                    // Clicking the tab that is already selected only toggles the grid. Reopening
                    // also needs hasSelection; without it the click falls through and rebuilds the
                    // grid.
                    if(it.isSelect && secondDepthVisible){
                        secondDepthView.visibility = View.GONE
                        secondDepthVisible = false
                        notifyDataSetChanged()
                        return@setOnClickListener
                    } else if(it.isSelect && !secondDepthVisible && hasSelection) {
                        secondDepthView.visibility = View.VISIBLE
                        secondDepthVisible = true
                        notifyDataSetChanged()
                        return@setOnClickListener
                    }

                    // Marks only the clicked tab as selected. Its options are then re-marked so
                    // that the one whose title matches the tab's selectedTitle is selected.
                    items.forEachIndexed { i, data ->
                        if(position == i){
                            data.isSelect = true
                        } else { //이전 선택값 해제
                            data.isSelect = false
                            // Every other tab is only deselected here, and its 2-depth flags are
                            // left as they were.
                            return@forEachIndexed
                        }

                        //2Depth 값 들어갔을 때 세팅
                        data.items?.forEach { secondDepthItem ->
                            secondDepthItem.isSelect = false
                            // If no option matches, hasSelection and selectedValue keep their
                            // earlier values.
                            if(it.selectedTitle == secondDepthItem.title){//선택값 있음
                                secondDepthItem.isSelect = true
                                hasSelection = true
                                selectedValue = secondDepthItem.value
                            }
                        }
                    }

                    if(it.isSelect){
                        // A new grid adapter is built over the clicked tab's options on each such
                        // click.
                        filter2DepthAdapter = Filter2DepthAdapter(it.items)
                        secondDepthRecyclerView.apply {
                            layoutManager = GridLayoutManager(itemView.context, spanCount, RecyclerView.VERTICAL, false)
                            adapter = filter2DepthAdapter
                        }
                        selectedParamKey = it.getParamKey
                        secondDepthVisible = true
                        secondDepthView.visibility = View.VISIBLE
                        refreshView.isEnabled = true // 새로고침 활성화
                    }else {
                        secondDepthVisible = false
                        secondDepthView.visibility = View.GONE
                        refreshView.isEnabled = false// 새로고침 비활성화
                    }
                    // Rebinding all tabs refreshes their highlight and titles against the new
                    // flags.
                    notifyDataSetChanged()
                }
            }
        }

        /**
         * The option adapter reads the tabs through this to write back the chosen index.
         */
        fun getData(): List<BestFilterInfoList>? {
            return items
        }

        override fun getItemCount(): Int {
            // A null list shows no tabs.
            return items?.size ?: 0
        }

        //필터 뷰 홀더
        inner class FilterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
            val mainView = itemView.findViewById<View>(R.id.view_main)
            val titleTextView = itemView.findViewById<TextView>(R.id.tv_title)
        }
    }

    //2Depth 어댑터
    inner class Filter2DepthAdapter(val items: ArrayList<BestFilterData>?) : RecyclerView.Adapter<Filter2DepthAdapter.Filter2DepthViewHolder>(){
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Filter2DepthViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.best_filter_2depth_item, parent, false)
            return Filter2DepthViewHolder(view)
        }

        override fun onBindViewHolder(holder: Filter2DepthViewHolder, position: Int) {
            items?.get(position)?.let{
                holder.itemView.isSelected = it.isSelect

                holder.titleTextView.setTextStyle(it.isSelect)
                holder.titleTextView.text = it.title
                //2Depth 클릭
                holder.itemView.setOnClickListener { _ ->
                    filterAdapter?.getData()?.forEach { data ->
                        if(selectedParamKey == data.getParamKey){
                            data.selectedIndex = position
                            secondDepthVisible = false
                        }
                    }
                    filterAdapter?.notifyDataSetChanged()
                    secondDepthView.visibility = View.GONE
                    // Once set here, this lets the selected tab's click reopen the grid.
                    hasSelection = true

                    // 2depth 한개 선택 && toggle
                    items.forEach {i ->
                        i.isSelect = false
                    }
                    // The loop above has just cleared every flag, so this always leaves only the
                    // clicked option selected, and the listener receives true.
                    it.isSelect = !it.isSelect
                    selectedValue = it.value
                    //2분할 필터 클릭 리스너 호출
                    filterClickListener?.onClickFilter2Depth(selectedParamKey, it.value, it.title, it.isSelect, position)
                    notifyDataSetChanged()
                }
            }
        }

        override fun getItemCount(): Int {
            return items?.size ?: 0
        }
        //2Depth 뷰 홀더
        inner class Filter2DepthViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
            val titleTextView = itemView.findViewById<TextView>(R.id.tv_title)
        }
    }
    /**
     * Inflates best_filter_holder and wraps it in a new BestFilterHolder.
     */
    class Creater : HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            val view = inflater.inflate(R.layout.best_filter_holder, parent, false)
            return BestFilterHolder(view)
        }
    }

    fun TextView.setTextStyle (isSelect : Boolean){
        // Selected items get bold text and the rest get the default typeface.
        typeface = if(isSelect) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
    }

    /**
     * Item payload for setData: the tabs, the two listeners and the flags that drive rebuilding
     * and visibility.
     */
    class Parameter(
        val items: List<BestFilterInfoList>,
        val filterClickListener: IBestFilterClick,
        val sortOrderParam: SortOrderParamBest,
        val refreshFilterClickListener: IBestFilterRefreshClick
    )
}
