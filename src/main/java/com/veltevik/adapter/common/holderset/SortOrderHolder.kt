/*
 * Shows a header row of sort options as a horizontal list, plus a view-type switch, a photo-review
 * toggle, a total count and optional divider lines, all driven by a SortOrderParam. setData stores
 * that param and rebuilds the inner SortOrderAdapter only when none exists or the param asks for a
 * refresh. After a rebuild it scrolls the selected option toward the screen centre. Clicking a
 * sort option tells the param's listener, moves the selection inside the adapter and sends an
 * analytics event, unless the review tooltip is open, in which case the click only closes the
 * tooltip.
 */
package com.veltevik.adapter.common.holderset

import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.category.tpin.data.SortType
import com.veltevik.category.tpin.data.model.SortOrderParam
import com.veltevik.common.interfaces.OnChangeViewTypeListener
import com.veltevik.common.type.ListViewTypeState.DealListViewType
import com.veltevik.live.utils.DisplayUtil
import com.veltevik.preferences.Preferences
import com.veltevik.tmoncommon.util.DIPManager
import com.veltevik.tmoncommon.util.StringFormatters

open class SortOrderHolder(itemView: View) : ItemViewHolder(itemView) {

    /**
     * Built in setData and kept across later binds unless data.isRefresh is set, so a selection
     * made by clicking survives rebinding the same holder.
     */
    private var sortOrderAdapter: SortOrderAdapter? = null
    private var listViewType: DealListViewType? = null
    private var viewTypeChangeListener: OnChangeViewTypeListener? = null
    private var reviewButtonListener: OnReviewButtonListener? = null
    /**
     * The last bound param. The inner item holders read it for the click listener, the analytics
     * area and the admon flag, and getSelectedOrderIndex reads it for the scroll target.
     */
    private var param: SortOrderParam? = null

    private val topSeparator = itemView.findViewById<View>(R.id.top_separator)
    private val topLine = itemView.findViewById<View>(R.id.top_line)
    private val centerLine = itemView.findViewById<View>(R.id.center_line)
    private val bottomLine = itemView.findViewById<View>(R.id.bottom_line)
    private val bottomSeparator = itemView.findViewById<View>(R.id.bottom_separator)
    private val recyclerView = itemView.findViewById<RecyclerView>(R.id.recycler_view)
    private val viewCountType = itemView.findViewById<View>(R.id.view_count_type)
    private var viewTypeSwitchLayout = itemView.findViewById<View>(R.id.view_type_switch_layout)
    private var viewTypeSwitch = itemView.findViewById<ImageView>(R.id.view_type_switch)
    private var totalCountLayout = itemView.findViewById<View>(R.id.total_count_layout)
    private var totalCount = itemView.findViewById<TextView>(R.id.total_count)
    private var photoReviewButtonLayout = itemView.findViewById<View>(R.id.photo_review_button_layout)
    private var photoReviewLayout = itemView.findViewById<View>(R.id.photo_review_layout)
    private var tooltipTargetReview = itemView.findViewById<View>(R.id.tooltip_target_review)

    init {
        viewTypeSwitchLayout.setOnClickListener { view -> onViewTypeSwitchClick(view) }
        photoReviewButtonLayout.setOnClickListener { view -> onPhotoReviewClick(view) }
    }
    /**
     * Passes the current listViewType to the listener, not the next one. Before setData supplies a
     * type, a click does nothing.
     */
    private fun onViewTypeSwitchClick(view: View) {
        listViewType?.run {
            viewTypeChangeListener?.onChangeViewType(this)
        }
    }
    private fun onPhotoReviewClick(view: View) {
        // The toggle happens before the listener call, so the listener sees the new selected
        // state.
        view.isSelected = !view.isSelected
        reviewButtonListener?.onReviewClick(view)
        trackReviewClick();
    }

    /**
     * Example: with a display width of 1080 px and an item width of 200 px, the offset is 540 -
     * 100 = 440, which puts the item's left edge at 440 and centres it. If the item has no view
     * yet, its width stays 0 and its left edge lands at the screen centre.
     */
    private fun scrollToSelectedOrder(layoutManager: LinearLayoutManager) {
        val index = getSelectedOrderIndex()

        val v = layoutManager.findViewByPosition(index)
        var width: Int = 0
        if (v != null) {
            width = v.getMeasuredWidth()
        }
        val offset = DisplayUtil.getDisPlayWidthPixel(itemView.context) / 2 - width / 2

        layoutManager.scrollToPositionWithOffset(index, offset)
    }

    /**
     * Returns the position of mOrder in mSortList, compared with ==. It returns 0 when param or
     * the list is null or the order is not found, so the scroll falls back to the first item.
     */
    private fun getSelectedOrderIndex(): Int {
        param?.let {
            it.mSortList?.withIndex()?.forEach { (index, value) ->
                if (value == it.mOrder) {
                    return index
                }
            }
        }
        return 0
    }

    private fun trackReviewClick() {
        val map = hashMapOf<String, String>(
            "linktext" to "포토리뷰"
        )
        TmonAnalystHelper.tracking(
            TmonAnalystEventObject()
                .setEvent("click")
                .setEventType("button")
                .addEventDimensions(map)
                .setArea("포토리뷰")
        )
    }

    /**
     * Items whose data is not a SortOrderParam are ignored and leave the previous binding on
     * screen.
     */
    override fun setData(item: Item<*>) {
        val data = item.data
        if (data !is SortOrderParam) {
            return
        }
        param = data

        // isRefresh is cleared on the param itself, so binding the same object again reuses the
        // adapter instead of resetting the selection.
        if (sortOrderAdapter == null || data.isRefresh) {
            data.isRefresh = false

            val layoutManager = LinearLayoutManager(this.itemView.context, LinearLayoutManager.HORIZONTAL, false)
            recyclerView.layoutManager = layoutManager
            // The constructor already receives the list and the selection; the next two lines
            // assign the same values again.
            sortOrderAdapter = SortOrderAdapter(data.mSortList, data.mOrder).apply { recyclerView.adapter = this }
            sortOrderAdapter?.sortOrderList = data.mSortList
            sortOrderAdapter?.selectedOrder = data.mOrder
            // Posting defers the scroll until after layout, so findViewByPosition can return a
            // measured child.
            recyclerView.post { scrollToSelectedOrder(layoutManager) }
        }

        listViewType = data.mListViewType
        viewTypeChangeListener = data.mViewTypeChangeListener
        reviewButtonListener = data.mReviewButtonListener
        // The photo-review area appears only when the param supplies a review listener.
        photoReviewLayout.visibility = if (reviewButtonListener == null) View.GONE else View.VISIBLE

        if (data.mListViewType == null || data.mViewTypeChangeListener == null) {
            viewTypeSwitchLayout.visibility = View.GONE
        } else {
            // The icon shows the type the switch will change to: NORMAL uses the single-view
            // drawable, HALF uses the two-view drawable, and any other value uses the card
            // drawable.
            val nextViewType = data.mListViewType.nextViewType
            val resId: Int
            when (nextViewType) {
                DealListViewType.NORMAL -> resId = R.drawable.selector_viewtype_1_view
                DealListViewType.HALF -> resId = R.drawable.selector_viewtype_2_views
                else -> resId = R.drawable.selector_viewtype_cardview
            }
            viewTypeSwitch.setImageResource(resId)
            // While the photo-review button is selected, the switch is disabled. This is read only
            // at bind time, so toggling the review button takes effect on the next setData.
            viewTypeSwitch.isEnabled = !(photoReviewButtonLayout?.isSelected ?: false)
            viewTypeSwitchLayout.isEnabled = viewTypeSwitch.isEnabled

            val context = itemView.context
            viewTypeSwitchLayout.contentDescription = context.getString(R.string.acces_s_tpin_view_type_btn, nextViewType?.viewTypeName)
            viewTypeSwitchLayout.visibility = View.VISIBLE
        }
        if (data.isShowTotalCountLayout) {
            totalCount.text = StringFormatters.numberComma(data.mTotalCount)
            totalCountLayout.visibility = View.VISIBLE
        } else {
            totalCountLayout.visibility = View.GONE
        }

        // The sort list is hidden when the param has no options.
        recyclerView.visibility = if (data.mSortList.isEmpty()) View.GONE else View.VISIBLE
        topSeparator.visibility = if (data.isShowTopSeparator) View.VISIBLE else View.GONE
        topLine.visibility = if (data.isShowTopLine) View.VISIBLE else View.GONE
        centerLine.visibility = if (data.isShowCenterLine) View.VISIBLE else View.GONE
        bottomLine.visibility = if (data.isShowBottomLine) View.VISIBLE else View.GONE
        bottomSeparator.visibility = if (data.isShowBottomSeparator) View.VISIBLE else View.GONE
        viewCountType.visibility = if (data.isShowCountViewType) View.VISIBLE else View.GONE

        // The flag only decides the initial state; a sort-item click later hides the tooltip and
        // records it as shown.
        tooltipTargetReview?.run {
            visibility = if(data.isShowReviewTooltip) View.VISIBLE else View.GONE
        }
    }

    interface OnReviewButtonListener {
        fun onReviewClick(v: View)
    }

    /**
     * Declared inner so item holders can reach the outer holder's param and tooltipTargetReview.
     * The selection is tracked here by equality with selectedOrder, not by position.
     */
    inner class SortOrderAdapter(var sortOrderList: List<SortType>?, var selectedOrder: SortType) :
        RecyclerView.Adapter<SortOrderAdapter.SortItemHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SortItemHolder {
            return SortItemHolder(LayoutInflater.from(parent.context).inflate(R.layout.sort_order_item, parent, false))
        }

        override fun onBindViewHolder(holder: SortItemHolder, position: Int) {
            sortOrderList?.let { list ->
                holder.setData(list[position], (list[position] == selectedOrder), position)
            }
        }

        override fun getItemCount(): Int {
            return sortOrderList?.size ?: 0
        }

        inner class SortItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            private val titleText = itemView.findViewById<CheckedTextView>(R.id.tv_title)
            private val optionLayout = itemView.findViewById<View>(R.id.option_layout)
            private val optionText = itemView.findViewById<TextView>(R.id.option_text)
            private val adView = itemView.findViewById<View>(R.id.view_ad)
            private val adMonView = itemView.findViewById<View>(R.id.view_admon)

            /**
             * Set in setData; onItemClicked checks that it is initialized so clicks before the
             * first bind are ignored.
             */
            lateinit var mSortItem: SortType

            init {
                itemView.setOnClickListener { v -> onItemClicked(itemView, v) }
                adMonView.setOnClickListener { v -> showAdmonPopup(itemView, v) }
            }

            /**
             * Order of steps: an open tooltip consumes the click; an already selected item does
             * nothing; otherwise the listener is told first, then the selection moves, then
             * tracking runs. Tracking uses a 1-based ordinal taken from the tag set in setData.
             */
            fun onItemClicked(itemView: View, v: View) {
                if (!this::mSortItem.isInitialized) return
                val sortItem = mSortItem

                // 정렬 클릭 시 툴팁 닫기
                if (tooltipTargetReview.visibility == View.VISIBLE) {
                    tooltipTargetReview.visibility = View.GONE
                    Preferences.setReviewToolTipShown(true)
                    return
                }

                // isSelected was set in setData from equality with selectedOrder, so it marks the
                // current choice.
                if (!itemView.isSelected) {
                    param?.mSortItemClickListener?.onItemClick(sortItem)
                    selectSortOrder(sortItem)
                    TmonAnalystHelper.tracking(TmonAnalystEventObject().setEvent("click").setEventType("sort").addEventDimension("sortType", sortItem.getName()).setArea(param?.area + "_정렬").setOrd(itemView.tag as Int + 1))
                }
            }

            /**
             * The dialog is 290 dp wide and as tall as its content; its close button dismisses it.
             */
            fun showAdmonPopup(itemView: View, v: View) {
                val dialog = Dialog(itemView.context, R.style.NoTitleShareTheme)
                val contentView = LayoutInflater.from(itemView.context).inflate(R.layout.sort_recommendation_admon_popup, null)
                contentView.findViewById<View>(R.id.btn_close).setOnClickListener { view -> dismissDialog(dialog, view) }
                dialog.setContentView(contentView, ViewGroup.LayoutParams(DIPManager.dp2px(itemView.context, 290f), ViewGroup.LayoutParams.WRAP_CONTENT))
                dialog.show()
            }

            fun dismissDialog(dialog: Dialog, view: View) {
                dialog.dismiss()
            }

            /**
             * Changes the adapter's selectedOrder and rebinds every row, so the old row loses its
             * selected state, option row and ad marker, and the new row gains them.
             */
            fun selectSortOrder(order: SortType) {
                selectedOrder = order
                notifyDataSetChanged()
            }

            /**
             * position is stored in the tag because the click handler reads it for the tracking
             * ordinal.
             */
            fun setData(data: SortType, isSelected: Boolean, position: Int) {
                mSortItem = data

                itemView.contentDescription = itemView.context.getString(R.string.acces_s_btn, data.getName())

                titleText.text = data.getName()
                itemView.isSelected = isSelected
                itemView.tag = position
                when (data) {
                    // The delivery-fee option row is visible only while this sort is selected.
                    SortType.SORT_LOW_PRICE_DELIVERY_FEE -> {
                        optionLayout.visibility = if (isSelected) View.VISIBLE else View.GONE
                        optionText.text = itemView.context.getString(R.string.include_delivery_free)
                    }
                    else -> optionLayout.visibility = View.GONE
                }
                // The ad marker appears only on the selected SORT_POPULAR row, and only when the
                // param enables admon.
                adView.visibility = if (isSelected && param?.isShowAdmon == true && data == SortType.SORT_POPULAR) View.VISIBLE else View.GONE
            }

        }
    }

    /**
     * The inflated sort_order layout must contain every id that the holder's fields look up.
     */
    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            return SortOrderHolder(inflater.inflate(R.layout.sort_order, parent, false))
        }
    }
}
